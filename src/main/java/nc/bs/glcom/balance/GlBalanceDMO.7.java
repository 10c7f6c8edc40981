package nc.bs.glcom.balance;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CStringSortTool;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.Convertor;

/**
 * Builds balance and detail queries for the general ledger.
 */
public class GlBalanceDMO extends DataManageObject implements IWizard {


/**
 * 根据条件获得明细账 */
private GlDetailVO[] getDetailByCondition(String[] pk_glorgbooks, String[] strPk_oppositeSubjs,
		String strPk_currtype, int intRange, boolean includeError,
		String strTimeSpan, UFBoolean isQueryBySignDate, String explanation,
		Hashtable h, UFBoolean isQueryBySettleDate)
		throws Exception {
	StringBuffer sql = new StringBuffer();
	String tmpSubjTableName = null;
	String tmpAssTableName = null;
	if (h != null && h.get("ass") != null) {
		tmpAssTableName = (String) h.get("ass");
	}
	if (h != null && h.get("curVerSubjTable") != null) {
		tmpSubjTableName = (String) h.get("curVerSubjTable");
	}
	String subjcond = (String) h.get("subjcond");
	String subjsingle = (String) h.get("subjsingle");
	Random rad = new Random();
	// 数据库类型为1时加入随机注释，避免复用执行计划
	if (getDBtype() == 1)
		sql.append("select /*+" + rad.nextDouble()
				+ "*/ distinct ");
	else
		sql.append("select distinct ");
	sql.append(getAlias("gl_voucher")
			+ ".pk_glorgbook," + getAlias("gl_voucher") + ".year,");
	sql.append(getAlias("gl_voucher")
			+ ".period," + getAlias("gl_detail") + ".pk_accsubj,");
	sql.append(getAlias("gl_detail")
			+ ".pk_currtype," + getAlias("gl_detail") + ".assid,");
	sql.append(getAlias("gl_voucher")
			+ ".pk_voucher," + getAlias("gl_voucher") + ".pk_vouchertype,");
	sql.append(getAlias("gl_voucher") + ".pk_manager,");
	// 按签字日期、结算日期或制单日期查询明细账
	if (isQueryBySignDate != null && isQueryBySignDate.booleanValue()) {
		sql.append(getAlias("gl_voucher") + ".signdate,");
	} else if (isQueryBySettleDate != null
			&& isQueryBySettleDate.booleanValue()) {
		sql.append(getAlias("gl_detail") + ".checkdate,");
	} else {
		sql.append(getAlias("gl_voucher") + ".prepareddate,");
	}
	sql.append(getAlias("gl_voucher") + ".no,");
	sql.append(getAlias("gl_detail")
			+ ".pk_detail," + getAlias("gl_detail") + ".detailindex,");
	sql.append(getAlias("gl_detail")
			+ ".explanation," + getAlias("gl_detail") + ".price,");
	sql.append(getAlias("gl_detail")
			+ ".excrate1," + getAlias("gl_detail") + ".excrate2,");
	sql.append(getAlias("gl_detail")
			+ ".oppositesubj," + getAlias("gl_detail") + ".debitquantity,");
	sql.append(getAlias("gl_detail")
			+ ".creditquantity," + getAlias("gl_detail") + ".debitamount,");
	sql.append(getAlias("gl_detail")
			+ ".creditamount," + getAlias("gl_detail") + ".fracdebitamount,");
	sql.append(getAlias("gl_detail")
			+ ".fraccreditamount," + getAlias("gl_detail") + ".localdebitamount,");
	sql.append(getAlias("gl_detail")
			+ ".localcreditamount,");
	sql.append(getAlias("gl_detail")
			+ ".checkstyle," + getAlias("gl_detail") + ".checkno,");
	sql.append(getAlias("gl_detail") + ".checkdate,");
	sql.append(getAlias("gl_detail")
			+ ".pk_corp,");
	sql.append(getAlias("gl_detail") + ".pk_voucher,");
	sql.append(getAlias("gl_detail") + ".detailindex");
	sql.append(" from gl_detail " + getAlias("gl_detail")
			+ ",gl_voucher " + getAlias("gl_voucher"));
	if (tmpAssTableName != null && !tmpAssTableName.trim().equals("")) {
		sql.append(", " + tmpAssTableName);
	}
	if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals("")
			&& "".equals(subjsingle) && "".equals(subjcond)) {
		sql.append(", " + tmpSubjTableName);
	}
	sql.append(" where ");
	Vector vecParams = new Vector();
	StringBuffer strWhere = new StringBuffer(strTimeSpan);
	strWhere.append(" and "
			+ getInSql(getAlias("gl_voucher"), "pk_glorgbook", true,
					pk_glorgbooks));
	strWhere.append(" and "
			+ getInSql(getAlias("gl_detail"), "pk_glorgbook", true,
					pk_glorgbooks));
	if (intRange == 0) {
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher") + ".pk_manager = 'N/A'");
	} else if (intRange == 1) {
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
	}
	if (!includeError) {
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher") + ".errmessage is null ");
	}
	strWhere.append(getCurrtypeCondition("gl_detail",
			pk_glorgbooks[0], strPk_currtype));

