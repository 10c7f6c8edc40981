/*
 * Groups report formula functions, or balance query objects, into GroupFunctionVO buckets so that
 * members sharing a key can be handled together. Each function-grouping method parses a name and
 * parameter string with getFunctionVOs, lets PrepareParameterForReport fill in the parameters
 * using the envvo set through setEnvvo, builds a key with getKeyAssPpty, getKeySingles or
 * getKeyByParas, and appends the function to the group stored under that key in a Hashtable.
 * getQryVOGrpsByAccsubj does the same for GlQueryVO objects, keyed by getKeyByQryVO. Groups come
 * back as an array in the Hashtable's iteration order, not in input order.
 */
package nc.bs.gl.formulaexecute;

import java.util.Hashtable;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.vo.gl.glreport.GroupFunctionVO;
import nc.vo.gl.glreport.publictool.ExpParse;
import nc.vo.gl.glreport.publictool.FunctionVO;
import nc.vo.gl.glreport.publictool.PrepareAssParse;
import nc.vo.gl.glreport.publictool.PrepareAssParseDataCatch;
import nc.vo.gl.glreport.publictool.PrepareParameterForReport;
import nc.vo.gl.glreportexception.NoAccsubjException;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.ValidationException;
import nc.vo.pub.lang.UFBoolean;

/**
 *
 * 取函数组的工具类，根据函数参数生成的key将函数分组。
 *
 */

public class GroupFunctionTool  {
    /**
     * Environment passed to prepareParasForReport in every function-grouping method; it is null
     * until setEnvvo is called.
     */
    private TransferEnvVO envvo;
    /**
     * Reached only through its getter and setter; no method of this class reads it.
     */
    private PrepareAssParseDataCatch pPAssPDtCch=null;

