/*
 * Reads and writes rows of the gl_othertemp table, where each row holds one counterpart voucher
 * linked to a reconcile-occurrence key and to a pair of self and other account books. The finders
 * map each result row column by column into an OthervouchertempVO: most string keys are trimmed,
 * the date is wrapped in UFDate, amounts in UFDouble, and the voucher blob is kept as bytes.
 * Deletes and queries open a plain JDBC connection from getConnection and close it in finally,
 * while insert and update go through a PersistenceManager JdbcSession so the blob can be bound
 * with addBlobParam. Most public methods are bracketed by beforeCallMethod and afterCallMethod
 * from DataManageObject. The class keeps no state between calls; each method opens its own
 * connection or session, directly or through the method it delegates to.
 */
package nc.bs.gl.reconcilecenter;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.crossdb.CrossDBResultSet;
import nc.jdbc.framework.exception.DbException;
import nc.vo.gl.reconcilecenter.OthervouchertempVO;
import nc.vo.gl.reconcilecenter.ReconcileQueryVO;
import nc.vo.gl.reconcilecenter.ReconcileoccurVO;
import nc.vo.gl.reconcilecenter.ReconcileoccursubVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.Convertor;

/**
 * Declares no fields of its own, so one instance can serve repeated calls; all per-call resources
 * are local variables released before the method returns.
 */
public class OthervouchertempDMO extends DataManageObject
{

	public OthervouchertempDMO() throws NamingException, SystemException
	{
	}

	/**
	 * Passes dbName to the DataManageObject constructor; the no-argument constructor above uses
	 * the base class's no-argument constructor instead.
	 */
	public OthervouchertempDMO(String dbName) throws NamingException, SystemException
	{
		super(dbName);
	}

