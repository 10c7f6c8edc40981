/*
 * Takes one public reconciliation from record to confirmation through Host.call, on a database the
 * class opens once. vouchers writes two opposite vouchers of 100, and record stores an occurrence
 * for own voucher V1 plus one line linking D1 to the other side's D4. confirmed asks
 * PubReconcileQueryBO for confirmed entries between books B1 and B2. SrvCallNCGRTest reuses
 * vouchers and record on its own database. Both tests here share the database, so the state query
 * adds occurrence 0002 next to 0001 and picks it out by state 0.
 */
package nc.bs.gl.reconcilecenter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.gl.reconcilecenter.ReconcileManageVO;
import nc.vo.gl.reconcilecenter.ReconcileoccurVO;

/** Records a reconciliation of two vouchers, confirms it and finds it in the reconciliation centre, as the host runs it. */
public class ReconcileCenterTest {

	/** Own voucher V1 (book B1, receivable line D1) and the other side's voucher V2 (book B2, payable line D4). */
	public static void vouchers() throws Exception {
		// The rows go straight into gl_voucher and gl_detail with BaseDAO, so no voucher save
		// logic runs on them; V1's line D1 debits 100 and V2's line D4 credits 100.
		BaseDAO dao = new BaseDAO();
		String voucher = "insert into gl_voucher(pk_voucher, pk_glorgbook, pk_corp, year, period, no, pk_vouchertype, prepareddate, pk_prepared,"
				+ " explanation, discardflag, voucherkind, pk_manager, dr) values";
		String detail = "insert into gl_detail(pk_detail, pk_voucher, pk_glorgbook, pk_accsubj, explanation, debitamount, creditamount,"
				+ " localdebitamount, localcreditamount, discardflagv, voucherkindv, dr) values";
		dao.executeUpdate(voucher + "('V1', 'B1', '1001', '2026', '01', 1, 'VT1', '2026-01-15', 'U1', 'sale', 'N', 0, 'N/A', 0)");
		dao.executeUpdate(detail + "('D1', 'V1', 'B1', 'S1122', 'receivable', 100, 0, 100, 0, 'N', 0, 0)");
		dao.executeUpdate(voucher + "('V2', 'B2', '1002', '2026', '01', 7, 'VT2', '2026-01-16', 'U2', 'purchase', 'N', 0, 'N/A', 0)");
		dao.executeUpdate(detail + "('D4', 'V2', 'B2', 'S2202', 'payable', 0, 100, 0, 100, 'N', 0, 0)");
	}

