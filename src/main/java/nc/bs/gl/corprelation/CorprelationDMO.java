/*
 * Stores and loads relation headers in gl_corprelation and their subject rows in
 * gl_corprelationsub over JDBC, and resolves which relation applies to a subject, book and assid.
 * Each public method takes its own connection from the inherited getConnection, prepares its SQL,
 * binds parameters by position and closes statement and connection in a finally block that
 * swallows close errors, so no state is shared between calls. The query-by-example methods add one
 * "column=?" clause per non-null field of a condition VO and then bind values in exactly the same
 * field order. The grouped queries read joined header and subject rows sorted by relation key,
 * start a new CorprelationAllVO each time the key changes and split subject rows into self and
 * contrast arrays by their bself flag. getPkRelationBySubjandAssid tries a public relation, then a
 * private one with no assid, then a private one whose assid matches, returning the first key
 * found.
 */
package nc.bs.gl.corprelation;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.glcom.ass.FreevalueDMO;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.corprelation.CorprelationVO;
import nc.vo.gl.corprelation.CorprelationsubVO;
import nc.vo.gl.corpsdeal.ContrastvoucherVO;
import nc.vo.pub.lang.UFBoolean;


/**
 * Has no fields of its own, so every method works only on its arguments and the connection it
 * opens; getConnection, getOID, getOIDs and the beforeCallMethod and afterCallMethod hooks are
 * inherited from DataManageObject.
 */
public class CorprelationDMO extends DataManageObject {
 /**
  * Delegates to the no-argument parent constructor; the NamingException and SystemException
  * declared here are those the parent constructor can raise.
  */
 public CorprelationDMO() throws javax.naming.NamingException, SystemException {
	 super();
}
 /**
  * Passes dbName unchanged to the parent constructor, which keeps whatever it needs for the
  * connections the methods here later request.
  */
 public CorprelationDMO(String dbName) throws javax.naming.NamingException, SystemException {
	 super(dbName);
}
/**
 * Deletes one header row, matched by the VO's primary key; only gl_corprelation is touched, so
 * rows in gl_corprelationsub carrying the same pk_relation stay in place.
 */
public void delete(CorprelationVO corprelation) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "delete", new Object[]{corprelation});
	String sql = "delete from gl_corprelation where pk_relation = ?";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, corprelation.getPrimaryKey());

		// The affected-row count is not read, so a key that matches no row finishes without error,
		// just like a successful delete.
		stmt.executeUpdate();
	}
	finally {
		// Statement and connection are closed in separate try blocks so that a failure closing the
		// statement still lets the connection close; every close error is discarded.
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	// Reached only when the statement ran without throwing; on an SQLException the finally block
	// closes the resources and the exception leaves the method before this hook runs.
	afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "delete", new Object[]{corprelation});
}
/**
 * Returns null when no row has the key, otherwise a VO built with the key passed in; the sixteen
 * selected columns are read back by position, so their order in the SQL and the rs.getString
 * indexes below must change together.
 */
public CorprelationVO findByPrimaryKey(String pk_relation) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "findByPrimaryKey", new Object[]{pk_relation});
	String sql = "select relationcode, relationname, pk_corp, pk_corp_self, pk_corp_contrast";
	sql += ",pk_glorgcorp,pk_selfglorgbook,pk_otherglorgbook"; 
	sql += ",pk_contrastrule,contrastmethod,isnouse,islocalcur,iscur,includeFVall,includeuntally,pubflag";
	sql += " from gl_corprelation where pk_relation = ?";
	
	CorprelationVO corprelation = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, pk_relation);

		// The ResultSet is not closed on its own; under JDBC, closing the statement in the finally
		// block also closes its current result set.
		java.sql.ResultSet rs = stmt.executeQuery();
		if (rs.next()) {
			corprelation = new CorprelationVO(pk_relation);
			// Each text column is trimmed when present, so padded fixed-width values such as "R01
			// " come back as "R01", while SQL NULL stays null.
			String relationcode = rs.getString(1);
			corprelation.setRelationcode(relationcode == null ? null : relationcode.trim());
			String relationname = rs.getString(2);
			corprelation.setRelationname(relationname == null ? null : relationname.trim());
			String pk_corp = rs.getString(3);
			corprelation.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			String pk_corp_self = rs.getString(4);
			corprelation.setPk_corp_self(pk_corp_self == null ? null : pk_corp_self.trim());
			String pk_corp_contrast = rs.getString(5);
			corprelation.setPk_corp_contrast(pk_corp_contrast == null ? null : pk_corp_contrast.trim());
			
			// Columns 6 to 8 are pk_glorgcorp, pk_selfglorgbook and pk_otherglorgbook, stored
			// through the orgbook setters; the same column-to-setter pairing is used by insert and
			// update.
			String pk_orgbook = rs.getString(6);
			corprelation.setPk_orgbook(pk_orgbook == null ? null : pk_orgbook.trim());
			String pk_orgbook_self = rs.getString(7);
			corprelation.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self.trim());
			String pk_orgbook_other = rs.getString(8);
			corprelation.setPk_orgbook_contrast(pk_orgbook_other == null ? null : pk_orgbook_other.trim());

			String pk_contrastrule = rs.getString(9);
			corprelation.setPk_contrastrule(pk_contrastrule == null ? null : pk_contrastrule.trim());

			String contrastmethod = rs.getString(10);
			// A null contrast method is replaced by the four-character default "NNNN" instead of
			// null, so callers of this method always receive a non-null method string.
			corprelation.setContrastmethod(contrastmethod == null ? "NNNN" : contrastmethod.trim());
			

			String isnouse = rs.getString(11);
			// Flag columns become UFBoolean built from the trimmed text; a NULL column leaves the
			// flag null rather than false.
			corprelation.setIsnouse(isnouse == null ? null : new UFBoolean(isnouse.trim()));
			
			String islocalcur = rs.getString(12);
			corprelation.setIslocalcur(islocalcur == null ? null : new UFBoolean(islocalcur.trim()));
			
			String iscur = rs.getString(13);
			corprelation.setIscur(iscur == null ? null : new UFBoolean(iscur.trim()));

			String includeFVall = rs.getString(14);
			corprelation.setIncludeFVall(includeFVall == null ? null : new UFBoolean(includeFVall.trim()));
			
			String isincludeuntally = rs.getString(15);
			// includeuntally is the one flag given a default: a NULL column becomes UFBoolean
			// false here, while the other flags stay null.
			corprelation.setIsincludeuntally(isincludeuntally == null ? new UFBoolean(false) : new UFBoolean(isincludeuntally.trim()));
			
			String pubflag = rs.getString(16);
			corprelation.setPubflag( pubflag == null ? null : new UFBoolean(pubflag.trim()));

			
		}
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "findByPrimaryKey", new Object[]{pk_relation});
	return corprelation;
}
/**
 * Inserts one header row under a freshly generated key and returns that key; any primary key
 * already set on the VO is not used, so callers must take the key from the return value.
 */
public String insert(CorprelationVO corprelation) throws java.sql.SQLException, SystemException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "insert", new Object[]{corprelation});
	String sql = "insert into gl_corprelation(pk_relation, relationcode, relationname, pk_corp, pk_corp_self, pk_corp_contrast  ";
	sql += ",pk_glorgcorp,pk_selfglorgbook,pk_otherglorgbook,pk_contrastrule,contrastmethod,isnouse,islocalcur,iscur,includeFVall,includeuntally,pubflag) ";
	sql += "values(?,?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?)";
	String key = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		// The key is obtained before the connection is opened; if getOID throws, no connection or
		// statement exists and the finally block has nothing to close.
		key = this.getOID();

		con = this.getConnection();
		stmt = con.prepareStatement(sql);
		// Seventeen placeholders are bound in column-list order; each null field is written as SQL
		// NULL typed CHAR, and each non-null field as its string value.
		stmt.setString(1, key);
		if (corprelation.getRelationcode() == null)
			stmt.setNull(2, Types.CHAR);
		else
			stmt.setString(2, corprelation.getRelationcode());
		if (corprelation.getRelationname() == null)
			stmt.setNull(3, Types.CHAR);
		else
			stmt.setString(3, corprelation.getRelationname());
		if (corprelation.getPk_corp() == null)
			stmt.setNull(4, Types.CHAR);
		else
			stmt.setString(4, corprelation.getPk_corp());
		if (corprelation.getPk_corp_self() == null)
			stmt.setNull(5, Types.CHAR);
		else
			stmt.setString(5, corprelation.getPk_corp_self());
		
		if (corprelation.getPk_corp_contrast() == null)
			stmt.setNull(6, Types.CHAR);
		else
			stmt.setString(6, corprelation.getPk_corp_contrast());
		
		if (corprelation.getPk_orgbook() == null)
			stmt.setNull(7, Types.CHAR);
		else
			stmt.setString(7, corprelation.getPk_orgbook());
		
		if (corprelation.getPk_orgbook_self() == null)
			stmt.setNull(8, Types.CHAR);
		else
			stmt.setString(8, corprelation.getPk_orgbook_self());
		if (corprelation.getPk_orgbook_contrast() == null)
			stmt.setNull(9, Types.CHAR);
		else
			stmt.setString(9, corprelation.getPk_orgbook_contrast());
		if (corprelation.getPk_contrastrule() == null)
			stmt.setNull(10, Types.CHAR);
		else
			stmt.setString(10, corprelation.getPk_contrastrule());		
		// contrastmethod is written as given, so a null here is stored as NULL even though
		// findByPrimaryKey later reads a NULL back as "NNNN".
		if (corprelation.getContrastmethod() == null)
			stmt.setNull(11, Types.CHAR);
		else
			stmt.setString(11, corprelation.getContrastmethod());
		
		// Flags are stored as the text of UFBoolean.toString(); the queries in this class compare
		// these columns with 'Y' and 'N', so the text form must stay consistent with those
		// literals.
		if (corprelation.getIsnouse() == null)
			stmt.setNull(12, Types.CHAR);
		else
			stmt.setString(12, corprelation.getIsnouse().toString());
		if (corprelation.getIslocalcur() == null)
			stmt.setNull(13, Types.CHAR);
		else
			stmt.setString(13, corprelation.getIslocalcur().toString());
		if (corprelation.getIscur() == null)
			stmt.setNull(14, Types.CHAR);
		else
			stmt.setString(14, corprelation.getIscur().toString());
		if (corprelation.getIncludeFVall() == null)
			stmt.setNull(15, Types.CHAR);
		else
			stmt.setString(15, corprelation.getIncludeFVall().toString());
		if (corprelation.getIsincludeuntally() == null)
			stmt.setNull(16, Types.CHAR);
		else
			stmt.setString(16, corprelation.getIsincludeuntally().toString());		
		if (corprelation.getPubflag() == null)
			stmt.setNull(17, Types.CHAR);
		else
			stmt.setString(17, corprelation.getPubflag().toString());

		


		stmt.executeUpdate();
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "insert", new Object[]{corprelation});
	// The returned key is the one bound to parameter 1, so it identifies the row just written
	// whenever executeUpdate succeeded.
	return key;
}