	/**
	 * Removes the single row whose pk_othertemp equals vo.getPrimaryKey(). If no row matches,
	 * executeUpdate returns 0 and the method still returns normally, unlike deletevos, which
	 * throws in that case.
	 */
	public void delete(OthervouchertempVO vo) throws SQLException
	{

		beforeCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "delete", new Object[]
		{ vo });
		String sql = "delete from gl_othertemp where pk_othertemp = ?";
		Connection con = null;
		PreparedStatement stmt = null;

		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);

			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
		} finally
		{
			// Closes the statement before the connection and swallows close errors, so a failing
			// close neither hides the exception from the try block nor stops the connection from
			// being closed.
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
				{
					con.close();
				}
			} catch (Exception e)
			{
			}
		}
		// This hook runs only when the delete succeeded; an SQLException from the try block passes
		// through finally and skips it.
		afterCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "delete", new Object[]
		{ vo });
	}

	/**
	 * 根据中间表的主键数组删除所有此主管单位主键对应的暂存表中的记录
	 * @param pkoccurs
	 * @throws SQLException
	 */
	public void deleteByoccurs(String[] pkoccurs) throws SQLException
	{
		// Every delete variant reports itself to the hooks under the method name "delete".
		beforeCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "delete", new Object[]
		{ pkoccurs });
		String sql = "delete from gl_othertemp ";
		String wherestr = new String();
		// Builds one "?," per key and then cuts the trailing comma, so 3 keys give "?,?,?". The
		// caller must pass at least one key: with none, wherestr stays empty, substring(0, -1)
		// throws StringIndexOutOfBoundsException and no connection is opened. All keys go into a
		// single IN list, with no 500-key batching as in findByOccurPks.
		for (int i = 0; i < pkoccurs.length; i++)
		{
			String tempsql = "?,";
			wherestr = wherestr + tempsql;
		}
		wherestr = wherestr.substring(0, wherestr.length() - 1);
		sql = sql + " where pk_reconcileoccur in (" + wherestr + ") ";
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// JDBC placeholders are 1-based, so key i binds to placeholder i + 1.
			for (int i = 0; i < pkoccurs.length; i++)
			{
				stmt.setString(i + 1, pkoccurs[i]);
			}
			stmt.executeUpdate();
		} finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
				{
					con.close();
				}
			} catch (Exception e)
			{
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "delete", new Object[]
		{ pkoccurs });

	}

	/**
	 * 根据主键条件删除相应的临时数据
	 * @param vos
	 * @throws SQLException
	 */
	public void deletebySubVosCon(ReconcileoccursubVO[] vos) throws SQLException
	{
		// Each VO is deleted through its own deleteByVo call, and each call uses its own
		// connection. An exception on one element stops the loop, and deletes already issued for
		// earlier elements are not undone here.
		for (int i = 0; i < vos.length; i++)
		{
			deleteByVo(vos[i]);
		}

	}

	/**
	 * Removes every temp row for one (pk_reconcileoccur, pk_otherglorgbook) pair taken from the
	 * sub VO. This can be several rows or none, and zero matches is not reported.
	 */
	public void deleteByVo(ReconcileoccursubVO vo) throws SQLException
	{
		beforeCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "delete", new Object[]
		{ vo });
		String sql = "delete from gl_othertemp ";
		String tempsql = " where pk_reconcileoccur=? and  pk_otherglorgbook=?";
		sql = sql + tempsql;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPk_reconcileoccur());
			// The VO's other-side book key fills the pk_otherglorgbook column.
			stmt.setString(2, vo.getPk_orgbook_other());
			stmt.executeUpdate();
		} finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
				{
					con.close();
				}
			} catch (Exception e)
			{
			}
		}

		afterCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "delete", new Object[]
		{ vo });

	}

	/**
	 * Deletes each VO's temp row by its pk_othervouchertemp, but only while no gl_reconoccursub
	 * row exists for that VO's occurrence and other book. The first element whose delete affects
	 * no row ends the call with a BusinessException.
	 */
	public void deletevos(OthervouchertempVO[] vos) throws BusinessException, SQLException
	{
		beforeCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "delete", new Object[]
		{ vos });
		// Records keys already deleted in this call, so a VO repeated in the array is skipped
		// instead of matching 0 rows and throwing.
		Set<String> pk_othervouchertemps = new HashSet<String>();
		
		for (int i = 0; i < vos.length; i++)
		{
			if(!pk_othervouchertemps.contains(vos[i].getPk_othervouchertemp())){
				String sql = "delete from gl_othertemp ";
				// The NOT EXISTS subquery is bound to the VO's own occurrence and other-book
				// values, not to columns of the row being deleted. Any gl_reconoccursub row for
				// that pair blocks the delete.
				sql = sql + " where pk_othertemp = ?" + " and not exists (select * from gl_reconoccursub where pk_reconcileoccur=? and pk_otherglorgbook=?)";
				
				Connection con = null;
				PreparedStatement stmt = null;
				
				try
				{
					con = getConnection();
					stmt = con.prepareStatement(sql);
					stmt.setString(1, vos[i].getPk_othervouchertemp());
					stmt.setString(2, vos[i].getPk_reconcileoccur());
					stmt.setString(3, vos[i].getPk_orgbook_other());
					// A count of 0 means either no row has this key or the NOT EXISTS guard
					// blocked it; both cases raise the same localized message, looked up by module
					// and resource id. Deletes for earlier elements have already been executed on
					// their own connections.
					int count = stmt.executeUpdate();
					if(count == 0){
						throw new BusinessException(
								NCLangRes4VoTransl.getNCLangRes().getStrByID("2002130100", "UPP2002130100-000130"));
					}else{
						// A key is remembered only after its delete affected at least one row, so
						// a failed element is never treated as done.
						pk_othervouchertemps.add(vos[i].getPk_othervouchertemp());
					}
				} finally
				{
					try
					{
						if (stmt != null)
						{
							stmt.close();
						}
					} catch (Exception e)
					{
					}
					try
					{
						if (con != null)
						{
							con.close();
						}
					} catch (Exception e)
					{
					}
				}
			}
		}
		
		afterCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "delete", new Object[]
		{ vos });
	}

	/**
	 * The select leaves out pk_othertemp, so the key is passed to the VO constructor instead.
	 * Returns null when no row matches; a failed read is thrown as SQLException. If several rows
	 * matched, the last one read would win.
	 */
	public OthervouchertempVO findByPrimaryKey(String key) throws SQLException
	{

		beforeCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "findByPrimaryKey", new Object[]
		{ key });
		String sql = "select pk_reconcileoccur, pk_voucher, pk_selfcorp, pk_othercorp, pk_vouchertype, "
				+ "voucherno, prepareddate, pk_prepared, totaldebit, totalcredit, explanation, othervoucherobj,pk_selfglorgbook,pk_otherglorgbook "
				+ "from gl_othertemp where pk_othertemp = ?";

		OthervouchertempVO othervouchertemp = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);

			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				// The VO is created with the requested key because the select list does not return
				// pk_othertemp.
				othervouchertemp = new OthervouchertempVO(key);
				// pk_reconcileoccur
				String pk_reconcileoccur = rs.getString(1);
				othervouchertemp.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());
				// pk_voucher
				String pk_voucher = rs.getString(2);
				othervouchertemp.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
				// pk_selfcorp
				String pk_selfcorp = rs.getString(3);
				othervouchertemp.setPk_selfcorp(pk_selfcorp == null ? null : pk_selfcorp.trim());
				// pk_othercorp
				String pk_othercorp = rs.getString(4);
				othervouchertemp.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
				// pk_vouchertype
				String pk_vouchertype = rs.getString(5);
				othervouchertemp.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				// voucherno
				Integer voucherno = (Integer) rs.getObject(6);
				othervouchertemp.setVoucherno(voucherno == null ? null : voucherno);
				// prepareddate
				String prepareddate = rs.getString(7);
				// The date text is trimmed before UFDate parses it; a null column stays null.
				othervouchertemp.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));
				// pk_prepared
				String pk_prepared = rs.getString(8);
				othervouchertemp.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
				// totaldebit
				java.math.BigDecimal totaldebit = (java.math.BigDecimal) rs.getObject(9);
				othervouchertemp.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));
				// totalcredit
				java.math.BigDecimal totalcredit = (java.math.BigDecimal) rs.getObject(10);
				othervouchertemp.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));
				// explanation
				String explanation = rs.getString(11);
				othervouchertemp.setExplanation(explanation == null ? null : explanation.trim());
				// othervoucherobj
				byte[] othervoucherobj = ((CrossDBResultSet) rs).getBlobBytes(12);
				othervouchertemp.setOthervoucherobj(othervoucherobj == null ? null : othervoucherobj);

				// pk_selfglorgbook
				String pk_orgbook_self = rs.getString(13);
				// Unlike the other keys, the two book keys are stored untrimmed.
				othervouchertemp.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self);
				// pk_otherglorgbook
				String pk_orgbook_other = rs.getString(14);
				othervouchertemp.setPk_orgbook_other(pk_orgbook_other == null ? null : pk_orgbook_other);

			}
		} catch (Exception e)
		{
			// Every failure, including cast and date-parse errors, becomes a new SQLException
			// carrying only the message; the original exception is not attached as its cause.
			throw new SQLException(e.getMessage());
		} finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
				{
					con.close();
				}
			} catch (Exception e)
			{
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "findByPrimaryKey", new Object[]
		{ key });
		return othervouchertemp;
	}

	/**
	 * Loads every temp row whose pk_reconcileoccur is in strPks. Null or empty input returns null,
	 * and so does a search that finds no row.
	 */
	public OthervouchertempVO[] findByOccurPks(String[] strPks) throws SQLException
	{

		// The hooks are told "findByPrimaryKey" even though this lookup is by occurrence keys.
		beforeCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "findByPrimaryKey", new Object[]
		{ strPks });
		if (strPks == null || strPks.length == 0)
			return null;

		// query in batches of 500 keys per statement
		String[] strSql = new String[(strPks.length - 1) / 500 + 1];
		String strConditionNames = "";
		int m = 0;
		// Builds the full batches: each of the first (n - 1) / 500 statements has exactly 500
		// placeholders. With 1201 keys, this loop fills statements 0 and 1, and m ends at 2.
		for (m = 0; m < (strPks.length - 1) / 500; m++)
		{
			strSql[m] = "select pk_reconcileoccur, pk_voucher, pk_selfcorp, pk_othercorp, pk_vouchertype, "
					+ "voucherno, prepareddate, pk_prepared, totaldebit, totalcredit, explanation, othervoucherobj ,pk_othertemp,pk_selfglorgbook,pk_otherglorgbook "
					+ "from gl_othertemp ";
			strConditionNames = "";
			strConditionNames += "pk_reconcileoccur in (";
			for (int i = 0; i < 500; i++)
			{

				strConditionNames = strConditionNames + "?,";
			}
			strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1)+")";
			strSql[m] += " where " + strConditionNames + " ";
		}

		// The last statement, at index m, holds the rest of the keys and has between 1 and 500
		// placeholders. With 1201 keys, i runs from 1000 to 1200, which gives 201 placeholders.
		strSql[m] = "select pk_reconcileoccur, pk_voucher, pk_selfcorp, pk_othercorp, pk_vouchertype, "
				+ "voucherno, prepareddate, pk_prepared, totaldebit, totalcredit, explanation, othervoucherobj ,pk_othertemp,pk_selfglorgbook,pk_otherglorgbook "
				+ "from gl_othertemp ";
		strConditionNames = "";
		strConditionNames += "pk_reconcileoccur in (";
		for (int i = 500 * m; i < strPks.length; i++)
		{

			strConditionNames = strConditionNames + "?,";
		}
		strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1)+")";
		strSql[m] += " where " + strConditionNames;

		OthervouchertempVO othervouchertemp = null;
		Connection con = null;
		PreparedStatement stmt = null;
		Vector vec = new Vector();
		try
		{
			con = getConnection();
			for (int i = 0; i < strSql.length; i++)
			{
				stmt = con.prepareStatement(strSql[i]);
				// Batch i binds keys 500*i up to 500*(i+1) - 1, renumbered from 1. Key 1000 binds
				// to placeholder 1 of statement 2, and key 1200 binds to placeholder 201.
				for (int j = 500 * i; j < strPks.length && j < 500 * (i + 1); j++)
				{
					stmt.setString(j - 500 * i + 1, strPks[j]);
				}

				ResultSet rs = stmt.executeQuery();
				while (rs.next())
				{
					othervouchertemp = new OthervouchertempVO();
					// pk_reconcileoccur
					String pk_reconcileoccur = rs.getString(1);
					othervouchertemp.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());
					// pk_voucher
					String pk_voucher = rs.getString(2);
					othervouchertemp.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
					// pk_selfcorp
					String pk_selfcorp = rs.getString(3);
					othervouchertemp.setPk_selfcorp(pk_selfcorp == null ? null : pk_selfcorp.trim());
					// pk_othercorp
					String pk_othercorp = rs.getString(4);
					othervouchertemp.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
					// pk_vouchertype
					String pk_vouchertype = rs.getString(5);
					othervouchertemp.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
					// voucherno
					Integer voucherno = (Integer) rs.getObject(6);
					othervouchertemp.setVoucherno(voucherno == null ? null : voucherno);
					// prepareddate
					String prepareddate = rs.getString(7);
					othervouchertemp.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));
					// pk_prepared
					String pk_prepared = rs.getString(8);
					othervouchertemp.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
					// totaldebit
					java.math.BigDecimal totaldebit = (java.math.BigDecimal) rs.getObject(9);
					othervouchertemp.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));
					// totalcredit
					java.math.BigDecimal totalcredit = (java.math.BigDecimal) rs.getObject(10);
					othervouchertemp.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));
					// explanation
					String explanation = rs.getString(11);
					othervouchertemp.setExplanation(explanation == null ? null : explanation.trim());
					// othervoucherobj
					byte[] othervoucherobj = ((CrossDBResultSet) rs).getBlobBytes(12);
					othervouchertemp.setOthervoucherobj(othervoucherobj == null ? null : othervoucherobj);

					// Column 13 is pk_othertemp, and it is stored as the VO's pk_othervouchertemp
					// despite the local variable's name.
					String pk_reconcileoccurtemp = rs.getString(13);
					othervouchertemp.setPk_othervouchertemp(pk_reconcileoccurtemp == null ? null : pk_reconcileoccurtemp
							.trim());

					// pk_selfglorgbook
					String pk_orgbook_self = rs.getString(14);
					othervouchertemp.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self);
					// pk_otherglorgbook
					String pk_orgbook_other = rs.getString(15);
					othervouchertemp.setPk_orgbook_other(pk_orgbook_other == null ? null : pk_orgbook_other);

					// Rows are appended in batch order. A key that matches several rows yields
					// several VOs, and a key repeated in strPks in two different batches returns
					// its rows twice.
					vec.addElement(othervouchertemp);
				}
				// Each batch's statement is closed before the next prepareStatement reassigns
				// stmt; the finally block then closes whichever statement was assigned last.
				stmt.close();
			}
		} catch (Exception e)
		{
			throw new SQLException(e.getMessage());
		} finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
				{
					con.close();
				}
			} catch (Exception e)
			{
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "findByPrimaryKey", new Object[]
		{ strPks });

		// If no batch returned a row, the result is null rather than an empty array.
		return (OthervouchertempVO[]) ((vec.size() == 0) ? null : (OthervouchertempVO[]) Convertor
				.convertVectorToArray(vec));
	}

	/**
	 * 根据对方账簿主键获取所对应的凭证
	 * @param pk_otherglorgbook
	 * @return
	 * @throws SQLException
	 */
	public OthervouchertempVO[] getNeedVoucherByothercorp(String pk_otherglorgbook) throws SQLException
	{

		// Loads every temp row whose pk_otherglorgbook equals the argument and returns null when
		// none match. The hooks are labelled "findByPrimaryKey".
		beforeCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "findByPrimaryKey", new Object[]
		{ pk_otherglorgbook });

		String sql = "select pk_reconcileoccur, pk_voucher, pk_selfcorp, pk_othercorp, pk_vouchertype, "
				+ "voucherno, prepareddate, pk_prepared, totaldebit, totalcredit, explanation, othervoucherobj,pk_selfglorgbook,pk_otherglorgbook "
				+ ",pk_othertemp from gl_othertemp where pk_otherglorgbook = ?";

		Vector vec = new Vector();
		OthervouchertempVO othervouchertemp = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);

			// Under SQL comparison rules, a null argument makes "= ?" match no row, so the method
			// then returns null.
			stmt.setString(1, pk_otherglorgbook);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				othervouchertemp = new OthervouchertempVO();
				// pk_reconcileoccur
				String pk_reconcileoccur = rs.getString(1);
				othervouchertemp.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());
				// pk_voucher
				String pk_voucher = rs.getString(2);
				othervouchertemp.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
				// pk_selfcorp
				String pk_selfcorp = rs.getString(3);
				othervouchertemp.setPk_selfcorp(pk_selfcorp == null ? null : pk_selfcorp.trim());
				// pk_othercorp
				String pk_othercorp = rs.getString(4);
				othervouchertemp.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
				// pk_vouchertype
				String pk_vouchertype = rs.getString(5);
				othervouchertemp.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				// voucherno
				Integer voucherno = (Integer) rs.getObject(6);
				othervouchertemp.setVoucherno(voucherno == null ? null : voucherno);
				// prepareddate
				String prepareddate = rs.getString(7);
				othervouchertemp.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));
				// pk_prepared
				String pk_prepared = rs.getString(8);
				othervouchertemp.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
				// totaldebit
				java.math.BigDecimal totaldebit = (java.math.BigDecimal) rs.getObject(9);
				othervouchertemp.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));
				// totalcredit
				java.math.BigDecimal totalcredit = (java.math.BigDecimal) rs.getObject(10);
				othervouchertemp.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));
				// explanation
				String explanation = rs.getString(11);
				othervouchertemp.setExplanation(explanation == null ? null : explanation.trim());
				// othervoucherobj
				byte[] othervoucherobj = ((CrossDBResultSet) rs).getBlobBytes(12);
				othervouchertemp.setOthervoucherobj(othervoucherobj == null ? null : othervoucherobj);
				// pk_selfglorgbook
				String pk_orgbook_self = rs.getString(13);
				othervouchertemp.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self);
				// pk_otherglorgbook
				String pk_orgbook_other = rs.getString(14);
				othervouchertemp.setPk_orgbook_other(pk_orgbook_other == null ? null : pk_orgbook_other);
				// pk_othertemp
				String pk_othertemp = rs.getString(15);
				othervouchertemp.setPk_othervouchertemp(pk_othertemp == null ? null : pk_othertemp.trim());

				vec.addElement(othervouchertemp);
			}
		} catch (Exception e)
		{
			throw new SQLException(e.getMessage());
		} finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
				{
					con.close();
				}
			} catch (Exception e)
			{
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "findByPrimaryKey", new Object[]
		{ pk_otherglorgbook });

		return (OthervouchertempVO[]) ((vec.size() == 0) ? null : (OthervouchertempVO[]) Convertor
				.convertVectorToArray(vec));
	}

	/**
	 * Inserts one row under a new key from getOID and returns that key; any primary key already
	 * set on the VO is ignored and the VO itself is not given the new key.
	 */
	public String insert(OthervouchertempVO othervouchertemp) throws SQLException, SystemException
	{

		beforeCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "insert", new Object[]
		{ othervouchertemp });
		String key = null;
		PersistenceManager sessionManager = null;
		JdbcSession session = null;
		try
		{
			// Uses a JdbcSession instead of getConnection because SQLParameter can bind the
			// voucher blob with addBlobParam.
			sessionManager = PersistenceManager.getInstance();
			session = sessionManager.getJdbcSession();
			String sql = "insert into gl_othertemp(pk_othertemp, "
					+ "pk_reconcileoccur, pk_voucher, pk_selfcorp, pk_othercorp, pk_vouchertype, voucherno, "
					+ "prepareddate, pk_prepared, totaldebit, totalcredit, explanation, " +
							"pk_selfglorgbook,pk_otherglorgbook,othervoucherobj) "
					+ "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)";
			key = getOID();
			SQLParameter parameter = new SQLParameter();
			// Parameters must be added in the same order as the column list: the generated key
			// first, then the VO fields, and the blob last to match othervoucherobj at the end.
			parameter.addParam(key);
			parameter.addParam(othervouchertemp.getPk_reconcileoccur());
			parameter.addParam(othervouchertemp.getPk_voucher());
			parameter.addParam(othervouchertemp.getPk_selfcorp());
			parameter.addParam(othervouchertemp.getPk_othercorp());
			parameter.addParam(othervouchertemp.getPk_vouchertype());
			parameter.addParam(othervouchertemp.getVoucherno());
			parameter.addParam(othervouchertemp.getPrepareddate());
			parameter.addParam(othervouchertemp.getPk_prepared());
			parameter.addParam(othervouchertemp.getTotaldebit());
			parameter.addParam(othervouchertemp.getTotalcredit());
			parameter.addParam(othervouchertemp.getExplanation());
			
			parameter.addParam(othervouchertemp.getPk_orgbook_self());
			parameter.addParam(othervouchertemp.getPk_orgbook_other());

			// othervoucherobj
			parameter.addBlobParam(othervouchertemp.getOthervoucherobj());
			session.executeUpdate(sql, parameter);

		}

		catch (DbException e)
		{
			// Only DbException is converted to SQLException with its message; runtime exceptions
			// pass through unchanged, and the after hook is then skipped.
			throw new SQLException(e.getMessage());
		} finally
		{
			// closeAll releases the session on both the success path and the failure path.
			if (sessionManager != null)
				session.closeAll();
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "insert", new Object[]
		{ othervouchertemp });
		return key;
	}

	public String[] insertArray(OthervouchertempVO[] othervouchertemps) throws SQLException, SystemException,
			IOException
	{

		// keys[i] is the new key of othervouchertemps[i], and each insert opens its own session.
		// If one insert throws, the loop stops: later VOs are not inserted and no key array is
		// returned.
		beforeCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "insertArray", new Object[]
		{ othervouchertemps });
		String[] keys = new String[othervouchertemps.length];
		for (int i = 0; i < othervouchertemps.length; i++)
		{
			keys[i] = insert(othervouchertemps[i]);
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "insertArray", new Object[]
		{ othervouchertemps });
		return keys;
	}

	/**
	 * 根据财务核算账簿取出所有暂存数据信息
	 * @param pk_orgbook
	 * @return
	 * @throws SQLException
	 */
	public OthervouchertempVO[] queryAll(String pk_orgbook) throws SQLException
	{
		// With a null pk_orgbook the query has no WHERE clause and returns every row of the table;
		// otherwise it returns only rows whose pk_selfglorgbook matches.
		beforeCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "queryAll", new Object[]
		{ pk_orgbook });
		String sql = "";
		if (pk_orgbook != null)
		{
			// pk_othertemp is column 1 here, so every later index is one higher than in
			// findByPrimaryKey.
			sql = "select pk_othertemp, "
					+ "pk_reconcileoccur, pk_voucher, pk_selfcorp, pk_othercorp, pk_vouchertype, voucherno, "
					+ "prepareddate, pk_prepared, totaldebit, totalcredit, explanation, othervoucherobj  ,pk_selfglorgbook,pk_otherglorgbook from gl_othertemp where pk_selfglorgbook = ?";
		} else
		{
			sql = "select pk_othertemp, "
					+ "pk_reconcileoccur, pk_voucher, pk_selfcorp, pk_othercorp, pk_vouchertype, voucherno, "
					+ "prepareddate, pk_prepared, totaldebit, totalcredit, explanation, othervoucherobj  ,pk_selfglorgbook,pk_otherglorgbook from gl_othertemp";
		}

		OthervouchertempVO[] othervouchertemps = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// The parameter is bound only for the filtered query, because the unfiltered SQL has
			// no placeholder.
			if (pk_orgbook != null)
			{
				stmt.setString(1, pk_orgbook);
			}
			// There is no catch clause: SQLException propagates as-is, and a ClassCastException
			// from the casts below escapes unwrapped as a runtime exception.
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				OthervouchertempVO othervouchertemp = new OthervouchertempVO();
				// pk_othervouchertemp
				String pk_othervouchertemp = rs.getString(1);
				othervouchertemp.setPk_othervouchertemp(pk_othervouchertemp == null ? null : pk_othervouchertemp
						.trim());
				// pk_reconcileoccur
				String pk_reconcileoccur = rs.getString(2);
				othervouchertemp.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());
				// pk_voucher
				String pk_voucher = rs.getString(3);
				othervouchertemp.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
				// pk_selfcorp
				String pk_selfcorp = rs.getString(4);
				othervouchertemp.setPk_selfcorp(pk_selfcorp == null ? null : pk_selfcorp.trim());
				// pk_othercorp
				String pk_othercorp = rs.getString(5);
				othervouchertemp.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
				// pk_vouchertype
				String pk_vouchertype = rs.getString(6);
				othervouchertemp.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				// voucherno
				Integer voucherno = (Integer) rs.getObject(7);
				othervouchertemp.setVoucherno(voucherno == null ? null : voucherno);
				// prepareddate
				String prepareddate = rs.getString(8);
				othervouchertemp.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));
				// pk_prepared
				String pk_prepared = rs.getString(9);
				othervouchertemp.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
				// totaldebit
				java.math.BigDecimal totaldebit = (java.math.BigDecimal) rs.getObject(10);
				othervouchertemp.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));
				// totalcredit
				java.math.BigDecimal totalcredit = (java.math.BigDecimal) rs.getObject(11);
				othervouchertemp.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));
				// explanation
				String explanation = rs.getString(12);
				othervouchertemp.setExplanation(explanation == null ? null : explanation.trim());
				// othervoucherobj
				byte[] othervoucherobj = rs.getBytes(13);
				othervouchertemp.setOthervoucherobj(othervoucherobj == null ? null : othervoucherobj);

				// pk_selfglorgbook
				String pk_orgbook_self = rs.getString(14);
				othervouchertemp.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self);
				// pk_otherglorgbook
				String pk_orgbook_other = rs.getString(15);
				othervouchertemp.setPk_orgbook_other(pk_orgbook_other == null ? null : pk_orgbook_other);

				v.addElement(othervouchertemp);
			}
		}

		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
				{
					con.close();
				}
			} catch (Exception e)
			{
			}

		}
		// An empty result gives a zero-length array, not null as in the other finders, so callers
		// can loop over it without a null check.
		othervouchertemps = new OthervouchertempVO[v.size()];
		if (v.size() > 0)
		{
			v.copyInto(othervouchertemps);
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "queryAll", new Object[]
		{ pk_orgbook });

		return othervouchertemps;
	}

	/**
	 * 根据联查传入出来条件及可以获得财务核算账簿中联查所获取的数据
	 */
	public OthervouchertempVO[] queryByReconcileQueryVO(ReconcileQueryVO queryvo, ReconcileoccurVO[] rovos) throws SQLException
	{
		// Null or empty rovos returns null before any SQL is built. This method calls neither
		// beforeCallMethod nor afterCallMethod.
		if (rovos == null || rovos.length == 0)
			return null;
		String sql = "select pk_reconcileoccur, pk_voucher, pk_selfcorp, pk_othercorp, pk_vouchertype, voucherno, prepareddate, pk_prepared, totaldebit, "
				+ "totalcredit, explanation, othervoucherobj ,pk_othertemp,pk_selfglorgbook,pk_otherglorgbook from gl_othertemp ";

		List<String> params = new ArrayList<String>();
		String wherestr = new String();
		// Adds one placeholder per occurrence and collects the values in params in the same order.
		// Filters appended later add their values after the keys, so positions stay aligned.
		for (int i = 0; i < rovos.length; i++)
		{
			String tempsql = "?,";
			wherestr = wherestr + tempsql;
			params.add(rovos[i].getPk_reconcileoccur());
		}
		wherestr = wherestr.substring(0, wherestr.length() - 1);
		sql = sql + " where pk_reconcileoccur in (" + wherestr + ") ";

		// Each optional filter is appended only when its query field is non-null, and its value is
		// pushed to params at the same moment. Every value is later bound with setString.
		if (queryvo.getPk_othervouchertype() != null)
		{
			String othervouchertypestr = "and pk_vouchertype=? ";
			sql = sql + othervouchertypestr;
			params.add(String.valueOf(queryvo.getPk_othervouchertype()));
		}
		if (queryvo.getOtherpreparedateStart() != null)
		{
			String othervouchertypestr = "and prepareddate=? ";
			sql = sql + othervouchertypestr;
			// The start date is compared by equality, so only rows prepared on exactly that date
			// match. The value is bound as String.valueOf of the query's date object.
			params.add(String.valueOf(queryvo.getOtherpreparedateStart()));
		}
		if (queryvo.getOtherpreparer() != null)
		{
			String othervouchertypestr = "and pk_prepared=? ";
			sql = sql + othervouchertypestr;
			params.add(String.valueOf(queryvo.getOtherpreparer()));
		}
		if (queryvo.getPk_orgbook_self() != null)
		{
			String othervouchertypestr = "and pk_selfglorgbook=? ";
			sql = sql + othervouchertypestr;
			// Only the first element of the self-book array is used and any others are ignored; an
			// empty array throws ArrayIndexOutOfBoundsException here.
			params.add(String.valueOf(queryvo.getPk_orgbook_self()[0]));
		}
		if (queryvo.getPk_orgbook_other() != null)
		{
			String othervouchertypestr = "and pk_otherglorgbook=? ";
			sql = sql + othervouchertypestr;
			params.add(String.valueOf(queryvo.getPk_orgbook_other()[0]));
		}

		OthervouchertempVO othervouchertemp = null;
		Connection con = null;
		PreparedStatement stmt = null;
		Vector vec = new Vector();
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Binds params in list order, which matches the placeholder order built above.
			for (int i = 0; i < params.size(); i++)
			{
				stmt.setString(i + 1, params.get(i));
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				othervouchertemp = new OthervouchertempVO();
				// pk_reconcileoccur
				String pk_reconcileoccur = rs.getString(1);
				othervouchertemp.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());
				// pk_voucher
				String pk_voucher = rs.getString(2);
				othervouchertemp.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
				// pk_selfcorp
				String pk_selfcorp = rs.getString(3);
				othervouchertemp.setPk_selfcorp(pk_selfcorp == null ? null : pk_selfcorp.trim());
				// pk_othercorp
				String pk_othercorp = rs.getString(4);
				othervouchertemp.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
				// pk_vouchertype
				String pk_vouchertype = rs.getString(5);
				othervouchertemp.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				// voucherno
				Integer voucherno = (Integer) rs.getObject(6);
				othervouchertemp.setVoucherno(voucherno == null ? null : voucherno);
				// prepareddate
				String prepareddate = rs.getString(7);
				othervouchertemp.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));
				// pk_prepared
				String pk_prepared = rs.getString(8);
				othervouchertemp.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
				// totaldebit
				java.math.BigDecimal totaldebit = (java.math.BigDecimal) rs.getObject(9);
				othervouchertemp.setTotaldebit(totaldebit == null ? null : new UFDouble(totaldebit));
				// totalcredit
				java.math.BigDecimal totalcredit = (java.math.BigDecimal) rs.getObject(10);
				othervouchertemp.setTotalcredit(totalcredit == null ? null : new UFDouble(totalcredit));
				// explanation
				String explanation = rs.getString(11);
				othervouchertemp.setExplanation(explanation == null ? null : explanation.trim());
				// othervoucherobj
				byte[] othervoucherobj = ((CrossDBResultSet) rs).getBlobBytes(12);
				othervouchertemp.setOthervoucherobj(othervoucherobj == null ? null : othervoucherobj);

				String pk_reconcileoccurtemp = rs.getString(13);
				othervouchertemp.setPk_othervouchertemp(pk_reconcileoccurtemp == null ? null : pk_reconcileoccurtemp
						.trim());

				// pk_selfglorgbook
				String pk_orgbook_self = rs.getString(14);
				othervouchertemp.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self);
				// pk_otherglorgbook
				String pk_orgbook_other = rs.getString(15);
				othervouchertemp.setPk_orgbook_other(pk_orgbook_other == null ? null : pk_orgbook_other);

				vec.addElement(othervouchertemp);
			}
		} catch (Exception e)
		{
			throw new SQLException(e.getMessage());
		} finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			} catch (Exception e)
			{
			}
			try
			{
				if (con != null)
				{
					con.close();
				}
			} catch (Exception e)
			{
			}
		}

		return (OthervouchertempVO[]) ((vec.size() == 0) ? null : (OthervouchertempVO[]) Convertor
				.convertVectorToArray(vec));
	}

	/**
	 * Overwrites every column of the row keyed by the VO's primary key. Fields that are null in
	 * the VO are written as null. A DbException is rethrown as SQLException carrying only its
	 * message.
	 */
	public void update(OthervouchertempVO othervouchertemp) throws SQLException, IOException
	{

		beforeCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "update", new Object[]
		{ othervouchertemp });
		PersistenceManager sessionManager = null;
		JdbcSession session = null;

		try
		{
			sessionManager = PersistenceManager.getInstance();
			session = sessionManager.getJdbcSession();
			String sql = "update gl_othertemp set pk_reconcileoccur = ?, pk_voucher = ?, "
					+ "pk_selfcorp = ?, pk_othercorp = ?, pk_vouchertype = ?, voucherno = ?, "
					+ "prepareddate = ?, pk_prepared = ?, totaldebit = ?, totalcredit = ?, explanation = ?, pk_selfglorgbook=?,pk_otherglorgbook=?,othervoucherobj = ?  "
					+ "where pk_othertemp = ?";

			SQLParameter parameter = new SQLParameter();
			parameter.addParam(othervouchertemp.getPk_reconcileoccur());
			parameter.addParam(othervouchertemp.getPk_voucher());
			parameter.addParam(othervouchertemp.getPk_selfcorp());
			parameter.addParam(othervouchertemp.getPk_othercorp());
			parameter.addParam(othervouchertemp.getPk_vouchertype());
			parameter.addParam(othervouchertemp.getVoucherno());
			parameter.addParam(othervouchertemp.getPrepareddate());
			parameter.addParam(othervouchertemp.getPk_prepared());
			parameter.addParam(othervouchertemp.getTotaldebit());
			parameter.addParam(othervouchertemp.getTotalcredit());
			parameter.addParam(othervouchertemp.getExplanation());
			
			parameter.addParam(othervouchertemp.getPk_orgbook_self());
			parameter.addParam(othervouchertemp.getPk_orgbook_other());

			// othervoucherobj
			parameter.addBlobParam(othervouchertemp.getOthervoucherobj());
			// The primary key is bound last, for the WHERE clause. The row count from
			// executeUpdate is discarded, so a key that matches no row changes nothing and raises
			// no error.
			parameter.addParam(othervouchertemp.getPrimaryKey());
			session.executeUpdate(sql, parameter);
		}

		catch (DbException e)
		{
			throw new SQLException(e.getMessage());
		}

		finally
		{
			// closeAll releases the session whether the update succeeded or threw.
			if (sessionManager != null)
				session.closeAll();
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.OthervouchertempDMO", "update", new Object[]
		{ othervouchertemp });

	}
}
