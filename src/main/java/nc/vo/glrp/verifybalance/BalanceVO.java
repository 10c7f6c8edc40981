/*
 * Holds one balance row as a bean and also reaches a few of its fields through integer keys with
 * getValue and setValue, the keyed methods of IVoAccess. Named accessors and keyed access write
 * the same fields, so a change through either path shows through the other. Several fields can be
 * written by a named setter but read only by key, such as orientation, prepareddate and
 * pk_vouchertype. subjCode and voucherName can be read by name but written only by key. Keys 2 and
 * 9 share subjCode, unmapped keys read as null and are ignored on write, and getUserData always
 * returns null.
 */
package nc.vo.glrp.verifybalance;

import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.glcom.ass.AssVO;

import nc.vo.pub.lang.UFDouble;

public class BalanceVO extends nc.vo.pub.CircularlyAccessibleValueObject implements nc.vo.glpub.IVoAccess {

	/**
	 * Held by reference; setAss stores the given array without copying it.
	 */
	private AssVO[] ass;
	private String assid;
	/**
	 * The six balance amounts have getter and setter pairs, while the two balance quantities
	 * further down can only be set.
	 */
	private UFDouble balancecreditamount;
	private UFDouble balancedebitamount;
	private UFDouble balancefraccreditamount;
	private UFDouble balancefracdebitamount;
	private UFDouble balancelocalcreditamount;
	private UFDouble balancelocaldebitamount;
	/**
	 * dispVouchNO is both a named property and key 52, so setValue(52, "x") makes getDispVouchNO
	 * return "x".
	 */
	private String dispVouchNO;
	private String pk_accsubj;
	/**
	 * subjCode and voucherName have no named setter; setValue with key 2 or 9, or key 50, is the
	 * shown way to assign them.
	 */
	private String subjCode;
	private String voucherName;
	private UFDouble balancecreditquantity;
	private UFDouble balancedebitquantity;
	private UFDate businessdate;
	private UFDouble creditamount;
	private UFDouble creditquantity;
	private UFDouble debitamount;
	private UFDouble debitquantity;
	private Integer detailindex;
	private Integer dr;
	private UFDouble exchangeRate_B;
	private UFDouble exchangeRate_F;
	private String explanation;
	private UFDouble fraccreditamount;
	private UFDouble fracdebitamount;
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
	private UFBoolean initFlag;
	private UFBoolean isverifyflag;
	private UFDouble localcreditamount;
	private UFDouble localdebitamount;
	/**
	 * orientation is read only through getValue(1); setValue(1, v) needs an Integer or null, or
	 * the cast throws.
	 */
	private Integer orientation;
	private String pk_VerifyDetail;
	private String pk_corp;
	private String pk_currtype;
	private String pk_detail;
	private String pk_glorgbook;
	private String pk_manager;
	private String pk_prepared;
	private String pk_sob;
	private String pk_voucher;
	private String pk_vouchertype;
	/**
	 * prepareddate is the field that key 48 reads and writes; businessdate has no key.
	 */
	private UFDate prepareddate;
	private UFDouble price;
	private UFDateTime ts;
	private String verifyNo;
	private Integer voucherNo;

	public AssVO[] getAss() {
		return ass;
	}

