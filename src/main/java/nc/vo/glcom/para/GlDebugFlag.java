package nc.vo.glcom.para;

public class GlDebugFlag implements java.io.Serializable {
}
