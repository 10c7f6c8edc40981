/*
 * Computes debit and credit totals for one account type of a book, either for the current period
 * or as an opening amount before it. getIncur and getInit choose by the condition's tallied flag.
 * The tallied variants sum gl_balance rows, while the untallied variants sum gl_detail rows joined
 * to gl_voucher and then add the matching tallied variant's result. Every variant first obtains a
 * subject temporary table from a remote subject query and keeps its rows of the given type with
 * endflag 'Y' and outflag 'N'. It then hands the single aggregate row to getResult, which picks
 * the amount columns that fit the currency key, and each query opens and closes its own
 * connection.
 */
package nc.bs.gl.chkbalance;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.vo.gl.chkbalance.ChkConditionVO;
import nc.vo.gl.chkbalance.ReturnAmount;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFDouble;

public class SubjtypeBalanceDMO extends nc.bs.pub.DataManageObject {

    public SubjtypeBalanceDMO() throws javax.naming.NamingException,
            nc.bs.pub.SystemException {
        super();
    }

    /**
     * Passes dbName on to DataManageObject; AccountTypeSumBO uses the no-argument constructor
     * instead.
     */
    public SubjtypeBalanceDMO(String dbName) throws javax.naming.NamingException, nc.bs.pub.SystemException {
        super(dbName);
    }

    /**
     * Always true and never changed here, so every query logs its book, period and type at debug
     * level.
     */
    private static boolean $DEBUG = true;

    /**
     * 科目类型汇总数，科目为末级 分未记账、已记账
     * 
     * @param conditionvo 查询条件(pk_glorgbook,year,month,pk_currtype)
     * @param pk_subjtype 科目类型
     * @return nc.vo.gl.chkbalance.ReturnAmount
     */
    public ReturnAmount getIncur(ChkConditionVO conditionvo, String pk_subjtype)
            throws java.sql.SQLException {
        //只取已记账，否则已记账+未记账
        if(conditionvo.isTallied()==true)
            return getIncurTallied(conditionvo,pk_subjtype);
        else
            return getIncurUnTallied(conditionvo,pk_subjtype);
    }
    
