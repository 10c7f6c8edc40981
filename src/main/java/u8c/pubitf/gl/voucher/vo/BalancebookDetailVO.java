/*
 * Holds one balance-sheet row as a plain value object: five String identifying fields and
 * thirty-two UFDouble figures, arranged as four stages (opening, period, accumulated, closing)
 * times debit or credit times four measures. Every field is reached only through its getter and
 * setter, which store and return the reference as given, and each figure stays null until set, so
 * a figure never filled is null rather than zero.
 */
package u8c.pubitf.gl.voucher.vo;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 余额表开放接口的一行：年度、公司、账簿、科目、币种，期初、本期发生、累计发生、期末的借贷数量及原币、辅币、本币金额
 */
public class BalancebookDetailVO extends CircularlyAccessibleValueObject {

	/**
	 * Declared explicitly, so Java serialization does not derive it from the class shape; it has
	 * to be changed by hand if the fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * accyear is text, not a number; no format is checked here.
	 */
	private String accyear;
	/**
	 * The pk_ fields hold String keys; together with accyear they fix which year, company, book,
	 * subject and currency the figures below report on.
	 */
	private String pk_corp;
	private String pk_glorgbook;
	private String pk_accsubj;
	private String pk_currtype;
	/**
	 * Opening figures, debit side. In every group of four the suffix tells the measure: Quant the
	 * quantity, Amount the original-currency amount, AuxAmount the auxiliary-currency amount,
	 * LocAmount the local-currency amount.
	 */
	private UFDouble initDebitQuant;
	private UFDouble initDebitAmount;
	private UFDouble initDebitAuxAmount;
	private UFDouble initDebitLocAmount;
	/**
	 * Opening figures, credit side, in the same four measures and order as the debit group above.
	 */
	private UFDouble initCreditQuant;
	private UFDouble initCreditAmount;
	private UFDouble initCreditAuxAmount;
	private UFDouble initCreditLocAmount;
	/**
	 * Fields with no stage prefix hold the movement of the queried period itself, debit side.
	 */
	private UFDouble debitQuant;
	private UFDouble debitAmount;
	private UFDouble debitAuxAmount;
	private UFDouble debitLocAmount;
	/**
	 * Period movement, credit side, same four measures.
	 */
	private UFDouble creditQuant;
	private UFDouble creditAmount;
	private UFDouble creditAuxAmount;
	private UFDouble creditLocAmount;
	/**
	 * Accum marks the accumulated movement, debit side; it sits between the period movement and
	 * the closing figures in field order.
	 */
	private UFDouble debitAccumQuant;
	private UFDouble debitAccumAmount;
	private UFDouble debitAccumAuxAmount;
	private UFDouble debitAccumLocAmount;
	/**
	 * Accumulated movement, credit side.
	 */
	private UFDouble creditAccumQuant;
	private UFDouble creditAccumAmount;
	private UFDouble creditAccumAuxAmount;
	private UFDouble creditAccumLocAmount;
	/**
	 * Closing figures, debit side; the class does not compute them from the other groups, so they
	 * hold whatever the producer set.
	 */
	private UFDouble endDebitQuant;
	private UFDouble endDebitAmount;
	private UFDouble endDebitAuxAmount;
	private UFDouble endDebitLocAmount;
	/**
	 * Closing figures, credit side, the last of the eight groups.
	 */
	private UFDouble endCreditQuant;
	private UFDouble endCreditAmount;
	private UFDouble endCreditAuxAmount;
	private UFDouble endCreditLocAmount;

	/**
	 * No-argument constructor, so a row can be created empty and filled through the setters, as
	 * binding by property needs.
	 */
	public BalancebookDetailVO() {
	}

	/**
	 * Accessors pair one to one with the fields above and do no conversion, rounding or null
	 * check.
	 */
	public String getAccyear() {
		return accyear;
	}

