/*
 * Builds an own voucher in book B1 with a debit line of 100 and a credit line of 40, plus four
 * counterpart details that point back at those lines, and runs the registered IGenOtherVoucher
 * service on them. The service should return one voucher each for books B2 and B3. The B2
 * voucher's lines should carry the own amounts on the opposite side. The test then clears one
 * line's exchange rate and checks that the same call returns a reason instead of vouchers.
 */
package nc.impl.gl.pubreconcile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.server.Host;
import nc.itf.gl.pubreconcile.IGenOtherVoucher;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.pubreconcile.PubReconArithVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/** The other side's details, matched from the own voucher's lines, become one voucher per other book with debit and credit swapped. */
public class ImpGenOtherVoucherTest {

	/**
	 * Own-book line in B1 and CNY whose local amounts copy the entered ones, with a rate of 1 and
	 * zero fraction and quantity amounts; the generator reads the amounts from here.
	 */
	static DetailVO self(String pk, String debit, String credit) {
		DetailVO d = new DetailVO();
		d.setPk_detail(pk);
		d.setPk_glorgbook("B1");
		d.setPk_currtype("CNY");
		d.setExplanation("line " + pk);
		d.setDebitamount(new UFDouble(debit));
		d.setCreditamount(new UFDouble(credit));
		d.setLocaldebitamount(new UFDouble(debit));
		d.setLocalcreditamount(new UFDouble(credit));
		d.setFracdebitamount(new UFDouble(0));
		d.setFraccreditamount(new UFDouble(0));
		d.setExcrate2(new UFDouble(1));
		d.setDebitquantity(new UFDouble(0));
		d.setCreditquantity(new UFDouble(0));
		return d;
	}

	/**
	 * Counterpart detail that carries only the target book and subject and keeps the own line as
	 * user data; it sets no amounts, so every amount asserted later comes from the linked own
	 * line.
	 */
	static DetailVO other(DetailVO self, String book, String subj) {
		DetailVO d = new DetailVO();
		d.setPk_glorgbook(book);
		d.setPk_accsubj(subj);
		d.setUserData(self);
		return d;
	}

	/**
	 * Looks the service up by interface name and wraps the call in one connection scope; the
	 * finally block closes the scope even when the service throws.
	 */
	static HashMap generate(VoucherVO selfVoucher, Vector<DetailVO> others) throws Exception {
		PubReconArithVO vo = new PubReconArithVO();
		vo.setSelfVoucher(selfVoucher);
		vo.setOtherDetails(others);
		ConnectionFactory.beginCall();
		try {
			return ((IGenOtherVoucher) NCLocator.getInstance().lookup(IGenOtherVoucher.class.getName())).isGenOtherVoucher(vo);
		} finally {
			ConnectionFactory.endCall(false);
		}
	}

	/** Lines without a book are left out; a line without an exchange rate stops the run with its reason. */
	@Test
	public void otherVouchersPerBook() throws Throwable {
		// In-memory H2 database in SQL Server mode with lower-case names; YEAR, MONTH, DAY and
		// VALUE are allowed as column names, and DB_CLOSE_DELAY=-1 keeps the database alive
		// between connections.
		Host.open("jdbc:h2:mem:genothervoucher;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		BaseDAO dao = new BaseDAO();
		dao.executeUpdate("insert into bd_glbook(pk_glbook, code, name, currtypesys, pk_main_currtype) values('GB', '01', 'Book', 0, 'CNY')");
		// All three org books share book GB and its main currency CNY.
		dao.executeUpdate("insert into bd_glorgbook(pk_glorgbook, glorgbookcode, pk_glbook) values('B1', '01', 'GB'), ('B2', '02', 'GB'), ('B3', '03', 'GB')");

		VoucherVO selfVoucher = new VoucherVO();
		selfVoucher.setPk_glorgbook("B1");
		selfVoucher.setPrepareddate(new UFDate("2026-01-15"));
		DetailVO debitLine = self("D1", "100", "0");
		DetailVO creditLine = self("D2", "0", "40");
		Vector<DetailVO> others = new Vector<DetailVO>();
		others.add(other(debitLine, "B2", "S2202"));
		others.add(other(creditLine, "B2", "S1403"));
		others.add(other(debitLine, "B3", "S2241"));
		// With no book this counterpart is dropped, so only B2 and B3 remain and two vouchers are
		// expected.
		others.add(other(creditLine, null, "S9999"));
		HashMap result = generate(selfVoucher, others);
		VoucherVO[] vouchers = ((PubReconArithVO) result.get("PubReconArithVO")).getOtherVoucher();
		assertEquals(2, vouchers.length);
		// The order of the returned vouchers is not fixed, so the B2 voucher is picked by its
		// book.
		VoucherVO b2 = "B2".equals(vouchers[0].getPk_glorgbook()) ? vouchers[0] : vouchers[1];
		assertEquals(2, b2.getDetail().size());
		// The own debit of 100 comes back as a local credit, and the own credit of 40 on the next
		// line as a debit.
		assertEquals("100", ((DetailVO) b2.getDetail().get(0)).getLocalcreditamount().toString());
		assertEquals("40", ((DetailVO) b2.getDetail().get(1)).getDebitamount().toString());
		assertEquals("line D1", b2.getExplanation());

		// Both B2 and B3 use this line, and one missing rate is enough to fail the whole run.
		debitLine.setExcrate2(null);
		result = generate(selfVoucher, others);
		// The result map carries the reason under LOGRESULT and holds no arithmetic VO.
		assertEquals("UPP2002GL502-000214", result.get("LOGRESULT"));
		assertEquals(null, result.get("PubReconArithVO"));
	}
}
