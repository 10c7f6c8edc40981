/*
 * Holds one detail row as a mutable bean: three dates, voucher, subject, currency and other keys,
 * debit and credit amounts and quantities with matching balance fields, two exchange rates, twenty
 * String freevalue fields and two flags. Each field has a getter and setter pair. No method
 * computes or checks anything: each setter stores the reference it is given and each getter
 * returns it unchanged. Any relation between fields, such as a balance against its amount, is kept
 * only by the code that fills the object. Being an IVerifyVO, it can be passed wherever that
 * interface type is expected.
 */
package nc.vo.glrp.verify;

import nc.vo.glrp.com.verify.IVerifyVO;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;

/**
 * No constructor is declared and every field is a reference type, so a new instance starts with
 * every field null.
 */
public class VerifyDetailVO extends nc.vo.pub.CircularlyAccessibleValueObject implements IVerifyVO {

	/**
	 * Business, prepared and voucher dates are three independent fields; setting one never updates
	 * the others, so code that filters on one date must read that same field.
	 */
	private UFDate businessdate;
	/**
	 * pk_detail and pk_VerifyDetail are separate keys; neither setter touches the other, and
	 * nothing here checks that they refer to the same row.
	 */
	private String pk_detail;
	private String pk_voucher;
	private UFDate prepareddate;
	private UFDate voucherDate;
	private String assid;
	/**
	 * The eight balance fields mirror the eight amount and quantity fields below (credit, debit,
	 * frac and local amounts, credit and debit quantities), but nothing derives one from the
	 * other. For example, setting debitamount to 100 leaves balancedebitamount as it was, which on
	 * a new object is null.
	 */
	private UFDouble balancecreditamount;
	private UFDouble balancecreditquantity;
	private UFDouble balancedebitamount;
	private UFDouble balancedebitquantity;
	private UFDouble balancefraccreditamount;
	private UFDouble balancefracdebitamount;
	private UFDouble balancelocalcreditamount;
	private UFDouble balancelocaldebitamount;
	/**
	 * Amounts and quantities are UFDouble references with no default, so arithmetic on a getter
	 * result needs a null check first.
	 */
	private UFDouble creditamount;
	private UFDouble creditquantity;
	private UFDouble debitamount;
	private UFDouble debitquantity;
	/**
	 * detailindex, orientation and voucherNo are boxed Integers; unboxing any of them into an int
	 * while it is still null throws NullPointerException.
	 */
	private Integer detailindex;
	/**
	 * dispVouchNO is a String kept apart from the Integer voucherNo; setting either leaves the
	 * other unchanged.
	 */
	private String dispVouchNO;
	private Integer dr;
	/**
	 * The two exchange-rate fields are stored independently; nothing here applies either rate to
	 * the amount fields.
	 */
	private UFDouble exchangeRate_B;
	private UFDouble exchangeRate_F;
	private String explanation;
	private UFDouble fraccreditamount;
	private UFDouble fracdebitamount;
	/**
	 * The twenty freevalue fields are declared in text order 1, 10 to 19, 2, 20, 3 to 9, and their
	 * accessors below follow that same order, so freevalue2 comes after freevalue19.
	 */
	private String freevalue1;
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
	private String freevalue2;
	private String freevalue20;
	private String freevalue3;
	private String freevalue4;
	private String freevalue5;
	private String freevalue6;
	private String freevalue7;
	private String freevalue8;
	private String freevalue9;
	/**
	 * Both flags are UFBoolean objects, so an unset flag is null, a third state besides true and
	 * false.
	 */
	private UFBoolean initFlag;
	private UFBoolean isverifyflag;
	private UFDouble localcreditamount;
	private UFDouble localdebitamount;
	/**
	 * orientation takes any Integer, or null, as given; no range check is made.
	 */
	private Integer orientation;
	private String pk_VerifyDetail;
	private String pk_accsubj;
	private String pk_corp;
	private String pk_currtype;
	private String pk_glorgbook;
	private String pk_manager;
	private String pk_prepared;
	private String pk_sob;
	private String pk_vouchertype;
	private UFDouble price;
	private UFDateTime ts;
	private String verifyNo;
	private Integer voucherNo;

	public UFDate getBusinessdate() {
		return businessdate;
	}

