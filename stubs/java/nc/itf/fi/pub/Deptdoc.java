// Stand-in for the platform class nc.itf.fi.pub.Deptdoc (department documents, outside this module) over bd_deptdoc.
package nc.itf.fi.pub;

import nc.bs.bd.BDQuery;
import nc.vo.bd.b04.DeptdocVO;

public class Deptdoc {

	/** The departments directly under the department. */
	public DeptdocVO[] query_child(String pk_deptdoc) throws Exception {
		return BDQuery.query(DeptdocVO.class, "select * from bd_deptdoc where pk_fathedept = ? order by deptcode", pk_deptdoc);
	}
}
