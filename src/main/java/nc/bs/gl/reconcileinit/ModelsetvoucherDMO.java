/*
 * Maps rows of the gl_modelsetvoucher table to and from ModelsetvoucherVO objects over JDBC:
 * insert, batch insert, update, delete, lookup by key, and several query forms. Each method gets
 * its own connection from the inherited getConnection, runs its prepared statement or statements,
 * and closes statement and connection in a finally block, so calls share no state. Most methods
 * pass their name and arguments to the inherited beforeCallMethod first and to afterCallMethod
 * last; the second call is reached only when the body does not throw. Reads copy columns by
 * position into VO setters, trimming strings and keeping NULL as null, and writes bind the same
 * columns in the same order, sending typed SQL NULLs for null fields. getInSql splits a key array
 * into quoted IN-lists of at most 200 values, which queryByReconcilesubVOs runs one after another
 * and concatenates.
 */
package nc.bs.gl.reconcileinit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.reconcileinit.ModelsetvoucherVO;
import nc.vo.gl.reconcileinit.ReconcilesubVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * 凭证模板
 */

public class ModelsetvoucherDMO extends DataManageObject  {


/**
 * Both constructors only delegate to DataManageObject: the no-argument one uses its defaults, and
 * the other passes dboName on unchanged. Either can throw the NamingException or SystemException
 * raised there.
 */
public ModelsetvoucherDMO() throws NamingException, SystemException {
	super();
}
public ModelsetvoucherDMO(String dboName) throws NamingException, SystemException {
	super(dboName);
}
/**
 * 删除 凭证模板。
 * @param modelsetvoucher ModelsetvoucherVO 对象
 * @exception SQLException 异常。
 */
public void delete(ModelsetvoucherVO modelsetvoucher) throws SQLException {
	// Removes the row whose key equals the VO's getPrimaryKey(). executeUpdate's row count is
	// ignored, so a key that matches nothing passes silently.
	beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "delete", new Object[]{modelsetvoucher});
	String sql = "delete from gl_modelsetvoucher where pk_modelsetvoucher = ?";
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, modelsetvoucher.getPrimaryKey());
		stmt.executeUpdate();
	}
	finally{
		// Each close sits in its own try, so a failure closing the statement still lets the
		// connection close. Close errors are swallowed, which leaves any exception from the delete
		// itself as the one the caller sees.
		try{if (stmt != null) stmt.close();}catch(Exception e){};
		try{if (con != null) con.close();}catch(Exception e){};
	}

	// Reached only if the delete did not throw, so the after hook never runs for a failed delete.
	afterCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "delete", new Object[]{modelsetvoucher});
}
/**
 * 删除两张 凭证模板。
 *
 * @param selfVoucher
 * @param otherVoucher
 * @exception SQLException
 */
public void deleteBatch(ModelsetvoucherVO selfVoucher, ModelsetvoucherVO otherVoucher) throws SQLException {
	// Removes both rows in one statement, keyed by getPk_modelsetvoucher rather than
	// getPrimaryKey. If both keys are equal, only that one row goes. Under SQL rules a null key
	// never matches, so only the other row is removed. This method calls neither beforeCallMethod
	// nor afterCallMethod.
	String sql = "delete from gl_modelsetvoucher where pk_modelsetvoucher in (?, ?)";
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, selfVoucher.getPk_modelsetvoucher());
		stmt.setString(2, otherVoucher.getPk_modelsetvoucher());
		stmt.executeUpdate();
	}
	finally{
		try{if (stmt != null) stmt.close();}catch(Exception e){};
		try{if (con != null) con.close();}catch(Exception e){};
	}

}
/**
 * 查询 凭证模板。
 * @param primaryKey java.lang.String 对象主键
 * @return ModelsetvoucherVO 对象
 * @exception SQLException 异常。
 */
