/*
 * Turns general-ledger formula functions such as QC, QM, FS and their variants into balance
 * queries, and post-processes the GlBalanceVO rows that come back. execFunction builds a GlQueryVO
 * from the positional parameter vector of one FunctionVO, or from the first of several together
 * with the accounts and assist IDs of all of them. It passes that query to exec, which picks a
 * begin-balance, end-balance, occurrence, large-amount or detail call on the account-book service
 * by function name. Results then go to afterExec for in-place netting and currency-column
 * clearing. prepareAssPara and prepareLackedAssType fill the query's assist conditions before the
 * call, and the only shared state is a lazily cached subject-query service.
 */
package nc.bs.gl.formula;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.gl.formulaexecute.GlTransQueryVOTool;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.compute.FunctionVO;
import nc.vo.gl.exception.TransferDetailException;
import nc.vo.gl.glreporttools.GlTools;
import nc.vo.gl.glreporttools.NCUFODebugControl;
import nc.vo.gl.glreporttools.PrepareAssParse;
import nc.vo.gl.glreporttools.PrepareParameterForReport;
import nc.vo.gl.transfer.FormulaAssVO;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class FunctionProcessor {

	private TransferEnvVO envVO;
	/**
	 * Subject lookup service shared by all callers; it is filled on first use by getAccsubjItf.
	 */
	private static IAccsubjDataQuery iIAccsubjDataQuery;
	
	/**
	 * Looks the service up through NCLocator only while the cache is null, so later calls reuse
	 * the same instance.
	 */
	private static IAccsubjDataQuery getAccsubjItf(){
		if(iIAccsubjDataQuery == null){
			iIAccsubjDataQuery = (IAccsubjDataQuery)NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
		}
		return iIAccsubjDataQuery;
	}
	/**
	 * Debug dump of the query's subject keys and assist IDs; a null query logs nothing, and null
	 * or empty arrays log only the banner lines.
	 */
	public static void printQueryVO(GlQueryVO queryvo) {
		if (queryvo != null) {
			Logger.debug("***************************打印科目******************************");
			if (queryvo.getPk_accsubj() != null && queryvo.getPk_accsubj().length > 0) {
				for (int i = 0; i < queryvo.getPk_accsubj().length; i++) {
					Logger.debug( queryvo.getPk_accsubj()[i]);
				}
			}
			Logger.debug("***************************打印科目结束******************************");
			Logger.debug("***************************打印辅助核算******************************");
			if (queryvo.getAssIDs() != null && queryvo.getAssIDs().length > 0) {
				for (int i = 0; i < queryvo.getAssIDs().length; i++) {
					Logger.debug( queryvo.getAssIDs()[i]);
				}
			}
			Logger.debug("***************************打印打印辅助核算结束******************************");
		}
	}

	/**
	 * Logs one line per row with subject, currency, assist ID and local debit and credit amounts;
	 * null or empty input logs nothing.
	 */
	public static void printBalancevo(GlBalanceVO[] balancevo) {
		if (balancevo != null && balancevo.length > 0) {
			Logger.debug("***************************打印结果集******************************");
			for (int i = 0; i < balancevo.length; i++) {
				Logger.debug(balancevo[i].getPk_accsubj()
						+ "  " + balancevo[i].getPk_currtype()+ "   " + balancevo[i].getAssID()
						+ "  " + balancevo[i].getLocaldebitamount()+ "  " + balancevo[i].getLocalcreditamount());
			}
			Logger.debug("***************************打印结果集结束******************************");
		}
	}

	/**
	 * Maps a function name, ignoring case, to one call on the account-book service: QC and SQC to
	 * begin balance, QM, SQM, RQM and SRQM to end balance, the FS family including DEFS to
	 * occurrence, and count functions to account detail. A name matching none of these returns
	 * null. Any failure is rethrown as TransferDetailException carrying a localized message plus
	 * the function name. Unlike exec, it neither logs nor sends DEFS to the large-amount query.
	 */
	public static GlBalanceVO[] execQueryBatch(String funcName,
			GlQueryVO queryvo) throws Exception {
		GlBalanceVO[] tempvo = null;
		try {

			if (funcName.equalsIgnoreCase("QC")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(
						queryvo);
			} else if (funcName.equalsIgnoreCase("QM")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(
						queryvo);
			} else if (funcName.equalsIgnoreCase("FS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
			} else if (funcName.equalsIgnoreCase("LFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
			} else if (funcName.equalsIgnoreCase("JFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
			} else if (funcName.equalsIgnoreCase("SQC")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(
						queryvo);
			} else if (funcName.equalsIgnoreCase("SQM")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(
						queryvo);
			} else if (funcName.equalsIgnoreCase("SFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
			} else if (funcName.equalsIgnoreCase("SLFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
			} else if (funcName.equalsIgnoreCase("SJFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
			} else if (funcName.equalsIgnoreCase("DEFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
			} else if (funcName.equalsIgnoreCase("RFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
			} else if (funcName.equalsIgnoreCase("SRFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
			} else if (funcName.equalsIgnoreCase("RJFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
			} else if (funcName.equalsIgnoreCase("SRJFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
			} else if (funcName.equalsIgnoreCase("RQM")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(
						queryvo);
			} else if (funcName.equalsIgnoreCase("SRQM")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(
						queryvo);
			}
			// 计数函数：按字段31分组查询明细
			else if(FunctionType.isCountFunction(funcName)){
				// Count functions overwrite whatever grouping the caller set with the single field
				// 31 before the detail query runs.
				queryvo.setGroupFields(new int[]{31});
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getAccountDetail(queryvo);
			}
		} catch (Exception e) {
			throw new TransferDetailException(nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000043")
					+ funcName);
		}

		return tempvo;

	}

	/**
	 * @param funcvo
	 *            单个函数vo
	 * @param balancevos
	 *            函数结果集
	 */
	private static GlBalanceVO[] afterExec(FunctionVO funcvo, GlBalanceVO[] balancevos)
			throws Exception {
		// Mutates the rows in place and returns the same array. The steps run in order: the JFS
		// variants net debit against credit, the currency setting then clears columns, and balance
		// functions net again. Each netting step reads both originals before writing, so debit 100
		// and credit 30 become debit 70 and credit -70.
		GlBalanceVO[] tempvo = null;
		try {
			// Netting covers four column pairs: plain amount, frac amount, local amount and
			// quantity.
			if (funcvo.getName().equalsIgnoreCase("JFS")
					|| funcvo.getName().equalsIgnoreCase("SJFS")
					|| funcvo.getName().equalsIgnoreCase("RJFS")
					|| funcvo.getName().equalsIgnoreCase("SRJFS")) {
				for (int i = 0; i < balancevos.length; i++) {
					UFDouble debit = balancevos[i].getDebitamount();
					UFDouble credit = balancevos[i].getCreditamount();
					balancevos[i].setDebitamount(debit.sub(credit));
					balancevos[i].setCreditamount(credit.sub(debit));

					debit = balancevos[i].getFracdebitamount();
					credit = balancevos[i].getFraccreditamount();
					balancevos[i].setFracdebitamount(debit.sub(credit));
					balancevos[i].setFraccreditamount(credit.sub(debit));
					debit = balancevos[i].getLocaldebitamount();
					credit = balancevos[i].getLocalcreditamount();
					balancevos[i].setLocaldebitamount(debit.sub(credit));
					balancevos[i].setLocalcreditamount(credit.sub(debit));

					debit = balancevos[i].getDebitquantity();
					credit = balancevos[i].getCreditquantity();
					balancevos[i].setDebitquantity(debit.sub(credit));
					balancevos[i].setCreditquantity(credit.sub(debit));
				}
			}

			// The currency slot must hold a non-null String, or the resulting exception is caught
			// and rethrown below. For 本币 the frac and plain debit and credit are zeroed, so only
			// local amounts and quantities remain; for 辅币 only the plain amounts are zeroed.
			if (((String) funcvo.getPara().get(PrepareParameter.POS_CURRTYPE))
					.equals("本币")) {
				for (int i = 0; i < balancevos.length; i++) {
					balancevos[i].setFraccreditamount(new UFDouble(0));
					balancevos[i].setFracdebitamount(new UFDouble(0));
					balancevos[i].setCreditamount(new UFDouble(0));
					balancevos[i].setDebitamount(new UFDouble(0));
				}
			} else if (((String) funcvo.getPara().get(
					PrepareParameter.POS_CURRTYPE)).equals("辅币")) {
				// 处理辅列
				// 暂时把借方贷方清0
				for (int i = 0; i < balancevos.length; i++) {
					balancevos[i].setCreditamount(new UFDouble(0));
					balancevos[i].setDebitamount(new UFDouble(0));
				}
			}

			// Runs after the clearing above, so zeroed columns net to zero: debit 0 and credit 0
			// stay 0 and 0.
			if (FunctionType.isBalanceFunction(funcvo.getName())) {
				// 计算借贷差额
				for (int i = 0; i < balancevos.length; i++) {
					GlBalanceVO retVO = balancevos[i];
					UFDouble debit = retVO.getDebitamount();
					UFDouble credit = retVO.getCreditamount();
					retVO.setDebitamount(debit.sub(credit));
					retVO.setCreditamount(credit.sub(debit));

					debit = retVO.getFracdebitamount();
					credit = retVO.getFraccreditamount();
					retVO.setFracdebitamount(debit.sub(credit));
					retVO.setFraccreditamount(credit.sub(debit));
					debit = retVO.getLocaldebitamount();
					credit = retVO.getLocalcreditamount();
					retVO.setLocaldebitamount(debit.sub(credit));
					retVO.setLocalcreditamount(credit.sub(debit));

					debit = retVO.getDebitquantity();
					credit = retVO.getCreditquantity();
					retVO.setDebitquantity(debit.sub(credit));
					retVO.setCreditquantity(credit.sub(debit));
				}
			}
			return balancevos;
		} catch (Exception e) {
			// Any failure, including a null amount field met during netting, surfaces as
			// TransferDetailException with the function name appended.
			throw new TransferDetailException(
					nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505",
							"UPP20021505-000037") + funcvo.getName());

		}
	}
	/**
	 * 执行单个函数
	 * @param funcvo 需要执行的函数
	 * @return 执行结果
	 */
	public static GlBalanceVO[] execFunction(FunctionVO funcvo) throws Exception {
		// Builds the query from the parameter vector by position; every slot read below must
		// exist, or elementAt throws before any query runs.
		GlQueryVO queryvo = new GlQueryVO();
		queryvo.setNeedSubjInfo(false);
		
		String pk_org = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ORG);
		String pk_book = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_BOOK);
		// The org and book keys are resolved to one org-book key. prepareAssPara later reads that
		// key as element 0, so this must happen before it is called.
		String pk_orgbook = BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_org, pk_book).getPrimaryKey();
		queryvo.setPk_glorgbook(new String[]{pk_orgbook});
		
		queryvo.setPk_accsubj(new String[] { (String) funcvo.getPara().elementAt(PrepareParameter.POS_ACCOUNT) });
		// 根据科目主键取科目编码
		String pk_accsubj = (String) funcvo.getPara().elementAt(PrepareParameter.POS_ACCOUNT);
		// The code is fetched for the same key that was just set, so the key and code arrays each
		// carry exactly one entry.
		String accsubjcode = getAccsubjItf().findAccsubjVOByPrimaryKey(pk_accsubj).getSubjcode();
		queryvo.setSubjCodes(new String[] { accsubjcode });		
		
		// A null or the literal text null clears the orientation; a value matching neither
		// localized label leaves the query's orientation untouched.
		Object orient = funcvo.getPara().elementAt(PrepareParameter.POS_ORIENTATION);
		if (orient != null && !orient.equals("null")) {
			if (orient.equals( 
					nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("2002GL55", "UPP2002gl55-000035"))
			){
				queryvo.setOrientation(new UFBoolean(true));
			} else if (orient.equals(nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("2002GL55","UPP2002gl55-000252"))
					) {
				queryvo.setOrientation(new UFBoolean(false));
			}
		} else {
			queryvo.setOrientation(null);
		}

		// A missing currency stops the build with a localized TransferDetailException.
		Object obj = funcvo.getPara().elementAt(PrepareParameter.POS_CURRTYPE);
		if (obj == null) {
			throw new TransferDetailException(nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("20021505", "UPP20021505-000040"));
		}
		String pk_curr = (String) obj;
		//在分组中添加币种或本币所在的列
		if(pk_curr.equals("本币") || pk_curr.equals("辅币")){
			queryvo.setGroupFields(new int[] {0, 4, 19});
		}else{
			queryvo.setGroupFields(new int[] {0, 4, 7, 19});			
		}
		
		if (pk_curr.equals("本币")) {
			queryvo.setPk_currtype(null);
		} else if (pk_curr.equals("辅币")) {
			queryvo.setPk_currtype(pk_curr);
		}  else if (pk_curr.equals("所有币种")) {
			queryvo.setPk_currtype(null);
		} else {
			queryvo.setPk_currtype(pk_curr);
		}

		// Date-range functions query by begin and end date strings; all other functions query by
		// year and period.
		if (FunctionType.isDatePeriodFunction(funcvo.getName())) {
			queryvo.setQueryByPeriod(false);
			//设置起止日期
			queryvo.setDate(new UFDate((String) funcvo.getPara().elementAt(PrepareParameter.POS_BEGINDATE)));
			queryvo.setEndDate(new UFDate((String) funcvo.getPara().elementAt(PrepareParameter.POS_ENDDATE)));
		} else {
			// 设置起止会计期间
			queryvo.setYear((String) funcvo.getPara().elementAt(PrepareParameter.POS_YEAR));
			// LFS, SLFS and BLFS start at period 01, so their range runs from the first period of
			// the year to the given month.
			if (funcvo.getName().equalsIgnoreCase("LFS")	|| funcvo.getName().equalsIgnoreCase("SLFS")
					|| funcvo.getName().equalsIgnoreCase("BLFS")) {
				queryvo.setPeriod("01");
			} else {
				queryvo.setPeriod((String) funcvo.getPara().elementAt(PrepareParameter.POS_MONTH));
			}
			// 期间大于20表示季度（21~24），换算成该季度的起止月份
			int Period = new Integer((String) funcvo.getPara().elementAt(PrepareParameter.POS_MONTH)).intValue();
			if (Period>20){
				Period = Period -20;
				int beginperiod = Period*3 - 2;
				int endperiod = Period*3;
				if(FunctionType.isBeginBalanceFunction(funcvo.getName())){
					queryvo.setPeriod(convertToPeriod(beginperiod));
				}else if(FunctionType.isEndBalanceFunction(funcvo.getName())){
					queryvo.setPeriod(convertToPeriod(endperiod));
				}else{
					queryvo.setPeriod(convertToPeriod(beginperiod));
					queryvo.setEndPeriod(convertToPeriod(endperiod));
				}
			}else{
				// For an ordinary month the end period is that month, so FS with month 05 queries
				// 05 to 05, while LFS queries 01 to 05.
				queryvo.setEndPeriod((String) funcvo.getPara().elementAt(PrepareParameter.POS_MONTH));
			}
		}
		// The slot must hold a UFBoolean; a null there throws NullPointerException on
		// booleanValue.
		UFBoolean temp = (UFBoolean) funcvo.getPara().elementAt(PrepareParameter.POS_UNTALLIED);
		if (temp.booleanValue()) {
			queryvo.setIncludeUnTallyed(true);
		} else {
			queryvo.setIncludeUnTallyed(false);
		}
		// Called after the org-book key is set, because prepareAssPara derives the company from
		// that key.
		prepareAssPara(funcvo, queryvo);
		// The lower and upper large-amount bounds apply only when the slot is non-blank and is not
		// the text NULL in any letter case; the text must parse as a UFDouble.
		if(funcvo.getPara().elementAt(PrepareParameter.POS_LOWERLIMIT)!=null
			&&funcvo.getPara().elementAt(PrepareParameter.POS_LOWERLIMIT).toString().trim().length()>0
			&&(!funcvo.getPara().elementAt(PrepareParameter.POS_LOWERLIMIT).toString().toUpperCase().equals("NULL"))){
			queryvo.setLowLargeAmout(new UFDouble(funcvo.getPara().elementAt(PrepareParameter.POS_LOWERLIMIT).toString()));
		}
		if(funcvo.getPara().elementAt(PrepareParameter.POS_UPPERLIMIT)!=null
				&&funcvo.getPara().elementAt(PrepareParameter.POS_UPPERLIMIT).toString().trim().length()>0
			&&(!funcvo.getPara().elementAt(PrepareParameter.POS_UPPERLIMIT).toString().toUpperCase().equals("NULL"))){
			queryvo.setHightLargeAmout(new UFDouble(funcvo.getPara().elementAt(PrepareParameter.POS_UPPERLIMIT).toString()));		
		}

		queryvo.setNeedSubjInfo(false);
		String funcName = funcvo.getName();
		try {
			// DEFS results skip afterExec, so large-amount sums keep their raw debit and credit
			// columns; null or empty results are returned unchanged.
			GlBalanceVO[] tempvo = exec(funcName,queryvo);
			if (tempvo != null && tempvo.length > 0&&!funcName.equals("DEFS")) {
				afterExec(funcvo, tempvo);
			}

			return tempvo;
		} catch (Exception e) {
			// A failure from exec or afterExec is replaced by one message holding the function
			// name and the whole parameter vector.
			throw new TransferDetailException(nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("20021505", "UPP20021505-000037")
					+ funcvo.getName() 
					+ nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("20021505", "UPP20021505-000042")
			+ funcvo.getPara());
		}
	}

	/**
	 * Applies the same post-processing as the FunctionVO overload, keyed on the query's function
	 * name and currency key instead. Clearing happens only when the key is literally 本币 or 辅币; a
	 * null key skips it.
	 */
	private static GlBalanceVO[] afterExec(GlQueryVO queryvo, GlBalanceVO[] balancevos)
			throws Exception {
		GlBalanceVO[] tempvo = null;
		try {
			if (queryvo.getFunname().equalsIgnoreCase("JFS")
					|| queryvo.getFunname().equalsIgnoreCase("SJFS")
					|| queryvo.getFunname().equalsIgnoreCase("RJFS")
					|| queryvo.getFunname().equalsIgnoreCase("SRJFS")) {
				for (int i = 0; i < balancevos.length; i++) {
					UFDouble debit = balancevos[i].getDebitamount();
					UFDouble credit = balancevos[i].getCreditamount();
					balancevos[i].setDebitamount(debit.sub(credit));
					balancevos[i].setCreditamount(credit.sub(debit));

					debit = balancevos[i].getFracdebitamount();
					credit = balancevos[i].getFraccreditamount();
					balancevos[i].setFracdebitamount(debit.sub(credit));
					balancevos[i].setFraccreditamount(credit.sub(debit));
					debit = balancevos[i].getLocaldebitamount();
					credit = balancevos[i].getLocalcreditamount();
					balancevos[i].setLocaldebitamount(debit.sub(credit));
					balancevos[i].setLocalcreditamount(credit.sub(debit));

					debit = balancevos[i].getDebitquantity();
					credit = balancevos[i].getCreditquantity();
					balancevos[i].setDebitquantity(debit.sub(credit));
					balancevos[i].setCreditquantity(credit.sub(debit));
				}
			}
			
			String cuurtypename = null;
			if (queryvo.getPk_currtype() != null) {
				if (queryvo.getPk_currtype() != null
						&& queryvo.getPk_currtype().equals("本币")) {
					for (int i = 0; i < balancevos.length; i++) {
						balancevos[i].setFraccreditamount(new UFDouble(0));
						balancevos[i].setFracdebitamount(new UFDouble(0));
						balancevos[i].setCreditamount(new UFDouble(0));
						balancevos[i].setDebitamount(new UFDouble(0));
					}
				} else if (queryvo.getPk_currtype() != null
						&& queryvo.getPk_currtype().equals("辅币")) {
					// 处理辅列
					// 暂时把借方贷方清0
					for (int i = 0; i < balancevos.length; i++) {
						balancevos[i].setCreditamount(new UFDouble(0));
						balancevos[i].setDebitamount(new UFDouble(0));
					}
				}
			}
			
			
			if (FunctionType.isBalanceFunction(queryvo.getFunname())) {
				// 计算借贷差额
				for (int i = 0; i < balancevos.length; i++) {
					GlBalanceVO retVO = balancevos[i];
					UFDouble debit = retVO.getDebitamount();
					UFDouble credit = retVO.getCreditamount();
					retVO.setDebitamount(debit.sub(credit));
					retVO.setCreditamount(credit.sub(debit));

					debit = retVO.getFracdebitamount();
					credit = retVO.getFraccreditamount();
					retVO.setFracdebitamount(debit.sub(credit));
					retVO.setFraccreditamount(credit.sub(debit));
					debit = retVO.getLocaldebitamount();
					credit = retVO.getLocalcreditamount();
					retVO.setLocaldebitamount(debit.sub(credit));
					retVO.setLocalcreditamount(credit.sub(debit));

					debit = retVO.getDebitquantity();
					credit = retVO.getCreditquantity();
					retVO.setDebitquantity(debit.sub(credit));
					retVO.setCreditquantity(credit.sub(debit));

				}
			}
			return balancevos;
		} catch (Exception e) {
			throw new TransferDetailException(
					nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505",
							"UPP20021505-000037") + queryvo.getFunname());
		}
	}
	/**
	 * Pads to two digits: 4 gives "04" and 12 gives "12"; values of 10 or more are returned
	 * unpadded.
	 */
	private static String convertToPeriod(int period){
		if(period>=10){
			return new Integer(period).toString();
		}
		return new String("0")+new Integer(period).toString();
	}
	
	/**
	 * 执行查询的各种方式
	 * 
	 * @param funcName
	 *            查询方式名称
	 * @param queryvo
	 *            查询条件
	 * @return 执行结果 Exception 执行包装异常
	 */

	private static GlBalanceVO[] exec(String funcName, GlQueryVO queryvo)
			throws Exception {
		// Uses the same name-to-query dispatch as execQueryBatch, except that DEFS goes to
		// getSumBigAmount and count functions go to getAccountDetail, each after forcing the
		// grouping to field 0 alone. A name matching nothing returns null. Each caller then
		// decides whether to replace that null with an empty array.
		GlBalanceVO[] tempvo = null;
		try {

			if (NCUFODebugControl.isPrintDebug) {
				printQueryVO(queryvo);
			}

			if (funcName.equalsIgnoreCase("QC")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(
						queryvo);

			} else if (funcName.equalsIgnoreCase("QM")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(
						queryvo);

			} else if (funcName.equalsIgnoreCase("FS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);

			} else if (funcName.equalsIgnoreCase("LFS")) {
	 			tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);

			} else if (funcName.equalsIgnoreCase("JFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);

			} else if (funcName.equalsIgnoreCase("SQC")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(
						queryvo);

			} else if (funcName.equalsIgnoreCase("SQM")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(
						queryvo);

			} else if (funcName.equalsIgnoreCase("SFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);

			} else if (funcName.equalsIgnoreCase("SLFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);

			} else if (funcName.equalsIgnoreCase("SJFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);

			} else if (funcName.equalsIgnoreCase("DEFS")) {
				//大额发生额查询
				queryvo.setGroupFields(new int[] { 0 });
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getSumBigAmount(queryvo);
			} else if (funcName.equalsIgnoreCase("RFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);

			} else if (funcName.equalsIgnoreCase("SRFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);

			} else if (funcName.equalsIgnoreCase("RJFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);

			} else if (funcName.equalsIgnoreCase("SRJFS")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);

			} else if (funcName.equalsIgnoreCase("RQM")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(
						queryvo);

			} else if (funcName.equalsIgnoreCase("SRQM")) {
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(
						queryvo);
			}
			else if (FunctionType.isCountFunction(funcName)) {
				//计数函数查询明细
				queryvo.setGroupFields(new int[] { 0 });
				tempvo = GLPubProxy.getRemoteCommAccBookPub().getAccountDetail(queryvo);
			}
		} catch (Exception e) {
			throw new TransferDetailException(nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("20021505","UPP20021505-000037")
					+ funcName);
		}
		// The result dump runs only when the query finished without an exception.
		if (NCUFODebugControl.isPrintDebug) {
			if (tempvo != null && tempvo.length > 0) {
				printBalancevo(tempvo);
			} else {
				Logger.debug( 
						"************     类FunctionProcessor方法exec(String funcName,GlQueryVO queryvo) 返回值为空   ********************");
			}
		}
		return tempvo;

	}

	/**
	 * 执行多个函数
	 * 
	 * @param funcvos
	 *            需要执行的函数
	 * @return 执行结果，
	 */
	public static GlBalanceVO[] execFunction(FunctionVO[] funcvos)
			throws TransferDetailException, BusinessException {

		// Every function in the array shares the settings of the first one; only subjects and
		// assist IDs are gathered from all of them. An empty array fails at funcvos[0].
		if (NCUFODebugControl.isPrintDebug) {
			Logger.debug( 
					"**************     FunctionProcessor.execFunction(FunctionVO[] funcvos) 输出 ****************");
			if (funcvos != null && funcvos.length > 0) {
				for (int i = 0; i < funcvos.length; i++) {
					Logger.debug( funcvos[i]
							.getPara());
				}
			}

		}
		

		Logger.debug( 
				"**************     FunctionProcessor.execFunction(FunctionVO[] funcvos) 输出结束 ****************");

		FunctionVO funcvo = funcvos[0];

		String[] accsubjs = new String[funcvos.length];
		String[] accsubjcodes = new String[funcvos.length];
		 
		for (int i = 0; i < funcvos.length; i++) {
			accsubjs[i] = funcvos[i].getAccsubj();
			
		}
		// 根据科目主键取科目编码
		AccsubjVO[] subjs = getAccsubjItf().queryAccsubjVosByPks(accsubjs);		
		for (int i = 0; i < funcvos.length; i++) {
			accsubjcodes[i] = subjs[i].getSubjcode();
		}
		// On this path the assist filters come from the de-duplicated IDs of all functions;
		// prepareAssPara is not called.
		String[] ids = getAllAssIDs(funcvos);

		GlQueryVO queryvo = new GlQueryVO();
		queryvo.setPk_accsubj(accsubjs);	
		queryvo.setSubjCodes(accsubjcodes);
		queryvo.setAssIDs(ids);

		String pk_org = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ORG);
		String pk_book = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_BOOK);
		String pk_orgbook = BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_org, pk_book).getPrimaryKey();
		queryvo.setPk_glorgbook(new String[]{pk_orgbook});
		Object orient = funcvo.getPara().elementAt(PrepareParameterForReport.POS_ORIENTATION);

		if (orient != null && !orient.equals("null")) {
			if (orient.equals( nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("2002GL55", "UPP2002gl55-000035"))) {
				queryvo.setOrientation(new UFBoolean(true));
			} else if (orient.equals(nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("2002GL55", "UPP2002gl55-000252"))) {
				queryvo.setOrientation(new UFBoolean(false));
			}
		} else {
			queryvo.setOrientation(null);
		}

		//从funcvo中取得币种信息
		Object obj = funcvo.getPara().elementAt(PrepareParameterForReport.POS_CURRTYPE);
		if (obj == null) {
			throw new TransferDetailException(nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("20021505", "UPP20021505-000040"));
		}

		String pk_curr = (String) obj;
		//在分组中添加币种或本币所在的列
		if(pk_curr.equals("本币") || pk_curr.equals("辅币")){
			queryvo.setGroupFields(new int[] {0, 4, 19});
		}else{
			queryvo.setGroupFields(new int[] {0, 4, 7, 19});			
		}

		if (pk_curr.equals("本币")) {
			queryvo.setPk_currtype(null);
		} else if (pk_curr.equals("辅币")) {
			queryvo.setPk_currtype(pk_curr);
		}  else if (pk_curr.equals("所有币种")) {
			queryvo.setPk_currtype(null);
		} else {
			queryvo.setPk_currtype(pk_curr);
		}

		if (FunctionType.isDatePeriodFunction(funcvo.getName())) {
			queryvo.setQueryByPeriod(false);
			//设置起止日期
			queryvo.setDate(new UFDate((String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_BEGINDATE)));
			queryvo.setEndDate(new UFDate((String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ENDDATE)));
		} else {
			// 设置起止会计期间
			queryvo.setYear((String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_YEAR));
			if (funcvo.getName().equalsIgnoreCase("LFS")	|| funcvo.getName().equalsIgnoreCase("SLFS")
					|| funcvo.getName().equalsIgnoreCase("BLFS")) {
				queryvo.setPeriod("01");
			} else {
				queryvo.setPeriod((String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_MONTH));
			}
			
			// 期间大于20表示季度（21~24），换算成该季度的起止月份
			int Period = new Integer((String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_MONTH)).intValue();
			if (Period>20){
				Period = Period -20;
				int beginperiod = Period*3 - 2;
				int endperiod = Period*3;
				if(FunctionType.isBeginBalanceFunction(funcvo.getName())){
					queryvo.setPeriod(convertToPeriod(beginperiod));
				}else if(FunctionType.isEndBalanceFunction(funcvo.getName())){
					queryvo.setPeriod(convertToPeriod(endperiod));
				}else{
					queryvo.setPeriod(convertToPeriod(beginperiod));
					queryvo.setEndPeriod(convertToPeriod(endperiod));
				}
			}else{
				queryvo.setEndPeriod((String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_MONTH));
			}
		}
		UFBoolean temp = (UFBoolean) funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED);
		if (temp.booleanValue()) {
			queryvo.setIncludeUnTallyed(true);
		} else {
			queryvo.setIncludeUnTallyed(false);

		}
		// Parameter slots 10 and 11 hold the lower and upper large-amount bounds, with the same
		// blank and NULL rules as the single-function path.
		if(funcvo.getPara().elementAt(10)!=null
			&&funcvo.getPara().elementAt(10).toString().trim().length()>0
			&&(! funcvo.getPara().elementAt(10).toString().toUpperCase().equals("NULL"))){
			queryvo.setLowLargeAmout(new UFDouble(funcvo.getPara().elementAt(10).toString()));
		}
		if(funcvo.getPara().elementAt(11)!=null
			&&funcvo.getPara().elementAt(11).toString().trim().length()>0
			&&(!funcvo.getPara().elementAt(11).toString().toUpperCase().equals("NULL"))){
			queryvo.setHightLargeAmout(new UFDouble(funcvo.getPara().elementAt(11).toString()));
		}
	
		queryvo.setNeedSubjInfo(false);
		String funcName = funcvo.getName();

		// This block only logs; an exception raised while logging is printed, and the query still
		// runs.
		try {

			Logger.debug( 
					"**************     FunctionProcessor.execFunction(FunctionVO[] funcvos) 输出queryvo信息 ****************");
			Logger.debug( " 科目 : "+GlTools.getValuesFromStrArray(queryvo.getPk_accsubj()));
			Logger.debug( " 主体帐簿 : "+GlTools.getValuesFromStrArray(queryvo.getPk_glorgbook()));
			Logger.debug( " 辅助核算 : ");
			Logger.debug( queryvo.getAssIDs() == null ? "0" : queryvo.getAssIDs().length+" 个");
			if(NCUFODebugControl.isPrintDebug && queryvo.getAssIDs() != null && queryvo.getAssIDs().length > 0){
				for (int i = 0; i < queryvo.getAssIDs().length; i++) {
					Logger.debug( queryvo.getAssIDs()[i]);
				}				
			}
		
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug( 
				"**************     FunctionProcessor.execFunction(FunctionVO[] funcvos) 输出queryvo信息结束 ****************");

		try {
			GlBalanceVO[] tempvo =exec(funcName, queryvo);
			// A null result becomes an empty array so the caller gets an array. Unlike the
			// single-function path, DEFS results here also pass through afterExec.
			if(tempvo == null){
				tempvo = new GlBalanceVO[0];
			}else{
				//加工取数；
				afterExec(funcvo, tempvo);
			}
			return tempvo;
		} catch (Exception e) {
			throw new TransferDetailException(nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("20021505", "UPP20021505-000037")
					+ funcvo.getName()
					+ nc.vo.ml.NCLangRes4VoTransl
					.getNCLangRes().getStrByID("20021505", "UPP20021505-000042")
			+ funcvo.getPara());
		}

	}

	/**
	 * True only for a non-blank value containing %; null, blank or %-free text gives false.
	 */
	public static boolean isSubLevel(String value){
		if(value==null||value.trim().length()==0)
			return false;
		if(value.indexOf("%")>=0)
			return true;
		return false;
	}
	 
	/**
	 * 得到所有的辅助核算ID,放在HashTable里面，以便达到去除重复的目的
	 * 
	 * @param fvos
	 *            多个计算公式
	 * @return 所有的辅助核算的ID
	 */
	public static String[] getAllAssIDs(FunctionVO[] fvos) {
		// Keys go into a Hashtable, so each ID appears once and the output order follows the
		// table, not the input: {a,b} and {b,c} yield three IDs. No IDs at all returns null rather
		// than an empty array. A null entry inside an assist array throws NullPointerException
		// from the Hashtable.
		String[] allAssIDs = null;

		Hashtable ht = new Hashtable();

		for (int i = 0; i < fvos.length; i++) {
			if (fvos[i].getAssid() != null && fvos[i].getAssid().length > 0) {
				for (int j = 0; j < fvos[i].getAssid().length; j++) {

					String[] ids = fvos[i].getAssid();
					if (!ht.containsKey(ids[j])) {
						ht.put(ids[j], "");
					}
				}
			}
		}
		if (ht.keySet().toArray() != null) {
			Object[] keys = ht.keySet().toArray();
			if (keys.length > 0) {
				allAssIDs = new String[keys.length ];
				 
				for (int i = 0; i < keys.length; i++) {
					allAssIDs[i] = (String)keys[i];
				}
			}
		}
		return allAssIDs;

	}

	/**
	 * Standalone demo that sorts 120 random values in 0..149 and logs a binary search for 22,
	 * which returns its index or a negative insertion point.
	 */
	public static void main(String[] args) {
		Integer[] integers = new Integer[120];
		Random r = new Random();
		for (int i = 0; i < integers.length; i++) {
			integers[i] = new Integer(r.nextInt(150));
		}
		//排序
		Arrays.sort(integers);
		for (int i = 0; i < integers.length; i++) {
			Logger.debug(integers[i]);
		}
		Logger.debug(Arrays.binarySearch(integers, new Integer(22)));
	}

	/*
	 * 根据公式中的辅助核算条件准备查询条件中的辅助核算。
	 * 
	 * 辅助核算项前带#时按属性解析，否则按辅助核算值解析。
	 * 
	 * @param fun
	 *            计算公式
	 * @param queryvo
	 *            查询条件
	 */

	private static void prepareAssPara(FunctionVO fun, GlQueryVO queryvo)
			throws Exception {

		// Resets the only-type flag first, so a function without assist text ends with the flag
		// false. A blank, null or literal null assist slot returns before the query is touched.
		Vector vass = null;
		try {
			fun.setHasOnlyTypeAss(false);

			if (fun.getPara().elementAt(PrepareParameter.POS_ASS) == null
					|| fun.getPara().elementAt(PrepareParameter.POS_ASS)
							.toString().trim().length() == 0
					|| fun.getPara().elementAt(PrepareParameter.POS_ASS)
							.toString().equals("null")) {
				return;
			}

			PrepareAssParse pap = new PrepareAssParse();
			
			// Reads the first org-book key, so the caller must set it beforehand; the derived
			// company goes to both the parser and the query.
			String pk_corp = BDGLOrgBookAccessor.getPk_corp(queryvo.getPk_glorgbook()[0]);
			pap.setPk_corp(pk_corp);
			queryvo.setPk_corp(new String[]{pk_corp});
			String asstemp = (String) fun.getPara().elementAt(PrepareParameter.POS_ASS);

			// Text containing # is parsed as assist properties, otherwise as assist values.
			if (asstemp.indexOf("#") < 0) {
				vass = pap.getAss(asstemp);
			} else {
				vass = pap.getAssPropertys(asstemp);
			}

			if (vass != null && !(vass.size() == 0)) {
				AssVO[] assvo = new AssVO[vass.size()];
				for (int i = 0; i < assvo.length; i++) {
					assvo[i] = new AssVO();
					assvo[i].setPk_Checktype(((FormulaAssVO) vass.elementAt(i))
							.getPk_type());
					assvo[i]
							.setPk_Checkvalue(((FormulaAssVO) vass
									.elementAt(i)).getPk_value());
					assvo[i]
							.setChecktypename(((FormulaAssVO) vass
									.elementAt(i)).getTypeName());
					assvo[i]
							.setCheckvaluecode(((FormulaAssVO) vass
									.elementAt(i)).getValueCode());
					// Any item without a value key marks the function as holding type-only assist
					// items.
					if (assvo[i].getPk_Checkvalue() == null)
						fun.setHasOnlyTypeAss(true);
				}
				fun.setOnlyTypeAssVOs(assvo);
				queryvo.setAssVos(assvo);
			}
			/**
			 * 对于函数中不包括辅助核算值的情况，例如FS("1101")，
			 * 需要进行辅助核算内容的填充，如果在assvo[]中已存在，则不进行处理
			 */
			prepareLackedAssType(queryvo, fun.getAssvo());
			/**如果存在下级*/
			GlTransQueryVOTool tool = new GlTransQueryVOTool();
			// The query is handed to GlTransQueryVOTool only after both the parsed and the
			// filled-in assist items are in place.
			tool.getQueryvoWithSubDocs(queryvo);



		} catch (Exception ee) {
			// Only the message survives; the original exception type and stack are dropped.
			throw new Exception(ee.getMessage());
		}

	}

	/**
	 * Takes a caller-supplied parser and always uses value parsing, with no blank check on the
	 * assist slot. It also stores the items as the function's assvo, so the lacked-type fill below
	 * sees them. Here the only-type flag follows a missing value code rather than a missing value
	 * key.
	 */
	public static void prepareAssPara(FunctionVO fun, GlQueryVO queryvo,PrepareAssParse ppassparse) throws TransferDetailException {
		Vector vass = null;
		try {
			fun.setHasOnlyTypeAss(false);
			String assinit = (String) fun.getPara().elementAt(PrepareParameter.POS_ASS);
			vass = ppassparse.getAss(assinit);

			if (vass != null && !(vass.size() == 0)) {
				AssVO[] assvo = new AssVO[vass.size()];
				for (int i = 0; i < assvo.length; i++) {
					assvo[i] = new AssVO();
					assvo[i].setPk_Checktype(((FormulaAssVO) vass.elementAt(i)).getPk_type());
					assvo[i].setPk_Checkvalue(((FormulaAssVO) vass.elementAt(i)).getPk_value());
					assvo[i].setChecktypename(((FormulaAssVO) vass.elementAt(i)).getTypeName());
					assvo[i].setCheckvaluecode(((FormulaAssVO) vass.elementAt(i)).getValueCode());

					if (assvo[i].getCheckvaluecode() == null)
						fun.setHasOnlyTypeAss(true);
				}
				fun.setOnlyTypeAssVOs(assvo);
				fun.setAssvo(assvo);
				queryvo.setAssVos(assvo);
			}
			/*
			 * 对于函数中不包括辅助核算值的情况，例如FS("1101")，
			 * 需要进行辅助核算内容的填充，如果在assvo[]中已存在，则不进行处理
			 */
			prepareLackedAssType(queryvo, fun.getAssvo());
			/**如果存在下级*/
			GlTransQueryVOTool tool = new GlTransQueryVOTool();
			tool.getQueryvoWithSubDocs(queryvo);
		} catch (Exception e) {
			// Failures are printed and rethrown, so the caller does not query with partial
			// assist conditions.
			e.printStackTrace();
			throw new TransferDetailException(e.getMessage());
		}

	}

	private void prepareFunction(FunctionVO[] fvos) {
		
	}
	/**
	 * 为公式中只给出辅助核算类型（无值）的项补充查询条件：
	 * 查询条件中尚不存在该类型时，添加一个只有类型的辅助核算项
	 */
	private static void prepareLackedAssType(GlQueryVO vo, AssVO[] fvoass)
		throws Exception {
		// Null or empty formula items leave the query unchanged.
		if (fvoass == null || fvoass.length == 0) {
			return;
		}
		Vector lackedV = new Vector();
		AssVO[] qassvo = vo.getAssVos();
		if (qassvo == null)
			qassvo = new AssVO[0];
		// Only items without a value key are considered. Each one is added as a type-only AssVO
		// when no query item has the same type key. Two such items of one missing type are both
		// added, because lackedV itself is not searched.
		for (int i = 0; i < fvoass.length; i++) {
			if (fvoass[i].getPk_Checkvalue() == null) {
				boolean found = false;
				for (int j = 0; qassvo != null && j < qassvo.length; j++) {
					// A query item with a null type key throws NullPointerException here.
					if (qassvo[j].getPk_Checktype().equals(fvoass[i].getPk_Checktype())) {
						found = true;
						break; //for
					}
				}
				if (!found) {
					AssVO vo1 = new AssVO();
					vo1.setPk_Checktype(fvoass[i].getPk_Checktype());
					lackedV.addElement(vo1);
				}
			}
		}
		if (lackedV.size() > 0) {
			// Existing query items keep their positions and new ones are appended: query [T1=v]
			// plus formula item [T2 without value] gives [T1=v, T2].
			AssVO[] newassvo = new AssVO[lackedV.size() + qassvo.length];
			for (int i = 0; i < newassvo.length; i++) {
				if (i < qassvo.length) {
					newassvo[i] = qassvo[i];
				} else {
					newassvo[i] = ((AssVO) lackedV.elementAt(i - qassvo.length));
				}
			}
			vo.setAssVos(newassvo);
		}
	}
	

}
