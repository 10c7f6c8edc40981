/*
 * Stores and loads rows of the gl_commondetail table as CommondetailVO objects over plain JDBC.
 * Each public method opens its own connection with getConnection, runs one prepared statement, and
 * closes the statement and then the connection in a finally block, so no connection or statement
 * is kept between calls. Writes bind thirty-three parameters in a fixed column order. Reads map
 * the selected columns back by position, trimming strings and rebuilding the check date as a
 * UFDate. Every method first calls beforeCallMethod and, only if no exception escapes,
 * afterCallMethod with its arguments.
 */
package nc.bs.gl.commonvoucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.commonvoucher.CommondetailVO;
import nc.vo.pub.lang.UFDate;

/**
 * Data access object for detail rows of common vouchers; it holds no fields of its own, so
 * everything it needs between calls, such as the data source, lives in the DataManageObject
 * superclass. Each method is self-contained, and callers may invoke them in any order.
 */
public class CommondetailDMO extends DataManageObject {

    /**
     * Uses the superclass's no-argument setup, so connections come from whatever default data
     * source DataManageObject selects; naming or lookup failures surface as NamingException or
     * SystemException from here.
     */
    public CommondetailDMO() throws NamingException, SystemException {
        super();
    }

    /**
     * Binds this object to the named data source, so every later getConnection call in the methods
     * below draws from that source instead of the default one.
     */
    public CommondetailDMO(String dataSourceName) throws NamingException, SystemException {
        super(dataSourceName);
    }

