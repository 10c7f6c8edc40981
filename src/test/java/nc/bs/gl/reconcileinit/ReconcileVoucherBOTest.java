/*
 * Creates reconciliation business R01 for book B1 once, then stores and reads pairs of voucher
 * templates through ReconcileVoucherBO, all on one database shared by the class. pair builds one
 * pair as JSON text: a parent naming self book B1 and another book, and one template line for each
 * side. Each test uses its own other book (B2, B4 or B3) and its own serial numbers. That keeps
 * the pairs of one test clear of the duplicate checks in another.
 */
package nc.bs.gl.reconcileinit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.gl.pubvoucher.UserDataVO;
import nc.vo.gl.reconcileinit.ReconcileVO;
import nc.vo.gl.reconcileinit.ReconcileVoucherVO;
import nc.vo.gl.reconcileinit.ReconcilecfVO;
import nc.vo.ml.NCLangRes4VoTransl;

/** Sets up a reconciliation business with a book pair and the voucher templates of both sides, as the host runs it. */
public class ReconcileVoucherBOTest {

	static final String BO = "nc.bs.gl.reconcileinit.ReconcileVoucherBO";

	/**
	 * Key of business R01, set once in openDatabase and written into every pair as its
	 * pk_reconcile.
	 */
	static String pk_reconcile;

	/**
	 * serial becomes serialnumber, and otherbook becomes the other book both in the parent and in
	 * the other side's template line; the self line has direct Y and the other line direct N, each
	 * for 100.
	 */
	static String pair(int serial, String otherbook) {
		return "{parentvo:{pk_reconcile:'" + pk_reconcile + "',serialnumber:" + serial + ",pk_selfcorp:'1001',pk_othercorp:'1002',"
				+ "pk_selfglorgbook:'B1',pk_otherglorgbook:'" + otherbook + "',issubjdetailrecon:'Y',isneedconfirm:'Y'},"
				+ "selfvouchervo:{isself:'Y',pk_vouchertype:'VT1',explanation:'sale',modeldetailvo:[{pk_accsubj:'S1122',pk_currtype:'CNY',"
				+ "pk_glorgbook:'B1',pk_corp:'1001',detailindex:1,direct:'Y',explanation:'receivable',amount:'100',localamount:'100'}]},"
				+ "otherVouchervo:{isself:'N',pk_vouchertype:'VT2',explanation:'purchase',modeldetailvo:[{pk_accsubj:'S2202',"
				+ "pk_currtype:'CNY',pk_glorgbook:'" + otherbook + "',pk_corp:'1002',detailindex:1,direct:'N',explanation:'payable',"
				+ "amount:'100',localamount:'100'}]}}";
	}

