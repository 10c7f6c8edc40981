package nc.bs.gl.fc.rule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Scanner;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.fc.rule.FCRuleVO;
import nc.vo.gl.fc.rule.FCconvertRateVO;
import nc.vo.gl.fc.rule.SoblinkVO;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.pub.BusinessException;

/**
 * Book B1 (with voucher V1 on cash 1001) linked as L1 to book B2 by the local-to-local rule FR1, as
 * the host runs the calls.
 */
public class FCRuleTest {

	private static final String URL = "jdbc:h2:mem:fc;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1";
	private static final String BO = "nc.bs.gl.fc.rule.FCRuleBO";

	@BeforeEach
	public void data() throws Exception {
		try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
			st.execute("DROP ALL OBJECTS");
		}
		Host.open(URL);
		for (String script : new String[] { "/cashflow/data.sql", "/cashflow/fc.sql" }) {
			try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement();
					InputStream in = getClass().getResourceAsStream(script)) {
				for (String sql : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\\s*\n"))
					st.execute(sql);
			}
		}
	}

	@Test
	public void bookLinksAndRules() throws Throwable {
		String link = (String) Host.call(BO, "addBookRelation", "[{sn:'02',pk_org:'G1',pk_srcbook:'B2',pk_desbook:'B1',fcstyle:0,"
				+ "exceptionhandlestyle:0,autoCreateVS:'N',realtimeflag:'N',pdstyle:0,initConvert:'N',combindetail:'N',isdifflag:'N'}]");
		assertEquals(2, ((SoblinkVO[]) Host.call(BO, "getBookRelation", "['G1']")).length);

		String rule = (String) Host.call(BO, "addFCRule", "[{rule:{pk_soblink:'" + link + "',rulename:'back',rulecode:1,createorg:'G1',"
				+ "subjcodesame:'Y',subjmatcherro:0,curconvertstyle:1,curconverttime:0,vouchertypeautomatch:'Y',defaultrule:'Y',pk_org:'G1',"
				+ "cashflow:'N',verify:'N',checkstyle:'N'},convertrate:[{pk_accsubj:'S1001',ratetype:'R',rate:'1'}]}]");
		FCRuleVO[] rules = (FCRuleVO[]) Host.call(BO, "getFcRuleByWhere", "[\"gl_convertrule.pk_soblink = '" + link + "'\"]");
		assertEquals("back", rules[0].getRulename());

		assertThrows(BusinessException.class, () -> Host.call(BO, "deleteBoolRelation", "['" + link + "']"));
		Host.call(BO, "deleteFcRule", "['" + rule + "']");
		Host.call(BO, "deleteBoolRelation", "['" + link + "']");
		assertEquals(1, ((SoblinkVO[]) Host.call(BO, "getBookRelation", "['G1']")).length);
	}

	@Test
	public void conversionRatesAndTheRealTimeRateCheck() throws Throwable {
		Host.call("nc.bs.gl.fc.rule.ConvertRateBO", "insertArray", "[[{pk_convertrule:'FR1',pk_accsubj:'T1001',ratetype:'R',rate:'1'}]]");
		ConnectionFactory.beginCall(); // direct calls, outside the host, in a call of their own
		try {
			FCRuleVO rule = new FCRuleVO();
			rule.setPrimaryKey("FR1");
			FCconvertRateVO[] rates = new ConvertRateDMO().queryAll(new FCRuleVO[] { rule });
			assertEquals("T1001", rates[0].getPk_accsubj());
			assertTrue(new ConvertRateBO().hasRealtimeRate("FR1", "B2", "V1", true));
			try (Connection con = DriverManager.getConnection(URL, "sa", ""); Statement st = con.createStatement()) {
				st.execute("update gl_convertrule set curconvertstyle = 0");
			}
			assertFalse(new ConvertRateBO().hasRealtimeRate("FR1", "B2", "V1", true));
		} finally {
			ConnectionFactory.endCall(true);
		}
	}
}
