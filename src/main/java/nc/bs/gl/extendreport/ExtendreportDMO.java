/*
 * Stores and reads report definitions in the gl_extendreport table as ExtendreportVO objects, and
 * also looks up users who hold a given function permission. Every method takes a connection from
 * the inherited getConnection, binds its values to a parameterised statement in exactly the order
 * the SQL names its columns, and closes the statement and then the connection in a finally block,
 * ignoring errors from either close. Most methods wrap their work in the superclass's
 * beforeCallMethod/afterCallMethod pair; queryUserByFuncCode and isCodeNameRepeat do not. The
 * column sets differ between methods: only insert writes pk_glorgbook and issubextend, and only
 * getPoweredReport reads issubextend and the definer's user code. queryByVO falls back to queryAll
 * when the condition object has no field set.
 */
package nc.bs.gl.extendreport;

import nc.vo.gl.extendreport.ExtendreportVO;

/**
 * Connection handling, key generation (getOID, getOIDs) and the before/after call hooks used below
 * are not defined here and come from the superclass.
 */
public class ExtendreportDMO extends nc.bs.pub.DataManageObject
{
	/**
	 * Passes no database name, so the superclass decides which data source getConnection uses.
	 */
	public ExtendreportDMO() throws javax.naming.NamingException,
			nc.bs.pub.SystemException {
		super();
	}

	/**
	 * ExtendreportDMO 构造子注解。
	 */
	public ExtendreportDMO(String dbName) throws javax.naming.NamingException,
			nc.bs.pub.SystemException {
		// Hands the given database name to the superclass, so the connections this object opens
		// use that data source.
		super(dbName);
	}

