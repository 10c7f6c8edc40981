/*
 * Reads and writes the transfer templates stored in gl_transfer through plain JDBC, with lookups
 * into gl_transferhistory, gl_transfersort, gl_transferdetail and the bd_ subject tables. Each
 * public method opens its own connection through the inherited getConnection and runs one prepared
 * statement, or one execution per row. It copies result columns into TransferVO objects, trimming
 * strings and mapping isgainlose to UFBoolean, then closes the statement and the connection in a
 * finally block. Most public methods are bracketed by beforeCallMethod and afterCallMethod. The
 * class holds no fields of its own, and the only required call order is inside
 * queryAccsubjfortransferCopy, which fills two temporary key tables before joining against them.
 */
package nc.bs.gl.transfer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * Declares no fields; getConnection, getOID and getOIDs, the beforeCallMethod/afterCallMethod pair
 * and the prepareStatement, executeUpdate and executeBatch helpers used by the temp-table builders
 * all come from DataManageObject.
 */
public class TransferDMO extends DataManageObject {

	public TransferDMO() throws javax.naming.NamingException,
			nc.bs.pub.SystemException {
		super();
	}

	/**
	 * dbName is handed unchanged to the parent constructor.
	 */
	public TransferDMO(String dbName) throws javax.naming.NamingException,
			nc.bs.pub.SystemException {
		super(dbName);
	}

