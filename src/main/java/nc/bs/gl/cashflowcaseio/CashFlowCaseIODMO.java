/*
 * Stores, checks and sums the cash flow records (gl_cashflowcase rows) attached to general ledger
 * voucher entries. As a voucher save and delete listener, it runs automatic analysis after a save
 * and replaces each entry's stored records. It then checks the cash flow amounts against the cash
 * and bank entries, as the book's save-check parameter directs. It also keeps records for common
 * vouchers, reverses records onto reversal vouchers and copies them onto converted vouchers as
 * entry user data. The query methods build SQL sums of one cash flow item over a date or period
 * range, optionally narrowed through temporary tables of subjects and auxiliary values, and each
 * JDBC method opens its own connection with getConnection and closes it in finally.
 */
package nc.bs.gl.cashflowcaseio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.cashflowcase.CashFlowCaseBO;
import nc.bs.gl.cashflowcase.CashFlowCaseOpDMO;
import nc.bs.gl.cashflowcase.CashflowDMO;
import nc.bs.gl.cashflowcase.CashflowcaseDMO;
import nc.bs.gl.pubinterface.IVoucherDelete;
import nc.bs.gl.pubinterface.IVoucherSave;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.itf.fi.pub.Accsubj;
import nc.itf.gl.pub.ICfSaveCheckConst;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.pub.gl.voucher.parallel.ParallelAccounts;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.gl.cashflowcase.CFPubProxy;
import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.CfVOAdapter;
import nc.vo.gl.cashflowcase.QueryConditionVO;
import nc.vo.gl.cashflowcase.SubrelationVO;
import nc.vo.gl.cashflowcase.analyze.CashFlowSortTool;
import nc.vo.gl.cashflowcase.analyze.CashflowAnalyzeExecutor;
import nc.vo.gl.cashflowcase.analyze.CfAnalyzeEnvVO;
import nc.vo.gl.commonvoucher.CommondetailVO;
import nc.vo.gl.commonvoucher.CommonvoucherVO;
import nc.vo.gl.pubinterface.VoucherOperateInterfaceVO;
import nc.vo.gl.pubinterface.VoucherSaveInterfaceVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.UserDataVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.BaseSqlTools;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.jcom.lang.StringUtil;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

/**
 * <p>现金流量导入导出DMO</p>
 */
