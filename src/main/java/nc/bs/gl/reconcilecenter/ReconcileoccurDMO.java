/*
 * Reads and writes general-ledger reconciliation records: header rows in gl_reconcileoccur, their
 * counterpart rows in gl_reconoccursub, and the vouchers and entries in gl_voucher and gl_detail
 * that those rows point at. Plain CRUD methods map header rows to and from ReconcileoccurVO. Query
 * methods assemble SQL from a query VO or from caller-supplied fragments and fill
 * ReconcileoccursubVO or ReconcileManageVO results. Long key lists are first written into
 * temporary tables by the private create...TempTable helpers and matched by sub-select, while
 * short lists are inlined. The entry-matching SQL generators branch on the connection's database
 * type, and the private set... helpers turn one named-column row into a ReconcileManageVO, so the
 * queries feeding them must use the same column aliases.
 */
package nc.bs.gl.reconcilecenter;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.jdbc.framework.ConnectionFactory;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.jdbc.framework.processor.ArrayProcessor;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.gl.glreport.publictool.GlTools;
import nc.vo.gl.reconcilecenter.ReconcileManageVO;
import nc.vo.gl.reconcilecenter.ReconcileQueryVO;
import nc.vo.gl.reconcilecenter.ReconcileoccurVO;
import nc.vo.gl.reconcilecenter.ReconcileoccursubVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.Convertor;
import nc.vo.sm.UserVO;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import u8c.bs.dao.SQLBuilder;

/**
 * Keeps no state besides the separator constant. Connections are obtained inside each call, from
 * the inherited getConnection, from ConnectionFactory or through BaseDAO, and are closed before
 * returning, so methods can be called in any order. Many methods bracket their work with
 * beforeCallMethod and afterCallMethod, passing the class name, a method label and the arguments;
 * the label passed is not always the method's own name.
 */
public class ReconcileoccurDMO extends DataManageObject {
	/**
	 * Joins the credit sum and the debit sum in the values built by getOtherAmountByReconOccurs
	 * and getSelfAmountByReconOccurs. A reader splits on this text to get the two amounts back,
	 * e.g. "120.00SPLIT0" is credit 120.00 and debit 0.
	 */
	public static final String SPLITSTR = "SPLIT";
	
	
	/**
	 * ReconcileoccurDMO 构造子注解。
	 * @throws NamingException 
	 * @throws SystemException 
	 */
	public ReconcileoccurDMO() throws NamingException, SystemException {
		super();
	}
	
	/**
	 * 实现业务单据的协同查询
	 * 
	 */
	public String queryReconcileVoucher(String pk_voucher) throws BusinessException{
		// Lists the reconciliations a voucher takes part in, either as the voucher on the header
		// or as the counterpart voucher on a sub row. Only rows whose dr is null or 0 count, and
		// only headers whose isreconcile is null.
		SQLBuilder sql = new SQLBuilder();
		sql.append(" select gr.name,glhead.code,glhead.reconciler");
		sql.append(" from gl_reconoccursub glsub inner join gl_reconcileoccur glhead on glsub.pk_reconcileoccur =glhead.pk_reconcileoccur " +
				"inner join gl_reconcile gr on glsub.pk_reconcile = gr.pk_reconcile");
		sql.append(" where isnull(glsub.dr,0) = 0 and isnull(glhead.dr,0) = 0 and glhead.isreconcile is null ");
		// Each two-argument append pairs a column with the voucher key. Together with the opening
		// parenthesis here and the closing one below, the two appends form one OR group, so the dr
		// and isreconcile filters apply to both alternatives.
		sql.append(" and ( glhead.pk_voucherself",pk_voucher);
		sql.append(" or glsub.pk_othervoucher",pk_voucher);
		sql.append(" )");
		BaseDAO dao = new BaseDAO();
	    // ArrayListProcessor yields one Object[] per row in select order: reconcile name, header
	    // code, reconciler. A null or empty list ends the method with null.
	    List<Object[]> retObjs = (List<Object[]>) dao.executeQuery(sql.toString(), new ArrayListProcessor());
	    if(CollectionUtils.isEmpty(retObjs)){
	    	return null;
	    }
	    // A voucher reached through several sub rows of the same header repeats the same triple.
	    // Each row is therefore joined into one caret-separated string and collected in a set to
	    // drop duplicates. The set keeps no order, so the order of segments in the message is
	    // unspecified.
	    Set<String> reconcileSet = new HashSet<String>();
	    for(Object[] retObj : retObjs){
	    	String reconcile = StringUtils.join(retObj,"^");
	    	reconcileSet.add(reconcile);
	    }
	    IUserManageQuery userservice = (IUserManageQuery) NCLocator.getInstance()
		.lookup(IUserManageQuery.class);
	    StringBuilder sb = new StringBuilder();
	    for(String reconcileStr : reconcileSet){
	    	// Splitting on the caret restores the triple: index 0 is the reconcile name, 1 the
	    	// header code and 2 the reconciler's user key.
	    	String[] nameCodeReconciler = StringUtils.split(reconcileStr, "^");
	    	String userPk = nameCodeReconciler[2];
			// Looks up the reconciler through the IUserManageQuery service, once per distinct
			// triple, so that the message shows the user name rather than the key.
			UserVO uservo = userservice.getUser(userPk);
			String userName = uservo.getUserName();
			// Every segment begins with a space and segments are appended back to back, so the
			// returned text starts with a blank and needs no separator between entries.
			sb.append(" 协同批次:"+nameCodeReconciler[1]+" 系统业务名称:"+nameCodeReconciler[0]+" 协同人:"+userName);
	    }
	    return sb.toString();
	}
	
	/**
	 * 根据凭证pk查询该凭证是否已经协同（自身录入关联(新凭证)）
	 * @param pk_voucher
	 * @return
	 */
	public String queryReconcileMsg(String pk_voucher) throws BusinessException{
		
		// Reports a confirmed header (isreconcile = 'Y' and not deleted) whose own voucher is the
		// given one. It returns null when there is none; otherwise it returns a message with the
		// header code and the reconciler's user name.
		SQLBuilder sql = new SQLBuilder();
		sql.append(" select occ.code,occ.reconciler from gl_reconcileoccur occ where occ.isreconcile = 'Y' and isnull(occ.dr,0) = 0 ");
		sql.append(" and occ.pk_voucherself",pk_voucher);
		BaseDAO dao = new BaseDAO();
	    // ArrayProcessor returns only the first row, as an array of its columns. When several
	    // confirmed headers carry the voucher, only one is reported. Index 0 is the code and index
	    // 1 the reconciler key.
	    Object[] msgs = (Object[])dao.executeQuery(sql.toString(), new ArrayProcessor());
	    if (msgs == null || msgs.length==0) return null;
	    String code = ((String)msgs[0]);
	    String reconciler = ((String)msgs[1]);
	    IUserManageQuery userservice = (IUserManageQuery) NCLocator.getInstance()
		.lookup(IUserManageQuery.class);
		// The reconciler column holds a user key, which is resolved to a display name through the
		// user service before the message is built.
		UserVO uservo = userservice.getUser(reconciler);
		String userName = uservo.getUserName();
		String retMsg = "批次号为"+code+"协同人为"+userName;
		return retMsg;
	}
	
	/**
	 * Works like queryReconcileMsg, but matches the voucher through the counterpart column of the
	 * sub rows joined to confirmed headers. It therefore tells whether the voucher was linked as
	 * the other side of a confirmed reconciliation, and it returns null when no such row exists.
	 */
	public String queryReconcileOtherMsg(String pk_voucher) throws BusinessException{
		
		SQLBuilder sql = new SQLBuilder();
		sql.append(" select occ.code,occ.reconciler from gl_reconcileoccur occ inner join " +
				"gl_reconoccursub sub on occ.pk_reconcileoccur = sub.pk_reconcileoccur where occ.isreconcile = 'Y' and isnull(occ.dr,0) = 0 ");
		sql.append(" and sub.pk_othervoucher",pk_voucher);
		BaseDAO dao = new BaseDAO();
	    Object[] msgs = (Object[])dao.executeQuery(sql.toString(), new ArrayProcessor());
	    if (msgs == null || msgs.length==0) return null;
	    String code = ((String)msgs[0]);
	    String reconciler = ((String)msgs[1]);
	    IUserManageQuery userservice = (IUserManageQuery) NCLocator.getInstance()
		.lookup(IUserManageQuery.class);
		UserVO uservo = userservice.getUser(reconciler);
		String userName = uservo.getUserName();
		String retMsg = "批次号为"+code+"协同人为"+userName;
		return retMsg;
	}
	
