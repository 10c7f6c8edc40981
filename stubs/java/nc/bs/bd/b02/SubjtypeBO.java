// Stand-in for the platform class nc.bs.bd.b02.SubjtypeBO (subject types, outside this module).
package nc.bs.bd.b02;

import nc.bs.bd.SubjTypeQryImpl;
import nc.vo.bd.b02.SubjtypeVO;

public class SubjtypeBO {

	/** The subject types of the org book's subject scheme, in type order. */
	public SubjtypeVO[] queryAll(String pk_glorgbook) throws Exception {
		return new SubjTypeQryImpl().querySubjTypeVos(pk_glorgbook);
	}
}
