/*
 * Builds the dynamic auxiliary columns for printing the auxiliary detail ledger. Column names come
 * from the query's non-account query objects, and each row's text joins that row's auxiliary
 * values in the same order.
 */
package nc.impl.gl.accbookprint.assDetailEle;

import java.util.ArrayList;
import java.util.List;

import nc.vo.glpub.IVoAccess;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * 辅助明细账的动态列：查询对象中非科目的辅助核算类型，及打印数据模型各行的辅助核算值（方式 0 编码，1 名称，2 编码与名称）
 */
public class DynamicPrintToolEle {

	private final GlQueryVO qryVO;

	private final AssTableDataModel model;

	public DynamicPrintToolEle(GlQueryVO qryVO, AssTableDataModel model) {
		this.qryVO = qryVO;
		this.model = model;
	}

	/** 各辅助核算类型的名称 */
	public String[] getDynamicColumnNamesByExpress(int mode) {
		// The mode argument is not used here. The result has one name for each non-account query
		// object, in query order.
		List<String> names = new ArrayList<String>();
		for (GLQueryObj obj : assObjects())
			names.add(obj.getTypeName());
		return names.toArray(new String[names.size()]);
	}

	/** 各行的辅助核算值，按查询对象的次序以 "/" 相连 */
	public String[] getDynamicColumnValuesByExpress(int mode, AssDetailPrintDS4Elec dataSource) {
		IVoAccess[] rows = model.getData();
		// A null row array gives an empty result rather than null.
		String[] values = new String[rows == null ? 0 : rows.length];
		List<GLQueryObj> objs = assObjects();
		for (int i = 0; i < values.length; i++) {
			// Each row's auxiliary array sits under the key the data source reports as its
			// auxiliary column.
			AssVO[] assVos = (AssVO[]) rows[i].getValue(dataSource.getAssVOIndex());
			StringBuffer text = new StringBuffer();
			for (GLQueryObj obj : objs) {
				// A separator is added only once some text exists. A missing middle value of three
				// leaves an empty slot ("A//C"), while a missing first value leaves none ("B/C").
				if (text.length() > 0)
					text.append('/');
				AssVO ass = find(assVos, obj.getType());
				// Mode 0 prints the code, mode 1 the name, and any other mode prints the code and
				// the name joined by a space.
				if (ass != null)
					text.append(mode == 0 ? ass.getCheckvaluecode() : mode == 1 ? ass.getCheckvaluename() : ass.getCheckvaluecode() + " "
							+ ass.getCheckvaluename());
			}
			values[i] = text.toString();
		}
		return values;
	}

	public String[] getDependentItemExpressByExpress(String itemExpress) {
		return null;
	}

	private List<GLQueryObj> assObjects() {
		List<GLQueryObj> objs = new ArrayList<GLQueryObj>();
		GLQueryObj[] all = qryVO.getFormatVO() == null ? null : qryVO.getFormatVO().getQryObjs();
		for (int i = 0; all != null && i < all.length; i++) {
			// Query objects flagged as account elements are left out, so only auxiliary check
			// types become columns.
			if (!all[i].getAccEle())
				objs.add(all[i]);
		}
		return objs;
	}

	private static AssVO find(AssVO[] assVos, String pk_checktype) {
		for (int i = 0; assVos != null && i < assVos.length; i++) {
			// Matches on the check type key and skips null entries. The first match wins.
			if (assVos[i] != null && pk_checktype != null && pk_checktype.equals(assVos[i].getPk_Checktype()))
				return assVos[i];
		}
		return null;
	}
}
