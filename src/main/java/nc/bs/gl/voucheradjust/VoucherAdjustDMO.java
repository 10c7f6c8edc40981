/*
 * Renumbers general-ledger vouchers so that numbers within one book, year, period and voucher type
 * run without gaps, and carries each change into the detail and verification-detail tables. It
 * also resets signing and insert flags, clears stray auxiliary ids, lists detail rows whose
 * auxiliary ids disagree with their subject, and runs SQL passed in by callers. Methods that touch
 * the database each take a connection from getConnection and close it in a finally block.
 * Renumbering reads the ordered vouchers, groups their keys by the offset each must move, and
 * applies that map to each table through doAdjustVoucherNo. It then rebuilds the maximum-number
 * record via clearVoucherMaxNo.
 */
package nc.bs.gl.voucheradjust;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.fip.pub.SqlUtils;
import nc.vo.gl.voucheradjust.SmallDetailVO;
import nc.vo.gl.voucheradjust.VoucherAdjustVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Declares no fields, so calls share nothing with each other except the database they work on.
 */
public class VoucherAdjustDMO extends DataManageObject {
	public VoucherAdjustDMO() throws NamingException, SystemException {
		super();
	}

	/**
	 * Passes the data source name to DataManageObject; the no-argument form leaves the choice to
	 * the superclass.
	 */
	public VoucherAdjustDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}

	/**
	 * 调整辅助项 gl_detail--->assid
	 */
	public void adjustAss() throws SQLException {
		// The before and after hooks bracket the work; afterCallMethod sits after the finally
		// block, so it runs only when the update does not throw.
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustAss", new Object[] {});

		// Clears assid on every gl_detail row whose subject has no bd_subjass rows, with no book
		// or company filter; the assid is not null test keeps rows that are already clear out of
		// the update.
		String strSql1 = "update gl_detail set assid = null "
				+ "where (not exists(select pk_accsubj from bd_subjass where bd_subjass.pk_accsubj=gl_detail.pk_accsubj)) "
				+ "and assid is not null";
		Connection con = null;

		PreparedStatement stmt = null;

		try {
			con = getConnection();

			stmt = con.prepareStatement(strSql1);

			stmt.executeUpdate();

			// Closing here and again in finally does no harm, because JDBC treats close on a
			// closed statement as a no-op; the finally copy covers the path where executeUpdate
			// throws.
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

		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustAss", new Object[] {});
	}

	/**
	 * 重置签字标志：先清除公司下全部凭证的签字标志，再把含现金银行科目的凭证置为'Y'
	 * @throws SQLException
	 */
	public void adjustCashbankSubjVoucher(String strpk_corp) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustCashbankSubjVoucher", new Object[] { strpk_corp });

		// Order matters. Every voucher of the company is first set to 'N'. Then vouchers with at
		// least one detail line on a subject of that company whose cashbankflag is 1, 2 or 3 are
		// set to 'Y'. Running the two updates the other way round would wipe the 'Y' flags just
		// set.
		String strSql1 = "update gl_voucher set signflag = 'N' where pk_corp=?";
		String strSql2 = "update gl_voucher set signflag = 'Y' where pk_voucher in (select pk_voucher from gl_detail where pk_accsubj in (select pk_accsubj from bd_accsubj where cashbankflag in (1,2,3) and pk_corp =?)) and pk_corp=?";

		Connection con = null;

		PreparedStatement stmt = null;

		try {
			con = getConnection();

			// Both updates reuse one connection. The second statement binds the company key twice:
			// once for the subject filter and once for the voucher filter.
			stmt = con.prepareStatement(strSql1);
			stmt.setString(1, strpk_corp);
			stmt.executeUpdate();
			stmt.close();

			stmt = con.prepareStatement(strSql2);
			stmt.setString(1, strpk_corp);
			stmt.setString(2, strpk_corp);
			stmt.executeUpdate();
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

		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustVoucherNo", new Object[] { strpk_corp });
	}

	/**
	 * 在指定的操作中插入凭证
	 * 
	 * @param strpk_orgbook
	 *            String : 账簿
	 * @param stryear
	 *            String : 年
	 * @param strperiod
	 *            String : 期间
	 * @param strpk_vouchertype
	 *            String : 类型
	 * @param ordertype
	 *            Integer : 排序方式
	 * @param orderBytype
	 *            Integer :1 降序 2升序
	 * @exception SQLException
	 */
	public VoucherAdjustVO[] adjustVoucherNoInsert(String strpk_orgbook, String stryear, String strperiod, String strpk_vouchertype, Integer ordertype, Integer orderBytype) throws SQLException, Exception {
		// Delegates with beginNo 1 and endNo null. The query therefore gains no>=1 and the first
		// voucher in sort order becomes number 1; vouchers numbered below 1 are neither read nor
		// moved.
		return adjustVoucherNoLimitedInsert(strpk_orgbook, stryear, strperiod, strpk_vouchertype, ordertype, 1, null, orderBytype);
	}

	/**
	 * 在指定的范围内插入凭证:需保证在指定范围内合并的凭证中没有不合并的凭证号
	 * 
	 * @param strpk_orgbook
	 *            String : 账簿
	 * @param stryear
	 *            String : 年
	 * @param strperiod
	 *            String : 期间
	 * @param strpk_vouchertype
	 *            String : 类型
	 * @param ordertype
	 *            Integer : 排序方式
	 * @param beginNo
	 *            Integer : 起始凭证号,特别的当为null时为全部凭证号
	 * @param endNo
	 *            Integer : 终止凭证号,特别的当为null时为全部凭证号
	 * @param orderBytype
	 *            Integer :1 降序 2升序
	 * @exception SQLException
	 */
	public VoucherAdjustVO[] adjustVoucherNoLimitedInsert(String strpk_orgbook, String stryear, String strperiod, String strpk_vouchertype, Integer ordertype, Integer beginNo, Integer endNo, Integer orderBytype) throws SQLException, Exception {
		// Renumbering is done in two passes. The query fixes the order and each voucher's target,
		// then doAdjustVoucherNo moves vouchers by primary key, so vouchers sharing a number or
		// arriving out of order each end in their own slot.
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustVoucherNoLimited", new Object[] { strpk_orgbook, stryear, strperiod, strpk_vouchertype, ordertype });

		String strSql = "select pk_voucher, pk_vouchertype, pk_glorgbook, year, period, no, prepareddate, tallydate, attachment, pk_prepared, pk_checked, pk_casher, pk_manager, signflag, modifyflag, detailmodflag, discardflag, pk_system, addclass, deleteclass, voucherkind, totaldebit, totalcredit, explanation, errmessage from gl_voucher ";
		String strOrder = "";
		String strWhere = "";

		// Type 1 sorts by number, and type 2 by prepared date then number. In both, desc or asc
		// applies only to tabflag, which breaks ties between vouchers holding the same number.
		// With orderBytype 1, a voucher marked 'Y' by updateInsertNo sorts ahead of an 'N' voucher
		// with the same number. Any other ordertype adds no ORDER BY, leaving the order to the
		// database.
		if (ordertype.intValue() == 1)
		{
			if (orderBytype.intValue() == 1)
				strOrder = " order by no,tabflag desc ";
			else
				strOrder = " order by no,tabflag asc ";
		} else if (ordertype.intValue() == 2)
		{
			if (orderBytype.intValue() == 1)
				strOrder = " order by prepareddate,no ,tabflag desc ";
			else
				strOrder = " order by prepareddate,no ,tabflag asc ";
		}
		// The period argument is matched against free1. The optional bounds are appended as
		// literal numbers from the Integer values, so only vouchers with beginNo <= no <= endNo
		// take part, and numbers outside that window are left alone.
		strWhere = " where pk_glorgbook=? and year=? and free1=? and pk_vouchertype=? and dr=0 and voucherkind<>2 ";

		//指定了起止凭证号
		if (beginNo != null)
			strWhere += " and no>=" + beginNo.toString();
		if (endNo != null)
			strWhere += " and no<=" + endNo.toString();

		strSql += strWhere + strOrder;

		Vector v = new Vector();

		Connection con = null;

		PreparedStatement stmt = null;

		// Target numbers start here, and a null beginNo means 1. With beginNo 5 and vouchers
		// numbered 5, 7 and 8, the targets are 5, 6 and 7.
		int iBeginNo = beginNo == null ? 1 : (beginNo.intValue());
		Vector<VoucherAdjustVO> vecReturn = new Vector<VoucherAdjustVO>();
		// Groups voucher keys by the offset target minus current number, so each distinct offset
		// becomes one UPDATE per table. Numbers 1, 3, 4, 6 with targets 1, 2, 3, 4 give offsets 0,
		// -1, -1, -2. Voucher 1 is skipped, and the map holds -1 -> keys of 3 and 4, and -2 -> key
		// of 6.
		Map<Integer, List<String>> map = new HashMap<Integer, List<String>>();
		try {
			con = getConnection();

			stmt = con.prepareStatement(strSql);
			// The four placeholders follow the WHERE order: book, year, period (as free1), voucher
			// type.
			stmt.setString(1, strpk_orgbook);
			stmt.setString(2, stryear);
			stmt.setString(3, strperiod);
			stmt.setString(4, strpk_vouchertype);

			ResultSet rs = stmt.executeQuery();

			int i = 0;

			while (rs.next()) {
				// A fresh value object is built for each row and filled column by column in
				// select-list order.
				VoucherAdjustVO voucher = new VoucherAdjustVO();

				String pk_voucher = rs.getString(1);

				// Text columns are trimmed, which drops the padding that fixed-width character
				// columns can carry; null stays null.
				voucher.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());

				String pk_vouchertype = rs.getString(2);

				voucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				String pk_orgbook = rs.getString(3);

				voucher.setPk_glorgbook(pk_orgbook == null ? null : pk_orgbook.trim());

				String year = rs.getString(4);

				voucher.setYear(year == null ? null : year.trim());

				String period = rs.getString(5);

				voucher.setPeriod(period == null ? null : period.trim());

				// The number is read as an Integer object. The target comparison further down
				// dereferences it, so every selected voucher must carry a non-null number.
				Integer no = (Integer) rs.getObject(6);

				voucher.setNo(no == null ? null : no);

				String prepareddate = rs.getString(7);

				// Date columns are read as text, trimmed and parsed by UFDate; a null column stays
				// null.
				voucher.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String tallydate = rs.getString(8);

				voucher.setTallydate(tallydate == null ? null : new UFDate(tallydate.trim()));

				Integer attachment = (Integer) rs.getObject(9);

				voucher.setAttachment(attachment == null ? null : attachment);

				String pk_prepared = rs.getString(10);

				voucher.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());

				String pk_checked = rs.getString(11);

				voucher.setPk_checked(pk_checked == null ? null : pk_checked.trim());

				String pk_casher = rs.getString(12);

				voucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());

				String pk_manager = rs.getString(13);

				// A manager value of "N/A" after trimming is treated the same as no manager and
				// stored as null.
				voucher.setPk_manager(pk_manager == null || pk_manager.trim().equals("N/A") ? null : pk_manager.trim());

				String signflag = rs.getString(14);

				voucher.setSignflag(signflag == null ? null : new UFBoolean(signflag.trim()));

				String modifyflag = rs.getString(15);

				voucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());

				String detailmodflag = rs.getString(16);

				voucher.setDetailmodflag(detailmodflag == null ? null : new UFBoolean(detailmodflag.trim()));

				String discardflag = rs.getString(17);

				voucher.setDiscardflag(discardflag == null ? null : new UFBoolean(discardflag.trim()));

				String pk_system = rs.getString(18);

				voucher.setPk_system(pk_system == null ? null : pk_system.trim());

				String addclass = rs.getString(19);

				voucher.setAddclass(addclass == null ? null : addclass.trim());

				String deleteclass = rs.getString(20);

				voucher.setDeleteclass(deleteclass == null ? null : deleteclass.trim());

				Integer voucherkind = (Integer) rs.getObject(21);

				voucher.setVoucherkind(voucherkind == null ? null : voucherkind);

				// Amounts are read as BigDecimal and wrapped in UFDouble, keeping null when the
				// column is null.
				BigDecimal totaldebit = (BigDecimal) rs.getObject(22);

				voucher.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));

				BigDecimal totalcredit = (BigDecimal) rs.getObject(23);

				voucher.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));

				String explanation = rs.getString(24);

				voucher.setExplanation(explanation == null ? null : explanation.trim());

				String errmessage = rs.getString(25);

				voucher.setErrmessage(errmessage == null ? null : errmessage.trim());

				// dest is this voucher's position in the sorted result plus the start number. i
				// advances after the read, so the first row gets iBeginNo.
				Integer dest = iBeginNo+i++;
				// Only vouchers whose number changes are returned. The clone carries the target in
				// adjusted_no for the caller, while the offset stored in the map is what the
				// database updates apply.
				if (!no.equals(dest)) {
					VoucherAdjustVO tempVO = (VoucherAdjustVO) voucher.clone();
					tempVO.setAdjusted_no(dest);
					// dest - no is unboxed to int and boxed back as the key. Integer keys compare
					// by value in a HashMap, so equal offsets land in one list.
					List<String> list = map.get(dest - no);
					if (list == null) {
						list = new ArrayList<String>();
						map.put(dest - no, list);
					}
					list.add(voucher.getPk_voucher());
					vecReturn.addElement(tempVO);
				}
				v.addElement(voucher);
			}
		} finally {
			// Closing the statement also closes the ResultSet opened from it, as JDBC requires, so
			// the result set gets no separate close.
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

		//调整凭证号
		doAdjustVoucherNo(map, "gl_voucher", "no");
		//调整明细账
		doAdjustVoucherNo(map, "gl_detail", "nov");
		//调整认定明细账
		doAdjustVoucherNo(map, "gl_verifydetail", "voucherno");
		//如果有凭证号调整-需要修改对应的最大凭证号
		if (map.keySet().size() > 0) {
			// Runs only when at least one voucher moved, and after all three tables have been
			// shifted, so the rebuilt maximum reflects the new numbers.
			clearVoucherMaxNo(strpk_orgbook, stryear, strperiod, strpk_vouchertype);
		}

		// An empty array, never null, comes back when every voucher already held its target
		// number.
		return vecReturn.toArray(new VoucherAdjustVO[0]);
	}

	/**
	 * 在指定的操作中调整凭证号
	 * 
	 * @param strpk_orgbook
	 *            String : 账簿
	 * @param stryear
	 *            String : 年
	 * @param strperiod
	 *            String : 期间
	 * @param strpk_vouchertype
	 *            String : 类型
	 * @param ordertype
	 *            Integer : 排序方式
	 * @exception SQLException
	 */
	public VoucherAdjustVO[] adjustVoucherNo(String strpk_orgbook, String stryear, String strperiod, String strpk_vouchertype, Integer ordertype) throws SQLException, Exception {
		// Same as adjustVoucherNoInsert, except that the tie-break on tabflag is always
		// descending.
		return adjustVoucherNoLimited(strpk_orgbook, stryear, strperiod, strpk_vouchertype, ordertype, 1, null);
	}

	/**
	 * 将凭证的插入标志tabflag恢复为'N'
	 * 
	 * @param pk_voucher
	 *            String : 凭证主键
	 * @param no
	 *            Integer : 凭证号
	 * @exception SQLException
	 */
	public void updateInsertNoTabflagBack(String pk_voucher, Integer no) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "updateInsertNoTabflagBack", new Object[] { pk_voucher, no });

		// Clears the insert mark that updateInsertNo sets; the no argument is used only for the
		// call hooks.
		String strSql1 = "update gl_voucher set tabflag = 'N' where pk_voucher = ?";
		Connection con = null;

		PreparedStatement stmt = null;

		try {
			con = getConnection();

			stmt = con.prepareStatement(strSql1);
			stmt.setString(1, pk_voucher);
			stmt.executeUpdate();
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

		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "updateInsertNoTabflagBack", new Object[] { pk_voucher, no });
	}

	/**
	 * 设置凭证号并标记为插入凭证(tabflag='Y')，同步更新明细账和认定明细账的凭证号
	 * 
	 * @param pk_voucher
	 *            String : 凭证主键
	 * @param no
	 *            Integer : 新凭证号
	 * @exception SQLException
	 */
	public void updateInsertNo(String pk_voucher, Integer no) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "updateInsertNo", new Object[] { pk_voucher, no });

		// The number is written into the SQL text, so all three updates set the same literal.
		// gl_voucher also gets tabflag 'Y', which lets a later adjustVoucherNoLimitedInsert order
		// this voucher against one already holding the number. Example: with vouchers 1, 2, 3(Y),
		// 3(N), 4 and orderBytype 1, the targets become 1, 2, 3, 4, 5, so the 'Y' voucher keeps 3,
		// the other 3 moves to 4, and 4 moves to 5.
		String strSql1 = "update gl_voucher set no = " + no + ", tabflag = 'Y' where pk_voucher = ?";
		String strSql2 = "update gl_detail  set nov = " + no + " where pk_voucher = ?";
		String strSql3 = "update gl_verifydetail  set VoucherNo = " + no + " where pk_voucher = ?";
		Connection con = null;

		PreparedStatement stmt = null;

		try {
			con = getConnection();

			// The voucher, its detail lines and its verification rows are updated in sequence on
			// one connection, all keyed by the same pk_voucher.
			stmt = con.prepareStatement(strSql1);
			stmt.setString(1, pk_voucher);
			stmt.executeUpdate();
			stmt.close();

			stmt = con.prepareStatement(strSql2);
			stmt.setString(1, pk_voucher);
			stmt.executeUpdate();
			stmt.close();
			
			stmt = con.prepareStatement(strSql3);
			stmt.setString(1, pk_voucher);
			stmt.executeUpdate();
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

		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "updateInsertNo", new Object[] { pk_voucher, no });
	}

	/**
	 * 废弃的凭证调整方法
	 */
	public VoucherAdjustVO[] adjustVoucherNoDeprecated(String strpk_orgbook, String stryear, String strperiod, String strpk_vouchertype, Integer ordertype) throws SQLException {
		// Unlike the map-based path, this variant shifts whole ranges of gl_voucher.no. It does
		// not touch gl_detail, gl_verifydetail or the maximum-number record, and its targets
		// always start at 1.
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustVoucherNo", new Object[] { strpk_orgbook, stryear, strperiod, strpk_vouchertype, ordertype });

		String strSql = "select pk_voucher, pk_vouchertype, pk_glorgbook, year, period, no, prepareddate, tallydate, attachment, pk_prepared, pk_checked, pk_casher, pk_manager, signflag, modifyflag, detailmodflag, discardflag, pk_system, addclass, deleteclass, voucherkind, totaldebit, totalcredit, explanation, errmessage from gl_voucher ";
		String strOrder = "";
		String strWhere = "";

		// Sorts by number, or by prepared date then number; there is no tabflag tie-break here.
		if (ordertype.intValue() == 1)
			strOrder = " order by no ";
		else if (ordertype.intValue() == 2)
			strOrder = " order by prepareddate,no ";

		strWhere = " where pk_glorgbook=? and year=? and free1=? and pk_vouchertype=? and dr=0 and voucherkind<>2 ";

		strSql += strWhere + strOrder;

		Vector v = new Vector();

		Connection con = null;

		PreparedStatement stmt = null;

		try {
			con = getConnection();

			stmt = con.prepareStatement(strSql);
			stmt.setString(1, strpk_orgbook);
			stmt.setString(2, stryear);
			stmt.setString(3, strperiod);
			stmt.setString(4, strpk_vouchertype);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				VoucherAdjustVO voucher = new VoucherAdjustVO();

				String pk_voucher = rs.getString(1);

				voucher.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());

				String pk_vouchertype = rs.getString(2);

				voucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				String pk_orgbook = rs.getString(3);

				voucher.setPk_glorgbook(pk_orgbook == null ? null : pk_orgbook.trim());

				String year = rs.getString(4);

				voucher.setYear(year == null ? null : year.trim());

				String period = rs.getString(5);

				voucher.setPeriod(period == null ? null : period.trim());

				Integer no = (Integer) rs.getObject(6);

				voucher.setNo(no == null ? null : no);

				String prepareddate = rs.getString(7);

				voucher.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String tallydate = rs.getString(8);

				voucher.setTallydate(tallydate == null ? null : new UFDate(tallydate.trim()));

				Integer attachment = (Integer) rs.getObject(9);

				voucher.setAttachment(attachment == null ? null : attachment);

				String pk_prepared = rs.getString(10);

				voucher.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());

				String pk_checked = rs.getString(11);

				voucher.setPk_checked(pk_checked == null ? null : pk_checked.trim());

				String pk_casher = rs.getString(12);

				voucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());

				String pk_manager = rs.getString(13);

				voucher.setPk_manager(pk_manager == null || pk_manager.trim().equals("N/A") ? null : pk_manager.trim());

				String signflag = rs.getString(14);

				voucher.setSignflag(signflag == null ? null : new UFBoolean(signflag.trim()));

				String modifyflag = rs.getString(15);

				voucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());

				String detailmodflag = rs.getString(16);

				voucher.setDetailmodflag(detailmodflag == null ? null : new UFBoolean(detailmodflag.trim()));

				String discardflag = rs.getString(17);

				voucher.setDiscardflag(discardflag == null ? null : new UFBoolean(discardflag.trim()));

				String pk_system = rs.getString(18);

				voucher.setPk_system(pk_system == null ? null : pk_system.trim());

				String addclass = rs.getString(19);

				voucher.setAddclass(addclass == null ? null : addclass.trim());

				String deleteclass = rs.getString(20);

				voucher.setDeleteclass(deleteclass == null ? null : deleteclass.trim());

				Integer voucherkind = (Integer) rs.getObject(21);

				voucher.setVoucherkind(voucherkind == null ? null : voucherkind);

				BigDecimal totaldebit = (BigDecimal) rs.getObject(22);

				voucher.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));

				BigDecimal totalcredit = (BigDecimal) rs.getObject(23);

				voucher.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));

				String explanation = rs.getString(24);

				voucher.setExplanation(explanation == null ? null : explanation.trim());

				String errmessage = rs.getString(25);

				voucher.setErrmessage(errmessage == null ? null : errmessage.trim());

				v.addElement(voucher);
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

		// Copies the vouchers into an array so the pass that follows can look back at the previous
		// element.
		VoucherAdjustVO[] voucheradjust = new VoucherAdjustVO[v.size()];

		if (v.size() > 0)
			v.copyInto(voucheradjust);

		// tmpResult[i] is the target minus the current number. Runs of neighbours with the same
		// non-zero offset become one range, recorded as parallel entries in updateBegin, updateEnd
		// and margin.
		int[] tmpResult = new int[voucheradjust.length];
		Vector vecReturn = new Vector();
		Vector updateBegin = new Vector();
		Vector margin = new Vector();
		Vector updateEnd = new Vector();
		for (int i = 0; i < voucheradjust.length; i++) {
			// Example: numbers 1, 3, 4, 7 get targets 1 to 4 and offsets 0, -1, -1, -3. This
			// produces range [3,4] with margin -1 and range [7,7] with margin -3.
			tmpResult[i] = (i + 1) - voucheradjust[i].getNo().intValue();

			if (tmpResult[i] != 0) {
				VoucherAdjustVO tempVO = (VoucherAdjustVO) voucheradjust[i].clone();
				tempVO.setAdjusted_no(new Integer(i + 1));
				vecReturn.addElement(tempVO);
			}

			// The first voucher opens a range only if it must move, since there is no previous
			// offset to compare against.
			if (i == 0) {
				if (tmpResult[i] != 0) {
					updateBegin.addElement(voucheradjust[i].getNo());
					margin.addElement(String.valueOf(tmpResult[i]));
				}
			} else if (tmpResult[i] != tmpResult[i - 1]) {
				if (tmpResult[i] != 0 && tmpResult[i - 1] != 0) {
					updateBegin.addElement(voucheradjust[i].getNo());
					margin.addElement(String.valueOf(tmpResult[i]));
					updateEnd.addElement(voucheradjust[i - 1].getNo());
				} else if (tmpResult[i] == 0 && tmpResult[i - 1] != 0) {
					updateEnd.addElement(voucheradjust[i - 1].getNo());
				} else if (tmpResult[i] != 0 && tmpResult[i - 1] == 0) {
					updateBegin.addElement(voucheradjust[i].getNo());
					margin.addElement(String.valueOf(tmpResult[i]));
				}
			}

			// The last voucher closes any range still open, so updateBegin and updateEnd end up
			// the same length.
			if (i == voucheradjust.length - 1)
				if (tmpResult[i] != 0)
					updateEnd.addElement(voucheradjust[i].getNo());
		}

		// Row 0 holds the negating statements and row 1 the restoring ones, both indexed by range.
		StringBuffer[][] strSqls = new StringBuffer[2][updateBegin.size()];
		for (int i = 0; i < updateBegin.size(); i++) {
			// Negating a range first moves its numbers below zero, where they stay apart from
			// numbers that have not moved.
			strSqls[0][i] = new StringBuffer("update gl_voucher set no=-no where no>=" + updateBegin.elementAt(i).toString() + " and no<=" + updateEnd.elementAt(i).toString() + " and pk_glorgbook=? and year=? and period=? and pk_vouchertype=? and dr=0 and voucherkind<>2 ");

			// Selects the negated band between -end and -begin and sets no to the original number
			// plus the margin. For range [3,4] with margin -1, -3 becomes 3 + (-1) = 2 and -4
			// becomes 3.
			strSqls[1][i] = new StringBuffer("update gl_voucher set no=-no+(" + margin.elementAt(i).toString() + ") where no<=" + -(new Integer(updateBegin.elementAt(i).toString()).intValue()) + " and no>=" + -(new Integer(updateEnd.elementAt(i).toString()).intValue()) + " and pk_glorgbook=? and year=? and period=? and pk_vouchertype=? and dr=0 and voucherkind<>2 ");

		}
		try {
			con = getConnection();

			// The first loop negates every range before the second loop restores any, so each
			// restore works on numbers already moved below zero.
			for (int i = 0; i < strSqls[0].length; i++) {
				stmt = con.prepareStatement(strSqls[0][i].toString());
				stmt.setString(1, strpk_orgbook);
				stmt.setString(2, stryear);
				stmt.setString(3, strperiod);
				stmt.setString(4, strpk_vouchertype);
				stmt.executeUpdate();
				stmt.close();
			}

			for (int i = 0; i < strSqls[1].length; i++) {
				stmt = con.prepareStatement(strSqls[1][i].toString());
				stmt.setString(1, strpk_orgbook);
				stmt.setString(2, stryear);
				stmt.setString(3, strperiod);
				stmt.setString(4, strpk_vouchertype);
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

		// Returns clones of the vouchers that moved, each carrying its target in adjusted_no.
		VoucherAdjustVO[] returnVOs = new VoucherAdjustVO[vecReturn.size()];
		if (vecReturn.size() > 0)
			vecReturn.copyInto(returnVOs);

		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustVoucherNo", new Object[] { strpk_orgbook, stryear, strperiod, strpk_vouchertype, ordertype });

		return returnVOs;
	}

	//把凭证主键写入临时表，返回临时表名
	private String createVoucherPkTempTable(String[] pk_vouchers) throws Exception {
		// Default name handed to TempTable.createTempTable; the name it returns is the one that is
		// filled and returned to the caller.
		String tableName = "glTMP_voucherPkORA";
		Connection con = null;
		PreparedStatement pstmt = null;
		try {
			con = getConnection();
			String createTableSql = "";
			// The column type depends on the database type reported by the cross-database
			// connection; both forms hold keys of up to 20 characters.
			if (((CrossDBConnection) con).getDatabaseType() == 1) {//Oracle数据库
				createTableSql = "pk_voucher        varchar2(20)";
			} else {
				createTableSql = "pk_voucher     varchar(20)";
			}

			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
			int size = pk_vouchers.length;
			StringBuffer insertSql = new StringBuffer();

			// 构造插入临时表的SQL语句
			insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk_voucher)");
			insertSql.append(" values(?)");
			((CrossDBConnection) con).setSqlTrans(false);
			((CrossDBConnection) con).setAddTimeStamp(false);
			// SQL translation and timestamp addition are switched off on the connection before
			// this insert is prepared, and translation is switched back on once statistics are
			// gathered. Each key goes through the inherited executeUpdate helper, and executeBatch
			// is called once after the loop.
			pstmt = prepareStatement(con, insertSql.toString());
			for (int i = 0; i < size; i++) {
				pstmt.setString(1, pk_vouchers[i]);
				executeUpdate(pstmt);
			}
			executeBatch(pstmt);

			// 收集统计信息
			TempTable.gatherStats(con, tableName, 1, size);

			if (((CrossDBConnection) con).getDatabaseType() == 0) {
			}
			((CrossDBConnection) con).setSqlTrans(true);
		} catch (Exception e) {
			// Logs a hint at debug level and rethrows the original exception, so doAdjustVoucherNo
			// stops before building an update against the table.
			Logger.debug("help tip:check method createSubSubjTempTable");
			throw e;
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}
		}
		// doAdjustVoucherNo joins against this name through an EXISTS on pk_voucher.
		return tableName;

	}

	//删除该账簿、类型、期间的最大凭证号记录，并按现有凭证重新生成
	private void clearVoucherMaxNo(String strpk_orgbook, String stryear, String strperiod, String strpk_vouchertype) throws SQLException {

		// The lookup keeps the last key read if several records match. When none match, nothing is
		// deleted or created.
		String sql = " select pk_vouchermaxno from gl_vouchermaxno where pk_glorgbook = ? and pk_vouchertype = ? and year = ? and period = ? ";
		String dsql = " delete from gl_vouchermaxno  where pk_vouchermaxno = ? ";
		String dsql2 = " delete from gl_vouchernosuppl where pk_vouchermaxno = ? ";
		String insql = " insert into gl_vouchermaxno(pk_vouchermaxno,pk_glorgbook,pk_vouchertype,year,period,maxno) values (?,?,?,?,?,(select max(no) from gl_voucher where pk_glorgbook = ? and pk_vouchertype = ? and year = ? and period = ? and dr = 0 ))";

		Connection con = null;

		PreparedStatement stmt = null;

		String vouchermaxkey = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, strpk_orgbook);
			stmt.setString(2, strpk_vouchertype);
			stmt.setString(3, stryear);
			stmt.setString(4, strperiod);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				vouchermaxkey = rs.getString(1).trim();
			}
			// The old record and its gl_vouchernosuppl rows are removed by the old key. A new
			// record with a fresh key from getOID then takes maxno from max(no) over vouchers with
			// dr = 0 for the same book, type, year and period. No supplementary rows are written
			// for the new key.
			if (vouchermaxkey != null) {
				stmt.close();
				stmt = con.prepareStatement(dsql);
				stmt.setString(1, vouchermaxkey);
				stmt.executeUpdate();
				stmt.close();
				stmt = con.prepareStatement(dsql2);
				stmt.setString(1, vouchermaxkey);
				stmt.executeUpdate();
				
				stmt.close();
				// Nine placeholders: the first five fill the new row, and the last four repeat
				// book, type, year and period for the max(no) subquery.
				stmt = con.prepareStatement(insql);
				stmt.setString(1, getOID());
				stmt.setString(2, strpk_orgbook);
				stmt.setString(3, strpk_vouchertype);
				stmt.setString(4, stryear);
				stmt.setString(5, strperiod);
				stmt.setString(6, strpk_orgbook);
				stmt.setString(7, strpk_vouchertype);
				stmt.setString(8, stryear);
				stmt.setString(9, strperiod);
				stmt.executeUpdate();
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
	 * 在指定的范围内调整凭证号:需保证在指定范围内合并的凭证中没有不合并的凭证号
	 * 
	 * @param strpk_orgbook
	 *            String : 账簿
	 * @param stryear
	 *            String : 年
	 * @param strperiod
	 *            String : 期间
	 * @param strpk_vouchertype
	 *            String : 类型
	 * @param ordertype
	 *            Integer : 排序方式
	 * @param beginNo
	 *            Integer : 起始凭证号,特别的当为null时为全部凭证号
	 * @param endNo
	 *            Integer : 终止凭证号,特别的当为null时为全部凭证号
	 * @exception SQLException
	 */
	public VoucherAdjustVO[] adjustVoucherNoLimited(String strpk_orgbook, String stryear, String strperiod, String strpk_vouchertype, Integer ordertype, Integer beginNo, Integer endNo) throws SQLException, Exception {
		// Map-based renumbering for a number window. It matches adjustVoucherNoLimitedInsert with
		// orderBytype 1, so a tabflag 'Y' voucher always precedes an 'N' voucher with the same
		// number.
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustVoucherNoLimited", new Object[] { strpk_orgbook, stryear, strperiod, strpk_vouchertype, ordertype });

		String strSql = "select pk_voucher, pk_vouchertype, pk_glorgbook, year, period, no, prepareddate, tallydate, attachment, pk_prepared, pk_checked, pk_casher, pk_manager, signflag, modifyflag, detailmodflag, discardflag, pk_system, addclass, deleteclass, voucherkind, totaldebit, totalcredit, explanation, errmessage from gl_voucher ";
		String strOrder = "";
		String strWhere = "";

		if (ordertype.intValue() == 1)
			strOrder = " order by no,tabflag desc ";
		else if (ordertype.intValue() == 2)
			strOrder = " order by prepareddate,no ,tabflag desc ";

		// As in the Insert variant, the period is matched against free1 and the bounds are
		// appended as literals.
		strWhere = " where pk_glorgbook=? and year=? and free1=? and pk_vouchertype=? and dr=0 and voucherkind<>2 ";

		//指定了起止凭证号
		if (beginNo != null)
			strWhere += " and no>=" + beginNo.toString();
		if (endNo != null)
			strWhere += " and no<=" + endNo.toString();

		strSql += strWhere + strOrder;

		Vector v = new Vector();

		Connection con = null;

		PreparedStatement stmt = null;

		// Targets start at beginNo, or at 1 when it is null. With beginNo 10 and vouchers 10, 12,
		// 15, the targets are 10, 11, 12 and the offsets 0, -1, -3.
		int iBeginNo = beginNo == null ? 1 : (beginNo.intValue());
		Vector<VoucherAdjustVO> vecReturn = new Vector<VoucherAdjustVO>();
		Map<Integer, List<String>> map = new HashMap<Integer, List<String>>();
		try {
			con = getConnection();

			stmt = con.prepareStatement(strSql);
			stmt.setString(1, strpk_orgbook);
			stmt.setString(2, stryear);
			stmt.setString(3, strperiod);
			stmt.setString(4, strpk_vouchertype);

			ResultSet rs = stmt.executeQuery();

			int i = 0;
			while (rs.next()) {
				VoucherAdjustVO voucher = new VoucherAdjustVO();

				String pk_voucher = rs.getString(1);

				voucher.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());

				String pk_vouchertype = rs.getString(2);

				voucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				String pk_orgbook = rs.getString(3);

				voucher.setPk_glorgbook(pk_orgbook == null ? null : pk_orgbook.trim());

				String year = rs.getString(4);

				voucher.setYear(year == null ? null : year.trim());

				String period = rs.getString(5);

				voucher.setPeriod(period == null ? null : period.trim());

				Integer no = (Integer) rs.getObject(6);

				voucher.setNo(no == null ? null : no);

				String prepareddate = rs.getString(7);

				voucher.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String tallydate = rs.getString(8);

				voucher.setTallydate(tallydate == null ? null : new UFDate(tallydate.trim()));

				Integer attachment = (Integer) rs.getObject(9);

				voucher.setAttachment(attachment == null ? null : attachment);

				String pk_prepared = rs.getString(10);

				voucher.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());

				String pk_checked = rs.getString(11);

				voucher.setPk_checked(pk_checked == null ? null : pk_checked.trim());

				String pk_casher = rs.getString(12);

				voucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());

				String pk_manager = rs.getString(13);

				voucher.setPk_manager(pk_manager == null || pk_manager.trim().equals("N/A") ? null : pk_manager.trim());

				String signflag = rs.getString(14);

				voucher.setSignflag(signflag == null ? null : new UFBoolean(signflag.trim()));

				String modifyflag = rs.getString(15);

				voucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());

				String detailmodflag = rs.getString(16);

				voucher.setDetailmodflag(detailmodflag == null ? null : new UFBoolean(detailmodflag.trim()));

				String discardflag = rs.getString(17);

				voucher.setDiscardflag(discardflag == null ? null : new UFBoolean(discardflag.trim()));

				String pk_system = rs.getString(18);

				voucher.setPk_system(pk_system == null ? null : pk_system.trim());

				String addclass = rs.getString(19);

				voucher.setAddclass(addclass == null ? null : addclass.trim());

				String deleteclass = rs.getString(20);

				voucher.setDeleteclass(deleteclass == null ? null : deleteclass.trim());

				Integer voucherkind = (Integer) rs.getObject(21);

				voucher.setVoucherkind(voucherkind == null ? null : voucherkind);

				BigDecimal totaldebit = (BigDecimal) rs.getObject(22);

				voucher.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));

				BigDecimal totalcredit = (BigDecimal) rs.getObject(23);

				voucher.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));

				String explanation = rs.getString(24);

				voucher.setExplanation(explanation == null ? null : explanation.trim());

				String errmessage = rs.getString(25);

				voucher.setErrmessage(errmessage == null ? null : errmessage.trim());

				// Position-based target; a voucher already at its target stays out of both the map
				// and the result.
				Integer dest = iBeginNo+i++;
				if (!no.equals(dest)) {
					VoucherAdjustVO tempVO = (VoucherAdjustVO) voucher.clone();
					tempVO.setAdjusted_no(dest);
					// Keys are grouped by offset, so each distinct shift is one statement per
					// table.
					List<String> list = map.get(dest - no);
					if (list == null) {
						list = new ArrayList<String>();
						map.put(dest - no, list);
					}
					list.add(voucher.getPk_voucher());
					vecReturn.addElement(tempVO);
				}
				v.addElement(voucher);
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

		//调整凭证号
		doAdjustVoucherNo(map, "gl_voucher", "no");
		//调整明细账
		doAdjustVoucherNo(map, "gl_detail", "nov");
		//调整认定明细账
		doAdjustVoucherNo(map, "gl_verifydetail", "voucherno");
		//如果有凭证号调整-需要修改对应的最大凭证号
		if (map.keySet().size() > 0) {
			clearVoucherMaxNo(strpk_orgbook, stryear, strperiod, strpk_vouchertype);
		}

		// Same result contract as the Insert variant: only moved vouchers are returned, as an
		// empty array when none moved.
		return vecReturn.toArray(new VoucherAdjustVO[0]);
	}

	/**
	 * Applies each offset to the listed vouchers' number column in one table, matching rows by
	 * pk_voucher rather than by number. Within one call a voucher key sits in exactly one list, so
	 * the order of statements does not change the final numbers and no negation step is needed. An
	 * empty map runs no statement.
	 */
	private void doAdjustVoucherNo(Map<Integer, List<String>> map, String tableName, String voucherNoField) throws SQLException, Exception {
		Connection con = null;

		PreparedStatement stmt = null;

		try {
			con = getConnection();
			for (Integer diff : map.keySet()) {
				String sql = "";
				// Lists of more than 200 keys are loaded into a temporary table through
				// createVoucherPkTempTable, which uses its own connection, and matched with
				// EXISTS. Smaller lists go inline as an IN list.
				if (map.get(diff).size() > 200) {//大于200条就使用临时表
					String temptable = createVoucherPkTempTable(map.get(diff).toArray(new String[0]));
					// The offset is wrapped in parentheses so a negative value reads as, for
					// example, no = no + (-2).
					sql = " update " + tableName + " set " + voucherNoField + " = " + voucherNoField + " + (" + diff + ") where exists (select 1 from " + temptable + " where pk_voucher = " + tableName + ".pk_voucher ) ";
				} else {
					StringBuffer sb = new StringBuffer();
					for (String str : map.get(diff)) {
						// Keys are quoted and comma-joined. A list is created only when a key is
						// added, so it is never empty, and the substring always drops exactly the
						// trailing comma. Example: diff -1 with keys a and b gives update
						// gl_detail set nov = nov + (-1) where pk_voucher in ('a','b').
						sb.append("'").append(str).append("',");
					}
					sql = " update " + tableName + " set " + voucherNoField + " = " + voucherNoField + " + (" + diff + ") where pk_voucher in (" + sb.toString().substring(0, sb.toString().length() - 1) + ") ";
				}
				// Each statement is prepared, run and closed before the next offset, all on this
				// method's connection.
				stmt = con.prepareStatement(sql);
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

	}

	/**
	 * 废弃的凭证调整方法
	 */
	public VoucherAdjustVO[] adjustVoucherNoLimitedDeprecated(String strpk_orgbook, String stryear, String strperiod, String strpk_vouchertype, Integer ordertype, Integer beginNo, Integer endNo) throws SQLException {
		// Range-shifting variant that honours beginNo and endNo. Targets start at beginNo (or 1),
		// and only gl_voucher is updated.
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustVoucherNoLimited", new Object[] { strpk_orgbook, stryear, strperiod, strpk_vouchertype, ordertype });

		String strSql = "select pk_voucher, pk_vouchertype, pk_glorgbook, year, period, no, prepareddate, tallydate, attachment, pk_prepared, pk_checked, pk_casher, pk_manager, signflag, modifyflag, detailmodflag, discardflag, pk_system, addclass, deleteclass, voucherkind, totaldebit, totalcredit, explanation, errmessage from gl_voucher ";
		String strOrder = "";
		String strWhere = "";

		if (ordertype.intValue() == 1)
			strOrder = " order by no ";
		else if (ordertype.intValue() == 2)
			strOrder = " order by prepareddate,no ";

		strWhere = " where pk_glorgbook=? and year=? and free1=? and pk_vouchertype=? and dr=0 and voucherkind<>2 ";

		//指定了起止凭证号
		if (beginNo != null)
			strWhere += " and no>=" + beginNo.toString();
		if (endNo != null)
			strWhere += " and no<=" + endNo.toString();

		strSql += strWhere + strOrder;

		Vector v = new Vector();

		Connection con = null;

		PreparedStatement stmt = null;

		try {
			con = getConnection();

			stmt = con.prepareStatement(strSql);
			stmt.setString(1, strpk_orgbook);
			stmt.setString(2, stryear);
			stmt.setString(3, strperiod);
			stmt.setString(4, strpk_vouchertype);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				VoucherAdjustVO voucher = new VoucherAdjustVO();

				String pk_voucher = rs.getString(1);

				voucher.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());

				String pk_vouchertype = rs.getString(2);

				voucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				String pk_orgbook = rs.getString(3);

				voucher.setPk_glorgbook(pk_orgbook == null ? null : pk_orgbook.trim());

				String year = rs.getString(4);

				voucher.setYear(year == null ? null : year.trim());

				String period = rs.getString(5);

				voucher.setPeriod(period == null ? null : period.trim());

				Integer no = (Integer) rs.getObject(6);

				voucher.setNo(no == null ? null : no);

				String prepareddate = rs.getString(7);

				voucher.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String tallydate = rs.getString(8);

				voucher.setTallydate(tallydate == null ? null : new UFDate(tallydate.trim()));

				Integer attachment = (Integer) rs.getObject(9);

				voucher.setAttachment(attachment == null ? null : attachment);

				String pk_prepared = rs.getString(10);

				voucher.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());

				String pk_checked = rs.getString(11);

				voucher.setPk_checked(pk_checked == null ? null : pk_checked.trim());

				String pk_casher = rs.getString(12);

				voucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());

				String pk_manager = rs.getString(13);

				voucher.setPk_manager(pk_manager == null || pk_manager.trim().equals("N/A") ? null : pk_manager.trim());

				String signflag = rs.getString(14);

				voucher.setSignflag(signflag == null ? null : new UFBoolean(signflag.trim()));

				String modifyflag = rs.getString(15);

				voucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());

				String detailmodflag = rs.getString(16);

				voucher.setDetailmodflag(detailmodflag == null ? null : new UFBoolean(detailmodflag.trim()));

				String discardflag = rs.getString(17);

				voucher.setDiscardflag(discardflag == null ? null : new UFBoolean(discardflag.trim()));

				String pk_system = rs.getString(18);

				voucher.setPk_system(pk_system == null ? null : pk_system.trim());

				String addclass = rs.getString(19);

				voucher.setAddclass(addclass == null ? null : addclass.trim());

				String deleteclass = rs.getString(20);

				voucher.setDeleteclass(deleteclass == null ? null : deleteclass.trim());

				Integer voucherkind = (Integer) rs.getObject(21);

				voucher.setVoucherkind(voucherkind == null ? null : voucherkind);

				BigDecimal totaldebit = (BigDecimal) rs.getObject(22);

				voucher.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));

				BigDecimal totalcredit = (BigDecimal) rs.getObject(23);

				voucher.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));

				String explanation = rs.getString(24);

				voucher.setExplanation(explanation == null ? null : explanation.trim());

				String errmessage = rs.getString(25);

				voucher.setErrmessage(errmessage == null ? null : errmessage.trim());

				v.addElement(voucher);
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

		VoucherAdjustVO[] voucheradjust = new VoucherAdjustVO[v.size()];
		if (v.size() > 0)
			v.copyInto(voucheradjust);
		int[] tmpResult = new int[voucheradjust.length];
		Vector vecReturn = new Vector();
		Vector updateBegin = new Vector();
		Vector margin = new Vector();
		Vector updateEnd = new Vector();

		int iBeginNo = beginNo == null ? 1 : (beginNo.intValue());
		for (int i = 0; i < voucheradjust.length; i++) {
			// The offset is the target minus the number, with the window's start as base. beginNo
			// 10 with vouchers 10 and 12 gives offsets 0 and -1, so only 12 forms a range, [12,12]
			// with margin -1.
			tmpResult[i] = i + iBeginNo - voucheradjust[i].getNo().intValue();

			if (tmpResult[i] != 0) {
				VoucherAdjustVO tempVO = (VoucherAdjustVO) voucheradjust[i].clone();
				tempVO.setAdjusted_no(new Integer(i + iBeginNo));
				vecReturn.addElement(tempVO);
			}

			// Ranges are built exactly as in adjustVoucherNoDeprecated.
			if (i == 0) {
				if (tmpResult[i] != 0) {
					updateBegin.addElement(voucheradjust[i].getNo());
					margin.addElement(String.valueOf(tmpResult[i]));
				}
			} else if (tmpResult[i] != tmpResult[i - 1]) {
				if (tmpResult[i] != 0 && tmpResult[i - 1] != 0) {
					updateBegin.addElement(voucheradjust[i].getNo());
					margin.addElement(String.valueOf(tmpResult[i]));
					updateEnd.addElement(voucheradjust[i - 1].getNo());
				} else if (tmpResult[i] == 0 && tmpResult[i - 1] != 0) {
					updateEnd.addElement(voucheradjust[i - 1].getNo());
				} else if (tmpResult[i] != 0 && tmpResult[i - 1] == 0) {
					updateBegin.addElement(voucheradjust[i].getNo());
					margin.addElement(String.valueOf(tmpResult[i]));
				}
			}

			if (i == voucheradjust.length - 1)
				if (tmpResult[i] != 0)
					updateEnd.addElement(voucheradjust[i].getNo());
		}

		StringBuffer[][] strSqls = new StringBuffer[2][updateBegin.size()];

		for (int i = 0; i < updateBegin.size(); i++) {
			// Negate, then restore, as in adjustVoucherNoDeprecated; every statement binds book,
			// year, period and type.
			strSqls[0][i] = new StringBuffer("update gl_voucher set no=-no where no>=" + updateBegin.elementAt(i).toString() + " and no<=" + updateEnd.elementAt(i).toString() + " and pk_glorgbook=? and year=? and period=? and pk_vouchertype=? and dr=0 and voucherkind<>2 ");

			strSqls[1][i] = new StringBuffer("update gl_voucher set no=-no+(" + margin.elementAt(i).toString() + ") where no<=" + -(new Integer(updateBegin.elementAt(i).toString()).intValue()) + " and no>=" + -(new Integer(updateEnd.elementAt(i).toString()).intValue()) + " and pk_glorgbook=? and year=? and period=? and pk_vouchertype=? and dr=0 and voucherkind<>2 ");
		}

		try {
			con = getConnection();

			// All negations run before any restore, on the same connection.
			for (int i = 0; i < strSqls[0].length; i++) {
				stmt = con.prepareStatement(strSqls[0][i].toString());
				stmt.setString(1, strpk_orgbook);
				stmt.setString(2, stryear);
				stmt.setString(3, strperiod);
				stmt.setString(4, strpk_vouchertype);
				stmt.executeUpdate();
				stmt.close();
			}

			for (int i = 0; i < strSqls[1].length; i++) {
				stmt = con.prepareStatement(strSqls[1][i].toString());
				stmt.setString(1, strpk_orgbook);
				stmt.setString(2, stryear);
				stmt.setString(3, strperiod);
				stmt.setString(4, strpk_vouchertype);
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
		VoucherAdjustVO[] returnVOs = new VoucherAdjustVO[vecReturn.size()];
		if (vecReturn.size() > 0)
			vecReturn.copyInto(returnVOs);

		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustVoucherNoLimited", new Object[] { strpk_orgbook, stryear, strperiod, strpk_vouchertype, ordertype });

		return returnVOs;
	}
	
    // 执行更新类sql,返回影响的行数
    public int executeUpdateSQL(String sql) throws Exception {
        beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryPKsBySQL", new Object[] { sql });
        // 如果sql为空,则直接返回0
        if (sql == null || sql.length() == 0)
            return 0;
        // Reached only for non-empty SQL; a null or empty string has already returned 0 without
        // opening a connection.
        int index = 0;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // executeUpdate returns the affected row count, or 0 for statements that return
            // nothing.
            index = stmt.executeUpdate();
            stmt.close();
        } finally {
            try  {
                if (stmt != null)
                    stmt.close();
            }
                catch (Exception e) {
                }

            try {
                if (con != null)
                    con.close();
            }
                catch (Exception e) {
                }
        }
        afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryPKsBySQL", new Object[] { sql });
        return index;
    }
    
    
    // 批量执行更新类sql,返回各条语句影响的行数
    public int[] executeUpdateSQL(List<String> sql) throws Exception {
    	//如果sql为空,则直接返回空
        if (sql == null || sql.size() == 0)
            return null;
        // No call hooks here, and a null or empty list returns null rather than an empty array.
        int [] index = null;
        Connection con = null;
        Statement stmt = null;
        try {
            con = getConnection();
            // A plain Statement is used because the strings carry no parameters. Each string is
            // added to one batch, and executeBatch returns one count per string in list order.
            // Under JDBC, a failing statement raises BatchUpdateException, and this method then
            // returns no counts.
            stmt = con.createStatement();
            for(int i=0;i<sql.size();i++){
            	stmt.addBatch(sql.get(i));
            }
            index = stmt.executeBatch();
            stmt.close();
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            }
                catch (Exception e) {
                }

            try {
                if (con != null)
                    con.close();
            }
                catch (Exception e) {
                }
        }
        
        return index;
    }
    


	/**
	 * @return nc.vo.gl.voucheradjust.SmallDetailVO
	 * @exception java.sql.SQLException
	 */
	public SmallDetailVO[] queryDetails() throws Exception {
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryDetailsByVO", new Object[] {});

		// Lists distinct subject/assid pairs from detail rows with dr = 0 that meet either of two
		// tests. In the first, the count of the subject's bd_subjass rows differs from the count
		// of gl_freevalue rows for the assid. In the second, the subject has an auxiliary type
		// (pk_bdinfo) absent from the assid's checktype values. Example: a subject with two
		// auxiliary items and an assid with one value row is listed.
		String strSql = "SELECT DISTINCT pk_accsubj, assid FROM gl_detail A WHERE (dr = 0) AND (pk_accsubj IS NOT NULL) AND ((SELECT COUNT(pk_subjass) FROM bd_subjass B WHERE A.pk_accsubj = B.pk_accsubj) <> (SELECT COUNT(pk_freevalue) FROM gl_freevalue C WHERE A.assid = C.freevalueid))";
		//补充因删除科目辅助项所产生的异常
		strSql += " OR (dr = 0) AND (pk_accsubj IS NOT NULL) AND EXISTS (SELECT pk_subjass FROM bd_subjass B WHERE A.pk_accsubj = B.pk_accsubj AND pk_bdinfo NOT IN (SELECT DISTINCT checktype FROM gl_freevalue C WHERE A.assid = C.freevalueid)) ORDER BY assid";

		int index = 0;
		SmallDetailVO[] details = null;
		nc.vo.gl.voucheradjust.SmallDetailVO detail = null;
		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			// AND binds tighter than OR, so each branch repeats dr = 0 and pk_accsubj IS NOT NULL.
			// A null assid matches no gl_freevalue row and counts as zero values, so a detail row
			// without an assid on a subject with auxiliary items is listed.
			stmt = con.prepareStatement(strSql);

			ResultSet rs = stmt.executeQuery();

			// Each row becomes a SmallDetailVO with both values trimmed.
			while (rs.next()) {
				detail = new nc.vo.gl.voucheradjust.SmallDetailVO();

				String pk_accsubj = rs.getString(1);

				detail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

				String assid = rs.getString(2);

				detail.setAssid(assid == null ? null : assid.trim());

				v.addElement(detail);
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

		// Returns an empty array, never null, when nothing matches.
		details = new SmallDetailVO[v.size()];

		if (v.size() > 0)
			v.copyInto(details);

		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryDetailsByVO", new Object[] {});

		return details;
	}

	/**
	 * 按需求：按账簿和科目过滤可调SQL
	 * 
	 * @return nc.vo.gl.voucheradjust.SmallDetailVO
	 * @exception java.sql.SQLException
	 */
	public SmallDetailVO[] queryDetailsNew(String pk_accountingbook, String[] pk_accsubjs) throws Exception {
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryDetailsByVO", new Object[] {});

		// Runs the same two tests, optionally limited to one book and to a set of subjects. Each
		// filter is appended to both OR branches because AND binds tighter than OR.
		String strSql = "SELECT DISTINCT pk_accsubj, assid FROM gl_detail A WHERE (dr = 0) AND (pk_accsubj IS NOT NULL)";

		if (pk_accountingbook != null && !"".equals(pk_accountingbook))
			strSql += " and pk_glorgbook = ? ";
		if (pk_accsubjs != null && pk_accsubjs.length > 0)
			strSql += " and " + SqlUtils.getInSQLAndTableName("pk_accsubj", pk_accsubjs, true)[0] + "";
		strSql += " AND ((SELECT COUNT(pk_subjass) FROM bd_subjass B WHERE A.pk_accsubj = B.pk_accsubj) <> (SELECT COUNT(pk_freevalue) FROM gl_freevalue C WHERE A.assid = C.freevalueid))";
		strSql += " OR (dr = 0) AND (pk_accsubj IS NOT NULL) ";
		if (pk_accountingbook != null && !"".equals(pk_accountingbook))
			strSql += " and pk_glorgbook = ? ";
		if (pk_accsubjs != null && pk_accsubjs.length > 0)
			strSql += " and " + SqlUtils.getInSQLAndTableName("pk_accsubj", pk_accsubjs, true)[0] + "";
		strSql += "AND EXISTS (SELECT pk_subjass FROM bd_subjass B WHERE A.pk_accsubj = B.pk_accsubj AND pk_bdinfo NOT IN (SELECT DISTINCT checktype FROM gl_freevalue C WHERE A.assid = C.freevalueid)) ORDER BY assid";

		int index = 0;
		SmallDetailVO[] details = null;
		nc.vo.gl.voucheradjust.SmallDetailVO detail = null;
		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);

			// The book placeholder occurs once per branch, so it is bound twice, in order. No
			// value is bound for the subject condition, which enters the query as SQL text.
			int i = 1;
			if (pk_accountingbook != null && !"".equals(pk_accountingbook))
				stmt.setString(i++, pk_accountingbook);
			if (pk_accountingbook != null && !"".equals(pk_accountingbook))
				stmt.setString(i++, pk_accountingbook);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				detail = new nc.vo.gl.voucheradjust.SmallDetailVO();

				String pk_accsubj = rs.getString(1);

				detail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

				String assid = rs.getString(2);

				detail.setAssid(assid == null ? null : assid.trim());

				v.addElement(detail);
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

		details = new SmallDetailVO[v.size()];

		if (v.size() > 0)
			v.copyInto(details);

		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryDetailsByVO", new Object[] {});

		return details;
	}

	/**
	 * 按需求：按账簿和科目过滤可调SQL
	 * 
	 * @return nc.vo.gl.voucheradjust.SmallDetailVO
	 * @exception java.sql.SQLException
	 */
	public SmallDetailVO[] queryDetails(String[] parms) throws Exception {
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryDetailsByVO", new Object[] {});
		// parms[0] is the book and parms[1] a single subject. Each filter is added only when its
		// element exists and is not empty, and it is repeated in both OR branches.
		String strSql = "SELECT DISTINCT pk_accsubj, assid FROM gl_detail A WHERE (dr = 0) AND (pk_accsubj IS NOT NULL)";

		if (parms != null && parms.length > 0 && parms[0] != null && !"".equals(parms[0]))
			strSql += " and pk_glorgbook = ? ";
		if (parms != null && parms.length > 1 && parms[1] != null && !"".equals(parms[1]))
			strSql += " and pk_accsubj = ? ";
		strSql += " AND ((SELECT COUNT(pk_subjass) FROM bd_subjass B WHERE A.pk_accsubj = B.pk_accsubj) <> (SELECT COUNT(pk_freevalue) FROM gl_freevalue C WHERE A.assid = C.freevalueid))";
		//补充因删除科目辅助项所产生的异常
		strSql += " OR (dr = 0) AND (pk_accsubj IS NOT NULL) ";
		if (parms != null && parms.length > 0 && parms[0] != null && !"".equals(parms[0]))
			strSql += " and pk_glorgbook = ? ";
		if (parms != null && parms.length > 1 && parms[1] != null && !"".equals(parms[1]))
			strSql += " and pk_accsubj = ? ";
		strSql += "AND EXISTS (SELECT pk_subjass FROM bd_subjass B WHERE A.pk_accsubj = B.pk_accsubj AND pk_bdinfo NOT IN (SELECT DISTINCT checktype FROM gl_freevalue C WHERE A.assid = C.freevalueid)) ORDER BY assid";

		int index = 0;
		SmallDetailVO[] details = null;
		nc.vo.gl.voucheradjust.SmallDetailVO detail = null;
		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);

			// Binding follows placeholder order, book, subject, book, subject, skipping absent
			// ones. With parms {"B", ""} only the book is bound, at positions 1 and 2.
			int i = 1;
			if (parms != null && parms.length > 0 && parms[0] != null && !"".equals(parms[0]))
				stmt.setString(i++, parms[0]);
			if (parms != null && parms.length > 1 && parms[1] != null && !"".equals(parms[1]))
				stmt.setString(i++, parms[1]);
			if (parms != null && parms.length > 0 && parms[0] != null && !"".equals(parms[0]))
				stmt.setString(i++, parms[0]);
			if (parms != null && parms.length > 1 && parms[1] != null && !"".equals(parms[1]))
				stmt.setString(i++, parms[1]);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				detail = new nc.vo.gl.voucheradjust.SmallDetailVO();

				String pk_accsubj = rs.getString(1);

				detail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

				String assid = rs.getString(2);

				detail.setAssid(assid == null ? null : assid.trim());

				v.addElement(detail);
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

		details = new SmallDetailVO[v.size()];

		if (v.size() > 0)
			v.copyInto(details);

		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryDetailsByVO", new Object[] {});

		return details;
	}

	/**
	 * @return nc.vo.gl.voucheradjust.SmallDetailVO
	 * @exception java.sql.SQLException
	 */
	public SmallDetailVO[] queryDetails(String year) throws Exception {
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryDetailsByVO", new Object[] {});

		// Runs the same two tests, limited in each branch to detail rows whose voucher is in the
		// given year and has dr = 0 in gl_voucher.
		String strSql = "SELECT DISTINCT pk_accsubj, assid FROM gl_detail A WHERE (dr = 0) AND (pk_accsubj IS NOT NULL) AND ((SELECT COUNT(pk_subjass) FROM bd_subjass B WHERE A.pk_accsubj = B.pk_accsubj) <> (SELECT COUNT(pk_freevalue) FROM gl_freevalue C WHERE A.assid = C.freevalueid)) and exists (select pk_voucher from gl_voucher where pk_voucher=A.pk_voucher and year=? and dr=0)";
		//补充因删除科目辅助项所产生的异常
		strSql += " OR (dr = 0) AND (pk_accsubj IS NOT NULL) AND EXISTS (SELECT pk_subjass FROM bd_subjass B WHERE A.pk_accsubj = B.pk_accsubj AND pk_bdinfo NOT IN (SELECT DISTINCT checktype FROM gl_freevalue C WHERE A.assid = C.freevalueid)) and exists (select pk_voucher from gl_voucher where pk_voucher=A.pk_voucher and year=? and dr=0) ORDER BY assid";

		int index = 0;
		SmallDetailVO[] details = null;
		nc.vo.gl.voucheradjust.SmallDetailVO detail = null;
		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			// The year placeholder appears once per OR branch, so it is bound twice.
			stmt.setString(1, year);
			stmt.setString(2, year);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				detail = new nc.vo.gl.voucheradjust.SmallDetailVO();

				String pk_accsubj = rs.getString(1);

				detail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

				String assid = rs.getString(2);

				detail.setAssid(assid == null ? null : assid.trim());

				v.addElement(detail);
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

		details = new SmallDetailVO[v.size()];

		if (v.size() > 0)
			v.copyInto(details);

		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryDetailsByVO", new Object[] {});

		return details;
	}

	/**
	 * 根据SQL检索PK，取结果集的第一列；无结果时返回null。
	 */
	public String[] queryPKsBySQL(String sql) throws Exception {
		// The hooks record the SQL text; a null or empty string returns null without opening a
		// connection.
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryPKsBySQL", new Object[] { sql });

		//如果sql为空,则直接返回空
		if (sql == null || sql.length() == 0)
			return null;

		int index = 0;
		String[] pks = null;
		String pk = null;
		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {

				// Only the first column is read, untrimmed, and null values are kept in the list.
				pk = rs.getString(1);

				v.addElement(pk);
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

		// Returns null, not an empty array, when the query yields no rows.
		if (v.size() > 0) {
			pks = new String[v.size()];
			v.copyInto(pks);
		}

		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "queryPKsBySQL", new Object[] { sql });

		return pks;
	}

	//删除科目各历史版本对应的辅助核算设置，返回历史科目主键
	public Vector adjustSubjAss(String pk_accsubj) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustSubjAss", new Object[] {});

		// Collects the subject's historical keys from bd_accsubj_histry, then deletes bd_subjass
		// rows keyed by those historical keys. Rows keyed by pk_accsubj itself are deleted only if
		// that key also appears among the historical keys.
		String sql1 = "select pk_accsubj_histry from bd_accsubj_histry where pk_accsubj = ?";

		String sql2 = "delete from bd_subjass where pk_accsubj in (";
		Vector v = new Vector();
		Connection con = null;

		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql1);
			stmt.setString(1, pk_accsubj);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				v.add(rs.getString(1));
			}

			// The delete runs only when at least one historical key was found. Keys are quoted
			// into the IN list, so two keys h1 and h2 give delete from bd_subjass where pk_accsubj
			// in ('h1','h2').
			if (v.size() > 0) {
				sql2 += "'" + v.get(0) + "'";
				for (int i = 1; i < v.size(); i++) {
					sql2 += ",'" + v.get(i) + "'";
				}
				sql2 += ")";
				stmt.close();
				stmt = con.prepareStatement(sql2);
				stmt.execute();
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
		afterCallMethod("nc.bs.gl.voucheradjust.VoucherAdjustDMO", "adjustSubjAss", new Object[] {});
		// The returned vector holds the historical keys, and is empty when none exist.
		return v;
	}
}
