package nc.vo.gl.glreporttools;

/**
 * Switch for the debug output of the report functions (the queries sent and the rows received).
 */
public class NCUFODebugControl {
	public static boolean isPrintDebug = false;
}
