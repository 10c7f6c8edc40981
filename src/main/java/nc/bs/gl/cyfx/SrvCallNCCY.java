/*
 * Answers the report engine's CYFX and CYFXLJ formula functions on the server side, turning each
 * comma-separated parameter string into a CYFXForIUFOCondVO and asking ICYFXService for a number.
 * The batch callFunc walks the function names and hands each recognised one to the single-call
 * callFunc. That method resolves the org and book codes to primary keys, fills in dates or a year
 * and month, looks up the analysis code and returns the service's UFDouble as a Double. Empty
 * parameters fall back to the invoke context's corporation, business date and account year.
 * checkFunc checks parameter lengths, and the remaining methods describe the function catalogue
 * held in CYFunctionDesc, caching the function and module lists in instance fields on first use.
 */
package nc.bs.gl.cyfx;

import java.io.Serializable;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.bs.pub.install.servlet.util.NCLangRes;
import nc.itf.gl.pub.ICYFXService;
import nc.itf.uif.pub.IUifService;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.diffanalysis.DiffanalysisVO;
import nc.vo.fi.uforeport.IFuncNCBatch;
import nc.vo.fi.uforeport.IUFOInvokeContext;
import nc.vo.fi.uforeport.ResultVO;
import nc.vo.fi.uforeport.UfoParseException;
import nc.vo.fi.uforeport.UfoSimpleObject;
import nc.vo.gl.cyfx.CYFXForIUFOCondVO;
import nc.vo.gl.cyfx.CYFunctionDesc;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.jcom.lang.StringUtil;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 差异分析函数后台n函数
 */

@SuppressWarnings("unchecked")
public class SrvCallNCCY implements IFuncNCBatch, Serializable {
	private static final long serialVersionUID = 1L;
	// 是否采用DEBUG模式
	boolean DEBUG = Boolean.FALSE;

	/**
	 * Function entries per group, built by initFuncList on the first getFuncList call;
	 * m_funcList[i][j] mirrors CYFunctionDesc.funcName[i][j].
	 */
	private UfoSimpleObject[][] m_funcList;

	/**
	 * Module entries built once by getModuleList, one per CYFunctionDesc.modules entry, each with
	 * an ID equal to its index.
	 */
	private UfoSimpleObject[] m_moduleList;

	/**
	 * Taken when the object is created; callFunc reads its corporation unit code, business date
	 * and account year as defaults for empty parameters.
	 */
	IUFOInvokeContext invokeContext = IUFOInvokeContext.getInstance();

	/**
	 * 参数个数
	 */
	private int paramCount = 0;

	/**
	 * 构造子。
	 */
	public SrvCallNCCY() {
		super();
	}

	/**
	 * 获取参数个数。
	 * 
	 */
	public int getParamCount() {
		return paramCount;
	}

	/**
	 * 设置参数个数。
	 * 
	 * @param paramCount
	 *            int
	 */
	public void setParamCount(int paramCount) {
		this.paramCount = paramCount;
	}

	///如果参数需要处理（如转换成其他的参数），那么请在该方法中实现
	private String[] getDispParam(String name, String[] param, String language) throws Exception {
		// A blank name, an empty param array or a blank language is rejected with a localized
		// message; otherwise the method returns an element-by-element copy of param.
		if (name == null || name.trim().length() == 0 || param == null || param.length == 0)
			throw new Exception(NCLangRes.getInstance().getStrByID("20021505",
					"UPP20021505-000540"));
		if (language == null || language.trim().length() == 0)
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002gl55","UPP2002gl55-000254"));
		language = language.trim();
		String[] strRetParam;
		{
			//如无需转换参数，请使用以下代码
			strRetParam = new String[param.length];
			for (int i = 0; i < strRetParam.length; i++)
				strRetParam[i] = param[i];
		}

		return strRetParam;
	}