    public GroupFunctionTool() {
        super();
    }
    /*
     * 取函数组信息.
     * 没有对应科目的函数放入vNoThisAccsubj。
     * @param funnames java.lang.String[] 函数名称组
     * @return GroupFunctionVO[]
     */
public GroupFunctionVO[] getFuncGrpsAssPpy(
    String[] funnames,
    String[] paras,
    Vector vNoThisAccsubj)throws Exception {

    // Maps each key from getKeyAssPpty to its GroupFunctionVO, so functions whose prepared
    // parameters give equal keys share one group, named after the function that created it.
    Hashtable htFuncGroups = new Hashtable();
    for (int i = 0; i < funnames.length; i++) {
        // Declared outside the try block so the NoAccsubjException handler can still add the
        // parsed function to vNoThisAccsubj.
        FunctionVO fvo =null;
        try{
        fvo = getFunctionVOs(funnames[i], paras[i]);
        //处理参数表达式和参考公式
        PrepareParameterForReport.prepareParasForReport(fvo, envvo);
        String  key=getKeyAssPpty( funnames[i],fvo);
        // At i == 0 the table is still empty, so both branches create a new group and the split
        // does not change the result.
        if (i != 0) {//不是第一个函数，要查找能否归到已有的组中，如果不能归入已有的组，则生成一个新组。
            if (htFuncGroups.get(key) != null) {
                //归入已有的组
                GroupFunctionVO groupfunvo =
                    (GroupFunctionVO) (htFuncGroups.get(key));
                groupfunvo.getVFunctions().addElement(fvo);

            } else {
                //新增一组
                GroupFunctionVO groupfunvo = new GroupFunctionVO();
                groupfunvo.setFuncname(funnames[i]);
                groupfunvo.getVFunctions().addElement(fvo);
                htFuncGroups.put(key, groupfunvo);
            }
        } else {
            //新增一组
            GroupFunctionVO groupfunvo = new GroupFunctionVO();
            groupfunvo.setFuncname(funnames[i]);
            groupfunvo.getVFunctions().addElement(fvo);
            htFuncGroups.put(key, groupfunvo);
        }
        }catch(NoAccsubjException e){
            // A function without its subject is recorded when a list is given and then skipped,
            // and the loop goes on with the next function.
            if(vNoThisAccsubj!=null){
                vNoThisAccsubj.addElement(fvo);
            }
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
    }
    GroupFunctionVO[] groupfunctionvos =
        new GroupFunctionVO[htFuncGroups.values().size()];
    // Copies the groups out in Hashtable iteration order, which has no relation to the order of
    // funnames.
    Object[] o = htFuncGroups.values().toArray();
    for (int i = 0; i < htFuncGroups.values().size(); i++) {
        groupfunctionvos[i] = (GroupFunctionVO) o[i];
    }
    return groupfunctionvos;
}

    /**
     * 根据函数名和参数（包括辅助核算参数）生成分组的key。
     * @throws Exception
     */
    public String getKeyAssPpty(String funname, FunctionVO fvo)throws Exception {
       
            // A blank name or a missing function yields a null key.
            if(funname == null || funname.trim().length() == 0|| fvo == null)
                return null;
            String key = null;
            Vector v = fvo.getPara();
            // Values follow the colon with no separator, and a null parameter becomes the text
            // null; for example name QM with book B and org O gives a key starting QM:BO. Unlike
            // getKeySingles, this key includes the orientation and the untrimmed auxiliary value,
            // and leaves out the error flag.
            key = funname + ":" + 
            v.elementAt(PrepareParameterForReport.POS_BOOK) + 
            v.elementAt(PrepareParameterForReport.POS_ORG) + 
            v.elementAt(PrepareParameterForReport.POS_YEAR) + 
            v.elementAt(PrepareParameterForReport.POS_MONTH) + 
            v.elementAt(PrepareParameterForReport.POS_BEGINDATE) + 
            v.elementAt(PrepareParameterForReport.POS_ENDDATE) + 
            v.elementAt(PrepareParameterForReport.POS_ASS) + 
            v.elementAt(PrepareParameterForReport.POS_ORIENTATION) + 
            v.elementAt(PrepareParameterForReport.POS_CURRTYPE) + 
            v.elementAt(PrepareParameterForReport.POS_UNTALLIED) + 
            v.elementAt(PrepareParameterForReport.POS_RETCURRTYPE)+
            v.elementAt(PrepareParameterForReport.POS_INCLUDETRANSFER);
            
            return key;
    }
    /**
     * 取每个函数组的key方法。基本逻辑是根据函数的参数生成 key.
     * 辅助核算参数为空时抛出异常。
     * @return 分组的key
     * @throws Exception
     */
    public String getKeySingles(String funname, FunctionVO fvo)throws Exception {
       
            if(funname == null || funname.trim().length() == 0|| fvo == null)
                return null;
            String key = null;
            Vector v = fvo.getPara();
            // Both a null auxiliary parameter and the literal text null are rejected, so every key
            // returned here carries an auxiliary string; both getFuncGrps overloads catch this
            // exception and drop the function.
            if(fvo.getPara().elementAt(PrepareParameterForReport.POS_ASS)==null||fvo.getPara().elementAt(PrepareParameterForReport.POS_ASS).equals("null")){
                throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000044"));
            }

            // Org precedes book here, orientation is left out, the error flag is added, and the
            // trimmed auxiliary text ends the key, so values that differ only by surrounding
            // spaces still share a group.
            key = funname + ":" +
            v.elementAt(PrepareParameterForReport.POS_ORG) +// 公司
            v.elementAt(PrepareParameterForReport.POS_BOOK) +//账簿
            v.elementAt(PrepareParameterForReport.POS_YEAR) +// 会计年度
            v.elementAt(PrepareParameterForReport.POS_MONTH) +//会计期间
            v.elementAt(PrepareParameterForReport.POS_BEGINDATE) +//开始日期
            v.elementAt(PrepareParameterForReport.POS_ENDDATE) +//结束日期
            v.elementAt(PrepareParameterForReport.POS_CURRTYPE) +//本位币类型
            v.elementAt(PrepareParameterForReport.POS_UNTALLIED) +     //是否包含未记账凭证
            v.elementAt(PrepareParameterForReport.POS_RETCURRTYPE) +//返回的本位币种类型
            v.elementAt(PrepareParameterForReport.POS_INCLUDETRANSFER)+//是否包含转账凭证
            v.elementAt(PrepareParameterForReport.POS_INCLUDEERROR)+
            fvo.getPara().elementAt(PrepareParameterForReport.POS_ASS).toString().trim();    //辅助核算部分的字符串
           
            return key;
       
    }
    /**
     * 取函数组信息
     * @return GroupFunctionVO[]
     * @param funnames java.lang.String[]
     */
public GroupFunctionVO[] getFuncGrps(String[] funnames, String[] paras)throws Exception {
    // Groups by getKeySingles; every exception is printed and the function dropped, so the result
    // holds only functions that could be parsed, prepared and keyed.
    Hashtable htFuncGroups = new Hashtable();
    for (int i = 0; i < funnames.length; i++) {
        try{
            FunctionVO fvo = getFunctionVOs(funnames[i], paras[i]);
            //处理参数表达式和参考公式
            PrepareParameterForReport.prepareParasForReport(fvo, envvo);
            String  key=getKeySingles( funnames[i],fvo);
            if (i != 0) {//不是第一个函数，要查找能否归到已有的组中，如果不能归入已有的组，则生成一个新组。
                if (htFuncGroups.get(key) != null) {
                    //归入已有的组
                    GroupFunctionVO groupfunvo =
                        (GroupFunctionVO) (htFuncGroups.get(key));
                    groupfunvo.getVFunctions().addElement(fvo);
                } else {
                    //新增一组
                    GroupFunctionVO groupfunvo = new GroupFunctionVO();
                    groupfunvo.setFuncname(funnames[i]);
                    groupfunvo.getVFunctions().addElement(fvo);
                    htFuncGroups.put(key, groupfunvo);
                }
            } else {
                //新增一组
                GroupFunctionVO groupfunvo = new GroupFunctionVO();
                groupfunvo.setFuncname(funnames[i]);
                groupfunvo.getVFunctions().addElement(fvo);
                htFuncGroups.put(key, groupfunvo);
            }
        }catch(Exception e){
        e.printStackTrace();
        }
    }
    Vector vFuncVO = new Vector();
    GroupFunctionVO[] groupfunctionvos =
        new GroupFunctionVO[htFuncGroups.values().size()];
    Object[] o = htFuncGroups.values().toArray();
    for (int i = 0; i < htFuncGroups.values().size(); i++) {
        groupfunctionvos[i] = (GroupFunctionVO) o[i];
    }
    Object[] okeys = new Object[htFuncGroups.keySet().size()] ;
    okeys = htFuncGroups.keySet().toArray();
    // Prints a banner to standard output, then logs each group key at debug level.
    System.out.println("************         所有有效的键值                **************");
    for(int i=0;i<okeys.length;i++){
        Logger.debug(okeys[i]);
    }
    return groupfunctionvos;
}
    public GroupFunctionTool(PrepareAssParse ppap) {
        super();
    }

    /*
     * 取函数组信息.
     * @param funnames java.lang.String[] 函数名称组
     * @return GroupFunctionVO[]
     */
public GroupFunctionVO[] getFuncGrps(String[] funnames, String[] paras,Vector vNoThisAccsubj)throws Exception {

    // Uses the same grouping key as the two-argument getFuncGrps. A NoAccsubjException records the
    // function in vNoThisAccsubj when given; other failures are printed and skipped.
    Hashtable htFuncGroups = new Hashtable();
    for (int i = 0; i < funnames.length; i++) {
        FunctionVO fvo =null;
        try{
           fvo  = getFunctionVOs(funnames[i], paras[i]);
            //处理参数表达式和参考公式
            PrepareParameterForReport.prepareParasForReport(fvo, envvo);
            String  key=getKeySingles( funnames[i],fvo);
            if (i != 0) {//不是第一个函数，要查找能否归到已有的组中，如果不能归入已有的组，则生成一个新组。
                if (htFuncGroups.get(key) != null) {
                    //归入已有的组
                    GroupFunctionVO groupfunvo =
                        (GroupFunctionVO) (htFuncGroups.get(key));
                    groupfunvo.getVFunctions().addElement(fvo);
                } else {
                    //新增一组
                    GroupFunctionVO groupfunvo = new GroupFunctionVO();
                    groupfunvo.setFuncname(funnames[i]);
                    groupfunvo.getVFunctions().addElement(fvo);
                    htFuncGroups.put(key, groupfunvo);
                }
            } else {
                //新增一组
                GroupFunctionVO groupfunvo = new GroupFunctionVO();
                groupfunvo.setFuncname(funnames[i]);
                groupfunvo.getVFunctions().addElement(fvo);
                htFuncGroups.put(key, groupfunvo);
            }
        }catch(NoAccsubjException e){
            if(vNoThisAccsubj!=null){
                vNoThisAccsubj.addElement(fvo);
            }
            e.printStackTrace();
        }catch(Exception e){
        e.printStackTrace();
        }
    }
    GroupFunctionVO[] groupfunctionvos =
        new GroupFunctionVO[htFuncGroups.values().size()];
    Object[] o = htFuncGroups.values().toArray();
    for (int i = 0; i < htFuncGroups.values().size(); i++) {
        groupfunctionvos[i] = (GroupFunctionVO) o[i];
    }
    Object[] okeys = new Object[htFuncGroups.keySet().size()] ;
    okeys = htFuncGroups.keySet().toArray();
    System.out.println("************         所有有效的键值                **************");
    for(int i=0;i<okeys.length;i++){
        Logger.debug( okeys[i]);
    }
    return groupfunctionvos;
}
    /**
     * @param newEnvvo nc.vo.gl.transfer.TransferEnvVO
     */
public void setEnvvo(TransferEnvVO newEnvvo) {
    // Whatever is set here is what the next grouping call hands to prepareParasForReport.
    envvo = newEnvvo;
}

    /**
     * 根据查询VO取得分组的key值
     */
    public  String getKeyByQryVO(GlQueryVO qryVO)throws Exception{
        // A null query is the only case that yields null, which getQryVOGrpsByAccsubj turns into a
        // skipped entry.
        if(qryVO==null) return null;
            String date=null;
            if(qryVO.getDate()!=null){
                date=qryVO.getDate().toString();
            }
            String enddate=null;
            if(qryVO.getEndDate()!=null){
                enddate= qryVO.getEndDate().toString();
            }
            // The auxiliary part is the text null when there are no auxiliary VOs, ass when they
            // exist but the query is not by auxiliary VO, and assVo followed by each VO's
            // check-type key otherwise; two VOs with check types X and Y give assVoXY.
            String ass="null";
            String strGroupFields="";
            int[]groupFields=qryVO.getGroupFields();
            if(groupFields!=null&&groupFields.length>0){
                // Each group field is followed by one space, so fields {1, 3} give the text "1 3
                // ".
                for(int i=0;i<groupFields.length;i++){
                    strGroupFields=strGroupFields+groupFields[i]+" ";
                }
            }
        
            if(qryVO.getAssVos()!=null&&!qryVO.isQueryByAssVo()){
                ass="ass";
            }else if(qryVO.getAssVos()!=null&&qryVO.isQueryByAssVo() ){
                ass="assVo";
                for(int i=0;i<qryVO.getAssVos().length;i++){
                    ass=ass+qryVO.getAssVos()[i].getPk_Checktype();
                }
            }
            
            
            // Only the first entry of getPk_glorgbook enters the key, and the untallied flag is
            // wrapped in a UFBoolean before concatenation.
            String key = qryVO.getFunname()+":"+
            qryVO.getYear()+qryVO.getEndYear()+qryVO.getPeriod()+qryVO.getEndPeriod()+
            date+enddate+
            ass+
            qryVO.getOrientation()+qryVO.getPk_currtype()+new UFBoolean(qryVO.isIncludeUnTallyed())+strGroupFields+qryVO.getPk_glorgbook()[0];
                      

            return key;
    }
    public  String getEntityName (){
        return null;
    }
    /**
     * 解析函数表达式，返回第一个函数VO。
     */
public FunctionVO getFunctionVOs(String funname, String para) {
    FunctionVO[] fvos = null;
    try {
        // Wraps the parameter text as name(para) so ExpParse sees a single call, then stores the
        // raw para string on the first parsed function, which is the one returned.
        ExpParse expParse = new ExpParse(funname + "(" + para + ")");
        fvos = expParse.getFunctions();
        fvos[0].setParams(para);
    } catch (Exception e) {
        e.printStackTrace();
    }
    return fvos[0];
}

/*
 * 取带有辅助核算的函数组信息.
 * @param funnames java.lang.String[] 函数名称组
 * @return GroupFunctionVO[]
 */
public GroupFunctionVO[] getFuncGrpsOnAss(
    String[] funnames,
    String[] paras,
    Vector vNoThisAccsubj)throws Exception {
    // Keys come from getKeyByParas, which only marks whether an auxiliary parameter is present, so
    // functions with auxiliary accounting and otherwise equal parameters share one group whatever
    // their auxiliary values are.
    Hashtable htFuncGroups = new Hashtable();
    Vector vFuncVO = new Vector();
    for (int i = 0; i < funnames.length; i++) {
        FunctionVO fvo =null;
        try{
        fvo= getFunctionVOs(funnames[i], paras[i]);
        //处理参数表达式和参考公式
        PrepareParameterForReport.prepareParasForReport(fvo, envvo);
        String  key=getKeyByParas( funnames[i],fvo);
        if (i != 0) {//不是第一个函数，要查找能否归到已有的组中，如果不能归入已有的组，则生成一个新组。
            if (htFuncGroups.get(key) != null) {
                //归入已有的组
                GroupFunctionVO groupfunvo =
                    (GroupFunctionVO) (htFuncGroups.get(key));
                groupfunvo.getVFunctions().addElement(fvo);
            } else {
                //新增一组
                GroupFunctionVO groupfunvo = new GroupFunctionVO();
                groupfunvo.setFuncname(funnames[i]);
                groupfunvo.getVFunctions().addElement(fvo);
                htFuncGroups.put(key, groupfunvo);
            }
        } else {
            //新增一组
            GroupFunctionVO groupfunvo = new GroupFunctionVO();
            groupfunvo.setFuncname(funnames[i]);
            groupfunvo.getVFunctions().addElement(fvo);
            htFuncGroups.put(key, groupfunvo);
        }
        }catch(NoAccsubjException e){
            if(vNoThisAccsubj!=null){
                vNoThisAccsubj.addElement(fvo);
            }
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
        
    }

    vFuncVO = new Vector();
    GroupFunctionVO[] groupfunctionvos =
        new GroupFunctionVO[htFuncGroups.values().size()];
    Object[] o = htFuncGroups.values().toArray();
    for (int i = 0; i < htFuncGroups.values().size(); i++) {
        groupfunctionvos[i] = (GroupFunctionVO) o[i];
    }
    return groupfunctionvos;
}
    /**
     * 根据函数参数生成分组的key，有辅助核算时追加"ass"。
     * @throws Exception
     */
    public String getKeyByParas(String funname, FunctionVO fvo)throws Exception {
       
            if(fvo.getName() == null || fvo.getName().trim().length() == 0|| fvo == null)
                return null;
            String key = null;
            Vector v = fvo.getPara();
            // The name part comes from fvo.getName(), not the funname argument, and orientation,
            // transfer and error flags are not part of this key.
            key = fvo.getName() + ":" +
            v.elementAt(PrepareParameterForReport.POS_BOOK) +
            v.elementAt(PrepareParameterForReport.POS_ORG) +// 公司
            v.elementAt(PrepareParameterForReport.POS_YEAR) +// 会计年度
            v.elementAt(PrepareParameterForReport.POS_MONTH) +//会计期间
            v.elementAt(PrepareParameterForReport.POS_BEGINDATE) +//开始日期
            v.elementAt(PrepareParameterForReport.POS_ENDDATE) +//结束日期
            v.elementAt(PrepareParameterForReport.POS_CURRTYPE) +//本位币类型
            v.elementAt(PrepareParameterForReport.POS_UNTALLIED) +  //是否包含未记账凭证
            v.elementAt(PrepareParameterForReport.POS_RETCURRTYPE);//返回的本位币种类型
            // The ass suffix is added only for a non-blank auxiliary value that is not the word
            // null in any letter case; null, "", "  " and "Null" all give no suffix.
            if(v.elementAt(PrepareParameterForReport.POS_ASS) != null && v.elementAt(PrepareParameterForReport.POS_ASS).toString().trim().length() > 0 && 
            		!v.elementAt(PrepareParameterForReport.POS_ASS).toString().toUpperCase().equals("NULL"))
            {
            		key += "ass";
            }

            return key;
    }

    /**
     * 按查询VO的key将查询VO分组。
     * @param qryVOs nc.vo.glcom.balance.GlQueryVO[]
     * @return GroupFunctionVO[]
     */
public GroupFunctionVO[] getQryVOGrpsByAccsubj( GlQueryVO[] qryVOs) throws Exception{
    // Groups query VOs by getKeyByQryVO, adding each VO itself to the group's function vector.
    Hashtable htFuncGroups = new Hashtable();

    for (int i = 0; i < qryVOs.length; i++) {
        try {
            String key = null;
            key = getKeyByQryVO(qryVOs[i]);
            // Only a null query gives a null key; the exception raised here is caught below, so
            // that entry is printed and skipped.
            if(key==null){
                throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000534")  );
            }
            // Queries made by auxiliary VO never join a group: each is stored under its Integer
            // index instead of its string key, so entries 1 and 2 with equal keys still form two
            // groups, and later queries with that key cannot find them.
            if (i != 0&&!qryVOs[i].isQueryByAssVo()) {//不是第一个函数，要查找能否归到已有的组中，如果不能归入已有的组，则生成一个新组。 
                if (htFuncGroups.get(key) != null) {
                    //归入已有的组
                    GroupFunctionVO groupfunvo =
                        (GroupFunctionVO) (htFuncGroups.get(key));
                    groupfunvo.getVFunctions().addElement(qryVOs[i]);
                } else {
                    //新增一组
                    GroupFunctionVO groupfunvo = new GroupFunctionVO();
                    groupfunvo.setFuncname(qryVOs[i].getFunname());
                    groupfunvo.getVFunctions().addElement(qryVOs[i]);
                    htFuncGroups.put(key, groupfunvo);
                }
            } else {
                //新增一组
                GroupFunctionVO groupfunvo = new GroupFunctionVO();
                groupfunvo.setFuncname(qryVOs[i].getFunname());
                groupfunvo.getVFunctions().addElement(qryVOs[i]);
                htFuncGroups.put(qryVOs[i].isQueryByAssVo() ? new Integer(i) : key, groupfunvo);
            }
        } catch (Exception e) {
            // A failure for one query leaves only that query out; the rest are still grouped.
            e.printStackTrace();
        }
    }
    Vector vKeys = new Vector();
    GroupFunctionVO[] groupfunctionvos =
        new GroupFunctionVO[htFuncGroups.values().size()];
    Object[] o = htFuncGroups.values().toArray();
    for (int i = 0; i < htFuncGroups.values().size(); i++) {
        groupfunctionvos[i] = (GroupFunctionVO) o[i];
    }

    return groupfunctionvos;
}

/**
 * Performs no checks and never throws.
 */
public void validate() throws ValidationException {
}
/**
 * @return 返回 pPAssPDtCch。
 */
public PrepareAssParseDataCatch getPPAssPDtCch() {
    return pPAssPDtCch;
}
/**
 * @param assPDtCch 要设置的 pPAssPDtCch。
 */
public void setPPAssPDtCch(
    PrepareAssParseDataCatch assPDtCch) {
    pPAssPDtCch = assPDtCch;
}
}
