// Stand-in for the platform class nc.itf.fi.pub.CashFlow (cash-flow items, outside this module) over bd_cashflow.
package nc.itf.fi.pub;

import nc.bs.bd.BDQuery;

public class CashFlow {

	/** Whether no cash-flow item lies under the item. */
	public boolean isEndLevel(String pk_cashflow) throws Exception {
		return BDQuery.rows("select pk_cashflow from bd_cashflow where fathernode = ?", pk_cashflow).isEmpty();
	}
}
