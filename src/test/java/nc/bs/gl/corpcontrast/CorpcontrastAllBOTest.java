package nc.bs.gl.corpcontrast;

import static nc.bs.gl.corpcontrast.CorpTestData.CONTRAST_BO;
import static nc.bs.gl.corpcontrast.CorpTestData.RELATION;
import static nc.bs.gl.corpcontrast.CorpTestData.RELATION_BO;
import static nc.bs.gl.corpcontrast.CorpTestData.ref;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.bs.gl.voucher.DealclassDMO;
import nc.itf.gl.pub.GLKeyLock;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.balancecontrast.BalanceContrastVO;
import nc.vo.gl.corpcontrast.CorpContrastReturnVO;
import nc.vo.gl.corpcontrast.CorpcontrastAllVO;
import nc.vo.gl.corpcontrast.CorpcontrastVO;
import nc.vo.gl.reconcileufo.ContrastUFOVO;
import nc.vo.gl.voucher.DealclassVO;

/** Contrast of the two companies' voucher lines through CorpcontrastAllBO as the host runs it. */
public class CorpcontrastAllBOTest {

	static String relation() throws Throwable {
		return (String) Host.call(RELATION_BO, "insert", "[" + RELATION + "]");
	}

	static String auto(String pk) {
		return "[{pk_corprelations:[" + ref(pk) + "],differDays:5,bSameCurrency:true,pk_corp:'C1',pk_orgbook:'B1',isExplanatin:'N',"
				+ "beginPrepareDate:'2026-01-01',endPrepareDate:'2026-01-31',differMoney:'0.01',bDirectionReverse:true,contrastDate:'2026-01-31',pk_psndoc:'U1'}]";
	}

	static CorpcontrastAllVO[] records(String pk) throws Throwable {
		return (CorpcontrastAllVO[]) Host.call(CONTRAST_BO, "queryByCondition", "[\"pk_relation = '" + pk + "'\"]");
	}

	static String record(String pk, String date, String self, String contrast) {
		return "{parent:{pk_corp:'C1',year:'2026',period:'01',pk_relation:'" + pk + "',pk_corp_self:'C1',pk_corp_contrast:'C2',pk_orgbook:'B1',"
				+ "pk_orgbook_self:'B1',pk_orgbook_contrast:'B2',btotalcontrast:'N',contrastdate:'" + date + "',debitvalue_self:100,creditvalue_self:0,"
				+ "debitvalue_contrast:0,creditvalue_contrast:100,coperatorid:'U1'},child_self:[{pk_voucherdetail:'" + self + "',bself:'Y'}],"
				+ "child_contrast:[{pk_voucherdetail:'" + contrast + "',bself:'N'}]}";
	}

	/** The debit of D1 and the credit of D2 (reverse directions, one day apart) make one record; run again, nothing is left to pair. */
	@Test
	public void autoContrast() throws Throwable {
		CorpTestData.open("autocontrast", CONTRAST_BO);
		String pk = relation();
		assertArrayEquals(new Integer[] { 1, 0 }, (Integer[]) Host.call(CONTRAST_BO, "autoContrast", auto(pk)));
		CorpcontrastAllVO[] all = records(pk);
		assertEquals(1, all.length);
		assertEquals("D1", all[0].getChild_self()[0].getPk_voucherdetail());
		assertEquals("D2", all[0].getChild_contrast()[0].getPk_voucherdetail());
		assertEquals("C2", all[0].getParent().getPk_corp_contrast());
		assertArrayEquals(new Integer[] { 0, 0 }, (Integer[]) Host.call(CONTRAST_BO, "autoContrast", auto(pk)));
	}

	/** A line and its offset line (the other company's) are recorded together with the line's date and book. */
	@Test
	public void offerDetailContrast() throws Throwable {
		CorpTestData.open("offercontrast", CONTRAST_BO);
		String pk = relation();
		Host.call(CONTRAST_BO, "offerDetailContrast", "[{pk_detail:'D1',pk_offerdetail:'D2',pk_glorgbook:'B1',year:'2026',period:'01',"
				+ "prepareddate:'2026-01-10',debitamount:100,creditamount:0},'" + pk + "','U1']");
		CorpcontrastAllVO[] all = records(pk);
		assertEquals(1, all.length);
		assertEquals("D2", all[0].getChild_contrast()[0].getPk_voucherdetail());
		assertEquals("2026-01-10", all[0].getParent().getContrastdate().toString());
		assertEquals("100.00000000", all[0].getParent().getCreditvalue_contrast().toString());
	}

