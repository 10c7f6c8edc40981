/*
 * Reads and writes rows of the gl_transprodef table and maps each row to and from a TransprodefVO.
 * A row links pk_transproject, pk_transfer and pk_glorgbook and carries an integer exeno, which
 * queryByVO uses for ordering. Each method builds its SQL and gets a connection from
 * DataManageObject's getConnection. It then binds parameters, executes, and copies columns into
 * VOs, trimming strings. The statement and connection are closed in a finally block. No state is
 * kept between calls, since every call opens and closes its own connection, and most methods are
 * wrapped by beforeCallMethod and afterCallMethod with their name and arguments.
 */
package nc.bs.gl.transproject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.transproject.TransprodefVO;
import nc.vo.pub.lang.UFDateTime;

public class TransprodefDMO extends DataManageObject{
	public TransprodefDMO() throws NamingException, nc.bs.pub.SystemException {
		super();
	}
	/**
	 * 数据访问构造子。
	 */
	public TransprodefDMO(String strDataSourceName) throws NamingException, nc.bs.pub.SystemException {
		super(strDataSourceName);
	}
	/**
	 * @param key java.lang.String
	 * @return nc.vo.gl.transproject.TransprodefVO
	 */
	public TransprodefVO findByPrimaryKey(String key) throws java.sql.SQLException {

		// The hook runs before any SQL work, and its paired afterCallMethod runs only if the query
		// and cleanup finish without an exception.
		beforeCallMethod("nc.bs.gl.transproject.TransprodefDMO", "findByPrimaryKey", new Object [] {key});

		String sql = 
			"select pk_transproject, pk_transfer, pk_glorgbook, exeno,ts"
			+ " from gl_transprodef where pk_transprodef = ?";

		// This stays null when no row has the key, so callers must treat null as not found rather
		// than expect an exception.
		TransprodefVO transprodef = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				// The VO is built from the key passed in rather than from a selected column, which
				// is why pk_transprodef is absent from the select list.
				transprodef = new TransprodefVO(key);
				String pk_transproject = rs.getString(1);
				transprodef.setPk_transproject((pk_transproject==null) ? null : pk_transproject.trim());
				String pk_transfer = rs.getString(2);
				transprodef.setPk_transfer((pk_transfer==null) ? null : pk_transfer.trim());
				String pk_glorgbook = rs.getString(3);
				transprodef.setPk_glorgbook((pk_glorgbook==null) ? null : pk_glorgbook.trim());
				// exeno is read as a generic object and parsed from its text. Any numeric column
				// type whose string form is a plain integer, such as a value printing as "3",
				// therefore becomes Integer 3.
				Object exeno = rs.getObject(4);
				transprodef.setExeno((exeno==null) ? null : new Integer(exeno.toString()));
				String ts = rs.getString(5);
				transprodef.setTs((ts==null) ? null : new UFDateTime(ts.trim()));
			}
 		}finally{
			// Each close is in its own try so that a failing statement close still lets the
			// connection close. Swallowing these errors keeps any SQLException from the query as
			// the one that propagates.
			try{
				if(stmt!=null)
					stmt.close();
			}catch(Exception e) {}
			try{
				if(con!=null)
					con.close();
			}catch(Exception e) {}
		}

		afterCallMethod("nc.bs.gl.transproject.TransprodefDMO", "findByPrimaryKey", new Object [] {key});

		return transprodef;
	}
	
	/**
	 * @param transprodef nc.vo.gl.transproject.TransprodefVO
	 */
	
	public String insert(TransprodefVO transprodef) throws java.sql.SQLException,nc.bs.pub.SystemException {
		beforeCallMethod("nc.bs.gl.transproject.TransprodefDMO", "insert", new Object [] {transprodef});

		// ts is not in the column list, so this insert never writes it.
		String sql = 
			"insert into gl_transprodef(pk_transprodef, pk_transproject, pk_transfer, pk_glorgbook,exeno)" +
			" values( ?, ?, ?, ?,?)";

		String key = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// The new primary key is generated before a connection is taken, and it is returned to
			// the caller rather than set on the VO.
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// Each nullable field is bound as an explicit typed SQL NULL: CHAR for the key columns
			// and INTEGER for exeno.
			if(transprodef.getPk_transproject() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, transprodef.getPk_transproject());
			if(transprodef.getPk_transfer() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, transprodef.getPk_transfer());
			if(transprodef.getPk_glorgbook() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, transprodef.getPk_glorgbook());
			if(transprodef.getExeno() == null)
				stmt.setNull(5, Types.INTEGER);
			else
				stmt.setInt(5, transprodef.getExeno());
			stmt.executeUpdate();
 		}finally{
			try{
				if(stmt!=null)
					stmt.close();
			}catch(Exception e) {}
			try{
				if(con!=null)
					con.close();
			}catch(Exception e) {}
		}

		afterCallMethod("nc.bs.gl.transproject.TransprodefDMO", "insert", new Object [] {transprodef});

		return key;
	}
	/**
	 * @param transprodefs nc.vo.gl.transproject.TransprodefVO[]
	 */
	public String[] insertArray(TransprodefVO[] transprodefs) throws java.sql.SQLException,nc.bs.pub.SystemException {
		beforeCallMethod("nc.bs.gl.transproject.TransprodefDMO", "insertArray", new Object [] {transprodefs});

		String sql =
			"insert into gl_transprodef(pk_transprodef, pk_transproject, pk_transfer, pk_glorgbook,exeno)" +
			" values( ?, ?, ?, ?,?)";

		String[] keys = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// One key is fetched per VO, and keys[i] is paired with transprodefs[i]. The returned
			// array therefore lines up index by index with the input.
			keys = getOIDs(transprodefs.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// All rows share one prepared statement and one connection. Every parameter is rebound
			// on each pass, so no value carries over from the previous element, and each row is
			// sent by its own executeUpdate.
			for(int i=0; i<transprodefs.length; i++){
				stmt.setString(1, keys[i]);
				if(transprodefs[i].getPk_transproject() == null)
					stmt.setNull(2, Types.CHAR);
				else
					stmt.setString(2, transprodefs[i].getPk_transproject());
				if(transprodefs[i].getPk_transfer() == null)
					stmt.setNull(3, Types.CHAR);
				else
					stmt.setString(3, transprodefs[i].getPk_transfer());
				if(transprodefs[i].getPk_glorgbook() == null)
					stmt.setNull(4, Types.CHAR);
				else
					stmt.setString(4, transprodefs[i].getPk_glorgbook());
				if(transprodefs[i].getExeno() == null)
					stmt.setNull(5, Types.INTEGER);
				else
					stmt.setInt(5, transprodefs[i].getExeno());
				stmt.executeUpdate();
			}
 		}finally{
			try{
				if(stmt!=null)
					stmt.close();
			}catch(Exception e) {}
			try{
				if(con!=null)
					con.close();
			}catch(Exception e) {}
		}

		afterCallMethod("nc.bs.gl.transproject.TransprodefDMO", "insertArray", new Object [] {transprodefs});

		return keys;
	}
	/**
	 * @param vo nc.vo.gl.transproject.TransprodefVO
	 */
	 
	public void delete(TransprodefVO vo) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.transproject.TransprodefDMO", "delete", new Object [] {vo});
		
		// Rows are matched on the project, transfer and org book triple rather than on
		// pk_transprodef, so every row sharing that triple is removed.
		String sql =
			"delete from gl_transprodef where pk_transproject = ? and pk_transfer=? and pk_glorgbook=?";
		
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			
			// These three values are bound with setString directly, without the typed-null
			// branches that update and insert use.
			stmt.setString(1, vo.getPk_transproject());
			stmt.setString(2, vo.getPk_transfer());
			stmt.setString(3, vo.getPk_glorgbook());
			stmt.executeUpdate();
		}finally{
			try{
				if(stmt!=null)
				stmt.close();
			}catch(Exception e) {}
			try{
				if(con!=null)
				con.close();
			}catch(Exception e) {}
		}

		afterCallMethod("nc.bs.gl.transproject.TransprodefDMO", "delete", new Object [] {vo});
	}
	/**
	 * @param transprodef nc.vo.gl.transproject.TransprodefVO
	 */
	public void update(TransprodefVO transprodef) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.gl.transproject.TransprodefDMO", "update", new Object [] {transprodef});

		// Every data column is rewritten from the VO, so a field left null in the VO is written as
		// NULL rather than kept.
		String sql = 
			"update gl_transprodef set pk_transproject = ?, "
			+ "pk_transfer = ?, pk_glorgbook = ?,exeno=? where pk_transprodef = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(transprodef.getPk_transproject() == null)
				stmt.setNull(1, Types.CHAR);
			else
				stmt.setString(1, transprodef.getPk_transproject());
			if(transprodef.getPk_transfer() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, transprodef.getPk_transfer());
			if(transprodef.getPk_glorgbook() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, transprodef.getPk_glorgbook());
			if(transprodef.getExeno() == null)
				stmt.setNull(4, Types.INTEGER);
			else
				stmt.setInt(4, transprodef.getExeno());
			// The row is located by getPrimaryKey(), not by getPk_transprodef, so the VO's primary
			// key must be set before calling.
			stmt.setString(5, transprodef.getPrimaryKey());
			stmt.executeUpdate();
		}finally{
			try{
				if(stmt!=null)
					stmt.close();
			}catch(Exception e) {}
			try{
				if(con!=null)
					con.close();
			}catch(Exception e) {}
		}

		afterCallMethod("nc.bs.gl.transproject.TransprodefDMO", "update", new Object [] {transprodef});
	} 
	
	
	
	/**
	 * @return nc.vo.gl.transproject.TransprodefVO[]
	 */
	
	 
	public TransprodefVO[] queryAll(String pk_corp) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.gl.transproject.TransprodefDMO", "queryAll", new Object [] {pk_corp});

		String sql ="";
		// A null pk_corp removes the where clause and returns every row of the table. Otherwise
		// the single placeholder is bound below under the same test, keeping SQL text and bindings
		// in step.
		if(pk_corp!=null)
			sql = "select pk_transprodef, pk_transproject, pk_transfer, pk_glorgbook,exeno, ts "
			+ "from gl_transprodef where pk_corp = ?";
		else
			sql = "select pk_transprodef, pk_transproject, pk_transfer, pk_glorgbook,exeno, ts "
			+ "from gl_transprodef";
		TransprodefVO[] transprodefs = null;
		// Rows are gathered in a Vector because the count is unknown until the result set is
		// drained.
		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(pk_corp!=null)
			stmt.setString(1, pk_corp);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				TransprodefVO transprodef = new TransprodefVO();
				String pk_transprodef = rs.getString(1);
				transprodef.setPk_transprodef((pk_transprodef==null) ? null : pk_transprodef.trim());
				String pk_transproject = rs.getString(2);
				transprodef.setPk_transproject((pk_transproject==null) ? null : pk_transproject.trim());
				String pk_transfer = rs.getString(3);
				transprodef.setPk_transfer((pk_transfer==null) ? null : pk_transfer.trim());
				String glorgbook = rs.getString(4);
				transprodef.setPk_glorgbook((glorgbook==null) ? null : glorgbook.trim());
				Object exeno = rs.getObject(5);
				transprodef.setExeno((exeno==null) ? null : new Integer(exeno.toString()));

				String ts = rs.getString(6);
				transprodef.setTs((ts==null) ? null : new UFDateTime(ts.trim()));
				v.addElement(transprodef);
			}
 		}finally{
			try{
				if(stmt!=null)
					stmt.close();
			}catch(Exception e) {}
			try{
				if(con!=null)
					con.close();
			}catch(Exception e) {}
		}

		// The array is sized to the row count, so no matches yields an empty array, never null.
		transprodefs = new TransprodefVO[v.size()];
		if(v.size() > 0)
			v.copyInto(transprodefs);

		afterCallMethod("nc.bs.gl.transproject.TransprodefDMO", "queryAll", new Object [] {pk_corp});

		return transprodefs;
	}
	/**
	 * @return nc.vo.gl.transproject.TransprodefVO[]
	 * @param condTransprodefVO nc.vo.gl.transproject.TransprodefVO
	 * @param isAnd java.lang.Boolean
	 */
	
	public TransprodefVO[] queryByVO(TransprodefVO condTransprodefVO, Boolean isAnd) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.gl.transproject.TransprodefDMO", "queryByVO", new Object [] {condTransprodefVO, isAnd});

		String strSql =
			"select pk_transprodef, pk_transproject, pk_transfer, pk_glorgbook,exeno, ts from gl_transprodef ";
		
		String strConditionNames = "";
		// Both connectors are four characters ("and " and "or  "), so the fixed-offset trim below
		// works for either. isAnd must not be null, since it is unboxed directly.
		String strAndOr = "and ";
		if(!isAnd.booleanValue())
			strAndOr = "or  ";
		// Only non-null fields become conditions: project, transfer, org book and ts. exeno and
		// pk_transprodef are never used as filters.
		if(condTransprodefVO.getPk_transproject() != null)
			strConditionNames += (strAndOr + "pk_transproject=? ");
		if(condTransprodefVO.getPk_transfer() != null)
			strConditionNames += (strAndOr + "pk_transfer=? ");
		if(condTransprodefVO.getPk_glorgbook() != null)
			strConditionNames += (strAndOr + "pk_glorgbook=? ");
		if(condTransprodefVO.getTs() != null)
			strConditionNames += (strAndOr + "ts=? ");
		// With project and transfer set and isAnd true, the text is "and pk_transproject=? and
		// pk_transfer=? ". Cutting from offset 3 to length-1 leaves " pk_transproject=? and
		// pk_transfer=?", which follows " where ".
		if(strConditionNames.length() > 0){
			// strip the leading connector and the trailing space
		    strConditionNames = strConditionNames.substring(3, strConditionNames.length()-1);
			// Only this filtered branch orders by exeno.
			strSql += (" where " + strConditionNames + "  order by exeno ");
			// Placeholders are numbered in the same order as the conditions were appended above.
			// The four checks here must stay in that order, or values bind to the wrong columns.
			int index = 0;
			TransprodefVO[] transprodefs = null;
			Vector v = new Vector();
	
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(strSql);
				if(condTransprodefVO.getPk_transproject() != null){
					index += 1;
					stmt.setString(index, condTransprodefVO.getPk_transproject());
				}
				if(condTransprodefVO.getPk_transfer() != null){
					index += 1;
					stmt.setString(index, condTransprodefVO.getPk_transfer());
				}
				if(condTransprodefVO.getPk_glorgbook() != null){
					index += 1;
					stmt.setString(index, condTransprodefVO.getPk_glorgbook());
				}
				if(condTransprodefVO.getTs() != null){
					index += 1;
					// ts is compared through its string form from UFDateTime.toString, so a match
					// depends on that text equalling the stored value.
					stmt.setString(index, condTransprodefVO.getTs().toString());
				}
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					TransprodefVO transprodef = new TransprodefVO();
					String pk_transprodef = rs.getString(1);
					transprodef.setPk_transprodef((pk_transprodef==null) ? null : pk_transprodef.trim());
					String pk_transproject = rs.getString(2);
					transprodef.setPk_transproject((pk_transproject==null) ? null : pk_transproject.trim());
					String pk_transfer = rs.getString(3);
					transprodef.setPk_transfer((pk_transfer==null) ? null : pk_transfer.trim());
					String glorgbook = rs.getString(4);
					transprodef.setPk_glorgbook((glorgbook==null) ? null : glorgbook.trim());
					Object exeno = rs.getObject(5);
					transprodef.setExeno((exeno==null) ? null : new Integer(exeno.toString()));
					String ts = rs.getString(6);
					transprodef.setTs((ts==null) ? null : new UFDateTime(ts.trim()));
					v.addElement(transprodef);
				}
	 		}finally{
				try{
					if(stmt!=null)
						stmt.close();
				}catch(Exception e) {}
				try{
					if(con!=null)
						con.close();
				}catch(Exception e) {}
			}
	
			transprodefs = new TransprodefVO[v.size()];
			if(v.size() > 0)
				v.copyInto(transprodefs);
	
			afterCallMethod("nc.bs.gl.transproject.TransprodefDMO", "queryByVO", new Object [] {condTransprodefVO, isAnd});
	
			return transprodefs;
		}else
			return queryAll(null);
	}
	
	
	
	
	/**
	 * @param pk java.lang.String
	 */
	public void deleteByPrimaryKey(String pk) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.transproject.TransprodefDMO", "delete", new Object [] {pk});

		// The key is the row's own pk_transprodef, so at most the one row with that key is
		// affected.
		String sql = "delete from gl_transprodef where pk_transprodef = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk);
			stmt.executeUpdate();
 		}finally{
			try{
				if(stmt!=null)
					stmt.close();
			}catch(Exception e) {}
			try{
				if(con!=null)
					con.close();
			}catch(Exception e) {}
		}

		afterCallMethod("nc.bs.gl.transproject.TransprodefDMO", "delete", new Object [] {pk});

	}

	
	/**
	 * Changes only exeno, and it does so on every row matching the project, transfer and org book
	 * triple; the other columns are left as they are.
	 */
	public void updateByPKProjectAndPKTransfer(TransprodefVO transprodef) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.gl.transproject.TransprodefDMO", "update", new Object [] {transprodef});

		// Parameter 1 is exeno and parameters 2 to 4 are the triple, matching the order in which
		// the pieces of the SQL are joined.
		String sql = "update gl_transprodef set exeno=?";
				sql+=" where pk_transproject= ? and ";
				sql+= "pk_transfer= ? and ";
			    sql+= "pk_glorgbook = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(transprodef.getExeno() == null)
				stmt.setNull(1, Types.INTEGER);
			else
				stmt.setInt(1, transprodef.getExeno());
			stmt.setString(2, transprodef.getPk_transproject());
			stmt.setString(3, transprodef.getPk_transfer());
			stmt.setString(4, transprodef.getPk_glorgbook());
			stmt.executeUpdate();
		}finally{
			try{
				if(stmt!=null)
					stmt.close();
			}catch(Exception e) {}
			try{
				if(con!=null)
					con.close();
			}catch(Exception e) {}
		}

		afterCallMethod("nc.bs.gl.transproject.TransprodefDMO", "update", new Object [] {transprodef});
	} 
	
	
	
	
	
	
	
	/**
	 * Sets only exeno on the single row whose pk_transprodef matches, for example when renumbering
	 * rows one by one.
	 */
	public void updateExeNO(TransprodefVO transprodef) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.gl.transproject.TransprodefDMO", "update", new Object [] {transprodef});

		String sql = "update gl_transprodef set exeno=?";
				sql+=" where pk_transprodef= ?  ";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(transprodef.getExeno() == null)
				stmt.setNull(1, Types.INTEGER);
			else
				stmt.setInt(1, transprodef.getExeno());
			// The row is found through getPk_transprodef, not getPrimaryKey as in update.
			stmt.setString(2, transprodef.getPk_transprodef());
			stmt.executeUpdate();
		}finally{
			try{
				if(stmt!=null)
					stmt.close();
			}catch(Exception e) {}
			try{
				if(con!=null)
					con.close();
			}catch(Exception e) {}
		}

		afterCallMethod("nc.bs.gl.transproject.TransprodefDMO", "update", new Object [] {transprodef});
	}
	
	/**
	 * Same row mapping as queryAll, but filtered on pk_glorgbook. A null argument returns all
	 * rows.
	 */
	public TransprodefVO[] queryAllByOrgBook(String pk_orgbook) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.gl.transproject.TransprodefDMO", "queryAllByOrgBook", new Object [] {pk_orgbook});

		String sql ="";
		if(pk_orgbook!=null)
			sql = "select pk_transprodef, pk_transproject, pk_transfer, pk_glorgbook,exeno, ts "
			+ "from gl_transprodef where pk_glorgbook = ?";
		else
			sql = "select pk_transprodef, pk_transproject, pk_transfer, pk_glorgbook,exeno, ts "
			+ "from gl_transprodef";
		TransprodefVO[] transprodefs = null;
		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(pk_orgbook!=null)
			stmt.setString(1, pk_orgbook);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				TransprodefVO transprodef = new TransprodefVO();
				String pk_transprodef = rs.getString(1);
				transprodef.setPk_transprodef((pk_transprodef==null) ? null : pk_transprodef.trim());
				String pk_transproject = rs.getString(2);
				transprodef.setPk_transproject((pk_transproject==null) ? null : pk_transproject.trim());
				String pk_transfer = rs.getString(3);
				transprodef.setPk_transfer((pk_transfer==null) ? null : pk_transfer.trim());
				String glorgbook = rs.getString(4);
				transprodef.setPk_glorgbook((glorgbook==null) ? null : glorgbook.trim());
				Object exeno = rs.getObject(5);
				transprodef.setExeno((exeno==null) ? null : new Integer(exeno.toString()));

				String ts = rs.getString(6);
				transprodef.setTs((ts==null) ? null : new UFDateTime(ts.trim()));
				v.addElement(transprodef);
			}
 		}finally{
			try{
				if(stmt!=null)
					stmt.close();
			}catch(Exception e) {}
			try{
				if(con!=null)
					con.close();
			}catch(Exception e) {}
		}

		// An org book with no rows gives a zero-length array rather than null.
		transprodefs = new TransprodefVO[v.size()];
		if(v.size() > 0)
			v.copyInto(transprodefs);

		afterCallMethod("nc.bs.gl.transproject.TransprodefDMO", "queryAllByOrgBook", new Object [] {pk_orgbook});

		return transprodefs;
	}
	
	/**
	 * Removes every row for the given project in the given org book, whatever its transfer. This
	 * is wider than delete, which also matches on pk_transfer.
	 */
	public void deleteByProAndOrg(String m_pk_transproject, String pk_glorgbook) throws java.sql.SQLException {


		String sql = "delete from gl_transprodef where pk_transproject = ? and pk_glorgbook=?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, m_pk_transproject);
			stmt.setString(2, pk_glorgbook);
			stmt.executeUpdate();
 		}finally{
			try{
				if(stmt!=null)
					stmt.close();
			}catch(Exception e) {}
			try{
				if(con!=null)
					con.close();
			}catch(Exception e) {}
		}
	}
}
