/*
 * Reads and writes rows of the bd_cashflow table through JDBC, turning each row into a CashflowVO
 * and back. Each data method gets its own connection from the inherited getConnection and prepares
 * one statement. It closes the statement and then the connection in a finally block. Most public
 * methods are wrapped in inherited beforeCallMethod and afterCallMethod calls, and afterCallMethod
 * runs only when the body finishes without throwing. queryByVO and queryByVOforzq build their SQL
 * from the non-null fields of a condition VO, then bind parameters in the same order.
 */
package nc.bs.gl.cashflowcase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.cashflowcase.CashflowVO;

/**
 * <p>
 * Title: 资金流量表
 * </p>
 * <p>
 * Description: 资金流量表
 * </p>
 */
public class CashflowDMO extends DataManageObject {
	/**
	 * Both constructors only pass through to DataManageObject, whose setup may throw
	 * NamingException or SystemException.
	 */
	public CashflowDMO() throws NamingException, SystemException {
		super();
	}

	public CashflowDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}

	/**
	 * Loads one row by pk_cashflow and returns null when no row matches. Otherwise it returns a VO
	 * built with the given key; string columns are trimmed of padding and NULL stays null.
	 */
	public CashflowVO findByPrimaryKey(String key) throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "findByPrimaryKey", new Object[] { key });
		String sql = "select pk_corp, cfitemcode, cfitemname, cfenglishname, fathernode, cftype, itemflag from bd_cashflow where pk_cashflow = ?";

		CashflowVO cashflow = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// The ResultSet is not closed here; closing the statement in the finally block closes
			// it under JDBC rules.
			ResultSet rs = stmt.executeQuery();

			if (rs.next()) {
				cashflow = new CashflowVO(key);
				String pk_corp = rs.getString(1);
				cashflow.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				String cfitemcode = rs.getString(2);
				cashflow.setCfitemcode(cfitemcode == null ? null : cfitemcode.trim());
				String cfitemname = rs.getString(3);
				cashflow.setCfitemname(cfitemname == null ? null : cfitemname.trim());
				String cfenglishname = rs.getString(4);
				cashflow.setCfenglishname(cfenglishname == null ? null : cfenglishname.trim());
				String fathernode = rs.getString(5);
				cashflow.setFathernode(fathernode == null ? null : fathernode.trim());
				// The cast expects the driver to return cftype as an Integer; any other numeric
				// object type would throw ClassCastException here.
				Integer cftype = (Integer) rs.getObject(6);
				cashflow.setCftype(cftype == null ? null : cftype);
				String itemflag = rs.getString(7);
				cashflow.setItemflag(itemflag == null ? null : itemflag.trim());
			}
		} finally {
			// Errors from close are ignored so they cannot replace an exception already thrown
			// from the try block.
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

		afterCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "findByPrimaryKey", new Object[] { key });
		return cashflow;
	}

	/**
	 * Inserts one row under a freshly generated key and returns that key. The key is drawn before
	 * the connection is opened, so a getOID failure touches no database state.
	 */
	public String insert(CashflowVO cashflow) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "insert", new Object[] { cashflow });
		String sql = "insert into bd_cashflow(pk_cashflow, pk_corp, cfitemcode, cfitemname, cfenglishname, fathernode, cftype, itemflag) values(?, ?, ?, ?, ?, ?, ?, ?)";

		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			key = getOID();

			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			if (cashflow.getPk_corp() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, cashflow.getPk_corp());
			if (cashflow.getCfitemcode() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, cashflow.getCfitemcode());
			if (cashflow.getCfitemname() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, cashflow.getCfitemname());
			if (cashflow.getCfenglishname() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, cashflow.getCfenglishname());
			if (cashflow.getFathernode() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, cashflow.getFathernode());
			// cftype must go through setNull when absent, because intValue() on a null Integer
			// would throw NullPointerException; string fields follow the same pattern with
			// Types.CHAR.
			if (cashflow.getCftype() == null)
				stmt.setNull(7, Types.INTEGER);
			else
				stmt.setInt(7, cashflow.getCftype().intValue());
			if (cashflow.getItemflag() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, cashflow.getItemflag());
			stmt.executeUpdate();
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

		afterCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "insert", new Object[] { cashflow });
		return key;
	}

	/**
	 * Inserts the VOs in array order, reusing one prepared statement, and returns keys where
	 * keys[i] belongs to cashflows[i]. A null array throws NullPointerException at
	 * cashflows.length.
	 */
	public String[] insertArray(CashflowVO[] cashflows) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "insertArray", new Object[] { cashflows });
		String sql = "insert into bd_cashflow(pk_cashflow, pk_corp, cfitemcode, cfitemname, cfenglishname, fathernode, cftype, itemflag) values(?, ?, ?, ?, ?, ?, ?, ?)";

		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			// All keys are fetched in one call before any insert, and the loop indexes them by the
			// same i as the VOs.
			keys = getOIDs(cashflows.length);

			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < cashflows.length; i++) {
				stmt.setString(1, keys[i]);
				if (cashflows[i].getPk_corp() == null)
					stmt.setNull(2, Types.CHAR);
				else
					stmt.setString(2, cashflows[i].getPk_corp());
				if (cashflows[i].getCfitemcode() == null)
					stmt.setNull(3, Types.CHAR);
				else
					stmt.setString(3, cashflows[i].getCfitemcode());
				if (cashflows[i].getCfitemname() == null)
					stmt.setNull(4, Types.CHAR);
				else
					stmt.setString(4, cashflows[i].getCfitemname());
				if (cashflows[i].getCfenglishname() == null)
					stmt.setNull(5, Types.CHAR);
				else
					stmt.setString(5, cashflows[i].getCfenglishname());
				if (cashflows[i].getFathernode() == null)
					stmt.setNull(6, Types.CHAR);
				else
					stmt.setString(6, cashflows[i].getFathernode());
				if (cashflows[i].getCftype() == null)
					stmt.setNull(7, Types.INTEGER);
				else
					stmt.setInt(7, cashflows[i].getCftype().intValue());
				if (cashflows[i].getItemflag() == null)
					stmt.setNull(8, Types.CHAR);
				else
					stmt.setString(8, cashflows[i].getItemflag());
				// Runs one executeUpdate per element. If element i fails, elements 0 to i-1 have
				// already run on this connection, and the exception leaves without returning any
				// keys.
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

		afterCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "insertArray", new Object[] { cashflows });
		return keys;
	}

	/**
	 * Deletes by the VO's primary key only and ignores its other fields. A key that matches no row
	 * deletes nothing and raises no error.
	 */
	public void delete(CashflowVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "delete", new Object[] { vo });
		String sql = "delete from bd_cashflow where pk_cashflow = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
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

		afterCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "delete", new Object[] { vo });
	}

	/**
	 * Overwrites all seven data columns of the row whose pk_cashflow equals the VO's primary key.
	 * A null field in the VO writes NULL rather than leaving the column as it was.
	 */
	public void update(CashflowVO cashflow) throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "update", new Object[] { cashflow });
		String sql = "update bd_cashflow set pk_corp = ?, cfitemcode = ?, cfitemname = ?, cfenglishname = ?, fathernode = ?, cftype = ?, itemflag = ? where pk_cashflow = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (cashflow.getPk_corp() == null)
				stmt.setNull(1, Types.CHAR);
			else
				stmt.setString(1, cashflow.getPk_corp());
			if (cashflow.getCfitemcode() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, cashflow.getCfitemcode());
			if (cashflow.getCfitemname() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, cashflow.getCfitemname());
			if (cashflow.getCfenglishname() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, cashflow.getCfenglishname());
			if (cashflow.getFathernode() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, cashflow.getFathernode());
			if (cashflow.getCftype() == null)
				stmt.setNull(6, Types.INTEGER);
			else
				stmt.setInt(6, cashflow.getCftype().intValue());
			if (cashflow.getItemflag() == null)
				stmt.setNull(7, Types.CHAR);
			else
				stmt.setString(7, cashflow.getItemflag());
			// The key is bound last because its placeholder sits in the WHERE clause after the
			// seven SET placeholders.
			stmt.setString(8, cashflow.getPrimaryKey());
			stmt.executeUpdate();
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

		afterCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "update", new Object[] { cashflow });
	}

	/**
	 * Returns the rows for one company, or every row when pk_corp is null. The result is never
	 * null: it is an empty array when nothing matches.
	 */
	public CashflowVO[] queryAll(String pk_corp) throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "queryAll", new Object[] { pk_corp });
		String sql = "";

		// The two statements differ in parameter count, so the same null check guards the bind
		// below.
		if (pk_corp != null) {
			sql = "select pk_cashflow, pk_corp, cfitemcode, cfitemname, cfenglishname, fathernode, cftype, itemflag from bd_cashflow where pk_corp = ?";
		} else {
			sql = "select pk_cashflow, pk_corp, cfitemcode, cfitemname, cfenglishname, fathernode, cftype, itemflag from bd_cashflow";
		}

		CashflowVO[] cashflows = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (pk_corp != null)
				stmt.setString(1, pk_corp);

			ResultSet rs = stmt.executeQuery();

			// Each row becomes a new VO. The key is set through setPk_cashflow, whereas
			// findByPrimaryKey passes it to the constructor.
			while (rs.next()) {
				CashflowVO cashflow = new CashflowVO();
				String pk_cashflow = rs.getString(1);
				cashflow.setPk_cashflow(pk_cashflow == null ? null : pk_cashflow.trim());
				String pk_corps = rs.getString(2);
				cashflow.setPk_corp(pk_corps == null ? null : pk_corps.trim());
				String cfitemcode = rs.getString(3);
				cashflow.setCfitemcode(cfitemcode == null ? null : cfitemcode.trim());
				String cfitemname = rs.getString(4);
				cashflow.setCfitemname(cfitemname == null ? null : cfitemname.trim());
				String cfenglishname = rs.getString(5);
				cashflow.setCfenglishname(cfenglishname == null ? null : cfenglishname.trim());
				String fathernode = rs.getString(6);
				cashflow.setFathernode(fathernode == null ? null : fathernode.trim());
				Integer cftype = (Integer) rs.getObject(7);
				cashflow.setCftype(cftype == null ? null : cftype);
				String itemflag = rs.getString(8);
				cashflow.setItemflag(itemflag == null ? null : itemflag.trim());
				v.addElement(cashflow);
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

		// copyInto needs a target at least v.size() long, which this sizing gives; with no rows
		// the empty array is returned as is.
		cashflows = new CashflowVO[v.size()];
		if (v.size() > 0)
			v.copyInto(cashflows);

		afterCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "queryAll", new Object[] { pk_corp });
		return cashflows;
	}

	/**
	 * Returns true when no row of the same company names pk_cashflow as its fathernode. For
	 * example, an item with two children counts 2 and returns false.
	 */
	public boolean isEndCfItem(String pk_cashflow, String pk_corp) throws SQLException {
		String sql = " select pk_cashflow from bd_cashflow where fathernode = ? and pk_corp=?";

		Connection con = null;
		PreparedStatement stmt = null;
		int count = 0;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_cashflow);
			stmt.setString(2, pk_corp);
			ResultSet rs = stmt.executeQuery();

			// Rows are counted one by one; only zero versus non-zero decides the result.
			while (rs.next()) {
				count++;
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

		return count == 0;
	}

	/**
	 * Returns true only when exactly one distinct pk_corp exists. An empty table gives size 0 and
	 * returns false, and NULL company values form one distinct value of their own.
	 */
	public boolean isOnlyOneCorp() throws SQLException {
		String sql = "select distinct pk_corp from bd_cashflow";

		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				String pk_corp = rs.getString(1);
				v.addElement(pk_corp);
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

		if (v.size() == 1)
			return true;
		else
			return false;
	}

	/**
	 * 根据输入的VO得到与VO中填写的属性值相同的所有的输入的VO；没有填写任何条件时返回全部
	 * 
	 * @param condCashflowVO
	 * @param isAnd
	 *            逻辑关系 为true表示and，否则为or
	 * @return CashflowVO[]
	 * @throws java.sql.SQLException
	 */
	public CashflowVO[] queryByVO(CashflowVO condCashflowVO, Boolean isAnd, boolean isGroupControl) throws SQLException {

		// isAnd must not be null, since the !isAnd test below unboxes it.
		beforeCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "queryByVO", new Object[] { condCashflowVO, isAnd });
		String strSql;
		// adjustflag comes from the left-joined bd_cashflowadj row. The company filter sits in the
		// ON clause, so items with no matching adjustment row still appear, with NULL there.
		strSql = "select bd_cashflow.pk_cashflow, bd_cashflow.pk_corp, cfitemcode, cfitemname, cfenglishname, fathernode, cftype, itemflag,bd_cashflowadj.adjustflag,defaultdir from bd_cashflow ";
		strSql = strSql + "left outer join bd_cashflowadj on bd_cashflow.pk_cashflow = bd_cashflowadj.pk_cashflow ";
		// With group control the join matches adjustment rows of company '0001'. Otherwise it adds
		// a placeholder, which is bound first because it comes earliest in the SQL text.
		if (isGroupControl)
			strSql = strSql + "and bd_cashflowadj.pk_corp = '0001' ";
		else
			strSql = strSql + "and bd_cashflowadj.pk_corp = ?";

		String strConditionNames = "";
		String strAndOr = "and ";
		// Both connectors are four characters long ('and ' and 'or  ' with two spaces), so the
		// substring below can strip the leading one with a fixed offset.
		if (!isAnd)
			strAndOr = "or  ";
		// A company condition also accepts rows of company '0001' and adds one placeholder for the
		// caller's pk_corp.
		if (condCashflowVO.getPk_corp() != null) {
			strConditionNames = strConditionNames + strAndOr + " (bd_cashflow.pk_corp=?  or bd_cashflow.pk_corp = '0001') ";
		}

		if (condCashflowVO.getCfitemcode() != null) {
			strConditionNames = strConditionNames + strAndOr + "cfitemcode=? ";
		}

		if (condCashflowVO.getCfitemname() != null) {
			strConditionNames = strConditionNames + strAndOr + "cfitemname=? ";
		}

		if (condCashflowVO.getCfenglishname() != null) {
			strConditionNames = strConditionNames + strAndOr + "cfenglishname=? ";
		}

		if (condCashflowVO.getFathernode() != null) {
			strConditionNames = strConditionNames + strAndOr + "fathernode=? ";
		}

		if (condCashflowVO.getCftype() != null) {
			strConditionNames = strConditionNames + strAndOr + "cftype=? ";
		}

		if (condCashflowVO.getItemflag() != null) {
			strConditionNames = strConditionNames + strAndOr + "itemflag=? ";
		}
		if (strConditionNames.length() > 0) {
			// Skipping three characters drops the leading connector, and dropping the last
			// character removes the final space. For example, 'and cfitemcode=? and itemflag=? '
			// becomes ' cfitemcode=? and itemflag=?'.
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
			// Sealed items, with isseal 'Y', are excluded whatever the connector, because this
			// test is ANDed outside the parenthesised conditions.
			strSql = strSql + " where (" + strConditionNames + ") and (bd_cashflow.isseal is null or bd_cashflow.isseal <> 'Y') ";

			// When no field is set, the else branch returns queryAll(null) instead. That gives
			// every row, sealed ones included, without adjustflag or defaultdir, and without this
			// method's afterCallMethod call.
			strSql = strSql + " order by cfitemcode ";
		} else
			return queryAll(null);
		// index is the last placeholder position bound. Binds must follow the order in which the
		// fragments were appended: join company, pk_corp and cfitemcode take positions 1, 2 and 3.
		int index = 0;
		CashflowVO[] cashflows = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			// Fills the join placeholder added only when group control is off; if the condition VO
			// has no pk_corp, null is bound there.
			if (!isGroupControl) {
				index++;
				stmt.setString(index, condCashflowVO.getPk_corp());
			}

			if (condCashflowVO.getPk_corp() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getPk_corp());
			}

			if (condCashflowVO.getCfitemcode() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getCfitemcode());
			}

			if (condCashflowVO.getCfitemname() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getCfitemname());
			}

			if (condCashflowVO.getCfenglishname() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getCfenglishname());
			}

			if (condCashflowVO.getFathernode() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getFathernode());
			}

			if (condCashflowVO.getCftype() != null) {
				index++;
				// cftype is the only integer condition and is bound with setInt.
				stmt.setInt(index, condCashflowVO.getCftype().intValue());
			}

			if (condCashflowVO.getItemflag() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getItemflag());
			}

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				CashflowVO cashflow = new CashflowVO();
				String pk_cashflow = rs.getString(1);
				cashflow.setPk_cashflow(pk_cashflow == null ? null : pk_cashflow.trim());
				String pk_corp = rs.getString(2);
				cashflow.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				String cfitemcode = rs.getString(3);
				cashflow.setCfitemcode(cfitemcode == null ? null : cfitemcode.trim());
				String cfitemname = rs.getString(4);
				cashflow.setCfitemname(cfitemname == null ? null : cfitemname.trim());
				String cfenglishname = rs.getString(5);
				cashflow.setCfenglishname(cfenglishname == null ? null : cfenglishname.trim());
				String fathernode = rs.getString(6);
				cashflow.setFathernode(fathernode == null ? null : fathernode.trim());

				Integer cftype = (Integer) rs.getObject(7);
				cashflow.setCftype(cftype == null ? null : cftype);

				String itemflag = rs.getString(8);
				cashflow.setItemflag(itemflag == null ? null : itemflag.trim());

				// 未关联到调整项目时记为N
				Object adjustItem = rs.getObject(9);
				cashflow.setM_adjustitemflag((adjustItem == null ? "N" : adjustItem.toString()));
				String defaultdir = rs.getString(10);
				// defaultdir becomes an empty string, not null, when the column is NULL.
				cashflow.setM_defaultdir(defaultdir == null ? "" : defaultdir.trim());
				v.addElement(cashflow);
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

		cashflows = new CashflowVO[v.size()];
		if (v.size() > 0)
			v.copyInto(cashflows);

		afterCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "queryByVO", new Object[] { condCashflowVO, isAnd });
		return cashflows;
	}

	/**
	 * 根据输入的VO得到与VO中填写的属性值相同的末级项目；没有填写任何条件时返回全部
	 * 
	 * @param condCashflowVO
	 * @param isAnd
	 *            逻辑关系 为true表示and，否则为or
	 * @return CashflowVO[]
	 * @throws java.sql.SQLException
	 */
	public CashflowVO[] queryByVOforzq(CashflowVO condCashflowVO, Boolean isAnd, boolean isGroupControl) throws SQLException {

		beforeCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "queryByVO", new Object[] { condCashflowVO, isAnd });
		String strSql;
		// defaultdir is not selected here, so setM_defaultdir is never called on these VOs.
		strSql = "select bd_cashflow.pk_cashflow, bd_cashflow.pk_corp, cfitemcode, cfitemname, cfenglishname, fathernode, cftype, itemflag,bd_cashflowadj.adjustflag from bd_cashflow ";
		strSql = strSql + "left outer join bd_cashflowadj on bd_cashflow.pk_cashflow = bd_cashflowadj.pk_cashflow ";
		if (isGroupControl)
			strSql = strSql + "and bd_cashflowadj.pk_corp = '0001' ";
		else
			strSql = strSql + "and bd_cashflowadj.pk_corp = ?";

		String strConditionNames = "";
		String strAndOr = "and ";
		if (!isAnd)
			strAndOr = "or  ";
		// The condition fragments and their order match queryByVO exactly, so the bind sequence
		// below mirrors it.
		if (condCashflowVO.getPk_corp() != null) {
			strConditionNames = strConditionNames + strAndOr + " (bd_cashflow.pk_corp=?  or bd_cashflow.pk_corp = '0001') ";
		}

		if (condCashflowVO.getCfitemcode() != null) {
			strConditionNames = strConditionNames + strAndOr + "cfitemcode=? ";
		}

		if (condCashflowVO.getCfitemname() != null) {
			strConditionNames = strConditionNames + strAndOr + "cfitemname=? ";
		}

		if (condCashflowVO.getCfenglishname() != null) {
			strConditionNames = strConditionNames + strAndOr + "cfenglishname=? ";
		}

		if (condCashflowVO.getFathernode() != null) {
			strConditionNames = strConditionNames + strAndOr + "fathernode=? ";
		}

		if (condCashflowVO.getCftype() != null) {
			strConditionNames = strConditionNames + strAndOr + "cftype=? ";
		}

		if (condCashflowVO.getItemflag() != null) {
			strConditionNames = strConditionNames + strAndOr + "itemflag=? ";
		}
		if (strConditionNames.length() > 0) {
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
			// The NOT IN subquery drops any item that a row of company '0001' or of the caller's
			// company names as fathernode, which leaves only items without children. The
			// fathernode IS NOT NULL test keeps NULL out of the list, since a single NULL would
			// make NOT IN unknown for every row and return nothing.
			strSql = strSql
					+ " where ("
					+ strConditionNames
					+ ") and bd_cashflow.pk_cashflow not in (select distinct fathernode from bd_cashflow where fathernode is not null "
					+ " and (pk_corp ='0001' or pk_corp = ?)) and (bd_cashflow.isseal is null or bd_cashflow.isseal <> 'Y') ";

			strSql = strSql + " order by cfitemcode ";
		} else
			return queryAll(null);
		int index = 0;
		CashflowVO[] cashflows = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			if (!isGroupControl) {
				index++;
				stmt.setString(index, condCashflowVO.getPk_corp());
			}

			if (condCashflowVO.getPk_corp() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getPk_corp());
			}

			if (condCashflowVO.getCfitemcode() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getCfitemcode());
			}

			if (condCashflowVO.getCfitemname() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getCfitemname());
			}

			if (condCashflowVO.getCfenglishname() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getCfenglishname());
			}

			if (condCashflowVO.getFathernode() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getFathernode());
			}

			if (condCashflowVO.getCftype() != null) {
				index++;
				stmt.setInt(index, condCashflowVO.getCftype().intValue());
			}

			if (condCashflowVO.getItemflag() != null) {
				index++;
				stmt.setString(index, condCashflowVO.getItemflag());
			}

			// 子查询中的公司条件
			index++;
			// The subquery placeholder comes last in the SQL text, so it is bound after every
			// condition value. It takes the condition VO's pk_corp even when no company condition
			// was appended.
			stmt.setString(index, condCashflowVO.getPk_corp());

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				CashflowVO cashflow = new CashflowVO();
				String pk_cashflow = rs.getString(1);
				cashflow.setPk_cashflow(pk_cashflow == null ? null : pk_cashflow.trim());
				String pk_corp = rs.getString(2);
				cashflow.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				String cfitemcode = rs.getString(3);
				cashflow.setCfitemcode(cfitemcode == null ? null : cfitemcode.trim());
				String cfitemname = rs.getString(4);
				cashflow.setCfitemname(cfitemname == null ? null : cfitemname.trim());
				String cfenglishname = rs.getString(5);
				cashflow.setCfenglishname(cfenglishname == null ? null : cfenglishname.trim());
				String fathernode = rs.getString(6);
				cashflow.setFathernode(fathernode == null ? null : fathernode.trim());

				Integer cftype = (Integer) rs.getObject(7);
				cashflow.setCftype(cftype == null ? null : cftype);

				String itemflag = rs.getString(8);
				cashflow.setItemflag(itemflag == null ? null : itemflag.trim());

				// 未关联到调整项目时记为N
				Object adjustItem = rs.getObject(9);
				// Items with no adjustment row in the joined company get the "N" flag, so callers
				// can test the flag without a null check.
				cashflow.setM_adjustitemflag((adjustItem == null ? "N" : adjustItem.toString()));
				v.addElement(cashflow);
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

		cashflows = new CashflowVO[v.size()];
		if (v.size() > 0)
			v.copyInto(cashflows);

		afterCallMethod("nc.bs.gl.cashflowcase.CashflowDMO", "queryByVO", new Object[] { condCashflowVO, isAnd });
		return cashflows;
	}

	/**
	 * 检查调整项目是否只属于一个账簿
	 * 
	 * @return boolean : 如果调整项目的账簿不超过一个时返回true，其他情况返回false
	 * @exception SQLException
	 */
	public boolean isOnlyOneCorpOfAdjustItem() throws SQLException {
		// count(distinct pk_corp) yields exactly one row and does not count NULL companies; an
		// empty table gives 0.
		String sql = "select count(distinct(pk_corp)) from bd_cashflowadj ";

		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		int result = 0;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				result = rs.getInt(1);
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

		// Zero or one company returns true. For example, two companies in bd_cashflowadj give
		// result 2 and return false.
		if (result > 1)
			return false;
		else
			return true;
	}
}
