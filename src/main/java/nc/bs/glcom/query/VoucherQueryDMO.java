/*
 * Runs read-only queries against the gl_voucher table (and gl_detail for the settlement query) for
 * vouchers, their numbering and their tally state. Every method takes a connection from the
 * inherited getConnection, prepares one statement, binds positional parameters in the exact order
 * their placeholders appear, and closes the statement and connection in a finally block whose
 * close errors are swallowed. Filters repeatedly use dr=0 for live rows, and most of them use
 * voucherkind<>2. Results come back as UFDate, UFBoolean, strings, SmallVoucherVO arrays or a
 * MapList keyed by voucher type. No state is kept between calls, so the methods can be called in
 * any order.
 */
package nc.bs.glcom.query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.bd.period.AccperiodVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.query.SmallVoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

import u8c.vo.pub.MapList;

/**
 * getConnection, beforeCallMethod and afterCallMethod all come from DataManageObject; each public
 * method here opens and closes its own connection.
 */
public class VoucherQueryDMO extends DataManageObject{
	
	public VoucherQueryDMO() throws NamingException,SystemException {
		super();
	}
	
	public VoucherQueryDMO(String ds) throws NamingException,SystemException {
		super(ds);
	}
	
	/**
	 * Returns the greatest tallydate among live vouchers that match every non-null field of the
	 * condition VO, or null when the VO has no non-null field or no row matches. Each non-null
	 * field becomes one equality filter and one bound parameter, in the same fixed field order.
	 */
	public UFDate getLastTallyDate(VoucherVO condVoucherVO)throws SQLException {
		beforeCallMethod("nc.bs.gl.voucher.VoucherQueryDMO","getLastTallyDate",new Object[]{condVoucherVO});
		
		//--------------
		//构造SQL语句
		//--------------
		
		String strSql = "select max(tallydate) from gl_voucher";
		
		//----------------------------
		//构造条件信息
		//----------------------------
		String strConditionNames = "";
		String strAndOr = "and ";
		// Every clause is appended as "and col=? " so the pieces can be joined without tracking
		// which clause is first; the leading "and" and the trailing space are cut off afterwards.
		if (condVoucherVO.getPk_vouchertype() !=null ) 
			strConditionNames = strConditionNames + strAndOr + "pk_vouchertype=? ";
		if (condVoucherVO.getPk_corp() !=null )
			strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
		if (condVoucherVO.getYear() !=null )
			strConditionNames = strConditionNames + strAndOr + "year=? ";
		if (condVoucherVO.getPeriod() !=null )
			strConditionNames = strConditionNames + strAndOr + "period=? ";
		if (condVoucherVO.getNo() !=null )
			strConditionNames = strConditionNames + strAndOr + "no=? ";
		if (condVoucherVO.getPrepareddate() !=null )
			strConditionNames = strConditionNames + strAndOr + "prepareddate=? ";
		if (condVoucherVO.getTallydate() !=null )
			strConditionNames = strConditionNames + strAndOr + "tallydate=? ";
		if (condVoucherVO.getAttachment() !=null )
			strConditionNames = strConditionNames + strAndOr + "attachment=? ";
		if (condVoucherVO.getPk_prepared() !=null )
			strConditionNames = strConditionNames + strAndOr + "pk_prepared=? ";
		if (condVoucherVO.getPk_checked() !=null )
			strConditionNames = strConditionNames + strAndOr + "pk_checked=? ";
		if (condVoucherVO.getPk_casher() !=null )
			strConditionNames = strConditionNames + strAndOr + "pk_casher=? ";
		if (condVoucherVO.getPk_manager() !=null )
			strConditionNames = strConditionNames + strAndOr + "pk_manager=? ";
		if (condVoucherVO.getSignflag() !=null )
			strConditionNames = strConditionNames + strAndOr + "signflag=? ";
		if (condVoucherVO.getModifyflag() !=null )
			strConditionNames = strConditionNames + strAndOr + "modifyflag=? ";
		if (condVoucherVO.getDetailmodflag() !=null )
			strConditionNames = strConditionNames + strAndOr + "detailmodflag=? ";
		if (condVoucherVO.getDiscardflag() !=null )
			strConditionNames = strConditionNames + strAndOr + "discardflag=? ";
		if (condVoucherVO.getPk_system() !=null )
			strConditionNames = strConditionNames + strAndOr + "pk_system=? ";
		if (condVoucherVO.getAddclass() !=null )
			strConditionNames = strConditionNames + strAndOr + "addclass=? ";
		if (condVoucherVO.getDeleteclass() !=null )
			strConditionNames = strConditionNames + strAndOr + "deleteclass=? ";
		if (condVoucherVO.getVoucherkind() !=null )
			strConditionNames = strConditionNames + strAndOr + "voucherkind=? ";
		if (condVoucherVO.getTotaldebit() !=null )
			strConditionNames = strConditionNames + strAndOr + "totaldebit=? ";
		if (condVoucherVO.getTotalcredit() !=null )
			strConditionNames = strConditionNames + strAndOr + "totalcredit=? ";
		if (condVoucherVO.getExplanation() !=null )
			strConditionNames = strConditionNames + strAndOr + "explanation=? ";
		if (condVoucherVO.getErrmessage() !=null )
			strConditionNames = strConditionNames + strAndOr + "errmessage=? ";
		
		if ( strConditionNames.length() > 0 ) {
			// substring(3, length-1) drops the leading "and" and the final space; with pk_corp and
			// year set, "and pk_corp=? and year=? " becomes " pk_corp=? and year=?".
			strConditionNames = strConditionNames.substring(3,strConditionNames.length() - 1);
			strSql = strSql + " where " + strConditionNames + " and dr=0";
			
		} else {
			// An all-null condition returns at once, so the method never runs an unfiltered max
			// over the whole table; the afterCallMethod call at the end is not reached on this
			// path.
			return null;
		}
		
		//未指定voucherkind时排除voucherkind为2的凭证
		if(condVoucherVO.getVoucherkind()==null)
			strSql+=" and voucherkind<>2";

		// index counts the placeholders already bound; the blocks below must test the fields in
		// the same order as the clause building above, or values land on the wrong columns.
		int index = 0;
		String tallydate = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);

