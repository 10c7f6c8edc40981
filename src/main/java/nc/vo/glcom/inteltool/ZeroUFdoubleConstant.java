package nc.vo.glcom.inteltool;

public class ZeroUFdoubleConstant implements java.io.Serializable {
}
