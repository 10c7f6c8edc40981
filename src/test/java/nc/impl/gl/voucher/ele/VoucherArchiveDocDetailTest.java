/*
 * Runs the archive upload end to end on an in-memory H2 database. It seeds reference data, saves
 * one balanced voucher through the voucher service, links a source bill to it and drops a scanned
 * file under attach/ followed by the voucher's key. It then calls uploadVoucher for period 2026-12
 * and checks the response. The checks cover the PDF's path, text and SHA-256 digest, the renamed
 * attachment, the upper document and the header business data. Every file path checked is relative
 * to the temporary folder given as archive.dir.
 */
package nc.impl.gl.voucher.ele;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.ele.entity.U8cDescDataVO;
import nc.ele.entity.U8cDocDatasPushRspVO;
import nc.ele.entity.U8cDocDetailInfoVO;
import nc.ele.tool.Sha256Utils;
import nc.vo.gl.pubvoucher.OperationResultVO;

/**
 * The archive collects a period's vouchers: each is printed to a PDF, uploaded with its attachments
 * under the task's folder, and described with its digest, source bills and business data.
 */
public class VoucherArchiveDocDetailTest {

	/**
	 * JUnit creates a fresh folder for each run and deletes it afterwards, so files left by one
	 * run cannot satisfy the next run's file checks.
	 */
	@TempDir
	File archive;

