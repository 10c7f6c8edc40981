/*
 * Maps rows of the gl_transferDetail table to and from TransferDetailVO objects through plain
 * JDBC. Each public method gets its own connection from the inherited getConnection and runs one
 * prepared statement. It closes the statement and then the connection in a finally block, and
 * wraps the work in beforeCallMethod and afterCallMethod. Because afterCallMethod comes after the
 * finally block, it is skipped whenever the SQL throws. Inserts draw new keys from getOID or
 * getOIDs. Reads trim every string column and turn the orientation text into a UFBoolean.
 * queryByVO builds its WHERE clause from whichever fields of a condition VO are non-null.
 */
package nc.bs.gl.transfer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.transfer.TransferDetailVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * Holds no per-call state: the SQL, the connection and the statement are all locals, so each
 * method call stands alone apart from what the superclass keeps.
 */
public class TransferDetailDMO extends DataManageObject {
/**
 * Uses whatever data source the superclass picks by default; naming or lookup failures surface as
 * NamingException or SystemException.
 */
public TransferDetailDMO() throws NamingException, SystemException {
	super();
}
/**
 * Passes pDataSource to the superclass, so later getConnection calls draw from that source instead
 * of the default.
 */
public TransferDetailDMO(String pDataSource) throws NamingException, SystemException {
	super(pDataSource);
}
/**
 * Deletes the single row whose pk_transferDetail equals transferDetail.getPrimaryKey(). If no row
 * matches, nothing is removed and no error is raised.
 */
public void delete(TransferDetailVO transferDetail) throws SQLException {
	beforeCallMethod("nc.bs.gl.transfer.TransferDetailDMO","delete",new Object[]{transferDetail});
	String sql = "delete from gl_transferDetail where pk_transferDetail = ?";
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1,transferDetail.getPrimaryKey());
		stmt.executeUpdate();
	} finally {
		try {
			// Close failures are swallowed so that the connection close below still runs, and so
			// that any SQLException from the try block is the one that reaches the caller.
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.transfer.TransferDetailDMO","delete",new Object[]{transferDetail});	
}
/**
 * Removes every detail row whose pk_transfer equals the argument, which may be zero, one or many
 * rows.
 */
public void deleteByTransfer(String pk_transfer) throws SQLException {
	// The hooks are called with the method name delete and an empty argument array, not with
	// deleteByTransfer and pk_transfer.
	beforeCallMethod("nc.bs.gl.transfer.TransferDetailDMO","delete",new Object[]{});
	String sql = "delete from gl_transferDetail where pk_transfer = ?";
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1,pk_transfer);
		stmt.executeUpdate();
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.transfer.TransferDetailDMO","delete",new Object[]{});	
}
/**
 * Returns null when no row has this key; if several rows matched, only the first would be read.
 */
