/*
 * Builds one select over bd_accsubj for a company and adds a bound condition for each non-blank
 * range argument or set flag. It then maps the rows, ordered by subject code, to AccsubjVO through
 * BaseDAO.
 */
package nc.bs.gl.accbook;

import java.util.List;

import javax.naming.NamingException;

import nc.bs.dao.BaseDAO;
import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.bd.b02.AccsubjVO;

/**
 * 科目选择：按公司、科目编码范围、级次范围、是否末级、是否表外及附加条件查科目
 */
public class SubjChooserDMO extends DataManageObject {

	public SubjChooserDMO() throws NamingException {
		super();
	}

	public AccsubjVO[] query(String pk_corp, String startSubjCode, String endSubjCode, String startClass, String endClass,
			boolean isEndClass, Boolean isOutSubj, String wherePart) throws Exception {
		StringBuffer sql = new StringBuffer("select * from bd_accsubj where pk_corp = ? and isnull(dr,0) = 0");
		SQLParameter param = new SQLParameter();
		param.addParam(pk_corp);
		if (startSubjCode != null && startSubjCode.trim().length() > 0) {
			sql.append(" and subjcode >= ?");
			param.addParam(startSubjCode);
		}
		if (endSubjCode != null && endSubjCode.trim().length() > 0) {
			sql.append(" and subjcode <= ?");
			// The suffix widens the upper bound to cover the end subject's children: with end
			// "1002", the code "100201" sorts below "1002ZZZZ" when digits sort before letters, so
			// it is kept.
			param.addParam(endSubjCode + "ZZZZ");
		}
		if (startClass != null && startClass.trim().length() > 0) {
			sql.append(" and subjlev >= ?");
			// Levels are parsed as integers, so a non-numeric level throws NumberFormatException
			// before any query runs.
			param.addParam(Integer.valueOf(startClass.trim()));
		}
		if (endClass != null && endClass.trim().length() > 0) {
			sql.append(" and subjlev <= ?");
			param.addParam(Integer.valueOf(endClass.trim()));
		}
		if (isEndClass)
			sql.append(" and endflag = 'Y'");
		// A null isOutSubj keeps subjects of both kinds; a row with no outflag is compared as "N".
		if (isOutSubj != null) {
			sql.append(" and isnull(outflag,'N') = ?");
			param.addParam(isOutSubj.booleanValue() ? "Y" : "N");
		}
		if (wherePart != null && wherePart.trim().length() > 0)
			sql.append(" and (").append(wherePart).append(")");
		sql.append(" order by subjcode");
		List<?> found = (List<?>) new BaseDAO().executeQuery(sql.toString(), param, new BeanListProcessor(AccsubjVO.class));
		return found.toArray(new AccsubjVO[found.size()]);
	}
}
