/*
 * Runs group period-end settling and unsettling for a batch of ledger books and collects the
 * outcome as display rows. doGroupSettle and doGroupUnSettle walk the GroupReckoningVO array. For
 * each entry they copy the book key, year, month and CreatecorpVO into instance fields, then run
 * beginSettle or beginUnSettle, which call a fixed chain of checks. A check that finds a problem
 * appends a GroupSettleReportVO to m_reportVec and returns true, ending that book's run.
 * refreshPeriod derives the last settled, next and previous periods into the shared ResultVO,
 * which later checks and unReckoning read, so call order matters; callers read all rows through
 * getResultReportvos.
 */
package nc.bs.glcom.reckoning;

import java.beans.PropertyChangeSupport;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.gl.reconcile.IReconcileExtend;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.cashflowcase.CFPubProxy;
import nc.vo.gl.chkbalance.ChkBalanceVO;
import nc.vo.gl.chkbalance.ChkConditionVO;
import nc.vo.gl.chkbalance.ReturnAmount;
import nc.vo.gl.corpcontrast.CorpContrastConditionVO;
import nc.vo.gl.corpcontrast.CorpContrastReturnVO;
import nc.vo.gl.corpcontrastresult.ContrastReportVO;
import nc.vo.gl.corpcontrastresult.ReconcileReportVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.grpub.GRPrvProxy;
import nc.vo.gl.reconcilecenter.ExtendCheckVO;
import nc.vo.gl.reconcilecenter.ReconcileManageVO;
import nc.vo.gl.reconcilecenter.ReconcileQueryVO;
import nc.vo.glcom.query.SmallVoucherVO;
import nc.vo.glcom.reckoning.CreatecorpVO;
import nc.vo.glcom.reckoning.GroupReckoningVO;
import nc.vo.glcom.reckoning.GroupSettleReportVO;
import nc.vo.glcom.reckoning.ReckedOrNotMonthVo;
import nc.vo.glcom.reckoning.ReconcileReconInterface;
import nc.vo.glcom.reckoning.ResultVO;
import nc.vo.glcom.reckoning.SyssettledVO;
import nc.vo.glcom.reckoning.check.ReckonCheckServ;
import nc.vo.glcom.reckoning.monthlyReportVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * 集团结账与反结账的后台处理，检查结果汇总为GroupSettleReportVO。
 */
public class GroupSettleBO { 
	
	/**
	 * Carries the "monthVos", "reckedMonth" and "unreckedMonth" events that refreshPeriod, dspReck
	 * and dspUnReck raise; only listeners attached to this support object receive them.
	 */
	protected transient PropertyChangeSupport propertyChange = new PropertyChangeSupport(
			this);
	
	/**
	 * 实例化集团结算BO
	 * @param groupReckoningVos 结算数据
	 */
	public GroupSettleBO(GroupReckoningVO[] groupReckoningVos) {
		// Stores the array reference as given; nothing runs until doGroupSettle or doGroupUnSettle
		// is called.
		setGroupSettvos(groupReckoningVos);
	}
	
	// 获取当前的凭证查询的一些类
	private VoucherQueryModule queryModule = new VoucherQueryModule();

	/**
	 * Year of the entry being processed, set by the batch loops before each begin call and read by
	 * most checks; checkCanSettle compares it with equals to ResultVO's present year, so it must
	 * match that string exactly.
	 */
	private String m_strYear = null;

	/**
	 * Month of the current entry. It must be two digits, because checkCanSettle compares it with
	 * equals to a present month built by addZero, so "5" is rejected where "05" passes.
	 */
	private String m_strMonth = null;

	/**
	 * Book key of the current entry, passed to the remote settle, voucher and parameter services;
	 * refreshPeriod reads the book key from crtCorpVo instead, so both must name the same book for
	 * the checks to agree.
	 */
	private String m_pk_glorgbook;

	/**
	 * Output rows for the whole batch: rows from all books processed by this instance accumulate
	 * here, failures and successes alike, and getResultReportvos copies them out.
	 */
	private Vector<GroupSettleReportVO> m_reportVec = new Vector<GroupSettleReportVO>();

	/**
	 * Corporation and book details of the current entry; header rows take their code and name from
	 * it, so every check except checkPeriod assumes it is non-null.
	 */
	private CreatecorpVO crtCorpVo = null;

	/**
	 * Scratch row that each check replaces before filling and appending, so after a run it holds
	 * the last row created by code that assigns this field.
	 */
	private GroupSettleReportVO reportVo = null;

	/**
	 * Filled by getGlBalance for the book currently being checked.
	 */
	private ChkBalanceVO[] m_balanceVOs = null;

	/**
	 * Period state for the current book filled by refreshPeriod: last settled year and month,
	 * present year and month, the previous period used for unsettling and the last-period flag.
	 * One instance serves the whole batch, so each book's run must call refreshPeriod before
	 * reading it.
	 */
	private ResultVO resultVo = new ResultVO();

	/**
	 * Start year and month of the book as [year, month], set at the start of refreshPeriod;
	 * getAccMonthsOfTheYear, setLastTwoMonth and setPresent read it, so they fail before
	 * refreshPeriod has set it.
	 */
	private String[] startMonth = null; //起始月

	/**
	 * One entry per accounting period of the present year, each flagged settled or not by
	 * setMonths and published as the "monthVos" event.
	 */
	private ReckedOrNotMonthVo[] months = null;

	/**
	 * Entries sent in by the caller; each supplies book, year, month and corporation for one pass.
	 */
	private GroupReckoningVO[] groupSettvos = null; //封装客户端传来的GroupReckoningVO

	/**
	 * Last array produced by getResultReportvos; it is only rebuilt when the report vector has
	 * rows.
	 */
	private GroupSettleReportVO[] resultReportvos = null;

	/**
	 * 执行集团反结账
	 */
	public void doGroupUnSettle() {

		// A null or empty batch does nothing; otherwise each entry runs on its own, since
		// beginUnSettle catches its exceptions and the loop moves on to the next book.
		if (getGroupSettvos() != null && getGroupSettvos().length > 0) {
			for (int i = 0; i < getGroupSettvos().length; i++) {
				setM_pk_glorgbook(getGroupSettvos()[i].getPk_glorgbook());
				setM_strYear(getGroupSettvos()[i].getYear());
				setM_strMonth(getGroupSettvos()[i].getMonth());
				setCrtCorpVo(getGroupSettvos()[i].getCorpVO());
				beginUnSettle();
			}
		}
	}

	/**
	 * 执行集团反结账
	 */
	private void beginUnSettle() {
		// Checks run in a fixed order and the first one that returns true stops this book. Step 4
		// calls refreshPeriod, which loads the shared ResultVO for this book; step 6 and
		// unReckoning read its previous-period fields, so moving them ahead of step 4 would use
		// values left from the previous book.
		try {
			// 第1步骤 判断是否传入参数错误
			Logger.debug("*************************开始第1步骤 判断是否传入参数错误*************************");
			if (checkPeriod()) {
				return;
			}
			// 第2步骤 判断是否本单位不允许反结账
			Logger
					.debug("*************************开始第2步骤 判断是否本单位不允许结帐*************************");
			if (checkNotAllowToUnReckoning()) {
				return;
			}
			// 第3步骤 判断帐簿在当前年当前月是模块启动期间 不能反结账
			Logger
					.debug("*************************开始第3步骤 判断帐簿在当前年当前月是模块启动期间 不能反结帐****************");
			// Step 3 stops the run when the book has no settled record at all, so there is no
			// period to reopen.
			if (checkIsInModulActivePeriod()) {
				return;
			}
			// 第4步骤 判断年度是否已经期初建帐 不能反结账
			Logger
					.debug("*************************开始第4步骤 判断年度是否已经期初建帐 不能反结帐*****************************");
			if (checkAccYearIsBuilded()) {
				return;
			}
			// 第5步骤 判断期间是否已经录入调整凭证 不能反结账
			Logger
					.debug("************************ 开始第5步骤 判断期间是否已经录入调整凭证 不能反结帐************************");
			if (isExistRegulationVoucher()) {
				return;
			}
			// 第6步骤 判断是否在启用期间 不能反结账
			Logger
					.debug("***********************开始第6步骤 判断是否在启用期间 不能反结帐***********************************");
			if (checkIsInActivePeriod()) {
				return;
			}
			// 第7步骤 判断是否已经电子会计档案归档 不能反结帐
			Logger
					.debug("***********************开始第7步骤 判断是否已经电子会计档案归档 不能反结帐***********************************");
			if (isElecArchive()) {
				return;
			}

			// 第8步骤 判断是否已经上报 不能反结帐
			if (isIufoReportCommit()) {
				return;
			}

			// Reached only when all eight checks returned false.
			unReckoning();

		} catch (Exception e) {
			// A check or remote call that throws ends this book's run with a single row holding
			// the exception message.
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000694"));
			reportVo.setStrRowTwo(e.getMessage());
			m_reportVec.addElement(reportVo);
		}
	}
	