	public ResultVO[] callFunc(String[] strFuncName, String[] strParam) throws Exception {
		Logger.info(">>>IUFO差异分析函数客户端callFunc(java.lang.String[] strFuncName, java.lang.String[] strParam)取数End");
		// A null or empty name array yields null rather than an empty array.
		if (strFuncName == null || strFuncName.length == 0)
			return null;
		Vector<ResultVO> results = new Vector<ResultVO>();
		ResultVO[] retvos = null;

		// Results follow input order but skip null and unknown names, so the i-th result need not
		// match the i-th input; strParam must have at least as many entries as strFuncName.
		for (int i = 0; i < strFuncName.length; i++) {
			if (strFuncName[i] == null)
				continue;

			if (!(strFuncName[i].equalsIgnoreCase("CYFX") || strFuncName[i].equalsIgnoreCase("CYFXLJ")))
				continue;

			// A failed lookup is printed and reaches the caller, not reported as zero.
			Object rtnvalue = UFDouble.ZERO_DBL;
			try {
				rtnvalue = callFunc(strFuncName[i], strParam[i]);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

			ResultVO vo = new ResultVO();
			vo.setFuncName(strFuncName[i]);
			vo.setParams(strParam[i]);
			vo.setValue(rtnvalue);

			results.addElement(vo);
		}

		// When no name matched, retvos stays null and null is returned.
		if (results.size() > 0) {
			retvos = new ResultVO[results.size()];
			results.copyInto(retvos);
		}
		Logger.info(">>>IUFO差异分析函数callFunc(java.lang.String[] strFuncName, java.lang.String[] strParam)取数End");
		return retvos;
	}

	/**
	 * 按函数名及参数取数
	 * 
	 * @return java.lang.Double
	 * @param strFuncName
	 *            java.lang.String
	 * @param strParam
	 *            java.lang.String
	 */
	public Object callFunc(String strFuncName, String strParam) throws Exception {
		Logger.info(">>>IUFO现金流量函数客户端callFunc(java.lang.String strFuncName, java.lang.String strParam)取数Begin");
		// Parameters written on separate lines become comma-separated, so "A\r\nB" is read like
		// "A,B".
		strParam = StringUtil.replaceAllString(strParam, "\r\n", ",");
		// retNum stays zero when strFuncName is neither name. The next step sets paramCount to the
		// part count plus one, so "A,B,C" gives 4; this method does not read it again.
		UFDouble retNum = new UFDouble(0);

		/**
		 * 对参数预处理
		 */
		paramCount = getCommaCount(strParam) + 1;
		CYFXForIUFOCondVO conditionvo = new CYFXForIUFOCondVO();

		// Position 1 is the accounting organisation code; an empty value falls back to the current
		// corporation's unit code.
		String glorgcode = getString(strParam, 1);
		if (glorgcode == null || "".equals(glorgcode))
			glorgcode = invokeContext.getCorporation().getUnitcode();

		// The code is turned into a primary key through the base-data accessor with this id;
		// position 2, the book code, is resolved the same way below.
		IBDAccessor bd = AccessorManager.getAccessor("00010000000000000090");
		BddataVO glorg = bd.getDocByCode(glorgcode);
		String pk_glorg = glorg.getPk();

		String strOrgCode = getString(strParam, 2);

		IBDAccessor glbookbd = AccessorManager.getAccessor("00010000000000000091");
		BddataVO glbook = glbookbd.getDocByCode(strOrgCode);
		String pk_glbook = glbook.getPk();

		// The org and book keys are combined into org-book keys. Only the first one is kept, and
		// if none is returned orgbookcode stays unset.
		String pk_glorgbooks[] = GLPubProxy.getIGLOrgBookAcc()
				.getPk_GlOrgBooksByPk_GlorgsAndPk_Glbooks(new String[] { pk_glorg },
						new String[] { pk_glbook });

		if (pk_glorgbooks != null && pk_glorgbooks.length > 0) {
			conditionvo.setOrgbookcode(pk_glorgbooks[0]);
		}

		IUifService service = (IUifService) NCLocator.getInstance()
				.lookup(IUifService.class.getName());

		// For CYFX, positions 3 and 4 are the start and end dates, each defaulting to the business
		// date when empty. "".endsWith(startDate) is true only for an empty string, so it acts as
		// an emptiness test.
		if ("CYFX".equalsIgnoreCase(strFuncName)) {
			String startDate = getString(strParam, 3);
			String endDate = getString(strParam, 4);
			if (startDate == null || "".endsWith(startDate))
				conditionvo.setStartDate(invokeContext.getBusinessDate());
			else
				conditionvo.setStartDate(new UFDate(startDate));

			if (endDate == null || "".equals(endDate))
				conditionvo.setEndDate(invokeContext.getBusinessDate());
			else
				conditionvo.setEndDate(new UFDate(endDate));

			// Position 5 is the analysis code, matched against vcode on rows whose dr is null or
			// 0. The first match's key becomes cyfxCode; with no match, cyfxCode is left unset.
			String cycode = getString(strParam, 5);
			// 转义单引号，防止拼接SQL被注入
			if (cycode != null)
				cycode = cycode.replace("'", "''");
			SuperVO[] supervos = service.queryByCondition(DiffanalysisVO.class, " isnull(dr,0) = 0 "
					+ " and vcode= '" + cycode + "'");
			if (supervos != null && supervos.length > 0) {
				DiffanalysisVO difvo = (DiffanalysisVO) supervos[0];
				conditionvo.setCyfxCode(difvo.getPk_diffanaly());
			}
			// Position 6 is passed to UFBoolean as the counting flag; a missing sixth part arrives
			// here as an empty string.
			conditionvo.setCounting(new UFBoolean(getString(strParam, 6)));

		} else if ("CYFXLJ".equalsIgnoreCase(strFuncName)) {
			// For CYFXLJ, position 3 is the year, defaulting to the account year, and position 4
			// is the month, passed on unchanged even when empty.
			String year = getString(strParam, 3);

			if (year == null || "".equals(year))
				year = invokeContext.getAccountYear();

			conditionvo.setYear(year);
			String month = getString(strParam, 4);
			conditionvo.setMonth(month);
			String cycode = getString(strParam, 5);
			// 转义单引号，防止拼接SQL被注入
			if (cycode != null)
				cycode = cycode.replace("'", "''");

			SuperVO[] supervos = service.queryByCondition(DiffanalysisVO.class, " isnull(dr,0) = 0 "
					+ " and vcode= '" + cycode + "'");
			if (supervos != null && supervos.length > 0) {
				DiffanalysisVO difvo = (DiffanalysisVO) supervos[0];
				conditionvo.setCyfxCode(difvo.getPk_diffanaly());
			}
			conditionvo.setCounting(new UFBoolean(getString(strParam, 6)));
		}

		ICYFXService cyfxService = (ICYFXService) NCLocator.getInstance().lookup(
				ICYFXService.class);

		// The name decides which service query runs; an unknown name skips both queries and
		// returns 0.0.
		if ("CYFX".equalsIgnoreCase(strFuncName))
			retNum = cyfxService.queryForIUFOCYFX(conditionvo);
		else if ("CYFXLJ".equalsIgnoreCase(strFuncName))
			retNum = cyfxService.queryForIUFOLJCYFX(conditionvo);
		return (new Double(retNum.doubleValue()));
	}

	/**
	 * 根据参数的索引位置（从1开始），返回参数字符串
	 * 
	 * @return java.lang.String
	 * @param strParameter
	 *            java.lang.String
	 * @param index
	 *            int
	 */
	public String getString(String strParameter, int index) {
		// Positions are 1-based, and a position past the last part gives "": getString("A,B", 2)
		// returns "B", while getString("A,B", 3) returns "". split drops trailing empty parts, so
		// "A,B,," also has only two parts. Index 0 or a null string throws inside the try, and the
		// method returns null.
		String result = "";
		try {
			String[] parts = strParameter.split(",");
			if (index<=parts.length) {
				result = parts[index-1];
			}
		} catch (Exception e) {
			return null;
		}
		return result;
	}

	/**
	 * 统计参数字符串按逗号分隔后的个数
	 * 
	 * @return int
	 * @param strParameter
	 *            java.lang.String
	 */
	private int getCommaCount(String strParameter) {
		int count = 0;
		// Counts parts, not commas: "A,B,C" gives 3, and trailing empty parts are not counted.
		String[] par = strParameter.split(",");
		if(par != null) {
			count = par.length;
		}
		return count;
	}

	public String[] checkFunc(String[] strFuncName, String[] strParam)
			throws UfoParseException, Exception {
		// The batch form performs no check and always returns null.
		return null;
	}

	/**
	 * 函数参数校验重载方法，这使可在在此方法内实现函数的参数校验规则
	 * 
	 * @param strFuncName
	 *            java.lang.String
	 * @param strParam
	 *            java.lang.String
	 */
	public String checkFunc(String strFuncName, String strParam)
			throws
			UfoParseException, Exception {

		try {
			Logger.info("checkFuncsrv端");
			//	对参数预处理
			for (strParam = StringUtil.replaceAllString(strParam, "\r\n", ","); strParam
					.endsWith(","); strParam = strParam.substring(0, strParam.length() - 1)) {
			}

			// Here paramCount is the part count itself, while callFunc stores the count plus one.
			paramCount = getCommaCount(strParam);
			for (int i = 1; i <= paramCount; i++) {
				String paramValue = getString(strParam, i);

				// Only non-blank positions 3 and 4 are checked. CYFX needs each trimmed value to
				// be exactly 10 characters; CYFXLJ needs a 4-character year at position 3 and
				// leaves the month unchecked. A failing check returns a localized message, and
				// null means the parameters passed.
				if ((i == 3 || i == 4) && paramValue.trim().length() > 0) {
					String sTemp = paramValue.trim();
					if (strFuncName.equalsIgnoreCase("CYFX")) {
						if (!(sTemp.length() == 10))
							return NCLangRes4VoTransl.getNCLangRes().getStrByID("200235",
									"UPP200235-000199");
					} else if (strFuncName.equalsIgnoreCase("CYFXLJ")) {
						if (i == 3) {
							if (!(sTemp.length() == 4))
								return NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702",
										"UPP2002gl5702-000049");
						}
					}

				}
			}
		} catch (Exception e) {
			// Any exception becomes its message as the check result instead of propagating.
			Logger.error(e.getMessage(), e);
			return e.getLocalizedMessage();
		}
		return null;
	}

