/*
 * Runs the exchange-rate transfer service through the host against one shared in-memory database.
 * One test makes a definition and reads, updates and deletes it. Another copies a definition to
 * other books and checks how subjects map there. A third prepares a run through
 * TransrateServiceBO. The base rows are loaded once before all tests, and each test builds its
 * definition from the DEFINITION text, using string replacement where it needs extra fields.
 */
package nc.impl.gl.transrate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.gl.transrate.TransrateVO;

/** Exchange-rate transfer definitions through the registered ITransrate, as the host runs them. */
public class TransrateImplTest {

	private static final String SERVICE = "nc.itf.gl.transrate.ITransrate";

	/**
	 * Header in book B1 with voucher type VT1 and gain/loss subject S6061, and one USD line on
	 * subject S1002 (code 1002) that is marked for transfer.
	 */
	private static final String DEFINITION = "{parentVO:{pk_vouchertype:'VT1',voucherTypeName:'Memo',billnum:1,pk_glorgbook:'B1',"
			+ "pk_operator:'U1',transferno:'R01',pk_accsubjPL:'S6061',currproperty:0},"
			+ "childrenVO:[{pk_accsubj:'S1002',accCode:'1002',pk_currtype:'USD',orientation:'Y',detailorder:1,isTransfer:'Y'}]}";

	/**
	 * Org book B2 belongs to org G2 of entity C2, and voucher type VT2 belongs to C2. Of the C1
	 * types, VT1 is open and VT9 has sealflag Y. In B2, subject 1002 is not a leaf and has leaves
	 * 100201 and 100202. Book B3 has no rows at all.
	 */
	@BeforeAll
	public static void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:transrate;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		BaseDAO dao = new BaseDAO();
		dao.executeUpdate("insert into bd_glorg (pk_glorg, pk_entityorg) values ('G2', 'C2')");
		dao.executeUpdate("insert into bd_glorgbook (pk_glorgbook, pk_glorg) values ('B2', 'G2')");
		dao.executeUpdate("insert into bd_vouchertype (pk_vouchertype, pk_corp, vouchtypecode, vouchtypename) values ('VT2', 'C2', '01', 'Memo')");
		dao.executeUpdate("insert into bd_vouchertype (pk_vouchertype, pk_corp, vouchtypecode, vouchtypename, sealflag) values ('VT1', 'C1', '01', 'Memo', null), ('VT9', 'C1', '09', 'Old', 'Y')");
		dao.executeUpdate("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, dispname, endflag) values ('S6061', 'B1', '6061', 'Exchange gains', 'Y'),"
				+ " ('T6061', 'B2', '6061', null, 'Y'), ('T1002', 'B2', '1002', null, 'N'), ('T100201', 'B2', '100201', null, 'Y'), ('T100202', 'B2', '100202', null, 'Y')");
	}

	@Test
	public void insertQueryUpdateDelete() throws Throwable {
		// Adds assist item A1 to the header and A2 to the line, so the test can check later that
		// the update keeps them.
		String pk = (String) Host.call(SERVICE, "insertTransrate", "[" + DEFINITION.replace("currproperty:0", "currproperty:0,asspl:'A1'").replace("isTransfer:'Y'", "isTransfer:'Y',ass:'A2'") + "]");
		TransrateVO vo = (TransrateVO) Host.call(SERVICE, "findByPrimaryKeyOfTransrate", "['" + pk + "']");
		assertEquals("R01", vo.getParentVO().getTransferno());
		assertEquals("S1002", vo.getChildrenVO()[0].getPk_accsubj());

		vo.getParentVO().setNote("changed");
		// Status 1 marks the line as a changed one, which the later assertion on A2 relies on.
		vo.getChildrenVO()[0].setStatus(1);
		Host.call(SERVICE, "updateTransrate", "[" + JSON.toJSONString(vo) + "]");
		TransrateVO[] all = (TransrateVO[]) Host.call(SERVICE, "queryAllTransrateByPKOrgBook", "['B1']");
		assertEquals(1, all.length);
		assertEquals("changed", all[0].getParentVO().getNote());
		// the auxiliary items of the header and of a changed line stay
		assertEquals("A1 A2", all[0].getParentVO().getAsspl() + " " + all[0].getChildrenVO()[0].getAss());

		Host.call(SERVICE, "deleteTransrate", "[" + JSON.toJSONString(vo) + "]");
		// After the delete, the lookup returns a VO with a null header rather than null itself.
		assertNull(((TransrateVO) Host.call(SERVICE, "findByPrimaryKeyOfTransrate", "['" + pk + "']")).getParentVO());
	}

	/** The header subject maps to the same code in the other book; a line subject to each subject below it. */
	@Test
	public void copyToAnotherBookMapsSubjects() throws Throwable {
		// The second and third arrays give the target books and their display names; a null hint
		// means the copy succeeded.
		String hint = (String) Host.call(SERVICE, "copyToAnotherBook", "[[" + DEFINITION + "],['B2'],['Book2']]");
		assertNull(hint);
		TransrateVO[] copied = (TransrateVO[]) Host.call(SERVICE, "queryAllTransrateByPKOrgBook", "['B2']");
		assertEquals(1, copied.length);
		// Header subject S6061 (code 6061) maps to T6061, the subject with the same code in B2.
		assertEquals("T6061", copied[0].getParentVO().getPk_accsubjPL());
		// Subject 1002 in B2 is not a leaf, so the one line becomes two, one per leaf, in code
		// order.
		assertEquals(2, copied[0].getChildrenVO().length);
		assertEquals("T100201", copied[0].getChildrenVO()[0].getPk_accsubj());
		assertEquals("T100202", copied[0].getChildrenVO()[1].getPk_accsubj());

		// a book without voucher types is refused with a hint, and nothing is written there
		hint = (String) Host.call(SERVICE, "copyToAnotherBook", "[[" + DEFINITION + "],['B3'],['Book3']]");
		// The hint starts with the name passed for the book, and for B3 the query then returns
		// null rather than an empty array.
		assertTrue(hint.startsWith("Book3"));
		assertNull(Host.call(SERVICE, "queryAllTransrateByPKOrgBook", "['B3']"));
	}

	/** Preparing a run keeps the lines marked for transfer, names the header subjects, and refuses a sealed voucher type. */
	@Test
	public void preDealKeepsTransferLines() throws Throwable {
		String run = "{parentVO:{pk_vouchertype:'VT1',pk_glorgbook:'B1',transferno:'R02',pk_accsubjPL:'S6061'},childrenVO:["
				+ "{pk_accsubj:'S1002',pk_currtype:'USD',detailorder:1,isTransfer:'Y'},{pk_accsubj:'S1003',pk_currtype:'EUR',detailorder:2,isTransfer:'N'}]}";
		// The second argument gives the year and period of the run.
		TransrateVO prepared = (TransrateVO) Host.call("nc.bs.gl.transrate.TransrateServiceBO", "preDeal", "[" + run + ",{year:'2026',period:'03'}]");
		assertEquals(1, prepared.getChildrenVO().length);
		assertEquals("USD", prepared.getChildrenVO()[0].getPk_currtype());
		// The header subject name is filled from the display name of S6061.
		assertEquals("Exchange gains", prepared.getParentVO().getAccsubjPLName());

		// Voucher type VT9 is sealed, and the error names it by its name "Old".
		Exception sealed = assertThrows(Exception.class, () -> Host.call("nc.bs.gl.transrate.TransrateServiceBO", "preDeal", "[" + run.replace("VT1", "VT9") + ",{year:'2026',period:'03'}]"));
		assertTrue(sealed.getMessage().contains("Old"));
	}
}