	/** A voucher that another call holds locked stops the contrast, and nothing is recorded. */
	@Test
	public void autoContrastWaitsForNoLockedVoucher() throws Throwable {
		CorpTestData.open("autocontrastlock", CONTRAST_BO);
		String pk = relation();
		ConnectionFactory.beginCall();
		try {
			assertTrue(GLKeyLock.lockKey("V2", null, "gl_voucher"));
			Future<?> other = Executors.newSingleThreadExecutor().submit(() -> {
				try {
					return Host.call(CONTRAST_BO, "autoContrast", auto(pk));
				} catch (Throwable e) {
					throw new Exception(e);
				}
			});
			assertThrows(Exception.class, () -> other.get());
		} finally {
			ConnectionFactory.endCall(false);
		}
		assertEquals(0, records(pk).length);
	}

	/** A record kept by hand is found, replaced by one on other lines (not on lines already recorded) and deleted. */
	@Test
	public void manualRecords() throws Throwable {
		CorpTestData.open("manualcontrast", CONTRAST_BO);
		String pk = relation();
		String key = (String) Host.call(CONTRAST_BO, "insert", "[" + record(pk, "2026-01-20", "D1", "D2") + "]");
		assertEquals("D2", ((CorpcontrastAllVO) Host.call(CONTRAST_BO, "findByPrimaryKey", "['" + key + "']")).getChild_contrast()[0].getPk_voucherdetail());
		assertTrue((Boolean) Host.call(CONTRAST_BO, "hasContrasted", "[['D1']]"));

		assertThrows(Exception.class, () -> Host.call(CONTRAST_BO, "update", "[['" + key + "'],[" + record(pk, "2026-01-25", "D1", "D2") + "]]"));
		new BaseDAO().executeUpdate("insert into gl_detail (pk_detail, pk_voucher, pk_glorgbook, pk_accsubj, dr) values ('D3', 'V1', 'B1', 'S1', 0), ('D4', 'V2', 'B2', 'S2', 0)");
		String[] keys = (String[]) Host.call(CONTRAST_BO, "update", "[['" + key + "'],[" + record(pk, "2026-01-25", "D3", "D4") + "]]");
		CorpcontrastAllVO[] all = records(pk);
		assertEquals(1, all.length);
		assertEquals(keys[0], all[0].getParent().getPk_corpcontrast());
		assertEquals("2026-01-25", all[0].getParent().getContrastdate().toString());

		Host.call(CONTRAST_BO, "delete", "[{parent:{pk_corpcontrast:'" + keys[0] + "'}}]");
		assertEquals(0, records(pk).length);
		assertFalse((Boolean) Host.call(CONTRAST_BO, "hasContrasted", "[['D3']]"));
	}

	/** The inquiry lists each side's lines of the relation; once recorded, a line leaves the unrecorded range and shows in the recorded one. */
	@Test
	public void queryDetails() throws Throwable {
		CorpTestData.open("corpinquiry", CONTRAST_BO, "nc.impl.gl.pub.CommAccBookPubImpl");
		String pk = relation();
		String condition = "[{pk_relation:" + ref(pk) + ",beginDate:'2026-01-01',endDate:'2026-01-31',queryDateType:1,queryResultType:1,queryrange:";
		CorpContrastReturnVO[] sides = (CorpContrastReturnVO[]) Host.call(CONTRAST_BO, "queryAllDetail", condition + "1}]");
		assertEquals("D1", sides[0].getDetailVO()[0].getPk_detail());
		assertEquals("D2", sides[1].getDetailVO()[0].getPk_detail());

		Host.call(CONTRAST_BO, "autoContrast", auto(pk));
		assertEquals(0, ((CorpContrastReturnVO) Host.call("nc.itf.gl.corpcontrast.ICorpContrastAll", "queryDetail", condition + "1},true]")).getDetailVO().length);
		CorpContrastReturnVO recorded = (CorpContrastReturnVO) Host.call(CONTRAST_BO, "queryDetail", condition + "2},false]");
		assertEquals("D2", recorded.getDetailVO()[0].getPk_detail());
		assertEquals(pk, ((CorpcontrastVO) recorded.getHashData().get("D2")).getPk_relation());
	}

	/** The balance-contrast report sets B1's debits against B2's credits in the period: they agree. */
	@Test
	public void balanceContrast() throws Throwable {
		CorpTestData.open("balancecontrast", CONTRAST_BO, "nc.impl.gl.pub.CommAccBookPubImpl");
		String pk = relation();
		BalanceContrastVO[] rows = (BalanceContrastVO[]) Host.call(CONTRAST_BO, "queryByBalanceQueryVO", "[{pk_corprelation:[" + ref(pk)
				+ "],pk_curtypes:['CNY'],pk_curtype:'CNY',startdate:'2026-01-01',enddate:'2026-01-31',year:'2026',querytype:0}]");
		assertEquals(1, rows.length);
		assertEquals("100.00000000", rows[0].getSelfdebitl().toString());
		assertEquals("100.00000000", rows[0].getOthercreditl().toString());
		assertTrue(rows[0].getBbresult().booleanValue());
		assertTrue(rows[0].getSelfdebitdetailsinfo().containsKey("D1"));
	}

