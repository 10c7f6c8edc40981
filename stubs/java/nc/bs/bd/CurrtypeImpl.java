// Stand-in for the platform's currency query service (ICurrtype) over bd_currtype.
package nc.bs.bd;

import nc.itf.fi.pub.Currency;
import nc.itf.uap.bd.currtype.ICurrtype;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.pub.BusinessException;

public class CurrtypeImpl implements ICurrtype {

	public CurrtypeVO[] queryAllCurrtypeVO(String pk_corp) throws BusinessException {
		return Currency.queryAll(pk_corp);
	}

	public CurrtypeVO findCurrtypeVOByPK(String pk_currtype) throws BusinessException {
		return Currency.getCurrInfo(pk_currtype);
	}
}
