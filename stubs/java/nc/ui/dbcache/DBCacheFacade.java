// Stand-in for the platform's cached query facade (nc.ui.dbcache.DBCacheFacade): runs the query on the call's connection.
package nc.ui.dbcache;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.pub.BusinessRuntimeException;

public class DBCacheFacade {

	/** The cache flag asks the platform to keep the result; here every call reads the database. */
	public static Object runQuery(String sql, ResultSetProcessor processor, boolean cache) {
		try {
			return new BaseDAO().executeQuery(sql, processor);
		} catch (DAOException e) {
			throw new BusinessRuntimeException(e.getMessage(), e);
		}
	}
}