	@BeforeAll
	public static void openDatabase() throws Throwable {
		Host.open("jdbc:h2:mem:reconcileinit;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// Only the other books B2, B3 and B4 get rows in bd_glorgbook, one for each other side the
		// tests use.
		new BaseDAO().executeUpdate("insert into bd_glorgbook(pk_glorgbook, glorgbookcode, glorgbookname) values('B2', '02', 'Book 2')");
		new BaseDAO().executeUpdate("insert into bd_glorgbook(pk_glorgbook, glorgbookcode, glorgbookname) values('B3', '03', 'Book 3')");
		new BaseDAO().executeUpdate("insert into bd_glorgbook(pk_glorgbook, glorgbookcode, glorgbookname) values('B4', '04', 'Book 4')");
		pk_reconcile = (String) Host.call("nc.bs.gl.reconcileinit.ReconcileDMO", "insert",
				"[{code:'R01',name:'Inner sales',pk_corp:'1001',pk_glorgbook:'B1'}]");
	}

	@Test
	public void saveReadAndDeleteTemplates() throws Throwable {
		// getRelatedBusiness finds R01 through its book B1.
		assertEquals("R01", ((ReconcileVO[]) Host.call("nc.bs.gl.reconcileinit.ReconcileDMO", "getRelatedBusiness", "['B1']"))[0].getCode());
		Host.call(BO, "saveBatch", "[[" + pair(1, "B2") + "]]");

		// getReconcileVoucherVOs takes an array of business keys and the self book, and rebuilds
		// each stored pair with its parent and the templates of both sides.
		ReconcileVoucherVO[] read = (ReconcileVoucherVO[]) Host.call(BO, "getReconcileVoucherVOs", "[['" + pk_reconcile + "'],'B1']");
		assertEquals(1, read.length);
		assertEquals("B2", read[0].getParentvo().getPk_otherglorgbook());
		assertEquals("S1122", read[0].getSelfvouchervo().getModeldetailvo()[0].getPk_accsubj());
		assertEquals("payable", read[0].getOtherVouchervo().getModeldetailvo()[0].getExplanation());
		// Amounts sent as the text 100 come back as decimals of scale 8.
		assertEquals("100.00000000", read[0].getOtherVouchervo().getModeldetailvo()[0].getLocalamount().toString());

		// delete takes the whole pair as read, sent back as fastjson text; the same lookup then
		// answers null rather than an empty array.
		Host.call(BO, "delete", "[" + com.alibaba.fastjson.JSON.toJSONString(read[0]) + "]");
		assertNull(Host.call(BO, "getReconcileVoucherVOs", "[['" + pk_reconcile + "'],'B1']"));
	}

	/** Cash-flow lines a template line carries as user data are stored with it and handed back the same way. */
	@Test
	public void cashFlowOfTemplateLine() throws Throwable {
		// the user data's classes named as the client's serialization kept them (an Object holding ReconcilecfVO[])
		String type = NCLangRes4VoTransl.getNCLangRes().getStrByID("200235", "UPP200235-000013");
		// The replace splices otheruserdata into the self line alone, just before otherVouchervo:
		// one UserDataVO whose userdata is a ReconcilecfVO array with cash flow CF01 of 100, and
		// each @type names the class fastjson should build.
		Host.call(BO, "save", "[" + pair(7, "B4").replace("localamount:'100'}]},otherVouchervo", "localamount:'100',otheruserdata:[{'@type':"
				+ "'nc.vo.gl.pubvoucher.UserDataVO',datatype:'" + type + "',userdata:[{'@type':'nc.vo.gl.reconcileinit.ReconcilecfVO',pk_cashflow:'CF01',"
				+ "money:'100'}]}]}]},otherVouchervo") + "]");

		// getReconcileVoucherVOsByCodeAndCorp finds the pair by business code R01, self book B1
		// and other book B4.
		ReconcileVoucherVO[] read = (ReconcileVoucherVO[]) Host.call(BO, "getReconcileVoucherVOsByCodeAndCorp", "['R01','B1','B4']");
		ReconcilecfVO[] cfs = (ReconcilecfVO[]) ((UserDataVO) read[0].getSelfvouchervo().getModeldetailvo()[0].getOtheruserdata().get(0)).getUserdata();
		assertEquals("CF01", cfs[0].getPk_cashflow());
		// The cash-flow entry was sent without pk_glorgbook, yet it reads back as B1, the book of
		// the self line that carries it.
		assertEquals("B1", cfs[0].getPk_glorgbook());
		// The other side's line sent no user data and reads back null.
		assertNull(read[0].getOtherVouchervo().getModeldetailvo()[0].getOtheruserdata());
	}

	/** A second pair of the same books, or a serial number in use, is refused before anything is written. */
	@Test
	public void repeatedPairOrNumberIsRefused() throws Throwable {
		// With pair 5 for B3 stored, pair 6 repeats the book pair B1 and B3, and pair 5 for B2
		// repeats the serial number; both batches must throw, and the single stored sub row for B3
		// shows neither wrote anything.
		Host.call(BO, "saveBatch", "[[" + pair(5, "B3") + "]]");
		assertThrows(Exception.class, () -> Host.call(BO, "saveBatch", "[[" + pair(6, "B3") + "]]"));
		assertThrows(Exception.class, () -> Host.call(BO, "saveBatch", "[[" + pair(5, "B2") + "]]"));
		assertEquals(1, new BaseDAO().retrieveByClause(nc.vo.gl.reconcileinit.ReconcilesubVO.class, "pk_otherglorgbook = 'B3'").size());
	}
}
