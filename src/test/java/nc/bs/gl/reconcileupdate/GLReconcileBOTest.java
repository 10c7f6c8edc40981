/*
 * Counts the gl_dealclass rows naming ReconcileCheckBO before and after the upgrade calls, on one
 * database opened for the class.
 */
package nc.bs.gl.reconcileupdate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;

/** The upgrade of older reconciliation data: 2.30 to 3.0 changes nothing, an upgrade to 3.11 registers the reconciliation check once. */
public class GLReconcileBOTest {

	/**
	 * Answers that count as an int; ColumnProcessor reads the first column of the single result
	 * row.
	 */
	static int checks() throws Exception {
		return ((Number) new BaseDAO().executeQuery("select count(*) from gl_dealclass where classname = 'nc.bs.gl.reconcilecenter.ReconcileCheckBO'",
				new nc.jdbc.framework.processor.ColumnProcessor())).intValue();
	}

	@BeforeAll
	public static void openDatabase() throws Throwable {
		Host.open("jdbc:h2:mem:reconcileupdate;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void upgrade() throws Throwable {
		// Rows of every module group except save are removed first, leaving one row, and
		// updateReconcile must leave that count at 1.
		new BaseDAO().executeUpdate("delete from gl_dealclass where classname = 'nc.bs.gl.reconcilecenter.ReconcileCheckBO' and modulgroup <> 'save'");
		Host.call("nc.bs.gl.reconcileupdate.GLReconcileBO", "updateReconcile", "[]");
		assertEquals(1, checks());

		// The upgrade to 3.11 runs twice and the count goes from 1 to 4, so the first run adds
		// three rows and the second adds none.
		Host.call("nc.bs.gl.reconcileupdate.GLReconcileUpdate", "updateData", "['3.0','3.11']");
		Host.call("nc.bs.gl.reconcileupdate.GLReconcileUpdate", "updateData", "['3.0','3.11']");
		assertEquals(4, checks());
	}
}
