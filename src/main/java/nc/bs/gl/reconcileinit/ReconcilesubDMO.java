/*
 * Reads and writes rows of the gl_reconcilesub table, mapping each row to a ReconcilesubVO or, for
 * display lookups, to plain strings. Each data method gets its own connection from the inherited
 * getConnection, runs one prepared statement, copies the results, and closes the statement and
 * connection in a finally block, so no state is shared between calls. Several methods wrap their
 * work in beforeCallMethod and afterCallMethod calls that carry the method name and arguments.
 * Lookup methods join or subquery bd_glorgbook, gl_reconcile and sm_user to add book, rule and
 * user names. The org book value "0001" means "no book filter". New rows get their keys from
 * getOID or getOIDs before they are written.
 */
package nc.bs.gl.reconcileinit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.reconcileinit.ReconcilesubVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.util.Convertor;
import nc.vo.sm.UserVO;

/**
 * The DMO class can access database directly. It provides the basic operations
 * for the data of database, e.g. insert, delete, update, query etc. The base
 * operations are frequently programmed and have nothing to do with the
 * particular business logic. Similarly, the DMO class only respond to handle
 * the database data. The business logic can be settled in BO class.
 */
public class ReconcilesubDMO extends DataManageObject {
	
	
	
	/**
	 * Only delegates to the default DataManageObject constructor and declares the NamingException
	 * and SystemException that constructor can throw; this class adds no fields, so an instance is
	 * ready for use as soon as it is built.
	 */
	public ReconcilesubDMO() throws NamingException, nc.bs.pub.SystemException {
		super();
	}
	
	/**
	 * Passes dbName unchanged to the DataManageObject constructor; every method below then works
	 * through the connection that the superclass's getConnection supplies.
	 */
	public ReconcilesubDMO(String dbName) throws NamingException, nc.bs.pub.SystemException {
		super(dbName);
	}
	
	
	
    /** This method is used to delete a DO/VO in the DB.
      * @param vo The delete condition.
      * @exception SQLException An database error occurs.
      */
    public void delete(ReconcilesubVO vo) throws SQLException {
	    // The before/after pair brackets the delete; because afterCallMethod sits after the
	    // try/finally, an SQLException from prepare or execute propagates and skips it.
	    beforeCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "delete", new Object[] { vo });
    
	    String sql = "delete from gl_reconcilesub where pk_reconcilesub = ?";
	    Connection con = null;
	    PreparedStatement stmt = null;
	    
	    try {
	        con = this.getConnection();
	        stmt = con.prepareStatement(sql);
             
	        // Only the VO's pk_reconcilesub is used and its other fields are ignored; the update
	        // count is not checked, so a null key or a key with no row returns normally.
	        stmt.setString(1, vo.getPk_reconcilesub());
	        stmt.executeUpdate();
	    }
	    finally { 
	        // The statement is closed before the connection, and each close swallows its own
	        // exception, so an SQLException raised in the try is the one the caller sees rather
	        // than a cleanup error; every method below repeats this pattern.
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }


        afterCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "delete", new Object[] { vo });
	}


    /** This method is used to get a VO corresponding to the primary key.
      * @param key The primary key of the DB record.
      * @return A VO containing the DB record.
      * @exception SQLException An database error occurs.
      */
    public ReconcilesubVO findByPrimaryKey(String key) throws SQLException  {
	    beforeCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "findByPrimaryKey", new Object[] { key });
   
	    // The key column is not selected because the caller already holds it; it goes into the VO
	    // through the ReconcilesubVO(key) constructor instead.
	    String sql = "select pk_reconcile, serialnumber, pk_selfcorp, pk_othercorp, pk_otherprepare, issubjdetailrecon,pk_selfglorgbook,pk_otherglorgbook,isneedconfirm from gl_reconcilesub where pk_reconcilesub = ?";
	    ReconcilesubVO reconcilesub = null;
	    Connection con = null;
	    PreparedStatement stmt = null;
	    
	    try {
	        con = this.getConnection();
	        stmt = con.prepareStatement(sql);
            
	        stmt.setString(1, key);
	        ResultSet rs = stmt.executeQuery();
	        
	        // Only the first row is read; when no row matches, reconcilesub stays null and null is
	        // returned, so callers must check for it.
	        if (rs.next()) {
	        
		        reconcilesub = new ReconcilesubVO(key);
    
		        String pk_reconcile = rs.getString(1);
		        // Each string column is trimmed so that trailing blanks from the stored value do
		        // not reach the VO, while a SQL NULL stays null.
		        reconcilesub.setPk_reconcile(pk_reconcile == null? null:pk_reconcile.trim());
		        // The cast expects the driver to return an Integer for serialnumber; a driver that
		        // returns another Number type would raise ClassCastException here.
		        Integer serialnumber = (Integer) rs.getObject(2);
		        reconcilesub.setSerialnumber(serialnumber == null? null:serialnumber);
		        String pk_selfcorp = rs.getString(3);
		        reconcilesub.setPk_selfcorp(pk_selfcorp == null? null:pk_selfcorp.trim());
		        String pk_othercorp = rs.getString(4);
		        reconcilesub.setPk_othercorp(pk_othercorp == null? null:pk_othercorp.trim());
		        String pk_otherprepare = rs.getString(5);
		        reconcilesub.setPk_otherprepare(pk_otherprepare == null? null:pk_otherprepare.trim());
		        String issubjdetailrecon = rs.getString(6);
		        // Flag columns hold the text written by UFBoolean.toString() in insert and update,
		        // and are rebuilt here from the trimmed text.
		        reconcilesub.setIssubjdetailrecon(issubjdetailrecon == null? null:new UFBoolean(issubjdetailrecon.trim()));
		        String pk_selfglorgbook = rs.getString(7);
		        reconcilesub.setPk_selfglorgbook(pk_selfglorgbook == null? null:pk_selfglorgbook.trim());
		        String pk_otherglorgbook = rs.getString(8);
		        reconcilesub.setPk_otherglorgbook(pk_otherglorgbook == null? null:pk_otherglorgbook.trim());
		        String isneedconfirm = rs.getString(9);
		        reconcilesub.setIsneedconfirm(isneedconfirm == null? null:new UFBoolean(isneedconfirm.trim()));
		        
	        }
	    }
	    finally { 
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }

        afterCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "findByPrimaryKey", new Object[] { key });
        return reconcilesub;
    }
    
    
    /**
     * 增加本方主键的返回，便于后续的处理
     * @param keys
     * @return
     * @throws SQLException
     */
    public ReconcilesubVO[] findByPrimaryKeys(String[] keys) throws SQLException  {
	    // keys must hold at least one element; with an empty array the placeholder string below is
	    // trimmed with index -1 and a StringIndexOutOfBoundsException is thrown before any
	    // database call.
	    beforeCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "findByPrimaryKey", new Object[] { keys });
	    
	    	    
	    // Unlike findByPrimaryKey, this query selects pk_reconcilesub (column 7), because rows
	    // come back in database order rather than key order and each VO must carry its own key.
	    String sql = "select pk_reconcile, serialnumber, pk_selfcorp, pk_othercorp, pk_otherprepare, issubjdetailrecon,pk_reconcilesub,pk_selfglorgbook,pk_otherglorgbook,isneedconfirm from gl_reconcilesub ";
	    
	    Vector vec = new Vector();
	    
	    // one placeholder per key
	    String wherestr = new String();
	    // Builds one "?," per key; for 3 keys wherestr becomes "?,?,?," and the substring below
	    // drops the trailing comma to give "?,?,?".
	    for (int i=0;i<keys.length;i++)
	    {
	        String tempsql = "?,";
	        
	        wherestr = wherestr + tempsql;
	        	        
	    }
	    
	    wherestr = wherestr.substring(0, wherestr.length() - 1);
	    
	    sql = sql + " where pk_reconcilesub in (" + wherestr + ") ";
	    
	    Connection con = null;
	    PreparedStatement stmt = null;
	    
	    try {
	        con = this.getConnection();
	        stmt = con.prepareStatement(sql);
            
	        // JDBC parameters are 1-based, so keys[i] binds to placeholder i+1; the loop bound
	        // equals the placeholder count built above.
	        for (int i=0;i<keys.length;i++)
	        {
	        	stmt.setString(i + 1, keys[i]);
	        }
	        ResultSet rs = stmt.executeQuery();
	        
	        // A key with no row adds nothing, and a key repeated in the array still matches its
	        // row only once under IN, so the result can be shorter than keys.
	        while (rs.next()) {
	        
		        ReconcilesubVO reconcilesub = new ReconcilesubVO();
    
		        String pk_reconcile = rs.getString(1);
		        reconcilesub.setPk_reconcile(pk_reconcile == null? null:pk_reconcile.trim());
		        Integer serialnumber = (Integer) rs.getObject(2);
		        reconcilesub.setSerialnumber(serialnumber == null? null:serialnumber);
		        String pk_selfcorp = rs.getString(3);
		        reconcilesub.setPk_selfcorp(pk_selfcorp == null? null:pk_selfcorp.trim());
		        String pk_othercorp = rs.getString(4);
		        reconcilesub.setPk_othercorp(pk_othercorp == null? null:pk_othercorp.trim());
		        String pk_otherprepare = rs.getString(5);
		        reconcilesub.setPk_otherprepare(pk_otherprepare == null? null:pk_otherprepare.trim());
		        String issubjdetailrecon = rs.getString(6);
		        reconcilesub.setIssubjdetailrecon(issubjdetailrecon == null? null:new UFBoolean(issubjdetailrecon.trim()));
		        
		        String pk_reconcilesub = rs.getString(7);
		        reconcilesub.setPk_reconcilesub(pk_reconcilesub == null? null:pk_reconcilesub.trim());
		        

		        String pk_selfglorgbook = rs.getString(8);
		        reconcilesub.setPk_selfglorgbook(pk_selfglorgbook == null? null:pk_selfglorgbook.trim());
		        String pk_otherglorgbook = rs.getString(9);
		        reconcilesub.setPk_otherglorgbook(pk_otherglorgbook == null? null:pk_otherglorgbook.trim());
		        String isneedconfirm = rs.getString(10);
		        reconcilesub.setIsneedconfirm(isneedconfirm == null? null:new UFBoolean(isneedconfirm.trim()));

		        vec.addElement(reconcilesub);		        
	        }
	    }
	    finally { 
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }

        afterCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "findByPrimaryKey", new Object[] { keys });
        return (ReconcilesubVO[])Convertor.convertVectorToArray(vec);
    }
    
    /**
     * 返回值为2维数组，每行依次为规则中的序号、规则名称、
     * 需要核对的财务组织名称、核对方名称、核对人名称。无数据时返回null。
     * @param pk_glorgbook
     * @return
     * @throws SQLException
     */
    public String[][] getAllModelInfo(String pk_glorgbook) throws SQLException  {
	    String sql = "";
	    
	    // The literal "0001" selects every subrecord regardless of book, while any other value
	    // keeps the rows where the book appears on either side; a null pk_glorgbook throws
	    // NullPointerException at this equals call.
	    if (pk_glorgbook.equals("0001"))
	    {
		    // Outer joins keep a subrecord even when its rule, either book or the preparer has no
		    // matching row; the corresponding name column then reads as null. Rows are ordered by
		    // rule name.
		    sql = "select serialnumber,gl_reconcile.name,A.glorgbookname,B.glorgbookname,sm_user.user_name from gl_reconcilesub left outer join " +
					"gl_reconcile on gl_reconcilesub.pk_reconcile = gl_reconcile.pk_reconcile " +
					"left outer join bd_glorgbook A on gl_reconcilesub.pk_selfglorgbook = A.pk_glorgbook " +
					"left outer join bd_glorgbook B on gl_reconcilesub.pk_otherglorgbook = B.pk_glorgbook " +
					"left outer join sm_user on gl_reconcilesub.pk_otherprepare = sm_user.cuserid order by gl_reconcile.name";
	    }
	    else
	    {
		    sql = "select serialnumber,gl_reconcile.name,A.glorgbookname,B.glorgbookname,sm_user.user_name from gl_reconcilesub left outer join " +
					"gl_reconcile on gl_reconcilesub.pk_reconcile = gl_reconcile.pk_reconcile " +
					"left outer join bd_glorgbook A on gl_reconcilesub.pk_selfglorgbook = A.pk_glorgbook " +
					"left outer join bd_glorgbook B on gl_reconcilesub.pk_otherglorgbook = B.pk_glorgbook " +
					"left outer join sm_user on gl_reconcilesub.pk_otherprepare = sm_user.cuserid " +
					"where gl_reconcilesub.pk_selfglorgbook = ?" + 
					" or gl_reconcilesub.pk_otherglorgbook = ?" +
					" order by gl_reconcile.name";	    

	    }
	    
	    String[][] rtnValue = null;
	    Vector v = new Vector();
	    
	    String[] rowValue = null;
	    
	    Connection con = null;
	    PreparedStatement stmt = null;

	    try {
	        con = this.getConnection();
	        stmt = con.prepareStatement(sql);
            
	        // Binding must follow the SQL chosen above: the "0001" query has no placeholders and
	        // the other has exactly two.
	        if (!pk_glorgbook.equals("0001"))
	        {
	        	stmt.setString(1, pk_glorgbook);
	        	stmt.setString(2, pk_glorgbook);
	        }
	        
	        ResultSet rs = stmt.executeQuery();
	        
	        while (rs.next()) {
	        
		        // Each row is a new five-element array holding the serial number as text, the rule
		        // name, the self book name (alias A), the other book name (alias B) and the
		        // preparer's user name; the pk_ locals below hold these names, not keys.
		        rowValue = new String[5]; 
	        	
		        //1为规则中的序号
		        Integer serialnumber = (Integer) rs.getObject(1);
		        // The Integer becomes decimal text, so serial number 3 is stored as "3", and null
		        // stays null.
		        rowValue[0] = serialnumber == null? null:serialnumber.toString();		        
		        //2为规则名称
		        String name = rs.getString(2);
		        rowValue[1] = name == null? null:name.trim();
		        //3为需要核对的财务组织名称
		        String pk_selfglorgbook = rs.getString(3);
		        rowValue[2] = pk_selfglorgbook == null? null:pk_selfglorgbook.trim();
		        //4为核对方名称
		        String pk_otherglorgbook = rs.getString(4);
		        rowValue[3] = pk_otherglorgbook == null? null:pk_otherglorgbook.trim();
		        //5为核对人名称
		        String pk_otherprepare = rs.getString(5);
		        rowValue[4] = pk_otherprepare == null? null:pk_otherprepare.trim();
		        
		        v.addElement(rowValue);
	        }
	    }
	    finally { 
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }

	    // With no rows rtnValue stays null rather than becoming an empty array, so callers must
	    // test for null; otherwise each row slot of the new array is replaced by the matching row
	    // array from the Vector.
	    if (v.size() > 0)
	    {
	    	rtnValue = new String[v.size()][5];
	    	
	    	for (int i=0;i<v.size();i++)
	    	{
	    		rtnValue[i] = (String[])v.elementAt(i);
	    	}
	    }	    	    
	    
	    return rtnValue; 
	}

    /** This method is used to insert a DO/VO.
      * @param reconcilesub A VO or DO.
      * @exception SQLException An database error occurs.
      */
    public String insert(ReconcilesubVO reconcilesub) throws SQLException, nc.bs.pub.SystemException {
	    beforeCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "insert", new Object[] { reconcilesub });

	    // The column order here fixes the parameter indexes 1 to 10 bound below, and insertArray
	    // uses the same text, so a column change must be made in all three places.
	    String sql = "insert into gl_reconcilesub(pk_reconcilesub, pk_reconcile, serialnumber, pk_selfcorp, pk_othercorp, pk_otherprepare, issubjdetailrecon,pk_selfglorgbook,pk_otherglorgbook,isneedconfirm) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	    String key = null;
	    Connection con = null;
	    PreparedStatement stmt = null;
        
	    try {
	        // The new key comes from getOID before the connection opens; it is bound as parameter
	        // 1 and returned, and the VO's own pk_reconcilesub is neither read nor set.
	        key = this.getOID(); 
	        con = this.getConnection();
	        stmt = con.prepareStatement(sql);
		    
	        stmt.setString(1, key);
		    // Each absent field is bound with setNull and an explicit JDBC type, CHAR for strings
		    // and INTEGER for serialnumber; calling intValue() on a null serial number would
		    // otherwise throw NullPointerException.
		    if (reconcilesub.getPk_reconcile() == null)
                stmt.setNull(2, Types.CHAR);
            else
	            stmt.setString(2, reconcilesub.getPk_reconcile());
		    
		    	if (reconcilesub.getSerialnumber() == null)
				    stmt.setNull(3, Types.INTEGER);
				else
		            stmt.setInt(3, reconcilesub.getSerialnumber().intValue());
				
		    	if (reconcilesub.getPk_selfcorp() == null)
                stmt.setNull(4, Types.CHAR);
            else
	            stmt.setString(4, reconcilesub.getPk_selfcorp());
	        
	        	if (reconcilesub.getPk_othercorp() == null)
                stmt.setNull(5, Types.CHAR);
            else
	            stmt.setString(5, reconcilesub.getPk_othercorp());
	        
	        	if (reconcilesub.getPk_otherprepare() == null)
                stmt.setNull(6, Types.CHAR);
            else
	            stmt.setString(6, reconcilesub.getPk_otherprepare());
	        
	        	if (reconcilesub.getIssubjdetailrecon() == null)
                stmt.setNull(7, Types.CHAR);
            else
	            stmt.setString(7, reconcilesub.getIssubjdetailrecon().toString());
	            
	        if (reconcilesub.getPk_selfglorgbook() == null)
                stmt.setNull(8, Types.CHAR);
            else
	            stmt.setString(8, reconcilesub.getPk_selfglorgbook());
	            
	        if (reconcilesub.getPk_otherglorgbook() == null)
                stmt.setNull(9, Types.CHAR);
            else
	            stmt.setString(9, reconcilesub.getPk_otherglorgbook());
            
            if (reconcilesub.getIsneedconfirm() == null)
                stmt.setNull(10, Types.CHAR);
            else
	            stmt.setString(10, reconcilesub.getIsneedconfirm().toString());
	            	    
	        stmt.executeUpdate();
	    }
	    finally { 
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }

        afterCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "insert", new Object[] { reconcilesub });
        // The key is returned only after executeUpdate succeeds; if the insert throws, the caller
        // gets the SQLException and no key.
        return key;
    }
    
    
    
    
    /** This method is used to insert multiple DO/VOs.
      * @param reconcilesubs The DO/VO array.
      * @exception SQLException An database error occurs.
      */
    public String[] insertArray(ReconcilesubVO[] reconcilesubs) throws SQLException, nc.bs.pub.SystemException {
	    beforeCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "insertArray", new Object[] { reconcilesubs });

	    String sql = "insert into gl_reconcilesub(pk_reconcilesub, pk_reconcile, serialnumber, pk_selfcorp, pk_othercorp, pk_otherprepare, issubjdetailrecon,pk_selfglorgbook,pk_otherglorgbook,isneedconfirm) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	    String[] keys = null;
	    Connection con = null;
	    PreparedStatement stmt = null;
        
	    try {
	        // A single getOIDs call fetches one key per element, and keys[i] goes with
	        // reconcilesubs[i], so the returned array lines up index for index with the input.
	        keys = this.getOIDs(reconcilesubs.length); 
	        con = this.getConnection();
	        // The statement is prepared once and reused, and all ten parameters are set on every
	        // pass, either to a value or to NULL, so no binding from the previous element carries
	        // into the next.
	        stmt = con.prepareStatement(sql);
		    
	        // A null element throws NullPointerException at its first getter after earlier
	        // elements have already been executed; this method issues no commit or rollback, so
	        // the fate of those rows rests with the surrounding transaction.
	        for (int i = 0; i < reconcilesubs.length; i++)
	        {
	            stmt.setString(1, keys[i]);        
		        if (reconcilesubs[i].getPk_reconcile() == null)
	                stmt.setNull(2, Types.CHAR);
	            else
		            stmt.setString(2, reconcilesubs[i].getPk_reconcile());
		        
		        	if (reconcilesubs[i].getSerialnumber() == null)
					    stmt.setNull(3, Types.INTEGER);
					else
			            stmt.setInt(3, reconcilesubs[i].getSerialnumber().intValue());
					
		        	if (reconcilesubs[i].getPk_selfcorp() == null)
	                stmt.setNull(4, Types.CHAR);
	            else
		            stmt.setString(4, reconcilesubs[i].getPk_selfcorp());
		        
		        	if (reconcilesubs[i].getPk_othercorp() == null)
	                stmt.setNull(5, Types.CHAR);
	            else
		            stmt.setString(5, reconcilesubs[i].getPk_othercorp());
		        
		        	if (reconcilesubs[i].getPk_otherprepare() == null)
	                stmt.setNull(6, Types.CHAR);
	            else
		            stmt.setString(6, reconcilesubs[i].getPk_otherprepare());
		        
		        	if (reconcilesubs[i].getIssubjdetailrecon() == null)
	                stmt.setNull(7, Types.CHAR);
	            else
		            stmt.setString(7, reconcilesubs[i].getIssubjdetailrecon().toString());
		            
		        if (reconcilesubs[i].getPk_selfglorgbook() == null)
	                stmt.setNull(8, Types.CHAR);
	            else
		            stmt.setString(8, reconcilesubs[i].getPk_selfglorgbook());
		            
		        if (reconcilesubs[i].getPk_otherglorgbook() == null)
	                stmt.setNull(9, Types.CHAR);
	            else
		            stmt.setString(9, reconcilesubs[i].getPk_otherglorgbook());
		            
		        if (reconcilesubs[i].getIsneedconfirm() == null)
	                stmt.setNull(10, Types.CHAR);
	            else
		            stmt.setString(10, reconcilesubs[i].getIsneedconfirm().toString());
		
		        	    
		        // Each element runs its own executeUpdate rather than a JDBC batch, so N elements
		        // make N round trips.
		        stmt.executeUpdate();
	        }
	    }
	    finally { 
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }
        afterCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "insertArray", new Object[] { reconcilesubs });
        return keys;
    }


    /** This method is used to query records from table according the given condition.
      * @param pk_corp Specified condition list. 
      * @exception SQLException An database error occurs.
      */
    public ReconcilesubVO[] queryAll(String pk_corp) throws SQLException {
	    beforeCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "queryAll", new Object[] { pk_corp });
	    
	    String sql = "";
	    
	    // pk_corp filters on a pk_corp column that appears only in the WHERE clause and is not
	    // copied into the VOs; a null pk_corp returns every row in the table.
	    if (pk_corp != null)
	    {
		    sql = "select pk_reconcilesub, pk_reconcile, serialnumber, pk_selfcorp, pk_othercorp, pk_otherprepare, issubjdetailrecon,pk_selfglorgbook,pk_otherglorgbook,isneedconfirm from gl_reconcilesub where pk_corp = ?";
	    }
	    else
	    {
		    sql = "select pk_reconcilesub, pk_reconcile, serialnumber, pk_selfcorp, pk_othercorp, pk_otherprepare, issubjdetailrecon,pk_selfglorgbook,pk_otherglorgbook,isneedconfirm from gl_reconcilesub";
	    }
	    
	    ReconcilesubVO[] reconcilesubs = null;
        Vector v = new Vector();
	    Connection con = null;
	    PreparedStatement stmt = null;

	    try {
	        con = this.getConnection();
	        stmt = con.prepareStatement(sql);
            
	        // The parameter is bound only when the filtered SQL was chosen, which matches that
	        // query's single placeholder.
	        if (pk_corp != null)
	        {	        
	        	stmt.setString(1, pk_corp);
	        }
	        
	        ResultSet rs = stmt.executeQuery();
	        
		    while (rs.next()) {
	            ReconcilesubVO reconcilesub = new ReconcilesubVO();
	    
		        // Here pk_reconcilesub is column 1, whereas in findByPrimaryKeys it is column 7,
		        // so the read indexes must be checked in each method whenever the select list
		        // changes.
		        String pk_reconcilesub = rs.getString(1);
		        reconcilesub.setPk_reconcilesub(pk_reconcilesub == null? null:pk_reconcilesub.trim());
		        
		        String pk_reconcile = rs.getString(2);
		        reconcilesub.setPk_reconcile(pk_reconcile == null? null:pk_reconcile.trim());
		        
		        Integer serialnumber = (Integer) rs.getObject(3);
		        reconcilesub.setSerialnumber(serialnumber == null? null:serialnumber);
		        
		        String pk_selfcorp = rs.getString(4);
		        reconcilesub.setPk_selfcorp(pk_selfcorp == null? null:pk_selfcorp.trim());
		        String pk_othercorp = rs.getString(5);
		        reconcilesub.setPk_othercorp(pk_othercorp == null? null:pk_othercorp.trim());
		        String pk_otherprepare = rs.getString(6);
		        reconcilesub.setPk_otherprepare(pk_otherprepare == null? null:pk_otherprepare.trim());
		        String issubjdetailrecon = rs.getString(7);
		        reconcilesub.setIssubjdetailrecon(issubjdetailrecon == null? null:new UFBoolean(issubjdetailrecon.trim()));
		        
		        String pk_selfglorgbook = rs.getString(8);
		        reconcilesub.setPk_selfglorgbook(pk_selfglorgbook == null? null:pk_selfglorgbook.trim());
		        
		        String pk_otherglorgbook = rs.getString(9);
		        reconcilesub.setPk_otherglorgbook(pk_otherglorgbook == null? null:pk_otherglorgbook.trim());
		        
		        String isneedconfirm = rs.getString(10);
		        reconcilesub.setIsneedconfirm(isneedconfirm == null? null:new UFBoolean(isneedconfirm.trim()));
		        
		        v.addElement(reconcilesub);	
	        }
	    }
	    finally {
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }

		// The result is never null: with no rows it is an empty array and copyInto is skipped.
		reconcilesubs = new ReconcilesubVO[v.size()];
		if (v.size() > 0) v.copyInto(reconcilesubs);
        afterCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "queryAll", new Object[] { pk_corp });
        return reconcilesubs;
    }
    
    
    
	  

    /** This method is used to query records from table according the given condition.
      * @param pk_business The pk_reconcile values to match.
      * @param pk_glorgbook The org book to match on either side, or "0001" for all.
      * @exception SQLException An database error occurs.
      */
	public ReconcilesubVO[] queryByPks(String[] pk_business,String pk_glorgbook) throws SQLException {
	    	    
	    String sql = "";
	    // one placeholder per business key
	    StringBuffer sqlAppend = new StringBuffer();
	    // Appends one "?," per business key; for 2 keys this gives "?,?," and the substring calls
	    // below drop the trailing comma. An empty pk_business makes substring(0, -1) throw before
	    // the query runs.
	    for(int i=0;i<pk_business.length;i++){
	    	sqlAppend.append("?,");
	    }
	    // "0001" again means no book filter; a null pk_glorgbook throws NullPointerException at
	    // this equals call.
	    if (pk_glorgbook.equals("0001"))
	    {		    
		    // Scalar subqueries fetch the self book name, the other book name and the preparer's
		    // user name for each row; a key with no match yields null in that column. Rows are
		    // ordered by serialnumber.
		    sql = "select pk_reconcilesub, pk_reconcile, serialnumber, pk_selfcorp, pk_othercorp, pk_otherprepare, " +
		    		"issubjdetailrecon,pk_selfglorgbook,pk_otherglorgbook,isneedconfirm,(select glorgbookname from bd_glorgbook " +
		    		"where bd_glorgbook.pk_glorgbook = pk_selfglorgbook) selfname, " +
		    		" (select glorgbookname from bd_glorgbook  where bd_glorgbook.pk_glorgbook = pk_otherglorgbook) othername, " +
		    		"( select user_name from sm_user where cuserid=pk_otherprepare) otherparename  from gl_reconcilesub " +
		    		"where pk_reconcile in (" + 
		    		sqlAppend.toString().substring(0, sqlAppend.length()-1) + ") " +
		    		"order by serialnumber";
	    }
	    else
	    {
		    // The book filter follows the IN list, so its two placeholders come after all the
		    // business-key placeholders.
		    sql = "select pk_reconcilesub, pk_reconcile, serialnumber, pk_selfcorp, pk_othercorp, pk_otherprepare, " +
		    		"issubjdetailrecon,pk_selfglorgbook,pk_otherglorgbook,isneedconfirm, " +
		    		"(select glorgbookname from bd_glorgbook where bd_glorgbook.pk_glorgbook = pk_selfglorgbook) selfname, " +
		    		" (select glorgbookname from bd_glorgbook  where bd_glorgbook.pk_glorgbook = pk_otherglorgbook) othername, " +
		    		"( select user_name from sm_user where cuserid=pk_otherprepare) otherparename " +
		    		"from gl_reconcilesub where pk_reconcile in (" +
		    		sqlAppend.toString().substring(0, sqlAppend.length()-1) +") " +
		    		"and (pk_selfglorgbook = ? or pk_otherglorgbook = ?)" +
		    		" order by serialnumber";
		    
	    }
	    
	    ReconcilesubVO[] reconcilesubs = null;
        Vector v = new Vector();
	    Connection con = null;
	    PreparedStatement stmt = null;

	    try {
	        con = this.getConnection();
	        stmt = con.prepareStatement(sql);
            	        
	        // index runs over the business keys first and then over the two book placeholders;
	        // with keys {"K1","K2"} and book "B", K1 binds to 1, K2 to 2 and B to 3 and 4. In the
	        // "0001" case only 1 and 2 are bound.
	        int index = 0;
	        for(int i=0;i<pk_business.length;i++){
	        	index += 1;
	        	stmt.setString(index, pk_business[i]);
	        }
	        if (!pk_glorgbook.equals("0001"))
	        {
	        	index += 1;
	        	stmt.setString(index, pk_glorgbook);
	        	index += 1;
	        	stmt.setString(index, pk_glorgbook);
	        }
	        
	        ResultSet rs = stmt.executeQuery();
	        
		    while (rs.next()) {
	            ReconcilesubVO reconcilesub = new ReconcilesubVO();
	    
		        String pk_reconcilesub = rs.getString(1);
		        reconcilesub.setPk_reconcilesub(pk_reconcilesub == null? null:pk_reconcilesub.trim());
		        
		        String pk_reconcile = rs.getString(2);
		        reconcilesub.setPk_reconcile(pk_reconcile == null? null:pk_reconcile.trim());
		        
		        Integer serialnumber = (Integer) rs.getObject(3);
		        reconcilesub.setSerialnumber(serialnumber == null? null:serialnumber);
		        
		        String pk_selfcorp = rs.getString(4);
		        reconcilesub.setPk_selfcorp(pk_selfcorp == null? null:pk_selfcorp.trim());
		        String pk_othercorp = rs.getString(5);
		        reconcilesub.setPk_othercorp(pk_othercorp == null? null:pk_othercorp.trim());
		        String pk_otherprepare = rs.getString(6);
		        reconcilesub.setPk_otherprepare(pk_otherprepare == null? null:pk_otherprepare.trim());
		        String issubjdetailrecon = rs.getString(7);
		        reconcilesub.setIssubjdetailrecon(issubjdetailrecon == null? null:new UFBoolean(issubjdetailrecon.trim()));
		        
		        String pk_selfglorgbook = rs.getString(8);
		        reconcilesub.setPk_selfglorgbook(pk_selfglorgbook == null? null:pk_selfglorgbook.trim());
		        
		        String pk_otherglorgbook = rs.getString(9);
		        reconcilesub.setPk_otherglorgbook(pk_otherglorgbook == null? null:pk_otherglorgbook.trim());
		        
		        String isneedconfirm = rs.getString(10);
		        reconcilesub.setIsneedconfirm(isneedconfirm == null? null:new UFBoolean(isneedconfirm.trim()));
		        
		        // Columns 11 to 13 are the names looked up by the subqueries and go into the VO's
		        // name fields; none of the other VO queries in this class fill these fields.
		        String selfcoprname = rs.getString(11);
		        reconcilesub.setPk_selfcorpname(selfcoprname == null? null:selfcoprname.trim());
		        
		        String othercoprname = rs.getString(12);
		        reconcilesub.setPk_othercorpname(othercoprname == null? null:othercoprname.trim());
		        
		        String otherpreparename = rs.getString(13);
		        reconcilesub.setM_pk_otherpreparename(otherpreparename == null? null:otherpreparename.trim());

				v.addElement(reconcilesub);	
	        }
	    }
	    finally {
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }

		// An empty array, not null, is returned when nothing matches.
		reconcilesubs = new ReconcilesubVO[v.size()];
		if (v.size() > 0) v.copyInto(reconcilesubs);
        return reconcilesubs;
    }

	public String[] queryPkByCodeAndCorp(String businessCode,String pk_selfglorgbook,String pk_otherglorgbook) throws SQLException {
    
    String sql = "";
    
    // Both variants require the exact pair of self and other books and skip subrecords whose dr is
    // not 0; a non-null businessCode also requires, through EXISTS, a linked gl_reconcile row with
    // that code and dr = 0.
    if (businessCode != null)
    {
	    sql = "select distinct(pk_reconcilesub) from gl_reconcilesub where pk_selfglorgbook = ? and pk_otherglorgbook = ?" +
    			" and exists (select 1 from gl_reconcile where gl_reconcilesub.pk_reconcile = gl_reconcile.pk_reconcile and code = ?" +
    			" and gl_reconcile.dr = 0) and gl_reconcilesub.dr = 0";	    
    }
    else
    {
    	sql = "select distinct(pk_reconcilesub) from gl_reconcilesub where pk_selfglorgbook = ? and pk_otherglorgbook = ?" 
    		+ " and gl_reconcilesub.dr = 0";
    }
    
    String[] pk_reconciles = null;
    Vector v = new Vector();
    Connection con = null;
    PreparedStatement stmt = null;

    try {
        con = this.getConnection();
        stmt = con.prepareStatement(sql);
        
        // Placeholders 1 and 2 are the book pair in both variants, and 3 exists only when a code
        // was given, so this binding order must stay in step with the SQL.
        stmt.setString(1, pk_selfglorgbook);
        stmt.setString(2, pk_otherglorgbook);
        if (businessCode != null)
        {
        	stmt.setString(3, businessCode);
        }
                    
        ResultSet rs = stmt.executeQuery();
        
	    while (rs.next()) {	            
	        // The column read is the distinct pk_reconcilesub of each matching subrecord, even
	        // though the local variable is named pk_reconcile.
	        String pk_reconcile = rs.getString(1);
	        v.addElement(pk_reconcile);	
        }
    }
    finally {
        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
        try{ if (con != null) con.close(); } catch (Exception e) { }
    }

	// An empty array, not null, is returned when nothing matches.
	pk_reconciles = new String[v.size()];
	if (v.size() > 0) v.copyInto(pk_reconciles);
	
    return pk_reconciles;
}
    
    
    /**
     * 查询账簿主键下的业务对照信息
     * @param otherGlorgBookPk
     * @return
     * @throws SQLException
     */
    public String[] queryMainPkByOtherCorp(String otherGlorgBookPk) throws SQLException  {
	    beforeCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "queryAll", new Object[] { otherGlorgBookPk });
	    
	    String sql = "";
	    
	    // Returns the distinct rule keys (pk_reconcile) of the subrecords whose other-side book is
	    // the given key; null drops the filter and returns every distinct rule key. No dr
	    // condition is applied, unlike queryPkByCodeAndCorp.
	    if (otherGlorgBookPk != null)
	    {
		    sql = "select  distinct(pk_reconcile) from gl_reconcilesub where pk_otherglorgbook = ?";
	    }
	    else
	    {
		    sql = "select  distinct(pk_reconcile) from gl_reconcilesub";
	    }
	    
	    
	    String[] pk_reconciles = null;
        Vector v = new Vector();
	    Connection con = null;
	    PreparedStatement stmt = null;

	    try {
	        con = this.getConnection();
	        stmt = con.prepareStatement(sql);
            
	        if (otherGlorgBookPk != null)
	        {	        
	        	stmt.setString(1, otherGlorgBookPk);
	        }
	        
	        ResultSet rs = stmt.executeQuery();
	        
		    while (rs.next()) {	            
		        String pk_reconcile = rs.getString(1);
		        v.addElement(pk_reconcile);	
	        }
	    }
	    finally {
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }
	
		// The result is an empty array when no row matches, and it is never null.
		pk_reconciles = new String[v.size()];
		if (v.size() > 0) v.copyInto(pk_reconciles);
        afterCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "queryAll", new Object[] { otherGlorgBookPk });
        return pk_reconciles;
    }
    
    /**
     * 查询本方账簿为主键的业务对照信息
     * @param selfGlorgBookPk
     * @return
     * @throws SQLException
     */
    public String[] queryMainPkBySelfCorp(String selfGlorgBookPk) throws SQLException  {
	    beforeCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "queryAll", new Object[] { selfGlorgBookPk });
	    
	    String sql = "";
	    
	    // Works like queryMainPkByOtherCorp but matches on pk_selfglorgbook; null again returns
	    // every distinct pk_reconcile in the table, with no dr condition.
	    if (selfGlorgBookPk != null)
	    {
		    sql = "select  distinct(pk_reconcile) from gl_reconcilesub where pk_selfglorgbook = ?";
	    }
	    else
	    {
		    sql = "select  distinct(pk_reconcile) from gl_reconcilesub";
	    }
	    
	    
	    String[] pk_reconciles = null;
        Vector v = new Vector();
	    Connection con = null;
	    PreparedStatement stmt = null;

	    try {
	        con = this.getConnection();
	        stmt = con.prepareStatement(sql);
            
	        if (selfGlorgBookPk != null)
	        {	        
	        	stmt.setString(1, selfGlorgBookPk);
	        }
	        
	        ResultSet rs = stmt.executeQuery();
	        
		    while (rs.next()) {	            
		        String pk_reconcile = rs.getString(1);
		        v.addElement(pk_reconcile);	
	        }
	    }
	    finally {
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }
	
		// The result is an empty array when no row matches, and it is never null.
		pk_reconciles = new String[v.size()];
		if (v.size() > 0) v.copyInto(pk_reconciles);
        afterCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "queryAll", new Object[] { selfGlorgBookPk });
        return pk_reconciles;
    }
    
    
    
    

    /** This method is used to query records from table according the given condition.
      * @param condReconcilesubVO Specified condition. 
      * @exception SQLException An database error occurs.
      */
    public ReconcilesubVO[] queryByVO(ReconcilesubVO condReconcilesubVO, Boolean isAnd) throws SQLException {
	    beforeCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "queryByVO", new Object[] { condReconcilesubVO, isAnd });
    
	    String strSql = "select pk_reconcilesub, pk_reconcile, serialnumber, pk_selfcorp, pk_othercorp, pk_otherprepare, issubjdetailrecon,pk_selfglorgbook,pk_otherglorgbook,isneedconfirm from gl_reconcilesub";
	    strSql = strSql + " ,bd_glorgbook ";
		String strConditionNames = "";
		// The ! operator unboxes isAnd, so a null isAnd throws NullPointerException. Each non-null
		// condition field then adds its connector, its column and "=? "; with pk_reconcile and
		// serialnumber set and isAnd true, the text becomes "and pk_reconcile=? and serialnumber=?
		// ".
		String strAndOr = "and ";
		if (!isAnd) strAndOr = "or  ";
		if (condReconcilesubVO.getPk_reconcile() != null) strConditionNames = strConditionNames + strAndOr + "pk_reconcile=? ";
		if (condReconcilesubVO.getSerialnumber() != null) strConditionNames = strConditionNames + strAndOr + "serialnumber=? ";
		if (condReconcilesubVO.getPk_selfcorp() != null) strConditionNames = strConditionNames + strAndOr + "pk_selfcorp=? ";
		if (condReconcilesubVO.getPk_othercorp() != null) strConditionNames = strConditionNames + strAndOr + "pk_othercorp=? ";
		if (condReconcilesubVO.getPk_otherprepare() != null) strConditionNames = strConditionNames + strAndOr + "pk_otherprepare=? ";
		if (condReconcilesubVO.getIssubjdetailrecon() != null) strConditionNames = strConditionNames + strAndOr + "issubjdetailrecon=? ";
		
		if (condReconcilesubVO.getPk_selfglorgbook() != null) strConditionNames = strConditionNames + strAndOr + "pk_selfglorgbook=? ";
		if (condReconcilesubVO.getPk_otherglorgbook() != null) strConditionNames = strConditionNames + strAndOr + "pk_otherglorgbook=? ";
		if (condReconcilesubVO.getIsneedconfirm() != null) strConditionNames = strConditionNames + strAndOr + "isneedconfirm=? ";

		
	
		if (strConditionNames.length() > 0) {
			// substring(3, length-1) removes the leading connector and the trailing space: the
			// example above becomes " pk_reconcile=? and serialnumber=?", and with OR, "or
			// pk_reconcile=? " becomes " pk_reconcile=?" because "or  " is padded to four
			// characters.
			strConditionNames = strConditionNames.substring(3,strConditionNames.length() -1);
			// The parentheses keep an OR chain inside the condition, so the join to bd_glorgbook
			// on the other-side book still applies to every row; a subrecord whose
			// pk_otherglorgbook has no bd_glorgbook row is therefore left out. Rows are ordered by
			// that book's code.
			strSql = strSql + " where (" + strConditionNames + ") and gl_reconcilesub.pk_otherglorgbook=bd_glorgbook.pk_glorgbook ";
			strSql = strSql + " order by bd_glorgbook.glorgbookcode ";
		} else {
			// When no condition field is set, the method returns queryAll(null) instead, which
			// gives every row without the join or the ordering.
			return queryAll(null);
		}
	    int index = 0;
	    
	    ReconcilesubVO[] reconcilesubs = null;
        Vector v = new Vector();
	    Connection con = null;
	    PreparedStatement stmt = null;

	    try {
	        con = this.getConnection();
	        stmt = con.prepareStatement(strSql);

	        // Values are bound in exactly the order their conditions were appended above, so index
	        // matches each "?" position; a new condition field must be added to both lists at the
	        // same position.
	        if (condReconcilesubVO.getPk_reconcile() != null) {
				index += 1;
		        stmt.setString(index, condReconcilesubVO.getPk_reconcile());
	        }
	        if (condReconcilesubVO.getSerialnumber() != null) {
				index += 1;
		        stmt.setInt(index, condReconcilesubVO.getSerialnumber().intValue());
	        }
	        if (condReconcilesubVO.getPk_selfcorp() != null) {
				index += 1;
		        stmt.setString(index, condReconcilesubVO.getPk_selfcorp());
	        }
	        if (condReconcilesubVO.getPk_othercorp() != null) {
				index += 1;
		        stmt.setString(index, condReconcilesubVO.getPk_othercorp());
	        }
	        if (condReconcilesubVO.getPk_otherprepare() != null) {
				index += 1;
		        stmt.setString(index, condReconcilesubVO.getPk_otherprepare());
	        }
	        if (condReconcilesubVO.getIssubjdetailrecon() != null) {
				index += 1;
		        stmt.setString(index, condReconcilesubVO.getIssubjdetailrecon().toString());
	        }
	        if (condReconcilesubVO.getPk_selfglorgbook() != null)
	        {
				index += 1;
		        stmt.setString(index, condReconcilesubVO.getPk_selfglorgbook());
	        }
	        if (condReconcilesubVO.getPk_otherglorgbook() != null)
	        {
				index += 1;
		        stmt.setString(index, condReconcilesubVO.getPk_otherglorgbook());
	        }
	        if (condReconcilesubVO.getIsneedconfirm() != null)
	        {
				index += 1;
		        stmt.setString(index, condReconcilesubVO.getIsneedconfirm().toString());
	        }
	        
	        ResultSet rs = stmt.executeQuery();
	        
		    while (rs.next()) {
	            ReconcilesubVO reconcilesub = new ReconcilesubVO();
	    
		        String pk_reconcilesub = rs.getString(1);
		        reconcilesub.setPk_reconcilesub(pk_reconcilesub == null? null:pk_reconcilesub.trim());
		        String pk_reconcile = rs.getString(2);
		        reconcilesub.setPk_reconcile(pk_reconcile == null? null:pk_reconcile.trim());
		        Integer serialnumber = (Integer) rs.getObject(3);
		        reconcilesub.setSerialnumber(serialnumber == null? null:serialnumber);
		        String pk_selfcorp = rs.getString(4);
		        reconcilesub.setPk_selfcorp(pk_selfcorp == null? null:pk_selfcorp.trim());
		        String pk_othercorp = rs.getString(5);
		        reconcilesub.setPk_othercorp(pk_othercorp == null? null:pk_othercorp.trim());
		        String pk_otherprepare = rs.getString(6);
		        reconcilesub.setPk_otherprepare(pk_otherprepare == null? null:pk_otherprepare.trim());
		        String issubjdetailrecon = rs.getString(7);
		        reconcilesub.setIssubjdetailrecon(issubjdetailrecon == null? null:new UFBoolean(issubjdetailrecon.trim()));
		        String pk_selfglorgbook = rs.getString(8);
		        reconcilesub.setPk_selfglorgbook(pk_selfglorgbook == null? null:pk_selfglorgbook.trim());
		        String pk_otherglorgbook = rs.getString(9);
		        reconcilesub.setPk_otherglorgbook(pk_otherglorgbook == null? null:pk_otherglorgbook.trim());
		        String isneedconfirm = rs.getString(10);
		        reconcilesub.setIsneedconfirm(isneedconfirm == null? null:new UFBoolean(isneedconfirm.trim()));
		        v.addElement(reconcilesub);	
	        }
	    }
	    finally {
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }

		// The result is an empty array rather than null when no row matches.
		reconcilesubs = new ReconcilesubVO[v.size()];
		if (v.size() > 0) v.copyInto(reconcilesubs);
        afterCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "queryByVO", new Object[] { condReconcilesubVO, isAnd });
        return reconcilesubs;
    }
    


    /** This method is used to update a record corresponding to a DO/VO in the DB.
     * @param reconcilesub A VO or DO.
     * @exception SQLException An database error occurs.
     */
    public void update(ReconcilesubVO reconcilesub) throws SQLException {
	    beforeCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "update", new Object[] { reconcilesub });
    
	    // Every column is overwritten, so a null field in the VO stores NULL instead of keeping
	    // the old value; the key placeholder is last here (10), whereas insert binds it first.
	    String sql = "update gl_reconcilesub set pk_reconcile = ?, serialnumber = ?, pk_selfcorp = ?, pk_othercorp = ?, pk_otherprepare = ?, issubjdetailrecon = ?, pk_selfglorgbook = ?, pk_otherglorgbook = ?, isneedconfirm = ?  where pk_reconcilesub = ?";
	    Connection con = null;
	    PreparedStatement stmt = null;
	    
	    try {
	        con = this.getConnection();
	        stmt = con.prepareStatement(sql);
                
	        	if (reconcilesub.getPk_reconcile() == null)
                stmt.setNull(1, Types.CHAR);
            else
	            stmt.setString(1, reconcilesub.getPk_reconcile());
		
		    	if (reconcilesub.getSerialnumber() == null)
				    stmt.setNull(2, Types.INTEGER);
				else
		            stmt.setInt(2, reconcilesub.getSerialnumber().intValue());
				
		    	if (reconcilesub.getPk_selfcorp() == null)
                stmt.setNull(3, Types.CHAR);
            else
	            stmt.setString(3, reconcilesub.getPk_selfcorp());
	        
	        	if (reconcilesub.getPk_othercorp() == null)
                stmt.setNull(4, Types.CHAR);
            else
	            stmt.setString(4, reconcilesub.getPk_othercorp());
	        
	        	if (reconcilesub.getPk_otherprepare() == null)
                stmt.setNull(5, Types.CHAR);
            else
	            stmt.setString(5, reconcilesub.getPk_otherprepare());
	        
	        	if (reconcilesub.getIssubjdetailrecon() == null)
                stmt.setNull(6, Types.CHAR);
            else
	            stmt.setString(6, reconcilesub.getIssubjdetailrecon().toString());
	            
	        if (reconcilesub.getPk_selfglorgbook() == null)
                stmt.setNull(7, Types.CHAR);
            else
	            stmt.setString(7, reconcilesub.getPk_selfglorgbook());
	            
	        if (reconcilesub.getPk_otherglorgbook() == null)
                stmt.setNull(8, Types.CHAR);
            else
	            stmt.setString(8, reconcilesub.getPk_otherglorgbook());
	           
	        if (reconcilesub.getIsneedconfirm() == null)
                stmt.setNull(9, Types.CHAR);
            else
	            stmt.setString(9, reconcilesub.getIsneedconfirm().toString());

	        // The row is located by getPrimaryKey(); a key that matches no row changes nothing and
	        // raises no error, because the update count is not checked.
	        stmt.setString(10, reconcilesub.getPrimaryKey());
	        stmt.executeUpdate();
	    }
	    finally {
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }
        afterCallMethod("nc.bs.gl.reconcileinit.ReconcilesubDMO", "update", new Object[] { reconcilesub });
    }
    
    
    public UserVO[] queryUserByFuncCode( String strPKGLOrgBook, String funcCode) throws SQLException {

	    String strSql = "";
		// Selects users who have at least one v_sm_userpower entry for the given org key and
		// function code; EXISTS returns each user once even when several power rows match.
		strSql = "select cUserId,user_code,user_name from sm_user where exists (select 1 from v_sm_userpower where sm_user.cUserId = v_sm_userpower.userid and pk_org=? and fun_code=?)";
		
        UserVO[] users = null;
        Vector v = new Vector();
	    Connection con = null;
	    PreparedStatement stmt = null;

	    try {
	        con = this.getConnection();
	        stmt = con.prepareStatement(strSql);
	        stmt.setString(1, strPKGLOrgBook);
	        stmt.setString(2, funcCode);

	        ResultSet rs = stmt.executeQuery();
	        
		    while (rs.next()) {
	            UserVO user = new UserVO();
	    
	            // The user id is read by position, while code and name are read by column label;
	            // both refer to the select list above.
	            user.setPrimaryKey(rs.getString(1));
	            String userCode = rs.getString("user_code");
	            // A null code or name is simply not set on the UserVO, so the UserVO keeps
	            // whatever value it had on construction.
	            if(userCode!=null) user.setUserCode(userCode.trim());
	            String userName = rs.getString("user_name");
	            if(userName!=null) user.setUserName(userName.trim());
		        
				v.addElement(user);	
	        }
	    }
	    finally {
	        try{ if (stmt != null) stmt.close(); } catch (Exception e) { }
	        try{ if (con != null) con.close(); } catch (Exception e) { }
	    }

		// With no matching user the method returns null rather than an empty array, so callers
		// must check for null.
		if (v.size() > 0)
		{
			users = new UserVO[v.size()];
			v.copyInto(users);
		}
        return users;
        
    }
    
    
}
