/*
 * Maps gl_verifydetail rows to and from VerifydetailVO, and builds and runs the SQL behind the
 * verification balance and verification detail reports. The write methods bind every column
 * through placeholders and store a null manager as N/A; the readers turn N/A back into null. The
 * report builders assemble SELECT text from a filter object. They add one gl_freevalue alias F1,
 * F2 and so on per assistant entry and name the amount columns data1 to data9. A matching reader
 * runs that text and reads those aliases by name, so a builder and its reader must be given the
 * same filter and direction.
 */
package nc.bs.gl.verbalance;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.verbalance.VerifydetailVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;
import java.util.Hashtable;
import nc.bs.glcom.ass.FreevalueDMO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.vo.gl.verbalance.BalanceFilterVO;
import java.util.Vector;
import nc.vo.gl.verbalance.VerBalanceVO;
import nc.vo.gl.verbalance.VerDetailFilterVO;
import nc.vo.gl.verdetail.VerDetailVO;
import java.sql.Types;
import nc.vo.pub.util.StringUtil;

/**
 * Data access for rows of gl_verifydetail, keyed by pk_verifydetail. Each public operation takes
 * its own connection from the base class and closes it before returning.
 *
 * Data access class for verification detail records (gl_verifydetail).
 *
 * Loads gl_verifydetail rows into VerifydetailVO objects, one VO per row.
 *
 * Data access object for gl_verifydetail rows. Each call takes its own connection and closes it
 * before returning.
 */
public class VerifydetailDMO extends DataManageObject {
    /**
     * Zero amount that the _Log and _Red readers put in place of a null verified amount, so their
     * three verify fields are never null. The same instance is set on every such VO, so nothing
     * should modify it.
     */
    public static final UFDouble ZERO = new UFDouble(0);

    /**
     * Relies on the implicit super() call and declares the same checked exceptions that call may
     * throw.
     */
    public VerifydetailDMO() throws NamingException, SystemException {
    }

    /**
     * Hands dbName to the base class constructor; every getConnection call in this class then uses
     * whatever the base class set up from it.
     */
    public VerifydetailDMO(String dbName) throws NamingException,
            SystemException {
        super(dbName);
    }