	/**
	 * Like every setter in this class, this assigns the argument directly, with no null check,
	 * range check or copy.
	 */
	public void setBusinessdate(UFDate businessdate) {
		this.businessdate = businessdate;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public UFDate getPrepareddate() {
		return prepareddate;
	}

	public void setPrepareddate(UFDate prepareddate) {
		this.prepareddate = prepareddate;
	}

	public UFDate getVoucherDate() {
		return voucherDate;
	}

	public void setVoucherDate(UFDate voucherDate) {
		this.voucherDate = voucherDate;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	/**
	 * Returns the stored balance reference as set; it is not recomputed from creditamount or from
	 * any verify activity.
	 */
	public UFDouble getBalancecreditamount() {
		return balancecreditamount;
	}

	public void setBalancecreditamount(UFDouble balancecreditamount) {
		this.balancecreditamount = balancecreditamount;
	}

	public UFDouble getBalancecreditquantity() {
		return balancecreditquantity;
	}

	public void setBalancecreditquantity(UFDouble balancecreditquantity) {
		this.balancecreditquantity = balancecreditquantity;
	}

	public UFDouble getBalancedebitamount() {
		return balancedebitamount;
	}

	/**
	 * Writes only this field; debitamount and the other balance fields stay as they were.
	 */
	public void setBalancedebitamount(UFDouble balancedebitamount) {
		this.balancedebitamount = balancedebitamount;
	}

	public UFDouble getBalancedebitquantity() {
		return balancedebitquantity;
	}

	public void setBalancedebitquantity(UFDouble balancedebitquantity) {
		this.balancedebitquantity = balancedebitquantity;
	}

	public UFDouble getBalancefraccreditamount() {
		return balancefraccreditamount;
	}

	public void setBalancefraccreditamount(UFDouble balancefraccreditamount) {
		this.balancefraccreditamount = balancefraccreditamount;
	}

	public UFDouble getBalancefracdebitamount() {
		return balancefracdebitamount;
	}

	public void setBalancefracdebitamount(UFDouble balancefracdebitamount) {
		this.balancefracdebitamount = balancefracdebitamount;
	}

	public UFDouble getBalancelocalcreditamount() {
		return balancelocalcreditamount;
	}

	public void setBalancelocalcreditamount(UFDouble balancelocalcreditamount) {
		this.balancelocalcreditamount = balancelocalcreditamount;
	}

	public UFDouble getBalancelocaldebitamount() {
		return balancelocaldebitamount;
	}

	public void setBalancelocaldebitamount(UFDouble balancelocaldebitamount) {
		this.balancelocaldebitamount = balancelocaldebitamount;
	}

	/**
	 * Returns null until setCreditamount has been called with a value.
	 */
	public UFDouble getCreditamount() {
		return creditamount;
	}

	public void setCreditamount(UFDouble creditamount) {
		this.creditamount = creditamount;
	}

	public UFDouble getCreditquantity() {
		return creditquantity;
	}

	public void setCreditquantity(UFDouble creditquantity) {
		this.creditquantity = creditquantity;
	}

	public UFDouble getDebitamount() {
		return debitamount;
	}

	public void setDebitamount(UFDouble debitamount) {
		this.debitamount = debitamount;
	}

	public UFDouble getDebitquantity() {
		return debitquantity;
	}

	public void setDebitquantity(UFDouble debitquantity) {
		this.debitquantity = debitquantity;
	}

	/**
	 * Returns the boxed index as stored; callers that need an int must handle null before
	 * unboxing.
	 */
	public Integer getDetailindex() {
		return detailindex;
	}

	public void setDetailindex(Integer detailindex) {
		this.detailindex = detailindex;
	}

	public String getDispVouchNO() {
		return dispVouchNO;
	}

	public void setDispVouchNO(String dispVouchNO) {
		this.dispVouchNO = dispVouchNO;
	}

	public Integer getDr() {
		return dr;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}

	public UFDouble getExchangeRate_B() {
		return exchangeRate_B;
	}

	public void setExchangeRate_B(UFDouble exchangeRate_B) {
		this.exchangeRate_B = exchangeRate_B;
	}

	public UFDouble getExchangeRate_F() {
		return exchangeRate_F;
	}

	public void setExchangeRate_F(UFDouble exchangeRate_F) {
		this.exchangeRate_F = exchangeRate_F;
	}

	public String getExplanation() {
		return explanation;
	}

	/**
	 * Stores any String, including null or empty, with no length check.
	 */
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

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

	/**
	 * Freevalue accessors pass plain Strings through unchanged, with no length or format check.
	 */
	public String getFreevalue1() {
		return freevalue1;
	}

	public void setFreevalue1(String freevalue1) {
		this.freevalue1 = freevalue1;
	}

	public String getFreevalue10() {
		return freevalue10;
	}

	public void setFreevalue10(String freevalue10) {
		this.freevalue10 = freevalue10;
	}

	public String getFreevalue11() {
		return freevalue11;
	}

	public void setFreevalue11(String freevalue11) {
		this.freevalue11 = freevalue11;
	}

	public String getFreevalue12() {
		return freevalue12;
	}

	public void setFreevalue12(String freevalue12) {
		this.freevalue12 = freevalue12;
	}

	public String getFreevalue13() {
		return freevalue13;
	}

	public void setFreevalue13(String freevalue13) {
		this.freevalue13 = freevalue13;
	}

	public String getFreevalue14() {
		return freevalue14;
	}

	public void setFreevalue14(String freevalue14) {
		this.freevalue14 = freevalue14;
	}

	public String getFreevalue15() {
		return freevalue15;
	}

	public void setFreevalue15(String freevalue15) {
		this.freevalue15 = freevalue15;
	}

	public String getFreevalue16() {
		return freevalue16;
	}

	public void setFreevalue16(String freevalue16) {
		this.freevalue16 = freevalue16;
	}

	public String getFreevalue17() {
		return freevalue17;
	}

	public void setFreevalue17(String freevalue17) {
		this.freevalue17 = freevalue17;
	}

	public String getFreevalue18() {
		return freevalue18;
	}

	public void setFreevalue18(String freevalue18) {
		this.freevalue18 = freevalue18;
	}

	public String getFreevalue19() {
		return freevalue19;
	}

	public void setFreevalue19(String freevalue19) {
		this.freevalue19 = freevalue19;
	}

	/**
	 * freevalue2 accessors sit here, after freevalue19, following the text order of the field
	 * declarations.
	 */
	public String getFreevalue2() {
		return freevalue2;
	}

	public void setFreevalue2(String freevalue2) {
		this.freevalue2 = freevalue2;
	}

	public String getFreevalue20() {
		return freevalue20;
	}

	public void setFreevalue20(String freevalue20) {
		this.freevalue20 = freevalue20;
	}

	public String getFreevalue3() {
		return freevalue3;
	}

	public void setFreevalue3(String freevalue3) {
		this.freevalue3 = freevalue3;
	}

	public String getFreevalue4() {
		return freevalue4;
	}

	public void setFreevalue4(String freevalue4) {
		this.freevalue4 = freevalue4;
	}

	public String getFreevalue5() {
		return freevalue5;
	}

	public void setFreevalue5(String freevalue5) {
		this.freevalue5 = freevalue5;
	}

	public String getFreevalue6() {
		return freevalue6;
	}

	public void setFreevalue6(String freevalue6) {
		this.freevalue6 = freevalue6;
	}

	public String getFreevalue7() {
		return freevalue7;
	}

	public void setFreevalue7(String freevalue7) {
		this.freevalue7 = freevalue7;
	}

	public String getFreevalue8() {
		return freevalue8;
	}

	public void setFreevalue8(String freevalue8) {
		this.freevalue8 = freevalue8;
	}

	public String getFreevalue9() {
		return freevalue9;
	}

	public void setFreevalue9(String freevalue9) {
		this.freevalue9 = freevalue9;
	}

	/**
	 * Returns the UFBoolean as stored; a caller testing it must handle null before reading its
	 * value.
	 */
	public UFBoolean getInitFlag() {
		return initFlag;
	}

	public void setInitFlag(UFBoolean initFlag) {
		this.initFlag = initFlag;
	}

	public UFBoolean getIsverifyflag() {
		return isverifyflag;
	}

	public void setIsverifyflag(UFBoolean isverifyflag) {
		this.isverifyflag = isverifyflag;
	}

	public UFDouble getLocalcreditamount() {
		return localcreditamount;
	}

	public void setLocalcreditamount(UFDouble localcreditamount) {
		this.localcreditamount = localcreditamount;
	}

	public UFDouble getLocaldebitamount() {
		return localdebitamount;
	}

	public void setLocaldebitamount(UFDouble localdebitamount) {
		this.localdebitamount = localdebitamount;
	}

	/**
	 * Returns whatever Integer was last set, unchecked, or null.
	 */
	public Integer getOrientation() {
		return orientation;
	}

	public void setOrientation(Integer orientation) {
		this.orientation = orientation;
	}

	/**
	 * Read separately from getPk_detail; the two keys can differ and nothing here compares them.
	 */
	public String getPk_VerifyDetail() {
		return pk_VerifyDetail;
	}

	public void setPk_VerifyDetail(String pk_VerifyDetail) {
		this.pk_VerifyDetail = pk_VerifyDetail;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_manager() {
		return pk_manager;
	}

	public void setPk_manager(String pk_manager) {
		this.pk_manager = pk_manager;
	}

	public String getPk_prepared() {
		return pk_prepared;
	}

	public void setPk_prepared(String pk_prepared) {
		this.pk_prepared = pk_prepared;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public UFDouble getPrice() {
		return price;
	}

	public void setPrice(UFDouble price) {
		this.price = price;
	}

	public UFDateTime getTs() {
		return ts;
	}

	public void setTs(UFDateTime ts) {
		this.ts = ts;
	}

	/**
	 * verifyNo is a plain String written only through setVerifyNo; no format is enforced.
	 */
	public String getVerifyNo() {
		return verifyNo;
	}

	public void setVerifyNo(String verifyNo) {
		this.verifyNo = verifyNo;
	}

	/**
	 * Returns the Integer voucher number; getDispVouchNO reads the separate String field, and
	 * nothing keeps the two in agreement.
	 */
	public Integer getVoucherNo() {
		return voucherNo;
	}

	/**
	 * Does not update dispVouchNO.
	 */
	public void setVoucherNo(Integer voucherNo) {
		this.voucherNo = voucherNo;
	}
}
