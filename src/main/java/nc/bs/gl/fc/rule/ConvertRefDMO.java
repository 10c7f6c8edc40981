package nc.bs.gl.fc.rule;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.crossdb.CrossDBConnection;

/**
 * Reads gl_convertref (the rules' references) and fills a temporary table of rule-and-destination
 * keys that callers join against.
 */
public class ConvertRefDMO extends DataManageObject {

	public ConvertRefDMO() throws NamingException {
		super();
	}

	/** A temporary table with one key column, pk_convertrule, for the keys of the vector. */
	public String CreateTMPtab(Vector rates) throws SQLException {
		Connection con = getConnection();
		try {
			return new TempTable().createTempTable(con, "tmp_gl_convertref", "pk_convertrule varchar(60)", null);
		} finally {
			con.close();
		}
	}

	/** Writes each element's key (its text: the rule key followed by the destination key) into the table. */
	public void transtoTmpTab(Vector rates, String tmpTab) throws SQLException {
		Connection con = getConnection();
		PreparedStatement stmt = con.prepareStatement("insert into " + tmpTab + " (pk_convertrule) values (?)");
		try {
			for (int i = 0; rates != null && i < rates.size(); i++) {
				stmt.setString(1, rates.elementAt(i).toString());
				stmt.executeUpdate();
			}
		} finally {
			stmt.close();
			con.close();
		}
	}

	public boolean dbisSqlserver() throws SQLException {
		Connection con = getConnection();
		try {
			return ((CrossDBConnection) con).getDatabaseType() == 2;
		} finally {
			con.close();
		}
	}

	/** The distinct source objects of the references matching the caller's where clause. */
	public String[] querysrcSubjsByWhere(String where) throws SQLException {
		Vector<String> srcs = new Vector<String>();
		Connection con = getConnection();
		PreparedStatement stmt = con.prepareStatement("select distinct pk_src from gl_convertref where " + where);
		try {
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
				srcs.addElement(rs.getString(1));
		} finally {
			stmt.close();
			con.close();
		}
		return srcs.toArray(new String[0]);
	}
}
