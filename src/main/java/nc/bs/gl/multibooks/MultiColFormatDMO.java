/*
 * Reads and writes the column-format rows of table gl_multibook_f, each describing one column of a
 * multi-column book under a style: name, key, index, width, alignment, visibility, frozen flag,
 * parent header text and user data. Each data method opens its own connection through the base
 * class, runs one prepared statement and closes statement and connection in a finally block, so
 * calls share no state. insertArray turns MultiColFormatVO fields into parameters, writing flags
 * as Y or N and int[] user data as a comma list. The queries map rows back with fixed defaults for
 * NULLs, and three of them parse user data back into int[].
 */
package nc.bs.gl.multibooks;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.multibooks.MultiColFormatVO;

public class MultiColFormatDMO extends DataManageObject {
	/**
	 * MultiColFormatDMO 构造子注解。
	 * @throws SystemException
	 * @throws NamingException
	 */
	public MultiColFormatDMO() throws NamingException, SystemException {
		super();
	}
	/**
	 * MultiColFormatDMO 构造子注解。
	 * @throws SystemException
	 * @throws NamingException
	 */
	public MultiColFormatDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}
	/**
	  * 根据多栏账主键（可逗号分隔多个），删除格式定义
	  */
	public void deletebykey(String multicolPkey) throws java.sql.SQLException {
		   // Paired with afterCallMethod at the end. That call sits outside the finally block, so
		   // it runs only when the body finishes without an exception.
		   beforeCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","deletebykey",new Object[]{multicolPkey});
		   String sql = "delete from gl_multibook_f where pk_multicol = ?";
			// 数据库连接
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = this.getConnection();
				// Unlike the other methods, the statement is prepared through the base class's
				// prepareStatement helper rather than directly on the connection.
				stmt = this.prepareStatement(con,sql);
				// Runs the one statement once per comma-separated key: "a,b" deletes the rows of
				// a, then those of b. StringTokenizer skips empty tokens, so ",a,,b," gives the
				// same two deletes and an empty string deletes nothing. Spaces are kept, so "a, b"
				// looks for " b".
				StringTokenizer token=new StringTokenizer(multicolPkey, ",");
				String sPkey="";
				while(token.hasMoreTokens()){
					sPkey=token.nextToken();
					stmt.setString(1,sPkey);
					stmt.executeUpdate();
				}
			} finally {
				// Statement and connection are closed in separate try blocks, so a failure closing
				// one still lets the other close. Any close error is swallowed, including a null
				// reference when acquiring failed.
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					con.close();
				} catch (Exception e) {

				}
			}
		   afterCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","deletebykey",new Object[]{multicolPkey});

	}
	/**
	  * 根据多栏账主键和样式主键，删除格式定义
	  */
	public void deletebykey(String multicolPkey,String pk_style) throws java.sql.SQLException {
		   beforeCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","deletebykey",new Object[]{multicolPkey,pk_style});
		   // Removes only one style's rows under the book. Both values are bound as parameters, so
		   // neither is split on commas.
		   String sql = "delete from gl_multibook_f where pk_multicol = ? and pk_style=?";
			// 数据库连接
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = this.getConnection();
				stmt = con.prepareStatement(sql);
				stmt.setString(1,multicolPkey);
				stmt.setString(2,pk_style);
				stmt.executeUpdate();
			} finally {
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					con.close();
				} catch (Exception e) {

				}
			}
		   afterCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","deletebykey",new Object[]{multicolPkey,pk_style});

	}
	/**
	  * 生成形如 "pk_r in (????,????)" 或 "eventcode = 'gl@gl' " 的sql
	  */
	private String getInSql(String p_tableName, String p_fieldName, boolean p_fieldIsStringType,String[] p_fieldValues) {
		StringBuffer childSql = new StringBuffer();

		// An empty array yields the always-false condition 1=2, so a query built from it returns
		// no rows rather than containing an empty in list.
		if (p_fieldValues.length == 0)
			return " 1=2 ";

		// Non-string values are appended as they are, with no quotes or escaping, so they must
		// already be valid SQL literals such as numbers.
		if (!p_fieldIsStringType) {
			if (p_fieldValues.length == 1) {
				// 1个，采用 " 表.字段 = v "
				childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = ").append(p_fieldValues[0]).append(" ");
			} else {
				// 多于1个，采用 "(表.字段 in (v1,v2,v3));
				childSql.append(" (").append(p_tableName).append(".").append(p_fieldName).append(" in (").append(p_fieldValues[0]);
				for (int i = 1; i < p_fieldValues.length; i++) {
					childSql.append(",").append(p_fieldValues[i]);
				}
				childSql.append(")) ");
			}
		} else {
			// String values are quoted and their single quotes doubled by escapeSql. For table
			// gl_multibook_f, field pk_columnmode and {"A","B"} the result is
			// "(gl_multibook_f.pk_columnmode in ('A','B')) ". For {"A"} alone it is "
			// gl_multibook_f.pk_columnmode = 'A' ".
			if (p_fieldValues.length == 1) {
				// 1个，采用 " 表.字段 = 'v' "
				childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = '").append(escapeSql(p_fieldValues[0])).append("' ");
			} else {
				// 多于1个，采用 "(表.字段 in ('v1','v2','v3'));
				childSql.append("(").append(p_tableName).append(".").append(p_fieldName).append(" in ('").append(escapeSql(p_fieldValues[0])).append("'");
				for (int i = 1; i < p_fieldValues.length; i++) {
					childSql.append(",'").append(escapeSql(p_fieldValues[i])).append("'");
				}
				childSql.append(")) ");
			}
		}

		return childSql.toString();
	}
	/**
	  * 转义字符串常量中的单引号
	  */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its SQL string literal: it's becomes
		// it''s. A null value is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	/**
	  * 将整数数组拼成逗号分隔的字符串
	  */
	private static String joinInts(int[] values) {
		// Joins in array order with commas and no spaces: {3,7,12} gives "3,7,12", and an empty
		// array gives an empty string. This is the form the queries split back into int[].
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			if (i > 0)
				buf.append(",");
			buf.append(values[i]);
		}
		return buf.toString();
	}
	/**
	 * 向数据库增加值。
	 */
	public String[] insertArray(MultiColFormatVO[] multiColFormats)
			throws java.sql.SQLException, nc.bs.pub.SystemException {
		beforeCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO", "insertArray",
				new Object[] { multiColFormats });

		// 生成sql
		String sql = "insert into  gl_multibook_f(pk_columnmode, pk_multicol,pk_style, columnname , columnkey, columnindex, columnwidth ,isfrozen,isvisible,alignment,fathercolname,userdata) values(?, ?, ?, ?, ?, ?, ?,?,?,?,?,?)";
		String[] keys = null;
		// 数据库连接
		Connection con=null;
		PreparedStatement stmt=null;

		try{
			//获取主键
			keys = getOIDs(multiColFormats.length);
			con = getConnection();
			// One prepared statement is reused. All twelve parameters are set again for every row
			// before executeUpdate, so no value carries over from the previous row.
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < multiColFormats.length; i++) {
				stmt.setString(1, keys[i]);//pk_columnmode
				// Null strings are bound as SQL NULL of type CHAR, and a null column index as
				// INTEGER NULL. Column key, width and alignment are bound straight with setInt.
				if (multiColFormats[i].getPk_multicol() == null)
					stmt.setNull(2, Types.CHAR);
				else
					stmt.setString(2, multiColFormats[i].getPk_multicol());
				if (multiColFormats[i].getPk_style() == null)
					stmt.setNull(3, Types.CHAR);
				else
					stmt.setString(3, multiColFormats[i].getPk_style());
				if (multiColFormats[i].getColName() == null)
					stmt.setNull(4, Types.CHAR);
				else
					stmt.setString(4, multiColFormats[i].getColName());
				stmt.setInt(5, multiColFormats[i].getColKey());
				if (multiColFormats[i].getColumnindex() == null)
					stmt.setNull(6, Types.INTEGER);
				else
					stmt.setInt(6, multiColFormats[i].getColumnindex());
				stmt.setInt(7,multiColFormats[i].getColWidth());
				// Flags are stored as "Y" or "N". The queries read any value other than NULL or
				// "N" as true.
				if(multiColFormats[i].isFrozen())
					stmt.setString(8,"Y");
				else
					stmt.setString(8,"N");
				if(multiColFormats[i].isVisiablity())
					stmt.setString(9,"Y");
				else
					stmt.setString(9,"N");
				stmt.setInt(10, multiColFormats[i].getAlignment());
				if(multiColFormats[i].getMultiHeadStr() == null)
					stmt.setNull(11,Types.CHAR);
				else
					stmt.setString(11,multiColFormats[i].getMultiHeadStr());
				// An int[] user data is stored as a comma list through joinInts, so {2,5} becomes
				// "2,5". Any other object is stored through its toString.
				if(multiColFormats[i].getUserData() == null)
					stmt.setNull(12,Types.CHAR);
				else
					stmt.setString(12,multiColFormats[i].getUserData() instanceof int[] ? joinInts((int[]) multiColFormats[i].getUserData()) : multiColFormats[i].getUserData().toString());

				// Each row is executed on its own. If one fails, the exception leaves the loop,
				// keys is not returned, and the rows before it have already been sent on this
				// connection.
				stmt.executeUpdate();
			}
		}finally{
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				con.close();
			} catch (Exception e) {

			}
		}


		afterCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO", "insertArray",
				new Object[] { multiColFormats });

		return keys;
	}
	/**
	  * 根据账簿主键，查询多栏账格式定义
	  */
	public MultiColFormatVO[] queryByGlorgbook(String pk_glorgbook) throws java.sql.SQLException {
		 beforeCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","queryByGlorgbook",new Object[]{pk_glorgbook});
		 //生成sql
		 String sql = "select gl_multibook_f.pk_columnmode, gl_multibook_f.pk_multicol,gl_multibook_f.pk_style, gl_multibook_f.columnname,gl_multibook_f.columnkey,gl_multibook_f.columnindex,gl_multibook_f.columnwidth,gl_multibook_f.isvisible,gl_multibook_f.alignment,gl_multibook_f.isfrozen,gl_multibook_f.fathercolname ,gl_multibook_f.userdata from gl_multibook_f ,gl_multibook_h  where pk_glorgbook = ? and gl_multibook_f.pk_multicol=gl_multibook_h.pk_multicol  order by gl_multibook_f.pk_multicol ,gl_multibook_f.pk_style, gl_multibook_f.columnindex";
		 MultiColFormatVO[] vos=null;
		 Vector v = new Vector();
		// 数据库连接
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = this.getConnection();
				stmt = con.prepareStatement(sql);
				stmt.setString(1,pk_glorgbook);
				ResultSet rs = stmt.executeQuery();
				MultiColFormatVO multiColFormat = null;
				while (rs.next()) {

					multiColFormat=new MultiColFormatVO();

					// String columns are trimmed because fixed-width CHAR values can come back
					// padded with spaces; null stays null.
					String pk_columnmode=rs.getString(1);
					multiColFormat.setPk_columnmode(pk_columnmode == null ? null : pk_columnmode.trim());

					String pk_multicol2=rs.getString(2);
					multiColFormat.setPk_multicol(pk_multicol2 == null ? null : pk_multicol2.trim());

					String pk_style = rs.getString(3);
					multiColFormat.setPk_style(pk_style == null ? null : pk_style.trim());

					String columnname=rs.getString(4);
					multiColFormat.setColName(columnname == null ? null : columnname.trim());

					// Numeric columns are read with getObject and cast to Integer, so NULL can be
					// told apart from zero. The cast needs the driver to return Integer for these
					// columns. NULL becomes -1 for key and index, and 0 for width and alignment.
					Integer columnkey=(Integer)rs.getObject(5);
					multiColFormat.setColKey(columnkey==null?-1:columnkey.intValue());

					Integer columnindex=(Integer)rs.getObject(6);
					// A column index written as NULL by insertArray is read back as -1 here.
					multiColFormat.setColumnindex(columnindex==null?(new Integer(-1)):(new Integer(columnindex.intValue())));

					Integer columnwidth=(Integer)rs.getObject(7);
					multiColFormat.setColWidth(columnwidth==null?0:columnwidth.intValue());

					String isvisible=rs.getString(8);
					// Only NULL and "N" mean false; "Y" or any other text gives true.
					multiColFormat.setVisiablity(isvisible==null||"N".equals(isvisible) ? false : true);

					Integer alignment = (Integer)rs.getObject(9);
					multiColFormat.setAlignment(alignment==null?0:alignment.intValue());

					String isfrozen = rs.getString(10);
					multiColFormat.setFrozen(isfrozen==null||"N".equals(isfrozen) ? false : true);

					String fathercolname = rs.getString(11);
					multiColFormat.setMultiHeadStr(fathercolname == null ? null : fathercolname.trim());

					// Here user data stays as the raw comma string, while queryByKey and
					// queryByPks convert it to int[].
					String userdata = rs.getString(12);
					multiColFormat.setUserData(userdata == null ? null :userdata);

					v.addElement(multiColFormat);
				}
			} finally {
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					con.close();
				} catch (Exception e) {

				}
			}



		 // With no matching rows vos stays null, so callers receive null rather than an empty
		 // array.
		 if (v.size() > 0) {
				vos = new MultiColFormatVO[v.size()];
				v.copyInto(vos);
			}

		 afterCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","queryByGlorgbook",new Object[]{pk_glorgbook});

		 return vos;
	}
	/**
	  * 根据多栏账主键，查询格式定义
	  */
	public MultiColFormatVO[] queryByKey(String pk_multicol) throws java.sql.SQLException {
		 beforeCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","queryByKey",new Object[]{pk_multicol});
		 //生成sql
		 String sql = "select pk_columnmode, pk_multicol,pk_style, columnname,columnkey,columnindex,columnwidth,isvisible,alignment,isfrozen,fathercolname ,userdata from gl_multibook_f where pk_multicol = ?" ;
		 MultiColFormatVO[] vos=null;
		 Vector v = new Vector();
		// 数据库连接
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = this.getConnection();
				stmt = con.prepareStatement(sql);
				stmt.setString(1,pk_multicol);
				ResultSet rs = stmt.executeQuery();
				MultiColFormatVO multiColFormat = null;
				while (rs.next()) {

					multiColFormat=new MultiColFormatVO();

					String pk_columnmode=rs.getString(1);
					multiColFormat.setPk_columnmode(pk_columnmode == null ? null : pk_columnmode.trim());

					String pk_multicol2=rs.getString(2);
					multiColFormat.setPk_multicol(pk_multicol2 == null ? null : pk_multicol2.trim());

					String pk_style = rs.getString(3);
					multiColFormat.setPk_style(pk_style == null ? null : pk_style.trim());

					String columnname=rs.getString(4);
					multiColFormat.setColName(columnname == null ? null : columnname.trim());

					Integer columnkey=(Integer)rs.getObject(5);
					multiColFormat.setColKey(columnkey==null?-1:columnkey.intValue());

					Integer columnindex=(Integer)rs.getObject(6);
					multiColFormat.setColumnindex(columnindex==null?(new Integer(-1)):(new Integer(columnindex.intValue())));

					Integer columnwidth=(Integer)rs.getObject(7);
					multiColFormat.setColWidth(columnwidth==null?0:columnwidth.intValue());

					String isvisible=rs.getString(8);
					multiColFormat.setVisiablity(isvisible==null||"N".equals(isvisible) ? false : true);

					Integer alignment = (Integer)rs.getObject(9);
					multiColFormat.setAlignment(alignment==null?0:alignment.intValue());

					String isfrozen = rs.getString(10);
					multiColFormat.setFrozen(isfrozen==null||"N".equals(isfrozen) ? false : true);

					String fathercolname = rs.getString(11);
					multiColFormat.setMultiHeadStr(fathercolname == null ? null : fathercolname.trim());

					String userdata = rs.getString(12);
					if(userdata == null ){
						multiColFormat.setUserData(null);
					}else{
						// Rebuilds the int[] that insertArray stored: "3,7,12" gives {3,7,12}, and
						// an empty string gives int[0]. A non-numeric token makes parseInt throw
						// NumberFormatException, which leaves the method after the finally block
						// closes the connection and skips afterCallMethod.
						StringTokenizer strTk = new StringTokenizer(userdata,",");
						ArrayList arrList = new ArrayList();
						while(strTk.hasMoreTokens()){
							arrList.add(strTk.nextToken());
						}
						int[] userObj = new int[arrList.size()];
						for(int i = 0; i < arrList.size(); i++){
							userObj[i] = Integer.parseInt((String)arrList.get(i));
						}
						multiColFormat.setUserData(userObj);
					}

					v.addElement(multiColFormat);
				}
			} finally {
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					con.close();
				} catch (Exception e) {

				}
			}



		 if (v.size() > 0) {
				vos = new MultiColFormatVO[v.size()];
				v.copyInto(vos);
			}

		 afterCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","queryByKey",new Object[]{pk_multicol});

		 return vos;
	}
	/**
	  * 根据多栏账主键和样式主键，查询格式定义
	  */
	public MultiColFormatVO[] queryByKey(String pk_multicol,String pk_style) throws java.sql.SQLException {
		 // Only pk_multicol is passed to beforeCallMethod and afterCallMethod, although the lookup
		 // also filters by pk_style.
		 beforeCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","queryByKey",new Object[]{pk_multicol});
		 //生成sql
		 String sql = "select pk_columnmode, pk_multicol,pk_style, columnname,columnkey,columnindex,columnwidth,isvisible,alignment,isfrozen,fathercolname ,userdata from gl_multibook_f where pk_multicol = ? and pk_style=? " ;
		 MultiColFormatVO[] vos=null;
		 Vector v = new Vector();
		// 数据库连接
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = this.getConnection();
				stmt = con.prepareStatement(sql);
				stmt.setString(1,pk_multicol);
				stmt.setString(2,pk_style);
				ResultSet rs = stmt.executeQuery();
				MultiColFormatVO multiColFormat = null;
				while (rs.next()) {

					multiColFormat=new MultiColFormatVO();

					String pk_columnmode=rs.getString(1);
					multiColFormat.setPk_columnmode(pk_columnmode == null ? null : pk_columnmode.trim());

					String pk_multicol2=rs.getString(2);
					multiColFormat.setPk_multicol(pk_multicol2 == null ? null : pk_multicol2.trim());

					String pk_style1 = rs.getString(3);
					multiColFormat.setPk_style(pk_style1 == null ? null : pk_style1.trim());

					String columnname=rs.getString(4);
					multiColFormat.setColName(columnname == null ? null : columnname.trim());

					Integer columnkey=(Integer)rs.getObject(5);
					multiColFormat.setColKey(columnkey==null?-1:columnkey.intValue());

					Integer columnindex=(Integer)rs.getObject(6);
					multiColFormat.setColumnindex(columnindex==null?(new Integer(-1)):(new Integer(columnindex.intValue())));

					Integer columnwidth=(Integer)rs.getObject(7);
					multiColFormat.setColWidth(columnwidth==null?0:columnwidth.intValue());

					String isvisible=rs.getString(8);
					multiColFormat.setVisiablity(isvisible==null||"N".equals(isvisible) ? false : true);

					Integer alignment = (Integer)rs.getObject(9);
					multiColFormat.setAlignment(alignment==null?0:alignment.intValue());

					String isfrozen = rs.getString(10);
					multiColFormat.setFrozen(isfrozen==null||"N".equals(isfrozen) ? false : true);

					String fathercolname = rs.getString(11);
					multiColFormat.setMultiHeadStr(fathercolname == null ? null : fathercolname.trim());

					String userdata = rs.getString(12);
					if(userdata == null ){
						multiColFormat.setUserData(null);
					}else{
						StringTokenizer strTk = new StringTokenizer(userdata,",");
						ArrayList arrList = new ArrayList();
						while(strTk.hasMoreTokens()){
							arrList.add(strTk.nextToken());
						}
						int[] userObj = new int[arrList.size()];
						for(int i = 0; i < arrList.size(); i++){
							userObj[i] = Integer.parseInt((String)arrList.get(i));
						}
						multiColFormat.setUserData(userObj);
					}

					v.addElement(multiColFormat);
				}
			} finally {
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					con.close();
				} catch (Exception e) {

				}
			}



		 if (v.size() > 0) {
				vos = new MultiColFormatVO[v.size()];
				v.copyInto(vos);
			}

		 afterCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","queryByKey",new Object[]{pk_multicol});

		 return vos;
	}
	/**
	  * 根据所有设置的主键查
	  */
	public MultiColFormatVO[] queryByPks(String[] pk_colmodes) throws java.sql.SQLException {
		 beforeCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","queryByPks",new Object[]{pk_colmodes});
		 //生成sql
		 String sql = "select pk_columnmode, pk_multicol,pk_style, columnname,columnkey,columnindex,columnwidth,isvisible,alignment,isfrozen,fathercolname ,userdata from gl_multibook_f where "+ getInSql("gl_multibook_f", "pk_columnmode", true, pk_colmodes)+ " order by pk_multicol ,pk_style, columnindex" ;
		 MultiColFormatVO[] vos=null;
		 Vector v = new Vector();
		// 数据库连接
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = this.getConnection();
				stmt = con.prepareStatement(sql);
				// Executed without any setString call because every value is already part of the
				// SQL text.
				ResultSet rs = stmt.executeQuery();
				MultiColFormatVO multiColFormat = null;
				while (rs.next()) {
					multiColFormat=new MultiColFormatVO();

					String pk_columnmode=rs.getString(1);
					multiColFormat.setPk_columnmode(pk_columnmode == null ? null : pk_columnmode.trim());

					String pk_multicol2=rs.getString(2);
					multiColFormat.setPk_multicol(pk_multicol2 == null ? null : pk_multicol2.trim());

					String pk_style = rs.getString(3);
					multiColFormat.setPk_style(pk_style == null ? null : pk_style.trim());

					String columnname=rs.getString(4);
					multiColFormat.setColName(columnname == null ? null : columnname.trim());

					Integer columnkey=(Integer)rs.getObject(5);
					multiColFormat.setColKey(columnkey==null?-1:columnkey.intValue());

					Integer columnindex=(Integer)rs.getObject(6);
					multiColFormat.setColumnindex(columnindex==null?(new Integer(-1)):(new Integer(columnindex.intValue())));

					Integer columnwidth=(Integer)rs.getObject(7);
					multiColFormat.setColWidth(columnwidth==null?0:columnwidth.intValue());

					String isvisible=rs.getString(8);
					multiColFormat.setVisiablity(isvisible==null||"N".equals(isvisible) ? false : true);

					Integer alignment = (Integer)rs.getObject(9);
					multiColFormat.setAlignment(alignment==null?0:alignment.intValue());

					String isfrozen = rs.getString(10);
					multiColFormat.setFrozen(isfrozen==null||"N".equals(isfrozen) ? false : true);

					String fathercolname = rs.getString(11);
					multiColFormat.setMultiHeadStr(fathercolname == null ? null : fathercolname.trim());

					String userdata = rs.getString(12);
					if(userdata == null ){
						multiColFormat.setUserData(null);
					}else{
						// Same comma-list parsing as queryByKey, so a user data value that is not
						// all integers fails the whole query.
						StringTokenizer strTk = new StringTokenizer(userdata,",");
						ArrayList arrList = new ArrayList();
						while(strTk.hasMoreTokens()){
							arrList.add(strTk.nextToken());
						}
						int[] userObj = new int[arrList.size()];
						for(int i = 0; i < arrList.size(); i++){
							userObj[i] = Integer.parseInt((String)arrList.get(i));
						}
						multiColFormat.setUserData(userObj);
					}

					v.addElement(multiColFormat);
				}
			} finally {
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					con.close();
				} catch (Exception e) {

				}
			}



		 // An empty result, including one from an empty pk_colmodes, leaves vos null.
		 if (v.size() > 0) {
				vos = new MultiColFormatVO[v.size()];
				v.copyInto(vos);
			}

		 // Receives the same array reference that was passed to beforeCallMethod.
		 afterCallMethod("nc.bs.gl.multibooks.MultiColFormatDMO","queryByPks",new Object[]{pk_colmodes});

		 return vos;
	}
}
