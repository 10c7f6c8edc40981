/*
 * Callers set the book, corp, environment, transfers and self-define names, and may fill the line
 * table. They then call initialize and generateVoucher, and read the result from getVoucherHead.
 * One TransferEnvVO is shared by all of this. genDetails rewrites its per-line fields before each
 * FormulaExpression run, and generate reads its year, month and date for each voucher header. The
 * result stays null until generateVoucher runs; afterwards it is an array, empty when no transfer
 * produced lines.
 */
package nc.vo.gl.transfer.formula;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.gl.formulaexecute.FormulaExpression;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.transfer.TransferDetailVO;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * 按转账定义生成凭证：每个转账定义一张凭证，每条转账分录的金额、数量公式经FormulaExpression
 * 取数生成分录；差额函数CE的分录取其余分录的借贷差额；金额和数量全为零的分录不生成。
 */
public class VoucherGenerator {
	private String pk_orgbook;
	private String pk_corp;
	private TransferEnvVO envVO;
	private TransferVO[] transfervo;
	private VoucherVO[] voucherHead;
	/** pk_transfer -> TransferDetailVO[], filled by VGSetterVerbose. */
	private Hashtable htTransDetails = new Hashtable();
	private String[] selfDefNames;
	private HashMap h_NameToVo;

	/**
	 * Only the book is set. The environment must be set before generateVoucher, since generating
	 * any line dereferences it.
	 */
	public VoucherGenerator(String pk_orgbook) {
		this.pk_orgbook = pk_orgbook;
	}

	/** Clears the vouchers of the previous run; called after the book, corp and environment are set. */
	public void initialize() {
		// Only the result is cleared; the line table, environment and transfers keep their values
		// across runs.
		voucherHead = null;
	}

	public void generateVoucher() throws Exception {
		Vector vouchers = new Vector();
		// A null transfer array yields an empty result array, not null.
		for (int i = 0; transfervo != null && i < transfervo.length; i++) {
			VoucherVO voucher = generate(transfervo[i]);
			// A transfer that yields no lines is left out, so the result can be shorter than
			// transfervo and positions need not match.
			if (voucher != null)
				vouchers.addElement(voucher);
		}
		voucherHead = new VoucherVO[vouchers.size()];
		vouchers.copyInto(voucherHead);
	}

	private VoucherVO generate(TransferVO tvo) throws Exception {
		TransferDetailVO[] tdetails = (TransferDetailVO[]) htTransDetails.get(tvo.getPk_transfer());
		if (tdetails == null)
			tdetails = tvo.getDetailVOs();
		Vector lines = new Vector();
		Vector ceLines = new Vector();
		for (int i = 0; tdetails != null && i < tdetails.length; i++) {
			Vector v = genDetails(tdetails[i]);
			for (int j = 0; v != null && j < v.size(); j++) {
				DetailVO d = (DetailVO) v.elementAt(j);
				// A line whose subject code is a CE function is held back, because its amount
				// depends on the other lines' totals. CE lines skip the zero test here.
				if (d.getAccsubjcode() != null && nc.bs.gl.formulaexecute.GlStringParse.isFunCE(d.getAccsubjcode()))
					ceLines.addElement(d);
				else if (!isZero(d))
					lines.addElement(d);
			}
		}
		// Totals cover non-CE lines only, so CE lines never see one another's amounts.
		UFDouble debit = new UFDouble(0);
		UFDouble credit = new UFDouble(0);
		for (int i = 0; i < lines.size(); i++) {
			debit = debit.add(((DetailVO) lines.elementAt(i)).getLocaldebitamount());
			credit = credit.add(((DetailVO) lines.elementAt(i)).getLocalcreditamount());
		}
		// 差额分录：借方取贷方合计减借方合计，贷方取借方合计减贷方合计
		for (int i = 0; i < ceLines.size(); i++) {
			DetailVO d = (DetailVO) ceLines.elementAt(i);
			// Clearing the code removes the CE function text from the posted line.
			d.setAccsubjcode(null);
			// userData must be a UFBoolean, where true means the debit side. Each CE line gets the
			// whole difference, since the totals are not updated in this loop. For example, with
			// debit 300 and credit 500, a debit-side line gets 200, and a credit-side line gets
			// 300 - 500 = -200.
			if (d.getUserData() != null && ((UFBoolean) d.getUserData()).booleanValue())
				setAmount(d, true, credit.sub(debit));
			else
				setAmount(d, false, debit.sub(credit));
			// Cleared so the side flag does not travel into the voucher.
			d.setUserData(null);
			// A zero difference drops the CE line, as when the other lines already balance.
			if (!isZero(d))
				lines.addElement(d);
		}
		// No surviving lines means no voucher for this transfer.
		if (lines.size() == 0)
			return null;
		VoucherVO voucher = new VoucherVO();
		voucher.setPk_glorgbook(pk_orgbook);
		voucher.setPk_corp(pk_corp);
		voucher.setPk_vouchertype(tvo.getPk_vouchertype());
		voucher.setYear(envVO.getAccYear());
		voucher.setPeriod(envVO.getAccMouth());
		voucher.setPrepareddate(envVO.getDate());
		// The preparer is the current invocation's user code, not a value from the transfer.
		voucher.setPk_prepared(InvocationInfoProxy.getInstance().getUserCode());
		voucher.setPk_system("GL");
		voucher.setVoucherkind(new Integer(0));
		voucher.setDiscardflag(new UFBoolean(false));
		voucher.setAttachment(new Integer(0));
		voucher.setExplanation(tvo.getNote());
		// Links the voucher back to its transfer definition by key.
		voucher.setPk_sourcepk(tvo.getPk_transfer());
		DetailVO[] details = new DetailVO[lines.size()];
		lines.copyInto(details);
		for (int i = 0; i < details.length; i++) {
			// Lines are numbered from 1 in kept order: non-CE lines in definition order, then CE
			// lines.
			details[i].setDetailindex(new Integer(i + 1));
			details[i].setPk_corp(pk_corp);
			// Every line takes the voucher's year and period, replacing anything the formula set.
			details[i].setYear(voucher.getYear());
			details[i].setPeriod(voucher.getPeriod());
			if (details[i].getExplanation() == null)
				details[i].setExplanation(tvo.getNote());
		}
		voucher.setDetails(details);
		UFDouble totaldebit = new UFDouble(0);
		UFDouble totalcredit = new UFDouble(0);
		// Totals are recomputed over the final lines, CE lines included. For example, 300 debit
		// plus a CE debit of 200 gives 500 against a 500 credit.
		for (int i = 0; i < details.length; i++) {
			totaldebit = totaldebit.add(details[i].getLocaldebitamount());
			totalcredit = totalcredit.add(details[i].getLocalcreditamount());
		}
		voucher.setTotaldebit(totaldebit);
		voucher.setTotalcredit(totalcredit);
		return voucher;
	}

