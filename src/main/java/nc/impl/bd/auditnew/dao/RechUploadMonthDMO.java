/*
 * Reads, batch-inserts and deletes rows of GL_ACCPERIODUPLOAD, keyed by an accounting book and
 * period-month pair, and maps them to and from RechUploadMonthVo. Each method takes its own
 * connection from the DataManageObject base, binds its parameters, and releases resources in
 * finally through the private close helper. The RECKEDORNOT and ISUPLOAD flags are stored as
 * "Y"/"N" text and become booleans on read. Any failure is logged and rethrown wrapped in
 * BusinessException. The batch insert runs as one transaction with keys generated by getOIDs.
 */
package nc.impl.bd.auditnew.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.itf.bd.auditnew.vo.RechUploadMonthVo;
import nc.vo.pub.BusinessException;

public class RechUploadMonthDMO extends DataManageObject {
	
	/**
	 * Uses the base class's default data source. The other constructor binds to the named one.
	 */
	public RechUploadMonthDMO() throws NamingException, SystemException {
		super();
	}
	public RechUploadMonthDMO(String pDataSourceName)
			throws NamingException {
		super(pDataSourceName);
	}
	
	/**
	 * 根据核算账簿和主键获取已传送表体VO
	 * @param pk_glorgbook
	 * @param pk_accperiodmonth
	 * @return
	 * @throws Exception
	 */
	public RechUploadMonthVo getRechUploadVo(String pk_glorgbook, String pk_accperiodmonth) throws Exception{
		// Only the book and month filter the rows. If several rows match, only the first one read
		// is mapped.
		String sql = "SELECT PK_ACCPERIODUPLOAD,PK_ACCPERIODMONTH,PK_GLORGBOOK,RECKEDORNOT,ISUPLOAD,UPLOADDATE,OPERATORED FROM GL_ACCPERIODUPLOAD "+
					" WHERE PK_GLORGBOOK=? AND PK_ACCPERIODMONTH=? ";
		
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		RechUploadMonthVo vo = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_glorgbook);           
			stmt.setString(2, pk_accperiodmonth);
			
			rs = stmt.executeQuery();
			
