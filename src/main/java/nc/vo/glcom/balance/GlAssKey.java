package nc.vo.glcom.balance;

/**
 * Column names of the fixed auxiliary table gl_fixtmpfreevalue. A frequently used check type
 * is mapped (gl_optimization) to a column checkvalueN; its value pk is kept in defN and its
 * value code in codeN.
 */
public class GlAssKey implements java.io.Serializable {

	/** intType 0: the value pk column defN; otherwise the value code column codeN. */
	public static String getTblDef(String strAssField, int intType) {
		String strNo = strAssField.trim().substring("checkvalue".length());
		return (intType == 0 ? "def" : "code") + strNo;
	}
}
