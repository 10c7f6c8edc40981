package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Random;
import java.util.Vector;
import nc.vo.gl.voucher.TallyBatchVoucherVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.gl.vouchertools.SQL_Translator;
import u8c.bs.dao.SQLBuilder;

public class VoucherExtendDMO extends VoucherDMO {
	
	/**
	 * 建立多表关联的临时表
	 */
	public synchronized static Vector[] createTempTable5jion(VoucherQueryConditionVO convo,String key) throws SQLException
	{		
		QueryElementVO[] selfdefqueryvos=convo.getSelfdefconditionvo();
		QueryElementVO[] normalqueryvos=convo.getNormalconditionvo();
		
		Vector vecCreateSql = new Vector();
		Vector vecIndexSql = new Vector();
		Vector vecInsertSql = new Vector();
		Vector vecDropSql = new Vector();
		
		int dtlfreevaluebegin=-1;
		int dtlfreevalueend=-1;
		int subjfreevaluebegin=-1;
		int subjfreevalueend=-1;
		int assindexbegin=-1;
		int assindexend=-1;
		int accsubjindex=-1;
		int oppsubjindex=-1;
		
		QueryElementVO[] detailnormalqueryvos=null;
		QueryElementVO[] dtlfreevaluequeryvos=null;
		QueryElementVO[] subjfreevaluequeryvos=null;
		QueryElementVO[] assqueryvos=null;
		QueryElementVO[] accsubjqueryvos=null;
		QueryElementVO[] oppsubjqueryvos=null;
		QueryElementVO[] corpqueryvos=null;
		boolean isoneperiod=false;
		
		/**
		 * 主要的SQL查询条件的生成
		 */
		for (int i=0;i<selfdefqueryvos.length;i++)
		{
			String tmpfield=selfdefqueryvos[i].getRestrictfield();
			if (tmpfield==null)
				continue;
			if (accsubjindex<0&&tmpfield.indexOf("bd_accsubj")>=0)
				accsubjindex=i;
			if (oppsubjindex<0&&tmpfield.indexOf("oppositesubj")>=0)
				oppsubjindex=i;
			if (dtlfreevaluebegin<0&&tmpfield.indexOf("gl_dtlfreevalue")>=0)
			{
				int k=1;
				while(i-k>=0&&selfdefqueryvos[i-k].getOperator().equals("("))
				{
					k++;
				}
				dtlfreevaluebegin=i-k+1;
			}
			if (subjfreevaluebegin<0&&tmpfield.indexOf("gl_subjfreevalue")>=0)
			{
				int k=1;
				while(i-k>=0&&selfdefqueryvos[i-k].getOperator().equals("("))
				{
					k++;
				}
				subjfreevaluebegin=i-k+1;
			}
			if (assindexbegin<0&&tmpfield.indexOf("gl_freevalue")>=0)
			{
				int k=1;
				while(i-k>=0&&selfdefqueryvos[i-k].getOperator().equals("("))
				{
					k++;
				}
				assindexbegin=i-k+1;
			}
			if (tmpfield.indexOf("gl_dtlfreevalue")>=0&&selfdefqueryvos[i].getOperator().equals(")"))
				dtlfreevalueend=i;
			if (tmpfield.indexOf("gl_subjfreevalue")>=0&&selfdefqueryvos[i].getOperator().equals(")"))
				subjfreevalueend=i;
			if (tmpfield.indexOf("gl_freevalue")>=0&&selfdefqueryvos[i].getOperator().equals(")"))
				assindexend=i;
		}
		if (dtlfreevaluebegin>=0 && dtlfreevalueend <0)
		{
			if (assindexbegin>=0)
				dtlfreevalueend=assindexbegin-1;
			else if (subjfreevaluebegin>=0)
				dtlfreevalueend=subjfreevaluebegin-1;
			else
				dtlfreevalueend=selfdefqueryvos.length-1;
		}
		if (assindexbegin>=0 && assindexend<0)
		{
			if(subjfreevaluebegin>0)
				assindexend=subjfreevaluebegin-1;
			else
				assindexend=selfdefqueryvos.length-1;
		}
		if (subjfreevaluebegin>=0 && subjfreevalueend<0)
		{
			subjfreevalueend=selfdefqueryvos.length-1;
		}
		
		if (dtlfreevaluebegin>=0)
		{
			dtlfreevaluequeryvos=new QueryElementVO[dtlfreevalueend-dtlfreevaluebegin+1];
			for (int i=dtlfreevaluebegin;i<=dtlfreevalueend;i++)
			{
				dtlfreevaluequeryvos[i-dtlfreevaluebegin]=selfdefqueryvos[i];
			}
		}
		if (assindexbegin>=0)
		{
			assqueryvos=new QueryElementVO[assindexend-assindexbegin+1];
			for (int i=assindexbegin;i<=assindexend;i++)
			{
				assqueryvos[i-assindexbegin]=selfdefqueryvos[i];
			}
		}
		if (subjfreevaluebegin>=0)
		{
			subjfreevaluequeryvos=new QueryElementVO[subjfreevalueend-subjfreevaluebegin+1];
			for (int i=subjfreevaluebegin;i<=subjfreevalueend;i++)
			{
				subjfreevaluequeryvos[i-subjfreevaluebegin]=selfdefqueryvos[i];
			}
		}
		if (accsubjindex>=0)
		{
			accsubjqueryvos=new QueryElementVO[1];
			accsubjqueryvos[0]=selfdefqueryvos[accsubjindex];
		}
		if (oppsubjindex>=0)
		{
			oppsubjqueryvos=new QueryElementVO[1];
			oppsubjqueryvos[0]=selfdefqueryvos[oppsubjindex];
		}
		
		Vector nvos=new Vector();
		for (int i=0;i<selfdefqueryvos.length;i++)
		{
			if ((i<assindexbegin||i>assindexend)&&(i<dtlfreevaluebegin||i>dtlfreevalueend)&&(i<subjfreevaluebegin||i>subjfreevalueend)
					&&i!=accsubjindex&&i!=oppsubjindex)
			{
				nvos.addElement(selfdefqueryvos[i]);				
			}
		}
		if (nvos.size()>0)
		{
			detailnormalqueryvos=new QueryElementVO[nvos.size()];
			nvos.copyInto(detailnormalqueryvos);
		}
		
		if (assqueryvos!=null&&assqueryvos.length>0)
		{
			//生成临时表freevalueid
			String tmpcreateSql="create table tmp_gl_freevalueid"+key+" (freevalueid char(20) not null)";			
			String tmpindexSql="create index tmpi_gl_fvid"+key+" on tmp_gl_freevalueid"+key+"(freevalueid)";
			String tmpinsertSql="";
			for (int i=0;i<assqueryvos.length;i++)
			{
				if (assqueryvos[i].getOperator().equals("="))
				{
					tmpinsertSql="insert into tmp_gl_freevalueid"+key+" select  /*+"+new Random().nextDouble()+"*/ distinct gl_freevalue.freevalueid from gl_freevalue where ";
					String[]tmpdata=assqueryvos[i].getDatas();
					for (int j=0;j<tmpdata.length;j++){
						if(tmpdata[j].length()>20){
							String subStr = tmpdata[j].substring(20, tmpdata[j].length());
							if(subStr.length() > 20 && subStr.contains(",")){
								String[] pks = subStr.split(",");
								SQLBuilder subsql = new SQLBuilder();
								subsql.append("checkvalue", pks);
								tmpinsertSql=tmpinsertSql+"checktype='"+escapeLiteral(tmpdata[j].substring(0,20))+"' and "+subsql.toString()+" or ";
							}else
							tmpinsertSql=tmpinsertSql+"checktype='"+escapeLiteral(tmpdata[j].substring(0,20))+"' and checkvalue='"+escapeLiteral(tmpdata[j].substring(20,tmpdata[j].length()))+"' or ";
						}
				        else
				            tmpinsertSql=tmpinsertSql+"checktype='"+escapeLiteral(tmpdata[j].substring(0,20))+"' or ";
					}
					tmpinsertSql=tmpinsertSql.substring(0,tmpinsertSql.length()-3)+" group by gl_freevalue.freevalueid having count(gl_freevalue.pk_freevalue)>="+tmpdata.length;//排除freevalue重复
					vecInsertSql.addElement(tmpinsertSql);
				}
			}

			String tmpdropSql="drop table tmp_gl_freevalueid"+key+"";
			
			vecCreateSql.addElement(tmpcreateSql);
			vecIndexSql.addElement(tmpindexSql);
			vecDropSql.addElement(tmpdropSql);
		}
		
		//生成临时表pk_voucher
		String tmpcreateSql="create table tmp_gl_rsvoucherpk"+key+" (pk_voucher char(20) not null)";
		String tmpindexSql="create index tmpi_gl_rspk"+key+" on tmp_gl_rsvoucherpk"+key+"(pk_voucher)";		
		String tmpdropSql="drop table tmp_gl_rsvoucherpk"+key+"";
		vecCreateSql.addElement(tmpcreateSql);
		vecIndexSql.addElement(tmpindexSql);
		vecDropSql.addElement(tmpdropSql);
		
		
		
		String selectstr="select distinct(gl_detail.pk_voucher) from gl_detail ";
		boolean de=false;
		if (dtlfreevaluequeryvos!=null&&dtlfreevaluequeryvos.length>0)
		{
			selectstr+=",gl_dtlfreevalue ";
			de=true;
		}
		if (subjfreevaluequeryvos!=null&&subjfreevaluequeryvos.length>0)
		{
			selectstr+=",gl_subjfreevalue ";
			de=true;
		}
		if (assqueryvos!=null&&assqueryvos.length>0)
		{
			selectstr+=",tmp_gl_freevalueid"+key+" ";
			de=true;
		}
		if (accsubjindex>=0)
		{
			selectstr+=",(select pk_accsubj,subjcode,pk_glorgbook from bd_accsubj union "
						 + "select pk_accsubj,subjcode,pk_glorgbook from bd_accsubj_histry) as bd_accsubj_union ";
			de=true;
		}

		if (detailnormalqueryvos!=null&&detailnormalqueryvos.length>=1)
		{
			de=true;
		}
		if (oppsubjindex>=0)
		{
			if (accsubjindex<0) //如果没有科目条件，则增加科目表用于处理对方科目的相关操作
				selectstr+=",(select pk_accsubj,subjcode,pk_glorgbook from bd_accsubj union "
					 + "select pk_accsubj,subjcode,pk_glorgbook from bd_accsubj_histry) as bd_accsubj_union ";
			de=true;
		}
				
		selectstr+=" where ";
		
		if (convo.getSelectvoucherpkSQL()!=null)
		{
			for (int i=0;i<convo.getSelectvoucherpkSQL().length;i++)
			{
				if (convo.getSelectvoucherpkSQL()[i] != null)
					selectstr = selectstr
							+ " gl_voucher.pk_voucher in ("
							+ convo.getSelectvoucherpkSQL()[i] + ") and ";
			}
		}
		
		if (normalqueryvos != null&&normalqueryvos.length>1)
		{
			selectstr+=SQL_Translator.getConditionSQL(normalqueryvos)+" and ";
			isoneperiod=isOnePeriod(normalqueryvos);
		}
		
		if (dtlfreevaluequeryvos != null && dtlfreevaluequeryvos.length>0)
		{
			selectstr += SQL_Translator.getConditionSQL(dtlfreevaluequeryvos) + " and gl_dtlfreevalue.pk_detail = gl_detail.pk_detail " + " and ";
		}
		
		if (subjfreevaluequeryvos != null && subjfreevaluequeryvos.length>0)
		{
			selectstr += SQL_Translator.getConditionSQL(subjfreevaluequeryvos) + " and  gl_subjfreevalue.pk_detail = gl_detail.pk_detail" + " and ";
		}
		
		if (assqueryvos != null && assqueryvos.length>0)
		{
			selectstr += " gl_detail.assid = tmp_gl_freevalueid"+key+".freevalueid " + " and ";
		}
		
		if (accsubjindex>=0){
			String temp =SQL_Translator.getConditionSQL(accsubjqueryvos);
			String newtemp =temp.replaceAll("bd_accsubj","bd_accsubj_union");
			
			selectstr += newtemp +" and bd_accsubj_union.pk_glorgbook = gl_voucher.pk_glorgbook and bd_accsubj_union.pk_accsubj=gl_detail.pk_accsubj "
						 + " and ";
		}

		if (detailnormalqueryvos!=null&&detailnormalqueryvos.length>=1)
		{
			selectstr += SQL_Translator.getConditionSQL(detailnormalqueryvos)+" and ";
			if(accsubjindex<0){
				checkExplanation(detailnormalqueryvos);//校验摘要方向
				boolean isCheckMoney = checkMoney(detailnormalqueryvos);//校验单边金额
				if(!isCheckMoney)
					throw new SQLException("金额查询范围必须为闭集，请重新设置查询条件");
			}
		}
		
		if (oppsubjindex>=0){
			if (accsubjindex>=0){
				QueryElementVO tmp_qvo = (QueryElementVO)oppsubjqueryvos[0].clone();
				tmp_qvo.setRestrictfield("bd_accsubj.subjcode");
				
				String tmpWherePart= SQL_Translator.getConditionSQL(new QueryElementVO[]{tmp_qvo});
				selectstr += " gl_detail.pk_detail in ( select pk_detail from gl_detail A where dr=0 and exists " +
					"(select pk_detail from gl_detail B where B.pk_voucher = A.pk_voucher and B.pk_accsubj in(select pk_accsubj from bd_accsubj where "+
							tmpWherePart+") and B.pk_detail <> A.pk_detail and " +
							"((A.localcreditamount = 0 and B.localcreditamount<>0) or (A.localcreditamount <> 0 and B.localcreditamount=0)))) and ";
			}
			else{
				QueryElementVO tmp_qvo = (QueryElementVO)oppsubjqueryvos[0].clone();
				tmp_qvo.setRestrictfield("bd_accsubj.subjcode");
				
				String temp =SQL_Translator.getConditionSQL(new QueryElementVO[]{tmp_qvo});
				String newtemp =temp.replaceAll("bd_accsubj","bd_accsubj_union");
				
				selectstr += newtemp +" and bd_accsubj_union.pk_glorgbook = gl_voucher.pk_glorgbook and bd_accsubj_union.pk_accsubj=gl_detail.pk_accsubj  and ";
							 
			}
		}

		
		selectstr = selectstr.substring(0, selectstr.length()-4);
		
		selectstr = adjustSql(selectstr);

		String tmpinsertSql="insert into tmp_gl_rsvoucherpk"+key+" " + selectstr;
		vecInsertSql.addElement(tmpinsertSql);
		
		Vector[] result = new Vector[4];
		result[0]=vecCreateSql;
		result[1]=vecIndexSql;
		result[2]=vecInsertSql;
		result[3]=vecDropSql;
		return result;
	}

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	private static String adjustSql(String selectstr) {
		selectstr = selectstr.replaceAll("gl_voucher.pk_glorgbook","gl_detail.pk_glorgbook" );
		selectstr = selectstr.replaceAll("gl_voucher.year","gl_detail.yearv");
		selectstr = selectstr.replaceAll("gl_voucher.free1","gl_detail.free6");
		selectstr = selectstr.replaceAll("gl_voucher.errmessage","gl_detail.errmessage2");
		selectstr = selectstr.replaceAll("gl_voucher.discardflag","gl_detail.discardflagv");
		selectstr = selectstr.replaceAll("gl_voucher.prepareddate","gl_detail.prepareddatev");
		selectstr = selectstr.replaceAll("gl_voucher.isdifflag","gl_detail.isdifflag");
		selectstr = selectstr.replaceAll("gl_voucher.convertflag","gl_detail.convertflag");
		selectstr = selectstr.replaceAll("gl_voucher.pk_manager","gl_detail.pk_managerv");
		selectstr = selectstr.replaceAll("gl_voucher.voucherkind","gl_detail.voucherkindv");
		selectstr = selectstr.replaceAll("gl_voucher.pk_vouchertype","gl_detail.pk_vouchertypev");
		selectstr = selectstr.replaceAll("gl_voucher.pk_voucher","gl_detail.pk_voucher");
		selectstr = selectstr.replaceAll("gl_voucher.pk_system","gl_detail.pk_systemv");
		selectstr = selectstr.replaceAll("gl_voucher.no","gl_detail.nov");
		selectstr = selectstr.replaceAll("gl_voucher.pk_sourcepk","gl_detail.pk_sourcepk");

		if(selectstr.contains("gl_voucher.pk_prepared")
		|| selectstr.contains("gl_voucher.pk_casher")
		|| selectstr.contains("gl_voucher.pk_checked")
		|| selectstr.contains("gl_voucher.attachment")
		|| selectstr.contains("gl_voucher.accvouchertype")
		|| selectstr.contains("gl_voucher.totaldebit")){
			selectstr = selectstr.replaceFirst("from gl_detail",
			"from gl_detail inner join gl_voucher on gl_detail.pk_voucher=gl_voucher.pk_voucher");
		}
		return selectstr;
	}
	
