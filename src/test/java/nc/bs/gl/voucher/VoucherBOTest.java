package nc.bs.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.VoucherUserVO;

/**
 * Saves, reads back and abandons vouchers through VoucherBO as the host runs it, with the save and
 * abandon plug-ins that gl_dealclass names.
 */
public class VoucherBOTest {

	static final String BO = "nc.bs.gl.voucher.VoucherBO";

	/** A voucher of book B1 for December 2026 with one debit and one credit line. */
	static String voucher(int no, String debit, String credit) {
		return "{pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',year:'2026',period:'12',no:" + no
				+ ",prepareddate:'2026-12-01',pk_prepared:'U1',pk_system:'GL',voucherkind:0,discardflag:'N',signflag:'Y',detail:["
				+ "{pk_accsubj:'S1',pk_currtype:'CNY',explanation:'x',detailindex:1,debitamount:'" + debit + "',localdebitamount:'"
				+ debit + "',creditamount:'0',localcreditamount:'0'},{pk_accsubj:'S2',pk_currtype:'CNY',explanation:'x',detailindex:2,"
				+ "debitamount:'0',localdebitamount:'0',creditamount:'" + credit + "',localcreditamount:'" + credit + "'}]}";
	}

	/**
	 * Opens a fresh in-memory database in which the cashier's signature (GL001) is on for corp C1;
	 * the tests are skipped while one of the given classes is not in the build.
	 */
	static void open(String name, String... classes) throws Exception {
		for (String clazz : classes)
			assumeTrue(VoucherBOTest.class.getClassLoader().getResource(clazz.replace('.', '/') + ".class") != null,
					clazz + " is not in the build yet");
		Host.open("jdbc:h2:mem:" + name + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		new BaseDAO().executeUpdate("insert into pub_sysinit (pk_sysinit, pk_org, initcode, value) values ('SI1', 'C1', 'GL001', 'Y')");
	}

	static String save(int no) throws Throwable {
		return ((OperationResultVO[]) Host.call(BO, "save", "[" + voucher(no, "100", "100") + ",true]"))[0].m_strPK;
	}

	static VoucherVO query(String pk) throws Throwable {
		return (VoucherVO) Host.call(BO, "queryByPk", "['" + pk + "']");
	}

	static int users(String userid, int type) throws Exception {
		return new BaseDAO().retrieveByClause(VoucherUserVO.class, "userid = '" + userid + "' and type = " + type).size();
	}

	@BeforeAll
	public static void openDatabase() throws Exception {
		open("voucherbo", "nc.bs.gl.voucher.VoucherBO");
	}

	@Test
	public void saveAndReadBack() throws Throwable {
		VoucherVO voucher = query(save(1));
		assertEquals(2, voucher.getNumDetails());
		assertEquals("100.00000000", voucher.getTotaldebit().toString());
		assertEquals("12", voucher.getFree1());
		assertEquals("S2", voucher.getDetail(1).getPk_accsubj());
		assertEquals(1, users("U1", 0));
	}

	@Test
	public void unbalancedVoucherIsRefused() throws Throwable {
		Exception e = assertThrows(Exception.class, () -> Host.call(BO, "save", "[" + voucher(2, "100", "90") + ",true]"));
		assertEquals("凭证借贷不平衡", e.getMessage());
		assertEquals(0, ((VoucherVO[]) Host.call(BO, "queryByVO", "[{pk_glorgbook:'B1',no:2},true]")).length);
	}

	@Test
	public void abandonAndRestore() throws Throwable {
		String pk = save(3);
		String list = "nc.bs.gl.voucherlist.VoucherListBO";
		OperationResultVO[] result = (OperationResultVO[]) Host.call(list, "abandonVoucherByPks", "[['" + pk + "'],'U1',true]");
		assertEquals(0, result[0].m_intSuccess);
		assertTrue(query(pk).getDiscardflag().booleanValue());
		Host.call(list, "abandonVoucherByPks", "[['" + pk + "'],'U1',false]");
		assertFalse(query(pk).getDiscardflag().booleanValue());
	}

	/** With subject data power in use on the book, an opened voucher shows only the lines the user may see. */
	@Test
	public void openFilteredBySubjectPower() throws Throwable {
		String pk = save(4);
		new BaseDAO().executeUpdate("insert into bd_datapower (pk_datapower, tablename, pk_org, cuserid, pk_doc) values ('DP1', 'bd_accsubj', 'B1', 'U9', 'S1')");
		try {
			VoucherVO voucher = (VoucherVO) Host.call("nc.bs.gl.voucher.VoucherServiceBO", "openVoucher", "[{pk_voucher:'" + pk + "'},'U9']");
			assertEquals(1, voucher.getNumDetails());
			assertEquals("S1", voucher.getDetail(0).getPk_accsubj());
		} finally {
			new BaseDAO().executeUpdate("delete from bd_datapower");
		}
	}
}