public ModelsetvoucherVO findByPrimaryKey(String primaryKey) throws SQLException {
	beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "findByPrimaryKey", new Object[]{primaryKey});
	// The select list omits pk_modelsetvoucher, so every position here is one lower than in the
	// other queries: pk_reconcilesub is 1 and freefield10 is 17. The key reaches the VO through
	// its constructor instead.
	String sql = "select pk_reconcilesub, isself, pk_vouchertype, pk_sob, attachment, modifyflag, explanation, freefield1, freefield2, freefield3, freefield4, freefield5, freefield6, freefield7, freefield8, freefield9, freefield10 from gl_modelsetvoucher where pk_modelsetvoucher = ?";
	ModelsetvoucherVO modelsetvoucher = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, primaryKey);
		ResultSet rs = stmt.executeQuery();
		// Only the first matching row is read. When no row matches, the method returns null, not
		// an empty VO.
		if (rs.next()) {
		    modelsetvoucher = new ModelsetvoucherVO(primaryKey);

			String pk_reconcilesub = rs.getString(1);
			// Strings are trimmed before being stored. A NULL column stays null instead of being
			// trimmed.
			modelsetvoucher.setPk_reconcilesub(pk_reconcilesub == null ? null : pk_reconcilesub.trim());
			String isself = rs.getString(2);
			// isself is stored as text. The trimmed text is handed to the UFBoolean constructor,
			// and a NULL column leaves the flag null.
			modelsetvoucher.setIsself(isself == null ? null : new UFBoolean(isself.trim()));
			String pk_vouchertype = rs.getString(3);
			modelsetvoucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
			String pk_sob = rs.getString(4);
			modelsetvoucher.setPk_sob(pk_sob == null ? null : pk_sob.trim());
			// attachment is fetched with getObject and cast to Integer so a NULL column can come
			// back as null. The cast requires the driver to return an Integer for this column.
			java.lang.Integer attachment = (java.lang.Integer) rs.getObject(5);
			modelsetvoucher.setAttachment(attachment == null ? null : attachment);
			String modifyflag = rs.getString(6);
			modelsetvoucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());
			String explanation = rs.getString(7);
			modelsetvoucher.setExplanation(explanation == null ? null : explanation.trim());
			String freefield1 = rs.getString(8);
			modelsetvoucher.setFreefield1(freefield1 == null ? null : freefield1.trim());
			String freefield2 = rs.getString(9);
			modelsetvoucher.setFreefield2(freefield2 == null ? null : freefield2.trim());
			String freefield3 = rs.getString(10);
			modelsetvoucher.setFreefield3(freefield3 == null ? null : freefield3.trim());
			String freefield4 = rs.getString(11);
			modelsetvoucher.setFreefield4(freefield4 == null ? null : freefield4.trim());
			String freefield5 = rs.getString(12);
			modelsetvoucher.setFreefield5(freefield5 == null ? null : freefield5.trim());
			String freefield6 = rs.getString(13);
			modelsetvoucher.setFreefield6(freefield6 == null ? null : freefield6.trim());
			String freefield7 = rs.getString(14);
			modelsetvoucher.setFreefield7(freefield7 == null ? null : freefield7.trim());
			String freefield8 = rs.getString(15);
			modelsetvoucher.setFreefield8(freefield8 == null ? null : freefield8.trim());
			String freefield9 = rs.getString(16);
			modelsetvoucher.setFreefield9(freefield9 == null ? null : freefield9.trim());
			String freefield10 = rs.getString(17);
			modelsetvoucher.setFreefield10(freefield10 == null ? null : freefield10.trim());

	    }
	}
	finally{
		try{if (stmt != null) stmt.close();}catch(Exception e){};
		try{if (con != null) con.close();}catch(Exception e){};
	}

	// Runs only after a successful lookup, including one that found no row.
	afterCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "findByPrimaryKey", new Object[]{primaryKey});
	return modelsetvoucher;
}
/**
 * 根据输入数组生成in语句数组
 */
public String[] getInSql(String[] para) throws SQLException{
    // Builds IN-list text, not bind parameters: each output string is a parenthesised,
    // comma-separated list of single-quoted literals, meant to follow the keyword in.
    beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "getInSql", new Object[]{para});
    //1.参数检查
    String[] sqls = null;
    // A null or empty array returns null, not an empty array. On this path beforeCallMethod has
    // already run but afterCallMethod does not. queryByReconcilesubVOs reads this null as having
    // no keys.
    if(para == null || para.length < 1){
        return null;
    }
    //2.数组小于等于指定条数，返回in语句；数组大于指定条数，返回多条in语句
    int count = 200;
    int paraLeng = para.length;
    // Ceiling division for the group count. Worked example: 450 keys give 449/200+1 = 3 groups,
    // covering indexes 0-199, 200-399 and 400-449. Exactly 200 keys give 199/200+1 = 1 group, and
    // 201 keys give 2.
    int cou = (paraLeng - 1) / count + 1;
    sqls = new String[cou];
    for(int i = 0; i < cou; i++){
        StringBuffer sql = new StringBuffer("(");
        for(int j = 0; j < count; j++){
            // Null entries contribute nothing to the list.
            if(para[i * count + j] == null){
                continue;
            }
            // 单引号转义，防止拼接出错
            String value = para[i * count + j].replace("'", "''");
            // j % count is zero only when j is 0, so the first slot of each group is written
            // without a leading comma and every later one with it.
            if(j % count == 0){
                sql.append("'" + value + "'");
            } else{
                sql.append(",'" + value + "'");
            }
            // Ends the inner loop at the array's last index, so the final, shorter group reads no
            // further. With 450 keys the third group stops at i=2, j=49, after 50 values.
            if(i * count + j == paraLeng - 1){
                break;
            }
        }
        // Closing the parenthesis gives a group such as ('k1','k2'), which queryByReconcilesubVOs
        // appends straight after in.
        sqls[i] = sql.append(")").toString();
    }
    afterCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "getInSql", new Object[]{para});
    return sqls;
}
/**
 * 增加 凭证模板。
 * @param modelsetvoucher ModelsetvoucherVO 对象
 * @return java.lang.String
 * @exception SQLException 异常。
 */