public TransferDetailVO findByPrimaryKey(String key) throws SQLException {
	beforeCallMethod("nc.bs.gl.transfer.TransferDetailDMO","findByPrimaryKey",new Object[]{key});
	String sql = "select pk_transfer, pk_accsubj, pk_currtype, note, orientation, AmountFormula, quantityFormula, detailorder, ass from gl_transferDetail where pk_transferDetail = ?";
	TransferDetailVO transferDetail = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1,key);
		ResultSet rs = stmt.executeQuery();
		if (rs.next()) {
			// The VO is built with the key passed in rather than a value read back from the row,
			// so its primary key is exactly the caller's string, untrimmed.
			transferDetail = new TransferDetailVO(key);
			String pk_transfer = rs.getString(1);
			// trim strips leading and trailing blanks, such as those a fixed-width column can
			// return, so "abc  " becomes "abc". A null column stays null instead of throwing.
			transferDetail.setPk_transfer((pk_transfer==null)?null:pk_transfer.trim());
			String pk_accsubj = rs.getString(2);
			transferDetail.setPk_accsubj((pk_accsubj==null)?null:pk_accsubj.trim());
			String pk_currtype = rs.getString(3);
			transferDetail.setPk_currtype((pk_currtype==null)?null:pk_currtype.trim());
			String note = rs.getString(4);
			transferDetail.setNote((note==null)?null:note.trim());
			String orientation = rs.getString(5);
			// Orientation is stored as text and rebuilt as a UFBoolean here. The write methods
			// store getOrientation().toString(), so a round trip relies on UFBoolean accepting its
			// own string form.
			transferDetail.setOrientation((orientation==null)?null:new UFBoolean(orientation.trim()));
			String AmountFormula = rs.getString(6);
			transferDetail.setAmountFormula((AmountFormula==null)?null:AmountFormula.trim());
			String quantityFormula = rs.getString(7);
			transferDetail.setQuantityFormula((quantityFormula==null)?null:quantityFormula.trim());
			// The cast requires the driver to return an Integer for the detailorder column; any
			// other numeric class would throw ClassCastException.
			Integer detailorder =(Integer)rs.getObject(8);
			transferDetail.setDetailorder((detailorder==null)?null:detailorder);
			String ass = rs.getString(9);
			transferDetail.setAss((ass==null)?null:ass.trim());
		}
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.transfer.TransferDetailDMO","findByPrimaryKey",new Object[]{key});
	return transferDetail;
}
/**
 * Inserts one row under a fresh key from getOID and returns that key. This method does not store
 * the key on transferDetail, so callers who need it must keep the return value.
 */
public String insert(TransferDetailVO transferDetail) throws SQLException, SystemException {
	beforeCallMethod("nc.bs.gl.transfer.TransferDetailDMO","insert",new Object[]{transferDetail});
	String sql = "insert into gl_transferDetail(pk_transferDetail, pk_transfer, pk_accsubj, pk_currtype, note, orientation, AmountFormula, quantityFormula, detailorder, ass) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	String key = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		// The key is obtained before the connection is opened, so a SystemException from key
		// generation leaves nothing to close.
		key = getOID();
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1,key);
		// Null fields are bound with setNull and the column's SQL type, so the driver gets an
		// explicit typed null rather than a null string.
		if (transferDetail.getPk_transfer() ==null) stmt.setNull(2,Types.CHAR);  else stmt.setString(2,transferDetail.getPk_transfer());
		if (transferDetail.getPk_accsubj() ==null) stmt.setNull(3,Types.CHAR);  else stmt.setString(3,transferDetail.getPk_accsubj());
		if (transferDetail.getPk_currtype() ==null) stmt.setNull(4,Types.CHAR);  else stmt.setString(4,transferDetail.getPk_currtype());
		if (transferDetail.getNote() ==null) stmt.setNull(5,Types.CHAR);  else stmt.setString(5,transferDetail.getNote());
		if (transferDetail.getOrientation() ==null) stmt.setNull(6,Types.CHAR);  else stmt.setString(6,transferDetail.getOrientation().toString());
		if (transferDetail.getAmountFormula() ==null) stmt.setNull(7,Types.CHAR);  else stmt.setString(7,transferDetail.getAmountFormula());
		if (transferDetail.getQuantityFormula() ==null) stmt.setNull(8,Types.CHAR);  else stmt.setString(8,transferDetail.getQuantityFormula());
		// detailorder is the one numeric column: it is bound with setInt, or with setNull of type
		// INTEGER, while every other column uses CHAR.
		if (transferDetail.getDetailorder() ==null) stmt.setNull(9,Types.INTEGER);  else stmt.setInt(9,transferDetail.getDetailorder().intValue());
		if (transferDetail.getAss() ==null) stmt.setNull(10,Types.CHAR);  else stmt.setString(10,transferDetail.getAss());
		stmt.executeUpdate();
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.transfer.TransferDetailDMO","insert",new Object[]{transferDetail});
	return key;
}
/**
 * Inserts one row per array element, and keys[i] becomes the primary key of transferDetails[i].
 * One prepared statement is reused and executed once per element, not as a batch. An empty array
 * runs the loop zero times and writes nothing.
 */
