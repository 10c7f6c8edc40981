package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * Voucher data access on gl_voucher. Every method opens its own connection and closes statement
 * and connection in finally, swallowing close errors so that the original exception propagates.
 */
public class VoucherExtendDMO extends VoucherDMO {
    /**
     * 根据凭证主键批量查询凭证，排除voucherkind为2和255的凭证及已删除的凭证
     * @param strPks
     * @return
     * @throws SQLException
     */
    @SuppressWarnings("unchecked")
	public VoucherVO[] queryByPks(String[] strPks) throws SQLException {
		//在调用此方法前执行的统计数据
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "queryByPks", new Object[] {strPks});
		
		//为了避免in中条件过多，按每step个主键拆分为多条SQL
		if (strPks == null || strPks.length == 0) {
			// Null or empty input returns null. So does a query where no row passes the filters,
			// so callers get null rather than an empty array.
			return null;
		}
		//每500个条件生成一个SQL，也就是一个in(...)中不超过500个value
		int step=500;
		// The chunk count is ceiling(n/step). With 1200 keys, (1199/500)+1 = 3 statements holding
		// 500, 500 and 200 placeholders. With exactly 500 keys the loop below is skipped and the
		// tail statement holds all 500.
		String[] strSql=new String[((strPks.length-1)/step)+1] ;//SQL语句
		String strConditionNames="";//查询条件
		int m;
		for(m=0;m<((strPks.length-1)/step);m++){
			//逐一生成SQL语句
			strSql[m] = "select " + getTableFields() + " from gl_voucher ";
			strConditionNames="";
			strConditionNames = strConditionNames + "pk_voucher in (";
			for (int i = 0; i < step; i++) {
				strConditionNames = strConditionNames + "?,";
			}
			strConditionNames = strConditionNames.substring(0, strConditionNames.length()- 1) + ")";
			strSql[m] += " where "+strConditionNames+" and voucherkind<>2 and voucherkind<>255 and dr=0";
		}
		//排尾数
		strSql[m] = "select " + getTableFields() + " from gl_voucher ";
		strConditionNames="";
		strConditionNames = strConditionNames + "pk_voucher in (";
		for (int i=step*m; i < strPks.length; i++) {
			strConditionNames = strConditionNames + "?,";
		}
		strConditionNames = strConditionNames.substring(0, strConditionNames.length()- 1) + ")";
		strSql[m] += " where "+strConditionNames+" and voucherkind<>2 and voucherkind<>255 and dr=0";

		//批量执行SQL
		int index = 0;
		VoucherVO[] vouchers = null;
		Vector v=new Vector();  
		Connection con = null;
		PreparedStatement stmt=null;

		try {
			con = getConnection();
			for (int i = 0; i < strSql.length; i++) {
				stmt = con.prepareStatement(strSql[i]);
				//绑定本段SQL对应的主键
				int p = 1;
				// Binding stops at both the chunk end and the array end, so the number of bound
				// keys matches the placeholders of statement i.
				for (int k = i * step; k < strPks.length && k < (i + 1) * step; k++) {
					stmt.setString(p++, strPks[k]);
				}
				ResultSet rs = stmt.executeQuery();
				VoucherVO[] voucherss = getVouchersFromResultSet(rs);
				// Results come grouped by chunk in database order, not in the order of strPks.
				// Filtered keys (voucherkind 2 or 255, or dr not 0) are simply absent.
				if(voucherss != null){
				for (int j = 0; j < voucherss.length; j++) {
					v.addElement(voucherss[j]);
				}
				}
				// Closing the statement also closes its ResultSet. The finally block closes the
				// last statement again.
				stmt.close();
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
		if (v.size() > 0) {
			vouchers = new VoucherVO[v.size()];
			v.copyInto(vouchers);
		}
		//在调用此方法后执行的统计数据
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "queryByVO", new Object[] {strPks});
		return vouchers;
	}
	/**
	 * 根据凭证PK，查询出凭证
	 * 
	 * @param pk_voucher
	 *            凭证主键
	 */
	public VoucherVO queryByVoucherPk(String pk_voucher) throws SQLException {

		beforeCallMethod("nc.bs.gl.voucher.VoucherDMO", "queryByVoucherPk",
				new Object[] { pk_voucher });
		String sql = "select " + getTableFields() + " from gl_voucher"
				+ " where pk_voucher = ? and voucherkind<>2 and voucherkind<>255 and dr=0 ";
		VoucherVO voucher = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_voucher);

