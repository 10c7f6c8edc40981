// Stand-in for the basic-data module's customer query service (ICustBasDocQuery) over bd_cubasdoc.
package nc.bs.bd;

import java.util.List;
import java.util.Map;

import nc.itf.uap.bd.cust.ICustBasDocQuery;
import nc.vo.bd.b08.CubasdocVO;
import nc.vo.bd.b08.CustBasVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;

public class CustBasDocQueryImpl implements ICustBasDocQuery {

	public CustBasVO[] queryCustBasList(String condition, String pk_corp) throws BusinessException {
		String sql = "select pk_cubasdoc, custcode, custname from bd_cubasdoc where " + condition;
		if (pk_corp == null)
			return BDQuery.query(CustBasVO.class, sql + " order by custcode");
		return BDQuery.query(CustBasVO.class, sql + " and pk_corp = ? order by custcode", pk_corp);
	}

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
}
