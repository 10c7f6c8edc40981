/*
 * Runs PrimevoucherBO through Host.call against one in-memory H2 database. It inserts a source
 * bill attached to voucher V1 of table gl_voucher, reads it by that parent pair and by its key,
 * updates it and deletes it by parent.
 */
package nc.bs.gl.primevoucher;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.primevoucher.PrimebillVO;

/** Attaches a source bill to a voucher, reads it back by its parent, updates and deletes it, as the host runs it. */
public class PrimevoucherBOTest {

	private static final String BO = "nc.bs.gl.primevoucher.PrimevoucherBO";

	@BeforeEach
	public void openDatabase() throws Exception {
		Host.open("jdbc:h2:mem:primevoucher;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void attachReadUpdateDelete() throws Throwable {
		// m_content travels as the Base64 text AQID, which the read below expects as the three
		// bytes 1, 2 and 3.
		String key = (String) Host.call(BO, "insert", "[{m_pk_parentbill:'V1',m_name:'bill.png',m_parenttablename:'gl_voucher',m_message:'M',m_content:'AQID'}]");
		PrimebillVO vo = (PrimebillVO) Host.call(BO, "getVoByparent", "['V1','gl_voucher']");
		assertEquals(key, vo.getM_pk_primebill());
		assertEquals("bill.png", vo.getM_name());
		assertArrayEquals(new byte[] { 1, 2, 3 }, vo.getM_content());

		// This update sends no m_content, and the read-back content is null, so the stored bytes
		// are not kept across an update that leaves them out.
		Host.call(BO, "update", "[{m_pk_primebill:'" + key + "',m_pk_parentbill:'V1',m_name:'new.png',m_parenttablename:'gl_voucher'}]");
		vo = (PrimebillVO) Host.call(BO, "findByPKPrimebillVO", "['" + key + "']");
		assertEquals("new.png", vo.getM_name());
		assertNull(vo.getM_content());

		// Once deleteByParent has run, getVoByparent answers null for the same parent pair.
		Host.call(BO, "deleteByParent", "['V1','gl_voucher']");
		assertNull(Host.call(BO, "getVoByparent", "['V1','gl_voucher']"));
	}
}
