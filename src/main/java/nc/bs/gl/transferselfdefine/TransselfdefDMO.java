/*
 * Reads and writes rows of gl_transselfdef through JDBC, mapping the pk_transselfdef key and seven
 * data columns to and from TransselfdefVO. Apart from queryByVO's no-condition shortcut, each data
 * method follows the same pattern: beforeCallMethod, build the SQL, take a connection from the
 * DataManageObject base, bind, execute, then close the statement and the connection in a finally
 * block that swallows close errors, then afterCallMethod. Because afterCallMethod comes after the
 * finally block, it runs only when no exception escaped. Strings read back are trimmed, and null
 * VO fields are bound as SQL NULL of CHAR type.
 */
package nc.bs.gl.transferselfdefine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.transferselfdefine.TransselfdefVO;

/**
 * The base supplies getConnection, getOID, getOIDs and the before/after call hooks used below.
 */
public class TransselfdefDMO extends DataManageObject {
public TransselfdefDMO() throws NamingException, SystemException {
	super();
}
/**
 * @param dbName java.lang.String
 */
public TransselfdefDMO(String dbName) throws NamingException, SystemException {
	super(dbName);
}
/**
 * 按主键查询一条记录，未找到时返回 null。
 * @param key java.lang.String
 */
public TransselfdefVO findByPrimaryKey(String key) throws SQLException {
    beforeCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "findByPrimaryKey", new Object[] { key});
	String sql = "";
	// The key column is not selected, because the VO is built from the key argument; result column
	// n maps to the n-th setter below.
	sql = "select guideclass, guidemethod, runclass, runmethod, "
	      + "memo, functionname, pk_corp from gl_transselfdef where pk_transselfdef = ?";
	TransselfdefVO transselfdef = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		ResultSet rs = stmt.executeQuery();
		// Only the first row is read; with no row the method returns null rather than throwing.
		if (rs.next()) {
			transselfdef = new TransselfdefVO(key);
		String guideclass = rs.getString(1);
		// Trimming removes the padding that fixed-width CHAR columns may return; the same null
		// check and trim are repeated for each column.
		transselfdef.setGuideclass(guideclass == null ? null : guideclass.trim());
		String guidemethod = rs.getString(2);
		transselfdef.setGuidemethod(guidemethod == null ? null : guidemethod.trim());
		String runclass = rs.getString(3);
		transselfdef.setRunclass(runclass == null ? null : runclass.trim());
		String runmethod = rs.getString(4);
		transselfdef.setRunmethod(runmethod == null ? null : runmethod.trim());
		String memo = rs.getString(5);
		transselfdef.setMemo(memo == null ? null : memo.trim());
		String functionname = rs.getString(6);
		transselfdef.setFunctionname(functionname == null ? null : functionname.trim());
		String pk_corp = rs.getString(7);
		transselfdef.setPk_corp(pk_corp == null ? null : pk_corp.trim());
		}
	}finally{
		try{
			if(stmt != null)
				stmt.close();
		}catch(Exception e){
		}
		try{
			if(con != null)
				con.close();
		}catch(Exception e){
		}
	}
    // Reached only when no exception escaped the try block above.
    afterCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "findByPrimaryKey", new Object[] { key});

	return transselfdef;
}
/**
 * 插入一条记录，主键自动生成并返回。
 * @return java.lang.String
 * @param transselfdef nc.vo.gl.transferselfdefine.TransselfdefVO
 */
