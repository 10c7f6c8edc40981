/*
 * Lists the verification items of a book that are still open at a period end. openAt loads every
 * item of the book and keeps those prepared by the period with some balance left. findByPoint
 * copies their key, subject, currency, date, number, explanation and four balances into print
 * items.
 */
package nc.bs.glrp.printadapter;

import java.util.Vector;

import nc.bs.gl.verifybegin.VerifydetailDMO;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.glrp.printadapter.PrintDataitemVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * Print data items of the verification ledger: the items of a book still open at the end of a period (yyyy-MM).
 */
public class PrintDataitemBO {

	public PrintDataitemVO[] findByPoint(String pk_glorgbook, String period) throws BusinessException {
		Vector<PrintDataitemVO> v = new Vector<PrintDataitemVO>();
		for (VerifydetailVO d : openAt(pk_glorgbook, period)) {
			PrintDataitemVO item = new PrintDataitemVO();
			item.setPk_verifydetail(d.getPk_verifydetail());
			item.setPk_accsubj(d.getPk_accsubj());
			item.setPk_currtype(d.getPk_currtype());
			item.setPrepareddate(d.getPrepareddate());
			item.setVerifyno(d.getVerifyno());
			item.setExplanation(d.getExplanation());
			item.setBalancedebitamount(d.getBalancedebitamount());
			item.setBalancecreditamount(d.getBalancecreditamount());
			item.setBalancelocaldebitamount(d.getBalancelocaldebitamount());
			item.setBalancelocalcreditamount(d.getBalancelocalcreditamount());
			v.addElement(item);
		}
		return v.toArray(new PrintDataitemVO[v.size()]);
	}

	/** Rows of the book prepared up to the period's end whose balance is not yet written off. */
	public static Vector<VerifydetailVO> openAt(String pk_glorgbook, String period) throws BusinessException {
		Vector<VerifydetailVO> v = new Vector<VerifydetailVO>();
		try {
			VerifydetailVO[] rows = new VerifydetailDMO().queryAll(pk_glorgbook);
			for (int i = 0; rows != null && i < rows.length; i++) {
				VerifydetailVO d = rows[i];
				// The first seven characters of the prepared date are compared with period as
				// strings. Items prepared after the period end, or with no prepared date, are
				// dropped.
				if (d.getPrepareddate() == null || d.getPrepareddate().toString().substring(0, 7).compareTo(period) > 0)
					continue;
				// Items whose four balances are all zero or null are dropped.
				if (isZero(d.getBalancedebitamount()) && isZero(d.getBalancecreditamount())
						&& isZero(d.getBalancelocaldebitamount()) && isZero(d.getBalancelocalcreditamount()))
					continue;
				v.addElement(d);
			}
		} catch (Exception e) {
			// Any failure, including one from the DMO, is rethrown as a BusinessException.
			throw new BusinessException(e.getMessage(), e);
		}
		return v;
	}

	private static boolean isZero(UFDouble d) {
		return d == null || d.doubleValue() == 0;
	}
}
