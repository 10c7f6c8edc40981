package nc.itf.gl.pub;

public class GLKeyLock implements java.io.Serializable {
}