	/**
	 * 判断当前所选账簿（作为对方账簿）是否有已经确认过的协同成功记录
	 * @param pk_orgbook
	 * @return
	 * @throws BusinessException
	 */
	public boolean isHasConfirmVoucher(String pk_orgbook) throws BusinessException{
		// Counts the non-deleted sub rows whose counterpart book is the given book and whose stat
		// is 1. It returns true when that count is above zero, and false when the count is zero or
		// no row comes back.
		SQLBuilder sb = new SQLBuilder();
		sb.append(" select count(1) ");
		sb.append(" from gl_reconoccursub sub ");
		sb.append(" where ");
		sb.append(" isnull(sub.dr,0) = 0 ");
		sb.append(" and sub.pk_otherglorgbook", pk_orgbook);
		sb.append(" and sub.stat = 1 ");
		BaseDAO dao = new BaseDAO();
		// The anonymous processor reads the single count column. A COUNT without GROUP BY returns
		// one row, and the rs.next guard keeps the result FALSE if no row arrives.
		UFBoolean hasNoConfirm = (UFBoolean) dao.executeQuery(sb.toString(), new ResultSetProcessor(){
			@Override
			public Object handleResultSet(ResultSet rs)
					throws SQLException {
				UFBoolean hasNoConfirm = UFBoolean.FALSE;
				if(rs.next()){
					int noConfirmNum = rs.getInt(1);
					if(noConfirmNum>0){
						hasNoConfirm = UFBoolean.TRUE;
					}
				}
				return hasNoConfirm;
			}
			
		});
		return hasNoConfirm.booleanValue();
	}
	/**
	 * Writes the given occurrence keys into a temporary single-column table and returns the
	 * table's name, so that callers can replace a long IN list with a sub-select. A null array
	 * skips the insert loop and leaves the table empty.
	 */
	private String createReconOccurPkTempTable(String[] list) throws Exception{
		String tableName = null;
		String oid = "";
		Connection con = null;
		PreparedStatement pstmt = null;
		try {
			con = getConnection();
				if(((CrossDBConnection)con).getDatabaseType() == 1){
					tableName = "glTMP_reconoccurpk";
				}
				else{
					tableName = "glTMP_reconoccurpk" + oid ;
				}
			// The column definition differs by database type only in its type name, varchar2 for
			// type 1 and varchar otherwise. Both definitions have a width of 20.
			String createTableSql = ((CrossDBConnection)con).getDatabaseType() == 1 ?  
					"  pk_reconcileoccur\tvarchar2(20)"
					:
						" pk_reconcileoccur\t\tvarchar(20)"
			;
			TempTable tmptab = new TempTable();
			// TempTable.createTempTable may return a name other than the one requested. The
			// returned name is kept, used in the insert and handed back to the caller.
			tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
			StringBuffer insertSql = new StringBuffer();
			insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk_reconcileoccur\t) values ( ? ) ");
			((CrossDBConnection)con).setSqlTrans(false);
			((CrossDBConnection)con).setAddTimeStamp(false);
			// One prepared insert is reused for every key. Each iteration binds the key and calls
			// the inherited executeUpdate, and executeBatch is called once after the loop.
			// Translation is switched off before the inserts and switched back on after the batch.
			pstmt = prepareStatement(con, insertSql.toString());
			for(int i = 0;null!=list && i < list.length;i++){
				pstmt.setString(1, list[i]);
				executeUpdate(pstmt);
			}
			executeBatch(pstmt);
			((CrossDBConnection)con).setSqlTrans(true);
		} catch (Exception e) {
			Logger.debug("建临时表出现错误：" + e.getMessage());
			throw e;
		} finally {
			try {
				if(pstmt != null)
					pstmt.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
				Logger.error("ReconcileoccurDMO.createReconOccurPkTempTable Exception::"
								+ ex.getMessage());
				ex.printStackTrace();
			}
		}	
		return tableName;
	}
	
	/**
	 * 得到数据库的类型
	 * @throws SQLException 
	 */
	public int getDBtype() throws SQLException{
		// Opens a connection only to read its database type, the same value the SQL builders
		// branch on, and closes it in finally before the value is returned.
		Connection con = getConnection();
		try {
			return ((CrossDBConnection)con).getDatabaseType();
		} finally {
			con.close();
		}
	}
	
	/**
	 * 根据协同表pk查询对应的协同金额
	 */
	public HashMap<String,String> getOtherAmountByReconOccurs(String[] pk_occurs) throws Exception{
		// Sums the credit and debit of the counterpart entries (pk_detailother) for each
		// occurrence and book pair. A null or empty input returns an empty map without touching
		// the database.
		HashMap<String,String> map = new HashMap<String,String>();
		if(null == pk_occurs || pk_occurs.length == 0)
			return map;

		StringBuffer content = new StringBuffer();
		// Above 500 keys, the keys go into a temporary table and are matched by sub-select; up to
		// 500 keys are inlined into an IN list by GlTools.getValuesFromStrArray. For example, 501
		// keys take the temporary-table path and 500 take the inline path.
		if(pk_occurs.length > 500){
			String tabname = createReconOccurPkTempTable(pk_occurs);
			Random rad = new Random();
			// On database type 1 a comment containing a random double is placed after SELECT, so
			// the statement text differs on every call. Other database types get the same query
			// without it.
			if(getDBtype() == 1){
				content.append("SELECT   /*+"+rad.nextDouble()+"*/  reconoccursub.pk_reconcileoccur pk,reconoccursub.pk_selfglorgbook selfbook,reconoccursub.pk_otherglorgbook otherbook, SUM (gl_detail.creditamount)  credit, SUM (gl_detail.debitamount) debit  ");			
			}else{
				content.append("SELECT   reconoccursub.pk_reconcileoccur pk,reconoccursub.pk_selfglorgbook selfbook,reconoccursub.pk_otherglorgbook otherbook, SUM (gl_detail.creditamount) credit,  SUM (gl_detail.debitamount) debit  ");				
			}
			// The inner select is DISTINCT over occurrence, both books and the entry key. An entry
			// referenced by several identical sub rows of the same occurrence and book pair is
			// therefore summed only once.
			content.append("    FROM gl_detail INNER JOIN " +
					"(select distinct gl_reconoccursub.pk_reconcileoccur,gl_reconoccursub.pk_selfglorgbook,gl_reconoccursub.pk_otherglorgbook, gl_reconoccursub.pk_detailother from gl_reconoccursub  WHERE gl_reconoccursub.pk_reconcileoccur in ( select pk_reconcileoccur from  " + tabname+ " )  ) reconoccursub ");
			content.append("         ON gl_detail.pk_detail = reconoccursub.pk_detailother ");
			// Grouping by occurrence and both book keys gives one credit total and one debit total
			// per pair. An occurrence with several counterpart books returns several rows.
			content.append("GROUP BY reconoccursub.pk_reconcileoccur,reconoccursub.pk_selfglorgbook,reconoccursub.pk_otherglorgbook ");
		}else{
			content.append("SELECT  reconoccursub.pk_reconcileoccur pk,reconoccursub.pk_selfglorgbook selfbook,reconoccursub.pk_otherglorgbook otherbook, SUM (gl_detail.creditamount)  credit, SUM (gl_detail.debitamount) debit  ");
			content.append("    FROM gl_detail INNER JOIN " +
					"(select distinct gl_reconoccursub.pk_reconcileoccur,gl_reconoccursub.pk_selfglorgbook,gl_reconoccursub.pk_otherglorgbook, gl_reconoccursub.pk_detailother from gl_reconoccursub WHERE gl_reconoccursub.pk_reconcileoccur in (" + GlTools.getValuesFromStrArray(pk_occurs)+ ")  ) reconoccursub ");
			content.append("         ON gl_detail.pk_detail = reconoccursub.pk_detailother ");
			content.append("GROUP BY reconoccursub.pk_reconcileoccur,reconoccursub.pk_selfglorgbook,reconoccursub.pk_otherglorgbook ");
		}
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(content.toString());
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pk = rs.getString("pk");
				String selfbook = rs.getString("selfbook");
				String otherbook = rs.getString("otherbook");
				// Rows whose occurrence key or either book key is null or blank are skipped,
				// because the map key is built from all three values.
				if(null != pk && pk.trim().length()> 0 && null != selfbook && selfbook.trim().length() > 0 
						&& null != otherbook && otherbook.trim().length() > 0){
					String credit = rs.getString("credit");
					String debit = rs.getString("debit");
					// A null sum, which occurs when every summed amount is null, is written as 0.
					// For example, a credit of 120.00 and a null debit give "120.00SPLIT0".
					String value = (credit == null ? "0" : credit.trim())
						+ SPLITSTR +
						(debit == null ? "0" : debit.trim());
					// The key is the trimmed occurrence key, own book key and counterpart book key
					// joined with no separator. For example, "OCC1", "BOOKA" and "BOOKB" give
					// "OCC1BOOKABOOKB". A caller must build the same string to look up a total.
					map.put(pk.trim()+selfbook.trim()+otherbook.trim(), value);
				}
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		return map;
	}

	/**
	 * 根据协同表pk查询对应的协同金额
	 */
	public HashMap<String,String> getSelfAmountByReconOccurs(String[] pk_occurs) throws Exception{
		// Mirrors getOtherAmountByReconOccurs but sums the own-side entries (pk_detailself). The
		// key format, the 500-key threshold and the value format are identical, so both maps can
		// be read with the same key for one occurrence and book pair.
		HashMap<String,String> map = new HashMap<String,String>();
		if(null == pk_occurs || pk_occurs.length == 0)
			return map;

		StringBuffer content = new StringBuffer();
		if(pk_occurs.length > 500){
			String tabname = createReconOccurPkTempTable(pk_occurs);
			Random rad = new Random();
			if(getDBtype() == 1){
				content.append("SELECT   /*+"+rad.nextDouble()+"*/ reconoccursub.pk_reconcileoccur pk,reconoccursub.pk_selfglorgbook selfbook,reconoccursub.pk_otherglorgbook otherbook,  SUM (gl_detail.creditamount) credit, SUM (gl_detail.debitamount) debit  ");				
			}else{
				content.append("SELECT   reconoccursub.pk_reconcileoccur pk,reconoccursub.pk_selfglorgbook selfbook,reconoccursub.pk_otherglorgbook otherbook, SUM (gl_detail.creditamount) credit, SUM (gl_detail.debitamount) debit  ");				
			}
			content.append("    FROM gl_detail INNER JOIN " +
					"(select distinct  gl_reconoccursub.pk_reconcileoccur ,gl_reconoccursub.pk_selfglorgbook,gl_reconoccursub.pk_otherglorgbook , gl_reconoccursub.pk_detailself from gl_reconoccursub  WHERE gl_reconoccursub.pk_reconcileoccur in ( select pk_reconcileoccur from  " + tabname+ " )  ) reconoccursub ");
			content.append("         ON gl_detail.pk_detail = reconoccursub.pk_detailself ");
			content.append("GROUP BY reconoccursub.pk_reconcileoccur,reconoccursub.pk_selfglorgbook,reconoccursub.pk_otherglorgbook ");
		}else{
			content.append("SELECT  reconoccursub.pk_reconcileoccur pk,reconoccursub.pk_selfglorgbook selfbook,reconoccursub.pk_otherglorgbook otherbook, SUM (gl_detail.creditamount) credit, SUM (gl_detail.debitamount) debit  ");
			content.append("    FROM gl_detail INNER JOIN  " +
					"(select distinct gl_reconoccursub.pk_reconcileoccur,gl_reconoccursub.pk_selfglorgbook,gl_reconoccursub.pk_otherglorgbook ,gl_reconoccursub.pk_detailself from  gl_reconoccursub  WHERE gl_reconoccursub.pk_reconcileoccur in (" + GlTools.getValuesFromStrArray(pk_occurs)+ ")   ) reconoccursub ");
			content.append("         ON gl_detail.pk_detail = reconoccursub.pk_detailself ");
			content.append("GROUP BY reconoccursub.pk_reconcileoccur,reconoccursub.pk_selfglorgbook,reconoccursub.pk_otherglorgbook  ");
		}
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(content.toString());
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pk = rs.getString("pk");
				String selfbook = rs.getString("selfbook");
				String otherbook = rs.getString("otherbook");
				if(null != pk && pk.trim().length()> 0 && null != selfbook && selfbook.trim().length() > 0 
						&& null != otherbook && otherbook.trim().length() > 0){
					String credit = rs.getString("credit");
					String debit = rs.getString("debit");
					String value = (credit == null ? "0" : credit.trim())
						+ SPLITSTR +
						(debit == null ? "0" : debit.trim());
					map.put(pk.trim()+selfbook.trim()+otherbook.trim(), value);
				}
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
				// Unlike the counterpart query, this method logs a failure while closing the
				// statement. Close failures never reach the caller.
				Logger.error(ex.getMessage());
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		return map;
	}

	/**
	 * ReconcileoccurDMO 构造子注解。
	 * @param dbName
	 * @throws NamingException 
	 * @throws SystemException 
	 */
	public ReconcileoccurDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}

	/**
	 * Same steps as createReconOccurPkTempTable, but for voucher keys in a pk_voucher column. The
	 * array must be non-null, because its length is read before the insert loop.
	 */
	private String createVoucherPkTempTable(String[] pk_vouchers) throws Exception {
		String tableName = null;
		String oid = "";
		Connection con = null;
		PreparedStatement pstmt = null;
		
		
		try {
			con = getConnection();
			if(((CrossDBConnection)con).getDatabaseType() == 1){
				tableName = "glTMP_voucherPkORA";
			}
			else{
				tableName = "glTMP_voucherPk" + oid ;
			}
			String createTableSql = ((CrossDBConnection)con).getDatabaseType() == 1 ?  
					"pk_voucher\t\tvarchar2(20)"
					:
						"pk_voucher\t\tvarchar(20)"
			;
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
			int size = pk_vouchers.length;
			StringBuffer insertSql = new StringBuffer();
			insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk_voucher)");
			insertSql.append(" values(?)");
			((CrossDBConnection)con).setSqlTrans(false);
			((CrossDBConnection)con).setAddTimeStamp(false);
			pstmt = prepareStatement(con, insertSql.toString());
			for (int i = 0; i < size; i++) {				
				pstmt.setString(1, pk_vouchers[i]);
				executeUpdate(pstmt);	
			}
			executeBatch(pstmt);
			((CrossDBConnection)con).setSqlTrans(true);
		} catch (Exception e) {
			Logger.debug("建临时表出现错误：" + e.getMessage());
			throw e;
		} finally {
			try {
				if(pstmt != null)
					pstmt.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return tableName;
	}

	/**
	 * Temporary-table helper for occurrence keys, used by queryOtherVoucherByOccur. It follows the
	 * same steps as createVoucherPkTempTable, with a pk_reconcileoccur column and its own base
	 * names.
	 */
	private String createOccurPkTempTable(String[] pk_occurs) throws Exception {
		String tableName = null;
		String oid = "";
		Connection con = null;
		PreparedStatement pstmt = null;
		
		
		try {
			con = getConnection();
			if(((CrossDBConnection)con).getDatabaseType() == 1){
				tableName = "glTMP_reconpkORA";
			}
			else{
				tableName = "glTMP_reconpk" + oid ;
			}
			String createTableSql = ((CrossDBConnection)con).getDatabaseType() == 1 ?  
					"pk_reconcileoccur\t\tvarchar2(20)"
					:
						"pk_reconcileoccur\t\tvarchar(20)"
			;
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
			int size = pk_occurs.length;
			StringBuffer insertSql = new StringBuffer();
			insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk_reconcileoccur)");
			insertSql.append(" values(?)");
			((CrossDBConnection)con).setSqlTrans(false);
			((CrossDBConnection)con).setAddTimeStamp(false);
			pstmt = prepareStatement(con, insertSql.toString());
			for (int i = 0; i < size; i++) {				
				pstmt.setString(1, pk_occurs[i]);
				executeUpdate(pstmt);	
			}
			executeBatch(pstmt);
			((CrossDBConnection)con).setSqlTrans(true);
		} catch (Exception e) {
			Logger.debug("建临时表出现错误：" + e.getMessage());
			throw e;
		} finally {
			try {
				if(pstmt != null)
					pstmt.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return tableName;
	}
	/**
	 * Hard-deletes the header row by the VO's primary key without checking for sub rows. A key
	 * that matches no row deletes nothing and raises no error.
	 */
	public void delete(ReconcileoccurVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "delete", new Object[]{vo});
		String sql = "delete from gl_reconcileoccur where pk_reconcileoccur = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "delete", new Object[]{vo});
	}
	/**
	 * 删除没有子表记录和对方临时记录的协同记录，某条未删除时抛出异常
	 * @param pkoccurs
	 */
	public void deleteByoccurs(String[] pkoccurs) throws BusinessException, SQLException {
		// Deletes each header only when neither gl_reconoccursub nor gl_othertemp still refers to
		// it. All three placeholders receive the same key.
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "delete", new Object[]{pkoccurs});
		String sql = new String();
		// Each key uses its own connection and statement. The first key whose delete affects no
		// row, because it is still referenced or does not exist, throws a BusinessException with a
		// localized message. Deletes for earlier keys have already been executed by then, and
		// later keys are not tried.
		for(int i=0;i<pkoccurs.length;i++){
			sql = "delete from gl_reconcileoccur ";
			sql = sql + " where pk_reconcileoccur = ? and not exists (select * from gl_reconoccursub where pk_reconcileoccur=?) and not exists( select * from gl_othertemp where pk_reconcileoccur=?)";
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				stmt.setString(1, pkoccurs[i]);
				stmt.setString(2, pkoccurs[i]);
				stmt.setString(3, pkoccurs[i]);
				int count=stmt.executeUpdate();
				if(count==0)
					throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("2002130100","UPP2002130100-000130"));
			} finally {
				try {
					if (stmt != null)
						stmt.close();
				} catch (Exception ex) {
				}
				try {
					if (con != null)
						con.close();
				} catch (Exception ex) {
				}
			}
		}
		// Runs only when every key was deleted, because the exception leaves the method before
		// this point.
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "delete", new Object[]{pkoccurs});
	}

	public void deletevos(ReconcileoccurVO[] vos) throws SQLException {
		// Deletes every header of the array in one statement, using an IN list that quotes each
		// getPk_reconcileoccur value.
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "delete", new Object[]{vos});
		String sql = "delete from gl_reconcileoccur ";
		String wherestr = new String();
		for(int i=0;i<vos.length;i++){
			String tempsql = "'"+vos[i].getPk_reconcileoccur()+"',";
			wherestr = wherestr + tempsql;
		}
		// Drops the trailing comma left by the loop. An empty array leaves the string empty, and
		// substring(0, -1) then throws StringIndexOutOfBoundsException before any SQL runs.
		wherestr = wherestr.substring(0,wherestr.length()-1);
		sql = sql + " where pk_reconcileoccur in ("+ wherestr+") ";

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
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "delete", new Object[]{vos});
	}
	/**
	 * Loads one header by key. String columns are trimmed, and occurdate and ts are parsed into
	 * UFDate and UFDateTime. Returns null when no row matches.
	 */
	public ReconcileoccurVO findByPrimaryKey(String key) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findByPrimaryKey", new Object[]{key});
		String sql = "select code, occurdate, reconciler, pk_corp, pk_voucherself, ts, dr,pk_glorgbook from gl_reconcileoccur where pk_reconcileoccur = ?";
		ReconcileoccurVO reconcileoccur = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				reconcileoccur = new ReconcileoccurVO(key);
				String code = rs.getString(1);
				reconcileoccur.setCode(code == null ? null : code.trim());
				String occurdate = rs.getString(2);
				reconcileoccur.setOccurdate(occurdate == null ? null : new UFDate(occurdate.trim()));
				String reconciler = rs.getString(3);
				reconcileoccur.setReconciler(reconciler == null ? null : reconciler.trim());
				String pk_corp = rs.getString(4);
				reconcileoccur.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				String pk_voucherself = rs.getString(5);
				reconcileoccur.setPk_voucherself(pk_voucherself == null ? null : pk_voucherself.trim());
				String ts = rs.getString(6);
				reconcileoccur.setTs(ts == null ? null : new UFDateTime(ts.trim()));
				// dr is read with getObject and cast, so the driver must return an Integer for
				// this column. Any other numeric type fails the cast, while a SQL NULL stays null.
				Integer dr = (Integer) rs.getObject(7);
				reconcileoccur.setDr(dr == null ? null : dr);
				String pk_glorgbook = rs.getString(8);
				reconcileoccur.setPk_orgbook(pk_glorgbook == null?null:pk_glorgbook.trim());
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findByPrimaryKey", new Object[]{key});
		return reconcileoccur;
	}
	/**
	 * Returns the keys from the given array that already appear as the own voucher of some header.
	 * Returns null for null or empty input.
	 */
	public String[] findSelfReconcile(String[] pk_vouchers) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findSelfReconcile", new Object[]{null});

		Vector v = new Vector();
		if (pk_vouchers == null || pk_vouchers.length == 0)
			return null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			String strSql = "";
			// More than 200 keys are written to a temporary table and matched with EXISTS; up to
			// 200 keys are inlined by GlTools.getValuesFromStrArrayForSql.
			if (pk_vouchers.length > 200) {
				String tmp = createVoucherPkTempTable(pk_vouchers);
				strSql = "select pk_voucherself from gl_reconcileoccur where  exists ( select 1 from "+tmp+" where pk_voucher=gl_reconcileoccur.pk_voucherself )";
			} else
				strSql = "select pk_voucherself from gl_reconcileoccur where pk_voucherself in ("
				+ GlTools.getValuesFromStrArrayForSql(pk_vouchers) + ") ";
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			ResultSet rs = stmt.executeQuery();
			// Null or empty values are skipped. A voucher that owns several headers appears once
			// per header, because the query is not DISTINCT.
			while (rs.next()) {
				String pk_voucher_send = rs.getString(1);
				if(pk_voucher_send!=null&&pk_voucher_send.length()!=0)
					v.addElement(pk_voucher_send);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findSelfReconcile", new Object[]{null});

		return (String[]) Convertor.convertVectorToArray(v);
	}
	public String getReconcileCodeByDate(UFDate date) throws SQLException {
		// Returns the largest code among headers of that date, compared by the database as text.
		// Returns null when the date has no headers, since MAX over no rows is NULL. The date is
		// bound as its string form, so it must match how occurdate is stored.
		String sql = "select max(code)  from gl_reconcileoccur where occurdate = ?";
		String maxcode=null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, date.toString());
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				maxcode=rs.getString(1);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		return maxcode;
	}

	/**
	 * Loads the headers for the given keys, leaving out those whose isreconcile is 'Y'. Only the
	 * first seven selected columns are copied into each VO.
	 */
	public ReconcileoccurVO[] getReconcileOccurBypks(String[] pks) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "queryAll", new Object[]{pks});
		String sql = "";
		sql = "select pk_reconcileoccur, code, occurdate, reconciler, pk_corp, pk_voucherself, pk_glorgbook,ts, dr from gl_reconcileoccur ";
		String wherestr = new String();
		for(int i=0;i<pks.length;i++){
			String tempsql = "'"+pks[i]+"',";
			wherestr = wherestr + tempsql;
		}
		// Removes the trailing comma. As in deletevos, an empty array throws
		// StringIndexOutOfBoundsException here.
		wherestr = wherestr.substring(0,wherestr.length()-1);
		sql = sql + " where (isreconcile is null or isreconcile<>'Y') and pk_reconcileoccur in ("+ wherestr+") ";

		ReconcileoccurVO[] reconcileoccurs = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				ReconcileoccurVO reconcileoccur = new ReconcileoccurVO();
				String pk_reconcileoccur = rs.getString(1);
				reconcileoccur.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());
				String code = rs.getString(2);
				reconcileoccur.setCode(code == null ? null : code.trim());
				String occurdate = rs.getString(3);
				reconcileoccur.setOccurdate(occurdate == null ? null : new UFDate(occurdate.trim()));
				String reconciler = rs.getString(4);
				reconcileoccur.setReconciler(reconciler == null ? null : reconciler.trim());
				String pk_corp1 = rs.getString(5);
				reconcileoccur.setPk_corp(pk_corp1 == null ? null : pk_corp1.trim());
				String pk_voucherself = rs.getString(6);
				reconcileoccur.setPk_voucherself(pk_voucherself == null ? null : pk_voucherself.trim());
				String pk_glorgbook = rs.getString(7);
				reconcileoccur.setPk_orgbook(pk_glorgbook==null?null:pk_glorgbook.trim());
				v.addElement(reconcileoccur);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		// Copies the Vector into a typed array. An empty result gives a zero-length array, never
		// null.
		reconcileoccurs = new ReconcileoccurVO[v.size()];
		if ( v . size () > 0 )
			v.copyInto(reconcileoccurs);
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "queryAll", new Object[]{pks});
		return reconcileoccurs;
	}

	/**
	 * Inserts one header under a fresh key from the inherited getOID and returns that key. The key
	 * is not set on the caller's VO.
	 */
	public String insert(ReconcileoccurVO reconcileoccur) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "insert", new Object[]{reconcileoccur});
		String sql = "insert into gl_reconcileoccur(pk_reconcileoccur, code, occurdate, reconciler, pk_corp, pk_voucherself,pk_glorgbook,isreconcile,isdetailrecon) values(?, ?, ?, ?, ?, ?,?,?,?)";
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// Each column gets setNull when its VO field is null. occurdate is stored as the
			// UFDate's string form.
			if (reconcileoccur.getCode() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, reconcileoccur.getCode());
			}
			if (reconcileoccur.getOccurdate() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, reconcileoccur.getOccurdate().toString());
			}
			if (reconcileoccur.getReconciler() == null) {
				stmt.setNull(4, java.sql.Types.CHAR);
			} else {
				stmt.setString(4, reconcileoccur.getReconciler());
			}
			if (reconcileoccur.getPk_corp() == null) {
				stmt.setNull(5, java.sql.Types.CHAR);
			} else {
				stmt.setString(5, reconcileoccur.getPk_corp());
			}
			if (reconcileoccur.getPk_voucherself() == null) {
				stmt.setNull(6, java.sql.Types.CHAR);
			} else {
				stmt.setString(6, reconcileoccur.getPk_voucherself());
			}
			if(reconcileoccur.getPk_orgbook() ==null){
				stmt.setNull(7, java.sql.Types.CHAR);
			}else{
				stmt.setString(7, reconcileoccur.getPk_orgbook());
			}
			// isreconcile and isdetailrecon are written only when the flag is TRUE; a null or
			// FALSE flag stores NULL. The header queries here pick unconfirmed headers with
			// isreconcile IS NULL, so a stored false value would drop the row from those queries.
			if(reconcileoccur.getIsPubReconcile() == null || !reconcileoccur.getIsPubReconcile()){
				stmt.setNull(8, java.sql.Types.CHAR);
			}else{
				stmt.setString(8, new UFBoolean(reconcileoccur.getIsPubReconcile().booleanValue()).toString());
			}
			if(reconcileoccur.getIsdetailrecon() == null || !reconcileoccur.getIsdetailrecon()){
				stmt.setNull(9, java.sql.Types.CHAR);
			}else{
				stmt.setString(9, new UFBoolean(reconcileoccur.getIsdetailrecon().booleanValue()).toString());
			}
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "insert", new Object[]{reconcileoccur});
		return key;
	}

	/**
	 * Inserts several headers over one connection and statement, with one executeUpdate per VO. It
	 * returns the keys in array order, so key i belongs to VO i. isreconcile and isdetailrecon are
	 * not in the column list.
	 */
	public String[] insertArray(ReconcileoccurVO[] reconcileoccurs) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "insertArray", new Object[]{reconcileoccurs});
		String sql = "insert into gl_reconcileoccur(pk_reconcileoccur, code, occurdate, reconciler, pk_corp, pk_voucherself,pk_glorgbook) values(?, ?, ?, ?, ?, ?,?)";
		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			keys = getOIDs(reconcileoccurs.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < reconcileoccurs.length; i++) {
				stmt.setString(1, keys[i]);
				if (reconcileoccurs[i].getCode() == null) {
					stmt.setNull(2, java.sql.Types.CHAR);
				} else {
					stmt.setString(2, reconcileoccurs[i].getCode());
				}
				if (reconcileoccurs[i].getOccurdate() == null) {
					stmt.setNull(3, java.sql.Types.CHAR);
				} else {
					stmt.setString(3, reconcileoccurs[i].getOccurdate().toString());
				}
				if (reconcileoccurs[i].getReconciler() == null) {
					stmt.setNull(4, java.sql.Types.CHAR);
				} else {
					stmt.setString(4, reconcileoccurs[i].getReconciler());
				}
				if (reconcileoccurs[i].getPk_corp() == null) {
					stmt.setNull(5, java.sql.Types.CHAR);
				} else {
					stmt.setString(5, reconcileoccurs[i].getPk_corp());
				}
				if (reconcileoccurs[i].getPk_voucherself() == null) {
					stmt.setNull(6, java.sql.Types.CHAR);
				} else {
					stmt.setString(6, reconcileoccurs[i].getPk_voucherself());
				}
				if(reconcileoccurs[i].getPk_orgbook() == null){
					stmt.setNull(7,java.sql.Types.CHAR);
				}else{
					stmt.setString(7, reconcileoccurs[i].getPk_orgbook());
				}
				stmt.executeUpdate();
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "insertArray", new Object[]{reconcileoccurs});
		return keys;
	}
	/**
	 * Loads every header of one book, or of all books when pk_orgbook is null. The parameter is
	 * bound only in the first case, which matches the placeholder count of the chosen SQL.
	 */
	public ReconcileoccurVO[] queryAll(String pk_orgbook) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "queryAll", new Object[]{pk_orgbook});
		String sql = "";
		if(pk_orgbook !=null)
			sql = "select pk_reconcileoccur, code, occurdate, reconciler, pk_corp, pk_voucherself, ts, dr,pk_glorgbook  from gl_reconcileoccur where pk_glorgbook = ?";
		else
			sql = "select pk_reconcileoccur, code, occurdate, reconciler, pk_corp, pk_voucherself, ts, dr,pk_glorgbook from gl_reconcileoccur";

		ReconcileoccurVO[] reconcileoccurs = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(pk_orgbook!=null)
				stmt.setString(1, pk_orgbook);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				ReconcileoccurVO reconcileoccur = new ReconcileoccurVO();
				String pk_reconcileoccur = rs.getString(1);
				reconcileoccur.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());
				String code = rs.getString(2);
				reconcileoccur.setCode(code == null ? null : code.trim());
				String occurdate = rs.getString(3);
				reconcileoccur.setOccurdate(occurdate == null ? null : new UFDate(occurdate.trim()));
				String reconciler = rs.getString(4);
				reconcileoccur.setReconciler(reconciler == null ? null : reconciler.trim());
				String pk_corp1 = rs.getString(5);
				reconcileoccur.setPk_corp(pk_corp1 == null ? null : pk_corp1.trim());
				String pk_voucherself = rs.getString(6);
				reconcileoccur.setPk_voucherself(pk_voucherself == null ? null : pk_voucherself.trim());
				String ts = rs.getString(7);
				reconcileoccur.setTs(ts == null ? null : new UFDateTime(ts.trim()));
				Integer dr = (Integer) rs.getObject(8);
				reconcileoccur.setDr(dr == null ? null : dr);
				String pk_glorgbook = rs.getString(9);
				reconcileoccur.setPk_orgbook(pk_glorgbook == null?null:pk_glorgbook.trim());
				v.addElement(reconcileoccur);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		reconcileoccurs = new ReconcileoccurVO[v.size()];
		if ( v . size () > 0 )
			v.copyInto(reconcileoccurs);
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "queryAll", new Object[]{pk_orgbook});
		return reconcileoccurs;
	}

	/**
	 * Builds a filtered header query joined to its sub rows. Every criterion that is set adds one
	 * clause, prefixed by "and " or "or  " depending on isAnd. Each clause that has a placeholder
	 * adds its value to params in the same order, so the setObject loop binds them by position.
	 */
	public ReconcileoccurVO[] queryByReconcileQueryVO(ReconcileQueryVO rqvo, Boolean isAnd) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "queryByVO", new Object[]{rqvo, isAnd});
		// DISTINCT also covers stat, so a header whose sub rows carry different stat values comes
		// back once for each value. The LEFT JOIN keeps headers that have no sub rows.
		String strSql = "select distinct(a.pk_reconcileoccur), code, occurdate, reconciler, a.pk_corp, pk_voucherself ,stat,a.pk_glorgbook , a.isdetailrecon from  gl_reconcileoccur a ";
		strSql = strSql + "left outer join gl_reconoccursub b on a.pk_reconcileoccur=b.pk_reconcileoccur";
		String strConditionNames = "";
		String strAndOr = "and ";
		// isAnd is unboxed here, so a null value throws NullPointerException.
		if (!isAnd)
			strAndOr = "or  ";
		List<Object> params = new ArrayList<Object>();
		if (rqvo.getReconcilecodestart() != null) {
			strConditionNames = strConditionNames + strAndOr + "code >= ? ";
			params.add(String.valueOf(rqvo.getReconcilecodestart()));
		}
		if (rqvo.getReconcilecodeend() != null) {
			strConditionNames = strConditionNames + strAndOr + "code <= ? ";
			params.add(String.valueOf(rqvo.getReconcilecodeend()));
		}
		if (rqvo.getReconciledatestart() != null) {
			strConditionNames = strConditionNames + strAndOr + "occurdate >= ? ";
			params.add(String.valueOf(rqvo.getReconciledatestart()));
		}
		if (rqvo.getReconciledateend() != null) {
			strConditionNames = strConditionNames + strAndOr + "occurdate <= ? ";
			params.add(String.valueOf(rqvo.getReconciledateend()));
		}
		if (rqvo.getPk_selfcorp() != null) {
			strConditionNames = strConditionNames + strAndOr + "a.pk_corp = ? ";
			params.add(String.valueOf(rqvo.getPk_selfcorp()));
		}
		// Only the first element of the own-book array is used as a filter; later elements are
		// ignored. The counterpart-book filter below works the same way.
		if(rqvo.getPk_orgbook_self() != null){
			strConditionNames = strConditionNames + strAndOr + "a.pk_glorgbook = ? ";
			params.add(String.valueOf(rqvo.getPk_orgbook_self()[0]));
		}
		if (rqvo.getReconcilemaker() != null) {
			strConditionNames = strConditionNames + strAndOr + "reconciler = ? ";
			params.add(String.valueOf(rqvo.getReconcilemaker()));
		}
		// A reconcile state of -1 adds no filter. State 2 matches sub rows with stat 0 or 2, and
		// any other state matches stat 1. These clauses have no placeholder, so nothing is added
		// to params.
		if (rqvo.getReconcilestate() != -1) {
			if(rqvo.getReconcilestate() == 2)
				strConditionNames = strConditionNames + strAndOr + "( b.stat=0 or b.stat=2)";
			else
				strConditionNames = strConditionNames + strAndOr + " b.stat=1 ";
		}
		if (rqvo.getPk_othercorp() != null) {
			strConditionNames = strConditionNames + " "+strAndOr + "b.pk_othercorp = ? ";
			params.add(String.valueOf(rqvo.getPk_othercorp()));
		}
		if(rqvo.getPk_orgbook_other() != null){
			strConditionNames = strConditionNames + " "+strAndOr + "b.pk_otherglorgbook = ? ";
			params.add(String.valueOf(rqvo.getPk_orgbook_other()[0]));
		}
		
		if(rqvo.getReconcilevo() != null && rqvo.getReconcilevo().getPk_reconcile()!=null){
			strConditionNames = strConditionNames + " "+strAndOr + "b.pk_reconcile = ? ";
			params.add(String.valueOf(rqvo.getReconcilevo().getPk_reconcile()));
		}
		// The isreconcile clause is always appended: 'Y' when getIsPubReconcile is TRUE, and IS
		// NULL otherwise.
		if(rqvo.getIsPubReconcile() !=null && rqvo.getIsPubReconcile()){
			strConditionNames = strConditionNames + " "+strAndOr	+" a.isreconcile ='Y'";
		}else{
			strConditionNames = strConditionNames + " "+strAndOr	+" a.isreconcile is null";
		}
		if (strConditionNames.length() == 0)
			return this.queryAll(null);
		// After trimming, substring(3) removes the leading connector. "and code >= ? ..." becomes
		// " code >= ? ...", and "or  code ..." loses "or " in the same way, which leaves valid
		// text after WHERE.
		strConditionNames = strConditionNames.trim();
		strConditionNames = strConditionNames.substring(3, strConditionNames.length());
		strSql = strSql + " where " + strConditionNames;

		int index = 0;
		ReconcileoccurVO[] reconcileoccurs = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			// Parameters are bound by position with setObject, in the order their clauses were
			// appended.
			for (int i = 0; i < params.size(); i++) {
				stmt.setObject(i + 1, params.get(i));
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				ReconcileoccurVO reconcileoccur = new ReconcileoccurVO();
				String pk_reconcileoccur = rs.getString(1);
				reconcileoccur.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());
				String code = rs.getString(2);
				reconcileoccur.setCode(code == null ? null : code.trim());
				String occurdate = rs.getString(3);
				reconcileoccur.setOccurdate(occurdate == null ? null : new UFDate(occurdate.trim()));
				String reconciler = rs.getString(4);
				reconcileoccur.setReconciler(reconciler == null ? null : reconciler.trim());
				String pk_corp = rs.getString(5);
				reconcileoccur.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				String pk_voucherself = rs.getString(6);
				reconcileoccur.setPk_voucherself(pk_voucherself == null ? null : pk_voucherself.trim());
				rs.getInt(7);
				String pk_glorgbook = rs.getString(8);
				reconcileoccur.setPk_orgbook(pk_glorgbook == null?null:pk_glorgbook.trim());
				String isdetailrecon = rs.getString(9);
				// isdetailrecon text is turned into a Boolean through UFBoolean. NULL stays null.
				reconcileoccur.setIsdetailrecon(isdetailrecon==null?null:new Boolean(new UFBoolean(isdetailrecon.trim()).booleanValue()));
				v.addElement(reconcileoccur);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		reconcileoccurs = new ReconcileoccurVO[v.size()];
		if ( v . size () > 0 )
			v.copyInto(reconcileoccurs);
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "queryByVO", new Object[]{rqvo, isAnd});
		return reconcileoccurs;	
	}
	/**
	 * Equality search over the header columns set on the condition VO. The clause list and the
	 * binding block test the same fields in the same order, which keeps placeholders and setters
	 * aligned. When no field is set, the method falls back to queryAll(null).
	 */
	public ReconcileoccurVO[] queryByVO(ReconcileoccurVO condReconcileoccurVO, Boolean isAnd) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "queryByVO", new Object[]{condReconcileoccurVO, isAnd});
		String strSql = "select pk_reconcileoccur, code, occurdate, reconciler, pk_corp, pk_voucherself, ts, dr      ,pk_glorgbook from gl_reconcileoccur";
		String strConditionNames = "";
		String strAndOr = "and ";
		if (!isAnd)
			strAndOr = "or  ";
		if (condReconcileoccurVO.getCode() != null) 
			strConditionNames = strConditionNames + strAndOr + "code=? ";
		if (condReconcileoccurVO.getOccurdate() != null) 
			strConditionNames = strConditionNames + strAndOr + "occurdate=? ";
		if (condReconcileoccurVO.getReconciler() != null) 
			strConditionNames = strConditionNames + strAndOr + "reconciler=? ";
		if (condReconcileoccurVO.getPk_corp() != null) 
			strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
		if (condReconcileoccurVO.getPk_voucherself() != null) 
			strConditionNames = strConditionNames + strAndOr + "pk_voucherself=? ";
		if (condReconcileoccurVO.getTs() != null) 
			strConditionNames = strConditionNames + strAndOr + "ts=? ";
		if (condReconcileoccurVO.getDr() != null) 
			strConditionNames = strConditionNames + strAndOr + "dr=? ";
		if(condReconcileoccurVO.getPk_orgbook() !=null)
			strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
		if (strConditionNames.length() > 0) {
			// substring(3, length - 1) drops the leading connector and the final space. For
			// example, "and code=? and dr=? " becomes " code=? and dr=?".
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
			strSql = strSql + " where " + strConditionNames;

			int index = 0;
			ReconcileoccurVO[] reconcileoccurs = null;
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(strSql);
				if (condReconcileoccurVO.getCode() != null) {
					index++;
					stmt.setString(index, condReconcileoccurVO.getCode());
				}
				if (condReconcileoccurVO.getOccurdate() != null) {
					index++;
					stmt.setString(index, condReconcileoccurVO.getOccurdate().toString());
				}
				if (condReconcileoccurVO.getReconciler() != null) {
					index++;
					stmt.setString(index, condReconcileoccurVO.getReconciler());
				}
				if (condReconcileoccurVO.getPk_corp() != null) {
					index++;
					stmt.setString(index, condReconcileoccurVO.getPk_corp());
				}
				if (condReconcileoccurVO.getPk_voucherself() != null) {
					index++;
					stmt.setString(index, condReconcileoccurVO.getPk_voucherself());
				}
				if (condReconcileoccurVO.getTs() != null) {
					index++;
					stmt.setString(index, condReconcileoccurVO.getTs().toString());
				}
				if (condReconcileoccurVO.getDr() != null) {
					index++;
					stmt.setInt(index, condReconcileoccurVO.getDr().intValue());
				}
				if(condReconcileoccurVO.getPk_orgbook() != null){
					index++;
					stmt.setString(index, condReconcileoccurVO.getPk_orgbook());
				}
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					ReconcileoccurVO reconcileoccur = new ReconcileoccurVO();
					String pk_reconcileoccur = rs.getString(1);
					reconcileoccur.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());
					String code = rs.getString(2);
					reconcileoccur.setCode(code == null ? null : code.trim());
					String occurdate = rs.getString(3);
					reconcileoccur.setOccurdate(occurdate == null ? null : new UFDate(occurdate.trim()));
					String reconciler = rs.getString(4);
					reconcileoccur.setReconciler(reconciler == null ? null : reconciler.trim());
					String pk_corp = rs.getString(5);
					reconcileoccur.setPk_corp(pk_corp == null ? null : pk_corp.trim());
					String pk_voucherself = rs.getString(6);
					reconcileoccur.setPk_voucherself(pk_voucherself == null ? null : pk_voucherself.trim());
					String ts = rs.getString(7);
					reconcileoccur.setTs(ts == null ? null : new UFDateTime(ts.trim()));
					Integer dr = (Integer) rs.getObject(8);
					reconcileoccur.setDr(dr == null ? null : dr );
					String pk_glorgbook = rs.getString(9);
					reconcileoccur.setPk_orgbook(pk_glorgbook == null?null:pk_glorgbook.trim());
					v.addElement(reconcileoccur);
				}
			} finally {
				try {
					if (stmt != null)
						stmt.close();
				} catch (Exception ex) {
				}
				try {
					if (con != null)
						con.close();
				} catch (Exception ex) {
				}
			}
			reconcileoccurs = new ReconcileoccurVO[v.size()];
			if ( v . size () > 0 )
				v.copyInto(reconcileoccurs);
			afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "queryByVO", new Object[]{condReconcileoccurVO, isAnd});
			return reconcileoccurs;		
		} else
			return this.queryAll(null);
	}

	/**
	 * Loads sub rows together with their counterpart voucher's header fields. The rows are limited
	 * to the counterpart vouchers and occurrences found in rosubvos and then filtered by the
	 * counterpart criteria of queryvo. Returns null when rosubvos is null or empty.
	 */
	public ReconcileoccursubVO[] queryOtherVoucherByOccur(ReconcileQueryVO queryvo,ReconcileoccursubVO[] rosubvos) throws SQLException, SystemException {
		String strSql = "select b.pk_vouchertype, b.no, b.pk_prepared, b.prepareddate,b.pk_voucher,b.explanation,a.pk_reconcileoccur,a.pk_occursub,pk_othercorp,a.stat,a.pk_detailself,a.pk_selfglorgbook,a.pk_otherglorgbook ,a.pk_detailother from gl_reconoccursub a ";
		// The LEFT JOIN keeps sub rows whose counterpart voucher has no gl_voucher row; those rows
		// carry null voucher columns.
		strSql = strSql + "left outer join gl_voucher b on b.pk_voucher=a.pk_othervoucher ";
		if (rosubvos == null || rosubvos.length == 0)
			return null;
		String pk_reconoccurvos = new String();
		Vector vec = new Vector();
		Vector reconoccurvec = new Vector();
		for(int i=0;rosubvos!=null&&rosubvos.length>0&&i<rosubvos.length;i++)
		{
			if(rosubvos[i].getPk_othervoucher()!=null)
				vec.addElement(rosubvos[i].getPk_othervoucher());
			if(rosubvos[i].getPk_reconcileoccur()!=null)
				reconoccurvec.addElement(rosubvos[i].getPk_reconcileoccur());
		}
		String tmp = null;
		String tmp_occur = null;
		if(vec.size()>0){
			// More than 200 counterpart voucher keys use a temporary table; otherwise the keys are
			// inlined. With no voucher keys at all, WHERE 1=1 is used, so that every later clause
			// can begin with "and".
			if(vec.size()>200)
			{
				try {
					tmp = createVoucherPkTempTable((String[])Convertor.convertVectorToArray(vec));
				} catch (Exception e) {
					e.printStackTrace();
				}
				strSql = strSql + " where pk_voucher in (select pk_voucher from "+tmp+" )";
			}
			else
				strSql = strSql + " where pk_voucher in ( " + GlTools.getValuesFromStrArrayForSql((String[])Convertor.convertVectorToArray(vec))+" )";
		}else
			strSql = strSql + "WHERE 1=1";
		// Occurrence keys always go through a temporary table, whatever their count.
		if(reconoccurvec.size() >0){
			try {
				tmp_occur = createOccurPkTempTable((String[])Convertor.convertVectorToArray(reconoccurvec));
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			strSql = strSql + " and a.pk_reconcileoccur in (select pk_reconcileoccur from "+tmp_occur+" )";
		}
		List<Object> params = new ArrayList<Object>();
		if(queryvo.getPk_othervouchertype()!=null){
			strSql = strSql + " and pk_vouchertype=? ";
			params.add(String.valueOf(queryvo.getPk_othervouchertype()));
		}
		// Voucher-number bounds are parsed as BigDecimal, so a non-numeric value throws
		// NumberFormatException before the query runs. Blank bounds are ignored.
		if(queryvo.getOthercodestart()!=null&&queryvo.getOthercodestart().trim().length()>0){
			strSql = strSql + " and no>=? ";
			params.add(new BigDecimal(queryvo.getOthercodestart().trim()));
		}
		if(queryvo.getOthercodeend()!=null&&queryvo.getOthercodeend().trim().length()>0){
			strSql = strSql + " and no<=? ";
			params.add(new BigDecimal(queryvo.getOthercodeend().trim()));
		}
		if(queryvo.getOtherpreparer()!=null){
			strSql = strSql + " and pk_prepared=? ";
			params.add(String.valueOf(queryvo.getOtherpreparer()));
		}
		// Only the start date is used, as an exact match on prepareddate.
		if(queryvo.getOtherpreparedateStart()!=null){
			strSql = strSql + " and prepareddate=? ";
			params.add(String.valueOf(queryvo.getOtherpreparedateStart()));
		}
		// Each counterpart book adds one ? to the IN list and one entry to params, and the final
		// substring removes the trailing comma. For example, two books give "in ( ?,?) ".
		if(queryvo.getPk_orgbook_other()!=null && queryvo.getPk_orgbook_other().length>0){
			strSql = strSql + " and pk_otherglorgbook in ( ";
			for(String Pk_orgbook_other : queryvo.getPk_orgbook_other()){
				strSql = strSql  + "?,";
				params.add(Pk_orgbook_other);
			}
			strSql = strSql.substring(0, strSql.length()-1);
			strSql = strSql + ") ";
		}
		int index = 0;
		ReconcileoccursubVO[] reconcileoccurs = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			// Binds by position with setObject, so the BigDecimal bounds reach the database as
			// numbers and the other values as strings.
			for (int i = 0; i < params.size(); i++) {
				stmt.setObject(i + 1, params.get(i));
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				ReconcileoccursubVO reconcileoccur = new ReconcileoccursubVO();
				String pk_vouchertype = rs.getString(1);
				reconcileoccur.setPk_othervouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				// getInt returns 0 for a NULL number, such as a sub row without a counterpart
				// voucher, so the code is reported as "0".
				Integer no = new Integer(rs.getInt(2));
				reconcileoccur.setOthervouchercode(no == null ? null : no.toString().trim());
				String pk_prepared = rs.getString(3);
				reconcileoccur.setPk_otherprepare(pk_prepared == null ? null : pk_prepared.trim());
				String prepareddate = rs.getString(4);
				reconcileoccur.setOtherpreparedate(prepareddate == null?null:new UFDate(prepareddate.trim()));
				String pk_voucher = rs.getString(5);
				reconcileoccur.setPk_othervoucher(pk_voucher == null ? null : pk_voucher.trim());
				String explanation = rs.getString(6);
				reconcileoccur.setPk_otherExplanation(explanation ==null?null:explanation.trim());
				String pk_reconcileoccur = rs.getString(7);
				reconcileoccur.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());
				String pk_reconcileoccursub = rs.getString(8);
				reconcileoccur.setPk_reconcileoccurpk(pk_reconcileoccursub == null?null:pk_reconcileoccursub.trim());
				String pk_othercorp = rs.getString(9);
				reconcileoccur.setPk_othercorp(pk_othercorp == null?null:pk_othercorp.trim());
				// stat is cast from getObject, so the driver must return it as an Integer.
				Integer stat=(Integer)rs.getObject(10);
				reconcileoccur.setStat(stat==null?null:stat);
				String pk_deatilself = rs.getString(11);
				reconcileoccur.setPk_detailself((pk_deatilself == null ? null : pk_deatilself.trim()));
				String pk_glorgbook = rs.getString(12);
				reconcileoccur.setPk_orgbook(pk_glorgbook == null?null:pk_glorgbook.trim());
				String pk_glorgbook_other = rs.getString(13);
				reconcileoccur.setPk_orgbook_other(pk_glorgbook_other == null?null:pk_glorgbook_other.trim());
				String pk_detailother = rs.getString(14);
				reconcileoccur.setPk_detailother(pk_detailother==null?null:pk_detailother.trim());
				v.addElement(reconcileoccur);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		reconcileoccurs = new ReconcileoccursubVO[v.size()];
		if ( v . size () > 0 )
			v.copyInto(reconcileoccurs);
		return reconcileoccurs;
	}
	/**
	 * Loads own-voucher fields for the vouchers of the given headers and applies the own-side
	 * criteria of queryvo. Returns null for null or empty rovos. The comma join already supplies a
	 * WHERE, so every further clause starts with "and".
	 */
	public ReconcileoccurVO[] querySelfVoucherByOccur(ReconcileQueryVO queryvo,ReconcileoccurVO[] rovos) throws SQLException, SystemException {
		String strSql = "select b.pk_vouchertype, b.no, b.pk_prepared, b.prepareddate,b.pk_voucher,b.explanation,a.pk_reconcileoccur from gl_reconcileoccur a ,";
		strSql = strSql + "gl_voucher b where  b.pk_voucher=a.pk_voucherself ";
		if (rovos == null || rovos.length == 0)
			return null;
		String pk_reconoccurvos = new String();
		Vector vec = new Vector();
		for(int i=0;rovos!=null&&rovos.length>0&&i<rovos.length;i++)
		{
			if(rovos[i].getPk_voucherself()!=null)
				vec.addElement(rovos[i].getPk_voucherself());
		}
		String tmp = null;
		if(vec.size()>0){
			// Uses the same 200-key threshold as the counterpart query to choose a temporary table
			// over an inline list.
			if(vec.size()>200)
			{
				try {
					tmp = createVoucherPkTempTable((String[])Convertor.convertVectorToArray(vec));
				} catch (Exception e) {
					e.printStackTrace();
				}
				strSql = strSql + " and pk_voucher in (select pk_voucher from "+tmp+" )";
			}
			else
				strSql = strSql + " and pk_voucher in (" + GlTools.getValuesFromStrArrayForSql((String[])Convertor.convertVectorToArray(vec))+" )";
		}else
			strSql = strSql + " and 1=1";
		List<Object> params = new ArrayList<Object>();
		if(queryvo.getPk_selfvouchertype()!=null){
			strSql = strSql + " and pk_vouchertype=? ";
			params.add(String.valueOf(queryvo.getPk_selfvouchertype()));
		}
		// Same BigDecimal parsing of the number bounds, and the same exact match on the start
		// date, as in queryOtherVoucherByOccur.
		if(queryvo.getSelfcodestart()!=null&&queryvo.getSelfcodestart().trim().length()>0){
			strSql = strSql + " and no>=? ";
			params.add(new BigDecimal(queryvo.getSelfcodestart().trim()));
		}
		if(queryvo.getSelfcodeend()!=null&&queryvo.getSelfcodeend().trim().length()>0){
			strSql = strSql + " and no<=? ";
			params.add(new BigDecimal(queryvo.getSelfcodeend().trim()));
		}
		if(queryvo.getSelfpreparer()!=null){
			strSql = strSql + " and pk_prepared=? ";
			params.add(String.valueOf(queryvo.getSelfpreparer()));
		}
		if(queryvo.getSelfpreparedateStart()!=null){
			strSql = strSql + " and prepareddate=? ";
			params.add(String.valueOf(queryvo.getSelfpreparedateStart()));
		}
		
		int index = 0;
		ReconcileoccurVO[] reconcileoccurs = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			for (int i = 0; i < params.size(); i++) {
				stmt.setObject(i + 1, params.get(i));
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				ReconcileoccurVO reconcileoccur = new ReconcileoccurVO();
				String pk_vouchertype = rs.getString(1);
				reconcileoccur.setSelf_pk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				// getInt yields 0 for a NULL number, so a missing voucher number becomes "0".
				Integer no = new Integer(rs.getInt(2));
				reconcileoccur.setSelfvoucherno(no == null ? null : no.toString().trim());
				String pk_prepared = rs.getString(3);
				reconcileoccur.setPk_selfvoucher_prepare(pk_prepared == null ? null : pk_prepared.trim());
				String prepareddate = rs.getString(4);
				reconcileoccur.setSelfvoucherdate(prepareddate == null?null:new UFDate(prepareddate.trim()));
				String pk_voucher = rs.getString(5);
				reconcileoccur.setPk_voucherself(pk_voucher == null ? null : pk_voucher.trim());
				String explanation = rs.getString(6);
				reconcileoccur.setSelfexplantion(explanation ==null?null:explanation.trim());
				String pk_reconcileoccur = rs.getString(7);
				reconcileoccur.setPk_reconcileoccur(pk_reconcileoccur == null ? null : pk_reconcileoccur.trim());
				v.addElement(reconcileoccur);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		reconcileoccurs = new ReconcileoccurVO[v.size()];
		if ( v . size () > 0 )
			v.copyInto(reconcileoccurs);
		return reconcileoccurs;
	}
	/**
	 * Overwrites every listed column of the header found by getPrimaryKey with the VO's values, so
	 * a field left null in the VO clears the stored value. isreconcile and isdetailrecon are not
	 * in the SET list and keep their stored values.
	 */
	public void update(ReconcileoccurVO reconcileoccur) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "update", new Object[]{reconcileoccur});
		String sql = "update gl_reconcileoccur set code = ?, occurdate = ?, reconciler = ?, pk_corp = ?, pk_voucherself = ?, ts = ?, dr = ?,pk_glorgbook=? where pk_reconcileoccur = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (reconcileoccur.getCode() == null) {
				stmt.setNull(1, java.sql.Types.CHAR);
			} else {
				stmt.setString(1, reconcileoccur.getCode());
			}
			if (reconcileoccur.getOccurdate() == null) {
				stmt.setNull(2, java.sql.Types.CHAR);
			} else {
				stmt.setString(2, reconcileoccur.getOccurdate().toString());
			}
			if (reconcileoccur.getReconciler() == null) {
				stmt.setNull(3, java.sql.Types.CHAR);
			} else {
				stmt.setString(3, reconcileoccur.getReconciler());
			}
			if (reconcileoccur.getPk_corp() == null) {
				stmt.setNull(4, java.sql.Types.CHAR);
			} else {
				stmt.setString(4, reconcileoccur.getPk_corp());
			}
			if (reconcileoccur.getPk_voucherself() == null) {
				stmt.setNull(5, java.sql.Types.CHAR);
			} else {
				stmt.setString(5, reconcileoccur.getPk_voucherself());
			}
			if (reconcileoccur.getTs() == null) {
				stmt.setNull(6, java.sql.Types.CHAR);
			} else {
				stmt.setString(6, reconcileoccur.getTs().toString());
			}
			if (reconcileoccur.getDr() == null) {
				stmt.setNull(7, java.sql.Types.INTEGER);
			} else {
				stmt.setInt(7, reconcileoccur.getDr().intValue());
			}
			if(reconcileoccur.getPk_orgbook() == null){
				stmt.setNull(8, java.sql.Types.INTEGER);
			}else{
				stmt.setString(8, reconcileoccur.getPk_orgbook());
			}
			stmt.setString(9, reconcileoccur.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "update", new Object[]{reconcileoccur});
	}

	/**
	 * 新协同中心查询返回结果集合VO
	 * @param selfvouchercondition
	 * @param accsubjquerystr
	 * @param otherSubjectcondition
	 * @return
	 */
	public ReconcileManageVO[] getPubReconcile(String selfvouchercondition, String accsubjquerystr,String otherSubjectcondition){
		// Finds own vouchers that have at least one entry not yet used by any sub row, either as
		// own entry or as counterpart entry. The caller's two SQL fragments narrow the search, and
		// the result is one VO per distinct voucher row, ordered by book.
		Connection con = null;
		PreparedStatement stmt = null;
		ReconcileManageVO[] reconcilemanagevo = null;
		Vector<ReconcileManageVO> retvec = new Vector<ReconcileManageVO>();
		try {
			String strSql = null;
			// selfvouchercondition is pasted right after the join condition, so it must be empty
			// or begin with a connector such as " and ". accsubjquerystr follows " and " and must
			// be a complete condition. Both are used as SQL text, not as bound parameters.
			String selfStr = "select distinct(voucher.pk_voucher),voucher.pk_glorgbook,voucher.prepareddate,voucher.no,voucher.pk_vouchertype,voucher.pk_prepared,voucher.totalcredit,voucher.totaldebit,voucher.explanation from gl_voucher voucher,gl_detail detail where  voucher.pk_voucher=detail.pk_voucher "
				+ selfvouchercondition + " and " + accsubjquerystr
				+" and  not exists ( select pk_detailself from gl_reconoccursub where detail.pk_detail= gl_reconoccursub.pk_detailself )and  not exists ( select pk_detailother from gl_reconoccursub where detail.pk_detail= gl_reconoccursub. pk_detailother ) order by voucher.PK_glorgbook ";
			
			strSql = selfStr;
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			ResultSet rs = stmt.executeQuery();
			// String columns are copied only when they are not empty. The totals come from
			// getDouble, which yields 0 for NULL, and every VO gets reconcilestat 3.
			while (rs.next()) {
				ReconcileManageVO vo = new ReconcileManageVO();
				String pk_voucher = rs.getString(1);
				if(pk_voucher!=null&&pk_voucher.length()!=0)
					vo.setPkselfvoucher(pk_voucher);
				String pk_glorgbook = rs.getString(2);
				if(pk_glorgbook!=null&&pk_glorgbook.length()!=0)
					vo.setPk_orgbook_self(pk_glorgbook);
				String prepareddate = rs.getString(3);
				if(prepareddate!=null&&prepareddate.length()!=0)
					vo.setSelfpareparedate(prepareddate);
				String no = new Integer(rs.getInt(4)).toString();
				if(no!=null&&no.length()!=0)
					vo.setSelfno(no);
				String pk_vouchertype = rs.getString(5);
				if(pk_vouchertype!=null&&pk_vouchertype.length()!=0)
					vo.setPkselfvouchertype(pk_vouchertype);
				String pk_prepared = rs.getString(6);
				if(pk_prepared!=null&&pk_prepared.length()!=0)
					vo.setPkselfprepare(pk_prepared);
				UFDouble credit = new UFDouble(rs.getDouble(7));
				if(credit!=null)
					vo.setSelfcredit(credit);
				UFDouble debit = new UFDouble(rs.getDouble(8));
				if(debit!=null)
					vo.setSelfdebit(debit);
				String explanation = rs.getString(9);
				if(explanation!=null)
					vo.setSelfexplanation(explanation);
				vo.setReconcilestat(3);
				retvec.add(vo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findSelfReconcile", new Object[]{null});
		reconcilemanagevo=new ReconcileManageVO[retvec.size()];
		reconcilemanagevo=(ReconcileManageVO[])retvec.toArray(reconcilemanagevo);
		return reconcilemanagevo;
	}
	/**
	 * 会计控制子系统协同
	 * @param queryvo
	 * @return
	 */
	public ReconcileManageVO[] getAccCtlSysRecon(ReconcileQueryVO queryvo){
		// Lists the vouchers of one book, year and period that have entries on subjects whose
		// CTLSYSTEM is 'CV', whose busireconno is null and which no sub row uses. Only vouchers
		// with dr 0, no error message and voucherkind 0 are considered.
		Connection con = null;
		PreparedStatement stmt = null;
		ReconcileManageVO[] reconcilemanagevo = null;
		Vector<ReconcileManageVO> retvec = new Vector<ReconcileManageVO>();
		try {
			String strSql = null;
			// There is no DISTINCT here, so a voucher with several qualifying entries yields one
			// VO per entry.
			String selfStr = "select v.pk_voucher,v.pk_glorgbook,v.prepareddate,v.no,v.pk_vouchertype,v.pk_prepared,v.totalcredit,v.totaldebit from GL_DETAIL d ,GL_VOUCHER v ";
			selfStr += "where  v.PK_VOUCHER=d.pk_voucher ";
			selfStr += "  and d.busireconno is  null ";
			selfStr +="and not exists( select * from GL_RECONOCCURSUB rs where rs.PK_DETAILOTHER=d.pk_detail )";
			selfStr +="and not exists( select * from GL_RECONOCCURSUB rs where rs.pk_detailself=d.pk_detail )";
			selfStr +="and exists( select * from bd_accsubj where CTLSYSTEM ='CV' and PK_ACCSUBJ=d.pk_accsubj) ";
			selfStr +="and v.dr=0 and v.ERRMESSAGE is null and v.VOUCHERKIND=0 ";
			selfStr += " and v.YEAR=? and v.PERIOD=? and v.pk_glorgbook=?";

			strSql = selfStr;
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			// Parameters are bound as strings: year, period and the first own book. A null book
			// array throws NullPointerException inside the try, and the catch turns it into an
			// empty result.
			stmt.setString(1, String.valueOf(queryvo.getSelfyear()));
			stmt.setString(2, String.valueOf(queryvo.getSelfPeriod()));
			stmt.setString(3, String.valueOf(queryvo.getPk_orgbook_self()[0]));
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				ReconcileManageVO vo = new ReconcileManageVO();
				String pk_voucher = rs.getString(1);
				if(pk_voucher!=null&&pk_voucher.length()!=0)
					vo.setPkselfvoucher(pk_voucher);
				String pk_glorgbook = rs.getString(2);
				if(pk_glorgbook!=null&&pk_glorgbook.length()!=0)
					vo.setPk_orgbook_self(pk_glorgbook);
				String prepareddate = rs.getString(3);
				if(prepareddate!=null&&prepareddate.length()!=0)
					vo.setSelfpareparedate(prepareddate);
				String no = new Integer(rs.getInt(4)).toString();
				if(no!=null&&no.length()!=0)
					vo.setSelfno(no);
				String pk_vouchertype = rs.getString(5);
				if(pk_vouchertype!=null&&pk_vouchertype.length()!=0)
					vo.setPkselfvouchertype(pk_vouchertype);
				String pk_prepared = rs.getString(6);
				if(pk_prepared!=null&&pk_prepared.length()!=0)
					vo.setPkselfprepare(pk_prepared);
				UFDouble credit = new UFDouble(rs.getDouble(7));
				if(credit!=null)
					vo.setSelfcredit(credit);
				UFDouble debit = new UFDouble(rs.getDouble(8));
				if(debit!=null)
					vo.setSelfdebit(debit);
				
				vo.setReconcilestat(3);
				retvec.add(vo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findSelfReconcile", new Object[]{null});
		reconcilemanagevo=new ReconcileManageVO[retvec.size()];
		reconcilemanagevo=(ReconcileManageVO[])retvec.toArray(reconcilemanagevo);
		return reconcilemanagevo;
	}
	/**
	 * 根据查询SQL查询协同信息VO
	 * @param querysql
	 * @param queryvo
	 * @return
	 */
	public ReconcileManageVO[] queryPubReconcile(String querysql,ReconcileQueryVO queryvo){
		
		// Runs a caller-built query and maps each row by column name through setMainReconcile,
		// setSelfinfo and setOtherInfo. querysql must therefore select the aliases those helpers
		// read, plus pk_othertemp when the requested state is 1.
		Connection con = null;
		PreparedStatement stmt = null;
		ReconcileManageVO[] reconcilemanagevo = null;
		Vector<ReconcileManageVO> retvec = new Vector<ReconcileManageVO>();
		try {
			con = getConnection();
			stmt = con.prepareStatement(querysql);
			ResultSet rs = stmt.executeQuery();
			ReconcileManageVO vo = null;
			while (rs.next()) {
				vo = new ReconcileManageVO();
				setMainReconcile(rs, vo);
				setSelfinfo(rs, vo);
				setOtherInfo(queryvo, rs, vo);
				// Every VO takes its state from the query VO, not from the row, so the SQL must
				// already be limited to that state.
				vo.setReconcilestat(queryvo.getReconcilestate());
				if(queryvo.getReconcilestate() == 1){
					String pk_othertemp = rs.getString("pk_othertemp");
					if(pk_othertemp!=null&&pk_othertemp.length()!=0)
						vo.setPk_othertemp(pk_othertemp);
				}
				retvec.add(vo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findSelfReconcile", new Object[]{null});
		reconcilemanagevo=new ReconcileManageVO[retvec.size()];
		reconcilemanagevo=(ReconcileManageVO[])retvec.toArray(reconcilemanagevo);
		return reconcilemanagevo;
	}
	/**
	 * Copies the counterpart book, the sub key and the amounts for every state. The counterpart
	 * voucher columns are read only for state 2, so queries for other states need not select them.
	 * getDouble turns NULL amounts into 0.
	 */
	private void setOtherInfo(ReconcileQueryVO queryvo, ResultSet rs,
			ReconcileManageVO vo) throws SQLException {
		String pk_otherglorgbook = rs.getString("pk_otherglorgbook");
		if(pk_otherglorgbook!=null&&pk_otherglorgbook.length()!=0)
			vo.setPk_orgbook_contrast(pk_otherglorgbook);
		// subpk becomes a one-element array, because one row carries one sub-row key.
		String subpk = rs.getString("subpk");
		if(subpk!=null&&subpk.length()!=0)
			vo.setPk_reconoccursub(new String[]{subpk});
		UFDouble otherdebit = new UFDouble(rs.getDouble("othercredit"));
		if(otherdebit!=null)
			vo.setOthercredit(otherdebit);
		UFDouble othercredit = new UFDouble(rs.getDouble("otherdebit"));
		if(othercredit!=null)
			vo.setOtherdebit(othercredit);
		if(queryvo.getReconcilestate()==2){
			String pk_othervoucher = rs.getString("pk_othervoucher");
			if(pk_othervoucher!=null&&pk_othervoucher.length()!=0)
				vo.setPkothervoucher(pk_othervoucher);
			String otherexp = rs.getString("otherexp");
			if(otherexp!=null&&otherexp.length()!=0)
				vo.setOtherexplanation(otherexp);
			String otherpkvt = rs.getString("otherpkvt");
			if(otherpkvt!=null&&otherpkvt.length()!=0)
				vo.setPkothervouchertype(otherpkvt);
			String otherno = new Integer(rs.getInt("otherno")).toString();
			if(otherno!=null&&otherno.length()!=0)
				vo.setOtherno(otherno);
			String otherpred = rs.getString("otherpred");
			if(otherpred!=null&&otherpred.length()!=0)
				vo.setPkotherprepare(otherpred);
			String otherdate  = rs.getString("otherdate");
			if(otherdate!=null&&otherdate.length()!=0)
				vo.setOtherpareparedate(otherdate);
			
		}
	}
	/**
	 * Copies the own-side voucher fields. findColumn throws SQLException when there is no assid
	 * column; the exception is caught, which makes assid optional, while every other column read
	 * here must be present. Returns the own book key, which callers here ignore.
	 */
	private String setSelfinfo(ResultSet rs, ReconcileManageVO vo)
			throws SQLException {
		boolean isExit = true;
		try {
			if(rs.findColumn("assid")>0)
				isExit = true;
		} catch (SQLException e) {
			isExit = false;
		}
		if(isExit){
			String assid = rs.getString("assid");
			if(assid!=null&&assid.length()!=0)
				vo.setAssid(assid);
		}
		
		String pk_selfglorgbook = rs.getString("pk_selfglorgbook");
		if(pk_selfglorgbook!=null&&pk_selfglorgbook.length()!=0)
			vo.setPk_orgbook_self(pk_selfglorgbook);
		String pk_selfvoucher = rs.getString("pk_selfvoucher");
		if(pk_selfvoucher!=null&&pk_selfvoucher.length()!=0)
			vo.setPkselfvoucher(pk_selfvoucher);
		String selfexp = rs.getString("selfexp");
		if(selfexp!=null&&selfexp.length()!=0)
			vo.setSelfexplanation(selfexp);
		String selfpkvt = rs.getString("selfpkvt");
		if(selfpkvt!=null&&selfpkvt.length()!=0)
			vo.setPkselfvouchertype(selfpkvt);
		// getInt gives 0 for NULL, so a missing voucher number becomes "0".
		Integer selfno = rs.getInt("selfno");
		if(selfno!=null)
			vo.setSelfno(selfno.toString());
		String selfprepared = rs.getString("selfprepared");
		if(selfprepared!=null&&selfprepared.length()!=0)
			vo.setPkselfprepare(selfprepared);
		String selfdate = rs.getString("selfdate");
		if(selfdate!=null&&selfdate.length()!=0)
			vo.setSelfpareparedate(selfdate);
		UFDouble otherdebit = new UFDouble(rs.getDouble("selfdebit"));
		if(otherdebit!=null)
			vo.setSelfdebit(otherdebit);
		UFDouble othercredit = new UFDouble(rs.getDouble("selfcredit"));
		if(othercredit!=null)
			vo.setSelfcredit(othercredit);
		return pk_selfglorgbook;
	}
	/**
	 * Builds the header part from the row's pk_reconcileoccur, code, OCCURDATE, RECONCILER and
	 * pk_selfvoucher columns. Null or empty values leave the matching VO field unset.
	 */
	private void setMainReconcile(ResultSet rs, ReconcileManageVO vo)
			throws SQLException {
		ReconcileoccurVO occur = new ReconcileoccurVO();
		String pk_reconcileoccur = rs.getString("pk_reconcileoccur");
		if(pk_reconcileoccur!=null&&pk_reconcileoccur.length()!=0)
			occur.setPk_reconcileoccur(pk_reconcileoccur);
		String code = rs.getString("code");
		if(code!=null&&code.length()!=0)
			occur.setCode(code);
		String OCCURDATE = rs.getString("OCCURDATE");
		if(OCCURDATE!=null&&OCCURDATE.length()!=0)
			occur.setOccurdate(new UFDate(OCCURDATE));
		String RECONCILER = rs.getString("RECONCILER");
		if(RECONCILER!=null&&RECONCILER.length()!=0)
			occur.setReconciler(RECONCILER);
		String pk_selfvoucher = rs.getString("pk_selfvoucher");
		if(pk_selfvoucher!=null&&pk_selfvoucher.length()!=0)
			occur.setPk_voucherself(pk_selfvoucher);
		vo.setReconcileoccur(occur);
	}
	
	
	/**
	 * 非内部单位核对sql
	 * @param con 
	 * @return
	 * @throws SQLException
	 */
	private String genNoInnerCheckSql(Connection con) throws SQLException{
		// Builds the non-inner-customer check. A returned row means the voucher has a live entry
		// on a subject covered by a reconciliation rule whose isonlyinnercust is 'N' or null. The
		// placeholders, in order, are the own book for bd_accsubj and then the voucher key.
		StringBuffer content = new StringBuffer();
		// 查询凭证与自身科目关系表核对成功的分录
		content.append("SELECT 1 ");
		content.append("  FROM gl_detail detail INNER JOIN bd_accsubj subj ");
		content.append("       ON detail.pk_accsubj = subj.pk_accsubj ");
		content.append("       INNER JOIN gl_reconcilesubj recsubj ");
		// A subject matches when its code starts with either trimmed rule code. For example, rule
		// code "1122" matches "112201" and "1122" but not "1123". Type 2 builds the pattern with +
		// and LIKE, type 0 compares a substr of the same length, and other types use || and LIKE;
		// all three express the same prefix test.
		if(((CrossDBConnection)con).getDatabaseType() == 2){
			content.append("       ON (    (   subj.subjcode LIKE lTRIM (rtrim(recsubj.anothersubjcode)) + '%' ");
			content.append("                OR subj.subjcode LIKE LTRIM (rtrim( recsubj.onesubjcode)) + '%' ");
		}
		else if(((CrossDBConnection)con).getDatabaseType() == 0){
		content.append("       ON (    (  substr( subj.subjcode, 1,length(LTRIM (RTrim(recsubj.anothersubjcode))) )=LTRIM (rtrim(recsubj.anothersubjcode))   ");
		content.append("                OR  substr(subj.subjcode, 1, length(LTRIM (rtrim(recsubj.onesubjcode) )))= LTRIM (rtrim(recsubj.onesubjcode))  ");
		}else {
			content.append("       ON (    (   subj.subjcode LIKE TRIM (recsubj.anothersubjcode) || '%' ");
			content.append("                OR subj.subjcode LIKE TRIM (recsubj.onesubjcode) || '%' ");
		}
		content.append("               ) ");
		content.append("           AND subj.pk_glorgbook = ?   and (recsubj.isonlyinnercust = 'N'  or  recsubj.isonlyinnercust is null) ");
		content.append("          ) ");
		content.append(" WHERE detail.pk_voucher = ? ");
		// Only entries with dr 0, discardflagv 'N' and voucherkindv other than 2 count. When the
		// rule's startdate is set, it must not be later than the entry's prepared date.
		content.append("   AND detail.dr = 0 ");
		content.append("   AND detail.discardflagv = 'N' ");
		content.append("   AND detail.voucherkindv <> 2 ");
		content.append("   AND (   (    detail.prepareddatev >= recsubj.startdate ");
		content.append("            AND recsubj.startdate IS NOT NULL ");
		content.append("           ) ");
		content.append("        OR (recsubj.startdate IS NULL) ");
		content.append("       ) ");
	return content.toString();
	}
	
	
	/**
	 * 内部单位核对sql
	 * @param con 
	 * @return
	 * @throws SQLException
	 */
	private String genInnerCheckSql(Connection con) throws SQLException{
		  // Inner-customer variant of the check. The entry must also carry a free value whose
		  // checktype is in the listed set and whose checkvalue is a customer document that the
		  // given corp manages with cooperateflag 'Y', a non-null pk_corp1 and a custprop other
		  // than 0. The rule must have isonlyinnercust 'Y'. The placeholders, in order, are own
		  // book, voucher, corp, own book, corp and voucher.
		  StringBuffer content = new StringBuffer();
		//内部单位部分核对，只考虑辅助核算为客商辅助核算的情况
		content.append("SELECT 1 ");
		content.append("  FROM gl_detail detail INNER JOIN bd_accsubj subj ");
		content.append("       ON detail.pk_accsubj = subj.pk_accsubj ");
		content.append("       INNER JOIN gl_reconcilesubj recsubj ");
		if(((CrossDBConnection)con).getDatabaseType() == 2){
		content.append("       ON (    (   subj.subjcode LIKE lTRIM (rtrim(recsubj.anothersubjcode)) + '%' ");
		content.append("                OR subj.subjcode LIKE LTRIM (rtrim( recsubj.onesubjcode)) + '%' ");
		}
		else if(((CrossDBConnection)con).getDatabaseType() == 0){
		content.append("       ON (    (  substr( subj.subjcode, 1,length(LTRIM (RTrim(recsubj.anothersubjcode))) )=LTRIM (rtrim(recsubj.anothersubjcode))   ");
		content.append("                OR  substr(subj.subjcode, 1, length(LTRIM (rtrim(recsubj.onesubjcode) )))= LTRIM (rtrim(recsubj.onesubjcode))  ");
		}else {
		content.append("       ON (    (   subj.subjcode LIKE TRIM (recsubj.anothersubjcode) || '%' ");
		content.append("                OR subj.subjcode LIKE TRIM (recsubj.onesubjcode) || '%' ");
		}
		content.append("               ) ");
		content.append("           AND subj.pk_glorgbook = ?   and recsubj.isonlyinnercust = 'Y' ");
		content.append("          ) ");
		content.append("       INNER JOIN bd_cumandoc man ON detail.pk_voucher = ? AND man.pk_corp = ? ");
		content.append("       INNER JOIN gl_freevalue free ON detail.assid = free.freevalueid ");
		content.append("       INNER JOIN bd_cubasdoc bas ");
		content.append("       ON free.checkvalue = bas.pk_cubasdoc ");
		content.append("     AND bas.pk_cubasdoc = man.pk_cubasdoc ");
		content.append("     AND free.checktype IN ");
		content.append("            ('00010000000000000071', '00010000000000000072', ");
		content.append("             '00010000000000000073') ");
		content.append(" WHERE (       man.cooperateflag = recsubj.isonlyinnercust ");
		content.append("            AND recsubj.isonlyinnercust = 'Y' ");
		content.append("            AND bas.pk_corp1 IS NOT NULL ");
		content.append("            AND bas.custprop <> 0 ");
		// The EXISTS ties the customer's pk_corp1 to a general-ledger org and its books and
		// compares the books' prop values with the rule's reconcilebook. The own book is the
		// fourth parameter.
		content.append("            AND EXISTS ( ");
		content.append("                   SELECT 1 ");
		content.append("                     FROM bd_glorg org INNER JOIN bd_glorgbook other ");
		content.append("                          ON other.pk_glorg = org.pk_glorg ");
		content.append("                          INNER JOIN bd_glorgbook SELF ON SELF.pk_glorgbook = ");
		content.append("                                                                             ? ");
		content.append("                    WHERE     org.pk_entityorg = bas.pk_corp1 ");
		content.append("                          AND (recsubj.reconcilebook IS NULL ");
		content.append("                               AND other.TYPE = 0 ");
		content.append("                              ) ");
		content.append("                       OR (    recsubj.reconcilebook IS NOT NULL ");
		content.append("                           AND SELF.prop = recsubj.reconcilebook ");
		content.append("                           AND other.prop = recsubj.reconcilebook ");
		content.append("                          )) ");
		content.append("       ) ");
		content.append("   AND man.pk_corp = ? ");
		content.append("   AND detail.pk_voucher = ? ");
		content.append("   AND detail.dr = 0 ");
		content.append("   AND detail.discardflagv = 'N' ");
		content.append("   AND detail.voucherkindv <> 2 ");
		content.append("   AND (   (    detail.prepareddatev >= recsubj.startdate ");
		content.append("            AND recsubj.startdate IS NOT NULL ");
		content.append("           ) ");
		content.append("        OR (recsubj.startdate IS NULL) ");
		content.append("       ) ");
		return content.toString();
	}
	
	/**
	 * 判断当前凭证是否为外部产生凭证
	 * @param pk_voucher
	 * @return
	 */
	public boolean isConvertVoucher(String pk_voucher){
		// Returns true when the voucher row has a non-null pk_sourcepk. Returns false when it does
		// not, when the voucher does not exist, or when the query fails, since errors are only
		// printed. Takes its connection from ConnectionFactory, not from getConnection.
		boolean result = false;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = ConnectionFactory.getConnection();
			String strSql = "select 1 from gl_voucher where pk_voucher=? and pk_sourcepk is not null";
			stmt = con.prepareStatement(strSql);
			stmt.setString(1,pk_voucher);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				result = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		return result;
	}
	/**
	 * 判断当前凭证是否可以查询会计平台协同
	 * @param voucherpk
	 * @param pk_glorgbook
	 * @param pk_corp
	 * @return
	 */
	public boolean checkCanReconByVoucherPK(String voucherpk,String pk_glorgbook,String pk_corp){
		// Tells whether the voucher has at least one entry open for reconciliation: no
		// busireconno, and no sub row uses it, under either the inner-customer rules or the
		// non-inner rules. The inner query runs first, and the non-inner query runs only when the
		// inner one finds nothing. Any error gives false.
		boolean result = false;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = ConnectionFactory.getConnection();
			// 先做内部单位核对，未命中再做非内部单位核对
			if(con instanceof CrossDBConnection){
			((CrossDBConnection)con).setSqlTrans(false);}
			String strSql = null;
			String selfStr = genInnerCheckSql(con);
			selfStr += " and detail.busireconno is  null ";
			selfStr +=" and  not exists ( select pk_detailself from gl_reconoccursub where detail.pk_detail= gl_reconoccursub.pk_detailself )and  not exists ( select pk_detailother from gl_reconoccursub where detail.pk_detail= gl_reconoccursub. pk_detailother )  ";
			
			strSql = selfStr;
			stmt = con.prepareStatement(strSql);
			// The six bindings follow the placeholder order of genInnerCheckSql: book, voucher,
			// corp, book, corp, voucher.
			stmt.setString(1,pk_glorgbook);
			stmt.setString(2,voucherpk);
			stmt.setString(3,pk_corp);
			stmt.setString(4,pk_glorgbook);
			stmt.setString(5,pk_corp);
			stmt.setString(6,voucherpk);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				result = true;
			}
			if(!result){
				// The first statement is closed before the variable is reused, so finally only has
				// the second statement left to close.
				stmt.close();
				strSql = null;
				selfStr = genNoInnerCheckSql(con);
				selfStr += " and detail.busireconno is  null ";
				selfStr +=" and  not exists ( select pk_detailself from gl_reconoccursub where detail.pk_detail= gl_reconoccursub.pk_detailself )and  not exists ( select pk_detailother from gl_reconoccursub where detail.pk_detail= gl_reconoccursub. pk_detailother )  ";
				
				strSql = selfStr;
				stmt = con.prepareStatement(strSql);
				
				// The non-inner SQL has only two placeholders: book, then voucher.
				stmt.setString(1,pk_glorgbook);
				stmt.setString(2,voucherpk);
				ResultSet rs1 = stmt.executeQuery();
				if (rs1.next()) {
					result = true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "checkCanReconByVoucherPK",new Object[]{voucherpk,pk_glorgbook,pk_corp});
		return result;
	}
	/**
	 * 将主键数组转换为in子句
	 * @param pks
	 * @return
	 */
	private String getPksInsql(String[] pks){
		// Turns keys into an inline IN clause. For example, {"A","B"} gives " in  ('A','B') ". An
		// empty array makes lastIndexOf return -1, and substring then throws
		// StringIndexOutOfBoundsException.
		String pkinsql = " in  (";
		for(String pk_self_glorgbook : pks){
			pkinsql += "'";
			pkinsql += pk_self_glorgbook;
			pkinsql += "'";
			pkinsql += ",";
		}
		pkinsql = pkinsql.substring(0, pkinsql.lastIndexOf(","));
		pkinsql += ") ";
		return pkinsql;
	}
	
	
	/**
	 * 非内部单位核对
	 * 生成查询SQL
	 * @param pk_glorgbook
	 * @param pk_corps
	 * @param con
	 * @return
	 * @throws SQLException
	 */
	private String genPubReconSqlUnInner(String[] pk_glorgbook,String[] pk_corps,Connection con) throws SQLException{
		// Builds the non-inner voucher query for one or more books. With a single book, every book
		// condition is a ? placeholder, five in all, and getPubReconcileUnInner binds them. With
		// several books, each condition uses the inline IN list and nothing is bound. pk_corps
		// must be non-null and non-empty, because getPksInsql is called on it.
		String selfcorprcondition = null;
		selfcorprcondition = getPksInsql(pk_corps);
		String pkglorgbookinsql = null;
		pkglorgbookinsql = getPksInsql(pk_glorgbook);
		StringBuffer content = new StringBuffer();
		content.append("SELECT DISTINCT (voucher.pk_voucher), voucher.pk_glorgbook, ");
		content.append("                voucher.prepareddate, voucher.NO, voucher.pk_vouchertype, ");
		content.append("                voucher.pk_prepared, voucher.totalcredit, voucher.totaldebit, ");
		content.append("                voucher.explanation,detail.assid ");
		content.append("           FROM gl_voucher voucher INNER JOIN gl_detail detail ");
		content.append("                ON voucher.pk_voucher = detail.pk_voucher ");
		content.append("              AND voucher.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
		content.append("              AND detail.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
		content.append("                INNER JOIN bd_accsubj subj ON detail.pk_accsubj = ");
		content.append("                                                               subj.pk_accsubj ");

		content.append("                INNER JOIN gl_reconcilesubj recsubj ");
		// Only rules whose isonlyinnercust is not 'Y' join. The prefix test on subject codes uses
		// the same three-way branch as genNoInnerCheckSql.
		if(((CrossDBConnection)con).getDatabaseType() == 2){
		content.append("       ON (   recsubj.isonlyinnercust <> 'Y'  and   (   subj.subjcode LIKE lTRIM (rtrim(recsubj.anothersubjcode)) + '%' ");
		content.append("                OR subj.subjcode LIKE LTRIM (rtrim( recsubj.onesubjcode)) + '%' ");
		}
		else if(((CrossDBConnection)con).getDatabaseType() == 0){
		content.append("       ON (   recsubj.isonlyinnercust <> 'Y'  and    (  substr( subj.subjcode, 1,length(LTRIM (RTrim(recsubj.anothersubjcode))) )=LTRIM (rtrim(recsubj.anothersubjcode))   ");
		content.append("                OR  substr(subj.subjcode, 1, length(LTRIM (rtrim(recsubj.onesubjcode) )))= LTRIM (rtrim(recsubj.onesubjcode))  ");
		}else {
		content.append("       ON (   recsubj.isonlyinnercust <> 'Y'  and   (   subj.subjcode LIKE TRIM (recsubj.anothersubjcode) || '%' ");
		content.append("                OR subj.subjcode LIKE TRIM (recsubj.onesubjcode) || '%' ");
		}
		content.append("               ) ");
		content.append("                    AND subj.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
		content.append("                   ) ");
		content.append("          WHERE voucher.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
		content.append("            AND detail.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
		// The generated text ends inside the WHERE clause, so callers append further conditions
		// that start with "and".
		content.append("            AND (   (    voucher.prepareddate >= recsubj.startdate ");
		content.append("                     AND recsubj.startdate IS NOT NULL ");
		content.append("                    ) ");
		content.append("                 OR (recsubj.startdate IS NULL) ");
		content.append("                ) ");
		return content.toString();
	}
	
	
	
	/**
	 * 内部单位核对
	 * 生成查询SQL
	 * @param pk_glorgbook
	 * @param pk_corps
	 * @param con
	 * @return
	 * @throws SQLException
	 */
	private String genPubReconSqlInner(String[] pk_glorgbook,String[] pk_corps,Connection con) throws SQLException{
		// Inner-customer version of the voucher query. For a single book it has nine placeholders,
		// in the order book, book, book, book, corp, book, book, book, corp, which matches the
		// bindings in getPubReconcileInner. For several books, book conditions use the book IN
		// list and corp conditions use the corp IN list.
		String selfcorprcondition = null;
		selfcorprcondition = getPksInsql(pk_corps);
		String pkglorgbookinsql = null;
		pkglorgbookinsql = getPksInsql(pk_glorgbook);
		StringBuffer content = new StringBuffer();
		content.append("SELECT DISTINCT (voucher.pk_voucher), voucher.pk_glorgbook, ");
		content.append("                voucher.prepareddate, voucher.NO, voucher.pk_vouchertype, ");
		content.append("                voucher.pk_prepared, voucher.totalcredit, voucher.totaldebit, ");
		content.append("                voucher.explanation,detail.assid ");
		content.append("           FROM gl_voucher voucher INNER JOIN gl_detail detail ");
		content.append("                ON voucher.pk_voucher = detail.pk_voucher ");
		content.append("              AND voucher.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
		content.append("              AND detail.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
		content.append("                INNER JOIN bd_accsubj subj ON detail.pk_accsubj = ");
		content.append("                                                               subj.pk_accsubj ");
		
		content.append("                INNER JOIN gl_reconcilesubj recsubj ");
		if(((CrossDBConnection)con).getDatabaseType() == 2){
		content.append("       ON (   recsubj.isonlyinnercust = 'Y'  and   (   subj.subjcode LIKE lTRIM (rtrim(recsubj.anothersubjcode)) + '%' ");
		content.append("                OR subj.subjcode LIKE LTRIM (rtrim( recsubj.onesubjcode)) + '%' ");
		}
		else if(((CrossDBConnection)con).getDatabaseType() == 0){
		content.append("       ON (   recsubj.isonlyinnercust = 'Y'  and    (  substr( subj.subjcode, 1,length(LTRIM (RTrim(recsubj.anothersubjcode))) )=LTRIM (rtrim(recsubj.anothersubjcode))   ");
		content.append("                OR  substr(subj.subjcode, 1, length(LTRIM (rtrim(recsubj.onesubjcode) )))= LTRIM (rtrim(recsubj.onesubjcode))  ");
		}else {
		content.append("       ON (   recsubj.isonlyinnercust = 'Y'  and   (   subj.subjcode LIKE TRIM (recsubj.anothersubjcode) || '%' ");
		content.append("                OR subj.subjcode LIKE TRIM (recsubj.onesubjcode) || '%' ");
		}
		content.append("               ) ");
		content.append("                    AND subj.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
		content.append("                   ) ");
			content.append("                INNER JOIN bd_cumandoc man ");
			content.append("                ON detail.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
			// The single-book test also decides the corp form, so with one book and several corps
			// only pk_corps[0] is bound.
			content.append("              AND man.pk_corp  "+(pk_glorgbook.length == 1 ? "= ?" : selfcorprcondition));
			content.append("                INNER JOIN gl_freevalue free ON detail.assid = ");
			content.append("                                                              free.freevalueid ");
			content.append("                INNER JOIN bd_cubasdoc bas ");
			content.append("                ON free.checkvalue = bas.pk_cubasdoc ");
			content.append("              AND bas.pk_cubasdoc = man.pk_cubasdoc ");
			content.append("              AND free.checktype IN ");
			content.append("                     ('00010000000000000071', '00010000000000000072', ");
			content.append("                      '00010000000000000073') ");
		content.append("          WHERE voucher.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
		content.append("            AND detail.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
			content.append("            AND (   (    man.cooperateflag = recsubj.isonlyinnercust ");
			content.append("                     AND recsubj.isonlyinnercust = 'Y' ");
			content.append("                     AND bas.pk_corp1 IS NOT NULL ");
			content.append("                     AND bas.custprop <> 0 ");
			content.append("                     AND EXISTS ( ");
			content.append("                            SELECT 1 ");
			content.append("                              FROM bd_glorg org INNER JOIN bd_glorgbook other ");
			content.append("                                   ON other.pk_glorg = org.pk_glorg ");
			content.append("                                   INNER JOIN bd_glorgbook SELF ");
			content.append("                                   ON SELF.pk_glorgbook  "+(pk_glorgbook.length == 1 ? "= ?" : pkglorgbookinsql));
			content.append("                             WHERE     org.pk_entityorg = bas.pk_corp1 ");
			content.append("                                   AND (    recsubj.reconcilebook IS NULL ");
			content.append("                                        AND other.TYPE = 0 ");
			content.append("                                       ) ");
			content.append("                                OR (    recsubj.reconcilebook IS NOT NULL ");
			content.append("                                    AND SELF.prop = recsubj.reconcilebook ");
			content.append("                                    AND other.prop = recsubj.reconcilebook ");
			content.append("                                   )) ");
			content.append("                    ) ");
			content.append("                ) ");
			content.append("            AND man.pk_corp  "+(pk_glorgbook.length == 1 ? "= ?" : selfcorprcondition));
		content.append("            AND (   (    voucher.prepareddate >= recsubj.startdate ");
		content.append("                     AND recsubj.startdate IS NOT NULL ");
		content.append("                    ) ");
		content.append("                 OR (recsubj.startdate IS NULL) ");
		content.append("                ) ");
		return content.toString();
	}
	
	
	/**
	 * 内部单位核对，查询可协同的凭证
	 * 
	 * @param selfvouchercondition
	 * @param pk_glorgbooks
	 * @param pk_corps
	 * @return
	 */
	public ReconcileManageVO[] getPubReconcileInner(String selfvouchercondition,String[] pk_glorgbooks,String[] pk_corps){
		// Lists own vouchers with entries open for reconciliation under inner-customer rules,
		// ordered by book. Null or empty books return null, not an empty array.
		Connection con = null;
		PreparedStatement stmt = null;
		ReconcileManageVO[] reconcilemanagevo = null;
		Vector<ReconcileManageVO> retvec = new Vector<ReconcileManageVO>();
		if(pk_glorgbooks==null||pk_glorgbooks.length==0)
			return null;
		try {
			String strSql = null;
			con = ConnectionFactory.getConnection();
			((CrossDBConnection)con).setSqlTrans(false);
			String selfStr = genPubReconSqlInner(pk_glorgbooks,pk_corps,con);
			// selfvouchercondition is appended straight after the generated WHERE text, so it must
			// be empty or start with a connector.
			selfStr +=selfvouchercondition+"  ";
			selfStr += " and detail.busireconno is  null ";
			selfStr +=" and  not exists ( select pk_detailself from gl_reconoccursub where detail.pk_detail= gl_reconoccursub.pk_detailself )and  not exists ( select pk_detailother from gl_reconoccursub where detail.pk_detail= gl_reconoccursub. pk_detailother )  ";
			selfStr += "  order by voucher.PK_glorgbook ";
			strSql = selfStr;
			stmt = con.prepareStatement(strSql);
			// Placeholders exist only for a single book. With several books the SQL already holds
			// the IN lists and nothing is bound.
			if(pk_glorgbooks.length==1){
				stmt.setString(1, pk_glorgbooks[0]);
				stmt.setString(2, pk_glorgbooks[0]);
				stmt.setString(3, pk_glorgbooks[0]);
				stmt.setString(4, pk_glorgbooks[0]);
				stmt.setString(5, pk_corps[0]);
				stmt.setString(6, pk_glorgbooks[0]);
				stmt.setString(7, pk_glorgbooks[0]);
				stmt.setString(8, pk_glorgbooks[0]);
				stmt.setString(9, pk_corps[0]);
			}
			ResultSet rs = stmt.executeQuery();
			
			while (rs.next()) {
				ReconcileManageVO vo = new ReconcileManageVO();
				String pk_voucher = rs.getString(1);
				if(pk_voucher!=null&&pk_voucher.length()!=0)
					vo.setPkselfvoucher(pk_voucher);
				String pk_glorgbook = rs.getString(2);
				if(pk_glorgbook!=null&&pk_glorgbook.length()!=0)
					vo.setPk_orgbook_self(pk_glorgbook);
				String prepareddate = rs.getString(3);
				if(prepareddate!=null&&prepareddate.length()!=0)
					vo.setSelfpareparedate(prepareddate);
				String no = new Integer(rs.getInt(4)).toString();
				if(no!=null&&no.length()!=0)
					vo.setSelfno(no);
				String pk_vouchertype = rs.getString(5);
				if(pk_vouchertype!=null&&pk_vouchertype.length()!=0)
					vo.setPkselfvouchertype(pk_vouchertype);
				String pk_prepared = rs.getString(6);
				if(pk_prepared!=null&&pk_prepared.length()!=0)
					vo.setPkselfprepare(pk_prepared);
				UFDouble credit = new UFDouble(rs.getDouble(7));
				if(credit!=null)
					vo.setSelfcredit(credit);
				UFDouble debit = new UFDouble(rs.getDouble(8));
				if(debit!=null)
					vo.setSelfdebit(debit);
				String explanation = rs.getString(9);
				if(explanation!=null)
					vo.setSelfexplanation(explanation);
				// assid is the tenth column and DISTINCT covers it, so a voucher whose entries
				// carry different assid values yields one VO per value.
				String assid = rs.getString(10);
				if(assid!=null)
					vo.setAssid(assid);
				vo.setReconcilestat(3);
				
				retvec.add(vo);
			}
		} catch (Exception ex) {
			// Errors are printed, and the VOs read so far are returned.
			ex.printStackTrace();
		} finally {
			if (con != null)
				((CrossDBConnection)con).setSqlTrans(true);
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findSelfReconcile", new Object[]{null});
		reconcilemanagevo=new ReconcileManageVO[retvec.size()];
		reconcilemanagevo=(ReconcileManageVO[])retvec.toArray(reconcilemanagevo);
		return reconcilemanagevo;
	}

	/**
	 * 非内部单位核对，查询可协同的凭证
	 * 
	 * @param selfvouchercondition
	 * @param pk_glorgbooks
	 * @param pk_corps
	 * @return
	 */
	public ReconcileManageVO[] getPubReconcileUnInner(String selfvouchercondition,String[] pk_glorgbooks,String[] pk_corps){
		// Same flow as getPubReconcileInner, but with the non-inner SQL, which for a single book
		// needs only the five book bindings below. Null or empty books return null.
		Connection con = null;
		PreparedStatement stmt = null;
		ReconcileManageVO[] reconcilemanagevo = null;
		Vector<ReconcileManageVO> retvec = new Vector<ReconcileManageVO>();
		if(pk_glorgbooks==null||pk_glorgbooks.length==0)
			return null;
		try {
			String strSql = null;
			con = ConnectionFactory.getConnection();
			((CrossDBConnection)con).setSqlTrans(false);
			String selfStr = genPubReconSqlUnInner(pk_glorgbooks,pk_corps,con);
			selfStr +=selfvouchercondition+"  ";
			selfStr += " and detail.busireconno is  null ";
			selfStr +=" and  not exists ( select pk_detailself from gl_reconoccursub where detail.pk_detail= gl_reconoccursub.pk_detailself )and  not exists ( select pk_detailother from gl_reconoccursub where detail.pk_detail= gl_reconoccursub. pk_detailother )  ";
			selfStr += "  order by voucher.PK_glorgbook ";
			strSql = selfStr;
			stmt = con.prepareStatement(strSql);
			if(pk_glorgbooks.length==1){
				stmt.setString(1, pk_glorgbooks[0]);
				stmt.setString(2, pk_glorgbooks[0]);
				stmt.setString(3, pk_glorgbooks[0]);
				stmt.setString(4, pk_glorgbooks[0]);
				stmt.setString(5, pk_glorgbooks[0]);
			}
			ResultSet rs = stmt.executeQuery();
			
			while (rs.next()) {
				ReconcileManageVO vo = new ReconcileManageVO();
				String pk_voucher = rs.getString(1);
				if(pk_voucher!=null&&pk_voucher.length()!=0)
					vo.setPkselfvoucher(pk_voucher);
				String pk_glorgbook = rs.getString(2);
				if(pk_glorgbook!=null&&pk_glorgbook.length()!=0)
					vo.setPk_orgbook_self(pk_glorgbook);
				String prepareddate = rs.getString(3);
				if(prepareddate!=null&&prepareddate.length()!=0)
					vo.setSelfpareparedate(prepareddate);
				String no = new Integer(rs.getInt(4)).toString();
				if(no!=null&&no.length()!=0)
					vo.setSelfno(no);
				String pk_vouchertype = rs.getString(5);
				if(pk_vouchertype!=null&&pk_vouchertype.length()!=0)
					vo.setPkselfvouchertype(pk_vouchertype);
				String pk_prepared = rs.getString(6);
				if(pk_prepared!=null&&pk_prepared.length()!=0)
					vo.setPkselfprepare(pk_prepared);
				UFDouble credit = new UFDouble(rs.getDouble(7));
				if(credit!=null)
					vo.setSelfcredit(credit);
				UFDouble debit = new UFDouble(rs.getDouble(8));
				if(debit!=null)
					vo.setSelfdebit(debit);
				String explanation = rs.getString(9);
				if(explanation!=null)
					vo.setSelfexplanation(explanation);
				String assid = rs.getString(10);
				if(assid!=null)
					vo.setAssid(assid);
				vo.setReconcilestat(3);
				
				retvec.add(vo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (con != null)
				((CrossDBConnection)con).setSqlTrans(true);
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findSelfReconcile", new Object[]{null});
		reconcilemanagevo=new ReconcileManageVO[retvec.size()];
		reconcilemanagevo=(ReconcileManageVO[])retvec.toArray(reconcilemanagevo);
		return reconcilemanagevo;
	}
	/**
	 * 实现功能：
	 *<br>按照主键查询对象
	 * @param key 对象的主键
	 */
	public ReconcileoccurVO findByPrimaryKeyNew(String key)  throws SQLException{
		// Same as findByPrimaryKey, plus isreconcile, which is mapped to a Boolean through
		// UFBoolean; NULL is read as false.
		beforeCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findByPrimaryKey", new Object[]{key});
		String sql = "select code, occurdate, reconciler, pk_corp, pk_voucherself, ts, dr,pk_glorgbook,isreconcile from gl_reconcileoccur where pk_reconcileoccur = ?";
		ReconcileoccurVO reconcileoccur = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				reconcileoccur = new ReconcileoccurVO(key);
				String code = rs.getString(1);
				reconcileoccur.setCode(code == null ? null : code.trim());
				String occurdate = rs.getString(2);
				reconcileoccur.setOccurdate(occurdate == null ? null : new UFDate(occurdate.trim()));
				String reconciler = rs.getString(3);
				reconcileoccur.setReconciler(reconciler == null ? null : reconciler.trim());
				String pk_corp = rs.getString(4);
				reconcileoccur.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				String pk_voucherself = rs.getString(5);
				reconcileoccur.setPk_voucherself(pk_voucherself == null ? null : pk_voucherself.trim());
				String ts = rs.getString(6);
				reconcileoccur.setTs(ts == null ? null : new UFDateTime(ts.trim()));
				Integer dr = (Integer) rs.getObject(7);
				reconcileoccur.setDr(dr == null ? null : dr);
				String pk_glorgbook = rs.getString(8);
				reconcileoccur.setPk_orgbook(pk_glorgbook == null?null:pk_glorgbook.trim());
				String isreconcile = rs.getString(9);
				reconcileoccur.setIsPubReconcile(null == isreconcile?new Boolean(false):new Boolean(new UFBoolean(isreconcile).booleanValue()));
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findByPrimaryKey", new Object[]{key});
		return reconcileoccur;
	}
	
	/**
	 * 根据协同记录pk和对方账簿查询已确认协同的关联信息VO
	 * @param pk_reconcileoccur
	 * @param pk_glorgbook
	 * @return
	 */
	public ReconcileManageVO[] linkMessageReconcile(String pk_reconcileoccur, String pk_glorgbook) throws BusinessException{
		// Loads, for one header and one counterpart book, the confirmed reconciliation
		// (isreconcile 'Y', sub stat 1) joined to its own voucher, its own entries and its
		// gl_othertemp row. The rows are returned as ReconcileManageVO with state 1.
		SQLBuilder sql = new SQLBuilder();
		// Own debit and credit are sums over the own entries, and otherdebit and othercredit are
		// also sums over the own entries with the sides swapped. The column aliases match what
		// setMainReconcile and setSelfinfo read. setOtherInfo is not called here, so the two
		// other-side amounts are not copied into the VO.
		sql.append(" select gl_reconcileoccur.PK_RECONCILEOCCUR , 'AA',max(gl_reconcileoccur.CODE) code,max(gl_reconcileoccur.OCCURDATE) OCCURDATE, max(gl_reconcileoccur.RECONCILER) RECONCILER, max(gl_reconoccursub.STAT) stat, gl_reconoccursub.PK_SELFGLORGBOOK, selfvoucher.PK_VOUCHER pk_selfvoucher, max(selfdetail.EXPLANATION ) selfexp, max(selfvoucher.PK_VOUCHERTYPE) selfpkvt , max(selfvoucher.no) selfno, max(selfvoucher.pk_prepared) selfprepared, max(selfvoucher.PREPAREDDATE) selfdate, max(gl_reconoccursub.pk_detailself) pk_detail, sum(selfdetail.DEBITAMOUNT) selfdebit, sum(selfdetail.CREDITAMOUNT) selfcredit, gl_reconoccursub.PK_OTHERGLORGBOOK, sum(selfdetail.CREDITAMOUNT) otherdebit , sum(selfdetail.DEBITAMOUNT)  othercredit, max(gl_reconoccursub.PK_OCCURSUB) subpk, gl_othertemp.pk_othertemp pk_othertemp, max(gl_reconcileoccur.ISRECONCILE) ISRECONCILE ");
		sql.append(" from gl_voucher selfvoucher, gl_detail selfdetail, gl_reconcileoccur ,gl_othertemp, gl_reconoccursub");
		sql.append(" where gl_reconcileoccur.PK_RECONCILEOCCUR=gl_reconoccursub.PK_RECONCILEOCCUR and gl_reconoccursub.PK_DETAILSELF=selfdetail.PK_detail and gl_reconcileoccur.PK_VOUCHERSELF=selfvoucher.pk_voucher and selfvoucher.PK_VOUCHER=selfdetail.PK_VOUCHER and gl_othertemp.pk_reconcileoccur= gl_reconcileoccur.PK_RECONCILEOCCUR  and gl_othertemp.PK_OTHERGLORGBOOK= gl_reconoccursub.PK_OTHERGLORGBOOK and gl_reconcileoccur.ISRECONCILE ='Y' and gl_reconoccursub.stat =1 and gl_reconcileoccur.isreconcile = 'Y' ");
		// The two-argument appends add the counterpart book key and the header key as conditions
		// on the named columns.
		sql.append(" and gl_reconoccursub.pk_otherglorgbook",pk_glorgbook );
		sql.append(" and gl_reconcileoccur.pk_reconcileoccur",pk_reconcileoccur );
		// Grouping by own book, counterpart book, own voucher, header and othertemp key gives one
		// row per own voucher and othertemp row. The max() columns pick a single value for each of
		// the remaining columns.
		sql.append(" GROUP BY gl_reconoccursub.pk_selfglorgbook , gl_reconoccursub.pk_otherglorgbook , selfvoucher.pk_voucher , gl_reconcileoccur.pk_reconcileoccur , gl_othertemp.pk_othertemp ");
		Connection con = null;
		PreparedStatement stmt = null;
		ReconcileManageVO[] reconcilemanagevo = null;
		Vector<ReconcileManageVO> retvec = new Vector<ReconcileManageVO>();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			ResultSet rs = stmt.executeQuery();
			ReconcileManageVO vo = null;
			while (rs.next()) {
				vo = new ReconcileManageVO();
				setMainReconcile(rs, vo);
				setSelfinfo(rs, vo);
				// The state is set to 1 directly, matching the stat = 1 filter, and pk_othertemp
				// is copied when present.
				vo.setReconcilestat(1);
				String pk_othertemp = rs.getString("pk_othertemp");
				if(pk_othertemp!=null&&pk_othertemp.length()!=0)
					vo.setPk_othertemp(pk_othertemp);
				retvec.add(vo);
			}
		} catch (Exception ex) {
			// Errors are printed, and the VOs read so far are returned as the result.
			ex.printStackTrace();
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ex) {
			}
		}
		afterCallMethod("nc.bs.gl.reconcilecenter.ReconcileoccurDMO", "findSelfReconcile", new Object[]{null});
		reconcilemanagevo=new ReconcileManageVO[retvec.size()];
		reconcilemanagevo=(ReconcileManageVO[])retvec.toArray(reconcilemanagevo);
		return reconcilemanagevo;
	}
}
