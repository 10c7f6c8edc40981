/*
 * Walks the code hierarchy of auxiliary documents through the accessor of a check type and corp.
 * Parents are found by looking up every shorter prefix of a document's code. Children come from
 * the accessor's hierarchy lookup. Each call fetches the accessor afresh and no state is kept
 * between calls.
 */
package nc.vo.glcom.ass;

import java.util.ArrayList;
import java.util.List;

import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.IBDAccessor;

/**
 * 辅助核算档案的编码层次
 */
public class AssCodeConstructor {

	/**
	 * 档案的各级上级：编码是其编码前缀的档案，直接上级在前；没有上级时为空数组
	 */
	public BddataVO[] getAllparentDoc(String pk_corp, String pk_checktype, String pk_checkvalue) {
		IBDAccessor accessor = AccessorManager.getAccessor(pk_checktype, pk_corp);
		// A missing accessor or a null value pk leaves doc null, and the result is then an empty
		// array.
		BddataVO doc = accessor == null || pk_checkvalue == null ? null : accessor.getDocByPk(pk_checkvalue);
		List<BddataVO> parents = new ArrayList<BddataVO>();
		String code = doc == null ? null : doc.getCode();
		// The full code is never looked up, so the document itself is not its own parent. For code
		// "0102" the loop asks for "010", then "01", then "0". Prefixes with no document are
		// skipped, and a one-character code gives no lookups at all.
		for (int len = code == null ? 0 : code.length() - 1; len > 0; len--) {
			BddataVO parent = accessor.getDocByCode(code.substring(0, len));
			if (parent != null)
				parents.add(parent);
		}
		return parents.toArray(new BddataVO[parents.size()]);
	}

	/**
	 * 档案的全部下级：编码以其编码开头的档案
	 */
	public BddataVO[] getallSubLevelBasedoc(String pk_corp, String pk_checktype, String pk_checkvalue) {
		IBDAccessor accessor = AccessorManager.getAccessor(pk_checktype, pk_corp);
		// When the check type has no accessor for the corp, an empty array is returned instead of
		// null.
		return accessor == null ? new BddataVO[0] : accessor.getChildDocsByHierarchy(pk_checkvalue);
	}

	/**
	 * 档案的全部下级（按公司取该类型档案）
	 */
	public BddataVO[] getChildDocsByHierarchy(String pk_corp, String pk_checktype, String pk_checkvalue) {
		// Has the same result as getallSubLevelBasedoc for the same arguments.
		return getallSubLevelBasedoc(pk_corp, pk_checktype, pk_checkvalue);
	}
}