	public void setAss(AssVO[] ass) {
		this.ass = ass;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public UFDouble getBalancecreditamount() {
		return balancecreditamount;
	}

	public void setBalancecreditamount(UFDouble balancecreditamount) {
		this.balancecreditamount = balancecreditamount;
	}

	public UFDouble getBalancedebitamount() {
		return balancedebitamount;
	}

	public void setBalancedebitamount(UFDouble balancedebitamount) {
		this.balancedebitamount = balancedebitamount;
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

	/** The currency of the row (the ledger item's pk_currtype). */
	public String getCurrPk() {
		// The same field that getValue(12) returns and setValue(12) writes.
		return pk_currtype;
	}

	public String getDispVouchNO() {
		return dispVouchNO;
	}

	public void setDispVouchNO(String dispVouchNO) {
		this.dispVouchNO = dispVouchNO;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	/**
	 * Returns what was last written under key 2 or 9. Both keys are one field, so the later write
	 * wins: setValue(2, "1001") then setValue(9, "2202") leaves "2202".
	 */
	public String getSubjCode() {
		return subjCode;
	}

	/**
	 * Set only through setValue with key 50; null until then.
	 */
	public String getVoucherName() {
		return voucherName;
	}

	public void setBalancecreditquantity(UFDouble balancecreditquantity) {
		this.balancecreditquantity = balancecreditquantity;
	}

	public void setBalancedebitquantity(UFDouble balancedebitquantity) {
		this.balancedebitquantity = balancedebitquantity;
	}

	public void setBusinessdate(UFDate businessdate) {
		this.businessdate = businessdate;
	}

	public void setCreditamount(UFDouble creditamount) {
		this.creditamount = creditamount;
	}

	public void setCreditquantity(UFDouble creditquantity) {
		this.creditquantity = creditquantity;
	}

	public void setDebitamount(UFDouble debitamount) {
		this.debitamount = debitamount;
	}

	public void setDebitquantity(UFDouble debitquantity) {
		this.debitquantity = debitquantity;
	}

	public void setDetailindex(Integer detailindex) {
		this.detailindex = detailindex;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}

	public void setExchangeRate_B(UFDouble exchangeRate_B) {
		this.exchangeRate_B = exchangeRate_B;
	}

	public void setExchangeRate_F(UFDouble exchangeRate_F) {
		this.exchangeRate_F = exchangeRate_F;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public void setFraccreditamount(UFDouble fraccreditamount) {
		this.fraccreditamount = fraccreditamount;
	}

	public void setFracdebitamount(UFDouble fracdebitamount) {
		this.fracdebitamount = fracdebitamount;
	}

	public void setFreevalue1(String freevalue1) {
		this.freevalue1 = freevalue1;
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

	public void setFreevalue2(String freevalue2) {
		this.freevalue2 = freevalue2;
	}

	public void setFreevalue20(String freevalue20) {
		this.freevalue20 = freevalue20;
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

	public void setInitFlag(UFBoolean initFlag) {
		this.initFlag = initFlag;
	}

	public void setIsverifyflag(UFBoolean isverifyflag) {
		this.isverifyflag = isverifyflag;
	}

	public void setLocalcreditamount(UFDouble localcreditamount) {
		this.localcreditamount = localcreditamount;
	}

	public void setLocaldebitamount(UFDouble localdebitamount) {
		this.localdebitamount = localdebitamount;
	}

	public void setOrientation(Integer orientation) {
		this.orientation = orientation;
	}

	public void setPk_VerifyDetail(String pk_VerifyDetail) {
		this.pk_VerifyDetail = pk_VerifyDetail;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	/**
	 * Also changes what getCurrPk and getValue(12) return.
	 */
	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public void setPk_manager(String pk_manager) {
		this.pk_manager = pk_manager;
	}

	public void setPk_prepared(String pk_prepared) {
		this.pk_prepared = pk_prepared;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	/**
	 * Also changes what getValue(48) returns.
	 */
	public void setPrepareddate(UFDate prepareddate) {
		this.prepareddate = prepareddate;
	}

	public void setPrice(UFDouble price) {
		this.price = price;
	}

	public void setTs(UFDateTime ts) {
		this.ts = ts;
	}

	public void setVerifyNo(String verifyNo) {
		this.verifyNo = verifyNo;
	}

	public void setVoucherNo(Integer voucherNo) {
		this.voucherNo = voucherNo;
	}

	/** By key: 0 the subject, 1 its direction, 2 and 9 its code, 10 the assid, 12 the currency, 48 the voucher date, 49 the voucher type, 50 its name, 52 the voucher number. */
	public Object getValue(int key) {
		// A key not listed, such as 11 or 51, falls to default and returns null, the same result
		// as a mapped field that is still null. A null result alone therefore does not show
		// whether a key is mapped.
		switch (key) {
		case 0:
			return pk_accsubj;
		case 1:
			return orientation;
		// Case 2 has no return of its own and falls through to case 9, so both keys read subjCode.
		case 2:
		case 9:
			return subjCode;
		case 10:
			return assid;
		case 12:
			return pk_currtype;
		case 48:
			return prepareddate;
		case 49:
			return pk_vouchertype;
		case 50:
			return voucherName;
		case 52:
			return dispVouchNO;
		default:
			return null;
		}
	}

	/**
	 * Each cast matches its field: a String for keys 0, 2, 9, 10, 12, 49, 50 and 52, an Integer
	 * for 1 and a UFDate for 48. A value of another type throws ClassCastException before the
	 * field changes. Null passes every cast and clears the field, and an int argument autoboxes to
	 * Integer.
	 */
	public void setValue(int key, Object value) {
		switch (key) {
		case 0:
			pk_accsubj = (String) value;
			break;
		case 1:
			orientation = (Integer) value;
			break;
		// Keys 2 and 9 both write subjCode, so the later call overwrites the earlier one.
		case 2:
		case 9:
			subjCode = (String) value;
			break;
		case 10:
			assid = (String) value;
			break;
		case 12:
			pk_currtype = (String) value;
			break;
		case 48:
			prepareddate = (UFDate) value;
			break;
		case 49:
			pk_vouchertype = (String) value;
			break;
		case 50:
			voucherName = (String) value;
			break;
		case 52:
			dispVouchNO = (String) value;
			break;
		// An unmapped key changes no field and throws nothing, so a mistyped key goes unnoticed.
		default:
			break;
		}
	}

	/**
	 * Always returns null; this object keeps no user data.
	 */
	public Object getUserData() {
		return null;
	}
}
