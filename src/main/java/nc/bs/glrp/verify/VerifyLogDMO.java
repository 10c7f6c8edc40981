/*
 * Reads and writes rows of gl_verify_log, each row recording one side of a verification pair by
 * batch number, pair id (clid), the two verify details involved and the debit and credit amounts.
 * The class extends VerifyDetailDMO and relies on it for connections, new keys (getOID, getOIDs),
 * table aliases and the beforeCallMethod/afterCallMethod hooks around most public methods. Each
 * method that touches the database opens its own connection, runs one prepared statement and
 * closes both in a finally block, so no state is kept between calls. The display query is built as
 * SQL text from a LogFilterCondVO, while queryLogs first loads log ids into a temporary table with
 * createLogTempTab and then joins that table in queryLogByCondition.
 */
package nc.bs.glrp.verify;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.glcom.ass.FreevalueDMO;
import nc.bs.glverifycom.GlVerifyDetailDMO;
import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.glrp.verify.GlVerifyDisplogVO;
import nc.vo.glrp.verify.LogFilterCondVO;
import nc.vo.glrp.verify.VerifyLogVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;

/**
 * 核销日志持久化处理类
 */
public class VerifyLogDMO extends VerifyDetailDMO {

	/**
	 * 构造子。
	 */
	public VerifyLogDMO() throws NamingException, SystemException {
		// Relies entirely on the superclass default constructor; this class adds no fields of its
		// own.
		super();
	}

	/**
	 * 构造子。
	 */
	public VerifyLogDMO(String dbName) throws NamingException, SystemException {
		// Passes dbName straight to the superclass constructor; nothing else is set up here.
		super(dbName);

	}

	/**
	 * 新建核销日志临时表
	 * @param al ArrayList -- 核销日志ID集合
	 * @return String 核销日志临时表名
	 * @throws Exception
	 */
	public String createLogTempTab( ArrayList al ) throws Exception {
		// Uses the nine characters at indexes 11 to 19 of a fresh OID as the table-name suffix, so
		// each call asks for its own table, for example "tp_log" followed by those nine
		// characters; substring throws if the OID is shorter than 20 characters.
		String oid = getOID().substring( 11, 20 );
		String tableName = "tp_log" + oid;

		// Column list handed to createTempTable: logid char(20) and ts char(19), with a tab
		// between logid and its type; only logid is filled by the insert below, so ts stays null
		// in every row.
		String strCreateTableSql = " logid\tchar(20),ts char(19) "; // 建表语句
		// Index on logid, the column that queryLogs joins against gl_verify_log.Pk_verify_log.
		String strCreateIndexSql = " logid "; // 建索引

		Connection con = null;
		PreparedStatement pstmt = null;

		try {
			// The cast to CrossDBConnection just below assumes getConnection hands back that
			// connection type; any other type fails with ClassCastException, which the catch logs
			// and rethrows.
			con = getConnection();

			// 非翻译 进行sql语句的翻译-表名的空间隔离等
			( ( nc.jdbc.framework.crossdb.CrossDBConnection ) con )
					.enableSQLTranslator( false );
			// The SQL translator was switched off just above, so the temp table is created and the
			// insert is prepared with it off; it is switched back on before executeBatch runs.
			TempTable tmptab = new TempTable();
			// The name returned by createTempTable replaces the requested one and is what this
			// method returns, so callers must join on that returned name rather than on "tp_log"
			// plus the suffix.
			tableName = tmptab.createTempTable( con, tableName, strCreateTableSql,
					strCreateIndexSql );

			String insertSql = "insert into " + tableName + " (logid) values(?)";

			pstmt = con.prepareStatement( insertSql );

			// Each id is bound through toString, so no element may be null; queryLogs makes sure
			// of that by skipping null ids. An empty list adds nothing to the batch and leaves the
			// table empty.
			for ( int i = 0; i < al.size(); i++ ) {
				pstmt.setString( 1, al.get( i ).toString() );
				pstmt.addBatch();
			}
			// 非翻译 进行sql语句的翻译-表名的空间隔离等
			( ( nc.jdbc.framework.crossdb.CrossDBConnection ) con )
					.enableSQLTranslator( true );
			// All queued inserts are sent together in one batch, after the translator has been
			// turned back on.
			pstmt.executeBatch();

		} catch ( Exception e ) {
			// Logs the message at debug level and rethrows the same exception, so the caller sees
			// the original cause while the finally block still closes the statement and
			// connection.
			Logger.debug( "建临时表出现错误：" + e.getMessage() );
			throw e;
		} finally {
			try {
				if ( pstmt != null )
					pstmt.close();
			} catch ( Exception e ) {
				e.printStackTrace();
			}
			try {
				if ( con != null )
					con.close();
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}

		// Callers such as queryLogs splice this name directly into later SQL text as a join
		// target.
		return tableName;
	}

	/**
	 * Delete this VerifyLog into <code>DataBase</code>.
	 * 根据给定参数的删除
	 * @param verifyLog VerifyLogVO
	 * @return int
	 * @exception java.sql.SQLException
	 */
	public int delete( VerifyLogVO verifyLog ) throws java.sql.SQLException {
		// Returns the JDBC update count, 0 when no row has the given key. A null Pk_verify_log is
		// bound as SQL NULL, and since a comparison with NULL never matches, nothing is deleted in
		// that case.
		int iResult = 0;
		// The hooks receive the class name, method name and arguments; afterCallMethod sits after
		// the finally block, so it runs only when the delete did not throw.
		beforeCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "delete",
				new Object[] { verifyLog } );

		// Delete statement
		String sql = " delete gl_verify_log where Pk_verify_log = ? ";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// Connect connection
			con = this.getConnection();

			// Generate statement
			stmt = con.prepareStatement( sql );

			// Set new parameter
			if ( verifyLog.getPk_verify_log() == null )
				stmt.setNull( 1, Types.CHAR );
			else
				stmt.setString( 1, verifyLog.getPk_verify_log() );

			// Do execute
			iResult = stmt.executeUpdate();
		} finally {
			try {
				if ( stmt != null )
					stmt.close();
			} catch ( Exception ex ) {
			}
			try {
				if ( con != null )
					con.close();
			} catch ( Exception ex ) {
			}
		}

		afterCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "delete",
				new Object[] { verifyLog } );
		return iResult;
	}
	/**
	 * 删除临时表中主键对应的核销日志
	 *
	 * @param tmpVerifyLogTable String 存放核销日志主键的临时表名
	 * @return int 删除的记录数
	 * @exception java.sql.SQLException
	 */
	public int deleteBatch(String tmpVerifyLogTable) throws java.sql.SQLException {
		// Deletes every gl_verify_log row whose key appears in the column pk of the named table
		// and returns how many rows went; the table name is concatenated into the SQL, so it must
		// name an existing table that has a pk column. No before/after hooks are called here.
		int iResult = 0;
		// Delete statement
		String sql = " delete from gl_verify_log where Pk_verify_log in (select pk from "+tmpVerifyLogTable+") ";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// Connect connection
			con = this.getConnection();

			// Generate statement
			stmt = con.prepareStatement( sql );

			// Do execute
			iResult = stmt.executeUpdate();
			
		} finally {
			try {
				if ( stmt != null )
					stmt.close();
			} catch ( Exception ex ) {
			}
			try {
				if ( con != null )
					con.close();
			} catch ( Exception ex ) {
			}
		}
		return iResult;
	}
	/**
	 * Delete this VerifyLog into <code>DataBase</code>.
	 * 批量删除
	 * @param verifyLogs VerifyLogVO[]
	 * @return int
	 * @exception java.sql.SQLException
	 */
	public int deleteArrays( VerifyLogVO[] verifyLogs ) throws java.sql.SQLException {
		// A null or empty array returns 0 at once, without opening a connection and without
		// calling either hook.
		if ( verifyLogs == null || verifyLogs.length <= 0 )
			return 0;
		int iResult = 0;
		// afterCallMethod further down is reached only when every delete in the loop matched at
		// least one row; the early return inside the loop skips it.
		beforeCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "deleteArrays",
				new Object[] { verifyLogs } );

		// Delete statement
		String sql = "delete gl_verify_log where Pk_verify_log = ? ";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// 数据库连接
			con = this.getConnection();

			// Generate statement
			stmt = con.prepareStatement( sql );

			// Runs one delete per element on the same prepared statement. The first key that
			// matches no row ends the method with 0: for keys A, B, C where B does not exist, A is
			// deleted, B returns 0 and C is never tried. When all match, the result is the count
			// of the last delete alone, usually 1, not a total. A null element throws
			// NullPointerException.
			for ( int i = 0; i < verifyLogs.length; i++ ) {
				if ( verifyLogs[ i ].getPk_verify_log() == null )
					stmt.setNull( 1, Types.CHAR );
				else
					stmt.setString( 1, verifyLogs[ i ].getPk_verify_log() );

				iResult = stmt.executeUpdate();
				if ( iResult <= 0 )
					return iResult;
			}
		} finally {
			try {
				if ( stmt != null )
					stmt.close();
			} catch ( Exception ex ) {
			}
			try {
				if ( con != null )
					con.close();
			} catch ( Exception ex ) {
			}
		}

		afterCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "deleteArrays",
				new Object[] { verifyLogs } );
		return iResult;
	}

	/**
	 * 得到Disp的查询语句字段部分
	 * @param isRedBlue 是否是红冲蓝补
	 * @return String
	 */
	private String getDispSelect( boolean isRedBlue ) {
		// Builds the 30-column select list that queryDispLog reads by position, so the column
		// order here must stay in step with the indexes 1 to 30 used there.
		String sSql = null;
		// In the red/blue case all values come from log1 and dl1 and are split by dl1.Orientation:
		// 1 fills the debit-side column and -1 the credit-side one, with null or -1 in the other.
		// A row with Orientation -1 gives null in column 6, log1.voucherDate in column 7, -1 in
		// column 10 and dl1.VoucherNo in column 11. Otherwise the debit side is read from log1/dl1
		// and the credit side from log2/dl2.
		if ( isRedBlue )
			sSql = "select log1.Pk_verify_log logid,log2.Pk_verify_log pplogid,log1.BatchNo,"
					+ "log1.clid,log1.opdate,case dl1.Orientation when 1 then log1.voucherDate "
					+ "else null end ,case dl1.Orientation when -1 then log1.voucherDate else null end "
					+ ",case dl1.Orientation when 1 then log1.BusinessDate else null end "
					+ ",case dl1.Orientation when -1 then log1.BusinessDate else null end "
					+ ",case dl1.Orientation when 1 then dl1.VoucherNo else -1 end "
					+ ",case dl1.Orientation when -1 then dl1.VoucherNo else -1 end "
					+ ",log1.Verifydebitamount,log1.Verifyfracdebitamount,log1.Verifylocaldebitamount"
					+ ",log1.Verifydebitquantity,log1.Verifycreditamount,log1.Verifyfraccreditamount,"
					+ "log1.Verifylocalcreditamount,log1.Verifycreditquantity"
					+ ",case dl1.Orientation when 1 then dl1.explanation else null end "
					+ ",case dl1.Orientation when -1 then dl1.explanation else null end "
					+ ",case dl1.Orientation when 1 then dl1.assid else null end "
					+ ",case dl1.Orientation when -1 then dl1.assid else null end ,"
					+ "case dl1.Orientation when 1 then dl1.VerifyNo else null end ,"
					+ "case dl1.Orientation when -1 then dl1.VerifyNo else null end," + "dl1.pk_currtype, "
					+ "case dl1.Orientation when 1 then dl1.detailindex else -1 end "
					+ ",case dl1.Orientation when -1 then dl1.detailindex else -1 end,"
					+ "case dl1.Orientation when 1 then dl1.pk_vouchertype else null end "
					+ ",case dl1.Orientation when -1 then dl1.pk_vouchertype else null end ";
		else
			sSql = "select log1.Pk_verify_log logid,log2.Pk_verify_log opplogid,log1.BatchNo,"
					+ "log1.clid,log1.opdate,log1.voucherDate,log2.voucherDate"
					+ ",log1.BusinessDate,log2.BusinessDate,dl1.VoucherNo,dl2.VoucherNo,"
					+ "log1.Verifydebitamount,log1.Verifyfracdebitamount,log1.Verifylocaldebitamount,"
					+ "log1.Verifydebitquantity,log2.Verifycreditamount,log2.Verifyfraccreditamount,"
					+ "log2.Verifylocalcreditamount,log2.Verifycreditquantity,"
					+ "dl1.explanation,dl2.explanation,dl1.assid,dl2.assid,dl1.VerifyNo,dl2.VerifyNo,"
					+ "dl1.pk_currtype, dl1.detailindex,dl2.detailindex,"
					+ "dl1.pk_vouchertype,dl2.pk_vouchertype ";

		// The text ends with a trailing space so getDispSql can append " from ..." directly.
		return sSql;
	}

	/**
	 * 组包含显示所需要的核销日志的sql语句
	 * @param strSql String 附加的关联语句
	 * @param strCond1 String
	 * @param strCond2 String
	 * @param voCond LogFilterCondVO
	 * @return String
	 */
	private String getDispSql( String strSql, String strCond1, String strCond2,
			LogFilterCondVO voCond ) {
		// Self-joins gl_verify_log on BatchNo and clid, so each log meets every log of the same
		// pair group. dl1 is log1's own verify detail, and dl2 is the detail that
		// log1.Pk_VerifyDetail1 points at. The incoming strSql holds any extra join text from
		// queryDispLog and is appended after these joins, before the WHERE clause added at the
		// end.
		strSql = getDispSelect( voCond.isRedBlue() )
				+ " from gl_verify_log log1 inner join gl_verify_log log2 on "
				+ "log1.BatchNo=log2.BatchNo and log1.clid=log2.clid "
				+ "inner join gl_VerifyDetail dl1 on log1.Pk_VerifyDetail= dl1.Pk_VerifyDetail "
				+ "inner join gl_VerifyDetail dl2 on log1.Pk_VerifyDetail1=dl2.Pk_VerifyDetail "
				+ strSql;

		String sWhere = null;
		// Red/blue keeps itype 1 rows and drops a log paired with itself. Otherwise itype 0 is
		// required with log1 at DetailIndex 0 and log2 at DetailIndex 1, so a group holding logs
		// L0 (index 0) and L1 (index 1) yields one row L0/L1, and the reverse combination fails
		// the index test.
		if ( voCond.isRedBlue() )
			sWhere = "where log1.itype =1 and log1.Pk_verify_log<>log2.Pk_verify_log ";
		else
			sWhere = "where log1.itype =0 and log1.DetailIndex=0 and log2.DetailIndex=1 ";

		// Only rows with dr=0 on both sides are kept; insert and insertArray always store dr as 0.
		sWhere = sWhere + " and log1.dr=0 and log2.dr=0 ";
		// The logon date is an upper bound on log1.opdate, compared as quoted text; sqlString
		// doubles any single quote in the value.
		if ( voCond.getLogonDate() != null ) {
			sWhere = sWhere + "and log1.opdate<='" + sqlString( voCond.getLogonDate() ) + "' ";
		}

		// The account joins are added to strSql, which is emitted before sWhere, so they land
		// ahead of the WHERE clause. The code test is a prefix match: a code of "1122" also
		// matches "112201".
		if ( voCond.getSubjCode() != null ){
			strSql = strSql + "inner join bd_accsubj km1 on dl1.pk_accsubj=km1.pk_accsubj "
					+ "inner join bd_accsubj km2 on dl2.pk_accsubj=km2.pk_accsubj ";
			// Each filter below adds a condition on the first side to strCond1 and the same
			// condition on the second side to strCond2; the two strings are ORed together at the
			// end.
			strCond1 = strCond1 + " and km1.subjcode like '" + sqlString( voCond.getSubjCode() )
					+ "%' ";
			strCond2 = strCond2 + " and km2.subjcode like '" + sqlString( voCond.getSubjCode() )
					+ "%' ";
		}
		if ( voCond.getSubjPk() != null ) {
			strCond1 = strCond1 + " and dl1.pk_accsubj='" + sqlString( voCond.getSubjPk() ) + "'";
			strCond2 = strCond2 + " and dl2.pk_accsubj='" + sqlString( voCond.getSubjPk() ) + "'";
		}

		if ( voCond.getAssId() != null ) {
			strCond1 = strCond1 + " and dl1.assid='" + sqlString( voCond.getAssId() ) + "'";
			strCond2 = strCond2 + " and dl2.assid='" + sqlString( voCond.getAssId() ) + "'";
		}

		// The date column name is checked by sqlColumn before it is placed in the SQL; an invalid
		// name throws IllegalArgumentException and queryDispLog turns it into SQLException. Both
		// bounds are inclusive text comparisons.
		if ( voCond.getBeginDate() != null ) {
			strCond1 = strCond1 + " and log1." + sqlColumn( voCond.getDateType() ) + ">='"
					+ sqlString( voCond.getBeginDate() ) + "'";
			strCond2 = strCond2 + " and log2." + sqlColumn( voCond.getDateType() ) + ">='"
					+ sqlString( voCond.getBeginDate() ) + "'";
		}
		if ( voCond.getEndDate() != null ) {
			strCond1 = strCond1 + " and log1." + sqlColumn( voCond.getDateType() ) + "<='"
					+ sqlString( voCond.getEndDate() ) + "'";
			strCond2 = strCond2 + " and log2." + sqlColumn( voCond.getDateType() ) + "<='"
					+ sqlString( voCond.getEndDate() ) + "'";

		}

		// When both bounds are set and the lower one equals 0, the lower bound becomes 0.000001,
		// so a side whose local amount is exactly zero does not count: with 0 to 500, a debit of
		// 200 matches, but a row with debit 0 and credit 0 does not. Otherwise the debit or the
		// credit local amount must lie in [begin, end]. UFDouble values are written into the SQL
		// through their toString.
		if ( voCond.getM_MnyBeginHis() != null && voCond.getM_MnyEndHis() != null ) {
			if ( voCond.getM_MnyBeginHis().equals( new UFDouble( 0 ) ) ) {
				strCond1 = strCond1
						+ " and ((log1.verifylocaldebitamount>=0.000001 and log1.verifylocaldebitamount<="
						+ voCond.getM_MnyEndHis()
						+ ") or (log1.verifylocalcreditamount>=0.000001 and log1.verifylocalcreditamount<="
						+ voCond.getM_MnyEndHis() + ")) ";

				strCond2 = strCond2
				+ " and ((log2.verifylocaldebitamount>=0.000001 and log2.verifylocaldebitamount<="
				+ voCond.getM_MnyEndHis()
				+ ") or (log2.verifylocalcreditamount>=0.000001 and log2.verifylocalcreditamount<="
				+ voCond.getM_MnyEndHis() + ")) ";
			} else {
				strCond1 = strCond1 + " and ((log1.verifylocaldebitamount>="
						+ voCond.getM_MnyBeginHis()
						+ " and log1.verifylocaldebitamount<="
						+ voCond.getM_MnyEndHis()
						+ ") or (log1.verifylocalcreditamount>="
						+ voCond.getM_MnyBeginHis()
						+ " and log1.verifylocalcreditamount<="
						+ voCond.getM_MnyEndHis() + ")) ";
				strCond2 = strCond2 + " and ((log2.verifylocaldebitamount>="
					+ voCond.getM_MnyBeginHis()
					+ " and log2.verifylocaldebitamount<="
					+ voCond.getM_MnyEndHis()
					+ ") or (log2.verifylocalcreditamount>="
					+ voCond.getM_MnyBeginHis()
					+ " and log2.verifylocalcreditamount<="
					+ voCond.getM_MnyEndHis() + ")) ";
			}
	    }
		else if(voCond.getM_MnyBeginHis() != null){

			// Only the lower bound given: either the local debit or the local credit amount on
			// that side must reach it.
			strCond1 = strCond1 + " and ((log1.verifylocaldebitamount>="
				+ voCond.getM_MnyBeginHis()
				+ " ) or (log1.verifylocalcreditamount>="
				+ voCond.getM_MnyBeginHis()
				+ " )) ";

			strCond2 = strCond2 + " and ((log2.verifylocaldebitamount>="
			+ voCond.getM_MnyBeginHis()
			+ " ) or (log2.verifylocalcreditamount>="
			+ voCond.getM_MnyBeginHis()
			+ " )) ";

		}
		else if(voCond.getM_MnyEndHis()!=null )
		{

			// Only the upper bound given: side one tests log1's local debit amount and side two
			// tests log2's local credit amount.
			strCond1 = strCond1 + " and (( log1.verifylocaldebitamount<="
			+ voCond.getM_MnyEndHis()
			+ ") ) ";


			strCond2 = strCond2 + " and (( log2.verifylocalcreditamount<="
			+ voCond.getM_MnyEndHis()
			+ ")) ";
		}

		// The summary text goes through dealWildCard instead of sqlString before being used as a
		// LIKE prefix.
		if ( voCond.getM_DigestHis() != null ) {
			strCond1 = strCond1 + " and dl1.explanation like '"
					+ dealWildCard( voCond.getM_DigestHis() ) + "%'";
			strCond2 = strCond2 + " and dl2.explanation like '"
					+ dealWildCard( voCond.getM_DigestHis() ) + "%'";
		}

		if ( voCond.getCurPk() != null ) {
			strCond1 = strCond1 + " and dl1.pk_currtype='" + sqlString( voCond.getCurPk() ) + "'";
			strCond2 = strCond2 + " and dl2.pk_currtype='" + sqlString( voCond.getCurPk() ) + "'";
		}

		// Book and set-of-books filters compare keys exactly, on dl1 for side one and dl2 for side
		// two.
		if ( voCond.getPk_glorgbook() != null ) {
			strCond1 = strCond1 + " and dl1.pk_glorgbook='" + sqlString( voCond.getPk_glorgbook() )
					+ "'";
			strCond2 = strCond2 + " and dl2.pk_glorgbook='" + sqlString( voCond.getPk_glorgbook() )
					+ "'";
		}

		if ( voCond.getPkSob() != null ) {
			strCond1 = strCond1 + " and dl1.Pk_sob='" + sqlString( voCond.getPkSob() ) + "'";
			strCond2 = strCond2 + " and dl2.Pk_sob='" + sqlString( voCond.getPkSob() ) + "'";
		}

		// Verification number is a prefix LIKE match, prepared with dealWildCard like the summary
		// filter.
		if ( voCond.getVerifyNo() != null ) {
			strCond1 = strCond1 + " and dl1.VerifyNo like '"
					+ dealWildCard( voCond.getVerifyNo() ) + "%'";
			strCond2 = strCond2 + " and dl2.VerifyNo like '"
					+ dealWildCard( voCond.getVerifyNo() ) + "%'";
		}


		// Every filter above adds to both strings, so strCond2 is filled whenever strCond1 is. A
		// length over 4 means at least one condition exists; a leading " and" (4 characters) is
		// cut off. For " and dl1.assid='X'" the block adds "and
		// ((dl1.assid='X')or(dl2.assid='X'))". Text from queryDispLog such as "ta1.assid is not
		// null " has no leading " and" and is kept whole, so a row passes when either side meets
		// all of its filters.
		if ( strCond1.length() > 4 )
			sWhere = sWhere
					+ " and (("
					+ ( strCond1.startsWith( " and" ) ? strCond1.substring( 4 ) : strCond1 )
					+ //去掉and
					")" + "or("
					+ ( strCond2.startsWith( " and" ) ? strCond2.substring( 4 ) : strCond2 )
					+ //去掉and
					"))";

		// The WHERE clause goes last, after the base joins and any joins added above.
		strSql = strSql + sWhere;
		return strSql;
	}

	/**
	 * 获取核销批次编号
	 * @return String
	 * @throws SQLException
	 */
	public String getVerifyBatchid() throws SQLException {
		// 获取本次核销批次
		try {
			// The batch number is simply a new OID; any failure becomes an SQLException carrying
			// only the original message.
			return getOID();
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new SQLException( e.getMessage() );
		}
	}

	/**
	 * Insert this VerifyLog into <code>DataBase</code>.
	 * @param verifyLog VerifyLogVO
	 * @return java.lang.String
	 * @exception java.sql.SQLException
	 */
	public String insert( VerifyLogVO verifyLog ) throws java.sql.SQLException,
			SystemException {
		beforeCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "insert",
				new Object[] { verifyLog } );

		// Twenty-eight placeholders; the parameter indexes set below follow this column order
		// exactly, so a column added here needs a matching index below. ts is not written by this
		// statement.
		String sql = "insert into gl_verify_log(Pk_verify_log, pk_voucher, pk_detail, Pk_VerifyDetail, Pk_VerifyObj, Pk_voucher1, Pk_detail1, Pk_VerifyDetail1, Pk_VerifyObj1, DetailIndex, iType, BatchNo, clid, opdate, operator, Verifydebitamount, Verifyfracdebitamount, Verifylocaldebitamount, Verifydebitquantity, Verifycreditamount, Verifyfraccreditamount, Verifylocalcreditamount, Verifycreditquantity, voucherdate, businessdate, byvoucherdate, bybusinessdate,dr) values( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";

		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// 数据库连接
			key = this.getOID();
			con = this.getConnection();

			// 生成语句
			stmt = con.prepareStatement( sql );

			stmt.setString( 1, key );
			// Null fields are bound as SQL NULL: text and date fields as CHAR, integer and amount
			// fields as INTEGER. Dates are stored as the text of their toString.
			if ( verifyLog.getPk_voucher() == null )
				stmt.setNull( 2, Types.CHAR );
			else
				stmt.setString( 2, verifyLog.getPk_voucher() );
			if ( verifyLog.getPk_detail() == null )
				stmt.setNull( 3, Types.CHAR );
			else
				stmt.setString( 3, verifyLog.getPk_detail() );
			if ( verifyLog.getPk_VerifyDetail() == null )
				stmt.setNull( 4, Types.CHAR );
			else
				stmt.setString( 4, verifyLog.getPk_VerifyDetail() );
			if ( verifyLog.getPk_VerifyObj() == null )
				stmt.setNull( 5, Types.CHAR );
			else
				stmt.setString( 5, verifyLog.getPk_VerifyObj() );
			if ( verifyLog.getPk_voucher1() == null )
				stmt.setNull( 6, Types.CHAR );
			else
				stmt.setString( 6, verifyLog.getPk_voucher1() );
			if ( verifyLog.getPk_detail1() == null )
				stmt.setNull( 7, Types.CHAR );
			else
				stmt.setString( 7, verifyLog.getPk_detail1() );
			if ( verifyLog.getPk_VerifyDetail1() == null )
				stmt.setNull( 8, Types.CHAR );
			else
				stmt.setString( 8, verifyLog.getPk_VerifyDetail1() );
			if ( verifyLog.getPk_VerifyObj1() == null )
				stmt.setNull( 9, Types.CHAR );
			else
				stmt.setString( 9, verifyLog.getPk_VerifyObj1() );
			if ( verifyLog.getDetailIndex() == null )
				stmt.setNull( 10, Types.INTEGER );
			else
				stmt.setInt( 10, verifyLog.getDetailIndex() );
			if ( verifyLog.getIType() == null )
				stmt.setNull( 11, Types.INTEGER );
			else
				stmt.setInt( 11, verifyLog.getIType() );
			if ( verifyLog.getBatchNo() == null )
				stmt.setNull( 12, Types.CHAR );
			else
				stmt.setString( 12, verifyLog.getBatchNo() );
			if ( verifyLog.getClid() == null )
				stmt.setNull( 13, Types.INTEGER );
			else
				stmt.setInt( 13, verifyLog.getClid() );
			if ( verifyLog.getOpdate() == null )
				stmt.setNull( 14, Types.CHAR );
			else
				stmt.setString( 14, verifyLog.getOpdate().toString() );
			if ( verifyLog.getOperator() == null )
				stmt.setNull( 15, Types.CHAR );
			else
				stmt.setString( 15, verifyLog.getOperator() );
			// The amount fields are passed as BigDecimal through UFDouble.toBigDecimal; a null
			// amount is bound as an INTEGER-typed NULL.
			if ( verifyLog.getVerifydebitamount() == null )
				stmt.setNull( 16, Types.INTEGER );
			else
				stmt.setBigDecimal( 16, verifyLog.getVerifydebitamount().toBigDecimal() );
			if ( verifyLog.getVerifyfracdebitamount() == null )
				stmt.setNull( 17, Types.INTEGER );
			else
				stmt.setBigDecimal( 17, verifyLog.getVerifyfracdebitamount()
						.toBigDecimal() );
			if ( verifyLog.getVerifylocaldebitamount() == null )
				stmt.setNull( 18, Types.INTEGER );
			else
				stmt.setBigDecimal( 18, verifyLog.getVerifylocaldebitamount()
						.toBigDecimal() );
			if ( verifyLog.getVerifydebitquantity() == null )
				stmt.setNull( 19, Types.INTEGER );
			else
				stmt.setBigDecimal( 19, verifyLog.getVerifydebitquantity().toBigDecimal() );
			if ( verifyLog.getVerifycreditamount() == null )
				stmt.setNull( 20, Types.INTEGER );
			else
				stmt.setBigDecimal( 20, verifyLog.getVerifycreditamount().toBigDecimal() );
			if ( verifyLog.getVerifyfraccreditamount() == null )
				stmt.setNull( 21, Types.INTEGER );
			else
				stmt.setBigDecimal( 21, verifyLog.getVerifyfraccreditamount()
						.toBigDecimal() );
			if ( verifyLog.getVerifylocalcreditamount() == null )
				stmt.setNull( 22, Types.INTEGER );
			else
				stmt.setBigDecimal( 22, verifyLog.getVerifylocalcreditamount()
						.toBigDecimal() );
			if ( verifyLog.getVerifycreditquantity() == null )
				stmt.setNull( 23, Types.INTEGER );
			else
				stmt.setBigDecimal( 23, verifyLog.getVerifycreditquantity().toBigDecimal() );
			if ( verifyLog.getVoucherdate() == null )
				stmt.setNull( 24, Types.CHAR );
			else
				stmt.setString( 24, verifyLog.getVoucherdate().toString() );
			if ( verifyLog.getBusinessdate() == null )
				stmt.setNull( 25, Types.CHAR );
			else
				stmt.setString( 25, verifyLog.getBusinessdate().toString() );
			if ( verifyLog.getByvoucherdate() == null )
				stmt.setNull( 26, Types.CHAR );
			else
				stmt.setString( 26, verifyLog.getByvoucherdate().toString() );
			if ( verifyLog.getBybusinessdate() == null )
				stmt.setNull( 27, Types.CHAR );
			else
				stmt.setString( 27, verifyLog.getBybusinessdate().toString() );
			// dr is always written as 0, which is the value getDispSql and queryVerifyObjCount
			// filter on.
			stmt.setInt( 28,0);
			stmt.executeUpdate();
		} finally {
			try {
				// 关闭流
				if ( stmt != null )
					stmt.close();
			} catch ( Exception ex ) {
			}
			try {
				// 关闭connection
				if ( con != null )
					con.close();
			} catch ( Exception ex ) {
			}
		}

		// Reached only after a successful executeUpdate, because any exception leaves the method
		// through the finally block before this call.
		afterCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "insert",
				new Object[] { verifyLog } );
		return key;
	}

	/**
	 * Insert Array of this VerifyLog into <code>DataBase</code>.
	 * 
	 * @param verifyLogs
	 *            VerifyLogVO[]
	 * @return java.lang.String[] 主键数组
	 * @exception java.sql.SQLException 数据库操作错误
	 * @exception nc.bs.pub.SystemException
	 *                系统异常
	 */
	public String[] insertArray( VerifyLogVO[] verifyLogs )
			throws java.sql.SQLException, SystemException {
		// A null array fails with NullPointerException at verifyLogs.length below, after
		// beforeCallMethod has already run.
		beforeCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "insertArray",
				new Object[] { verifyLogs } );

		String sql = "insert into gl_verify_log(Pk_verify_log, pk_voucher, pk_detail, Pk_VerifyDetail, Pk_VerifyObj, Pk_voucher1, Pk_detail1, Pk_VerifyDetail1, Pk_VerifyObj1, DetailIndex, iType, BatchNo, clid, opdate, operator, Verifydebitamount, Verifyfracdebitamount, Verifylocaldebitamount, Verifydebitquantity, Verifycreditamount, Verifyfraccreditamount, Verifylocalcreditamount, Verifycreditquantity, voucherdate, businessdate, byvoucherdate, bybusinessdate,dr) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";

		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// 取主键
			keys = this.getOIDs( verifyLogs.length );

			// 数据库连接
			con = this.getConnection();

			// 生成语句
			stmt = con.prepareStatement( sql );

			// Rows are inserted one at a time on the same statement rather than batched; an
			// exception part-way through stops the loop and no keys are returned.
			for ( int i = 0; i < verifyLogs.length; i++ ) {
				stmt.setString( 1, keys[ i ] );
				if ( verifyLogs[ i ].getPk_voucher() == null )
					stmt.setNull( 2, Types.CHAR );
				else
					stmt.setString( 2, verifyLogs[ i ].getPk_voucher() );
				if ( verifyLogs[ i ].getPk_detail() == null )
					stmt.setNull( 3, Types.CHAR );
				else
					stmt.setString( 3, verifyLogs[ i ].getPk_detail() );
				if ( verifyLogs[ i ].getPk_VerifyDetail() == null )
					stmt.setNull( 4, Types.CHAR );
				else
					stmt.setString( 4, verifyLogs[ i ].getPk_VerifyDetail() );
				if ( verifyLogs[ i ].getPk_VerifyObj() == null )
					stmt.setNull( 5, Types.CHAR );
				else
					stmt.setString( 5, verifyLogs[ i ].getPk_VerifyObj() );
				if ( verifyLogs[ i ].getPk_voucher1() == null )
					stmt.setNull( 6, Types.CHAR );
				else
					stmt.setString( 6, verifyLogs[ i ].getPk_voucher1() );
				if ( verifyLogs[ i ].getPk_detail1() == null )
					stmt.setNull( 7, Types.CHAR );
				else
					stmt.setString( 7, verifyLogs[ i ].getPk_detail1() );
				if ( verifyLogs[ i ].getPk_VerifyDetail1() == null )
					stmt.setNull( 8, Types.CHAR );
				else
					stmt.setString( 8, verifyLogs[ i ].getPk_VerifyDetail1() );
				if ( verifyLogs[ i ].getPk_VerifyObj1() == null )
					stmt.setNull( 9, Types.CHAR );
				else
					stmt.setString( 9, verifyLogs[ i ].getPk_VerifyObj1() );
				if ( verifyLogs[ i ].getDetailIndex() == null )
					stmt.setNull( 10, Types.INTEGER );
				else
					stmt.setInt( 10, verifyLogs[ i ].getDetailIndex() );
				if ( verifyLogs[ i ].getIType() == null )
					stmt.setNull( 11, Types.INTEGER );
				else
					stmt.setInt( 11, verifyLogs[ i ].getIType() );
				if ( verifyLogs[ i ].getBatchNo() == null )
					stmt.setNull( 12, Types.CHAR );
				else
					stmt.setString( 12, verifyLogs[ i ].getBatchNo() );
				if ( verifyLogs[ i ].getClid() == null )
					stmt.setNull( 13, Types.INTEGER );
				else
					stmt.setInt( 13, verifyLogs[ i ].getClid() );
				if ( verifyLogs[ i ].getOpdate() == null )
					stmt.setNull( 14, Types.CHAR );
				else
					stmt.setString( 14, verifyLogs[ i ].getOpdate().toString() );
				if ( verifyLogs[ i ].getOperator() == null )
					stmt.setNull( 15, Types.CHAR );
				else
					stmt.setString( 15, verifyLogs[ i ].getOperator() );
				if ( verifyLogs[ i ].getVerifydebitamount() == null )
					stmt.setNull( 16, Types.INTEGER );
				else
					stmt.setBigDecimal( 16, verifyLogs[ i ].getVerifydebitamount()
							.toBigDecimal() );
				if ( verifyLogs[ i ].getVerifyfracdebitamount() == null )
					stmt.setNull( 17, Types.INTEGER );
				else
					stmt.setBigDecimal( 17, verifyLogs[ i ].getVerifyfracdebitamount()
							.toBigDecimal() );
				if ( verifyLogs[ i ].getVerifylocaldebitamount() == null )
					stmt.setNull( 18, Types.INTEGER );
				else
					stmt.setBigDecimal( 18, verifyLogs[ i ].getVerifylocaldebitamount()
							.toBigDecimal() );
				if ( verifyLogs[ i ].getVerifydebitquantity() == null )
					stmt.setNull( 19, Types.INTEGER );
				else
					stmt.setBigDecimal( 19, verifyLogs[ i ].getVerifydebitquantity()
							.toBigDecimal() );
				if ( verifyLogs[ i ].getVerifycreditamount() == null )
					stmt.setNull( 20, Types.INTEGER );
				else
					stmt.setBigDecimal( 20, verifyLogs[ i ].getVerifycreditamount()
							.toBigDecimal() );
				if ( verifyLogs[ i ].getVerifyfraccreditamount() == null )
					stmt.setNull( 21, Types.INTEGER );
				else
					stmt.setBigDecimal( 21, verifyLogs[ i ].getVerifyfraccreditamount()
							.toBigDecimal() );
				if ( verifyLogs[ i ].getVerifylocalcreditamount() == null )
					stmt.setNull( 22, Types.INTEGER );
				else
					stmt.setBigDecimal( 22, verifyLogs[ i ].getVerifylocalcreditamount()
							.toBigDecimal() );
				if ( verifyLogs[ i ].getVerifycreditquantity() == null )
					stmt.setNull( 23, Types.INTEGER );
				else
					stmt.setBigDecimal( 23, verifyLogs[ i ].getVerifycreditquantity()
							.toBigDecimal() );
				if ( verifyLogs[ i ].getVoucherdate() == null )
					stmt.setNull( 24, Types.CHAR );
				else
					stmt.setString( 24, verifyLogs[ i ].getVoucherdate().toString() );
				if ( verifyLogs[ i ].getBusinessdate() == null )
					stmt.setNull( 25, Types.CHAR );
				else
					stmt.setString( 25, verifyLogs[ i ].getBusinessdate().toString() );
				if ( verifyLogs[ i ].getByvoucherdate() == null )
					stmt.setNull( 26, Types.CHAR );
				else
					stmt.setString( 26, verifyLogs[ i ].getByvoucherdate().toString() );
				if ( verifyLogs[ i ].getBybusinessdate() == null )
					stmt.setNull( 27, Types.CHAR );
				else
					stmt.setString( 27, verifyLogs[ i ].getBybusinessdate().toString() );
				// As in insert, each row is stored with dr 0.
				stmt.setInt( 28,0);
				stmt.executeUpdate();
			}
		} finally {
			try {
				// 关闭流
				if ( stmt != null )
					stmt.close();
			} catch ( Exception ex ) {
			}
			try {
				// 关闭connection
				if ( con != null )
					con.close();
			} catch ( Exception ex ) {
			}
		}

		afterCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "insertArray",
				new Object[] { verifyLogs } );
		return keys;
	}

	/**
	 * Query all of VerifyLog from <code>DataBase</code>.
	 * 
	 * @param pk_glorgbook
	 *            String
	 * @return nc.vo.glrp.verify.VerifyLogVO[] 无查询结果时返回空数组
	 * @exception java.sql.SQLException
	 */
	public VerifyLogVO[] queryAll( String pk_glorgbook ) throws java.sql.SQLException {
		// Returns a zero-length array, never null, when nothing matches.
		beforeCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryAll",
				new Object[] { pk_glorgbook } );

		// Query string
		String sql = "";
		// With a book key, only that book's rows are read through a bound parameter; with null,
		// every row of the table is read.
		if ( pk_glorgbook != null ) {
			sql = "select Pk_verify_log, pk_voucher, pk_detail, Pk_VerifyDetail, Pk_VerifyObj, Pk_voucher1, Pk_detail1, Pk_VerifyDetail1, Pk_VerifyObj1, DetailIndex, iType, BatchNo, clid, opdate, operator, Verifydebitamount, Verifyfracdebitamount, Verifylocaldebitamount, Verifydebitquantity, Verifycreditamount, Verifyfraccreditamount, Verifylocalcreditamount, Verifycreditquantity, voucherdate, businessdate, byvoucherdate, bybusinessdate, ts, dr from gl_verify_log where pk_glorgbook = ?";
		} else {
			sql = "select Pk_verify_log, pk_voucher, pk_detail, Pk_VerifyDetail, Pk_VerifyObj, Pk_voucher1, Pk_detail1, Pk_VerifyDetail1, Pk_VerifyObj1, DetailIndex, iType, BatchNo, clid, opdate, operator, Verifydebitamount, Verifyfracdebitamount, Verifylocaldebitamount, Verifydebitquantity, Verifycreditamount, Verifyfraccreditamount, Verifylocalcreditamount, Verifycreditquantity, voucherdate, businessdate, byvoucherdate, bybusinessdate, ts, dr from gl_verify_log";
		}

		VerifyLogVO[] verifyLogs = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// Get Connection
			con = this.getConnection();

			// Generate statement
			stmt = con.prepareStatement( sql );

			if ( pk_glorgbook != null )
				stmt.setString( 1, pk_glorgbook );

			// Execute query
			ResultSet rs = stmt.executeQuery();
			// Columns are read by position in the order of the select list above. Character
			// columns are trimmed because fixed-length values can come back padded.
			while ( rs.next() ) {
				VerifyLogVO verifyLog = new VerifyLogVO();
				String Pk_verify_log = rs.getString( 1 );
				verifyLog.setPk_verify_log( Pk_verify_log == null ? null : Pk_verify_log
						.trim() );
				String pk_voucher = rs.getString( 2 );
				verifyLog.setPk_voucher( pk_voucher == null ? null : pk_voucher.trim() );
				String pk_detail = rs.getString( 3 );
				verifyLog
						.setPk_detail( pk_detail == null ? null : pk_detail.trim() );
				String Pk_VerifyDetail = rs.getString( 4 );
				verifyLog.setPk_VerifyDetail( Pk_VerifyDetail == null ? null
						: Pk_VerifyDetail.trim() );
				String Pk_VerifyObj = rs.getString( 5 );
				verifyLog.setPk_VerifyObj( Pk_VerifyObj == null ? null : Pk_VerifyObj
						.trim() );
				String Pk_voucher1 = rs.getString( 6 );
				verifyLog.setPk_voucher1( Pk_voucher1 == null ? null : Pk_voucher1
						.trim() );
				String Pk_detail1 = rs.getString( 7 );
				verifyLog
						.setPk_detail1( Pk_detail1 == null ? null : Pk_detail1.trim() );
				String Pk_VerifyDetail1 = rs.getString( 8 );
				verifyLog.setPk_VerifyDetail1( Pk_VerifyDetail1 == null ? null
						: Pk_VerifyDetail1.trim() );
				String Pk_VerifyObj1 = rs.getString( 9 );
				verifyLog.setPk_VerifyObj1( Pk_VerifyObj1 == null ? null : Pk_VerifyObj1
						.trim() );
				// These casts expect the driver to return Integer for the integer columns and
				// BigDecimal for the amount columns; any other type raises ClassCastException.
				Integer DetailIndex = ( Integer ) rs.getObject( 10 );
				verifyLog.setDetailIndex( DetailIndex == null ? null : DetailIndex );
				Integer iType = ( Integer ) rs.getObject( 11 );
				verifyLog.setIType( iType == null ? null : iType );
				String BatchNo = rs.getString( 12 );
				verifyLog.setBatchNo( BatchNo == null ? null : BatchNo.trim() );
				Integer clid = ( Integer ) rs.getObject( 13 );
				verifyLog.setClid( clid == null ? null : clid );
				// Dates stored as text are turned back into UFDate after trimming; ts becomes a
				// UFDateTime.
				String opdate = rs.getString( 14 );
				verifyLog.setOpdate( opdate == null ? null : new UFDate( opdate.trim() ) );
				String operator = rs.getString( 15 );
				verifyLog.setOperator( operator == null ? null : operator.trim() );
				BigDecimal Verifydebitamount = ( BigDecimal ) rs.getObject( 16 );
				verifyLog
						.setVerifydebitamount( Verifydebitamount == null ? null
								: new UFDouble( Verifydebitamount ) );
				BigDecimal Verifyfracdebitamount = ( BigDecimal ) rs.getObject( 17 );
				verifyLog.setVerifyfracdebitamount( Verifyfracdebitamount == null ? null
						: new UFDouble( Verifyfracdebitamount ) );
				BigDecimal Verifylocaldebitamount = ( BigDecimal ) rs.getObject( 18 );
				verifyLog.setVerifylocaldebitamount( Verifylocaldebitamount == null ? null
						: new UFDouble( Verifylocaldebitamount ) );
				BigDecimal Verifydebitquantity = ( BigDecimal ) rs.getObject( 19 );
				verifyLog.setVerifydebitquantity( Verifydebitquantity == null ? null
						: new UFDouble( Verifydebitquantity ) );
				BigDecimal Verifycreditamount = ( BigDecimal ) rs.getObject( 20 );
				verifyLog.setVerifycreditamount( Verifycreditamount == null ? null
						: new UFDouble( Verifycreditamount ) );
				BigDecimal Verifyfraccreditamount = ( BigDecimal ) rs.getObject( 21 );
				verifyLog.setVerifyfraccreditamount( Verifyfraccreditamount == null ? null
						: new UFDouble( Verifyfraccreditamount ) );
				BigDecimal Verifylocalcreditamount = ( BigDecimal ) rs.getObject( 22 );
				verifyLog.setVerifylocalcreditamount( Verifylocalcreditamount == null ? null
						: new UFDouble( Verifylocalcreditamount ) );
				BigDecimal Verifycreditquantity = ( BigDecimal ) rs.getObject( 23 );
				verifyLog.setVerifycreditquantity( Verifycreditquantity == null ? null
						: new UFDouble( Verifycreditquantity ) );
				String voucherdate = rs.getString( 24 );
				verifyLog.setVoucherdate( voucherdate == null ? null : new UFDate( voucherdate
						.trim() ) );
				String businessdate = rs.getString( 25 );
				verifyLog.setBusinessdate( businessdate == null ? null : new UFDate(
						businessdate.trim() ) );
				String byvoucherdate = rs.getString( 26 );
				verifyLog.setByvoucherdate( byvoucherdate == null ? null : new UFDate(
						byvoucherdate.trim() ) );
				String bybusinessdate = rs.getString( 27 );
				verifyLog.setBybusinessdate( bybusinessdate == null ? null : new UFDate(
						bybusinessdate.trim() ) );
				String ts = rs.getString( 28 );
				verifyLog.setTs( ts == null ? null : new UFDateTime( ts.trim() ) );
				Integer dr = ( Integer ) rs.getObject( 29 );
				verifyLog.setDr( dr == null ? null : dr );
				v.addElement( verifyLog );
			}
		} finally {
			try {
				if ( stmt != null )
					stmt.close();
			} catch ( Exception e ) {
			}
			try {
				if ( con != null )
					con.close();
			} catch ( Exception e ) {
			}
		}

		// An empty Vector gives a zero-length array, which is what the method returns when no rows
		// match.
		verifyLogs = new VerifyLogVO[ v.size() ];
		if ( v.size() > 0 )
			v.copyInto( verifyLogs );

		afterCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryAll",
				new Object[] { pk_glorgbook } );
		return verifyLogs;
	}

	// 历史冲销sql
	private String getHistoryRedBlueSql( String asstablename, LogFilterCondVO voCond ) {
		// Builds a red/blue history query whose select list follows the same orientation split as
		// getDispSelect: Orientation 1 fills the debit-side column and -1 the credit-side one,
		// with null or -1 in the other.
		String sSql = "select Pk_verify_log ,Pk_verify_log1,BatchNo,clid,opdate, "
				+ "case dl1.Orientation when 1 then  voucherDate else null end "
				+ ",case dl1.Orientation when -1 then  voucherDate else null end "
				+ ",case dl1.Orientation when 1 then tab.BusinessDate else null end "
				+ ",case dl1.Orientation when -1 then  tab.BusinessDate else null end "
				+ ",case dl1.Orientation when 1 then dl1.VoucherNo else -1 end "
				+ ",case dl1.Orientation when -1 then dl1.VoucherNo else -1 end "
				+ ",Verifydebitamount,Verifyfracdebitamount,Verifylocaldebitamount,Verifydebitquantity,"
				+ "Verifycreditamount,Verifyfraccreditamount,Verifylocalcreditamount,Verifycreditquantity,"
				+ "case dl1.Orientation when 1 then dl1.explanation else null end "
				+ ",case dl1.Orientation when -1 then dl1.explanation else null end "
				+ ",case dl1.Orientation when 1 then dl1.assid else null end "
				+ ",case dl1.Orientation when -1 then dl1.assid else null end ,"
				+ "case dl1.Orientation when 1 then dl1.VerifyNo else null end ,"
				+ "case dl1.Orientation when -1 then dl1.VerifyNo else null end,"
				+ "dl1.pk_currtype, "
				+ "case dl1.Orientation when 1 then dl1.detailindex else -1 end "
				+ ",case dl1.Orientation when -1 then dl1.detailindex else -1 end,"
				+ "case dl1.Orientation when 1 then dl1.pk_vouchertype else null end "
				+ ",case dl1.Orientation when -1 then dl1.pk_vouchertype else null end ";

		// The inner select uses window functions over each batchno/clid group: LAST_VALUE supplies
		// the group's other log id as Pk_verify_log1, and MAX/MIN of the chosen date column give
		// the group's latest and earliest dates.
		String fromsql = " FROM (SELECT gl_verifyobj.pk_verifyobj pkobj, pk_verify_log, "
				+ " LAST_VALUE (pk_verify_log) OVER (PARTITION BY batchno, clid) AS Pk_verify_log1, "
				+ "pk_verifydetail, "
				+ " MAX ("
				+ sqlColumn( voCond.getDateType() )
				+ ") OVER (PARTITION BY batchno, clid) AS maxdate, "
				+ " MIN ("
				+ sqlColumn( voCond.getDateType() )
				+ ") OVER (PARTITION BY batchno, clid) AS mindate, "
				+ " BatchNo, clid, opdate, voucherDate,BusinessDate,"
				+ "Verifydebitamount,Verifyfracdebitamount,Verifylocaldebitamount,"
				+ "Verifydebitquantity,Verifycreditamount,Verifyfraccreditamount,"
				+ "Verifylocalcreditamount,Verifycreditquantity ";

		if ( voCond.getSubjCode() != null ) {
			fromsql = fromsql + " FROM gl_verify_log,gl_verifyobj, bd_accsubj ";

			fromsql = fromsql
					+ " WHERE gl_verify_log.pk_verifyobj = gl_verifyobj.pk_verifyobj AND gl_verify_log.dr = 0 "
					+ "and gl_verifyobj.pk_accsubj = bd_accsubj.pk_accsubj and "
					+ " bd_accsubj.subjcode like '" + sqlString( voCond.getSubjCode() ) + "%' ";

		}
		if ( voCond.getSubjPk() != null ) {
			fromsql = fromsql + " FROM gl_verify_log,gl_verifyobj ";
			fromsql = fromsql
					+ " WHERE gl_verify_log.pk_verifyobj = gl_verifyobj.pk_verifyobj AND gl_verify_log.dr = 0 "
					+ "and gl_verifyobj.pk_accsubj ='" + sqlString( voCond.getSubjPk() )
					+ "'";
		}

		fromsql = fromsql + " and itype = 1 ";
		if ( voCond.getPk_glorgbook()!=null) {
			fromsql = fromsql
					+ " and gl_verifyobj.pk_glorgbook='" + sqlString( voCond.getPk_glorgbook() )
					+ "') tab , gl_verifydetail dl1 "
					+ ( ( asstablename == null ) ? "" : ( "," + asstablename + " assa " ) );
		}

		// Joins each inner row to its own verify detail, and to the assistant table when one is
		// named, matching on assid.
		String wheresql = " where tab.pk_verifydetail = dl1.pk_verifydetail "
				+ ( ( asstablename == null ) ? "" : " and assa.assid = dl1.assid " );

		if ( voCond.getCurPk() != null )
			wheresql = wheresql + " and dl1.pk_currtype='" + sqlString( voCond.getCurPk() ) + "'";

		if ( voCond.getPk_glorgbook() != null )
			wheresql = wheresql + " and dl1.pk_glorgbook='" + sqlString( voCond.getPk_glorgbook() )
					+ "' ";

		// Chooses the amount for the side the detail sits on: the absolute local debit amount when
		// Orientation is 1, otherwise the absolute local credit amount. A credit of -300 on an
		// Orientation -1 detail is compared as 300.
		String part = "  (case  dl1.Orientation when 1 then abs(tab.Verifylocaldebitamount) "
				+ "else abs(tab.Verifylocalcreditamount) end) ";

		// When the lower bound is 0 it is replaced by 0.000001, so a detail with a zero amount on
		// its side never matches the range.
		if ( voCond.getM_MnyBeginHis() != null && voCond.getM_MnyEndHis() != null ) {
			if ( voCond.getM_MnyBeginHis().equals( new UFDouble( 0 ) ) ) {
				wheresql = wheresql + " and " + part + " >=0.000001 and " + part + " <="
						+ voCond.getM_MnyEndHis();
			} else {
				wheresql = wheresql + " and " + part + " >= " + voCond.getM_MnyBeginHis()
						+ " and " + part + " <= " + voCond.getM_MnyEndHis();
			}
		} else if ( voCond.getM_MnyBeginHis() != null )
			wheresql = wheresql + " and " + part + " >= " + voCond.getM_MnyBeginHis();
		else if ( voCond.getM_MnyEndHis() != null )
			wheresql = wheresql + " and " + part + " <= " + voCond.getM_MnyEndHis();

		if ( voCond.getM_DigestHis() != null )
			wheresql = wheresql + " and dl1.explanation like '"
					+ dealWildCard( voCond.getM_DigestHis() ) + "%'";

		if ( voCond.getVerifyNo() != null )
			wheresql = wheresql + " and dl1.VerifyNo like '"
					+ dealWildCard( voCond.getVerifyNo() ) + "%'";

		// Together with the end-date test below, a group passes when its date span overlaps the
		// requested range, that is, its latest date is not before the start and its earliest date
		// is not after the end.
		if ( voCond.getBeginDate() != null )
			wheresql = wheresql + " and tab.maxdate >= '" + sqlString( voCond.getBeginDate() ) + "'";

		if ( voCond.getEndDate() != null )
			wheresql = wheresql + " and tab.mindate <= '" + sqlString( voCond.getEndDate() ) + "'";

		return sSql + fromsql + wheresql;
	}

	/**
	 * Builds a history query with one row per batchno/clid group: the first log's debit fields are
	 * kept, and the other log's id, detail, dates and credit amounts are taken through LAST_VALUE
	 * over the same group.
	 */
	private String getHistoryAnalyzedSql( String asstablename, LogFilterCondVO voCond ) {
		String sSql = "select Pk_verify_log ,Pk_verify_log1,BatchNo,clid,opdate,voucherDate,voucherDate1,"
				+ "tab.BusinessDate,tab.BusinessDate1,dl1.VoucherNo,dl2.VoucherNo,Verifydebitamount,"
				+ "Verifyfracdebitamount,Verifylocaldebitamount,Verifydebitquantity,Verifycreditamount,"
				+ "Verifyfraccreditamount,Verifylocalcreditamount,Verifycreditquantity,"
				+ "dl1.explanation,dl2.explanation,dl1.assid,dl2.assid,dl1.VerifyNo,dl2.VerifyNo,"
				+ "dl1.pk_currtype, dl1.detailindex,dl2.detailindex,dl1.pk_vouchertype,dl2.pk_vouchertype ";
		String fromsql = " FROM (SELECT gl_verifyobj.pk_verifyobj pkobj, pk_verify_log, "
				+ " LAST_VALUE (pk_verify_log) OVER "
				+ "(PARTITION BY batchno, clid) AS Pk_verify_log1, log.pk_verifydetail, "
				+ " LAST_VALUE (log.pk_verifydetail) OVER (PARTITION BY batchno, clid) "
				+ "AS pk_verifydetail1, "
				+ " ROW_NUMBER () OVER (PARTITION BY batchno, clid ORDER BY detailindex) AS p, "
				+ " MAX ("
				+ sqlColumn( voCond.getDateType() )
				+ ") OVER (PARTITION BY batchno, clid) AS maxdate, "
				+ " MIN ("
				+ sqlColumn( voCond.getDateType() )
				+ ") OVER (PARTITION BY batchno, clid) AS mindate, "
				+ " BatchNo, clid, opdate, voucherDate, "
				+ "LAST_VALUE (voucherDate) OVER (PARTITION BY batchno, clid) AS voucherDate1, BusinessDate,"
				+ "LAST_VALUE (BusinessDate) OVER (PARTITION BY batchno, clid) AS BusinessDate1, "
				+ " log.Verifydebitamount,log.Verifyfracdebitamount,log.Verifylocaldebitamount,log.Verifydebitquantity, "
				+ " LAST_VALUE (log.Verifycreditamount) "
				+ "OVER (PARTITION BY batchno, clid) AS Verifycreditamount, "
				+ " LAST_VALUE (log.Verifyfraccreditamount) "
				+ "OVER (PARTITION BY batchno, clid) AS Verifyfraccreditamount, "
				+ " LAST_VALUE (log.Verifylocalcreditamount) "
				+ "OVER (PARTITION BY batchno, clid) AS Verifylocalcreditamount, "
				+ " LAST_VALUE (log.Verifycreditquantity) "
				+ "OVER (PARTITION BY batchno, clid) AS  Verifycreditquantity ";

		if ( voCond.getSubjCode() != null ) {
			fromsql = fromsql
					+ " from gl_verify_log log , gl_verifydetail dl1, gl_verifydetail dl2 , bd_accsubj bd1, bd_accsubj bd2 "
					+ ( ( asstablename == null ) ? "" : ( "," + asstablename + " assa , " ) )
					+ ( ( asstablename == null ) ? "" : ( asstablename + " assb " ) );

			fromsql = fromsql
					+ " where log.pk_verifydetail = dl1.pk_verifydetail and log.pk_verifydetail1 = dl2.pk_verifydetail ";

			fromsql = fromsql
					+ " and dl.pk_accsubj = bd1.pk_accsubj and dl2.pk_accsubj = bd1.pk_accsubj "
					+ "and bd1.subjcode like '" + sqlString( voCond.getSubjCode() ) + "%' "
					+ "and bd2.subjcode like '" + sqlString( voCond.getSubjCode() ) + "%' ";
			fromsql = fromsql
					+ ( ( asstablename == null ) ? "" : ( " and assa.assid = dl1.assid "
							+ "and assb.assid = dl2.assid " ) );
		}

		if ( voCond.getCurPk() != null )
			fromsql = fromsql + " and dl1.pk_currtype='" + sqlString( voCond.getCurPk() ) + "'";

		if ( voCond.getM_DigestHis() != null ) {

			fromsql = fromsql + " and dl1.explanation like '"
					+ dealWildCard( voCond.getM_DigestHis() ) + "%'";
			fromsql = fromsql + " and dl2.explanation like '"
					+ dealWildCard( voCond.getM_DigestHis() ) + "%'";
		}

		if ( voCond.getVerifyNo() != null ) {
			fromsql = fromsql + " and dl1.VerifyNo like '"
					+ dealWildCard( voCond.getVerifyNo() ) + "%'";
			fromsql = fromsql + " and dl2.VerifyNo like '"
					+ dealWildCard( voCond.getVerifyNo() ) + "%'";
		}
		// itype 1 is selected for red/blue queries and itype 0 otherwise.
		if ( voCond.isRedBlue() )
			fromsql = fromsql + " and itype = 1 ";
		else
			fromsql = fromsql + " and itype = 0 ";

		if ( voCond.getPk_glorgbook() != null ) {
			fromsql = fromsql
					+ " and dl1.pk_glorgbook='" + sqlString( voCond.getPk_glorgbook() )
					+ "' and dl2.pk_glorgbook='" + sqlString( voCond.getPk_glorgbook() ) + "') "
					+ " tab ";
		}
		// p is the ROW_NUMBER within the group ordered by detailindex, so p = 1 keeps only the log
		// with the lowest detail index of each group.
		String wheresql = " where tab.p = 1 ";
		if ( voCond.getBeginDate() != null )
			wheresql = wheresql + " and tab.maxdate >= '" + sqlString( voCond.getBeginDate() ) + "'";

		if ( voCond.getEndDate() != null )
			wheresql = wheresql + " and tab.mindate <= '" + sqlString( voCond.getEndDate() ) + "'";

		// Unlike getDispSql, the amount bounds are joined with AND, so the debit and the credit
		// local amounts must both lie in the range; a lower bound of 0 again becomes 0.000001.
		if ( voCond.getM_MnyBeginHis() != null && voCond.getM_MnyEndHis() != null ) {
			if ( voCond.getM_MnyBeginHis().equals( new UFDouble( 0 ) ) ) {
				wheresql = wheresql + " and Verifylocaldebitamount>=0.000001 and "
						+ "Verifylocaldebitamount<=" + voCond.getM_MnyEndHis();

				wheresql = wheresql + " and Verifylocalcreditamount>=0.000001 and "
						+ "Verifylocalcreditamount<=" + voCond.getM_MnyEndHis();
			} else {
				wheresql = wheresql + " and Verifylocaldebitamount>="
						+ voCond.getM_MnyBeginHis() + " and Verifylocaldebitamount<="
						+ voCond.getM_MnyEndHis();

				wheresql = wheresql + " and Verifylocalcreditamount>="
						+ voCond.getM_MnyBeginHis() + " and Verifylocalcreditamount<="
						+ voCond.getM_MnyEndHis();
			}
		} else if ( voCond.getM_MnyBeginHis() != null ) {

			wheresql = wheresql + " and Verifylocaldebitamount>="
					+ voCond.getM_MnyBeginHis();

			wheresql = wheresql + " and Verifylocalcreditamount>="
					+ voCond.getM_MnyBeginHis();
		} else if ( voCond.getM_MnyEndHis() != null ) {

			wheresql = wheresql + " and (( Verifylocaldebitamount<="
					+ voCond.getM_MnyEndHis() + ") ) ";

			wheresql = wheresql + " and (( Verifylocalcreditamount<="
					+ voCond.getM_MnyEndHis() + ")) ";
		}

		return sSql + fromsql + wheresql;
	}

	/**
	 * Turns a numeric column into UFDouble. Only BigDecimal and Integer are converted; null and
	 * any other type, such as Long or Double, give null, so such a value would show as empty.
	 */
	private UFDouble getNumber( Object obj ) {
		if ( obj == null )
			return null;
		if ( obj instanceof BigDecimal )
			return new UFDouble( ( BigDecimal ) obj );
		if ( obj instanceof Integer )
			return new UFDouble( ( ( Integer ) obj ).intValue() );

		return null;
	}

	/**
	 * Doubles every single quote so the value can sit inside a quoted SQL literal: a'b becomes
	 * a''b. String.valueOf would turn null into the text null, but every caller here checks for
	 * null before calling.
	 */
	private static String sqlString( Object value ) {
		return String.valueOf( value ).replaceAll( "'", "''" );
	}

	/**
	 * Accepts only a plain identifier of letters, digits and underscores that does not start with
	 * a digit. Anything else, including null, "a.b" or "x y", throws IllegalArgumentException,
	 * since the name is spliced into SQL as a column.
	 */
	private static String sqlColumn( String name ) {
		if ( name == null || !name.matches( "[A-Za-z_][A-Za-z0-9_]*" ) )
			throw new IllegalArgumentException( "Invalid column name: " + name );
		return name;
	}

	/**
	 * 查询显示所需要的核销日志
	 * @param voCond LogFilterCondVO
	 * @return GlVerifyDisplogVO[]
	 * @throws SQLException
	 */
	public GlVerifyDisplogVO[] queryDispLog( LogFilterCondVO voCond )
			throws SQLException {
		// Returns a zero-length array when nothing matches. Any failure, including one from
		// FreevalueDMO or sqlColumn, is turned into an SQLException carrying only the message, and
		// afterCallMethod is then skipped.
		beforeCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryDispLog",
				new Object[] { voCond } );

		GlVerifyDisplogVO[] voResult = null;
		String strSql = "";
		String sCond1 = "";
		String sCond2 = "";
		String sTempTab = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// Both branches assemble the query the same way: optional joins to the assistant
			// table, then getDispSql.
			if ( ( ( CrossDBConnection ) con ).getDatabaseType() == 1 ) {
				if ( ( voCond.getAssvos() != null ) && ( voCond.getAssvos().length > 0 ) ) {
					// FreevalueDMO returns the name of a temporary table of assid values for the
					// given assistant filters. It is joined twice, once for each detail side, so
					// both dl1.assid and dl2.assid must appear in it.
					sTempTab = new FreevalueDMO()
							.getPowerIdTableIfNecessary( voCond.getAssvos(),
									voCond.getPk_glorgbook(), voCond.getUserid(),
									new Hashtable(), new String[] { voCond.getPk_glorgbook() },
									true );

					strSql = strSql + "inner join " + sTempTab
							+ " ta1 on dl1.assid=ta1.assid " + "inner join " + sTempTab
							+ " ta2 on dl2.assid=ta2.assid ";
					// These conditions carry no leading " and", which getDispSql relies on when it
					// keeps a string that does not start with " and".
					sCond1 = sCond1 + "ta1.assid is not null ";
					sCond2 = sCond2 + "ta2.assid is not null ";
				}

				//组包含显示所需要的核销日志的sql语句
				strSql = getDispSql( strSql, sCond1, sCond2, voCond );

			} else {
				//组包含显示所需要的核销日志的sql语句
				if ( ( voCond.getAssvos() != null ) && ( voCond.getAssvos().length > 0 ) ) {
					sTempTab = new FreevalueDMO()
							.getPowerIdTableIfNecessary( voCond.getAssvos(),
									voCond.getPk_glorgbook(), voCond.getUserid(), new Hashtable(),
									new String[] { voCond.getPk_glorgbook() }, true );

					strSql = strSql + "inner join " + sTempTab
							+ " ta1 on dl1.assid=ta1.assid " + "inner join " + sTempTab
							+ " ta2 on dl2.assid=ta2.assid ";
					sCond1 = sCond1 + "ta1.assid is not null ";
					sCond2 = sCond2 + "ta2.assid is not null ";
				}
				strSql = getDispSql( strSql, sCond1, sCond2, voCond );
			}

			Vector v = new Vector();
			try {

				stmt = con.prepareStatement( strSql );
				// The complete SQL text is logged at debug level before it runs.
				nc.bs.logging.Logger.debug( strSql );
				ResultSet rs = stmt.executeQuery();
				while ( rs.next() ) {
					GlVerifyDisplogVO verifyLog = new GlVerifyDisplogVO();
					String logid = rs.getString( 1 );
					verifyLog.setLogid( logid == null ? null : logid.trim() );
					String opplogid = rs.getString( 2 );
					verifyLog.setOppLogid( opplogid == null ? null : opplogid.trim() );
					String batchno = rs.getString( 3 );
					verifyLog.setBatchid( batchno == null ? null : batchno.trim() );
					// clid is read generically and converted through toString, so whatever numeric
					// type the driver returns becomes an Integer.
					Object clid = rs.getObject( 4 );
					verifyLog.setPairNum( clid == null ? null : new Integer( clid
							.toString() ) );
					String opdate = rs.getString( 5 );
					verifyLog.setOprDate( opdate == null ? null : new UFDate( opdate
							.trim() ) );
					String voucherDate = rs.getString( 6 );
					verifyLog.setDebit_voucherDate( voucherDate == null ? null : new UFDate(
							voucherDate.trim() ) );
					String voucherDate2 = rs.getString( 7 );
					verifyLog.setCredit_voucherDate( voucherDate2 == null ? null : new UFDate(
							voucherDate2.trim() ) );
					String BusinessDate = rs.getString( 8 );
					verifyLog.setDebit_BusinessDate( BusinessDate == null ? null : new UFDate(
							BusinessDate.trim() ) );
					String BusinessDate2 = rs.getString( 9 );
					verifyLog.setCredit_BusinessDate( BusinessDate2 == null ? null : new UFDate(
							BusinessDate2.trim() ) );

					// The -1 placed by the red/blue select for the opposite side becomes null
					// here; a row with Orientation 1 therefore gets a debit voucher number and a
					// null credit one.
					Object VoucherNo = rs.getObject( 10 );
					verifyLog.setDebit_vouchNo( ( VoucherNo == null )
							|| VoucherNo.toString().trim().equals( "-1" ) ? null : VoucherNo
							.toString().trim() );

					Object VoucherNo2 = rs.getObject( 11 );
					verifyLog.setCredit_vouchNo( ( VoucherNo2 == null )
							|| VoucherNo2.toString().trim().equals( "-1" ) ? null : VoucherNo2
							.toString().trim() );

					// Columns 12 to 15 are the debit amount, foreign amount, local amount and
					// quantity, and 16 to 19 the credit ones in the same order, all converted
					// through getNumber.
					verifyLog.setDebit_y( getNumber( rs.getObject( 12 ) ) );
					verifyLog.setDebit_f( getNumber( rs.getObject( 13 ) ) );
					verifyLog.setDebit_b( getNumber( rs.getObject( 14 ) ) );
					verifyLog.setDebit_s( getNumber( rs.getObject( 15 ) ) );
					verifyLog.setCredit_y( getNumber( rs.getObject( 16 ) ) );
					verifyLog.setCredit_f( getNumber( rs.getObject( 17 ) ) );
					verifyLog.setCredit_b( getNumber( rs.getObject( 18 ) ) );
					verifyLog.setCredit_s( getNumber( rs.getObject( 19 ) ) );
					String explanation = rs.getString( 20 );
					verifyLog.setDebit_Digest( explanation == null ? null : explanation.trim() );
					String explanation1 = rs.getString( 21 );
					verifyLog.setCredit_Digest( explanation1 == null ? null : explanation1.trim() );
					String assid = rs.getString( 22 );
					verifyLog.setDebit_Assid( assid == null ? null : assid.trim() );
					String assid1 = rs.getString( 23 );
					verifyLog.setCredit_assid( assid1 == null ? null : assid1.trim() );
					String verifyno = rs.getString( 24 );
					verifyLog.setDebit_VerifyNo( verifyno == null ? null : verifyno.trim() );
					String verifyno1 = rs.getString( 25 );
					verifyLog.setCredit_verifyNo( verifyno1 == null ? null : verifyno1.trim() );

					String pk_currtype = rs.getString( 26 );
					verifyLog.setPk_curr( pk_currtype == null ? null : pk_currtype.trim() );

					// Detail indexes use the same -1 sentinel as voucher numbers and are stored as
					// trimmed text, or null.
					Object detailindex = rs.getObject( 27 );
					verifyLog.setDebit_DetailIndex( ( detailindex == null )
							|| detailindex.toString().trim().equals( "-1" ) ? null : detailindex
							.toString().trim() );

					Object detailindex1 = rs.getObject( 28 );
					verifyLog.setCredit_DetailIndex( ( detailindex1 == null )
							|| detailindex1.toString().trim().equals( "-1" ) ? null : detailindex1
							.toString().trim() );

					String vouchertype = rs.getString( 29 );
					verifyLog.setDebit_VoucherType( vouchertype == null ? null
							: vouchertype.trim() );
					String vouchertype1 = rs.getString( 30 );
					verifyLog.setCredit_VoucherType( vouchertype1 == null ? null
							: vouchertype1.trim() );

					v.addElement( verifyLog );
				}
			} finally {
				// This inner finally closes the statement and connection once the rows are read or
				// reading fails; the outer catch may close the connection again, and errors from
				// close are ignored.
				try {
					if ( stmt != null )
						stmt.close();
				} catch ( Exception e ) {
				}
				try {
					if ( con != null )
						con.close();
				} catch ( Exception e ) {
				}
			}

			// The result array is built only after the connection has been closed.
			voResult = new GlVerifyDisplogVO[ v.size() ];
			if ( v.size() > 0 )
				v.copyInto( voResult );

		} catch ( Exception e ) {
			// Covers failures before the inner try, such as while building the SQL, where the
			// connection is still open.
			try {
				if ( con != null )
					con.close();
			} catch ( Exception ex ) {
			}
			e.printStackTrace();
			throw new java.sql.SQLException( e.getMessage() );
		}
		afterCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryDispLog",
				new Object[] { voCond } );
		return voResult;
	}
	/**
	 * 根据条件查询所有核销日志
	 * @param sCond String -- 条件语句
	 * @param bUnique boolean -- 是否distinct
	 * @return VerifyLogVO[]
	 * @throws SQLException
	 */
	private VerifyLogVO[] queryLogByCondition( String sCond, boolean bUnique )
			throws SQLException {
		// sCond is appended right after "from gl_verify_log <alias> ", so it can carry join text,
		// a WHERE clause or both; null reads every row. bUnique adds distinct so a join cannot
		// return the same log twice.
		beforeCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryLogByCondition",
				new Object[] { sCond } );
		// Query string
		String sql = "select "
				+ ( ( bUnique ) ? "distinct " : " " )
				+ getAlias( "gl_verify_log" )
				+ ".Pk_verify_log,"
				+ getAlias( "gl_verify_log" )
				+ ".pk_voucher, "
				+ getAlias( "gl_verify_log" )
				+ ".pk_detail, "
				+ getAlias( "gl_verify_log" )
				+ ".Pk_VerifyDetail, "
				+ getAlias( "gl_verify_log" )
				+ ".Pk_VerifyObj, "
				+ getAlias( "gl_verify_log" )
				+ ".Pk_voucher1, "
				+ getAlias( "gl_verify_log" )
				+ ".Pk_detail1, "
				+ getAlias( "gl_verify_log" )
				+ ".Pk_VerifyDetail1, "
				+ getAlias( "gl_verify_log" )
				+ ".Pk_VerifyObj1, "
				+ getAlias( "gl_verify_log" )
				+ ".DetailIndex, "
				+ getAlias( "gl_verify_log" )
				+ ".iType, "
				+ getAlias( "gl_verify_log" )
				+ ".BatchNo, "
				+ getAlias( "gl_verify_log" )
				+ ".clid, "
				+ getAlias( "gl_verify_log" )
				+ ".opdate, "
				+ getAlias( "gl_verify_log" )
				+ ".operator, "
				+ getAlias( "gl_verify_log" )
				+ ".Verifydebitamount, "
				+ getAlias( "gl_verify_log" )
				+ ".Verifyfracdebitamount, "
				+ getAlias( "gl_verify_log" )
				+ ".Verifylocaldebitamount, "
				+ getAlias( "gl_verify_log" )
				+ ".Verifydebitquantity, "
				+ getAlias( "gl_verify_log" )
				+ ".Verifycreditamount, "
				+ getAlias( "gl_verify_log" )
				+ ".Verifyfraccreditamount, "
				+ getAlias( "gl_verify_log" )
				+ ".Verifylocalcreditamount, "
				+ getAlias( "gl_verify_log" )
				+ ".Verifycreditquantity, "
				+ getAlias( "gl_verify_log" )
				+ ".voucherdate, "
				+ getAlias( "gl_verify_log" )
				+ ".businessdate, "
				+ getAlias( "gl_verify_log" )
				+ ".byvoucherdate, "
				+ getAlias( "gl_verify_log" )
				+ ".bybusinessdate, "
				+ getAlias( "gl_verify_log" )
				+ ".ts, "
				+ getAlias( "gl_verify_log" )
				+ ".dr from gl_verify_log "
				+ getAlias( "gl_verify_log" ) + " ";

		// The condition text is not escaped here; callers pass ready-made SQL.
		if ( sCond != null ) {
			sql = sql + sCond;
		}

		VerifyLogVO[] verifyLogs = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// Get Connection
			con = this.getConnection();

			// Generate statement
			stmt = con.prepareStatement( sql );

			// Execute query
			ResultSet rs = stmt.executeQuery();
			// Reads the same 29 columns in the same order as queryAll, with the same trimming,
			// null handling and casts.
			while ( rs.next() ) {
				VerifyLogVO verifyLog = new VerifyLogVO();
				String Pk_verify_log = rs.getString( 1 );
				verifyLog.setPk_verify_log( Pk_verify_log == null ? null : Pk_verify_log
						.trim() );
				String pk_voucher = rs.getString( 2 );
				verifyLog.setPk_voucher( pk_voucher == null ? null : pk_voucher.trim() );
				String pk_detail = rs.getString( 3 );
				verifyLog
						.setPk_detail( pk_detail == null ? null : pk_detail.trim() );
				String Pk_VerifyDetail = rs.getString( 4 );
				verifyLog.setPk_VerifyDetail( Pk_VerifyDetail == null ? null
						: Pk_VerifyDetail.trim() );
				String Pk_VerifyObj = rs.getString( 5 );
				verifyLog.setPk_VerifyObj( Pk_VerifyObj == null ? null : Pk_VerifyObj
						.trim() );
				String Pk_voucher1 = rs.getString( 6 );
				verifyLog.setPk_voucher1( Pk_voucher1 == null ? null : Pk_voucher1
						.trim() );
				String Pk_detail1 = rs.getString( 7 );
				verifyLog
						.setPk_detail1( Pk_detail1 == null ? null : Pk_detail1.trim() );
				String Pk_VerifyDetail1 = rs.getString( 8 );
				verifyLog.setPk_VerifyDetail1( Pk_VerifyDetail1 == null ? null
						: Pk_VerifyDetail1.trim() );
				String Pk_VerifyObj1 = rs.getString( 9 );
				verifyLog.setPk_VerifyObj1( Pk_VerifyObj1 == null ? null : Pk_VerifyObj1
						.trim() );
				Integer DetailIndex = ( Integer ) rs.getObject( 10 );
				verifyLog.setDetailIndex( DetailIndex == null ? null : DetailIndex );
				Integer iType = ( Integer ) rs.getObject( 11 );
				verifyLog.setIType( iType == null ? null : iType );
				String BatchNo = rs.getString( 12 );
				verifyLog.setBatchNo( BatchNo == null ? null : BatchNo.trim() );
				Integer clid = ( Integer ) rs.getObject( 13 );
				verifyLog.setClid( clid == null ? null : clid );
				String opdate = rs.getString( 14 );
				verifyLog.setOpdate( opdate == null ? null : new UFDate( opdate.trim() ) );
				String operator = rs.getString( 15 );
				verifyLog.setOperator( operator == null ? null : operator.trim() );
				BigDecimal Verifydebitamount = ( BigDecimal ) rs.getObject( 16 );
				verifyLog
						.setVerifydebitamount( Verifydebitamount == null ? null
								: new UFDouble( Verifydebitamount ) );
				BigDecimal Verifyfracdebitamount = ( BigDecimal ) rs.getObject( 17 );
				verifyLog.setVerifyfracdebitamount( Verifyfracdebitamount == null ? null
						: new UFDouble( Verifyfracdebitamount ) );
				BigDecimal Verifylocaldebitamount = ( BigDecimal ) rs.getObject( 18 );
				verifyLog.setVerifylocaldebitamount( Verifylocaldebitamount == null ? null
						: new UFDouble( Verifylocaldebitamount ) );
				BigDecimal Verifydebitquantity = ( BigDecimal ) rs.getObject( 19 );
				verifyLog.setVerifydebitquantity( Verifydebitquantity == null ? null
						: new UFDouble( Verifydebitquantity ) );
				BigDecimal Verifycreditamount = ( BigDecimal ) rs.getObject( 20 );
				verifyLog.setVerifycreditamount( Verifycreditamount == null ? null
						: new UFDouble( Verifycreditamount ) );
				BigDecimal Verifyfraccreditamount = ( BigDecimal ) rs.getObject( 21 );
				verifyLog.setVerifyfraccreditamount( Verifyfraccreditamount == null ? null
						: new UFDouble( Verifyfraccreditamount ) );
				BigDecimal Verifylocalcreditamount = ( BigDecimal ) rs.getObject( 22 );
				verifyLog.setVerifylocalcreditamount( Verifylocalcreditamount == null ? null
						: new UFDouble( Verifylocalcreditamount ) );
				BigDecimal Verifycreditquantity = ( BigDecimal ) rs.getObject( 23 );
				verifyLog.setVerifycreditquantity( Verifycreditquantity == null ? null
						: new UFDouble( Verifycreditquantity ) );
				String voucherdate = rs.getString( 24 );
				verifyLog.setVoucherdate( voucherdate == null ? null : new UFDate( voucherdate
						.trim() ) );
				String businessdate = rs.getString( 25 );
				verifyLog.setBusinessdate( businessdate == null ? null : new UFDate(
						businessdate.trim() ) );
				String byvoucherdate = rs.getString( 26 );
				verifyLog.setByvoucherdate( byvoucherdate == null ? null : new UFDate(
						byvoucherdate.trim() ) );
				String bybusinessdate = rs.getString( 27 );
				verifyLog.setBybusinessdate( bybusinessdate == null ? null : new UFDate(
						bybusinessdate.trim() ) );
				String ts = rs.getString( 28 );
				verifyLog.setTs( ts == null ? null : new UFDateTime( ts.trim() ) );
				Integer dr = ( Integer ) rs.getObject( 29 );
				verifyLog.setDr( dr == null ? null : dr );
				v.addElement( verifyLog );
			}
		} finally {
			try {
				if ( stmt != null )
					stmt.close();
			} catch ( Exception e ) {
			}
			try {
				if ( con != null )
					con.close();
			} catch ( Exception e ) {
			}
		}

		// No rows gives a zero-length array, not null.
		verifyLogs = new VerifyLogVO[ v.size() ];
		if ( v.size() > 0 )
			v.copyInto( verifyLogs );

		afterCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryLogByCondition",
				new Object[] { sCond } );
		return verifyLogs;

	}
	
	/**
	 * 批量查询核销记录
	 * @param vodisplogs
	 * @return
	 * @throws SQLException
	 */
	public VerifyLogVO[] queryLogs( GlVerifyDisplogVO[] vodisplogs )
			throws SQLException {
		// beforeCallMethod runs even when the input is null or empty; that case returns null
		// without calling afterCallMethod.
		beforeCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryLogs",
				new Object[] { vodisplogs } );
		//建临时表放入所有的核销日志id，然后一次性关联出核销日志
		if ( vodisplogs == null || vodisplogs.length <= 0 )
			return null;
		VerifyLogVO[] voResults = null;
		//临时表名称
		String tempTab = null;
		try {
			ArrayList al = new ArrayList();
			// Collects each distinct non-null id from both logid and oppLogid: display rows (A,B)
			// and (B,C) give [A,B,C].
			for ( int i = 0; i < vodisplogs.length; i++ ) {
				if ( vodisplogs[ i ].getLogid() != null
						&& !al.contains( vodisplogs[ i ].getLogid() ) )
					al.add( vodisplogs[ i ].getLogid() );
				if ( vodisplogs[ i ].getOppLogid() != null
						&& !al.contains( vodisplogs[ i ].getOppLogid() ) )
					al.add( vodisplogs[ i ].getOppLogid() );
			}
			// When every id is null no temp table is made and null is returned.
			if ( al.size() > 0 ) {
				tempTab = createLogTempTab( al );
				// Joins gl_verify_log to the temp table on its logid column, so only the collected
				// logs come back, each once.
				voResults = queryLogByCondition( " inner join " + tempTab
						+ " on " + getAlias( "gl_verify_log" )
						+ ".Pk_verify_log=" + tempTab + ".logid ", true );
			}
		} catch ( Exception e ) {
			e.printStackTrace();
			throw new java.sql.SQLException( e.getMessage() );
		}
		
		afterCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryLogs",
				new Object[] { vodisplogs } );
		return voResults;
		
	}
	
	/**
	 * 根据临时表中的核销日志id查询核销日志
	 * @param tempTab
	 * @return
	 */
	public VerifyLogVO[] queryLogs(String tempTab )throws SQLException
	{
		// tempTab must name a table with a logid column, such as one made by createLogTempTab; the
		// name is spliced into the SQL as given. No hooks are called here.
		VerifyLogVO[] voResults = null;
		try{
			voResults = queryLogByCondition(" inner join " + tempTab
					+ " on " + getAlias( "gl_verify_log" )
					+ ".Pk_verify_log=" + tempTab + ".logid ", true );
			
			return voResults;
			
		}
		catch(Exception e){
			e.printStackTrace();
			throw new java.sql.SQLException( e.getMessage() );
		}
	}

	/**
	 * 根据条件查询核销记录，当前总是返回null
	 * @param voCond LogFilterCondVO
	 * @return nc.vo.glrp.verify.VerifyLogVO[]
	 * @exception java.sql.SQLException
	 */
	public VerifyLogVO[] queryLogs( LogFilterCondVO voCond ) throws SQLException {
		beforeCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryDispLog",
				new Object[] { voCond } );
		afterCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryDispLog",
				new Object[] { voCond } );

		return null;

	}

	/**
	 * 查询核销对象对应的记录条数
	 * @param pk_VerifyObj String，核销对象主键
	 * @return int 对应记录条数
	 * @throws SQLException
	 */
	public int queryVerifyObjCount( String pk_VerifyObj ) throws SQLException {
		// A null or blank key returns 0 without touching the database and without calling either
		// hook.
		if ( pk_VerifyObj == null || pk_VerifyObj.trim().length() == 0 ) {
			Logger.debug( "—————没有核销对象主键！——————————" );
			return 0;
		}
		beforeCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryVerifyObjCount",
				new Object[] { pk_VerifyObj } );

		// Counts rows with dr=0 where the object appears on either side of the pair; the same key
		// is bound to both placeholders.
		String strSql = "select count(Pk_verify_log) from gl_verify_log where "
				+ "(Pk_VerifyObj=? or Pk_VerifyObj1=?) and dr=0 ";

		Integer iResult = null;
		try {
			GlVerifyDetailDMO mDMO = new GlVerifyDetailDMO();

			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();

				stmt = con.prepareStatement( strSql );
				stmt.setString( 1, pk_VerifyObj );
				stmt.setString( 2, pk_VerifyObj );

				ResultSet rs = stmt.executeQuery();

				// The count is converted through toString so the driver's numeric type does not
				// matter; a null count becomes 0.
				if ( rs.next() ) {
					Object oCount = rs.getObject( 1 );
					iResult = oCount == null ? new Integer( 0 ) : new Integer( oCount
							.toString().trim() );
				}
			} finally {
				try {
					if ( stmt != null )
						stmt.close();
				} catch ( Exception e ) {
				}
				try {
					if ( con != null )
						con.close();
				} catch ( Exception e ) {
				}
			}
		} catch ( Exception e ) {
			// Any failure, including from closing resources, becomes an SQLException carrying only
			// the message, and afterCallMethod is skipped.
			e.printStackTrace();
			throw new SQLException( e.getMessage() );
		}
		afterCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "queryVerifyObjCount",
				new Object[] { pk_VerifyObj } );

		Logger.debug( "—————核销对象的核销记录数为：" + iResult + "——————————" );

		return iResult.intValue();
	}

	/**
	 * Update this VerifyLog into <code>DataBase</code>.
	 * @param verifyLog VerifyLogVO
	 * @exception java.sql.SQLException
	 */
	public void update( VerifyLogVO verifyLog ) throws java.sql.SQLException {
		// Overwrites every column, including ts and dr, from the VO; a null field writes NULL, so
		// a partly filled VO clears the columns it leaves empty. The row is found by
		// getPrimaryKey, and an update that matches no row passes silently because the update
		// count is ignored.
		beforeCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "update",
				new Object[] { verifyLog } );

		// Update statement
		String sql = "update gl_verify_log set pk_voucher = ?, pk_detail = ?, "
				+ "Pk_VerifyDetail = ?, Pk_VerifyObj = ?, Pk_voucher1 = ?, Pk_detail1 = ?, "
				+ "Pk_VerifyDetail1 = ?, Pk_VerifyObj1 = ?, DetailIndex = ?, iType = ?, "
				+ "BatchNo = ?, clid = ?, opdate = ?, operator = ?, Verifydebitamount = ?, "
				+ "Verifyfracdebitamount = ?, Verifylocaldebitamount = ?, Verifydebitquantity = ?, "
				+ "Verifycreditamount = ?, Verifyfraccreditamount = ?, Verifylocalcreditamount = ?, "
				+ "Verifycreditquantity = ?, voucherdate = ?, businessdate = ?, byvoucherdate = ?, "
				+ "bybusinessdate = ?, ts = ?, dr = ? where Pk_verify_log = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// Connect connection
			con = this.getConnection();

			// Generate statement
			stmt = con.prepareStatement( sql );

			// Set new parameter
			if ( verifyLog.getPk_voucher() == null )
				stmt.setNull( 1, Types.CHAR );
			else
				stmt.setString( 1, verifyLog.getPk_voucher() );
			if ( verifyLog.getPk_detail() == null )
				stmt.setNull( 2, Types.CHAR );
			else
				stmt.setString( 2, verifyLog.getPk_detail() );
			if ( verifyLog.getPk_VerifyDetail() == null )
				stmt.setNull( 3, Types.CHAR );
			else
				stmt.setString( 3, verifyLog.getPk_VerifyDetail() );
			if ( verifyLog.getPk_VerifyObj() == null )
				stmt.setNull( 4, Types.CHAR );
			else
				stmt.setString( 4, verifyLog.getPk_VerifyObj() );
			if ( verifyLog.getPk_voucher1() == null )
				stmt.setNull( 5, Types.CHAR );
			else
				stmt.setString( 5, verifyLog.getPk_voucher1() );
			if ( verifyLog.getPk_detail1() == null )
				stmt.setNull( 6, Types.CHAR );
			else
				stmt.setString( 6, verifyLog.getPk_detail1() );
			if ( verifyLog.getPk_VerifyDetail1() == null )
				stmt.setNull( 7, Types.CHAR );
			else
				stmt.setString( 7, verifyLog.getPk_VerifyDetail1() );
			if ( verifyLog.getPk_VerifyObj1() == null )
				stmt.setNull( 8, Types.CHAR );
			else
				stmt.setString( 8, verifyLog.getPk_VerifyObj1() );
			if ( verifyLog.getDetailIndex() == null )
				stmt.setNull( 9, Types.INTEGER );
			else
				stmt.setInt( 9, verifyLog.getDetailIndex() );
			if ( verifyLog.getIType() == null )
				stmt.setNull( 10, Types.INTEGER );
			else
				stmt.setInt( 10, verifyLog.getIType() );
			if ( verifyLog.getBatchNo() == null )
				stmt.setNull( 11, Types.CHAR );
			else
				stmt.setString( 11, verifyLog.getBatchNo() );
			if ( verifyLog.getClid() == null )
				stmt.setNull( 12, Types.INTEGER );
			else
				stmt.setInt( 12, verifyLog.getClid() );
			if ( verifyLog.getOpdate() == null )
				stmt.setNull( 13, Types.CHAR );
			else
				stmt.setString( 13, verifyLog.getOpdate().toString() );
			if ( verifyLog.getOperator() == null )
				stmt.setNull( 14, Types.CHAR );
			else
				stmt.setString( 14, verifyLog.getOperator() );
			if ( verifyLog.getVerifydebitamount() == null )
				stmt.setNull( 15, Types.INTEGER );
			else
				stmt.setBigDecimal( 15, verifyLog.getVerifydebitamount().toBigDecimal() );
			if ( verifyLog.getVerifyfracdebitamount() == null )
				stmt.setNull( 16, Types.INTEGER );
			else
				stmt.setBigDecimal( 16, verifyLog.getVerifyfracdebitamount()
						.toBigDecimal() );
			if ( verifyLog.getVerifylocaldebitamount() == null )
				stmt.setNull( 17, Types.INTEGER );
			else
				stmt.setBigDecimal( 17, verifyLog.getVerifylocaldebitamount()
						.toBigDecimal() );
			if ( verifyLog.getVerifydebitquantity() == null )
				stmt.setNull( 18, Types.INTEGER );
			else
				stmt.setBigDecimal( 18, verifyLog.getVerifydebitquantity().toBigDecimal() );
			if ( verifyLog.getVerifycreditamount() == null )
				stmt.setNull( 19, Types.INTEGER );
			else
				stmt.setBigDecimal( 19, verifyLog.getVerifycreditamount().toBigDecimal() );
			if ( verifyLog.getVerifyfraccreditamount() == null )
				stmt.setNull( 20, Types.INTEGER );
			else
				stmt.setBigDecimal( 20, verifyLog.getVerifyfraccreditamount()
						.toBigDecimal() );
			if ( verifyLog.getVerifylocalcreditamount() == null )
				stmt.setNull( 21, Types.INTEGER );
			else
				stmt.setBigDecimal( 21, verifyLog.getVerifylocalcreditamount()
						.toBigDecimal() );
			if ( verifyLog.getVerifycreditquantity() == null )
				stmt.setNull( 22, Types.INTEGER );
			else
				stmt.setBigDecimal( 22, verifyLog.getVerifycreditquantity().toBigDecimal() );
			if ( verifyLog.getVoucherdate() == null )
				stmt.setNull( 23, Types.CHAR );
			else
				stmt.setString( 23, verifyLog.getVoucherdate().toString() );
			if ( verifyLog.getBusinessdate() == null )
				stmt.setNull( 24, Types.CHAR );
			else
				stmt.setString( 24, verifyLog.getBusinessdate().toString() );
			if ( verifyLog.getByvoucherdate() == null )
				stmt.setNull( 25, Types.CHAR );
			else
				stmt.setString( 25, verifyLog.getByvoucherdate().toString() );
			if ( verifyLog.getBybusinessdate() == null )
				stmt.setNull( 26, Types.CHAR );
			else
				stmt.setString( 26, verifyLog.getBybusinessdate().toString() );
			// ts is written back as the text of the VO's UFDateTime, and dr as the VO's value,
			// instead of the fixed 0 used by insert.
			if ( verifyLog.getTs() == null )
				stmt.setNull( 27, Types.CHAR );
			else
				stmt.setString( 27, verifyLog.getTs().toString() );
			if ( verifyLog.getDr() == null )
				stmt.setNull( 28, Types.INTEGER );
			else
				stmt.setInt( 28, verifyLog.getDr().intValue() );
			// Set where condition(s)
			stmt.setString( 29, verifyLog.getPrimaryKey() );

			// Do execute
			stmt.executeUpdate();
		} finally {
			try {
				if ( stmt != null )
					stmt.close();
			} catch ( Exception ex ) {
			}
			try {
				if ( con != null )
					con.close();
			} catch ( Exception ex ) {
			}
		}

		// Runs only after a successful executeUpdate, since an exception leaves through the
		// finally block first.
		afterCallMethod( "nc.bs.glrp.verify.VerifyLogDMO", "update",
				new Object[] { verifyLog } );
	}
}
