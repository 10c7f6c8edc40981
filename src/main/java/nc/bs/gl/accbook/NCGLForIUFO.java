/*
 * Turns a general-ledger report function call and its argument text into the key-to-list parameter
 * map that the report tool uses to drill down into balance, detail, voucher or cash-flow queries.
 * isTraceable recognises the function name and makes sure the temporary assist table exists.
 * getTraceValue parses the call, normalises its arguments in place through prepareParasForReport,
 * writes matching assist values into the temporary table, and then builds the map in getParaMap.
 * Cash-flow calls (CFQC) take a separate path: getTraceValueOfCashflow splits the raw comma text
 * itself. Every query shares the envvo defaults that the constructor loads from the report
 * invocation context.
 */
package nc.bs.gl.accbook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.RuntimeEnv;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.fi.pub.Accsubj;
import nc.itf.fi.pub.Currency;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.cache.BookDataCache;
import nc.impl.bd.auditnew.cache.CurrtypeDataCache;
import nc.ui.gl.cache.OrgDataCache;
import nc.vo.gl.voucher.CorpDataCache2;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.fi.uforeport.INCTraceFuncDetail;
import nc.vo.fi.uforeport.IUFOInvokeContext;
import nc.vo.gl.cashflowcase.CFPubProxy;
import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.glreport.publictool.ExpParse;
import nc.vo.gl.glreport.publictool.FunctionVO;
import nc.vo.gl.glreport.publictool.PrepareAssParse;
import nc.vo.gl.glreportexception.NoAccsubjException;
import nc.vo.gl.glreporttools.FunctionType;
import nc.vo.gl.glreporttools.NCUFODebugControl;
import nc.vo.gl.glreporttools.PrepareParameterForReport;
import nc.vo.gl.glreporttools.TransferEnvVO;
import nc.vo.gl.vouchertools.XML_VoucherTranslator;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.util.StringUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 总账取数函数的 IUFO 联查明细实现：将报表函数参数转换为联查所需的参数Map。
 */
public class NCGLForIUFO implements INCTraceFuncDetail
{	
	/**
	 * When true, setDefaultPara fills envvo with fixed sample values instead of reading
	 * IUFOInvokeContext. It is false here, so the context branch runs.
	 */
	boolean DEBUG = false;
    /**
     * Holds the default environment built once in the constructor. It supplies year, month, date,
     * currency, untallied and orientation for any argument the report formula leaves out.
     */
    private TransferEnvVO envvo; 
    private final static Log log = Log.getInstance(NCGLForIUFO.class);
    /**
     * Link-type codes returned by getLinkType. They choose which keys getParaMap and
     * prepareGlQueryVOForAssTable produce, and -1 means the function cannot be traced.
     */
    private static final int K_BalanceBook = 0;	//餘額表
    private static final int K_DetailBook = 1;	//明細帳
    private static final int K_Voucher = 2;	//憑證
    private static final int K_Cashflow = 3; //现金流量
    
    /**
     * Per-instance flag. After a successful create, createPhysicalTable skips the create on later
     * calls; after a failed create it stays false, so the next isTraceable call tries again.
     */
    private boolean m_blnAssTableExist = false;	//临时表是否已经存在    
    
	/**
	 * Matches the name case-insensitively, because it is uppercased before getLinkType compares
	 * it. Each traceable name also triggers createPhysicalTable, so the temporary table exists
	 * before getTraceValue inserts into it.
	 */
	public boolean isTraceable(String strFuncName) 
	{
        log.debug("++++++++++++++++++++ iufo联查明细:进入isTraceable()方法 +++++++++++++++++++++++++++");
        log.debug("函数名称为:" + strFuncName);
		String funcName = strFuncName.toUpperCase();
		int linkType = getLinkType(funcName);
		if(linkType != -1)
		{
			createPhysicalTable();
            return true;
		}
		return false;
	}
	
	/**
	 * Returns a fixed map whatever the arguments: "year" and "period" each hold one empty string,
	 * and "pk_accsubj" holds one null.
	 */
	public Map<String, List<String>> getTraceValueTest(String strFuncName, String strParam)
	{
        log.debug("++++++++++++++++++++ iufo联查明细:进入getTraceValueTest()方法 +++++++++++++++++++++++++++");
        log.debug("函数名称为:" + strFuncName);
        log.debug("参数为:" + strParam);
		HashMap paraMap = new HashMap();
		
		//存放year
		String strYear = "";
		ArrayList yearList = new ArrayList();
		yearList.add(strYear);
		paraMap.put("year", yearList);

		//存放period
		String strPeriod = "";
		ArrayList periodList = new ArrayList();
		periodList.add(strPeriod);
		paraMap.put("period", periodList);

		//存放科目主键数组
		ArrayList subjList = new ArrayList();
		String[] pk_accsubj = new String[0];
		// getInCondition returns null for an empty array, so the list holds a single null element
		// rather than an empty condition string.
		subjList.add(this.getInCondition(pk_accsubj));
		paraMap.put("pk_accsubj", subjList);

		printMapInfo(paraMap);
		return paraMap;
	}
	
	/**
	 * Rereads report.xml on every call, so edits to the file take effect without a restart. It
	 * returns null when the name has no entry.
	 */
	public String getReportID(String strFuncName) 
	{
        log.debug("++++++++++++++++++++ iufo联查明细:进入getReportID()方法 +++++++++++++++++++++++++++");
        log.debug("函数名称为:" + strFuncName);
		String funcName = strFuncName.toUpperCase();
        // The key is the uppercased function name, so an entry only matches if it is written in
        // uppercase in the XML.
        String reportcode = (String) getPropertyXMLHashMap().get(funcName);
        if(reportcode == null)
        	log.debug("从xml解析报表id失败!");
        else
        	log.debug("从xml解析报表id成功!");
		return reportcode;
	}
    
	/**
	 * Any exception raised while parsing, preparing or inserting is caught below, and the caller
	 * then gets an empty map instead of an error.
	 */
	public Map<String, List<String>> getTraceValue(String strFuncName, String strParam)
	{
        log.debug("++++++++++++++++++++ iufo联查明细:进入getTraceValue()方法 +++++++++++++++++++++++++++");
        log.debug("函数名称为:" + strFuncName);
        log.debug("参数为:" + strParam);
		HashMap paraMap = new HashMap();
		String funcName = strFuncName.toUpperCase();
		int linkType = getLinkType(funcName);
		if(linkType == -1)
			return paraMap;
		try
		{
			// CFQC is tested before the "GL" stripping because its arguments are positional text
			// that ExpParse does not handle here.
			if(funcName.equals("CFQC"))
				return getTraceValueOfCashflow(funcName,strParam);

			// Removes every "GL" from the name, so "GLSRQM" becomes "SRQM" and "GLDEFS" becomes
			// "DEFS". These stripped names are what the FunctionType checks and the DEFS tests in
			// prepareParasForReport expect.
			funcName = StringUtil.replaceAllString(funcName.toUpperCase(), "GL", "");
			// Line breaks in the argument text become commas, so an argument list spread over
			// several lines parses as one comma-separated list.
			strParam = StringUtil.replaceAllString(strParam, "\r\n",",");
			ExpParse exp= new ExpParse(funcName + "(" + strParam + ")");
			FunctionVO[] fvos= exp.getFunctions();
			// Only the first parsed function is used; any further function in the expression is
			// ignored.
			FunctionVO funcvo = (FunctionVO)fvos[0];
			//预处理参数
			prepareParasForReport(funcvo,getDefaultEnv());
			// The query object mirrors the map's filters so the temporary table gets the assist
			// values matching the same book, subjects, currency and period.
			GlQueryVO qryvo = prepareGlQueryVOForAssTable(funcvo,linkType);
			IufoAssTableDMO iufodmo = new IufoAssTableDMO();
			// The insert happens before the map is built. If it throws, the catch returns an empty
			// map even though the arguments were valid.
			iufodmo.insertFreevalueByGlQueryVO(qryvo);
			return getParaMap(funcvo,linkType);
		}
		catch(Exception e)
		{
			log.debug(e);
			return paraMap;
		}
	}


	/**
	 * The constructor loads envvo immediately, so getDefaultEnv is usable as soon as the object
	 * exists.
	 */
	public NCGLForIUFO()
	{
		this.setDefaultPara();
	}
	