/**
 * Builds the lookup for a public relation: in use (pubflag 'Y', isnouse 'N'), contrast rule equal
 * to the pk_glbook of the given book, the assid among the gl_freevalue ids of three fixed check
 * types whose checkvalue is linked through bd_cumandoc to the entity org of the book's glorg, and
 * the subject equal to or under a subject code listed in the relation's rows. Placeholders in
 * order: 1 book key, 2 assid, 3 book key, 4 subject key.
 */
private String genPubRelationSql(Connection con) throws SQLException{
	String result = "";
	StringBuffer content = new StringBuffer();
	content.append("SELECT pk_relation ");
	content.append("  FROM (SELECT gl_corprelation.pk_relation pk_relation, ");
	content.append("               bd_accsubj.subjcode subjcode ");
	content.append("          FROM gl_corprelationsub INNER JOIN gl_corprelation ");
	content.append("               ON gl_corprelationsub.pk_relation = gl_corprelation.pk_relation ");
	content.append("               INNER JOIN bd_accsubj ");
	content.append("               ON gl_corprelationsub.pk_accsubj = bd_accsubj.pk_accsubj ");
	content.append("         WHERE gl_corprelation.pubflag = 'Y' ");
	content.append("           AND gl_corprelation.isnouse = 'N' ");
	content.append("           AND gl_corprelation.pk_contrastrule = ");
	content.append("                                (SELECT pk_glbook ");
	content.append("                                   FROM bd_glorgbook ");
	content.append("                                  WHERE pk_glorgbook = ?) ");
	// The assid placeholder sits on the left of IN, so the condition holds when the value passed
	// appears among freevalueid values returned by the subquery, which keeps only rows with dr =
	// 0.
	content.append("           AND ? IN ( ");
	content.append("                  SELECT freevalueid ");
	content.append("                    FROM gl_freevalue ");
	content.append("                   WHERE checktype IN ");
	content.append("                            ('00010000000000000071', '00010000000000000072', ");
	content.append("                             '00010000000000000073') ");
	content.append("                     AND checkvalue IN ( ");
	content.append("                            SELECT bd_cubasdoc.pk_cubasdoc ");
	content.append("                              FROM bd_cubasdoc INNER JOIN bd_cumandoc ");
	content.append("                                   ON bd_cubasdoc.pk_cubasdoc = ");
	content.append("                                                       bd_cumandoc.pk_cubasdoc ");
	content.append("                             WHERE bd_cumandoc.pk_corp = ");
	content.append("                                      (SELECT pk_entityorg ");
	content.append("                                         FROM bd_glorg ");
	content.append("                                        WHERE pk_glorg IN ( ");
	content.append("                                                 SELECT pk_glorg ");
	content.append("                                                   FROM bd_glorgbook ");
	content.append("                                                  WHERE pk_glorgbook = ");
	content.append("                                                           ?)) ");
	// Only bd_cubasdoc rows that have a pk_corp1 value and a custprop above zero take part in the
	// checkvalue match.
	content.append("                               AND bd_cubasdoc.pk_corp1 IS NOT NULL ");
	content.append("                               AND bd_cubasdoc.custprop > 0) ");
	content.append("                     AND dr = 0)) tmptab ");
	content.append("       INNER JOIN ");
	// the prefix match on subject codes is written in the dialect of the connected database
	if (((CrossDBConnection) con).getDatabaseType() == 2) {
		// Type 2 joins strings with +, so a configured subject code 1122 produces the pattern
		// 1122% and matches account codes such as 112201.
		content.append("       bd_accsubj ON bd_accsubj.subjcode LIKE tmptab.subjcode + '%' ");
	}else if(((CrossDBConnection) con).getDatabaseType() == 0){
		// Type 0 compares the first length(tmptab.subjcode) characters instead of using LIKE; for
		// configured code 1122 and account 112201, substr(112201,1,4) gives 1122 and the row
		// matches.
		content.append("       bd_accsubj ON  substr(bd_accsubj.subjcode,1,length( tmptab.subjcode)  )=   tmptab.subjcode ");
	}else
		content.append("       bd_accsubj ON bd_accsubj.subjcode LIKE tmptab.subjcode || '%' ");
	// The prefix join can return several rows when more than one configured code is a prefix of
	// the account; the caller reads only the first.
	content.append(" WHERE bd_accsubj.pk_accsubj = ? ");
	result = content.toString();
	return result;
}
/**
 * Builds the private-relation lookup for rows with no assid: relation in use, pubflag 'N', a
 * subject row for exactly this subject with freevalueid NULL, and the book on either the self or
 * the other side. Placeholders: 1 subject key, 2 and 3 the same book key.
 */
private String genPrivateNoAssid(){	
	String result = "";
	StringBuffer content = new StringBuffer();
	content.append("SELECT gl_corprelation.pk_relation pk_relation ");
	content.append("  FROM gl_corprelationsub INNER JOIN gl_corprelation ");
	content.append("       ON gl_corprelationsub.pk_relation = gl_corprelation.pk_relation ");
	content.append(" WHERE gl_corprelationsub.pk_accsubj = ? ");
	content.append("   AND (   gl_corprelation.pk_selfglorgbook = ? ");
	content.append("        OR gl_corprelation.pk_otherglorgbook = ? ");
	content.append("       ) ");
	content.append("   AND isnouse = 'N' ");
	content.append("   AND pubflag = 'N' ");
	content.append("   AND freevalueid IS NULL ");
	result = content.toString();
	return result;
}

/**
 * Same filter as genPrivateNoAssid except that freevalueid must be present and is returned as
 * column 2, so the assid comparison is done in Java by the caller rather than in SQL.
 */
private String genPrivateWithAssid(){	
	String result = "";
	StringBuffer content = new StringBuffer();
	content.append("SELECT gl_corprelation.pk_relation pk_relation, ");
	content.append("       gl_corprelationsub.freevalueid freevalueid ");
	content.append("  FROM gl_corprelationsub INNER JOIN gl_corprelation ");
	content.append("       ON gl_corprelationsub.pk_relation = gl_corprelation.pk_relation ");
	content.append(" WHERE gl_corprelationsub.pk_accsubj = ? ");
	content.append("   AND (   gl_corprelation.pk_selfglorgbook = ? ");
	content.append("        OR gl_corprelation.pk_otherglorgbook =? ");
	content.append("       ) ");
	content.append("   AND isnouse = 'N' ");
	content.append("   AND pubflag = 'N' ");
	content.append("   AND freevalueid IS NOT NULL ");
	result = content.toString();
	return result;
}

/**
 * Resolves the relation key for a subject, book and assid in three stages and returns the first
 * non-null key found, or null when none matches. The order sets precedence: a public relation wins
 * over private ones, and a private relation without an assid wins over one keyed by an assid.
 */
