package nc.vo.glcom.ass;

public class AssVO implements java.io.Serializable {
}
