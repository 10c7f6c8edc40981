/*
 * Reads and writes rows of the gl_reconcile table as ReconcileVO objects, and also reads
 * pk_glorgbook and glorgbookname pairs from bd_glorgbook. Each method opens its own connection
 * through the inherited getConnection, binds parameters by position, maps result columns to VO
 * setters by position, and closes the statement and then the connection in a finally block. Most
 * methods wrap their work in beforeCallMethod and afterCallMethod from the base class, and the
 * after call runs only when no exception escapes. Inserts get new primary keys from getOID or
 * getOIDs before they open a connection.
 */
package nc.bs.gl.reconcileinit;

import java.sql.SQLException;

import nc.bs.pub.DataManageObject;
import nc.vo.gl.reconcileinit.ReconcileVO;

/**
 * 
 * 数据管理对象。提供收发现制定义相关的插入、删除、修改和查询操作。
 */
public class ReconcileDMO extends DataManageObject {

/**
 * Uses the base class's default data source. Any naming or system failure while setting it up is
 * passed to the caller.
 */
public ReconcileDMO() throws javax.naming.NamingException, nc.bs.pub.SystemException {
	super();
}

/**
 * Passes dbName to the base class so that every later getConnection call in this object goes to
 * that named data source.
 */
public ReconcileDMO(String dbName) throws javax.naming.NamingException, nc.bs.pub.SystemException {
	super(dbName);
}
/**
 * 根据VO映射的实体数据删除一条收发现制定义。
 * @exception SQLException 数据库的操作异常信息
 * @param vo 收发现制定义VO。
 */
public void delete(ReconcileVO vo) throws SQLException {
	// This hook gets the fully qualified class name, the method name and the arguments. The
	// matching afterCallMethod below runs only if the delete finishes without throwing.
	beforeCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "delete", new Object[]{vo});

	//连接数据库的准备工作。
	String sql = "delete from gl_reconcile where pk_reconcile = ?";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		//实例化数据库连接对象，获取预编译语句执行器。
		con = getConnection();
		stmt = con.prepareStatement(sql);
	
		//通过VO对象给预编译语句执行对象赋值。
		stmt.setString(1, vo.getPrimaryKey());

		//执行数据库更新操作。
		stmt.executeUpdate();
	} finally {
		//释放数据库的有关资源。
		try {
			// Close failures are swallowed so that they never hide the SQLException from the try
			// block. The statement is closed before its connection.
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}

	// The update count from executeUpdate is ignored, so a key that matches no row still arrives
	// here without an error.
	afterCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "delete", new Object[]{vo});
}
/**
 * 根据主键查询填充VO的实体数据。
 * @exception SQLException 数据库的操作异常信息
 * @param key 收发现制定义VO的主键。
 * @return nc.vo.gl.reconcileinit.ReconcileVO
 */
public ReconcileVO findByPrimaryKey(String key) throws SQLException {
	// The same before and after pattern is used here. Nothing in this method writes to the
	// database.
	beforeCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "findByPrimaryKey", new Object[]{key});

	//连接数据库的准备工作。
	String sql = "select code, name, shortname, pk_corp, pk_glorgbook from gl_reconcile where pk_reconcile = ?";
	// This stays null unless a row matches the key, so callers must handle a null result for a
	// missing record.
	ReconcileVO reconcile = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		//实例化数据库连接对象，获取预编译语句执行器。
		con = getConnection();
		stmt = con.prepareStatement(sql);
	
		//通过VO对象给预编译语句执行对象赋值。
		stmt.setString(1, key);		
	
		//执行数据库查询操作。
		java.sql.ResultSet rs = stmt.executeQuery();
		
		// Only the first row is read. The VO's primary key comes from the key argument as passed,
		// not from the database, so it is not trimmed.
		if (rs.next()) {
			reconcile = new ReconcileVO(key);
	
			//通过结果集对象完成实体VO的赋值操作。
			String code = rs.getString(1);
			// Each string column is trimmed to remove padding the database may return. A SQL NULL
			// stays null instead of causing a NullPointerException on trim.
			reconcile.setCode(code == null ? null : code.trim());
			String name = rs.getString(2);
			reconcile.setName(name == null ? null : name.trim());
			String shortname = rs.getString(3);
			reconcile.setShortname(shortname == null ? null : shortname.trim());
			String pk_corp = rs.getString(4);
			reconcile.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			String pk_glorgbook = rs.getString(5);
			reconcile.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
		}
	} finally {
		//释放数据库连接相关资源
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}

	afterCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "findByPrimaryKey", new Object[]{key});

	// The result is either null or one fully filled VO. No partly filled VO is returned.
	return reconcile;
}
/**
 * 同时查询自身做为收发现关系左边和右边的业务
 * @exception SQLException 数据库的操作异常信息
 * @param strPk_glorgbook
 * @return nc.vo.gl.reconcileinit.ReconcileVO[]
 */
