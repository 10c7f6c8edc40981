/*
 * Reads and writes rows of the gl_resubjfreevalue table through JDBC and maps each row to a
 * SubjfreevalueVO. Each row holds a primary key, pk_detail, pk_accsubj, pk_corp and thirty
 * subjfreevalue columns. Every method other than the constructors gets a connection from the
 * inherited getConnection, prepares one parameterized statement and binds values by position. It
 * then closes the statement and the connection in a finally block, so no statement or connection
 * outlives the call. Most methods are bracketed by inherited beforeCallMethod and afterCallMethod
 * calls, and afterCallMethod is reached only when the body finishes without an exception. New keys
 * come from the inherited getOID and getOIDs, values read back are trimmed, and Java nulls are
 * written as SQL NULL of type CHAR.
 */
package nc.bs.gl.reconcileinit;

import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.voucher.SubjfreevalueVO;

/**
 * DMO for gl_resubjfreevalue
 */
public class ResubjfreevalueDMO extends DataManageObject {
    
    /**
     * constructor for ResubjfreevalueDMO
     *
     * @throws javax.naming.NamingException
     * @throws SystemException
     */
    public ResubjfreevalueDMO() throws NamingException, SystemException {
        // The no-argument form leaves the choice of data source entirely to DataManageObject. A
        // NamingException or SystemException from the superclass constructor propagates to the
        // caller, so no instance is returned in that case.
        super();
    }
    
    /**
     * constructor for ResubjfreevalueDMO
     *
     * @param dbName java.lang.String
     * @throws javax.naming.NamingException
     * @throws SystemException
     */
    public ResubjfreevalueDMO(String dbName) throws NamingException, SystemException {
        // dbName is passed unchanged to the superclass, which decides how it affects the
        // connections later returned by getConnection. The same two exceptions propagate as with
        // the default constructor.
        super(dbName);
    }
    