    /**
     * Removes the one row whose pk_verifydetail equals the VO's primary key. No other field of the
     * VO is read. A key that matches no row deletes nothing and raises no error, because the
     * update count is not checked.
     */
    public void delete(VerifydetailVO vo) throws SQLException {
        beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "delete",
                new Object[] { vo });
        // The key is bound as a parameter, so it needs none of the quote doubling that the report
        // builders apply to values they concatenate.
        String sql = "delete from gl_verifydetail where pk_verifydetail = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, vo.getPrimaryKey());
            stmt.executeUpdate();
        } finally {
            // Statement and connection are closed in separate try blocks, so a failure closing the
            // statement still lets the connection close. Exceptions thrown while closing are
            // swallowed and cannot replace an exception already leaving the try body. Every method
            // below that opens a connection repeats this pattern.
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
        // afterCallMethod runs only when the work succeeds: it sits after the finally block, so an
        // SQLException from executeUpdate skips it and reaches the caller. The same holds for
        // every before/after pair in this class.
        afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "delete",
                new Object[] { vo });
    }

    /**
     * Loads one row by key and returns a new VerifydetailVO, or null when no row matches. Columns
     * are read by position, so the select list order must match the numbered getters below. For
     * example, column 51 is pk_manager and column 60 is voucherno; inserting a column in the list
     * shifts every later index.
     */
    public VerifydetailVO findByPrimaryKey(String key) throws SQLException {
        beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO",
                "findByPrimaryKey", new Object[] { key });
        // The column list is alphabetical and equals the insert and update lists minus
        // pk_verifydetail. The key is not selected because the VO takes it from the argument.
        String sql = "select assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_manager, pk_prepared, pk_sob, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno from gl_verifydetail where pk_verifydetail = ?";
        VerifydetailVO verifydetail = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, key);
            // The ResultSet is not closed on its own; closing the statement in the finally block
            // closes its current result set under JDBC rules.
            ResultSet rs = stmt.executeQuery();
            // A primary-key lookup yields at most one row, so a single if is enough; any further
            // rows would simply be ignored.
            if (rs.next()) {
                // The VO gets the key that was asked for rather than one read back from the row.
                verifydetail = new VerifydetailVO(key);

                String assid = rs.getString(1);
                // Text columns are trimmed because CHAR columns can come back space-padded. The
                // null check keeps SQL NULL as null instead of failing in trim.
                verifydetail.setAssid(assid == null ? null : assid.trim());

                // Numeric columns are cast to BigDecimal, so the driver must return DECIMAL or
                // NUMERIC values as BigDecimal. Any other Java type would raise ClassCastException
                // here. A SQL NULL stays null instead of becoming a zero UFDouble.
                BigDecimal balancecreditamount = (BigDecimal) rs.getObject(2);
                verifydetail
                        .setBalancecreditamount(balancecreditamount == null ? null
                                : new UFDouble(balancecreditamount));

                BigDecimal balancecreditquantity = (BigDecimal) rs
                        .getObject(3);
                verifydetail
                        .setBalancecreditquantity(balancecreditquantity == null ? null
                                : new UFDouble(balancecreditquantity));

                BigDecimal balancedebitamount = (BigDecimal) rs.getObject(4);
                verifydetail
                        .setBalancedebitamount(balancedebitamount == null ? null
                                : new UFDouble(balancedebitamount));

                BigDecimal balancedebitquantity = (BigDecimal) rs.getObject(5);
                verifydetail
                        .setBalancedebitquantity(balancedebitquantity == null ? null
                                : new UFDouble(balancedebitquantity));

                BigDecimal balancefraccreditamount = (BigDecimal) rs
                        .getObject(6);
                verifydetail
                        .setBalancefraccreditamount(balancefraccreditamount == null ? null
                                : new UFDouble(balancefraccreditamount));

                BigDecimal balancefracdebitamount = (BigDecimal) rs
                        .getObject(7);
                verifydetail
                        .setBalancefracdebitamount(balancefracdebitamount == null ? null
                                : new UFDouble(balancefracdebitamount));

                BigDecimal balancelocalcreditamount = (BigDecimal) rs
                        .getObject(8);
                verifydetail
                        .setBalancelocalcreditamount(balancelocalcreditamount == null ? null
                                : new UFDouble(balancelocalcreditamount));

                BigDecimal balancelocaldebitamount = (BigDecimal) rs
                        .getObject(9);
                verifydetail
                        .setBalancelocaldebitamount(balancelocaldebitamount == null ? null
                                : new UFDouble(balancelocaldebitamount));

                // Dates are stored as text and parsed by UFDate from the trimmed string. insert
                // and update write them back with toString, the form read here.
                String businessdate = rs.getString(10);
                verifydetail
                        .setBusinessdate(businessdate == null ? null
                                : new UFDate(businessdate.trim()));

                BigDecimal creditamount = (BigDecimal) rs.getObject(11);
                verifydetail.setCreditamount(creditamount == null ? null
                        : new UFDouble(creditamount));

                BigDecimal creditquantity = (BigDecimal) rs.getObject(12);
                verifydetail.setCreditquantity(creditquantity == null ? null
                        : new UFDouble(creditquantity));

                BigDecimal debitamount = (BigDecimal) rs.getObject(13);
                verifydetail.setDebitamount(debitamount == null ? null
                        : new UFDouble(debitamount));

                BigDecimal debitquantity = (BigDecimal) rs.getObject(14);
                verifydetail.setDebitquantity(debitquantity == null ? null
                        : new UFDouble(debitquantity));

                // Integer columns are cast directly, so the driver must return them as Integer. A
                // SQL NULL arrives as null and stays null.
                Integer detailindex = (Integer) rs.getObject(15);
                verifydetail
                        .setDetailindex(detailindex == null ? null : detailindex);

                Integer dr = (Integer) rs.getObject(16);
                verifydetail.setDr(dr == null ? null : dr);

                // Exchange rates are read like the amounts: BigDecimal wrapped in UFDouble, with
                // null kept as null.
                BigDecimal excrate1 = (BigDecimal) rs.getObject(17);
                verifydetail.setExcrate1(excrate1 == null ? null
                        : new UFDouble(excrate1));

                BigDecimal excrate2 = (BigDecimal) rs.getObject(18);
                verifydetail.setExcrate2(excrate2 == null ? null
                        : new UFDouble(excrate2));

                String explanation = rs.getString(19);
                verifydetail
                        .setExplanation(explanation == null ? null : explanation
                                .trim());

                BigDecimal fraccreditamount = (BigDecimal) rs.getObject(20);
                verifydetail
                        .setFraccreditamount(fraccreditamount == null ? null
                                : new UFDouble(fraccreditamount));

                BigDecimal fracdebitamount = (BigDecimal) rs.getObject(21);
                verifydetail
                        .setFracdebitamount(fracdebitamount == null ? null
                                : new UFDouble(fracdebitamount));

                // The twenty freevalue columns are read in the alphabetical order of the select
                // list, where freevalue10 to freevalue19 come before freevalue2. Indexes 22 to 41
                // follow that order, not the numeric one.
                String freevalue1 = rs.getString(22);
                verifydetail.setFreevalue1(freevalue1 == null ? null
                        : freevalue1.trim());

                String freevalue10 = rs.getString(23);
                verifydetail.setFreevalue10(freevalue10 == null ? null
                        : freevalue10.trim());

                String freevalue11 = rs.getString(24);
                verifydetail.setFreevalue11(freevalue11 == null ? null
                        : freevalue11.trim());

                String freevalue12 = rs.getString(25);
                verifydetail.setFreevalue12(freevalue12 == null ? null
                        : freevalue12.trim());

                String freevalue13 = rs.getString(26);
                verifydetail.setFreevalue13(freevalue13 == null ? null
                        : freevalue13.trim());

                String freevalue14 = rs.getString(27);
                verifydetail.setFreevalue14(freevalue14 == null ? null
                        : freevalue14.trim());

                String freevalue15 = rs.getString(28);
                verifydetail.setFreevalue15(freevalue15 == null ? null
                        : freevalue15.trim());

                String freevalue16 = rs.getString(29);
                verifydetail.setFreevalue16(freevalue16 == null ? null
                        : freevalue16.trim());

                String freevalue17 = rs.getString(30);
                verifydetail.setFreevalue17(freevalue17 == null ? null
                        : freevalue17.trim());

                String freevalue18 = rs.getString(31);
                verifydetail.setFreevalue18(freevalue18 == null ? null
                        : freevalue18.trim());

                String freevalue19 = rs.getString(32);
                verifydetail.setFreevalue19(freevalue19 == null ? null
                        : freevalue19.trim());

                String freevalue2 = rs.getString(33);
                verifydetail.setFreevalue2(freevalue2 == null ? null
                        : freevalue2.trim());

                String freevalue20 = rs.getString(34);
                verifydetail.setFreevalue20(freevalue20 == null ? null
                        : freevalue20.trim());

                String freevalue3 = rs.getString(35);
                verifydetail.setFreevalue3(freevalue3 == null ? null
                        : freevalue3.trim());

                String freevalue4 = rs.getString(36);
                verifydetail.setFreevalue4(freevalue4 == null ? null
                        : freevalue4.trim());

                String freevalue5 = rs.getString(37);
                verifydetail.setFreevalue5(freevalue5 == null ? null
                        : freevalue5.trim());

                String freevalue6 = rs.getString(38);
                verifydetail.setFreevalue6(freevalue6 == null ? null
                        : freevalue6.trim());

                String freevalue7 = rs.getString(39);
                verifydetail.setFreevalue7(freevalue7 == null ? null
                        : freevalue7.trim());

                String freevalue8 = rs.getString(40);
                verifydetail.setFreevalue8(freevalue8 == null ? null
                        : freevalue8.trim());

                String freevalue9 = rs.getString(41);
                verifydetail.setFreevalue9(freevalue9 == null ? null
                        : freevalue9.trim());

                // Flag columns are text turned into UFBoolean. insert and update store them
                // through toString, so a VO read here and written back keeps the same stored text.
                String initflag = rs.getString(42);
                verifydetail.setInitflag(initflag == null ? null
                        : new UFBoolean(initflag.trim()));

                String isverifyflag = rs.getString(43);
                verifydetail.setIsverifyflag(isverifyflag == null ? null
                        : new UFBoolean(isverifyflag.trim()));

                BigDecimal localcreditamount = (BigDecimal) rs.getObject(44);
                verifydetail
                        .setLocalcreditamount(localcreditamount == null ? null
                                : new UFDouble(localcreditamount));

                BigDecimal localdebitamount = (BigDecimal) rs.getObject(45);
                verifydetail
                        .setLocaldebitamount(localdebitamount == null ? null
                                : new UFDouble(localdebitamount));

                Integer orientation = (Integer) rs.getObject(46);
                verifydetail
                        .setOrientation(orientation == null ? null : orientation);

                String pk_accsubj = rs.getString(47);
                verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj
                        .trim());

                String pk_corp = rs.getString(48);
                verifydetail.setPk_corp(pk_corp == null ? null : pk_corp.trim());

                String pk_currtype = rs.getString(49);
                verifydetail.setPk_currtype(pk_currtype == null ? null
                        : pk_currtype.trim());

                String pk_detail = rs.getString(50);
                verifydetail.setPk_detail(pk_detail == null ? null
                        : pk_detail.trim());

                // "N/A" marks a missing manager
                String pk_manager = rs.getString(51);
                // This is the reverse of insert and update, which store N/A for a null manager. A
                // row read here and written back therefore keeps N/A in the column, while the VO
                // itself never shows the marker.
                verifydetail
                        .setPk_manager(pk_manager == null
                                || pk_manager.trim().equals("N/A") ? null
                                : pk_manager.trim());

                String pk_prepared = rs.getString(52);
                verifydetail.setPk_prepared(pk_prepared == null ? null
                        : pk_prepared.trim());

                String pk_sob = rs.getString(53);
                verifydetail.setPk_sob(pk_sob == null ? null : pk_sob
                        .trim());

                String pk_voucher = rs.getString(54);
                verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher
                        .trim());

                String pk_vouchertype = rs.getString(55);
                verifydetail.setPk_vouchertype(pk_vouchertype == null ? null
                        : pk_vouchertype.trim());

                String prepareddate = rs.getString(56);
                verifydetail
                        .setPrepareddate(prepareddate == null ? null
                                : new UFDate(prepareddate.trim()));

                BigDecimal price = (BigDecimal) rs.getObject(57);
                verifydetail.setPrice(price == null ? null : new UFDouble(price));

                // ts is parsed as UFDateTime, not UFDate, so the time of day is kept.
                String ts = rs.getString(58);
                verifydetail.setTs(ts == null ? null : new UFDateTime(ts.trim()));

                String verifyno = rs.getString(59);
                verifydetail.setVerifyno(verifyno == null ? null : verifyno.trim());

                // voucherno is the last selected column, index 60; a column added to the select
                // list must be read with the index it actually gets.
                Integer voucherno = (Integer) rs.getObject(60);
                verifydetail.setVoucherno(voucherno == null ? null : voucherno);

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
        // The result is null, not an empty VO, when the key matches nothing, so callers must check
        // before using it.
        afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO",
                "findByPrimaryKey", new Object[] { key });
        return verifydetail;
    }

    public void getPk_Corp() throws SQLException {

        String sql = "select pk_corp from bd_corp where unitcode=?";
        String unitname = "1002";

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rst = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, unitname);

            rst = stmt.executeQuery();

            while (rst.next()) {
                rst.getString("pk_corp");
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
    }
	/**
	 * Builds the balance report SELECT from filterVO without running it. The aliases it produces,
	 * such as pk_verifydetail, valuecodeN, valuenameN, accountage and data1 to data6, are the
	 * names getVerBalanceVOs reads, so any alias change must be made in both methods. The ageing
	 * expression in l_accountAge is reused in the where clause. The F1 to Fn aliases appear in the
	 * select list, the joins and the order by, all indexed by position in filterVO.getAssvos().
	 */
	public String getQuerySQL(BalanceFilterVO filterVO) throws Exception {
		StringBuffer l_bufQuerySQL = new StringBuffer();

		// The fixed leading columns end with a trailing comma and space, since at least the date
		// columns always follow.
		l_bufQuerySQL.append("select ");
		l_bufQuerySQL
				.append("gl_verifydetail.pk_verifydetail,bd_accsubj.pk_accsubj,bd_accsubj.subjcode,bd_accsubj.subjname,gl_verifydetail.assid, ");

		// Gathers the assistant columns for the order by in the order they are selected. Each
		// entry ends with a comma and space, so prepareddate can be appended directly after the
		// last one.
		StringBuffer l_orderField = new StringBuffer();

		// filterVO is checked for null only here and in the join loop. From the date-type test
		// onward it is dereferenced unconditionally, so callers must pass a non-null filter.
		if ((filterVO != null) && (filterVO.getAssvos() != null)
				&& (filterVO.getAssvos().length != 0)) {

			// For entry i this selects F(i+1).valuecode as valuecode(i+1) and F(i+1).valuename as
			// valuename(i+1). With two entries the list gains F1.valuecode valuecode1,
			// F1.valuename valuename1, F2.valuecode valuecode2 and F2.valuename valuename2, each
			// followed by a comma.
			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				l_orderField.append("F");
				l_orderField.append(i + 1);
				l_orderField.append(".valuecode, ");
				l_bufQuerySQL.append("F");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(".valuecode ");
				l_bufQuerySQL.append("valuecode");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(",");

				l_orderField.append("F");
				l_orderField.append(i + 1);
				l_orderField.append(".valuename, ");
				l_bufQuerySQL.append("F");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(".valuename ");
				l_bufQuerySQL.append("valuename");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(",");
			}
		}

		// These aliases match the column names getVerBalanceVOs reads by label. The comma after
		// verifyno is what separates it from the datediff expression appended next.
		l_bufQuerySQL.append("gl_VerifyDetail.prepareddate prepareddate,");
		l_bufQuerySQL.append(" gl_VerifyDetail.businessdate businessdate,");
		l_bufQuerySQL
				.append(" bd_vouchertype.vouchtypename vouchtypename,");
		l_bufQuerySQL.append(" gl_VerifyDetail.voucherno voucherno,");
		l_bufQuerySQL.append(" gl_VerifyDetail.explanation explanation,");
		l_bufQuerySQL.append(" gl_VerifyDetail.verifyno verifyno,");

		// Holds the same datediff expression without its alias, so it can be compared with the age
		// limits in the where clause, where a select-list alias cannot be used.
		StringBuffer l_accountAge = new StringBuffer();

		// The date type is compared after trim and lower-casing: prepareddate in any case picks
		// the prepared date, and every other value picks the business date. getDateType must not
		// be null, or trim throws NullPointerException.
		if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")) {
			l_bufQuerySQL
					.append("datediff(day, gl_VerifyDetail.prepareddate, '");
			l_accountAge
					.append("datediff(day, gl_VerifyDetail.prepareddate, '");
		} else {
			l_bufQuerySQL
					.append("datediff(day, gl_VerifyDetail.businessdate, '");
			l_accountAge
					.append("datediff(day, gl_VerifyDetail.businessdate, '");
		}

		// The age is the number of days from the chosen row date to the end date; a row dated ten
		// days before the end date gets accountage 10. The end date is written as a quoted literal
		// with its single quotes doubled, and getEndDate must not be null.
		l_bufQuerySQL.append(escapeQuote(filterVO.getEndDate().toString()));
		l_accountAge.append(escapeQuote(filterVO.getEndDate().toString()));

		// Only the select-list copy gets the accountage alias and the trailing comma; the
		// where-clause copy just closes the quote and the parenthesis.
		l_bufQuerySQL.append("') accountage,");
		l_accountAge.append("')");

		// Range type finaldate takes the stored balance columns as they are. Any other range type
		// adds the sums formerly, frac and locl from the a subquery to data4, data5 and data6.
		if (filterVO.getRangeType().trim().toLowerCase().equals("finaldate")) {
			// Direction 1 selects debit columns and any other value selects credit columns. The
			// aliases data1 to data6 are the same either way, so the reader needs only the
			// direction to choose which setters receive them.
			if (filterVO.getDirect() == 1) {
				// 借方余额。
				l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,");
				l_bufQuerySQL.append(" gl_VerifyDetail.fracdebitamount data2,");
				l_bufQuerySQL.append(" gl_VerifyDetail.localdebitamount data3,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancedebitamount data4,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancefracdebitamount data5,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancelocaldebitamount data6");
			} else {
				// 贷方余额。
				l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,");
				l_bufQuerySQL.append(" gl_VerifyDetail.fraccreditamount data2,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.localcreditamount data3,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancecreditamount data4,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancefraccreditamount data5,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancelocalcreditamount data6");
			}
		} else {
			// Same split by direction as above, but the three balance columns add the
			// later-verified sums from the joined subquery.
			if (filterVO.getDirect() == 1) {
				// 借方余额。
				l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,");
				l_bufQuerySQL.append(" gl_VerifyDetail.fracdebitamount data2,");
				l_bufQuerySQL.append(" gl_VerifyDetail.localdebitamount data3,");
				// Adds back the amounts verified after the end date, giving the balance as it
				// stood before those verifications. With a stored balance of 40 and 60 verified
				// later, data4 is 100. coalesce turns a detail with no later log rows, whose
				// subquery columns are null, into plus 0.
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancedebitamount + coalesce(a.formerly,0) data4,");
				// frac and locl are written without the a. prefix; they resolve to the subquery's
				// columns because no other joined table is given columns of those names in this
				// query.
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancefracdebitamount + coalesce(frac,0) data5,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancelocaldebitamount + coalesce(locl,0) data6 ");
			} else {
				// 贷方余额。
				l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,");
				l_bufQuerySQL.append(" gl_VerifyDetail.fraccreditamount data2,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.localcreditamount data3,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancecreditamount + coalesce(a.formerly,0) data4,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancefraccreditamount + coalesce(frac,0) data5,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancelocalcreditamount + coalesce(locl,0) data6 ");
			}
		}
		// The log subquery join has to come straight after gl_VerifyDetail and before the other
		// joins, which the append order below ensures.
		l_bufQuerySQL.append(" from gl_VerifyDetail ");
		
		// Only range type enddate adds the join that supplies alias a. getSqlForCav receives
		// true,false for debit and false,true for credit, the two combinations it accepts, and its
		// subquery sums only log rows dated after the end date.
		if(filterVO.getRangeType().trim().toLowerCase().equals("enddate")){
			if (filterVO.getDirect() == 1)
				l_bufQuerySQL.append(getSqlForCav(true, false, filterVO
						.getEndDate()));
			else
				l_bufQuerySQL.append(getSqlForCav(false, true, filterVO
						.getEndDate()));
		}
		
		// Voucher type is an outer join, so a detail whose voucher type has no bd_vouchertype row
		// is still listed, with a null vouchtypename.
		l_bufQuerySQL
				.append(" left outer join bd_vouchertype on gl_VerifyDetail.pk_vouchertype=bd_vouchertype.pk_vouchertype ");
		// The subject conditions below are appended to this inner join's on clause with and. For
		// an inner join that filters the same rows a where clause would.
		l_bufQuerySQL
				.append(" inner join bd_accsubj  on bd_accsubj.pk_accsubj = gl_VerifyDetail.pk_accsubj ");

		// Multi-subject mode builds one parenthesised group that ORs an IN list of subject keys
		// with one prefix LIKE per subject code.
		if (filterVO.isMulSubj()) {
			l_bufQuerySQL.append(" and (");

			// Every piece of s starts with " or ", and substring(3) at the end cuts the first
			// three characters of the first piece. Keys k1,k2 and code ab give " or
			// bd_accsubj.pk_accsubj in('k1','k2') or bd_accsubj.subjcode like 'ab%'", which
			// becomes " bd_accsubj.pk_accsubj in(... or ...". If both lists are null or empty, s
			// stays empty and substring(3) throws StringIndexOutOfBoundsException, so this mode
			// needs at least one key or code.
			String s = "";
			if (filterVO.getM_pk_accsubjs() != null && filterVO.getM_pk_accsubjs().length > 0) {
				s += " or bd_accsubj.pk_accsubj in(";
				for (int i = 0; i < filterVO.getM_pk_accsubjs().length; i++) {
					s += "'" + escapeQuote(filterVO.getM_pk_accsubjs()[i]) + "',";
				}
				// Drops the comma after the last quoted key before the list is closed.
				s = s.substring(0, s.length() - 1);
				s += ")";
			}

			// Each code is a prefix match, so code ab also takes in every subject whose code
			// starts with ab.
			if (filterVO.getM_subjcodes() != null && filterVO.getM_subjcodes().length > 0) {
				for (int i = 0; i < filterVO.getM_subjcodes().length; i++) {
					s += " or bd_accsubj.subjcode like '"
							+ escapeQuote(filterVO.getM_subjcodes()[i]) + "%' ";
				}
				// Drops only the trailing space of the last LIKE piece; the earlier pieces keep
				// theirs as separators.
				s = s.substring(0, s.length() - 1);
			}

			// Runs after both lists have been added, so whichever piece comes first loses its
			// leading " or".
			s = s.substring(3);
			l_bufQuerySQL.append(s);

			l_bufQuerySQL.append(") ");

		} else {
			// Single-subject mode: with no subject code the subject key must match exactly; with a
			// code, every subject whose code starts with it matches. A null subject key passes
			// through escapeQuote as null and is appended as the text null inside the quotes.
			if (filterVO.getSubjCode() == null) {
				l_bufQuerySQL.append(" and bd_accsubj.pk_accsubj ='"
						+ escapeQuote(filterVO.getSubjPk()) + "' ");
			} else {
				l_bufQuerySQL.append(" and bd_accsubj.subjcode like '"
						+ escapeQuote(filterVO.getSubjCode()) + "%' ");
			}
		}

		// For each assistant entry this adds an inner join to gl_freevalue as F(i+1) on its check
		// type, optionally narrowed to given check values, and ties it to the detail through assid
		// = freevalueid. Because the joins are inner, a detail with no value for any requested
		// check type is left out. This loop must use the same index as the select-list loop, so
		// each Fn alias exists.
		if ((filterVO != null) && (filterVO.getAssvos() != null)
				&& (filterVO.getAssvos().length != 0)) {
			StringBuffer sbInner = new StringBuffer();
			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				Integer inteOrder = new Integer(i + 1);
				// The check type key is quoted with its single quotes doubled, like every other
				// value placed in the SQL.
				String strKey = filterVO.getAssvos()[i].getPk_Checktype();

				sbInner
						.append(" inner join gl_freevalue F" + inteOrder
								+ " on F" + inteOrder + ".checktype ='");
				sbInner.append(escapeQuote(strKey));
				sbInner.append("' ");

				String strCheckValue = filterVO.getAssvos()[i]
						.getPk_Checkvalue();

				// A null check value leaves that check type unrestricted. Otherwise repleaceStr
				// turns a comma-separated list such as v1,v2 into 'v1','v2' for the IN list.
				if (strCheckValue != null) {
					sbInner.append("and F" + inteOrder
							+ ".checkvalue in ( "
							+ repleaceStr(strCheckValue) + " ) ");
				}

				// assid links the detail to its assistant value rows; every Fn alias is matched
				// against the same gl_VerifyDetail.assid.
				sbInner.append(" and gl_VerifyDetail.assid = F" + inteOrder
						+ ".freevalueid  ");
			}
			// The result of getPowerIdTableIfNecessary is used as a table name with an assid
			// column. When it is not null, an inner join keeps only details whose assid appears in
			// that table. When it is null, no such restriction is added.
			String powertempTable = new FreevalueDMO().getPowerIdTableIfNecessary(filterVO.getAssvos(), filterVO
                    .getM_sPkglorgbook(), filterVO.getUserid(), new Hashtable<>(), null, false);
			l_bufQuerySQL.append(sbInner);
			// The permission join is appended after all the Fn joins, so it also ends up before
			// the where clause.
			if (powertempTable != null) {
				l_bufQuerySQL.append(" inner join " + powertempTable + " on " + powertempTable
                        + ".assid = gl_VerifyDetail.assid  ");
			}
		}

		// where 1=1 lets every following condition begin with and, whether or not an earlier
		// optional condition was added.
		l_bufQuerySQL.append("where 1=1  ");
		// The verify number is a prefix match after toDealWildCard maps ? to _ and * to %. For
		// input 12*5 the condition is verifyno like '12%5%'. A null or empty number adds no
		// condition.
		if ((filterVO.getM_sVerifyNo() != null)
				&& (!"".equals(filterVO.getM_sVerifyNo()))) {
			l_bufQuerySQL.append(" and verifyno like '"
					+ escapeQuote(toDealWildCard(filterVO.getM_sVerifyNo())) + "%'");
		}
		// Book and currency are both required: their getters are trimmed without a null check, and
		// a null throws NullPointerException.
		l_bufQuerySQL.append(" and gl_VerifyDetail.PK_GLORGBOOK = '"
				+ escapeQuote(filterVO.getM_sPkglorgbook().trim()) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.pk_currtype = '"
				+ escapeQuote(filterVO.getCurPk().trim()) + "' ");

		// The date window uses the same date column chosen for ageing. The begin bound is added
		// only when getBegDate is neither null nor equal to the empty string. The end bound is
		// always added and compares String.valueOf of the end date as a quoted literal.
		if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")) {
			if ((filterVO.getBegDate() != null)
					&& (!filterVO.getBegDate().equals("")))
				l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate >= '"
						+ escapeQuote(String.valueOf(filterVO.getBegDate())) + "' ");

			// The end bound is inclusive, so rows dated on the end date are listed with age 0.
			l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate <= '"
					+ escapeQuote(String.valueOf(filterVO.getEndDate())) + "' ");
		} else {
			if ((filterVO.getBegDate() != null)
					&& (!filterVO.getBegDate().equals("")))
				l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate >= '"
						+ escapeQuote(String.valueOf(filterVO.getBegDate())) + "' ");

			l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate <= '"
					+ escapeQuote(String.valueOf(filterVO.getEndDate())) + "' ");
		}

		// 余额方向
		if (filterVO.getDirect() == 1) {
			// Direction 1 keeps orientation 1 rows and any other direction keeps orientation -1
			// rows. This matches the debit or credit columns chosen for data1 to data6.
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = 1  ");
		} else {
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = -1  ");
		}

		// 账龄处理
		if (filterVO.getBegAge() == null) {
			// Without a begin age the lower limit is 0. With begin age 30 and end age 60 the
			// conditions read datediff(...)>=30 and datediff(...)<=60, both inclusive. Ages are
			// cut to int with intValue before being written into the text.
			l_bufQuerySQL.append(" and " + l_accountAge.toString() + ">=0");
		} else {
			l_bufQuerySQL.append(" and " + l_accountAge.toString() + ">="
					+ filterVO.getBegAge().intValue() + "");
		}

		// No end age means no upper limit on the age.
		if (filterVO.getEndAge() != null) {
			l_bufQuerySQL.append(" and " + l_accountAge.toString() + "<="
					+ filterVO.getEndAge().intValue() + "");
		}

		// With tally off, rows that carry the N/A manager marker, which the write methods store
		// for a null manager, are excluded.
		if (filterVO.isTally() == false) {
			l_bufQuerySQL.append(" and gl_VerifyDetail.pk_manager<>'N/A'  ");
		}

		// When isIsEqual is false, rows whose balance is zero in both original and local currency
		// are dropped, and either nonzero amount keeps the row. Under finaldate the test uses the
		// stored balances; otherwise it adds the later-verified sums, the same adjustment made in
		// data4 and data6.
		if (filterVO.getRangeType().trim().toLowerCase().equals("finaldate")) {
			if (!filterVO.isIsEqual()) {
				if (filterVO.getDirect() == 1) {
					l_bufQuerySQL
							.append(" and (gl_VerifyDetail.balancedebitamount<>0 or gl_VerifyDetail.balancelocaldebitamount<>0) ");
				} else {
					l_bufQuerySQL
							.append(" and (gl_VerifyDetail.balancecreditamount<>0 or gl_VerifyDetail.balancelocalcreditamount<>0) ");
				}
			}
		} else {
			// a.formerly and a.locl here refer to the subquery columns that getSqlForCav defines.
			if (!filterVO.isIsEqual()) {
				if (filterVO.getDirect() == 1) {
					l_bufQuerySQL
							.append(" and ((gl_VerifyDetail.balancedebitamount + coalesce(a.formerly,0))<>0 or (gl_VerifyDetail.balancelocaldebitamount + coalesce(a.locl,0))<>0)");
				} else {
					l_bufQuerySQL
							.append(" and ((gl_VerifyDetail.balancecreditamount + coalesce(a.formerly,0))<>0 or (gl_VerifyDetail.balancelocalcreditamount + coalesce(a.locl,0))<>0)");
				}
			}
		}

		// Only detail rows with dr = 0 are listed; the log subquery in getSqlForCav applies the
		// same dr=0 test to log rows.
		l_bufQuerySQL.append(" and gl_VerifyDetail.dr = 0 ");

		// Rows are ordered by subject code and name, then by each assistant code and name in
		// selection order, then by prepared date.
		l_bufQuerySQL.append(" order by ");
		l_bufQuerySQL.append(" bd_accsubj.subjcode,bd_accsubj.subjname ,");
		l_bufQuerySQL.append(l_orderField.toString());
		l_bufQuerySQL.append("gl_VerifyDetail.prepareddate");
		// The complete SQL text is logged at debug level before it is returned.
		Logger.debug("####################" + l_bufQuerySQL.toString() + "\n");

		return l_bufQuerySQL.toString();
	}

	/**
	 * 处理通配符,符号转换
	 */
	private String toDealWildCard(String m_sVerifyNo) {
		// ? becomes _ (one character) and * becomes % (any run). A literal _ or % already in the
		// input keeps its LIKE meaning, because neither is escaped.
		String replace = m_sVerifyNo.replace("?", "_");
		replace = replace.replace("*", "%");
		return replace;
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal: a'b becomes
	 * a''b. Null stays null, and appending that null to a StringBuffer writes the text null.
	 */
	private String escapeQuote(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Builds a left outer join to a subquery aliased a. For each verification detail it sums the
	 * verified amounts in gl_verify_log rows with dr=0 and opdate after strEnddate. bDebitor picks
	 * the debit sums and bLender the credit sums, and the subquery columns are named formerly,
	 * frac and locl, the names getQuerySQL adds to the balances. Exactly one flag must be true.
	 */
	private String getSqlForCav(boolean bDebitor,boolean bLender,String strEnddate)
	{
		StringBuffer sb = new StringBuffer();
		// The end date is quoted like every other literal before it is placed after opdate >.
		strEnddate = escapeQuote(strEnddate);
		try{
			// The debit and credit branches differ only in the three summed columns; the join
			// condition on pk_verifydetail is the same.
			if(bDebitor&&!bLender)
			{
				sb.append(" left outer join ( select gl_verify_log.pk_verifydetail, ");
				sb.append(" sum(verifydebitamount) formerly,sum(verifyfracdebitamount) frac,sum(verifylocaldebitamount) locl ");
				sb.append(" from gl_verify_log where opdate > '");
				sb.append(strEnddate);
				sb.append("'and dr=0 group by gl_verify_log.pk_verifydetail )a ");
				sb.append(" on a.pk_verifydetail = gl_VerifyDetail.pk_verifydetail ");
			}
			else
			{
				if(!bDebitor&&bLender)
				{			
					sb.append(" left outer join ( select gl_verify_log.pk_verifydetail, ");
					sb.append(" sum(verifycreditamount) formerly,sum(verifyfraccreditamount) frac,sum(verifylocalcreditamount) locl ");
					sb.append(" from gl_verify_log where opdate > '");
					sb.append(strEnddate);
					sb.append("'and dr=0 group by gl_verify_log.pk_verifydetail )a ");
					sb.append(" on a.pk_verifydetail = gl_VerifyDetail.pk_verifydetail ");
				}
				else
				{
					// When neither or both flags are set, the exception carrying a localized
					// message is caught just below. It is only printed, so the caller gets an
					// empty string and the query has no a join.
					throw new Exception(NCLangResOnserver.getInstance().getStrByID("2004365804", "UPP2004365804-000000"));
				}
			}			
		}
		catch(Exception e)
		{
			// Printing the stack trace is the only trace of a bad flag combination; the method
			// still returns normally.
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	
	private String getSqlForCavVerDetail(boolean bDebitor,boolean bLender,String strEnddate,String strBegindate)
	{
		StringBuffer sb = new StringBuffer();
		strEnddate = escapeQuote(strEnddate);
		strBegindate = escapeQuote(strBegindate);
		try{
			if(bDebitor&&!bLender)
			{
				sb.append(" left outer join ( select gl_verify_log.pk_verifydetail, ");
				sb.append(" sum(verifydebitamount) formerly,sum(verifyfracdebitamount) frac,sum(verifylocaldebitamount) locl ");
				sb.append(" from gl_verify_log where opdate > '");
				sb.append(strEnddate);
				if(strBegindate!=null)
				{
					sb.append("' and ");
					sb.append(" opdate<'");
					sb.append(strBegindate);
				}
				sb.append("'and dr=0 group by gl_verify_log.pk_verifydetail )a ");
				sb.append(" on a.pk_verifydetail = gl_VerifyDetail.pk_verifydetail ");
			}
			else
			{
				if(!bDebitor&&bLender)
				{			
					sb.append(" left outer join ( select gl_verify_log.pk_verifydetail, ");
					sb.append(" sum(verifycreditamount) formerly,sum(verifyfraccreditamount) frac,sum(verifylocalcreditamount) locl ");
					sb.append(" from gl_verify_log where opdate > '");
					sb.append(strEnddate);
					if(strBegindate!=null)
					{
						sb.append("' and ");
						sb.append(" opdate<'");
						sb.append(strBegindate);
					}
					sb.append("'and dr=0 group by gl_verify_log.pk_verifydetail )a ");
					sb.append(" on a.pk_verifydetail = gl_VerifyDetail.pk_verifydetail ");
				}
				else
				{
					throw new Exception(NCLangResOnserver.getInstance().getStrByID("2004365804", "UPP2004365804-000000"));
				}
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return sb.toString();
	}
	/**
	 * 根据查询SQL 返回数据库VO
	 * 
	 * @param strQuerySQL String
	 * @param filterVO BalanceFilterVO
	 * @exception java.sql.SQLException
	 * @return nc.vo.gl.verbalance.VerBalanceVO[]
	 */
	public VerBalanceVO[] getVerBalanceVOs(String strQuerySQL,
			BalanceFilterVO filterVO) throws SQLException {
		// Runs SQL built by getQuerySQL with the same filterVO and turns each row into a
		// VerBalanceVO. It returns null, not an empty array, when there are no rows. Columns are
		// read by label, so every alias the builder produces must be present.
		VerBalanceVO[] l_balanceVOs = null;

		final String methodName = "getVerBalanceVOs";
		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", methodName,
				new Object[] { strQuerySQL, filterVO });
		String sql = strQuerySQL;
		VerBalanceVO l_verVO = null;
		// A Vector gathers the rows because their count is unknown until the loop ends.
		Vector l_vec = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			// The text runs exactly as given with no parameters bound; every value was already
			// quoted into it by the builder.
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			// Each row is read in full before the next; the result set is closed only when the
			// statement is closed in the finally block.
			while (rs.next()) {
				l_verVO = new VerBalanceVO();

				String pk_verifydetail = rs.getString("pk_verifydetail");
				l_verVO
						.setPk_verifydetail(pk_verifydetail == null ? null
								: pk_verifydetail.trim());

				String pk_accsubj = rs.getString("pk_accsubj");
				l_verVO.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj
						.trim());

				String subjcode = rs.getString("subjcode");
				l_verVO.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString("subjname");
				l_verVO.setSubjname(subjname == null ? null : subjname.trim());

				String assid = rs.getString("assid");
				l_verVO.setAssid(assid == null ? null : assid.trim());

				// Reads valuecodeN and valuenameN once for each assistant entry in filterVO. The
				// filter must list the same entries the SQL was built with, or getString fails on
				// a missing label. The switch has slots only up to 9, so the values of a tenth or
				// later entry are read but stored nowhere.
				if (filterVO != null && filterVO.getAssvos() != null
						&& filterVO.getAssvos().length > 0) {
					for (int i = 0; i < filterVO.getAssvos().length; i++) {
						String valuecode = rs.getString("valuecode" + (i + 1));
						String valuename = rs.getString("valuename" + (i + 1));

						// Case N fills the Nth code and name pair on the VO, so entry i lands in
						// slot i+1.
						switch (i + 1) {
						case 1:

							l_verVO
									.setValuecode1(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename1(valuename == null ? null
											: valuename.trim());
							break;
						case 2:
							l_verVO
									.setValuecode2(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename2(valuename == null ? null
											: valuename.trim());
							break;
						case 3:
							l_verVO
									.setValuecode3(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename3(valuename == null ? null
											: valuename.trim());
							break;
						case 4:
							l_verVO
									.setValuecode4(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename4(valuename == null ? null
											: valuename.trim());
							break;
						case 5:
							l_verVO
									.setValuecode5(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename5(valuename == null ? null
											: valuename.trim());
							break;
						case 6:
							l_verVO
									.setValuecode6(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename6(valuename == null ? null
											: valuename.trim());
							break;
						case 7:
							l_verVO
									.setValuecode7(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename7(valuename == null ? null
											: valuename.trim());
							break;
						case 8:
							l_verVO
									.setValuecode8(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename8(valuename == null ? null
											: valuename.trim());
							break;
						case 9:
							l_verVO
									.setValuecode9(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename9(valuename == null ? null
											: valuename.trim());
							break;
						}
					}
				}

				// Dates arrive as text and are parsed by UFDate, as in the table readers above.
				String prepareddate = rs.getString("prepareddate");
				l_verVO.setPrepareddate(prepareddate == null ? null
						: new UFDate(prepareddate.trim()));

				String businessdate = rs.getString("businessdate");
				l_verVO.setBusinessdate(businessdate == null ? null : new UFDate(
						businessdate.trim()));

				String vouchtypename = rs.getString("vouchtypename");
				l_verVO
						.setVouchTypeName(vouchtypename == null ? null
								: vouchtypename.trim());

				// voucherno is cast directly, so the driver must return it as Integer.
				Integer voucherno = (Integer) rs.getObject("voucherno");
				l_verVO.setVoucherno(voucherno == null ? null : voucherno);

				String explanation = rs.getString("explanation");
				l_verVO.setExplanation(explanation == null ? null : explanation
						.trim());

				String verifyno = rs.getString("verifyno");
				l_verVO.setVerifyno(verifyno == null ? null : verifyno.trim());
				// 账龄可能以Double或Integer返回
				Object accAge = rs.getObject("accountage");
				// A Double age is cut to int by intValue. Any other value is cast to Integer,
				// which fails with ClassCastException for other numeric types. A SQL NULL comes
				// back as null and stays null.
				Integer accountage = 0;
				if (accAge instanceof Double && accAge != null) {
					accountage = ((Double) accAge).intValue();
				} else {

					accountage = (Integer) rs.getObject("accountage");
				}
				// The age stored on the VO is the day count computed in SQL, not one computed in
				// Java.
				l_verVO.setAccountage(accountage == null ? null : accountage);

				// The direction must match the one used to build the SQL, because it decides which
				// setters receive data1 to data6. The other side's amounts stay unset on the VO.
				if (filterVO.getDirect() == 1) {// 借方
					BigDecimal debitamount = (BigDecimal) rs
							.getObject("data1");
					l_verVO
							.setDebitamount(debitamount == null ? null
									: new UFDouble(debitamount));

					BigDecimal fracdebitamount = (BigDecimal) rs
							.getObject("data2");
					l_verVO.setFracdebitamount(fracdebitamount == null ? null
							: new UFDouble(fracdebitamount));

					BigDecimal localdebitamount = (BigDecimal) rs
							.getObject("data3");
					l_verVO
							.setLocaldebitamount(localdebitamount == null ? null
									: new UFDouble(localdebitamount));

					// data4 to data6 are read as Object and converted through toString, so any
					// numeric type the driver returns for these possibly computed columns is
					// accepted. data1 to data3 must be BigDecimal.
					Object balancedebitamount = rs.getObject("data4");
					l_verVO
							.setBalancedebitamount(balancedebitamount == null ? null
									: new UFDouble(balancedebitamount
											.toString()));
					Object balancefracdebitamount = rs.getObject("data5");
					l_verVO
							.setBalancefracdebitamount(balancefracdebitamount == null ? null
									: new UFDouble(balancefracdebitamount
											.toString()));

					Object balancelocaldebitamount = rs.getObject("data6");
					l_verVO
							.setBalancelocaldebitamount(balancelocaldebitamount == null ? null
									: new UFDouble(balancelocaldebitamount
											.toString()));
				} else {
					BigDecimal creditamount = (BigDecimal) rs
							.getObject("data1");
					l_verVO
							.setCreditamount(creditamount == null ? null
									: new UFDouble(creditamount));

					BigDecimal fraccreditamount = (BigDecimal) rs
							.getObject("data2");
					l_verVO.setFraccreditamount(fraccreditamount == null ? null
							: new UFDouble(fraccreditamount));

					BigDecimal localcreditamount = (BigDecimal) rs
							.getObject("data3");
					l_verVO
							.setLocalcreditamount(localcreditamount == null ? null
									: new UFDouble(localcreditamount));

					Object balancecreditamount = rs.getObject("data4");
					l_verVO
							.setBalancecreditamount(balancecreditamount == null ? null
									: new UFDouble(balancecreditamount
											.toString()));

					Object balancefraccreditamount = rs.getObject("data5");
					l_verVO
							.setBalancefraccreditamount(balancefraccreditamount == null ? null
									: new UFDouble(balancefraccreditamount
											.toString()));

					Object balancelocalcreditamount = rs.getObject("data6");
					l_verVO
							.setBalancelocalcreditamount(balancelocalcreditamount == null ? null
									: new UFDouble(balancelocalcreditamount
											.toString()));
				}

				// Every VO from this reader gets flag 1; the total reader below never sets the
				// flag.
				l_verVO.setFlag(new Integer(1));
				l_vec.addElement(l_verVO);
			}
			// 释放资源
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
		// copyInto fills an array of exactly the collected size; with no rows the result stays
		// null.
		if (l_vec.size() > 0) {
			l_balanceVOs = new VerBalanceVO[l_vec.size()];
			l_vec.copyInto(l_balanceVOs);
		}
		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", methodName,
				new Object[] { strQuerySQL, filterVO });
		return l_balanceVOs;
	}

	/**
	 * 根据SQL返回合计行的数据库查询VO
	 * 
	 * @param strQuerySQL_Total String
	 * @param filterVO BalanceFilterVO
	 * @param assCount int
	 * @exception java.sql.SQLException
	 * @return nc.vo.gl.verbalance.VerBalanceVO[]
	 */
	public VerBalanceVO[] getVerBalanceVOs_Total(String strQuerySQL_Total,
			BalanceFilterVO filterVO, int assCount) throws SQLException {
		// Reads total rows from SQL built elsewhere. Each row must supply subjcode, subjname and
		// data1 to data6, plus valuecodeN and valuenameN for the first assCount entries only.
		// Returns null when there are no rows.
		VerBalanceVO[] l_balanceTotalVOs = null;

		final String methodName = "getVerBalanceVOs_Total";
		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", methodName,
				new Object[] { strQuerySQL_Total, filterVO });
		String sql = strQuerySQL_Total;
		VerBalanceVO l_verVO = null;
		Vector l_vec = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				l_verVO = new VerBalanceVO();

				String subjcode = rs.getString("subjcode");
				l_verVO.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString("subjname");
				l_verVO.setSubjname(subjname == null ? null : subjname.trim());

				if (filterVO != null && filterVO.getAssvos() != null
						&& filterVO.getAssvos().length > 0) {
					// The loop stops at the smaller of the assistant count and assCount, so a
					// total grouped by fewer assistant columns reads only those. With three
					// entries and assCount 1, only valuecode1 and valuename1 are read.
					for (int i = 0; (i < filterVO.getAssvos().length) && 
					    ((i + 1) <= assCount); i++) {
						String valuecode = rs.getString("valuecode" + (i + 1));
						String valuename = rs.getString("valuename" + (i + 1));
						switch (i + 1) {
						case 1:

							l_verVO
									.setValuecode1(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename1(valuename == null ? null
											: valuename.trim());
							break;
						case 2:
							l_verVO
									.setValuecode2(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename2(valuename == null ? null
											: valuename.trim());
							break;
						case 3:
							l_verVO
									.setValuecode3(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename3(valuename == null ? null
											: valuename.trim());
							break;
						case 4:
							l_verVO
									.setValuecode4(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename4(valuename == null ? null
											: valuename.trim());
							break;
						case 5:
							l_verVO
									.setValuecode5(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename5(valuename == null ? null
											: valuename.trim());
							break;
						case 6:
							l_verVO
									.setValuecode6(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename6(valuename == null ? null
											: valuename.trim());
							break;
						case 7:
							l_verVO
									.setValuecode7(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename7(valuename == null ? null
											: valuename.trim());
							break;
						case 8:
							l_verVO
									.setValuecode8(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename8(valuename == null ? null
											: valuename.trim());
							break;
						case 9:
							l_verVO
									.setValuecode9(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename9(valuename == null ? null
											: valuename.trim());
							break;
						}
					}
				}

				// Every total row gets the same localized explanation, looked up by resource id,
				// in place of a voucher explanation.
				l_verVO.setExplanation(NCLangResOnserver.getInstance()
						.getStrByID("2004365804", "UPP2004365804-000001"));

				// The direction decides which side's setters receive the totals, as in the detail
				// reader.
				if (filterVO.getDirect() == 1) {// 借方

					BigDecimal debitamount = (BigDecimal) rs.getObject("data1");
					l_verVO
							.setDebitamount(debitamount == null ? null
									: new UFDouble(debitamount));

					BigDecimal fracdebitamount = (BigDecimal) rs
							.getObject("data2");
					l_verVO.setFracdebitamount(fracdebitamount == null ? null
							: new UFDouble(fracdebitamount));

					BigDecimal localdebitamount = (BigDecimal) rs
							.getObject("data3");
					l_verVO
							.setLocaldebitamount(localdebitamount == null ? null
									: new UFDouble(localdebitamount));

					// Unlike the detail reader, all six amounts here are cast straight to
					// BigDecimal, so the total SQL must return BigDecimal for the balance columns
					// as well.
					BigDecimal balancedebitamount = (BigDecimal) rs
							.getObject("data4");
					l_verVO
							.setBalancedebitamount(balancedebitamount == null ? null
									: new UFDouble(balancedebitamount));

					BigDecimal balancefracdebitamount = (BigDecimal) rs
							.getObject("data5");
					l_verVO
							.setBalancefracdebitamount(balancefracdebitamount == null ? null
									: new UFDouble(balancefracdebitamount));

					BigDecimal balancelocaldebitamount = (BigDecimal) rs
							.getObject("data6");
					l_verVO
							.setBalancelocaldebitamount(balancelocaldebitamount == null ? null
									: new UFDouble(balancelocaldebitamount));

				} else {
					BigDecimal creditamount = (BigDecimal) rs
							.getObject("data1");
					l_verVO
							.setCreditamount(creditamount == null ? null
									: new UFDouble(creditamount));

					BigDecimal fraccreditamount = (BigDecimal) rs
							.getObject("data2");
					l_verVO.setFraccreditamount(fraccreditamount == null ? null
							: new UFDouble(fraccreditamount));

					BigDecimal localcreditamount = (BigDecimal) rs
							.getObject("data3");
					l_verVO
							.setLocalcreditamount(localcreditamount == null ? null
									: new UFDouble(localcreditamount));

					BigDecimal balancecreditamount = (BigDecimal) rs
							.getObject("data4");
					l_verVO
							.setBalancecreditamount(balancecreditamount == null ? null
									: new UFDouble(balancecreditamount));

					BigDecimal balancefraccreditamount = (BigDecimal) rs
							.getObject("data5");
					l_verVO
							.setBalancefraccreditamount(balancefraccreditamount == null ? null
									: new UFDouble(balancefraccreditamount));

					BigDecimal balancelocalcreditamount = (BigDecimal) rs
							.getObject("data6");
					l_verVO
							.setBalancelocalcreditamount(balancelocalcreditamount == null ? null
									: new UFDouble(balancelocalcreditamount));
				}
				l_vec.addElement(l_verVO);
			}
			// 释放资源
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
		// No rows gives a null result, matching getVerBalanceVOs.
		if (l_vec.size() > 0) {
			l_balanceTotalVOs = new VerBalanceVO[l_vec.size()];
			l_vec.copyInto(l_balanceTotalVOs);
		}
		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", methodName,
				new Object[] { strQuerySQL_Total, filterVO });
		return l_balanceTotalVOs;
	}

	/**
	 * 构造核销明细表的SQL的串
	 * 
	 * @param filterVO VerDetailFilterVO
	 * @throws Exception 
	 * @return String
	 */
	public String getVerDetailQuerySQL(VerDetailFilterVO filterVO) throws Exception {
		// Builds the verification detail SELECT. Each gl_verifydetail row is joined to its
		// gl_verify_log rows, and the query returns the original amounts as data1 to data3
		// together with log type, batch number and operation date. getVerDetailVOs reads the
		// result. distinct collapses rows the joins produce more than once with identical values.
		StringBuffer l_bufQuerySQL = new StringBuffer();
		l_bufQuerySQL.append("select ");

		// With distinct, every selected column takes part in the duplicate test, including the log
		// columns, so two log rows that differ in any selected value remain two rows.
		l_bufQuerySQL
				.append(" distinct gl_verifydetail.pk_verifydetail,gl_verifydetail.assid, bd_accsubj.pk_accsubj,bd_accsubj.subjcode,bd_accsubj.subjname ,");

		StringBuffer l_orderField = new StringBuffer();

		if (filterVO != null && filterVO.getAssvos() != null
				&& filterVO.getAssvos().length != 0) {
			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				l_orderField.append("F").append(i + 1).append(".valuecode, ");
				l_bufQuerySQL.append("F").append(i + 1).append(".valuecode ")
						.append("valuecode").append(i + 1).append(",");

				l_orderField.append("F").append(i + 1).append(".valuename, ");
				l_bufQuerySQL.append("F").append(i + 1).append(".valuename ")
						.append("valuename").append(i + 1).append(",");

			}
		}
		// orientation, iType, batchNO and opdate come from the detail and log rows. A detail with
		// no log row still appears, with null log columns.
		l_bufQuerySQL.append("gl_VerifyDetail.prepareddate prepareddate,")
				.append(" gl_VerifyDetail.businessdate businessdate,")
				.append(" bd_vouchertype.vouchtypename vouchtypename,")
				.append(" gl_VerifyDetail.voucherno voucherno,")
				.append(" gl_VerifyDetail.explanation explanation,")
				.append(" gl_VerifyDetail.verifyno verifyno,")
				.append(" gl_VerifyDetail.orientation,")
				.append(" gl_Verify_log.iType,")
				.append(" gl_Verify_log.batchNO,");
		// Only data1 to data3 are selected; getVerDetailVOs copies them into the balance fields
		// too. Direction 1 means debit here, and any other value means credit.
		if (filterVO.getDirect() == 1) {// 借方
			l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,")
					.append(" gl_VerifyDetail.fracdebitamount data2,").append(
							" gl_VerifyDetail.localdebitamount data3,");
		} else {
			l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,")
					.append(" gl_VerifyDetail.fraccreditamount data2,").append(
							" gl_VerifyDetail.localcreditamount data3,");
		}

		// opdate is the last select column and has no trailing comma, so it must stay last or get
		// one.
		l_bufQuerySQL.append(" gl_Verify_log.opdate ");
		 l_bufQuerySQL.append(" from gl_VerifyDetail ");
		 // This left outer join adds no selected column and no row filter. Every detail row is
		 // kept whether or not a gl_detail row matches the pk_detail and error conditions.
		 l_bufQuerySQL.append(" left outer join gl_detail on gl_verifydetail.pk_detail = gl_detail.pk_detail " +
 		 		"and gl_detail.errmessage is null and gl_detail.errmessage2 is null ");
		 // Only log rows with dr=0 join, because the test is in the on clause. A detail with three
		 // such log rows appears three times, and one with none appears once.
		 l_bufQuerySQL
				.append(" left outer join gl_verify_log on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail and gl_verify_log.dr=0");
		// Outer join, so details without a voucher type row are still listed.
		l_bufQuerySQL
				.append(" left outer join bd_vouchertype on gl_VerifyDetail.pk_vouchertype=bd_vouchertype.pk_vouchertype ");
		l_bufQuerySQL
				.append(" inner join bd_accsubj  on bd_accsubj.pk_accsubj = gl_VerifyDetail.pk_accsubj ");

		// escapeQuotes turns its argument into text with String.valueOf, so a null subject key is
		// written as the text null inside the quotes.
		if (filterVO.getSubjCode() == null)
			l_bufQuerySQL.append(" and bd_accsubj.pk_accsubj ='"
					+ escapeQuotes(filterVO.getSubjPk()) + "' ");
		else
			l_bufQuerySQL.append(" and bd_accsubj.subjcode like '"
					+ escapeQuotes(filterVO.getSubjCode()) + "%' ");

		// Same assistant joins as the balance query: inner joins to gl_freevalue per entry,
		// optional check-value IN list, and the assid link.
		if (filterVO != null && filterVO.getAssvos() != null
				&& filterVO.getAssvos().length != 0) {
			StringBuffer sbInner = new StringBuffer();
			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				Integer inteOrder = new Integer(i + 1);
				String strKey = filterVO.getAssvos()[i].getPk_Checktype();
				sbInner
						.append(" inner join gl_freevalue F" + inteOrder
								+ " on F" + inteOrder + ".checktype ='");
				sbInner.append(escapeQuotes(strKey));
				sbInner.append("' ");
				String strCheckValue = filterVO.getAssvos()[i]
						.getPk_Checkvalue();
				if (strCheckValue != null)
					sbInner.append("and F" + inteOrder
							+ ".checkvalue in ( " + repleaceStr(strCheckValue) + " ) ");
				sbInner.append(" and gl_VerifyDetail.assid = F" + inteOrder
									+ ".freevalueid  ");
			}
			// When the permission helper returns a table name, the details are limited to assids
			// in that table, as in the balance query.
			String powertempTable = new FreevalueDMO()
		    .getPowerIdTableIfNecessary(
		        filterVO.getAssvos(), filterVO.getM_sPkglorgbook(), filterVO.getUserid(), new Hashtable(),
		        null,false);
			l_bufQuerySQL.append(sbInner);
			if (powertempTable != null)
				l_bufQuerySQL.append(" inner join "+powertempTable+" on "+powertempTable+
						".assid = gl_VerifyDetail.assid  ");
		}
		// where 1=1 lets each following condition begin with and.
		l_bufQuerySQL.append("where 1=1  ");

		// 查询条件
		l_bufQuerySQL.append(" and gl_VerifyDetail.PK_GLORGBOOK = '"
				+ escapeQuotes(filterVO.getM_sPkglorgbook().trim()) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.pk_currtype = '"
				+ escapeQuotes(filterVO.getCurPk().trim()) + "' ");
		// Unlike the balance query, the begin date is skipped only when it is null. Both dates
		// pass through escapeQuotes, which turns any object into text with String.valueOf.
		if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")) {
			if (filterVO.getBeginDate() != null)
				l_bufQuerySQL
						.append(" and gl_VerifyDetail.prepareddate >= '"
								+ escapeQuotes(filterVO.getBeginDate()) + "' ");
			l_bufQuerySQL
					.append(" and gl_VerifyDetail.prepareddate <= '"
							+ escapeQuotes(filterVO.getEndDate()) + "' ");
		} else {
			if (filterVO.getBeginDate() != null)
				l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate >= '"
						+ escapeQuotes(filterVO.getBeginDate()) + "' ");
			l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate <= '"
					+ escapeQuotes(filterVO.getEndDate()) + "' ");
		}
		// Direction 1 keeps orientation 1 rows and any other value keeps orientation -1 rows. Only
		// the local-currency balance is tested for zero here, while the balance query also tests
		// the original currency.
		if (filterVO.getDirect() == 1) {// 借方
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = 1 ");
			// 不显示核销完毕
			if (!filterVO.isIsEqual())
				l_bufQuerySQL
						.append(" and gl_VerifyDetail.balancelocaldebitamount <> 0 ");
		} else {
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = -1 ");
			// 不显示核销完毕
			if (!filterVO.isIsEqual())
				l_bufQuerySQL
						.append(" and gl_VerifyDetail.balancelocalcreditamount  <> 0 ");
		}
		// Without tally, rows carrying the N/A manager marker are excluded.
		if (!filterVO.isHasTally()) {
			l_bufQuerySQL.append(" and gl_VerifyDetail.pk_manager<>'N/A' ");
		}
		l_bufQuerySQL.append(" and gl_VerifyDetail.dr = 0 ");

		l_bufQuerySQL.append(" order by ");

		// Within each subject and assistant group, the batch number comes before the prepared
		// date, so the log rows of one batch stay together.
		l_bufQuerySQL
				.append(" bd_accsubj.subjcode,bd_accsubj.subjname ,").append(
						l_orderField.toString()).append(
						" gl_verify_log.batchNO ,").append(
						"gl_VerifyDetail.prepareddate");
		Logger.debug("####################" + l_bufQuerySQL.toString() + "\n");
		return l_bufQuerySQL.toString();
	}

	/**
	 * Same quoting as escapeQuote, but it accepts any object and never returns null:
	 * String.valueOf turns null into the text null.
	 */
	private static String escapeQuotes(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

/**
 * Builds the log listing for the opposite side. It keeps rows whose orientation is the reverse of
 * the direction and returns each log row's verified amounts as data7 to data9, with the log's
 * pk_verifydetail1 renamed to pk_verifydetail. getVerDetailVOs_Log reads it with the same filter.
 */
public String getVerDetailQuerySQL_Log(VerDetailFilterVO filterVO)throws Exception
{
	StringBuffer l_bufQuerySQL = new StringBuffer();
	l_bufQuerySQL.append("select ");
	
	// pk_verifydetail in this result is the log's pk_verifydetail1 column, not the key of the
	// detail row the other columns come from.
	l_bufQuerySQL.append("gl_verify_log.pk_verifydetail1 pk_verifydetail,gl_verifydetail.assid, bd_accsubj.pk_accsubj,bd_accsubj.subjcode,bd_accsubj.subjname ,");

	StringBuffer l_orderField = new StringBuffer();
	
	if(filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length != 0) {
		  for (int i = 0; i < filterVO.getAssvos().length ; i++) {	  
			l_orderField.append("F");
			l_orderField.append(i + 1);
			l_orderField.append(".valuecode, ");
			l_bufQuerySQL.append("F");
			l_bufQuerySQL.append(i + 1);
			l_bufQuerySQL.append(".valuecode ");
			l_bufQuerySQL.append("valuecode");
			l_bufQuerySQL.append(i + 1);
			l_bufQuerySQL.append(",");
			  
			l_orderField.append("F");
			l_orderField.append(i + 1);
			l_orderField.append(".valuename, ");
			l_bufQuerySQL.append("F");
			l_bufQuerySQL.append(i + 1);
			l_bufQuerySQL.append(".valuename ");
			l_bufQuerySQL.append("valuename");
			l_bufQuerySQL.append(i + 1);
			l_bufQuerySQL.append(",");
			}
	   }
	l_bufQuerySQL.append("gl_VerifyDetail.prepareddate prepareddate,");
	l_bufQuerySQL.append(" gl_VerifyDetail.businessdate businessdate,");
	l_bufQuerySQL.append(" bd_vouchertype.vouchtypename vouchtypename,");
	l_bufQuerySQL.append(" gl_VerifyDetail.voucherno voucherno,");
	l_bufQuerySQL.append(" gl_VerifyDetail.explanation explanation,");
	l_bufQuerySQL.append(" gl_VerifyDetail.verifyno verifyno,");
	l_bufQuerySQL.append(" gl_VerifyDetail.orientation,");
	
	
	
	// Direction -1 selects debit amounts, and direction 1 or any other value selects credit
	// amounts. This is the reverse of the balance query and matches the reversed orientation
	// filter below.
	if(filterVO.getDirect() == -1){
		l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,");
		l_bufQuerySQL.append(" gl_VerifyDetail.fracdebitamount data2,");
		l_bufQuerySQL.append(" gl_VerifyDetail.localdebitamount data3,");
		
		// data7 to data9 are the amounts recorded on the log row, as opposed to the detail's
		// original amounts in data1 to data3.
		l_bufQuerySQL.append(" gl_verify_log.verifydebitamount data7,");
		l_bufQuerySQL.append(" gl_verify_log.verifyfracdebitamount data8,");
		l_bufQuerySQL.append(" gl_verify_log.verifylocaldebitamount data9,");
		
	}else{
		l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,");
		l_bufQuerySQL.append(" gl_VerifyDetail.fraccreditamount data2,");
		l_bufQuerySQL.append(" gl_VerifyDetail.localcreditamount data3,");
		
		l_bufQuerySQL.append(" gl_verify_log.verifycreditamount data7,");
		l_bufQuerySQL.append(" gl_verify_log.verifyfraccreditamount data8,");
		l_bufQuerySQL.append(" gl_verify_log.verifylocalcreditamount data9,");
	}
	
	l_bufQuerySQL.append(" gl_verify_log.opdate ");
	l_bufQuerySQL.append(" from gl_VerifyDetail ");

	// The right outer join keeps every log row. Log rows with dr other than 0, or with no matching
	// detail, come out with null detail columns, and the inner subject join and the where
	// conditions on gl_VerifyDetail then drop them.
	l_bufQuerySQL.append(" right outer join gl_verify_log on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail ");
	l_bufQuerySQL.append(" and gl_Verify_log.dr=0 ");
	

	l_bufQuerySQL.append(" left outer join bd_vouchertype on gl_VerifyDetail.pk_vouchertype=bd_vouchertype.pk_vouchertype ");
	l_bufQuerySQL.append(" inner join bd_accsubj  on bd_accsubj.pk_accsubj = gl_VerifyDetail.pk_accsubj ");
	// As in the other builders, a subject key is matched exactly and a subject code as a prefix.
	if (filterVO.getSubjCode() == null) {
		l_bufQuerySQL.append(" and bd_accsubj.pk_accsubj ='" + escapeQuotes(filterVO.getSubjPk())+"' ");
	} else{
		l_bufQuerySQL.append(" and bd_accsubj.subjcode like '" + escapeQuotes(filterVO.getSubjCode()) + "%' ");
		// With a subject code, this query also restricts the subject to the filter's book; the
		// subject key branch does not.
		l_bufQuerySQL.append(" and bd_accsubj.pk_glorgbook = '" + escapeQuotes(filterVO.getM_sPkglorgbook()) + "' ");
	}
	

	// The assistant joins and the permission join follow the same pattern as in
	// getVerDetailQuerySQL.
	if(filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length != 0) {
		StringBuffer sbInner = new StringBuffer();
		for (int i = 0; i < filterVO.getAssvos().length; i++) {	  
			Integer inteOrder = new Integer(i + 1);
			String strKey = filterVO.getAssvos()[i].getPk_Checktype();
			sbInner.append(" inner join gl_freevalue F"
					+ inteOrder
					+ " on F" + inteOrder + ".checktype ='");
			sbInner.append(escapeQuotes(strKey));
			sbInner.append("' ");

			String strCheckValue = filterVO.getAssvos()[i].getPk_Checkvalue();
			if (strCheckValue != null) {
			
				sbInner.append("and F" + inteOrder + ".checkvalue in ( "
						+ repleaceStr(strCheckValue) + " ) ");
			
			}
			sbInner
					.append( " and gl_VerifyDetail.assid = F"
							+ inteOrder
							+ ".freevalueid  ");

		}
		
		String powertempTable = new FreevalueDMO()
		.getPowerIdTableIfNecessary(
				filterVO.getAssvos(),
				filterVO.getM_sPkglorgbook(), filterVO.getUserid(),
				new Hashtable<>(), null, false);
		l_bufQuerySQL.append(sbInner);
		if (powertempTable != null)
			l_bufQuerySQL.append(" inner join "
					+ powertempTable
					+ " on " + powertempTable +".assid = gl_VerifyDetail.assid  ");

	}
	
	
	l_bufQuerySQL.append("where 1=1  ");
	
	// Book and currency are trimmed without a null check, so both must be set.
	l_bufQuerySQL.append(" and gl_VerifyDetail.PK_GLORGBOOK = '" + escapeQuotes(filterVO.getM_sPkglorgbook().trim()) + "' ");
	l_bufQuerySQL.append(" and gl_VerifyDetail.pk_currtype = '" + escapeQuotes(filterVO.getCurPk().trim()) + "' ");
	
		
	// Same date window as getVerDetailQuerySQL: the begin bound only when the begin date is not
	// null, and the end bound always, both inclusive.
	if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")){
		if (filterVO.getBeginDate() != null)
			l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate >= '" + escapeQuotes(filterVO.getBeginDate()) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate <= '" + escapeQuotes(filterVO.getEndDate()) + "' ");
	}else{
		if (filterVO.getBeginDate() !=null)
			l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate >= '" + escapeQuotes(filterVO.getBeginDate()) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate <= '" + escapeQuotes(filterVO.getEndDate()) + "' ");
	}

	// Direction 1 lists orientation -1 rows, so the amounts listed are the credit ones selected
	// above; any other direction lists orientation 1 rows with debit amounts.
	if(filterVO.getDirect() == 1)
		l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = -1 ");
	else
		l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = 1 ");
	
	if (filterVO.isHasTally()==false) 
		l_bufQuerySQL.append(" and gl_VerifyDetail.pk_manager<>'N/A' ");
		
	l_bufQuerySQL.append(" and gl_VerifyDetail.dr = 0 ");
	
	// Unlike getVerDetailQuerySQL, the batch number is not part of the ordering.
	l_bufQuerySQL.append(" order by ");
	l_bufQuerySQL.append(" bd_accsubj.subjcode,bd_accsubj.subjname ,");
	l_bufQuerySQL.append(l_orderField.toString());
	l_bufQuerySQL.append("gl_VerifyDetail.prepareddate");
	
	Logger.debug("####################" + l_bufQuerySQL.toString()+"\n");
	return l_bufQuerySQL.toString();
	
}


	/**
	 * Same query as getVerDetailQuerySQL_Log, narrowed to log rows whose pk_verifydetail1 equals
	 * the given key. It differs in three ways: opdate is not selected, there is no
	 * permission-table join, and range type finaldate drops the date window. It does not declare a
	 * checked exception because it calls no permission helper.
	 */
	public String getVerDetailQuerySQL_LogOne(VerDetailFilterVO filterVO,String pk_verifydetail)
	{
		StringBuffer l_bufQuerySQL = new StringBuffer();
		l_bufQuerySQL.append("select ");
		l_bufQuerySQL.append("gl_verify_log.pk_verifydetail1 pk_verifydetail,gl_verifydetail.assid,bd_accsubj.pk_accsubj,bd_accsubj.subjcode,bd_accsubj.subjname ,");

		StringBuffer l_orderField = new StringBuffer();
		
		if(filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length != 0) {
			  for (int i = 0; i < filterVO.getAssvos().length ; i++) {	  
				l_orderField.append("F");
				l_orderField.append(i + 1);
				l_orderField.append(".valuecode, ");
				l_bufQuerySQL.append("F");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(".valuecode ");
				l_bufQuerySQL.append("valuecode");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(",");
				  
				l_orderField.append("F");
				l_orderField.append(i + 1);
				l_orderField.append(".valuename, ");
				l_bufQuerySQL.append("F");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(".valuename ");
				l_bufQuerySQL.append("valuename");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(",");
				}
		   }
		l_bufQuerySQL.append("gl_VerifyDetail.prepareddate prepareddate,");
		l_bufQuerySQL.append(" gl_VerifyDetail.businessdate businessdate,");
		l_bufQuerySQL.append(" bd_vouchertype.vouchtypename vouchtypename,");
		l_bufQuerySQL.append(" gl_VerifyDetail.voucherno voucherno,");
		l_bufQuerySQL.append(" gl_VerifyDetail.explanation explanation,");
		l_bufQuerySQL.append(" gl_VerifyDetail.verifyno verifyno,");
		l_bufQuerySQL.append(" gl_VerifyDetail.orientation,");
		
		
		
		if(filterVO.getDirect() == -1){
			l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,");
			l_bufQuerySQL.append(" gl_VerifyDetail.fracdebitamount data2,");
			l_bufQuerySQL.append(" gl_VerifyDetail.localdebitamount data3,");
			
			l_bufQuerySQL.append(" gl_verify_log.verifydebitamount data7,");
			l_bufQuerySQL.append(" gl_verify_log.verifyfracdebitamount data8,");
			// No trailing comma: data9 is the last selected column in this variant, which does not
			// select opdate.
			l_bufQuerySQL.append(" gl_verify_log.verifylocaldebitamount data9");
		
			
		}else{
			l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,");
			l_bufQuerySQL.append(" gl_VerifyDetail.fraccreditamount data2,");
			l_bufQuerySQL.append(" gl_VerifyDetail.localcreditamount data3,");
			
			l_bufQuerySQL.append(" gl_verify_log.verifycreditamount data7,");
			l_bufQuerySQL.append(" gl_verify_log.verifyfraccreditamount data8,");
			l_bufQuerySQL.append(" gl_verify_log.verifylocalcreditamount data9");
		}
		
		l_bufQuerySQL.append(" from gl_VerifyDetail ");
		// As in the _Log variant, log rows with dr other than 0 or without a detail are removed
		// later by the inner subject join and the where conditions.
		l_bufQuerySQL.append(" right outer join gl_verify_log on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail ");
		l_bufQuerySQL.append(" and gl_Verify_log.dr=0 ");
		

		l_bufQuerySQL.append(" left outer join bd_vouchertype on gl_VerifyDetail.pk_vouchertype=bd_vouchertype.pk_vouchertype ");
		l_bufQuerySQL.append(" inner join bd_accsubj  on bd_accsubj.pk_accsubj = gl_VerifyDetail.pk_accsubj ");
		if (filterVO.getSubjCode() == null) {
			l_bufQuerySQL.append(" and bd_accsubj.pk_accsubj ='" + escapeQuotes(filterVO.getSubjPk())+"' ");
		} else{
			l_bufQuerySQL.append(" and bd_accsubj.subjcode like '" + escapeQuotes(filterVO.getSubjCode()) + "%' ");
		}
		
		// Only the assistant joins are added here; no permission table is joined.
		if(filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length != 0) 
		{
			StringBuffer sbInner = new StringBuffer();
			for (int i = 0; i < filterVO.getAssvos().length; i++) {	  
				Integer inteOrder = new Integer(i + 1);
				String strKey = filterVO.getAssvos()[i].getPk_Checktype();
				sbInner.append(" inner join gl_freevalue F"
						+ inteOrder
						+ " on F" + inteOrder + ".checktype ='");
				sbInner.append(escapeQuotes(strKey));
				sbInner.append("' ");

				String strCheckValue = filterVO.getAssvos()[i].getPk_Checkvalue();
				if (strCheckValue != null) {
				
					sbInner.append("and F" + inteOrder + ".checkvalue in ( "
							+ repleaceStr(strCheckValue) + " ) ");
				
				}
				sbInner
						.append( " and gl_VerifyDetail.assid = F"
								+ inteOrder
								+ ".freevalueid  ");

			}
			l_bufQuerySQL.append(sbInner);
	   }
		
		
		l_bufQuerySQL.append("where 1=1  ");
		
		l_bufQuerySQL.append(" and gl_VerifyDetail.PK_GLORGBOOK = '" + escapeQuotes(filterVO.getM_sPkglorgbook().trim()) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.pk_currtype = '" + escapeQuotes(filterVO.getCurPk().trim()) + "' ");
		
				
			
		// Range type finaldate adds no date bounds, so every log row for the key is listed
		// whatever its detail's dates. Any other range type applies the usual begin and end window
		// on the chosen date column.
		if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")){
			if (!filterVO.getRangeType().trim().toLowerCase().equals("finaldate"))
			{	
				if (filterVO.getBeginDate() != null)
					l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate >= '" + escapeQuotes(filterVO.getBeginDate()) + "' ");
				l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate <= '" + escapeQuotes(filterVO.getEndDate()) + "' ");
			}
		}else{
			if (!filterVO.getRangeType().trim().toLowerCase().equals("finaldate"))
			{	
				if (filterVO.getBeginDate() !=null)
					l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate >= '" + escapeQuotes(filterVO.getBeginDate()) + "' ");
				l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate <= '" + escapeQuotes(filterVO.getEndDate()) + "' ");
			}
		}

		// Same reversed orientation as getVerDetailQuerySQL_Log.
		if(filterVO.getDirect() == 1)
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = -1 ");
		else
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = 1 ");
		
		if (filterVO.isHasTally()==false) 
			l_bufQuerySQL.append(" and gl_VerifyDetail.pk_manager<>'N/A'   ");
			
		l_bufQuerySQL.append(" and gl_VerifyDetail.dr = 0 ");
		// The key is quoted through escapeQuotes, so a null key becomes the text null and no log
		// row is matched on a real key.
		l_bufQuerySQL.append(" and gl_verify_log.pk_verifydetail1='"+escapeQuotes(pk_verifydetail)+"' ");
		l_bufQuerySQL.append(" order by ");
		l_bufQuerySQL.append(" bd_accsubj.subjcode,bd_accsubj.subjname ,");
		l_bufQuerySQL.append(l_orderField.toString());
		l_bufQuerySQL.append("gl_VerifyDetail.prepareddate");
		Logger.debug("####################" + l_bufQuerySQL.toString()+"\n");
		return l_bufQuerySQL.toString();
		
	}

	/**
	 * 获得红字分录.
	 * @param filterVO VerDetailFilterVO 查询条件值对象
	 * @param pk_verifydetail String 分录唯一标识
	 * @return String SQL
	 */
	public String getVerDetailQuerySQL_RedOne(VerDetailFilterVO filterVO,
			String pk_verifydetail) {
		// Builds the log query for one pk_verifydetail1 key, limited to iType 1 log rows. Unlike
		// the _Log builders it keeps the same orientation as the direction (1 lists orientation 1)
		// and picks debit or credit columns by direction. It also adds batchno and opdate and
		// orders by batch, then data1 descending. getVerDetailVOs_Red reads it, and
		// getVerDetailQuerySQL_Red reuses it for all keys.
		StringBuffer l_bufQuerySQL = new StringBuffer();
		l_bufQuerySQL.append("select ");
		// The log's pk_verifydetail1 is returned under the name pk_verifydetail, as in the other
		// log queries.
		l_bufQuerySQL.append("gl_verify_log.pk_verifydetail1 pk_verifydetail,");
		l_bufQuerySQL.append("gl_verifydetail.assid,");
		l_bufQuerySQL.append("bd_accsubj.pk_accsubj,");
		l_bufQuerySQL.append("bd_accsubj.subjcode,");
		l_bufQuerySQL.append("bd_accsubj.subjname ,");
		StringBuffer l_orderField = new StringBuffer();
		if (filterVO != null && filterVO.getAssvos() != null
				&& filterVO.getAssvos().length != 0) {
			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				l_orderField.append("F");
				l_orderField.append(i + 1);
				l_orderField.append(".valuecode, ");
				l_bufQuerySQL.append("F");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(".valuecode ");
				l_bufQuerySQL.append("valuecode");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(",");
				l_orderField.append("F");
				l_orderField.append(i + 1);
				l_orderField.append(".valuename, ");
				l_bufQuerySQL.append("F");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(".valuename ");
				l_bufQuerySQL.append("valuename");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(",");
			}
		}
		l_bufQuerySQL.append("gl_VerifyDetail.prepareddate prepareddate,");
		l_bufQuerySQL.append(" gl_VerifyDetail.businessdate businessdate,");
		l_bufQuerySQL.append(" bd_vouchertype.vouchtypename vouchtypename,");
		l_bufQuerySQL.append(" gl_VerifyDetail.voucherno voucherno,");
		l_bufQuerySQL.append(" gl_VerifyDetail.explanation explanation,");
		l_bufQuerySQL.append(" gl_VerifyDetail.verifyno verifyno,");
		// batchno is selected for the reader and the order by; the _Log builders do not select it.
		l_bufQuerySQL.append(" gl_verify_log.batchno batchno,");
		l_bufQuerySQL.append(" gl_VerifyDetail.orientation,");
		// Direction 1 selects debit columns and orientation 1; any other value selects credit
		// columns and orientation -1. Both branches end with opdate and no trailing comma.
		if (filterVO.getDirect() == 1) {
			l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,");
			l_bufQuerySQL.append(" gl_VerifyDetail.fracdebitamount data2,");
			l_bufQuerySQL.append(" gl_VerifyDetail.localdebitamount data3,");
			l_bufQuerySQL.append(" gl_verify_log.verifydebitamount data7,");
			l_bufQuerySQL.append(" gl_verify_log.verifyfracdebitamount data8,");
			l_bufQuerySQL.append(" gl_verify_log.verifylocaldebitamount data9,");
			l_bufQuerySQL.append(" gl_Verify_log.opdate");
		} else {
			l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,");
			l_bufQuerySQL.append(" gl_VerifyDetail.fraccreditamount data2,");
			l_bufQuerySQL.append(" gl_VerifyDetail.localcreditamount data3,");
			l_bufQuerySQL
					.append(" gl_verify_log.verifycreditamount data7,");
			l_bufQuerySQL
					.append(" gl_verify_log.verifyfraccreditamount data8,");
			l_bufQuerySQL
					.append(" gl_verify_log.verifylocalcreditamount data9,");
			l_bufQuerySQL.append(" gl_Verify_log.opdate");
		}
		l_bufQuerySQL.append(" from gl_VerifyDetail ");
		l_bufQuerySQL
				.append(" right outer join gl_verify_log on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail ");
		l_bufQuerySQL.append(" and gl_Verify_log.dr=0 ");
		// iType=1 sits in the right join's on clause. Like dr=0, it only blanks the detail columns
		// of other log rows, which the inner subject join and the where conditions then drop.
		l_bufQuerySQL.append(" and gl_verify_log.iType=1");
		l_bufQuerySQL
				.append(" left outer join bd_vouchertype on gl_VerifyDetail.pk_vouchertype=bd_vouchertype.pk_vouchertype ");
		l_bufQuerySQL
				.append(" inner join bd_accsubj  on bd_accsubj.pk_accsubj = gl_VerifyDetail.pk_accsubj ");

		// escapeLiteral quotes these values, and a null subject key is written as the text null.
		if (filterVO.getSubjCode() == null)
			l_bufQuerySQL.append(" and bd_accsubj.pk_accsubj ='"
					+ escapeLiteral(filterVO.getSubjPk()) + "' ");
		else
			l_bufQuerySQL.append(" and bd_accsubj.subjcode like '"
					+ escapeLiteral(filterVO.getSubjCode()) + "%' ");
		// 辅助核算内连接
		if (filterVO != null && filterVO.getAssvos() != null
				&& filterVO.getAssvos().length != 0) {
			StringBuffer sbInner = new StringBuffer();
			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				Integer inteOrder = new Integer(i + 1);
				String strKey = filterVO.getAssvos()[i].getPk_Checktype();
				sbInner.append(" inner join gl_freevalue F" + inteOrder
						+ " on F" + inteOrder + ".checktype ='");
				sbInner.append(escapeLiteral(strKey));
				sbInner.append("' ");
				String strCheckValue = filterVO.getAssvos()[i]
						.getPk_Checkvalue();
				if (strCheckValue != null) {
					sbInner.append("and F" + inteOrder
							+ ".checkvalue in ( " + repleaceStr(strCheckValue)
							+ " ) ");
				}
				sbInner.append(" and gl_VerifyDetail.assid = F" + inteOrder
						+ ".freevalueid  ");
			}
			l_bufQuerySQL.append(sbInner);
		}
		// 固定条件
		l_bufQuerySQL.append("where 1=1  ");
		l_bufQuerySQL
				.append(" and gl_VerifyDetail.PK_GLORGBOOK = '"
						+ escapeLiteral(filterVO.getM_sPkglorgbook().trim()) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.pk_currtype = '"
				+ escapeLiteral(filterVO.getCurPk().trim()) + "' ");
		if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")) {
			if (!filterVO.getRangeType().trim().toLowerCase()
					.equals("finaldate")) {
				if (filterVO.getBeginDate() != null)
					l_bufQuerySQL
							.append(" and gl_VerifyDetail.prepareddate >= '"
									+ escapeLiteral(filterVO.getBeginDate()) + "' ");
				l_bufQuerySQL
						.append(" and gl_VerifyDetail.prepareddate <= '"
								+ escapeLiteral(filterVO.getEndDate()) + "' ");
			}
		} else {
			if (!filterVO.getRangeType().trim().toLowerCase()
					.equals("finaldate")) {
				if (filterVO.getBeginDate() != null)
					l_bufQuerySQL
							.append(" and gl_VerifyDetail.businessdate >= '"
									+ escapeLiteral(filterVO.getBeginDate()) + "' ");
				l_bufQuerySQL
						.append(" and gl_VerifyDetail.businessdate <= '"
								+ escapeLiteral(filterVO.getEndDate()) + "' ");
			}
		}
		// Same-side orientation: direction 1 keeps orientation 1 rows, matching the debit columns
		// chosen above.
		if (filterVO.getDirect() == 1) {
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = 1 ");
		} else {
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = -1 ");
		}
		if (!filterVO.isHasTally()) {
			l_bufQuerySQL.append(" and gl_VerifyDetail.pk_manager<>'N/A' ");
		}
		// The exact text " and gl_verify_log.pk_verifydetail1='...' " matters.
		// getVerDetailQuerySQL_Red passes an empty key and then deletes this condition by matching
		// that exact string, so its spacing and quoting must not change.
		l_bufQuerySQL
				.append(" and gl_verify_log.pk_verifydetail1='"
						+ escapeLiteral(pk_verifydetail) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.dr = 0 ");

		l_bufQuerySQL.append(" order by ");

		// Within each batch, rows run from the largest original amount to the smallest; data1 is a
		// select alias, which order by may use.
		l_bufQuerySQL.append(" gl_verify_log.batchno,");
		l_bufQuerySQL.append(" data1 desc");

		Logger.debug("####################" + l_bufQuerySQL.toString() + "\n");
		return l_bufQuerySQL.toString();
	}

	/**
	 * 把值转成SQL字符串常量内容（单引号成对）.
	 */
	/**
	 * 一条正常核销信息: the query of getVerDetailQuerySQL narrowed to one verification row.
	 */
	public String getVerDetailQuerySQL_One(VerDetailFilterVO filterVO, String pk_verifydetail) throws Exception {
		// Reuses the full detail query and slots one extra key condition into its where clause.
		String sql = getVerDetailQuerySQL(filterVO);
		// lastIndexOf finds the start of the order by clause that getVerDetailQuerySQL always
		// appends, so the new condition joins the where clause rather than the order by list.
		int order = sql.lastIndexOf(" order by ");
		// For key k the text becomes "... and gl_VerifyDetail.dr = 0  and
		// gl_VerifyDetail.pk_verifydetail = 'k'  order by ...". The key is quoted through
		// escapeLiteral.
		return sql.substring(0, order) + " and gl_VerifyDetail.pk_verifydetail = '" + escapeLiteral(pk_verifydetail) + "' "
				+ sql.substring(order);
	}

	/**
	 * 红冲信息: the query of getVerDetailQuerySQL_RedOne over every write-off row, not one.
	 */
	public String getVerDetailQuerySQL_Red(VerDetailFilterVO filterVO) {
		// An empty key yields the condition pk_verifydetail1='' in the query, and replace deletes
		// that exact text, leaving the query over every iType 1 log row that meets the other
		// conditions.
		return getVerDetailQuerySQL_RedOne(filterVO, "").replace(" and gl_verify_log.pk_verifydetail1='' ", "");
	}

	/**
	 * Identical in effect to escapeQuotes: single quotes are doubled and null becomes the text
	 * null.
	 */
	private static String escapeLiteral(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 执行查询语句，把结果行读成核销明细值对象.
	 * 
	 * @param strQuerySQL
	 *            String 查询语句
	 * @param filterVO
	 *            VerDetailFilterVO 查询条件值对象
	 * @return VerDetailVO[] 无结果时为null
	 */
	public VerDetailVO[] getVerDetailVOs(String strQuerySQL,
			VerDetailFilterVO filterVO) throws SQLException {

		// Reads SQL from getVerDetailQuerySQL or getVerDetailQuerySQL_One. Besides the common
		// columns it requires opdate, iType and BatchNO by label. The log and red builders do not
		// select iType, so their SQL cannot be read here.
		VerDetailVO[] l_VerDetailVOs = null;

		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO",
				"getVerDetailVOs", new Object[] { strQuerySQL, filterVO });

		// The text runs as given; no parameters are bound.
		String sql = strQuerySQL;
		VerDetailVO l_verVO = null;

		Vector l_vec = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				l_verVO = new VerDetailVO();

				// Column labels are read by name, so the order of columns in the SQL does not
				// matter here, only their aliases.
				String pk_verifydetail = rs.getString("pk_verifydetail");
				l_verVO.setPk_VerifyDetail(pk_verifydetail == null ? null
						: pk_verifydetail.trim());

				String assid = rs.getString("assid");
				l_verVO.setAssid(assid == null ? null : assid.trim());

				String pk_accsubj = rs.getString("pk_accsubj");
				l_verVO.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj
						.trim());

				String subjcode = rs.getString("subjcode");
				l_verVO.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString("subjname");
				l_verVO.setSubjname(subjname == null ? null : subjname.trim());

				if (filterVO != null && filterVO.getAssvos() != null
						&& filterVO.getAssvos().length > 0) {
					for (int i = 0; i < filterVO.getAssvos().length; i++) {
						String valuecode = rs.getString("valuecode" + (i + 1));
						String valuename = rs.getString("valuename" + (i + 1));
						switch (i + 1) {
						case 1:
							l_verVO
									.setValuecode1(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename1(valuename == null ? null
											: valuename.trim());
							break;
						case 2:
							l_verVO
									.setValuecode2(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename2(valuename == null ? null
											: valuename.trim());
							break;
						case 3:
							l_verVO
									.setValuecode3(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename3(valuename == null ? null
											: valuename.trim());
							break;
						case 4:
							l_verVO
									.setValuecode4(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename4(valuename == null ? null
											: valuename.trim());
							break;
						case 5:
							l_verVO
									.setValuecode5(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename5(valuename == null ? null
											: valuename.trim());
							break;
						case 6:
							l_verVO
									.setValuecode6(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename6(valuename == null ? null
											: valuename.trim());
							break;
						case 7:
							l_verVO
									.setValuecode7(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename7(valuename == null ? null
											: valuename.trim());
							break;
						case 8:
							l_verVO
									.setValuecode8(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename8(valuename == null ? null
											: valuename.trim());
							break;
						case 9:
							l_verVO
									.setValuecode9(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename9(valuename == null ? null
											: valuename.trim());
							break;
						}
					}
				}
				String prepareddate = rs.getString("prepareddate");
				l_verVO
						.setPrepareddate(prepareddate == null ? null
								: new UFDate(prepareddate.trim()));

				String businessdate = rs.getString("businessdate");
				l_verVO
						.setBusinessdate(businessdate == null ? null
								: new UFDate(businessdate.trim()));

				String vouchtypename = rs.getString("vouchtypename");
				l_verVO.setVouchTypeName(vouchtypename == null ? null
						: vouchtypename.trim());

				Integer voucherno = (Integer) rs
						.getObject("voucherno");
				l_verVO.setVoucherno(voucherno == null ? null : voucherno);

				String explanation = rs.getString("explanation");
				l_verVO
						.setExplanation(explanation == null ? null
								: explanation.trim());

				String verifyno = rs.getString("verifyno");
				l_verVO.setVerifyno(verifyno == null ? null : verifyno.trim());

				// opdate comes from the joined log row; a detail without log rows has null here
				// and gets a null verify date.
				String opdate = rs.getString("opdate");
				l_verVO.setVerifyDate(opdate == null ? null
						: new UFDate(opdate.trim()));

				// iType is cast to Integer, so the driver must return that column as Integer.
				Integer iType = (Integer) rs.getObject("iType");
				l_verVO.setType(iType == null ? null : iType);

				// JDBC matches column labels case-insensitively, so BatchNO finds the selected
				// gl_Verify_log.batchNO.
				String batchNO = rs.getString("BatchNO");
				l_verVO.setBatchNO(batchNO == null ? null : batchNO.trim());

				// The direction must match the one used to build the SQL, because it decides which
				// side's setters receive data1 to data3.
				if (filterVO.getDirect() == 1) {
					// 借方
					BigDecimal debitamount = (BigDecimal) rs
							.getObject("data1");
					l_verVO.setDebitamount(debitamount == null ? null
							: new UFDouble(debitamount));

					BigDecimal fracdebitamount = (BigDecimal) rs
							.getObject("data2");
					l_verVO.setFracdebitamount(fracdebitamount == null ? null
							: new UFDouble(fracdebitamount));

					BigDecimal localdebitamount = (BigDecimal) rs
							.getObject("data3");
					l_verVO.setLocaldebitamount(localdebitamount == null ? null
							: new UFDouble(localdebitamount));

					// The balance fields get copies of the original amounts, since the query
					// selects no balances. For a row with debit 100 and a stored remaining balance
					// of 40, balancedebitamount here is 100.
					l_verVO.setBalancedebitamount(debitamount == null ? null
							: new UFDouble(debitamount));

					l_verVO
							.setBalancefracdebitamount(fracdebitamount == null ? null
									: new UFDouble(fracdebitamount));

					l_verVO
							.setBalancelocaldebitamount(localdebitamount == null ? null
									: new UFDouble(localdebitamount));

					// The verify amounts are cleared to null here, while the _Log and _Red readers
					// default them to ZERO.
					l_verVO.setVerifydebitamount(null);

					l_verVO.setVerifyfracdebitamount(null);

					l_verVO.setVerifylocaldebitamount(null);

				} else {
					// 贷方
					BigDecimal creditamount = (BigDecimal) rs
							.getObject("data1");
					l_verVO.setCreditamount(creditamount == null ? null
							: new UFDouble(creditamount));

					BigDecimal fraccreditamount = (BigDecimal) rs
							.getObject("data2");
					l_verVO.setFraccreditamount(fraccreditamount == null ? null
							: new UFDouble(fraccreditamount));

					BigDecimal localcreditamount = (BigDecimal) rs
							.getObject("data3");
					l_verVO
							.setLocalcreditamount(localcreditamount == null ? null
									: new UFDouble(localcreditamount));

					l_verVO.setBalancecreditamount(creditamount == null ? null
							: new UFDouble(creditamount));

					l_verVO
							.setBalancefraccreditamount(fraccreditamount == null ? null
									: new UFDouble(fraccreditamount));

					l_verVO
							.setBalancelocalcreditamount(localcreditamount == null ? null
									: new UFDouble(localcreditamount));

					l_verVO.setVerifycreditamount(null);

					l_verVO.setVerifyfraccreditamount(null);

					l_verVO.setVerifylocalcreditamount(null);
				}
				// Every detail VO gets flag 1, the same value getVerBalanceVOs sets.
				l_verVO.setFlag(new Integer(1));
				l_vec.addElement(l_verVO);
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

		// No rows gives a null result, as the method's own comment states for callers.
		if (l_vec.size() > 0) {
			l_VerDetailVOs = new VerDetailVO[l_vec.size()];
			l_vec.copyInto(l_VerDetailVOs);
		}

		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO",
				"getVerDetailVOs", new Object[] { strQuerySQL, filterVO });
		return l_VerDetailVOs;
	}

	/**
	 * 根据查询条件进行查询
	 * @param strQuerySQL
	 * @param filterVO
	 * @exception SQLException
	 */
	public VerDetailVO[] getVerDetailVOs_Log(String strQuerySQL, VerDetailFilterVO filterVO) throws SQLException {
		// Reads SQL from getVerDetailQuerySQL_Log. Direction -1 fills debit fields from data1 to
		// data3 and data7 to data9, and any other direction fills credit fields, matching the
		// builder's choice of columns. The balance fields are cleared, and a null verified amount
		// becomes ZERO.
		VerDetailVO[] l_VerDetailVOs = null;

		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerDetailVOs_Log", new Object[] { strQuerySQL, filterVO });

		java.lang.String sql = strQuerySQL;

		VerDetailVO l_verVO = null;
		java.util.Vector l_vec = new java.util.Vector();
        // rs is declared outside the try but, as elsewhere, closed only through the statement.
        java.sql.ResultSet rs = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();

			while (rs.next()) {
				l_verVO = new VerDetailVO();

				// This is the log's pk_verifydetail1 under the alias pk_verifydetail, not the key
				// of the detail row.
				String pk_verifydetail = rs.getString("pk_verifydetail");
				l_verVO.setPk_VerifyDetail(pk_verifydetail == null ? null : pk_verifydetail.trim());

				String assid = rs.getString("assid");
				l_verVO.setAssid(assid == null ? null : assid.trim());

				String pk_accsubj = rs.getString("pk_accsubj");
				l_verVO.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

				String subjcode = rs.getString("subjcode");
				l_verVO.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString("subjname");
				l_verVO.setSubjname(subjname == null ? null : subjname.trim());

				if (filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length > 0) {
					for (int i = 0; i < filterVO.getAssvos().length; i++) {
						String valuecode = rs.getString("valuecode" + (i + 1));
						String valuename = rs.getString("valuename" + (i + 1));

						switch (i + 1) {
							case 1 :
								l_verVO.setValuecode1(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename1(valuename == null ? null : valuename.trim());
								break;

							case 2 :
								l_verVO.setValuecode2(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename2(valuename == null ? null : valuename.trim());
								break;

							case 3 :
								l_verVO.setValuecode3(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename3(valuename == null ? null : valuename.trim());
								break;

							case 4 :
								l_verVO.setValuecode4(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename4(valuename == null ? null : valuename.trim());
								break;

							case 5 :
								l_verVO.setValuecode5(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename5(valuename == null ? null : valuename.trim());
								break;

							case 6 :
								l_verVO.setValuecode6(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename6(valuename == null ? null : valuename.trim());
								break;

							case 7 :
								l_verVO.setValuecode7(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename7(valuename == null ? null : valuename.trim());
								break;

							case 8 :
								l_verVO.setValuecode8(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename8(valuename == null ? null : valuename.trim());
								break;

							case 9 :
								l_verVO.setValuecode9(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename9(valuename == null ? null : valuename.trim());
								break;
						}

					}
				}

				String prepareddate = rs.getString("prepareddate");
				l_verVO.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String businessdate = rs.getString("businessdate");
				l_verVO.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));

				String vouchtypename = rs.getString("vouchtypename");
				l_verVO.setVouchTypeName(vouchtypename == null ? null : vouchtypename.trim());

				Integer voucherno = (Integer) rs.getObject("voucherno");
				l_verVO.setVoucherno(voucherno == null ? null : voucherno);

				String explanation = rs.getString("explanation");
				l_verVO.setExplanation(explanation == null ? null : explanation.trim());

                // opdate must be present in the result, which getVerDetailQuerySQL_Log selects.
                // The value is trimmed before UFDate parses it.
                String opdate = rs.getString("opdate");
                l_verVO.setVerifyDate(opdate == null ? null : new UFDate(opdate.trim()));
                
				String verifyno = rs.getString("verifyno");
				l_verVO.setVerifyno(verifyno == null ? null : verifyno.trim());

				// -1 is the debit branch here, the reverse of the other readers. It mirrors
				// getVerDetailQuerySQL_Log, which selects debit columns for direction -1.
				if (filterVO.getDirect() == -1) {
					BigDecimal debitamount = (BigDecimal) rs.getObject("data1");
					l_verVO.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

					BigDecimal fracdebitamount = (BigDecimal) rs.getObject("data2");
					l_verVO.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));

					BigDecimal localdebitamount = (BigDecimal) rs.getObject("data3");
					l_verVO.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));

					// The balances are set to null because this query selects none.
					l_verVO.setBalancedebitamount(null);
					l_verVO.setBalancefracdebitamount(null);
					l_verVO.setBalancelocaldebitamount(null);

					BigDecimal verifydebitamount = (BigDecimal) rs.getObject("data7");
					// A null verified amount becomes ZERO, so these three fields are never null on
					// the VOs this reader builds.
					l_verVO.setVerifydebitamount(verifydebitamount == null ? ZERO : new UFDouble(verifydebitamount));

					BigDecimal verifyfracdebitamount = (BigDecimal) rs.getObject("data8");
					l_verVO.setVerifyfracdebitamount(verifyfracdebitamount == null ? ZERO : new UFDouble(verifyfracdebitamount));

					BigDecimal verifylocaldebitamount = (BigDecimal) rs.getObject("data9");
					l_verVO.setVerifylocaldebitamount(verifylocaldebitamount == null ? ZERO : new UFDouble(verifylocaldebitamount));
				}
				else {
					BigDecimal creditamount = (BigDecimal) rs.getObject("data1");
					l_verVO.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

					BigDecimal fraccreditamount = (BigDecimal) rs.getObject("data2");
					l_verVO.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));

					BigDecimal localcreditamount = (BigDecimal) rs.getObject("data3");
					l_verVO.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));

					l_verVO.setBalancecreditamount(null);
					l_verVO.setBalancefraccreditamount(null);
					l_verVO.setBalancelocalcreditamount(null);

					BigDecimal verifycreditamount = (BigDecimal) rs.getObject("data7");
					l_verVO.setVerifycreditamount(verifycreditamount == null ? ZERO : new UFDouble(verifycreditamount));

					BigDecimal verifyfraccreditamount = (BigDecimal) rs.getObject("data8");
					l_verVO.setVerifyfraccreditamount(verifyfraccreditamount == null ? ZERO : new UFDouble(verifyfraccreditamount));

					BigDecimal verifylocalcreditamount = (BigDecimal) rs.getObject("data9");
					l_verVO.setVerifylocalcreditamount(verifylocalcreditamount == null ? ZERO : new UFDouble(verifylocalcreditamount));
				}

				l_verVO.setFlag(new Integer(1));

				l_vec.addElement(l_verVO);
			}
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			}
			catch (Exception e) {
			}

			try {
				if (con != null)
					con.close();
			}
			catch (Exception e) {
			}
		}

		// No rows gives a null result.
		if (l_vec.size() > 0) {
			l_VerDetailVOs = new VerDetailVO[l_vec.size()];
			l_vec.copyInto(l_VerDetailVOs);
		}

		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerDetailVOs_Log", new Object[] { strQuerySQL, filterVO });

		return l_VerDetailVOs;
	}

	/**
	 * 根据查询条件进行查询
	 * @param strQuerySQL
	 * @param filterVO
	 * @exception SQLException
	 */
	public VerDetailVO[] getVerDetailVOs_Red(String strQuerySQL, VerDetailFilterVO filterVO) throws SQLException {
		// Reads SQL from getVerDetailQuerySQL_RedOne or getVerDetailQuerySQL_Red. Direction 1
		// fills debit fields, as that builder selects debit columns for direction 1. batchno and
		// opdate are read in addition to the common columns, and balances are cleared while null
		// verified amounts become ZERO.
		VerDetailVO[] l_VerDetailVOs = null;

		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerDetailVOs_Red", new Object[] { strQuerySQL, filterVO });

		java.lang.String sql = strQuerySQL;

		VerDetailVO l_verVO = null;
		java.util.Vector l_vec = new java.util.Vector();
        java.sql.ResultSet rs = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();

			while (rs.next()) {
				l_verVO = new VerDetailVO();

				// pk_verifydetail here is the log's pk_verifydetail1 under its alias.
				String pk_verifydetail = rs.getString("pk_verifydetail");
				l_verVO.setPk_VerifyDetail(pk_verifydetail == null ? null : pk_verifydetail.trim());

				String assid = rs.getString("assid");
				l_verVO.setAssid(assid == null ? null : assid.trim());

				String pk_accsubj = rs.getString("pk_accsubj");
				l_verVO.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

				String subjcode = rs.getString("subjcode");
				l_verVO.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString("subjname");
				l_verVO.setSubjname(subjname == null ? null : subjname.trim());

				if (filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length > 0) {
					for (int i = 0; i < filterVO.getAssvos().length; i++) {
						String valuecode = rs.getString("valuecode" + (i + 1));
						String valuename = rs.getString("valuename" + (i + 1));

						switch (i + 1) {
							case 1 :
								l_verVO.setValuecode1(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename1(valuename == null ? null : valuename.trim());
								break;

							case 2 :
								l_verVO.setValuecode2(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename2(valuename == null ? null : valuename.trim());
								break;

							case 3 :
								l_verVO.setValuecode3(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename3(valuename == null ? null : valuename.trim());
								break;

							case 4 :
								l_verVO.setValuecode4(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename4(valuename == null ? null : valuename.trim());
								break;

							case 5 :
								l_verVO.setValuecode5(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename5(valuename == null ? null : valuename.trim());
								break;

							case 6 :
								l_verVO.setValuecode6(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename6(valuename == null ? null : valuename.trim());
								break;

							case 7 :
								l_verVO.setValuecode7(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename7(valuename == null ? null : valuename.trim());
								break;

							case 8 :
								l_verVO.setValuecode8(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename8(valuename == null ? null : valuename.trim());
								break;

							case 9 :
								l_verVO.setValuecode9(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename9(valuename == null ? null : valuename.trim());
								break;
						}

					}
				}

				String prepareddate = rs.getString("prepareddate");
				l_verVO.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String businessdate = rs.getString("businessdate");
				l_verVO.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));

				String vouchtypename = rs.getString("vouchtypename");
				l_verVO.setVouchTypeName(vouchtypename == null ? null : vouchtypename.trim());

				Integer voucherno = (Integer) rs.getObject("voucherno");
				l_verVO.setVoucherno(voucherno == null ? null : voucherno);

				String explanation = rs.getString("explanation");
				l_verVO.setExplanation(explanation == null ? null : explanation.trim());

				String verifyno = rs.getString("verifyno");
				l_verVO.setVerifyno(verifyno == null ? null : verifyno.trim());

				// batchno is read by label; the red builders select it as batchno.
				String batchno = rs.getString("batchno");
				l_verVO.setBatchNO(batchno == null ? null : batchno.trim());

				// Same-side direction, matching getVerDetailQuerySQL_RedOne: 1 is debit.
				if (filterVO.getDirect() == 1) {
					BigDecimal debitamount = (BigDecimal) rs.getObject("data1");
					l_verVO.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

					BigDecimal fracdebitamount = (BigDecimal) rs.getObject("data2");
					l_verVO.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));

					BigDecimal localdebitamount = (BigDecimal) rs.getObject("data3");
					l_verVO.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));

					// Balances are cleared because the red query selects none.
					l_verVO.setBalancedebitamount(null);
					l_verVO.setBalancefracdebitamount(null);
					l_verVO.setBalancelocaldebitamount(null);

					BigDecimal verifydebitamount = (BigDecimal) rs.getObject("data7");
					l_verVO.setVerifydebitamount(verifydebitamount == null ? ZERO : new UFDouble(verifydebitamount));

					BigDecimal verifyfracdebitamount = (BigDecimal) rs.getObject("data8");
					l_verVO.setVerifyfracdebitamount(verifyfracdebitamount == null ? ZERO : new UFDouble(verifyfracdebitamount));

					BigDecimal verifylocaldebitamount = (BigDecimal) rs.getObject("data9");
					l_verVO.setVerifylocaldebitamount(verifylocaldebitamount == null ? ZERO : new UFDouble(verifylocaldebitamount));

					// opdate is cast straight to String and not trimmed, unlike the other readers,
					// so the driver must return it as a String.
					String opdate = (String)rs.getObject("opdate");
					l_verVO.setVerifyDate(opdate == null ? null : new UFDate(opdate));
				}
				else {
					BigDecimal creditamount = (BigDecimal) rs.getObject("data1");
					l_verVO.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

					BigDecimal fraccreditamount = (BigDecimal) rs.getObject("data2");
					l_verVO.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));

					BigDecimal localcreditamount = (BigDecimal) rs.getObject("data3");
					l_verVO.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));

					l_verVO.setBalancecreditamount(null);
					l_verVO.setBalancefraccreditamount(null);
					l_verVO.setBalancelocalcreditamount(null);

					BigDecimal verifycreditamount = (BigDecimal) rs.getObject("data7");
					l_verVO.setVerifycreditamount(verifycreditamount == null ? ZERO : new UFDouble(verifycreditamount));

					BigDecimal verifyfraccreditamount = (BigDecimal) rs.getObject("data8");
					l_verVO.setVerifyfraccreditamount(verifyfraccreditamount == null ? ZERO : new UFDouble(verifyfraccreditamount));

					BigDecimal verifylocalcreditamount = (BigDecimal) rs.getObject("data9");
					l_verVO.setVerifylocalcreditamount(verifylocalcreditamount == null ? ZERO : new UFDouble(verifylocalcreditamount));

					String opdate = (String)rs.getObject("opdate");
					l_verVO.setVerifyDate(opdate == null ? null : new UFDate(opdate));
				}

				l_verVO.setFlag(new Integer(1));

				l_vec.addElement(l_verVO);
			}
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			}
			catch (Exception e) {
			}

			try {
				if (con != null)
					con.close();
			}
			catch (Exception e) {
			}
		}

		// No rows gives a null result.
		if (l_vec.size() > 0) {
			l_VerDetailVOs = new VerDetailVO[l_vec.size()];
			l_vec.copyInto(l_VerDetailVOs);
		}

		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerDetailVOs_Red", new Object[] { strQuerySQL, filterVO });

		return l_VerDetailVOs;
	}

    /**
     * 根据公司主键和科目主键获得核销对象的主键
     * 从gl_verifyobj表中查询
     * @param pk_corp
     * @param pk_accsubj
     * @exception SQLException
     */
    public String getVerifyObjPk(String pk_corp, String pk_accsubj) throws SQLException {
		// Looks up the verification object key for a company and subject in gl_verifyobj. It
		// returns the first matching row's key, or null when none matches.
		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerifyObjPk",new Object[]{pk_corp,pk_accsubj});
        // Both values are bound as parameters, so no quoting is applied.
        java.lang.String sql =  "select pk_verifyobj from gl_verifyobj where pk_corp=? and pk_accsubj = ?";
        String pk_verifyobj = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
            con = this.getConnection();
			stmt = con.prepareStatement(sql);
            stmt.setString(1, pk_corp);
            stmt.setString(2, pk_accsubj);
            java.sql.ResultSet rs = stmt.executeQuery();
			// Only the first row is used; if several rows share the company and subject, the one
			// returned depends on the database's row order.
			if (rs.next()) {
				pk_verifyobj = rs.getString("pk_verifyobj");
			}
				
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			}
			catch (Exception e) {
			}

			try {
				if (con != null)
					con.close();
			}
			catch (Exception e) {
			}
		}
		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerifyObjPk",new Object[]{pk_corp,pk_accsubj});
		// A null return means no verification object exists for that pair.
		return pk_verifyobj;
    }
	/**
	 * Writes one verification detail row and returns the generated key.
	 */
	public String insert(VerifydetailVO verifydetail) throws SQLException , SystemException {
		// Writes one row under a fresh key from getOID and returns that key. The VO itself is not
		// given the key, so callers that need it must use the return value. A null field becomes
		// SQL NULL, except pk_manager, which becomes N/A.
		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO","insert",new Object[]{ verifydetail});
		// 61 columns and 61 placeholders, in six rows of ten plus one. The bind order below must
		// follow this column list exactly.
		String sql =  "insert into gl_verifydetail(pk_verifydetail, assid, balancecreditamount, balancecreditquantity, "+
				"balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, "+		
				"balancelocaldebitamount, businessdate, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, "+
				"excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, "+		
				"freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, "+
				"freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, "+		
				"orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_manager, pk_prepared, pk_sob, pk_voucher, pk_vouchertype, "+
				"prepareddate, price, ts, verifyno, voucherno) "+		
				"values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+
				"?)";
		// key stays null if getOID fails, but then the exception leaves the method before the
		// return.
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
    try{
		// The key is fetched before the connection is opened, so a getOID failure happens before
		// any database resource exists.
		key = getOID();
		con = getConnection();
        stmt = con.prepareStatement(sql ); 

	// rownum advances after every bind, so each branch of each if/else must bind exactly one
	// value. A branch that binds none would shift every later value into the wrong column.
	int rownum=1;
		// Parameter 1 is pk_verifydetail, the first column of the list.
		stmt.setString(rownum++,key);
		if (verifydetail.getAssid() == null){
			// Null text and date columns are bound as Types.CHAR, and null numeric columns as
			// Types.INTEGER, including the decimal amounts.
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getAssid()); 
		}
		// Amounts are written through toBigDecimal, the reverse of the BigDecimal to UFDouble
		// conversion the readers perform.
		if (verifydetail.getBalancecreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancecreditamount().toBigDecimal()); 
		}
		if (verifydetail.getBalancecreditquantity() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancecreditquantity().toBigDecimal()); 
		}
		if (verifydetail.getBalancedebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancedebitamount().toBigDecimal()); 
		}
		if (verifydetail.getBalancedebitquantity() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancedebitquantity().toBigDecimal()); 
		}
		if (verifydetail.getBalancefraccreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancefraccreditamount().toBigDecimal()); 
		}
		if (verifydetail.getBalancefracdebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancefracdebitamount().toBigDecimal()); 
		}
		if (verifydetail.getBalancelocalcreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancelocalcreditamount().toBigDecimal()); 
		}
		if (verifydetail.getBalancelocaldebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getBalancelocaldebitamount().toBigDecimal()); 
		}
		if (verifydetail.getBusinessdate() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			// Dates and timestamps are written as their toString text, the same form
			// findByPrimaryKey parses back.
			stmt.setString(rownum++,verifydetail.getBusinessdate().toString()); 
		}
		if (verifydetail.getCreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getCreditamount().toBigDecimal()); 
		}
		if (verifydetail.getCreditquantity() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getCreditquantity().toBigDecimal()); 
		}
		if (verifydetail.getDebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getDebitamount().toBigDecimal()); 
		}
		if (verifydetail.getDebitquantity() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getDebitquantity().toBigDecimal()); 
		}
		if (verifydetail.getDetailindex() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			// Integer fields are unboxed with intValue only after the null check.
			stmt.setInt(rownum++,verifydetail.getDetailindex().intValue()); 
		}
		if (verifydetail.getDr() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setInt(rownum++,verifydetail.getDr().intValue()); 
		}
		if (verifydetail.getExcrate1() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getExcrate1().toBigDecimal()); 
		}
		if (verifydetail.getExcrate2() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getExcrate2().toBigDecimal()); 
		}
		if (verifydetail.getExplanation() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getExplanation()); 
		}
		if (verifydetail.getFraccreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getFraccreditamount().toBigDecimal()); 
		}
		if (verifydetail.getFracdebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getFracdebitamount().toBigDecimal()); 
		}
		if (verifydetail.getFreevalue1() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue1()); 
		}
		if (verifydetail.getFreevalue10() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue10()); 
		}
		if (verifydetail.getFreevalue11() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue11()); 
		}
		if (verifydetail.getFreevalue12() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue12()); 
		}
		if (verifydetail.getFreevalue13() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue13()); 
		}
		if (verifydetail.getFreevalue14() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue14()); 
		}
		if (verifydetail.getFreevalue15() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue15()); 
		}
		if (verifydetail.getFreevalue16() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue16()); 
		}
		if (verifydetail.getFreevalue17() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue17()); 
		}
		if (verifydetail.getFreevalue18() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue18()); 
		}
		if (verifydetail.getFreevalue19() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue19()); 
		}
		if (verifydetail.getFreevalue2() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue2()); 
		}
		if (verifydetail.getFreevalue20() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue20()); 
		}
		if (verifydetail.getFreevalue3() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue3()); 
		}
		if (verifydetail.getFreevalue4() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue4()); 
		}
		if (verifydetail.getFreevalue5() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue5()); 
		}
		if (verifydetail.getFreevalue6() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue6()); 
		}
		if (verifydetail.getFreevalue7() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue7()); 
		}
		if (verifydetail.getFreevalue8() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue8()); 
		}
		if (verifydetail.getFreevalue9() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getFreevalue9()); 
		}
		if (verifydetail.getInitflag() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			// Flags are written as the UFBoolean's toString text, which findByPrimaryKey parses
			// back into UFBoolean.
			stmt.setString(rownum++,verifydetail.getInitflag().toString()); 
		}
		if (verifydetail.getIsverifyflag() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getIsverifyflag().toString()); 
		}
		if (verifydetail.getLocalcreditamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getLocalcreditamount().toBigDecimal()); 
		}
		if (verifydetail.getLocaldebitamount() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getLocaldebitamount().toBigDecimal()); 
		}
		if (verifydetail.getOrientation() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setInt(rownum++,verifydetail.getOrientation().intValue()); 
		}
		if (verifydetail.getPk_accsubj() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_accsubj()); 
		}
		if (verifydetail.getPk_corp() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_corp()); 
		}
		if (verifydetail.getPk_currtype() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_currtype()); 
		}
		if (verifydetail.getPk_detail() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_detail()); 
		}
		if (verifydetail.getPk_manager() == null){
			// A null manager is stored as the N/A marker. The readers turn it back into null, and
			// the report queries exclude it with pk_manager<>'N/A' when tally is off.
			stmt.setString(rownum++,"N/A"); 
		}else {
			stmt.setString(rownum++,verifydetail.getPk_manager()); 
		}
		if (verifydetail.getPk_prepared() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_prepared()); 
		}
		if (verifydetail.getPk_sob() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_sob().toString()); 
		}
		if (verifydetail.getPk_voucher() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_voucher()); 
		}
		if (verifydetail.getPk_vouchertype() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPk_vouchertype()); 
		}
		if (verifydetail.getPrepareddate() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getPrepareddate().toString()); 
		}
		if (verifydetail.getPrice() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setBigDecimal(rownum++,verifydetail.getPrice().toBigDecimal()); 
		}
		if (verifydetail.getTs() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			// ts is written from the VO as given; this method does not set a new timestamp.
			stmt.setString(rownum++,verifydetail.getTs().toString()); 
		}
		if (verifydetail.getVerifyno() == null){
			stmt.setNull(rownum++,Types.CHAR);  
		}else{
			stmt.setString(rownum++,verifydetail.getVerifyno()); 
		}
		if (verifydetail.getVoucherno() == null){
			stmt.setNull(rownum++,Types.INTEGER);  
		}else{
			stmt.setInt(rownum++,verifydetail.getVoucherno().intValue()); 
		}
		// One executeUpdate writes the row; its update count is not checked.
		stmt.executeUpdate(); 
		}
		finally{
			try {
		if (stmt != null){
			stmt.close(); 
		}
			}
			catch(Exception e){
			}
			try {
		if (con != null)
			con.close();
			}
			catch(Exception e){
			}
		
		}
		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO","insert",new Object[]{ verifydetail});
	// The returned key is the one bound as parameter 1.
	return key;
	}
