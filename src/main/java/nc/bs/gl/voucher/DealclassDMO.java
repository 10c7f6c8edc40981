/*
 * Stores and reads rows of the gl_dealclass table with plain JDBC, one DealclassVO per row and
 * seven columns per row: pk_dealclass, classno, moduleid, modulgroup, classname, ispublic and
 * modules. Each method brackets its work with the inherited beforeCallMethod and afterCallMethod
 * hooks, passing the class name, the method name and its arguments. Each method takes its own
 * connection from getConnection and closes it in a finally block. If the SQL throws,
 * afterCallMethod is skipped and the SQLException reaches the caller. Every query maps columns the
 * same way: strings are trimmed, nulls stay null, and ispublic is rebuilt as a UFBoolean from its
 * stored text.
 */
package nc.bs.gl.voucher;

import java.util.Vector;

import nc.vo.gl.voucher.DealclassVO;
import nc.vo.pub.lang.UFBoolean;

public class DealclassDMO extends nc.bs.pub.DataManageObject {
	public DealclassDMO() throws javax.naming.NamingException, nc.bs.pub.SystemException
	{
		super();
	}
	public DealclassDMO(String dbName) throws javax.naming.NamingException, nc.bs.pub.SystemException
	{
		super(dbName);
	}
	/**
	 * Removes the single row whose pk_dealclass equals dealclass.getPrimaryKey(); if no row
	 * matches, the update count is ignored and nothing is reported.
	 */
	public void delete(DealclassVO dealclass) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DealclassDMO", "delete", new Object [] { dealclass });

		String sql  = "delete from gl_dealclass where pk_dealclass = ?";

		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
				
			stmt.setString(1, dealclass.getPrimaryKey());
	
