// Stand-in for the basic-data module's exchange-rate helper (nc.bs.bd.b21.CurrencyRateUtil).
package nc.bs.bd.b21;

import nc.bs.bd.BDQuery;
import nc.bs.dao.BaseDAO;
import nc.itf.fi.pub.FIBException;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b21.CurrinfoVO;
import nc.vo.pub.BusinessException;
import nc.vo.uapbd.exratescheme.ExrateSchemeVO;

public class CurrencyRateUtil {

	private String pk_corp;

	public CurrencyRateUtil() {
	}

	/** Conversion settings in the corp of an org ("GLORGBOOK": an org book) or of a corp. */
	public CurrencyRateUtil(String pk_org, String orgtype) {
		this.pk_corp = "GLORGBOOK".equals(orgtype) ? BDGLOrgBookAccessor.getPk_corp(pk_org) : pk_org;
	}

	public static ExrateSchemeVO[] getAllExrateSchemeVOs() throws BusinessException {
		return (ExrateSchemeVO[]) new BaseDAO().queryVOs(ExrateSchemeVO.class, null);
	}

	/** The setting (bd_currinfo) from the currency to the other one, or null when the corp has none. */
	public CurrinfoVO getCurrinfoVO(String pk_currtype, String oppcurrtype) throws FIBException {
		return BDQuery.first(CurrinfoVO.class, "select * from bd_currinfo where pk_corp = ? and pk_currtype = ? and oppcurrtype = ?",
				pk_corp, pk_currtype, oppcurrtype);
	}
}
