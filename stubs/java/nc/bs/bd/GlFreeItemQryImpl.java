// Stand-in for the basic-data subject free-item query service: rows of bd_glfreeitem.
package nc.bs.bd;

import nc.itf.uap.bd.accsubj.IGlFreeItemQry;
import nc.vo.bd.b02.GLFreeItemVO;

public class GlFreeItemQryImpl implements IGlFreeItemQry {

	public GLFreeItemVO[] getItemsByCorp(String pk_glorgbook) {
		return BDQuery.query(GLFreeItemVO.class, "select * from bd_glfreeitem where pk_glorgbook = ? order by pk_glfreeitem", pk_glorgbook);
	}
}