	/**
	 * 函数参考调用重载方法
	 * 
	 * @param strFuncName
	 *            java.lang.String
	 */
	public String doFuncRefer(String strFuncName) {
		return null;
	}

	/**
	 * 获取参数的缺省标志
	 * 
	 * @return boolean
	 */
	public boolean getDefaultParaFlag() {
		return false;
	}

	/**
	 * 获取功能项的数目
	 * 
	 * @return int
	 */
	public int getFuncCount(int iServPos) {
		// Counts only the first group, whatever iServPos is.
		return CYFunctionDesc.funcName[0].length;
	}

	/**
	 * 根据函数的标识得到函数的用途
	 * 
	 * @param strFuncName
	 *            java.lang.String
	 */
	public String getFuncDesc(String strFuncName) {
		// Searches every group case-insensitively and returns the description at the same [i][j]
		// as the first match, or null.
		for (int i = 0; i < CYFunctionDesc.funcName.length; i++) {
			for (int j = 0; j < CYFunctionDesc.funcName[i].length; j++) {
				if (strFuncName.equalsIgnoreCase(CYFunctionDesc.funcName[i][j]))
					return CYFunctionDesc.funcDesc[i][j];
			}
		}
		return null;
	}

	/**
	 * 根据函数的标识得到函数的公式形式
	 * 
	 * @param strFuncName
	 *            java.lang.String
	 */
	public String getFuncForm(String strFuncName) {
		// Same search as getFuncDesc, returning the formula form at the matching position.
		for (int i = 0; i < CYFunctionDesc.funcName.length; i++) {
			for (int j = 0; j < CYFunctionDesc.funcName[i].length; j++) {
				if (strFuncName.equalsIgnoreCase(CYFunctionDesc.funcName[i][j]))
					return CYFunctionDesc.funcForm[i][j];
			}
		}
		return null;
	}

