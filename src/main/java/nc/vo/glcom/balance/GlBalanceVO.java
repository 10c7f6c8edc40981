/*
 * Holds one ledger row and exposes its fields in two ways: named getters and setters, and
 * getValue/setValue by int key. Both routes reach the same fields, so a value set by key is seen
 * by the named getter. Some fields can be reached only by name, such as the org pk, code and name,
 * the opposite subject and the detail count. The subject orientation can be set only by key.
 * negativeBalance combines clone with the key route to flip signs.
 */
package nc.vo.glcom.balance;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * A balance or occurrence row of the general ledger: the group keys (corp, year, period,
 * subject, currency, assid, org book) and the debit and credit quantities and amounts.
 * getValue/setValue reach the same fields by the keys that the group fields and the tools use:
 * 0 pk_corp, 1 corp name, 2 year, 3 period, 4 pk_accsubj, 5 subject code, 6 subject name,
 * 7 pk_currtype, 8 currency name, 9 currency sign, 10-13 debit quantity, amount, frac amount,
 * local amount, 14-17 the same on the credit side, 19 assid, 20 AssVO[], 21 subject orientation,
 * 30 free1, 31 pk_glorgbook.
 */
public class GlBalanceVO extends ValueObject implements IVoAccess {

	private String m_pk_corp;
	private String m_corpName;
	private String m_year;
	private String m_period;
	private String m_pk_accsubj;
	private String m_accsubjCode;
	private String m_accsubjName;
	private String m_pk_currtype;
	private String m_currTypeName;
	private String m_currTypeSign;
	/**
	 * These four debit fields and the four credit fields below are keys 10 to 17, and they are the
	 * only fields negativeBalance changes.
	 */
	private UFDouble m_debitquantity;
	private UFDouble m_debitamount;
	private UFDouble m_fracdebitamount;
	private UFDouble m_localdebitamount;
	private UFDouble m_creditquantity;
	private UFDouble m_creditamount;
	private UFDouble m_fraccreditamount;
	private UFDouble m_localcreditamount;
	/**
	 * This field is read by getAssID, getAssid and key 19.
	 */
	private String m_assID;
	private AssVO[] m_assVos;
	/**
	 * The subject orientation has a getter but no setter; only setValue(21, ...) fills it.
	 */
	private Integer m_accOrient;
	private String m_free1;
	private String m_pk_glorgbook;
	/**
	 * The org pk, code and name have getters and setters but no key, so getValue and setValue
	 * cannot reach them.
	 */
	private String m_pk_glorg;
	private String m_glorgcode;
	private String m_glorgname;
	/**
	 * This field is public and has no key. Its setter is named setM_pk_oppositesubj.
	 */
	public String m_pk_oppositesubj;
	/**
	 * Key 1000 also reaches this field, through getUserData and setUserData.
	 */
	private Object m_userData;
	private Integer m_countDetail;

	public String getPk_corp() {
		return m_pk_corp;
	}

	public void setPk_corp(String value) {
		m_pk_corp = value;
	}

	public String getCorpName() {
		return m_corpName;
	}

	public void setCorpName(String value) {
		m_corpName = value;
	}

	public String getYear() {
		return m_year;
	}

	public void setYear(String value) {
		m_year = value;
	}

	public String getPeriod() {
		return m_period;
	}

	public void setPeriod(String value) {
		m_period = value;
	}

	public String getPk_accsubj() {
		return m_pk_accsubj;
	}

	public void setPk_accsubj(String value) {
		m_pk_accsubj = value;
	}

	public String getAccsubjCode() {
		return m_accsubjCode;
	}

	public void setAccsubjCode(String value) {
		m_accsubjCode = value;
	}

	public String getAccsubjName() {
		return m_accsubjName;
	}

	public void setAccsubjName(String value) {
		m_accsubjName = value;
	}

	public String getPk_currtype() {
		return m_pk_currtype;
	}

	public void setPk_currtype(String value) {
		m_pk_currtype = value;
	}

	public String getCurrTypeName() {
		return m_currTypeName;
	}

	public void setCurrTypeName(String value) {
		m_currTypeName = value;
	}

	public String getCurrTypeSign() {
		return m_currTypeSign;
	}

	public void setCurrTypeSign(String value) {
		m_currTypeSign = value;
	}

	public UFDouble getDebitquantity() {
		return m_debitquantity;
	}

	public void setDebitquantity(UFDouble value) {
		m_debitquantity = value;
	}

	public UFDouble getDebitamount() {
		return m_debitamount;
	}

	public void setDebitamount(UFDouble value) {
		m_debitamount = value;
	}

	public UFDouble getFracdebitamount() {
		return m_fracdebitamount;
	}

	public void setFracdebitamount(UFDouble value) {
		m_fracdebitamount = value;
	}

	public UFDouble getLocaldebitamount() {
		return m_localdebitamount;
	}

	public void setLocaldebitamount(UFDouble value) {
		m_localdebitamount = value;
	}

	public UFDouble getCreditquantity() {
		return m_creditquantity;
	}

	public void setCreditquantity(UFDouble value) {
		m_creditquantity = value;
	}

	public UFDouble getCreditamount() {
		return m_creditamount;
	}

	public void setCreditamount(UFDouble value) {
		m_creditamount = value;
	}

	public UFDouble getFraccreditamount() {
		return m_fraccreditamount;
	}

	public void setFraccreditamount(UFDouble value) {
		m_fraccreditamount = value;
	}

	public UFDouble getLocalcreditamount() {
		return m_localcreditamount;
	}