public String insert(ModelsetvoucherVO modelsetvoucher) throws SQLException, SystemException {
	beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "insert", new Object[]{modelsetvoucher});
	// Column order here fixes the parameter numbers below: 1 is the key, 2 is pk_reconcilesub, and
	// so on through 18 for freefield10.
	String sql = "insert into gl_modelsetvoucher(pk_modelsetvoucher, pk_reconcilesub, isself, pk_vouchertype, pk_sob, attachment, modifyflag, explanation, freefield1, freefield2, freefield3, freefield4, freefield5, freefield6, freefield7, freefield8, freefield9, freefield10) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	String key = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try{
	    // The key comes from getOID, not from the VO, and is returned to the caller; the VO itself
	    // is not given it. It is fetched before a connection is opened, so a failure here leaves
	    // nothing to close.
	    key = getOID();
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		if (modelsetvoucher.getPk_reconcilesub() == null) {
			// setNull type 1 is java.sql.Types.CHAR and is used for every text column. The
			// attachment column uses 4, Types.INTEGER.
			stmt.setNull(2, 1);
		} else {
			stmt.setString(2, modelsetvoucher.getPk_reconcilesub());
		}
		if (modelsetvoucher.getIsself() == null) {
			stmt.setNull(3, 1);
		} else {
			// isself is written as UFBoolean's toString text. The query methods rebuild it from
			// that trimmed text.
			stmt.setString(3, modelsetvoucher.getIsself().toString());
		}
		if (modelsetvoucher.getPk_vouchertype() == null) {
			stmt.setNull(4, 1);
		} else {
			stmt.setString(4, modelsetvoucher.getPk_vouchertype());
		}
		if (modelsetvoucher.getPk_sob() == null) {
			stmt.setNull(5, 1);
		} else {
			stmt.setString(5, modelsetvoucher.getPk_sob());
		}
		if (modelsetvoucher.getAttachment() == null) {
			stmt.setNull(6, 4);
		} else {
			// getAttachment's Integer is unboxed for setInt, which is why the null check above has
			// to come first.
			stmt.setInt(6, modelsetvoucher.getAttachment());
		}
		if (modelsetvoucher.getModifyflag() == null) {
			stmt.setNull(7, 1);
		} else {
			stmt.setString(7, modelsetvoucher.getModifyflag());
		}
		if (modelsetvoucher.getExplanation() == null) {
			stmt.setNull(8, 1);
		} else {
			stmt.setString(8, modelsetvoucher.getExplanation());
		}
		if (modelsetvoucher.getFreefield1() == null) {
			stmt.setNull(9, 1);
		} else {
			stmt.setString(9, modelsetvoucher.getFreefield1());
		}
		if (modelsetvoucher.getFreefield2() == null) {
			stmt.setNull(10, 1);
		} else {
			stmt.setString(10, modelsetvoucher.getFreefield2());
		}
		if (modelsetvoucher.getFreefield3() == null) {
			stmt.setNull(11, 1);
		} else {
			stmt.setString(11, modelsetvoucher.getFreefield3());
		}
		if (modelsetvoucher.getFreefield4() == null) {
			stmt.setNull(12, 1);
		} else {
			stmt.setString(12, modelsetvoucher.getFreefield4());
		}
		if (modelsetvoucher.getFreefield5() == null) {
			stmt.setNull(13, 1);
		} else {
			stmt.setString(13, modelsetvoucher.getFreefield5());
		}
		if (modelsetvoucher.getFreefield6() == null) {
			stmt.setNull(14, 1);
		} else {
			stmt.setString(14, modelsetvoucher.getFreefield6());
		}
		if (modelsetvoucher.getFreefield7() == null) {
			stmt.setNull(15, 1);
		} else {
			stmt.setString(15, modelsetvoucher.getFreefield7());
		}
		if (modelsetvoucher.getFreefield8() == null) {
			stmt.setNull(16, 1);
		} else {
			stmt.setString(16, modelsetvoucher.getFreefield8());
		}
		if (modelsetvoucher.getFreefield9() == null) {
			stmt.setNull(17, 1);
		} else {
			stmt.setString(17, modelsetvoucher.getFreefield9());
		}
		if (modelsetvoucher.getFreefield10() == null) {
			stmt.setNull(18, 1);
		} else {
			stmt.setString(18, modelsetvoucher.getFreefield10());
		}
		stmt.executeUpdate();
	}
	finally{
		try{if (stmt != null) stmt.close();}catch(Exception e){};
		try{if (con != null) con.close();}catch(Exception e){};
	}

	afterCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "insert", new Object[]{modelsetvoucher});
	// The generated key is returned only after a successful insert, following the after hook.
	return key;
}
/**
 * 批量增加 凭证模板。
 * @param modelsetvoucher ModelsetvoucherVO[] 对象
 * @return java.lang.String[]
 * @exception SQLException 异常。
 */
