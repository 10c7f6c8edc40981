/*
 * Evaluates the cash-flow report functions CFQC, CFFS and CFLFS for the IUFO formula engine.
 * callFunc splits a comma-separated parameter string by position and resolves currencies,
 * companies, account books, subject, assistant items and a date or period range into a
 * CashFlowForIUFOCondVO. It then adds up the amounts the remote cash-flow service returns for each
 * matching cash-flow item. checkFunc validates the same positional parameters, and
 * toSaveString/toDisplayString rewrite the two CFQC currency parameters through ParamTranslator.
 * The catalogue methods read the row-aligned tables in CFFunctionDesc, and each callFunc
 * overwrites per-call values such as the currency, company and paramCount held in instance fields.
 */
package nc.bs.gl.cashflowcaseio;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

import nc.bs.dao.BaseDAO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.fi.pub.Currency;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.fi.uforeport.IFuncNCBatch;
import nc.vo.fi.uforeport.IUFOInvokeContext;
import nc.vo.fi.uforeport.ResultVO;
import nc.vo.fi.uforeport.UfoParseException;
import nc.vo.fi.uforeport.UfoSimpleObject;
import nc.vo.gl.cashflowcase.CFFunctionDesc;
import nc.vo.gl.cashflowcase.CFPubProxy;
import nc.vo.gl.cashflowcase.CashFlowForIUFOCondVO;
import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.ParamTranslator;
import nc.vo.gl.glreport.publictool.PrepareAssParse;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.jcom.lang.StringUtil;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Implements the engine's batch function interface. One instance keeps the parse results of its
 * latest call in its fields, so successive calls on the same instance replace each other's values.
 */
public class SrvCallNCCF implements IFuncNCBatch, Serializable {
	private static final long serialVersionUID = 22222334L;
  boolean DEBUG = false;

  /**
   * 功能函数列表
   */
  private UfoSimpleObject[][] m_funcList;
  /**
   * 模块列表(按照表样，模块列表只有一个)
   */
  private UfoSimpleObject[] m_moduleList;
  /**
   * 全局的上下文变量
   */
  IUFOInvokeContext ce = IUFOInvokeContext.getInstance();

  /**
   * 当前取数公司，公司由参数传入
   */
  String m_pk_corp = null;
  /**
   * 开始时间
   */
  UFDate date1 = null;
  /**
   * 结束时间
   */
  UFDate date2 = null;
  /**
   * 该项目主键
   */
  String pk_cashflow = null;
  /**
   * 是否包含未记账凭证标记
   */
  boolean flag = false;
  /**
   * 币种属性
   */
  String pk_currtype = null;
  /**
   * 返回币种属性
   */
  String rtnCurrtype = null;
  /**
   * 参数个数
   */
  int paramCount = 0;

  /**
   * SrvCallNCCF 构造子。
   */
  public SrvCallNCCF() {
    super();
  }

  /**
   * 多个函数的调用
   * @return ResultVO[]
   * @param strFuncName java.lang.String[]
   * @param strParam java.lang.String[]
   */
  public ResultVO[] callFunc(String[] strFuncName, String[] strParam) {
    Logger.info(">>>IUFO现金流量函数srv端callFunc(java.lang.String[] strFuncName, java.lang.String[] strParam)取数Begin");
    if (strFuncName == null || strFuncName.length == 0)
      return null;

    Vector v = new Vector();
    ResultVO[] retvos = null;
    // Names and parameters are paired by index, so strParam needs at least as many entries as
    // strFuncName. Null names and names other than CFQC, CFFS or CFLFS are skipped without a
    // placeholder, so the result can be shorter than the input and need not line up with it by
    // position.
    for (int m = 0; m < strFuncName.length; m++) {
      if (strFuncName[m] != null
          && (strFuncName[m].equalsIgnoreCase("CFQC")
              || strFuncName[m].equalsIgnoreCase("CFFS")||strFuncName[m].equalsIgnoreCase("CFLFS"))) {
        Object rtnvalue = callFunc(strFuncName[m], strParam[m]);
        ResultVO vo = new ResultVO();
        vo.setFuncName(strFuncName[m]);
        vo.setParams(strParam[m]);
        vo.setValue(rtnvalue);
        v.addElement(vo);
      }
    }
    // When no name was recognised the method returns null, the same as for an empty name array,
    // rather than an empty array.
    if (v != null && v.size() > 0) {
      retvos = new ResultVO[v.size()];
      v.copyInto(retvos);
    }
    Logger.info(">>>IUFO现金流量函数callFunc(java.lang.String[] strFuncName, java.lang.String[] strParam)取数End");
    return retvos;
  }

