package nc.bs.glcom.balance;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.analysis.GlQueryVOEx;
import nc.vo.gl.vouchertools.SQL_Translator;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class GlBalanceDMO extends DataManageObject implements IWizard {

  /**
   * Sums the voucher occurrences grouped by the query's group fields, joined
   * with the enabled opposite subjects of each voucher.
   */
  private GlBalanceVO[] getOccurFromVoucherForOpp(GlQueryVO queryvo, Hashtable h , String wherepartsql) throws Exception {

	String[] pk_glorgbooks = queryvo.getPk_glorgbook();
	String[] strPk_oppositeSubjs = queryvo.getPk_oppositeSubjs();
	String[] stroppositeSubjs = queryvo.getOppositeSubjCodes();
	
	String strTmpOppSubjTab = getEnableOppSubjTab( stroppositeSubjs, strPk_oppositeSubjs, pk_glorgbooks );
	String strPk_currtype = queryvo.getPk_currtype();

	int[] groupFieldKeys = queryvo.getGroupFields() ;
	boolean blnIncludeTransfer = queryvo.isIncludeTransfer();
	boolean blnIncludeError = queryvo.isIncludeError();
	String strExplanation = queryvo.getExplanation();
	boolean bIncludeUnTally = queryvo.isIncludeUnTallyed();
	String difFlag = queryvo.getDifFlg();

	String endSql =  null;
  	
    StringBuffer sql = new StringBuffer();
    String subjTempTableName = null;
    String assTempTableName = null;

	if (h != null && h.get("ass") != null) {
	  assTempTableName = (String) h.get("ass");
	}

    String subjcond = (String) h.get("subjcond");
    String subjsingle = (String) h.get("subjsingle");
	
	if (h != null && h.get("curVerSubjTable") != null) {
      subjTempTableName = (String) h.get("curVerSubjTable");
    } 
	
	// 选择的字段
	String grpSql = " ";
	String joinGrpSql = " ";
	
	for (int i = 0; i < groupFieldKeys.length; i++) {
	  switch (groupFieldKeys[i]) {
	    case 0:
	      grpSql = grpSql + getAlias("gl_voucher") + ".pk_corp" + ","; // 公司
	      joinGrpSql = joinGrpSql + "a.pk_corp" + ","; // 公司
	      break;
	    case 31:
	      grpSql = grpSql + getAlias("gl_voucher") + ".pk_glorgbook"+ ","; // 公司核算账簿
	      joinGrpSql = joinGrpSql + "a.pk_glorgbook"+ ","; // 公司核算账簿
	      break;
	    case 2:
	      grpSql = grpSql + getAlias("gl_voucher") + ".year" + ","; // 年
	      joinGrpSql = joinGrpSql + "a.year" + ","; // 年
	      break;
	    case 3:
	      grpSql = grpSql + getAlias("gl_voucher") + ".period" + ","; // 期间
	      joinGrpSql = joinGrpSql + "a.period" + ","; // 期间
	      break;     
	    case 4:
	      grpSql = grpSql + getAlias("gl_detail") + ".pk_accsubj" + ","; // 科目
	      joinGrpSql = joinGrpSql + "a.pk_accsubj" + ","; // 科目
	      break;
	    case 7:
	      grpSql = grpSql + getAlias("gl_detail") + ".pk_currtype" + ","; // 币种
	      joinGrpSql = joinGrpSql + "a.pk_currtype" + ","; // 币种
	      break;
	    case 19:
	      grpSql = grpSql + getAlias("gl_detail") + ".assid" + ","; //分录辅助核算
          joinGrpSql = joinGrpSql + "a.assid" + ","; //分录辅助核算
	      break;	
	     case 40:
	      joinGrpSql += "b.oppositesubj,"; // 对方科目
	      break;      
	  }
	}
	grpSql = grpSql + " gl_detail.pk_voucher,gl_detail.direction,";
	grpSql = grpSql.substring(0, grpSql.length()-1);
	joinGrpSql = joinGrpSql.substring(0, joinGrpSql.length()-1);
        
        Random rad = new Random();
        
	if (getDBtype() == 1) {
	  sql.append("select /*+"+rad.nextDouble()+"*/ ");
	}
	else{
	  sql.append("select ");
	}
	
	StringBuffer strJoinSql = new StringBuffer();
	
    sql.append(grpSql );
    strJoinSql.append(joinGrpSql);

	sql.append(",");
	sql.append(getAlias("gl_detail") + ".debitquantity ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.debitquantity) debitquantitysum") ;
	sql.append(","  );  
	sql.append(getAlias("gl_detail") + ".creditquantity ");
	strJoinSql.append("," ); 
	strJoinSql.append("sum(a.creditquantity) creditquantitysum ") ;
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".debitamount ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.debitamount) debitamountsum") ;
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".creditamount ");
	strJoinSql.append(",");
	strJoinSql.append( "sum(a.creditamount) creditamountsum" );
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".fracdebitamount ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.fracdebitamount) fracdebitamountsum") ;
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".fraccreditamount ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.fraccreditamount) fraccreditamountsum" );
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".localdebitamount ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.localdebitamount) localdebitamountsum") ;
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".localcreditamount ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.localcreditamount) localcreditamountsum" );

	sql.append(" from gl_detail " +getAlias("gl_detail")+",gl_voucher "+getAlias("gl_voucher") );

	if (assTempTableName != null && (!assTempTableName.trim().equals("") )){
	  sql.append("," +assTempTableName);
	}
	
	// 未指定科目时才关联科目临时表
	if ((subjTempTableName != null) &&	
		(!subjTempTableName.trim().equals("")) &&
		("".equals(subjsingle)) &&
		("".equals(subjcond))){
	  sql.append("," +subjTempTableName);
	}
	

	sql.append(" where ");
	
	StringBuffer strWhere = new StringBuffer();
	List<Object> params = new ArrayList<Object>();

	if(!"".equals(subjsingle)){
	  strWhere.append(" and "+getAlias("gl_detail") + ".pk_accsubj" + " = ?");
	  params.add(subjsingle);
	}else if(!"".equals(subjcond)){
	  strWhere.append(" and "+getAlias("gl_detail") + ".pk_accsubj" + " in (" + subjcond + ")");
	}else{
	  strWhere.append(" and "+ getAlias("gl_detail")  + ".pk_accsubj = "+subjTempTableName+".pk_accsubj");
	}
	
	// 账簿
	strWhere.append(" and "); 
	strWhere.append( getInSql(getAlias("gl_voucher") , "pk_glorgbook", true, pk_glorgbooks));
	strWhere.append(" and " + getAlias("gl_voucher") + ".discardflag" + " = 'N'" );
	strWhere.append(" and " + getAlias("gl_voucher") + ".dr" + " = 0" );
	strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind" + " <> 255"); 

	// 不包括未记账凭证
	if (!bIncludeUnTally) {
	  strWhere.append(" and ");
	  strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
	}
	
	// 不包括错误凭证
	if (!blnIncludeError) {
	  strWhere.append(" and ");
	  strWhere.append(getAlias("gl_voucher") + ".errmessage is null");
	}
	
	// 不包括损益凭证									
	if (!blnIncludeTransfer) {
	  strWhere.append(" and " + getAlias("gl_voucher") + ".pk_system" + " <>'" + "TR" + "'");
	}
        
	strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher" 
			+ "= " + getAlias("gl_voucher") + ".pk_voucher");

	strWhere.append(getCurrtypeCondition("gl_detail", pk_glorgbooks[0], strPk_currtype));

        if (assTempTableName != null ){
          strWhere.append(" and " + getAlias("gl_detail") + ".assid" + " = " + assTempTableName + ".assid");
        }

        if( strExplanation != null){
          // 单引号转义，避免拼接的SQL被破坏
          strExplanation = strExplanation.replace("'", "''");
          if (strExplanation.indexOf("%") < 0) {
            strWhere.append(" and " + getAlias("gl_detail") + ".explanation" + " like " + " '%" + strExplanation + "%' ");
          }
          else{
            strWhere.append(" and " + getAlias("gl_detail") + ".explanation" + " like " + " '" + strExplanation + "' ");
          }
        }

        // 处理其他的查询条件
        String wherepart = "";
        if ( queryvo instanceof GlQueryVOEx) {
		    GlQueryVOEx qvo = (GlQueryVOEx) queryvo;
		    String[] explanations = qvo.getExplanations();
		  
		  	if (qvo.getPk_casher() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_casher in (" + SQL_Translator.getStrInSQL(qvo.getPk_casher()) + ") ";
		  	if (qvo.getPk_prepared() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_prepared in (" + SQL_Translator.getStrInSQL(qvo.getPk_prepared()) + ") ";
		  	if (qvo.getPk_checked() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_checked in (" + SQL_Translator.getStrInSQL(qvo.getPk_checked()) + ") ";
		  	if (qvo.getPk_tally() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_manager in (" + SQL_Translator.getStrInSQL(qvo.getPk_tally()) + ") ";
		  	if (qvo.getPk_system() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_system in (" + SQL_Translator.getStrInSQL(qvo.getPk_system()) + ") ";
		  	if (qvo.getPk_vouchertype() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_vouchertype in (" + SQL_Translator.getStrInSQL(qvo.getPk_vouchertype()) + ") ";
		  	
		  	if (qvo.getVoucherNoFrom() != null) {
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".no >= ? ";
		  	params.add(qvo.getVoucherNoFrom());
		  	}
		  	if (qvo.getVoucherNoTo() != null) {
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".no <= ? ";
		  	params.add(qvo.getVoucherNoTo());
		  	}
		    
		  	if (explanations != null && explanations.length > 0) {
		  		wherepart = wherepart + " and (";
		  		for (int i = 0; i < explanations.length; i++) {
		  			String explanation = explanations[i] == null ? null : explanations[i].replace("'", "''");
		  			wherepart = wherepart + getAlias("gl_detail")+".explanation like '" + explanation + "' or " ;
		  		}
		  		wherepart = wherepart.substring(0,wherepart.length()-3);
		  		wherepart = wherepart + ") ";
		  	}
		}

        
        StringBuffer strSqlWhere = new StringBuffer();
		// 期间
		if (queryvo.isQueryByPeriod()) {
		 
		  strSqlWhere.append(" and "+getAlias("gl_voucher") + ".year" + "= ? " );
		  params.add(String.valueOf(queryvo.getYear()));
		  strSqlWhere.append(" and "+getAlias("gl_voucher") + ".free1" + ">= ? " );
		  params.add(String.valueOf(queryvo.getPeriod()));
		  strSqlWhere.append(" and ");
		  if (!queryvo.isIncludeLast()) {
		    strSqlWhere.append((getAlias("gl_voucher") + ".free1" + "< ? " ));
		  }
		  else {
		    strSqlWhere.append((getAlias("gl_voucher") + ".free1" + "<= ? " ));
		  }
		  params.add(String.valueOf(queryvo.getEndPeriod()));
          if(queryvo.getIsOnlyAdjustPeriodData()!=null && queryvo.getIsOnlyAdjustPeriodData()){
          strSqlWhere.append(" and ");
          strSqlWhere.append((getAlias("gl_voucher") + ".free1" + "<>"+getAlias("gl_voucher") + ".period "));
          
          }
		}
		// 起始结束日期
		else {
		  UFDate strBeginDate = queryvo.getDate();
		  UFDate strEndDate = queryvo.getEndDate();
		  if(strBeginDate != null && (!strBeginDate.toString().trim().equals(""))){
		    strSqlWhere.append(" and "+getAlias("gl_voucher") + ".prepareddate" + ">= ?" );
		    params.add(strBeginDate.toString());
          }
		  if(strEndDate != null && (!strEndDate.toString().trim().equals(""))){
		    if (queryvo.isIncludeLast()) {
		      strSqlWhere.append(" and "+getAlias("gl_voucher") + ".prepareddate" + "<= ?" );
		    }
		    else {
		      strSqlWhere.append(" and "+getAlias("gl_voucher") + ".prepareddate" + "< ?" );
		    }
		    params.add(strEndDate.toString());
		  }
		  if(queryvo.getIsOnlyAdjustPeriodData()!=null && queryvo.getIsOnlyAdjustPeriodData()){
		  strSqlWhere.append(" and ");
          strSqlWhere.append((getAlias("gl_voucher") + ".free1" + "<>"+getAlias("gl_voucher") + ".period "));
		  
		  }
		  
		}
		if("0".equals(difFlag)){
		  strSqlWhere.append(" and ");
		  strSqlWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG" + " = 'N'");
		}else if("1".equals(difFlag)){
		  strSqlWhere.append(" and ");
		  strSqlWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG" + " = 'Y'");
		}
		wherepart = wherepart + strSqlWhere.toString();
		
		strWhere.append(wherepart);
		strWhere.append(wherepartsql);
		
		if (!grpSql.trim().equals("") ) {}
		
		String strSql = "select ";
        strSql =strSql + strJoinSql;
        strSql = strSql +" From (";
        if( endSql != null ){
          strSql =  strSql + sql.toString()+strWhere.substring(4)+endSql.toString().substring(4);
        }
        else{
          strSql =  strSql + sql.toString()+strWhere.substring(4);
        }
        strSql = strSql +") a  INNER JOIN ";
        strSql =strSql + "(select distinct(pk_grpaccsubj) oppositesubj, pk_voucher,direction  from "+strTmpOppSubjTab+") ";
        strSql = strSql + " b  ON a.pk_voucher = b.pk_voucher AND a.direction <> b.direction Group BY ";
        strSql = strSql + joinGrpSql;
        strSql = strSql + " ORDER BY ";
        strSql =strSql + joinGrpSql;
        Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();
		
		try {
          con = getConnection();
          stmt = con.prepareStatement(strSql);
          for (int p = 0; p < params.size(); p++) {
            stmt.setObject(p + 1, params.get(p));
          }
          
          // 返回group by的结果
          int iLoop;
          iLoop = 1;
          
          // 处理查询属性
          for (int i = 0; i < iLoop; i++) {
            rs = stmt.executeQuery();
            while (rs.next()) {
              GlBalanceVO returnValue = new GlBalanceVO();
              // 得到分组
              getGrpFieldValue(rs, groupFieldKeys, returnValue);
              
              returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
              returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
              returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
              returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
              returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
              returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
              returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
              returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
              vecResult.addElement(returnValue);
            }
          }
          
        } finally {
          try {
            if (rs != null){
              rs.close();
            }
            if (stmt != null){
              stmt.close();
            }
          }
          catch (Exception e) {}
          
          try {
            if (con != null) {
              con.close();
            }
          }
          catch (Exception e) {}
        }
        
        // 未按辅助核算分组时，所有结果都取第一条的辅助核算
        if (assTempTableName == null) {
	  if (vecResult != null && vecResult.size() > 0) {
	    String sameassid = vecResult.elementAt(0).getAssid();
	    AssVO[] sameass = vecResult.elementAt(0).getAssVos();
            
	    for (int i = 0; i < vecResult.size(); i++) {
	      vecResult.elementAt(i).setAssID(sameassid);
	      vecResult.elementAt(i).setAssVos(sameass);
	    }
	  }
	}

        //直接进行合计
        GlBalanceVO[] resultVOs = computeSum(vecResult, groupFieldKeys);
        Logger.debug("方法getOccurFromVoucherForOpp(Glqueryvo)结束");
        
        return resultVOs;
  	
  }

}