    //已记账汇总数
    private ReturnAmount getIncurTallied(ChkConditionVO conditionvo,
            String pk_subjtype) throws java.sql.SQLException {

        // Sums gl_balance amounts of the type's subjects for exactly the condition's year and
        // period.
        String pk_glorgbook = conditionvo.getPk_glorgbook();
        //如果version是空则用year，否则用version所对应的year
        String periodyear = null;
        // The version year and period only choose which subject temporary table is built and what
        // gets logged; the SQL parameters below are bound from getYear and getMonth.
        if (conditionvo.getVersionYear() == null)
            periodyear = conditionvo.getYear();
        else
            periodyear = conditionvo.getVersionYear();
            
        String periodmonth = null;
        if (conditionvo.getVersionPeriod() == null)
            periodmonth = conditionvo.getMonth();
        else
            periodmonth = conditionvo.getVersionPeriod();            

        ReturnAmount returnValue = null;

        if ($DEBUG)
            Logger.debug("pk_glorgbook:" + pk_glorgbook + "\nyear:" + periodyear
                    + "\nperiodmonth:" + periodmonth + "\npk_subjtype:"
                    + pk_subjtype);
        String subjTmpTable =null;
        try{
             // The returned table name is concatenated into the SQL. Any failure in the remote
             // call is rethrown as an SQLException with the original as cause, which
             // AccountTypeSumBO then wraps.
             subjTmpTable = GLPubProxy.getRemoteISubjQry().getEnableSubjTmpTableNew(new String[]{pk_glorgbook}, pk_glorgbook,periodyear, periodmonth, null, null, null,true, false);
        }
        catch (Exception e) {
            throw (java.sql.SQLException) new java.sql.SQLException(e.getMessage()).initCause(e);
        }
        
        String sqlCurr = null;
        // A key equal to either localized string drops the currency filter, so amounts of all
        // currencies are summed; any other key adds a sixth placeholder. A null currency key
        // throws NullPointerException here.
        if(conditionvo.getPk_currtype().equals(NCLangResOnserver.getInstance().getStrByID("20021506", "UPP20021506-000002"))||conditionvo.getPk_currtype().equals(NCLangResOnserver.getInstance().getStrByID("20021506", "UPP20021506-000003")))
            sqlCurr = "";
        else
            sqlCurr = " and pk_currtype=? ";
               
        // Each amount is rounded to 4 decimals before SUM. With no matching rows, SUM yields
        // NULLs, which getResult turns into zero.
        String sql = " SELECT "
                +  " SUM(round(balance.debitamount,4)) AS debitamount ,"
                +   "     SUM(round(balance.creditamount,4)) AS creditamount,"
                +"    SUM(round(balance.localdebitamount,4)) AS localdebit,"
                +    "    SUM(round(balance.localcreditamount,4)) AS localcredit," 
                +    "    SUM(round(balance.fracdebitamount,4)) AS fracdebit,"
                +    "   SUM(round(balance.fraccreditamount,4)) AS fraccredit" 
                +  " FROM "
                + "(select pk_accsubj,pk_subjtype,pk_glorgbook "
                + " from  "+subjTmpTable+"  where pk_subjtype = ? and pk_glorgbook=? and endflag='Y' and outflag='N' ) accsubj ,"
                +" (select pk_accsubj, fracdebitamount,localdebitamount,creditamount,localcreditamount,fraccreditamount,debitamount "
                +" from gl_balance where  year = ?" 
                +" and period = ? and  pk_glorgbook=? " +sqlCurr
                + " )  balance "
                + " WHERE (accsubj.pk_accsubj = balance.pk_accsubj) ";

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            // The connection comes from DataManageObject and is closed in finally even when the
            // query fails.
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Placeholder order is type, book, year, period, book, then the optional currency.
            // Both branches bind the same first five, so the count has to follow sqlCurr.
            if(sqlCurr.equals("")){
                stmt.setString(1, pk_subjtype);
                stmt.setString(2, pk_glorgbook);
                stmt.setString(3, conditionvo.getYear());
                stmt.setString(4, conditionvo.getMonth());
                stmt.setString(5, pk_glorgbook);
            }
            else{
                stmt.setString(1, pk_subjtype);
                stmt.setString(2, pk_glorgbook);
                stmt.setString(3, conditionvo.getYear());
                stmt.setString(4, conditionvo.getMonth());
                stmt.setString(5, pk_glorgbook);
                stmt.setString(6, conditionvo.getPk_currtype());              
            }
            ResultSet rs = stmt.executeQuery();
            // Only one row is read; the currency key decides which pair of the six summed columns
            // becomes debit and credit.
            returnValue = getResult(rs, conditionvo.getPk_currtype());
            rs.close();
        } finally {

            // Close failures are swallowed so they cannot replace the result or an exception
            // already in flight.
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
        return returnValue;

    }