  /**
   * 函数的调用
   * @return java.lang.Object
   * @param strFuncName java.lang.String
   * @param strParam java.lang.String
   */
  public Object callFunc(String strFuncName, String strParam) {
    Logger
        .info(">>>IUFO现金流量函数srv端callFunc(java.lang.String strFuncName" + strFuncName + ", java.lang.String strParam"
            + strParam + ")取数Begin");
    // Line breaks in the formula text act as separators: text with "a", a CRLF and then "b"
    // becomes "a,b", so the positional lookups below see two parameters.
    strParam = StringUtil.replaceAllString(strParam, "\r\n", ",");
    // retv is the running total. Any exception below is caught and the method still returns retv,
    // which is 0 unless some items were already added.
    UFDouble retv = new UFDouble(0);
    paramCount = getCommaCount(strParam) + 1;
    try {
      // Parameter 6 is the occurrence currency. An empty value becomes the keyword 本币, the
      // keywords 本币 and 辅币 pass through, and anything else is taken as a currency code and
      // replaced by the primary key of the first matching currency.
      CashFlowForIUFOCondVO cfCondVo = new CashFlowForIUFOCondVO();

      // 发生币种参数
      if (getString(strParam, 6) == null || "".equals(getString(strParam, 6))) {
        pk_currtype = "本币"; 
      } else {
        String str = getString(strParam, 6);
        if (str.equals("本币") || str.equals("辅币")) {
          pk_currtype = str;
        } else { //用户自己设置的币种。
          CurrtypeVO condCurrtypeVO = new CurrtypeVO();
          condCurrtypeVO.setCurrtypecode(str);
          CurrtypeVO[] vos = Currency
              .queryCurrencyByVO(condCurrtypeVO, new Boolean(true));
          if (vos != null && vos.length != 0) {
            pk_currtype = vos[0].getPk_currtype();
          } else {
            // On a lookup miss the call stops here and the exception is caught below.
            Logger.debug("发生币种参数错误！");            
            throw new Exception("发生币种参数错误！");
          }
        }
      }
      Logger.info("pk_currtype = " + pk_currtype);
      
      // Holds either a keyword or a currency key. Parameter 7, the return currency, is resolved
      // next and also accepts 原币.
      cfCondVo.setPk_currtype(pk_currtype);
      // 返回币种
      if (getString(strParam, 7) == null || "".equals(getString(strParam, 7))) {
        rtnCurrtype = "本币";
      } else {
        String str = getString(strParam, 7);
        if (str.equals("本币") || str.equals("辅币") || str.equals("原币")) {
          rtnCurrtype = str; 
        } else { //用户自己设置的币种。
          CurrtypeVO condCurrtypeVO = new CurrtypeVO();
          condCurrtypeVO.setCurrtypecode(str);
          CurrtypeVO[] vos = Currency
              .queryCurrencyByVO(condCurrtypeVO, new Boolean(true));
          if (vos != null && vos.length != 0) {
            rtnCurrtype = vos[0].getPk_currtype();
          } else {
            // An unknown return-currency code is only logged here. The null it leaves becomes an
            // error after the keyword overrides below, so it is ignored whenever parameter 6 is a
            // keyword.
            Logger.info(pk_currtype + "返回币种参数错误！");
            rtnCurrtype = null;
          }
        }
      }
      // A keyword occurrence currency forces the same keyword as the return currency, whatever
      // parameter 7 said. For example, 辅币 with 原币 ends as 辅币 for both.
      if ((pk_currtype).equals("本币")) {
        rtnCurrtype = "本币";
      }
      if ((pk_currtype).equals("辅币")) {
        rtnCurrtype = "辅币";
      }
      if (rtnCurrtype == null) {
        throw new Exception("返回币种参数错误！");
      }
      // 原币 means the return currency is the occurrence currency, so it becomes the key resolved
      // from parameter 6. With a code in parameter 6 and 原币 in parameter 7, both condition fields
      // hold the same key.
      if ((rtnCurrtype).equals("原币")) {
        rtnCurrtype = pk_currtype;
      }
      cfCondVo.setRtCuryType(rtnCurrtype);

      // 获取现金流量模板所在的公司
      String strOrgCode = getString(strParam, 1);
      // Parameter 1 lists company codes joined by '&', such as "A&B". When it is empty, the
      // context's current corporation is used alone.
      String[] orgCodes = null;
      if (strOrgCode == null || strOrgCode.equals("")) {
      	orgCodes = new String[1];
        orgCodes[0] = ce.getCorporation().getUnitcode();
      } else {
        orgCodes = strOrgCode.split("&");
      }
      // 按公司编码取公司主键
      String[] pk_corps = new String[orgCodes.length];
      IBDAccessor bd = AccessorManager
          .getAccessor("00010000000000000031");
      // Each code is resolved through the base-data accessor in order, so pk_corps[0], taken from
      // the first code, becomes m_pk_corp, which the item and assistant lookups below rely on.
      for (int i = 0; i < orgCodes.length; i++){
      	BddataVO vo = bd.getDocByCode(orgCodes[i]);
      	pk_corps[i] = vo.getPk();
      }
      
      // Builds a quoted, comma-joined key list. For keys K1 and K2 the loop yields 'K1','K2', with
      // a trailing comma that deleteCharAt then removes.
      StringBuffer codebufer = new StringBuffer("");
      for (int i = 0; i < pk_corps.length; i++) {
        codebufer.append("'" + pk_corps[i] + "',");
      }
      codebufer = codebufer.deleteCharAt(codebufer.length() - 1);
      cfCondVo.setOrgCode(codebufer.toString());

      //公司由参数传入
        m_pk_corp = pk_corps[0];
      //帐簿参数
      String[] orgpks = CFPubProxy.getRemoteCashFlowCaseIO().getPKGLOrgs(
          orgCodes);
      // Parameter 8 is an account book code. When it is empty, only the default book of orgpks[0]
      // is queried, so any further companies in parameter 1 get no book of their own.
      String[] glorgbooks=null;
      if (getString(strParam,8) == null
          || "".equals(getString(strParam,8))) {
        //默认地从帐簿vo中取主体帐簿
      	Logger.info("主体帐簿" + orgpks[0]);
        GlorgbookVO bookvo=GLPubProxy.getIGLOrgBookAcc().getDefaultGLOrgBookVOByPk_GlOrg(orgpks[0]);
        Logger.info("主体帐簿pk" + bookvo.getPrimaryKey());
        glorgbooks=new String[1];
        glorgbooks[0]=bookvo.getPrimaryKey();
      } else {
      	String strBookCode = getString(strParam,8);
      	// A '#' separates the book code from a diff flag: "B01#Y" looks up book B01 and sets
      	// isDiff to "Y".
      	if(strBookCode.indexOf("#") >= 0){
      		// "#"之后的部分为差异标记
      		int sharpPos = strBookCode.indexOf("#");
      		cfCondVo.setIsDiff(strBookCode.substring(sharpPos+1));
      		strBookCode = strBookCode.substring(0,sharpPos);
      	}
        String strPKBook = CFPubProxy.getRemoteCashFlowCaseIO().getPKGLBook(strBookCode);
        // The same book key is repeated once per organisation, so the service receives pairs of
        // equal length and returns the organisation-book keys for each.
        String[] books=new String[orgpks.length];
        for(int i=0;i<books.length;i++){
        	books[i]=strPKBook;
        }
        //得到公司帐簿的PK值
        glorgbooks=GLPubProxy.getIGLOrgBookAcc().getPk_GlOrgBooksByPk_GlorgsAndPk_Glbooks(orgpks,books);
      }
      cfCondVo.setGlorgbooks(glorgbooks);

      //科目参数
      if (getString(strParam,9) == null
          || "".equals(getString(strParam,9))) {
      } else {
        // Parameter 9 becomes the subject code only when it is non-empty; otherwise no subject
        // condition is set.
        String subjcode = getString(strParam,9);
        cfCondVo.setSubjCode(subjcode);
      }
      // 辅助核算
      if (getString(strParam,10) == null
          || "".equals(getString(strParam,10))) {
      } else {
        // Parameter 10 holds assistant items, parsed against the first company. This step depends
        // on m_pk_corp having been assigned above.
        String ass = getString(strParam,10);
        PrepareAssParse pap = new PrepareAssParse();
        AssVO[] vAss = pap.prepareAssitantToAssvos(ass, m_pk_corp);
        cfCondVo.setAssItems(vAss);
      }

      // Parameters 2 and 3 depend on the function. CFQC reads them as start and end dates. CFFS
      // reads one year and period used for both ends. CFLFS reads an end year and period and
      // starts at period 01 of that year. Empty values fall back to the context's business date or
      // account year and month, and any other name leaves the range unset.
      if (strFuncName.equalsIgnoreCase("CFQC")) {
        String strDate1 = getString(strParam,2);
        String strDate2 = getString(strParam,3);
        if (strDate1 == null || "".equals(strDate1))
          date1 = ce.getBusinessDate();
        else
          date1 = new UFDate(strDate1);
        if (strDate2 == null || "".equals(strDate2))
          date2 = ce.getBusinessDate();
        else
          date2 = new UFDate(strDate2);
        cfCondVo.setStartdate(date1);
        cfCondVo.setEnddate(date2);
      } else if (strFuncName.equalsIgnoreCase("CFFS")) {
        String year = getString(strParam,2);
        String period = getString(strParam,3);
        if (year == null || "".equals(year))
          year = ce.getAccountYear();
        if (period == null || "".equals(period))
          period = ce.getAccountMonth();
        cfCondVo.setStartYear(year);
        cfCondVo.setEndYear(year);
        cfCondVo.setStartPeriod(period);
        cfCondVo.setEndPeriod(period);
      }else if (strFuncName.equalsIgnoreCase("CFLFS")) {
        String endyear = getString(strParam,2);
        String endperiod = getString(strParam,3);
        if (endyear == null || "".equals(endyear))
          endyear = ce.getAccountYear();
        if (endperiod == null || "".equals(endperiod))
          endperiod = ce.getAccountMonth();
        String startyear = endyear;
        // For example, CFLFS with end period 06 queries periods 01 through 06 of the same year, a
        // year-to-date total.
        String startperiod = "01";        
        cfCondVo.setStartYear(startyear);
        cfCondVo.setEndYear(endyear);
        cfCondVo.setStartPeriod(startperiod);
        cfCondVo.setEndPeriod(endperiod);
      }

      //是否包含未记账凭证
      String s= getString(strParam,5);
      if(s.equals("1") || s.equals("01")){
        flag = new Boolean("true");
      }else{
        flag = new Boolean("false");
      }

      cfCondVo.setContainUnTally(flag);
      //该项目编码
      pk_cashflow = getString(strParam,4);
      // A null key from the company lookup ends the call early with 0, before any item is queried.
      if (m_pk_corp == null) {
        return new Double(0);
      }
      CashflowVO[] temp = new CashflowVO[0];
      CashflowVO vo = new CashflowVO();
      // Parameter 4 is an item code. A trailing % turns it into a LIKE pattern, so "11%" matches
      // every item with dr = 0 whose code starts with 11. The rows are read directly through
      // BaseDAO on the named data source.
      if(pk_cashflow.endsWith("%")){
        //项目编码以%结尾时，按编码模糊匹配查询现金流量项目
        String cashflowSql = "select cfitemcode,cfitemname,cfenglishname,cftype,fathernode,pk_cashflow,pk_corp,itemflag from bd_cashflow where cfitemcode like ? and dr = 0";
        SQLParameter sqlParam = new SQLParameter();
        sqlParam.addParam(pk_cashflow);
        BaseDAO baseDao = new BaseDAO("U8cloud");
        List<CashflowVO> pkCashflowList = (List<CashflowVO>) baseDao.executeQuery(cashflowSql, sqlParam, new BeanListProcessor(CashflowVO.class));
        temp = pkCashflowList.toArray(new CashflowVO[0]);
      }else{
        // An exact code is looked up for the first company through the remote cash-flow service.
        vo.setPk_corp(m_pk_corp);
        vo.setCfitemcode(pk_cashflow);
        temp = CFPubProxy.getRemoteCashFlowCase().queryCashflow(vo,
                  Boolean.TRUE);
      }      
      // Each found item's key is set on the same condition object in turn and its amount is added.
      // CFQC uses the date-range query; CFFS and CFLFS use the period query. For example, items
      // returning 100 and 250 give 350.
      if (temp != null && temp.length > 0) {
    	for ( CashflowVO cashflowVO : temp ) {
    	  pk_cashflow = cashflowVO.getPk_cashflow();
          cfCondVo.setPk_cashflow(pk_cashflow);
          if (strFuncName.equalsIgnoreCase("CFQC"))
            retv = retv.add(CFPubProxy.getRemoteCashFlowCaseIO()
                .getXJLLOfCurrtypeEx(cfCondVo));
          else retv = retv.add(CFPubProxy.getRemoteCashFlowCaseIO()
              .getXJLLByPeriod(cfCondVo));
        }
      } else {
        // When no item matches, parameter 4 is treated as an item name. Only CFQC has a by-name
        // query; CFFS and CFLFS rerun the period query with the name set and no item key.
        cfCondVo.setCashFlowName(pk_cashflow);
        if (strFuncName.equalsIgnoreCase("CFQC"))
          retv = CFPubProxy.getRemoteCashFlowCaseIO().getXJLLOfCurrtypeByName(
              cfCondVo);
        else
          retv = CFPubProxy.getRemoteCashFlowCaseIO().getXJLLByPeriod(cfCondVo);
      }
    } catch (Exception e) {
      // Errors are printed, not rethrown, so the engine always receives a Double.
      e.printStackTrace();
    }

    Logger.info(">>>IUFO现金流量函数callFunc(java.lang.String strFuncName, java.lang.String strParam)取数End");
    return new Double(retv.doubleValue());
  }