public ReconcileVO[] getRelatedBusiness(String strPk_glorgbook) throws SQLException {

	//连接数据库的准备工作。
	String strSql = "select distinct gl_reconcile.pk_reconcile, gl_reconcile.code, gl_reconcile.name, gl_reconcile.shortname, gl_reconcile.pk_corp, gl_reconcile.pk_glorgbook from gl_reconcile " +
					"where (gl_reconcile.pk_reconcile in " +
					"(select gl_reconcilesub.pk_reconcile from gl_reconcilesub where gl_reconcilesub.pk_selfglorgbook = ?" + 
					" or gl_reconcilesub.pk_otherglorgbook = ?)) " +
					"or gl_reconcile.pk_glorgbook = ?";
	// Sorting by code is appended after the WHERE clause. Results come back in code order
	// whichever branch of the OR matched them.
	strSql = strSql + " order by gl_reconcile.code ";
	int index = 0;
	ReconcileVO[] reconciles = null;
	// Rows are collected in a raw Vector and copied into a typed array at the end, because the row
	// count is unknown until the ResultSet is exhausted.
	java.util.Vector v = new java.util.Vector();
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		//实例化数据库连接对象，获取预编译语句执行器。
		con = getConnection();
		stmt = con.prepareStatement(strSql);	
		// The same book key fills all three placeholders: the self-book and other-book columns of
		// gl_reconcilesub, and the reconcile's own pk_glorgbook. DISTINCT keeps a record that
		// matches more than one of these conditions from appearing twice.
		stmt.setString(1, strPk_glorgbook);
		stmt.setString(2, strPk_glorgbook);
		stmt.setString(3, strPk_glorgbook);
	
		//执行数据库查询操作。
		java.sql.ResultSet rs = stmt.executeQuery();
		
		while (rs.next()) {
			// Unlike findByPrimaryKey, the key is read from column 1 and trimmed, because this
			// query does not start from a known key.
			ReconcileVO reconcile = new ReconcileVO();
	
			//通过结果集对象完成实体VO的赋值操作。
			String pk_reconcile = rs.getString(1);
			reconcile.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
			String code = rs.getString(2);
			reconcile.setCode(code == null ? null : code.trim());
			String name = rs.getString(3);
			reconcile.setName(name == null ? null : name.trim());
			String shortname = rs.getString(4);
			reconcile.setShortname(shortname == null ? null : shortname.trim());
			String pk_corp = rs.getString(5);
			reconcile.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			String pk_glorgbook = rs.getString(6);
			reconcile.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
			v.addElement(reconcile);
		}
	} finally {
		//释放数据库连接相关资源
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}

	// An empty result gives a zero-length array, not null. copyInto is skipped only when there is
	// nothing to copy.
	reconciles = new ReconcileVO[v.size()];
		if (v.size() > 0) v.copyInto(reconciles);

	return reconciles;
}
/**
 * 根据VO映射的实体数据插入一条收发现制定义。
 * @exception SQLException 数据库的操作异常信息
 * @exception nc.bs.pub.SystemException 系统服务的操作异常信息
 * @param reconcile 收发现制定义VO。
 * @return String
 */