public String insert(TransselfdefVO transselfdef) throws SQLException, SystemException {
    beforeCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "insert", new Object[] { transselfdef});
	String sql = "";
	sql = "insert into gl_transselfdef(pk_transselfdef, guideclass, guidemethod, "
        + "runclass, runmethod, memo, functionname, pk_corp) "
        + "values(?, ?, ?, ?, ?, ?, ?, ?)";
	String key = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try{
        // The key is drawn before the connection is taken, so a failing getOID opens no
        // connection. The key is bound to the first parameter and returned, but this method does
        // not store it on the VO.
        key = this.getOID();
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		// Each null field is bound with setNull as CHAR and every other field as a string.
		// Parameters 2 to 8 follow the column list, so these blocks must stay in the SQL's order.
		if (transselfdef.getGuideclass() == null) {
		stmt.setNull(2, Types.CHAR);
		} else {
		stmt.setString(2, transselfdef.getGuideclass());
		}
		if (transselfdef.getGuidemethod() == null) {
		stmt.setNull(3, Types.CHAR);
		} else {
		stmt.setString(3, transselfdef.getGuidemethod());
		}
		if (transselfdef.getRunclass() == null) {
		stmt.setNull(4, Types.CHAR);
		} else {
		stmt.setString(4, transselfdef.getRunclass());
		}
		if (transselfdef.getRunmethod() == null) {
		stmt.setNull(5, Types.CHAR);
		} else {
		stmt.setString(5, transselfdef.getRunmethod());
		}
		if (transselfdef.getMemo() == null) {
		stmt.setNull(6, Types.CHAR);
		} else {
		stmt.setString(6, transselfdef.getMemo());
		}
		if (transselfdef.getFunctionname() == null) {
		stmt.setNull(7, Types.CHAR);
		} else {
		stmt.setString(7, transselfdef.getFunctionname());
		}
		if (transselfdef.getPk_corp() == null) {
		stmt.setNull(8, Types.CHAR);
		} else {
		stmt.setString(8, transselfdef.getPk_corp());
		}
		// One row is written; a duplicate key or constraint failure surfaces as SQLException and
		// skips afterCallMethod.
		stmt.executeUpdate();
	}finally{
		try{
			if(stmt != null)
				stmt.close();
		}catch(Exception e){
		}
		try{
			if(con != null)
				con.close();
		}catch(Exception e){
		}
	}
    afterCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "insert", new Object[] { transselfdef});

	return key;
}
/**
 * 批量插入记录，主键自动生成并按顺序返回。
 * @return java.lang.String[]
 * @param transselfdefs nc.vo.gl.transferselfdefine.TransselfdefVO[]
 */
public String[] insertArray(TransselfdefVO[] transselfdefs) throws SQLException, SystemException {
    beforeCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "insertArray", new Object[] { transselfdefs});
	String sql = "";
	sql = "insert into gl_transselfdef(pk_transselfdef, guideclass, guidemethod, "
        + "runclass, runmethod, memo, functionname, pk_corp) "
        + "values(?, ?, ?, ?, ?, ?, ?, ?)";
	String[] keys = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		// One key is drawn per element, so keys[i] belongs to transselfdefs[i]. A null array fails
		// on length before any connection is opened.
		keys = this.getOIDs(transselfdefs.length);
		con = getConnection();
		// The statement is prepared once and reused; each pass sets all eight parameters, so no
		// value carries over from one element to the next.
		stmt = con.prepareStatement(sql);
		for(int i=0; i<transselfdefs.length; i++){
			stmt.setString(1, keys[i]);
			if (transselfdefs[i].getGuideclass() == null) {
				stmt.setNull(2, Types.CHAR);
			} else {
				stmt.setString(2, transselfdefs[i].getGuideclass());
			}
			if (transselfdefs[i].getGuidemethod() == null) {
				stmt.setNull(3, Types.CHAR);
			} else {
				stmt.setString(3, transselfdefs[i].getGuidemethod());
			}
			if (transselfdefs[i].getRunclass() == null) {
				stmt.setNull(4, Types.CHAR);
			} else {
				stmt.setString(4, transselfdefs[i].getRunclass());
			}
			if (transselfdefs[i].getRunmethod() == null) {
				stmt.setNull(5, Types.CHAR);
			} else {
				stmt.setString(5, transselfdefs[i].getRunmethod());
			}
			if (transselfdefs[i].getMemo() == null) {
				stmt.setNull(6, Types.CHAR);
			} else {
				stmt.setString(6, transselfdefs[i].getMemo());
			}
			if (transselfdefs[i].getFunctionname() == null) {
				stmt.setNull(7, Types.CHAR);
			} else {
				stmt.setString(7, transselfdefs[i].getFunctionname());
			}
			if (transselfdefs[i].getPk_corp() == null) {
				stmt.setNull(8, Types.CHAR);
			} else {
				stmt.setString(8, transselfdefs[i].getPk_corp());
			}
			// Rows are executed one at a time, not batched. If element k fails, the k earlier
			// executions have already run on this connection, and the exception ends the loop.
			stmt.executeUpdate();
		}
	}finally{
		try{
			if(stmt != null)
				stmt.close();
		}catch(Exception e){
		}
		try{
			if(con != null)
				con.close();
		}catch(Exception e){
		}
	}
    afterCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "insertArray", new Object[] { transselfdefs});

	// Example: three VOs give getOIDs(3) and three executions, and the returned keys follow input
	// order. An empty array runs no statement.
	return keys;
}
/**
 * 用VO进行删除的时候，要求VO的各个主键都是NOT NULL。
 */
