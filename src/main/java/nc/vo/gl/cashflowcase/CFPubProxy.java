package nc.vo.gl.cashflowcase;

public class CFPubProxy implements java.io.Serializable {
}
