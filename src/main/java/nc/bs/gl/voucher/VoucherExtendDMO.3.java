package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import nc.vo.gl.pubvoucher.VoucherVO;

public class VoucherExtendDMO extends VoucherDMO{

	/**
	 * 根据单据主键删除该单据。
	 */
	public void deleteByVoucherPK(String strPk_voucher)
		throws
			java.sql.SQLException {

        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "deleteByVoucherPK", new Object[]{strPk_voucher});
        
		// Deletes the row whatever its dr value. Missing keys are not reported, since the update
		// count is ignored.
		String sql = "delete from gl_voucher where pk_voucher = ? ";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, strPk_voucher);
			stmt.executeUpdate();
		} finally {
			//关闭JDBC对象
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			};
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			};
		}
        
        afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "deleteByVoucherPK", new Object[]{strPk_voucher});
    }

	/**
	 * 方法功能描述：获得编制符合条件凭证的可应用的凭证号码。
	 * @return java.lang.Integer 返回数据库中同账簿、同凭证类别、同年度期间下的最大凭证号码+1
	 * @param voucher 凭证数据
	 */
	public Integer getCorrectVoucherNo(VoucherVO voucher)
		throws
			java.sql.SQLException {
			
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCorrectVoucherNo", new Object[]{voucher});
		String sql = "";
		sql = "select max(no) from gl_voucher where ";
		String strWherePart = "";
		List params = new ArrayList();
		// Each null key field becomes "is null" rather than a bound null, because "= ?" with null
		// never matches in SQL. Key values are bound as strings.
		if (voucher.getPk_glorgbook() != null) {
			strWherePart += "pk_glorgbook = ?";
			params.add(String.valueOf(voucher.getPk_glorgbook()));
		} else {
			strWherePart += "pk_glorgbook is null";
		}
		if (voucher.getPk_vouchertype() != null) {
			strWherePart += " and pk_vouchertype = ?";
			params.add(String.valueOf(voucher.getPk_vouchertype()));
		} else {
			strWherePart += " and pk_vouchertype is null";
		}
		if (voucher.getYear() != null) {
			strWherePart += " and year = ?";
			params.add(String.valueOf(voucher.getYear()));
		} else {
			strWherePart += " and year is null";
		}
		if (voucher.getPeriod() != null) {
			strWherePart += " and period = ?";
			params.add(String.valueOf(voucher.getPeriod()));
		} else {
			strWherePart += " and period is null";
		}
		// Only rows with dr=0 take part. The same filter is used in every query here except the
		// delete.
		strWherePart += " and dr=0";
		sql += strWherePart;

		int index = 0;
		Integer result = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			bindParameters(stmt, params);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// max() always returns one row. With no matching vouchers it is SQL NULL, getInt
				// reads that as 0, and the result is 1. A maximum of 7 gives 8.
				result = new Integer(rs.getInt(1) + 1);
			}
		} finally {
			//关闭JDBC对象
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			};
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			};

		}
        
        afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCorrectVoucherNo", new Object[]{voucher});
        
		return result;
	}
	
	/**
	 * 方法功能描述：获得编制符合条件凭证的可应用的凭证号码。
	 * 从起始号开始自动寻找第一个未被占用的凭证号
	 * @return java.lang.Integer
	 * @param voucher nc.vo.gl.pubvoucher.VoucherVO
	 * @param beginNo 起始凭证号，为空时从1开始
	 */
	public Integer getCorrectVoucherNoAutoMatch(VoucherVO voucher,Integer beginNo)
		throws
			java.sql.SQLException {
			
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCorrectVoucherNoAutoMatch", new Object[]{voucher});
		if (beginNo==null)
			beginNo = new Integer(1);
		String sql = "";
		sql = "SELECT min(no) FROM gl_voucher A WHERE ";
		String strWherePart = "";
		List params = new ArrayList();
		if (voucher.getPk_glorgbook() != null) {
			strWherePart += "pk_glorgbook = ?";
			params.add(String.valueOf(voucher.getPk_glorgbook()));
		} else {
			strWherePart += "pk_glorgbook is null";
		}
		if (voucher.getPk_vouchertype() != null) {
			strWherePart += " and pk_vouchertype = ?";
			params.add(String.valueOf(voucher.getPk_vouchertype()));
		} else {
			strWherePart += " and pk_vouchertype is null";
		}
		if (voucher.getYear() != null) {
			strWherePart += " and year = ?";
			params.add(String.valueOf(voucher.getYear()));
		} else {
			strWherePart += " and year is null";
		}
		if (voucher.getPeriod() != null) {
			strWherePart += " and period = ?";
			params.add(String.valueOf(voucher.getPeriod()));
		} else {
			strWherePart += " and period is null";
		}
		strWherePart += " and no>=? and dr=0";
		params.add(beginNo);
		String firstCheckSql = sql + strWherePart;
		// Copied before the extra beginNo is added for the subquery, so the first query gets
		// exactly one bound value per placeholder.
		List firstCheckParams = new ArrayList(params);

		// Finds the end of the unbroken run of numbers starting at beginNo: the smallest used
		// number A.no >= beginNo with no used A.no+1 after it. Where a key field is null, the
		// inner row must also have null there, because A.x = B.x never matches nulls. The
		// unqualified dr in the subquery resolves to B. Example: beginNo 3 and numbers 3,4,5,8 in
		// use gives 5.
		strWherePart += " and not exists (SELECT pk_voucher FROM gl_voucher B WHERE " + (voucher.getPk_glorgbook() == null ? "B.pk_glorgbook is NULL" : "A.pk_glorgbook = B.pk_glorgbook") + " AND " + (voucher.getPk_vouchertype() == null ? "B.pk_vouchertype is NULL" : "A.pk_vouchertype = B.pk_vouchertype") + " AND " + (voucher.getYear() == null ? "B.year is NULL" : "A.year = B.year") + " AND " + (voucher.getPeriod() == null ? "B.period is NULL" : "A.period = B.period") + " AND A.no+1 = B.no AND B.no >= ? AND dr = 0)";
		params.add(beginNo);
		sql += strWherePart;

		int index = 0;
		Integer result = null;
		Connection con = null;
        PreparedStatement stmt = null;
		try {
            con = this.getConnection();
			
			// 首先执行第一条SQL
			stmt = con.prepareStatement(firstCheckSql);
			bindParameters(stmt, firstCheckParams);
            ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// getObject and toString accept whatever numeric type the driver returns for
				// min(). A null aggregate, when no rows match, is skipped and leaves result null.
				Object o = rs.getObject(1);
				if (o == null)
					continue;
				result = new Integer(o.toString());
			}
			// Closes the first statement before stmt is reused, so only the second statement is
			// left for the finally block.
			if (stmt != null) {
				stmt.close();
			}
			
			// The minimum is never below beginNo, so this holds only when beginNo itself is taken.
			// If nothing is at or above beginNo, or the first used number is higher, beginNo is
			// free and is returned as is.
			if (result!=null&&result.intValue() <= beginNo.intValue())
			{
				// 起始号已被占用，则取其后连续号段之后的第一个空号
				result = null;
				stmt = con.prepareStatement(sql);
				bindParameters(stmt, params);
				rs = stmt.executeQuery();
				while (rs.next()) {
					Object o = rs.getObject(1);
					if (o == null)
						continue;
					result = new Integer(o.toString());
				}
				// Adds one to the run's end, so the example above returns 6. Null would mean no
				// run end was found, and beginNo is returned.
				result = (result==null)?beginNo:new Integer(result.intValue()+1);
			}
			else{
				result = beginNo;
			}
		} finally {
			//关闭JDBC对象
			try {
                if (stmt != null) {
                    stmt.close();
                }
			} catch (Exception e) {
			};
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			};

		}
        
        afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCorrectVoucherNoAutoMatch", new Object[]{voucher});
        
		return result;
	}
	
	/**
	 * 统计同账簿、同凭证类别、同年度期间下使用该凭证号的凭证数量。
	 */
	public Integer getCountVoucherNo(VoucherVO voucher)
		throws
			java.sql.SQLException {
			
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCountVoucherNo", new Object[]{voucher});
		String sql = "";
		sql = "select count(pk_voucher) from gl_voucher where ";
		String strWherePart = "";
		List params = new ArrayList();
		if (voucher.getPk_glorgbook() != null) {
			strWherePart += "pk_glorgbook = ?";
			params.add(String.valueOf(voucher.getPk_glorgbook()));
		} else {
			strWherePart += "pk_glorgbook is null";
		}
		if (voucher.getPk_vouchertype() != null) {
			strWherePart += " and pk_vouchertype = ?";
			params.add(String.valueOf(voucher.getPk_vouchertype()));
		} else {
			strWherePart += " and pk_vouchertype is null";
		}
		if (voucher.getYear() != null) {
			strWherePart += " and year = ?";
			params.add(String.valueOf(voucher.getYear()));
		} else {
			strWherePart += " and year is null";
		}
		if (voucher.getPeriod() != null) {
			strWherePart += " and period = ?";
			params.add(String.valueOf(voucher.getPeriod()));
		} else {
			strWherePart += " and period is null";
		}
		// Unlike the other fields, no is bound as the object from getNo(), not as a string.
		if (voucher.getNo() != null) {
			strWherePart += " and no = ?";
			params.add(voucher.getNo());
		} else {
			strWherePart += " and no is null";
		}
		strWherePart += " and dr=0";
		sql += strWherePart;

		int index = 0;
		Integer result = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			bindParameters(stmt, params);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// count() always returns one row, so the result is 0 or more and is not null after
				// a successful query.
				result = new Integer(rs.getInt(1));
			}
		} finally {
			//关闭JDBC对象
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			};
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			};

		}
        
        afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCountVoucherNo", new Object[]{voucher});
        
		return result;
	}
	
	
	/**
	 * 每500个主键拼成一条查询。
	 * @return String[] op为真时为可以作废的凭证主键，否则为该操作员可以取消作废的凭证主键；无则返回null
	 * @param strPks 待处理凭证的主键集
	 */
	public String[] getPKsCanUpdateAbandon(String[] strPks, String strOperator,Boolean op)
		throws
			Exception {
			
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateAbandon", new Object[]{strPks, strOperator, op});
		if (strPks == null || strPks.length == 0)
			return null;
		// Splits the keys into groups of at most 500. 1200 keys give 3 queries (500, 500, 200).
		// Exactly 500 gives 1 query, with the loop skipped and the tail below taking all of them.
		String[] strSql = new String[(strPks.length - 1) / 500 + 1];
		List[] sqlParams = new List[strSql.length];
		String strConditionNames = "";
		int m = 0;
		for (m = 0; m < (strPks.length - 1) / 500; m++) {
			strSql[m] = "select pk_voucher from gl_voucher ";
			sqlParams[m] = new ArrayList();
			String wheresql = "";
			// op must not be null, or unboxing throws. It is read only after the empty check, so
			// an empty key array returns null even with a null op.
			if (op.booleanValue()) {

				wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null ";
			} else {
				// The operator placeholder comes before the key list in the SQL, so its value must
				// be added to the list before the keys.
				wheresql = " where discardflag='Y' and pk_prepared=? ";
				sqlParams[m].add(String.valueOf(strOperator));
			}
			strConditionNames = "";
			strConditionNames += "pk_voucher in (";
			for (int i = 0; i < 500; i++) {
				strConditionNames += "?,";
				sqlParams[m].add(String.valueOf(strPks[m * 500 + i]));

			}
			strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
			wheresql += "and " + strConditionNames + " and dr=0";
			strSql[m] += wheresql;

		}
		strSql[m] = "select pk_voucher from gl_voucher ";
		sqlParams[m] = new ArrayList();
		String wheresql = "";
		if (op.booleanValue()) {

			wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null ";
		} else {
			wheresql = " where discardflag='Y' and pk_prepared=? ";
			sqlParams[m].add(String.valueOf(strOperator));
		}
		strConditionNames = "";
		strConditionNames += "pk_voucher in (";
		// The tail group always has between 1 and 500 keys, so there is always a trailing comma
		// for the substring to remove.
		for (int i = 500 * m; i < strPks.length; i++) {
			strConditionNames += "?,";
			sqlParams[m].add(String.valueOf(strPks[i]));

		}
		strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
		wheresql += "and " + strConditionNames + " and dr=0";
		strSql[m] += wheresql;

		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			for (int i = 0; i < strSql.length; i++) {
				stmt = con.prepareStatement(strSql[i]);
				bindParameters(stmt, sqlParams[i]);
				// Each group's rows are appended in query order. A key given twice in different
				// groups can come back twice.
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					String pk_voucher = rs.getString(1);
					v.addElement(pk_voucher);
				}
				// Closing the statement also closes its result set. The finally block may close
				// the same statement again.
				stmt.close();
			}
		} finally {
			//关闭JDBC对象
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			};
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			};

		}
		String[] pk_vouchers = null;
		// Returns null, not an empty array, when no key qualifies.
		if (v.size() > 0) {
			pk_vouchers = new String[v.size()];
			v.copyInto(pk_vouchers);
		}
        
        // Not reached if a query throws, so afterCallMethod runs only on success.
        afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateAbandon", new Object[]{strPks, strOperator, op});
        
		return pk_vouchers;
	}
	
	
	
		/**
		 * 每500个主键拼成一条查询。
		 * @return String[] op为真时为可以出纳签字的凭证主键，否则为该出纳可以取消签字的凭证主键；无则返回null
		 * @param strPks 待处理凭证的主键集
		 */
		public String[] getPKsCanUpdateCasher(String[] strPks, String strCasher,Boolean op)
			throws
				Exception {
				
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateCasher", new Object[]{strPks, strCasher, op});
			if (strPks == null || strPks.length == 0)
				return null;
			String[] strSql = new String[(strPks.length - 1) / 500 + 1];
			List[] sqlParams = new List[strSql.length];
			String strConditionNames = "";
			int m = 0;
			for (m = 0; m < (strPks.length - 1) / 500; m++) {
				strSql[m] = "select pk_voucher from gl_voucher ";
				sqlParams[m] = new ArrayList();
				String wheresql = "";
				if (op.booleanValue()) {
					// Signing requires signflag 'Y' and no casher, checker, or error message yet.
					// Unsigning requires the caller to be the current casher and the voucher to be
					// unchecked.
					wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null and signflag='Y' ";
				} else {
					wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and pk_casher=? ";
					sqlParams[m].add(String.valueOf(strCasher));
				}
				strConditionNames = "";
				strConditionNames += "pk_voucher in (";
				for (int i = 0; i < 500; i++) {
					strConditionNames += "?,";
					sqlParams[m].add(String.valueOf(strPks[m * 500 + i]));
	
				}
				strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
				wheresql += "and " + strConditionNames + " and dr=0";
				strSql[m] += wheresql;
	
			}
			strSql[m] = "select pk_voucher from gl_voucher ";
			sqlParams[m] = new ArrayList();
			String wheresql = "";
			if (op.booleanValue()) {
				wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null and signflag='Y' ";
			} else {
				wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and pk_casher=? ";
				sqlParams[m].add(String.valueOf(strCasher));
			}
			strConditionNames = "";
			strConditionNames += "pk_voucher in (";
			for (int i = 500 * m; i < strPks.length; i++) {
				strConditionNames += "?,";
				sqlParams[m].add(String.valueOf(strPks[i]));
	
			}
			strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
			wheresql += "and " + strConditionNames + " and dr=0";
			strSql[m] += wheresql;
	
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = this.getConnection();
				for (int i = 0; i < strSql.length; i++) {
					stmt = con.prepareStatement(strSql[i]);
					bindParameters(stmt, sqlParams[i]);
					ResultSet rs = stmt.executeQuery();
					while (rs.next()) {
						String pk_voucher = rs.getString(1);
						v.addElement(pk_voucher);
					}
					stmt.close();
				}
			} finally {
				//关闭JDBC对象
				try {
					if (stmt != null)
						stmt.close();
				} catch (Exception e) {
				};
				try {
					if (con != null)
						con.close();
				} catch (Exception e) {
				};
	
			}
			String[] pk_vouchers = null;
			if (v.size() > 0) {
				pk_vouchers = new String[v.size()];
				v.copyInto(pk_vouchers);
			}
            
            afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateCasher", new Object[]{strPks, strCasher, op});
            
			return pk_vouchers;
		}
		
		
			/**
			 * 每500个主键拼成一条查询。
			 * @return String[] op为真时为该审核人可以审核的凭证主键（启用GL001时须已出纳签字），否则为该审核人可以取消审核的凭证主键；无则返回null
			 * @param strPks 待处理凭证的主键集
			 */
			public String[] getPKsCanUpdateChecked(String[] strPks, String strChecked,Boolean op)
				throws
					Exception {
					
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateChecked", new Object[]{strPks, strChecked, op});
				if (strPks == null || strPks.length == 0)
					return null;
				String[] strSql = new String[(strPks.length - 1) / 500 + 1];
				List[] sqlParams = new List[strSql.length];
				String strConditionNames = "";
				int m = 0;
				for (m = 0; m < (strPks.length - 1) / 500; m++) {
					strSql[m] = "select pk_voucher from gl_voucher ";
					sqlParams[m] = new ArrayList();
					String wheresql = "";
					if (op.booleanValue()) {
						// The checker must not be the preparer. A voucher with a null pk_prepared
						// never passes, because <> with null is not true.
						wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and errmessage is null and pk_prepared<>?";
						sqlParams[m].add(String.valueOf(strChecked));
						// If a pub_sysinit row with GL001 = 'Y' exists for the voucher's book or
						// corp, a voucher with signflag 'Y' must already have a casher. Otherwise
						// no casher condition applies.
						wheresql += " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y'))";
					} else {
						// Unchecking is limited to vouchers whose current checker is the caller.
						wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null and pk_checked=? ";
						sqlParams[m].add(String.valueOf(strChecked));
					}
					strConditionNames = "";
					strConditionNames += "pk_voucher in (";
					for (int i = 0; i < 500; i++) {
						strConditionNames += "?,";
						sqlParams[m].add(String.valueOf(strPks[m * 500 + i]));
		
					}
					strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
					wheresql += "and " + strConditionNames + " and dr=0";
					strSql[m] += wheresql;
		
				}
				strSql[m] = "select pk_voucher from gl_voucher ";
				sqlParams[m] = new ArrayList();
				String wheresql = "";
				if (op.booleanValue()) {
					wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and errmessage is null and pk_prepared<>?";
					sqlParams[m].add(String.valueOf(strChecked));
					wheresql += " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y'))";
				} else {
					wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null and pk_checked=? ";
					sqlParams[m].add(String.valueOf(strChecked));
				}
				strConditionNames = "";
				strConditionNames += "pk_voucher in (";
				for (int i = 500 * m; i < strPks.length; i++) {
					strConditionNames += "?,";
					sqlParams[m].add(String.valueOf(strPks[i]));
		
				}
				strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
				wheresql += "and " + strConditionNames + " and dr=0";
				strSql[m] += wheresql;
		
				Vector v = new Vector();
				Connection con = null;
				PreparedStatement stmt = null;
				try {
					con = this.getConnection();
					for (int i = 0; i < strSql.length; i++) {
						stmt = con.prepareStatement(strSql[i]);
						bindParameters(stmt, sqlParams[i]);
						ResultSet rs = stmt.executeQuery();
						while (rs.next()) {
							String pk_voucher = rs.getString(1);
							v.addElement(pk_voucher);
						}
						stmt.close();
					}
				} finally {
					//关闭JDBC对象
					try {
						if (stmt != null)
							stmt.close();
					} catch (Exception e) {
					};
					try {
						if (con != null)
							con.close();
					} catch (Exception e) {
					};
		
				}
				String[] pk_vouchers = null;
				if (v.size() > 0) {
					pk_vouchers = new String[v.size()];
					v.copyInto(pk_vouchers);
				}
                
                afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateChecked", new Object[]{strPks, strChecked, op});
				return pk_vouchers;
			}

	/**
	 * Binds the values in list order to placeholders 1..n. The list must match the placeholder
	 * order in the SQL.
	 */
	private static void bindParameters(PreparedStatement stmt, List params)
		throws
			java.sql.SQLException {
		for (int i = 0; i < params.size(); i++) {
			stmt.setObject(i + 1, params.get(i));
		}
	}
}
