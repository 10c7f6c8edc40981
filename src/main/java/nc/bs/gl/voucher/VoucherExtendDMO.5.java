package nc.bs.gl.voucher;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.ISysInitQry;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class VoucherExtendDMO extends nc.bs.gl.voucher.VoucherDMO {

	/**
	 * Returns a where clause, starting with " where", over gl_voucher columns. With op true it
	 * requires pk_casher to be null. With op false it filters on pk_casher only when GL166 is
	 * true. op must not be null, because unboxing a null Boolean throws NullPointerException.
	 */
	public String getUpdateCasherWherePartSql(String strUser, Boolean op)
			throws Exception {

		// quotes escaped so the user value cannot break out of the SQL literal
		String safeUser = strUser == null ? null : strUser.replace("'", "''");
		String wheresql = "";
		if (op) {
			// Every pub_sysinit subquery accepts a setting held on either the voucher's pk_corp or
			// its pk_glorgbook, so a value at either level applies to the voucher.
			wheresql = " where discardflag='N' and pk_casher is null and pk_manager = 'N/A' and errmessage is null and signflag='Y' and exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL001' and value='Y') ";
			// Of the three alternatives, at least one must hold. If GL091 has the literal value
			// and GL003 is 'Y', the voucher must already have pk_checked. If GL091 lacks that
			// value, pk_checked must be null. If GL091 has it and GL003 is 'N', pk_checked is not
			// tested.
			wheresql += " and ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字') and exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL003' and value='Y') and pk_checked is not null) ";
			wheresql += " or (not exists(select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字') and pk_checked is null) ";
			wheresql += " or (exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字') and exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL003' and value='N')))";

		} else {

			// GL166 is read for the corp of the calling context, not for each voucher's own corp,
			// so a single setting shapes the whole clause.
			String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
			UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(
					ISysInitQry.class)).getParaBoolean(pk_corp, "GL166");

			if (gl166.booleanValue()) {

				// A null strUser is concatenated as the text null, giving pk_casher='null'.
				wheresql = " where discardflag='N' and pk_manager = 'N/A' and pk_casher='"
						+ safeUser
						+ "' and (pk_checked is null or exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
			} else {

				wheresql = " where discardflag='N' and pk_manager = 'N/A' and (pk_checked is null or exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
			}
		}
		return wheresql;
	}

	/**
	 * Returns a where clause, starting with " where". With op true it requires pk_checked to be
	 * null. With op false it filters on pk_checked only when GL166 is true. Both GL163 and GL166
	 * are looked up on every call, even when the chosen branch uses only one of them. op must not
	 * be null.
	 */
	public String getUpdateCheckedWherePartSql(String strUser, Boolean op)
			throws Exception {

		String corp = nc.bs.framework.common.InvocationInfoProxy.getInstance()
				.getCorpCode();
		UFBoolean gl163 = ((ISysInitQry) NCLocator.getInstance().lookup(
				ISysInitQry.class)).getParaBoolean(corp, "GL163");

		UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(
				ISysInitQry.class)).getParaBoolean(corp, "GL166");

		// quotes escaped so the user value cannot break out of the SQL literal
		String safeUser = strUser == null ? null : strUser.replace("'", "''");
		String wheresql = "";
		// With GL163 false, op true also requires pk_prepared to differ from strUser. Apart from
		// that, the GL163-true branch builds the same clause.
		if (!gl163.booleanValue()) {
			if (op) {
				// A row passes if GL091 has the literal value and pk_casher is null. It also
				// passes if GL001 is 'Y' and the row is either signed (signflag 'Y' with pk_casher
				// set) or has signflag<>'Y', or if GL001 is 'N'. In SQL, signflag<>'Y' is not true
				// for a NULL signflag.
				wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and errmessage is null and pk_prepared<>'"
						+ safeUser
						+ "' and ((exists(select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字') and pk_casher is null) or ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL001' and value='N')))";

			} else {

				// For op false, GL163 makes no difference: this branch and the matching one under
				// GL163 true build identical strings.
				if (gl166.booleanValue()) {
					wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null and pk_checked='"
							+ safeUser
							+ "'and (pk_casher is null or not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
				} else {

					wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null  and (pk_casher is null or not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
				}
			}
		} else {

			if (op) {
				wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and errmessage is null  and ((exists(select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字') and pk_casher is null) or ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL001' and value='N')))";
			} else {

				if (gl166.booleanValue()) {
					wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null and pk_checked='"
							+ safeUser
							+ "'and (pk_casher is null or not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
				} else {

					wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null  and (pk_casher is null or not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
				}
			}
		}

		return wheresql;
	}

	/**
	 * Reads one row by column position, 1 through 54, so the select list must keep exactly this
	 * order; inserting or moving a column shifts every field after it. Text values are trimmed,
	 * and a SQL NULL stays null unless handled otherwise below.
	 */
	private static nc.vo.gl.pubvoucher.VoucherVO getVoucherFromResultSet(
			ResultSet rs) throws SQLException {
		nc.vo.gl.pubvoucher.VoucherVO voucher = new nc.vo.gl.pubvoucher.VoucherVO();
		String pk_voucher = rs.getString(1);
		voucher
				.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
		String addclass = rs.getString(2);
		voucher.setAddclass(addclass == null ? null : addclass.trim());
		// Columns 3, 5, 23 and 39 are cast to Integer, and 37, 38, 52 and 53 to BigDecimal. If the
		// driver returns another type, the cast throws ClassCastException.
		Integer attachment = (Integer) rs.getObject(3);
		voucher.setAttachment(attachment == null ? null : attachment);
		String checkeddate = rs.getString(4);
		voucher
				.setCheckeddate(checkeddate == null ? null : new UFDate(
						checkeddate.trim()));
		Integer contrastflag = (Integer) rs.getObject(5);
		voucher
				.setContrastflag(contrastflag == null ? null : contrastflag);
		String deleteclass = rs.getString(6);
		voucher.setDeleteclass(deleteclass == null ? null : deleteclass
				.trim());
		String detailmodflag = rs.getString(7);
		voucher
				.setDetailmodflag(detailmodflag == null ? null : new UFBoolean(
						detailmodflag.trim()));
		String discardflag = rs.getString(8);
		voucher.setDiscardflag(discardflag == null ? null : new UFBoolean(
				discardflag.trim()));
		String errmessage = rs.getString(9);
		voucher
				.setErrmessage(errmessage == null ? null : errmessage.trim());
		String explanation = rs.getString(10);
		voucher
				.setExplanation(explanation == null ? null : explanation.trim());
		String free1 = rs.getString(11);
		voucher.setFree1(free1 == null ? null : free1.trim());
		String free10 = rs.getString(12);
		voucher.setFree10(free10 == null ? null : free10.trim());
		String free2 = rs.getString(13);
		voucher.setFree2(free2 == null ? null : free2.trim());
		String free3 = rs.getString(14);
		voucher.setFree3(free3 == null ? null : free3.trim());
		String free4 = rs.getString(15);
		voucher.setFree4(free4 == null ? null : free4.trim());
		String free5 = rs.getString(16);
		voucher.setFree5(free5 == null ? null : free5.trim());
		String free6 = rs.getString(17);
		voucher.setFree6(free6 == null ? null : free6.trim());
		String free7 = rs.getString(18);
		voucher.setFree7(free7 == null ? null : free7.trim());
		String free8 = rs.getString(19);
		voucher.setFree8(free8 == null ? null : free8.trim());
		String free9 = rs.getString(20);
		voucher.setFree9(free9 == null ? null : free9.trim());
		String modifyclass = rs.getString(21);
		voucher
				.setModifyclass(modifyclass == null ? null : modifyclass.trim());
		String modifyflag = rs.getString(22);
		voucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());
		Integer no = (Integer) rs.getObject(23);
		voucher.setNo(no == null ? null : no);
		String period = rs.getString(24);
		voucher.setPeriod(period == null ? null : period.trim());
		String pk_casher = rs.getString(25);
		voucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());
		String pk_checked = rs.getString(26);
		voucher
				.setPk_checked(pk_checked == null ? null : pk_checked.trim());
		String pk_corp = rs.getString(27);
		voucher.setPk_corp(pk_corp == null ? null : pk_corp.trim());
		String pk_manager = rs.getString(28);
		// The 'N/A' value, which the where clauses above require in pk_manager, is turned into
		// null. The comparison is made after trimming.
		voucher.setPk_manager(pk_manager == null
				|| pk_manager.trim().equals("N/A") ? null : pk_manager.trim());
		String pk_prepared = rs.getString(29);
		voucher.setPk_prepared(pk_prepared == null ? null : pk_prepared
				.trim());
		String pk_sob = rs.getString(30);
		voucher.setPk_sob(pk_sob == null ? null : pk_sob.trim());
		String pk_system = rs.getString(31);
		voucher.setPk_system(pk_system == null ? null : pk_system.trim());
		String pk_vouchertype = rs.getString(32);
		voucher.setPk_vouchertype(pk_vouchertype == null ? null
				: pk_vouchertype.trim());
		// The all-zero date text is read as no date instead of being passed to UFDate.
		String prepareddate = rs.getString(33);
		voucher
				.setPrepareddate(prepareddate == null
						|| "0000-00-00".equals(prepareddate) ? null
						: new UFDate(prepareddate.trim()));
		String signdate = rs.getString(34);
		voucher.setSigndate(signdate == null ? null : new UFDate(signdate
				.trim()));
		String signflag = rs.getString(35);
		voucher
				.setSignflag(signflag == null ? null : new UFBoolean(signflag
						.trim()));
		String tallydate = rs.getString(36);
		voucher.setTallydate(tallydate == null ? null : new UFDate(tallydate
				.trim()));
		BigDecimal totalcredit = (BigDecimal) rs.getObject(37);
		voucher.setTotalcredit(totalcredit == null ? null : new UFDouble(
				totalcredit));
		BigDecimal totaldebit = (BigDecimal) rs.getObject(38);
		voucher.setTotaldebit(totaldebit == null ? null : new UFDouble(
				totaldebit));
		Integer voucherkind = (Integer) rs.getObject(39);
		voucher
				.setVoucherkind(voucherkind == null ? null : voucherkind);
		String year = rs.getString(40);
		voucher.setYear(year == null ? null : year.trim());
		String pk_glbook = rs.getString(41);
		voucher.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());
		String pk_glorg = rs.getString(42);
		voucher.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());
		String pk_glorgbook = rs.getString(43);
		voucher.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook
				.trim());

		String pk_sourcepk = rs.getString(44);
		voucher.setPk_sourcepk(pk_sourcepk == null ? null : pk_sourcepk
				.trim());

		String convertflag = rs.getString(45);
		voucher
				.setConvertflag(convertflag == null ? null : new UFBoolean(
						convertflag.trim()));

		String offervoucher = rs.getString(46);
		voucher.setOffervoucher(offervoucher == null ? null : offervoucher
				.trim());

		// A NULL isdifflag, like a NULL tabflag below, becomes false rather than null.
		String isdifflag = rs.getString(47);
		voucher.setIsdifflag(isdifflag == null ? new UFBoolean(false)
				: new UFBoolean(isdifflag.trim()));

		String errmessageh = rs.getString(48);
		voucher.setErrmessageh(errmessageh == null ? null : errmessageh
				.trim());

		String tabflag = rs.getString(49);
		voucher.setTabflag(tabflag == null ? UFBoolean.FALSE : new UFBoolean(
				tabflag.trim()));
		// getInt returns 0 for SQL NULL, so accvouchertype, like iprintcount at column 54, is
		// never null.
		Integer accvouchertype = rs.getInt(50);
		voucher.setAccvouchertype(accvouchertype);

		// Column 51 is stored as read, without trimming.
		String pk_srcvoucher = rs.getString(51);
		voucher.setM_pk_srcvoucher(pk_srcvoucher);
		BigDecimal budgetotaldebit = (BigDecimal) rs.getObject(52);
		voucher.setM_budgettotaldebit(budgetotaldebit == null ? null
				: new UFDouble(budgetotaldebit));
		BigDecimal budgetotalcredit = (BigDecimal) rs.getObject(53);
		voucher.setM_budgettotalcredit(budgetotalcredit == null ? null
				: new UFDouble(budgetotalcredit));
		Integer iprintcount = rs.getInt(54);
		voucher.setIprintcount(iprintcount);

		return voucher;
	}

	/**
	 * Consumes the result set to its end, one voucher per row in row order, and does not close it.
	 * Returns null rather than an empty array when there are no rows.
	 */
	public nc.vo.gl.pubvoucher.VoucherVO[] getVouchersFromResultSet(
			ResultSet rs) throws SQLException {
		Vector v = new Vector();
		while (rs.next()) {
			VoucherVO voucher = getVoucherFromResultSet(rs);
			v.addElement(voucher);
		}
		nc.vo.gl.pubvoucher.VoucherVO[] vouchers = null;
		if (v.size() > 0) {
			vouchers = new nc.vo.gl.pubvoucher.VoucherVO[v.size()];
			v.copyInto(vouchers);
		}
		return vouchers;
	}

}
