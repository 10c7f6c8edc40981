package nc.vo.gl.detailbooks;

import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.IVoAccess;

/**
 * 账簿中辅助核算的处理工具
 */
public class CAssTool {

	/**
	 * 把辅助核算中等于给定文本的字段置为空；字段按序号：0 辅助类型主键，1 辅助值主键，2 类型编码，3 类型名称，
	 * 4 值编码，5 值名称，6 内码
	 */
	public static void convertNull(AssVO[] assVos, int[] keys, String text) {
		for (int i = 0; assVos != null && i < assVos.length; i++) {
			if (assVos[i] == null)
				continue;
			for (int j = 0; j < keys.length; j++) {
				if (text.equals(get(assVos[i], keys[j])))
					set(assVos[i], keys[j], null);
			}
		}
	}

	/** 为各行辅助核算（在 assKey 键下）补上档案内码：取档案的编码 */
	public static void buildAssInnerCode(IVoAccess[] rows, String pk_corp, int assKey) {
		for (int i = 0; rows != null && i < rows.length; i++) {
			AssVO[] assVos = (AssVO[]) rows[i].getValue(assKey);
			for (int j = 0; assVos != null && j < assVos.length; j++) {
				if (assVos[j] == null || assVos[j].getPk_Checkvalue() == null)
					continue;
				IBDAccessor accessor = AccessorManager.getAccessor(assVos[j].getPk_Checktype(), pk_corp);
				BddataVO doc = accessor == null ? null : accessor.getDocByPk(assVos[j].getPk_Checkvalue());
				if (doc != null)
					assVos[j].setInnerCode(doc.getCode());
			}
		}
	}

	private static String get(AssVO vo, int key) {
		switch (key) {
		case 0:
			return vo.getPk_Checktype();
		case 1:
			return vo.getPk_Checkvalue();
		case 2:
			return vo.getChecktypecode();
		case 3:
			return vo.getChecktypename();
		case 4:
			return vo.getCheckvaluecode();
		case 5:
			return vo.getCheckvaluename();
		case 6:
			return vo.getInnerCode();
		default:
			return null;
		}
	}

	private static void set(AssVO vo, int key, String value) {
		switch (key) {
		case 0:
			vo.setPk_Checktype(value);
			break;
		case 1:
			vo.setPk_Checkvalue(value);
			break;
		case 2:
			vo.setChecktypecode(value);
			break;
		case 3:
			vo.setChecktypename(value);
			break;
		case 4:
			vo.setCheckvaluecode(value);
			break;
		case 5:
			vo.setCheckvaluename(value);
			break;
		case 6:
			vo.setInnerCode(value);
			break;
		}
	}
}
