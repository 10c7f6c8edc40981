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
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class GlBalanceDMO extends DataManageObject  implements IWizard {

private GlDetailVO[] getDetail(String[] pk_glorgbooks,String[] strPk_oppositeSubjs,String strPk_currtype,int intRange,boolean includeError,String strTimeSpan,UFBoolean isQueryBySignDate,String explanation,Hashtable h) throws Exception{
	StringBuffer sql = new StringBuffer();
	String tmpSubjTableName = null;
	String tmpAssTableName = null;
	if(h!=null && h.get("ass")!=null){
		tmpAssTableName = (String)h.get("ass");
	}

	if(h!=null && h.get("curVerSubjTable")!=null){
		tmpSubjTableName = (String)h.get("curVerSubjTable");
	}

	String subjcond = (String) h.get("subjcond");
	String subjsingle = (String) h.get("subjsingle");

	Random rad = new Random();
	// a random hint comment makes each statement text unique on database type 1
	if(getDBtype()==1)
		sql.append("select /*+"+rad.nextDouble()+"*/ distinct ");
	else
		sql.append("select distinct ");
	sql.append(getAlias("gl_voucher")+".pk_glorgbook,"+getAlias("gl_voucher")+".year,");
	sql.append(getAlias("gl_voucher")+".period,"+getAlias("gl_detail")+".pk_accsubj,");
	sql.append(getAlias("gl_detail")+".pk_currtype,"+getAlias("gl_detail")+".assid,");
	sql.append(getAlias("gl_voucher")+".pk_voucher,"+getAlias("gl_voucher")+".pk_vouchertype,");
	sql.append(getAlias("gl_voucher")+".pk_manager,");
	if(isQueryBySignDate!=null && isQueryBySignDate.booleanValue())
		sql.append(getAlias("gl_voucher")+".signdate,");
	else
		sql.append(getAlias("gl_voucher")+".prepareddate,");
	sql.append(getAlias("gl_voucher")+".no,");
	sql.append(getAlias("gl_detail")+".pk_detail,"+getAlias("gl_detail")+".detailindex,");
	sql.append(getAlias("gl_detail")+".explanation,"+getAlias("gl_detail")+".price,");
	sql.append(getAlias("gl_detail")+".excrate1,"+getAlias("gl_detail")+".excrate2,");
	sql.append(getAlias("gl_detail")+".oppositesubj,"+getAlias("gl_detail")+".debitquantity,");
	sql.append(getAlias("gl_detail")+".creditquantity,"+getAlias("gl_detail")+".debitamount,");
	sql.append(getAlias("gl_detail")+".creditamount,"+getAlias("gl_detail")+".fracdebitamount,");
	sql.append(getAlias("gl_detail")+".fraccreditamount,"+getAlias("gl_detail")+".localdebitamount,");
	sql.append(getAlias("gl_detail")+".localcreditamount,");
	sql.append(getAlias("gl_detail")+".checkstyle,"+getAlias("gl_detail")+".checkno,");
	sql.append(getAlias("gl_detail")+".checkdate,");
	sql.append(getAlias("gl_detail")+".pk_corp,");
	sql.append(getAlias("gl_detail")+".pk_voucher,");
	sql.append(getAlias("gl_detail")+".detailindex,");
	sql.append(getAlias("gl_detail")+".bank_relate_no ");

	sql.append(" from gl_detail "+getAlias("gl_detail")+",gl_voucher "+getAlias("gl_voucher")+"");
	if(tmpAssTableName!=null && !tmpAssTableName.trim().equals("")){
		sql.append(", "+tmpAssTableName);
	}
	if(tmpSubjTableName!=null && !tmpSubjTableName.trim().equals("") && "".equals(subjsingle) && "".equals(subjcond)){
		sql.append(", "+tmpSubjTableName);
	}
	sql.append(" where ");

	StringBuffer strWhere = new StringBuffer(strTimeSpan);
	Vector params = new Vector();
	strWhere.append(" and "+getInSql(getAlias("gl_voucher"),"pk_glorgbook", true, pk_glorgbooks));
	strWhere.append(" and "+getInSql(getAlias("gl_detail"),"pk_glorgbook",true, pk_glorgbooks));
	if(intRange==0){
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher")+".pk_manager = 'N/A'");
	}else if(intRange==1){
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher")+".pk_manager <> 'N/A'");
	}
	if(!includeError){
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher")+".errmessage is null ");
	}
		strWhere.append(getCurrtypeCondition("gl_detail",pk_glorgbooks[0],strPk_currtype));



	strWhere.append(" and "+getAlias("gl_voucher")+".discardflag = 'N'");
	strWhere.append(" and "+getAlias("gl_voucher")+".dr = 0");
	strWhere.append(" and "+getAlias("gl_detail")+".dr = 0");
	strWhere.append(" and "+getAlias("gl_voucher")+".voucherkind <> 2");
	strWhere.append(" and "+getAlias("gl_voucher")+".voucherkind <> 255");
	strWhere.append(" and "+getAlias("gl_detail")+".pk_voucher= "+getAlias("gl_voucher")+".pk_voucher");
	if(!"".equals(subjsingle)){
		strWhere.append(" and "+getAlias("gl_detail")+".pk_accsubj = ?");
		params.addElement(subjsingle);
	}else if(!"".equals(subjcond)){
		strWhere.append(" and "+getAlias("gl_detail")+".pk_accsubj in ("+subjcond+")");
	}else{
		strWhere.append(" and "+getAlias("gl_detail")+".pk_accsubj = "+tmpSubjTableName+".pk_accsubj");
	}
	if(tmpAssTableName!=null &&!tmpAssTableName.trim().equals("")){
		strWhere.append(" and " + getAlias("gl_detail")+".assid = "+tmpAssTableName +".assid");
	}
	if(strPk_oppositeSubjs!=null && strPk_oppositeSubjs.length>0) {
		strWhere.append(" and (");
		for(int i=0;i<strPk_oppositeSubjs.length;i++) {
			if(i!=0)
				strWhere.append(" or ");
			strWhere.append(getAlias("gl_detail")+".oppositesubj like ?");
			params.addElement("%"+strPk_oppositeSubjs[i]+"%");
		}
		strWhere.append(")");
	}
	if(explanation!=null){
		strWhere.append(" and "+getAlias("gl_detail")+".explanation like  '%"+explanation.replace("'", "''")+"%'");
	}

	strWhere.append(" order by "+getAlias("gl_detail")+".pk_voucher,"+getAlias("gl_detail")+".detailindex ");

	// drop the leading " and" of the condition
	sql.append(strWhere.toString().substring(4));
	Connection con = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;
	Vector vecResult = new Vector();
	try{

		con = this.getConnection();
		stmt = con.prepareStatement(sql.toString());
		for(int p=0;p<params.size();p++)
			stmt.setString(p+1, (String)params.elementAt(p));
		rs = stmt.executeQuery();
		Integer iIndex = null;
		Logger.info("totalMemory = "+Runtime.getRuntime().totalMemory());
		Logger.info("freeMemory = "+Runtime.getRuntime().freeMemory());
		while(rs.next())
		{
			GlDetailVO returnValue=new GlDetailVO();
			returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
			returnValue.setYear(rs.getString("year"));
			returnValue.setPeriod(rs.getString("period"));
			returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
			returnValue.setPk_currtype(rs.getString("pk_currtype"));
			returnValue.setAssid(rs.getString("assid"));
			returnValue.setValue(102, rs.getString("pk_voucher"));
				returnValue.setValue(520, rs.getString("pk_vouchertype"));
			String pk_manager =  rs.getString("pk_manager");
			returnValue.setValue(800,(pk_manager!=null&&!pk_manager.trim().equals("N/A"))?pk_manager.trim():null);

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
			returnValue.setExcrate1(new UFDouble(rs.getString("excrate1")));
			returnValue.setExcrate2(new UFDouble(rs.getString("excrate2")));
			returnValue.setOppositesubj(rs.getString("oppositesubj"));
			returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantity")));
			returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantity")));
			returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamount")));
			returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamount")));
			returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamount")));
			returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamount")));
			returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamount")));
			returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamount")));
			returnValue.setBank_relate_no(rs.getString("bank_relate_no"));
			returnValue.setCheckstyle(rs.getString("checkstyle"));
			returnValue.setCheckno(rs.getString("checkno"));
			String checkdate = rs.getString("checkdate");
			if(checkdate!=null && checkdate.trim().length()>0)
				returnValue.setCheckdate(new UFDate(checkdate));
			returnValue.setPk_corp(rs.getString("pk_corp"));
			vecResult.addElement(returnValue);
		}
	}
	finally{

		try{
			if(rs!=null)
				rs.close();
			if(stmt!=null)
				stmt.close();
		}catch(Exception ex){}
		try{
			if(con!=null)
				con.close();
		}catch(Exception ex){}
	}
	GlDetailVO[] resultVOs= new GlDetailVO[vecResult.size()];
	vecResult.copyInto(resultVOs);
	return resultVOs;
}

public GlDetailVO[] getDetailBook(GlQueryVO queryvo, Hashtable h) throws Exception{ 
	GlDetailVO[] occurvo = null;
	GlDetailVO[] glOccurvo = null;
	GlDetailVO[] dapOccurvo = null;
	if (queryvo instanceof GlQueryVOEx) {

		glOccurvo = this.getDetailFromVoucher(queryvo,h,"");

		if (queryvo.isQueryByPeriod())
		{
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapOccurvo = this.getDetailByPeriodFromRtvouch(queryvo.getPk_glorgbook(),
															   queryvo.getPk_currtype(),
															   queryvo.getYear(),
															   queryvo.getPeriod(),
															   queryvo.getEndPeriod(),
															   queryvo.isIncludeUnTallyed() ? 2 : 1, queryvo.getExplanation(),h);
			}
		} else {
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapOccurvo = this.getDetailByDateFromRtvouch(queryvo.getPk_glorgbook(),
															 queryvo.getPk_currtype(),
															 queryvo.getDate(),
															 queryvo.getEndDate(),
															 queryvo.isIncludeUnTallyed() ? 2 : 1,
															 queryvo.isIncludeLast(), queryvo.getExplanation(),h);
			}
		}

	} else {
		if (queryvo.isQueryByPeriod())
		{
			glOccurvo = this.getDetailByPeriodFromVoucher(queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(),queryvo.getPk_currtype(), queryvo.getYear(),
															queryvo.getPeriod(), queryvo.getEndPeriod(), queryvo.isIncludeUnTallyed()?2:1,queryvo.isIncludeError(),queryvo.getExplanation(),h);
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapOccurvo = this.getDetailByPeriodFromRtvouch(queryvo.getPk_glorgbook(), queryvo.getPk_currtype(), queryvo.getYear(),queryvo.getPeriod(),
				                queryvo.getEndPeriod(), queryvo.isIncludeUnTallyed()?2:1, queryvo.getExplanation(),h);
			}
		}
		else
		{
			glOccurvo = this.getDetailByDateFromVoucher(queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(),queryvo.getPk_currtype(), queryvo.getDate(),

				queryvo.getEndDate(), queryvo.isIncludeUnTallyed()?2:1,queryvo.isIncludeError(), queryvo.isIncludeLast(),queryvo.getIsQueryBySignatureDate(),queryvo.getExplanation(),h,queryvo.getIsQueryBySettleDate());
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapOccurvo = this.getDetailByDateFromRtvouch(queryvo.getPk_glorgbook(), queryvo.getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo.isIncludeUnTallyed()?2:1, queryvo.isIncludeLast(), queryvo.getExplanation(),h);
			}
		}
	}

	if (glOccurvo != null && dapOccurvo != null) {
		occurvo = new GlDetailVO[glOccurvo.length + dapOccurvo.length];
		System.arraycopy(glOccurvo, 0, occurvo, 0, glOccurvo.length);
		System.arraycopy(dapOccurvo, 0, occurvo, glOccurvo.length, dapOccurvo.length);
	} else if (glOccurvo != null && dapOccurvo == null) {
		occurvo = glOccurvo;
	} else if (glOccurvo == null && dapOccurvo != null) {
		occurvo = dapOccurvo;
	}
	return occurvo;

}