public String[] insertArray(TransferDetailVO[] transferDetails) throws SQLException, SystemException {
	beforeCallMethod("nc.bs.gl.transfer.TransferDetailDMO","insertArray",new Object[]{transferDetails});
	String sql = "insert into gl_transferDetail(pk_transferDetail, pk_transfer, pk_accsubj, pk_currtype, note, orientation, AmountFormula, quantityFormula, detailorder, ass) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	String[] keys = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		// All keys are fetched in one call sized to the array before any row is written. If a row
		// fails partway, the exception propagates and the keys are not returned.
		keys = getOIDs(transferDetails.length);
		con = getConnection();
		stmt = con.prepareStatement(sql);
		for (int i = 0; i < transferDetails.length; i++) {
			// All ten parameters are rebound on every pass, so no value from the previous element
			// carries over into the next row.
			stmt.setString(1,keys[i]);
			if (transferDetails[i].getPk_transfer() ==null) stmt.setNull(2,Types.CHAR);  else stmt.setString(2,transferDetails[i].getPk_transfer());
			if (transferDetails[i].getPk_accsubj() ==null) stmt.setNull(3,Types.CHAR);  else stmt.setString(3,transferDetails[i].getPk_accsubj());
			if (transferDetails[i].getPk_currtype() ==null) stmt.setNull(4,Types.CHAR);  else stmt.setString(4,transferDetails[i].getPk_currtype());
			if (transferDetails[i].getNote() ==null) stmt.setNull(5,Types.CHAR);  else stmt.setString(5,transferDetails[i].getNote());
			if (transferDetails[i].getOrientation() ==null) stmt.setNull(6,Types.CHAR);  else stmt.setString(6,transferDetails[i].getOrientation().toString());
			if (transferDetails[i].getAmountFormula() ==null) stmt.setNull(7,Types.CHAR);  else stmt.setString(7,transferDetails[i].getAmountFormula());
			if (transferDetails[i].getQuantityFormula() ==null) stmt.setNull(8,Types.CHAR);  else stmt.setString(8,transferDetails[i].getQuantityFormula());
			if (transferDetails[i].getDetailorder() ==null) stmt.setNull(9,Types.INTEGER);  else stmt.setInt(9,transferDetails[i].getDetailorder().intValue());
			if (transferDetails[i].getAss() ==null) stmt.setNull(10,Types.CHAR);  else stmt.setString(10,transferDetails[i].getAss());
			stmt.executeUpdate();
		}
	
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.transfer.TransferDetailDMO","insertArray",new Object[]{transferDetails});
	return keys;
}
/**
 * With a pk_corp, returns that corp's rows ordered by detailorder; with null, returns every row in
 * the table ordered by pk_corp. The result is an empty array, never null, when nothing matches.
 */