    //未记账汇总数
    private ReturnAmount getIncurUnTallied(ChkConditionVO conditionvo,
            String pk_subjtype) throws java.sql.SQLException {

        // Sums voucher details of the type for the condition's year and period, then adds the
        // tallied total from getIncurTallied.
        String pk_glorgbook = conditionvo.getPk_glorgbook();
        //如果version是空则用year，否则用version所对应的year
        String periodyear = null;
        if (conditionvo.getVersionYear() == null)
            periodyear = conditionvo.getYear();
        else
            periodyear = conditionvo.getVersionYear();
            
        String periodmonth = null;
        if (conditionvo.getVersionPeriod() == null)
            periodmonth = conditionvo.getMonth();
        else
            periodmonth = conditionvo.getVersionPeriod();            

        ReturnAmount returnValue = null;

        if ($DEBUG)
            Logger.debug("pk_glorgbook:" + pk_glorgbook + "\nyear:" + periodyear
                    + "\nperiodmonth:" + periodmonth + "\npk_subjtype:"
                    + pk_subjtype);
        String subjTmpTable =null;
        try{
             subjTmpTable = GLPubProxy.getRemoteISubjQry().getEnableSubjTmpTableNew(new String[]{pk_glorgbook}, pk_glorgbook,periodyear, periodmonth, null, null, null,true, false);
        }
        catch (Exception e) {
            throw (java.sql.SQLException) new java.sql.SQLException(e.getMessage()).initCause(e);
        }
        
        String sqlCurr = null;
        if(conditionvo.getPk_currtype().equals(NCLangResOnserver.getInstance().getStrByID("20021506", "UPP20021506-000002"))||conditionvo.getPk_currtype().equals(NCLangResOnserver.getInstance().getStrByID("20021506", "UPP20021506-000003")))
            sqlCurr = "";
        else
            sqlCurr = " and pk_currtype=? ";  

        //表名
        String sqlAccount = "(SELECT pk_accsubj, pk_subjtype FROM "+subjTmpTable +" WHERE (endflag = 'Y') " + " AND outflag='N' "+" AND (pk_glorgbook = ?) " + " AND (pk_subjtype = ?) ) accsubj,";
        // Only vouchers with discardflag 'N', dr 0 and pk_manager 'N/A' in the given book, year
        // and period take part. Year and period reach the details only through this join.
        String sqlVoucher = "(SELECT year, period, pk_voucher FROM gl_voucher WHERE pk_glorgbook = ? " + " AND year = ? " + " and discardflag = 'N' and dr=0 " + " AND period = ? and pk_manager='N/A') voucher,  ";
        // Details are filtered only by book and, when sqlCurr is set, by currency.
        String sqlDetail = "(SELECT pk_voucher, pk_accsubj, pk_currtype, debitamount, fracdebitamount, "
                + " localdebitamount, creditamount, fraccreditamount, localcreditamount " + " FROM gl_detail WHERE pk_glorgbook = ? "
                +sqlCurr + " ) detail ";
 
        // Three derived tables are joined: subjects of the type to details by subject key, and
        // details to vouchers by voucher key.
        String sql = " SELECT "
                +  " SUM(round(detail.debitamount,4)) AS debitamount ,"
                +   "     SUM(round(detail.creditamount,4)) AS creditamount,"
                +"    SUM(round(detail.localdebitamount,4)) AS localdebit,"
                +    "    SUM(round(detail.localcreditamount,4)) AS localcredit," 
                +    "    SUM(round(detail.fracdebitamount,4)) AS fracdebit,"
                +    "   SUM(round(detail.fraccreditamount,4)) AS fraccredit" 
                +  " FROM  "
                + sqlAccount
                + sqlVoucher
                + sqlDetail + " WHERE (accsubj.pk_accsubj = detail.pk_accsubj) " 
                + " and voucher.pk_voucher=detail.pk_voucher";
        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Placeholder order follows the derived tables: book and type for subjects; book, year
            // and period for vouchers; book for details; then the optional currency as the
            // seventh.
            stmt.setString(1, pk_glorgbook);
            stmt.setString(2, pk_subjtype);
            stmt.setString(3, pk_glorgbook);
            stmt.setString(4, conditionvo.getYear());
            stmt.setString(5, conditionvo.getMonth());
            stmt.setString(6, pk_glorgbook);
            if(!sqlCurr.equals("")){
                stmt.setString(7, conditionvo.getPk_currtype());              
            }
            ResultSet rs = stmt.executeQuery();
            returnValue = getResult(rs, conditionvo.getPk_currtype());
            rs.close();
            // The statement and connection are released before getIncurTallied opens its own, so
            // only one connection is held at a time. The finally block closes them again and
            // ignores any error.
            stmt.close();
            con.close();
            
            //未记账+已记账
            ReturnAmount talliedvalue = getIncurTallied(conditionvo, pk_subjtype);
            // Debit and credit are added per side: untallied debit 40 plus tallied debit 60 gives
            // 100. getResult never returns null, so these reads work on a filled object.
            returnValue.setDblDebit(returnValue.getDblDebit().add(
                    talliedvalue.getDblDebit()));
            returnValue.setDblCredit(returnValue.getDblCredit().add(
                    talliedvalue.getDblCredit()));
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
        return returnValue;

    }

