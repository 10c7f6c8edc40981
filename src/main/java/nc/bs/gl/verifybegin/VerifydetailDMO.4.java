package nc.bs.gl.verifybegin;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.verify.VerfiyObjAlreadyStartedException;
import nc.vo.gl.verifybegin.VerifydetailVO;

/**
 * Writes verification detail rows to gl_verifydetail. A write is refused when the verification
 * object of the subject is already started.
 */
public class VerifydetailDMO extends DataManageObject { 
	/**
	 * Inserts all elements with freshly generated primary keys and returns those keys in input
	 * order. All elements are expected to belong to the subject of element 0.
	 */
	public String[] insertArray(VerifydetailVO verifydetails[])
		throws SQLException, SystemException, VerfiyObjAlreadyStartedException {
		beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "insertArray", new Object[]{verifydetails});
		boolean objStarted = false;
		// Reads the start flag of the verification objects defined for one subject.
		String checksql = " select userflag from gl_verifyobj where pk_accsubj = ? ";
		String sql ="insert into "
	        + "gl_verifydetail"
	        + "("
	        + "pk_verifydetail"
	        + ", pk_voucher"
	        + ", pk_detail"
	        + ", pk_corp"
	        + ", pk_sob"
	        + ", initflag"
	        + ", pk_vouchertype"
	        + ", voucherno"
	        + ", prepareddate"
	        + ", businessdate"
	        + ", explanation"
	        + ", verifyno"
	        + ", pk_prepared"
	        + ", pk_accsubj"
	        + ", pk_currtype"
	        + ", detailindex"
	        + ", assid"
	        + ", price"
	        + ", excrate1"
	        + ", excrate2"
	        + ", orientation"
	        + ", debitquantity"
	        + ", debitamount"
	        + ", fracdebitamount"
	        + ", localdebitamount"
	        + ", creditquantity"
	        + ", creditamount"
	        + ", fraccreditamount"
	        + ", localcreditamount"
	        + ", balancedebitquantity"
	        + ", balancedebitamount"
	        + ", balancefracdebitamount"
	        + ", balancelocaldebitamount"
	        + ", balancecreditquantity"
	        + ", balancecreditamount"
	        + ", balancefraccreditamount"
	        + ", balancelocalcreditamount"
	        + ", pk_manager"
	        + ", isverifyflag"
	        + ", freevalue1"
	        + ", freevalue2"
	        + ", freevalue3"
	        + ", freevalue4"
	        + ", freevalue5"
	        + ", freevalue6"
	        + ", freevalue7"
	        + ", freevalue8"
	        + ", freevalue9"
	        + ", freevalue10"
	        + ", freevalue11"
	        + ", freevalue12"
	        + ", freevalue13"
	        + ", freevalue14"
	        + ", freevalue15"
	        + ", freevalue16"
	        + ", freevalue17"
	        + ", freevalue18"
	        + ", freevalue19"
	        + ", freevalue20"
		    +", pk_glorgbook)"
	        + " values("
	        + "?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?"
	        + ", ?)";
		// This stays null unless keys were generated, but a null is never returned: every path
		// that leaves keys unset ends in an exception.
		String[] keys = null;

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			con = getConnection();
			// no insert once the verification object of this subject has been started
			stmt = con.prepareStatement(checksql);
			// Only the first element's subject is checked, so every element is expected to share
			// that pk_accsubj. An empty array fails here with ArrayIndexOutOfBoundsException
			// before anything is written.
			stmt.setString(1, verifydetails[0].getPk_accsubj());
			rs = stmt.executeQuery();
			// Every matching row is read. A single userflag of "Y" (trimmed, case-sensitive) is
			// enough to block the insert. A null flag, or no row for the subject, counts as not
			// started.
			while (rs.next()) {
				if (rs.getString(1) != null
						&& rs.getString(1).trim().equals("Y"))
					objStarted = true;
			}
			
			// This check runs before getOIDs, so a blocked call uses no keys and writes no rows.
			if(objStarted)
				throw new VerfiyObjAlreadyStartedException();
			
			// One key is generated per element, and keys[i] becomes pk_verifydetail of
			// verifydetails[i]. The returned array therefore follows the input order.
			keys = getOIDs(verifydetails.length);
			