public String insert(ReconcileVO reconcile) throws SQLException, nc.bs.pub.SystemException {
	// The caller's VO is passed to both hooks. It does not receive the generated key here, so the
	// caller needs the return value to know the new row's key.
	beforeCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "insert", new Object[]{reconcile});

	//连接数据库的准备工作。
	String sql = "insert into gl_reconcile(pk_reconcile, code, name, shortname, pk_corp, pk_glorgbook) values(?, ?, ?, ?, ?, ?)";
	// The key is generated before the connection opens. If getOID throws a SystemException, no
	// connection is opened and the finally block has nothing to close.
	String key = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		//产生主键。
		key = getOID();
		//实例化数据库连接对象，获取预编译语句执行器。
		con = getConnection();
		stmt = con.prepareStatement(sql);

		//给主键执行赋值。
		stmt.setString(1, key);

		//通过VO对象给预编译语句执行对象赋值。
		if (reconcile.getCode() == null) stmt.setNull(2, java.sql.Types.CHAR); else stmt.setString(2, reconcile.getCode());
		if (reconcile.getName() == null) stmt.setNull(3, java.sql.Types.CHAR); else stmt.setString(3, reconcile.getName());
		if (reconcile.getShortname() == null) stmt.setNull(4, java.sql.Types.CHAR); else stmt.setString(4, reconcile.getShortname().toString());
		if (reconcile.getPk_corp() == null) stmt.setNull(5, java.sql.Types.CHAR); else stmt.setString(5, reconcile.getPk_corp());
		if (reconcile.getPk_glorgbook() == null) stmt.setNull(6, java.sql.Types.CHAR); else stmt.setString(6, reconcile.getPk_glorgbook());

		//执行数据库更新操作。
		stmt.executeUpdate();
	} finally {
		//释放数据库的有关资源。
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}

	afterCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "insert", new Object[]{reconcile});

	// The returned key is the generated one, and it matches pk_reconcile in the new row.
	return key;
}
/**
 * 根据VO映射的实体数据插入一组收发现制定义。
 * @exception SQLException 数据库的操作异常信息
 * @exception nc.bs.pub.SystemException 系统服务的操作异常信息
 * @param reconciles 收发现制定义VO数组。
 * @return String[]
 */
public String[] insertArray(ReconcileVO[] reconciles) throws SQLException, nc.bs.pub.SystemException {
	// One batch of keys is taken up front, so the keys array has exactly one entry per input VO.
	beforeCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "insertArray", new Object[]{reconciles});

	//连接数据库的准备工作。
	String sql = "insert into gl_reconcile(pk_reconcile, code, name, shortname, pk_corp, pk_glorgbook) values(?, ?, ?, ?, ?, ?)";
	String[] keys = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		//产生主键，实例化数据库连接对象，获取预编译语句执行器。
		keys = getOIDs(reconciles.length);  
		con = getConnection();
		// One prepared statement is reused for every element. Each pass rebinds all six
		// parameters, so no value is carried over from the previous VO.
		stmt = con.prepareStatement(sql);

		// Each VO is executed on its own. If element i fails, elements 0 to i-1 have already been
		// executed on this connection, and the exception means no keys are returned.
		for(int i = 0; i < reconciles.length; i++){
			//给主键执行赋值。
			stmt.setString(1, keys[i]);

			//通过VO对象给预编译语句执行对象赋值。
			if (reconciles[i].getCode() == null) stmt.setNull(2, java.sql.Types.CHAR); else stmt.setString(2, reconciles[i].getCode());
			// The null handling is the same as in insert: a missing field is written as a CHAR
			// NULL.
			if (reconciles[i].getName() == null) stmt.setNull(3, java.sql.Types.CHAR); else stmt.setString(3, reconciles[i].getName());
			if (reconciles[i].getShortname() == null) stmt.setNull(4, java.sql.Types.CHAR); else stmt.setString(4, reconciles[i].getShortname().toString());
			if (reconciles[i].getPk_corp() == null) stmt.setNull(5, java.sql.Types.CHAR); else stmt.setString(5, reconciles[i].getPk_corp());
			if (reconciles[i].getPk_glorgbook() == null) stmt.setNull(6, java.sql.Types.CHAR); else stmt.setString(6, reconciles[i].getPk_glorgbook());

			//执行数据库更新操作。
			stmt.executeUpdate();
		}
	} finally {
		//释放数据库的有关资源。
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}

	afterCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "insertArray", new Object[]{reconciles});

	// keys[i] is the primary key now stored for reconciles[i].
	return keys;
}
/**
 * 验证代码和名称是否重复
 * @exception SQLException 数据库的操作异常信息
 * @param strCode
 * @param strName
 * @param pk_reconcile 不为null时排除该主键的记录
 * @param strpk_glorgbook
 */
