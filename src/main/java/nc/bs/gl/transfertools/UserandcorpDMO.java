/*
 * Reads and writes rows of the sm_userandcorp table through JDBC, mapping each row to a
 * UserandcorpVO with the columns pk_userandcorp, dr, pk_corp, ts and userid. Methods wrap their
 * work in beforeCallMethod and afterCallMethod, get a connection from getConnection and run a
 * single prepared statement. In a finally block they close the statement and then the connection,
 * ignoring any error from close. Keys for new rows come from getOID or getOIDs, not from the VO.
 * String columns that are read back are trimmed and ts is parsed into a UFDateTime, and the list
 * queries return an empty array when nothing matches.
 */
package nc.bs.gl.transfertools;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.transfertools.UserandcorpVO;
import nc.vo.pub.lang.UFDateTime;

public class UserandcorpDMO extends DataManageObject{

	public UserandcorpDMO() throws NamingException, SystemException {
		super();
	}
	
	/**
	 * Same as the default constructor, except that dbName is passed on to DataManageObject.
	 */
	public UserandcorpDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}


	/**
	 * Returns null when no row matches the key.
	 */
	public UserandcorpVO findByPrimaryKey(String pk_userandcorp) throws SQLException {
		beforeCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "findByPrimaryKey", new Object[]{pk_userandcorp});

		String sql = "select dr, pk_corp, ts, userid from sm_userandcorp where pk_userandcorp = ?";

		UserandcorpVO userandcorp = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_userandcorp);

			ResultSet rs = stmt.executeQuery();
			if(rs.next()){
				// The key column is not selected, so the VO takes its key from the argument.
				userandcorp = new UserandcorpVO(pk_userandcorp);
				Integer dr = (Integer)rs.getObject(1);
				userandcorp.setDr(dr == null ? null: dr);
				String pk_corp = rs.getString(2);
				userandcorp.setPk_corp(pk_corp == null ? null: pk_corp.trim());
				String ts = rs.getString(3);
				// ts is stored as text and is parsed back into a UFDateTime after trimming.
				userandcorp.setTs(ts == null ? null: new UFDateTime(ts.trim()));
				String userid = rs.getString(4);
				userandcorp.setUserid(userid == null ? null: userid.trim());
			}
		} finally{
			// The statement is closed before its connection, and exceptions from close are
			// swallowed so they never replace an exception thrown in the try block.
			try{if(stmt != null)stmt.close();}catch(Exception e){}
			try{if(con != null)con.close();}catch(Exception e){}
		}

		afterCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "findByPrimaryKey", new Object[]{pk_userandcorp});
		return userandcorp;
	}


	/**
	 * Any key already set in the VO is ignored: the row is stored under a new OID, and that OID is
	 * returned.
	 */
	public String insert(UserandcorpVO aUserandcorpVO) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "insert", new Object[]{aUserandcorpVO});

		String sql = "insert into sm_userandcorp(pk_userandcorp, dr, pk_corp, ts, userid) values(?, ?, ?, ?, ?)";

		String oid = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try{
			oid = getOID();

			con = getConnection();
			stmt = con.prepareStatement(sql);

			stmt.setString(1, oid);

			// A null field is bound with setNull and its SQL type, because setInt cannot take a
			// null.
			if(aUserandcorpVO.getDr() == null) stmt.setNull(2, Types.INTEGER);
			else stmt.setInt(2, (aUserandcorpVO.getDr()).intValue());

			if(aUserandcorpVO.getPk_corp() == null) stmt.setNull(3, Types.CHAR);
			else stmt.setString(3, aUserandcorpVO.getPk_corp());

			// ts is written as its toString text into a character column, the same form that reads
			// parse back with UFDateTime.
			if(aUserandcorpVO.getTs() == null) stmt.setNull(4, Types.CHAR);
			else stmt.setString(4, aUserandcorpVO.getTs().toString());

			if(aUserandcorpVO.getUserid() == null) stmt.setNull(5, Types.CHAR);
			else stmt.setString(5, aUserandcorpVO.getUserid());

			stmt.executeUpdate();
		} finally{
			try{if(stmt != null)stmt.close();}catch(Exception e){}
			try{if(con != null)con.close();}catch(Exception e){}
		}

		afterCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "insert", new Object[]{aUserandcorpVO});
		return oid;
	}


	/**
	 * All keys are generated in one getOIDs call before the connection opens. One prepared
	 * statement is then reused, running one insert per element, and oids[i] becomes the key of
	 * aUserandcorpVOs[i]. An empty array runs no insert.
	 */
	public String[] insertArray(UserandcorpVO[] aUserandcorpVOs) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "insertArray", new Object[]{aUserandcorpVOs});

		String sql = "insert into sm_userandcorp(pk_userandcorp, dr, pk_corp, ts, userid) values(?, ?, ?,?, ?)";

		String[] oids = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try{
			oids = getOIDs(aUserandcorpVOs.length);

			con = getConnection();
			stmt = con.prepareStatement(sql);

			for(int i = 0; i < aUserandcorpVOs.length; i++){
				// Bound parameters keep their values between executions, so every column, nulls
				// included, is bound again on each pass.
				stmt.setString(1, oids[i]);

				if(aUserandcorpVOs[i].getDr() == null) stmt.setNull(2, Types.INTEGER);
				else stmt.setInt(2, (aUserandcorpVOs[i].getDr()).intValue());
				
				if(aUserandcorpVOs[i].getPk_corp() == null) stmt.setNull(3, Types.CHAR);
				else stmt.setString(3, aUserandcorpVOs[i].getPk_corp());
	
				if(aUserandcorpVOs[i].getTs() == null) stmt.setNull(4, Types.CHAR);
				else stmt.setString(4, aUserandcorpVOs[i].getTs().toString());
	
				if(aUserandcorpVOs[i].getUserid() == null) stmt.setNull(5, Types.CHAR);
				else stmt.setString(5, aUserandcorpVOs[i].getUserid());

				stmt.executeUpdate();
			}
		} finally{
			try{if(stmt != null)stmt.close();}catch(Exception e){}
			try{if(con != null)con.close();}catch(Exception e){}
		}

		afterCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "insertArray", new Object[]{aUserandcorpVOs});
		return oids;
	}
	
		/**
		 * Only the VO's primary key is used and its other fields are ignored.
		 */
		public void delete(UserandcorpVO delete) throws SQLException{
			beforeCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "delete", new Object[]{delete});
		
			String sql = "delete from sm_userandcorp where pk_userandcorp = ?";
		
			Connection con = null;
			PreparedStatement stmt = null;
		
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
		
				stmt.setString(1, delete.getPrimaryKey());
		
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
		
			afterCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "delete", new Object[] { delete });
		}
	
	/**
	 * All four data columns are overwritten, so a null field in the VO sets that column to NULL
	 * instead of leaving it as it was.
	 */
	public void update(UserandcorpVO aUserandcorpVO) throws SQLException{
		beforeCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "update", new Object[]{aUserandcorpVO});

		String sql =
		"update sm_userandcorp set dr = ?, pk_corp = ?, ts=?, userid = ?  where pk_userandcorp = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			if (aUserandcorpVO.getDr() == null)
				stmt.setNull(1, Types.INTEGER);
			else
				stmt.setInt(1, ((Integer) aUserandcorpVO.getDr()).intValue());
			if (aUserandcorpVO.getPk_corp() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, aUserandcorpVO.getPk_corp());

			if (aUserandcorpVO.getTs() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, aUserandcorpVO.getTs().toString());

			if (aUserandcorpVO.getUserid() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, aUserandcorpVO.getUserid());
            // The key is bound last because its placeholder follows the SET list.
            stmt.setString(5, aUserandcorpVO.getPrimaryKey());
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

		afterCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "update", new Object[]{aUserandcorpVO});
	}


	/**
	 * A null pk_corp drops the WHERE clause and returns every row; otherwise only that corp's rows
	 * come back.
	 */
	public UserandcorpVO[] queryAll( String pk_corp ) throws SQLException{
		beforeCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "queryAll", new Object[]{pk_corp});

		String sql = "";
		if( pk_corp != null)
			sql = "select pk_userandcorp, dr, pk_corp, ts, userid from sm_userandcorp where pk_corp = ?" ;
		else
			sql = "select pk_userandcorp, dr, pk_corp, ts, userid from sm_userandcorp";

		UserandcorpVO[] userandcorps = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;

		try{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// The value is bound only when the chosen SQL has a placeholder for it.
			if( pk_corp != null ) stmt.setString( 1, pk_corp );

			ResultSet rs = stmt.executeQuery();

			while(rs.next()){
				UserandcorpVO userandcorp = new UserandcorpVO();
                String pk_userandcorp = rs.getString(1);
                userandcorp.setPk_userandcorp(pk_userandcorp == null ? null: pk_userandcorp.trim());
				Integer dr = (Integer)rs.getObject(2);
				userandcorp.setDr(dr == null ? null: dr);
                String corp = rs.getString(3);
                userandcorp.setPk_corp(corp == null ? null: corp.trim());
				String ts = rs.getString(4);
				userandcorp.setTs(ts == null ? null: new UFDateTime(ts.trim()));
				String userid = rs.getString(5);
				userandcorp.setUserid(userid == null ? null: userid.trim());
				v.addElement(userandcorp);
			}
		} finally{
			try{if(stmt != null)stmt.close();}catch(Exception e){}
			try{if(con != null)con.close();}catch(Exception e){}
		}

		// The array is sized to the row count, so no match gives an empty array rather than null.
		userandcorps = new UserandcorpVO[v.size()];
		if(v.size() > 0) v.copyInto(userandcorps);

		afterCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "queryAll", new Object[]{pk_corp});
		return userandcorps;
	}


	/**
	 * Builds a WHERE clause from the non-null fields of the condition VO, joined by AND when isAnd
	 * is true and by OR otherwise; pk_userandcorp is never used as a condition. If no field is
	 * set, it returns queryAll(null), which holds every row.
	 */
	public UserandcorpVO[] queryByVO( nc.vo.gl.transfertools.UserandcorpVO condUserandcorpVO, Boolean isAnd)
	throws SQLException{
		beforeCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "queryByVO", new Object[]{condUserandcorpVO, isAnd});

		String strSql = "select pk_userandcorp, dr, pk_corp, ts, userid from sm_userandcorp";
		String strConditionNames = "";
		// Both connectors are four characters long, because "or" is padded with two spaces, so one
		// substring call can cut the first connector off either of them.
		String strAndOr = "and ";
		if (!isAnd) strAndOr = "or  ";

		if (condUserandcorpVO.getDr() != null) strConditionNames += strAndOr + "dr=? ";
		if (condUserandcorpVO.getPk_corp() != null) strConditionNames += strAndOr + "pk_corp=? ";
		if (condUserandcorpVO.getTs() != null) strConditionNames += strAndOr + "ts=? ";
		if (condUserandcorpVO.getUserid() != null) strConditionNames += strAndOr + "userid=? ";

		if(strConditionNames.length() > 0) {
			// Drops the first three characters of the leading connector and the trailing space.
			// For example, dr and userid set with isAnd true gives "and dr=? and userid=? ", which
			// becomes " dr=? and userid=?".
			strConditionNames = strConditionNames.substring(3,strConditionNames.length()-1);
			strSql = strSql + " where " + strConditionNames;
		}else{
			return queryAll( null );
		}

		int index = 0;
		UserandcorpVO[] userandcorps = null;
		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;

		try{
			con = getConnection();
			stmt = con.prepareStatement(strSql);

			// Placeholders are numbered in the same field order in which the conditions were
			// added, so both if chains must keep the order dr, pk_corp, ts, userid. In the example
			// above, dr binds to 1 and userid to 2.
			if (condUserandcorpVO.getDr() != null) { index += 1; stmt.setInt(index, condUserandcorpVO.getDr().intValue());}
			if(condUserandcorpVO.getPk_corp() != null) { index += 1; stmt.setString(index, condUserandcorpVO.getPk_corp());}
			if(condUserandcorpVO.getTs() != null) { index += 1; stmt.setString(index, condUserandcorpVO.getTs().toString());}
			if(condUserandcorpVO.getUserid() != null) { index += 1; stmt.setString(index, condUserandcorpVO.getUserid());}
			
			ResultSet rs = stmt.executeQuery();

			// Each row is mapped as in queryAll, with strings trimmed and ts parsed.
			while(rs.next()){
				UserandcorpVO userandcorp = new UserandcorpVO();
				String pk_userandcorp = rs.getString(1);
				userandcorp.setPk_userandcorp(pk_userandcorp == null ? null : pk_userandcorp.trim());
				Integer dr = (Integer)rs.getObject(2);
				userandcorp.setDr(dr == null ? null: dr);
				String pk_corp = rs.getString(3);
				userandcorp.setPk_corp(pk_corp == null ? null: pk_corp.trim());
				String ts = rs.getString(4);
				userandcorp.setTs(ts == null ? null: new UFDateTime(ts.trim()));
				String userid = rs.getString(5);
				userandcorp.setUserid(userid == null ? null: userid.trim());
				v.addElement(userandcorp);
			}
		}finally{
			try{if(stmt != null)stmt.close();}catch(Exception e){}
			try{if(con != null)con.close();}catch(Exception e){}
		}

		userandcorps = new UserandcorpVO[v.size()];
		if(v.size() > 0) v.copyInto(userandcorps);

		afterCallMethod("nc.bs.gl.transfertools.UserandcorpDMO", "queryByVO", new Object[]{condUserandcorpVO, isAnd});
		return userandcorps;
	}

}
