/*
 * Drives ReconcileCheckBO only through VoucherBO and the tally service. A voucher saved in book B1
 * has its first line reconciled with stat 1, which is not yet confirmed. A save that changes that
 * line from 100 to 90 is then refused, while saving it unchanged is allowed. Abandon and delete
 * fail with the same message, and tally answers a failure with the voucher left without a manager.
 */
package nc.bs.gl.reconcilecenter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * ReconcileCheckBO as the voucher flows run it from the gl_dealclass rows: a reconciled line may
 * not change on save, a reconciled voucher may not be abandoned or deleted, and tally holds back a voucher
 * with unconfirmed reconciliation when the book controls it at tally.
 */
public class ReconcileCheckBOTest {

	static final String VOUCHER = "nc.bs.gl.voucher.VoucherBO";

	@BeforeAll
	public static void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:reconcilecheck;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		BaseDAO dao = new BaseDAO();
		// Parameter GL101 of book B1 is the only setting stored here, and tally of the reconciled
		// voucher is expected to be held back with it.
		dao.executeUpdate("insert into pub_sysinit (pk_sysinit, pk_org, initcode, value) values ('SI3', 'B1', 'GL101', '记账')");
		// Book B2's name turns up in the tally description and user U1's name, Ann, in the abandon
		// message.
		dao.executeUpdate("insert into bd_glorgbook(pk_glorgbook, glorgbookcode, glorgbookname) values('B1', '01', 'Book 1'), ('B2', '02', 'Book 2')");
		dao.executeUpdate("insert into sm_user(cuserid, user_code, user_name) values('U1', 'u1', 'Ann')");
	}

	static String voucher(String pk, String line1, String amount) {
		return "{" + pk + "pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',year:'2026',period:'01',no:1,prepareddate:'2026-01-15',pk_prepared:'U1',"
				+ "pk_system:'GL',voucherkind:0,discardflag:'N',detail:[{" + line1 + "pk_accsubj:'S1',pk_currtype:'CNY',explanation:'x',detailindex:1,"
				+ "debitamount:'" + amount + "',localdebitamount:'" + amount + "',creditamount:'0',localcreditamount:'0',fracdebitamount:'0',fraccreditamount:'0'},"
				+ "{pk_accsubj:'S2',pk_currtype:'CNY',explanation:'x',detailindex:2,debitamount:'0',localdebitamount:'0',creditamount:'" + amount
				+ "',localcreditamount:'" + amount + "',fracdebitamount:'0',fraccreditamount:'0'}]}";
	}

	@Test
	public void reconciledVoucherIsGuarded() throws Throwable {
		String pk = ((OperationResultVO[]) Host.call(VOUCHER, "save", "[" + voucher("", "", "100") + ",true]"))[0].m_strPK;
		String line = ((VoucherVO) Host.call(VOUCHER, "queryByPk", "['" + pk + "']")).getDetail(0).getPk_detail();
		String occur = (String) Host.call("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "insert", "[{code:'0001',occurdate:'2026-01-20',"
				+ "reconciler:'U1',pk_corp:'C1',pk_voucherself:'" + pk + "',pk_orgbook:'B1',isPubReconcile:true,isdetailrecon:true}]");
		// The line links the saved line to other voucher V2 with stat 1, so the reconciliation
		// exists but is not confirmed.
		Host.call("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "insertArray", "[[{pk_reconcileoccur:'" + occur + "',stat:1,pk_othervoucher:'V2',"
				+ "pk_detailself:'" + line + "',pk_detailother:'D4',pk_corp:'C1',pk_othercorp:'C2',pk_orgbook:'B1',pk_orgbook_other:'B2',isPubReconcile:true}]]");
		// the reconciled line is found among the voucher's lines (its isdetailrecon is unset)
		assertArrayEquals(new String[] { line }, (String[]) Host.call("nc.bs.gl.reconcilecenter.ReconcileCheckBO", "getRecDetailPKs",
				"[['" + line + "','X9']]"));

		Exception changed = assertThrows(Exception.class,
				() -> Host.call(VOUCHER, "save", "[" + voucher("pk_voucher:'" + pk + "',", "pk_detail:'" + line + "',", "90") + ",true]"));
		assertEquals("nc.vo.pub.BusinessException: UPP200213-0005781UPP200213-000579", changed.getMessage());
		// The same line saved again at 100 passes, so only a change to the reconciled line is
		// refused, not every save of the voucher.
		Host.call(VOUCHER, "save", "[" + voucher("pk_voucher:'" + pk + "',", "pk_detail:'" + line + "',", "100") + ",true]");

		// Both abandonByPks and deleteByPks must throw, with one message that contains batch code
		// 0001 and Ann, the name of reconciler U1.
		Exception abandoned = assertThrows(Exception.class, () -> Host.call(VOUCHER, "abandonByPks", "[['" + pk + "'],'U1',true]"));
		assertEquals("此凭证已经进行了公有协同。批次号为0001协同人为Ann", abandoned.getMessage());
		Exception deleted = assertThrows(Exception.class, () -> Host.call(VOUCHER, "deleteByPks", "[['" + pk + "'],'U1']"));
		assertEquals(abandoned.getMessage(), deleted.getMessage());

		// User U5 tallies the voucher on 2026-01-31; m_intSuccess 2 is the value expected for the
		// held-back voucher, and the description contains batch 0001 and the other book's name,
		// Book 2.
		OperationResultVO[] tallied = (OperationResultVO[]) Host.call("nc.itf.gl.vouchertally.IVoucherTallyService", "tallyVoucherByPks",
				"[['" + pk + "'],'U5','2026-01-31',true]");
		assertEquals(2, tallied[0].m_intSuccess);
		assertEquals("UPP2002130056-000113UPP2002130056-0001140001UPP2002130056-000115Book 2;", tallied[0].m_strDescription);
		// pk_manager stays null, so the refused tally did not mark the voucher as tallied by
		// anyone.
		assertNull(((VoucherVO) Host.call(VOUCHER, "queryByPk", "['" + pk + "']")).getPk_manager());
	}
}
