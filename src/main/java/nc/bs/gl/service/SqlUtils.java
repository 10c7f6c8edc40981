package nc.bs.gl.service;

public class SqlUtils implements java.io.Serializable {
}
