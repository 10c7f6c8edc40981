// Stand-in for the basic-data module's parallel-bookkeeping checks (nc.bs.bd.pub.PXJZCheckUtils).
package nc.bs.bd.pub;

import nc.bs.bd.BDQuery;
import nc.vo.pub.BusinessException;

public class PXJZCheckUtils {

	/** A book keeps parallel (financial and budget) accounts when its chart holds budget subjects (checktype 1). */
	public static boolean isPxjzBook(String pk_glorgbook) throws BusinessException {
		return !BDQuery.rows("select pk_accsubj from bd_accsubj where pk_glorgbook = ? and checktype = 1", pk_glorgbook).isEmpty();
	}
}
