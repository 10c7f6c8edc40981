// Stand-in for the platform's generic value-object service (IUifService): reads the table that a SuperVO class maps to, and stores head-and-body VOs.
package nc.bs.bd;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.itf.uif.pub.IUifService;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.pub.AggregatedValueObject;
import nc.vo.pub.BusinessException;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.SuperVO;
import nc.vo.pub.VOStatus;

public class UifServiceImpl implements IUifService {

	public SuperVO[] queryByCondition(Class voClass, String whereSql) throws BusinessException {
		return (SuperVO[]) BDQuery.query(voClass, "select * from " + mapping(voClass)[0]
				+ (whereSql == null || whereSql.trim().length() == 0 ? "" : " where " + whereSql));
	}

	public SuperVO queryByPrimaryKey(Class voClass, String pk) throws BusinessException {
		String[] mapping = mapping(voClass);
		return (SuperVO) BDQuery.first(voClass, "select * from " + mapping[0] + " where " + mapping[1] + " = ?", pk);
	}

	/**
	 * Stores the head by its status (a head without key is new), then the bodies by theirs; each body gets
	 * the head's key in the column of the head's key name. Answers the VO, with the deleted bodies left out.
	 */
	public AggregatedValueObject saveBD(AggregatedValueObject billVo, Object userObj) throws BusinessException {
		BaseDAO dao = new BaseDAO();
		SuperVO head = (SuperVO) billVo.getParentVO();
		if (head.getPrimaryKey() == null || head.getStatus() == VOStatus.NEW)
			dao.insertVO(head);
		else if (head.getStatus() == VOStatus.UPDATED)
			update(dao, head);
		head.setStatus(VOStatus.UNCHANGED);
		CircularlyAccessibleValueObject[] bodies = billVo.getChildrenVO();
		if (bodies == null)
			return billVo;
		ArrayList<Object> kept = new ArrayList<Object>();
		for (CircularlyAccessibleValueObject body : bodies) {
			SuperVO vo = (SuperVO) body;
			if (vo.getStatus() == VOStatus.DELETED) {
				if (vo.getPrimaryKey() != null)
					dao.deleteByPK(vo.getClass(), vo.getPrimaryKey());
				continue;
			}
			vo.setAttributeValue(head.getPKFieldName(), head.getPrimaryKey());
			if (vo.getPrimaryKey() == null || vo.getStatus() == VOStatus.NEW)
				dao.insertVO(vo);
			else if (vo.getStatus() == VOStatus.UPDATED)
				update(dao, vo);
			vo.setStatus(VOStatus.UNCHANGED);
			kept.add(vo);
		}
		billVo.setChildrenVO((CircularlyAccessibleValueObject[]) kept.toArray((Object[]) Array.newInstance(
				bodies.getClass().getComponentType(), kept.size())));
		return billVo;
	}

	public void deleteBD(AggregatedValueObject billVo, Object userObj) throws BusinessException {
		if (billVo == null || billVo.getParentVO() == null)
			return;
		SuperVO head = (SuperVO) billVo.getParentVO();
		BaseDAO dao = new BaseDAO();
		for (Object body : bodies(dao, classes(userObj)[2], head))
			dao.deleteByPK(body.getClass(), ((SuperVO) body).getPrimaryKey());
		dao.deleteByPK(head.getClass(), head.getPrimaryKey());
	}

	/** The aggregates whose heads match the where clause, each with its bodies, as an array of the aggregate class. */
	public AggregatedValueObject[] queryBillVOByCondition(Object userObj, String strWhere) throws BusinessException {
		Class[] classes = classes(userObj);
		BaseDAO dao = new BaseDAO();
		Object[] heads = dao.queryVOs(classes[1], strWhere);
		AggregatedValueObject[] result = (AggregatedValueObject[]) Array.newInstance(classes[0], heads.length);
		try {
			for (int i = 0; i < heads.length; i++) {
				SuperVO head = (SuperVO) heads[i];
				result[i] = (AggregatedValueObject) classes[0].newInstance();
				result[i].setParentVO(head);
				result[i].setChildrenVO(bodies(dao, classes[2], head));
			}
		} catch (InstantiationException | IllegalAccessException e) {
			throw new BusinessException(e.getMessage());
		}
		return result;
	}

	/** The head's bodies, as an array of the body class. */
	private static CircularlyAccessibleValueObject[] bodies(BaseDAO dao, Class bodyClass, SuperVO head) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(head.getPrimaryKey());
		List<?> found = (List<?>) dao.executeQuery("select * from " + mapping(bodyClass)[0] + " where "
				+ head.getPKFieldName() + " = ?", param, new BeanListProcessor(bodyClass));
		return (CircularlyAccessibleValueObject[]) found.toArray((Object[]) Array.newInstance(bodyClass, found.size()));
	}

	/** Rewrites the row: its key stays. */
	private static void update(BaseDAO dao, SuperVO vo) throws BusinessException {
		dao.deleteByPK(vo.getClass(), vo.getPrimaryKey());
		dao.insertVO(vo);
	}

	/** The classes {aggregate, head, body} that userObj names. */
	private static Class[] classes(Object userObj) throws BusinessException {
		String[] names = (String[]) userObj;
		Class[] classes = new Class[names.length];
		try {
			for (int i = 0; i < names.length; i++)
				classes[i] = Class.forName(names[i]);
		} catch (ClassNotFoundException e) {
			throw new BusinessException(e.getMessage());
		}
		return classes;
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