	/**
	 * 获取某一组中的所有功能项
	 * 
	 * @return nc.vo.fi.uforeport.UfoSimpleObject[]
	 */
	public UfoSimpleObject[] getFuncList(int iModulePos) {
		// Built on first use; iModulePos is ignored, and group 0 is always returned.
		if (m_funcList == null || m_funcList.length == 0) {
			initFuncList();
		}
		return m_funcList[0];
	}

	/**
	 * 初始化函数功能变量
	 */
	private void initFuncList() {
		m_funcList = new UfoSimpleObject[CYFunctionDesc.funcName.length][];
		for (int i = 0; i < CYFunctionDesc.funcName.length; i++) {
			m_funcList[i] = new UfoSimpleObject[CYFunctionDesc.funcName[i].length];
			for (int j = 0; j < CYFunctionDesc.funcName[i].length; j++) {
				UfoSimpleObject Obj = new UfoSimpleObject();
				// IDs encode group and position, so group 1, index 2 gives 102.
				Obj.setID(i * 100 + j);
				Obj.setName(CYFunctionDesc.funcName[i][j]);
				m_funcList[i][j] = Obj;
			}
		}
	}

	/**
	 * 根据函数的模块以及在模块的位置得到函数的标识
	 * 
	 * @param iModulePos
	 *            模块
	 * @param iFuncPos
	 *            在模块的位置
	 */
	public String getFuncName(int iModulePos, int iFuncPos, String[] strChName) {
		// Always reads group 0 at iFuncPos; iModulePos and strChName are not used.
		return CYFunctionDesc.funcName[0][iFuncPos];
	}

