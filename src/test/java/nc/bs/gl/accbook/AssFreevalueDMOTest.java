package nc.bs.gl.accbook;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;

/** The auxiliary-summary optimisation tables, as the host runs them: common assistant types and the fixed summary rows. */
public class AssFreevalueDMOTest {

	private static final String DMO = "nc.bs.gl.accbook.AssFreevalueDMO";

	@BeforeEach
	public void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:assfree" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	/** Common types take the summary columns in turn; a summary row is found by its values in those columns. */
	@Test
	public void commonTypesAndSummaryRows() throws Throwable {
		Host.call("nc.bs.gl.accbook.AssFreevalueBO", "insertCommAssMap",
				"[[{pk_Checktype:'DEPT',checktypename:'department'},{pk_Checktype:'CUST',checktypename:'customer'}]]");
		Hashtable map = (Hashtable) Host.call(DMO, "getCommAssMap", "[]");
		assertEquals("checkvalue1", map.get("DEPT"));
		assertEquals("checkvalue2", map.get("CUST"));

		Host.call(DMO, "insertFixTmpFreevalue", "['A1',[{freevalueid:'A1',checktype:'DEPT',checkvalue:'D1',valuecode:'01',checkcount:1},"
				+ "{freevalueid:'A1',checktype:'CUST',checkvalue:'K7',valuecode:'07',checkcount:1}]]");
		assertEquals("A1", Host.call(DMO, "getIDByVOs", "[[{pk_Checktype:'DEPT',pk_Checkvalue:'D1'},{pk_Checktype:'CUST',pk_Checkvalue:'K7'}]]"));
		assertEquals("", Host.call(DMO, "getIDByVOs", "[[{pk_Checktype:'DEPT',pk_Checkvalue:'D1'},{pk_Checktype:'CUST',pk_Checkvalue:'K8'}]]"));
	}
}
