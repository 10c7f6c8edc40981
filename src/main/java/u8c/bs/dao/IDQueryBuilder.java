/*
 * Builds an IN condition over a set or array of keys by delegating to SQLBuilder; the result
 * starts with a space so it can follow another clause.
 */
package u8c.bs.dao;

import java.util.Set;

/**
 * 按主键集合拼查询条件
 */
public class IDQueryBuilder implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * tempTablePrefix为临时表名前缀；这里条件直接拼成IN列表，不建临时表
	 */
	public IDQueryBuilder(String tempTablePrefix) {
	}

	/**
	 * 拼条件：field in ('id1','id2')
	 */
	public String buildSQL(String field, String[] ids) {
		return new SQLBuilder().append(" ").append(field, ids).toString();
	}

	public String buildSQL(String field, Set<String> ids) {
		// A null set is passed on as a null array; the set's iteration order fixes the order of
		// the listed keys.
		return buildSQL(field, ids == null ? null : ids.toArray(new String[0]));
	}
}