	//设置默认参数
	public boolean setDefaultPara()
	{
		// The DEBUG branch hardcodes every env value; the else branch copies them from the
		// invocation context.
		if(DEBUG)
		{
	        envvo = new TransferEnvVO();
	        envvo.setAccMouth("05");
	        envvo.setAccYear("2006");
			envvo.setDate(new UFDate("2002-08-26"));
			envvo.setPk_operator("1001AA00000000000000");	
			envvo.setUserCode("demo_user");
			envvo.setPk_currtype(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-0002592"));
			envvo.setUntallied(new UFBoolean(false));
			envvo.setRetCurrtype(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-0002592"));
			envvo.setPk_corp("1001");
		}
		else
		{
	        log.debug("++++++++++++++++++++ iufo联查明细:打印会计平台所封装的 ClientEnvironment 的值 +++++++++++++++++++++++++++");
	        // Year, month, date and language come straight from the context singleton without null
	        // checks. A missing month later surfaces when prepareParasForReport pads it.
	        IUFOInvokeContext iufoce = IUFOInvokeContext.getInstance();
	        log.debug("++++++++++++++++++++iufoce.toString()：" + iufoce.toString() + " +++++++++++++++++++++++++++");
	        envvo = new TransferEnvVO();
	        log.debug("++++++++++++++++++++iufoce.getAccountMonth()：" + iufoce.getAccountMonth() + " +++++++++++++++++++++++++++");
	        envvo.setAccMouth(iufoce.getAccountMonth());
	        log.debug("++++++++++++++++++++iufoce.getAccountYear()：" + iufoce.getAccountYear() + " +++++++++++++++++++++++++++");
	        envvo.setAccYear(iufoce.getAccountYear());
	        log.debug("++++++++++++++++++++iufoce.getDate()：" + iufoce.getDate() + " +++++++++++++++++++++++++++");
	        envvo.setDate(iufoce.getDate());
	        log.debug("++++++++++++++++++++iufoce.getUser()：" + iufoce.getUser() + " +++++++++++++++++++++++++++");
	        log.debug(iufoce.getUser());
	        // Operator key and user code stay unset when the context has no user.
	        if(iufoce.getUser() != null)
	        {
	            log.debug(iufoce.getUser());
	        	envvo.setPk_operator(iufoce.getUser().getPrimaryKey());
	        	envvo.setUserCode(iufoce.getUser().getUserCode());
	        }
	        log.debug("++++++++++++++++++++iufoce.getLanguage()：" + iufoce.getLanguage() + " +++++++++++++++++++++++++++");
	        envvo.setLanguage(iufoce.getLanguage());
	        // The currency and the return currency both default to the same localized resource
	        // string.
	        envvo.setPk_currtype(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-0002592"));
	        envvo.setUntallied(new UFBoolean(false));
	        envvo.setRetCurrtype(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-0002592"));
	        // A null orientation makes prepareParasForReport pick the default direction from the
	        // function type and the subject's balance direction instead of a fixed debit or
	        // credit.
	        envvo.setOrientation(null);
	        envvo.setLanguage(iufoce.getLanguage());
	        log.debug("++++++++++++++++++++iufoce.getCorporation()：" + iufoce.getCorporation() + " +++++++++++++++++++++++++++");
	        // Without a company in the context pk_corp stays unset. A formula that omits the
	        // organisation then fails in the default-organisation lookup.
	        if(iufoce.getCorporation() != null)
	        	envvo.setPk_corp(iufoce.getCorporation().getPrimaryKey());
	        log.debug("+++++++++++++++++++++++++++++++++++++++++++++++");
		}
		
		return true;
	}

	/**
	 * Returns the shared instance itself, so changes made through it affect later queries on this
	 * object.
	 */
	public TransferEnvVO getDefaultEnv()
	{
		return this.envvo;
	}

	//入口的参数准备，数据类型转换，注意将会改变fvo的的内容
	public FunctionVO prepareParasForReport(FunctionVO fvo,TransferEnvVO envvo)
		throws Exception,NoAccsubjException
	{
		// The shift for special functions must run before setSize(13), because it works on a
		// 14-slot vector.
		this.adjustParaINSpealFunction(fvo);
		String pk_corp = null;

		String defaultOrient=null;


		Vector paras=fvo.getPara();
		// Resizing to 13 pads missing trailing arguments with null and drops slot 13 that
		// adjustParaINSpealFunction may have filled. Every later elementAt call relies on this
		// fixed length.
		paras.setSize(13);
		// Abbreviations are expanded before validation, so the orientation and currency checks
		// below only see the expanded forms.
		this.beforePrepareParasForReport(paras);

		//将主体编码转换为pk_glorg

		if(NCUFODebugControl.isPrintDebug)
		{
			log.debug("************  iufo联查明细: 进入类NCGLForIUFO的prepareParasForReport方法处理");
			log.debug("envvo.getPk_corp()  值为：" + envvo.getPk_corp());
			log.debug("v.elementAt(POS_ORG)) 值为： " + paras.elementAt(PrepareParameterForReport.POS_ORG));
			log.debug("v.elementAt(POS_BOOK) 值为： " + paras.elementAt(PrepareParameterForReport.POS_BOOK));
			Logger.debug("************  iufo联查明细: 进入类NCGLForIUFO的prepareParasForReport方法处理");
			Logger.debug("envvo.getPk_corp()  值为：" + envvo.getPk_corp());
			Logger.debug("v.elementAt(POS_ORG)) 值为： " + paras.elementAt(PrepareParameterForReport.POS_ORG));
			Logger.debug("v.elementAt(POS_BOOK) 值为： " + paras.elementAt(PrepareParameterForReport.POS_BOOK));
		}

		// An organisation code is turned into its pk_glorg. The literal text "null" counts as
		// missing, the same as a Java null.
		if(paras.elementAt(PrepareParameterForReport.POS_ORG)!=null &&
			!paras.elementAt(PrepareParameterForReport.POS_ORG).equals("null"))
		{
			String code = paras.elementAt(PrepareParameterForReport.POS_ORG).toString();
			GlorgVO vo=OrgDataCache.getInstance().getGlorgVOByCode(code);
			if(vo==null)
			{
		        throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000554")
						+ code+ NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000524"));
			}
			String pk_org=vo.getPrimaryKey();
			paras.setElementAt(pk_org,PrepareParameterForReport.POS_ORG);
		}
		else//未指定主体时，取公司默认主体账簿的主体
		{
			// With no organisation given, the company's default organisation book decides the
			// organisation. This needs envvo to carry a pk_corp.
			pk_corp=envvo.getPk_corp();
			String code=CorpDataCache2.getInstance().getCorpDataBypk(pk_corp).getUnitcode();
			try
			{
		            String pk_glorgbook=BDGLOrgBookAccessor.getDefaultPk_GLOrgBook(pk_corp);
		            if (pk_glorgbook==null)
		            {
		                throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000245")
								   + code+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000008"));
		            }
		            String pk_org = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook).getPk_glorg();
					paras.setElementAt(pk_org,PrepareParameterForReport.POS_ORG);
	        }
	        catch (Exception e)
	        {
				// Any failure inside the default lookup, including the explicit throw above, is
				// rethrown as one message naming the company code.
				throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000592")
								+ code+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000593"));
	        }
		}

		if(NCUFODebugControl.isPrintDebug)
		{
			log.debug("处理后v.elementAt(POS_ORG)) 值为： " + paras.elementAt(PrepareParameterForReport.POS_ORG));
			Logger.debug("处理后v.elementAt(POS_ORG)) 值为： " + paras.elementAt(PrepareParameterForReport.POS_ORG));
		}

		//~~~~~~~~对账簿的处理~~~~~~~~
		if(paras.elementAt(PrepareParameterForReport.POS_BOOK)!=null &&
				paras.elementAt(PrepareParameterForReport.POS_BOOK).toString().trim().length()!=0 &&
				!paras.elementAt(PrepareParameterForReport.POS_BOOK).equals("null"))
		{
			// An explicit book code must resolve through BookDataCache, otherwise the call fails.
			// Blank or whitespace-only codes fall to the default-book branch.
			GlbookVO bookvo= BookDataCache.getInstance().getGlBookVOByCode(paras.elementAt(PrepareParameterForReport.POS_BOOK).toString());
			String pk_book=null;
			if(bookvo==null)
			{
				String bookCode = paras.elementAt(PrepareParameterForReport.POS_BOOK).toString();
				throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000248")
								+bookCode+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000249"));
			}
			pk_book=bookvo.getPrimaryKey();
			paras.setElementAt(pk_book,PrepareParameterForReport.POS_BOOK);
		}
		else//如果没有账簿定义，取主体的默认账簿
		{
			// Falls back to the organisation's default book. At this point POS_ORG already holds a
			// pk_glorg, not a code.
			GlorgbookVO glorgbookvo=GLOrgBookAcc.getDefaultGLOrgBookVOByPk_GlOrg(paras.elementAt(PrepareParameterForReport.POS_ORG).toString());
			String pk_book=null;
			if(glorgbookvo==null)//找不到主体对应的默认账簿
			{
				String orgCode=OrgDataCache.getInstance().getGlorgVOByPK(paras.elementAt(PrepareParameterForReport.POS_ORG).toString()).getGlorgcode();
				throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000246")
								 +orgCode+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000247"));
			}
			pk_book=glorgbookvo.getPk_glbook();
			paras.setElementAt(pk_book,PrepareParameterForReport.POS_BOOK);
		}

		if(NCUFODebugControl.isPrintDebug)
		{
			log.debug("处理后v.elementAt(POS_BOOK) 值为： " + paras.elementAt(PrepareParameterForReport.POS_BOOK));
			Logger.debug("处理后v.elementAt(POS_BOOK) 值为： " + paras.elementAt(PrepareParameterForReport.POS_BOOK));
		}

		//添加校验，如果主体账簿不存在，那么报错！
		String pk_org=(String)paras.elementAt(PrepareParameterForReport.POS_ORG).toString();
		String pk_book=(String)paras.elementAt(PrepareParameterForReport.POS_BOOK).toString();
		String pk_orgbook=null;
		try
		{
			// A missing organisation-book pair shows up as a NullPointerException from
			// getPrimaryKey and is reported as NoAccsubjException.
			pk_orgbook=BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_org,pk_book).getPrimaryKey();
		}
		catch(NullPointerException evt)
		{
			evt.printStackTrace();
			throw new NoAccsubjException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000744"));
		}

		if(NCUFODebugControl.isPrintDebug)
		{
			log.debug("主体账簿主键值为： " + pk_orgbook);
			log.debug("科目编码为： " + paras.elementAt(PrepareParameterForReport.POS_ACCOUNT));
			Logger.debug("主体账簿主键值为： " + pk_orgbook);
			Logger.debug("科目编码为： " + paras.elementAt(PrepareParameterForReport.POS_ACCOUNT));
		}

                //取corp
		pk_corp=GLOrgBookAcc.getPk_corp(pk_orgbook);
        // Every remaining step runs only when the organisation book maps to a company. Otherwise
        // the final else throws with the pk_orgbook in the message.
        if(pk_corp!=null && pk_corp.trim().length()!=0)
        {
		    if(NCUFODebugControl.isPrintDebug)
		    {
			    log.debug("公司主键为： " + pk_corp);
			    Logger.debug("公司主键为： " + pk_corp);
		    }

		    // Assist text is parsed only when it contains "=" after its first character. A bare
		    // assist type leaves fvo.getAssid unset, so no assid filter is applied.
		    if(paras.elementAt(PrepareParameterForReport.POS_ASS)!=null &&
				!paras.elementAt(PrepareParameterForReport.POS_ASS).equals("null")  &&
				!this.isOnlyAssType(paras.elementAt(PrepareParameterForReport.POS_ASS).toString()))
		    {
			    if(NCUFODebugControl.isPrintDebug)
		        {
				    log.debug("v.elementAt(POS_ASS) 值为： " + paras.elementAt(PrepareParameterForReport.POS_ASS));
				    Logger.debug("v.elementAt(POS_ASS) 值为： " + paras.elementAt(PrepareParameterForReport.POS_ASS));
			    }

		   	    PrepareAssParse pap=new PrepareAssParse();
		   	    String strAss = paras.elementAt(PrepareParameterForReport.POS_ASS).toString();
			    // The assist parser needs the company key, because assist values are resolved
			    // within that company.
			    AssVO[] assvos=pap.prepareAssitantToAssvos(strAss, pk_corp);
			    if (assvos!=null && assvos.length>0)
		   	    {
			   		// The remote service turns the parsed assist values into assist IDs. They are
			   		// stored on fvo rather than in the argument vector.
			   		String[] assid=GLPubProxy.getRemoteFreevaluePub().getAssIDs(assvos);
			 		fvo.setAssid(assid);
			 		if(NCUFODebugControl.isPrintDebug)
			 		{
			 			if(assid!=null && assid.length>0)
			 			{
						for(int i=0;i<assid.length;i++)
						{
							log.debug("第 " + i + "个assid值为： " + assid[i]);
							Logger.debug("第 " + i + "个assid值为： " + assid[i]);
				        }
				        }
				        else
				        {
				            log.debug("assvos 的长度为 " + assvos.length + ",但assid为空或者长度为0");
				            Logger.debug("assvos 的长度为 " + assvos.length + ",但assid为空或者长度为0");
				   		}
			 		}
			   	}
			    else if(NCUFODebugControl.isPrintDebug)
			   	{
			   		log.debug("v.elementAt(POS_ASS) 值不为null,assvos为空或者长度为0");
			   		Logger.debug("v.elementAt(POS_ASS) 值不为null,assvos为空或者长度为0");
			   	}
		    }
		    else//辅助为null的情况
		    {

			    if(NCUFODebugControl.isPrintDebug)
		        {
				    log.debug("v.elementAt(POS_ASS) 值为：null");
		            Logger.debug("v.elementAt(POS_ASS) 值为：null");
			    }
		    }

		    /*************以时间代替年月*************/
		    if(FunctionType.isDatePeriodFunction(fvo.getName()))
		    {
			    // Date-based functions default the begin date to the environment date.
			    if(paras.elementAt(PrepareParameterForReport.POS_BEGINDATE)==null || paras.elementAt(PrepareParameterForReport.POS_BEGINDATE).equals("null"))
			    {
				    paras.setElementAt(envvo.getDate().toString(),PrepareParameterForReport.POS_BEGINDATE);
			    }

			    // A missing end date copies the begin date, so a one-date call covers a single
			    // day.
			    if(paras.elementAt(PrepareParameterForReport.POS_ENDDATE)==null || paras.elementAt(PrepareParameterForReport.POS_ENDDATE).equals("null"))
			    {
				    paras.setElementAt(paras.elementAt(PrepareParameterForReport.POS_BEGINDATE), PrepareParameterForReport.POS_ENDDATE);
			    }

			    // For the year-to-date closing functions the begin date moves back to the start of
			    // the accounting year that contains it, using the calendar of this organisation
			    // book.
			    if(fvo.getName().equalsIgnoreCase("RQM") || fvo.getName().equalsIgnoreCase("SRQM"))
			    {
				   try
				   {
					  AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(pk_orgbook);
					  calendar.setDate(new UFDate(paras.elementAt(PrepareParameterForReport.POS_BEGINDATE).toString()));
					  paras.setElementAt(calendar.getYearVO().getBegindate().toString(), PrepareParameterForReport.POS_BEGINDATE);
				   }
				   catch(Exception ex)
				   {
						// If the calendar lookup fails, the begin date keeps the value set above
						// and processing continues.
						log.debug(ex);
				   }
			    }
		    }
		    else//以年月代替时间
		    {
		   	    // Period-based functions take a missing year from the environment's accounting
		   	    // year.
		   	    if(paras.elementAt(PrepareParameterForReport.POS_YEAR)==null || paras.elementAt(PrepareParameterForReport.POS_YEAR).equals("null"))
		   	    {
		   		    paras.setElementAt(envvo.getAccYear(), PrepareParameterForReport.POS_YEAR);
		   	    }

		   	    if(paras.elementAt(PrepareParameterForReport.POS_MONTH)==null || paras.elementAt(PrepareParameterForReport.POS_MONTH).equals("null"))
		   	    {
                    // A missing month comes from the environment and is then left-padded in the
                    // same way as a supplied month.
                    paras.setElementAt(envvo.getAccMouth(),PrepareParameterForReport.POS_MONTH);
				    String period = (String) paras.elementAt(PrepareParameterForReport.POS_MONTH);
				    // Pads one-character months so that "5" becomes "05"; "12" is left as it is.
				    if(period.trim().length()<2) {
				    period = "0"+period;
			   		}
				    paras.setElementAt( period,PrepareParameterForReport.POS_MONTH);
			    }
		   	    else
		   	    {
			   		// A supplied month is padded the same way, so both branches yield
			   		// two-character periods for single-digit input.
			   		String period = (String)paras.elementAt(PrepareParameterForReport.POS_MONTH);
				    if(period.trim().length()<2) {
				    period = "0"+period;
			    }
			   	    paras.setElementAt(period,PrepareParameterForReport.POS_MONTH);
			   	}
		    }

		    if(NCUFODebugControl.isPrintDebug)
		    {
			    log.debug("v.elementAt(POS_YEAR / POS_BEGINDATE) 值为： " + paras.elementAt(PrepareParameterForReport.POS_YEAR));
			    log.debug("v.elementAt(POS_MONTH / POS_ENDDATE) 值为： " + paras.elementAt(PrepareParameterForReport.POS_MONTH));
			    Logger.debug("v.elementAt(POS_YEAR / POS_BEGINDATE) 值为： " + paras.elementAt(PrepareParameterForReport.POS_YEAR));
			    Logger.debug("v.elementAt(POS_MONTH / POS_ENDDATE) 值为： " + paras.elementAt(PrepareParameterForReport.POS_MONTH));
		     }
		     /*************以时间代替年月*************/

             if(paras.elementAt(PrepareParameterForReport.POS_ACCOUNT)!=null && !paras.elementAt(PrepareParameterForReport.POS_ACCOUNT).equals("null") )
		     {
                 // The subject code expands to its leaf subjects, or to the subject itself if it
                 // is a leaf, within this organisation book.
                 AccsubjVO[] vos=Accsubj.getEndSubjByCode(pk_orgbook,null,(String)paras.elementAt(PrepareParameterForReport.POS_ACCOUNT));//取该科目下（或自身）的末级科目
                 if(vos!=null && vos.length>=1)
                 {
                     String[] strSubjPks=new String[vos.length];
                     for(int i=0; i<vos.length; i++)
                    	 strSubjPks[i]=vos[i].getPk_accsubj();

                     // From here on POS_ACCOUNT holds a String[] of leaf-subject keys. getParaMap
                     // and prepareGlQueryVOForAssTable cast it that way.
                     paras.setElementAt(strSubjPks,PrepareParameterForReport.POS_ACCOUNT);
                     // The default direction comes from the first leaf only: balance orientation 1
                     // picks the localized debit string, and any other value picks "贷".
                     if(vos[0].getBalanorient().intValue()==1)
                    	 defaultOrient=NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000035");
                     else
                    	 defaultOrient="贷";
                     if(NCUFODebugControl.isPrintDebug)
                     {
                    	 log.debug("处理后v.elementAt(POS_ACCOUNT) 值为： " + paras.elementAt(PrepareParameterForReport.POS_ACCOUNT));
                    	 Logger.debug("处理后v.elementAt(POS_ACCOUNT) 值为： " + paras.elementAt(PrepareParameterForReport.POS_ACCOUNT));
                     }
                 }
                 else
                 {
                	 // An account code that matches no subject fails with NoAccsubjException.
                	 throw new NoAccsubjException(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000052")
                			 + (String)paras.elementAt(PrepareParameterForReport.POS_ACCOUNT));
                 }
             }
		     else //科目为空时报错
			 {
		   		 // With no account given, the environment subject is stored before the exception,
		   		 // but the call still fails, so an account argument is required.
		   		 paras.setElementAt(envvo.getPk_accsubj(),PrepareParameterForReport.POS_ACCOUNT);
		   		 throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000051"));
			 }

		     /*************币种*************/
		     if(paras.elementAt(PrepareParameterForReport.POS_CURRTYPE)!=null && !paras.elementAt(PrepareParameterForReport.POS_CURRTYPE).equals("null"))
		     {
					// The literal markers "本币" and "辅币" pass through unchanged. getParaMap later
					// drops them from the currency filter.
					String curr = paras.elementAt(PrepareParameterForReport.POS_CURRTYPE).toString();
					if(curr.equals("本币") || curr.equals("辅币"))
					{
						paras.setElementAt(curr,PrepareParameterForReport.POS_CURRTYPE);
					}
					else
					{
						// Any other value is treated as a currency code and replaced by its
						// pk_currtype, or the call fails.
						CurrtypeVO vo= CurrtypeDataCache.getInstance().getCurrByCode(curr);
						if(vo==null)
						{
							throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000053")
											+curr+NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000054"));
						}
						paras.setElementAt(vo.getPk_currtype(),PrepareParameterForReport.POS_CURRTYPE);
					}
			 }
			 else//取默认币
			 {
			 	// A missing currency takes the environment default set in setDefaultPara.
			 	paras.setElementAt(envvo.getPk_currtype(),PrepareParameterForReport.POS_CURRTYPE);
			 }

			 if(NCUFODebugControl.isPrintDebug)
			 {
				log.debug("处理后v.elementAt(POS_CURRTYPE) 值为： " + paras.elementAt(PrepareParameterForReport.POS_CURRTYPE));
				Logger.debug("处理后v.elementAt(POS_CURRTYPE) 值为： " + paras.elementAt(PrepareParameterForReport.POS_CURRTYPE));
			 }
		    /*************币种end*******************/

		    /*************未记账*************/
		    if(paras.elementAt(PrepareParameterForReport.POS_UNTALLIED)!=null && !paras.elementAt(PrepareParameterForReport.POS_UNTALLIED).equals("null") )
			{
				// Only Y or N in any case is accepted, and it becomes a UFBoolean. getParaMap
				// casts this slot to UFBoolean.
				String untallied = paras.elementAt(PrepareParameterForReport.POS_UNTALLIED).toString();
				//如果传值非Y或N ，那么是要报错
				if(untallied.equalsIgnoreCase("Y"))
				{
											paras.setElementAt(new UFBoolean(true),PrepareParameterForReport.POS_UNTALLIED);
				}
				else if(untallied.equalsIgnoreCase("N"))
				{
											paras.setElementAt(new UFBoolean(false),PrepareParameterForReport.POS_UNTALLIED);
				}
				else
				{
											throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000055")
															+untallied+NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000056"));
				}
			}
			else//取默认值
			{
													// The default comes from envvo, which setDefaultPara
													// sets to false, so untallied vouchers are excluded
													// unless asked for.
													paras.setElementAt(envvo.getUntallied(),PrepareParameterForReport.POS_UNTALLIED);
			}
			if(NCUFODebugControl.isPrintDebug)
			{
				log.debug("处理后v.elementAt(POS_UNTALLIED) 值为： " + paras.elementAt(PrepareParameterForReport.POS_UNTALLIED));
				Logger.debug("处理后v.elementAt(POS_UNTALLIED) 值为： " + paras.elementAt(PrepareParameterForReport.POS_UNTALLIED));
			}
		    /*************未记账 END*********/
	        /*************方向*************/
		     if(paras.elementAt(PrepareParameterForReport.POS_ORIENTATION)!=null && !paras.elementAt(PrepareParameterForReport.POS_ORIENTATION).equals("null") )
		     {
		    	 	// Only the exact literals "借", "贷" and "默认" pass; any other text, including
		    	 	// abbreviation expansions that differ from them, fails.
		    	 	String orientation = paras.elementAt(PrepareParameterForReport.POS_ORIENTATION).toString();
		    		if(orientation.equals("借")
		    				|| orientation.equals("贷")
							|| orientation.equals("默认") )
					{
						paras.setElementAt(orientation,PrepareParameterForReport.POS_ORIENTATION);
					}
		    		else
		    		{
						throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000042")
									 +orientation+NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000057"));
		    		}
		     }
		     else//取default方向
		     {
				 Logger.debug("方向");

				// Because setDefaultPara leaves the orientation null, this branch normally runs.
				if(envvo.getOrientation()==null)//用默认变量的值
				{
					// Count functions and DEFS take the subject's balance direction worked out
					// above; other functions get a fixed localized default.
					if(FunctionType.isCountFunction(fvo.getName()) || fvo.getName().toUpperCase().equals("DEFS"))
					{
												paras.setElementAt(defaultOrient,PrepareParameterForReport.POS_ORIENTATION);
					}
					else
					{
												paras.setElementAt(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000253"),PrepareParameterForReport.POS_ORIENTATION);
					}
				}
				else
				{
										// A non-null environment orientation maps true and false
										// to two localized direction strings.
										if(envvo.getOrientation().booleanValue())
										{
											paras.setElementAt(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000035"),PrepareParameterForReport.POS_ORIENTATION);
										}
										else
										{
											paras.setElementAt(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000252"),PrepareParameterForReport.POS_ORIENTATION);
										}
				}
		     }
		     if(NCUFODebugControl.isPrintDebug)
		     {
		    	 log.debug("处理后v.elementAt(POS_ORIENTATION) 值为： " + paras.elementAt(PrepareParameterForReport.POS_ORIENTATION));
		    	 Logger.debug("处理后v.elementAt(POS_ORIENTATION) 值为： " + paras.elementAt(PrepareParameterForReport.POS_ORIENTATION));
		     }
		     /*************方向 END*************/

		     //处理返回币种
			if(paras.elementAt(PrepareParameterForReport.POS_RETCURRTYPE)==null || paras.elementAt(PrepareParameterForReport.POS_RETCURRTYPE).equals("null"))
			{
				// A missing return currency takes the environment value, which matches the default
				// currency.
				paras.setElementAt(envvo.getRetCurrtype(),PrepareParameterForReport.POS_RETCURRTYPE);
			}

			if(NCUFODebugControl.isPrintDebug)
			{
				log.debug("处理后v.elementAt(POS_RETCURRTYPE) 值为： " + paras.elementAt(PrepareParameterForReport.POS_RETCURRTYPE));
				Logger.debug("处理后v.elementAt(POS_RETCURRTYPE) 值为： " + paras.elementAt(PrepareParameterForReport.POS_RETCURRTYPE));
			}

			/*************Incluede Transfer*************/
			if(!fvo.getName().equals("DEFS") && !fvo.getName().equals("GLDEFS") &&
				!fvo.getName().equals("BDEFS") && !fvo.getName().equals("GLBDEFS"))
		    {
				// Voucher-count functions (DEFS, BDEFS and their GL forms) skip both transfer and
				// error flags, so those slots stay as they were.
				if(paras.elementAt(PrepareParameterForReport.POS_INCLUDETRANSFER)!=null && !paras.elementAt(PrepareParameterForReport.POS_INCLUDETRANSFER).equals("null") )
				{
						String IncludeTransfer = paras.elementAt(PrepareParameterForReport.POS_INCLUDETRANSFER).toString().trim();
						//如果传值非Y或N ，那么是要报错
						if(IncludeTransfer.equalsIgnoreCase("Y"))
						{
													paras.setElementAt(new UFBoolean(true),PrepareParameterForReport.POS_INCLUDETRANSFER);
						}
						else if(IncludeTransfer.equalsIgnoreCase("N"))
						{
													paras.setElementAt(new UFBoolean(false),PrepareParameterForReport.POS_INCLUDETRANSFER);
						}
						else
						{
													throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702","UPP2002gl5702-000050")
																	+IncludeTransfer+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000596"));
						}
				}
				else//默认包含
				{
									// Transfer vouchers are included by default.
									paras.setElementAt(new UFBoolean(true),PrepareParameterForReport.POS_INCLUDETRANSFER);
				}

				if(NCUFODebugControl.isPrintDebug)
				{
					log.debug("处理后v.elementAt(POS_INCLUDETRANSFER) 值为： " + paras.elementAt(PrepareParameterForReport.POS_INCLUDETRANSFER));
					Logger.debug("处理后v.elementAt(POS_INCLUDETRANSFER) 值为： " + paras.elementAt(PrepareParameterForReport.POS_INCLUDETRANSFER));
				}

			/*************Incluede Transfer END*********/

				/*************IncludeError*************/

				if(paras.elementAt(PrepareParameterForReport.POS_INCLUDEERROR)!=null && !paras.elementAt(PrepareParameterForReport.POS_INCLUDEERROR).equals("null") )
				{
						// Same Y/N rule as the transfer flag; for balance functions this slot was
						// copied from the transfer slot in adjustParaINSpealFunction.
						String IncludeError = paras.elementAt(PrepareParameterForReport.POS_INCLUDEERROR).toString().trim();
						//如果传值非Y或N ，那么是要报错
						if(IncludeError.equalsIgnoreCase("Y"))
						{
													paras.setElementAt(new UFBoolean(true),PrepareParameterForReport.POS_INCLUDEERROR);
						}
						else if(IncludeError.equalsIgnoreCase("N"))
						{
													paras.setElementAt(new UFBoolean(false),PrepareParameterForReport.POS_INCLUDEERROR);
						}
						else
						{
													throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000597")
																	+IncludeError+NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000596"));

						}
				}
				else//默认不包含
				{
									// Error vouchers are excluded by default.
									paras.setElementAt(new UFBoolean(false),PrepareParameterForReport.POS_INCLUDEERROR);
				}

				if(NCUFODebugControl.isPrintDebug)
				{
					log.debug("处理后v.elementAt(POS_INCLUDEERROR) 值为： " + paras.elementAt(PrepareParameterForReport.POS_INCLUDEERROR));
					Logger.debug("处理后v.elementAt(POS_INCLUDEERROR) 值为： " + paras.elementAt(PrepareParameterForReport.POS_INCLUDEERROR));
				}
	        }
			/*************IncludeError END*********/
			return fvo;
        }
		else
	    {
								// Reached when GLOrgBookAcc returns no company for the
								// organisation book.
								throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000570")
														+pk_orgbook+NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000556"));
	    }
	}

	/* 将方向、币种、返回币种参数的简写转换为标准值 */
	private void beforePrepareParasForReport(Vector paras)
	{
		// The casts assume String values; the current slot contents are passed through unchanged
		// unless they match an abbreviation.
		Object value = paras.elementAt(PrepareParameterForReport.POS_ORIENTATION);
		if (value != null)
		{
			String dir = (String) value;

			// Direction abbreviations match case-insensitively: "j" or "dr" becomes one localized
			// string, "d" or "cr" another.
			if (dir.equalsIgnoreCase("j")
					|| dir.equalsIgnoreCase("dr"))
			{
				dir = NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000038");
			}
			else
			{
				if (dir.equalsIgnoreCase("d")
						|| dir.equalsIgnoreCase("cr"))
					dir = NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000039");
			}
			paras.setElementAt(dir,PrepareParameterForReport.POS_ORIENTATION);
		}
		value = paras.elementAt(PrepareParameterForReport.POS_CURRTYPE);
		if (value != null)
		{
			String curr = (String) value;

			// Currency abbreviations "bb" and "fb" are expanded to localized strings; anything
			// else, such as a currency code, is kept for the lookup later.
			if (curr.equalsIgnoreCase("bb"))
			{
				curr = NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000035");
			}
			else
			if (curr.equalsIgnoreCase("fb"))
			{
				curr = NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000036");
			}
			paras.setElementAt(curr,PrepareParameterForReport.POS_CURRTYPE);
		}

		value = paras.elementAt(PrepareParameterForReport.POS_RETCURRTYPE);
		if (value != null)
		{
			String curr = (String) value;

			// The return currency also accepts "yb", which the currency argument does not.
			if (curr.equalsIgnoreCase("bb"))
			{
				curr = NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000035");
			}
			else
			if (curr.equalsIgnoreCase("fb"))
			{
				curr = NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000036");
			}

			else
			if (curr.equalsIgnoreCase("yb"))
			{
				curr = NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000050");
			}
			paras.setElementAt(curr,PrepareParameterForReport.POS_RETCURRTYPE);
		}
	}

	private void adjustParaINSpealFunction(FunctionVO fvo)
	{
		// A null function is ignored; otherwise the argument vector is padded to 14 slots so the
		// shift below has room.
		if(fvo ==null)
			return;

		Vector paras=fvo.getPara();
		paras.setSize(14);

		if(FunctionType.isNeedAdjustFunction(fvo.getName()))
		{
			// For functions that need it, slots from POS_ENDDATE-1 to 12 move one place right into
			// POS_ENDDATE to 13. The slot before POS_ENDDATE keeps its value, so that value now
			// appears in both positions.
			for(int j=13;j>=PrepareParameterForReport.POS_ENDDATE;j--)
			{
				paras.setElementAt(paras.elementAt(j-1),j);
			}
		}

		// Balance functions carry one flag in the transfer position, and it is copied into the
		// error position so both flags read the same value.
		if(FunctionType.isBalanceFunction(fvo.getName()))
		    paras.setElementAt(paras.elementAt(PrepareParameterForReport.POS_INCLUDETRANSFER),PrepareParameterForReport.POS_INCLUDEERROR);
	}

	//为参数前后添加单引号
	private String addInvertedComma(String strPara)
	{
		// Null and empty strings come back unchanged; any other value is wrapped, so "a" becomes
		// "'a'".
		if((strPara == null) || (strPara.length() == 0))
		{
			return strPara;
		}
		return ("'" + strPara + "'");
	}


	//传入函数名称，判断函数的类型
	private int getLinkType(String strFuncName)
	{
		// Names must already be uppercased and keep their GL prefix; getTraceValue calls this
		// before stripping "GL".
		if((strFuncName.equals("GLQC")) ||
				(strFuncName.equals("GLQM"))  ||
				(strFuncName.equals("GLFS")) ||
				(strFuncName.equals("GLJFS")) ||
				(strFuncName.equals("GLLFS")) ||

				(strFuncName.equals("GLSQC")) ||
				(strFuncName.equals("GLSQM")) ||
				(strFuncName.equals("GLSFS")) ||
				(strFuncName.equals("GLSJFS")) ||
				(strFuncName.equals("GLSLFS")))
		{
			return NCGLForIUFO.K_BalanceBook; //餘額表
		}
		else if((strFuncName.equals("GLRFS")) ||
				(strFuncName.equals("GLRJFS")) ||
				(strFuncName.equals("GLSRFS")) ||
				(strFuncName.equals("GLSRJFS")) ||
				(strFuncName.equals("GLRQM")) ||
				(strFuncName.equals("GLSRQM")))
		{
			return NCGLForIUFO.K_DetailBook;	//明細帳
		}
		else if(strFuncName.equals("GLDEFS"))
		{
			return NCGLForIUFO.K_Voucher;	//憑證
		}
		else if(strFuncName.equals("CFQC"))
		{
			return NCGLForIUFO.K_Cashflow; //现金流量
		}
		else
		{
			return -1;
		}
	}

	/* 根据已预处理的函数参数构造传给IUFO的联查参数Map */
	private HashMap getParaMap(FunctionVO funcvo, int linkType)
	{
		// Each value is a one-element list; the receiver reads the keys "pk_glorgbook",
		// "year"/"period" or "begindate"/"enddate", "pk_accsubj", and optionally "assid",
		// "pk_currtype" and "pk_manager".
		HashMap paraMap = new HashMap();

		// Balance links filter by accounting year and period; detail and voucher links filter by
		// date range instead.
		if(linkType == NCGLForIUFO.K_BalanceBook)
		{
			String pk_org = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ORG);
			String pk_book = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_BOOK);
			// pk_orgbook is looked up again from the normalised org and book keys;
			// prepareParasForReport has already checked that this pair exists.
			String pk_orgbook = (String) BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_org, pk_book).getPrimaryKey();
			ArrayList glorgbookList = new ArrayList();
			glorgbookList.add(pk_orgbook);
			paraMap.put("pk_glorgbook", glorgbookList);

			//存放year
			String strYear = (String)funcvo.getPara().elementAt(PrepareParameterForReport.POS_YEAR);
			ArrayList yearList = new ArrayList();
			yearList.add(strYear);
			paraMap.put("year", yearList);

			//存放period
			String strPeriod = (String)funcvo.getPara().elementAt(PrepareParameterForReport.POS_MONTH);
			ArrayList periodList = new ArrayList();
			periodList.add(strPeriod);
			paraMap.put("period", periodList);

			//存放科目主键数组
			ArrayList subjList = new ArrayList();
			// The cast works because prepareParasForReport replaced the account code with an array
			// of leaf-subject keys.
			String[] pk_accsubj = (String[])funcvo.getPara().elementAt(PrepareParameterForReport.POS_ACCOUNT);

			subjList.add(getInCondition(pk_accsubj));
			paraMap.put("pk_accsubj", subjList);

			//存放辅助数组,为数组的情况
			ArrayList assList = new ArrayList();
			// assid is added only when assist values were parsed, so a call without assist values
			// links without an assist filter.
			String[] assid = (String[])funcvo.getAssid();
			if (assid!=null && assid.length>0)
			{
			   assList.add(getInCondition(assid));
			   paraMap.put("assid", assList);
			}

			//存放币种
			Object obj =funcvo.getPara().elementAt(PrepareParameterForReport.POS_CURRTYPE);
			String pk_curr = (String)obj;
			// Aggregate currency markers add no "pk_currtype" key, so the link covers every
			// currency; a concrete key filters to that one currency.
			if(!pk_curr.equals(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024"))
				&& !pk_curr.equals("辅币")
				&& !pk_curr.equals("所有币种"))
			{
				ArrayList currtypeList = new ArrayList();
				currtypeList.add(pk_curr);
				paraMap.put("pk_currtype", currtypeList);
			}

			//处理未记账凭证
			if(funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED)!=null)
			{
				 // When untallied vouchers are excluded, "pk_manager" is set to "N/A" as the
				 // filter value.
				 boolean blnIncludeUntallied = ((UFBoolean)funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED)).booleanValue();
				 if(!blnIncludeUntallied)
				 {//不包括未记账凭证，那么为N/A。
					 ArrayList pkManagerList = new ArrayList();
					 pkManagerList.add("N/A");
					 paraMap.put("pk_manager", pkManagerList);
				 }
			}
		}
		else if(linkType == NCGLForIUFO.K_DetailBook)
		{
			// Detail links use the date pair set or defaulted in prepareParasForReport.
			String pk_org = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ORG);
			String pk_book = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_BOOK);
			String pk_orgbook = (String) BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_org, pk_book).getPrimaryKey();
			ArrayList glorgbookList = new ArrayList();
			glorgbookList.add(pk_orgbook);
			paraMap.put("pk_glorgbook", glorgbookList);

