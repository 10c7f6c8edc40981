package nc.bs.gl.verifybegin;

import java.sql.SQLException;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;

/**
 * Data access for the gl_verifydetail table. The query below builds its WHERE clause from
 * whichever fields of a condition VO are set.
 */
public class VerifydetailDMO extends DataManageObject {

	/**
	 * Returns the rows matching every non-null field of condVerifydetailVO, joined with AND when
	 * isAnd is true and with OR otherwise. Neither argument may be null, since both are
	 * dereferenced before any check. pk_verifydetail and pk_corp are never used as filters, even
	 * when set. If no filterable field is set, all rows come back through queryAll(null) rather
	 * than an empty result.
	 */
	public VerifydetailVO[] queryByVO(VerifydetailVO condVerifydetailVO, Boolean isAnd) throws SQLException {
		// Paired with afterCallMethod below, which is reached only when the filtered query
		// completes without throwing.
		beforeCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "queryByVO", new Object[]{condVerifydetailVO,isAnd});
			// The order of this column list fixes the result-set positions read in the loop below.
			// pk_glorgbook is listed last, at position 62, so adding or moving a column means
			// renumbering every rs.get call after it.
			String strSql="select pk_verifydetail, pk_voucher, pk_detail, pk_corp, pk_sob, initflag, pk_vouchertype, voucherno, prepareddate, businessdate, explanation, verifyno, pk_prepared, pk_accsubj, pk_currtype, detailindex, assid, price, excrate1, excrate2, orientation, debitquantity, debitamount, fracdebitamount, localdebitamount, creditquantity, creditamount, fraccreditamount, localcreditamount, balancedebitquantity, balancedebitamount, balancefracdebitamount, balancelocaldebitamount, balancecreditquantity, balancecreditamount, balancefraccreditamount, balancelocalcreditamount, pk_manager, isverifyflag, freevalue1, freevalue2, freevalue3, freevalue4, freevalue5, freevalue6, freevalue7, freevalue8, freevalue9, freevalue10, freevalue11, freevalue12, freevalue13, freevalue14, freevalue15, freevalue16, freevalue17, freevalue18, freevalue19, freevalue20, ts, dr,pk_glorgbook from gl_verifydetail";
		String strConditionNames="";
		String strAndOr="and ";
		// "or  " carries two trailing spaces so that both prefixes are four characters wide. The
		// substring(3) below then strips either one the same way, e.g. "or  dr=? " becomes "
		// dr=?".
		if (!isAnd.booleanValue()) strAndOr="or  ";
		// The order of these checks must match the binding order in the try block exactly. Each
		// appended "?" takes the next parameter index there, so moving a field in only one list
		// binds values to the wrong columns.
		if (condVerifydetailVO.getPk_voucher() !=null) strConditionNames+=strAndOr+"pk_voucher=? ";
		if (condVerifydetailVO.getPk_detail() !=null) strConditionNames+=strAndOr+"pk_detail=? ";
		if (condVerifydetailVO.getPk_glorgbook() !=null) strConditionNames+=strAndOr+"pk_glorgbook=? ";
		if (condVerifydetailVO.getPk_sob() !=null) strConditionNames+=strAndOr+"pk_sob=? ";
		if (condVerifydetailVO.getInitflag() !=null) strConditionNames+=strAndOr+"initflag=? ";
		if (condVerifydetailVO.getPk_vouchertype() !=null) strConditionNames+=strAndOr+"pk_vouchertype=? ";
		if (condVerifydetailVO.getVoucherno() !=null) strConditionNames+=strAndOr+"voucherno=? ";
		if (condVerifydetailVO.getPrepareddate() !=null) strConditionNames+=strAndOr+"prepareddate=? ";
		if (condVerifydetailVO.getBusinessdate() !=null) strConditionNames+=strAndOr+"businessdate=? ";
		if (condVerifydetailVO.getExplanation() !=null) strConditionNames+=strAndOr+"explanation=? ";
		if (condVerifydetailVO.getVerifyno() !=null) strConditionNames+=strAndOr+"verifyno=? ";
		if (condVerifydetailVO.getPk_prepared() !=null) strConditionNames+=strAndOr+"pk_prepared=? ";
		if (condVerifydetailVO.getPk_accsubj() !=null) strConditionNames+=strAndOr+"pk_accsubj=? ";
		if (condVerifydetailVO.getPk_currtype() !=null) strConditionNames+=strAndOr+"pk_currtype=? ";
		if (condVerifydetailVO.getDetailindex() !=null) strConditionNames+=strAndOr+"detailindex=? ";
		if (condVerifydetailVO.getAssid() !=null) strConditionNames+=strAndOr+"assid=? ";
		if (condVerifydetailVO.getPrice() !=null) strConditionNames+=strAndOr+"price=? ";
		if (condVerifydetailVO.getExcrate1() !=null) strConditionNames+=strAndOr+"excrate1=? ";
		if (condVerifydetailVO.getExcrate2() !=null) strConditionNames+=strAndOr+"excrate2=? ";
		if (condVerifydetailVO.getOrientation() !=null) strConditionNames+=strAndOr+"orientation=? ";
		if (condVerifydetailVO.getDebitquantity() !=null) strConditionNames+=strAndOr+"debitquantity=? ";
		if (condVerifydetailVO.getDebitamount() !=null) strConditionNames+=strAndOr+"debitamount=? ";
		if (condVerifydetailVO.getFracdebitamount() !=null) strConditionNames+=strAndOr+"fracdebitamount=? ";
		if (condVerifydetailVO.getLocaldebitamount() !=null) strConditionNames+=strAndOr+"localdebitamount=? ";
		if (condVerifydetailVO.getCreditquantity() !=null) strConditionNames+=strAndOr+"creditquantity=? ";
		if (condVerifydetailVO.getCreditamount() !=null) strConditionNames+=strAndOr+"creditamount=? ";
		if (condVerifydetailVO.getFraccreditamount() !=null) strConditionNames+=strAndOr+"fraccreditamount=? ";
		if (condVerifydetailVO.getLocalcreditamount() !=null) strConditionNames+=strAndOr+"localcreditamount=? ";
		if (condVerifydetailVO.getBalancedebitquantity() !=null) strConditionNames+=strAndOr+"balancedebitquantity=? ";
		if (condVerifydetailVO.getBalancedebitamount() !=null) strConditionNames+=strAndOr+"balancedebitamount=? ";
		if (condVerifydetailVO.getBalancefracdebitamount() !=null) strConditionNames+=strAndOr+"balancefracdebitamount=? ";
		if (condVerifydetailVO.getBalancelocaldebitamount() !=null) strConditionNames+=strAndOr+"balancelocaldebitamount=? ";
		if (condVerifydetailVO.getBalancecreditquantity() !=null) strConditionNames+=strAndOr+"balancecreditquantity=? ";
		if (condVerifydetailVO.getBalancecreditamount() !=null) strConditionNames+=strAndOr+"balancecreditamount=? ";
		if (condVerifydetailVO.getBalancefraccreditamount() !=null) strConditionNames+=strAndOr+"balancefraccreditamount=? ";
		if (condVerifydetailVO.getBalancelocalcreditamount() !=null) strConditionNames+=strAndOr+"balancelocalcreditamount=? ";
		if (condVerifydetailVO.getPk_manager() !=null) strConditionNames+=strAndOr+"pk_manager=? ";
		if (condVerifydetailVO.getIsverifyflag() !=null) strConditionNames+=strAndOr+"isverifyflag=? ";
		if (condVerifydetailVO.getFreevalue1() !=null) strConditionNames+=strAndOr+"freevalue1=? ";
		if (condVerifydetailVO.getFreevalue2() !=null) strConditionNames+=strAndOr+"freevalue2=? ";
		if (condVerifydetailVO.getFreevalue3() !=null) strConditionNames+=strAndOr+"freevalue3=? ";
		if (condVerifydetailVO.getFreevalue4() !=null) strConditionNames+=strAndOr+"freevalue4=? ";
		if (condVerifydetailVO.getFreevalue5() !=null) strConditionNames+=strAndOr+"freevalue5=? ";
		if (condVerifydetailVO.getFreevalue6() !=null) strConditionNames+=strAndOr+"freevalue6=? ";
		if (condVerifydetailVO.getFreevalue7() !=null) strConditionNames+=strAndOr+"freevalue7=? ";
		if (condVerifydetailVO.getFreevalue8() !=null) strConditionNames+=strAndOr+"freevalue8=? ";
		if (condVerifydetailVO.getFreevalue9() !=null) strConditionNames+=strAndOr+"freevalue9=? ";
		if (condVerifydetailVO.getFreevalue10() !=null) strConditionNames+=strAndOr+"freevalue10=? ";
		if (condVerifydetailVO.getFreevalue11() !=null) strConditionNames+=strAndOr+"freevalue11=? ";
		if (condVerifydetailVO.getFreevalue12() !=null) strConditionNames+=strAndOr+"freevalue12=? ";
		if (condVerifydetailVO.getFreevalue13() !=null) strConditionNames+=strAndOr+"freevalue13=? ";
		if (condVerifydetailVO.getFreevalue14() !=null) strConditionNames+=strAndOr+"freevalue14=? ";
		if (condVerifydetailVO.getFreevalue15() !=null) strConditionNames+=strAndOr+"freevalue15=? ";
		if (condVerifydetailVO.getFreevalue16() !=null) strConditionNames+=strAndOr+"freevalue16=? ";
		if (condVerifydetailVO.getFreevalue17() !=null) strConditionNames+=strAndOr+"freevalue17=? ";
		if (condVerifydetailVO.getFreevalue18() !=null) strConditionNames+=strAndOr+"freevalue18=? ";
		if (condVerifydetailVO.getFreevalue19() !=null) strConditionNames+=strAndOr+"freevalue19=? ";
		if (condVerifydetailVO.getFreevalue20() !=null) strConditionNames+=strAndOr+"freevalue20=? ";
		if (condVerifydetailVO.getTs() !=null) strConditionNames+=strAndOr+"ts=? ";
		if (condVerifydetailVO.getDr() !=null) strConditionNames+=strAndOr+"dr=? ";
		// An empty string here means no field was set, which falls through to the unfiltered
		// queryAll(null) in the else branch.
		if(strConditionNames.length()>0){
			// drop the leading "and"/"or " and the trailing space
			strConditionNames=strConditionNames.substring(3,strConditionNames.length()-1);
			strSql+=(" where "+strConditionNames);
			// Counts bound placeholders. After the last binding it equals the number of "?" in
			// strSql.
			int index = 0;
			VerifydetailVO[] verifydetails =null;
			java.util.Vector verifydetailList = new java.util.Vector();
			java.sql.Connection con=null;
			java.sql.PreparedStatement stmt=null;
			try{
				con=getConnection();
				stmt=con.prepareStatement(strSql);
				// Pre-incrementing gives JDBC's 1-based parameter indexes. The first bound field
				// gets index 1.
				if (condVerifydetailVO.getPk_voucher() !=null)stmt.setString(++index,condVerifydetailVO.getPk_voucher());
				if (condVerifydetailVO.getPk_detail() !=null)stmt.setString(++index,condVerifydetailVO.getPk_detail());
				if (condVerifydetailVO.getPk_glorgbook() !=null)stmt.setString(++index,condVerifydetailVO.getPk_glorgbook());
				// pk_sob, like initflag and isverifyflag, is bound as its string form.
				if (condVerifydetailVO.getPk_sob() !=null)stmt.setString(++index,condVerifydetailVO.getPk_sob().toString());
				if (condVerifydetailVO.getInitflag() !=null)stmt.setString(++index,condVerifydetailVO.getInitflag().toString());
				if (condVerifydetailVO.getPk_vouchertype() !=null)stmt.setString(++index,condVerifydetailVO.getPk_vouchertype());
				// voucherno, detailindex, orientation and dr are bound as ints. All monetary,
				// quantity and rate fields are bound as BigDecimal via toBigDecimal().
				if (condVerifydetailVO.getVoucherno() !=null)stmt.setInt(++index,condVerifydetailVO.getVoucherno().intValue());
				// Dates and ts are bound as the toString() of their UF types. A match therefore
				// depends on the stored column text having the same format.
				if (condVerifydetailVO.getPrepareddate() !=null)stmt.setString(++index,condVerifydetailVO.getPrepareddate().toString());
				if (condVerifydetailVO.getBusinessdate() !=null)stmt.setString(++index,condVerifydetailVO.getBusinessdate().toString());
				if (condVerifydetailVO.getExplanation() !=null)stmt.setString(++index,condVerifydetailVO.getExplanation());
				if (condVerifydetailVO.getVerifyno() !=null)stmt.setString(++index,condVerifydetailVO.getVerifyno());
				if (condVerifydetailVO.getPk_prepared() !=null)stmt.setString(++index,condVerifydetailVO.getPk_prepared());
				if (condVerifydetailVO.getPk_accsubj() !=null)stmt.setString(++index,condVerifydetailVO.getPk_accsubj());
				if (condVerifydetailVO.getPk_currtype() !=null)stmt.setString(++index,condVerifydetailVO.getPk_currtype());
				if (condVerifydetailVO.getDetailindex() !=null)stmt.setInt(++index,condVerifydetailVO.getDetailindex().intValue());
				if (condVerifydetailVO.getAssid() !=null)stmt.setString(++index,condVerifydetailVO.getAssid());
				if (condVerifydetailVO.getPrice() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getPrice().toBigDecimal());
				if (condVerifydetailVO.getExcrate1() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getExcrate1().toBigDecimal());
				if (condVerifydetailVO.getExcrate2() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getExcrate2().toBigDecimal());
				if (condVerifydetailVO.getOrientation() !=null)stmt.setInt(++index,condVerifydetailVO.getOrientation().intValue());
				if (condVerifydetailVO.getDebitquantity() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getDebitquantity().toBigDecimal());
				if (condVerifydetailVO.getDebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getDebitamount().toBigDecimal());
				if (condVerifydetailVO.getFracdebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getFracdebitamount().toBigDecimal());
				if (condVerifydetailVO.getLocaldebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getLocaldebitamount().toBigDecimal());
				if (condVerifydetailVO.getCreditquantity() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getCreditquantity().toBigDecimal());
				if (condVerifydetailVO.getCreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getCreditamount().toBigDecimal());
				if (condVerifydetailVO.getFraccreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getFraccreditamount().toBigDecimal());
				if (condVerifydetailVO.getLocalcreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getLocalcreditamount().toBigDecimal());
				if (condVerifydetailVO.getBalancedebitquantity() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancedebitquantity().toBigDecimal());
				if (condVerifydetailVO.getBalancedebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancedebitamount().toBigDecimal());
				if (condVerifydetailVO.getBalancefracdebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancefracdebitamount().toBigDecimal());
				if (condVerifydetailVO.getBalancelocaldebitamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancelocaldebitamount().toBigDecimal());
				if (condVerifydetailVO.getBalancecreditquantity() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancecreditquantity().toBigDecimal());
				if (condVerifydetailVO.getBalancecreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancecreditamount().toBigDecimal());
				if (condVerifydetailVO.getBalancefraccreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancefraccreditamount().toBigDecimal());
				if (condVerifydetailVO.getBalancelocalcreditamount() !=null)stmt.setBigDecimal(++index,condVerifydetailVO.getBalancelocalcreditamount().toBigDecimal());
				if (condVerifydetailVO.getPk_manager() !=null)stmt.setString(++index,condVerifydetailVO.getPk_manager());
				if (condVerifydetailVO.getIsverifyflag() !=null)stmt.setString(++index,condVerifydetailVO.getIsverifyflag().toString());
				if (condVerifydetailVO.getFreevalue1() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue1());
				if (condVerifydetailVO.getFreevalue2() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue2());
				if (condVerifydetailVO.getFreevalue3() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue3());
				if (condVerifydetailVO.getFreevalue4() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue4());
				if (condVerifydetailVO.getFreevalue5() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue5());
				if (condVerifydetailVO.getFreevalue6() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue6());
				if (condVerifydetailVO.getFreevalue7() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue7());
				if (condVerifydetailVO.getFreevalue8() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue8());
				if (condVerifydetailVO.getFreevalue9() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue9());
				if (condVerifydetailVO.getFreevalue10() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue10());
				if (condVerifydetailVO.getFreevalue11() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue11());
				if (condVerifydetailVO.getFreevalue12() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue12());
				if (condVerifydetailVO.getFreevalue13() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue13());
				if (condVerifydetailVO.getFreevalue14() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue14());
				if (condVerifydetailVO.getFreevalue15() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue15());
				if (condVerifydetailVO.getFreevalue16() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue16());
				if (condVerifydetailVO.getFreevalue17() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue17());
				if (condVerifydetailVO.getFreevalue18() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue18());
				if (condVerifydetailVO.getFreevalue19() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue19());
				if (condVerifydetailVO.getFreevalue20() !=null)stmt.setString(++index,condVerifydetailVO.getFreevalue20());
				if (condVerifydetailVO.getTs() !=null)stmt.setString(++index,condVerifydetailVO.getTs().toString());
				if (condVerifydetailVO.getDr() !=null)stmt.setInt(++index,condVerifydetailVO.getDr().intValue());
				// Rows are read by column position, not by name, following the SELECT list above.
				java.sql.ResultSet rs = stmt.executeQuery();
				while(rs.next()){
					VerifydetailVO verifydetail = new VerifydetailVO();
					// Every string column is trimmed before use, so surrounding whitespace such as
					// padding never reaches the VO. A null column stays null.
					String pk_verifydetail=rs.getString(1);
					verifydetail.setPk_verifydetail(pk_verifydetail==null?null:pk_verifydetail.trim());
					String pk_voucher=rs.getString(2);
					verifydetail.setPk_voucher(pk_voucher==null?null:pk_voucher.trim());
					String pk_detail=rs.getString(3);
					verifydetail.setPk_detail(pk_detail==null?null:pk_detail.trim());
					String pk_corp=rs.getString(4);
					verifydetail.setPk_corp(pk_corp==null?null:pk_corp.trim());
					String pk_sob=rs.getString(5);
					verifydetail.setPk_sob(pk_sob==null?null:pk_sob.trim());
					String initflag=rs.getString(6);
					// initflag and isverifyflag are rebuilt as UFBoolean from the trimmed column
					// text.
					verifydetail.setInitflag(initflag==null?null:new UFBoolean(initflag.trim()));
					String pk_vouchertype=rs.getString(7);
					verifydetail.setPk_vouchertype(pk_vouchertype==null?null:pk_vouchertype.trim());
					// getObject is cast straight to Integer. The driver must return this column,
					// and the other integer columns, as java.lang.Integer, or the cast throws
					// ClassCastException.
					Integer voucherno=(Integer)rs.getObject(8);
					verifydetail.setVoucherno(voucherno==null?null:voucherno);
					String prepareddate=rs.getString(9);
					// Both date columns are rebuilt as UFDate from their trimmed text.
					verifydetail.setPrepareddate(prepareddate==null?null:new UFDate(prepareddate.trim()));
					String businessdate=rs.getString(10);
					verifydetail.setBusinessdate(businessdate==null?null:new UFDate(businessdate.trim()));
					String explanation=rs.getString(11);
					verifydetail.setExplanation(explanation==null?null:explanation.trim());
					String verifyno=rs.getString(12);
					verifydetail.setVerifyno(verifyno==null?null:verifyno.trim());
					String pk_prepared=rs.getString(13);
					verifydetail.setPk_prepared(pk_prepared==null?null:pk_prepared.trim());
					String pk_accsubj=rs.getString(14);
					verifydetail.setPk_accsubj(pk_accsubj==null?null:pk_accsubj.trim());
					String pk_currtype=rs.getString(15);
					verifydetail.setPk_currtype(pk_currtype==null?null:pk_currtype.trim());
					Integer detailindex=(Integer)rs.getObject(16);
					verifydetail.setDetailindex(detailindex==null?null:detailindex);
					String assid=rs.getString(17);
					verifydetail.setAssid(assid==null?null:assid.trim());
					// Numeric columns are cast to BigDecimal and wrapped in UFDouble. The driver
					// must return them as BigDecimal for the cast to succeed.
					java.math.BigDecimal price=(java.math.BigDecimal)rs.getObject(18);
					verifydetail.setPrice(price==null?null:new UFDouble(price));
					java.math.BigDecimal excrate1=(java.math.BigDecimal)rs.getObject(19);
					verifydetail.setExcrate1(excrate1==null?null:new UFDouble(excrate1));
					java.math.BigDecimal excrate2=(java.math.BigDecimal)rs.getObject(20);
					verifydetail.setExcrate2(excrate2==null?null:new UFDouble(excrate2));
					Integer orientation=(Integer)rs.getObject(21);
					verifydetail.setOrientation(orientation==null?null:orientation);
					java.math.BigDecimal debitquantity=(java.math.BigDecimal)rs.getObject(22);
					verifydetail.setDebitquantity(debitquantity==null?null:new UFDouble(debitquantity));
					java.math.BigDecimal debitamount=(java.math.BigDecimal)rs.getObject(23);
					verifydetail.setDebitamount(debitamount==null?null:new UFDouble(debitamount));
					java.math.BigDecimal fracdebitamount=(java.math.BigDecimal)rs.getObject(24);
					verifydetail.setFracdebitamount(fracdebitamount==null?null:new UFDouble(fracdebitamount));
					java.math.BigDecimal localdebitamount=(java.math.BigDecimal)rs.getObject(25);
					verifydetail.setLocaldebitamount(localdebitamount==null?null:new UFDouble(localdebitamount));
					java.math.BigDecimal creditquantity=(java.math.BigDecimal)rs.getObject(26);
					verifydetail.setCreditquantity(creditquantity==null?null:new UFDouble(creditquantity));
					java.math.BigDecimal creditamount=(java.math.BigDecimal)rs.getObject(27);
					verifydetail.setCreditamount(creditamount==null?null:new UFDouble(creditamount));
					java.math.BigDecimal fraccreditamount=(java.math.BigDecimal)rs.getObject(28);
					verifydetail.setFraccreditamount(fraccreditamount==null?null:new UFDouble(fraccreditamount));
					java.math.BigDecimal localcreditamount=(java.math.BigDecimal)rs.getObject(29);
					verifydetail.setLocalcreditamount(localcreditamount==null?null:new UFDouble(localcreditamount));
					java.math.BigDecimal balancedebitquantity=(java.math.BigDecimal)rs.getObject(30);
					verifydetail.setBalancedebitquantity(balancedebitquantity==null?null:new UFDouble(balancedebitquantity));
					java.math.BigDecimal balancedebitamount=(java.math.BigDecimal)rs.getObject(31);
					verifydetail.setBalancedebitamount(balancedebitamount==null?null:new UFDouble(balancedebitamount));
					java.math.BigDecimal balancefracdebitamount=(java.math.BigDecimal)rs.getObject(32);
					verifydetail.setBalancefracdebitamount(balancefracdebitamount==null?null:new UFDouble(balancefracdebitamount));
					java.math.BigDecimal balancelocaldebitamount=(java.math.BigDecimal)rs.getObject(33);
					verifydetail.setBalancelocaldebitamount(balancelocaldebitamount==null?null:new UFDouble(balancelocaldebitamount));
					java.math.BigDecimal balancecreditquantity=(java.math.BigDecimal)rs.getObject(34);
					verifydetail.setBalancecreditquantity(balancecreditquantity==null?null:new UFDouble(balancecreditquantity));
					java.math.BigDecimal balancecreditamount=(java.math.BigDecimal)rs.getObject(35);
					verifydetail.setBalancecreditamount(balancecreditamount==null?null:new UFDouble(balancecreditamount));
					java.math.BigDecimal balancefraccreditamount=(java.math.BigDecimal)rs.getObject(36);
					verifydetail.setBalancefraccreditamount(balancefraccreditamount==null?null:new UFDouble(balancefraccreditamount));
					java.math.BigDecimal balancelocalcreditamount=(java.math.BigDecimal)rs.getObject(37);
					verifydetail.setBalancelocalcreditamount(balancelocalcreditamount==null?null:new UFDouble(balancelocalcreditamount));
					String pk_manager=rs.getString(38);
					// "N/A" stored in pk_manager is read back as null, so callers only ever see
					// null or a real value here, never the literal marker.
					if(pk_manager==null || pk_manager.trim().equals("N/A"))
						verifydetail.setPk_manager(null);
					else 
						verifydetail.setPk_manager(pk_manager.trim());
					String isverifyflag=rs.getString(39);
					verifydetail.setIsverifyflag(isverifyflag==null?null:new UFBoolean(isverifyflag.trim()));
					String freevalue1=rs.getString(40);
					verifydetail.setFreevalue1(freevalue1==null?null:freevalue1.trim());
					String freevalue2=rs.getString(41);
					verifydetail.setFreevalue2(freevalue2==null?null:freevalue2.trim());
					String freevalue3=rs.getString(42);
					verifydetail.setFreevalue3(freevalue3==null?null:freevalue3.trim());
					String freevalue4=rs.getString(43);
					verifydetail.setFreevalue4(freevalue4==null?null:freevalue4.trim());
					String freevalue5=rs.getString(44);
					verifydetail.setFreevalue5(freevalue5==null?null:freevalue5.trim());
					String freevalue6=rs.getString(45);
					verifydetail.setFreevalue6(freevalue6==null?null:freevalue6.trim());
					String freevalue7=rs.getString(46);
					verifydetail.setFreevalue7(freevalue7==null?null:freevalue7.trim());
					String freevalue8=rs.getString(47);
					verifydetail.setFreevalue8(freevalue8==null?null:freevalue8.trim());
					String freevalue9=rs.getString(48);
					verifydetail.setFreevalue9(freevalue9==null?null:freevalue9.trim());
					String freevalue10=rs.getString(49);
					verifydetail.setFreevalue10(freevalue10==null?null:freevalue10.trim());
					String freevalue11=rs.getString(50);
					verifydetail.setFreevalue11(freevalue11==null?null:freevalue11.trim());
					String freevalue12=rs.getString(51);
					verifydetail.setFreevalue12(freevalue12==null?null:freevalue12.trim());
					String freevalue13=rs.getString(52);
					verifydetail.setFreevalue13(freevalue13==null?null:freevalue13.trim());
					String freevalue14=rs.getString(53);
					verifydetail.setFreevalue14(freevalue14==null?null:freevalue14.trim());
					String freevalue15=rs.getString(54);
					verifydetail.setFreevalue15(freevalue15==null?null:freevalue15.trim());
					String freevalue16=rs.getString(55);
					verifydetail.setFreevalue16(freevalue16==null?null:freevalue16.trim());
					String freevalue17=rs.getString(56);
					verifydetail.setFreevalue17(freevalue17==null?null:freevalue17.trim());
					String freevalue18=rs.getString(57);
					verifydetail.setFreevalue18(freevalue18==null?null:freevalue18.trim());
					String freevalue19=rs.getString(58);
					verifydetail.setFreevalue19(freevalue19==null?null:freevalue19.trim());
					String freevalue20=rs.getString(59);
					verifydetail.setFreevalue20(freevalue20==null?null:freevalue20.trim());
					String ts=rs.getString(60);
					// ts is rebuilt as UFDateTime from its trimmed text.
					verifydetail.setTs(ts==null?null:new UFDateTime(ts.trim()));
					Integer dr=(Integer)rs.getObject(61);
					verifydetail.setDr(dr==null?null:dr);
					// pk_glorgbook is read last because it is the last column in the SELECT list,
					// although it is the third filter in the condition order.
					String pk_glorgbook=rs.getString(62);
					verifydetail.setPk_glorgbook(pk_glorgbook==null?null:pk_glorgbook.trim());
					verifydetailList.addElement(verifydetail);
				}
			}
			finally{
				// Close failures are swallowed so that an exception from the query is not replaced
				// by one from cleanup. Closing the statement also closes its result set, per JDBC.
				try{
					if(stmt!=null)
						stmt.close();
				}
				catch(Exception e){}
				// The connection is closed in its own try block, so it is released even when
				// closing the statement fails.
				try{
					if(con!=null) con.close();
				}
				catch(Exception e){}
			}
			// No matching rows yields a zero-length array, never null.
			verifydetails = new VerifydetailVO[verifydetailList.size()];
			if (verifydetailList.size() > 0) verifydetailList.copyInto(verifydetails);
			afterCallMethod("nc.bs.gl.verifybegin.VerifydetailDMO", "queryByVO", new Object[]{condVerifydetailVO,isAnd});
			return verifydetails;
		}
		else return queryAll(null);
	}

}
