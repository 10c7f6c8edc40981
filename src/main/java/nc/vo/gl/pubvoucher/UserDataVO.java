package nc.vo.gl.pubvoucher;

public class UserDataVO implements java.io.Serializable {
}
