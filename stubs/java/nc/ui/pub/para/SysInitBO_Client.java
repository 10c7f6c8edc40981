// Stand-in for the platform's client access to system parameters (nc.ui.pub.para.SysInitBO_Client): reads pub_sysinit through SysinitAccessor.
package nc.ui.pub.para;

import nc.itf.uap.busibean.SysinitAccessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

public class SysInitBO_Client {

	/** The book's value of the parameter, or the default's text when it has none. */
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
