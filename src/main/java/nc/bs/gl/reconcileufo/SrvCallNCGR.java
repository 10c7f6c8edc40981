/*
 * Serves two reconcile formula functions to a report engine. callFunc maps GRDZDF or DZDF to
 * ContrastUFOFunc.contrastGRDZDF and GRXTJE or XTJE to reconcileGRXTJE, and returns each amount as
 * a Double. The batch callFunc runs the single form for each name and wraps the results in
 * ResultVO objects. The remaining methods describe a catalogue of one module with two functions,
 * or return fixed values. No state is kept between calls, and each evaluation builds a new
 * ContrastUFOFunc.
 */
package nc.bs.gl.reconcileufo;

import nc.ui.gl.reconcileufo.ContrastUFOFunc;
import nc.vo.fi.uforeport.IFuncNCBatch;
import nc.vo.fi.uforeport.ResultVO;
import nc.vo.fi.uforeport.UfoParseException;
import nc.vo.fi.uforeport.UfoSimpleObject;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.StringUtil;

/**
 * 总账对账取数公式（GRDZDF、GRXTJE）的服务端入口。
 */

public class SrvCallNCGR implements IFuncNCBatch, java.io.Serializable {
    private static final long serialVersionUID = 121212121L;

    /**
     * Pairs strFuncName[m] with strParam[m], so strParam must be at least as long as strFuncName.
     * Names that match neither function are skipped, so the returned array can be shorter than the
     * input and its indexes need not line up with it. An exception from any single call ends the
     * whole batch.
     */
    public ResultVO[] callFunc(String[] strFuncName, String[] strParam) throws java.lang.Exception {
        if (strFuncName == null || strFuncName.length == 0)
            return null;
        // Collects only the results for recognised names; at most one element is added per index,
        // since no name can match both tests.
        java.util.Vector v = new java.util.Vector();

        ResultVO[] retvos = null;
        for (int m = 0; m < strFuncName.length; ++m) {
            if (strFuncName[m] != null
                    && (strFuncName[m].equalsIgnoreCase("GRDZDF") || strFuncName[m].equalsIgnoreCase("DZDF"))) {
                Object rtnvalue = this.callFunc(strFuncName[m], strParam[m]);
                ResultVO vo = new ResultVO();
                vo.setFuncName(strFuncName[m]);
                vo.setParams(strParam[m]);
                vo.setValue(rtnvalue);

                v.addElement(vo);
            }
            if (strFuncName[m] != null
                    && (strFuncName[m].equalsIgnoreCase("GRXTJE") || strFuncName[m].equalsIgnoreCase("XTJE"))) {
                Object rtnvalue = this.callFunc(strFuncName[m], strParam[m]);
                ResultVO vo = new ResultVO();
                vo.setFuncName(strFuncName[m]);
                vo.setParams(strParam[m]);
                vo.setValue(rtnvalue);

                v.addElement(vo);
            }
        }
        // When no name matched, the method returns null rather than an empty array.
        if (v.size() > 0) {
            retvos = new ResultVO[v.size()];
            v.copyInto(retvos);
        }
        return retvos;
    }