	public void setLocalcreditamount(UFDouble value) {
		m_localcreditamount = value;
	}

	public String getAssID() {
		return m_assID;
	}

	public void setAssID(String value) {
		m_assID = value;
	}

	public AssVO[] getAssVos() {
		return m_assVos;
	}

	public void setAssVos(AssVO[] value) {
		m_assVos = value;
	}

	public Integer getAccOrient() {
		return m_accOrient;
	}

	public String getFree1() {
		return m_free1;
	}

	public void setFree1(String value) {
		m_free1 = value;
	}

	public String getPk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setPk_glorgbook(String value) {
		m_pk_glorgbook = value;
	}

	public String getPk_glorg() {
		return m_pk_glorg;
	}

	public void setPk_glorg(String value) {
		m_pk_glorg = value;
	}

	public String getGlorgcode() {
		return m_glorgcode;
	}

	public void setGlorgcode(String value) {
		m_glorgcode = value;
	}

	public String getGlorgname() {
		return m_glorgname;
	}

	public void setGlorgname(String value) {
		m_glorgname = value;
	}

	public void setM_pk_oppositesubj(String value) {
		m_pk_oppositesubj = value;
	}

	public Object getUserData() {
		return m_userData;
	}

	public void setUserData(Object value) {
		m_userData = value;
	}

	/** The assid, as getAssID. */
	public String getAssid() {
		return m_assID;
	}

	public void setCountDetail(Integer value) {
		m_countDetail = value;
	}

	/**
	 * Keys 18 and 22 to 29, and any number not listed, return null, just like an unset field. A
	 * caller therefore cannot tell an unknown key from an empty value.
	 */
	public Object getValue(int key) {
		switch (key) {
		case 0:
			return m_pk_corp;
		case 1:
			return m_corpName;
		case 2:
			return m_year;
		case 3:
			return m_period;
		case 4:
			return m_pk_accsubj;
		case 5:
			return m_accsubjCode;
		case 6:
			return m_accsubjName;
		case 7:
			return m_pk_currtype;
		case 8:
			return m_currTypeName;
		case 9:
			return m_currTypeSign;
		case 10:
			return m_debitquantity;
		case 11:
			return m_debitamount;
		case 12:
			return m_fracdebitamount;
		case 13:
			return m_localdebitamount;
		case 14:
			return m_creditquantity;
		case 15:
			return m_creditamount;
		case 16:
			return m_fraccreditamount;
		case 17:
			return m_localcreditamount;
		case 19:
			return m_assID;
		case 20:
			return m_assVos;
		case 21:
			return m_accOrient;
		case 30:
			return m_free1;
		case 31:
			return m_pk_glorgbook;
		// Key 1000 goes through getUserData rather than the field, so an override of getUserData
		// in a subclass is honoured.
		case 1000:
			return getUserData();
		default:
			return null;
		}
	}

	/**
	 * Each case casts the value, so the wrong type throws ClassCastException, for example a Double
	 * for key 11. Null is accepted for every key.
	 */
	public void setValue(int key, Object value) {
		switch (key) {
		case 0:
			m_pk_corp = (String) value;
			break;
		case 1:
			m_corpName = (String) value;
			break;
		case 2:
			m_year = (String) value;
			break;
		case 3:
			m_period = (String) value;
			break;
		case 4:
			m_pk_accsubj = (String) value;
			break;
		case 5:
			m_accsubjCode = (String) value;
			break;
		case 6:
			m_accsubjName = (String) value;
			break;
		case 7:
			m_pk_currtype = (String) value;
			break;
		case 8:
			m_currTypeName = (String) value;
			break;
		case 9:
			m_currTypeSign = (String) value;
			break;
		case 10:
			m_debitquantity = (UFDouble) value;
			break;
		case 11:
			m_debitamount = (UFDouble) value;
			break;
		case 12:
			m_fracdebitamount = (UFDouble) value;
			break;
		case 13:
			m_localdebitamount = (UFDouble) value;
			break;
		case 14:
			m_creditquantity = (UFDouble) value;
			break;
		case 15:
			m_creditamount = (UFDouble) value;
			break;
		case 16:
			m_fraccreditamount = (UFDouble) value;
			break;
		case 17:
			m_localcreditamount = (UFDouble) value;
			break;
		case 19:
			m_assID = (String) value;
			break;
		case 20:
			m_assVos = (AssVO[]) value;
			break;
		case 21:
			m_accOrient = (Integer) value;
			break;
		case 30:
			m_free1 = (String) value;
			break;
		case 31:
			m_pk_glorgbook = (String) value;
			break;
		case 1000:
			setUserData(value);
			break;
		// Unknown keys are ignored without an error.
		default:
			break;
		}
	}

	/**
	 * A copy of this row with every quantity and amount negated; null amounts stay null.
	 */
	public GlBalanceVO negativeBalance() {
		// The copy takes all its fields from clone, and only keys 10 to 17 are overwritten
		// afterwards. The group keys, such as corp, subject, currency and assid, stay as they are
		// in this row.
		GlBalanceVO vo = (GlBalanceVO) clone();
		for (int key = 10; key <= 17; key++) {
			// The value is read from this row and written only into the copy, so the loop leaves
			// this row unchanged.
			UFDouble value = (UFDouble) getValue(key);
			// For example, a debit amount of 100 and a null credit quantity become -100 and null
			// in the copy.
			vo.setValue(key, value == null ? null : value.multiply(-1.0));
		}
		return vo;
	}
}
