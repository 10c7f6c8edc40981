/*
 * Holds one detail line of a common voucher as a plain value object, together with the cash-flow
 * records attached to it. Every accessor reads or writes one field with no conversion or checks.
 * Amounts and rates are kept as text, so parsing them is left to whoever reads them. The
 * primary-key accessors share the pk_commondetail field, and pk_commonvoucher holds the parent
 * voucher's key.
 */
package nc.vo.gl.commonvoucher;

import nc.vo.pub.lang.UFDate;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 常用凭证分录：gl_commondetail 的一行，带其现金流量。
 */
public class CommondetailVO extends CircularlyAccessibleValueObject {
	/**
	 * The assist key, check fields and contrast flag are stored as given; null means not set.
	 */
	private String assid;
	private UFDate checkdate;
	private String checkno;
	private String checkstyle;
	private Integer contrastflag;
	/**
	 * The amounts, quantities, rates and price below are strings, not UFDouble, so this class does
	 * no arithmetic, rounding or number validation. Empty or non-numeric text is stored unchanged.
	 */
	private String creditamount;
	private String creditquantity;
	private String debitamount;
	private String debitquantity;
	/**
	 * Nullable Integer; callers must check for null before unboxing.
	 */
	private Integer detailindex;
	private String errmessage;
	private String excrate1;
	private String excrate2;
	private String explanation;
	private String fraccreditamount;
	private String fracdebitamount;
	/**
	 * Local amounts are held apart from creditamount and debitamount; setting one never updates
	 * the other.
	 */
	private String localcreditamount;
	private String localdebitamount;
	private String modifyflag;
	private String oppositesubj;
	private String pk_accsubj;
	private String pk_corp;
	private String pk_currtype;
	/**
	 * pk_glbook, pk_glorg and pk_sob are independent of pk_glorgbook below; none of them is
	 * derived from another.
	 */
	private String pk_glbook;
	private String pk_glorg;
	private String pk_sob;
	private String price;
	private String recieptclass;
	private String bankaccount;
	private String billtype;
	/**
	 * Fixed serial version for Java serialization.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * getPrimaryKey and setPrimaryKey also read and write this field.
	 */
	private String pk_commondetail;
	/**
	 * Key of the parent voucher. CommonvoucherVO does not set it when a detail goes into its
	 * vector, so it has to be filled in separately.
	 */
	private String pk_commonvoucher;
	private String pk_glorgbook;
	/**
	 * Null until set; the array passed in is kept as the same object.
	 */
	private CashflowcaseVO[] cashFlow;

	/**
	 * All fields start null.
	 */
	public CommondetailVO() {
		super();
	}

	/**
	 * Sets only the key.
	 */
	public CommondetailVO(String pk_commondetail) {
		super();
		this.pk_commondetail = pk_commondetail;
	}

	/**
	 * Reads the same field as getPk_commondetail.
	 */
	public String getPrimaryKey() {
		return pk_commondetail;
	}

	/**
	 * Overwrites the key that setPk_commondetail also writes; the later call wins.
	 */
	public void setPrimaryKey(String key) {
		this.pk_commondetail = key;
	}

	public String getPk_commondetail() {
		return pk_commondetail;
	}

	public void setPk_commondetail(String pk_commondetail) {
		this.pk_commondetail = pk_commondetail;
	}

	public String getPk_commonvoucher() {
		return pk_commonvoucher;
	}

	public void setPk_commonvoucher(String pk_commonvoucher) {
		this.pk_commonvoucher = pk_commonvoucher;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public CashflowcaseVO[] getCashFlow() {
		return cashFlow;
	}

	/**
	 * Stores the caller's array itself, so later changes to its slots show through getCashFlow.
	 */
	public void setCashFlow(CashflowcaseVO[] cashFlow) {
		this.cashFlow = cashFlow;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	/**
	 * Held as the UFDate object given, null if never set.
	 */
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

	public Integer getContrastflag() {
		return contrastflag;
	}

	public void setContrastflag(Integer contrastflag) {
		this.contrastflag = contrastflag;
	}

	/**
	 * Returns the text exactly as set, null if never set.
	 */
	public String getCreditamount() {
		return creditamount;
	}

	public void setCreditamount(String creditamount) {
		this.creditamount = creditamount;
	}

	public String getCreditquantity() {
		return creditquantity;
	}

	public void setCreditquantity(String creditquantity) {
		this.creditquantity = creditquantity;
	}

	public String getDebitamount() {
		return debitamount;
	}

	public void setDebitamount(String debitamount) {
		this.debitamount = debitamount;
	}

	public String getDebitquantity() {
		return debitquantity;
	}

	public void setDebitquantity(String debitquantity) {
		this.debitquantity = debitquantity;
	}

	public Integer getDetailindex() {
		return detailindex;
	}

	public void setDetailindex(Integer detailindex) {
		this.detailindex = detailindex;
	}

	public String getErrmessage() {
		return errmessage;
	}

	public void setErrmessage(String errmessage) {
		this.errmessage = errmessage;
	}

	public String getExcrate1() {
		return excrate1;
	}

	public void setExcrate1(String excrate1) {
		this.excrate1 = excrate1;
	}

	public String getExcrate2() {
		return excrate2;
	}

	public void setExcrate2(String excrate2) {
		this.excrate2 = excrate2;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getFraccreditamount() {
		return fraccreditamount;
	}

	public void setFraccreditamount(String fraccreditamount) {
		this.fraccreditamount = fraccreditamount;
	}

	public String getFracdebitamount() {
		return fracdebitamount;
	}

	public void setFracdebitamount(String fracdebitamount) {
		this.fracdebitamount = fracdebitamount;
	}

	public String getLocalcreditamount() {
		return localcreditamount;
	}

	public void setLocalcreditamount(String localcreditamount) {
		this.localcreditamount = localcreditamount;
	}

	public String getLocaldebitamount() {
		return localdebitamount;
	}

	public void setLocaldebitamount(String localdebitamount) {
		this.localdebitamount = localdebitamount;
	}

	public String getModifyflag() {
		return modifyflag;
	}

	public void setModifyflag(String modifyflag) {
		this.modifyflag = modifyflag;
	}

	/**
	 * Stored as a plain string; no subject lookup is done here.
	 */
	public String getOppositesubj() {
		return oppositesubj;
	}

	public void setOppositesubj(String oppositesubj) {
		this.oppositesubj = oppositesubj;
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

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRecieptclass() {
		return recieptclass;
	}

	public void setRecieptclass(String recieptclass) {
		this.recieptclass = recieptclass;
	}

	public String getBankaccount() {
		return bankaccount;
	}

	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}

	public String getBilltype() {
		return billtype;
	}

	public void setBilltype(String billtype) {
		this.billtype = billtype;
	}
}
