/*
 * Opens its own database and seeds a book parameter, the book's organisation chain and a voucher
 * type, then settles book B1 for 2026-03. It calls GlRemoteCallBO.remotecall twice. The first call
 * asks for document data by key and a runtime value, the second asks it to run a named service
 * method. A third call naming a class outside the registered services must be refused.
 */
package nc.bs.gl.remotecall;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.remotecall.context.GLRemoteCallContext;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.pub.BusinessException;

/** A client's context in one call: the book's parameters, voucher types and voucher layout it asks for, and the settled period. */
public class GlRemoteCallBOTest {

	@Test
	public void contextOfABook() throws Throwable {
		Host.open("jdbc:h2:mem:remotecall;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		BaseDAO dao = new BaseDAO();
		// Parameter GL040 of book B1 holds 5, the value expected back under data key 2001.
		dao.executeUpdate("insert into pub_sysinit (pk_sysinit, pk_org, initcode, value) values ('SI1', 'B1', 'GL040', '5')");
		// Book B1 belongs to organisation O1, whose entity is C1, the corp of voucher type VT1,
		// which comes back under key 3.
		dao.executeUpdate("insert into bd_glorgbook (pk_glorgbook, pk_glorg) values ('B1', 'O1')");
		dao.executeUpdate("insert into bd_glorg (pk_glorg, pk_entityorg) values ('O1', 'C1')");
		dao.executeUpdate("insert into bd_vouchertype (pk_vouchertype, vouchtypecode, vouchtypename, pk_corp) values ('VT1', '01', 'Receipt', 'C1')");
		// doSettle settles B1 for 2026 period 03; that period later comes back as the runtime
		// value of biz key 1001 and as the result of querySettledPeriod.
		Host.call("nc.itf.glcom.reckoning.ISettle", "doSettle", "['B1','2026','03',true]");

		// dataMap lists the wanted keys with empty values to be filled in; sreenSize width 1280
		// returns inside the UIConfigVO under key 14, and bizKeys asks for runtime value 1001.
		GLRemoteCallContext context = (GLRemoteCallContext) Host.call("nc.bs.gl.remotecall.GlRemoteCallBO", "remotecall",
				"[{docVO:{pk_glorgbook:'B1',pk_corp:'C1',userid:'U1',dataMap:{'2001':'','3':'','14':''}},nodeCode:'20021025',sreenSize:{width:1280,height:1024},"
						+ "bizVO:{pk_glorgbook:'B1',strID:'2002',bizKeys:['1001']},logAction:'open'}]");
		assertEquals("5", context.getDocData().getDataMap().get("2001"));
		assertEquals("VT1", ((VouchertypeVO[]) context.getDocData().getDataMap().get("3"))[0].getPk_vouchertype());
		assertEquals(1280, ((UIConfigVO) context.getDocData().getDataMap().get("14")).getSize().width);
		assertArrayEquals(new String[] { "2026", "03" }, (String[]) context.getRuntimeEnvObject("1001"));
		// The runtime values also serialize under runtimeEnv, keyed by 1001, as the array of 2026
		// and 03.
		assertTrue(com.alibaba.fastjson.JSON.toJSONString(context).contains("\"runtimeEnv\":{\"1001\":[\"2026\",\"03\"]}"));

		// the business call runs a method of a registered service, not one of any other class
		String call = "[{docVO:{},bizzServiceClazz:'nc.impl.glcom.reckoning.SyssettledImpl',bizzServiceMethod:'querySettledPeriod',paramObjs:['B1','2002']}]";
		// bizzServiceClazz and bizzServiceMethod name the method to run, paramObjs holds its
		// arguments, and the answer comes back in getBizzData.
		context = (GLRemoteCallContext) Host.call("nc.bs.gl.remotecall.GlRemoteCallBO", "remotecall", call);
		assertArrayEquals(new String[] { "2026", "03" }, (String[]) context.getBizzData());
		assertThrows(BusinessException.class, () -> Host.call("nc.bs.gl.remotecall.GlRemoteCallBO", "remotecall",
				call.replace("nc.impl.glcom.reckoning.SyssettledImpl", "nc.bs.glcom.reckoning.SyssettledDMO")));
	}
}
