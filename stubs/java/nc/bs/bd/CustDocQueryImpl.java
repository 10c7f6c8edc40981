// Stand-in for the basic-data customer document services (ICustBasDocQuery, ICustManDocQuery) over bd_cubasdoc and bd_cumandoc.
package nc.bs.bd;

import java.util.List;
import java.util.Map;

import nc.itf.uap.bd.cust.ICustBasDocQuery;
import nc.itf.uap.bd.cust.ICustManDocQuery;
import nc.vo.bd.b08.CubasdocVO;
import nc.vo.bd.b09.CumandocVO;
import nc.vo.bd.b09.CustManVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;

public class CustDocQueryImpl implements ICustBasDocQuery, ICustManDocQuery {

	public CubasdocVO queryCustBasDocVOByPK(String pk_cubasdoc) throws BusinessException {
		List<Map<String, Object>> rows = BDQuery.rows("select * from bd_cubasdoc where pk_cubasdoc = ?", pk_cubasdoc);
		if (rows.isEmpty())
			return null;
		SuperVO head = new SuperVO();
		for (Map.Entry<String, Object> e : rows.get(0).entrySet())
			head.setAttributeValue(e.getKey(), e.getValue());
		CubasdocVO vo = new CubasdocVO();
		vo.setCustBasVO(head);
		return vo;
	}

	public CustManVO getCustByBasPkAndCorpPk(String pk_cubasdoc, String pk_corp) throws BusinessException {
		CumandocVO[] items = BDQuery.query(CumandocVO.class, "select * from bd_cumandoc where pk_cubasdoc = ? and pk_corp = ?", pk_cubasdoc, pk_corp);
		if (items.length == 0)
			return null;
		CustManVO vo = new CustManVO();
		vo.setChildrenVO(items);
		return vo;
	}
}
