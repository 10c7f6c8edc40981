/*
 * Saves one voucher through VoucherBOTest and reads its detail rows back through the list service,
 * expecting two. It then exports the voucher and checks that the XML file holds the voucher root
 * tag and subject S2. The export file is deleted afterwards whatever the outcome.
 */
package nc.bs.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;
import nc.vo.gl.pubvoucher.DetailVO;

/** A voucher's details and its export to XML through VoucherListBO. */
public class VoucherListTest {

	static final String LIST = "nc.bs.gl.voucherlist.VoucherListBO";

	@BeforeAll
	public static void openDatabase() throws Exception {
		VoucherBOTest.open("voucherlist", "nc.bs.gl.voucher.VoucherBO");
	}

	@Test
	public void detailsAndXmlExport() throws Throwable {
		String pk = VoucherBOTest.save(1);
		DetailVO[] details = (DetailVO[]) Host.call(LIST, "queryByVoucherPk", "[['" + pk + "']]");
		assertEquals(2, details.length);

		// The export target is a fixed path under the working directory, written with a backslash
		// separator, and the test reads it back after the export call.
		File file = new File(".\\voucher\\voucher.xml");
		try {
			Host.call(LIST, "outputVoucherByPKs", "[['" + pk + "']]");
			String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			assertTrue(xml.contains("roottag=\"voucher\"") && xml.contains("S2"), xml);
		} finally {
			file.delete();
		}
	}
}
