package nc.bs.pub.action;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;

/** The edit action script of the workflow runs and, as its code has it, returns nothing. */
public class N_ACCM_EDITTest {

	@Test
	public void runsAndReturnsNothing() throws Throwable {
		Host.open("jdbc:h2:mem:accmedit;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		assertNull(Host.call("nc.bs.pub.action.N_ACCM_EDIT", "runComClass", "[{}]"));
	}
}
