/*
 * Reads vouchers from gl_voucher with plain JDBC on the connection inherited from
 * VoucherExtendDMO. queryByQueryVO joins each voucher to its corp, user, book, org, org book and
 * voucher type rows. It turns each non-blank field of a VoucherQueryVO into a bound condition and
 * maps rows to VoucherVO by column alias through BeanListProcessor. queryBySql adds a
 * caller-supplied condition to a fixed filter and reuses the parent's row mapper. Both methods
 * close the statement and then the connection in finally, ignoring errors from closing.
 */
package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

import nc.bs.pub.SystemException;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.gl.pubvoucher.VoucherVO;

import u8c.pubitf.gl.voucher.vo.VoucherQueryVO;

public class VoucherExtendAPIDMO extends VoucherExtendDMO {

  public VoucherExtendAPIDMO() throws NamingException, SystemException {
    super();
  }

  public VoucherVO[] queryByQueryVO(VoucherQueryVO queryvo) throws SQLException {

    StringBuffer sql = new StringBuffer();
    sql.append(" SELECT");

    // 凭证信息
    sql.append(" t1.pk_voucher AS pk_voucher,");
    sql.append(" t1.checkeddate AS checkeddate,");
    sql.append(" t1.discardflag AS discardflag,");
    sql.append(" t1.explanation AS explanation,");
    sql.append(" t1. NO AS NO,");
    sql.append(" t1. YEAR AS YEAR,");
    sql.append(" t1.period AS period,");


    // 查询各种Unique
    sql.append(" t2.unitname AS corp_name,");
    // sm_user is joined four times, as t3, t4, t8 and t9, for casher, checker, manager and
    // preparer, so each user name gets its own alias.
    sql.append(" t3.user_name AS casher_name,");
    sql.append(" t4.user_name AS checked_name,");
    sql.append(" t5.name AS glbook_name,");
    sql.append(" t6.glorgname AS glorg_name,");
    sql.append(" t7.glorgbookname AS glorgbook_name,");
    sql.append(" t8.user_name AS manager_name,");
    sql.append(" t9.user_name AS prepared_name,");
    sql.append(" t10.vouchtypename AS vouchertype_name,");

    // 日期
    sql.append(" t1.prepareddate AS prepareddate,");
    sql.append(" t1.signdate AS signdate,");
    sql.append(" t1.signflag AS signflag,");
    sql.append(" t1.tallydate AS tallydate,"); 

    // 借贷合计
    sql.append(" t1.totalcredit AS totalcredit,");
    // No trailing comma, because this is the last select item before FROM.
    sql.append(" t1.totaldebit AS totaldebit");

    sql.append(" FROM");
    sql.append(" gl_voucher t1");
    // LEFT JOINs keep vouchers whose referenced rows are missing; the matching name columns then
    // come back null.
    sql.append(" LEFT JOIN bd_corp t2 ON t1.pk_corp = t2.pk_corp");
    sql.append(" LEFT JOIN sm_user t3 ON t1.pk_casher = t3.cuserid");
    sql.append(" LEFT JOIN sm_user t4 ON t1.pk_checked = t4.cuserid");
    sql.append(" LEFT JOIN bd_glbook t5 ON t1.pk_glbook = t5.pk_glbook");
    sql.append(" LEFT JOIN bd_glorg t6 ON t1.pk_glorg = t6.pk_glorg");
    sql.append(" LEFT JOIN bd_glorgbook t7 ON t1.pk_glorgbook = t7.pk_glorgbook");
    sql.append(" LEFT JOIN sm_user t8 ON t1.pk_manager = t8.cuserid");
    sql.append(" LEFT JOIN sm_user t9 ON t1.pk_prepared = t9.cuserid");
    sql.append(" LEFT JOIN bd_vouchertype t10 ON t1.pk_vouchertype = t10.pk_vouchertype");

    // Each key is a column plus its operator, such as "t1.year=", so appending " ? " yields
    // "t1.year= ? ".
    Map<String, String> wheremap = createWhereSql(queryvo);
    // Only rows with dr=0 are read; an empty condition map leaves this as the whole filter.
    sql.append(" where t1.dr=0 ");
    if (wheremap != null && wheremap.size() > 0) {
      // The same HashMap is iterated here and again when binding, without change in between, so
      // placeholders and values line up. With only year and period set, the clause gets two
      // conditions in map order, and parameters 1 and 2 receive the matching values.
      for (Map.Entry<String, String> entry : wheremap.entrySet()) {
        sql.append(" and ");
        sql.append(entry.getKey());
        sql.append(" ? ");
      }
    }

    sql.append(";");

    Connection con = null;
    PreparedStatement stmt = null;
    try {
      con = this.getConnection();
      stmt = con.prepareStatement(sql.toString());
      if (wheremap != null && wheremap.size() > 0) {
        int i = 1;
        for (Map.Entry<String, String> entry : wheremap.entrySet()) {
          // Every value is bound as a string, including year, period and number.
          stmt.setString(i, entry.getValue());
          i++;
        }
      }
      ResultSet rs = stmt.executeQuery();
      // the select list above is by column name, so the row is read by name too
      return ((List<VoucherVO>) new BeanListProcessor(VoucherVO.class).handleResultSet(rs)).toArray(new VoucherVO[0]);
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

  public VoucherVO[] queryBySql(String sql) throws SQLException {
    Connection con = null;
    PreparedStatement stmt = null;

    // Voucher kinds 2 and 255 and deleted rows are always excluded; the argument is appended as
    // SQL text after " and ", so it must be a complete condition on gl_voucher columns.
    String qsql = "select " + VoucherExtendDMO.getTableFields() + " from gl_voucher where voucherkind<>2 and voucherkind<>255 and dr = 0 ";
    // A null or blank argument leaves only the fixed filter.
    if ((sql != null) && (sql.trim().length() > 0)) {
      qsql = qsql + " and " + sql;
    }
    try {
      con = this.getConnection();
      stmt = con.prepareStatement(qsql);
      ResultSet rs = stmt.executeQuery();
      return super.getVouchersFromResultSet(rs);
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
   * Maps each operator key to its value, skipping null or whitespace-only fields; values are kept
   * untrimmed, and since every key is distinct none overwrites another.
   */
  private static Map<String, String> createWhereSql(VoucherQueryVO vo) throws SQLException {
    Map<String, String> result = new HashMap<String, String>();
    if ((vo.getPrepareddate_from() != null) && (vo.getPrepareddate_from().trim().length() > 0)) {
      // With both bounds set, the prepared date range includes its start and end.
      result.put("t1.prepareddate>=", vo.getPrepareddate_from());
    }

    if ((vo.getPrepareddate_to() != null) && (vo.getPrepareddate_to().trim().length() > 0)) {
      result.put("t1.prepareddate<=", vo.getPrepareddate_to());
    }

    if ((vo.getCorp_code() != null) && (vo.getCorp_code().trim().length() > 0)) {
      // Code filters work through the joined tables, for example the corp code through t2 and the
      // preparer's user code through t9.
      result.put("t2.unitcode=", vo.getCorp_code());
    }
    if ((vo.getGlorgbook_code() != null) && (vo.getGlorgbook_code().trim().length() > 0)) {
      result.put("t7.glorgbookcode=", vo.getGlorgbook_code());
    }
    if ((vo.getYear() != null) && (vo.getYear().trim().length() > 0)) {
      result.put("t1.year=", vo.getYear());
    }
    if ((vo.getPeriod() != null) && (vo.getPeriod().trim().length() > 0)) {
      result.put("t1.period=", vo.getPeriod());
    }

    if ((vo.getNo() != null) && (vo.getNo().trim().length() > 0)) {
      result.put("t1.no=", vo.getNo());
    }

    if ((vo.getPrepared_code() != null) && (vo.getPrepared_code().trim().length() > 0)) {
      result.put("t9.user_code=", vo.getPrepared_code());
    }

    if ((vo.getChecked_code() != null) && (vo.getChecked_code().trim().length() > 0)) {
      result.put("t4.user_code=", vo.getChecked_code());
    }

    if ((vo.getCasher_code() != null) && (vo.getCasher_code().trim().length() > 0)) {
      result.put("t3.user_code=", vo.getCasher_code());
    }

    if ((vo.getManager_code() != null) && (vo.getManager_code().trim().length() > 0)) {
      result.put("t8.user_code=", vo.getManager_code());
    }

    return result;
  }

}