public String[] insertArray(ModelsetvoucherVO[] modelsetvoucher) throws SQLException, SystemException {
	beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "insertArray", new Object[]{modelsetvoucher});
	String sql = "insert into gl_modelsetvoucher(pk_modelsetvoucher, pk_reconcilesub, isself, pk_vouchertype, pk_sob, attachment, modifyflag, explanation, freefield1, freefield2, freefield3, freefield4, freefield5, freefield6, freefield7, freefield8, freefield9, freefield10) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	String[] keys = null;
	Connection con = null;
	PreparedStatement stmt = null;
	try{
	    // getOIDs supplies one key per VO, and keys[j] belongs to modelsetvoucher[j], so the
	    // returned array lines up with the input order. An empty input array runs no insert and
	    // returns whatever getOIDs(0) gives.
	    keys = getOIDs(modelsetvoucher.length);
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// One prepared statement is reused for every VO. All 18 parameters are set again on each
		// pass, either to a value or to NULL, so nothing carries over from the previous row.
		for (int j=0; j<modelsetvoucher.length; j++) {
			stmt.setString(1, keys[j]);
			if (modelsetvoucher[j].getPk_reconcilesub() == null) {
				stmt.setNull(2, 1);
			} else {
				stmt.setString(2, modelsetvoucher[j].getPk_reconcilesub());
			}
			if (modelsetvoucher[j].getIsself() == null) {
				stmt.setNull(3, 1);
			} else {
				stmt.setString(3, modelsetvoucher[j].getIsself().toString());
			}
			if (modelsetvoucher[j].getPk_vouchertype() == null) {
				stmt.setNull(4, 1);
			} else {
				stmt.setString(4, modelsetvoucher[j].getPk_vouchertype());
			}
			if (modelsetvoucher[j].getPk_sob() == null) {
				stmt.setNull(5, 1);
			} else {
				stmt.setString(5, modelsetvoucher[j].getPk_sob());
			}
			if (modelsetvoucher[j].getAttachment() == null) {
				// Same typed NULL as in insert: Types.INTEGER for attachment, CHAR for everything
				// else.
				stmt.setNull(6, 4);
			} else {
				stmt.setInt(6, modelsetvoucher[j].getAttachment());
			}
			if (modelsetvoucher[j].getModifyflag() == null) {
				stmt.setNull(7, 1);
			} else {
				stmt.setString(7, modelsetvoucher[j].getModifyflag());
			}
			if (modelsetvoucher[j].getExplanation() == null) {
				stmt.setNull(8, 1);
			} else {
				stmt.setString(8, modelsetvoucher[j].getExplanation());
			}
			if (modelsetvoucher[j].getFreefield1() == null) {
				stmt.setNull(9, 1);
			} else {
				stmt.setString(9, modelsetvoucher[j].getFreefield1());
			}
			if (modelsetvoucher[j].getFreefield2() == null) {
				stmt.setNull(10, 1);
			} else {
				stmt.setString(10, modelsetvoucher[j].getFreefield2());
			}
			if (modelsetvoucher[j].getFreefield3() == null) {
				stmt.setNull(11, 1);
			} else {
				stmt.setString(11, modelsetvoucher[j].getFreefield3());
			}
			if (modelsetvoucher[j].getFreefield4() == null) {
				stmt.setNull(12, 1);
			} else {
				stmt.setString(12, modelsetvoucher[j].getFreefield4());
			}
			if (modelsetvoucher[j].getFreefield5() == null) {
				stmt.setNull(13, 1);
			} else {
				stmt.setString(13, modelsetvoucher[j].getFreefield5());
			}
			if (modelsetvoucher[j].getFreefield6() == null) {
				stmt.setNull(14, 1);
			} else {
				stmt.setString(14, modelsetvoucher[j].getFreefield6());
			}
			if (modelsetvoucher[j].getFreefield7() == null) {
				stmt.setNull(15, 1);
			} else {
				stmt.setString(15, modelsetvoucher[j].getFreefield7());
			}
			if (modelsetvoucher[j].getFreefield8() == null) {
				stmt.setNull(16, 1);
			} else {
				stmt.setString(16, modelsetvoucher[j].getFreefield8());
			}
			if (modelsetvoucher[j].getFreefield9() == null) {
				stmt.setNull(17, 1);
			} else {
				stmt.setString(17, modelsetvoucher[j].getFreefield9());
			}
			if (modelsetvoucher[j].getFreefield10() == null) {
				stmt.setNull(18, 1);
			} else {
				stmt.setString(18, modelsetvoucher[j].getFreefield10());
			}
		// Each VO gets its own executeUpdate rather than a JDBC batch. If row j throws, the loop
		// stops there, the after hook is skipped, and no keys are returned.
		stmt.executeUpdate();
		}
	}
	finally{
		try{if (stmt != null) stmt.close();}catch(Exception e){};
		try{if (con != null) con.close();}catch(Exception e){};
	}

	afterCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "insertArray", new Object[]{modelsetvoucher});
	return keys;
}
/**
 * 查询 凭证模板。
 *
 * @param glorgbook org
 * @return vos
 * @exception SQLException 异常。
 */
