/*
 * Declares queries that return MemoryResultSet. Two overloads of query take subject codes, AssVO
 * filters, books and a user, and one of them adds a double array. Further calls take keys or SQL
 * text.
 */
package nc.itf.gl.verify;

import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.rs.MemoryResultSet;

/**
 * 账龄分析服务
 */
public interface IAccountAgeAnalysis {

	MemoryResultSet query(String[]subjCodes, double[] direct,AssVO[] assvos,String[] pk_glorgbook,String userid) throws BusinessException;

	MemoryResultSet[] queryDetailed1(String[] pks) throws BusinessException;

	String queryIsDebit(String subjPk) throws BusinessException;

	MemoryResultSet query(String[]subjCodes,AssVO[] assvos,String[] pk_glorgbook,String userid) throws BusinessException;

	/**
	 * queryDetailed takes its SQL as a StringBuffer, while queryPeriod takes a String.
	 */
	MemoryResultSet queryDetailed(StringBuffer sql) throws BusinessException;

	MemoryResultSet queryPeriod(String sql) throws BusinessException;
}