    /**
     * delete method for one row
     *
     * @param vo nc.vo.gl.voucher.SubjfreevalueVO
     */
    public void delete(SubjfreevalueVO vo) throws java.sql.SQLException {
        // The hook receives the fully qualified class name, the method name and the argument
        // array. The matching afterCallMethod at the end runs only if the delete and the closing
        // steps complete, because an SQLException from the try block leaves the method before
        // reaching it.
        beforeCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","delete",new Object[]{vo});        
        // Only the pk_subjfreevalue column is matched, so rows are selected purely by key. If no
        // row carries the key, executeUpdate reports zero rows and the method returns normally
        // without any sign of the miss.
        String sql = "delete from gl_resubjfreevalue where pk_subjfreevalue = ?";
        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;
        try {
            // The connection is requested inside the try so that, if preparing or executing fails,
            // the finally block still releases whatever was acquired. con and stmt start as null
            // so the finally can tell which resources actually exist.
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            // The key is taken from getPrimaryKey on the VO, so the VO must already carry the key
            // of the row to remove. The row count returned by executeUpdate is discarded.
            stmt.setString(1,vo.getPrimaryKey());
            stmt.executeUpdate();
        } finally {
            // Statement and connection are closed in separate try blocks, so a failure closing the
            // statement cannot stop the connection from being closed. Exceptions from closing are
            // swallowed, which leaves any SQLException from the body as the one the caller sees.
            try {
               if ( null != stmt ) stmt.close();
            } catch( Exception e ) {}
            try {
                if( null != con) con.close();
            } catch( Exception e ) {}
        }    
        
        afterCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","delete",new Object[]{vo});        
    }                                           
    /**
     * delete method for set of rows
     *
     * @param vos nc.vo.gl.voucher.SubjfreevalueVO[]
     */
    public void deleteBatch(SubjfreevalueVO[] vos) throws java.sql.SQLException {
        // Appends one "?," per element, so the IN list gets exactly vos.length placeholders. For
        // three VOs the buffer reads "?,?,?," before the trailing comma is cut off.
        StringBuffer sqlAppend=new StringBuffer();
        for(int i=0;i<vos.length;i++){
            sqlAppend.append("?,");
        }
        
        // substring(0, length - 1) drops the final comma, so three VOs give "in (?,?,?)". The
        // array must hold at least one element: with none, the end index becomes -1 and substring
        // throws before any SQL is prepared. A null array fails earlier, at vos.length.
        String sql = "delete from gl_resubjfreevalue where pk_subjfreevalue in ("+sqlAppend.toString().substring(0,sqlAppend.length()-1)+")";
        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;
        try {
        con = this.getConnection();
        // One statement removes every listed key in a single round trip, instead of one delete
        // call per VO.
        stmt = con.prepareStatement(sql);
        for(int i=0;i<vos.length;i++){
            // Element i fills placeholder i+1 because JDBC parameter indexes start at 1, so vos[0]
            // binds the first "?". Keys come from getPk_subjfreevalue here, whereas the single-row
            // delete reads getPrimaryKey.
            stmt.setString(i+1,vos[i].getPk_subjfreevalue());
        }
        // The update count is ignored, so keys that match no row are silently skipped while the
        // others are still removed.
        stmt.executeUpdate();
    } finally {
        try {
           if ( null != stmt ) stmt.close();
        } catch( Exception e ) {}
        try {
            if( null != con) con.close();
        } catch( Exception e ) {}
    }
}                                           
    /**
     * get a vo by the key
     *
     * @param key java.lang.String
     * @return nc.vo.gl.voucher.SubjfreevalueVO
     */
    public SubjfreevalueVO findByPrimaryKey(String key) throws java.sql.SQLException {
        beforeCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","findByPrimaryKey",new Object[]{key});        
        // The select list starts at pk_detail and omits pk_subjfreevalue, so result-set positions
        // here are one lower than in queryAll and queryByVO. pk_detail is column 1, pk_corp column
        // 3 and subjfreevalueN column N+3, for example subjfreevalue30 at 33.
        String sql = "select pk_detail, pk_accsubj, pk_corp, "
            + "subjfreevalue1, subjfreevalue2, subjfreevalue3, "
            + "subjfreevalue4, subjfreevalue5, subjfreevalue6, "
            + "subjfreevalue7, subjfreevalue8, subjfreevalue9, "
            + "subjfreevalue10, subjfreevalue11, subjfreevalue12, "
            + "subjfreevalue13, subjfreevalue14, subjfreevalue15, "
            + "subjfreevalue16, subjfreevalue17, subjfreevalue18, "
            + "subjfreevalue19, subjfreevalue20, subjfreevalue21, "
            + "subjfreevalue22, subjfreevalue23, subjfreevalue24, "
            + "subjfreevalue25, subjfreevalue26, subjfreevalue27, "
            + "subjfreevalue28, subjfreevalue29, subjfreevalue30 from gl_resubjfreevalue where pk_subjfreevalue = ?";
        // Stays null unless a row is found, so an unknown key yields a null return rather than an
        // exception. Callers must check for null before using the result.
        SubjfreevalueVO resubjfreevalue = null;
        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;
        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);   
            stmt.setString(1, key);
            // Closing stmt in the finally block also closes this result set under JDBC, so every
            // value has to be copied into the VO before the try block is left.
            java.sql.ResultSet rs = stmt.executeQuery();
            // Only the first matching row is read. Any further rows with the same key value would
            // be ignored.
            if(rs.next()) {
                // The lookup key is handed to the constructor instead of being read from the
                // result set, because the key column is not part of this select list.
                resubjfreevalue = new SubjfreevalueVO(key);
                String pk_detail = rs.getString(1);
                // Each value is trimmed to drop surrounding spaces, such as the padding a
                // fixed-width CHAR column returns. SQL NULL stays a Java null rather than becoming
                // an empty string, because the null check comes before trim.
                resubjfreevalue.setPk_detail(pk_detail == null?null:pk_detail.trim());
                String pk_accsubj = rs.getString(2);
                resubjfreevalue.setPk_accsubj(pk_accsubj == null?null:pk_accsubj.trim());
                String pk_corp = rs.getString(3);
                resubjfreevalue.setPk_corp(pk_corp == null?null:pk_corp.trim());
                // The thirty subjfreevalue columns follow in ascending order from position 4.
                // Adding or removing a column in the select list above shifts every later
                // getString index, and that shift must be mirrored here.
                String subjfreevalue1 = rs.getString(4);
                resubjfreevalue.setSubjfreevalue1(subjfreevalue1 == null?null:subjfreevalue1.trim());
                String subjfreevalue2 = rs.getString(5);
                resubjfreevalue.setSubjfreevalue2(subjfreevalue2 == null?null:subjfreevalue2.trim());
                String subjfreevalue3 = rs.getString(6);
                resubjfreevalue.setSubjfreevalue3(subjfreevalue3 == null?null:subjfreevalue3.trim());
                String subjfreevalue4 = rs.getString(7);
                resubjfreevalue.setSubjfreevalue4(subjfreevalue4 == null?null:subjfreevalue4.trim());
                String subjfreevalue5 = rs.getString(8);
                resubjfreevalue.setSubjfreevalue5(subjfreevalue5 == null?null:subjfreevalue5.trim());
                String subjfreevalue6 = rs.getString(9);
                resubjfreevalue.setSubjfreevalue6(subjfreevalue6 == null?null:subjfreevalue6.trim());
                String subjfreevalue7 = rs.getString(10);
                resubjfreevalue.setSubjfreevalue7(subjfreevalue7 == null?null:subjfreevalue7.trim());
                String subjfreevalue8 = rs.getString(11);
                resubjfreevalue.setSubjfreevalue8(subjfreevalue8 == null?null:subjfreevalue8.trim());
                String subjfreevalue9 = rs.getString(12);
                resubjfreevalue.setSubjfreevalue9(subjfreevalue9 == null?null:subjfreevalue9.trim());
                String subjfreevalue10 = rs.getString(13);
                resubjfreevalue.setSubjfreevalue10(subjfreevalue10 == null?null:subjfreevalue10.trim());
                String subjfreevalue11 = rs.getString(14);
                resubjfreevalue.setSubjfreevalue11(subjfreevalue11 == null?null:subjfreevalue11.trim());
                String subjfreevalue12 = rs.getString(15);
                resubjfreevalue.setSubjfreevalue12(subjfreevalue12 == null?null:subjfreevalue12.trim());
                String subjfreevalue13 = rs.getString(16);
                resubjfreevalue.setSubjfreevalue13(subjfreevalue13 == null?null:subjfreevalue13.trim());
                String subjfreevalue14 = rs.getString(17);
                resubjfreevalue.setSubjfreevalue14(subjfreevalue14 == null?null:subjfreevalue14.trim());
                String subjfreevalue15 = rs.getString(18);
                resubjfreevalue.setSubjfreevalue15(subjfreevalue15 == null?null:subjfreevalue15.trim());
                String subjfreevalue16 = rs.getString(19);
                resubjfreevalue.setSubjfreevalue16(subjfreevalue16 == null?null:subjfreevalue16.trim());
                String subjfreevalue17 = rs.getString(20);
                resubjfreevalue.setSubjfreevalue17(subjfreevalue17 == null?null:subjfreevalue17.trim());
                String subjfreevalue18 = rs.getString(21);
                resubjfreevalue.setSubjfreevalue18(subjfreevalue18 == null?null:subjfreevalue18.trim());
                String subjfreevalue19 = rs.getString(22);
                resubjfreevalue.setSubjfreevalue19(subjfreevalue19 == null?null:subjfreevalue19.trim());
                String subjfreevalue20 = rs.getString(23);
                resubjfreevalue.setSubjfreevalue20(subjfreevalue20 == null?null:subjfreevalue20.trim());
                String subjfreevalue21 = rs.getString(24);
                resubjfreevalue.setSubjfreevalue21(subjfreevalue21 == null?null:subjfreevalue21.trim());
                String subjfreevalue22 = rs.getString(25);
                resubjfreevalue.setSubjfreevalue22(subjfreevalue22 == null?null:subjfreevalue22.trim());
                String subjfreevalue23 = rs.getString(26);
                resubjfreevalue.setSubjfreevalue23(subjfreevalue23 == null?null:subjfreevalue23.trim());
                String subjfreevalue24 = rs.getString(27);
                resubjfreevalue.setSubjfreevalue24(subjfreevalue24 == null?null:subjfreevalue24.trim());
                String subjfreevalue25 = rs.getString(28);
                resubjfreevalue.setSubjfreevalue25(subjfreevalue25 == null?null:subjfreevalue25.trim());
                String subjfreevalue26 = rs.getString(29);
                resubjfreevalue.setSubjfreevalue26(subjfreevalue26 == null?null:subjfreevalue26.trim());
                String subjfreevalue27 = rs.getString(30);
                resubjfreevalue.setSubjfreevalue27(subjfreevalue27 == null?null:subjfreevalue27.trim());
                String subjfreevalue28 = rs.getString(31);
                resubjfreevalue.setSubjfreevalue28(subjfreevalue28 == null?null:subjfreevalue28.trim());
                String subjfreevalue29 = rs.getString(32);
                resubjfreevalue.setSubjfreevalue29(subjfreevalue29 == null?null:subjfreevalue29.trim());
                String subjfreevalue30 = rs.getString(33);
                // Position 33 is the last of the 33 selected columns. An index past the end of the
                // select list would make getString throw an SQLException.
                resubjfreevalue.setSubjfreevalue30(subjfreevalue30 == null?null:subjfreevalue30.trim());
            }
        } finally {
            try {
               if ( null != stmt ) stmt.close();
            } catch( Exception e ) {}
            try {
                if( null != con) con.close();
            } catch( Exception e ) {}
        }    
        
        // Reached only after the statement and connection are closed and the row, if any, has been
        // copied. The returned VO is therefore fully populated or null, never partly filled.
        afterCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","findByPrimaryKey",new Object[]{key});        
        return resubjfreevalue;        
    }                                           
    /**
     * insert method for one row
     *
     * @param resubjfreevalue nc.vo.gl.voucher.SubjfreevalueVO
     * @return java.lang.String
     */
    public String insert(SubjfreevalueVO resubjfreevalue) throws java.sql.SQLException,SystemException {
        beforeCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","insert",new Object[]{resubjfreevalue});        
        // The column list has 34 entries: the generated key plus 33 VO fields. The values clause
        // has 34 placeholders (1 + 4 + nine groups of 3 + 2), so placeholder p binds the p-th
        // listed column, and subjfreevalueN lands at position N+4.
        String sql = "insert into gl_resubjfreevalue(pk_subjfreevalue, "
            + "pk_detail, pk_accsubj, pk_corp, subjfreevalue1, "
            + "subjfreevalue2, subjfreevalue3, subjfreevalue4, "
            + "subjfreevalue5, subjfreevalue6, subjfreevalue7, "
            + "subjfreevalue8, subjfreevalue9, subjfreevalue10, "
            + "subjfreevalue11, subjfreevalue12, subjfreevalue13, "
            + "subjfreevalue14, subjfreevalue15, subjfreevalue16, "
            + "subjfreevalue17, subjfreevalue18, subjfreevalue19, "
            + "subjfreevalue20, subjfreevalue21, subjfreevalue22, "
            + "subjfreevalue23, subjfreevalue24, subjfreevalue25, "
            + "subjfreevalue26, subjfreevalue27, subjfreevalue28, "
            + "subjfreevalue29, subjfreevalue30) values(?, "
            + "?, ?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?)";
        
        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;
        // Declared outside the try so the generated key can still be returned after the finally
        // block has run.
        String key = null;
        try{        
            // The new key is obtained before this method opens its connection. If getOID throws
            // SystemException, nothing has been written and the finally block finds both resources
            // still null.
            key = this.getOID();
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            // Position 1 always receives the freshly generated key. No key that the caller may
            // have set on the VO is read, so every insert creates a new key.
            stmt.setString(1,key);
            // A null field is bound with setNull and Types.CHAR rather than setString(null), which
            // gives the driver an explicit SQL type for the NULL. All 33 VO fields follow this
            // same null-or-string pattern.
            if(resubjfreevalue.getPk_detail() == null) {
                stmt.setNull(2,java.sql.Types.CHAR);
            } else {
                stmt.setString(2,resubjfreevalue.getPk_detail());
            }
            if(resubjfreevalue.getPk_accsubj() == null) {
                stmt.setNull(3,java.sql.Types.CHAR);
            } else {
                stmt.setString(3,resubjfreevalue.getPk_accsubj());
            }
            if(resubjfreevalue.getPk_corp() == null) {
                stmt.setNull(4,java.sql.Types.CHAR);
            } else {
                stmt.setString(4,resubjfreevalue.getPk_corp());
            }
            // subjfreevalue1 occupies position 5, because positions 1 to 4 hold the key,
            // pk_detail, pk_accsubj and pk_corp.
            if(resubjfreevalue.getSubjfreevalue1() == null) {
                stmt.setNull(5,java.sql.Types.CHAR);
            } else {
                stmt.setString(5,resubjfreevalue.getSubjfreevalue1());
            }
            if(resubjfreevalue.getSubjfreevalue2() == null) {
                stmt.setNull(6,java.sql.Types.CHAR);
            } else {
                stmt.setString(6,resubjfreevalue.getSubjfreevalue2());
            }
            if(resubjfreevalue.getSubjfreevalue3() == null) {
                stmt.setNull(7,java.sql.Types.CHAR);
            } else {
                stmt.setString(7,resubjfreevalue.getSubjfreevalue3());
            }
            if(resubjfreevalue.getSubjfreevalue4() == null) {
                stmt.setNull(8,java.sql.Types.CHAR);
            } else {
                stmt.setString(8,resubjfreevalue.getSubjfreevalue4());
            }
            if(resubjfreevalue.getSubjfreevalue5() == null) {
                stmt.setNull(9,java.sql.Types.CHAR);
            } else {
                stmt.setString(9,resubjfreevalue.getSubjfreevalue5());
            }
            if(resubjfreevalue.getSubjfreevalue6() == null) {
                stmt.setNull(10,java.sql.Types.CHAR);
            } else {
                stmt.setString(10,resubjfreevalue.getSubjfreevalue6());
            }
            if(resubjfreevalue.getSubjfreevalue7() == null) {
                stmt.setNull(11,java.sql.Types.CHAR);
            } else {
                stmt.setString(11,resubjfreevalue.getSubjfreevalue7());
            }
            if(resubjfreevalue.getSubjfreevalue8() == null) {
                stmt.setNull(12,java.sql.Types.CHAR);
            } else {
                stmt.setString(12,resubjfreevalue.getSubjfreevalue8());
            }
            if(resubjfreevalue.getSubjfreevalue9() == null) {
                stmt.setNull(13,java.sql.Types.CHAR);
            } else {
                stmt.setString(13,resubjfreevalue.getSubjfreevalue9());
            }
            if(resubjfreevalue.getSubjfreevalue10() == null) {
                stmt.setNull(14,java.sql.Types.CHAR);
            } else {
                stmt.setString(14,resubjfreevalue.getSubjfreevalue10());
            }
            if(resubjfreevalue.getSubjfreevalue11() == null) {
                stmt.setNull(15,java.sql.Types.CHAR);
            } else {
                stmt.setString(15,resubjfreevalue.getSubjfreevalue11());
            }
            if(resubjfreevalue.getSubjfreevalue12() == null) {
                stmt.setNull(16,java.sql.Types.CHAR);
            } else {
                stmt.setString(16,resubjfreevalue.getSubjfreevalue12());
            }
            if(resubjfreevalue.getSubjfreevalue13() == null) {
                stmt.setNull(17,java.sql.Types.CHAR);
            } else {
                stmt.setString(17,resubjfreevalue.getSubjfreevalue13());
            }
            if(resubjfreevalue.getSubjfreevalue14() == null) {
                stmt.setNull(18,java.sql.Types.CHAR);
            } else {
                stmt.setString(18,resubjfreevalue.getSubjfreevalue14());
            }
            if(resubjfreevalue.getSubjfreevalue15() == null) {
                stmt.setNull(19,java.sql.Types.CHAR);
            } else {
                stmt.setString(19,resubjfreevalue.getSubjfreevalue15());
            }
            // subjfreevalue16 binds at 20, which is 16 + 4. Every value is bound as a string, so a
            // wrong index would not fail at runtime; it would silently store the value in a
            // neighbouring column. The offset must therefore stay exact when the column list is
            // edited.
            if(resubjfreevalue.getSubjfreevalue16() == null) {
                stmt.setNull(20,java.sql.Types.CHAR);
            } else {
                stmt.setString(20,resubjfreevalue.getSubjfreevalue16());
            }
            if(resubjfreevalue.getSubjfreevalue17() == null) {
                stmt.setNull(21,java.sql.Types.CHAR);
            } else {
                stmt.setString(21,resubjfreevalue.getSubjfreevalue17());
            }
            if(resubjfreevalue.getSubjfreevalue18() == null) {
                stmt.setNull(22,java.sql.Types.CHAR);
            } else {
                stmt.setString(22,resubjfreevalue.getSubjfreevalue18());
            }
            if(resubjfreevalue.getSubjfreevalue19() == null) {
                stmt.setNull(23,java.sql.Types.CHAR);
            } else {
                stmt.setString(23,resubjfreevalue.getSubjfreevalue19());
            }
            if(resubjfreevalue.getSubjfreevalue20() == null) {
                stmt.setNull(24,java.sql.Types.CHAR);
            } else {
                stmt.setString(24,resubjfreevalue.getSubjfreevalue20());
            }
            if(resubjfreevalue.getSubjfreevalue21() == null) {
                stmt.setNull(25,java.sql.Types.CHAR);
            } else {
                stmt.setString(25,resubjfreevalue.getSubjfreevalue21());
            }
            if(resubjfreevalue.getSubjfreevalue22() == null) {
                stmt.setNull(26,java.sql.Types.CHAR);
            } else {
                stmt.setString(26,resubjfreevalue.getSubjfreevalue22());
            }
            if(resubjfreevalue.getSubjfreevalue23() == null) {
                stmt.setNull(27,java.sql.Types.CHAR);
            } else {
                stmt.setString(27,resubjfreevalue.getSubjfreevalue23());
            }
            if(resubjfreevalue.getSubjfreevalue24() == null) {
                stmt.setNull(28,java.sql.Types.CHAR);
            } else {
                stmt.setString(28,resubjfreevalue.getSubjfreevalue24());
            }
            if(resubjfreevalue.getSubjfreevalue25() == null) {
                stmt.setNull(29,java.sql.Types.CHAR);
            } else {
                stmt.setString(29,resubjfreevalue.getSubjfreevalue25());
            }
            if(resubjfreevalue.getSubjfreevalue26() == null) {
                stmt.setNull(30,java.sql.Types.CHAR);
            } else {
                stmt.setString(30,resubjfreevalue.getSubjfreevalue26());
            }
            if(resubjfreevalue.getSubjfreevalue27() == null) {
                stmt.setNull(31,java.sql.Types.CHAR);
            } else {
                stmt.setString(31,resubjfreevalue.getSubjfreevalue27());
            }
            if(resubjfreevalue.getSubjfreevalue28() == null) {
                stmt.setNull(32,java.sql.Types.CHAR);
            } else {
                stmt.setString(32,resubjfreevalue.getSubjfreevalue28());
            }
            if(resubjfreevalue.getSubjfreevalue29() == null) {
                stmt.setNull(33,java.sql.Types.CHAR);
            } else {
                stmt.setString(33,resubjfreevalue.getSubjfreevalue29());
            }
            // subjfreevalue30 fills position 34, which equals the placeholder count. Every
            // parameter of the statement has therefore been set before it executes.
            if(resubjfreevalue.getSubjfreevalue30() == null) {
                stmt.setNull(34,java.sql.Types.CHAR);
            } else {
                stmt.setString(34,resubjfreevalue.getSubjfreevalue30());
            }
            // The update count is not checked, and a single execution inserts one row.
            stmt.executeUpdate();
        } finally {
            try {
               if ( null != stmt ) stmt.close();
            } catch( Exception e ) {}
            try {
                if( null != con) con.close();
            } catch( Exception e ) {}
        }        
        afterCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","insert",new Object[]{resubjfreevalue});        
        // The returned key is the only way the caller learns the new row's primary key, since this
        // method does not write it back into the VO.
        return key;
    }                                           
    /**
     * insert method for array of rows
     *
     * @param resubjfreevalues nc.vo.gl.voucher.SubjfreevalueVO[]
     * @return java.lang.String[]
     */
    public String[] insertArray(SubjfreevalueVO[] resubjfreevalues) throws java.sql.SQLException,SystemException {
        beforeCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","insertArray",new Object[]{resubjfreevalues});        
        // The same 34-column layout as insert, so position p means the same column in both methods
        // and subjfreevalueN is again at N+4.
        String sql = "insert into gl_resubjfreevalue(pk_subjfreevalue, "
            + "pk_detail, pk_accsubj, pk_corp, subjfreevalue1, "
            + "subjfreevalue2, subjfreevalue3, subjfreevalue4, "
            + "subjfreevalue5, subjfreevalue6, subjfreevalue7, "
            + "subjfreevalue8, subjfreevalue9, subjfreevalue10, "
            + "subjfreevalue11, subjfreevalue12, subjfreevalue13, "
            + "subjfreevalue14, subjfreevalue15, subjfreevalue16, "
            + "subjfreevalue17, subjfreevalue18, subjfreevalue19, "
            + "subjfreevalue20, subjfreevalue21, subjfreevalue22, "
            + "subjfreevalue23, subjfreevalue24, subjfreevalue25, "
            + "subjfreevalue26, subjfreevalue27, subjfreevalue28, "
            + "subjfreevalue29, subjfreevalue30) values(?, "
            + "?, ?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?, ?, "
            + "?, ?)";
        
        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;
        // Declared outside the try so the key array can be returned after resources are released.
        String[] keys = null;
        try{        
            // One key per element is fetched up front with getOIDs. keys[i] belongs to
            // resubjfreevalues[i], and the returned array lines up index for index with the input.
            keys = this.getOIDs(resubjfreevalues.length);
            con = this.getConnection();
            // The statement is prepared once and reused for every row. Each iteration rebinds all
            // 34 positions, so no value from the previous row can carry over.
            stmt = con.prepareStatement(sql);
            for(int i = 0; i < resubjfreevalues.length; i++){
                // The key for this row goes to position 1, as in insert. No key set on the input
                // VO is ever read.
                stmt.setString(1,keys[i]);
                if(resubjfreevalues[i].getPk_detail() == null) {
                    stmt.setNull(2,java.sql.Types.CHAR);
                } else {
                    stmt.setString(2,resubjfreevalues[i].getPk_detail());
                }
                if(resubjfreevalues[i].getPk_accsubj() == null) {
                    stmt.setNull(3,java.sql.Types.CHAR);
                } else {
                    stmt.setString(3,resubjfreevalues[i].getPk_accsubj());
                }
                if(resubjfreevalues[i].getPk_corp() == null) {
                    stmt.setNull(4,java.sql.Types.CHAR);
                } else {
                    stmt.setString(4,resubjfreevalues[i].getPk_corp());
                }
                // subjfreevalue1 is at position 5 and each later field at its number plus 4,
                // exactly as in the single-row insert.
                if(resubjfreevalues[i].getSubjfreevalue1() == null) {
                    stmt.setNull(5,java.sql.Types.CHAR);
                } else {
                    stmt.setString(5,resubjfreevalues[i].getSubjfreevalue1());
                }
                if(resubjfreevalues[i].getSubjfreevalue2() == null) {
                    stmt.setNull(6,java.sql.Types.CHAR);
                } else {
                    stmt.setString(6,resubjfreevalues[i].getSubjfreevalue2());
                }
                if(resubjfreevalues[i].getSubjfreevalue3() == null) {
                    stmt.setNull(7,java.sql.Types.CHAR);
                } else {
                    stmt.setString(7,resubjfreevalues[i].getSubjfreevalue3());
                }
                if(resubjfreevalues[i].getSubjfreevalue4() == null) {
                    stmt.setNull(8,java.sql.Types.CHAR);
                } else {
                    stmt.setString(8,resubjfreevalues[i].getSubjfreevalue4());
                }
                if(resubjfreevalues[i].getSubjfreevalue5() == null) {
                    stmt.setNull(9,java.sql.Types.CHAR);
                } else {
                    stmt.setString(9,resubjfreevalues[i].getSubjfreevalue5());
                }
                if(resubjfreevalues[i].getSubjfreevalue6() == null) {
                    stmt.setNull(10,java.sql.Types.CHAR);
                } else {
                    stmt.setString(10,resubjfreevalues[i].getSubjfreevalue6());
                }
                if(resubjfreevalues[i].getSubjfreevalue7() == null) {
                    stmt.setNull(11,java.sql.Types.CHAR);
                } else {
                    stmt.setString(11,resubjfreevalues[i].getSubjfreevalue7());
                }
                if(resubjfreevalues[i].getSubjfreevalue8() == null) {
                    stmt.setNull(12,java.sql.Types.CHAR);
                } else {
                    stmt.setString(12,resubjfreevalues[i].getSubjfreevalue8());
                }
                if(resubjfreevalues[i].getSubjfreevalue9() == null) {
                    stmt.setNull(13,java.sql.Types.CHAR);
                } else {
                    stmt.setString(13,resubjfreevalues[i].getSubjfreevalue9());
                }
                if(resubjfreevalues[i].getSubjfreevalue10() == null) {
                    stmt.setNull(14,java.sql.Types.CHAR);
                } else {
                    stmt.setString(14,resubjfreevalues[i].getSubjfreevalue10());
                }
                if(resubjfreevalues[i].getSubjfreevalue11() == null) {
                    stmt.setNull(15,java.sql.Types.CHAR);
                } else {
                    stmt.setString(15,resubjfreevalues[i].getSubjfreevalue11());
                }
                if(resubjfreevalues[i].getSubjfreevalue12() == null) {
                    stmt.setNull(16,java.sql.Types.CHAR);
                } else {
                    stmt.setString(16,resubjfreevalues[i].getSubjfreevalue12());
                }
                if(resubjfreevalues[i].getSubjfreevalue13() == null) {
                    stmt.setNull(17,java.sql.Types.CHAR);
                } else {
                    stmt.setString(17,resubjfreevalues[i].getSubjfreevalue13());
                }
                if(resubjfreevalues[i].getSubjfreevalue14() == null) {
                    stmt.setNull(18,java.sql.Types.CHAR);
                } else {
                    stmt.setString(18,resubjfreevalues[i].getSubjfreevalue14());
                }
                if(resubjfreevalues[i].getSubjfreevalue15() == null) {
                    stmt.setNull(19,java.sql.Types.CHAR);
                } else {
                    stmt.setString(19,resubjfreevalues[i].getSubjfreevalue15());
                }
                // subjfreevalue16 binds at 20. Since every position is rewritten per row, skipping
                // any of these blocks would leave the previous row's value in place for that
                // column.
                if(resubjfreevalues[i].getSubjfreevalue16() == null) {
                    stmt.setNull(20,java.sql.Types.CHAR);
                } else {
                    stmt.setString(20,resubjfreevalues[i].getSubjfreevalue16());
                }
                if(resubjfreevalues[i].getSubjfreevalue17() == null) {
                    stmt.setNull(21,java.sql.Types.CHAR);
                } else {
                    stmt.setString(21,resubjfreevalues[i].getSubjfreevalue17());
                }
                if(resubjfreevalues[i].getSubjfreevalue18() == null) {
                    stmt.setNull(22,java.sql.Types.CHAR);
                } else {
                    stmt.setString(22,resubjfreevalues[i].getSubjfreevalue18());
                }
                if(resubjfreevalues[i].getSubjfreevalue19() == null) {
                    stmt.setNull(23,java.sql.Types.CHAR);
                } else {
                    stmt.setString(23,resubjfreevalues[i].getSubjfreevalue19());
                }
                if(resubjfreevalues[i].getSubjfreevalue20() == null) {
                    stmt.setNull(24,java.sql.Types.CHAR);
                } else {
                    stmt.setString(24,resubjfreevalues[i].getSubjfreevalue20());
                }
                if(resubjfreevalues[i].getSubjfreevalue21() == null) {
                    stmt.setNull(25,java.sql.Types.CHAR);
                } else {
                    stmt.setString(25,resubjfreevalues[i].getSubjfreevalue21());
                }
                if(resubjfreevalues[i].getSubjfreevalue22() == null) {
                    stmt.setNull(26,java.sql.Types.CHAR);
                } else {
                    stmt.setString(26,resubjfreevalues[i].getSubjfreevalue22());
                }
                if(resubjfreevalues[i].getSubjfreevalue23() == null) {
                    stmt.setNull(27,java.sql.Types.CHAR);
                } else {
                    stmt.setString(27,resubjfreevalues[i].getSubjfreevalue23());
                }
                if(resubjfreevalues[i].getSubjfreevalue24() == null) {
                    stmt.setNull(28,java.sql.Types.CHAR);
                } else {
                    stmt.setString(28,resubjfreevalues[i].getSubjfreevalue24());
                }
                if(resubjfreevalues[i].getSubjfreevalue25() == null) {
                    stmt.setNull(29,java.sql.Types.CHAR);
                } else {
                    stmt.setString(29,resubjfreevalues[i].getSubjfreevalue25());
                }
                if(resubjfreevalues[i].getSubjfreevalue26() == null) {
                    stmt.setNull(30,java.sql.Types.CHAR);
                } else {
                    stmt.setString(30,resubjfreevalues[i].getSubjfreevalue26());
                }
                if(resubjfreevalues[i].getSubjfreevalue27() == null) {
                    stmt.setNull(31,java.sql.Types.CHAR);
                } else {
                    stmt.setString(31,resubjfreevalues[i].getSubjfreevalue27());
                }
                if(resubjfreevalues[i].getSubjfreevalue28() == null) {
                    stmt.setNull(32,java.sql.Types.CHAR);
                } else {
                    stmt.setString(32,resubjfreevalues[i].getSubjfreevalue28());
                }
                if(resubjfreevalues[i].getSubjfreevalue29() == null) {
                    stmt.setNull(33,java.sql.Types.CHAR);
                } else {
                    stmt.setString(33,resubjfreevalues[i].getSubjfreevalue29());
                }
                if(resubjfreevalues[i].getSubjfreevalue30() == null) {
                    stmt.setNull(34,java.sql.Types.CHAR);
                } else {
                    stmt.setString(34,resubjfreevalues[i].getSubjfreevalue30());
                }
                // Runs one INSERT per element rather than a JDBC batch. If row i fails, rows 0 to
                // i-1 have already been executed on this connection. Whether those rows persist
                // depends on the connection's transaction handling outside this class.
                stmt.executeUpdate();
            }
        } finally {
            try {
               if ( null != stmt ) stmt.close();
            } catch( Exception e ) {}
            try {
                if( null != con) con.close();
            } catch( Exception e ) {}
        }        
        
        afterCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","insertArray",new Object[]{resubjfreevalues});        
        // Reached only when every row was inserted and resources were closed. The array holds one
        // key per input element, in input order.
        return keys;
    }                                           
    /**
     * query all of vos from table, limited to one corp when pk_corp is given
     *
     * @param pk_corp java.lang.String
     * @return nc.vo.gl.voucher.SubjfreevalueVO[]
     */
    public SubjfreevalueVO[] queryAll(String pk_corp) throws java.sql.SQLException {
        beforeCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","queryAll",new Object[]{pk_corp});        
        String sql = "";
        // A null pk_corp selects every row in the table. Any non-null value, including an empty
        // string, takes this branch and adds the pk_corp = ? filter.
        if(pk_corp != null) {
            sql = "select pk_subjfreevalue, pk_detail, pk_accsubj, pk_corp, "
            + "subjfreevalue1, subjfreevalue2, subjfreevalue3, "
            + "subjfreevalue4, subjfreevalue5, subjfreevalue6, "
            + "subjfreevalue7, subjfreevalue8, subjfreevalue9, "
            + "subjfreevalue10, subjfreevalue11, subjfreevalue12, "
            + "subjfreevalue13, subjfreevalue14, subjfreevalue15, "
            + "subjfreevalue16, subjfreevalue17, subjfreevalue18, "
            + "subjfreevalue19, subjfreevalue20, subjfreevalue21, "
            + "subjfreevalue22, subjfreevalue23, subjfreevalue24, "
            + "subjfreevalue25, subjfreevalue26, subjfreevalue27, "
            + "subjfreevalue28, subjfreevalue29, subjfreevalue30 from gl_resubjfreevalue where pk_corp = ?";
        } else {
            sql = "select pk_subjfreevalue, pk_detail, pk_accsubj, pk_corp, "
            + "subjfreevalue1, subjfreevalue2, subjfreevalue3, "
            + "subjfreevalue4, subjfreevalue5, subjfreevalue6, "
            + "subjfreevalue7, subjfreevalue8, subjfreevalue9, "
            + "subjfreevalue10, subjfreevalue11, subjfreevalue12, "
            + "subjfreevalue13, subjfreevalue14, subjfreevalue15, "
            + "subjfreevalue16, subjfreevalue17, subjfreevalue18, "
            + "subjfreevalue19, subjfreevalue20, subjfreevalue21, "
            + "subjfreevalue22, subjfreevalue23, subjfreevalue24, "
            + "subjfreevalue25, subjfreevalue26, subjfreevalue27, "
            + "subjfreevalue28, subjfreevalue29, subjfreevalue30 from gl_resubjfreevalue";
        } 
        // The result array is built only after all rows are read, because its size is unknown
        // until the result set is exhausted.
        SubjfreevalueVO[] resubjfreevalues = null;
        // The Vector collects the VOs in the order rows arrive and is copied into the array
        // afterwards.
        Vector v = new Vector();
        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;
        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);     
            // Binding only when pk_corp is non-null keeps the parameter count in step with the
            // chosen SQL. The unfiltered statement has no placeholder to bind.
            if(pk_corp != null) {
                stmt.setString(1,pk_corp);
            }       
            // The result set is read fully inside the try, because closing stmt in the finally
            // block also closes it.
            java.sql.ResultSet rs = stmt.executeQuery();
            while(rs.next()) {
                // A fresh VO is made for each row. Here the key is set through
                // setPk_subjfreevalue, since the key column is selected as column 1.
                SubjfreevalueVO resubjfreevalue = new SubjfreevalueVO();
                String pk_subjfreevalue = rs.getString(1);
                resubjfreevalue.setPk_subjfreevalue(pk_subjfreevalue == null?null:pk_subjfreevalue.trim());
                String pk_detail = rs.getString(2);
                resubjfreevalue.setPk_detail(pk_detail == null?null:pk_detail.trim());
                String pk_accsubj = rs.getString(3);
                resubjfreevalue.setPk_accsubj(pk_accsubj == null?null:pk_accsubj.trim());
                // The local is named pk_corp1 because pk_corp is already the method parameter.
                // Java does not allow a local variable in the method body to redeclare a
                // parameter's name.
                String pk_corp1 = rs.getString(4);
                resubjfreevalue.setPk_corp(pk_corp1 == null?null:pk_corp1.trim());
                // From here on, subjfreevalueN is read at position N+4. This is one more than in
                // findByPrimaryKey because of the leading key column.
                String subjfreevalue1 = rs.getString(5);
                resubjfreevalue.setSubjfreevalue1(subjfreevalue1 == null?null:subjfreevalue1.trim());
                String subjfreevalue2 = rs.getString(6);
                resubjfreevalue.setSubjfreevalue2(subjfreevalue2 == null?null:subjfreevalue2.trim());
                String subjfreevalue3 = rs.getString(7);
                resubjfreevalue.setSubjfreevalue3(subjfreevalue3 == null?null:subjfreevalue3.trim());
                String subjfreevalue4 = rs.getString(8);
                resubjfreevalue.setSubjfreevalue4(subjfreevalue4 == null?null:subjfreevalue4.trim());
                String subjfreevalue5 = rs.getString(9);
                resubjfreevalue.setSubjfreevalue5(subjfreevalue5 == null?null:subjfreevalue5.trim());
                String subjfreevalue6 = rs.getString(10);
                resubjfreevalue.setSubjfreevalue6(subjfreevalue6 == null?null:subjfreevalue6.trim());
                String subjfreevalue7 = rs.getString(11);
                resubjfreevalue.setSubjfreevalue7(subjfreevalue7 == null?null:subjfreevalue7.trim());
                String subjfreevalue8 = rs.getString(12);
                resubjfreevalue.setSubjfreevalue8(subjfreevalue8 == null?null:subjfreevalue8.trim());
                String subjfreevalue9 = rs.getString(13);
                resubjfreevalue.setSubjfreevalue9(subjfreevalue9 == null?null:subjfreevalue9.trim());
                String subjfreevalue10 = rs.getString(14);
                resubjfreevalue.setSubjfreevalue10(subjfreevalue10 == null?null:subjfreevalue10.trim());
                String subjfreevalue11 = rs.getString(15);
                resubjfreevalue.setSubjfreevalue11(subjfreevalue11 == null?null:subjfreevalue11.trim());
                String subjfreevalue12 = rs.getString(16);
                resubjfreevalue.setSubjfreevalue12(subjfreevalue12 == null?null:subjfreevalue12.trim());
                String subjfreevalue13 = rs.getString(17);
                resubjfreevalue.setSubjfreevalue13(subjfreevalue13 == null?null:subjfreevalue13.trim());
                String subjfreevalue14 = rs.getString(18);
                resubjfreevalue.setSubjfreevalue14(subjfreevalue14 == null?null:subjfreevalue14.trim());
                String subjfreevalue15 = rs.getString(19);
                resubjfreevalue.setSubjfreevalue15(subjfreevalue15 == null?null:subjfreevalue15.trim());
                String subjfreevalue16 = rs.getString(20);
                resubjfreevalue.setSubjfreevalue16(subjfreevalue16 == null?null:subjfreevalue16.trim());
                String subjfreevalue17 = rs.getString(21);
                resubjfreevalue.setSubjfreevalue17(subjfreevalue17 == null?null:subjfreevalue17.trim());
                String subjfreevalue18 = rs.getString(22);
                resubjfreevalue.setSubjfreevalue18(subjfreevalue18 == null?null:subjfreevalue18.trim());
                String subjfreevalue19 = rs.getString(23);
                resubjfreevalue.setSubjfreevalue19(subjfreevalue19 == null?null:subjfreevalue19.trim());
                String subjfreevalue20 = rs.getString(24);
                resubjfreevalue.setSubjfreevalue20(subjfreevalue20 == null?null:subjfreevalue20.trim());
                String subjfreevalue21 = rs.getString(25);
                resubjfreevalue.setSubjfreevalue21(subjfreevalue21 == null?null:subjfreevalue21.trim());
                String subjfreevalue22 = rs.getString(26);
                resubjfreevalue.setSubjfreevalue22(subjfreevalue22 == null?null:subjfreevalue22.trim());
                String subjfreevalue23 = rs.getString(27);
                resubjfreevalue.setSubjfreevalue23(subjfreevalue23 == null?null:subjfreevalue23.trim());
                String subjfreevalue24 = rs.getString(28);
                resubjfreevalue.setSubjfreevalue24(subjfreevalue24 == null?null:subjfreevalue24.trim());
                String subjfreevalue25 = rs.getString(29);
                resubjfreevalue.setSubjfreevalue25(subjfreevalue25 == null?null:subjfreevalue25.trim());
                String subjfreevalue26 = rs.getString(30);
                resubjfreevalue.setSubjfreevalue26(subjfreevalue26 == null?null:subjfreevalue26.trim());
                String subjfreevalue27 = rs.getString(31);
                resubjfreevalue.setSubjfreevalue27(subjfreevalue27 == null?null:subjfreevalue27.trim());
                String subjfreevalue28 = rs.getString(32);
                resubjfreevalue.setSubjfreevalue28(subjfreevalue28 == null?null:subjfreevalue28.trim());
                String subjfreevalue29 = rs.getString(33);
                resubjfreevalue.setSubjfreevalue29(subjfreevalue29 == null?null:subjfreevalue29.trim());
                String subjfreevalue30 = rs.getString(34);
                resubjfreevalue.setSubjfreevalue30(subjfreevalue30 == null?null:subjfreevalue30.trim());
                // Rows are added in result-set order. The SQL has no ORDER BY, so that order is
                // whatever the database returns.
                v.addElement(resubjfreevalue);
            }
        } finally {
            try {
               if ( null != stmt ) stmt.close();
            } catch( Exception e ) {}
            try {
                if( null != con) con.close();
            } catch( Exception e ) {}
        }    
        // An empty result gives a zero-length array rather than null. copyInto is skipped in that
        // case because there is nothing to copy.
        resubjfreevalues = new SubjfreevalueVO[v.size()];
        if (v.size() > 0)
            v.copyInto (resubjfreevalues);
        afterCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","queryAll",new Object[]{pk_corp});        
        return resubjfreevalues;
    }                                           
    /**
     * query by vo method
     *
     * @param condResubjfreevalueVO nc.vo.gl.voucher.SubjfreevalueVO
     * @param isAnd java.lang.Boolean
     * @return nc.vo.gl.voucher.SubjfreevalueVO[]
     */
    public SubjfreevalueVO[] queryByVO(SubjfreevalueVO condResubjfreevalueVO,Boolean isAnd) throws java.sql.SQLException {
        beforeCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","queryByVO",new Object[]{condResubjfreevalueVO,isAnd});        
        // The select list is identical to queryAll's, so the row-mapping code further down uses
        // the same positions: key at 1, pk_corp at 4, subjfreevalueN at N+4.
        String strSql = "select pk_subjfreevalue, pk_detail, pk_accsubj, pk_corp, "
            + "subjfreevalue1, subjfreevalue2, subjfreevalue3, "
            + "subjfreevalue4, subjfreevalue5, subjfreevalue6, "
            + "subjfreevalue7, subjfreevalue8, subjfreevalue9, "
            + "subjfreevalue10, subjfreevalue11, subjfreevalue12, "
            + "subjfreevalue13, subjfreevalue14, subjfreevalue15, "
            + "subjfreevalue16, subjfreevalue17, subjfreevalue18, "
            + "subjfreevalue19, subjfreevalue20, subjfreevalue21, "
            + "subjfreevalue22, subjfreevalue23, subjfreevalue24, "
            + "subjfreevalue25, subjfreevalue26, subjfreevalue27, "
            + "subjfreevalue28, subjfreevalue29, subjfreevalue30 from gl_resubjfreevalue";
        // Collects one connector-plus-"column=? " fragment per non-null field of the condition VO.
        // The fields are taken in a fixed order that the binding code later repeats exactly.
        String strConditionNames = "";
        // Both connectors are exactly four characters, "and " and "or  " with two spaces. The
        // substring(3, …) below relies on this to strip the first connector the same way in either
        // mode.
        String strAndOr = "and ";
        // isAnd must be non-null, because unboxing a null Boolean throws NullPointerException
        // here. The condition VO must also be non-null, since its getters are called next.
        if (!isAnd.booleanValue()) {
            strAndOr = "or  ";
        }
        // A field counts as a condition whenever it is non-null, so an empty string still adds a
        // clause. A null field means "no constraint on this column", not "column is NULL".
        if(condResubjfreevalueVO.getPk_detail() != null) {
            strConditionNames += strAndOr + "pk_detail=? ";
        }
        if(condResubjfreevalueVO.getPk_accsubj() != null) {
            strConditionNames += strAndOr + "pk_accsubj=? ";
        }
        // Only the 33 data fields can become conditions. The key column pk_subjfreevalue is never
        // added, so this method cannot filter by primary key.
        if(condResubjfreevalueVO.getPk_corp() != null) {
            strConditionNames += strAndOr + "pk_corp=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue1() != null) {
            strConditionNames += strAndOr + "subjfreevalue1=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue2() != null) {
            strConditionNames += strAndOr + "subjfreevalue2=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue3() != null) {
            strConditionNames += strAndOr + "subjfreevalue3=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue4() != null) {
            strConditionNames += strAndOr + "subjfreevalue4=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue5() != null) {
            strConditionNames += strAndOr + "subjfreevalue5=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue6() != null) {
            strConditionNames += strAndOr + "subjfreevalue6=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue7() != null) {
            strConditionNames += strAndOr + "subjfreevalue7=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue8() != null) {
            strConditionNames += strAndOr + "subjfreevalue8=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue9() != null) {
            strConditionNames += strAndOr + "subjfreevalue9=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue10() != null) {
            strConditionNames += strAndOr + "subjfreevalue10=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue11() != null) {
            strConditionNames += strAndOr + "subjfreevalue11=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue12() != null) {
            strConditionNames += strAndOr + "subjfreevalue12=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue13() != null) {
            strConditionNames += strAndOr + "subjfreevalue13=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue14() != null) {
            strConditionNames += strAndOr + "subjfreevalue14=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue15() != null) {
            strConditionNames += strAndOr + "subjfreevalue15=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue16() != null) {
            strConditionNames += strAndOr + "subjfreevalue16=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue17() != null) {
            strConditionNames += strAndOr + "subjfreevalue17=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue18() != null) {
            strConditionNames += strAndOr + "subjfreevalue18=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue19() != null) {
            strConditionNames += strAndOr + "subjfreevalue19=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue20() != null) {
            strConditionNames += strAndOr + "subjfreevalue20=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue21() != null) {
            strConditionNames += strAndOr + "subjfreevalue21=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue22() != null) {
            strConditionNames += strAndOr + "subjfreevalue22=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue23() != null) {
            strConditionNames += strAndOr + "subjfreevalue23=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue24() != null) {
            strConditionNames += strAndOr + "subjfreevalue24=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue25() != null) {
            strConditionNames += strAndOr + "subjfreevalue25=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue26() != null) {
            strConditionNames += strAndOr + "subjfreevalue26=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue27() != null) {
            strConditionNames += strAndOr + "subjfreevalue27=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue28() != null) {
            strConditionNames += strAndOr + "subjfreevalue28=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue29() != null) {
            strConditionNames += strAndOr + "subjfreevalue29=? ";
        }
        if(condResubjfreevalueVO.getSubjfreevalue30() != null) {
            strConditionNames += strAndOr + "subjfreevalue30=? ";
        }
        // Suppose pk_detail and pk_corp are set and isAnd is true. The fragment is then "and
        // pk_detail=? and pk_corp=? ", and substring(3, length - 1) removes "and" and the final
        // space, leaving " pk_detail=? and pk_corp=?". With isAnd false it starts "or
        // pk_detail=?", and removing three characters leaves the same single leading space.
        if(strConditionNames.length()>0){
            strConditionNames = strConditionNames.substring(3,strConditionNames.length() - 1);
            strSql += " where " + strConditionNames;
        } else {
            // A condition VO with every field null returns all rows through queryAll(null). That
            // call brackets itself with hook calls under the name queryAll, and this return
            // happens before the statement below is built, so no connection is opened here on this
            // path.
            return queryAll(null);
        }
        // index is pre-incremented before each setString, so the first bound condition gets
        // position 1 and the count ends equal to the number of "?" in the WHERE clause.
        int index = 0;
        SubjfreevalueVO[] resubjfreevalues = null;
        Vector v = new Vector();
        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;
        try {
            con = this.getConnection();
            stmt = con.prepareStatement(strSql);        
            // The binding order must mirror the order in which conditions were appended above. A
            // field added to one list but not the other, or placed in a different order, would
            // shift every later parameter onto the wrong column.
            if(condResubjfreevalueVO.getPk_detail() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getPk_detail());
            }
            if(condResubjfreevalueVO.getPk_accsubj() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getPk_accsubj());
            }
            if(condResubjfreevalueVO.getPk_corp() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getPk_corp());
            }
            // Suppose only pk_corp and subjfreevalue1 are set. pk_corp then takes position 1 and
            // subjfreevalue1 position 2, matching their order in the generated WHERE clause.
            if(condResubjfreevalueVO.getSubjfreevalue1() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue1());
            }
            if(condResubjfreevalueVO.getSubjfreevalue2() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue2());
            }
            if(condResubjfreevalueVO.getSubjfreevalue3() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue3());
            }
            if(condResubjfreevalueVO.getSubjfreevalue4() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue4());
            }
            if(condResubjfreevalueVO.getSubjfreevalue5() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue5());
            }
            if(condResubjfreevalueVO.getSubjfreevalue6() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue6());
            }
            if(condResubjfreevalueVO.getSubjfreevalue7() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue7());
            }
            if(condResubjfreevalueVO.getSubjfreevalue8() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue8());
            }
            if(condResubjfreevalueVO.getSubjfreevalue9() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue9());
            }
            if(condResubjfreevalueVO.getSubjfreevalue10() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue10());
            }
            if(condResubjfreevalueVO.getSubjfreevalue11() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue11());
            }
            if(condResubjfreevalueVO.getSubjfreevalue12() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue12());
            }
            if(condResubjfreevalueVO.getSubjfreevalue13() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue13());
            }
            if(condResubjfreevalueVO.getSubjfreevalue14() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue14());
            }
            if(condResubjfreevalueVO.getSubjfreevalue15() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue15());
            }
            if(condResubjfreevalueVO.getSubjfreevalue16() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue16());
            }
            if(condResubjfreevalueVO.getSubjfreevalue17() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue17());
            }
            if(condResubjfreevalueVO.getSubjfreevalue18() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue18());
            }
            if(condResubjfreevalueVO.getSubjfreevalue19() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue19());
            }
            if(condResubjfreevalueVO.getSubjfreevalue20() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue20());
            }
            if(condResubjfreevalueVO.getSubjfreevalue21() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue21());
            }
            if(condResubjfreevalueVO.getSubjfreevalue22() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue22());
            }
            if(condResubjfreevalueVO.getSubjfreevalue23() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue23());
            }
            if(condResubjfreevalueVO.getSubjfreevalue24() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue24());
            }
            if(condResubjfreevalueVO.getSubjfreevalue25() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue25());
            }
            if(condResubjfreevalueVO.getSubjfreevalue26() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue26());
            }
            if(condResubjfreevalueVO.getSubjfreevalue27() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue27());
            }
            if(condResubjfreevalueVO.getSubjfreevalue28() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue28());
            }
            if(condResubjfreevalueVO.getSubjfreevalue29() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue29());
            }
            if(condResubjfreevalueVO.getSubjfreevalue30() != null) {
                stmt.setString(++index, condResubjfreevalueVO.getSubjfreevalue30());
            }
            // Values are copied out inside the try, because closing stmt in the finally block also
            // closes this result set.
            java.sql.ResultSet rs = stmt.executeQuery();
            while(rs.next()) {
                // The mapping from here on is the same as in queryAll: a fresh VO per row, the key
                // at column 1 and trimmed values with nulls kept as null.
                SubjfreevalueVO resubjfreevalue = new SubjfreevalueVO();
                String pk_subjfreevalue = rs.getString(1);
                resubjfreevalue.setPk_subjfreevalue(pk_subjfreevalue == null?null:pk_subjfreevalue.trim());
                String pk_detail = rs.getString(2);
                resubjfreevalue.setPk_detail(pk_detail == null?null:pk_detail.trim());
                String pk_accsubj = rs.getString(3);
                resubjfreevalue.setPk_accsubj(pk_accsubj == null?null:pk_accsubj.trim());
                // The local can be named pk_corp here because this method has no parameter of that
                // name.
                String pk_corp = rs.getString(4);
                resubjfreevalue.setPk_corp(pk_corp == null?null:pk_corp.trim());
                // subjfreevalueN is read at position N+4, because columns 1 to 4 are the key,
                // pk_detail, pk_accsubj and pk_corp.
                String subjfreevalue1 = rs.getString(5);
                resubjfreevalue.setSubjfreevalue1(subjfreevalue1 == null?null:subjfreevalue1.trim());
                String subjfreevalue2 = rs.getString(6);
                resubjfreevalue.setSubjfreevalue2(subjfreevalue2 == null?null:subjfreevalue2.trim());
                String subjfreevalue3 = rs.getString(7);
                resubjfreevalue.setSubjfreevalue3(subjfreevalue3 == null?null:subjfreevalue3.trim());
                String subjfreevalue4 = rs.getString(8);
                resubjfreevalue.setSubjfreevalue4(subjfreevalue4 == null?null:subjfreevalue4.trim());
                String subjfreevalue5 = rs.getString(9);
                resubjfreevalue.setSubjfreevalue5(subjfreevalue5 == null?null:subjfreevalue5.trim());
                String subjfreevalue6 = rs.getString(10);
                resubjfreevalue.setSubjfreevalue6(subjfreevalue6 == null?null:subjfreevalue6.trim());
                String subjfreevalue7 = rs.getString(11);
                resubjfreevalue.setSubjfreevalue7(subjfreevalue7 == null?null:subjfreevalue7.trim());
                String subjfreevalue8 = rs.getString(12);
                resubjfreevalue.setSubjfreevalue8(subjfreevalue8 == null?null:subjfreevalue8.trim());
                String subjfreevalue9 = rs.getString(13);
                resubjfreevalue.setSubjfreevalue9(subjfreevalue9 == null?null:subjfreevalue9.trim());
                String subjfreevalue10 = rs.getString(14);
                resubjfreevalue.setSubjfreevalue10(subjfreevalue10 == null?null:subjfreevalue10.trim());
                String subjfreevalue11 = rs.getString(15);
                resubjfreevalue.setSubjfreevalue11(subjfreevalue11 == null?null:subjfreevalue11.trim());
                String subjfreevalue12 = rs.getString(16);
                resubjfreevalue.setSubjfreevalue12(subjfreevalue12 == null?null:subjfreevalue12.trim());
                String subjfreevalue13 = rs.getString(17);
                resubjfreevalue.setSubjfreevalue13(subjfreevalue13 == null?null:subjfreevalue13.trim());
                String subjfreevalue14 = rs.getString(18);
                resubjfreevalue.setSubjfreevalue14(subjfreevalue14 == null?null:subjfreevalue14.trim());
                String subjfreevalue15 = rs.getString(19);
                resubjfreevalue.setSubjfreevalue15(subjfreevalue15 == null?null:subjfreevalue15.trim());
                String subjfreevalue16 = rs.getString(20);
                resubjfreevalue.setSubjfreevalue16(subjfreevalue16 == null?null:subjfreevalue16.trim());
                String subjfreevalue17 = rs.getString(21);
                resubjfreevalue.setSubjfreevalue17(subjfreevalue17 == null?null:subjfreevalue17.trim());
                String subjfreevalue18 = rs.getString(22);
                resubjfreevalue.setSubjfreevalue18(subjfreevalue18 == null?null:subjfreevalue18.trim());
                String subjfreevalue19 = rs.getString(23);
                resubjfreevalue.setSubjfreevalue19(subjfreevalue19 == null?null:subjfreevalue19.trim());
                String subjfreevalue20 = rs.getString(24);
                resubjfreevalue.setSubjfreevalue20(subjfreevalue20 == null?null:subjfreevalue20.trim());
                String subjfreevalue21 = rs.getString(25);
                resubjfreevalue.setSubjfreevalue21(subjfreevalue21 == null?null:subjfreevalue21.trim());
                String subjfreevalue22 = rs.getString(26);
                resubjfreevalue.setSubjfreevalue22(subjfreevalue22 == null?null:subjfreevalue22.trim());
                String subjfreevalue23 = rs.getString(27);
                resubjfreevalue.setSubjfreevalue23(subjfreevalue23 == null?null:subjfreevalue23.trim());
                String subjfreevalue24 = rs.getString(28);
                resubjfreevalue.setSubjfreevalue24(subjfreevalue24 == null?null:subjfreevalue24.trim());
                String subjfreevalue25 = rs.getString(29);
                resubjfreevalue.setSubjfreevalue25(subjfreevalue25 == null?null:subjfreevalue25.trim());
                String subjfreevalue26 = rs.getString(30);
                resubjfreevalue.setSubjfreevalue26(subjfreevalue26 == null?null:subjfreevalue26.trim());
                String subjfreevalue27 = rs.getString(31);
                resubjfreevalue.setSubjfreevalue27(subjfreevalue27 == null?null:subjfreevalue27.trim());
                String subjfreevalue28 = rs.getString(32);
                resubjfreevalue.setSubjfreevalue28(subjfreevalue28 == null?null:subjfreevalue28.trim());
                String subjfreevalue29 = rs.getString(33);
                resubjfreevalue.setSubjfreevalue29(subjfreevalue29 == null?null:subjfreevalue29.trim());
                String subjfreevalue30 = rs.getString(34);
                resubjfreevalue.setSubjfreevalue30(subjfreevalue30 == null?null:subjfreevalue30.trim());
                // Rows are added in result-set order. With no ORDER BY in the SQL, that order is
                // whatever the database returns.
                v.addElement(resubjfreevalue);
            }
        } finally {
            try {
               if ( null != stmt ) stmt.close();
            } catch( Exception e ) {}
            try {
                if( null != con) con.close();
            } catch( Exception e ) {}
        }    
        // No matching rows give a zero-length array rather than null, so callers can iterate
        // without a null check.
        resubjfreevalues = new SubjfreevalueVO[v.size()];
        if (v.size() > 0)
            v.copyInto (resubjfreevalues);
        afterCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","queryByVO",new Object[]{condResubjfreevalueVO,isAnd});        
        return resubjfreevalues;
    }                                           
    /**
     * update method for one row
     *
     * @param resubjfreevalue nc.vo.gl.voucher.SubjfreevalueVO
     */
    public void update(SubjfreevalueVO resubjfreevalue) throws java.sql.SQLException {
        beforeCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","update",new Object[]{resubjfreevalue});        
        // The SET list has 33 placeholders for the VO fields, plus one in the WHERE clause, for 34
        // in total. Every field is written, so a null field in the VO sets that column to NULL
        // rather than leaving its stored value untouched.
        String sql = "update gl_resubjfreevalue set pk_detail = ?, "
            + "pk_accsubj = ?, pk_corp = ?, subjfreevalue1 = ?, "
            + "subjfreevalue2 = ?, subjfreevalue3 = ?, subjfreevalue4 = ?, "
            + "subjfreevalue5 = ?, subjfreevalue6 = ?, subjfreevalue7 = ?, "
            + "subjfreevalue8 = ?, subjfreevalue9 = ?, subjfreevalue10 = ?, "
            + "subjfreevalue11 = ?, subjfreevalue12 = ?, "
            + "subjfreevalue13 = ?, subjfreevalue14 = ?, "
            + "subjfreevalue15 = ?, subjfreevalue16 = ?, "
            + "subjfreevalue17 = ?, subjfreevalue18 = ?, "
            + "subjfreevalue19 = ?, subjfreevalue20 = ?, "
            + "subjfreevalue21 = ?, subjfreevalue22 = ?, "
            + "subjfreevalue23 = ?, subjfreevalue24 = ?, "
            + "subjfreevalue25 = ?, subjfreevalue26 = ?, "
            + "subjfreevalue27 = ?, subjfreevalue28 = ?, "
            + "subjfreevalue29 = ?, subjfreevalue30 = ? where pk_subjfreevalue = ?";
        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;
        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            // Positions are one lower than in insert because the key moves from the first
            // placeholder to the last. pk_detail is 1, pk_corp is 3 and subjfreevalueN is N+3.
            if(resubjfreevalue.getPk_detail() == null) {
                stmt.setNull(1,java.sql.Types.CHAR);
            } else {
                stmt.setString(1,resubjfreevalue.getPk_detail());
            }
            if(resubjfreevalue.getPk_accsubj() == null) {
                stmt.setNull(2,java.sql.Types.CHAR);
            } else {
                stmt.setString(2,resubjfreevalue.getPk_accsubj());
            }
            if(resubjfreevalue.getPk_corp() == null) {
                stmt.setNull(3,java.sql.Types.CHAR);
            } else {
                stmt.setString(3,resubjfreevalue.getPk_corp());
            }
            // subjfreevalue1 binds at 4, directly after pk_corp.
            if(resubjfreevalue.getSubjfreevalue1() == null) {
                stmt.setNull(4,java.sql.Types.CHAR);
            } else {
                stmt.setString(4,resubjfreevalue.getSubjfreevalue1());
            }
            if(resubjfreevalue.getSubjfreevalue2() == null) {
                stmt.setNull(5,java.sql.Types.CHAR);
            } else {
                stmt.setString(5,resubjfreevalue.getSubjfreevalue2());
            }
            if(resubjfreevalue.getSubjfreevalue3() == null) {
                stmt.setNull(6,java.sql.Types.CHAR);
            } else {
                stmt.setString(6,resubjfreevalue.getSubjfreevalue3());
            }
            if(resubjfreevalue.getSubjfreevalue4() == null) {
                stmt.setNull(7,java.sql.Types.CHAR);
            } else {
                stmt.setString(7,resubjfreevalue.getSubjfreevalue4());
            }
            if(resubjfreevalue.getSubjfreevalue5() == null) {
                stmt.setNull(8,java.sql.Types.CHAR);
            } else {
                stmt.setString(8,resubjfreevalue.getSubjfreevalue5());
            }
            if(resubjfreevalue.getSubjfreevalue6() == null) {
                stmt.setNull(9,java.sql.Types.CHAR);
            } else {
                stmt.setString(9,resubjfreevalue.getSubjfreevalue6());
            }
            if(resubjfreevalue.getSubjfreevalue7() == null) {
                stmt.setNull(10,java.sql.Types.CHAR);
            } else {
                stmt.setString(10,resubjfreevalue.getSubjfreevalue7());
            }
            if(resubjfreevalue.getSubjfreevalue8() == null) {
                stmt.setNull(11,java.sql.Types.CHAR);
            } else {
                stmt.setString(11,resubjfreevalue.getSubjfreevalue8());
            }
            if(resubjfreevalue.getSubjfreevalue9() == null) {
                stmt.setNull(12,java.sql.Types.CHAR);
            } else {
                stmt.setString(12,resubjfreevalue.getSubjfreevalue9());
            }
            if(resubjfreevalue.getSubjfreevalue10() == null) {
                stmt.setNull(13,java.sql.Types.CHAR);
            } else {
                stmt.setString(13,resubjfreevalue.getSubjfreevalue10());
            }
            if(resubjfreevalue.getSubjfreevalue11() == null) {
                stmt.setNull(14,java.sql.Types.CHAR);
            } else {
                stmt.setString(14,resubjfreevalue.getSubjfreevalue11());
            }
            if(resubjfreevalue.getSubjfreevalue12() == null) {
                stmt.setNull(15,java.sql.Types.CHAR);
            } else {
                stmt.setString(15,resubjfreevalue.getSubjfreevalue12());
            }
            if(resubjfreevalue.getSubjfreevalue13() == null) {
                stmt.setNull(16,java.sql.Types.CHAR);
            } else {
                stmt.setString(16,resubjfreevalue.getSubjfreevalue13());
            }
            if(resubjfreevalue.getSubjfreevalue14() == null) {
                stmt.setNull(17,java.sql.Types.CHAR);
            } else {
                stmt.setString(17,resubjfreevalue.getSubjfreevalue14());
            }
            if(resubjfreevalue.getSubjfreevalue15() == null) {
                stmt.setNull(18,java.sql.Types.CHAR);
            } else {
                stmt.setString(18,resubjfreevalue.getSubjfreevalue15());
            }
            // subjfreevalue16 binds at 19, which is 16 + 3. A wrong index would not fail, since
            // all values are strings; it would overwrite a neighbouring column with this value.
            if(resubjfreevalue.getSubjfreevalue16() == null) {
                stmt.setNull(19,java.sql.Types.CHAR);
            } else {
                stmt.setString(19,resubjfreevalue.getSubjfreevalue16());
            }
            if(resubjfreevalue.getSubjfreevalue17() == null) {
                stmt.setNull(20,java.sql.Types.CHAR);
            } else {
                stmt.setString(20,resubjfreevalue.getSubjfreevalue17());
            }
            if(resubjfreevalue.getSubjfreevalue18() == null) {
                stmt.setNull(21,java.sql.Types.CHAR);
            } else {
                stmt.setString(21,resubjfreevalue.getSubjfreevalue18());
            }
            if(resubjfreevalue.getSubjfreevalue19() == null) {
                stmt.setNull(22,java.sql.Types.CHAR);
            } else {
                stmt.setString(22,resubjfreevalue.getSubjfreevalue19());
            }
            if(resubjfreevalue.getSubjfreevalue20() == null) {
                stmt.setNull(23,java.sql.Types.CHAR);
            } else {
                stmt.setString(23,resubjfreevalue.getSubjfreevalue20());
            }
            if(resubjfreevalue.getSubjfreevalue21() == null) {
                stmt.setNull(24,java.sql.Types.CHAR);
            } else {
                stmt.setString(24,resubjfreevalue.getSubjfreevalue21());
            }
            if(resubjfreevalue.getSubjfreevalue22() == null) {
                stmt.setNull(25,java.sql.Types.CHAR);
            } else {
                stmt.setString(25,resubjfreevalue.getSubjfreevalue22());
            }
            if(resubjfreevalue.getSubjfreevalue23() == null) {
                stmt.setNull(26,java.sql.Types.CHAR);
            } else {
                stmt.setString(26,resubjfreevalue.getSubjfreevalue23());
            }
            if(resubjfreevalue.getSubjfreevalue24() == null) {
                stmt.setNull(27,java.sql.Types.CHAR);
            } else {
                stmt.setString(27,resubjfreevalue.getSubjfreevalue24());
            }
            if(resubjfreevalue.getSubjfreevalue25() == null) {
                stmt.setNull(28,java.sql.Types.CHAR);
            } else {
                stmt.setString(28,resubjfreevalue.getSubjfreevalue25());
            }
            if(resubjfreevalue.getSubjfreevalue26() == null) {
                stmt.setNull(29,java.sql.Types.CHAR);
            } else {
                stmt.setString(29,resubjfreevalue.getSubjfreevalue26());
            }
            if(resubjfreevalue.getSubjfreevalue27() == null) {
                stmt.setNull(30,java.sql.Types.CHAR);
            } else {
                stmt.setString(30,resubjfreevalue.getSubjfreevalue27());
            }
            if(resubjfreevalue.getSubjfreevalue28() == null) {
                stmt.setNull(31,java.sql.Types.CHAR);
            } else {
                stmt.setString(31,resubjfreevalue.getSubjfreevalue28());
            }
            if(resubjfreevalue.getSubjfreevalue29() == null) {
                stmt.setNull(32,java.sql.Types.CHAR);
            } else {
                stmt.setString(32,resubjfreevalue.getSubjfreevalue29());
            }
            // subjfreevalue30 fills position 33, the last placeholder in the SET list.
            if(resubjfreevalue.getSubjfreevalue30() == null) {
                stmt.setNull(33,java.sql.Types.CHAR);
            } else {
                stmt.setString(33,resubjfreevalue.getSubjfreevalue30());
            }
            // The key is bound last to match "where pk_subjfreevalue = ?". It is read through
            // getPrimaryKey, and the key column itself is never changed by this statement.
            stmt.setString(34,resubjfreevalue.getPrimaryKey());
            // The update count is ignored. If no row carries the key, nothing changes and no error
            // is raised.
            stmt.executeUpdate();
        } finally {
            // As in the other methods, the statement is closed before the connection, each in its
            // own try block. A failure closing one does not skip the other, and close errors are
            // discarded.
            try {
                if ( null != stmt ) stmt.close();
            } catch(Exception e) {}
            try {
                if( null != con) con.close();
            } catch(Exception e) {}
        } 
        // Reached only when the update and the closing steps did not throw, so it follows a
        // completed statement.
        afterCallMethod("nc.bs.gl.reconcileinit.ResubjfreevalueDMO","update",new Object[]{resubjfreevalue});        
    }

}