	/**
	 * 获取函数类型
	 * 
	 * @return byte
	 */
	public byte getFuncType(String strFuncName) {
		// Every function reports type 1.
		return 1;
	}

	/**
	 * 获取函数的模块数目
	 * 
	 * @return int
	 */
	public int getModuleCount() {
		return CYFunctionDesc.modules.length;
	}

	/**
	 * 获取模块的描述
	 * 
	 * @return java.lang.String
	 */
	public String getModuleDesc(int iPos) {
		return "差异分析函数";
	}

	/**
	 * 获取所有模组的模块
	 * 
	 * @return nc.vo.fi.uforeport.UfoSimpleObject[]
	 */
	public UfoSimpleObject[] getModuleList() {
		// Built on the first call and reused afterwards.
		if (m_moduleList == null) {
			m_moduleList = new UfoSimpleObject[CYFunctionDesc.modules.length];
			for (int i = 0; i < m_moduleList.length; i++) {
				m_moduleList[i] = new UfoSimpleObject();
				m_moduleList[i].setID(i);
				m_moduleList[i].setName(CYFunctionDesc.modules[i]);
			}
		}
		return m_moduleList;
	}

	/**
	 * 获取当前采用的函数库版本号
	 * 
	 * @return int
	 */
	public int getVersion() {
		return 0;
	}

	/**
	 * 函数是否有参照对话框
	 * 
	 * @param strFuncName
	 *            java.lang.String
	 */
	public boolean hasReferDlg(String strFuncName) {
		for (int i = 0; i < CYFunctionDesc.funcName.length; i++) {
			for (int j = 0; j < CYFunctionDesc.funcName[i].length; j++) {
				// Returns the hasRef flag at the first match's position, or false for an unknown
				// name.
				if (strFuncName.equalsIgnoreCase(CYFunctionDesc.funcName[i][j]))
					return CYFunctionDesc.hasRef[i][j];
			}
		}
		return false;
	}

	/**
	 * 给定函数名称，判断函数是否属于某一模块
	 * 
	 * @return boolean
	 */
	public boolean isModuleFunc(String strFuncName) {
		for (int i = 0; i < CYFunctionDesc.funcName.length; i++) {
			for (int j = 0; j < CYFunctionDesc.funcName[i].length; j++) {
				// True when the name appears in any group, compared case-insensitively.
				if (strFuncName.equalsIgnoreCase(CYFunctionDesc.funcName[i][j]))
					return true;
			}
		}
		return false;
	}

	/**
	 * 设置服务器的运行环境
	 * 
	 * @return java.lang.String
	 */
	public String setCalEnv(String[] env) {
		return null;
	}

	/**
	 * 设置函数的缺省参数
	 * 
	 * @return boolean
	 */
	public boolean setDefaultPara() {
		return false;
	}
}
