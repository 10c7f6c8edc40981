package nc.bs.gl.transproject;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.transproject.TransprojectVO;

/** Transfer projects: kept by the BO, listed per book through ITransproject. */
public class TransprojectBOTest {

	private static final String BO = "nc.bs.gl.transproject.TransprojectBO";

	@BeforeAll
	public static void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:transproject;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	private static TransprojectVO[] projects() throws Throwable {
		return (TransprojectVO[]) Host.call("nc.itf.gl.transproject.ITransproject", "queryAllprojecByOrgBook", "['B1']");
	}

	@Test
	public void insertRepeatUpdateDelete() throws Throwable {
		String pk = (String) Host.call(BO, "insert", "[{transprojectcode:'P1',transprojectname:'Month end',pk_glorgbook:'B1'}]");
		// the code is taken in this book, not in another
		assertThrows(Exception.class, () -> Host.call(BO, "insert", "[{transprojectcode:'P1',transprojectname:'Again',pk_glorgbook:'B1'}]"));
		Host.call(BO, "insert", "[{transprojectcode:'P1',transprojectname:'Other book',pk_glorgbook:'B2'}]");
		assertEquals(1, projects().length);

		Host.call(BO, "update", "[{pk_transproject:'" + pk + "',transprojectcode:'P1',transprojectname:'Year end',pk_glorgbook:'B1'}]");
		assertEquals("Year end", projects()[0].getTransprojectname());

		Host.call(BO, "delete", "[{pk_transproject:'" + pk + "'}]");
		assertEquals(0, projects().length);
	}
}
