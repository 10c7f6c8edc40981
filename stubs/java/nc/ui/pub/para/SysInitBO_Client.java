// Stand-in for the platform class nc.ui.pub.para.SysInitBO_Client (outside this module).
package nc.ui.pub.para;

import nc.itf.uap.busibean.SysinitAccessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

/** System parameters (pub_sysinit) as the client read them. */
public class SysInitBO_Client {

	/** The org book's value of the parameter; the default when the book has none. */
	public static String getParaByPk_GlOrgBook(String orgtype, String pk_glorgbook, String initcode, Object defaultValue)
			throws BusinessException {
		return SysinitAccessor.getInstance().getParaByPk_org(orgtype, pk_glorgbook, initcode, defaultValue);
	}

	public static String getParaString(String pk_org, String initcode) throws BusinessException {
		return SysinitAccessor.getInstance().getParaByPk_org(null, pk_org, initcode, null);
	}

	public static Integer getParaInt(String pk_org, String initcode) throws BusinessException {
		return SysinitAccessor.getInstance().getParaInt(pk_org, initcode);
	}

	public static UFBoolean getParaBoolean(String pk_org, String initcode) throws BusinessException {
		return SysinitAccessor.getInstance().getParaBoolean(pk_org, initcode);
	}
}
