/*
 * Stores a contrast rule through ContrastruleDMO and two subject lines through ContrastrulesubDMO.
 * It then reads the lines back filtered by isself, switches the rule's inuse flag and deletes the
 * lines by the rule's key. Each line carries the key that the rule's insert returns, so the rule
 * has to be saved first.
 */
package nc.bs.gl.contrastrule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.contrastrule.ContrastruleVO;
import nc.vo.gl.contrastrule.ContrastrulesubVO;

/** A contrast rule and its subject lines, kept through the rule's data objects as the host runs them. */
public class ContrastruleDMOTest {

	private static final String RULE = "nc.bs.gl.contrastrule.ContrastruleDMO";
	private static final String LINE = "nc.bs.gl.contrastrule.ContrastrulesubDMO";

	@BeforeEach
	public void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:contrastrule;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void ruleWithLines() throws Throwable {
		String pk = (String) Host.call(RULE, "insert", "[{code:'R01',name:'rule one',pk_selfsubjplan:'P1',pk_othersubjplan:'P2',inuse:'N'}]");
		Host.call(LINE, "insertArray", "[[{pk_contrastrule:'" + pk + "',isself:'Y',pk_accsubj:'S1',dr:0},"
				+ "{pk_contrastrule:'" + pk + "',isself:'N',pk_accsubj:'S2',dr:0}]]");

		// Filtering on the rule key plus isself Y leaves only the own-side line, S1.
		ContrastrulesubVO[] own = (ContrastrulesubVO[]) Host.call(LINE, "queryByVO", "[{pk_contrastrule:'" + pk + "',isself:'Y'},true]");
		assertEquals(1, own.length);
		assertEquals("S1", own[0].getPk_accsubj());

		// The call passes only the key and the new flag, and P2 still comes back afterwards.
		Host.call(RULE, "updateInuse", "[{pk_contrastrule:'" + pk + "',inuse:'Y'}]");
		ContrastruleVO rule = (ContrastruleVO) Host.call(RULE, "findByPrimaryKey", "['" + pk + "']");
		assertTrue(rule.getInuse().booleanValue());
		assertEquals("P2", rule.getPk_othersubjplan());

		Host.call(LINE, "deleteByParentPk", "['" + pk + "']");
		// Without isself the filter matches both lines, so an empty result shows both were
		// deleted.
		assertEquals(0, ((ContrastrulesubVO[]) Host.call(LINE, "queryByVO", "[{pk_contrastrule:'" + pk + "'},true]")).length);
	}
}