    /**
     * 科目类型期初汇总数，科目为末级
     * 
     * @param conditionvo 查询条件(pk_glorgbook,year,month,pk_currtype)
     * @param pk_subjtype 科目类型
     * @return nc.vo.gl.chkbalance.ReturnAmount
     */
    public ReturnAmount getInit(ChkConditionVO conditionvo, String pk_subjtype)
            throws java.sql.SQLException {
        // Same dispatch as getIncur: the tallied variant reads only gl_balance, otherwise voucher
        // details are summed and the tallied total is added.
        if(conditionvo.isTallied()==true)
            return getInitTallied(conditionvo,pk_subjtype);
        else 
            return getInitUnTallied(conditionvo,pk_subjtype);
    }

    /**
     * 科目类型已记账期初汇总数，科目为末级
     * 
     * @param conditionvo 查询条件(pk_glorgbook,year,month,pk_currtype)
     * @param pk_subjtype 科目类型
     * @return nc.vo.gl.chkbalance.ReturnAmount
     */
    private ReturnAmount getInitTallied(ChkConditionVO conditionvo,
            String pk_subjtype) throws java.sql.SQLException {

        // Same query shape as getIncurTallied, but it sums every gl_balance period of the year
        // that lies before the condition's month.
        String pk_glorgbook = conditionvo.getPk_glorgbook();
        //如果version是空则用year，否则用version所对应的year
        String periodyear = null;
        if (conditionvo.getVersionYear() == null)
            periodyear = conditionvo.getYear();
        else
            periodyear = conditionvo.getVersionYear();
            
        String periodmonth = null;
        if (conditionvo.getVersionPeriod() == null)
            periodmonth = conditionvo.getMonth();
        else
            periodmonth = conditionvo.getVersionPeriod();            

        ReturnAmount returnValue = null;

        if ($DEBUG)
            Logger.debug("pk_glorgbook:" + pk_glorgbook + "\nyear:" + periodyear
                    + "\nperiodmonth:" + periodmonth + "\npk_subjtype:"
                    + pk_subjtype);
        String subjTmpTable =null;
        try{
             subjTmpTable = GLPubProxy.getRemoteISubjQry().getEnableSubjTmpTableNew(new String[]{pk_glorgbook}, pk_glorgbook,periodyear, periodmonth, null, null, null,true, false);
        }
        catch (Exception e) {
            throw (java.sql.SQLException) new java.sql.SQLException(e.getMessage()).initCause(e);
        }
        String sqlCurr = null;
        // Same currency rule as in getIncurTallied; a match leaves five placeholders, otherwise
        // six.
        if(conditionvo.getPk_currtype().equals(NCLangResOnserver.getInstance().getStrByID("20021506", "UPP20021506-000002"))||conditionvo.getPk_currtype().equals(NCLangResOnserver.getInstance().getStrByID("20021506", "UPP20021506-000003")))
            sqlCurr = "";
        else
            sqlCurr = " and pk_currtype=? ";

        // Periods are compared as strings from '00' up to but excluding the month. For month '03',
        // periods '00', '01' and '02' are summed; for month '00', nothing is.
        String sql = " SELECT "
                +  " SUM(round(balance.debitamount,4)) AS debitamount ,"
                +   "     SUM(round(balance.creditamount,4)) AS creditamount,"
                +"    SUM(round(balance.localdebitamount,4)) AS localdebit,"
                +    "    SUM(round(balance.localcreditamount,4)) AS localcredit," 
                +    "    SUM(round(balance.fracdebitamount,4)) AS fracdebit,"
                +    "   SUM(round(balance.fraccreditamount,4)) AS fraccredit" 
                +  " FROM "
                + "(select pk_accsubj,pk_subjtype,pk_glorgbook "
                + " from  "+subjTmpTable+" where pk_subjtype = ? and pk_glorgbook=? and endflag='Y' and outflag='N' ) accsubj ,"
                +" (select pk_accsubj, fracdebitamount,localdebitamount,creditamount,localcreditamount,fraccreditamount,debitamount "
                +" from gl_balance where  year = ?" 
                +" and period >= '00' AND period < ? and  pk_glorgbook=? " +sqlCurr
                + " )  balance "
                + " WHERE (accsubj.pk_accsubj = balance.pk_accsubj) ";

        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Bound in the same order as getIncurTallied, with the month filling the exclusive
            // upper period bound.
            if(sqlCurr.equals("")){
                stmt.setString(1, pk_subjtype);
                stmt.setString(2, pk_glorgbook);
                stmt.setString(3, conditionvo.getYear());
                stmt.setString(4, conditionvo.getMonth());
                stmt.setString(5, pk_glorgbook);
            }
            else{
                stmt.setString(1, pk_subjtype);
                stmt.setString(2, pk_glorgbook);
                stmt.setString(3, conditionvo.getYear());
                stmt.setString(4, conditionvo.getMonth());
                stmt.setString(5, pk_glorgbook);
                stmt.setString(6, conditionvo.getPk_currtype());              
            }
            ResultSet rs = stmt.executeQuery();
            returnValue = getResult(rs, conditionvo.getPk_currtype());
            rs.close();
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
        return returnValue;

    }