public ModelsetvoucherVO[] queryAll(String glorgbook) throws SQLException {
	// With a glorgbook, rows are filtered on pk_glorgbook, a column that is not among those
	// selected. With null, the whole table is returned; queryByVO uses this when it has no
	// conditions.
	beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "queryAll", new Object[]{glorgbook});
	String sql = "";
	if (glorgbook != null)
		sql = "select pk_modelsetvoucher, pk_reconcilesub, isself, pk_vouchertype, pk_sob, attachment, modifyflag, explanation, freefield1, freefield2, freefield3, freefield4, freefield5, freefield6, freefield7, freefield8, freefield9, freefield10 from gl_modelsetvoucher where pk_glorgbook = ?";
	else
		sql = "select pk_modelsetvoucher, pk_reconcilesub, isself, pk_vouchertype, pk_sob, attachment, modifyflag, explanation, freefield1, freefield2, freefield3, freefield4, freefield5, freefield6, freefield7, freefield8, freefield9, freefield10 from gl_modelsetvoucher";

	ModelsetvoucherVO[] modelsetvoucher = null;
	// Rows are gathered in a Vector because their count is unknown until the result set is
	// exhausted, then copied into an array of exact size.
	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// The single placeholder exists only in the filtered SQL chosen above, so it is bound only
		// in that case.
		if (glorgbook != null)
			stmt.setString(1, glorgbook);
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
		    ModelsetvoucherVO vo = new ModelsetvoucherVO();

			String pk_modelsetvoucher = rs.getString(1);
			// Unlike findByPrimaryKey, every query from here on reads the key as column 1, so the
			// remaining positions shift up by one.
			vo.setPk_modelsetvoucher(pk_modelsetvoucher == null ? null : pk_modelsetvoucher.trim());
			String pk_reconcilesub = rs.getString(2);
			vo.setPk_reconcilesub(pk_reconcilesub == null ? null : pk_reconcilesub.trim());
			String isself = rs.getString(3);
			vo.setIsself(isself == null ? null : new UFBoolean(isself.trim()));
			String pk_vouchertype = rs.getString(4);
			vo.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
			String pk_sob = rs.getString(5);
			vo.setPk_sob(pk_sob == null ? null : pk_sob.trim());
			java.lang.Integer attachment = (java.lang.Integer) rs.getObject(6);
			vo.setAttachment(attachment == null ? null : attachment);
			String modifyflag = rs.getString(7);
			vo.setModifyflag(modifyflag == null ? null : modifyflag.trim());
			String explanation = rs.getString(8);
			vo.setExplanation(explanation == null ? null : explanation.trim());
			String freefield1 = rs.getString(9);
			vo.setFreefield1(freefield1 == null ? null : freefield1.trim());
			String freefield2 = rs.getString(10);
			vo.setFreefield2(freefield2 == null ? null : freefield2.trim());
			String freefield3 = rs.getString(11);
			vo.setFreefield3(freefield3 == null ? null : freefield3.trim());
			String freefield4 = rs.getString(12);
			vo.setFreefield4(freefield4 == null ? null : freefield4.trim());
			String freefield5 = rs.getString(13);
			vo.setFreefield5(freefield5 == null ? null : freefield5.trim());
			String freefield6 = rs.getString(14);
			vo.setFreefield6(freefield6 == null ? null : freefield6.trim());
			String freefield7 = rs.getString(15);
			vo.setFreefield7(freefield7 == null ? null : freefield7.trim());
			String freefield8 = rs.getString(16);
			vo.setFreefield8(freefield8 == null ? null : freefield8.trim());
			String freefield9 = rs.getString(17);
			vo.setFreefield9(freefield9 == null ? null : freefield9.trim());
			String freefield10 = rs.getString(18);
			vo.setFreefield10(freefield10 == null ? null : freefield10.trim());
			v.addElement(vo);
	    }
	}
	finally{
		try{if (stmt != null) stmt.close();}catch(Exception e){};
		try{if (con != null) con.close();}catch(Exception e){};
	}

	// An empty result yields a zero-length array, never null.
	modelsetvoucher = new ModelsetvoucherVO[v.size()];
	if (v.size() > 0)
		v.copyInto(modelsetvoucher);

	afterCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "queryAll", new Object[]{glorgbook});
	return modelsetvoucher;
}
/**
 * 按对账子表主键分批查询 凭证模板。
 */
public ModelsetvoucherVO[] queryByReconcilesubVOs(ReconcilesubVO[] reconcilesubvo) throws SQLException {
	// A null array returns null. An array whose entries all lack pk_reconcilesub returns an empty
	// array, through getInSql's null. This method calls neither beforeCallMethod nor
	// afterCallMethod itself; only getInSql's own hooks run.
	if (reconcilesubvo == null)
		return null;
	
	String[] pk_reconcilesub =null;
	ArrayList<String> al = new ArrayList<String>();
	for (int i=0;i<reconcilesubvo.length;i++) {
		// Entries with a null pk_reconcilesub are skipped. Duplicate keys are kept, so a key
		// passed twice lands twice in the IN text.
		if (reconcilesubvo[i].getPk_reconcilesub() != null) {
			al.add(reconcilesubvo[i].getPk_reconcilesub());
		}
	}
	// pk_reconcilesub stays null when no key was collected, and getInSql answers null with null.
	if (al.size()>0) {
		pk_reconcilesub = al.toArray(new String[0]);
	}
	
	
	String[] strInConditions = getInSql(pk_reconcilesub);
	if (strInConditions == null)
		return new ModelsetvoucherVO[0];
	
	// The where clause ends in in followed by a space, and each group from getInSql, such as
	// ('k1','k2'), completes it, so each group runs as its own query.
	String sql = "select pk_modelsetvoucher, pk_reconcilesub, isself, pk_vouchertype, pk_sob, attachment, modifyflag, explanation, freefield1, freefield2, freefield3, freefield4, freefield5, freefield6, freefield7, freefield8, freefield9, freefield10 from gl_modelsetvoucher where pk_reconcilesub in ";

	ModelsetvoucherVO[] modelsetvoucher = null;
	Vector v = new Vector();
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		// One connection serves every group. With 450 keys, three queries run on it in turn.
		con = getConnection();
		for (int i = 0; i < strInConditions.length; i++) {
			// The previous group's statement is closed before the next one is prepared, so only
			// one is open at a time. The finally block closes the last.
			try{if (stmt != null) stmt.close();}catch(Exception e){};
			stmt = con.prepareStatement(sql + strInConditions[i]);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
			    ModelsetvoucherVO vo = new ModelsetvoucherVO();
	
				String pk_modelsetvoucher = rs.getString(1);
				vo.setPk_modelsetvoucher(pk_modelsetvoucher == null ? null : pk_modelsetvoucher.trim());
				// Named pk_reconcilesub1 because pk_reconcilesub already holds the key array.
				String pk_reconcilesub1 = rs.getString(2);
				vo.setPk_reconcilesub(pk_reconcilesub1 == null ? null : pk_reconcilesub1.trim());
				String isself = rs.getString(3);
				vo.setIsself(isself == null ? null : new UFBoolean(isself.trim()));
				String pk_vouchertype = rs.getString(4);
				vo.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				String pk_sob = rs.getString(5);
				vo.setPk_sob(pk_sob == null ? null : pk_sob.trim());
				java.lang.Integer attachment = (java.lang.Integer) rs.getObject(6);
				vo.setAttachment(attachment == null ? null : attachment);
				String modifyflag = rs.getString(7);
				vo.setModifyflag(modifyflag == null ? null : modifyflag.trim());
				String explanation = rs.getString(8);
				vo.setExplanation(explanation == null ? null : explanation.trim());
				String freefield1 = rs.getString(9);
				vo.setFreefield1(freefield1 == null ? null : freefield1.trim());
				String freefield2 = rs.getString(10);
				vo.setFreefield2(freefield2 == null ? null : freefield2.trim());
				String freefield3 = rs.getString(11);
				vo.setFreefield3(freefield3 == null ? null : freefield3.trim());
				String freefield4 = rs.getString(12);
				vo.setFreefield4(freefield4 == null ? null : freefield4.trim());
				String freefield5 = rs.getString(13);
				vo.setFreefield5(freefield5 == null ? null : freefield5.trim());
				String freefield6 = rs.getString(14);
				vo.setFreefield6(freefield6 == null ? null : freefield6.trim());
				String freefield7 = rs.getString(15);
				vo.setFreefield7(freefield7 == null ? null : freefield7.trim());
				String freefield8 = rs.getString(16);
				vo.setFreefield8(freefield8 == null ? null : freefield8.trim());
				String freefield9 = rs.getString(17);
				vo.setFreefield9(freefield9 == null ? null : freefield9.trim());
				String freefield10 = rs.getString(18);
				vo.setFreefield10(freefield10 == null ? null : freefield10.trim());
				// Rows from all groups collect in one Vector in group order. A row comes back
				// twice only if its key was in two groups.
				v.addElement(vo);
		    }
		}
	}
	finally{
		try{if (stmt != null) stmt.close();}catch(Exception e){};
		try{if (con != null) con.close();}catch(Exception e){};
	}

	// No matching rows gives a zero-length array.
	modelsetvoucher = new ModelsetvoucherVO[v.size()];
	if (v.size() > 0)
		v.copyInto(modelsetvoucher);

	return modelsetvoucher;
}
/**
 * 按照条件查询 凭证模板。
 * @param condModelsetvoucherVO ModelsetvoucherVO
 * @param isAnd java.lang.Boolean
 * @return ModelsetvoucherVO[]
 * @exception SQLException 异常。
 */
