/*
 * Lists which of eleven fixed function codes have rows in sm_createcorp, each paired with its name
 * from sm_funcregister, for one company or for all companies. queryAll picks one of two SQL texts,
 * runs it over a connection from DataManageObject, and maps each distinct row, ordered by code, to
 * an InUseProductVO. The statement and connection are closed in finally, and the work sits between
 * beforeCallMethod and afterCallMethod.
 */
package nc.bs.glcom.reckoning;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.glcom.reckoning.InUseProductVO;

/**
 * 功能描述: 查询某个公司或者全部公司已使用的产品名称(list)
 */
public class InUseProductDMO extends DataManageObject {
	public InUseProductDMO() throws NamingException, SystemException {
		super();
	}

	public InUseProductDMO(String ds) throws NamingException, SystemException {
		super(ds);
	}

	public InUseProductVO[] queryAll(String pk_corp) throws SQLException {
		beforeCallMethod("", "", new Object[0]);
		String sql = "";
		// "0001" 表示查询全部公司
		boolean blnAllCorp = pk_corp.equals("0001");
		if (blnAllCorp) {
			sql += "SELECT distinct p.funccode, f.fun_name "
					+ " FROM sm_createcorp p , sm_funcregister f "
					+ " where p.funccode = f.fun_code and "
					+ " p.funccode IN ('" + "2002" + "', '"
					+ "2013" + "', '" + "2008"
					+ "', '" + "2006" + "', '" + "6015"
					+ "', '" + "3006" + "', '" + "2010"
					+ "', '" + "2012" + "', '" + "2014"
					+ "', '" + "3004" + "', '" + "6013"
					+ "') order by p.funccode";
		} else {
			sql += "SELECT distinct p.funccode, f.fun_name "
					+ " FROM sm_createcorp p , sm_funcregister f "
					+ " where  p.pk_corp=?"
					+ " and p.funccode = f.fun_code and "
					+ " p.funccode IN ('" + "2002" + "', '"
					+ "2013" + "', '" + "2008"
					+ "', '" + "2006" + "', '" + "6015"
					+ "', '" + "3006" + "', '" + "2010"
					+ "', '" + "2012" + "', '" + "2014"
					+ "', '" + "3004" + "', '" + "6013"
					+ "') order by p.funccode";
		}

		InUseProductVO[] rsvos = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// Only the single-company text has a placeholder, so the company key is bound only
			// when blnAllCorp is false; the code list is literal SQL in both texts.
			stmt = con.prepareStatement(sql);
			if (!blnAllCorp)
				stmt.setString(1, pk_corp);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				InUseProductVO vo = new InUseProductVO();
				String m_strCode = rs.getString(1);
				// Code and name lose leading and trailing spaces, while a null column value stays
				// null.
				vo.setCode(m_strCode == null ? null : m_strCode.trim());
				String m_strName = rs.getString(2);
				vo.setName(m_strName == null ? null : m_strName.trim());
				v.addElement(vo);
			}
		} finally {
			// Each close has its own try, so a failure closing the statement still lets the
			// connection close; errors from either close are dropped.
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ee) {
			}
		}
		// An empty array, not null, comes back when nothing matches; if the query throws, the
		// SQLException leaves the method and afterCallMethod is skipped.
		rsvos = new InUseProductVO[v.size()];
		if (v.size() > 0)
			v.copyInto(rsvos);

		afterCallMethod("", "", new Object[0]);
		return rsvos;
	}
}
