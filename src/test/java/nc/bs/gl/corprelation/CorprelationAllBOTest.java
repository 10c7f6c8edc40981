/*
 * Exercises the relation scheme BO on the CorpTestData fixture, each test in its own database. It
 * covers save and read-back, disabling, deletion, batch saving, a book without schemes and the
 * validating save. A scheme is a parent row with own-side and contrast-side subject lines, and the
 * tests check that each line comes back on its side. Each open call names RELATION_BO, so every
 * test skips when that class is not on the classpath.
 */
package nc.bs.gl.corprelation;

import static nc.bs.gl.corpcontrast.CorpTestData.RELATION;
import static nc.bs.gl.corpcontrast.CorpTestData.RELATION_BO;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.bs.gl.corpcontrast.CorpTestData;
import nc.vo.gl.corprelation.CorprelationAllVO;

/** Relation schemes kept through CorprelationAllBO as the host runs it. */
public class CorprelationAllBOTest {

	@Test
	public void insertQueryUpdateDelete() throws Throwable {
		CorpTestData.open("corprelation", RELATION_BO);
		// insert returns the scheme's generated key, which every later call here uses.
		String pk = (String) Host.call(RELATION_BO, "insert", "[" + RELATION + "]");

		CorprelationAllVO all = (CorprelationAllVO) Host.call(RELATION_BO, "findByPrimaryKey", "['" + pk + "']");
		assertEquals("S1", all.getChildVOs_self()[0].getPk_accsubj());
		assertEquals("S2", all.getChildVOs_contrast()[0].getPk_accsubj());
		// Code 2202 appears only in bd_accsubj, not in RELATION, so the query fills it in from the
		// subject row of S2.
		CorprelationAllVO[] own = (CorprelationAllVO[]) Host.call("nc.itf.gl.corprelation.ICorprelationAll", "queryAllSelfCorp", "['B1']");
		assertEquals(pk, own[0].getParentVO().getPk_relation());
		assertEquals("2202", own[0].getChildVOs_contrast()[0].getSubjcode());

		// The BO takes a list of keys and a flag. checkused is false here because nothing in this
		// test records a contrast on the scheme.
		Host.call(RELATION_BO, "updateNoUse", "[['" + pk + "'],true]");
		assertTrue(((CorprelationAllVO) Host.call(RELATION_BO, "findByPrimaryKey", "['" + pk + "']")).getParentVO().getIsnouse().booleanValue());
		assertFalse((Boolean) Host.call(RELATION_BO, "checkused", "['" + pk + "']"));

		Host.call(RELATION_BO, "delete", "[{parentVO:{pk_relation:'" + pk + "'}}]");
		// After deletion, findByPrimaryKey still returns an object, but with a null parent.
		assertNull(((CorprelationAllVO) Host.call(RELATION_BO, "findByPrimaryKey", "['" + pk + "']")).getParentVO());
	}

	/** A book with no scheme gets no record, not one empty record. */
	@Test
	public void noSchemeGivesNoRecord() throws Throwable {
		CorpTestData.open("corprelationnone", RELATION_BO);
		// Both calls give an empty array for a book without schemes.
		assertEquals(0, ((CorprelationAllVO[]) Host.call(RELATION_BO, "queryAll", "['B1']")).length);
		assertEquals(0, ((CorprelationAllVO[]) Host.call("nc.itf.gl.corprelation.ICorprelationAll", "queryAllSelfCorp", "['B1']")).length);
	}

	/** Schemes saved as a batch keep their lines under their own keys, each on its side, and their public flag. */
	@Test
	public void insertArray() throws Throwable {
		CorpTestData.open("corprelationarray", RELATION_BO);
		// The bself flags are removed from the lines, so each line's side comes only from the list
		// it sits in. The scheme is also marked public.
		String[] pks = (String[]) Host.call(RELATION_BO, "insertArray", "[[" + RELATION.replace(",bself:'Y'", "").replace(",bself:'N'", "").replace("pubflag:'N'", "pubflag:'Y'") + "]]");
		CorprelationAllVO all = (CorprelationAllVO) Host.call(RELATION_BO, "findByPrimaryKey", "['" + pks[0] + "']");
		assertEquals("S1", all.getChildVOs_self()[0].getPk_accsubj());
		assertEquals("S2", all.getChildVOs_contrast()[0].getPk_accsubj());
		assertTrue(all.getParentVO().getPubflag().booleanValue());
	}

	/** Validate and save refuses a second scheme on a subject that a scheme of the same books already holds. */
	@Test
	public void saveRefusesOverlappingSubject() throws Throwable {
		CorpTestData.open("corprelationcheck", RELATION_BO);
		// The call both validates and saves, then returns the saved scheme.
		CorprelationAllVO saved = (CorprelationAllVO) Host.call(RELATION_BO, "checkSubjAndFreevalue", "[" + RELATION + "]");
		assertEquals("R1", saved.getParentVO().getRelationcode());
		// The second scheme has a new code and name but the same books and subjects S1 and S2.
		assertThrows(Exception.class, () -> Host.call(RELATION_BO, "checkSubjAndFreevalue", "[" + RELATION.replace("'R1'", "'R2'").replace("'C1-C2'", "'again'") + "]"));
		// The refused scheme leaves B1 with one scheme.
		assertEquals(1, ((CorprelationAllVO[]) Host.call(RELATION_BO, "queryAll", "['B1']")).length);
	}
}