public void delete(TransselfdefVO vo) throws SQLException {
    beforeCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "delete", new Object[] { vo});
	String sql = "";
	sql = "delete from gl_transselfdef where pk_transselfdef = ?";
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Only the primary key is used. If it matches no row, nothing changes and no error is
		// raised, because the update count is not checked.
		stmt.setString(1, vo.getPrimaryKey());
		stmt.executeUpdate();
	}finally{
		try{
			if(stmt != null)
				stmt.close();
		}catch(Exception e){
		}
		try{
			if(con != null)
				con.close();
		}catch(Exception e){
		}
	}
    afterCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "delete", new Object[] { vo});

}
/**
 * 用VO进行修改的时候，要求VO的各个主键都是NOT NULL。
 */
public void update(TransselfdefVO transselfdef) throws SQLException {
    beforeCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "update", new Object[] { transselfdef});
	String sql = "";
	// All seven data columns are set, so a field left null on the VO clears that column; the key
	// is the last placeholder.
	sql = "update gl_transselfdef set guideclass = ?, guidemethod = ?, runclass = ?, "
		+ "runmethod = ?, memo = ?, functionname = ?, pk_corp = ? "
        + "where pk_transselfdef = ?";
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		con = getConnection();
		stmt = con.prepareStatement(sql);
		if (transselfdef.getGuideclass() == null) {
		stmt.setNull(1, Types.CHAR);
		} else {
		stmt.setString(1, transselfdef.getGuideclass());
		}
		if (transselfdef.getGuidemethod() == null) {
		stmt.setNull(2, Types.CHAR);
		} else {
		stmt.setString(2, transselfdef.getGuidemethod());
		}
		if (transselfdef.getRunclass() == null) {
		stmt.setNull(3, Types.CHAR);
		} else {
		stmt.setString(3, transselfdef.getRunclass());
		}
		if (transselfdef.getRunmethod() == null) {
		stmt.setNull(4, Types.CHAR);
		} else {
		stmt.setString(4, transselfdef.getRunmethod());
		}
		if (transselfdef.getMemo() == null) {
		stmt.setNull(5, Types.CHAR);
		} else {
		stmt.setString(5, transselfdef.getMemo());
		}
		if (transselfdef.getFunctionname() == null) {
		stmt.setNull(6, Types.CHAR);
		} else {
		stmt.setString(6, transselfdef.getFunctionname());
		}
		if (transselfdef.getPk_corp() == null) {
		stmt.setNull(7, Types.CHAR);
		} else {
		stmt.setString(7, transselfdef.getPk_corp());
		}
		// Index 8 feeds the where clause; a key that matches no row updates nothing and is not
		// reported.
		stmt.setString(8, transselfdef.getPrimaryKey());
		stmt.executeUpdate();
	}finally{
		try{
			if(stmt != null)
				stmt.close();
		}catch(Exception e){
		}
		try{
			if(con != null)
				con.close();
		}catch(Exception e){
		}
	}
    afterCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "update", new Object[] { transselfdef});

}
/**
 * 返回本表数据；pk_corp 不为空时只返回该公司的数据。
 * @param pk_corp String
 */
