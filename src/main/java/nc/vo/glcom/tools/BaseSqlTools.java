package nc.vo.glcom.tools;

public class BaseSqlTools implements java.io.Serializable {
}
