/*
 * Carries one voucher entry row for XML export. A caller fills each column through its setter,
 * with every value wrapped in a StringType. JAXB then reads the private fields directly because
 * the accessor type is FIELD, so no getters exist or are needed. Each field becomes a child
 * element named exactly as the field, spellings such as vouherDate and prepareder included. The
 * class keeps no rules of its own: amounts, dates and flags are all text and are written as the
 * caller put them.
 */
package nc.impl.gl.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * 记账凭证分录导出记录，辅助核算项按序号放到free1至free30
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class GLTallyVoucherRefType {

	/**
	 * Renaming this field renames the exported element, since no annotation pins the name; the
	 * same holds for every field below.
	 */
	private StringType vouherDate;
	private StringType year;
	private StringType period;
	/**
	 * These columns are independent values; nothing here checks that the type code and number
	 * match an existing voucher.
	 */
	private StringType voucherTypeCode;
	private StringType voucherNo;
	/**
	 * Held as text like every other column, so a number here is written exactly as the caller
	 * formatted it, e.g. "1" and "01" export differently.
	 */
	private StringType detailIndex;
	private StringType detailExp;
	private StringType subjCode;
	/**
	 * The thirty free slots are fixed; auxiliary items fill them in order, and any slot the caller
	 * never sets stays null and produces no element.
	 */
	private StringType free1;
	private StringType free2;
	private StringType free3;
	private StringType free4;
	private StringType free5;
	private StringType free6;
	private StringType free7;
	private StringType free8;
	private StringType free9;
	private StringType free10;
	private StringType free11;
	private StringType free12;
	private StringType free13;
	private StringType free14;
	private StringType free15;
	private StringType free16;
	private StringType free17;
	private StringType free18;
	private StringType free19;
	private StringType free20;
	private StringType free21;
	private StringType free22;
	private StringType free23;
	private StringType free24;
	private StringType free25;
	private StringType free26;
	private StringType free27;
	private StringType free28;
	private StringType free29;
	private StringType free30;
	/**
	 * Both the debit and the credit fields exist on every row, and which side is filled is left
	 * entirely to the caller.
	 */
	private StringType curytypecode;
	private StringType unit;
	/**
	 * Quantities and amounts are text, so scale and rounding are fixed when the caller converts
	 * the number, not at marshalling time.
	 */
	private StringType debitQuantity;
	private StringType debitAmount;
	private StringType debitLocalAmount;
	private StringType creditQuantity;
	private StringType creditAmount;
	private StringType creditLocalAmount;
	private StringType rateTypeCode;
	private StringType rate;
	private StringType price;
	private StringType voucherFree;
	private StringType detailFree;
	private StringType settleType;
	private StringType billType;
	private StringType billNo;
	private StringType billDate;
	private StringType voucherAttach;
	/**
	 * These hold whatever text the caller supplies; nothing here ties them to user records.
	 */
	private StringType prepareder;
	private StringType checker;
	private StringType manager;
	/**
	 * Flag columns are text too, so the caller chooses how true and false are written.
	 */
	private StringType istally;
	private StringType discard;
	private StringType system;

	/**
	 * Each setter only stores the reference. Passing null leaves the element out of the output,
	 * while a StringType whose value was set to null still writes an empty element, because
	 * StringType turns null into empty text.
	 */
	public void setVouherDate(StringType vouherDate) {
		this.vouherDate = vouherDate;
	}

	public void setYear(StringType year) {
		this.year = year;
	}

	public void setPeriod(StringType period) {
		this.period = period;
	}

	public void setVoucherTypeCode(StringType voucherTypeCode) {
		this.voucherTypeCode = voucherTypeCode;
	}

	public void setVoucherNo(StringType voucherNo) {
		this.voucherNo = voucherNo;
	}

	public void setDetailIndex(StringType detailIndex) {
		this.detailIndex = detailIndex;
	}

	public void setDetailExp(StringType detailExp) {
		this.detailExp = detailExp;
	}

	public void setSubjCode(StringType subjCode) {
		this.subjCode = subjCode;
	}

	/**
	 * free1 takes the first auxiliary item; the index in the setter name is the only link between
	 * a slot and its item.
	 */
	public void setFree1(StringType free1) {
		this.free1 = free1;
	}

	public void setFree2(StringType free2) {
		this.free2 = free2;
	}

	public void setFree3(StringType free3) {
		this.free3 = free3;
	}

	public void setFree4(StringType free4) {
		this.free4 = free4;
	}

	public void setFree5(StringType free5) {
		this.free5 = free5;
	}

	public void setFree6(StringType free6) {
		this.free6 = free6;
	}

	public void setFree7(StringType free7) {
		this.free7 = free7;
	}

	public void setFree8(StringType free8) {
		this.free8 = free8;
	}

	public void setFree9(StringType free9) {
		this.free9 = free9;
	}

	public void setFree10(StringType free10) {
		this.free10 = free10;
	}

	public void setFree11(StringType free11) {
		this.free11 = free11;
	}

	public void setFree12(StringType free12) {
		this.free12 = free12;
	}

	public void setFree13(StringType free13) {
		this.free13 = free13;
	}

	public void setFree14(StringType free14) {
		this.free14 = free14;
	}

	public void setFree15(StringType free15) {
		this.free15 = free15;
	}

	public void setFree16(StringType free16) {
		this.free16 = free16;
	}

	public void setFree17(StringType free17) {
		this.free17 = free17;
	}

	public void setFree18(StringType free18) {
		this.free18 = free18;
	}

	public void setFree19(StringType free19) {
		this.free19 = free19;
	}

	public void setFree20(StringType free20) {
		this.free20 = free20;
	}

	public void setFree21(StringType free21) {
		this.free21 = free21;
	}

	public void setFree22(StringType free22) {
		this.free22 = free22;
	}

	public void setFree23(StringType free23) {
		this.free23 = free23;
	}

	public void setFree24(StringType free24) {
		this.free24 = free24;
	}

	public void setFree25(StringType free25) {
		this.free25 = free25;
	}

	public void setFree26(StringType free26) {
		this.free26 = free26;
	}

	public void setFree27(StringType free27) {
		this.free27 = free27;
	}

	public void setFree28(StringType free28) {
		this.free28 = free28;
	}

	public void setFree29(StringType free29) {
		this.free29 = free29;
	}

	public void setFree30(StringType free30) {
		this.free30 = free30;
	}

	public void setCurytypecode(StringType curytypecode) {
		this.curytypecode = curytypecode;
	}

	public void setUnit(StringType unit) {
		this.unit = unit;
	}

	public void setDebitQuantity(StringType debitQuantity) {
		this.debitQuantity = debitQuantity;
	}

	public void setDebitAmount(StringType debitAmount) {
		this.debitAmount = debitAmount;
	}

	public void setDebitLocalAmount(StringType debitLocalAmount) {
		this.debitLocalAmount = debitLocalAmount;
	}

	public void setCreditQuantity(StringType creditQuantity) {
		this.creditQuantity = creditQuantity;
	}

	public void setCreditAmount(StringType creditAmount) {
		this.creditAmount = creditAmount;
	}

	public void setCreditLocalAmount(StringType creditLocalAmount) {
		this.creditLocalAmount = creditLocalAmount;
	}

	public void setRateTypeCode(StringType rateTypeCode) {
		this.rateTypeCode = rateTypeCode;
	}

	public void setRate(StringType rate) {
		this.rate = rate;
	}

	public void setPrice(StringType price) {
		this.price = price;
	}

	public void setVoucherFree(StringType voucherFree) {
		this.voucherFree = voucherFree;
	}

	public void setDetailFree(StringType detailFree) {
		this.detailFree = detailFree;
	}

	public void setSettleType(StringType settleType) {
		this.settleType = settleType;
	}

	public void setBillType(StringType billType) {
		this.billType = billType;
	}

	public void setBillNo(StringType billNo) {
		this.billNo = billNo;
	}

	public void setBillDate(StringType billDate) {
		this.billDate = billDate;
	}

	public void setVoucherAttach(StringType voucherAttach) {
		this.voucherAttach = voucherAttach;
	}

	public void setPrepareder(StringType prepareder) {
		this.prepareder = prepareder;
	}

	public void setChecker(StringType checker) {
		this.checker = checker;
	}

	public void setManager(StringType manager) {
		this.manager = manager;
	}

	public void setIstally(StringType istally) {
		this.istally = istally;
	}

	public void setDiscard(StringType discard) {
		this.discard = discard;
	}

	/**
	 * With no getters anywhere, values set here can only be read back through the marshalled XML.
	 */
	public void setSystem(StringType system) {
		this.system = system;
	}
}
