/*
 * Reads verification figures from gl_VerifyDetail, either alone or joined to gl_verify_log on
 * pk_verifydetail. It sums or lists either the local debit or the local credit amount, chosen by
 * the query's orientation (1 picks debit). Each query is built as SQL text with ? markers, whose
 * number and order depend on which optional filters are set. The caller then binds values in that
 * same order through setValues and setDate, so each builder and its binder must change together.
 * The two list methods turn one query into several statements (one per block of up to 500 assids),
 * run them in turn on one connection and gather the rows. The two sum methods build and run a
 * single statement, and every public query closes its statement and connection in finally.
 */
package nc.bs.gl.glreport;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.glreport.VerifyResultVO;
import nc.vo.gl.glreport.VeryfyQeuryVO;
import nc.vo.gl.glreporttools.GlTools;
import nc.vo.pub.lang.UFDouble;


public class VerifyFunctionExcutorDMO
    extends DataManageObject {
  /**
   * Maximum number of assids placed in one IN list. The batch builders and getAssidBatch both
   * slice on this size, so batch i of the SQL and batch i of the bound values cover the same
   * range.
   */
  private static final int iStandardLength = 500;

  /**
   * Returns one SQL string when there are 500 or fewer assids, or one string per slice of 500
   * beyond that. Example: 1234 assids give iLength 2 and iResidue 234, so slices 0-499, 500-999
   * and 1000-1233 each yield a statement. With exactly 1000, the third pass finds iResidue 0,
   * leaves temp null and adds nothing, giving two statements.
   */
  private String[] getShouldFinalSql(VeryfyQeuryVO queryvo) throws
      RemoteException {
    String[] strFinalSql = null;

    // Large assid lists are split into batches so each IN clause stays bounded
    if (queryvo.getAssids() != null && queryvo.getAssids().length > 500) {
      int iLength = queryvo.getAssids().length / iStandardLength;
      int iResidue = queryvo.getAssids().length % iStandardLength;

      Vector vSqls = new Vector();
      // The extra pass (iLength + 1) covers the leftover slice that is shorter than
      // iStandardLength.
      for (int i = 0; i < iLength + 1; i++) {
        String[] temp = null;

        if (i != iLength) {
          temp = new String[iStandardLength];
          System.arraycopy(queryvo.getAssids(), iStandardLength * i, temp, 0,
                           iStandardLength);
        }
        else {
          if (iResidue != 0) {
            temp = new String[queryvo.getAssids().length -
                iStandardLength * iLength];
            System.arraycopy(queryvo.getAssids(), iStandardLength * iLength,
                             temp, 0,
                             queryvo.getAssids().length - iStandardLength *
                             iLength);
          }
        }

        if (temp != null && temp.length > 0) {
          // The slice is set on a clone rather than on queryvo, because getShouldVerifyedBalance
          // reads queryvo's full list again through getAssidBatch when binding each batch.
          VeryfyQeuryVO querytempvo = ( (VeryfyQeuryVO) queryvo.clone());
          querytempvo.setAssids(temp);
          String sql = getShouldNormalSql(querytempvo);
          vSqls.addElement(sql);
        }
      }

      if (vSqls.size() > 0) {
        strFinalSql = new String[vSqls.size()];
        for (int i = 0; i < vSqls.size(); i++) {
          String sql = (String) (vSqls.elementAt(i));
          strFinalSql[i] = sql;
        }
      }
    }
    else {

      strFinalSql = new String[] {getShouldNormalSql(queryvo)};
    }

    return strFinalSql;
  }

  /**
   * Joins one ? per value with commas, e.g. three values give "?,?,?". Null or empty input gives
   * an empty string, so the marker count always equals what setValues binds for the same array.
   */
  private static String getPlaceholders(String[] values) {
    StringBuffer sb = new StringBuffer();
    if (values != null) {
      for (int i = 0; i < values.length; i++) {
        if (i > 0) {
          sb.append(",");
        }
        sb.append("?");
      }
    }
    return sb.toString();
  }

  /**
   * Binds each value as a string from index onward and returns the next free index, e.g. index 1
   * with three values fills 1 to 3 and returns 4. Null binds nothing and returns index unchanged.
   */
  private static int setValues(PreparedStatement stmt, int index,
                               String[] values) throws SQLException {
    if (values != null) {
      for (int i = 0; i < values.length; i++) {
        stmt.setString(index++, values[i]);
      }
    }
    return index;
  }

  /**
   * Binds the date's text only when it is non-null and not blank after trimming. This is the same
   * test the SQL builders use to add a businessdate or opdate marker, so the marker count and
   * bound count stay equal. Returns the next free index.
   */
  private static int setDate(PreparedStatement stmt, int index, Object date) throws
      SQLException {
    if (date != null && date.toString().trim().length() != 0) {
      stmt.setString(index++, date.toString());
    }
    return index;
  }

  /**
   * Gives the assids for batch number batch, matching the slicing in getShouldFinalSql and
   * getVerifyFinalSql. At 500 or fewer, the whole array (or null) comes back for batch 0.
   * Otherwise it copies the slice starting at batch*500, up to 500 long; e.g. batch 2 of 1234
   * copies 234 entries from 1000.
   */
  private static String[] getAssidBatch(String[] assids, int batch) {
    if (assids == null || assids.length <= iStandardLength) {
      return assids;
    }
    int from = iStandardLength * batch;
    int len = Math.min(iStandardLength, assids.length - from);
    String[] temp = new String[len];
    System.arraycopy(assids, from, temp, 0, len);
    return temp;
  }

  /**
   * Builds the unverified-detail list query on gl_VerifyDetail alone. Markers appear in the order
   * account keys, org book key, assids, begin date, end date, which getShouldVerifyedBalance binds
   * in the same order. The assid clause is left out when the list is null or empty.
   */
  private String getShouldNormalSql(VeryfyQeuryVO qryvo) throws
      RemoteException {

    StringBuffer sql = new StringBuffer();
    sql.append(" select   pk_glorgbook ,pk_accsubj,assid , ");

    if (qryvo.getOrientation() == 1) {
      sql.append("localdebitamount");
    }
    else {
      sql.append("localcreditamount");
    }
    sql.append(" from  gl_VerifyDetail    ");
    sql.append(" where  ");
    sql.append("pk_accsubj  in (");

    sql.append(getPlaceholders(qryvo.getPk_accsbujs()));
    sql.append(")");
    sql.append(" and ");
    sql.append("  pk_glorgbook  =  ? ");

    if (qryvo.getAssids() != null && qryvo.getAssids().length > 0) {

      sql.append("  and  ");
      sql.append(" assid in (");
      sql.append(getPlaceholders(qryvo.getAssids()));
      sql.append(")");

    }

    if (qryvo.getBeginBillData() != null &&
        qryvo.getBeginBillData().toString().trim().length() != 0) {

      sql.append(" and     businessdate  >=  ?");
    }

    if (qryvo.getEndBillData() != null &&
        qryvo.getEndBillData().toString().trim().length() != 0) {
      sql.append(" and   businessdate  <=  ?");
    }

    // Orientation is written into the text as a literal rather than bound, so it adds no marker;
    // dr = 0 keeps only rows whose dr is zero.
    sql.append(" and  orientation =  ");
    sql.append(qryvo.getOrientation());
    sql.append(" and dr  =  0   ");

    return sql.toString();
  }

  private String[] getVerifyFinalSql(VeryfyQeuryVO queryvo) throws
      RemoteException {
    String[] strFinalSql = null;

    // Same 500 threshold as iStandardLength: 500 or fewer assids, or null assids, stay in one
    // statement.
    if (queryvo.getAssids() != null && queryvo.getAssids().length > 500) {
      int ilength = queryvo.getAssids().length / iStandardLength;
      int iResidue = queryvo.getAssids().length % iStandardLength;

      Vector vSqls = new Vector();
      for (int i = 0; i < ilength + 1; i++) {
        String[] temp = null;

        if (i != ilength) {
          temp = new String[iStandardLength];

          System.arraycopy(queryvo.getAssids(), iStandardLength * i, temp, 0,
                           iStandardLength);
        }
        else {
          if (iResidue != 0) {
            temp = new String[queryvo.getAssids().length -
                iStandardLength * ilength];
            System.arraycopy(queryvo.getAssids(), iStandardLength * ilength,
                             temp, 0,
                             queryvo.getAssids().length - iStandardLength *
                             ilength);
          }
        }

        if (temp != null && temp.length > 0) {
          VeryfyQeuryVO querytempvo = ( (VeryfyQeuryVO) queryvo.clone());
          querytempvo.setAssids(temp);
          String sql = getVerifyNormalSql(querytempvo);
          vSqls.addElement(sql);
        }
      }

      if (vSqls.size() > 0) {
        strFinalSql = new String[vSqls.size()];
        // copyInto fills the array in batch order, so sqls[i] still lines up with
        // getAssidBatch(..., i).
        vSqls.copyInto(strFinalSql);
      }
    }
    else {
      strFinalSql = new String[] {getVerifyNormalSql(queryvo)};
    }

    return strFinalSql;
  }

  /**
   * Builds the verified-amount list query, joining each detail to its log rows. Markers run
   * account keys, assids, org book key, bill dates, then verify (opdate) dates. This order differs
   * from getShouldNormalSql, and getVerifyedBalance follows it when binding.
   */
  private String getVerifyNormalSql(VeryfyQeuryVO qryvo) throws RemoteException {
    StringBuffer sql = new StringBuffer();

    sql.append(
        " select gl_VerifyDetail.pk_glorgbook,  gl_VerifyDetail.pk_accsubj, gl_VerifyDetail.assid ,");

    if (qryvo.getOrientation() == 1) {
      sql.append(
          " gl_verify_log.verifylocaldebitamount  ");
    }
    else {
      sql.append(
          " gl_verify_log.verifylocalcreditamount ");
    }

    sql.append(" from  gl_VerifyDetail ,  gl_verify_log   ");
    sql.append(
        " where  gl_verifydetail.pk_verifydetail  =  gl_verify_log.pk_verifydetail   and ");
    sql.append(" gl_verify_log.dr    =  0  and  ");

    sql.append(" gl_VerifyDetail.pk_accsubj in(");
    sql.append(getPlaceholders(qryvo.getPk_accsbujs()));
    sql.append(")");

    if (qryvo.getAssids() != null && qryvo.getAssids().length > 0) {
      sql.append("    and  gl_VerifyDetail.assid in(");
      sql.append(getPlaceholders(qryvo.getAssids()));
      sql.append(")  ");
    }

    sql.append(" and gl_VerifyDetail.pk_glorgbook  =  ? ");

    if (qryvo.getBeginBillData() != null &&
        qryvo.getBeginBillData().toString().trim().length() != 0) {

      sql.append(" and    gl_VerifyDetail.businessdate  >=  ?");
    }

    if (qryvo.getEndBillData() != null &&
        qryvo.getEndBillData().toString().trim().length() != 0) {
      sql.append(" and    gl_VerifyDetail.businessdate  <=  ?");
    }

    if (qryvo.getBeginVerifyData() != null &&
        qryvo.getBeginVerifyData().toString().trim().length() != 0) {
      sql.append(" and    gl_verify_log.opdate  >=  ?");
    }

    if (qryvo.getEndVerifyData() != null &&
        qryvo.getEndVerifyData().toString().trim().length() != 0) {
      sql.append(" and  gl_verify_log.opdate  <=  ?");
    }

    sql.append(" and  gl_VerifyDetail.orientation =  ");
    sql.append(qryvo.getOrientation());
    sql.append(" and gl_VerifyDetail.dr  =  0   ");

    return sql.toString();
  }

  public VerifyFunctionExcutorDMO() throws NamingException,
      SystemException {
  }

  /**
   * Sums verified local debit or credit amounts for a single account key over the joined detail
   * and log rows, with the same optional assid and date filters as getVerifyNormalSql. Returns
   * zero when no row matches, since the SUM then comes back null and retValue keeps its initial 0.
   * The assid list is not batched here.
   */
  public UFDouble getVerifyed(VeryfyQeuryVO qryvo) throws RemoteException,
      SQLException {
    StringBuffer sql = new StringBuffer();

    if (qryvo.getOrientation() == 1) {
      sql.append(
          " select   sum(gl_verify_log.verifylocaldebitamount)  data1 ");
    }
    else {

      sql.append(
          " select   sum(gl_verify_log.verifylocalcreditamount)  data1 ");
    }

    sql.append(" from  gl_VerifyDetail ,  gl_verify_log   ");
    sql.append(
        " where  gl_verifydetail.pk_verifydetail  =  gl_verify_log.pk_verifydetail   and ");
    sql.append(" gl_verify_log.dr    =  0  and  ");

    sql.append(" gl_VerifyDetail.pk_accsubj=?");

    if (qryvo.getAssids() != null && qryvo.getAssids().length > 0) {
      sql.append("    and  gl_VerifyDetail.assid in(");
      sql.append(getPlaceholders(qryvo.getAssids()));
      sql.append(")  ");

    }

    sql.append(" and gl_VerifyDetail.pk_glorgbook  =  ?");

    if (qryvo.getBeginBillData() != null &&
        qryvo.getBeginBillData().toString().trim().length() != 0) {

      sql.append(" and    gl_VerifyDetail.businessdate  >=  ?");
    }
    if (qryvo.getEndBillData() != null &&
        qryvo.getEndBillData().toString().trim().length() != 0) {
      sql.append(" and    gl_VerifyDetail.businessdate  <=  ?");
    }
    if (qryvo.getBeginVerifyData() != null &&
        qryvo.getBeginVerifyData().toString().trim().length() != 0) {
      sql.append(" and    gl_verify_log.opdate  >=  ?");
    }
    if (qryvo.getEndVerifyData() != null &&
        qryvo.getEndVerifyData().toString().trim().length() != 0) {
      sql.append(" and  gl_verify_log.opdate  <=  ?");
    }
    sql.append(" and  gl_VerifyDetail.orientation =  ");
    sql.append(qryvo.getOrientation());
    sql.append(" and gl_VerifyDetail.dr  =  0   ");

    Connection con = null;
    PreparedStatement stmt = null;
    UFDouble retValue = new UFDouble("0");

    try {


      con = getConnection();
      stmt = con.prepareStatement(sql.toString());
      // Binding order must follow the markers appended above: account, assids, org book, then the
      // four optional dates.
      int index = 1;
      stmt.setString(index++, String.valueOf(qryvo.getPk_accsubj()));
      index = setValues(stmt, index, qryvo.getAssids());
      stmt.setString(index++, String.valueOf(qryvo.getPk_glorgbook()));
      index = setDate(stmt, index, qryvo.getBeginBillData());
      index = setDate(stmt, index, qryvo.getEndBillData());
      index = setDate(stmt, index, qryvo.getBeginVerifyData());
      setDate(stmt, index, qryvo.getEndVerifyData());
      ResultSet rs = stmt.executeQuery();
      if (rs.next()) {
        Object o = rs.getObject(1);
        if (o != null) {
          retValue = new UFDouble(o.toString());
        }

      }
    }
    finally {
      // Close failures are ignored, so a failing statement close still lets the connection be
      // closed and does not replace an exception already thrown in try.
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }
    return retValue;
  }

  /**
   * Passes dbName on to the DataManageObject constructor; nothing else is set here.
   */
  public VerifyFunctionExcutorDMO(String dbName) throws
      NamingException, SystemException {
    super(dbName);
  }

  /**
   * Lists unverified detail rows for several accounts by running each statement from
   * getShouldFinalSql in turn on one connection and gathering all rows. Returns null, not an empty
   * array, when no row matches.
   */
  public VerifyResultVO[] getShouldVerifyedBalance(VeryfyQeuryVO qryvo) throws
      RemoteException, SQLException {

    VerifyResultVO[] resultvos = null;

    String[] sqls = getShouldFinalSql(qryvo);

    Connection con = null;
    PreparedStatement stmt = null;
    Vector v = new Vector();

    try {


      con = getConnection();

      for (int i = 0; i < sqls.length; i++) {
        String sql = sqls[i];

        // Only one statement is open at a time; under JDBC rules, closing the previous one also
        // closes its result set.
        if (stmt != null) {
          stmt.close();
        }
        stmt = con.prepareStatement(sql);
        // The org book key is bound right after the account keys and before the assids, because
        // getShouldNormalSql places its marker there.
        int index = setValues(stmt, 1, qryvo.getPk_accsbujs());
        stmt.setString(index++, String.valueOf(qryvo.getPk_glorgbook()));
        // The loop index doubles as the batch number, so the bound assids are the same slice that
        // produced sqls[i].
        index = setValues(stmt, index, getAssidBatch(qryvo.getAssids(), i));
        index = setDate(stmt, index, qryvo.getBeginBillData());
        setDate(stmt, index, qryvo.getEndBillData());
        ResultSet rs = stmt.executeQuery();

        while (rs.next()) {
          VerifyResultVO vo = new VerifyResultVO();

          // Column 1 is pk_glorgbook but is stored through setPk_corp. Column 4 holds the debit or
          // credit amount chosen by orientation, yet always goes into setVerifylocaldebitamount.
          // Strings are trimmed and a null stays null.
          String pk_corp = rs.getString(1);
          vo.setPk_corp(pk_corp == null ? null : pk_corp.trim());

          String pk_accsubj = rs.getString(2);
          vo.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

          String assid = rs.getString(3);
          vo.setAssid(assid == null ? null : assid.trim());

          Object verifylocaldebitamount = rs.getObject(4);
          vo.setVerifylocaldebitamount( (verifylocaldebitamount == null ? null :
                                         new UFDouble(
              verifylocaldebitamount.toString())));

          v.addElement(vo);
        }
      }

      if (v.size() > 0) {
        resultvos = new VerifyResultVO[v.size()];

        // Rows keep arrival order: batch by batch, then database row order within each batch.
        v.copyInto(resultvos);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e1) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e1) {}
    }
    return resultvos;
  }


  /**
   * Sums the remaining BALANCE local debit or credit amount in gl_VerifyDetail for one account
   * key, filtering on pk_corp rather than pk_glorgbook. Markers run account, assids, corp, then
   * the optional bill dates, bound below in that order. No matching rows give zero.
   */
  public UFDouble getShouldVerifyed(VeryfyQeuryVO qryvo) throws RemoteException,
      SQLException {
    StringBuffer sql = new StringBuffer();
    sql.append(" select     sum(");
    if (qryvo.getOrientation() == 1) {
      sql.append("BALANCElocaldebitamount");
    }
    else {
      sql.append("BALANCElocalcreditamount");
    }
    sql.append(")  data1 ");
    sql.append(" from  gl_VerifyDetail    ");
    sql.append(" where     ");
    sql.append("pk_accsubj=?");
    if (qryvo.getAssids() != null && qryvo.getAssids().length > 0) {
      sql.append("  and  assid in(");
      sql.append(getPlaceholders(qryvo.getAssids()));
      sql.append(")");
    }

    sql.append(" and pk_corp  =  ?");

    if (qryvo.getBeginBillData() != null &&
        qryvo.getBeginBillData().toString().trim().length() != 0) {

      sql.append(" and    businessdate  >=  ?");
    }

    if (qryvo.getEndBillData() != null &&
        qryvo.getEndBillData().toString().trim().length() != 0) {
      sql.append(" and   businessdate  <=  ?");
    }

    sql.append(" and  orientation =  ");
    sql.append(qryvo.getOrientation());
    sql.append(" and dr  =  0   ");

    Connection con = null;
    PreparedStatement stmt = null;
    UFDouble retValue = new UFDouble("0");
    try {
      con = getConnection();
      stmt = con.prepareStatement(sql.toString());
      int index = 1;
      stmt.setString(index++, String.valueOf(qryvo.getPk_accsubj()));
      index = setValues(stmt, index, qryvo.getAssids());
      stmt.setString(index++, String.valueOf(qryvo.getPk_corp()));
      index = setDate(stmt, index, qryvo.getBeginBillData());
      setDate(stmt, index, qryvo.getEndBillData());
      ResultSet rs = stmt.executeQuery();
      if (rs.next()) {
        Object o = rs.getObject(1);
        if (o != null) {
          retValue = new UFDouble(o.toString());
        }

      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e) {}
    }
    return retValue;
  }


  /**
   * Lists verified amounts per detail row across the batched statements from getVerifyFinalSql. It
   * binds assids before the org book key to match getVerifyNormalSql. Like
   * getShouldVerifyedBalance, it returns null when nothing matches and maps result columns the
   * same way.
   */
  public VerifyResultVO[] getVerifyedBalance(VeryfyQeuryVO qryvo) throws
      RemoteException, SQLException {

    VerifyResultVO[] resultvos = null;

    String[] sqls = getVerifyFinalSql(qryvo);

    Connection con = null;
    PreparedStatement stmt = null;
    Vector v = new Vector();

    try {


      con = getConnection();

      for (int i = 0; i < sqls.length; i++) {
        String sql = sqls[i];

        if (stmt != null) {
          stmt.close();
        }
        stmt = con.prepareStatement(sql);
        int index = setValues(stmt, 1, qryvo.getPk_accsbujs());
        // Assids come before the org book key here, unlike getShouldVerifyedBalance, because
        // getVerifyNormalSql writes the assid clause first.
        index = setValues(stmt, index, getAssidBatch(qryvo.getAssids(), i));
        stmt.setString(index++, String.valueOf(qryvo.getPk_glorgbook()));
        index = setDate(stmt, index, qryvo.getBeginBillData());
        index = setDate(stmt, index, qryvo.getEndBillData());
        index = setDate(stmt, index, qryvo.getBeginVerifyData());
        setDate(stmt, index, qryvo.getEndVerifyData());
        ResultSet rs = stmt.executeQuery();

        while (rs.next()) {
          VerifyResultVO vo = new VerifyResultVO();

          String pk_corp = rs.getString(1);

          vo.setPk_corp(pk_corp == null ? null : pk_corp.trim());

          String pk_accsubj = rs.getString(2);
          vo.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

          String assid = rs.getString(3);
          vo.setAssid(assid == null ? null : assid.trim());

          Object verifylocaldebitamount = rs.getObject(4);
          vo.setVerifylocaldebitamount( (verifylocaldebitamount == null ? null :
                                         new UFDouble(
              verifylocaldebitamount.toString())));

          v.addElement(vo);
        }
      }

      if (v.size() > 0) {
        resultvos = new VerifyResultVO[v.size()];

        v.copyInto(resultvos);
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (Exception e1) {}
      try {
        if (con != null) {
          con.close();
        }
      }
      catch (Exception e1) {}
    }
    return resultvos;
  }
}
