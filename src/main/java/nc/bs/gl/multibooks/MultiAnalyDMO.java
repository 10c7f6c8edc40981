/*
 * Reads and writes the analysis-column rows of table gl_multibook_b2, each tied to a multi-column
 * book definition through pk_multicol. Every public method wraps its work in beforeCallMethod and
 * afterCallMethod, passing the same class name, method name and arguments to both. Each method
 * takes a connection from the inherited getConnection. It then closes the statement and the
 * connection in a finally block and ignores errors from closing. Writes reuse one prepared
 * statement and run one executeUpdate per row, without batching.
 */
package nc.bs.gl.multibooks;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.multibooks.AnalysisVO;

/**
 * 多栏式账簿分析DAO
 */
public class MultiAnalyDMO extends DataManageObject{
/**
 * MultiAnalyDMO 构造子注解。
 */
public MultiAnalyDMO() throws javax.naming.NamingException, nc.bs.pub.SystemException {
	super();
	
}
/**
 * MultiAnalyDMO 构造子注解。
 * @param ds java.lang.String
 */
public MultiAnalyDMO(String ds) throws javax.naming.NamingException, nc.bs.pub.SystemException {
	super(ds);
	
}
/**
 * 按多栏账簿主键删除分析栏，多个主键以逗号分隔。
 * @param multicolPkey java.lang.String
 */
public void deletebykey(String multicolPkey) throws java.sql.SQLException
{
	// The hooks receive the whole comma-separated string, not each single key.
	beforeCallMethod("nc.bs.gl.multibooks.MultiAnalyDMO","deletebykey",new Object[]{multicolPkey});
	String sql = "delete from gl_multibook_b2 where pk_multicol = ?";
	
	Connection con = null;
	PreparedStatement stmt = null;
	
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// StringTokenizer drops empty tokens, so "a,,b" runs deletes for a and b only, and an
		// empty string runs no delete at all.
		StringTokenizer token = new StringTokenizer(multicolPkey,",");
		String sPkey ="";
		while(token.hasMoreTokens()){
			sPkey = token.nextToken();
		
			stmt.setString(1, sPkey);
			// Each key gets its own delete on the same prepared statement, with only the parameter
			// changed.
			stmt.executeUpdate();
		}
	} finally {
		try {
			if (stmt != null)
				stmt.close();
		} catch (Exception ex) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception ex) {
		}
	}
	// This sits after the finally block, so it is skipped when a SQL exception escapes.
	afterCallMethod("nc.bs.gl.multibooks.MultiAnalyDMO","deletebykey",new Object[]{multicolPkey});
}
/**
 * 批量插入分析栏，返回生成的主键。
 * @param multibookB2s nc.vo.gl.multibooks.AnalysisVO[]
 */
