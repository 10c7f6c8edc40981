package nc.bs.gl.fc.rule;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.vo.gl.fc.rule.ConvertlogVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 折算日志 gl_fclog 的读写。
 */
public class FCLogDMO extends DataManageObject {

	private static final String COLUMNS = "pk_srcsob, pk_dessob, pk_srcvoucher, pk_desvoucher, pk_fcrule, pk_org, converttime, issuccess, failreason, message";

	public FCLogDMO() throws NamingException {
		super();
	}

	/** 满足条件（调用者给出的 where 部分）的日志。 */
	public ConvertlogVO[] getLogo(String where) throws SQLException {
		Vector<ConvertlogVO> v = new Vector<ConvertlogVO>();
		Connection con = getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = con.prepareStatement("select pk_fclog, " + COLUMNS + " from gl_fclog where dr = 0 and " + where);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				ConvertlogVO log = new ConvertlogVO();
				log.setPk_fclog(rs.getString(1));
				log.setPk_srcsob(rs.getString(2));
				log.setPk_dessob(rs.getString(3));
				log.setPk_srcvoucher(rs.getString(4));
				log.setPk_desvoucher(rs.getString(5));
				log.setPk_fcrule(rs.getString(6));
				log.setPk_org(rs.getString(7));
				log.setConverttime(rs.getString(8) == null ? null : new UFDate(rs.getString(8)));
				log.setIssuccess(rs.getString(9) == null ? null : new UFBoolean(rs.getString(9)));
				log.setFailreason(rs.getObject(10) == null ? null : Integer.valueOf(rs.getInt(10)));
				log.setMessage(rs.getString(11));
				v.addElement(log);
			}
		} finally {
			if (stmt != null)
				stmt.close();
			con.close();
		}
		return v.toArray(new ConvertlogVO[0]);
	}

	/** 写入一条日志，主键新取并记回日志。 */
	public String insert(ConvertlogVO log) throws SQLException {
		String key = getOID();
		Connection con = getConnection();
		PreparedStatement stmt = con.prepareStatement("insert into gl_fclog (" + COLUMNS + ", pk_fclog) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		try {
			setValues(stmt, log, key);
			stmt.executeUpdate();
		} finally {
			stmt.close();
			con.close();
		}
		log.setPk_fclog(key);
		return key;
	}

	/** 按主键改写日志，返回改到的行数。 */
	public int update(ConvertlogVO log) throws SQLException {
		Connection con = getConnection();
		PreparedStatement stmt = con.prepareStatement("update gl_fclog set pk_srcsob = ?, pk_dessob = ?, pk_srcvoucher = ?, pk_desvoucher = ?, "
				+ "pk_fcrule = ?, pk_org = ?, converttime = ?, issuccess = ?, failreason = ?, message = ? where pk_fclog = ?");
		try {
			setValues(stmt, log, log.getPk_fclog());
			return stmt.executeUpdate();
		} finally {
			stmt.close();
			con.close();
		}
	}

	private void setValues(PreparedStatement stmt, ConvertlogVO log, String key) throws SQLException {
		stmt.setString(1, log.getPk_srcsob());
		stmt.setString(2, log.getPk_dessob());
		stmt.setString(3, log.getPk_srcvoucher());
		stmt.setString(4, log.getPk_desvoucher());
		stmt.setString(5, log.getPk_fcrule());
		stmt.setString(6, log.getPk_org());
		stmt.setString(7, log.getConverttime() == null ? null : log.getConverttime().toString());
		stmt.setString(8, log.getIssuccess() == null ? null : log.getIssuccess().toString());
		if (log.getFailreason() == null)
			stmt.setNull(9, Types.INTEGER);
		else
			stmt.setInt(9, log.getFailreason().intValue());
		stmt.setString(10, log.getMessage());
		stmt.setString(11, key);
	}
}
