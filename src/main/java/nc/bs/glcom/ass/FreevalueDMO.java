/*
 * Reads and writes gl_freevalue, where each freevalueid (assid) groups one row per (checktype,
 * checkvalue) pair, and turns auxiliary-accounting conditions into SQL that finds the matching
 * assids. Most lookups build a chain of " or (checktype=...)" terms, strip the leading " or", then
 * keep freevalueids with GROUP BY and a HAVING count compared to the number of conditions. Large
 * ID or value lists and data-power filters are moved into temporary tables, whose real names come
 * back from TempTable and are cached under the key "ass" in either the instance Hashtable h or one
 * the caller supplies. Each method opens its own connection and closes it in finally; the
 * remaining methods read bd_bdinfo and base-document tables to map codes, names and primary keys.
 */
package nc.bs.glcom.ass;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.bd.datapower.DataPowerServiceBO;
import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.gl.accbook.AssFreevalueBO;
import nc.bs.gl.accbook.GlDataPower;
import nc.bs.glcom.balance.AssAttrsSqlStringTool;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.jdbc.framework.crossdb.CrossDBResultSet;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.gl.accbook.GlDataPowerContext;
import nc.vo.gl.glreporttools.GlTools;
import nc.vo.gl.pubvoucher.FreevalueVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.BaseSqlTools;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

import u8c.bs.dao.IDQueryBuilder;
import u8c.vo.pub.MapList;

/**
 * 辅助核算取数层
 */
public class FreevalueDMO extends DataManageObject {
	public FreevalueDMO() throws NamingException, nc.bs.pub.SystemException {
		super();
	}

	// 辅助核算空值
	public static String NULLPARA = "N/A";

	public FreevalueDMO(String dsName) throws NamingException, nc.bs.pub.SystemException {
		super(dsName);
	}

	/**
	 * Inserts one gl_freevalue row per VO and returns the new primary keys, where keys[i] belongs
	 * to freevalues[i]. The keys come from getOIDs before any row is written, and each row is
	 * executed on its own rather than batched. Any exception is logged and rethrown as
	 * BusinessException, so afterCallMethod runs only when every row succeeded.
	 */
	public String[] insertArray(nc.vo.gl.pubvoucher.FreevalueVO[] freevalues) throws BusinessException {

		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "insertArray",new Object[]{freevalues});
		String sql = "insert into gl_freevalue"
		+ "(pk_freevalue, freevalueid, checktype, checkvalue, checkcount, valuecode, valuename,assindex)"
		+ " values(?, ?, ?, ?, ?, ?, ?, ?)";
		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// One key is requested per VO; an empty array yields an empty key array and no row is
			// inserted.
			keys =  getOIDs(freevalues.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);

