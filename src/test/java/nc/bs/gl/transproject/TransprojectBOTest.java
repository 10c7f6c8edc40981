/*
 * Checks that transfer project codes are unique within a book, and the update and delete of a
 * project seen through ITransproject. A second test links two empty templates to a project with
 * execution numbers and reads them back in that order. It also stores a permission row and reads
 * it back by project. The database is shared, so each test uses its own codes.
 */
package nc.bs.gl.transproject;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.gl.transproject.TransProPermVO;
import nc.vo.gl.transproject.TransprodefVO;
import nc.vo.gl.transproject.TransprojectVO;

/** Transfer projects: kept by the BO, listed per book through ITransproject. */
public class TransprojectBOTest {

	private static final String BO = "nc.bs.gl.transproject.TransprojectBO";

	@BeforeAll
	public static void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:transproject;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	/**
	 * Lists only the projects of book B1, so B2's project P1 is never counted.
	 */
	private static TransprojectVO[] projects() throws Throwable {
		return (TransprojectVO[]) Host.call("nc.itf.gl.transproject.ITransproject", "queryAllprojecByOrgBook", "['B1']");
	}

	@Test
	public void insertRepeatUpdateDelete() throws Throwable {
		// The key of B1's P1 is kept for the update and delete.
		String pk = (String) Host.call(BO, "insert", "[{transprojectcode:'P1',transprojectname:'Month end',pk_glorgbook:'B1'}]");
		// the code is taken in this book, not in another
		assertThrows(Exception.class, () -> Host.call(BO, "insert", "[{transprojectcode:'P1',transprojectname:'Again',pk_glorgbook:'B1'}]"));
		// The same code in book B2 is accepted.
		Host.call(BO, "insert", "[{transprojectcode:'P1',transprojectname:'Other book',pk_glorgbook:'B2'}]");
		assertEquals(1, projects().length);

		// The update sends the code and book again along with the new name.
		Host.call(BO, "update", "[{pk_transproject:'" + pk + "',transprojectcode:'P1',transprojectname:'Year end',pk_glorgbook:'B1'}]");
		assertEquals("Year end", projects()[0].getTransprojectname());

		Host.call(BO, "delete", "[{pk_transproject:'" + pk + "'}]");
		assertEquals(0, projects().length);
	}

	/** A project's lines run its templates in their execution order; its permission rows are read back by projects. */
	@Test
	public void linesComeInExecutionOrder() throws Throwable {
		// Two templates with no lines, T1 and T2, to be run by the project.
		String t1 = (String) Host.call("nc.bs.gl.transfer.TransferBO", "insert", "[{pk_glorgbook:'B1',transferno:'T1',pk_vouchertype:'VT1'},[]]");
		String t2 = (String) Host.call("nc.bs.gl.transfer.TransferBO", "insert", "[{pk_glorgbook:'B1',transferno:'T2',pk_vouchertype:'VT1'},[]]");
		String project = (String) Host.call(BO, "insert", "[{transprojectcode:'P9',transprojectname:'Close',pk_glorgbook:'B1'}]");
		// The lines are inserted with exeno 2 first, so the order read back comes from the
		// execution numbers and not from insert order.
		Host.call("nc.bs.gl.transproject.TransprodefBO", "insertArray", "[[{pk_transproject:'" + project + "',pk_transfer:'" + t2
				+ "',pk_glorgbook:'B1',exeno:2},{pk_transproject:'" + project + "',pk_transfer:'" + t1 + "',pk_glorgbook:'B1',exeno:1}]]");
		TransferVO[] run = (TransferVO[]) Host.call("nc.bs.gl.transproject.TransprodefBO", "queryAllTransVOs", "['" + project + "','B1']");
		// The templates come back as T1 then T2, each carrying its line's exeno.
		assertEquals("T1:1 T2:2", run[0].getTransferno() + ":" + run[0].getExeno() + " " + run[1].getTransferno() + ":" + run[1].getExeno());
		TransprodefVO[] lines = (TransprodefVO[]) Host.call("nc.bs.gl.transproject.TransprodefBO", "queryAllByOrgBook", "['B1']");
		// Both lines of B1 are found; their numbers 1 + 2 = 3 check this without depending on
		// their order.
		assertEquals(3, lines[0].getExeno() + lines[1].getExeno());

		Host.call("nc.bs.gl.transproject.TransProPermDMO", "insert", "[{m_pk_transsort:'S1',iscorppublic:'Y',m_pk_transproject:'" + project + "'}]");
		// The query takes a list of project keys; P0 has no rows, so the first row found is the
		// one just stored.
		TransProPermVO[] perms = (TransProPermVO[]) Host.call("nc.bs.gl.transproject.TransProPermDMO", "queryAllByProjects", "[['" + project + "','P0']]");
		assertEquals("S1 Y", perms[0].getM_pk_transsort() + " " + perms[0].getIscorppublic());
	}
}
