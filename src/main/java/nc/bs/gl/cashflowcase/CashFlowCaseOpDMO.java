/*
 * Reads and writes the general-ledger cash-flow tables for voucher details, business rules and
 * subject relations, using SQL built as strings and run over JDBC. Most methods follow one
 * pattern: build the statement from keys or a QueryConditionVO, take a connection from
 * getConnection, map each row into a value object, and close the statement and connection in
 * finally. Voucher queries pass their rows through addSubName for subject names and cash-bank
 * flags, then through getVoucherType for voucher type short names. getVoucher can first create,
 * fill and drop keyed temporary tables from the statements createTempTable generates. Long key
 * lists are split into IN batches (getInSql, getCashFlowSumGroup) or loaded into a temp table
 * (createDetailTempTable).
 */
package nc.bs.gl.cashflowcase;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.cashflowcase.BusrelationVO;
import nc.vo.gl.cashflowcase.BusruleVO;
import nc.vo.gl.cashflowcase.BusruledetailVO;
import nc.vo.gl.cashflowcase.CashFlowDetail;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.QueryConditionVO;
import nc.vo.gl.cashflowcase.SubrelationVO;
import nc.vo.gl.cashflowcase.VoucherVO;
import nc.vo.gl.cashflowcase.ZQTools;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.sm.UserVO;

/**
 * Declares no fields, so calls share nothing through the instance. Every method opens and closes
 * its own connection. SQL is assembled by string concatenation, except in queryUserByFuncCode,
 * which binds its values as parameters.
 */
public class CashFlowCaseOpDMO extends DataManageObject {

	/**
	 * Both constructors only forward to DataManageObject; the regName variant hands that name to
	 * the base constructor unchanged.
	 */
	public CashFlowCaseOpDMO() throws NamingException,
			SystemException {
		super();
	}

	public CashFlowCaseOpDMO(String regName)
			throws NamingException, SystemException {
		super(regName);
	}

