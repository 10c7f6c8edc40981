/*
 * Reads account-subject quantity flags and merge schemes directly over JDBC, using connections
 * from the inherited DataManageObject. getSubjectIsQuantity collects the distinct subject keys of
 * the detail VOs. Below 30 keys it binds them into an IN list; from 30 keys up it loads them into
 * a temporary table and joins on that table. findByPrimaryKey reads a dap_mergescheme header and,
 * only if one exists, its dap_mergescheme_b rows, and packs both into one MergeschemeVO. Each
 * query opens its own connection and closes the statement and the connection in finally, ignoring
 * any error raised while closing.
 */
package nc.impl.gl.diff;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.dap.inteface.DetailVO;
import nc.vo.dap.voucher.MergeschemeHeaderVO;
import nc.vo.dap.voucher.MergeschemeItemVO;
import nc.vo.dap.voucher.MergeschemeVO;
import nc.vo.fip.pub.Translator;
import nc.vo.pub.lang.UFBoolean;

public class VoucherMerge extends DataManageObject {


	/**
	 * Only calls the superclass constructor; its NamingException passes to callers, where
	 * DiffAnalyImpl wraps it.
	 */
	public VoucherMerge() throws NamingException {
		super();
	}

	/**
	 * Returns a table that maps each subject key to Y when its bd_accsubj unit is non-null and to
	 * N otherwise. Subjects not found in bd_accsubj get no entry.
	 */
	public Hashtable getSubjectIsQuantity(DetailVO[] vos) throws SQLException {
		// Null input returns null, while input whose entries are all null returns an empty table
		// at the length check below.
		if (vos == null) {
			return null;
		}	
		String strTemp = "select pk_accsubj,unit from bd_accsubj where pk_accsubj ";

		// 查询条件的sql语句拼写
		String strPk = "";
		HashMap pkH = new HashMap();
		Vector v = new Vector();

		// 取出分录中涉及的科目
		for (int i = 0; i < vos.length; i++) {
			// pkH only records which keys were seen, so v keeps each subject once, in first-seen
			// order.
			if ((vos[i] != null)
					&& (!pkH.containsKey(vos[i].getPk_accsubj()))) {
				v.add(vos[i].getPk_accsubj());
				pkH.put(vos[i].getPk_accsubj(), "");
			}
		}

		// 如果科目个数不少于30个，用临时表的方式关联数据
		String[] temps = new String[v.size()];
		v.copyInto(temps);
		if (temps.length == 0) {
			return new Hashtable();
		}

		// Example with 3 keys: the buffer becomes " in( ?,?,?,", the substring drops the last
		// comma and ")" closes the list, giving "in( ?,?,?)" after pk_accsubj.
		if (temps.length < 30) {
			StringBuffer sb = new StringBuffer(" in( ");
			for (int i = 0; i < temps.length; i++) {
				sb.append("?,");
			}
			strPk = sb.toString();
			strTemp = strTemp + strPk.substring(0, strPk.length() - 1) + ")";

		} else {
			// The temporary-table query has no placeholders, so the binding step below must use
			// the same threshold of 30 as this branch.
			String tablename = createtmpTabQryByBillPks(temps);
			strTemp = "select pk_accsubj,unit from bd_accsubj b, " + tablename
					+ " a " + "where b.pk_accsubj=a.pk_bill ";
		}

		Hashtable retHas = new Hashtable();

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = this.getConnection();
			stmt = con.prepareStatement(strTemp);
			if (temps.length < 30) {
				for (int i = 0; i < temps.length; i++) {
					stmt.setString(i + 1, temps[i]);
				}
			}

			String tmpString = null;

			ResultSet rs = stmt.executeQuery();

			while (rs.next()) {
				// Keys are trimmed before they go into the table, so padded char values are stored
				// in trimmed form.
				String pkSubject = rs.getString("pk_accsubj").trim();

				tmpString = rs.getString("unit");
				if (tmpString != null) {
					retHas.put(pkSubject, "Y");
				} else {
					retHas.put(pkSubject, "N");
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

		return retHas;
	}

	/**
	 * Creates a temporary table with one pk_bill char(20) column, fills it with the non-blank keys
	 * and returns the name that createTempTable gave back rather than the base name.
	 */
	private String createtmpTabQryByBillPks(String[] sBillPks)
			throws SQLException {
		TempTable tt = new TempTable();
		Connection con = null;
		PreparedStatement stmt = null;
		String sTabName = "tp_dapbill1Field";

		try {
			con = this.getConnection();

			// Autocommit is switched off before the table is created and filled.
			if (con.getAutoCommit()) {
				con.setAutoCommit(false);
			}

			sTabName = tt.createTempTable(con, sTabName,
					"pk_bill char(20) not null", " pk_bill ");

			String tmpInsertSql = "insert into " + sTabName
					+ " (pk_bill) values(?)";

			// 添加相应标记，一执行该sql语句，tempTable就不会对该sql语句进行toLower的转换
			((CrossDBConnection) con).setSqlTrans(false);
			((CrossDBConnection) con).setAddTimeStamp(false);

			stmt = this.prepareStatement(con, tmpInsertSql);

			for (int i = 0; i < sBillPks.length; i++) {
				// Null or whitespace-only keys are skipped and never reach the table.
				if ((sBillPks[i] == null) || (sBillPks[i].trim().length() <= 0)) {
					continue;
				}

				stmt.setString(1, sBillPks[i]);

				// Each key goes through the inherited executeUpdate, and executeBatch runs once
				// after the loop.
				this.executeUpdate(stmt);
			}

			this.executeBatch(stmt);
			stmt.close();
			((CrossDBConnection) con).setSqlTrans(true);
		} catch (Exception ex) {
			// Any failure is logged and replaced by an SQLException with a localized message; the
			// original exception is not chained, so its details appear only in the log.
			Logger.error("", ex);

			throw new SQLException(NCLangResOnserver.getInstance().getStrByID(
					"fidap", "UPPfidap-000050"));
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}

			try {
				// getSubjectIsQuantity later queries the table on a separate connection from
				// getConnection.
				if (con != null)
					con.close();
			} catch (Exception exce) {

			}
		}

		return sTabName;
	}

	/**
	 * Returns null when no dap_mergescheme row has the key. Columns are read by position, so the
	 * select list order must match the getString and getInt indexes 1 to 11.
	 */
	private MergeschemeHeaderVO findHeaderByPrimaryKey(String key) throws SQLException {

		beforeCallMethod("nc.bs.dap.voucher.MergeschemeDMO",
				"findHeaderByPrimaryKey", new Object[] { key });
		StringBuffer sb = new StringBuffer();
		//取规则表条件
		sb.append("select schemename, pk_corp, subjassflag, direflag,");
		//取科目合并，方向合并，排序状况等
		sb.append("sortflag, sort_subj_flag, mergetype, ");
		//取默认状况，符号规则，会计主体，核算账簿
		sb.append("isdefault,explationflag,pk_glorg,pk_glbook ");
		sb.append(" from dap_mergescheme where pk_mergescheme = ?");
		String sql = sb.toString();
		
		MergeschemeHeaderVO mergeschemeHeader = null;

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);

			stmt.setString(1, key);

			ResultSet rs = stmt.executeQuery();

			if (rs.next()) {
				mergeschemeHeader = new MergeschemeHeaderVO(key);

				String schemename = rs.getString(1);
				schemename = (schemename == null) ? null : schemename.trim();
				// The trimmed name is passed through Translator.bsTranslate for the fidap module
				// before it is stored.
				schemename = Translator.bsTranslate("fidap", schemename);
				mergeschemeHeader.setSchemename(schemename);

				String pk_corp = rs.getString(2);
				mergeschemeHeader.setPk_corp(pk_corp == null ? null : pk_corp
						.trim());

				String subjassflag = rs.getString(3);
				mergeschemeHeader
						.setSubjassflag(subjassflag == null ? null
								: new UFBoolean(subjassflag.trim()));

				String direflag = rs.getString(4);
				mergeschemeHeader
						.setDireflag(direflag == null ? null
								: new UFBoolean(direflag.trim()));

				String sortflag = rs.getString(5);
				// A null sort flag defaults to "N", and a null subject-sort flag defaults to
				// false.
				mergeschemeHeader.setSortFlag(sortflag == null ? "N" : sortflag
						.trim());

				String sortSubjFlag = rs.getString(6);
				mergeschemeHeader
						.setSortBySubjFlag(sortSubjFlag == null ? new UFBoolean(
								false) : new UFBoolean(sortSubjFlag.trim()));

				// getInt returns 0 when mergetype is SQL NULL.
				int mergetype = rs.getInt(7);
				mergeschemeHeader.setMergeType(mergetype);
				//设置默认状态
				String isdefault = rs.getString(8);
				// A null or blank isdefault means true, and likewise a null or blank explationflag
				// becomes UFBoolean.TRUE.
				mergeschemeHeader.setDefault((isdefault != null) && (isdefault.trim().length() != 0) ? new UFBoolean(isdefault.trim()).booleanValue() : true);
				//设置符号规则
				String explationflag = rs.getString(9);
				mergeschemeHeader.setExplationflag((explationflag != null) && (explationflag.trim().length() != 0) ? new UFBoolean(explationflag.trim()) : UFBoolean.TRUE);
				//设置会计主体和核算账簿
				String glorg = rs.getString(10);
				mergeschemeHeader.setPk_glorg(glorg == null ? null : glorg.trim());
				String glbook = rs.getString(11);
				mergeschemeHeader.setPk_glbook(glbook == null ? null : glbook.trim());
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (java.lang.Exception e) {
			}

			try {
				if (con != null)
					con.close();
			} catch (java.lang.Exception e) {
			}
		}

		return mergeschemeHeader;
	}

