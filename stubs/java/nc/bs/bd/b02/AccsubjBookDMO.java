// Stand-in for the basic-data subject DMO (nc.bs.bd.b02.AccsubjBookDMO, outside this module): subjects of an org book.
package nc.bs.bd.b02;

import nc.bs.bd.BDQuery;
import nc.vo.bd.b02.AccsubjVO;

public class AccsubjBookDMO {

	public AccsubjVO findByPrimaryKey(String pk_accsubj) {
		return BDQuery.first(AccsubjVO.class, "select * from bd_accsubj where pk_accsubj = ?", pk_accsubj);
	}

	/** The subject of the code in the book (the scheme, when given, must match). */
	public AccsubjVO findByCodeAndCorp(String subjcode, String pk_glorgbook, String pk_subjscheme) {
		if (pk_subjscheme == null)
			return BDQuery.first(AccsubjVO.class, "select * from bd_accsubj where subjcode = ? and pk_glorgbook = ?", subjcode, pk_glorgbook);
		return BDQuery.first(AccsubjVO.class, "select * from bd_accsubj where subjcode = ? and pk_glorgbook = ? and pk_subjscheme = ?",
				subjcode, pk_glorgbook, pk_subjscheme);
	}

	/** Subjects (alias acc) that match the caller's where clause. */
	public AccsubjVO[] findAccSubjVOsByWhereClauseWithSubForFC(String where) {
		return BDQuery.query(AccsubjVO.class, "select acc.* from bd_accsubj acc where " + where);
	}
}