public String getPkRelationBySubjandAssid(String pk_accsubj,
    String pk_glorgbook, String assid) throws SQLException {
  beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO",
      "getPkRelationBySubjandAssid", new Object[] { pk_accsubj, pk_glorgbook,
          assid });
  String result = null;
  new Vector<CorprelationVO>();
  Connection con = null;
  PreparedStatement stmt = null;
  ResultSet rs = null;
  try {
    con = this.getConnection();
    String sql = genPubRelationSql(con);
    // The public stage runs only for a non-blank assid, because its query needs the assid to match
    // a free value; a null or all-space assid goes straight to the private stages.
    if (assid != null && assid.trim().length() > 0 ) {
      stmt = con.prepareStatement(sql);
      stmt.setString(1, pk_glorgbook);
      stmt.setString(2, assid);
      stmt.setString(3, pk_glorgbook);
      stmt.setString(4, pk_accsubj);
      rs = stmt.executeQuery();
      // Only the first row is examined; if the public query returns several relations, the first
      // one the database returns wins.
      if (rs.next()) {
        String pk_relation = rs.getString(1);
        result = pk_relation == null ? null : pk_relation.trim();
        if (result != null)
          return result;
      }
      // Closed here because stmt is reassigned for the next stage and the finally block can close
      // only the statement it still holds.
      stmt.close();
    }
    // This stage ignores the assid: a private relation whose subject row has no freevalueid
    // matches any assid, including null or blank.
    sql = genPrivateNoAssid();
    stmt = con.prepareStatement(sql);
    stmt.setString(1, pk_accsubj);
    stmt.setString(2, pk_glorgbook);
    stmt.setString(3, pk_glorgbook);
    rs = stmt.executeQuery();
    if (rs.next()) {
      String pk_relation = rs.getString(1);
      result = pk_relation == null ? null : pk_relation.trim();
      if (result != null)
        return result;
    }
    // Closed before the third statement replaces it, for the same reason as after the public
    // stage.
    stmt.close();
    sql = genPrivateWithAssid();
    stmt = con.prepareStatement(sql);
    stmt.setString(1, pk_accsubj);
    stmt.setString(2, pk_glorgbook);
    stmt.setString(3, pk_glorgbook);
    rs = stmt.executeQuery();
    // All rows are scanned because the match depends on each row's freevalueid; the first row that
    // matches returns its relation key.
    while (rs.next()) {
      String tmp = rs.getString(2);
      // The query requires freevalueid IS NOT NULL, so tmp is non-null here and the trim and the
      // equals call below operate on a real string.
      String freevalueid = tmp == null ? null : tmp.trim();
      // Direct hit: a row whose freevalueid equals the assid, for example both "A7", returns its
      // relation key without consulting FreevalueDMO.
      if (freevalueid.equals(assid)) {
        String pk_relation = rs.getString(1);
        result = pk_relation == null ? null : pk_relation.trim();
        if (result != null)
          return result;
      } else {
        try {
          // A new FreevalueDMO is created for each non-matching row; if
          // queryAllAssidByAssid(freevalueid) for row value "F1" contains assid "A7", that row's
          // relation key is returned.
          FreevalueDMO dmo = new FreevalueDMO();
          if (dmo.queryAllAssidByAssid(freevalueid).contains(assid)) {
            String pk_relation = rs.getString(1);
            result = pk_relation == null ? null : pk_relation.trim();
            if (result != null)
              return result;
          }
        } catch (SystemException e) {
          // A SystemException or NamingException from creating or using FreevalueDMO is printed
          // and that row is treated as no match, so the scan moves on to the next row.
          e.printStackTrace();
        } catch (NamingException e) {
          e.printStackTrace();
        }
      }
    }

  } finally {
    try {
      if (stmt != null)
        stmt.close();
    } catch (Exception e) {
    }
    try {
      if (con != null)
        con.close();
    } catch (Exception e) {
    }
  }
  afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO",
      "getPkRelationBySubjandAssid", new Object[] { pk_accsubj, pk_glorgbook,
          assid });
  // Reached only when no stage returned early, so result holds null here.
  return result;
}
/**
 * Inserts every VO in the array with one reused prepared statement and returns the generated keys,
 * keys[i] belonging to corprelations[i]. Statements run one at a time; the method issues no
 * rollback, so what happens to rows already written when a later one fails depends on the
 * connection's transaction.
 */
public String[] insertArray(CorprelationVO[] corprelations) throws java.sql.SQLException, SystemException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "insertArray", new Object[]{corprelations});
	String sql = "insert into gl_corprelation(pk_relation, relationcode, relationname, pk_corp, pk_corp_self, pk_corp_contrast";
	sql += ",pk_glorgcorp,pk_selfglorgbook,pk_otherglorgbook,pk_contrastrule,contrastmethod,isnouse,islocalcur,iscur,includeFVall,includeuntally,pubflag";
	sql += ") values(?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?)";
	String[] keys = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		// All keys are requested in one call sized to the array, so the array must be non-null;
		// with an empty array the loop body never runs and no row is written.
		keys = this.getOIDs(corprelations.length);

		con = this.getConnection();
		stmt = con.prepareStatement(sql);
		for (int i = 0; i < corprelations.length; i++) {
			// Every placeholder from 1 to 17 is set on each pass, either to a value or to NULL, so
			// nothing bound for the previous element carries over to the next insert.
			stmt.setString(1, keys[i]);
			if (corprelations[i].getRelationcode() == null)
				stmt.setNull(2, Types.CHAR);
			else
				stmt.setString(2, corprelations[i].getRelationcode());
			if (corprelations[i].getRelationname() == null)
				stmt.setNull(3, Types.CHAR);
			else
				stmt.setString(3, corprelations[i].getRelationname());
			if (corprelations[i].getPk_corp() == null)
				stmt.setNull(4, Types.CHAR);
			else
				stmt.setString(4, corprelations[i].getPk_corp());
			if (corprelations[i].getPk_corp_self() == null)
				stmt.setNull(5, Types.CHAR);
			else
				stmt.setString(5, corprelations[i].getPk_corp_self());
						
			
			if (corprelations[i].getPk_corp_contrast() == null)
				stmt.setNull(6, Types.CHAR);
			else
				stmt.setString(6, corprelations[i].getPk_corp_contrast());
			
			
			if (corprelations[i].getPk_orgbook() == null)
				stmt.setNull(7, Types.CHAR);
			else
				stmt.setString(7, corprelations[i].getPk_orgbook());
			
			if (corprelations[i].getPk_orgbook_self() == null)
				stmt.setNull(8, Types.CHAR);
			else
				stmt.setString(8, corprelations[i].getPk_orgbook_self());
			if (corprelations[i].getPk_orgbook_contrast() == null)
				stmt.setNull(9, Types.CHAR);
			else
				stmt.setString(9, corprelations[i].getPk_orgbook_contrast());
			if (corprelations[i].getPk_contrastrule() == null)
				stmt.setNull(10, Types.CHAR);
			else
				stmt.setString(10, corprelations[i].getPk_contrastrule());		
			if (corprelations[i].getContrastmethod() == null)
				stmt.setNull(11, Types.CHAR);
			else
				stmt.setString(11, corprelations[i].getContrastmethod());
			if (corprelations[i].getIsnouse() == null)
				stmt.setNull(12, Types.CHAR);
			else
				stmt.setString(12, corprelations[i].getIsnouse().toString());
			if (corprelations[i].getIslocalcur() == null)
				stmt.setNull(13, Types.CHAR);
			else
				stmt.setString(13, corprelations[i].getIslocalcur().toString());
			
			if (corprelations[i].getIscur() == null)
				stmt.setNull(14, Types.CHAR);
			else
				stmt.setString(14, corprelations[i].getIscur().toString());
			if (corprelations[i].getIncludeFVall() == null)
				stmt.setNull(15, Types.CHAR);
			else
				stmt.setString(15, corprelations[i].getIncludeFVall().toString());			
			if (corprelations[i].getIsincludeuntally() == null)
				stmt.setNull(16, Types.CHAR);
			else
				stmt.setString(16, corprelations[i].getIsincludeuntally().toString());
			if (corprelations[i].getPubflag() == null)
				stmt.setNull(17, Types.CHAR);
			else
				stmt.setString(17, corprelations[i].getPubflag().toString());




			// Executed once per element rather than batched, so an exception here stops the loop
			// at that element.
			stmt.executeUpdate();
		}
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.corprelations.CorprelationDMO", "insertArray", new Object[]{corprelations});
	return keys;
}
/**
 * Lists headers ordered by pk_relation, limited to those whose pk_glorgcorp equals the argument,
 * or all headers when the argument is null. Only ten columns are read, so the contrast rule,
 * contrast method and the other flags on the returned VOs are whatever a new CorprelationVO holds.
 */
public CorprelationVO[] queryAll(String pk_glorgcorp) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "queryAll", new Object[]{pk_glorgcorp});
	String sql = "";
	// The two SQL texts differ only in the WHERE clause; the parameter is bound below under the
	// same null test, and the two must stay in step.
	if (pk_glorgcorp != null) {
		sql = "select pk_relation, relationcode, relationname, pk_corp, pk_corp_self, pk_corp_contrast,pk_glorgcorp,pk_selfglorgbook,pk_otherglorgbook,includeuntally from gl_corprelation where pk_glorgcorp = ?";
	}
	else {
		sql = "select pk_relation, relationcode, relationname, pk_corp, pk_corp_self, pk_corp_contrast,pk_glorgcorp,pk_selfglorgbook,pk_otherglorgbook,includeuntally from gl_corprelation";
	}
	sql += " order by pk_relation";

	CorprelationVO[] corprelations = null;
	Vector v = new Vector();
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sql);
		if (pk_glorgcorp != null)
			stmt.setString(1, pk_glorgcorp);

		java.sql.ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			CorprelationVO corprelation = new CorprelationVO();
			String pk_relation = rs.getString(1);
			corprelation.setPk_relation(pk_relation == null ? null : pk_relation.trim());
			String relationcode = rs.getString(2);
			corprelation.setRelationcode(relationcode == null ? null : relationcode.trim());
			String relationname = rs.getString(3);
			corprelation.setRelationname(relationname == null ? null : relationname.trim());
			String pk_corp = rs.getString(4);
			corprelation.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			String pk_corp_self = rs.getString(5);
			corprelation.setPk_corp_self(pk_corp_self == null ? null : pk_corp_self.trim());
			String pk_corp_contrast = rs.getString(6);
			corprelation.setPk_corp_contrast(pk_corp_contrast == null ? null : pk_corp_contrast.trim());
			
			String pk_orgbook = rs.getString(7);
			corprelation.setPk_orgbook(pk_orgbook == null ? null : pk_orgbook.trim());
			String pk_orgbook_self = rs.getString(8);
			corprelation.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self.trim());
			String pk_orgbook_other = rs.getString(9);
			corprelation.setPk_orgbook_contrast(pk_orgbook_other == null ? null : pk_orgbook_other.trim());
			
			String isincludeuntally = rs.getString(10);
			// includeuntally is passed to UFBoolean untrimmed, unlike the trimmed flags in
			// findByPrimaryKey.
			corprelation.setIsincludeuntally( isincludeuntally == null ? null : new UFBoolean(isincludeuntally.toString()));


			v.addElement(corprelation);
		}
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	// An empty result gives a zero-length array, never null, so callers can loop over it without a
	// null check.
	corprelations = new CorprelationVO[v.size()];
	if (v.size() > 0) {
		v.copyInto(corprelations);
	}
	afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "queryAll", new Object[]{pk_glorgcorp});
	return corprelations;
}
/**
 * Loads every in-use relation with its subject rows, grouped into CorprelationAllVO objects; the
 * argument is compared with book keys. Joining from gl_corprelationsub means a header with no
 * subject rows produces no row and so no aggregate. No beforeCallMethod or afterCallMethod call is
 * made here.
 */
