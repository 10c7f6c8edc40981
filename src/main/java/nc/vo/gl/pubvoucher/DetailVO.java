/*
 * Carries one voucher detail line: amounts on both sides in plain, local and fractional form,
 * quantities, rates, subject, currency, book and voucher keys, check data, thirty free values and
 * many flags, together with assistant entries (AssVO[]), cash-flow cases and difference analyses.
 * Most members are plain accessors. The logic lies in getDirection, which decides debit or credit;
 * the package-private isEmpty with its isZero helper; getValue's small key table; and clone, which
 * copies the ass and cashFlow arrays but shares everything else with the source.
 */
package nc.vo.gl.pubvoucher;

import java.util.Vector;

import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 凭证分录：gl_detail 的一行，带辅助核算（AssVO）和现金流量（CashflowcaseVO）。
 */
public class DetailVO extends CircularlyAccessibleValueObject implements Cloneable {
	private static final long serialVersionUID = 1L;

	/** 借贷方向，D 借方、C 贷方 */
	private String direction;
	/**
	 * Opaque object owned by the caller, kept by reference and shared with any clone.
	 */
	private Object userData;
	/**
	 * freevalue1 to freevalue30 are independent strings; none is reachable through getValue, and
	 * clone shares them, which is harmless because String is immutable.
	 */
	private String freevalue1;
	private String freevalue2;
	private String freevalue3;
	private String freevalue4;
	private String freevalue5;
	private String freevalue6;
	private String freevalue7;
	private String freevalue8;
	private String freevalue9;
	private String freevalue10;
	private String freevalue11;
	private String freevalue12;
	private String freevalue13;
	private String freevalue14;
	private String freevalue15;
	private String freevalue16;
	private String freevalue17;
	private String freevalue18;
	private String freevalue19;
	private String freevalue20;
	private String freevalue21;
	private String freevalue22;
	private String freevalue23;
	private String freevalue24;
	private String freevalue25;
	private String freevalue26;
	private String freevalue27;
	private String freevalue28;
	private String freevalue29;
	private String freevalue30;
	/**
	 * Besides holding the local debit, this steers getDirection when direction is null and takes
	 * part in isEmpty.
	 */
	private UFDouble localdebitamount;
	private UFDouble localcreditamount;
	/**
	 * pk_glorgbook, pk_glbook and pk_glorg are separate fields; setting one does not update the
	 * others.
	 */
	private String pk_glorgbook;
	/**
	 * Only this key, not accsubjcode or accsubjname, is checked by isEmpty and returned by
	 * getValue(103).
	 */
	private String pk_accsubj;
	private String pk_currtype;
	private Integer detailindex;
	/**
	 * Amount fields are UFDouble and may be null; getDirection and isEmpty treat null as zero, but
	 * the plain getters hand the null on to the caller.
	 */
	private UFDouble creditamount;
	private UFDouble debitamount;
	/**
	 * Independent of the ass array; nothing here derives one from the other.
	 */
	private String assid;
	private UFDouble creditquantity;
	private UFDouble debitquantity;
	/**
	 * pk_corp, pk_innercorp and pk_othercorp are separate strings with no rule linking them.
	 */
	private String pk_corp;
	private UFDouble fraccreditamount;
	private UFDouble fracdebitamount;
	/**
	 * price is not looked at by isEmpty, so a line with only a price set still counts as empty.
	 */
	private UFDouble price;
	private UFDouble excrate2;
	private String explanation;
	private String pk_detail;
	private UFDouble excrate1;
	private String modifyflag;
	private String bankaccount;
	private UFDate checkdate;
	private String checkno;
	private String checkstyle;
	private String free1;
	private String free2;
	private String free3;
	private Integer contrastflag;
	private String errmessage;
	private String free4;
	private String free5;
	private String oppositesubj;
	private String pk_innercorp;
	private String pk_innersob;
	private String pk_sob;
	private String pk_voucher;
	private String recieptclass;
	/**
	 * clone gives the copy its own array of AssVO, but the AssVO elements themselves are shared.
	 */
	private AssVO[] ass;
	private UFBoolean convertflag;
	private String pk_glbook;
	private String pk_glorg;
	private String pk_sourcepk;
	private String accsubjcode;
	/**
	 * Copied as an array by clone like ass; the CashflowcaseVO elements stay shared.
	 */
	private CashflowcaseVO[] cashFlow;
	/**
	 * Not copied by clone, so a clone and its source point at the same SubjfreevalueVO.
	 */
	private SubjfreevalueVO subjfreevalue;
	/** 差异分析 */
	private DiffAnalyzeVO[] diffanalys;
	private UFDate prepareddate;
	private String year;
	private String free6;
	private String period;
	private String pk_vouchertype;
	private Integer no;
	private String pk_manager;
	private Integer voucherkind;
	private String errmessage2;
	private UFBoolean discardflag;
	private String signdate;
	private String pk_system;
	/**
	 * Raw Vector with no element type; clone shares the same Vector.
	 */
	private Vector otheruserdata;
	private String busireconno;
	private String bank_relate_no;
	private String undefined1;
	private String undefined2;
	private String undefined3;
	private String undefined4;
	private String undefined5;
	private String pk_offerdetail;
	private UFBoolean isdifflag;
	private String errmessageh;
	private String pk_othercorp;
	private String pk_otherorgbook;
	private String free7;
	private String free8;
	private String free9;
	private String free10;
	private String free11;
	private String accsubjname;
	private String business_date;
	/**
	 * currtypecode and currtypename sit beside pk_currtype with no code keeping them in step.
	 */
	private String currtypecode;
	private String currtypename;
	private UFBoolean ismatched;

