package nc.bs.gl.formula;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Map;

import org.h2.tools.RunScript;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.bs.gl.formulaexecute.FormulaExpression;
import nc.bs.gl.formulaexecute.GroupFunctionTool;
import nc.bs.gl.formulaexecute.QueryVOGenerator;
import nc.bs.glcom.balance.GlBalanceJobsTest;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.compute.FunctionVO;
import nc.vo.gl.glreport.GroupFunctionVO;
import nc.vo.gl.glreport.publictool.PrepareAssParse;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.transfer.TransferDetailVO;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.gl.transferselfdefine.TransselfdefVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * The report functions and the transfer formulas on the ledger of GlBalanceJobsTest (book B1, 2026): cash 100 in January,
 * 50 out to the bank in February; revenue 100 in January; an untallied February loan of 30.
 */
public class FormulaJobsTest {

	static final String URL = "jdbc:h2:mem:formula;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";

	@BeforeAll
	public static void openLedger() throws Exception {
		open(URL);
	}

	/** The ledger of GlBalanceJobsTest with the formula data on top. */
	public static void open(String url) throws Exception {
		GlBalanceJobsTest.open(url);
		try (Connection con = DriverManager.getConnection(url, "sa", "")) {
			RunScript.execute(con, new InputStreamReader(FormulaJobsTest.class.getResourceAsStream("/formula/transfer.sql"), "UTF-8"));
		}
	}

	/** Local debit and credit per subject key. */
	static Map<String, String> bySubj(Object result) {
		Map<String, String> map = new HashMap<String, String>();
		for (GlBalanceVO vo : (GlBalanceVO[]) result)
			map.put(vo.getPk_accsubj(), vo.getLocaldebitamount().setScale(0, 4) + "/" + vo.getLocalcreditamount().setScale(0, 4));
		return map;
	}

	@Test
	public void execQueryBatchAsksTheBook() throws Throwable {
		String query = "{pk_glorgbook:['B1'],pk_accsubj:['S1001','S1002'],accsubjCode:['1001','1002'],year:'2026',period:'02',endPeriod:'02',groupFields:[4],queryByPeriod:true}";
		Map<String, String> end = bySubj(Host.call("nc.bs.gl.formula.FunctionProcessor", "execQueryBatch", "['QM'," + query + "]"));
		assertEquals("100/50", end.get("S1001"));
		assertEquals("50/0", end.get("S1002"));
		Map<String, String> occur = bySubj(Host.call("nc.bs.gl.formula.FunctionProcessor", "execQueryBatch", "['FS'," + query + "]"));
		assertEquals("0/50", occur.get("S1001"));
	}

	/** Report cells QM and FS of cash and bank for February, grouped and run as the report server runs them. */
	@Test
	public void reportFunctionsByGroup() throws Exception {
		TransferEnvVO env = new TransferEnvVO();
		env.setPk_corp("C1");
		env.setAccYear("2026");
		env.setAccMouth("03");
		env.setPk_currtype("CNY");
		env.setUntallied(new UFBoolean(false));
		GroupFunctionTool tool = new GroupFunctionTool();
		tool.setEnvvo(env);
		Map<String, String> values = new HashMap<String, String>();
		ConnectionFactory.beginCall();
		try {
			GroupFunctionVO[] groups = tool.getFuncGrpsAssPpy(new String[] { "QM", "QM", "FS" },
					new String[] { "'1001','2026','02'", "'1002','2026','2'", "'1001','2026','02'" }, null);
			assertEquals(2, groups.length);
			for (GroupFunctionVO group : groups) {
				FunctionVO[] fvos = (FunctionVO[]) group.getVFunctions().toArray(new FunctionVO[0]);
				for (GlBalanceVO vo : FunctionProcessor.execFunction(fvos))
					values.put(group.getFuncname() + vo.getPk_accsubj(), vo.getLocaldebitamount().setScale(0, 4) + "/" + vo.getLocalcreditamount().setScale(0, 4));
			}
		} finally {
			ConnectionFactory.endCall(false);
		}
		// a balance is netted: debit minus credit, and its opposite
		assertEquals("50/-50", values.get("QMS1001"));
		assertEquals("50/-50", values.get("QMS1002"));
		assertEquals("0/50", values.get("FSS1001"));
	}

