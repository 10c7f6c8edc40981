package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class VoucherExtendDMO extends VoucherDMO{

	/**
	 * 出纳签字方法：更新凭证表和明细表 <br>
	 * 
	 * @param strPks
	 * @param strCasher
	 * @param signDate
	 * @param op
	 *            true 签字 false 取消签字
	 * @return -> updatecount
	 * @exception Exception
	 */
	public int updateCasher(String[] strPks, String strCasher, UFDate signDate, Boolean op) throws Exception {
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateCasher", new Object[] { strPks, strCasher , op });
		int step = 200;
		if(strPks==null || strPks.length==0)
			return 0;
		// Batch count is ceil(n/step); for example 450 keys give 3 batches: two of 200 and a last
		// one of 50.
		String[] strSql  = new String[(strPks.length-1)/step+1];
		String[] strSqlm = new String[(strPks.length-1)/step+1];

		String strConditionNames="";
		String wheresql = getUpdateCasherWherePartSql(strCasher, op);
		int m=0;
		// Only full batches are built here. The last batch is built after the loop and always
		// holds between 1 and 200 keys. For example, 400 keys give m=1 and a last batch of 200.
		for (m=0;m<(strPks.length-1)/step;m++){
		    strSql[m]="update gl_voucher set pk_casher = ? , signdate = ? ";
		    strSqlm[m]="update gl_detail set signdatev = ? ";
		    strConditionNames=buildPkInClause(step);
	        strSql[m]+=wheresql + "and " + strConditionNames+" and dr=0";
	        strSqlm[m]+=" where "+strConditionNames+" and dr=0";
		}
		//最后一次
		strSql[m]="update gl_voucher set pk_casher = ? , signdate = ? ";
		strSqlm[m]="update gl_detail set signdatev = ? ";
        strConditionNames=buildPkInClause(strPks.length-step*m);
        strSql[m]+=wheresql + "and " + strConditionNames+" and dr=0";
        strSqlm[m]+=" where "+strConditionNames+" and dr=0";
       
		int updatecount = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			for(int i=0;i<strSql.length;i++){
				stmt = con.prepareStatement(strSql[i]);
				
				// op is unboxed here, so a null op throws before any row is written.
				if(op){
					stmt.setString(1, strCasher);

				}else{
					stmt.setNull(1, Types.CHAR);
				}
				if (signDate != null)
					stmt.setString(2, signDate.toString().trim());
				else
					stmt.setNull(2, Types.CHAR);
				// Keys bind from index 3, after casher and date, so the where part from
				// getUpdateCasherWherePartSql must add no placeholder. Batch i binds keys [i*200,
				// min(i*200+200, n)).
				bindPks(stmt, 3, strPks, i*step, Math.min(i*step+step, strPks.length));
				updatecount += stmt.executeUpdate();
			}
			
			// Detail rows are matched by key alone, so they get the sign date even where the
			// voucher where part filtered the header out.
			for(int i=0;i<strSqlm.length;i++){
				stmt = con.prepareStatement(strSqlm[i]);
				if (signDate != null)
					stmt.setString(1, signDate.toString().trim());
				else
					stmt.setNull(1, Types.CHAR);
				bindPks(stmt, 2, strPks, i*step, Math.min(i*step+step, strPks.length));
				stmt.executeUpdate();
			}
		}finally{
			// Only the last prepared statement is closed here, and close failures are ignored so
			// the connection is still closed.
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
		
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateCasher", new Object[] { strPks, strCasher , op });
		return updatecount;
	}

	
	/**
	 * 单据审核方法：更新单据表和明细表 <br>
	 * 
	 * @param strPks
	 * @param strChecked
	 * @param op
	 *            true 审核 false 弃审
	 * @return -> updatecount
	 * @exception Exception
	 */
	public int updateChecked(String[] strPks, String strChecked, Boolean op) throws Exception {
			beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateChecked", new Object[] { strPks, strChecked , op });
		int step = 200;
		if(strPks==null || strPks.length==0)
			return 0;
		String[] strSql  = new String[(strPks.length-1)/step+1];
		String[] strSqlD  = new String[(strPks.length-1)/step+1];
		
		String strConditionNames="";
		String wheresql = getUpdateCheckedWherePartSql(strChecked, op);
		int m=0;
		for (m=0;m<(strPks.length-1)/step;m++){
		    //先分批次构建带条件的sql
			strConditionNames=buildPkInClause(step);
			if(op){
				//审核
				strSql[m]="update gl_voucher set pk_checked = ?, errmessageh=null ";
				strSql[m]+=" where "+strConditionNames+" and dr=0";
				strSqlD[m]="update gl_detail set errmessage = null ";
				strSqlD[m]+=" where "+strConditionNames+" and dr=0";
			}else{
				//弃审
				strSql[m]="update gl_voucher set pk_checked = ? ";
				strSql[m]+=" where "+strConditionNames+" and dr=0";
			}
			
		}
		
		
		if(op){
			//审核
			strSql[m]="update gl_voucher set pk_checked = ? , errmessageh=null ";
			strSqlD[m]="update gl_detail set errmessage = null ";
		}else{
			//弃审
			strSql[m]="update gl_voucher set pk_checked = ? ";
			
		}
		
        strConditionNames=buildPkInClause(strPks.length-step*m);

        wheresql +="and " + strConditionNames+" and dr=0";
        strSql[m]+=wheresql;
        if(op){
			strSqlD[m]+=" where "+strConditionNames+" and dr=0";
		}
       
		int updatecount = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			for(int i=0;i<strSql.length;i++){
				stmt = con.prepareStatement(strSql[i]);
				if (!op)
					stmt.setNull(1, Types.CHAR);
				else
					stmt.setString(1, strChecked);
				// Index 1 takes the checker, or null when unauditing. Keys follow from index 2.
				bindPks(stmt, 2, strPks, i*step, Math.min(i*step+step, strPks.length));
				int count = stmt.executeUpdate();
				updatecount += count;
				stmt.close();
			}
			if(strSqlD!=null && strSqlD.length>0){
				for(int i=0;i<strSqlD.length;i++){
					// Entries stay null when op is false, since detail error messages are cleared
					// only on audit.
					if(strSqlD[i]!=null){
						stmt = con.prepareStatement(strSqlD[i]);
						bindPks(stmt, 1, strPks, i*step, Math.min(i*step+step, strPks.length));
						stmt.executeUpdate();
						stmt.close();
					}					
				}				
			}

		}finally{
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
		
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateChecked", new Object[] { strPks, strChecked , op });
		return updatecount;
	}
	
	public int updateManager(String[] strPks, String strManager, String tallydate, Boolean op) throws Exception {
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateManager", new Object[] { strPks, strManager , tallydate, op });
		String[] strSql = null;
		String[] strSqld = null;
		int step = 200;
		if(strPks==null || strPks.length==0)
			return 0;
		strSql = new String[(strPks.length-1)/step+1];
		strSqld = new String[(strPks.length-1)/step+1];
		String wheresql="";
		String strConditionNames="";
		int m=0;
				
		
		for (m=0;m<(strPks.length-1)/step;m++){
			strSql[m]="update gl_voucher set pk_manager = ?, tallydate = ? ";
			strSqld[m]="update gl_detail set pk_managerv = ? ";	
		    wheresql = "";
			// A voucher is postable only while pk_manager is still 'N/A'. Unposting touches only
			// rows posted by strManager.
			if (op) {
				wheresql = " where discardflag"
						+ "='N' and pk_manager = 'N/A' and errmessage is null ";
			} else {
				wheresql = " where discardflag"
						+ "='N' and errmessage is null " + "and pk_manager=? ";
			}
		    strConditionNames="";
	        strConditionNames = buildPkInClause(step);
	        wheresql += "and " + strConditionNames + " and dr=0";
	        strSql[m] += wheresql;
	        strSqld[m]+=" where "+strConditionNames+" and dr=0";
		}
		strSql[m]="update gl_voucher set pk_manager = ?, tallydate = ? ";
		strSqld[m]="update gl_detail set pk_managerv = ? ";
		wheresql = "";		    		
		if(op){
			wheresql = " where discardflag"
			+ "='N' and pk_manager = 'N/A' and errmessage is null ";
			//启用相应参数时，需已审核、已出纳签字才能记账
			wheresql += " and ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL003' and value='Y') and pk_checked is not null ) "
			+ "or (not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL003' and value='Y'))";
			
			// When GL001 is 'Y' for the voucher's book or corp, a voucher with signflag 'Y' must
			// already carry a cashier. Vouchers with any other signflag pass.
			wheresql += " and ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or "
				+ "not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL001' and value='Y')))";
		}else{
			wheresql = " where discardflag"
					+ "='N' and errmessage is null " + "and pk_manager=? ";
		}
	    strConditionNames=buildPkInClause(strPks.length-step*m);
        wheresql +="and " + strConditionNames+" and dr=0";
        strSql[m]+=wheresql;
        strSqld[m]+=" where "+strConditionNames+" and dr=0";
        
		int updatecount = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			for(int i=0;i<strSql.length;i++){
				stmt = con.prepareStatement(strSql[i]);
				// Unposting binds four kinds of value: 'N/A' back into pk_manager, a null
				// tallydate, the current manager for the pk_manager=? match, then keys from 4.
				// Posting binds manager, tallydate, then keys from 3.
				if (!op) {
					stmt.setString(1, "N/A");
					stmt.setNull(2, Types.CHAR);
					stmt.setString(3, strManager);
					bindPks(stmt, 4, strPks, i*step, Math.min(i*step+step, strPks.length));
				} else{
					stmt.setString(1, strManager);	
					stmt.setString(2, tallydate);
					bindPks(stmt, 3, strPks, i*step, Math.min(i*step+step, strPks.length));
				}

				updatecount += stmt.executeUpdate();
				stmt.close();			
			}
			// Detail rows take 'N/A' or the manager by key alone, without the header's conditions.
			for(int i=0;i<strSqld.length;i++){
				stmt = con.prepareStatement(strSqld[i]);
				if (!op)
					stmt.setString(1, "N/A");
				else
					stmt.setString(1, strManager);
				bindPks(stmt, 2, strPks, i*step, Math.min(i*step+step, strPks.length));
				stmt.executeUpdate();
				stmt.close();		    	
			}

		}finally{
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
		
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateManager", new Object[] { strPks, strManager , tallydate, op });
		return updatecount;
	}



	public String[] querySrcVouchersByDesVouchers(String[] des_vouchers , String glorgbook) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","querySrcVouchersByDesVouchers", new Object[] { des_vouchers });
		String[] src_vouchers = null;
		String des_pkvoucher = "";
		Vector vecVouchers = new Vector();
		// Both null and empty input return null, not an empty array.
		if (des_vouchers == null)
			return null;
		else if (des_vouchers.length == 0)
			return null;
		else
			des_pkvoucher = "?";
		// All keys go into one IN list with no batching. glorgbook binds right after them at index
		// n+1.
		for (int i = 1; i < des_vouchers.length; i++) {
			des_pkvoucher += ",?";
		}
		String sql = "select pk_sourcepk from gl_voucher where pk_voucher in ("
				+ des_pkvoucher + ") and pk_glorgbook=? and dr=0";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			bindPks(stmt, 1, des_vouchers, 0, des_vouchers.length);
			stmt.setString(des_vouchers.length + 1, glorgbook);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pk_voucher = rs.getString(1);
				// Blank or null source keys are dropped, and kept ones are trimmed. Null is
				// returned when none remain.
				if(pk_voucher!=null && !pk_voucher.trim().equals(""))
					vecVouchers.addElement(pk_voucher.trim());
			}
			if (vecVouchers.size() > 0) {
				src_vouchers = new String[vecVouchers.size()];
				vecVouchers.copyInto(src_vouchers);
			}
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
			afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","querySrcVouchersByDesVouchers", new Object[] {des_vouchers});
			return src_vouchers;
	}
	/**
	 * 
	 * 方法功能描述：更改凭证/辅助核算的凭证头的差异调整标志。
	 * 
	 * 返回值：
	 * 		int：影响行数
	 * <p><b>参数说明</b>
	 * @param strPks 
	 * @param op 差异调整标志
	 * @return
	 * @throws Exception
	 */
	public int updateDifflag(String[] strPks, UFBoolean op) throws Exception {
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateDifflag", new Object[] { strPks, op });
		String[] strSql = null;
		String[] strSqld = null;
		int step = 200;
		
		if(strPks==null || strPks.length==0)
			return 0;
		strSql = new String[(strPks.length-1)/step+1];
		strSqld = new String[(strPks.length-1)/step+1];
		
		String wheresql="";
		String strConditionNames="";
		int m=0;
		for (m=0;m<(strPks.length-1)/step;m++){
			//表示调整凭证，辅助核算跟着调整。
			strSql[m]="update gl_voucher set isdifflag = ? ";
			strSqld[m]="update gl_detail set isdifflag = ? ";
			// "1=1" lets the key condition always be appended with a leading "and".
			wheresql = " where 1=1  ";
			strConditionNames="";
	        strConditionNames=buildPkInClause(step);
		     wheresql +=" and " + strConditionNames+" and dr=0";
		     strSql[m]+=wheresql;
		     strSqld[m]+=" where "+strConditionNames+" and dr=0";
		}
		//最后一次
		strSql[m]="update gl_voucher set  isdifflag = ? ";
		strSqld[m]="update gl_detail set  isdifflag = ? ";
		wheresql = " where 1=1  ";
		strConditionNames="";
        strConditionNames=buildPkInClause(strPks.length-step*m);
        wheresql +="  and " + strConditionNames+" and dr=0";
        strSql[m]+=wheresql;
        strSqld[m]+=" where "+strConditionNames+" and dr=0";

        int updatecount = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			for(int i=0;i<strSql.length;i++){
				stmt = con.prepareStatement(strSql[i]);
				// op must be non-null, and its toString() is the flag value stored in both tables.
				stmt.setString(1, op.toString());
				bindPks(stmt, 2, strPks, i*step, Math.min(i*step+step, strPks.length));
				updatecount += stmt.executeUpdate();
				stmt.close();
			}
	
			for(int i=0;i<strSqld.length;i++){
				stmt = con.prepareStatement(strSqld[i]);
				stmt.setString(1, op.toString());
				bindPks(stmt, 2, strPks, i*step, Math.min(i*step+step, strPks.length));
				stmt.executeUpdate();
				stmt.close();
			}

		}finally{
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
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateManager", new Object[] { strPks, op });
		return updatecount;
	}

	/**
	 * Builds "pk_voucher in (?,...,?)" with count placeholders. For example, 3 gives "pk_voucher
	 * in (?,?,?)". Callers pass 1 to 200 here; a count of 0 would give an empty "in ()".
	 */
	private static String buildPkInClause(int count) {
		StringBuffer sb = new StringBuffer("pk_voucher in (");
		for (int i = 0; i < count; i++) {
			if (i > 0)
				sb.append(',');
			sb.append('?');
		}
		return sb.append(')').toString();
	}

	/**
	 * Binds pks[from, to) to consecutive parameters starting at index. The upper bound is
	 * exclusive.
	 */
	private static void bindPks(PreparedStatement stmt, int index, String[] pks, int from, int to) throws SQLException {
		for (int i = from; i < to; i++)
			stmt.setString(index++, pks[i]);
	}
	
}
