package nc.bs.glcom.balance;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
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

public class GlBalanceDMO extends DataManageObject implements IWizard
{
    /**
	 * 从凭证中汇总计算发生额
	 */
	private GlBalanceVO[] getOccurFromVoucher(GlQueryVO queryvo,Hashtable ht,String wherepartsql) throws Exception {

		//根据对方科目分组情况，改用专用查询
		if(!checkHaveOppSubjs(queryvo.getGroupFields()))
			return getOccurFromVoucherForOpp(queryvo,ht,wherepartsql);

		//被查询的账簿
		String[] pk_glorgbooks = queryvo.getPk_glorgbook();
		String[] strPk_oppositeSubjs = queryvo.getPk_oppositeSubjs();
		String[] stroppositeSubjs = queryvo.getOppositeSubjCodes();
		//币种
		String strPk_currtype = queryvo.getPk_currtype();
		//分组字段
		int[] groupFieldKeys = queryvo.getGroupFields();
		//包括转账凭证
		boolean blnIncludeTransfer = queryvo.isIncludeTransfer();
		//包括错误凭证
		boolean blnIncludeError = queryvo.isIncludeError();
		//摘要
		String strExplanation = queryvo.getExplanation();
		//包括未记账
		boolean bIncludeUnTally=queryvo.isIncludeUnTallyed();
		//差异标记
		String difFlag=queryvo.getDifFlg();

		String endSql = null;
		StringBuffer sql = new StringBuffer();
		//科目临时表
		String subjTempTableName = null ;
		//辅助核算过滤条件内部分析结果临时表
		String assTempTableName = null ;
		if (ht!=null && ht.get("ass")!=null ){
			assTempTableName = (String)ht.get("ass");
		}

		//科目条件
		String subjcond=(String)ht.get("subjcond");
		//单个科目
		String subjsingle=(String)ht.get("subjsingle");

		if ( ht!=null && ht.get("curVerSubjTable")!=null ){
		    subjTempTableName = (String)ht.get("curVerSubjTable");
		}


		//处理分组字段
		String grpSql = " " ;
		for (int i=0;i<groupFieldKeys.length;i++){
			switch (groupFieldKeys[i]){
				case 0:
					grpSql = grpSql + getAlias("gl_voucher") + ".pk_corp," ;
					break;
				case 31:
					grpSql = grpSql + getAlias("gl_voucher") + ".pk_glorgbook," ;
					break;
				case 7:
					grpSql = grpSql + getAlias("gl_detail") + ".pk_currtype," ;
					break;
				case 4:
					grpSql = grpSql + getAlias("gl_detail") + ".pk_accsubj," ;
					break;
				case 40:
					grpSql = grpSql + getAlias("gl_detail") + ".oppositesubj," ;
					break;
				case 2:
					grpSql = grpSql + getAlias("gl_voucher") + ".year," ;
					break;
				case 3:
					grpSql = grpSql + getAlias("gl_voucher") + ".period," ;
					break;
				case 19: //辅助核算
					grpSql = grpSql + getAlias("gl_detail") + ".assid," ;
					break;
				default:
					break;
			}
		}

		int tmp_iDbType = getDBtype();
        grpSql = grpSql.substring(0,grpSql.length() - 1);

		Random rad = new Random();

		if ( tmp_iDbType == 1 ) {
			sql.append("select /*+"+rad.nextDouble()+"*/ ");
		}else {
			sql.append("select ");
		}

		sql.append(grpSql);
		sql.append(",sum(" +getAlias("gl_detail")+ ".debitquantity) debitquantitysum,");
		sql.append("sum(" + getAlias("gl_detail") +".creditquantity) creditquantitysum");
		sql.append(",sum(" + getAlias("gl_detail") +".debitamount) debitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") +".creditamount) creditamountsum");
		sql.append(",sum(" + getAlias("gl_detail") +".fracdebitamount) fracdebitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") +".fraccreditamount) fraccreditamountsum");
		sql.append(",sum(" + getAlias("gl_detail") +".localdebitamount) localdebitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") +".localcreditamount) localcreditamountsum");
		sql.append(" from gl_detail " + getAlias("gl_detail") +"," + "gl_voucher " + getAlias("gl_voucher"));

		if(assTempTableName != null && !assTempTableName.trim().equals("")){
			sql.append("," + assTempTableName);
		}
		if(subjTempTableName != null && !subjTempTableName.trim().equals("")&& "".equals(subjsingle) && "".equals(subjcond)){
			sql.append("," + subjTempTableName);
		}
		sql.append(" where ");


		//------------------where部分------------------
		StringBuffer strWhere = new StringBuffer();
		//查询参数，按在SQL中出现的顺序绑定
		Vector params = new Vector();

		//科目是否条件过滤
		if(!"".equals(subjsingle))
			strWhere.append(" and " + getAlias("gl_detail")+".pk_accsubj = '"+subjsingle+"'");
		else if(!"".equals(subjcond))
			strWhere.append(" and " + getAlias("gl_detail")+".pk_accsubj in ("+subjcond + ")");
		else
			strWhere.append(" and " + getAlias("gl_detail")+".pk_accsubj = "+subjTempTableName+".pk_accsubj");
			//账簿过滤
		strWhere.append(" and "+getInSql(getAlias("gl_voucher"),"pk_glorgbook",true,pk_glorgbooks));
		strWhere.append(" and "+getInSql(getAlias("gl_detail"),"pk_glorgbook",true,pk_glorgbooks));
		strWhere.append(" and "+getAlias("gl_detail")+".dr = 0");
		strWhere.append(" and " +getAlias("gl_voucher")+ ".discardflag = 'N'");
		strWhere.append(" and " +getAlias("gl_voucher")+ ".dr = 0");
		strWhere.append(" and " +getAlias("gl_voucher")+ ".voucherkind <> 255");
		//包括未记账
		if(!bIncludeUnTally){
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_voucher") +".pk_manager <> 'N/A'");
		}
		//包括错误凭证
		if(!blnIncludeError) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_voucher") +".errmessage is null");
		}
		//包括转账凭证
		if(!blnIncludeTransfer) strWhere.append(" and "+getAlias("gl_voucher") +".pk_system <>'TR'");

		//关联主表
		strWhere.append(" and "+getAlias("gl_detail") +".pk_voucher= "+ getAlias("gl_voucher") +".pk_voucher");

		//币种过滤
		strWhere.append(getCurrtypeCondition("gl_detail",pk_glorgbooks[0],strPk_currtype));

		//过滤生成汇总时使用的辅助核算过滤条件
		if(assTempTableName != null){
			strWhere.append(" and "+getAlias("gl_detail")+".assid = "+ assTempTableName +".assid");
		}

		//过滤摘要条件
		if (strExplanation!=null){
				if (strExplanation.indexOf("%") < 0){
					strWhere.append(" and "+getAlias("gl_detail") +".explanation like  ? ");
					params.addElement("%" + strExplanation + "%");
				}
				else {
					strWhere.append(" and "+getAlias("gl_detail") +".explanation like  ? ");
					params.addElement(strExplanation);
				}
			}
		//对方科目过滤：按科目编码前缀，或按科目编码列表
		if(stroppositeSubjs != null && stroppositeSubjs.length>0)
		{
			strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="+getAlias("gl_detail")+".pk_voucher and detail2.direction<>"+getAlias("gl_detail")+".direction and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
			strWhere.append("(");
			String s = "";
			for(int i = 0;i<stroppositeSubjs.length;i++)
			{
				s += "subjcode like ? or ";
				params.addElement(stroppositeSubjs[i] + "%");
			}
			s = s.substring(0,s.length()-3);
			strWhere.append(s+")");
			strWhere.append(" and pk_glorgbook in (" + SQL_Translator.getStrInSQL(pk_glorgbooks) + ") ) )");
		}
		else if(strPk_oppositeSubjs != null && strPk_oppositeSubjs.length>0){
			strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="+getAlias("gl_detail")+".pk_voucher and detail2.direction<>"+getAlias("gl_detail")+".direction and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
			strWhere.append("(");
			String s = "subjcode in ("+SQL_Translator.getStrInSQL(strPk_oppositeSubjs) + ")";
			strWhere.append(s+")");
			strWhere.append(" and pk_glorgbook in (" + SQL_Translator.getStrInSQL(pk_glorgbooks) + ") ) )");
		}



		// 多时间设计分析bs处理。
		String wherepart="";
		if(queryvo instanceof GlQueryVOEx) {

			GlQueryVOEx qvo = (GlQueryVOEx)queryvo;
			String[] explanations=qvo.getExplanations();
			if(qvo.getPk_casher()!=null)
				wherepart+=" and "+getAlias("gl_voucher")+".pk_casher in ("+SQL_Translator.getStrInSQL(qvo.getPk_casher())+") ";
			if(qvo.getPk_prepared()!=null)
				wherepart+=" and "+getAlias("gl_voucher")+".pk_prepared in ("+SQL_Translator.getStrInSQL(qvo.getPk_prepared())+") ";
			if(qvo.getPk_checked()!=null)
				wherepart+=" and "+getAlias("gl_voucher")+".pk_checked in ("+SQL_Translator.getStrInSQL(qvo.getPk_checked())+") ";
			if(qvo.getPk_tally()!=null)
				wherepart+=" and "+getAlias("gl_voucher")+".pk_manager in ("+SQL_Translator.getStrInSQL(qvo.getPk_tally())+") ";
			if(qvo.getPk_system()!=null){
				wherepart+=" and "+getAlias("gl_voucher")+".pk_system in ("+SQL_Translator.getStrInSQL(qvo.getPk_system())+") ";
			}
			if(qvo.getPk_vouchertype()!=null){
				wherepart+=" and "+getAlias("gl_voucher")+".pk_vouchertype in ("+SQL_Translator.getStrInSQL(qvo.getPk_vouchertype())+") ";
			}
			if(qvo.getVoucherNoFrom()!=null){
				wherepart+=" and "+getAlias("gl_voucher")+".no >="+qvo.getVoucherNoFrom()+" ";
			}
			if(qvo.getVoucherNoTo()!=null){
				wherepart+=" and "+getAlias("gl_voucher")+".no <="+qvo.getVoucherNoTo()+" ";
			}

			if(explanations!=null&&explanations.length>0){
				wherepart+=" and (";
				for(int i=0;i<explanations.length;i++){
					wherepart+=getAlias("gl_detail")+".explanation like ? or ";
					params.addElement(explanations[i]);
				}
				wherepart=wherepart.substring(0,wherepart.length()-3);
				wherepart+=") ";
			}

		}


		// 增加按期间 或者 按日期查询 的判断
		StringBuffer strSqlWhere = new StringBuffer();

		if (queryvo.isQueryByPeriod()){	// 按期间查询
			if(queryvo.getEndYear()!=null && !queryvo.getYear().equals(queryvo.getEndYear()) && !queryvo.getEndYear().equals("")){
			      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".year||"  + getAlias("gl_voucher") + ".free1>=? ");
			      params.addElement(String.valueOf(queryvo.getYear()) + queryvo.getPeriod());
			      //得到的不是最后那一期
		           if(!queryvo.isIncludeLast()){
		            	strSqlWhere.append(" and "+getAlias("gl_voucher")+".year||" + getAlias("gl_voucher") + ".free1"+"<? ");
		            	params.addElement(String.valueOf(queryvo.getEndYear()) + queryvo.getEndPeriod());
		           }else{
		            	strSqlWhere.append(" and "+getAlias("gl_voucher")+".year||" + getAlias("gl_voucher") + ".free1"+"<=? ");
		            	params.addElement(String.valueOf(queryvo.getEndYear()) + queryvo.getEndPeriod());
		           }
		           if(queryvo.getIsOnlyAdjustPeriodData()!=null&&queryvo.getIsOnlyAdjustPeriodData()){
		               strSqlWhere.append(" and ");
			            strSqlWhere.append(getAlias("gl_voucher") + ".free1<>" + getAlias("gl_voucher") + ".period ");
		           }		   
			}else{
			     strSqlWhere.append(" and " + getAlias("gl_voucher") + ".year=? ");
			     params.addElement(String.valueOf(queryvo.getYear()));
			     strSqlWhere.append(" and " + getAlias("gl_voucher") + ".free1>=? ");
			     params.addElement(String.valueOf(queryvo.getPeriod()));
			     strSqlWhere.append(" and ");
			     //得到的不是最后那一期
		        if(!queryvo.isIncludeLast()){
			          strSqlWhere.append(getAlias("gl_voucher")+"."+"free1"+"<? ");
			          params.addElement(String.valueOf(queryvo.getEndPeriod()));
		        }else{
			          strSqlWhere.append(getAlias("gl_voucher")+"."+"free1"+"<=? ");
			          params.addElement(String.valueOf(queryvo.getEndPeriod()));
		        }
		        if(queryvo.getIsOnlyAdjustPeriodData()!=null&&queryvo.getIsOnlyAdjustPeriodData()){
		            strSqlWhere.append(" and ");
		            strSqlWhere.append(getAlias("gl_voucher") + ".free1<>" + getAlias("gl_voucher") + ".period ");
		        }
			}
		}
		else{ // 增加按日期查询

			UFDate strBeginDate = queryvo.getDate();
			UFDate strEndDate = queryvo.getEndDate();

			//开始时间
			if(strBeginDate!=null && !strBeginDate.toString().trim().equals("")){
				strSqlWhere.append(" and " + getAlias("gl_voucher")+".prepareddate>=?");
				params.addElement(strBeginDate.toString());
			}

			//结束时间
			if(strEndDate!=null && !strEndDate.toString().trim().equals("")){
				if (queryvo.isIncludeLast()){
					strSqlWhere.append(" and " + getAlias("gl_voucher")+".prepareddate<=?");
				}
				else{
					strSqlWhere.append(" and " + getAlias("gl_voucher")+".prepareddate<?");
				}
				params.addElement(strEndDate.toString());
			}

			if(queryvo.getIsOnlyAdjustPeriodData()!=null&&queryvo.getIsOnlyAdjustPeriodData()){
				strSqlWhere.append(" and ");
				strSqlWhere.append(getAlias("gl_voucher") + ".free1<>" + getAlias("gl_voucher") + ".period ");
			}
		}
		//按凭证的ISDIFFLAG过滤
		if("0".equals(difFlag)){
			strSqlWhere.append(" and ");
			strSqlWhere.append(getAlias("gl_voucher") +".ISDIFFLAG = 'N'");
		}
		else if("1".equals(difFlag)){
			strSqlWhere.append(" and ");
			strSqlWhere.append(getAlias("gl_voucher") +".ISDIFFLAG = 'Y'");
		}
		wherepart+=strSqlWhere.toString();
		strWhere.append(wherepart);
		strWhere.append(wherepartsql);

		// endSql以"null"开头，拼接时用substring(4)去掉
		if (!grpSql.trim().equals("")){
			endSql = endSql + " group by ";
			endSql = endSql + grpSql;
			endSql = endSql + " order by ";
			endSql = endSql + grpSql;
		}

		//--------------------------------
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector vecResult = new Vector();
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql.toString() + strWhere.substring(4) + endSql.toString().substring(4));
			for(int i=0;i<params.size();i++)
				stmt.setString(i+1,(String)params.elementAt(i));

			int iLoop = 1;

			for(int i=0;i<iLoop;i++)
			{
				rs = stmt.executeQuery();
				while (rs.next())
				{
					GlBalanceVO returnValue = new GlBalanceVO();
					getGrpFieldValue(rs,groupFieldKeys,returnValue);

					returnValue.setDebitquantity(new UFDouble( rs.getBigDecimal("debitquantitysum")));
					returnValue.setCreditquantity(new UFDouble( rs.getBigDecimal("creditquantitysum")));
					returnValue.setDebitamount( new UFDouble(rs.getBigDecimal("debitamountsum")));
					returnValue.setCreditamount(new UFDouble( rs.getBigDecimal("creditamountsum")));
					returnValue.setFracdebitamount(new UFDouble( rs.getBigDecimal("fracdebitamountsum")));
					returnValue.setFraccreditamount(new UFDouble( rs.getBigDecimal("fraccreditamountsum")));
					returnValue.setLocaldebitamount(new UFDouble( rs.getBigDecimal("localdebitamountsum")));
					returnValue.setLocalcreditamount(new UFDouble( rs.getBigDecimal("localcreditamountsum")));

					vecResult.addElement(returnValue);
				}
			}
		}
		finally {
			try{
				if(rs != null) rs.close();
				if(stmt != null) stmt.close();
			}catch(java.lang.Exception e){

			}
			try{
				if(con != null) con.close();
			}catch(java.lang.Exception e){

			}
		}

		//未按辅助核算临时表过滤时，所有结果统一使用首条记录的辅助核算
		if(assTempTableName == null ){
			if (vecResult != null && vecResult.size()>0){
				//记录相同的pk
				String sameassid = ((GlBalanceVO)vecResult.elementAt(0)).getAssid();
				AssVO[] sameass = ((GlBalanceVO)vecResult.elementAt(0)).getAssVos();
				for(int i=0;i<vecResult.size();i++){
					((GlBalanceVO)vecResult.elementAt(i)).setAssID(sameassid);
					((GlBalanceVO)vecResult.elementAt(i)).setAssVos(sameass);
				}
			}
		}

		GlBalanceVO[] resultVOs = computeSum(vecResult,groupFieldKeys);
		Logger.debug("方法getOccurFromVoucher(Glqueryvo)结束");
		return resultVOs;
	}
	
	
}
