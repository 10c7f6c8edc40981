/*
 * Calls the gateway's process service with a voucher push written in codes rather than primary
 * keys, and reads the counts and per-item results from the data object of its reply. Each test
 * opens its own database, seeds the API test's basic data, maps check type code 1 to the staff
 * table and adds staff found by mobile number. The first test mixes an insert with a delete the
 * gateway counts as a failure. The second pushes for two companies with the same subject codes and
 * checks that each voucher is resolved inside its own company and book.
 */
package nc.bs.gl.voucher;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.processor.ArrayListProcessor;

/**
 * The cloud gateway's push: a voucher in codes whose staff item gives a mobile number is saved with
 * that person, an operation the gateway does not know is counted as a failure.
 */
public class VoucherGatewayTest {

	@Test
	public void pushInsertsAndCountsFailures() throws Throwable {
		// The test is skipped unless the gateway implementation class is in the build.
		VoucherBOTest.open("vouchergateway", "u8c.impl.gl.gateway.VoucherYQLServiceImpl");
		for (String sql : VoucherAPITest.BASIC_DATA)
			new BaseDAO().executeUpdate(sql);
		// Registers check type code 1 against bd_psndoc, naming its pk, code, name and corp
		// columns, so a staff item can be resolved into a staff record.
		new BaseDAO().executeUpdate("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, codefieldname, namefieldname, corpfieldname)"
				+ " values ('BDPSN', '1', 'Staff', 'bd_psndoc', 'pk_psndoc', 'psncode', 'psnname', 'pk_corp')");
		new BaseDAO().executeUpdate("insert into bd_psnbasdoc (pk_psnbasdoc, psnname, mobile, dr) values ('PB1', 'Bo', '13800000000', 0)");
		// PS1 belongs to corp C1 and links to the base record holding the pushed mobile number.
		new BaseDAO().executeUpdate("insert into bd_psndoc (pk_psndoc, pk_psnbasdoc, psncode, psnname, pk_corp, dr) values ('PS1', 'PB1', 'P001', 'Bo', 'C1', 0)");

		// Subjects are sent as codes 1001 and 6001, and the staff item gives only a mobile number.
		// The second item is a delete and is expected to be counted as a failure.
		String push = "{voucher:[{sourceUnique:'SRC1',_data_status:'insert',sourceSys:'OA',pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',"
				+ "prepareddate:'2026-12-03',pk_prepared:'U1',details:[{pk_accsubj:'1001',pk_currtype:'CNY',explanation:'fee',debitamount:'100',"
				+ "ass:[{checktypecode:'1',staffmobile:'13800000000'}]},{pk_accsubj:'6001',pk_currtype:'CNY',explanation:'fee',creditamount:'100'}]},"
				+ "{sourceUnique:'SRC2',_data_status:'delete',pk_corp:'C1',details:[]}]}";
		// Serializing the push text again turns it into one quoted JSON string, so process
		// receives the whole push as a single string argument.
		JSONObject data = JSONObject.parseObject((String) Host.call("com.yonyou.nccloud.gateway.service.ICloudProcessService", "process",
				"[" + JSONObject.toJSONString(push) + "]")).getJSONObject("data");
		// The reply's key is spelled sucessCount, and the test reads it as written.
		assertEquals(1, data.getIntValue("sucessCount"));
		assertEquals(1, data.getIntValue("failCount"));
		assertEquals("SRC2", data.getJSONArray("messages").getJSONObject(0).getString("sourceUnique"));
		String pk = data.getJSONArray("infos").getJSONObject(0).getString("targetUnique");
		// The first line's assid points at the free-value rows, whose checkvalue is expected to be
		// the resolved staff pk PS1.
		String assid = VoucherBOTest.query(pk).getDetail(0).getAssid();
		assertEquals("PS1", ((Object[]) ((java.util.List<?>) new BaseDAO().executeQuery("select checkvalue from gl_freevalue where freevalueid = '" + assid + "'",
				new ArrayListProcessor())).get(0))[0]);
	}

	@Test
	public void pushOfTwoCompaniesTakesEachOnesStaffAndSubjects() throws Throwable {
		// A separate database name keeps this test's rows apart from the first test's.
		VoucherBOTest.open("vouchergateway2", "u8c.impl.gl.gateway.VoucherYQLServiceImpl");
		for (String sql : VoucherAPITest.BASIC_DATA)
			new BaseDAO().executeUpdate(sql);
		new BaseDAO().executeUpdate("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, codefieldname, namefieldname, corpfieldname)"
				+ " values ('BDPSN', '1', 'Staff', 'bd_psndoc', 'pk_psndoc', 'psncode', 'psnname', 'pk_corp')");
		// C2 gets its own book B2 with subjects T1 and T2, which reuse the codes 1001 and 6001
		// found in B1.
		new BaseDAO().executeUpdate("insert into bd_corp (pk_corp, unitcode, unitname) values ('C2', 'C2', 'Corp two')");
		new BaseDAO().executeUpdate("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, glorgbookname, pk_glorg, pk_glbook) values ('B2', 'B2', 'Book two', 'O2', 'GB1')");
		new BaseDAO().executeUpdate("insert into bd_accsubj (pk_accsubj, pk_glorgbook, pk_corp, subjcode) values ('T1', 'B2', 'C2', '1001'), ('T2', 'B2', 'C2', '6001')");
		new BaseDAO().executeUpdate("insert into bd_psnbasdoc (pk_psnbasdoc, psnname, mobile, dr) values ('PB1', 'Bo', '13800000000', 0), ('PB2', 'Li', '13900000000', 0)");
		// PS2 is under C2 and is found by the second mobile number, so a staff lookup limited to
		// C1 would miss it.
		new BaseDAO().executeUpdate("insert into bd_psndoc (pk_psndoc, pk_psnbasdoc, psncode, psnname, pk_corp, dr) values ('PS1', 'PB1', 'P001', 'Bo', 'C1', 0), ('PS2', 'PB2', 'P002', 'Li', 'C2', 0)");

		String push = "{voucher:[" + push("SRC1", "C1", "B1", "13800000000") + "," + push("SRC2", "C2", "B2", "13900000000") + "]}";
		JSONObject data = JSONObject.parseObject((String) Host.call("com.yonyou.nccloud.gateway.service.ICloudProcessService", "process",
				"[" + JSONObject.toJSONString(push) + "]")).getJSONObject("data");
		// On a failure, the reply data is printed as the assertion message.
		assertEquals(0, data.getIntValue("failCount"), data.toJSONString());
		// Index 1 is read as SRC2's result, which relies on infos coming back in push order.
		String pk = data.getJSONArray("infos").getJSONObject(1).getString("targetUnique");
		// Code 1001 in book B2 is expected to resolve to T1, not to B1's S1.
		assertEquals("T1", VoucherBOTest.query(pk).getDetail(0).getPk_accsubj());
	}

	/**
	 * Builds one balanced insert item for the given company, book and staff mobile, with subjects
	 * given by code.
	 */
	private static String push(String source, String corp, String book, String mobile) {
		return "{sourceUnique:'" + source + "',_data_status:'insert',sourceSys:'OA',pk_corp:'" + corp + "',pk_glorgbook:'" + book + "',pk_vouchertype:'VT1',"
				+ "prepareddate:'2026-12-03',pk_prepared:'U1',details:[{pk_accsubj:'1001',pk_currtype:'CNY',explanation:'fee',debitamount:'100',"
				+ "ass:[{checktypecode:'1',staffmobile:'" + mobile + "'}]},{pk_accsubj:'6001',pk_currtype:'CNY',explanation:'fee',creditamount:'100'}]}";
	}
}
