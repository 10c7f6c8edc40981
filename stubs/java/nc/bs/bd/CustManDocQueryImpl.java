// Stand-in for the basic-data customer management query service (ICustManDocQuery) over bd_cumandoc.
package nc.bs.bd;

import nc.itf.uap.bd.cust.ICustManDocQuery;
import nc.vo.bd.b09.CumandocVO;
import nc.vo.bd.b09.CustManVO;
import nc.vo.pub.BusinessException;

public class CustManDocQueryImpl implements ICustManDocQuery {

	public CustManVO getCustByBasPkAndCorpPk(String pk_cubasdoc, String pk_corp) throws BusinessException {
		CumandocVO[] items = BDQuery.query(CumandocVO.class, "select * from bd_cumandoc where pk_cubasdoc = ? and pk_corp = ?", pk_cubasdoc, pk_corp);
		if (items.length == 0)
			return null;
		CustManVO vo = new CustManVO();
		vo.setChildrenVO(items);
		return vo;
	}
}
