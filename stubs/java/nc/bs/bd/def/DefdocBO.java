// Stand-in for the platform's user-defined document server object (nc.bs.bd.def.DefdocBO): reads bd_defdoc.
package nc.bs.bd.def;

import nc.bs.bd.BDQuery;
import nc.vo.bd.def.DefdocVO;

public class DefdocBO {

	public DefdocVO findByPrimaryKey(String pk_defdoc) {
		return BDQuery.first(DefdocVO.class, "select doccode, docname from bd_defdoc where pk_defdoc = ?", pk_defdoc);
	}
}
