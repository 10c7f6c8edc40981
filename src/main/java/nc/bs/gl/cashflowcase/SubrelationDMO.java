/*
 * Reads and writes rows of the gl_subrelation table, copying SubrelationVO properties to and from
 * its columns one by one, and offers several lookups over those rows. Each public method opens its
 * own connection with getConnection, closes it in a finally block, and wraps its work in
 * beforeCallMethod and afterCallMethod. Inserts take new keys from getOID or getOIDs. queryAll,
 * getVoucherSubMatch and queryByVOSubjSpread join bd_accsubj to attach a subject code to each
 * relation. getVoucherSubMatch first fills a temporary table through createAssTempTable, and
 * queryByVOSubjSpread builds on queryAll's output, so both depend on those helpers keeping their
 * current results.
 */
package nc.bs.gl.cashflowcase;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.cashflowcase.SubrelationVO;
import nc.vo.gl.cashflowcase.VoucherVO;
import nc.vo.pub.lang.UFDouble;

/**
 * getConnection, getOID, getOIDs, beforeCallMethod and afterCallMethod are inherited from
 * DataManageObject, so connection sourcing and key generation are decided there and not in this
 * class.
 */
public class SubrelationDMO extends DataManageObject
{
	
	public SubrelationDMO() throws NamingException, SystemException
	{
		super();
	}

	
	public SubrelationDMO(String ds) throws NamingException, SystemException
	{
		super(ds);
	}

    /**
	 根据主键获取对象的所有属性
	 @param key the uniquely identifying key
	 @return Object 数据传输对象
	 @exception SQLException 数据库连接异常
	*/
	public SubrelationVO findByPrimaryKey(String key) throws SQLException 
	{
		// afterCallMethod is reached only after the finally block completes normally, so a thrown
		// SQLException skips the after hook while the before hook has already run.
		beforeCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "findByPrimaryKey", new Object[]{key});

		// The column order here fixes the 1 to 13 indexes used by the getObject and getString
		// calls below, so adding a column means shifting every later index.
		String sql = "select aspect, pk_cashflow, pk_corp, pk_creditsubject, pk_debitsubject, scale, "
               +"pk_sob, memo, pk_glorgbook,isDD,isCD,dfreevalueid,cfreevalueid from gl_subrelation "
               +"where pk_subrelation = ?";
		SubrelationVO subrelation = null;
		Connection con = null;
		PreparedStatement stmt = null;
		
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();