			// When no row matches, vo stays null and the caller receives null.
			if(rs.next()){
				vo = new RechUploadMonthVo();
				
				vo.setPk_accperiodupload(rs.getString("PK_ACCPERIODUPLOAD"));					
				vo.setPk_accperiodmonth(rs.getString("PK_ACCPERIODMONTH"));
				vo.setPk_glorgbook(rs.getString("PK_GLORGBOOK"));	

				// Only the exact text "Y" reads as true. "N" or any other text gives false.
				vo.setReckedOrNot(rs.getString("RECKEDORNOT").equals("Y"));	
				vo.setUpload(rs.getString("ISUPLOAD").equals("Y"));	
				vo.setUploaddate(rs.getString("UPLOADDATE"));	
				vo.setOperator(rs.getString("OPERATORED"));	
			}
		} catch (Exception e) {
			Logger.error("RechUploadMonthDMO:: getRechUploadVo Exception ! " + e.getMessage());
			throw new BusinessException(e);
		} finally {
			close(rs, stmt, con);
		}
		return vo;
	}
	/**
	 * 批量保存已传送表体VO
	 * @param vo
	 * @return 插入的条数
	 * @throws Exception
	 */
	public int insertRechUploadVos(RechUploadMonthVo[] vo) throws Exception{
		String sql = "INSERT INTO GL_ACCPERIODUPLOAD (PK_ACCPERIODUPLOAD,PK_ACCPERIODMONTH,PK_GLORGBOOK,RECKEDORNOT,ISUPLOAD,UPLOADDATE,OPERATORED)" +
					 " VALUES " +
					 "(?, ?, ?, ?, ?, ?, ?)";
		String[] keys = null;
		
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			// Keys are generated before the connection opens, one per VO, and keys[i] becomes the
			// primary key of vo[i]. The caller's VOs do not receive these keys.
			keys = getOIDs(vo.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Turning auto-commit off makes the whole batch commit or roll back as one unit.
			con.setAutoCommit(false);
			
			for(int i = 0; i < vo.length; i++){
				stmt.setString(1, keys[i]);
				                                                     
				// Null string fields are bound as SQL NULL of type CHAR, because setString cannot
				// carry a type for NULL.
				if(vo[i].getPk_accperiodmonth() == null){
					stmt.setNull(2, Types.CHAR);
				} else{
					stmt.setString(2, vo[i].getPk_accperiodmonth());
				}
				
				if(vo[i].getPk_glorgbook() == null){
					stmt.setNull(3, Types.CHAR);
				} else{
					stmt.setString(3, vo[i].getPk_glorgbook());
				}

				// Writes "Y"/"N", the same encoding that getRechUploadVo reads back.
				if(vo[i].isReckedOrNot() == true){
					stmt.setString(4, "Y");
				} else{
					stmt.setString(4, "N");
				}

				if(vo[i].isUpload() == true){
					stmt.setString(5, "Y");
				} else{
					stmt.setString(5, "N");
				}
				
				if(vo[i].getUploaddate() == null){
					stmt.setNull(6, Types.CHAR);
				} else{
					stmt.setString(6, vo[i].getUploaddate());
				}
				
				if(vo[i].getOperator() == null){
					stmt.setNull(7, Types.CHAR);
				} else{
					stmt.setString(7, vo[i].getOperator());
				}
				
				stmt.addBatch();
			}
			
			// Returns the number of batched commands, one per VO. With three VOs the result is 3,
			// whatever the per-row update counts are.
			int len = stmt.executeBatch().length;
			con.commit();
			return len;
		} catch (Exception e) {
			Logger.error("RechUploadMonthDMO:: insertRechUploadVos Exception ! " + e.getMessage());
			if (con != null) {
				try {
					// A failure during rollback is only logged, so the original exception is the
					// one rethrown.
					con.rollback();
				} catch (Exception ex) {
					Logger.error("RechUploadMonthDMO:: insertRechUploadVos rollback Exception ! " + ex.getMessage());
				}
			}
			throw new BusinessException(e);
		} finally {
			try {
				// Auto-commit is restored before close, so the connection does not stay in
				// manual-commit mode.
				if (con != null)
					con.setAutoCommit(true);
			} catch (Exception ex) {
				Logger.error("RechUploadMonthDMO:: insertRechUploadVos setAutoCommit Exception ! " + ex.getMessage());
			}
			close(null, stmt, con);
		}
	}
	
	/**
	 * 根据核算账簿和主键删除已传送表体VO
	 * @param pk_glorgbook
	 * @param pk_accperiodmonth
	 * @return 删除的条数
	 * @throws Exception
	 */
	public int deleteRechUploadVo(String pk_glorgbook, String pk_accperiodmonth) throws Exception{
		String sql = "DELETE FROM GL_ACCPERIODUPLOAD " +
					" WHERE " +
					" PK_GLORGBOOK=? " +
					" AND " +
					" PK_ACCPERIODMONTH=?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_glorgbook);                                                     
			stmt.setString(2, pk_accperiodmonth);

			// Returns the number of deleted rows. There is no explicit commit here, so the delete
			// depends on the connection's auto-commit setting.
			return stmt.executeUpdate();
		} catch (Exception e) {
			Logger.error("RechUploadMonthDMO:: deleteRechUploadVo Exception ! " + e.getMessage());
			throw new BusinessException(e);
		} finally {
			close(null, stmt, con);
		}
	}
	/**
	 * Closes in the order result set, statement, connection. An exception from one close skips the
	 * rest, and the exception is printed, not thrown.
	 */
	private void close(ResultSet rs, Statement stmt, Connection con) {
		   try {
		    if (null != rs)
		     rs.close();

		    if (null != stmt)
		     stmt.close();

		    if (null != con)
		     con.close();
		   } catch (Exception e) {
		    e.printStackTrace();
		   }
	}
}
