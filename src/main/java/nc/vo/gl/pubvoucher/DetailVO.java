package nc.vo.gl.pubvoucher;

public class DetailVO implements java.io.Serializable {
}