public ModelsetvoucherVO[] queryByVO(ModelsetvoucherVO condModelsetvoucherVO, Boolean isAnd) throws SQLException {
	beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "queryByVO", new Object[]{condModelsetvoucherVO, isAnd});
	String sql = "select pk_modelsetvoucher, pk_reconcilesub, isself, pk_vouchertype, pk_sob, attachment, modifyflag, explanation, freefield1, freefield2, freefield3, freefield4, freefield5, freefield6, freefield7, freefield8, freefield9, freefield10 from gl_modelsetvoucher";

	String strConditionNames = "";
	// Both connectors are padded to four characters, and or followed by two spaces, so the fixed
	// cut further down removes either one.
	String strAndOr = "and ";
	// isAnd is unboxed here, so it must not be null. true joins conditions with and; false joins
	// them with or.
	if (!isAnd)
		strAndOr = "or  ";


		// Each non-null field of the condition VO appends its connector, then column=?, then a
		// space. Null fields are left out of the filter, so this method cannot search for NULL
		// columns.
		if (condModelsetvoucherVO.getPk_reconcilesub() != null) {
			strConditionNames =  strConditionNames + strAndOr + "pk_reconcilesub=? ";
		}

		if (condModelsetvoucherVO.getIsself() != null) {
			strConditionNames =  strConditionNames + strAndOr + "isself=? ";
		}

		if (condModelsetvoucherVO.getPk_vouchertype() != null) {
			strConditionNames =  strConditionNames + strAndOr + "pk_vouchertype=? ";
		}

		if (condModelsetvoucherVO.getPk_sob() != null) {
			strConditionNames =  strConditionNames + strAndOr + "pk_sob=? ";
		}

		if (condModelsetvoucherVO.getAttachment() != null) {
			strConditionNames =  strConditionNames + strAndOr + "attachment=? ";
		}

		if (condModelsetvoucherVO.getModifyflag() != null) {
			strConditionNames =  strConditionNames + strAndOr + "modifyflag=? ";
		}

		if (condModelsetvoucherVO.getExplanation() != null) {
			strConditionNames =  strConditionNames + strAndOr + "explanation=? ";
		}

		if (condModelsetvoucherVO.getFreefield1() != null) {
			strConditionNames =  strConditionNames + strAndOr + "freefield1=? ";
		}

		if (condModelsetvoucherVO.getFreefield2() != null) {
			strConditionNames =  strConditionNames + strAndOr + "freefield2=? ";
		}

		if (condModelsetvoucherVO.getFreefield3() != null) {
			strConditionNames =  strConditionNames + strAndOr + "freefield3=? ";
		}

		if (condModelsetvoucherVO.getFreefield4() != null) {
			strConditionNames =  strConditionNames + strAndOr + "freefield4=? ";
		}

		if (condModelsetvoucherVO.getFreefield5() != null) {
			strConditionNames =  strConditionNames + strAndOr + "freefield5=? ";
		}

		if (condModelsetvoucherVO.getFreefield6() != null) {
			strConditionNames =  strConditionNames + strAndOr + "freefield6=? ";
		}

		if (condModelsetvoucherVO.getFreefield7() != null) {
			strConditionNames =  strConditionNames + strAndOr + "freefield7=? ";
		}

		if (condModelsetvoucherVO.getFreefield8() != null) {
			strConditionNames =  strConditionNames + strAndOr + "freefield8=? ";
		}

		if (condModelsetvoucherVO.getFreefield9() != null) {
			strConditionNames =  strConditionNames + strAndOr + "freefield9=? ";
		}

		if (condModelsetvoucherVO.getFreefield10() != null) {
			strConditionNames =  strConditionNames + strAndOr + "freefield10=? ";
		}


	if (strConditionNames.length() > 0) {
		// substring(3, length-1) drops the first three characters of the leading connector and the
		// trailing space. For example, isself and pk_sob set with and give "and isself=? and
		// pk_sob=? ", which becomes " isself=? and pk_sob=?"; the leftover space falls after
		// where.
		strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
		sql += " where " + strConditionNames;
		// index counts placeholders as they are bound. The checks below must test the fields in
		// the same order as the ones that built the where text, because placeholder numbers follow
		// that order. With only isself and pk_sob set, isself binds to 1 and pk_sob to 2.
		int index = 0;

		ModelsetvoucherVO[] modelsetvoucher = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try{
			con = getConnection();
			stmt = con.prepareStatement(sql);

		if (condModelsetvoucherVO.getPk_reconcilesub() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getPk_reconcilesub());
		}

		if (condModelsetvoucherVO.getIsself() != null) {
		    index++;
			// isself is compared as UFBoolean's toString text, the same form insert and update
			// write.
			stmt.setString(index, condModelsetvoucherVO.getIsself().toString());
		}

		if (condModelsetvoucherVO.getPk_vouchertype() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getPk_vouchertype());
		}

		if (condModelsetvoucherVO.getPk_sob() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getPk_sob());
		}

		if (condModelsetvoucherVO.getAttachment() != null) {
		    index++;
			// attachment is the only condition bound as an int. Its Integer is unboxed, which the
			// null test above makes possible.
			stmt.setInt(index, condModelsetvoucherVO.getAttachment());
		}

		if (condModelsetvoucherVO.getModifyflag() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getModifyflag());
		}

		if (condModelsetvoucherVO.getExplanation() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getExplanation());
		}

		if (condModelsetvoucherVO.getFreefield1() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getFreefield1());
		}

		if (condModelsetvoucherVO.getFreefield2() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getFreefield2());
		}

		if (condModelsetvoucherVO.getFreefield3() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getFreefield3());
		}

		if (condModelsetvoucherVO.getFreefield4() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getFreefield4());
		}

		if (condModelsetvoucherVO.getFreefield5() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getFreefield5());
		}

		if (condModelsetvoucherVO.getFreefield6() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getFreefield6());
		}

		if (condModelsetvoucherVO.getFreefield7() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getFreefield7());
		}

		if (condModelsetvoucherVO.getFreefield8() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getFreefield8());
		}

		if (condModelsetvoucherVO.getFreefield9() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getFreefield9());
		}

		if (condModelsetvoucherVO.getFreefield10() != null) {
		    index++;
			stmt.setString(index, condModelsetvoucherVO.getFreefield10());
		}


		// Rows are mapped exactly as in queryAll, with the key as column 1.
		ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
		    ModelsetvoucherVO vo = new ModelsetvoucherVO();

			String pk_modelsetvoucher = rs.getString(1);
			vo.setPk_modelsetvoucher(pk_modelsetvoucher == null ? null : pk_modelsetvoucher.trim());

			String pk_reconcilesub = rs.getString(2);
			vo.setPk_reconcilesub(pk_reconcilesub == null ? null : pk_reconcilesub.trim());

			String isself = rs.getString(3);
			vo.setIsself(isself == null ? null : new UFBoolean(isself.trim()));

			String pk_vouchertype = rs.getString(4);
			vo.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

			String pk_sob = rs.getString(5);
			vo.setPk_sob(pk_sob == null ? null : pk_sob.trim());

			java.lang.Integer attachment = (java.lang.Integer) rs.getObject(6);
			vo.setAttachment(attachment == null ? null : attachment);

			String modifyflag = rs.getString(7);
			vo.setModifyflag(modifyflag == null ? null : modifyflag.trim());

			String explanation = rs.getString(8);
			vo.setExplanation(explanation == null ? null : explanation.trim());

			String freefield1 = rs.getString(9);
			vo.setFreefield1(freefield1 == null ? null : freefield1.trim());

			String freefield2 = rs.getString(10);
			vo.setFreefield2(freefield2 == null ? null : freefield2.trim());

			String freefield3 = rs.getString(11);
			vo.setFreefield3(freefield3 == null ? null : freefield3.trim());

			String freefield4 = rs.getString(12);
			vo.setFreefield4(freefield4 == null ? null : freefield4.trim());

			String freefield5 = rs.getString(13);
			vo.setFreefield5(freefield5 == null ? null : freefield5.trim());

			String freefield6 = rs.getString(14);
			vo.setFreefield6(freefield6 == null ? null : freefield6.trim());

			String freefield7 = rs.getString(15);
			vo.setFreefield7(freefield7 == null ? null : freefield7.trim());

			String freefield8 = rs.getString(16);
			vo.setFreefield8(freefield8 == null ? null : freefield8.trim());

			String freefield9 = rs.getString(17);
			vo.setFreefield9(freefield9 == null ? null : freefield9.trim());

			String freefield10 = rs.getString(18);
			vo.setFreefield10(freefield10 == null ? null : freefield10.trim());

			v.addElement(vo);
	    }
		}
		finally{
			try{if (stmt != null) stmt.close();}catch(Exception e){};
			try{if (con != null) con.close();}catch(Exception e){};
		}

		// An empty match gives a zero-length array, never null.
		modelsetvoucher = new ModelsetvoucherVO[v.size()];
		if (v.size() > 0)
			v.copyInto(modelsetvoucher);

		// The after hook is reached only on this filtered branch, and only if the query did not
		// throw.
		afterCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "queryByVO", new Object[]{condModelsetvoucherVO, isAnd});
		return modelsetvoucher;
	} else {
		// With no non-null field, the search falls back to queryAll(null) and returns every row.
		// queryAll runs its own before and after hooks, but queryByVO's afterCallMethod is not
		// called on this path.
		return queryAll(null);
	}

}
/**
 * 修改 凭证模板。
 * @param modelsetvoucher ModelsetvoucherVO 对象
 * @exception SQLException 异常。
 */