public int isCodeNameRepeat(String strCode, String strName, String pk_reconcile, String strpk_glorgbook) throws SQLException {
	// The SQL text is built before any connection is opened. The optional clauses change how many
	// placeholders there are and which positions they use.
	String sql1 = "";
	String sql2 = "";
	// When an existing key is given, that record is left out of the count, so an update can keep
	// its own code and name without counting as a clash with itself.
	if (pk_reconcile != null){
		sql1 = "select count(pk_reconcile) from gl_reconcile where (code = ? or name = ?) and pk_reconcile <> ?";
	}else{
		sql1 = "select count(pk_reconcile) from gl_reconcile where (code = ? or name = ?)";
	}
	// The book filter is added after the optional key exclusion, so its placeholder position
	// depends on whether that exclusion is present.
	if (strpk_glorgbook != null)
		sql1 = sql1 + " and pk_glorgbook = ?";

	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	int result1 = 0;
	int result2 = 0;
	try {
		//实例化数据库连接对象，获取预编译语句执行器。
		con = getConnection();
		stmt = con.prepareStatement(sql1);
		// A single count covers both fields, because a row whose code or name matches is counted
		// once. For example, code A01 and name Cash each matching a different row gives a count of
		// 2.
		stmt.setString(1, strCode);
		stmt.setString(2, strName);
		if (pk_reconcile != null)
			stmt.setString(3, pk_reconcile);
		if (strpk_glorgbook != null)
			stmt.setString(pk_reconcile != null ? 4 : 3, strpk_glorgbook);
		java.sql.ResultSet rs = stmt.executeQuery();
		// The count query returns one row, so the loop leaves result1 at that row's count, or at 0
		// if no row comes back.
		while (rs.next())
			result1 = rs.getInt(1);
		// The second query runs only when sql2 holds text, and its count is added to result2.
		if (!sql2.equals("")){
			rs = stmt.executeQuery(sql2);
			while (rs.next())
				result2 = rs.getInt(1);
		}
	} finally {
		//释放数据库连接相关资源
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}
	// Callers treat any value above zero as a repeat. The number is a row count, not a flag.
	return result1 + result2;
}
/**
 * 查询账簿下的所有收发现制定义，账簿为null时查询全部。
 * @exception SQLException 数据库的操作异常信息
 * @param pk_glorgbook
 */
