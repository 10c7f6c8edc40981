/*
 * Builds the rows of a three-column ledger print for one account subject. dealQuery fetches the
 * rows from the remote bill model and fills subject details into rows that lack a subject code. It
 * then cleans explanations and periods, assigns currency keys and names, and resolves book names,
 * in that order, each step replacing the array. Row fields are read and written by numeric index,
 * and those indices tie the helpers together: 47 is the book key and 49 its name, 44 and 5 the
 * currency key and name, and 40 the subject key. Fields 7–14 and 16–24 take amounts copied from
 * occurrence and opening-balance queries. The private helpers queryInit, queryOccur, compute and
 * filterAccsubj build such rows from the balance service, subtotal them and filter them by subject
 * type.
 */
package nc.impl.gl.accbookprint;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nc.bs.ml.NCLangResOnserver;
import nc.itf.fi.pub.Currency;
import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.itf.gl.accbook.IRemoteBillModel;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.triaccbooks.TriAccVO;
import nc.vo.gl.voucher.CurrencyDataCache2;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.AppendVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CUFDoubleSumTool;
import nc.vo.glcom.inteltool.UFDCBalanceTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.BusinessRuntimeException;

public class TriAccbooksModel2 implements IBillModel {

    IBillInfo m_inferCenter;

    public void addBillInfo(IBillInfo infoCenter) {
        // Each call replaces the previously stored bill info.
        this.m_inferCenter = infoCenter;
    }