public void update(ModelsetvoucherVO modelsetvoucher) throws SQLException {
	beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "update", new Object[]{modelsetvoucher});
	// Every data column is overwritten, so a null field in the VO clears that column rather than
	// leaving it as it was. The key, bound last as parameter 18, selects the row.
	String sql = "update gl_modelsetvoucher set pk_reconcilesub = ?, isself = ?, pk_vouchertype = ?, pk_sob = ?, attachment = ?, modifyflag = ?, explanation = ?, freefield1 = ?, freefield2 = ?, freefield3 = ?, freefield4 = ?, freefield5 = ?, freefield6 = ?, freefield7 = ?, freefield8 = ?, freefield9 = ?, freefield10 = ? where pk_modelsetvoucher = ?";
	Connection con = null;
	PreparedStatement stmt = null;
	try{
		con = getConnection();
		stmt = con.prepareStatement(sql);
		if (modelsetvoucher.getPk_reconcilesub() == null) {
			// Parameter numbers here run one lower than in insert, because the key moves from
			// first place to last.
			stmt.setNull(1, 1);
		} else {
			stmt.setString(1, modelsetvoucher.getPk_reconcilesub());
		}
		if (modelsetvoucher.getIsself() == null) {
			stmt.setNull(2, 1);
		} else {
			stmt.setString(2, modelsetvoucher.getIsself().toString());
		}
		if (modelsetvoucher.getPk_vouchertype() == null) {
			stmt.setNull(3, 1);
		} else {
			stmt.setString(3, modelsetvoucher.getPk_vouchertype());
		}
		if (modelsetvoucher.getPk_sob() == null) {
			stmt.setNull(4, 1);
		} else {
			stmt.setString(4, modelsetvoucher.getPk_sob());
		}
		if (modelsetvoucher.getAttachment() == null) {
			// Types.INTEGER for a null attachment, CHAR for the text columns, as in insert.
			stmt.setNull(5, 4);
		} else {
			stmt.setInt(5, modelsetvoucher.getAttachment());
		}
		if (modelsetvoucher.getModifyflag() == null) {
			stmt.setNull(6, 1);
		} else {
			stmt.setString(6, modelsetvoucher.getModifyflag());
		}
		if (modelsetvoucher.getExplanation() == null) {
			stmt.setNull(7, 1);
		} else {
			stmt.setString(7, modelsetvoucher.getExplanation());
		}
		if (modelsetvoucher.getFreefield1() == null) {
			stmt.setNull(8, 1);
		} else {
			stmt.setString(8, modelsetvoucher.getFreefield1());
		}
		if (modelsetvoucher.getFreefield2() == null) {
			stmt.setNull(9, 1);
		} else {
			stmt.setString(9, modelsetvoucher.getFreefield2());
		}
		if (modelsetvoucher.getFreefield3() == null) {
			stmt.setNull(10, 1);
		} else {
			stmt.setString(10, modelsetvoucher.getFreefield3());
		}
		if (modelsetvoucher.getFreefield4() == null) {
			stmt.setNull(11, 1);
		} else {
			stmt.setString(11, modelsetvoucher.getFreefield4());
		}
		if (modelsetvoucher.getFreefield5() == null) {
			stmt.setNull(12, 1);
		} else {
			stmt.setString(12, modelsetvoucher.getFreefield5());
		}
		if (modelsetvoucher.getFreefield6() == null) {
			stmt.setNull(13, 1);
		} else {
			stmt.setString(13, modelsetvoucher.getFreefield6());
		}
		if (modelsetvoucher.getFreefield7() == null) {
			stmt.setNull(14, 1);
		} else {
			stmt.setString(14, modelsetvoucher.getFreefield7());
		}
		if (modelsetvoucher.getFreefield8() == null) {
			stmt.setNull(15, 1);
		} else {
			stmt.setString(15, modelsetvoucher.getFreefield8());
		}
		if (modelsetvoucher.getFreefield9() == null) {
			stmt.setNull(16, 1);
		} else {
			stmt.setString(16, modelsetvoucher.getFreefield9());
		}
		if (modelsetvoucher.getFreefield10() == null) {
			stmt.setNull(17, 1);
		} else {
			stmt.setString(17, modelsetvoucher.getFreefield10());
		}

		// The row is chosen by getPrimaryKey, as in delete. A key that matches nothing updates no
		// row and raises no error, because the count is ignored.
		stmt.setString(18, modelsetvoucher.getPrimaryKey());
		stmt.executeUpdate();
	}
	finally{
		try{if (stmt != null) stmt.close();}catch(Exception e){};
		try{if (con != null) con.close();}catch(Exception e){};
	}

	// Runs only when the update did not throw.
	afterCallMethod("nc.bs.gl.reconcileinit.ModelsetvoucherDMO", "update", new Object[]{modelsetvoucher});
}
}
