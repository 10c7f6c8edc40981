package nc.bs.gl.verbalance;

import java.util.Hashtable;

import nc.bs.glcom.ass.FreevalueDMO;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verbalance.VerDetailFilterVO;

public class VerifydetailDMO extends DataManageObject {

	private static String escapeQuotes(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

public String getVerDetailQuerySQL_Log(VerDetailFilterVO filterVO)throws Exception
{
	StringBuffer l_bufQuerySQL = new StringBuffer();
	l_bufQuerySQL.append("select ");
	
	l_bufQuerySQL.append("gl_verify_log.pk_verifydetail1 pk_verifydetail,gl_verifydetail.assid, bd_accsubj.pk_accsubj,bd_accsubj.subjcode,bd_accsubj.subjname ,");

	StringBuffer l_orderField = new StringBuffer();
	
	if(filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length != 0) {
		  for (int i = 0; i < filterVO.getAssvos().length ; i++) {	  
			l_orderField.append("F");
			l_orderField.append(i + 1);
			l_orderField.append(".valuecode, ");
			l_bufQuerySQL.append("F");
			l_bufQuerySQL.append(i + 1);
			l_bufQuerySQL.append(".valuecode ");
			l_bufQuerySQL.append("valuecode");
			l_bufQuerySQL.append(i + 1);
			l_bufQuerySQL.append(",");
			  
			l_orderField.append("F");
			l_orderField.append(i + 1);
			l_orderField.append(".valuename, ");
			l_bufQuerySQL.append("F");
			l_bufQuerySQL.append(i + 1);
			l_bufQuerySQL.append(".valuename ");
			l_bufQuerySQL.append("valuename");
			l_bufQuerySQL.append(i + 1);
			l_bufQuerySQL.append(",");
			}
	   }
	l_bufQuerySQL.append("gl_VerifyDetail.prepareddate prepareddate,");
	l_bufQuerySQL.append(" gl_VerifyDetail.businessdate businessdate,");
	l_bufQuerySQL.append(" bd_vouchertype.vouchtypename vouchtypename,");
	l_bufQuerySQL.append(" gl_VerifyDetail.voucherno voucherno,");
	l_bufQuerySQL.append(" gl_VerifyDetail.explanation explanation,");
	l_bufQuerySQL.append(" gl_VerifyDetail.verifyno verifyno,");
	l_bufQuerySQL.append(" gl_VerifyDetail.orientation,");
	
	
	
	if(filterVO.getDirect() == -1){
		l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,");
		l_bufQuerySQL.append(" gl_VerifyDetail.fracdebitamount data2,");
		l_bufQuerySQL.append(" gl_VerifyDetail.localdebitamount data3,");
		
		l_bufQuerySQL.append(" gl_verify_log.verifydebitamount data7,");
		l_bufQuerySQL.append(" gl_verify_log.verifyfracdebitamount data8,");
		l_bufQuerySQL.append(" gl_verify_log.verifylocaldebitamount data9,");
		
	}else{
		l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,");
		l_bufQuerySQL.append(" gl_VerifyDetail.fraccreditamount data2,");
		l_bufQuerySQL.append(" gl_VerifyDetail.localcreditamount data3,");
		
		l_bufQuerySQL.append(" gl_verify_log.verifycreditamount data7,");
		l_bufQuerySQL.append(" gl_verify_log.verifyfraccreditamount data8,");
		l_bufQuerySQL.append(" gl_verify_log.verifylocalcreditamount data9,");
	}
	
	l_bufQuerySQL.append(" gl_verify_log.opdate ");
	l_bufQuerySQL.append(" from gl_VerifyDetail ");

	l_bufQuerySQL.append(" right outer join gl_verify_log on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail ");
	l_bufQuerySQL.append(" and gl_Verify_log.dr=0 ");
	

	l_bufQuerySQL.append(" left outer join bd_vouchertype on gl_VerifyDetail.pk_vouchertype=bd_vouchertype.pk_vouchertype ");
	l_bufQuerySQL.append(" inner join bd_accsubj  on bd_accsubj.pk_accsubj = gl_VerifyDetail.pk_accsubj ");
	if (filterVO.getSubjCode() == null) {
		l_bufQuerySQL.append(" and bd_accsubj.pk_accsubj ='" + escapeQuotes(filterVO.getSubjPk())+"' ");
	} else{
		l_bufQuerySQL.append(" and bd_accsubj.subjcode like '" + escapeQuotes(filterVO.getSubjCode()) + "%' ");
		l_bufQuerySQL.append(" and bd_accsubj.pk_glorgbook = '" + escapeQuotes(filterVO.getM_sPkglorgbook()) + "' ");
	}
	

	if(filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length != 0) {
		StringBuffer sbInner = new StringBuffer();
		for (int i = 0; i < filterVO.getAssvos().length; i++) {	  
			Integer inteOrder = new Integer(i + 1);
			String strKey = filterVO.getAssvos()[i].getPk_Checktype();
			sbInner.append(" inner join gl_freevalue F"
					+ inteOrder
					+ " on F" + inteOrder + ".checktype ='");
			sbInner.append(escapeQuotes(strKey));
			sbInner.append("' ");

			String strCheckValue = filterVO.getAssvos()[i].getPk_Checkvalue();
			if (strCheckValue != null) {
			
				sbInner.append("and F" + inteOrder + ".checkvalue in ( "
						+ repleaceStr(strCheckValue) + " ) ");
			
			}
			sbInner
					.append( " and gl_VerifyDetail.assid = F"
							+ inteOrder
							+ ".freevalueid  ");

		}
		
		String powertempTable = new FreevalueDMO()
		.getPowerIdTableIfNecessary(
				filterVO.getAssvos(),
				filterVO.getM_sPkglorgbook(), filterVO.getUserid(),
				new Hashtable<>(), null, false);
		l_bufQuerySQL.append(sbInner);
		if (powertempTable != null)
			l_bufQuerySQL.append(" inner join "
					+ powertempTable
					+ " on " + powertempTable +".assid = gl_VerifyDetail.assid  ");

	}
	
	
	l_bufQuerySQL.append("where 1=1  ");
	
	l_bufQuerySQL.append(" and gl_VerifyDetail.PK_GLORGBOOK = '" + escapeQuotes(filterVO.getM_sPkglorgbook().trim()) + "' ");
	l_bufQuerySQL.append(" and gl_VerifyDetail.pk_currtype = '" + escapeQuotes(filterVO.getCurPk().trim()) + "' ");
	
		
	if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")){
		if (filterVO.getBeginDate() != null)
			l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate >= '" + escapeQuotes(filterVO.getBeginDate()) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate <= '" + escapeQuotes(filterVO.getEndDate()) + "' ");
	}else{
		if (filterVO.getBeginDate() !=null)
			l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate >= '" + escapeQuotes(filterVO.getBeginDate()) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate <= '" + escapeQuotes(filterVO.getEndDate()) + "' ");
	}

	if(filterVO.getDirect() == 1)
		l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = -1 ");
	else
		l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = 1 ");
	
	if (filterVO.isHasTally()==false) 
		l_bufQuerySQL.append(" and gl_VerifyDetail.pk_manager<>'N/A' ");
		
	l_bufQuerySQL.append(" and gl_VerifyDetail.dr = 0 ");
	
	l_bufQuerySQL.append(" order by ");
	l_bufQuerySQL.append(" bd_accsubj.subjcode,bd_accsubj.subjname ,");
	l_bufQuerySQL.append(l_orderField.toString());
	l_bufQuerySQL.append("gl_VerifyDetail.prepareddate");
	
	Logger.debug("####################" + l_bufQuerySQL.toString()+"\n");
	return l_bufQuerySQL.toString();
	
}


