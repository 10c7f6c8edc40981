/*
 * Registers a reconcile check class in gl_dealclass for four voucher operation groups. Each group
 * is checked first, so a repeated run adds nothing; updateFuncode does no work.
 */
package nc.bs.gl.reconcileupdate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;

/**
 * 协同升级的数据库操作。
 */
public class GLReconcileUpdateDMO extends DataManageObject {

	/** 协同检查插件在各凭证操作组中的登记 */
	private static final String CHECK_CLASS = "nc.bs.gl.reconcilecenter.ReconcileCheckBO";

	private static final String[] CHECK_GROUPS = { "save", "delete", "abandon", "tally" };

	public GLReconcileUpdateDMO() throws NamingException {
		super();
	}

	/**
	 * 功能节点登记在系统管理的节点表中，不属于本模块的库表，此处无需改动。
	 */
	public void updateFuncode() throws SQLException {
	}

	/**
	 * 在 gl_dealclass 中为保存、删除、作废、记账登记协同检查插件（已有则不重复登记）。
	 */
	public void updateDealclass() throws SQLException {
		Connection con = null;
		PreparedStatement query = null;
		PreparedStatement insert = null;
		try {
			con = getConnection();
			query = con.prepareStatement("select count(*) from gl_dealclass where modulgroup = ? and classname = ?");
			// classno is the group's highest classno plus one, computed inside the insert: a group
			// holding 1 to 3 gets 4, and an empty group gets 1 through isnull.
			insert = con.prepareStatement("insert into gl_dealclass(pk_dealclass, classno, moduleid, modulgroup, classname, ispublic, modules)"
					+ " values(?, (select isnull(max(classno),0) + 1 from gl_dealclass where modulgroup = ?), 'gl', ?, ?, 'Y', 'gl')");
			for (int i = 0; i < CHECK_GROUPS.length; i++) {
				query.setString(1, CHECK_GROUPS[i]);
				query.setString(2, CHECK_CLASS);
				ResultSet rs = query.executeQuery();
				// A count above zero means the class is already in this group, so the insert is
				// skipped.
				if (rs.next() && rs.getInt(1) > 0)
					continue;
				// Only the key, the group (bound twice, for the classno subquery and the column)
				// and the class vary; moduleid, modules and ispublic are fixed in the statement.
				insert.setString(1, getOID());
				insert.setString(2, CHECK_GROUPS[i]);
				insert.setString(3, CHECK_GROUPS[i]);
				insert.setString(4, CHECK_CLASS);
				insert.executeUpdate();
			}
		} finally {
			try {
				if (query != null) query.close();
				if (insert != null) insert.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
	}
}