    /**
     * Sums voucher details of the periods before the month in the condition's year, then adds
     * getInitTallied's opening total.
     */
    private ReturnAmount getInitUnTallied(ChkConditionVO conditionvo, String pk_subjtype)
            throws java.sql.SQLException {

        String pk_glorgbook = conditionvo.getPk_glorgbook();
        //如果version是空则用year，否则用version所对应的year
        String periodyear = null;
        if (conditionvo.getVersionYear() == null)
            periodyear = conditionvo.getYear();
        else
            periodyear = conditionvo.getVersionYear();
            
        String periodmonth = null;
        if (conditionvo.getVersionPeriod() == null)
            periodmonth = conditionvo.getMonth();
        else
            periodmonth = conditionvo.getVersionPeriod();            

        ReturnAmount returnValue = null;

        if ($DEBUG)
            Logger.debug("pk_glorgbook:" + pk_glorgbook + "\nyear:" + periodyear
                    + "\nperiodmonth:" + periodmonth + "\npk_subjtype:"
                    + pk_subjtype);
        String subjTmpTable =null;
        try{
             subjTmpTable = GLPubProxy.getRemoteISubjQry().getEnableSubjTmpTableNew(new String[]{pk_glorgbook}, pk_glorgbook,periodyear, periodmonth, null, null, null,true, false);
        }
        catch (Exception e) {
            throw (java.sql.SQLException) new java.sql.SQLException(e.getMessage()).initCause(e);
        }
        
        String sqlCurr = null;
        if(conditionvo.getPk_currtype().equals(NCLangResOnserver.getInstance().getStrByID("20021506", "UPP20021506-000002"))||conditionvo.getPk_currtype().equals(NCLangResOnserver.getInstance().getStrByID("20021506", "UPP20021506-000003")))
            sqlCurr = "";
        else
            sqlCurr = " and pk_currtype=? ";

        //表名      
        String sqlAccount = "(SELECT pk_accsubj, pk_subjtype FROM  " +subjTmpTable
        +" WHERE (endflag = 'Y') " + " AND outflag='N'" + " AND (pk_glorgbook = ?) " 
        + " AND (pk_subjtype = ?) ) accsubj,";
        
        // Voucher periods run from '01' up to but excluding the month, so period '00' comes only
        // from the tallied part. For month '01' this query matches no vouchers and contributes
        // zero.
        String sqlVoucher="(SELECT year, period, pk_voucher FROM gl_voucher WHERE pk_glorgbook = ? " 
        		+ " AND year = ? " + " and discardflag = 'N' and dr=0 " + " AND period >= '01' AND period< ? and pk_manager='N/A' ) voucher,";
        
        String sqlDetail = "(SELECT pk_voucher, pk_accsubj, pk_currtype, debitamount, fracdebitamount, " 
        	 + " localdebitamount, creditamount, fraccreditamount, localcreditamount " 
        	 + " FROM gl_detail WHERE pk_glorgbook = ? "
        	 + sqlCurr
        	 + " ) detail ";

        String sql = " SELECT "
                +  " SUM(round(detail.debitamount,4)) AS debitamount ,"
                +   "     SUM(round(detail.creditamount,4)) AS creditamount,"
                +"    SUM(round(detail.localdebitamount,4)) AS localdebit,"
                +    "    SUM(round(detail.localcreditamount,4)) AS localcredit," 
                +    "    SUM(round(detail.fracdebitamount,4)) AS fracdebit,"
                +    "   SUM(round(detail.fraccreditamount,4)) AS fraccredit" 
                +  " FROM "
                + sqlAccount
                + sqlVoucher
                + sqlDetail + " WHERE (accsubj.pk_accsubj = detail.pk_accsubj)  " 
                + " and voucher.pk_voucher=detail.pk_voucher";
        Connection con = null;
        PreparedStatement stmt = null;

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Same binding order as getIncurUnTallied, the month here being the exclusive upper
            // bound.
            stmt.setString(1, pk_glorgbook);
            stmt.setString(2, pk_subjtype);
            stmt.setString(3, pk_glorgbook);
            stmt.setString(4, conditionvo.getYear());
            stmt.setString(5, conditionvo.getMonth());
            stmt.setString(6, pk_glorgbook);
            if(!sqlCurr.equals("")){
                stmt.setString(7, conditionvo.getPk_currtype());              
            }
            ResultSet rs = stmt.executeQuery();
            returnValue = getResult(rs, conditionvo.getPk_currtype());
            rs.close();
            // As in getIncurUnTallied, these are released before getInitTallied opens its own
            // connection.
            stmt.close();
            con.close();
            
            //未记账+已记账
            ReturnAmount talliedvalue = getInitTallied(conditionvo, pk_subjtype);
            // Combined per side: untallied credit 15 plus tallied credit 85 gives 100.
            returnValue.setDblDebit(returnValue.getDblDebit().add(
                    talliedvalue.getDblDebit()));
            returnValue.setDblCredit(returnValue.getDblCredit().add(
                    talliedvalue.getDblCredit()));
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
        return returnValue;

    }

