/*
 * Stores and queries difference-analysis subject relations with plain JDBC. Every read goes
 * through the private query method, which appends a where clause to a select of the nine COLUMNS
 * and maps the rows by position. The public readers only build that clause and its parameters, and
 * the single insert reuses the batch insert.
 */
package nc.bs.gl.cyfx;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.cyfx.subj.CYSubrelationVO;

/**
 * Reads and writes rows of gl_diffsubrelation: which subject (with its auxiliary values) feeds
 * which difference-analysis item. A relation names a subject on one side only. Each method obtains
 * a connection through getConnection and closes it in a finally block before returning.
 */
public class CYSubrelationDMO extends DataManageObject {

	/**
	 * Both the insert and the query use this list, and their setString and getString positions
	 * follow its order.
	 */
	private static final String COLUMNS = "pk_diffsubrelation, pk_diffanaly, pk_glorgbook, pk_debitsubject, pk_creditsubject, dfreevalueid, cfreevalueid, isdd, iscd";

	public CYSubrelationDMO() throws NamingException, SystemException {
		super();
	}

	public String insertCYSubrelationVO(CYSubrelationVO vo) throws SQLException {
		// Runs as a one-element batch, and the new key is returned.
		return insertCYSubrelationVOs(new CYSubrelationVO[] { vo })[0];
	}

	/** Keys are returned in the order of the VOs. */
	public String[] insertCYSubrelationVOs(CYSubrelationVO[] vos) throws SQLException {
		String[] keys = new String[vos.length];
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement("insert into gl_diffsubrelation(" + COLUMNS + ") values(?, ?, ?, ?, ?, ?, ?, ?, ?)");
			for (int i = 0; i < vos.length; i++) {
				// Each row gets a fresh getOID key. The VO itself is not given the key, so callers
				// get it only from the returned array.
				keys[i] = getOID();
				stmt.setString(1, keys[i]);
				stmt.setString(2, vos[i].getPk_diffanaly());
				stmt.setString(3, vos[i].getPk_glorgbook());
				stmt.setString(4, vos[i].getPk_debitsubject());
				stmt.setString(5, vos[i].getPk_creditsubject());
				stmt.setString(6, vos[i].getDfreevalueid());
				stmt.setString(7, vos[i].getCfreevalueid());
				// The flags are stored as "Y" or "N"; query reads any value other than "Y",
				// including null, back as false.
				stmt.setString(8, vos[i].isDD() ? "Y" : "N");
				stmt.setString(9, vos[i].isCD() ? "Y" : "N");
				stmt.executeUpdate();
			}
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		return keys;
	}

	/**
	 * Deletes the row with that key; an unknown key deletes nothing.
	 */
	public void deleteCYSubrelationVO(String pk_diffSubRelation) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement("delete from gl_diffsubrelation where pk_diffsubrelation = ?");
			stmt.setString(1, pk_diffSubRelation);
			stmt.executeUpdate();
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
	}

	public boolean isExitSubRelationbyPk_diff(String pk_diff) throws SQLException {
		// True when any relation points at that analysis item.
		return query(" where pk_diffanaly = ?", new Object[] { pk_diff }).length > 0;
	}

	/**
	 * Another relation of the same book with the same subjects and auxiliary values (a null matches
	 * only null). The VO's own row does not count, so an update can keep its content.
	 */
	public boolean isRepeat(CYSubrelationVO vo) throws SQLException {
		StringBuffer where = new StringBuffer(" where pk_glorgbook = ?");
		ArrayList<Object> params = new ArrayList<Object>();
		params.add(vo.getPk_glorgbook());
		String[] columns = { "pk_debitsubject", "pk_creditsubject", "dfreevalueid", "cfreevalueid" };
		String[] values = { vo.getPk_debitsubject(), vo.getPk_creditsubject(), vo.getDfreevalueid(), vo.getCfreevalueid() };
		for (int i = 0; i < columns.length; i++) {
			// Null values become "is null" tests, because "= ?" with a null never matches. For
			// example, a relation with only a debit subject is checked for a null credit subject.
			if (values[i] == null)
				where.append(" and ").append(columns[i]).append(" is null");
			else {
				where.append(" and ").append(columns[i]).append(" = ?");
				params.add(values[i]);
			}
		}
		// A VO without a key counts every matching row; a saved one excludes its own row.
		if (vo.getPk_diffSubRelation() != null) {
			where.append(" and pk_diffsubrelation <> ?");
			params.add(vo.getPk_diffSubRelation());
		}
		return query(where.toString(), params.toArray()).length > 0;
	}

	/** Rows matching the VO's non-null keys, joined with and (isAnd) or or; all rows when none is set. */
	public CYSubrelationVO[] queryCysubrelation(CYSubrelationVO queryvo, boolean isAnd) throws SQLException {
		StringBuffer where = new StringBuffer();
		ArrayList<Object> params = new ArrayList<Object>();
		String[] columns = { "pk_diffsubrelation", "pk_diffanaly", "pk_glorgbook", "pk_debitsubject", "pk_creditsubject" };
		String[] values = { queryvo.getPk_diffSubRelation(), queryvo.getPk_diffanaly(), queryvo.getPk_glorgbook(),
				queryvo.getPk_debitsubject(), queryvo.getPk_creditsubject() };
		for (int i = 0; i < columns.length; i++) {
			// Only the five key columns take part; freevalue ids and flags are ignored.
			if (values[i] == null)
				continue;
			where.append(params.isEmpty() ? " where " : isAnd ? " and " : " or ").append(columns[i]).append(" = ?");
			params.add(values[i]);
		}
		return query(where.toString(), params.toArray());
	}

	/** Relations on the debit side ("D") or the credit side (any other direction) of the subjects. */
	public CYSubrelationVO[] querySubjDiff(String[] pk_accsubjs, String direction) throws SQLException {
		if (pk_accsubjs == null || pk_accsubjs.length == 0)
			return new CYSubrelationVO[0];
		// Any direction other than "D", null included, selects the credit column.
		StringBuffer where = new StringBuffer(" where ").append("D".equals(direction) ? "pk_debitsubject" : "pk_creditsubject").append(" in (");
		for (int i = 0; i < pk_accsubjs.length; i++)
			where.append(i == 0 ? "?" : ", ?");
		// The subject keys are passed straight through as parameters, one per placeholder.
		return query(where.append(")").toString(), pk_accsubjs);
	}

	private CYSubrelationVO[] query(String where, Object[] params) throws SQLException {
		Vector<CYSubrelationVO> rows = new Vector<CYSubrelationVO>();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// The where text must be empty or start with a space, as every caller's is.
			stmt = con.prepareStatement("select " + COLUMNS + " from gl_diffsubrelation" + where);
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				CYSubrelationVO vo = new CYSubrelationVO(rs.getString(1));
				vo.setPk_diffanaly(rs.getString(2));
				vo.setPk_glorgbook(rs.getString(3));
				vo.setPk_debitsubject(rs.getString(4));
				vo.setPk_creditsubject(rs.getString(5));
				vo.setDfreevalueid(rs.getString(6));
				vo.setCfreevalueid(rs.getString(7));
				vo.setDD("Y".equals(rs.getString(8)));
				vo.setCD("Y".equals(rs.getString(9)));
				rows.addElement(vo);
			}
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		// No match gives an empty array, not null.
		CYSubrelationVO[] result = new CYSubrelationVO[rows.size()];
		rows.copyInto(result);
		return result;
	}
}
