/*
 * Calls the transfer BO and the ITransfer interface by name through the host to check templates
 * and their lines. The class shares one database, so each test uses its own book or template
 * number when it counts results. Covered cases: insert with lines; update driven by line status;
 * delete; copying a template to another book; filling in profit-and-loss lines; and reading
 * templates with no book given.
 */
package nc.bs.gl.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.gl.transfer.TransferDetailVO;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.gl.transfersort.TransfersortVO;

/** Transfer templates with their lines, called on the BO as the clients did and through ITransfer, through the host. */
public class TransferBOTest {

	private static final String BO = "nc.bs.gl.transfer.TransferBO";

	@BeforeAll
	public static void openDatabase() throws Exception {
		// The database lives for the whole class, opened once with the same H2 options as the
		// other tests.
		Host.open("jdbc:h2:mem:transfer;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		BaseDAO dao = new BaseDAO();
		// Books B1 and B2 belong to companies C1 and C2. Each company has a voucher type with code
		// '01', and both books have subjects 6601 and 4103, so a copy can match them by code.
		dao.executeUpdate("insert into bd_glorg (pk_glorg, pk_entityorg) values ('G1', 'C1'), ('G2', 'C2')");
		dao.executeUpdate("insert into bd_glorgbook (pk_glorgbook, glorgbookname, pk_glorg) values ('B1', 'Book1', 'G1'), ('B2', 'Book2', 'G2')");
		dao.executeUpdate("insert into bd_vouchertype (pk_vouchertype, pk_corp, vouchtypecode, vouchtypename) values ('VT1', 'C1', '01', 'Memo'), ('VT2', 'C2', '01', 'Memo')");
		dao.executeUpdate("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, endflag) values ('S6601', 'B1', '6601', 'Y'), ('S4103', 'B1', '4103', 'Y'),"
				+ " ('T6601', 'B2', '6601', 'Y'), ('T4103', 'B2', '4103', 'Y')");
	}

	/**
	 * queryAllBYTransferPKs takes an array of template keys and returns one detail array per key
	 * in a list. With a single key, element 0 holds that template's lines.
	 */
	private static TransferDetailVO[] lines(String pk) throws Throwable {
		ArrayList<?> byTransfer = (ArrayList<?>) Host.call("nc.bs.gl.transfer.TransferDetailBO", "queryAllBYTransferPKs", "[['" + pk + "']]");
		return (TransferDetailVO[]) byTransfer.get(0);
	}

	@Test
	public void insertUpdateLinesDelete() throws Throwable {
		// The head fields are shared by insert and update, so the update sends every head field
		// again. Book B5 is used only here, so the book query counts just this template.
		String head = "pk_glorgbook:'B5',transferno:'T01',pk_vouchertype:'VT1',billnum:1,transferType:'1',transfrequency:1,isgainlose:'Y'";
		// Insert takes the head and its lines and returns the new template key.
		String pk = (String) Host.call(BO, "insert", "[{" + head + ",note:'Close expenses'},["
				+ "{pk_accsubj:'S6601',pk_currtype:'CNY',orientation:'N',detailorder:1,amountFormula:'QM(6601,,)'},"
				+ "{pk_accsubj:'S4103',pk_currtype:'CNY',orientation:'Y',detailorder:2,amountFormula:'JG()'}]]");

		TransferVO[] templates = (TransferVO[]) Host.call("nc.itf.gl.transfer.ITransfer", "queryAllByPKOrgBook", "['B5']");
		assertEquals(1, templates.length);
		// The 'Y' flag comes back as a Boolean true.
		assertTrue(templates[0].getIsgainlose().booleanValue());
		TransferDetailVO[] lines = lines(pk);
		// The lines come back in the order of their detailorder values 1 and 2.
		assertEquals("S6601 S4103", lines[0].getPk_accsubj() + " " + lines[1].getPk_accsubj());

		// lines are added, changed or removed as their status says
		Host.call(BO, "update", "[{pk_transfer:'" + pk + "'," + head + ",note:'Changed'},["
				+ "{pk_transferDetail:'" + lines[0].getPk_transferDetail() + "',pk_transfer:'" + pk + "',pk_accsubj:'S6602',pk_currtype:'CNY',orientation:'N',detailorder:1,status:1},"
				+ "{pk_transferDetail:'" + lines[1].getPk_transferDetail() + "',status:3},"
				+ "{pk_accsubj:'S4104',pk_currtype:'CNY',orientation:'Y',detailorder:3,amountFormula:'JG()',status:2}]]");
		assertEquals("Changed", ((TransferVO) Host.call(BO, "findByPrimaryKey", "['" + pk + "']")).getNote());
		lines = lines(pk);
		assertEquals(2, lines.length);
		// The two lines left are ordered 1 then 3.
		assertEquals("S6602 S4104", lines[0].getPk_accsubj() + " " + lines[1].getPk_accsubj());

		// Delete needs only the key, and it also removes the template's lines.
		Host.call(BO, "delete", "[{pk_transfer:'" + pk + "'}]");
		assertEquals(0, lines(pk).length);
		assertEquals(0, ((TransferVO[]) Host.call("nc.itf.gl.transfer.ITransfer", "queryAllByPKOrgBook", "['B5']")).length);
	}

	/** A template is copied to another book with that book's voucher type, sort of the same code and subjects of the same codes. */
	@Test
	public void insertToOtherCorpsMapsByCode() throws Throwable {
		// Both books get a sort with code '05'. Only B2's key is kept from the insert, so B1's
		// sort is looked up again as the only sort of B1.
		Host.call("nc.bs.gl.transfersort.TransfersortBO", "insert", "[{transcode:'05',transname:'Costs',pk_glorgbook:'B1'}]");
		String sort2 = (String) Host.call("nc.bs.gl.transfersort.TransfersortBO", "insert", "[{transcode:'05',transname:'Costs',pk_glorgbook:'B2'}]");
		String sort1 = ((TransfersortVO[]) Host.call("nc.bs.gl.transfersort.TransfersortBO", "queryAllByOrgBook", "['B1']"))[0].getPk_transsort();
		String pk = (String) Host.call(BO, "insert", "[{pk_glorgbook:'B1',transferno:'T05',pk_vouchertype:'VT1',pk_transsort:'" + sort1 + "',transferType:'1',transfrequency:1},["
				+ "{pk_accsubj:'S6601',pk_currtype:'CNY',orientation:'N',detailorder:1,amountFormula:'QM(6601,,)'},"
				+ "{pk_accsubj:'S4103',pk_currtype:'CNY',orientation:'Y',detailorder:2,amountFormula:'JG()'}]]");
		TransferVO source = (TransferVO) Host.call(BO, "findByPrimaryKey", "['" + pk + "']");

		// The source is sent as its JSON form, followed by the list of target books.
		Host.call(BO, "insertToOtherCorps", "[[" + JSON.toJSONString(source) + "],['B2']]");
		TransferVO[] copied = (TransferVO[]) Host.call("nc.itf.gl.transfer.ITransfer", "queryAllByPKOrgBook", "['B2']");
		assertEquals(1, copied.length);
		// The copy's company is C2 (through G2), so VT1 becomes C2's type of code '01', VT2. Sort
		// '05' becomes sort2, and subjects 6601 and 4103 become T6601 and T4103.
		assertEquals("VT2", copied[0].getPk_vouchertype());
		assertEquals(sort2, copied[0].getPk_transsort());
		TransferDetailVO[] lines = lines(copied[0].getPk_transfer());
		assertEquals("T6601 T4103", lines[0].getPk_accsubj() + " " + lines[1].getPk_accsubj());
	}

	/** A profit-and-loss template gets the book's missing profit-and-loss subjects after its last such line. */
	@Test
	public void checkAndFillGainLoseAccsubjAddsMissingSubjects() throws Throwable {
		BaseDAO dao = new BaseDAO();
		// Book B3 gets subject scheme SS3 of group 3, so the subject types SY3 and QY3 of group 3
		// apply to it.
		dao.executeUpdate("insert into bd_glbook (pk_glbook, pk_subjscheme) values ('GB3', 'SS3')");
		dao.executeUpdate("insert into bd_subjscheme (pk_subjscheme, group_index) values ('SS3', 3)");
		dao.executeUpdate("insert into bd_glorgbook (pk_glorgbook, pk_glorg, pk_glbook) values ('B3', 'G1', 'GB3')");
		dao.executeUpdate("insert into bd_subjtype (pk_subjtype, group_index, typeproperty) values ('SY3', 3, 'SY'), ('QY3', 3, 'QY')");
		// R6001 and R6601 have type SY and R4103 has type QY. The template below lists only R6001
		// of the SY subjects, so R6601 is the one missing.
		dao.executeUpdate("insert into bd_accsubj (pk_accsubj, pk_subjtype, pk_glorgbook, subjcode, endflag, balanorient) values"
				+ " ('R6001', 'SY3', 'B3', '6001', 'Y', 1), ('R6601', 'SY3', 'B3', '6601', 'Y', 0), ('R4103', 'QY3', 'B3', '4103', 'Y', 1)");
		String pk = (String) Host.call(BO, "insert", "[{pk_glorgbook:'B3',transferno:'T09',pk_vouchertype:'VT1',transferType:'1',transfrequency:1,isgainlose:'Y'},["
				+ "{pk_accsubj:'R6001',pk_currtype:'CNY',orientation:'N',detailorder:1,amountFormula:'QM(6001,,)'},"
				+ "{pk_accsubj:'R4103',pk_currtype:'CNY',orientation:'Y',detailorder:2,amountFormula:'JG()'}]]");

		// Only the head with its key, book and flag is sent, and the returned VO carries the
		// filled lines.
		TransferVO[] filled = (TransferVO[]) Host.call(BO, "checkAndFillGainLoseAccsubj", "[[{pk_transfer:'" + pk + "',pk_glorgbook:'B3',isgainlose:'Y'}]]");
		TransferDetailVO[] lines = filled[0].getDetailVOs();
		assertEquals("R6001 R6601 R4103", lines[0].getPk_accsubj() + " " + lines[1].getPk_accsubj() + " " + lines[2].getPk_accsubj());
		// R6601 is placed after R6001 with detailorder 2, and R4103 moves from 2 to 3. The added
		// line's orientation is 'Y' for a subject whose balanorient is 0.
		assertEquals("2 Y 3", lines[1].getDetailorder() + " " + lines[1].getOrientation() + " " + lines[2].getDetailorder());
	}

	/** Without a book every template is read, each column into its own field. */
	@Test
	public void queryWithoutBookReadsEveryTemplate() throws Throwable {
		// A template with no lines, in book B6, with transfrequency 2.
		Host.call(BO, "insert", "[{pk_glorgbook:'B6',transferno:'T06',pk_vouchertype:'VT1',pk_transsort:'S6',transferType:'1',transfrequency:2},[]]");
		// All three queries get a null book. They also return other tests' templates, so the loop
		// looks for number T06. If it is missing, found stays null and the assertion fails with
		// the method named.
		for (String method : new String[] { "queryAll", "queryAllByPKOrgBook", "queryAllNOHistory" }) {
			String found = null;
			for (TransferVO t : (TransferVO[]) Host.call(BO, method, "[null]"))
				if ("T06".equals(t.getTransferno()))
					found = method + " " + t.getPk_vouchertype() + " " + t.getTransferType();
			// The voucher type and the transfer type must land in their own fields.
			assertEquals(method + " VT1 1", found);
		}
	}
}