	/** A department given in the formula takes the departments under it; a type alone asks for every value. */
	@Test
	public void assistantParameterOfAFormula() throws Exception {
		TransferEnvVO env = new TransferEnvVO();
		env.setPk_orgbook("B1");
		env.setPk_corp("C1");
		env.setPk_currtype("CNY");
		env.setUntallied(new UFBoolean(false));
		env.setPap(new PrepareAssParse());
		ConnectionFactory.beginCall();
		try {
			GlQueryVO query = new QueryVOGenerator().getQueryVO("FS", "6001", "2026", "02", "[department=01]", "借", env);
			assertEquals("01,0101", query.getAssVos()[0].getCheckvaluecode());
			assertEquals("D01,D0101", query.getAssVos()[0].getPk_Checkvalue());
			query = new QueryVOGenerator().getQueryVO("FS", "6001", "2026", "02", "[department]", "借", env);
			assertEquals("DEPT", query.getAssVos()[0].getPk_Checktype());
			assertEquals(null, query.getAssVos()[0].getPk_Checkvalue());
		} finally {
			ConnectionFactory.endCall(false);
		}
	}

	/** A self-defined function: twice its number argument. */
	public static class Twice {
		public Object getRetValue(String exp) {
			return Double.parseDouble(exp.replaceAll("[^0-9.]", "")) * 2;
		}
	}

	/** The lines one transfer line's amount formula gives, for book B1 in February 2026, on the debit side. */
	static String lines(String formula, String untallied) throws Exception {
		TransferEnvVO env = new TransferEnvVO();
		env.setPk_orgbook("B1");
		env.setPk_corp("C1");
		env.setAccYear("2026");
		env.setAccMouth("02");
		env.setDate(new UFDate("2026-02-28"));
		env.setUntallied(new UFBoolean(untallied));
		env.setPap(new PrepareAssParse());
		env.setOrientation(new UFBoolean(true));
		env.setPk_currtype("CNY");
		TransferDetailVO line = new TransferDetailVO();
		line.setPk_accsubj("S1002");
		line.setPk_currtype("CNY");
		line.setAmountFormula(formula);
		TransselfdefVO twice = new TransselfdefVO();
		twice.setRunclass(Twice.class.getName());
		HashMap<String, TransselfdefVO> selfdefs = new HashMap<String, TransselfdefVO>();
		selfdefs.put("TWICE", twice);
		FormulaExpression exp = new FormulaExpression();
		exp.setEnvVO(env);
		exp.setTransferdetailvo(line);
		exp.setSelfDefNames(new String[] { "TWICE" });
		exp.setH_NameToVo(selfdefs);
		ConnectionFactory.beginCall();
		try {
			exp.genDetail();
		} finally {
			ConnectionFactory.endCall(false);
		}
		String out = "";
		for (Object o : exp.getVecDetailVOs()) {
			DetailVO d = (DetailVO) o;
			out += d.getPk_accsubj() + ":" + d.getLocaldebitamount().setScale(0, 4) + "/" + d.getLocalcreditamount().setScale(0, 4) + " ";
		}
		return out.trim();
	}

	@Test
	public void transferFormulaGivesVoucherLines() throws Exception {
		// cash: debit 100 in January, credit 50 in February; the untallied February loan adds a debit of 30
		assertEquals("S1002:50/0", lines("QM('1001',,,,'借')", "N"));
		assertEquals("S1002:80/0", lines("QM('1001',,,,'借')", "Y"));
		assertEquals("S1002:30/0", lines("FS('1001','2026','02','','借')", "Y"));
		// the net occurrence's credit side: 50 - 0
		assertEquals("S1002:50/0", lines("JFS('1001','2026','02','','贷')", "N"));
		assertEquals("S1002:13/0", lines("(10+3)*1", "N"));
		assertEquals("S1002:42/0", lines("TWICE(21)", "N"));
		// a runner that fails on its argument fails the formula instead of giving a zero line
		assertThrows(Exception.class, () -> lines("TWICE(x)", "N"));
	}
}
