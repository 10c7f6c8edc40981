/*
 * Validates open-API query conditions before handing them to the subclass: each condition field
 * must appear in the registered table, and each required field must carry a non-blank value, or a
 * BusinessException naming the bill mark and the field is raised.
 */
package u8c.bs.action.query;

import java.util.HashSet;
import java.util.Set;

import nc.vo.pub.BusinessException;
import u8c.vo.entity.APICondition;

/**
 * 开放接口查询动作：检查必填条件后按条件查询；子类给出单据标识、可查字段及其档案表和取数方法
 */
public abstract class VOQueryAction<T> {

	protected abstract String getBillMark();

	/** 需要翻译的字段及其档案表 */
	protected abstract String[][] getFieldAndTableNames();

	/** 必须给出的条件字段 */
	protected abstract String[] getMustQueryFields();

	protected abstract String getQueryIDsSql(String condition);

	/** 可用的条件字段：接口字段、取数字段及比较符 */
	protected abstract String[][] getRegisterFieldAndFields();

	protected abstract T[] queryByIDs(String[] ids) throws BusinessException;

	public abstract T[] queryByWhere(String where) throws BusinessException;

	protected abstract T[] query(APICondition[] conditions) throws BusinessException;

	/** 按开放接口的条件查询：未登记的字段或缺少必填字段时报错 */
	public T[] queryByConditions(APICondition[] conditions) throws BusinessException {
		// Only the first column of each registered row, the API field name, is matched against
		// conditions.
		Set<String> registered = new HashSet<String>();
		for (String[] field : getRegisterFieldAndFields())
			registered.add(field[0]);
		Set<String> given = new HashSet<String>();
		// A null conditions array skips this loop, so the call then fails unless no field is
		// required.
		for (int i = 0; conditions != null && i < conditions.length; i++) {
			if (!registered.contains(conditions[i].getField()))
				throw new BusinessException(getBillMark() + ": " + conditions[i].getField());
			// A field sent with a null or whitespace-only value is allowed but does not count as
			// given; for example pk_corp with value "  " still fails a required pk_corp check.
			if (conditions[i].getValue() != null && conditions[i].getValue().trim().length() > 0)
				given.add(conditions[i].getField());
		}
		for (String must : getMustQueryFields()) {
			if (!given.contains(must))
				throw new BusinessException(getBillMark() + ": " + must);
		}
		// Receives the same array, null included, only after both checks have passed.
		return query(conditions);
	}
}
