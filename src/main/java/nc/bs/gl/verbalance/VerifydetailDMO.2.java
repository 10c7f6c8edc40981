package nc.bs.gl.verbalance;

import java.util.Hashtable;

import nc.bs.glcom.ass.FreevalueDMO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.DataManageObject;
import nc.vo.gl.verbalance.BalanceFilterVO;

public class VerifydetailDMO extends DataManageObject {
	public String getQuerySQL(BalanceFilterVO filterVO) throws Exception {
		StringBuffer l_bufQuerySQL = new StringBuffer();

		l_bufQuerySQL.append("select ");
		l_bufQuerySQL
				.append("gl_verifydetail.pk_verifydetail,bd_accsubj.pk_accsubj,bd_accsubj.subjcode,bd_accsubj.subjname,gl_verifydetail.assid, ");

		StringBuffer l_orderField = new StringBuffer();

		if ((filterVO != null) && (filterVO.getAssvos() != null)
				&& (filterVO.getAssvos().length != 0)) {

			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				// Aliases F1..Fn match the gl_freevalue joins built later in the same index order.
				// l_orderField collects the same code and name columns, each with a trailing
				// comma. This lets the order by sort by subject, then each auxiliary code and
				// name, then prepared date.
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
		l_bufQuerySQL
				.append(" bd_vouchertype.vouchtypename vouchtypename,");
		l_bufQuerySQL.append(" gl_VerifyDetail.voucherno voucherno,");
		l_bufQuerySQL.append(" gl_VerifyDetail.explanation explanation,");
		l_bufQuerySQL.append(" gl_VerifyDetail.verifyno verifyno,");

		// Holds the same datediff expression as the select, but without the alias. The age filters
		// below need the expression itself, because the select alias cannot be used in the where
		// clause.
		StringBuffer l_accountAge = new StringBuffer();

		// accountage is the day count from the chosen date to the end date. A detail dated 30 days
		// before the end date gets 30.
		if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")) {
			l_bufQuerySQL
					.append("datediff(day, gl_VerifyDetail.prepareddate, '");
			l_accountAge
					.append("datediff(day, gl_VerifyDetail.prepareddate, '");
		} else {
			l_bufQuerySQL
					.append("datediff(day, gl_VerifyDetail.businessdate, '");
			l_accountAge
					.append("datediff(day, gl_VerifyDetail.businessdate, '");
		}

		l_bufQuerySQL.append(escapeQuote(filterVO.getEndDate().toString()));
		l_accountAge.append(escapeQuote(filterVO.getEndDate().toString()));

		l_bufQuerySQL.append("') accountage,");
		l_accountAge.append("')");

		if (filterVO.getRangeType().trim().toLowerCase().equals("finaldate")) {
			if (filterVO.getDirect() == 1) {
				// 借方余额。
				l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,");
				l_bufQuerySQL.append(" gl_VerifyDetail.fracdebitamount data2,");
				l_bufQuerySQL.append(" gl_VerifyDetail.localdebitamount data3,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancedebitamount data4,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancefracdebitamount data5,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancelocaldebitamount data6");
			} else {
				// 贷方余额。
				l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,");
				l_bufQuerySQL.append(" gl_VerifyDetail.fraccreditamount data2,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.localcreditamount data3,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancecreditamount data4,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancefraccreditamount data5,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancelocalcreditamount data6");
			}
		} else {
			if (filterVO.getDirect() == 1) {
				// 借方余额。
				l_bufQuerySQL.append(" gl_VerifyDetail.debitamount data1,");
				l_bufQuerySQL.append(" gl_VerifyDetail.fracdebitamount data2,");
				l_bufQuerySQL.append(" gl_VerifyDetail.localdebitamount data3,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancedebitamount + coalesce(a.formerly,0) data4,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancefracdebitamount + coalesce(frac,0) data5,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancelocaldebitamount + coalesce(locl,0) data6 ");
			} else {
				// 贷方余额。
				l_bufQuerySQL.append(" gl_VerifyDetail.creditamount data1,");
				l_bufQuerySQL.append(" gl_VerifyDetail.fraccreditamount data2,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.localcreditamount data3,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancecreditamount + coalesce(a.formerly,0) data4,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancefraccreditamount + coalesce(frac,0) data5,");
				l_bufQuerySQL
						.append(" gl_VerifyDetail.balancelocalcreditamount + coalesce(locl,0) data6 ");
			}
		}
		l_bufQuerySQL.append(" from gl_VerifyDetail ");
		
		// Only "enddate" adds the join that defines alias a. The else branches of the select and
		// of the non-zero filter refer to its columns.
		if(filterVO.getRangeType().trim().toLowerCase().equals("enddate")){
			if (filterVO.getDirect() == 1)
				l_bufQuerySQL.append(getSqlForCav(true, false, filterVO
						.getEndDate()));
			else
				l_bufQuerySQL.append(getSqlForCav(false, true, filterVO
						.getEndDate()));
		}
		
		l_bufQuerySQL
				.append(" left outer join bd_vouchertype on gl_VerifyDetail.pk_vouchertype=bd_vouchertype.pk_vouchertype ");
		l_bufQuerySQL
				.append(" inner join bd_accsubj  on bd_accsubj.pk_accsubj = gl_VerifyDetail.pk_accsubj ");

		if (filterVO.isMulSubj()) {
			l_bufQuerySQL.append(" and (");

			String s = "";
			if (filterVO.getM_pk_accsubjs() != null) {
				s += " or bd_accsubj.pk_accsubj in(";
				for (int i = 0; i < filterVO.getM_pk_accsubjs().length; i++) {
					s += "'" + escapeQuote(filterVO.getM_pk_accsubjs()[i]) + "',";
				}
				// Drops the trailing comma after the last quoted key before closing the in list.
				s = s.substring(0, s.length() - 1);
				s += ")";
			}

			if (filterVO.getM_subjcodes() != null) {
				for (int i = 0; i < filterVO.getM_subjcodes().length; i++) {
					s += " or bd_accsubj.subjcode like '"
							+ escapeQuote(filterVO.getM_subjcodes()[i]) + "%' ";
				}
				// Drops the trailing space of the last like clause.
				s = s.substring(0, s.length() - 1);
			}

			// s always begins with " or" from the first clause, so this drops it. At least one of
			// the two lists must be present.
			s = s.substring(3);
			l_bufQuerySQL.append(s);

			l_bufQuerySQL.append(") ");

		} else {
			if (filterVO.getSubjCode() == null) {
				l_bufQuerySQL.append(" and bd_accsubj.pk_accsubj ='"
						+ escapeQuote(filterVO.getSubjPk()) + "' ");
			} else {
				l_bufQuerySQL.append(" and bd_accsubj.subjcode like '"
						+ escapeQuote(filterVO.getSubjCode()) + "%' ");
			}
		}

		if ((filterVO != null) && (filterVO.getAssvos() != null)
				&& (filterVO.getAssvos().length != 0)) {
			StringBuffer sbInner = new StringBuffer();
			for (int i = 0; i < filterVO.getAssvos().length; i++) {
				// One-based, so F1 here is the same alias as valuecode1 in the select.
				Integer inteOrder = new Integer(i + 1);
				String strKey = filterVO.getAssvos()[i].getPk_Checktype();

				sbInner
						.append(" inner join gl_freevalue F" + inteOrder
								+ " on F" + inteOrder + ".checktype ='");
				sbInner.append(escapeQuote(strKey));
				sbInner.append("' ");

				String strCheckValue = filterVO.getAssvos()[i]
						.getPk_Checkvalue();

				if (strCheckValue != null) {
					sbInner.append("and F" + inteOrder
							+ ".checkvalue in ( "
							+ repleaceStr(strCheckValue) + " ) ");
				}

				sbInner.append(" and gl_VerifyDetail.assid = F" + inteOrder
						+ ".freevalueid  ");
			}
			// Appended after all F joins. When a table name comes back, rows are further limited
			// to the assids it holds.
			String powertempTable = new FreevalueDMO().getPowerIdTableIfNecessary(filterVO.getAssvos(), filterVO
                    .getM_sPkglorgbook(), filterVO.getUserid(), new Hashtable<>(), null, false);
			l_bufQuerySQL.append(sbInner);
			if (powertempTable != null) {
				l_bufQuerySQL.append(" inner join " + powertempTable + " on " + powertempTable
                        + ".assid = gl_VerifyDetail.assid  ");
			}
		}

		// Lets every following condition start with " and".
		l_bufQuerySQL.append("where 1=1  ");
		if ((filterVO.getM_sVerifyNo() != null)
				&& (!"".equals(filterVO.getM_sVerifyNo()))) {
			// Wildcards are converted, then a trailing % makes it a prefix match. For example,
			// "V*1" becomes like 'V%1%'.
			l_bufQuerySQL.append(" and verifyno like '"
					+ escapeQuote(toDealWildCard(filterVO.getM_sVerifyNo())) + "%'");
		}
		l_bufQuerySQL.append(" and gl_VerifyDetail.PK_GLORGBOOK = '"
				+ escapeQuote(filterVO.getM_sPkglorgbook().trim()) + "' ");
		l_bufQuerySQL.append(" and gl_VerifyDetail.pk_currtype = '"
				+ escapeQuote(filterVO.getCurPk().trim()) + "' ");

		if (filterVO.getDateType().trim().toLowerCase().equals("prepareddate")) {
			if ((filterVO.getBegDate() != null)
					&& (!filterVO.getBegDate().equals("")))
				l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate >= '"
						+ escapeQuote(String.valueOf(filterVO.getBegDate())) + "' ");

			l_bufQuerySQL.append(" and gl_VerifyDetail.prepareddate <= '"
					+ escapeQuote(String.valueOf(filterVO.getEndDate())) + "' ");
		} else {
			if ((filterVO.getBegDate() != null)
					&& (!filterVO.getBegDate().equals("")))
				l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate >= '"
						+ escapeQuote(String.valueOf(filterVO.getBegDate())) + "' ");