			// The insert statement is prepared once and reused for every row. Each row sets all 60
			// parameters, so no value carries over from the previous row.
			stmt = con.prepareStatement(sql);
			// Each row is a separate executeUpdate, not a batch. If row 3 of 5 fails, the
			// SQLException propagates and rows 1 and 2 are not removed by this method.
			for (int i = 0; i < verifydetails.length; i++) {
				// Parameter indexes follow the column order of sql: 60 columns and 60
				// placeholders, with index 1 for pk_verifydetail and index 60 for pk_glorgbook.
				// Adding a column means changing the column list, the placeholder list and every
				// following index together.
				stmt.setString(1, keys[i]);
				if (verifydetails[i].getPk_voucher() == null) {
					stmt.setNull(2, Types.CHAR);
				} else {
					stmt.setString(2, verifydetails[i].getPk_voucher());
				}
				if (verifydetails[i].getPk_detail() == null) {
					stmt.setNull(3, Types.CHAR);
				} else {
					stmt.setString(3, verifydetails[i].getPk_detail());
				}
				if (verifydetails[i].getPk_corp() == null) {
					stmt.setNull(4, Types.CHAR);
				} else {
					stmt.setString(4, verifydetails[i].getPk_corp());
				}
				if (verifydetails[i].getPk_sob() == null) {
					stmt.setNull(5, Types.CHAR);
				} else {
					// pk_sob is bound through toString, so any non-null value type is accepted and
					// stored as its text.
					stmt.setString(5, verifydetails[i].getPk_sob().toString());
				}
				if (verifydetails[i].getInitflag() == null) {
					stmt.setNull(6, Types.CHAR);
				} else {
					// The flag object is stored as the text of its toString.
					stmt.setString(6, verifydetails[i].getInitflag().toString());
				}
				if (verifydetails[i].getPk_vouchertype() == null) {
					stmt.setNull(7, Types.CHAR);
				} else {
					stmt.setString(7, verifydetails[i].getPk_vouchertype());
				}
				// Integer columns are bound with intValue, or as an INTEGER null when absent.
				if (verifydetails[i].getVoucherno() == null) {
					stmt.setNull(8, Types.INTEGER);
				} else {
					stmt.setInt(8, verifydetails[i].getVoucherno().intValue());
				}
				if (verifydetails[i].getPrepareddate() == null) {
					// Dates are written as the text of their toString into a CHAR column, so the
					// stored format is whatever that method produces.
					stmt.setNull(9, Types.CHAR);
				} else {
					stmt.setString(9, verifydetails[i].getPrepareddate().toString());
				}
				if (verifydetails[i].getBusinessdate() == null) {
					stmt.setNull(10, Types.CHAR);
				} else {
					stmt.setString(10, verifydetails[i].getBusinessdate().toString());
				}
				if (verifydetails[i].getExplanation() == null) {
					stmt.setNull(11, Types.CHAR);
				} else {
					stmt.setString(11, verifydetails[i].getExplanation());
				}
				if (verifydetails[i].getVerifyno() == null) {
					stmt.setNull(12, Types.CHAR);
				} else {
					stmt.setString(12, verifydetails[i].getVerifyno());
				}
				if (verifydetails[i].getPk_prepared() == null) {
					stmt.setNull(13, Types.CHAR);
				} else {
					stmt.setString(13, verifydetails[i].getPk_prepared());
				}
				if (verifydetails[i].getPk_accsubj() == null) {
					stmt.setNull(14, Types.CHAR);
				} else {
					stmt.setString(14, verifydetails[i].getPk_accsubj());
				}
				if (verifydetails[i].getPk_currtype() == null) {
					stmt.setNull(15, Types.CHAR);
				} else {
					stmt.setString(15, verifydetails[i].getPk_currtype());
				}
				if (verifydetails[i].getDetailindex() == null) {
					stmt.setNull(16, Types.INTEGER);
				} else {
					stmt.setInt(16, verifydetails[i].getDetailindex().intValue());
				}
				if (verifydetails[i].getAssid() == null) {
					stmt.setNull(17, Types.CHAR);
				} else {
					stmt.setString(17, verifydetails[i].getAssid());
				}
				if (verifydetails[i].getPrice() == null) {
					// For decimal columns, nulls are typed as INTEGER, while non-null values are
					// bound as BigDecimal.
					stmt.setNull(18, Types.INTEGER);
				} else {
					stmt.setBigDecimal(18, verifydetails[i].getPrice().toBigDecimal());
				}
				if (verifydetails[i].getExcrate1() == null) {
					stmt.setNull(19, Types.INTEGER);
				} else {
					stmt.setBigDecimal(19, verifydetails[i].getExcrate1().toBigDecimal());
				}
				if (verifydetails[i].getExcrate2() == null) {
					stmt.setNull(20, Types.INTEGER);
				} else {
					stmt.setBigDecimal(20, verifydetails[i].getExcrate2().toBigDecimal());
				}
				if (verifydetails[i].getOrientation() == null) {
					stmt.setNull(21, Types.INTEGER);
				} else {
					stmt.setInt(21, verifydetails[i].getOrientation().intValue());
				}
				if (verifydetails[i].getDebitquantity() == null) {
					stmt.setNull(22, Types.INTEGER);
				} else {
					stmt.setBigDecimal(22, verifydetails[i].getDebitquantity().toBigDecimal());
				}
				if (verifydetails[i].getDebitamount() == null) {
					stmt.setNull(23, Types.INTEGER);
				} else {
					stmt.setBigDecimal(23, verifydetails[i].getDebitamount().toBigDecimal());
				}
				if (verifydetails[i].getFracdebitamount() == null) {
					stmt.setNull(24, Types.INTEGER);
				} else {
					stmt.setBigDecimal(24, verifydetails[i].getFracdebitamount().toBigDecimal());
				}
				if (verifydetails[i].getLocaldebitamount() == null) {
					stmt.setNull(25, Types.INTEGER);
				} else {
					stmt.setBigDecimal(25, verifydetails[i].getLocaldebitamount().toBigDecimal());
				}
				if (verifydetails[i].getCreditquantity() == null) {
					stmt.setNull(26, Types.INTEGER);
				} else {
					stmt.setBigDecimal(26, verifydetails[i].getCreditquantity().toBigDecimal());
				}
				if (verifydetails[i].getCreditamount() == null) {
					stmt.setNull(27, Types.INTEGER);
				} else {
					stmt.setBigDecimal(27, verifydetails[i].getCreditamount().toBigDecimal());
				}
				if (verifydetails[i].getFraccreditamount() == null) {
					stmt.setNull(28, Types.INTEGER);
				} else {
					stmt.setBigDecimal(28, verifydetails[i].getFraccreditamount().toBigDecimal());
				}
				if (verifydetails[i].getLocalcreditamount() == null) {
					stmt.setNull(29, Types.INTEGER);
				} else {
					stmt.setBigDecimal(29, verifydetails[i].getLocalcreditamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancedebitquantity() == null) {
					stmt.setNull(30, Types.INTEGER);
				} else {
					stmt.setBigDecimal(30, verifydetails[i].getBalancedebitquantity().toBigDecimal());
				}
				if (verifydetails[i].getBalancedebitamount() == null) {
					stmt.setNull(31, Types.INTEGER);
				} else {
					stmt.setBigDecimal(31, verifydetails[i].getBalancedebitamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancefracdebitamount() == null) {
					stmt.setNull(32, Types.INTEGER);
				} else {
					stmt.setBigDecimal(32, verifydetails[i].getBalancefracdebitamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancelocaldebitamount() == null) {
					stmt.setNull(33, Types.INTEGER);
				} else {
					stmt.setBigDecimal(33, verifydetails[i].getBalancelocaldebitamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancecreditquantity() == null) {
					stmt.setNull(34, Types.INTEGER);
				} else {
					stmt.setBigDecimal(34, verifydetails[i].getBalancecreditquantity().toBigDecimal());
				}
				if (verifydetails[i].getBalancecreditamount() == null) {
					stmt.setNull(35, Types.INTEGER);
				} else {
					stmt.setBigDecimal(35, verifydetails[i].getBalancecreditamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancefraccreditamount() == null) {
					stmt.setNull(36, Types.INTEGER);
				} else {
					stmt.setBigDecimal(36, verifydetails[i].getBalancefraccreditamount().toBigDecimal());
				}
				if (verifydetails[i].getBalancelocalcreditamount() == null) {
					stmt.setNull(37, Types.INTEGER);
				} else {
					stmt.setBigDecimal(37, verifydetails[i].getBalancelocalcreditamount().toBigDecimal());
				}
				if (verifydetails[i].getPk_manager() == null) {
					// A missing pk_manager is stored as the literal "N/A" rather than SQL NULL.
					// Readers of this column will see that text, not a null.
					stmt.setString(38, "N/A");
				} else {
					stmt.setString(38, verifydetails[i].getPk_manager());
				}
				if (verifydetails[i].getIsverifyflag() == null) {
					stmt.setNull(39, Types.CHAR);
				} else {
					// The flag object is stored as the text of its toString, in the same way as
					// initflag.
					stmt.setString(39, verifydetails[i].getIsverifyflag().toString());
				}
				if (verifydetails[i].getFreevalue1() == null) {
					stmt.setNull(40, Types.CHAR);
				} else {
					stmt.setString(40, verifydetails[i].getFreevalue1());
				}
				if (verifydetails[i].getFreevalue2() == null) {
					stmt.setNull(41, Types.CHAR);
				} else {
					stmt.setString(41, verifydetails[i].getFreevalue2());
				}
				if (verifydetails[i].getFreevalue3() == null) {
					stmt.setNull(42, Types.CHAR);
				} else {
					stmt.setString(42, verifydetails[i].getFreevalue3());
				}
				if (verifydetails[i].getFreevalue4() == null) {
					stmt.setNull(43, Types.CHAR);
				} else {
					stmt.setString(43, verifydetails[i].getFreevalue4());
				}
				if (verifydetails[i].getFreevalue5() == null) {
					stmt.setNull(44, Types.CHAR);
				} else {
					stmt.setString(44, verifydetails[i].getFreevalue5());
				}
				if (verifydetails[i].getFreevalue6() == null) {
					stmt.setNull(45, Types.CHAR);
				} else {
					stmt.setString(45, verifydetails[i].getFreevalue6());
				}
				if (verifydetails[i].getFreevalue7() == null) {
					stmt.setNull(46, Types.CHAR);
				} else {
					stmt.setString(46, verifydetails[i].getFreevalue7());
				}
				if (verifydetails[i].getFreevalue8() == null) {
					stmt.setNull(47, Types.CHAR);
				} else {
					stmt.setString(47, verifydetails[i].getFreevalue8());
				}
				if (verifydetails[i].getFreevalue9() == null) {
					stmt.setNull(48, Types.CHAR);
				} else {
					stmt.setString(48, verifydetails[i].getFreevalue9());
				}
				if (verifydetails[i].getFreevalue10() == null) {
					stmt.setNull(49, Types.CHAR);
				} else {
					stmt.setString(49, verifydetails[i].getFreevalue10());
				}
				if (verifydetails[i].getFreevalue11() == null) {
					stmt.setNull(50, Types.CHAR);
				} else {
					stmt.setString(50, verifydetails[i].getFreevalue11());
				}
				if (verifydetails[i].getFreevalue12() == null) {
					stmt.setNull(51, Types.CHAR);
				} else {
					stmt.setString(51, verifydetails[i].getFreevalue12());
				}
				if (verifydetails[i].getFreevalue13() == null) {
					stmt.setNull(52, Types.CHAR);
				} else {
					stmt.setString(52, verifydetails[i].getFreevalue13());
				}
				if (verifydetails[i].getFreevalue14() == null) {
					stmt.setNull(53, Types.CHAR);
				} else {
					stmt.setString(53, verifydetails[i].getFreevalue14());
				}
				if (verifydetails[i].getFreevalue15() == null) {
					stmt.setNull(54, Types.CHAR);
				} else {
					stmt.setString(54, verifydetails[i].getFreevalue15());
				}
				if (verifydetails[i].getFreevalue16() == null) {
					stmt.setNull(55, Types.CHAR);
				} else {
					stmt.setString(55, verifydetails[i].getFreevalue16());
				}
				if (verifydetails[i].getFreevalue17() == null) {
					stmt.setNull(56, Types.CHAR);
				} else {
					stmt.setString(56, verifydetails[i].getFreevalue17());
				}
				if (verifydetails[i].getFreevalue18() == null) {
					stmt.setNull(57, Types.CHAR);
				} else {
					stmt.setString(57, verifydetails[i].getFreevalue18());
				}
				if (verifydetails[i].getFreevalue19() == null) {
					stmt.setNull(58, Types.CHAR);
				} else {
					stmt.setString(58, verifydetails[i].getFreevalue19());
				}
				if (verifydetails[i].getFreevalue20() == null) {
					stmt.setNull(59, Types.CHAR);
				} else {
					stmt.setString(59, verifydetails[i].getFreevalue20());
				}
				// pk_glorgbook is the last column and takes index 60.
				if (verifydetails[i].getPk_glorgbook() == null) {
					stmt.setNull(60, Types.CHAR);
				} else {
					stmt.setString(60, verifydetails[i].getPk_glorgbook());
				}
				
				stmt.executeUpdate();
			}
		} finally {
			// Close failures are swallowed so they cannot replace an exception already thrown from
			// the try block. The connection close is also still attempted when the statement close
			// fails.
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
		// This runs only on a normal return. A thrown exception, including
		// VerfiyObjAlreadyStartedException, skips it, while beforeCallMethod has already run.
		afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "insertArray", new Object[]{verifydetails});
		return keys;
	}
}
