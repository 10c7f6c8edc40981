package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * Extra voucher queries on gl_voucher and gl_detail. Every method takes its own connection from
 * getConnection and closes it before returning, so callers pass no connection in.
 */
@SuppressWarnings("all")
public class VoucherExtendDMO extends VoucherDMO {

	/**
	 * 检查是否有相同的凭证
	 * <p>
	 * <b>参数说明</b>
	 * @param condVoucherVO VoucherVO 凭证
	 * @return boolean
	 */
  	public boolean isExistVoucher(VoucherVO condVoucherVO) throws SQLException {
  		// Each non-null field of the VO adds an equality filter. Null fields add no filter at all;
  		// they are not matched against SQL NULL.
  		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","isExistVoucher",new Object[]{condVoucherVO});
		String strSql = "select count(pk_voucher) from gl_voucher";
		String strConditionNames ="";
		String strAndOr ="and ";
		// Clause order here must match the bind order in the try block. Adding, removing or moving
		// a field in one list but not the other shifts every later parameter index.
		if ( condVoucherVO.getAddclass()!=null){
			strConditionNames = strConditionNames+strAndOr+"addclass=? ";
		}
		if ( condVoucherVO.getAttachment()!=null){
			strConditionNames = strConditionNames+strAndOr+"attachment=? ";
		}
		if ( condVoucherVO.getCheckeddate()!=null){
			strConditionNames = strConditionNames+strAndOr+"checkeddate=? ";
		}
		if ( condVoucherVO.getContrastflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"contrastflag=? ";
		}
		if ( condVoucherVO.getDeleteclass()!=null){
			strConditionNames = strConditionNames+strAndOr+"deleteclass=? ";
		}
		if ( condVoucherVO.getDetailmodflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"detailmodflag=? ";
		}
		if ( condVoucherVO.getDiscardflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"discardflag=? ";
		}
		if ( condVoucherVO.getErrmessage()!=null){
			strConditionNames = strConditionNames+strAndOr+"errmessage=? ";
		}
		//摘要
		if ( condVoucherVO.getExplanation()!=null){
			strConditionNames = strConditionNames+strAndOr+"explanation=? ";
		}
		if ( condVoucherVO.getFree1()!=null){
			strConditionNames = strConditionNames+strAndOr+"free1=? ";
		}
		if ( condVoucherVO.getFree10()!=null){
			strConditionNames = strConditionNames+strAndOr+"free10=? ";
		}
		if ( condVoucherVO.getFree2()!=null){
			strConditionNames = strConditionNames+strAndOr+"free2=? ";
		}
		if ( condVoucherVO.getFree3()!=null){
			strConditionNames = strConditionNames+strAndOr+"free3=? ";
		}
		if ( condVoucherVO.getFree4()!=null){
			strConditionNames = strConditionNames+strAndOr+"free4=? ";
		}
		if ( condVoucherVO.getFree5()!=null){
			strConditionNames = strConditionNames+strAndOr+"free5=? ";
		}
		if ( condVoucherVO.getFree6()!=null){
			strConditionNames = strConditionNames+strAndOr+"free6=? ";
		}
		if ( condVoucherVO.getFree7()!=null){
			strConditionNames = strConditionNames+strAndOr+"free7=? ";
		}
		if ( condVoucherVO.getFree8()!=null){
			strConditionNames = strConditionNames+strAndOr+"free8=? ";
		}
		if ( condVoucherVO.getFree9()!=null){
			strConditionNames = strConditionNames+strAndOr+"free9=? ";
		}
		if ( condVoucherVO.getModifyclass()!=null){
			strConditionNames = strConditionNames+strAndOr+"modifyclass=? ";
		}
		if ( condVoucherVO.getModifyflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"modifyflag=? ";
		}
		//凭证号
		if ( condVoucherVO.getNo()!=null){
			strConditionNames = strConditionNames+strAndOr+"no=? ";
		}
		//会计期间
		if ( condVoucherVO.getPeriod()!=null){
			strConditionNames = strConditionNames+strAndOr+"period=? ";
		}
		if ( condVoucherVO.getPk_casher()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_casher=? ";
		}
		if ( condVoucherVO.getPk_checked()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_checked=? ";
		}
		if ( condVoucherVO.getPk_corp()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_corp=? ";
		}
		if ( condVoucherVO.getPk_manager()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_manager=? ";
		}
		if ( condVoucherVO.getPk_prepared()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_prepared=? ";
		}
		//账簿
		if ( condVoucherVO.getPk_sob()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_sob=? ";
		}
		if ( condVoucherVO.getPk_system()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_system=? ";
		}
		//凭证类别
		if ( condVoucherVO.getPk_vouchertype()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_vouchertype=? ";
		}
		if ( condVoucherVO.getPrepareddate()!=null){
			strConditionNames = strConditionNames+strAndOr+"prepareddate=? ";
		}
		if ( condVoucherVO.getSigndate()!=null){
			strConditionNames = strConditionNames+strAndOr+"signdate=? ";
		}
		if ( condVoucherVO.getSignflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"signflag=? ";
		}
		if ( condVoucherVO.getTallydate()!=null){
			strConditionNames = strConditionNames+strAndOr+"tallydate=? ";
		}
		//凭证贷方原币合计
		if ( condVoucherVO.getTotalcredit()!=null){
			strConditionNames = strConditionNames+strAndOr+"totalcredit=? ";
		}
		//凭证借方原币合计
		if ( condVoucherVO.getTotaldebit()!=null){
			strConditionNames = strConditionNames+strAndOr+"totaldebit=? ";
		}
		if ( condVoucherVO.getVoucherkind()!=null){
			strConditionNames = strConditionNames+strAndOr+"voucherkind=? ";
		}
		//设置年
		if ( condVoucherVO.getYear()!=null){
			strConditionNames = strConditionNames+strAndOr+"year=? ";
		}
		if ( condVoucherVO.getPk_glbook()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_glbook=? ";
		}
		if ( condVoucherVO.getPk_glorg()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_glorg=? ";
		}
		if ( condVoucherVO.getPk_glorgbook()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_glorgbook=? ";
		}
		if ( condVoucherVO.getPk_sourcepk()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_sourcepk=? ";
		}
		//已转换标志
		if ( condVoucherVO.getConvertflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"convertflag=? ";
		}

		// Strips the leading "and" (3 chars) and the trailing space: "and no=? and year=? "
		// becomes " no=? and year=?".
		if (strConditionNames.length()>0){
			strConditionNames = strConditionNames.substring(3,strConditionNames.length()-1);
		}
		// Rows with dr other than 0 and rows with voucherkind 2 are always excluded, whatever the
		// VO holds. If the VO also sets voucherkind, both conditions apply.
		strSql=strSql + " where "+strConditionNames+ " and dr=0 and voucherkind<>2 ";
		int index=0;
		Connection con = null;
		PreparedStatement stmt = null;
		boolean r=false;

		try
		{
			con = getConnection();
			stmt = con.prepareStatement(strSql);

			// index counts only the fields that are set, so the n-th non-null field binds to the
			// n-th "?" in the WHERE clause.
			if ( condVoucherVO.getAddclass()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getAddclass());
			}
			if ( condVoucherVO.getAttachment()!=null){
				index++;
				stmt.setInt(index,condVoucherVO.getAttachment().intValue());
			}
			if ( condVoucherVO.getCheckeddate()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getCheckeddate().toString());
			}
			if ( condVoucherVO.getContrastflag()!=null){
				index++;
				stmt.setInt(index,condVoucherVO.getContrastflag().intValue());
			}
			if ( condVoucherVO.getDeleteclass()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getDeleteclass());
			}
			if ( condVoucherVO.getDetailmodflag()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getDetailmodflag().toString());
			}
			if ( condVoucherVO.getDiscardflag()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getDiscardflag().toString());
			}
			if ( condVoucherVO.getErrmessage()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getErrmessage());
			}
			//摘要
			if ( condVoucherVO.getExplanation()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getExplanation());
			}
			if ( condVoucherVO.getFree1()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree1());
			}
			if ( condVoucherVO.getFree10()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree10());
			}
			if ( condVoucherVO.getFree2()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree2());
			}
			if ( condVoucherVO.getFree3()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree3());
			}
			if ( condVoucherVO.getFree4()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree4());
			}
			if ( condVoucherVO.getFree5()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree5());
			}
			if ( condVoucherVO.getFree6()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree6());
			}
			if ( condVoucherVO.getFree7()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree7());
			}
			if ( condVoucherVO.getFree8()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree8());
			}
			if ( condVoucherVO.getFree9()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree9());
			}
			if ( condVoucherVO.getModifyclass()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getModifyclass());
			}
			if ( condVoucherVO.getModifyflag()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getModifyflag());
			}
			//凭证号
			if ( condVoucherVO.getNo()!=null){
				index++;
				stmt.setInt(index,condVoucherVO.getNo().intValue());
			}
			//会计期间
			if ( condVoucherVO.getPeriod()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPeriod());
			}
			if ( condVoucherVO.getPk_casher()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_casher());
			}
			if ( condVoucherVO.getPk_checked()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_checked());
			}
			if ( condVoucherVO.getPk_corp()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_corp());
			}
			if ( condVoucherVO.getPk_manager()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_manager());
			}
			if ( condVoucherVO.getPk_prepared()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_prepared());
			}
			if ( condVoucherVO.getPk_sob()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_sob());
			}
			if ( condVoucherVO.getPk_system()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_system());
			}
			//凭证类别
			if ( condVoucherVO.getPk_vouchertype()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_vouchertype());
			}
			if ( condVoucherVO.getPrepareddate()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPrepareddate().toString());
			}
			if ( condVoucherVO.getSigndate()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getSigndate().toString());
			}
			if ( condVoucherVO.getSignflag()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getSignflag().toString());
			}
			if ( condVoucherVO.getTallydate()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getTallydate().toString());
			}
			//凭证贷方原币合计
			if ( condVoucherVO.getTotalcredit()!=null){
				index++;
				stmt.setBigDecimal(index,condVoucherVO.getTotalcredit().toBigDecimal());
			}
			//凭证借方原币合计
			if ( condVoucherVO.getTotaldebit()!=null){
				index++;
				stmt.setBigDecimal(index,condVoucherVO.getTotaldebit().toBigDecimal());
			}
			if ( condVoucherVO.getVoucherkind()!=null){
				index++;
				stmt.setInt(index,condVoucherVO.getVoucherkind().intValue());
			}
			//设置年
			if ( condVoucherVO.getYear()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getYear());
			}
			if ( condVoucherVO.getPk_glbook()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_glbook());
			}
			if ( condVoucherVO.getPk_glorg()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_glorg());
			}
			if ( condVoucherVO.getPk_glorgbook()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_glorgbook());
			}
			if ( condVoucherVO.getPk_sourcepk()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_sourcepk());
			}
			//已转换标志
			if ( condVoucherVO.getConvertflag()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getConvertflag().toString());
			}

			// Closing stmt in the finally block also closes this ResultSet, as JDBC requires.
			ResultSet rs = stmt.executeQuery();

			while (rs.next())
			{
				// count(...) yields exactly one row. The result is true only for a count above
				// zero.
				Integer count=(Integer)rs.getObject(1);
				if (count != null && count.intValue()>0) r = true;
			}
		}finally
		{
			// Failures while closing are swallowed so they cannot replace an exception thrown by
			// the query.
			try { if (stmt != null) stmt.close(); }	catch (Exception e){}
			try { if (con != null) con.close(); }	catch (Exception e){}
		}
		// Not reached when the query throws, because it sits after the finally block rather than
		// inside it.
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","isExistVoucher",new Object[]{condVoucherVO});
  		return r;
  	}

  	/**
	 * 指定账簿期间是否存在后滞期间凭证
	 * <p>
	 * <b>参数说明</b>
	 * @param voucher 凭证
	 * @return boolean
	 */
    public boolean isExistLaterRegulationVoucher(VoucherVO voucher) throws SQLException {
        // Always reports that no such voucher exists. The argument is not read.
        return false;
    }

	/**
	 * 获得是否存在调整期凭证
	 * @param pk_accperiodscheme
	 * @param year
	 * @param period
	 * @return
	 * @throws SQLException
	 */
	public boolean isExistRegulationVoucher(String pk_accperiodscheme, String year, String period) throws SQLException {
		// Every optional clause ends with "and ", so the fixed tail completes the WHERE clause
		// whichever arguments are null.
		String sql = " select pk_voucher from gl_voucher ,bd_glorgbook,bd_glbook  where gl_voucher.pk_glorgbook=bd_glorgbook.pk_glorgbook  and bd_glorgbook.pk_glbook=bd_glbook.pk_glbook and ";
		if (pk_accperiodscheme != null) {
			sql += "bd_glbook.pk_accperiodscheme=? and ";
		}
		if (year != null) {
			sql += "gl_voucher.year=? and ";
		}
		// The period argument is compared against the free1 column, not a period column.
		if (period != null) {
			sql += "free1=? and ";
		}
		// A null argument drops its filter. With all three null, any undeleted voucherkind 1
		// voucher that joins to a book makes the result true.
		sql += "voucherkind=1 and gl_voucher.dr=0 ";
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			int index = 0;
			if (pk_accperiodscheme != null) {
				stmt.setString(++index, pk_accperiodscheme);
			}
			if (year != null) {
				stmt.setString(++index, year);
			}
			if (period != null) {
				stmt.setString(++index, period);
			}
			ResultSet rs = stmt.executeQuery();
			// One matching row is enough, so the rest are not read.
			if (rs.next()) {
				r = true;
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
		return r;
	}

	/**
	 * 判断是否存在由调整分录集生成的分录
	 * @param pk_voucher
	 * @return
	 * @throws SQLException
	 */
	public boolean isOfferSetVoucher(String pk_voucher) throws SQLException {
		// True when at least one undeleted voucher names pk_voucher in its offervoucher column.
		String sql = "select 1 from gl_voucher where offervoucher=? and dr=0 ";
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_voucher);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				r = true;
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
		return r;
	}

	/**
	 * Returns the first matching pk_detail, or null when none matches. With several matches, the
	 * row returned depends on database order, since there is no ORDER BY.
	 */
	public String getDesOfferDetail(String pk_accsubj,String pk_offerdetail) throws SQLException {
		String sql = "select pk_detail from gl_detail where pk_accsubj=? and pk_offerdetail=? and dr=0";
		String r = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,pk_accsubj);
			stmt.setString(2,pk_offerdetail);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				r = rs.getString(1);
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
		return r;
	}
	/**
	 * Maps each given voucher pk to a label built from the voucher whose offervoucher names it.
	 * Null or empty input returns null, not an empty map. Pks that no voucher references are
	 * absent from the map.
	 */
	public Map<String,String> getOfferSetVoucherMsg(String[] pk_vouchers) throws SQLException {
		String temptablename = null ;
		Map<String,String> retMap = new HashMap<String,String>();
		if(pk_vouchers!=null&&pk_vouchers.length>0){
			try{
				// The pk list is passed through a temp table, so the IN subquery needs no bind
				// parameters however many pks there are.
				temptablename= createVoucherPkTempTable(pk_vouchers);
			}catch(Exception e){
				e.printStackTrace();
			}
			String sql = "select vou.offervoucher, vou.year,vou.period, vtype.vouchtypename,vou.no from gl_voucher vou inner join bd_vouchertype vtype on vou.pk_vouchertype = vtype.pk_vouchertype where vou.dr=0 and vou.offervoucher is not null and vou.offervoucher in(select pk_voucher from "+temptablename +" ) ";

			boolean r = false;
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					String pk_voucher = rs.getString(1);
					String year = rs.getString(2);
					String period = rs.getString(3);
					String vouchtypename = rs.getString(4);
					String no = rs.getString(5);
					// Year and period are joined by "-", and the type name and number follow with
					// no separator. Period "03", type name "X" and no "15" give "<year>-03X15".
					// When several vouchers point at the same pk, the last row read wins.
					retMap.put(pk_voucher,year+"-"+period+vouchtypename+no);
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
			return retMap;
		}else{
			return null;
		}
	}

	/**
	 * Returns the subset of the given pks that some undeleted voucher names in offervoucher.
	 * Returns null, not an empty array, both for null or empty input and when nothing matches.
	 */
	public String[] isOfferSetVoucher(String[] pk_vouchers) throws SQLException {
		String temptablename = null ;
		Vector<String> voucherpk_vec=new Vector<String>();
		if(pk_vouchers!=null&&pk_vouchers.length>0){
			try{
				temptablename= createVoucherPkTempTable(pk_vouchers);
			}catch(Exception e){
				e.printStackTrace();
			}

			String sql = "select a.offervoucher from gl_voucher a"+
							 " where a.dr=0 and a.offervoucher is not null and a.offervoucher in(select pk_voucher from "+temptablename +" ) ";

			boolean r = false;
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					// A pk is added once per referencing voucher, so the result can hold
					// duplicates. getString cannot return null here because the query requires
					// offervoucher is not null.
					voucherpk_vec.addElement(rs.getString(1).toString());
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

			return voucherpk_vec.size()==0?null:voucherpk_vec.toArray(new String[0]);
		}else{
			return null;
		}
	}

	/**
	 * Only clears the offervoucher link on every voucher that points at pk_voucher; no voucher is
	 * deleted. There is no dr filter, so rows with any dr value are cleared too.
	 */
	public void deleteOfferSetVoucher(String pk_voucher) throws SQLException {
		String sql = "update gl_voucher a set offervoucher=null where a.offervoucher=? " ;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_voucher);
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
	 * 逻辑删除凭证VO（指更新删除标志）
	 * <p>
	 * <b>参数说明</b>
	 * @param vo VoucherVO 符合条件的凭证VO
	 */
    public void logic_delete(VoucherVO vo) throws SQLException {
         // Deletes by pk alone. Other fields of vo are not read, and vo must not be null.
         logic_deleteByVoucherPK(vo.getPk_voucher());
    }



}