	/**
	 * Leaves every field null, including direction, so getDirection falls back to localdebitamount
	 * and answers false.
	 */
	public DetailVO() {
		super();
	}

	/**
	 * Sets only pk_detail; the rest stays null as in the no-argument constructor.
	 */
	public DetailVO(String pk_detail) {
		super();
		this.pk_detail = pk_detail;
	}

	/**
	 * getPrimaryKey/setPrimaryKey and getPk_detail/setPk_detail all read or write pk_detail.
	 */
	public String getPrimaryKey() {
		return pk_detail;
	}

	public void setPrimaryKey(String key) {
		this.pk_detail = key;
	}

	/** 借方为 true：有方向时按方向，否则按本币借方金额是否非零（与写入 gl_detail.direction 的规则相同） */
	public boolean getDirection() {
		// Any non-null direction decides alone and the amounts are ignored: only exactly "D"
		// yields true, so "C" or lowercase "d" give false.
		if (direction != null)
			return "D".equals(direction);
		// Fallback with a tolerance of 1E-6 on the absolute value: 0.0000005 gives false, 0.00001
		// gives true, a negative debit such as -50 also gives true because abs is taken first, and
		// null gives false.
		return localdebitamount != null && localdebitamount.abs().doubleValue() >= 1E-6;
	}

	/**
	 * Stored as given; pass null to let the local debit amount decide again.
	 */
	public void setDirection(String direction) {
		this.direction = direction;
	}

	/** 空分录：没有科目，也没有金额和数量 */
	boolean isEmpty() {
		// Every amount pair, including the fractional one, and both quantities must be zero or
		// null and the subject key null; for example a line with only creditquantity 2 set is not
		// empty, while one with only an explanation is.
		return pk_accsubj == null && isZero(debitamount) && isZero(creditamount) && isZero(localdebitamount)
				&& isZero(localcreditamount) && isZero(fracdebitamount) && isZero(fraccreditamount)
				&& isZero(debitquantity) && isZero(creditquantity);
	}

	/**
	 * Exact comparison with no tolerance, unlike getDirection: 0.0000001 is not zero here, so such
	 * a line is not empty even though getDirection would ignore that debit.
	 */
	private static boolean isZero(UFDouble value) {
		return value == null || value.doubleValue() == 0;
	}

