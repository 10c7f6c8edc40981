/*
 * Totals the open verification items of a book at a period end per subject and currency, for the
 * check printout. Each total is debit minus credit balance, in original and in local currency. For
 * example, items with debit 100 and credit 30 net to 70. The LinkedHashMap keeps groups in the
 * order they first appear.
 */
package nc.bs.glrp.check;

import java.util.LinkedHashMap;

import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.glrp.check.PrintDataitemVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * Print data items of the verification check: open verification balances of a book per subject and currency at the
 * end of a period (yyyy-MM).
 */
public class PrintDataitemBO {

	public PrintDataitemVO[] findByPoint(String pk_glorgbook, String period) throws BusinessException {
		LinkedHashMap<String, PrintDataitemVO> sums = new LinkedHashMap<String, PrintDataitemVO>();
		for (VerifydetailVO d : nc.bs.glrp.printadapter.PrintDataitemBO.openAt(pk_glorgbook, period)) {
			// Subject and currency joined with "|" form the grouping key.
			String key = d.getPk_accsubj() + "|" + d.getPk_currtype();
			PrintDataitemVO item = sums.get(key);
			if (item == null) {
				item = new PrintDataitemVO();
				item.setPk_accsubj(d.getPk_accsubj());
				item.setPkcurrency(d.getPk_currtype());
				item.setVerifyamount(UFDouble.ZERO_DBL);
				item.setLocalverifyamount(UFDouble.ZERO_DBL);
				sums.put(key, item);
			}
			item.setVerifyamount(item.getVerifyamount().add(nz(d.getBalancedebitamount())).sub(nz(d.getBalancecreditamount())));
			item.setLocalverifyamount(item.getLocalverifyamount().add(nz(d.getBalancelocaldebitamount())).sub(
					nz(d.getBalancelocalcreditamount())));
		}
		return sums.values().toArray(new PrintDataitemVO[sums.size()]);
	}

	/**
	 * A null balance counts as zero.
	 */
	private static UFDouble nz(UFDouble d) {
		return d == null ? UFDouble.ZERO_DBL : d;
	}
}
