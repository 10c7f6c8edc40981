/*
 * Stores and reads three related tables: gl_soblink rows, each pairing a pk_srcbook with a
 * pk_desbook; gl_convertrule rows that belong to a gl_soblink row; and gl_convertref child rows of
 * each rule. Every method opens its own connection from the DataManageObject base and closes it in
 * a finally block, so no state is shared between calls. addRule and updateRule write the rule row
 * through a JdbcSession from PersistenceManager and write the child rows on a separate connection,
 * using the base helpers prepareStatement, executeUpdate and executeBatch. getRule reads rules
 * first, then their child rows in a second query, groups the child rows by pk_convertrule and
 * attaches rate rows from ConvertRateDMO. getLinkAndRule combines getRelationByWhere and getRule,
 * and relies on getRule ordering rules by pk_soblink to group consecutive rules under their link.
 */
package nc.bs.gl.fc.rule;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.crossdb.CrossDBPreparedStatement;
import nc.jdbc.framework.exception.DbException;
import nc.vo.gl.fc.rule.FCRuleVO;
import nc.vo.gl.fc.rule.FCconvertRateVO;
import nc.vo.gl.fc.rule.FcconvrefVO;
import nc.vo.gl.fc.rule.Fcrulebd;
import nc.vo.gl.fc.rule.LinkAndRuleVO;
import nc.vo.gl.fc.rule.SoblinkVO;
import nc.vo.gl.fc.rule.Transfer;
import nc.vo.gl.glreport.publictool.GlTools;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;

/**
 * Data access object with no fields of its own. Each method gets a fresh connection from the base
 * class, so callers may use one instance for any sequence of calls.
 */
public class FCRuleDMO extends DataManageObject
{
	public FCRuleDMO() throws NamingException, SystemException
	{
		super();
	}

	/**
	 * dbName is handed unchanged to the base class constructor.
	 */
	public FCRuleDMO(String dbName) throws NamingException, SystemException
	{
		super(dbName);
	}

