/*
 * Reads and writes rows of the gl_extendreport_p table, each holding its own key plus
 * pk_extendreport, pk_bdinfo and pk_bdtable, and maps them to and from ExtendreportPVO objects.
 * Every method takes a connection from the inherited getConnection, runs one parameterized
 * statement, and closes statement then connection in a finally block. Each method brackets its
 * work with beforeCallMethod and afterCallMethod, passing a fixed class name, the method name and
 * its arguments; the after call is reached only when no exception escapes. Inserts take new keys
 * from the inherited getOID or getOIDs, while reads trim each string column and keep nulls as
 * null.
 */
package nc.bs.gl.extendreport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import nc.bs.pub.DataManageObject;
import nc.vo.gl.extendreport.ExtendreportPVO;

/**
 * Data access object with no fields of its own; all state, including connections and key
 * generation, comes from DataManageObject.
 */
public class ExtendreportPDMO extends DataManageObject{

    public ExtendreportPDMO() throws javax.naming.NamingException,
            nc.bs.pub.SystemException {
        super();
    }
    /**
     * Passes the user name to the superclass; how it is used there is decided by DataManageObject.
     */
    public ExtendreportPDMO(String user) throws javax.naming.NamingException,
            nc.bs.pub.SystemException {
        super(user);
    }
    /**
     * Returns null when no row matches; if several matched, only the first is read.
     */
    public ExtendreportPVO findByPrimaryKey(String pk_extendreportp)
            throws java.sql.SQLException {
        this.beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "findByPrimaryKey", new Object[]{pk_extendreportp});
        String sql = "select pk_extendreport, pk_bdinfo, pk_bdtable from gl_extendreport_p "
                + "where pk_extendreportp = ?";
        ExtendreportPVO extendreportP = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, pk_extendreportp);
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                // The key comes from the argument, not the result set, which is why the query
                // selects only the other three columns.
                extendreportP = new ExtendreportPVO(pk_extendreportp);
                String pk_extendreport = rs.getString(1);
                // Trim strips surrounding blanks from the stored value, and the null check keeps a
                // SQL NULL as a Java null instead of failing on trim.
                extendreportP.setPk_extendreport((pk_extendreport == null) ? null : pk_extendreport.trim());
                String pk_bdinfo = rs.getString(2);
                extendreportP.setPk_bdinfo((pk_bdinfo == null) ? null : pk_bdinfo.trim());
                String pk_bdtable = rs.getString(3);
                extendreportP.setPk_bdtable((pk_bdtable == null) ? null : pk_bdtable.trim());
            }
        } finally {
            // Statement and connection are closed in separate try blocks, so an error closing the
            // statement still lets the connection close, and neither close error replaces an
            // exception thrown in the try body.
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
            }
            try {
                if (con != null) con.close();
            } catch (Exception ex) {
            }
        }
        this.afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "findByPrimaryKey", new Object[]{pk_extendreportp});
        return extendreportP;
    }
    /**
     * Returns the newly generated key; any primary key already set on the VO is ignored and the VO
     * itself is not updated with the new key.
     */
    public String insert(ExtendreportPVO extendreportP)
            throws java.sql.SQLException, nc.bs.pub.SystemException {
        this.beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "insert", new Object[]{extendreportP});
        String sql = "insert into gl_extendreport_p(pk_extendreportp, pk_extendreport, pk_bdinfo, pk_bdtable)"
                + " values(?, ?, ?, ?)";
        String pk_extendreportp = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // The key is generated before a connection is taken, so a failure in getOID means no
            // connection is opened.
            pk_extendreportp = getOID();
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, pk_extendreportp);
            // Null fields are bound with setNull as CHAR, since setString alone cannot tell the
            // driver the SQL type of a missing value.
            if (extendreportP.getPk_extendreport() == null) {
                stmt.setNull(2, Types.CHAR);
            } else {
                stmt.setString(2, extendreportP.getPk_extendreport());
            }
            if (extendreportP.getPk_bdinfo() == null) {
                stmt.setNull(3, Types.CHAR);
            } else {
                stmt.setString(3, extendreportP.getPk_bdinfo());
            }
            if (extendreportP.getPk_bdtable() == null) {
                stmt.setNull(4, Types.CHAR);
            } else {
                stmt.setString(4, extendreportP.getPk_bdtable());
            }
            stmt.executeUpdate();
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
            }
            try {
                if (con != null) con.close();
            } catch (Exception ex) {
            }
        }
        this.afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "insert", new Object[]{extendreportP});
        return pk_extendreportp;
    }
    /**
     * Inserts each element with its own executeUpdate on one shared statement and connection, not
     * as a JDBC batch; the returned keys line up by index with the input array.
     */
    public String[] insertArray(ExtendreportPVO[] extendreportPs)
            throws java.sql.SQLException, nc.bs.pub.SystemException {
        this.beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "insertArray", new Object[]{extendreportPs});
        String sql = "insert into gl_extendreport_p(pk_extendreportp, pk_extendreport, pk_bdinfo, pk_bdtable)"
                + " values(?, ?, ?, ?)";
        String[] pk_extendreportp = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // The loop reads pk_extendreportp[i] for every i, so getOIDs must return at least as
            // many keys as there are elements; for an empty array the loop never runs and
            // getOIDs(0)'s result is returned.
            pk_extendreportp = getOIDs(extendreportPs.length);
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            // Parameters are rebound for every row, so a null in one element never leaves the
            // previous element's value in place.
            for (int i = 0; i < extendreportPs.length; i++) {
                stmt.setString(1, pk_extendreportp[i]);
                if (extendreportPs[i].getPk_extendreport() == null) {
                    stmt.setNull(2, Types.CHAR);
                } else {
                    stmt.setString(2, extendreportPs[i].getPk_extendreport());
                }
                if (extendreportPs[i].getPk_bdinfo() == null) {
                    stmt.setNull(3, Types.CHAR);
                } else {
                    stmt.setString(3, extendreportPs[i].getPk_bdinfo());
                }
                if (extendreportPs[i].getPk_bdtable() == null) {
                    stmt.setNull(4, Types.CHAR);
                } else {
                    stmt.setString(4, extendreportPs[i].getPk_bdtable());
                }
                stmt.executeUpdate();
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
            }
            try {
                if (con != null) con.close();
            } catch (Exception ex) {
            }
        }
        this.afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "insertArray", new Object[]{extendreportPs});
        return pk_extendreportp;
    }
    /**
     * Deletes by the VO's getPrimaryKey value only; the other fields are not consulted, and a key
     * that matches no row deletes nothing without error.
     */
    public void delete(ExtendreportPVO vo) throws java.sql.SQLException {
        this.beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "delete", new Object[]{vo});
        String sql = "delete from gl_extendreport_p where pk_extendreportp = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, vo.getPrimaryKey());
            stmt.executeUpdate();
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
            }
            try {
                if (con != null) con.close();
            } catch (Exception ex) {
            }
        }
        this.afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "delete", new Object[]{vo});
    }
    /**
     * Overwrites all three data columns, so a null field on the VO writes NULL rather than leaving
     * the column unchanged.
     */
    public void update(ExtendreportPVO extendreportP) throws java.sql.SQLException {
        this.beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "update", new Object[]{extendreportP});
        String sql = "update gl_extendreport_p set pk_extendreport = ?, pk_bdinfo = ?, pk_bdtable = ?"
                + " where pk_extendreportp = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            if (extendreportP.getPk_extendreport() == null) {
                stmt.setNull(1, Types.CHAR);
            } else {
                stmt.setString(1, extendreportP.getPk_extendreport());
            }
            if (extendreportP.getPk_bdinfo() == null) {
                stmt.setNull(2, Types.CHAR);
            } else {
                stmt.setString(2, extendreportP.getPk_bdinfo());
            }
            if (extendreportP.getPk_bdtable() == null) {
                stmt.setNull(3, Types.CHAR);
            } else {
                stmt.setString(3, extendreportP.getPk_bdtable());
            }
            // The key goes last, at index 4, to match the placeholder in the where clause after
            // the three set placeholders.
            stmt.setString(4, extendreportP.getPrimaryKey());
            stmt.executeUpdate();
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
            }
            try {
                if (con != null) con.close();
            } catch (Exception ex) {
            }
        }
        this.afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "update", new Object[]{extendreportP});
    }
    /**
     * With a non-null pk_corp only rows for that value are returned; with null the where clause
     * and its parameter are both omitted and every row is returned.
     */
    public ExtendreportPVO[] queryAll(String pk_corp)
            throws java.sql.SQLException {
        this.beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "queryAll", new Object[]{pk_corp});
        String sql = "";
        if (pk_corp != null) {
            sql = "select pk_extendreportp, pk_extendreport, pk_bdinfo, pk_bdtable from gl_extendreport_p where pk_corp = ?";
        } else {
            sql = "select pk_extendreportp, pk_extendreport, pk_bdinfo, pk_bdtable from gl_extendreport_p";
        }
        ExtendreportPVO[] extendreportPs = null;
        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            // Binding must follow the same null test that chose the SQL, or the statement would
            // have a parameter count mismatch.
            if (pk_corp != null) {
                stmt.setString(1, pk_corp);
            }
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                // Uses the no-argument constructor and sets the key through setPk_extendreportp,
                // since here the key is read from column 1.
                ExtendreportPVO extendreportP = new ExtendreportPVO();
                String pk_extendreportp = rs.getString(1);
                extendreportP.setPk_extendreportp((pk_extendreportp == null) ? null : pk_extendreportp.trim());
                String pk_extendreport = rs.getString(2);
                extendreportP.setPk_extendreport((pk_extendreport == null) ? null : pk_extendreport.trim());
                String pk_bdinfo = rs.getString(3);
                extendreportP.setPk_bdinfo((pk_bdinfo == null) ? null : pk_bdinfo.trim());
                String pk_bdtable = rs.getString(4);
                extendreportP.setPk_bdtable((pk_bdtable == null) ? null : pk_bdtable.trim());
                v.addElement(extendreportP);
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception ex) {
            }
            try {
                if (con != null) con.close();
            } catch (Exception ex) {
            }
        }
        // Always returns an array, empty when no rows matched, never null.
        extendreportPs = new ExtendreportPVO[v.size()];
        if (v.size() > 0) {
            v.copyInto(extendreportPs);
        }
        this.afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "queryAll", new Object[]{pk_corp});
        return extendreportPs;
    }
    /**
     * Searches by whichever of the three fields are non-null on the condition VO, joined by AND
     * when isAnd is true and OR when false. isAnd is unboxed in the comparison, so it must not be
     * null. Results carry the user_name of the sm_user row whose cuserid equals pk_bdtable, stored
     * as the definer name.
     */
    public ExtendreportPVO[] queryByVO(ExtendreportPVO condExtendreportPVO, Boolean isAnd)
            throws java.sql.SQLException{

        this.beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "queryByVO", new Object[]{condExtendreportPVO,isAnd});

        // The left outer join keeps rows that have no matching user, so those results get a null
        // definer name instead of being dropped.
        String strSql="select pk_extendreportp, pk_extendreport, pk_bdinfo, pk_bdtable,user_name from gl_extendreport_p a"+
              "\tleft outer join sm_user b on a.pk_bdtable = b.cuserid";
        String strConditionNames="";
        String strAndOr="and ";
        if (isAnd== false){
            // Padded to four characters like "and " so that one substring offset removes either
            // connective.
            strAndOr="or  ";
        }

        if(condExtendreportPVO.getPk_extendreport() != null){
            strConditionNames+= strAndOr + "pk_extendreport=? ";
        }
        if(condExtendreportPVO.getPk_bdinfo() != null){
            strConditionNames+= strAndOr + "pk_bdinfo=? ";
        }
        if(condExtendreportPVO.getPk_bdtable() != null){
            strConditionNames+= strAndOr + "pk_bdtable=? ";
        }

        if(strConditionNames.length()>0){
            // drop the leading connective and the trailing space
            strConditionNames = strConditionNames.substring(3,strConditionNames.length()-1);

            strSql=strSql+ " where " + strConditionNames;

            // Parameters are bound in the same field order and under the same null tests used to
            // build the clause, so each running index lands on its own placeholder; in the example
            // above the two values go to indexes 1 and 2.
            int index=0;
            ExtendreportPVO[] extendreportPs = null;

            Vector v = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try{
                con  = this.getConnection();
                stmt = con.prepareStatement(strSql);
                if(condExtendreportPVO.getPk_extendreport() != null){
                    index++;
                    stmt.setString(index, condExtendreportPVO.getPk_extendreport());
                }
                if(condExtendreportPVO.getPk_bdinfo() != null){
                    index++;
                    stmt.setString(index, condExtendreportPVO.getPk_bdinfo());
                }
                if(condExtendreportPVO.getPk_bdtable() != null){
                    index++;
                    stmt.setString(index, condExtendreportPVO.getPk_bdtable());
                }

                ResultSet rs = stmt.executeQuery();
                while(rs.next()){
                    ExtendreportPVO extendreportP = new ExtendreportPVO();
                    String pk_extendreportp = rs.getString(1);
                    extendreportP.setPk_extendreportp((pk_extendreportp==null) ? null : pk_extendreportp.trim());
                    String pk_extendreport = rs.getString(2);
                    extendreportP.setPk_extendreport((pk_extendreport==null) ? null : pk_extendreport.trim());
                    String pk_bdinfo = rs.getString(3);
                    extendreportP.setPk_bdinfo((pk_bdinfo==null) ? null : pk_bdinfo.trim());
                    String pk_bdtable = rs.getString(4);
                    extendreportP.setPk_bdtable((pk_bdtable==null) ? null : pk_bdtable.trim());
                    // Column 5 comes from the joined sm_user table, not from gl_extendreport_p.
                    String strDefiner = rs.getString(5);
                    extendreportP.setM_definerName((strDefiner==null) ? null : strDefiner.trim());

                    v.addElement(extendreportP);
                }
            }finally{
                try{
                    if(stmt != null)
                        stmt.close();
                }
                catch(Exception e){
                }

                try{
                    if(con != null)
                        con.close();
                }
                catch(Exception e){
                }

            }
            extendreportPs = new ExtendreportPVO[v.size()];
            if(v.size() > 0)
                v.copyInto(extendreportPs);

            this.afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "queryByVO", new Object[]{condExtendreportPVO,isAnd});
            return extendreportPs;

        }else{
            // With no condition fields set, falls back to every row through queryAll; those
            // results come without the join, so they carry no definer name, and afterCallMethod is
            // reached only inside queryAll, reporting queryAll.
            return this.queryAll(null);
        }

    }
        /**
         * Removes every row whose pk_extendreport equals fpk, that is, all child rows of one
         * parent, in a single statement; zero matches is not an error.
         */
        public void deletebyParent(String fpk) throws java.sql.SQLException {
            this.beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "delete", new Object[]{fpk});
            String sql = "delete from gl_extendreport_p where pk_extendreport = ?";
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = this.getConnection();
                stmt = con.prepareStatement(sql);
                // fpk is bound as given; it is not trimmed here.
                stmt.setString(1, fpk);
                stmt.executeUpdate();
            } finally {
                try {
                    if (stmt != null) stmt.close();
                } catch (Exception ex) {
                }
                try {
                    if (con != null) con.close();
                } catch (Exception ex) {
                }
            }
            this.afterCallMethod("nc.bs.gl.querymodel.ExtendreportPDMO", "delete", new Object[]{fpk});
        }

}
