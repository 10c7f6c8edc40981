/*
 * Keeps a ledger row in an Object array indexed by integer key, with typed getters and setters
 * over fixed keys. getValue computes keys 30-34 from the cumulative debit and credit slots instead
 * of reading them, and fills keys 48 and 4 from the book in key 47 when they are unset. clone
 * copies the array, so the copy's slots are separate while the stored values are shared.
 */
package nc.vo.gl.triaccbooks;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.CorpVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.voucher.CorpDataCache2;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

/**
 * 三栏式账簿的一行，按整数键存取：1 期间，2 科目编码，3 科目名称，4 公司，5 币种，6 摘要，7-10 借方发生（数量、原币、辅币、本币），11-14 贷方发生，16-19 累计借方，21-24 累计贷方，30 余额方向，31-34 余额，40 科目，41 余额方向，42 双向，44 币种主键，45 年度，47 核算账簿，48 账簿编码，49 账簿名称；
 * 48 与 4 未设时取 47 账簿的编码和公司名称
 */
public class TriAccVO implements IVoAccess, java.io.Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private Object[] m_values = new Object[64];

	/**
	 * Caller-owned slots outside the key array: getValue never reads them, and clone shares them.
	 */
	private Object m_userData;

	/**
	 * Keys 30-34 are always computed, so anything stored there by setValue is never returned, and
	 * negative or out-of-range keys return null instead of throwing.
	 */
	public Object getValue(int key) {
		if (key >= 30 && key <= 34)
			return balance(key);
		// Runs only when the slot is null and key 47 is set, and each call repeats the lookup
		// because this row caches nothing.
		if ((key == 48 || key == 4) && m_values[key] == null && m_values[47] != null)
			return book(key, m_values[47].toString());
		return key >= 0 && key < m_values.length ? m_values[key] : null;
	}

	/**
	 * Grows to key + 16 slots, e.g. key 70 on 64 slots gives 86 slots with the old values kept,
	 * and a negative key throws ArrayIndexOutOfBoundsException.
	 */
	public void setValue(int key, Object value) {
		if (key >= m_values.length) {
			Object[] values = new Object[key + 16];
			System.arraycopy(m_values, 0, values, 0, m_values.length);
			m_values = values;
		}
		m_values[key] = value;
	}

	public Object getUserData() {
		return m_userData;
	}

	public void setUserData(Object userData) {
		m_userData = userData;
	}

	/**
	 * Object.clone copies fields shallowly, and copying m_values afterwards keeps setValue on the
	 * clone from writing into this row.
	 */
	public Object clone() {
		try {
			TriAccVO vo = (TriAccVO) super.clone();
			vo.m_values = m_values.clone();
			return vo;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Typed getters cast what getValue returns, so a value of another type stored under the same
	 * key throws ClassCastException.
	 */
	public String getAccPeriod() {
		return (String) getValue(1);
	}

	public void setAccPeriod(String accPeriod) {
		setValue(1, accPeriod);
	}

	public String getAccCode() {
		return (String) getValue(2);
	}

	public void setAccCode(String accCode) {
		setValue(2, accCode);
	}

	public String getAccName() {
		return (String) getValue(3);
	}

	public void setAccName(String accName) {
		setValue(3, accName);
	}

	/**
	 * Goes through getValue, so with key 4 unset and key 47 set it returns the book's company name
	 * instead of null.
	 */
	public String getCorpName() {
		return (String) getValue(4);
	}

	public void setCorpName(String corpName) {
		setValue(4, corpName);
	}

	public String getExplanation() {
		return (String) getValue(6);
	}

	public void setExplanation(String explanation) {
		setValue(6, explanation);
	}

	public UFDouble getDebitQuantity() {
		return (UFDouble) getValue(7);
	}

	public void setDebitQuantity(UFDouble debitQuantity) {
		setValue(7, debitQuantity);
	}

	public UFDouble getDebitAmount() {
		return (UFDouble) getValue(8);
	}

	public void setDebitAmount(UFDouble debitAmount) {
		setValue(8, debitAmount);
	}

	public UFDouble getFractionDebitAmount() {
		return (UFDouble) getValue(9);
	}

	public void setFractionDebitAmount(UFDouble fractionDebitAmount) {
		setValue(9, fractionDebitAmount);
	}

	public UFDouble getLocalDebitAmount() {
		return (UFDouble) getValue(10);
	}

	public void setLocalDebitAmount(UFDouble localDebitAmount) {
		setValue(10, localDebitAmount);
	}

	public UFDouble getCreditAmount() {
		return (UFDouble) getValue(12);
	}

	public void setCreditAmount(UFDouble creditAmount) {
		setValue(12, creditAmount);
	}

	public UFDouble getFractionCreditAmount() {
		return (UFDouble) getValue(13);
	}

	public void setFractionCreditAmount(UFDouble fractionCreditAmount) {
		setValue(13, fractionCreditAmount);
	}

	public UFDouble getLocalCreditAmount() {
		return (UFDouble) getValue(14);
	}

	public void setLocalCreditAmount(UFDouble localCreditAmount) {
		setValue(14, localCreditAmount);
	}

	public UFDouble getEndDebitQuantity() {
		return (UFDouble) getValue(16);
	}

	public void setEndDebitQuantity(UFDouble endDebitQuantity) {
		setValue(16, endDebitQuantity);
	}

	public UFDouble getEndDebitAmount() {
		return (UFDouble) getValue(17);
	}

	public void setEndDebitAmount(UFDouble endDebitAmount) {
		setValue(17, endDebitAmount);
	}

	public UFDouble getEndDebitAuxAmount() {
		return (UFDouble) getValue(18);
	}

	public void setEndDebitAuxAmount(UFDouble endDebitAuxAmount) {
		setValue(18, endDebitAuxAmount);
	}

	public UFDouble getEndDebitLocAmount() {
		return (UFDouble) getValue(19);
	}

	public void setEndDebitLocAmount(UFDouble endDebitLocAmount) {
		setValue(19, endDebitLocAmount);
	}

	public UFDouble getEndCreditAmount() {
		return (UFDouble) getValue(22);
	}

	public void setEndCreditAmount(UFDouble endCreditAmount) {
		setValue(22, endCreditAmount);
	}

	public UFDouble getEndCreditAuxAmount() {
		return (UFDouble) getValue(23);
	}

	public void setEndCreditAuxAmount(UFDouble endCreditAuxAmount) {
		setValue(23, endCreditAuxAmount);
	}

	public UFDouble getEndCreditLocAmount() {
		return (UFDouble) getValue(24);
	}

	public void setEndCreditLocAmount(UFDouble endCreditLocAmount) {
		setValue(24, endCreditLocAmount);
	}

	public Integer getAccOrient() {
		return (Integer) getValue(41);
	}

	public void setAccOrient(Integer accOrient) {
		setValue(41, accOrient);
	}

	public Boolean getBothOrient() {
		return (Boolean) getValue(42);
	}

	public void setBothOrient(Boolean bothOrient) {
		setValue(42, bothOrient);
	}

	private Object m_userData2;

	public Object getUserData2() {
		return m_userData2;
	}

	public void setUserData2(Object userData2) {
		m_userData2 = userData2;
	}

	/** 30 余额方向（1 借，2 贷，0 平），31-34 余额（数量、原币、辅币、本币）：累计借方 16-19 与累计贷方 21-24 之差 */
	private Object balance(int key) {
		// Compares cumulative amounts 17 and 22 and falls back to 19 and 24 only on a tie, e.g.
		// 17=22=100, 19=650, 24=700 gives 2.
		if (key == 30) {
			int cmp = amount(17).compareTo(amount(22));
			if (cmp == 0)
				cmp = amount(19).compareTo(amount(24));
			return Integer.valueOf(cmp > 0 ? 1 : cmp < 0 ? 2 : 0);
		}
		// k = key - 31 picks the matching debit and credit slots, e.g. key 32 with 17=300 and
		// 22=120 gives 180. abs drops the sign, so the side comes only from key 30.
		int k = key - 31;
		return amount(16 + k).sub(amount(21 + k)).abs();
	}

	/**
	 * A null or missing slot counts as zero, so a row with only debits balances to the debit
	 * total, and a value that is not a UFDouble throws ClassCastException.
	 */
	private UFDouble amount(int key) {
		Object value = key < m_values.length ? m_values[key] : null;
		return value == null ? UFDouble.ZERO_DBL : (UFDouble) value;
	}

	/** 47 账簿的编码（48）或其公司的名称（4） */
	private Object book(int key, String pk_glorgbook) {
		// Key 48 returns the book's code. Any other key (only key 4 reaches here) goes from the
		// book to its company key and returns that company's unit name, and a lookup that yields
		// null makes the result null.
		if (key == 48) {
			GlorgbookVO book = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook);
			return book == null ? null : book.getGlorgbookcode();
		}
		String pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
		CorpVO corp = pk_corp == null ? null : CorpDataCache2.getInstance().getCorpDataBypk(pk_corp);
		return corp == null ? null : corp.getUnitname();
	}
}
