// Stand-in for the platform's subject type query service (ISubjTypeQry) over bd_subjtype.
package nc.bs.bd;

import nc.itf.uap.bd.accsubj.ISubjTypeQry;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.pub.BusinessException;

public class SubjTypeQryImpl implements ISubjTypeQry {

	private static final String GROUP = "(select group_index from bd_subjscheme where pk_subjscheme = ?)";

	public SubjtypeVO findSubjTypeVosByPrimaryKey(String pk_subjtype) throws BusinessException {
		return BDQuery.first(SubjtypeVO.class, "select * from bd_subjtype where pk_subjtype = ?", pk_subjtype);
	}

	/** The types of the group that the subject scheme of the book's book type belongs to. */
	public SubjtypeVO[] querySubjTypeVos(String pk_glorgbook) throws BusinessException {
		return BDQuery.query(SubjtypeVO.class, "select * from bd_subjtype where group_index = " + GROUP + " order by typeindex",
				BDGLOrgBookAccessor.getPk_SubjSchemeByPk_OrgBook(pk_glorgbook));
	}

	public SubjtypeVO[] querySubjTypeVosByProperty(String pk_glorgbook, String property) throws BusinessException {
		return BDQuery.query(SubjtypeVO.class, "select * from bd_subjtype where group_index = " + GROUP + " and typeproperty = ? order by typeindex",
				BDGLOrgBookAccessor.getPk_SubjSchemeByPk_OrgBook(pk_glorgbook), property);
	}
}
