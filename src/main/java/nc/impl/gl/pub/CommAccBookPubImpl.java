package nc.impl.gl.pub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nc.bs.glcom.balance.GlBalanceBO;
import nc.bs.glcom.balance.GlBalanceDMO;
import nc.itf.gl.pub.ICommAccBookPub;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * 账簿查询公共服务：余额、发生额、明细账由余额BO取数，余额重算由余额DMO完成
 */
public class CommAccBookPubImpl implements ICommAccBookPub {

	public GlBalanceVO[] getBeginBalance(GlQueryVO queryvo) throws BusinessException {
		try {
			return new GlBalanceBO().getBeginBalance(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public GlBalanceVO[] getEndBalance(GlQueryVO queryvo) throws BusinessException {
		try {
			return new GlBalanceBO().getEndBalance(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public GlBalanceVO[] getOccur(GlQueryVO queryvo) throws BusinessException {
		try {
			return new GlBalanceBO().getOccur(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public GlBalanceVO[] getAccountDetail(GlQueryVO queryvo) throws BusinessException {
		try {
			return new GlBalanceBO().getAccountDetail(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public GlBalanceVO[] getSumBigAmount(GlQueryVO queryvo) throws BusinessException {
		try {
			return new GlBalanceBO().getSumBigAmount(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public GlDetailVO[] getDetailBook(GlQueryVO queryvo) throws BusinessException {
		try {
			return new GlBalanceBO().getDetailBook(queryvo);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public String[] isBalanceDetailEqual(String pk_glorgbook, String year, String period) throws BusinessException {
		try {
			return new GlBalanceBO().isBalanceDetailEqual(pk_glorgbook, year, period);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	/**
	 * 期末余额不为零的损益类科目
	 */
	public AccsubjVO[] getCarryOverSubjs(String pk_glorgbook, String year, String period) throws BusinessException {
		try {
			List codes = new GlBalanceDMO().queryAllSYData(pk_glorgbook, year, period);
			return GLPubProxy.getAccsubjDataQuery().queryAccsubjVosByCodes(pk_glorgbook, null,
					(String[]) codes.toArray(new String[codes.size()]));
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	/**
	 * 按辅助核算汇总后借贷不平的损益类科目
	 */
	public AccsubjVO[] getAccsubjFreevalueBalanceSubjs(String pk_glorgbook, String year, String period)
			throws BusinessException {
		try {
			Map map = new GlBalanceDMO().queryAllSYDataWithAssid(pk_glorgbook, year);
			List codes = new ArrayList();
			for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				List sums = (List) entry.getValue();
				if (((UFDouble) sums.get(0)).compareTo((UFDouble) sums.get(1)) != 0)
					codes.add(entry.getKey());
			}
			return GLPubProxy.getAccsubjDataQuery().queryAccsubjVosByCodes(pk_glorgbook, null,
					(String[]) codes.toArray(new String[codes.size()]));
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	public Boolean recalculateBalanceByAcc(String accYear, String accPeriod, String pk_glorgbook, String[] accsubjs)
			throws BusinessException {
		try {
			return new GlBalanceDMO().recalculateBalanceByAcc(accYear, accPeriod, pk_glorgbook, accsubjs);
		} catch (Exception e) {
			throw toBusinessException(e);
		}
	}

	private BusinessException toBusinessException(Exception e) {
		if (e instanceof BusinessException)
			return (BusinessException) e;
		return new GLBusinessException(e.getMessage(), e);
	}
}
