package nc.bs.gl.verbalance;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import nc.bs.glcom.ass.FreevalueDMO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verbalance.BalanceFilterVO;
import nc.vo.gl.verbalance.VerBalanceVO;
import nc.vo.gl.verbalance.VerDetailFilterVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class VerifydetailDMO extends DataManageObject {
	/**
	 * 根据查询SQL 返回数据库VO
	 * 
	 * @param strQuerySQL String
	 * @param filterVO BalanceFilterVO
	 * @exception java.sql.SQLException
	 * @return nc.vo.gl.verbalance.VerBalanceVO[]
	 */
	public VerBalanceVO[] getVerBalanceVOs(String strQuerySQL,
			BalanceFilterVO filterVO) throws SQLException {
		VerBalanceVO[] l_balanceVOs = null;

		final String methodName = "getVerBalanceVOs";
		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", methodName,
				new Object[] { strQuerySQL, filterVO });
		String sql = strQuerySQL;
		VerBalanceVO l_verVO = null;
		Vector l_vec = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				l_verVO = new VerBalanceVO();

				String pk_verifydetail = rs.getString("pk_verifydetail");
				l_verVO
						.setPk_verifydetail(pk_verifydetail == null ? null
								: pk_verifydetail.trim());

				String pk_accsubj = rs.getString("pk_accsubj");
				l_verVO.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj
						.trim());

				String subjcode = rs.getString("subjcode");
				l_verVO.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString("subjname");
				l_verVO.setSubjname(subjname == null ? null : subjname.trim());

				String assid = rs.getString("assid");
				l_verVO.setAssid(assid == null ? null : assid.trim());

				if (filterVO != null && filterVO.getAssvos() != null
						&& filterVO.getAssvos().length > 0) {
					for (int i = 0; i < filterVO.getAssvos().length; i++) {
						String valuecode = rs.getString("valuecode" + (i + 1));
						String valuename = rs.getString("valuename" + (i + 1));

						switch (i + 1) {
						case 1:

							l_verVO
									.setValuecode1(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename1(valuename == null ? null
											: valuename.trim());
							break;
						case 2:
							l_verVO
									.setValuecode2(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename2(valuename == null ? null
											: valuename.trim());
							break;
						case 3:
							l_verVO
									.setValuecode3(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename3(valuename == null ? null
											: valuename.trim());
							break;
						case 4:
							l_verVO
									.setValuecode4(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename4(valuename == null ? null
											: valuename.trim());
							break;
						case 5:
							l_verVO
									.setValuecode5(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename5(valuename == null ? null
											: valuename.trim());
							break;
						case 6:
							l_verVO
									.setValuecode6(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename6(valuename == null ? null
											: valuename.trim());
							break;
						case 7:
							l_verVO
									.setValuecode7(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename7(valuename == null ? null
											: valuename.trim());
							break;
						case 8:
							l_verVO
									.setValuecode8(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename8(valuename == null ? null
											: valuename.trim());
							break;
						case 9:
							l_verVO
									.setValuecode9(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename9(valuename == null ? null
											: valuename.trim());
							break;
						}
					}
				}

				String prepareddate = rs.getString("prepareddate");
				l_verVO.setPrepareddate(prepareddate == null ? null
						: new UFDate(prepareddate.trim()));

				String businessdate = rs.getString("businessdate");
				l_verVO.setBusinessdate(businessdate == null ? null : new UFDate(
						businessdate.trim()));

				String vouchtypename = rs.getString("vouchtypename");
				l_verVO
						.setVouchTypeName(vouchtypename == null ? null
								: vouchtypename.trim());

				Integer voucherno = (Integer) rs.getObject("voucherno");
				l_verVO.setVoucherno(voucherno == null ? null : voucherno);

				String explanation = rs.getString("explanation");
				l_verVO.setExplanation(explanation == null ? null : explanation
						.trim());

				String verifyno = rs.getString("verifyno");
				l_verVO.setVerifyno(verifyno == null ? null : verifyno.trim());
				// 账龄可能以Double或Integer返回
				Object accAge = rs.getObject("accountage");
				Integer accountage = 0;
				if (accAge instanceof Double && accAge != null) {
					accountage = ((Double) accAge).intValue();
				} else {

					accountage = (Integer) rs.getObject("accountage");
				}
				l_verVO.setAccountage(accountage == null ? null : accountage);

				if (filterVO.getDirect() == 1) {// 借方
					BigDecimal debitamount = (BigDecimal) rs
							.getObject("data1");
					l_verVO
							.setDebitamount(debitamount == null ? null
									: new UFDouble(debitamount));

					BigDecimal fracdebitamount = (BigDecimal) rs
							.getObject("data2");
					l_verVO.setFracdebitamount(fracdebitamount == null ? null
							: new UFDouble(fracdebitamount));

					BigDecimal localdebitamount = (BigDecimal) rs
							.getObject("data3");
					l_verVO
							.setLocaldebitamount(localdebitamount == null ? null
									: new UFDouble(localdebitamount));

					Object balancedebitamount = rs.getObject("data4");
					l_verVO
							.setBalancedebitamount(balancedebitamount == null ? null
									: new UFDouble(balancedebitamount
											.toString()));
					Object balancefracdebitamount = rs.getObject("data5");
					l_verVO
							.setBalancefracdebitamount(balancefracdebitamount == null ? null
									: new UFDouble(balancefracdebitamount
											.toString()));

					Object balancelocaldebitamount = rs.getObject("data6");
					l_verVO
							.setBalancelocaldebitamount(balancelocaldebitamount == null ? null
									: new UFDouble(balancelocaldebitamount
											.toString()));
				} else {
					BigDecimal creditamount = (BigDecimal) rs
							.getObject("data1");
					l_verVO
							.setCreditamount(creditamount == null ? null
									: new UFDouble(creditamount));

					BigDecimal fraccreditamount = (BigDecimal) rs
							.getObject("data2");
					l_verVO.setFraccreditamount(fraccreditamount == null ? null
							: new UFDouble(fraccreditamount));

					BigDecimal localcreditamount = (BigDecimal) rs
							.getObject("data3");
					l_verVO
							.setLocalcreditamount(localcreditamount == null ? null
									: new UFDouble(localcreditamount));

					Object balancecreditamount = rs.getObject("data4");
					l_verVO
							.setBalancecreditamount(balancecreditamount == null ? null
									: new UFDouble(balancecreditamount
											.toString()));

					Object balancefraccreditamount = rs.getObject("data5");
					l_verVO
							.setBalancefraccreditamount(balancefraccreditamount == null ? null
									: new UFDouble(balancefraccreditamount
											.toString()));

					Object balancelocalcreditamount = rs.getObject("data6");
					l_verVO
							.setBalancelocalcreditamount(balancelocalcreditamount == null ? null
									: new UFDouble(balancelocalcreditamount
											.toString()));
				}

				l_verVO.setFlag(new Integer(1));
				l_vec.addElement(l_verVO);
			}
			// 释放资源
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
		if (l_vec.size() > 0) {
			l_balanceVOs = new VerBalanceVO[l_vec.size()];
			l_vec.copyInto(l_balanceVOs);
		}
		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", methodName,
				new Object[] { strQuerySQL, filterVO });
		return l_balanceVOs;
	}

	/**
	 * 根据SQL返回合计行的数据库查询VO
	 * 
	 * @param strQuerySQL_Total String
	 * @param filterVO BalanceFilterVO
	 * @param assCount int
	 * @exception java.sql.SQLException
	 * @return nc.vo.gl.verbalance.VerBalanceVO[]
	 */
	public VerBalanceVO[] getVerBalanceVOs_Total(String strQuerySQL_Total,
			BalanceFilterVO filterVO, int assCount) throws SQLException {
		VerBalanceVO[] l_balanceTotalVOs = null;

		final String methodName = "getVerBalanceVOs_Total";
		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", methodName,
				new Object[] { strQuerySQL_Total, filterVO });
		String sql = strQuerySQL_Total;
		VerBalanceVO l_verVO = null;
		Vector l_vec = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				l_verVO = new VerBalanceVO();

				String subjcode = rs.getString("subjcode");
				l_verVO.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString("subjname");
				l_verVO.setSubjname(subjname == null ? null : subjname.trim());

				if (filterVO != null && filterVO.getAssvos() != null
						&& filterVO.getAssvos().length > 0) {
					for (int i = 0; (i < filterVO.getAssvos().length) && 
					    ((i + 1) <= assCount); i++) {
						String valuecode = rs.getString("valuecode" + (i + 1));
						String valuename = rs.getString("valuename" + (i + 1));
						switch (i + 1) {
						case 1:

							l_verVO
									.setValuecode1(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename1(valuename == null ? null
											: valuename.trim());
							break;
						case 2:
							l_verVO
									.setValuecode2(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename2(valuename == null ? null
											: valuename.trim());
							break;
						case 3:
							l_verVO
									.setValuecode3(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename3(valuename == null ? null
											: valuename.trim());
							break;
						case 4:
							l_verVO
									.setValuecode4(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename4(valuename == null ? null
											: valuename.trim());
							break;
						case 5:
							l_verVO
									.setValuecode5(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename5(valuename == null ? null
											: valuename.trim());
							break;
						case 6:
							l_verVO
									.setValuecode6(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename6(valuename == null ? null
											: valuename.trim());
							break;
						case 7:
							l_verVO
									.setValuecode7(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename7(valuename == null ? null
											: valuename.trim());
							break;
						case 8:
							l_verVO
									.setValuecode8(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename8(valuename == null ? null
											: valuename.trim());
							break;
						case 9:
							l_verVO
									.setValuecode9(valuecode == null ? null
											: valuecode.trim());
							l_verVO
									.setValuename9(valuename == null ? null
											: valuename.trim());
							break;
						}
					}
				}

				l_verVO.setExplanation(NCLangResOnserver.getInstance()
						.getStrByID("2004365804", "UPP2004365804-000001"));

				if (filterVO.getDirect() == 1) {// 借方

					BigDecimal debitamount = (BigDecimal) rs.getObject("data1");
					l_verVO
							.setDebitamount(debitamount == null ? null
									: new UFDouble(debitamount));

					BigDecimal fracdebitamount = (BigDecimal) rs
							.getObject("data2");
					l_verVO.setFracdebitamount(fracdebitamount == null ? null
							: new UFDouble(fracdebitamount));

					BigDecimal localdebitamount = (BigDecimal) rs
							.getObject("data3");
					l_verVO
							.setLocaldebitamount(localdebitamount == null ? null
									: new UFDouble(localdebitamount));

					BigDecimal balancedebitamount = (BigDecimal) rs
							.getObject("data4");
					l_verVO
							.setBalancedebitamount(balancedebitamount == null ? null
									: new UFDouble(balancedebitamount));

					BigDecimal balancefracdebitamount = (BigDecimal) rs
							.getObject("data5");
					l_verVO
							.setBalancefracdebitamount(balancefracdebitamount == null ? null
									: new UFDouble(balancefracdebitamount));

					BigDecimal balancelocaldebitamount = (BigDecimal) rs
							.getObject("data6");
					l_verVO
							.setBalancelocaldebitamount(balancelocaldebitamount == null ? null
									: new UFDouble(balancelocaldebitamount));

				} else {
					BigDecimal creditamount = (BigDecimal) rs
							.getObject("data1");
					l_verVO
							.setCreditamount(creditamount == null ? null
									: new UFDouble(creditamount));

					BigDecimal fraccreditamount = (BigDecimal) rs
							.getObject("data2");
					l_verVO.setFraccreditamount(fraccreditamount == null ? null
							: new UFDouble(fraccreditamount));

					BigDecimal localcreditamount = (BigDecimal) rs
							.getObject("data3");
					l_verVO
							.setLocalcreditamount(localcreditamount == null ? null
									: new UFDouble(localcreditamount));

					BigDecimal balancecreditamount = (BigDecimal) rs
							.getObject("data4");
					l_verVO
							.setBalancecreditamount(balancecreditamount == null ? null
									: new UFDouble(balancecreditamount));

					BigDecimal balancefraccreditamount = (BigDecimal) rs
							.getObject("data5");
					l_verVO
							.setBalancefraccreditamount(balancefraccreditamount == null ? null
									: new UFDouble(balancefraccreditamount));

					BigDecimal balancelocalcreditamount = (BigDecimal) rs
							.getObject("data6");
					l_verVO
							.setBalancelocalcreditamount(balancelocalcreditamount == null ? null
									: new UFDouble(balancelocalcreditamount));
				}
				l_vec.addElement(l_verVO);
			}
			// 释放资源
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
		if (l_vec.size() > 0) {
			l_balanceTotalVOs = new VerBalanceVO[l_vec.size()];
			l_vec.copyInto(l_balanceTotalVOs);
		}
		afterCallMethod("nc.bs.gl.verbalance.l_verVODMO", "getVerBalanceVOs",
				new Object[] { strQuerySQL_Total, filterVO });
		return l_balanceTotalVOs;
	}

	/**
	 * 构造核销明细表的SQL的串
	 * 
	 * @param filterVO VerDetailFilterVO
	 * @throws Exception 
	 * @return String
	 */
	public String getVerDetailQuerySQL(VerDetailFilterVO filterVO) throws Exception {
		StringBuffer l_bufQuerySQL = new StringBuffer();
		l_bufQuerySQL.append("select ");

		l_bufQuerySQL
				.append(" distinct gl_verifydetail.pk_verifydetail,gl_verifydetail.assid, bd_accsubj.pk_accsubj,bd_accsubj.subjcode,bd_accsubj.subjname ,");

		StringBuffer l_orderField = new StringBuffer();

		if (filterVO != null && filterVO.getAssvos() != null
				&& filterVO.getAssvos().length != 0) {
			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				l_orderField.append("F").append(i + 1).append(".valuecode, ");
				l_bufQuerySQL.append("F").append(i + 1).append(".valuecode ")
						.append("valuecode").append(i + 1).append(",");

				l_orderField.append("F").append(i + 1).append(".valuename, ");
				l_bufQuerySQL.append("F").append(i + 1).append(".valuename ")
						.append("valuename").append(i + 1).append(",");

			}
		}
		l_bufQuerySQL.append("gl_VerifyDetail.prepareddate prepareddate,")
				.append(" gl_VerifyDetail.businessdate businessdate,")
				.append(" bd_vouchertype.vouchtypename vouchtypename,")
				.append(" gl_VerifyDetail.voucherno voucherno,")
				.append(" gl_VerifyDetail.explanation explanation,")
				.append(" gl_VerifyDetail.verifyno verifyno,")
				.append(" gl_VerifyDetail.orientation,")
				.append(" gl_Verify_log.iType,")
				.append(" gl_Verify_log.batchNO,");
		if (filterVO.getDirect() == 1) {// 借方
			l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,")
					.append(" gl_VerifyDetail.fracdebitamount data2,").append(
							" gl_VerifyDetail.localdebitamount data3,");
		} else {
			l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,")
					.append(" gl_VerifyDetail.fraccreditamount data2,").append(
							" gl_VerifyDetail.localcreditamount data3,");
		}

		l_bufQuerySQL.append(" gl_Verify_log.opdate ");
		 l_bufQuerySQL.append(" from gl_VerifyDetail ");
		 l_bufQuerySQL.append(" left outer join gl_detail on gl_verifydetail.pk_detail = gl_detail.pk_detail " +
 		 		"and gl_detail.errmessage is null and gl_detail.errmessage2 is null ");
		 l_bufQuerySQL
				.append(" left outer join gl_verify_log on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail and gl_verify_log.dr=0");
		l_bufQuerySQL
				.append(" left outer join bd_vouchertype on gl_VerifyDetail.pk_vouchertype=bd_vouchertype.pk_vouchertype ");
		l_bufQuerySQL
				.append(" inner join bd_accsubj  on bd_accsubj.pk_accsubj = gl_VerifyDetail.pk_accsubj ");

		if (filterVO.getSubjCode() == null)
			l_bufQuerySQL.append(" and bd_accsubj.pk_accsubj ='"
					+ filterVO.getSubjPk() + "' ");
		else
			l_bufQuerySQL.append(" and bd_accsubj.subjcode like '"
					+ filterVO.getSubjCode() + "%' ");

		if (filterVO != null && filterVO.getAssvos() != null
				&& filterVO.getAssvos().length != 0) {
			StringBuffer sbInner = new StringBuffer();
			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				Integer inteOrder = new Integer(i + 1);
				String strKey = filterVO.getAssvos()[i].getPk_Checktype();
				sbInner
						.append(" inner join gl_freevalue F" + inteOrder
								+ " on F" + inteOrder + ".checktype ='");
				sbInner.append(strKey);
				sbInner.append("' ");
				String strCheckValue = filterVO.getAssvos()[i]
						.getPk_Checkvalue();
				if (strCheckValue != null)
					sbInner.append("and F" + inteOrder
							+ ".checkvalue in ( " + repleaceStr(strCheckValue) + " ) ");
				sbInner.append(" and gl_VerifyDetail.assid = F" + inteOrder
									+ ".freevalueid  ");
			}
			String powertempTable = new FreevalueDMO()
		    .getPowerIdTableIfNecessary(
		        filterVO.getAssvos(), filterVO.getM_sPkglorgbook(), filterVO.getUserid(), new Hashtable(),
		        null,false);
			l_bufQuerySQL.append(sbInner);
			if (powertempTable != null)
				l_bufQuerySQL.append(" inner join "+powertempTable+" on "+powertempTable+
						".assid = gl_VerifyDetail.assid  ");
		}
		l_bufQuerySQL.append("where 1=1  ");

		// 查询条件
		l_bufQuerySQL.append(" and gl_VerifyDetail.PK_GLORGBOOK = '"
				+ filterVO.getM_sPkglorgbook().trim() + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.pk_currtype = '"
				+ filterVO.getCurPk().trim() + "' ");
		if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")) {
			if (filterVO.getBeginDate() != null)
				l_bufQuerySQL
						.append(" and gl_VerifyDetail.prepareddate >= '"
								+ filterVO.getBeginDate() + "' ");
			l_bufQuerySQL
					.append(" and gl_VerifyDetail.prepareddate <= '"
							+ filterVO.getEndDate() + "' ");
		} else {
			if (filterVO.getBeginDate() != null)
				l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate >= '"
						+ filterVO.getBeginDate() + "' ");
			l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate <= '"
					+ filterVO.getEndDate() + "' ");
		}
		if (filterVO.getDirect() == 1) {// 借方
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = 1 ");
			// 不显示核销完毕
			if (!filterVO.isIsEqual())
				l_bufQuerySQL
						.append(" and gl_VerifyDetail.balancelocaldebitamount <> 0 ");
		} else {
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = -1 ");
			// 不显示核销完毕
			if (!filterVO.isIsEqual())
				l_bufQuerySQL
						.append(" and gl_VerifyDetail.balancelocalcreditamount  <> 0 ");
		}
		if (!filterVO.isHasTally()) {
			l_bufQuerySQL.append(" and gl_VerifyDetail.pk_manager<>'N/A' ");
		}
		l_bufQuerySQL.append(" and gl_VerifyDetail.dr = 0 ");

		l_bufQuerySQL.append(" order by ");

		l_bufQuerySQL
				.append(" bd_accsubj.subjcode,bd_accsubj.subjname ,").append(
						l_orderField.toString()).append(
						" gl_verify_log.batchNO ,").append(
						"gl_VerifyDetail.prepareddate");
		Logger.debug("####################" + l_bufQuerySQL.toString() + "\n");
		return l_bufQuerySQL.toString();
	}

	
}
