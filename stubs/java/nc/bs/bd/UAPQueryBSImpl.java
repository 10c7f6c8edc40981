// Stand-in for the platform's generic query service (IUAPQueryBS): all rows of the table a value-object class maps to.
package nc.bs.bd;

import java.util.Collection;

import nc.bs.dao.BaseDAO;
import nc.itf.uap.IUAPQueryBS;
import nc.vo.pub.BusinessException;

public class UAPQueryBSImpl implements IUAPQueryBS {

	public Collection retrieveAll(Class voClass) throws BusinessException {
		return new BaseDAO().retrieveByClause(voClass, null);
	}
}
