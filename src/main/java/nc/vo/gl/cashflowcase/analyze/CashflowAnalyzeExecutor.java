/*
 * execute first fetches, in one remote call, the subject records that querySubjects finds missing.
 * It returns an empty result unless cashbankflag marks some line as cash. Each non-cash line then
 * gets at most one CashflowcaseVO, built from the first relation that matches accepts, with
 * amounts from net scaled by a signed ratio. The order of the relation array therefore decides
 * which item a line lands in.
 */
package nc.vo.gl.cashflowcase.analyze;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.SubrelationVO;
import nc.vo.gl.cashflowcase.VoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * 现金流量自动分析：凭证里有现金类科目时，每条非现金类分录按科目对应关系归入现金流量项目。
 * <p>
 * 分录的现金影响是贷方减借方（贷方为流入）；对应关系按给定顺序取第一个匹配的：同一方向
 * （对应关系设了借方科目的匹配借方分录，设了贷方科目的匹配贷方分录），科目相同（按上级科目匹配时
 * 分录科目编码以对应科目编码开头即可），设了辅助核算的须与分录的辅助核算相同。金额乘以对应关系的
 * 比例（百分数，未设为100），流入项目（cftype 为 1）记正数，流出项目记相反数，与现金类科目的
 * 借减贷合计相符。
 */
public class CashflowAnalyzeExecutor {

	public Vector<CashflowcaseVO> execute(CfAnalyzeEnvVO env) throws BusinessException {
		Vector<CashflowcaseVO> result = new Vector<CashflowcaseVO>();
		VoucherVO[] vos = env.getVos();
		SubrelationVO[] relations = env.getSubRelations();
		// Missing lines or relations give an empty vector, never null.
		if (vos == null || vos.length == 0 || relations == null || relations.length == 0)
			return result;
		// One lookup serves both the cash test and the subject-code fallback below.
		HashMap<String, AccsubjVO> subjects = querySubjects(vos);
		boolean hasCash = false;
		for (VoucherVO vo : vos)
			hasCash |= cashbankflag(vo, subjects) > 0;
		if (!hasCash)
			return result;
		HashMap<String, CashflowVO> items = new HashMap<String, CashflowVO>();
		// Indexes items by key; with a duplicate key the later item wins, and a null array leaves
		// the map empty, so every relation then counts as inflow.
		for (int i = 0; env.getCashflows() != null && i < env.getCashflows().length; i++)
			items.put(env.getCashflows()[i].getPk_cashflow(), env.getCashflows()[i]);
		for (VoucherVO vo : vos) {
			if (cashbankflag(vo, subjects) > 0)
				continue;
			// A line counts as debit when either debit amount is non-zero; a line where both are
			// zero or null is matched as a credit line.
			boolean debit = !isZero(vo.getDebitamount()) || !isZero(vo.getM_Main_Debitamount());
			String subjcode = vo.getSubjCode();
			// Falls back to the subject record's code only when the line carries none and that
			// record was fetched.
			if (subjcode == null && subjects.get(vo.getPk_subject()) != null)
				subjcode = subjects.get(vo.getPk_subject()).getSubjcode();
			for (SubrelationVO rel : relations) {
				if (!matches(rel, vo, debit, subjcode, env.isSubflag()))
					continue;
				CashflowVO item = items.get(rel.getPk_cashflow());
				// An item that is not found, or that has no cftype, is treated as inflow.
				boolean inflow = item == null || item.getCftype() == null || item.getCftype().intValue() == 1;
				// Scale is a percentage: 60 becomes 0.6, and a null scale means the full amount.
				UFDouble ratio = rel.getScale() == null ? new UFDouble(1) : rel.getScale().div(100);
				if (!inflow)
					ratio = ratio.multiply(-1);
				CashflowcaseVO cfcase = new CashflowcaseVO();
				cfcase.setPk_detail(vo.getPk_detail());
				cfcase.setPk_cashflow(rel.getPk_cashflow());
				cfcase.setPk_corp(vo.getPk_corp() == null ? env.getPk_corp() : vo.getPk_corp());
				cfcase.setPk_glorgbook(vo.getPk_glorgbook() == null ? env.getM_pk_glorgbook() : vo.getPk_glorgbook());
				cfcase.setM_pk_currtype(vo.getM_pk_currtype());
				cfcase.setFlag(new Integer(0));
				// Example: debit 500, credit null, scale 60, outflow item: net is 0 - 500 = -500,
				// the ratio is -0.6, and money is 300.
				cfcase.setMoney(net(vo.getCreditamount(), vo.getDebitamount()).multiply(ratio));
				// When both main-currency amounts are null, the money value is reused rather than
				// set to zero.
				cfcase.setMoneymain(vo.getM_Main_Debitamount() == null && vo.getM_Main_Creditamount() == null
						? cfcase.getMoney() : net(vo.getM_Main_Creditamount(), vo.getM_Main_Debitamount()).multiply(ratio));
				cfcase.setMoneyass(net(vo.getM_Ass_Creditamount(), vo.getM_Ass_Debitamount()).multiply(ratio));
				result.add(cfcase);
				// Stops at the first match, so a line never yields more than one row.
				break;
			}
		}
		return result;
	}