public ReconcileVO[] queryAll(String pk_glorgbook) throws SQLException {
	// A null book means no filter, so every reconcile in the table is returned in code order.
	beforeCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "queryAll", new Object[] {pk_glorgbook});

	//连接数据库的准备工作。
	String sql = "";
	if(pk_glorgbook != null ){
		sql = "select pk_reconcile, code, name, shortname, pk_corp, pk_glorgbook from gl_reconcile where pk_glorgbook = ? order by code";
	}else{
	sql = "select pk_reconcile, code, name, shortname, pk_corp, pk_glorgbook from gl_reconcile order by code";
	}
	ReconcileVO[] reconciles = null;
	java.util.Vector v = new java.util.Vector();
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		//实例化数据库连接对象，获取预编译语句执行器。
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Only the filtered SQL has a placeholder. Binding one when pk_glorgbook is null would
		// fail because the unfiltered SQL has no parameter.
		if(pk_glorgbook != null)
			stmt.setString(1, pk_glorgbook);
		//执行数据库查询操作。
		java.sql.ResultSet rs = stmt.executeQuery();
		
		while (rs.next()) {
			ReconcileVO reconcile = new ReconcileVO();
	
			//通过结果集对象完成实体VO的赋值操作。
			String pk_reconcile = rs.getString(1);
			reconcile.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
			String code = rs.getString(2);
			reconcile.setCode(code == null ? null : code.trim());
			String name = rs.getString(3);
			reconcile.setName(name == null ? null : name.trim());
			String shortname = rs.getString(4);
			reconcile.setShortname(shortname == null ? null : shortname.trim());
			// The local variables use different names here, but the column order and the trimming
			// are the same as in the other query methods.
			String pk_corp1 = rs.getString(5);
			reconcile.setPk_corp(pk_corp1 == null ? null : pk_corp1.trim());
			String temp_pk_glorgbook = rs.getString(6);
			reconcile.setPk_glorgbook(temp_pk_glorgbook == null ? null : temp_pk_glorgbook.trim());
	
			//把转换完成的实体VO放入到对象数组中。
			v.addElement(reconcile);
		}
	} finally {
		//释放数据库连接相关资源
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}

	// An empty result gives a zero-length array, not null, just like getRelatedBusiness.
	reconciles = new ReconcileVO[v.size()];
	if (v.size() > 0) v.copyInto(reconciles);
	afterCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "queryAll", new Object[] {pk_glorgbook});
	return reconciles;
}
/**
 * 根据实体VO的编码、名称、简称、公司、账簿等字段条件查询收发现制定义信息，无条件时查询全部。
 * @exception SQLException 数据库的操作异常信息
 * @param condReconcileVO 条件VO
 * @param isAnd 查询条件的或与标志
 * @return nc.vo.gl.reconcileinit.ReconcileVO[]
 */
public ReconcileVO[] queryByVO(ReconcileVO condReconcileVO, Boolean isAnd) throws SQLException {
	// isAnd is unboxed when it is tested below, so it must not be null.
	beforeCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "queryByVO", new Object[]{condReconcileVO, isAnd});

	//连接数据库的准备工作。
	String strSql = "select pk_reconcile, code, name, shortname, pk_corp, pk_glorgbook from gl_reconcile";
	String strConditionNames = "";

	// Both joiners are four characters long, because or is padded with two spaces. That equal
	// length lets the one substring call below strip whichever joiner comes first.
	String strAndOr = "and ";
	if (!isAnd) strAndOr = "or  ";

	// Each non-null field adds a joiner and a placeholder clause. A null field adds no condition
	// at all, so it cannot be used to search for NULL columns.
	if (condReconcileVO.getCode() != null) strConditionNames = strConditionNames + strAndOr + "code=? ";
	if (condReconcileVO.getName() != null) strConditionNames = strConditionNames + strAndOr + "name=? ";
	if (condReconcileVO.getShortname() != null) strConditionNames = strConditionNames + strAndOr + "shortname=? ";
	if (condReconcileVO.getPk_corp() != null) strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
	if (condReconcileVO.getPk_glorgbook() != null) strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";

	//拼接完成查询收发现制定义的语句串。
	if (strConditionNames.length() > 0){
		// This drops the first three characters and the trailing space. For example, with code and
		// name set and isAnd true, and code=? and name=?  becomes  code=? and name=?, and with
		// isAnd false the first word or and its padding are removed in the same way.
		strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
		strSql = strSql + " where " + strConditionNames;

		// Placeholders are numbered in the same field order used to build the clause: code, name,
		// shortname, pk_corp, pk_glorgbook. The binding order below must match that build order.
		int index = 0;
		ReconcileVO[] reconciles = null;
		java.util.Vector v = new java.util.Vector();
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
			//实例化数据库连接对象，获取预编译语句执行器。
			con = getConnection();
			stmt = con.prepareStatement(strSql);

			//通过VO对象给预编译语句执行对象赋值。
			if (condReconcileVO.getCode() != null){
				// index is incremented only for fields that added a clause. For example, if only
				// name and pk_corp are set, they are bound to positions 1 and 2.
				index++;
				stmt.setString(index, condReconcileVO.getCode());
			}
			if (condReconcileVO.getName() != null){
				index++;
				stmt.setString(index, condReconcileVO.getName());
			}
			if (condReconcileVO.getShortname() != null){
				index++;
				stmt.setString(index, condReconcileVO.getShortname().toString());
			}
			if (condReconcileVO.getPk_corp() != null){
				index++;
				stmt.setString(index, condReconcileVO.getPk_corp());
			}
			if (condReconcileVO.getPk_glorgbook() != null){
				index++;
				stmt.setString(index, condReconcileVO.getPk_glorgbook());
			}

			//执行数据库查询操作。
			java.sql.ResultSet rs = stmt.executeQuery();
			
			while (rs.next()) {
				ReconcileVO reconcile = new ReconcileVO();

				//通过结果集对象完成实体VO的赋值操作。
				String pk_reconcile = rs.getString(1);
				reconcile.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
				String code = rs.getString(2);
				reconcile.setCode(code == null ? null : code.trim());
				String name = rs.getString(3);
				reconcile.setName(name == null ? null : name.trim());
				String shortname = rs.getString(4);
				reconcile.setShortname(shortname == null ? null : shortname.trim());
				String pk_corp = rs.getString(5);
				reconcile.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				String pk_glorgbook = rs.getString(6);
				reconcile.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
				v.addElement(reconcile);
			} 	
		} finally {
			//释放数据库的有关资源。
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
		
		reconciles = new ReconcileVO[v.size()];
		if (v.size() > 0) v.copyInto(reconciles);

		// This after hook is reached only on the filtered path. The unfiltered path goes through
		// queryAll, which calls hooks under its own method name.
		afterCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "queryByVO", new Object[]{condReconcileVO, isAnd});

		return reconciles;
	}else{
		// With no conditions set, the result is every row in code order, the same as queryAll with
		// no book filter.
		return queryAll(null);
	}
}
/**
 * 根据VO映射的实体数据更新一条收发现制定义。
 * @exception SQLException 数据库的操作异常信息
 * @param reconcile nc.vo.gl.reconcileinit.ReconcileVO
 */