public class CashFlowCaseIODMO extends DataManageObject
	implements IVoucherSave,IVoucherDelete,ICfSaveCheckConst
{

	/**
	 * Default constructor; connection setup is left entirely to the DataManageObject superclass.
	 */
	public CashFlowCaseIODMO()
			throws NamingException, SystemException
			{
		super();
			}

	/**
	 * @param dbName 数据库名
	 * @exception javax.naming.NamingException
	 * @exception SystemException
	 */
	public CashFlowCaseIODMO(String dbName)
			throws NamingException, SystemException
			{
		super(dbName);
			}

	/**
	 * Order matters in this hook. Kind 2 leaves before any analysis. Instant analysis and storage
	 * run next, and a failure there is returned before the save-check parameter is read. Kind 223
	 * stops after reading the parameter and skips the consistency check. Every other kind goes on
	 * to analyseError.
	 */
	@Override
	public OperationResultVO[] afterSave(
			VoucherSaveInterfaceVO voucher)
			throws BusinessException 
			{
		// pa receives the book's cash-flow save-check parameter text from isCheckCFSaveVoucher;
		// analyseError and autoAnalyzeCashflow both interpret it by comparing it with fixed
		// Chinese words.
		String pa = null;

		// Debug trace of the incoming voucher; it has no effect on the result.
		Logger.debug(voucher.voucher);

		// 凭证类型为2时不做现金流量处理
		if(2 == voucher.voucher.getVoucherkind().intValue())
			return null;

		//即时分析
		OperationResultVO v = afterSaveForJitAnalyze(voucher.voucher);
		OperationResultVO[] vs = new OperationResultVO[1];
		vs[0] = v;
		// afterSaveForJitAnalyze returns a result object on every path unless it throws, so vs[0]
		// is set here; status 2 means analysis or storage failed, and that result is passed
		// straight back to the caller.
		if(vs != null && vs.length > 0 && vs[0].m_intSuccess == 2)
			return vs;

		// The parameter lookup is a remote call; any failure is logged and turned into a
		// BusinessException with a localized message, which aborts the hook instead of returning a
		// status.
		try
		{ pa = GLPubProxy.getRemoteGlPara().isCheckCFSaveVoucher(voucher.voucher.getPk_glorgbook());
		} catch(Exception e)
		{
			reportException(e);
			throw new BusinessException(
					NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000012"));
		}
		// 凭证类型为223时不做保存检查
		if(223 == voucher.voucher.getVoucherkind().intValue())
			return null;
		// analyseError always returns a one-element array; status 2 in it tells the voucher
		// framework that the cash flow check failed, with the description already filled in.
		OperationResultVO[] or = analyseError(pa,voucher);
		return or;

			}

	/*
	 * 自动分析现金流量
	 */
	private boolean autoAnalyzeCashflow(VoucherVO voucher)throws BusinessException {
		// Automatic analysis is skipped when the parameter reads "不检查" (no check) or when the
		// voucher reports that its cash flow was edited by hand, so manual assignments on the
		// details are not overwritten. A null parameter does not stop the analysis. The boolean
		// result is not used by afterSaveForJitAnalyze.
		String pa=GLPubProxy.getRemoteGlPara().isCheckCFSaveVoucher(voucher.getPk_glorgbook());
		//如果参数不分析，则退出
		if(pa!=null&&pa.trim().equals("不检查")){
			return false;
		}
		//如果手工修改过现金流量，则退出
		if(voucher.isHasCashflowModified()){
			return false;
		}
		
		return autoAnalyzeCashflow1(voucher);
	}
	/**
	 * 自动分析现金流量
	 * @param voucher
	 * @return
	 * @throws BusinessException
	 */
	private static boolean autoAnalyzeCashflow1(VoucherVO voucher) throws BusinessException {
		// Converts the details to the analyser's voucher model, loads the book's cash flow items
		// and the subject relations that match these details, and runs CashflowAnalyzeExecutor.
		// The records it produces are set back onto the DetailVO objects in place. Returns false
		// when no relation matches or nothing is produced; details absent from the results keep
		// whatever cash flow they already carried.
		DetailVO[] vos=voucher.getDetails();
		HashMap<String,DetailVO> map=null;
		for(int i=0;i<vos.length;i++){
			if(map==null){
				map=new HashMap<String,DetailVO>();
			}
			map.put(vos[i].getPk_detail(), vos[i]);
		}
		
		// The converted array, not the original details, feeds both the analysis environment and
		// the relation lookup below.
		nc.vo.gl.cashflowcase.VoucherVO[] cfvos=CfVOAdapter.transferToVoucherVO(vos,voucher);
		CfAnalyzeEnvVO env = new CfAnalyzeEnvVO();
		env.setAnalyzeType("");
		env.setPk_corp(voucher.getPk_corp());
		env.setM_pk_glorgbook(voucher.getPk_glorgbook());
		env.setVos(cfvos);
		
		CashflowVO qryVO = new CashflowVO();
		qryVO.setPk_corp(voucher.getPk_corp());
		qryVO.setPk_glorgbook(voucher.getPk_glorgbook());
		
		CashFlowCaseBO cfbo = new CashFlowCaseBO();
		// All cash flow items of the voucher's corp and book are loaded so that the analyser can
		// resolve the items the relations point at.
		CashflowVO[] cashflows = cfbo.queryCashflow(qryVO, Boolean.TRUE);

		env.setCashflows(cashflows);
		
		SubrelationVO qvo = new SubrelationVO();
		qvo.setPk_glorgbook(voucher.getPk_glorgbook());
		SubrelationVO[] subRelation = cfbo.getVoucherSubMatch(cfvos, voucher.getPk_glorgbook());
		// Without any subject relation the analyser has nothing to match, so the method gives up
		// before running it and the details stay unchanged.
		if(subRelation == null || subRelation.length <= 0) 
			return false;

		//去重
		subRelation=filterSubRelation(subRelation);
		
		(new CashFlowSortTool()).SortVos(subRelation);
		// The relations were deduplicated by key and then sorted just above; filterSubRelation
		// does not keep input order, so the sort has to come after it and before the environment
		// is filled.
		env.fillSubRelation(subRelation);
		
		env.setSubflag(true);
		
		// execute returns the analysed records as a Vector; each record carries the pk_detail of
		// the entry it belongs to.
		CashflowAnalyzeExecutor analyze = new CashflowAnalyzeExecutor();
		Vector<CashflowcaseVO> cfcases = analyze.execute(env);
		if(cfcases!=null&&cfcases.size()>0){
			// Results are grouped by pk_detail so each detail receives all of its records in one
			// array; for example three records for entry A and one for entry B give A a
			// three-element array and B a one-element array.
			HashMap<String,ArrayList<CashflowcaseVO>> cfmap=new HashMap<String,ArrayList<CashflowcaseVO>>();
			for (CashflowcaseVO cfcase : cfcases) {
				ArrayList<CashflowcaseVO> list=cfmap.get(cfcase.getPk_detail());
				if(list==null){
					list=new ArrayList<CashflowcaseVO>();
					cfmap.put(cfcase.getPk_detail(), list);
				}
				list.add(cfcase);
			}
			for (DetailVO detail : vos) {
				ArrayList<CashflowcaseVO> list=cfmap.get(detail.getPk_detail());
				if(list!=null){
					detail.setCashFlow(list.toArray(new CashflowcaseVO[0]));
				}
			}
		}else{
			// Nothing produced: no detail is touched and false is returned.
			return false;
		}
		return true;
	}

	/**
	 * Keeps the first relation seen for each pk_subrelation and drops later duplicates. The
	 * returned array follows the HashMap's value order, not the input order, which is why the
	 * caller sorts it afterwards.
	 */
	private static SubrelationVO[] filterSubRelation(SubrelationVO[] subRelation) {
		//按主键去重
		Map<String,SubrelationVO> vos=new HashMap<String,SubrelationVO>();
		for (SubrelationVO vo : subRelation) {
			if(vos.get(vo.getPk_subrelation())==null){
				vos.put(vo.getPk_subrelation(), vo);
			}
		}
		subRelation=vos.values().toArray(new SubrelationVO[0]);
		return subRelation;
	}

	/**
	 * Analyses and stores cash flow right after a voucher save. It runs automatic analysis and
	 * clears the details' old records. It then inserts the details' records again only if the
	 * voucher has a cash or bank subject or a non-cash entry assigned to a child cash flow item.
	 * Status 0 means success and 2 means failure with a description; exceptions in the storage
	 * block become status 2 instead of being thrown. A null voucher or one without details returns
	 * status 0 without touching the database.
	 */
	public OperationResultVO afterSaveForJitAnalyze(VoucherVO voucher) throws BusinessException
	{
		// The result starts as success; every later failure path overwrites m_intSuccess with 2
		// and fills m_strDescription.
		OperationResultVO rs = new OperationResultVO();
		rs.m_intSuccess = 0;

		Log.getInstance(this.getClass()).error(">>>>>>>>>afterSave><<<<<<<<<<!!!!!!!!!!!");
		if(voucher == null)
		{
			Log.getInstance(this.getClass()).error(">>>>>>>>>voucher == null><<<<<<<<<<!!!!!!!!!!!");
			return rs;
		}
		// The voucher key is copied into the result before any check so that failures also
		// identify the voucher.
		rs.m_strPK = voucher.getPk_voucher();

		DetailVO[] vos = voucher.getDetails();
		//如果没有分录则退出
		if(vos == null || vos.length < 1)
		{
			Log.getInstance(this.getClass()).error(">>>>>>>>>vos == null || vos.length<1><<<<<<<<<<!!!!!!!!!!!");
			return rs;
		}
		//自动分析凭证
		autoAnalyzeCashflow(voucher);
		// The details are read again after the analysis so the following steps see the cash flow
		// arrays that analysis set on them.
		vos = voucher.getDetails();


		try
		{
			CashflowcaseDMO dmo = new CashflowcaseDMO();
			CashFlowCaseOpDMO ddo = new CashFlowCaseOpDMO();
			CashflowcaseVO dvo = new CashflowcaseVO();
			// The delete for these details runs before the save decision below; whatever it
			// removes is not restored when the voucher turns out to need no records.
			ddo.deleteByDetails(voucher,vos);
			//凭证含现金科目，或非现金科目选了子项目时才保存现金流量
			boolean iscashflow = false;
			boolean ischildcashflow = false;
			CashflowDMO cashflowDmo = new CashflowDMO();
			HashMap<String,String> codemap = new HashMap<String,String>();
			// A map used as a set, so each subject key is queried once even when several entries
			// share a subject.
			Map<String,String> subjVector = new HashMap<String,String>();
			for(int i = 0; i < vos.length; i++)
			{
				// Key and value are the same subject key; only keySet is read later.
				subjVector.put(vos[i].getPk_accsubj(),vos[i].getPk_accsubj());
			}
			IAccsubjDataQuery iaccsubj = (IAccsubjDataQuery)NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
			// This first query result is always replaced by one of the three period-specific
			// queries below, which select the subject version for a given accounting period.
			AccsubjVO[] accsubjvo = iaccsubj.queryAccsubjVosByPks(subjVector.keySet().toArray(new String[0]));
			// For kind 2 with user data of the form year@period containing exactly one "@" (for
			// example "ab@cd" gives year "ab" and period "cd"), subjects are read for that period.
			// Kind 223 uses the book's starting period from getStartPeriod, and every other
			// voucher uses its own year and period. A string with two "@" splits into three parts
			// and falls through to the last branch.
			if(2 == voucher.getVoucherkind().intValue() && voucher.getUserData()!=null && !StringUtil.isEmpty(voucher.getUserData().toString()) && voucher.getUserData().toString().split("@").length==2){
				//userdata中以“年@期间”存放会计期间
				String year = voucher.getUserData().toString().split("@")[0];
				String period = voucher.getUserData().toString().split("@")[1];
				accsubjvo = iaccsubj.queryAccsubjVosByPks(subjVector.keySet().toArray(new String[0]), year, period);
			} else if(223 == voucher.getVoucherkind().intValue()){
				String[] period = getStartPeriod(voucher.getPk_glorgbook(),"2002");
				accsubjvo = iaccsubj.queryAccsubjVosByPks(subjVector.keySet().toArray(new String[0]), period[0] , period[1]);
			}else
				accsubjvo = iaccsubj.queryAccsubjVosByPks(subjVector.keySet().toArray(new String[0]), voucher.getYear() , voucher.getPeriod());
			// Subjects keyed by primary key for the per-detail lookups; each detail's subject must
			// be found here, because the loop below dereferences the lookup result directly.
			Map<String,AccsubjVO> subjMap = new HashMap<String,AccsubjVO>();
			for(int i = 0; accsubjvo!= null && i < accsubjvo.length; i++)
			{
				subjMap.put(accsubjvo[i].getPk_accsubj(),accsubjvo[i]);
			}
			// Scans the details until it can decide. A cash or bank subject (cashbankflag above
			// 0), or any detail of kind 223, sets iscashflow at once. A non-cash detail sets
			// ischildcashflow when one of its records with accsubjFlag 0 points at an item whose
			// itemflag is "1". The scan stops at the first detail that sets either flag, so kind
			// 223 always qualifies on its first detail.
			for(int i = 0; i < vos.length; i++)
			{
				if(subjMap.get(vos[i].getPk_accsubj()).getCashbankflag().intValue() <= 0 && voucher.getVoucherkind().intValue() != 223)
				{
					CashflowcaseVO[] cashflows = (CashflowcaseVO[])vos[i].getCashFlow();
					//非现金科目：查看所选现金流量项目中是否有子项目
					for(int j = 0; null != cashflows && j < cashflows.length;j++)
					{
						if(cashflows[j].getAccsubjFlag().intValue() == 0)
						{
							String cfcode = cashflows[j].getCashflowcode();
							// The item code is taken from the record when present, otherwise
							// looked up once per pk_cashflow and cached in codemap; a code that
							// still cannot be resolved leaves cfcode null, and that record is not
							// considered.
							if(StringUtils.isEmpty(cfcode))
							{
								cfcode = (String)codemap.get(cashflows[j].getPk_cashflow());
								if(StringUtils.isEmpty(cfcode))
								{
									// findByPrimaryKey may return null for an unknown item;
									// nothing is cached then, and the second codemap read yields
									// null.
									CashflowVO cfvo = (CashflowVO)cashflowDmo.findByPrimaryKey(cashflows[j].getPk_cashflow());
									if(null != cfvo)
										codemap.put(cfvo.getPk_cashflow(),cfvo.getCfitemcode());
								}
								cfcode = (String)codemap.get(cashflows[j].getPk_cashflow());
							} else
							{
								cfcode = cashflows[j].getCashflowcode();
							}
							if(cashflows[j].getAccsubjFlag().intValue() == 0 && null != cfcode)
							{
								// Child status comes from the item's itemflag: "1" counts as a
								// child item for this decision, and the inner break stops at the
								// first such record.
								CashflowVO cfvo = (CashflowVO)cashflowDmo.findByPrimaryKey(cashflows[j].getPk_cashflow());
								if(cfvo != null && cfvo.getItemflag() != null && cfvo.getItemflag().equals("1")){
									ischildcashflow = true;
									break;
								}
							}
						}
					}
					// Neither flag set for this detail: move on to the next one; otherwise the
					// break below ends the scan.
					if (!iscashflow && !ischildcashflow) { 
						continue;
					}
				} else {
					//如果是现金科目
					iscashflow = true;
				}
				break;
			}
			// Records are inserted only now, detail by detail, after being bound to the entry and
			// book they belong to.
			if(iscashflow || ischildcashflow)
			{
				//将现金流量增加到系统中
				for(int i = 0; i < vos.length; i++)
				{
					CashflowcaseVO[] cashflows = (CashflowcaseVO[])vos[i].getCashFlow();
					//凭证类型为223时，每条分录都必须有非零的分析结果
					if(voucher.getVoucherkind().intValue() == 223)
					{
						if(cashflows == null || cashflows.length == 0)
						{
							rs.m_intSuccess = 2;
							rs.m_strDescription = "凭证每条分录必须通过〖现金流量分析〗进行分析，分析结果不可为空";
							return rs;
						}
						//判断金额不为零
						for(int j = 0;j<cashflows.length;j++)
						{
							if(cashflows[j].getMoney().compareTo(UFDouble.ZERO_DBL) == 0
									||cashflows[j].getMoneymain().compareTo(UFDouble.ZERO_DBL) == 0)
							{
								rs.m_intSuccess = 2;
								rs.m_strDescription = "凭证每条分录必须通过〖现金流量分析〗进行分析，分析结果不可为空";
								return rs;
							}
						}
					}
					if(cashflows != null && cashflows.length > 0)
					{
						for(int j = 0; j < cashflows.length; j++)
						{
							// Each record is tied to this detail and its book; pk_detail_opp
							// receives the record's currency key and pk_sob is cleared, unlike
							// common-voucher records, which keep their key in pk_sob.
							cashflows[j].setPk_detail(vos[i].getPk_detail());
							cashflows[j].setPk_detail_opp(cashflows[j].getM_pk_currtype());
							cashflows[j].setPk_glorgbook(vos[i].getPk_glorgbook());
							cashflows[j].setPk_sob(null);
						}
						// One batch insert per detail; details with no records are skipped rather
						// than cleared, since the earlier delete already removed their old rows.
						dmo.insertArray(cashflows);
					}
				}
			}
		} catch(Exception e)
		{
			// Any exception in the storage block becomes status 2 with a localized message; it is
			// neither rethrown nor logged here.
			rs.m_intSuccess = 2;
			rs.m_strDescription = NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000014");
		}
		Log.getInstance(this.getClass()).error(">>>>>>>>现金流量接口保存>><<<<<<<<<<!!!!!!!!!!!");
		return rs;
	}

	/**
	 * 功能描述:保存日常凭证时，清空并保存现金流量;
	 * 输入参数:
	 * 返回值:无
	 * 异常处理:通用异常
	 */
	public void saveCommonVoucherCF(CommonvoucherVO voucher)
	throws BusinessException
	{
		// Common-voucher records are keyed by the common detail: pk_sob and pk_detail_opp hold
		// pk_commondetail and pk_detail stays null, which is what deleteCaseForCommonDetails
		// matches. Old rows are deleted for every detail before any insert, so a detail whose
		// array is now empty ends up with no records.
		Vector<CommondetailVO> vos = voucher.getCommonDetails();
		Vector<CashflowcaseVO> cashflowV = new Vector<CashflowcaseVO>();
		try
		{
			CashflowcaseDMO dmo = new CashflowcaseDMO();
			CashFlowCaseOpDMO ddo = new CashFlowCaseOpDMO();
			// One delete VO is reused for all details; both of its fields are overwritten on each
			// pass, so no value carries over from one detail to the next.
			CashflowcaseVO deleteVO = new CashflowcaseVO();
			//首先删除记录，删除法人账簿和sob一致的记录
			for(int i = 0; i < vos.size(); i++)
			{
				deleteVO.setPk_glorgbook(((CommondetailVO)vos.get(i)).getPk_glorgbook());
				deleteVO.setPk_sob(((CommondetailVO)vos.get(i)).getPk_commondetail());
				ddo.deleteCashflowcase(deleteVO);
			}
			//然后批量增加新纪录
			for(int i = 0; i < vos.size(); i++)
			{
				// The cash flow array on each common detail is the full new set for that detail
				// and is written without further checks.
				CashflowcaseVO[] cashflows = (CashflowcaseVO[])((CommondetailVO)vos.get(i)).getCashFlow();
				if(cashflows != null && cashflows.length > 0)
				{
					for(int j = 0; j < cashflows.length; j++)
					{
						cashflows[j].setPk_sob(((CommondetailVO)vos.get(i)).getPk_commondetail());
						cashflows[j].setPk_detail_opp(((CommondetailVO)vos.get(i)).getPk_commondetail());
						cashflows[j].setPk_detail(null);
						cashflows[j].setPk_glorgbook(((CommondetailVO)vos.get(i)).getPk_glorgbook());
					}
					dmo.insertArray(cashflows);
				}
			}
		} catch(Exception e)
		{
			reportException(e);
			// Failures are logged and rethrown as BusinessException, unlike the after-save paths,
			// which report them in the result object.
			throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000014"));
		}
	}
	
	
	
	//现金流量接口事后保存
	public OperationResultVO afterSave(VoucherVO voucher,Object objUserData)
	throws BusinessException
	{
		// Saves records carried in entry user data rather than in getCashFlow. For each entry,
		// user data whose type ends with "现金流量" (cash flow) is read as a CashflowcaseVO array,
		// cloned, stamped with the entry's corp, book and key, and collected. A null array marks
		// the entry for removal of all its records. Collected records replace the existing rows
		// per entry, then the marked entries are cleared; failures become status 2.
		OperationResultVO rs = new OperationResultVO();
		rs.m_intSuccess = 0;

		Log.getInstance(this.getClass()).error(">>>>>>>>>afterSave><<<<<<<<<<!!!!!!!!!!!");
		if(voucher == null)
		{
			Log.getInstance(this.getClass()).error(">>>>>>>>>voucher == null><<<<<<<<<<!!!!!!!!!!!");
			return rs;
		}
		rs.m_strPK = voucher.getPk_voucher();

		DetailVO[] vos = voucher.getDetails();
		//如果没有分录则退出
		if(vos == null || vos.length < 1)
		{
			Log.getInstance(this.getClass()).error(">>>>>>>>>vos == null || vos.length<1><<<<<<<<<<!!!!!!!!!!!");
			return rs;
		}


		//要保存的现金流量
		Vector cashflowV = new Vector();
		//现金流量被全部删除的分录主键
		Vector v_deleteDetailPK = new Vector();
		Log.getInstance(this.getClass()).error(">>>>>>>>>录入的表项被全部删除的分录的主键><<<<<<<<<<!!!!!!!!!!!");
		//扫描整张凭证的用户数据
		for(int i = 0; i < vos.length; i++)
		{
			// getOtheruserdata is cast to a Vector of UserDataVO; an entry without user data
			// contributes nothing and keeps its stored records.
			Vector v = (Vector)vos[i].getOtheruserdata();
			if(v != null && v.size() > 0)
			{
				for(int j = 0;j < v.size();j++)
				{
					//取出每条用户数据
					UserDataVO udvo = (UserDataVO)v.elementAt(j);
					// Only user data whose type text ends with "现金流量" (cash flow) is treated as
					// cash flow; other user data types are left alone.
					if(udvo != null && udvo.getDatatype().endsWith("现金流量"))
					{
						try
						{
							CashflowcaseVO temps[] = (CashflowcaseVO[])(CashflowcaseVO[])udvo.getUserdata();
							// A null payload means the entry's records were all removed; the break
							// skips the rest of this entry's user data.
							if(temps == null)
							{
								//该分录原有的现金流量需要删除
								v_deleteDetailPK.addElement(vos[i].getPk_detail());
								break;
							}
							// Clones are stamped and saved so that the VOs still held in the user
							// data are not modified by the key assignments below.
							CashflowcaseVO[] tempsClone = new CashflowcaseVO[temps.length];
							for(int m = 0; m < temps.length; m++)
							{
								tempsClone[m] = (CashflowcaseVO)temps[m].clone();
							}
							for(int k = 0; k < tempsClone.length; k++)
							{
								// Records of entries without a key are not collected, since there
								// would be no pk_detail to store them under.
								if(vos[i].getPk_detail() != null)
								{
									tempsClone[k].setPk_corp(vos[i].getPk_corp());
									tempsClone[k].setPk_glorgbook(vos[i].getPk_glorgbook());
									tempsClone[k].setPk_detail(vos[i].getPk_detail());
									cashflowV.add(tempsClone[k]);
								}
							}
						}catch(ClassCastException e){//用户数据不是现金流量数组时忽略
						}
					}
				}
			}
		}

		//将现金流量增加到系统中
		CashflowcaseVO[] cashflows = new CashflowcaseVO[cashflowV.size()];
		cashflowV.copyInto(cashflows);
		// The database is only touched when at least one record was collected; the removal pass
		// below runs independently.
		if(cashflows.length > 0)
		{
			try
			{
				CashflowcaseDMO dmo = new CashflowcaseDMO();
				CashFlowCaseOpDMO ddo = new CashFlowCaseOpDMO();

				//首先删除该分录的原有现金流量
				CashflowcaseVO dvo = new CashflowcaseVO();
				// The delete runs once per record with that record's book and entry, so three
				// records on one entry issue the same delete three times; all deletes finish
				// before insertArray, so the new rows are not affected.
				for(int i = 0; i < cashflows.length; i++)
				{
					dvo.setPk_glorgbook(cashflows[i].getPk_glorgbook());
					dvo.setPk_detail(cashflows[i].getPk_detail());
					ddo.deleteCashflowcase(dvo);
				}
				//批量保存现金流量VO
				Log.getInstance(this.getClass()).error(">>>>>>>>>><<<<<<<<<<!!!!!!!!!!!");
				dmo.insertArray(cashflows);
				Log.getInstance(this.getClass()).error(">>>>>>>>>><<<<<<<<<<!!!!!!!!!!!");
			} catch(Exception e)
			{
				reportException(e);
				rs.m_intSuccess = 2;
				rs.m_strDescription = NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000014");
			}
		}
		//删除已不需要的分录现金流量
		if(v_deleteDetailPK.size() > 0)
		{
			String[] deleteDetailPKs = new String[v_deleteDetailPK.size()];
			v_deleteDetailPK.copyInto(deleteDetailPKs);
			try
			{
				CashFlowCaseOpDMO ddo = new CashFlowCaseOpDMO();
				CashflowcaseVO dvo = new CashflowcaseVO();
				for(int i = 0; i < deleteDetailPKs.length; i++)
				{
					dvo.setPk_detail(deleteDetailPKs[i]);
					ddo.deleteCashflowcase(dvo);
				}
			} catch(Exception e)
			{
				reportException(e);
				rs.m_intSuccess = 2;
				rs.m_strDescription = NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000014");
			}
		}

		Log.getInstance(this.getClass()).error(">>>>>>>>现金流量接口保存>><<<<<<<<<<!!!!!!!!!!!");
		return rs;
	}
	/**
	 * Checks a voucher against the save-check parameter pa. Kind 2, a null voucher or details, a
	 * null parameter and "不检查" (no check) all pass. Both "主表信息" (main table information) and
	 * "主附表信息" (main and supplementary table information) run isErrorInWhole. "主附表信息" also runs
	 * checkSubAssSetting, whose one-element array then replaces vs. Any other parameter value
	 * passes unchecked.
	 */
	public OperationResultVO[] analyseError(String pa, VoucherSaveInterfaceVO vo)
	{
		// The single result object is shared by all paths; returning vs unchanged means the
		// voucher passed.
		OperationResultVO[] vs = new OperationResultVO[1];
		OperationResultVO rs = new OperationResultVO();
		vs[0] = rs;

		nc.vo.gl.pubvoucher.VoucherVO voucher = vo.voucher;
		if(voucher == null || voucher.getDetails() == null)
			return vs;

		// 凭证类型为2时不检查
		if(2 == voucher.getVoucherkind().intValue())
			return vs;

		//参数为不检查时直接返回
		if(pa == null || pa.trim().equals("不检查"))
			return vs;

		nc.vo.gl.pubvoucher.DetailVO[] vos = voucher.getDetails();
		// accMap maps subject key to AccsubjVO and is shared by the main check and the
		// supplementary check, so it is filled once here.
		HashMap accMap = new HashMap();
		boolean isCashVoucher = false;
		// The main-table check applies to both parameter values; the supplementary check further
		// down applies to the second value only.
		if(pa.trim().equals("主表信息") || pa.trim().equals("主附表信息"))
		{
			try
			{
				String[] pk_acc;
				pk_acc = new String[vos.length];
				for(int i = 0; i < vos.length; i++)
					pk_acc[i] = vos[i].getPk_accsubj();
				AccsubjVO[] accVOs = Accsubj.queryByPks(pk_acc);
				// If the subject query returns null, no check runs and the voucher passes.
				if(accVOs == null)
					return vs;
				for(int i = 0; i < accVOs.length; i++)
				{
					// A subject with a null cashbankflag is stored in accMap without counting as
					// cash.
					if(null != accVOs[i].getCashbankflag() && accVOs[i].getCashbankflag().intValue() > 0)
						isCashVoucher = true;
					accMap.put(accVOs[i].getPk_accsubj(), accVOs[i]);
				}

				// isErrorInWhole returns 1 when the local-currency total disagrees and 2 when a
				// per-currency original amount disagrees; either selects its own localized message
				// and returns at once, so the supplementary check never runs after a main-check
				// failure.
				int checkResult = isErrorInWhole(vos,accMap,voucher.getPk_glorgbook());
				if(checkResult != 0)
				{
					rs.m_intSuccess = 2;
					if(checkResult == 1)
						rs.m_strDescription = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000740");
					if(checkResult == 2)
						rs.m_strDescription = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000741");
					return vs;
				}
			} catch(Exception e)
			{
				// A failure during the main check sets status 2 with a generic message but does
				// not return, so the supplementary check may still run afterwards.
				reportException(e);
				rs.m_intSuccess = 2;
				rs.m_strDescription = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000742");
			}
		}

		//主附表信息时，再检查非现金科目的现金流量项目设置
		if(pa.trim().equals("主附表信息"))
		{
			// checkSubAssSetting returns a one-element array whenever it returns, so in this mode
			// its result is what the caller receives.
			OperationResultVO[] orSub = checkSubAssSetting(vo,accMap);
			if(orSub != null && orSub.length > 0)
				return orSub;
		}
		return vs;
	}
	/**
	 * Alternative balance check. Sums the original amounts of cash and bank entries into money2,
	 * taking the debit when nonzero and otherwise minus the credit. For those same entries it sums
	 * user-data records with cashflowFlag 0 into money1, where flag 1 adds and any other flag
	 * subtracts. Totals that differ give status 2. Example: a cash debit of 100 with two flag-1
	 * records of 60 and 40 gives money1 = 100 = money2 and passes.
	 */
	public OperationResultVO[] analyseError1(VoucherSaveInterfaceVO vo)
	throws BusinessException
	{
		OperationResultVO[] vs = new OperationResultVO[1];

		VoucherVO voucher = ((VoucherVO)vo.voucher);
		OperationResultVO rs = new OperationResultVO();
		vs[0] = rs;
		// Kind 2 returns before the status is set to 0, so the result keeps the default status of
		// a new OperationResultVO.
		if(voucher.getVoucherkind().intValue() == 2) return vs;

		rs.m_intSuccess = 0;
		if(voucher == null)
			return vs;
		rs.m_strPK = ((VoucherVO)voucher).getPk_voucher();

		DetailVO[] vos = ((VoucherVO)voucher).getDetails();
		//如果没有分录则退出
		if(vos == null || vos.length < 1)
			return vs;
		Vector cashflowV = new Vector();
		UFDouble money1 = new UFDouble(0);
		UFDouble money2 = new UFDouble(0);
		String[] pk_acc;
		//现金科目的借贷差额必须与所选现金流量的借贷差额相符
		try
		{
			pk_acc = new String[vos.length];
			for(int i = 0; i < vos.length; i++)
				pk_acc[i] = vos[i].getPk_accsubj();
			AccsubjVO[] accVOs = Accsubj.queryByPks(pk_acc);
			int flag = 0;
			for(int i = 0; i < vos.length; i++)
			{
				flag = 0;
				// Subjects are matched by key; a non-cash subject sets flag 1, and the entry is
				// skipped entirely, so its records are never counted.
				for(int j = 0; j < accVOs.length; j++)
				{
					if(((AccsubjVO)accVOs[j]).getPk_accsubj().equals(vos[i].getPk_accsubj()))
					{
						if(((AccsubjVO)accVOs[j]).getCashbankflag().intValue() <= 0)
						{
							flag = 1;
							break;
						}
						// Only one side is taken per entry: a nonzero debit adds, otherwise the
						// credit subtracts.
						if(vos[i].getDebitamount().doubleValue() != 0)
							money2 = money2.add(vos[i].getDebitamount());
						else
							money2 = money2.sub(vos[i].getCreditamount());
					}
				}
				if(flag == 1)
					continue;

				Vector v = (Vector)(vos[i]).getOtheruserdata();
				if(v != null && v.size() > 0)
				{
					for(int j = 0;j < v.size();j++)
					{
						//取出每条用户数据
						UserDataVO udvo = (UserDataVO)v.elementAt(j);
						if(udvo != null && udvo.getDatatype().endsWith("现金流量"))
						{
							CashflowcaseVO temps[] = (CashflowcaseVO[])(CashflowcaseVO[])udvo.getUserdata();
							// A null payload ends the scan of this entry's user data.
							if(temps == null)
								break;
							for(int k = 0; k < temps.length; k++)
							{
								if(vos[i].getPk_detail() != null && temps[k].getCashflowFlag().intValue() == 0)
								{
									// Records of entries without a key, or with a cashflowFlag
									// other than 0, are not counted.
									if(temps[k].getFlag().intValue() == 1)
										money1 = money1.add(temps[k].getMoney());
									else
										money1 = money1.sub(temps[k].getMoney());
								}
							}
						}
					}
				}
			}
			// The totals are compared as doubles, so any difference fails the check.
			if(money1.doubleValue() - money2.doubleValue() != 0)
			{
				rs.m_intSuccess = 2;
				rs.m_strDescription = NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000017");
			}
		} catch(Exception e)
		{
			reportException(e);
			rs.m_intSuccess = 2;
			rs.m_strDescription = NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000018");
		}

		return vs;
	}



	/**
	 * 功能描述：保存现金流量之前的处理，
	 * 输入参数：Object objUserData 用户校验
	 * 返回值：OperationResultVO 操作结果
	 * 异常处理:通用异常
	 * @exception BusinessException 异常说明。
	 */
	public OperationResultVO beforeSave(Object objUserData)
	throws BusinessException
	{
		// No check before saving; null means there is no result to report.
		return null;
	}

	/**
	 * 功能描述：保存现金流量之前分析
	 * 输入参数：VoucherSaveInterfaceVO vo
	 * 返回值：OperationResultVO 操作结果
	 * 异常处理:通用异常
	 * @exception BusinessException 异常说明。
	 */
	@Override
	public OperationResultVO[] beforeSave(VoucherSaveInterfaceVO vo)
	throws BusinessException
	{
		// No check before saving through this interface either; the work happens in afterSave.
		return null;
	}


	// 获得子项个数
	public int getCashFlowC(String key,String pk_corp)
	throws SQLException
	{
		// Counts the cash flow items whose fathernode equals key within pk_corp; a count query
		// returns one row, so result is that count. The before and after calls are recorded under
		// the CashflowDMO class name.
		beforeCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "getCashFlowC",new Object[]{key});
		String sql = "";
		// Both values are bound as parameters in the order fathernode, then pk_corp.
		sql = "select count(pk_cashflow) from bd_cashflow where fathernode = ? and pk_corp = ?";
		int result = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			stmt.setString(2, pk_corp);
				
			ResultSet rs = stmt.executeQuery();
			// The loop reads the single count row; result stays 0 only if no row is returned at
			// all.
			while(rs.next())
			{
				result = rs.getInt(1);

			}

		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{
				
			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}
		afterCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "getCashFlowC",new Object[]{key});
		return result;
	}


	/**
	 * 根据单位编码查询单位主键
	 * @param unitCode String 单位code
	 * @return String 单位主键
	 */
	public String getCorp(String unitCode)
	throws SQLException
	{
		// Looks up pk_corp by unitcode. Returns null for a null code or no match; if several rows
		// match, the last non-null value wins. The null-code return comes after beforeCallMethod,
		// so afterCallMethod is not called on that path.
		beforeCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getCorp",
				new Object[]{unitCode});

		if(unitCode == null)
			return null;
		// The unit code is bound as a parameter rather than pasted into the SQL text.
		String sqls = "select pk_corp from bd_corp where unitcode = ?";
		String res = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			stmt.setString(1, unitCode);
				
			ResultSet rs = stmt.executeQuery();
			while(rs.next())
			{
				Object t1 = rs.getObject(1);
				if(t1 != null)
				{
					res = t1.toString();
				}
			}

		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{
			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}
		afterCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getCorp",
				new Object[]{unitCode});
		return res;
	}


	/**
	 * 查询现金流量项目的原币金额合计
	 * @param pk_corp String 单位
	 * @param pk_glorgbook String 账簿
	 * @param date1 UFDate 凭证日期
	 * @param date2 UFDate 凭证日期
	 * @param pk_cashflow String 现金流量项目
	 * @param blnAllNedgldetail boolean 为false时只统计pk_manager不为N/A的凭证
	 * @return UFDouble 统计
	 * @throws SQLException 
	 */
	public UFDouble getXJLL(String pk_corp,String pk_glorgbook,UFDate date1,UFDate date2,String pk_cashflow, boolean blnAllNedgldetail)
	throws SQLException
	{
		// Sums money for one cash flow item. Only entries of vouchers with discardflag 'N', dr 0,
		// no errmessage, kind other than 2 and a prepareddate between date1 and date2 inclusive
		// count, optionally restricted to one book. The left outer join from bd_cashflow keeps the
		// item's row even with no records, so an item without records gives a null sum and the
		// method returns 0. An item outside pk_corp and '0001' yields no row and also returns 0.
		beforeCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getXJLL",
				new Object[]{pk_cashflow});

		if(pk_cashflow == null)
			return null;

		//用子查询方式限定凭证范围
		ArrayList<String> params = new ArrayList<String>();
		// Each "?" is appended together with its value in params, so additions must follow the
		// order of the placeholders; setParameters binds them by position.
		String sqls = "select sum(cashflow.money) ";
		sqls += " from bd_cashflow left outer join  ";
		sqls += " (select pk_cashflow,money from gl_cashflowcase , ";
		sqls += " (select gl_detail.pk_detail from gl_voucher,gl_detail where ";
		sqls += "  gl_voucher.discardflag = 'N' ";
		sqls += " and gl_voucher.dr = 0 ";
		sqls += " and gl_voucher.errmessage is null ";
		sqls += " and gl_voucher.voucherkind <> 2 ";
		sqls += " and gl_voucher.pk_voucher = gl_detail.pk_voucher ";
		if(pk_glorgbook != null)
		{
			sqls += " and gl_voucher.pk_glorgbook = ? ";
			params.add(pk_glorgbook);
		}
		sqls += " and gl_voucher.prepareddate >= ? and gl_voucher.prepareddate <= ?";
		// Dates are bound as the text String.valueOf produces for each UFDate.
		params.add(String.valueOf(date1));
		params.add(String.valueOf(date2));
		
		if(!blnAllNedgldetail) 
			sqls += " and gl_voucher.pk_manager <> 'N/A' ";
		
		sqls += " ) voucher where gl_cashflowcase.pk_detail = voucher.pk_detail ";
		sqls += " ) cashflow on cashflow.pk_cashflow = bd_cashflow.pk_cashflow ";
		sqls += " where (bd_cashflow.pk_corp = ? or bd_cashflow.pk_corp = '0001')";
		params.add(pk_corp);
		sqls += " and bd_cashflow.pk_cashflow = ?";
		params.add(pk_cashflow);



		// res stays 0 when the query yields no row or a null sum.
		UFDouble res = new UFDouble(0);
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			setParameters(stmt, params);
			
			// At most one row is expected; if several came back, the last non-null sum would win.
			ResultSet rs = stmt.executeQuery();
			while(rs.next())
			{
				Object t1 = rs.getObject(1);
				if(t1 != null)
				{
					res = new UFDouble(t1.toString());
				}
			}

		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{
			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}
		afterCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getXJLL",
				new Object[]{pk_cashflow});
		return res;
	}

	/**
	 * 过滤币种
	 * @param pk_corp
	 * @param pk_glorgbook
	 * @param date1
	 * @param date2
	 * @param pk_cashflow
	 * @param blnAllNedgldetail
	 * @param glcurrtype 分录币种
	 * @param monyeCurrtype 返回的金额类别
	 * @return
	 * @throws SQLException
	 */
	public UFDouble getXJLLOfCurrtype(String pk_corp,String pk_glorgbook,UFDate date1,UFDate date2,String pk_cashflow, boolean blnAllNedgldetail,String glcurrtype,String monyeCurrtype)
	throws SQLException
	{
		// The summed column follows monyeCurrtype, compared with two localized resource strings:
		// the first selects moneymain, the second money, and anything else moneyass. Apart from
		// that the query matches getXJLL, plus a filter on the entry currency glcurrtype that is
		// bound after the optional book and before the dates.
		beforeCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getXJLL",
				new Object[]{pk_cashflow});

		if(pk_cashflow == null)
			return null;


		//用子查询方式限定凭证范围
		String sqls = "";
		// monyeCurrtype is compared as exact text, so it must match the resource string in the
		// server's language.
		if(monyeCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008")))
		{
			sqls += "select sum(cashflow.moneymain) ";
		}
		else if(monyeCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011")))
		{
			sqls += "select sum(cashflow.money) ";
		}
		else
		{
			sqls += "select sum(cashflow.moneyass) ";
		}

		sqls += " from bd_cashflow left outer join  ";
		ArrayList<String> params = new ArrayList<String>();
		sqls += " (select pk_cashflow,money,moneymain,moneyass from gl_cashflowcase , ";
		sqls += " (select gl_detail.pk_detail from gl_voucher,gl_detail where ";
		sqls += "  gl_voucher.discardflag = 'N' ";
		sqls += " and gl_voucher.dr = 0 ";
		sqls += " and gl_voucher.errmessage is null ";
		sqls += " and gl_voucher.voucherkind <> 2 ";
		sqls += " and gl_voucher.pk_voucher = gl_detail.pk_voucher ";
		if(pk_glorgbook != null)
		{
			sqls += " and gl_voucher.pk_glorgbook = ? ";
			params.add(pk_glorgbook);
		}
		sqls += " and gl_detail.pk_currtype = ? ";
		params.add(glcurrtype);
		sqls += " and gl_voucher.prepareddate >= ? and gl_voucher.prepareddate <= ?";
		params.add(String.valueOf(date1));
		params.add(String.valueOf(date2));

		if(!blnAllNedgldetail) 
			sqls += " and gl_voucher.pk_manager <> 'N/A' ";
		

		sqls += " ) voucher where gl_cashflowcase.pk_detail = voucher.pk_detail ";
		sqls += " ) cashflow on cashflow.pk_cashflow = bd_cashflow.pk_cashflow ";
		sqls += " where (bd_cashflow.pk_corp = ? or bd_cashflow.pk_corp = '0001')";
		params.add(pk_corp);
		sqls += " and bd_cashflow.pk_cashflow = ?";
		params.add(pk_cashflow);



		UFDouble res = new UFDouble(0);
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			setParameters(stmt, params);
			
			ResultSet rs = stmt.executeQuery();
			while(rs.next())
			{
				Object t1 = rs.getObject(1);
				if(t1 != null)
				{
					res = new UFDouble(t1.toString());
				}
			}

		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{
			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}
		afterCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getXJLL",
				new Object[]{pk_cashflow});
		return res;
	}
	
	
	/**
	 * 按期间过滤币种
	 * @param pk_corps 已带引号的单位主键列表
	 * @param pk_glorgbooks
	 * @param subjCode
	 * @param assItems
	 * @param year1
	 * @param year2
	 * @param period1
	 * @param period2
	 * @param pk_cashflow
	 * @param blnAllNedgldetail
	 * @param glcurrtype
	 * @param isdiff
	 * @param monyeCurrtype
	 * @return
	 * @throws SQLException
	 */
	public UFDouble getXJLLOfCJurrtypeByPeriod(String pk_corps,String[] pk_glorgbooks,String subjCode,AssVO[] assItems,String year1,String year2,String period1,String period2,String pk_cashflow, boolean blnAllNedgldetail,String glcurrtype,String isdiff,String monyeCurrtype)
	throws SQLException
	{
		// Sums one cash flow item over several books by accounting period. The book keys are
		// quoted into an IN list; with none given the method returns null before any query. The
		// filters read the v-suffixed voucher columns on gl_detail, with free6 compared as the
		// period. Optional temporary tables narrow entries to subjects under subjCode and to the
		// auxiliary values in assItems.
		beforeCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getXJLLOfCJurrtypeEx",
		new Object[]{pk_cashflow});

		if(pk_cashflow == null)
			return null;
		
		// Example: books {"b1","b2"} give the SQL text 'b1','b2'.
		StringBuilder pk_glorgbookssql=null;
		if(pk_glorgbooks!=null&&pk_glorgbooks.length>0) {
			pk_glorgbookssql=new StringBuilder("");
			for (int i=0;i<pk_glorgbooks.length;i++) {
				pk_glorgbookssql.append(quoteLiteral(pk_glorgbooks[i]));
				if(i<pk_glorgbooks.length-1)
					pk_glorgbookssql.append(",");
			}
		}

		if(pk_glorgbookssql == null)
			return null;	
		

		String sqls = "";
		// Column choice: the two resource strings select moneymain and money, the literal "辅币"
		// (auxiliary currency) selects moneyass, and anything else falls back to money, unlike
		// getXJLLOfCurrtype, whose fallback is moneyass.
		if(monyeCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008")))
			sqls += "select sum(cashflow.moneymain) ";
		else if(monyeCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011")))
			sqls += "select sum(cashflow.money) ";
		else if(monyeCurrtype.equals("辅币"))
			sqls += "select sum(cashflow.moneyass) ";
		else
			sqls +=" select sum(cashflow.money) ";
		
		
		
		UFDouble res = new UFDouble(0);
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			//创建辅助核算临时表
			String tempAssTableName=null;
			// Both temporary tables are filled before the main query is built; createSubjTempTable
			// returns null for a null subjCode, and then no join to it is added.
			if(assItems!=null&&assItems.length>0)
				tempAssTableName=createAssTempTable(null,assItems,pk_glorgbooks);
			//创建科目临时表
			String tempSubjTabeName=createSubjTempTable(pk_glorgbookssql.toString(), subjCode);
			
			// The temporary tables are added comma-joined to the FROM list; the join conditions
			// further down pair them with gl_detail.
			sqls += " from bd_cashflow left outer join  ";
			sqls += " (select pk_cashflow,money,moneymain,moneyass from gl_cashflowcase , ";
			sqls += " (select pk_detail,pk_currtype from gl_detail";
			if(tempAssTableName!=null)
				sqls+=","+tempAssTableName;//辅助核算临时条件表
			if(tempSubjTabeName!=null)
				sqls+=","+tempSubjTabeName;//科目临时表
			// The voucher-level filters of getXJLL are applied here to the corresponding columns
			// on gl_detail, so gl_voucher is not joined.
			sqls += " where gl_detail.discardflagv = 'N' ";
			sqls += " and gl_detail.dr = 0 ";
			sqls += " and gl_detail.errmessage is null and gl_detail.errmessage2 is null ";
			sqls += " and gl_detail.voucherkindv <> 2 ";
			
			//isdiff为2时不按isdifflag过滤
			if(isdiff!= null &&!isdiff.equals("2"))
				sqls += " and gl_detail.isdifflag = " + (isdiff.equals("0")?"'N' ":"'Y' ");
			if(pk_glorgbooks != null)
				sqls += " and gl_detail.pk_glorgbook in (" + pk_glorgbookssql.toString() + ") ";
			
			ArrayList<String> params = new ArrayList<String>();
			//单个期间与期间范围分别处理
			if(year1!=null&&year1.equals(year2)&&period1!=null&&period1.equals(period2))
			{
				sqls += " and gl_detail.yearv = ? and gl_detail.free6 = ?";
				params.add(year1);
				params.add(period1);
			} else
			{
				if(year1!=null&&period1!=null)
				{
					sqls+=" and (gl_detail.yearv > ? or (gl_detail.yearv = ? and gl_detail.free6 >= ?)) ";
					params.add(year1);
					params.add(year1);
					params.add(period1);
				}
				else if(year1!=null)
				{
					sqls+=" and gl_detail.yearv >= ? ";
					params.add(year1);
				}
				else if(period1!=null)
				{
					sqls+=" and gl_detail.free6 >= ? ";
					params.add(period1);
				}
				// The end bound mirrors the start bound, with < and <= in place of > and >=.
				if(year2!=null&&period2!=null)
				{
					sqls+=" and (gl_detail.yearv < ? or (gl_detail.yearv = ? and gl_detail.free6 <= ?)) ";
					params.add(year2);
					params.add(year2);
					params.add(period2);
				}
				else if(year2!=null)
				{
					sqls+= " and gl_detail.yearv <= ? ";
					params.add(year2);
				}
				else if(period2!=null)
				{
					sqls+=" and gl_detail.free6 <= ? ";
					params.add(period2);
				}
			}
			if(!blnAllNedgldetail) 
				sqls += " and gl_detail.pk_managerv <> 'N/A' ";
			
			//科目辅助核算关联
			if(tempSubjTabeName!=null)
				sqls+=" and gl_detail.pk_accsubj = "+tempSubjTabeName+".pk_accsubj";
			// These conditions join the temporary tables to gl_detail; without them the
			// comma-joined FROM list would pair every entry with every table row.
			if(tempAssTableName!=null)
				sqls+=" and gl_detail.assid = " + tempAssTableName+".assid ";
			sqls += " ) voucher where gl_cashflowcase.pk_detail = voucher.pk_detail ";
			// Records must also belong to one of the books, in addition to their entries belonging
			// to them.
			sqls += " and gl_cashflowcase.pk_glorgbook in (" + pk_glorgbookssql.toString() +" ) ";
			
			// A glcurrtype that is not one of the category words "本币" (local), "辅币" (auxiliary) or
			// "原币" (original) is taken as a currency key and matched against either the record's
			// or the entry's currency.
			if(glcurrtype!=null&&!glcurrtype.equals("本币")&&!glcurrtype.equals("辅币")&&!glcurrtype.equals("原币")) {
				sqls += " and (gl_cashflowcase.pk_currtype = ";
				sqls +=" ? or voucher.pk_currtype = ?) ";
				params.add(glcurrtype);
				params.add(glcurrtype);
			}
			sqls += " ) cashflow on cashflow.pk_cashflow = bd_cashflow.pk_cashflow ";
			// pk_corps is pasted into the SQL unchanged, so it must already be a quoted,
			// comma-separated list, as the javadoc states.
			sqls += " where (bd_cashflow.pk_corp in (" + pk_corps + ") or bd_cashflow.pk_corp = '0001')";
			sqls += " and bd_cashflow.pk_cashflow = ?";
			params.add(pk_cashflow);


			
			// The connection is opened only after the temporary tables were created, each on its
			// own connection inside the helper methods.
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			setParameters(stmt, params);
			
			ResultSet rs = stmt.executeQuery();
			while(rs.next())
			{
				Object t1 = rs.getObject(1);
				if(t1 != null)
				{
					res = new UFDouble(t1.toString());
				}
			}

		} catch(Exception e)
		{
			// Any failure, including temporary table creation, is rethrown as SQLException
			// carrying only the message.
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{
			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}
		afterCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getXJLL",
		new Object[]{pk_cashflow});
		return res;
	}
	
	/**
	 * 科目范围临时表,返回表的名称
	 * @param pk_glorgbooks 已带引号的账簿主键列表
	 * @param subjcode
	 * @return
	 * @throws Exception 
	 */
	public String createSubjTempTable(String pk_glorgbooks,String subjcode) throws Exception {
		// Returns null without touching the database when subjcode is null. Otherwise it creates a
		// temporary table with one pk_accsubj column and fills it with leaf subjects (endflag 'Y')
		// whose code starts with subjcode in the given books; for example subjcode "10" matches
		// "1001" and "100201". The returned name is the one TempTable reports, and callers must
		// join on that name.
		if(subjcode==null)
			return null;
		
		String oid = "";
		String tableName = "subjtemp"+oid;
		
		Connection con = null;
		Statement stmt = null;
		
		try {
			con = getConnection();
			
			// Database type 1 gets the name "subjtempORA"; other types keep the default name built
			// above.
			if (((CrossDBConnection)con).getDatabaseType() == 1 ) {
				tableName = "subjtempORA";
			}else {
				tableName = "subjtemp"+oid;
			}
			
			//1.建临时表
			String strCreateTableSql = " pk_accsubj  char(20) ";
			//转换禁用
			((CrossDBConnection)con).enableSQLTranslator(false);
			TempTable tmptab = new TempTable();
			// createTempTable may return a different name from the one requested, so tableName is
			// replaced with its result before the insert is built.
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);
			
			//2.构造插入科目语句
			String insertCondSql = "";
			// Only leaf subjects are inserted, so entries posted to non-leaf subjects never match
			// the join.
			insertCondSql+=" select pk_accsubj from bd_accsubj where endflag = 'Y' and ";
			insertCondSql+="subjcode like ? ";
			// pk_glorgbooks is pasted in as the already quoted list built by the callers, for
			// example 'b1','b2'.
			insertCondSql+=" and pk_glorgbook in ("+pk_glorgbooks+")";
			String insertSql = "insert into " + tableName + " (pk_accsubj) "
			+ insertCondSql;
			
			// 3.插入到临时表中
			PreparedStatement pstmt = con.prepareStatement(insertSql);
			stmt = pstmt;
			// The prefix pattern is bound as a parameter with "%" appended, so a code containing
			// LIKE wildcards is still matched as a pattern.
			pstmt.setString(1, subjcode + "%");
			pstmt.execute();
			stmt.close();
			//恢复
			((CrossDBConnection)con).enableSQLTranslator(true);
			
		} catch(Exception e) {
				Logger.debug("建临时表出现错误："+e.getMessage());
				throw e;
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		return tableName;
	}
	
	
	/**
	 * 将逗号分隔的辅助项值转为sql条件（= 或 in）
	 * @param sValues
	 * @return
	 */
	private String getCheckValues(String sValues){
		// Splits on commas and quotes each token: "a,b" becomes in ('a','b') and "a" becomes ='a'.
		// StringTokenizer skips empty tokens, so "a,,b" yields two values.
		StringTokenizer st = new StringTokenizer(sValues,",");
		String strResult = "";		
		int i = 0;
		while (st.hasMoreElements()){
				if (i > 0)
				strResult += "," ;
				strResult += quoteLiteral(st.nextToken());
				i = i + 1;
		}
		if(i > 1){
			strResult = "in ("+strResult+")";
		}else{
			strResult = "="+strResult;
		}    		
		return strResult;
	}
	
	
	/**
	 * 辅助核算临时表,返回表的名称
	 * @param assIDs
	 * @param assvos
	 * @param pk_glorgbook
	 * @return
	 * @throws Exception
	 */
	public String createAssTempTable(String[] assIDs,AssVO[] assvos,String[] pk_glorgbook) throws Exception {
		
		// Creates a temporary assid table and fills it from assvos or, when assvos is null, from
		// the raw assIDs values. With assvos, one INSERT ... SELECT keeps every freevalueid of
		// gl_freevalue that satisfies all the item conditions: each item adds an OR branch, and
		// HAVING count(*) equal to the item count requires one matching row per item. Two items
		// give (checktype='t1' and checkvalue='v1') or (checktype='t2' and checkvalue in
		// ('v2','v3')) with having count(*)= 2.
		String oid = "";
		String tableName = "asstemp"+oid;
		
		Connection con = null;
		Statement stmt = null;
		
		try {
			con = getConnection();
			
			if (((CrossDBConnection)con).getDatabaseType() == 1 ) {
				tableName = "asstempORA";
			}else {
				tableName = "asstemp"+oid;
			}
			
			//1.建临时表
			String strCreateTableSql = " assid \tchar(20) ";
			//转换禁用
			((CrossDBConnection)con).enableSQLTranslator(false);
			TempTable tmptab = new TempTable();
			// As with the subject table, the name createTempTable returns is the one used for the
			// inserts and returned to callers.
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);
			
			//2.构造插入语句
			StringBuffer[] insertSql = null;
			// Without assvos, one INSERT ... values(...) runs per element of assIDs, each value
			// pasted into the SQL as given.
			int size=(assIDs==null?1:assIDs.length);
			
			if(assvos!=null){
				size=1;
				StringBuffer strCondition=new StringBuffer(10000);
				for(int i=0;i<assvos.length;i++){
					// An item with a blank value list matches by type alone, plus whatever
					// condition BaseSqlTools.getAssSqlForCorp builds for that type and the books.
					if (assvos[i].getPk_Checkvalue()!=null&&assvos[i].getPk_Checkvalue().trim().length()>0){
						strCondition.append(" or (checktype =")
					    .append(quoteLiteral(assvos[i].getPk_Checktype()))
					    .append(" and checkvalue ")
					    .append(getCheckValues(assvos[i].getPk_Checkvalue()))
					    .append(")");
					}else{
						strCondition.append(" or (checktype =")
					    .append(quoteLiteral(assvos[i].getPk_Checktype()))
					    .append(BaseSqlTools.getAssSqlForCorp(assvos[i].getPk_Checktype(),pk_glorgbook))
					    .append(")");
					}
				}
				// Grouping by freevalueid makes the HAVING count apply per auxiliary combination
				// rather than to the whole table.
				strCondition.append(" group by freevalueid ");
				strCondition.append(" having count(*)= "+assvos.length);
				String sql=" select distinct(freevalueid) from gl_freevalue where ";
				// The condition text starts with " or"; substring(3) cuts those three characters
				// so the WHERE begins at the first parenthesised branch.
				sql+=strCondition.substring(3,strCondition.length());
				
				// With assvos there is exactly one insert statement, since size was reset to 1
				// above.
				insertSql=new StringBuffer[size];
				insertSql[0]=new StringBuffer();
				insertSql[0].append("insert into " + tableName);
				insertSql[0].append(" (assid)");
				insertSql[0].append(sql);
				
			}else{
				insertSql=new StringBuffer[size];
				for(int i=0;i<size;i++){
					//插语句
					insertSql[i]=new StringBuffer();
					insertSql[i].append("insert into " + tableName);
					insertSql[i].append(" (assid)");
					insertSql[i].append("values(" +assIDs[i].toString()+")");
				}
			}
			
			// 3.插入到临时表中
			for(int i=0;i<size;i++){
				stmt = con.createStatement();
				stmt.execute(insertSql[i].toString());
				stmt.close();
			}
			
			//恢复
			((CrossDBConnection)con).enableSQLTranslator(true);
			
		} catch(Exception e) {
				Logger.debug("建临时表出现错误："+e.getMessage());
				throw e;
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		return tableName;
	}
	
	/**
	 * 按日期范围查询现金流量表项，按币种进行过滤
	 * @param pk_corps 已带引号的单位主键列表
	 * @param pk_glorgbooks
	 * @param subjCode
	 * @param assItems
	 * @param date1
	 * @param date2
	 * @param pk_cashflow
	 * @param blnAllNedgldetail
	 * @param glcurrtype
	 * @param isdiff
	 * @param monyeCurrtype
	 * @return
	 * @throws SQLException
	 */
	public UFDouble getXJLLOfCJurrtypeEx(String pk_corps,String[] pk_glorgbooks,String subjCode,AssVO[] assItems,UFDate date1,UFDate date2,String pk_cashflow, boolean blnAllNedgldetail,String glcurrtype,String isdiff,String monyeCurrtype)
	throws SQLException
	{
		// Same as getXJLLOfCJurrtypeByPeriod, except that entries are limited by
		// gl_detail.prepareddatev between date1 and date2 inclusive instead of by year and period.
		beforeCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getXJLLOfCJurrtypeEx",
				new Object[]{pk_cashflow});

		if(pk_cashflow == null)
			return null;
		
		StringBuilder pk_glorgbookssql=null;
		if(pk_glorgbooks!=null&&pk_glorgbooks.length>0) {
			pk_glorgbookssql=new StringBuilder("");
			for (int i=0;i<pk_glorgbooks.length;i++) {
				pk_glorgbookssql.append(quoteLiteral(pk_glorgbooks[i]));
				if(i<pk_glorgbooks.length-1)
					pk_glorgbookssql.append(",");
			}
		}

		if(pk_glorgbookssql == null)
			return null;


		// The summed column is chosen exactly as in the period variant, with money as the
		// fallback.
		String sqls = "";
		if(monyeCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000008")))
			sqls += "select sum(cashflow.moneymain) ";
		else if(monyeCurrtype.equals(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000011")))
			sqls += "select sum(cashflow.money) ";
		else if(monyeCurrtype.equals("辅币"))
			sqls += "select sum(cashflow.moneyass) ";
		else
			sqls +=" select sum(cashflow.money) ";
		
		
		UFDouble res = new UFDouble(0);
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			//创建辅助核算临时表
			String tempAssTableName=null;
			// The temporary tables are created before the SQL text is completed; their names are
			// known only after creation.
			if(assItems!=null&&assItems.length>0)
				tempAssTableName=createAssTempTable(null,assItems,pk_glorgbooks);
			//创建科目临时表
			String tempSubjTabeName=createSubjTempTable(pk_glorgbookssql.toString(), subjCode);
			
			sqls += " from bd_cashflow left outer join  ";
			sqls += " (select pk_cashflow,money,moneymain,moneyass from gl_cashflowcase , ";
			sqls += " (select pk_detail,pk_currtype from gl_detail";
			if(tempAssTableName!=null)
				sqls+=","+tempAssTableName;//辅助核算临时条件表
			if(tempSubjTabeName!=null)
				sqls+=","+tempSubjTabeName;//科目临时表
			sqls += " where gl_detail.discardflagv = 'N' ";
			sqls += " and gl_detail.dr = 0 ";
			sqls += " and gl_detail.errmessage is null and gl_detail.errmessage2 is null ";
			sqls += " and gl_detail.voucherkindv <> 2 ";
			
			//isdiff为2时不按isdifflag过滤
			if(isdiff!= null &&!isdiff.equals("2"))
				sqls += " and gl_detail.isdifflag = " + (isdiff.equals("0")?"'N' ":"'Y' ");
			if(pk_glorgbooks != null)
				sqls += " and gl_detail.pk_glorgbook in (" + pk_glorgbookssql.toString() + ") ";
			ArrayList<String> params = new ArrayList<String>();
			// The two date placeholders are added before the optional currency pair and the item
			// key, matching the order of params.
			sqls += " and gl_detail.prepareddatev >= ? and gl_detail.prepareddatev <= ?";
			params.add(String.valueOf(date1));
			params.add(String.valueOf(date2));
				
			if(!blnAllNedgldetail) 
				sqls += " and gl_detail.pk_managerv <> 'N/A' ";
			
			//科目辅助核算关联
			if(tempSubjTabeName!=null)
				sqls+=" and gl_detail.pk_accsubj = "+tempSubjTabeName+".pk_accsubj";
			if(tempAssTableName!=null)
				sqls+=" and gl_detail.assid = " + tempAssTableName+".assid ";
			// Records must belong to one of the quoted books as well as to an entry that passed
			// the filters above.
			sqls += " ) voucher where gl_cashflowcase.pk_detail = voucher.pk_detail ";
			sqls += " and gl_cashflowcase.pk_glorgbook in (" + pk_glorgbookssql.toString() +") ";
			
			if(glcurrtype!=null&&!glcurrtype.equals("本币")&&!glcurrtype.equals("辅币")&&!glcurrtype.equals("原币")) {
				sqls += " and (gl_cashflowcase.pk_currtype = ";
				sqls +=" ? or voucher.pk_currtype = ?) ";
				params.add(glcurrtype);
				params.add(glcurrtype);
			}
			sqls += " ) cashflow on cashflow.pk_cashflow = bd_cashflow.pk_cashflow ";
			sqls += " where (bd_cashflow.pk_corp in (" + pk_corps + ") or bd_cashflow.pk_corp = '0001')";
			sqls += " and bd_cashflow.pk_cashflow = ?";
			params.add(pk_cashflow);



			con = getConnection();
			stmt = con.prepareStatement(sqls);
			setParameters(stmt, params);
			
			ResultSet rs = stmt.executeQuery();
			while(rs.next())
			{
				Object t1 = rs.getObject(1);
				if(t1 != null)
				{
					res = new UFDouble(t1.toString());
				}
			}

		} catch(Exception e)
		{
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{
			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}
		afterCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getXJLL",
				new Object[]{pk_cashflow});
		return res;
	}

	/**
	 * 查询现金流量项目的辅币金额合计
	 * @param pk_corp String 单位
	 * @param pk_glorgbook String 账簿
	 * @param date1 UFDate 凭证日期
	 * @param date2 UFDate 凭证日期
	 * @param pk_cashflow String 现金流量项目
	 * @param blnAllNedgldetail boolean 为false时只统计pk_manager不为N/A的凭证
	 * @return UFDouble 统计
	 * @throws SQLException 
	 */
	public UFDouble getXJLLOfFracCurrtype(String pk_corp,String pk_glorgbook,UFDate date1,UFDate date2,String pk_cashflow, boolean blnAllNedgldetail)
	throws SQLException
	{
		// Same query as getXJLL except that it sums moneyass; the pk_corp and '0001' condition
		// also applies here.
		beforeCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getXJLL",
				new Object[]{pk_cashflow});

		if(pk_cashflow == null)
			return null;


		//用子查询方式限定凭证范围
		ArrayList<String> params = new ArrayList<String>();
		// Only pk_cashflow and moneyass are selected in the inner query, since no other amount is
		// summed.
		String sqls = "select sum(cashflow.moneyass) ";
		sqls += " from bd_cashflow left outer join  ";
		sqls += " (select pk_cashflow,moneyass from gl_cashflowcase , ";
		sqls += " (select gl_detail.pk_detail from gl_voucher,gl_detail where ";
		sqls += "  gl_voucher.discardflag = 'N' ";
		sqls += " and gl_voucher.dr = 0 ";
		sqls += " and gl_voucher.errmessage is null ";
		sqls += " and gl_voucher.voucherkind <> 2 ";
		sqls += " and gl_voucher.pk_voucher = gl_detail.pk_voucher ";
		if(pk_glorgbook != null)
		{
			sqls += " and gl_voucher.pk_glorgbook = ? ";
			params.add(pk_glorgbook);
		}
		sqls += " and gl_voucher.prepareddate >= ? and gl_voucher.prepareddate <= ?";
		params.add(String.valueOf(date1));
		params.add(String.valueOf(date2));
		
		if(!blnAllNedgldetail) 
			sqls += " and gl_voucher.pk_manager <> 'N/A' ";
		
		sqls += " ) voucher where gl_cashflowcase.pk_detail = voucher.pk_detail ";
		sqls += " ) cashflow on cashflow.pk_cashflow = bd_cashflow.pk_cashflow ";
		sqls += " where (bd_cashflow.pk_corp = ? or bd_cashflow.pk_corp = '0001')";
		params.add(pk_corp);
		sqls += " and bd_cashflow.pk_cashflow = ?";
		params.add(pk_cashflow);



		UFDouble res = new UFDouble(0);
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			setParameters(stmt, params);
			
			ResultSet rs = stmt.executeQuery();
			while(rs.next())
			{
				Object t1 = rs.getObject(1);
				if(t1 != null)
				{
					res = new UFDouble(t1.toString());
				}
			}

		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{
			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}
		afterCallMethod("nc.bs.gl.cashflowcaseio.CashFlowCaseIODMO", "getXJLL",
				new Object[]{pk_cashflow});
		return res;
	}

	//将冲销凭证中的现金流量表项和原凭证建立关联
	
    /**
     * 冲销现金流量
     * 
     * @param srcVo
     *            VoucherVO
     * @param destVo
     *            VoucherVO
     * @return OperationResultVO
     * @throws BusinessException
     */
    public OperationResultVO reverseCashFlow(VoucherVO srcVo,
	    VoucherVO destVo) throws BusinessException {
	// Copies each source entry's stored records onto the reversal entry at the same position, with
	// money and moneymain negated; a record of 100 on source entry 2 becomes -100 on destination
	// entry 2. Other fields, moneyass included, are inserted as read. Entries are paired by index,
	// so both vouchers must list their entries in matching order. Empty entry lists return an
	// empty result, and differing counts return null.
	DetailVO[] srcVos = srcVo.getDetails();
	DetailVO[] destVos = destVo.getDetails();

	OperationResultVO rs = new OperationResultVO();
	if (srcVos == null || srcVos.length < 1 || destVos == null
		|| destVos.length < 1)
	    return rs;
	String[] srcDets = new String[srcVos.length];
	String[] desDets = new String[destVos.length];
	for (int i = 0; i < srcDets.length; i++) {
	    srcDets[i] = srcVos[i].getPk_detail();
	}
	for (int i = 0; i < desDets.length; i++) {
	    desDets[i] = destVos[i].getPk_detail();
	}
	// Equal lengths are the only pairing check; nothing verifies that entry i of one voucher
	// corresponds to entry i of the other.
	if (srcDets.length != desDets.length)
	    return null;
	try {
	    CashFlowCaseOpDMO dmo = new CashFlowCaseOpDMO();
	    CashflowcaseDMO cashdmo = new CashflowcaseDMO();
	    // 查找原始凭证的现金流量
	    for (int i = 0; i < srcDets.length; i++) {
		// Records are read per source entry; an entry without records is skipped and its reversal
		// entry gets none.
		CashflowcaseVO[] cashflows = dmo.getCashFlowCase(srcDets[i],
			0);
		if (cashflows != null) {
		    // 设置冲销凭证的现金流量表项
		    for (int j = 0; j < cashflows.length; j++) {
			// 金额取反，关联到冲销凭证的分录
			cashflows[j].setMoney(cashflows[j].getMoney().multiply(
				-1.0));
			cashflows[j].setMoneymain(cashflows[j].getMoneymain().multiply(-1.0));
			cashflows[j].setPk_detail(desDets[i]);
		    }
		    // insertArray adds new rows for the reversal entry; nothing here deletes the source
		    // records.
		    cashdmo.insertArray(cashflows);
		}
	    }
	} catch (Exception e) {
	    reportException(e);
	    rs.m_intSuccess = 2;
	    rs.m_strDescription = NCLangResOnserver.getInstance().getStrByID(
		    "200235", "UPP200235-000019");
	}
	return rs;
    }
    
    /**
     * 根据业务主键删除现金流量sql 主键数组不能为空
     * 
     * @param pk_details
     * @throws SQLException
     */
    public void deleteCaseByDetailPKs(String[] pk_details) throws SQLException {
	// Builds one placeholder per key, so three keys give "?,?,?". pk_details must not be empty,
	// because trimming the trailing comma with substring(0, -1) fails on an empty buffer.
	StringBuffer sqlAppend = new StringBuffer();
	for (int i = 0; i < pk_details.length; i++) {
	    sqlAppend.append("?,");
	}
	// All keys go into a single IN list, so the statement length grows with the number of entries.
	String sql = "delete from gl_cashflowcase where pk_detail in ("
		+ sqlAppend.toString().substring(0, sqlAppend.length() - 1) + ")";

	Connection con = null;
	PreparedStatement stmt = null;
	try {
	    con = getConnection();
	    stmt = con.prepareStatement(sql);
	    for (int i = 0; i < pk_details.length; i++) {
		stmt.setString(i + 1, pk_details[i]);
	    }
	    stmt.executeUpdate();

	} finally {
	    try {
		if (stmt != null)
		    stmt.close();
	    } catch (Exception e) {

	    }
	    try {
		if (con != null)
		    con.close();
	    } catch (Exception e) {
	    }
	}

    }
    
    /**
     * 功能描述:删除日常凭证时，清空现金流量;
     * 输入参数:
     * 返回值:无
     * 异常处理:通用异常
     */
    public void deleteCaseForCommonDetails(
	    CommondetailVO[] commondetails)
	    throws SQLException {
	// Deletes common-voucher records, which carry the common detail key in pk_sob and a null
	// pk_detail, as saveCommonVoucherCF writes them. Details without a key are left out of the IN
	// list. At least one detail must have a key, because an empty placeholder list fails the same
	// trim as in deleteCaseByDetailPKs.
	if (commondetails == null || commondetails.length == 0)
	    return;
	StringBuffer sqlAppend = new StringBuffer();
	ArrayList<String> pks = new ArrayList<String>();
	for (CommondetailVO detail : commondetails) {
	    if (detail.getPk_commondetail() != null) {
		sqlAppend.append("?,");
		pks.add(detail.getPk_commondetail());
	    }
	}
	// The pk_detail is null condition keeps ordinary voucher records from being deleted even if
	// one happened to share a pk_sob value.
	String sql = "delete from gl_cashflowcase where pk_sob in ("
		+ sqlAppend.toString().substring(0, sqlAppend.length() - 1) + ")"
		+ " and pk_detail is null ";

	Connection con = null;
	PreparedStatement stmt = null;
	try {
	    con = getConnection();
	    stmt = con.prepareStatement(sql);
	    setParameters(stmt, pks);
	    stmt.executeUpdate();
	} finally {
	    try {
		if (stmt != null)
		    stmt.close();
	    } catch (Exception e) {

	    }
	    try {
		if (con != null)
		    con.close();
	    } catch (Exception e) {
	    }
	}
    }
    
	

	/**
	 * 按币种汇总现金科目分录的金额，返回全部分录主键
	 * @param vos
	 * @param map 币种 -> 金额
	 * @param OV 0 本币，1 原币
	 * @return
	 */
	private String[] getMoneyCurrencyMapForVoucher(DetailVO[] vos,HashMap<String,UFDouble> map,int OV,QueryConditionVO qvo,HashMap accMap)
	{
		//是否现金科目标志
		int flag = 0;
		// Returns the keys of all entries, cash or not, and fills map with each currency's net
		// cash and bank amount. OV 0 uses local amounts and OV 1 original amounts, taking the
		// debit when it is nonzero and otherwise minus the credit. Example with OV 1: a USD debit
		// of 100 and a USD credit of 30 on cash subjects give USD → 70. Entries whose subject is
		// missing from accMap count as non-cash.
		String[] pks = new String[vos.length];
		Object accTemp = null;
		for(int i = 0; i < vos.length; i++ )
		{
			flag = 0;
			pks[i] = vos[i].getPk_detail();
			accTemp = accMap.get(vos[i].getPk_accsubj());
			if(accTemp != null && ((AccsubjVO)accTemp).getCashbankflag().intValue() > 0)
			{
				flag = 1;
			}
			if(flag == 0)//不是现金科目，跳过
			{
				continue;
			}
			else if(flag == 1)
			{
				if(OV == 0)
				{
					UFDouble currentMoney = (UFDouble)map.get(vos[i].getPk_currtype());
					// Only one side is taken per entry, so an entry with both a nonzero debit and
					// a nonzero credit contributes its debit alone.
					if(vos[i].getLocaldebitamount().doubleValue() != 0)
					{
						if(currentMoney == null)
							map.put(vos[i].getPk_currtype(),vos[i].getLocaldebitamount());
						else
						{
							currentMoney = currentMoney.add(vos[i].getLocaldebitamount());
							map.put(vos[i].getPk_currtype(),currentMoney);
						}
					} else
					{
						if(currentMoney == null)
							map.put(vos[i].getPk_currtype(),vos[i].getLocalcreditamount().multiply(-1.0));
						else
						{
							currentMoney = currentMoney.add(vos[i].getLocalcreditamount().multiply(-1.0));
							map.put(vos[i].getPk_currtype(),currentMoney);
						}
					}
				}
				if(OV == 1)
				{
					UFDouble currentMoney = (UFDouble)map.get(vos[i].getPk_currtype());
					if(vos[i].getDebitamount().doubleValue() != 0)
					{
						if(currentMoney == null)
							map.put(vos[i].getPk_currtype(),vos[i].getDebitamount());
						else
						{
							currentMoney = currentMoney.add(vos[i].getDebitamount());
							map.put(vos[i].getPk_currtype(),currentMoney);
						}
					} else
					{
						if(currentMoney == null)
							map.put(vos[i].getPk_currtype(),vos[i].getCreditamount().multiply(-1.0));
						else
						{
							currentMoney = currentMoney.add(vos[i].getCreditamount().multiply(-1.0));
							map.put(vos[i].getPk_currtype(),currentMoney);
						}
					}
				}
			}
		}
		return pks;
	}

	// 得到凭证现金科目分录的本币借减贷
	private UFDouble getNativeAmount(DetailVO[] vos,HashMap accMap)
	{
		// Local debit minus local credit over cash and bank entries, with null sides skipped; a
		// local debit of 500 and a local credit of 200 give 300. Unlike the per-currency map, both
		// sides of one entry are counted.
		if(vos == null || vos.length == 0)
			return UFDouble.ZERO_DBL;
		UFDouble result = new UFDouble(0);
		Object accTemp = null;
		for(int i = 0; i < vos.length; i++)
		{
			accTemp = accMap.get(vos[i].getPk_accsubj());
			if(accTemp != null && ((AccsubjVO)accTemp).getCashbankflag().intValue() > 0)
			{
				if(vos[i].getLocalcreditamount() != null)
				{
					result = result.sub(vos[i].getLocalcreditamount());
				}
				if(vos[i].getLocaldebitamount() != null)
				{
					result = result.add(vos[i].getLocaldebitamount());
				}
			}
		}
		return result;
	}

	// type 0 校验本币合计，type 1 按币种校验原币
	private boolean checkCfForVoucher(DetailVO[] vos,HashMap accMap,String strPKGLOrgbook,int type)
	throws Exception
	{
		// Returns true when the amounts disagree. Type 0 compares the local total of cash and bank
		// entries with the stored cash flow sum for the entry keys with no currency filter. Type 1
		// compares, for each currency present on a cash or bank entry, the stored sum for that
		// currency with the original-amount net from getMoneyCurrencyMapForVoucher, treating null
		// and zero as equal.
		CashFlowCaseOpDMO opDMO = new CashFlowCaseOpDMO();
		//存放单张凭证中对应币种的现金科目发生额
		HashMap<String,UFDouble> map = new HashMap<String,UFDouble>();
		QueryConditionVO qvo = new QueryConditionVO();
		qvo.setPk_glorgbook(strPKGLOrgbook);
		// getMoneyCurrencyMapForVoucher fills map and returns every entry's key, cash or not;
		// those keys are then set on the query VO.
		String[] pks = getMoneyCurrencyMapForVoucher(vos,map,type,qvo,accMap);
		qvo.setPk_voucherDetail(pks);
		// For type 0 the map is filled with local amounts but not read; the comparison uses
		// getNativeAmount instead.
		if(type == 0)
		{
			UFDouble cashflow = getNativeAmount(vos,accMap);
			return cashflow.compareTo(opDMO.getCashFlowSumForCertainCurrency(qvo,null,type)) != 0;
		}
		else
		{
			// Each currency is checked once, however many cash entries use it.
			HashSet<String> currencyTypeSet = new HashSet<String>();	//存放需要分析的币种
			for(DetailVO onevo :vos)
			{
				// Every entry's subject must be in accMap here, as the lookup is dereferenced
				// directly.
				AccsubjVO subjvo = (AccsubjVO)accMap.get(onevo.getPk_accsubj());
				if(subjvo.getCashbankflag().intValue() > 0 )
				{
					currencyTypeSet.add(onevo.getPk_currtype());
				}
			}

			Iterator iter = currencyTypeSet.iterator();
			String pk_currtype = null;
			while(iter.hasNext())
			{
				pk_currtype = (String)iter.next();
				//该币种现金流量分析的金额
				UFDouble analyzedCfAmount = opDMO.getCashFlowSumForCertainCurrency(qvo,pk_currtype,type);
				//该币种现金科目分录的金额
				UFDouble voucherCfAmount = (UFDouble)map.get(pk_currtype);
				// A stored sum of null against a voucher net of 0 passes through isNullEqual; a
				// stored 70 against 70 passes; a stored 60 against 70 fails, and the first failing
				// currency ends the check.
				if(analyzedCfAmount == null || analyzedCfAmount.compareTo(voucherCfAmount) != 0)
				{
					//空值与零视为相等
					if(!isNullEqual(analyzedCfAmount,voucherCfAmount))
					{
						return true;
					}
				}
			}
		}

		return false;
	}

	private int isErrorInWhole(DetailVO[] vos,HashMap accMap,String strPKGLOrgbook)
	throws Exception
	{
		// Returns 0 when the voucher is consistent, 1 when the local total fails and 2 when the
		// per-currency check fails. The per-currency check runs only when isCheckNativeAmount for
		// the first entry's book returns something other than null or "N" (case-insensitive). vos
		// must contain at least one entry, because vos[0] is read first.
		String pa = null;
		try
		{
			pa = GLPubProxy.getRemoteGlPara().isCheckNativeAmount(vos[0].getPk_glorgbook());
		} catch(Exception e)
		{
			reportException(e);
			throw new BusinessException(
					NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000012"));
		}
		if(checkCfForVoucher(vos,accMap,strPKGLOrgbook,0))
			return 1;
		// The local check has already run at this point, whatever the parameter says; only the
		// per-currency check depends on it.
		if(pa == null || pa.equalsIgnoreCase("N"))
		{
			return 0;
		}
		// Reached only when the local totals agree, so result 2 always means the local check
		// passed.
		if(checkCfForVoucher(vos,accMap,strPKGLOrgbook,1))
			return 2;
		return 0;
	}

	//检查现金流量和辅助项目的对应设置
	public OperationResultVO[] checkSubAssSetting(VoucherSaveInterfaceVO vo,HashMap map)
	{
		// wrongDetail holds the detailindex of the offending entry, or -1 for none. Only vouchers
		// that contain a cash or bank subject are checked. Each non-cash entry whose subject
		// isSubNeedAssCheck flags must carry records, and its first record's item must have
		// itemflag "1". The first entry that fails is reported between two localized strings; kind
		// 2, a null voucher and null entries pass.
		int wrongDetail = -1;
		OperationResultVO[] vs = new OperationResultVO[1];
		OperationResultVO rs = new OperationResultVO();
		vs[0] = rs;

		nc.vo.gl.pubvoucher.VoucherVO voucher = vo.voucher;
		if(voucher == null || voucher.getDetails() == null)
			return vs;

		if(voucher.getVoucherkind().intValue() == 2) return vs;

		nc.vo.gl.pubvoucher.DetailVO[] vos = voucher.getDetails();
		//如果没有现金科目则不进行检查
		boolean isExistBankOrCashAccsubj = false;
		for(int i = 0; i < vos.length; i++ )
		{
			// Every entry's subject must be present in map here, as the lookup is dereferenced
			// directly.
			AccsubjVO subjvo = (AccsubjVO)map.get(vos[i].getPk_accsubj());
			if(subjvo.getCashbankflag().intValue() > 0)
			{
				isExistBankOrCashAccsubj = true;
				break;
			}
		}
		try
		{
			// Without a cash or bank subject, wrongDetail stays -1 and the voucher passes.
			if(isExistBankOrCashAccsubj)
			{
				for(int i = 0; i < vos.length; i++)
				{
					boolean isBreak = false;
					//只检查非现金科目
					String pk_accsubj = vos[i].getPk_accsubj();
					if(pk_accsubj != null && map.get(pk_accsubj) != null)
					{
						AccsubjVO subjvo = (AccsubjVO)map.get(pk_accsubj);
						if(subjvo.getCashbankflag().intValue() <= 0)
						{
							// The need for this check is decided per subject by a remote call,
							// made once for each non-cash entry scanned.
							Boolean isNeedCheck = CFPubProxy.getRemoteCashFlowCase().isSubNeedAssCheck(pk_accsubj);
							if(isNeedCheck.booleanValue())
							{
								CashflowcaseVO[] cashflows = vos[i].getCashFlow();
								if(cashflows == null || cashflows.length == 0)
								{
									wrongDetail = vos[i].getDetailindex();
									isBreak = true;
								}
								else
								{

									//只看第一条现金流量
									for(CashflowcaseVO onevo :cashflows)
									{
										wrongDetail = vos[i].getDetailindex();
										CashflowVO queryvo = new CashflowVO();
										queryvo.setPk_cashflow(onevo.getPk_cashflow());
										CashflowVO cfvo = (new CashFlowCaseIOBO()).getCashflow(queryvo,new Boolean(false));
										// An item with a null itemflag counts as not being a child
										// item.
										if(cfvo.getItemflag() == null || (!cfvo.getItemflag().equals("1")))
										{
											//不是子项目
											isBreak = true;
										}
										else
										{
											//是子项目
											wrongDetail = -1;
										}
										break;
									}
								}
								if(isBreak)
									break;
							}
						}
					}
				}
			}
			if(wrongDetail != -1)
			{
				rs.m_intSuccess = 2;
				rs.m_strDescription = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000303")
						+ wrongDetail + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000743");
			}
		} catch(BusinessException e)
		{
			// Only BusinessException is caught; other runtime exceptions propagate to the caller.
			Logger.error(e);
			e.printStackTrace();
			rs.m_intSuccess = 2;
			rs.m_strDescription = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000742");
		}
		return vs;
	}
	//按顺序绑定字符串参数
	private static void setParameters(PreparedStatement stmt, ArrayList<String> params) throws SQLException
	{
		// Binds params in list order to placeholders 1 to n, all as strings.
		for(int i = 0; i < params.size(); i++)
		{
			stmt.setString(i + 1, params.get(i));
		}
	}

	//转为带引号的sql字符串常量
	private static String quoteLiteral(String value)
	{
		// Doubles embedded single quotes so the value stays one SQL string literal; ab'c becomes
		// 'ab''c'.
		return "'" + (value == null ? null : value.replace("'", "''")) + "'";
	}

	//两值都为空或为零时视为相等
	private boolean isNullEqual(UFDouble one,UFDouble two)
	{
		// True only when both sides are null or zero; null and 0 give true, while 0 and 5 give
		// false.
		if((one == null || one.doubleValue() == 0) && (two == null || two.doubleValue() == 0))
		{
			return true;
		}
		return false;
	}

	/**
	 * 返回账簿主键
	 * @param  bookCode String 账簿编码
	 * @return String 账簿主键
	 */
	public String getPKGLBook(String bookCode)
	throws SQLException
	{

		// Returns null for a null code or no match; with several matching rows the last non-null
		// key wins.
		if(bookCode == null)
			return null;
		String sqls = "select pk_glbook from bd_glbook where code = ?";
		String res = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			stmt.setString(1, bookCode);
			ResultSet rs = stmt.executeQuery();
			while(rs.next())
			{
				Object t1 = rs.getObject(1);
				if(t1 != null)
				{
					res = t1.toString();
				}
			}

		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{
			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}
		return res;
	}


	/**
	 * 根据会计主体编码查询主键
	 * @param orgCode String 会计主体编码
	 * @return String 会计主体主键
	 */
	public String getPKGLOrg(String orgCode)
	throws SQLException
	{

		// Same lookup pattern for bd_glorg by glorgcode: null for a null code or no match, and the
		// last non-null key if several rows match.
		if(orgCode == null)
			return null;
		String sqls = "select pk_glorg from bd_glorg where glorgcode = ?";
		String res = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			stmt.setString(1, orgCode);
			ResultSet rs = stmt.executeQuery();
			while(rs.next())
			{
				Object t1 = rs.getObject(1);
				if(t1 != null)
				{
					res = t1.toString();
				}
			}

		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{
			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}
		return res;
	}


	/**
	 * 根据会计主体编码批量查询主键
	 * @param orgCode String[] 会计主体编码
	 * @return String[] 会计主体主键
	 */
	public String[] getPKGLOrgs(String[] orgCode)
	throws SQLException
	{

		// Uses one placeholder per code; an empty array makes deleteCharAt(-1) fail, so at least
		// one code is needed. The result holds one key per matching row in database order, so it
		// need not match orgCode in position or length.
		if(orgCode == null)
			return null;

		StringBuffer orgcodes = new StringBuffer("");
		for(int i = 0; i < orgCode.length; i++)
		{
			orgcodes.append("?,");
		}
		orgcodes = orgcodes.deleteCharAt(orgcodes.length() - 1);
		// Codes are bound as parameters; only the placeholder list is built as text.
		String sqls = "select pk_glorg from bd_glorg where glorgcode in (" + orgcodes.toString() + ")";
		String[] res = null;
		Connection con = null;
		PreparedStatement stmt = null;
		Vector<String> rsVec = new Vector<String>();
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			for(int i = 0; i < orgCode.length; i++)
			{
				stmt.setString(i + 1, orgCode[i]);
			}
				
			ResultSet rs = stmt.executeQuery();
			while(rs.next())
			{
				Object t1 = rs.getObject(1);
				if(t1 != null)
				{
					rsVec.add(t1.toString());
				}
			}
			res = new String[rsVec.size()];
			rsVec.copyInto(res);
		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{
			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}
		return res;
	}


	// 删除非现金科目及已删除分录的现金流量
	public void deleteCaseOnKeyEvent(String pk_glorgbook) throws SQLException {
		// Runs two deletes for one book, in order, on one connection. The first removes records
		// whose entry (dr 0) uses a subject with cashbankflag 0. The second removes records whose
		// pk_detail is not among the entries with dr 0. The first statement is closed before the
		// variable is reused, so finally only has to close the second.
		String sql1 = "delete from gl_cashflowcase where gl_cashflowcase.pk_detail in"
			+ "( select gl_detail.pk_detail from gl_detail where exists "
			+ "(select 1 from bd_accsubj where gl_detail.pk_accsubj = bd_accsubj.pk_accsubj and bd_accsubj.cashbankflag = 0 and gl_detail.dr = 0)) "
			+ "and gl_cashflowcase.pk_glorgbook = ?";
		// This second delete also catches records of entries that no longer exist at all, not only
		// those flagged with a nonzero dr.
		String sql2 = "delete from gl_cashflowcase where gl_cashflowcase.pk_detail not in" +
				"(select pk_detail from gl_detail where gl_detail.dr = 0)  and gl_cashflowcase.pk_glorgbook = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql1);
			stmt.setString(1, pk_glorgbook);
			stmt.executeUpdate();
			stmt.close();

			stmt = con.prepareStatement(sql2);
			stmt.setString(1, pk_glorgbook);
			stmt.executeUpdate();


		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{

			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}

	}


	/**
	 * 功能描述：判断多账簿是否同账簿
	 * 输入参数：String[] strPKGLOrgbooks 账簿主键的数组
	 * 返回值：boolean false 不同 ； true 同
	 * 异常处理:通用异常
	 * @return boolean
	 * @exception Exception 异常说明。
	 */
	public boolean isSameGLBook(String[] strPKGLOrgbooks)
	throws Exception
	{
		// Counts distinct pk_glbook over the given book keys; more than one means different books.
		// Keys that match no row add nothing, so an array of unknown keys gives a count of 0 and
		// returns true. The array must not be empty, for the same trailing-comma trim reason as
		// the delete methods.
		StringBuffer sqlAppend = new StringBuffer();
		for(int i = 0; i < strPKGLOrgbooks.length; i++)
		{
			sqlAppend.append("?,");
		}
		// count(distinct ...) returns a single row, so result is that count.
		String sqls = "select count(distinct(pk_glbook)) from bd_glorgbook";
		sqls += " where pk_glorgbook in (" + sqlAppend.toString().substring(0, sqlAppend.length() - 1) + ")";
		int result = 0;
		new Vector<String>();
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			for(int i = 0; i < strPKGLOrgbooks.length; i++)
			{
				stmt.setString(i + 1, strPKGLOrgbooks[i]);
			}
			ResultSet rs = stmt.executeQuery();
			while(rs.next())
			{
				result = rs.getInt(1);
			}

		} finally
		{
			try
			{
				if(stmt != null)
					stmt.close();
			} catch(Exception e)
			{
			}
			try
			{
				if(con != null)
					con.close();
			} catch(Exception e)
			{
			}
		}
		// Only a count above one returns false; counts of 0 and 1 both mean the same book.
		if(result > 1)
		{
			return false;
		}
		return true;
	}


	/**
	 * @param srcVoucher
	 *            源凭证
	 * @param destVoucher
	 *            目标凭证
	 * @return
	 */
	public nc.vo.gl.pubvoucher.VoucherVO copyForConvert(
			nc.vo.gl.pubvoucher.VoucherVO srcVoucher,
			nc.vo.gl.pubvoucher.VoucherVO destVoucher)
	throws BusinessException
	{
		// Copies stored records onto a converted voucher as entry user data. Records are queried
		// by the destination entry keys, grouped by pk_detail and wrapped in one UserDataVO of
		// type "现金流量" per entry. First, each record's moneymain is reset from the matching
		// destination entry's local debit, or its local credit when the credit is nonzero. An
		// existing cash-flow user data item is replaced only on a cash or bank subject; otherwise
		// the new item is appended, and the voucher is modified in place and returned.
		if(destVoucher == null || destVoucher.getDetails() == null
				|| destVoucher.getDetails().length == 0)
			return destVoucher;

		DetailVO[] details = destVoucher.getDetails();
		String[] pk_details = new String[destVoucher.getDetails().length];
		for(int i = 0; i < destVoucher.getDetails().length; i++)
		{
			pk_details[i] = destVoucher.getDetails()[i].getPk_detail();
		}
		try
		{
			CashflowcaseDMO cashflowcasedmo = new CashflowcaseDMO();
			CashflowcaseVO[] oldCaseVos = cashflowcasedmo
			.queryByPKDetails(pk_details);

			//取得目标凭证账簿的本币
			GlbookVO glbook = (GlbookVO) BDGLOrgBookAccessor
			.getGlBookVOByPk_glOrgBook(destVoucher.getPk_glorgbook());
			// The destination book's main currency, compared below with each record's currency.
			String destcurr = glbook.getPk_main_currtype();
			CashflowcaseVO currcase = null;
			String casepk_detail = null;
			String srcPk_curr = null;
			UFDouble money = UFDouble.ZERO_DBL;
			for(int caseNum = 0; oldCaseVos != null && caseNum < oldCaseVos.length; caseNum++)
			{
				currcase = oldCaseVos[caseNum];
				if(currcase == null)
					continue;
				casepk_detail = currcase.getPk_detail();
				srcPk_curr = currcase.getM_pk_currtype();
				money = currcase.getMoney();
				for(int detailNum = 0; detailNum < destVoucher.getDetails().length; detailNum++)
				{
					String destPk_detail = destVoucher.getDetails()[detailNum]
					                                               .getPk_detail();
					// A record matches a destination entry when its pk_detail ends with the entry
					// key; record detail "x123" matches entry "123".
					if(casepk_detail == null || !casepk_detail.endsWith(destPk_detail))
						continue;
					String pk_currtype = destVoucher.getDetails()[detailNum]
					                                              .getPk_currtype();
					UFDate date = destVoucher.getPrepareddate();
					String mandacoropk_corp = destVoucher.getDetails()[detailNum]
					                                                   .getPk_glorgbook();
					DetailVO detvo = destVoucher.getDetails()[detailNum];
					UFDouble credit = detvo.getCreditamount();
					//是借方还是贷方
					UFDouble debit = detvo.getDebitamount();
					UFDouble zero = UFDouble.ZERO_DBL;
					// A zero credit is taken as a debit entry, so moneymain comes from the local
					// debit; otherwise it comes from the local credit.
					if(zero.compareTo(credit) == 0)
					{ // 是借方
						currcase.setMoneymain(detvo.getLocaldebitamount());
					} else
					{
						currcase.setMoneymain(detvo.getLocalcreditamount());
					}

					if(srcPk_curr.equals(destcurr))//本币不变
					{
						currcase.setMoneymain(currcase.m_moneymain);
						continue;
					}
				}
			}

			// isSame is true when both books use system currency settings with equal main and
			// auxiliary currencies, or when both are free books with equal main currencies; one
			// book of each kind gives false.
			boolean isSame = false;
			//判断源账簿和目标账簿是否均为系统账簿
			Boolean srcIsSysCurr = new Boolean(((GlbookVO) BDGLOrgBookAccessor
					.getGlBookVOByPk_glOrgBook(srcVoucher
							.getPk_glorgbook())).getCurrtypesys().intValue() == 1);
			Boolean destIsSysCurr = new Boolean(((GlbookVO) BDGLOrgBookAccessor
					.getGlBookVOByPk_glOrgBook(destVoucher
							.getPk_glorgbook())).getCurrtypesys().intValue() == 1);
			if(srcIsSysCurr.booleanValue() && destIsSysCurr.booleanValue())
			{ // 都是系统帐簿
				boolean isSameLocal = false;
				boolean isSameFrac = false;
				String srcCurrtype = ((GlbookVO) BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(srcVoucher
								.getPk_glorgbook())).getPk_main_currtype();
				String destCurrtype = ((GlbookVO) BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(destVoucher
								.getPk_glorgbook())).getPk_main_currtype();
				if(srcCurrtype != null && destCurrtype != null)
					if(srcCurrtype.equalsIgnoreCase(destCurrtype))
						isSameLocal = true;
				srcCurrtype = ((GlbookVO) BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(srcVoucher
								.getPk_glorgbook())).getPk_ass_currtype();
				destCurrtype = ((GlbookVO) BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(destVoucher
								.getPk_glorgbook())).getPk_ass_currtype();
				if(srcCurrtype != null && destCurrtype != null)
					if(srcCurrtype.equalsIgnoreCase(destCurrtype))
						isSameFrac = true;
				if(isSameLocal && isSameFrac)
					isSame = true;
			} else if(!srcIsSysCurr.booleanValue() && !destIsSysCurr.booleanValue())
			{ // 都是自由帐簿
				String srcCurrtype = ((GlbookVO) BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(srcVoucher
								.getPk_glorgbook())).getPk_main_currtype();
				String destCurrtype = ((GlbookVO) BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(destVoucher
								.getPk_glorgbook())).getPk_main_currtype();
				if(srcCurrtype != null && destCurrtype != null)
					if(srcCurrtype.equalsIgnoreCase(destCurrtype))
						isSame = true;
			} else
				// 一个自由账簿一个系统账簿
				isSame = false;
			// Without stored records no user data is attached, and the voucher is returned as it
			// came.
			if(oldCaseVos == null || oldCaseVos.length == 0)
				return destVoucher;
			HashMap oldCaseMap = new HashMap();
			// Records are grouped into a raw HashMap from pk_detail to a Vector, keeping query
			// order within each entry.
			for(int i = 0; i < oldCaseVos.length; i++)
			{
				if(oldCaseMap.get(oldCaseVos[i].getPk_detail()) != null)
					((Vector) oldCaseMap.get(oldCaseVos[i].getPk_detail()))
					.addElement(oldCaseVos[i]);
				else
				{
					Vector v = new Vector();
					v.addElement(oldCaseVos[i]);
					oldCaseMap.put(oldCaseVos[i].getPk_detail(), v);
				}
			}
			for(int i = 0; i < details.length; i++)
			{
				// Only entries that have stored records get a new user data item; the others keep
				// their user data unchanged.
				if(oldCaseMap.get(details[i].getPk_detail()) != null)
				{
					UserDataVO result = new UserDataVO();
					result.setDatatype("现金流量");
					Vector v_temp = (Vector) oldCaseMap.get(details[i]
					                                                  .getPk_detail());
					CashflowcaseVO[] vo = new CashflowcaseVO[v_temp.size()];
					v_temp.copyInto(vo);
					result.setUserdata(vo);
					Vector v_oldUserData = details[i].getOtheruserdata();
					if(v_oldUserData != null && v_oldUserData.size() > 0)
					{
						//是否已经替换了现金流量信息，没有才添加
						boolean blnHasCashFlowInfo = false;
						for(int j = 0;j < v_oldUserData.size();j++)
						{
							//取出每条用户数据
							UserDataVO udvo = (UserDataVO) v_oldUserData.elementAt(j);
							// The first cash-flow user data item is replaced only when the entry's
							// subject has a nonzero cashbankflag; for other subjects the scan
							// continues, and the new item is appended at the end. The subject is
							// looked up for each matching item.
							if(udvo != null && udvo.getDatatype().endsWith("现金流量"))
							{
								String pksubj = details[i].getPk_accsubj();
								AccsubjVO subvo = (AccsubjVO) Accsubj
								.findByPrimaryKey(pksubj);
								if(subvo.getCashbankflag() != null
										&& subvo.getCashbankflag().intValue() != 0)
								{
									// 现金科目：替换原有的现金流量信息
									v_oldUserData.setElementAt(result, j);
									blnHasCashFlowInfo = true;
									break;
								}
							}
						}
						if(!blnHasCashFlowInfo)
						{
							v_oldUserData.addElement(result);
						}
					} else
					{
						// An entry without user data gets a new Vector holding just the cash flow
						// item.
						v_oldUserData = new Vector();
						v_oldUserData.addElement(result);
					}
					details[i].setOtheruserdata(v_oldUserData);
				}
			}
		} catch(Exception e)
		{
			e.printStackTrace();
			// Any failure is rethrown as BusinessException carrying only the original message.
			throw new BusinessException(e.getMessage());
		}
		return destVoucher;
	}
	/**
	 * 凭证删除时，删除现金流量
	 */
	@Override
	public OperationResultVO[] afterDelete(VoucherOperateInterfaceVO vo) throws BusinessException {
		// Deletes the records of all the deleted vouchers in one call; failures are wrapped in
		// BusinessException. Returns null, meaning there is no result to report.
		try {
			new CashflowcaseDMO().deleteCashflowByVoucherPks(vo.pk_vouchers);
		} catch (Exception e) {
			throw new BusinessException(e);
		}
		return null;
	}

	@Override
	public OperationResultVO[] beforeDelete(VoucherOperateInterfaceVO vo) throws BusinessException {
		// Nothing is checked before a delete.
		return null;
	}
	
	/**
	 * Reads the book's starting accounting period and returns {year, month} from AccountCalendar.
	 * Any failure is logged and rethrown unchecked as IllegalStateException, which the catch in
	 * afterSaveForJitAnalyze turns into status 2.
	 */
	private String[] getStartPeriod(String strPk_orgbook,String strID){
		String[] yearmonths=new String[2];
		try {
			AccountCalendar calendar = AccountCalendar.getInstanceByAccperiodMonth(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(strPk_orgbook).getPk_startaccperiod());
			yearmonths=new String[]{calendar.getYearVO().getPeriodyear(),calendar.getMonthVO().getMonth()};
		} catch (Exception e) {
			Log.getInstance(ParallelAccounts.class).error(e);
			throw new IllegalStateException(e);
		}
		return yearmonths;
	} 
	 
}
