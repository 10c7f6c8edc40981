/*
 * Stores two upload-status records for book B1 through the period service, reads one back, deletes
 * it and checks the other remains. The database name has no unique suffix, so each @BeforeEach
 * opens the same in-memory name.
 */
package nc.impl.bd.auditnew.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.itf.bd.auditnew.vo.RechUploadMonthVo;

/** Records, reads and removes the upload status of periods through the registry, as the host runs it. */
public class AccperiodServiceImplTest {

	private static final String SERVICE = "nc.itf.bd.auditnew.service.IAccperiodService";

	@BeforeEach
	public void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:accperiod;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void insertReadDelete() throws Throwable {
		// The second record sets only book and month, leaving flags, date and operator unset.
		Host.call(SERVICE, "insertRechUploadVos", "[[{pk_glorgbook:'B1',pk_accperiodmonth:'M01',reckedOrNot:true,upload:true,"
				+ "uploaddate:'2026-01-31',operator:'U1'},{pk_glorgbook:'B1',pk_accperiodmonth:'M02'}]]");

		RechUploadMonthVo vo = (RechUploadMonthVo) Host.call(SERVICE, "getRechUploadVo", "['B1','M01']");
		assertEquals("U1", vo.getOperator());
		assertTrue(vo.isReckedOrNot() && vo.isUpload());
		// The service generates the record key, and the test pins only its length of 20.
		assertEquals(20, vo.getPk_accperiodupload().length());

		// Deletion is by book and month, so M02 of the same book survives.
		Host.call(SERVICE, "deleteRechUploadVo", "['B1','M01']");
		assertNull(Host.call(SERVICE, "getRechUploadVo", "['B1','M01']"));
		assertEquals("M02", ((RechUploadMonthVo) Host.call(SERVICE, "getRechUploadVo", "['B1','M02']")).getPk_accperiodmonth());
	}
}