public CorprelationAllVO[] refrush(String spk_corp) throws java.sql.SQLException {
	String strSql =
		"select p.pk_relation, p.relationcode, p.relationname, p.pk_corp, p.pk_corp_self, p.pk_corp_contrast,  c.pk_relationsub, c.bself, c.pk_accsubj, c.freevalueid ,q.SUBJCODE,p.pk_glorgcorp,p.pk_selfglorgbook,p.pk_otherglorgbook,p.isnouse,p.pk_contrastrule,p.contrastmethod,p.islocalcur,p.iscur,p.includeFVall,p.includeuntally,p.pubflag from gl_corprelationsub c left outer join gl_corprelation p on c.pk_relation=p.pk_relation left outer join bd_accsubj q on c.pk_accsubj=q.PK_ACCSUBJ";

	// The argument is bound four times: it matches the header's pk_glorgcorp, or for headers with
	// pk_corp '0001' either book side, or for public '0001' headers a contrast rule equal to the
	// pk_glbook of the book with that key; in every case isnouse must be 'N'.
	String strConditionNames = 
		" where  (p.pk_glorgcorp=? or ( p.pk_corp='0001' and (p.pk_selfglorgbook=?"+" or p.pk_otherglorgbook=?))"
			 +  "  or (p.pk_corp='0001' and p.pubflag='Y' and pk_contrastrule in (select pk_glbook from bd_glorgbook where pk_glorgbook=?)) )"+
		 "and p.isnouse='N'";
	
	// A null argument or the literal '0001' skips the filter and returns every in-use relation;
	// the binding block below uses the same flag, so SQL text and parameters always agree.
	boolean bindCorp = spk_corp != null && !spk_corp.equals("0001");
	if (bindCorp) {
	

		// Ordering by relation and then subject key keeps each relation's rows together; the
		// grouping loop depends on this, since a relation whose rows were interleaved with others
		// would be split into several aggregates.
		strSql += strConditionNames + " order by c.pk_relation, c.pk_relationsub";				
	}
	else {
		strSql += " where p.isnouse='N' order by c.pk_relation, c.pk_relationsub";		
		
	}
	int index = 0;

	CorprelationAllVO[] voAlls = null;
	Vector v = new Vector();
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(strSql);
		if (bindCorp) {
			stmt.setString(1, spk_corp);
			stmt.setString(2, spk_corp);
			stmt.setString(3, spk_corp);
			stmt.setString(4, spk_corp);
		}

		java.sql.ResultSet rs = stmt.executeQuery();
		// sTempPk starts empty so the first row never closes a group; the grouping relies on
		// pk_relation never being the empty string.
		String sTempPk = "";
		Vector vSelf = new Vector();
		Vector vContrast = new Vector();
		CorprelationVO corprelation = new CorprelationVO();
		// Example: rows R1/S1 (bself Y), R1/S2 (N), R2/S3 (Y) give two aggregates: R1 with self
		// [S1] and contrast [S2], then R2 with self [S3] and an empty contrast array.
		while (rs.next()) {
			CorprelationsubVO corprelationsub = new CorprelationsubVO();
			String pk_relation = rs.getString(1);
			// A change of key closes the group gathered so far into a CorprelationAllVO and starts
			// fresh header and child lists; header fields are then rewritten from every row of the
			// group, all carrying the same header values.
			if (!sTempPk.equals(pk_relation)) {
				if (sTempPk.length() > 0) {
					CorprelationAllVO voAll = new CorprelationAllVO();
					voAll.setParentVO(corprelation);
					CorprelationsubVO[] voSelf = new CorprelationsubVO[vSelf.size()];
					vSelf.copyInto(voSelf);
					voAll.setChildVOs_self(voSelf);
					CorprelationsubVO[] voContrast = new CorprelationsubVO[vContrast.size()];
					vContrast.copyInto(voContrast);
					voAll.setChildVOs_contrast(voContrast);
					v.addElement(voAll);

					corprelation = new CorprelationVO();
					vSelf = new Vector();
					vContrast = new Vector();
				}
				sTempPk = pk_relation;
			}
			corprelation.setPk_relation(pk_relation == null ? null : pk_relation.trim());
			String relationcode = rs.getString(2);
			corprelation.setRelationcode(relationcode == null ? null : relationcode.trim());
			String relationname = rs.getString(3);
			corprelation.setRelationname(relationname == null ? null : relationname.trim());
			String pk_corp = rs.getString(4);
			corprelation.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			String pk_corp_self = rs.getString(5);
			corprelation.setPk_corp_self(pk_corp_self == null ? null : pk_corp_self.trim());
			
			String pk_corp_contrast = rs.getString(6);
			corprelation.setPk_corp_contrast(pk_corp_contrast == null ? null : pk_corp_contrast.trim());

			String pk_relationsub = rs.getString(7);
			corprelationsub.setPk_relationsub(pk_relationsub == null ? null : pk_relationsub.trim());
			String bself = rs.getString(8);
			corprelationsub.setBself(bself == null ? null : new UFBoolean(bself.trim()));
			String pk_accsubj = rs.getString(9);
			corprelationsub.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
			String freevalueid = rs.getString(10);
			// The freevalueid is kept exactly as read, without trim, unlike the other keys on the
			// subject row.
			corprelationsub.setFreevalueid(freevalueid == null ? null : freevalueid);
			String SUBJCODE = rs.getString(11);
			corprelationsub.setSubjcode(SUBJCODE == null ? null : SUBJCODE.trim());
      		
      		String pk_orgbook = rs.getString(12);
			corprelation.setPk_orgbook(pk_orgbook == null ? null : pk_orgbook.trim());      		
			String pk_orgbook_self = rs.getString(13);
			corprelation.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self.trim());
			String pk_orgbook_other = rs.getString(14);
			corprelation.setPk_orgbook_contrast(pk_orgbook_other == null ? null : pk_orgbook_other.trim());

			
			// Flag columns from here on are wrapped in UFBoolean straight from the raw column
			// text, without trim or a null check.
			UFBoolean isnouse =new UFBoolean( rs.getString(15) );
			corprelation.setIsnouse(isnouse == null ? null : isnouse);

      		String pk_contrastrule = rs.getString(16);
			corprelation.setPk_contrastrule(pk_contrastrule);

			String contrastmethod = rs.getString(17);
			corprelation.setContrastmethod(contrastmethod);

			UFBoolean islocalcur = new UFBoolean( rs.getString(18));
			corprelation.setIslocalcur(islocalcur);
			
			UFBoolean iscur = new UFBoolean( rs.getString(19));
			corprelation.setIscur(iscur);
			
			UFBoolean includeFVall = new UFBoolean( rs.getString(20));
			corprelation.setIncludeFVall(includeFVall);
			
			UFBoolean isincludeuntally = new UFBoolean( rs.getString(21));
			corprelation.setIsincludeuntally(isincludeuntally);		
			
			UFBoolean pubFlag = new UFBoolean( rs.getString(22));
			corprelation.setPubflag(pubFlag);


			// Each subject row goes to the self list when bself is true and to the contrast list
			// otherwise, so a relation's rows are divided between the two arrays with none
			// dropped.
			if (corprelationsub.getBself().booleanValue()) {
				vSelf.addElement(corprelationsub);
			}
			else {
				vContrast.addElement(corprelationsub);
			}
		}
		// After the loop the last open group is packed the same way; it is added only when at
		// least one row was read, so an empty result yields a zero-length array rather than one
		// empty aggregate.
		CorprelationAllVO voAll = new CorprelationAllVO();
		voAll.setParentVO(corprelation);
		CorprelationsubVO[] voSelf = new CorprelationsubVO[vSelf.size()];
		vSelf.copyInto(voSelf);
		voAll.setChildVOs_self(voSelf);
		CorprelationsubVO[] voContrast = new CorprelationsubVO[vContrast.size()];
		vContrast.copyInto(voContrast);
		voAll.setChildVOs_contrast(voContrast);
		if (sTempPk.length() > 0)
			v.addElement(voAll);
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	voAlls = new CorprelationAllVO[v.size()];
	if (v.size() > 0) {
		v.copyInto(voAlls);
	}
	return voAlls;
}
/**
 * Loads relations with their subject rows for a contrast voucher: the voucher's m_pk_sendcorp is
 * compared with pk_selfglorgbook and its pk_corp with pk_glorgcorp. Grouping works as in refrush,
 * but only the eleven basic columns are read, so contrast rule, method and flags remain unset on
 * the headers.
 */