	private MergeschemeItemVO[] findItemsForHeader(String key) throws SQLException {

		beforeCallMethod("nc.bs.dap.voucher.MergeschemeDMO",
				"findItemsForHeader", new Object[] { key });

		String sql = "select pk_mergescheme_b, pk_mergescheme, mergeobject, objectvalue, mergemode from dap_mergescheme_b where pk_mergescheme = ?";

		MergeschemeItemVO[] mergeschemeItems = null;

		Vector v = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);

			stmt.setString(1, key);

			ResultSet rs = stmt.executeQuery();

			// Columns are read by name here; each string is trimmed, with null kept as null, and
			// mergemode becomes a UFBoolean.
			while (rs.next()) {
				MergeschemeItemVO mergeschemeItem = new MergeschemeItemVO();

				String pk_mergescheme_b = rs.getString("pk_mergescheme_b");
				mergeschemeItem
						.setPk_mergescheme_b(pk_mergescheme_b == null ? null
								: pk_mergescheme_b.trim());

				String fk_mergescheme = rs.getString("pk_mergescheme");
				mergeschemeItem
						.setFk_mergescheme(fk_mergescheme == null ? null
								: fk_mergescheme.trim());

				String mergeobject = rs.getString("mergeobject");
				mergeschemeItem.setMergeobject(mergeobject == null ? null : mergeobject
						.trim());

				String objectvalue = rs.getString("objectvalue");
				mergeschemeItem.setObjectvalue(objectvalue == null ? null : objectvalue
						.trim());
				
				String mergemode = rs.getString("mergemode");
				mergeschemeItem
						.setMergemode(mergemode == null ? null
								: new UFBoolean(mergemode.trim()));
				
				v.addElement(mergeschemeItem);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (java.lang.Exception e) {
			}

			try {
				if (con != null)
					con.close();
			} catch (java.lang.Exception e) {
			}
		}

		// An empty result gives a zero-length array rather than null.
		mergeschemeItems = new MergeschemeItemVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(mergeschemeItems);
		}

		afterCallMethod("nc.bs.dap.voucher.MergeschemeDMO", "findItemsForHeader",
				new Object[] { key });

		return mergeschemeItems;
	}

	public MergeschemeVO findByPrimaryKey(String key) throws SQLException {

		MergeschemeVO vo = new MergeschemeVO();
		MergeschemeHeaderVO header = null;
		MergeschemeItemVO[] items = null;

		header = this.findHeaderByPrimaryKey(key);

		if (header != null) {
			// The items are looked up by the header's own primary key; with no header, both the
			// parent and the children are set to null.
			items = this.findItemsForHeader(header.getPrimaryKey());
		}

		vo.setParentVO(header);
		vo.setChildrenVO(items);

		afterCallMethod("nc.bs.dap.voucher.MergeschemeDMO",
				"findByPrimaryKey", new Object[] { key });

		return vo;
	}

}