			stmt.executeUpdate();
		}
		finally {
			// Statement is closed before its connection, and close errors are swallowed so they
			// cannot hide an exception thrown inside the try block.
			try { if (stmt != null) stmt.close(); } catch (Exception e) {}
			try { if (con != null) con.close(); } catch (Exception e) {};
		}

		afterCallMethod("nc.bs.gl.voucher.DealclassDMO", "delete", new Object [] { dealclass });
	}
	/**
	 * Returns null when no row has this key; otherwise the VO is built with the given key, since
	 * the key column is not selected.
	 */
	public DealclassVO findByPrimaryKey(String pk_dealclass) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DealclassDMO", "findByPrimaryKey", new Object [] { pk_dealclass });

		String sql  = "select classno, moduleid, modulgroup, classname, ispublic,modules " +
			"from gl_dealclass where pk_dealclass = ?";

		DealclassVO dealclass = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
				
			stmt.setString(1, pk_dealclass);
	
			java.sql.ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				dealclass = new DealclassVO(pk_dealclass);

				// getObject keeps an SQL NULL classno as null, where getInt would give 0.
				Integer classno = (Integer)rs.getObject(1);
				dealclass.setClassno((classno == null) ? null : classno);
			String moduleid = rs.getString(2);
			dealclass.setModuleid((moduleid == null) ? null : moduleid.trim());
			String modulgroup = rs.getString(3);
			dealclass.setModulgroup((modulgroup == null) ? null : modulgroup.trim());
			String classname = rs.getString(4);
			dealclass.setClassname((classname == null) ? null : classname.trim());
			String ispublic = rs.getString(5);
			// ispublic is stored as the text of UFBoolean.toString() by insert and update, and is
			// parsed back here after trimming.
			dealclass.setIspublic((ispublic == null) ? null : new UFBoolean(ispublic.trim()));
				String modules=rs.getString(6);
				dealclass.setModules((modules==null)?null:modules.trim());
		}
		} 
		finally {
			try { if (stmt != null) stmt.close(); } catch (Exception e) {}
			try { if (con != null) con.close(); } catch (Exception e) {};
		}

		afterCallMethod("nc.bs.gl.voucher.DealclassDMO", "findByPrimaryKey", new Object [] { pk_dealclass });

		return dealclass;
	}
	/**
	 * Generates a new key with getOID before opening the connection, writes every field (nulls as
	 * typed SQL NULLs) and returns that key to the caller.
	 */
	public String insert(DealclassVO dealclass) throws java.sql.SQLException, nc.bs.pub.SystemException {
		beforeCallMethod("nc.bs.gl.voucher.DealclassDMO", "insert", new Object [] { dealclass });

		String sql  = "insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic,modules) " +
			"values(?, ?, ?, ?, ?, ?,?)";

		String pk_dealclass = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
			pk_dealclass = getOID();

			con = getConnection();
			stmt = con.prepareStatement(sql);
				
			stmt.setString(1, pk_dealclass);
			// Each nullable field is bound with setNull and an explicit SQL type because setInt
			// and setString cannot take a null value.
			if (dealclass.getClassno() == null)
				stmt.setNull(2, java.sql.Types.INTEGER);
			else
				stmt.setInt(2, dealclass.getClassno().intValue());
			
			if (dealclass.getModuleid() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, dealclass.getModuleid());
			
			if (dealclass.getModulgroup() == null)
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4, dealclass.getModulgroup());
			
			if (dealclass.getClassname() == null)
				stmt.setNull(5, java.sql.Types.CHAR);
			else
				stmt.setString(5, dealclass.getClassname());
			
			if (dealclass.getIspublic() == null)
				stmt.setNull(6, java.sql.Types.CHAR);
			else
				stmt.setString(6, dealclass.getIspublic().toString());
				
				if (dealclass.getModules() == null)
					stmt.setNull(7, java.sql.Types.CHAR);
				else
					stmt.setString(7, dealclass.getModules());

	
			stmt.executeUpdate();
		}
		finally {
			try { if (stmt != null) stmt.close(); } catch (Exception e) {}
			try { if (con != null) con.close(); } catch (Exception e) {};
		}

		afterCallMethod("nc.bs.gl.voucher.DealclassDMO", "insert", new Object [] { dealclass });

		return pk_dealclass;
	}
	/**
	 * Gets one key per element from getOIDs, so key i is written with element i and the returned
	 * array lines up with the input; an empty input runs no inserts.
	 */
	public String[] insertArray(DealclassVO[] dealclasss) throws java.sql.SQLException, nc.bs.pub.SystemException {
		beforeCallMethod("nc.bs.gl.voucher.DealclassDMO", "insertArray", new Object [] { dealclasss });

		String sql  = "insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic,modules) " +
			"values(?, ?, ?, ?, ?, ?,?)";

		String pk_dealclass[] = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
			pk_dealclass = getOIDs(dealclasss.length);

			con = getConnection();
			((nc.jdbc.framework.crossdb.CrossDBConnection)con).setSqlTrans(false);
			// Uses the inherited prepareStatement(con, sql) helper rather than
			// con.prepareStatement as the other methods do.
			stmt = prepareStatement(con, sql);
			
			// Parameters are rebound for every element, so all seven must be set on each pass,
			// including setNull for absent values.
			for (int i = 0; i < dealclasss.length; i++) {
				stmt.setString(1, pk_dealclass[i]);
				if (dealclasss[i].getClassno() == null)
					stmt.setNull(2, java.sql.Types.INTEGER);
				else
					stmt.setInt(2, dealclasss[i].getClassno().intValue());
				
				if (dealclasss[i].getModuleid() == null)
					stmt.setNull(3, java.sql.Types.CHAR);
				else
					stmt.setString(3, dealclasss[i].getModuleid());
				
				if (dealclasss[i].getModulgroup() == null)
					stmt.setNull(4, java.sql.Types.CHAR);
				else
					stmt.setString(4, dealclasss[i].getModulgroup());
				
				if (dealclasss[i].getClassname() == null)
					stmt.setNull(5, java.sql.Types.CHAR);
				else
					stmt.setString(5, dealclasss[i].getClassname());
				
				if (dealclasss[i].getIspublic() == null)
					stmt.setNull(6, java.sql.Types.CHAR);
				else
					stmt.setString(6, dealclasss[i].getIspublic().toString());
					
					if (dealclasss[i].getModules() == null)
						stmt.setNull(7, java.sql.Types.CHAR);
					else
						stmt.setString(7, dealclasss[i].getModules());

				stmt.executeUpdate();
			}
			stmt.executeBatch();
		}
		finally {
			try { if (stmt != null) stmt.close(); } catch (Exception e) {}
			try { if (con != null) con.close(); } catch (Exception e) {};
		}

		afterCallMethod("nc.bs.gl.voucher.DealclassDMO", "insertArray", new Object [] { dealclasss });

		return pk_dealclass;
	}
	/**
	 * With a non-null pk_corp only rows with that pk_corp are returned; with null every row is
	 * returned, which is also the fallback used by queryByVO when no condition is set.
	 */
	public DealclassVO[] queryAll(java.lang.String pk_corp) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DealclassDMO", "queryAll", new Object [] { pk_corp });

		String sql = "";
		if (pk_corp != null)
		{
			sql  = "select pk_dealclass, classno, moduleid, modulgroup, classname, ispublic,modules " +
						"from gl_dealclass where pk_corp = ?";
		}
		else
		{
			sql  = "select pk_dealclass, classno, moduleid, modulgroup, classname, ispublic,modules " +
						"from gl_dealclass";
		}

		DealclassVO[] dealclasss = null;
		Vector v = new Vector();
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			
			// The ? placeholder exists only in the filtered SQL, so the bind must follow the same
			// null test that chose the statement.
			if (pk_corp != null)		
			stmt.setString(1, pk_corp);
	
			java.sql.ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				DealclassVO dealclass = new DealclassVO();

				String pk_dealclass = rs.getString(1);
			dealclass.setPk_dealclass((pk_dealclass == null) ? null : pk_dealclass.trim());
				Integer classno = (Integer)rs.getObject(2);
				dealclass.setClassno((classno == null) ? null : classno);
			String moduleid = rs.getString(3);
			dealclass.setModuleid((moduleid == null) ? null : moduleid.trim());
			String modulgroup = rs.getString(4);
			dealclass.setModulgroup((modulgroup == null) ? null : modulgroup.trim());
			String classname = rs.getString(5);
			dealclass.setClassname((classname == null) ? null : classname.trim());
			String ispublic = rs.getString(6);
			dealclass.setIspublic((ispublic == null) ? null : new UFBoolean(ispublic.trim()));
				String modules=rs.getString(7);
				dealclass.setModules((modules==null)?null:modules.trim());

				v.addElement(dealclass);
			}
		}
		finally {
			try { if (stmt != null) stmt.close(); } catch (Exception e) {}
			try { if (con != null) con.close(); } catch (Exception e) {};
		}

		// The result is never null: no matching rows give an array of length 0.
		dealclasss = new DealclassVO[v.size()];
		if (v.size() > 0)
			v.copyInto(dealclasss);

		afterCallMethod("nc.bs.gl.voucher.DealclassDMO", "queryAll", new Object [] { pk_corp });

		return dealclasss;
	}
	/**
	 * With a non-null modulgroup, returns that group's rows ordered by classno; with null, returns
	 * every row in no declared order.
	 */
	public DealclassVO[] queryByModulgroup(String modulgroup) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DealclassDMO", "queryByModulgroup", new Object [] { modulgroup });

		String sql = "";
		if (modulgroup != null)
		{
			sql  = "select pk_dealclass, classno, moduleid, modulgroup, classname, ispublic,modules " +
			"from gl_dealclass where modulgroup = ? order by classno ";
		}
		else
		{
			sql  = "select pk_dealclass, classno, moduleid, modulgroup, classname, ispublic ,modules " +
						"from gl_dealclass";
		}

		DealclassVO[] dealclasss = null;
		Vector v = new Vector();
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			
			if (modulgroup != null)		
			stmt.setString(1, modulgroup);
	
			java.sql.ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				DealclassVO dealclass = new DealclassVO();

				String pk_dealclass = rs.getString(1);
			dealclass.setPk_dealclass((pk_dealclass == null) ? null : pk_dealclass.trim());
				Integer classno = (Integer)rs.getObject(2);
				dealclass.setClassno((classno == null) ? null : classno);
			String moduleid = rs.getString(3);
			dealclass.setModuleid((moduleid == null) ? null : moduleid.trim());
			// Named modulgroup1 because modulgroup is already the method parameter.
			String modulgroup1 = rs.getString(4);
			dealclass.setModulgroup((modulgroup1 == null) ? null : modulgroup1.trim());
			String classname = rs.getString(5);
			dealclass.setClassname((classname == null) ? null : classname.trim());
			String ispublic = rs.getString(6);
			dealclass.setIspublic((ispublic == null) ? null : new UFBoolean(ispublic.trim()));
				String modules=rs.getString(7);
				dealclass.setModules((modules==null)?null:modules.trim());

				v.addElement(dealclass);
			}
		}
		finally {
			try { if (stmt != null) stmt.close(); } catch (Exception e) {}
			try { if (con != null) con.close(); } catch (Exception e) {};
		}

		dealclasss = new DealclassVO[v.size()];
		if (v.size() > 0)
			v.copyInto(dealclasss);

		afterCallMethod("nc.bs.gl.voucher.DealclassDMO", "queryByModulgroup", new Object [] { modulgroup });

		return dealclasss;
	}
	/**
	 * Builds a WHERE clause from the non-null fields of condDealclassVO, joined by "and" when
	 * isAnd is true and by "or" when it is false.
	 */
	public DealclassVO[] queryByVO(DealclassVO condDealclassVO, Boolean isAnd ) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DealclassDMO", "queryByVO", new Object [] { condDealclassVO, isAnd });

		String strSql  = "select pk_dealclass, classno, moduleid, modulgroup, " +
			"classname, ispublic,modules from gl_dealclass";

		String strConditionNames = "";
		// "and " and "or  " are both four characters long, so the substring(3, ...) below strips
		// either prefix the same way.
		String strAndOr = "and ";
		
		if (isAnd == false)
		{
			strAndOr = "or  ";
		}

		// The order of these tests fixes the order of the ? placeholders and must match the
		// binding order further down.
		if (condDealclassVO.getClassno() != null)
		{
			strConditionNames += strAndOr + "classno=? ";
		}
		if (condDealclassVO.getModuleid() != null)
		{
			strConditionNames += strAndOr + "moduleid=? ";
		}
		if (condDealclassVO.getModulgroup() != null)
		{
			strConditionNames += strAndOr + "modulgroup=? ";
		}
		if (condDealclassVO.getClassname() != null)
		{
			strConditionNames += strAndOr + "classname=? ";
		}
		if (condDealclassVO.getIspublic() != null)
		{
			strConditionNames += strAndOr + "ispublic=? ";
		}
		if (condDealclassVO.getModules() != null)
		{
			strConditionNames += strAndOr + "modules=? ";
		}
		

		// Example: classno and moduleid set with isAnd true gives "and classno=? and moduleid=? ",
		// which is trimmed to " classno=? and moduleid=?".
		if (strConditionNames.length() > 0)
		{
			// 去掉开头的and/or和末尾的空格
			strConditionNames = strConditionNames.substring(3,strConditionNames.length()-1);
			strSql += " where " + strConditionNames;
			
			int index = 0;

			DealclassVO[] dealclasss = null;
			Vector v = new Vector();
			java.sql.Connection con = null;
			java.sql.PreparedStatement stmt = null;

			try {
				con = getConnection();
				stmt = con.prepareStatement(strSql);
				
				// index counts placeholders in the order they were appended above, so classno,
				// when present, is always parameter 1.
				if (condDealclassVO.getClassno() != null)
				{
					index++;
					stmt.setInt(index, condDealclassVO.getClassno().intValue());
				}
				if (condDealclassVO.getModuleid() != null)
				{
					index++;
					stmt.setString(index, condDealclassVO.getModuleid());
				}
				if (condDealclassVO.getModulgroup() != null)
				{
					index++;
					stmt.setString(index, condDealclassVO.getModulgroup());
				}
				if (condDealclassVO.getClassname() != null)
				{
					index++;
					stmt.setString(index, condDealclassVO.getClassname());
				}
				if (condDealclassVO.getIspublic() != null)
				{
					index++;
					stmt.setString(index, condDealclassVO.getIspublic().toString());
				}
				if (condDealclassVO.getModules() != null)
				{
					index++;
					stmt.setString(index, condDealclassVO.getModules().toString());
				}

				java.sql.ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					DealclassVO dealclass = new DealclassVO();

					String pk_dealclass = rs.getString(1);
				dealclass.setPk_dealclass((pk_dealclass == null) ? null : pk_dealclass.trim());
					Integer classno = (Integer)rs.getObject(2);
					dealclass.setClassno((classno == null) ? null : classno);
				String moduleid = rs.getString(3);
				dealclass.setModuleid((moduleid == null) ? null : moduleid.trim());
				String modulgroup = rs.getString(4);
				dealclass.setModulgroup((modulgroup == null) ? null : modulgroup.trim());
				String classname = rs.getString(5);
				dealclass.setClassname((classname == null) ? null : classname.trim());
				String ispublic = rs.getString(6);
				dealclass.setIspublic((ispublic == null) ? null : new UFBoolean(ispublic.trim()));
					String modules=rs.getString(7);
					dealclass.setModules((modules==null)?null:modules.trim());

					v.addElement(dealclass);
				}
			}
			finally {
				try { if (stmt != null) stmt.close(); } catch (Exception e) {}
				try { if (con != null) con.close(); } catch (Exception e) {};
			}

			dealclasss = new DealclassVO[v.size()];
			if (v.size() > 0)
				v.copyInto(dealclasss);

			afterCallMethod("nc.bs.gl.voucher.DealclassDMO", "queryByVO", new Object [] { condDealclassVO, isAnd });

			return dealclasss;
		}
		else
		{
			// With no condition fields set, every row is returned through queryAll(null); in that
			// case only queryAll's own hooks run, not the queryByVO ones.
			return queryAll(null);
		}
	}
	/**
	 * Overwrites all six data columns of the row keyed by getPrimaryKey(), so a null field in the
	 * VO clears that column rather than leaving it unchanged.
	 */
	public void update(DealclassVO dealclass) throws java.sql.SQLException {
		beforeCallMethod("nc.bs.gl.voucher.DealclassDMO", "update", new Object [] { dealclass });

		String sql  = "update gl_dealclass set classno = ?, moduleid = ?, modulgroup = ?, " +
			"classname = ?, ispublic = ? ,modules=? where pk_dealclass = ?";

		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
				
			if (dealclass.getClassno() == null)
				stmt.setNull(1, java.sql.Types.INTEGER);
			else
				stmt.setInt(1, dealclass.getClassno().intValue());
			
			if (dealclass.getModuleid() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, dealclass.getModuleid());
			
			if (dealclass.getModulgroup() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, dealclass.getModulgroup());
			
			if (dealclass.getClassname() == null)
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4, dealclass.getClassname());
			
			if (dealclass.getIspublic() == null)
				stmt.setNull(5, java.sql.Types.CHAR);
			else
				stmt.setString(5, dealclass.getIspublic().toString());
				
				if (dealclass.getModules() == null)
					stmt.setNull(6, java.sql.Types.CHAR);
				else
					stmt.setString(6, dealclass.getModules());
			
			
			// The key is bound last because the WHERE clause follows the six SET placeholders in
			// the SQL.
			stmt.setString(7, dealclass.getPrimaryKey());

	
			stmt.executeUpdate();
		}
		finally {
			try { if (stmt != null) stmt.close(); } catch (Exception e) {}
			try { if (con != null) con.close(); } catch (Exception e) {};
		}

		afterCallMethod("nc.bs.gl.voucher.DealclassDMO", "update", new Object [] { dealclass });
	}
}