private GlDetailVO[] getDetailByDateFromRtvouch(String[] strPk_glorgbooks,String strPk_currtype,UFDate strBeginDate, UFDate strEndDate,int intRange,boolean isIncludeLast,String explanation,Hashtable h) throws Exception
{

	StringBuffer strWhere = new StringBuffer("");
	if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate>='" + strBeginDate + "'");
	}
	if (strEndDate != null && !strEndDate.toString().trim().equals("")) {
		if (isIncludeLast) {
			strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate<='" + strEndDate + "'");
		} else {
			strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate<'" + strEndDate + "'");
		}
	}
	return getDapDetail(strPk_glorgbooks, strPk_currtype, intRange, strWhere.toString(),h);
}

private GlDetailVO[] getDetailByDateFromVoucher(String[] pk_glorgbooks,String[] strPk_oppositeSubjs,String strPk_currtype,UFDate strBeginDate, UFDate strEndDate,int intRange,boolean includeError,boolean isIncludeLast,UFBoolean isQueryBySignatureDate,String explanation,Hashtable h,UFBoolean isQueryBySettleDate) throws Exception
{
   StringBuffer strWhere = new StringBuffer("");

   String dateBase = null;
   if (isQueryBySettleDate != null && isQueryBySettleDate.booleanValue()) {
       dateBase = "checkdate";
       if (strBeginDate != null && !strBeginDate.toString().trim().equals(""))
   		strWhere.append(" and "+getAlias("gl_detail")+"."+dateBase+">='"+strBeginDate+"'");
   	if (strEndDate != null && !strEndDate.toString().trim().equals(""))	{
   		if (isIncludeLast)
   			strWhere.append(" and "+getAlias("gl_detail")+"."+dateBase+"<='"+strEndDate+"'");
   		else
   			strWhere.append(" and "+getAlias("gl_detail")+"."+dateBase+"<'"+strEndDate+"'");
   	}
   } else {
   	if (isQueryBySignatureDate != null && isQueryBySignatureDate.booleanValue())
   		dateBase = "signdate";
   	else if (isQueryBySettleDate == null || !isQueryBySettleDate.booleanValue())
   		dateBase = "prepareddate";
   	if (strBeginDate != null && !strBeginDate.toString().trim().equals(""))
   		strWhere.append(" and "+getAlias("gl_voucher")+"."+dateBase+">='"+strBeginDate+"'");
   	if (strEndDate != null && !strEndDate.toString().trim().equals(""))	{
   		if (isIncludeLast)
   			strWhere.append(" and "+getAlias("gl_voucher")+"."+dateBase+"<='"+strEndDate+"'");
   		else
   			strWhere.append(" and "+getAlias("gl_voucher")+"."+dateBase+"<'"+strEndDate+"'");
   	}
   }

	return getDetailByCondition(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype,  intRange, includeError, strWhere.toString(),isQueryBySignatureDate,explanation,h,isQueryBySettleDate);

}
}