	public String[] getPksForBatchTally(TallyBatchVoucherVO tallyvo) throws SQLException{

		String strConditionNames = "";
		String strSql = "select pk_voucher from gl_voucher ";
		String wheresql = "";
		
		wheresql = " where discardflag='N' and errmessage is null and voucherkind<>2 and voucherkind<>255 and dr=0 and "+
		"pk_glorgbook=? and year=? "+
		 "and free1=?";

		strSql=strSql+wheresql;
		
		Vector v = new Vector();
		Connection con = null;// 建立数据库连接
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, String.valueOf(tallyvo.getPk_glorgbook()));
			stmt.setString(2, String.valueOf(tallyvo.getYear()));
			stmt.setString(3, String.valueOf(tallyvo.getPeriod()));

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pk_voucher = rs.getString(1);				
				v.addElement(pk_voucher);
			}
			stmt.close();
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
		String[] pk_vouchers = null;
		
		if (v.size() > 0) {
			pk_vouchers = new String[v.size()];
			v.copyInto(pk_vouchers);
		}
		return pk_vouchers;
	}
	
	public String[] getPksForUnBatchTally(TallyBatchVoucherVO tallyvo) throws SQLException{

		String strConditionNames = "";
		String strSql = "select pk_voucher from gl_voucher ";
		String wheresql = "";
		
		wheresql = " where discardflag='N' and errmessage is null and voucherkind<>2 and voucherkind<>255 and dr=0 and "+
		"pk_glorgbook=? and year=? "+
		 "and free1=?";
				
		wheresql += " and pk_manager <>'N/A' and pk_manager<> ?";
		
		strSql=strSql+wheresql;
		
		Vector v = new Vector();
		Connection con = null;// 建立数据库连接
		PreparedStatement stmt = null;
		try {
			con = getConnection();
		
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, String.valueOf(tallyvo.getPk_glorgbook()));
			stmt.setString(2, String.valueOf(tallyvo.getYear()));
			stmt.setString(3, String.valueOf(tallyvo.getPeriod()));
			stmt.setString(4, String.valueOf(tallyvo.getPk_manager()));

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pk_voucher = rs.getString(1);				
				v.addElement(pk_voucher);
			}
			stmt.close();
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
		String[] pk_vouchers = null;
		
		if (v.size() > 0) {
			pk_vouchers = new String[v.size()];
			v.copyInto(pk_vouchers);
		}
		return pk_vouchers;
	}
}
