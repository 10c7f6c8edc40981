/*
 * Loads the journal detail rows of one GL org book for a year and a span of months, for export,
 * and attaches auxiliary accounting items to them. getTallyVoucherQueryData checks the requested
 * year and months against the book's start period. It then calls getExportDetailVOFromCondition,
 * which runs a parameterised join of gl_voucher and gl_detail whose book filter comes from
 * getInSql. catAss then fills each row's ass items with one batched lookup by assid.
 * catDtlFreevalue separately merges free-value records into detail rows through a VoWizard index
 * match.
 */
package nc.impl.gl.dealQueryData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.gl.voucher.DtlfreevalueDMO;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.GBExportVO.ExportConditionVO;
import nc.vo.gl.GBExportVO.ExportDetailVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.voucher.DtlfreevalueVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class GLTallyVoucherQueryDMO extends DataManageObject {

	public GLTallyVoucherQueryDMO() throws NamingException {
		super();
	}

	/**
	 * Returns null, not an empty list, when the requested year is before the book's start year, or
	 * when no requested month falls on or after the start month. On the query path the months
	 * array must be non-empty and sorted ascending, because only its first and last entries are
	 * used. When the year equals the start year, the condition's months are rewritten in place.
	 */
	public List<ExportDetailVO> 
	getTallyVoucherQueryData(ExportConditionVO conditionVO) throws Exception {
		List<ExportDetailVO> exportdetailVoslist=null;
		
		AccountCalendar calendar = AccountCalendar
		.getInstanceByAccperiodMonth(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(
    			conditionVO.getPk_glorgbook()).getPk_startaccperiod());
		// Holds the start period as strings: index 0 is the year and index 1 is the month. Years
		// and months are compared as strings below, so this only orders correctly when the values
		// have equal width, such as zero-padded months.
		String[] startPeriod ={calendar.getYearVO().getPeriodyear(),calendar.getMonthVO().getMonth()};
		if(startPeriod[0].compareTo(conditionVO.getYear())>0){
			return exportdetailVoslist;
		}
	    else if(startPeriod[0].compareTo(conditionVO.getYear())==0)
	    {
			List<String> monthlist = new ArrayList<String>();
			for(int i=0;conditionVO.getMonths()!=null&&i<conditionVO.getMonths().length;i++){
				// For example, with a start month "04" and requested months {"02","05","07"}, only
				// "05" and "07" are kept.
				if(conditionVO.getMonths()[i].compareTo(startPeriod[1])>=0){
					monthlist.add(conditionVO.getMonths()[i]);
				}
			}			
			if (monthlist.size() <= 0) {
				return exportdetailVoslist;
			}
			String[] mon = new String[monthlist.size()];
			// This changes the caller's condition object, so the trimmed months are also visible
			// to the caller after the call.
			conditionVO.setMonths(monthlist.toArray(mon));	    	
	    }
		// The query is a range from the first to the last month, so for {"05","07"} the rows of
		// "06" are returned too.
		ExportDetailVO[] exportDtailVos=getExportDetailVOFromCondition(new String[]{conditionVO.getPk_glorgbook()},
				conditionVO.getYear(),conditionVO.getMonths()[0],conditionVO.getMonths()[conditionVO.getMonths().length-1]);
		// catAss fills and returns the same array it is given, so casting the result back to
		// ExportDetailVO[] succeeds.
		exportDtailVos=(ExportDetailVO[])catAss((DetailVO[])exportDtailVos);
		// The list is fixed-size and backed by the array.
		exportdetailVoslist =Arrays.asList(exportDtailVos);
		return exportdetailVoslist;
	}
	
	/**
	 * Placeholders are bound in the order the SQL is built: one per book key from getInSql, then
	 * the year, then the first and last period. Only rows with dr = 0 are read. Rows come back
	 * ordered by period, voucher type, voucher number and detail index.
	 */
	private ExportDetailVO[] getExportDetailVOFromCondition(String[] pk_glorgbooks,
			String strYear,String strBeginPeriod,String strEndPeriod) throws Exception
	{
		List<ExportDetailVO> expDetailVos = new ArrayList<ExportDetailVO>();
        StringBuffer sql = new StringBuffer();
        sql.append("select  ");
        sql.append("  assid, bankaccount, checkdate, checkno, checkstyle, gl_detail.contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, gl_detail.errmessage, excrate1, excrate2, gl_detail.explanation, fraccreditamount, fracdebitamount, localcreditamount, localdebitamount, oppositesubj, pk_accsubj, pk_currtype, pk_innercorp, pk_innersob, gl_detail.pk_voucher, price, recieptclass, gl_detail.pk_glorgbook, gl_detail.pk_sourcepk, gl_detail.convertflag ,DIRECTION,PREPAREDDATEV,YEARV,gl_detail.FREE6,gl_detail.FREE3,PERIODV,PK_VOUCHERTYPEV,NOV,PK_MANAGERV,VOUCHERKINDV,ERRMESSAGE2,DISCARDFLAGV,signdatev,pk_systemv, pk_prepared, pk_checked, attachment, gl_detail.pk_corp");
        sql.append(" from gl_voucher, gl_detail ");
        sql.append(" where gl_voucher.pk_voucher = gl_detail.pk_voucher and ");
        // String-typed values become "?" placeholders, so the loop below must bind exactly one
        // value per book key.
        sql.append(getInSql("gl_detail", "pk_glorgbook", true, pk_glorgbooks));
        sql.append(" and gl_detail.yearv=?");
        sql.append(" and gl_detail.periodv>=?");
        sql.append(" and gl_detail.periodv<=?");
		sql.append(" and gl_detail.dr = 0");
		sql.append(" order by gl_detail.periodv, gl_detail.pk_vouchertypev, gl_detail.nov,gl_detail.detailindex");
      
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
      
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql.toString());
            int paramIndex = 1;
            for (int i = 0; i < pk_glorgbooks.length; i++) {
                stmt.setString(paramIndex++, pk_glorgbooks[i]);
            }
            stmt.setString(paramIndex++, strYear);
            stmt.setString(paramIndex++, strBeginPeriod);
            stmt.setString(paramIndex, strEndPeriod);
            rs = stmt.executeQuery();
            while (rs.next()) {
            	ExportDetailVO returnValue = new ExportDetailVO();
                returnValue.setAssid(rs.getString("assid"));
                returnValue.setBankaccount(rs.getString("bankaccount"));
                // A null checkdate stays null, and any other value is trimmed before it is parsed
                // into a UFDate.
                returnValue.setCheckdate(rs
                        .getString("checkdate") == null ? null : new UFDate(rs
                        .getString("checkdate").trim()));
                returnValue.setCheckno(rs.getString("checkno"));
                returnValue.setCheckstyle(rs.getString("checkstyle"));
                // getInt yields 0 for SQL NULL, so a missing contrastflag or detailindex reads as
                // 0.
                returnValue.setContrastflag(rs.getInt("contrastflag"));
                returnValue.setDetailindex(rs.getInt("detailindex"));
                returnValue.setErrmessage(rs.getString("errmessage"));
                returnValue.setExcrate1(new UFDouble(rs
                        .getBigDecimal("excrate1")));
                returnValue.setExcrate2(new UFDouble(rs
                        .getBigDecimal("excrate2")));
                returnValue.setExplanation(rs.getString("explanation"));
                
                returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
                returnValue.setPk_currtype(rs.getString("pk_currtype"));
                returnValue.setPk_voucher(rs.getString("pk_voucher"));
                returnValue.setPrice(new UFDouble(rs.getBigDecimal("price")));
                returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
                returnValue.setDebitquantity(new UFDouble(rs
                        .getBigDecimal("debitquantity")));
                returnValue.setCreditquantity(new UFDouble(rs
                        .getBigDecimal("creditquantity")));
                returnValue.setDebitamount(new UFDouble(rs
                        .getBigDecimal("debitamount")));
                returnValue.setCreditamount(new UFDouble(rs
                        .getBigDecimal("creditamount")));
                returnValue.setLocaldebitamount(new UFDouble(
                        rs.getBigDecimal("localdebitamount")));
                returnValue.setLocalcreditamount(new UFDouble(
                        rs.getBigDecimal("localcreditamount")));
                returnValue.setAttachment(rs.getString("attachment"));
                returnValue
                        .setDiscardflag(new UFBoolean(rs
                                .getString("DISCARDFLAGV")));
                returnValue.setPk_prepared(rs
                        .getString("pk_prepared"));
                returnValue.setPk_checked(rs.getString("pk_checked"));
                // The literal "N/A" in PK_MANAGERV is stored as null.
                returnValue.setPk_manager(rs
                        .getString("PK_MANAGERV").equals("N/A") ? null : rs
                        .getString("PK_MANAGERV"));
                returnValue.setPk_vouchertype(rs
                        .getString("PK_VOUCHERTYPEV"));
                returnValue.setNo(rs.getInt("nov"));
                returnValue.setPk_corp(rs
                        .getString("pk_corp"));
                returnValue.setPrepareddate(new UFDate(rs.getString("PREPAREDDATEV")));
                
                returnValue.setYear(rs.getString("yearv"));
                // The period is taken from FREE6, not from PERIODV, even though the query filters
                // on periodv.
                returnValue.setPeriod(rs.getString("FREE6"));
                returnValue.setPk_system(rs.getString("pk_systemv").trim());
                // A null FREE3 becomes an empty string, and any other value is trimmed.
                returnValue.setFree3(rs.getString("FREE3") == null ? "" : rs.getString("FREE3").trim());
                expDetailVos.add(returnValue);
            }
        }
        finally {
            // The result set and statement are closed in their own try block, so a failure there
            // still lets the connection close. Close errors are logged and not rethrown.
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
            try {
                if (con != null)
                    con.close();

            }
            catch (Exception e) {
                Logger.error(e.getMessage(), e);
            }
        }
        ExportDetailVO[] exd = new ExportDetailVO[expDetailVos.size()];
        expDetailVos.toArray(exd);
        return exd;		
	}
	
    /**
     * Builds a WHERE fragment for the table field. An empty value list yields " 1=2 ", which
     * matches no row. Non-string values are inlined as they are. String values become
     * placeholders: one value gives " t.f = ? ", and three give "(t.f in (?,?,?)) ".
     */
    private String getInSql(String p_tableName, String p_fieldName,
            boolean p_fieldIsStringType, String[] p_fieldValues) {
        StringBuffer childSql = new StringBuffer();
        if (p_fieldValues.length == 0) return " 1=2 ";

        if (!p_fieldIsStringType) {

            if (p_fieldValues.length == 1) {
                childSql.append(" ").append(p_tableName).append(".").append(
                        p_fieldName).append(" = ").append(p_fieldValues[0])
                        .append(" ");
            }
            else {
                childSql.append(" (").append(p_tableName).append(".").append(
                        p_fieldName).append(" in (").append(p_fieldValues[0]);
                for (int i = 1; i < p_fieldValues.length; i++) {
                    childSql.append(",").append(p_fieldValues[i]);
                }
                childSql.append(")) ");
            }
        }
        else {

            if (p_fieldValues.length == 1) {
                childSql.append(" ").append(p_tableName).append(".").append(
                        p_fieldName).append(" = ? ");
            }
            else {
                childSql.append("(").append(p_tableName).append(".").append(
                        p_fieldName).append(" in (?");
                for (int i = 1; i < p_fieldValues.length; i++) {
                    childSql.append(",?");
                }
                childSql.append(")) ");
            }
        }
        return childSql.toString();
    }  
    
	/**
	 * Collects the distinct assids of rows that have no ass items yet, fetches them in one call,
	 * and assigns the matching AssVO arrays to the rows in place. A row whose assid is absent from
	 * the fetched result gets null. A null fetch result raises a BusinessException that lists the
	 * requested ids.
	 */
	private DetailVO[] catAss(DetailVO[] details) throws BusinessException,
			Exception {
		if (details == null || details.length == 0)
			return details;
		String[] Ids = null;
		Vector vecIds = new Vector();
		// tempmap only removes duplicates, so that each assid is sent to the lookup once.
		HashMap tempmap = new HashMap();
		for (int j = 0; j < details.length; j++) {
			if (details[j].getAssid() != null && details[j].getAss() == null
					&& tempmap.get(details[j].getAssid()) == null) {
				vecIds.addElement(details[j].getAssid());
				tempmap.put(details[j].getAssid(), details[j].getAssid());
			}

		}

		if (vecIds.size() == 0)
			return details;
		Ids = new String[vecIds.size()];
		vecIds.copyInto(Ids);

		GLSubjBalanceQueryDMO dmo = new GLSubjBalanceQueryDMO();
		GlAssVO[] glAssVo = dmo.queryAllByIDs(Ids);
		if (glAssVo == null) {
			throw new BusinessException("Error AssIDs::" + vecIds);
		}

		HashMap assvocache = new HashMap();
		for (int i = 0; i < glAssVo.length; i++) {
			// Returned ids are trimmed before they are used as map keys. The detail assids are
			// used untrimmed, so they must already match the trimmed form.
			glAssVo[i].setAssID(glAssVo[i].getAssID().trim());
			assvocache.put(glAssVo[i].getAssID(), glAssVo[i].getAssVos());
		}

		for (int i = 0; i < details.length; i++) {
			if (details[i].getAssid() != null && details[i].getAss() == null) {
				details[i].setAss((AssVO[]) assvocache.get(details[i]
						.getAssid()));
			}
		}
		return details;
	}
	
    /**
     * Gathers each row's pk_detail, fetches the free-value records for those keys, and merges them
     * into the details through VoWizard. If nothing is found, the input array is returned
     * unchanged. Otherwise a new array is built from the merged objects.
     */
    private DetailVO[] catDtlFreevalue(DetailVO[] details)
            throws BusinessException, Exception {

        if (details == null || details.length == 0)
            return details;

        String[] pk_details = new String[details.length];
        for (int i = 0; i < pk_details.length; i++) {
            pk_details[i] = details[i].getPk_detail();
        }

        DtlfreevalueDMO dmo = new DtlfreevalueDMO();
        DtlfreevalueVO[] app = dmo.queryByDetailPKs(pk_details);

        VoWizard wizard = new VoWizard();
        int[] intIndexInit = new int[] { 101 };
        int[] intIndexCurrtype = new int[] { 101 };

        // Both sides use the same matching index, and the same append index list (151 through 180)
        // is set for the detail and the free-value side.
        wizard.setMatchingIndex(intIndexInit, intIndexCurrtype);

        int[] intIndexV = new int[] { 151, 152, 153, 154, 155, 156, 157, 158,
                159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170,
                171, 172, 173, 174, 175, 176, 177, 178, 179, 180 };
        int[] intIndexD = new int[] { 151, 152, 153, 154, 155, 156, 157, 158,
                159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170,
                171, 172, 173, 174, 175, 176, 177, 178, 179, 180 };

        wizard.setAppendIndex(intIndexV, intIndexD);

        Object[] obj = null;
        DetailVO[] result = null;

        if (app == null || app.length == 0) {
            result = details;
        } else {

            // The array casts require the runtime arrays to be assignable to IVoAccess[]. Each
            // merged element is then cast back to DetailVO.
            obj = wizard.concat((IVoAccess[]) details, (IVoAccess[]) app);
            result = new DetailVO[obj.length];
            for (int i = 0; i < obj.length; i++) {
                result[i] = (DetailVO) obj[i];
            }
        }

        return result;
    }

}
