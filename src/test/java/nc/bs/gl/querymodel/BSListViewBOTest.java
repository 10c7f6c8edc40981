/*
 * Checks the report designer lookups of BSListViewBO and its older cross-tab configuration, all
 * through Host.call against one database shared by the class. openLedger first sets up the ledger
 * through GlBalanceJobsTest.open. It then writes report R1 over plain JDBC: subject column RB1
 * with coordinate 0, department column RB2 with coordinate 1, their items and properties, and a
 * rule binding RB1 to subject S6001. The test reads those rows back, then writes the older
 * configuration RI1 and reads it back in two shapes.
 */
package nc.bs.gl.querymodel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.querymodel.CacheRotateCrossVO;
import nc.vo.gl.querymodel.ExtendreportBVO;
import nc.vo.gl.querymodel.ExtendreportRuleVO;
import nc.vo.gl.querymodel.ReportConfigTableVO;

/**
 * The cross-tab report's designer lookups and the older report configuration, on the ledger of GlBalanceJobsTest:
 * report R1 puts revenue (rule S6001) in the rows and the department in the columns.
 */
public class BSListViewBOTest {

	private static final String URL = "jdbc:h2:mem:crosstab;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";

	private static final String BO = "nc.bs.gl.querymodel.BSListViewBO";

	@BeforeAll
	public static void openLedger() throws Exception {
		// GlBalanceJobsTest.open builds the ledger under this URL; the rows below reach the same
		// named in-memory database over a separate connection, which works because
		// DB_CLOSE_DELAY=-1 keeps it alive.
		nc.bs.glcom.balance.GlBalanceJobsTest.open(URL);
		String[] rows = {
				"insert into gl_extendreport (pk_extendreport, reportcode, reportname, rowsummaryflag, colsummaryflag, balanceorient, iscontainsub, pk_glorgbook, issubextend, qryglorgbook)"
						+ " values ('R1', 'R01', 'revenue by dept', 'N', 'N', '1', 'N', 'B1', 'N', 'N')",
				"insert into gl_extendreport_b (pk_extendreportb, pk_extendreport, columnname, coordinateflag, bdinfotype, codenameflag, pk_extendreportprop, itemorder)"
						+ " values ('RB1', 'R1', 'Subject', '0', 'km000001', '2', 'km000001', 1), ('RB2', 'R1', 'Dept', '1', 'DEPT', '2', 'P_DEPT', 2)",
				"insert into gl_extendreport_item (pk_extendreportitem, caption, pk_bdinfo) values ('I_DEPT', 'Dept', 'DEPT'), ('I_SUBJ', 'Subject', 'SUBJ')",
				"insert into gl_extendreport_prop (pk_extendreportprop, propcaption, pk_extendreportitem, pk_bdinfo) values ('P_DEPT', 'Dept', 'I_DEPT', 'DEPT'), ('km000001', 'Subject', 'I_SUBJ', 'SUBJ')",
				"insert into gl_extendreport_rule (pk_extendreportrule, pk_extendreportb, pk_extendreport, pk_bdtable) values ('RR1', 'RB1', 'R1', 'S6001')" };
		try (Connection con = DriverManager.getConnection(URL, "sa", "")) {
			for (String row : rows)
				con.createStatement().execute(row);
		}
	}

	@Test
	public void designerLookupsAndOlderConfiguration() throws Throwable {
		// getAccsubjVO is expected to answer subject column RB1 first, and getExtendreportBVO the
		// other column, RB2 named Dept.
		ExtendreportBVO[] subject = (ExtendreportBVO[]) Host.call(BO, "getAccsubjVO", "['R1']");
		assertEquals("RB1", subject[0].getPk_extendreportb());
		ExtendreportBVO[] others = (ExtendreportBVO[]) Host.call(BO, "getExtendreportBVO", "['R1']");
		assertEquals("Dept", others[0].getColumnname());
		// The rule row stores no bdinfotype, yet SUBJ is expected: the pk_bdinfo of item I_SUBJ,
		// which property km000001 of column RB1 points to.
		ExtendreportRuleVO[] rules = (ExtendreportRuleVO[]) Host.call(BO, "queryRules", "['R1']");
		assertEquals("SUBJ", rules[0].getBdinfotype());
		// Code 6001 appears in none of the rows inserted here, so getAccsubjCode gets it for rule
		// S6001 from the ledger that GlBalanceJobsTest.open built.
		assertArrayEquals(new String[] { "6001" }, (String[]) Host.call(BO, "getAccsubjCode", "[[{pk_bdtable:'S6001',pk_extendreportprop:'km000001'}]]"));

		Host.call(BO, "insert", "[{reportId:'RI1',reportName:'old cross',rowSummaryFlag:'Y',colSummaryFlag:'N',balanceOrient:'1',applyRange:'P'}]");
		// Of the four columns of RI1, f1cn and f2cn carry coordinateFlag 1, fsount carries 2 and
		// subjcode carries 0, and subjcode shows up in none of the lists checked below.
		Host.call(BO, "insertArray", "[[{reportId:'RI1',columnKey:'subjcode',coordinateFlag:'0'},{reportId:'RI1',columnKey:'f1cn',columnName:'Dept',coordinateFlag:'1'},"
				+ "{reportId:'RI1',columnKey:'fsount',coordinateFlag:'2'},{reportId:'RI1',columnKey:'f2cn',columnName:'Project',coordinateFlag:'1'}]]");
		ReportConfigTableVO[] table = (ReportConfigTableVO[]) Host.call(BO, "queryTableData", "[]");
		// With no argument, queryTableData answers configuration rows; the first joins the keys
		// and the names of the flag-1 columns with commas, in the order they were inserted.
		assertEquals("f1cn,f2cn", table[0].getYColumnKey());
		assertEquals("Dept,Project", table[0].getYColumnName());
		// With a report id the same method answers a CacheRotateCrossVO instead, with the flag-1
		// columns as strCols and the flag-2 column as strVals.
		CacheRotateCrossVO layout = (CacheRotateCrossVO) Host.call(BO, "queryTableData", "['RI1']");
		assertArrayEquals(new String[] { "f1cn", "f2cn" }, layout.getStrCols());
		assertArrayEquals(new String[] { "fsount" }, layout.getStrVals());
	}
}
