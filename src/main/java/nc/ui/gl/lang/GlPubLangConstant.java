/*
 * Looks up one general-ledger multilingual string by module and resource id once, when the class
 * is first loaded.
 */
package nc.ui.gl.lang;

import nc.vo.ml.NCLangRes4VoTransl;

/**
 * 总账公共多语常量：按资源号取出的多语串
 */
public class GlPubLangConstant {

	/**
	 * The text comes from the language in effect at class load and does not change when the
	 * language changes later.
	 */
	public static final String $_2002GL57_UPP2002gl57_000000 = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl57", "UPP2002gl57-000000");
}