	strWhere.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");
	strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
	strWhere.append(" and " + getAlias("gl_detail") + ".dr = 0");
	strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 2");
	strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 255");
	strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= "
			+ getAlias("gl_voucher") + ".pk_voucher");
	if (!"".equals(subjsingle)) {
		strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = ?");
		vecParams.addElement(subjsingle);
	} else if (!"".equals(subjcond)) {
		strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj in ("
				+ subjcond + ")");
	} else {
		strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = "
				+ tmpSubjTableName + ".pk_accsubj");
	}

	if (tmpAssTableName != null && !tmpAssTableName.trim().equals("")) {
		strWhere.append(" and " + getAlias("gl_detail") + ".assid = "
				+ tmpAssTableName + ".assid");
	}
	if (strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
		strWhere.append(" and (");
		for (int i = 0; i < strPk_oppositeSubjs.length; i++) {
			if (i != 0) {
				strWhere.append(" or ");
			}
			strWhere.append(getAlias("gl_detail") + ".oppositesubj" + " like ?");
			vecParams.addElement("%" + strPk_oppositeSubjs[i] + "%");
		}
		strWhere.append(")");
	}
	if (explanation != null) {
		// 摘要为用户输入，作为参数绑定
		strWhere.append(" and " + getAlias("gl_detail") + ".explanation like ?");
		vecParams.addElement("%" + explanation + "%");
	}

	strWhere.append(" order by "
			+ getAlias("gl_detail") + ".pk_voucher,"
			+ getAlias("gl_detail") + ".detailindex ");
	// 去掉开头的 " and"
	sql.append(strWhere.toString().substring(4));
	Connection con = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;
	Vector vecResult = new Vector();
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql.toString());
		for (int p = 0; p < vecParams.size(); p++) {
			stmt.setString(p + 1, (String) vecParams.elementAt(p));
		}
		rs = stmt.executeQuery();
		Integer iIndex = null;
		Logger.info("totalMemory = " + Runtime.getRuntime().totalMemory());
		Logger.info("freeMemory = " + Runtime.getRuntime().freeMemory());
		while (rs.next()) {
			GlDetailVO returnValue = new GlDetailVO();
			returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
			returnValue.setYear(rs.getString("year"));
			returnValue.setPeriod(rs.getString("period"));
			returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
			returnValue.setPk_currtype(rs.getString("pk_currtype"));
			returnValue.setAssid(rs.getString("assid"));
			returnValue.setValue(102, rs.getString("pk_voucher"));
			returnValue.setValue(520, rs
					.getString("pk_vouchertype"));
			String pk_manager = rs.getString("pk_manager");
			returnValue
					.setValue(800, (pk_manager != null && !pk_manager.trim().equals("N/A")) ? pk_manager.trim()
							: null);

			// 按签字日期、结算日期或制单日期取日期
			if (isQueryBySignDate != null && isQueryBySignDate.booleanValue()) {
				returnValue.setDate(rs.getString("signdate"));
			} else if (isQueryBySettleDate != null
					&& isQueryBySettleDate.booleanValue()) {
				returnValue.setDate(rs.getString("checkdate"));
			} else {
				returnValue.setDate(rs.getString("prepareddate"));
			}
			returnValue.setVoucherNO(rs.getObject("no").toString());
			returnValue.setValue(101, rs.getString("pk_detail"));
			iIndex = new Integer(rs.getInt("detailindex"));
			returnValue.setValue(107, iIndex);
			returnValue.setExplanation(rs.getString("explanation"));
			returnValue.setPrice(new UFDouble(rs.getBigDecimal("price")));
			returnValue.setExcrate1(new UFDouble(rs.getString("excrate1")));
			returnValue.setExcrate2(new UFDouble(rs.getString("excrate2")));
			returnValue.setOppositesubj(rs.getString("oppositesubj"));
			returnValue.setDebitquantity(new UFDouble(rs
					.getBigDecimal("debitquantity")));
			returnValue.setCreditquantity(new UFDouble(rs
					.getBigDecimal("creditquantity")));
			returnValue.setDebitamount(new UFDouble(rs
					.getBigDecimal("debitamount")));
			returnValue.setCreditamount(new UFDouble(rs
					.getBigDecimal("creditamount")));
			returnValue.setFracdebitamount(new UFDouble(rs
					.getBigDecimal("fracdebitamount")));
			returnValue.setFraccreditamount(new UFDouble(rs
					.getBigDecimal("fraccreditamount")));
			returnValue.setLocaldebitamount(new UFDouble(rs
					.getBigDecimal("localdebitamount")));
			returnValue.setLocalcreditamount(new UFDouble(rs
					.getBigDecimal("localcreditamount")));
			returnValue.setCheckstyle(rs.getString("checkstyle"));
			returnValue.setCheckno(rs.getString("checkno"));
			String checkdate = rs.getString("checkdate");
			if (checkdate != null && checkdate.trim().length() > 0) {
				returnValue.setCheckdate(new UFDate(checkdate));
			}
			returnValue.setPk_corp(rs.getString("pk_corp"));
			vecResult.addElement(returnValue);
		}
	} finally {
		try {
			if (rs != null)
				rs.close();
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

	GlDetailVO[] resultVOs = new GlDetailVO[vecResult.size()];
	vecResult.copyInto(resultVOs);
	return resultVOs;
}

	private GlDetailVO[] getDetailByPeriodFromRtvouch(String[] strPk_glorgbooks,
			String strPk_currtype, String strYear, String strBeginPeriod,
			String strEndPeriod, int intRange, String explanation, Hashtable h)
			throws Exception {
		StringBuffer strWhere = new StringBuffer("");
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".year='"
				+ quoteLiteral(strYear) + "' ");
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".period>='"
				+ quoteLiteral(strBeginPeriod) + "' ");
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".period<='"
				+ quoteLiteral(strEndPeriod) + "' ");

		return getDapDetail(strPk_glorgbooks, strPk_currtype, intRange,
				strWhere.toString(), h);
	}

	private GlDetailVO[] getDetailByPeriodFromVoucher(String[] pk_glorgbooks,
			String[] strPk_oppositeSubjs, String strPk_currtype, String strYear,
			String strBeginPeriod, String strEndPeriod, int intRange,
			boolean includeError, String explanation, Hashtable h)
			throws Exception {
		StringBuffer strWhere = new StringBuffer("");
		strWhere.append(" and " + getAlias("gl_voucher") + ".year='"
				+ quoteLiteral(strYear) + "' ");
		strWhere.append(" and " + getAlias("gl_voucher") + ".free1>='"
				+ quoteLiteral(strBeginPeriod)	+ "' ");
		strWhere.append(" and " + getAlias("gl_voucher") + ".free1<='"
				+ quoteLiteral(strEndPeriod) + "' ");
		return getDetail(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype,
				intRange, includeError, strWhere.toString(), null, explanation, h);
	}

	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}



