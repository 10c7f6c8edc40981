/*
 * Checks two behaviours through the host's service calls on an in-memory H2 database: whether an
 * assist value has nothing under it in its type, and a document-map record's round trip of insert,
 * find, update, query and delete. The class loads its department and cash-flow rows once, and both
 * tests share them.
 */
package nc.bs.glcom.ass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.gl.map.DocmapVO;

/** Levels of assist values (departments, cash-flow items) and document-mapping settings, as the host runs them. */
public class AssLevelAndDocmapTest {

	/**
	 * Service name that Host.call resolves for isEndLevel and isLeveled.
	 */
	private static final String LEVEL = "nc.itf.gl.pub.IAssLevel";

	private static final String DOCMAP = "nc.bs.gl.map.DocmapDMO";

	@BeforeAll
	public static void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:asslevel;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// D2 names D1 as its father, so D1 has a value under it and D2 has none; CF2 under CF1
		// below sets up the same shape.
		new BaseDAO().executeUpdate("insert into bd_deptdoc (pk_deptdoc, deptcode, pk_fathedept) values ('D1', '01', null), ('D2', '0101', 'D1')");
		new BaseDAO().executeUpdate("insert into bd_cashflow (pk_cashflow, fathernode) values ('CF1', null), ('CF2', 'CF1')");
	}

	/** An assist value is at the end level when nothing lies under it; types without levels are always at the end. */
	@Test
	public void endLevels() throws Throwable {
		// The arguments are company, check type and value, as a JSON array; D1 gives false because
		// D2 lies under it.
		assertFalse((Boolean) Host.call(LEVEL, "isEndLevel", "['C1','00010000000000000002','D1']"));
		assertTrue((Boolean) Host.call(LEVEL, "isEndLevel", "['C1','00010000000000000002','D2']"));
		assertFalse((Boolean) Host.call(LEVEL, "isEndLevel", "['C1','00010000000000000021','CF1']"));
		assertTrue((Boolean) Host.call(LEVEL, "isEndLevel", "['C1','00010000000000000021','CF2']"));
		// Value X has no loaded row, yet it gives true: the next assertion shows this type has no
		// levels at all.
		assertTrue((Boolean) Host.call(LEVEL, "isEndLevel", "['C1','00010000000000000072','X']"));
		assertFalse((Boolean) Host.call(LEVEL, "isLeveled", "['C1','00010000000000000072']"));
	}

	/**
	 * The key that insert returns drives the find, the update and the final check after the
	 * template's records are deleted.
	 */
	@Test
	public void documentMaps() throws Throwable {
		String pk = (String) Host.call(DOCMAP, "insert", "[{pk_docmaptemplet:'T1',pk_srctype:'dept',pk_srcvalue:'D1',pk_destype:'dept',pk_desvalue:'D9',power:1,def6:'six'}]");
		DocmapVO vo = (DocmapVO) Host.call(DOCMAP, "findByPrimaryKey", "['" + pk + "']");
		assertEquals("D9", vo.getPk_desvalue());
		assertEquals("six", vo.getDef6());
		assertEquals(Integer.valueOf(1), vo.getPower());

		// The update sends the record without power or def6; only pk_desvalue is checked
		// afterwards.
		Host.call(DOCMAP, "update", "[{pk_docmap:'" + pk + "',pk_docmaptemplet:'T1',pk_srctype:'dept',pk_srcvalue:'D1',pk_destype:'dept',pk_desvalue:'D8'}]");
		// queryAll with null is read at index 0, which holds the D8 record only while it is the
		// only docmap row in this database.
		assertEquals("D8", ((DocmapVO[]) Host.call(DOCMAP, "queryAll", "[null]"))[0].getPk_desvalue());

		Host.call(DOCMAP, "deleteByTempletPK", "['T1']");
		// Deleting by template T1 takes away the record inserted above, so the lookup by its key
		// gives null.
		assertNull(Host.call(DOCMAP, "findByPrimaryKey", "['" + pk + "']"));
	}
}
