package nc.bs.gl.vouchersync;

import java.sql.Connection;
import java.sql.Statement;

import nc.sync.task.DBConnection;
import nc.vo.bd.b02.U8contrastVO;
import nc.vo.pub.lang.UFBoolean;

/** Test data of the other accounting system: a link record and rows in its database (in memory). */
public class U8Data {

	public static final String URL = "jdbc:h2:mem:{db};DB_CLOSE_DELAY=-1;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=DATE,YEAR";

	/** A link record to database db (user sa, password pw), direct access, start period 2026-01. */
	public static U8contrastVO contrast(String db) {
		System.setProperty("u8.db.url", URL);
		U8contrastVO contrast = new U8contrastVO();
		contrast.setPk_u8c_contrast("LINK1");
		contrast.setPk_corp("C1");
		contrast.setPk_glorgbook("B1");
		contrast.setU8_db_dbname(db);
		contrast.setU8_db_username("sa");
		contrast.setU8_db_password("pw");
		contrast.setU8c_startaccperiod("2026-01");
		contrast.setU8c_pk_accperiodscheme("AS1");
		contrast.setData_mapping(UFBoolean.FALSE);
		return contrast;
	}

	/** Runs the statements in database db. */
	public static void exec(String db, String... sqls) throws Exception {
		System.setProperty("u8.db.url", URL);
		Connection conn = DBConnection.getConnection("SQLSERVER", null, db, "sa", "pw");
		Statement stmt = conn.createStatement();
		for (String sql : sqls)
			stmt.execute(sql);
		conn.close();
	}
}
