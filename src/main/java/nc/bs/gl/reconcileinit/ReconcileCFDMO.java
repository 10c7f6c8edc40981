/*
 * Stores and reads the cash-flow amounts of reconcile entry lines in gl_reconcilecf. insertArray
 * writes one row per VO under fresh keys, and deleteArray removes all rows of each given line.
 * queryAll loads every row of any SuperVO's table by reflection. Each method opens its own
 * connection and closes it, ignoring errors raised while closing.
 */
package nc.bs.gl.reconcileinit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.reconcileinit.ReconcilecfVO;
import nc.vo.pub.SuperVO;

/**
 * 数据管理对象：勾兑录入分录的现金流量（gl_reconcilecf）。
 */
public class ReconcileCFDMO extends DataManageObject {

	public ReconcileCFDMO() throws NamingException, SystemException {
		super();
	}

	/**
	 * 插入一组现金流量，返回新主键。
	 */
	public String[] insertArray(ReconcilecfVO[] vos) throws SQLException {
		String sql = "insert into gl_reconcilecf(pk_reconcilecf, pk_modelsetdetail, pk_glorgbook, pk_cashflow, money) values(?, ?, ?, ?, ?)";
		// Keys are drawn before the connection opens, one per VO, so keys[i] belongs to vos[i].
		String[] keys = getOIDs(vos.length);
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < vos.length; i++) {
				stmt.setString(1, keys[i]);
				stmt.setString(2, vos[i].getPk_modelsetdetail());
				stmt.setString(3, vos[i].getPk_glorgbook());
				stmt.setString(4, vos[i].getPk_cashflow());
				// The amount is bound as its string form, and a null amount stays null.
				stmt.setString(5, vos[i].getMoney() == null ? null : vos[i].getMoney().toString());
				stmt.executeUpdate();
				// The new key is written back into the VO as well as returned.
				vos[i].setPk_reconcilecf(keys[i]);
			}
		} finally {
			// Close errors are swallowed so that an SQLException from the work itself is the one
			// that propagates.
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
		return keys;
	}

	/**
	 * 删除各分录（pk_modelsetdetail）的现金流量。
	 */
	public void deleteArray(ReconcilecfVO[] vos) throws SQLException {
		String sql = "delete from gl_reconcilecf where pk_modelsetdetail = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < vos.length; i++) {
				// Only pk_modelsetdetail is bound, so each VO removes every cash-flow row of its
				// line; a repeated line deletes nothing the second time.
				stmt.setString(1, vos[i].getPk_modelsetdetail());
				stmt.executeUpdate();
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
	}

	/**
	 * 查询VO所映射表的全部行，按列名赋值，返回该VO类型的数组。
	 */
	public SuperVO[] queryAll(Class voClass) throws SQLException, InstantiationException, IllegalAccessException {
		SuperVO[] vos = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// A throwaway instance supplies the table name, so voClass must be a SuperVO with a
			// public no-argument constructor.
			String table = ((SuperVO) voClass.newInstance()).getTableName();
			con = getConnection();
			stmt = con.prepareStatement("select * from " + table);
			ResultSet rs = stmt.executeQuery();
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				SuperVO vo = (SuperVO) voClass.newInstance();
				// Each column's label becomes the attribute name passed to setAttributeValue.
				for (int i = 1; i <= meta.getColumnCount(); i++)
					vo.setAttributeValue(meta.getColumnLabel(i), rs.getObject(i));
				v.addElement(vo);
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
		// The array's component type is voClass, so callers can cast it to that VO's array type;
		// an empty table gives a zero-length array.
		vos = (SuperVO[]) java.lang.reflect.Array.newInstance(voClass, v.size());
		v.copyInto(vos);
		return vos;
	}
}