			l_bufQuerySQL.append(" and gl_VerifyDetail.businessdate <= '"
					+ escapeQuote(String.valueOf(filterVO.getEndDate())) + "' ");
		}

		// 余额方向
		if (filterVO.getDirect() == 1) {
			// Orientation 1 pairs with direct 1, the debit columns. Any other direct value selects
			// -1 and the credit columns.
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = 1  ");
		} else {
			l_bufQuerySQL.append(" and gl_VerifyDetail.orientation = -1  ");
		}

		// 账龄处理
		if (filterVO.getBegAge() == null) {
			l_bufQuerySQL.append(" and " + l_accountAge.toString() + ">=0");
		} else {
			l_bufQuerySQL.append(" and " + l_accountAge.toString() + ">="
					+ filterVO.getBegAge().intValue() + "");
		}

		if (filterVO.getEndAge() != null) {
			l_bufQuerySQL.append(" and " + l_accountAge.toString() + "<="
					+ filterVO.getEndAge().intValue() + "");
		}

		// When isTally is false, rows whose pk_manager is 'N/A' are left out.
		if (filterVO.isTally() == false) {
			l_bufQuerySQL.append(" and gl_VerifyDetail.pk_manager<>'N/A'  ");
		}

		// Unless zero balances are wanted, rows are kept when either the original-currency or the
		// local balance is non-zero. Outside "finaldate", those balances include the later
		// verifications added back from alias a.
		if (filterVO.getRangeType().trim().toLowerCase().equals("finaldate")) {
			if (!filterVO.isIsEqual()) {
				if (filterVO.getDirect() == 1) {
					l_bufQuerySQL
							.append(" and (gl_VerifyDetail.balancedebitamount<>0 or gl_VerifyDetail.balancelocaldebitamount<>0) ");
				} else {
					l_bufQuerySQL
							.append(" and (gl_VerifyDetail.balancecreditamount<>0 or gl_VerifyDetail.balancelocalcreditamount<>0) ");
				}
			}
		} else {
			if (!filterVO.isIsEqual()) {
				if (filterVO.getDirect() == 1) {
					l_bufQuerySQL
							.append(" and ((gl_VerifyDetail.balancedebitamount + coalesce(a.formerly,0))<>0 or (gl_VerifyDetail.balancelocaldebitamount + coalesce(a.locl,0))<>0)");
				} else {
					l_bufQuerySQL
							.append(" and ((gl_VerifyDetail.balancecreditamount + coalesce(a.formerly,0))<>0 or (gl_VerifyDetail.balancelocalcreditamount + coalesce(a.locl,0))<>0)");
				}
			}
		}

		// Only rows with dr = 0 are read.
		l_bufQuerySQL.append(" and gl_VerifyDetail.dr = 0 ");

		l_bufQuerySQL.append(" order by ");
		l_bufQuerySQL.append(" bd_accsubj.subjcode,bd_accsubj.subjname ,");
		l_bufQuerySQL.append(l_orderField.toString());
		l_bufQuerySQL.append("gl_VerifyDetail.prepareddate");
		Logger.debug("####################" + l_bufQuerySQL.toString() + "\n");

		return l_bufQuerySQL.toString();
	}

	/**
	 * 处理通配符,符号转换
	 */
	private String toDealWildCard(String m_sVerifyNo) {
		// "?" becomes the SQL single-character wildcard and "*" the multi-character one.
		String replace = m_sVerifyNo.replace("?", "_");
		replace = replace.replace("*", "%");
		return replace;
	}

	/**
	 * Doubles single quotes so the value can sit inside a quoted SQL literal. null is returned as
	 * null.
	 */
	private String escapeQuote(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Builds the join aliased "a" that the non-"finaldate" select and filter read (a.formerly,
	 * frac, locl). It sums each detail's verify-log amounts with opdate after the end date. Adding
	 * them to the stored balance gives back what was verified after that date. Exactly one of
	 * bDebitor and bLender must be true. Any other pair prints the stack trace and returns an
	 * empty string.
	 */
	private String getSqlForCav(boolean bDebitor,boolean bLender,String strEnddate)
	{
		StringBuffer sb = new StringBuffer();
		strEnddate = escapeQuote(strEnddate);
		try{
			if(bDebitor&&!bLender)
			{
				sb.append(" left outer join ( select gl_verify_log.pk_verifydetail, ");
				sb.append(" sum(verifydebitamount) formerly,sum(verifyfracdebitamount) frac,sum(verifylocaldebitamount) locl ");
				sb.append(" from gl_verify_log where opdate > '");
				sb.append(strEnddate);
				sb.append("'and dr=0 group by gl_verify_log.pk_verifydetail )a ");
				sb.append(" on a.pk_verifydetail = gl_VerifyDetail.pk_verifydetail ");
			}
			else
			{
				if(!bDebitor&&bLender)
				{			
					sb.append(" left outer join ( select gl_verify_log.pk_verifydetail, ");
					sb.append(" sum(verifycreditamount) formerly,sum(verifyfraccreditamount) frac,sum(verifylocalcreditamount) locl ");
					sb.append(" from gl_verify_log where opdate > '");
					sb.append(strEnddate);
					sb.append("'and dr=0 group by gl_verify_log.pk_verifydetail )a ");
					sb.append(" on a.pk_verifydetail = gl_VerifyDetail.pk_verifydetail ");
				}
				else
				{
					throw new Exception(NCLangResOnserver.getInstance().getStrByID("2004365804", "UPP2004365804-000000"));
				}
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	
	/**
	 * Same as getSqlForCav. When strBegindate is not null, it also keeps only log rows with opdate
	 * before it.
	 */
	private String getSqlForCavVerDetail(boolean bDebitor,boolean bLender,String strEnddate,String strBegindate)
	{
		StringBuffer sb = new StringBuffer();
		strEnddate = escapeQuote(strEnddate);
		strBegindate = escapeQuote(strBegindate);
		try{
			if(bDebitor&&!bLender)
			{
				sb.append(" left outer join ( select gl_verify_log.pk_verifydetail, ");
				sb.append(" sum(verifydebitamount) formerly,sum(verifyfracdebitamount) frac,sum(verifylocaldebitamount) locl ");
				sb.append(" from gl_verify_log where opdate > '");
				sb.append(strEnddate);
				if(strBegindate!=null)
				{
					sb.append("' and ");
					sb.append(" opdate<'");
					sb.append(strBegindate);
				}
				sb.append("'and dr=0 group by gl_verify_log.pk_verifydetail )a ");
				sb.append(" on a.pk_verifydetail = gl_VerifyDetail.pk_verifydetail ");
			}
			else
			{
				if(!bDebitor&&bLender)
				{			
					sb.append(" left outer join ( select gl_verify_log.pk_verifydetail, ");
					sb.append(" sum(verifycreditamount) formerly,sum(verifyfraccreditamount) frac,sum(verifylocalcreditamount) locl ");
					sb.append(" from gl_verify_log where opdate > '");
					sb.append(strEnddate);
					if(strBegindate!=null)
					{
						sb.append("' and ");
						sb.append(" opdate<'");
						sb.append(strBegindate);
					}
					sb.append("'and dr=0 group by gl_verify_log.pk_verifydetail )a ");
					sb.append(" on a.pk_verifydetail = gl_VerifyDetail.pk_verifydetail ");
				}
				else
				{
					throw new Exception(NCLangResOnserver.getInstance().getStrByID("2004365804", "UPP2004365804-000000"));
				}
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return sb.toString();
	}
}