public TransselfdefVO[] queryAll(String pk_corp) throws SQLException {
        beforeCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "queryAll", new Object[] { pk_corp});
	String sql = "";
	// A null pk_corp drops the where clause and returns rows of every company; queryByVO falls
	// back to this form when it has no condition.
	if(pk_corp != null){
		sql = "select pk_transselfdef, guideclass, guidemethod, " +
			"runclass, runmethod, memo, functionname, pk_corp " +
			"from gl_transselfdef where pk_corp = ?";
	}else{
		sql = "select pk_transselfdef, guideclass, guidemethod, " +
			"runclass, runmethod, memo, functionname, pk_corp " +
			"from gl_transselfdef";
	}
	TransselfdefVO[] transselfdefs = null;
	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Bound only for the filtered form, which has exactly one placeholder.
		if(pk_corp != null)
			stmt.setString(1, pk_corp);
		ResultSet rs = stmt.executeQuery();
		while(rs.next()){
		TransselfdefVO transselfdef = new TransselfdefVO();
		// Unlike findByPrimaryKey, the key is selected as column 1, so the data columns sit at
		// positions 2 to 8.
		String pk_transselfdef = rs.getString(1);
		transselfdef.setPk_transselfdef(pk_transselfdef == null ? null : pk_transselfdef.trim());
		String guideclass = rs.getString(2);
		transselfdef.setGuideclass(guideclass == null ? null : guideclass.trim());
		String guidemethod = rs.getString(3);
		transselfdef.setGuidemethod(guidemethod == null ? null : guidemethod.trim());
		String runclass = rs.getString(4);
		transselfdef.setRunclass(runclass == null ? null : runclass.trim());
		String runmethod = rs.getString(5);
		transselfdef.setRunmethod(runmethod == null ? null : runmethod.trim());
		String memo = rs.getString(6);
		transselfdef.setMemo(memo == null ? null : memo.trim());
		String functionname = rs.getString(7);
		transselfdef.setFunctionname(functionname == null ? null : functionname.trim());
		String corp = rs.getString(8);
		transselfdef.setPk_corp(corp == null ? null : corp.trim());
		v.addElement(transselfdef);
		}
	}finally{
		try{
			if(stmt != null)
				stmt.close();
		}catch(Exception e){
		}
		try{
			if(con != null)
				con.close();
		}catch(Exception e){
		}
	}
	// The array is sized from the rows collected, so no match gives an empty array rather than
	// null.
	transselfdefs = new TransselfdefVO[v.size()];
	if(v.size() > 0)
		v.copyInto(transselfdefs);
        afterCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "queryAll", new Object[] { pk_corp});

	return transselfdefs;
}
/**
 * 用VO进行查询的时候，是采用AND语句还是采用OR语句，进行连接。
 */
