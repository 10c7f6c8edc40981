// Stand-in for the platform class nc.bs.bd.b02.SubjtypeBO (subject types, outside this module) over bd_subjtype.
package nc.bs.bd.b02;

import nc.bs.bd.BDQuery;
import nc.vo.bd.b02.SubjtypeVO;

public class SubjtypeBO {

	/** The subject types that the subjects of the org book use, in type order. */
	public SubjtypeVO[] queryAll(String pk_glorgbook) throws Exception {
		return BDQuery.query(SubjtypeVO.class, "select * from bd_subjtype where pk_subjtype in"
				+ " (select pk_subjtype from bd_accsubj where pk_glorgbook = ?) order by typeindex", pk_glorgbook);
	}
}
