package nc.bs.gl.verbalance;

import java.math.BigDecimal;
import java.sql.SQLException;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verbalance.VerDetailFilterVO;
import nc.vo.gl.verdetail.VerDetailVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class VerifydetailDMO extends DataManageObject {

	public static final UFDouble ZERO = new UFDouble(0);

	/**
	 * 根据查询条件进行查询
	 * @param strQuerySQL
	 * @param filterVO
	 * @exception SQLException
	 */
	public VerDetailVO[] getVerDetailVOs_Log(String strQuerySQL, VerDetailFilterVO filterVO) throws SQLException {
		VerDetailVO[] l_VerDetailVOs = null;

		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerDetailVOs_Log", new Object[] { strQuerySQL, filterVO });

		java.lang.String sql = strQuerySQL;

		VerDetailVO l_verVO = null;
		java.util.Vector l_vec = new java.util.Vector();
        java.sql.ResultSet rs = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();

			while (rs.next()) {
				l_verVO = new VerDetailVO();

				String pk_verifydetail = rs.getString("pk_verifydetail");
				l_verVO.setPk_VerifyDetail(pk_verifydetail == null ? null : pk_verifydetail.trim());

				String assid = rs.getString("assid");
				l_verVO.setAssid(assid == null ? null : assid.trim());

				String pk_accsubj = rs.getString("pk_accsubj");
				l_verVO.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

				String subjcode = rs.getString("subjcode");
				l_verVO.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString("subjname");
				l_verVO.setSubjname(subjname == null ? null : subjname.trim());

				if (filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length > 0) {
					for (int i = 0; i < filterVO.getAssvos().length; i++) {
						String valuecode = rs.getString("valuecode" + (i + 1));
						String valuename = rs.getString("valuename" + (i + 1));

						switch (i + 1) {
							case 1 :
								l_verVO.setValuecode1(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename1(valuename == null ? null : valuename.trim());
								break;

							case 2 :
								l_verVO.setValuecode2(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename2(valuename == null ? null : valuename.trim());
								break;

							case 3 :
								l_verVO.setValuecode3(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename3(valuename == null ? null : valuename.trim());
								break;

							case 4 :
								l_verVO.setValuecode4(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename4(valuename == null ? null : valuename.trim());
								break;

							case 5 :
								l_verVO.setValuecode5(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename5(valuename == null ? null : valuename.trim());
								break;

							case 6 :
								l_verVO.setValuecode6(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename6(valuename == null ? null : valuename.trim());
								break;

							case 7 :
								l_verVO.setValuecode7(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename7(valuename == null ? null : valuename.trim());
								break;

							case 8 :
								l_verVO.setValuecode8(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename8(valuename == null ? null : valuename.trim());
								break;

							case 9 :
								l_verVO.setValuecode9(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename9(valuename == null ? null : valuename.trim());
								break;
						}

					}
				}

				String prepareddate = rs.getString("prepareddate");
				l_verVO.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String businessdate = rs.getString("businessdate");
				l_verVO.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));

				String vouchtypename = rs.getString("vouchtypename");
				l_verVO.setVouchTypeName(vouchtypename == null ? null : vouchtypename.trim());

				Integer voucherno = (Integer) rs.getObject("voucherno");
				l_verVO.setVoucherno(voucherno == null ? null : voucherno);

				String explanation = rs.getString("explanation");
				l_verVO.setExplanation(explanation == null ? null : explanation.trim());

                String opdate = rs.getString("opdate");
                l_verVO.setVerifyDate(opdate == null ? null : new UFDate(opdate.trim()));
                
				String verifyno = rs.getString("verifyno");
				l_verVO.setVerifyno(verifyno == null ? null : verifyno.trim());

				if (filterVO.getDirect() == -1) {
					BigDecimal debitamount = (BigDecimal) rs.getObject("data1");
					l_verVO.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

					BigDecimal fracdebitamount = (BigDecimal) rs.getObject("data2");
					l_verVO.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));

					BigDecimal localdebitamount = (BigDecimal) rs.getObject("data3");
					l_verVO.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));

					l_verVO.setBalancedebitamount(null);
					l_verVO.setBalancefracdebitamount(null);
					l_verVO.setBalancelocaldebitamount(null);

					BigDecimal verifydebitamount = (BigDecimal) rs.getObject("data7");
					l_verVO.setVerifydebitamount(verifydebitamount == null ? ZERO : new UFDouble(verifydebitamount));

					BigDecimal verifyfracdebitamount = (BigDecimal) rs.getObject("data8");
					l_verVO.setVerifyfracdebitamount(verifyfracdebitamount == null ? ZERO : new UFDouble(verifyfracdebitamount));

					BigDecimal verifylocaldebitamount = (BigDecimal) rs.getObject("data9");
					l_verVO.setVerifylocaldebitamount(verifylocaldebitamount == null ? ZERO : new UFDouble(verifylocaldebitamount));
				}
				else {
					BigDecimal creditamount = (BigDecimal) rs.getObject("data1");
					l_verVO.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

					BigDecimal fraccreditamount = (BigDecimal) rs.getObject("data2");
					l_verVO.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));

					BigDecimal localcreditamount = (BigDecimal) rs.getObject("data3");
					l_verVO.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));

					l_verVO.setBalancecreditamount(null);
					l_verVO.setBalancefraccreditamount(null);
					l_verVO.setBalancelocalcreditamount(null);

					BigDecimal verifycreditamount = (BigDecimal) rs.getObject("data7");
					l_verVO.setVerifycreditamount(verifycreditamount == null ? ZERO : new UFDouble(verifycreditamount));

					BigDecimal verifyfraccreditamount = (BigDecimal) rs.getObject("data8");
					l_verVO.setVerifyfraccreditamount(verifyfraccreditamount == null ? ZERO : new UFDouble(verifyfraccreditamount));

					BigDecimal verifylocalcreditamount = (BigDecimal) rs.getObject("data9");
					l_verVO.setVerifylocalcreditamount(verifylocalcreditamount == null ? ZERO : new UFDouble(verifylocalcreditamount));
				}

				l_verVO.setFlag(new Integer(1));

				l_vec.addElement(l_verVO);
			}
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			}
			catch (Exception e) {
			}

			try {
				if (con != null)
					con.close();
			}
			catch (Exception e) {
			}
		}

		if (l_vec.size() > 0) {
			l_VerDetailVOs = new VerDetailVO[l_vec.size()];
			l_vec.copyInto(l_VerDetailVOs);
		}

		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerDetailVOs_Log", new Object[] { strQuerySQL, filterVO });

		return l_VerDetailVOs;
	}

	/**
	 * 根据查询条件进行查询
	 * @param strQuerySQL
	 * @param filterVO
	 * @exception SQLException
	 */
	public VerDetailVO[] getVerDetailVOs_Red(String strQuerySQL, VerDetailFilterVO filterVO) throws SQLException {
		VerDetailVO[] l_VerDetailVOs = null;

		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerDetailVOs_Red", new Object[] { strQuerySQL, filterVO });

		java.lang.String sql = strQuerySQL;

		VerDetailVO l_verVO = null;
		java.util.Vector l_vec = new java.util.Vector();
        java.sql.ResultSet rs = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;

		try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql);
            rs = stmt.executeQuery();

			while (rs.next()) {
				l_verVO = new VerDetailVO();

				String pk_verifydetail = rs.getString("pk_verifydetail");
				l_verVO.setPk_VerifyDetail(pk_verifydetail == null ? null : pk_verifydetail.trim());

				String assid = rs.getString("assid");
				l_verVO.setAssid(assid == null ? null : assid.trim());

				String pk_accsubj = rs.getString("pk_accsubj");
				l_verVO.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

				String subjcode = rs.getString("subjcode");
				l_verVO.setSubjcode(subjcode == null ? null : subjcode.trim());

				String subjname = rs.getString("subjname");
				l_verVO.setSubjname(subjname == null ? null : subjname.trim());

				if (filterVO != null && filterVO.getAssvos() != null && filterVO.getAssvos().length > 0) {
					for (int i = 0; i < filterVO.getAssvos().length; i++) {
						String valuecode = rs.getString("valuecode" + (i + 1));
						String valuename = rs.getString("valuename" + (i + 1));

						switch (i + 1) {
							case 1 :
								l_verVO.setValuecode1(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename1(valuename == null ? null : valuename.trim());
								break;

							case 2 :
								l_verVO.setValuecode2(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename2(valuename == null ? null : valuename.trim());
								break;

							case 3 :
								l_verVO.setValuecode3(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename3(valuename == null ? null : valuename.trim());
								break;

							case 4 :
								l_verVO.setValuecode4(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename4(valuename == null ? null : valuename.trim());
								break;

							case 5 :
								l_verVO.setValuecode5(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename5(valuename == null ? null : valuename.trim());
								break;

							case 6 :
								l_verVO.setValuecode6(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename6(valuename == null ? null : valuename.trim());
								break;

							case 7 :
								l_verVO.setValuecode7(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename7(valuename == null ? null : valuename.trim());
								break;

							case 8 :
								l_verVO.setValuecode8(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename8(valuename == null ? null : valuename.trim());
								break;

							case 9 :
								l_verVO.setValuecode9(valuecode == null ? null : valuecode.trim());
								l_verVO.setValuename9(valuename == null ? null : valuename.trim());
								break;
						}

					}
				}

				String prepareddate = rs.getString("prepareddate");
				l_verVO.setPrepareddate(prepareddate == null ? null : new UFDate(prepareddate.trim()));

				String businessdate = rs.getString("businessdate");
				l_verVO.setBusinessdate(businessdate == null ? null : new UFDate(businessdate.trim()));

				String vouchtypename = rs.getString("vouchtypename");
				l_verVO.setVouchTypeName(vouchtypename == null ? null : vouchtypename.trim());

				Integer voucherno = (Integer) rs.getObject("voucherno");
				l_verVO.setVoucherno(voucherno == null ? null : voucherno);

				String explanation = rs.getString("explanation");
				l_verVO.setExplanation(explanation == null ? null : explanation.trim());

				String verifyno = rs.getString("verifyno");
				l_verVO.setVerifyno(verifyno == null ? null : verifyno.trim());

				String batchno = rs.getString("batchno");
				l_verVO.setBatchNO(batchno == null ? null : batchno.trim());

				if (filterVO.getDirect() == 1) {
					BigDecimal debitamount = (BigDecimal) rs.getObject("data1");
					l_verVO.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

					BigDecimal fracdebitamount = (BigDecimal) rs.getObject("data2");
					l_verVO.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));

					BigDecimal localdebitamount = (BigDecimal) rs.getObject("data3");
					l_verVO.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));

					l_verVO.setBalancedebitamount(null);
					l_verVO.setBalancefracdebitamount(null);
					l_verVO.setBalancelocaldebitamount(null);

					BigDecimal verifydebitamount = (BigDecimal) rs.getObject("data7");
					l_verVO.setVerifydebitamount(verifydebitamount == null ? ZERO : new UFDouble(verifydebitamount));

					BigDecimal verifyfracdebitamount = (BigDecimal) rs.getObject("data8");
					l_verVO.setVerifyfracdebitamount(verifyfracdebitamount == null ? ZERO : new UFDouble(verifyfracdebitamount));

					BigDecimal verifylocaldebitamount = (BigDecimal) rs.getObject("data9");
					l_verVO.setVerifylocaldebitamount(verifylocaldebitamount == null ? ZERO : new UFDouble(verifylocaldebitamount));

					String opdate = (String)rs.getObject("opdate");
					l_verVO.setVerifyDate(opdate == null ? null : new UFDate(opdate));
				}
				else {
					BigDecimal creditamount = (BigDecimal) rs.getObject("data1");
					l_verVO.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

					BigDecimal fraccreditamount = (BigDecimal) rs.getObject("data2");
					l_verVO.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));

					BigDecimal localcreditamount = (BigDecimal) rs.getObject("data3");
					l_verVO.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));

					l_verVO.setBalancecreditamount(null);
					l_verVO.setBalancefraccreditamount(null);
					l_verVO.setBalancelocalcreditamount(null);

					BigDecimal verifycreditamount = (BigDecimal) rs.getObject("data7");
					l_verVO.setVerifycreditamount(verifycreditamount == null ? ZERO : new UFDouble(verifycreditamount));

					BigDecimal verifyfraccreditamount = (BigDecimal) rs.getObject("data8");
					l_verVO.setVerifyfraccreditamount(verifyfraccreditamount == null ? ZERO : new UFDouble(verifyfraccreditamount));

					BigDecimal verifylocalcreditamount = (BigDecimal) rs.getObject("data9");
					l_verVO.setVerifylocalcreditamount(verifylocalcreditamount == null ? ZERO : new UFDouble(verifylocalcreditamount));

					String opdate = (String)rs.getObject("opdate");
					l_verVO.setVerifyDate(opdate == null ? null : new UFDate(opdate));
				}

				l_verVO.setFlag(new Integer(1));

				l_vec.addElement(l_verVO);
			}
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			}
			catch (Exception e) {
			}

			try {
				if (con != null)
					con.close();
			}
			catch (Exception e) {
			}
		}

		if (l_vec.size() > 0) {
			l_VerDetailVOs = new VerDetailVO[l_vec.size()];
			l_vec.copyInto(l_VerDetailVOs);
		}

		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerDetailVOs_Red", new Object[] { strQuerySQL, filterVO });

		return l_VerDetailVOs;
	}

    /**
     * 根据公司主键和科目主键获得核销对象的主键
     * 从gl_verifyobj表中查询
     * @param pk_corp
     * @param pk_accsubj
     * @exception SQLException
     */
    public String getVerifyObjPk(String pk_corp, String pk_accsubj) throws SQLException {
		beforeCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerifyObjPk",new Object[]{pk_corp,pk_accsubj});
        java.lang.String sql =  "select pk_verifyobj from gl_verifyobj where pk_corp=? and pk_accsubj = ?";
        String pk_verifyobj = null;
		java.sql.Connection con = null;
		java.sql.PreparedStatement stmt = null;
		try {
            con = this.getConnection();
			stmt = con.prepareStatement(sql);
            stmt.setString(1, pk_corp);
            stmt.setString(2, pk_accsubj);
            java.sql.ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				pk_verifyobj = rs.getString("pk_verifyobj");
			}
				
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			}
			catch (Exception e) {
			}

			try {
				if (con != null)
					con.close();
			}
			catch (Exception e) {
			}
		}
		afterCallMethod("nc.bs.gl.verbalance.VerifydetailDMO", "getVerifyObjPk",new Object[]{pk_corp,pk_accsubj});
		return pk_verifyobj;
    }

}
