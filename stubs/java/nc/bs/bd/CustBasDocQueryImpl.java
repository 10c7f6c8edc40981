// Stand-in for the basic-data module's customer query service (ICustBasDocQuery) over bd_cubasdoc.
package nc.bs.bd;

import nc.itf.uap.bd.cust.ICustBasDocQuery;
import nc.vo.bd.b08.CustBasVO;
import nc.vo.pub.BusinessException;

public class CustBasDocQueryImpl implements ICustBasDocQuery {

	public CustBasVO[] queryCustBasList(String condition, String pk_corp) throws BusinessException {
		String sql = "select pk_cubasdoc, custcode, custname from bd_cubasdoc where " + condition;
		if (pk_corp == null)
			return BDQuery.query(CustBasVO.class, sql + " order by custcode");
		return BDQuery.query(CustBasVO.class, sql + " and pk_corp = ? order by custcode", pk_corp);
	}
}
