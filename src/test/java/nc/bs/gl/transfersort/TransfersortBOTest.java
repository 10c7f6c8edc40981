/*
 * Inserts three sorts in book B1 with different permission rows. It then checks which codes each
 * user and role set can see, how an update replaces those rows, and what delete leaves. The codes
 * helper turns each result into a short string for comparison.
 */
package nc.bs.gl.transfersort;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.transfersort.TransfersortVO;

/** Transfer sorts and their permission rows, called on the BO as the clients did, through the host. */
public class TransfersortBOTest {

	private static final String BO = "nc.bs.gl.transfersort.TransfersortBO";

	@BeforeAll
	public static void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:transfersort;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	/**
	 * Joins the sort codes with spaces in result order and trims the last space, so two sorts give
	 * "01 02" and none gives "".
	 */
	private static String codes(TransfersortVO[] sorts) {
		StringBuilder s = new StringBuilder();
		for (TransfersortVO sort : sorts)
			s.append(sort.getTranscode()).append(' ');
		return s.toString().trim();
	}

	@Test
	public void insertQueryByPermissionUpdateDelete() throws Throwable {
		// Sort 01 is limited to role R1, 02 is public for the company, and 03 belongs to user U9.
		Host.call(BO, "insert", "[{transcode:'01',transname:'Roles',pk_glorgbook:'B1',m_transperm:[{iscorppublic:'N',m_pk_role:'R1'}]}]");
		String pub = (String) Host.call(BO, "insert", "[{transcode:'02',transname:'Public',pk_glorgbook:'B1',m_transperm:[{iscorppublic:'Y'}]}]");
		Host.call(BO, "insert", "[{transcode:'03',transname:'Own',pk_glorgbook:'B1',m_transperm:[{iscorppublic:'N',m_pk_user:'U9'}]}]");

		// a code already used in the book is refused
		assertThrows(Exception.class, () -> Host.call(BO, "insert", "[{transcode:'01',transname:'Again',pk_glorgbook:'B1'}]"));

		// U2 with role R1 sees 01 through the role and 02 as public, but not U9's 03.
		assertEquals("01 02", codes((TransfersortVO[]) Host.call(BO, "queryAllByOrgBookForsortWithPerm", "['B1','U2',['R1']]")));
		// U9 with role R2 sees public 02 and its own 03; R1's 01 stays hidden.
		assertEquals("02 03", codes((TransfersortVO[]) Host.call(BO, "queryAllByOrgBookForsortWithPerm", "['B1','U9',['R2']]")));
		// a user without roles sees the public sorts and his own
		assertEquals("02 03", codes((TransfersortVO[]) Host.call(BO, "queryAllByOrgBookForsortWithPerm", "['B1','U9',[]]")));

		// an update replaces the permission rows
		Host.call(BO, "update", "[{pk_transsort:'" + pub + "',transcode:'02',transname:'Now own',pk_glorgbook:'B1',m_transperm:[{iscorppublic:'N',m_pk_user:'U5'}]}]");
		TransfersortVO updated = (TransfersortVO) Host.call(BO, "findByPrimaryKey", "['" + pub + "']");
		assertEquals("Now own", updated.getTransname());
		assertEquals("U5", updated.getM_transperm()[0].getM_pk_user());
		// Sort 02 now belongs only to U5, so U2 with R1 keeps just 01.
		assertEquals("01", codes((TransfersortVO[]) Host.call(BO, "queryAllByOrgBookForsortWithPerm", "['B1','U2',['R1']]")));

		Host.call(BO, "delete", "[{pk_transsort:'" + pub + "'}]");
		// queryAllByOrgBook ignores permissions and lists every remaining sort of B1.
		assertEquals("01 03", codes((TransfersortVO[]) Host.call(BO, "queryAllByOrgBook", "['B1']")));
	}
}
