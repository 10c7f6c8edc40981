package nc.bs.gl.verbalance;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import nc.bs.logging.Logger;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verbalance.VerDetailFilterVO;
import nc.vo.gl.verdetail.VerDetailVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class VerifydetailDMO extends DataManageObject {

	/**
	 * 获得红字分录.
	 * @param filterVO VerDetailFilterVO 查询条件值对象
	 * @param pk_verifydetail String 分录唯一标识
	 * @return String SQL
	 */
	public String getVerDetailQuerySQL_RedOne(VerDetailFilterVO filterVO,
			String pk_verifydetail) {
		StringBuffer l_bufQuerySQL = new StringBuffer();
		l_bufQuerySQL.append("select ");
		l_bufQuerySQL.append("gl_verify_log.pk_verifydetail1 pk_verifydetail,");
		l_bufQuerySQL.append("gl_verifydetail.assid,");
		l_bufQuerySQL.append("bd_accsubj.pk_accsubj,");
		l_bufQuerySQL.append("bd_accsubj.subjcode,");
		l_bufQuerySQL.append("bd_accsubj.subjname ,");
		StringBuffer l_orderField = new StringBuffer();
		if (filterVO != null && filterVO.getAssvos() != null
				&& filterVO.getAssvos().length != 0) {
			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				l_orderField.append("F");
				l_orderField.append(i + 1);
				l_orderField.append(".valuecode, ");
				l_bufQuerySQL.append("F");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(".valuecode ");
				l_bufQuerySQL.append("valuecode");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(",");
				l_orderField.append("F");
				l_orderField.append(i + 1);
				l_orderField.append(".valuename, ");
				l_bufQuerySQL.append("F");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(".valuename ");
				l_bufQuerySQL.append("valuename");
				l_bufQuerySQL.append(i + 1);
				l_bufQuerySQL.append(",");
			}
		}
		l_bufQuerySQL.append("gl_VerifyDetail.prepareddate prepareddate,");
		l_bufQuerySQL.append(" gl_VerifyDetail.businessdate businessdate,");
		l_bufQuerySQL.append(" bd_vouchertype.vouchtypename vouchtypename,");
		l_bufQuerySQL.append(" gl_VerifyDetail.voucherno voucherno,");
		l_bufQuerySQL.append(" gl_VerifyDetail.explanation explanation,");
		l_bufQuerySQL.append(" gl_VerifyDetail.verifyno verifyno,");
		l_bufQuerySQL.append(" gl_verify_log.batchno batchno,");
		l_bufQuerySQL.append(" gl_VerifyDetail.orientation,");
		if (filterVO.getDirect() == 1) {
			l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,");
			l_bufQuerySQL.append(" gl_VerifyDetail.fracdebitamount data2,");
			l_bufQuerySQL.append(" gl_VerifyDetail.localdebitamount data3,");
			l_bufQuerySQL.append(" gl_verify_log.verifydebitamount data7,");
			l_bufQuerySQL.append(" gl_verify_log.verifyfracdebitamount data8,");
			l_bufQuerySQL.append(" gl_verify_log.verifylocaldebitamount data9,");
			l_bufQuerySQL.append(" gl_Verify_log.opdate");
		} else {
			l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,");
			l_bufQuerySQL.append(" gl_VerifyDetail.fraccreditamount data2,");
			l_bufQuerySQL.append(" gl_VerifyDetail.localcreditamount data3,");
			l_bufQuerySQL
					.append(" gl_verify_log.verifycreditamount data7,");
			l_bufQuerySQL
					.append(" gl_verify_log.verifyfraccreditamount data8,");
			l_bufQuerySQL
					.append(" gl_verify_log.verifylocalcreditamount data9,");
			l_bufQuerySQL.append(" gl_Verify_log.opdate");
		}
		l_bufQuerySQL.append(" from gl_VerifyDetail ");
		l_bufQuerySQL
				.append(" right outer join gl_verify_log on gl_verifydetail.pk_verifydetail=gl_verify_log.pk_verifydetail ");
		l_bufQuerySQL.append(" and gl_Verify_log.dr=0 ");
		l_bufQuerySQL.append(" and gl_verify_log.iType=1");
		l_bufQuerySQL
				.append(" left outer join bd_vouchertype on gl_VerifyDetail.pk_vouchertype=bd_vouchertype.pk_vouchertype ");
		l_bufQuerySQL
				.append(" inner join bd_accsubj  on bd_accsubj.pk_accsubj = gl_VerifyDetail.pk_accsubj ");

		if (filterVO.getSubjCode() == null)
			l_bufQuerySQL.append(" and bd_accsubj.pk_accsubj ='"
					+ escapeLiteral(filterVO.getSubjPk()) + "' ");
		else
			l_bufQuerySQL.append(" and bd_accsubj.subjcode like '"
					+ escapeLiteral(filterVO.getSubjCode()) + "%' ");
		// 辅助核算内连接
		if (filterVO != null && filterVO.getAssvos() != null
				&& filterVO.getAssvos().length != 0) {
			StringBuffer sbInner = new StringBuffer();
			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				Integer inteOrder = new Integer(i + 1);
				String strKey = filterVO.getAssvos()[i].getPk_Checktype();
				sbInner.append(" inner join gl_freevalue F" + inteOrder
						+ " on F" + inteOrder + ".checktype ='");
				sbInner.append(escapeLiteral(strKey));
				sbInner.append("' ");
				String strCheckValue = filterVO.getAssvos()[i]
						.getPk_Checkvalue();
				if (strCheckValue != null) {
					sbInner.append("and F" + inteOrder
							+ ".checkvalue in ( " + repleaceStr(strCheckValue)
							+ " ) ");
				}
				sbInner.append(" and gl_VerifyDetail.assid = F" + inteOrder
						+ ".freevalueid  ");
			}
			l_bufQuerySQL.append(sbInner);
		}
		// 固定条件
		l_bufQuerySQL.append("where 1=1  ");
		l_bufQuerySQL
				.append(" and gl_VerifyDetail.PK_GLORGBOOK = '"
						+ escapeLiteral(filterVO.getM_sPkglorgbook().trim()) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.pk_currtype = '"
				+ escapeLiteral(filterVO.getCurPk().trim()) + "' ");
		if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")) {
			if (!filterVO.getRangeType().trim().toLowerCase()
					.equals("finaldate")) {
				if (filterVO.getBeginDate() != null)
					l_bufQuerySQL
							.append(" and gl_VerifyDetail.prepareddate >= '"
									+ escapeLiteral(filterVO.getBeginDate()) + "' ");
				l_bufQuerySQL
						.append(" and gl_VerifyDetail.prepareddate <= '"
								+ escapeLiteral(filterVO.getEndDate()) + "' ");
			}
		} else {
			if (!filterVO.getRangeType().trim().toLowerCase()
					.equals("finaldate")) {
				if (filterVO.getBeginDate() != null)
					l_bufQuerySQL
							.append(" and gl_VerifyDetail.businessdate >= '"
									+ escapeLiteral(filterVO.getBeginDate()) + "' ");
				l_bufQuerySQL
						.append(" and gl_VerifyDetail.businessdate <= '"
								+ escapeLiteral(filterVO.getEndDate()) + "' ");
			}
		}
		if (filterVO.getDirect() == 1) {
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = 1 ");
		} else {
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = -1 ");
		}
		if (!filterVO.isHasTally()) {
			l_bufQuerySQL.append(" and gl_VerifyDetail.pk_manager<>'N/A' ");
		}
		l_bufQuerySQL
				.append(" and gl_verify_log.pk_verifydetail1='"
						+ escapeLiteral(pk_verifydetail) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.dr = 0 ");

		l_bufQuerySQL.append(" order by ");

		l_bufQuerySQL.append(" gl_verify_log.batchno,");
		l_bufQuerySQL.append(" data1 desc");

		Logger.debug("####################" + l_bufQuerySQL.toString() + "\n");
		return l_bufQuerySQL.toString();
	}

	/**
	 * 把值转成SQL字符串常量内容（单引号成对）.
	 */
	private static String escapeLiteral(Object value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 执行查询语句，把结果行读成核销明细值对象.
	 * 
	 * @param strQuerySQL
	 *            String 查询语句
	 * @param filterVO
	 *            VerDetailFilterVO 查询条件值对象
	 * @return VerDetailVO[] 无结果时为null
	 */
	public VerDetailVO[] getVerDetailVOs(String strQuerySQL,
			VerDetailFilterVO filterVO) throws SQLException {

		VerDetailVO[] l_VerDetailVOs = null;

		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO",
				"getVerDetailVOs", new Object[] { strQuerySQL, filterVO });

		String sql = strQuerySQL;
		VerDetailVO l_verVO = null;

		Vector l_vec = new Vector();

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				l_verVO = new VerDetailVO();

				String pk_verifydetail = rs.getString("pk_verifydetail");
				l_verVO.setPk_VerifyDetail(pk_verifydetail == null ? null
						: pk_verifydetail.trim());

				String assid = rs.getString("assid");
				l_verVO.setAssid(assid == null ? null : assid.trim());

				String pk_accsubj = rs.getString("pk_accsubj");
				l_verVO.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj
						.trim());

				String subjcode = rs.getString("subjcode");
				l_verVO.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString("subjname");
				l_verVO.setSubjname(subjname == null ? null : subjname.trim());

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
				l_verVO
						.setPrepareddate(prepareddate == null ? null
								: new UFDate(prepareddate.trim()));

				String businessdate = rs.getString("businessdate");
				l_verVO
						.setBusinessdate(businessdate == null ? null
								: new UFDate(businessdate.trim()));

				String vouchtypename = rs.getString("vouchtypename");
				l_verVO.setVouchTypeName(vouchtypename == null ? null
						: vouchtypename.trim());

				Integer voucherno = (Integer) rs
						.getObject("voucherno");
				l_verVO.setVoucherno(voucherno == null ? null : voucherno);

				String explanation = rs.getString("explanation");
				l_verVO
						.setExplanation(explanation == null ? null
								: explanation.trim());

				String verifyno = rs.getString("verifyno");
				l_verVO.setVerifyno(verifyno == null ? null : verifyno.trim());

				String opdate = rs.getString("opdate");
				l_verVO.setVerifyDate(opdate == null ? null
						: new UFDate(opdate.trim()));

				Integer iType = (Integer) rs.getObject("iType");
				l_verVO.setType(iType == null ? null : iType);

				String batchNO = rs.getString("BatchNO");
				l_verVO.setBatchNO(batchNO == null ? null : batchNO.trim());

				if (filterVO.getDirect() == 1) {
					// 借方
					BigDecimal debitamount = (BigDecimal) rs
							.getObject("data1");
					l_verVO.setDebitamount(debitamount == null ? null
							: new UFDouble(debitamount));

					BigDecimal fracdebitamount = (BigDecimal) rs
							.getObject("data2");
					l_verVO.setFracdebitamount(fracdebitamount == null ? null
							: new UFDouble(fracdebitamount));

					BigDecimal localdebitamount = (BigDecimal) rs
							.getObject("data3");
					l_verVO.setLocaldebitamount(localdebitamount == null ? null
							: new UFDouble(localdebitamount));

					l_verVO.setBalancedebitamount(debitamount == null ? null
							: new UFDouble(debitamount));

					l_verVO
							.setBalancefracdebitamount(fracdebitamount == null ? null
									: new UFDouble(fracdebitamount));

					l_verVO
							.setBalancelocaldebitamount(localdebitamount == null ? null
									: new UFDouble(localdebitamount));

					l_verVO.setVerifydebitamount(null);

					l_verVO.setVerifyfracdebitamount(null);

					l_verVO.setVerifylocaldebitamount(null);

				} else {
					// 贷方
					BigDecimal creditamount = (BigDecimal) rs
							.getObject("data1");
					l_verVO.setCreditamount(creditamount == null ? null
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

					l_verVO.setBalancecreditamount(creditamount == null ? null
							: new UFDouble(creditamount));

					l_verVO
							.setBalancefraccreditamount(fraccreditamount == null ? null
									: new UFDouble(fraccreditamount));

					l_verVO
							.setBalancelocalcreditamount(localcreditamount == null ? null
									: new UFDouble(localcreditamount));

					l_verVO.setVerifycreditamount(null);

					l_verVO.setVerifyfraccreditamount(null);

					l_verVO.setVerifylocalcreditamount(null);
				}
				l_verVO.setFlag(new Integer(1));
				l_vec.addElement(l_verVO);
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

		if (l_vec.size() > 0) {
			l_VerDetailVOs = new VerDetailVO[l_vec.size()];
			l_vec.copyInto(l_VerDetailVOs);
		}

		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO",
				"getVerDetailVOs", new Object[] { strQuerySQL, filterVO });
		return l_VerDetailVOs;
	}

}
