/*
 * Evaluates batches of ledger functions one name-and-parameter pair at a time, building a ResultVO
 * per entry. The private callFunc turns the comma-separated parameters into a GlQueryVO and
 * resolves the book, currency and auxiliary filters through lookups. It then runs
 * FunctionProcessor.execQueryBatch and reduces the GlBalanceVO rows to one Double. Balance
 * functions return the signed difference of the debit and credit totals, and occurrence functions
 * return one side's total.
 */
package nc.ui.gl.glreport;

import java.util.Vector;

import nc.bs.dao.BaseDAO;
import nc.bs.gl.formula.FunctionProcessor;
import nc.itf.fi.pub.Currency;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.fi.uforeport.ResultVO;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.jcom.lang.StringUtil;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 总账取数函数的批量计算：按日期取的期末余额（RQM、SRQM）和发生额（RFS、SRFS），按期间取的累计发生额（LFS、SLFS：
 * 该年01期至所给期间），由报表取数FunctionProcessor按函数取数。
 * 参数依次为：科目编码，（发生额的开始日期，）日期（LFS为年度，期间），辅助核算[类型名称=编码%]，方向借/贷，币种编码或本币，
 * 是否含未记账Y/N，主体账簿的组织编码，返回币种原币/辅币/本币，账簿编码。S开头的函数取数量。
 */