public void update(ReconcileVO reconcile) throws SQLException {
	// Every column is rewritten from the VO, so a field left null in the VO is stored as NULL, not
	// left unchanged.
	beforeCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "update", new Object[]{reconcile});

	//连接数据库的准备工作。
	String sql = "update gl_reconcile set code = ?, name = ?, shortname = ?, pk_corp = ?, pk_glorgbook = ? where pk_reconcile = ?";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		//实例化数据库连接对象，获取预编译语句执行器。
		con = getConnection();
		stmt = con.prepareStatement(sql);
	
		//通过VO对象给预编译语句执行对象赋值。
		if (reconcile.getCode() == null) stmt.setNull(1, java.sql.Types.CHAR); else stmt.setString(1, reconcile.getCode());
		if (reconcile.getName() == null) stmt.setNull(2, java.sql.Types.CHAR); else stmt.setString(2, reconcile.getName());
		if (reconcile.getShortname() == null) stmt.setNull(3, java.sql.Types.CHAR); else stmt.setString(3, reconcile.getShortname().toString());
		if (reconcile.getPk_corp() == null) stmt.setNull(4, java.sql.Types.CHAR); else stmt.setString(4, reconcile.getPk_corp());
		if (reconcile.getPk_glorgbook() == null) stmt.setNull(5, java.sql.Types.CHAR); else stmt.setString(5, reconcile.getPk_glorgbook());
		// The update count is not checked, so a key that matches no row changes nothing and raises
		// no error.
		stmt.setString(6, reconcile.getPrimaryKey());
		//执行数据库更新操作。
		stmt.executeUpdate();
	} finally {
		//释放数据库的有关资源。
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}

	afterCallMethod("nc.bs.gl.reconcileinit.ReconcileDMO", "update", new Object[]{reconcile});
}
/**
 * 查询公司下的所有收发现制定义，公司为null时查询全部。
 * @exception SQLException 数据库的操作异常信息
 * @param strpk_corp
 * @return nc.vo.gl.reconcileinit.ReconcileVO[]
 */
