/*
 * Maps rows of the gl_busruledetail table to BusruledetailVO objects and back, with one method
 * each for lookup by key, single and array insert, delete, update, listing and query by example.
 * Every method follows the same sequence: call beforeCallMethod, open a connection from the
 * inherited getConnection, run one prepared statement, close the statement and connection in a
 * finally block, then call afterCallMethod and return. No state is kept between calls, so each
 * method opens and releases its own connection. Null VO fields are written as SQL NULL, and string
 * columns read back are trimmed.
 */
package nc.bs.gl.cashflowcase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.cashflowcase.BusruledetailVO;

/**
 * Data access object for business rule detail rows, built on DataManageObject for connections and
 * key generation.
 */
public class BusruledetailDMO extends DataManageObject {
    
    	public BusruledetailDMO() throws NamingException, SystemException {
		super();
	}

	/**
	 * Passes the database name to the superclass, which decides which data source getConnection
	 * uses.
	 */
	public BusruledetailDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}

    	/**
	* 根据select语句查询记录
	* @param pk 主键值
	* @return BusruledetailVO VO对象
	*/
	public BusruledetailVO findByPrimaryKey(String pk) throws SQLException {
 		beforeCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "findByPrimaryKey", new Object[]{pk});		
		// Only the three non-key columns are selected because the key is already known from the
		// argument.
		String sql  = "select pk_busrule, pk_subject, aspect from "
				+ "gl_busruledetail where pk_busruledetail = ?";
				
		BusruledetailVO busruledetail = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk);
			ResultSet rs = stmt.executeQuery();
			// At most one row is read; if the key matches nothing the method returns null.
			if (rs.next()) {
			    
			    	// The VO key is taken from the argument rather than read back from the
			    	// database.
			    	busruledetail = new BusruledetailVO(pk);
		   
				String pk_busrule = rs.getString(1) ;       
				// Strings are trimmed so that trailing blanks, such as padding from fixed-width
				// CHAR columns, do not reach the VO.
				busruledetail.setPk_busrule( pk_busrule == null ? null : pk_busrule.trim() );
				
				String pk_subject = rs.getString(2) ;       
				busruledetail.setPk_subject( pk_subject == null ? null : pk_subject.trim() );
				
				// The aspect column is read as an object so that a database NULL stays null
				// instead of becoming 0 as getInt would return.
				Integer aspect = (Integer)rs.getObject(3);
				busruledetail.setAspect( aspect == null ? null : aspect );
				
			}
		} finally {
			// Each close sits in its own try block, so a failure closing the statement still lets
			// the connection be closed; closing the statement also closes its ResultSet under JDBC
			// rules.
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
        	// Reached only when no exception escapes the try block; a SQLException skips
        	// afterCallMethod and propagates to the caller.
        	afterCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "findByPrimaryKey", new Object[]{pk});
	    return busruledetail;
	}
    
    	/**
	* insert语句 
	* 往gl_busruledetail插入一条记录 
	* @param busruledetail 需要插入的Busruledetail对象
	* @return String 新插入记录的主键
	* @throws SQLException
	*/
	public String insert(BusruledetailVO busruledetail) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "insert", new Object[]{busruledetail});
	    
		String sql = "insert into gl_busruledetail(pk_busruledetail, pk_busrule, "
				+ "pk_subject, aspect) values(?, ?, ?, ?)";
				
		String pk = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// The new primary key comes from getOID, not from the VO, so any key already set on
			// the VO is not written.
			pk = this.getOID();
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk);	
		    
			// Each nullable field is bound with setNull and an explicit SQL type when null,
			// because setInt cannot take a null Integer.
			if(busruledetail.getPk_busrule() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
		    	else
		       		stmt.setString(2, busruledetail.getPk_busrule());
				    if(busruledetail.getPk_subject() == null)
						stmt.setNull(3, java.sql.Types.CHAR);
						else
						stmt.setString(3, busruledetail.getPk_subject());
					    if(busruledetail.getAspect() == null)
							stmt.setNull(4, java.sql.Types.INTEGER);
							else
							stmt.setInt(4, busruledetail.getAspect().intValue());
		    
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
		afterCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "insert", new Object[]{busruledetail});
		// The caller receives the generated key; the VO passed in is not updated with it.
		return pk;
	}
    
    	/**
	* batchInsert语句 
	* 往gl_busruledetail插入多条记录 
	* @param busruledetails 需要插入的Busruledetail对象
	* @return String[] 新插入记录的主键
	* @throws SQLException
	*/
	public String[] insertArray(BusruledetailVO[] busruledetails) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "insertArray", new Object[]{busruledetails});
	    
	    	String sql = "insert into gl_busruledetail(pk_busruledetail, pk_busrule, pk_subject, aspect) values(?, ?, ?, ?)";
				
		String [] pk = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
		    	// One generated key is requested per element, so pk[i] is the key of
		    	// busruledetails[i] and the returned array lines up with the input.
		    	pk = this.getOIDs(busruledetails.length);
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			// The same prepared statement is reused for every element; all four parameters are
			// rebound on each pass, so no value carries over from the previous row.
			for (int i = 0; i < busruledetails.length; i++) {
				stmt.setString(1, pk[i]);
			    	if(busruledetails[i].getPk_busrule() == null)
				   	stmt.setNull(2, java.sql.Types.CHAR);
				else
				   	stmt.setString(2, busruledetails [i].getPk_busrule());
				if(busruledetails[i].getPk_subject() == null)
				   	stmt.setNull(3, java.sql.Types.CHAR);
				else
				   	stmt.setString(3, busruledetails [i].getPk_subject());
				if(busruledetails[i].getAspect() == null)
				   	stmt.setNull(4, java.sql.Types.INTEGER);
				else
				   	stmt.setInt(4, busruledetails [i].getAspect().intValue());
			    	
			    	// Each row is executed separately rather than batched; if one fails, rows
			    	// already executed stay inserted unless an outer transaction rolls them back.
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
		afterCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "insertArray", new Object[]{busruledetails});
		return pk;
	}	

    /**
	 * delete语句 往gl_busruledetail删除一条记录
	 * 
	 * @param vo
	 *            需要删除的Busruledetail对象
	 * @throws SQLException
	 */
	public void delete(BusruledetailVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "delete", new Object[] { vo });

		String sql = "delete from gl_busruledetail where pk_busruledetail = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			// Only the primary key of the VO is used; its other fields do not affect which row is
			// deleted.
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
		afterCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "delete", new Object[] { vo });
	}

	/**
     * update语句
     * 更新gl_busruledetail对象的一条记录，即pk_busrule，pk_subject，aspect
     * @param busruledetail 需要修改的 VO 对象
     * @throws SQLException
     */
	public void update(BusruledetailVO busruledetail) throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "update", new Object[]{busruledetail});
		
		String sql = "update gl_busruledetail set pk_busrule = ?, pk_subject = ?, "
				+ "aspect = ? where pk_busruledetail = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			    if(busruledetail.getPk_busrule() == null)
					stmt.setNull(1, java.sql.Types.CHAR);
					else
					stmt.setString(1, busruledetail.getPk_busrule());
				    if(busruledetail.getPk_subject() == null)
						stmt.setNull(2, java.sql.Types.CHAR);
						else
						stmt.setString(2, busruledetail.getPk_subject());
					    if(busruledetail.getAspect() == null)
							stmt.setNull(3, java.sql.Types.INTEGER);
							else
							stmt.setInt(3, busruledetail.getAspect().intValue());
		    
			// The key is bound to the fourth placeholder because the WHERE clause follows the
			// three SET columns; all three columns are overwritten, so null VO fields set the
			// columns to NULL.
			stmt.setString(4, busruledetail.getPrimaryKey());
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
		afterCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "update", new Object[]{busruledetail});
	}

    /**
	 * 根据select语句查询记录
	 * 
	 * @param pk_corp
	 *            公司主键值
	 * @return VO对象
	 */
	public BusruledetailVO[] queryAll(String pk_corp) throws SQLException {
 		beforeCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "queryAll", new Object[]{pk_corp});		
		String sql = "";		
		// A non-null pk_corp adds a WHERE filter with one placeholder; null selects every row of
		// the table.
		if(pk_corp != null){
		sql = "select pk_busruledetail, pk_busrule, pk_subject, aspect from "
				+ "gl_busruledetail where pk_corp = ?";
		} else
		sql += "select pk_busruledetail, pk_busrule, pk_subject, aspect from "
				+ "gl_busruledetail";

		// Sorting by key gives a stable order between calls.
		sql += " order by pk_busruledetail ";

		BusruledetailVO[] busruledetails = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
            		// The parameter is bound only when the SQL above contains the placeholder,
            		// keeping the binding in step with the chosen statement.
            		if(pk_corp != null)
			   stmt.setString(1, pk_corp);          
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
			    
			    BusruledetailVO busruledetail = new BusruledetailVO();
			    
			    String pk_busruledetail = rs.getString(1) ;       
				busruledetail.setPk_busruledetail( pk_busruledetail == null ? null : pk_busruledetail.trim() );
			    
			    String pk_busrule = rs.getString(2) ;       
				busruledetail.setPk_busrule( pk_busrule == null ? null : pk_busrule.trim() );
				
				String pk_subject = rs.getString(3) ;       
				busruledetail.setPk_subject( pk_subject == null ? null : pk_subject.trim() );
				
				Integer aspect = (Integer)rs.getObject(4);
				busruledetail.setAspect( aspect == null ? null : aspect );

				v.addElement(busruledetail);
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

		// An empty array, not null, is returned when no rows match.
		busruledetails = new BusruledetailVO[v.size()];
		if (v.size() > 0)
			v.copyInto(busruledetails);
        afterCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "queryAll", new Object[]{pk_corp});
		return busruledetails;
	}

	/**
	 * 根据select语句查询记录
	 * 
	 * @param condBusruledetailVO
	 *            条件VO
	 * @param isAnd
	 *            单据条件之间的关系，true为‘与’,false为‘或’
	 * @return BusruledetailVO VO对象
	 */
	public BusruledetailVO[] queryByVO(BusruledetailVO condBusruledetailVO, Boolean isAnd)
			throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "queryByVO", new Object[] {
				condBusruledetailVO, isAnd });

		String strSql = "select pk_busruledetail, pk_busrule, pk_subject, aspect from gl_busruledetail";

		String strConditionNames = "";
		// Both connectors are four characters long ("or" is padded with two spaces), so the same
		// substring cut below removes whichever one leads.
		String strAndOr = "and ";
		if (!isAnd.booleanValue())
			strAndOr = "or  ";

		// Only non-null fields of the condition VO become conditions, and they are added in a
		// fixed order: pk_busrule, pk_subject, aspect.
		if (condBusruledetailVO.getPk_busrule() != null)
			strConditionNames += strAndOr
					+ "pk_busrule=? ";	
		if (condBusruledetailVO.getPk_subject() != null)
			strConditionNames += strAndOr
					+ "pk_subject=? ";
	    	if (condBusruledetailVO.getAspect() != null)
			strConditionNames += strAndOr
					+ "aspect=? ";	
        
		if (strConditionNames.length() > 0) {
			// Cuts the first three characters and the trailing space: with only pk_subject set and
			// isAnd true, "and pk_subject=? " becomes " pk_subject=?", giving "... where
			// pk_subject=?".
			strConditionNames = strConditionNames.substring(3, strConditionNames
					.length() - 1);
			strSql += " where " + strConditionNames;
			strSql += " order by pk_busruledetail ";

			int index = 0;
			BusruledetailVO[] busruledetails = null;
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = this.getConnection();
				stmt = con.prepareStatement(strSql);
				// Parameters are bound in the same order the conditions were appended, with index
				// counting up from 1, so each value lands on its own placeholder; for example
				// pk_subject and aspect set give indexes 1 and 2.
				if (condBusruledetailVO.getPk_busrule() != null)
					stmt.setString(++index, condBusruledetailVO.getPk_busrule());
				if (condBusruledetailVO.getPk_subject() != null)
					stmt.setString(++index, condBusruledetailVO.getPk_subject());
				if (condBusruledetailVO.getAspect() != null)
					stmt.setInt(++index, condBusruledetailVO.getAspect().intValue());

				ResultSet rs = stmt.executeQuery();

				while (rs.next()) {
				    BusruledetailVO busruledetail = new BusruledetailVO();
				    
				    		String pk_busruledetail = rs.getString(1) ;       
						busruledetail.setPk_busruledetail( pk_busruledetail == null ? null : pk_busruledetail.trim() );
					    
					    	String pk_busrule = rs.getString(2) ;       
						busruledetail.setPk_busrule( pk_busrule == null ? null : pk_busrule.trim() );
						
						String pk_subject = rs.getString(3) ;       
						busruledetail.setPk_subject( pk_subject == null ? null : pk_subject.trim() );
						
						Integer aspect = (Integer)rs.getObject(4);
						busruledetail.setAspect( aspect == null ? null : aspect );

					v.addElement(busruledetail);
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

			busruledetails = new BusruledetailVO[v.size()];
			if (v.size() > 0)
				v.copyInto(busruledetails);
			afterCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "queryByVO", new Object[] {
					condBusruledetailVO, isAnd });
			return busruledetails;
		} else {
		// With no non-null fields there is nothing to filter on, so every row is returned through
		// queryAll(null); in this branch afterCallMethod runs for queryAll but not for queryByVO.
		return queryAll(null);
	    	}
	}
}
