/*
 * Holds one row pairing a debit side and a credit side, each with voucher number, type, dates,
 * digest, assistant values and four amounts, plus batch, pair number and date. Besides the bean
 * setters, it implements IVoAccess: getValue and setValue map nine integer keys onto nine of these
 * fields, so generic tools such as VoWizard can read or write them. Every other field is reachable
 * only through its own accessors.
 */
package nc.vo.glrp.verify;

import nc.vo.glcom.ass.AssVO;

import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class GlVerifyDisplogVO extends nc.vo.pub.ValueObject implements nc.vo.glpub.IVoAccess {

	/**
	 * Has a getter but no setter of its own; it is written through setValue(237, ...).
	 */
	private String credit_VoucherTypeSubName;
	private String credit_assid;
	private String credit_vouchNo;
	private String debit_Assid;
	/**
	 * Likewise written only through setValue(236, ...) and read by its getter or getValue(236).
	 */
	private String debit_VoucherTypeSubName;
	private String debit_vouchNo;
	private String logid;
	private String oppLogid;
	/**
	 * Written by setBatchid or setValue(202, ...) and read only through getValue(202).
	 */
	private String batchid;
	/**
	 * Both AssVO array fields keep the caller's arrays, not copies.
	 */
	private AssVO[] credit_AssVO;
	private UFDate credit_BusinessDate;
	private String credit_DetailIndex;
	private String credit_Digest;
	private String credit_VoucherType;
	/**
	 * The b, f, s and y amounts on both sides start null until their setters run.
	 */
	private UFDouble credit_b;
	private UFDouble credit_f;
	private UFDouble credit_s;
	private String credit_verifyNo;
	private UFDate credit_voucherDate;
	private UFDouble credit_y;
	private AssVO[] debit_AssVO;
	private UFDate debit_BusinessDate;
	private String debit_DetailIndex;
	private String debit_Digest;
	private String debit_VerifyNo;
	private String debit_VoucherType;
	private UFDouble debit_b;
	private UFDouble debit_f;
	private UFDouble debit_s;
	private UFDate debit_voucherDate;
	private UFDouble debit_y;
	/**
	 * Read back only as key 206 of getValue.
	 */
	private UFDate oprDate;
	/**
	 * Boxed so it can be null; getValue(205) returns it, and setValue(205, ...) requires an
	 * Integer.
	 */
	private Integer pairNum;
	private String pk_curr;

	public String getCredit_VoucherTypeSubName() {
		return credit_VoucherTypeSubName;
	}

	public String getCredit_assid() {
		return credit_assid;
	}

	public void setCredit_assid(String credit_assid) {
		this.credit_assid = credit_assid;
	}

	/**
	 * Same field as key 220, so this getter and getValue(220) always agree.
	 */
	public String getCredit_vouchNo() {
		return credit_vouchNo;
	}

	/**
	 * setCredit_vouchNo and setValue(220, ...) overwrite each other's value.
	 */
	public void setCredit_vouchNo(String credit_vouchNo) {
		this.credit_vouchNo = credit_vouchNo;
	}

	public String getDebit_Assid() {
		return debit_Assid;
	}

	public void setDebit_Assid(String debit_Assid) {
		this.debit_Assid = debit_Assid;
	}

	public String getDebit_VoucherTypeSubName() {
		return debit_VoucherTypeSubName;
	}

	/**
	 * Same field as key 219, shared with getValue and setValue.
	 */
	public String getDebit_vouchNo() {
		return debit_vouchNo;
	}

	public void setDebit_vouchNo(String debit_vouchNo) {
		this.debit_vouchNo = debit_vouchNo;
	}

	public String getLogid() {
		return logid;
	}

	public void setLogid(String logid) {
		this.logid = logid;
	}

	public String getOppLogid() {
		return oppLogid;
	}

	public void setOppLogid(String oppLogid) {
		this.oppLogid = oppLogid;
	}

	public void setBatchid(String batchid) {
		this.batchid = batchid;
	}

	public void setCredit_AssVO(AssVO[] credit_AssVO) {
		this.credit_AssVO = credit_AssVO;
	}

	public void setCredit_BusinessDate(UFDate credit_BusinessDate) {
		this.credit_BusinessDate = credit_BusinessDate;
	}

	public void setCredit_DetailIndex(String credit_DetailIndex) {
		this.credit_DetailIndex = credit_DetailIndex;
	}

	public void setCredit_Digest(String credit_Digest) {
		this.credit_Digest = credit_Digest;
	}

	public void setCredit_VoucherType(String credit_VoucherType) {
		this.credit_VoucherType = credit_VoucherType;
	}

	public void setCredit_b(UFDouble credit_b) {
		this.credit_b = credit_b;
	}

	public void setCredit_f(UFDouble credit_f) {
		this.credit_f = credit_f;
	}

	public void setCredit_s(UFDouble credit_s) {
		this.credit_s = credit_s;
	}

	public void setCredit_verifyNo(String credit_verifyNo) {
		this.credit_verifyNo = credit_verifyNo;
	}

	public void setCredit_voucherDate(UFDate credit_voucherDate) {
		this.credit_voucherDate = credit_voucherDate;
	}

	public void setCredit_y(UFDouble credit_y) {
		this.credit_y = credit_y;
	}

	public void setDebit_AssVO(AssVO[] debit_AssVO) {
		this.debit_AssVO = debit_AssVO;
	}

	public void setDebit_BusinessDate(UFDate debit_BusinessDate) {
		this.debit_BusinessDate = debit_BusinessDate;
	}

	public void setDebit_DetailIndex(String debit_DetailIndex) {
		this.debit_DetailIndex = debit_DetailIndex;
	}

	public void setDebit_Digest(String debit_Digest) {
		this.debit_Digest = debit_Digest;
	}

	public void setDebit_VerifyNo(String debit_VerifyNo) {
		this.debit_VerifyNo = debit_VerifyNo;
	}

	public void setDebit_VoucherType(String debit_VoucherType) {
		this.debit_VoucherType = debit_VoucherType;
	}

	public void setDebit_b(UFDouble debit_b) {
		this.debit_b = debit_b;
	}

	public void setDebit_f(UFDouble debit_f) {
		this.debit_f = debit_f;
	}

	public void setDebit_s(UFDouble debit_s) {
		this.debit_s = debit_s;
	}

	public void setDebit_voucherDate(UFDate debit_voucherDate) {
		this.debit_voucherDate = debit_voucherDate;
	}

	public void setDebit_y(UFDouble debit_y) {
		this.debit_y = debit_y;
	}

	public void setOprDate(UFDate oprDate) {
		this.oprDate = oprDate;
	}

	public void setPairNum(Integer pairNum) {
		this.pairNum = pairNum;
	}

	public void setPk_curr(String pk_curr) {
		this.pk_curr = pk_curr;
	}

	/**
	 * These are distinct from debit_vouchNo and credit_vouchNo: keys 219 and 220 read and write
	 * those fields, never these.
	 */
	private String credit_dispVouchNo;
	private String debit_dispVouchNo;

	public void setCredit_dispVouchNo(String credit_dispVouchNo) {
		this.credit_dispVouchNo = credit_dispVouchNo;
	}

	public void setDebit_dispVouchNo(String debit_dispVouchNo) {
		this.debit_dispVouchNo = debit_dispVouchNo;
	}

	/** By key: 202 the batch, 205 the pair number, 206 the verify date, 219/220 the debit/credit voucher numbers, 232/233 their voucher types, 236/237 the types' short names. */
	public Object getValue(int key) {
		// Keys outside the nine cases return null, which a caller cannot tell apart from a mapped
		// field that is still null.
		switch (key) {
		case 202:
			return batchid;
		case 205:
			return pairNum;
		case 206:
			return oprDate;
		case 219:
			return debit_vouchNo;
		case 220:
			return credit_vouchNo;
		case 232:
			return debit_VoucherType;
		case 233:
			return credit_VoucherType;
		case 236:
			return debit_VoucherTypeSubName;
		case 237:
			return credit_VoucherTypeSubName;
		default:
			return null;
		}
	}

	/**
	 * Each case casts value to its field's type, so a wrongly typed value throws
	 * ClassCastException before any field changes; null is stored as null.
	 */
	public void setValue(int key, Object value) {
		switch (key) {
		case 202:
			// For example, setValue(202, Integer.valueOf(1)) throws ClassCastException and batchid
			// keeps its old value.
			batchid = (String) value;
			break;
		case 205:
			// Must be an Integer; a Long or a numeric String throws ClassCastException.
			pairNum = (Integer) value;
			break;
		case 206:
			// Must be a UFDate; a date given as a String throws ClassCastException.
			oprDate = (UFDate) value;
			break;
		case 219:
			debit_vouchNo = (String) value;
			break;
		case 220:
			credit_vouchNo = (String) value;
			break;
		case 232:
			debit_VoucherType = (String) value;
			break;
		case 233:
			credit_VoucherType = (String) value;
			break;
		case 236:
			debit_VoucherTypeSubName = (String) value;
			break;
		case 237:
			credit_VoucherTypeSubName = (String) value;
			break;
		// Unmapped keys are dropped without error, so writing to key 203 changes nothing.
		default:
			break;
		}
	}

	/**
	 * Always null: this row carries no user data for IVoAccess callers.
	 */
	public Object getUserData() {
		return null;
	}
}