			ResultSet rs = stmt.executeQuery();

			// Returns null when no row matches or the voucher is of kind 2 or 255 or deleted. Only
			// the first row is read.
			if (rs.next()) {
				voucher = getVoucherFromResultSet(rs);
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
		afterCallMethod("nc.bs.gl.voucher.VoucherDMO", "queryByVoucherPk",
				new Object[] { pk_voucher });
		return voucher;
	}
	public String save(VoucherVO voucher) throws Exception {
		// Only undeleted rows are counted, so a key that exists only with dr other than 0 goes to
		// insert.
		String sql = "select count(pk_voucher) from gl_voucher where pk_voucher= ?"
				+ " and dr=0";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			int icount = 0;
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, voucher.getPk_voucher());

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				icount = rs.getInt(1);
			}

			// On insert, the key returned by insert is passed back. On update, the voucher's own
			// key is returned.
			if (icount == 0) {
				return insert(voucher);
			} else {
				update(voucher);
				return voucher.getPk_voucher();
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
	}
	/**
	 * 批量插入凭证，返回凭证主键
	 */
	public String[] saveArray(VoucherVO[] vouchers) throws SQLException,SystemException {
		
		//在调用此方法前执行的统计数据
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "saveArray", new Object[]{vouchers});
		
		if (vouchers == null || vouchers.length == 0) {
			return null;
		}


		String sql = "insert into gl_voucher(pk_voucher, addclass, attachment, checkeddate, contrastflag, deleteclass, detailmodflag, discardflag, errmessage, explanation, free1, free10, free2, free3, free4, free5, free6, free7, free8, free9, modifyclass, modifyflag, no, period, pk_casher, pk_checked, pk_corp, pk_manager, pk_prepared, pk_sob, pk_system, pk_vouchertype, prepareddate, signdate, signflag, tallydate, totalcredit, totaldebit, voucherkind, year, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, convertflag) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {			
			// Keys for all vouchers are fetched with the first voucher's pk_corp. keys[i] stays
			// aligned with vouchers[i], so the returned array is in input order.
			keys = getOIDs(vouchers[0].getPk_corp(),vouchers.length);

			//如果本身传入的pk_voucher不为空，则不重新产生一个
			for (int i = 0; i < vouchers.length; i++) {
				// A non-blank preset key wins, and the generated key at that index goes unused. A
				// whitespace-only key counts as blank.
				if(vouchers[i].getPk_voucher()!=null && !vouchers[i].getPk_voucher().trim().equals("")){
					keys[i] = vouchers[i].getPk_voucher();
				}
			}
			
			con = getConnection();
			((CrossDBConnection) con).setSqlTrans(false);
			stmt = prepareStatement(con, sql);

			// Parameter indexes 1 to 45 follow the column list in sql exactly. Adding or
			// reordering a column means renumbering every bind below.
			for (int i = 0; i < vouchers.length; i++) {

				stmt.setString(1, keys[i]);
				if (vouchers[i].getAddclass() == null) {
					stmt.setNull(2, java.sql.Types.CHAR);
				} else {
					stmt.setString(2, vouchers[i].getAddclass());
				}
				if (vouchers[i].getAttachment() == null) {
					stmt.setNull(3, java.sql.Types.INTEGER);
				} else {
					stmt.setInt(3, vouchers[i].getAttachment().intValue());
				}
				if (vouchers[i].getCheckeddate() == null) {
					stmt.setNull(4, java.sql.Types.CHAR);
				} else {
					stmt.setString(4, vouchers[i].getCheckeddate().toString());
				}
				if (vouchers[i].getContrastflag() == null) {
					stmt.setNull(5, java.sql.Types.INTEGER);
				} else {
					stmt.setInt(5, vouchers[i].getContrastflag().intValue());
				}
				if (vouchers[i].getDeleteclass() == null) {
					stmt.setNull(6, java.sql.Types.CHAR);
				} else {
					stmt.setString(6, vouchers[i].getDeleteclass());
				}
				if (vouchers[i].getDetailmodflag() == null) {
					stmt.setNull(7, java.sql.Types.CHAR);
				} else {
					stmt.setString(7, vouchers[i].getDetailmodflag().toString());
				}
				if (vouchers[i].getDiscardflag() == null) {
					stmt.setNull(8, java.sql.Types.CHAR);
				} else {
					stmt.setString(8, vouchers[i].getDiscardflag().toString());
				}
				if (vouchers[i].getErrmessage() == null) {
					stmt.setNull(9, java.sql.Types.CHAR);
				} else {
					stmt.setString(9, vouchers[i].getErrmessage());
				}
				if (vouchers[i].getExplanation() == null) {
					stmt.setNull(10, java.sql.Types.CHAR);
				} else {
					stmt.setString(10, vouchers[i].getExplanation());
				}
				if (vouchers[i].getFree1() == null) {
					stmt.setNull(11, java.sql.Types.CHAR);
				} else {
					stmt.setString(11, vouchers[i].getFree1());
				}
				if (vouchers[i].getFree10() == null) {
					stmt.setNull(12, java.sql.Types.CHAR);
				} else {
					stmt.setString(12, vouchers[i].getFree10());
				}
				if (vouchers[i].getFree2() == null) {
					stmt.setNull(13, java.sql.Types.CHAR);
				} else {
					stmt.setString(13, vouchers[i].getFree2());
				}
				if (vouchers[i].getFree3() == null) {
					stmt.setNull(14, java.sql.Types.CHAR);
				} else {
					stmt.setString(14, vouchers[i].getFree3());
				}
				if (vouchers[i].getFree4() == null) {
					stmt.setNull(15, java.sql.Types.CHAR);
				} else {
					stmt.setString(15, vouchers[i].getFree4());
				}
				if (vouchers[i].getFree5() == null) {
					stmt.setNull(16, java.sql.Types.CHAR);
				} else {
					stmt.setString(16, vouchers[i].getFree5());
				}
				if (vouchers[i].getFree6() == null) {
					stmt.setNull(17, java.sql.Types.CHAR);
				} else {
					stmt.setString(17, vouchers[i].getFree6());
				}
				if (vouchers[i].getFree7() == null) {
					stmt.setNull(18, java.sql.Types.CHAR);
				} else {
					stmt.setString(18, vouchers[i].getFree7());
				}
				if (vouchers[i].getFree8() == null) {
					stmt.setNull(19, java.sql.Types.CHAR);
				} else {
					stmt.setString(19, vouchers[i].getFree8());
				}
				if (vouchers[i].getFree9() == null) {
					stmt.setNull(20, java.sql.Types.CHAR);
				} else {
					stmt.setString(20, vouchers[i].getFree9());
				}
				if (vouchers[i].getModifyclass() == null) {
					stmt.setNull(21, java.sql.Types.CHAR);
				} else {
					stmt.setString(21, vouchers[i].getModifyclass());
				}
				if (vouchers[i].getModifyflag() == null) {
					stmt.setNull(22, java.sql.Types.CHAR);
				} else {
					stmt.setString(22, vouchers[i].getModifyflag());
				}
				if (vouchers[i].getNo() == null) {
					stmt.setNull(23, java.sql.Types.INTEGER);
				} else {
					stmt.setInt(23, vouchers[i].getNo().intValue());
				}
				if (vouchers[i].getPeriod() == null) {
					stmt.setNull(24, java.sql.Types.CHAR);
				} else {
					stmt.setString(24, vouchers[i].getPeriod());
				}
				if (vouchers[i].getPk_casher() == null) {
					stmt.setNull(25, java.sql.Types.CHAR);
				} else {
					stmt.setString(25, vouchers[i].getPk_casher());
				}
				if (vouchers[i].getPk_checked() == null) {
					stmt.setNull(26, java.sql.Types.CHAR);
				} else {
					stmt.setString(26, vouchers[i].getPk_checked());
				}
				if (vouchers[i].getPk_corp() == null) {
					stmt.setNull(27, java.sql.Types.CHAR);
				} else {
					stmt.setString(27, vouchers[i].getPk_corp());
				}
				if (vouchers[i].getPk_manager() == null) {
					// A missing manager is stored as "N/A", not NULL. updateAbandon only discards
					// vouchers whose pk_manager equals 'N/A', so changing this placeholder changes
					// which vouchers can be discarded.
					stmt.setString(28, "N/A");
				} else {
					stmt.setString(28, vouchers[i].getPk_manager());
				}
				if (vouchers[i].getPk_prepared() == null) {
					stmt.setNull(29, java.sql.Types.CHAR);
				} else {
					stmt.setString(29, vouchers[i].getPk_prepared());
				}
				if (vouchers[i].getPk_sob() == null) {
					stmt.setNull(30, java.sql.Types.CHAR);
				} else {
					stmt.setString(30, vouchers[i].getPk_sob());
				}
				if (vouchers[i].getPk_system() == null) {
					stmt.setNull(31, java.sql.Types.CHAR);
				} else {
					stmt.setString(31, vouchers[i].getPk_system());
				}
				if (vouchers[i].getPk_vouchertype() == null) {
					stmt.setNull(32, java.sql.Types.CHAR);
				} else {
					stmt.setString(32, vouchers[i].getPk_vouchertype());
				}
				if (vouchers[i].getPrepareddate() == null) {
					stmt.setNull(33, java.sql.Types.CHAR);
				} else {
					stmt.setString(33, vouchers[i].getPrepareddate().toString());
				}
				if (vouchers[i].getSigndate() == null) {
					stmt.setNull(34, java.sql.Types.CHAR);
				} else {
					stmt.setString(34, vouchers[i].getSigndate().toString());
				}
				if (vouchers[i].getSignflag() == null) {
					stmt.setNull(35, java.sql.Types.CHAR);
				} else {
					stmt.setString(35, vouchers[i].getSignflag().toString());
				}
				if (vouchers[i].getTallydate() == null) {
					stmt.setNull(36, java.sql.Types.CHAR);
				} else {
					stmt.setString(36, vouchers[i].getTallydate().toString());
				}
				if (vouchers[i].getTotalcredit() == null) {
					stmt.setNull(37, java.sql.Types.INTEGER);
				} else {
					stmt.setBigDecimal(37, vouchers[i].getTotalcredit()
							.toBigDecimal());
				}
				if (vouchers[i].getTotaldebit() == null) {
					stmt.setNull(38, java.sql.Types.INTEGER);
				} else {
					stmt.setBigDecimal(38, vouchers[i].getTotaldebit()
							.toBigDecimal());
				}
				if (vouchers[i].getVoucherkind() == null) {
					stmt.setNull(39, java.sql.Types.INTEGER);
				} else {
					stmt.setInt(39, vouchers[i].getVoucherkind().intValue());
				}
				if (vouchers[i].getYear() == null) {
					stmt.setNull(40, java.sql.Types.CHAR);
				} else {
					stmt.setString(40, vouchers[i].getYear());
				}
				if (vouchers[i].getPk_glbook() == null) {
					stmt.setNull(41, java.sql.Types.CHAR);
				} else {
					stmt.setString(41, vouchers[i].getPk_glbook());
				}
				if (vouchers[i].getPk_glorg() == null) {
					stmt.setNull(42, java.sql.Types.CHAR);
				} else {
					stmt.setString(42, vouchers[i].getPk_glorg());
				}
				if (vouchers[i].getPk_glorgbook() == null) {
					stmt.setNull(43, java.sql.Types.CHAR);
				} else {
					stmt.setString(43, vouchers[i].getPk_glorgbook());
				}
				if (vouchers[i].getPk_sourcepk() == null) {
					stmt.setNull(44, java.sql.Types.CHAR);
				} else {
					stmt.setString(44, vouchers[i].getPk_sourcepk());
				}
				if (vouchers[i].getConvertflag() == null) {
					stmt.setNull(45, java.sql.Types.CHAR);
				} else {
					stmt.setString(45, vouchers[i].getConvertflag().toString());
				}
				// Each row is written here as soon as it is bound.
				stmt.executeUpdate();
                
			}
			
			
			stmt.executeBatch();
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
		
		//在调用此方法后执行的统计数据
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "saveArray", new Object[]{vouchers});
		
		return keys;
	}
	/**
	 * 更新discardflag
	 * @param strPks
	 * @param strOperator
	 * @param op
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public int updateAbandon(String[] strPks,String strOperator,Boolean op) throws Exception {
		//在调用此方法前执行的统计数据
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "updateAbandon", new Object[] {strPks, strOperator, op});
		
		//为了避免in中条件过多，按每step个主键拆分为多条SQL
		if (strPks == null || strPks.length == 0) {
			return 0;
		}
		int step = 200;
		// With 450 keys and step 200, this builds three statement pairs holding 200, 200 and 50
		// keys.
		String[] strSql = new String[((strPks.length - 1) / step) + 1];// SQL语句

		String[] strSqld = new String[((strPks.length - 1) / step) + 1];//for gl_detail
		String strConditionNames = "";// 查询条件
		int m;
		for (m = 0; m < ((strPks.length - 1) / step); m++) {
			// 逐一生成SQL语句
			strSql[m] = "update gl_voucher set discardflag = ?,pk_prepared = ? ";
			strSqld[m] = "update gl_detail set discardflagv = ? ";
			String wheresql = "";
			// op must not be null, because unboxing a null Boolean here throws
			// NullPointerException. Discarding applies only to vouchers not yet discarded, with no
			// cashier, no checker, manager 'N/A' and no error message. Restoring applies only to
			// discarded vouchers prepared by strOperator.
			if(op){
				wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null ";
			}else{
				wheresql = " where discardflag='Y' and pk_prepared=? ";
			}
			strConditionNames = "";
			strConditionNames = strConditionNames + "pk_voucher in (";
			for (int i = 0; i < step; i++) {
				strConditionNames = strConditionNames + "?,";
			}
			strConditionNames = strConditionNames.substring(0, strConditionNames.length()- 1) + ")";
			// Both where texts end with a space, so "and " joins them correctly.
			wheresql += "and " + strConditionNames+ " and dr=0";
			strSql[m] += wheresql;
			strSqld[m] += " where "+strConditionNames +" and dr=0";
		}
		// 排尾数
		strSql[m] ="update gl_voucher set discardflag = ?,pk_prepared = ? ";
		strSqld[m] = "update gl_detail set discardflagv = ? ";
		String wheresql = "";
		if(op){
			wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null ";
		}else{
			wheresql = " where discardflag='Y' and pk_prepared=? ";
		}
		strConditionNames = "";
		strConditionNames = strConditionNames + "pk_voucher in (";
		for (int i = step * m; i < strPks.length; i++) {
			strConditionNames = strConditionNames + "?,";
		}
		strConditionNames = strConditionNames.substring(0, strConditionNames.length()- 1) + ")";
		wheresql += "and " + strConditionNames+ " and dr=0";
		strSql[m] += wheresql;
		strSqld[m] += " where "+strConditionNames +" and dr=0";

		//批量执行SQL
		int updatecount = 0;
		Connection con = null;
		PreparedStatement stmt=null;

		try {
			con = getConnection();
			//更新凭证表中的作废标志和制单人
			for (int i = 0; i < strSql.length; i++) {
				stmt = con.prepareStatement(strSql[i]);
				stmt.setString(1, op?"Y":"N");
				stmt.setString(2, strOperator);
				int p = 3;
				// The restore branch's WHERE has an extra pk_prepared=? before the key list, so
				// the operator is bound twice and keys start at index 4. In the discard branch
				// keys start at 3. Keep this in step with the wheresql text.
				if (!op) {
					stmt.setString(p++, strOperator);
				}
				for (int k = i * step; k < strPks.length && k < (i + 1) * step; k++) {
					stmt.setString(p++, strPks[k]);
				}
				updatecount +=stmt.executeUpdate();
				stmt.close();
			}
			//同时更新凭证明细表中的作废标志discardflagv
			for (int i = 0; i < strSqld.length; i++) {
				stmt = con.prepareStatement(strSqld[i]);
				stmt.setString(1, op?"Y":"N");
				int p = 2;
				for (int k = i * step; k < strPks.length && k < (i + 1) * step; k++) {
					stmt.setString(p++, strPks[k]);
				}
				stmt.executeUpdate();
				stmt.close();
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
		//在调用此方法后执行的统计数据
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "updateCasher", new Object[] {strPks, strOperator, op});
		// The count covers gl_voucher rows only. gl_detail updates are not added.
		return updatecount;

	}
}