	/**
	 * 判断是否已经电子会计档案归档
	 */
	private boolean isElecArchive() throws BusinessException {
		// 判断该期间是否已经电子会计档案归档
		String year = m_strYear;
		String month = m_strMonth;
		String pk_glorgbook = m_pk_glorgbook;
		// Book, year and month come from the batch entry, not from ResultVO.
		Boolean isElec = GLPubProxy.getRemoteSettle().isEleArchived(pk_glorgbook, year,
				month);
		if (isElec) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne("已归档");
			reportVo.setStrRowTwo(this.m_strYear + "-" + this.m_strMonth + "已经进行电子会计档案归档");
			m_reportVec.addElement(reportVo);
			return true;
		}
		return false;

	}

	/**
	 * 判断帐簿本期是否已经上报 不能反结帐
	 * 
	 */
	private boolean isIufoReportCommit() throws BusinessException {
		String year = m_strYear;
		String month = m_strMonth;
		String pk_glorgbook = m_pk_glorgbook;
		String commitMsg = GLPubProxy.getRemoteSettle().isIufoReportCommit(pk_glorgbook, year,
				month);
		// A non-empty message from the service means the period's report has been submitted; the
		// message itself is appended after "year-month" in the row.
		if (commitMsg != null && commitMsg.length() > 0) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne("已上报");
			reportVo.setStrRowTwo(this.m_strYear + "-" + this.m_strMonth + commitMsg);
			m_reportVec.addElement(reportVo);
			return true;
		}
		return false;
	}

	/**
	 * 执行集团反结账
	 * 
	 */
	public void unReckoning() throws NumberFormatException, BusinessException,
			Exception { // 集团执行反结账操作

		// The period passed on is ResultVO's previous period, computed by setLastTwoMonth as the
		// one before the last settled period; last settled month "05" gives "04". The book key
		// also comes from ResultVO, as set by refreshPeriod.
		String tmpPk_glorgbook = getResultVo().getPk_glorgbook();
		String tmpYear = getResultVo().getLastTwoYear();
		String tmpMonth = getResultVo().getLastTwoMonth();

		try {

			// The false flag selects the reverse direction of the same remote call that doSettle
			// makes with true for the period being settled.
			GLPubProxy.getRemoteSettle().doSettle(tmpPk_glorgbook, tmpYear, tmpMonth,
					new Boolean(false));
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702",
					"UPP2002gl5702-000039"));

			// The success row names the last settled year and month, which is the period this call
			// reopens.
			reportVo.setStrRowTwo(getResultVo().getLastReckedYear()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UC000-0001787")
					+ getResultVo().getLastReckedMonth()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000693"));

			m_reportVec.addElement(reportVo);
			return;
		} catch (Exception e) {
			// Any failure is rethrown with a localized prefix; beginUnSettle turns it into a
			// report row.
			throw new RemoteException(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20021510", "UPP20021510-000037")
					+ e.getMessage());
		}

	}

	/**
	 * 功能：判断当前帐簿是否在启用期间内
	 */
	public boolean checkIsInActivePeriod() throws Exception {

		// Stops the run when the book has no start period. Otherwise the previous period is
		// compared with the start period as strings, year first and then month within the same
		// year, which orders correctly only for two-digit months: "02" sorts before "10", but "2"
		// would sort after "10".
		if (getStartPeriod()[0] == null || getStartPeriod()[1] == null) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000694"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000695"));
			m_reportVec.addElement(reportVo);
			return true;
		} else {
			// setLastTwoMonth leaves the previous year null when reopening would fall before the
			// start period; in that case this check reports nothing.
			if (getResultVo().getLastTwoYear() == null) {
				return false;
			} else if (getStartPeriod()[0].compareTo(getResultVo().getLastTwoYear()) > 0
					|| (getStartPeriod()[0].equals(getResultVo().getLastTwoYear()) && getStartPeriod()[1]
							.compareTo(getResultVo().getLastTwoMonth()) > 0)) { // 注意2月和10月的比较
				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
						"UPP2002gl55-000694"));
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
						"UPP2002gl55-000695"));
				m_reportVec.addElement(reportVo);
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Makes a remote call on every use, keyed by crtCorpVo's book; checkIsInActivePeriod calls it
	 * up to six times per book. Index 0 is the year and index 1 the month.
	 */
	public String[] getStartPeriod() throws Exception {// 返回的是字符串数组
		String[] rst = null;
		rst = GLPubProxy.getRemoteGlPara().getStartPeriod(crtCorpVo.getPk_glorgbook(),
				"2002");
		return rst;
	}

	/**
	 * 判断输入的期间在帐簿中是否存在录入调整凭证
	 * 
	 */
	public boolean isExistRegulationVoucher() throws Exception {

		String LastReckedYear = null;
		String LastReckedMonth = null;

		String[] strSettledMonth = null;

		// The first settled record returned for this book and function code is taken as the last
		// settled period; with none, the pair "0000"/"00" is passed on.
		SyssettledVO qryvo = new SyssettledVO();
		qryvo.setPk_glorgbook(crtCorpVo.getPk_glorgbook());
		qryvo.setFunccode("2002");
		SyssettledVO[] rsvos = GLPubProxy.getRemoteSysSettle().queryByVO(qryvo,
				new Boolean(true));
		if (rsvos != null && rsvos.length != 0) {
			strSettledMonth = new String[2];
			strSettledMonth[0] = rsvos[0].getSettledyear();
			strSettledMonth[1] = rsvos[0].getSettledperiod();
		}

		if (strSettledMonth == null || strSettledMonth[0] == null
				|| strSettledMonth[0].trim().equals("")) {
			// 如果未结账，LastReckedYear，LastReckedMonth赋初值
			LastReckedYear = "0000";
			LastReckedMonth = "00";
		} else { // 得到账簿已结账的最后一期
			LastReckedYear = strSettledMonth[0];
			LastReckedMonth = strSettledMonth[1];
		}

		// The remote service decides whether adjustment vouchers exist in that last settled
		// period; finding any stops the unsettle.
		boolean b = GLPubProxy.getRemoteSettle().isExistRegulationVoucher(
				crtCorpVo.getPk_glorgbook(), LastReckedYear, LastReckedMonth);

		if (b) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000694"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000696"));
			m_reportVec.addElement(reportVo);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 判断帐簿在当前年是否期初建帐
	 */
	public boolean checkAccYearIsBuilded() throws Exception {
		// refreshPeriod reloads ResultVO for this book, which this check and the later steps read.
		// Unsettling is refused when the last settled year differs from the present year and the
		// present year already has opening balances: if the last settled month was the final
		// period of year Y, setPresent moved the present year to Y+1, so built balances for Y+1
		// stop the run.
		refreshPeriod();
		if (isAntiReckforLastYear() && isInitBuilt()) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000694"));

			reportVo.setStrRowTwo(getResultVo().getPresentYear()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000697"));
			m_reportVec.addElement(reportVo);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否反结去年（是返回TRUE；否则返回FALSE）
	 * 
	 */
	public boolean isAntiReckforLastYear() throws Exception {
		// Compares year strings only; with nothing settled the last settled year is "0000", which
		// differs from any present year, so this returns true.
		if (getResultVo().getLastReckedYear().equals(getResultVo().getPresentYear())) {
			return false;
		}
		return true;
	}

	/**
	 * 判断是否在模块启用期间
	 * 
	 */
	public boolean checkIsInModulActivePeriod() throws BusinessException {
		// Repeats the settled-record query of isExistRegulationVoucher. No settled record, or a
		// blank settled year, means nothing has been settled since the module started, so there is
		// nothing to reopen; the row then names crtCorpVo's account year and month.
		String[] strSettledMonth = null;

		SyssettledVO qryvo = new SyssettledVO();
		qryvo.setPk_glorgbook(crtCorpVo.getPk_glorgbook());
		qryvo.setFunccode("2002");
		SyssettledVO[] rsvos = GLPubProxy.getRemoteSysSettle().queryByVO(qryvo,
				new Boolean(true));
		if (rsvos != null && rsvos.length != 0) {
			strSettledMonth = new String[2];
			strSettledMonth[0] = rsvos[0].getSettledyear();
			strSettledMonth[1] = rsvos[0].getSettledperiod();
		}

		// 如果在模块启用期间则不能反结帐
		if (strSettledMonth == null || strSettledMonth[0] == null
				|| strSettledMonth[0].trim().equals("")) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000694"));
			reportVo.setStrRowTwo(crtCorpVo.getAccountyear()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UC000-0001787")
					+ crtCorpVo.m_accountmonth
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000698"));
			m_reportVec.addElement(reportVo);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否允许反结帐
	 * 
	 */
	public boolean checkNotAllowToUnReckoning() throws BusinessException {
		// The permission comes from a parameter keyed by the corporation, not the book; false
		// stops the unsettle here.
		boolean isBillIn = GLPubProxy.getRemoteGlPara().isUnSettlable(
				crtCorpVo.getPk_corp()).booleanValue();
		if (!isBillIn) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000694"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000699"));
			m_reportVec.addElement(reportVo);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 执行集团结算
	 */
	public void doGroupSettle() {

		// Same batch walk as doGroupUnSettle; a failure on one book is recorded and the loop
		// continues with the next.
		if (getGroupSettvos() != null && getGroupSettvos().length > 0) {
			for (int i = 0; i < getGroupSettvos().length; i++) {
				setM_pk_glorgbook(getGroupSettvos()[i].getPk_glorgbook());
				setM_strYear(getGroupSettvos()[i].getYear());
				setM_strMonth(getGroupSettvos()[i].getMonth());
				setCrtCorpVo(getGroupSettvos()[i].getCorpVO());
				beginSettle();
			}
		}
	}

	/**
	 * 执行集团结算
	 */
	public void beginSettle() {
		// Thirteen checks run in a fixed order, the first true result ending this book. Steps 2
		// and 3 call refreshPeriod, filling the ResultVO that step 4 reads; step 5 loads the
		// voucher query module whose broken-number list step 9 reads; settling itself is step 14.
		try {
			// 第1步骤 判断是否传入参数错误
			Logger.debug("*************************开始第1步骤 判断是否传入参数错误*************************");
			if (checkPeriod())
				return;

			// 第2步骤 判断是否期初建账
			Logger.debug("*************************开始第2步骤 判断是否期初建账*************************");
			if (checkInitBuilt())
				return;

			// 第3步骤 判断当前年月是否可以结账
			Logger.debug("*************************开始第3步骤 判断当前年月是否可以结账*************************");
			// Step 3 also guarantees the requested year and month equal ResultVO's present period,
			// so later steps may read either.
			if (checkCanSettle())
				return;

			// 第4步骤 当为最后一个会计期间时，判断是否有实时凭证
			Logger
					.debug("*************************开始第4步骤 当为最后一个会计期间时，判断是否有实时凭证 *************************");
			if (checkErrorDapVoucherExists())
				return;

			Logger
					.debug("*************************凭证分类，将期末凭证细分*************************");
			// 第5步骤 本期未记账凭证
			Logger
					.debug("************************* 第5步骤 :本期未记账凭证数量和凭证类别、编号 *********");
			// Step 5 also loads the voucher query module for this book and period.
			if (checkUnRecked()) {
				return;
			}
			// 第6步骤 本期损益类科目是否已结转
			Logger
					.debug("***************************第6步骤，本期损益类未结转为零的一级科目**********************");
			if (checkCarryOver()) {
				return;
			}
			// 第7步骤 本期账面试算平衡
			Logger
					.debug("**************************开始第7步骤 本期账面试算平衡**************************");
			if (checkBalance()) {
				return;
			}
			// 第8步骤 本期账账核对
			Logger
					.debug("*************************开始第8步骤 本期账账核对*************************");
			if (checkDetailEqual()) {
				return;
			}
			// 第9步骤 判断断号
			Logger
					.debug("*************************开始第9步骤 检查断号,如控制且有断号,则不能结账*************************");
			// Step 9 reads queryModule state loaded by unReckedVoucher in step 5, so step 5 must
			// run first.
			if (checkSegment()) {
				return;
			}

			// 第10步骤 是否所有其他模块已经期末结帐
			Logger
					.debug("*************************开始第10步骤 本期其他系统状态*************************");
			if (checkOtherModule()) {
				return;
			}

			// 第11步骤 集团对账、对符控制状态
			Logger
					.debug("*************************开始第11步骤 集团控制状态*************************");
			// getGroupControl throws BusinessException when the unconfirmed-reconciliation query
			// fails; that exception is caught below, not inside the method.
			if (getGroupControl()) {
				return;
			}
			// 第12步骤 校验本期是否存在现金流量项目错误分析凭证
			Logger
					.debug("*************************开始第12步骤 判断现金流量错误分析凭证*************************");
			if (checkCashFlowError()) {
				return;
			}
			// 第13步骤 是否存在未记账调整期凭证提示
			Logger
					.debug("*************************开始第13步骤 判断是否存在未记账的调整期凭证*************************");
			if (checkRegulation()) {
				return;
			}

			Logger
					.debug("*************************开始第14步骤 结账操作*************************");
			// doSettle returns true only on failure; either way this is the last step.
			if (doSettle()) {
				return;
			}
		} catch (Exception e) {
			// The failure row names crtCorpVo's settled year and month rather than the requested
			// period.
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(crtCorpVo.getSettledyear()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UC000-0001787")
					+ crtCorpVo.getSettledmonth()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000701") + e.getMessage());
			m_reportVec.addElement(reportVo);
		}
	}

	/**
	 * Returns false when the remote settle succeeds and true when it throws, following the checks'
	 * "stop" convention rather than meaning "settled".
	 */
	private boolean doSettle() { // 集团执行结账操作
		try {
			GLPubProxy.getRemoteSettle().doSettle(m_pk_glorgbook, m_strYear, m_strMonth,
					new Boolean(true));
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			// The requested period is used for the success text; crtCorpVo's settled period is
			// used only when either part is null.
			if (m_strYear != null && m_strMonth != null) {
				reportVo.setStrRowTwo(this.m_strYear
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
								"UC000-0001787") + this.m_strMonth
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
								"UPP2002gl55-000702"));
			} else {
				reportVo.setStrRowTwo(crtCorpVo.getSettledyear()
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
								"UC000-0001787") + crtCorpVo.getSettledmonth()
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
								"UPP2002gl55-000702"));
			}
			m_reportVec.addElement(reportVo);
			return false;
		} catch (Exception e) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000703")
					+ e.getMessage());
			m_reportVec.addElement(reportVo);
			return true;
		}
	}

	private boolean checkRegulation() {
		try {
			// Untallied adjustment vouchers in the requested period stop the settle; a failed
			// query stops it too, with the error text appended.
			if (!isExistRegulationVoucherUnTallied()) {
				return false;
			}

			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
					"UPP20021510-000120"));
			m_reportVec.addElement(reportVo);
			return true;
		} catch (Exception e) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000704")
					+ e.getMessage());
			m_reportVec.addElement(reportVo);
			return true;
		}
	}

	public boolean isExistRegulationVoucherUnTallied() throws Exception {
		boolean b = false;

		b = GLPubProxy.getRemoteSettle().isExistRegulationVoucherUnTallied(
				m_pk_glorgbook, m_strYear, m_strMonth);

		return b;

	}

	/**
	 * Stops when isFundSettled reports the fund settlement for the requested year and month as not
	 * done; a failed query also stops, with the error text appended.
	 */
	private boolean checkFundSettled() {
		try {
			if (!isFundSettled()) {
				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000700"));
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"20021510", "UPP20021510-000118"));
				m_reportVec.addElement(reportVo);
				return true;
			}
			return false;
		} catch (Exception e) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000705")
					+ e.getMessage());
			m_reportVec.addElement(reportVo);
			return true;
		}
	}

	/**
	 * 是否资金结算
	 * 
	 * @return boolean
	 */
	public boolean isFundSettled() throws Exception {
		boolean b = false;
		// The corporation key is derived from the book key, since the fund query is keyed by
		// corporation.
		String strPKCorp = BDGLOrgBookAccessor.getPk_corp(m_pk_glorgbook);
		b = GLPubProxy.getRemoteSettle().isFundSettled(strPKCorp, m_strYear, m_strMonth);
		return b;
	}

	private boolean checkCashFlowError() {
		boolean bflag = false;
		bflag = checkCashFlowErrorAnlz(m_pk_glorgbook, m_strYear, m_strMonth);
		return bflag;

	}

	/**
	 * 检查是否存在现金流量错误分析凭证 是返回true 否则返回false
	 */
	private boolean checkCashFlowErrorAnlz(String pk_glorgbook, String year,
			String period) {
		try {
			GroupSettleReportVO[] reportVos = null;
			ArrayList<GroupSettleReportVO> retList = new ArrayList<GroupSettleReportVO>();
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000447"));
			// The control parameter is read for ResultVO's book and its string form parsed as a
			// UFBoolean; when it is off the check ends without adding a row.
			boolean control = new UFBoolean(SysinitAccessor.getInstance()
					.getParaByPk_org("2", getResultVo().getPk_glorgbook(), "GL108",
							null).toString()).booleanValue();
			if (!control) {
				return false;
			}
			// Only with the control on and error-analysed cash flow vouchers present is the
			// prepared row added; any exception in this method adds a failure row and stops the
			// settle.
			boolean hasErrorAnlyVoucher = CFPubProxy.getRemoteCashFlowCaseIO()
					.hasErrAnalyzedVoucher(pk_glorgbook, year, period);
			if (!hasErrorAnlyVoucher) {
				return false;
			}
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000448"));
			m_reportVec.addElement(reportVo);
			return true;
		} catch (Exception e) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000706")
					+ e.getMessage());
			m_reportVec.addElement(reportVo);
			return true;
		}
	}

	@SuppressWarnings("unchecked")
	private boolean getGroupControl() throws BusinessException { // 获得集团的控制状态
		GroupSettleReportVO[] reportVos = null;
		ExtendCheckVO[] vos = null;
		IReconcileExtend iReconcileExtend = null;
		try {
			// A failed service lookup is only logged; iReconcileExtend then stays null, the
			// unconfirmed query is skipped and both lists below stay empty.
			iReconcileExtend = (IReconcileExtend) NCLocator.getInstance().lookup(
					IReconcileExtend.class.getName());

		} catch (ComponentException e) {
			Log.getInstance(GroupSettleBO.class).error(
					NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
							"UPP20021510-000144"), e);
		}
		if (iReconcileExtend == null) {
			// 不检查对账状态
		} else {
			// 检查对账状态
			synchronized (Thread.currentThread()) {
				try {
					vos = iReconcileExtend.getNoConfirm(m_pk_glorgbook, m_strYear,
							m_strMonth);
				} catch (BusinessException ee) {
					throw (new BusinessException(NCLangRes4VoTransl.getNCLangRes()
							.getStrByID("20021510", "UPP20021510-000108")
							+ ee.getMessage()));
				}
			}
		}
		// Unconfirmed items are split by their public flag: null or false goes to model_array,
		// true to pub_array, so each item lands in exactly one list.
		ArrayList<ReconcileReconInterface> model_array = new ArrayList<ReconcileReconInterface>();
		ArrayList<ReconcileReconInterface> pub_array = new ArrayList<ReconcileReconInterface>();
		if (vos != null && vos.length > 0) {
			for (ExtendCheckVO checkVo : vos) {
				// Each ExtendCheckVO is cast to ReconcileReconInterface; an item not implementing
				// it throws ClassCastException, which reaches beginSettle's catch.
				ReconcileReconInterface interface1 = (ReconcileReconInterface) checkVo;
				if (interface1.getIsPub() == null
						|| !interface1.getIsPub().booleanValue()) {
					model_array.add(interface1);
				}
				if (interface1.getIsPub() != null
						&& interface1.getIsPub().booleanValue()) {
					pub_array.add(interface1);
				}
			}
		}
		ReconcileReconInterface[] reconciles = model_array
				.toArray(new ReconcileReconInterface[0]);
		GroupSettleReportVO[] reconcileReportVos = null;
		if (reconciles == null || reconciles.length == 0) {
		} else {
			// 获取对账的单据数
			int iLength = reconciles.length;

			reconcileReportVos = new GroupSettleReportVO[iLength];
			// 获取从pub_sysinit表中获取加锁信息
			int control = getReconTallyOrSettle(m_pk_glorgbook).intValue();

			if (0 == control) {
				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000707")
						+ reconciles.length
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
								"UPP20021510-000089"));

				m_reportVec.addElement(reportVo);
				return true;
			}
		}
		// The public checks run when this parameter is null or its string form equals the book
		// key; otherwise control goes straight to the contrast check.
		Object isNeedCheckReconcilePub = SysinitAccessor.getInstance().getParaByPk_org(
				"2", m_pk_glorgbook, "GL106", new UFBoolean(true));
		if (isNeedCheckReconcilePub == null
				|| isNeedCheckReconcilePub.toString().equals(m_pk_glorgbook)) {
			// 如果检查全局对账状态为真
			// 检查对账：全局对账状态
			reconciles = pub_array.toArray(new ReconcileReconInterface[0]);
			GroupSettleReportVO[] reconcileReportVos1 = null;
			if (reconciles == null || reconciles.length == 0) {
			} else {
				// 获取对账的单据数
				int iLength = reconciles.length;

				reconcileReportVos1 = new GroupSettleReportVO[iLength];
				// 获取从pub_sysinit表中获取加锁信息
				int control = getReconTallyOrSettle(m_pk_glorgbook).intValue();

				if (0 == control) {
					reportVo = new GroupSettleReportVO();
					reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
					reportVo.setStrRowCorp(crtCorpVo.getCorpName());
					reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000708")
							+ reconciles.length
							+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
									"UPP20021510-000089"));

					m_reportVec.addElement(reportVo);
					return true;
				}
			}

			// Beyond unconfirmed items, the whole period must be reconciled; isReconciled reports
			// false when any outstanding reconciliation row comes back.
			ReconcileReportVO reportVo1 = isReconciled(m_pk_glorgbook, m_strYear,
					m_strMonth);
			if (!reportVo1.getIsAllReconcile()) {
				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000451"));
				m_reportVec.addElement(reportVo);
				return true;
			}
		}
		// The contrast check runs only when the book's parameter requires contrast before
		// settling.
		if (GLPubProxy.getRemoteGlPara().isSettlableWithContrasted(m_pk_glorgbook)
				.booleanValue()) {
			// The calendar yields the requested period's begin and end dates, which bound the
			// contrast query.
			AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(
					m_pk_glorgbook);
			calendar.set(m_strYear, m_strMonth);
			ContrastReportVO vo = isContrasted(m_pk_glorgbook, calendar.getMonthVO()
					.getBegindate().toString(), calendar.getMonthVO().getEnddate()
					.toString());
			// Stops the settle when at least one relation is listed as unmatched, with that count
			// in the row.
			if (!vo.getIsContrasted()) { // 未全部对符
				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002GL502", "UPP2002GL502-000104")
						+ vo.getRelationvos().length
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
								"UPP2002GL502-000105"));
				m_reportVec.addElement(reportVo);

				int iLength = vo.getRelationvos().length;
				reconcileReportVos = new GroupSettleReportVO[iLength];
				if (iLength != 0) {
					return true;
				}
			} else if (GRPrvProxy.getRemoteICorpContrastAll()
					.hasUnContrastPubCorpRelation(m_pk_glorgbook, m_strYear,
							m_strMonth)) {
				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl5702", "UPP2002gl5702-000040"));
				m_reportVec.addElement(reportVo);
				return true;
			}
		}
		return false;
	}

	/**
	 * 查询账簿在指定日期范围内参与的关联是否全部对符，未对符的关联放入返回结果。
	 */
	public ContrastReportVO isContrasted(String pk_orgbook, String startdate, String enddate) {
		// For each relation the book takes part in, queries contrast details for the date range;
		// any returned detail rows mark that relation unmatched. The self side queries with true
		// and the contrast side with false; unmatched relations are collected and set on the
		// result only when at least one exists.
		CorpContrastConditionVO voCondition = new CorpContrastConditionVO();
		voCondition.setPk_orgbook(pk_orgbook);
		voCondition.setBeginDate(startdate);
		voCondition.setEndDate(enddate);
		voCondition.setQueryDateType(new Integer(1));
		voCondition.setQueryrange(new Integer(1));
		voCondition.setQueryResultType(new Integer(1));
		Boolean iscontrasted = new Boolean(true);

		ContrastReportVO retvo = new ContrastReportVO();
		ArrayList<CorprelationAllVO> relationArray = new ArrayList<CorprelationAllVO>();
		CorprelationAllVO[] nocontrasted = null;
		try {
			// A BusinessException is printed and rethrown unchecked, so beginSettle records it as
			// a failure row.
			CorprelationAllVO[] allvos = GRPrvProxy.getRemoteICorprelationAll()
					.queryAllSelfCorp(pk_orgbook);
			for (int i = 0; i < allvos.length; i++) {
				CorprelationAllVO allVO = allvos[i];
				CorpContrastReturnVO vo = null;
				if (allVO != null
						&& allVO.getParentVO() != null
						&& allVO.getParentVO().getPk_orgbook_self() != null
						&& allVO.getParentVO().getPk_orgbook_self()
								.equals(pk_orgbook)) {

					voCondition.setPk_relation(allVO.getParentVO()
							.getRefRelationVO());
					vo = GRPrvProxy.getRemoteICorpContrastAll().queryDetail(
							voCondition, new Boolean(true));
					// 查出该套账所参与的的关联
					if (vo != null && vo.getDetailVO() != null
							&& vo.getDetailVO().length > 0) {
						if (iscontrasted) {
							iscontrasted = new Boolean(false);
						}
						relationArray.add(allVO);
						continue;
					}
				} else if (allVO != null
						&& allVO.getParentVO() != null
						&& allVO.getParentVO().getPk_orgbook_self() != null
						&& allVO.getParentVO().getPk_orgbook_contrast()
								.equals(pk_orgbook)) {

					vo = GRPrvProxy.getRemoteICorpContrastAll().queryDetail(
							voCondition,
							new Boolean(false));
					// 查出该套账所参与的的关联
					if (vo != null && vo.getDetailVO() != null
							&& vo.getDetailVO().length > 0) {
						if (iscontrasted) {
							iscontrasted = new Boolean(false);
						}
						relationArray.add(allVO);
						continue;
					}
				}
			}

		} catch (BusinessException e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}

		retvo.setIsContrasted(iscontrasted);
		if (!iscontrasted) {
			nocontrasted = new CorprelationAllVO[relationArray.size()];
			nocontrasted = relationArray
					.toArray(nocontrasted);
			retvo.setRelationvos(nocontrasted);
		}

		return retvo;
	}

	/**
	 * 查询账簿在指定年度期间是否全部对账，未完成的对账数据放入返回结果。
	 */
	public ReconcileReportVO isReconciled(String pk_orgbook, String year, String period) {
		// Queries public reconciliations of this book for the year and period with state 3; any
		// returned row means not everything is reconciled and is kept in the result.
		ReconcileQueryVO queryvo = new ReconcileQueryVO();
		queryvo.setPk_orgbook_self(new String[] {pk_orgbook});
		queryvo.setSelfPeriod(period);
		queryvo.setSelfyear(year);
		queryvo.setIsPubReconcile(true);
		queryvo.setIsAccCtlSysQry(new Boolean(true));
		queryvo.setReconcilestate(3);
		ReconcileManageVO[] reconcilemanage = null;
		ReconcileReportVO retvo = new ReconcileReportVO();
		IReconcileExtend reconcileExtend = (IReconcileExtend) NCLocator.getInstance()
				.lookup(IReconcileExtend.class.getName());
		try {
			reconcilemanage = reconcileExtend.queryByConditionVO(queryvo, false,
					false);
			if (reconcilemanage != null && reconcilemanage.length > 0) {
				retvo.setIsAllReconcile(new Boolean(false));
				retvo.setNoReconciledData(reconcilemanage);
			}
		} catch (BusinessException e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage(), e);
		}
		return retvo;
	}

	/**
	 * 从pub_sysinit表中得到结账对账数据的控制标志
	 * 
	 * @return Integer
	 * @param strPk_orgbook
	 *            String
	 */
	@SuppressWarnings("deprecation")
	public Integer getReconTallyOrSettle(String strPk_orgbook) { // 从pub_sysinit表中得到结账对账数据的控制标志

		try {
			Integer intTemp = null;
			// Maps the text parameter to a code: null gives 0, the three recognised texts give 0,
			// 1 and 2 in the order tested, and any exception is logged and gives null;
			// getGroupControl stops only on 0.
			String strTemp = (String) SysinitAccessor.getInstance().getParaByPk_org("2",
					strPk_orgbook, "GL101", null);
			if (strTemp == null)
				return new Integer(0);

			if (strTemp.equals("结账"))
				intTemp = new Integer(0);
			else if (strTemp.equals("记账"))
				intTemp = new Integer(1);
			else if (strTemp.equals("不控制"))
				intTemp = new Integer(2);
			// An unrecognised text leaves intTemp null, and that null is returned.
			return intTemp;
		} catch (Exception e) {
			Log.getInstance(GroupSettleBO.class).error(e);
			return null;
		}
	}

	private boolean checkOtherModule() {
		try {
			// ReckonCheckServ fills the other modules' status and returns a ResultVO in the map,
			// so resultVo is replaced by that object before its unsettled flag is read.
			HashMap map = new ReckonCheckServ().otherSystems(resultVo);
			resultVo = (ResultVO) map.get(ReckonCheckServ.RESULTVO);
			// The check applies only when this parameter returns the book key itself; the
			// unsettled module names are then joined by getRowTowValues into the row.
			String strNeedCheckGLOrgBook = GLPubProxy.getRemoteGlPara().isCheckOtherModule(
					m_pk_glorgbook);
			if (strNeedCheckGLOrgBook != null
					&& strNeedCheckGLOrgBook.equals(m_pk_glorgbook)) {
				if(resultVo.isIsHasOrtherUnSettled()){
					// 获取本期未结账的模块VO
					monthlyReportVO[] monthVos = (monthlyReportVO[]) map
							.get(ReckonCheckServ.MONTHLYREPOERTVOS);
					if (monthVos != null && monthVos.length > 0) {
						reportVo = new GroupSettleReportVO();
						reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
						reportVo.setStrRowCorp(crtCorpVo.getCorpName());
						reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes()
								.getStrByID("2002gl55", "UPP2002gl55-000700"));
						String otherSys = getRowTowValues(monthVos);
						reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
								"2002gl55", "UPP2002gl55-000709")
								+ otherSys
								+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
										"UPP2002gl55-000700"));
						m_reportVec.addElement(reportVo);
						return true;
					}
				}
			}
			return false;
		} catch (Exception e) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000710")
					+ e.getMessage());
			m_reportVec.addElement(reportVo);
			return true;
		}
	}

	/**
	 * 提示该单据是否包含有不连续的断号
	 * 
	 * @return
	 */
	private boolean checkSegment() {
		try {
			// With the broken-number parameter off nothing is checked; otherwise Segment adds its
			// own row and a non-empty result stops the settle.
			boolean isCheckUncon = GLPubProxy.getRemoteGlPara().isCheckUncontinuedNo(
					m_pk_glorgbook).booleanValue();
			if (!isCheckUncon) {
				return false;
			}

			GroupSettleReportVO[] monthVos = null;
			monthVos = this.Segment();
			if (monthVos != null && monthVos.length > 0) {
				return true;
			}
			return false;
		} catch (Exception e) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000711")
					+ e.getMessage());
			m_reportVec.addElement(reportVo);
			return true;
		}
	}

	public GroupSettleReportVO[] Segment() throws RemoteException {
		SmallVoucherVO[] smallVos = null;
		// Reads the broken-number list loaded by queryModule.refresh in unReckedVoucher, so it
		// reflects the book and period of the last refresh.
		smallVos = queryModule.getSegmental();
		GroupSettleReportVO[] reportVos = null;
		if (smallVos == null || smallVos.length == 0) {
		} else {
			// The returned array has one slot that stays null; checkSegment reads only its length,
			// and the row itself goes straight into m_reportVec. Two voucher types with gaps give
			// one row listing both type names and keys.
			reportVos = new GroupSettleReportVO[1];
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			String sErrorInfo = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000712")
					+ " : ";
			for (int i = 0; i < smallVos.length; i++) {
				sErrorInfo += " " + smallVos[i].getVouchertypename()
						+ "  "
						+ smallVos[i].getPk_vouchertype()
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
								"UPP2002gl55-000713");
			}
			reportVo.setStrRowTwo(sErrorInfo);
			m_reportVec.addElement(reportVo);
		}
		return reportVos;
	}

	private boolean checkDetailEqual() {
		try {
			// A non-empty result means the balance and detail books disagree; only its having
			// entries matters, its contents are not shown.
			String[] isEven = GLPubProxy.getRemoteCommAccBookPub().isBalanceDetailEqual(
					m_pk_glorgbook, m_strYear, m_strMonth);
			if (isEven == null || isEven.length <= 0) {
				return false;
			}
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
					"UPP20021510-000096"));
			m_reportVec.addElement(reportVo);

			return true;
		} catch (Exception e) {
			// 报错。
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000714")
					+ e.getMessage());
			m_reportVec.addElement(reportVo);

			return true;

		}
	}

	/**
	 * 判断账簿在参数年度是否有实时凭证。
	 * 
	 * @return boolean
	 */
	public boolean isHasRtVouch(String m_pk_glorgbook, String year) throws Exception {
		String pk_glorgbook = getResultVo().getPk_glorgbook();
		GlorgbookVO glorgbookvo = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook);
		return GLPubProxy.getRemoteIDapQueryMessage()
				.isHasRtVoucherByPeriod(null, year, glorgbookvo.getPk_glorg(),
						glorgbookvo.getPk_glbook()).booleanValue();
	}

	private boolean checkBalance() {
		try {
			// Builds the trial balance for tallied vouchers of the requested period in the
			// currency named by the resource text, splits accounts into left and right sides,
			// totals each side and compares the totals.
			ChkConditionVO condVO = new ChkConditionVO();

			condVO.setPk_glorgbook(m_pk_glorgbook);
			condVO.setYear(m_strYear);
			condVO.setMonth(m_strMonth);
			condVO.setTallied(true);
			condVO.setPk_currtype(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
					"UPP20021510-000093"));

			// Cleared so getGlBalance queries the current book; otherwise rows left from the
			// previous book would be reused.
			m_balanceVOs = null;
			getGlBalance(condVO);
			// A failed query leaves m_balanceVOs null, so getLeftVos throws and the catch below
			// records the failure.
			ChkBalanceVO[] leftVos = getLeftVos();
			ChkBalanceVO[] rightVos = getRightVos();
			ChkBalanceVO leftSum = Sum(leftVos);
			ChkBalanceVO rightSum = Sum(rightVos);

			String strBalanceSum = isBalanceOrNot(leftSum, rightSum);
			// isBalanceOrNot returns the empty string when unbalanced; the report then gets a
			// header row, the side-by-side account rows and a final row with both totals.
			if ("".equals(strBalanceSum)) {

				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000700"));
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"20021510", "UPP20021510-000086"));
				m_reportVec.addElement(reportVo);

				addVosToVec(balanceCheck(leftVos, rightVos));
				GroupSettleReportVO reportVo31 = new GroupSettleReportVO();
				reportVo31.setStrRowOne(getVoString(leftSum));
				reportVo31.setStrRowTwo(getVoString(rightSum));
				m_reportVec.addElement(reportVo31);
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000715")
					+ e.getMessage());
			m_reportVec.addElement(reportVo);
			return true;
		}
	}

	public GroupSettleReportVO[] balanceCheck(ChkBalanceVO leftVos[],
			ChkBalanceVO rightVos[]) {

		// Pairs rows by index up to the longer side. With 3 left and 1 right rows, row 0 holds
		// both and rows 1 and 2 only the left text; with 1 left and 3 right, rows 1 and 2 get two
		// spaces on the left and the right text.
		int leftLength = leftVos.length;
		int rightLength = rightVos.length;
		int maxLength;
		if (leftLength > rightLength) {
			maxLength = leftLength;
		} else {
			maxLength = rightLength;
		}

		GroupSettleReportVO reportVos[] = new GroupSettleReportVO[maxLength];
		for (int i = 0; i < maxLength; i++) {
			reportVos[i] = new GroupSettleReportVO();
			if (leftLength >= rightLength) {
				if (i < rightLength) {
					reportVos[i].setStrRowOne(getVoString(leftVos[i]));
					reportVos[i].setStrRowTwo(getVoString(rightVos[i]));
				} else {
					reportVos[i].setStrRowOne(getVoString(leftVos[i]));
				}
			} else {
				if (i < leftLength) {
					reportVos[i].setStrRowOne(getVoString(leftVos[i]));
					reportVos[i].setStrRowTwo(getVoString(rightVos[i]));
				} else {
					reportVos[i].setStrRowOne("  ");
					reportVos[i].setStrRowTwo(getVoString(rightVos[i]));
				}
			}
		}
		return reportVos;
	}

	/**
	 * Shows debit minus credit for one account type: positive amounts with one suffix, negative
	 * amounts as their absolute value with another, zero with a third text and no amount. Debit 80
	 * and credit 100 gives -20, shown as 20 with the negative suffix.
	 */
	public String getVoString(ChkBalanceVO tempVo) {

		// 借方发生额减贷方发生额
		UFDouble ufdblDbt = tempVo.getBalance().getDblDebit();
		UFDouble ufdblCdt = tempVo.getBalance().getDblCredit();
		UFDouble ufdblResult = ufdblDbt.sub(ufdblCdt);
		String strReturn = null;
		if (ufdblResult.doubleValue() > 0.00000)
			strReturn = "            "
					+ tempVo.getSubjtypeName()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
							"UPP20021510-000082") + ufdblResult.setScale(-2, 4);
		else if (ufdblResult.doubleValue() < 0.00000)
			strReturn = "            "
					+ tempVo.getSubjtypeName()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
							"UPP20021510-000083")
					+ ufdblResult.multiply(-1.0).setScale(-2, 4);
		else if (ufdblResult.doubleValue() == 0.00000)
			strReturn = "            "
					+ tempVo.getSubjtypeName()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
							"UPP20021510-000084");

		return strReturn;
	}

	// 平衡时返回提示串，不平衡时返回空串
	public String isBalanceOrNot(ChkBalanceVO leftVo, ChkBalanceVO rightVo) {

		// Balanced when both totals are zero (orientation 2), or when one is net debit and the
		// other net credit (orientations summing to 1) and their net amounts cancel within 0.001.
		// Left debit 100, credit 0 (net 100) against right debit 0, credit 100 (net -100) sums to
		// 0 and balances.
		int leftValue = leftVo.getBalanorient().intValue();
		int rightValue = rightVo.getBalanorient().intValue();
		UFDouble leftUfdblDbt = leftVo.getBalance().getDblDebit();
		UFDouble leftUfdblCdt = leftVo.getBalance().getDblCredit();
		UFDouble leftUfdblResult = leftUfdblDbt.sub(leftUfdblCdt).setScale(-2, 4);

		UFDouble rightUfdblDbt = rightVo.getBalance().getDblDebit();
		UFDouble rightUfdblCdt = rightVo.getBalance().getDblCredit();
		UFDouble rightUfdblResult = rightUfdblDbt.sub(rightUfdblCdt).setScale(-2, 4);
		if (((leftValue == 2) && (rightValue == 2))
				|| (((leftValue + rightValue) == 1) && (leftUfdblResult.add(
						rightUfdblResult).abs().doubleValue() < 0.001))) {
			return NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
					"UPP20021510-000085");
		}
		return "";
	}

	/**
	 * Totals debit and credit over the rows and sets orientation 0 for a net debit, 1 for a net
	 * credit and 2 for zero after rounding; an empty array gives zero totals and orientation 2.
	 * isBalanceOrNot tests these codes.
	 */
	public ChkBalanceVO Sum(ChkBalanceVO[] tempLeft) {
		ChkBalanceVO sumVo = new ChkBalanceVO();
		sumVo.setSubjtypeName(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
				"UPP20021510-000103"));
		sumVo.setBalance(new ReturnAmount());
		UFDouble dblDebit = new UFDouble(0);
		UFDouble dblCredit = new UFDouble(0);
		for (int i = 0; i < tempLeft.length; i++) {
			dblDebit = dblDebit.add(tempLeft[i].getBalance().getDblDebit());
			dblCredit = dblCredit.add(tempLeft[i].getBalance().getDblCredit());
		}
		sumVo.getBalance().setDblDebit(dblDebit);
		sumVo.getBalance().setDblCredit(dblCredit);
		UFDouble ufdblResult = sumVo.getBalance().getDblDebit().sub(
				sumVo.getBalance().getDblCredit()).setScale(-2, 4);
		if (ufdblResult.doubleValue() > 0.00000) {
			sumVo.setBalanorient(new Integer(0));
		}
		if (ufdblResult.doubleValue() < 0.00000) {
			sumVo.setBalanorient(new Integer(1));
		}
		if (ufdblResult.doubleValue() == 0.00000) {
			sumVo.setBalanorient(new Integer(2));
		}
		return sumVo;
	}

	public ChkBalanceVO[] getLeftVos() {
		Vector<ChkBalanceVO> tempVec = new Vector<ChkBalanceVO>();
		// Requires getGlBalance to have filled m_balanceVOs; rows marked "Y" go left, getRightVos
		// takes "N", and any other marking appears on neither side.
		int balanceVoslength = m_balanceVOs.length;
		for (int i = 0; i < balanceVoslength; i++) {
			if (m_balanceVOs[i].getBalanposition().equals("Y")) {
				tempVec.addElement(m_balanceVOs[i]);
			}
		}
		ChkBalanceVO[] tempVos = new ChkBalanceVO[tempVec.size()];
		tempVec.copyInto(tempVos);
		return tempVos;

	}

	public ChkBalanceVO[] getRightVos() {
		Vector<ChkBalanceVO> tempVec = new Vector<ChkBalanceVO>();
		int balanceVoslength = m_balanceVOs.length;
		for (int i = 0; i < balanceVoslength; i++) {
			if (m_balanceVOs[i].getBalanposition().equals("N")) {
				tempVec.addElement(m_balanceVOs[i]);
			}
		}
		ChkBalanceVO[] tempVos = new ChkBalanceVO[tempVec.size()];
		tempVec.copyInto(tempVos);
		return tempVos;

	}

	/**
	 * 功能：获取试算平衡表数据。 参数：ChkConditionVO 查询参数 返回：ChkBalanceVO[] 试算平衡表数据
	 */
	private ChkBalanceVO[] getGlBalance(ChkConditionVO condVo) {
		// Queried only while null or empty. checkBalance clears it first, so each book queries
		// its own rows.
		if (m_balanceVOs == null || m_balanceVOs.length == 0) {
			try {
				m_balanceVOs = GLPubProxy.getRemoteIAccountTypeSum()
						.getSumVOs(condVo);
			} catch (Exception e) {
				// The failure is only logged, so m_balanceVOs stays null and checkBalance reports
				// it when reading the sides.
				Logger.debug("取试算平衡时发生异常 " + e.getMessage());
			}
		}
		return m_balanceVOs;
	}

	/**
	 * 检查本期是否有未结转的损益类科目，以及科目辅助余额未结平的科目
	 */
	private boolean checkCarryOver() {
		try {
			// The carry-over query runs before the parameters are read, so its failure stops the
			// settle even when the carry-over check is off.
			GroupSettleReportVO[] monthVos = getCarryOver();
			
			boolean isCheckP =  GLPubProxy.getRemoteGlPara().isCheckProfitAndLos(m_pk_glorgbook).booleanValue();
			boolean isCheckB = GLPubProxy.getRemoteGlPara().isCheckAccsubjFreevalueBalance(m_pk_glorgbook).booleanValue();

			// Unclosed profit-and-loss accounts stop the settle only when that check is on. With
			// none found, and both that check and the auxiliary-balance check on, accounts whose
			// auxiliary balances are not closed are looked up and stop it if any come back.
			if (monthVos != null && monthVos.length > 0 && isCheckP) {
				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000700"));
				String strSubjs = getRowTowValues(monthVos);
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000716")
						+ strSubjs);
				m_reportVec.addElement(reportVo);
				return true;
			} else if(isCheckP && isCheckB){
				GroupSettleReportVO[] checkVos = getAccsubjFreevalueBalance();
				if (checkVos == null || checkVos.length <= 0) {
					return false;
				}
				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000700"));
				String strSubjs = getRowTowValues(checkVos);
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"20021510", "UPP20021510-000145")
						+ strSubjs);
				m_reportVec.addElement(reportVo);
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000717")
					+ e.getMessage());
			m_reportVec.addElement(reportVo);

			return true;
		}
	}

	public GroupSettleReportVO[] getCarryOver() throws Exception {
		AccsubjVO[] accsubjVos = null;
		GroupSettleReportVO[] reportVos = null;
		try {
			// Each account becomes a row of indented code and name, with two spaces for a null
			// code, name or account; a null query result returns null.
			accsubjVos = GLPubProxy.getRemoteCommAccBookPub().getCarryOverSubjs(
					m_pk_glorgbook, m_strYear, m_strMonth);
			if (accsubjVos != null) {
				int iLength = accsubjVos.length;
				reportVos = new GroupSettleReportVO[iLength];
				for (int i = 0; i < iLength; i++) {
					reportVos[i] = new GroupSettleReportVO();
					if (accsubjVos[i] != null) {
						reportVos[i].setStrRowTwo("            "
								+ (accsubjVos[i].getSubjcode() == null ? "  "
										: accsubjVos[i].getSubjcode())
								+ "   "
								+ (accsubjVos[i].getSubjname() == null ? "  "
										: accsubjVos[i].getSubjname()));

					} else {
						reportVos[i].setStrRowTwo("  ");
					}
				}
			}
			return reportVos;
		} catch (Exception e) {
			// The cause is only logged at debug level; the thrown exception carries a localized
			// message without it.
			Logger.debug("查找未结转的损益科目" + e);
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000718"));
		}
	}
	
	public GroupSettleReportVO[] getAccsubjFreevalueBalance() throws Exception {
		AccsubjVO[] accsubjVos = null;
		GroupSettleReportVO[] reportVos = null;
		try {
			// Same row building as getCarryOver, for accounts whose auxiliary balances are not
			// closed.
			accsubjVos = GLPubProxy.getRemoteCommAccBookPub().getAccsubjFreevalueBalanceSubjs(
					m_pk_glorgbook, m_strYear, m_strMonth);
			if (accsubjVos != null) {
				int iLength = accsubjVos.length;
				reportVos = new GroupSettleReportVO[iLength];
				for (int i = 0; i < iLength; i++) {
					reportVos[i] = new GroupSettleReportVO();
					if (accsubjVos[i] != null) {
						reportVos[i].setStrRowTwo("            "
								+ (accsubjVos[i].getSubjcode() == null ? "  "
										: accsubjVos[i].getSubjcode())
								+ "   "
								+ (accsubjVos[i].getSubjname() == null ? "  "
										: accsubjVos[i].getSubjname()));

					} else {
						reportVos[i].setStrRowTwo("  ");
					}
				}
			}
			return reportVos;
		} catch (Exception e) {
			Logger.debug("科目辅助余额未结平的损益科目" + e);
			throw new Exception("查找科目辅助余额未结平数据异常");
		}
	}

	/**
	 * 将未结账模块的名称拼接为逗号分隔的字符串。
	 * 
	 * @param monthVos
	 *            nc.vo.glcom.reckoning.monthlyReportVO[]
	 */
	private String getRowTowValues(monthlyReportVO[] monthVos) {
		// Takes the first non-blank piece of each row's first column when that column contains the
		// separator text after position 0; a row with a blank first column contributes its trimmed
		// second column instead. Rows "A<sep>x" and "B<sep>y" give "A,B"; a first column lacking
		// the separator, or starting with it, adds nothing.
		String otherSys = "";
		for (int i = 0; i < monthVos.length; i++) {
			if (i == 0) {
				if (null != monthVos[i].getStrRowOne()
						&& monthVos[i].getStrRowOne().trim().length() > 0) {

					if (monthVos[i].getStrRowOne().indexOf(
							NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
									"UPP20021510-000014")) > 0) {
						String[] tmps = monthVos[i]
								.getStrRowOne()
								.split(
										NCLangRes4VoTransl.getNCLangRes().getStrByID(
												"20021510", "UPP20021510-000014"));
						if (null != tmps && tmps.length > 0) {
							for (int k = 0; k < tmps.length; k++) {
								if (null != tmps[k] && tmps[k].trim().length() > 0) {
									otherSys = tmps[k].trim();
									break;
								}
							}
						}
					}
				} else {
					otherSys = monthVos[i].getStrRowTwo().trim();
				}
			} else {
				if (null != monthVos[i].getStrRowOne()
						&& monthVos[i].getStrRowOne().trim().length() > 0) {

					if (monthVos[i].getStrRowOne().indexOf(
							NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
									"UPP20021510-000014")) > 0) {
						String[] tmps = monthVos[i]
								.getStrRowOne()
								.split(
										NCLangRes4VoTransl.getNCLangRes().getStrByID(
												"20021510", "UPP20021510-000014"));
						if (null != tmps && tmps.length > 0) {
							for (int k = 0; k < tmps.length; k++) {
								if (null != tmps[k] && tmps[k].trim().length() > 0) {
									if (null != otherSys && otherSys.trim().length() > 0) {
										otherSys += "," + tmps[k].trim();
										break;
									}
									otherSys = tmps[k].trim();
									break;
								}
							}
						}
					}
				} else {
					// Unlike the first row, later rows with a blank first column always add a
					// leading comma, so the result can start with "," when earlier rows added
					// nothing.
					otherSys += "," + monthVos[i].getStrRowTwo().trim();
				}
			}
		}
		return otherSys;
	}
	
	/**
	 * Joins the trimmed second column of each row with commas: "  A " and "B" give "A,B"; an empty
	 * array gives an empty string.
	 */
	private String getRowTowValues(GroupSettleReportVO[] monthVos) {
		String otherSys = "";
		for (int i = 0; i < monthVos.length; i++) {
			if (i == 0) {
				otherSys = monthVos[i].getStrRowTwo().trim();
			} else {
				otherSys += "," + monthVos[i].getStrRowTwo().trim();
			}
		}
		return otherSys;
	}

	/**
	 * (1)是否有未记账的单据 (2)是否有未平衡的单据
	 * 
	 */
	private boolean checkUnRecked() {
		try {
			// Index 0 holds one row per untallied voucher; a non-empty index 0 stops the settle
			// with the voucher count in the message.
			GroupSettleReportVO[][] m_unRecked = unReckedVoucher();
			// The local variable hides the reportVo field, so rows made in the two branches below
			// do not update getReportVo().
			GroupSettleReportVO reportVo = new GroupSettleReportVO();
			if (m_unRecked != null && m_unRecked[0] != null
					&& m_unRecked[0].length > 0) {
				int unReckedLength = (m_unRecked[0] == null ? 0
						: m_unRecked[0].length);
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000700"));
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"20021510", "UPP20021510-000088")
						+ unReckedLength
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
								"UPP20021510-000089"));
				m_reportVec.addElement(reportVo);
				return true;
			} else if (m_unRecked != null && m_unRecked[1] != null
					&& m_unRecked[1].length > 0) {
				reportVo = new GroupSettleReportVO();
				int corpsdealLength = (m_unRecked[1] == null ? 0
						: m_unRecked[1].length);
				if (corpsdealLength <= 0) {
					return false;
				}
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000700"));
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"20021510", "UPP20021510-000090")
						+ corpsdealLength
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
								"UPP20021510-000089"));
				m_reportVec.addElement(reportVo);
				addVosToVec(m_unRecked[1]);
				return true;
			}
			return false;
		} catch (Exception e) {
			this.reportVo = new GroupSettleReportVO();
			this.reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			this.reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			this.reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002gl55", "UPP2002gl55-000700"));
			this.reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002gl55", "UPP2002gl55-000719")
					+ e.getMessage());
			m_reportVec.addElement(this.reportVo);
			return true;
		}
	}

	/**
	 * 功能：非正常单据统计。 返回：GroupSettleReportVO[][]，[0]为未记账凭证。
	 */
	public GroupSettleReportVO[][] unReckedVoucher() throws RemoteException,
			BusinessException {

		SmallVoucherVO[] smallVos = null;
		try {
			// The refresh loads the book and period into queryModule; both getUnTallied here and
			// getSegmental in step 9 read what it loaded.
			queryModule.refresh(m_pk_glorgbook, m_strYear, m_strMonth);
			smallVos = queryModule.getUnTallied();
		} catch (Exception e) {
			throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20021510", "UPP20021510-000105")
					+ e.getMessage());
		}
		// The outer array always has length 2; a slot stays null when there is nothing to list,
		// which callers test before reading.
		GroupSettleReportVO[][] reportVos = new GroupSettleReportVO[2][];
		if (smallVos == null || smallVos.length == 0) {
		} else {
			int iLength = smallVos.length;
			reportVos[0] = new GroupSettleReportVO[iLength];
			for (int i = 0; i < iLength; i++) {
				reportVos[0][i] = new GroupSettleReportVO();
				reportVos[0][i].setStrRowOne("            "
						+ smallVos[i].getVouchertypename()
						+ "   "
						+ smallVos[i].getNo()
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
								"UPP20021510-000102"));
			}
		}
		return reportVos;
	}

	public void addVosToVec(GroupSettleReportVO[] reportVos) { // 将GroupSettleReportVO[]转变其到Vector中
		// Null input adds nothing; null elements are appended as they are.
		if (reportVos != null) {
			int iLength = reportVos.length;
			for (int i = 0; i < iLength; i++) {
				m_reportVec.addElement(reportVos[i]);
			}
		}
	}

	private boolean checkCanSettle() {
		// Reassigns the fields to their own values. refreshPeriod then recomputes ResultVO, and a
		// failure there stops the settle with the requested month in the message.
		setM_pk_glorgbook(m_pk_glorgbook);
		setM_strYear(m_strYear);
		try {
			refreshPeriod();
		} catch (Exception e) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000720")
					+ m_strMonth
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UPP2002gl55-000721"));
			m_reportVec.addElement(reportVo);
			return true;
		}

		if (getResultVo().getPresentMonth() == null) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000722"));
			m_reportVec.addElement(reportVo);
			return true;
		}
		// The request must be exactly the next period to settle. With last settled month "04" in
		// the present year the present month is "05", so a request for "05" passes while "06" or
		// "5" is refused with the expected period in the row.
		if (!getResultVo().getPresentYear().equals(m_strYear)
				|| !getResultVo().getPresentMonth().equals(m_strMonth)) {

			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000723")
					+ getResultVo().getPresentYear()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UC000-0001787")
					+ getResultVo().getPresentMonth()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
							"UC000-0002494"));
			m_reportVec.addElement(reportVo);
			return true;
		}
		return false;
	}

	private boolean checkErrorDapVoucherExists() {
		// Reads the present period from ResultVO, which checkCanSettle has just made equal to the
		// request.
		String m_Year = getResultVo().getPresentYear();
		String m_Month = getResultVo().getPresentMonth();
		String m_Mesg = null;
		
		String pk_corp = getResultVo().getPk_corp();
		String pk_glorgbook = getResultVo().getPk_glorgbook();
		Integer iEnableSettle = null;
		try {
			iEnableSettle = GLPubProxy.getRemoteGlPara().isSettleEnableRT(pk_glorgbook);
		} catch (Exception err) {
			err.printStackTrace();
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(err.getMessage());
			m_reportVec.addElement(reportVo);
			return true;
		}
		// Setting 0 allows settling, 1 refuses while the year has real-time vouchers, 2 refuses
		// while the month has them, and any other value passes. Remote failures in the 1 and 2
		// branches are not caught here and reach beginSettle's catch.
		if (iEnableSettle.intValue() == 0) {
			// 允许结账。
		} else if (iEnableSettle.intValue() == 1) {
			// 含有实时凭证不能进行本年的结账处理。
			boolean isHasRtVoucher = false;
			isHasRtVoucher = GLPubProxy.getRemoteSettle().isHasRtVouchForYear(pk_corp,
					m_Year, pk_glorgbook, m_Month);
			if (isHasRtVoucher) {
				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
						"UPP2002gl55-000700"));
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000724")
						+ m_Year
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
								"UPP2002gl55-000725"));
				m_reportVec.addElement(reportVo);
				return true;
			}
		} else if (iEnableSettle.intValue() == 2) {
			// 含有实时凭证不能进行本月的结账处理。
			boolean isHasRtVoucher = false;
			isHasRtVoucher = GLPubProxy.getRemoteSettle().isHasRtVouchForMonth(
					pk_corp, m_Year, pk_glorgbook, m_Month);
			if (isHasRtVoucher) {
				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
						"UPP2002gl55-000700"));
				reportVo.setStrRowTwo(m_Month
						+ NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702",
								"UPP2002gl5702-000041"));
				m_reportVec.addElement(reportVo);
				return true;
			}
		}
		return false;
	}

	/**
	 * 提示是否参数错误。
	 * 
	 * @return boolean
	 */
	public boolean checkPeriod() {
		// A null crtCorpVo or an empty book, year or month stops the run; the row prints the three
		// values as given for diagnosis.
		if (crtCorpVo == null || m_pk_glorgbook.equals("") || m_strYear.equals("")
				|| m_strMonth.equals("")) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo == null ? null : crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo == null ? null : crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo("m_pk_glorgbook + m_strYear + m_strMonth="
					+ m_pk_glorgbook + " + " + m_strYear + " + " + m_strMonth);
			m_reportVec.addElement(reportVo);
			return true;
		}
		return false;
	}

	/**
	 * 判断帐簿是否期初建帐。
	 * 
	 * @return boolean
	 */
	private boolean checkInitBuilt() {
		try {
			// refreshPeriod fills ResultVO so isInitBuilt can read the book and present year;
			// without opening balances for that year the settle is refused.
			refreshPeriod();
			if (!isInitBuilt()) {
				reportVo = new GroupSettleReportVO();
				reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
				reportVo.setStrRowCorp(crtCorpVo.getCorpName());
				reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"2002gl55", "UPP2002gl55-000700"));
				reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"20021510", "UPP20021510-000119"));
				m_reportVec.addElement(reportVo);
				return true;
			}
			return false;
		} catch (Exception e) {
			reportVo = new GroupSettleReportVO();
			reportVo.setStrRowCorpCode(crtCorpVo.getFuncname());
			reportVo.setStrRowCorp(crtCorpVo.getCorpName());
			reportVo.setStrRowOne(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000700"));
			reportVo.setStrRowTwo(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000726")
					+ e.getMessage());
			m_reportVec.addElement(reportVo);
			return true;
		}
	}

	/**
	 * 判断账簿在当前年度是否期初建帐。
	 * 
	 * @return boolean
	 */
	public boolean isInitBuilt() throws Exception {
		// Remote count of opening-balance records for ResultVO's book and present year; any
		// non-zero count means built.
		int count = GLPubProxy.getRemoteInitBalance().isBuiltByGlOrgBook(
				getResultVo().getPk_glorgbook(), getResultVo().getPresentYear());
		if (count != 0) {
			return true;
		}
		return false;
	}
	
	public void refreshPeriod() throws Exception {

		// 根据输入的参数重新设置ResultVo
		String pk_glorgbook = crtCorpVo.getPk_glorgbook();
		// Each step reads what the one before it set: book key, then start period, last settled
		// period, present year, the present year's periods, present month and settled flags,
		// previous period, last-period flag, and finally the display events.
		resultVo.setPk_glorgbook(pk_glorgbook);
		setStartMonth(getModelFirstMonth()); // 返回启用年月
		setSettledPeried(getResultVo().getPk_glorgbook()); // 返回上次已结账期间
		setPresent(); // 设置当前要结账的年度
		// 得到当前的年度
		String tempYear = getResultVo().getPresentYear();
		AccperiodmonthVO[] monthVoTemp;
		try {
			// 返回该年的所有的会计期间并且去掉早于启用期间的期间
			monthVoTemp = getAccMonthsOfTheYear(tempYear);
		} catch (Exception e) {
			// When the present year's periods cannot be read, the present period is cleared and
			// the previous period is set to the last settled year with the month minus one,
			// unpadded, so "05" becomes "4"; the displays are still refreshed before the exception
			// is thrown.
			getResultVo().setPresentYear(null);
			getResultVo().setPresentMonth(null);
			getResultVo().setLastTwoYear(getResultVo().getLastReckedYear());
			getResultVo().setLastTwoMonth(
					("" + (new Integer(getResultVo().getLastReckedMonth())
							.intValue() - 1)).trim());
			dspReck();
			dspUnReck();

			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20021510", "UPP20021510-000036"));
		}
		setMonths(monthVoTemp);
		firePropertyChange("monthVos", null, months);

		// 得到倒数第二个点结账的期间
		setLastTwoMonth();
		// Needs the present month that setMonths set just above.
		setIsReckLastMonth(monthVoTemp);
		// 通过结帐信息的变化将最新的信息显示在窗口上
		dspReck();
		dspUnReck();
	}

	// 判断当前结账月是否为本年最后一个会计期间
	public void setIsReckLastMonth(AccperiodmonthVO[] tempVos) {
		int vosLength = tempVos.length;
		// Compares the present month with the last element of the array; an empty array throws
		// ArrayIndexOutOfBoundsException.
		if (tempVos[vosLength - 1].getMonth().equals(resultVo.getPresentMonth())) {
			resultVo.setIsLastMonth(true);
		} else {
			resultVo.setIsLastMonth(false);
		}
	}

	/**
	 * 计算反结账时要回到的期间（倒数第二个结账点）。
	 */
	public void setLastTwoMonth() throws Exception {
		// Finds the period unsettling returns to. Both parts are null when the present period is
		// the one right after the start month in the start year, or when the start month is the
		// last period of the start year and the last settled year is the start year; otherwise it
		// is the period before the last settled one.
		String[] tempStrings = getStartMonth();
		String startYear = tempStrings[0];
		String startMonth = tempStrings[1];
		// Start month plus one, padded: "03" gives "04", "09" gives "10".
		String nextMonth = ("" + (new Integer(startMonth).intValue() + 1)).trim();

		nextMonth = addZero(nextMonth);
		AccperiodmonthVO[] months = getAccMonthsOfTheYear(startYear);
		String strLastPeriod = "";
		if (months != null && months.length != 0)
			strLastPeriod = months[months.length - 1].getMonth();

		boolean blnShouldLastTwoYearBeNull = false;
		if (strLastPeriod != null && strLastPeriod.equals(startMonth)
				&& getResultVo().getLastReckedYear().equals(startYear)) {
			blnShouldLastTwoYearBeNull = true;
		}
		if (startYear.equals(getResultVo().getPresentYear())
				&& nextMonth.equals(getResultVo().getPresentMonth())
				|| blnShouldLastTwoYearBeNull) {
			getResultVo().setLastTwoYear(null);
			getResultVo().setLastTwoMonth(null);
			return;
		}

		// After settling the first period the previous period is the last month of the prior year,
		// taken from that year's periods by getLastMonth; otherwise the month is decremented and
		// padded, so "10" gives "09".
		if ((getResultVo().getLastReckedMonth().equals("01"))) {
			getResultVo().setLastTwoYear(
					("" + (new Integer(getResultVo().getLastReckedYear()).intValue() - 1))
							.trim());
			AccperiodmonthVO[] tempMonthVos = getAccMonthsOfTheYear(getResultVo()
					.getLastTwoYear());
			getResultVo().setLastTwoMonth(getLastMonth(tempMonthVos));
		} else {
			getResultVo().setLastTwoYear(getResultVo().getLastReckedYear());
			getResultVo().setLastTwoMonth(
					addZero(""
							+ (new Integer(getResultVo().getLastReckedMonth().trim())
									.intValue() - 1)));
		}

	}

	/**
	 * 返回参数期间中最大的月份。
	 * 
	 * @return java.lang.String
	 * @param tempVos
	 *            nc.vo.bd.period2.AccperiodmonthVO[]
	 */
	public String getLastMonth(AccperiodmonthVO[] tempVos) {
		// Takes the largest month by string comparison, which needs two-digit months; an empty
		// array returns "00".
		String strMonth = "00";
		for (int i = 0; i < tempVos.length; i++) {
			if (tempVos[i].getMonth().compareTo(strMonth) > 0)
				strMonth = tempVos[i].getMonth();
		}
		return strMonth;
	}

	/**
	 * 设置从启用月份后的所有月及其是否已结账的状态，并设置当前结账月。
	 */
	public void setMonths(AccperiodmonthVO[] accMonVos) {
		int accLength = accMonVos.length;
		months = new ReckedOrNotMonthVo[accLength];
		// In a year with no settled period every period is flagged unsettled and the present month
		// becomes the first element. Otherwise months up to the last settled one are flagged
		// settled and the present month is that month plus one, padded, so "05" gives "06"; an
		// empty array throws on index 0.
		if (!getResultVo().getPresentYear().equals(getResultVo().getLastReckedYear())) {
			for (int i = 0; i < accLength; i++) {
				months[i] = new ReckedOrNotMonthVo();
				months[i].setReckedYear(getResultVo().getPresentYear());
				months[i].setReckedOrNot(false);
				months[i].setReckedMonth(accMonVos[i].getMonth().trim());
			}
			getResultVo().setPresentMonth(accMonVos[0].getMonth());
		} else { // 如果当前年已经结账
			for (int i = 0; i < accLength; i++) {
				months[i] = new ReckedOrNotMonthVo();
				months[i].setReckedYear(getResultVo().getPresentYear());
				if (accMonVos[i].getMonth().compareTo(getResultVo().getLastReckedMonth()) <= 0) {
					months[i].setReckedOrNot(true);
				} else {
					months[i].setReckedOrNot(false);
				}
				months[i].setReckedMonth(accMonVos[i].getMonth().trim());
			}
			String strTemp = ""
					+ (new Integer(getResultVo().getLastReckedMonth().trim()).intValue() + 1);
			strTemp = addZero(strTemp);
			getResultVo().setPresentMonth(strTemp);
		}
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChange.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * 通过 已结账的年月 显示在窗口中。
	 */
	private void dspReck() {

		String reckedYear;
		// A null present year shows nothing for the year; a null present month shows a fixed
		// resource text instead of a month.
		if (resultVo.getPresentYear() == null) {
			reckedYear = "";
		} else {
			reckedYear = resultVo.getPresentYear()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
							"UPP20021510-000032");
		}
		String reckedMonth;

		if (resultVo.getPresentMonth() == null) {
			reckedMonth = NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
					"UPP20021510-000038");
		} else {
			reckedMonth = resultVo.getPresentMonth()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
							"UPP20021510-000033");
		}
		firePropertyChange("reckedMonth", null, reckedYear + reckedMonth);
	}

	/**
	 * 通过 倒数第二个点结账的年月 显示在窗口中。
	 */
	private void dspUnReck() {
		String unreckedMonth;
		// Month "00" means nothing is settled yet, so the text names the present year with a fixed
		// suffix instead of a settled period.
		if (resultVo.getLastReckedMonth().equals("00")) {
			unreckedMonth = getResultVo().getPresentYear()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
							"UPP20021510-000032")
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
							"UPP20021510-000039");
		} else {
			unreckedMonth = getResultVo().getLastReckedYear()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
							"UPP20021510-000032")
					+ resultVo.getLastReckedMonth()
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021510",
							"UPP20021510-000033");
		}
		firePropertyChange("unreckedMonth", null, unreckedMonth);
	}

	/**
	 * 得到模块启用年月
	 * 
	 * @return String[]
	 */
	public String[] getModelFirstMonth() throws Exception {
		try {
			String[] startMonth = GLPubProxy.getRemoteGlPara().getStartPeriod(
					getResultVo().getPk_glorgbook(), "2002");
			return startMonth;
		} catch (Exception e) {
			// Any failure becomes an Exception with an empty message and no cause attached, which
			// refreshPeriod passes up.
			throw new Exception("");
		}
	}

	/**
	 * 查询账簿最后一次结账的年月，写入ResultVO；未结账时为0000年00月。
	 * 
	 * @param pk_glorgbook
	 *            String
	 */
	public void setSettledPeried(String pk_glorgbook) throws Exception {
		// Reads the book from ResultVO, which refreshPeriod has just set, rather than from the
		// argument; the first settled record sets the last settled year and month, or "0000" and
		// "00" when there is none.
		String[] strSettledMonth = null;

		String strPK_Corp = getResultVo().getPk_corp();
		String strPk_glorgbook = getResultVo().getPk_glorgbook();
		SyssettledVO qryvo = new SyssettledVO();
		qryvo.setPk_glorgbook(strPk_glorgbook);
		qryvo.setFunccode("2002");
		SyssettledVO[] rsvos = GLPubProxy.getRemoteSysSettle().queryByVO(qryvo,
				new Boolean(true));
		if (rsvos != null && rsvos.length != 0) {
			strSettledMonth = new String[2];
			strSettledMonth[0] = rsvos[0].getSettledyear();
			strSettledMonth[1] = rsvos[0].getSettledperiod();
		}
		if (strSettledMonth == null || strSettledMonth[0] == null
				|| strSettledMonth[0].trim().equals("")) {
			// 如果未结账，LastReckedYear，LastReckedMonth赋初值
			getResultVo().setLastReckedYear("0000");
			getResultVo().setLastReckedMonth("00");
		} else { // 得到账簿已结账的最后一期
			getResultVo().setLastReckedYear(strSettledMonth[0]);
			getResultVo().setLastReckedMonth(strSettledMonth[1]);
		}
	}

	/**
	 * 得到要进行结账的当前年月。
	 */
	public void setPresent() throws Exception {
		String strLastReckedYear = getResultVo().getLastReckedYear();
		// With nothing settled the present period is the start period. When the last settled month
		// is its year's final period the present year moves to the next year and setMonths then
		// picks the month; otherwise the present year stays the last settled year.
		if (strLastReckedYear.equals("0000")) {
			String[] tempStrings = getStartMonth();
			getResultVo().setPresentYear(tempStrings[0]);
			getResultVo().setPresentMonth(tempStrings[1]);
		} else if (isReckedLastMonthOfYear()) {
			strLastReckedYear = ""
					+ (new Integer(strLastReckedYear.trim()).intValue() + 1);
			getResultVo().setPresentYear(strLastReckedYear);
		} else {
			getResultVo().setPresentYear(strLastReckedYear);
		}
	}
	
	/**
	 * 判断最后一次结帐是否为本年的最后一个帐页。
	 * 
	 * @return boolean
	 */
	public boolean isReckedLastMonthOfYear() throws Exception {
		// Queries the last settled period twice, once for the year and once for the month;
		// setPresent calls it only after handling the "0000" case.
		AccperiodmonthVO[] accVos = getAccMonthsOfTheYear(getLastReckMonths()[0]);
		int length = accVos.length;
		if (getLastReckMonths()[1].equals(accVos[length - 1].getMonth().trim())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 获得参数年份中不早于启用期间的所有会计月份，按期间排序。 <p>
	 * 特别注意，对月份的加零
	 * 
	 * @param year
	 *            String
	 */
	public AccperiodmonthVO[] getAccMonthsOfTheYear(String year) throws Exception {
		AccperiodmonthVO[] monthVos = null;
		AccperiodmonthVO[] returnVos = null;
		Vector tempVec = new Vector();
		String strTemp = "";
		try {
			// The calendar is built for ResultVO's book, so refreshPeriod must have set it first;
			// any calendar error becomes a localized Exception.
			AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(
					getResultVo().getPk_glorgbook());
			calendar.set(year);
			monthVos = calendar.getMonthVOsOfCurrentYear();
		} catch (Exception e) {
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20021510", "UPP20021510-000036"));
		}
		for (int i = 0; i < monthVos.length; i++) {
			strTemp = monthVos[i].getMonth().trim();
			// 注意在此添加0
			strTemp = addZero(strTemp);
			// Pads each month in place on the calendar objects, so callers see two-digit months.
			// Periods are kept when the year is after the start year, or when it is the start year
			// and the month is not before the start month; a year before the start year yields an
			// empty array.
			monthVos[i].setMonth(strTemp);
			if ((getStartMonth()[0].equals(year) && getStartMonth()[1].compareTo(strTemp) <= 0)
					|| getStartMonth()[0].compareTo(year) < 0) {
				tempVec.addElement(monthVos[i]);
			}
		}
		int length = tempVec.size();
		returnVos = new AccperiodmonthVO[length];
		tempVec.copyInto(returnVos);
		// Sorted with CShellSort using CPeriodSortTool before it is returned.
		sort(returnVos);
		return returnVos;
	}

	private void sort(AccperiodmonthVO[] periodvos) throws Exception {
		CShellSort objShellSort = null;
		CPeriodSortTool objVoSortTool = null;

		objShellSort = new CShellSort();
		objVoSortTool = new CPeriodSortTool();

		objShellSort.sort(periodvos, objVoSortTool, false);
	}

	/**
	 * 给10以内的月份前面添0。
	 * 
	 * @return java.lang.String
	 * @param strTemp
	 *            java.lang.String
	 */
	public String addZero(String strTemp) {
		// Expects one or two digits: "3" gives "03", "11" stays "11", and a longer value keeps
		// only its last two characters.
		strTemp = strTemp.trim();
		strTemp = "0" + strTemp;
		strTemp = strTemp.substring(strTemp.length() - 2, strTemp.length());
		return strTemp;
	}

	/**
	 * 返回最后一次结帐的年月，String[] 0为年，1为月。 <p>
	 * 返回：String[]{0000,00},或已经结帐的年月。
	 */
	public String[] getLastReckMonths() throws BusinessException {

		// Same settled-record query as setSettledPeried, but returns the pair instead of writing
		// ResultVO; "0000" and "00" when nothing is settled.
		String[] rst = new String[2];
		String LastReckedYear = null;
		String LastReckedMonth = null;

		String[] strSettledMonth = null;

		SyssettledVO qryvo = new SyssettledVO();
		qryvo.setPk_glorgbook(getResultVo().getPk_glorgbook());
		qryvo.setFunccode("2002");
		SyssettledVO[] rsvos = GLPubProxy.getRemoteSysSettle().queryByVO(qryvo,
				new Boolean(true));
		if (rsvos != null && rsvos.length != 0) {
			strSettledMonth = new String[2];
			strSettledMonth[0] = rsvos[0].getSettledyear();
			strSettledMonth[1] = rsvos[0].getSettledperiod();
		}
		if (strSettledMonth == null || strSettledMonth[0] == null
				|| strSettledMonth[0].trim().equals("")) {
			// 如果未结账，LastReckedYear，LastReckedMonth赋初值
			LastReckedYear = "0000";
			// 月份应为两位数字
			LastReckedMonth = "00";
			rst[0] = LastReckedYear;
			rst[1] = LastReckedMonth;
		} else { // 得到账簿已结账的最后一期
			LastReckedYear = strSettledMonth[0];
			LastReckedMonth = strSettledMonth[1];
			rst[0] = LastReckedYear;
			rst[1] = LastReckedMonth;
		}
		return rst;
	}

	public GroupReckoningVO[] getGroupSettvos() {
		return groupSettvos;
	}

	public void setGroupSettvos(GroupReckoningVO[] groupSettvos) {
		this.groupSettvos = groupSettvos;
	}

	public GroupSettleReportVO[] getResultReportvos() {
		// Copies the vector into a fresh array on each call that finds rows; with no rows the
		// previously built array, or null, is returned.
		if (getM_reportVec() != null && getM_reportVec().size() > 0) {
			resultReportvos = new GroupSettleReportVO[getM_reportVec().size()];
			getM_reportVec().copyInto(resultReportvos);
		}
		return resultReportvos;

	}

	public void setResultReportvos(GroupSettleReportVO[] resultReportvos) {
		this.resultReportvos = resultReportvos;
	}

	public CreatecorpVO getCrtCorpVo() {
		return crtCorpVo;
	}

	public void setCrtCorpVo(CreatecorpVO crtCorpVo) {
		this.crtCorpVo = crtCorpVo;
	}

	public ChkBalanceVO[] getM_balanceVOs() {
		return m_balanceVOs;
	}

	/**
	 * An array set here is used by getGlBalance only until checkBalance clears it.
	 */
	public void setM_balanceVOs(ChkBalanceVO[] os) {
		m_balanceVOs = os;
	}

	public String getM_pk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setM_pk_glorgbook(String m_pk_glorgbook) {
		this.m_pk_glorgbook = m_pk_glorgbook;
	}

	public Vector<GroupSettleReportVO> getM_reportVec() {
		return m_reportVec;
	}

	/**
	 * Replacing the vector starts a new report; rows added afterwards go to the new vector.
	 */
	public void setM_reportVec(Vector<GroupSettleReportVO> vec) {
		m_reportVec = vec;
	}

	public String getM_strMonth() {
		return m_strMonth;
	}

	public void setM_strMonth(String month) {
		m_strMonth = month;
	}

	public String getM_strYear() {
		return m_strYear;
	}

	public void setM_strYear(String year) {
		m_strYear = year;
	}

	public ReckedOrNotMonthVo[] getMonths() {
		return months;
	}

	public void setMonths(ReckedOrNotMonthVo[] months) {
		this.months = months;
	}

	public GroupSettleReportVO getReportVo() {
		return reportVo;
	}

	public void setReportVo(GroupSettleReportVO reportVo) {
		this.reportVo = reportVo;
	}

	public ResultVO getResultVo() {
		return resultVo;
	}

	public void setResultVo(ResultVO resultVo) {
		this.resultVo = resultVo;
	}

	public String[] getStartMonth() {
		return startMonth;
	}

	public void setStartMonth(String[] startMonth) {
		this.startMonth = startMonth;
	}
}
