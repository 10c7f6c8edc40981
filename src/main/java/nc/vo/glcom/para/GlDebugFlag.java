package nc.vo.glcom.para;

/**
 * Switches the ledger's debug output on (system property gl.debug=true).
 */
public class GlDebugFlag implements java.io.Serializable {

	public static final boolean $DEBUG = Boolean.getBoolean("gl.debug");
}
