package nc.impl.gl.pubreconcile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.vo.gl.pubreconcile.PubReconArithVO;
import nc.vo.gl.pubvoucher.OperationResultVO;

/**
 * The counterpart voucher of a saved voucher, through the three registered services in turn as
 * the client called them, in one run of the start: the receivable line matches the subject setting 1122/2202, the unit
 * rule sends it to book 02, and book 02 gets a voucher with the line on its payable subject.
 */
public class ImpMatchSubjTest {

	@Test
	public void counterpartVoucherOfASavedVoucher() throws Throwable {
		Host.open("jdbc:h2:mem:matchsubj;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		BaseDAO dao = new BaseDAO();
		dao.executeUpdate("insert into bd_glbook(pk_glbook, code, name, currtypesys, pk_main_currtype) values('GB', '01', 'Book', 0, 'CNY')");
		dao.executeUpdate("insert into bd_glorgbook(pk_glorgbook, glorgbookcode, pk_glbook) values('B1', '01', 'GB'), ('B2', '02', 'GB')");
		dao.executeUpdate("insert into bd_accsubj(pk_accsubj, pk_glorgbook, subjcode, subjname) values('S1122', 'B1', '1122', 'Receivable'),"
				+ " ('S6001', 'B1', '6001', 'Sales'), ('S2202', 'B2', '2202', 'Payable')");
		dao.executeUpdate("insert into gl_reconcilesubj(pk_reconcilesubj, onesubjcode, anothersubjcode, isonlyinnercust) values('RS1', '1122', '2202', 'N')");
		dao.executeUpdate("insert into gl_reconcileunit(pk_reconcileunit, pk_doctype, useflag) values('RU1', '00010000000000000034', 'Y')");
		dao.executeUpdate("insert into gl_reconcileunitsub(pk_reconcileunitsub, pk_reconcileunit, code, anotherorgbook) values('RUS1', 'RU1', '1122', '02')");
		String pk = ((OperationResultVO[]) Host.call("nc.bs.gl.voucher.VoucherBO", "save", "[{pk_corp:'C1',pk_glorgbook:'B1',pk_vouchertype:'VT1',"
				+ "year:'2026',period:'01',no:1,prepareddate:'2026-01-15',pk_prepared:'U1',pk_system:'GL',voucherkind:0,discardflag:'N',detail:["
				+ "{pk_accsubj:'S1122',pk_currtype:'CNY',explanation:'sale',detailindex:1,debitamount:'100',localdebitamount:'100',creditamount:'0',"
				+ "localcreditamount:'0',fracdebitamount:'0',fraccreditamount:'0',excrate2:'1',debitquantity:'0',creditquantity:'0'},"
				+ "{pk_accsubj:'S6001',pk_currtype:'CNY',explanation:'sale',detailindex:2,debitamount:'0',localdebitamount:'0',creditamount:'100',"
				+ "localcreditamount:'100',fracdebitamount:'0',fraccreditamount:'0',excrate2:'1',debitquantity:'0',creditquantity:'0'}]},true]"))[0].m_strPK;

		// one start run: each step takes the answer of the one before ("$N"), as the client handed it on
		String itf = "nc.itf.gl.pubreconcile.";
		JSONObject vo = JSON.parseObject(Host.run(null, "nc.itf.gl.voucher.IVoucher", "queryByPk", "['" + pk + "']", itf + "IMatchSubj.isMatchSubj",
				"[{selfVoucher:'$1'}]", itf + "IGenOtherUnit.isGenOtherUnit", "['$2']", itf + "IGenOtherVoucher.isGenOtherVoucher", "['$3']"))
				.getJSONObject("PubReconArithVO");
		assertEquals(Boolean.TRUE, vo.getBoolean("isSubjMatched"));
		JSONArray others = vo.getJSONArray("otherVoucher");
		assertEquals(1, others.size());
		assertEquals("B2", others.getJSONObject(0).getString("pk_glorgbook"));
		JSONObject line = others.getJSONObject(0).getJSONArray("detail").getJSONObject(0);
		assertEquals("S2202", line.getString("pk_accsubj"));
		assertEquals("100.00000000", line.getString("localcreditamount"));
	}

	@Test
	public void wildcardWithSegmentsBeforeAndAfterTheStar() throws Throwable {
		Host.open("jdbc:h2:mem:matchsubj;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		// the setting 1*22/2202 takes a line on 1122: "1" starts the code and "22" follows it
		PubReconArithVO vo = (PubReconArithVO) Host.call("nc.itf.gl.pubreconcile.IMatchSubj", "isMatchSubj", "[{selfVoucher:{pk_voucher:'V9',"
				+ "detail:[{pk_detail:'D9',accsubjcode:'1122'}]},reconcilesubjvos:[{onesubjcode:'1*22',anothersubjcode:'2202'}]}]");
		assertEquals(Boolean.TRUE, vo.getIsSubjMatched());
	}
}