	@Test
	public void uploadVoucher() throws Throwable {
		// Set before any call so that the attach/ and upload/ folders used below land in the
		// temporary folder.
		System.setProperty("archive.dir", archive.getPath());
		// A named in-memory H2 database in SQL Server mode. DB_CLOSE_DELAY=-1 keeps it alive
		// between connections, and NON_KEYWORDS lets year, month, day and value be used as column
		// names.
		Host.open("jdbc:h2:mem:voucherarchive;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// Reference data that the file name and the PDF draw on: book B1 with code 01, voucher
		// type VT1 named Receipt, user Ann, system GL named Ledger, a cash and a sales subject,
		// and template T1 with six items labelled No, Prepared, Explanation, Subject, Debit and
		// Credit.
		String[] data = { "insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname) values ('B1', '01', 'Main book')",
				"insert into bd_vouchertype (pk_vouchertype, vouchtypecode, vouchtypename) values ('VT1', '01', 'Receipt')",
				"insert into sm_user (cuserid, user_code, user_name) values ('U1', 'u1', 'Ann')",
				"insert into dap_dapsystem (systypecode, systypename) values ('GL', 'Ledger')",
				"insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, subjname, dispname, subjlev, balanorient, endflag, beginyear, beginperiod, endyear, endperiod)"
						+ " values ('S1', 'B1', '1001', 'Cash', 'Cash', 1, 1, 'Y', '2000', '01', '9999', '12'), ('S2', 'B1', '6001', 'Sales', 'Sales', 1, 2, 'Y', '2000', '01', '9999', '12')",
				"insert into pub_print_template (ctemplateid, ibreakposition) values ('T1', 5)",
				"insert into pub_print_item (ctemplateid, itemorder, itemexpress, itemname) values ('T1', 1, 'voucher16', 'No'), ('T1', 2, 'voucher203', 'Prepared'),"
						+ " ('T1', 3, 'voucher109', 'Explanation'), ('T1', 4, 'voucher302', 'Subject'), ('T1', 5, 'voucher116', 'Debit'), ('T1', 6, 'voucher120', 'Credit')" };
		for (String sql : data)
			new BaseDAO().executeUpdate(sql);
		// Saves voucher number 7 of 2026-12 with a debit of 100 to cash and a credit of 100 to
		// sales, so it balances. The key of the first result is kept to link the bill and to name
		// the attachment folder.
		String pk = ((OperationResultVO[]) Host.call("nc.bs.gl.voucher.VoucherBO", "save", "[{pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',"
				+ "year:'2026',period:'12',no:7,prepareddate:'2026-12-01',pk_prepared:'U1',pk_system:'GL',voucherkind:0,discardflag:'N',detail:["
				+ "{pk_accsubj:'S1',pk_currtype:'CNY',explanation:'x',detailindex:1,excrate2:'1',price:'0',debitquantity:'0',creditquantity:'0',debitamount:'100',localdebitamount:'100',creditamount:'0',localcreditamount:'0'},"
				+ "{pk_accsubj:'S2',pk_currtype:'CNY',explanation:'x',detailindex:2,excrate2:'1',price:'0',debitquantity:'0',creditquantity:'0',debitamount:'0',localdebitamount:'0',creditamount:'100',localcreditamount:'100'}]},true]"))[0].m_strPK;
		// A finance index row with dr 0 ties bill BILL1 to the voucher, and the test expects it
		// back as the document's upper doc.
		new BaseDAO().executeUpdate("insert into dap_finindex (pk_finindex, pk_vouchentry, pk_proc, procmsg, dr) values ('F1', '" + pk + "', '2631', 'BILL1', 0)");
		// The scan sits in a folder named after the voucher's key. Its content does not matter,
		// only that it gets uploaded under the attachment naming.
		new File(archive, "attach/" + pk).mkdirs();
		Files.write(new File(archive, "attach/" + pk + "/scan.txt").toPath(), "receipt".getBytes());

		// Archives book 01's period 2026-12 for task TASK123 into bucket bk, printing with
		// template T1.
		U8cDocDatasPushRspVO rsp = (U8cDocDatasPushRspVO) Host.call("nc.impl.gl.voucher.ele.VoucherArchiveDocDetail", "uploadVoucher",
				"[{taskId:'TASK123',pk_glorgbook:'B1',glorgbook_code:'01',accYear:'2026',accMonth:'12',printTemplateId:'T1',fileServer:{bucketName:'bk'}}]");
		// One voucher was saved, so exactly one document is expected.
		assertEquals(1, rsp.getTotalCount());
		U8cDocDetailInfoVO doc = rsp.getDocList().get(0);
		U8cDescDataVO desc = doc.getDescData();
		// The expected name is PZ, book code, year and month, type name and voucher number:
		// PZ_01_202612_Receipt_7.pdf, under bucket bk, folder PZ/23 and the task id.
		File pdf = new File(archive, "upload/bk/PZ/23/TASK123/PZ_01_202612_Receipt_7.pdf");
		assertEquals("bk/PZ/23/TASK123/PZ_01_202612_Receipt_7.pdf", desc.getSrcFileId());
		// A PDF starts with the bytes %PDF. ISO-8859-1 maps each byte to one char, so the binary
		// body cannot break the decode.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
		// The digest in the description must equal the SHA-256 of the uploaded copy.
		assertEquals(Sha256Utils.getFileSha256(pdf.getPath()), desc.getDigitalDigest());
		try (org.apache.pdfbox.pdmodel.PDDocument d = org.apache.pdfbox.pdmodel.PDDocument.load(pdf)) {
			String text = new org.apache.pdfbox.text.PDFTextStripper().getText(d);
			System.out.println("PDFTEXT\n" + text);
			// Checks the preparer label from the template, and both detail lines as explanation,
			// subject name and amount.
			assertTrue(text.contains("Prepared: Ann") && text.contains("x Cash 100") && text.contains("x Sales 100"), text);
		}
		// The attachment takes the voucher's name with PZFJ in place of PZ, adds a running index
		// _1 and keeps its own .txt extension.
		assertEquals("bk/PZ/23/TASK123/PZFJ_01_202612_Receipt_7_1.txt", desc.getAttachements().get(0).getFileUrl());
		assertTrue(new File(archive, "upload/" + desc.getAttachements().get(0).getFileUrl()).isFile());
		assertEquals("BILL1", doc.getUpperDocs().get(0).getPk());
		Map<?, ?> head = doc.getBusinessMetaData().get(0);
		// The header metadata is keyed by element codes. The test expects the preparer's name, the
		// source system's name and a list with one entry for each of the two detail lines.
		assertEquals("Ann", head.get("010505"));
		assertEquals("Ledger", head.get("010517"));
		assertEquals(2, ((java.util.List<?>) head.get("010521")).size());
	}
}