	public void setAccyear(String accyear) {
		this.accyear = accyear;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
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

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	/**
	 * A getter returns null for a figure never set; callers summing rows must treat null as
	 * absent, not as zero.
	 */
	public UFDouble getInitDebitQuant() {
		return initDebitQuant;
	}

	public void setInitDebitQuant(UFDouble initDebitQuant) {
		this.initDebitQuant = initDebitQuant;
	}

	public UFDouble getInitDebitAmount() {
		return initDebitAmount;
	}

	public void setInitDebitAmount(UFDouble initDebitAmount) {
		this.initDebitAmount = initDebitAmount;
	}

	public UFDouble getInitDebitAuxAmount() {
		return initDebitAuxAmount;
	}

	public void setInitDebitAuxAmount(UFDouble initDebitAuxAmount) {
		this.initDebitAuxAmount = initDebitAuxAmount;
	}

	public UFDouble getInitDebitLocAmount() {
		return initDebitLocAmount;
	}

	public void setInitDebitLocAmount(UFDouble initDebitLocAmount) {
		this.initDebitLocAmount = initDebitLocAmount;
	}

	public UFDouble getInitCreditQuant() {
		return initCreditQuant;
	}

	public void setInitCreditQuant(UFDouble initCreditQuant) {
		this.initCreditQuant = initCreditQuant;
	}

	public UFDouble getInitCreditAmount() {
		return initCreditAmount;
	}

	public void setInitCreditAmount(UFDouble initCreditAmount) {
		this.initCreditAmount = initCreditAmount;
	}

	public UFDouble getInitCreditAuxAmount() {
		return initCreditAuxAmount;
	}

	public void setInitCreditAuxAmount(UFDouble initCreditAuxAmount) {
		this.initCreditAuxAmount = initCreditAuxAmount;
	}

	public UFDouble getInitCreditLocAmount() {
		return initCreditLocAmount;
	}

	public void setInitCreditLocAmount(UFDouble initCreditLocAmount) {
		this.initCreditLocAmount = initCreditLocAmount;
	}

	public UFDouble getDebitQuant() {
		return debitQuant;
	}

	public void setDebitQuant(UFDouble debitQuant) {
		this.debitQuant = debitQuant;
	}

	public UFDouble getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(UFDouble debitAmount) {
		this.debitAmount = debitAmount;
	}

	public UFDouble getDebitAuxAmount() {
		return debitAuxAmount;
	}

	public void setDebitAuxAmount(UFDouble debitAuxAmount) {
		this.debitAuxAmount = debitAuxAmount;
	}

	public UFDouble getDebitLocAmount() {
		return debitLocAmount;
	}

	public void setDebitLocAmount(UFDouble debitLocAmount) {
		this.debitLocAmount = debitLocAmount;
	}

	public UFDouble getCreditQuant() {
		return creditQuant;
	}

	public void setCreditQuant(UFDouble creditQuant) {
		this.creditQuant = creditQuant;
	}

	public UFDouble getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(UFDouble creditAmount) {
		this.creditAmount = creditAmount;
	}

	public UFDouble getCreditAuxAmount() {
		return creditAuxAmount;
	}

	public void setCreditAuxAmount(UFDouble creditAuxAmount) {
		this.creditAuxAmount = creditAuxAmount;
	}

	public UFDouble getCreditLocAmount() {
		return creditLocAmount;
	}

	public void setCreditLocAmount(UFDouble creditLocAmount) {
		this.creditLocAmount = creditLocAmount;
	}

	public UFDouble getDebitAccumQuant() {
		return debitAccumQuant;
	}

	public void setDebitAccumQuant(UFDouble debitAccumQuant) {
		this.debitAccumQuant = debitAccumQuant;
	}

	public UFDouble getDebitAccumAmount() {
		return debitAccumAmount;
	}

	public void setDebitAccumAmount(UFDouble debitAccumAmount) {
		this.debitAccumAmount = debitAccumAmount;
	}

	public UFDouble getDebitAccumAuxAmount() {
		return debitAccumAuxAmount;
	}

	public void setDebitAccumAuxAmount(UFDouble debitAccumAuxAmount) {
		this.debitAccumAuxAmount = debitAccumAuxAmount;
	}

	public UFDouble getDebitAccumLocAmount() {
		return debitAccumLocAmount;
	}

	public void setDebitAccumLocAmount(UFDouble debitAccumLocAmount) {
		this.debitAccumLocAmount = debitAccumLocAmount;
	}

	public UFDouble getCreditAccumQuant() {
		return creditAccumQuant;
	}

	public void setCreditAccumQuant(UFDouble creditAccumQuant) {
		this.creditAccumQuant = creditAccumQuant;
	}

	public UFDouble getCreditAccumAmount() {
		return creditAccumAmount;
	}

	public void setCreditAccumAmount(UFDouble creditAccumAmount) {
		this.creditAccumAmount = creditAccumAmount;
	}

	public UFDouble getCreditAccumAuxAmount() {
		return creditAccumAuxAmount;
	}

	public void setCreditAccumAuxAmount(UFDouble creditAccumAuxAmount) {
		this.creditAccumAuxAmount = creditAccumAuxAmount;
	}

	public UFDouble getCreditAccumLocAmount() {
		return creditAccumLocAmount;
	}

	public void setCreditAccumLocAmount(UFDouble creditAccumLocAmount) {
		this.creditAccumLocAmount = creditAccumLocAmount;
	}

	public UFDouble getEndDebitQuant() {
		return endDebitQuant;
	}

	public void setEndDebitQuant(UFDouble endDebitQuant) {
		this.endDebitQuant = endDebitQuant;
	}

	public UFDouble getEndDebitAmount() {
		return endDebitAmount;
	}

	public void setEndDebitAmount(UFDouble endDebitAmount) {
		this.endDebitAmount = endDebitAmount;
	}

	public UFDouble getEndDebitAuxAmount() {
		return endDebitAuxAmount;
	}

	public void setEndDebitAuxAmount(UFDouble endDebitAuxAmount) {
		this.endDebitAuxAmount = endDebitAuxAmount;
	}

	public UFDouble getEndDebitLocAmount() {
		return endDebitLocAmount;
	}

	public void setEndDebitLocAmount(UFDouble endDebitLocAmount) {
		this.endDebitLocAmount = endDebitLocAmount;
	}

	public UFDouble getEndCreditQuant() {
		return endCreditQuant;
	}

	public void setEndCreditQuant(UFDouble endCreditQuant) {
		this.endCreditQuant = endCreditQuant;
	}

	public UFDouble getEndCreditAmount() {
		return endCreditAmount;
	}

	public void setEndCreditAmount(UFDouble endCreditAmount) {
		this.endCreditAmount = endCreditAmount;
	}

	public UFDouble getEndCreditAuxAmount() {
		return endCreditAuxAmount;
	}

	public void setEndCreditAuxAmount(UFDouble endCreditAuxAmount) {
		this.endCreditAuxAmount = endCreditAuxAmount;
	}

	public UFDouble getEndCreditLocAmount() {
		return endCreditLocAmount;
	}

	public void setEndCreditLocAmount(UFDouble endCreditLocAmount) {
		this.endCreditLocAmount = endCreditLocAmount;
	}
}