	/** Records the reconciliation of line D1 with the other side's line D4; answers the keys of the record and its line. */
	public static String[] record() throws Throwable {
		// The occurrence insert answers its new key, which ties the line below to it through
		// pk_reconcileoccur.
		String occur = (String) Host.call("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "insert", "[{code:'0001',occurdate:'2026-01-20',"
				+ "reconciler:'U1',pk_corp:'1001',pk_voucherself:'V1',pk_orgbook:'B1',isPubReconcile:true,isdetailrecon:true}]");
		// insertArray answers one key per line; record returns the occurrence key and the key of
		// its single stat-1 line, and the update in recordConfirmAndQuery needs the latter as
		// pk_reconcileoccurpk.
		return new String[] { occur, ((String[]) Host.call("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "insertArray", "[[{pk_reconcileoccur:'" + occur
				+ "',stat:1,pk_othervoucher:'V2',pk_detailself:'D1',pk_detailother:'D4',pk_corp:'1001',pk_othercorp:'1002',"
				+ "pk_orgbook:'B1',pk_orgbook_other:'B2',isPubReconcile:true,isdetailrecon:true}]]"))[0] };
	}

	/**
	 * reconcilestate 2 asks for confirmed entries, so a line still at stat 1 from record is
	 * expected to give an empty array.
	 */
	static ReconcileManageVO[] confirmed() throws Throwable {
		return (ReconcileManageVO[]) Host.call("nc.bs.gl.reconcilecenter.PubReconcileQueryBO", "queryPubReconcile",
				"[{pk_orgbook_self:['B1'],pk_orgbook_other:['B2'],reconcilestate:2,querytype:'VOUCHER'}]");
	}

	@BeforeAll
	public static void openDatabase() throws Throwable {
		Host.open("jdbc:h2:mem:reconcilecenter;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		vouchers();
	}

	@Test
	public void recordConfirmAndQuery() throws Throwable {
		String[] keys = record();
		assertEquals(0, confirmed().length);
		// the records of book B1, and those with book B2 in any state
		String dmo = "nc.bs.gl.reconcilecenter.ReconcileoccurDMO";
		assertEquals(keys[0], ((ReconcileoccurVO[]) Host.call(dmo, "queryAll", "['B1']"))[0].getPk_reconcileoccur());
		assertEquals(keys[0], ((ReconcileoccurVO[]) Host.call(dmo, "queryByReconcileQueryVO",
				"[{reconcilestate:-1,pk_orgbook_other:['B2'],isPubReconcile:true},true]"))[0].getPk_reconcileoccur());

		// The line found by both keys is rewritten with confirmer U2 and stat 2, and its link
		// fields are sent again alongside.
		Host.call("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "update", "[{pk_reconcileoccur:'" + keys[0] + "',pk_reconcileoccurpk:'" + keys[1]
				+ "',confirmer:'U2',confirmdate:'2026-01-21',stat:2,pk_othervoucher:'V2',pk_detailself:'D1',pk_detailother:'D4',"
				+ "pk_corp:'1001',pk_othercorp:'1002',pk_orgbook:'B1',pk_orgbook_other:'B2'}]");
		// After the update the confirmed query finds the entry, carrying own debit 100 from D1 and
		// other credit 100 from D4 at scale 8, the other side's confirmer U2 and occurrence code
		// 0001.
		ReconcileManageVO[] found = confirmed();
		assertEquals(1, found.length);
		assertEquals("V2", found[0].getPkothervoucher());
		assertEquals("100.00000000", found[0].getSelfdebit().toString());
		assertEquals("100.00000000", found[0].getOthercredit().toString());
		assertEquals("U2", found[0].getOtherreconcileinfo()[0].getConfirmer());
		assertEquals("0001", found[0].getReconcileoccur().getCode());

		BaseDAO dao = new BaseDAO();
		// matchShow turns keys into names, so these rows supply them: the name of book B2, a
		// bd_bdinfo entry pointing at bd_vouchertype and its code and name columns, the voucher
		// type names, and the user names.
		dao.executeUpdate("insert into bd_glorgbook(pk_glorgbook, glorgbookcode, glorgbookname) values('B1', '01', 'Book 1'), ('B2', '02', 'Book 2')");
		dao.executeUpdate("insert into bd_bdinfo(pk_bdinfo, bdcode, bdname, tablename, tablepkname, codefieldname, namefieldname)"
				+ " values('00010000000000000035', '35', 'vouchertype', 'bd_vouchertype', 'pk_vouchertype', 'vouchtypecode', 'vouchtypename')");
		dao.executeUpdate("insert into bd_vouchertype(pk_vouchertype, vouchtypecode, vouchtypename) values('VT1', '01', 'Receipt'), ('VT2', '02', 'Payment')");
		dao.executeUpdate("insert into sm_user(cuserid, user_code, user_name) values('U1', 'u1', 'Ann'), ('U2', 'u2', 'Bo')");
		// The found entries reach the host as fastjson text; the first one shown should name the
		// other book Book 2, the other voucher's type VT2 as Payment, and own preparer U1 as Ann.
		ReconcileManageVO shown = ((ReconcileManageVO[]) Host.call("nc.bs.gl.reconcilepub.DataDispose", "matchShow",
				"[" + com.alibaba.fastjson.JSON.toJSONString(found) + "]"))[0];
		assertEquals("Book 2", shown.getOrgbook_contrastname());
		assertEquals("Payment", shown.getOthervouchertype());
		assertEquals("Ann", shown.getSelfprepare());
	}

	/** A line in state 0 (no other voucher joined) is found by its state, also within a range of the other side's dates. */
	@Test
	public void queryStateWithoutOtherVoucher() throws Throwable {
		// Code 0002 tells this occurrence apart from 0001, which recordConfirmAndQuery may already
		// have stored in the same database.
		String occur = (String) Host.call("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "insert", "[{code:'0002',occurdate:'2026-01-22',"
				+ "reconciler:'U1',pk_corp:'1001',pk_voucherself:'V1',pk_orgbook:'B1',isPubReconcile:true,isdetailrecon:true}]");
		Host.call("nc.bs.gl.reconcilecenter.ReconcileoccursubDMO", "insertArray", "[[{pk_reconcileoccur:'" + occur + "',stat:0,pk_othervoucher:'V2',"
				+ "pk_detailself:'D1',pk_detailother:'D4',pk_corp:'1001',pk_othercorp:'1002',pk_orgbook:'B1',pk_orgbook_other:'B2',isPubReconcile:true}]]");
		// reconcilestate 0 picks only the stat-0 line, and otherpreparedateStart 2026-01-01 lies
		// before V2's prepared date 2026-01-16, so the date bound keeps it in.
		ReconcileManageVO[] found = (ReconcileManageVO[]) Host.call("nc.bs.gl.reconcilecenter.PubReconcileQueryBO", "queryPubReconcile",
				"[{pk_orgbook_self:['B1'],pk_orgbook_other:['B2'],reconcilestate:0,querytype:'VOUCHER',otherpreparedateStart:'2026-01-01'}]");
		assertEquals(1, found.length);
		assertEquals("0002", found[0].getReconcileoccur().getCode());
	}
}
