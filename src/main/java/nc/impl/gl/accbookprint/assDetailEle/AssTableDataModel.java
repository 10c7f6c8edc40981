/*
 * Print data model for the auxiliary detail ledger. Both constructors pass straight to
 * TableDataModel2, and the second one also passes the currency codes and the book, company and
 * currency column keys.
 */
package nc.impl.gl.accbookprint.assDetailEle;

import nc.impl.gl.accbookprint.TableDataModel2;

/**
 * 辅助明细账的打印数据模型：账簿打印数据模型按辅助明细账的列（账簿、公司、币种列的键）
 */
public class AssTableDataModel extends TableDataModel2 {

	public AssTableDataModel() {
		super();
	}

	public AssTableDataModel(String p_LocCurrtype, String p_AuxCurrtype, int p_glorgbookColKey, int p_CorpColKey,
			int p_CurrtypeColKey) {
		super(p_LocCurrtype, p_AuxCurrtype, p_glorgbookColKey, p_CorpColKey, p_CurrtypeColKey);
	}
}