public CorprelationAllVO[] queryAllByContrastVoucherVO(ContrastvoucherVO contrastvouchervo) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "queryAllByVO", new Object[]{contrastvouchervo});
	String strSql =
		"select p.pk_relation, p.relationcode, p.relationname, p.pk_glorgcorp, p.pk_selfglorgbook, p.pk_otherglorgbook,  c.pk_relationsub, c.bself, c.pk_accsubj, c.freevalueid ,q.SUBJCODE from gl_corprelationsub c left outer join gl_corprelation p on c.pk_relation=p.pk_relation left outer join bd_accsubj q on c.pk_accsubj=q.PK_ACCSUBJ";
	// Sorted only by relation key, which keeps each relation's rows together for the grouping; the
	// order of subject rows inside one relation is left to the database.
	strSql += " where p.pk_selfglorgbook=? and p.pk_glorgcorp=? order by p.pk_relation";

	int index = 0;

	CorprelationAllVO[] voAlls = null;
	Vector v = new Vector();
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(strSql);

		// Each parameter is bound only when the voucher value is non-null; both placeholders are
		// always in the SQL, so both values must be present for the query to run as written.
		if (contrastvouchervo.getM_pk_sendcorp() != null) {
			stmt.setString(1, contrastvouchervo.getM_pk_sendcorp());
		}

		if (contrastvouchervo.getPk_corp() != null) {
			stmt.setString(2, contrastvouchervo.getPk_corp());
		}

		java.sql.ResultSet rs = stmt.executeQuery();
		String sTempPk = "";
		Vector vSelf = new Vector();
		Vector vContrast = new Vector();
		CorprelationVO corprelation = new CorprelationVO();
		while (rs.next()) {
			CorprelationsubVO corprelationsub = new CorprelationsubVO();
			String pk_relation = rs.getString(1);
			if (!sTempPk.equals(pk_relation)) {
				if (sTempPk.length() > 0) {
					CorprelationAllVO voAll = new CorprelationAllVO();
					voAll.setParentVO(corprelation);
					CorprelationsubVO[] voSelf = new CorprelationsubVO[vSelf.size()];
					vSelf.copyInto(voSelf);
					voAll.setChildVOs_self(voSelf);
					CorprelationsubVO[] voContrast = new CorprelationsubVO[vContrast.size()];
					vContrast.copyInto(voContrast);
					voAll.setChildVOs_contrast(voContrast);
					v.addElement(voAll);

					corprelation = new CorprelationVO();
					vSelf = new Vector();
					vContrast = new Vector();
				}
				sTempPk = pk_relation;
			}
			corprelation.setPk_relation(pk_relation == null ? null : pk_relation.trim());
			String relationcode = rs.getString(2);
			corprelation.setRelationcode(relationcode == null ? null : relationcode.trim());
			String relationname = rs.getString(3);
			corprelation.setRelationname(relationname == null ? null : relationname.trim());
			// Columns 4 to 6 hold pk_glorgcorp, pk_selfglorgbook and pk_otherglorgbook, and they
			// are stored through setPk_corp, setPk_corp_self and setPk_corp_contrast, so callers
			// of this method find the book keys under those properties.
			String pk_corp = rs.getString(4);
			corprelation.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			String pk_corp_self = rs.getString(5);
			corprelation.setPk_corp_self(pk_corp_self == null ? null : pk_corp_self.trim());
			String pk_corp_contrast = rs.getString(6);
			corprelation.setPk_corp_contrast(pk_corp_contrast == null ? null : pk_corp_contrast.trim());

			String pk_relationsub = rs.getString(7);
			corprelationsub.setPk_relationsub(pk_relationsub == null ? null : pk_relationsub.trim());
			String bself = rs.getString(8);
			corprelationsub.setBself(bself == null ? null : new UFBoolean(bself.trim()));
			String pk_accsubj = rs.getString(9);
			corprelationsub.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
			String freevalueid = rs.getString(10);
			corprelationsub.setFreevalueid(freevalueid == null ? null : freevalueid);

			String SUBJCODE = rs.getString(11);
			corprelationsub.setSubjcode(SUBJCODE == null ? null : SUBJCODE.trim());

			if (corprelationsub.getBself().booleanValue()) {
				vSelf.addElement(corprelationsub);
			}
			else {
				vContrast.addElement(corprelationsub);
			}
		}
		CorprelationAllVO voAll = new CorprelationAllVO();
		voAll.setParentVO(corprelation);
		CorprelationsubVO[] voSelf = new CorprelationsubVO[vSelf.size()];
		vSelf.copyInto(voSelf);
		voAll.setChildVOs_self(voSelf);
		CorprelationsubVO[] voContrast = new CorprelationsubVO[vContrast.size()];
		vContrast.copyInto(voContrast);
		voAll.setChildVOs_contrast(voContrast);
		if (sTempPk.length() > 0)
			v.addElement(voAll);
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	voAlls = new CorprelationAllVO[v.size()];
	if (v.size() > 0) {
		v.copyInto(voAlls);
	}
	afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "queryAllByVO", new Object[]{contrastvouchervo});
	return voAlls;
}
/**
 * Query-by-example over relations with their subject rows: every non-null field among fourteen
 * condition fields adds a clause joined by AND or OR according to isAnd, and sAdditionWhere is
 * appended as raw SQL. Results are grouped per relation exactly as in refrush; the condition VO
 * and isAnd must be non-null.
 */
