package nc.bs.gl.commonvoucher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.gl.commonvoucher.CommnvClassVO;
import nc.vo.gl.commonvoucher.CommonvoucherVO;

/** Saves a common voucher with its lines, reads it back, refuses a second one with the same code in the book, and deletes it, as the host runs it. */
public class CommonvoucherBOTest {

	private static final String BO = "nc.bs.gl.commonvoucher.CommonvoucherBO";
	private static final String VOUCHER = "{commoncode:'01',commonsummary:'rent',pk_glorgbook:'B1',pk_corp:'C1',pk_vouchertype:'T1',"
			+ "commonDetails:[{explanation:'rent',pk_accsubj:'S6602',debitamount:'100'},{explanation:'rent',pk_accsubj:'S1001',creditamount:'100',cashFlow:[{pk_cashflow:'CF1',money:'100'}]}]}";

	@BeforeEach
	public void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:commonvoucher;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void saveFindRefuseDelete() throws Throwable {
		String key = (String) Host.call(BO, "insert", "[" + VOUCHER + "]");
		CommonvoucherVO vo = (CommonvoucherVO) Host.call(BO, "findByPrimaryKey", "['" + key + "']");
		assertEquals("rent", vo.getCommonsummary());
		assertEquals(2, vo.getCommonDetail().length);

		assertThrows(Exception.class, () -> Host.call(BO, "insert", "[" + VOUCHER + "]"));

		Host.call(BO, "delete", "[{pk_commonvoucher:'" + key + "'}]");
		assertNull(Host.call(BO, "findByPrimaryKey", "['" + key + "']"));
	}

	/** A class is saved once per book, property and name; the voucher saved under it is listed with it, its cash-flow case on its line, and so is one saved in a batch; deleting the class takes the case too. */
	@Test
	public void classesWithTheirVouchers() throws Throwable {
		new BaseDAO().executeUpdate("merge into bd_cashflow (pk_cashflow, cfitemcode) key (pk_cashflow) values ('CF1', '1101')");
		CommnvClassVO cls = (CommnvClassVO) Host.call(BO, "saveCommnvClassVO", "[{name:'monthly',pk_glorgbook:'B2',property:'COMMON'}]");
		assertThrows(Exception.class, () -> Host.call(BO, "saveCommnvClassVO", "[{name:'monthly',pk_glorgbook:'B2',property:'COMMON'}]"));
		Host.call(BO, "insert", "[" + VOUCHER.replace("B1", "B2").replace("commoncode:'01'", "pk_commnvclass:'" + cls.getPk_commnvclass() + "',commoncode:'01'") + "]");

		CommnvClassVO[] classes = (CommnvClassVO[]) Host.call(BO, "queryForClass", "['B2','U1']");
		assertEquals(1, classes.length);
		assertEquals("rent", classes[0].getCommonvouchers()[0].getCommonsummary());
		assertEquals(2, classes[0].getCommonvouchers()[0].getCommonDetail().length);
		assertEquals("1101", classes[0].getCommonvouchers()[0].getCommonDetail()[1].getCashFlow()[0].getCashflowcode());
		Host.call(BO, "insertArray", "[[{commoncode:'02',pk_glorgbook:'B2',pk_corp:'C1',pk_commnvclass:'" + cls.getPk_commnvclass() + "'}]]");
		assertEquals(2, ((CommonvoucherVO[]) Host.call(BO, "queryByPkClass", "['" + cls.getPk_commnvclass() + "']")).length);

		Host.call(BO, "deleteByCommnvclassVO", "[{pk_commnvclass:'" + cls.getPk_commnvclass() + "'}]");
		String line = classes[0].getCommonvouchers()[0].getCommonDetail()[1].getPk_commondetail();
		assertEquals(0, ((java.util.List<?>) new BaseDAO().executeQuery("select pk_cashflowcase from gl_cashflowcase where pk_sob = '" + line + "'", new ColumnListProcessor())).size());
	}

	/** Distributing to another company saves the copy, its lines without auxiliary items too, in that company's book, though the code stands in the source's book. */
	@Test
	public void distributeToAnotherCompany() throws Throwable {
		new BaseDAO().executeUpdate("merge into bd_glorg (pk_glorg, pk_entityorg) key (pk_glorg) values ('G3', 'C3')");
		new BaseDAO().executeUpdate("merge into bd_glorgbook (pk_glorgbook, pk_glorg, mainbookflag) key (pk_glorgbook) values ('B3', 'G3', 'Y')");
		String key = (String) Host.call(BO, "insert", "[" + VOUCHER.replace("'01'", "'03'") + "]");
		Host.run(null, BO, "findByPrimaryKey", "['" + key + "']", "distribute", "['$1',['C3']]");
		assertEquals("B3", ((CommonvoucherVO[]) Host.call(BO, "queryAll", "['C3']"))[0].getPk_glorgbook());
	}
}