public TransferDetailVO[] queryAll(String pk_corp) throws SQLException {
	beforeCallMethod("nc.bs.gl.transfer.TransferDetailDMO","queryAll",new Object[]{pk_corp});
	String sql = "";
	// The statement text depends on pk_corp, so the parameter binding further down must test the
	// same condition: the null form has no placeholder to bind.
	if (pk_corp != null)
	sql = "select pk_transferDetail, pk_transfer, pk_accsubj, pk_currtype, note, orientation, AmountFormula, quantityFormula, detailorder, ass from gl_transferDetail where pk_corp = ? order by detailorder ";
	else
	sql = "select pk_transferDetail, pk_transfer, pk_accsubj, pk_currtype, note, orientation, AmountFormula, quantityFormula, detailorder, ass from gl_transferDetail order by pk_corp";
	// Rows are gathered in a Vector because the count is unknown until the result set has been
	// fully read.
	TransferDetailVO[] transferDetails = null;
	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		if (pk_corp != null)
		stmt.setString(1,pk_corp);
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			TransferDetailVO transferDetail = new TransferDetailVO();
			String pk_transferDetail = rs.getString(1);
			transferDetail.setPk_transferDetail((pk_transferDetail==null)?null:pk_transferDetail.trim());
			String pk_transfer = rs.getString(2);
			transferDetail.setPk_transfer((pk_transfer==null)?null:pk_transfer.trim());
			String pk_accsubj = rs.getString(3);
			transferDetail.setPk_accsubj((pk_accsubj==null)?null:pk_accsubj.trim());
			String pk_currtype = rs.getString(4);
			transferDetail.setPk_currtype((pk_currtype==null)?null:pk_currtype.trim());
			String note = rs.getString(5);
			transferDetail.setNote((note==null)?null:note.trim());
			String orientation = rs.getString(6);
			transferDetail.setOrientation((orientation==null)?null:new UFBoolean(orientation.trim()));
			String AmountFormula = rs.getString(7);
			transferDetail.setAmountFormula((AmountFormula==null)?null:AmountFormula.trim());
			String quantityFormula = rs.getString(8);
			transferDetail.setQuantityFormula((quantityFormula==null)?null:quantityFormula.trim());
			Integer detailorder =(Integer)rs.getObject(9);
			transferDetail.setDetailorder((detailorder==null)?null:detailorder);
			String ass = rs.getString(10);
			transferDetail.setAss((ass==null)?null:ass.trim());
			v.addElement(transferDetail); 
		}
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	// The array is sized to the collected rows, so zero rows yield a zero-length array. copyInto
	// is only needed when there is something to copy.
	transferDetails = new TransferDetailVO[v.size()];
	if (v.size() > 0) v.copyInto(transferDetails);
	afterCallMethod("nc.bs.gl.transfer.TransferDetailDMO","queryAll",new Object[]{pk_corp});
	return transferDetails;
}
/**
 * Same shape as queryAll, but filters on pk_transfer. Both forms order by detailorder, so a null
 * key returns all rows in detail order rather than grouped by corp.
 */
public TransferDetailVO[] queryAllBYTransferPK(String transferPK) throws SQLException {
	beforeCallMethod("nc.bs.gl.transfer.TransferDetailDMO","queryAllBYTransferPK",new Object[]{transferPK});
	String sql = "";
	if (transferPK != null)
	sql = "select pk_transferDetail, pk_transfer, pk_accsubj, pk_currtype, note, orientation, AmountFormula, quantityFormula, detailorder, ass from gl_transferDetail where pk_transfer = ? order by detailorder ";
	else
	sql = "select pk_transferDetail, pk_transfer, pk_accsubj, pk_currtype, note, orientation, AmountFormula, quantityFormula, detailorder, ass from gl_transferDetail order by detailorder";
	TransferDetailVO[] transferDetails = null;
	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Binding only happens for the filtered form, because the unfiltered statement has no
		// placeholder.
		if (transferPK != null)
		stmt.setString(1,transferPK);
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			TransferDetailVO transferDetail = new TransferDetailVO();
			String pk_transferDetail = rs.getString(1);
			transferDetail.setPk_transferDetail((pk_transferDetail==null)?null:pk_transferDetail.trim());
			String pk_transfer = rs.getString(2);
			transferDetail.setPk_transfer((pk_transfer==null)?null:pk_transfer.trim());
			String pk_accsubj = rs.getString(3);
			transferDetail.setPk_accsubj((pk_accsubj==null)?null:pk_accsubj.trim());
			String pk_currtype = rs.getString(4);
			transferDetail.setPk_currtype((pk_currtype==null)?null:pk_currtype.trim());
			String note = rs.getString(5);
			transferDetail.setNote((note==null)?null:note.trim());
			String orientation = rs.getString(6);
			transferDetail.setOrientation((orientation==null)?null:new UFBoolean(orientation.trim()));
			String AmountFormula = rs.getString(7);
			transferDetail.setAmountFormula((AmountFormula==null)?null:AmountFormula.trim());
			String quantityFormula = rs.getString(8);
			transferDetail.setQuantityFormula((quantityFormula==null)?null:quantityFormula.trim());
			Integer detailorder =(Integer)rs.getObject(9);
			transferDetail.setDetailorder((detailorder==null)?null:detailorder);
			String ass = rs.getString(10);
			transferDetail.setAss((ass==null)?null:ass.trim());
			v.addElement(transferDetail); 
		}
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	transferDetails = new TransferDetailVO[v.size()];
	if (v.size() > 0) v.copyInto(transferDetails);
	afterCallMethod("nc.bs.gl.transfer.TransferDetailDMO","queryAllBYTransferPK",new Object[]{transferPK});
	return transferDetails;
}
/**
 * Builds an equality test for each non-null field of condTransferDetailVO, joined with AND when
 * isAnd is true and with OR otherwise. isAnd must not be null, because booleanValue is called on
 * it. condTransferDetailVO's primary key is never used as a condition.
 */