    /**
     * 进入公式解析
     * 
     * @return java.lang.Object
     * @param strFuncName
     *            java.lang.String
     * @param strParam
     *            java.lang.String
     * @exception java.lang.Exception
     */
    public Object callFunc(String strFuncName, String strParam) throws java.lang.Exception {
        nc.bs.logging.Logger.debug("+++++++++++++++++++++++++++++++++++");
        nc.bs.logging.Logger.debug("_-------------进入总帐处理，单个公式处理-----------");
        nc.bs.logging.Logger.debug("+++++++++++++++++++++++++++++++++++");

        // Upper-cases the name and removes every "GL" substring, so "GLGRDZDF" becomes "GRDZDF"
        // before the checks below.
        strFuncName = StringUtil.replaceAllString(strFuncName.toUpperCase(), "GL", "");
        // Turns each CRLF pair into a comma, so a parameter "a\r\nb" reaches the function as
        // "a,b".
        strParam = StringUtil.replaceAllString(strParam, "\r\n", ",");

        // Stays zero when the name matches neither branch, so an unknown name yields 0.0 rather
        // than an error.
        UFDouble retv = new UFDouble("0");

        if (strFuncName.equalsIgnoreCase("GRDZDF") || strFuncName.equalsIgnoreCase("DZDF")) {
            try {
                ContrastUFOFunc contrastdunc = new ContrastUFOFunc();
                retv = contrastdunc.contrastGRDZDF(strParam);
            } catch (java.lang.Exception e) {
                retv = new UFDouble(0);
                nc.bs.logging.Logger.debug("总账对帐对符取数异常！");
                e.printStackTrace();
                // The exception is logged and rethrown, so callers see the failure instead of a
                // zero amount.
                throw e;
            }
        } else if (strFuncName.equalsIgnoreCase("GRXTJE") || strFuncName.equalsIgnoreCase("XTJE")) {
            try {
                ContrastUFOFunc contrastdunc = new ContrastUFOFunc();
                retv = contrastdunc.reconcileGRXTJE(strParam);
            } catch (java.lang.Exception e) {
                retv = new UFDouble(0);
                nc.bs.logging.Logger.debug("总账协同金额取数异常！");
                e.printStackTrace();
                throw e;
            }
        }

        // A null result from the reconcile function is reported as 0.0.
        if (retv == null)
            return new Double(0);
        nc.bs.logging.Logger.debug("*******************  总帐单公式处理输出,共有输出   ***************");
        nc.bs.logging.Logger.debug("**************************************");

        nc.bs.logging.Logger.debug(strFuncName + "(" + strParam + ")" + "-----return value:" + retv.toString());

        nc.bs.logging.Logger.debug("**************************************");
        // Converts the UFDouble amount to a plain Double, which is the type placed into ResultVO
        // by the batch form.
        return new Double(retv.doubleValue());
    }

    /**
     * 公式校验，当前不做处理。
     * 
     * @return java.lang.String[]
     * @param strFuncName
     *            java.lang.String[]
     * @param strParam
     *            java.lang.String[]
     * @exception java.lang.Exception
     */
    public String[] checkFunc(String[] strFuncName, String[] strParam) throws UfoParseException, java.lang.Exception {
        return null;
    }

    /**
     * 公式校验，当前不做处理。
     * 
     * @return java.lang.String
     * @param strFuncName
     *            java.lang.String
     * @param strParam
     *            java.lang.String
     * @exception java.lang.Exception
     */
    public String checkFunc(String strFuncName, String strParam) throws UfoParseException, java.lang.Exception {
        return null;
    }

    /**
     * @return java.lang.String
     * @param strFuncName
     *            java.lang.String
     */
    public String doFuncRefer(String strFuncName) {
        return null;
    }

    /**
     * 得到是否提供取缺省参数函数
     * 
     * @return boolean
     */
    public boolean getDefaultParaFlag() {
        return true;
    }

    /**
     * 返回数据操作函数的个数
     * 
     * @return int
     * @param iServPos
     *            int
     */
    public int getFuncCount(int iServPos) {
        // Matches the two entries built by getFuncList and the two positions that getFuncName
        // accepts.
        return 2;
    }

    /**
     * 返回函数的意义注释
     * 
     * @param strFuncName
     *            java.lang.String
     */
    public String getFuncDesc(String strFuncName) {
        // Only the GR-prefixed names get a localised description; the DZDF and XTJE aliases, and
        // any other name, fall through to the fixed literal at the end.
        if (strFuncName.equalsIgnoreCase("GRDZDF")) {
            return NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505", "UPP20021505-000520");
        } else if (strFuncName.equalsIgnoreCase("GRXTJE")) {
            return NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505", "UPP20021505-000521");
        }
        return "test @@@@";
    }

