// Stand-in for the platform's service facility (nc.bs.uap.sf.facility.SFServiceFacility): the operation log writes sm_operatelog.
package nc.bs.uap.sf.facility;

import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.vo.pub.BusinessException;
import nc.vo.sm.log.OperatelogVO;

public class SFServiceFacility {

	public interface IOperateLogService {
		void insert(OperatelogVO log) throws BusinessException;
	}

	public static IOperateLogService getOperateLogService() {
		return new IOperateLogService() {
			public void insert(OperatelogVO log) throws BusinessException {
				PersistenceManager manager = null;
				try {
					manager = PersistenceManager.getInstance();
					JdbcSession session = manager.getJdbcSession();
					SQLParameter param = new SQLParameter();
					param.addParam(log.getLoginTime());
					param.addParam(log.getEnterip());
					param.addParam(log.getOperatorId());
					param.addParam(log.getOpratorname());
					param.addParam(log.getEnterfunction());
					param.addParam(log.getEnterfunctioncode());
					param.addParam(log.getEnterbutton());
					param.addParam(log.getOperatetype());
					param.addParam(log.getBusinessLog());
					session.executeUpdate("insert into sm_operatelog (logintime, enterip, operatorid, opratorname, enterfunction,"
							+ " enterfunctioncode, enterbutton, operatetype, businesslog) values (?, ?, ?, ?, ?, ?, ?, ?, ?)", param);
				} catch (Exception e) {
					throw new BusinessException(e.getMessage(), e);
				} finally {
					if (manager != null)
						manager.release();
				}
			}
		};
	}
}