	/**
	 * 为凭证分录补充科目显示名称和现金银行标志。
	 */
	public VoucherVO[] addSubName(VoucherVO[] vos) throws SQLException {
		// Fills in each entry's subject display name and cash-bank flag in place and returns the
		// same array. Entries whose subject is missing from the lookup keep their old values. A
		// null array passes through as null. Any exception in the try, such as a null element,
		// makes the method return null and skip afterCallMethod. Callers that ignore the return
		// value still see whichever entries were filled before the failure.
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "addSubName",  new Object[]{vos}); //$NON-NLS-1$
		try {
			if (vos != null) {
				// The set removes duplicate subject keys, so getSubNamesByPKs sees each key once
				// however many entries share it; null keys are kept out.
				HashSet subSet = new HashSet();
				for (int i = 0; i < vos.length; i++) {
					if (vos[i].getPk_subject() != null) {
						subSet.add(vos[i].getPk_subject());
					}
				}
				Object[] subtemp = subSet.toArray();
				HashMap subMap = this.getSubNamesByPKs(subtemp);
				// getSubNamesByPKs returns null when the key array is empty (every subject null)
				// or when its IN batches come back null. An empty map lets the loop below run the
				// same way in both cases.
				if (subMap == null) {
					subMap = new HashMap();
				}
				Object temp = null;
				for (int i = 0; i < vos.length; i++) {
					// A null subject key simply finds nothing in the map, so that entry is left as
					// it was.
					temp = subMap.get(vos[i].getPk_subject());
					if (temp != null) {
						vos[i].setM_subject(((AccsubjVO) temp).getDispname());
						vos[i].setCashbankflag(((AccsubjVO) temp)
								.getCashbankflag());
					}
				}
			}
		} catch (Exception e) {
			return null;
		}
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "addSubName",  new Object[]{vos}); //$NON-NLS-1$
		return vos;
	}

	/**
	 * Counts subject relations in the book whose debit subject is in pk_debitsubject and whose
	 * credit subject is in pk_creditsubject. A null array instead matches rows where that column
	 * is null. Aspect 1 returns 0 without touching the database. A non-null array needs at least
	 * one key, since the trailing comma is cut with substring(length - 1). Example: debits {A,B}
	 * with credits null add "and pk_debitsubject in ('A','B') and pk_creditsubject is null".
	 * Unlike most methods here, it makes no beforeCallMethod or afterCallMethod call.
	 */
	public int checkIsSubRepeatOnce(String pk_glorgbook, int aspect,
			String[] pk_debitsubject, String[] pk_creditsubject)
			throws SQLException {
		String sqls = "select count(pk_subrelation) from gl_subrelation"; //$NON-NLS-1$
		sqls += " where pk_glorgbook = '" + pk_glorgbook + "'";//$NON-NLS-2$ //$NON-NLS-1$
		if (aspect == 1)
			return 0;
		else {
			if (pk_debitsubject == null)
				sqls += " and pk_debitsubject is null"; //$NON-NLS-1$
			else {
				String strDebitSubjPks = "";// 借方科目
				for (int m = 0; m < pk_debitsubject.length; m++) {
					strDebitSubjPks += "'";//$NON-NLS-2$ //$NON-NLS-1$
					strDebitSubjPks += pk_debitsubject[m];
					strDebitSubjPks += "',";//$NON-NLS-2$ //$NON-NLS-1$
				}
				strDebitSubjPks = strDebitSubjPks.substring(0,
						strDebitSubjPks.length() - 1);
				sqls += " and pk_debitsubject in (" + strDebitSubjPks + ")";
			}
			if (pk_creditsubject == null)
				sqls += " and pk_creditsubject is null"; //$NON-NLS-1$
			else {
				String strCreditSubjPks = "";// 贷方科目
				for (int m = 0; m < pk_creditsubject.length; m++) {
					strCreditSubjPks += "'";//$NON-NLS-2$ //$NON-NLS-1$
					strCreditSubjPks += pk_creditsubject[m];
					strCreditSubjPks += "',";//$NON-NLS-2$ //$NON-NLS-1$
				}
				strCreditSubjPks = strCreditSubjPks.substring(0,
						strCreditSubjPks.length() - 1);
				sqls += " and pk_creditsubject in (" + strCreditSubjPks + ")";
			}
			int result = 0;
			Vector vecResult = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sqls);
				ResultSet rs = stmt.executeQuery();
				// count() yields exactly one row, so the loop keeps that single value; result
				// would stay 0 only if no row came back.
				while (rs.next()) {
					result = rs.getInt(1);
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
			return result;
		}
	}

	/**
	 * Creates a temporary table with one char(20) pk_detail column and inserts every key of
	 * detailPks, one batched insert per key. It returns the name TempTable reports, which can
	 * differ from the requested detailTempORA. The SQL translator is off while the table is
	 * created and filled and is switched back on afterwards; timestamp addition on the connection
	 * is turned off. Any failure is logged at debug level and rethrown unchanged. The statement
	 * and connection are closed in finally either way.
	 */
	public String createDetailTempTable(String[] detailPks) throws Exception {

		String oid = ""; //$NON-NLS-1$
		String tableName = "detailTemp" + oid; //$NON-NLS-1$
		Connection con = null;
		Statement stmt = null;
		try {
			con = getConnection();
			// This replaces the name built from the empty oid; only this requested name and the
			// one createTempTable returns matter below.
			tableName = "detailTempORA"; //$NON-NLS-1$
			String strCreateTableSql = " pk_detail  char(20) ";
			((CrossDBConnection)con).enableSQLTranslator(false);
			TempTable tmptab =  new TempTable();
			// The reassignment matters: later inserts and the caller use whatever name TempTable
			// actually created.
			tableName = tmptab.createTempTable(con,tableName,strCreateTableSql,null);
			((CrossDBConnection)con).setAddTimeStamp(false);
			stmt = con.createStatement();
			// detailPks must be non-null. An empty array still creates the table and runs an empty
			// batch, giving a table with no rows.
			for (int i = 0; i < detailPks.length; i++) {
				String insertSql = "insert into " + tableName + " (pk_detail) values ('" + detailPks[i] +"')";
				stmt.addBatch(insertSql);
			}
			// All inserts go to the database in one executeBatch call. Because the translator is
			// still off, each insert reaches the connection as written.
			stmt.executeBatch();
			stmt.close();
			((CrossDBConnection)con).enableSQLTranslator(true);			
		} catch (Exception e) {
			// The exception is rethrown after logging, so getCashFlowSumForCertainCurrency sees
			// the failure and builds no sum.
			Logger.debug("建临时表出现错误：" + e.getMessage());
			throw e;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception t) {
				t.printStackTrace();
			}

			try {
				if (con != null)
					con.close();
			} catch (Exception t) {
				t.printStackTrace();
			}
		}
		return tableName;
	}

	/**
	 * 功能：生成临时表的建表、建索引、插入数据和删除语句
	 * 参数：
	 * 	QueryConditionVO convo 查询条件
	 *  String key 关键值，用于生成不重复的临时表名
	 * 返回：
	 * 	Vector[4]，依次为建表、建索引、插入数据、删表语句
	 */
	public synchronized static Vector[] createTempTable(QueryConditionVO convo,
			String key) throws SQLException {
		// Only generates SQL text; nothing runs here. The four returned lists are executed by
		// getVoucher in this order: create, index, insert, and drop in finally. Every table name
		// ends in key, so calls with different keys use different tables. The insert list is a
		// pipeline: candidate vouchers fill tmp_gl_rsvoucherpk, each detail filter fills
		// tmp_gl_tmpdetailpk and narrows tmp_gl_rsdetailpk, and the vouchers of surviving details
		// then narrow tmp_gl_rsvoucherpk. Each optional block adds to the create, index and drop
		// lists together, which keeps them in step.
		Vector vecCreateSql = new Vector();
		Vector vecIndexSql = new Vector();
		Vector vecInsertSql = new Vector();
		Vector vecDropSql = new Vector();

		// ************************************************generate tmp_gl_voucherpk table
		// begin***********************************************/
		String tmpcreateSql = "create table tmp_gl_voucherpk" + key + " (pk_voucher char(20) not null)";//$NON-NLS-2$ //$NON-NLS-1$
		String tmpindexSql = "create index tmpi_gl_vchpk" + key + " on tmp_gl_voucherpk" + key + "(pk_voucher)";//$NON-NLS-2$ //$NON-NLS-1$
		// Seeds the candidate vouchers: every voucher not deleted (dr=0) whose kind is neither 2
		// nor 255, limited to the account book when one is given.
		String tmpinsertSql = "insert into tmp_gl_voucherpk" + key + " select distinct gl_voucher.pk_voucher from gl_voucher where gl_voucher.voucherkind<>2 and gl_voucher.voucherkind<>255 and gl_voucher.dr=0";
		if (convo.getPk_glorgbook() != null) {
			tmpinsertSql += " and  gl_voucher.pk_glorgbook = '" + convo.getPk_glorgbook() + "'";
		}
		String tmpdropSql = "drop table tmp_gl_voucherpk" + key + "";//$NON-NLS-2$ //$NON-NLS-1$
		vecCreateSql.addElement(tmpcreateSql);
		vecIndexSql.addElement(tmpindexSql);
		vecInsertSql.addElement(tmpinsertSql);
		vecDropSql.addElement(tmpdropSql);
		// ************************************************generate tmp_gl_voucherpk table
		// end*********************************************/

		// ************************************************generate tmp_gl_freevalueid table
		// begin********************************************/
		if (convo.getAssTypeAndValue() != null && convo.getAssTypeAndValue().length > 0) {
			tmpcreateSql = "create table tmp_gl_freevalueid" + key
					+ " (freevalueid char(20) not null)";
			tmpindexSql = "create index tmpi_gl_fvid" + key + " on tmp_gl_freevalueid" + key + "(freevalueid)";
			// The OR list is left open-ended here; each loop pass appends one condition followed
			// by " or ".
			tmpinsertSql = "insert into tmp_gl_freevalueid" + key + " select distinct gl_freevalue.freevalueid from gl_freevalue where ";//$NON-NLS-2$
			String[] tmpdata = convo.getAssTypeAndValue();
			for (int j = 0; j < tmpdata.length; j++) {
				if (tmpdata[j].length() > 20) {
					tmpinsertSql += "checktype='" + tmpdata[j].substring(0, 20)
							+ "' and checkvalue='" + tmpdata[j].substring(20, tmpdata[j].length()) + "' or ";
				} else {
					tmpinsertSql += "checktype='" + tmpdata[j].substring(0, 20) + "' or ";
				}
			}
			// Dropping the last three characters removes the trailing "or " left by the loop.
			// HAVING count >= tmpdata.length keeps only free-value ids matched by at least as many
			// gl_freevalue rows as there are entries. With two entries, an id needs two matching
			// rows, one for each pair unless a pair matches twice.
			tmpinsertSql = tmpinsertSql.substring(0, tmpinsertSql.length() - 3)
					+ " group by gl_freevalue.freevalueid having count(gl_freevalue.pk_freevalue)>=" + tmpdata.length;//$NON-NLS-2$ //$NON-NLS-1$

			// Its place in the insert list puts it after the voucher seed and before the detail
			// filter that joins tmp_gl_freevalueid.
			vecInsertSql.addElement(tmpinsertSql);

			tmpdropSql = "drop table tmp_gl_freevalueid" + key + "";
			vecCreateSql.addElement(tmpcreateSql);
			vecIndexSql.addElement(tmpindexSql);
			vecDropSql.addElement(tmpdropSql);
		}
		// ************************************************generate tmp_gl_freevalueid table
		// end********************************************/

		// ************************************************generate tmp_gl_accsubj table
		// begin****************************************/
		if (convo.getSelfSubjCodes() != null && convo.getSelfSubjCodes().length > 0) {
			tmpcreateSql = "create table tmp_gl_accsubj" + key + " (pk_accsubj char(20) not null)";//$NON-NLS-2$ //$NON-NLS-1$
			tmpindexSql = "create index tmpi_gl_acc" + key + " on tmp_gl_accsubj" + key + "(pk_accsubj)";//$NON-NLS-2$ //$NON-NLS-1$
			tmpinsertSql = "insert into tmp_gl_accsubj" + key + " select distinct pk_accsubj from bd_accsubj";//$NON-NLS-2$ //$NON-NLS-1$
			String tmpWherePart = "";
			for (int i = 0; i < convo.getSelfSubjCodes().length; i++) {
				if (i == convo.getSelfSubjCodes().length - 1)
					tmpWherePart += " bd_accsubj.subjcode like'" + convo.getSelfSubjCodes()[i].replaceAll("'", "''")
							+ "'";
				else
					tmpWherePart += " bd_accsubj.subjcode like'" + convo.getSelfSubjCodes()[i].replaceAll("'", "''")
							+ "' or ";
			}
			// The patterns are OR-ed inside parentheses so the book restriction added next applies
			// to every one of them, not only the last.
			tmpinsertSql += " where (" + tmpWherePart + ")";
			if (convo.getPk_glorgbook() != null) {
				tmpinsertSql += " and  bd_accsubj.pk_glorgbook = '" + convo.getPk_glorgbook() + "'";
			}
			tmpdropSql = "drop table tmp_gl_accsubj" + key + "";
			vecCreateSql.addElement(tmpcreateSql);
			vecIndexSql.addElement(tmpindexSql);
			vecInsertSql.addElement(tmpinsertSql);
			vecDropSql.addElement(tmpdropSql);
		}
		// ************************************************generate tmp_gl_accsubj table
		// end******************************************/

		// ************************************************generate tmp_gl_oppsubj table
		// begin****************************************/
		if (convo.getOppositeSubjCodes() != null && convo.getOppositeSubjCodes().length > 0) {
			// Built the same way as the self-subject table, but filled from the opposite-subject
			// patterns. Only the combined self/opposite detail filter further down reads it.
			tmpcreateSql = "create table tmp_gl_oppsubj" + key + " (pk_accsubj char(20) not null)";//$NON-NLS-2$ //$NON-NLS-1$
			tmpindexSql = "create index tmpi_gl_opp" + key + " on tmp_gl_oppsubj" + key + "(pk_accsubj)";//$NON-NLS-2$ //$NON-NLS-1$
			tmpinsertSql = "insert into tmp_gl_oppsubj" + key + " select distinct pk_accsubj from bd_accsubj";//$NON-NLS-2$ //$NON-NLS-1$
			String tmpWherePart = "";
			for (int i = 0; i < convo.getOppositeSubjCodes().length; i++) {
				if (i == convo.getOppositeSubjCodes().length - 1)
					tmpWherePart += " bd_accsubj.subjcode like'" + convo.getOppositeSubjCodes()[i].replaceAll("'", "''")
							+ "'";
				else
					tmpWherePart += " bd_accsubj.subjcode like'" + convo.getOppositeSubjCodes()[i].replaceAll("'", "''")
							+ "' or ";
			}
			tmpinsertSql = tmpinsertSql + " where (" + tmpWherePart + ")";
			if (convo.getPk_glorgbook() != null) {
				tmpinsertSql += " and  bd_accsubj.pk_glorgbook = '" + convo.getPk_glorgbook() + "'";
			}
			tmpdropSql = "drop table tmp_gl_oppsubj" + key + "";
			vecCreateSql.addElement(tmpcreateSql);
			vecIndexSql.addElement(tmpindexSql);
			vecInsertSql.addElement(tmpinsertSql);
			vecDropSql.addElement(tmpdropSql);
		}
		// ************************************************generate tmp_gl_oppsubj table
		// end*********************************************/

		// ************************************************generate tmp_gl_rsvoucherpk table
		// begin***********************************************/
		tmpcreateSql = "create table tmp_gl_rsvoucherpk" + key + " (pk_voucher char(20) not null)";// //$NON-NLS-1$
		tmpindexSql = "create index tmpi_gl_rspk" + key + " on tmp_gl_rsvoucherpk" + key + "(pk_voucher)";//$NON-NLS-2$ //$NON-NLS-1$
		tmpdropSql = "drop table tmp_gl_rsvoucherpk" + key + "";//$NON-NLS-2$ //$NON-NLS-1$
		vecCreateSql.addElement(tmpcreateSql);
		vecIndexSql.addElement(tmpindexSql);
		vecDropSql.addElement(tmpdropSql);
		// ************************************************generate tmp_gl_rsvoucherpk table
		// end**********************************************/

		// ************************************************generate tmp_gl_detailpk table
		// begin******************************************/
		tmpcreateSql = "create table tmp_gl_tmpdetailpk" + key + " (pk_detail char(20) not null)";
		tmpindexSql = "create index tmpi_gl_tmpdpk" + key + " on tmp_gl_tmpdetailpk" + key + "(pk_detail)";//$NON-NLS-2$//$NON-NLS-1$
		tmpdropSql = "drop table tmp_gl_tmpdetailpk" + key + "";
		vecCreateSql.addElement(tmpcreateSql);
		vecIndexSql.addElement(tmpindexSql);
		vecDropSql.addElement(tmpdropSql);
		tmpcreateSql = "create table tmp_gl_rsdetailpk" + key + " (pk_detail char(20) not null)";
		tmpindexSql = "create index tmpi_gl_rsdpk" + key + " on tmp_gl_rsdetailpk" + key + "(pk_detail)";//$NON-NLS-2$//$NON-NLS-1$
		tmpdropSql = "drop table tmp_gl_rsdetailpk" + key + "";
		vecCreateSql.addElement(tmpcreateSql);
		vecIndexSql.addElement(tmpindexSql);
		vecDropSql.addElement(tmpdropSql);
		// ************************************************generate tmp_gl_detailpk table
		// end******************************************/

		// *************************************************************insert data to
		// temptables*************************************/
		boolean isResultTableInit = false;
		// Both flags start false and change only inside this method. The first branch of each
		// if/else below is therefore taken at first use, and an else branch only at a later step.
		// An else branch intersects by deleting result rows that have no match in the scratch
		// table.
		boolean isDetailResultInit = false;

		String tmpinsertSql1 = "";
		
		// First use of isResultTableInit, so all candidate vouchers are copied into the result
		// table; the delete branch is not reached here.
		if(!isResultTableInit)
		{
			tmpinsertSql1 = "insert into tmp_gl_rsvoucherpk" + key
					+ " select distinct tmp_gl_voucherpk" + key
					+ ".pk_voucher from tmp_gl_voucherpk" + key;
			vecInsertSql.addElement(tmpinsertSql1);
			isResultTableInit = true;
		}
		else
		{
			tmpinsertSql1 = "delete from tmp_gl_rsvoucherpk" + key
					+ " where not exists (select tmp_gl_voucherpk" + key
					+ ".pk_voucher from tmp_gl_voucherpk" + key
					+ " where tmp_gl_voucherpk" + key
					+ ".pk_voucher=tmp_gl_rsvoucherpk" + key
					+ ".pk_voucher)";
			vecInsertSql.addElement(tmpinsertSql1);
		}	

		// Empties the scratch voucher table so it can be refilled at the end with the vouchers of
		// the surviving details.
		tmpinsertSql1 = "delete from tmp_gl_voucherpk" + key;
		vecInsertSql.addElement(tmpinsertSql1);

		// Assistant filter: undeleted details whose assid is one of the selected free-value ids.
		// When present it is the first detail filter, so it fills tmp_gl_rsdetailpk directly.
		if (convo.getAssTypeAndValue() != null && convo.getAssTypeAndValue().length > 0) {
			String tmpinsertSql2 = "insert into tmp_gl_tmpdetailpk" + key
					+ " select distinct gl_detail.pk_detail from gl_detail,tmp_gl_freevalueid" + key
					+ " where gl_detail.assid=tmp_gl_freevalueid" + key
					+ ".freevalueid and gl_detail.dr=0";
			vecInsertSql.addElement(tmpinsertSql2);
			
			if(!isDetailResultInit)
			{
				tmpinsertSql2 = "insert into tmp_gl_rsdetailpk" + key
				+ " select distinct tmp_gl_tmpdetailpk" + key
				+ ".pk_detail from tmp_gl_tmpdetailpk" + key;			

				vecInsertSql.addElement(tmpinsertSql2);
				isDetailResultInit = true;
			}
			else
			{
				tmpinsertSql2 = "delete from tmp_gl_rsdetailpk" + key
				+ " where not exists (select tmp_gl_tmpdetailpk" + key
				+ ".pk_detail from tmp_gl_tmpdetailpk" + key
				+ " where tmp_gl_tmpdetailpk" + key
				+ ".pk_detail=tmp_gl_rsdetailpk" + key + ".pk_detail)";
		        vecInsertSql.addElement(tmpinsertSql2);
			}
		    // Clearing the scratch detail table lets the next filter reuse it without leftover
		    // keys mixing into the intersection.
		    tmpinsertSql2 = "delete from tmp_gl_tmpdetailpk" + key;
			vecInsertSql.addElement(tmpinsertSql2);
		}

		if (convo.getSelfSubjCodes() != null && convo.getSelfSubjCodes().length > 0) {
			// With opposite codes as well, a detail qualifies when its subject is a self subject
			// and its voucher has another detail on an opposite subject on the other side. "Other
			// side" means exactly one of the two has localcreditamount 0. Example: line A has
			// credit 0 on a self subject and line B has credit 100 on an opposite subject in the
			// same voucher, so A is kept. If both credits were nonzero, A would be dropped.
			if (convo.getOppositeSubjCodes() != null && convo.getOppositeSubjCodes().length > 0) {
				String tmpinsertSql2 = "insert into tmp_gl_tmpdetailpk"
						+ key
						+ " select distinct pk_detail from gl_detail A where dr=0 and exists (select pk_accsubj from tmp_gl_accsubj"
						+ key + " where pk_accsubj = A.pk_accsubj) and exists (select pk_detail from gl_detail B where "
						+ "B.pk_voucher = A.pk_voucher and B.pk_accsubj in(select pk_accsubj from tmp_gl_oppsubj" + key
						+ ") and B.pk_detail <> A.pk_detail and ((A.localcreditamount = 0 and B.localcreditamount<>0) or (A.localcreditamount <> 0 and B.localcreditamount=0)))";
				vecInsertSql.addElement(tmpinsertSql2);
				
				// If the assistant filter already ran, this goes to the else branch: rows of
				// tmp_gl_rsdetailpk absent from the scratch table are deleted, leaving details
				// that pass both filters.
				if(!isDetailResultInit)
				{
					tmpinsertSql2 = "insert into tmp_gl_rsdetailpk" + key
					+ " select distinct tmp_gl_tmpdetailpk" + key
					+ ".pk_detail from tmp_gl_tmpdetailpk" + key;			

					vecInsertSql.addElement(tmpinsertSql2);
					isDetailResultInit = true;
				}
				else
				{
					tmpinsertSql2 = "delete from tmp_gl_rsdetailpk" + key
					+ " where not exists (select tmp_gl_tmpdetailpk" + key
					+ ".pk_detail from tmp_gl_tmpdetailpk" + key
					+ " where tmp_gl_tmpdetailpk" + key
					+ ".pk_detail=tmp_gl_rsdetailpk" + key + ".pk_detail)";
			        vecInsertSql.addElement(tmpinsertSql2);
				}
			    tmpinsertSql2 = "delete from tmp_gl_tmpdetailpk" + key;
				vecInsertSql.addElement(tmpinsertSql2);
			} else {
				// Without opposite codes, any undeleted detail whose subject is among the matched
				// self subjects qualifies.
				String tmpinsertSql2 = "insert into tmp_gl_tmpdetailpk" + key
						+ " select distinct gl_detail.pk_detail from gl_detail,tmp_gl_accsubj" + key
						+ " where gl_detail.pk_accsubj=tmp_gl_accsubj" + key
						+ ".pk_accsubj and gl_detail.dr=0";
				vecInsertSql.addElement(tmpinsertSql2);
				
				if(!isDetailResultInit)
				{
					tmpinsertSql2 = "insert into tmp_gl_rsdetailpk" + key
					+ " select distinct tmp_gl_tmpdetailpk" + key
					+ ".pk_detail from tmp_gl_tmpdetailpk" + key;			

					vecInsertSql.addElement(tmpinsertSql2);
					isDetailResultInit = true;
				}
				else
				{
					tmpinsertSql2 = "delete from tmp_gl_rsdetailpk" + key
					+ " where not exists (select tmp_gl_tmpdetailpk" + key
					+ ".pk_detail from tmp_gl_tmpdetailpk" + key
					+ " where tmp_gl_tmpdetailpk" + key
					+ ".pk_detail=tmp_gl_rsdetailpk" + key + ".pk_detail)";
			        vecInsertSql.addElement(tmpinsertSql2);
				}
			    tmpinsertSql2 = "delete from tmp_gl_tmpdetailpk" + key;
				vecInsertSql.addElement(tmpinsertSql2);
			}
		}

		// Maps the surviving details back to their vouchers. isResultTableInit is already true
		// here, so the else branch runs and tmp_gl_rsvoucherpk keeps only vouchers that were
		// candidates and own a surviving detail. With opposite codes but no self codes, no detail
		// filter runs; tmp_gl_rsdetailpk stays empty, and so does the result table.
		String tmpinsertSql2 = "insert into tmp_gl_voucherpk" + key
				+ " select distinct gl_detail.pk_voucher from gl_detail,tmp_gl_rsdetailpk" + key
				+ " where gl_detail.pk_detail=tmp_gl_rsdetailpk" + key
				+ ".pk_detail and gl_detail.dr=0";
		vecInsertSql.addElement(tmpinsertSql2);
		if(!isResultTableInit)
		{
			tmpinsertSql2 = "insert into tmp_gl_rsvoucherpk" + key
					+ " select distinct tmp_gl_voucherpk" + key
					+ ".pk_voucher from tmp_gl_voucherpk" + key;
			vecInsertSql.addElement(tmpinsertSql2);
			isResultTableInit = true;
		}
		else
		{
			tmpinsertSql2 = "delete from tmp_gl_rsvoucherpk" + key
					+ " where not exists (select tmp_gl_voucherpk" + key
					+ ".pk_voucher from tmp_gl_voucherpk" + key
					+ " where tmp_gl_voucherpk" + key + 
					".pk_voucher=tmp_gl_rsvoucherpk" + key
					+ ".pk_voucher)";
			vecInsertSql.addElement(tmpinsertSql2);
		}	
		
		// Leaves the scratch voucher table empty once the intersection is done; only
		// tmp_gl_rsvoucherpk carries the outcome into getVoucher's query.
		tmpinsertSql2 = "delete from tmp_gl_voucherpk" + key;
		vecInsertSql.addElement(tmpinsertSql2);
		// *******************************************************************insert data to
		// temptables**************************************/
		Vector[] result = new Vector[4];
		result[0] = vecCreateSql;
		result[1] = vecIndexSql;
		result[2] = vecInsertSql;
		result[3] = vecDropSql;
		return result;

	}

	/**
	 * Deletes every business relation row for vo's rule detail key; vo must be non-null.
	 * afterCallMethod follows the finally block, so it runs only when the delete succeeds.
	 */
	public void deleteBusrelation(BusrelationVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "deleteBusrelation",  new Object[]{vo}); //$NON-NLS-1$
		String sql = "delete from gl_busrelation "
				+ "where pk_busruledetail = '"
				+ vo.getPk_busruledetail()
				+ "'";//$NON-NLS-2$ //$NON-NLS-1$
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "deleteBusrelation",  new Object[]{vo}); //$NON-NLS-1$
	}

	
	/**
	 * Removes cash-flow case rows for the given details; a null or empty array does nothing. Up to
	 * 200 details are named in an IN list. Beyond that, the statement instead deletes the case
	 * rows of every detail in voucher. For more than 200 details, voucher must be non-null, and
	 * the cases of all its details go, not only those listed. No beforeCallMethod or
	 * afterCallMethod call is made.
	 */
	public void deleteByDetails(
		nc.vo.gl.pubvoucher.VoucherVO voucher, DetailVO[] details)
			throws Exception {
		if (details == null || details.length == 0)
			return;
		String sql = "";

		if (details.length <= 200) {
			StringBuffer sb = new StringBuffer();
			for (DetailVO detail:details) {
				sb.append("'").append(detail.getPk_detail()).append("',");
			}
			String str = sb.toString();
			// The length of str is used to cut the final comma from the same buffer text; two keys
			// give ('k1','k2').
			sql =
					"delete from gl_cashflowcase where pk_detail in ("
							+ sb.toString().substring(0, str.length() - 1)
							+ ")";
		} else {
			sql =
					" delete from gl_cashflowcase where exists (select 1 from gl_detail where  pk_detail = gl_cashflowcase.pk_detail and pk_voucher =  '"
							+ voucher.getPk_voucher() + "')";
		}
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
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
	}
	
	/**
	 * Deletes by detail key when one is set, otherwise by set-of-books key. If neither is set, it
	 * returns without touching the database and without calling afterCallMethod. The detail key
	 * wins when both are present.
	 */
	public void deleteCashflowcase(CashflowcaseVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "CashflowcaseVO",  new Object[]{vo}); //$NON-NLS-1$
		String sql = null;
		if (vo.getPk_detail() != null)
			sql = "delete from gl_cashflowcase "
					+ "where pk_detail = '" + vo.getPk_detail() + "'";
				//$NON-NLS-2$//$NON-NLS-1$
		else if (vo.getPk_sob() != null) {
			sql = "delete from gl_cashflowcase "
					+ "where pk_sob = '" + vo.getPk_sob() + "'";
				//$NON-NLS-2$//$NON-NLS-1$
		} else
			return;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "CashflowcaseVO",  new Object[]{vo}); //$NON-NLS-1$
	}

	public void deleteCashflowcaseAll(CashflowcaseVO[] vos)
			throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "CashflowcaseVO",  new Object[]{vos}); //$NON-NLS-1$
		if (vos == null)
			return;
		// A null array returns before this point, but a null element would fail here; getInSql
		// later skips null keys themselves.
		String[] strs = new String[vos.length];
		for (int i = 0; i < vos.length; i++) {
			strs[i] = vos[i].getPk_detail();
		}
		// getInSql yields IN lists of up to 200 keys each. A null result, for an empty array, ends
		// the method before any connection is opened.
		String[] sqls = this.getInSql(strs);
		if (sqls == null)
			return;
		String sql = "delete from gl_cashflowcase "
				+ "where pk_detail in ";//$NON-NLS-2$//$NON-NLS-1$
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// Each batch runs as its own statement on one connection, so if a later batch fails,
			// the deletes of earlier batches have already been issued.
			for (int i = 0; i < sqls.length; i++) {
				stmt = con.prepareStatement(sql + sqls[i]);
				stmt.executeUpdate();
				stmt.close();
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "CashflowcaseVO",  new Object[]{vos}); //$NON-NLS-1$
	}

	/**
	 * 功能：按核算账簿获得业务规则明细，含科目名称和科目编码
	 */
	public BusruledetailVO[] getBusDetail(String pk_glorgbook)
			throws SQLException {
		// Inner-joins rule details to their rule and to bd_accsubj, so details whose subject is
		// missing from the subject table are left out. Keys and texts are trimmed. Aspect is read
		// as an Integer object, so a null stays null. Returns an empty array, never null, when
		// nothing matches.
		beforeCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "getBusDetail",  new Object[]{pk_glorgbook}); //$NON-NLS-1$
		String sql = "";//$NON-NLS-1$
		sql += " select gl_busruledetail.pk_busruledetail, gl_busruledetail.pk_busrule, gl_busruledetail.pk_subject, gl_busruledetail.aspect ,subjname,subjcode";//$NON-NLS-1$
		sql += " from gl_busruledetail,gl_busrule,bd_accsubj ";//$NON-NLS-1$
		sql += " where gl_busrule.pk_busrule = gl_busruledetail.pk_busrule ";//$NON-NLS-1$
		sql += " and bd_accsubj.pk_accsubj = gl_busruledetail.pk_subject ";//$NON-NLS-1$
		sql += " and gl_busrule.pk_glorgbook = '" + pk_glorgbook + "'";//$NON-NLS-1$
		BusruledetailVO busruledetails[] = null;
		BusruledetailVO busruledetail = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				busruledetail = new BusruledetailVO();
				String pk_busruledetail = rs.getString(1);
				busruledetail.setPk_busruledetail(pk_busruledetail == null ? null
								: pk_busruledetail.trim());
				String pk_busrule = rs.getString(2);
				busruledetail.setPk_busrule(pk_busrule == null ? null : pk_busrule
						.trim());
				String pk_subject = rs.getString(3);
				busruledetail.setPk_subject(pk_subject == null ? null : pk_subject
						.trim());
				Integer aspect = (Integer) rs.getObject(4);
				busruledetail.setAspect(aspect == null ? null : aspect);
				// 特别注意：此处得到的是科目名称，而不是科目档案的主键。指被分析对象的值
				String subject = rs.getString(5);
				busruledetail
						.setM_subjectName(subject == null ? null : subject.trim());
				String subjectCode = rs.getString(6);
				busruledetail
						.setM_subjectCode(subjectCode == null ? null : subjectCode
								.trim());
				v.addElement(busruledetail);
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
		// An array of size zero is returned for no rows; copyInto runs only when there is
		// something to copy.
		busruledetails = new BusruledetailVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(busruledetails);
		}
		afterCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "getBusDetail",  new Object[]{pk_glorgbook}); //$NON-NLS-1$
		return busruledetails;
	}

	/**
	 * 功能：获得CashflowcaseVO对象 参数：key 主键值，keyFlag为0时按分录主键查询，否则按凭证主键查询 返回：CashflowcaseVO数组
	 */
	public CashflowcaseVO[] getCashFlowCase(String key, int keyFlag)
			throws SQLException {
		// keyFlag 0 selects by detail key; any other value selects by voucher key through the
		// gl_detail join. Inner joins to gl_detail and bd_cashflow drop cases whose detail or
		// cash-flow item no longer exists. Amounts become UFDouble only when non-null. Returns an
		// empty array when nothing matches.
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashFlowCase",  new Object[]{key}); //$NON-NLS-1$
		String sqls = "select pk_cashflowcase, gl_cashflowcase.pk_corp, gl_cashflowcase.pk_detail, gl_cashflowcase.pk_cashflow, money, flag,bd_cashflow.cfitemname,moneyass,moneymain, gl_cashflowcase.pk_glorgbook, bd_cashflow.cfitemcode,gl_cashflowcase.pk_currtype,gl_detail.pk_currtype ";//$NON-NLS-1$
		sqls += "from gl_cashflowcase ,gl_detail, bd_cashflow where gl_cashflowcase.pk_cashflow = bd_cashflow.pk_cashflow and gl_cashflowcase.pk_detail = gl_detail.pk_detail ";//$NON-NLS-2$//$NON-NLS-1$
		if (keyFlag == 0) {
			sqls += " and gl_cashflowcase.pk_detail = '" + key + "'";
		} else {
			sqls += " and gl_detail.pk_voucher = '" + key + "'";//$NON-NLS-2$//$NON-NLS-1$
		}
		CashflowcaseVO[] result = null;
		CashflowcaseVO cashflowcase = null;
		Vector vecResult = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				cashflowcase = new CashflowcaseVO();
				String pk_cashflowcase = rs.getString(1);
				cashflowcase.setPk_cashflowcase(pk_cashflowcase == null ? null
								: pk_cashflowcase.trim());
				String pk_corps = rs.getString(2);
				cashflowcase.setPk_corp(pk_corps == null ? null : pk_corps.trim());
				String pk_detail = rs.getString(3);
				cashflowcase.setPk_detail(pk_detail == null ? null : pk_detail
						.trim());
				String pk_cashflow = rs.getString(4);
				cashflowcase.setPk_cashflow(pk_cashflow == null ? null : pk_cashflow
						.trim());
				BigDecimal money = (BigDecimal) rs.getObject(5);
				cashflowcase.setMoney(money == null ? null : new UFDouble(money));
				Integer flag = (Integer) rs.getObject(6);
				cashflowcase.setFlag(flag == null ? null : flag);
				String cashflowName = rs.getString(7);
				cashflowcase.setCashflowName(cashflowName == null ? null
						: cashflowName.trim());
				BigDecimal moneyass = (BigDecimal) rs.getObject(8);
				cashflowcase.setMoneyass(moneyass == null ? null : new UFDouble(
						moneyass));
				BigDecimal moneymain = (BigDecimal) rs.getObject(9);
				cashflowcase.setMoneymain(moneymain == null ? null : new UFDouble(
						moneymain));
				String pk_glorgbook = rs.getString(10);
				cashflowcase.setPk_glorgbook(pk_glorgbook == null ? null
						: pk_glorgbook.trim());
				String cfc = rs.getString(11);
				cashflowcase.setCashflowcode(cfc == null ? null : cfc.trim());
				// The case's own currency is preferred; when it is null or blank, the detail's
				// currency from column 13 is used. Unlike the other text columns, it is not
				// trimmed.
				String pk_currtype = rs.getString(12);
				if (pk_currtype == null || pk_currtype.trim().equals(""))
					pk_currtype = rs.getString(13);
				cashflowcase.setM_pk_currtype(pk_currtype);
				vecResult.addElement(cashflowcase);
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
		result = new CashflowcaseVO[vecResult.size()];
		if (vecResult.size() > 0) {
			vecResult.copyInto(result);
		}
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashFlowCase",  new Object[]{key}); //$NON-NLS-1$
		return result;
	}

	/**
	 * @param conVO
	 * @return VoucherVO【】根据现金流量项目主键查找相关的凭证明细数据
	 */
	public VoucherVO[] getCashFlowDetail(QueryConditionVO conVO)
			throws SQLException {
		// Lists voucher details that carry a case row for conVO's cash-flow item, with the case's
		// main-currency amount and the item shown as "code/name". The item filter sits in the join
		// condition, and the IS NOT NULL test below turns the outer join into a match-only one.
		// Rows are ordered by prepared date, voucher type and number, then passed through
		// addSubName and getVoucherType. Returns null when no row matches.
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashFlowDetail",  new Object[]{conVO}); //$NON-NLS-1$
		String sqls = " select DISTINCT gl_voucher.pk_corp,gl_detail.pk_detail,gl_voucher.pk_voucher, ";
		sqls += " gl_voucher.prepareddate,gl_detail.explanation, ";
		sqls += " gl_detail.localdebitamount,gl_detail.localcreditamount, ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_voucher.pk_vouchertype,gl_voucher.pk_prepared,";
		sqls += " gl_detail.pk_accsubj,gl_voucher.no, ";
		sqls += " gl_cashflowcase.moneymain, ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_cashflowcase.pk_currtype,bd_currtype.currdigit, ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_voucher.pk_glorgbook, ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_detail.assid, gl_detail.pk_currtype,  (select concat(concat(cfitemcode,'/'),cfitemname) from bd_cashflow where pk_cashflow = gl_cashflowcase.pk_cashflow)  ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " from gl_detail ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " left outer join gl_voucher on gl_voucher.pk_voucher = gl_detail.pk_voucher ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " left outer join gl_cashflowcase on gl_detail.pk_detail = gl_cashflowcase.pk_detail ";//$NON-NLS-1$
		sqls += " and gl_cashflowcase.pk_cashflow = '" + conVO.getPk_cashflow() + "' ";
		// bd_currtype joins on the case's currency, or on the detail's when the case has none, so
		// currdigit follows the same choice as the currency key read later.
		sqls += " left outer join bd_currtype on (gl_cashflowcase.pk_currtype = bd_currtype.pk_currtype or (gl_cashflowcase.pk_currtype is null and gl_detail.pk_currtype = bd_currtype.pk_currtype)) ";
		sqls += " where gl_voucher.discardflag = 'N' ";
		sqls += " and gl_voucher.dr = 0 "; //$NON-NLS-1$
		sqls += " and gl_voucher.errmessage is null ";
		sqls += " and gl_voucher.voucherkind <> 2 ";//$NON-NLS-1$
		sqls += " and gl_voucher.voucherkind <> 255 ";//$NON-NLS-1$
		sqls += " and gl_cashflowcase.pk_detail IS NOT NULL "; //$NON-NLS-1$
		// With isCheck false, vouchers whose pk_manager is 'N/A' are excluded; with isCheck true
		// they are kept. The other queries here apply the same rule.
		if (!conVO.isCheck())
			sqls += " and gl_voucher.pk_manager <> 'N/A' ";//$NON-NLS-1$
		// Company key "0001" switches from the single-book filter to an IN list over
		// getMultiGlOrgBookPks; if that list is null or empty, no book filter is added. With
		// getPk_Corp null, no book filter is added at all.
		if (conVO.getPk_Corp() != null) {
			if (!conVO.getPk_Corp().equals("0001")) {//$NON-NLS-1$
				sqls += " and gl_voucher.pk_glorgbook = '" + conVO.getPk_glorgbook() + "' ";
			} else {
				if (conVO.getMultiGlOrgBookPks() != null && conVO.getMultiGlOrgBookPks().length != 0) {
					StringBuffer sqlAppend = new StringBuffer();
					for (int i = 0; i < conVO.getMultiGlOrgBookPks().length; i++) {
						sqlAppend.append("'");//$NON-NLS-1$
						sqlAppend.append(conVO.getMultiGlOrgBookPks()[i]);
						sqlAppend.append("',");//$NON-NLS-1$
					}
					sqls += " and gl_voucher.pk_glorgbook in (" + sqlAppend.toString().substring(0, sqlAppend.length() - 1) + ")";
				}
			}
		}
		// A non-null year takes precedence over the date range. Year and month are each two values
		// joined by "-", start first. The bounds are year start plus month start and year end plus
		// month end, compared as text with yearv concatenated to free6. Example: year "Y1-Y2" and
		// month "M1-M2" give bounds "Y1M1" and "Y2M2". getMonth must then be non-null and contain
		// "-".
		String year=conVO.getYear();
		if(year!=null){
			String beginDate=conVO.getYear().split("-")[0] + conVO.getMonth().split("-")[0];
			String endDate=conVO.getYear().split("-")[1] + conVO.getMonth().split("-")[1];
			sqls +=" and CONCAT(gl_detail.yearv,gl_detail.free6) >= '"+beginDate+"' and CONCAT(gl_detail.yearv,gl_detail.free6) <= '"+endDate+"'";
		}else{
			// Without a year, each null date leaves that side of the prepared-date range open.
			if (conVO.getDate1() != null)
				sqls += " and gl_voucher.prepareddate >= '" + conVO.getDate1() + "'";//$NON-NLS-1$
			if (conVO.getDate2() != null)
				sqls += " and gl_voucher.prepareddate <= '" + conVO.getDate2() + "'";//$NON-NLS-1$
		}
		String pk_currTypes = "";
		// When currencies are given, the case's currency must be in the list, or the case has none
		// and the detail's currency is. A non-null list needs at least one entry, because the
		// trailing comma is cut with substring.
		String tempCurrTypes[] = conVO.getPk_currtype();
		if (tempCurrTypes != null) {
			for (int m = 0; m < tempCurrTypes.length; m++) {
				pk_currTypes += "'";//$NON-NLS-1$
				pk_currTypes += tempCurrTypes[m];
				pk_currTypes += "',";//$NON-NLS-1$
			}
			pk_currTypes = pk_currTypes.substring(0, pk_currTypes.length() - 1);
			sqls += " and (gl_cashflowcase.pk_currtype in (" + pk_currTypes + ") or (gl_cashflowcase.pk_currtype is null and gl_detail.pk_currtype in (" + pk_currTypes + ")))";//$NON-NLS-2$//$NON-NLS-1$
		}
		sqls += " order by prepareddate,pk_vouchertype,no ";//$NON-NLS-2$//$NON-NLS-1$
		VoucherVO[] result = null;
		VoucherVO returnValue = null;
		Vector vecResult = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			((CrossDBConnection)con).enableSQLTranslator(false);
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				returnValue = new VoucherVO();
				returnValue.setPk_corp(rs.getString(1));
				returnValue.setPk_detail(rs.getString(2));
				returnValue.setPk_voucher(rs.getString(3));
				// The prepared date arrives as text and is turned into a UFDate directly, so a
				// null date column goes to the UFDate constructor as null.
				returnValue.setPrepareddate(new UFDate(rs.getString(4)));
				returnValue.setExplanation(rs.getString(5));
				Object t1 = rs.getObject(6);
				if (t1 != null) {
					returnValue.setDebitamount(new UFDouble(t1.toString()));
				}
				Object t2 = rs.getObject(7);
				if (t2 != null) {
					returnValue.setCreditamount(new UFDouble(t2.toString()));
				}
				returnValue.setPk_vouchertype(rs.getString(8));
				returnValue.setPrepared(rs.getString(9));
				returnValue.setPk_subject(rs.getString(10));
				// getInt returns 0 for a SQL NULL, so a voucher without a number gets the text
				// "0".
				returnValue.setVouchno(Integer.toString(rs.getInt(11)));
				Object t3 = rs.getObject(12);
				if (t3 != null) {
					returnValue.setM_money(new UFDouble(t3.toString()));
				}
				String currtype = rs.getString(13);
				if (currtype == null || currtype.trim().equals("")) {
					// Column 17 is gl_detail.pk_currtype. It replaces an empty case currency, and
					// column 14 currdigit reads 0 when the currency join matched nothing.
					currtype = rs.getString(17);
				}
				returnValue.setM_pk_currtype(currtype);
				returnValue.setM_currdigit(new Integer(rs.getInt(14)));
				returnValue.setPk_glorgbook(rs.getString(15));
				returnValue.setM_assid(rs.getString(16));
				returnValue.setCfitemname(rs.getString(18));
				vecResult.add(returnValue);
			}
			if (vecResult.size() > 0) {
				result = new VoucherVO[vecResult.size()];
				vecResult.copyInto(result);
			}
			// addSubName fills result in place and accepts null, so its return value is not needed
			// here.
			this.addSubName(result);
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashFlowDetail",  new Object[]{conVO}); //$NON-NLS-1$
		// getVoucherType opens a second connection after this one is closed. It returns result
		// unchanged when result is null.
		return this.getVoucherType(conVO, result);
	}

	/**
	 * @param conVO
	 * @return 按分录主键汇总的现金流量金额（流入为正，流出为负）
	 */
	public UFDouble getCashFlowSum(QueryConditionVO conVO) throws SQLException {
		// Sums case money for the account book, signed by item type: cash-flow type 1 adds and any
		// other type subtracts. Example: 100 on a type-1 item and 30 on a type-2 item give 70.
		// Rows whose itemflag is '1' are left out. Detail keys, when given, restrict the sum to
		// those details; with none, every case in the book counts. A null SUM, as when no row
		// matches, is returned as 0.
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashFlowSum",  new Object[]{conVO}); //$NON-NLS-1$
		String str = null;
		if (conVO.getPk_voucherDetail() != null
				&& conVO.getPk_voucherDetail().length > 0) {
			// Builds "('k1' ,'k2' )" in one string with no batch limit, so every key goes into a
			// single IN list.
			str = " (";//$NON-NLS-1$
			for (int i = 0; i < conVO.getPk_voucherDetail().length; i++) {
				if (i == conVO.getPk_voucherDetail().length - 1) {
					str += "'" + conVO.getPk_voucherDetail()[i] + "' )";
	
				} else {
					str += "'" + conVO.getPk_voucherDetail()[i] + "' ,";
				}
			}
	
		}
		String sqls = " select sum(money*(case when bd_cashflow.cftype = 1 then 1 else -1 end)) ";
		sqls += " from gl_cashflowcase,bd_cashflow,gl_detail";
		sqls += " where bd_cashflow.pk_cashflow = gl_cashflowcase.pk_cashflow ";//$NON-NLS-1$
		sqls += " and gl_detail.pk_detail = gl_cashflowcase.pk_detail";//$NON-NLS-1$
		sqls += " and gl_cashflowcase.pk_glorgbook = '" + conVO.getPk_glorgbook() + "'";
		if (str != null) {
			sqls += " and gl_cashflowcase.pk_detail in " + str;
	
		}
		sqls += " and (itemflag is null or itemflag <> '1') ";//$NON-NLS-1$
		UFDouble res = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				Object t1 = rs.getObject(1);
				if (t1 != null) {
					res = new UFDouble(t1.toString());
				}
			}
			if (res == null)
				res = new UFDouble(0);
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashFlowSum",  new Object[]{conVO}); //$NON-NLS-1$
		return res;
	}

	/**
	 * @param conVO
	 * @return 查找相关的某种币值金额或综合本位币金额（type为0时取本位币金额）
	 */
	public UFDouble getCashFlowSumForCertainCurrency(QueryConditionVO conVO,
			String pk_currtype,int type) throws Exception {
		// The same signed sum as getCashFlowSum, but type 0 sums moneymain and any other type sums
		// money. It can be limited to one currency: the case's currency, or the detail's when the
		// case has none. Fewer than 200 detail keys go into an IN list. With 200 or more, the keys
		// are loaded through createDetailTempTable and joined by name, so exactly 200 keys take
		// the temp-table path. A null sum comes back as 0.
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashFlowSum",  new Object[]{conVO}); //$NON-NLS-1$
		String str = null;
		String temptable = null;
		if (conVO.getPk_voucherDetail() != null
				&& conVO.getPk_voucherDetail().length > 0) {
			if(conVO.getPk_voucherDetail().length <200){
				str = " (";//$NON-NLS-1$
				for(int i=0;i<conVO.getPk_voucherDetail().length;i++){
					if(i==conVO.getPk_voucherDetail().length-1){
						str += "'"+conVO.getPk_voucherDetail()[i]+"' )";
	
					}else{
						str += "'"+conVO.getPk_voucherDetail()[i]+"' ,";
					}
				}
			} 
			else{
				// If creating the temp table fails, the exception propagates and no sum is run.
				temptable = this.createDetailTempTable(conVO.getPk_voucherDetail());
			}
		}
		String sqls="";
		if(type==0)
		     sqls = " select sum(moneymain*(case when bd_cashflow.cftype = 1 then 1 else -1 end)) ";
		else
		     sqls = " select sum(money*(case when bd_cashflow.cftype = 1 then 1 else -1 end)) ";
		sqls += " from gl_cashflowcase,bd_cashflow,gl_detail";
		// The temp table is added as one more FROM entry; the WHERE clause further down ties its
		// pk_detail to the case rows.
		if(temptable!=null){
			sqls +=" , "+ temptable;		
		}

		sqls += " where bd_cashflow.pk_cashflow = gl_cashflowcase.pk_cashflow ";//$NON-NLS-1$
		sqls += " and gl_detail.pk_detail = gl_cashflowcase.pk_detail";//$NON-NLS-1$
		sqls += " and gl_cashflowcase.pk_glorgbook = '" + conVO.getPk_glorgbook() + "'";
		if(pk_currtype!=null)
		    sqls += " and (gl_cashflowcase.pk_currtype = '"+pk_currtype+"' or (gl_cashflowcase.pk_currtype is null and gl_detail.pk_currtype='"+pk_currtype+"'))";
		// str and temptable never both hold a value, so exactly one of these restrictions applies
		// when keys were given, and neither when none were.
		if (str != null) {
			sqls += " and gl_cashflowcase.pk_detail in " + str;
	
		}
		else if(temptable !=null){
			sqls +=" and " + temptable +".pk_detail = gl_cashflowcase.pk_detail ";		
		}
		sqls += " and (itemflag is null or itemflag <> '1') ";//$NON-NLS-1$
		UFDouble res = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				Object t1 = rs.getObject(1);
				if (t1 != null) {
					res = new UFDouble(t1.toString());
				}
			}
			if (res == null)
				res = new UFDouble(0);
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashFlowSum",  new Object[]{conVO}); //$NON-NLS-1$
		return res;
	}
	
	/**
	 * @param conVO
	 * @return 按分录分组汇总的现金流量金额，分录主键每100个一批查询
	 */
	public VoucherVO[] getCashFlowSumGroup(QueryConditionVO conVO)
			throws SQLException {
		// Returns one VoucherVO per detail that has case rows. Each carries the signed
		// main-currency sum in M_money and the signed original sum in M_rawMoney, with signs as in
		// getCashFlowSum. Keys are split into batches of 100, and each batch runs its own grouped
		// query over one shared connection. A null key array returns null, and an empty array or
		// no matching rows also give null.
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashFlowSum",  new Object[]{conVO}); //$NON-NLS-1$
		if(conVO.getPk_voucherDetail() ==null)
		    return null;
		int count = conVO.getPk_voucherDetail().length;
		// The batch count is the ceiling of count / 100. With 250 keys the remainder is 50, giving
		// 3 batches of 100, 100 and 50.
		int remainder = count % 100;
		int cou =0;
		if (remainder==0){
			cou = count / 100;
		}
		else{
			cou = count / 100+1;
		}
		StringBuffer[] sqlall = new StringBuffer[cou];
		StringBuffer[] strall = new StringBuffer[cou];
		for(int i=0;i<cou;i++){
			sqlall[i] = new StringBuffer();
			strall[i] = new StringBuffer();
		}
		if (conVO.getPk_voucherDetail() != null && conVO.getPk_voucherDetail().length > 0) {
			for(int i=0;i<cou;i++){				
				strall[i].append("(");//$NON-NLS-1$
				for(int j=0;j<100;j++){				
					// Every batch but the last closes after its 100th key; the last closes at
					// index count - 1. With 250 keys, batch 2 stops at j = 49, which is index 249.
					if (i==cou-1) {
						if(i*100+j==count-1){
							strall[i].append("'" + conVO.getPk_voucherDetail()[i*100+j] + "' )");
							break;
						}
						else{
							strall[i].append("'" + conVO.getPk_voucherDetail()[i*100+j] + "' ,");
						}	
					}
					else{
						if(j==100-1){
							strall[i].append("'" + conVO.getPk_voucherDetail()[i*100+j] + "' )");
							break;
						}
						else{
							strall[i].append("'" + conVO.getPk_voucherDetail()[i*100+j] + "' ,");
						}
					}
				}
			}
		}
		String sql1 = " select gl_cashflowcase.pk_detail,sum(moneymain*(case when (bd_cashflow.cftype = 1 ) then 1 else  -1 end)), sum(money*(case when( bd_cashflow.cftype = 1 ) then 1 else -1 end))";
		// The bd_accsubj join drops details whose subject is not found, so those details get no
		// entry even if they have cases.
		sql1 +=" from gl_cashflowcase,bd_cashflow,gl_detail,bd_accsubj";
		sql1 += " where bd_cashflow.pk_cashflow = gl_cashflowcase.pk_cashflow ";//$NON-NLS-1$
		sql1 += " and gl_detail.pk_detail = gl_cashflowcase.pk_detail";//$NON-NLS-1$
		sql1 += " and gl_detail.pk_accsubj = bd_accsubj.pk_accsubj";	//$NON-NLS-1$	
		// Book selection follows the same company rule as getCashFlowDetail: one book, the
		// multi-book list for "0001", or no filter.
		if (conVO.getPk_Corp() != null) {
			if (!conVO.getPk_Corp().equals("0001")) {//$NON-NLS-1$
				sql1 += " and gl_cashflowcase.pk_glorgbook = '" + conVO.getPk_glorgbook() + "' ";
			} else {
				if (conVO.getMultiGlOrgBookPks() != null && conVO.getMultiGlOrgBookPks().length != 0) {
					StringBuffer sqlAppend = new StringBuffer();
					for (int i = 0; i < conVO.getMultiGlOrgBookPks().length; i++) {
						sqlAppend.append("'");//$NON-NLS-1$
						sqlAppend.append(conVO.getMultiGlOrgBookPks()[i]);
						sqlAppend.append("',");//$NON-NLS-1$
					}
					sql1 += " and gl_cashflowcase.pk_glorgbook in (" + sqlAppend.toString().substring(0, sqlAppend.length() - 1) + ")";
				}
			}
		}
		String sql2 =" and gl_cashflowcase.pk_detail in ";
		String sql3 = " and (itemflag is null or itemflag <> '1') ";//$NON-NLS-1$
		// Grouping by detail key gives one row per detail within a batch. A detail appears in two
		// batches only if its key is repeated in the input.
		sql3 += " group by gl_cashflowcase.pk_detail ";
		for(int i=0;i<cou;i++){
			sqlall[i].append(sql1+sql2+strall[i].toString()+sql3);
		}
		VoucherVO[] res = null;
		Connection con = null;
		PreparedStatement stmt = null;
		Vector v = new Vector();
		VoucherVO temp = null;
		try {
			con = getConnection();
			// Statements are closed inside the loop, so only one is open at a time; the finally
			// block closes the last one again.
			for(int i=0;i<cou;i++){
				stmt = con.prepareStatement(sqlall[i].toString());
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					temp = new VoucherVO();
					temp.setPk_detail(rs.getString(1));
					Object t1 = rs.getObject(2);
					if (t1 != null) {
						temp.setM_money(new UFDouble(t1.toString()));
					}					
					Object t2 = rs.getObject(3);
					if (t2 != null) {
						temp.setM_rawMoney(new UFDouble(t2.toString()));
					}
					v.add(temp);
				}
				stmt.close();
			}
			if(v.size()>0){
				res = new VoucherVO[v.size()];
				v.copyInto(res);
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashFlowSum",  new Object[]{conVO}); //$NON-NLS-1$
		return res;
	}

	/**
	 * Reads details straight from gl_detail, filtering on its own discardflagv, voucherkindv,
	 * errmessage and pk_managerv columns instead of joining gl_voucher, and limits them by book,
	 * year and period. Local amounts are set only when non-null, while original debit and credit
	 * default to 0. Subject names are added, but no voucher type names, dates or explanations.
	 * Returns null when no row matches.
	 */
	public VoucherVO[]	getCashVoucherDetailForReckoning(QueryConditionVO conVO) throws SQLException	{
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashVoucherDetailForReckoning",  new Object[]{conVO}); //$NON-NLS-1$
		String sqls = " select gl_detail.pk_corp,gl_detail.pk_detail,gl_detail.pk_voucher, ";
		sqls += " gl_detail.localdebitamount,gl_detail.localcreditamount, ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += "gl_detail.pk_accsubj, ";
		sqls += " gl_detail.debitamount, gl_detail.creditamount " ;//$NON-NLS-2$//$NON-NLS-1$
		sqls += " from gl_detail ";//$NON-NLS-1$

		sqls += " where ";

		sqls += " gl_detail.discardflagv = 'N' ";//$NON-NLS-1$
		sqls += " and gl_detail.dr = 0 ";//$NON-NLS-1$
		sqls += " and gl_detail.errmessage is null ";//$NON-NLS-1$
		sqls += " and gl_detail.voucherkindv <> 2 ";//$NON-NLS-1$
		sqls += " and gl_detail.voucherkindv <> 255 ";//$NON-NLS-1$

		if(!conVO.isCheck())
			sqls += " and gl_detail.pk_managerv <> 'N/A' ";//$NON-NLS-1$

		if(conVO.getPk_Corp()!=null){
			if(!conVO.getPk_Corp().equals("0001")){//$NON-NLS-1$
				sqls += " and gl_detail.pk_glorgbook = '" + conVO.getPk_glorgbook()+"' ";
			}
			else
			{
				if(conVO.getMultiGlOrgBookPks()!=null&&conVO.getMultiGlOrgBookPks().length!=0)
				{	
					StringBuffer sqlAppend = new StringBuffer();
					for(int i=0;i<conVO.getMultiGlOrgBookPks().length;i++)
					{
						sqlAppend.append("'");//$NON-NLS-1$
						sqlAppend.append(conVO.getMultiGlOrgBookPks()[i]);
						sqlAppend.append("',");//$NON-NLS-1$
					}
					sqls += " and gl_detail.pk_glorgbook in (" + sqlAppend.toString().substring(0,sqlAppend.length()-1)+")";
				}
			}
		}
		
	    // Year and period are compared as exact text, not as the "start-end" range form used by
	    // getCashFlowDetail and getCashFlow.
	    if(conVO.getYear()!=null)
	    	sqls += " and gl_detail.yearv = '"+conVO.getYear()+"'";
	    if(conVO.getMonth()!=null)
	    	sqls += " and gl_detail.periodv = '"+conVO.getMonth()+"'";
		
		VoucherVO[] result = null;
		VoucherVO returnValue = null;
		Vector vecResult = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try	{
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())	{
				returnValue = new VoucherVO();
				returnValue.setPk_corp(rs.getString(1));
				returnValue.setPk_detail(rs.getString(2));
				returnValue.setPk_voucher(rs.getString(3));
				Object t1 = rs.getObject(4);
				if(t1!=null){
					returnValue.setM_Main_Debitamount(new UFDouble(t1.toString()));
				}
				Object t2 = rs.getObject(5);
				if(t2!=null){
					returnValue.setM_Main_Creditamount(new UFDouble(t2.toString()));
				}
				returnValue.setPk_subject(rs.getString(6));
				Object t3 = rs.getObject(7);
				if(t3!=null){
					returnValue.setDebitamount(new UFDouble(t3.toString()));
				}
				else{
				   returnValue.setDebitamount(new UFDouble(0));	
				}
					Object t4 = rs.getObject(8);
					if(t4!=null){
						returnValue.setCreditamount(new UFDouble(t4.toString()));
					}
					else{
					   returnValue.setCreditamount(new UFDouble(0));	
					}
				vecResult.add(returnValue);
			}
			if( vecResult.size()>0 ){
				result = new VoucherVO[vecResult.size()];
				vecResult.copyInto(result);
			}
			// addSubName works on result in place. Unlike the other voucher queries, the result
			// here is returned without getVoucherType.
			this.addSubName(result);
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

		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashVoucherDetail",  new Object[]{conVO}); //$NON-NLS-1$
		return result;
	}
	/**
	 * @param conVO
	 * @return VoucherVO【】按查询条件查找凭证明细数据
	 */
	public VoucherVO[]	getCashVoucherDetail(QueryConditionVO conVO) throws SQLException	{
		// Lists every valid voucher detail in the selected book or books and prepared-date range,
		// with local amounts, subject, currency and its decimal digits. Rows are ordered by date,
		// voucher type and number. Unlike getVoucher, there is no DISTINCT, no case flag and no
		// temp-table filtering. A null date leaves that bound open. Returns null when nothing
		// matches, after getVoucherType.
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashVoucherDetail",  new Object[]{conVO}); //$NON-NLS-1$
		String sqls = " select  gl_voucher.pk_corp,gl_detail.pk_detail,gl_voucher.pk_voucher, ";
		sqls += " gl_voucher.prepareddate,gl_detail.explanation, ";
		sqls += " gl_detail.localdebitamount,gl_detail.localcreditamount, ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_voucher.pk_vouchertype," ;//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_voucher.pk_prepared, ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_detail.pk_accsubj,gl_voucher.no, ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_detail.pk_currtype,bd_currtype.currdigit ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " from gl_detail ";//$NON-NLS-1$
		sqls += " left outer join gl_voucher on gl_voucher.pk_voucher = gl_detail.pk_voucher ";//$NON-NLS-2$//$NON-NLS-1$
		// This join uses only the detail's currency, so currdigit comes back as 0 when the detail
		// has no currency or an unknown one.
		sqls += " left outer join bd_currtype on gl_detail.pk_currtype = bd_currtype.pk_currtype";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " where ";//$NON-NLS-1$
		sqls += " gl_voucher.discardflag = 'N' ";//$NON-NLS-1$
		sqls += " and gl_voucher.dr = 0 ";//$NON-NLS-1$
		sqls += " and gl_voucher.errmessage is null ";//$NON-NLS-1$
		sqls += " and gl_voucher.voucherkind <> 2 ";//$NON-NLS-1$
		sqls += " and gl_voucher.voucherkind <> 255 ";//$NON-NLS-1$
		if(!conVO.isCheck())
			sqls += " and gl_voucher.pk_manager <> 'N/A' ";//$NON-NLS-1$
		if(conVO.getPk_Corp()!=null){
			if(!conVO.getPk_Corp().equals("0001")){
				sqls += " and gl_voucher.pk_glorgbook = '" + conVO.getPk_glorgbook()+"' ";
			}
			else
			{
				if(conVO.getMultiGlOrgBookPks()!=null&&conVO.getMultiGlOrgBookPks().length!=0)
				{	
					StringBuffer sqlAppend = new StringBuffer();
					for(int i=0;i<conVO.getMultiGlOrgBookPks().length;i++)
					{
						sqlAppend.append("'");//$NON-NLS-1$
						sqlAppend.append(conVO.getMultiGlOrgBookPks()[i]);
						sqlAppend.append("',");//$NON-NLS-1$
					}
					sqls += " and gl_voucher.pk_glorgbook in (" + sqlAppend.toString().substring(0,sqlAppend.length()-1)+")";
				}
			}
		}
		
		if(conVO.getDate1()!=null)
			sqls += " and gl_voucher.prepareddate >= '"+conVO.getDate1()+"'";//$NON-NLS-2$//$NON-NLS-1$
		if(conVO.getDate2()!=null)
			sqls += " and gl_voucher.prepareddate <= '"+conVO.getDate2()+"'";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " order by gl_voucher.prepareddate,gl_voucher.pk_vouchertype,gl_voucher.no";//$NON-NLS-2$//$NON-NLS-1$
		VoucherVO[] result = null;
		VoucherVO returnValue = null;
		Vector vecResult = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try	{
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())	{
				returnValue = new VoucherVO();
				returnValue.setPk_corp(rs.getString(1));
				returnValue.setPk_detail(rs.getString(2));
				returnValue.setPk_voucher(rs.getString(3));
				returnValue.setPrepareddate(new UFDate(rs.getString(4)));
				returnValue.setExplanation(rs.getString(5));
				Object t1 = rs.getObject(6);
				if(t1!=null){
					returnValue.setM_Main_Debitamount(new UFDouble(t1.toString()));
				}
				Object t2 = rs.getObject(7);
				if(t2!=null){
					returnValue.setM_Main_Creditamount(new UFDouble(t2.toString()));
				}
				returnValue.setPk_vouchertype(rs.getString(8));
				returnValue.setPrepared(rs.getString(9));
				returnValue.setPk_subject(rs.getString(10));
				returnValue.setVouchno(Integer.toString(rs.getInt(11)));
				returnValue.setM_pk_currtype(rs.getString(12));
				returnValue.setM_currdigit	(new Integer((rs.getInt(13))));
				vecResult.add(returnValue);
			}
			if( vecResult.size()>0 ){
				result = new VoucherVO[vecResult.size()];
				vecResult.copyInto(result);
			}
			this.addSubName(result);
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

		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashVoucherDetail",  new Object[]{conVO}); //$NON-NLS-1$
		return this.getVoucherType( conVO, result );
	}

	/**
	 * Splits para into parenthesised IN lists of quoted keys, at most 200 per list. The list count
	 * is (n - 1) / 200 + 1, so 450 keys give 3 lists of 200, 200 and 50. Null entries are skipped,
	 * and a batch made only of nulls becomes "()". Returns null for a null or empty array, and
	 * only then skips afterCallMethod.
	 */
	public String[] getInSql(String[] para) throws SQLException {
		beforeCallMethod("nc.bs.gl.contrast.ContrastOpDMO", "getInSql",  new Object[]{para}); //$NON-NLS-1$
		String[] sqls = null;
		if (para != null && para.length >= 1) {
			int count = 200;
			int paraLeng = para.length;
			int cou = (paraLeng - 1) / count + 1;
			sqls = new String[cou];
			for (int i = 0; i < cou; i++) {
				StringBuffer sql = new StringBuffer("(");//$NON-NLS-1$
				for (int j = 0; j < count; j++) {
					if (para[i * count + j] != null) {
						// A length of 1 means only "(" has been written, so the first kept key
						// gets no leading comma, even when earlier entries in the batch were null.
						if (sql.length() == 1)
							sql.append("'" + para[i * count + j] + "'");
						else
							sql.append(",'" + para[i * count + j] + "'");
					}
					// Stops at the last element so the final, shorter batch does not index past
					// the array.
					if (i * count + j == paraLeng - 1)
						break;
				}
				sqls[i] = sql.append(")").toString();
			}
			afterCallMethod("nc.bs.gl.contrast.ContrastOpDMO", "getInSql",  new Object[]{para}); //$NON-NLS-1$
			return sqls;
		}
		return null;

	}
	//dispname
	public HashMap getSubDispNamesByPKCorp(String pk_glorgbook) throws Exception {
		// Maps every subject key of one book to its display name, from bd_accsubj only and without
		// trimming. Returns null for a null book and an empty map when the book has no subjects.
		// No beforeCallMethod or afterCallMethod call is made.
		if (pk_glorgbook == null)
			return null;
		String strSql = "select pk_accsubj,dispname from bd_accsubj where pk_glorgbook = '"
				+ pk_glorgbook + "'";//$NON-NLS-1$
		Connection con = null;
		PreparedStatement stmt = null;
		HashMap haMap = new HashMap();
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pk_accsubj = rs.getString(1);
				String dispname = rs.getString(2);
				haMap.put(pk_accsubj, dispname);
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
		return haMap;
	}

	/**
	 * 按科目主键查询科目（含历史科目），返回科目主键到AccsubjVO的映射。
	 */
	public HashMap getSubNamesByPKs(Object[] strPk) throws Exception {
		// Looks keys up in both bd_accsubj and bd_accsubj_histry, one UNION query per IN batch
		// from ZQTools.getInSql. Each key is mapped to an AccsubjVO carrying display name and
		// cash-bank flag. When a key is found in both tables with different values, the row read
		// last replaces the earlier one in the map. Returns null for a null or empty key array.
		beforeCallMethod("nc.bs.gl.bookinterface.VoucherDetailDMO",
				"getSubNamesByPKs",  new Object[]{strPk}); //$NON-NLS-1$
		if (strPk == null || strPk.length < 1)
			return null;
		String strSql = "select distinct pk_accsubj,dispname,cashbankflag from bd_accsubj where pk_accsubj in ";
		String strSql1 = "select distinct pk_accsubj,dispname,cashbankflag from bd_accsubj_histry where pk_accsubj in ";
		String[] sqls = ZQTools.getInSql(strPk);
		if (sqls == null)
			return null;
		Connection con = null;
		PreparedStatement stmt = null;
		String strTemp = null;
		HashMap haMap = new HashMap();
		AccsubjVO temp;
		try {
			con = getConnection();
			for (int i = 0; i < sqls.length; i++) {
				// The same IN list is used on both sides of the UNION, and UNION removes rows that
				// are identical across the two tables.
				stmt = con.prepareStatement(strSql + sqls[i] + " union " + strSql1
						+ sqls[i]);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					temp = new AccsubjVO();
					temp.setPk_accsubj(rs.getString(1));
					temp.setDispname(rs.getString(2));
					Object t3 = rs.getObject(3);
					if (t3 != null) {
						// The flag is read as text and trimmed before Integer parsing, so a padded
						// char value still parses; a non-numeric value throws
						// NumberFormatException.
						temp.setCashbankflag(new Integer(t3.toString().trim()));
					} else
						temp.setCashbankflag(null);
					haMap.put(temp.getPk_accsubj(), temp);
				}
				stmt.close();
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
		afterCallMethod("nc.bs.gl.bookinterface.VoucherDetailDMO",
				"getSubNamesByPKs",  new Object[]{strPk}); //$NON-NLS-1$
		return haMap;
	}

	/**
	 * 功能：根据查询条件获得凭证集合 参数：QueryConditionVO conVO 查询条件 返回：VoucherVO[] 凭证集合
	 */
	public VoucherVO[] getVoucher(QueryConditionVO conVO) throws SQLException {
		// The main voucher query for cash-flow analysis. When subject or assistant filters are
		// set, it runs createTempTable's statements on its connection, joins the surviving voucher
		// keys, and drops the tables in finally. Each row is one detail line with local, original
		// and secondary amounts, exchange rates and currency, plus a flag of 1 when the detail has
		// any case row. Rows are ordered by company, date, type, number and detail index, then
		// given subject and voucher type names.
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getVoucher",  new Object[]{conVO}); //$NON-NLS-1$
		String key = "";
		try {
			key = getOID();
		} catch (Exception e) {
			// A failure to obtain an OID is reported as a SQLException with a localized message
			// from resource 200235; the original exception is not attached.
			throw new SQLException(NCLangResOnserver.getInstance().getStrByID("200235", "UPP200235-000007"));//$NON-NLS-2$//$NON-NLS-1$
		}
		// The last four characters of the OID become the table suffix, so the OID must be at least
		// four characters long. An OID ending in "ab12" yields tmp_gl_voucherpkab12 and so on.
		key = key.substring(key.length() - 4);
		String[] strCreateTableSql = null;
		String[] strCreateIndexSql = null;
		String[] strInsertTableSql = null;
		String[] strDropTableSql = null;
		boolean blnNeedTempTable = false;
		// Temp tables are needed only when self subjects, opposite subjects or assistant values
		// are non-empty; otherwise the plain query runs with no setup.
		if ((conVO.getSelfSubjCodes() != null && conVO.getSelfSubjCodes().length != 0)
				|| (conVO.getOppositeSubjCodes() != null && conVO
						.getOppositeSubjCodes().length != 0)
				|| (conVO.getAssTypeAndValue() != null && conVO.getAssTypeAndValue().length != 0))
			blnNeedTempTable = true;
		if (blnNeedTempTable) {
			Vector vecSQLs[] = createTempTable(conVO, key);
			Vector vecCreateSql = vecSQLs[0];
			Vector vecIndexSql = vecSQLs[1];
			Vector vecInsertSql = vecSQLs[2];
			Vector vecDropSql = vecSQLs[3];
			// createTempTable always returns at least one statement per list, so these arrays are
			// non-null whenever blnNeedTempTable is true.
			if (vecCreateSql.size() > 0) {
				strCreateTableSql = new String[vecCreateSql.size()];
				vecCreateSql.copyInto(strCreateTableSql);
			}
			if (vecIndexSql.size() > 0) {
				strCreateIndexSql = new String[vecIndexSql.size()];
				vecIndexSql.copyInto(strCreateIndexSql);
			}
			if (vecInsertSql.size() > 0) {
				strInsertTableSql = new String[vecInsertSql.size()];
				vecInsertSql.copyInto(strInsertTableSql);
			}
			if (vecDropSql.size() > 0) {
				strDropTableSql = new String[vecDropSql.size()];
				vecDropSql.copyInto(strDropTableSql);
			}
		}
		// **********************************************generate queryvoucher sql
		// begin*****************************************
		String sqls = " select DISTINCT gl_voucher.pk_corp,gl_detail.pk_detail,gl_voucher.pk_voucher, ";
		sqls += " gl_voucher.prepareddate,gl_detail.explanation, ";
		sqls += " gl_detail.localdebitamount,gl_detail.localcreditamount, ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_voucher.pk_vouchertype,";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_voucher.pk_prepared, ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_detail.pk_accsubj,gl_voucher.no, ";//$NON-NLS-2$//$NON-NLS-1$
		// The flag is 1 when the detail has at least one case row. DISTINCT then collapses the
		// duplicate rows a detail would get from several case rows, because only this flag is
		// taken from the case join.
		sqls += " case when gl_cashflowcase.pk_cashflowcase is null then 0 else 1 end,";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " gl_detail.pk_currtype,bd_currtype.currdigit ,";//$NON-NLS-1$
		sqls += " gl_detail.debitamount,gl_detail.creditamount, ";
		sqls += " gl_detail.fracdebitamount,gl_detail.fraccreditamount,  currtypename, "; // $NON-NLS-2$
		sqls += " gl_detail.excrate1,gl_detail.excrate2, ";
		sqls += " gl_detail.detailindex, ";//$NON-NLS-1$
		sqls += " gl_voucher.pk_glorgbook ";
		sqls += ",gl_detail.assid ";//$NON-NLS-1$
		sqls += ", gl_voucher.voucherkind, gl_voucher.period, gl_voucher.year ";//$NON-NLS-1$
		// The temp table sits in the comma list before gl_detail, so the outer joins that follow
		// attach to gl_detail.
		if (blnNeedTempTable)
			sqls += " from gl_voucher,tmp_gl_rsvoucherpk" + key + ",gl_detail";//$NON-NLS-1$
		else
			sqls += " from gl_voucher,gl_detail ";//$NON-NLS-1$
		sqls += "  left outer join gl_cashflowcase on gl_detail.pk_detail= gl_cashflowcase.pk_detail ";//$NON-NLS-1$
		sqls += " left outer join bd_currtype on gl_detail.pk_currtype = bd_currtype.pk_currtype";
		sqls += " where  gl_voucher.pk_voucher = gl_detail.pk_voucher ";
		sqls += " and gl_voucher.discardflag = 'N' ";//$NON-NLS-1$
		sqls += " and gl_voucher.dr = 0 ";//$NON-NLS-1$
		sqls += " and gl_voucher.errmessage is null ";//$NON-NLS-1$
		sqls += " and gl_voucher.voucherkind <> 2 ";//$NON-NLS-1$
		sqls += " and gl_voucher.voucherkind <> 255 ";//$NON-NLS-1$
		if (!conVO.isCheck())
			sqls += " and gl_voucher.pk_manager <> 'N/A' ";//$NON-NLS-1$
		// Each optional filter is skipped when its value is null. Voucher numbers are appended
		// unquoted, so the number range compares numerically.
		if (conVO.getVoucherType() != null)
			sqls += " and gl_voucher.pk_vouchertype = '" + conVO.getVoucherType() + "'";//$NON-NLS-1$
		if (conVO.getPk_glorgbook() != null)
			sqls += " and gl_voucher.pk_glorgbook = '" + conVO.getPk_glorgbook() + "'";//$NON-NLS-1$
		if (conVO.getDate1() != null)
			sqls += " and gl_voucher.prepareddate >= '" + conVO.getDate1() + "'";//$NON-NLS-1$
		if (conVO.getDate2() != null)
			sqls += " and gl_voucher.prepareddate <= '" + conVO.getDate2() + "'";//$NON-NLS-1$
		if (conVO.getStartNo() != null)
			sqls += " and gl_voucher.no>=" + conVO.getStartNo();//$NON-NLS-1$
		if (conVO.getEndNo() != null)
			sqls += " and gl_voucher.no<=" + conVO.getEndNo();//$NON-NLS-1$
		if (conVO.getPk_prepare() != null)
			sqls += " and gl_voucher.pk_prepared = '" + conVO.getPk_prepare() + "'";//$NON-NLS-1$
		// Joining tmp_gl_rsvoucherpk limits the result to vouchers that survived every filter in
		// the insert pipeline.
		if (blnNeedTempTable)
			sqls += " and gl_voucher.pk_voucher=tmp_gl_rsvoucherpk" + key + ".pk_voucher ";//$NON-NLS-1$
		sqls += " order by gl_voucher.pk_corp,gl_voucher.prepareddate,gl_voucher.pk_vouchertype,gl_voucher.no,gl_detail.detailindex";//$NON-NLS-1$
		// **********************************************generate queryvoucher sql
		// end*******************************************
		VoucherVO[] result = null;
		VoucherVO returnValue = null;
		Vector vecResult = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// ////////////////////////////////////////////////////////////////
			// 第一步：创建临时表
			// ////////////////////////////////////////////////////////////////
			if (blnNeedTempTable) {
				// The order matters: indexes are built on the empty tables, and the inserts run
				// afterwards in list order, because later statements read tables filled by earlier
				// ones.
				if (strCreateTableSql != null) {
					for (int i = 0; i < strCreateTableSql.length; i++) {
						stmt = con.prepareStatement(strCreateTableSql[i]);
						stmt.executeUpdate();
						stmt.close();
					}
				}
				// ////////////////////////////////////////////////////////////////
				// 第二步：创建临时表索引
				// ////////////////////////////////////////////////////////////////
				if (strCreateIndexSql != null) {
					for (int i = 0; i < strCreateIndexSql.length; i++) {
						stmt = con.prepareStatement(strCreateIndexSql[i]);
						stmt.executeUpdate();
						stmt.close();
					}
				}
				// ////////////////////////////////////////////////////////////////
				// 第三步：语句插入数据到临时表
				// ////////////////////////////////////////////////////////////////
				if (strInsertTableSql != null) {
					for (int i = 0; i < strInsertTableSql.length; i++) {
						stmt = con.prepareStatement(strInsertTableSql[i]);
						stmt.executeUpdate();
						stmt.close();
					}
				}
			}
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				Runtime.getRuntime().freeMemory();
				returnValue = new VoucherVO();
				returnValue.setPk_corp(rs.getString(1));
				returnValue.setPk_detail(rs.getString(2));
				returnValue.setPk_voucher(rs.getString(3));
				returnValue.setPrepareddate(new UFDate(rs.getString(4)));
				returnValue.setExplanation(rs.getString(5));
				Object t1 = rs.getObject(6);
				if (t1 != null) {
					returnValue.setM_Main_Debitamount(new UFDouble(t1.toString()));
				}
				Object t2 = rs.getObject(7);
				if (t2 != null) {
					returnValue.setM_Main_Creditamount(new UFDouble(t2.toString()));
				}
				returnValue.setPk_vouchertype(rs.getString(8));
				returnValue.setPrepared(rs.getString(9));
				returnValue.setPk_subject(rs.getString(10));
				returnValue.setVouchno(Integer.toString(rs.getInt(11)));
				// getInt gives the 0 or 1 from the CASE column; 0 also results if the value were
				// NULL.
				returnValue.setFlag(rs.getInt(12));
				returnValue.setM_pk_currtype(rs.getString(13));
				returnValue.setM_currdigit(new Integer(rs.getInt(14)));
				Object t3 = rs.getObject(15);
				if (t3 != null) {
					returnValue.setDebitamount(new UFDouble(t3.toString()));
				}
				Object t4 = rs.getObject(16);
				if (t4 != null) {
					returnValue.setCreditamount(new UFDouble(t4.toString()));
				}
				Object t5 = rs.getObject(17);
				if (t5 != null) {
					returnValue.setM_Ass_Debitamount(new UFDouble(t5.toString()));
				}
				Object t6 = rs.getObject(18);
				if (t6 != null) {
					returnValue.setM_Ass_Creditamount(new UFDouble(t6.toString()));
				}
				returnValue.setM_currtype(rs.getString(19));
				Object t7 = rs.getObject(20);
				if (t7 != null) {
					returnValue.setM_excrate1(new UFDouble(t7.toString()));
				}
				Object t8 = rs.getObject(21);
				if (t8 != null) {
					returnValue.setM_excrate2(new UFDouble(t8.toString()));
				}
				// Column 22, detailindex, is selected for DISTINCT and ORDER BY and is not read
				// here.
				returnValue.setPk_glorgbook(rs.getString(23));
				String assid = rs.getString(24);
				if (assid != null) {
					returnValue.setM_assid(assid);
				}
				returnValue.setVoucherkind(rs.getInt(25));
				returnValue.setPeriod(rs.getString(26));
				returnValue.setYear(rs.getString(27));
				vecResult.add(returnValue);
			}
			if (vecResult.size() > 0) {
				result = new VoucherVO[vecResult.size()];
				vecResult.copyInto(result);
			}
			this.addSubName(result);
		} finally {
			try {
				// Drops run only when stmt was set, and they reuse the still-open connection. If
				// closing or a drop throws, the catch retries every drop one by one and ignores
				// each failure, so the rest still run. If the failure came before any statement
				// was prepared, as when getting the connection, no drop is attempted.
				if (stmt != null) {
					stmt.close();
					// ////////////////////////////////////////////////////////////////
					// 删除临时表
					// ////////////////////////////////////////////////////////////////
					if (strDropTableSql != null) {
						for (int i = 0; i < strDropTableSql.length; i++) {
							stmt = con.prepareStatement(strDropTableSql[i]);
							stmt.executeUpdate();
							stmt.close();
						}
					}
				}
			} catch (Exception e) {
				if (strDropTableSql != null) {
					for (int i = 0; i < strDropTableSql.length; i++) {
						try {
							stmt = con.prepareStatement(strDropTableSql[i]);
							stmt.executeUpdate();
							stmt.close();
						} catch (Exception ex) {
						}
					}
				}
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getVoucher",  new Object[]{conVO}); //$NON-NLS-1$
		return this.getVoucherType( conVO, result );
	}

	/**
	 * 为凭证分录填充凭证类别简称。
	 */
	public VoucherVO[] getVoucherType(final QueryConditionVO conVO, VoucherVO[] vos) throws SQLException {
		// Loads every row of bd_vouchertype into a map from type key to its short name (Forshort)
		// and stores that name on each entry. Entries with an unknown type or a null short name
		// keep their existing name. Vouchtypename is selected but not read. When vos is null, it
		// returns at once without opening a connection or calling afterCallMethod.
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getVoucher",  new Object[]{conVO}); //$NON-NLS-1$
		if( vos == null )
		return vos;
		HashMap hashCheckName = new HashMap();
		String sqls = " select pk_vouchertype,Forshort,Vouchtypename from bd_vouchertype ";//$NON-NLS-1$
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				Object pks = rs.getString(1);
				String name = rs.getString(2);
				if (pks != null) {
					hashCheckName.put(pks, name);
				}
			}
			String key = null;
			String strName = null;
			// Every entry must be non-null. A null pk_vouchertype finds nothing in the map and
			// leaves that entry's name as it was.
			for (int i = 0; i < vos.length; i++) {
				key = vos[i].getPk_vouchertype();
				strName = (String) hashCheckName.get(key);
				if (strName != null)
					vos[i].setVouchertypename(strName);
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getVoucher",  new Object[]{conVO}); //$NON-NLS-1$
		return vos;
	}

	/**
	 * Counts case rows attached to any detail of the given voucher; a nonzero count means at least
	 * one of its details has a case row. The subquery joins gl_voucher, so details whose voucher
	 * row is missing are not counted.
	 */
	public int isAnalyze(String pk_voucher) throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "isAnalyze",  new Object[]{pk_voucher}); //$NON-NLS-1$
		String sqls = " select count(pk_cashflowcase) from gl_cashflowcase ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " where pk_detail in (select gl_detail.pk_detail from gl_detail,gl_voucher ";//$NON-NLS-2$//$NON-NLS-1$
		sqls += " where gl_voucher.pk_voucher = gl_detail.pk_voucher ";//$NON-NLS-1$
		sqls += " and gl_voucher.pk_voucher  = '" + pk_voucher + "'";//$NON-NLS-1$
		sqls += ")"; //$NON-NLS-1$
		int result = 0;
		Vector vecResult = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				result = rs.getInt(1);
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "isAnalyze",  new Object[]{pk_voucher}); //$NON-NLS-1$
		return result;
	}

	/**
	 * Counts business rules in vo's book that have the same name, with single quotes in the name
	 * doubled. With a null name, every rule in the book is counted, so any existing rule gives a
	 * nonzero result.
	 */
	public int isBusRepeat(BusruleVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "isBusRepeat",  new Object[]{vo}); //$NON-NLS-1$
		String sqls = "select count(pk_busrule) from gl_busrule ";//$NON-NLS-1$
		sqls += " where pk_glorgbook = '" + vo.getPk_glorgbook() + "'";//$NON-NLS-2$//$NON-NLS-1$
		if (vo.getBusrulename() != null)
			sqls += " and busrulename = '" + vo.getBusrulename().replaceAll("'", "''") + "'";//$NON-NLS-1$
		int result = 0;
		Vector vecResult = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				result = rs.getInt(1);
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "isBusRepeat",  new Object[]{vo}); //$NON-NLS-1$
		return result;
	}

	/**
	 * Counts subject relations in vo's book with the same debit side and credit side. Each side is
	 * a subject key, a free-value id and an isdd or iscd flag, and null and empty strings both
	 * match SQL NULL. Aspect 1 returns 0 at once, and getAspect must be non-null. When nothing
	 * conflicts and either side has a free-value id, the answer comes from
	 * SubToAssDMO.queryForIsRepeat over vo's items. Any failure there is rethrown as a
	 * SQLException carrying only its message.
	 */
	public int isSubRepeat(SubrelationVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "isSubRepeat",  new Object[]{vo}); //$NON-NLS-1$
		String sqls = "select count(pk_subrelation) from gl_subrelation";//$NON-NLS-1$
		sqls += " where pk_glorgbook = '" + vo.getPk_glorgbook() + "'";//$NON-NLS-2$//$NON-NLS-1$
		if (vo.getAspect().intValue() == 1)
			return 0;
		else {
			// On each side, the free-value id and flag are compared only when that side's subject
			// is set; a side without a subject matches any free-value id or flag.
			if (vo.getPk_debitsubject() == null
					|| vo.getPk_debitsubject().equals("")) //$NON-NLS-1$
				sqls += " and pk_debitsubject is null"; //$NON-NLS-1$
			else {
				sqls += " and pk_debitsubject = '" + vo.getPk_debitsubject() + "'";
				if (vo.getM_dfreevalueid() == null
						|| vo.getM_dfreevalueid().equals(""))
					sqls += " and dfreevalueid is null"; //$NON-NLS-1$
				else
					sqls += " and dfreevalueid = '" + vo.getM_dfreevalueid() + "'"; //$NON-NLS-2$
				if (vo.getM_isDD() == null || vo.getM_isDD().equals("")) //$NON-NLS-1$
					sqls += " and isdd is null"; //$NON-NLS-1$
				else
					sqls += " and isdd = '" + vo.getM_isDD() + "'";
			}

			if (vo.getPk_creditsubject() == null
					|| vo.getPk_creditsubject().equals("")) //$NON-NLS-1$
				sqls += " and pk_creditsubject is null"; //$NON-NLS-1$
			else {
				sqls += " and pk_creditsubject = '" + vo.getPk_creditsubject() + "'";
				if (vo.getM_cfreevalueid() == null
						|| vo.getM_cfreevalueid().equals(""))
					sqls += " and cfreevalueid is null"; //$NON-NLS-1$
				else
					sqls += " and cfreevalueid = '" + vo.getM_cfreevalueid() + "'";//$NON-NLS-2$
				if (vo.getM_isCD() == null || vo.getM_isCD().equals("")) //$NON-NLS-1$
					sqls += " and iscd is null"; //$NON-NLS-1$
				else
					sqls += " and iscd = '" + vo.getM_isCD() + "'";
			}
			int iResult = 0;
			Vector vecResult = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sqls);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					iResult = rs.getInt(1);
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
			// afterCallMethod runs before the assistant-item check, so the SubToAssDMO query falls
			// outside the before/after pair.
			afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO",
					"isSubRepeat",  new Object[]{vo}); //$NON-NLS-1$
			/** 当前关系无冲突且带有辅助核算时, 再检查取数配置 ***********/
			if (iResult == 0 && (vo.getM_cfreevalueid() != null || vo.getM_dfreevalueid() != null)) {//$NON-NLS-2$
				try
				{
					SubToAssDMO dmo = new SubToAssDMO();
					iResult = dmo.queryForIsRepeat(vo.getM_items(), vo.getPk_glorgbook());
				}
				catch(Exception e)
				{
					throw new SQLException(e.getMessage());
				}
			}
			return iResult;
		}
	}

	/**
	 * 功能：获得业务规则明细，pk_glorgbook为空时查询全部
	 */
	public BusruledetailVO[] queryBusruledetai(String pk_glorgbook)
			throws SQLException {
		// With a book, details are joined to their rules and limited to that book. With null,
		// every detail in the table is returned. Both orders are by rule key, so details of one
		// rule come out adjacent. Unlike getBusDetail, no subject name or code is read. Returns an
		// empty array when nothing matches.
		beforeCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "queryAll",  new Object[]{pk_glorgbook}); //$NON-NLS-1$
		String sql = "";//$NON-NLS-1$
		if (pk_glorgbook != null) {
			sql = "select pk_busruledetail, gl_busruledetail.pk_busrule, gl_busruledetail.pk_subject, gl_busruledetail.aspect from gl_busruledetail ,gl_busrule ";//$NON-NLS-1$
			sql += " where gl_busrule.pk_busrule = gl_busruledetail.pk_busrule ";//$NON-NLS-1$
			sql += " and pk_glorgbook = '" + pk_glorgbook + "'";//$NON-NLS-1$
			sql += " order by gl_busruledetail.pk_busrule ";//$NON-NLS-1$
		} else {
			sql = "select pk_busruledetail, gl_busruledetail.pk_busrule, pk_subject, gl_busruledetail.aspect from gl_busruledetail";//$NON-NLS-1$
			sql += " order by pk_busrule ";//$NON-NLS-1$
		}
		BusruledetailVO busruledetails[] = null;
		BusruledetailVO busruledetail = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				busruledetail = new BusruledetailVO();
				String pk_busruledetail = rs.getString(1);
				busruledetail.setPk_busruledetail(pk_busruledetail == null ? null
								: pk_busruledetail.trim());
				String pk_busrule = rs.getString(2);
				busruledetail.setPk_busrule(pk_busrule == null ? null : pk_busrule
						.trim());
				String pk_subject = rs.getString(3);
				busruledetail.setPk_subject(pk_subject == null ? null : pk_subject
						.trim());
				Integer aspect = (Integer) rs.getObject(4);
				busruledetail.setAspect(aspect == null ? null : aspect);
				v.addElement(busruledetail);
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
		busruledetails = new BusruledetailVO[v.size()];
		if (v.size() > 0)
			v.copyInto(busruledetails);
		afterCallMethod("nc.bs.gl.cashflowcase.BusruledetailDMO", "queryAll",  new Object[]{pk_glorgbook}); //$NON-NLS-1$
		return busruledetails;
	}

	/**
	 * 执行查询语句，结果以字符串二维数组返回，空值转为空串。
	 */
	public String[][] queryData(String sql, boolean bTranslate) throws SQLException {

		// Runs the given SQL and returns each row as strings, one per column via toString, with
		// SQL NULL shown as "" (tested by wasNull after getObject). bTranslate switches the
		// connection's SQL translator on or off for this call. With no rows, a 0-by-0 array is
		// returned, not null. No beforeCallMethod or afterCallMethod call is made.
		CrossDBConnection con = null;
		PreparedStatement stmt = null;
		String[][] s = new String[0][0];

		Vector vResult = new Vector();
		ResultSetMetaData rsmd = null;

		try {
			// getConnection must return a CrossDBConnection, otherwise this cast throws
			// ClassCastException before any query runs.
			con =  (CrossDBConnection)getConnection();
			con.enableSQLTranslator(bTranslate);
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			rsmd = rs.getMetaData();
			while (rs.next()) {
				String[] sone = null;
				Vector record = new Vector();
				for (int i = 1; i <= rsmd.getColumnCount(); i++) {
					Object str = rs.getObject(i);
					if (rs.wasNull()) {
						record.addElement("");//$NON-NLS-1$
					} else
						record.addElement(str.toString());
				}
				sone = new String[record.size()];
				record.copyInto(sone);
				vResult.addElement(sone);
			}
			rs.close();
			stmt.close();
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

		if (vResult.size() != 0) {
			// The outer array is sized from the row count. copyInto then replaces the preallocated
			// inner arrays with the row arrays built above, so each row keeps the column count it
			// was read with.
			s = new String[vResult.size()][rsmd.getColumnCount()];
			vResult.copyInto(s);
		}
		return s;
	}

	/**
	 * 功能：根据公司和功能代码查用户 参数：两个String 返回：UserVO数组，无结果时为null
	 */
	public UserVO[] queryUserByFuncCode(String corp, String funcCode)
			throws SQLException {
		// Finds users granted the function code through v_sm_userpower, binding both values as
		// parameters. With a corp, the user must also be linked in sm_userandcorp and the grant
		// must be for that corp; with null, a grant under any corp counts. DISTINCT removes
		// repeats from multiple grants or links. Returns null when nobody matches.
		String strSql = "";//$NON-NLS-1$
		if (corp != null) {
			strSql = "select distinct cUserId, user_code, user_name,user_note,t1.pk_corp from sm_user t1, sm_userandcorp t2, v_sm_userpower v where t1.cUserId = t2.userId and t1.cUserId = v.userId and v.fun_code = ? and v.pk_corp = ?";//$NON-NLS-1$
		} else {
			strSql = "select distinct cUserId, user_code, user_name,user_note,t1.pk_corp from sm_user t1, v_sm_userpower v where t1.cUserId = v.userId and v.fun_code = ?";//$NON-NLS-1$
		}
		UserVO user = null;
		UserVO[] users = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			// The function code is always parameter 1; the corp becomes parameter 2 only in the
			// query form that has a second placeholder.
			stmt.setString(1, funcCode);
			if (corp != null) {
				stmt.setString(2, corp);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				user = new UserVO();
				user.setPrimaryKey(rs.getString(1));
				String userCode = rs.getString("user_code"); //$NON-NLS-1$
				if (userCode != null)
					user.setUserCode(userCode.trim());
				String userName = rs.getString("user_name"); //$NON-NLS-1$
				if (userName != null)
					user.setUserName(userName.trim());
				String userNote = rs.getString("user_note");//$NON-NLS-1$
				if (userNote != null)
					user.setUserNote(userNote.trim());
				// The label pk_corp resolves to t1.pk_corp because that is the only pk_corp in the
				// select list.
				String corpPK = rs.getString("pk_corp");//$NON-NLS-1$
				if (corpPK != null)
					user.setCorpId(corpPK.trim());
				v.addElement(user);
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
		if (v.size() > 0) {
			users = new UserVO[v.size()];
			v.copyInto(users);
		}
		return users;
	}

	/**
	 * Totals main-currency case money per cash-flow item of the query's company or of "0001".
	 * bd_cashflow is the outer side, so items without cases still appear, with 0. The inner query
	 * keeps details that pass gl_detail's own discard, deletion, errmessage2 and kind filters in
	 * the book and period, joins their case rows, and then attaches the adjustment flag. Items are
	 * filtered by the main/other flag and, unless showSeal is set, by isseal. Rows are ordered by
	 * item code. Returns null when no item matches.
	 */
	public CashFlowDetail[] getCashFlow(
			QueryConditionVO conVO, boolean isGroupControl)
			throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO", "getCashFlow",  new Object[]{conVO}); //$NON-NLS-1$
		String sqls = "select bd_cashflow.pk_cashflow, bd_cashflow.pk_corp,bd_cashflow.cfitemcode,cfitemname,fathernode, cftype, sum(cashflow.moneymain),bd_cashflowadj.adjustflag  ";//$NON-NLS-1$

		sqls += " from bd_cashflow left outer join  ";

		sqls += " (select pk_cashflow,moneymain from gl_cashflowcase , ";

		sqls += " (select gl_detail.pk_detail from gl_detail where ";//$NON-NLS-2$//$NON-NLS-1$

		sqls += " gl_detail.discardflagv = 'N' ";//$NON-NLS-1$
		sqls += " and gl_detail.dr = 0 ";//$NON-NLS-1$
		sqls += " and gl_detail.errmessage2 is null ";//$NON-NLS-1$
		sqls += " and gl_detail.voucherkindv <> 2 ";//$NON-NLS-1$
		sqls += " and gl_detail.voucherkindv <> 255 ";//$NON-NLS-1$
		if (conVO.getPk_Corp() != null) {
			if (!conVO.getPk_Corp().equals("0001")) {//$NON-NLS-1$
				sqls += " and gl_detail.pk_glorgbook = '" + conVO.getPk_glorgbook()
						+ "' ";
			} else {
				if (conVO.getMultiGlOrgBookPks() != null
						&& conVO.getMultiGlOrgBookPks().length != 0) {
					StringBuffer sqlAppend = new StringBuffer();
					for (int i = 0; i < conVO.getMultiGlOrgBookPks().length; i++) {
						sqlAppend.append("'");//$NON-NLS-1$
						sqlAppend.append(conVO.getMultiGlOrgBookPks()[i]);
						sqlAppend.append("',");//$NON-NLS-1$
					}
					sqls += " and gl_detail.pk_glorgbook in ("
							+ sqlAppend.toString().substring(0,
									sqlAppend.length() - 1) + ")";
				}
			}
		}
		String year=conVO.getYear();
		if(year!=null){
			String beginDate=conVO.getYear().split("-")[0] + conVO.getMonth().split("-")[0];
			String endDate=conVO.getYear().split("-")[1] + conVO.getMonth().split("-")[1];
			sqls +=" and CONCAT(gl_detail.yearv,gl_detail.free6) >= '"+beginDate+"' and CONCAT(gl_detail.yearv,gl_detail.free6) <= '"+endDate+"'";
		}else{
			// Without a year, both getDate1 and getDate2 are written into the range as text, so
			// both must be set for the bounds to mean anything.
			sqls += " and gl_detail.prepareddatev >= '" + conVO.getDate1()
				+ "' and gl_detail.prepareddatev <= '" + conVO.getDate2() + "'";//$NON-NLS-2$//$NON-NLS-1$
		}
		if (!conVO.isCheck())
			sqls += " and gl_detail.pk_managerv <> 'N/A' ";//$NON-NLS-1$
		sqls += " ) voucher where gl_cashflowcase.pk_detail = voucher.pk_detail ";

		// The book filter is applied again to the case rows themselves, so a case recorded under
		// another book is not counted even when its detail qualifies.
		if (conVO.getPk_Corp() != null) {
			if (!conVO.getPk_Corp().equals("0001")) {//$NON-NLS-1$
				sqls += " and gl_cashflowcase.pk_glorgbook = '"
						+ conVO.getPk_glorgbook() + "' ";
			} else {
				if (conVO.getMultiGlOrgBookPks() != null
						&& conVO.getMultiGlOrgBookPks().length != 0) {
					StringBuffer sqlAppend = new StringBuffer();
					for (int i = 0; i < conVO.getMultiGlOrgBookPks().length; i++) {
						sqlAppend.append("'");//$NON-NLS-1$
						sqlAppend.append(conVO.getMultiGlOrgBookPks()[i]);
						sqlAppend.append("',");//$NON-NLS-1$
					}
					sqls += " and gl_cashflowcase.pk_glorgbook in ("
							+ sqlAppend.toString().substring(0,
									sqlAppend.length() - 1) + ")";
				}
			}
		}
		sqls += " ) cashflow on cashflow.pk_cashflow = bd_cashflow.pk_cashflow ";
		sqls +="left outer join bd_cashflowadj on bd_cashflow.pk_cashflow = bd_cashflowadj.pk_cashflow ";
		// Group control takes adjustment rows of company "0001"; otherwise it takes those of the
		// query's company when that is not "0001". With neither, adjustment rows of every company
		// match, and an item gets one output row per distinct adjustflag among them.
		if (isGroupControl) {
			sqls +="and bd_cashflowadj.pk_corp = '0001' ";
		} 
		else if (conVO.getPk_Corp() != null
				&& !conVO.getPk_Corp().equals("0001")) {
			sqls +="and bd_cashflowadj.pk_corp = '"
					+ conVO.getPk_Corp() + "'";
		}
		sqls += " where (bd_cashflow.pk_corp = '"
			+ conVO.getPk_Corp()
			+ "' or bd_cashflow.pk_corp = '0001')";
		// isIsMain keeps items with itemflag '0'; otherwise items flagged '1' or null are kept.
		if (conVO.isIsMain())//$NON-NLS-1$
			sqls += " and bd_cashflow.itemflag = '0' ";
		else{
			sqls +=" and (bd_cashflow.itemflag = '1' or bd_cashflow.itemflag is null)";
		}
		if (!conVO.isShowSeal()){
			sqls += " and (bd_cashflow.isseal is null or bd_cashflow.isseal <> 'Y') ";//$NON-NLS-1$
		}
		sqls += " group by bd_cashflow.pk_cashflow, bd_cashflow.pk_corp, bd_cashflow.cfitemname,";//$NON-NLS-1$
		sqls += " bd_cashflow.cfitemcode,bd_cashflow.fathernode, bd_cashflow.cftype, bd_cashflowadj.adjustflag ";
		sqls += " order by bd_cashflow.cfitemcode ";//$NON-NLS-2$//$NON-NLS-1$
		CashFlowDetail[] result = null;
		CashFlowDetail returnValue = null;
		Vector vecResult = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				returnValue = new CashFlowDetail();
				returnValue.setM_pk_cashflow(rs.getString(1));
				returnValue.setM_pk_corp(rs.getString(2));
				returnValue.setM_cfitemcode(rs.getString(3));
				returnValue.setM_cfitemname(rs.getString(4));
				returnValue.setM_fathernode(rs.getString(5));
				returnValue.setM_cftype(new Integer(rs.getInt(6)));
				Object t = rs.getObject(7);
				// A null sum, from an item with no matching cases, is reported as 0, and a null
				// adjustment flag as "N".
				if (t == null)
					returnValue.setM_money(new UFDouble("0"));//$NON-NLS-1$
				else
					returnValue.setM_money(new UFDouble(t.toString()));
				Object adjustItem = rs.getObject(8);
				returnValue.setM_adjustitemflag(adjustItem == null ? "N" : adjustItem.toString());
				vecResult.add(returnValue);
			}
			if (vecResult.size() > 0) {
				result = new CashFlowDetail[vecResult.size()];
				vecResult.copyInto(result);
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO",
				"getCashFlow",  new Object[]{conVO}); //$NON-NLS-1$
		return result;
	}

	/**
	 * Like getCashFlow, but it filters details through gl_voucher's columns, restricts to the
	 * requested currencies, and sums money, moneymain and moneyass. It also groups by the case's
	 * and the detail's currency, so an item gets one row per currency pair that occurs, plus one
	 * row with null currencies when it has no matching cases. getPk_currtype must be non-null and
	 * non-empty, since the list is looped over and its trailing comma cut. Returns null when no
	 * item matches.
	 */
	public CashFlowDetail[] getCashFlowMultiCurrType(
			QueryConditionVO conVO,boolean isGroupControl)
			throws SQLException {
		beforeCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO",
				"getCashFlow",  new Object[]{conVO}); //$NON-NLS-1$
		String sqls = "select bd_cashflow.pk_cashflow, bd_cashflow.pk_corp,bd_cashflow.cfitemcode,cfitemname,fathernode, cftype, sum(cashflow.money),sum(cashflow.moneymain),sum(cashflow.moneyass), cashflow.pk_currtype, bd_cashflowadj.adjustflag, cashflow.pk_currtype1 ";

		sqls += " from bd_cashflow left outer join  ";

		sqls += " (select pk_cashflow,money,moneymain,moneyass,gl_cashflowcase.pk_currtype pk_currtype, voucher.pk_currtype pk_currtype1 from gl_cashflowcase , ";//$NON-NLS-2$//$NON-NLS-1$

		sqls += " (select gl_detail.pk_detail,gl_detail.pk_currtype from gl_voucher,gl_detail where ";//$NON-NLS-2$//$NON-NLS-1$

		sqls += " gl_voucher.discardflag = 'N' ";//$NON-NLS-1$
		sqls += " and gl_voucher.dr = 0 ";//$NON-NLS-1$
		sqls += " and gl_voucher.errmessage is null ";//$NON-NLS-1$
		sqls += " and gl_voucher.voucherkind <> 2 ";//$NON-NLS-1$
		sqls += " and gl_voucher.voucherkind <> 255 ";//$NON-NLS-1$
		sqls += " and gl_voucher.pk_voucher = gl_detail.pk_voucher ";

		if (conVO.getPk_Corp() != null) {
			if (!conVO.getPk_Corp().equals("0001")) {//$NON-NLS-1$
				sqls += " and gl_voucher.pk_glorgbook = '" + conVO.getPk_glorgbook()
						+ "' ";
			} else {
				if (conVO.getMultiGlOrgBookPks() != null
						&& conVO.getMultiGlOrgBookPks().length != 0) {
					StringBuffer sqlAppend = new StringBuffer();
					for (int i = 0; i < conVO.getMultiGlOrgBookPks().length; i++) {
						sqlAppend.append("'");//$NON-NLS-1$
						sqlAppend.append(conVO.getMultiGlOrgBookPks()[i]);
						sqlAppend.append("',");//$NON-NLS-1$
					}
					sqls += " and gl_voucher.pk_glorgbook in ("
							+ sqlAppend.toString().substring(0,
									sqlAppend.length() - 1) + ")";
				}
			}
		}
		String year = conVO.getYear();
		if(year!=null){
			String beginDate=conVO.getYear().split("-")[0] + conVO.getMonth().split("-")[0];
			String endDate=conVO.getYear().split("-")[1] + conVO.getMonth().split("-")[1];
			sqls +=" and CONCAT(gl_detail.yearv,gl_detail.free6) >= '"+beginDate+"' and CONCAT(gl_detail.yearv,gl_detail.free6) <= '"+endDate+"'";
		}else{
			sqls += " and gl_voucher.prepareddate >= '" + conVO.getDate1()
				+ "' and gl_voucher.prepareddate <= '" + conVO.getDate2() + "'";//$NON-NLS-2$//$NON-NLS-1$
		}
		if (!conVO.isCheck())
			sqls += " and gl_voucher.pk_manager <> 'N/A' ";//$NON-NLS-1$
		sqls += " ) voucher where gl_cashflowcase.pk_detail = voucher.pk_detail ";
		String pk_currTypes = "";
		String tempCurrTypes[] = conVO.getPk_currtype();
		for (int m = 0; m < tempCurrTypes.length; m++) {
			pk_currTypes += "'";//$NON-NLS-1$
			pk_currTypes += tempCurrTypes[m];
			pk_currTypes += "',";//$NON-NLS-1$
		}
		pk_currTypes = pk_currTypes.substring(0, pk_currTypes.length() - 1);
		// The currency test mirrors getCashFlowDetail: the case's currency must be in the list, or
		// the case has none and the detail's currency is.
		sqls += " and (gl_cashflowcase.pk_currtype in (" + pk_currTypes + ") or (gl_cashflowcase.pk_currtype is null and voucher.pk_currtype in (" + pk_currTypes + ")))";
		sqls += " ) cashflow on cashflow.pk_cashflow = bd_cashflow.pk_cashflow ";
		sqls +="left outer join bd_cashflowadj on bd_cashflow.pk_cashflow = bd_cashflowadj.pk_cashflow ";
		if (isGroupControl) {
			sqls +="and bd_cashflowadj.pk_corp = '0001' ";
		} 
		else if (conVO.getPk_Corp() != null
				&& !conVO.getPk_Corp().equals("0001")) {
			sqls +="and bd_cashflowadj.pk_corp = '"
					+ conVO.getPk_Corp() + "'";
		}
		sqls += " where (bd_cashflow.pk_corp = '"+conVO.getPk_Corp()+"' or bd_cashflow.pk_corp = '0001')";
		if (!conVO.isShowSeal())
			sqls += " and (bd_cashflow.isseal is null or bd_cashflow.isseal <> 'Y') ";//$NON-NLS-1$
		if (conVO.isIsMain())//$NON-NLS-1$
			sqls += " and bd_cashflow.itemflag = '0' ";
		else
			sqls +=" and (bd_cashflow.itemflag = '1' or bd_cashflow.itemflag is null)";
		sqls += " group by bd_cashflow.pk_cashflow, bd_cashflow.pk_corp, bd_cashflow.cfitemname,";//$NON-NLS-1$
		// Both currency columns are grouping keys, which is why one item can appear several times
		// in the result.
		sqls += " bd_cashflow.cfitemcode,bd_cashflow.fathernode, bd_cashflow.cftype, cashflow.pk_currtype,cashflow.pk_currtype1,bd_cashflowadj.adjustflag ";
		sqls += " order by bd_cashflow.cfitemcode ";//$NON-NLS-2$//$NON-NLS-1$
		CashFlowDetail[] result = null;
		CashFlowDetail returnValue = null;
		Vector vecResult = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sqls);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				returnValue = new CashFlowDetail();
				returnValue.setM_pk_cashflow(rs.getString(1));
				returnValue.setM_pk_corp(rs.getString(2));
				returnValue.setM_cfitemcode(rs.getString(3));
				returnValue.setM_cfitemname(rs.getString(4));
				returnValue.setM_fathernode(rs.getString(5));
				returnValue.setM_cftype(new Integer(rs.getInt(6)));
				Object t = rs.getObject(7);
				if (t == null)
					returnValue.setM_mainmoney(new UFDouble("0"));//$NON-NLS-1$
				else
					returnValue.setM_mainmoney(new UFDouble(t.toString()));
				Object t1 = rs.getObject(8);
				if (t1 == null)
					returnValue.setM_money(new UFDouble("0"));//$NON-NLS-1$
				else
					returnValue.setM_money(new UFDouble(t1.toString()));
				Object t2 = rs.getObject(9);
				if (t2 == null)
					returnValue.setM_assmoney(new UFDouble("0"));//$NON-NLS-1$
				else
					returnValue.setM_assmoney(new UFDouble(t2.toString()));
				// The case's currency is used when present, otherwise the detail's. For an item
				// with no cases both are null, and the entry gets a null currency.
				String pkcurrtype = rs.getString(10);
				if(pkcurrtype==null)
					pkcurrtype = rs.getString(12);
				returnValue.setM_pk_currtype(pkcurrtype);
				Object adjustItem = rs.getObject(11);
				returnValue.setM_adjustitemflag(adjustItem == null ? "N" : adjustItem.toString());
				vecResult.add(returnValue);
			}
			if (vecResult.size() > 0) {
				result = new CashFlowDetail[vecResult.size()];
				vecResult.copyInto(result);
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
		afterCallMethod("nc.bs.gl.cashflowcase.CashFlowCaseOpDMO",
				"getCashFlow",  new Object[]{conVO}); //$NON-NLS-1$
		return result;
	}
}