public CorprelationAllVO[] queryAllByVO(CorprelationVO condCorprelationVO, Boolean isAnd, String sAdditionWhere) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "queryAllByVO", new Object[]{condCorprelationVO, isAnd, sAdditionWhere});
	if (sAdditionWhere == null){
		sAdditionWhere = "";		
	}
	String strSql =
		"select  p.pk_relation, p.relationcode, p.relationname, p.pk_corp, p.pk_corp_self, p.pk_corp_contrast,  c.pk_relationsub, c.bself, c.pk_accsubj, c.freevalueid ,q.SUBJCODE";
	strSql += ",p.pk_glorgcorp,p.pk_selfglorgbook,p.pk_otherglorgbook,p.isnouse,p.pk_contrastrule,p.contrastmethod,p.islocalcur,p.iscur,p.includeFVall,p.includeuntally,p.pubflag,p.isnouse";
	strSql += " from gl_corprelationsub c left outer join gl_corprelation p on c.pk_relation=p.pk_relation left outer join bd_accsubj q on c.pk_accsubj=q.PK_ACCSUBJ";
	String strConditionNames = "";
	// "and " and "or  " are both four characters long, so the single substring(3, ...) cut below
	// removes either leading connector in the same way.
	String strAndOr = "and ";
	if (!isAnd.booleanValue()) {
		strAndOr = "or  ";
	}
	if (condCorprelationVO.getRelationcode() != null) {
		strConditionNames += strAndOr + "p.relationcode=? ";
	}
	if (condCorprelationVO.getRelationname() != null) {
		strConditionNames += strAndOr + "p.relationname=? ";
	}
	if (condCorprelationVO.getPk_corp() != null) {
		strConditionNames += strAndOr + "p.pk_corp=? ";
	}
	if (condCorprelationVO.getPk_corp_self() != null) {
		strConditionNames += strAndOr + "p.pk_corp_self=? ";
	}
	if (condCorprelationVO.getPk_corp_contrast() != null) {
		strConditionNames += strAndOr + "p.pk_corp_contrast=? ";
	}
	
	// The condition's orgbook field is compared with pk_glorgcorp, matching the column that
	// findByPrimaryKey stores into it.
	if (condCorprelationVO.getPk_orgbook() != null) {
		strConditionNames += strAndOr + "p.pk_glorgcorp=? ";
	}
	if (condCorprelationVO.getPk_orgbook_self() != null) {
		strConditionNames += strAndOr + "p.pk_selfglorgbook=? ";
	}
	if (condCorprelationVO.getPk_orgbook_contrast() != null) {
		strConditionNames += strAndOr + "p.pk_otherglorgbook=? ";
	}
	if (condCorprelationVO.getPk_contrastrule() != null) {
		strConditionNames += strAndOr + "p.pk_contrastrule=? ";
	}
	if (condCorprelationVO.getContrastmethod() != null) {
		strConditionNames += strAndOr + "p.contrastmethod=? ";
	}
	if (condCorprelationVO.getIsnouse() != null) {
		// A false isnouse condition also accepts NULL in the column; the clause still holds one
		// placeholder, so the binding below stays aligned.
		if( !condCorprelationVO.getIsnouse().booleanValue() ){
		strConditionNames += strAndOr + "( p.isnouse=? or p.isnouse is null ) ";}
		else{
		strConditionNames += strAndOr + "p.isnouse=? ";
		}
	}
	if (condCorprelationVO.getIslocalcur() != null) {
		strConditionNames += strAndOr + "p.islocalcur=? ";
	}
	if (condCorprelationVO.getIscur() != null) {
		strConditionNames += strAndOr + "p.iscur=? ";
	}	
	if (condCorprelationVO.getIncludeFVall() != null) {
		strConditionNames += strAndOr + "p.includeFVall=? ";
	}	
	
	
	// Drops the first three characters and the trailing space; with relationcode and pk_corp set
	// and isAnd true, "and p.relationcode=? and p.pk_corp=? " becomes " p.relationcode=? and
	// p.pk_corp=?".
	if (strConditionNames.length() > 0) {
		strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
	}

	
	// Conditions C and extra text X give " where (C) and X"; only C gives " where (C)"; only X
	// gives " where X"; neither gives no WHERE. X is inserted as is, so it must be valid SQL over
	// the aliases p, c and q and must contain no ? placeholders, since none are bound for it.
	strSql += (strConditionNames.length() > 0 || sAdditionWhere.length() > 0 ? " where " : "")
	+ (strConditionNames.length() > 0 ? "(" + strConditionNames + ")" : "") +
	(strConditionNames.length() > 0 && sAdditionWhere.length() > 0 ? " and " : "") + sAdditionWhere +" order by c.pk_relation, c.pk_relationsub";

	int index = 0;

	CorprelationAllVO[] voAlls = null;
	Vector v = new Vector();
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(strSql);
		// index advances only for non-null fields, in the same order the clauses were added above;
		// adding or moving a condition means changing both blocks together.
		if (condCorprelationVO.getRelationcode() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getRelationcode());
		}
		if (condCorprelationVO.getRelationname() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getRelationname());
		}
		if (condCorprelationVO.getPk_corp() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_corp());
		}
		if (condCorprelationVO.getPk_corp_self() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_corp_self());
		}
		if (condCorprelationVO.getPk_corp_contrast() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_corp_contrast());
		}
		
		if (condCorprelationVO.getPk_orgbook() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_orgbook());
		}
		if (condCorprelationVO.getPk_orgbook_self() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_orgbook_self());
		}
		
		if (condCorprelationVO.getPk_orgbook_contrast()!= null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_orgbook_contrast());
		}		
		
		if (condCorprelationVO.getPk_contrastrule() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_contrastrule());
		}		
		
		if (condCorprelationVO.getContrastmethod() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getContrastmethod());
		}		
		
		// Flag conditions are bound as their UFBoolean string, so they must produce the same text
		// stored by insert and update.
		if (condCorprelationVO.getIsnouse() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getIsnouse().toString() );
		}
		if (condCorprelationVO.getIslocalcur() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getIslocalcur().toString() );
		}
		if (condCorprelationVO.getIscur() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getIscur().toString() );
		}
		if (condCorprelationVO.getIncludeFVall() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getIncludeFVall().toString() );
		}		
		

		java.sql.ResultSet rs = stmt.executeQuery();
		String sTempPk = "";
		Vector vSelf = new Vector();
		Vector vContrast = new Vector();
		CorprelationVO corprelation = new CorprelationVO();
		// Rows are grouped by relation key exactly as in refrush; the ORDER BY c.pk_relation,
		// c.pk_relationsub appended above is what keeps each relation's rows contiguous.
		while (rs.next()) {
			
			CorprelationsubVO corprelationsub = new CorprelationsubVO();
			String pk_relation = rs.getString(1);
			if (!sTempPk.equals(pk_relation)) {
				if (sTempPk.length() > 0) {
					CorprelationAllVO voAll = new CorprelationAllVO();
					voAll.setParentVO(corprelation);
					CorprelationsubVO[] voSelf = new CorprelationsubVO[vSelf.size()];
					vSelf.copyInto(voSelf);
					voAll.setChildVOs_self(voSelf);
					CorprelationsubVO[] voContrast = new CorprelationsubVO[vContrast.size()];
					vContrast.copyInto(voContrast);
					voAll.setChildVOs_contrast(voContrast);
					v.addElement(voAll);

					corprelation = new CorprelationVO();
					vSelf = new Vector();
					vContrast = new Vector();
				}
				sTempPk = pk_relation;
			}
			corprelation.setPk_relation(pk_relation == null ? null : pk_relation.trim());
			String relationcode = rs.getString(2);
			corprelation.setRelationcode(relationcode == null ? null : relationcode.trim());
			String relationname = rs.getString(3);
			corprelation.setRelationname(relationname == null ? null : relationname.trim());
			String pk_corp = rs.getString(4);
			corprelation.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			String pk_corp_self = rs.getString(5);
			corprelation.setPk_corp_self(pk_corp_self == null ? null : pk_corp_self.trim());
			String pk_corp_contrast = rs.getString(6);
			corprelation.setPk_corp_contrast(pk_corp_contrast == null ? null : pk_corp_contrast.trim());

			String pk_relationsub = rs.getString(7);
			corprelationsub.setPk_relationsub(pk_relationsub == null ? null : pk_relationsub.trim());
			String bself = rs.getString(8);
			corprelationsub.setBself(bself == null ? null : new UFBoolean(bself.trim()));
			String pk_accsubj = rs.getString(9);
			corprelationsub.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
			String freevalueid = rs.getString(10);
			corprelationsub.setFreevalueid(freevalueid == null ? null : freevalueid);

			String SUBJCODE = rs.getString(11);
			corprelationsub.setSubjcode(SUBJCODE == null ? null : SUBJCODE.trim());
			
      		String pk_orgbook = rs.getString(12);
			corprelation.setPk_orgbook(pk_orgbook == null ? null : pk_orgbook.trim());      		
			String pk_orgbook_self = rs.getString(13);
			corprelation.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self.trim());
			String pk_orgbook_other = rs.getString(14);
			corprelation.setPk_orgbook_contrast(pk_orgbook_other == null ? null : pk_orgbook_other.trim());


			UFBoolean isnouse = new UFBoolean(rs.getString(15));			
			corprelation.setIsnouse(isnouse == null ? null : isnouse);

      		String pk_contrastrule = rs.getString(16);
			corprelation.setPk_contrastrule(pk_contrastrule);

			String contrastmethod = rs.getString(17);
			corprelation.setContrastmethod(contrastmethod);

			UFBoolean islocalcur = new UFBoolean(rs.getString(18));
			corprelation.setIslocalcur(islocalcur);

			UFBoolean iscur = new UFBoolean(rs.getString(19));
			corprelation.setIscur(iscur);			
			
			UFBoolean includeFVall = new UFBoolean(rs.getString(20));
			corprelation.setIncludeFVall(includeFVall);			
			
			UFBoolean includeUntally = new UFBoolean(rs.getString(21));
			corprelation.setIsincludeuntally(includeUntally);			
			
			UFBoolean pubflag = new UFBoolean(rs.getString(22));			
			corprelation.setPubflag(pubflag);


			// Column 23 selects p.isnouse a second time, and this assignment replaces the value
			// set from column 15 with one read from the same column.
			UFBoolean isNoused = new UFBoolean(rs.getString(23));			
			corprelation.setIsnouse(isNoused);

			
			
			if (corprelationsub.getBself().booleanValue()) {
				vSelf.addElement(corprelationsub);
			}
			else {
				vContrast.addElement(corprelationsub);
			}
		}
		// The final group is packed after the loop and added only when some row was read, so an
		// empty result gives a zero-length array.
		CorprelationAllVO voAll = new CorprelationAllVO();
		voAll.setParentVO(corprelation);
		CorprelationsubVO[] voSelf = new CorprelationsubVO[vSelf.size()];
		vSelf.copyInto(voSelf);
		voAll.setChildVOs_self(voSelf);
		CorprelationsubVO[] voContrast = new CorprelationsubVO[vContrast.size()];
		vContrast.copyInto(voContrast);
		voAll.setChildVOs_contrast(voContrast);
		if (sTempPk.length() > 0)
			v.addElement(voAll);
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	voAlls = new CorprelationAllVO[v.size()];
	if (v.size() > 0) {
		v.copyInto(voAlls);
	}
	afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "queryAllByVO", new Object[]{condCorprelationVO, isAnd, sAdditionWhere});
	return voAlls;
}
/**
 * Same grouped query-by-example as queryAllByVO, but only the ten key and text fields can form
 * conditions; flag fields on the condition VO are ignored, and the WHERE clause always wraps the
 * conditions in parentheses.
 */