public TransferDetailVO[] queryByVO(TransferDetailVO condTransferDetailVO,Boolean isAnd) throws SQLException {
	beforeCallMethod("nc.bs.gl.transfer.TransferDetailDMO","queryByVO",new Object[]{condTransferDetailVO,isAnd});
	String strSql ="select pk_transferDetail, pk_transfer, pk_accsubj, pk_currtype, note, orientation, AmountFormula, quantityFormula, detailorder, ass from gl_transferDetail";
	String strConditionNames = "";
	// Both connectors are four characters wide, "and " and "or  ", so cutting a fixed three
	// characters below removes the connector word whichever one was chosen.
	String strAndOr = "and ";
	if(!isAnd.booleanValue())
		strAndOr ="or  ";
	if (condTransferDetailVO.getPk_transfer() != null) strConditionNames += strAndOr+"pk_transfer=? ";
	if (condTransferDetailVO.getPk_accsubj() != null) strConditionNames += strAndOr+"pk_accsubj=? ";
	if (condTransferDetailVO.getPk_currtype() != null) strConditionNames += strAndOr+"pk_currtype=? ";
	if (condTransferDetailVO.getNote() != null) strConditionNames += strAndOr+"note=? ";
	if (condTransferDetailVO.getOrientation() != null) strConditionNames += strAndOr+"orientation=? ";
	if (condTransferDetailVO.getAmountFormula() != null) strConditionNames += strAndOr+"AmountFormula=? ";
	if (condTransferDetailVO.getQuantityFormula() != null) strConditionNames += strAndOr+"quantityFormula=? ";
	if (condTransferDetailVO.getDetailorder() != null) strConditionNames += strAndOr+"detailorder=? ";
	if (condTransferDetailVO.getAss() != null) strConditionNames += strAndOr+"ass=? ";
	// Worked trace: with pk_transfer and detailorder set and isAnd true, the string is "and
	// pk_transfer=? and detailorder=? ". substring(3, length-1) leaves " pk_transfer=? and
	// detailorder=?", which is then appended after " where ".
	if (strConditionNames.length() > 0) {
		// drop the leading connector and the trailing space
		strConditionNames = strConditionNames.substring(3,strConditionNames.length() - 1);
		strSql = strSql + " where " + strConditionNames + " order by detailorder";
	}else
		return queryAll(null);	
	// index counts placeholders as they are bound. The tests below must run in the same order as
	// the tests that built the clause above, or values would land on the wrong column.
	int index = 0;
	TransferDetailVO[] transferDetails = null;
	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(strSql);
		if (condTransferDetailVO.getPk_transfer() != null) stmt.setString(++index,condTransferDetailVO.getPk_transfer()); 
		if (condTransferDetailVO.getPk_accsubj() != null) stmt.setString(++index,condTransferDetailVO.getPk_accsubj()); 
		if (condTransferDetailVO.getPk_currtype() != null) stmt.setString(++index,condTransferDetailVO.getPk_currtype()); 
		if (condTransferDetailVO.getNote() != null) stmt.setString(++index,condTransferDetailVO.getNote()); 
		// Orientation is compared as its toString text, which matches the form the insert and
		// update methods write.
		if (condTransferDetailVO.getOrientation() != null) stmt.setString(++index,condTransferDetailVO.getOrientation().toString()); 
		if (condTransferDetailVO.getAmountFormula() != null) stmt.setString(++index,condTransferDetailVO.getAmountFormula()); 
		if (condTransferDetailVO.getQuantityFormula() != null) stmt.setString(++index,condTransferDetailVO.getQuantityFormula()); 
		// detailorder is bound as an int to match its INTEGER column; every other condition is
		// bound as a string.
		if (condTransferDetailVO.getDetailorder() != null) stmt.setInt(++index,condTransferDetailVO.getDetailorder().intValue()); 
		if (condTransferDetailVO.getAss() != null) stmt.setString(++index,condTransferDetailVO.getAss()); 
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			TransferDetailVO transferDetail = new TransferDetailVO();
			String pk_transferDetail = rs.getString(1);
			transferDetail.setPk_transferDetail((pk_transferDetail==null)?null:pk_transferDetail.trim());
			String pk_transfer = rs.getString(2);
			transferDetail.setPk_transfer((pk_transfer==null)?null:pk_transfer.trim());
			String pk_accsubj = rs.getString(3);
			transferDetail.setPk_accsubj((pk_accsubj==null)?null:pk_accsubj.trim());
			String pk_currtype = rs.getString(4);
			transferDetail.setPk_currtype((pk_currtype==null)?null:pk_currtype.trim());
			String note = rs.getString(5);
			transferDetail.setNote((note==null)?null:note.trim());
			String orientation = rs.getString(6);
			transferDetail.setOrientation((orientation==null)?null:new UFBoolean(orientation.trim()));
			String AmountFormula = rs.getString(7);
			transferDetail.setAmountFormula((AmountFormula==null)?null:AmountFormula.trim());
			String quantityFormula = rs.getString(8);
			transferDetail.setQuantityFormula((quantityFormula==null)?null:quantityFormula.trim());
			Integer detailorder =(Integer)rs.getObject(9);
			transferDetail.setDetailorder((detailorder==null)?null:detailorder);
			String ass = rs.getString(10);
			transferDetail.setAss((ass==null)?null:ass.trim());
			v.addElement(transferDetail); 
		}
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	// As in the other queries, the result is an empty array rather than null when nothing matches.
	transferDetails = new TransferDetailVO[v.size()];
	if (v.size() > 0) v.copyInto(transferDetails);
	afterCallMethod("nc.bs.gl.transfer.TransferDetailDMO","queryByVO",new Object[]{condTransferDetailVO,isAnd});
	return transferDetails;
}
/**
 * Overwrites all nine data columns of the row keyed by getPrimaryKey(). A field that is null on
 * the VO sets its column to NULL, so a partly filled VO clears the columns it leaves unset. If no
 * row has the key, nothing changes and no error is raised.
 */