public String[] insertArray(AnalysisVO[] multibookB2s) throws java.sql.SQLException,SystemException{
	beforeCallMethod("nc.bs.gl.multibooks.MultiAnalyDMO","insertArray",new Object[]{multibookB2s});
	String sql = "insert into gl_multibook_b2(pk_analycol, pk_multicol, analyindex, pk_AnalycolValue, " +
					"analycolCode, analycolName, analyOri) values(?, ?, ?, ?, ?, ?, ?)";

	String[] keys = null;
	
	Connection con = null;
	PreparedStatement stmt = null;
	
	try {
		// One key is fetched per element before any connection is opened, so keys[i] belongs to
		// multibookB2s[i]; a null array fails here on .length.
		keys = getOIDs(multibookB2s.length);

		con = getConnection();
		stmt = con.prepareStatement(sql);
		
		for (int i=0;i<multibookB2s.length;i++) {
			stmt.setString(1, keys[i]);
			// A null wrapper field is bound with setNull, CHAR for text and INTEGER for numbers;
			// unboxing a null Integer with intValue would throw.
			if (multibookB2s[i].getPk_Multicol() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, multibookB2s[i].getPk_Multicol());
			if (multibookB2s[i].getIndex() == null)
				stmt.setNull(3, java.sql.Types.INTEGER);
			else
				stmt.setInt(3, multibookB2s[i].getIndex().intValue());
			if (multibookB2s[i].getPk_AnalycolValue() == null)
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4, multibookB2s[i].getPk_AnalycolValue());
			if (multibookB2s[i].getAnalycolCode() == null)
				stmt.setNull(5, java.sql.Types.CHAR);
			else
				stmt.setString(5, multibookB2s[i].getAnalycolCode());
			if (multibookB2s[i].getAnalycolName() == null)
				stmt.setNull(6, java.sql.Types.CHAR);
			else
				stmt.setString(6, multibookB2s[i].getAnalycolName());
            if (multibookB2s[i].getAnalyOri() == null)
                stmt.setNull(7, java.sql.Types.INTEGER);
            else
                stmt.setInt(7, multibookB2s[i].getAnalyOri().intValue());
			
			// If a row fails, the exception propagates and no keys are returned, including those
			// of rows already sent.
			stmt.executeUpdate();
		}
	} finally {
		try {
			if (stmt != null)
				stmt.close();
		} catch (Exception ex) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception ex) {
		}
	}
	afterCallMethod("nc.bs.gl.multibooks.MultiAnalyDMO","insertArray",new Object[]{multibookB2s});
	return keys;
}
/**
 * 按多栏账簿主键查询分析栏，无结果时返回null。
 * @param pk_multicol java.lang.String
 */
public AnalysisVO[] queryByKey(String pk_multicol) throws java.sql.SQLException 
{
	beforeCallMethod("nc.bs.gl.multibooks.MultiAnalyDMO","queryByKey",new Object[]{pk_multicol});
    String sql = "select pk_analycol, pk_multicol, analyindex, pk_analycolvalue," +
				 	" analycolCode, analycolName, analyOri" +
				 " from gl_multibook_b2" +
				 " where pk_multicol = ?";
	
	AnalysisVO[] vos = null;
	Vector v = new Vector();

	Connection con = null;
	PreparedStatement stmt = null;

	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, pk_multicol);
		
		// The ResultSet is not closed on its own; under JDBC, closing the statement in finally
		// releases it.
		ResultSet rs = stmt.executeQuery();

		AnalysisVO multibookB2 = null;
		while (rs.next()) {
			multibookB2 = new AnalysisVO();
			
			String pk_analycol = rs.getString(1);
			// Text values are trimmed to drop padding that fixed-width CHAR columns can return,
			// and SQL NULL stays null.
			multibookB2.setPk_Analycol(pk_analycol==null?null:pk_analycol.trim());
			String pk_multicol2 = rs.getString(2);
			multibookB2.setPk_Multicol(pk_multicol2==null?null:pk_multicol2.trim());
			// getObject keeps SQL NULL as null, which getInt would turn into 0; the cast requires
			// the driver to return an Integer for this column.
			Integer analyindex = (Integer)rs.getObject(3);
			multibookB2.setIndex(analyindex==null?null:analyindex);
			String pk_AnalycolValue = rs.getString(4);
			multibookB2.setPk_AnalycolValue(pk_AnalycolValue==null?null:pk_AnalycolValue.trim());
			String analycolCode = rs.getString(5);
			multibookB2.setAnalycolCode(analycolCode==null?null:analycolCode.trim());
			String analycolName = rs.getString(6);
			multibookB2.setAnalycolName(analycolName==null?null:analycolName.trim());
            Integer analyOri = (Integer)rs.getObject(7);
            multibookB2.setAnalyOri(analyOri==null?null:analyOri);
            
			v.addElement(multibookB2);
		}
	} finally {
		try {
			if (stmt != null)
				stmt.close();
		} catch (Exception ex) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception ex) {
		}
	}

	// The collected rows become a typed array only when at least one was read.
	if (v.size() > 0) {
		vos = new AnalysisVO[v.size()];
		v.copyInto(vos);
	}
	afterCallMethod("nc.bs.gl.multibooks.MultiAnalyDMO","queryByKey",new Object[]{pk_multicol});
	return vos;
}
}
