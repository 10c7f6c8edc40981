// Stand-in for the basic-data module's subject data object (nc.bs.bd.b02.AccsubjBookDMO) over bd_accsubj.
package nc.bs.bd.b02;

import nc.bs.bd.AccsubjQueryImpl;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

public class AccsubjBookDMO {

	public AccsubjVO findByPrimaryKey(String pk_accsubj) throws BusinessException {
		return new AccsubjQueryImpl().findAccsubjVOByPrimaryKey(pk_accsubj);
	}
}