public void update(TransferDetailVO transferDetail) throws SQLException {
	beforeCallMethod("nc.bs.gl.transfer.TransferDetailDMO","update",new Object[]{transferDetail});
	String sql = "update gl_transferDetail set pk_transfer = ?, pk_accsubj = ?, pk_currtype = ?, note = ?, orientation = ?, AmountFormula = ?, quantityFormula = ?, detailorder = ?, ass = ? where pk_transferDetail = ?";
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		if (transferDetail.getPk_transfer() ==null) stmt.setNull(1,Types.CHAR);  else stmt.setString(1,transferDetail.getPk_transfer());
		if (transferDetail.getPk_accsubj() ==null) stmt.setNull(2,Types.CHAR);  else stmt.setString(2,transferDetail.getPk_accsubj());
		if (transferDetail.getPk_currtype() ==null) stmt.setNull(3,Types.CHAR);  else stmt.setString(3,transferDetail.getPk_currtype());
		if (transferDetail.getNote() ==null) stmt.setNull(4,Types.CHAR);  else stmt.setString(4,transferDetail.getNote());
		if (transferDetail.getOrientation() ==null) stmt.setNull(5,Types.CHAR);  else stmt.setString(5,transferDetail.getOrientation().toString());
		if (transferDetail.getAmountFormula() ==null) stmt.setNull(6,Types.CHAR);  else stmt.setString(6,transferDetail.getAmountFormula());
		if (transferDetail.getQuantityFormula() ==null) stmt.setNull(7,Types.CHAR);  else stmt.setString(7,transferDetail.getQuantityFormula());
		if (transferDetail.getDetailorder() ==null) stmt.setNull(8,Types.INTEGER);  else stmt.setInt(8,transferDetail.getDetailorder().intValue());
		if (transferDetail.getAss() ==null) stmt.setNull(9,Types.CHAR);  else stmt.setString(9,transferDetail.getAss());
		// The key goes in the tenth position, matching the placeholder in the WHERE clause after
		// the nine SET columns.
		stmt.setString(10, transferDetail.getPrimaryKey());
		stmt.executeUpdate();
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.transfer.TransferDetailDMO","update",new Object[]{transferDetail});
}
/**
 * Binds pk_glOrgBook against the pk_corp column, using statement text identical to queryAll's. A
 * non-null value gives the matching rows ordered by detailorder; null gives every row ordered by
 * pk_corp.
 */
