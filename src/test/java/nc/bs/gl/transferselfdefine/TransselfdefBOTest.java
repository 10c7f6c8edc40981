/*
 * Registers a self-defined function for company C1 through the BO, renames it, finds it by name
 * and removes it. Each step is checked through the ITransselfdefPrv listing of C1.
 */
package nc.bs.gl.transferselfdefine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.transferselfdefine.TransselfdefVO;

/** The registry of self-defined transfer functions: kept by the BO, read through ITransselfdefPrv. */
public class TransselfdefBOTest {

	private static final String BO = "nc.bs.gl.transferselfdefine.TransselfdefBO";

	@BeforeAll
	public static void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:transselfdef;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	private static TransselfdefVO[] registered() throws Throwable {
		// Lists the registered functions of company C1.
		return (TransselfdefVO[]) Host.call("nc.itf.gl.transferselfdefine.ITransselfdefPrv", "queryAllselfdef", "['C1']");
	}

	@Test
	public void registerChangeRemove() throws Throwable {
		String pk = (String) Host.call(BO, "insert", "[{functionname:'MYFUNC',runclass:'a.Run',runmethod:'run',guideclass:'a.Guide',guidemethod:'guide',pk_corp:'C1'}]");
		assertEquals("a.Run", registered()[0].getRunclass());

		// The update carries the key with a new name and no guide class or method.
		Host.call(BO, "update", "[{pk_transselfdef:'" + pk + "',functionname:'MYFUNC2',runclass:'a.Run',runmethod:'run',pk_corp:'C1'}]");
		// queryByVO matches on the fields set in the example VO, here only the name, and the
		// renamed row keeps its key.
		TransselfdefVO[] found = (TransselfdefVO[]) Host.call(BO, "queryByVO", "[{functionname:'MYFUNC2'},true]");
		assertEquals(pk, found[0].getPk_transselfdef());

		Host.call(BO, "delete", "[{pk_transselfdef:'" + pk + "'}]");
		// After the delete, C1 has no registered functions.
		assertEquals(0, registered().length);
	}
}
