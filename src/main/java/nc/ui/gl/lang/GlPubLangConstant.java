package nc.ui.gl.lang;

import nc.vo.ml.NCLangRes4VoTransl;

/**
 * 总账公共多语资源
 */
public class GlPubLangConstant {

	public static final String $_2002GL57_UPP2002gl57_000000 = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL57", "UPP2002gl57-000000");
}