public TransferDetailVO[] queryAllByPKOrgBook(String pk_glOrgBook) throws SQLException {
	beforeCallMethod("nc.bs.gl.transfer.TransferDetailDMO","queryAllByPKOrgBook",new Object[]{pk_glOrgBook});
	String sql = "";
	if (pk_glOrgBook != null)
	sql = "select pk_transferDetail, pk_transfer, pk_accsubj, pk_currtype, note, orientation, AmountFormula, quantityFormula, detailorder, ass from gl_transferDetail where pk_corp = ? order by detailorder ";
	else
	sql = "select pk_transferDetail, pk_transfer, pk_accsubj, pk_currtype, note, orientation, AmountFormula, quantityFormula, detailorder, ass from gl_transferDetail order by pk_corp";
	TransferDetailVO[] transferDetails = null;
	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// The placeholder exists only in the filtered form, so binding must test the same null
		// condition as the statement choice above.
		if (pk_glOrgBook != null)
		stmt.setString(1,pk_glOrgBook);
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			TransferDetailVO transferDetail = new TransferDetailVO();
			String pk_transferDetail = rs.getString(1);
			transferDetail.setPk_transferDetail((pk_transferDetail==null)?null:pk_transferDetail.trim());
			String pk_transfer = rs.getString(2);
			transferDetail.setPk_transfer((pk_transfer==null)?null:pk_transfer.trim());
			String pk_accsubj = rs.getString(3);
			transferDetail.setPk_accsubj((pk_accsubj==null)?null:pk_accsubj.trim());
			String pk_currtype = rs.getString(4);
			transferDetail.setPk_currtype((pk_currtype==null)?null:pk_currtype.trim());
			String note = rs.getString(5);
			transferDetail.setNote((note==null)?null:note.trim());
			String orientation = rs.getString(6);
			transferDetail.setOrientation((orientation==null)?null:new UFBoolean(orientation.trim()));
			String AmountFormula = rs.getString(7);
			transferDetail.setAmountFormula((AmountFormula==null)?null:AmountFormula.trim());
			String quantityFormula = rs.getString(8);
			transferDetail.setQuantityFormula((quantityFormula==null)?null:quantityFormula.trim());
			Integer detailorder =(Integer)rs.getObject(9);
			transferDetail.setDetailorder((detailorder==null)?null:detailorder);
			String ass = rs.getString(10);
			transferDetail.setAss((ass==null)?null:ass.trim());
			v.addElement(transferDetail); 
		}
	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {}
		try {
			if (con != null) con.close();
		} catch (Exception e) {}
	}
	// An empty array, not null, is returned when no rows match, so callers can use length without
	// a null check.
	transferDetails = new TransferDetailVO[v.size()];
	if (v.size() > 0) v.copyInto(transferDetails);
	afterCallMethod("nc.bs.gl.transfer.TransferDetailDMO","queryAllByPKOrgBook",new Object[]{pk_glOrgBook});
	return transferDetails;
}
}
