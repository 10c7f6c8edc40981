package nc.vo.glcom.inteltool;

public class CDataSource implements java.io.Serializable {
}
