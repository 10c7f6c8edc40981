/*
 * Runs one difference-analysis pass over a batch of vouchers and leaves the pairing and matching
 * strategy to subclasses. autoAanalyze first gathers the distinct account keys of all details and
 * clears every detail's existing difference analysis. It then asks PxjzAccsubjCheckUtil which of
 * those accounts belong to the cwsr, yssr, cwfy and ysfy types. Each voucher's details are sorted
 * into those four groups and handed to analyzeResult, which writes results back onto the details.
 * convertToDiff is the shared helper that builds a DiffAnalyzeVO from one detail.
 */
package nc.bs.gl.voucher.diff;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.impl.gl.accbookprint.AccsubjDataCache2;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFDouble;

import org.springframework.beans.BeanUtils;

import u8c.vo.pub.MapList;

public abstract class AbstarctBatchAutiAnalyze implements IBatchAutoAnalyze {

	/**
	 * Direction labels that convertToDiff stores on a DiffAnalyzeVO: this one for credit-side
	 * amounts and DEBIT_DIRECT for debit-side amounts.
	 */
	public static final String CREDIT_DIRECT = "贷";

	public static final String DEBIT_DIRECT = "借";

	@Override
	public void autoAanalyze(VoucherVO[] vouchers) {
		if (vouchers == null || vouchers.length == 0) {
			return;
		}
		// This runs before any analysis, so a detail that no strategy touches ends up with no
		// difference analysis left from an earlier run.
		String[] pk_accsubjs = getSubjPks(vouchers);
		MapList<String, String> objs = PxjzAccsubjCheckUtil
				.querytypeAccsubj(pk_accsubjs);
		for (VoucherVO voucher : vouchers) {
			diffOneVoucher(voucher, objs);
		}
	}

	private VoucherVO diffOneVoucher(VoucherVO voucher,
			MapList<String, String> objs) {
		DetailVO[] details = voucher.getDetails();
		List<DetailVO> incomeCWDeails = getTypeDetails(objs, details, "cwsr");
		List<DetailVO> incomeYSDeails = getTypeDetails(objs, details, "yssr");
		List<DetailVO> outcomeCWDeails = getTypeDetails(objs, details, "cwfy");
		List<DetailVO> outcomeYSDeails = getTypeDetails(objs, details, "ysfy");
		analyzeResult(incomeCWDeails, incomeYSDeails, outcomeCWDeails,
				outcomeYSDeails);
		return voucher;
	}

	private DiffAnalyzeVO[] convertToResultDiff(DiffAnalyzeAdapterVO[] vos) {
		List<DiffAnalyzeVO> list = new ArrayList<DiffAnalyzeVO>();
		for (DiffAnalyzeAdapterVO vo : vos) {
			if (vo.getDetailno() >= 0) {
				DiffAnalyzeVO resultvo = new DiffAnalyzeVO();
				try {
					BeanUtils.copyProperties(vo, resultvo);
				} catch (Exception e) {
					Logger.error(e.getMessage());
				}
				list.add(resultvo);
			}
		}
		return list.toArray(new DiffAnalyzeVO[0]);
	}

	public abstract void analyzeResult(List<DetailVO> incomeCWDeails,
			List<DetailVO> incomeYSDeails, List<DetailVO> outcomeCWDeails,
			List<DetailVO> outcomeYSDeails);

	private String[] getSubjPks(VoucherVO[] vouchers) {
		if (vouchers == null || vouchers.length == 0) {
			return null;
		}
		Set<String> pk_accsubjs = new HashSet<String>();
		for (VoucherVO voucher : vouchers) {
			DetailVO[] details = voucher.getDetails();
			if (details == null || details.length == 0) {
				continue;
			}
			for (DetailVO detail : details) {
				// The HashSet keeps each account key once, however many details share it, so the
				// type query receives no duplicates.
				pk_accsubjs.add(detail.getPk_accsubj());
				detail.setDiffanalys(null);
			}
		}
		return pk_accsubjs.toArray(new String[0]);
	}

	private List<DetailVO> getTypeDetails(MapList<String, String> objs,
			DetailVO[] details, String type) {
		// Returns null when the type has no accounts and an empty list when the voucher has no
		// details; the analyzeResult implementations shown skip both.
		List<String> typeAccsubjs = objs.get(type);
		if (typeAccsubjs == null || typeAccsubjs.size() == 0) {
			return null;
		}
		List<DetailVO> typeDetails = new ArrayList<DetailVO>();
		if (details == null) {
			return typeDetails;
		}
		for (DetailVO detail : details) {
			if (typeAccsubjs.contains(detail.getPk_accsubj())) {
				typeDetails.add(detail);
			}
		}
		return typeDetails;
	}
	public static DiffAnalyzeVO convertToDiff(DetailVO detail) {
		DiffAnalyzeVO vo = new DiffAnalyzeVO();
		vo.setDetailno(detail.getDetailindex());
		vo.setPk_corp(detail.getPk_corp());
		vo.setPk_accountbook(detail.getPk_glorgbook());
		vo.setPk_detail(detail.getPk_detail());
		vo.setPk_accasoa(detail.getPk_accsubj());
		String accsubjname = detail.getAccsubjname();
		if (detail.getPk_accsubj() != null && accsubjname == null) {
			AccsubjVO accsubjvo = (AccsubjVO) AccsubjDataCache2.getInstance()
					.getAccsubjVOByPK(detail.getPk_accsubj());
			accsubjname = accsubjvo.getAccsubjParentVO().getSubjname();
		}
		vo.setAssid(detail.getAssid());
		vo.setCurrtype(detail.getPk_currtype());
		// Credit is chosen only when the local credit amount is non-zero and the local debit
		// amount is zero. For example credit 100 and debit 0 gives amount 100 with the credit
		// label, while credit 0 and debit 50, or any case with both non-zero, falls to the debit
		// amount and the debit label.
		if (!UFDouble.ZERO_DBL.equals(detail.getLocalcreditamount())
				&& UFDouble.ZERO_DBL.equals(detail.getLocaldebitamount())) {
			vo.setAmount(detail.getLocalcreditamount());
			vo.setDirect(CREDIT_DIRECT);
		} else {
			vo.setAmount(detail.getLocaldebitamount());
			vo.setDirect(DEBIT_DIRECT);
		}
		return vo;
	}
}