	/**
	 * 添加表间关系。
	 */
	public String addBookRelation(SoblinkVO vo)
			throws java.sql.SQLException, BusinessException
	{
		// beforeCallMethod and afterCallMethod bracket the work with the class name, the method
		// name and the argument. Because the catch below swallows exceptions, the after-call hook
		// is reached on both the success path and the failure path.
		beforeCallMethod("nc.bs.gl.fc.rule.FCRuleDMO", "addBookRelation", new Object[]
		{ vo });

		String key = null;
		// The 19 placeholders follow the column list in order. The setter calls below bind indexes
		// 1 to 19 in that same order, so adding a column means changing the column list, the
		// values list and the index sequence together.
		String sql = "insert into gl_soblink(pk_soblink, sn, pk_org, pk_srcbook, pk_desbook, fcstyle, fctime, exceptionhandlestyle, pk_repairsubj, autoCreateVS, pk_assessor, pk_tally,pk_prepare,pk_casher,realtimeflag,pdstyle,initconvert,combindetail,isdifflag ) "
				+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			// The key from getOID is created before the connection is opened. It is bound as
			// pk_soblink and is also the return value, so the caller learns the new row's key from
			// the return value.
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// Each optional field follows one pattern: null is bound as a typed SQL NULL (CHAR or
			// INTEGER), and non-null key strings are trimmed before binding.
			if (vo.getSn() == null)
			{
				stmt.setNull(2, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(2, vo.getSn().trim());
			}
			if (vo.getPk_org() == null)
			{
				stmt.setNull(3, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(3, vo.getPk_org().trim());
			}
			if (vo.getPk_srcbook() == null)
			{
				stmt.setNull(4, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(4, vo.getPk_srcbook().trim());
			}
			if (vo.getPk_desbook() == null)
			{
				stmt.setNull(5, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(5, vo.getPk_desbook().trim());
			}
			if (vo.getFcstyle() == null)
			{
				stmt.setNull(6, java.sql.Types.INTEGER);
			}
			else
			{
				stmt.setInt(6, vo.getFcstyle().intValue());
			}
			if (vo.getFctime() == null)
			{
				stmt.setNull(7, java.sql.Types.CHAR);
			}
			else
			{
				// fctime is stored as its toString text. getRelationByWhere trims that text and
				// parses it back with new UFDateTime.
				stmt.setString(7, vo.getFctime().toString());
			}
			if (vo.getExceptionhandlestyle() == null)
			{
				stmt.setNull(8, java.sql.Types.INTEGER);
			}
			else
			{
				stmt.setInt(8, vo.getExceptionhandlestyle().intValue());
			}
			if (vo.getPk_repairsubj() == null)
			{
				stmt.setNull(9, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(9, vo.getPk_repairsubj().trim());
			}
			if (vo.getAutoCreateVS() == null)
			{
				stmt.setNull(10, java.sql.Types.CHAR);
			}
			else
			{
				// Flag-like fields such as autoCreateVS are written through toString.
				// getRelationByWhere reads them back by passing the stored string to the UFBoolean
				// constructor.
				stmt.setString(10, vo.getAutoCreateVS().toString());
			}
			if (vo.getPk_assessor() == null)
			{
				stmt.setNull(11, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(11, vo.getPk_assessor().trim());
			}
			if (vo.getPk_tally() == null)
			{
				stmt.setNull(12, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(12, vo.getPk_tally().trim());
			}

			// pk_prepared and pk_casher are bound untrimmed, unlike the key strings above. The
			// column for pk_prepared is named pk_prepare.
			if (vo.getPk_prepared() == null)
			stmt.setNull(13, java.sql.Types.CHAR);
			else
			stmt.setString(13, vo.getPk_prepared());

			if (vo.getPk_casher() == null)
			stmt.setNull(14, java.sql.Types.CHAR);
			else
			stmt.setString(14, vo.getPk_casher());

			if (vo.getRealtimeflag() == null)
			stmt.setNull(15, java.sql.Types.CHAR);
			else
			stmt.setString(15, vo.getRealtimeflag().toString());

			// pdstyle is bound directly with setInt and has no null branch, so this insert never
			// writes NULL into the pdstyle column.
			stmt.setInt(16, vo.getPdstyle());
			
			if (vo.getInitConvert() == null)
			stmt.setNull(17, java.sql.Types.CHAR);
			else
			stmt.setString(17, vo.getInitConvert().toString());
			
			if (vo.getCombindetail() == null)
			stmt.setNull(18, java.sql.Types.CHAR);
			else
			stmt.setString(18, vo.getCombindetail().toString());

			if (vo.getIsdifflag() == null)
			stmt.setNull(19, java.sql.Types.CHAR);
			else
			stmt.setString(19, vo.getIsdifflag().toString());

			// A single executeUpdate runs on this connection, and this method does no commit or
			// rollback of its own.
			stmt.executeUpdate();

		}
		catch (Exception ex)
		{
			// Exceptions from key generation, binding or execution are printed and not rethrown.
			// The generated key is returned in either case, so a non-null return value does not
			// show that the row exists.
			ex.printStackTrace();

		}
		finally
		{
			// Closing the statement and the connection are each guarded separately, so a failure
			// to close the statement still lets the connection close.
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		afterCallMethod("nc.bs.gl.fc.rule.FCRuleDMO", "addBookRelation", new Object[]
		{ vo });

		return key;
	}

	
	/**
	 * 更新表间关系。
	 */
	public void updateRelation(SoblinkVO vo) throws java.sql.SQLException,
			BusinessException
	{
		StringBuffer sb = new StringBuffer();
		// The SET list also assigns pk_soblink, using the same getPrimaryKey value as the WHERE
		// clause, so the key is rewritten to itself. The statement has 19 SET placeholders, and
		// the WHERE key is parameter 20.
		sb.append("update gl_soblink set pk_soblink = ? , sn=?, pk_org=?, pk_srcbook=?, pk_desbook=?, fcstyle=?, fctime=?, exceptionhandlestyle=?, pk_repairsubj=?, autoCreateVS=?, pk_assessor=?, pk_tally=? ,pk_prepare = ?,pk_casher = ? , realtimeflag = ? ,pdstyle = ? ,initconvert = ? ,combindetail =?, isdifflag=? ");
		sb.append("where pk_soblink = ? ");

		String sql = sb.toString();

		Connection con = null;
		CrossDBPreparedStatement stmt = null;

		try
		{
			con = getConnection();
			// The cast requires the connection to return a CrossDBPreparedStatement. If it returns
			// another type, the ClassCastException is caught and printed by the catch below, and
			// nothing is updated.
			stmt = (CrossDBPreparedStatement) con.prepareStatement(sql);
			
			// Parameters 2 to 19 are bound exactly as in addBookRelation, so both methods must
			// change together when the column list changes.
			stmt.setString(1, vo.getPrimaryKey());
			if (vo.getSn() == null)
			{
				stmt.setNull(2, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(2, vo.getSn().trim());
			}
			if (vo.getPk_org() == null)
			{
				stmt.setNull(3, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(3, vo.getPk_org().trim());
			}
			if (vo.getPk_srcbook() == null)
			{
				stmt.setNull(4, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(4, vo.getPk_srcbook().trim());
			}
			if (vo.getPk_desbook() == null)
			{
				stmt.setNull(5, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(5, vo.getPk_desbook().trim());
			}
			if (vo.getFcstyle() == null)
			{
				stmt.setNull(6, java.sql.Types.INTEGER);
			}
			else
			{
				stmt.setInt(6, vo.getFcstyle().intValue());
			}
			if (vo.getFctime() == null)
			{
				stmt.setNull(7, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(7, vo.getFctime().toString());
			}
			if (vo.getExceptionhandlestyle() == null)
			{
				stmt.setNull(8, java.sql.Types.INTEGER);
			}
			else
			{
				stmt.setInt(8, vo.getExceptionhandlestyle().intValue());
			}
			if (vo.getPk_repairsubj() == null)
			{
				stmt.setNull(9, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(9, vo.getPk_repairsubj().trim());
			}
			if (vo.getAutoCreateVS() == null)
			{
				stmt.setNull(10, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(10, vo.getAutoCreateVS().toString());
			}
			if (vo.getPk_assessor() == null)
			{
				stmt.setNull(11, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(11, vo.getPk_assessor().trim());
			}
			if (vo.getPk_tally() == null)
			{
				stmt.setNull(12, java.sql.Types.CHAR);
			}
			else
			{
				stmt.setString(12, vo.getPk_tally().trim());
			}

			if (vo.getPk_prepared() == null)
			stmt.setNull(13, java.sql.Types.CHAR);
			else
			stmt.setString(13, vo.getPk_prepared());

			if (vo.getPk_casher() == null)
			stmt.setNull(14, java.sql.Types.CHAR);
			else
			stmt.setString(14, vo.getPk_casher());

			if (vo.getRealtimeflag() == null)
			stmt.setNull(15, java.sql.Types.CHAR);
			else
			stmt.setString(15, vo.getRealtimeflag().toString());

			stmt.setInt(16, vo.getPdstyle());

			if (vo.getInitConvert() == null)
			stmt.setNull(17, java.sql.Types.CHAR);
			else
			stmt.setString(17, vo.getInitConvert().toString());

			if (vo.getCombindetail() == null)
			stmt.setNull(18, java.sql.Types.CHAR);
			else
			stmt.setString(18, vo.getCombindetail().toString());
			
			if (vo.getIsdifflag() == null)
				stmt.setNull(19, java.sql.Types.CHAR);
				else
				stmt.setString(19, vo.getIsdifflag().toString());
			
			// Parameter 20 selects the row to update. If no row has this key, executeUpdate
			// changes nothing, and this method does not check the row count.
			stmt.setString(20, vo.getPrimaryKey());
			stmt.executeUpdate();

		}
		catch (Exception ex)
		{
			// Failures are printed and not rethrown, so the caller cannot tell from this method
			// whether the update took effect.
			ex.printStackTrace();

		}
		finally
		{
			// Exceptions while closing are ignored here, unlike in addBookRelation, where they are
			// printed.
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	/**
	 * 先验功能，根据前台输入的条件值而去到满足条件的对方账簿。
	 */
	public String[][] queryDifBooksBypkorgbook(String pk_glorgbook)
			throws java.sql.SQLException
	{
		String[][] result = null;
		String sql = null;
		boolean bflag = true;

		// A row matches when the given book is on either side of the link and isdifflag is 'Y'.
		sql = "select pk_srcbook,pk_desbook from gl_soblink where (pk_desbook=? or pk_srcbook=?) and isdifflag='Y'";
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_glorgbook);
			stmt.setString(2, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();
			// No catch block is present, so an SQLException from the query propagates to the
			// caller after the finally block closes the statement and the connection.
			while (rs.next())
			{

				// Each row replaces result with a new 1x2 array {pk_srcbook, pk_desbook}. The
				// return value therefore holds only the last row read, and the query has no ORDER
				// BY, so which row that is depends on the database. The result is null when
				// nothing matches.
				result = new String[][] { { rs.getString(1), rs.getString(2) } };
			}

		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}
		return result;

	}

	/**
	 * 先验功能，根据前台的接收的账簿的参照信息，检查数据库中是否已经存在了差异账簿。
	 */
	public boolean checkUnqueDifBook(String srcorgbook, String desorgbook)
			throws java.sql.SQLException
	{
		boolean bflag = true;
		// The four placeholders test both books against both columns. For source A and destination
		// B, an existing 'Y' link from C to A gives a count of 1, and the method returns false.
		String sql_check = "select count(*) from gl_soblink where "
				+ "(pk_desbook=? or pk_srcbook=? or pk_desbook=? or pk_srcbook=?) and isdifflag='Y'";

		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql_check);
			stmt.setString(1, srcorgbook);
			stmt.setString(2, srcorgbook);
			stmt.setString(3, desorgbook);
			stmt.setString(4, desorgbook);
			ResultSet rs = stmt.executeQuery();
			// count(*) always yields exactly one row. The flag turns false when that count is
			// positive, so true means neither book appears in any link flagged 'Y'.
			while (rs.next())
			{
				if (rs.getInt(1) > 0)
				{
					bflag = false;
				}
			}

		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}
		return bflag;

	}

	/**
	 * 查询是否存在重复命名的表间关系。
	 */
	int checkUnque(SoblinkVO vo, boolean add) throws java.sql.SQLException
	{
		// The result is a bitmask. Value 1 is set when some other row in the same pk_org and
		// pk_srcbook has the same sn; value 2 is set when such a row has the same pk_desbook. A
		// result of 3 means both, and 0 means no conflict.
		int check = 0; // sn=1 desbook=2 
		String sql_check;
		// When add is true, the query checks every row in the scope. When add is false (editing),
		// the extra pk_soblink <> ? excludes the row being edited, so a record is not reported as
		// conflicting with itself.
		if (add)
		{
			sql_check = "select sn , pk_desbook from gl_soblink where (sn = ? or pk_desbook = ?) and pk_org = ? and pk_srcbook = ?";
		}
		else
		{
			sql_check = "select sn , pk_desbook from gl_soblink where ((sn = ? or pk_desbook = ?) and pk_soblink <> ?) and pk_org = ? and pk_srcbook = ?";
		}
		boolean erro_sn = false;
		boolean erro_des = false;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql_check);
			// The running index keeps the bind order aligned with the placeholder list of
			// whichever statement was chosen. The primary key is bound third only in the edit
			// form.
			int index = 1;
			stmt.setString(index++, vo.getSn());
			stmt.setString(index++, vo.getPk_desbook());
			if (!add)
			{
				stmt.setString(index++, vo.getPrimaryKey());
			}
			stmt.setString(index++, vo.getPk_org());
			stmt.setString(index++, vo.getPk_srcbook());
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				String sn = rs.getString(1);
				// vo.getSn() and vo.getPk_desbook() are dereferenced, so both must be non-null.
				// Example: an existing row with sn '01' and pk_desbook X, checked against vo sn
				// '01' and pk_desbook Y, sets only bit 1, giving a result of 1.
				if (vo.getSn().equals(sn))
				{
					check |= 1;
				}

				String des = rs.getString(2);
				if (vo.getPk_desbook().equals(des))
				{
					check |= 2;
				}
			}

		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}
		return check;
	}

	/**
	 * 查询是否存在重复的规则。
	 */
	int checkRuleUnque(FCRuleVO rule, int edit)
	{
		// The result is a bitmask. Value 2 means the same rulename, 4 means the same rulecode and
		// 8 means the same sourcerule, each within the same pk_soblink. A result of 0 means the
		// rule is unique.
		int isunque = 0;

		// getRule(), getRulename() and getRulecode() are dereferenced, so the rule body and its
		// name and code must be present.
		String name = rule.getRule().getRulename();
		int code = rule.getRule().getRulecode().intValue();
		String sourcerule = rule.getRule().getSourcerule();

		// rulecode is concatenated into the SQL as an int, and the other values are bound. The OR
		// group gains a third term only when sourcerule is non-null, and its closing parenthesis
		// is appended after that choice.
		String unque = "select rulename,rulecode ,sourcerule from gl_convertrule where pk_soblink = ?"
				+ " and (rulecode = "
				+ code + " or rulename = ?";

		if (sourcerule != null)
		{
			unque = unque + " or sourcerule = ?";
		}

		unque = unque + " )";

		// Only edit == 1 excludes the rule's own row; any other value checks the rule as a new
		// one.
		if (edit == 1) //修改
		{
			unque = unque + " and pk_convertrule <> ? ";
		}

		PreparedStatement stmt = null;
		Connection con = null;

		try
		{

			con = getConnection();
			stmt = con.prepareStatement(unque);
			// The bind order is pk_soblink, name, then sourcerule if present, then the primary key
			// if editing. This mirrors the order in which the SQL text was assembled.
			int index = 1;
			stmt.setString(index++, rule.getRule().getPk_soblink());
			stmt.setString(index++, name);
			if (sourcerule != null)
			{
				stmt.setString(index++, sourcerule);
			}
			if (edit == 1)
			{
				stmt.setString(index++, rule.getRule().getPrimaryKey());
			}
			ResultSet rs = stmt.executeQuery();

			while (rs.next())
			{
				String n = rs.getString(1);
				if (name.equals(n))
				{
					isunque = isunque | 2;
				}

				// rulecode
				int c = rs.getInt(2);
				// Example: an existing rule with name "A" and code 3, checked against a new rule
				// with name "B" and code 3, sets only bit 4.
				if (code == c)
				{
					isunque = isunque | 4;
				}
				// sourcerule
				String sr = rs.getString(3);
				if (sourcerule != null && sourcerule.equals(sr))
				{
					isunque = isunque | 8;
				}
			}
		}
		catch (Exception ex)
		{
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ex)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception ex)
				{
				}
			}
		}
		// A failure anywhere in the query is swallowed. The bits gathered before the failure are
		// returned, which is 0 if no row was read.
		return isunque;
	}

	/**
	 * 取得所有的表间关系。
	 */
	SoblinkVO[] getRelationByOrg(String orgKey) throws java.sql.SQLException,
			BusinessException
	{
		// The organisation key goes in as a bound parameter through the private overload, so it is
		// never spliced into the SQL text.
		return getRelationByWhere("pk_org = ?", new String[]
		{ orgKey });
	}

	/**
	 * 取得所有的表间关系。
	 */
	SoblinkVO[] getRelationByWhere(String where) throws java.sql.SQLException,
			BusinessException
	{
		// The condition is inserted verbatim and no parameters are bound, so it must carry literal
		// values and must contain no placeholders.
		return getRelationByWhere(where, null);
	}

	/**
	 * 取得所有的表间关系，条件中的占位符依次绑定参数。
	 */
	private SoblinkVO[] getRelationByWhere(String where, String[] params)
			throws java.sql.SQLException, BusinessException
	{
		// The column order here is exactly the order in which the loop below reads the columns by
		// index.
		String sql = "select pk_org, pk_soblink,sn,pk_srcbook,pk_desbook,fcstyle,fctime,exceptionhandlestyle,pk_repairsubj,autoCreateVS,pk_assessor,pk_tally ,pk_prepare,pk_casher ,realtimeflag,pdstyle,initconvert,combindetail,isdifflag";
		// The left join to bd_glorgbook on the source book lets a caller's condition refer to
		// bd_glorgbook columns. Wrapping the condition in parentheses keeps any OR inside it
		// grouped.
		sql = sql
				+ " from gl_soblink "
				+ " left outer join bd_glorgbook on  gl_soblink.pk_srcbook = bd_glorgbook.pk_glorgbook "
				+ " where (" + where + ") ";

		Connection con = null;
		PreparedStatement stmt = null;
		Vector v = new Vector();
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Parameters are bound in array order to placeholders 1 to n. A null array means no
			// binding.
			if (params != null)
			{
				for (int i = 0; i < params.length; i++)
				{
					stmt.setString(i + 1, params[i]);
				}
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				SoblinkVO vo = new SoblinkVO();
				int index = 1;
				String orgKey = rs.getString(index++);
				vo.setPk_org(orgKey);
				String pk_soblink = rs.getString(index++);
				vo.setPrimaryKey(pk_soblink);
				String sn = rs.getString(index++);
				vo.setSn(sn);
				String pk_srcbook = rs.getString(index++);
				vo.setPk_srcbook(pk_srcbook);
				String pk_desbook = rs.getString(index++);
				vo.setPk_desbook(pk_desbook);
				// getInt returns 0 for SQL NULL, so a NULL fcstyle, exceptionhandlestyle or
				// pdstyle comes back as 0, never as null.
				int fcstyle = rs.getInt(index++);
				vo.setFcstyle(new Integer(fcstyle));
				String fctime = rs.getString(index++);
				vo.setFctime(fctime == null ? null : new UFDateTime(fctime.trim()));
				int eh = rs.getInt(index++);
				vo.setExceptionhandlestyle(new Integer(eh));
				String pk_repairSubj = rs.getString(index++);
				vo.setPk_repairsubj(pk_repairSubj);
				String auto = rs.getString(index++);
				// autoCreateVS is passed to UFBoolean exactly as read, without the null-to-"N"
				// default applied to the flags further down.
				vo.setAutoCreateVS(new UFBoolean(auto));
				String pk_assessor = rs.getString(index++);
				vo.setPk_assessor(pk_assessor);
				String pk_tally = rs.getString(index++);
				vo.setPk_tally(pk_tally);
				String pk_prepare = rs.getString(index++);
				vo.setPk_prepared(pk_prepare);
				String pk_casher = rs.getString(index++);
				vo.setPk_casher(pk_casher);
				String realtime = rs.getString(index++);
				// realtimeflag, initconvert, combindetail and isdifflag all read NULL as "N"
				// before UFBoolean is built.
				realtime = realtime == null ? "N" : realtime;
				vo.setRealtimeflag(new UFBoolean(realtime));
				int pdstyle = rs.getInt(index++);
				vo.setPdstyle(pdstyle);
				String initconvert = rs.getString(index++);
				initconvert = initconvert == null ? "N" : initconvert;
				vo.setInitConvert(new UFBoolean(initconvert));
				String combindetail = rs.getString(index++);
				combindetail = combindetail == null ? "N" : combindetail;
				vo.setCombindetail(new UFBoolean(combindetail));
				
				String isdifflag = rs.getString(index++);
				isdifflag = isdifflag == null ? "N" : isdifflag;
				vo.setIsdifflag(new UFBoolean(isdifflag));
				v.addElement(vo);
			}

		}
		catch (Exception ex)
		{
			// A failure is printed, and any links read before the failure are still returned.
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}

		// With no rows, the result is null rather than an empty array, so callers must check for
		// null.
		if (v.size() > 0)
		{
			SoblinkVO[] vos = new SoblinkVO[v.size()];
			v.copyInto(vos);

			return vos;
		}
		else
		{
			return null;
		}
	}

	/**
	 * 删除表间关系。
	 */
	public int deleteRelation(String soblink)
			throws java.sql.SQLException, BusinessException
	{
		// The relation is deleted only when no gl_convertrule row refers to it. The count query
		// runs first on the same connection.
		String delete = "delete from gl_soblink where pk_soblink = ? ";
		String check = "select count(1) from gl_convertrule where pk_soblink = ?";
		int count = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(check);
			stmt.setString(1, soblink);
			ResultSet rs = stmt.executeQuery();
			if (rs.next())
			{
				// The count is the return value. Zero means the delete statement ran (possibly
				// matching no row); a positive value means the delete was skipped. Example: a link
				// with 2 rules returns 2 and stays in place.
				count = rs.getInt(1);
			}

			if (count == 0)
			{
				// The first statement is closed before the variable is reused, so the finally
				// block only has the delete statement left to close.
				stmt.close();
				stmt = con.prepareStatement(delete);
				stmt.setString(1, soblink);
				stmt.executeUpdate();
			}

		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}
		return count;
	}

	/**
	 * 取得规则个数。
	 */
	int getRuleCount(String soblink) throws java.sql.SQLException
	{
		// This is the same count query used as the guard in deleteRelation. A failure is printed
		// and 0 is returned, which cannot be told apart from "no rules".
		String check = "select count(1) from gl_convertrule where pk_soblink = ?";
		int count = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(check);
			stmt.setString(1, soblink);
			ResultSet rs = stmt.executeQuery();
			if (rs.next())
			{
				count = rs.getInt(1);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}
		return count;
	}

	/**
	 * 添加折算规则。
	 */
	public String addRule(FCRuleVO vo)
			throws java.sql.SQLException, NamingException, SystemException
	{
		// The statement has 20 columns. condition is a blob built with Transfer.ObjectToBinary
		// from getQueryItem, and getRule turns it back into a Vector with Transfer.BinaryToObject.
		String insert_bd = "insert into gl_convertrule "
				+ "(pk_convertrule ,pk_soblink,rulename,rulecode,createorg,subjcodesame,subjmatcherro,"
				+ "defaultsubj,curconvertstyle,curconverttime,lastmodify,condition,vouchertypeautomatch,"
				+ "defaultrule,pk_org,sourcerule,cashflow,verify,checkstyle,pk_docmaptemplet)" + "values"
				+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		// Each gl_convertref row stores the parent rule key and the link key next to its own key.
		String insert_ref = "insert into gl_convertref "
				+ "(pk_convertmap,pk_convertrule,pk_soblink,pk_src,pk_des,content,curr)" + "values"
				+ "(?,?,?,?,?,?,?)";

		String pkey = null;
		Connection con = null;

		PersistenceManager sessionManager = null;
		JdbcSession session = null;

		CrossDBPreparedStatement stmt_batch = null;
		try
		{
			// The rule row is written through the JdbcSession, while the child rows are written on
			// a separate connection from getConnection further down.
			sessionManager = PersistenceManager.getInstance();
			session = sessionManager.getJdbcSession();

			String sql = insert_bd;
			// pkey becomes the pk_convertrule of the rule row, of every child row and of every
			// rate row inserted below, and it is the return value.
			pkey = getOID(); //　主键
			Fcrulebd bd = vo.getRule();
			SQLParameter parameter = new SQLParameter();
			parameter.addParam(pkey);
			parameter.addParam(bd.getPk_soblink());
			// getRulename, getRulecode, getSubjcodesame, getSubjmatcherro, getCurconvertstyle and
			// getCurconverttime are dereferenced without checks, so they must be set.
			parameter.addParam(bd.getRulename().trim());
			parameter.addParam(bd.getRulecode().intValue());
			parameter.addParam(bd.getCreateorg());

			parameter.addParam(bd.getSubjcodesame().toString());
			parameter.addParam(bd.getSubjmatcherro().intValue());
			parameter.addParam((bd.getDefaultsubj()));
			parameter.addParam(bd.getCurconvertstyle().intValue());
			parameter.addParam(bd.getCurconverttime().intValue());
			// lastmodify may be null. The five flags default to "N" when null, which matches how
			// getRule reads a NULL flag back.
			parameter.addParam((bd.getLastmodify() == null) ? null
					: bd.getLastmodify().toString());
			parameter.addBlobParam(Transfer.ObjectToBinary(bd.getQueryItem()));
			parameter.addParam(bd.getVouchertypeautomatch() == null ? "N" : bd.getVouchertypeautomatch().toString());
			parameter.addParam(bd.getDefaultrule() == null ? "N" : bd.getDefaultrule().toString());
			parameter.addParam(bd.getPk_org());
			parameter.addParam(bd.getSourcerule());
			parameter.addParam(bd.getCashflow() == null ? "N" : bd.getCashflow().toString());
			parameter.addParam(bd.getVerify() == null ? "N" : bd.getVerify().toString());
			parameter.addParam(bd.getCheckstyle() == null ? "N" : bd.getCheckstyle().toString());
			parameter.addParam(bd.getPk_docmaptemplet());
			session.executeUpdate(sql, parameter);

			FcconvrefVO[] ref = vo.getRuleRefs();

			// A null child-row array gives zero iterations, but the statement is still prepared
			// and executeBatch is still called.
			int size = (null == ref) ? 0 : ref.length;

			con = getConnection();
			// prepareStatement(con, sql), executeUpdate and executeBatch are base-class helpers.
			// Each child row is passed to executeUpdate inside the loop, and executeBatch is
			// called once after the loop.
			stmt_batch = (CrossDBPreparedStatement)prepareStatement(con, insert_ref);
			for (int i = 0; i < size; i++)
			{
				int index = 1;
				// Every child row gets its own getOID key. The link key comes from
				// vo.getSoblink(), not from bd.getPk_soblink().
				String key = getOID();
				stmt_batch.setString(index++, key);
				stmt_batch.setString(index++, pkey);
				stmt_batch.setString(index++, vo.getSoblink());

				if (ref[i].getPk_src() == null)
				{
					stmt_batch.setNull(index++, java.sql.Types.CHAR);
				}
				else
				{
					stmt_batch.setString(index++, ref[i].getPk_src()
							.trim());
				}
				if (ref[i].getPk_des() == null)
				{
					stmt_batch.setNull(index++, java.sql.Types.CHAR);
				}
				else
				{
					stmt_batch.setString(index++, ref[i].getPk_des()
							.trim());
				}
				if (ref[i].getContent() == null)
				{
					stmt_batch.setNull(index++, java.sql.Types.INTEGER);
				}
				else
				{
					stmt_batch.setInt(index++, ref[i].getContent()
							.intValue());
				}

				if (ref[i].getCurr() == null)
				{
					// Here curr is bound as DOUBLE through doubleValue, whereas updateRule binds
					// it as DECIMAL through toBigDecimal.
					stmt_batch.setNull(index++, java.sql.Types.DOUBLE);
				}
				else
				{
					stmt_batch.setDouble(index++, ref[i].getCurr()
							.doubleValue());
				}
				executeUpdate(stmt_batch);
			}
			executeBatch(stmt_batch);
			try
			{
			   // Rate rows are copied out of the Vector, stamped with the new rule key and
			   // inserted by ConvertRateDMO.insertArray. Any failure there is swallowed, so the
			   // rule and its child rows stay without rates.
			   if (vo.getConvertrate() != null)
			   {
				FCconvertRateVO [] convertrates = new FCconvertRateVO[vo.getConvertrate().size()];
				vo.getConvertrate().copyInto(convertrates);
			  
				for(int i=0;i<convertrates.length;i++)
				{
					convertrates[i].setPk_convertrule(pkey);
				}

				ConvertRateDMO dmo = new ConvertRateDMO();
				dmo.insertArray(convertrates);
			   }
			}
			catch (Exception convertrateExpt)
			{
			
			}
		}
		catch (DbException ex)
		{
		}

		finally
		{
			// The session is released through closeAll whenever the manager was obtained, and the
			// child-row statement is closed afterwards, ignoring close errors. A DbException from
			// the session work is swallowed by the empty catch above.
			if (sessionManager != null)
			{
				session.closeAll();
			}
			if (stmt_batch != null)
			{
				try
				{
					stmt_batch.close();
				}
				catch (Exception e)
				{
				}//不应该抛出异常
			}
		}
		// This is the key generated for the rule, returned even if a later write failed.
		return pkey;

	}

	/**
	 * 删除规则。
	 */
	public void deleteRule(String key) throws java.sql.SQLException,
			BusinessException
	{
		// Child rows are deleted before their rule on the same connection, so no gl_convertref row
		// is left pointing at a removed rule. No transaction is opened here, so a failure between
		// the two deletes leaves the rule with no child rows.
		String delete_ref = "delete from gl_convertref where pk_convertrule =?";
		String delete_rule = "delete from gl_convertrule where pk_convertrule=?";

		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(delete_ref);
			stmt.setString(1, key);
			stmt.executeUpdate();
			// The first statement is closed before the variable is reused, so the finally block
			// closes only the second one.
			stmt.close();
			stmt = con.prepareStatement(delete_rule);
			stmt.setString(1, key);
			stmt.executeUpdate();

		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	/**
	 * 批量删除规则。
	 */
	public void deleteRuleBatch(String rulewhereclause, String refWhereClause)			throws java.sql.SQLException, BusinessException	{		String delete_ref = "delete from gl_convertref where " + refWhereClause;		String delete_rule = "delete from gl_convertrule where " + rulewhereclause;
		// Both clauses are inserted verbatim with no binding. Child rows go first, then rules, so
		// the caller must pass two clauses that select the same rules. An SQLException propagates
		// after cleanup.
		Connection con = null;		PreparedStatement stmt = null;		try		{			con = getConnection();			stmt = con.prepareStatement(delete_ref);			stmt.executeUpdate();			stmt.close();			stmt = con.prepareStatement(delete_rule);			stmt.executeUpdate();

		}		finally		{			if (stmt != null)			{				try				{					stmt.close();				}				catch (Exception e)				{				}			}			if (con != null)			{				try				{					con.close();				}				catch (Exception e)				{				}			}		}	}

	/**
	 * 更新规则。
	 */
	public void updateRule(FCRuleVO vo) throws java.sql.SQLException,
			BusinessException
	{

		// The statement has 19 SET values and the key as parameter 20. Here sourcerule comes
		// before pk_org, the reverse of addRule's column order, and the binding below follows this
		// statement's order.
		String update_bd = "update gl_convertrule set  pk_soblink=?,rulename=?,rulecode=?,createorg=?,subjcodesame=?,subjmatcherro=?,"
				+ "defaultsubj=?,curconvertstyle=?,curconverttime=?,lastmodify=?,condition=?,vouchertypeautomatch=? ,defaultrule = ? ,sourcerule = ? ,pk_org = ?"
				+ ",cashflow = ?,verify = ?,checkstyle = ?,pk_docmaptemplet = ? where pk_convertrule = ?";

		PersistenceManager sessionManager = null;
		JdbcSession session = null;
		CrossDBPreparedStatement stmt_batch = null;
		try
		{
			sessionManager = PersistenceManager.getInstance();
			session = sessionManager.getJdbcSession();

			String sql = update_bd;
			Fcrulebd bd = vo.getRule();
			SQLParameter parameter = new SQLParameter();
			// Unlike addRule, lastmodify, vouchertypeautomatch and defaultrule are dereferenced
			// here with no null default, so they must be set on the rule.
			parameter.addParam(bd.getPk_soblink());
			parameter.addParam(bd.getRulename().trim());
			parameter.addParam(bd.getRulecode().intValue());
			parameter.addParam(bd.getCreateorg());

			parameter.addParam(bd.getSubjcodesame().toString());
			parameter.addParam(bd.getSubjmatcherro().intValue());
			parameter.addParam((bd.getDefaultsubj()));
			parameter.addParam(bd.getCurconvertstyle().intValue());
			parameter.addParam(bd.getCurconverttime().intValue());
			parameter.addParam(bd.getLastmodify().toString());
			parameter.addBlobParam(Transfer.ObjectToBinary(bd.getQueryItem()));
			parameter.addParam(bd.getVouchertypeautomatch().toString());
			parameter.addParam(bd.getDefaultrule().toString());
			parameter.addParam(bd.getSourcerule());
			parameter.addParam(bd.getPk_org());
			parameter.addParam((bd.getCashflow() == null ? "N" : bd.getCashflow().toString()));
			parameter.addParam(bd.getVerify() == null ? "N" : bd.getVerify().toString());
			parameter.addParam(bd.getCheckstyle() == null ? "N" : bd.getCheckstyle().toString());
			
			parameter.addParam(bd.getPk_docmaptemplet());
			
			parameter.addParam(bd.getPrimaryKey());
			// The rule row is written through the session before any child row is touched. A
			// DbException is printed, and the child-row changes below still run.
			session.executeUpdate(sql, parameter);
		}
		catch (DbException ex)
		{
			ex.printStackTrace();
		}

		finally
		{

			if (sessionManager != null)
			{
				session.closeAll();
			}
			if (stmt_batch != null)
			{
				try
				{
					stmt_batch.close();
				}
				catch (Exception e)
				{
				} //不应该抛出异常
			}
		}

		Connection con = null;
		CrossDBPreparedStatement stmt = null;

		try
		{
			con = getConnection();
			// stmt starts out prepared on update_bd, which is never executed. Each non-empty group
			// below closes the current statement before preparing its own, and the finally block
			// closes whichever statement remains.
			stmt = (CrossDBPreparedStatement) con.prepareStatement(update_bd);

			// getRuleRefsbyEditState returns three Vectors: index 0 holds added rows, 1 modified
			// rows and 2 deleted rows. They are applied in the order delete, add, modify.
			Vector ve[] = vo.getRuleRefsbyEditState();
			Vector add = ve[0];
			Vector mod = ve[1];
			Vector del = ve[2];
			FcconvrefVO[] vos = null;
			int size = 0;

			size = del.size();
			if (size > 0)
			{
				stmt.close();
				vos = new FcconvrefVO[size];
				del.copyInto(vos);

				// 删除
				String delete_ref = "delete from gl_convertref where pk_convertmap = ?";
				// Deleted child rows are matched only by their own pk_convertmap.
				stmt = (CrossDBPreparedStatement)prepareStatement(con, delete_ref);
				for (int i = 0; i < size; i++)
				{
					int index = 1;
					stmt.setString(index++, vos[i].getPrimaryKey());
					executeUpdate(stmt);
				}
				executeBatch(stmt);
			}

			size = add.size();
			if (size > 0)
			{
				//添加
				stmt.close();
				vos = new FcconvrefVO[size];
				add.copyInto(vos);

				String insert_ref = "insert into gl_convertref (pk_convertmap,pk_convertrule,pk_soblink,pk_src,pk_des,content,curr)"
						+ "values" + "(?,?,?,?,?,?,?)";
				stmt = (CrossDBPreparedStatement)prepareStatement(con, insert_ref);
				for (int i = 0; i < size; i++)
				{
					int index = 1;
					// Added rows get a fresh getOID key, and any key they already carry is
					// ignored. The parent key comes from vo.getRule().getPrimaryKey() and the link
					// key from vo.getSoblink().
					String key = getOID();
					stmt.setString(index++, key);
					stmt.setString(index++, vo.getRule().getPrimaryKey());
					stmt.setString(index++, vo.getSoblink());

					if (vos[i].getPk_src() == null)
					{
						stmt.setNull(index++, java.sql.Types.CHAR);
					}
					else
					{
						stmt.setString(index++, vos[i].getPk_src().trim());
					}
					if (vos[i].getPk_des() == null)
					{
						stmt.setNull(index++, java.sql.Types.CHAR);
					}
					else
					{
						stmt.setString(index++, vos[i].getPk_des().trim());
					}
					if (vos[i].getContent() == null)
					{
						stmt.setNull(index++, java.sql.Types.INTEGER);
					}
					else
					{
						stmt.setInt(index++, vos[i].getContent().intValue());
					}

					if (vos[i].getCurr() == null)
					{
						// A null curr is written as DECIMAL NULL. Otherwise the UFDouble is
						// converted with toBigDecimal, as it also is for modified rows.
						stmt.setNull(index++, java.sql.Types.DECIMAL);
					}
					else
					{
						stmt.setBigDecimal(index++, vos[i].getCurr().toBigDecimal());
					}
					executeUpdate(stmt);
				}
				executeBatch(stmt);
			}

			size = mod.size();
			if (size > 0)
			{
				// 修改
				stmt.close();
				vos = new FcconvrefVO[size];
				mod.copyInto(vos);
				String update_ref = "update gl_convertref "
						+ " set pk_src=?,pk_des=?,content=?,curr=? "
						+ " where pk_convertmap = ?";
				stmt = (CrossDBPreparedStatement) prepareStatement(con, update_ref);
				for (int i = 0; i < size; i++)
				{
					int index = 1;

					if (vos[i].getPk_src() == null)
					{
						stmt.setNull(index++, java.sql.Types.CHAR);
					}
					else
					{
						stmt.setString(index++, vos[i].getPk_src().trim());
					}
					if (vos[i].getPk_des() == null)
					{
						stmt.setNull(index++, java.sql.Types.CHAR);
					}
					else
					{
						stmt.setString(index++, vos[i].getPk_des().trim());
					}
					if (vos[i].getContent() == null)
					{
						stmt.setNull(index++, java.sql.Types.INTEGER);
					}
					else
					{
						stmt.setInt(index++, vos[i].getContent().intValue());
					}

					if (vos[i].getCurr() == null)
					{
						stmt.setNull(index++, java.sql.Types.DECIMAL);
					}
					else
					{
						stmt.setBigDecimal(index++, vos[i].getCurr().toBigDecimal());
					}
					// The fifth parameter is the child row's own key in the WHERE clause.
					// pk_convertrule and pk_soblink are not changed for modified rows.
					stmt.setString(index++, vos[i].getPrimaryKey());
					executeUpdate(stmt);
				}
				executeBatch(stmt);
			}
		}
		catch (Exception ex)
		{
			// A failure is printed and not rethrown. Groups already executed before the failure
			// remain applied.
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}

	}

	/**
	 * 快速更新规则。不更新名称和源规则。
	 */
	protected void updateRuleQuickly(FCRuleVO[] rules)throws java.sql.SQLException	{		String update = "update gl_convertrule set curconvertstyle = ? ,curconverttime = ? ,subjmatcherro = ? ,defaultsubj= ? where pk_convertrule = ?";
		PreparedStatement stmt = null;		Connection con = null;
		// Only the four conversion columns are rewritten, and the name and sourcerule are left
		// alone. A null array gives zero iterations, but executeBatch still runs. SQLException
		// propagates, because this method has no catch block.
		try		{			con = getConnection();			stmt = prepareStatement(con, update);			int count = (rules == null) ? 0 : rules.length;			int index = 1;

			for (int i = 0; i < count; i++)
			{

				// The index resets for every rule, so each row binds parameters 1 to 5 afresh.
				index = 1;

				if (rules[i].getRule().getCurconvertstyle() == null)
				{
					stmt.setNull(index++, java.sql.Types.INTEGER);
				}
				else
				{
					stmt.setInt(index++, rules[i].getRule().getCurconvertstyle().intValue());
				}
				if (rules[i].getRule().getCurconverttime() == null)
				{
					stmt.setNull(index++, java.sql.Types.INTEGER);
				}
				else
				{
					stmt.setInt(index++, rules[i].getRule().getCurconverttime().intValue());
				}
				if (rules[i].getRule().getSubjmatcherro() == null)
				{
					stmt.setNull(index++, java.sql.Types.INTEGER);
				}
				else
				{
					stmt.setInt(index++, rules[i].getRule().getSubjmatcherro().intValue());
				}
				if (rules[i].getRule().getDefaultsubj() == null)
				{
					stmt.setNull(index++, java.sql.Types.CHAR);
				}
				else
				{
					stmt.setString(index++, rules[i].getRule().getDefaultsubj());
				}
				// The WHERE key comes from getRuleKey(), not from getRule().getPrimaryKey().
				stmt.setString(index++, rules[i].getRuleKey());
				executeUpdate(stmt);
			}
			executeBatch(stmt);
		}
		finally		{            if(stmt != null){                try{stmt.close();}catch(Exception ex){}          }            if(con != null){                try{con.close();}catch(Exception ex){}         }		}	}

	/**
	 * 取得规则。
	 */
	public FCRuleVO[] getRule(String where,HashMap desorgbooks) throws java.sql.SQLException,
			BusinessException, NamingException, SystemException
	{
		// The column order of this SELECT is exactly the order in which the loop below reads the
		// columns by index.
		StringBuffer sb_bd = new StringBuffer();
		sb_bd
				.append("select gl_convertrule.pk_convertrule ,gl_convertrule.pk_soblink,gl_convertrule.rulename,");
		sb_bd
				.append("gl_convertrule.rulecode,gl_convertrule.createorg,gl_convertrule.subjcodesame,");
		sb_bd
				.append("gl_convertrule.subjmatcherro,gl_convertrule.defaultsubj,gl_convertrule.curconvertstyle,");
		sb_bd
				.append("gl_convertrule.curconverttime,gl_convertrule.lastmodify,gl_convertrule.condition,");
		sb_bd
				.append("gl_convertrule.vouchertypeautomatch ,gl_convertrule.defaultrule,bd_glorg.glorgname,gl_convertrule.sourcerule,gl_convertrule.pk_org,");
		sb_bd.append("gl_convertrule.cashflow,gl_convertrule.verify,gl_convertrule.checkstyle,pk_docmaptemplet");
		sb_bd.append(" from gl_convertrule ");
		sb_bd
				.append(" left outer join gl_soblink on gl_convertrule.pk_soblink = gl_soblink.pk_soblink ");
		sb_bd
				.append(" left outer join bd_glorg on gl_convertrule.createorg = bd_glorg.pk_glorg  ");


		// where is inserted verbatim. Rows come ordered by pk_soblink, then rulecode.
		String select_bd = sb_bd.toString() + " where " + where
				+ " order by gl_convertrule.pk_soblink,gl_convertrule.rulecode ";
		String select_ref = "select pk_convertmap,pk_convertrule,pk_soblink,pk_src,pk_des,content,curr from gl_convertref ";
		String order_ref = " order by pk_convertrule  ";

		// hash maps each rule key to its FCRuleVO so child rows can be attached to it, while
		// ruleVector keeps the query order for the result.
		Hashtable hash = new Hashtable();
		Connection con = null;
		CrossDBPreparedStatement stmt = null;
		int index = 1;
		StringBuffer sb = new StringBuffer();
		// The IN list for the child-row query is built up while rules are read. Each key is
		// appended quoted and followed by a comma.
		sb.append(" where  pk_convertrule in (");

		Vector ruleVector = new Vector();
		try
		{
			con = getConnection();
			stmt = (CrossDBPreparedStatement)con.prepareStatement(select_bd);
			int bdCount = 0;
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				Fcrulebd bd = new Fcrulebd();
				
				index = 1;
				String pkey = rs.getString(index++);
				bd.setPrimaryKey(pkey);
				String soblink = rs.getString(index++);
				bd.setPk_soblink(soblink);
				String rulename = rs.getString(index++);
				bd.setRulename(rulename);
				int rulecode = rs.getInt(index++);
				bd.setRulecode(new Integer(rulecode));
				String createorg = rs.getString(index++);
				bd.setCreateorg(createorg == null ? null : createorg.trim());
				String subjcodesame = rs.getString(index++);
				subjcodesame = subjcodesame == null ? "N" : subjcodesame.trim();
				bd.setSubjcodesame(new UFBoolean(subjcodesame));
				// getInt returns 0 for SQL NULL, so numeric columns such as subjmatcherro never
				// come back as null.
				int subjmatcherro = rs.getInt(index++);
				bd.setSubjmatcherro(new Integer(subjmatcherro));
				String defaultsubj = rs.getString(index++);
				bd.setDefaultsubj(defaultsubj);
				int curstyle = rs.getInt(index++);
				bd.setCurconvertstyle(new Integer(curstyle));
				int curtime = rs.getInt(index++);
				bd.setCurconverttime(new Integer(curtime));
				String lastModidify = rs.getString(index++);
				// A NULL lastmodify is replaced by a UFDateTime built with the no-argument
				// constructor, never by null.
				UFDateTime dt = (lastModidify == null) ? new UFDateTime()
						: new UFDateTime(lastModidify);
				bd.setLastmodify(dt);

				// The condition blob is turned back into a Vector with Transfer.BinaryToObject. A
				// null or zero-length blob gives a null query item.
				byte bytes[] = rs.getBytes(index++);
				if (bytes != null && bytes.length != 0)
				{
					bd.setQueryItem((Vector) Transfer.BinaryToObject(bytes));
				}
				else
				{
					bd.setQueryItem(null);
				}
				
				String vtam = rs.getString(index++);
				vtam = (vtam == null ? "N" : vtam.trim());
				bd.setVouchertypeautomatch(new UFBoolean(vtam));	
				String defaultrule = rs.getString(index++);
				defaultrule = (defaultrule == null) ? "N" : defaultrule;
				
				bd.setDefaultrule(new UFBoolean(defaultrule));
				String orgname = rs.getString(index++);
				bd.setOrgname(orgname);
				bd.setSourcerule(rs.getString(index++));
				bd.setPk_org(rs.getString(index++));
				
				String cashflow = rs.getString(index++);
				cashflow = (cashflow == null ? "N" : cashflow);
				
				bd.setCashflow(new UFBoolean(cashflow));
				
				String verify = rs.getString(index++);
				verify = (verify == null ? "N" : verify);
				bd.setVerify(new UFBoolean(verify));
				
				String check = rs.getString(index++);
				check = (check == null ? "N" : check);
				bd.setCheckstyle(new UFBoolean(check));	
				
				String pk_docmaptemplet = rs.getString(index++);
				bd.setPk_docmaptemplet(pk_docmaptemplet);
				
				FCRuleVO rule = new FCRuleVO();
				rule.setRule(bd);
				hash.put(bd.getPrimaryKey(), rule);
				ruleVector.addElement(rule);

				sb.append("'" + bd.getPrimaryKey() + "',");

				bdCount++;
			}

			// The child-row query runs only when at least one rule was read, so an empty "in ()"
			// is never sent.
			if (bdCount > 0)
			{
				stmt.close();
				String where_ref = sb.toString();
				// The trailing comma is cut and the list is closed. Example: " where
				// pk_convertrule in ('a','b'," becomes " where  pk_convertrule in ('a','b')".
				where_ref = (String) where_ref.subSequence(0, where_ref.length() - 1);
				where_ref = where_ref + ")";
				stmt = (CrossDBPreparedStatement) con.prepareStatement(select_ref + where_ref + order_ref);
				rs = stmt.executeQuery();

				String ruleKey = null;
				Vector v_ref = new Vector();
				while (rs.next())
				{

					index = 1;
					FcconvrefVO refvo = new FcconvrefVO();
					String mapkey = rs.getString(index++);
					refvo.setPrimaryKey(mapkey);
					String pk_convertrule = rs.getString(index++);
					refvo.setPk_convertrule(pk_convertrule);
					String soblink = rs.getString(index++);
					refvo.setPk_soblink(soblink);
					String pk_src = rs.getString(index++);
					refvo.setPk_src(pk_src);
					String pk_des = rs.getString(index++);
					refvo.setPk_des(pk_des);
					int content = rs.getInt(index++);
					refvo.setContent(new Integer(content));
					double cur = rs.getDouble(index++);
					refvo.setCurr(new UFDouble(cur));

					// Child rows arrive ordered by pk_convertrule, and ruleKey is seeded with the
					// first row's key. When the key changes, the gathered rows go to the previous
					// rule and a new Vector starts. Example: keys a, a, b give rule a two rows at
					// the switch, and rule b one row after the loop.
					ruleKey = (null == ruleKey) ? pk_convertrule : ruleKey;
					if (!ruleKey.equals(pk_convertrule) && ruleKey != null)
					{
						FCRuleVO rule = (FCRuleVO) hash.get(ruleKey);
						rule.setRefRule(v_ref);
						v_ref = new Vector();
						ruleKey = pk_convertrule;
					}

					v_ref.addElement(refvo);
				}
				// The last group is flushed here. A rule with no child rows never has setRefRule
				// called on it.
				if (v_ref.size() > 0)
				{
					FCRuleVO rule = (FCRuleVO) hash.get(ruleKey);
					rule.setRefRule(v_ref);
				}
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}

		// Two rate sets are fetched: queryAll(vos) fills convertratefull, and queryAll with the IN
		// clause from getWhere fills convertrate.
		if (ruleVector.size() > 0)
		{
			int size = ruleVector.size();
			FCRuleVO[] vos = new FCRuleVO[size];
			ruleVector.copyInto(vos);
			
			ConvertRateDMO dmo = new ConvertRateDMO();
			FCconvertRateVO[] convertratesfull = null;
			convertratesfull = dmo.queryAll(vos);
			FCconvertRateVO[] convertrates = null;
			convertrates = dmo.queryAll(getWhere(vos));
			Vector cvtrates = null;
			for (int i = 0; i < vos.length; i++)
			{   
				// Rates are attached only to rules whose key is in desorgbooks, and the other
				// rules are returned without rates. desorgbooks must be non-null whenever rules
				// were found.
				if(desorgbooks.containsKey(vos[i].getPrimaryKey()))// 只处理desorgbooks中包含的规则
				{
					cvtrates = getRatesByConvertRulePk(convertrates, vos[i]
							.getPrimaryKey());
					if (cvtrates != null)
					{
						vos[i].setConvertrate(cvtrates);
					}

					cvtrates = getRatesByConvertRulePk(convertratesfull, vos[i]
							.getPrimaryKey());
					if (cvtrates != null)
					{
						vos[i].setConvertratefull(cvtrates);
					}
				}

			}
			return vos;
		}
		else
		{
			// With no rules, the result is null rather than an empty array.
			return null;
		}
		}
	
	/**
	 * 取得规则。
	 */
	public FCRuleVO[] getRule(String where) throws java.sql.SQLException,BusinessException, NamingException, SystemException
	{
		// Reads rules in the same way as the two-argument overload. The one difference is that
		// rates are attached to every rule instead of only to rules listed in a map.
		StringBuffer sb_bd = new StringBuffer();
		sb_bd
				.append("select gl_convertrule.pk_convertrule ,gl_convertrule.pk_soblink,gl_convertrule.rulename,");
		sb_bd
				.append("gl_convertrule.rulecode,gl_convertrule.createorg,gl_convertrule.subjcodesame,");
		sb_bd
				.append("gl_convertrule.subjmatcherro,gl_convertrule.defaultsubj,gl_convertrule.curconvertstyle,");
		sb_bd
				.append("gl_convertrule.curconverttime,gl_convertrule.lastmodify,gl_convertrule.condition,");
		sb_bd
				.append("gl_convertrule.vouchertypeautomatch ,gl_convertrule.defaultrule,bd_glorg.glorgname,gl_convertrule.sourcerule,gl_convertrule.pk_org,");
		sb_bd.append("gl_convertrule.cashflow,gl_convertrule.verify,gl_convertrule.checkstyle,pk_docmaptemplet");
		sb_bd.append(" from gl_convertrule ");
		sb_bd
				.append(" left outer join gl_soblink on gl_convertrule.pk_soblink = gl_soblink.pk_soblink ");
		sb_bd
				.append(" left outer join bd_glorg on gl_convertrule.createorg = bd_glorg.pk_glorg  ");


		// The ORDER BY on pk_soblink is what getLinkAndRule depends on to find the rules of one
		// link as a consecutive run.
		String select_bd = sb_bd.toString() + " where " + where
				+ " order by gl_convertrule.pk_soblink,gl_convertrule.rulecode ";
		String select_ref = "select pk_convertmap,pk_convertrule,pk_soblink,pk_src,pk_des,content,curr from gl_convertref ";
		String order_ref = " order by pk_convertrule  ";

		Hashtable hash = new Hashtable();
		Connection con = null;
		CrossDBPreparedStatement stmt = null;
		int index = 1;
		StringBuffer sb = new StringBuffer();
		sb.append(" where  pk_convertrule in (");

		Vector ruleVector = new Vector();
		try
		{
			con = getConnection();
			stmt = (CrossDBPreparedStatement)con.prepareStatement(select_bd);
			int bdCount = 0;
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				Fcrulebd bd = new Fcrulebd();
				
				index = 1;
				String pkey = rs.getString(index++);
				bd.setPrimaryKey(pkey);
				String soblink = rs.getString(index++);
				bd.setPk_soblink(soblink);
				String rulename = rs.getString(index++);
				bd.setRulename(rulename);
				int rulecode = rs.getInt(index++);
				bd.setRulecode(new Integer(rulecode));
				String createorg = rs.getString(index++);
				bd.setCreateorg(createorg == null ? null : createorg.trim());
				String subjcodesame = rs.getString(index++);
				subjcodesame = subjcodesame == null ? "N" : subjcodesame.trim();
				bd.setSubjcodesame(new UFBoolean(subjcodesame));
				int subjmatcherro = rs.getInt(index++);
				bd.setSubjmatcherro(new Integer(subjmatcherro));
				String defaultsubj = rs.getString(index++);
				bd.setDefaultsubj(defaultsubj);
				int curstyle = rs.getInt(index++);
				bd.setCurconvertstyle(new Integer(curstyle));
				int curtime = rs.getInt(index++);
				bd.setCurconverttime(new Integer(curtime));
				String lastModidify = rs.getString(index++);
				UFDateTime dt = (lastModidify == null) ? new UFDateTime()
						: new UFDateTime(lastModidify);
				bd.setLastmodify(dt);

				byte bytes[] = rs.getBytes(index++);
				if (bytes != null && bytes.length != 0)
				{
					bd.setQueryItem((Vector) Transfer.BinaryToObject(bytes));
				}
				else
				{
					bd.setQueryItem(null);
				}
				
				String vtam = rs.getString(index++);
				vtam = (vtam == null ? "N" : vtam.trim());
				bd.setVouchertypeautomatch(new UFBoolean(vtam));	
				String defaultrule = rs.getString(index++);
				defaultrule = (defaultrule == null) ? "N" : defaultrule;
				
				bd.setDefaultrule(new UFBoolean(defaultrule));
				String orgname = rs.getString(index++);
				bd.setOrgname(orgname);
				bd.setSourcerule(rs.getString(index++));
				bd.setPk_org(rs.getString(index++));
				
				String cashflow = rs.getString(index++);
				cashflow = (cashflow == null ? "N" : cashflow);
				
				bd.setCashflow(new UFBoolean(cashflow));
				
				String verify = rs.getString(index++);
				verify = (verify == null ? "N" : verify);
				bd.setVerify(new UFBoolean(verify));
				
				String check = rs.getString(index++);
				check = (check == null ? "N" : check);
				bd.setCheckstyle(new UFBoolean(check));	
				
				String pk_docmaptemplet = rs.getString(index++);
				bd.setPk_docmaptemplet(pk_docmaptemplet);
				
				FCRuleVO rule = new FCRuleVO();
				rule.setRule(bd);
				hash.put(bd.getPrimaryKey(), rule);
				ruleVector.addElement(rule);

				sb.append("'" + bd.getPrimaryKey() + "',");

				bdCount++;
			}

			// The child-row query is skipped when no rule matched, which avoids sending an empty
			// IN list.
			if (bdCount > 0)
			{
				stmt.close();
				String where_ref = sb.toString();
				where_ref = (String) where_ref.subSequence(0, where_ref.length() - 1);
				where_ref = where_ref + ")";
				stmt = (CrossDBPreparedStatement) con.prepareStatement(select_ref + where_ref + order_ref);
				rs = stmt.executeQuery();

				String ruleKey = null;
				Vector v_ref = new Vector();
				while (rs.next())
				{

					index = 1;
					FcconvrefVO refvo = new FcconvrefVO();
					String mapkey = rs.getString(index++);
					refvo.setPrimaryKey(mapkey);
					String pk_convertrule = rs.getString(index++);
					refvo.setPk_convertrule(pk_convertrule);
					String soblink = rs.getString(index++);
					refvo.setPk_soblink(soblink);
					String pk_src = rs.getString(index++);
					refvo.setPk_src(pk_src);
					String pk_des = rs.getString(index++);
					refvo.setPk_des(pk_des);
					int content = rs.getInt(index++);
					refvo.setContent(new Integer(content));
					double cur = rs.getDouble(index++);
					refvo.setCurr(new UFDouble(cur));

					// The same run-length grouping as in the two-argument overload: consecutive
					// child rows with one pk_convertrule are collected and handed to that rule
					// when the key changes.
					ruleKey = (null == ruleKey) ? pk_convertrule : ruleKey;
					if (!ruleKey.equals(pk_convertrule) && ruleKey != null)
					{
						FCRuleVO rule = (FCRuleVO) hash.get(ruleKey);
						rule.setRefRule(v_ref);
						v_ref = new Vector();
						ruleKey = pk_convertrule;
					}

					v_ref.addElement(refvo);
				}
				if (v_ref.size() > 0)
				{
					FCRuleVO rule = (FCRuleVO) hash.get(ruleKey);
					rule.setRefRule(v_ref);
				}
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}

		if (ruleVector.size() > 0)
		{
			int size = ruleVector.size();
			FCRuleVO[] vos = new FCRuleVO[size];
			ruleVector.copyInto(vos);
			
			ConvertRateDMO dmo = new ConvertRateDMO();
			FCconvertRateVO[] convertrates = null;
		    FCconvertRateVO[] convertratesfull = null;
			convertratesfull = dmo.queryAll(vos);
			convertrates = dmo.queryAll(getWhere(vos));
			Vector cvtrates = null;
			for (int i = 0; i < vos.length; i++)
			{
				
					cvtrates = getRatesByConvertRulePk(convertrates, vos[i]
							.getPrimaryKey());
					if (cvtrates != null)
					{
						vos[i].setConvertrate(cvtrates);
					}

					cvtrates = getRatesByConvertRulePk(convertratesfull, vos[i]
							.getPrimaryKey());
					if (cvtrates != null)
					{
						vos[i].setConvertratefull(cvtrates);
					}

			}
			return vos;
		}
		else
		{
			return null;
		}
		}
	

	/**
	 * Returns true only when value is a strict prefix of subjvalue. Example: "10" and "1001" give
	 * true; "1001" and "1001" give false because the lengths are equal; "11" and "1001" give
	 * false. Both arguments must be non-null.
	 */
	private boolean islike(String value, String subjvalue)
	{
		boolean bflag = true;
		if (value.length() >= subjvalue.length())
		{
			bflag = false;
		}
		else if (!subjvalue.substring(0, value.length()).equals(value))
		{
			bflag = false;
		}
		return bflag;
	}

	/**
	 * A linear filter by rule key. It returns null for a null or empty input and also when nothing
	 * matches, never an empty Vector. Each rate must carry a non-null pk_convertrule.
	 */
	private Vector getRatesByConvertRulePk(FCconvertRateVO[] convertrates,
			String pk_convertrule)
	{
		Vector groupvo = new Vector();
		if (convertrates == null || convertrates.length == 0)
		{
			return null;
		}
		else
		{
			if (convertrates != null)
			{
				for (int i = 0; i < convertrates.length; i++)
				{
					if (convertrates[i].getPk_convertrule()
							.equals(pk_convertrule))
					{
						groupvo.add(convertrates[i]);
					}
				}
			}
			if (groupvo.size() > 0)
			{
				return groupvo;
			}
			else
			{
				return null;
			}
		}
	}
	
	/**
	 * Builds an IN clause from the rules' keys, or returns an empty string for a null or empty
	 * array. Example with keys k1 and k2: " pk_convertrule in ('k1' ,'k2'  )".
	 */
	private String getWhere(FCRuleVO[] vos)
	throws BusinessException
	{
		String where = "";

		if (vos != null && vos.length > 0)
		{
			where = " pk_convertrule in ('" +  vos[0].getPrimaryKey()  + "'"; 
			for (int i = 1; i < vos.length; i++)
			{
				where = where + " ,'" + vos[i].getPrimaryKey() + "' ";			}
			
			where = where + " )"; 
		}

		return where;
	}

	/**
	 * 取得折算规则和表间关系。
	 */
	public LinkAndRuleVO[] getLinkAndRule(String wherepart)
			throws BusinessException, SQLException, NamingException,
			SystemException
	{
		// The caller's condition is followed by an exists clause that keeps only links whose
		// pk_desbook is a bd_glorgbook row with a NULL sealflag. The combined text is wrapped in
		// parentheses by getRelationByWhere, so wherepart must be a complete condition.
		SoblinkVO[] links = this.getRelationByWhere(
				(wherepart == null ? "" : wherepart)
						+ " and  exists(select pk_glorgbook from bd_glorgbook where pk_glorgbook = pk_desbook and sealflag is  null) ");

		int size = (links == null) ? 0 : links.length;

		LinkAndRuleVO[] lr = null;
		HashMap map = new HashMap();
		Vector rs = new Vector();
		if (size > 0)
		{

			StringBuffer sb = new StringBuffer();
			// The link map lets each group of rules find its SoblinkVO, and the quoted keys form
			// the IN list passed to getRule.
			sb.append("'" + links[0].getPrimaryKey() + "'");
			map.put(links[0].getPrimaryKey(), links[0]);
			for (int i = 1; i < size; i++)
			{
				sb.append(",'" + links[i].getPrimaryKey() + "'");
				map.put(links[i].getPrimaryKey(), links[i]);
			}

			// The single-argument getRule returns rules ordered by pk_soblink, so all rules of one
			// link are adjacent in the array.
			FCRuleVO[] rules = this.getRule(
					"gl_soblink.pk_soblink in (" + sb.toString() + ")");
			int ruleCount = (rules == null) ? 0 : rules.length;
			Vector v = new Vector();
			if (ruleCount > 0)
			{
				// Rules are grouped in runs. Example: rules on links L1, L1, L2 produce two
				// LinkAndRuleVO entries, L1 with two rules and L2 with one. A link with no rules
				// produces no entry.
				String soblinkkey = rules[0].getRule().getPk_soblink();
				v.addElement(rules[0]);
				for (int i = 1; i < ruleCount; i++)
				{
					if (soblinkkey.equals(rules[i].getRule().getPk_soblink()))
					{
						v.addElement(rules[i]);
					}
					else
					{

						if (v.size() > 0)
						{
							LinkAndRuleVO lrvo = new LinkAndRuleVO();
							SoblinkVO link = (SoblinkVO) map.get(soblinkkey);
							lrvo.setLink(link);
							FCRuleVO[] rule = new FCRuleVO[v.size()];
							v.copyInto(rule);
							// The Vector is cleared after copying so it can be reused for the next
							// link's run.
							v.clear();
							lrvo.setRule(rule);
							rs.addElement(lrvo);
						}
						soblinkkey = rules[i].getRule().getPk_soblink();
						v.addElement(rules[i]);
					}
				}
				// The final run is flushed after the loop ends.
				if (v.size() > 0)
				{
					LinkAndRuleVO lrvo = new LinkAndRuleVO();
					SoblinkVO link = (SoblinkVO) map.get(soblinkkey);
					lrvo.setLink(link);
					FCRuleVO[] rule = new FCRuleVO[v.size()];
					v.copyInto(rule);
					v.clear();
					lrvo.setRule(rule);
					rs.addElement(lrvo);
				}

			}
		}

		// Null is returned when there are no links or no rules, rather than an empty array.
		if (rs.size() > 0)
		{
			lr = new LinkAndRuleVO[rs.size()];
			rs.copyInto(lr);
		}

		return lr;
	}

	/**
	 * 清除表间关系下所有规则的默认项。
	 */
	void clearDefaultRule(String soblink) throws SQLException
	{
		// Resets the defaultrule flag of every rule under the link, so a caller can then mark a
		// single rule as the default. SQLException propagates.
		String update = "update gl_convertrule set defaultrule = 'N' where pk_soblink = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(update);
			stmt.setString(1, soblink);
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	/**
	 * Lists links together with the pk_glbook of both bd_glorgbook rows and the organisation name.
	 * Only links whose source book row has type 0 are kept. Result is null when no row matches.
	 */
	protected SoblinkVO[] getLegalityOrg(String whereClause, String orderbyClause) throws SQLException
	{
		StringBuffer sb = new StringBuffer();
		sb
				.append("select link.pk_org,link.pk_soblink, link.pk_srcbook,link.pk_desbook,src.pk_glbook,des.pk_glbook, org.glorgname ");
		sb.append("from gl_soblink link ");		
		sb.append("left outer join bd_glorgbook des on  link.pk_desbook = des.pk_glorgbook  ");
		sb.append("left outer join bd_glorgbook src on link.pk_srcbook = src.pk_glorgbook ");
		sb.append("left outer join bd_glorg org on link.pk_org = org.pk_glorg ");
		sb.append("where (");
		// whereClause goes inside the opening parenthesis, before "and src.type = 0". The GROUP BY
		// covers every selected column, so duplicate rows produced by the joins collapse into one.
		String groupClause = " ) and src.type = 0 group by  link.pk_org,link.pk_soblink, link.pk_srcbook,link.pk_desbook,src.pk_glbook,des.pk_glbook,org.glorgname ";
		String sql = sb.toString();
		if (whereClause != null)
		{
			sql = sql + " " + whereClause + " ";
		}
		sql = sql + groupClause;

		// orderbyClause is appended after the GROUP BY exactly as given, so it must carry its own
		// "order by".
		if (orderbyClause != null)
			sql = sql + orderbyClause;
		Connection con = null;
		PreparedStatement stmt = null;
		SoblinkVO[] linkinfo = null;
		Vector v = new Vector();
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			int index = 1;
			while (rs.next())
			{
				index = 1;
				SoblinkVO link = new SoblinkVO();
				link.setPk_org(rs.getString(index++));
				link.setPrimaryKey(rs.getString(index++));
				link.setPk_srcbook(rs.getString(index++));
				link.setPk_desbook(rs.getString(index++));
				// src.pk_glbook and des.pk_glbook are stored in setPk_srcorgbook_book and
				// setPk_desorgbook_book, while the org-book keys stay in pk_srcbook and
				// pk_desbook.
				link.setPk_srcorgbook_book(rs.getString(index++));
				link.setPk_desorgbook_book(rs.getString(index++));
				link.setOrgname(rs.getString(index++));
				v.addElement(link);
			}
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}

		if (v.size() > 0)
		{
			linkinfo = new SoblinkVO[v.size()];
			v.copyInto(linkinfo);
		}
		return linkinfo;

	}
	
	 
	/**
	 * 根据源科目PK组返回 科目代码相同的目的科目的PK
	 * 其结果key－源科目PK，value－目的科目PK
	 * @param pk_srcSubjs  源科目的PK组
	 * @param pk_srcglorgbook 源科目的账簿
	 * @param pk_desglorgbook 目的科目的账簿
	 * @return java.util.HashMap
	 */
	public HashMap getDesSubjPKfromSrcSubj(String[] pk_srcSubjs, String pk_srcglorgbook, String pk_desglorgbook)
	{
		beforeCallMethod("nc.bs.gl.fc.rule.FCRuleDMO", "getDesSubjPKfromSrcSubj", new Object[]
		{ pk_srcSubjs, pk_srcglorgbook, pk_desglorgbook });

		HashMap result = new HashMap();
		StringBuffer sql = new StringBuffer();
		//为了既要得到目的科目的PK，又要得到源科目的PK，
		//只能分别取出目的科目和源科目，用子查询
		sql.append("select des.pk_accsubj dessubj, src.pk_accsubj srcsubj");
		sql.append("  from (select pk_accsubj, subjcode");
		sql.append("          from bd_accsubj");
		sql.append("         where pk_glorgbook = ? ) des");
		// The right outer join keeps every requested source subject even when the destination book
		// has no subject with the same subjcode.
		sql.append("       right outer join");
		sql.append("       (select pk_accsubj, subjcode");
		sql.append("          from bd_accsubj");
		sql.append("         where pk_glorgbook = ? ");
		//发送来的源科目数组放到in语句中作为条件
		sql.append("           and pk_accsubj in (" + GlTools.getValuesFromStrArrayForSql(pk_srcSubjs) + ") ) src");
		sql.append("       on des.subjcode = src.subjcode");
		
		Connection con = null;
		PreparedStatement stmt = null;
	
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			int index = 1;			
			// The destination book is bound first and the source book second, matching the order
			// of the two subqueries.
			stmt.setString(index++, pk_desglorgbook);
			stmt.setString(index++, pk_srcglorgbook);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				//有一种情况：源科目没目的科目相同的
				//由于放到HashMap中，其目的科目的值是null
				if (rs.getString(1) != null)
					result.put(rs.getString(2).trim(), rs.getString(1).trim());
				else
				//自定义为NULL
					result.put(rs.getString(2).trim(), "NULL");
			}
		}
		catch (Exception ex)
		{
			// A failure is printed, and the map is returned with whatever entries were gathered,
			// possibly none.
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		afterCallMethod("nc.bs.gl.fc.rule.FCRuleDMO", "getDesSubjPKfromSrcSubj", new Object[]
		{ pk_srcSubjs, pk_srcglorgbook, pk_desglorgbook });

		return result;

	}

	/**
	 * 判断是否存在按sourcerule领取的规则
	 */
	public String assignInfo(String key) throws java.sql.SQLException
	{
		// The result is "OK" unless some gl_convertrule row has sourcerule equal to key. A query
		// failure is swallowed and also yields "OK".
		String info = "OK";
		String sql = "select pk_org,pk_soblink from gl_convertrule where sourcerule = ?";
		PreparedStatement stmt = null;
		Connection con = null;

		boolean assigned = false;
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				assigned = true;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (Exception e)
				{
				}
			}
			if (con != null)
			{
				try
				{
					con.close();
				}
				catch (Exception e)
				{
				}
			}
		}

		if (assigned)
		{
			// When a match exists, a localized message looked up by module and resource id is
			// returned in place of "OK".
			info = NCLangResOnserver.getInstance().getStrByID("20021101","UPP20021101-000216");
		}
		return info;
	}
	
	public String getIsDifFlagBySobLinkPK(String pk_soblink)
		throws java.sql.SQLException
	{
		beforeCallMethod("nc.bs.gl.fc.rule.FCRuleDMO", "getIsDifFlagBySobLinkPK", new Object[]
		{ pk_soblink });

		// The result is the stored isdifflag text, or an empty string when the value is NULL or no
		// row matches.
		String result = "";
		String strSql = "";
		Connection con = null;
		PreparedStatement stmt = null;
		try{
		con = getConnection();

		strSql = "select isdifflag from gl_soblink where pk_soblink=?";
		stmt = con.prepareStatement(strSql);
		stmt.setString(1, pk_soblink);
		ResultSet rs = stmt.executeQuery();
		if (rs.next())
		{   
			result = (rs.getString(1) != null ? rs.getString(1) : "");
		
		}
		}
	    catch(java.sql.SQLException ex)
	    {
		// The SQLException is printed and rethrown, so afterCallMethod is reached only when the
		// query succeeded.
		ex.printStackTrace();
		throw ex;
	    }
	    finally
	    {
		stmt.close();
		con.close();
	    }
		afterCallMethod("nc.bs.gl.fc.rule.FCRuleDMO", "getIsDifFlagBySobLinkPK", new Object[]
		{ pk_soblink });

		return result;
	}
	
	public String getSubjCodeSameByPK(String pk_convertrule)
		throws java.sql.SQLException
	{
		beforeCallMethod("nc.bs.gl.fc.rule.FCRuleDMO", "getSubjCodeSameByPK", new Object[]
		{ pk_convertrule });

		// The result is the stored subjcodesame text, or an empty string when the value is NULL or
		// no row matches.
		String result = "";
		String strSql = "";
		Connection con = null;
		PreparedStatement stmt = null;
		try{
		con = getConnection();

		strSql = "select subjcodesame from gl_convertrule where pk_convertrule=?";
		stmt = con.prepareStatement(strSql);
		stmt.setString(1, pk_convertrule);
		ResultSet rs = stmt.executeQuery();
		if (rs.next())
		{   
			result = (rs.getString(1) != null ? rs.getString(1) : "");
		
		}
		}
	    catch(java.sql.SQLException ex)
	    {
		// As in getIsDifFlagBySobLinkPK, the exception is printed and rethrown, and
		// afterCallMethod runs only on the success path.
		ex.printStackTrace();
		throw ex;
	    }
	    finally
	    {
		stmt.close();
		con.close();
	    }
		afterCallMethod("nc.bs.gl.fc.rule.FCRuleDMO", "getSubjCodeSameByPK", new Object[]
		{ pk_convertrule });

		return result;
	}

}
