/*
 * Rows of the other system are loaded once into an in-memory database named fetch. Each fetcher is
 * built with its own argument and given a parameter map holding the link record under contrastVO.
 * The database test reads subjects, closed periods, a user's mobile number and ambiguous vouchers
 * directly from that database. The web API test switches the link to API access, starts a local
 * server on a free port, adds the target account and a token to the map, and expects the same
 * kinds of answers. The API system properties are cleared after every test.
 */
package nc.bs.gl.vouchersync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;

import nc.sync.task.U8StandInServer;
import nc.vo.bd.b02.U8contrastVO;
import nc.vo.pub.BusinessException;
import openapi4j.commons.TokenManager;

/** The read-only fetchers, from the other system's database and through its web API. */
public class SyncFromU8FetchersTest {

	@BeforeAll
	public static void data() throws Exception {
		// Subject codes of one year carry cash, bank and person flags, and 1001 appears again for
		// an earlier year. Period rows hold year, period and a closed flag. Two users share a
		// name, so a lookup by that name cannot pick one.
		U8Data.exec("fetch",
				"insert into code (i_id, ccode, iyear, bcash, bbank, bperson) values (1,'1001',2026,1,0,0),(2,'1002',2026,0,1,0),"
						+ "(3,'6601',2026,0,0,1),(4,'6602',2026,0,0,0),(5,'1001',2025,1,0,0)",
				"insert into gl_mend values (2026,0,1),(2026,1,1),(2026,2,0),(2026,13,1)",
				"insert into ua_user values ('u1','Ann','d1','13800000000'),('u2','Bob','d1',null),('u3','Bob','d2',null),('u4','张三','d1','13900000000')",
				// voucher 记-1 pays cash and bank against two fees; 记-2 has one cash line only
				"insert into gl_accvouch (i_id,iyear,iperiod,isignseq,csign,ino_id,inid,ccode,md,mc) values"
						+ " (1,2026,1,1,'记',1,1,'1001',100,0),(2,2026,1,1,'记',1,2,'1002',50,0),(3,2026,1,1,'记',1,3,'6601',0,80),"
						+ " (4,2026,1,1,'记',1,4,'6602',0,70),(5,2026,1,1,'记',2,1,'1001',10,0),(6,2026,1,1,'记',2,2,'6601',0,10)",
				"insert into gl_cashtable (i_id,iyear,iperiod,isignseq,csign,ino_id,inid,ccode,ccashitem,md) values"
						+ " (1,2026,1,1,'记',1,1,'1001','01',100),(2,2026,1,1,'记',2,1,'1001','01',10)");
	}

	@AfterEach
	public void clear() {
		// Clearing these after each test keeps one test's API settings from reaching the next.
		System.clearProperty("u8.api.appkey");
		System.clearProperty("u8.api.appsecret");
		System.clearProperty("u8.api.url");
		System.clearProperty("u8.api.db.password");
	}

	/**
	 * The fetchers find the link record in this map under the key contrastVO.
	 */
	private static Map<String, Object> params(U8contrastVO contrast) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("contrastVO", contrast);
		return params;
	}

	@Test
	public void fromTheDatabase() throws Exception {
		Map<String, Object> params = params(U8Data.contrast("fetch"));
		// Built with the year, the fetcher returns subjects keyed by code in code order, without
		// the earlier year's row; 6601 carries the person flag, read back as the string 1.
		Map<String, JSONObject> subjects = new SyncAccsubjectsFromU8("2026").syncU8Data(params);
		assertEquals(Arrays.asList("1001", "1002", "6601", "6602"), Arrays.asList(subjects.keySet().toArray()));
		assertEquals("1", subjects.get("6601").getString("person_acc"));
		// closed periods only, period 0 left out
		assertEquals(Arrays.asList("2026-01", "2026-13"), new SyncPeriodsFromU8("1").syncU8Data(params).get("periods"));
		assertEquals("13800000000", new SyncUserMobileByNameFromU8("Ann").syncU8Data(params).get("Ann"));
		// A name held by two users raises BusinessException instead of choosing one of them.
		assertThrows(BusinessException.class, () -> new SyncUserMobileByNameFromU8("Bob").syncU8Data(params));
		// Under key 1 the pre-check lists a single voucher, number 1, which pays by both cash and
		// bank against two fees; voucher 2, with one cash line, is not listed.
		List<JSONObject> ambiguous = new SyncPreCheckFromU8().syncU8Data(params).get("1");
		assertEquals(1, ambiguous.size());
		assertEquals(1, ambiguous.get(0).getIntValue("ino_id"));
	}

	@Test
	public void throughTheWebApiWithAToken() throws Exception {
		System.setProperty("u8.api.appkey", "key1");
		System.setProperty("u8.api.appsecret", "secret1");
		System.setProperty("u8.api.db.password", "pw");
		// Port 0 lets the server take a free port, which then goes into the API URL property
		// before any fetcher runs.
		U8StandInServer server = U8StandInServer.start(0);
		try {
			System.setProperty("u8.api.url", "http://localhost:" + server.getPort());
			U8contrastVO contrast = U8Data.contrast("fetch");
			contrast.setAccess_to_data("API");
			Map<String, Object> params = params(contrast);
			params.put("toAccount", "fetch");
			// The token is taken from TokenManager with the same key and secret that were set as
			// properties above.
			params.put("token", TokenManager.getToKenId("001", "key1", "secret1"));
			// Built with -1, the fetcher's answer also includes period 2, which is not closed in
			// the data.
			assertEquals(Arrays.asList("2026-01", "2026-02", "2026-13"), new SyncPeriodsFromU8("-1").syncU8Data(params).get("periods"));
			assertTrue(new SyncAccsubjectsFromU8("2025").syncU8Data(params).containsKey("1001"));
			assertEquals("13800000000", new SyncUserMobileByNameFromU8("Ann").syncU8Data(params).get("Ann"));
			// A name in non-Latin characters is looked up as well, so it has to reach the server
			// and come back intact.
			assertEquals("13900000000", new SyncUserMobileByNameFromU8("张三").syncU8Data(params).get("张三"));
		} finally {
			server.stop();
		}
	}
}
