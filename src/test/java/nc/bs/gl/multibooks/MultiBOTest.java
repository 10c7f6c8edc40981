/*
 * Runs the multi-column ledger business object through Host.call, which names a class and a method
 * and passes the arguments as a JSON-style array string, and checks what ends up in a new
 * in-memory H2 database for each test. The lifecycle test inserts a definition, reads it back,
 * saves a column format and deletes the definition. It expects both searches by book to answer
 * null after the delete. The other tests cover rejected inserts, copying definitions to another
 * book, and a column whose int[] user data is written through MultiBO directly inside a connection
 * call.
 */
package nc.bs.gl.multibooks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.multibooks.MultiColFormatVO;
import nc.vo.gl.multibooks.MultiFormatVO;

/** Multi-column ledger definitions: insert, query, update, delete and column formats, as the host runs them. */
public class MultiBOTest {

	private static final String BO = "nc.bs.gl.multibooks.MultiBO";

	/**
	 * One definition for book B1, with one statistic column and two analysis columns; the second
	 * analysis column has no pk_AnalycolValue, yet queryByKey is expected to return both columns
	 * with the definition.
	 */
	private static final String DEF = "{pk_glorgbook:'B1',pk_corp:'C1',multicolName:'Expenses',format:1,analycolType:'DEPT',analyMode:1,"
			+ "statVOs:[{index:0,statcolCode:'6601',statcolName:'Selling'}],"
			+ "analyVOs:[{index:0,pk_AnalycolValue:'D1',analycolCode:'01',analycolName:'Sales',analyOri:1},{index:1,analycolCode:'02',analycolName:'Admin'}]}";

	@BeforeEach
	public void openDatabase() throws Exception {
		// System.nanoTime() gives every test its own database name, so the definition named
		// Expenses stored by one test cannot trip the duplicate-name check of another;
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections within the
		// test.
		Host.open("jdbc:h2:mem:multi" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void definitionLifecycle() throws Throwable {
		// insert takes the definition as its only argument and answers the new key, which every
		// later call uses to reach it.
		String pk = (String) Host.call(BO, "insert", "[" + DEF + "]");
		MultiFormatVO vo = (MultiFormatVO) Host.call(BO, "queryByKey", "['" + pk + "']");
		assertEquals("Expenses", vo.getMulticolName());
		assertEquals(2, vo.getAnalyVOs().length);
		assertEquals(1, vo.getStatVOs().length);

		// updateFormat takes an array of formats, hence the doubled brackets; the format carries
		// the definition key as pk_multicol, and the search by book B1 is expected to find exactly
		// that one format.
		Host.call(BO, "updateFormat", "[[{pk_multicol:'" + pk + "',pk_style:'S1',colName:'Sales',colKey:3,columnindex:1,colWidth:80,visiablity:true,alignment:2}]]");
		MultiColFormatVO[] cols = (MultiColFormatVO[]) Host.call(BO, "searchColFormatsByGlorgbook", "['B1']");
		assertEquals(1, cols.length);
		assertTrue(cols[0].isVisiablity());

		// After deletebykey both searches by book answer null rather than an empty array, so the
		// column formats go with the definition.
		Host.call(BO, "deletebykey", "['" + pk + "']");
		assertNull(Host.call(BO, "searchByGlorgbook", "['B1']"));
		assertNull(Host.call(BO, "searchColFormatsByGlorgbook", "['B1']"));
	}

	/** A definition needs analysis columns and a name not used in its book; a rejected one writes nothing. */
	@Test
	public void rejectsDuplicateNameAndMissingColumns() throws Throwable {
		Host.call(BO, "insert", "[" + DEF + "]");
		// A second insert of DEF repeats the name Expenses in book B1, and the next insert has a
		// new name but an empty analyVOs; both must throw, and the count of one afterwards shows
		// neither wrote a row.
		assertThrows(Exception.class, () -> Host.call(BO, "insert", "[" + DEF + "]"));
		assertThrows(Exception.class, () -> Host.call(BO, "insert", "[{pk_glorgbook:'B1',multicolName:'Other',analyVOs:[]}]"));
		assertEquals(1, ((MultiFormatVO[]) Host.call(BO, "searchByGlorgbook", "['B1']")).length);
	}

	/** A definition whose analysis code the target book lacks is skipped; the definitions after it are still copied. */
	@Test
	public void copySkipsOnlyUnmatchedDefinition() throws Throwable {
		// bd_bdinfo describes analysis type DEPT as table bd_deptdoc with code column deptcode,
		// and that table holds only code 01, so of the two definitions copied below only the one
		// using code 01 finds a match.
		BaseDAO dao = new BaseDAO();
		dao.executeUpdate("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, codefieldname, namefieldname)"
				+ " values ('DEPT', '2', 'dept', 'bd_deptdoc', 'pk_deptdoc', 'deptcode', 'deptname')");
		dao.executeUpdate("insert into bd_deptdoc (pk_deptdoc, deptcode, deptname) values ('D1', '01', 'Sales')");
		// copy takes the target book keys and the definitions; keys[0] is expected to hold a
		// single new key for B2, since code 09 of the first definition is missing and code 01 of
		// the second exists.
		String[][] keys = (String[][]) Host.call(BO, "copy", "[['B2'],[{multicolName:'Other',analycolType:'DEPT',analyVOs:[{analycolCode:'09'}]},"
				+ "{multicolName:'Expenses',analycolType:'DEPT',analyVOs:[{analycolCode:'01'}]}]]");
		assertEquals(1, keys[0].length);
		assertEquals("Expenses", ((MultiFormatVO[]) Host.call(BO, "searchByGlorgbook", "['B2']"))[0].getMulticolName());
	}

	/** A column's user data (an int[] of the client) is stored as its numbers and reads back by key. */
	@Test
	public void columnUserDataReadsBack() throws Throwable {
		MultiColFormatVO col = new MultiColFormatVO();
		col.setPk_multicol("M1");
		col.setPk_style("S1");
		col.setUserData(new int[] { 2, 7 });
		String[] keys;
		// Calling MultiBO directly keeps the user data a real int[] rather than JSON text, so the
		// call has to open the connection scope itself; the finally block ends that scope even
		// when updateFormat throws.
		ConnectionFactory.beginCall();
		try {
			keys = new MultiBO().updateFormat(new MultiColFormatVO[] { col });
		} finally {
			ConnectionFactory.endCall(true);
		}
		// getColFormatsByKeys takes an array of format keys; the user data must come back as an
		// int[] holding 2 and 7.
		MultiColFormatVO[] read = (MultiColFormatVO[]) Host.call(BO, "getColFormatsByKeys", "[['" + keys[0] + "']]");
		assertArrayEquals(new int[] { 2, 7 }, (int[]) read[0].getUserData());
	}
}