    /**
     * Normalizes the rows from the remote query and drops one kind of row. A null array gives
     * null; otherwise the result is a new array with the kept rows in their original order.
     */
    private TriAccVO[] adjustContent(TriAccVO[] vos,GlQueryVO p_qryVO)throws Exception {

        if(vos==null)
            return null;

        Vector result = new Vector();
        for(int i=0;i<vos.length;i++) {
            /**
             * 多公司合并时清除账簿信息
             */
            if(p_qryVO.isMultiCorpCombine()) {
                // Clearing the book key (47) and name (49) here means adjustGlOrgBook later leaves
                // these rows unnamed, because it only names rows whose field 47 is non-null.
                vos[i].setValue(47,null);
                vos[i].setValue(49,null);
            }

            /**
             * 期间为空时取用户数据中的期间
             */
            if(vos[i].getAccPeriod()==null||vos[i].getAccPeriod().trim().equals("")) {
                // The fallback period is read from the row's second user-data slot and cast to
                // String, so that slot must hold a String or null.
                vos[i].setAccPeriod((String) vos[i].getUserData2());
            }

            /**
             * 摘要为空时赋默认摘要，合计和累计行不显示期间
             */
            if(vos[i].getExplanation()==null||vos[i].getExplanation().trim().equals(""))
                vos[i].setExplanation(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000535"));

            // Matching uses indexOf, so either marker may appear anywhere inside a longer
            // explanation and still empties the period.
            if(vos[i].getExplanation()!=null&&(vos[i].getExplanation().indexOf(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000000"))>=0||vos[i].getExplanation().indexOf(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000536"))>=0))
                vos[i].setAccPeriod("");

            // Unlike the check above, this needs an exact match. The matched row gets a run of 'Z'
            // characters in field 44 and a null field 1. In single-currency mode adjustCurrType
            // later overwrites field 44 on every row, this one included.
            if(vos[i].getExplanation().equals(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000115"))){
                vos[i].setValue(44,"ZZZZZZZZZZZZZZZZZZZZ");//保证该行排序在最后
                vos[i].setValue(1,null);
            }
            // Rows whose explanation equals this marker exactly are left out, so the returned
            // array can be shorter than the input.
            if(!vos[i].getExplanation().equals(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000118")))
                result.addElement(vos[i]);
        }
        // copyInto fills a fresh array sized to the kept rows; for example, 10 input rows with 2
        // dropped give an array of 8.
        vos = new TriAccVO[result.size()];
        result.copyInto(vos);

        return vos;

    }

    /**
     * 处理账簿
     */
    private TriAccVO[] adjustGlOrgBook(TriAccVO[] vos,GlQueryVO qryVO){
        // Fills book names into field 49 and rewrites the closing amounts of a trailing marker
        // row. Null or empty input, or a query with no book keys, is returned unchanged.
        if(vos==null||vos.length==0)
            return vos;

        String[]pk_orgbooks = qryVO.getPk_glorgbook();
        if(pk_orgbooks.length<1)
            return vos;

        try{
            // Names are paired by position: the name of glorgbookvos[j] goes to rows whose key
            // equals pk_orgbooks[j]. The accessor's result is therefore used as if it lines up
            // index for index with the key array.
            GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKeys(qryVO.getPk_glorgbook());

            //账簿
            for(int i=0;i<vos.length;i++){
                for(int j=0;j<glorgbookvos.length;j++){
                    // Each row is compared with every key; a row whose field 47 is null keeps
                    // whatever name it had.
                    if(vos[i].getValue(47)!=null&&vos[i].getValue(47).equals(pk_orgbooks[j]))
                        vos[i].setValue(49,glorgbookvos[j].getGlorgbookname());
                }
            }

            //处理期末的值
            if(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000118").equals(vos[vos.length-1].getValue(6)))
            {
                // Only the last row is examined, and only when its field 6 equals the marker. Its
                // period debit, credit, auxiliary and local amounts and its debit quantity are
                // copied into the corresponding end fields.
                vos[vos.length-1].setEndCreditAmount(vos[vos.length-1].getCreditAmount());
                vos[vos.length-1].setEndCreditAuxAmount(vos[vos.length-1].getFractionCreditAmount());
                vos[vos.length-1].setEndCreditLocAmount(vos[vos.length-1].getLocalCreditAmount());
                vos[vos.length-1].setEndDebitAmount(vos[vos.length-1].getDebitAmount());
                vos[vos.length-1].setEndDebitAuxAmount(vos[vos.length-1].getFractionDebitAmount());
                vos[vos.length-1].setEndDebitLocAmount(vos[vos.length-1].getLocalDebitAmount());
                vos[vos.length-1].setEndDebitQuantity(vos[vos.length-1].getDebitQuantity());

                // The same row loses its company name and period, so it prints without them.
                vos[vos.length-1].setCorpName(null);
                vos[vos.length-1].setAccPeriod(null);

            }

        }catch(Exception e){
            // Any failure, including a failed book lookup, surfaces as an unchecked
            // BusinessRuntimeException that carries only the cause's message, not the cause
            // itself.
            throw new BusinessRuntimeException(e.getMessage());
        }
        return vos;

    }

    /**
     * 处理币种
     */
    private TriAccVO[] adjustCurrType(TriAccVO[] vos,GlQueryVO qryVO){
        // Gives every row a currency key (44) and name (5). Null or empty input is returned
        // unchanged.
        if(vos==null||vos.length==0)
            return vos;

        String pk_currtype = qryVO.getPk_currtype();
        String currTypeName = qryVO.getCurrTypeName();
        CurrtypeVO[] currVOs;
        try{
            // The all-currency branch runs only when no currency key is set and the name equals
            // the all-currency constant; every other combination resolves a single currency.
            if(pk_currtype==null&&CurrTypeConst.ALL_CURRTYPE().equals(currTypeName)){


                //取全部币种
                currVOs = CurrencyDataCache2.getInstance().getCurrencyVOBypkCorp(null);

                VoWizard wizard = new VoWizard();
                // Row field 44 is matched against currency field 0, and currency field 2 is
                // appended into row field 5, so each row receives the name of the currency whose
                // key it already carries.
                wizard.setMatchingIndex(new int[]{44},new int[]{0});
                wizard.setAppendIndex(new int[]{5},new int[]{2});
                wizard.setLeftClass(TriAccVO.class);
                if(currVOs!=null&&currVOs.length!=0){
                    // The cast through Object compiles for any array. At runtime it succeeds only
                    // if TriAccVO and CurrtypeVO implement IVoAccess.
                    Object[] obj = wizard.concat((IVoAccess[])(Object)vos,(IVoAccess[])(Object)currVOs,false);
                    // The wizard's output replaces the rows, so the array length follows what
                    // concat returns. With no currencies cached, the rows pass through unchanged.
                    vos = new TriAccVO[obj.length];
                    System.arraycopy(obj,0,vos,0,obj.length);
                }
            }else{

                CurrtypeVO currVO = null;

                if(CurrTypeConst.LOC_CURRTYPE().equals(currTypeName)){
                    // Local and auxiliary currencies come from the book behind the query's base
                    // book, as its main or assistant currency key respectively.
                    String pk_locCurrType = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(qryVO.getBaseGlOrgBook()).getPk_main_currtype();
                    currVO = Currency.getCurrInfo(pk_locCurrType);
                }else if(CurrTypeConst.AUX_CURRTYPE().equals(currTypeName)){
                    String pk_auxCurrType = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(qryVO.getBaseGlOrgBook()).getPk_ass_currtype();
                    currVO = Currency.getCurrInfo(pk_auxCurrType);
                }else
                {
                    //查询指定的币种
                    currVO = Currency.getCurrInfo(pk_currtype);
                }

                // Every row gets the same currency key and name; with no currency found the rows stay as they are.
                for(int i=0;currVO!=null&&i<vos.length;i++){
                    vos[i].setValue(44,currVO.getPk_currtype());
                    vos[i].setValue(5,currVO.getCurrtypename());
                }
            }

        }catch(Exception e){
            throw new BusinessRuntimeException(e.getMessage());
        }
        return vos;

    }


    /**
     * 计算数值
     * @param vos
     * @param p_qryVO
     * @return 计算后的结果
     */
    private TriAccVO[] compute(TriAccVO[] vos,GlQueryVO p_qryVO)throws Exception {

        // Sorts the rows, groups them into subtotal levels, sums columns and carries balances
        // through the CIntelVO tool chain. It returns the tool's output rows, or the input array
        // when that output is empty.
        Vector vecVO = new Vector();
        for(int i=0;i<vos.length;i++)
            vecVO.addElement(vos[i]);

        /**
         * 排序字段的设置
         */
        CGenTool genTool = new CGenTool();

        int[]intSortIndex = null;
        // Sort keys run coarse to fine: currency (44) only in all-currency mode, book (47) only
        // without multi-company merging, then fields 45 and 1. For example, all currencies for one
        // company gives {44,47,45,1}.
        if(p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())){
            if(p_qryVO.isMultiCorpCombine())
                intSortIndex = new int[]{44,45,1};
            else
                intSortIndex = new int[]{44,47,45,1};
        }else{
            if(p_qryVO.isMultiCorpCombine())
                intSortIndex = new int[]{45,1};
            else
                intSortIndex = new int[]{47,45,1};
        }
        genTool.setSortIndex(intSortIndex);

        /**
         * 汇总级次的设置
         */
        if(p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())){
            //全部币种
            if(p_qryVO.isMultiCorpCombine()){
                // In every branch upSumGen is one less than the number of sort keys and
                // limitSumGen two less; for example, 3 keys give 2 and 1.
                genTool.setUpSumGen(2);
                genTool.setLimitSumGen(1);
            }
            else{
                // Both branches set the same levels, so the number of books does not change them;
                // it only changes the labels and the total tool below.
                if(p_qryVO.getPk_glorgbook().length==1){
                    genTool.setUpSumGen(3);
                    genTool.setLimitSumGen(2);
                }
                else{
                    genTool.setUpSumGen(3);
                    genTool.setLimitSumGen(2);
                }
            }
        }else{
            //单一币种
            if(p_qryVO.isMultiCorpCombine()){
                genTool.setUpSumGen(1);
                genTool.setLimitSumGen(0);
            }
            else{
                genTool.setUpSumGen(2);
                genTool.setLimitSumGen(1);
            }
        }

        CUFDoubleSumTool sumTool = new CUFDoubleSumTool();
        // Columns 7 to 14 are summed at each level. queryOccur fills these columns from the
        // balance service's occurrence results.
        int[]sumIndex = new int[]{7,8,9,10,11,12,13,14};
        sumTool.setSumIndex(sumIndex);

        UFDCBalanceTool balanceTool = new UFDCBalanceTool();
        // Field 20 is skipped. Each expression at position k is tied to balance column k: the
        // first pairs balance 16 with sum column 7 and the last pairs 24 with 14. This is the same
        // pairing queryInit and queryOccur use when both copy balance-service fields 10–17.
        int[]balanceIndex = new int[]{16,17,18,19,21,22,23,24};
        String[] relateExpression = new String[]{"[1016]+[7]","[1017]+[8]","[1018]+[9]","[1019]+[10]","[1021]+[11]","[1022]+[12]","[1023]+[13]","[1024]+[14]"};

        balanceTool.setBalanceIndex(balanceIndex);
        balanceTool.setRelateIndex(relateExpression);

        COutputTool outputTool = new COutputTool();

        /**
         * 汇总类型的设置
         */
        String[] strSummary;
        String[] strInitSummary;
        if(p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE)){
            if(p_qryVO.isMultiCorpCombine()){
                // Each label array holds one entry per sort key, with null where a level gets no
                // label. strSummary goes to setSummary and strInitSummary is the parallel set for
                // setInitSummary.
                strSummary = new String[]{null,NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000253"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000254")};
                strInitSummary = new String[]{null,NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000459"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000459")};
            }
            else{
                if(p_qryVO.getPk_glorgbook().length==1){
                    strSummary = new String[]{null,null,NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000253"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000254")};
                    strInitSummary = new String[]{null,null,NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000459"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000459")};
                }else{
                    // With several books, the second level (the book key) gets its own labels
                    // instead of null.
                    strSummary = new String[]{null,NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000118"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000253"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000254")};
                    strInitSummary = new String[]{null,NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000513"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000459"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000459")};
                }
            }
        }else{
            if(p_qryVO.isMultiCorpCombine()){
                strSummary = new String[]{NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000253"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000254")};
                strInitSummary = new String[]{NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000459"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000459")};
            }
            else{
                strSummary = new String[]{NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000118"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000253"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000254")};
                strInitSummary = new String[]{NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000513"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000459"),NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000459")};
            }
        }

        outputTool.setSimpleSummary(true);
        outputTool.setInitSummary(strInitSummary);
        outputTool.setSummary(strSummary);
        outputTool.setSummaryCol(6);
        outputTool.setRequireOutputDetail(false);

        CDataSource datasource = new CDataSource();
        // Sorting happens here, before the tools run, using the same genTool, so sorting and
        // grouping use identical keys.
        datasource.setSumVector(CDataSource.sortVector(vecVO,genTool,false));

        CIntelVO intelVO = new CIntelVO();

        intelVO.setSumTool(sumTool);

        // A grand-total sum tool is added only for a single company with more than one book.
        if(!p_qryVO.isMultiCorpCombine()){
            if(p_qryVO.getPk_glorgbook().length>1){
                intelVO.setTotalSumTool(sumTool);
            }
        }

        try {
            intelVO.setGenTool(genTool);
            intelVO.setBalanceTool(balanceTool);
            intelVO.setDatasource(datasource);
            intelVO.setOutputTool(outputTool);
            Vector recVector = intelVO.getResultVector();
            // When the tool returns nothing, vos is still the caller's array and is returned as
            // is.
            if (recVector != null && recVector.size() > 0) {
                vos = new TriAccVO[recVector.size()];
                recVector.copyInto(vos);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

        return vos;

    }

    /**
     * 过滤预算科目
     *
     * @param totalAccsubjs
     * @param queryvo
     * @return 过滤后的结果
     */
    private TriAccVO[] filterAccsubj(TriAccVO[] totalAccsubjs,
            GlQueryVO queryvo) {
        // Keeps rows according to the query's budget-subject type, testing the subject key in
        // field 40, which dealQuery fills on rows that lacked a code.
        List<TriAccVO> accsubjList = new ArrayList<TriAccVO>();

        String accsubjtype = queryvo.getAccsubjType();
        // 全部
        if (NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000649").equals(accsubjtype) || accsubjtype == null) {
            return totalAccsubjs;
        } else if (NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000650").equals(accsubjtype)) {
            // 非预算科目
            for (TriAccVO bsvo : totalAccsubjs) {
                try {

                    String accsubj = (String) bsvo.getValue(40);
                    // Rows are checked one at a time; the first failing check stops the filter and
                    // is rethrown unchecked.
                    if (!PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj)) {
                        accsubjList.add(bsvo);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    throw new BusinessRuntimeException(e.getMessage());
                }

            }
        } else if (NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000651").equals(accsubjtype)) {
            // 预算科目
            for (TriAccVO bsvo : totalAccsubjs) {
                try {
                    String accsubj = (String) bsvo.getValue(40);
                    // Mirrors the branch above but keeps only budget subjects.
                    if (PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj)) {
                        accsubjList.add(bsvo);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    throw new BusinessRuntimeException(e.getMessage());
                }

            }
        }
        return accsubjList.toArray(new TriAccVO[0]);
    }


    /**
     * Requires at least one subject key in the query, because the first key supplies the subject
     * used for filling rows.
     */
    @Override
    public Object dealQuery(GlQueryVO queryVo)throws Exception{

        AccsubjVO voSubj = null;
        // The versioned lookup is used only when both the subject version year and the version
        // period are set.
        if(queryVo.getSubjVersionYear()!=null&&queryVo.getSubjVerisonPeriod()!=null){
            voSubj = AccsubjDataCache2.getInstance().getAccsubjVOByPK(queryVo.getPk_accsubj()[0],queryVo.getSubjVersionYear(),queryVo.getSubjVerisonPeriod());
        }else{
            voSubj = AccsubjDataCache2.getInstance().getAccsubjVOByPK(queryVo.getPk_accsubj()[0]);
        }

        IRemoteBillModel blnsbjAssMdl = GLPubProxy.getIRemoteBillModel();
        TriAccVO[] triAccVos = blnsbjAssMdl.dealQueryTriAcc(queryVo);

        // Only rows with no subject code are filled, and all of them from that same first subject;
        // rows that already have a code keep theirs.
        for(int i=0;triAccVos!=null&&i<triAccVos.length;i++){
            if(triAccVos[i].getAccCode()==null){
                triAccVos[i].setValue(40,voSubj.getPk_accsubj());
                triAccVos[i].setAccCode(voSubj.getSubjcode());
                triAccVos[i].setAccName(voSubj.getSubjname());
                triAccVos[i].setAccOrient(voSubj.getBalanorient());
                // A null two-direction flag is read as false.
                triAccVos[i].setBothOrient(new Boolean(voSubj.getBothorientflag()==null?false:voSubj.getBothorientflag().booleanValue()));
            }
        }

        /**
         * 调整摘要和期间
         */
        triAccVos = this.adjustContent(triAccVos,queryVo);

        /**
         * 币种处理
         */
        triAccVos = this.adjustCurrType(triAccVos,queryVo);

        /**
         * 账簿处理
         */
        triAccVos = this.adjustGlOrgBook(triAccVos,queryVo);

        // A null result from the remote call passes through all three steps and is returned as
        // null.
        return triAccVos;

    }

    /**
     * Fetches opening balances and turns each one into a new row flagged as opening. The group
     * fields are written into the caller's query object, so the caller sees them changed
     * afterwards.
     */
    private TriAccVO[] queryInit(GlQueryVO p_qryVO) throws Exception{
        GlBalanceVO[] initBalanceVOs;
        String currTypeName = p_qryVO.getCurrTypeName();

        // Field 2 is always grouped; 31 (later copied into book key 47) is added without
        // multi-company merging, and 7 (copied into currency key 44) in all-currency mode. For
        // example, all currencies for one company gives {2,31,7}.
        if(currTypeName!=null&&currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())){
            if(p_qryVO.isMultiCorpCombine())
                p_qryVO.setGroupFields(new int[]{2, 7});
            else
                p_qryVO.setGroupFields(new int[]{2, 31, 7});
        }else{
            if(p_qryVO.isMultiCorpCombine())
                p_qryVO.setGroupFields(new int[]{2});
            else
                p_qryVO.setGroupFields(new int[]{2, 31});
        }

        initBalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(p_qryVO);

        VoWizard wizard = new VoWizard();

        TriAccVO[] initVOs = null;
        int[] intIndexTriAcc = {47, 45, 1};
        int[] intIndexInit = {31, 2, 3};

        wizard.setMatchingIndex(intIndexTriAcc,intIndexInit);
        wizard.setLeftClass(TriAccVO.class);

        // Positions pair up: row 45 takes balance 2, row 1 takes 3, row 47 takes 31, 49 takes 34,
        // 44 takes 7 and 5 takes 8. Balances 16–24 and 26 take fields 10–18.
        wizard.setAppendIndex(new int[]{45,1,40,2,3,41,
                42,47,49,44,5,
                16,17,18,19,21,22,
                23,24,26},
                new int[]{2,3,4,5,6,21,
                22,31,34,7,8,
                10,11,12,13,14,15,
                16,17,18});

        if(initBalanceVOs!=null&&initBalanceVOs.length!=0){
            // The left side is null, so concat builds rows from the balances alone; with no
            // balances the method returns null.
            Object []obj= wizard.concat((IVoAccess[])(Object)initVOs, (IVoAccess[])(Object)initBalanceVOs, true);
            initVOs = new TriAccVO[obj.length];
            System.arraycopy(obj,0,initVOs,0,obj.length);
        }

        for(int i = 0;initVOs!=null&&i<initVOs.length;i++){
            AppendVO append = new AppendVO();
            append.m_blnIsInit = true;
            initVOs[i].setUserData(append);
        }

        return initVOs;
    }


    private TriAccVO[] queryOccur(GlQueryVO p_qryVO,boolean blnAccumulate) throws Exception{
        TriAccVO[] occurVOs;

        GlQueryVO qryVO = p_qryVO;

        if(blnAccumulate){

            // Accumulation works on a clone so the caller's period range is untouched. Without
            // accumulation, the caller's own object receives the group and include-last settings.
            qryVO = (GlQueryVO)p_qryVO.clone();
            // For example, a query for period 05 becomes a range from 01 through 05.
            qryVO.setEndPeriod(qryVO.getPeriod());
            qryVO.setPeriod("01");//从第一期开始累计
        }

        String currTypeName = qryVO.getCurrTypeName();

        if(currTypeName!=null&&currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())){
            // Grouping always uses book 31 and fields 2 and 3, adding currency 7 in all-currency
            // mode.
            qryVO.setGroupFields(new int[]{31, 7, 2, 3});
        }else{
            qryVO.setGroupFields(new int[]{31, 2, 3});
        }

        if(blnAccumulate){
            qryVO.setIncludeLast(false);

        }else{
            qryVO.setIncludeLast(true);
        }

        GlBalanceVO[] occurBalanceVOs = GLPubProxy.getRemoteCommAccBookPub().getOccur(qryVO);

        TriAccVO[] initOccurVOs = null;

        VoWizard wizard = new VoWizard();

        int[] intIndexTriAcc = {47, 45, 1};
        int[] intIndexInit = {31, 2, 3};

        wizard.setMatchingIndex(intIndexTriAcc,intIndexInit);
        wizard.setLeftClass(TriAccVO.class);

        if(occurBalanceVOs!=null&&occurBalanceVOs.length!=0){
            // The mapping matches queryInit except that the amounts go into 7–14 and 26 instead of
            // the balance columns. It is set only when there are results.
            wizard.setAppendIndex(new int[]{45,1,40,2,3,41,
                    42,47,49,44,5,
                    7,8,9,10,11,12,
                    13,14,26},
                    new int[]{2,3,4,5,6,21,
                    22,31,34,7,8,
                    10,11,12,13,14,15,
                    16,17,18});
        }

        occurVOs = null;

        if(occurBalanceVOs!=null&&occurBalanceVOs.length!=0){
            // The left side is null again, so rows come from the balances only, and no results
            // means null.
            Object []obj= wizard.concat((IVoAccess[])(Object)occurVOs, (IVoAccess[])(Object)occurBalanceVOs, true);
            occurVOs = new TriAccVO[obj.length];
            System.arraycopy(obj,0,occurVOs,0,obj.length);
        }

        // Only accumulated rows receive user data here, flagged through m_blnIsInitSum.
        for(int i = 0;blnAccumulate&&occurVOs!=null&&i<occurVOs.length;i++){
            AppendVO append = new AppendVO();
            append.m_blnIsInitSum = true;
            occurVOs[i].setUserData(append);
        }

        return occurVOs;
    }
}