	/** 按属性序号取分录值 */
	public Object getValue(int key) {
		// Eight keys are mapped: 103 pk_accsubj, 104 pk_currtype, 107 detailindex, 109
		// explanation, 114 debitamount, 116 localdebitamount, 118 creditamount, 120
		// localcreditamount. Any other key returns null, the same as a mapped field that is unset,
		// so null cannot tell the two apart.
		switch (key) {
		case 103:
			return pk_accsubj;
		case 104:
			return pk_currtype;
		case 107:
			return detailindex;
		case 109:
			return explanation;
		case 114:
			return debitamount;
		case 116:
			return localdebitamount;
		case 118:
			return creditamount;
		case 120:
			return localcreditamount;
		default:
			return null;
		}
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public String getFreevalue1() {
		return freevalue1;
	}

	public String getFreevalue2() {
		return freevalue2;
	}

	public String getFreevalue3() {
		return freevalue3;
	}

	public String getFreevalue4() {
		return freevalue4;
	}

	public String getFreevalue5() {
		return freevalue5;
	}

	public String getFreevalue6() {
		return freevalue6;
	}

	public String getFreevalue7() {
		return freevalue7;
	}

	public String getFreevalue8() {
		return freevalue8;
	}

	public String getFreevalue9() {
		return freevalue9;
	}

	public String getFreevalue10() {
		return freevalue10;
	}

	public String getFreevalue11() {
		return freevalue11;
	}

	public String getFreevalue12() {
		return freevalue12;
	}

	public String getFreevalue13() {
		return freevalue13;
	}

	public String getFreevalue14() {
		return freevalue14;
	}

	public String getFreevalue15() {
		return freevalue15;
	}

	public String getFreevalue16() {
		return freevalue16;
	}

	public String getFreevalue17() {
		return freevalue17;
	}

	public String getFreevalue18() {
		return freevalue18;
	}

	public String getFreevalue19() {
		return freevalue19;
	}

	public String getFreevalue20() {
		return freevalue20;
	}

	public String getFreevalue21() {
		return freevalue21;
	}

	public String getFreevalue22() {
		return freevalue22;
	}

	public String getFreevalue23() {
		return freevalue23;
	}

	public String getFreevalue24() {
		return freevalue24;
	}

	public String getFreevalue25() {
		return freevalue25;
	}

	public String getFreevalue26() {
		return freevalue26;
	}

	public String getFreevalue27() {
		return freevalue27;
	}

	public String getFreevalue28() {
		return freevalue28;
	}

	public void setFreevalue1(String freevalue1) {
		this.freevalue1 = freevalue1;
	}

	public void setFreevalue2(String freevalue2) {
		this.freevalue2 = freevalue2;
	}

	public void setFreevalue3(String freevalue3) {
		this.freevalue3 = freevalue3;
	}

	public void setFreevalue4(String freevalue4) {
		this.freevalue4 = freevalue4;
	}

	public void setFreevalue5(String freevalue5) {
		this.freevalue5 = freevalue5;
	}

	public void setFreevalue6(String freevalue6) {
		this.freevalue6 = freevalue6;
	}

	public void setFreevalue7(String freevalue7) {
		this.freevalue7 = freevalue7;
	}

	public void setFreevalue8(String freevalue8) {
		this.freevalue8 = freevalue8;
	}

	public void setFreevalue9(String freevalue9) {
		this.freevalue9 = freevalue9;
	}

	public void setFreevalue10(String freevalue10) {
		this.freevalue10 = freevalue10;
	}

	public void setFreevalue11(String freevalue11) {
		this.freevalue11 = freevalue11;
	}

	public void setFreevalue12(String freevalue12) {
		this.freevalue12 = freevalue12;
	}

	public void setFreevalue13(String freevalue13) {
		this.freevalue13 = freevalue13;
	}

	public void setFreevalue14(String freevalue14) {
		this.freevalue14 = freevalue14;
	}

	public void setFreevalue15(String freevalue15) {
		this.freevalue15 = freevalue15;
	}

	public void setFreevalue16(String freevalue16) {
		this.freevalue16 = freevalue16;
	}

	public void setFreevalue17(String freevalue17) {
		this.freevalue17 = freevalue17;
	}

	public void setFreevalue18(String freevalue18) {
		this.freevalue18 = freevalue18;
	}

	public void setFreevalue19(String freevalue19) {
		this.freevalue19 = freevalue19;
	}

	public void setFreevalue20(String freevalue20) {
		this.freevalue20 = freevalue20;
	}

	public void setFreevalue21(String freevalue21) {
		this.freevalue21 = freevalue21;
	}

	public void setFreevalue22(String freevalue22) {
		this.freevalue22 = freevalue22;
	}

	public void setFreevalue23(String freevalue23) {
		this.freevalue23 = freevalue23;
	}

	public void setFreevalue24(String freevalue24) {
		this.freevalue24 = freevalue24;
	}

	public void setFreevalue25(String freevalue25) {
		this.freevalue25 = freevalue25;
	}

	public void setFreevalue26(String freevalue26) {
		this.freevalue26 = freevalue26;
	}

	public void setFreevalue27(String freevalue27) {
		this.freevalue27 = freevalue27;
	}

	public void setFreevalue28(String freevalue28) {
		this.freevalue28 = freevalue28;
	}

	public String getFreevalue29() {
		return freevalue29;
	}

	public void setFreevalue29(String freevalue29) {
		this.freevalue29 = freevalue29;
	}

	public String getFreevalue30() {
		return freevalue30;
	}

	public void setFreevalue30(String freevalue30) {
		this.freevalue30 = freevalue30;
	}

	/** 复制分录，辅助核算和现金流量各自复制一份数组 */
	public Object clone() {
		// The two arrays below are the only members copied here; every other reference field, such
		// as userData, diffanalys, subjfreevalue and otheruserdata, is left as super.clone set it.
		DetailVO vo;
		try {
			vo = (DetailVO) super.clone();
		} catch (Exception e) {
			// Any failure of super.clone is rethrown unchecked, so clone needs no throws clause
			// and callers get either the DetailVO or an IllegalStateException.
			throw new IllegalStateException(e);
		}
		// Array clone copies only the slots: editing an AssVO through the copy also changes it in
		// the source, but replacing a slot does not.
		if (ass != null)
			vo.ass = ass.clone();
		if (cashFlow != null)
			vo.cashFlow = cashFlow.clone();
		return vo;
	}

	public UFDouble getLocaldebitamount() {
		return localdebitamount;
	}

	/**
	 * Changes getDirection's answer whenever direction is null: setting 100 here makes it true,
	 * setting 0 or null makes it false.
	 */
	public void setLocaldebitamount(UFDouble localdebitamount) {
		this.localdebitamount = localdebitamount;
	}

	public UFDouble getLocalcreditamount() {
		return localcreditamount;
	}

	public void setLocalcreditamount(UFDouble localcreditamount) {
		this.localcreditamount = localcreditamount;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	/**
	 * The same value getValue(104) returns; isEmpty ignores currency, so a line with only a
	 * currency set is still empty.
	 */
	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	/**
	 * The same value getValue(107) returns; may be null.
	 */
	public Integer getDetailindex() {
		return detailindex;
	}

	public void setDetailindex(Integer detailindex) {
		this.detailindex = detailindex;
	}

	public UFDouble getCreditamount() {
		return creditamount;
	}

	public void setCreditamount(UFDouble creditamount) {
		this.creditamount = creditamount;
	}

	/**
	 * The same value getValue(114) returns.
	 */
	public UFDouble getDebitamount() {
		return debitamount;
	}

	public void setDebitamount(UFDouble debitamount) {
		this.debitamount = debitamount;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public UFDouble getCreditquantity() {
		return creditquantity;
	}

	public void setCreditquantity(UFDouble creditquantity) {
		this.creditquantity = creditquantity;
	}

	public UFDouble getDebitquantity() {
		return debitquantity;
	}

	public void setDebitquantity(UFDouble debitquantity) {
		this.debitquantity = debitquantity;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	/**
	 * Fractional amounts count for isEmpty but not for getDirection.
	 */
	public UFDouble getFraccreditamount() {
		return fraccreditamount;
	}

	public void setFraccreditamount(UFDouble fraccreditamount) {
		this.fraccreditamount = fraccreditamount;
	}

	public UFDouble getFracdebitamount() {
		return fracdebitamount;
	}

	public void setFracdebitamount(UFDouble fracdebitamount) {
		this.fracdebitamount = fracdebitamount;
	}

	public UFDouble getPrice() {
		return price;
	}

	public void setPrice(UFDouble price) {
		this.price = price;
	}

	public UFDouble getExcrate2() {
		return excrate2;
	}

	public void setExcrate2(UFDouble excrate2) {
		this.excrate2 = excrate2;
	}

	/**
	 * The same value getValue(109) returns; isEmpty ignores it.
	 */
	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public UFDouble getExcrate1() {
		return excrate1;
	}

	public void setExcrate1(UFDouble excrate1) {
		this.excrate1 = excrate1;
	}

	public String getModifyflag() {
		return modifyflag;
	}

	public void setModifyflag(String modifyflag) {
		this.modifyflag = modifyflag;
	}

	public String getBankaccount() {
		return bankaccount;
	}

	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}

	public UFDate getCheckdate() {
		return checkdate;
	}

	public void setCheckdate(UFDate checkdate) {
		this.checkdate = checkdate;
	}

	public String getCheckno() {
		return checkno;
	}

	public void setCheckno(String checkno) {
		this.checkno = checkno;
	}

	public String getCheckstyle() {
		return checkstyle;
	}

	public void setCheckstyle(String checkstyle) {
		this.checkstyle = checkstyle;
	}

	public String getFree1() {
		return free1;
	}

	public void setFree1(String free1) {
		this.free1 = free1;
	}

	public String getFree2() {
		return free2;
	}

	public void setFree2(String free2) {
		this.free2 = free2;
	}

	public String getFree3() {
		return free3;
	}

	public void setFree3(String free3) {
		this.free3 = free3;
	}

	public Integer getContrastflag() {
		return contrastflag;
	}

	public void setContrastflag(Integer contrastflag) {
		this.contrastflag = contrastflag;
	}

	public String getErrmessage() {
		return errmessage;
	}

	public void setErrmessage(String errmessage) {
		this.errmessage = errmessage;
	}

	public String getFree4() {
		return free4;
	}

	public void setFree4(String free4) {
		this.free4 = free4;
	}

	public String getFree5() {
		return free5;
	}

	public void setFree5(String free5) {
		this.free5 = free5;
	}

	public String getOppositesubj() {
		return oppositesubj;
	}

	public void setOppositesubj(String oppositesubj) {
		this.oppositesubj = oppositesubj;
	}

	public String getPk_innercorp() {
		return pk_innercorp;
	}

	public void setPk_innercorp(String pk_innercorp) {
		this.pk_innercorp = pk_innercorp;
	}

	public String getPk_innersob() {
		return pk_innersob;
	}

	public void setPk_innersob(String pk_innersob) {
		this.pk_innersob = pk_innersob;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getRecieptclass() {
		return recieptclass;
	}

	public void setRecieptclass(String recieptclass) {
		this.recieptclass = recieptclass;
	}

	/**
	 * Returns the live array, not a copy, so edits through it change this line.
	 */
	public AssVO[] getAss() {
		return ass;
	}

	/**
	 * Stores the caller's array by reference; later changes by the caller show here.
	 */
	public void setAss(AssVO[] ass) {
		this.ass = ass;
	}

	public UFBoolean getConvertflag() {
		return convertflag;
	}

	public void setConvertflag(UFBoolean convertflag) {
		this.convertflag = convertflag;
	}

	public String getPk_glbook() {
		return pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		this.pk_glbook = pk_glbook;
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getPk_sourcepk() {
		return pk_sourcepk;
	}

	public void setPk_sourcepk(String pk_sourcepk) {
		this.pk_sourcepk = pk_sourcepk;
	}

	public String getAccsubjcode() {
		return accsubjcode;
	}

	public void setAccsubjcode(String accsubjcode) {
		this.accsubjcode = accsubjcode;
	}

	public SubjfreevalueVO getSubjfreevalue() {
		return subjfreevalue;
	}

	/**
	 * Stored by reference and shared with any clone.
	 */
	public void setSubjfreevalue(SubjfreevalueVO subjfreevalue) {
		this.subjfreevalue = subjfreevalue;
	}

	public DiffAnalyzeVO[] getDiffanalys() {
		return diffanalys;
	}

	/**
	 * Stored by reference; clone does not copy this array, so the source and the clone share it.
	 */
	public void setDiffanalys(DiffAnalyzeVO[] diffanalys) {
		this.diffanalys = diffanalys;
	}

	public CashflowcaseVO[] getCashFlow() {
		return cashFlow;
	}

	/**
	 * Stored by reference; clone later copies the array but not the CashflowcaseVO elements.
	 */
	public void setCashFlow(CashflowcaseVO[] cashFlow) {
		this.cashFlow = cashFlow;
	}

	public UFDate getPrepareddate() {
		return prepareddate;
	}

	public void setPrepareddate(UFDate prepareddate) {
		this.prepareddate = prepareddate;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getFree6() {
		return free6;
	}

	public void setFree6(String free6) {
		this.free6 = free6;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	/**
	 * Boxed Integer, null when unset; detailindex, contrastflag and voucherkind behave the same.
	 */
	public Integer getNo() {
		return no;
	}

	public void setNo(Integer no) {
		this.no = no;
	}

	public String getPk_manager() {
		return pk_manager;
	}

	public void setPk_manager(String pk_manager) {
		this.pk_manager = pk_manager;
	}

	public Integer getVoucherkind() {
		return voucherkind;
	}

	public void setVoucherkind(Integer voucherkind) {
		this.voucherkind = voucherkind;
	}

	public String getErrmessage2() {
		return errmessage2;
	}

	public void setErrmessage2(String errmessage2) {
		this.errmessage2 = errmessage2;
	}

	/**
	 * UFBoolean flags such as discardflag, convertflag, isdifflag and ismatched read back null
	 * when never set, not false.
	 */
	public UFBoolean getDiscardflag() {
		return discardflag;
	}

	public void setDiscardflag(UFBoolean discardflag) {
		this.discardflag = discardflag;
	}

	public String getSigndate() {
		return signdate;
	}

	public void setSigndate(String signdate) {
		this.signdate = signdate;
	}

	public String getPk_system() {
		return pk_system;
	}

	public void setPk_system(String pk_system) {
		this.pk_system = pk_system;
	}

	/**
	 * Returns the shared raw Vector; a clone and its source see the same contents.
	 */
	public Vector getOtheruserdata() {
		return otheruserdata;
	}

	public void setOtheruserdata(Vector otheruserdata) {
		this.otheruserdata = otheruserdata;
	}

	public String getBusireconno() {
		return busireconno;
	}

	public void setBusireconno(String busireconno) {
		this.busireconno = busireconno;
	}

	public String getBank_relate_no() {
		return bank_relate_no;
	}

	public void setBank_relate_no(String bank_relate_no) {
		this.bank_relate_no = bank_relate_no;
	}

	public String getUndefined1() {
		return undefined1;
	}

	public void setUndefined1(String undefined1) {
		this.undefined1 = undefined1;
	}

	public String getUndefined2() {
		return undefined2;
	}

	public void setUndefined2(String undefined2) {
		this.undefined2 = undefined2;
	}

	public String getUndefined3() {
		return undefined3;
	}

	public void setUndefined3(String undefined3) {
		this.undefined3 = undefined3;
	}

	public String getUndefined4() {
		return undefined4;
	}

	public void setUndefined4(String undefined4) {
		this.undefined4 = undefined4;
	}

	public String getUndefined5() {
		return undefined5;
	}

	public void setUndefined5(String undefined5) {
		this.undefined5 = undefined5;
	}

	public String getPk_offerdetail() {
		return pk_offerdetail;
	}

	public void setPk_offerdetail(String pk_offerdetail) {
		this.pk_offerdetail = pk_offerdetail;
	}

	public UFBoolean getIsdifflag() {
		return isdifflag;
	}

	public void setIsdifflag(UFBoolean isdifflag) {
		this.isdifflag = isdifflag;
	}

	public String getErrmessageh() {
		return errmessageh;
	}

	public void setErrmessageh(String errmessageh) {
		this.errmessageh = errmessageh;
	}

	public String getPk_othercorp() {
		return pk_othercorp;
	}

	public void setPk_othercorp(String pk_othercorp) {
		this.pk_othercorp = pk_othercorp;
	}

	public String getPk_otherorgbook() {
		return pk_otherorgbook;
	}

	public void setPk_otherorgbook(String pk_otherorgbook) {
		this.pk_otherorgbook = pk_otherorgbook;
	}

	public String getFree7() {
		return free7;
	}

	public void setFree7(String free7) {
		this.free7 = free7;
	}

	public String getFree8() {
		return free8;
	}

	public void setFree8(String free8) {
		this.free8 = free8;
	}

	public String getFree9() {
		return free9;
	}

	public void setFree9(String free9) {
		this.free9 = free9;
	}

	public String getFree10() {
		return free10;
	}

	public void setFree10(String free10) {
		this.free10 = free10;
	}

	public String getFree11() {
		return free11;
	}

	public void setFree11(String free11) {
		this.free11 = free11;
	}

	public String getAccsubjname() {
		return accsubjname;
	}

	public void setAccsubjname(String accsubjname) {
		this.accsubjname = accsubjname;
	}

	/**
	 * A String, not a UFDate like prepareddate and checkdate, so no date parsing happens here.
	 */
	public String getBusiness_date() {
		return business_date;
	}

	public void setBusiness_date(String business_date) {
		this.business_date = business_date;
	}

	public String getCurrtypecode() {
		return currtypecode;
	}

	public void setCurrtypecode(String currtypecode) {
		this.currtypecode = currtypecode;
	}

	public String getCurrtypename() {
		return currtypename;
	}

	public void setCurrtypename(String currtypename) {
		this.currtypename = currtypename;
	}

	/**
	 * Reads null until set; no method in this class sets it.
	 */
	public UFBoolean getIsmatched() {
		return ismatched;
	}

	public void setIsmatched(UFBoolean ismatched) {
		this.ismatched = ismatched;
	}
}
