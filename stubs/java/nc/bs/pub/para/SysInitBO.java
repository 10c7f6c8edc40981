// Stand-in for the platform class nc.bs.pub.para.SysInitBO (outside this module).
package nc.bs.pub.para;

import nc.itf.uap.busibean.SysinitAccessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

/** System parameters (pub_sysinit, else the template's default) read on the server; a parameter with neither reads as false. */
public class SysInitBO {

	public UFBoolean getParaBoolean(String pk_corp, String initcode) throws BusinessException {
		UFBoolean value = SysinitAccessor.getInstance().getParaBoolean(pk_corp, initcode);
		return value == null ? UFBoolean.FALSE : value;
	}
}
