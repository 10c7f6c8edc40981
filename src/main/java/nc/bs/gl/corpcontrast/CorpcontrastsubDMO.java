/*
 * Reads and writes rows of gl_corpcontrastsub, each linking a parent record in gl_corpcontrast
 * (pk_corpcontrast) to one voucher detail (pk_voucherdetail) with a bself flag, and answers
 * related lookups against gl_detail. Most methods follow one pattern: they wrap the work in
 * beforeCallMethod and afterCallMethod, take a connection from getConnection, run a prepared
 * statement, and close the statement and then the connection in finally, ignoring close errors.
 * Query results are mapped column by column into CorpcontrastsubVO objects with char values
 * trimmed, gathered in a Vector and copied into an array, so a query with no rows gives an empty
 * array rather than null. Methods taking many keys split them into IN lists of about 500
 * placeholders per statement, using the shared placeholders and deleteIn helpers.
 */
package nc.bs.gl.corpcontrast;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.dao.BaseDAO;
import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.corpcontrast.CorpcontrastsubVO;
import nc.vo.gl.glreport.publictool.GlTools;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.collections4.CollectionUtils;

import u8c.bs.dao.SQLBuilder;

/**
 * The suppressions cover the raw Vector collections used to gather query rows and the unchecked
 * cast of the BaseDAO query result to a list of strings.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class CorpcontrastsubDMO extends DataManageObject {


    public CorpcontrastsubDMO() throws NamingException, SystemException {
        super();
    }


    public CorpcontrastsubDMO(String dbName) throws NamingException, SystemException {
        super(dbName);
    }

    /**
     * 建分录pk的临时表,返回临时表名
     */
    private String createDetailPkTempTable(String[] pk_details) throws Exception {

		String tableName = null;
		Connection con = null;
		PreparedStatement pstmt = null;

		try {
			con = getConnection();
			// The requested name is only a base; the name returned by createTempTable replaces it
			// and is what the insert and the return value use.
			tableName = "glTMP_detailPkORA";
			// Column definition and index column are handed to TempTable as SQL fragments: a
			// single char(20) column holding a detail pk, indexed on itself.
			String createTableSql = "pk_detail     char(20)";
			String createIndexSql = "pk_detail";
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql, createIndexSql);

			int size = pk_details.length;

			StringBuffer insertSql = new StringBuffer();

			insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk_detail)");
			insertSql.append(" values(?)");
			((CrossDBConnection)con).setSqlTrans(false);
			((CrossDBConnection)con).setAddTimeStamp(false);
			// Translation and timestamp addition were switched off on the CrossDBConnection just
			// above, before this statement is prepared; translation is switched back on only after
			// executeBatch returns.
			pstmt = prepareStatement(con, insertSql.toString());

			// Every pk is bound to the single parameter and passed to the inherited executeUpdate,
			// and executeBatch is called once after the loop; an empty array creates the table and
			// inserts nothing.
			for (int i = 0; i < size; i++) {
			    pstmt.setString(1, pk_details[i]);
				executeUpdate(pstmt);
			}
			executeBatch(pstmt);
			((CrossDBConnection)con).setSqlTrans(true);

		} catch (Exception e) {
			// Failures are logged at debug level and rethrown unchanged, so the caller still sees
			// the original exception while finally closes the statement and connection.
			Logger.debug("建临时表出现错误：" + e.getMessage());
			throw e;
		}
		finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tableName;
	}

	/**
	 * 建凭证pk的临时表,返回临时表名
	 * @param pk_vouchers 凭证pk数组
	 */
	private String createVoucherPkTempTable(String[] pk_vouchers)
			throws Exception {

		String tableName = null;
		Connection con = null;
		PreparedStatement pstmt = null;

		try {
			con = getConnection();
			// Same steps as the detail-pk helper above, with one indexed char(20) pk_voucher
			// column; the returned name again comes from createTempTable.
			tableName = "glTMP_voucherPkORA";
			String createTableSql = "pk_voucher        char(20)";
			String createIndexSql = "pk_voucher";
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql,
					createIndexSql);

			int size = pk_vouchers.length;

			StringBuffer insertSql = new StringBuffer();

			insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk_voucher)");
			insertSql.append(" values(?)");
			((CrossDBConnection)con).setSqlTrans(false);
			((CrossDBConnection)con).setAddTimeStamp(false);
			pstmt = prepareStatement(con, insertSql.toString());

			// Keys are inserted in array order, one bound parameter per pass, before the single
			// executeBatch call.
			for (int i = 0; i < size; i++) {
				pstmt.setString(1, pk_vouchers[i]);
				executeUpdate(pstmt);
			}
			executeBatch(pstmt);
			((CrossDBConnection)con).setSqlTrans(true);

		} catch (Exception e) {
			Logger.debug("建临时表出现错误：" + e.getMessage());
			throw e;
		}
		finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tableName;
	}

    public void delete(CorpcontrastsubVO vo) throws java.sql.SQLException {
        beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "delete",
				         new Object[] {vo});
        // Removes one row matched by the VO's primary key; the VO's other fields are ignored, and
        // no matching row is not treated as an error because the update count is not checked.
        String sql = "delete from gl_corpcontrastsub where pk_corpcontrastsub = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, (vo.getPrimaryKey() ));
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "delete",
						new Object[] {vo});
    }

    /**
     * 按分录pk删除,每500个左右一组执行
     */
    public void deleteByDetailPk(String[] sParentPk) throws java.sql.SQLException {
    	beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "deleteByParentPk", new Object[] {sParentPk});
    	Connection con = null;
		// stmt is never assigned in this method because deleteIn prepares and closes each of its
		// own statements; only the shared connection needs closing here.
		PreparedStatement stmt = null;
		try {
			con = getConnection();
		    int start = 0;
		    // Groups are cut when i reaches a nonzero multiple of 500, deleting from start up to
		    // and including index i. With 1201 pks: at i=500 keys 0..500 go (501 keys) and start
		    // becomes 501; at i=1000 keys 501..1000 go (500 keys) and start becomes 1001; the tail
		    // 1001..1200 (200 keys) is deleted after the loop. The first group is one larger than
		    // the rest, hence about 500.
		    for(int i=0;i<sParentPk.length;i++){
		    	if (i%500==0 && i!=0){
		    		deleteIn(con, "pk_voucherdetail", sParentPk, start, i + 1);
		    		start = i + 1;
		    	}
		    }
		    // Deletes whatever remains after the last cut; with 500 or fewer pks this is the only
		    // call, and an empty array sends no statement at all.
		    if (start < sParentPk.length){
		    	deleteIn(con, "pk_voucherdetail", sParentPk, start, sParentPk.length);
		    }
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "deleteByparentPk", new Object[] {sParentPk});

    }


    /**
     * 按主表pk删除,每500个左右一组执行
     */
    public void deleteByParentPk(String[] sParentPk) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "deleteByParentPk", new Object[] {sParentPk});
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
		    int start = 0;
		    // Same grouping as deleteByDetailPk, but matched on the parent key pk_corpcontrast, so
		    // every child row of each listed parent is removed, all through the one connection
		    // taken above.
		    for(int i=0;i<sParentPk.length;i++){
		    	if (i%500==0 && i!=0){
		    		deleteIn(con, "pk_corpcontrast", sParentPk, start, i + 1);
		    		start = i + 1;
		    	}
		    }
		    if (start < sParentPk.length){
		    	deleteIn(con, "pk_corpcontrast", sParentPk, start, sParentPk.length);
		    }
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "deleteByparentPk", new Object[] {sParentPk});
    }


    public void deleteByParentPk(String sParentPk) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "deleteByParentPk", new Object[] {sParentPk});
		// Removes every child row of a single parent in one statement.
		String sql = "delete from gl_corpcontrastsub where pk_corpcontrast = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, (sParentPk));
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "deleteByparentPk", new Object[] {sParentPk});
    }

    /**
     * 删除对照凭证的收方和发方凭证分录的对照记录
     */
    public void deleteContrastVoucherResult(String pk_contrastvoucher) throws java.sql.SQLException {
        beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "delete", new Object[] {pk_contrastvoucher});

        // For the given contrast voucher, this statement removes rows tied to any detail of its
        // receiving voucher (pk_voucher_receive), and the next one does the same for its sending
        // voucher (pk_voucher_send).
        String sql0 = "delete from gl_corpcontrastsub where pk_voucherdetail "+
		"in (select distinct pk_detail from gl_detail where pk_voucher "+
		"in( select pk_voucher_receive from gl_contrastvoucher "+
		"where gl_contrastvoucher.pk_contrastvoucher=?))";
        String sql1 = "delete from gl_corpcontrastsub where pk_voucherdetail "+
		"in (select distinct pk_detail from gl_detail where pk_voucher "+
		"in( select pk_voucher_send from gl_contrastvoucher "+
		"where gl_contrastvoucher.pk_contrastvoucher=?))";


		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql0);
			stmt.setString(1, (pk_contrastvoucher));
			stmt.executeUpdate();

			// The first statement is closed before the variable is reused, since finally can only
			// close the last statement assigned.
			stmt.close();
			stmt = con.prepareStatement(sql1);
			stmt.setString(1, (pk_contrastvoucher));
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "delete",
						new Object[] {pk_contrastvoucher});

    }

    public CorpcontrastsubVO findByPrimaryKey(String key) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "findByPrimaryKey", new Object[] {key});
        // Only three columns are read; the key itself goes into the VO constructor rather than
        // being read back from the row.
        String sql = "select pk_corpcontrast, bself, pk_voucherdetail from gl_corpcontrastsub where pk_corpcontrastsub = ?";
        CorpcontrastsubVO corpcontrastsub = null;
        Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, (key));
			ResultSet rs = stmt.executeQuery();
			// When no row matches, the method returns null.
			if(rs.next()) {
				corpcontrastsub = new CorpcontrastsubVO(key);
				String pk_corpcontrast = rs.getString(1); if(pk_corpcontrast!=null) pk_corpcontrast = pk_corpcontrast.trim();
				corpcontrastsub.setPk_corpcontrast(pk_corpcontrast);

				// bself is stored as a char value and trimmed before being wrapped in UFBoolean; a
				// SQL NULL stays null in the VO.
				String bself = rs.getString(2); if(bself!=null) bself = bself.trim();
				corpcontrastsub.setBself(bself == null ? null : new UFBoolean(bself));

				String pk_voucherdetail = rs.getString(3); if(pk_voucherdetail!=null) pk_voucherdetail = pk_voucherdetail.trim();
				corpcontrastsub.setPk_voucherdetail(pk_voucherdetail);

			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "findByPrimaryKey",
						new Object[] {key});
		return corpcontrastsub;
    }

    public String insert(CorpcontrastsubVO corpcontrastsub) throws java.sql.SQLException, SystemException {
        beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "insert",
        				 new Object[] {corpcontrastsub});
        String sql = "insert into gl_corpcontrastsub(pk_corpcontrastsub, pk_corpcontrast, bself, pk_voucherdetail) values(?, ?, ?, ?)";
        String key = null;
        Connection con = null;
		PreparedStatement stmt = null;
		try {
			// A new key from getOID is taken before the connection is opened; it is bound as the
			// primary key and returned, but this method does not write it back into the VO.
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, (key));
			// A null field is written as a CHAR NULL rather than left out, so the statement always
			// has exactly four parameters.
			if(corpcontrastsub.getPk_corpcontrast() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, corpcontrastsub.getPk_corpcontrast());
			}
			if(corpcontrastsub.getBself() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, corpcontrastsub.getBself().toString());
			}
			if(corpcontrastsub.getPk_voucherdetail() == null) {
				stmt.setNull(4, java.sql.Types.CHAR);
			} else {
				stmt.setString(4, corpcontrastsub.getPk_voucherdetail());
			}
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "insert",
						new Object[] {corpcontrastsub});
		return key;
    }

    /**
     * 批量插入各 CorpcontrastsubVO。
     * 输入参数: CorpcontrastsubVO[] 输入各 CorpcontrastsubVO。
     * 返回值: String[] 各 CorpcontrastsubVO 的主键。
     * @exception SQLException 数据库异常
     * @exception SystemException 系统异常
     */
    public String[] insertArray(CorpcontrastsubVO[] corpcontrastsubs) throws java.sql.SQLException, SystemException {
        beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "insertArray",
        				 new Object[] {corpcontrastsubs});
        String sql = "insert into gl_corpcontrastsub(pk_corpcontrastsub, pk_corpcontrast, bself, pk_voucherdetail) values(?, ?, ?, ?)";
        String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// getOIDs supplies one key per VO in the same order, so keys[i] belongs to
			// corpcontrastsubs[i] and the returned array lines up with the input.
			keys = getOIDs(corpcontrastsubs.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// One prepared statement is reused for all rows, rebinding all four parameters on each
			// pass and executing the rows one at a time.
			for(int i=0; i<corpcontrastsubs.length; i++) {
				stmt.setString(1, (keys[i]));
				if(corpcontrastsubs[i].getPk_corpcontrast() == null) {
					stmt.setNull(2, java.sql.Types.CHAR);
				} else {
					stmt.setString(2, corpcontrastsubs[i].getPk_corpcontrast());
				}
				if(corpcontrastsubs[i].getBself() == null) {
					stmt.setNull(3, java.sql.Types.CHAR);
				} else {
					stmt.setString(3, corpcontrastsubs[i].getBself().toString());
				}
				if(corpcontrastsubs[i].getPk_voucherdetail() == null) {
					stmt.setNull(4, java.sql.Types.CHAR);
				} else {
					stmt.setString(4, corpcontrastsubs[i].getPk_voucherdetail());
				}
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
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "insertArray",
						new Object[] {corpcontrastsubs});
		return keys;
 	}

	// 按 pk_relation 查询对照子表,pk_relation 为空时返回 null
	public CorpcontrastsubVO[] queryAllByPkRelation(String pk_relation)  throws java.sql.SQLException{
	        beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryAll", new Object[] {pk_relation});
	        String sql = "";

	        // A null pk_relation returns null before any connection is taken and without calling
	        // afterCallMethod; an empty string is still run as a query.
	        if (pk_relation == null) {
	            return null;
	        }
	        // Children are selected through a subquery on gl_corpcontrast, so rows of every parent
	        // sharing the given pk_relation come back in one list.
	        sql = "select pk_corpcontrastsub, pk_corpcontrast, bself, pk_voucherdetail from gl_corpcontrastsub where pk_corpcontrast in (" +
	             "select pk_corpcontrast from gl_corpcontrast  where pk_relation=?) ";

	        CorpcontrastsubVO[] corpcontrastsubs = null;
	        Vector v = new Vector();
	        Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);

				if (pk_relation != null) {
					stmt.setString(1, pk_relation);
				}

			    ResultSet rs = stmt.executeQuery();
			    while(rs.next()) {
		        CorpcontrastsubVO corpcontrastsub = new CorpcontrastsubVO();
				String pk_corpcontrastsub = rs.getString(1); if(pk_corpcontrastsub!=null) pk_corpcontrastsub = pk_corpcontrastsub.trim();
				corpcontrastsub.setPk_corpcontrastsub(pk_corpcontrastsub);

				String pk_corpcontrast = rs.getString(2); if(pk_corpcontrast!=null) pk_corpcontrast = pk_corpcontrast.trim();
				corpcontrastsub.setPk_corpcontrast(pk_corpcontrast);

				String bself = rs.getString(3); if(bself!=null) bself = bself.trim();
				corpcontrastsub.setBself(bself == null ? null : new UFBoolean(bself));

				String pk_voucherdetail = rs.getString(4); if(pk_voucherdetail!=null) pk_voucherdetail = pk_voucherdetail.trim();
				corpcontrastsub.setPk_voucherdetail(pk_voucherdetail);

		        v.addElement(corpcontrastsub);
	        }
			} finally {
				try {
					if (stmt != null) stmt.close();
				} catch (Exception e) {}
				try {
					if (con != null) con.close();
				} catch (Exception e) {}
		        // Building the array and calling afterCallMethod sit inside finally, so both also
		        // run when the query throws; the exception still propagates and nothing is
		        // returned.
		        corpcontrastsubs = new CorpcontrastsubVO[v.size()];
		        if (v.size() > 0) v.copyInto(corpcontrastsubs);
		        afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryAll", new Object[] {pk_relation});
			}

	        return corpcontrastsubs;
		}

    /**
     * @return nc.vo.gl.corpcontrast.CorpcontrastsubVO[]
     */
    public CorpcontrastsubVO[] queryAll(String pk_corp)  throws java.sql.SQLException{
        beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryAll", new Object[] {pk_corp});
        String sql = "";

        // With a pk_corp the rows are filtered on the pk_corp column of gl_corpcontrastsub itself;
        // with null every row in the table is returned, which is also what queryByVO falls back
        // to.
        if (pk_corp != null) {
            sql = "select pk_corpcontrastsub, pk_corpcontrast, bself, pk_voucherdetail from gl_corpcontrastsub where pk_corp = ?";
        }else{
            sql = "select pk_corpcontrastsub, pk_corpcontrast, bself, pk_voucherdetail from gl_corpcontrastsub";
        }

		CorpcontrastsubVO[] corpcontrastsubs = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			if (pk_corp != null) {
				stmt.setString(1, pk_corp);
			}

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				CorpcontrastsubVO corpcontrastsub = new CorpcontrastsubVO();
				String pk_corpcontrastsub = rs.getString(1);
				if (pk_corpcontrastsub != null)
					pk_corpcontrastsub = pk_corpcontrastsub.trim();
				corpcontrastsub
						.setPk_corpcontrastsub(pk_corpcontrastsub);

				String pk_corpcontrast = rs.getString(2);
				if (pk_corpcontrast != null)
					pk_corpcontrast = pk_corpcontrast.trim();
				corpcontrastsub.setPk_corpcontrast(pk_corpcontrast);

				String bself = rs.getString(3);
				if (bself != null)
					bself = bself.trim();
				corpcontrastsub.setBself(bself == null ? null : new UFBoolean(bself));

				String pk_voucherdetail = rs.getString(4);
				if (pk_voucherdetail != null)
					pk_voucherdetail = pk_voucherdetail.trim();
				corpcontrastsub.setPk_voucherdetail(pk_voucherdetail);

                v.addElement(corpcontrastsub);
            }
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
            corpcontrastsubs = new CorpcontrastsubVO[v.size()];
            if (v.size() > 0) v.copyInto(corpcontrastsubs);
            afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryAll", new Object[] {pk_corp});
		}

        return corpcontrastsubs;
    }

	/**
	 * 查询对照子表并带出主表的 pk_relation,参数非空时按 pk_relation 过滤
	 */
	public CorpcontrastsubVO[] queryAllWithpk_relation(String pk_corp)
			throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO","queryAll", new Object[] { pk_corp });
		String sql = "";

		// The argument, though named pk_corp, is compared with pk_relation of the parent table b;
		// null drops that filter and returns every child that has a matching parent row.
		if (pk_corp != null) {
			sql = "select a.pk_corpcontrastsub, a.pk_corpcontrast, a.bself, a.pk_voucherdetail ,b.pk_relation "+
		          "from gl_corpcontrastsub a, gl_corpcontrast b "+
		          "where a.pk_corpcontrast=b.pk_corpcontrast and b.pk_relation = ?";
		}else{
			sql = "select a.pk_corpcontrastsub, a.pk_corpcontrast, a.bself, a.pk_voucherdetail,b.pk_relation " +
				  "from gl_corpcontrastsub a, gl_corpcontrast b " +
				  "where a.pk_corpcontrast=b.pk_corpcontrast ";
		}

		CorpcontrastsubVO[] corpcontrastsubs = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			if (pk_corp != null) {
				stmt.setString(1, pk_corp);
			}

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				CorpcontrastsubVO corpcontrastsub = new CorpcontrastsubVO();
				String pk_corpcontrastsub = rs.getString(1);
				if (pk_corpcontrastsub != null)	pk_corpcontrastsub = pk_corpcontrastsub.trim();
				corpcontrastsub.setPk_corpcontrastsub(pk_corpcontrastsub);

				String pk_corpcontrast = rs.getString(2);
				if (pk_corpcontrast != null) pk_corpcontrast = pk_corpcontrast.trim();
				corpcontrastsub.setPk_corpcontrast(pk_corpcontrast);

				String bself = rs.getString(3);
				if (bself != null) bself = bself.trim();
				corpcontrastsub.setBself(bself == null ? null : new UFBoolean(bself));

				String pk_voucherdetail = rs.getString(4);
				if (pk_voucherdetail != null) pk_voucherdetail = pk_voucherdetail.trim();
				corpcontrastsub.setPk_voucherdetail(pk_voucherdetail);

				// The fifth column carries the parent's pk_relation into each VO, a field the
				// other query methods leave unset.
				String pk_relation = rs.getString(5);
				if (pk_relation != null) pk_relation = pk_relation.trim();
				corpcontrastsub.setPk_relation(pk_relation);

				v.addElement(corpcontrastsub);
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
		corpcontrastsubs = new CorpcontrastsubVO[v.size()];
		if (v.size() > 0)
			v.copyInto(corpcontrastsubs);
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO",
				"queryAll", new Object[] { pk_corp });

		return corpcontrastsubs;
	}


    /**
	 * @return nc.vo.gl.corpcontrast.CorpcontrastsubVO[]
	 * @param sCondition where 条件,为空时查询全部
	 */
	public CorpcontrastsubVO[] queryByCondition(String sCondition) throws java.sql.SQLException {
	    beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryByCondition",
	                        new Object[] {sCondition});
	    // sCondition is appended as is after where, so it must be a complete SQL predicate over
	    // gl_corpcontrastsub columns with any values written inline; nothing is bound to this
	    // statement. Rows come back ordered by parent key and then bself.
	    String sql = "select pk_corpcontrastsub, pk_corpcontrast, bself, pk_voucherdetail from gl_corpcontrastsub "+
	                 (sCondition == null ? "" : ("where " + sCondition)) + " order by pk_corpcontrast, bself";
	    CorpcontrastsubVO[] corpcontrastsubs = null;
	    Vector v = new Vector();
	    Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
		    ResultSet rs = stmt.executeQuery();

		    while(rs.next()) {
	        CorpcontrastsubVO corpcontrastsub = new CorpcontrastsubVO();
			String pk_corpcontrastsub = rs.getString(1); if(pk_corpcontrastsub!=null) pk_corpcontrastsub = pk_corpcontrastsub.trim();
			corpcontrastsub.setPk_corpcontrastsub(pk_corpcontrastsub);

			String pk_corpcontrast = rs.getString(2); if(pk_corpcontrast!=null) pk_corpcontrast = pk_corpcontrast.trim();
			corpcontrastsub.setPk_corpcontrast(pk_corpcontrast);

			String bself = rs.getString(3); if(bself!=null) bself = bself.trim();
			corpcontrastsub.setBself(bself == null ? null : new UFBoolean(bself));

			String pk_voucherdetail = rs.getString(4); if(pk_voucherdetail!=null) pk_voucherdetail = pk_voucherdetail.trim();
			corpcontrastsub.setPk_voucherdetail(pk_voucherdetail);

	        v.addElement(corpcontrastsub);
	    }
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
	    corpcontrastsubs = new CorpcontrastsubVO[v.size()];
	    if (v.size() > 0) v.copyInto(corpcontrastsubs);
	    afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO" , "queryByCondition",
	                    new Object[] {sCondition});

	    return corpcontrastsubs;
	}

    /**
     * @param pk_details
     * @return
     * @see查询综合调试报错的分录pk是否被dr=1(删除标志),错误标志不为null,发生了借贷分录对冲标志.
     */
    public boolean hasDelorDisCard(String[] pk_details){
        String sql = null;
        // A single pk uses an equality test; any other count builds an IN list with one
        // placeholder per pk from the placeholders helper.
        if(pk_details!=null && pk_details.length==1)
            sql = "select 1 from gl_detail where pk_detail=? and (dr=1 or discardflagv='Y' or errmessage2 is not null)";
        else
            sql = "select 1 from gl_detail where pk_detail in ("+placeholders(pk_details == null ? 0 : pk_details.length)+" )  and (dr=1 or discardflagv='Y' or errmessage2 is not null)";
        // Becomes true as soon as one of the details is marked deleted (dr=1), discarded
        // (discardflagv='Y') or has errmessage2 set; the matching rows themselves are not read.
        boolean r =false;
        Connection con = null;
        PreparedStatement stmt = null;
        try{
            con = getConnection();
            stmt = con.prepareStatement(sql);
            if(pk_details!=null)
                for(int i=0;i<pk_details.length;i++)
                    stmt.setString(i+1, pk_details[i]);
            ResultSet rs = stmt.executeQuery();
            if(rs.next())
                r =true;
        }catch(SQLException e){
            throw new RuntimeException(e);
        }finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
        }
        return r;
    }

    /**
     * @param pk_details
     * @return
     * @see查询分录是否被综合调试,存在gl_corpcontrastsub
     */
    public boolean hasContrasted(String[] pk_details){
        String sql = null;
        if(pk_details!=null && pk_details.length==1)
            sql = "select 1 from gl_corpcontrastsub where pk_voucherdetail=?";
        else
            sql = "select 1 from gl_corpcontrastsub where pk_voucherdetail in ("+placeholders(pk_details == null ? 0 : pk_details.length)+")";

        // Becomes true when at least one given detail already appears as pk_voucherdetail in
        // gl_corpcontrastsub.
        boolean r =false;
        Connection con = null;
        PreparedStatement stmt = null;
        try{
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Parameters are bound in array order, matching placeholders 1 to n of either form of
            // the query.
            if(pk_details!=null)
                for(int i=0;i<pk_details.length;i++)
                    stmt.setString(i+1, pk_details[i]);
            ResultSet rs = stmt.executeQuery();
            if(rs.next())
                r =true;
        }catch(SQLException e){
            throw new RuntimeException(e);
        }finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
        }
        return r;
    }

    /**
	 * 按VO中非空字段组合条件查询,无条件时查询全部
	 * @return nc.vo.gl.corpcontrast.CorpcontrastsubVO[]
	 * @param condCorpcontrastsubVO nc.vo.gl.corpcontrast.CorpcontrastsubVO
	 */
	public CorpcontrastsubVO[] queryByVO(CorpcontrastsubVO condCorpcontrastsubVO, Boolean isAnd) throws java.sql.SQLException {
	    beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryByVO",
	                        new Object[] {condCorpcontrastsubVO, isAnd});
	    String strSql = "select pk_corpcontrastsub, pk_corpcontrast, bself, pk_voucherdetail from gl_corpcontrastsub";
	    String strConditionNames = "";
	    // Each condition is prefixed by a four-character joiner; with isAnd false, or is padded to
	    // four characters so the substring below strips either joiner the same way. isAnd and the
	    // condition VO must be non-null, since both are dereferenced here.
	    String strAndOr = "and ";
	    if(!isAnd.booleanValue())
	        strAndOr = "or  ";
	    if(condCorpcontrastsubVO.getPk_corpcontrast() != null)
	        strConditionNames = strConditionNames + strAndOr + "pk_corpcontrast=? ";
	    if(condCorpcontrastsubVO.getBself() != null)
	        strConditionNames = strConditionNames + strAndOr + "bself=? ";
	    if(condCorpcontrastsubVO.getPk_voucherdetail() != null)
	        strConditionNames = strConditionNames + strAndOr + "pk_voucherdetail=? ";
	    if(strConditionNames.length() > 0) {
	        // substring(3, length-1) drops the first three joiner characters and the trailing
	        // space. With pk_corpcontrast and bself set and isAnd true, "and pk_corpcontrast=? and
	        // bself=? " becomes " pk_corpcontrast=? and bself=?", and the space left from the
	        // joiner follows where.
	        strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
	        strSql = strSql + " where " + strConditionNames;
	        int index = 0;
	        CorpcontrastsubVO[] corpcontrastsubs = null;
	        Vector v = new Vector();
	        Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(strSql);

				// Parameters are bound in the same field order the conditions were appended, and
				// index counts only the fields present, so with only bself and pk_voucherdetail
				// set they take positions 1 and 2.
				if(condCorpcontrastsubVO.getPk_corpcontrast() != null) {
			        index = index + 1;
					stmt.setString(index, condCorpcontrastsubVO.getPk_corpcontrast());
			    }
			    if(condCorpcontrastsubVO.getBself() != null) {
			        index = index + 1;
					// bself is compared as the string form of the UFBoolean, the same form insert
					// and update write.
					stmt.setString(index, condCorpcontrastsubVO.getBself().toString());
			    }
			    if(condCorpcontrastsubVO.getPk_voucherdetail() != null) {
			        index = index + 1;
					stmt.setString(index, condCorpcontrastsubVO.getPk_voucherdetail());
			    }

			    ResultSet rs = stmt.executeQuery();
			    while(rs.next()) {
			        CorpcontrastsubVO corpcontrastsub = new CorpcontrastsubVO();
					String pk_corpcontrastsub = rs.getString(1); if(pk_corpcontrastsub!=null) pk_corpcontrastsub = pk_corpcontrastsub.trim();
					corpcontrastsub.setPk_corpcontrastsub(pk_corpcontrastsub);

					String pk_corpcontrast = rs.getString(2); if(pk_corpcontrast!=null) pk_corpcontrast = pk_corpcontrast.trim();
					corpcontrastsub.setPk_corpcontrast(pk_corpcontrast);

					String bself = rs.getString(3); if(bself!=null) bself = bself.trim();
					corpcontrastsub.setBself(bself == null ? null : new UFBoolean(bself));

					String pk_voucherdetail = rs.getString(4); if(pk_voucherdetail!=null) pk_voucherdetail = pk_voucherdetail.trim();
					corpcontrastsub.setPk_voucherdetail(pk_voucherdetail);

			        v.addElement(corpcontrastsub);
			    }
			} finally {
				try {
					if (stmt != null) stmt.close();
				} catch (Exception e) {
				}
				try {
					if (con != null) con.close();
				} catch (Exception e) {
				}
			}
			corpcontrastsubs = new CorpcontrastsubVO[v.size()];
	        if (v.size() > 0) v.copyInto(corpcontrastsubs);
	        afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryByVO",
	                        new Object[] {condCorpcontrastsubVO, isAnd});

	        return corpcontrastsubs;
	    } else {
	        // With no field set the search falls back to queryAll(null) and returns every row,
	        // whatever isAnd is.
	        return queryAll(null);
	    }
	}

    /**
     * 查询实现综合调试的辅助账簿
     *
     * @param pk_voucher
     * @return
     * @throws BusinessException
     */
    public String queryCorpContrastMsg(String pk_voucher) throws BusinessException {
        beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryCorpContrastMsg",
                         new Object[] {
                             pk_voucher
                         });
        SQLBuilder sql = new SQLBuilder();

        // Collects the distinct pk_otherglorgbook of parent rows that have at least one child
        // pointing at a detail of the given voucher; isnull(dr,0)=0 keeps parent, child and detail
        // rows whose dr is 0 or NULL.
        sql.append(" select distinct pk_otherglorgbook from gl_corpcontrast gcorp inner join gl_corpcontrastsub gsub on gcorp.pk_corpcontrast = gsub.pk_corpcontrast ");
        sql.append(" where isnull(gcorp.dr,0) = 0 and isnull(gsub.dr,0) = 0 ");
        sql.append(" and gsub.pk_voucherdetail in( ");
        sql.append(" select pk_detail from gl_detail gd where isnull(gd.dr,0) = 0 ");
        // The voucher condition is added through SQLBuilder's two-argument append, and the query
        // runs through BaseDAO rather than through this object's getConnection.
        sql.append(" and gd.pk_voucher ", pk_voucher);
        sql.append(" )");
        BaseDAO dao = new BaseDAO();
        List<String> glorgbooks = (List<String>) dao.executeQuery(sql.toString(), new ColumnListProcessor());
        // No matching book gives null rather than an empty string.
        if(CollectionUtils.isEmpty(glorgbooks)){
            return null;
        }

        // Each book found is written as its code, then its name, then a space, so books with code
        // 01 and name A and with code 02 and name B give "01A 02B "; null entries in the returned
        // array are skipped.
        GlorgbookVO[] glbookVOs = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKeys(glorgbooks.toArray(new String[0]));
        if(glbookVOs != null && glbookVOs.length > 0){
            StringBuilder sb = new StringBuilder();
            for (GlorgbookVO glbookVO : glbookVOs) {
                if(glbookVO != null){
                    String bookcode = glbookVO.getGlorgbookcode();
                    String bookname = glbookVO.getGlorgbookname();
                    sb.append(bookcode);
                    sb.append(bookname);
                    sb.append(" ");
                }
            }
            return sb.toString();
        }

        // Also null when the accessor returns no book VOs for the collected keys.
        return null;
    }

    /**
     * 根据凭证pk查询综合调试子表记录(带凭证pk),每500个凭证pk一组查询
     *
     * @param pk_vouchers
     * @return nc.vo.gl.corpcontrast.CorpcontrastsubVO[],凭证pk为空时返回 null
     */
    public CorpcontrastsubVO[] queryByVoucherPKs(String[] pk_vouchers) throws java.sql.SQLException {

        beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryByVO",
                            new Object[] {pk_vouchers});
        // A null or empty array returns null without touching the database and without calling
        // afterCallMethod.
        if(null == pk_vouchers || pk_vouchers.length==0){
            return null;
        }
        // One statement per group of 500 voucher pks, so (n-1)/500+1 statements. For n=1201 that
        // is 3: the loop builds the first 1200/500=2 with 500 placeholders each, and the statement
        // after it gets 1201-1000=201.
        String[] strSql = new String[(pk_vouchers.length-1)/500+1];
        String strConditionNames = "";
        int m=0;
        // When this loop ends, m is the index of the last group, which the code below fills in.
        for(;m<(pk_vouchers.length-1)/500;m++){
            strSql[m] = "select pk_corpcontrastsub, gl_corpcontrastsub.pk_corpcontrast, bself, pk_voucherdetail, pk_voucher from gl_corpcontrastsub , gl_detail  ";
            strConditionNames =    " gl_corpcontrastsub.pk_voucherdetail =gl_detail.pk_detail  and ";
            strConditionNames = strConditionNames + " gl_detail.pk_voucher in (";
            for(int i=0;i<500;i++){
                strConditionNames = strConditionNames + "?,";
            }
            strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
            strSql[m] = strSql[m] + " where " + strConditionNames;
            strConditionNames = "";
        }
        strSql[m]="select pk_corpcontrastsub, gl_corpcontrastsub.pk_corpcontrast, bself, pk_voucherdetail, pk_voucher from gl_corpcontrastsub,gl_detail ";
        strConditionNames = " gl_corpcontrastsub.pk_voucherdetail =gl_detail.pk_detail  and ";
        strConditionNames = strConditionNames + "gl_detail.pk_voucher  in (";
        // Starting at 500*m gives the last statement exactly the leftover pks; with n=500, m is 0
        // and the single statement holds all 500.
        for(int i=500*m ;i<pk_vouchers.length;i++){
            strConditionNames = strConditionNames + "?,";
        }
        strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
        strSql[m] = strSql[m] + " where " + strConditionNames;
        int index = 0;
        CorpcontrastsubVO[] corpcontrastsubs = null;
        Vector v = new Vector();
        Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();

			// Group i binds pk_vouchers from i*500 up to but not including min(i*500+500, n),
			// numbering placeholders from 1 within each statement, which matches the placeholder
			// counts built above.
			for(int i=0;i<strSql.length;i++){
				stmt = con.prepareStatement(strSql[i]);
				int from = i * 500;
				int to = Math.min(from + 500, pk_vouchers.length);
				for (int j = from; j < to; j++) {
					stmt.setString(j - from + 1, pk_vouchers[j]);
				}

				ResultSet rs = stmt.executeQuery();
				while(rs.next()) {
					CorpcontrastsubVO corpcontrastsub = new CorpcontrastsubVO();
					String pk_corpcontrastsub = rs.getString(1); if(pk_corpcontrastsub!=null) pk_corpcontrastsub = pk_corpcontrastsub.trim();
					corpcontrastsub.setPk_corpcontrastsub(pk_corpcontrastsub);

					String pk_corpcontrast = rs.getString(2); if(pk_corpcontrast!=null) pk_corpcontrast = pk_corpcontrast.trim();
					corpcontrastsub.setPk_corpcontrast(pk_corpcontrast);

					String bself = rs.getString(3); if(bself!=null) bself = bself.trim();
					corpcontrastsub.setBself(bself == null ? null : new UFBoolean(bself));

					String pk_voucherdetail = rs.getString(4); if(pk_voucherdetail!=null) pk_voucherdetail = pk_voucherdetail.trim();
					corpcontrastsub.setPk_voucherdetail(pk_voucherdetail);

					// The voucher pk from gl_detail is carried into each VO, so callers can tell
					// which voucher each child row belongs to.
					String pk_voucher = rs.getString(5);
					if (pk_voucher != null) pk_voucher = pk_voucher.trim();
					corpcontrastsub.setPk_voucher(pk_voucher);

					v.addElement(corpcontrastsub);
				}
				// Each group's statement, and with it its result set, is closed before the next is
				// prepared on the same connection; finally closes the last one again.
				stmt.close();
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
		corpcontrastsubs = new CorpcontrastsubVO[v.size()];
        if (v.size() > 0) v.copyInto(corpcontrastsubs);
        afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryByVO",
                        new Object[] {pk_vouchers});

        return corpcontrastsubs;
    }
    /**
     * 根据传入的凭证pk从gl_corpcontrastsub中得到所有综合调试过的分录信息
     *
     * @param pk_voucher
     * @return HashMap<分录PK，DetailVO分录VO>,凭证pk为空时返回 null
     * @throws SQLException
     */
    public HashMap<String,DetailVO> getContrastedDetailsByVoucherPK(String pk_voucher) throws java.sql.SQLException {

        beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "getContrastedDetailsByVoucherPK",
                         new Object[] {
                             pk_voucher
                         });
        // A null or blank voucher pk returns null, again without calling afterCallMethod.
        if (pk_voucher == null || pk_voucher.trim().length()==0) {
            return null;
        }

        StringBuffer content = new StringBuffer();
        content.append("SELECT pk_detail, assid, ");
        content.append(" creditamount, creditquantity, debitamount, debitquantity, ");
        content.append("  fraccreditamount, fracdebitamount, localcreditamount, ");
        content.append("  localdebitamount, pk_accsubj, ");
        content.append(" pk_currtype ");
        content.append("  FROM gl_corpcontrastsub sub INNER JOIN gl_detail detail ");
        content.append("       ON sub.pk_voucherdetail = detail.pk_detail ");
        // The voucher pk appears both in the join condition and in where, so it is bound twice
        // below.
        content.append("     AND detail.pk_voucher = ? ");
        content.append(" WHERE detail.pk_voucher = ? ");

        HashMap<String,DetailVO> result = new HashMap<String,DetailVO>();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(content.toString());
      stmt.setString(1, pk_voucher);
      stmt.setString(2, pk_voucher);

            ResultSet rs = stmt.executeQuery();
            while(rs.next()) {
              DetailVO detail = new DetailVO();
              String pk_detail = rs.getString(1);
              detail.setPk_detail(pk_detail == null ? null : pk_detail.trim());
              String assid = rs.getString(2);
              if (assid != null)
                  assid = assid.trim();
              detail.setAssid(assid);
              // Numeric columns are cast straight to BigDecimal, so this relies on the driver
              // returning BigDecimal for them; a SQL NULL stays null rather than becoming zero.
              BigDecimal creditamount = (BigDecimal) rs.getObject(3);
              detail.setCreditamount(creditamount == null?null:new UFDouble(creditamount));
              BigDecimal creditquantity = (BigDecimal) rs.getObject(4);
              detail.setCreditquantity(creditquantity == null?null:new UFDouble(creditquantity));
              BigDecimal debitamount = (BigDecimal) rs.getObject(5);
              detail.setDebitamount(debitamount == null?null:new UFDouble(debitamount));
              BigDecimal debitquantity = (BigDecimal) rs.getObject(6);
              detail.setDebitquantity(debitquantity == null?null:new UFDouble(debitquantity));
              BigDecimal fraccreditamount = (BigDecimal) rs.getObject(7);
              detail.setFraccreditamount(fraccreditamount == null?null:new UFDouble(fraccreditamount));
              BigDecimal fracdebitamount = (BigDecimal) rs.getObject(8);
              detail.setFracdebitamount(fracdebitamount == null?null:new UFDouble(fracdebitamount));
              BigDecimal localcreditamount = (BigDecimal) rs.getObject(9);
              detail.setLocalcreditamount(localcreditamount == null?null:new UFDouble(localcreditamount));
              BigDecimal localdebitamount = (BigDecimal) rs.getObject(10);
              detail.setLocaldebitamount(localdebitamount == null?null:new UFDouble(localdebitamount));
              String pk_accsubj = rs.getString(11);
              if (pk_accsubj != null)
                  pk_accsubj = pk_accsubj.trim();
              detail.setPk_accsubj(pk_accsubj);
              String pk_currtype = rs.getString(12);
              if (pk_currtype != null)
                  pk_currtype = pk_currtype.trim();
              detail.setPk_currtype(pk_currtype);

              // The map key is pk_detail as read, before the trim applied to the VO's copy; a
              // detail linked by several child rows is stored once, and the last row read replaces
              // the earlier ones.
              result.put(pk_detail,detail);
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            } catch (Exception e) {
            }
        }

        afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "getContrastedDetailsByVoucherPK",
                        new Object[] {
                            pk_voucher
                        });

        return result;
    }
    /**
     * 根据传入的凭证pk从gl_corpcontrastsub中得到所有综合调试过的分录pk
     *
     * @param pk_vouchers
     * @return 分录pk数组,凭证pk为空时返回 null
     * @throws SQLException
     */
    public String[] getContrastedDetailsByVoucherPKs(String[] pk_vouchers) throws java.sql.SQLException {

        beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryByVO",
                            new Object[] {pk_vouchers});
        if(null == pk_vouchers || pk_vouchers.length==0){
            return null;
        }
        // Same grouping of voucher pks into statements of at most 500 placeholders as
        // queryByVoucherPKs, but only the detail pk is selected.
        String[] strSql = new String[(pk_vouchers.length-1)/500+1];
        String strConditionNames = "";
        int m=0;
        for(;m<(pk_vouchers.length-1)/500;m++){
            strSql[m] = "select  pk_voucherdetail from gl_corpcontrastsub , gl_detail  ";
            strConditionNames =    " gl_corpcontrastsub.pk_voucherdetail =gl_detail.pk_detail  and ";
            strConditionNames = strConditionNames + " gl_detail.pk_voucher in (";
            for(int i=0;i<500;i++){
                strConditionNames = strConditionNames + "?,";
            }
            strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
            strSql[m] = strSql[m]  + " where " + strConditionNames;
            strConditionNames = "";
        }
        strSql[m]="select pk_voucherdetail from gl_corpcontrastsub,gl_detail ";
        strConditionNames = " gl_corpcontrastsub.pk_voucherdetail =gl_detail.pk_detail  and ";
        strConditionNames = strConditionNames + "gl_detail.pk_voucher  in (";
        for(int i=500*m ;i<pk_vouchers.length;i++){
            strConditionNames = strConditionNames + "?,";
        }
        strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
        strSql[m]=strSql[m] + " where " + strConditionNames;
        int index = 0;
        String[]  contrastDetails = null;
        Vector v = new Vector();
        Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();

			for(int i=0;i<strSql.length;i++){
				stmt = con.prepareStatement(strSql[i]);
				int from = i * 500;
				int to = Math.min(from + 500, pk_vouchers.length);
				for (int j = from; j < to; j++) {
					stmt.setString(j - from + 1, pk_vouchers[j]);
				}

				ResultSet rs = stmt.executeQuery();
				while(rs.next()) {
					String pk_voucherdetail = rs.getString(1); if(pk_voucherdetail!=null) pk_voucherdetail = pk_voucherdetail.trim();
					// No distinct is applied, so a detail referenced by more than one child row
					// appears that many times in the result.
					v.addElement(pk_voucherdetail);
				}
				stmt.close();
			}
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
		// An empty array means none of the vouchers has a contrasted detail; null is returned only
		// for null or empty input.
		contrastDetails = new String[v.size()];
        if (v.size() > 0) v.copyInto(contrastDetails);
        afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "getContrastedDetailsByVoucherPKs",
                        new Object[] {pk_vouchers});

        return contrastDetails;
    }
    /**
	 * 按条件查询对照主表pk
	 * @return String[]
	 * @param sCondition where 条件,为空时查询全部
	 */
	public String[] queryParentPkByCondition(String sCondition) throws java.sql.SQLException {
	    beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "queryParentPkByCondition",
	                        new Object[] {sCondition});
	    // sCondition is a raw predicate as in queryByCondition; group by yields each parent key
	    // once, with no order given.
	    String sql = "select pk_corpcontrast from gl_corpcontrastsub "+
	                 (sCondition == null ? "" : ("where " + sCondition)) + " group by pk_corpcontrast";
	    String[] sReturnPks = null;
	    Vector v = new Vector();
	    Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
		    ResultSet rs = stmt.executeQuery();

		    while(rs.next()) {
	        // Unlike the VO queries, these keys are returned without trimming.
	        String pk_corpcontrast = rs.getString(1);
	        v.addElement(pk_corpcontrast);
	    }
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
	    sReturnPks = new String[v.size()];
	    if (v.size() > 0) v.copyInto(sReturnPks);
	    afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO" , "queryParentPkByCondition",
	                    new Object[] {sCondition});

	    return sReturnPks;
	}

    public void update(CorpcontrastsubVO corpcontrastsub) throws java.sql.SQLException {
        beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "update", new Object[] {corpcontrastsub});
        // All three data columns are overwritten from the VO, so a null field clears its column;
        // the row is chosen by the primary key, bound last as parameter 4.
        String sql = "update gl_corpcontrastsub set pk_corpcontrast = ?, bself = ?, pk_voucherdetail = ? where pk_corpcontrastsub = ?";
        Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(corpcontrastsub.getPk_corpcontrast() == null) {
				stmt.setNull(1, java.sql.Types.CHAR);
			} else {
				stmt.setString(1, corpcontrastsub.getPk_corpcontrast());
			}
			if(corpcontrastsub.getBself() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, corpcontrastsub.getBself().toString());
			}
			if(corpcontrastsub.getPk_voucherdetail() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, corpcontrastsub.getPk_voucherdetail());
			}
			stmt.setString(4, (corpcontrastsub.getPrimaryKey() ));
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null) con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastsubDMO", "update",
						new Object[] {corpcontrastsub});

    }

    // Builds count question marks joined by commas with no spaces, so 3 gives "?,?,?" and 0 or
    // less gives an empty string.
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) sb.append(',');
            sb.append('?');
        }
        return sb.toString();
    }

    // Deletes rows whose column matches any of pks[from] up to but not including pks[to], with one
    // placeholder per key. The connection belongs to the caller and stays open; only the statement
    // is closed here, even when the delete fails.
    private void deleteIn(Connection con, String column, String[] pks, int from, int to) throws SQLException {
        // column goes into the SQL text unbound; in this class it is only ever pk_voucherdetail or
        // pk_corpcontrast.
        PreparedStatement stmt = con.prepareStatement("delete from gl_corpcontrastsub where " + column + " in (" + placeholders(to - from) + ")");
        try {
            for (int i = from; i < to; i++) {
                stmt.setString(i - from + 1, pks[i]);
            }
            stmt.executeUpdate();
        } finally {
            stmt.close();
        }
    }
}