	/** The report function sums the recorded lines of a side: B1's debits in local currency (the caller's currency name for it). */
	@Test
	public void contrastFunction() throws Throwable {
		CorpTestData.open("contrastfunc", CONTRAST_BO, "nc.impl.gl.pub.CommAccBookPubImpl");
		String pk = relation();
		String vo = "[{isself:'Y',pk_orgbook_self:'B1',pk_orgbook_contrast:'B2',pk_cuurtype:'CNY',retcurrtypename:'UC000-0002592',accsubjcode:'1122',"
				+ "startdate:'2026-01-01',enddate:'2026-01-31',direction:'DEBIT'}]";
		assertEquals("0", ((ContrastUFOVO) Host.call(CONTRAST_BO, "getContrastFunc", vo)).getFuncresult().toString());
		Host.call(CONTRAST_BO, "autoContrast", auto(pk));
		assertEquals("100.00000000", ((ContrastUFOVO) Host.call(CONTRAST_BO, "getContrastFunc", vo)).getFuncresult().toString());
	}

	/** Undo by contrast date removes the records from that date on; the balance-contrast undo only those of the book asked for; a zero tolerance then pairs the equal amounts again. */
	@Test
	public void unContrast() throws Throwable {
		CorpTestData.open("uncontrast", CONTRAST_BO);
		String pk = relation();
		Host.call(CONTRAST_BO, "autoContrast", auto(pk));
		String condition = "[{pk_relations:[" + ref(pk) + "],pk_corp:'C1',compareDateType:1,uncontrastDate:'";
		assertEquals(0, Host.call(CONTRAST_BO, "unContrast", condition + "2026-02-01'}]"));
		assertEquals(1, Host.call(CONTRAST_BO, "unContrast", condition + "2026-01-01'}]"));
		assertEquals(0, records(pk).length);

		Host.call(CONTRAST_BO, "autoContrast", auto(pk));
		String balance = "[{pk_corprelations:[" + ref(pk) + "],pk_corp:'C1',uncontrast:0,contrastdate:'2026-01-01',pk_orgbook:'";
		assertEquals(0, Host.call(CONTRAST_BO, "unBalanceContrast", balance + "B2'}]"));
		assertEquals(1, Host.call(CONTRAST_BO, "unBalanceContrast", balance + "B1'}]"));
		assertEquals(0, records(pk).length);
		assertArrayEquals(new Integer[] { 1, 0 }, (Integer[]) Host.call(CONTRAST_BO, "autoContrast", auto(pk).replace("'0.01'", "'0'")));
	}

	/** A public scheme on the receivable subject keeps the period open until B1's line is recorded. */
	@Test
	public void unContrastedPublicRelation() throws Throwable {
		CorpTestData.open("pubrelation", CONTRAST_BO);
		String pk = (String) Host.call(RELATION_BO, "insert", "[" + RELATION.replace("pubflag:'N'", "pubflag:'Y'") + "]");
		String service = "nc.itf.gl.corpcontrast.ICorpContrastAll";
		assertTrue((Boolean) Host.call(service, "hasUnContrastPubCorpRelation", "['B1','2026','01']"));
		assertFalse((Boolean) Host.call(service, "hasUnContrastPubCorpRelation", "['B1','2026','02']"));
		Host.call(CONTRAST_BO, "insert", "[" + record(pk, "2026-01-20", "D1", "D2") + "]");
		assertFalse((Boolean) Host.call(service, "hasUnContrastPubCorpRelation", "['B1','2026','01']"));
	}

	/** The voucher abandon and delete flows load ContrastCheckBO from gl_dealclass; the data move finds nothing of its own to move. */
	@Test
	public void hooks() throws Throwable {
		CorpTestData.open("corphooks", CONTRAST_BO);
		for (String group : new String[] { "abandon", "delete" }) {
			DealclassVO[] rows = new DealclassDMO().queryByModulgroup(group);
			boolean found = false;
			for (DealclassVO row : rows)
				found |= ContrastCheckBO.class.getName().equals(row.getClassname());
			assertTrue(found, group);
		}
		assertNull(Host.call(CONTRAST_BO, "getBusiTables", "[]"));
		assertNull(Host.call(CONTRAST_BO, "beforeMove", "[[],['DUMY0001000100011004'],['B1'],false]"));
	}
}