private String[] getDistinctCode(String[] subjCodes, int[] scheme) throws Exception {
	if ((subjCodes == null) || (subjCodes.length == 1))
		return subjCodes;
	CShellSort sorter = new CShellSort();
	CStringSortTool sortTool = new CStringSortTool();
	sorter.sort(subjCodes, sortTool, false);
	Vector endCodes = new Vector();
	endCodes.addElement(subjCodes[0]);
	int subjLen = 0;
	String tmpCode = null;
	boolean isContainParent;
	for (int i = 1; i < subjCodes.length; i++) {
		subjLen = scheme[0];
		if (subjCodes[i].length() <= subjLen) {
			endCodes.addElement(subjCodes[i]);
		} else {
			tmpCode = subjCodes[i];
			isContainParent = false;
			for (int k = 1; k < scheme.length; k++) {
				tmpCode = tmpCode.substring(0, subjLen);
				isContainParent = endCodes.contains(tmpCode);
				if (isContainParent) {
					break;
				}
				if (tmpCode.length() <= 0) {
					break;
				}

			}
			if (!isContainParent) {
				endCodes.addElement(subjCodes[i]);
			}
		}

	}
	return subjCodes;
}

	/**
	 * 获取期末余额
	 *
	 * @param queryvo VO
	 * @return GlBalanceVO[]
	 * @param blnFromVoucher boolean 是否从凭证取数
	 * @param h Hashtable
	 */
	public GlBalanceVO[] getEndBalance(GlQueryVO queryvo, boolean blnFromVoucher,
			Hashtable h) throws Exception {
		int[] groupFieldKeys = queryvo.getGroupFields();

		//如果存在对方科目或差异标志不为"2",不考虑gl_balance
		if (queryvo.getPk_oppositeSubjs() != null
				&& queryvo.getPk_oppositeSubjs().length > 0) {
			blnFromVoucher = true;
		}
		if (!"2".equals(queryvo.getDifFlg())) {
			blnFromVoucher = true;
		}
		if (h == null) {
			h = new Hashtable();
		}
		if (queryvo.isQueryByPeriod()) //按期间查询
		{
			GlBalanceVO[] vos1 = null;
			GlBalanceVO[] dapVOs1 = null;
			//获取截止到起始期间的期初余额

			vos1 = getBalanceByPeriod(queryvo.getPk_glorgbook(),queryvo.getPk_oppositeSubjs(), queryvo
							.getPk_currtype(), queryvo.getYear(), queryvo
							.getPeriod(), queryvo.isIncludeUnTallyed(), true,
					groupFieldKeys, blnFromVoucher, queryvo.isIncludeError(),
					queryvo.getDifFlg(), h);
		
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapVOs1 = getOccurByPeriodFromRtvoucher(queryvo.getPk_glorgbook(),queryvo
						.getPk_currtype(), queryvo.getYear(), "01", queryvo
						.getPeriod(), true, 1, queryvo.getGroupFields(), h);
			}
			if (dapVOs1 == null) {
				return vos1;
			}
			if (vos1 == null) {
				return dapVOs1;
			}

			GlBalanceVO[] balanceVO = new GlBalanceVO[vos1.length + dapVOs1.length];
			System.arraycopy(vos1, 0, balanceVO, 0, vos1.length);
			System.arraycopy(dapVOs1, 0, balanceVO, vos1.length, dapVOs1.length);
			Vector vBalanceVO = Convertor
					.convertArrayToVector(balanceVO);
			GlBalanceVO[] returnVOs = computeSum(vBalanceVO, queryvo
					.getGroupFields());
			return returnVOs;
		}
		//按日期查询
		GlPeriodVO[] periodVO = (GlPeriodVO[]) (GlPeriodVO[]) queryvo.getUserData();
		//获得末期期初
		GlBalanceVO[] balancevo = null;
		GlBalanceVO[] returnDapVOs = null;
		GlBalanceVO[] returnVOs = null;

		balancevo = getBalanceByPeriod(queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(), queryvo
						.getPk_currtype(), periodVO[0].getYear(), periodVO[0]
						.getMonth(), queryvo.isIncludeUnTallyed(), false,
				groupFieldKeys, blnFromVoucher, queryvo.isIncludeError(), queryvo
						.getDifFlg(), h);

		GlBalanceVO[] occurvo = null;
		occurvo = getOccurByDateFromVoucher(queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(), queryvo
						.getPk_currtype(), periodVO[0].getMonthStartDay(),
				 queryvo
						.getDate(), queryvo.isIncludeUnTallyed()?2:1, true,
				groupFieldKeys, queryvo.getIsQueryBySignatureDate(), queryvo
						.isIncludeError(), queryvo.isIncludeTransfer(), queryvo
						.getDifFlg(), h);

		if (balancevo == null) {
			balancevo = occurvo;
		} else {
			if (occurvo != null) {
				GlBalanceVO[] tmpBalanceVOs = new GlBalanceVO[balancevo.length
						+ occurvo.length];
				System.arraycopy(balancevo, 0, tmpBalanceVOs, 0, balancevo.length);
				System.arraycopy(occurvo, 0, tmpBalanceVOs, balancevo.length,
						occurvo.length);
				balancevo = tmpBalanceVOs;
			}
		}


		if (queryvo.isIncludeRealtimeVoucher()) {
			GlBalanceVO[] dapVOs1 = null;
			GlBalanceVO[] dapVOs2 = null;
			dapVOs1 = getOccurByPeriodFromRtvoucher(queryvo.getPk_glorgbook(),
					queryvo.getPk_currtype(), periodVO[0].getYear(), "01",
					periodVO[0].getMonth(), false,
					1, queryvo.getGroupFields(), h);
			dapVOs2 = getOccurByDateFromRtvoucher(queryvo.getPk_glorgbook(), queryvo
					.getPk_currtype(), periodVO[0].getMonthStartDay(), queryvo
					.getDate(), queryvo.isIncludeUnTallyed()?2:1, true, queryvo
					.getGroupFields(), h);

			if (dapVOs2 == null) {
				returnDapVOs = dapVOs1;
			} else if (dapVOs1 == null) {
				returnDapVOs = dapVOs2;
			} else {

				GlBalanceVO[] tmpBalanceVOdap = new GlBalanceVO[dapVOs1.length
						+ dapVOs2.length];
				System.arraycopy(dapVOs1, 0, tmpBalanceVOdap, 0, dapVOs1.length);
				System.arraycopy(dapVOs2, 0, tmpBalanceVOdap, dapVOs1.length,
						dapVOs2.length);
				returnDapVOs = tmpBalanceVOdap;
			}
		}
		if (returnDapVOs == null) {
			returnDapVOs = new GlBalanceVO[0];
		}
		if (balancevo == null) {
			balancevo = new GlBalanceVO[0];
		}
		//组合
		GlBalanceVO[] tmpBalanceVO = new GlBalanceVO[balancevo.length
				+ returnDapVOs.length];
		System.arraycopy(balancevo, 0, tmpBalanceVO, 0, balancevo.length);
		System.arraycopy(returnDapVOs, 0, tmpBalanceVO, balancevo.length,
				returnDapVOs.length);
		Vector vBalanceVOtmp = Convertor
				.convertArrayToVector(tmpBalanceVO);
		returnVOs = computeSum(vBalanceVOtmp, queryvo.getGroupFields());
		return returnVOs;

	}

}
