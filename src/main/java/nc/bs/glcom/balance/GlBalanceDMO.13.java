package nc.bs.glcom.balance;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Random;
import java.util.Vector;
import nc.bs.gl.cashflowcase.AccsubjDMO;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.exception.DbException;
import nc.vo.gl.analysis.GlQueryVOEx;
import nc.vo.gl.cashflowcase.AccsubjVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class GlBalanceDMO extends DataManageObject implements IWizard {

  private nc.vo.glcom.balance.GlBalanceVO[] getOccurOppSubjMinForOpp(GlQueryVO queryvo, java.util.Hashtable h, String wherepartsql) throws java.lang.Exception {
    String pk_glorgbooks[] = queryvo.getPk_glorgbook();
    String strPk_oppositeSubjs[] = queryvo.getPk_oppositeSubjs();  //对方科目主键
    String oppsiteSubjtab=null; //对方科目临时表 
    String stroppositeSubjs[] = queryvo.getOppositeSubjCodes();  //对方科目编码
    java.util.HashMap qryvoMap =new java.util.HashMap();  //核算值的vo
    if(queryvo!=null&&queryvo.getOppositeassvos()!=null)
      for (int k=0;k<queryvo.getOppositeassvos().length;k++){
        qryvoMap.put(((AssVO)queryvo.getOppositeassvos()[k]).getPk_Checkvalue(), queryvo.getOppositeassvos()[k]);
      }

    String strPk_currtype = queryvo.getPk_currtype();
    int[] groupFieldKeys = queryvo.getGroupFields();
    boolean blnIncludeTransfer = queryvo.isIncludeTransfer();
    boolean blnIncludeError = queryvo.isIncludeError();
    String strExplanation = queryvo.getExplanation();
    boolean bIncludeUnTally = queryvo.isIncludeUnTallyed();
    String difFlag = queryvo.getDifFlg();

    String endSql = null;

    StringBuffer sql = new StringBuffer();
    String subjTempTableName = null;
    String assTempTableName = null;
    if(h != null && h.get("ass") != null)
      assTempTableName = (String)h.get("ass");
    if(h != null && h.get("curVerSubjTable") != null)
      subjTempTableName = (String)h.get("curVerSubjTable");
    if(assTempTableName == null) { //不查询核算信息，则不按核算信息组合。
      java.util.Vector<Integer> vec = new Vector<Integer>();
      for(int i = 0;i < groupFieldKeys.length;i++) {
        if(groupFieldKeys[i] != 19) {
          vec.addElement(new Integer(groupFieldKeys[i]));
        }
      }
      if(vec.size() > 0) {
        groupFieldKeys = new int[vec.size()];
        for(int i = 0;i < groupFieldKeys.length;i++) {
          groupFieldKeys[i] = ((Integer)vec.elementAt(i)).intValue();
        }
      }
    }

    String grpSql = " ";
    String joinGrpSql = " ";
    for(int i = 0;i < groupFieldKeys.length;i++) {
      switch(groupFieldKeys[i]) {
        case 0:
          grpSql = grpSql + getAlias("gl_voucher") + ".pk_corp,";
          joinGrpSql = joinGrpSql + "a.pk_corp,";
          break;
        case 31:
          grpSql = grpSql + getAlias("gl_voucher") + ".pk_glorgbook,";
          joinGrpSql = joinGrpSql + "a.pk_glorgbook,";
          break;
        case 2:
          grpSql = grpSql + getAlias("gl_voucher") + ".year,";
          joinGrpSql = joinGrpSql + "a.year,";
          break;
        case 3:
          grpSql = grpSql + getAlias("gl_voucher") + ".period,";
          joinGrpSql = joinGrpSql + "a.period,";
          break;
        case 7:
          grpSql = grpSql + getAlias("gl_detail") + ".pk_currtype,";
          joinGrpSql = joinGrpSql + "a.pk_currtype,";
          break;
        case 19:
          if(assTempTableName != null) {
            grpSql = grpSql + getAlias("gl_detail") + ".assid,";
            joinGrpSql = joinGrpSql + "a.assid,";
          }
          else {
            grpSql = grpSql + "'noassid' assid,";
            joinGrpSql = joinGrpSql + "a.assid,";
          }

          break;
        case 4:
          if(subjTempTableName != null)  {
            grpSql = grpSql + subjTempTableName + ".pk_grpaccsubj pk_accsubj,";
            joinGrpSql = joinGrpSql + "a.pk_accsubj,";
          }
          else {
            grpSql = grpSql + getAlias("gl_detail") + ".pk_accsubj,";
            joinGrpSql = joinGrpSql + "a.pk_accsubj,";
          }
          break;
        case 40:
          joinGrpSql = joinGrpSql+"b.oppositesubj,";
          break;
        
      }
    }

    grpSql = grpSql + getAlias("gl_voucher") + ".pk_voucher,";
    grpSql = grpSql + getAlias("gl_detail") + ".direction,";
    //去掉groupsql的末尾的逗号
    grpSql = grpSql.substring(0, grpSql.length() - 1);
    joinGrpSql = joinGrpSql.substring(0, joinGrpSql.length() - 1);
    java.util.Random rad = new Random();

    StringBuffer JoinSubjFields = new StringBuffer();
    if(getDBtype() == 1)
      sql.append("select /*+" + rad.nextDouble() + "*/ ");
    else
      sql.append("select ");
    //取合计
    sql.append(grpSql);
    JoinSubjFields.append(joinGrpSql);
    sql.append(",sum(" + getAlias("gl_detail") + ".debitquantity) debitquantitysum,");
    JoinSubjFields.append(",a.debitquantitysum ,");
    sql.append("sum(" + getAlias("gl_detail") + ".creditquantity) creditquantitysum ");
    JoinSubjFields.append("a.creditquantitysum");
    sql.append(",sum(" + getAlias("gl_detail") + ".debitamount) debitamountsum,");
    JoinSubjFields.append(", a.debitamountsum,");
    sql.append("sum(" + getAlias("gl_detail") + ".creditamount) creditamountsum ");
    JoinSubjFields.append("a.creditamountsum ");
    sql.append(",sum(" + getAlias("gl_detail") + ".fracdebitamount) fracdebitamountsum,");
    JoinSubjFields.append(",a.fracdebitamountsum ,");
    sql.append("sum(" + getAlias("gl_detail") + ".fraccreditamount) fraccreditamountsum");
    JoinSubjFields.append("a.fraccreditamountsum");
    sql.append(",sum(" + getAlias("gl_detail") + ".localdebitamount) localdebitamountsum,");
    JoinSubjFields.append(",a.localdebitamountsum ,");
    sql.append("sum(" + getAlias("gl_detail") + ".localcreditamount) localcreditamountsum ");
    JoinSubjFields.append("a.localcreditamountsum ");

    sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher"
        + " " + getAlias("gl_voucher"));
    if(assTempTableName!= null && !assTempTableName.trim().equals(""))
      sql.append("," + assTempTableName);
    if(subjTempTableName!= null && !subjTempTableName.trim().equals(""))
      sql.append("," + subjTempTableName);
    sql.append(" where ");
    StringBuffer strWhere = new StringBuffer();

    if(subjTempTableName != null)
      strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = "+subjTempTableName+".pk_accsubj");
    strWhere.append(" and " + getInSql(getAlias("gl_voucher"),
                                      "pk_glorgbook",
                                      true, pk_glorgbooks));

    strWhere.append(" and "+getAlias("gl_voucher")+".discardflag = 'N'");
    strWhere.append(" and "+getAlias("gl_voucher")+".dr = 0");
    strWhere.append(" and "+getAlias("gl_voucher")+".voucherkind <> 255");
    if(!bIncludeUnTally) {//凭证是否包括未记帐凭证 true含未记帐的
      strWhere.append(" and ");
      strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");//结账人不等于'N/A'，表示该凭证为记帐凭证；结账人等于'N/A'表示未记帐凭证
    }
    if(!blnIncludeError) {
      strWhere.append(" and ");
      strWhere.append(getAlias("gl_voucher") + ".errmessage is null");
    }
    if(!blnIncludeTransfer) {

      strWhere.append(" and "+getAlias("gl_voucher")+".pk_system <>'TR'");

    }

    strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") +
                 ".pk_voucher");
    strWhere.append(getCurrtypeCondition("gl_detail", pk_glorgbooks[0], strPk_currtype));

    if(assTempTableName != null)
      strWhere.append(" and " + getAlias("gl_detail") + ".assid = "+assTempTableName+".assid");
    Vector<String> explanationParams = new Vector<String>();
    if(strExplanation != null) {
      if(strExplanation.indexOf("%") < 0){
        strWhere.append(" and " + getAlias("gl_detail") + ".explanation like ? ");
        explanationParams.addElement("%" + strExplanation + "%");
      }
      else{
        strWhere.append(" and " + getAlias("gl_detail") + ".explanation like ? ");
        explanationParams.addElement(strExplanation);
      }
    }
    
    StringBuffer strOppSubjTable=new StringBuffer();
    if(stroppositeSubjs!=null&&stroppositeSubjs.length>0){
      strOppSubjTable.append("(");
      strOppSubjTable.append("select distinct(detail2.pk_accsubj) oppositesubj, pk_voucher, direction,bd_accsubj.subjcode ");
      strOppSubjTable.append("from gl_detail detail2 inner join  bd_accsubj on detail2.pk_accsubj=bd_accsubj.pk_accsubj where  detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
      strOppSubjTable.append("(");
      String s="";
      for(int i=0;i<stroppositeSubjs.length;i++){
        s+="subjcode like '"+stroppositeSubjs[i]+"%' or ";
      }
      s=s.substring(0,s.length()-3);
      strOppSubjTable.append(s+")");
      strOppSubjTable.append(" and pk_glorgbook in ("+nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(pk_glorgbooks)+")");
      strOppSubjTable.append(" ) )");

    }else if(strPk_oppositeSubjs!=null&&strPk_oppositeSubjs.length>0){
      strOppSubjTable.append("  ");
      strOppSubjTable.append("(select distinct(pk_accsubj) oppositesubj, pk_voucher, direction from gl_detail detail2 where  detail2.pk_accsubj in ("+nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(strPk_oppositeSubjs)+")");
      strOppSubjTable.append(" )");
    }

    String wherepart = "";
    if(queryvo instanceof nc.vo.gl.analysis.GlQueryVOEx) {
      GlQueryVOEx qvo = (GlQueryVOEx)queryvo;
      String explanations[] = qvo.getExplanations();
      if(qvo.getPk_casher() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_casher in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_casher()) + ") ";

      if(qvo.getPk_prepared() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_prepared in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_prepared()) + ") ";

      if(qvo.getPk_checked() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_checked in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_checked()) + ") ";
      if(qvo.getPk_tally() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_manager in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_tally()) + ") ";
      if(qvo.getPk_system() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_system in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_system()) + ") ";
      if(qvo.getPk_vouchertype() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_vouchertype in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_vouchertype()) + ") ";
      if(qvo.getVoucherNoFrom() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".no >=" + qvo.getVoucherNoFrom() +
            " ";
      if(qvo.getVoucherNoTo() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".no <=" + qvo.getVoucherNoTo() +
            " ";
      if(explanations != null && explanations.length > 0) {
        wherepart = wherepart + " and (";
        for(int i = 0;i < explanations.length;i++) {
          wherepart = wherepart + getAlias("gl_detail") + ".explanation like ? or ";
          explanationParams.addElement(explanations[i]);
        }
        wherepart = wherepart.substring(0, wherepart.length() - 3);
        wherepart = wherepart + ") ";
      }
    }

    StringBuffer strSqlWhere = new StringBuffer();

    if(queryvo.isQueryByPeriod()) {
      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".year='" +
                         queryvo.getYear() + "' ");
      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".free1>='" +
                         queryvo.getPeriod() + "' ");
      strSqlWhere.append(" and ");
      if (!queryvo.isIncludeLast()) {
        strSqlWhere.append(getAlias("gl_voucher") + ".free1<'" +
                           queryvo.getEndPeriod() + "' ");
      }
      else {
        strSqlWhere.append(getAlias("gl_voucher") + ".free1<='" +
                           queryvo.getEndPeriod() + "' ");
      }

      if (queryvo.getIsOnlyAdjustPeriodData() != null && queryvo.getIsOnlyAdjustPeriodData()) {
        strSqlWhere.append(" and ");
        strSqlWhere.append(getAlias("gl_voucher") + ".free1<>" +
                           getAlias("gl_voucher") + ".period ");
      }

    }
    else {
      UFDate strBeginDate = queryvo.getDate();
      UFDate strEndDate = queryvo.getEndDate();

      if(strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
        strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate>='" + strBeginDate +
                           "'");
      }
      if(strEndDate != null && !strEndDate.toString().trim().equals("")) {
        if(queryvo.isIncludeLast()) {
          strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate<='" + strEndDate +
                             "'");
        }
        else {
          strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate<'" + strEndDate +
                             "'");
        }
      }

      if (queryvo.getIsOnlyAdjustPeriodData() != null && queryvo.getIsOnlyAdjustPeriodData()) {
        strSqlWhere.append(" and ");
        strSqlWhere.append(getAlias("gl_voucher") + ".free1<>" +
                           getAlias("gl_voucher") + ".period ");
      }
    }
    if ("0".equals(difFlag))
      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".ISDIFFLAG = 'N'");
    else if ("1".equals(difFlag))
      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".ISDIFFLAG = 'Y'");

    wherepart = wherepart + strSqlWhere.toString();

    strWhere.append(wherepart);
    strWhere.append(wherepartsql);

    if(!grpSql.trim().equals("")) {
      if(assTempTableName == null)
        grpSql = grpSql.replaceAll( "\'noassid\' assid,", "assid,");;
         if(subjTempTableName != null)
        grpSql = grpSql.replace(subjTempTableName+".pk_grpaccsubj pk_accsubj,",subjTempTableName+".pk_grpaccsubj,");
      endSql = endSql + " group by ";

      endSql = endSql + grpSql;
    }

    //创建临时表
    oppsiteSubjtab=this.getIDtable(strOppSubjTable.toString());

    Connection con = null;
    PreparedStatement stmt = null;
    Statement stmt1 = null;
    ResultSet rs = null;
    String strSql = null;
    String ssql = null;
    String tmpsql = null;
    Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();
    Vector<String> pk_vouchers = new Vector<String>();
    GlBalanceVO returnValue = null;
    GlBalanceVO tmpVO = null;
    PersistenceManager persistenceManager = null;
    try {
      persistenceManager = PersistenceManager.getInstance();
      JdbcSession jdbcSession = persistenceManager.getJdbcSession();
      persistenceManager.setAddTimeStamp(false);
      persistenceManager.setSQLTranslator(false);
      if(queryvo.getAccsubjCode() != null && queryvo.getPk_accsubj()!=null){
        for(int i=0;i< queryvo.getAccsubjCode().length;i++){
          jdbcSession.executeUpdate("update "+subjTempTableName+" set pk_grpaccsubj = '" + queryvo.getPk_accsubj()[i] + "' where SUBJCODE like '" + queryvo.getAccsubjCode()[i]+"%'" );
        }
      }
      if(queryvo.getOppositeassvos()!=null){
        for(int k=0;k<queryvo.getOppositeassvos().length;k++){
          jdbcSession.executeUpdate("update "+oppsiteSubjtab+" set oppositesubj = '" + queryvo.getOppositeassvos()[k].getPk_Checkvalue() + "' where SUBJCODE like '" + queryvo.getOppositeassvos()[k].getCheckvaluecode()+"%'" );
        }
      }

    }
    catch(DbException e) {
      nc.bs.logging.Logger.error(e.getMessage(), e);
      throw new nc.bs.uap.bd.BDException(e.getMessage(), e);
    }
    finally {
      persistenceManager.release();
    }

    try {
      con = getConnection();
      //取得SQL的查询结果集
      strSql = "select ";
      strSql = strSql + JoinSubjFields.toString();
      strSql=strSql+",a.pk_voucher";  //对方科目的voucherid
      strSql = strSql + " FROM (";
      if(endSql != null)
       {
    	  strSql = strSql+sql.toString()+strWhere.substring(4) +endSql.toString().substring(4);
       }
      else
        strSql = strSql + sql.toString() + strWhere.substring(4) ;
      strSql = strSql + " ) a  JOIN  "; 
      strSql = strSql + "(select DISTINCT (oppositesubj), pk_voucher, direction from "+oppsiteSubjtab +" )";
      strSql = strSql +" b ON a.pk_voucher = b.pk_voucher AND a.direction <> b.direction   ";
      strSql = strSql + " ORDER BY ";
      strSql = strSql + joinGrpSql;
      int iLoop = 1;
      stmt = con.prepareStatement(strSql);
      for(int p = 0;p < explanationParams.size();p++) {
        stmt.setString(p + 1, explanationParams.elementAt(p));
      }

      for(int i = 0;i < iLoop;i++) {
        rs = stmt.executeQuery();
        while(rs.next()) {
          returnValue = new GlBalanceVO();
          getGrpFieldValue(rs, groupFieldKeys, returnValue);
            returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
            returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));

            returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
            returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));

            returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
            returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));

            returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
            returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));

            returnValue.m_pk_oppositesubj = rs.getString("oppositesubj");
          vecResult.addElement(returnValue);

          pk_vouchers.addElement(rs.getString("pk_voucher"));
        }

      }
      if(pk_vouchers.size()>0){
        ssql="select sum(gl_detail.localdebitamount) localdebitamountsum,sum(gl_detail.localcreditamount) localcreditamountsum from gl_detail ";
        for(int i=0;i<pk_vouchers.size();i++){
          String element=pk_vouchers.elementAt(i);
          tmpsql=ssql+" where pk_voucher='"+element+"' ";
          if(stroppositeSubjs!=null&&stroppositeSubjs.length>0){
            tmpsql+=" and pk_accsubj in (select pk_accsubj from bd_accsubj where ";
            tmpsql+="(";
            String s="";
                tmpVO=(GlBalanceVO)vecResult.elementAt(i);
                if(qryvoMap.containsKey(tmpVO.m_pk_oppositesubj)){
                  s+="subjcode like  '"+((AssVO)qryvoMap.get(tmpVO.m_pk_oppositesubj))
                      .getCheckvaluecode()+
                      "%'";
                }else{
                  AccsubjVO subjvo=new AccsubjDMO().findByPrimaryKey(tmpVO.m_pk_oppositesubj);
                  String subjcode=subjvo.getSubjcode().trim();
                  if(queryvo!=null&&queryvo.getOppositeassvos()!=null)
                    for(int k=0;k<queryvo.getOppositeassvos().length;k++){
                      if(subjcode.trim().length()>=queryvo.getOppositeassvos()[k].getCheckvaluecode().trim().length())
                        if(subjcode.substring(0,queryvo.getOppositeassvos()[k].getCheckvaluecode().trim().length())
                            .equals(queryvo.getOppositeassvos()[k].getCheckvaluecode().trim())){
                          s+="subjcode like  '"+queryvo.getOppositeassvos()[k].getCheckvaluecode()+
                              "%'";
                        }

                    }

                }
            tmpsql+=s+")";

            tmpsql=tmpsql+" and pk_glorgbook=gl_detail.pk_glorgbook) ";
          }
					else if(strPk_oppositeSubjs!=null&&strPk_oppositeSubjs.length>0){
            tmpsql=tmpsql+" and pk_accsubj in ("+nc.vo.gl.vouchertools.
                SQL_Translator.getStrInSQL(strPk_oppositeSubjs)+
                ")";
          }

          stmt1 = con.createStatement();
          rs=stmt1.executeQuery(tmpsql);
          while(rs.next()){
            try{
              UFDouble d=new UFDouble(rs.getBigDecimal("localdebitamountsum"));
              UFDouble c=new UFDouble(rs.getBigDecimal("localcreditamountsum"));
              GlBalanceVO glbvo=(GlBalanceVO)vecResult.elementAt(i);

              if(glbvo.getLocaldebitamount().compareTo(new UFDouble(0)) *c.compareTo(new UFDouble(0)) >= 0&&glbvo.getLocaldebitamount().abs().
                  compareTo(c.abs()) >
                  0){
                ((GlBalanceVO)vecResult.elementAt(i)).setLocaldebitamount(c);
               }
              if(glbvo.getLocalcreditamount().compareTo(new UFDouble(0)) *d.compareTo(new UFDouble(0)) >= 0&&glbvo.getLocalcreditamount().
                  abs().
                  compareTo(d.abs()) >
                  0){
                ((GlBalanceVO)vecResult.elementAt(i)).setLocalcreditamount(d);
              }
            }
            catch(Exception e){
              e.printStackTrace();
            }
          }

        }

      }
    }
    finally {
      try {
        if(rs != null)
          rs.close();
        if(stmt != null)
          stmt.close();
        if(stmt1 != null)
          stmt1.close();
      }
      catch(Exception e) {
      }
      try {
        if(con != null)
          con.close();
      }
      catch(Exception e) {
      }
    }

    if(assTempTableName == null) {
      if(vecResult != null && vecResult.size() > 0) {
        String sameassid = (String)vecResult.elementAt(0).getAssid();
        AssVO sameass[] = (nc.vo.glcom.ass.AssVO[])vecResult.elementAt(0).getAssVos();
        for(int i = 0;i < vecResult.size();i++) {
          vecResult.elementAt(i).setAssID(sameassid);
          vecResult.elementAt(i).setAssVos(sameass);
        }
      }
    }
    GlBalanceVO resultVOs[] = computeSum(vecResult, groupFieldKeys);
    Logger.debug("getOccurOppSubjMinForOpp()结束");

    return resultVOs;
  }

}