			//-------------------------
			// 参数值存入PrepareStatment
			//-------------------------
			
			if ( condVoucherVO.getPk_vouchertype() != null )  {
				index++;
				stmt.setString(index,condVoucherVO.getPk_vouchertype());
			}
			if ( condVoucherVO.getPk_corp() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getPk_corp());
			}
			if ( condVoucherVO.getYear() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getYear());
			}
			if ( condVoucherVO.getPeriod() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getPeriod());
			}
			if ( condVoucherVO.getNo() != null )  {
				index++;
				// no, attachment and voucherkind are bound as ints, the date and flag fields
				// through toString, and the money totals as BigDecimal.
				stmt.setInt(index,condVoucherVO.getNo().intValue());
			}
			if ( condVoucherVO.getPrepareddate() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getPrepareddate().toString());
			}
			if ( condVoucherVO.getTallydate() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getTallydate().toString());
			}
			if ( condVoucherVO.getAttachment() != null ) {
				index++;
				stmt.setInt(index,condVoucherVO.getAttachment().intValue());
			}
			if ( condVoucherVO.getPk_prepared() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getPk_prepared());
			}
			if ( condVoucherVO.getPk_checked() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getPk_checked());
			}
			if ( condVoucherVO.getPk_casher() != null )  {
				index++;
				stmt.setString(index,condVoucherVO.getPk_casher());
			}
			if ( condVoucherVO.getPk_manager() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getPk_manager());
			}
			if ( condVoucherVO.getSignflag() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getSignflag().toString());
			}
			if ( condVoucherVO.getModifyflag() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getModifyflag());
			}
			if ( condVoucherVO.getDetailmodflag() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getDetailmodflag().toString());
			}
			if ( condVoucherVO.getDiscardflag() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getDiscardflag().toString());
			}
			if ( condVoucherVO.getPk_system() != null )  {
				index++;
				stmt.setString(index,condVoucherVO.getPk_system());
			}
			if ( condVoucherVO.getAddclass() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getAddclass());
			}
			if ( condVoucherVO.getDeleteclass() != null )  {
				index++;
				stmt.setString(index,condVoucherVO.getDeleteclass());
			}
			if ( condVoucherVO.getVoucherkind() != null )  {
				index++;
				stmt.setInt(index,condVoucherVO.getVoucherkind().intValue());
			}
			if ( condVoucherVO.getTotaldebit() != null ) {
				index++;
				stmt.setBigDecimal(index,condVoucherVO.getTotaldebit().toBigDecimal());
			}
			if ( condVoucherVO.getTotalcredit() != null ) {
				index++;
				stmt.setBigDecimal(index,condVoucherVO.getTotalcredit().toBigDecimal());
			}
			if ( condVoucherVO.getExplanation() != null ) {
				index++;
				stmt.setString(index,condVoucherVO.getExplanation());
			}
			if ( condVoucherVO.getErrmessage() != null )  {
				index++;
				stmt.setString(index,condVoucherVO.getErrmessage());
			}

			ResultSet rs = stmt.executeQuery();
			// max() yields a single row, whose value is null when nothing matched, so tallydate
			// stays null and the method returns null.
			while(rs.next()) {
				tallydate = rs.getString(1);
			}
		}
		finally {
			try {
				if ( stmt != null ) {
						stmt.close();
				}
			} catch(Exception e) {}
			try {
				if ( con != null ) {
					con.close();
				}
			}
			catch(Exception e) {}
		}
		afterCallMethod("nc.bs.gl.voucher.VoucherQueryDMO","getLastTallyDate",new Object[]{condVoucherVO});
		// The database value is read as a string and parsed by UFDate.
		return tallydate == null ? null : new UFDate(tallydate);
	}
	
	
	
	 /** 
	 * @param strPk_orgbook 账簿主键，字符型
	 * @param strYear 会计年，字符型
	 * @param strPeriod 会计期间(free1)，字符型
	 * @param strPk_vouchertype 凭证类别主键，字符型
	 * @param beginNo 开始编号
	 *
	 * 返回值：是否有断号
	 *
	 * 功能描述：依据会计年、期间和凭证类别判断是否存在断号
	 *
	 * 异常描述:数据库连接失败、数据库操作失败等
	 *
	 */ 
	public UFBoolean isExistBreakNo(String strPk_orgbook,String strYear,String strPeriod,String strPk_vouchertype,Integer beginNo) throws java.lang.Exception {

		// The break check covers one book, year, free1 value and voucher type; strPeriod is bound
		// to the free1 placeholder, not to a period column.
		beforeCallMethod("nc.bs.glcom.query.VoucherQueryDMO","isExistBreakNo",new Object[]{strPk_orgbook,strYear,strPeriod,strPk_vouchertype});
		
		//--------------
		//构造SQL语句
		//--------------
		if(beginNo==null)
			beginNo=new Integer(0);
		// beginNo defaults to 0 here, while the VoucherVO overload defaults it to 1, so the first
		// expected number differs between the two.
		UFBoolean result=null;
		// Generic form: a row counts as a break when its no differs from count(distinct pk_voucher
		// with no <= its own) + beginNo - 1. With beginNo=1 and numbers 1,2,4, the row with 4 has
		// count 3, and 3 differs from 4, so the result is true.
		String strSql = "SELECT DISTINCT 1 FROM gl_voucher A WHERE (no<>(SELECT COUNT(DISTINCT (pk_voucher))+"+beginNo+"-1 FROM gl_voucher B WHERE B.pk_glorgbook = A.pk_glorgbook AND B.year = A.year AND B.period = A.period AND B.free1=A.free1 AND B.pk_vouchertype = A.pk_vouchertype AND B.voucherkind <> 2 AND B.dr = A.dr AND B.no <= A.no)) AND pk_glorgbook=? and year=? and free1=? and  pk_vouchertype=? and dr=0 and voucherkind<>2 ";
		
		CrossDBConnection con = null;
		PreparedStatement stmt = null;
		try {
			// The cast to CrossDBConnection is needed for getDatabaseType and enableSQLTranslator,
			// which plain Connection lacks.
			con = (CrossDBConnection)getConnection();
			//数据库类型为1时以lag这个窗口函数取代子查询,增强性能
			if(con.getDatabaseType()==1){
				// SQL translation is switched off before this text is prepared; the text uses LAG
				// and nvl directly and is built only when the type is 1.
				con.enableSQLTranslator(false);
				// LAG gives each row the previous number in its partition, and a row is returned
				// when no - previous - 1 is not zero. With beginNo=1 and numbers 1,2,4, the row 4
				// has lastno 2, so 4-2-1=1 and a row comes back. The first row's missing lastno is
				// replaced by beginNo-1, so with beginNo=1 a first number of 1 gives 1-0-1=0.
				strSql=" SELECT 1 "
						+" FROM (SELECT  NO,((LAG (NO) OVER (PARTITION BY pk_glorgbook, YEAR, free1, pk_vouchertype ORDER BY NO))) lastno "
						+"  FROM gl_voucher "
						+"  WHERE dr = 0 AND pk_glorgbook=? and year=? and free1=? and  pk_vouchertype=? and dr=0 and voucherkind<>2 ) "
						+"  where no-nvl(lastno,"+(beginNo-1)+")-1 <>0 ";
			}
			stmt = con.prepareStatement(strSql);

			//-------------------------
			// 参数值存入PrepareStatment
			//-------------------------
			stmt.setString(1,strPk_orgbook);
			stmt.setString(2,strYear);
			stmt.setString(3,strPeriod);
			stmt.setString(4,strPk_vouchertype);

			//-------------------
			// 执行SQL
			//-------------------
			ResultSet rs = stmt.executeQuery();
			// Only the existence of a row matters: any returned row means at least one gap, and
			// none means the numbering is continuous.
			result=new UFBoolean(rs.next());
			rs.close();
			// The translator is switched back on after the read on every path that gets here,
			// whether or not the LAG branch ran.
			con.enableSQLTranslator(true);
		}
		finally {
			try {
				if ( stmt != null )
					stmt.close();
			}
			catch(Exception e) {}
			try {
				if ( con != null ) {
					con.close();
				}
			}
			catch(Exception e) {}
		}

		afterCallMethod("nc.bs.glcom.query.VoucherQueryDMO","isExistBreakNo",new Object[]{strPk_orgbook,strYear,strPeriod,strPk_vouchertype});
		return result;
	}
	
	/** 
	 * @param voucher 凭证VO
	 * @param beginNo 开始编号
	 *
	 * 返回值：是否有断号
	 *
	 * 功能描述：依据凭证的账簿、年、期间和凭证类别判断是否存在断号
	 *
	 * 异常描述:数据库连接失败、数据库操作失败等
	 *
	 */ 
	public UFBoolean isExistBreakNo(VoucherVO voucher,Integer beginNo) throws java.lang.Exception {

		// Same check as the string overload, but the book, year, period, free1 and voucher type
		// are taken from the voucher VO, and vouchers of kind 1 are left out as well.
		beforeCallMethod("nc.bs.glcom.query.VoucherQueryDMO","isExistBreakNo",new Object[]{voucher,beginNo});
		
		//--------------
		//构造SQL语句
		//--------------
		if(beginNo==null)
			beginNo=new Integer(1);
		// beginNo defaults to 1, so by default numbering is expected to start at 1.
		UFBoolean result=null;
		// Unlike the String overload, this form excludes
		// voucherkind 1 as well as 2.
		String strSql = "SELECT DISTINCT 1 FROM gl_voucher A WHERE (no<>(SELECT COUNT(DISTINCT (pk_voucher))+"+beginNo+"-1 FROM gl_voucher B WHERE B.pk_glorgbook = A.pk_glorgbook AND B.year = A.year AND B.period = A.period AND B.free1=A.free1 AND B.pk_vouchertype = A.pk_vouchertype AND B.voucherkind <> 2 AND B.voucherkind <> 1 AND B.dr = A.dr AND B.no <= A.no)) AND pk_glorgbook=? and year=? and period=? and free1=? and  pk_vouchertype=? and dr=0 and voucherkind<>2 and voucherkind<>1";
		
		CrossDBConnection con = null;
		PreparedStatement stmt = null;
		try {
			con =(CrossDBConnection) getConnection();
			//数据库类型为1时以lag这个窗口函数取代子查询,增强性能
			if(con.getDatabaseType()==1){
				con.enableSQLTranslator(false);
				// Unlike the string overload, this variant keeps only rows with a previous number,
				// so the first voucher in a partition is never flagged. With beginNo=1 and numbers
				// 3,4 this branch finds 4-3-1=0 and returns false, while the generic query
				// compares the row 3 against count 1 and returns true.
				strSql=" SELECT 1 "
						+" FROM (SELECT  NO,((LAG (NO) OVER (PARTITION BY pk_glorgbook, YEAR, free1, pk_vouchertype ORDER BY NO))) lastno "
						+"  FROM gl_voucher "
						+"  WHERE dr = 0 AND pk_glorgbook=? and year=? and period=? and free1=? and  pk_vouchertype=? and dr=0 and voucherkind<>2 and voucherkind<>1 ) "
						+"  where lastno is not null and no-nvl(lastno,"+(beginNo-1)+")-1 <>0 ";
			}
			stmt = con.prepareStatement(strSql);

			//-------------------------
			// 参数值存入PrepareStatment
			//-------------------------
			stmt.setString(1,voucher.getPk_glorgbook());
			stmt.setString(2,voucher.getYear());
			stmt.setString(3,voucher.getPeriod());
			stmt.setString(4,voucher.getFree1());
			stmt.setString(5,voucher.getPk_vouchertype());

			//-------------------
			// 执行SQL
			//-------------------
			ResultSet rs = stmt.executeQuery();
			result=new UFBoolean(rs.next());
			rs.close();
			con.enableSQLTranslator(true);
		}
		finally {
			try {
				if ( stmt != null )
					stmt.close();
			}
			catch(Exception e) {}
			try {
				if ( con != null ) {
					con.close();
				}
			}
			catch(Exception e) {}
		}

		afterCallMethod("nc.bs.glcom.query.VoucherQueryDMO","isExistBreakNo",new Object[]{voucher,beginNo});
		return result;
	}
	
	 /** 
	 * @param strPk_orgbook 账簿主键，字符型
	 * @param strYear 被查看的会计年，字符型
	 * @param strBeginPeriod 起始会计期间，字符型
	 *
	 * 返回值：是否有已记账的凭证
	 *
	 * 功能描述：根据账簿、年和起始期间查看是否已存在记账人不为空的凭证
	 *
	 * 异常描述:数据库连接失败、数据库操作失败
	 *
	 */ 
	public UFBoolean isThereTalliedVoucher(String strPk_orgbook,String strYear,String strBeginPeriod)throws java.lang.Exception {

		// Tells whether any live voucher of the book and year, other than kind 2, has a pk_manager
		// other than 'N/A' in a period at or after strBeginPeriod.
		beforeCallMethod("nc.bs.glcom.query.VoucherDMO","isThereTalliedVoucher",new Object[]{strPk_orgbook,strYear,strBeginPeriod});

		// period >= ? compares the period values as stored, so the result follows that column's
		// ordering.
		String strSql = "select count(pk_voucher) from gl_voucher where gl_voucher.pk_glorgbook= ? and year=? and period >= ? and  pk_manager<>'N/A'  and dr=0 and voucherkind<>2";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, strPk_orgbook);
			stmt.setString(2, strYear);
			stmt.setString(3, strBeginPeriod);

			ResultSet rs = stmt.executeQuery();
			if ( rs.next() ) {
                // The cast expects the driver to return the count as an Integer; any other numeric
                // type throws ClassCastException.
                Integer count = (Integer)rs.getObject(1);
				boolean b = count.intValue() > 0 ? true : false;
				// Returning from inside the try still runs the finally block, so resources are
				// closed, but the afterCallMethod call below is reached only when no row comes
				// back.
				return new UFBoolean(b);
			}
		}
		finally {
			try {
				if ( stmt != null ) {
					stmt.close();
				}
			}
			catch(Exception e) {}
			try {
				if ( con != null ) {
					con.close();
				}
			}
			catch(Exception e) {}
		}

		afterCallMethod("nc.bs.glcom.query.VoucherDMO","isThereTalliedVoucher",new Object[]{strPk_orgbook,strYear,strBeginPeriod});
		// The false result is reached only when the count query returns no row at all.
		return new UFBoolean(false);
	}
	
	 /** 
	 * @param pk_orgbook 账簿主键，字符型
	 * @param year 被查看的会计年，字符型
	 * @param period 被查看的会计期间，字符型
	 *
	 * 返回值：SmallVoucherVO[]
	 *
	 * 功能描述：按vouchertype,no排序，返回结账用的凭证简要信息。
	 *
	 * 异常描述:数据库连接失败、数据库操作失败
	 *
	 */ 
	public SmallVoucherVO[] queryForSettle(String pk_orgbook,String year,String period) throws java.sql.SQLException{
		
		// Produces one summary per voucher group with its detail count, ordered by voucher type,
		// number and kind, for the settlement step.
		beforeCallMethod("nc.bs.glcom.query.VoucherDMO","queryByVO",new Object[]{pk_orgbook,year,period});
		
		//构造SQL语句
		String strSql = "select pk_manager,pk_vouchertype, no, count(detailindex), discardflag, voucherkind from gl_voucher,gl_detail where gl_voucher.pk_voucher=gl_detail.pk_voucher and gl_voucher.pk_glorgbook=? and year=? and period=? and gl_voucher.dr=0 group by pk_manager,pk_vouchertype,no,discardflag,voucherkind order by pk_vouchertype,no,voucherkind ";
		
		int index = 0;
		SmallVoucherVO[] vouchers = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			
			//参数值存入PrepareStatment
			if ( pk_orgbook != null ) {
				index++;
				stmt.setString(index,pk_orgbook);
			}
			if ( year != null ) {
				index++;
				stmt.setString(index,year);
			}
			if ( period != null ) {
				index++;
				stmt.setString(index,period);
			}
			
			// 执行SQL,并取回Vector
			ResultSet rs = stmt.executeQuery();
			while(rs.next()) {
				SmallVoucherVO voucher = new SmallVoucherVO();
				
				String pk_manager = rs.getString(1);
				// 'N/A' is the value that means no manager, as in isThereTalliedVoucher, so it is
				// turned into null along with a real null; other values are trimmed.
				voucher.setPk_manager(pk_manager == null || pk_manager.trim().equals("N/A") ? null : pk_manager.trim());
				
				String pk_vouchertype = rs.getString(2);
				voucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				
				// getObject results are cast to Integer, which expects the driver to return
				// Integer for no, the count and voucherkind.
				Integer no = (Integer)rs.getObject(3);
				voucher.setNo(no == null ? null : no);
				
				Integer detailNum = (Integer)rs.getObject(4);
				voucher.setNumdetails(detailNum == null ? null : detailNum);
				
				String discardflag = rs.getString(5);
				// A null discardflag counts as not discarded; any other string is handed to the
				// UFBoolean constructor.
				voucher.setDiscardflag(discardflag == null ? new UFBoolean(false) : new UFBoolean(discardflag));
				
				Integer voucherKind = (Integer)rs.getObject(6);
				voucher.setVoucherKind(voucherKind == null ? null : voucherKind);

				v.addElement(voucher);
			}
		}
		finally {
			try {
				if ( stmt != null )
					stmt.close();
			}
			catch(Exception e) {}
			try {
				if ( con != null ) {
					con.close();
				}
			}
			catch(Exception e) {}
		}
		
		// The array is sized from the Vector, so no rows give an empty array rather than null.
		vouchers = new SmallVoucherVO[v.size()];
		if ( v.size() > 0 ) {
			v.copyInto(vouchers);
		}

		afterCallMethod("nc.bs.glcom.query.VoucherDMO","queryByVO",new Object[]{pk_orgbook,year,period});
		return vouchers;
	}
	
	public String queryLastPrepareddateByType(String pk_glorgbook, String voucherType,
			UFDate prepareDate) throws BusinessException, SQLException {
		// With no date given, the client date from InvocationInfoProxy is parsed as a long and
		// used as epoch milliseconds for UFDate.
		if (null==prepareDate){
			String clientDate = InvocationInfoProxy.getInstance().getDate();
			prepareDate =new UFDate(Long.parseLong(clientDate));
		}
		AccountCalendar.getInstance();
		// The book's accounting calendar maps the prepare date to an accounting year and month,
		// which then become the year and period filters of the query.
		AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(pk_glorgbook);
		calendar.setDate(prepareDate);
		AccperiodmonthVO accMonth = calendar.getMonthVO();
		String month =accMonth.getMonth();
		AccperiodVO accYear = calendar.getYearVO();
		String year =accYear.getPeriodyear();
		// Ordering by no descending makes the first row the voucher with the highest number in
		// that type and period; its prepareddate string is returned, or null if the period has
		// none.
		String strSql = "select prepareddate from gl_voucher where pk_glorgbook=? and pk_vouchertype =? and dr=0 and voucherkind <>2 and year = ? and  period = ? order by no desc";
		int index = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		String prepareddate = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			
			index++;
			stmt.setString(index, pk_glorgbook);
			index++;
			stmt.setString(index, voucherType);
			index++;
			stmt.setString(index,year);
			index++;
			stmt.setString(index,month);
			
			ResultSet rs = stmt.executeQuery();
			if(rs.next()){
				prepareddate = rs.getString(1);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}		
		return prepareddate;
	}
	
	/** 
	 * @param pk_orgbook 账簿主键，字符型
	 * @param year 被查看的会计年，字符型
	 * @param period 被查看的会计期间，字符型
	 *
	 * 返回值：SmallVoucherVO[]
	 *
	 * 功能描述：化简的 SmallVoucherVO 仅用两个属性
	 *
	 * 异常描述:数据库连接失败、数据库操作失败
	 *
	 */ 
	public SmallVoucherVO[] queryNo(String pk_orgbook,String year,String period) throws java.sql.SQLException {
		
		// Lists the type and number of every live voucher in one book, year and period, sorted by
		// type then number. There is no voucherkind filter, so all kinds are included.
		beforeCallMethod("nc.bs.glcom.query.VoucherDMO","queryNo",new Object[]{pk_orgbook,year,period});

		//构造SQL语句
		String strSql = "select pk_vouchertype, no from gl_voucher where pk_glorgbook=? and year=? and period=? and dr=0 order by pk_vouchertype,no ";
		
		int index = 0;
		SmallVoucherVO[] vouchers = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			
			//参数值存入PrepareStatment
			if ( pk_orgbook != null ) {
				index++;
				stmt.setString(index,pk_orgbook);
			}
			if ( year != null ) {
				index++;
				stmt.setString(index,year);
			}
			if ( period != null ) {
				index++;
				stmt.setString(index,period);
			}

			// 执行SQL,并取回Vector
			ResultSet rs = stmt.executeQuery();
			while(rs.next()) {
				SmallVoucherVO voucher = new SmallVoucherVO();

				String pk_vouchertype = rs.getString(1);
				// Voucher types are trimmed so that fixed-width padding from the database does not
				// reach callers.
				voucher.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());

				Integer no = (Integer)rs.getObject(2);
				voucher.setNo(no == null ? null : no);

				v.addElement(voucher);
			}
		}
		finally {
			try {
				if ( stmt != null )
					stmt.close();
			}
			catch(Exception e) {}
			try {
				if ( con != null ) {
					con.close();
				}
			}
			catch(Exception e) {}
		}
        
		// An empty result yields a zero-length array, never null.
		vouchers = new SmallVoucherVO[v.size()];
		if ( v.size() > 0 ) {
			v.copyInto(vouchers);
		}

		afterCallMethod("nc.bs.glcom.query.VoucherDMO","queryNo",new Object[]{pk_orgbook,year,period});
		return vouchers;
	}
		
	/** 
	 * @param pk_orgbook 账簿主键，字符型
	 * @param year 被查看的会计年，字符型
	 * @param period 被查看的会计期间，字符型
	 * @param pk_vouchertype 凭证类别主键，字符型
	 *
	 * 返回值：SmallVoucherVO[]
	 *
	 * 功能描述：化简的 SmallVoucherVO 仅用两个属性
	 *
	 * 异常描述:数据库连接失败、数据库操作失败
	 *
	 */ 
	public SmallVoucherVO[] queryNoAddVouchertype(String pk_orgbook,String year,String period, String pk_vouchertype) throws java.sql.SQLException{
		
		// Same as queryNo, narrowed to one voucher type, with a fourth placeholder bound last.
		beforeCallMethod("nc.bs.glcom.query.VoucherDMO","queryNo",new Object[]{pk_orgbook,year,period});

		//构造SQL语句
		String strSql = "select pk_vouchertype, no from gl_voucher where pk_glorgbook=? and year=? and period=? " +
			"and pk_vouchertype=? and dr=0 order by pk_vouchertype,no ";
		
		int index = 0;
		SmallVoucherVO[] vouchers = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			
			// 参数值存入PrepareStatment
			if ( pk_orgbook != null ) {
				index++;
				stmt.setString(index,pk_orgbook);
			}
			if ( year != null ) {
				index++;
				stmt.setString(index,year);
			}
			if ( period != null ) {
				index++;
				stmt.setString(index,period);
			}
			// pk_vouchertype fills the fourth placeholder, matching its position after period in
			// the SQL.
			if ( pk_vouchertype != null ) {
				index++;
				stmt.setString(index,pk_vouchertype);
			}

			// 执行SQL,并取回Vector
			ResultSet rs = stmt.executeQuery();
			while(rs.next()) {
				SmallVoucherVO voucher = new SmallVoucherVO();

				String pk_vt = rs.getString(1);
				voucher.setPk_vouchertype(pk_vt == null ? null : pk_vt.trim());

				Integer no = (Integer)rs.getObject(2);
				voucher.setNo(no == null ? null : no);

				v.addElement(voucher);
			}
		}
		finally {
			try {
				if ( stmt != null )
					stmt.close();
			}
			catch(Exception e) {}
			try {
				if ( con != null ) {
					con.close();
				}
			}
			catch(Exception e) {}
		}
        
		// As in queryNo, no rows give an empty array.
		vouchers = new SmallVoucherVO[v.size()];
		if ( v.size() > 0 ) {
			v.copyInto(vouchers);
		}

		afterCallMethod("nc.bs.glcom.query.VoucherDMO","queryNo",new Object[]{pk_orgbook,year,period});
		return vouchers;
	}
	
	/**
	 * 查找已有凭证号码重复的凭证类别
	 * @param pk_glorgbook
	 * @param pk_vouchertype 为null时查询所有凭证类别
	 * @param year
	 * @param period
	 * @return MapList Key-为凭证类别,Value-为该类别下号码重复的凭证列表
	 * @throws SQLException
	 */
	public MapList<String,SmallVoucherVO> queryRepeatNo(String pk_glorgbook,String pk_vouchertype,
			String year,String period) 
		throws java.sql.SQLException
	{
		// Unlike the other query methods, this one has no afterCallMethod call before it returns.
		beforeCallMethod("nc.bs.glcom.query.VoucherQueryDMO", "queryRepeatNo", new Object[] {
				pk_glorgbook,pk_vouchertype, year, period });
		// Grouping by type and number with having count(1) > 1 keeps only numbers used by more
		// than one live voucher; isnull(dr,0) also treats rows with a null dr as live.
		String strSql = "select pk_vouchertype, no,count(1) from gl_voucher where pk_glorgbook = ? and year = ? and period = ? and pk_vouchertype= ? and isnull(dr,0) = 0 group by pk_vouchertype, no having count(1) > 1";
		// This form has no type filter and is chosen when pk_vouchertype is null, so duplicates of
		// every type in the period are returned.
		String strNoVoucherTypeSql = "select pk_vouchertype, no,count(1) from gl_voucher where pk_glorgbook = ? and year = ? and period = ? and isnull(dr,0) = 0 group by pk_vouchertype, no having count(1) > 1";  
		
		MapList<String, SmallVoucherVO> voucherMapList = new MapList<String, SmallVoucherVO>();
		Connection con = null;
		PreparedStatement stmt = null;
		int index = 0;
		try {
			con = getConnection();
			// The choice of SQL decides how many placeholders exist, three or four, and the
			// binding below follows the same null test.
			if(pk_vouchertype==null){
				stmt = con.prepareStatement(strNoVoucherTypeSql);
			}else{
				stmt = con.prepareStatement(strSql);
			}
			// 参数值存入PrepareStatment
			index++;
			stmt.setString(index, pk_glorgbook);
			index++;
			stmt.setString(index, year);
			index++;
			stmt.setString(index, period);
			// The type is bound last because its placeholder follows period in strSql.
			if(pk_vouchertype!=null){
				index++;
				stmt.setString(index, pk_vouchertype);
			}
			// 执行SQL
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// One SmallVoucherVO is made per duplicated number, not per voucher. If number 7
				// appears three times under one type, a single entry with no=7 is added; the count
				// column is not copied.
				SmallVoucherVO voucher = new SmallVoucherVO();

				String pk_vt = rs.getString(1);
				voucher.setPk_vouchertype(pk_vt == null ? null : pk_vt.trim());

				Integer no = (Integer) rs.getObject(2);
				voucher.setNo(no == null ? null : no);
				// The map key is the raw pk_vouchertype from the database while the VO holds the
				// trimmed value, so padded keys stay padded.
				voucherMapList.put(pk_vt, voucher);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		// An empty MapList, not null, is returned when there are no duplicates.
		return voucherMapList;
	}

}