    /**
     * 返回函数语句格式
     * 
     * @param strFuncName
     *            java.lang.String
     */
    public String getFuncForm(String strFuncName) {
        // As in getFuncDesc, only the two GR-prefixed names are recognised; any other name returns
        // null.
        if (strFuncName.equalsIgnoreCase("GRDZDF")) {
            return NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505", "UPP20021505-000493");
        } else if (strFuncName.equalsIgnoreCase("GRXTJE")) {
            return NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505", "UPP20021505-000494");
        }
        return null;

    }

    /**
     * 返回函数列表对象
     * 
     * @return UfoSimpleObject[]
     * @param iModulePos
     *            模块位置
     */
    public UfoSimpleObject[] getFuncList(int iModulePos) {
        // The IDs 0 and 1 here are the same positions that getFuncName maps back to names.
        UfoSimpleObject[] funcList = new UfoSimpleObject[2];
        funcList[0] = new UfoSimpleObject();
        funcList[0].setID(0);
        funcList[0].setName("GRDZDF");
        funcList[1] = new UfoSimpleObject();
        funcList[1].setID(1);
        funcList[1].setName("GRXTJE");
        return funcList;
    }

    /**
     * 按位置返回函数名
     * 
     * @return String
     * @param iModulePos
     *            模块位置
     * @param iFuncPos
     *            函数位置
     * @param strChName
     *            String[]
     */
    public String getFuncName(int iModulePos, int iFuncPos, String[] strChName) {
        // Ignores iModulePos and strChName; positions other than 0 and 1 give null.
        if (iFuncPos == 0)
            return "GRDZDF";
        else if (iFuncPos == 1)
            return "GRXTJE";
        return null;
    }

    /**
     * 得到函数的类型
     * 
     * @return byte 1为校验函数，2查询函数，3为存盘函数
     * @param strFuncName
     *            java.lang.String
     */
    public byte getFuncType(String strFuncName) {
        // Returns the same type for every name, including names this class does not handle.
        return 2;
    }

    /**
     * 返回模块的个数
     * 
     * @return int
     */
    public int getModuleCount() {
        return 1;
    }

    /**
     * 返回模块的意义注释
     * 
     * @return String
     * @param iPos
     *            模块位置
     */
    public String getModuleDesc(int iPos) {
        return NCLangRes4VoTransl.getNCLangRes().getStrByID("200213", "UPP200213-000615");
    }

    /**
     * 返回模块名列表
     * 
     * @return UfoSimpleObject[]
     */
    public UfoSimpleObject[] getModuleList() {
        // Builds the single module counted by getModuleCount, with its name taken from the
        // localised resources.
        UfoSimpleObject[] m_moduleList = new UfoSimpleObject[1];

        m_moduleList[0] = new UfoSimpleObject();
        m_moduleList[0].setID(1200);
        m_moduleList[0].setName(NCLangRes4VoTransl.getNCLangRes().getStrByID("200213", "UPP200213-000616"));
        return m_moduleList;
    }

    public int getVersion() {
        return 0;
    }

    /**
     * 是否有引用窗口
     * 
     * @return boolean
     */
    public boolean hasReferDlg(String strFuncName) {
        return true;
    }

    /**
     * 是否是模块函数
     * 
     * @return boolean
     */
    public boolean isModuleFunc(String strFuncName) {
        // The DZDF and XTJE aliases accepted by callFunc are not reported as module functions
        // here.
        if (strFuncName.equalsIgnoreCase("GRDZDF"))
            return true;
        if (strFuncName.equalsIgnoreCase("GRXTJE"))
            return true;
        return false;
    }

    /**
     * The environment array is ignored, and null is returned.
     */
    public String setCalEnv(String[] env) {
        return null;
    }

    /**
     * 设置缺省参数
     */
    public boolean setDefaultPara() {
        // Returns false even though getDefaultParaFlag returns true.
        return false;
    }

    public static void main(String[] i) {
    }

    public boolean isTranslate(String sFuncName) {
        return false;
    }
}