	/**
	 * 根据主键查询出findByPrimaryKey VO对象.
	 * 
	 * @param key
	 *            由vo对象的主键字段.
	 * @return ExtendreportVO 对象.
	 * 
	 * 
	 */
	public ExtendreportVO findByPrimaryKey(String key) throws java.sql.SQLException {
		// Returns null when no row has the key; otherwise it returns one VO filled from the
		// sixteen selected columns.
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO",
				"findByPrimaryKey", new Object[] { key });
		ExtendreportVO extendreport = null;
		// The select list leaves out pk_extendreport, so the getString indices 1 to 16 below must
		// follow this column order exactly.
		String sql = "select reportcode, reportname, rowsummaryflag, colsummaryflag, applyrange, balanceorient, iscontainsub, commentary, pk_corp, pk_sob, pk_org, pk_orgsob, pk_psndoc, getdatamethod, subjversion, qryGlorgbook from gl_extendreport where pk_extendreport = ?";
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			java.sql.ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				// Because the key column is not selected, the VO is built from the key the caller
				// passed in rather than from the row.
				extendreport = new ExtendreportVO(key);
				String tmp = null;
				// Each value has leading and trailing whitespace removed with trim, and a SQL NULL
				// stays null instead of failing on trim.
				tmp = rs.getString(1); // reportcode
				extendreport.setReportcode((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(2); // reportname
				extendreport.setReportname((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(3); // rowsummaryflag
				extendreport
						.setRowsummaryflag((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(4); // colsummaryflag
				extendreport
						.setColsummaryflag((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(5); // applyrange
				extendreport.setApplyrange((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(6); // balanceorient
				extendreport.setBalanceorient((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(7); // iscontainsub
				extendreport.setIscontainsub((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(8); // commentary
				// The commentary column is stored through setComment, so the column name and the
				// VO property name differ.
				extendreport.setComment((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(9); // pk_corp
				extendreport.setPk_corp((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(10); // pk_sob
				extendreport.setPk_sob((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(11); // pk_org
				extendreport.setPk_org((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(12); // pk_orgsob
				extendreport.setPk_orgsob((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(13); // pk_psndoc
				extendreport.setPk_psndoc((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(14); // getdatamethod
				extendreport.setGetdatamethod((tmp == null) ? null : tmp
						.trim());
				tmp = rs.getString(15); // subjversion
				extendreport.setSubjVersion((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(16); // qryGlorgbook
				extendreport
						.setQryGlorgbook((tmp == null) ? null : tmp.trim());
			}
		} finally {
			// The statement is closed before its connection, and JDBC also closes the open
			// ResultSet along with the statement. Exceptions from closing are dropped, so an error
			// from the query itself is the one that reaches the caller.
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			;
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
			;
		}
		// This runs only when the try block finished normally; if the query throws, the exception
		// leaves the method before afterCallMethod is called.
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO",
				"findByPrimaryKey", new Object[] { key });
		return extendreport;
	}

	/**
	 * 插入vo对象的数据到数据库.
	 * 
	 * @param extendreport
	 *            vo对象.
	 * 
	 * @return 由vo对象的主键字段.
	 * 
	 */
	public String insert(ExtendreportVO extendreport)
			throws java.sql.SQLException, nc.bs.pub.SystemException {
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		// Holds the key that gets written and returned, either the VO's own or a newly generated
		// one.
		String key = null;
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "insert",
				new Object[] { extendreport });
		// Nineteen placeholders. Unlike insertArray and update, this statement also writes
		// pk_glorgbook (placeholder 16) and issubextend (placeholder 17), so subjversion and
		// qryGlorgbook move to positions 18 and 19.
		String sql = "insert into gl_extendreport("
				+ "pk_extendreport, reportcode, reportname, rowsummaryflag, colsummaryflag,"
				+ " applyrange, balanceorient, iscontainsub, commentary, pk_corp, pk_sob, pk_org, "
				+ "pk_orgsob, pk_psndoc, getdatamethod, pk_glorgbook,issubextend,subjversion, qryGlorgbook) "
				+ "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?)";
		try {
			// A key already on the VO is reused; only a null key makes getOID produce a new one.
			// The generated key is only returned and is not written back into the VO here.
			if (extendreport.getPrimaryKey() != null) {
				key = extendreport.getPrimaryKey();
			} else {
				key = getOID();
			}
			;
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// A null field is bound as a typed CHAR NULL, so the column receives SQL NULL rather
			// than a string.
			if (extendreport.getReportcode() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, extendreport.getReportcode());
			}
			if (extendreport.getReportname() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, extendreport.getReportname());
			}
			if (extendreport.getRowsummaryflag() == null) {
				stmt.setNull(4, java.sql.Types.CHAR);
			} else {
				// toString turns whatever the getter returns into the string that is bound.
				// Because of the null check just above, it is not called on null.
				stmt.setString(4, extendreport.getRowsummaryflag().toString());
			}
			if (extendreport.getColsummaryflag() == null) {
				stmt.setNull(5, java.sql.Types.CHAR);
			} else {
				stmt.setString(5, extendreport.getColsummaryflag().toString());
			}
			if (extendreport.getApplyrange() == null) {
				stmt.setNull(6, java.sql.Types.CHAR);
			} else {
				stmt.setString(6, extendreport.getApplyrange().toString());
			}
			if (extendreport.getBalanceorient() == null) {
				stmt.setNull(7, java.sql.Types.CHAR);
			} else {
				stmt.setString(7, extendreport.getBalanceorient().toString());
			}
			if (extendreport.getIscontainsub() == null) {
				stmt.setNull(8, java.sql.Types.CHAR);
			} else {
				stmt.setString(8, extendreport.getIscontainsub().toString());
			}
			if (extendreport.getComment() == null) {
				stmt.setNull(9, java.sql.Types.CHAR);
			} else {
				stmt.setString(9, extendreport.getComment());
			}
			if (extendreport.getPk_corp() == null) {
				stmt.setNull(10, java.sql.Types.CHAR);
			} else {
				stmt.setString(10, extendreport.getPk_corp());
			}
			if (extendreport.getPk_sob() == null) {
				stmt.setNull(11, java.sql.Types.CHAR);
			} else {
				stmt.setString(11, extendreport.getPk_sob());
			}
			if (extendreport.getPk_org() == null) {
				stmt.setNull(12, java.sql.Types.CHAR);
			} else {
				stmt.setString(12, extendreport.getPk_org());
			}
			if (extendreport.getPk_orgsob() == null) {
				stmt.setNull(13, java.sql.Types.CHAR);
			} else {
				stmt.setString(13, extendreport.getPk_orgsob());
			}
			if (extendreport.getPk_psndoc() == null) {
				stmt.setNull(14, java.sql.Types.CHAR);
			} else {
				stmt.setString(14, extendreport.getPk_psndoc());
			}
			if (extendreport.getGetdatamethod() == null) {
				stmt.setNull(15, java.sql.Types.CHAR);
			} else {
				stmt
						.setString(15, extendreport.getGetdatamethod()
								.toString());
			}
			// The VO's m_pk_glorgbook property fills the pk_glorgbook column.
			if (extendreport.getM_pk_glorgbook() == null) {
				stmt.setNull(16, java.sql.Types.CHAR);
			} else {
				stmt
						.setString(16, extendreport.getM_pk_glorgbook()
								.toString());
			}
			if (extendreport.getIssubextend() == null) {
				stmt.setNull(17, java.sql.Types.CHAR);
			} else {
				stmt.setString(17, extendreport.getIssubextend().toString());
			}
			if (extendreport.getSubjVersion() == null) {
				stmt.setNull(18, java.sql.Types.CHAR);
			} else {
				stmt.setString(18, extendreport.getSubjVersion().toString());
			}
			if (extendreport.getQryGlorgbook() == null) {
				stmt.setNull(19, java.sql.Types.CHAR);
			} else {
				stmt.setString(19, extendreport.getQryGlorgbook().toString());
			}
			;
			// A single executeUpdate writes the row; the statement and connection are then
			// released in the finally block.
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
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "insert",
				new Object[] { extendreport });
		// The caller receives the key that was actually written, which lets it find the new row
		// when the VO had none.
		return key;
	}

	/**
	 * 批量插入vo对象的数据到数据库.
	 * 
	 * @param extendreports
	 *            vo对象.
	 * 
	 * @return 由vo对象的主键字段.
	 * 
	 */
	public String[] insertArray(ExtendreportVO[] extendreports)
			throws java.sql.SQLException, nc.bs.pub.SystemException {
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		String[] keys = null;
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "insertArray",
				new Object[] { extendreports });
		// Seventeen columns: pk_glorgbook and issubextend are not listed, so rows inserted here
		// get whatever the table supplies for those two columns.
		String sql = "insert into gl_extendreport("
				+ "pk_extendreport, reportcode, reportname, rowsummaryflag, colsummaryflag,"
				+ " applyrange, balanceorient, iscontainsub, commentary, pk_corp, pk_sob, pk_org, "
				+ "pk_orgsob, pk_psndoc, getdatamethod, subjversion, qryGlorgbook) "
				+ "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)";
		try {
			// Requests one new key for each element, whether or not that element already has a
			// primary key. A null array throws on length before any connection is opened.
			keys = getOIDs(extendreports.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// One prepared statement is reused for every element and executed once per row, not as
			// a batch. Every placeholder is set again on each pass, so no value carries over from
			// the previous row.
			for (int i = 0; i < extendreports.length; i++) {
				// keys[i] goes with extendreports[i], so the returned array lines up with the
				// input array index for index.
				stmt.setString(1, keys[i]);
				if (extendreports[i].getReportcode() == null) {
					stmt.setNull(2, java.sql.Types.CHAR);
				} else {
					stmt.setString(2, extendreports[i].getReportcode());
				}
				if (extendreports[i].getReportname() == null) {
					stmt.setNull(3, java.sql.Types.CHAR);
				} else {
					stmt.setString(3, extendreports[i].getReportname());
				}
				if (extendreports[i].getRowsummaryflag() == null) {
					stmt.setNull(4, java.sql.Types.CHAR);
				} else {
					stmt.setString(4, extendreports[i].getRowsummaryflag()
							.toString());
				}
				if (extendreports[i].getColsummaryflag() == null) {
					stmt.setNull(5, java.sql.Types.CHAR);
				} else {
					stmt.setString(5, extendreports[i].getColsummaryflag()
							.toString());
				}
				if (extendreports[i].getApplyrange() == null) {
					stmt.setNull(6, java.sql.Types.CHAR);
				} else {
					stmt.setString(6, extendreports[i].getApplyrange()
							.toString());
				}
				if (extendreports[i].getBalanceorient() == null) {
					stmt.setNull(7, java.sql.Types.CHAR);
				} else {
					stmt.setString(7, extendreports[i].getBalanceorient()
							.toString());
				}
				if (extendreports[i].getIscontainsub() == null) {
					stmt.setNull(8, java.sql.Types.CHAR);
				} else {
					stmt.setString(8, extendreports[i].getIscontainsub()
							.toString());
				}
				if (extendreports[i].getComment() == null) {
					stmt.setNull(9, java.sql.Types.CHAR);
				} else {
					stmt.setString(9, extendreports[i].getComment());
				}
				if (extendreports[i].getPk_corp() == null) {
					stmt.setNull(10, java.sql.Types.CHAR);
				} else {
					stmt.setString(10, extendreports[i].getPk_corp());
				}
				if (extendreports[i].getPk_sob() == null) {
					stmt.setNull(11, java.sql.Types.CHAR);
				} else {
					stmt.setString(11, extendreports[i].getPk_sob());
				}
				if (extendreports[i].getPk_org() == null) {
					stmt.setNull(12, java.sql.Types.CHAR);
				} else {
					stmt.setString(12, extendreports[i].getPk_org());
				}
				if (extendreports[i].getPk_orgsob() == null) {
					stmt.setNull(13, java.sql.Types.CHAR);
				} else {
					stmt.setString(13, extendreports[i].getPk_orgsob());
				}
				if (extendreports[i].getPk_psndoc() == null) {
					stmt.setNull(14, java.sql.Types.CHAR);
				} else {
					stmt.setString(14, extendreports[i].getPk_psndoc());
				}
				if (extendreports[i].getGetdatamethod() == null) {
					stmt.setNull(15, java.sql.Types.CHAR);
				} else {
					stmt.setString(15, extendreports[i].getGetdatamethod()
							.toString());
				}
				if (extendreports[i].getSubjVersion() == null) {
					stmt.setNull(16, java.sql.Types.CHAR);
				} else {
					stmt.setString(16, extendreports[i].getSubjVersion()
							.toString());
				}
				if (extendreports[i].getQryGlorgbook() == null) {
					stmt.setNull(17, java.sql.Types.CHAR);
				} else {
					stmt.setString(17, extendreports[i].getQryGlorgbook()
							.toString());
				}
				;
				// Each row is written as soon as its parameters are bound. If a later row fails,
				// the rows already executed in this loop have been sent to the database.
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
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "insertArray",
				new Object[] { extendreports });
		// Returns the generated keys in input order. The VOs themselves are not given these keys
		// by this method.
		return keys;
	}

	/**
	 * 根据主键删除数据库记录for the vo.
	 * 
	 * @param vo
	 *            vo对象.
	 * 
	 */
	public void delete(ExtendreportVO vo) throws java.sql.SQLException {
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "delete",
				new Object[] { vo });
		// Removes the row whose pk_extendreport equals the VO's primary key. If no row matches,
		// zero rows are affected and no error is raised; a null key compares as = NULL, which
		// matches no row.
		String sql = "delete from gl_extendreport where pk_extendreport = ?";
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPrimaryKey());
			;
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
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "delete",
				new Object[] { vo });
	}

	/**
	 * 更新vo对象.
	 * 
	 * @param extendreport
	 *            vo对象.
	 * 
	 */
	public void update(ExtendreportVO extendreport)
			throws java.sql.SQLException 
	{
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "update",
				new Object[] { extendreport });
		// Every listed column is overwritten, so a null field on the VO sets that column to NULL
		// instead of leaving it unchanged. pk_glorgbook and issubextend are not in the SET list
		// and keep their stored values.
		String sql = "update gl_extendreport set "
				+ "reportcode = ?, reportname = ?, rowsummaryflag = ?, colsummaryflag = ?,"
				+ " applyrange = ?, balanceorient = ?, iscontainsub = ?, commentary = ?, "
				+ "pk_corp = ?, pk_sob = ?, pk_org = ?, pk_orgsob = ?, pk_psndoc = ?, "
				+ "getdatamethod = ? , subjversion = ? , qryGlorgbook = ? where pk_extendreport = ?";
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Parameters 1 to 16 follow the SET list; the key goes last because its placeholder
			// sits in the WHERE clause.
			if (extendreport.getReportcode() == null) {
				stmt.setNull(1, java.sql.Types.CHAR);
			} else {
				stmt.setString(1, extendreport.getReportcode());
			}
			;
			if (extendreport.getReportname() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, extendreport.getReportname());
			}
			;
			if (extendreport.getRowsummaryflag() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, extendreport.getRowsummaryflag().toString());
			}
			;
			if (extendreport.getColsummaryflag() == null) {
				stmt.setNull(4, java.sql.Types.CHAR);
			} else {
				stmt.setString(4, extendreport.getColsummaryflag().toString());
			}
			;
			if (extendreport.getApplyrange() == null) {
				stmt.setNull(5, java.sql.Types.CHAR);
			} else {
				stmt.setString(5, extendreport.getApplyrange().toString());
			}
			;
			if (extendreport.getBalanceorient() == null) {
				stmt.setNull(6, java.sql.Types.CHAR);
			} else {
				stmt.setString(6, extendreport.getBalanceorient().toString());
			}
			;
			if (extendreport.getIscontainsub() == null) {
				stmt.setNull(7, java.sql.Types.CHAR);
			} else {
				stmt.setString(7, extendreport.getIscontainsub().toString());
			}
			;
			if (extendreport.getComment() == null) {
				stmt.setNull(8, java.sql.Types.CHAR);
			} else {
				stmt.setString(8, extendreport.getComment());
			}
			;
			if (extendreport.getPk_corp() == null) {
				stmt.setNull(9, java.sql.Types.CHAR);
			} else {
				stmt.setString(9, extendreport.getPk_corp());
			}
			;
			if (extendreport.getPk_sob() == null) {
				stmt.setNull(10, java.sql.Types.CHAR);
			} else {
				stmt.setString(10, extendreport.getPk_sob());
			}
			;
			if (extendreport.getPk_org() == null) {
				stmt.setNull(11, java.sql.Types.CHAR);
			} else {
				stmt.setString(11, extendreport.getPk_org());
			}
			;
			if (extendreport.getPk_orgsob() == null) {
				stmt.setNull(12, java.sql.Types.CHAR);
			} else {
				stmt.setString(12, extendreport.getPk_orgsob());
			}
			;
			if (extendreport.getPk_psndoc() == null) {
				stmt.setNull(13, java.sql.Types.CHAR);
			} else {
				stmt.setString(13, extendreport.getPk_psndoc());
			}
			;
			if (extendreport.getGetdatamethod() == null) {
				stmt.setNull(14, java.sql.Types.CHAR);
			} else {
				stmt
						.setString(14, extendreport.getGetdatamethod()
								.toString());
			}
			;
			if (extendreport.getSubjVersion() == null) {
				stmt.setNull(15, java.sql.Types.CHAR);
			} else {
				stmt.setString(15, extendreport.getSubjVersion().toString());
			}
			;
			if (extendreport.getQryGlorgbook() == null) {
				stmt.setNull(16, java.sql.Types.CHAR);
			} else {
				stmt.setString(16, extendreport.getQryGlorgbook().toString());
			}
			;
			// If the key matches no row, the update changes nothing and reports no error.
			stmt.setString(17, extendreport.getPrimaryKey());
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
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "update",
				new Object[] { extendreport });
	}

	/**
	 * 根据指定条件查询vo对象.
	 * 
	 * @param condExtendreportVO
	 *            vo类型的查询条件对象
	 * @param isAnd
	 *            是否使用“与”条件
	 * @return ExtendreportVO对象数组
	 * 
	 */
	public ExtendreportVO[] queryByVO(ExtendreportVO condExtendreportVO,
			Boolean isAnd) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "queryByVO",
				new Object[] { condExtendreportVO, isAnd });
		String strSql = "select pk_extendreport, reportcode, reportname, rowsummaryflag, colsummaryflag, applyrange, "
				+ "balanceorient, iscontainsub, commentary, pk_corp, pk_sob, " +
				"pk_org, pk_orgsob, pk_psndoc, getdatamethod, subjversion, qryGlorgbook from gl_extendreport";
		// Collects one "column=? " clause for each non-null field of the condition VO, each clause
		// starting with the chosen connective.
		String strConditionNames = "";
		// The two connectives have the same length: "and " and "or  " with two spaces. That equal
		// length is what lets a single substring(3, ...) below strip the leading connective in
		// both modes.
		String strAndOr = "and ";
		// isAnd is unboxed directly, so it must not be null.
		if (!isAnd.booleanValue()) {
			strAndOr = "or  ";
		}
		// The order of these checks fixes the placeholder order, and it must stay identical to the
		// binding order inside the try block below.
		if (condExtendreportVO.getReportcode() != null) {
			strConditionNames += strAndOr + "reportcode=? ";
		}
		if (condExtendreportVO.getReportname() != null) {
			strConditionNames += strAndOr + "reportname=? ";
		}
		if (condExtendreportVO.getRowsummaryflag() != null) {
			strConditionNames += strAndOr + "rowsummaryflag=? ";
		}
		if (condExtendreportVO.getColsummaryflag() != null) {
			strConditionNames += strAndOr + "colsummaryflag=? ";
		}
		if (condExtendreportVO.getApplyrange() != null) {
			strConditionNames += strAndOr + "applyrange=? ";
		}
		if (condExtendreportVO.getBalanceorient() != null) {
			strConditionNames += strAndOr + "balanceorient=? ";
		}
		if (condExtendreportVO.getIscontainsub() != null) {
			strConditionNames += strAndOr + "iscontainsub=? ";
		}
		if (condExtendreportVO.getComment() != null) {
			strConditionNames += strAndOr + "commentary=? ";
		}
		if (condExtendreportVO.getPk_corp() != null) {
			strConditionNames += strAndOr + "pk_corp=? ";
		}
		if (condExtendreportVO.getPk_sob() != null) {
			strConditionNames += strAndOr + "pk_sob=? ";
		}
		if (condExtendreportVO.getPk_org() != null) {
			strConditionNames += strAndOr + "pk_org=? ";
		}
		if (condExtendreportVO.getPk_orgsob() != null) {
			strConditionNames += strAndOr + "pk_orgsob=? ";
		}
		if (condExtendreportVO.getPk_psndoc() != null) {
			strConditionNames += strAndOr + "pk_psndoc=? ";
		}
		if (condExtendreportVO.getGetdatamethod() != null) {
			strConditionNames += strAndOr + "getdatamethod=? ";
		}
		if (condExtendreportVO.getSubjVersion() != null) {
			strConditionNames += strAndOr + "subjversion=? ";
		}
		if (condExtendreportVO.getQryGlorgbook() != null) {
			strConditionNames += strAndOr + "qryGlorgbook=? ";
		}
		// With no field set, the method skips building a WHERE clause and returns queryAll(null,
		// null), which is every row in the table.
		if (strConditionNames.length() > 0) {
			// Removes the first three characters and the trailing space. Example: "and
			// reportcode=? and reportname=? " becomes " reportcode=? and reportname=?". In OR
			// mode, "or  reportcode=? " becomes " reportcode=?".
			strConditionNames = strConditionNames.substring(3,
					strConditionNames.length() - 1);
			strSql += " where " + strConditionNames;
			java.sql.Connection con = null;
			java.sql.PreparedStatement stmt = null;
			// Counts the placeholders bound so far, so each value goes to the position its clause
			// took in the string. For example, if only pk_corp and pk_org are set, they are bound
			// at positions 1 and 2.
			int index = 0;
			ExtendreportVO[] extendreports = null;
			java.util.Vector v = new java.util.Vector();
			try {
				con = getConnection();
				stmt = con.prepareStatement(strSql);
				if (condExtendreportVO.getReportcode() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getReportcode());
				}
				;
				if (condExtendreportVO.getReportname() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getReportname());
				}
				;
				if (condExtendreportVO.getRowsummaryflag() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getRowsummaryflag()
							.toString());
				}
				;
				if (condExtendreportVO.getColsummaryflag() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getColsummaryflag()
							.toString());
				}
				;
				if (condExtendreportVO.getApplyrange() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getApplyrange()
							.toString());
				}
				;
				if (condExtendreportVO.getBalanceorient() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getBalanceorient()
							.toString());
				}
				;
				if (condExtendreportVO.getIscontainsub() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getIscontainsub()
							.toString());
				}
				;
				if (condExtendreportVO.getComment() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getComment());
				}
				;
				if (condExtendreportVO.getPk_corp() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getPk_corp());
				}
				;
				if (condExtendreportVO.getPk_sob() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getPk_sob());
				}
				;
				if (condExtendreportVO.getPk_org() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getPk_org());
				}
				;
				if (condExtendreportVO.getPk_orgsob() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getPk_orgsob());
				}
				;
				if (condExtendreportVO.getPk_psndoc() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getPk_psndoc());
				}
				;
				if (condExtendreportVO.getGetdatamethod() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getGetdatamethod()
							.toString());
				}
				;
				if (condExtendreportVO.getSubjVersion() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getSubjVersion()
							.toString());
				}
				;
				if (condExtendreportVO.getQryGlorgbook() != null) {
					index++;
					stmt.setString(index, condExtendreportVO.getQryGlorgbook()
							.toString());
				}
				;
				java.sql.ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					// Here pk_extendreport is the first selected column, so the no-argument
					// constructor is used and the key is set from the row.
					ExtendreportVO extendreport = new ExtendreportVO();
					String tmp = null;
					tmp = rs.getString(1); // pk_extendreport
					extendreport.setPk_extendreport((tmp == null) ? null : tmp
							.trim());
					tmp = rs.getString(2); // reportcode
					extendreport.setReportcode((tmp == null) ? null : tmp
							.trim());
					tmp = rs.getString(3); // reportname
					extendreport.setReportname((tmp == null) ? null : tmp
							.trim());
					tmp = rs.getString(4); // rowsummaryflag
					extendreport.setRowsummaryflag((tmp == null) ? null : tmp
							.trim());
					tmp = rs.getString(5); // colsummaryflag
					extendreport.setColsummaryflag((tmp == null) ? null : tmp
							.trim());
					tmp = rs.getString(6); // applyrange
					extendreport
							.setApplyrange((tmp == null) ? null : tmp.trim());
					tmp = rs.getString(7); // balanceorient
					extendreport.setBalanceorient((tmp == null) ? null : tmp
							.trim());
					tmp = rs.getString(8); // iscontainsub
					extendreport.setIscontainsub((tmp == null) ? null : tmp
							.trim());
					tmp = rs.getString(9); // commentary
					extendreport.setComment((tmp == null) ? null : tmp.trim());
					tmp = rs.getString(10); // pk_corp
					extendreport.setPk_corp((tmp == null) ? null : tmp.trim());
					tmp = rs.getString(11); // pk_sob
					extendreport.setPk_sob((tmp == null) ? null : tmp.trim());
					tmp = rs.getString(12); // pk_org
					extendreport.setPk_org((tmp == null) ? null : tmp.trim());
					tmp = rs.getString(13); // pk_orgsob
					extendreport
							.setPk_orgsob((tmp == null) ? null : tmp.trim());
					tmp = rs.getString(14); // pk_psndoc
					extendreport
							.setPk_psndoc((tmp == null) ? null : tmp.trim());
					tmp = rs.getString(15); // getdatamethod
					extendreport.setGetdatamethod((tmp == null) ? null : tmp
							.trim());
					tmp = rs.getString(16); // subjversion
					extendreport.setSubjVersion((tmp == null) ? null : tmp
							.trim());
					tmp = rs.getString(17); // qryGlorgbook
					extendreport.setQryGlorgbook((tmp == null) ? null : tmp
							.trim());
					v.addElement(extendreport);
				}
			} finally {
				try {
					if (stmt != null)
						stmt.close();
				} catch (Exception e) {
				}
				;
				try {
					if (con != null)
						con.close();
				} catch (Exception e) {
				}
				;
			}
			// finished copying data...
			extendreports = new ExtendreportVO[v.size()];
			if (v.size() > 0) {
				v.copyInto(extendreports);
			}
			afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "queryByVO",
					new Object[] { condExtendreportVO, isAnd });
			return extendreports;
		} else {
			// queryAll makes its own before/after calls, so they run nested inside this method's
			// beforeCallMethod and this afterCallMethod.
			ExtendreportVO[] allReports = queryAll(null, null);
			afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "queryByVO",
					new Object[] { condExtendreportVO, isAnd });
			return allReports;
		}
	}

	/**
	 * 查询权限范围内的所有VO对象.
	 * 
	 * @return ExtendreportVO[] 对象数组
	 */
	public ExtendreportVO[] getPoweredReport(String pk_glorgbook, String user)
			throws java.sql.SQLException {
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		// The hook calls here are labelled "queryAll" and receive only pk_glorgbook; the user
		// argument is not passed to them.
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "queryAll",
				new Object[] { pk_glorgbook });
		String sql = "";
		// A report is returned only if its pk_glorgbook equals the first parameter and either its
		// applyrange is 'C', or its applyrange is 'P' and gl_extendreport_p has a row linking it
		// to the second parameter through pk_bdtable. The left outer join keeps reports whose
		// pk_psndoc matches no sm_user row, and their user_code comes back null. Results are
		// ordered by reportcode.
		sql = "select pk_extendreport "
				+ ", reportcode "
				+ ", reportname "
				+ ", rowsummaryflag "
				+ ", colsummaryflag "
				+ ", applyrange "
				+ ", balanceorient "
				+ ", iscontainsub "
				+ ", commentary "
				+ ", gl_extendreport.pk_corp "
				+ ", pk_sob "
				+ ", pk_org "
				+ ", pk_orgsob "
				+ ", pk_psndoc "
				+ ", getdatamethod"
				+ ",sm_user.user_code,gl_extendreport.issubextend"
                + ", subjversion, qryGlorgbook"
                + " from gl_extendreport left outer join sm_user on sm_user.cuserid = gl_extendreport.pk_psndoc "
				+ "where gl_extendreport.pk_glorgbook = ?"
				+ " and (gl_extendreport.applyrange = 'C'"
				+ " or exists (select 1 from gl_extendreport_p"
				+ " where gl_extendreport_p.pk_bdtable = ?"
				+ " and gl_extendreport.pk_extendreport = "
				+ "gl_extendreport_p.pk_extendreport and gl_extendreport.applyrange = 'P')) order by reportcode";
		ExtendreportVO[] extendreports = null;
		java.util.Vector v = new java.util.Vector();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Parameter 1 is the book key in the outer WHERE; parameter 2 is compared with
			// gl_extendreport_p.pk_bdtable inside the EXISTS subquery.
			stmt.setString(1, pk_glorgbook);
			stmt.setString(2, user);

			java.sql.ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				ExtendreportVO extendreport = new ExtendreportVO();
				String tmp = null;
				tmp = rs.getString(1); // pk_extendreport
				extendreport.setPk_extendreport((tmp == null) ? null : tmp
						.trim());
				tmp = rs.getString(2); // reportcode
				extendreport.setReportcode((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(3); // reportname
				extendreport.setReportname((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(4); // rowsummaryflag
				extendreport.setRowsummaryflag((tmp == null) ? null : tmp
						.trim());
				tmp = rs.getString(5); // colsummaryflag
				extendreport.setColsummaryflag((tmp == null) ? null : tmp
						.trim());
				tmp = rs.getString(6); // applyrange
				extendreport.setApplyrange((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(7); // balanceorient
				extendreport.setBalanceorient((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(8); // iscontainsub
				extendreport.setIscontainsub((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(9); // commentary
				extendreport.setComment((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(10); // pk_corp
				extendreport.setPk_corp((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(11); // pk_sob
				extendreport.setPk_sob((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(12); // pk_org
				extendreport.setPk_org((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(13); // pk_orgsob
				extendreport.setPk_orgsob((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(14); // pk_psndoc
				extendreport.setPk_psndoc((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(15); // getdatamethod
				extendreport.setGetdatamethod((tmp == null) ? null : tmp.trim());
				// Column 16 is sm_user.user_code from the join, stored as the definer code, and it
				// is null when the join found no user.
				tmp = rs.getString(16); // 定义人编码 user_code
				extendreport.setDefinercode((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(17); // issubextend
				extendreport.setIssubextend((tmp == null) ? null : tmp.trim());
                
                // Unlike the other readers, this one fills issubextend (column 17), which shifts
                // subjversion and qryGlorgbook to columns 18 and 19.
                tmp = rs.getString(18); // subjversion
                extendreport.setSubjVersion((tmp == null) ? null : tmp.trim());
                tmp = rs.getString(19); // qryGlorgbook
                extendreport.setQryGlorgbook((tmp == null) ? null : tmp.trim());
                
				v.addElement(extendreport);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			;
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
			;
		}
		// finished copying data...
		extendreports = new ExtendreportVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(extendreports);
		}
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "queryAll",
				new Object[] { pk_glorgbook });
		return extendreports;
	}

	/**
	 * 方法功能描述： 查询用户对当前功能拥有权限的所有用户.
	 * 
	 * @return nc.vo.sm.UserVO[]
	 */
	public nc.vo.sm.UserVO[] queryUserByFuncCode(String corp, String funcCode)
			throws java.sql.SQLException {
		String strSql = "";
		// With a corp, the query also joins sm_userandcorp and requires v.pk_corp to equal that
		// corp. Without one, only the function code is matched. DISTINCT removes the duplicate
		// user rows the joins can produce.
		if (corp != null) {
			strSql = "select distinct cUserId, user_code, user_name,user_note,t1.pk_corp "
					+ "from sm_user t1, sm_userandcorp t2, v_sm_userpower v where t1.cUserId = t2.userId and t1.cUserId = v.userId "
					+ "and v.fun_code = ? and v.pk_corp = ?";
		} else {
			strSql = "select distinct cUserId, user_code, user_name,user_note,t1.pk_corp "
					+ "from sm_user t1, v_sm_userpower v where t1.cUserId = v.userId "
					+ "and v.fun_code = ?";
		}
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		nc.vo.sm.UserVO[] users = null;
		java.util.Vector v = new java.util.Vector();
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			// The function code is always parameter 1; the corp is bound as parameter 2 only when
			// the SQL contains that second placeholder.
			stmt.setString(1, funcCode);
			if (corp != null) {
				stmt.setString(2, corp);
			}
			;
			java.sql.ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				nc.vo.sm.UserVO user = new nc.vo.sm.UserVO();
				// The key is read by position and stored untrimmed, while the other fields are
				// read by column label and trimmed.
				user.setPrimaryKey(rs.getString(1)); // cUserId
				String tmp = rs.getString("user_code");
				// A NULL column leaves the matching UserVO setter uncalled, so that property keeps
				// its default.
				if (tmp != null)
					user.setUserCode(tmp.trim());
				tmp = rs.getString("user_name");
				if (tmp != null)
					user.setUserName(tmp.trim());
				tmp = rs.getString("user_note");
				if (tmp != null)
					user.setUserNote(tmp.trim());
				tmp = rs.getString("pk_corp");
				if (tmp != null)
					user.setCorpId(tmp.trim());
				v.addElement(user);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			;
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
			;
		}
		// finished copying data...
		if (v.size() > 0) {
			users = new nc.vo.sm.UserVO[v.size()];
			v.copyInto(users);
		}
		return users;
	}

	/**
	 * 检查易用报表代码和名称是否重复
	 * 
	 * @param code
	 *            String 易用报表代码
	 * @param name
	 *            String 易用报表名称
	 * @param strReportPK
	 *            String 需排除的易用报表主键
	 * @param pk_glorgbook
	 *            String 核算账簿主键
	 * @return Boolean 重复：true；不重复：false
	 * 
	 */
	public Boolean isCodeNameRepeat(String code, String name,
			String strReportPK, String pk_glorgbook)
			throws java.sql.SQLException {
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		// Counts reports in the same book whose code or name equals the arguments, so a match on
		// either one counts as a repeat. A null code or name compares as = NULL and matches
		// nothing, which leaves only the other value to check.
		String sql = "select count(pk_extendreport) from gl_extendreport where "
				+ "(reportcode = ? or reportname = ?) and pk_glorgbook = ? ";
		// When a key is given, that report is excluded. Example: editing report X whose own code
		// is "A01" finds only X itself, giving a count of 0 and a result of false.
		if (strReportPK != null) {
			sql = sql + "and pk_extendreport <> ?";
		}
		int count = 0;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, code);
			stmt.setString(2, name);
			stmt.setString(3, pk_glorgbook);
			if (strReportPK != null) {
				stmt.setString(4, strReportPK);
			}
			java.sql.ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				count = rs.getInt(1);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			;
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
			;
		}
		// Any count above zero gives true; when the query returns no row, count stays 0 and the
		// result is false.
		if (count > 0) {
			return new Boolean(true);
		} else
			return new Boolean(false);
	}

	/**
	 * 查询所有VO对象.
	 * 
	 * @param pk_corp
	 *            公司主键.
	 * 
	 * @return ExtendreportVO 对象数组
	 * 
	 */
	public ExtendreportVO[] queryAll(String pk_corp, String user)
			throws java.sql.SQLException {
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		beforeCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "queryAll",
				new Object[] { pk_corp });
		String sql = "";
		// Builds one of four queries depending on which arguments are null. The user filter also
		// keeps rows whose pk_psndoc is NULL, so reports with no assigned person are included for
		// every user.
		if (pk_corp != null) {
			sql = "select pk_extendreport, reportcode, reportname, rowsummaryflag, colsummaryflag, "
					+ "applyrange, balanceorient, iscontainsub, commentary, pk_corp, pk_sob, "
					+ "pk_org, pk_orgsob, pk_psndoc, getdatamethod, subjversion, qryGlorgbook "
					+ "from gl_extendreport where pk_corp = ? ";
			if (user != null) {
				sql += "and (pk_psndoc = ? or pk_psndoc is null)";
			}
		} else {
			sql = "select pk_extendreport, reportcode, reportname, rowsummaryflag, colsummaryflag, "
					+ "applyrange, balanceorient, iscontainsub, commentary, pk_corp, pk_sob, "
					+ "pk_org, pk_orgsob, pk_psndoc, getdatamethod, subjversion, qryGlorgbook "
					+ "from gl_extendreport";
			if (user != null) {
				sql += " where (pk_psndoc = ? or pk_psndoc is null)";
			}
		}
		ExtendreportVO[] extendreports = null;
		java.util.Vector v = new java.util.Vector();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (pk_corp != null) {
				stmt.setString(1, pk_corp);
			}
			;
			if (user != null) {
				// The user placeholder shifts with the corp filter. queryAll("c", "u") binds "c"
				// at 1 and "u" at 2; queryAll(null, "u") binds "u" at 1.
				stmt.setString((pk_corp != null) ? 2 : 1, user);
			}
			;
			java.sql.ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				ExtendreportVO extendreport = new ExtendreportVO();
				String tmp = null;
				// Column order matches the shared select list, with the key first, so the indices
				// 1 to 17 here must change whenever that list changes.
				tmp = rs.getString(1); // pk_extendreport
				extendreport.setPk_extendreport((tmp == null) ? null : tmp
						.trim());
				tmp = rs.getString(2); // reportcode
				extendreport.setReportcode((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(3); // reportname
				extendreport.setReportname((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(4); // rowsummaryflag
				extendreport.setRowsummaryflag((tmp == null) ? null : tmp
						.trim());
				tmp = rs.getString(5); // colsummaryflag
				extendreport.setColsummaryflag((tmp == null) ? null : tmp
						.trim());
				tmp = rs.getString(6); // applyrange
				extendreport.setApplyrange((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(7); // balanceorient
				extendreport.setBalanceorient((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(8); // iscontainsub
				extendreport.setIscontainsub((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(9); // commentary
				extendreport.setComment((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(10); // pk_corp
				extendreport.setPk_corp((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(11); // pk_sob
				extendreport.setPk_sob((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(12); // pk_org
				extendreport.setPk_org((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(13); // pk_orgsob
				extendreport.setPk_orgsob((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(14); // pk_psndoc
				extendreport.setPk_psndoc((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(15); // getdatamethod
				extendreport.setGetdatamethod((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(16); // subjversion
				extendreport.setSubjVersion((tmp == null) ? null : tmp.trim());
				tmp = rs.getString(17); // qryGlorgbook
				extendreport.setQryGlorgbook((tmp == null) ? null : tmp.trim());
				v.addElement(extendreport);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			;
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
			;
		}
		// finished copying data...
		extendreports = new ExtendreportVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(extendreports);
		}
		afterCallMethod("nc.bs.gl.querymodel.ExtendreportDMO", "queryAll",
				new Object[] { pk_corp });
		return extendreports;
	}
}
