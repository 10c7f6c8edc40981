/*
 * Exercises the extended report business object through the host, by class and method name with
 * JSON-like argument arrays. Each test opens one named in-memory H2 database and first empties the
 * report, rule, item, basic-data and user tables it uses. The tests cover the insert, query,
 * update and delete round trip and who may see a report. They also cover the rule queries of two
 * rule DMOs, syncing basic-data items, column widths stored per book and report, and the users
 * holding a function right.
 */
package nc.bs.gl.extendreport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.extendreport.ExtendreportItemVO;
import nc.vo.gl.extendreport.ExtendreportVO;
import nc.vo.gl.querymodel.ExtendreportFormatVO;
import nc.vo.sm.UserVO;

/** Extended report definitions with their columns, parameters and rules, as the host runs them. */
public class ExtendReportBOTest {

	/**
	 * Every test shares this one fixed database name, so the deletes in openDatabase are what keep
	 * the tests apart. DB_CLOSE_DELAY=-1 keeps the content between connections.
	 */
	private static final String URL = "jdbc:h2:mem:extendreport;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";

	private static final String BO = "nc.bs.gl.extendreport.ExtendReportBO";

	@BeforeEach
	public void openDatabase() throws Exception {
		Host.open(URL);
		// A plain JDBC connection beside the host's reaches the same in-memory database because
		// the name and options match.
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			st.execute("delete from gl_extendreport");
			st.execute("delete from gl_extendreport_b");
			st.execute("delete from gl_extendreport_p");
			st.execute("delete from gl_extendreport_rule");
			st.execute("delete from gl_extendreport_item");
			st.execute("delete from gl_extendreport_prop");
			st.execute("delete from bd_bdinfo");
			st.execute("delete from sm_user");
			st.execute("delete from sm_userandcorp");
			st.execute("delete from v_sm_userpower");
		}
	}

	/**
	 * Reads every report of book B1 that the given user may see, cast to the typed array the host
	 * returns.
	 */
	private ExtendreportVO[] queryAll(String user) throws Throwable {
		return (ExtendreportVO[]) Host.call(BO, "queryAll", "['B1','" + user + "']");
	}

	@Test
	public void insertQueryUpdateDelete() throws Throwable {
		// One report with one column holding two rules and one parameter naming user U1. With
		// applyrange 'P', U1 sees it and U2 gets an empty array below.
		Host.call(BO, "insert", "[{reportcode:'R01',reportname:'Dept costs',applyrange:'P',m_pk_glorgbook:'B1',"
				+ "m_extendre_b:[{columnname:'Dept',coordinateflag:'1',rules:[{pk_bdtable:'DEPT01'},{pk_bdtable:'DEPT02'}]}],"
				+ "m_extendre_p:[{pk_bdinfo:'BD01',pk_bdtable:'U1'}]}]");

		ExtendreportVO[] vos = queryAll("U1");
		assertEquals(1, vos.length);
		assertEquals("Dept", vos[0].m_extendre_b[0].getColumnname());
		assertEquals(2, vos[0].m_extendre_b[0].rules.length);
		// The rules get the report key filled in on insert, though the input gave none.
		assertEquals(vos[0].getPk_extendreport(), vos[0].m_extendre_b[0].rules[0].getPk_extendreport());
		assertEquals(0, queryAll("U2").length);
		// Code R01 already used in book B1 counts as a repeat even under another name, while R02
		// is free.
		assertTrue(((Boolean) Host.call(BO, "isCodeNameRepeat", "['R01','other',null,'B1']")).booleanValue());
		assertFalse(((Boolean) Host.call(BO, "isCodeNameRepeat", "['R02','other',null,'B1']")).booleanValue());

		// update replaces the report and all its rows; a corp-wide report is seen by every user
		String pk = vos[0].getPk_extendreport();
		// The update sends no m_extendre_p, and the query afterwards finds none, so the old
		// parameter row goes with the old columns. applyrange 'C' now lets U2 see the report.
		Host.call(BO, "update", "[{pk_extendreport:'" + pk + "',reportcode:'R01',reportname:'Dept costs',applyrange:'C',"
				+ "m_pk_glorgbook:'B1',m_extendre_b:[{columnname:'Project'}]}]");
		vos = queryAll("U2");
		assertEquals(pk, vos[0].getPk_extendreport());
		assertEquals(1, vos[0].m_extendre_b.length);
		assertEquals("Project", vos[0].m_extendre_b[0].getColumnname());
		assertEquals(0, vos[0].m_extendre_p.length);

		// After the delete even U2, who saw the corp-wide report, gets nothing back.
		Host.call(BO, "delete", "[{pk_extendreport:'" + pk + "'}]");
		assertEquals(0, queryAll("U2").length);
	}

	/** The rules of a corp are those of its reports, read through either rule DMO. */
	@Test
	public void rulesOfACorp() throws Throwable {
		// The report is tied to corp C1, so each rule DMO finds its single rule for C1 and none
		// for C2.
		Host.call(BO, "insert", "[{reportcode:'R01',pk_corp:'C1',m_pk_glorgbook:'B1',m_extendre_b:[{columnname:'Dept',rules:[{pk_bdtable:'DEPT01'}]}]}]");
		assertEquals(1, ((nc.vo.gl.extendreport.ExtendreportRuleVO[]) Host.call("nc.bs.gl.extendreport.ExtendreportRuleDMO", "queryAll", "['C1']")).length);
		// This DMO lives in another package and returns its own ExtendreportRuleVO type, hence the
		// separate cast.
		assertEquals(1, ((nc.vo.gl.querymodel.ExtendreportRuleVO[]) Host.call("nc.bs.gl.querymodel.ExtendreportRuleDMO", "queryAll", "['C1']")).length);
		assertEquals(0, ((nc.vo.gl.extendreport.ExtendreportRuleVO[]) Host.call("nc.bs.gl.extendreport.ExtendreportRuleDMO", "queryAll", "['C2']")).length);
	}

	@Test
	public void sysBdInfoAddsItemsOnce() throws Throwable {
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			// Two basic-data entries, stored under corp 0001. Only the department entry BD01 ends
			// up as an item.
			st.execute("insert into bd_bdinfo(pk_bdinfo,bdcode,bdname,tablename,tablepkname,refsystem,pk_corp) values('BD01','D01','Dept','bd_deptdoc','pk_deptdoc','gl','0001')");
			st.execute("insert into bd_bdinfo(pk_bdinfo,bdcode,bdname,tablename,tablepkname,refsystem,pk_corp) values('BD02','P01','Product','bd_invbasdoc','pk_invbasdoc','ic','0001')");
		}
		// Running the sync twice must still leave a single item, so a repeated run adds no
		// duplicate.
		Host.call(BO, "sysBdInfo", "[]");
		Host.call(BO, "sysBdInfo", "[]");
		// Items are asked for with corp C1, though the entries were stored under 0001.
		ExtendreportItemVO[] items = (ExtendreportItemVO[]) Host.call(BO, "queryAllItem", "['C1']");
		assertEquals(1, items.length);
		assertEquals("bd_deptdoc", items[0].getBdtablealias());
		// The item's first property is the table's key column, pk_deptdoc.
		assertEquals("pk_deptdoc", items[0].props[0].getColumnname());
	}

	@Test
	public void columnWidthsPerBookAndReport() throws Throwable {
		String fm = "nc.bs.gl.querymodel.ExtendreportFormatBO";
		// Two widths for the same report and column, one in book B1 and one in B2.
		Host.call(fm, "insertArray", "[[{pk_glorgbook:'B1',pk_extendreport:'R1',columnname:'Dept',columnwidth:120},"
				+ "{pk_glorgbook:'B2',pk_extendreport:'R1',columnname:'Dept',columnwidth:80}]]");
		// Querying with book B1 and report R1 set returns only the B1 width of 120.
		ExtendreportFormatVO[] vos = (ExtendreportFormatVO[]) Host.call(fm, "queryByVO", "[{pk_glorgbook:'B1',pk_extendreport:'R1'},true]");
		assertEquals(1, vos.length);
		assertEquals(Integer.valueOf(120), vos[0].getColumnwidth());
	}

	/** With a corp, only users of that corp holding the function right in it; without, any holder. */
	@Test
	public void usersWithFunctionRight() throws Throwable {
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			// U1 belongs to C1 and holds function 20023030 there. U2 holds it only in C2 and has
			// no sm_userandcorp row.
			st.execute("insert into sm_user(cuserid,user_code,user_name,pk_corp) values('U1','u1','One','C1'),('U2','u2','Two','C2')");
			st.execute("insert into sm_userandcorp(pk_userandcorp,userid,pk_corp) values('UC1','U1','C1')");
			st.execute("insert into v_sm_userpower(userid,fun_code,pk_corp) values('U1','20023030','C1'),('U2','20023030','C2')");
		}
		UserVO[] users = (UserVO[]) Host.call(BO, "queryUserByFuncCode", "['C1','20023030']");
		assertEquals(1, users.length);
		assertEquals("One", users[0].getUserName());
		// With a null corp both holders come back, whatever their corp.
		assertEquals(2, ((UserVO[]) Host.call(BO, "queryUserByFuncCode", "[null,'20023030']")).length);
	}
}