public ReconcileVO[] queryAllByPKCorp(String strpk_corp) throws SQLException {

	//连接数据库的准备工作。
	String sql = "";
	// This mirrors queryAll but filters on pk_corp. Passing null returns every reconcile in code
	// order.
	if(strpk_corp != null ){
		sql = "select pk_reconcile, code, name, shortname, pk_corp, pk_glorgbook from gl_reconcile where pk_corp = ? order by code";
	}else{
	sql = "select pk_reconcile, code, name, shortname, pk_corp, pk_glorgbook from gl_reconcile order by code";
	}
	ReconcileVO[] reconciles = null;
	java.util.Vector v = new java.util.Vector();
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		//实例化数据库连接对象，获取预编译语句执行器。
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// The parameter is bound only when the filtered SQL with its placeholder was chosen.
		if(strpk_corp != null)
			stmt.setString(1, strpk_corp);
		//执行数据库查询操作。
		java.sql.ResultSet rs = stmt.executeQuery();
		
		while (rs.next()) {
			ReconcileVO reconcile = new ReconcileVO();
	
			//通过结果集对象完成实体VO的赋值操作。
			String pk_reconcile = rs.getString(1);
			reconcile.setPk_reconcile(pk_reconcile == null ? null : pk_reconcile.trim());
			String code = rs.getString(2);
			reconcile.setCode(code == null ? null : code.trim());
			String name = rs.getString(3);
			reconcile.setName(name == null ? null : name.trim());
			String shortname = rs.getString(4);
			reconcile.setShortname(shortname == null ? null : shortname.trim());
			String pk_corp1 = rs.getString(5);
			reconcile.setPk_corp(pk_corp1 == null ? null : pk_corp1.trim());
			String temp_pk_glorgbook = rs.getString(6);
			reconcile.setPk_glorgbook(temp_pk_glorgbook == null ? null : temp_pk_glorgbook.trim());
	
			//把转换完成的实体VO放入到对象数组中。
			v.addElement(reconcile);
		}
	} finally {
		//释放数据库连接相关资源
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}

	// An empty result gives a zero-length array, not null.
	reconciles = new ReconcileVO[v.size()];
	if (v.size() > 0) v.copyInto(reconciles);
	return reconciles;
}
/**
 * 查询所有账簿的主键和名称，没有账簿时返回null。
 * @exception SQLException 数据库的操作异常信息
 */
public String[][] queryAllGLOrgBook() throws SQLException {

	//连接数据库的准备工作。
	String sql = "select distinct pk_glorgbook,glorgbookname from bd_glorgbook ";
	// This stays null when the table has no rows. Callers must check for null here, unlike the
	// methods above, which return empty arrays.
	String[][] glorgbooks = null;
	java.util.Vector v = new java.util.Vector();
	java.sql.Connection con = null;
	java.sql.Statement stmt = null;

	try {
		//实例化数据库连接对象，获取语句执行器。
		con = getConnection();
		// A plain Statement is enough because the query takes no parameters.
		stmt = con.createStatement();

		//执行数据库查询操作。
		java.sql.ResultSet rs = stmt.executeQuery(sql);
		
		while (rs.next()) {
			// Each entry is a pair: position 0 holds the trimmed book key and position 1 holds the
			// trimmed book name.
			String[] tempGlOrgBook = new String[2];
	
			//通过结果集对象完成账簿数组的赋值操作。
			String pk_glorgbook = rs.getString(1);
			tempGlOrgBook[0] = (pk_glorgbook == null ? null : pk_glorgbook.trim());
			String glorgbookname = rs.getString(2);
			tempGlOrgBook[1] = (glorgbookname == null ? null : glorgbookname.trim());
			//把转换完成的账簿数组放入到向量中。
			v.addElement(tempGlOrgBook);
		}
	} finally {
		//释放数据库连接相关资源
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}
	if (v.size() > 0){
		// The outer array is sized to the number of rows. Each inner array is then replaced by the
		// pair read from the Vector, so the two-element arrays allocated here are not kept.
		glorgbooks = new String[v.size()][2];
		for(int i = 0; i < glorgbooks.length; i++)
			glorgbooks [i] = (String[])v.elementAt(i);
	}
	return glorgbooks;
}
}