    /**
     * Loads one detail row by its primary key and returns null when no row matches, so callers
     * must check for null before use. The key passed in is not trimmed or validated here; it is
     * bound as given.
     */
    public CommondetailVO findByPrimaryKey(String pk_commondetail_p) throws SQLException {
        // The hook receives the class name, the method name and the argument array;
        // afterCallMethod with the same triple runs only when the method returns normally.
        beforeCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "findByPrimaryKey",
                new Object[] { pk_commondetail_p });
        // The primary key column is not selected here, so column positions start with assid at 1
        // and run to recieptclass at 30; bankaccount and billtype follow but are read by name
        // below. Adding a column in the middle would shift every positional getString after it.
        String sql = "select assid, checkdate, checkno, checkstyle, contrastflag, creditamount, "
                + "creditquantity, debitamount, debitquantity, detailindex, "
                + "errmessage, excrate1, excrate2, explanation, fraccreditamount, "
                + "fracdebitamount, localcreditamount, localdebitamount, modifyflag, "
                + "oppositesubj, pk_accsubj, pk_commonvoucher, pk_corp, pk_currtype, "
                + "pk_glbook, pk_glorg, pk_glorgbook, pk_sob, price, recieptclass , bankaccount, billtype "
                + "from gl_commondetail where pk_commondetail = ?";
        // Stays null unless the result set yields a row, which gives the null return for an
        // unknown key.
        CommondetailVO commondetail = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // A new connection is taken on every call and released in the finally block, so this
            // method never shares a connection with the other methods of the class.
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Binding the key as a parameter keeps its text out of the SQL string, so quotes
            // inside a key cannot change the statement.
            stmt.setString(1, pk_commondetail_p);
            ResultSet rs = stmt.executeQuery();
            // Only the first row is read; if several rows somehow shared the key, the rest would
            // be ignored.
            if (rs.next()) {
                // The VO is built around the caller's key rather than a value read back, because
                // the key column is not in the select list.
                commondetail = new CommondetailVO(pk_commondetail_p);
                String assid = rs.getString(1);
                // Each string column is trimmed before it is stored, so a stored value such as
                // "A01  " comes back as "A01"; a SQL NULL stays null instead of failing on trim.
                commondetail.setAssid((assid == null ? null : assid.trim()));
                String checkdate = rs.getString(2);
                // The check date is stored as text and rebuilt with the UFDate string constructor,
                // the reverse of the toString used on insert and update; a null column leaves the
                // date null.
                commondetail.setCheckdate((checkdate == null ? null : new UFDate(checkdate.trim())));
                String checkno = rs.getString(3);
                commondetail.setCheckno((checkno == null ? null : checkno.trim()));
                String checkstyle = rs.getString(4);
                commondetail.setCheckstyle((checkstyle == null ? null : checkstyle.trim()));
                // getObject is cast straight to Integer, so this column must come back from the
                // driver as an Integer; any other numeric type would raise a ClassCastException
                // here. A NULL column yields null, which is passed on unchanged.
                Integer contrastflag = (Integer) rs.getObject(5);
                commondetail.setContrastflag((contrastflag == null ? null : contrastflag));
                String creditamount = rs.getString(6);
                // Amounts, quantities, rates and price are all carried as strings on the VO, so no
                // numeric parsing or rounding happens in this class.
                commondetail.setCreditamount((creditamount == null ? null : creditamount.trim()));
                String creditquantity = rs.getString(7);
                commondetail.setCreditquantity((creditquantity == null ? null : creditquantity.trim()));
                String debitamount = rs.getString(8);
                commondetail.setDebitamount((debitamount == null ? null : debitamount.trim()));
                String debitquantity = rs.getString(9);
                commondetail.setDebitquantity((debitquantity == null ? null : debitquantity.trim()));
                Integer detailindex = (Integer) rs.getObject(10);
                commondetail.setDetailindex((detailindex == null ? null : detailindex));
                String errmessage = rs.getString(11);
                commondetail.setErrmessage((errmessage == null ? null : errmessage.trim()));
                String excrate1 = rs.getString(12);
                commondetail.setExcrate1((excrate1 == null ? null : excrate1.trim()));
                String excrate2 = rs.getString(13);
                commondetail.setExcrate2((excrate2 == null ? null : excrate2.trim()));
                String explanation = rs.getString(14);
                commondetail.setExplanation((explanation == null ? null : explanation.trim()));
                String fraccreditamount = rs.getString(15);
                commondetail.setFraccreditamount((fraccreditamount == null ? null : fraccreditamount.trim()));
                String fracdebitamount = rs.getString(16);
                commondetail.setFracdebitamount((fracdebitamount == null ? null : fracdebitamount.trim()));
                String localcreditamount = rs.getString(17);
                commondetail.setLocalcreditamount((localcreditamount == null ? null : localcreditamount.trim()));
                String localdebitamount = rs.getString(18);
                commondetail.setLocaldebitamount((localdebitamount == null ? null : localdebitamount.trim()));
                String modifyflag = rs.getString(19);
                commondetail.setModifyflag((modifyflag == null ? null : modifyflag.trim()));
                String oppositesubj = rs.getString(20);
                commondetail.setOppositesubj((oppositesubj == null ? null : oppositesubj.trim()));
                String pk_accsubj = rs.getString(21);
                commondetail.setPk_accsubj((pk_accsubj == null ? null : pk_accsubj.trim()));
                String pk_commonvoucher = rs.getString(22);
                commondetail.setPk_commonvoucher((pk_commonvoucher == null ? null : pk_commonvoucher.trim()));
                String pk_corp = rs.getString(23);
                commondetail.setPk_corp((pk_corp == null ? null : pk_corp.trim()));
                String pk_currtype = rs.getString(24);
                commondetail.setPk_currtype((pk_currtype == null ? null : pk_currtype.trim()));
                String pk_glbook = rs.getString(25);
                commondetail.setPk_glbook((pk_glbook == null ? null : pk_glbook.trim()));
                String pk_glorg = rs.getString(26);
                commondetail.setPk_glorg((pk_glorg == null ? null : pk_glorg.trim()));
                String pk_glorgbook = rs.getString(27);
                commondetail.setPk_glorgbook((pk_glorgbook == null ? null : pk_glorgbook.trim()));
                String pk_sob = rs.getString(28);
                commondetail.setPk_sob((pk_sob == null ? null : pk_sob.trim()));
                String price = rs.getString(29);
                commondetail.setPrice((price == null ? null : price.trim()));
                String recieptclass = rs.getString(30);
                commondetail.setRecieptclass((recieptclass == null ? null : recieptclass.trim()));
                // These two columns are looked up by name rather than position, so their place at
                // the end of the select list could change without breaking this read.
                String bankaccount = rs.getString("bankaccount");
                commondetail.setBankaccount((bankaccount == null ? null : bankaccount.trim()));
                String billtype = rs.getString("billtype");
                commondetail.setBilltype((billtype == null ? null : billtype.trim()));

            }
        } finally {
            // The statement is closed before its connection, and any exception from closing is
            // swallowed so that it cannot replace an SQLException thrown from the try body.
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
            }
            // The connection close has its own try, so a failure while closing the statement does
            // not stop the connection from being released.
            try {
                if (con != null)
                    con.close();
            } catch (Exception e) {
            }
        }
        // Sits after the finally block, so when the query throws, this hook is skipped while the
        // resources are still closed.
        afterCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "findByPrimaryKey", new Object[] { pk_commondetail_p });
        return commondetail;
    }

    /**
     * Inserts one detail row under a freshly generated key and returns that key. The key written
     * is always the one from getOID; any primary key already set on the VO is ignored, and the VO
     * itself is not updated with the new key here, so callers must use the return value.
     */
    public String insert(CommondetailVO commondetail) throws SQLException, SystemException {
        beforeCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "insert", new Object[] { commondetail });
        // Parameter order is fixed: 1 is pk_commondetail, 2 to 31 run from assid to recieptclass,
        // 32 is bankaccount and 33 is billtype. Each set call below must use the position of its
        // column in this list.
        String sql = "insert into gl_commondetail(pk_commondetail, assid, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_commonvoucher, pk_corp, pk_currtype, pk_glbook, pk_glorg, pk_glorgbook, pk_sob, price, recieptclass , bankaccount, billtype) values(?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        String key = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // The key is obtained before the connection is opened, so a failure in key generation
            // leaves nothing to close and inserts nothing.
            key = getOID();
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // The generated key goes into the first parameter, the pk_commondetail column.
            stmt.setString(1, key);
            if (commondetail.getAssid() == null) {
                // A null VO field is written as SQL NULL typed CHAR rather than skipped, because
                // every placeholder must be bound before the statement can run.
                stmt.setNull(2, Types.CHAR);
            } else {
                stmt.setString(2, commondetail.getAssid());
            }
            if (commondetail.getCheckdate() == null) {
                stmt.setNull(3, Types.CHAR);
            } else {
                // The date is written as its toString text, which findByPrimaryKey and the query
                // methods turn back into a UFDate when reading.
                stmt.setString(3, commondetail.getCheckdate().toString());
            }
            if (commondetail.getCheckno() == null) {
                stmt.setNull(4, Types.CHAR);
            } else {
                stmt.setString(4, commondetail.getCheckno());
            }
            if (commondetail.getCheckstyle() == null) {
                stmt.setNull(5, Types.CHAR);
            } else {
                stmt.setString(5, commondetail.getCheckstyle());
            }
            if (commondetail.getContrastflag() == null) {
                // The two integer fields, contrastflag here and detailindex at 11, are bound with
                // INTEGER type for null and setInt otherwise, while all other fields use CHAR and
                // setString.
                stmt.setNull(6, Types.INTEGER);
            } else {
                stmt.setInt(6, commondetail.getContrastflag().intValue());
            }
            if (commondetail.getCreditamount() == null) {
                stmt.setNull(7, Types.CHAR);
            } else {
                stmt.setString(7, commondetail.getCreditamount());
            }
            if (commondetail.getCreditquantity() == null) {
                stmt.setNull(8, Types.CHAR);
            } else {
                stmt.setString(8, commondetail.getCreditquantity());
            }
            if (commondetail.getDebitamount() == null) {
                stmt.setNull(9, Types.CHAR);
            } else {
                stmt.setString(9, commondetail.getDebitamount());
            }
            if (commondetail.getDebitquantity() == null) {
                stmt.setNull(10, Types.CHAR);
            } else {
                stmt.setString(10, commondetail.getDebitquantity());
            }
            if (commondetail.getDetailindex() == null) {
                stmt.setNull(11, Types.INTEGER);
            } else {
                stmt.setInt(11, commondetail.getDetailindex().intValue());
            }
            if (commondetail.getErrmessage() == null) {
                stmt.setNull(12, Types.CHAR);
            } else {
                stmt.setString(12, commondetail.getErrmessage());
            }
            if (commondetail.getExcrate1() == null) {
                stmt.setNull(13, Types.CHAR);
            } else {
                stmt.setString(13, commondetail.getExcrate1());
            }
            if (commondetail.getExcrate2() == null) {
                stmt.setNull(14, Types.CHAR);
            } else {
                stmt.setString(14, commondetail.getExcrate2());
            }
            if (commondetail.getExplanation() == null) {
                stmt.setNull(15, Types.CHAR);
            } else {
                stmt.setString(15, commondetail.getExplanation());
            }
            if (commondetail.getFraccreditamount() == null) {
                stmt.setNull(16, Types.CHAR);
            } else {
                stmt.setString(16, commondetail.getFraccreditamount());
            }
            if (commondetail.getFracdebitamount() == null) {
                stmt.setNull(17, Types.CHAR);
            } else {
                stmt.setString(17, commondetail.getFracdebitamount());
            }
            if (commondetail.getLocalcreditamount() == null) {
                stmt.setNull(18, Types.CHAR);
            } else {
                stmt.setString(18, commondetail.getLocalcreditamount());
            }
            if (commondetail.getLocaldebitamount() == null) {
                stmt.setNull(19, Types.CHAR);
            } else {
                stmt.setString(19, commondetail.getLocaldebitamount());
            }
            if (commondetail.getModifyflag() == null) {
                stmt.setNull(20, Types.CHAR);
            } else {
                stmt.setString(20, commondetail.getModifyflag());
            }
            if (commondetail.getOppositesubj() == null) {
                stmt.setNull(21, Types.CHAR);
            } else {
                stmt.setString(21, commondetail.getOppositesubj());
            }
            if (commondetail.getPk_accsubj() == null) {
                stmt.setNull(22, Types.CHAR);
            } else {
                stmt.setString(22, commondetail.getPk_accsubj());
            }
            if (commondetail.getPk_commonvoucher() == null) {
                stmt.setNull(23, Types.CHAR);
            } else {
                stmt.setString(23, commondetail.getPk_commonvoucher());
            }
            if (commondetail.getPk_corp() == null) {
                stmt.setNull(24, Types.CHAR);
            } else {
                stmt.setString(24, commondetail.getPk_corp());
            }
            if (commondetail.getPk_currtype() == null) {
                stmt.setNull(25, Types.CHAR);
            } else {
                stmt.setString(25, commondetail.getPk_currtype());
            }
            if (commondetail.getPk_glbook() == null) {
                stmt.setNull(26, Types.CHAR);
            } else {
                stmt.setString(26, commondetail.getPk_glbook());
            }
            if (commondetail.getPk_glorg() == null) {
                stmt.setNull(27, Types.CHAR);
            } else {
                stmt.setString(27, commondetail.getPk_glorg());
            }
            if (commondetail.getPk_glorgbook() == null) {
                stmt.setNull(28, Types.CHAR);
            } else {
                stmt.setString(28, commondetail.getPk_glorgbook());
            }
            if (commondetail.getPk_sob() == null) {
                stmt.setNull(29, Types.CHAR);
            } else {
                stmt.setString(29, commondetail.getPk_sob());
            }
            if (commondetail.getPrice() == null) {
                stmt.setNull(30, Types.CHAR);
            } else {
                stmt.setString(30, commondetail.getPrice());
            }
            if (commondetail.getRecieptclass() == null) {
                stmt.setNull(31, Types.CHAR);
            } else {
                stmt.setString(31, commondetail.getRecieptclass());
            }

            // bankaccount and billtype take the last two placeholders, 32 and 33, matching their
            // place at the end of the column list.
            if (commondetail.getBankaccount() == null) {
                stmt.setNull(32, Types.CHAR);
            } else {
                stmt.setString(32, commondetail.getBankaccount());
            }
            if (commondetail.getBilltype() == null) {
                stmt.setNull(33, Types.CHAR);
            } else {
                stmt.setString(33, commondetail.getBilltype());
            }

            // One execution writes one row; a database error such as a duplicate key is thrown as
            // SQLException after the finally block closes the resources.
            stmt.executeUpdate();
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }
        }
        afterCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "insert", new Object[] { commondetail });
        // Returned only after a successful insert, so a caller never receives a key for a row that
        // failed to be written.
        return key;
    }

    /**
     * Inserts several detail rows with one prepared statement and returns their generated keys,
     * where keys[i] belongs to commondetails[i]. A null array fails with a NullPointerException
     * when its length is read, and a null element fails at its first getter.
     */
    public String[] insertArray(CommondetailVO[] commondetails) throws SQLException, SystemException {
        beforeCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "insertArray", new Object[] { commondetails });
        String sql = "insert into gl_commondetail(pk_commondetail, assid, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_commonvoucher, pk_corp, pk_currtype, pk_glbook, pk_glorg, pk_glorgbook, pk_sob, price, recieptclass , bankaccount, billtype) values(?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        String[] keys = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // All keys are requested up front with the array length, so the key array and the VO
            // array line up index for index through the loop.
            keys = getOIDs(commondetails.length);
            con = getConnection();
            // The statement is prepared once and reused for every element; only the parameter
            // values change between rows.
            stmt = con.prepareStatement(sql);
            for (int i = 0; i < commondetails.length; i++) {
                // Row i gets keys[i]; for three VOs with keys k0, k1, k2, the second VO is written
                // under k1.
                stmt.setString(1, keys[i]);
                // Every one of the thirty-three placeholders is rebound on each pass, either to a
                // value or to NULL, so no value from an earlier row carries over into the next
                // one.
                if (commondetails[i].getAssid() == null) {
                    stmt.setNull(2, Types.CHAR);
                } else {
                    stmt.setString(2, commondetails[i].getAssid());
                }
                if (commondetails[i].getCheckdate() == null) {
                    stmt.setNull(3, Types.CHAR);
                } else {
                    stmt.setString(3, commondetails[i].getCheckdate().toString());
                }
                if (commondetails[i].getCheckno() == null) {
                    stmt.setNull(4, Types.CHAR);
                } else {
                    stmt.setString(4, commondetails[i].getCheckno());
                }
                if (commondetails[i].getCheckstyle() == null) {
                    stmt.setNull(5, Types.CHAR);
                } else {
                    stmt.setString(5, commondetails[i].getCheckstyle());
                }
                if (commondetails[i].getContrastflag() == null) {
                    stmt.setNull(6, Types.INTEGER);
                } else {
                    stmt.setInt(6, commondetails[i].getContrastflag().intValue());
                }
                if (commondetails[i].getCreditamount() == null) {
                    stmt.setNull(7, Types.CHAR);
                } else {
                    stmt.setString(7, commondetails[i].getCreditamount());
                }
                if (commondetails[i].getCreditquantity() == null) {
                    stmt.setNull(8, Types.CHAR);
                } else {
                    stmt.setString(8, commondetails[i].getCreditquantity());
                }
                if (commondetails[i].getDebitamount() == null) {
                    stmt.setNull(9, Types.CHAR);
                } else {
                    stmt.setString(9, commondetails[i].getDebitamount());
                }
                if (commondetails[i].getDebitquantity() == null) {
                    stmt.setNull(10, Types.CHAR);
                } else {
                    stmt.setString(10, commondetails[i].getDebitquantity());
                }
                if (commondetails[i].getDetailindex() == null) {
                    stmt.setNull(11, Types.INTEGER);
                } else {
                    stmt.setInt(11, commondetails[i].getDetailindex().intValue());
                }
                if (commondetails[i].getErrmessage() == null) {
                    stmt.setNull(12, Types.CHAR);
                } else {
                    stmt.setString(12, commondetails[i].getErrmessage());
                }
                if (commondetails[i].getExcrate1() == null) {
                    stmt.setNull(13, Types.CHAR);
                } else {
                    stmt.setString(13, commondetails[i].getExcrate1());
                }
                if (commondetails[i].getExcrate2() == null) {
                    stmt.setNull(14, Types.CHAR);
                } else {
                    stmt.setString(14, commondetails[i].getExcrate2());
                }
                if (commondetails[i].getExplanation() == null) {
                    stmt.setNull(15, Types.CHAR);
                } else {
                    stmt.setString(15, commondetails[i].getExplanation());
                }
                if (commondetails[i].getFraccreditamount() == null) {
                    stmt.setNull(16, Types.CHAR);
                } else {
                    stmt.setString(16, commondetails[i].getFraccreditamount());
                }
                if (commondetails[i].getFracdebitamount() == null) {
                    stmt.setNull(17, Types.CHAR);
                } else {
                    stmt.setString(17, commondetails[i].getFracdebitamount());
                }
                if (commondetails[i].getLocalcreditamount() == null) {
                    stmt.setNull(18, Types.CHAR);
                } else {
                    stmt.setString(18, commondetails[i].getLocalcreditamount());
                }
                if (commondetails[i].getLocaldebitamount() == null) {
                    stmt.setNull(19, Types.CHAR);
                } else {
                    stmt.setString(19, commondetails[i].getLocaldebitamount());
                }
                if (commondetails[i].getModifyflag() == null) {
                    stmt.setNull(20, Types.CHAR);
                } else {
                    stmt.setString(20, commondetails[i].getModifyflag());
                }
                if (commondetails[i].getOppositesubj() == null) {
                    stmt.setNull(21, Types.CHAR);
                } else {
                    stmt.setString(21, commondetails[i].getOppositesubj());
                }
                if (commondetails[i].getPk_accsubj() == null) {
                    stmt.setNull(22, Types.CHAR);
                } else {
                    stmt.setString(22, commondetails[i].getPk_accsubj());
                }
                if (commondetails[i].getPk_commonvoucher() == null) {
                    stmt.setNull(23, Types.CHAR);
                } else {
                    stmt.setString(23, commondetails[i].getPk_commonvoucher());
                }
                if (commondetails[i].getPk_corp() == null) {
                    stmt.setNull(24, Types.CHAR);
                } else {
                    stmt.setString(24, commondetails[i].getPk_corp());
                }
                if (commondetails[i].getPk_currtype() == null) {
                    stmt.setNull(25, Types.CHAR);
                } else {
                    stmt.setString(25, commondetails[i].getPk_currtype());
                }
                if (commondetails[i].getPk_glbook() == null) {
                    stmt.setNull(26, Types.CHAR);
                } else {
                    stmt.setString(26, commondetails[i].getPk_glbook());
                }
                if (commondetails[i].getPk_glorg() == null) {
                    stmt.setNull(27, Types.CHAR);
                } else {
                    stmt.setString(27, commondetails[i].getPk_glorg());
                }
                if (commondetails[i].getPk_glorgbook() == null) {
                    stmt.setNull(28, Types.CHAR);
                } else {
                    stmt.setString(28, commondetails[i].getPk_glorgbook());
                }
                if (commondetails[i].getPk_sob() == null) {
                    stmt.setNull(29, Types.CHAR);
                } else {
                    stmt.setString(29, commondetails[i].getPk_sob());
                }
                if (commondetails[i].getPrice() == null) {
                    stmt.setNull(30, Types.CHAR);
                } else {
                    stmt.setString(30, commondetails[i].getPrice());
                }
                if (commondetails[i].getRecieptclass() == null) {
                    stmt.setNull(31, Types.CHAR);
                } else {
                    stmt.setString(31, commondetails[i].getRecieptclass());
                }
                if (commondetails[i].getBankaccount() == null) {
                    stmt.setNull(32, Types.CHAR);
                } else {
                    stmt.setString(32, commondetails[i].getBankaccount());
                }
                if (commondetails[i].getBilltype() == null) {
                    stmt.setNull(33, Types.CHAR);
                } else {
                    stmt.setString(33, commondetails[i].getBilltype());
                }

                // Each row is executed on its own inside the loop; if row i throws, rows before it
                // have already been sent, the remaining rows are not attempted, and no keys are
                // returned.
                stmt.executeUpdate();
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
        afterCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "insertArray", new Object[] { commondetails });
        // The keys come back in the same order as the input array, which is how callers match new
        // keys to their VOs.
        return keys;
    }

    /**
     * Deletes the single row whose key equals the VO's primary key; other fields of the VO play no
     * part in the match.
     */
    public void delete(CommondetailVO vo) throws SQLException {
        beforeCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "delete", new Object[] { vo });
        String sql = "delete from gl_commondetail where pk_commondetail = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // The key comes from getPrimaryKey on the VO, so the VO must carry the row's key, such
            // as one returned from insert or set by a query.
            stmt.setString(1, vo.getPrimaryKey());
            // A key that matches no row deletes nothing and raises no error, since the update
            // count is not checked.
            stmt.executeUpdate();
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
        afterCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "delete", new Object[] { vo });
    }

    /**
     * Overwrites every column of the row whose key equals the VO's primary key. Because all
     * thirty-two data columns are set, a field left null on the VO clears that column in the table
     * instead of keeping its old value.
     */
    public void update(CommondetailVO commondetail) throws SQLException {
        beforeCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "update", new Object[] { commondetail });
        // Placeholders 1 to 32 are the data columns from assid through billtype, and placeholder
        // 33 is the key in the where clause; bindings below follow these positions.
        String sql = "update gl_commondetail set assid = ?, checkdate = ?, checkno = ?, checkstyle = ?, contrastflag = ?, creditamount = ?, creditquantity = ?, debitamount = ?, debitquantity = ?, detailindex = ?, errmessage = ?, excrate1 = ?, excrate2 = ?, explanation = ?, fraccreditamount = ?, fracdebitamount = ?, localcreditamount = ?, localdebitamount = ?, modifyflag = ?, oppositesubj = ?, pk_accsubj = ?, pk_commonvoucher = ?, pk_corp = ?, pk_currtype = ?, pk_glbook = ?, pk_glorg = ?, pk_glorgbook = ?, pk_sob = ?, price = ?, recieptclass = ? , bankaccount=?, billtype=? where pk_commondetail = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // A null field is written as NULL, which is how update erases a stored value.
            if (commondetail.getAssid() == null) {
                stmt.setNull(1, Types.CHAR);
            } else {
                stmt.setString(1, commondetail.getAssid());
            }
            if (commondetail.getCheckdate() == null) {
                stmt.setNull(2, Types.CHAR);
            } else {
                stmt.setString(2, commondetail.getCheckdate().toString());
            }
            if (commondetail.getCheckno() == null) {
                stmt.setNull(3, Types.CHAR);
            } else {
                stmt.setString(3, commondetail.getCheckno());
            }
            if (commondetail.getCheckstyle() == null) {
                stmt.setNull(4, Types.CHAR);
            } else {
                stmt.setString(4, commondetail.getCheckstyle());
            }
            if (commondetail.getContrastflag() == null) {
                stmt.setNull(5, Types.INTEGER);
            } else {
                stmt.setInt(5, commondetail.getContrastflag().intValue());
            }
            if (commondetail.getCreditamount() == null) {
                stmt.setNull(6, Types.CHAR);
            } else {
                stmt.setString(6, commondetail.getCreditamount());
            }
            if (commondetail.getCreditquantity() == null) {
                stmt.setNull(7, Types.CHAR);
            } else {
                stmt.setString(7, commondetail.getCreditquantity());
            }
            if (commondetail.getDebitamount() == null) {
                stmt.setNull(8, Types.CHAR);
            } else {
                stmt.setString(8, commondetail.getDebitamount());
            }
            if (commondetail.getDebitquantity() == null) {
                stmt.setNull(9, Types.CHAR);
            } else {
                stmt.setString(9, commondetail.getDebitquantity());
            }
            if (commondetail.getDetailindex() == null) {
                stmt.setNull(10, Types.INTEGER);
            } else {
                stmt.setInt(10, commondetail.getDetailindex().intValue());
            }
            if (commondetail.getErrmessage() == null) {
                stmt.setNull(11, Types.CHAR);
            } else {
                stmt.setString(11, commondetail.getErrmessage());
            }
            if (commondetail.getExcrate1() == null) {
                stmt.setNull(12, Types.CHAR);
            } else {
                stmt.setString(12, commondetail.getExcrate1());
            }
            if (commondetail.getExcrate2() == null) {
                stmt.setNull(13, Types.CHAR);
            } else {
                stmt.setString(13, commondetail.getExcrate2());
            }
            if (commondetail.getExplanation() == null) {
                stmt.setNull(14, Types.CHAR);
            } else {
                stmt.setString(14, commondetail.getExplanation());
            }
            if (commondetail.getFraccreditamount() == null) {
                stmt.setNull(15, Types.CHAR);
            } else {
                stmt.setString(15, commondetail.getFraccreditamount());
            }
            if (commondetail.getFracdebitamount() == null) {
                stmt.setNull(16, Types.CHAR);
            } else {
                stmt.setString(16, commondetail.getFracdebitamount());
            }
            if (commondetail.getLocalcreditamount() == null) {
                stmt.setNull(17, Types.CHAR);
            } else {
                stmt.setString(17, commondetail.getLocalcreditamount());
            }
            if (commondetail.getLocaldebitamount() == null) {
                stmt.setNull(18, Types.CHAR);
            } else {
                stmt.setString(18, commondetail.getLocaldebitamount());
            }
            if (commondetail.getModifyflag() == null) {
                stmt.setNull(19, Types.CHAR);
            } else {
                stmt.setString(19, commondetail.getModifyflag());
            }
            if (commondetail.getOppositesubj() == null) {
                stmt.setNull(20, Types.CHAR);
            } else {
                stmt.setString(20, commondetail.getOppositesubj());
            }
            if (commondetail.getPk_accsubj() == null) {
                stmt.setNull(21, Types.CHAR);
            } else {
                stmt.setString(21, commondetail.getPk_accsubj());
            }
            if (commondetail.getPk_commonvoucher() == null) {
                stmt.setNull(22, Types.CHAR);
            } else {
                stmt.setString(22, commondetail.getPk_commonvoucher());
            }
            if (commondetail.getPk_corp() == null) {
                stmt.setNull(23, Types.CHAR);
            } else {
                stmt.setString(23, commondetail.getPk_corp());
            }
            if (commondetail.getPk_currtype() == null) {
                stmt.setNull(24, Types.CHAR);
            } else {
                stmt.setString(24, commondetail.getPk_currtype());
            }
            if (commondetail.getPk_glbook() == null) {
                stmt.setNull(25, Types.CHAR);
            } else {
                stmt.setString(25, commondetail.getPk_glbook());
            }
            if (commondetail.getPk_glorg() == null) {
                stmt.setNull(26, Types.CHAR);
            } else {
                stmt.setString(26, commondetail.getPk_glorg());
            }
            if (commondetail.getPk_glorgbook() == null) {
                stmt.setNull(27, Types.CHAR);
            } else {
                stmt.setString(27, commondetail.getPk_glorgbook());
            }
            if (commondetail.getPk_sob() == null) {
                stmt.setNull(28, Types.CHAR);
            } else {
                stmt.setString(28, commondetail.getPk_sob());
            }
            if (commondetail.getPrice() == null) {
                stmt.setNull(29, Types.CHAR);
            } else {
                stmt.setString(29, commondetail.getPrice());
            }
            if (commondetail.getRecieptclass() == null) {
                stmt.setNull(30, Types.CHAR);
            } else {
                stmt.setString(30, commondetail.getRecieptclass());
            }

            if (commondetail.getBankaccount() == null) {
                stmt.setNull(31, Types.CHAR);
            } else {
                stmt.setString(31, commondetail.getBankaccount());
            }
            if (commondetail.getBilltype() == null) {
                stmt.setNull(32, Types.CHAR);
            } else {
                stmt.setString(32, commondetail.getBilltype());
            }

            // The where-clause key is bound last because it is the final placeholder in the SQL
            // text.
            stmt.setString(33, commondetail.getPrimaryKey());
            // If no row has this key, nothing changes and no error is raised, since the update
            // count is ignored.
            stmt.executeUpdate();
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
        afterCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "update", new Object[] { commondetail });
    }

    /**
     * Returns the detail rows of one corp, or of every corp when strpk_corp is null. The result is
     * never null: with no matching rows it is an empty array.
     */
    public CommondetailVO[] queryAll(String strpk_corp) throws SQLException {
        beforeCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "queryAll", new Object[] { strpk_corp });
        String sql = "";
        // The null check picks between a filtered and an unfiltered select; the column lists are
        // the same, so the same positional mapping serves both.
        if (strpk_corp != null) {
            sql = "select pk_commondetail, assid, checkdate, checkno, checkstyle, contrastflag, creditamount, "
                    + "creditquantity, debitamount, debitquantity, detailindex, "
                    + "errmessage, excrate1, excrate2, explanation, fraccreditamount, "
                    + "fracdebitamount, localcreditamount, localdebitamount, modifyflag, "
                    + "oppositesubj, pk_accsubj, pk_commonvoucher, pk_corp, pk_currtype, "
                    + "pk_glbook, pk_glorg, pk_glorgbook, pk_sob, price, recieptclass  , bankaccount, billtype "
                    + "from gl_commondetail where pk_corp = ?";
        } else {
            sql = "select pk_commondetail, assid, checkdate, checkno, checkstyle, contrastflag, creditamount, "
                    + "creditquantity, debitamount, debitquantity, detailindex, "
                    + "errmessage, excrate1, excrate2, explanation, fraccreditamount, "
                    + "fracdebitamount, localcreditamount, localdebitamount, modifyflag, "
                    + "oppositesubj, pk_accsubj, pk_commonvoucher, pk_corp, pk_currtype, "
                    + "pk_glbook, pk_glorg, pk_glorgbook, pk_sob, price, recieptclass  , bankaccount, billtype "
                    + "from gl_commondetail";
        }
        CommondetailVO[] commondetails = null;
        // Rows are gathered in a Vector because their count is unknown until the result set is
        // exhausted.
        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Only the filtered SQL has a placeholder, so a parameter is bound only in that
            // branch; binding one in the unfiltered branch would fail.
            if (strpk_corp != null) {
                stmt.setString(1, strpk_corp);
            }
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                // The no-argument constructor is used and the key is set from the row, since here
                // the key is selected along with the data.
                CommondetailVO commondetail = new CommondetailVO();
                // With pk_commondetail selected first, every data column sits one position later
                // than in findByPrimaryKey: assid is 2 here and recieptclass is 31.
                String pk_commondetail = rs.getString(1);
                commondetail.setPk_commondetail((pk_commondetail == null ? null : pk_commondetail.trim()));
                String assid = rs.getString(2);
                commondetail.setAssid((assid == null ? null : assid.trim()));
                String checkdate = rs.getString(3);
                commondetail.setCheckdate((checkdate == null ? null : new UFDate(checkdate.trim())));
                String checkno = rs.getString(4);
                commondetail.setCheckno((checkno == null ? null : checkno.trim()));
                String checkstyle = rs.getString(5);
                commondetail.setCheckstyle((checkstyle == null ? null : checkstyle.trim()));
                Integer contrastflag = (Integer) rs.getObject(6);
                commondetail.setContrastflag((contrastflag == null ? null : contrastflag));
                String creditamount = rs.getString(7);
                commondetail.setCreditamount((creditamount == null ? null : creditamount.trim()));
                String creditquantity = rs.getString(8);
                commondetail.setCreditquantity((creditquantity == null ? null : creditquantity.trim()));
                String debitamount = rs.getString(9);
                commondetail.setDebitamount((debitamount == null ? null : debitamount.trim()));
                String debitquantity = rs.getString(10);
                commondetail.setDebitquantity((debitquantity == null ? null : debitquantity.trim()));
                Integer detailindex = (Integer) rs.getObject(11);
                commondetail.setDetailindex((detailindex == null ? null : detailindex));
                String errmessage = rs.getString(12);
                commondetail.setErrmessage((errmessage == null ? null : errmessage.trim()));
                String excrate1 = rs.getString(13);
                commondetail.setExcrate1((excrate1 == null ? null : excrate1.trim()));
                String excrate2 = rs.getString(14);
                commondetail.setExcrate2((excrate2 == null ? null : excrate2.trim()));
                String explanation = rs.getString(15);
                commondetail.setExplanation((explanation == null ? null : explanation.trim()));
                String fraccreditamount = rs.getString(16);
                commondetail.setFraccreditamount((fraccreditamount == null ? null : fraccreditamount.trim()));
                String fracdebitamount = rs.getString(17);
                commondetail.setFracdebitamount((fracdebitamount == null ? null : fracdebitamount.trim()));
                String localcreditamount = rs.getString(18);
                commondetail.setLocalcreditamount((localcreditamount == null ? null : localcreditamount.trim()));
                String localdebitamount = rs.getString(19);
                commondetail.setLocaldebitamount((localdebitamount == null ? null : localdebitamount.trim()));
                String modifyflag = rs.getString(20);
                commondetail.setModifyflag((modifyflag == null ? null : modifyflag.trim()));
                String oppositesubj = rs.getString(21);
                commondetail.setOppositesubj((oppositesubj == null ? null : oppositesubj.trim()));
                String pk_accsubj = rs.getString(22);
                commondetail.setPk_accsubj((pk_accsubj == null ? null : pk_accsubj.trim()));
                String pk_commonvoucher = rs.getString(23);
                commondetail.setPk_commonvoucher((pk_commonvoucher == null ? null : pk_commonvoucher.trim()));
                String pk_corp = rs.getString(24);
                commondetail.setPk_corp((pk_corp == null ? null : pk_corp.trim()));
                String pk_currtype = rs.getString(25);
                commondetail.setPk_currtype((pk_currtype == null ? null : pk_currtype.trim()));
                String pk_glbook = rs.getString(26);
                commondetail.setPk_glbook((pk_glbook == null ? null : pk_glbook.trim()));
                String pk_glorg = rs.getString(27);
                commondetail.setPk_glorg((pk_glorg == null ? null : pk_glorg.trim()));
                String pk_glorgbook = rs.getString(28);
                commondetail.setPk_glorgbook((pk_glorgbook == null ? null : pk_glorgbook.trim()));
                String pk_sob = rs.getString(29);
                commondetail.setPk_sob((pk_sob == null ? null : pk_sob.trim()));
                String price = rs.getString(30);
                commondetail.setPrice((price == null ? null : price.trim()));
                String recieptclass = rs.getString(31);
                commondetail.setRecieptclass((recieptclass == null ? null : recieptclass.trim()));
                // Read by name, as in findByPrimaryKey, so these two do not depend on their
                // position in the list.
                String bankaccount = rs.getString("bankaccount");
                commondetail.setBankaccount((bankaccount == null ? null : bankaccount.trim()));
                String billtype = rs.getString("billtype");
                commondetail.setBilltype((billtype == null ? null : billtype.trim()));
                v.addElement(commondetail);
            }
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }
        }
        // The array is sized from the Vector, so zero rows give an empty array; copyInto runs only
        // when there is something to copy.
        commondetails = new CommondetailVO[v.size()];
        if (v.size() > 0) {
            v.copyInto(commondetails);
        }
        afterCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "queryAll", new Object[] { strpk_corp });
        return commondetails;
    }

    /**
     * Builds a select from the VO's non-null fields, each compared for equality, joined by AND
     * when isAnd is true or by OR when it is false. bankaccount and billtype are returned in the
     * results but are not among the filter fields. With no non-null filter field, the call returns
     * every row through queryAll(null).
     */
    public CommondetailVO[] queryByVO(CommondetailVO condCommondetailVO, Boolean isAnd) throws SQLException {
        beforeCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "queryByVO", new Object[] { condCommondetailVO,
                isAnd });
        String strSql = "select pk_commondetail, assid, checkdate, checkno, checkstyle, contrastflag, creditamount, "
                + "creditquantity, debitamount, debitquantity, detailindex, "
                + "errmessage, excrate1, excrate2, explanation, fraccreditamount, "
                + "fracdebitamount, localcreditamount, localdebitamount, modifyflag, "
                + "oppositesubj, pk_accsubj, pk_commonvoucher, pk_corp, pk_currtype, "
                + "pk_glbook, pk_glorg, pk_glorgbook, pk_sob, price, recieptclass , bankaccount, billtype " + "from gl_commondetail";
        // Collects the where clause piece by piece; it stays empty when no filter field is set,
        // which selects the fallback path below.
        String strConditionNames = "";
        // Both connectives are four characters long, "and " and "or  ", so one fixed-length cut
        // later removes either one.
        String strAndOr = "and ";
        // isAnd is unboxed for this comparison, so a null isAnd raises a NullPointerException
        // here.
        if (isAnd == false)
            strAndOr = "or  ";
        // Each non-null field adds one equality test; the order of these checks fixes the
        // placeholder order, and the binding block below must follow exactly the same order.
        if (condCommondetailVO.getAssid() != null)
            strConditionNames += strAndOr + "assid=? ";
        if (condCommondetailVO.getCheckdate() != null)
            strConditionNames += strAndOr + "checkdate=? ";
        if (condCommondetailVO.getCheckno() != null)
            strConditionNames += strAndOr + "checkno=? ";
        if (condCommondetailVO.getCheckstyle() != null)
            strConditionNames += strAndOr + "checkstyle=? ";
        if (condCommondetailVO.getContrastflag() != null)
            strConditionNames += strAndOr + "contrastflag=? ";
        if (condCommondetailVO.getCreditamount() != null)
            strConditionNames += strAndOr + "creditamount=? ";
        if (condCommondetailVO.getCreditquantity() != null)
            strConditionNames += strAndOr + "creditquantity=? ";
        if (condCommondetailVO.getDebitamount() != null)
            strConditionNames += strAndOr + "debitamount=? ";
        if (condCommondetailVO.getDebitquantity() != null)
            strConditionNames += strAndOr + "debitquantity=? ";
        if (condCommondetailVO.getDetailindex() != null)
            strConditionNames += strAndOr + "detailindex=? ";
        if (condCommondetailVO.getErrmessage() != null)
            strConditionNames += strAndOr + "errmessage=? ";
        if (condCommondetailVO.getExcrate1() != null)
            strConditionNames += strAndOr + "excrate1=? ";
        if (condCommondetailVO.getExcrate2() != null)
            strConditionNames += strAndOr + "excrate2=? ";
        if (condCommondetailVO.getExplanation() != null)
            strConditionNames += strAndOr + "explanation=? ";
        if (condCommondetailVO.getFraccreditamount() != null)
            strConditionNames += strAndOr + "fraccreditamount=? ";
        if (condCommondetailVO.getFracdebitamount() != null)
            strConditionNames += strAndOr + "fracdebitamount=? ";
        if (condCommondetailVO.getLocalcreditamount() != null)
            strConditionNames += strAndOr + "localcreditamount=? ";
        if (condCommondetailVO.getLocaldebitamount() != null)
            strConditionNames += strAndOr + "localdebitamount=? ";
        if (condCommondetailVO.getModifyflag() != null)
            strConditionNames += strAndOr + "modifyflag=? ";
        if (condCommondetailVO.getOppositesubj() != null)
            strConditionNames += strAndOr + "oppositesubj=? ";
        if (condCommondetailVO.getPk_accsubj() != null)
            strConditionNames += strAndOr + "pk_accsubj=? ";
        if (condCommondetailVO.getPk_commonvoucher() != null)
            strConditionNames += strAndOr + "pk_commonvoucher=? ";
        if (condCommondetailVO.getPk_corp() != null)
            strConditionNames += strAndOr + "pk_corp=? ";
        if (condCommondetailVO.getPk_currtype() != null)
            strConditionNames += strAndOr + "pk_currtype=? ";
        if (condCommondetailVO.getPk_glbook() != null)
            strConditionNames += strAndOr + "pk_glbook=? ";
        if (condCommondetailVO.getPk_glorg() != null)
            strConditionNames += strAndOr + "pk_glorg=? ";
        if (condCommondetailVO.getPk_glorgbook() != null)
            strConditionNames += strAndOr + "pk_glorgbook=? ";
        if (condCommondetailVO.getPk_sob() != null)
            strConditionNames += strAndOr + "pk_sob=? ";
        if (condCommondetailVO.getPrice() != null)
            strConditionNames += strAndOr + "price=? ";
        if (condCommondetailVO.getRecieptclass() != null)
            strConditionNames += strAndOr + "recieptclass=? ";
        // Removes the first three characters and the final space. Example with assid and pk_corp
        // set and isAnd true: "and assid=? and pk_corp=? " becomes " assid=? and pk_corp=?",
        // giving "where  assid=? and pk_corp=?"; with OR, "or  assid=? " likewise becomes "
        // assid=?".
        if (strConditionNames.length() > 0) {
            // drop the leading connective and the trailing space
            strConditionNames = strConditionNames.substring(3, (strConditionNames.length() - 1));
            strSql += " where " + strConditionNames;
            // Counts placeholders as they are bound; it rises by one for each non-null field, so
            // with assid and pk_corp set, assid goes to 1 and pk_corp to 2.
            int index = 0;
            CommondetailVO[] commondetails = null;
            Vector v = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();
                stmt = con.prepareStatement(strSql);
                // Repeats the null checks in the same order as the clause was built, so each value
                // lands on its own placeholder; reordering only one of the two sequences would
                // bind values to the wrong columns.
                if (condCommondetailVO.getAssid() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getAssid());
                }
                if (condCommondetailVO.getCheckdate() != null) {
                    index++;
                    // The date filter compares against the toString text of the UFDate, the same
                    // form insert and update write, so a match depends on that text being
                    // identical.
                    stmt.setString(index, condCommondetailVO.getCheckdate().toString());
                }
                if (condCommondetailVO.getCheckno() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getCheckno());
                }
                if (condCommondetailVO.getCheckstyle() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getCheckstyle());
                }
                if (condCommondetailVO.getContrastflag() != null) {
                    index++;
                    // contrastflag and detailindex are compared as integers; all other filters are
                    // bound as strings.
                    stmt.setInt(index, condCommondetailVO.getContrastflag().intValue());
                }
                if (condCommondetailVO.getCreditamount() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getCreditamount());
                }
                if (condCommondetailVO.getCreditquantity() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getCreditquantity());
                }
                if (condCommondetailVO.getDebitamount() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getDebitamount());
                }
                if (condCommondetailVO.getDebitquantity() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getDebitquantity());
                }
                if (condCommondetailVO.getDetailindex() != null) {
                    index++;
                    stmt.setInt(index, condCommondetailVO.getDetailindex().intValue());
                }
                if (condCommondetailVO.getErrmessage() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getErrmessage());
                }
                if (condCommondetailVO.getExcrate1() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getExcrate1());
                }
                if (condCommondetailVO.getExcrate2() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getExcrate2());
                }
                if (condCommondetailVO.getExplanation() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getExplanation());
                }
                if (condCommondetailVO.getFraccreditamount() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getFraccreditamount());
                }
                if (condCommondetailVO.getFracdebitamount() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getFracdebitamount());
                }
                if (condCommondetailVO.getLocalcreditamount() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getLocalcreditamount());
                }
                if (condCommondetailVO.getLocaldebitamount() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getLocaldebitamount());
                }
                if (condCommondetailVO.getModifyflag() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getModifyflag());
                }
                if (condCommondetailVO.getOppositesubj() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getOppositesubj());
                }
                if (condCommondetailVO.getPk_accsubj() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getPk_accsubj());
                }
                if (condCommondetailVO.getPk_commonvoucher() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getPk_commonvoucher());
                }
                if (condCommondetailVO.getPk_corp() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getPk_corp());
                }
                if (condCommondetailVO.getPk_currtype() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getPk_currtype());
                }
                if (condCommondetailVO.getPk_glbook() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getPk_glbook());
                }
                if (condCommondetailVO.getPk_glorg() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getPk_glorg());
                }
                if (condCommondetailVO.getPk_glorgbook() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getPk_glorgbook());
                }
                if (condCommondetailVO.getPk_sob() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getPk_sob());
                }
                if (condCommondetailVO.getPrice() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getPrice());
                }
                if (condCommondetailVO.getRecieptclass() != null) {
                    index++;
                    stmt.setString(index, condCommondetailVO.getRecieptclass());
                }
                // Runs the built select; the rows are mapped exactly as in queryAll because the
                // select list has the same columns in the same order.
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    // Every row becomes a new VO; positional reads from 1 to 31 rely on the select
                    // list above, with the key first.
                    CommondetailVO commondetail = new CommondetailVO();
                    String pk_commondetail = rs.getString(1);
                    commondetail.setPk_commondetail((pk_commondetail == null ? null : pk_commondetail.trim()));
                    String assid = rs.getString(2);
                    commondetail.setAssid((assid == null ? null : assid.trim()));
                    String checkdate = rs.getString(3);
                    commondetail.setCheckdate((checkdate == null ? null : new UFDate(checkdate.trim())));
                    String checkno = rs.getString(4);
                    commondetail.setCheckno((checkno == null ? null : checkno.trim()));
                    String checkstyle = rs.getString(5);
                    commondetail.setCheckstyle((checkstyle == null ? null : checkstyle.trim()));
                    Integer contrastflag = (Integer) rs.getObject(6);
                    commondetail.setContrastflag((contrastflag == null ? null : contrastflag));
                    String creditamount = rs.getString(7);
                    commondetail.setCreditamount((creditamount == null ? null : creditamount.trim()));
                    String creditquantity = rs.getString(8);
                    commondetail.setCreditquantity((creditquantity == null ? null : creditquantity.trim()));
                    String debitamount = rs.getString(9);
                    commondetail.setDebitamount((debitamount == null ? null : debitamount.trim()));
                    String debitquantity = rs.getString(10);
                    commondetail.setDebitquantity((debitquantity == null ? null : debitquantity.trim()));
                    Integer detailindex = (Integer) rs.getObject(11);
                    commondetail.setDetailindex((detailindex == null ? null : detailindex));
                    String errmessage = rs.getString(12);
                    commondetail.setErrmessage((errmessage == null ? null : errmessage.trim()));
                    String excrate1 = rs.getString(13);
                    commondetail.setExcrate1((excrate1 == null ? null : excrate1.trim()));
                    String excrate2 = rs.getString(14);
                    commondetail.setExcrate2((excrate2 == null ? null : excrate2.trim()));
                    String explanation = rs.getString(15);
                    commondetail.setExplanation((explanation == null ? null : explanation.trim()));
                    String fraccreditamount = rs.getString(16);
                    commondetail.setFraccreditamount((fraccreditamount == null ? null : fraccreditamount.trim()));
                    String fracdebitamount = rs.getString(17);
                    commondetail.setFracdebitamount((fracdebitamount == null ? null : fracdebitamount.trim()));
                    String localcreditamount = rs.getString(18);
                    commondetail.setLocalcreditamount((localcreditamount == null ? null : localcreditamount.trim()));
                    String localdebitamount = rs.getString(19);
                    commondetail.setLocaldebitamount((localdebitamount == null ? null : localdebitamount.trim()));
                    String modifyflag = rs.getString(20);
                    commondetail.setModifyflag((modifyflag == null ? null : modifyflag.trim()));
                    String oppositesubj = rs.getString(21);
                    commondetail.setOppositesubj((oppositesubj == null ? null : oppositesubj.trim()));
                    String pk_accsubj = rs.getString(22);
                    commondetail.setPk_accsubj((pk_accsubj == null ? null : pk_accsubj.trim()));
                    String pk_commonvoucher = rs.getString(23);
                    commondetail.setPk_commonvoucher((pk_commonvoucher == null ? null : pk_commonvoucher.trim()));
                    String pk_corp = rs.getString(24);
                    commondetail.setPk_corp((pk_corp == null ? null : pk_corp.trim()));
                    String pk_currtype = rs.getString(25);
                    commondetail.setPk_currtype((pk_currtype == null ? null : pk_currtype.trim()));
                    String pk_glbook = rs.getString(26);
                    commondetail.setPk_glbook((pk_glbook == null ? null : pk_glbook.trim()));
                    String pk_glorg = rs.getString(27);
                    commondetail.setPk_glorg((pk_glorg == null ? null : pk_glorg.trim()));
                    String pk_glorgbook = rs.getString(28);
                    commondetail.setPk_glorgbook((pk_glorgbook == null ? null : pk_glorgbook.trim()));
                    String pk_sob = rs.getString(29);
                    commondetail.setPk_sob((pk_sob == null ? null : pk_sob.trim()));
                    String price = rs.getString(30);
                    commondetail.setPrice((price == null ? null : price.trim()));
                    String recieptclass = rs.getString(31);
                    commondetail.setRecieptclass((recieptclass == null ? null : recieptclass.trim()));
                    String bankaccount = rs.getString("bankaccount");
                    commondetail.setBankaccount((bankaccount == null ? null : bankaccount.trim()));
                    String billtype = rs.getString("billtype");
                    commondetail.setBilltype((billtype == null ? null : billtype.trim()));
                    v.addElement(commondetail);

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
            // Zero matches give an empty array rather than null, as in queryAll.
            commondetails = new CommondetailVO[v.size()];
            if (v.size() > 0)
                v.copyInto(commondetails);
            // Reached only on the filtered path; the fallback below returns through queryAll,
            // whose own hooks run instead of these.
            afterCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "queryByVO", new Object[] { condCommondetailVO,
                    isAnd });
            return commondetails;
        }
        // With no non-null filter fields there is no where clause, so all rows of the table are
        // returned.
        return queryAll(null);
    }

    /**
     * Removes every detail row that belongs to one voucher, identified by pk_commonvoucher; zero,
     * one or many rows may be deleted by a single call.
     */
    public void deleteByCommonvoucherPK(String pk_commonvoucher) throws SQLException {
        beforeCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "deleteByCommonvoucherPK",
                new Object[] { pk_commonvoucher });
        // Matches on the voucher key, not the detail key, so it clears all lines of a voucher in
        // one statement.
        String sql = "delete from gl_commondetail where pk_commonvoucher = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, pk_commonvoucher);
            // No row count is checked, so a voucher key with no details simply deletes nothing.
            stmt.executeUpdate();
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }
        }
        afterCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "deleteByCommonvoucherPK",
                new Object[] { pk_commonvoucher });
    }

    /**
     * Returns detail rows of vouchers in the given org book that either belong to the given user
     * or are marked public. When strpk_orgbook is null it returns null rather than an empty array,
     * so callers must handle both null and empty results.
     */
    public CommondetailVO[] query(String strpk_orgbook, String strpk_user) throws SQLException {
        // Only strpk_orgbook is handed to the hooks; strpk_user is not part of the argument array.
        beforeCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "queryAll", new Object[] { strpk_orgbook });
        String sql = "";
        // All work happens inside this branch; a null org book skips the database entirely.
        if (strpk_orgbook != null) {
            // The subquery picks voucher keys from gl_commonvoucher with pk_glorgbook equal to the
            // first parameter and either pk_user equal to the second or ispublic equal to 'Y';
            // detail rows are then chosen by membership in that set.
            sql = "select pk_commondetail, assid, checkdate, checkno, checkstyle, contrastflag, creditamount, "
                    + "creditquantity, debitamount, debitquantity, detailindex, "
                    + "errmessage, excrate1, excrate2, explanation, fraccreditamount, "
                    + "fracdebitamount, localcreditamount, localdebitamount, modifyflag, "
                    + "oppositesubj, pk_accsubj, pk_commonvoucher, pk_corp, pk_currtype, "
                    + "pk_glbook, pk_glorg, pk_glorgbook, pk_sob, price, recieptclass , bankaccount, billtype "
                    + "from gl_commondetail where pk_commonvoucher in (select pk_commonvoucher from gl_commonvoucher where pk_glorgbook = ? and (pk_user = ? or ispublic='Y'))";
            CommondetailVO[] commondetails = null;
            Vector v = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();
                stmt = con.prepareStatement(sql);
                stmt.setString(1, strpk_orgbook);
                // The user key fills the second placeholder inside the parentheses, so a voucher
                // marked public is included whatever user is passed.
                stmt.setString(2, strpk_user);
                ResultSet rs = stmt.executeQuery();
                // Row mapping is the same positional scheme as queryAll, key at 1 and recieptclass
                // at 31, with the last two columns read by name.
                while (rs.next()) {
                    CommondetailVO commondetail = new CommondetailVO();
                    String pk_commondetail = rs.getString(1);
                    commondetail.setPk_commondetail((pk_commondetail == null ? null : pk_commondetail.trim()));
                    String assid = rs.getString(2);
                    commondetail.setAssid((assid == null ? null : assid.trim()));
                    String checkdate = rs.getString(3);
                    commondetail.setCheckdate((checkdate == null ? null : new UFDate(checkdate.trim())));
                    String checkno = rs.getString(4);
                    commondetail.setCheckno((checkno == null ? null : checkno.trim()));
                    String checkstyle = rs.getString(5);
                    commondetail.setCheckstyle((checkstyle == null ? null : checkstyle.trim()));
                    Integer contrastflag = (Integer) rs.getObject(6);
                    commondetail.setContrastflag((contrastflag == null ? null : contrastflag));
                    String creditamount = rs.getString(7);
                    commondetail.setCreditamount((creditamount == null ? null : creditamount.trim()));
                    String creditquantity = rs.getString(8);
                    commondetail.setCreditquantity((creditquantity == null ? null : creditquantity.trim()));
                    String debitamount = rs.getString(9);
                    commondetail.setDebitamount((debitamount == null ? null : debitamount.trim()));
                    String debitquantity = rs.getString(10);
                    commondetail.setDebitquantity((debitquantity == null ? null : debitquantity.trim()));
                    Integer detailindex = (Integer) rs.getObject(11);
                    commondetail.setDetailindex((detailindex == null ? null : detailindex));
                    String errmessage = rs.getString(12);
                    commondetail.setErrmessage((errmessage == null ? null : errmessage.trim()));
                    String excrate1 = rs.getString(13);
                    commondetail.setExcrate1((excrate1 == null ? null : excrate1.trim()));
                    String excrate2 = rs.getString(14);
                    commondetail.setExcrate2((excrate2 == null ? null : excrate2.trim()));
                    String explanation = rs.getString(15);
                    commondetail.setExplanation((explanation == null ? null : explanation.trim()));
                    String fraccreditamount = rs.getString(16);
                    commondetail.setFraccreditamount((fraccreditamount == null ? null : fraccreditamount.trim()));
                    String fracdebitamount = rs.getString(17);
                    commondetail.setFracdebitamount((fracdebitamount == null ? null : fracdebitamount.trim()));
                    String localcreditamount = rs.getString(18);
                    commondetail.setLocalcreditamount((localcreditamount == null ? null : localcreditamount.trim()));
                    String localdebitamount = rs.getString(19);
                    commondetail.setLocaldebitamount((localdebitamount == null ? null : localdebitamount.trim()));
                    String modifyflag = rs.getString(20);
                    commondetail.setModifyflag((modifyflag == null ? null : modifyflag.trim()));
                    String oppositesubj = rs.getString(21);
                    commondetail.setOppositesubj((oppositesubj == null ? null : oppositesubj.trim()));
                    String pk_accsubj = rs.getString(22);
                    commondetail.setPk_accsubj((pk_accsubj == null ? null : pk_accsubj.trim()));
                    String pk_commonvoucher = rs.getString(23);
                    commondetail.setPk_commonvoucher((pk_commonvoucher == null ? null : pk_commonvoucher.trim()));
                    String pk_corp = rs.getString(24);
                    commondetail.setPk_corp((pk_corp == null ? null : pk_corp.trim()));
                    String pk_currtype = rs.getString(25);
                    commondetail.setPk_currtype((pk_currtype == null ? null : pk_currtype.trim()));
                    String pk_glbook = rs.getString(26);
                    commondetail.setPk_glbook((pk_glbook == null ? null : pk_glbook.trim()));
                    String pk_glorg = rs.getString(27);
                    commondetail.setPk_glorg((pk_glorg == null ? null : pk_glorg.trim()));
                    String pk_glorgbook = rs.getString(28);
                    commondetail.setPk_glorgbook((pk_glorgbook == null ? null : pk_glorgbook.trim()));
                    String pk_sob = rs.getString(29);
                    commondetail.setPk_sob((pk_sob == null ? null : pk_sob.trim()));
                    String price = rs.getString(30);
                    commondetail.setPrice((price == null ? null : price.trim()));
                    String recieptclass = rs.getString(31);
                    commondetail.setRecieptclass((recieptclass == null ? null : recieptclass.trim()));

                    String bankaccount = rs.getString("bankaccount");
                    commondetail.setBankaccount((bankaccount == null ? null : bankaccount.trim()));
                    String billtype = rs.getString("billtype");
                    commondetail.setBilltype((billtype == null ? null : billtype.trim()));
                    v.addElement(commondetail);
                }
            } finally {
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                } catch (Exception e) {
                }
                try {
                    if (con != null) {
                        con.close();
                    }
                } catch (Exception e) {
                }
            }
            // Within this branch the result is an array, empty when the subquery finds no vouchers
            // or those vouchers have no details.
            commondetails = new CommondetailVO[v.size()];
            if (v.size() > 0) {
                v.copyInto(commondetails);
            }
            afterCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "queryAll", new Object[] { strpk_orgbook });
            return commondetails;
        }
        // Reached only for a null org book.
        return null;
    }

    /**
     * Returns the detail rows of every voucher in the given org book, with no user or public
     * filter. As with query, a null org book returns null and no rows returns an empty array.
     */
    public CommondetailVO[] queryByGlorgbook(String strpk_orgbook) throws SQLException {
        beforeCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "queryAll", new Object[] { strpk_orgbook });
        String sql = "";
        if (strpk_orgbook != null) {
            // The subquery selects voucher keys by pk_glorgbook alone, so it returns a superset of
            // what query returns for the same org book.
            sql = "select pk_commondetail, assid, checkdate, checkno, checkstyle, contrastflag, creditamount, "
                    + "creditquantity, debitamount, debitquantity, detailindex, "
                    + "errmessage, excrate1, excrate2, explanation, fraccreditamount, "
                    + "fracdebitamount, localcreditamount, localdebitamount, modifyflag, "
                    + "oppositesubj, pk_accsubj, pk_commonvoucher, pk_corp, pk_currtype, "
                    + "pk_glbook, pk_glorg, pk_glorgbook, pk_sob, price, recieptclass  , bankaccount, billtype "
                    + "from gl_commondetail where pk_commonvoucher in (select pk_commonvoucher from gl_commonvoucher where pk_glorgbook = ? )";
            CommondetailVO[] commondetails = null;
            Vector v = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();
                stmt = con.prepareStatement(sql);
                // The org book key is the only placeholder in this statement.
                stmt.setString(1, strpk_orgbook);
                ResultSet rs = stmt.executeQuery();
                // Each row is mapped with the same positions as queryAll; any change to the select
                // list must be mirrored here.
                while (rs.next()) {
                    CommondetailVO commondetail = new CommondetailVO();
                    String pk_commondetail = rs.getString(1);
                    commondetail.setPk_commondetail((pk_commondetail == null ? null : pk_commondetail.trim()));
                    String assid = rs.getString(2);
                    commondetail.setAssid((assid == null ? null : assid.trim()));
                    String checkdate = rs.getString(3);
                    commondetail.setCheckdate((checkdate == null ? null : new UFDate(checkdate.trim())));
                    String checkno = rs.getString(4);
                    commondetail.setCheckno((checkno == null ? null : checkno.trim()));
                    String checkstyle = rs.getString(5);
                    commondetail.setCheckstyle((checkstyle == null ? null : checkstyle.trim()));
                    Integer contrastflag = (Integer) rs.getObject(6);
                    commondetail.setContrastflag((contrastflag == null ? null : contrastflag));
                    String creditamount = rs.getString(7);
                    commondetail.setCreditamount((creditamount == null ? null : creditamount.trim()));
                    String creditquantity = rs.getString(8);
                    commondetail.setCreditquantity((creditquantity == null ? null : creditquantity.trim()));
                    String debitamount = rs.getString(9);
                    commondetail.setDebitamount((debitamount == null ? null : debitamount.trim()));
                    String debitquantity = rs.getString(10);
                    commondetail.setDebitquantity((debitquantity == null ? null : debitquantity.trim()));
                    Integer detailindex = (Integer) rs.getObject(11);
                    commondetail.setDetailindex((detailindex == null ? null : detailindex));
                    String errmessage = rs.getString(12);
                    commondetail.setErrmessage((errmessage == null ? null : errmessage.trim()));
                    String excrate1 = rs.getString(13);
                    commondetail.setExcrate1((excrate1 == null ? null : excrate1.trim()));
                    String excrate2 = rs.getString(14);
                    commondetail.setExcrate2((excrate2 == null ? null : excrate2.trim()));
                    String explanation = rs.getString(15);
                    commondetail.setExplanation((explanation == null ? null : explanation.trim()));
                    String fraccreditamount = rs.getString(16);
                    commondetail.setFraccreditamount((fraccreditamount == null ? null : fraccreditamount.trim()));
                    String fracdebitamount = rs.getString(17);
                    commondetail.setFracdebitamount((fracdebitamount == null ? null : fracdebitamount.trim()));
                    String localcreditamount = rs.getString(18);
                    commondetail.setLocalcreditamount((localcreditamount == null ? null : localcreditamount.trim()));
                    String localdebitamount = rs.getString(19);
                    commondetail.setLocaldebitamount((localdebitamount == null ? null : localdebitamount.trim()));
                    String modifyflag = rs.getString(20);
                    commondetail.setModifyflag((modifyflag == null ? null : modifyflag.trim()));
                    String oppositesubj = rs.getString(21);
                    commondetail.setOppositesubj((oppositesubj == null ? null : oppositesubj.trim()));
                    String pk_accsubj = rs.getString(22);
                    commondetail.setPk_accsubj((pk_accsubj == null ? null : pk_accsubj.trim()));
                    String pk_commonvoucher = rs.getString(23);
                    commondetail.setPk_commonvoucher((pk_commonvoucher == null ? null : pk_commonvoucher.trim()));
                    String pk_corp = rs.getString(24);
                    commondetail.setPk_corp((pk_corp == null ? null : pk_corp.trim()));
                    String pk_currtype = rs.getString(25);
                    commondetail.setPk_currtype((pk_currtype == null ? null : pk_currtype.trim()));
                    String pk_glbook = rs.getString(26);
                    commondetail.setPk_glbook((pk_glbook == null ? null : pk_glbook.trim()));
                    String pk_glorg = rs.getString(27);
                    commondetail.setPk_glorg((pk_glorg == null ? null : pk_glorg.trim()));
                    String pk_glorgbook = rs.getString(28);
                    commondetail.setPk_glorgbook((pk_glorgbook == null ? null : pk_glorgbook.trim()));
                    String pk_sob = rs.getString(29);
                    commondetail.setPk_sob((pk_sob == null ? null : pk_sob.trim()));
                    String price = rs.getString(30);
                    commondetail.setPrice((price == null ? null : price.trim()));
                    String recieptclass = rs.getString(31);
                    commondetail.setRecieptclass((recieptclass == null ? null : recieptclass.trim()));
                    String bankaccount = rs.getString("bankaccount");
                    commondetail.setBankaccount((bankaccount == null ? null : bankaccount.trim()));
                    String billtype = rs.getString("billtype");
                    commondetail.setBilltype((billtype == null ? null : billtype.trim()));
                    v.addElement(commondetail);
                }
            } finally {
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                } catch (Exception e) {
                }
                try {
                    if (con != null) {
                        con.close();
                    }
                } catch (Exception e) {
                }
            }
            // Sized from the collected rows, so it is empty rather than null when nothing matched.
            commondetails = new CommondetailVO[v.size()];
            if (v.size() > 0) {
                v.copyInto(commondetails);
            }
            afterCallMethod("nc.bs.gl.commonvoucher.CommondetailDMO", "queryAll", new Object[] { strpk_orgbook });
            return commondetails;
        }
        // Reached only when strpk_orgbook is null; no connection is opened in that case.
        return null;
    }
}