public class SrvCallNCGL implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String[] m_env;

	/**
	 * Stores the array as given and always returns null.
	 */
	public String setCalEnv(String[] env) {
		m_env = env;
		return null;
	}

	/**
	 * strParam needs at least as many entries as strFuncName, and entry i goes with name i. An
	 * exception from any entry ends the whole batch with no partial result.
	 */
	public ResultVO[] callFunc(String[] strFuncName, String[] strParam) throws Exception {
		if (strFuncName == null || strFuncName.length == 0)
			return null;
		ResultVO[] vos = new ResultVO[strFuncName.length];
		for (int i = 0; i < strFuncName.length; i++) {
			vos[i] = new ResultVO();
			vos[i].setFuncName(strFuncName[i]);
			vos[i].setParams(strParam[i]);
			vos[i].setValue(callFunc(strFuncName[i], strParam[i]));
		}
		return vos;
	}

	private Object callFunc(String strFuncName, String strParam) throws Exception {
		// Every GL in the upper-cased name is removed, so glRQM becomes RQM and GLSLFS becomes
		// SLFS.
		String func = StringUtil.replaceAllString(strFuncName.toUpperCase(), "GL", "");
		// Line breaks count as separators. The -1 limit keeps trailing empty fields, so an empty
		// last book code still gives an element instead of a shorter array.
		String[] p = StringUtil.replaceAllString(strParam, "\r\n", ",").split(",", -1);
		boolean quantity = func.startsWith("S");
		boolean balance = func.endsWith("QM");
		boolean byPeriod = func.equals("LFS") || func.equals("SLFS");
		if (!func.equals("RQM") && !func.equals("SRQM") && !func.equals("RFS") && !func.equals("SRFS") && !byPeriod)
			throw new Exception(strFuncName + ": not a function of the general ledger that this batch takes");
		// k is the index of the auxiliary field: 2 for RQM and SRQM, which have one date at p[1],
		// and 3 for the others, which have two values at p[1] and p[2]. Direction, currency,
		// untallied flag, entity code, return currency and book code follow at k+1 to k+6.
		int k = balance ? 2 : 3;
		GlQueryVO qryVO = new GlQueryVO();
		qryVO.setQueryByPeriod(byPeriod);
		if (byPeriod) {
			// LFS and SLFS run from period 01 of year p[1] to period p[2].
			qryVO.setYear(p[1]);
			qryVO.setPeriod("01");
			qryVO.setEndPeriod(p[2]);
		} else {
			// For RQM and SRQM k-1 is 1, so start and end date are both p[1]; for RFS and SRFS
			// they are p[1] and p[2].
			qryVO.setDate(new UFDate(p[1]));
			qryVO.setEndDate(new UFDate(p[k - 1]));
		}
		qryVO.setAccsubjCode(new String[] { p[0] });
		qryVO.setGroupFields(new int[] { 31 });
		qryVO.setIncludeLast(true);
		// Only the exact text Y includes untallied vouchers; y or an empty field does not.
		qryVO.setIncludeUnTallyed("Y".equals(p[k + 3]));
		qryVO.setPk_glorgbook(new String[] { getOrgBook(p[k + 4], p[k + 6]) });
		// With the 本币 literal no currency is set. A code that finds no currency is passed on as
		// the currency key unchanged.
		if (!"本币".equals(p[k + 2])) {
			CurrtypeVO cond = new CurrtypeVO();
			cond.setCurrtypecode(p[k + 2]);
			CurrtypeVO[] curr = Currency.queryCurrencyByVO(cond, Boolean.TRUE);
			qryVO.setPk_currtype(curr == null || curr.length == 0 ? p[k + 2] : curr[0].getPrimaryKey());
		}
		// An empty auxiliary field adds no filter; otherwise the corp of the resolved book is used
		// to resolve the document codes.
		if (p[k].length() > 0)
			qryVO.setAssVos(getAssVOs(p[k], GLOrgBookAcc.getPk_corp(qryVO.getPk_glorgbook()[0])));
		GlBalanceVO[] vos = FunctionProcessor.execQueryBatch(func, qryVO);
		UFDouble debit = new UFDouble(0);
		UFDouble credit = new UFDouble(0);
		for (int i = 0; vos != null && i < vos.length; i++) {
			// 原币 picks the plain amount columns, 辅币 the frac columns, and any other text,
			// including 本币, the local columns. S functions always sum the quantity columns.
			debit = debit.add(quantity ? vos[i].getDebitquantity() : "原币".equals(p[k + 5]) ? vos[i].getDebitamount()
					: "辅币".equals(p[k + 5]) ? vos[i].getFracdebitamount() : vos[i].getLocaldebitamount());
			credit = credit.add(quantity ? vos[i].getCreditquantity() : "原币".equals(p[k + 5]) ? vos[i].getCreditamount()
					: "辅币".equals(p[k + 5]) ? vos[i].getFraccreditamount() : vos[i].getLocalcreditamount());
		}
		// Only 借 selects the debit side; any other text selects credit. Totals of debit 500 and
		// credit 200 give 300 for a 借 balance, -300 for 贷, and 500 for a 借 occurrence function.
		boolean debitSide = "借".equals(p[k + 1]);
		if (balance)
			return new Double((debitSide ? debit.sub(credit) : credit.sub(debit)).doubleValue());
		return new Double((debitSide ? debit : credit).doubleValue());
	}

	/** 主体账簿：组织编码下的账簿编码，未给出时为组织的默认账簿 */
	private String getOrgBook(String entityCode, String bookCode) throws Exception {
		// Both documents are looked up by code through accessors chosen by fixed type keys; an
		// unknown entity or book code stops the function with an exception.
		BddataVO org = AccessorManager.getAccessor("00010000000000000090").getDocByCode(entityCode);
		if (org == null)
			throw new Exception(entityCode + ": no such accounting entity");
		if (bookCode == null || bookCode.length() == 0)
			return GLOrgBookAcc.getDefaultGLOrgBookVOByPk_GlOrg(org.getPk()).getPrimaryKey();
		BddataVO book = AccessorManager.getAccessor("00010000000000000091").getDocByCode(bookCode);
		if (book == null)
			throw new Exception(bookCode + ": no such account book");
		return GLOrgBookAcc.getGlOrgBookVOByPk_GlorgAndPk_Glbook(org.getPk(), book.getPk()).getPrimaryKey();
	}

	/** [类型名称=编码]，编码后的%表示含下级 */
	private AssVO[] getAssVOs(String items, String pk_corp) throws Exception {
		Vector v = new Vector();
		// The first and last characters are dropped and the rest is split on ][, so the field must
		// be bracketed. Every item must contain =, because without it the substring call throws.
		for (String item : items.substring(1, items.length() - 1).split("\\]\\[")) {
			String name = item.substring(0, item.indexOf('='));
			String code = item.substring(item.indexOf('=') + 1);
			boolean sub = code.endsWith("%");
			if (sub)
				code = code.substring(0, code.length() - 1);
			SQLParameter param = new SQLParameter();
			param.addParam(name);
			// The type key is found by display name, so the name in the parameter must match
			// bdname exactly.
			String pk_bdinfo = (String) new BaseDAO().executeQuery("select pk_bdinfo from bd_bdinfo where bdname = ?", param, new ColumnProcessor());
			BddataVO doc = AccessorManager.getAccessor(pk_bdinfo, pk_corp).getDocByCode(code);
			// A code with no document is kept as the value itself. Subordinate keys are added,
			// comma-joined, only when % was given and the document exists: [T=01%] with document
			// P1 and subordinates P2 and P3 gives P1,P2,P3.
			String pks = doc == null ? code : doc.getPk();
			BddataVO[] subs = sub && doc != null ? new AssCodeConstructor().getallSubLevelBasedoc(pk_corp, pk_bdinfo, doc.getPk()) : null;
			for (int i = 0; subs != null && i < subs.length; i++)
				pks += "," + subs[i].getPk();
			AssVO ass = new AssVO();
			ass.setPk_Checktype(pk_bdinfo);
			ass.setPk_Checkvalue(pks);
			v.addElement(ass);
		}
		AssVO[] vos = new AssVO[v.size()];
		v.copyInto(vos);
		return vos;
	}
}
