package u8c.pubitf.gl.utils;

/**
 * The amount rounding of the open API: the module's GlNumberFormat.
 */
public class GlNumberFormat extends nc.ui.glcom.numbertool.GlNumberFormat {
	private static final long serialVersionUID = 1L;
}
