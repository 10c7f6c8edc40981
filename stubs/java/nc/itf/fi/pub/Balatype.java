// Stand-in for the basic-data module's settlement style access (nc.itf.fi.pub.Balatype).
package nc.itf.fi.pub;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.bd.b19.BalatypeVO;
import nc.vo.pub.BusinessException;

public class Balatype {

	/** The company's settlement styles. */
	@SuppressWarnings("unchecked")
	public static BalatypeVO[] queryAll(String pk_corp) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(pk_corp);
		java.util.List<BalatypeVO> list = (java.util.List<BalatypeVO>) new BaseDAO().executeQuery(
				"select * from bd_balatype where pk_corp = ? order by balancode", param, new BeanListProcessor(BalatypeVO.class));
		return list.toArray(new BalatypeVO[list.size()]);
	}
}