	/** The lines of one transfer line: the environment is pointed at its subject, side, currency and assistant. */
	private Vector genDetails(TransferDetailVO tdetail) throws Exception {
		// These writes replace the previous line's values in the shared environment, which
		// FormulaExpression reads during genDetail.
		envVO.setPk_accsubj(tdetail.getPk_accsubj());
		envVO.setOrientation((UFBoolean) tdetail.getOrientation());
		envVO.setPk_currtype(tdetail.getPk_currtype());
		envVO.setNote(tdetail.getNote());
		envVO.setAssID(tdetail.getAss());
		// Makes one remote lookup per line that has an assistant key, and sets null otherwise so
		// assistants from the previous line do not carry over.
		envVO.setAssvoTrans(tdetail.getAss() == null ? null : GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(tdetail.getAss()));
		// A fresh evaluator for each line, so nothing passes from line to line except through
		// envVO.
		FormulaExpression exp = new FormulaExpression();
		exp.setEnvVO(envVO);
		exp.setTransferdetailvo(tdetail);
		exp.setSelfDefNames(selfDefNames);
		exp.setH_NameToVo(h_NameToVo);
		exp.genDetail();
		return exp.getVecDetailVOs();
	}

	/**
	 * Sets the original-currency amount and the local amount on one side to the same value.
	 */
	private static void setAmount(DetailVO d, boolean debitSide, UFDouble amount) {
		if (debitSide) {
			d.setDebitamount(amount);
			d.setLocaldebitamount(amount);
		} else {
			d.setCreditamount(amount);
			d.setLocalcreditamount(amount);
		}
	}

	/**
	 * A line is zero only when both local amounts and both quantities are null or zero;
	 * original-currency amounts are not checked.
	 */
	private static boolean isZero(DetailVO d) {
		return zero(d.getLocaldebitamount()) && zero(d.getLocalcreditamount()) && zero(d.getDebitquantity())
				&& zero(d.getCreditquantity());
	}

	private static boolean zero(UFDouble v) {
		// An exact comparison, so a tiny nonzero remainder keeps the line.
		return v == null || v.doubleValue() == 0;
	}

	public VoucherVO[] getVoucherHead() {
		return voucherHead;
	}

	public void setEnvVO(TransferEnvVO envVO) {
		this.envVO = envVO;
	}

	public void setPk_orgbook(String pk_orgbook) {
		this.pk_orgbook = pk_orgbook;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public void setTransfervo(TransferVO[] transfervo) {
		this.transfervo = transfervo;
	}

	public Hashtable getHtTransDetails() {
		return htTransDetails;
	}

	/**
	 * Both are passed unchanged to every FormulaExpression this generator creates.
	 */
	public void setSelfDefs(String[] selfDefNames, HashMap h_NameToVo) {
		this.selfDefNames = selfDefNames;
		this.h_NameToVo = h_NameToVo;
	}
}