  /**
   * 函数语法检查(多个)
   * @return java.lang.String[]
   * @param strFuncName java.lang.String[]
   * @param strParam java.lang.String[]
   */
  public String[] checkFunc(String[] strFuncName, String[] strParam)
      throws UfoParseException {
    // Batch checking always returns null, so it reports no errors.
    return null;
  }

  /**
   * 函数语法检查(单个)
   * @return java.lang.String
   * @param strFuncName java.lang.String
   * @param strParam java.lang.String
   */
  public String checkFunc(String strFuncName, String strParam)
      throws UfoParseException {
    try {
      Logger.info("checkFunc" + "srv端");      
      strParam = StringUtil.replaceAllString(strParam, "\r\n", ",");

      // Trailing commas are removed before counting, so "a,b,," is checked as two parameters
      // rather than four.
      while (strParam.endsWith(",")) {
        strParam = strParam.substring(0, strParam.length() - 1);
      }
      // Parameters are counted as commas plus one, so "a,b,c" gives 3 and the loop visits
      // positions 1 to 3.
      paramCount = getCommaCount(strParam) + 1;

      //逐个循环判断各个参数 
      for (int i = 1; i <= paramCount; i++) {
        String str = getString(strParam,i);
        // For CFQC, parameters 2 and 3 must each be exactly 10 characters, the length of the
        // yyyy-MM-dd form callFunc parses. For the other functions, a 10-character value is
        // rejected so that dates stay out of the year and period positions. Only the length is
        // checked, not the content.
        if(i==2 || i==3){
        	String sTemp = str.trim();
        	if(strFuncName.equalsIgnoreCase("CFQC")){
        		if(sTemp.length() != 10){        		        	
        			return NCLangRes4VoTransl.getNCLangRes().getStrByID("200235",
        					"UPP200235-000199");
        		}        		        		
        	}   
        	//如果不是CFQC，则日期只能是期间
        	else{
        		if(sTemp.length() == 10){
        			return NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702",
        					"UPP2002gl5702-000049");
        		}
        	}

        }
        else
        if(i==5){
        	//包含未记账凭证参数只能是0、00、01、1
        	if (!(str.trim().equals("01") || str.trim().equals("00") || str.trim().equals("1") || str.trim().equals("0"))) {
          	  return NCLangRes4VoTransl.getNCLangRes().getStrByID("200235",
            "UPP200235-000202");
            }
            
        } else if (i == 6) { //发生币种
           	// A non-keyword parameter 6 must match a currency code through the same
           	// Currency.queryCurrencyByVO lookup that callFunc uses.
           	if (!(str.equals("本币") || str.equals("辅币"))) { 
 	            CurrtypeVO condCurrtypeVO = new CurrtypeVO(); 
 	            condCurrtypeVO.setCurrtypecode(str); 
 	            CurrtypeVO[] vos = Currency.queryCurrencyByVO(condCurrtypeVO, new Boolean(true));
 	            if (vos == null || vos.length == 0) {
 	                return NCLangRes4VoTransl.getNCLangRes().getStrByID("200235",
 	                "UPP200235-000203");
 	            }
          }
        } else if (i == 7) { //返回币种
        	// Here parameter 7 is accepted only as one of the three keywords; a currency code
        	// fails this check.
        	if (!(str.equals("本币") || str.equals("辅币") || str.equals("原币"))) {
        		return NCLangRes4VoTransl.getNCLangRes().getStrByID("200235",
    	        "UPP200235-000204");
          }
        }
      }
    } catch (Exception e) {
      // Any exception, including one from the currency lookup, is returned as the error text
      // instead of being thrown.
      Logger.error(e.getMessage(), e);
      return e.getLocalizedMessage();
    }
    // null means every parameter up to paramCount passed.
    return null;
  }

  /**
   * 函数的向导处理
   * @param strFuncName java.lang.String
   */
  public String doFuncRefer(String strFuncName) {
    Logger.info("************************");
    Logger.info("进入现金流量函数向导处理");
    Logger.info("函数名为：" + strFuncName);
    Logger.info("************************");
    return "";
  }
  /*
   * 求逗号的个数
   */
  private int getCommaCount(String strParameter){
    // Counts ',' characters: "a,b,c" gives 2. Empty fields still count, so "a,,c" also gives 2 and
    // callers see three parameters.
    int count = 0;    
    char[] c = strParameter.toCharArray();
    for(int i=0;i<c.length;i++){
      if(String.valueOf(c[i]).equals(",")){
        count++;
      }
    }    
    return count;
  }

  /**
   * 是否设置IUFO取数公式默认参数
   */
  public boolean getDefaultParaFlag() {
    return false;
  }

  /**
   * 函数在模块功能函数列表中的记录条数，一般而言是一个记录对应的为一个函数
   */
  public int getFuncCount(int iServPos) {
    // Reads only the first row of CFFunctionDesc.funcName, whatever iServPos is, matching the
    // single row that getFuncList returns.
    return CFFunctionDesc.funcName[0].length;
  }

  /**
   * 函数的描述
   * @return java.lang.String
   * @param strFuncName java.lang.String
   */
  public String getFuncDesc(String strFuncName) {
    // Case-insensitive linear search of the name table. funcDesc is read at the same [i][j], so
    // the two tables must stay aligned. The first match wins, and an unknown name gives null.
    for (int i = 0; i < CFFunctionDesc.funcName.length; i++)
      for (int j = 0; j < CFFunctionDesc.funcName[i].length; j++) {
        if (strFuncName.equalsIgnoreCase(CFFunctionDesc.funcName[i][j]))
          return CFFunctionDesc.funcDesc[i][j];
      }
    return null;
  }

  /**
   * 函数的模式
   * @return java.lang.String
   * @param strFuncName java.lang.String
   */
  public String getFuncForm(String strFuncName) {
    // Same search as getFuncDesc, reading funcForm at the matching position.
    for (int i = 0; i < CFFunctionDesc.funcName.length; i++)
      for (int j = 0; j < CFFunctionDesc.funcName[i].length; j++) {
        if (strFuncName.equalsIgnoreCase(CFFunctionDesc.funcName[i][j]))
          return CFFunctionDesc.funcForm[i][j];
      }
    return null;
  }

  /**
   * 模块的函数列表
   */
  public UfoSimpleObject[] getFuncList(int iModulePos) {
    // The list is built once on first use, and only row 0 is returned, whatever iModulePos is.
    if (m_funcList == null || m_funcList.length == 0)
      initFuncList();
    return m_funcList[0];
  }

  /**
   * 函数的名称
   */
  public String getFuncName(int iModulePos, int iFuncPos, String[] strChName) {
    // iModulePos and strChName are ignored. iFuncPos indexes row 0 directly, so a position beyond
    // that row throws.
    return CFFunctionDesc.funcName[0][iFuncPos];
  }

  /**
   * 函数的返回类型
   * @return byte
   * @param strFuncName java.lang.String
   */
  public byte getFuncType(String strFuncName) {
    // Returns the same type code for every function name.
    return 1;
  }

  /**
   * 模块的数目
   */
  public int getModuleCount() {
    return CFFunctionDesc.modules.length;
  }

  /**
   * 模块描述
   */
  public String getModuleDesc(int iPos) {
    // Returns one description for every module position.
    return NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000205");
  }

  /**
   * 模块列表
   */
  public UfoSimpleObject[] getModuleList() {
    // Built lazily; each entry's ID is its index in CFFunctionDesc.modules.
    if (m_moduleList == null) {
      m_moduleList = new UfoSimpleObject[CFFunctionDesc.modules.length];
      for (int i = 0; i < m_moduleList.length; i++) {
        m_moduleList[i] = new UfoSimpleObject();
        m_moduleList[i].setID(i);
        m_moduleList[i].setName(CFFunctionDesc.modules[i]);
      }
    }
    return m_moduleList;
  }

  /**
   * 取得逗号分隔的参数串中的第cou个参数(从1开始)，超出参数个数时返回空串，出错时返回null
   */
  private String getString(String str, int cou) {
    // Positions start at 1: for "w,x,y", position 2 gives "x" and position 4 gives "".
    // String.split drops trailing empty fields, so in "a,b,," position 3 also gives "". A null str
    // or a position below 1 throws inside the try and yields null.
    String t = "";
    try {
      String st[] = str.split(",");
      if (cou <= st.length)
        t = st[cou - 1];
      return t;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 函数的版本号
   * @return int
   */
  public int getVersion() {
    return 0;
  }

  /**
   * 判断函数是否有向导
   * @param strFuncName java.lang.String
   */
  public boolean hasReferDlg(String strFuncName) {
    // Same search as getFuncDesc; an unknown name reports no wizard.
    for (int i = 0; i < CFFunctionDesc.funcName.length; i++)
      for (int j = 0; j < CFFunctionDesc.funcName[i].length; j++) {
        if (strFuncName.equalsIgnoreCase(CFFunctionDesc.funcName[i][j]))
          return CFFunctionDesc.hasRef[i][j];
      }
    return false;
  }

  /**
   * 功能函数初始化
   */
  private void initFuncList() {
    // Each ID combines row and column as i*100+j, so row 1, column 3 gives 103. IDs stay distinct
    // only while every row has fewer than 100 functions.
    m_funcList = new UfoSimpleObject[CFFunctionDesc.funcName.length][];
    for (int i = 0; i < CFFunctionDesc.funcName.length; i++) {
      m_funcList[i] = new UfoSimpleObject[CFFunctionDesc.funcName[i].length];
      for (int j = 0; j < CFFunctionDesc.funcName[i].length; j++) {
        UfoSimpleObject Obj = new UfoSimpleObject();
        Obj.setID(i * 100 + j);
        Obj.setName(CFFunctionDesc.funcName[i][j]);
        m_funcList[i][j] = Obj;
      }
    }
  }

  /**
   * 判断函数是否是本服务器开发的
   * @return boolean
   * @param strFuncName java.lang.String
   */
  public boolean isModuleFunc(String strFuncName) {
    // True when any row of the table holds the name, ignoring case.
    for (int i = 0; i < CFFunctionDesc.funcName.length; i++)
      for (int j = 0; j < CFFunctionDesc.funcName[i].length; j++) {
        if (strFuncName.equalsIgnoreCase(CFFunctionDesc.funcName[i][j]))
          return true;
      }
    return false;
  }

  /**
   * 测试入口
   */
  public static void main(String args[]) {
    // Runs checkFunc and callFunc with an empty function name, so callFunc sets neither a date nor
    // a period range.
    SrvCallNCCF srv = new SrvCallNCCF();
    String str = "w,2004-10-12,2004-10-14,1111,true";
    Logger.info("-------------开始测试----------------");
    for(int i=1;i<=5;i++){
      Logger.info(i + ":" + srv.getString(str, i) + "\n");
    }
    try {
      srv.checkFunc("", str);
      srv.callFunc("", str);
    } catch (Exception e) {
      Logger.info(e);
    }
  }

  /**
   * 设置计算环境(先于其他方法调用)
   */
  public String setCalEnv(String[] env) {
    // No environment is read here; callers always get null.
    return null;
  }

  /**
   * 设置IUFO取数公式默认参数
   */
  public boolean setDefaultPara() {
    return false;
  }

  /**
   * 测试方法
   */
  public void test() {
    // Uses a fresh instance so that the paramCount read below is the one checkFunc just set on it.
    SrvCallNCCF srv = new SrvCallNCCF();
    String strfuncname = "CFQC";
    String str = NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
        "UPP2002gl55-000505");
    Logger.info("-------------开始测试----------------");
    Logger.info("函数：" + strfuncname + "\n");
    try {
      if (srv.checkFunc(strfuncname, str) != null) {
        Logger.info("语法错误");
        Logger.info("语法错误----------------------");
      } else {
        // paramCount here counts parameters after checkFunc stripped the trailing commas.
        for (int i = 1; i <= srv.paramCount; i++) {
          Logger.info(i + ":" + srv.getString(str, i) + "\n");
        }
        Object tt = srv.callFunc(strfuncname, str);

        if (tt != null && tt.toString().length() > 0) {
          Logger.info("金额：" + tt.toString());
        } else {
          Logger.info("0000");
        }
      }
    } catch (Exception e) {
      Logger.info(e);
    }
  }

  /**
  * 该函数是否需要转换
  * param: sFuncName    函数名称
  *
  */
  public boolean isTranslate(String sFuncName){
      return false;
  }
  /**
  * 根据函数转换显示值
  * param: sFuncName 函数名称
  * param: sParams   参数集
  * return：转换后的参数集
  *
  */
  public String[] toDisplayString(String sFuncName , String[] sParams) {
      Logger.info( "++++++++++++++++++  进入类SrvCallNCCF方法toDisplayString   +++++++++++++++++++++++++" );
      // Null or empty input is returned unchanged. If translation fails, the error is logged and
      // null is returned instead of the input.
      if ( sFuncName == null || sParams == null || sParams.length == 0 ) {
          return sParams;
      }
      
      Logger.info( "方法名为：  " );
      Logger.info( sFuncName );
      Logger.info( "函数为：   " );
      Logger.info( "语种为：   " + ce.getLanguage() );
     
      
      String[] retParams = null;
      
      try {
          // The target language comes from the shared invoke context obtained when the instance
          // was created.
          retParams = getDispParam( sFuncName , sParams , ce.getLanguage() );
      }
      catch ( Exception e ) {
          Logger.error( e );
      }
      
      Logger.info( "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&" );
      Logger.info( "总帐toDisplayString方法输出的公式为： " );
      Logger.info( "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&" );
      
      return retParams;
  }
  /**
  * 根据函数转换保存值
  * param: sFuncName 函数名称
  * param: sParams   参数集
  * return：转换后值
  *
  */
  public String[] toSaveString(String sFuncName , String[] sParams) {
      Logger.info( "++++++++++++++++++  进入类SrvCallNCGL方法toSaveString   +++++++++++++++++++++++++" );
      // Same guards as toDisplayString; a failed translation is logged and yields null.
      if ( sFuncName == null || sParams == null || sParams.length == 0 ) {
          return sParams;
      }
      
      Logger.info( "方法名为：  " );
      Logger.info( sFuncName );
      Logger.info( "函数为：   " );
      Logger.info( "语种为：   " + ce.getLanguage() );
      String[] retParams = null;
      
      try {
          retParams = getSaveParam( sFuncName , sParams , ce.getLanguage() );
      }
      catch ( Exception e ) {
          Logger.error( e );
      }
      
      Logger.info( "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&" );
      Logger.info( "现金流量toSaveString方法输出的公式为" );
      Logger.info( "&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&" );
      
      return retParams;
  }
  /**
   * Works on a copy of the array. Only names ending in CFQC, ignoring case, have entries
   * translated, so CFFS and CFLFS parameters come back as given.
   */
  private String[] getSaveParam(String name , String[] param , String language) throws Exception {
     
      
      if ( name == null || name.trim().length() == 0 ) {
          throw new Exception( NCLangResOnserver.getInstance().getStrByID("20021505","UPP20021505-000540") );
      }
      
      if ( param == null || param.length == 0 ) {
          throw new Exception( NCLangResOnserver.getInstance().getStrByID("20021505","UPP20021505-000540") );
      }
      
      if ( language == null || language.trim().length() == 0 ) {
          throw new Exception( NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000237") );
      }
      
      language = language.trim();
      
      String[] strRetParam = new String[param.length];
      for ( int i = 0 ; i < strRetParam.length ; i++ ) {
          strRetParam[i] = param[i];
      }
      
      // Zero-based entries 5 and 6 are the occurrence and return currency, which are positions 6
      // and 7 in getString's 1-based numbering.
      if ( name.toUpperCase().endsWith( "CFQC" ) ) 
      {
      	if ( param == null || param.length <= 5 ) 
          {             	
          }
          else
          {
              String currtype = param[5];
             
              // A value containing '(' is left as it is. Other values go through getTrueParam,
              // then getReturnSaveCurrtype for the language, then getFinalParam. The copy is
              // replaced only when getTrueParam gave non-blank text.
              if ( currtype != null && currtype.indexOf( "(" ) < 0 ) {
             	    
                  currtype = ParamTranslator.getTrueParam( currtype );
                  
                  
                  if ( currtype != null && currtype.trim().length() > 0 ) {
                  
                      String tempCurrtype = null;
                      tempCurrtype = ParamTranslator.getReturnSaveCurrtype( currtype.trim() , language );
                      
                      tempCurrtype = ParamTranslator.getFinalParam( tempCurrtype );
                      
                      strRetParam[5] = tempCurrtype;
                  }
              }
          }
          
          if ( param == null || param.length <= 6 ) 
          {             	
          }
          else
          {
              // Entry 6 follows the same '(' rule and three-step chain as entry 5.
              String retCurrtype = param[6];  
              if ( retCurrtype != null && retCurrtype.indexOf( "(" ) < 0 ) {
             	   
                  retCurrtype = ParamTranslator.getTrueParam( retCurrtype );
                  
                  if ( retCurrtype != null && retCurrtype.trim().length() > 0 ) {
                  	
                      String tempRetCurrtype = null;
                      tempRetCurrtype = ParamTranslator.getReturnSaveCurrtype( retCurrtype.trim() , language );
                      
                      tempRetCurrtype = ParamTranslator.getFinalParam( tempRetCurrtype );
                      
                      strRetParam[6] = tempRetCurrtype;
                  }
              }
          }
      }  
 
      
      return strRetParam;
  }
  /**
   * Mirrors getSaveParam with the same argument checks and copying, but uses getReturnDispCurrtype
   * to produce the language's display form.
   */
  private String[] getDispParam(String name , String[] param , String language ) throws Exception {
      
      
      if ( name == null || name.trim().length() == 0 ) {
          throw new Exception( NCLangResOnserver.getInstance().getStrByID("20021505","UPP20021505-000540") );
      }
      
      if ( param == null || param.length == 0 ) {
          throw new Exception( NCLangResOnserver.getInstance().getStrByID("20021505","UPP20021505-000540") );
      }
      
      if ( language == null || language.trim().length() == 0 ) {
          throw new Exception( NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000237") );
      }
      
      language = language.trim();
  
      String[] strRetParam = new String[param.length];
      for ( int i = 0 ; i < strRetParam.length ; i++ ) {
          strRetParam[i] = param[i];
      }           
      
      if ( name.toUpperCase().endsWith( "CFQC" ) ) 
      {
      	if ( param == null || param.length <= 5 ) 
          {             	
          }
          else
          {
              String currtype = param[5];
              
              // The same '(' rule and chain as in getSaveParam apply, with the display lookup in
              // the middle step.
              if ( currtype != null && currtype.indexOf( "(" ) < 0 ) {
              
                     currtype = ParamTranslator.getTrueParam( currtype );
                      
                      if ( currtype != null && currtype.trim().length() > 0 ) {
                      	String tempCurrtype = ParamTranslator.getReturnDispCurrtype( currtype.trim() , language);
                          
                          tempCurrtype = ParamTranslator.getFinalParam( tempCurrtype );
                          
                          strRetParam[5] = tempCurrtype;
                      }
              }
          }
          
          if ( param == null || param.length <= 6 ) 
          {             	
          }
          else
          {
              String retCurrtype = param[6];
                                                            
              // The return currency entry is handled exactly like entry 5 above.
              if ( retCurrtype != null && retCurrtype.indexOf( "(" ) < 0 ) {
             	    
                  retCurrtype = ParamTranslator.getTrueParam( retCurrtype );
                  
                  if ( retCurrtype != null && retCurrtype.trim().length() > 0 ) {
                  	
                  	String tempRetCurrtype = ParamTranslator.getReturnDispCurrtype( retCurrtype.trim() , language);
                      
                      tempRetCurrtype = ParamTranslator.getFinalParam( tempRetCurrtype );
                      
                      strRetParam[6] = tempRetCurrtype;
                  }
              }
          }
    }
    
       return strRetParam;
  	}
    
}