public TransselfdefVO[] queryByVO(TransselfdefVO condTransselfdefVO, Boolean isAnd) throws SQLException {
    beforeCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "queryByVO", new Object[] { condTransselfdefVO, isAnd});
	String strSql = "select pk_transselfdef, guideclass, guidemethod, runclass, "
            + "runmethod, memo, functionname, pk_corp from gl_transselfdef";
	String strConditionNames = "";
	// Both connectors are four characters wide, "and " and "or  ", so the fixed three-character
	// cut below works for either. A null isAnd throws NullPointerException when unboxed on the
	// next line.
	String strAndOr = "and ";
	if(!isAnd)
		strAndOr = "or  ";
	// Only non-null fields become conditions, each as column=?. A null field is left out rather
	// than matched against NULL, and the primary key on the condition VO is never consulted.
	if(condTransselfdefVO.getGuideclass() != null){
		strConditionNames += (strAndOr + "guideclass=? ");
	}
	if(condTransselfdefVO.getGuidemethod() != null){
		strConditionNames += (strAndOr + "guidemethod=? ");
	}
	if(condTransselfdefVO.getRunclass() != null){
		strConditionNames += (strAndOr + "runclass=? ");
	}
	if(condTransselfdefVO.getRunmethod() != null){
		strConditionNames += (strAndOr + "runmethod=? ");
	}
	if(condTransselfdefVO.getMemo() != null){
		strConditionNames += (strAndOr + "memo=? ");
	}
	if(condTransselfdefVO.getFunctionname() != null){
		strConditionNames += (strAndOr + "functionname=? ");
	}
	if(condTransselfdefVO.getPk_corp() != null){
		strConditionNames += (strAndOr + "pk_corp=? ");
	}
	// Example: guideclass and pk_corp set, with isAnd true, give "and guideclass=? and pk_corp=?
	// ". The cut below turns this into " guideclass=? and pk_corp=?", which is placed after where.
	if(strConditionNames.length() > 0){
		// drop the leading connector and the trailing space
		strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
		strSql += (" where " + strConditionNames); 
	}else{
		// With no condition, every row is returned through queryAll(null), which runs its own
		// hooks; afterCallMethod for queryByVO is not reached on this path.
		return queryAll(null);
	}
	int index = 0;
	TransselfdefVO[] transselfdefs = null;
	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		con = getConnection();
		stmt = con.prepareStatement(strSql);
		// Values are bound in the same field order the conditions were appended, with index
		// counting only the fields present, so both sequences must stay in step. In the example
		// above, guideclass goes to 1 and pk_corp to 2.
		if(condTransselfdefVO.getGuideclass() != null){
			stmt.setString(++index, condTransselfdefVO.getGuideclass());
		}
		if(condTransselfdefVO.getGuidemethod() != null){
			stmt.setString(++index, condTransselfdefVO.getGuidemethod());
		}
		if(condTransselfdefVO.getRunclass() != null){
			stmt.setString(++index, condTransselfdefVO.getRunclass());
		}
		if(condTransselfdefVO.getRunmethod() != null){
			stmt.setString(++index, condTransselfdefVO.getRunmethod());
		}
		if(condTransselfdefVO.getMemo() != null){
			stmt.setString(++index, condTransselfdefVO.getMemo());
		}
		if(condTransselfdefVO.getFunctionname() != null){
			stmt.setString(++index, condTransselfdefVO.getFunctionname());
		}
		if(condTransselfdefVO.getPk_corp() != null){
			stmt.setString(++index, condTransselfdefVO.getPk_corp());
		}
		ResultSet rs = stmt.executeQuery();
		// Row mapping matches queryAll: key in column 1, data in columns 2 to 8, each trimmed.
		while(rs.next()){
		TransselfdefVO transselfdef = new TransselfdefVO();
		String pk_transselfdef = rs.getString(1);
		transselfdef.setPk_transselfdef(pk_transselfdef == null ? null : pk_transselfdef.trim());
		String guideclass = rs.getString(2);
		transselfdef.setGuideclass(guideclass == null ? null : guideclass.trim());
		String guidemethod = rs.getString(3);
		transselfdef.setGuidemethod(guidemethod == null ? null : guidemethod.trim());
		String runclass = rs.getString(4);
		transselfdef.setRunclass(runclass == null ? null : runclass.trim());
		String runmethod = rs.getString(5);
		transselfdef.setRunmethod(runmethod == null ? null : runmethod.trim());
		String memo = rs.getString(6);
		transselfdef.setMemo(memo == null ? null : memo.trim());
		String functionname = rs.getString(7);
		transselfdef.setFunctionname(functionname == null ? null : functionname.trim());
		String pk_corp = rs.getString(8);
		transselfdef.setPk_corp(pk_corp == null ? null : pk_corp.trim());
		v.addElement(transselfdef);
		}
	}finally{
		try{
			if(stmt != null)
				stmt.close();
		}catch(Exception e){
		}
		try{
			if(con != null)
				con.close();
		}catch(Exception e){
		}
	}
	transselfdefs = new TransselfdefVO[v.size()];
	if(v.size() > 0)
		v.copyInto(transselfdefs);
    afterCallMethod("nc.bs.gl.transferselfdefine.TransselfdefDMO", "queryByVO", new Object[] { condTransselfdefVO, isAnd});

	return transselfdefs;
}
}
