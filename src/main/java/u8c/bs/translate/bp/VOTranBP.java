/*
 * Replaces code values with primary keys: for each object and each DOCS row, a field whose value
 * is not already a key in its table is looked up by code and the first key found is written back.
 */
package u8c.bs.translate.bp;

import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 开放接口的基础档案翻译：档案字段给的是编码时换成主键
 */
public class VOTranBP {

	/** 字段、档案表、主键列、编码列 */
	private static final String[][] DOCS = { { "pk_glorgbook", "bd_glorgbook", "pk_glorgbook", "glorgbookcode" },
			{ "pk_corp", "bd_corp", "pk_corp", "unitcode" }, { "pk_currtype", "bd_currtype", "pk_currtype", "currtypecode" },
			{ "pk_accsubj", "bd_accsubj", "pk_accsubj", "subjcode" } };

	public void translate(CircularlyAccessibleValueObject[] vos, String billMark) throws BusinessException {
		BaseDAO dao = new BaseDAO();
		for (int i = 0; vos != null && i < vos.length; i++) {
			// DOCS rows run in order, so pk_glorgbook is translated before pk_accsubj and the
			// subject lookup below filters by the already translated book key.
			for (String[] doc : DOCS) {
				Object value = vos[i].getAttributeValue(doc[0]);
				// Each non-null field costs one existence query and, when that finds nothing, one
				// code query, so up to eight queries per object.
				if (value == null || exists(dao, doc, doc[2], value.toString()))
					continue;
				SQLParameter param = new SQLParameter();
				param.addParam(value.toString());
				String sql = "select " + doc[2] + " from " + doc[1] + " where " + doc[3] + " = ?";
				Object book = vos[i].getAttributeValue("pk_glorgbook");
				// Example: pk_accsubj holding 1002 with a book set runs select pk_accsubj from
				// bd_accsubj where subjcode = ? and pk_glorgbook = ? with those two values.
				if ("pk_accsubj".equals(doc[0]) && book != null) {
					sql += " and pk_glorgbook = ?";
					param.addParam(book.toString());
				}
				List<?> pks = (List<?>) dao.executeQuery(sql, param,
						new ColumnListProcessor());
				// With no match the field keeps its original value and no error is raised; with
				// several matches the first row wins.
				if (!pks.isEmpty())
					vos[i].setAttributeValue(doc[0], pks.get(0));
			}
		}
	}

	private static boolean exists(BaseDAO dao, String[] doc, String column, String value) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(value);
		return !((List<?>) dao.executeQuery("select " + column + " from " + doc[1] + " where " + column + " = ?", param,
				new ColumnListProcessor())).isEmpty();
	}
}