	public String getVerDetailQuerySQL_LogOne(VerDetailFilterVO filterVO,String pk_verifydetail)
	{
		StringBuffer l_bufQuerySQL = new StringBuffer();
		l_bufQuerySQL.append("select ");
		l_bufQuerySQL.append("gl_verify_log.pk_verifydetail1 pk_verifydetail,gl_verifydetail.assid,bd_accsubj.pk_accsubj,bd_accsubj.subjcode,bd_accsubj.subjname ,");

		StringBuffer l_orderField = new StringBuffer();
		
		if(filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length != 0) {
			  for (int i = 0; i < filterVO.getAssvos().length ; i++) {	  
				l_orderField.append("F");
				l_orderField.append(i + 1);
				l_orderField.append(".valuecode, ");
				l_bufQuerySQL.append("F");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(".valuecode ");
				l_bufQuerySQL.append("valuecode");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(",");
				  
				l_orderField.append("F");
				l_orderField.append(i + 1);
				l_orderField.append(".valuename, ");
				l_bufQuerySQL.append("F");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(".valuename ");
				l_bufQuerySQL.append("valuename");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(",");
				}
		   }
		l_bufQuerySQL.append("gl_VerifyDetail.prepareddate prepareddate,");
		l_bufQuerySQL.append(" gl_VerifyDetail.businessdate businessdate,");
		l_bufQuerySQL.append(" bd_vouchertype.vouchtypename vouchtypename,");
		l_bufQuerySQL.append(" gl_VerifyDetail.voucherno voucherno,");
		l_bufQuerySQL.append(" gl_VerifyDetail.explanation explanation,");
		l_bufQuerySQL.append(" gl_VerifyDetail.verifyno verifyno,");
		l_bufQuerySQL.append(" gl_VerifyDetail.orientation,");
		
		
		
		if(filterVO.getDirect() == -1){
			l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,");
			l_bufQuerySQL.append(" gl_VerifyDetail.fracdebitamount data2,");
			l_bufQuerySQL.append(" gl_VerifyDetail.localdebitamount data3,");
			
			l_bufQuerySQL.append(" gl_verify_log.verifydebitamount data7,");
			l_bufQuerySQL.append(" gl_verify_log.verifyfracdebitamount data8,");
			l_bufQuerySQL.append(" gl_verify_log.verifylocaldebitamount data9");
		
			
		}else{
			l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,");
			l_bufQuerySQL.append(" gl_VerifyDetail.fraccreditamount data2,");
			l_bufQuerySQL.append(" gl_VerifyDetail.localcreditamount data3,");
			
			l_bufQuerySQL.append(" gl_verify_log.verifycreditamount data7,");
			l_bufQuerySQL.append(" gl_verify_log.verifyfraccreditamount data8,");
			l_bufQuerySQL.append(" gl_verify_log.verifylocalcreditamount data9");
		}
		
		l_bufQuerySQL.append(" from gl_VerifyDetail ");
		l_bufQuerySQL.append(" right outer join gl_verify_log on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail ");
		l_bufQuerySQL.append(" and gl_Verify_log.dr=0 ");
		

		l_bufQuerySQL.append(" left outer join bd_vouchertype on gl_VerifyDetail.pk_vouchertype=bd_vouchertype.pk_vouchertype ");
		l_bufQuerySQL.append(" inner join bd_accsubj  on bd_accsubj.pk_accsubj = gl_VerifyDetail.pk_accsubj ");
		if (filterVO.getSubjCode() == null) {
			l_bufQuerySQL.append(" and bd_accsubj.pk_accsubj ='" + escapeQuotes(filterVO.getSubjPk())+"' ");
		} else{
			l_bufQuerySQL.append(" and bd_accsubj.subjcode like '" + escapeQuotes(filterVO.getSubjCode()) + "%' ");
		}
		
		if(filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length != 0) 
		{
			StringBuffer sbInner = new StringBuffer();
			for (int i = 0; i < filterVO.getAssvos().length; i++) {	  
				Integer inteOrder = new Integer(i + 1);
				String strKey = filterVO.getAssvos()[i].getPk_Checktype();
				sbInner.append(" inner join gl_freevalue F"
						+ inteOrder
						+ " on F" + inteOrder + ".checktype ='");
				sbInner.append(escapeQuotes(strKey));
				sbInner.append("' ");

				String strCheckValue = filterVO.getAssvos()[i].getPk_Checkvalue();
				if (strCheckValue != null) {
				
					sbInner.append("and F" + inteOrder + ".checkvalue in ( "
							+ repleaceStr(strCheckValue) + " ) ");
				
				}
				sbInner
						.append( " and gl_VerifyDetail.assid = F"
								+ inteOrder
								+ ".freevalueid  ");

			}
			l_bufQuerySQL.append(sbInner);
	   }
		
		
		l_bufQuerySQL.append("where 1=1  ");
		
		l_bufQuerySQL.append(" and gl_VerifyDetail.PK_GLORGBOOK = '" + escapeQuotes(filterVO.getM_sPkglorgbook().trim()) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.pk_currtype = '" + escapeQuotes(filterVO.getCurPk().trim()) + "' ");
		
				
			
		if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")){
			if (!filterVO.getRangeType().trim().toLowerCase().equals("finaldate"))
			{	
				if (filterVO.getBeginDate() != null)
					l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate >= '" + escapeQuotes(filterVO.getBeginDate()) + "' ");
				l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate <= '" + escapeQuotes(filterVO.getEndDate()) + "' ");
			}
		}else{
			if (!filterVO.getRangeType().trim().toLowerCase().equals("finaldate"))
			{	
				if (filterVO.getBeginDate() !=null)
					l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate >= '" + escapeQuotes(filterVO.getBeginDate()) + "' ");
				l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate <= '" + escapeQuotes(filterVO.getEndDate()) + "' ");
			}
		}

		if(filterVO.getDirect() == 1)
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = -1 ");
		else
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = 1 ");
		
		if (filterVO.isHasTally()==false) 
			l_bufQuerySQL.append(" and gl_VerifyDetail.pk_manager<>'N/A'   ");
			
		l_bufQuerySQL.append(" and gl_VerifyDetail.dr = 0 ");
		l_bufQuerySQL.append(" and gl_verify_log.pk_verifydetail1='"+escapeQuotes(pk_verifydetail)+"' ");
		l_bufQuerySQL.append(" order by ");
		l_bufQuerySQL.append(" bd_accsubj.subjcode,bd_accsubj.subjname ,");
		l_bufQuerySQL.append(l_orderField.toString());
		l_bufQuerySQL.append("gl_VerifyDetail.prepareddate");
		Logger.debug("####################" + l_bufQuerySQL.toString()+"\n");
		return l_bufQuerySQL.toString();
		
	}
	
}