	private static boolean matches(SubrelationVO rel, VoucherVO vo, boolean debit, String subjcode, boolean subflag) {
		String relSubject = debit ? rel.getPk_debitsubject() : rel.getPk_creditsubject();
		// A relation with no subject on the line's side never matches, so direction is checked
		// before subject.
		if (relSubject == null)
			return false;
		boolean sameSubject = relSubject.equals(vo.getPk_subject())
				|| (subflag && rel.getSubjcode() != null && subjcode != null && subjcode.startsWith(rel.getSubjcode()));
		if (!sameSubject)
			return false;
		String ass = debit ? rel.getM_dfreevalueid() : rel.getM_cfreevalueid();
		// A relation without an assist value accepts any assist on the line, null included.
		return ass == null || ass.equals(vo.getM_assid());
	}

	/** 分录上没有现金银行标志时，按科目取。 */
	private static int cashbankflag(VoucherVO vo, HashMap<String, AccsubjVO> subjects) {
		// A flag on the line wins over the subject's flag, even when it is 0.
		if (vo.getCashbankflag() != null)
			return vo.getCashbankflag().intValue();
		AccsubjVO subj = subjects.get(vo.getPk_subject());
		return subj == null || subj.getCashbankflag() == null ? 0 : subj.getCashbankflag().intValue();
	}

	private static HashMap<String, AccsubjVO> querySubjects(VoucherVO[] vos) throws BusinessException {
		HashSet<String> pks = new HashSet<String>();
		for (VoucherVO vo : vos)
			if ((vo.getCashbankflag() == null || vo.getSubjCode() == null) && vo.getPk_subject() != null)
				pks.add(vo.getPk_subject());
		HashMap<String, AccsubjVO> map = new HashMap<String, AccsubjVO>();
		if (pks.isEmpty())
			return map;
		AccsubjVO[] subjs = ((IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName()))
				.queryAccsubjVosByPks(pks.toArray(new String[0]));
		// A null result is treated as no records, which leaves every lookup empty.
		for (int i = 0; subjs != null && i < subjs.length; i++)
			map.put(subjs[i].getPk_accsubj(), subjs[i]);
		return map;
	}

	private static boolean isZero(UFDouble d) {
		return d == null || d.doubleValue() == 0;
	}

	private static UFDouble net(UFDouble credit, UFDouble debit) {
		UFDouble c = credit == null ? UFDouble.ZERO_DBL : credit;
		// A null credit counts as zero, and a null debit leaves the credit unchanged: credit null
		// with debit 200 gives -200.
		return debit == null ? c : c.sub(debit);
	}
}