	/**
	 * Removes the gl_transfer row whose pk_transfer equals the VO's primary key, which must be a
	 * String because of the cast below. A key that matches no row updates nothing and raises no
	 * error, and no other table is touched here.
	 */
	public void delete(TransferVO transfer) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "delete",
				new Object[] { transfer });
		String sql = "delete from gl_transfer" + " where pk_transfer = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, (String) transfer.getPrimaryKey());
			stmt.executeUpdate();
		}

		finally {
			// Statement and connection are closed in separate try blocks so that a failure closing
			// one still lets the other close. Close errors are swallowed, so an SQLException from
			// the body is the one that reaches the caller.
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

		// Because this call sits after the finally block, afterCallMethod runs only when the body
		// completed; any exception skips it.
		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "delete",
				new Object[] { transfer });
	}

	/**
	 * Fetches one template by pk_transfer and returns null when no row matches. The VO is built
	 * with the given key rather than a column value, and pk_transsort is not selected, so that
	 * field stays unset.
	 */
	public TransferVO findByPrimaryKey(String key) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "findByPrimaryKey",
				new Object[] { key });
		String sql = "select pk_vouchertype"
				+ ", note"
				+ ", billnum"
				+ ", cycle"
				+ ", execFreq"
				+ ", transferType"
				+ ", pk_glorgbook"
				+ ", pk_operator"
				+ ", transferno,transtimelimit,transfrequency "
				+ ",isgainlose "
				+ " from gl_transfer"
				+ " where pk_transfer = ?";
		TransferVO transfer = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			// Only the first row is read; any further rows with the same pk_transfer are ignored.
			if (rs.next()) {
				transfer = new TransferVO(key);
				// Each string column is trimmed when not null, so trailing blanks stored in the
				// column are removed; null stays null.
				String pk_vouchertype = rs.getString(1);
				transfer.setPk_vouchertype(pk_vouchertype == null ? null
						: pk_vouchertype.trim());
				String note = rs.getString(2);
				transfer.setNote(note == null ? null : note.trim());
				Integer billnum = (Integer) rs.getObject(3);
				transfer.setBillnum(billnum == null ? null : billnum);
				String cycle = rs.getString(4);
				transfer.setCycle(cycle == null ? null : cycle.trim());
				String execFreq = rs.getString(5);
				transfer.setExecFreq(execFreq == null ? null : execFreq.trim());
				String transferType = rs.getString(6);
				transfer.setTransferType(transferType == null ? null
						: transferType.trim());
				String orgbook = rs.getString(7);
				transfer.setPk_glorgbook(orgbook == null ? null : orgbook
						.trim());
				String pk_operator = rs.getString(8);
				transfer.setPk_operator(pk_operator == null ? null : pk_operator
						.trim());
				String transferno = rs.getString(9);
				transfer.setTransferno(transferno == null ? null : transferno
						.trim());
				String transtimelimit = rs.getString(10);
				transfer.setTranstimelimit(transtimelimit == null ? null
						: transtimelimit.trim());
				// transfrequency passes through toString and new Integer, so a driver that returns
				// a BigDecimal or Long still yields an Integer: a stored 12 becomes "12" and then
				// Integer 12. A value with a fraction part would make the parse throw
				// NumberFormatException.
				Object transfrequency = rs.getObject(11);
				transfer
						.setTransfrequency(transfrequency == null ? null : new Integer(transfrequency.toString()));
				
				// Only null or the exact text "0" maps to FALSE; any other stored value, such as
				// "1" or "Y", maps to TRUE. Every method in this class that reads isgainlose
				// decodes it this way.
				String isgainlose = rs.getString(12);
				if(isgainlose==null||isgainlose.equals("0")){
					transfer.setIsgainlose(UFBoolean.FALSE);
				}
				else{
					transfer.setIsgainlose(UFBoolean.TRUE);
				}
			}
		}

		finally {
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

		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "findByPrimaryKey",
				new Object[] { key });
		return transfer;
	}

	/**
	 * 查询给定结转模板主键对应的结转分类主键
	 */
	public Vector findPKSortsByPrimaryKeys(String[] keys)
			throws java.sql.SQLException {

		// Returns the distinct, non-null pk_transsort values of the given templates. Null or empty
		// keys return null after beforeCallMethod has run, while keys that match nothing return an
		// empty Vector, so callers must handle both results.
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO",
				"findPKSortsByPrimaryKeys", new Object[] { keys });

		if (keys == null || keys.length == 0)
			return null;

		// Builds one placeholder per key. For three keys the loop yields "(?,?,?,", the substring
		// drops the final comma, and the closing parenthesis gives "(?,?,?)". The equals check
		// always passes because the text starts with "(".
		String sepKeys = "(";

		for (int i = 0; i < keys.length; i++) {
			sepKeys += "?,";// 每个主键一个占位符
		}
		if (!sepKeys.equals(""))// 主键字符串不为空

			sepKeys = sepKeys.substring(0, sepKeys.length() - 1);// 去掉最后一个分隔符

		sepKeys += ")";

		String sql = "select distinct(pk_transsort) from gl_transfer"
				+ " where pk_transfer in " + sepKeys;

		TransferVO[] transfers = null;
		TransferVO transfer = null;
		Connection con = null;
		PreparedStatement stmt = null;
		Vector rstVec = new Vector();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < keys.length; i++) {
				// Keys bind to placeholders 1 to n in array order; each element must be non-null
				// because toString is called on it.
				stmt.setString(i + 1, keys[i].toString());
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				transfer = new TransferVO();
				String pk_transsort = rs.getString(1);
				// Null sort keys are skipped, so the Vector can hold fewer entries than the rows
				// returned.
				if (pk_transsort != null)
					rstVec.addElement(pk_transsort.trim());
			}
		}

		finally {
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

		afterCallMethod("nc.bs.gl.transfer.TransferDMO",
				"findPKSortsByPrimaryKeys", new Object[] { keys });
		return rstVec;

	}

	/**
	 * 获取批量执行结转中自定义项信息,从结转模板分录中获取
	 * 参数：    orgbooks           选中的账簿
	 * 参数：    transfercodes      选择的结转模板编号
	 */
	public HashMap<String, String> getSelfDeforBatchTransfer(String[] orgbooks,
			String[] transfercodes) throws java.sql.SQLException {
		// Maps each pk_transferdetail to its trimmed amount formula for templates whose book is in
		// orgbooks and whose transferno is in transfercodes. Only formulas starting with SELFDEF
		// are kept. Both arrays need at least one element: with an empty array, "(" loses its only
		// character and the clause becomes "in )". No call hooks are used here.
		HashMap<String, String> map = new HashMap<String, String>();
		String sepKeys = "(";
		for (int i = 0; i < orgbooks.length; i++) {
			sepKeys += "?,";// 每个账簿一个占位符
		}
		if (!sepKeys.equals(""))// 主键字符串不为空

			sepKeys = sepKeys.substring(0, sepKeys.length() - 1);// 去掉最后一个分隔符

		sepKeys += ")";
		String sepKeys1 = "(";
		for (int i = 0; i < transfercodes.length; i++) {
			sepKeys1 += "?,";// 每个编号一个占位符
		}
		if (!sepKeys1.equals(""))// 主键字符串不为空

			sepKeys1 = sepKeys1.substring(0, sepKeys1.length() - 1);// 去掉最后一个分隔符

		sepKeys1 += ")";
		String sql = "select pk_transferdetail, amountformula"
				+ " from gl_transferdetail"
				+ " where pk_transfer in ( select pk_transfer from gl_transfer where pk_glorgbook in  "
				+ sepKeys
				+ " and transferno in "
				+ sepKeys1
				+ ") and  amountformula like 'SELFDEF%' ";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// One running index binds the book keys first and the transfer codes after them,
			// matching the order of the two IN lists in the SQL. For two books and three codes,
			// the codes take positions 3 to 5.
			int index = 0;
			for (int i = 0; i < orgbooks.length; i++) {
				stmt.setString(++index, orgbooks[i].toString());
			}
			for (int i = 0; i < transfercodes.length; i++) {
				stmt.setString(++index, transfercodes[i].toString());
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// LIKE never matches a null amountformula, so trim here cannot meet null; a
				// repeated pk_transferdetail overwrites the earlier entry.
				map.put(rs.getString(1), rs.getString(2).trim());
			}
		}

		finally {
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
		return map;
	}

	/**
	 * 按主键批量查询结转模板
	 */
	public TransferVO[] findByPrimaryKeys(String[] keys)
			throws java.sql.SQLException {

		// Loads full templates for a set of pk_transfer values in one IN query. It returns null
		// for null or empty input and a possibly empty array otherwise. Unlike findByPrimaryKey,
		// pk_transfer is read from the result into each VO. Row order is whatever the database
		// returns, since there is no ORDER BY, and a key listed twice still yields one row.
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO",
				"findByPrimaryKeys", new Object[] { keys });

		if (keys == null || keys.length == 0)
			return null;

		String sepKeys = "(";

		for (int i = 0; i < keys.length; i++) {
			sepKeys += "?,";// 每个主键一个占位符
		}
		if (!sepKeys.equals(""))// 主键字符串不为空

			sepKeys = sepKeys.substring(0, sepKeys.length() - 1);// 去掉最后一个分隔符

		sepKeys += ")";

		String sql = "select pk_vouchertype"
				+ ", note"
				+ ", billnum"
				+ ", cycle"
				+ ", execFreq"
				+ ", transferType"
				+ ", pk_glorgbook"
				+ ", pk_operator"
				+ ", transferno,transtimelimit,transfrequency ,pk_transfer,isgainlose "
				+ "from gl_transfer" + " where pk_transfer in " + sepKeys;

		TransferVO[] transfers = null;
		TransferVO transfer = null;
		Connection con = null;
		PreparedStatement stmt = null;
		Vector v = new Vector();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < keys.length; i++) {
				stmt.setString(i + 1, keys[i].toString());
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				transfer = new TransferVO();
				String pk_vouchertype = rs.getString(1);
				transfer.setPk_vouchertype(pk_vouchertype == null ? null
						: pk_vouchertype.trim());
				String note = rs.getString(2);
				transfer.setNote(note == null ? null : note.trim());
				Integer billnum = (Integer) rs.getObject(3);
				transfer.setBillnum(billnum == null ? null : billnum);
				String cycle = rs.getString(4);
				transfer.setCycle(cycle == null ? null : cycle.trim());
				String execFreq = rs.getString(5);
				transfer.setExecFreq(execFreq == null ? null : execFreq.trim());
				String transferType = rs.getString(6);
				transfer.setTransferType(transferType == null ? null
						: transferType.trim());
				String orgbook = rs.getString(7);
				transfer.setPk_glorgbook(orgbook == null ? null : orgbook
						.trim());
				String pk_operator = rs.getString(8);
				transfer.setPk_operator(pk_operator == null ? null : pk_operator
						.trim());

				String transferno = rs.getString(9);
				transfer.setTransferno(transferno == null ? null : transferno
						.trim());

				String transtimelimit = rs.getString(10);
				transfer.setTranstimelimit(transtimelimit == null ? null
						: transtimelimit.trim());
				Object transfrequency = rs.getObject(11);
				transfer
						.setTransfrequency(transfrequency == null ? null : new Integer(transfrequency.toString()));
				// pk_transfer is the twelfth selected column and isgainlose the thirteenth, so
				// after transfrequency the indexes here differ from findByPrimaryKey.
				String pk_transfer = rs.getString(12);
				transfer.setPk_transfer(pk_transfer == null ? null : pk_transfer
						.trim());
				
				String isgainlose = rs.getString(13);
				if(isgainlose==null||isgainlose.equals("0")){
					transfer.setIsgainlose(UFBoolean.FALSE);
				}
				else{
					transfer.setIsgainlose(UFBoolean.TRUE);
				}
				
				v.addElement(transfer);
			}
		}

		finally {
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

		afterCallMethod("nc.bs.gl.transfer.TransferDMO",
				"findByPrimaryKeys", new Object[] { keys });
		// The Vector is copied into an array sized to the row count; with no rows an empty array
		// is returned, not null.
		transfers = new TransferVO[v.size()];

		if (v.size() > 0)
			v.copyInto(transfers);

		return transfers;

	}

	/**
	 * Inserts one template under a fresh key from getOID and returns that key. Any key already on
	 * the VO is ignored, and no setter puts the new key onto the VO. The key is obtained before
	 * the connection, so a getOID failure opens no connection.
	 */
	public String insert(TransferVO transfer) throws java.sql.SQLException,
			nc.bs.pub.SystemException {
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "insert",
				new Object[] { transfer });
		String sql = "insert into gl_transfer("
				+ "pk_transfer"
				+ ", pk_vouchertype"
				+ ", note"
				+ ", billnum"
				+ ", cycle"
				+ ", execFreq"
				+ ", transferType"
				+ ", pk_glorgbook"
				+ ", pk_operator"
				+ ", transferno,pk_transsort,transtimelimit,transfrequency,isgainlose"
				+ ") values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?)";

		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, (String) key);
			// Each nullable field is bound with setNull when absent. The second argument is a
			// java.sql.Types code: 1 is CHAR for the text columns and 4 is INTEGER for billnum and
			// transfrequency.
			if (transfer.getPk_vouchertype() == null)
				stmt.setNull(2, 1);
			else
				stmt.setString(2, (String) transfer.getPk_vouchertype());
			if (transfer.getNote() == null)
				stmt.setNull(3, 1);
			else
				stmt.setString(3, (String) transfer.getNote());
			if (transfer.getBillnum() == null)
				stmt.setNull(4, 4);
			else
				stmt.setInt(4, transfer.getBillnum().intValue());
			if (transfer.getCycle() == null)
				stmt.setNull(5, 1);
			else
				stmt.setString(5, (String) transfer.getCycle());
			if (transfer.getExecFreq() == null)
				stmt.setNull(6, 1);
			else
				stmt.setString(6, (String) transfer.getExecFreq());
			if (transfer.getTransferType() == null)
				stmt.setNull(7, 1);
			else
				stmt.setString(7, (String) transfer.getTransferType());
			if (transfer.getPk_glorgbook() == null)
				stmt.setNull(8, 1);
			else
				stmt.setString(8, (String) transfer.getPk_glorgbook());
			if (transfer.getPk_operator() == null)
				stmt.setNull(9, 1);
			else
				stmt.setString(9, (String) transfer.getPk_operator());
			if (transfer.getTransferno() == null)
				stmt.setNull(10, 1);
			else
				stmt.setString(10, (String) transfer.getTransferno());
			if (transfer.getPk_transsort() == null)
				stmt.setNull(11, 1);
			else
				stmt.setString(11, (String) transfer.getPk_transsort());
			if (transfer.getTranstimelimit() == null)
				stmt.setNull(12, 1);
			else
				stmt.setString(12, (String) transfer.getTranstimelimit());
			if (transfer.getTransfrequency() == null)
				stmt.setNull(13, 4);
			else
				stmt.setInt(13, transfer.getTransfrequency().intValue());
			//是否结转汇兑损益
			if (transfer.getIsgainlose() == null)
				stmt.setNull(14, 1);
			else
				stmt.setBoolean(14, transfer.getIsgainlose().booleanValue());
			
			// One executeUpdate per call; the fourteen placeholders line up with the fourteen
			// listed columns, pk_transfer first.
			stmt.executeUpdate();
		}

		finally {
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

		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "insert",
				new Object[] { transfer });
		return key;
	}

	/**
	 * Inserts the given transfers, one row each, and returns the new keys.
	 */
	public String[] insertArray(TransferVO[] transfers)
			throws java.sql.SQLException, nc.bs.pub.SystemException {

		// Keys come from one getOIDs call sized to the array, and keys[i] is written for
		// transfers[i], so the returned array lines up with the input. Only eleven columns are
		// written, so pk_transsort, transtimelimit and transfrequency are left out of the insert,
		// unlike insert. Each row runs its own executeUpdate on the reused statement.
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "insertArray",
				new Object[] { transfers });

		String sql = "insert into gl_transfer("
				+ "pk_transfer"
				+ ", pk_vouchertype"
				+ ", note"
				+ ", billnum"
				+ ", cycle"
				+ ", execFreq"
				+ ", transferType"
				+ ", pk_glorgbook"
				+ ", pk_operator"
				+ ", transferno,isgainlose"
				+ ") values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";

		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			keys = getOIDs(transfers.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < transfers.length; i++) {
				// All eleven parameters are set again on every pass, so no value from the previous
				// row carries over.
				stmt.setString(1, (String) keys[i]);
				if (transfers[i].getPk_vouchertype() == null)
					stmt.setNull(2, 1);
				else
					stmt.setString(2, (String) transfers[i].getPk_vouchertype());
				if (transfers[i].getNote() == null)
					stmt.setNull(3, 1);
				else
					stmt.setString(3, (String) transfers[i].getNote());
				if (transfers[i].getBillnum() == null)
					stmt.setNull(4, 4);
				else
					stmt.setInt(4, transfers[i].getBillnum().intValue());
				if (transfers[i].getCycle() == null)
					stmt.setNull(5, 1);
				else
					stmt.setString(5, (String) transfers[i].getCycle());
				if (transfers[i].getExecFreq() == null)
					stmt.setNull(6, 1);
				else
					stmt.setString(6, (String) transfers[i].getExecFreq());
				if (transfers[i].getTransferType() == null)
					stmt.setNull(7, 1);
				else
					stmt.setString(7, (String) transfers[i].getTransferType());
				if (transfers[i].getPk_glorgbook() == null)
					stmt.setNull(8, 1);
				else
					stmt.setString(8, (String) transfers[i].getPk_glorgbook());
				if (transfers[i].getPk_operator() == null)
					stmt.setNull(9, 1);
				else
					stmt.setString(9, (String) transfers[i].getPk_operator());
				if (transfers[i].getTransferno() == null)
					stmt.setNull(10, 1);
				else
					stmt.setString(10, (String) transfers[i].getTransferno());
				if (transfers[i].getIsgainlose() == null)
					stmt.setNull(11, Types.BOOLEAN);
				else
					stmt.setBoolean(11, transfers[i].getIsgainlose().booleanValue());	
				stmt.executeUpdate();
			}
		}

		finally {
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

		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "insertArray",
				new Object[] { transfers });
		return keys;
	}

	/**
	 * Lists templates with their run statistics. The LEFT OUTER JOIN to gl_transferhistory keeps
	 * templates that never ran; these get exectimes 0, because COUNT skips the null column, and a
	 * null last period from max. A null pk_corp drops the WHERE clause and returns every row
	 * regardless of pk_corp. Results are ordered by transferno.
	 */
	public TransferVO[] queryAll(String pk_corp) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "queryAll",
				new Object[] { pk_corp });
		String sql = "";
		if(pk_corp != null){
			// The last-run column joins year, a dash and period, then takes the textual max.
			// Within one year "10" sorts after "09", but an unpadded "9" would sort after "10".
			// Every non-aggregated column, isgainlose included, has to appear in GROUP BY.
			sql = "	SELECT gl_transfer.pk_transfer  pk_transfer,"
					+ " gl_transfer.pk_vouchertype,"
					+ "  gl_transfer.note,"
					+ " gl_transfer.billnum,"
					+ " gl_transfer.cycle,"
					+ " gl_transfer.execfreq,"
					+ "  gl_transfer.transfertype,"
					+ " gl_transfer.pk_corp,"
					+ " gl_transfer.pk_operator,"
					+ "  gl_transfer.transferno,"
					+ " gl_transfer.pk_transsort,"
					+ " COUNT(gl_transferhistory.pk_transfer)  exectimes,"
					//最后执行期间
					+ "max(year||'-'||period) period"
					+" ,gl_transfer.isgainlose"
					+ "  FROM gl_transfer"
					+ " LEFT OUTER JOIN   gl_transferhistory ON ( gl_transfer.pk_transfer = gl_transferhistory.pk_transfer )"
					+ " WHERE (gl_transfer.pk_corp = ?) "
					+ " GROUP BY gl_transfer.pk_transfer,"
					+ " gl_transfer.pk_vouchertype,"
					+ " gl_transfer.note,"
					+ "   gl_transfer.billnum,"
					+ " gl_transfer.cycle,"
					+ " gl_transfer.execfreq,"
					+ " gl_transfer.transfertype,"
					+ "   gl_transfer.pk_corp,"
					+ " gl_transfer.pk_operator,"
					+ " gl_transfer.transferno,"
					+ " gl_transfer.pk_transsort,"
					+ " gl_transfer.isgainlose"
					+ " ORDER BY gl_transfer.transferno";
		}else{
			sql = "	SELECT gl_transfer.pk_transfer  pk_transfer,"
					+ " gl_transfer.pk_vouchertype,"
					+ "  gl_transfer.note,"
					+ " gl_transfer.billnum,"
					+ " gl_transfer.cycle,"
					+ " gl_transfer.execfreq,"
					+ "  gl_transfer.transfertype,"
					+ " gl_transfer.pk_corp,"
					+ " gl_transfer.pk_operator,"
					+ "  gl_transfer.transferno,"
					+ " gl_transfer.pk_transsort,"
					+ " COUNT(gl_transferhistory.pk_transfer)  exectimes,"
					+ "max(year||'-'||period) period"
					+" ,gl_transfer.isgainlose"
					+ "  FROM gl_transfer"
					+ " LEFT OUTER JOIN   gl_transferhistory ON ( gl_transfer.pk_transfer = gl_transferhistory.pk_transfer )"
					+ " GROUP BY gl_transfer.pk_transfer,"
					+ " gl_transfer.pk_vouchertype,"
					+ " gl_transfer.note,"
					+ "   gl_transfer.billnum,"
					+ " gl_transfer.cycle,"
					+ " gl_transfer.execfreq,"
					+ " gl_transfer.transfertype,"
					+ "   gl_transfer.pk_corp,"
					+ " gl_transfer.pk_operator,"
					+ " gl_transfer.transferno,"
					+ " gl_transfer.pk_transsort,"
					+ " gl_transfer.isgainlose"
					+ " ORDER BY gl_transfer.transferno";
		}
		TransferVO[] transfers = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// The parameter is bound only in the branch whose SQL contains a placeholder.
			if(pk_corp != null){
				stmt.setString(1, pk_corp);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				TransferVO transfer = new TransferVO();
				String pk_transfer = rs.getString(1);
				transfer.setPk_transfer(pk_transfer == null ? null : pk_transfer.trim());
				
				String pk_vouchertype = rs.getString(2);
				transfer.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				
				String note = rs.getString(3);
				transfer.setNote(note == null ? null : note.trim());
				
				Integer billnum = (Integer) rs.getObject(4);
				transfer.setBillnum(billnum == null ? null : billnum);
				
				String cycle = rs.getString(5);
				transfer.setCycle(cycle == null ? null : cycle.trim());
				
				String execFreq = rs.getString(6);
				transfer.setExecFreq(execFreq == null ? null : execFreq.trim());
				
				String transferType = rs.getString(7);
				transfer.setTransferType(transferType == null ? null : transferType.trim());
				
				String m_pk_corp = rs.getString(8);
				transfer.setPk_corp(m_pk_corp == null ? null : m_pk_corp.trim());
				
				String pk_operator = rs.getString(9);
				transfer.setPk_operator(pk_operator == null ? null : pk_operator.trim());
				
				String transferno = rs.getString(10);
				transfer.setTransferno(transferno == null ? null : transferno.trim());
				
				String pk_transsort = rs.getString(11);
				transfer.setPk_transsort(pk_transsort == null ? null : pk_transsort.trim());
				
				Integer exectimes = (Integer) rs.getObject(12);
				transfer.setExectimes(exectimes == null ? null : exectimes);
				
				// The last-run text is kept as read, without trim, and is null for a template with
				// no history.
				String lastExectime = rs.getString(13);
				transfer.setLastexec(lastExectime);
				
				String isgainlose = rs.getString(14);
				if(isgainlose==null||isgainlose.equals("0")){
					transfer.setIsgainlose(UFBoolean.FALSE);
				}
				else{
					transfer.setIsgainlose(UFBoolean.TRUE);
				}
				v.addElement(transfer);
			}
		}

		finally {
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

		transfers = new TransferVO[v.size()];
		if (v.size() > 0)
			v.copyInto(transfers);

		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "queryAll",
				new Object[] { pk_corp });
		return transfers;
	}

	
	/**
	 * Gives the same report as queryAll but filters on pk_glorgbook. transtimelimit and
	 * transfrequency are added as columns 14 and 15, and isgainlose moves to 16. pk_corp is
	 * neither selected nor set, and a null book key lists every row.
	 */
	public TransferVO[] queryAllByPKOrgBook(String pk_orgbook) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "queryAllByPKOrgBook",
				new Object[] { pk_orgbook });
		String sql = "";
		if(pk_orgbook != null){
			sql = "	SELECT gl_transfer.pk_transfer  pk_transfer,"
					+ " gl_transfer.pk_vouchertype,"
					+ "  gl_transfer.note,"
					+ " gl_transfer.billnum,"
					+ " gl_transfer.cycle,"
					+ " gl_transfer.execfreq,"
					+ "  gl_transfer.transfertype,"
					+ " gl_transfer.pk_glorgbook,"
					+ " gl_transfer.pk_operator,"
					+ "  gl_transfer.transferno,"
					+ " gl_transfer.pk_transsort,"
					+ " COUNT(gl_transferhistory.pk_transfer)  exectimes,"
					+ "max(year||'-'||period) period,"
					+ "  gl_transfer.transtimelimit,gl_transfer.transfrequency,"
					+ " gl_transfer.isgainlose"
					+ "  FROM gl_transfer"
					+ " LEFT OUTER JOIN   gl_transferhistory ON ( gl_transfer.pk_transfer = gl_transferhistory.pk_transfer )"
					+ " WHERE (gl_transfer.pk_glorgbook = ?) "
					+ " GROUP BY gl_transfer.pk_transfer,"
					+ " gl_transfer.pk_vouchertype,"
					+ " gl_transfer.note,"
					+ "   gl_transfer.billnum,"
					+ " gl_transfer.cycle,"
					+ " gl_transfer.execfreq,"
					+ " gl_transfer.transfertype,"
					+ "   gl_transfer.pk_glorgbook,"
					+ " gl_transfer.pk_operator,"
					+ " gl_transfer.transferno,"
					+ " gl_transfer.pk_transsort,"
					+ "gl_transfer.transtimelimit,gl_transfer.transfrequency,gl_transfer.isgainlose "
					+ " ORDER BY gl_transfer.transferno";
		}else{
			sql = "	SELECT gl_transfer.pk_transfer  pk_transfer,"
					+ " gl_transfer.pk_vouchertype,"
					+ "  gl_transfer.note,"
					+ " gl_transfer.billnum,"
					+ " gl_transfer.cycle,"
					+ " gl_transfer.execfreq,"
					+ "  gl_transfer.transfertype,"
					+ " gl_transfer.pk_glorgbook,"
					+ " gl_transfer.pk_operator,"
					+ "  gl_transfer.transferno,"
					+ " gl_transfer.pk_transsort,"
					+ " COUNT(gl_transferhistory.pk_transfer)  exectimes,"
					+ "max(year||'-'||period) period,"
					+ "  gl_transfer.transtimelimit,gl_transfer.transfrequency,"
					+ " gl_transfer.isgainlose"
					+ "  FROM gl_transfer"
					+ " LEFT OUTER JOIN   gl_transferhistory ON ( gl_transfer.pk_transfer = gl_transferhistory.pk_transfer )"
					+ " GROUP BY gl_transfer.pk_transfer,"
					+ " gl_transfer.pk_vouchertype,"
					+ " gl_transfer.note,"
					+ "   gl_transfer.billnum,"
					+ " gl_transfer.cycle,"
					+ " gl_transfer.execfreq,"
					+ " gl_transfer.transfertype,"
					+ "   gl_transfer.pk_glorgbook,"
					+ " gl_transfer.pk_operator,"
					+ " gl_transfer.transferno,"
					+ " gl_transfer.pk_transsort,"
					+ "gl_transfer.transtimelimit,gl_transfer.transfrequency,gl_transfer.isgainlose "
					+ " ORDER BY gl_transfer.transferno";
		}
		TransferVO[] transfers = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(pk_orgbook != null){
				stmt.setString(1, pk_orgbook);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				TransferVO transfer = new TransferVO();
				String pk_transfer = rs.getString(1);
				transfer.setPk_transfer(pk_transfer == null ? null : pk_transfer.trim());
				
				String pk_vouchertype = rs.getString(2);
				transfer.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				
				String note = rs.getString(3);
				transfer.setNote(note == null ? null : note.trim());
				
				Integer billnum = (Integer) rs.getObject(4);
				transfer.setBillnum(billnum == null ? null : billnum);
				
				String cycle = rs.getString(5);
				transfer.setCycle(cycle == null ? null : cycle.trim());
				
				String execFreq = rs.getString(6);
				transfer.setExecFreq(execFreq == null ? null : execFreq.trim());
				
				String transferType = rs.getString(7);
				transfer.setTransferType(transferType == null ? null : transferType.trim());
				
				String orgbook = rs.getString(8);
				transfer.setPk_glorgbook(orgbook == null ? null : orgbook.trim());
				
				String pk_operator = rs.getString(9);
				transfer.setPk_operator(pk_operator == null ? null : pk_operator.trim());
				
				String transferno = rs.getString(10);
				transfer.setTransferno(transferno == null ? null : transferno.trim());
				
				String pk_transsort = rs.getString(11);
				transfer.setPk_transsort(pk_transsort == null ? null : pk_transsort.trim());
				
				Integer exectimes = (Integer) rs.getObject(12);
				transfer.setExectimes(exectimes == null ? null : exectimes);
				
				String lastExectime = rs.getString(13);
				transfer.setLastexec(lastExectime);
				
				String transtimeLimit = rs.getString(14);
				transfer.setTranstimelimit(transtimeLimit == null ? null : transtimeLimit.trim());
				
				// transfrequency is cast straight to Integer here, whereas findByPrimaryKey parses
				// its text.
				Integer nofrequency = (Integer) rs.getObject(15);
				transfer.setTransfrequency(nofrequency == null ? null:nofrequency);
				
				String isgainlose = rs.getString(16);
				if(isgainlose==null||isgainlose.equals("0")){
					transfer.setIsgainlose(UFBoolean.FALSE);
				}
				else{
					transfer.setIsgainlose(UFBoolean.TRUE);
				}
				
				v.addElement(transfer);
			}
		}

		finally {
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

		transfers = new TransferVO[v.size()];
		if (v.size() > 0)
			v.copyInto(transfers);

		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "queryAll",
				new Object[] { pk_orgbook });
		return transfers;
	}

	
	/**
	 * Reads templates without touching gl_transferhistory, so exectimes and the last run stay
	 * unset. pk_transfer and pk_transsort are not selected either, so the returned VOs carry
	 * neither key. A null pk_corp lists every row, ordered by transferno.
	 */
	public TransferVO[] queryAllNOHistory(String pk_corp)
			throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "queryAll",
				new Object[] { pk_corp });
		String sql = "";
		if(pk_corp != null){
			sql = "select pk_vouchertype"
					+ ", note"
					+ ", billnum"
					+ ", cycle"
					+ ", execFreq"
					+ ", transferType"
					+ ", pk_corp"
					+ ", pk_operator"
					+ ", transferno,transtimelimit,transfrequency ,isgainlose from gl_transfer"
					+ " where pk_corp=?"
					+ " order by transferno ";
		}else{
			sql = "select pk_vouchertype"
					+ ", note"
					+ ", billnum"
					+ ", cycle"
					+ ", execFreq"
					+ ", transferType"
					+ ", pk_corp"
					+ ", pk_operator"
					+ ", transferno,transtimelimit,transfrequency ,isgainlose"
					+ " from gl_transfer"
					+ " order by transferno";
		}
		TransferVO[] transfers = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(pk_corp != null){
				stmt.setString(1, pk_corp);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				TransferVO transfer = new TransferVO();
				String pk_vouchertype = rs.getString(1);
				transfer.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				String note = rs.getString(2);
				transfer.setNote(note == null ? null : note.trim());
				Integer billnum = (Integer) rs.getObject(3);
				transfer.setBillnum(billnum == null ? null : billnum);
				String cycle = rs.getString(4);
				transfer.setCycle(cycle == null ? null : cycle.trim());
				String execFreq = rs.getString(5);
				transfer.setExecFreq(execFreq == null ? null : execFreq.trim());
				String transferType = rs.getString(6);
				transfer.setTransferType(transferType == null ? null : transferType.trim());
				String corp = rs.getString(7);
				transfer.setPk_corp(corp == null ? null : corp.trim());
				String pk_operator = rs.getString(8);
				transfer.setPk_operator(pk_operator == null ? null : pk_operator.trim());
				
				String transferno = rs.getString(9);
				transfer.setTransferno(transferno == null ? null : transferno.trim());

				
				String transtimelimit = rs.getString(10);
				transfer.setTranstimelimit(transtimelimit == null ? null
						: transtimelimit.trim());
				Integer transfrequency = (Integer) rs.getObject(11);
				transfer
						.setTransfrequency(transfrequency == null ? null
								: new Integer(transfrequency.toString()));
				String isgainlose = rs.getString(12);
				if(isgainlose==null||isgainlose.equals("0")){
					transfer.setIsgainlose(UFBoolean.FALSE);
				}
				else{
					transfer.setIsgainlose(UFBoolean.TRUE);
				}
				v.addElement(transfer);
			}
		}

		finally {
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

		transfers = new TransferVO[v.size()];
		if (v.size() > 0)
			v.copyInto(transfers);

		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "queryAll",
				new Object[] { pk_corp });
		return transfers;
	}
	
	//根据gl_transfersort中的pk_upertrans，获取当前模板分类下最下级分类的主键
	public String getLeafSort(String pk_glorgbook, String pk_transsort)
	throws java.sql.SQLException{
		// Returns the deepest descendant of pk_transsort by following one child per level. The
		// book test sits in the ON clause, so every sort appears as a parent row, while children
		// are joined only for parents in the given book. A parent with no child pairs with null.
		String sql = " select a.pk_transsort, b.pk_transsort from gl_transfersort a left outer join "
				+ " gl_transfersort b on a.pk_transsort = b.pk_upertrans and a.pk_glorgbook = "
				+ " ? order by a.transname,b.transname ";
		Connection con = null;
		PreparedStatement stmt = null;
		ArrayList<String> list = new ArrayList<String>();
		ArrayList<String> list1 = new ArrayList<String>();
		String result = null, str = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();
			// list holds parents and list1 holds the child at the same position; a parent with
			// several children appears once per child, in transname order.
			while (rs.next()) {
				list.add(rs.getString(1));
				list1.add(rs.getString(2));
			}
			// An unknown sort or an empty result returns the input unchanged; the return inside
			// try still runs the finally block that closes the statement and connection.
			if(list.size() == 0 || !list.contains(pk_transsort)){//表中没找到，直接返回
				return pk_transsort;
			}
			str = pk_transsort;
			// indexOf finds the first row for the current sort, so the first child by transname is
			// followed. Example: with rows (A,B) and (B,null), starting at A, result becomes A and
			// str becomes B; then result becomes B and str null, so B is returned.
			while(str != null){//逐级向下查找，直到没有下级
				result = str;
				str = list1.get(list.indexOf(str));
			}
		}

		finally {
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
		return result;
	}
	
	/**
	 * Finds the sort in pk_glorgbook that has the same transcode as the sort of template
	 * pk_transfer. The inner select takes the template's sort code, and the outer one looks that
	 * code up within the book. When nothing matches, the fixed defaultstr key is returned, so the
	 * result is never null.
	 */
	public String queryPKByVO(String pk_transfer, String pk_glorgbook)throws java.sql.SQLException{
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "queryPKByVO",
				new Object[] { pk_transfer,pk_glorgbook });
		
		String strSql = "select  pk_transsort,transcode from gl_transfersort where "
						+"transcode = (select b.transcode from gl_transfer a join "
						+" gl_transfersort b on a.pk_transsort =  b.pk_transsort "
						+" where a.pk_transfer = ?)  " 
						+" and pk_glorgbook = ?   order by transcode desc ";
		
		Connection con = null;
		PreparedStatement stmt = null;
		String corstr = null;
		String defaultstr ="sysinit0000000000ZK3"; //为空时取默认值
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, pk_transfer);
			stmt.setString(2, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();
			// All rows share one transcode, so the ordering does not choose among them; the loop
			// keeps the last row read.
			while (rs.next()) {
				 corstr = rs.getString(1);
			}		
		}

		finally {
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

		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "queryPKByVO",
				new Object[] { pk_transfer,pk_glorgbook });
		return corstr==null?defaultstr:corstr;
	}	
	
	/**
	 * Counts history rows for one template in one book, year and period. Because of GROUP BY, a
	 * case with no history produces no row rather than a zero count, so the preset Integer 0 is
	 * what the caller gets then.
	 */
	public Integer queryHistoryTransfer(String pk_orgbook, String pk_transfer, String year, String month)throws java.sql.SQLException{
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "queryHistoryTransfer",
				new Object[] { pk_orgbook,pk_transfer,year,month });
		
		String  sql="select count(pk_transferhistory)  from gl_transferhistory where pk_glorgbook=? and pk_transfer=?" +
					" and year=? and period=? group by pk_transfer";
		Integer transfercount = new Integer("0");
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_orgbook);
			stmt.setString(2, pk_transfer);
			stmt.setString(3, year);
			stmt.setString(4, month);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				Object count = rs.getObject(1);
				// Only a non-null count replaces the preset zero.
				if(count != null){
					transfercount = (Integer)count;
				}
			}
		}

		finally {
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

		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "queryHistoryTransfer",
				new Object[] { pk_orgbook,pk_transfer,year,month });
		return transfercount;
	}

	/**
	 * Overwrites a template's columns by primary key. When pk_transsort is null, the second SQL
	 * form leaves that column out, so an existing sort assignment survives instead of being
	 * cleared. Every other listed column is overwritten, with NULL where the VO field is null.
	 */
	public void update(TransferVO transfer) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "update",
				new Object[] { transfer });
		String sql = null;
		if (transfer.getPk_transsort() != null) {
			sql = "update gl_transfer"
					+ " set pk_vouchertype = ?"
					+ ", note = ?"
					+ ", billnum = ?"
					+ ", cycle = ?"
					+ ", execFreq = ?"
					+ ", transferType = ?"
					+ ", pk_glorgbook = ?"
					+ ", pk_operator = ?"
					+ ", transferno = ? "
					+ ", pk_transsort = ? "
					+ ",transtimelimit= ?"
					+ ",transfrequency= ? "
					+ ",isgainlose = ? "
					+ "where pk_transfer = ?";
		} else {
			sql = "update gl_transfer"
					+ " set pk_vouchertype = ?"
					+ ", note = ?"
					+ ", billnum = ?"
					+ ", cycle = ?"
					+ ", execFreq = ?"
					+ ", transferType = ?"
					+ ", pk_glorgbook = ?"
					+ ", pk_operator = ?"
					+ ", transferno = ? "					
					+ ", transtimelimit= ?"
					+ ",transfrequency= ? "
					+ ",isgainlose = ? "
					+ "where pk_transfer = ?";
		}
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (transfer.getPk_vouchertype() == null)
				stmt.setNull(1, 1);
			else
				stmt.setString(1, transfer.getPk_vouchertype());
			if (transfer.getNote() == null)
				stmt.setNull(2, 1);
			else
				stmt.setString(2, transfer.getNote());
			if (transfer.getBillnum() == null)
				stmt.setNull(3, 4);
			else
				stmt.setInt(3, transfer.getBillnum().intValue());
			if (transfer.getCycle() == null)
				stmt.setNull(4, 1);
			else
				stmt.setString(4, transfer.getCycle());
			if (transfer.getExecFreq() == null)
				stmt.setNull(5, 1);
			else
				stmt.setString(5, transfer.getExecFreq());
			if (transfer.getTransferType() == null)
				stmt.setNull(6, 1);
			else
				stmt.setString(6, transfer.getTransferType());
			if (transfer.getPk_glorgbook() == null)
				stmt.setNull(7, 1);
			else
				stmt.setString(7, transfer.getPk_glorgbook());
			if (transfer.getPk_operator() == null)
				stmt.setNull(8, 1);
			else
				stmt.setString(8, transfer.getPk_operator());
			if (transfer.getTransferno() == null)
				stmt.setNull(9, 1);
			else
				stmt.setString(9, transfer.getTransferno());
			// Placeholder positions depend on the SQL chosen above. With a sort key, pk_transsort
			// is 10, transtimelimit 11, transfrequency 12, isgainlose 13 and the key 14. Without
			// it, each later field moves down by one and the key lands on 13. This branch must
			// test the same condition as the SQL choice.
			if (transfer.getPk_transsort() != null) {
				if (transfer.getPk_transsort() == null)
					stmt.setNull(10, 1);
				else
					stmt.setString(10, transfer.getPk_transsort());				
				
				if (transfer.getTranstimelimit() == null)
					stmt.setNull(11, 1);
				else
					stmt.setString(11, transfer.getTranstimelimit());
				if (transfer.getTransfrequency() == null)
					stmt.setNull(12, 4);
				else
					stmt.setInt(12, transfer.getTransfrequency().intValue());
				if (transfer.getIsgainlose() == null)
					stmt.setNull(13, 1);
				else
					stmt.setBoolean(13, transfer.getIsgainlose().booleanValue());
							
				// The WHERE value is the VO's primary key cast to String; a key that matches
				// nothing updates no row and raises no error.
				stmt.setString(14, (String) transfer.getPrimaryKey());
			} else {

				if (transfer.getTranstimelimit() == null)
					stmt.setNull(10, 1);
				else
					stmt.setString(10, transfer.getTranstimelimit());
				if (transfer.getTransfrequency() == null)
					stmt.setNull(11, 4);
				else
					stmt.setInt(11, transfer.getTransfrequency().intValue());
				if (transfer.getIsgainlose() == null)
					stmt.setNull(12, 1);
				else
					stmt.setBoolean(12, transfer.getIsgainlose().booleanValue());			
				stmt.setString(13, (String) transfer.getPrimaryKey());

			}
			stmt.executeUpdate();
		}

		finally {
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

		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "update",
				new Object[] { transfer });
	}

	/**
	 * Queries transfers matching the non-null fields of the condition VO,
	 * joined with "and" or "or"; without any condition all transfers are
	 * returned.
	 */
	public TransferVO[] queryByVO(TransferVO condTransferVO, Boolean isAnd)
			throws java.sql.SQLException {
		// isAnd must not be null, since its booleanValue is read first. cycle, execFreq and
		// isgainlose never become conditions, and the VOs built on the filtered path leave those
		// three fields unset.
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "queryByVO",
				new Object[] { condTransferVO, isAnd });
		String strSql = "select pk_transfer"
				+ ", pk_vouchertype"
				+ ", note"
				+ ", billnum"
				+", TRANSTIMELIMIT"
				+", TRANSFREQUENCY"
				+ ", transferType"
				+ ", pk_glorgbook"
				+ ", pk_operator"
				+ ", transferno,pk_transsort"
				+ " from gl_transfer ";
		String strConditionNames = "";
		// Both joiners, "and " and "or  ", are four characters long, so the substring below strips
		// either one the same way.
		String strAndOr = "and ";
		if (!isAnd.booleanValue())
			strAndOr = "or  ";
		if (condTransferVO.getPk_vouchertype() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "pk_vouchertype=? ";
		if (condTransferVO.getNote() != null)
			strConditionNames = strConditionNames + strAndOr + "note=? ";
		if (condTransferVO.getBillnum() != null)
			strConditionNames = strConditionNames + strAndOr + "billnum=? ";
		if (condTransferVO.getTranstimelimit() != null)
			strConditionNames = strConditionNames + strAndOr + "TRANSTIMELIMIT=? ";
		if (condTransferVO.getTransfrequency() != null)
			strConditionNames = strConditionNames + strAndOr + "TRANSFREQUENCY=? ";
		if (condTransferVO.getTransferType() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "transferType=? ";
		if (condTransferVO.getPk_glorgbook() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "pk_glorgbook=? ";
		if (condTransferVO.getPk_operator() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "pk_operator=? ";
		if (condTransferVO.getTransferno() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "transferno=? ";
		if (condTransferVO.getPk_transsort() != null)
			strConditionNames = strConditionNames + strAndOr
					+ "pk_transsort=? ";
		// With no condition, the method delegates to queryAll(null), whose VOs carry pk_corp and
		// run statistics but not pk_glorgbook or transtimelimit, a different field set from the
		// filtered path.
		if (strConditionNames.length() > 0) {
			// Cutting three leading characters and the final space turns "and note=? and billnum=?
			// " into " note=? and billnum=?"; the leading space that remains is harmless after
			// "where".
			strConditionNames = strConditionNames.substring(3,
					strConditionNames.length() - 1);
			strSql += " where " + strConditionNames;
			strSql += " order by pk_transfer ";
			// Parameters are bound in exactly the order the conditions were appended above;
			// reordering one list without the other would bind values to the wrong columns.
			int index = 0;
			TransferVO[] transfers = null;
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(strSql);
				if (condTransferVO.getPk_vouchertype() != null) {
					index++;
					stmt.setString(index, condTransferVO.getPk_vouchertype());
				}
				if (condTransferVO.getNote() != null) {
					index++;
					stmt.setString(index, condTransferVO.getNote());
				}
				if (condTransferVO.getBillnum() != null) {
					index++;
					stmt.setInt(index, condTransferVO.getBillnum().intValue());
				}
				if (condTransferVO.getTranstimelimit() != null) {
					index++;
					stmt.setString(index, condTransferVO.getTranstimelimit());
				}
				if (condTransferVO.getTransfrequency() != null) {
					index++;
					stmt.setInt(index, condTransferVO.getTransfrequency().intValue());
				}
				if (condTransferVO.getTransferType() != null) {
					index++;
					stmt.setString(index, condTransferVO.getTransferType());
				}
				if (condTransferVO.getPk_glorgbook() != null) {
					index++;
					stmt.setString(index, condTransferVO.getPk_glorgbook());
				}
				if (condTransferVO.getPk_operator() != null) {
					index++;
					stmt.setString(index, condTransferVO.getPk_operator());
				}
				if (condTransferVO.getTransferno() != null) {
					index++;
					stmt.setString(index, condTransferVO.getTransferno());
				}
				if (condTransferVO.getPk_transsort() != null) {
					index++;
					stmt.setString(index, condTransferVO.getPk_transsort());
				}
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					TransferVO transfer = new TransferVO();
					String pk_transfer = rs.getString(1);
					transfer.setPk_transfer(pk_transfer == null ? null
							: pk_transfer.trim());
					String pk_vouchertype = rs.getString(2);
					transfer
							.setPk_vouchertype(pk_vouchertype == null ? null
									: pk_vouchertype.trim());
					String note = rs.getString(3);
					transfer.setNote(note == null ? null : note.trim());
					Integer billnum = (Integer) rs.getObject(4);
					transfer.setBillnum(billnum == null ? null : billnum);
					String TRANSTIMELIMIT = rs.getString(5);
					transfer
							.setTranstimelimit(TRANSTIMELIMIT == null ? null
									: TRANSTIMELIMIT.trim());
					Integer TRANSFREQUENCY = (Integer) rs.getObject(6);
					transfer
							.setTransfrequency(TRANSFREQUENCY == null ? null: TRANSFREQUENCY);
					String transferType = rs.getString(7);
					transfer
							.setTransferType(transferType == null ? null
									: transferType.trim());
					String orgbook = rs.getString(8);
					transfer
							.setPk_glorgbook(orgbook == null ? null : orgbook
									.trim());
					String pk_operator = rs.getString(9);
					transfer.setPk_operator(pk_operator == null ? null
							: pk_operator.trim());
					String transferno = rs.getString(10);
					transfer.setTransferno(transferno == null ? null
							: transferno.trim());
					String transsort = rs.getString(11);
					transfer.setPk_transsort(transsort == null ? null
							: transsort.trim());
					v.addElement(transfer);
				}
			}

			finally {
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
			transfers = new TransferVO[v.size()];
			if (v.size() > 0)
				v.copyInto(transfers);
			afterCallMethod("nc.bs.gl.transfer.TransferDMO", "queryByVO",
					new Object[] { condTransferVO, isAnd });
			return transfers;
		} else
			return queryAll(null);
	}
	
	/**
	 * 创建科目主键临时表并写入给定主键，返回临时表名
	 */
	private String createSubjsTempTable(String[] pk_vouchers) throws Exception {
		// Creates a temporary table with one pk_accsubj column and inserts one row per given key.
		// It returns the name produced by TempTable.createTempTable, which callers must use
		// instead of the base name. Each key must fit the 20-character column.
		String tableName = "glTMP_tfrCopy";

		Connection con = null;
		PreparedStatement pstmt = null;

		try {
			con = this.getConnection();

			// create temp table
			String createTableSql = "";
			// Database type 1 gets a varchar2 column and every other type gets varchar, both 20
			// characters wide.
			if (((CrossDBConnection) con).getDatabaseType() == 1)
				createTableSql = "pk_accsubj        varchar2(20)";
			else
				createTableSql = "pk_accsubj     varchar(20)";
			nc.bs.mw.sqltrans.TempTable tmptab = new nc.bs.mw.sqltrans.TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql,
					null);

			int size = pk_vouchers.length;
			StringBuffer insertSql = new StringBuffer();

			// 插入
			insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk_accsubj)");
			insertSql.append(" values(?)");

			((CrossDBConnection) con).setSqlTrans(false);
			((CrossDBConnection) con).setAddTimeStamp(false);

			// SQL translation and timestamp addition are switched off on the CrossDBConnection
			// before the insert is prepared. Translation is switched back on after the rows are
			// written; an exception skips that step, but the connection is closed in finally
			// either way.
			pstmt = this.prepareStatement(con, insertSql.toString());
			// Each key is bound and passed to the inherited executeUpdate, and executeBatch runs
			// once after the loop.
			for (int i = 0; i < size; i++) {
				pstmt.setString(1, pk_vouchers[i]);
				this.executeUpdate(pstmt);
			}
			this.executeBatch(pstmt);

			if (((CrossDBConnection) con).getDatabaseType() == 0) {
				;
			}
			((CrossDBConnection) con).setSqlTrans(true);

		} catch (Exception e) {
			// The exception is logged at debug level and rethrown, so queryAccsubjfortransferCopy
			// stops before its join query.
			Logger.debug("help tip:check method createSubSubjTempTable");
			throw e;
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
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
	 * 创建账簿主键临时表并写入给定主键，返回临时表名
	 */
	private String createOrgbookTempTable(String[] pk_vouchers) throws Exception {
		// Follows the same steps as createSubjsTempTable, with a pk_glorgbook column and
		// glTMP_tfrOrgbook as the base name; the pk_vouchers parameter here holds book keys.
		String tableName = "glTMP_tfrOrgbook";

		Connection con = null;
		PreparedStatement pstmt = null;

		try {
			con = this.getConnection();

			// create temp table
			String createTableSql = "";
			if (((CrossDBConnection) con).getDatabaseType() == 1)
				createTableSql = "pk_glorgbook        varchar2(20)";
			else
				createTableSql = "pk_glorgbook     varchar(20)";
			nc.bs.mw.sqltrans.TempTable tmptab = new nc.bs.mw.sqltrans.TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql,
					null);

			int size = pk_vouchers.length;
			StringBuffer insertSql = new StringBuffer();

			// 插入
			insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk_glorgbook)");
			insertSql.append(" values(?)");

			((CrossDBConnection) con).setSqlTrans(false);
			((CrossDBConnection) con).setAddTimeStamp(false);

			pstmt = this.prepareStatement(con, insertSql.toString());
			for (int i = 0; i < size; i++) {
				pstmt.setString(1, pk_vouchers[i]);
				this.executeUpdate(pstmt);
			}
			this.executeBatch(pstmt);

			if (((CrossDBConnection) con).getDatabaseType() == 0) {
				;
			}
			((CrossDBConnection) con).setSqlTrans(true);

		} catch (Exception e) {
			Logger.debug("help tip:check method createSubSubjTempTable");
			throw e;
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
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
	 * 复制结转模板时，按科目编码查询目标账簿中对应的科目。
	 * 返回的键为目标账簿主键加源科目主键，值为目标科目主键。
	 * @param pk_orgbooks
	 * @param pk_accsubjs
	 * @return
	 * @throws Exception
	 */
	public HashMap<String, String> queryAccsubjfortransferCopy(String[] pk_orgbooks,String[] pk_accsubjs) throws Exception{
		
		// Both temporary tables are filled, each through its own connection, before the join below
		// reads them under the names the builders returned.
		String accsubjtable = createSubjsTempTable(pk_accsubjs);
		String orgbooktable = createOrgbookTempTable(pk_orgbooks);
		
		HashMap<String, String> map = new HashMap<String, String>();
		
		// b is a source subject listed in the subject temp table, and a is any subject with the
		// same subjcode whose book is in the book temp table, so one source subject can map into
		// every listed book. The table names are spliced into the text because they are
		// identifiers, not bindable values.
		String sql  = "select b.pk_accsubj, a.pk_glorgbook, a.pk_accsubj from bd_accsubj a, bd_accsubj b, " 
				+ accsubjtable  
				+ "," + orgbooktable
				+ " where a.subjcode = b.subjcode "
				+ "and a.pk_glorgbook = " + orgbooktable + ".pk_glorgbook "
				+ "and b.pk_accsubj = "+ accsubjtable + ".pk_accsubj ";
		
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// Example: book "B1" and source subject "S1" give the key "B1S1", mapped to the
				// matching target subject. If one book holds two subjects with the same code, the
				// later row overwrites the earlier one.
				map.put(rs.getString(2)+rs.getString(1), rs.getString(3));
			}
		}

		finally {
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
		
		return map;
		
	}
	
	/**
	 * Walks from the book row to its glbook, then to its subject scheme and that scheme's
	 * group_index, comparing each nested select with "=", so each must yield at most one row. With
	 * several matching types the last one read wins; with none, defaultstr is returned, so the
	 * result is never null.
	 */
	public String getPk_subjtype(String pk_glorgbook) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "getPk_subjtype",
				new Object[] { pk_glorgbook });
		//取账簿所用科目方案下属性为'SY'的科目类型
		String strSql = "select  pk_subjtype from  bd_subjtype  "
					   +" where   typeproperty = 'SY' " 
					   +" and group_index = "
					   +" (select group_index from bd_subjscheme where pk_subjscheme = " 					 
					   +" (select pk_subjscheme  from bd_glbook where pk_glbook = "					         
					   	+" (select pk_glbook from bd_glorgbook where pk_glorgbook=?)))";
		Connection con = null;
		PreparedStatement stmt = null;
		String corstr = null;
		String defaultstr = "";
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				corstr = rs.getString(1);				
			}
		}

		finally {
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

		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "getPk_subjtype",
				new Object[] { pk_glorgbook });
		return corstr==null?defaultstr:corstr;
	}
	
	/**
	 * Runs the same lookup as getPk_subjtype with accsystem = 0 added, but collects every matching
	 * type instead of keeping the last one.
	 */
	public String[] getPk_subjtypeForPxjz(String pk_glorgbook) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.transfer.TransferDMO", "getPk_subjtype",
				new Object[] { pk_glorgbook });
		//取账簿所用科目方案下属性为'SY'且accsystem为0的科目类型
		String strSql = "select  pk_subjtype from  bd_subjtype  "
					   +" where   typeproperty = 'SY' and accsystem = 0 " 
					   +" and group_index = "
					   +" (select group_index from bd_subjscheme where pk_subjscheme = " 				 
					   +" (select pk_subjscheme  from bd_glbook where pk_glbook = "					       
					   	+" (select pk_glbook from bd_glorgbook where pk_glorgbook=?)))";
		Connection con = null;
		PreparedStatement stmt = null; 
		List<String> corstr = new ArrayList<String>();
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				corstr.add(rs.getString(1));				
			}
		}

		finally {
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

		afterCallMethod("nc.bs.gl.transfer.TransferDMO", "getPk_subjtype",
				new Object[] { pk_glorgbook });
		// The array holds the types in read order and is empty, not null, when no row matches.
		return corstr.toArray(new String[]{});
	}
}