			for (int i = 0; i < freevalues.length; i++) {
				stmt.setString(1, keys[i]);
				// A null VO field is written as SQL NULL through setNull with a type code; the
				// same pattern repeats for each of the six value columns.
				if(freevalues[i].getFreevalueid() == null){
					stmt.setNull(2,Types.CHAR);
				}else{
					stmt.setString(2, freevalues[i].getFreevalueid());
				}
				if(freevalues[i].getChecktype() == null){
					stmt.setNull(3,Types.CHAR);
				}else{
					stmt.setString(3, freevalues[i].getChecktype());
				}
				if(freevalues[i].getCheckvalue() == null){
					stmt.setNull(4,Types.CHAR);
				}else{
					stmt.setString(4, freevalues[i].getCheckvalue());
				}
				// checkcount is the only integer column: a null Integer becomes SQL NULL,
				// otherwise its int value is bound.
				if(freevalues[i].getCheckcount() == null){
					stmt.setNull(5,Types.INTEGER);
				}else{
					stmt.setInt(5, freevalues[i].getCheckcount().intValue());
				}
				if(freevalues[i].getValuecode() == null){
					stmt.setNull(6,Types.CHAR);
				}else{
					stmt.setString(6, freevalues[i].getValuecode());
				}
				if(freevalues[i].getValuename() == null){
					stmt.setNull(7,Types.CHAR);
				}else{
					stmt.setString(7, freevalues[i].getValuename());
				}
				// 记录辅助项在数组中的顺序
				stmt.setInt(8, i);
				// Rows go out one executeUpdate at a time, so when a later row fails, the earlier
				// rows have already been executed on this connection.
				stmt.executeUpdate();
			}
		}catch(Exception e){
			e.printStackTrace();
			Logger.error("FreevalueDMO:: insertArray Exception ! " + e.getMessage());
			throw new BusinessException(e);
		}finally {
			// Errors while closing are swallowed, so they never replace the method's own result or
			// exception.
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "insertArray",new Object[]{freevalues});
		return keys;
	}

	/**
	 * Removes only the row whose pk_freevalue equals the VO's primary key; other rows that share
	 * its freevalueid stay, and SQL errors reach the caller as SQLException.
	 */
	public void delete(FreevalueVO vo) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "delete",new Object[]{vo});
		String sql = "delete from gl_freevalue where pk_freevalue = ?";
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
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
	}

	/**
	 * Returns every freevalueid whose rows cover all pairs of the given assid, the assid itself
	 * included. A pair with a value matches on (checktype, checkvalue), and a pair whose
	 * checkvalue is NULL matches any row of that checktype. Example: assid A =
	 * {(dept,D1),(proj,NULL)} has 2 rows; assid B = {(dept,D1),(proj,P9),(cust,C3)} matches on its
	 * dept and proj rows, counts 2 >= 2 and is returned.
	 */
	public HashSet queryAllAssidByAssid(String assid) {
		//查询所有的和传递进来的assid相同的assid

		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "queryAllAssidByAssid",new Object[]{assid});
		HashSet result = new HashSet();
		String sql = "";
		StringBuffer content = new StringBuffer();
		content.append("SELECT DISTINCT (freevalueid) ");
		content.append("           FROM gl_freevalue ");
		// The row-value IN matches rows that carry one of the given assid's concrete pairs; the OR
		// branch below matches on type alone for its NULL-valued pairs.
		content.append("          WHERE (checktype, checkvalue) IN ( ");
		content.append("                   SELECT checktype, checkvalue ");
		content.append("                     FROM gl_freevalue ");
		content.append("                    WHERE freevalueid = ? ");
		content.append("                      AND checkvalue IS NOT NULL) ");
		content.append("             OR checktype IN ( ");
		content.append("                   SELECT checktype ");
		content.append("                     FROM gl_freevalue ");
		content.append("                    WHERE freevalueid = ? ");
		content.append("                      AND checkvalue IS NULL) ");
		content.append("       GROUP BY freevalueid ");
		// Each candidate's matched-row count is compared with the total row count of the given
		// assid, so a candidate is kept only when at least that many of its rows matched.
		content.append("         HAVING COUNT (*) >= (SELECT COUNT (*) ");
		content.append("                                FROM gl_freevalue ");
		content.append("                               WHERE freevalueid = ? ) ");
		sql = content.toString();
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// The same assid fills all three placeholders, in the order they appear in the text.
			stmt.setString(1, assid);
			stmt.setString(2, assid);
			stmt.setString(3, assid);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String tmp = rs.getString(1);
				// Values are trimmed before they go into the set, so IDs that differ only by
				// trailing blanks collapse into one entry.
				String freevalueid = (tmp == null ? null:tmp.trim());
				result.add(freevalueid);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}

		afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "queryAllAssidByAssid",new Object[]{assid});
		return result;
	}

	/**
	 * Lists the distinct checktypes under which checkValue occurs in gl_freevalue. A value that is
	 * not used gives an empty array, and the ResultSet is released when the statement is closed.
	 */
	public String[] queryType(String checkValue) throws java.lang.Exception {
		String sql = "select distinct checktype from gl_freevalue where checkvalue = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, checkValue);
			rs = stmt.executeQuery();
			List<String> typeList = new ArrayList<String>();
			while (rs.next()) {
				typeList.add(rs.getString("checktype"));
			}
			String[] types = new String[typeList.size()];
			typeList.toArray(types);
			return types;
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
	}

	/**
	 * Rewrites valuecode and valuename on every row whose checkvalue equals pk, across all
	 * checktypes and assids. The pk_freevalue key is not used, so one call refreshes every stored
	 * copy of that value's code and name.
	 */
	public void updagecode(String pk, String code, String name) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "updagecode",new Object[]{pk});
		String sql = "update gl_freevalue  set valuecode = ? , valuename = ? where checkvalue = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, code);
			stmt.setString(2, name);
			stmt.setString(3, pk);
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "updagecode",new Object[]{pk});
	}

	/**
	 * Overwrites all six data columns of the row with the VO's primary key and writes SQL NULL for
	 * each null field; assindex is not in the statement and keeps its stored value.
	 */
	public void update(FreevalueVO freevalue) throws java.sql.SQLException {

		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "update",new Object[]{freevalue});
		String sql = "update gl_freevalue set freevalueid = ?, checktype = ?,"
		+ " checkvalue = ?, checkcount = ?, valuecode = ?, valuename = ?"
		+ " where pk_freevalue = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(freevalue.getFreevalueid() == null){
				stmt.setNull(1,Types.INTEGER);
			}else{
				stmt.setString(1, freevalue.getFreevalueid());
			}
			if(freevalue.getChecktype() == null){
				stmt.setNull(2,Types.CHAR);
			}else{
				stmt.setString(2, freevalue.getChecktype());
			}
			if(freevalue.getCheckvalue() == null){
				stmt.setNull(3,Types.CHAR);
			}else{
				stmt.setString(3, freevalue.getCheckvalue());
			}
			if(freevalue.getCheckcount() == null){
				stmt.setNull(4,Types.INTEGER);
			}else{
				stmt.setInt(4, freevalue.getCheckcount().intValue());
			}
			if(freevalue.getValuecode() == null){
				stmt.setNull(5,Types.CHAR);
			}else{
				stmt.setString(5, freevalue.getValuecode());
			}
			if(freevalue.getValuename() == null){
				stmt.setNull(6,Types.CHAR);
			}else{
				stmt.setString(6, freevalue.getValuename());
			}
			stmt.setString(7, freevalue.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "update",new Object[]{freevalue});
	}

	/**
	 * Per-instance cache of temporary-table names under the key "ass". createTempAssAll writes it,
	 * and createAssTempTable(Hashtable), which getTansferID calls with this field, returns any
	 * name already stored there instead of building a new table.
	 */
	Hashtable h = new Hashtable();
	/**
	 * 档案修改或删除前的校验：如果该档案值在gl_freevalue中有被业务数据引用的辅助数字，则不允许修改和删除。
	 */
	public void beforeOperate(String docType, int opType, String pk1,
	                           String pk2, Object bd_docData, String[] types)
	                                                                                            throws java.sql.SQLException,
	                                                                                            BusinessException {

		// Counts the gl_freevalue rows that use pk1 under the given checktypes and whose
		// freevalueid also appears in at least one FreeValueUserSQL query restricted to pk_corp =
		// pk2. params collects the bind values in exactly the order their placeholders are
		// written.
		StringBuffer sql = new StringBuffer();
		List<String> params = new ArrayList<String>();
		sql.append("select count(freevalueid) from gl_freevalue where checkvalue = ? and checktype");
		params.add(pk1);
		// Several types are inlined as a literal list built by GlTools; a single type becomes a
		// bound placeholder, and an empty array fails at types[0].
		if (types.length > 1)
			sql.append(" in ("+ GlTools.getValuesFromStrArray(types) +")");
		else {
			sql.append(" = ? ");
			params.add(types[0]);
		}

		String subsql = "";
		FreeValueUserSQL fsl = new FreeValueUserSQL();
		// Each fragment is followed by "and pk_corp = ?" and joined with UNION ALL, and on the
		// last index the fragment is appended a second time to close the chain. Trace with three
		// fragments F0..F2: F0 union all F1 union all F2 union all F2, with four pk2 parameters,
		// one per placeholder. Repeating F2 only adds duplicate IDs, which does not change the IN
		// result.
		for (int i = 0; i < fsl.UserSQL.length; i++) {

			subsql += fsl.UserSQL[i] + " and pk_corp = ? union all ";
			params.add(pk2);
			if (i == fsl.UserSQL.length - 1) {
				subsql += fsl.UserSQL[i] + " and pk_corp = ?";
				params.add(pk2);
			}

		}
		sql.append(" and freevalueid in (" + subsql + ")");
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			// The bind order is pk1, then the single type if there is one, then one pk2 per UNION
			// branch, matching the placeholders in the order they were appended.
			for (int i = 0; i < params.size(); i++) {
				stmt.setString(i + 1, params.get(i));
			}
			ResultSet rs = stmt.executeQuery();
			int icount = 0;
			if (rs.next()) {
				icount = rs.getInt(1);
			}
			// Any referencing row blocks the change or deletion by throwing a localized
			// BusinessException; a zero count returns normally.
			if (icount > 0) {
				throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702", "UPP2002gl5702-000015"));
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
	}

	/**
	 * 根据查询条件建立辅助核算类型临时表，通过该临时表实现对辅助核算条件的过滤
	 * @param asstypes 核算类型数组
	 * @return 返回生成的临时表名
	 */
	private String createAssTypesTempTable(String[] asstypes) throws Exception {
		// The temporary table has one asstype column; queryAllByIDs joins it on
		// gl_freevalue.checktype when more than 50 types are requested.
		Connection con = null;
		PreparedStatement  stmt = null;
		// 生成临时表名
		TempTable tmptab;
		String tableName = "glTMP_assType";
		String strCreateTableSql = "asstype char(20)";
		try {
			con = getConnection();
			tmptab = new TempTable();
			// createTempTable returns the name it actually created. That name replaces the base
			// name, and the insert and the caller must both use it.
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);

			String sql = null;
			((CrossDBConnection)con).setAddTimeStamp(false);
			sql = "insert into " + tableName + "(asstype) values(?)";
			stmt = con.prepareStatement(sql);
			// Writes one row per type through the inherited executeUpdate and executeBatch
			// helpers, reusing the same prepared statement.
			for(int i = 0 ; i < asstypes.length ; i++){
				stmt.setString(1, asstypes[i]);
				executeUpdate(stmt);
			}
			executeBatch(stmt);
		} catch (Exception e) {
			// A failure during creation or insert is logged and rethrown unchanged, after the
			// finally block has closed the statement and the connection.
			Log.getInstance(FreevalueDMO.class).info("FreevalueDMO建辅助核算类型临时表出现错误：" + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if(stmt != null){
					stmt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(con != null){
					con.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return tableName;
	}

	/**
	 * 根据传入的assid建立临时表
	 * 
	 * @param assIDs
	 * @return 返回生成的临时表名
	 */
	private String createAssTempTable(String[] assIDs,AssVO[] assvos,Hashtable h) throws Exception {
		// A table already cached under "ass" in h is returned as it is, without inserting the new
		// IDs. queryAllByIDs passes a fresh Hashtable on each call, so it always gets a table
		// holding its own IDs.
		if(h!=null&&h.get("ass")!=null){        
			return (String)h.get("ass");      
		}
		Connection con = null;
		// 生成临时表名
		TempTable tmptab;
		String tableName = "glTMP_assORAA";
		String strCreateTableSql = "assid \tchar(20)";
		PersistenceManager manager = null;
		JdbcSession session = null;
		try {
			con = getConnection();
			// The rows are inserted through a JdbcSession on the invocation's data source; the
			// plain connection is used only to create the table.
			manager = PersistenceManager.getInstance(getds());
			session = manager.getJdbcSession();
			tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName,strCreateTableSql, "assid");

			String sql = null;
			sql = "insert into " + tableName + "(assid) values(?)";
			SQLParameter param = null;
			session.setAddTimeStamp(false);
			session.setSQLTranslator(false);

			for(int i = 0 ; i < assIDs.length ; i++){
				param = new SQLParameter();
				param.addParam(assIDs[i]);
				session.addBatch(sql,param);

				// 每1000条执行一次batch，避免参数集过大
				if((i > 0 && i % 1000 == 0) || i == assIDs.length - 1){
					// Flushes at every index that is a positive multiple of 1000 and at the last
					// index. With 2500 IDs the flushes happen at i=1000 (1001 rows), i=2000 (1000
					// rows) and i=2499 (499 rows). The executeBatch after the loop then has
					// nothing queued from it.
					session.executeBatch();
				}
			}
			session.executeBatch();
		} catch (Exception e) {
			Log.getInstance(FreevalueDMO.class).info("FreevalueDMO建辅助核算临时表出现错误：" + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			try{
				if(session!=null){
					session.closeAll();
				}
			}catch(Exception e){}
			try{
				if(manager!=null){
					manager.release();
				}
			}catch(Exception e){}

			try {
				if(con != null){
					con.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The name is cached only after the rows are in, so a failed build leaves h untouched.
		h.put("ass",tableName);
		return tableName;
	}

	/**
	 * 将gl_freevalue中的辅助核算数据复制到临时表中
	 * 
	 * @return 返回生成的临时表名
	 */
	private String createAssTempTable(Hashtable h) throws Exception {
		// Copies the freevalueid, checktype and checkvalue of every gl_freevalue row into one
		// temporary table with a single INSERT ... SELECT, and getTansferID runs its matching
		// query against this copy. A name already cached under "ass" skips the copy.
		if(h!=null&&h.get("ass")!=null){
			return (String)h.get("ass");
		}
		String tableName = "glTMP_freORA";
		String strCreateTableSql = " freevalueid \tchar(20) ,checktype char(20),checkvalue char(20)";
		Connection con = null;
		Statement stmt = null;
		try {
			con = getConnection();
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);
			stmt = con.createStatement();
			String insertsql = "insert into " + tableName
				+ " (freevalueid,checktype,checkvalue) (select freevalueid,checktype,checkvalue from gl_freevalue)";
			stmt.execute(insertsql);
		} catch (Exception e) {
			Log.getInstance(FreevalueDMO.class).info("FreevalueDMO建辅助核算临时表出现错误：" + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		h.put("ass",tableName);
		return tableName;
	}

	/**
	 * 根据传入的select语句建立只关于pk的临时表
	 * 
	 * @param createTableSql
	 *            生成表的sql
	 * @return 返回生成的临时表名
	 */
	private String createPowerBdPkTable(String createTableSql)
	throws Exception {
		// createTableSql must be a SELECT yielding one column; it is appended directly after
		// "insert into <table> (pk)". The resulting table holds the document keys the current user
		// may see, and getConditionStr, getConditionStrMulBook and getPowerDocPks read it back
		// with "select pk from".
		Connection con = null;
		Statement stmt = null;

		// 生成临时表名
		String tableName = "glTMP_pwrBdPkORA";
		try {
			con = getConnection();
			Log.getInstance(FreevalueDMO.class).info("权限临时表名称：" + tableName);
			String strCreateTableSql = "pk \tchar(20)";
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);
			
			StringBuffer insertSql = new StringBuffer();
			
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk)");
			insertSql.append(createTableSql);
			((CrossDBConnection)con).enableSQLTranslator(false);
			stmt = con.createStatement();
			stmt.execute(insertSql.toString());
			((CrossDBConnection)con).enableSQLTranslator(true);
		} catch (Exception e) {
			Log.getInstance(FreevalueDMO.class).info("FreevalueDMO建有权限基本档案主键临时表出现错误：" + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return tableName;
	}

	/**
	 * <p>
	 * 描述: 将各模块引用辅助核算的查询做union，生成一个包含所有已使用assid的临时表。
	 * 其他产品的查询先试执行一次，未安装的产品直接跳过。
	 */
	private String createTempAssAll()
	throws Exception {
		// Builds a table of every assid referenced by business data. The FreeValueUserSQL queries
		// are chained with UNION, which also removes duplicate IDs, and the result is inserted
		// with one statement. The table name goes into the instance field h under "ass" and is
		// also returned, which is how deleteUnusedAssid gets it.
		Connection con = null;
		Statement stmt = null;

		// 生成临时表名
		String tableName = "glTMP_assAllORA";

		String strCreateTableSql = "assid \tchar(20)";
		TempTable tmptab = null;
		try {
			con = getConnection();
			tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);			
			String sql = null;
			String insql = null;

			StringBuffer strCondition = new StringBuffer();
			
			sql = "insert into " + tableName + " ";
			try {
				FreeValueUserSQL usersql = new FreeValueUserSQL();

				for (int i = 0; i < usersql.UserSQL.length; i++) {

					if (i == 0) {
						insql = " " + usersql.UserSQL[i] + " ";
					} else {
						insql += " union  " + usersql.UserSQL[i] + " ";
					}
				}

				// 其他产品的辅助核算类型不一定随产品安装，先试执行其查询，执行失败的直接跳过
				if (usersql.otherSQL != null && usersql.otherSQL.length > 0) {
					String testsql = "";

					HashMap funcodeMap = new HashMap();
					// otherSQL rows are {funcode, query} pairs. Each funcode is tested once by
					// running its first query; the outcome is stored in funcodeMap and reused for
					// later rows with the same funcode. Example: for (A,q1),(A,q2),(B,q3) where q3
					// fails, q1 is run and added, q2 is added without a run, and q3 and any other
					// query under B are left out.
					for (int i = 0; i < usersql.otherSQL.length; i++) {

						//防止对于一个FUNCODE出现多个辅助类型的影响
						if (funcodeMap.get(usersql.otherSQL[i][0]) == null) {
							testsql = usersql.otherSQL[i][1];
							// Each probe gets its own statement, so a failing probe only loses
							// that statement. Its result set is never read; only whether
							// executeQuery throws matters.
							Statement stmt1 = con.createStatement();
							try {
								stmt1.executeQuery(testsql);
								//如果执行正确
								insql += " union " + usersql.otherSQL[i][1] + " ";
								funcodeMap.put(usersql.otherSQL[i][0], new Boolean(true));

							} catch (Exception e) {
								//如果执行错误
								funcodeMap.put(usersql.otherSQL[i][0], new Boolean(false));
								// A failed probe is logged and its funcode is marked false, so no
								// query of that product enters the union.
								Log.getInstance(FreevalueDMO.class).info("FreevalueDMO建辅助核算临时表时," + "发现没有安装产品：" + usersql.otherSQL[i][0] + "," + e.getMessage());
								e.printStackTrace();
							}finally{
								try {
									if (stmt1 != null)
									    stmt1.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else {
							if ( ((Boolean)funcodeMap.get(usersql.otherSQL[i][0])).booleanValue() ) {
								insql += " union " + usersql.otherSQL[i][1] + " ";
							}
						}
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

			// insql now holds the whole union and is appended after "insert into <table> ", so the
			// table is filled by one server-side INSERT ... SELECT.
			sql += insql;

			stmt = con.createStatement();
			stmt.execute(sql);
		} catch (Exception e) {
			Log.getInstance(FreevalueDMO.class).info("FreevalueDMO建辅助核算临时表出现错误：" + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		h.put("ass",tableName);
		return tableName;
	}

	/**
	 * Builds the code and name staging table for refreshCodeName: one row per BddataVO with its
	 * pk, code and name, each inserted with its own executeUpdate. The ts column is declared but
	 * never filled, so it stays NULL.
	 */
	private String createTempTable(BddataVO[] data)
	throws Exception {
		Connection con = null;
		Statement stmt = null;

		// 生成临时表名
		String oid = this.getOID();
		oid = oid.substring(16,20);
		String tableName = "glTMP_asscodenameORA";
		String strCreateTableSql = " pk_checkvalue char(20)," + "valuecode varchar(100)," + "valuename varchar(500)," + "ts varchar(20) ";
		TempTable tmptab = null;
		PreparedStatement ps = null;
		try {
			con = getConnection();
			((CrossDBConnection)con).enableSQLTranslator(false);
			tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);
			stmt = con.createStatement();

			int size = data.length;
			StringBuffer[] insertSql = new StringBuffer[size];

			String sql = new String("");
			sql += "insert into "+tableName+" (pk_checkvalue,valuecode,valuename) values(?,?,?)";
			ps = con.prepareStatement(sql);
			for(int i = 0 ; i< data.length ; i++){
				ps.setString(1, data[i].getPk());
				ps.setString(2, data[i].getCode());
				ps.setString(3, data[i].getName());
				ps.executeUpdate();
			}

			((CrossDBConnection)con).enableSQLTranslator(true);
		} catch (Exception e) {
			Log.getInstance(FreevalueDMO.class).info("FreevalueDMO建辅助核算临时表出现错误：" + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (stmt != null){
					stmt.close();
				    ps.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tableName;
	}

	/**
	 * Purges assids that no business table references. Every gl_freevalue and gl_bigfreevalue row
	 * whose freevalueid is missing from the createTempAssAll table is deleted, gl_freevalue first,
	 * on one connection.
	 */
	public void deleteUnusedAssid() throws java.sql.SQLException {

		String insql = "";
		try {
			String[] histyTable = {
			                       "gl_voucher",
			                       "gl_detail",
			                       "gl_subjfreevalue",
			                       "gl_vchfreevalue",
			                       "gl_dtlfreevalue"
			};

			// 建临时表
			insql = createTempAssAll();
		} catch (Exception e) {
			// A failure to build the table is only printed, and insql is still the empty string
			// when the delete statements below are built.
			e.printStackTrace();
		}

		// NOT EXISTS is correlated on freevalueid = assid, so a row survives only when its assid
		// appears in the temporary table; the same filter is applied to gl_bigfreevalue.
		String sql = "delete from gl_freevalue where "
			+                  " not exists ( select assid from " + insql + "  where freevalueid  = assid ) ";
		String sql1 = " delete from gl_bigfreevalue where "
			+ " not exists ( select assid from " + insql + "  where freevalueid  = assid )  ";
		Connection con = null;
		PreparedStatement stmt = null;
		PreparedStatement stmt1 = null;
		try {
			con = getConnection();

			stmt = con.prepareStatement(sql);
			stmt.executeUpdate();
			stmt1 = con.prepareStatement(sql1);
			stmt1.executeUpdate();

		} finally {
			try {
				if (stmt != null)
					stmt.close();
				if (stmt1 != null)
					stmt1.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
	}

	/**
	 * 得到所有辅助核算项目
	 */
	public String[] getAllChecktypes() {
		return null;

	}

	/**
	 * 得到自定义主键。
	 */
	public String getAssOID() throws SystemException {

		return getOID();

	}

	/**
	 * 根据核算类型及其辅助值，生成指定的拼接条件，用于对辅助核算的过滤
	 * 
	 * @param checktype
	 * @param sourcePk_checkvalue
	 * @return
	 */
	private String getConditionStr(String pk_glorgbook, String userID,String checktype, String sourcePk_checkvalue) throws SQLException, RemoteException, Exception {
		// Returns one OR term for the caller's chain, either " or (checktype='T' ...)" or " or 0=1
		// ". Without data power for this type, the term comes from getOrStr. With data power, the
		// user's permitted keys are loaded into a temporary table and intersected with the
		// requested values, and the keys that remain become IN lists.
		DataPowerServiceBO serviceBO = new DataPowerServiceBO();
		String createTableSql = null;
		String tempTableName = null;
		Vector vecResult = new Vector();
		// 如果未启用权限过滤
		if (!serviceBO.isUsedDataPowerByBdinfoAndOrgTypeCode(checktype,"2", pk_glorgbook,userID)) {
			return getOrStr(checktype, sourcePk_checkvalue,null);
		}


		try {
			// 生成包含主键的临时表
			createTableSql = serviceBO.getSubSqlByBdinfoForGlOrgType(
					checktype, userID, "2",pk_glorgbook);
			// A null subquery means there is no restriction SQL for this user: tempTableName stays
			// null and the requested values are used unfiltered further down.
			if (createTableSql != null) {
				    tempTableName = createPowerBdPkTable(createTableSql);
			}
		} catch (Exception ex) {
			// Any failure while creating the permitted-key table surfaces as a RemoteException
			// with a localized message and the original cause.
			throw new RemoteException(NCLangResOnserver.getInstance()
					.getStrByID("2002033381", "UPP2002033381-000016")// 建临时表失败
					, ex);
		}

		sourcePk_checkvalue = escapeSql(sourcePk_checkvalue);
		// checkvalueAll keeps the whole escaped list, because the parsing loop below consumes
		// sourcePk_checkvalue and the empty-value checks later need the original text.
		String checkvalueAll = sourcePk_checkvalue;
		// 选出等于传入值的主键
		if (tempTableName != null) {
			StringBuffer qrySql = new StringBuffer();
			qrySql.append("select pk from ");
			qrySql.append(tempTableName);
			if (sourcePk_checkvalue != null) {
			    String condition = "";
			    // Splits the list by hand and skips empty entries. Trace "a,,b,": the tokens a,
			    // empty and b collect into "'a','b'", the final empty remainder is skipped, and
			    // the result is " where pk in ('a','b')". A value without commas becomes " where
			    // pk='a'", and a null value leaves the query unfiltered, so it returns every
			    // permitted key.
			    int pos = sourcePk_checkvalue.indexOf(",");
			    if(pos >= 0){
			    	String inStr = "";
			    	do{
			    		if(sourcePk_checkvalue.substring(0,pos).equals("")){
			    		}else{
			    			 inStr += ",'" + sourcePk_checkvalue.substring(0,pos)+"'";
			    		}
				    	sourcePk_checkvalue = sourcePk_checkvalue.substring(pos+1, sourcePk_checkvalue.length());
				    	pos = sourcePk_checkvalue.indexOf(",");
			    	}while (pos >= 0);
			    	if(inStr.length() !=0){
			    		if(sourcePk_checkvalue.equals("")){
			    		}else{
			    			inStr += ",'" + sourcePk_checkvalue +"'";
			    		}
			    		inStr = inStr.substring(1, inStr.length());
			    	}
				    condition = condition
                    + " where " + "pk" + " in (" + inStr + ")";
			    }else{
			    	condition = condition
                    + " where " + "pk" + "='" + sourcePk_checkvalue + "'";
			    }
				qrySql.append(condition);
			}
			
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(qrySql.toString());
				ResultSet rs = stmt.executeQuery();
				// vecResult ends up holding the keys that are both permitted and requested.
				while (rs.next()) {
					vecResult.addElement(rs.getString(1));
				}
			} finally {
				try {
					if (stmt != null)
						stmt.close();
				} catch (Exception err) {
				}
				try {
					if (con != null)
						con.close();
				} catch (Exception err) {
				}
			}
		}

		// 生成最终的条件
		StringBuffer strCondition = new StringBuffer();
		strCondition.append(" or (checktype='" + escapeSql(checktype) + "'");
		if (vecResult.size() > 0) {

			// 每500个值拆分为一个in子句
			StringBuffer condition = new StringBuffer();
			// Keys are emitted in IN lists of at most 500. Example: 1234 keys give size 3, with
			// chunks of 500, 500 and 234; each chunk becomes "or checkvalue in (...)", and
			// substring(2) drops the first "or".
			String[] strResult = new String[vecResult.size()];
			vecResult.copyInto(strResult);
			int num = strResult.length;
			int bufferSize = 500;
			int limitSize = 5;
			int size = (num==0)?0:(num/bufferSize + ((num%bufferSize==0)?0:1));
			
			StringBuffer[] inSql = null;
				inSql = new StringBuffer[size];
				String[] tmpPks = null;
				for (int i = 0; i < size; i++) {
					inSql[i] = new StringBuffer();
		
					if (i != size - 1) {
						tmpPks = new String[bufferSize];
						System.arraycopy(strResult, bufferSize * i, tmpPks, 0,
								bufferSize);
					} else {
						tmpPks = new String[strResult.length
								- (size - 1) * bufferSize];
						System.arraycopy(strResult, bufferSize * i, tmpPks,
								0,
								strResult.length-(size-1)*bufferSize);
					}
		
					for (int j = 0; j < tmpPks.length; j++) {
						inSql[i].append(",'").append(tmpPks[j]).append("'");
					}
				}
		
				for (int i = 0; i < inSql.length; i++) {
					if (inSql[i].length() != 0) {
						inSql[i] = new StringBuffer(inSql[i].toString()
								.substring(1, inSql[i].length()));
					}
					condition.append("or checkvalue in (").append(inSql[i].toString())
							.append(") ");
				}
				// The " and ( " group is left open here. The NULLPARA branch or the plain ")"
				// below closes it, and then the final ")" closes the checktype term.
				strCondition.append(" and ( ").append(condition.substring(2, condition.length()));
		
			} else if (tempTableName == null && sourcePk_checkvalue != null) {
				// Reached when data power is on for the type but no restriction subquery was
				// returned, so the requested values are filtered directly. StringTokenizer drops
				// empty entries, so "a,,b" yields in('a','b').
				if(sourcePk_checkvalue.indexOf(",")!=-1){
					StringBuffer sb=new StringBuffer();
					StringTokenizer tokenizer=new StringTokenizer(sourcePk_checkvalue,",");
					while(tokenizer.hasMoreElements()){
						sb.append(",'").append(tokenizer.nextToken()).append("'");
					}
					strCondition.append(" and checkvalue in(").append(sb.toString().substring(1)).append(") ");
				}else{
					strCondition.append(" and checkvalue ='").append(sourcePk_checkvalue).append("' ");
				}
			}
			// Empty values are requested when the list is null, starts or ends with a comma, or
			// contains ",,". For example, "a,b," and ",a" include empty values, while "a,b" does
			// not.
			boolean includeNullAss = false;
			// 处理空辅助核算值
			if (checkvalueAll == null) {
				includeNullAss = true;
			} else {
				includeNullAss = false;
				if (checkvalueAll.lastIndexOf(",") == checkvalueAll.length() - 1)
					includeNullAss = true;
				if (checkvalueAll.indexOf(",") == 0)
					includeNullAss = true;
				if (checkvalueAll.lastIndexOf(",,") >= 0)
					includeNullAss = true;
			}

			// With permitted keys, the NULLPARA test joins the open group as one more OR
			// alternative; otherwise it is ANDed onto the term.
			if (includeNullAss == true) {
				if (vecResult.size() > 0)
					strCondition.append(" or checkvalue = '" + NULLPARA + "' )");
				else
					strCondition.append(" and checkvalue = '" + NULLPARA + "' ");
			} else if (vecResult.size() > 0)
				strCondition.append(")");
		

		strCondition.append(")");

		// Data power is enforced, none of the requested values is permitted and empty values are
		// not wanted, so the term collapses to " or 0=1 ". That matches no row, and assids that
		// need this type cannot reach the HAVING count.
		if (vecResult.size() == 0 && tempTableName != null && !includeNullAss) {
			strCondition = new StringBuffer(" or 0=1 ");
		}

		return strCondition.toString();
	}
	
	/**
	 * Reports the type code of a freshly obtained CrossDBConnection, or -1 when getting or casting
	 * the connection fails.
	 */
	public int getDateBaseType(){
		int type = -1;
		Connection con = null;
		try{
			con = getConnection();
			type = ((CrossDBConnection)con).getDatabaseType();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		return type;
	}
	
	/**
	 * 查找与传入的辅助核算项完全匹配的辅助数字
	 * @param assvos
	 * @return
	 * @throws SQLException
	 */
	public String getID(AssVO[] assvos) throws SQLException {

		// Finds the single assid whose rows are exactly the given pairs. The query collects
		// candidates, then each candidate's total row count is checked against assvos.length, so
		// an assid that holds the pairs plus extra rows is rejected. Example: for
		// (dept,D1),(proj,P2), assid X with exactly those two rows is returned, while Y, which
		// also has (cust,C3), has 3 rows and is skipped. No match returns the empty string.
		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "getID", new Object[]{assvos});

		StringBuffer typeCondition = new StringBuffer(100);
		for(int i = 0 ; i < assvos.length ; i++){
			typeCondition.append(" or checktype = '"+assvos[i].getPk_Checktype()+"' ");
		}
		StringBuffer strCondition = new StringBuffer(10000);
		List<String> params = new ArrayList<String>();
		for(int i = 0 ; i < assvos.length ; i++){
			// Each pair binds its type and its value as two parameters, in the order params is
			// filled.
			strCondition.append(" or (checktype =? and checkvalue=?)");
			params.add(assvos[i].getPk_Checktype());
			params.add(assvos[i].getPk_Checkvalue());
		}
		strCondition.append(" and checkcount="+assvos.length);  
		strCondition.append(" group by freevalueid ");
		strCondition.append(" having count(*)= " +assvos.length);
		
		String sql = "select distinct(freevalueid) from gl_freevalue A where ";
		// substring(3) removes the leading " or" of the first term, so the chain starts directly
		// with "(checktype".
		sql += " "+strCondition.substring(3,strCondition.length());
		
		Connection con = null;
		PreparedStatement stmt = null;
		String intID = "";
		Vector vList = new Vector();
		try {
			con = getConnection();
			((CrossDBConnection)con).enableSQLTranslator(false);
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < params.size(); i++) {
				stmt.setString(i + 1, params.get(i));
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				vList.add(rs.getString(1).trim());
			}
			rs.close();
			// Candidates are checked in query order, and the first whose full row count equals
			// assvos.length is returned at once from inside the try.
			for(int i = 0 ; i < vList.size() ; i++){
				String strFreeValueId = vList.elementAt(i).toString();
				String sqlTemp = "select count(*) from gl_freevalue where freevalueid=?";
				stmt.close();
				stmt = con.prepareStatement(sqlTemp);
				stmt.setString(1, strFreeValueId);
				rs = stmt.executeQuery();
				boolean isMatched = false;
				if (rs.next()) {
					if(rs.getInt(1) == assvos.length ){
						isMatched = true;
					}
				}
				rs.close();
				if(isMatched){
					return strFreeValueId;
				}
			}
			((CrossDBConnection)con).enableSQLTranslator(true);
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}

		afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "getID", new Object[]{assvos});
		return intID;
	}

	/**
	 * 查询满足所有辅助核算条件的辅助数字
	 */
	public String[] getIDs(AssVO[] assvos) throws SQLException {

		// Returns every assid that reaches the number of conditions in matched rows, possibly with
		// extra rows of other types, since the HAVING uses >=. For each condition: a null value
		// accepts any value of the type, and "" accepts only NULLPARA rows. A comma list becomes
		// an IN list, plus NULLPARA when the list has empty entries, and a single value becomes an
		// equality.
		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "getID", new Object[]{assvos});
		String strCondition = "";
		for (int i = 0; i < assvos.length; i++) {
			strCondition += " or (checktype ='" + escapeSql(assvos[i].getPk_Checktype()) + "'";
			String checkValuePk = assvos[i].getPk_Checkvalue();

			if (checkValuePk == null) {
				strCondition += ")";
			}else{
				if (checkValuePk.equals("")) {
					strCondition += " and checkvalue = '" + NULLPARA + "' )";
				} else {
					boolean includeNullAss = false;
					if (checkValuePk.lastIndexOf(",") == checkValuePk.length() - 1)
						includeNullAss = true;
					if (checkValuePk.indexOf(",") == 0)
						includeNullAss = true;
					if (checkValuePk.lastIndexOf(",,") >= 0)
						includeNullAss = true;

					int pos = checkValuePk.indexOf(",");
					if (pos >= 0) {
						String[] checkValues = checkValuePk.split(",");
						// More than 100 values go into a temporary pk table named after the value
						// count (150 values request "glTMP_pktable150") and are matched with a
						// subquery. A null name from createPksTmpTable becomes a SQLException.
						if (checkValues.length > 100) {
							// 如果输入值的数目太多
							String pkTable = createPksTmpTable(checkValues, "" + checkValues.length);
							if (pkTable == null)
								throw new SQLException(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000018"));
							strCondition += " and (checkvalue in (select pk from " + pkTable;
						} else {
							strCondition += " and (checkvalue in (";
							String inStr = "";
							// Trace "a,b": the loop collects ",'a'", the tail 'b' is added after
							// it, and the term closes as " and (checkvalue in ('a','b')) )". When
							// the list has empty entries, the closing becomes ") or checkvalue =
							// 'N/A' ))" instead.
							do {
								inStr += ",'" + escapeSql(checkValuePk.substring(0, pos)) + "'";
								checkValuePk = checkValuePk.substring(pos + 1, checkValuePk.length());
								pos = checkValuePk.indexOf(",");
							} while (pos >= 0);
							strCondition += inStr.substring(1, inStr.length()) + ",'" + escapeSql(checkValuePk) + "'";
						}

						if (includeNullAss == true) {
							strCondition += ") or checkvalue = '" + NULLPARA + "' ))";
						} else {
							strCondition += ")) )";
						}

					} else {
						strCondition += " and checkvalue='" + escapeSql(assvos[i].getPk_Checkvalue()) + "')";
					}
				}
			}
			
		}
		strCondition += " group by freevalueid ";
		// The result is the trimmed IDs in query order, or an empty array when none match.
		strCondition += " having count(*)>=" + assvos.length;

		String sql = "select distinct(freevalueid) from gl_freevalue where ";
		sql += strCondition.substring(3, strCondition.length());

		Connection con = null;
		PreparedStatement stmt = null;

		Vector vecResult = new Vector();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				vecResult.addElement(rs.getString(1).trim());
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

		afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "getID", new Object[]{assvos});
		String[] intResult = new String[vecResult.size()];
		if (vecResult.size() > 0)
			vecResult.copyInto(intResult);
		return intResult;
	}
	
	/**
	 * Loads pks into a one-column temporary table through a JdbcSession batch that is executed
	 * once at the end, and returns the created name. Any failure is logged at debug level and
	 * reported as null, which callers turn into a SQLException.
	 */
	private String createPksTmpTable(String[] pks, String idx) {
		String tableName = null;
		Connection con = null;
		PersistenceManager manager = null;
		JdbcSession session = null;

		try {
			con = this.getConnection();
			manager=PersistenceManager.getInstance(getds());
			session=manager.getJdbcSession();
			tableName = "glTMP_pktable" + idx;
			String strCreateTableSql = "pk  char(20)";

			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);

			StringBuffer insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk)");
			insertSql.append("values(?)");
			
			session.setAddTimeStamp(false);
			session.setSQLTranslator(false);
			for (int i = 0; i < pks.length; i++) {
				SQLParameter param=new SQLParameter();
				param.addParam(pks[i]);
				session.addBatch(insertSql.toString(),param);
			}
			session.executeBatch();

		} catch (Exception e) {
			Logger.debug("创建临时表出错" + tableName + e.getMessage());
			tableName = null;
		} finally {
			try {
				if(con != null)
					con.close();
			} catch (Exception e) {}
			try {
				if(session!=null)
					session.closeAll();
			} catch (Exception e) {}
			try {
				if(manager!=null)
					manager.release();
			} catch (Exception e) {}
		}
		return tableName;
	}

	public String[] getIDsbycorp(AssVO[] assvos, String pk_corp) throws SQLException {

		// Uses the same matching as getIDs, except that every list is inlined (no temporary table)
		// and a condition without a value is narrowed by the fragment
		// BaseSqlTools.getAssSqlForCorp returns for pk_corp, when pk_corp is given.
		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "getID", new Object[]{assvos});
		String strCondition = "";
		for (int i = 0; i < assvos.length; i++) {
			strCondition += " or (checktype ='" + escapeSql(assvos[i].getPk_Checktype()) + "'";
			// Escaping happens before parsing here, so quotes in the list are already doubled when
			// the entries are inlined.
			String checkValuePk = escapeSql(assvos[i].getPk_Checkvalue());

			if (checkValuePk == null) {
				if(pk_corp!= null){
					strCondition += BaseSqlTools.getAssSqlForCorp(assvos[i].getPk_Checktype(),new String[]{pk_corp});
					strCondition += " ) ";
				}else
				    strCondition += ")";
			}else{
				if (checkValuePk.equals("")) {
					strCondition += " and checkvalue = '" + NULLPARA + "' )";
				} else {
					boolean includeNullAss = false;
					if (checkValuePk.lastIndexOf(",") == checkValuePk.length() - 1)
						includeNullAss = true;
					if (checkValuePk.indexOf(",") == 0)
						includeNullAss = true;
					if (checkValuePk.lastIndexOf(",,") >= 0)
						includeNullAss = true;

					int pos = checkValuePk.indexOf(",");
					if (pos >= 0) {
						strCondition += " and (checkvalue in(";
						String inStr = "";
						do {
							inStr += ",'" + checkValuePk.substring(0, pos) + "'";
							checkValuePk = checkValuePk.substring(pos + 1, checkValuePk.length());
							pos = checkValuePk.indexOf(",");
						} while (pos >= 0);
						strCondition += inStr.substring(1, inStr.length()) + ",'" + checkValuePk + "'";

						if (includeNullAss == true) {
							strCondition += ") or checkvalue = '" + NULLPARA + "' ))";
						} else {
							strCondition += ")) )";
						}

					} else {
						strCondition += " and checkvalue='" + escapeSql(assvos[i].getPk_Checkvalue()) + "')";
					}
				}
			}
			
		}
		strCondition += " group by freevalueid ";
		strCondition += " having count(*)>=" + assvos.length;

		String sql = "select distinct(freevalueid) from gl_freevalue where ";
		sql += strCondition.substring(3, strCondition.length());

		Connection con = null;
		PreparedStatement stmt = null;

		Vector vecResult = new Vector();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				vecResult.addElement(rs.getString(1).trim());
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

		afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "getID", new Object[]{assvos});
		String[] intResult = new String[vecResult.size()];
		if (vecResult.size() > 0)
			vecResult.copyInto(intResult);
		return intResult;
	}

	/**
	 * 未启用权限时，根据核算类型及辅助值生成过滤条件
	 */
	private String getOrStr(String checktype, String sourcePk_checkvalue,String[] glorgbook) throws Exception{
		// Builds the OR term used when data power is off. A null value matches every value of the
		// type, narrowed by company fragments when glorgbook is given, and "" matches only
		// NULLPARA. A list becomes IN clauses or a temporary table, and a single value becomes an
		// equality.
		if(sourcePk_checkvalue == null){
			String condition = "";
			// 如果传入了账簿，则加上对应公司的档案条件
			condition = " or (checktype='" + escapeSql(checktype) + "'";
			// The company fragment is tried first. When it is blank, the type is looked up in
			// bd_bdinfo as a gl bd_defdoc type, and if a pk_defdef is found the defdoc-aware
			// fragment is used instead.
			if(glorgbook!=null&&glorgbook.length>0){
				String mngdoc=BaseSqlTools.getAssSqlForCorp(checktype,glorgbook);
				if(!"".equals(mngdoc.trim())){
					condition=condition+mngdoc;
				}else{
					String sql="select pk_defdef from bd_bdinfo where tablename = 'bd_defdoc' and refsystem = 'gl' and pk_bdinfo = '"+escapeSql(checktype)+"'";
					BaseDAO bd=new BaseDAO();
					// The processor returns "" both when there is no row and when pk_defdef is
					// NULL, so def is never null and the single equals check covers both cases.
					String def=(String)bd.executeQuery(sql, new ResultSetProcessor() {
	
						private static final long serialVersionUID = -1893931235398853235L;

						@Override
						public Object handleResultSet(ResultSet rs) throws SQLException {
							String def = null;
							if (rs.next()) {
								def = rs.getString(1)==null?"":rs.getString(1).trim();
								return def;
							}
							return "";
						}
					});
					if(!"".equals(def)){
						condition=condition+BaseSqlTools.getAssSqlForCorpContainsDefDoc(def,glorgbook);
					}
				}
			}
			condition=condition+" )";
			return condition;
		}else if(sourcePk_checkvalue.equals("")){
			return " or (checktype='" + escapeSql(checktype) + "' and checkvalue = '" + NULLPARA + "')";
		}else{
			boolean includeNullAss = false;
			if (sourcePk_checkvalue.lastIndexOf(",") == sourcePk_checkvalue.length() - 1)
				includeNullAss = true;
			if (sourcePk_checkvalue.indexOf(",") == 0)
				includeNullAss = true;
			if (sourcePk_checkvalue.lastIndexOf(",,") >= 0)
				includeNullAss = true;

			StringBuffer condition = new StringBuffer("");
			int pos = sourcePk_checkvalue.indexOf(",");
			if (pos >= 0) {

				// A trailing comma is cut off once its meaning has been captured in
				// includeNullAss. StringTokenizer skips empty entries anyway, so leading or
				// doubled commas only matter through that flag.
				if (includeNullAss == true && sourcePk_checkvalue.endsWith(",")) {
					sourcePk_checkvalue = sourcePk_checkvalue.substring(0, sourcePk_checkvalue.length()-1);
				}

				StringTokenizer tokenPk = new StringTokenizer(sourcePk_checkvalue, ",");
				int num = tokenPk.countTokens();
				// Fewer than 1000 values are inlined in IN lists of at most 500 each; 750 values
				// give size 2, one list of 500 and one of 250, joined by "or".
				if (num < 1000) {

					int bufferSize = 500;
					int size = (num == 0) ? 0 : (num / bufferSize + ((num % bufferSize == 0) ? 0 : 1));

					StringBuffer[] inSql = null;
					if (size == 0) {
						size = 1;
						// 如果序列解析出来的个数为0
						inSql = new StringBuffer[1];
						inSql[0] = new StringBuffer();
						String curString = null;
						while (tokenPk.hasMoreTokens()) {
							curString = tokenPk.nextToken();
							inSql[0].append(",'").append(escapeSql(curString)).append("'");
						}
					} else {
						inSql = new StringBuffer[size];
						for (int i = 0; i < size; i++) {
							inSql[i] = new StringBuffer();
							String curString = null;
							for (int cursize = 0; tokenPk.hasMoreTokens() && cursize < bufferSize; cursize++) {
								curString = tokenPk.nextToken();
								inSql[i].append(",'").append(escapeSql(curString)).append("'");
							}
						}
					}

					for (int i = 0; i < inSql.length; i++) {
						if (inSql[i].length() != 0) {
							inSql[i] = new StringBuffer(inSql[i].toString().substring(1, inSql[i].length()));
						}
						condition.append("or checkvalue in (" + inSql[i].toString() + ") ");
					}

					// The first "or" is dropped and the alternatives are wrapped in "(", which is
					// closed after the optional NULLPARA alternative, e.g. " or (checktype='T' and
					// (checkvalue in ('a','b') or checkvalue = 'N/A'))".
					condition = new StringBuffer("(").append(condition.substring(2, condition.length()));
				}else{
					// 1000 or more values go into a temporary table requested as
					// "glTMP_Basevaluetb" + "bdvalue" and are matched by a subquery. split keeps
					// the empty entries between commas, so they are inserted too.
					String[] strResult=sourcePk_checkvalue.split(",");
					String temptable = createDocPKsTempTable(strResult, "bdvalue");
					if (temptable == null)
						throw new SQLException(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000018"));
					condition.append("(checkvalue in (")
					.append(" select pk from " + temptable + ")");
				}
			} else {
				condition.append(" (checkvalue='" + escapeSql(sourcePk_checkvalue) + "'");
			}

			if (includeNullAss == true) {
				condition.append(" or checkvalue = '" + NULLPARA + "' ");
			}
			condition.append(")");
			return " or (checktype='" + escapeSql(checktype) + "' and " + condition.toString() + ")";
		}
	}

	/**
	 * 根据辅助核算档案编码得到档案主键。
	 * 
	 * @param bdcode
	 *            java.lang.String
	 */
	public String getPkBdinfoByCode(String bdcode) throws SQLException {
		// A null code returns null at once. When several bd_bdinfo rows share the code, the loop
		// keeps the last one read, and no row gives null.
		if (bdcode == null)
			return null;
		String sql = "select pk_bdinfo from bd_bdinfo "
			+ " where bdcode=?";
		String pkBdinfo = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			stmt.setString(1, bdcode);

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				pkBdinfo = rs.getString(1);
				if (pkBdinfo != null)
					pkBdinfo = pkBdinfo.trim();
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		return pkBdinfo;
	}

	/**
	 * 根据档案名称得到Hashtable(key=name,value=BdinfoVO)。
	 * 
	 * @return java.util.Hashtable
	 * @param bdname
	 *            java.lang.String[]
	 */
	public Hashtable getPkBdinfoByName(String[] bdname) throws SQLException {
		// A null or empty name array gives an empty map without any query. The names are escaped
		// and inlined into one IN list, and the map is keyed by bdname exactly as returned,
		// untrimmed unlike the other fields. A name that appears in several rows keeps the last
		// row.
		if (bdname == null || bdname.length == 0)
			return new Hashtable();
		StringBuffer sql = new StringBuffer
		("select bdname,pk_bdinfo, bdcode, tablename, tablepkname, corpfieldname, codefieldname, namefieldname, "
			+" pk_defdef from bd_bdinfo "
			+" where bdname in(");
		for (int i = 0; i < bdname.length - 1; i++) {
			sql.append("'");
			sql.append(escapeSql(bdname[i]));
			sql.append("',");
		}
		sql.append("'");
		sql.append(escapeSql(bdname[bdname.length - 1]));
		sql.append("')");

		Connection con = null;
		PreparedStatement stmt = null;
		Hashtable temp = new Hashtable();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			ResultSet rs = stmt.executeQuery();
			BdinfoVO bdinfo = new BdinfoVO();
			while (rs.next()) {
				bdinfo = new BdinfoVO();
				String bdnames = rs.getString(1);
				bdinfo.setBdname(bdnames);

				String pk_bdinfo = rs.getString(2);
				bdinfo.setPk_bdinfo(pk_bdinfo);

				String bdcode = rs.getString(3);
				bdinfo.setBdcode(bdcode == null ? null : bdcode.trim());

				String tablename = rs.getString(4);
				bdinfo.setTablename(tablename == null ? null : tablename.trim());

				String tablepkname = rs.getString(5);
				bdinfo.setTablepkname(tablepkname == null ? null : tablepkname.trim());

				String corpfieldname = rs.getString(6);
				bdinfo.setCorpfieldname(corpfieldname == null ? null : corpfieldname.trim());

				String codefieldname = rs.getString(7);
				bdinfo.setCodefieldname(codefieldname == null ? null : codefieldname.trim());

				String namefieldname = rs.getString(8);
				bdinfo.setNamefieldname(namefieldname == null ? null : namefieldname.trim());

				String pk_defdef = rs.getString(9);
				bdinfo.setPk_defdef(pk_defdef == null ? null : pk_defdef.trim());

				temp.put(bdnames, bdinfo);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		return temp;
	}

	/**
	 * 根据辅助核算档案名称得到档案主键。
	 * 
	 * @param bdname
	 *            java.lang.String
	 */
	public String getPkBdinfoByName(String bdname) throws SQLException {
		// Works like the code lookup: null in gives null out, and the last matching row wins.
		if (bdname == null)
			return null;
		String sql = "select pk_bdinfo from bd_bdinfo "
			+ " where bdname=?";
		String pkBdinfo = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			stmt.setString(1, bdname);

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				pkBdinfo = rs.getString(1);
				if (pkBdinfo != null)
					pkBdinfo = pkBdinfo.trim();
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		return pkBdinfo;
	}

	/**
	 * 将逗号分隔的辅助值拼成 "in (...)" 或 "=..." 条件。
	 * 
	 * @param sValues
	 *            java.lang.String
	 */
	private String getCheckValues(String sValues) {
		// Quotes and escapes each non-empty entry. More than one entry gives "in ('a','b')", and
		// exactly one gives "='a'". Example: "a,,b" tokenizes to a and b and yields "in
		// ('a','b')".
		StringTokenizer st = new StringTokenizer(sValues, ",");
		String strResult = "";
		int i = 0;
		while (st.hasMoreElements()) {
			if (i > 0)
				strResult += ",";
			strResult += "'" + escapeSql(st.nextToken()) + "'";
			i++;
		}
		if (i > 1) {
			strResult = "in (" + strResult + ")";
		} else {
			strResult = "=" + strResult;
		}
		return strResult;
	}

	/**
	 * 根据assid或辅助核算条件建立assid临时表。
	 * 
	 * @param assIDs
	 *            assid数组，assvos为空时逐条插入
	 * @param assvos
	 *            辅助核算条件，不为空时按条件查询gl_freevalue插入
	 * @param pk_glorgbook
	 *            核算账簿
	 */
	public String createAssTempTable(String[] assIDs, AssVO[] assvos,String pk_glorgbook)
	                                                                          throws Exception {
		// Fills an assid temporary table in one of two ways: from explicit IDs, with one INSERT
		// ... VALUES each, or, when assvos is given, from one INSERT ... SELECT of the
		// freevalueids that match all conditions. The base name depends on the database type the
		// connection reports, and the method returns the name TempTable hands back.
		String oid =  "";
		String tableName = "asstemp" + oid;
		Connection con = null;
		Statement stmt = null;

		try {
			con = getConnection();
			if( ((CrossDBConnection)con).getDatabaseType() == 1)
				tableName = "asstempORA" ;
			else 
				tableName = "asstemp" + oid;
			
			String strCreateTableSql = " assid \tchar(20) ";
			((CrossDBConnection)con).enableSQLTranslator(false);
			TempTable tmptab = new TempTable();
		    tableName = tmptab.createTempTable(con,tableName,strCreateTableSql,null);
			
			// size is one per ID on the explicit path; the condition path below resets it to 1,
			// because a single statement does the work there.
			int size = (assIDs == null) ? 1 : assIDs.length;
			StringBuffer[] insertSql;
			if (assvos != null) {
				size = 1;
				StringBuffer strCondition = new StringBuffer(10000);
				for (int i = 0; i < assvos.length; i++) {
					// A null or blank value accepts any value of the type; otherwise
					// getCheckValues supplies "='x'" or "in (...)".
					if(assvos[i].getPk_Checkvalue() == null || assvos[i].getPk_Checkvalue().trim().length() <= 0){
					strCondition.append(" or (checktype ='").append(escapeSql(assvos[i].getPk_Checktype())).append( "')");
					}else{
					strCondition.append(" or (checktype ='").append(escapeSql(assvos[i].getPk_Checktype())).
					     append("' and checkvalue ").append(getCheckValues(assvos[i].getPk_Checkvalue())).append(")");			
					}
				}
				strCondition.append(" group by freevalueid ");
				// Uses exact equality here, unlike the >= in getIDs: an assid is kept only when
				// exactly assvos.length of its rows satisfy the conditions.
				strCondition.append(" having count(*)= " + assvos.length);

				String sql = " select distinct(freevalueid) from gl_freevalue where ";
				sql += strCondition.substring(3, strCondition.length());
				insertSql = new StringBuffer[size];

				 insertSql[0] = new StringBuffer();
				 insertSql[0].append("insert into " + tableName);
				 insertSql[0].append(" (assid)");
				 insertSql[0].append(sql);				
			} else {
				insertSql = new StringBuffer[size];
				for (int i = 0; i < size; i++) {
					insertSql[i] = new StringBuffer();
					insertSql[i].append("insert into " + tableName);
					insertSql[i].append(" (assid)");
					insertSql[i].append("values('" + escapeSql(assIDs[i].toString()) + "')");				
				}
			}

			// Each statement is created, run and closed in turn, on the same connection.
			for (int i = 0; i < size; i++) {
				stmt =  con.createStatement();
				stmt.execute(insertSql[i].toString());				
				stmt.close();
			}

			((CrossDBConnection)con).enableSQLTranslator(true);
		} catch (Exception e) {
			Logger.debug("建临时表出现错误：" + e.getMessage());
			throw e;
		} finally {
			try {
			    if (stmt != null)
				    stmt.close();
		    } catch (Exception e) {
			    e.printStackTrace();
		    }
			try {
                if (con != null)
                    con.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
		return tableName;
	}

	/**
	 * 如果有辅助核算类型启用了数据权限，则生成带权限过滤的assid临时表；
	 * 否则根据isUserAssTemp决定是否按条件生成assid临时表。
	 */
	public String getPowerIdTableIfNecessary(AssVO[] assvos, String pk_glorgbook, String userID,Hashtable h,String[] glorgbook,boolean isUserAssTemp) throws Exception{
		// Chooses where the assids come from. The first checktype with data power enabled for this
		// book and user sends the whole request to getPowerIdTable; if there is none,
		// isUserAssTemp decides between a plain condition table and null.
		boolean ispowerused = false;
		DataPowerServiceBO serviceBO = new DataPowerServiceBO();
		for(int i=0;i<assvos.length;i++){
			if (serviceBO.isUsedDataPowerByBdinfoAndOrgTypeCode(assvos[i]
                    .getPk_Checktype(), "2", pk_glorgbook,
                    userID)) {
				ispowerused = true;
				break;
			}
		}
		if(ispowerused){
			return getPowerIdTable(assvos, pk_glorgbook, userID,h,glorgbook);
		}else{
			if(isUserAssTemp)	return createAssTempTable(null,assvos,pk_glorgbook);
			return null;
		}
	}
	
	public String getPowerIdTable(AssVO[] assvos, String pk_glorgbook, String userID,Hashtable h,String[] glorgbook)
                                                                          throws Exception {

		// A name cached in h under "ass" is returned first, so repeated calls with the same
		// Hashtable reuse one table.
		if(h!=null&&h.get("ass")!=null){  //避免单客户端循环调用该函数，重复建立assid的临时表
	    	return (String)h.get("ass");
	    }
		String tableName = null;

		// With no conditions the cache is read again. Since the check above found nothing whenever
		// h is non-null, the result is null.
		if(assvos.length==0){  //针对两个or条件，其中一条or条件没有辅助核算条件时.
			return (String)h.get("ass");
		}
		Connection con = null;
		try {
			con = getConnection();
			if( ((CrossDBConnection)con).getDatabaseType() == 1)
				tableName = "glTMP_assORA" ;
			else {
				String oid =  "";
				tableName = "glTMP_ass" + oid;
			}
			String createTableSql = "assid \tchar(20)";
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName,createTableSql, null);
			// The common-assistant map from AssFreevalueBO is stored in h under "commAssMap".
			// isCommonQuery then decides whether FreevalueDMOCommon or the six-argument
			// getPowerIdTable fills the table.
			h.put("commAssMap",AssFreevalueBO.getCommAssMapCache());
			
			if(isCommonQuery(assvos,AssFreevalueBO.getCommAssMapCache())){
				new FreevalueDMOCommon().getPowerIdTable(assvos, pk_glorgbook, userID,h,glorgbook,tableName);
			}else{
				this.getPowerIdTable(assvos, pk_glorgbook, userID,h,glorgbook,tableName);
			}
			return tableName;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * True only for a non-empty array in which every checktype is a key of commAss. When commAss
	 * is null the loop checks nothing, so any non-empty array yields true.
	 */
	private boolean isCommonQuery(AssVO[] vo,Hashtable commAss){
		boolean isFromAssDetail = true;
		
		if(vo !=null && vo.length >0){
			for(int i=0;i<vo.length;i++){
				if(commAss !=null){
					if(!commAss.containsKey(vo[i].m_pk_checktype)){
						isFromAssDetail = false;
						break;
					}
				}
			}
		}else{
			isFromAssDetail = false;
		}
		
		return isFromAssDetail;
	}	
		
	public String getPowerIdTable(AssVO[] assvos, String pk_glorgbook, String userID,Hashtable h,String[] glorgbook,String tableName) throws SQLException,
	RemoteException, Exception {
 
		Connection con = null;
		Statement stmt = null;
		try {
			// al records the requested types so the data-power loop below can skip them.
			ArrayList al = new ArrayList();
			for(int i=0;i<assvos.length;i++){
				al.add(assvos[i].m_pk_checktype);
			}
			con = getConnection();
			int havingCount = assvos.length;
			String strCondition = "";
			// Each condition adds an OR term from getConditionStrMulBook. A checktype equal to
			// "对方科目" adds none and lowers havingCount by one, so 3 conditions with one such type
			// need a count of at least 2.
			for (int i = 0; i < assvos.length; i++) {
				// 对方科目不参与条件拼接，相应减少having计数
				if(assvos[i].getPk_Checktype() != null && assvos[i].getPk_Checktype().equals("对方科目")) {
					havingCount -= 1;
				} else {
					strCondition += getConditionStrMulBook  (pk_glorgbook, userID, assvos[i].getPk_Checktype(), assvos[i].getPk_Checkvalue(),glorgbook);
				}
			}
			
			//根据权限控制辅助核算
			GlDataPowerContext datapwd = new GlDataPowerContext();
			// Every type in GlDataPowerContext.sPowCon that was not requested adds an AND clause.
			// An assid is excluded when it has a row of that type, found through alias b on the
			// same freevalueid, for which the wrapped permission subquery returns nothing.
			HashMap sPow =  datapwd.sPowCon;
			Set keySet = sPow.keySet();    
		    Iterator keySetIterator = keySet.iterator();    
		    while(keySetIterator.hasNext()) {   		        
		    	String checktype = (String) keySetIterator.next();    
		        if(!al.contains(checktype)){
			        // The raw permission SQL for the type comes from the three-argument
			        // getConditionStr; a null or empty result adds nothing.
			        String condtion = getConditionStr  (pk_glorgbook, userID, checktype);
			        if(!"".equals(condtion) && condtion !=null){
				        StringBuffer strwhere = new StringBuffer("");
						strwhere.append(" and not exists (select 1 from gl_freevalue b where checktype = '"+escapeSql(checktype)+"' AND a.freevalueid = b.freevalueid");
						strwhere.append(" and not exists ("+condtion+"))");
						strCondition += strwhere.toString();
			        }
		        }
		    }
		 
			String sql = "";
			strCondition += " group by freevalueid ";
			strCondition += " having count(*)>=" + havingCount;
			sql = "select distinct(freevalueid) from gl_freevalue a where ";
			// substring(3) drops the leading " or", and the query uses alias a so that the
			// correlated clauses above can refer to a.freevalueid.
			sql += strCondition.substring(3, strCondition.length());
			
			StringBuffer insertSql = new StringBuffer();

			insertSql.append("insert into " + tableName);
			insertSql.append(" (assid)");
			insertSql.append(sql);

			((CrossDBConnection)con).enableSQLTranslator(false);
        	stmt =  con.createStatement(); 
        	// The rows are written by one server-side INSERT ... SELECT into the table the
        	// five-argument overload created.
        	stmt.executeUpdate(insertSql.toString());
		} catch (Exception e) {
			Log.getInstance(FreevalueDMO.class).info("建临权限临时表出现错误：" + e.getMessage());
			throw e;
		} finally {
			try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
			try {
                if (con != null)
                    con.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
		afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "getPowerIdTable", new Object[]{assvos});
		
		// Caching the name here lets the five-argument overload return it on later calls that pass
		// the same Hashtable.
		h.put("ass",tableName);  //放入hashtable中
		return tableName;
	}
	
	/**
	 * <p>
	 * 描述: 多账簿下根据核算类型及辅助值生成过滤条件，启用权限时按有权限的档案主键过滤
	 */
	private String getConditionStrMulBook  (String pk_glorgbook, String userID, String checktype,
	    String sourcePk_checkvalue,String[] glorgbook) throws SQLException, RemoteException, Exception {
			// Variant of getConditionStr for several books. The data-power check is made by book
			// only, without the user, and the path without data power passes glorgbook on to
			// getOrStr so that company fragments apply.
			DataPowerServiceBO serviceBO = new DataPowerServiceBO();
			String createTableSql = null;
			String tempTableName = null;
			Vector vecResult = new Vector();
			// 如果未启用权限过滤
			if (!serviceBO
		            .isUsedDataPowerByBdinfoAndOrgTypeCode(checktype,
		                    "2",pk_glorgbook)) {
				return getOrStr(checktype, sourcePk_checkvalue,glorgbook);
			}
		
			try {
				// 生成包含主键的临时表
				createTableSql = serviceBO.getSubSqlByBdinfoForGlOrgType(
						checktype, userID, "2",pk_glorgbook);
				if (createTableSql != null) {
					 tempTableName = createPowerBdPkTable(createTableSql);
				}
			} catch (Exception ex) {
				throw new RemoteException(NCLangResOnserver.getInstance()
						.getStrByID("2002033381", "UPP2002033381-000016")// 建临时表失败
						, ex);
			}
		
			// No copy of the full list is kept here. When a permitted-key table exists, the
			// empty-value test below reads sourcePk_checkvalue after the parsing loop, which for a
			// list is the text after its last comma. Example: "a,b," leaves "", for which
			// lastIndexOf(",") and length()-1 are both -1, so empty values are included.
			sourcePk_checkvalue = escapeSql(sourcePk_checkvalue);
			// 选出等于传入值的主键
			if (tempTableName != null) {
				StringBuffer qrySql = new StringBuffer();
				qrySql.append("select pk from ");
				qrySql.append(tempTableName);
				if (sourcePk_checkvalue != null) {
				    String condition = "";
				    int pos = sourcePk_checkvalue.indexOf(",");
				    if(pos >= 0){
				    	String inStr = "";
				    	do{
				    		if(sourcePk_checkvalue.substring(0,pos).equals("")){
				    		}else{
				    			 inStr += ",'" + sourcePk_checkvalue.substring(0,pos)+"'";
				    		}
					    	sourcePk_checkvalue = sourcePk_checkvalue.substring(pos+1, sourcePk_checkvalue.length());
					    	pos = sourcePk_checkvalue.indexOf(",");
				    	}while (pos >= 0);
				    	if(inStr.length() !=0){
				    		if(sourcePk_checkvalue.equals("")){
				    		}else{
				    			inStr += ",'" + sourcePk_checkvalue +"'";
				    		}
				    		inStr = inStr.substring(1, inStr.length());
				    	}
					    condition = condition
                        + " where " + "pk" + " in (" + inStr + ")";
				    }else{
				    	condition = condition
                        + " where " + "pk" + "='" + sourcePk_checkvalue + "'";
				    }
					qrySql.append(condition);
				}
				
				Connection con = null;
				PreparedStatement stmt = null;
				try {
					con = getConnection();
					stmt = con.prepareStatement(qrySql.toString());
					ResultSet rs = stmt.executeQuery();
					while (rs.next()) {
						vecResult.addElement(rs.getString(1));
					}
				} finally {
					try {
						if (stmt != null)
							stmt.close();
					} catch (Exception err) {
						Logger.error(err.getMessage(), err);
					}
					try {
						if (con != null)
							con.close();
					} catch (Exception err) {
						Logger.error(err.getMessage(), err);
					}
				}
			}
		
			// 生成最终的条件
			StringBuffer strCondition = new StringBuffer();
			strCondition.append(" or (checktype='" + escapeSql(checktype) + "'");
			if (vecResult.size() > 0) {
				// 每500个值拆分为一个in子句
				StringBuffer condition = new StringBuffer();
				String[] strResult = new String[vecResult.size()];
				vecResult.copyInto(strResult);
				int num = strResult.length;
				int bufferSize = 500;
				int limitSize = 5;
				int size = (num==0)?0:(num/bufferSize + ((num%bufferSize==0)?0:1));
				
				StringBuffer[] inSql = null;
					inSql = new StringBuffer[size];
					String[] tmpPks = null;
					for (int i = 0; i < size; i++) {
						inSql[i] = new StringBuffer();
			
						if (i != size - 1) {
							tmpPks = new String[bufferSize];
							System.arraycopy(strResult, bufferSize * i, tmpPks, 0,
									bufferSize);
						} else {
							tmpPks = new String[strResult.length
									- (size - 1) * bufferSize];
							System.arraycopy(strResult, bufferSize * i, tmpPks,
									0,
									strResult.length-(size-1)*bufferSize);
						}
			
						for (int j = 0; j < tmpPks.length; j++) {
							inSql[i].append(",'").append(tmpPks[j]).append("'");
						}
					}
			
					for (int i = 0; i < inSql.length; i++) {
						if (inSql[i].length() != 0) {
							inSql[i] = new StringBuffer(inSql[i].toString()
									.substring(1, inSql[i].length()));
						}
						condition.append("or checkvalue in (").append(inSql[i].toString())
								.append(") ");
					}
					strCondition.append(" and ( ").append(condition.substring(2, condition.length()));
			
				} else if (tempTableName == null && sourcePk_checkvalue != null) {
					// 处理逗号分隔的多个辅助值
					if(sourcePk_checkvalue.indexOf(",")!=-1){
						StringBuffer sb=new StringBuffer();
						StringTokenizer tokenizer=new StringTokenizer(sourcePk_checkvalue,",");
						while(tokenizer.hasMoreElements()){
							sb.append(",'").append(tokenizer.nextToken()).append("'");
						}
						strCondition.append(" and checkvalue in(").append(sb.toString().substring(1)).append(") ");
					}else{
						strCondition.append(" and checkvalue ='").append(sourcePk_checkvalue).append("' ");
					}
				}
				boolean includeNullAss = false;
				// 处理空辅助核算值
				if (sourcePk_checkvalue == null) {
					includeNullAss = true;
				} else {
					includeNullAss = false;
					if (sourcePk_checkvalue.lastIndexOf(",") == sourcePk_checkvalue.length() - 1)
						includeNullAss = true;
					if (sourcePk_checkvalue.indexOf(",") == 0)
						includeNullAss = true;
					if (sourcePk_checkvalue.lastIndexOf(",,") >= 0)
						includeNullAss = true;
				}
		
				// The ANDed NULLPARA test is added only when a permitted-key table exists. Without
				// one, the term keeps just its value filter, or no filter at all for a null value.
				if (includeNullAss == true) {
					if (vecResult.size() > 0)
						strCondition.append(" or checkvalue = '" + NULLPARA + "' )");
					else if(tempTableName!=null) { //只有在启用权限控制时才生成该条件
						strCondition.append(" and checkvalue = '" + NULLPARA + "' ");
					}
				} else if (vecResult.size() > 0)
					strCondition.append(")");
		
			strCondition.append(")");
		
			if (vecResult.size() == 0 && tempTableName != null && !includeNullAss) {
				strCondition = new StringBuffer(" or 0=1 ");
			}
		
			return strCondition.toString();
		}

	/**
	 * <p>
	 * 描述: 根据查询条件在数据访问服务器生成assid临时表
	 * 
	 * @param vo
	 * @param pk_corp
	 * @param h
	 */
	public String getPowerIdTable(GlQueryVO vo, String pk_corp,Hashtable h) throws SQLException,
	RemoteException, Exception {

		// Builds the assid table for a full query VO. Each condition's OR term comes from
		// getConditionStr. Conditions flagged in note1, or matching a query object of the
		// auxiliary type, get the company and attribute SQL from AssAttrsSqlStringTool spliced in,
		// and the qualifying freevalueids are inserted with one INSERT ... SELECT.
		AssVO[] assvos = vo.getAssVos();
		// The base book takes precedence; otherwise the first book of the VO is used for the
		// data-power checks.
		String pk_glorgbook = vo.getBaseGlOrgBook()==null?vo.getPk_glorgbook()[0]:vo.getBaseGlOrgBook();
		String userID = vo.getPk_user();
		GLQueryObj[] qryObjs = vo.getFormatVO().getQryObjs();
		// The cache is checked only after the VO fields are read, so vo and its format VO must be
		// non-null even on a cache hit.
		if(h!=null&&h.get("ass")!=null){        
			return (String)h.get("ass");      
		}
			
        beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "getPowerIdTable",
        		new Object[] { assvos });

        Connection con = null;
        Statement stmt = null;
        
		// 生成临时表名
		String tableName = null;
		
		try {
			con = getConnection();
			if( ((CrossDBConnection)con).getDatabaseType() == 1)
				tableName = "glTMP_assORA" ;
			else{
				String oid =  "";
				tableName = "glTMP_ass" + oid;
			}
            String createTableSql = "assid \tchar(20)";
            TempTable tmptab = new TempTable();
		    
		    tableName = tmptab.createTempTable(con, tableName, createTableSql, null);

			// pkSqlsplitMap maps a checktype to the extra SQL for its multi-source condition,
			// built from the company and the query VO.
			HashMap<String,String> pkSqlsplitMap =  AssAttrsSqlStringTool.genSqlByCorpAndQueryObjs(pk_corp, vo);
			
			String strCondition = "";
			String temp = "";
			for (int i = 0; i < assvos.length; i++) {
				temp = getConditionStr  (pk_glorgbook, userID, assvos[i].getPk_Checktype(), assvos[i].getPk_Checkvalue());
				// 对于非多源的直接拼加
				if(assvos[i].getnote1() == null && !containsAssType(assvos[i].getPk_Checktype(),qryObjs)) {
					strCondition += temp;
				} else {
					// 对于多源的+公司group+相应attr values
					if(pkSqlsplitMap.get(assvos[i].getPk_Checktype()) == null){
						// A multi-source type without split SQL ends the build: the table, still
						// empty, is cached and returned without running the insert.
						h.put("ass",tableName);  //放入hashtable中
						return tableName;
					}
					// The split SQL is spliced in before the term's closing parenthesis. Example:
					// " or (checktype='T' and checkvalue='a')" becomes " or (checktype='T' and
					// checkvalue='a' and S)". A term such as " or 0=1 " has no trailing ")" and is
					// appended unchanged.
					if (temp.endsWith(")"))
						strCondition += temp.substring(0, temp.length()-1) + " and " +pkSqlsplitMap.get(assvos[i].getPk_Checktype()) + ")";
					else
						strCondition += temp;
				}
			}
			strCondition += " group by freevalueid ";
			strCondition += " having count(*)>=" + assvos.length;

			String sql = "select distinct(freevalueid) from gl_freevalue where ";
			sql += strCondition.substring(3, strCondition.length());
			StringBuffer insertSql = new StringBuffer();			
			insertSql.append("insert into " + tableName);
			insertSql.append(" (assid)");
			insertSql.append(sql);

        	((CrossDBConnection)con).enableSQLTranslator(false);
        	stmt =  con.createStatement();
        	int insertRows = stmt.executeUpdate(insertSql.toString());

        	((CrossDBConnection)con).enableSQLTranslator(false);
        	new GlDataPower();
        	// Statistics are gathered with the inserted row count, and only when the connection
        	// reports database type 1.
        	if( ((CrossDBConnection)con).getDatabaseType() == 1) {
	        	TempTable.gatherStats(con, tableName, 1, insertRows);
	        }
		} catch (Exception e) {
			Logger.error("建立辅助核算assid临时表出现错误："+e.getMessage());
			throw e;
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
		
		afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "getPowerIdTable", new Object[]{assvos});
		
		h.put("ass",tableName);  //放入hashtable中
		return tableName;
	}

	/**
	 * @param pk_Checktype
	 * @param qryObjs
	 * @return 
	 */
	private boolean containsAssType(String pk_Checktype, GLQueryObj[] qryObjs) {
		// True when some query object's type ends with the GlPubLangConstant value and its first
		// attribute value names this checktype. Such objects must carry at least one attribute
		// value.
		for(int i=0;i<qryObjs.length;i++){
			if(qryObjs[i].getType().endsWith(GlPubLangConstant.$_2002GL57_UPP2002gl57_000000) &&
					qryObjs[i].getAttrsValues()[0].getPkAssDoc().equals(pk_Checktype))
				return true;
		}
		return false;
	}
	
	/**
	 * @param tempTableName 临时表名
	 * @param fieldNums 总字段个数
	 * @param mode 模式＝显示方式
	 * @param wherePart where条件子句
	 */
	protected void debugTempTable(String tempTableName,int fieldNums,String mode,String wherePart){
		// Dumps a temporary table to the debug log. A null mode, or one equal to the first
		// localized string, prints the first fieldNums columns of every row; a mode equal to the
		// second string prints only the row count; any other mode prints nothing. wherePart is
		// appended verbatim, and any error ends in a single debug line.
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		String wherePartSql = (wherePart == null) ? "" : wherePart;
		try{
			if(mode != null && !mode.equals(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000048"))){
				if(mode.equals(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000049"))){//仅显示临时表记录数
					String selectSql = "select count(*) from " + tempTableName + 
									   " " + wherePartSql;
					con = getConnection();
					stmt = con.createStatement();
					rs = stmt.executeQuery(selectSql);
					Logger.debug("============================临时表" + tempTableName
							+ "记录数BEGIN======================");
				    while(rs.next()){
				    	Logger.debug("[记录数:");
				    	Logger.debug(rs.getString(1));
				    	Logger.debug("]");
				    }	
				    rs = null;
				    Logger.debug("============================临时表记录数END======================");
				}
			}else{//显示临时表全部字段数据
				String selectSql = "select * from " + tempTableName + 
								   " " + wherePartSql;
				con = getConnection();
				stmt = con.createStatement();
				rs = stmt.executeQuery(selectSql);
				int num = 0;
				Logger.debug("============================临时表" + tempTableName
						+ "数据BEGIN======================");
			    while(rs.next()){
			    	num++;
			    	for(int i = 1; i <= fieldNums; i++){
			    		Logger.debug("[字段" + String.valueOf(i) + ":");
			    		Logger.debug(rs.getString(i));
			    		Logger.debug("]");
			    	}
			    }	
			    rs = null;
			    Logger.debug("共计" + num + "条");
			    Logger.debug("============================临时表数据END======================");
			}
		}catch(Exception e){
			Logger.debug("调试临时表失败！");
		}finally{
			try {
	            if (stmt != null)
	                stmt.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
			try {
	            if (con != null)
	                con.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
		}
	}

	/**
	 * 将辅助值为空的辅助核算项清空其值、编码与名称
	 * @param vos
	 * @return
	 */
	private AssVO[] getRealAssVO(AssVO[] vos) throws java.sql.SQLException {
        // Normalizes in place: a value that is null or only whitespace clears the value, code and
        // name together. A null or empty array gives null rather than an empty array.
        if (vos == null || vos.length == 0)
        	return null;

		for (int i = 0; i < vos.length; i++) {
			if(vos[i].getPk_Checkvalue() == null || vos[i].getPk_Checkvalue().trim().equals("")){
				vos[i].setPk_Checkvalue(null);	
				vos[i].setCheckvaluecode(null);
				vos[i].setCheckvaluename(null);
			}
		}

		return vos;
	}

	/**
	 * 根据pk_bdinfo得到BdinfoVO
	 * 
	 * @return nc.vo.bd.b02.BdinfoVO
	 * @param pk_bdinfo
	 *            java.lang.String
	 */
	private BdinfoVO getRealBdInfo(String pk_bdinfo)
			throws java.lang.Exception {
		return null;
	}

	/**
	 * 取辅助核算类型，原样返回
	 * 
	 * @param strType
	 *            java.lang.String[]
	 */
	private String[] getRealType(String[] strType) {
		return strType;
	}

	/**
	 * 根据gl_freevalue的临时表查询得到辅助核算项主键
	 * 
	 * @param assvos
	 *            nc.vo.glcom.ass.AssVO[]
	 */
	public String[] getTansferID(AssVO[] assvos) throws java.sql.SQLException {

		// Matches the conditions against a temporary copy of gl_freevalue obtained through the
		// instance cache h, so every call after the first on this instance queries whichever table
		// is cached under "ass". The terms are built as in getIDsbycorp, without the company
		// fragment. No match returns null rather than an empty array, and a failure to obtain the
		// table also returns null.
		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "getTansferID", new Object[]{assvos});

		String tablename = null;
		try {
			tablename = createAssTempTable(h);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		String strCondition = "";
		for (int i = 0; i < assvos.length; i++) {
			strCondition += " or (checktype ='" + escapeSql(assvos[i].getPk_Checktype()) + "'";
			String checkValuePk = escapeSql(assvos[i].getPk_Checkvalue());

			if (checkValuePk == null) {
				strCondition += ")";
			}else{
				if (checkValuePk.equals("")) {
					strCondition += " and checkvalue = '" + NULLPARA + "')";
				} else {
					boolean includeNullAss = false;
					if (checkValuePk.lastIndexOf(",") == checkValuePk.length() - 1)
						includeNullAss = true;
					if (checkValuePk.indexOf(",") == 0)
						includeNullAss = true;
					if (checkValuePk.lastIndexOf(",,") >= 0)
						includeNullAss = true;

					int pos = checkValuePk.indexOf(",");
					if (pos >= 0) {
						strCondition += " and (checkvalue in(";
						String inStr = "";
						do {
							inStr += ",'" + checkValuePk.substring(0, pos) + "'";
							checkValuePk = checkValuePk.substring(pos + 1, checkValuePk.length());
							pos = checkValuePk.indexOf(",");
						} while (pos >= 0);
						strCondition += inStr.substring(1, inStr.length()) + ",'" + checkValuePk + "'";

						if (includeNullAss == true) {
							strCondition += ") or checkvalue = '" + NULLPARA + "' ))";
						} else {
							strCondition += ")) )";
						}

					} else {
						strCondition += " and checkvalue='" + escapeSql(assvos[i].getPk_Checkvalue()) + "')";
					}
				}
			}
			
		}
		strCondition += " group by freevalueid ";
		strCondition += " having count(*)>=" + assvos.length;

		String sql = "select distinct(freevalueid) from " + tablename + " where ";
		sql += strCondition.substring(3, strCondition.length());

		Connection con = null;
		PreparedStatement stmt = null;
		String[] intIDs = null;
		// The generated SQL is written to the info log between marker lines.
		Log.getInstance(FreevalueDMO.class).info("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
		Log.getInstance(FreevalueDMO.class).info(sql);
		Log.getInstance(FreevalueDMO.class).info("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
		Vector vList = new Vector();
		try {
			con = getConnection();
			((CrossDBConnection)con).enableSQLTranslator(false);
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String intID = rs.getString(1).trim();
				vList.addElement(intID);
			}
			rs.close();
			((CrossDBConnection)con).enableSQLTranslator(true);
			if (vList.size() > 0) {
				intIDs = new String[vList.size()];
				vList.copyInto(intIDs);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}

		afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "getTansferID", new Object[]{assvos});
		return intIDs;
	}

	/**
	 * 根据档案表名、档案内部PK得到对应的编码与名称
	 */
	public String[] getValueCodeNameByPk(String tablename, String pkfield,
			String codefield, String namefield, String strValuePK)
			throws SQLException {
		// Table and column names are concatenated into the statement and only the key is bound.
		// The result is {code, name} from the first row, with both entries null when nothing
		// matches.
		String sql = "select " + codefield + "," + namefield + " from "
				+ tablename + "  where " + pkfield + " =?";
		Connection con = null;
		PreparedStatement stmt = null;
		String[] strResult = new String[2];
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, strValuePK);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				strResult[0] = rs.getString(1);
				strResult[1] = rs.getString(2);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		return strResult;
	}

	public String getJobBasePkByManagePk(String strValuePK)
			throws SQLException {
		
		// Maps a job management-file key to its base-file key, or null when no row exists.
		String sql = "select pk_jobbasfil from bd_jobmngfil where pk_jobmngfil=?";
		
		Connection con = null;
		PreparedStatement stmt = null;
		String strResult =  null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, strValuePK);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				strResult = rs.getString(1);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		return strResult;
	}
	
	/**
	 * 根据档案表名、档案内部code得到对应的档案内部主键
	 */
	public String getValuePkByValue(String tablename, String pkfield,
			String codefield, String namefield, String corpField,
			String Pk_corp, String value) throws SQLException {
		// Looks up by code when codefield is given, otherwise by name. It returns null when both
		// field names are null or when value is null.
		if (value == null)
			return null;
		value = escapeSql(value);
		Pk_corp = escapeSql(Pk_corp);

		String sql = "";
		if (codefield != null)
			sql = "select " + pkfield + " from " + tablename + "  where "
					+ codefield + " ='" + value + "'";
		else {
			if (namefield == null)
				return null;
			sql = "select " + pkfield + " from " + tablename + "  where "
			+ namefield + " ='" + value + "'";
		}

		// Rows of the given company or of corp '0001' qualify. They are ordered by the company
		// field descending, and only the first row's key is returned. Example: for company "1002"
		// with rows under both "1002" and "0001", the "1002" row sorts first.
		if (corpField != null)
			sql += " and (" + corpField + " ='" + Pk_corp + "' or " + corpField + " ='0001') order by " + corpField + " desc";

		String pkValue = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				pkValue = rs.getString(1);
				if (pkValue != null)
					pkValue = pkValue.trim();
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		return pkValue;
	}

	/**
	 * 根据辅助核算类型、公司及基本档案编码得到管理档案主键
	 */
	public String getInvDocPk(String pk_bdinfo, String pk_corp,String valuecode)
			throws SQLException {

		// Two lookups on one connection. bd_bdinfo supplies the management table, its key column,
		// the base table and the code column. Then the management table is left-joined to the base
		// table on that key and filtered by company and base code. Null is returned when the type
		// has no table or key, or when nothing matches.
		String sql = " select tablename,tablepkname, basedoctablename, codefieldname from bd_bdinfo"
				+ " where pk_bdinfo=?";
		String tablepk = null;
		String tablename = null;
		String basedoctablename = null;
		String codefield = null;
		String returnpk = null;
		
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_bdinfo);
			ResultSet rs = stmt.executeQuery();

			if (rs.next()) {
				tablename = rs.getString(1);
				if (tablename != null)
					tablename = tablename.trim();
				tablepk = rs.getString(2);
				tablepk = (tablepk == null ? null : tablepk.trim());
				basedoctablename = rs.getString(3);
				codefield = rs.getString(4);
			}
			if(tablename != null && tablepk != null){
				String field = tablename + "." + tablepk;
				String condition1 = field +"=" + basedoctablename+"."+tablepk;
				String condition2 = tablename+".pk_corp=?";
				String condition3 = basedoctablename+"."+codefield+"=? ";
				sql = " select "+field +" from "+tablename +" left outer join "+basedoctablename+" on " +condition1+" where "+condition2+" and "+condition3;
				stmt = con.prepareStatement(sql);
				stmt.setString(1, pk_corp);
				stmt.setString(2, valuecode);
				rs = stmt.executeQuery();
				if (rs.next()) {
					returnpk = rs.getString(1);
					returnpk = (returnpk == null ? null : returnpk.trim());
				}
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		return returnpk;
	}
	/**
	 * 根据档案表名、档案内部code得到对应的档案内部主键，自定义档案按档案列表过滤
	 */
	public String getValuePkByValue(String tablename, String pkfield,
			String codefield, String namefield, String corpField,
			String Pk_corp, String value,String pk_defdef) throws SQLException {
		// Same lookup as the seven-argument overload, plus a PK_DEFDOCLIST filter when the table
		// is bd_defdoc.
		if (value == null)
			return null;
		value = escapeSql(value);
		Pk_corp = escapeSql(Pk_corp);
		pk_defdef = escapeSql(pk_defdef);

		String sql = "";
		if (codefield != null)
			sql = "select " + pkfield + " from " + tablename + "  where "
					+ codefield + " ='" + value + "'";
		else {
			if (namefield == null)
				return null;
			sql = "select " + pkfield + " from " + tablename + "  where "
			+ namefield + " ='" + value + "'";
		}
		if(tablename.equalsIgnoreCase("bd_defdoc"))
	     	sql += " and PK_DEFDOCLIST='"+pk_defdef+"'" ; 
				
		if (corpField != null)
			sql += " and (" + corpField + " ='" + Pk_corp + "' or " + corpField + " ='0001') order by " + corpField + " desc";

		String pkValue = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				pkValue = rs.getString(1);
				if (pkValue != null)
					pkValue = pkValue.trim();
				
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		return pkValue;
	}
	
	/**
	 * 根据档案编码前缀得到其下级档案的内部主键
	 */
	public String[] getValuePksByValue(String tablename, String pkfield,
			String codefield, String namefield, String corpField,
			String Pk_corp, String value) throws SQLException {
		// By code, this returns the keys of records whose code starts with value but differs from
		// it; for example "01" matches "0101" and "0102" but not "01". By name it uses exact
		// equality. No match gives null rather than an empty array.
		if (value == null)
			return null;
		value = escapeSql(value);
		Pk_corp = escapeSql(Pk_corp);

		String sql = "";
		if (codefield != null)
			sql = "select " + pkfield + " from " + tablename + "  where "
			+ codefield + " like '" + value + "%'and " 
			+ codefield + "<>'" + value +"'";
		else {
			if (namefield == null)
				return null;
			sql = "select " + pkfield + " from " + tablename + "  where "
			+ namefield + " ='" + value + "'";
		}

		if (corpField != null)
			sql += " and (" + corpField + " ='" + Pk_corp + "' or " + corpField + " ='0001') order by " + corpField + " desc";

		String pkValue = null;

		Connection con = null;
		PreparedStatement stmt = null;
		Vector v = new Vector();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				pkValue = rs.getString(1);
				if (pkValue != null)
					v.addElement(pkValue.trim());
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		String[] pks = null;
		if (v.size() > 0) {
			pks = new String[v.size()];
			v.copyInto(pks);
		}
		return pks;
		
	}	
	
	/**
	 * 根据档案名称,档案内部codes得到对应的档案内部主键和名称
	 * 
	 */
	public String[][] getValuePksByValues(String tablename, String pkfield,
			String codefield, String namefield, String corpField,
			String Pk_corp, String value,String pk_defdef)  throws SQLException{
		// value is the body of an IN list, already quoted by the caller (e.g. "'01','02'"), and is
		// inserted as it is. The pair layout depends on the path: by code each row is {code, key},
		// and by name it is {key, name}. Unlike the single-value lookups, no match gives an empty
		// array.
		if (value == null)
			return null;
		Pk_corp = escapeSql(Pk_corp);
		pk_defdef = escapeSql(pk_defdef);
		
		String sql = "";
		if (codefield != null)
			sql = "select " + codefield + "," + pkfield + " from " + tablename + "  where "
			+ codefield + " in (" +value + ")";
		else {
			if (namefield == null)
				return null;
			sql = "select " + pkfield + "," + namefield + " from " + tablename + "  where "
			+ namefield + " in (" +value +")";
		}

		if(tablename.equalsIgnoreCase("bd_defdoc"))
	     	sql += " and PK_DEFDOCLIST='"+pk_defdef+"'" ; 
		
		if (corpField != null)
			sql += " and (" + corpField + " ='" + Pk_corp + "' or " + corpField + " ='0001') order by " + corpField + " desc";

		Vector v = new Vector();
		String[][] pkValues = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				String[] result = new String[2];
				String pkValue = rs.getString(1);
				if (pkValue != null) {
					pkValue = pkValue.trim();
					result[0] = pkValue;
				}
				String Value = rs.getString(2);
				if (Value != null) {
					Value = Value.trim();
					result[1] = Value;
				}
			    v.addElement(result);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		pkValues = new String[v.size()][2];
		if (v.size() > 0) {
			for (int i = 0; i < v.size(); i++) {
				pkValues[i] = (String[]) v.elementAt(i);
			}
		}
		return pkValues;
	}

	/**
	 * 根据档案名称,档案内部codes得到对应的档案内部主键和名称（不按公司过滤）
	 * 
	 */
	public String[][] getCorpValuePksByValues(String tablename, String pkfield,
			String codefield, String namefield, String corpField,
			String Pk_corp, String value,String pk_defdef)  throws SQLException{
		// Same as getValuePksByValues but without the company condition, so rows of every company
		// are returned.
		if (value == null)
			return null;
		pk_defdef = escapeSql(pk_defdef);
		
		String sql = "";
		if (codefield != null)
			sql = "select " + codefield + "," + pkfield + " from " + tablename + "  where "
			+ codefield + " in (" +value + ")";
		else {
			if (namefield == null)
				return null;
			sql = "select " + pkfield + "," + namefield + " from " + tablename + "  where "
			+ namefield + " in (" +value +")";
		}

		if(tablename.equalsIgnoreCase("bd_defdoc"))
	     	sql += " and PK_DEFDOCLIST='"+pk_defdef+"'" ; 
		

		Vector v = new Vector();
		String[][] pkValues = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				String[] result = new String[2];
				String pkValue = rs.getString(1);
				if (pkValue != null) {
					pkValue = pkValue.trim();
					result[0] = pkValue;
				}
				String Value = rs.getString(2);
				if (Value != null) {
					Value = Value.trim();
					result[1] = Value;
				}
			    v.addElement(result);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		pkValues = new String[v.size()][2];
		if (v.size() > 0) {
			for (int i = 0; i < v.size(); i++) {
				pkValues[i] = (String[]) v.elementAt(i);
			}
		}
		return pkValues;
	}

	/**
	 * Pairs bd_bdinfo rows that share a pk_defdef, where one row's bdcode does not match 'J%Ass'
	 * and the other's does, and returns the matching side's pk_bdinfo. A type paired with several
	 * rows appears several times. Errors are logged and rethrown as SQLException with the original
	 * message.
	 */
	public java.util.List<String> getJobType(String dsstr) throws Exception {
		String jobsql = " select b.pk_bdinfo from bd_bdinfo a, bd_bdinfo b where a.pk_defdef = b.pk_defdef AND a.bdcode NOT LIKE 'J%Ass' AND b.bdcode LIKE 'J%Ass'";

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(jobsql);
			rs = stmt.executeQuery();

			List<String> typeList = new ArrayList<String>();
			while (rs.next()) {
				String checktype = rs.getString(1);

				typeList.add(checktype);
			}
			return typeList;
		} catch (Exception err) {
			Logger.error(err);
			throw new SQLException(err.getMessage());
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (Exception err) {
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
	}

	/**
	 * 根据辅助数字查询所有辅助核算项，按辅助数字分组返回
	 * 
	 * @param intIDs
	 * @throws SQLException
	 */
	public MapList<String,AssVO> queryAllAssByAssid(String[] intIDs)
			throws SQLException {

		// The IDQueryBuilder fragment restricts freevalueid to intIDs, and bd_bdinfo is joined
		// through either pk_bdinfo or pk_defdef to supply the type code and name.
		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO",
				"queryAllAssByAssid", intIDs);
		IDQueryBuilder idbuilder = new IDQueryBuilder("tempass");
		String insql = idbuilder.buildSQL("freevalueid", intIDs);

		String sql = "";
		// A null or empty ID array is logged and raised as SQLException rather than returning an
		// empty map.
		if (intIDs != null&&intIDs.length>0) {
			sql = "select checktype, checkvalue, bdcode,bdname,valuecode,valuename,freevalueid from gl_freevalue,bd_bdinfo where "
					+ insql
					+ " and (checktype=pk_bdinfo or checktype=pk_defdef) order by pk_freevalue ";

			MapList<String,AssVO> assidMaps = new MapList<String,AssVO>();

			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);

				ResultSet rs = stmt.executeQuery();

				while (rs.next()) {
					AssVO freevalue = new AssVO();

					String checktype = rs.getString(1);
					freevalue.setPk_Checktype(checktype == null ? null
							: checktype.trim());

					String checkvalue = rs.getString(2);
					// A stored NULLPARA is turned back into null, so callers get null for an empty
					// value.
					freevalue
							.setPk_Checkvalue((checkvalue == null)
									|| (NULLPARA.equals(checkvalue.trim())) ? null : checkvalue
									.trim());

					String bdcode = rs.getString(3);
					freevalue.setChecktypecode(bdcode == null ? null : bdcode
							.trim());

					String bdname = rs.getString(4);
					freevalue.setChecktypename(bdname == null ? null : bdname
							.trim());

					String valuecode = rs.getString(5);
					freevalue.setCheckvaluecode(valuecode == null ? null
							: valuecode.trim());

					String valuename = rs.getString(6);
					freevalue.setCheckvaluename(valuename == null ? null
							: valuename.trim());
					freevalue.setOrigname(valuename == null ? null : valuename
							.trim());

					String assid = rs.getString(7);

					// Each row is added under its untrimmed freevalueid, in pk_freevalue order.
					assidMaps.put(assid, freevalue);
				}
			} finally {
				try {
					if (stmt != null)
						stmt.close();
				} catch (Exception err) {
				}
				try {
					if (con != null)
						con.close();
				} catch (Exception err) {
				}
			}
			return assidMaps;
		} else {
			Logger
					.error(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000017"));//主键为空！
			throw new SQLException(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000017"));//主键为空！
		}
	}

	/**
	 * 根据辅助数字查询其所有辅助核算项
	 * 
	 * @param intID
	 * @throws SQLException
	 */
	public AssVO[] queryAll(String intID) throws SQLException {

		// Loads one assid's rows in pk_freevalue order, with the type code and name from
		// bd_bdinfo. A null ID raises SQLException, and an unknown ID gives an empty array.
		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "queryAll",
				new Object[] { intID });

		String sql = "";
		if (intID != null) {
			sql = "select checktype, checkvalue, bdcode,bdname,valuecode,valuename from gl_freevalue,bd_bdinfo where freevalueid =? "
					+ " and (checktype=pk_bdinfo or checktype=pk_defdef) order by pk_freevalue ";
			AssVO[] freevalues = null;
			Vector<AssVO> v = new Vector<AssVO>();

			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				stmt.setString(1, intID);

				ResultSet rs = stmt.executeQuery();

				while (rs.next()) {
					AssVO freevalue = new AssVO();

					String checktype = rs.getString(1);
					freevalue.setPk_Checktype(checktype == null ? null
							: checktype.trim());

					String checkvalue = rs.getString(2);
					freevalue
							.setPk_Checkvalue((checkvalue == null)
									|| (NULLPARA.equals(checkvalue.trim())) ? null : checkvalue
									.trim());

					String bdcode = rs.getString(3);
					freevalue.setChecktypecode(bdcode == null ? null : bdcode
							.trim());

					String bdname = rs.getString(4);
					freevalue.setChecktypename(bdname == null ? null : bdname
							.trim());

					String valuecode = rs.getString(5);
					freevalue.setCheckvaluecode(valuecode == null ? null
							: valuecode.trim());

					String valuename = rs.getString(6);
					freevalue.setCheckvaluename(valuename == null ? null
							: valuename.trim());
					freevalue.setOrigname(valuename == null ? null : valuename
							.trim());

					v.addElement(freevalue);
				}
			} finally {
				try {
					if (stmt != null)
						stmt.close();
				} catch (Exception err) {
				}
				try {
					if (con != null)
						con.close();
				} catch (Exception err) {
				}
			}
			freevalues = new AssVO[v.size()];
			if (v.size() > 0)
				v.copyInto(freevalues);

			afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "queryAll",
					new Object[] { intID });
			return freevalues;
		} else {
			Logger
					.error(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000017"));//主键为空！
			throw new SQLException(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000017"));//主键为空！
		}
	}

	/**
	 * 根据多个辅助数字查询辅助核算项，可按辅助核算类型过滤，按辅助数字分组返回
	 * 
	 * @param intIDs
	 * @param strType
	 * @throws SQLException
	 */
	public GlAssVO[] queryAllByIDs(String[] intIDs, String[] strType)
			throws SQLException {

		// Loads several assids, optionally limited to given types, and groups the rows into one
		// GlAssVO per assid. More than 50 IDs or more than 50 types are joined through temporary
		// tables instead of inline IN lists, and a null or empty ID array returns null.
		beforeCallMethod("nc.bs.glcom.ass.FreevalueDMO", "queryAllByIDs",
				new Object[] { intIDs });
		String idTempTable = null;
		String asstypetable = null;
		int limitSize = 50;
		strType = getRealType(strType);
		String sql = null;
		String strWhereID = "";
		String strWhereType = "";
		Hashtable htb = new Hashtable();

		if (intIDs != null&&intIDs.length!=0) {
			// The random number inside the hint comment makes each statement's text different from
			// that of the previous call.
			String pubsql = "select /*+ " + new Random().nextDouble()+ "*/"
					+ " freevalueid,checktype, checkvalue, bdcode,bdname,valuecode,valuename from gl_freevalue,bd_bdinfo";
			if (intIDs != null) {
				// 辅助数字过多时使用临时表
				if (intIDs.length > limitSize) {
					try {
						// A new Hashtable is used for each call, so createAssTempTable never
						// returns a table cached by another call; the entry is removed again in
						// the finally block.
						idTempTable = createAssTempTable(intIDs, null, htb);
					} catch (Exception err) {
						throw new SQLException(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000018")// "建临时表出错");
						+ err.getMessage());
					}
				}
				if (strType != null && strType.length > 50) {
					try {
						asstypetable = createAssTypesTempTable(strType);
					} catch (Exception e) {
						throw new SQLException(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000018"));
					}
				}
				
				String pubwheresql = " where (gl_freevalue.checktype=bd_bdinfo.pk_bdinfo or gl_freevalue.checktype=bd_bdinfo.pk_defdef) ";
				
				if (idTempTable != null) {
					pubsql += "," + idTempTable;
				}
							
				if (asstypetable != null) {
					pubsql += "," + asstypetable;
				}
							
				pubsql += pubwheresql;
							
				if (idTempTable != null) {
					pubsql += (" and " + idTempTable + ".assid = gl_freevalue.freevalueid ");
				} else {
					String tempsql = " and freevalueid in(";
					strWhereID = "";
					for (int i = 0; i < intIDs.length; i++) {
						// A null ID anywhere in a short list makes the whole call return null.
						if (intIDs[i] == null)
							return null;
						strWhereID = strWhereID + ",'" + escapeSql(intIDs[i]) + "'";
					}
					if (strWhereID.length() > 0)
						strWhereID = strWhereID.substring(1);
					tempsql += strWhereID + ") ";
					pubsql += tempsql;
				}
				// 辅助核算类型过滤
				if (asstypetable != null) {
					// When a types table exists it is joined on checktype. Otherwise the types are
					// inlined, and a null type array leaves every type in.
					pubsql += (" and " + asstypetable + ".asstype = gl_freevalue.checktype ");
				} else if (strType != null) {
					String temp = "";
					for (int i = 0; i < strType.length; i++) {
						strWhereType += ",'" + escapeSql(strType[i]) + "'";
					}
					if (strWhereType.length() > 0)
						strWhereType = strWhereType.substring(1);
					if (strWhereType.length() > 0) {
						temp += " and checktype in(" + strWhereType + ") ";
					}
					pubsql += temp;
				}

				// Ordering by freevalueid first keeps each assid's rows together, which the
				// grouping loop relies on.
				if (strType != null && strType.length != 0) {
					pubsql += " order by freevalueid,checktype,checkvalue ";
				} else {
					pubsql += " order by freevalueid,pk_freevalue,checktype,checkvalue";
				}

				GlAssVO[] freevalues = null;

				Connection con = null;
				PreparedStatement stmt = null;
				Vector vecResult = new Vector();
				try {
					con = getConnection();
					
					stmt = con.prepareStatement(pubsql);
					ResultSet rs = stmt.executeQuery();
					((CrossDBResultSet)rs).setMaxRows(300000);

					String intID = "";
					String tempID = "";
					GlAssVO glvo = null;
					Vector v = new Vector();
					while (rs.next()) {
						// rs.getString(1) is trimmed without a null check, so every row must carry
						// a freevalueid.
						tempID = rs.getString(1).trim();
						AssVO freevalue = new AssVO();

						String checktype = rs.getString(2);
						freevalue.setPk_Checktype(checktype == null ? null
								: checktype.trim());

						String checkvalue = rs.getString(3);
						freevalue
								.setPk_Checkvalue((checkvalue == null)
										|| (NULLPARA.equals(checkvalue) == true) ? null
										: checkvalue.trim());

						String bdcode = rs.getString(4);
						freevalue.setChecktypecode(bdcode == null ? null
								: bdcode.trim());

						String bdname = rs.getString(5);
						freevalue.setChecktypename(bdname == null ? null
								: bdname.trim());

						String valuecode = rs.getString(6);
						freevalue.setCheckvaluecode(valuecode == null ? null
								: valuecode.trim());

						String valuename = rs.getString(7);
						freevalue.setCheckvaluename(valuename == null ? null
								: valuename.trim());
						freevalue.setOrigname(valuename == null ? null
								: valuename.trim());

						// A new freevalueid closes the previous group. Trace rows A,A,B: at B the
						// two A rows are saved as one GlAssVO and a new one is started for B,
						// which is saved after the loop.
						if (!tempID.equals(intID)) {
							// 这里freevalueid变时
							if (!intID.equals("")) {
								// 不是第一条记录，先保存上一个辅助数字的辅助项
								AssVO[] assTemp = new AssVO[v.size()];
								v.copyInto(assTemp);
								glvo.setAssVos(assTemp);
								vecResult.addElement(glvo);
								v = new Vector();
							}

							intID = tempID;
							glvo = new GlAssVO();
							glvo.setAssID(intID);
						}
						v.addElement(freevalue);
					}

					if (!intID.equals("")) {
						// 保存最后一个辅助数字的辅助项
						AssVO[] assTemp = new AssVO[v.size()];
						v.copyInto(assTemp);
						glvo.setAssVos(assTemp);
						vecResult.addElement(glvo);
					}

				} finally {
					try {
						htb.remove("ass"); 

					} catch (Exception e) {
					}
					try {
						if (stmt != null)
							stmt.close();
					} catch (Exception err) {
					}
					try {
						if (con != null)
							con.close();
					} catch (Exception err) {
					}
				}
				// The grouped GlAssVOs come back in freevalueid order, or as an empty array when
				// no row matched.
				freevalues = new GlAssVO[vecResult.size()];
				if (vecResult.size() > 0)
					vecResult.copyInto(freevalues);

				afterCallMethod("nc.bs.glcom.ass.FreevalueDMO", "queryAll",
						new Object[] { intIDs });
				return freevalues;
			} else {
				Logger
						.error(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000017"));//主键为空！
				throw new SQLException(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000017"));//主键为空！
			}
		}else
			return null;
	}
	
	/**
	 * Pushes fresh codes and names into gl_freevalue. The BddataVO values are staged in a
	 * temporary table, then an UPDATE ... FROM joins it on checkvalue for one checktype. Only rows
	 * whose code or name differ are updated; a NULL stored code or name is compared as '~', so it
	 * counts as different from any staged value other than '~'.
	 */
	public void refreshCodeName(String pk_checktype,BddataVO[] data) throws SQLException{
		Connection con = null;
		Statement stmt = null;		
		String tableName = null;
		try {
			tableName = createTempTable(data);
			String sql = "update gl_freevalue set valuecode = "+tableName+".valuecode , "
						+ "valuename = " + tableName + ".valuename from gl_freevalue,"+tableName
						+ " where gl_freevalue.checktype = '" +escapeSql(pk_checktype) + "'"
						+ " and gl_freevalue.checkvalue = "+tableName+".pk_checkvalue "
						+ "and (ISNULL(gl_freevalue.valuecode,'~') <> "+tableName+".valuecode or ISNULL(gl_freevalue.valuename,'~') <> " +tableName+".valuename)";
			con = getConnection();			
			stmt = con.createStatement();
			stmt.execute(sql);						
		} catch (Exception err){
			err.printStackTrace();
			throw new SQLException(err.getMessage());
		} finally{
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 根据辅助核算属性权限得到有权限的档案主键集合
	 * @param userID 用户主键
	 * @param pk_glorgbook 核算账簿
	 * @param checktype 辅助核算档案类型
	 * @return 档案主键的集合，未启用权限时返回null
	 * @throws SQLException
	 * @throws RemoteException
	 * @throws Exception
	 */
	public String[] getPowerDocPks(String pk_glorgbook, String userID,String checktype)
				throws SQLException, RemoteException, Exception{
		// Has three outcomes: null when data power is off for the type or no restriction subquery
		// exists, an empty array when data power is on but nothing is permitted, and otherwise
		// every permitted key from the temporary table.
		DataPowerServiceBO serviceBO = new DataPowerServiceBO();
		String createTableSql = null;
		String tempTableName = null;
		
		// 如果未启用权限过滤
		if (!serviceBO
	            .isUsedDataPowerByBdinfoAndOrgTypeCode(checktype,
	                    "2",pk_glorgbook,userID)) {
			return null;
		}


		try {
			// 生成包含主键的临时表
			createTableSql = serviceBO.getSubSqlByBdinfoForGlOrgType(
					checktype, userID, "2",pk_glorgbook);
			if(createTableSql == null) return null;
			tempTableName = createPowerBdPkTable(createTableSql);
		} catch (Exception ex) {
			throw new RemoteException(NCLangResOnserver.getInstance()
					.getStrByID("2002033381", "UPP2002033381-000016")// 建临时表失败
					, ex);
		}

		// 选出有权限的主键
		StringBuffer qrySql = new StringBuffer();
		qrySql.append("select pk from ");
		qrySql.append(tempTableName);
		
		Connection con = null;
		PreparedStatement stmt = null;
		Vector vecResult = new Vector();
		try {
			con = getConnection();
			stmt = con.prepareStatement(qrySql.toString());
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				vecResult.addElement(rs.getString(1));
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception err) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception err) {
			}
		}
		
		if(vecResult.size() > 0){
			return (String[]) vecResult.toArray(new String[vecResult.size()]);
		}else{
			// 启用了权限但没有有权限的档案
			return new String[0];
		}
	}
	
	/**
	 * <p>
	 * 描述: 	将传入的数组插入到临时表中
	 * @param pks_doc
	 * @return
	 */
	public String createDocPKsTempTable(String[] pks_doc, String indexAttrs) {
		// Uses the same loading scheme as createPksTmpTable, with the base name
		// "glTMP_Basevaluetb" plus indexAttrs. Failures are logged at debug level and return null,
		// which getOrStr turns into a SQLException.
		String tableName = null;
		Connection con = null;
		PersistenceManager manager = null;
		JdbcSession session = null;

		try {
			con = this.getConnection();
			manager=PersistenceManager.getInstance(getds());
			session=manager.getJdbcSession();
			tableName = "glTMP_Basevaluetb"+indexAttrs;
			String strCreateTableSql = "pk  char(20)";

			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);

			StringBuffer insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk)");
			insertSql.append("values(?)");
			
			session.setAddTimeStamp(false);
			session.setSQLTranslator(false);
			for (int i = 0; i < pks_doc.length; i++) {
				SQLParameter param=new SQLParameter();
				param.addParam(pks_doc[i]);
				session.addBatch(insertSql.toString(),param);
				
			}
			session.executeBatch();

		} catch (Exception e) {
			Logger.debug("创建临时表出错" + indexAttrs+ e.getMessage());
			tableName = null;
		} finally {
			try {
				if(con != null)
					con.close();
			} catch (Exception e) {}
			try {
				if(session!=null)
					session.closeAll();
			} catch (Exception e) {}
			try {
				if(manager!=null)
					manager.release();
			} catch (Exception e) {}
		}
		return tableName;
	}
	
	private String getds(){
		// The invocation's user data source backs the JdbcSession inserts of the temporary-table
		// loaders.
		return InvocationInfoProxy.getInstance().getUserDataSource();
	}

	/**
	 * 将字符串值中的单引号转义，用于拼入SQL字符串常量
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal; for example
		// a'b becomes a''b. Null stays null, and callers test for that afterwards.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 取当前用户对该辅助核算类型的权限控制SQL
	 */
	private String getConditionStr(String pk_glorgbook, String userID,String checktype) throws BusinessException{
		// Returns the raw permission subquery for the type as DataPowerServiceBO produces it,
		// which may be null; the caller skips null or empty results. Errors become a
		// BusinessException with the checktype appended to the localized message.
		DataPowerServiceBO serviceBO = new DataPowerServiceBO();
		String conditionSql = "";
		try{
			conditionSql = serviceBO.getSubSqlByBdinfoForGlOrgType(checktype, userID, "2",pk_glorgbook);
		}catch(Exception ex){
			throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000668")//对当前用户取权限控制SQL语句出错！
					+checktype,ex);
		}
		return conditionSql;
	}
}