			// Only the first row is read, and the method returns null when no row has this key.
			if (rs.next()) {
				subrelation = new SubrelationVO(key);

				// Reading through getObject keeps a SQL NULL as a null Integer; the list queries
				// below use getInt instead, which turns NULL into 0.
				Integer aspect = (Integer)rs.getObject(1);
                subrelation.setAspect(aspect == null ? null : aspect);

				String pk_cashflow = rs.getString(2);
                subrelation.setPk_cashflow(pk_cashflow == null ? null : pk_cashflow.trim());

				String pk_corp = rs.getString(3);
                subrelation.setPk_corp(pk_corp == null ? null : pk_corp.trim());

				String pk_creditsubject = rs.getString(4);
                subrelation.setPk_creditsubject(pk_creditsubject == null ? null : pk_creditsubject.trim());

				String pk_debitsubject = rs.getString(5);
                subrelation.setPk_debitsubject(pk_debitsubject == null ? null : pk_debitsubject.trim());

				// The numeric scale column is read as a BigDecimal and wrapped in UFDouble, and a
				// NULL scale stays null on the VO.
				BigDecimal scale = (BigDecimal)rs.getObject(6);
                subrelation.setScale(scale == null ? null : new UFDouble(scale));

				String pk_sob = rs.getString(7);
                subrelation.setPk_sob(pk_sob == null ? null : pk_sob.trim());

				String memo = rs.getString(8);
                subrelation.setMemo(memo == null ? null : memo.trim());

				String pk_glorgbook = rs.getString(9);
				subrelation.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
                
				String is_DD = rs.getString(10);
                subrelation.setM_isDD(is_DD == null ? null : is_DD.trim());
                
				String is_CD = rs.getString(11);
                subrelation.setM_isCD(is_CD == null ? null : is_CD.trim());
                
				String dfreevalueid = rs.getString(12);
                subrelation.setM_dfreevalueid(dfreevalueid == null ? null : dfreevalueid.trim());
                
				String cfreevalueid = rs.getString(13);
                subrelation.setM_cfreevalueid(cfreevalueid == null ? null : cfreevalueid.trim());
                
			}

		} finally 
		{
			// Closing the statement also closes the ResultSet it produced, and any failure while
			// closing is swallowed so it cannot replace an exception already thrown from the try
			// block.
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "findByPrimaryKey", new Object[]{key});

		return subrelation;
	}
   	/**
	 将对应关系写入数据库
	 @param subrelation 需要插入数据库的对应关系
	 @return 新记录的主键
	 @exception SQLException 数据库连接异常
	 @exception SystemException 系统异常
	*/
	public String insert(SubrelationVO subrelation) throws SQLException, SystemException
	{

		beforeCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "insert", new Object[]{subrelation});

		String sql = "insert into gl_subrelation(pk_subrelation, aspect, pk_cashflow, pk_corp, "
               +"pk_creditsubject, pk_debitsubject, scale, pk_sob, memo, pk_glorgbook,isDD,isCD,dfreevalueid,cfreevalueid) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?)";

        String key = null;
        Connection con = null;
        PreparedStatement stmt = null;
        
        try {
	        // The key is generated before the connection opens and is both bound as pk_subrelation
	        // and returned, so the caller learns the new row's key only from the return value.
	        key = getOID();
			con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, key);


			// Each property follows one rule: a null value is bound as SQL NULL with the type
			// given, otherwise its value is bound, and the parameter positions must match the
			// column list in the insert text.
			if (subrelation.getAspect() == null)
				stmt.setNull(2, Types.INTEGER);
			else
				stmt.setInt(2, subrelation.getAspect().intValue());

			if (subrelation.getPk_cashflow() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, subrelation.getPk_cashflow());

			if (subrelation.getPk_corp() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, subrelation.getPk_corp());

			if (subrelation.getPk_creditsubject() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, subrelation.getPk_creditsubject());

			if (subrelation.getPk_debitsubject() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, subrelation.getPk_debitsubject());

			if (subrelation.getScale() == null)
				stmt.setNull(7, Types.INTEGER);
			else
				stmt.setBigDecimal(7, subrelation.getScale().toBigDecimal());

			if (subrelation.getPk_sob() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, subrelation.getPk_sob());

			if (subrelation.getMemo() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, subrelation.getMemo());

			if (subrelation.getPk_glorgbook() == null)
				stmt.setNull(10, Types.CHAR);
			else
				stmt.setString(10, subrelation.getPk_glorgbook());
			
			if (subrelation.getM_isDD() == null)
				stmt.setNull(11, Types.CHAR);
			else
				stmt.setString(11, subrelation.getM_isDD());
			
			if (subrelation.getM_isCD() == null)
				stmt.setNull(12, Types.CHAR);
			else
				stmt.setString(12, subrelation.getM_isCD());
			
			// For the two free-value ids an empty string is also stored as NULL, while the other
			// string properties write an empty string unchanged.
			if (subrelation.getM_dfreevalueid() == null || subrelation.getM_dfreevalueid().equals(""))
				stmt.setNull(13, Types.CHAR);
			else
				stmt.setString(13, subrelation.getM_dfreevalueid());
			
			if (subrelation.getM_cfreevalueid() == null || subrelation.getM_cfreevalueid().equals(""))
				stmt.setNull(14, Types.CHAR);
			else
				stmt.setString(14, subrelation.getM_cfreevalueid());
            
            stmt.executeUpdate();
        } finally 
        {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
        }
		afterCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "insert", new Object[]{subrelation});

        return key;
	}
	 /**
	 将一组对应关系写入数据库
	 @param subrelations 需要插入数据库的对应关系
	 @return 新记录的主键
	 @exception SQLException 数据库连接异常
	 @exception SystemException 系统异常
	*/
	public String[] insertArray(SubrelationVO[] subrelations) throws SQLException, SystemException
	{

		beforeCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "insertArray", new Object[]{subrelations});

		String sql = "insert into gl_subrelation(pk_subrelation, aspect, pk_cashflow, pk_corp, "
               +"pk_creditsubject, pk_debitsubject, scale, pk_sob, memo, pk_glorgbook,isDD,isCD,dfreevalueid,cfreevalueid) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?)";

        String[] keys = null;
        Connection con = null;
        PreparedStatement stmt = null;
        
        try {
	        // getOIDs supplies one key per element, and keys[i] is bound to subrelations[i], so
	        // the returned array is parallel to the input; a null array or null element fails with
	        // a NullPointerException.
	        keys = getOIDs(subrelations.length);
			con = getConnection();
            stmt = con.prepareStatement(sql);
			// One prepared statement is reused for every element. All 14 parameters are rebound on
			// each pass, so no value from a previous element carries over, and each row is sent
			// with its own executeUpdate.
			for(int i=0; i<subrelations.length; i++)
			{
	            stmt.setString(1, keys[i]);


				if (subrelations[i].getAspect() == null)
					stmt.setNull(2, Types.INTEGER);
				else
					stmt.setInt(2, subrelations[i].getAspect().intValue());

				if (subrelations[i].getPk_cashflow() == null)
					stmt.setNull(3, Types.CHAR);
				else
					stmt.setString(3, subrelations[i].getPk_cashflow());

				if (subrelations[i].getPk_corp() == null)
					stmt.setNull(4, Types.CHAR);
				else
					stmt.setString(4, subrelations[i].getPk_corp());

				if (subrelations[i].getPk_creditsubject() == null)
					stmt.setNull(5, Types.CHAR);
				else
					stmt.setString(5, subrelations[i].getPk_creditsubject());

				if (subrelations[i].getPk_debitsubject() == null)
					stmt.setNull(6, Types.CHAR);
				else
					stmt.setString(6, subrelations[i].getPk_debitsubject());

				if (subrelations[i].getScale() == null)
					stmt.setNull(7, Types.INTEGER);
				else
					stmt.setBigDecimal(7, subrelations[i].getScale().toBigDecimal());

				if (subrelations[i].getPk_sob() == null)
					stmt.setNull(8, Types.CHAR);
				else
					stmt.setString(8, subrelations[i].getPk_sob());

				if (subrelations[i].getMemo() == null)
					stmt.setNull(9, Types.CHAR);
				else
					stmt.setString(9, subrelations[i].getMemo());

				if (subrelations[i].getPk_glorgbook() == null)
					stmt.setNull(10, Types.CHAR);
				else
					stmt.setString(10, subrelations[i].getPk_glorgbook());
				
				if (subrelations[i].getM_isDD() == null)
					stmt.setNull(11, Types.CHAR);
				else
					stmt.setString(11, subrelations[i].getM_isDD());
				
				if (subrelations[i].getM_isCD() == null)
					stmt.setNull(12, Types.CHAR);
				else
					stmt.setString(12, subrelations[i].getM_isCD());
				
				if (subrelations[i].getM_dfreevalueid() == null || subrelations[i].getM_dfreevalueid().equals(""))
					stmt.setNull(13, Types.CHAR);
				else
					stmt.setString(13, subrelations[i].getM_dfreevalueid());
				
				if (subrelations[i].getM_cfreevalueid() == null || subrelations[i].getM_cfreevalueid().equals(""))
					stmt.setNull(14, Types.CHAR);
				else
					stmt.setString(14, subrelations[i].getM_cfreevalueid());
				
	            stmt.executeUpdate();
			}
        } finally 
        {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
        }
		afterCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "insertArray", new Object[]{subrelations});

        return keys;
	}
	
   	/**
	 将对应关系从数据库中删除
	 @param vo 需要从数据库删除的对应关系
	 @exception SQLException 数据库连接异常
	*/
	public void delete(SubrelationVO vo) throws SQLException
	{
		beforeCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "delete", new Object[]{vo});

		String sql = "delete from gl_subrelation where pk_subrelation = ?";
		Connection con = null;
		PreparedStatement stmt = null;

		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Only the primary key of the VO is used. A key that matches no row deletes nothing
			// and raises no error, because the update count is not checked.
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();

		}finally
	    {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
	    }
		afterCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "delete", new Object[]{vo});

	}
  	/**
	 利用对应关系更新数据库
	 @param subrelation 需要更新到数据库的对应关系
	 @exception SQLException 数据库连接异常
	*/
	public void update(SubrelationVO subrelation) throws SQLException
	{
		beforeCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "update", new Object[]{subrelation});

		// Every data column is overwritten, so a property left null on the VO clears that column
		// rather than keeping its stored value.
		String sql = "update gl_subrelation set aspect = ?, pk_cashflow = ?, pk_corp = ?, pk_creditsubject = ?, "
               +"pk_debitsubject = ?, scale = ?, pk_sob = ?, memo = ?, pk_glorgbook = ?,isDD = ?,isCD = ?,dfreevalueid = ?,cfreevalueid =? where pk_subrelation = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			if (subrelation.getAspect() == null)
				stmt.setNull(1, Types.INTEGER);
			else
				stmt.setInt(1, subrelation.getAspect().intValue());

			if (subrelation.getPk_cashflow() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, subrelation.getPk_cashflow());

			if (subrelation.getPk_corp() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, subrelation.getPk_corp());

			if (subrelation.getPk_creditsubject() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, subrelation.getPk_creditsubject());

			if (subrelation.getPk_debitsubject() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, subrelation.getPk_debitsubject());

			if (subrelation.getScale() == null)
				stmt.setNull(6, Types.INTEGER);
			else
				stmt.setBigDecimal(6, subrelation.getScale().toBigDecimal());

			if (subrelation.getPk_sob() == null)
				stmt.setNull(7, Types.CHAR);
			else
				stmt.setString(7, subrelation.getPk_sob());

			if (subrelation.getMemo() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, subrelation.getMemo());

			if (subrelation.getPk_glorgbook() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, subrelation.getPk_glorgbook());
			
			if (subrelation.getM_isDD() == null)
				stmt.setNull(10, Types.CHAR);
			else
				stmt.setString(10, subrelation.getM_isDD());
			
			if (subrelation.getM_isCD() == null)
				stmt.setNull(11, Types.CHAR);
			else
				stmt.setString(11, subrelation.getM_isCD());
			
			if (subrelation.getM_dfreevalueid() == null || subrelation.getM_dfreevalueid().equals(""))
				stmt.setNull(12, Types.CHAR);
			else
				stmt.setString(12, subrelation.getM_dfreevalueid());

			if (subrelation.getM_cfreevalueid() == null || subrelation.getM_cfreevalueid().equals(""))
				stmt.setNull(13, Types.CHAR);
			else
				stmt.setString(13, subrelation.getM_cfreevalueid());
			
			// The key is bound last because its placeholder in the WHERE clause comes after the 13
			// SET placeholders.
			stmt.setString(14, subrelation.getPrimaryKey());

			stmt.executeUpdate();
		} finally
		{
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "update", new Object[]{subrelation});

	}
   	/**
	 查询账簿下的全部对应关系，附带对应科目编码
	 @param pk_glorgbook 账簿主键
	 @return 对应关系
	 @exception SQLException 数据库连接异常
	*/

	public SubrelationVO[] queryAll(String pk_glorgbook) throws SQLException
	{
		beforeCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "queryAll", new Object[]{pk_glorgbook});

		String sql = "";
        // A null book selects the second text, which has no placeholder and reads relations of
        // every book.
        if(pk_glorgbook!=null){
            // The join pairs each relation with every subject in the same book that is its debit
            // or its credit subject. A relation with both sides set therefore yields two rows,
            // each with its own subjcode, and a relation whose subjects are absent from bd_accsubj
            // for that book yields none.
            sql = "select pk_subrelation, aspect, pk_cashflow, gl_subrelation.pk_corp, pk_creditsubject, "
                   +"pk_debitsubject, scale, pk_sob, memo, gl_subrelation.pk_glorgbook,isDD,isCD,dfreevalueid,cfreevalueid,bd_accsubj.subjcode from gl_subrelation,bd_accsubj "
                   +"where (gl_subrelation.pk_creditsubject = bd_accsubj.pk_accsubj or "
                   +"gl_subrelation.pk_debitsubject = bd_accsubj.pk_accsubj) and "
                   +"gl_subrelation.pk_glorgbook = bd_accsubj.pk_glorgbook and "
                   +"gl_subrelation.pk_glorgbook = ?";
        }
        else
        {
            sql = "select pk_subrelation, aspect, pk_cashflow, gl_subrelation.pk_corp, pk_creditsubject, "
                   +"pk_debitsubject, scale, pk_sob, memo, gl_subrelation.pk_glorgbook,isDD,isCD,dfreevalueid,cfreevalueid,bd_accsubj.subjcode from gl_subrelation,bd_accsubj "
                   +"where (gl_subrelation.pk_creditsubject = bd_accsubj.pk_accsubj or "
                   +"gl_subrelation.pk_debitsubject = bd_accsubj.pk_accsubj) and "
                   +"gl_subrelation.pk_glorgbook = bd_accsubj.pk_glorgbook";
        }
		SubrelationVO[] subrelations = null;
		Vector rows = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
            if(pk_glorgbook != null)
                stmt.setString(1, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				SubrelationVO subrelation = new SubrelationVO();

				String pk_subrelation = rs.getString(1);
                subrelation.setPk_subrelation(pk_subrelation == null ? null : pk_subrelation.trim());

				// getInt returns 0 for SQL NULL, so a relation stored without an aspect comes back
				// here with aspect 0, not null.
				int aspect = rs.getInt(2);
                subrelation.setAspect(new Integer(aspect));

				String pk_cashflow = rs.getString(3);
                subrelation.setPk_cashflow(pk_cashflow == null ? null : pk_cashflow.trim());

				String pk_corps = rs.getString(4);
                subrelation.setPk_corp(pk_corps == null ? null : pk_corps.trim());

				String pk_creditsubject = rs.getString(5);
                subrelation.setPk_creditsubject(pk_creditsubject == null ? null : pk_creditsubject.trim());

				String pk_debitsubject = rs.getString(6);
                subrelation.setPk_debitsubject(pk_debitsubject == null ? null : pk_debitsubject.trim());

				BigDecimal scale = (BigDecimal)rs.getObject(7);
                subrelation.setScale(scale == null ? null : new UFDouble(scale));

				String pk_sob = rs.getString(8);
                subrelation.setPk_sob(pk_sob == null ? null : pk_sob.trim());

				String memo = rs.getString(9);
                subrelation.setMemo(memo == null ? null : memo.trim());

				String temp_pk_glorgbook = rs.getString(10);
				subrelation.setPk_glorgbook(temp_pk_glorgbook == null ? null : temp_pk_glorgbook.trim());
                
				String is_DD = rs.getString(11);
                subrelation.setM_isDD(is_DD == null ? null : is_DD.trim());
                
				String is_CD = rs.getString(12);
                subrelation.setM_isCD(is_CD == null ? null : is_CD.trim());
                
				String dfreevalueid = rs.getString(13);
                subrelation.setM_dfreevalueid(dfreevalueid == null ? null : dfreevalueid.trim());
                
				String cfreevalueid = rs.getString(14);
                subrelation.setM_cfreevalueid(cfreevalueid == null ? null : cfreevalueid.trim());
                
                // The subject code is stored as read, without the trim the other string columns
                // get.
                String subjcode = rs.getString(15);
                subrelation.setSubjcode(subjcode);
                
				rows.addElement(subrelation);
			}

		} finally 
		{
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		// An empty result gives a zero-length array, never null.
		subrelations = new SubrelationVO[rows.size()];

		if (rows.size() > 0)
			rows.copyInto(subrelations);
		afterCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "queryAll", new Object[]{pk_glorgbook});

		return subrelations;
	}
	
	/**
	 建立科目编码临时表并写入给定编码
	 @return 临时表名
	*/
	public String createAssTempTable(String[] subjcodes) throws Exception
       {
           String oid = "";
           String tableName = "subjcodeTemp" + oid;
           Connection con = null;
           PreparedStatement stmt = null;
           try
           {
               con = getConnection();
               // The table name is chosen by the connection's database type: type 1 gets a fixed
               // name, and any other type gets the name built from the prefix.
               if(((CrossDBConnection)con).getDatabaseType() == 1)
                   tableName = "subjcodeTempOra";
               else
                   tableName = "subjcodeTemp" + oid;
               // The temporary table has a single subjcode column of up to 40 characters, which
               // getVoucherSubMatch later compares against bd_accsubj.subjcode.
               String strCreateTableSql = " subjcode \tvarchar(40) ";
               ((CrossDBConnection)con).enableSQLTranslator(false);
               // The SQL translator is switched off around table creation and the inserts and
               // switched back on only after the last insert. createTempTable returns the name
               // actually used, and both the inserts and the caller must use that returned name.
               TempTable tmptab = new TempTable();
               tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);
               ((CrossDBConnection)con).setAddTimeStamp(false);
               // The insert texts are identical for every code; only the bound value differs, and
               // the table name is concatenated into the text because a placeholder cannot name a
               // table.
               StringBuffer  insertSql[] = new StringBuffer[subjcodes.length];

	           for(int i = 0; i < subjcodes.length; i++)
	           {
	               insertSql[i] = new StringBuffer();
	               insertSql[i].append("insert into " + tableName);
	               insertSql[i].append(" (subjcode) ");
	               insertSql[i].append("values(?)");
	           }
	           
               for(int i = 0; i < subjcodes.length; i++)
               {
                   // Each code is inserted with its own statement, which is closed right away. The
                   // finally block closes the last one a second time, which JDBC allows. An empty
                   // array creates the table and inserts nothing.
                   stmt = con.prepareStatement(insertSql[i].toString());
                   stmt.setString(1, subjcodes[i]);
                   stmt.execute();
                   stmt.close();
               }
               
               ((CrossDBConnection)con).enableSQLTranslator(true);
           }
           catch(Exception e){
        	   // The error is logged and then rethrown unchanged, so the caller still receives the
        	   // original exception.
        	   Logger.debug("建临时表出现错误：" + e.getMessage());
               throw e;
           }
           finally
		   {
               try
               {
                   if(stmt != null)
                       stmt.close();
               }
               catch(Exception e)
               {
                   e.printStackTrace();
               }
               try
               {
                   if(con != null)
                       con.close();
               }
               catch(Exception e)
               {
                   e.printStackTrace();
               }
		   }
           // The returned name is spliced into the FROM clause by getVoucherSubMatch.
           return tableName;
       }
	
	/**
	 按凭证中非现金银行科目的编码，匹配以其上级科目设置的对应关系
	*/
	public SubrelationVO[] getVoucherSubMatch(VoucherVO[] cfvos, String pk_glorgbook) throws Exception
	{
		// Only vouchers whose cashbankflag is null or 0 contribute a subject code, and the set
		// drops duplicate codes, so each code is inserted into the temporary table once.
		HashSet<String> set = new HashSet<String>();
		for (VoucherVO vo : cfvos) {
			if (vo.getCashbankflag() == null
					|| vo.getCashbankflag().intValue() == 0) {
				set.add(vo.getSubjCode());
			}
		}
		// When no voucher qualifies the method returns null rather than an empty array, without
		// creating a table or calling the hooks.
		if (set.size() == 0)
			return null;
		Connection con = null;
		PreparedStatement stmt = null;
		SubrelationVO[] subrelations = null;
		Vector rows = new Vector();
		try {

			// The temporary table is filled before the SQL is built because its returned name
			// becomes part of the FROM clause.
			String subjcodetemp = createAssTempTable(set.toArray(new String[0]));

			// With three tables in FROM, the result has one row per matching combination of
			// relation, subject and voucher code, so a relation can appear several times when
			// several voucher codes fall under its subject.
			String sql = "select pk_subrelation, aspect, pk_cashflow, gl_subrelation.pk_corp, pk_creditsubject, "
					+ "pk_debitsubject, scale, pk_sob, memo, gl_subrelation.pk_glorgbook,isDD,isCD,dfreevalueid,cfreevalueid,bd_accsubj.subjcode from gl_subrelation,bd_accsubj,"+subjcodetemp;
			
			con = getConnection();
			
			// Both branches match a voucher code whose leading characters equal the relation's
			// subject code. For subject 1001 and voucher code 100101, the first branch checks that
			// len 6 is at least 4 and that substring 1 to 4 is 1001, and the second branch checks
			// 100101 like '1001%'. Code 1001 itself matches as well.
			if(((CrossDBConnection)con).getDatabaseType() == 0)
                sql += " where (gl_subrelation.pk_creditsubject = bd_accsubj.pk_accsubj or "
						+ "gl_subrelation.pk_debitsubject = bd_accsubj.pk_accsubj) and "
						+ "len(" + subjcodetemp + ".subjcode) >= len(bd_accsubj.subjcode) and "
						+ "substring(" + subjcodetemp + ".subjcode,1,len(bd_accsubj.subjcode)) = bd_accsubj.subjcode ";
            else
            	sql += " where (gl_subrelation.pk_creditsubject = bd_accsubj.pk_accsubj or "
						+ "gl_subrelation.pk_debitsubject = bd_accsubj.pk_accsubj) and "
						+ subjcodetemp + ".subjcode like bd_accsubj.subjcode||'%' ";
			
			// The book filter is always part of the text, so its placeholder is always present
			// even though it is bound only for a non-null book.
			sql += "and gl_subrelation.pk_glorgbook = bd_accsubj.pk_glorgbook and "
					+ "gl_subrelation.pk_glorgbook = ? ";

			stmt = con.prepareStatement(sql);
			if (pk_glorgbook != null)
				stmt.setString(1, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();

			// Rows are mapped exactly as in queryAll, including aspect 0 for NULL and an untrimmed
			// subjcode.
			while (rs.next()) {
				SubrelationVO subrelation = new SubrelationVO();

				String pk_subrelation = rs.getString(1);
				subrelation
						.setPk_subrelation(pk_subrelation == null ? null
								: pk_subrelation.trim());

				int aspect = rs.getInt(2);
				subrelation.setAspect(new Integer(aspect));

				String pk_cashflow = rs.getString(3);
				subrelation.setPk_cashflow(pk_cashflow == null ? null
						: pk_cashflow.trim());

				String pk_corps = rs.getString(4);
				subrelation.setPk_corp(pk_corps == null ? null : pk_corps
						.trim());

				String pk_creditsubject = rs.getString(5);
				subrelation.setPk_creditsubject(pk_creditsubject == null ? null
						: pk_creditsubject.trim());

				String pk_debitsubject = rs.getString(6);
				subrelation.setPk_debitsubject(pk_debitsubject == null ? null
						: pk_debitsubject.trim());

				BigDecimal scale = (BigDecimal) rs.getObject(7);
				subrelation.setScale(scale == null ? null : new UFDouble(scale));

				String pk_sob = rs.getString(8);
				subrelation.setPk_sob(pk_sob == null ? null : pk_sob.trim());

				String memo = rs.getString(9);
				subrelation.setMemo(memo == null ? null : memo.trim());

				String temp_pk_glorgbook = rs.getString(10);
				subrelation
						.setPk_glorgbook(temp_pk_glorgbook == null ? null
								: temp_pk_glorgbook.trim());

				String is_DD = rs.getString(11);
				subrelation.setM_isDD(is_DD == null ? null : is_DD.trim());

				String is_CD = rs.getString(12);
				subrelation.setM_isCD(is_CD == null ? null : is_CD.trim());

				String dfreevalueid = rs.getString(13);
				subrelation
						.setM_dfreevalueid(dfreevalueid == null ? null
								: dfreevalueid.trim());

				String cfreevalueid = rs.getString(14);
				subrelation
						.setM_cfreevalueid(cfreevalueid == null ? null
								: cfreevalueid.trim());

				String subjcode = rs.getString(15);
				subrelation.setSubjcode(subjcode);

				rows.addElement(subrelation);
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
		// A query that matches nothing gives a zero-length array here, unlike the null returned
		// above when no voucher qualified.
		subrelations = new SubrelationVO[rows.size()];

		if (rows.size() > 0)
			rows.copyInto(subrelations);
		afterCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "queryAll",
				new Object[] { pk_glorgbook });

		return subrelations;
	}
	
	/**
	 查询账簿下的对应关系，并把对应科目展开为其下属的各末级科目
	*/
	public SubrelationVO[] queryByVOSubjSpread(String pk_glorgbook)  throws SQLException{
		beforeCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "queryByVOSubjSpread", new Object[]{pk_glorgbook});

        StringBuilder sb = new StringBuilder();
        // queryAll supplies the subjcode the pattern below needs. Its join can list a relation
        // once per matching subject; only the row whose subjcode belongs to the spread side is spread.
        SubrelationVO[] vos = queryAll(pk_glorgbook);
        if(vos == null || vos.length == 0){
        	return vos;
        }
        
        ArrayList<SubrelationVO> result = new ArrayList<SubrelationVO>();
        for(int i=0;i<vos.length;i++){
        	// A non-null debit subject decides the side to spread, so a relation with both sides
        	// set is spread only on its debit side.
        	boolean isdebit = vos[i].getPk_debitsubject() != null;
        	// The query lists leaf subjects (endflag 'Y') of the book whose code starts with the
        	// row's subjcode. The EXISTS part keeps the list only when the chosen side's subject
        	// has exactly that code, so a row whose subjcode came from the other side of the join
        	// returns nothing.
        	String sql = " select pk_accsubj from bd_accsubj where subjcode like ? and endflag = 'Y' and pk_glorgbook =?"
        			+ " and exists (select 1 from bd_accsubj s where s.pk_accsubj = ? and s.subjcode = ?)";

    		Connection con = null;
    		PreparedStatement stmt = null;
        	ArrayList<SubrelationVO> list = new ArrayList<SubrelationVO>();
    		try {
    			con = getConnection();
    			stmt = con.prepareStatement(sql);
    			// For a relation row with subjcode 1122 the pattern is 1122%, matching leaves such
    			// as 112201 and 112202; a subject that is itself a leaf matches its own code and
    			// yields one row.
    			stmt.setString(1, vos[i].getSubjcode() + "%");
    			stmt.setString(2, pk_glorgbook);
    			stmt.setString(3, isdebit ? vos[i].getPk_debitsubject() : vos[i].getPk_creditsubject());
    			stmt.setString(4, vos[i].getSubjcode());
    			ResultSet rs = stmt.executeQuery();
    			while (rs.next()) {
    				// Each leaf gets its own clone of the relation with only the chosen side's
    				// subject key replaced, so one relation with two leaves produces two VOs
    				// sharing the same pk_subrelation.
    				SubrelationVO subjvo = (SubrelationVO) vos[i].clone();
    				String pk_accsubj = rs.getString(1);
    				if(isdebit){
    					subjvo.setPk_debitsubject(pk_accsubj);
    				}else{
    					subjvo.setPk_creditsubject(pk_accsubj);
    				}
    				list.add(subjvo);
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

        	// A relation whose subject has no leaf under it adds nothing, so it is absent from the
        	// spread result. Each relation also opens and closes its own connection.
        	result.addAll(list);
        }
		afterCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "queryByVOSubjSpread", new Object[]{pk_glorgbook});
        // Results keep queryAll's relation order, with each relation's leaves grouped together in
        // the order the database returned them.
        return result.toArray(new SubrelationVO[0]);
	}

   	/**
	 按照传入的对应关系属性，依据条件组合方法，进行查询
	 @param condSubrelationVO 需要作为条件查询用的对应关系对象，条件是根据不为空的属性
			自动进行条件的；没有任何条件时查询全部
	 @param isAnd 条件是组合的方式，如果isAnd = true,条件组合为and，否则条件组合为or
	 @return 满足条件的对应关系
	 @exception SQLException 数据库连接异常
	*/
	public SubrelationVO[] queryByVO(SubrelationVO condSubrelationVO, Boolean isAnd ) throws SQLException
	{
		beforeCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "queryByVO", new Object[]{condSubrelationVO, isAnd});

		String strSql = "select pk_subrelation, aspect, pk_cashflow, pk_corp, pk_creditsubject, pk_debitsubject, scale, pk_sob, memo,"
						+ " pk_glorgbook,isDD,isCD,dfreevalueid,cfreevalueid"
						+ " from gl_subrelation";
		String strConditionNames = "";
		String strAndOr = "and ";

		// isAnd is unboxed here, so passing null throws a NullPointerException.
		if (!isAnd)
			strAndOr = "or  ";

		// Each non-null property appends a clause starting with the four-character joiner and
		// ending in a space. Only null leaves a property out, so an empty string becomes a
		// condition on the empty value.
		if (condSubrelationVO.getAspect() != null)
			strConditionNames += strAndOr + "aspect=? ";

		if (condSubrelationVO.getPk_cashflow() != null)
			strConditionNames += strAndOr + "pk_cashflow=? ";

		if (condSubrelationVO.getPk_corp() != null)
			strConditionNames += strAndOr + "pk_corp=? ";

		if (condSubrelationVO.getPk_creditsubject() != null)
			strConditionNames += strAndOr + "pk_creditsubject=? ";

		if (condSubrelationVO.getPk_debitsubject() != null)
			strConditionNames += strAndOr + "pk_debitsubject=? ";

		
		// The free-value conditions come in the order cfreevalueid, then dfreevalueid. The binding
		// block below follows the same order, and changing one order without the other binds
		// values to the wrong placeholders.
		if (condSubrelationVO.getM_cfreevalueid() != null)
			strConditionNames += strAndOr + " cfreevalueid=? ";

		if (condSubrelationVO.getM_dfreevalueid() != null)
			strConditionNames += strAndOr + " dfreevalueid=? ";

		if (condSubrelationVO.getScale() != null)
			strConditionNames += strAndOr + "scale=? ";

		if (condSubrelationVO.getPk_sob() != null)
			strConditionNames += strAndOr + "pk_sob=? ";

		if (condSubrelationVO.getMemo() != null)
			strConditionNames += strAndOr + "memo=? ";

        if (condSubrelationVO.getPk_glorgbook() != null)
			strConditionNames += strAndOr + "pk_glorgbook=? ";
            
		// With no non-null property the condition that always holds reads every relation once.
		if (strConditionNames.length() == 0)
			strConditionNames = strAndOr + "1=1 ";
		if (strConditionNames.length() > 0)
		{
			// Both joiners are four characters long, so cutting the first three and the last one
			// leaves a valid list with a harmless leading space. For example, "and aspect=? and
			// memo=? " becomes " aspect=? and memo=?".
			strConditionNames = strConditionNames.substring(3, strConditionNames.length()-1);
			strSql += (" where " + strConditionNames);

			// index counts only the placeholders actually emitted, so each bound value lands on
			// the position its clause was given above.
			int index = 0;

			SubrelationVO[] subrelations = null;
			Vector rows = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;

			try
			{
				con = getConnection();
				stmt = con.prepareStatement(strSql);

				// The null tests here must mirror the ones used to build the text, in the same
				// order, so that the number of bound values equals the number of placeholders.
				if (condSubrelationVO.getAspect() != null) {
					index++;
					// The Integer aspect is unboxed for setInt, and the null test above guarantees
					// it is present.
					stmt.setInt(index, condSubrelationVO.getAspect());
				}

				if (condSubrelationVO.getPk_cashflow() != null) {
					index++;
					stmt.setString(index, condSubrelationVO.getPk_cashflow());
				}

				if (condSubrelationVO.getPk_corp() != null) {
					index++;
					stmt.setString(index, condSubrelationVO.getPk_corp());
				}

				if (condSubrelationVO.getPk_creditsubject() != null) {
					index++;
					stmt.setString(index, condSubrelationVO.getPk_creditsubject());
				}

				if (condSubrelationVO.getPk_debitsubject() != null) {
					index++;
					stmt.setString(index, condSubrelationVO.getPk_debitsubject());
				}


				if (condSubrelationVO.getM_cfreevalueid() != null) {
					index++;
					stmt.setString(index, condSubrelationVO.getM_cfreevalueid());
				}


				if (condSubrelationVO.getM_dfreevalueid() != null) {
					index++;
					stmt.setString(index, condSubrelationVO.getM_dfreevalueid());
				}
				// The scale condition compares the stored number with the UFDouble converted to
				// BigDecimal.
				if (condSubrelationVO.getScale() != null) {
					index++;
					stmt.setBigDecimal(index, condSubrelationVO.getScale().toBigDecimal());
				}

				if (condSubrelationVO.getPk_sob() != null) {
					index++;
					stmt.setString(index, condSubrelationVO.getPk_sob());
				}

				if (condSubrelationVO.getMemo() != null) {
					index++;
					stmt.setString(index, condSubrelationVO.getMemo());
				}
			
	            if (condSubrelationVO.getPk_glorgbook() != null) {
					index++;
					stmt.setString(index, condSubrelationVO.getPk_glorgbook());
				}
	            
				ResultSet rs = stmt.executeQuery();

				while (rs.next()) 
				{
					// Unlike the joined queries, these rows carry no subject code because
					// bd_accsubj is not read.
					SubrelationVO subrelation = new SubrelationVO();

					String pk_subrelation = rs.getString(1);
					subrelation.setPk_subrelation(pk_subrelation == null ? null : pk_subrelation.trim());

					// As in queryAll, a NULL aspect comes back as 0.
					int aspect = rs.getInt(2);
	                subrelation.setAspect(new Integer(aspect));

					String pk_cashflow = rs.getString(3);
	                subrelation.setPk_cashflow(pk_cashflow == null ? null : pk_cashflow.trim());

					String pk_corp = rs.getString(4);
	                subrelation.setPk_corp(pk_corp == null ? null : pk_corp.trim());

					String pk_creditsubject = rs.getString(5);
	                subrelation.setPk_creditsubject(pk_creditsubject == null ? null : pk_creditsubject.trim());

					String pk_debitsubject = rs.getString(6);
	                subrelation.setPk_debitsubject(pk_debitsubject == null ? null : pk_debitsubject.trim());

					BigDecimal scale = (BigDecimal)rs.getObject(7);
	                subrelation.setScale(scale == null ? null : new UFDouble(scale));

					String pk_sob = rs.getString(8);
	                subrelation.setPk_sob(pk_sob == null ? null : pk_sob.trim());

					String memo = rs.getString(9);
	                subrelation.setMemo(memo == null ? null : memo.trim());

					String pk_glorgbook = rs.getString(10);
	                subrelation.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
	                
					String is_DD = rs.getString(11);
	                subrelation.setM_isDD(is_DD == null ? null : is_DD.trim());
	                
					String is_CD = rs.getString(12);
	                subrelation.setM_isCD(is_CD == null ? null : is_CD.trim());
	                
					String dfreevalueid = rs.getString(13);
	                subrelation.setM_dfreevalueid(dfreevalueid == null ? null : dfreevalueid.trim());
	                
					String cfreevalueid = rs.getString(14);
	                subrelation.setM_cfreevalueid(cfreevalueid == null ? null : cfreevalueid.trim());
	                

					rows.addElement(subrelation);
				}

			} finally {
				try {if (stmt != null) stmt.close();} catch (Exception e) {}
				try {if (con != null) con.close();} catch (Exception e) {}
			}
			// No matching row gives a zero-length array, not null.
			subrelations = new SubrelationVO[rows.size()];

			if (rows.size() > 0)
				rows.copyInto(subrelations);
			afterCallMethod("nc.bs.gl.cashflowcase.SubrelationDMO", "queryByVO", new Object[]{condSubrelationVO, isAnd});

			return subrelations;
		}
		// Not reached: an empty condition reads through 1=1 above, as queryAll(null) joins
		// bd_accsubj, leaves out relations whose subjects it lacks and lists some twice.
		return queryAll(null);
	}
}
