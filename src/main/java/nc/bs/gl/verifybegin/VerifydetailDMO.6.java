package nc.bs.gl.verifybegin;

import java.sql.ResultSet;
import java.util.Vector;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * Reads gl_verifydetail rows into VerifydetailVO arrays, and reads bd_subjass rows joined with
 * bd_bdinfo. Each method opens its own connection and closes it before returning.
 */
public class VerifydetailDMO extends nc.bs.pub.DataManageObject {
	//仅查询gl_verifydetail
	public VerifydetailVO[] queryAll(String pk_glorgbook) throws java.sql.SQLException {
		String sql = "";
		// A null pk_glorgbook drops the filter and returns every row of the table. Otherwise only
		// rows whose pk_glorgbook equals it are returned.
		if(pk_glorgbook!=null)
			sql = "select pk_verifydetail, pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, ts, dr,pk_glorgbook from gl_verifydetail where pk_glorgbook = ?";
		else
			sql = "select pk_verifydetail, pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, ts, dr,pk_glorgbook from gl_verifydetail";
        VerifydetailVO[] verifydetails = null;
        Vector v = new Vector();
    	java.sql.Connection con = null;
    	java.sql.PreparedStatement stmt = null;
        try {
        	con = getConnection();
        	stmt = con.prepareStatement(sql);
        	// The placeholder exists only in the filtered statement, so the parameter is bound
        	// under the same null check that chose the SQL.
        	if(pk_glorgbook!=null)
        		stmt.setString(1, pk_glorgbook);
            ResultSet rs = stmt.executeQuery();
            // The getXxx indexes below follow the select-list order exactly, 1 through 62. Adding
            // or moving a column means renumbering every later index.
            while (rs.next()) {
            	VerifydetailVO verifydetail = new VerifydetailVO();
                String pk_verifydetail = rs.getString(1);
                verifydetail.setPk_verifydetail(pk_verifydetail == null ? null : pk_verifydetail.trim());
                String pk_voucher = rs.getString(2);
                verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
                String pk_detail = rs.getString(3);
                verifydetail.setPk_detail(pk_detail == null ? null : pk_detail.trim());
                String pk_corp = rs.getString(4);
                verifydetail.setPk_corp(pk_corp == null ? null : pk_corp.trim());
                String pk_sob = rs.getString(5);
                verifydetail.setPk_sob(pk_sob == null ? null : pk_sob.trim());
                String initflag = rs.getString(6);
                verifydetail.setInitflag(initflag == null ? null : new UFBoolean(initflag.trim()));
                String pk_vouchertype = rs.getString(7);
                verifydetail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
                // The cast assumes the driver returns Integer for this column. Any other Number
                // type throws ClassCastException, and the BigDecimal casts below make the same
                // assumption.
                Integer voucherno = (Integer) rs.getObject(8);
                verifydetail.setVoucherno(voucherno == null ? null : voucherno);
                String prepareddate = rs.getString(9);
                verifydetail.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));
                String businessdate = rs.getString(10);
                verifydetail.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));
                String explanation = rs.getString(11);
                verifydetail.setExplanation(explanation == null ? null : explanation.trim());
                String verifyno = rs.getString(12);
                verifydetail.setVerifyno(verifyno == null ? null : verifyno.trim());
                String pk_prepared = rs.getString(13);
                verifydetail.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
                String pk_accsubj = rs.getString(14);
                verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
                String pk_currtype = rs.getString(15);
                verifydetail.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
                Integer detailindex = (Integer) rs.getObject(16);
                verifydetail.setDetailindex(detailindex == null ? null : detailindex);
                String assid = rs.getString(17);
                verifydetail.setAssid(assid == null ? null : assid.trim());
                java.math.BigDecimal price = (java.math.BigDecimal) rs.getObject(18);
                verifydetail.setPrice(price == null ? null : new nc.vo.pub.lang.UFDouble(price));
                java.math.BigDecimal excrate1 = (java.math.BigDecimal) rs.getObject(19);
                verifydetail.setExcrate1(excrate1 == null ? null : new nc.vo.pub.lang.UFDouble(excrate1));
                java.math.BigDecimal excrate2 = (java.math.BigDecimal) rs.getObject(20);
                verifydetail.setExcrate2(excrate2 == null ? null : new nc.vo.pub.lang.UFDouble(excrate2));
                Integer orientation = (Integer) rs.getObject(21);
                verifydetail.setOrientation(orientation == null ? null : orientation);
                java.math.BigDecimal debitquantity = (java.math.BigDecimal) rs.getObject(22);
                verifydetail.setDebitquantity(debitquantity == null ? null : new nc.vo.pub.lang.UFDouble(debitquantity));
                java.math.BigDecimal debitamount = (java.math.BigDecimal) rs.getObject(23);
                verifydetail.setDebitamount(debitamount == null ? null : new nc.vo.pub.lang.UFDouble(debitamount));
                java.math.BigDecimal fracdebitamount = (java.math.BigDecimal) rs.getObject(24);
                verifydetail.setFracdebitamount(fracdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(fracdebitamount));
                java.math.BigDecimal localdebitamount = (java.math.BigDecimal) rs.getObject(25);
                verifydetail.setLocaldebitamount(localdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(localdebitamount));
                java.math.BigDecimal creditquantity = (java.math.BigDecimal) rs.getObject(26);
                verifydetail.setCreditquantity(creditquantity == null ? null : new nc.vo.pub.lang.UFDouble(creditquantity));
                java.math.BigDecimal creditamount = (java.math.BigDecimal) rs.getObject(27);
                verifydetail.setCreditamount(creditamount == null ? null : new nc.vo.pub.lang.UFDouble(creditamount));
                java.math.BigDecimal fraccreditamount = (java.math.BigDecimal) rs.getObject(28);
                verifydetail.setFraccreditamount(fraccreditamount == null ? null : new nc.vo.pub.lang.UFDouble(fraccreditamount));
                java.math.BigDecimal localcreditamount = (java.math.BigDecimal) rs.getObject(29);
                verifydetail.setLocalcreditamount(localcreditamount == null ? null : new nc.vo.pub.lang.UFDouble(localcreditamount));
                java.math.BigDecimal balancedebitquantity = (java.math.BigDecimal) rs.getObject(30);
                verifydetail.setBalancedebitquantity(balancedebitquantity == null ? null : new nc.vo.pub.lang.UFDouble(balancedebitquantity));
                java.math.BigDecimal balancedebitamount = (java.math.BigDecimal) rs.getObject(31);
                verifydetail.setBalancedebitamount(balancedebitamount == null ? null : new nc.vo.pub.lang.UFDouble(balancedebitamount));
                java.math.BigDecimal balancefracdebitamount = (java.math.BigDecimal) rs.getObject(32);
                verifydetail.setBalancefracdebitamount(balancefracdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(balancefracdebitamount));
                java.math.BigDecimal balancelocaldebitamount = (java.math.BigDecimal) rs.getObject(33);
                verifydetail.setBalancelocaldebitamount(balancelocaldebitamount == null ? null : new nc.vo.pub.lang.UFDouble(balancelocaldebitamount));
                java.math.BigDecimal balancecreditquantity = (java.math.BigDecimal) rs.getObject(34);
                verifydetail.setBalancecreditquantity(balancecreditquantity == null ? null : new nc.vo.pub.lang.UFDouble(balancecreditquantity));
                java.math.BigDecimal balancecreditamount = (java.math.BigDecimal) rs.getObject(35);
                verifydetail.setBalancecreditamount(balancecreditamount == null ? null : new nc.vo.pub.lang.UFDouble(balancecreditamount));
                java.math.BigDecimal balancefraccreditamount = (java.math.BigDecimal) rs.getObject(36);
                verifydetail.setBalancefraccreditamount(balancefraccreditamount == null ? null : new nc.vo.pub.lang.UFDouble(balancefraccreditamount));
                java.math.BigDecimal balancelocalcreditamount = (java.math.BigDecimal) rs.getObject(37);
                verifydetail.setBalancelocalcreditamount(balancelocalcreditamount == null ? null : new nc.vo.pub.lang.UFDouble(balancelocalcreditamount));
                String pk_manager = rs.getString(38);
                // The text "N/A" in pk_manager is stored as null, so callers cannot tell it apart
                // from a missing value.
                verifydetail.setPk_manager((pk_manager == null || pk_manager.trim().equals("N/A")) ? null : pk_manager.trim());
                String isverifyflag = rs.getString(39);
                verifydetail.setIsverifyflag(isverifyflag == null ? null : new UFBoolean(isverifyflag.trim()));
                String freevalue1 = rs.getString(40);
                verifydetail.setFreevalue1(freevalue1 == null ? null : freevalue1.trim());
                String freevalue2 = rs.getString(41);
                verifydetail.setFreevalue2(freevalue2 == null ? null : freevalue2.trim());
                String freevalue3 = rs.getString(42);
                verifydetail.setFreevalue3(freevalue3 == null ? null : freevalue3.trim());
                String freevalue4 = rs.getString(43);
                verifydetail.setFreevalue4(freevalue4 == null ? null : freevalue4.trim());
                String freevalue5 = rs.getString(44);
                verifydetail.setFreevalue5(freevalue5 == null ? null : freevalue5.trim());
                String freevalue6 = rs.getString(45);
                verifydetail.setFreevalue6(freevalue6 == null ? null : freevalue6.trim());
                String freevalue7 = rs.getString(46);
                verifydetail.setFreevalue7(freevalue7 == null ? null : freevalue7.trim());
                String freevalue8 = rs.getString(47);
                verifydetail.setFreevalue8(freevalue8 == null ? null : freevalue8.trim());
                String freevalue9 = rs.getString(48);
                verifydetail.setFreevalue9(freevalue9 == null ? null : freevalue9.trim());
                String freevalue10 = rs.getString(49);
                verifydetail.setFreevalue10(freevalue10 == null ? null : freevalue10.trim());
                String freevalue11 = rs.getString(50);
                verifydetail.setFreevalue11(freevalue11 == null ? null : freevalue11.trim());
                String freevalue12 = rs.getString(51);
                verifydetail.setFreevalue12(freevalue12 == null ? null : freevalue12.trim());
                String freevalue13 = rs.getString(52);
                verifydetail.setFreevalue13(freevalue13 == null ? null : freevalue13.trim());
                String freevalue14 = rs.getString(53);
                verifydetail.setFreevalue14(freevalue14 == null ? null : freevalue14.trim());
                String freevalue15 = rs.getString(54);
                verifydetail.setFreevalue15(freevalue15 == null ? null : freevalue15.trim());
                String freevalue16 = rs.getString(55);
                verifydetail.setFreevalue16(freevalue16 == null ? null : freevalue16.trim());
                String freevalue17 = rs.getString(56);
                verifydetail.setFreevalue17(freevalue17 == null ? null : freevalue17.trim());
                String freevalue18 = rs.getString(57);
                verifydetail.setFreevalue18(freevalue18 == null ? null : freevalue18.trim());
                String freevalue19 = rs.getString(58);
                verifydetail.setFreevalue19(freevalue19 == null ? null : freevalue19.trim());
                String freevalue20 = rs.getString(59);
                verifydetail.setFreevalue20(freevalue20 == null ? null : freevalue20.trim());
                String ts = rs.getString(60);
                verifydetail.setTs(ts == null ? null : new nc.vo.pub.lang.UFDateTime(ts.trim()));
                Integer dr = (Integer) rs.getObject(61);
                verifydetail.setDr(dr == null ? null : dr);
                String glorgbook = rs.getString(62);
                verifydetail.setPk_glorgbook(glorgbook == null ? null : glorgbook.trim());
                v.addElement(verifydetail);
            }
        } finally {
            // Close failures are swallowed so they cannot hide an exception thrown from the try
            // block. Under JDBC rules, closing the statement also closes its ResultSet.
            try {
                 if(stmt != null)
                  stmt.close();
             }
             catch (Exception e) {
             }
             try {
                 if(con != null)
                  con.close();
             }
             catch (Exception e) {
             }
        }
        // This never returns null. When no rows match, the result is a zero-length array.
        verifydetails = new VerifydetailVO[v.size()];
        if (v.size() > 0) v.copyInto(verifydetails);
        return verifydetails;
  	}
	
	/**
	 * @param pk_accsubj
	 * @return
	 * @throws java.sql.SQLException
	 */
	public nc.vo.bd.b02.SubjassVO[] queryBDInfo(java.lang.String pk_accsubj)throws java.sql.SQLException{
		// The before and after hooks receive the same argument. afterCallMethod runs only when the
		// query completes, not when it throws.
		beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "queryBDInfo", new Object[]{pk_accsubj});
        StringBuffer sb = new StringBuffer();
        sb.append("select a.isEmpty, a.isnonleafused, b.pk_bdinfo, b.bdcode, b.bdname ");
        // The left outer join keeps bd_subjass rows that have no matching bd_bdinfo row. For those
        // rows, pk_bdinfo, bdcode and bdname come back null.
        sb.append("from bd_subjass a left outer join  bd_bdinfo b on a.pk_bdinfo = b.pk_bdinfo   ");        
        sb.append("where a.pk_accsubj = ? ");
        String sql = sb.toString();
		nc.vo.bd.b02.SubjassVO[] subjassVOs = null;
        Vector v = new Vector();        

    	java.sql.Connection con = null;
    	java.sql.PreparedStatement stmt = null;
        try {
        	con = getConnection();
        	stmt = con.prepareStatement(sql);
        	stmt.setString(1, pk_accsubj);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                nc.vo.bd.b02.SubjassVO subjass = new nc.vo.bd.b02.SubjassVO();
                String empty = rs.getString(1);
                // A null isEmpty is read as false rather than null, and isnonleafused is treated
                // the same way, so both flags are always non-null.
                subjass.setIsEmpty(empty==null?new UFBoolean(false):new UFBoolean(empty.trim()));
                String isnonleafused = rs.getString(2);
                subjass.setIsNonLeafUsed(isnonleafused==null?new UFBoolean(false):new UFBoolean(isnonleafused.trim()));
                String pk_bdinfo = rs.getString(3);
                subjass.setPk_bdinfo(pk_bdinfo == null?null:pk_bdinfo.trim());
                String bdcode = rs.getString(4);
                subjass.setBdcode(bdcode == null?null:bdcode.trim());
                String bdname = rs.getString(5);
                subjass.setBdname(bdname == null?null:bdname.trim());
                v.addElement(subjass);
            }
        } finally {
            try {
                 if(stmt != null)
                  stmt.close();
             }
             catch (Exception e) {
             }
             try {
                 if(con != null)
                  con.close();
             }
             catch (Exception e) {
             }
        }
        // When no rows match, the result is an empty array, not null.
        subjassVOs = new nc.vo.bd.b02.SubjassVO[v.size()];
        if (v.size() > 0) v.copyInto(subjassVOs);
        afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "queryBDInfo", new Object[]{pk_accsubj});	        
        return subjassVOs;		
	}
	
	
	/**
	 * 根据分录pks取期初数据
	 * @param detailVOs
	 * @param pk_glorgbook  
	 * @return
	 * @throws java.sql.SQLException
	 */
	public nc.vo.gl.verifybegin.VerifydetailVO[] queryBegDetailVOs(nc.vo.gl.verifybegin.VerifydetailVO[] detailVOs, String pk_glorgbook)throws java.sql.SQLException{
		// Returns null, not an empty array, in these cases: the input is null or empty,
		// pk_glorgbook is null, no element has a non-blank pk_detail, or no rows match. Every
		// element of detailVOs must be non-null.
		if(detailVOs==null || detailVOs.length==0 || pk_glorgbook==null)
			return null;
		Vector vecSQLs = new Vector();
		//每条语句对应的分录PK参数
		Vector vecParams = new Vector();
		Vector batchPks = new Vector();
		String strPks = "";
		String sql = "";
		int count = 0;  //欲选取取得的分录PK的数量
		// The pks are split into batches of at most 500 placeholders per IN list. For example,
		// 1200 usable pks give batches of 500, 500 and 200, which means three statements.
		int iMax = 500;  //每500个分录PK一批，生成一条select语句

		for(int i=0;i<detailVOs.length;i++){
	    	// Blank or whitespace-only pks are skipped and do not count toward the batch. A kept
	    	// pk is bound untrimmed. Duplicate pks are not removed: within one batch the IN list
	    	// matches a row once, but a pk that appears in two batches returns its rows twice.
	    	if(detailVOs[i].getPk_detail()!=null && detailVOs[i].getPk_detail().trim().length()>0){
			  // Each pk adds "?,", and the trailing comma is cut off before the statement is
			  // built.
			  strPks += "?,";
			  batchPks.addElement(detailVOs[i].getPk_detail());
			  count++;
			  
			  if(count>= iMax){
				  //进行整理并销毁变量
				if(strPks.trim().length()<=1){
					strPks = "";
					sql = "";
					count = 0;
					batchPks = new Vector();
				}else{
					strPks = strPks.substring(0,strPks.length()-1);
					// Only rows with dr=0 in the given book are selected. Parameter 1 is
					// pk_glorgbook, and the pks follow from index 2 in the order of batchPks.
					sql = "select pk_verifydetail, pk_voucher, pk_detail,pk_accsubj, orientation, debitamount, fracdebitamount, localdebitamount, creditamount, fraccreditamount, localcreditamount"+
						  "  from gl_verifydetail where dr=0 and pk_glorgbook=? and pk_detail in(" + strPks+") ";
					vecSQLs.addElement(sql);
					vecParams.addElement(batchPks);
					// A fresh Vector is needed here because vecParams still holds the old one.
					batchPks = new Vector();
					strPks = "";
					sql = "";
					count = 0;
				}
			  }//end count>=iMax
	    	}//end !=null
	    } //end for i
		
	    //整理剩余的可能
		if(strPks.trim().length()>1){
			strPks = strPks.substring(0,strPks.length()-1);
			sql = "select pk_verifydetail, pk_voucher, pk_detail,pk_accsubj, orientation, debitamount, fracdebitamount, localdebitamount, creditamount, fraccreditamount, localcreditamount"+
			  "  from gl_verifydetail where dr=0 and pk_glorgbook=? and pk_detail in(" + strPks+") ";
			vecSQLs.addElement(sql);
			vecParams.addElement(batchPks);
		}
		if(vecSQLs.size()<=0)
			return null;
		
		VerifydetailVO[] verifydetails = null;
        Vector v = new Vector();
    	java.sql.Connection con = null;
    	java.sql.PreparedStatement stmt = null;
        try {
        	con = getConnection();
        	// vecSQLs and vecParams are filled in step, so index i pairs each statement with its
        	// own pk batch.
        	for(int i=0;i<vecSQLs.size();i++){
        	  	//准备查询
        		if(stmt != null)
        			stmt.close();
	        	// The previous batch's statement is closed before the next one is prepared, so at
	        	// most one is open at a time. The last one is closed in the finally block.
	        	stmt = con.prepareStatement((String)vecSQLs.elementAt(i));
	        	stmt.setString(1, pk_glorgbook);
	        	Vector params = (Vector)vecParams.elementAt(i);
	        	for(int j=0;j<params.size();j++)
	        		stmt.setString(j+2, (String)params.elementAt(j));
	            ResultSet rs = stmt.executeQuery();
	            while (rs.next()) {
		        	// Only the eleven selected columns are set. Every other field keeps the value
		        	// a new VerifydetailVO starts with.
		        	VerifydetailVO verifydetail = new VerifydetailVO();
		            String pk_verifydetail = rs.getString(1);
		            verifydetail.setPk_verifydetail(pk_verifydetail == null ? null : pk_verifydetail.trim());
		            String pk_voucher = rs.getString(2);
		            verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
		            String pk_detail = rs.getString(3);
		            verifydetail.setPk_detail(pk_detail == null ? null : pk_detail.trim());
		            String pk_accsubj = rs.getString(4);
		            verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
		            Integer orientation = (Integer) rs.getObject(5);
		            verifydetail.setOrientation(orientation == null ? null : orientation);
		            java.math.BigDecimal debitamount = (java.math.BigDecimal) rs.getObject(6);
		            verifydetail.setDebitamount(debitamount == null ? null : new nc.vo.pub.lang.UFDouble(debitamount));
		            java.math.BigDecimal fracdebitamount = (java.math.BigDecimal) rs.getObject(7);
		            verifydetail.setFracdebitamount(fracdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(fracdebitamount));
		            java.math.BigDecimal localdebitamount = (java.math.BigDecimal) rs.getObject(8);
		            verifydetail.setLocaldebitamount(localdebitamount == null ? null : new nc.vo.pub.lang.UFDouble(localdebitamount));
		            java.math.BigDecimal creditamount = (java.math.BigDecimal) rs.getObject(9);
		            verifydetail.setCreditamount(creditamount == null ? null : new nc.vo.pub.lang.UFDouble(creditamount));
		            java.math.BigDecimal fraccreditamount = (java.math.BigDecimal) rs.getObject(10);
		            verifydetail.setFraccreditamount(fraccreditamount == null ? null : new nc.vo.pub.lang.UFDouble(fraccreditamount));
		            java.math.BigDecimal localcreditamount = (java.math.BigDecimal) rs.getObject(11);
		            verifydetail.setLocalcreditamount(localcreditamount == null ? null : new nc.vo.pub.lang.UFDouble(localcreditamount));
		            // Rows from all batches are collected into one list, in batch order.
		            v.addElement(verifydetail);
	            }//end while
	        }
        } finally {
            try {
                 if(stmt != null)
                  stmt.close();
             }
             catch (Exception e) {
             }
             try {
                 if(con != null)
                  con.close();
             }
             catch (Exception e) {
             }
        }
		// Unlike queryAll, no matching rows leaves the result null rather than an empty array.
		if (v.size() > 0){
	  	  verifydetails = new VerifydetailVO[v.size()];
	      v.copyInto(verifydetails);
		}
		return verifydetails;
	}
}
