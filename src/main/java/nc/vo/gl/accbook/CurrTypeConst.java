/*
 * Supplies three localized currency-choice names, each as a constant and as a method.
 */
package nc.vo.gl.accbook;

import nc.vo.ml.NCLangRes4VoTransl;

/**
 * 查询条件里的币种名称：所有币种、本币、辅币（与查询条件 currTypeName 比较）；本币、辅币也是余额查询的币种标记（pk_currtype）。
 */
public class CurrTypeConst implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The constants are fixed once, when the class is first loaded, in the language current at
	 * that moment. The same-named methods fetch the text again on every call.
	 */
	public static final String ALL_CURRTYPE = ALL_CURRTYPE();

	public static final String LOC_CURRTYPE = LOC_CURRTYPE();

	public static final String AUX_CURRTYPE = AUX_CURRTYPE();

	public static String ALL_CURRTYPE() {
		return NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000116");
	}

	public static String LOC_CURRTYPE() {
		return NCLangRes4VoTransl.getNCLangRes().getStrByID("2002033381", "UPP2002033381-000024");
	}

	public static String AUX_CURRTYPE() {
		return NCLangRes4VoTransl.getNCLangRes().getStrByID("2002033381", "UPP2002033381-000025");
	}
}
