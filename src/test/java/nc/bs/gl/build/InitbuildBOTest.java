/*
 * Inserts a build record for book B1 of corp C1 on a fresh database, checks the lookups by book,
 * by corp, by key and by book list, then cancels the build and checks both flags again.
 */
package nc.bs.gl.build;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.build.InitbuildVO;

/** Initial-build records: a book's year counts as built until the build is cancelled. */
public class InitbuildBOTest {

	private static final String BO = "nc.bs.gl.build.InitbuildBO";

	@Test
	public void buildAndCancel() throws Throwable {
		// System.nanoTime in the name gives each run its own in-memory database.
		Host.open("jdbc:h2:mem:initbuild" + System.nanoTime() + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		String pk = (String) Host.call(BO, "insert", "[{pk_corp:'C1',pk_glorgbook:'B1',builtyear:'2026'}]");
		// assertEquals with an int boxes it, so the call must return an Integer; a Long 1 would
		// fail.
		assertEquals(1, Host.call(BO, "isBuiltByGlOrgBook", "['B1','2026']"));
		assertEquals(1, Host.call(BO, "isBuilt", "['C1','2026']"));
		assertEquals("2026", ((InitbuildVO) Host.call(BO, "findByPrimaryKey", "['" + pk + "']")).getBuiltyear());
		assertEquals("C1", ((InitbuildVO[]) Host.call(BO, "queryAll", "['B1']"))[0].getPk_corp());

		Host.call(BO, "cancelBuild", "['B1','2026']");
		assertEquals(0, Host.call(BO, "isBuiltByGlOrgBook", "['B1','2026']"));
		assertEquals(0, Host.call(BO, "isBuilt", "['C1','2026']"));
	}
}
