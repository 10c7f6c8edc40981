/*
 * Plain bean of display switches, ranges and subject-chooser bounds. It has no constructor logic,
 * so every field starts at false, 0 or null. GlQueryVO creates one eagerly and clones it
 * separately, so a cloned query can change these settings without touching the original.
 */
package nc.vo.glcom.balance;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * The display settings of a balance or detail query (GlQueryVO.getFormatVO): org book
 * combining, subject range and levels, query objects, sort type, balance direction and range,
 * and which zero rows to show.
 */
public class GlQueryFormatVO extends ValueObject {

	/**
	 * All boolean switches from here down start false, and the class never sets them itself.
	 */
	private boolean m_multiOrgCombine;
	private boolean m_sumbySubjType;
	private boolean m_currTypePlusSubj;
	private boolean m_showYearAcc;
	private boolean m_assBalIncludeChildSubj;
	private boolean m_combineVoucher;
	private boolean m_twoWayBalance;
	private boolean m_showZeroAmountRec;
	/**
	 * This switch and the next one are independent, and the class does not stop both being set at
	 * once.
	 */
	private boolean m_showHasBalanceButZeroOccur;
	private boolean m_showHasOccurButZeroBalance;
	private boolean m_qryByBaseOrgSubj;
	private boolean m_isSubjAccIncldFatherSon;
	/**
	 * The sort type and the balance orientation are 0 until set; the class gives the numbers no
	 * meaning of its own.
	 */
	private int m_sortType;
	private int m_balanceOrient;
	/**
	 * Both ends of the balance range stay null until set, and the class does not check that from
	 * is at most to.
	 */
	private UFDouble m_balanceRangeFrom;
	private UFDouble m_balanceRangeTo;
	/**
	 * The array is stored as given, so later changes to its elements by the caller show through
	 * getQryObjs.
	 */
	private GLQueryObj[] m_qryObjs;
	/**
	 * The two ends of the subject chooser, subject 0 and 1 and level 0 and 1, are separate fields.
	 * Nothing checks that end 0 lies before end 1.
	 */
	private String m_subjChooserSubj0;
	private String m_subjChooserSubj1;
	private int m_iSubjChooserLevel0;
	private int m_iSubjChooserLevel1;
	private boolean m_blSubjChooserSub;
	private boolean m_blSubjChooserShowOutsubj;

	public boolean isMultiOrgCombine() {
		return m_multiOrgCombine;
	}

	public void setMultiOrgCombine(boolean value) {
		m_multiOrgCombine = value;
	}

	public boolean isSumbySubjType() {
		return m_sumbySubjType;
	}

	public void setSumbySubjType(boolean value) {
		m_sumbySubjType = value;
	}

	public boolean isCurrTypePlusSubj() {
		return m_currTypePlusSubj;
	}

	public void setCurrTypePlusSubj(boolean value) {
		m_currTypePlusSubj = value;
	}

	public boolean isShowYearAcc() {
		return m_showYearAcc;
	}

	public void setShowYearAcc(boolean value) {
		m_showYearAcc = value;
	}

	public boolean isAssBalIncludeChildSubj() {
		return m_assBalIncludeChildSubj;
	}

	public void setAssBalIncludeChildSubj(boolean value) {
		m_assBalIncludeChildSubj = value;
	}

	public boolean isCombineVoucher() {
		return m_combineVoucher;
	}

	public void setCombineVoucher(boolean value) {
		m_combineVoucher = value;
	}

	public boolean isTwoWayBalance() {
		return m_twoWayBalance;
	}

	public void setTwoWayBalance(boolean value) {
		m_twoWayBalance = value;
	}

	public boolean isShowZeroAmountRec() {
		return m_showZeroAmountRec;
	}

	public void setShowZeroAmountRec(boolean value) {
		m_showZeroAmountRec = value;
	}

	public boolean isShowHasBalanceButZeroOccur() {
		return m_showHasBalanceButZeroOccur;
	}

	public void setShowHasBalanceButZeroOccur(boolean value) {
		m_showHasBalanceButZeroOccur = value;
	}

	public boolean isShowHasOccurButZeroBalance() {
		return m_showHasOccurButZeroBalance;
	}

	public void setShowHasOccurButZeroBalance(boolean value) {
		m_showHasOccurButZeroBalance = value;
	}

	public boolean isQryByBaseOrgSubj() {
		return m_qryByBaseOrgSubj;
	}

	public void setQryByBaseOrgSubj(boolean value) {
		m_qryByBaseOrgSubj = value;
	}

	public boolean isIsSubjAccIncldFatherSon() {
		return m_isSubjAccIncldFatherSon;
	}

	public void setIsSubjAccIncldFatherSon(boolean value) {
		m_isSubjAccIncldFatherSon = value;
	}

	public int getSortType() {
		return m_sortType;
	}

	public void setSortType(int value) {
		m_sortType = value;
	}

	public int getBalanceOrient() {
		return m_balanceOrient;
	}

	public void setBalanceOrient(int value) {
		m_balanceOrient = value;
	}

	public UFDouble getBalanceRangeFrom() {
		return m_balanceRangeFrom;
	}

	public void setBalanceRangeFrom(UFDouble value) {
		m_balanceRangeFrom = value;
	}

	public UFDouble getBalanceRangeTo() {
		return m_balanceRangeTo;
	}

	public void setBalanceRangeTo(UFDouble value) {
		m_balanceRangeTo = value;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public GLQueryObj[] getQryObjs() {
		return m_qryObjs;
	}

	public void setQryObjs(GLQueryObj[] value) {
		m_qryObjs = value;
	}

	public String getSubjChooserSubj0() {
		return m_subjChooserSubj0;
	}

	public void setSubjChooserSubj0(String value) {
		m_subjChooserSubj0 = value;
	}

	public String getSubjChooserSubj1() {
		return m_subjChooserSubj1;
	}

	public void setSubjChooserSubj1(String value) {
		m_subjChooserSubj1 = value;
	}

	public int getISubjChooserLevel0() {
		return m_iSubjChooserLevel0;
	}

	public void setISubjChooserLevel0(int value) {
		m_iSubjChooserLevel0 = value;
	}

	public int getISubjChooserLevel1() {
		return m_iSubjChooserLevel1;
	}

	public void setISubjChooserLevel1(int value) {
		m_iSubjChooserLevel1 = value;
	}

	public boolean isBlSubjChooserSub() {
		return m_blSubjChooserSub;
	}

	public void setBlSubjChooserSub(boolean value) {
		m_blSubjChooserSub = value;
	}

	public boolean isBlSubjChooserShowOutsubj() {
		return m_blSubjChooserShowOutsubj;
	}

	public void setBlSubjChooserShowOutsubj(boolean value) {
		m_blSubjChooserShowOutsubj = value;
	}

}