			//存放beginDate
			String strBeginDate = (String)funcvo.getPara().elementAt(PrepareParameterForReport.POS_BEGINDATE);
			ArrayList beginDateList = new ArrayList();
			beginDateList.add(strBeginDate);
			paraMap.put("begindate", beginDateList);

			//存放endDate
			String strEndDate = (String)funcvo.getPara().elementAt(PrepareParameterForReport.POS_ENDDATE);
			ArrayList endDateList = new ArrayList();
			endDateList.add(strEndDate);
			paraMap.put("enddate", endDateList);

			//存放科目主键数组
			ArrayList subjList = new ArrayList();
			String[] pk_accsubj = (String[])funcvo.getPara().elementAt(PrepareParameterForReport.POS_ACCOUNT);

			subjList.add(getInCondition(pk_accsubj));
			paraMap.put("pk_accsubj", subjList);

			//存放辅助数组,为数组的情况
			ArrayList assList = new ArrayList();
			String[] assid = (String[])funcvo.getAssid();
			if (assid!=null && assid.length>0)
			{
			   assList.add(getInCondition(assid));
			   paraMap.put("assid", assList);
			}

			//存放币种
			Object obj =funcvo.getPara().elementAt(PrepareParameterForReport.POS_CURRTYPE);
			String pk_curr = (String)obj;

