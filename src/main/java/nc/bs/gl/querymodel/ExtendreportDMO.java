/*
 * Reads and writes rows of the gl_extendreport table through JDBC, copying each row to or from an
 * ExtendreportVO. The data methods share one shape: call beforeCallMethod, take a connection from
 * the inherited getConnection, run one prepared statement, close the statement and connection in a
 * finally block, then call afterCallMethod and return. New primary keys come from the inherited
 * getOID and getOIDs. Reads trim every string column and keep SQL NULL as null. queryByVO builds
 * its where-clause from whichever condition fields are set, and falls back to queryAll(null) when
 * none are.
 */
package nc.bs.gl.querymodel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.querymodel.ExtendreportVO;

public class ExtendreportDMO extends DataManageObject{
	
	/**
	 * Both constructors only delegate to DataManageObject and may throw its NamingException or
	 * SystemException. getConnection, getOID, getOIDs and the before/after call hooks used below
	 * are inherited from there, not defined in this class.
	 */
	public ExtendreportDMO() throws NamingException, SystemException {
		super();		
	}
	
	/**
	 * keyName is passed to the superclass constructor unchanged; no method in this class reads it.
	 */
	public ExtendreportDMO(String keyName) throws NamingException, SystemException {
		super(keyName);		
	}

	/**
	 * 根据主键获取主体账簿主键
	 * @param primaryKey String	 主键
	 * @return String	 
	 */
	public String getGlorgBookByPrimaryKey(String primaryKey) throws SQLException {
		
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","findByPrimaryKey", new Object[]{primaryKey});
		
		String sql = "select pk_glorgbook from gl_extendreport where pk_extendreport = ?";
		// There are three possible results. If no row matches, the empty string set here is
		// returned. If the row's pk_glorgbook is SQL NULL, null is returned. Otherwise the trimmed
		// value is returned. A caller that checks only for null will therefore treat a missing
		// record as found.
		String ret = "";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, primaryKey);	
			// The result set is never closed directly. Closing the statement in the finally block
			// also closes it, as JDBC specifies.
			ResultSet rs = stmt.executeQuery();
            // Only the first row is read; any further rows with the same key would be ignored.
            if(rs.next()) {
            	String pk_glorgbook = rs.getString(1);
    		    // trim strips any padding that fixed-width CHAR columns may return with the value.
    		    ret = (pk_glorgbook==null)?null:pk_glorgbook.trim();
            }
            
		} finally {
			// Each close has its own try with an empty catch, for two reasons. A failing statement
			// close cannot skip the connection close. And no close error can replace an
			// SQLException already thrown from the try block.
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}			
		}
		
		// This line sits after the finally block, so it is reached only when the try block
		// completed. If an SQLException is thrown, neither this hook nor the return runs.
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","findByPrimaryKey", new Object[]{primaryKey});
						
		return ret;
	}

	/**
	 * Returns null when no row has this key. Otherwise it returns a VO built with primaryKey as
	 * its key and the selected columns copied in.
	 */
	public ExtendreportVO findByPrimaryKey(String primaryKey) throws SQLException {
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","findByPrimaryKey", new Object[]{primaryKey});
		// Result indexes below follow this select list: issubextend is 15, subjversion 16 and
		// qryGlorgbook 17. queryAll and queryByVO instead read subjversion, qryGlorgbook and
		// issubextend at 16, 17 and 18, so an index copied between these methods must be checked
		// against each method's own SQL.
		String sql = "select reportcode, reportname, rowsummaryflag, colsummaryflag, applyrange, balanceorient, iscontainsub, commentary, pk_corp, pk_sob, pk_org, pk_orgsob, pk_psndoc, getdatamethod,issubextend,subjversion, qryGlorgbook from gl_extendreport where pk_extendreport = ?";
		ExtendreportVO ret = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, primaryKey);	
			ResultSet rs = stmt.executeQuery();
            if(rs.next()) {
				// The key comes from the argument rather than from the row, since pk_extendreport
				// is not in the select list.
				ret = new ExtendreportVO(primaryKey);
            	String reportcode = rs.getString(1);
    		    ret.setReportcode((reportcode==null)?null:reportcode.trim());
    		
            	String reportname = rs.getString(2);
    		    ret.setReportname((reportname==null)?null:reportname.trim());
    		
            	String rowsummaryflag = rs.getString(3);
    		    ret.setRowsummaryflag((rowsummaryflag==null)?null:rowsummaryflag.trim());
    		
            	String colsummaryflag = rs.getString(4);
    		    ret.setColsummaryflag((colsummaryflag==null)?null:colsummaryflag.trim());
    		
            	String applyrange = rs.getString(5);
    		    ret.setApplyrange((applyrange==null)?null:applyrange.trim());
    		
            	String balanceorient = rs.getString(6);
    		    ret.setBalanceorient((balanceorient==null)?null:balanceorient.trim());
    		
            	String iscontainsub = rs.getString(7);
    		    ret.setIscontainsub((iscontainsub==null)?null:iscontainsub.trim());
    		
            	// The database column is commentary, while the VO property is comment. The same
            	// pairing is used in every statement in this class.
            	String comment = rs.getString(8);
    		    ret.setComment((comment==null)?null:comment.trim());
    		
            	String pk_corp = rs.getString(9);
    		    ret.setPk_corp((pk_corp==null)?null:pk_corp.trim());
    		
            	String pk_sob = rs.getString(10);
    		    ret.setPk_sob((pk_sob==null)?null:pk_sob.trim());
    		
            	String pk_org = rs.getString(11);
    		    ret.setPk_org((pk_org==null)?null:pk_org.trim());
    		
            	String pk_orgsob = rs.getString(12);
    		    ret.setPk_orgsob((pk_orgsob==null)?null:pk_orgsob.trim());
    		
            	String pk_psndoc = rs.getString(13);
    		    ret.setPk_psndoc((pk_psndoc==null)?null:pk_psndoc.trim());
    		
            	String getdatamethod = rs.getString(14);
    		    ret.setGetdatamethod((getdatamethod==null)?null:getdatamethod.trim());
    		   
    		    String issubextend = rs.getString(15);
    		    ret.setIssubextend(issubextend == null?null:issubextend.trim());
    		    
    		    String subjversion = rs.getString(16);
                ret.setSubjVersion(subjversion==null?null:subjversion.trim());
                
                String qryGlorgbook =  rs.getString(17);
                ret.setQryGlorgbook(qryGlorgbook==null?null:qryGlorgbook.trim());
            }
            
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}			
		}
		
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","findByPrimaryKey", new Object[]{primaryKey});
						
		return ret;
	}

	/**
	 * Inserts one row under a freshly generated key and returns that key. The VO's own primary key
	 * is never read here, so any key already set on it does not reach the table.
	 */
	public String insert(ExtendreportVO extendreport) throws SQLException, SystemException {

		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","insert", new Object[]{extendreport});
		// Placeholder 1 is the new key and 2 to 15 follow the VO fields in order. Then come
		// issubextend at 16, subjversion at 17 and qryGlorgbook at 18, matching the setter indexes
		// below.
		String sql = "insert into gl_extendreport(pk_extendreport, reportcode, reportname, rowsummaryflag, colsummaryflag, applyrange, balanceorient, iscontainsub, commentary, pk_corp, pk_sob, pk_org, pk_orgsob, pk_psndoc, getdatamethod,issubextend,subjversion, qryGlorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)";
		String ret = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// The key is obtained before a connection is opened. If getOID fails, nothing is sent
			// to the database.
			ret =getOID();

			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, ret);
			
			// Each field binds SQL NULL, typed as CHAR, when its getter returns null, and its text
			// otherwise. For fields bound through toString, the null branch is what prevents a
			// NullPointerException on an unset field.
			if (extendreport.getReportcode() == null) 
				stmt.setNull(2, Types.CHAR);
			else 
           		stmt.setString(2, extendreport.getReportcode());

			if (extendreport.getReportname() == null) 
				stmt.setNull(3, Types.CHAR);
			else 
           		stmt.setString(3, extendreport.getReportname());

			if (extendreport.getRowsummaryflag() == null) 
				stmt.setNull(4, Types.CHAR);
			else 
           		stmt.setString(4, extendreport.getRowsummaryflag().toString());

			if (extendreport.getColsummaryflag() == null) 
				stmt.setNull(5, Types.CHAR);
			else 
           		stmt.setString(5, extendreport.getColsummaryflag().toString());

			if (extendreport.getApplyrange() == null) 
				stmt.setNull(6, Types.CHAR);
			else 
           		stmt.setString(6, extendreport.getApplyrange().toString());

			if (extendreport.getBalanceorient() == null) 
				stmt.setNull(7, Types.CHAR);
			else 
           		stmt.setString(7, extendreport.getBalanceorient().toString());

			if (extendreport.getIscontainsub() == null) 
				stmt.setNull(8, Types.CHAR);
			else 
           		stmt.setString(8, extendreport.getIscontainsub().toString());

			if (extendreport.getComment() == null) 
				stmt.setNull(9, Types.CHAR);
			else 
           		stmt.setString(9, extendreport.getComment());

			if (extendreport.getPk_corp() == null) 
				stmt.setNull(10, Types.CHAR);
			else 
           		stmt.setString(10, extendreport.getPk_corp());

			if (extendreport.getPk_sob() == null) 
				stmt.setNull(11, Types.CHAR);
			else 
           		stmt.setString(11, extendreport.getPk_sob());

			if (extendreport.getPk_org() == null) 
				stmt.setNull(12, Types.CHAR);
			else 
           		stmt.setString(12, extendreport.getPk_org());

			if (extendreport.getPk_orgsob() == null) 
				stmt.setNull(13, Types.CHAR);
			else 
           		stmt.setString(13, extendreport.getPk_orgsob());

			if (extendreport.getPk_psndoc() == null) 
				stmt.setNull(14, Types.CHAR);
			else 
           		stmt.setString(14, extendreport.getPk_psndoc());

			if (extendreport.getGetdatamethod() == null) 
				stmt.setNull(15, Types.CHAR);
			else 
           		stmt.setString(15, extendreport.getGetdatamethod().toString());
			
			if (extendreport.getIssubextend() == null)
				stmt.setNull(16,Types.CHAR);
			else stmt.setString(16,extendreport.getIssubextend().toString());
			
			if(extendreport.getSubjVersion() == null)
				stmt.setNull(17,Types.CHAR);
			else stmt.setString(17,extendreport.getSubjVersion().toString());
			
			if(extendreport.getQryGlorgbook() == null)
				stmt.setNull(18,Types.CHAR);
			else stmt.setString(18,extendreport.getQryGlorgbook().toString());
			// Exactly one row is written per call. The key returned below is what later
			// findByPrimaryKey, update and delete calls must use to reach this row.
			stmt.executeUpdate();
			
            
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}			
		}

		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","insert", new Object[]{extendreport});
		
		return ret;
	}

	public String[] insertArray(ExtendreportVO[] extendreports) throws SQLException, SystemException {
		// Keys come from a single getOIDs call sized to the array, and key i is used for element
		// i. The same key array is returned in the same order.
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","insertArray", new Object[]{extendreports});
		// Eighteen columns and eighteen placeholders; positions 16, 17 and 18 here are subjversion,
		// qryGlorgbook and issubextend, which differ from the positions in insert.
		String sql = "insert into gl_extendreport(pk_extendreport, reportcode, reportname, rowsummaryflag, colsummaryflag, applyrange, balanceorient, iscontainsub, commentary, pk_corp, pk_sob, pk_org, pk_orgsob, pk_psndoc, getdatamethod, subjversion, qryGlorgbook, issubextend) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		String[] ret = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// A null array throws NullPointerException here, before any connection is opened. An
			// empty array asks for zero keys, runs no insert and returns whatever getOIDs
			// produced.
			ret = getOIDs(extendreports.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// One prepared statement is reused for every element. JDBC keeps a bound parameter
			// until it is overwritten, so all 18 positions must be set on each pass. Otherwise the
			// previous element's value would be written again.
			for (int i = 0; i < extendreports.length; i++) {
				stmt.setString(1, ret[i]);

				if (extendreports[i].getReportcode() == null) 
					stmt.setNull(2, Types.CHAR);
				else 
           			stmt.setString(2, extendreports[i].getReportcode());

				if (extendreports[i].getReportname() == null) 
					stmt.setNull(3, Types.CHAR);
				else 
           			stmt.setString(3, extendreports[i].getReportname());

				if (extendreports[i].getRowsummaryflag() == null) 
					stmt.setNull(4, Types.CHAR);
				else 
           			stmt.setString(4, extendreports[i].getRowsummaryflag().toString());

				if (extendreports[i].getColsummaryflag() == null) 
					stmt.setNull(5, Types.CHAR);
				else 
           			stmt.setString(5, extendreports[i].getColsummaryflag().toString());

				if (extendreports[i].getApplyrange() == null) 
					stmt.setNull(6, Types.CHAR);
				else 
           			stmt.setString(6, extendreports[i].getApplyrange().toString());

				if (extendreports[i].getBalanceorient() == null) 
					stmt.setNull(7, Types.CHAR);
				else 
           			stmt.setString(7, extendreports[i].getBalanceorient().toString());

				if (extendreports[i].getIscontainsub() == null) 
					stmt.setNull(8, Types.CHAR);
				else 
           			stmt.setString(8, extendreports[i].getIscontainsub().toString());

				if (extendreports[i].getComment() == null) 
					stmt.setNull(9, Types.CHAR);
				else 
           			stmt.setString(9, extendreports[i].getComment());

				if (extendreports[i].getPk_corp() == null) 
					stmt.setNull(10, Types.CHAR);
				else 
           			stmt.setString(10, extendreports[i].getPk_corp());

				if (extendreports[i].getPk_sob() == null) 
					stmt.setNull(11, Types.CHAR);
				else 
           			stmt.setString(11, extendreports[i].getPk_sob());

				if (extendreports[i].getPk_org() == null) 
					stmt.setNull(12, Types.CHAR);
				else 
           			stmt.setString(12, extendreports[i].getPk_org());

				if (extendreports[i].getPk_orgsob() == null) 
					stmt.setNull(13, Types.CHAR);
				else 
           			stmt.setString(13, extendreports[i].getPk_orgsob());

				if (extendreports[i].getPk_psndoc() == null) 
					stmt.setNull(14, Types.CHAR);
				else 
           			stmt.setString(14, extendreports[i].getPk_psndoc());

				if (extendreports[i].getGetdatamethod() == null) 
					stmt.setNull(15, Types.CHAR);
				else 
           			stmt.setString(15, extendreports[i].getGetdatamethod().toString());
           			
           		if (extendreports[i].getSubjVersion() == null)
    				stmt.setNull(16,Types.CHAR);
    			else stmt.setString(16,extendreports[i].getSubjVersion().toString());
    			
    			if(extendreports[i].getQryGlorgbook() == null)
    				stmt.setNull(17,Types.CHAR);
    			else stmt.setString(17,extendreports[i].getQryGlorgbook().toString());
    			
    			if (extendreports[i].getIssubextend() == null)
    				stmt.setNull(18,Types.CHAR);
    			else stmt.setString(18,extendreports[i].getIssubextend().toString());
           			
				// Rows are executed one at a time, not batched. If element i fails, elements 0 to
				// i-1 have already been executed on this connection, and the exception leaves the
				// method without returning any keys.
				stmt.executeUpdate();
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}			
		}

		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","insertArray", new Object[]{extendreports});

		return ret;
	}
	
	/**
	 * Only vo.getPrimaryKey() is used; every other field is ignored. The update count is not
	 * checked, so a key with no matching row deletes nothing and raises no error.
	 */
	public void delete(ExtendreportVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","delete", new Object[]{vo});

		String sql = "delete from gl_extendreport where pk_extendreport = ?";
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
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}			
		}

		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","delete", new Object[]{vo});
	}
	
	/**
	 * Every column except the key is overwritten from the VO. A field left null becomes SQL NULL
	 * in the row rather than keeping its stored value. To change one field, start from a fully
	 * loaded VO such as one returned by findByPrimaryKey.
	 */
	public void update(ExtendreportVO extendreport) throws SQLException {
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","update", new Object[]{extendreport});

		// Positions 1 to 17 are the set list, in the same order as the insert's positions 2 to 18.
		// Position 18 is the key in the where-clause.
		String sql = "update gl_extendreport set reportcode = ?, reportname = ?, rowsummaryflag = ?, colsummaryflag = ?, applyrange = ?, balanceorient = ?, iscontainsub = ?, commentary = ?, pk_corp = ?, pk_sob = ?, pk_org = ?, pk_orgsob = ?, pk_psndoc = ?, getdatamethod = ? ,issubextend = ? , subjversion = ?, qryGlorgbook = ? where pk_extendreport = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			
			if (extendreport.getReportcode() == null) 
				stmt.setNull(1, Types.CHAR);
			else 
           		stmt.setString(1, extendreport.getReportcode());

			if (extendreport.getReportname() == null) 
				stmt.setNull(2, Types.CHAR);
			else 
           		stmt.setString(2, extendreport.getReportname());

			if (extendreport.getRowsummaryflag() == null) 
				stmt.setNull(3, Types.CHAR);
			else 
           		stmt.setString(3, extendreport.getRowsummaryflag().toString());

			if (extendreport.getColsummaryflag() == null) 
				stmt.setNull(4, Types.CHAR);
			else 
           		stmt.setString(4, extendreport.getColsummaryflag().toString());

			if (extendreport.getApplyrange() == null) 
				stmt.setNull(5, Types.CHAR);
			else 
           		stmt.setString(5, extendreport.getApplyrange().toString());

			if (extendreport.getBalanceorient() == null) 
				stmt.setNull(6, Types.CHAR);
			else 
           		stmt.setString(6, extendreport.getBalanceorient().toString());

			if (extendreport.getIscontainsub() == null) 
				stmt.setNull(7, Types.CHAR);
			else 
           		stmt.setString(7, extendreport.getIscontainsub().toString());

			if (extendreport.getComment() == null) 
				stmt.setNull(8, Types.CHAR);
			else 
           		stmt.setString(8, extendreport.getComment());

			if (extendreport.getPk_corp() == null) 
				stmt.setNull(9, Types.CHAR);
			else 
           		stmt.setString(9, extendreport.getPk_corp());

			if (extendreport.getPk_sob() == null) 
				stmt.setNull(10, Types.CHAR);
			else 
           		stmt.setString(10, extendreport.getPk_sob());

			if (extendreport.getPk_org() == null) 
				stmt.setNull(11, Types.CHAR);
			else 
           		stmt.setString(11, extendreport.getPk_org());

			if (extendreport.getPk_orgsob() == null) 
				stmt.setNull(12, Types.CHAR);
			else 
           		stmt.setString(12, extendreport.getPk_orgsob());

			if (extendreport.getPk_psndoc() == null) 
				stmt.setNull(13, Types.CHAR);
			else 
           		stmt.setString(13, extendreport.getPk_psndoc());

			if (extendreport.getGetdatamethod() == null) 
				stmt.setNull(14, Types.CHAR);
			else 
           		stmt.setString(14, extendreport.getGetdatamethod().toString());
           
			if (extendreport.getIssubextend() == null)
				stmt.setNull(15,Types.CHAR);
			else stmt.setString(15,extendreport.getIssubextend().toString());
			
			if(extendreport.getSubjVersion() == null)
				stmt.setNull(16,Types.CHAR);
			else stmt.setString(16,extendreport.getSubjVersion().toString());
			
			if(extendreport.getQryGlorgbook() == null)
				stmt.setNull(17,Types.CHAR);
			else stmt.setString(17,extendreport.getQryGlorgbook().toString());
            
			// The key is bound last because its placeholder is last in the SQL. The update count
			// from the next line is discarded, so an unknown key updates nothing and reports
			// nothing.
			stmt.setString(18, extendreport.getPrimaryKey());
			stmt.executeUpdate();
			
        } finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}			
		}
		
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","update", new Object[]{extendreport});
	}
	/**
	 * A null pk_corp selects every row of the table; a non-null value keeps only rows whose
	 * pk_corp equals it. Returns a zero-length array, not null, when nothing matches.
	 */
	public ExtendreportVO[] queryAll(String pk_corp) throws SQLException {
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","queryAll", new Object[]{pk_corp});
		String sql = "";
		if (pk_corp != null)
			sql = "select pk_extendreport, reportcode, reportname, rowsummaryflag, colsummaryflag, applyrange, balanceorient, iscontainsub, commentary, pk_corp, pk_sob, pk_org, pk_orgsob, pk_psndoc, getdatamethod , subjversion, qryGlorgbook, issubextend from gl_extendreport where pk_corp = ?";
		else
			sql = "select pk_extendreport, reportcode, reportname, rowsummaryflag, colsummaryflag, applyrange, balanceorient, iscontainsub, commentary, pk_corp, pk_sob, pk_org, pk_orgsob, pk_psndoc, getdatamethod , subjversion, qryGlorgbook, issubextend from gl_extendreport";
		ExtendreportVO[] rets = null;
		// Rows are gathered in a Vector because their count is unknown until the result set is
		// exhausted. The Vector is copied into a typed array at the end.
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Binding uses the same null test that chose the SQL, so the placeholder count and the
			// bound parameters agree.
			if (pk_corp != null)
				stmt.setString(1, pk_corp);
			ResultSet rs = stmt.executeQuery();
			while(rs.next()) {
				ExtendreportVO ret = new ExtendreportVO();
            	// Result indexes follow this method's select list: getdatamethod 15, subjversion
            	// 16, qryGlorgbook 17 and issubextend 18.
            	String pk_extendreport = rs.getString(1);
    		    ret.setPk_extendreport((pk_extendreport==null)?null:pk_extendreport.trim());
    		
            	String reportcode = rs.getString(2);
    		    ret.setReportcode((reportcode==null)?null:reportcode.trim());
    		
            	String reportname = rs.getString(3);
    		    ret.setReportname((reportname==null)?null:reportname.trim());
    		
            	String rowsummaryflag = rs.getString(4);
    		    ret.setRowsummaryflag((rowsummaryflag==null)?null:rowsummaryflag.trim());
    		
            	String colsummaryflag = rs.getString(5);
    		    ret.setColsummaryflag((colsummaryflag==null)?null:colsummaryflag.trim());
    		
            	String applyrange = rs.getString(6);
    		    ret.setApplyrange((applyrange==null)?null:applyrange.trim());
    		
            	String balanceorient = rs.getString(7);
    		    ret.setBalanceorient((balanceorient==null)?null:balanceorient.trim());
    		
            	String iscontainsub = rs.getString(8);
    		    ret.setIscontainsub((iscontainsub==null)?null:iscontainsub.trim());
    		
            	String comment = rs.getString(9);
    		    ret.setComment((comment==null)?null:comment.trim());
    		
            	// The pk_corp parameter variable is reused for this row's value. The filter was
            	// bound before the query ran, so the rows returned are unaffected, but after the
            	// loop the variable no longer holds the caller's argument.
            	pk_corp = rs.getString(10);
    		    ret.setPk_corp((pk_corp==null)?null:pk_corp.trim());
    		
            	String pk_sob = rs.getString(11);
    		    ret.setPk_sob((pk_sob==null)?null:pk_sob.trim());
    		
            	String pk_org = rs.getString(12);
    		    ret.setPk_org((pk_org==null)?null:pk_org.trim());
    		
            	String pk_orgsob = rs.getString(13);
    		    ret.setPk_orgsob((pk_orgsob==null)?null:pk_orgsob.trim());
    		
            	String pk_psndoc = rs.getString(14);
    		    ret.setPk_psndoc((pk_psndoc==null)?null:pk_psndoc.trim());
    		
            	String getdatamethod = rs.getString(15);
    		    ret.setGetdatamethod((getdatamethod==null)?null:getdatamethod.trim());

    		    String subjVersion = rs.getString(16);
    		    ret.setSubjVersion((subjVersion==null)?null:subjVersion.trim());
    		    
    		    String qryGlorgbook = rs.getString(17);
                ret.setQryGlorgbook((qryGlorgbook == null) ? null : qryGlorgbook
                        .trim());
    		    
    		    String issubextend = rs.getString(18);
    		    ret.setIssubextend((issubextend==null)?null:issubextend.trim());
    		    
				v.addElement(ret);
			}
        } finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}			
		}
		// With no rows the result is a zero-length array. copyInto is skipped only because there
		// is nothing to copy.
		rets = new ExtendreportVO[v.size()];
		if (v.size() > 0)
			v.copyInto(rets);

		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","queryAll", new Object[]{pk_corp});

		return rets;
	}
		
	/**
	 * Each non-null field of the condition VO becomes an equality test. Tests are joined by and
	 * when isAnd is true and by or when it is false. issubextend and the primary key are never
	 * used as conditions, even if set. A null isAnd or a null condition VO throws
	 * NullPointerException before any SQL runs.
	 */
	public ExtendreportVO[] queryByVO(ExtendreportVO condExtendreportVO, Boolean isAnd) throws SQLException
	{
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","queryByVO", new Object[]{condExtendreportVO,isAnd});
        String strSql = "select pk_extendreport, reportcode, reportname, rowsummaryflag, colsummaryflag, applyrange, balanceorient, iscontainsub, commentary, pk_corp, pk_sob, pk_org, pk_orgsob, pk_psndoc, getdatamethod, subjversion, qryGlorgbook, issubextend from gl_extendreport";
		
        String strConditionNames = "";
		// Both connectors are four characters, "and " and "or  ". This lets the fixed cut further
		// down remove the leading connector word in either mode.
		String strAndOr = "and ";
		if (isAnd.booleanValue() == false)
			strAndOr = "or  ";
        
		// The order in which fields are appended here must match the binding order further down,
		// because parameters are bound by a running index rather than by name.
		if( condExtendreportVO.getReportcode() != null ) {
				strConditionNames += strAndOr + "reportcode=? ";
		}
		if( condExtendreportVO.getReportname() != null ) {
				strConditionNames += strAndOr + "reportname=? ";
		}
		if( condExtendreportVO.getRowsummaryflag() != null ) {
				strConditionNames += strAndOr + "rowsummaryflag=? ";
		}
		if( condExtendreportVO.getColsummaryflag() != null ) {
				strConditionNames += strAndOr + "colsummaryflag=? ";
		}
		if( condExtendreportVO.getApplyrange() != null ) {
				strConditionNames += strAndOr + "applyrange=? ";
		}
		if( condExtendreportVO.getBalanceorient() != null ) {
				strConditionNames += strAndOr + "balanceorient=? ";
		}
		if( condExtendreportVO.getIscontainsub() != null ) {
				strConditionNames += strAndOr + "iscontainsub=? ";
		}
		if( condExtendreportVO.getComment() != null ) {
				strConditionNames += strAndOr + "commentary=? ";
		}
		if( condExtendreportVO.getPk_corp() != null ) {
				strConditionNames += strAndOr + "pk_corp=? ";
		}
		if( condExtendreportVO.getPk_sob() != null ) {
				strConditionNames += strAndOr + "pk_sob=? ";
		}
		if( condExtendreportVO.getPk_org() != null ) {
				strConditionNames += strAndOr + "pk_org=? ";
		}
		if( condExtendreportVO.getPk_orgsob() != null ) {
				strConditionNames += strAndOr + "pk_orgsob=? ";
		}
		if( condExtendreportVO.getPk_psndoc() != null ) {
				strConditionNames += strAndOr + "pk_psndoc=? ";
		}
		if( condExtendreportVO.getGetdatamethod() != null ) {
				strConditionNames += strAndOr + "getdatamethod=? ";
		}
		
		if(condExtendreportVO.getSubjVersion() != null) {
			strConditionNames += strAndOr + "subjversion=? ";
		}
		
		if(condExtendreportVO.getQryGlorgbook() != null) {
			strConditionNames += strAndOr + "qryGlorgbook=? ";
		}

		if(strConditionNames.length() > 0)
		{
			// Worked example: with reportcode and pk_corp set and isAnd true, the string is "and
			// reportcode=? and pk_corp=? ". substring(3, length-1) drops the leading "and" and the
			// trailing space, giving " reportcode=? and pk_corp=?". With isAnd false, "or
			// reportcode=? or  pk_corp=? " is cut the same way, leaving only spaces before
			// reportcode.
			strConditionNames = strConditionNames.substring(3,strConditionNames.length()-1);
			strSql = strSql +" where " + strConditionNames;		

			// index starts at 0 and is pre-incremented, so the first bound condition becomes
			// parameter 1 and the last equals the number of conditions.
			int index = 0;        
	        ExtendreportVO[] rets = null;
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(strSql);
		
				// These tests repeat the ones used to build the SQL, in the same sequence. A new
				// condition field must be added in both places at the same position, or values
				// will shift onto the wrong placeholders.
				if( condExtendreportVO.getReportcode() != null ) {
					stmt.setString(++index, condExtendreportVO.getReportcode());
				} 
		
				if( condExtendreportVO.getReportname() != null ) {
					stmt.setString(++index, condExtendreportVO.getReportname());
				} 
		
				if( condExtendreportVO.getRowsummaryflag() != null ) {
					stmt.setString(++index, condExtendreportVO.getRowsummaryflag().toString());
				} 
		
				if( condExtendreportVO.getColsummaryflag() != null ) {
					stmt.setString(++index, condExtendreportVO.getColsummaryflag().toString());
				} 
		
				if( condExtendreportVO.getApplyrange() != null ) {
					stmt.setString(++index, condExtendreportVO.getApplyrange().toString());
				} 
		
				if( condExtendreportVO.getBalanceorient() != null ) {
					stmt.setString(++index, condExtendreportVO.getBalanceorient().toString());
				} 
		
				if( condExtendreportVO.getIscontainsub() != null ) {
					stmt.setString(++index, condExtendreportVO.getIscontainsub().toString());
				} 
		
				if( condExtendreportVO.getComment() != null ) {
					stmt.setString(++index, condExtendreportVO.getComment());
				} 
		
				if( condExtendreportVO.getPk_corp() != null ) {
					stmt.setString(++index, condExtendreportVO.getPk_corp());
				} 
		
				if( condExtendreportVO.getPk_sob() != null ) {
					stmt.setString(++index, condExtendreportVO.getPk_sob());
				} 
		
				if( condExtendreportVO.getPk_org() != null ) {
					stmt.setString(++index, condExtendreportVO.getPk_org());
				} 
		
				if( condExtendreportVO.getPk_orgsob() != null ) {
					stmt.setString(++index, condExtendreportVO.getPk_orgsob());
				} 
		
				if( condExtendreportVO.getPk_psndoc() != null ) {
					stmt.setString(++index, condExtendreportVO.getPk_psndoc());
				} 
		
				if( condExtendreportVO.getGetdatamethod() != null ) {
					stmt.setString(++index, condExtendreportVO.getGetdatamethod().toString());
				} 

				if( condExtendreportVO.getSubjVersion() != null ) {
					stmt.setString(++index, condExtendreportVO.getSubjVersion().toString());
				} 
				
				if( condExtendreportVO.getQryGlorgbook() != null ) {
					stmt.setString(++index, condExtendreportVO.getQryGlorgbook().toString());
				} 
		    
				// Result indexes match queryAll's select list, with subjversion, qryGlorgbook and
				// issubextend at 16, 17 and 18.
				ResultSet rs = stmt.executeQuery();
				while(rs.next()) {
					ExtendreportVO ret = new ExtendreportVO();
            		String pk_extendreport = rs.getString(1);
    		    	ret.setPk_extendreport((pk_extendreport==null)?null:pk_extendreport.trim());
    		
            		String reportcode = rs.getString(2);
    		    	ret.setReportcode((reportcode==null)?null:reportcode.trim());
    		
            		String reportname = rs.getString(3);
    		    	ret.setReportname((reportname==null)?null:reportname.trim());
    		
            		String rowsummaryflag = rs.getString(4);
    		    	ret.setRowsummaryflag((rowsummaryflag==null)?null:rowsummaryflag.trim());
    		
            		String colsummaryflag = rs.getString(5);
    		    	ret.setColsummaryflag((colsummaryflag==null)?null:colsummaryflag.trim());
    		
            		String applyrange = rs.getString(6);
    		    	ret.setApplyrange((applyrange==null)?null:applyrange.trim());
    		
            		String balanceorient = rs.getString(7);
    		    	ret.setBalanceorient((balanceorient==null)?null:balanceorient.trim());
    		
            		String iscontainsub = rs.getString(8);
    		    	ret.setIscontainsub((iscontainsub==null)?null:iscontainsub.trim());
    		
            		String comment = rs.getString(9);
    		    	ret.setComment((comment==null)?null:comment.trim());
    		
            		String pk_corp = rs.getString(10);
    		    	ret.setPk_corp((pk_corp==null)?null:pk_corp.trim());
    		
            		String pk_sob = rs.getString(11);
    		    	ret.setPk_sob((pk_sob==null)?null:pk_sob.trim());
    		
            		String pk_org = rs.getString(12);
    		    	ret.setPk_org((pk_org==null)?null:pk_org.trim());
    		
            		String pk_orgsob = rs.getString(13);
    		    	ret.setPk_orgsob((pk_orgsob==null)?null:pk_orgsob.trim());
    		
            		String pk_psndoc = rs.getString(14);
    		    	ret.setPk_psndoc((pk_psndoc==null)?null:pk_psndoc.trim());
    		
            		String getdatamethod = rs.getString(15);
    		    	ret.setGetdatamethod((getdatamethod==null)?null:getdatamethod.trim());
    		    	
    		    	String subjVersion = rs.getString(16);
    		    	ret.setSubjVersion((subjVersion==null)?null:subjVersion.trim());
    		    	
    		    	String qryGlorgbook = rs.getString(17);
    		    	ret.setQryGlorgbook((qryGlorgbook==null)?null:qryGlorgbook.trim());
    		    	
    		    	String issubextend = rs.getString(18);
    		    	ret.setIssubextend((issubextend==null)?null:issubextend.trim());
    		    	
					v.addElement(ret);
				}
	        } finally {
				try {
					if (stmt != null)
						stmt.close();
				} catch (Exception e) {}
				try {
					if (con != null)
						con.close();
				} catch (Exception e) {}			
			}
			// When nothing matches, the caller gets a zero-length array rather than null, as in
			// queryAll.
			rets = new ExtendreportVO[v.size()];
			if (v.size() > 0)
				v.copyInto(rets);
	
			afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO","queryByVO", new Object[]{condExtendreportVO,isAnd});
	
			return rets;
		}
		else //为查询所有记录
		{
			// With no condition field set, every row of every company is returned through
			// queryAll(null). In this case queryAll's own before and after hooks run, and
			// afterCallMethod is never called with the queryByVO name.
			return queryAll(null);
		}
	}
}
