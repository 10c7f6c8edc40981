package nc.bs.glcom.balance;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.analysis.GlQueryVOEx;
import nc.vo.gl.vouchertools.SQL_Translator;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class GlBalanceDMO extends DataManageObject
implements IWizard {

    /**
     * 查询实时凭证中出现的科目，返回 [0] 科目主键，[1] 科目编码；无结果时返回 null。
     */
    private String[][] getDapSubjs(String[] strPk_glorgbooks, String strPk_currtype, int intRange, String strTimeSpan,
            Hashtable h) throws Exception {

        //组装SQL语句
        StringBuffer sql = new StringBuffer();

        String tmpSubjTableName = null;

        String tmpAssTableName = null;

        if (h != null && h.get("ass") != null)
            tmpAssTableName = (String) h.get("ass");

        if (h != null && h.get("curVerSubjTable") != null)
            tmpSubjTableName = (String) h.get("curVerSubjTable");

        Random rad = new Random();

        //数据库类型为 1 时加随机 hint
        if(getDBtype() == 1){
            sql.append("select /*+" + rad.nextDouble() + "*/ distinct ");
        }else
            sql.append("select distinct ");

        sql.append(getAlias("dap_rtvouch_b") + ".fk_accsubj," + tmpSubjTableName + ".subjcode");
        sql.append(" from dap_rtvouch_b " + getAlias("dap_rtvouch_b") + ",dap_rtvouch " + getAlias("dap_rtvouch")
                + ", dap_finindex " + getAlias("dap_finindex"));

        if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
            sql.append(", " + tmpAssTableName);

        if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals(""))
            sql.append(", " + tmpSubjTableName);

        sql.append(",bd_glorgbook");
        sql.append(" where ");

        StringBuffer strWhere = new StringBuffer(strTimeSpan);

        strWhere.append(" and " + getInSql(getAlias("bd_glorgbook"), "pk_glorgbook", true, strPk_glorgbooks));
        //币种条件
        strWhere.append(getCurrtypeCondition("dap_rtvouch_b", strPk_glorgbooks[0], strPk_currtype));
        strWhere.append(" and " + getAlias("dap_rtvouch") + ".dr = 0");
        strWhere.append(" and " + getAlias("dap_finindex") + ".pk_rtvouch= " + getAlias("dap_rtvouch") + ".pk_voucher");
        strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".pk_voucher= " + getAlias("dap_rtvouch") + ".pk_voucher");
        strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".fk_accsubj = " + tmpSubjTableName + ".pk_accsubj");

        if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
            strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".id = " + tmpAssTableName + ".assid");

        strWhere.append(" and " + getAlias("dap_rtvouch") + ".pk_glbook= bd_glorgbook.pk_glbook");
        strWhere.append(" and " + getAlias("dap_rtvouch") + ".pk_glorg= bd_glorgbook.pk_glorg");

        //将查询条件组合成可执行的SQL语句
        sql.append(strWhere.toString().substring(4));

        //定义数据连接 数据操作对象,记录集
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        ArrayList<String> subjPk = new ArrayList<String>();
        ArrayList<String> subjCode = new ArrayList<String>();
        try {
            con = getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql.toString());
            while(rs.next()) {
                subjPk.add(rs.getString("fk_accsubj"));
                subjCode.add(rs.getString("subjcode"));
            }
        } finally {
        	try {
        		if(rs != null) rs.close();
        		if(stmt != null) stmt.close();
        	} catch(Exception e) {}
        	try {if(con != null) con.close();} catch(Exception e) {}
        }

        if (subjPk.size() == 0)
            return null;

        String[][] returnValue = new String[2][subjPk.size()];
        returnValue[0] = new String[subjPk.size()];
        subjPk.toArray(returnValue[0]);
        returnValue[1] = new String[subjPk.size()];
        subjCode.toArray(returnValue[1]);
        return returnValue;
    }

    public int getDBtype() throws SQLException {
        CrossDBConnection con = null;
        try {
            con = (CrossDBConnection) getConnection();
            return con.getDatabaseType();
        } finally {
            if (con != null)
                con.close();
        }
    }

    private GlDetailVO[] getDetailFromVoucher(GlQueryVO queryvo, Hashtable h, String wherepartsql) throws Exception {

        //获得查询条件

        //@comment 账簿主键
        String[] pk_glorgbooks	= queryvo.getPk_glorgbook();

        //@comment 对方科目
        String[] strPk_oppositeSubjs 	= queryvo.getPk_oppositeSubjs();

        //@comment 对方科目编码
        String[] stroppositeSubjs 	= queryvo.getOppositeSubjCodes();

        //@comment 币种主键
        String strPk_currtype 	= queryvo.getPk_currtype();

        //@comment 是否包括错误凭证
        boolean blnIncludeError = queryvo.isIncludeError();

        //@comment 摘要
        String strExplanation	= queryvo.getExplanation();

        //@comment 是否包含未记账凭证
	    boolean bIncludeUnTally = queryvo.isIncludeUnTallyed();

	    UFBoolean isQueryBySignDate = null;

        //组装SQL语句
        StringBuffer sql = new StringBuffer();

        String tmpSubjTableName = null;

        String tmpAssTableName = null;

        if (h != null && h.get("ass") != null)
            tmpAssTableName = (String) h.get("ass");

        if (h != null && h.get("curVerSubjTable") != null)
            tmpSubjTableName = (String) h.get("curVerSubjTable");

            String subjcond = (String) h.get("subjcond");
            String subjsingle = (String) h.get("subjsingle");

        Random rad = new Random();

        //数据库类型为 1 时加随机 hint
        if(getDBtype() == 1){
            sql.append("select /*+" + rad.nextDouble() + "*/ distinct ");
        }else    
            sql.append("select distinct ");

        sql.append(getAlias("gl_voucher") + ".pk_glorgbook," + getAlias("gl_voucher") + ".year,");
        sql.append(getAlias("gl_voucher") + ".period," + getAlias("gl_detail") + ".pk_accsubj,");
        sql.append(getAlias("gl_detail") + ".pk_currtype," + getAlias("gl_detail") + ".assid,");
        sql.append(getAlias("gl_voucher") + ".pk_voucher,"+ getAlias("gl_voucher") + ".pk_vouchertype,");
        sql.append(getAlias("gl_voucher") + ".pk_manager,");

        if(isQueryBySignDate!=null && isQueryBySignDate.booleanValue())
            sql.append(getAlias("gl_voucher") + ".signdate,");
        else

        sql.append(getAlias("gl_voucher") + ".prepareddate,");
        sql.append(getAlias("gl_voucher") + ".no,");
        sql.append(getAlias("gl_detail") + ".pk_detail," + getAlias("gl_detail") + ".detailindex,");
        sql.append(getAlias("gl_detail") + ".explanation," + getAlias("gl_detail") + ".price,");
        sql.append(getAlias("gl_detail") + ".excrate1,"	+ getAlias("gl_detail") + ".excrate2,");
        sql.append(getAlias("gl_detail") + ".oppositesubj," + getAlias("gl_detail") + ".debitquantity,");
        sql.append(getAlias("gl_detail") + ".creditquantity," + getAlias("gl_detail") + ".debitamount,");
        sql.append(getAlias("gl_detail") + ".creditamount," + getAlias("gl_detail") + ".fracdebitamount,");
        sql.append(getAlias("gl_detail") + ".fraccreditamount," + getAlias("gl_detail") + ".localdebitamount,");
        sql.append(getAlias("gl_detail") + ".localcreditamount,");
        sql.append(getAlias("gl_detail") + ".checkstyle," + getAlias("gl_detail") + ".checkno,");
        sql.append(getAlias("gl_detail") + ".checkdate," +getAlias("gl_detail") + ".pk_corp");
        sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher " + getAlias("gl_voucher"));

        if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
            sql.append(", " + tmpAssTableName);

        if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals("")) {
            if ("".equals(subjsingle) && "".equals(subjcond))
                sql.append(", " + tmpSubjTableName);
        }

        sql.append(" where ");

        StringBuffer strWhere = new StringBuffer();

        strWhere.append(" and " + getInSql(getAlias("gl_voucher"), "pk_glorgbook", true, pk_glorgbooks));

        if (bIncludeUnTally == false) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +".pk_manager <> 'N/A'");
        }

        if (blnIncludeError == false) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +".errmessage is null ");
        }
        //币种条件
        strWhere.append(getCurrtypeCondition("gl_detail", pk_glorgbooks[0], strPk_currtype));
        strWhere.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");

        strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 2");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 255");

        strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");

        if (!"".equals(subjsingle)) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = '" + quoteLiteral(subjsingle) + "'");
        } else if (!"".equals(subjcond)) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj in (" + subjcond + ")");
        } else
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + tmpSubjTableName + ".pk_accsubj");

        if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
            strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + tmpAssTableName + ".assid");

        //如果对方科目存在
        if (stroppositeSubjs != null && stroppositeSubjs.length > 0) {
        		strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="+getAlias("gl_detail")+".pk_voucher");
        		strWhere.append(" and detail2.direction<>" + getAlias("gl_detail") + ".direction");
        		strWhere.append(" and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
        		strWhere.append("(");
        		String s= "";
        		for (int i = 0; i < stroppositeSubjs.length; i++) {
        			s += "subjcode like '"+quoteLiteral(stroppositeSubjs[i])+"%' or ";
        		}
        		s= s.substring(0,s.length() -3);
        		strWhere.append(s+")");
        		strWhere.append(" and pk_glorgbook in (" + SQL_Translator.getStrInSQL(pk_glorgbooks )+") ) )");
        } else if(strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
	    		strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="+getAlias("gl_detail")+".pk_voucher");
	    		strWhere.append(" and detail2.direction<>" + getAlias("gl_detail") + ".direction");
	    		strWhere.append(" and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
	    		strWhere.append("(");
	    		String s= "subjcode in ("+SQL_Translator.getStrInSQL(strPk_oppositeSubjs)+")";

	    		strWhere.append(s+")");
	    		strWhere.append(" and pk_glorgbook in (" +SQL_Translator.getStrInSQL(pk_glorgbooks )+") ) )");

        }

        //判断摘要
        if (strExplanation != null) {
            strWhere.append(" and " + getAlias("gl_detail") + ".explanation like  '%" + strExplanation.replace("'", "''")+"%'");
        }

        String wherepart="";
        if((Object) queryvo instanceof GlQueryVOEx){
	          GlQueryVOEx qvo= (GlQueryVOEx)(Object)queryvo;
	         if(qvo.getPk_casher()!=null ){
	          	wherepart+= " and "+
	          				"" + getAlias("gl_voucher") + ".pk_casher in (" + SQL_Translator.getStrInSQL(qvo.getPk_casher()) + ") ";

	         }
	         if(qvo.getPk_prepared()!=null){
	          	wherepart+= " and "+
        				"" + getAlias("gl_voucher") + ".pk_prepared in (" + SQL_Translator.getStrInSQL(qvo.getPk_prepared()) + ") ";

	         }
	         if(qvo.getPk_checked()!=null){
	          	wherepart+= " and "+
        				"" + getAlias("gl_voucher") + ".pk_checked in (" + SQL_Translator.getStrInSQL(qvo.getPk_checked()) + ") ";

	         }
	         if(qvo.getPk_tally()!=null){
	        	 //记账人对应 gl_voucher.pk_manager
	          	wherepart+= " and "+
        				""+ getAlias("gl_voucher") +".pk_manager in (" + SQL_Translator.getStrInSQL(qvo.getPk_tally()) + ") ";

	         }
	         if(qvo.getPk_system()!=null){
	          	wherepart+= " and "+
	          				"" + getAlias("gl_voucher") + ".pk_system in (" + SQL_Translator.getStrInSQL(qvo.getPk_system()) + ") ";

	         }
	         if(qvo.getPk_vouchertype()!=null){
	          	wherepart+= " and "+
	          				""+getAlias("gl_voucher") +".pk_vouchertype in (" + SQL_Translator.getStrInSQL(qvo.getPk_vouchertype()) + ") ";

	         }
	         if(qvo.getVoucherNoFrom()!=null){
	          	wherepart+= " and "+
	          				""+getAlias("gl_voucher") +".no >=" + qvo.getVoucherNoFrom()+" ";

	         }
	         if(qvo.getVoucherNoTo()!=null){
	          	wherepart+= " and "+
	          				""+getAlias("gl_voucher") +".no <=" + qvo.getVoucherNoTo()+" ";

	         }

        }
        //加入日期期间条件
        StringBuffer strSqlWhere = new StringBuffer();
        if(queryvo.isQueryByPeriod()){
        	strSqlWhere.append(" and "+getAlias("gl_voucher")+".year='" + quoteLiteral(queryvo.getYear()) + "' ");
            strSqlWhere.append(" and "+getAlias("gl_voucher")+".free1>='" + quoteLiteral(queryvo.getPeriod()) + "' ");
            strSqlWhere.append(" and ");
            if (queryvo.isIncludeLast() == false)
                strSqlWhere.append(getAlias("gl_voucher")+".free1<'" + quoteLiteral(queryvo.getEndPeriod()) + "' ");
            else
            	strSqlWhere.append(getAlias("gl_voucher")+".free1<='" + quoteLiteral(queryvo.getEndPeriod()) + "' ");
            //只取手工调期间凭证
            if(queryvo.getIsOnlyAdjustPeriodData()!=null && queryvo.getIsOnlyAdjustPeriodData().booleanValue()){
            		strSqlWhere.append(" and ");
            		strSqlWhere.append(getAlias("gl_voucher")+".free1<>"+getAlias("gl_voucher")+".period ");
            }
        } else {
            //根据日期过滤

            UFDate strBeginDate = queryvo.getDate();
            UFDate strEndDate = queryvo.getEndDate();
            if(strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
                strSqlWhere.append(" and "+getAlias("gl_voucher")+".prepareddate>='" + strBeginDate + "'");
            }
            if(strEndDate != null && !strEndDate.toString().trim().equals("")) {
                if(queryvo.isIncludeLast()) {
                    strSqlWhere.append(" and "+getAlias("gl_voucher")+".prepareddate<='" + strEndDate + "'");
                } else {
                    strSqlWhere.append(" and "+getAlias("gl_voucher")+".prepareddate<'" + strEndDate + "'");
                }
            }
            //只取手工调期间凭证
            if(queryvo.getIsOnlyAdjustPeriodData()!=null && queryvo.getIsOnlyAdjustPeriodData().booleanValue()){
        		strSqlWhere.append(" and ");
        		strSqlWhere.append(getAlias("gl_voucher")+".free1<>"+getAlias("gl_voucher")+".period ");
            }
        }
        wherepart+=strSqlWhere.toString();
        strWhere.append(wherepart);

        strWhere.append(wherepartsql);


        //将查询条件组合成可执行的SQL语句，然后直接执行它
        sql.append(strWhere.toString().substring(4));

        //定义数据连接 数据操作对象,记录集
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        //定义一个动态数组列表
        Vector<GlDetailVO> vecResult = new Vector<GlDetailVO>();
        try {
            //获得数据连接
            con = getConnection();

            stmt = con.createStatement();
            //执行SQL语句
            rs = stmt.executeQuery(sql.toString());

            //循环处理SQL语句的结果
            Logger.info("totalMemory = " + Runtime.getRuntime().totalMemory());
            Logger.info("freeMemory = " + Runtime.getRuntime().freeMemory());

            Integer iIndex = null;

            while(rs.next()) {
            	Logger.info("freeMemory = " + Runtime.getRuntime().freeMemory());

                GlDetailVO returnValue = new GlDetailVO();

                returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
                returnValue.setYear(rs.getString("year"));
                returnValue.setPeriod(rs.getString("period"));
                returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
                returnValue.setPk_currtype(rs.getString("pk_currtype"));
                returnValue.setAssid(rs.getString("assid"));
                returnValue.setValue(102, rs.getString("pk_voucher"));
                returnValue.setValue(520, rs.getString("pk_vouchertype"));
                String pk_manager = rs.getString("pk_manager");
                returnValue.setValue(800, pk_manager!=null && !pk_manager.trim().equals("N/A") ? pk_manager.trim() : null);

                if(isQueryBySignDate!=null && isQueryBySignDate.booleanValue())
                    returnValue.setDate(rs.getString("signdate"));
                else

                returnValue.setDate(rs.getString("prepareddate"));
                returnValue.setVoucherNO(rs.getObject("no").toString());
                returnValue.setValue(101, rs.getString("pk_detail"));

                iIndex = new Integer(rs.getInt("detailindex"));
                returnValue.setValue(107, iIndex);
                returnValue.setExplanation(rs.getString("explanation"));
                returnValue.setPrice(new UFDouble(rs.getBigDecimal("price")));
                returnValue.setExcrate1(new UFDouble(rs.getBigDecimal("excrate1")));
                returnValue.setExcrate2(new UFDouble(rs.getBigDecimal("excrate2")));
                returnValue.setOppositesubj(rs.getString("oppositesubj"));
                returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantity")));
                returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantity")));
                returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamount")));
                returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamount")));
                returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamount")));
                returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamount")));
                returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamount")));
                returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamount")));
                returnValue.setCheckstyle(rs.getString("checkstyle"));
                returnValue.setCheckno(rs.getString("checkno"));
                String checkdate = rs.getString("checkdate");
                if(checkdate != null && checkdate.trim().length() > 0)
                    returnValue.setCheckdate(new UFDate(checkdate));
                returnValue.setPk_corp(rs.getString("pk_corp"));

                vecResult.addElement(returnValue);
            }

        } finally {
        	try {
        		if(rs != null) rs.close();
        		if(stmt != null) stmt.close();
        	} catch(Exception e) {}
        	try {if(con != null) con.close();} catch(Exception e) {}
        }

        //无辅助核算临时表时，所有分录统一取第一条的辅助核算
        if (tmpAssTableName == null && vecResult != null && vecResult.size() > 0){
            String sameassid = vecResult.elementAt(0).getAssid();
            AssVO[] sameass = vecResult.elementAt(0).getAss();
            for (int i = 0; i < vecResult.size(); i ++){
                vecResult.elementAt(i).setAssid(sameassid);
                vecResult.elementAt(i).setAss(sameass);
            }
        }

        GlDetailVO[] resultVOs = new GlDetailVO[vecResult.size()];

        vecResult.copyInto(resultVOs);

        return resultVOs;
    }

    private static String quoteLiteral(Object value) {
        return value == null ? null : value.toString().replace("'", "''");
    }
}
