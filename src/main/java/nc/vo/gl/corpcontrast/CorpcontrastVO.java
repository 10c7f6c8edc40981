/*
 * Holds one reconciliation record as a bean: its key, company, year and period as strings, the
 * relation and voucher keys, company and book keys for the own and other side, a total flag, the
 * contrast date, debit and credit sums for each side, and an operator id. Entry lines in
 * CorpcontrastsubVO point back to it through pk_corpcontrast, and CorpcontrastAllVO pairs it with
 * those lines. Values are only stored and returned.
 */
package nc.vo.gl.corpcontrast;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 对账记录
 */
public class CorpcontrastVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Read and written by both getPrimaryKey/setPrimaryKey and
	 * getPk_corpcontrast/setPk_corpcontrast; the one-argument constructor sets only this field.
	 */
	private String pk_corpcontrast;
	private String pk_corp;
	/**
	 * year and period are strings, so comparing them as strings puts "9" after "10"; convert them
	 * to numbers before ordering by value.
	 */
	private String year;
	private String period;
	private String pk_relation;
	private String pk_contrastvoucher;
	private String pk_corp_self;
	private String pk_corp_contrast;
	/**
	 * pk_orgbook sits beside the _self and _contrast book keys, as pk_corp sits beside
	 * pk_corp_self and pk_corp_contrast. Nothing here requires it to equal either one.
	 */
	private String pk_orgbook;
	private String pk_orgbook_self;
	private String pk_orgbook_contrast;
	/**
	 * A UFBoolean, so it may be null as well as true or false.
	 */
	private UFBoolean btotalcontrast;
	private UFDate contrastdate;
	/**
	 * Four UFDouble totals, a debit and a credit for each side, all null until set. No method
	 * sums, compares or balances them, so a reader must handle null before doing arithmetic.
	 */
	private UFDouble debitvalue_self;
	private UFDouble creditvalue_self;
	private UFDouble debitvalue_contrast;
	private UFDouble creditvalue_contrast;
	private String coperatorid;

	public CorpcontrastVO() {
	}

	public CorpcontrastVO(String pk_corpcontrast) {
		this.pk_corpcontrast = pk_corpcontrast;
	}

	public String getPrimaryKey() {
		return pk_corpcontrast;
	}

	public void setPrimaryKey(String key) {
		this.pk_corpcontrast = key;
	}

	public String getPk_corpcontrast() {
		return pk_corpcontrast;
	}

	public void setPk_corpcontrast(String pk_corpcontrast) {
		this.pk_corpcontrast = pk_corpcontrast;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPk_relation() {
		return pk_relation;
	}

	public void setPk_relation(String pk_relation) {
		this.pk_relation = pk_relation;
	}

	public String getPk_contrastvoucher() {
		return pk_contrastvoucher;
	}

	public void setPk_contrastvoucher(String pk_contrastvoucher) {
		this.pk_contrastvoucher = pk_contrastvoucher;
	}

	public String getPk_corp_self() {
		return pk_corp_self;
	}

	public void setPk_corp_self(String pk_corp_self) {
		this.pk_corp_self = pk_corp_self;
	}

	public String getPk_corp_contrast() {
		return pk_corp_contrast;
	}

	public void setPk_corp_contrast(String pk_corp_contrast) {
		this.pk_corp_contrast = pk_corp_contrast;
	}

	public String getPk_orgbook() {
		return pk_orgbook;
	}

	public void setPk_orgbook(String pk_orgbook) {
		this.pk_orgbook = pk_orgbook;
	}

	public String getPk_orgbook_self() {
		return pk_orgbook_self;
	}

	public void setPk_orgbook_self(String pk_orgbook_self) {
		this.pk_orgbook_self = pk_orgbook_self;
	}

	public String getPk_orgbook_contrast() {
		return pk_orgbook_contrast;
	}

	public void setPk_orgbook_contrast(String pk_orgbook_contrast) {
		this.pk_orgbook_contrast = pk_orgbook_contrast;
	}

	public UFBoolean getBtotalcontrast() {
		return btotalcontrast;
	}

	public void setBtotalcontrast(UFBoolean btotalcontrast) {
		this.btotalcontrast = btotalcontrast;
	}

	public UFDate getContrastdate() {
		return contrastdate;
	}

	public void setContrastdate(UFDate contrastdate) {
		this.contrastdate = contrastdate;
	}

	public UFDouble getDebitvalue_self() {
		return debitvalue_self;
	}

	public void setDebitvalue_self(UFDouble debitvalue_self) {
		this.debitvalue_self = debitvalue_self;
	}

	public UFDouble getCreditvalue_self() {
		return creditvalue_self;
	}

	public void setCreditvalue_self(UFDouble creditvalue_self) {
		this.creditvalue_self = creditvalue_self;
	}

	public UFDouble getDebitvalue_contrast() {
		return debitvalue_contrast;
	}

	public void setDebitvalue_contrast(UFDouble debitvalue_contrast) {
		this.debitvalue_contrast = debitvalue_contrast;
	}

	public UFDouble getCreditvalue_contrast() {
		return creditvalue_contrast;
	}

	public void setCreditvalue_contrast(UFDouble creditvalue_contrast) {
		this.creditvalue_contrast = creditvalue_contrast;
	}

	public String getCoperatorid() {
		return coperatorid;
	}

	public void setCoperatorid(String coperatorid) {
		this.coperatorid = coperatorid;
	}
}
