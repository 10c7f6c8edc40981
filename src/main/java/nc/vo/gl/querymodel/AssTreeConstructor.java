/*
 * Gives each assist-accounting value a hierarchical inner code. For every AssVO, buildTree looks
 * up each shorter prefix of its code through the base-document accessor for its check type. Each
 * found ancestor becomes a new AssVO node, and the found codes are chained under root with delim.
 * getAccessor picks the accessor, possibly through a report item's pk_bdinfo. Both maps are filled
 * only by buildTree and read afterwards through the getters, and repeated calls accumulate into
 * the same maps.
 */
package nc.vo.gl.querymodel;

import java.util.HashMap;

import nc.bs.gl.querymodel.ExtendreportItemDMO;
import nc.bs.logging.Logger;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.access.BdinfoVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.glcom.ass.AssVO;

/**
 * 把交叉结果中出现的辅助核算值连同它们的各级上级档案组成树：内码为根标记加上自上而下各级编码，
 * 按主键和按编码各给出一张节点表
 */
public class AssTreeConstructor {

	/**
	 * Keyed by check-value key. An ancestor node is added only once, but a value's own entry
	 * replaces any earlier entry with the same key.
	 */
	private HashMap pk2vo_map = new HashMap();

	/**
	 * Keyed by code, then the U+FE68 character, then name, so code and name stay apart within one
	 * string key.
	 */
	private HashMap code2vo_map = new HashMap();

	public void buildTree(AssVO[] vos, String pk_corp, String delim, String root) {
		for (int i = 0; vos != null && i < vos.length; i++) {
			AssVO vo = vos[i];
			IBDAccessor accessor = getAccessor(vo.getPk_Checktype(), pk_corp);
			// A null code counts as empty, which skips the prefix loop and gives an inner code of
			// root plus delim.
			String code = vo.getCheckvaluecode() == null ? "" : vo.getCheckvaluecode();
			String inner = root;
			// Tries prefix lengths 1 to length-1 and skips prefixes that are not documents.
			// Example: code 010203 under a 2-2-2 rule matches only 01 and 0102, so the value's
			// inner code is root, delim, 01, delim, 0102, delim, 010203.
			for (int len = 1; accessor != null && len < code.length(); len++) {
				BddataVO parent = accessor.getDocByCode(code.substring(0, len));
				if (parent == null)
					continue;
				// inner grows even when the ancestor is already mapped, so each value's path is
				// complete whatever order the values come in.
				inner = inner + delim + parent.getCode();
				// The first value that reaches an ancestor creates its node. Later values reuse
				// it, so the node takes its check type from that first value.
				if (!pk2vo_map.containsKey(parent.getPk())) {
					AssVO node = new AssVO();
					node.setPk_Checktype(vo.getPk_Checktype());
					node.setPk_Checkvalue(parent.getPk());
					node.setCheckvaluecode(parent.getCode());
					node.setCheckvaluename(parent.getName());
					node.setInnerCode(inner);
					pk2vo_map.put(parent.getPk(), node);
					code2vo_map.put(parent.getCode() + "\ufe68" + parent.getName(), node);
				}
			}
			vo.setInnerCode(inner + delim + code);
			// Put after the ancestors, so a value whose key equals a stored ancestor's key
			// replaces that node.
			pk2vo_map.put(vo.getPk_Checkvalue(), vo);
			code2vo_map.put(code + "\ufe68" + (vo.getCheckvaluename() == null ? "" : vo.getCheckvaluename()), vo);
		}
	}

	/** 值的类型为报表项目时按项目的基础档案取档案，没有档案表的类型没有上级 */
	private IBDAccessor getAccessor(String type, String pk_corp) {
		// Falls back to the check type itself when no report item matches or the lookup fails.
		String pk_bdinfo = type;
		try {
			ExtendreportItemVO item = new ExtendreportItemDMO().findByPrimaryKey(type);
			if (item != null && item.getPk_bdinfo() != null)
				pk_bdinfo = item.getPk_bdinfo();
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
		}
		BdinfoVO info = BdinfoManager.getBdInfoVO(pk_bdinfo);
		// Null when the info or its table name is missing. buildTree then adds no ancestors for
		// that value.
		return info == null || info.getTablename() == null ? null : AccessorManager.getAccessor(pk_bdinfo, pk_corp);
	}

	public HashMap getPk2vo_map() {
		return pk2vo_map;
	}

	public HashMap getCode2vo_map() {
		return code2vo_map;
	}
}