public CorprelationAllVO[] queryAllAboutSelfByVO(CorprelationVO condCorprelationVO, Boolean isAnd, String sAdditionWhere) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "queryAllByVO", new Object[]{condCorprelationVO, isAnd, sAdditionWhere});
	if (sAdditionWhere == null){
		sAdditionWhere = "";		
	}
	String strSql =
		"select p.pk_relation, p.relationcode, p.relationname, p.pk_corp, p.pk_corp_self, p.pk_corp_contrast,  c.pk_relationsub, c.bself, c.pk_accsubj, c.freevalueid ,q.SUBJCODE";
	strSql += ",p.pk_glorgcorp,p.pk_selfglorgbook,p.pk_otherglorgbook,p.isnouse,p.pk_contrastrule,p.contrastmethod,p.islocalcur,p.iscur,p.includeFVall,p.includeuntally,p.pubflag,p.isnouse";
	strSql += " from gl_corprelationsub c left outer join gl_corprelation p on c.pk_relation=p.pk_relation left outer join bd_accsubj q on c.pk_accsubj=q.PK_ACCSUBJ";
	String strConditionNames = "";
	String strAndOr = "and ";
	if (!isAnd.booleanValue()) {
		strAndOr = "or  ";
	}
	if (condCorprelationVO.getRelationcode() != null) {
		strConditionNames += strAndOr + "p.relationcode=? ";
	}
	if (condCorprelationVO.getRelationname() != null) {
		strConditionNames += strAndOr + "p.relationname=? ";
	}
	if (condCorprelationVO.getPk_corp() != null) {
		strConditionNames += strAndOr + "p.pk_corp=? ";
	}
	if (condCorprelationVO.getPk_corp_self() != null) {
		strConditionNames += strAndOr + "p.pk_corp_self=? ";
	}
	if (condCorprelationVO.getPk_corp_contrast() != null) {
		strConditionNames += strAndOr + "p.pk_corp_contrast=? ";
	}
	
	if (condCorprelationVO.getPk_orgbook() != null) {
		strConditionNames += strAndOr + "p.pk_glorgcorp=? ";
	}
	if (condCorprelationVO.getPk_orgbook_self() != null) {
		strConditionNames += strAndOr + "p.pk_selfglorgbook=? ";
	}
	if (condCorprelationVO.getPk_orgbook_contrast() != null) {
		strConditionNames += strAndOr + "p.pk_otherglorgbook=? ";
	}
	if (condCorprelationVO.getPk_contrastrule() != null) {
		strConditionNames += strAndOr + "p.pk_contrastrule=? ";
	}
	if (condCorprelationVO.getContrastmethod() != null) {
		strConditionNames += strAndOr + "p.contrastmethod=? ";
	}
	
	if (strConditionNames.length() > 0) {
		strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
	}

	
	// Conditions C and extra text X give " where ( C ) and X"; only X gives " where ( 1=1 ) and
	// X"; only C gives " where ( C )"; neither gives no WHERE. As in queryAllByVO, X must contain
	// no placeholders.
	strSql += (strConditionNames.length() > 0 || sAdditionWhere.length() > 0 ? " where ( "
	+ (strConditionNames.length() > 0 ? strConditionNames :"1=1" ) +
	(sAdditionWhere.length() > 0 ? " ) and " : " )") : "") + sAdditionWhere +" order by c.pk_relation, c.pk_relationsub";

	int index = 0;

	CorprelationAllVO[] voAlls = null;
	Vector v = new Vector();
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(strSql);
		// Binding mirrors the ten condition checks above in the same order; the flag conditions
		// have no placeholders here and must not be bound.
		if (condCorprelationVO.getRelationcode() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getRelationcode());
		}
		if (condCorprelationVO.getRelationname() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getRelationname());
		}
		if (condCorprelationVO.getPk_corp() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_corp());
		}
		if (condCorprelationVO.getPk_corp_self() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_corp_self());
		}
		if (condCorprelationVO.getPk_corp_contrast() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_corp_contrast());
		}
		
		if (condCorprelationVO.getPk_orgbook() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_orgbook());
		}
		if (condCorprelationVO.getPk_orgbook_self() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_orgbook_self());
		}
		
		if (condCorprelationVO.getPk_orgbook_contrast()!= null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_orgbook_contrast());
		}		
		
		if (condCorprelationVO.getPk_contrastrule() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_contrastrule());
		}		
		
		if (condCorprelationVO.getContrastmethod() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getContrastmethod());
		}		
		
		

		java.sql.ResultSet rs = stmt.executeQuery();
		String sTempPk = "";
		Vector vSelf = new Vector();
		Vector vContrast = new Vector();
		CorprelationVO corprelation = new CorprelationVO();
		// Rows are grouped per relation as in refrush, with self and contrast subject rows split
		// by bself.
		while (rs.next()) {
			
			CorprelationsubVO corprelationsub = new CorprelationsubVO();
			String pk_relation = rs.getString(1);
			if (!sTempPk.equals(pk_relation)) {
				if (sTempPk.length() > 0) {
					CorprelationAllVO voAll = new CorprelationAllVO();
					voAll.setParentVO(corprelation);
					CorprelationsubVO[] voSelf = new CorprelationsubVO[vSelf.size()];
					vSelf.copyInto(voSelf);
					voAll.setChildVOs_self(voSelf);
					CorprelationsubVO[] voContrast = new CorprelationsubVO[vContrast.size()];
					vContrast.copyInto(voContrast);
					voAll.setChildVOs_contrast(voContrast);
					v.addElement(voAll);

					corprelation = new CorprelationVO();
					vSelf = new Vector();
					vContrast = new Vector();
				}
				sTempPk = pk_relation;
			}
			corprelation.setPk_relation(pk_relation == null ? null : pk_relation.trim());
			String relationcode = rs.getString(2);
			corprelation.setRelationcode(relationcode == null ? null : relationcode.trim());
			String relationname = rs.getString(3);
			corprelation.setRelationname(relationname == null ? null : relationname.trim());
			String pk_corp = rs.getString(4);
			corprelation.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			String pk_corp_self = rs.getString(5);
			corprelation.setPk_corp_self(pk_corp_self == null ? null : pk_corp_self.trim());
			String pk_corp_contrast = rs.getString(6);
			corprelation.setPk_corp_contrast(pk_corp_contrast == null ? null : pk_corp_contrast.trim());

			String pk_relationsub = rs.getString(7);
			corprelationsub.setPk_relationsub(pk_relationsub == null ? null : pk_relationsub.trim());
			String bself = rs.getString(8);
			corprelationsub.setBself(bself == null ? null : new UFBoolean(bself.trim()));
			String pk_accsubj = rs.getString(9);
			corprelationsub.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
			String freevalueid = rs.getString(10);
			corprelationsub.setFreevalueid(freevalueid == null ? null : freevalueid);

			String SUBJCODE = rs.getString(11);
			corprelationsub.setSubjcode(SUBJCODE == null ? null : SUBJCODE.trim());
			
      		String pk_orgbook = rs.getString(12);
			corprelation.setPk_orgbook(pk_orgbook == null ? null : pk_orgbook.trim());      		
			String pk_orgbook_self = rs.getString(13);
			corprelation.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self.trim());
			String pk_orgbook_other = rs.getString(14);
			corprelation.setPk_orgbook_contrast(pk_orgbook_other == null ? null : pk_orgbook_other.trim());


			UFBoolean isnouse = new UFBoolean(rs.getString(15));			
			corprelation.setIsnouse(isnouse == null ? null : isnouse);

      		String pk_contrastrule = rs.getString(16);
			corprelation.setPk_contrastrule(pk_contrastrule);

			String contrastmethod = rs.getString(17);
			corprelation.setContrastmethod(contrastmethod);

			UFBoolean islocalcur = new UFBoolean(rs.getString(18));
			corprelation.setIslocalcur(islocalcur);

			UFBoolean iscur = new UFBoolean(rs.getString(19));
			corprelation.setIscur(iscur);			
			
			UFBoolean includeFVall = new UFBoolean(rs.getString(20));
			corprelation.setIncludeFVall(includeFVall);			
			
			UFBoolean includeuntally = new UFBoolean(rs.getString(21));	
			corprelation.setIsincludeuntally(includeuntally);	
			
			UFBoolean pubflag = new UFBoolean(rs.getString(22));	
			corprelation.setPubflag(pubflag);
			
			
			// As in queryAllByVO, column 23 repeats p.isnouse and this setter replaces the value
			// taken from column 15 with the same one.
			UFBoolean isnoused = new UFBoolean(rs.getString(23));	
			corprelation.setIsnouse(isnoused);
			
			
			if (corprelationsub.getBself().booleanValue()) {
				vSelf.addElement(corprelationsub);
			}
			else {
				vContrast.addElement(corprelationsub);
			}
		}
		CorprelationAllVO voAll = new CorprelationAllVO();
		voAll.setParentVO(corprelation);
		CorprelationsubVO[] voSelf = new CorprelationsubVO[vSelf.size()];
		vSelf.copyInto(voSelf);
		voAll.setChildVOs_self(voSelf);
		CorprelationsubVO[] voContrast = new CorprelationsubVO[vContrast.size()];
		vContrast.copyInto(voContrast);
		voAll.setChildVOs_contrast(voContrast);
		if (sTempPk.length() > 0)
			v.addElement(voAll);
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	voAlls = new CorprelationAllVO[v.size()];
	if (v.size() > 0) {
		v.copyInto(voAlls);
	}
	afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "queryAllByVO", new Object[]{condCorprelationVO, isAnd, sAdditionWhere});
	return voAlls;
}
/**
 * Header-only query-by-example with no join to subject rows: fourteen condition fields joined by
 * AND or OR, equality only, with no NULL alternative for a false isnouse. When no field is set it
 * returns queryAll(null), whose VOs carry just ten columns instead of the sixteen read here.
 */
