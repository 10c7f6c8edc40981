/*
 * Each test saves a voucher through VoucherBOTest on an in-memory database opened once for the
 * class. It then drives the sign or audit service through Host.call and reads the stored voucher
 * back to see who signed or audited it, or whether it was discarded. VoucherBOTest.users is
 * checked after each step against the user lists the plug-ins keep; its second argument follows
 * the operation: 2 after signing, 1 after auditing and 0 for the preparer. The last test empties
 * those lists and has the voucher service rebuild them.
 */
package nc.bs.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.gl.pubvoucher.OperationResultVO;

/**
 * Cashier sign and audit through the registered services, with the sign and check plug-ins, and
 * the abandon a signed voucher is refused.
 */
public class VoucherOperateTest {

	static final String SIGN = "nc.itf.gl.vouchersign.IVoucherSignService";
	static final String AUDIT = "nc.itf.gl.vouchercheck.IVoucherAuditService";

	@BeforeAll
	public static void openDatabase() throws Exception {
		VoucherBOTest.open("voucheroperate", "nc.bs.gl.voucher.VoucherBO");
	}

	@Test
	public void signAndUnsign() throws Throwable {
		String pk = VoucherBOTest.save(1);
		// Signing takes the voucher keys, the signer, the sign date and true; the same call with a
		// null date and false removes the signature, as the end of the test checks.
		Host.call(SIGN, "signVoucherByPks", "[['" + pk + "'],'U2','2026-12-02',true]");
		assertEquals("U2", VoucherBOTest.query(pk).getPk_casher());
		assertEquals(1, VoucherBOTest.users("U2", 2));

		// Abandoning the signed voucher is refused: the result carries 2 in m_intSuccess and the
		// discard flag stays false.
		OperationResultVO[] result = (OperationResultVO[]) Host.call("nc.bs.gl.voucherlist.VoucherListBO", "abandonVoucherByPks",
				"[['" + pk + "'],'U1',true]");
		assertEquals(2, result[0].m_intSuccess);
		assertFalse(VoucherBOTest.query(pk).getDiscardflag().booleanValue());

		Host.call(SIGN, "signVoucherByPks", "[['" + pk + "'],'U2',null,false]");
		assertNull(VoucherBOTest.query(pk).getPk_casher());
	}

	/** With the cashier's signature on, a voucher to be signed is audited only once signed. */
	@Test
	public void auditAfterSignAndUnaudit() throws Throwable {
		String pk = VoucherBOTest.save(2);
		// The last argument limits the audit to book B1; run before signing, the audit must fail
		// with the given message key and leave no auditor on the voucher.
		String audit = "[['" + pk + "'],'U3',true,['B1']]";
		assertEquals("UPP20021005-000608", assertThrows(Exception.class, () -> Host.call(AUDIT, "checkVoucherByPksForglorgbook", audit)).getMessage());
		assertNull(VoucherBOTest.query(pk).getPk_checked());

		Host.call(SIGN, "signVoucherByPks", "[['" + pk + "'],'U2','2026-12-02',true]");
		Host.call(AUDIT, "checkVoucherByPksForglorgbook", audit);
		assertEquals("U3", VoucherBOTest.query(pk).getPk_checked());
		assertEquals(1, VoucherBOTest.users("U3", 1));

		// Unauditing passes false and null in place of the book list.
		Host.call(AUDIT, "checkVoucherByPksForglorgbook", "[['" + pk + "'],'U3',false,null]");
		assertNull(VoucherBOTest.query(pk).getPk_checked());
	}

	/** The per-book user lists that the plug-ins keep are rebuilt from the vouchers. */
	@Test
	public void reloadUserLists() throws Throwable {
		String pk = VoucherBOTest.save(3);
		Host.call(SIGN, "signVoucherByPks", "[['" + pk + "'],'U4','2026-12-02',true]");
		// Emptying the list first means the counts checked below can only come from the rebuild.
		new BaseDAO().executeUpdate("delete from gl_voucheruser");
		Host.call(VoucherBOTest.BO, "reloadVoucherUser", "['B1']");
		// The rebuild restores both the preparer's entry (code 0) and the cashier's entry (code 2)
		// from the signed voucher itself.
		assertEquals(1, VoucherBOTest.users("U1", 0));
		assertEquals(1, VoucherBOTest.users("U4", 2));
	}
}