			if(!pk_curr.equals("本币")
				&& !pk_curr.equals("辅币")
				&& !pk_curr.equals("所有币种"))
			{
				ArrayList currtypeList = new ArrayList();
				currtypeList.add(pk_curr);
				paraMap.put("pk_currtype", currtypeList);
			}

			//处理未记账凭证
			if(funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED)!=null)
			{
				 boolean blnIncludeUntallied = ((UFBoolean)funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED)).booleanValue();
				 if(!blnIncludeUntallied)
				 {//不包括未记账凭证，那么为N/A。
					 ArrayList pkManagerList = new ArrayList();
					 pkManagerList.add("N/A");
					 paraMap.put("pk_manager", pkManagerList);
				 }
			}
		}
		else if(linkType == NCGLForIUFO.K_Voucher)
		{
			//存放主体账簿主键
			String pk_org = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ORG);
			// The voucher branch builds the same keys as the detail branch.
			String pk_book = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_BOOK);
			String pk_orgbook = (String) BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_org, pk_book).getPrimaryKey();
			ArrayList glorgbookList = new ArrayList();
			glorgbookList.add(pk_orgbook);
			paraMap.put("pk_glorgbook", glorgbookList);

			//存放beginDate
			String strBeginDate = (String)funcvo.getPara().elementAt(PrepareParameterForReport.POS_BEGINDATE);
			ArrayList beginDateList = new ArrayList();
			beginDateList.add(strBeginDate);
			paraMap.put("begindate", beginDateList);

			//存放endDate
			String strEndDate = (String)funcvo.getPara().elementAt(PrepareParameterForReport.POS_ENDDATE);
			ArrayList endDateList = new ArrayList();
			endDateList.add(strEndDate);
			paraMap.put("enddate", endDateList);

			//存放科目主键数组
			ArrayList subjList = new ArrayList();
			String[] pk_accsubj = (String[])funcvo.getPara().elementAt(PrepareParameterForReport.POS_ACCOUNT);

			subjList.add(getInCondition(pk_accsubj));
			paraMap.put("pk_accsubj", subjList);

			//存放辅助数组,为数组的情况
			ArrayList assList = new ArrayList();
			String[] assid = (String[])funcvo.getAssid();
			if (assid!=null && assid.length>0)
			{
			   assList.add(getInCondition(assid));
			   paraMap.put("assid", assList);
			}

			//存放币种
			Object obj =funcvo.getPara().elementAt(PrepareParameterForReport.POS_CURRTYPE);
			String pk_curr = (String)obj;

			if(!pk_curr.equals("本币")
				&& !pk_curr.equals("辅币")
				&& !pk_curr.equals("所有币种"))
			{
				ArrayList currtypeList = new ArrayList();
				currtypeList.add(pk_curr);
				paraMap.put("pk_currtype", currtypeList);
			}

			//处理未记账凭证
			if(funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED)!=null)
			{
				 boolean blnIncludeUntallied = ((UFBoolean)funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED)).booleanValue();
				 if(!blnIncludeUntallied)
				 {//不包括未记账凭证，那么为N/A。
					 ArrayList pkManagerList = new ArrayList();
					 pkManagerList.add("N/A");
					 paraMap.put("pk_manager", pkManagerList);
				 }
			}
		}
		else
			paraMap = null;

		// Cash-flow link types reach the else above only if called directly, since getTraceValue
		// sends CFQC elsewhere.
		printMapInfo(paraMap);
		return paraMap;
	}

	/* 读取 NC_HOME/resources/glreport/report.xml，取出函数名与报表编码的对应关系 */
	private HashMap getPropertyXMLHashMap(){
		// Function names and report codes are collected in two separate lists and then paired by
		// position.
		Vector v_funname = new Vector();
		Vector v_reportcode = new Vector();

		String separator = System.getProperty("file.separator");
		// The path is NC_HOME/resources/glreport/report.xml, built with the platform file
		// separator.
		String filepath = RuntimeEnv.getInstance().getNCHome();
		String filename = "report.xml";
		filepath = filepath + separator;
		filepath = filepath + "resources" + separator;
		filepath = filepath + "glreport" + separator;
		
		Document document = XML_VoucherTranslator.getDocument(filepath + filename);
		HashMap funcReportMap = new HashMap();
		// A missing or unreadable file gives an empty map, so getReportID returns null.
		if (document==null)
		{
			return funcReportMap;
		}

		// Only the first child text node of each funname element is taken; elements without text
		// are skipped.
		NodeList nl1 = document.getElementsByTagName("funname");
		if (nl1 != null && nl1.getLength() > 0)
		{
			for (int i = 0; i < nl1.getLength(); i++) {
				Node node1 = nl1.item(i);
				// getElementsByTagName only returns elements, so the text-node test here never
				// skips anything; the real filtering is the first-child check below.
				if (node1 == null || (node1.getNodeType() == Node.TEXT_NODE && (node1.getNodeValue() == null || node1.getNodeValue().trim().length() == 0)))
					continue;
				Node firstnode = node1.getFirstChild();
				if (firstnode != null && firstnode.getNodeType() == Node.TEXT_NODE && firstnode.getNodeValue() != null) {
					v_funname.addElement(firstnode.getNodeValue());
				}
			}
		}
		// Report codes are read the same way and in document order.
		NodeList nl2 = document.getElementsByTagName("reportcode");
		if (nl2 != null && nl2.getLength() > 0) {
			for (int i = 0; i < nl2.getLength(); i++) {
				Node node1 = nl2.item(i);
				if (node1 == null || (node1.getNodeType() == Node.TEXT_NODE && (node1.getNodeValue() == null || node1.getNodeValue().trim().length() == 0)))
					continue;
				Node firstnode = node1.getFirstChild();
				if (firstnode != null && firstnode.getNodeType() == Node.TEXT_NODE && firstnode.getNodeValue() != null) {
					v_reportcode.addElement(firstnode.getNodeValue());
				}
			}
		}
		// The i-th funname pairs with the i-th reportcode, so the file must list them in matching
		// order with none missing.
		if (v_funname.size() > 0) {
			for (int i = 0; i < v_funname.size(); i++) {
				funcReportMap.put(v_funname.elementAt(i).toString(), v_reportcode.elementAt(i).toString());
			}
		}
		return funcReportMap;
	}


	/**
	 * Arguments are positional: 1 organisation code, 2 begin date, 3 end date, 4 cash-flow item
	 * code, 5 untallied flag, 6 currency, 7 return currency, 8 book code. Values are not trimmed,
	 * so spaces around commas stay in each value.
	 */
	public Map<String, List<String>> getTraceValueOfCashflow(String strFuncName, String strParam)
	{
		log.debug("************  iufo联查现金流量: 进入类NCGLForIUFO的getTraceValueOfCashflow方法处理");
		Logger.debug("************  iufo联查现金流量: 进入类NCGLForIUFO的getTraceValueOfCashflow方法处理");
		//参数NC化map
		HashMap paraMap = new HashMap();

		String m_pk_corp = null;
		String pk_glorgbook = null;
		String date1 = null;
		String date2 = null;
		String pk_cashflow = null;
		boolean flag = false;
		String pk_currtype = null;
		String rtnCurrtype = null;
		int paramCount = 0;

		//如果参数以逗号结尾,去掉结尾的逗号
		strParam = StringUtil.replaceAllString(strParam, "\r\n",",");
		// Trailing commas are removed first so they do not inflate the argument count; "a,b,c,,"
		// becomes "a,b,c".
		while(strParam.endsWith(","))
			strParam = strParam.substring(0, strParam.length()-1);

		// The count is commas plus one, so "a,b,c" gives 3. A comma inside a value would also be
		// counted.
		paramCount = getCommaCount(strParam) + 1 ; //参数个数

		if(NCUFODebugControl.isPrintDebug)
		{
			log.debug("参数个数为:" + paramCount);
			log.debug("参数为:" + strParam);
			Logger.debug("参数个数为:" + paramCount);
			Logger.debug("参数为:" + strParam);
		}

		try
		{
			//get pk_currtype, rtnCurrtype
			if(paramCount == 5)
			{
				// With exactly five arguments, both currencies default to the literal "本币".
				pk_currtype = "本币";
				rtnCurrtype = "本币";
			}
			// With six to eight arguments, argument 6 is the currency and argument 7 the return
			// currency.
			if(paramCount >= 6 && paramCount <= 8)
			{
				// With 6 to 8 arguments the currency comes from argument 6 and the return currency
				// from argument 7. With 5 arguments both are "本币".
				String str = getString(strParam, 6, paramCount);
				if(str.equals("本币") ||
						str.equals("辅币"))
					pk_currtype = str;
				else
				{
					CurrtypeVO condCurrtypeVO = new CurrtypeVO();
					condCurrtypeVO.setCurrtypecode(str);
					// The currency code is looked up by example VO, and the first match supplies
					// pk_currtype.
					CurrtypeVO[] vos = (CurrtypeVO[])Currency.queryCurrencyByVO(condCurrtypeVO, new Boolean(true));
					if(vos != null && vos.length != 0)
						pk_currtype = vos[0].getPk_currtype();
					else
					{
						// An unknown code is only logged; pk_currtype stays null, so no currency
						// filter is added later.
						Logger.debug("币种参数错误！");
					}
				}
				// rtnCurrtype is computed here and adjusted below but is not put into the map.
				rtnCurrtype = getString(strParam, 7, paramCount);
			}

			// When the currency equals the localized resource marker, or "辅币" below, the return
			// currency is forced to the same marker.
			if(pk_currtype != null && pk_currtype.equals(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024")))
				rtnCurrtype = NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024");
			if("辅币".equals(pk_currtype))
				rtnCurrtype = "辅币";

			if(NCUFODebugControl.isPrintDebug)
			{
				log.debug("pk_currtype:" + pk_currtype);
				log.debug("rtnCurrtype:" + rtnCurrtype);
				Logger.debug("pk_currtype:" + pk_currtype);
				Logger.debug("rtnCurrtype:" + rtnCurrtype);
			}

			//获得主体编码
			String strOrgCode = getString(strParam, 1, paramCount);
			//根据主体编码获得主体主键
			String strPKOrg = CFPubProxy.getRemoteCashFlowCaseIO().getPKGLOrg(strOrgCode);

			if(NCUFODebugControl.isPrintDebug)
			{
				log.debug("主体编码:" + strOrgCode);
				log.debug("主体主键:" + strPKOrg);
				Logger.debug("主体编码:" + strOrgCode);
				Logger.debug("主体主键:" + strPKOrg);
			}

			//获得账簿编码
			String strBookCode = "0001";
			// The book code comes from argument 8 only when all eight are given; otherwise the
			// literal "0001" is used. The organisation pk comes from argument 1 through the same
			// remote service.
			if(paramCount == 8)
				strBookCode = getString(strParam, 8, paramCount);
			String strPKBook = CFPubProxy.getRemoteCashFlowCaseIO().getPKGLBook(strBookCode);

			if(NCUFODebugControl.isPrintDebug)
			{
				log.debug("账簿编码:" + strBookCode);
				log.debug("账簿主键:" + strPKBook);
				Logger.debug("账簿编码:" + strBookCode);
				Logger.debug("账簿主键:" + strPKBook);
			}

			//获得主体账簿主键
			pk_glorgbook =	GLPubProxy.getIGLOrgBookAcc().getGlOrgBookVOByPk_GlorgAndPk_Glbook(strPKOrg, strPKBook).getPrimaryKey();
			if(NCUFODebugControl.isPrintDebug)
			{
				log.debug("主体账簿主键:" + pk_glorgbook);
				Logger.debug("主体账簿主键:" + pk_glorgbook);
			}

			//根据主体主键获得公司主键
			m_pk_corp =	GLPubProxy.getIGLOrgBookAcc().getPk_corpByPk_GlOrg(strPKOrg);
			if(NCUFODebugControl.isPrintDebug)
			{
				log.debug("公司主键:" + m_pk_corp);
				Logger.debug("公司主键:" + m_pk_corp);
			}

			//起止期间
			date1 = getString(strParam, 2, paramCount);
			// The dates are passed on as given, without being parsed or checked.
			date2 = getString(strParam, 3, paramCount);

			if(NCUFODebugControl.isPrintDebug)
			{
				log.debug("起始期间:" + date1);
				log.debug("结束期间:" + date2);
				Logger.debug("起始期间:" + date1);
				Logger.debug("结束期间:" + date2);
			}

			// Argument 5 means "include untallied vouchers" only when it is exactly "1" or "01";
			// any other text excludes them.
			String s = getString(strParam, 5, paramCount);

			if(s.equals("1") || s.equals("01"))
				flag = new Boolean("true");
		    else
		    	flag = new Boolean("false");

			if(NCUFODebugControl.isPrintDebug)
			{
				if(flag)
				{
					log.debug("包含未记账凭证");
					Logger.debug("包含未记账凭证");
				}
				else
				{
					log.debug("不包含未记账凭证");
					Logger.debug("不包含未记账凭证");
				}
			}

			//现金流量表项
			pk_cashflow = getString(strParam, 4, paramCount);
			if(NCUFODebugControl.isPrintDebug)
			{
				log.debug("现金流量表项编码:" + pk_cashflow);
				Logger.debug("现金流量表项编码:" + pk_cashflow);
			}

			// A null company is only logged; the cash-flow item query below then runs without a
			// company filter value.
			if( m_pk_corp == null )
			{
				log.debug("公司主键m_pk_corp为null");
				Logger.debug("公司主键m_pk_corp为null");
			}

			//根据表项编码查出表项主键
			CashflowVO vo = new CashflowVO();
			// The item code is looked up within the company; the first match replaces it with
			// pk_cashflow.
			vo.setPk_corp(m_pk_corp);
			vo.setCfitemcode(pk_cashflow);
			CashflowVO[] temp = (CashflowVO[])
			CFPubProxy.getRemoteCashFlowCase().queryCashflow(vo,Boolean.TRUE);
			// If no item matches, the raw code stays in pk_cashflow and is sent as it is.
			if(temp != null && temp.length>0)
			{
				pk_cashflow = temp[0].getPk_cashflow();
			}

			if(NCUFODebugControl.isPrintDebug)
			{
				log.debug("现金流量表项主键:" + pk_cashflow);
				Logger.debug("现金流量表项主键:" + pk_cashflow);
			}

			//存放账簿主键数组
			ArrayList glorgbookList = new ArrayList();
			// All map entries are added after the lookups, so any failing lookup leaves the map
			// empty.
			glorgbookList.add(pk_glorgbook);
			paraMap.put("pk_glorgbook", glorgbookList);

			//存放beginDate
			ArrayList beginDateList = new ArrayList();
			beginDateList.add(date1);
			paraMap.put("begindate", beginDateList);

			//存放endDate
			ArrayList endDateList = new ArrayList();
			endDateList.add(date2);
			paraMap.put("enddate", endDateList);

			//存放现金流量表项主键数组
			ArrayList cashflowList = new ArrayList();
			cashflowList.add(pk_cashflow);
			paraMap.put("pk_cashflow", cashflowList);

			//存放币种
			if(pk_currtype != null && !pk_currtype.equals(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024"))
					&& !pk_currtype.equals("辅币")
					&& !pk_currtype.equals("所有币种") )
			{
					// Concrete currency keys become a filter, while the markers and a null
					// currency add no key.
					ArrayList currtypeList = new ArrayList();
					currtypeList.add(pk_currtype);
					paraMap.put("pk_currtype", currtypeList);
			}

			//处理未记账凭证
			if(!flag)
			{//不包括未记账凭证，那么为N/A。
					 // Same "N/A" pk_manager rule as getParaMap when untallied vouchers are
					 // excluded.
					 ArrayList pkManagerList = new ArrayList();
					 pkManagerList.add("N/A");
					 paraMap.put("pk_manager", pkManagerList);
			}
		}
		catch(Exception e)
		{
        	// Exceptions are printed and an empty map is returned instead of an error.
        	e.printStackTrace();
        }

        //打印paraMap
        printMapInfo(paraMap);

		return paraMap;
	}

	/**
	 * Counts every comma in the string; for example "a,b,c" gives 2.
	 */
	private int getCommaCount(String strParameter) {
		int count = 0;
		char[] chars = strParameter.toCharArray();

		for(int i = 0 ; i < chars.length ; i ++)	{
			if(String.valueOf(chars[i]).equals(",")){
				count ++ ;
			}
		}

		return count;
	}

	 //取逗号分隔的第index个参数，出错时返回null
	 private String getString(String str, int index, int paramCount)
	  {
	    // Walks the comma positions up to the requested one. Start ends at the comma before the
	    // field and pos at the comma after it; any exception returns null.
	    String result = "";
	    try
	    {
	      String separator=",";
	      int total = paramCount;
	      int Start = 0, pos = 0;
	      // The last field has no following comma, so it is taken from just past the previous
	      // comma to the end. For "A,B,C" with index 3, Start becomes 3 and the result is "C".
	      if (index == total) {
	        for (int i = 1; i <= index; i++)
	        {
	          if (i == 1)
	            pos = str.indexOf(separator, Start); else {
	            // Searching from Start+1 skips the comma already found at Start. For "A,B,C" with
	            // index 2, Start is 1 and pos is 3, giving "B".
	            pos = str.indexOf(separator, Start + 1);
	          }
	          if (i != index)
	            Start = pos;
	        }
	        result = str.substring(Start + 1);
	      }
	      else
	      {
	        for (int i = 1; i <= index; i++)
	        {
	          if (i == 1)
	            pos = str.indexOf(separator, Start); else {
	            pos = str.indexOf(separator, Start + 1);
	          }
	          if (i != index)
	            Start = pos;
	        }
	        // The first field starts at offset 0, not after a comma. For "A,B,C" with index 1 this
	        // gives substring(0,1), which is "A".
	        if (index == 1)
	          result = str.substring(Start, pos);
	        else {
	          result = str.substring(Start + 1, pos);
	        }
	      }

	      return result;
	    }
	    catch (Exception e)
	    {
	    }
	    // Only reached when the try block throws, for example when a substring bound is out of
	    // range.
	    return null;
	  }


	//将主键数组转换为in格式的字符串，每项前后加单引号
	private String getInCondition(String[] strParams)
	{
		// Null or empty input gives null, not "()".
		if(strParams == null || strParams.length == 0)
			return null;
		StringBuffer strRtnInCondition = new StringBuffer();
		strRtnInCondition.append("(");
		for(int i = 0; i < strParams.length; i++)
		{
			strRtnInCondition.append(addInvertedComma(strParams[i]));
			strRtnInCondition.append(",");
		}
		// Drops the trailing comma, so ["a","b"] becomes "('a','b')". A null element appends as
		// null without quotes.
		strRtnInCondition = new StringBuffer(strRtnInCondition.substring(0, strRtnInCondition.length() - 1));
		strRtnInCondition.append(")");
		return strRtnInCondition.toString();
	}

	//打印出paramMap的值
	private void printMapInfo(HashMap paramMap)
	{
		// Prints each key and its values to both loggers; a null map is logged and then
		// dereferenced by size().
		log.debug("*****   输出总账传递给iufo的参数信息:   *****");
		if(paramMap == null || paramMap.size() == 0)
			log.debug("paramMap is null or length is 0");

		int i = 0;
		int j = paramMap.size();
		String key = null;
		List list = null;
		Set keySet = paramMap.keySet();
		Iterator keySetIterator = keySet.iterator();
		while(keySetIterator.hasNext())
		{
			key=((String)keySetIterator.next()).toString();
			list=(List)paramMap.get(key);
			log.debug("参数" + key + ":");
			Logger.debug("参数" + key + ":");
			if(list != null && list.size() > 0)
			{
			for (int m = 0; m < list.size(); m++)
			{
				log.debug(list.get(m).toString());
				log.debug("@");
				Logger.debug(list.get(m).toString());
				Logger.debug("@");
			}
			}
			else
				log.debug("list is null or length is 0");

			i++;
		}
	}

	/*
	*	判断辅助参数是否只给出了辅助类别：不含"="（未指定具体辅助项目）时返回true。
	*/
	private boolean isOnlyAssType(String strAssParam)
	{
		// Null input counts as type only. Text with "=" after its first character counts as naming
		// specific values; for example "type=value" gives false.
		boolean blnOnlyAssType=true;

		 if(strAssParam==null)
			return blnOnlyAssType;

		 // An "=" at index 0 is not counted, so such text is still treated as type only.
		 int index=strAssParam.indexOf("=");
		 if(index > 0)
			 blnOnlyAssType=false;

		 return blnOnlyAssType;
	}

	/* 创建临时表 */
	private void createPhysicalTable()
	{
		// Skips the create once this instance has already made the table.
		if(m_blnAssTableExist)
		{
			log.debug("qiue_assconcat_1018表已经存在");
			return;
		}

		try
		{
			IufoAssTableDMO dmo = new IufoAssTableDMO();
			dmo.createPhysicalTable();
			// The flag is set only after the create returns without throwing.
			m_blnAssTableExist = true;
			log.debug("新建表qiue_assconcat_1018成功");
		}
		catch(Exception e)
		{
			log.debug(e);
			// Failure is only logged; the flag stays false, so the next traceable call tries the
			// create again.
			m_blnAssTableExist = false;
			log.debug("新建表qiue_assconcat_1018失败");
		}
	}

	/* 准备写入qiue_assconcat_1018临时表所用的查询参数对象 */
	private GlQueryVO prepareGlQueryVOForAssTable(FunctionVO funcvo, int linkType)
	{
		// Mirrors getParaMap's filters as query fields for
		// IufoAssTableDMO.insertFreevalueByGlQueryVO; cash-flow types get null.
		GlQueryVO rtnQryVO = new GlQueryVO();

		// Balance links query by year and period and set queryByPeriod to true.
		if(linkType == NCGLForIUFO.K_BalanceBook) //余额表
		{
			String pk_org = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ORG);
			String pk_book = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_BOOK);
			String pk_orgbook = (String) BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_org, pk_book).getPrimaryKey();
			// The organisation book is wrapped in a one-element array because the query field
			// takes several books.
			rtnQryVO.setPk_glorgbook(new String[]{pk_orgbook});

			//存放year
			String strYear = (String)funcvo.getPara().elementAt(PrepareParameterForReport.POS_YEAR);
			rtnQryVO.setYear(strYear);

			//存放period
			String strPeriod = (String)funcvo.getPara().elementAt(PrepareParameterForReport.POS_MONTH);
			rtnQryVO.setPeriod(strPeriod);

			//存放科目主键数组
			String[] pk_accsubj = (String[])funcvo.getPara().elementAt(PrepareParameterForReport.POS_ACCOUNT);
			rtnQryVO.setPk_accsubj(pk_accsubj);

			//存放辅助数组,为数组的情况
			String[] assid = (String[])funcvo.getAssid();
			if (assid!=null && assid.length>0)
			{
				rtnQryVO.setAssIDs(assid);
			}
			else
			{
				rtnQryVO.setAssIDs(null);
			}

			//存放币种
			Object obj =funcvo.getPara().elementAt(PrepareParameterForReport.POS_CURRTYPE);
			String pk_curr = (String)obj;
			// Aggregate currency markers become a null currency, meaning no currency restriction,
			// matching the absent "pk_currtype" key in the map.
			if(!pk_curr.equals(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024"))
				&& !pk_curr.equals("辅币")
				&& !pk_curr.equals("所有币种") )
			{
	            rtnQryVO.setPk_currtype(pk_curr);
			}
			else
			{
				rtnQryVO.setPk_currtype(null);
			}

			//处理未记账凭证
			if(funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED)!=null)
			{
				boolean blnIncludeUntallied = ((UFBoolean)funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED)).booleanValue();
				rtnQryVO.setIncludeUnTallyed(blnIncludeUntallied);
			}

			//按期间查询
			rtnQryVO.setQueryByPeriod(true);
		}
		else if(linkType == NCGLForIUFO.K_DetailBook || linkType == NCGLForIUFO.K_Voucher)
		{
			// Detail and voucher links share this branch and query by date range, with
			// queryByPeriod false.
			String pk_org = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_ORG);
			String pk_book = (String) funcvo.getPara().elementAt(PrepareParameterForReport.POS_BOOK);
			String pk_orgbook = (String) BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_org, pk_book).getPrimaryKey();
			rtnQryVO.setPk_glorgbook(new String[]{pk_orgbook});

			//存放beginDate
			String strBeginDate = (String)funcvo.getPara().elementAt(PrepareParameterForReport.POS_BEGINDATE);
			// The prepared dates are strings, so they are wrapped in UFDate here; an unparsable
			// date would throw and getTraceValue would return an empty map.
			rtnQryVO.setDate(new UFDate(strBeginDate));

			//存放endDate
			String strEndDate = (String)funcvo.getPara().elementAt(PrepareParameterForReport.POS_ENDDATE);
			rtnQryVO.setEndDate(new UFDate(strEndDate));

			//存放科目主键数组
			String[] pk_accsubj = (String[])funcvo.getPara().elementAt(PrepareParameterForReport.POS_ACCOUNT);
			rtnQryVO.setPk_accsubj(pk_accsubj);

			//存放辅助数组,为数组的情况
			String[] assid = (String[])funcvo.getAssid();
			if (assid!=null && assid.length>0)
			{
				rtnQryVO.setAssIDs(assid);
			}
	        else
			{
	        	rtnQryVO.setAssIDs(null);
			}

			//存放币种
			Object obj =funcvo.getPara().elementAt(PrepareParameterForReport.POS_CURRTYPE);
			String pk_curr = (String)obj;

			if(!pk_curr.equals(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024"))
				&& !pk_curr.equals("辅币")
				&& !pk_curr.equals("所有币种"))
			{
				rtnQryVO.setPk_currtype(pk_curr);
			}
			else
			{
				rtnQryVO.setPk_currtype(null);
			}

			//处理未记账凭证
			if(funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED)!=null)
			{
				 boolean blnIncludeUntallied = ((UFBoolean)funcvo.getPara().elementAt(PrepareParameterForReport.POS_UNTALLIED)).booleanValue();
				 rtnQryVO.setIncludeUnTallyed(blnIncludeUntallied);
			}

			//按日期查询
			rtnQryVO.setQueryByPeriod(false);
		}
		else
		{
			// Any other link type has no table filter; the caller would pass null to the insert.
			rtnQryVO = null;
		}

		return rtnQryVO;
	}


}