public CorprelationVO[] queryByVO(CorprelationVO condCorprelationVO, Boolean isAnd) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "queryByVO", new Object[]{condCorprelationVO, isAnd});
	String strSql =
		"select pk_relation, relationcode, relationname, pk_corp, pk_corp_self, pk_corp_contrast,pk_glorgcorp,pk_selfglorgbook,pk_otherglorgbook,pk_contrastrule,contrastmethod,isnouse,islocalcur,iscur,includeFVall ";
	strSql += ",includeuntally ";
	strSql += " from gl_corprelation";
	String strConditionNames = "";
	String strAndOr = "and ";
	if (!isAnd.booleanValue()) {
		strAndOr = "or  ";
	}
	if (condCorprelationVO.getRelationcode() != null) {
		strConditionNames += strAndOr + "relationcode=? ";
	}
	if (condCorprelationVO.getRelationname() != null) {
		strConditionNames += strAndOr + "relationname=? ";
	}
	if (condCorprelationVO.getPk_corp() != null) {
		strConditionNames += strAndOr + "pk_corp=? ";
	}
	if (condCorprelationVO.getPk_corp_self() != null) {
		strConditionNames += strAndOr + "pk_corp_self=? ";
	}
	if (condCorprelationVO.getPk_corp_contrast() != null) {
		strConditionNames += strAndOr + "pk_corp_contrast=? ";
	}	
	if (condCorprelationVO.getPk_orgbook() != null) {
		strConditionNames += strAndOr + "pk_glorgcorp=? ";
	}
	if (condCorprelationVO.getPk_orgbook_self() != null) {
		strConditionNames += strAndOr + "pk_selfglorgbook=? ";
	}
	
	if (condCorprelationVO.getPk_orgbook_contrast() != null) {
		strConditionNames += strAndOr + "pk_otherglorgbook=? ";
	}	

	if (condCorprelationVO.getPk_contrastrule() != null) {
		strConditionNames += strAndOr + "pk_contrastrule=? ";
	}	

	if (condCorprelationVO.getContrastmethod() != null) {
		strConditionNames += strAndOr + "contrastmethod=? ";
	}	

	if (condCorprelationVO.getIsnouse() != null) {
		strConditionNames += strAndOr + "isnouse=? ";
	}
	if (condCorprelationVO.getIslocalcur() != null) {
		strConditionNames += strAndOr + "islocalcur=? ";
	}
	if (condCorprelationVO.getIscur() != null) {
		strConditionNames += strAndOr + "iscur=? ";
	}	
	if (condCorprelationVO.getIncludeFVall() != null) {
		strConditionNames += strAndOr + "includeFVall=? ";
	}	
	
	
	if (strConditionNames.length() > 0) {
		// Same three-character cut as in queryAllByVO; with isAnd false and iscur and isnouse set,
		// "or  isnouse=? or  iscur=? " becomes " isnouse=? or  iscur=?".
		strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
	}
	else
		return this.queryAll(null);

	// No ORDER BY is added, so the order of the returned headers is whatever the database returns.
	strSql += " where " + strConditionNames;

	int index = 0;

	CorprelationVO[] corprelations = null;
	Vector v = new Vector();
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(strSql);
		// index advances in the order the clauses were added above, so every placeholder receives
		// the value of the field that created it.
		if (condCorprelationVO.getRelationcode() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getRelationcode());
		}
		if (condCorprelationVO.getRelationname() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getRelationname());
		}
		if (condCorprelationVO.getPk_corp() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_corp());
		}
		if (condCorprelationVO.getPk_corp_self() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_corp_self());
		}
		if (condCorprelationVO.getPk_corp_contrast() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_corp_contrast());
		}
		
		if (condCorprelationVO.getPk_orgbook() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_orgbook());
		}
		if (condCorprelationVO.getPk_orgbook_self() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_orgbook_self());
		}
		
		if (condCorprelationVO.getPk_orgbook_contrast() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_orgbook_contrast());
		}

				
		if (condCorprelationVO.getPk_contrastrule() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getPk_contrastrule());
		}				
		
		if (condCorprelationVO.getContrastmethod() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getContrastmethod());
		}				
		
		if (condCorprelationVO.getIsnouse() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getIsnouse().toString() );
		}
		
		if (condCorprelationVO.getIslocalcur() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getIslocalcur().toString() );
		}
		
		if (condCorprelationVO.getIscur() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getIscur().toString() );
		}
		
		if (condCorprelationVO.getIncludeFVall() != null) {
			index++;
			stmt.setString(index, condCorprelationVO.getIncludeFVall().toString() );
		}
		

		java.sql.ResultSet rs = stmt.executeQuery();
		while (rs.next()) {
			CorprelationVO corprelation = new CorprelationVO();
			String pk_relation = rs.getString(1);
			corprelation.setPk_relation(pk_relation == null ? null : pk_relation.trim());
			String relationcode = rs.getString(2);
			corprelation.setRelationcode(relationcode == null ? null : relationcode.trim());
			String relationname = rs.getString(3);
			corprelation.setRelationname(relationname == null ? null : relationname.trim());
			String pk_corp = rs.getString(4);
			corprelation.setPk_corp(pk_corp == null ? null : pk_corp.trim());
			String pk_corp_self = rs.getString(5);
			corprelation.setPk_corp_self(pk_corp_self == null ? null : pk_corp_self.trim());
			String pk_corp_contrast = rs.getString(6);
			corprelation.setPk_corp_contrast(pk_corp_contrast == null ? null : pk_corp_contrast.trim());

			
			String pk_orgbook = rs.getString(7);
			corprelation.setPk_orgbook(pk_orgbook == null ? null : pk_orgbook.trim());
			String pk_orgbook_self = rs.getString(8);
			corprelation.setPk_orgbook_self(pk_orgbook_self == null ? null : pk_orgbook_self.trim());
			String pk_orgbook_other = rs.getString(9);
			corprelation.setPk_orgbook_contrast(pk_orgbook_other == null ? null : pk_orgbook_other.trim());

			String pk_contrastrule = rs.getString(10);
			corprelation.setPk_contrastrule(pk_contrastrule == null ? null : pk_contrastrule.trim());		

			String contrastmethod = rs.getString(11);
			corprelation.setContrastmethod(contrastmethod == null ? null : contrastmethod.trim());

			String isnouse = rs.getString(12);
			corprelation.setIsnouse(isnouse == null ? null : new UFBoolean(isnouse.trim()));			
			
			String islocalcur = rs.getString(13);
			corprelation.setIslocalcur(islocalcur == null ? null : new UFBoolean(islocalcur.trim()));

			String iscur = rs.getString(14);
			corprelation.setIscur(iscur == null ? null : new UFBoolean(iscur.trim()));			
			
			String includeFVall = rs.getString(15);
			corprelation.setIncludeFVall(includeFVall == null ? null : new UFBoolean(includeFVall.trim()));	

			String isincludeuntally = rs.getString(16);
			// pubflag is not selected here, so headers returned by this method leave it unset.
			corprelation.setIsincludeuntally(isincludeuntally == null ? null : new UFBoolean(isincludeuntally.trim()));	
			
			v.addElement(corprelation);
		}
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	// An empty result gives a zero-length array, never null.
	corprelations = new CorprelationVO[v.size()];
	if (v.size() > 0) {
		v.copyInto(corprelations);
	}
	afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "queryByVO", new Object[]{condCorprelationVO, isAnd});
	return corprelations;
}
/**
 * Overwrites all sixteen data columns of the row whose pk_relation equals the VO's primary key; a
 * null field writes NULL, so the VO must carry every value to keep, not only the changed ones.
 */
public void update(CorprelationVO corprelation) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "update", new Object[]{corprelation});
	String sql = "update gl_corprelation set relationcode = ?, relationname = ?, pk_corp = ?, pk_corp_self = ?";
	sql +=", pk_corp_contrast = ?,pk_glorgcorp=?,pk_selfglorgbook=?,pk_otherglorgbook=?,pk_contrastrule=?,contrastmethod=?,isnouse=?,islocalcur=?,iscur=?,includeFVall=? ,includeuntally=?,pubflag=? where pk_relation = ?";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sql);
		if (corprelation.getRelationcode() == null)
			stmt.setNull(1, Types.CHAR);
		else
			stmt.setString(1, corprelation.getRelationcode());
		if (corprelation.getRelationname() == null)
			stmt.setNull(2, Types.CHAR);
		else
			stmt.setString(2, corprelation.getRelationname());
		if (corprelation.getPk_corp() == null)
			stmt.setNull(3, Types.CHAR);
		else
			stmt.setString(3, corprelation.getPk_corp());
		if (corprelation.getPk_corp_self() == null)
			stmt.setNull(4, Types.CHAR);
		else
			stmt.setString(4, corprelation.getPk_corp_self());
		
		
		if (corprelation.getPk_corp_contrast() == null)
			stmt.setNull(5, Types.CHAR);
		else
			stmt.setString(5, corprelation.getPk_corp_contrast());
		
		
		if (corprelation.getPk_orgbook() == null)
			stmt.setNull(6, Types.CHAR);
		else
			stmt.setString(6, corprelation.getPk_orgbook());

		
		if (corprelation.getPk_orgbook_self() == null)
			stmt.setNull(7, Types.CHAR);
		else
			stmt.setString(7, corprelation.getPk_orgbook_self());
		
		if (corprelation.getPk_orgbook_contrast() == null)
			stmt.setNull(8, Types.CHAR);
		else
			stmt.setString(8, corprelation.getPk_orgbook_contrast());

		if (corprelation.getPk_contrastrule() == null)
			stmt.setNull(9, Types.CHAR);
		else
			stmt.setString(9, corprelation.getPk_contrastrule());	


		if (corprelation.getContrastmethod() == null)
			stmt.setNull(10, Types.CHAR);
		else
			stmt.setString(10, corprelation.getContrastmethod());													

		if (corprelation.getIsnouse() == null)
			stmt.setNull(11, Types.CHAR);
		else
			stmt.setString(11, corprelation.getIsnouse().toString());

		if (corprelation.getIslocalcur() == null)
			stmt.setNull(12, Types.CHAR);
		else
			stmt.setString(12, corprelation.getIslocalcur().toString());

		if (corprelation.getIscur() == null)
			stmt.setNull(13, Types.CHAR);
		else
			stmt.setString(13, corprelation.getIscur().toString());
		
		if (corprelation.getIncludeFVall() == null)
			stmt.setNull(14, Types.CHAR);
		else
			stmt.setString(14, corprelation.getIncludeFVall().toString());		

		if (corprelation.getIsincludeuntally() == null)
			stmt.setNull(15, Types.CHAR);
		else
			stmt.setString(15, corprelation.getIsincludeuntally().toString());
		
		if (corprelation.getPubflag() == null)
			stmt.setNull(16, Types.CHAR);
		else
			stmt.setString(16, corprelation.getPubflag().toString());
		
		
		// The key is bound last, as parameter 17 for the WHERE clause, after the sixteen SET
		// values; a key that matches no row updates nothing and raises no error.
		stmt.setString(17, corprelation.getPrimaryKey());
		stmt.executeUpdate();
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "update", new Object[]{corprelation});
}
/**
 * Sets isnouse on every listed relation in one statement; isnouse is written as the literal "Y" or
 * "N", the same values the queries above compare against.
 */
public void updateNouse(String[] pk_relations, boolean isnouse) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "updateNouse", new Object[]{pk_relations,isnouse });
	String sql = "update gl_corprelation set isnouse=?  where pk_relation in (";
	String pkin = "";
	if (pk_relations != null && pk_relations.length > 0) {
		// One placeholder per key: three keys give "in (?,?,?)". A null or empty array instead
		// gives a single empty-string literal and no key is bound.
		pkin = "?";
		for (int i = 1; i < pk_relations.length; i++) {
			pkin += ",?";
		}
	}
	else {
		pkin = "''";
	}
	sql += pkin + ")";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sql);
		// Parameter 1 is the flag, so key i is bound at position i + 2; the first key goes to
		// position 2.
		if (isnouse)
			stmt.setString(1, "Y" );
		else
			stmt.setString(1, "N" );
		if (pk_relations != null) {
			for (int i = 0; i < pk_relations.length; i++) {
				stmt.setString(i + 2, pk_relations[i]);
			}
		}
		
		stmt.executeUpdate();
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "updateNouse", new Object[]{pk_relations,isnouse });
}

/**
 * Sets isnouse for every relation whose pk_contrastrule equals the VO's contrast rule, not only
 * for the VO's own relation.
 */
public void updateNouse(CorprelationVO corprelation) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "updateNouse", new Object[]{corprelation });
	String sql = "update gl_corprelation set isnouse=?  where pk_contrastrule = ?";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try {
		con = this.getConnection();
		stmt = con.prepareStatement(sql);
		if (corprelation.getIsnouse() == null)
			stmt.setNull(1, Types.CHAR);
		else
			stmt.setString(1, corprelation.getIsnouse().toString() );
		// A null contrast rule is bound as NULL, and under SQL's comparison rules pk_contrastrule
		// = NULL is never true, so no row is updated.
		if (corprelation.getPk_contrastrule() == null)
			stmt.setNull(2, Types.CHAR);
		else
			stmt.setString(2, corprelation.getPk_contrastrule());		
		
		stmt.executeUpdate();
	}
	finally {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null)
				con.close();
		}
		catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.corprelation.CorprelationDMO", "updateNouse", new Object[]{corprelation });
}

}
