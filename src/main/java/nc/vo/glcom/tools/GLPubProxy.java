package nc.vo.glcom.tools;

public class GLPubProxy implements java.io.Serializable {
}
