/*
 * Inserts, deletes and queries gl_subrelass rows with plain JDBC. values() lists a VO's five
 * attributes in the same order as COLUMNS and as the insert's column list, and both the batch
 * insert and the condition-built query rely on that order. The single insert and isSubNeedAssCheck
 * reuse the batch and query methods.
 */
package nc.bs.gl.cashflowcase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.cashflowcase.SubRelAssVO;

/**
 * Reads and writes rows of gl_subrelass: the subjects whose cash-flow analysis also checks the
 * auxiliary accounting. Each method obtains a connection through getConnection and closes it in a
 * finally block before returning.
 */
public class SubRelAssDMO extends DataManageObject {

	/**
	 * Entry i names the column for values()[i]; reordering one without the other makes
	 * querySubRelAss filter the wrong columns.
	 */
	private static final String[] COLUMNS = { "pk_subrelass", "pk_accsubj", "pk_checktype", "pk_glorgbook", "pk_corp" };

	public SubRelAssDMO() throws NamingException, SystemException {
		super();
	}

	public String insertSubRelAss(SubRelAssVO relvo) throws SQLException {
		// Runs as a one-element batch, and that element's key is returned.
		return insertSubRelAssBatch(new SubRelAssVO[] { relvo })[0];
	}

	public String[] insertSubRelAssBatch(SubRelAssVO[] relvos) throws SQLException {
		String[] keys = new String[relvos.length];
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement("insert into gl_subrelass(pk_subrelass, pk_accsubj, pk_checktype, pk_glorgbook, pk_corp) values(?, ?, ?, ?, ?)");
			for (int i = 0; i < relvos.length; i++) {
				// Each VO gets its own getOID key in array order, matching the returned array. The
				// key is set on the VO before values() reads it, so it is written as the first
				// column and the caller's VO carries it afterwards.
				keys[i] = getOID();
				relvos[i].setPk_subrelass(keys[i]);
				Object[] values = values(relvos[i]);
				for (int j = 0; j < values.length; j++)
					stmt.setObject(j + 1, values[j]);
				stmt.executeUpdate();
			}
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		return keys;
	}

	/** Deletes by key, or, with no key, every row of the subject in the book. */
	public void deleteSubRelAss(SubRelAssVO relvo) throws SQLException {
		String sql = relvo.getPk_subrelass() != null ? "delete from gl_subrelass where pk_subrelass = ?"
				: "delete from gl_subrelass where pk_accsubj = ? and pk_glorgbook = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Parameters follow the statement chosen above: the key alone, or the subject and then
			// the book.
			if (relvo.getPk_subrelass() != null)
				stmt.setString(1, relvo.getPk_subrelass());
			else {
				stmt.setString(1, relvo.getPk_accsubj());
				stmt.setString(2, relvo.getPk_glorgbook());
			}
			stmt.executeUpdate();
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
	}

	public boolean isSubNeedAssCheck(String pk_accsubj) throws SQLException {
		SubRelAssVO cond = new SubRelAssVO();
		cond.setPk_accsubj(pk_accsubj);
		// Only the subject key is set, so this is true when the subject has a row in any book.
		return querySubRelAss(cond, Boolean.TRUE).length > 0;
	}

	/** Rows matching the VO's non-null attributes, joined with and (isAnd) or or; all rows when none is set. */
	public SubRelAssVO[] querySubRelAss(SubRelAssVO relvo, Boolean isAnd) throws SQLException {
		StringBuffer sql = new StringBuffer("select pk_subrelass, pk_accsubj, pk_checktype, pk_glorgbook, pk_corp from gl_subrelass");
		ArrayList<Object> params = new ArrayList<Object>();
		Object[] values = values(relvo);
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null)
				continue;
			// The first set attribute opens the where clause, and each later one is joined by and
			// or or. For example, subject and book set with isAnd true give "where pk_accsubj = ?
			// and pk_glorgbook = ?".
			sql.append(params.isEmpty() ? " where " : isAnd.booleanValue() ? " and " : " or ").append(COLUMNS[i]).append(" = ?");
			params.add(values[i]);
		}
		Vector<SubRelAssVO> rows = new Vector<SubRelAssVO>();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			for (int i = 0; i < params.size(); i++)
				stmt.setObject(i + 1, params.get(i));
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// Columns are read by position, in the order of the select list.
				SubRelAssVO vo = new SubRelAssVO(rs.getString(1));
				vo.setPk_accsubj(rs.getString(2));
				vo.setPk_checktype(rs.getString(3));
				vo.setPk_glorgbook(rs.getString(4));
				vo.setPk_corp(rs.getString(5));
				rows.addElement(vo);
			}
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		SubRelAssVO[] result = new SubRelAssVO[rows.size()];
		// No match gives an empty array, not null.
		rows.copyInto(result);
		return result;
	}

	private static Object[] values(SubRelAssVO vo) {
		return new Object[] { vo.getPk_subrelass(), vo.getPk_accsubj(), vo.getPk_checktype(), vo.getPk_glorgbook(), vo.getPk_corp() };
	}
}