void newMethod(){

};
/**
 * Inserts every VO through one prepared statement, executing it once per row, and returns the
 * generated keys in input order: oids[i] belongs to verifydetails[i]. An exception at row k stops
 * the loop after rows 0 to k-1 have already been executed. The VOs are not given their keys.
 */
public String[] insertArray(nc.vo.gl.verbalance.VerifydetailVO[] verifydetails) throws java.sql.SQLException,  nc.bs.pub.SystemException{
	beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO","insertArray",new Object[]{verifydetails});
	
		String sql ="insert into gl_verifydetail(pk_verifydetail, assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_manager, pk_prepared, pk_sob, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	// oids is assigned once inside the try, from a single getOIDs call that requests one key per
	// VO before any row is written.
	final String[] oids;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	try {
		// A null array throws NullPointerException here, before any connection is opened.
		oids = getOIDs(verifydetails.length);
		
		con = getConnection() ;
		stmt = con.prepareStatement(sql);
		// The same statement is reused for every row; each new row's binds overwrite the previous
		// row's parameters.
		for(int i = 0 ; i < verifydetails.length ; i++) {
			// parameter index, advanced once per column in the order of the insert statement
			int t = 0;
			// Each row starts again at index 1 with its own key, and every if/else below advances
			// t exactly once, in column-list order.
			stmt.setString(++t, oids[i]);
			if(verifydetails[i].getAssid() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getAssid());
			}			
			if(verifydetails[i].getBalancecreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancecreditamount().toBigDecimal());
			}			
			if(verifydetails[i].getBalancecreditquantity() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancecreditquantity().toBigDecimal());
			}
			if(verifydetails[i].getBalancedebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancedebitamount().toBigDecimal());
			}
			if(verifydetails[i].getBalancedebitquantity() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancedebitquantity().toBigDecimal());
			}
			if(verifydetails[i].getBalancefraccreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancefraccreditamount().toBigDecimal());
			}
			if(verifydetails[i].getBalancefracdebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancefracdebitamount().toBigDecimal());
			}
			if(verifydetails[i].getBalancelocalcreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancelocalcreditamount().toBigDecimal());
			}
			if(verifydetails[i].getBalancelocaldebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getBalancelocaldebitamount().toBigDecimal());
			}
			if(verifydetails[i].getBusinessdate() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getBusinessdate().toString());
			}
			if(verifydetails[i].getCreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getCreditamount().toBigDecimal());
			}									
			if(verifydetails[i].getCreditquantity() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getCreditquantity().toBigDecimal());
			}	
			if(verifydetails[i].getDebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getDebitamount().toBigDecimal());
			}										
			if(verifydetails[i].getDebitquantity() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getDebitquantity().toBigDecimal());
			}	
			if(verifydetails[i].getDetailindex() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setInt(++t,verifydetails[i].getDetailindex().intValue());
			}
			if(verifydetails[i].getDr() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setInt(++t,verifydetails[i].getDr().intValue());
			}
			if(verifydetails[i].getExcrate1() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getExcrate1().toBigDecimal());
			}						
			if(verifydetails[i].getExcrate2() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getExcrate2().toBigDecimal());
			}						
			if(verifydetails[i].getExplanation() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getExplanation());
			}				
			if(verifydetails[i].getFraccreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getFraccreditamount().toBigDecimal());
			}
			
			if(verifydetails[i].getFracdebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getFracdebitamount().toBigDecimal());
			}
			
			if(verifydetails[i].getFreevalue1() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue1());
			}
			if(verifydetails[i].getFreevalue10() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue10());
			}
			if(verifydetails[i].getFreevalue11() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue11());
			}
			if(verifydetails[i].getFreevalue12() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue12());
			}
			if(verifydetails[i].getFreevalue13() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue13());
			}
			if(verifydetails[i].getFreevalue14() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue14());
			}
			if(verifydetails[i].getFreevalue15() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue15());
			}
			if(verifydetails[i].getFreevalue16() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue16());
			}
			if(verifydetails[i].getFreevalue17() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue17());
			}
			if(verifydetails[i].getFreevalue18() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue18());
			}
			if(verifydetails[i].getFreevalue19() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue19());
			}
			if(verifydetails[i].getFreevalue2() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue2());
			}
			if(verifydetails[i].getFreevalue20() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue20());
			}
			if(verifydetails[i].getFreevalue3() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue3());
			}
			if(verifydetails[i].getFreevalue4() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue4());
			}
			if(verifydetails[i].getFreevalue5() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue5());
			}
			if(verifydetails[i].getFreevalue6() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue6());
			}
			if(verifydetails[i].getFreevalue7() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue7());
			}
			if(verifydetails[i].getFreevalue8() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue8());
			}
			if(verifydetails[i].getFreevalue9() == null){
				stmt.setNull(++t,java.sql.Types.CHAR);
			}else{
				stmt.setString(++t,verifydetails[i].getFreevalue9());
			}
			if(verifydetails[i].getInitflag() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getInitflag().toString());
			}		
			if(verifydetails[i].getIsverifyflag() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getIsverifyflag().toString());
			}			
			if(verifydetails[i].getLocalcreditamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getLocalcreditamount().toBigDecimal());
			}
			
			if(verifydetails[i].getLocaldebitamount() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getLocaldebitamount().toBigDecimal());
			}
			
			if(verifydetails[i].getOrientation() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setInt(++t,verifydetails[i].getOrientation().intValue());
			}
			if(verifydetails[i].getPk_accsubj() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_accsubj());
			}
			if(verifydetails[i].getPk_corp() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_corp());
			}
			if(verifydetails[i].getPk_currtype() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_currtype());
			}
			if(verifydetails[i].getPk_detail() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_detail());
			}
			if(verifydetails[i].getPk_manager() == null){
				// Same N/A rule as insert: a null manager is stored as the marker.
				stmt.setString(++t,"N/A");
			}else{
				stmt.setString(++t,verifydetails[i].getPk_manager());
			}
			if(verifydetails[i].getPk_prepared() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_prepared());
			}
			if(verifydetails[i].getPk_sob() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_sob().toString());
			}
			if(verifydetails[i].getPk_voucher() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_voucher());
			}
			if(verifydetails[i].getPk_vouchertype() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPk_vouchertype());
			}			
			if(verifydetails[i].getPrepareddate() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getPrepareddate().toString());
			}
			if(verifydetails[i].getPrice() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setBigDecimal(++t,verifydetails[i].getPrice().toBigDecimal());
			}
			if(verifydetails[i].getTs() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getTs().toString());
			}
			if(verifydetails[i].getVerifyno() == null) {
				stmt.setNull(++t,java.sql.Types.CHAR);
			} else {
				stmt.setString(++t,verifydetails[i].getVerifyno());
			}			
						
			if(verifydetails[i].getVoucherno() == null) {
				stmt.setNull(++t,java.sql.Types.INTEGER);
			} else {
				stmt.setInt(++t,verifydetails[i].getVoucherno().intValue());
			}			
	        // Each row is executed as soon as its 61 parameters are bound; no batching is used.
	        stmt.executeUpdate();
		}
	} finally
	{
		try {
			if(stmt != null)
				stmt.close();
		} catch(Exception e) {}
		try {
			if(con != null)
				con.close();
		} catch(Exception e) {}
	}
	afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO","insertArray",new Object[]{verifydetails});
	
	// The keys come back in the same order as the input array.
	return oids;
}

	/**
	 * Loads every row of one company, or of all companies when pk_corp is null. The column mapping
	 * is the same as findByPrimaryKey, shifted by one because pk_verifydetail is column 1 here. It
	 * returns an empty array rather than null when nothing matches, and it applies no dr filter.
	 */
	public nc.vo.gl.verbalance.VerifydetailVO [] queryAll(String pk_corp) throws java.sql.SQLException {
	    // Call before method
	    beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "queryAll",new Object[]{pk_corp});
		String sql = "";
		// The two statements differ only in the where clause. The parameter is bound only when the
		// clause is present, keeping the placeholder count correct.
		if (pk_corp != null)
			sql = "select pk_verifydetail, assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_manager, pk_prepared, pk_sob, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno from gl_verifydetail where pk_corp = ?";
		else
			sql = "select pk_verifydetail, assid, balancecreditamount, balancecreditquantity, balancedebitamount, balancedebitquantity, balancefraccreditamount, balancefracdebitamount, balancelocalcreditamount, balancelocaldebitamount, businessdate, creditamount, creditquantity, debitamount, debitquantity, detailindex, dr, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, freevalue1, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue2, freevalue20, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, initflag, isverifyflag, localcreditamount, localdebitamount, orientation, pk_accsubj, pk_corp, pk_currtype, pk_detail, pk_manager, pk_prepared, pk_sob, pk_voucher, pk_vouchertype, prepareddate, price, ts, verifyno, voucherno from gl_verifydetail";
		VerifydetailVO[] verifydetails = null;
		Vector verifyList = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			if (pk_corp != null)
				stmt.setString(1, pk_corp);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// Each row gets a new VO built with no key; the key is then set from column 1.
				VerifydetailVO verifydetail = new VerifydetailVO();
				// Every index below is one higher than in findByPrimaryKey: freevalue1 is 23 here
				// and 22 there, and voucherno is 61 here and 60 there.
				String pk_verifydetail = rs.getString(1);
				verifydetail.setPk_verifydetail(pk_verifydetail == null ? null : pk_verifydetail.trim());
				String assid = rs.getString(2);
				verifydetail.setAssid(assid == null ? null : assid.trim());
				BigDecimal balancecreditamount = (BigDecimal) rs.getObject(3);
				verifydetail.setBalancecreditamount(balancecreditamount == null ? null : new UFDouble(balancecreditamount));
				BigDecimal balancecreditquantity = (BigDecimal) rs.getObject(4);
				verifydetail.setBalancecreditquantity(balancecreditquantity == null ? null : new UFDouble(balancecreditquantity));
				BigDecimal balancedebitamount = (BigDecimal) rs.getObject(5);
				verifydetail.setBalancedebitamount(balancedebitamount == null ? null : new UFDouble(balancedebitamount));
				BigDecimal balancedebitquantity = (BigDecimal) rs.getObject(6);
				verifydetail.setBalancedebitquantity(balancedebitquantity == null ? null : new UFDouble(balancedebitquantity));
				BigDecimal balancefraccreditamount = (BigDecimal) rs.getObject(7);
				verifydetail.setBalancefraccreditamount(balancefraccreditamount == null ? null : new UFDouble(balancefraccreditamount));
				BigDecimal balancefracdebitamount = (BigDecimal) rs.getObject(8);
				verifydetail.setBalancefracdebitamount(balancefracdebitamount == null ? null : new UFDouble(balancefracdebitamount));
				BigDecimal balancelocalcreditamount = (BigDecimal) rs.getObject(9);
				verifydetail.setBalancelocalcreditamount(balancelocalcreditamount == null ? null : new UFDouble(balancelocalcreditamount));
				BigDecimal balancelocaldebitamount = (BigDecimal) rs.getObject(10);
				verifydetail.setBalancelocaldebitamount(balancelocaldebitamount == null ? null : new UFDouble(balancelocaldebitamount));
				String businessdate = rs.getString(11);
				verifydetail.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));
				BigDecimal creditamount = (BigDecimal) rs.getObject(12);
				verifydetail.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));
				BigDecimal creditquantity = (BigDecimal) rs.getObject(13);
				verifydetail.setCreditquantity(creditquantity == null ? null : new UFDouble(creditquantity));
				BigDecimal debitamount = (BigDecimal) rs.getObject(14);
				verifydetail.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));
				BigDecimal debitquantity = (BigDecimal) rs.getObject(15);
				verifydetail.setDebitquantity(debitquantity == null ? null : new UFDouble(debitquantity));
				Integer detailindex = (Integer) rs.getObject(16);
				verifydetail.setDetailindex(detailindex == null ? null : detailindex);
				Integer dr = (Integer) rs.getObject(17);
				verifydetail.setDr(dr == null ? null : dr);
				BigDecimal excrate1 = (BigDecimal) rs.getObject(18);
				verifydetail.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));
				BigDecimal excrate2 = (BigDecimal) rs.getObject(19);
				verifydetail.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));
				String explanation = rs.getString(20);
				verifydetail.setExplanation(explanation == null ? null : explanation.trim());
				BigDecimal fraccreditamount = (BigDecimal) rs.getObject(21);
				verifydetail.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));
				BigDecimal fracdebitamount = (BigDecimal) rs.getObject(22);
				verifydetail.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));
				String freevalue1 = rs.getString(23);
				verifydetail.setFreevalue1(freevalue1 == null ? null : freevalue1.trim());
				String freevalue10 = rs.getString(24);
				verifydetail.setFreevalue10(freevalue10 == null ? null : freevalue10.trim());
				String freevalue11 = rs.getString(25);
				verifydetail.setFreevalue11(freevalue11 == null ? null : freevalue11.trim());
				String freevalue12 = rs.getString(26);
				verifydetail.setFreevalue12(freevalue12 == null ? null : freevalue12.trim());
				String freevalue13 = rs.getString(27);
				verifydetail.setFreevalue13(freevalue13 == null ? null : freevalue13.trim());
				String freevalue14 = rs.getString(28);
				verifydetail.setFreevalue14(freevalue14 == null ? null : freevalue14.trim());
				String freevalue15 = rs.getString(29);
				verifydetail.setFreevalue15(freevalue15 == null ? null : freevalue15.trim());
				String freevalue16 = rs.getString(30);
				verifydetail.setFreevalue16(freevalue16 == null ? null : freevalue16.trim());
				String freevalue17 = rs.getString(31);
				verifydetail.setFreevalue17(freevalue17 == null ? null : freevalue17.trim());
				String freevalue18 = rs.getString(32);
				verifydetail.setFreevalue18(freevalue18 == null ? null : freevalue18.trim());
				String freevalue19 = rs.getString(33);
				verifydetail.setFreevalue19(freevalue19 == null ? null : freevalue19.trim());
				String freevalue2 = rs.getString(34);
				verifydetail.setFreevalue2(freevalue2 == null ? null : freevalue2.trim());
				String freevalue20 = rs.getString(35);
				verifydetail.setFreevalue20(freevalue20 == null ? null : freevalue20.trim());
				String freevalue3 = rs.getString(36);
				verifydetail.setFreevalue3(freevalue3 == null ? null : freevalue3.trim());
				String freevalue4 = rs.getString(37);
				verifydetail.setFreevalue4(freevalue4 == null ? null : freevalue4.trim());
				String freevalue5 = rs.getString(38);
				verifydetail.setFreevalue5(freevalue5 == null ? null : freevalue5.trim());
				String freevalue6 = rs.getString(39);
				verifydetail.setFreevalue6(freevalue6 == null ? null : freevalue6.trim());
				String freevalue7 = rs.getString(40);
				verifydetail.setFreevalue7(freevalue7 == null ? null : freevalue7.trim());
				String freevalue8 = rs.getString(41);
				verifydetail.setFreevalue8(freevalue8 == null ? null : freevalue8.trim());
				String freevalue9 = rs.getString(42);
				verifydetail.setFreevalue9(freevalue9 == null ? null : freevalue9.trim());
				String initflag = rs.getString(43);
				verifydetail.setInitflag(initflag == null ? null : new UFBoolean(initflag.trim()));
				String isverifyflag = rs.getString(44);
				verifydetail.setIsverifyflag(isverifyflag == null ? null : new UFBoolean(isverifyflag.trim()));
				BigDecimal localcreditamount = (BigDecimal) rs.getObject(45);
				verifydetail.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));
				BigDecimal localdebitamount = (BigDecimal) rs.getObject(46);
				verifydetail.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));
				Integer orientation = (Integer) rs.getObject(47);
				verifydetail.setOrientation(orientation == null ? null : orientation);
				String pk_accsubj = rs.getString(48);
				verifydetail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
				String corp = rs.getString(49);
				verifydetail.setPk_corp(corp == null ? null : corp.trim());
				String pk_currtype = rs.getString(50);
				verifydetail.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
				String pk_detail = rs.getString(51);
				verifydetail.setPk_detail(pk_detail == null ? null : pk_detail.trim());
				String pk_manager = rs.getString(52);
				// N/A is read back as null, the same rule as findByPrimaryKey.
				verifydetail.setPk_manager((pk_manager == null) || (pk_manager.trim().equals("N/A")) ? null : pk_manager.trim());
				String pk_prepared = rs.getString(53);
				verifydetail.setPk_prepared(pk_prepared == null ? null : pk_prepared.trim());
				String pk_sob = rs.getString(54);
				verifydetail.setPk_sob(pk_sob == null ? null : pk_sob.trim());
				String pk_voucher = rs.getString(55);
				verifydetail.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
				String pk_vouchertype = rs.getString(56);
				verifydetail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				String prepareddate = rs.getString(57);
				verifydetail.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));
				BigDecimal price = (BigDecimal) rs.getObject(58);
				verifydetail.setPrice(price == null ? null : new UFDouble(price));
				String ts = rs.getString(59);
				verifydetail.setTs(ts == null ? null : new UFDateTime(ts.trim()));
				String verifyno = rs.getString(60);
				verifydetail.setVerifyno(verifyno == null ? null : verifyno.trim());
				Integer voucherno = (Integer) rs.getObject(61);
				verifydetail.setVoucherno(voucherno == null ? null : voucherno);
				verifyList.addElement(verifydetail);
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
		// The array is sized from the list, so with no rows it is empty rather than null.
		verifydetails = new VerifydetailVO[verifyList.size()];
		if (verifyList.size() > 0)
			verifyList.copyInto(verifydetails);

		// Call after method
	    afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "queryAll",new Object[]{pk_corp});

		return verifydetails;
	}

	/**
	 * Turns a comma-separated list into single-quoted items joined by commas, such as "a,b,c"
	 * becoming "'a','b','c'", a quote in an item doubled. The result is meant for an SQL IN list.
	 * Empty items are kept, so "a," gives "'a',''".
	 */
	public String repleaceStr(String input){
		// Null or empty input returns null rather than an empty list; callers appending the result
		// would write the text null.
		String reStr=null;
		if (input == null || input.length() <1) return reStr;
		reStr="'";

		// Quotes inside items are doubled first, then each comma becomes ','. For x'y,z the result
		// is 'x''y','z'. Spaces are kept, so "a, b" gives 'a',' b'.
		reStr += StringUtil.replaceAllString(input.replace("'","''"),",","','");
		reStr +="'";
		
		return reStr;
	}
	// Writes the fields of a verification detail VO back to the gl_verifydetail table,
	// keyed by its primary key.
	public void update(VerifydetailVO newVo) throws SQLException {
		// Overwrites all 60 non-key columns. Any VO field left null clears its column to SQL NULL,
		// or to N/A for pk_manager, so a partially filled VO is not merged with the stored row. A
		// key that matches no row updates nothing and raises no error.
		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "update", new Object[] { newVo });
		// Parameter numbers are fixed: 1 to 60 follow the set list in order, and 61 is the key in
		// the where clause.
		String sql = null;
		sql = "update gl_verifydetail set "
			+ "assid = ?, "
			+ "balancecreditamount = ?, "
			+ "balancecreditquantity = ?, "
			+ "balancedebitamount = ?, "
			+ "balancedebitquantity = ?, "
			+ "balancefraccreditamount = ?, "
			+ "balancefracdebitamount = ?, "
			+ "balancelocalcreditamount = ?, "
			+ "balancelocaldebitamount = ?, "
			+ "businessdate = ?, "
			+ "creditamount = ?, "
			+ "creditquantity = ?, "
			+ "debitamount = ?, "
			+ "debitquantity = ?, "
			+ "detailindex = ?, "
			+ "dr = ?, "
			+ "excrate1 = ?, "
			+ "excrate2 = ?, "
			+ "explanation = ?, "
			+ "fraccreditamount = ?, "
			+ "fracdebitamount = ?, "
			+ "freevalue1 = ?, "
			+ "freevalue10 = ?, "
			+ "freevalue11 = ?, "
			+ "freevalue12 = ?, "
			+ "freevalue13 = ?, "
			+ "freevalue14 = ?, "
			+ "freevalue15 = ?, "
			+ "freevalue16 = ?, "
			+ "freevalue17 = ?, "
			+ "freevalue18 = ?, "
			+ "freevalue19 = ?, "
			+ "freevalue2 = ?, "
			+ "freevalue20 = ?, "
			+ "freevalue3 = ?, "
			+ "freevalue4 = ?, "
			+ "freevalue5 = ?, "
			+ "freevalue6 = ?, "
			+ "freevalue7 = ?, "
			+ "freevalue8 = ?, "
			+ "freevalue9 = ?, "
			+ "initflag = ?, "
			+ "isverifyflag = ?, "
			+ "localcreditamount = ?, "
			+ "localdebitamount = ?, "
			+ "orientation = ?, "
			+ "pk_accsubj = ?, "
			+ "pk_corp = ?, "
			+ "pk_currtype = ?, "
			+ "pk_detail = ?, "
			+ "pk_manager = ?, "
			+ "pk_prepared = ?, "
			+ "pk_sob = ?, "
			+ "pk_voucher = ?, "
			+ "pk_vouchertype = ?, "
			+ "prepareddate = ?, "
			+ "price = ?, "
			+ "ts = ?, "
			+ "verifyno = ?, "
			+ "voucherno = ? "
			//主键
			+ "where pk_verifydetail = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			
			// Each field binds to its fixed index; adding a column to the set list means
			// renumbering every following parameter and the key.
			if (newVo.getAssid() == null) {
				stmt.setNull(1, Types.CHAR);
			} else {
				stmt.setString(1, newVo.getAssid());
			}
			if (newVo.getBalancecreditamount() == null) {
				stmt.setNull(2, Types.INTEGER);
			} else {
				stmt.setBigDecimal(2, newVo.getBalancecreditamount().toBigDecimal());
			}
			if (newVo.getBalancecreditquantity() == null) {
				stmt.setNull(3, Types.INTEGER);
			} else {
				stmt.setBigDecimal(3, newVo.getBalancecreditquantity().toBigDecimal());
			}
			if (newVo.getBalancedebitamount() == null) {
				stmt.setNull(4, Types.INTEGER);
			} else {
				stmt.setBigDecimal(4, newVo.getBalancedebitamount().toBigDecimal());
			}
			if (newVo.getBalancedebitquantity() == null) {
				stmt.setNull(5, Types.INTEGER);
			} else {
				stmt.setBigDecimal(5, newVo.getBalancedebitquantity().toBigDecimal());
			}
			if (newVo.getBalancefraccreditamount() == null) {
				stmt.setNull(6, Types.INTEGER);
			} else {
				stmt.setBigDecimal(6, newVo.getBalancefraccreditamount().toBigDecimal());
			}
			if (newVo.getBalancefracdebitamount() == null) {
				stmt.setNull(7, Types.INTEGER);
			} else {
				stmt.setBigDecimal(7, newVo.getBalancefracdebitamount().toBigDecimal());
			}
			if (newVo.getBalancelocalcreditamount() == null) {
				stmt.setNull(8, Types.INTEGER);
			} else {
				stmt.setBigDecimal(8, newVo.getBalancelocalcreditamount().toBigDecimal());
			}
			if (newVo.getBalancelocaldebitamount() == null) {
				stmt.setNull(9, Types.INTEGER);
			} else {
				stmt.setBigDecimal(9, newVo.getBalancelocaldebitamount().toBigDecimal());
			}
			if (newVo.getBusinessdate() == null) {
				stmt.setNull(10, Types.CHAR);
			} else {
				stmt.setString(10, newVo.getBusinessdate().toString());
			}
			if (newVo.getCreditamount() == null) {
				stmt.setNull(11, Types.INTEGER);
			} else {
				stmt.setBigDecimal(11, newVo.getCreditamount().toBigDecimal());
			}
			if (newVo.getCreditquantity() == null) {
				stmt.setNull(12, Types.INTEGER);
			} else {
				stmt.setBigDecimal(12, newVo.getCreditquantity().toBigDecimal());
			}
			if (newVo.getDebitamount() == null) {
				stmt.setNull(13, Types.INTEGER);
			} else {
				stmt.setBigDecimal(13, newVo.getDebitamount().toBigDecimal());
			}
			if (newVo.getDebitquantity() == null) {
				stmt.setNull(14, Types.INTEGER);
			} else {
				stmt.setBigDecimal(14, newVo.getDebitquantity().toBigDecimal());
			}
			if (newVo.getDetailindex() == null) {
				stmt.setNull(15, Types.INTEGER);
			} else {
				// setInt unboxes the Integer; the null branch above keeps it from throwing
				// NullPointerException.
				stmt.setInt(15, newVo.getDetailindex());
			}
			if (newVo.getDr() == null) {
				stmt.setNull(16, Types.INTEGER);
			} else {
				stmt.setInt(16, newVo.getDr());
			}
			if (newVo.getExcrate1() == null) {
				stmt.setNull(17, Types.INTEGER);
			} else {
				stmt.setBigDecimal(17, newVo.getExcrate1().toBigDecimal());
			}
			if (newVo.getExcrate2() == null) {
				stmt.setNull(18, Types.INTEGER);
			} else {
				stmt.setBigDecimal(18, newVo.getExcrate2().toBigDecimal());
			}
			if (newVo.getExplanation() == null) {
				stmt.setNull(19, Types.CHAR);
			} else {
				stmt.setString(19, newVo.getExplanation());
			}
			if (newVo.getFraccreditamount() == null) {
				stmt.setNull(20, Types.INTEGER);
			} else {
				stmt.setBigDecimal(20, newVo.getFraccreditamount().toBigDecimal());
			}
			if (newVo.getFracdebitamount() == null) {
				stmt.setNull(21, Types.INTEGER);
			} else {
				stmt.setBigDecimal(21, newVo.getFracdebitamount().toBigDecimal());
			}
			if (newVo.getFreevalue1() == null) {
				stmt.setNull(22, Types.CHAR);
			} else {
				stmt.setString(22, newVo.getFreevalue1());
			}
			if (newVo.getFreevalue10() == null) {
				stmt.setNull(23, Types.CHAR);
			} else {
				stmt.setString(23, newVo.getFreevalue10());
			}
			if (newVo.getFreevalue11() == null) {
				stmt.setNull(24, Types.CHAR);
			} else {
				stmt.setString(24, newVo.getFreevalue11());
			}
			if (newVo.getFreevalue12() == null) {
				stmt.setNull(25, Types.CHAR);
			} else {
				stmt.setString(25, newVo.getFreevalue12());
			}
			if (newVo.getFreevalue13() == null) {
				stmt.setNull(26, Types.CHAR);
			} else {
				stmt.setString(26, newVo.getFreevalue13());
			}
			if (newVo.getFreevalue14() == null) {
				stmt.setNull(27, Types.CHAR);
			} else {
				stmt.setString(27, newVo.getFreevalue14());
			}
			if (newVo.getFreevalue15() == null) {
				stmt.setNull(28, Types.CHAR);
			} else {
				stmt.setString(28, newVo.getFreevalue15());
			}
			if (newVo.getFreevalue16() == null) {
				stmt.setNull(29, Types.CHAR);
			} else {
				stmt.setString(29, newVo.getFreevalue16());
			}
			if (newVo.getFreevalue17() == null) {
				stmt.setNull(30, Types.CHAR);
			} else {
				stmt.setString(30, newVo.getFreevalue17());
			}
			if (newVo.getFreevalue18() == null) {
				stmt.setNull(31, Types.CHAR);
			} else {
				stmt.setString(31, newVo.getFreevalue18());
			}
			if (newVo.getFreevalue19() == null) {
				stmt.setNull(32, Types.CHAR);
			} else {
				stmt.setString(32, newVo.getFreevalue19());
			}
			if (newVo.getFreevalue2() == null) {
				stmt.setNull(33, Types.CHAR);
			} else {
				stmt.setString(33, newVo.getFreevalue2());
			}
			if (newVo.getFreevalue20() == null) {
				stmt.setNull(34, Types.CHAR);
			} else {
				stmt.setString(34, newVo.getFreevalue20());
			}
			if (newVo.getFreevalue3() == null) {
				stmt.setNull(35, Types.CHAR);
			} else {
				stmt.setString(35, newVo.getFreevalue3());
			}
			if (newVo.getFreevalue4() == null) {
				stmt.setNull(36, Types.CHAR);
			} else {
				stmt.setString(36, newVo.getFreevalue4());
			}
			if (newVo.getFreevalue5() == null) {
				stmt.setNull(37, Types.CHAR);
			} else {
				stmt.setString(37, newVo.getFreevalue5());
			}
			if (newVo.getFreevalue6() == null) {
				stmt.setNull(38, Types.CHAR);
			} else {
				stmt.setString(38, newVo.getFreevalue6());
			}
			if (newVo.getFreevalue7() == null) {
				stmt.setNull(39, Types.CHAR);
			} else {
				stmt.setString(39, newVo.getFreevalue7());
			}
			if (newVo.getFreevalue8() == null) {
				stmt.setNull(40, Types.CHAR);
			} else {
				stmt.setString(40, newVo.getFreevalue8());
			}
			if (newVo.getFreevalue9() == null) {
				stmt.setNull(41, Types.CHAR);
			} else {
				stmt.setString(41, newVo.getFreevalue9());
			}
			if (newVo.getInitflag() == null) {
				stmt.setNull(42, Types.CHAR);
			} else {
				stmt.setString(42, newVo.getInitflag().toString());
			}
			if (newVo.getIsverifyflag() == null) {
				stmt.setNull(43, Types.CHAR);
			} else {
				stmt.setString(43, newVo.getIsverifyflag().toString());
			}
			if (newVo.getLocalcreditamount() == null) {
				stmt.setNull(44, Types.INTEGER);
			} else {
				stmt.setBigDecimal(44, newVo.getLocalcreditamount().toBigDecimal());
			}
			if (newVo.getLocaldebitamount() == null) {
				stmt.setNull(45, Types.INTEGER);
			} else {
				stmt.setBigDecimal(45, newVo.getLocaldebitamount().toBigDecimal());
			}
			if (newVo.getOrientation() == null) {
				stmt.setNull(46, Types.INTEGER);
			} else {
				stmt.setInt(46, newVo.getOrientation());
			}
			if (newVo.getPk_accsubj() == null) {
				stmt.setNull(47, Types.CHAR);
			} else {
				stmt.setString(47, newVo.getPk_accsubj());
			}
			if (newVo.getPk_corp() == null) {
				stmt.setNull(48, Types.CHAR);
			} else {
				stmt.setString(48, newVo.getPk_corp());
			}
			if (newVo.getPk_currtype() == null) {
				stmt.setNull(49, Types.CHAR);
			} else {
				stmt.setString(49, newVo.getPk_currtype());
			}
			if (newVo.getPk_detail() == null) {
				stmt.setNull(50, Types.CHAR);
			} else {
				stmt.setString(50, newVo.getPk_detail());
			}
			if (newVo.getPk_manager() == null) {
				// Same N/A rule as insert, so an update never writes NULL into pk_manager.
				stmt.setString(51, "N/A");
			} else {
				stmt.setString(51, newVo.getPk_manager());
			}
			if (newVo.getPk_prepared() == null) {
				stmt.setNull(52, Types.CHAR);
			} else {
				stmt.setString(52, newVo.getPk_prepared());
			}
			if (newVo.getPk_sob() == null) {
				stmt.setNull(53, Types.CHAR);
			} else {
				stmt.setString(53, newVo.getPk_sob().toString());
			}
			if (newVo.getPk_voucher() == null) {
				stmt.setNull(54, Types.CHAR);
			} else {
				stmt.setString(54, newVo.getPk_voucher());
			}
			if (newVo.getPk_vouchertype() == null) {
				stmt.setNull(55, Types.CHAR);
			} else {
				stmt.setString(55, newVo.getPk_vouchertype());
			}
			if (newVo.getPrepareddate() == null) {
				stmt.setNull(56, Types.CHAR);
			} else {
				stmt.setString(56, newVo.getPrepareddate().toString());
			}
			if (newVo.getPrice() == null) {
				stmt.setNull(57, Types.INTEGER);
			} else {
				stmt.setBigDecimal(57, newVo.getPrice().toBigDecimal());
			}
			if (newVo.getTs() == null) {
				stmt.setNull(58, Types.CHAR);
			} else {
				stmt.setString(58, newVo.getTs().toString());
			}
			if (newVo.getVerifyno() == null) {
				stmt.setNull(59, Types.CHAR);
			} else {
				stmt.setString(59, newVo.getVerifyno());
			}
			if (newVo.getVoucherno() == null) {
				stmt.setNull(60, Types.INTEGER);
			} else {
				stmt.setInt(60, newVo.getVoucherno());
			}
			// The key is bound last because the where clause follows the 60 set items.
			stmt.setString(61, newVo.getPrimaryKey());
			// The update count is not checked, so a missing row goes unnoticed.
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
		// As in the other methods, this hook is skipped when the update throws.
		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "update", new Object[] { newVo });
	}

}
