// Stand-in for the basic-data module's currency business object (nc.bs.bd.b20.CurrtypeBO).
package nc.bs.bd.b20;

import nc.bs.bd.BDQuery;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.pub.BusinessException;

public class CurrtypeBO {

	/** The currency of the key (bd_currtype), or null. */
	public CurrtypeVO findByPrimaryKey(String pk_currtype) throws BusinessException {
		return BDQuery.first(CurrtypeVO.class, "select * from bd_currtype where pk_currtype = ?", pk_currtype);
	}
}
