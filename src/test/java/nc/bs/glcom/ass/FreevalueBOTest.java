/*
 * Drives the assist-value service through the host to create, find, translate, re-key, rename and
 * clean up assids, which are keys for sets of check type and value pairs. Each test gets a fresh
 * database that holds two check types, both on bd_deptdoc, and two department rows. Tests that
 * write rows outside the host wrap the writes in ConnectionFactory.beginCall and endCall.
 */
package nc.bs.glcom.ass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.glcom.ass.AssVO;

/** Gets or creates the assid of a set of check type/value pairs through IFreevaluePub, as the host runs it. */
public class FreevalueBOTest {

	/**
	 * Public interface for the assid lookups; FRAMEWORK below is the base-document service that
	 * tells listeners of document changes.
	 */
	private static final String SERVICE = "nc.itf.gl.pub.IFreevaluePub";

	private static final String FRAMEWORK = "nc.bs.bd.pub.BDOperateService";

	/**
	 * Runs before each test. The nanoTime suffix gives every test its own in-memory database, so
	 * assids made in one test never turn up in another.
	 */
	@BeforeEach
	public void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:freevalue" + System.nanoTime()
				+ ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// The setup inserts go through BDQuery inside a beginCall/endCall pair, as do the other
		// direct writes in this class.
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, corpfieldname, codefieldname, namefieldname)"
					+ " values ('T1', '2', 'dept', 'bd_deptdoc', 'pk_deptdoc', 'pk_corp', 'deptcode', 'deptname')");
			BDQuery.execute("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, corpfieldname, codefieldname, namefieldname)"
					+ " values ('T2', '2', 'dept2', 'bd_deptdoc', 'pk_deptdoc', 'pk_corp', 'deptcode', 'deptname')");
			BDQuery.execute("insert into bd_deptdoc (pk_deptdoc, pk_corp, deptcode, deptname) values ('V1', 'C1', '01', 'Sales')");
			BDQuery.execute("insert into bd_deptdoc (pk_deptdoc, pk_corp, deptcode, deptname) values ('V2', 'C1', '02', 'Stores')");
		} finally {
			ConnectionFactory.endCall(true);
		}
	}

	@Test
	public void createThenFindSameAssid() throws Throwable {
		String pairs = "[{pk_Checktype:'T1',pk_Checkvalue:'V1'},{pk_Checktype:'T2',pk_Checkvalue:'V2'}]";
		// false only looks up, and nothing exists yet, so the answer is blank; true in the next
		// call creates the assid.
		assertTrue(isBlank(Host.call(SERVICE, "getAssID", "[" + pairs + ",false]")));

		String assid = (String) Host.call(SERVICE, "getAssID", "[" + pairs + ",true]");
		// Trimmed before measuring, so any padding in the stored value does not count toward the
		// 20 characters.
		assertEquals(20, assid.trim().length());
		// the other order of the pairs has the same digest key
		assertEquals(assid, Host.call(SERVICE, "getAssID",
				"[[{pk_Checktype:'T2',pk_Checkvalue:'V2'},{pk_Checktype:'T1',pk_Checkvalue:'V1'}],true]"));

		// One AssVO comes back per pair, with code and name filled from bd_deptdoc: V1 is Sales
		// and V2 has code 02.
		AssVO[] held = (AssVO[]) Host.call(SERVICE, "queryAssvosByid", "['" + assid + "']");
		assertEquals(2, held.length);
		assertEquals("Sales", held[0].getCheckvaluename());
		assertEquals("02", held[1].getCheckvaluecode());
	}

	/** The assids that hold a given value, and no other. */
	@Test
	public void findAssidsHoldingAValue() throws Throwable {
		// alone and both hold T1=V1; the third assid holds T1 with V2, so getAssIDs for T1=V1
		// leaves it out.
		String alone = (String) Host.call(SERVICE, "getAssID", "[[{pk_Checktype:'T1',pk_Checkvalue:'V1'}],true]");
		String both = (String) Host.call(SERVICE, "getAssID", "[[{pk_Checktype:'T1',pk_Checkvalue:'V1'},{pk_Checktype:'T2',pk_Checkvalue:'V2'}],true]");
		Host.call(SERVICE, "getAssID", "[[{pk_Checktype:'T1',pk_Checkvalue:'V2'}],true]");
		String[] found = (String[]) Host.call(SERVICE, "getAssIDs", "[[{pk_Checktype:'T1',pk_Checkvalue:'V1'}]]");
		// Sorting makes the check independent of the order the lookup returns.
		java.util.Arrays.sort(found);
		assertEquals(java.util.Arrays.asList(alone, both), java.util.Arrays.asList(found));
	}

	/** The transfer lookup finds the assids of each set of pairs. */
	@Test
	public void transferAssidsOfPairs() throws Throwable {
		// The assid is created through the host, then found by calling FreevalueBO directly inside
		// a call. The input list holds one AssVO[] per set, and the result holds one String[] of
		// assids per set.
		String alone = (String) Host.call(SERVICE, "getAssID", "[[{pk_Checktype:'T1',pk_Checkvalue:'V1'}],true]");
		AssVO ass = new AssVO();
		ass.setPk_Checktype("T1");
		ass.setPk_Checkvalue("V1");
		java.util.ArrayList pairs = new java.util.ArrayList();
		pairs.add(new AssVO[] { ass });
		ConnectionFactory.beginCall();
		try {
			String[] found = (String[]) new FreevalueBO().getTransferAssID(pairs).get(0);
			assertEquals(java.util.Arrays.asList(alone), java.util.Arrays.asList(found));
		} finally {
			ConnectionFactory.endCall(false);
		}
	}

	/** The base-document framework tells the listener of a renamed department; stored codes and names follow it. */
	@Test
	public void renamedDocumentUpdatesStoredCodeAndName() throws Throwable {
		String assid = (String) Host.call(SERVICE, "getAssID", "[[{pk_Checktype:'T1',pk_Checkvalue:'V1'}],true]");
		// The arguments are the listener class, document type 'dept', operation 2, value V1, no
		// company, and the new code and name; the stored pair of the assid then carries 01A and
		// Sales East.
		Host.call(FRAMEWORK, "operate", "['nc.bs.glcom.ass.FreevalueBO','dept',2,'V1',null,'01A','Sales East']");
		AssVO[] held = (AssVO[]) Host.call(SERVICE, "queryAssvosByid", "['" + assid + "']");
		assertEquals("01A", held[0].getCheckvaluecode());
		assertEquals("Sales East", held[0].getCheckvaluename());
	}

	/** Codes and names to and from document keys, and an assid re-keyed for another company by the values' codes. */
	@Test
	public void translateCodesAndReKeyForAnotherCorp() throws Throwable {
		ConnectionFactory.beginCall();
		try {
			// V3 in company C2 has the same code 01 as V1 in C1; the code lookup and the re-keying
			// below have to tell them apart.
			BDQuery.execute("insert into bd_deptdoc (pk_deptdoc, pk_corp, deptcode, deptname) values ('V3', 'C2', '01', 'Sales')");
		} finally {
			ConnectionFactory.endCall(true);
		}
		String bo = "nc.bs.glcom.ass.FreevalueBO";
		// The name 'dept' matches T1, not T2, which is named 'dept2'.
		assertEquals("T1", Host.call(bo, "getPkBdinfoByName", "['dept']"));
		// Code 01 exists in both C1 and C2; giving company C1 picks V1.
		assertEquals("V1", Host.call(SERVICE, "getValuePkByValueCode", "['T1','C1','01']"));
		assertEquals("V2", Host.call(bo, "getValuePkByValueName", "['T1','C1','Stores']"));
		String[] codeName = (String[]) Host.call(bo, "getCodeNameByValuePk", "['T1','V2']");
		assertEquals("02", codeName[0]);
		assertEquals("Stores", codeName[1]);
		// With this check type the code-and-name lookup throws.
		assertThrows(Exception.class, () -> Host.call(bo, "getCodeNameByValuePk", "['00010000000000000048','V2']"));

		String assid = (String) Host.call(SERVICE, "getAssID", "[[{pk_Checktype:'T1',pk_Checkvalue:'V1'}],true]");
		// The T1=V1 assid of C1 is re-keyed for C2 by the value's code 01, which in C2 belongs to
		// V3, so the new assid holds V3.
		String c2 = (String) Host.call(bo, "getCorpSpeciallizedID", "['C2','" + assid + "']");
		assertEquals("V3", ((AssVO[]) Host.call(SERVICE, "queryAssvosByid", "['" + c2 + "']"))[0].getPk_Checkvalue());
	}

	/** Deleting a customer that a voucher line's assist value holds is refused before the framework deletes it. */
	@Test
	public void deletingUsedCustomerIsRefused() throws Throwable {
		ConnectionFactory.beginCall();
		try {
			// Value CU1 sits in assid A1, and a gl_detail line with dr 0 uses A1, so CU1 counts as
			// used.
			BDQuery.execute("insert into gl_freevalue (pk_freevalue, freevalueid, checktype, checkvalue) values ('F1', 'A1', '00010000000000000073', 'CU1')");
			BDQuery.execute("insert into gl_detail (pk_detail, pk_voucher, pk_corp, assid, dr) values ('D1', 'V1', 'C1', 'A1', 0)");
		} finally {
			ConnectionFactory.endCall(true);
		}
		// Operation 4 on document type 10080804 throws for CU1 because of that line. CU2 has no
		// line, so the same call passes.
		assertThrows(Exception.class, () -> Host.call(FRAMEWORK, "operate", "['nc.bs.glcom.ass.FreevalueBO','10080804',4,'CU1','C1','c1','Customer']"));
		Host.call(FRAMEWORK, "operate", "['nc.bs.glcom.ass.FreevalueBO','10080804',4,'CU2','C1','c2','Other']");
	}

	/** Housekeeping: the digest index is rebuilt from gl_freevalue, and assids no voucher uses are deleted. */
	@Test
	public void rebuildIndexThenDeleteUnused() throws Throwable {
		String pairs = "[[{pk_Checktype:'T1',pk_Checkvalue:'V2'}],false]";
		// Turning false into true makes the same arguments create the assid first.
		String assid = (String) Host.call(SERVICE, "getAssID", pairs.replace("false", "true"));
		ConnectionFactory.beginCall();
		try {
			// Only the digest index is emptied; the gl_freevalue rows remain, so the lookup-only
			// call finds nothing until the rebuild.
			BDQuery.execute("delete from gl_bigfreevalue");
		} finally {
			ConnectionFactory.endCall(true);
		}
		assertTrue(isBlank(Host.call(SERVICE, "getAssID", pairs)));
		Host.call("nc.bs.glcom.ass.BigFreevalueBO", "rebuildBigFreevalue", "[]");
		// The rebuild reads gl_freevalue and gives back the same assid as before.
		assertEquals(assid, Host.call(SERVICE, "getAssID", pairs));

		// No gl_detail line in this database uses the assid, so it is deleted, and both lookups
		// then come up empty.
		Host.call("nc.bs.glcom.ass.FreevalueBO", "deleteUnusedAssid", "[]");
		assertTrue(isBlank(Host.call(SERVICE, "getAssID", pairs)));
		assertEquals(0, ((String[]) Host.call(SERVICE, "getAssIDs", "[[{pk_Checktype:'T1',pk_Checkvalue:'V2'}]]")).length);
	}

	@Test
	public void sameCheckTypeTwiceIsRefused() {
		// Two pairs with the same check type T1 make getAssID throw, even when create is asked
		// for.
		assertThrows(Exception.class, () -> Host.call(SERVICE, "getAssID",
				"[[{pk_Checktype:'T1',pk_Checkvalue:'V1'},{pk_Checktype:'T1',pk_Checkvalue:'V2'}],true]"));
	}

	/**
	 * The lookup-only call's blank answer is checked as either null or whitespace.
	 */
	private static boolean isBlank(Object value) {
		return value == null || value.toString().trim().length() == 0;
	}
}
