// Stand-in for the basic-data module's exchange-rate helper (nc.bs.bd.b21.CurrencyRateUtil).
package nc.bs.bd.b21;

import nc.bs.dao.BaseDAO;
import nc.vo.pub.BusinessException;
import nc.vo.uapbd.exratescheme.ExrateSchemeVO;

public class CurrencyRateUtil {

	public static ExrateSchemeVO[] getAllExrateSchemeVOs() throws BusinessException {
		return (ExrateSchemeVO[]) new BaseDAO().queryVOs(ExrateSchemeVO.class, null);
	}
}
