// Stand-in for the platform's generic value-object service (IUifService): reads the table that a SuperVO class maps to.
package nc.bs.bd;

import nc.itf.uif.pub.IUifService;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;

public class UifServiceImpl implements IUifService {

	public SuperVO[] queryByCondition(Class voClass, String whereSql) throws BusinessException {
		return (SuperVO[]) BDQuery.query(voClass, "select * from " + mapping(voClass)[0]
				+ (whereSql == null || whereSql.trim().length() == 0 ? "" : " where " + whereSql));
	}

	public SuperVO queryByPrimaryKey(Class voClass, String pk) throws BusinessException {
		String[] mapping = mapping(voClass);
		return (SuperVO) BDQuery.first(voClass, "select * from " + mapping[0] + " where " + mapping[1] + " = ?", pk);
	}

	/** The table and key column that the class names. */
	private static String[] mapping(Class voClass) throws BusinessException {
		try {
			SuperVO vo = (SuperVO) voClass.newInstance();
			return new String[] { vo.getTableName(), vo.getPKFieldName() };
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
	}
}
