// Stand-in for the platform class nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign (outside this module).
package nc.itf.uap.bd.accsubj;

import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

public interface IAccsubjBusiQueryForeign {

	/** Code lengths of each level of the book's subject codes, e.g. {4,2,2}. */
	int[] getLevelScheme(String pk_glorgbook, String pk_subjscheme) throws BusinessException;

	/** Subjects matching a where clause on bd_accsubj, with all their subordinate subjects. */
	AccsubjVO[] findAccSubjVOsByWhereClauseWithSub(String whereSql) throws BusinessException;
}