    /**
     * Turns the first aggregate row into a debit/credit pair. A NULL column becomes zero, and with
     * no row at all both sides are zero, so callers always get a filled, non-null result.
     */
    private ReturnAmount getResult(ResultSet rs, String pk_currtype)
            throws java.sql.SQLException {
        ReturnAmount returnValue = new ReturnAmount();
        if (rs.next()) {
            // A key equal to the first localized string takes columns 3 and 4, the localdebit and
            // localcredit sums.
            if (pk_currtype.equals(NCLangResOnserver.getInstance().getStrByID("20021506", "UPP20021506-000002"))){
                UFDouble dblTemp = new UFDouble(rs.getBigDecimal(3) == null ? new BigDecimal(
                        0)
                        : rs.getBigDecimal(3));
                returnValue.setDblDebit(dblTemp);
                dblTemp = new UFDouble(rs.getBigDecimal(4) == null ? new BigDecimal(
                        0)
                        : rs.getBigDecimal(4));
                returnValue.setDblCredit(dblTemp);
            }
            else if (pk_currtype.equals(NCLangResOnserver.getInstance().getStrByID("20021506", "UPP20021506-000003")))
            {
                // A key equal to the second localized string takes columns 5 and 6, the fracdebit
                // and fraccredit sums.
                UFDouble dblTemp = new UFDouble(rs.getBigDecimal(5) == null ? new BigDecimal(
                        0)
                        : rs.getBigDecimal(5));
                returnValue.setDblDebit(dblTemp);
                dblTemp = new UFDouble(rs.getBigDecimal(6) == null ? new BigDecimal(
                        0)
                        : rs.getBigDecimal(6));
                returnValue.setDblCredit(dblTemp);
            }
            else //原币 
            {
                // Any other key, which the query used as a currency filter, takes columns 1 and 2,
                // the debitamount and creditamount sums.
                UFDouble dblTemp = new UFDouble(rs.getBigDecimal(1) == null ? new BigDecimal(
                        0)
                        : rs.getBigDecimal(1));
                returnValue.setDblDebit(dblTemp);
                dblTemp = new UFDouble(rs.getBigDecimal(2) == null ? new BigDecimal(
                        0)
                        : rs.getBigDecimal(2));
                returnValue.setDblCredit(dblTemp);                
            }                              

        } else {
            // Reached only if the query returns no row at all.
            returnValue.setDblCredit(new UFDouble(0));
            returnValue.setDblDebit(new UFDouble(0));
        }
        return returnValue;
    }

}
