/*
 * Holds one voucher detail line for the detail books. It is filled field by field, or in one step
 * from a DetailVO by reflection. The reflective constructor pairs each public getter of the
 * DetailVO with a setter here of the same name and type and copies the value. Properties with no
 * such setter are dropped. getValue and setValue give key access to a subset of the fields, and
 * getPrimaryKey returns the detail pk.
 */
package nc.vo.glcom.balance;

import java.lang.reflect.Method;

import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * A voucher detail line as the detail books and the corp contrast read it. By key (the keys of
 * the voucher detail): 101 pk_detail, 102 pk_voucher, 103 pk_accsubj, 104 pk_currtype,
 * 107 detail index, 109 explanation, 114 debit amount, 116 local debit amount, 118 credit
 * amount, 120 local credit amount, 126 check style, 127 check no, 501 date, 520 voucher type,
 * 800 manager.
 */
public class GlDetailVO extends ValueObject implements IVoAccess {

	private String m_pk_glorgbook;
	private String m_pk_glbook;
	private String m_pk_corp;
	private String m_year;
	private String m_period;
	/**
	 * The subject pk has a setter but no getter; it is read by key 103.
	 */
	private String m_pk_accsubj;
	private String m_pk_currtype;
	private String m_assid;
	private AssVO[] m_ass;
	private String m_pk_detail;
	private String m_pk_offerdetail;
	private UFDate m_prepareddate;
	/**
	 * The date as a string, read and written by key 501. It is separate from the UFDate prepared
	 * date.
	 */
	private String m_date;
	private String m_voucherNO;
	private String m_explanation;
	private UFDouble m_price;
	private UFDouble m_excrate1;
	private UFDouble m_excrate2;
	private String m_oppositesubj;
	private UFDouble m_debitquantity;
	private UFDouble m_creditquantity;
	private UFDouble m_debitamount;
	private UFDouble m_creditamount;
	private UFDouble m_fracdebitamount;
	private UFDouble m_fraccreditamount;
	private UFDouble m_localdebitamount;
	private UFDouble m_localcreditamount;
	private String m_checkstyle;
	private String m_checkno;
	private UFDate m_checkdate;
	private String m_checkstylename;
	private String m_bank_relate_no;
	private Object m_userData;
	private String m_pk_voucher;
	/**
	 * The voucher type, manager and detail index have no setter, so the DetailVO constructor never
	 * fills them. Only setValue with keys 520, 800 and 107 sets them.
	 */
	private String m_pk_vouchertype;
	private String m_pk_manager;
	private Integer m_detailindex;

	/**
	 * Creates an empty line whose fields stay null until they are set.
	 */
	public GlDetailVO() {
		super();
	}

	/**
	 * A detail line with the values of a voucher detail: each property the detail reads out
	 * (getX or isX) that this class sets (setX) is copied.
	 */
	public GlDetailVO(DetailVO detail) {
		// getMethods lists public methods only, including inherited ones, so every public getter
		// of DetailVO and of its superclasses is considered.
		Method[] methods = detail.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			String name = methods[i].getName();
			// Methods with parameters are skipped, and so are methods declared on Object. This
			// keeps getClass from being read as a property named "Class".
			if (methods[i].getParameterTypes().length != 0 || methods[i].getDeclaringClass() == Object.class)
				continue;
			// getPk_detail gives "Pk_detail" and isX gives "X". A method named just "get" or "is"
			// gives an empty name and is skipped below.
			String property = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
			if (property == null || property.length() == 0)
				continue;
			Method setter;
			try {
				// getMethod matches the parameter type exactly. A UFDouble getDebitamount finds
				// setDebitamount(UFDouble), but a getter whose return type differs from the
				// setter's parameter finds nothing, and that property is skipped silently without
				// any conversion.
				setter = getClass().getMethod("set" + property, new Class[] { methods[i].getReturnType() });
			} catch (NoSuchMethodException e) {
				continue;
			}
			try {
				// If either the getter or the setter fails, construction stops with an
				// IllegalStateException that names the property, so no half-filled line is
				// returned.
				setter.invoke(this, new Object[] { methods[i].invoke(detail, new Object[0]) });
			} catch (Exception e) {
				throw new IllegalStateException("cannot copy " + property, e);
			}
		}
	}

	public String getPk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setPk_glorgbook(String value) {
		m_pk_glorgbook = value;
	}

	public void setPk_glbook(String value) {
		m_pk_glbook = value;
	}

	public String getPk_corp() {
		return m_pk_corp;
	}

	public void setPk_corp(String value) {
		m_pk_corp = value;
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

	public void setPk_accsubj(String value) {
		m_pk_accsubj = value;
	}

	public String getPk_voucher() {
		return m_pk_voucher;
	}

	public void setPk_voucher(String value) {
		m_pk_voucher = value;
	}

	public String getPk_currtype() {
		return m_pk_currtype;
	}

	public void setPk_currtype(String value) {
		m_pk_currtype = value;
	}

	public String getAssid() {
		return m_assid;
	}

	public void setAssid(String value) {
		m_assid = value;
	}

	public AssVO[] getAss() {
		return m_ass;
	}

	public void setAss(AssVO[] value) {
		m_ass = value;
	}

	public String getPk_detail() {
		return m_pk_detail;
	}

	public void setPk_detail(String value) {
		m_pk_detail = value;
	}

	public String getPk_offerdetail() {
		return m_pk_offerdetail;
	}

	public void setPk_offerdetail(String value) {
		m_pk_offerdetail = value;
	}

	public UFDate getPrepareddate() {
		return m_prepareddate;
	}

	public void setPrepareddate(UFDate value) {
		m_prepareddate = value;
	}

	public String getDate() {
		return m_date;
	}

	public void setDate(String value) {
		m_date = value;
	}

	public void setVoucherNO(String value) {
		m_voucherNO = value;
	}

	public String getVoucherNO() {
		return m_voucherNO;
	}

	public String getExplanation() {
		return m_explanation;
	}

	public void setExplanation(String value) {
		m_explanation = value;
	}

	public UFDouble getPrice() {
		return m_price;
	}

	public void setPrice(UFDouble value) {
		m_price = value;
	}

	public UFDouble getExcrate1() {
		return m_excrate1;
	}

	public void setExcrate1(UFDouble value) {
		m_excrate1 = value;
	}

	public UFDouble getExcrate2() {
		return m_excrate2;
	}

	public void setExcrate2(UFDouble value) {
		m_excrate2 = value;
	}

	public String getOppositesubj() {
		return m_oppositesubj;
	}

	public void setOppositesubj(String value) {
		m_oppositesubj = value;
	}

	public void setDebitquantity(UFDouble value) {
		m_debitquantity = value;
	}

	public UFDouble getDebitquantity() {
		return m_debitquantity;
	}

	public void setCreditquantity(UFDouble value) {
		m_creditquantity = value;
	}

	public UFDouble getCreditquantity() {
		return m_creditquantity;
	}

	public UFDouble getDebitamount() {
		return m_debitamount;
	}

	public void setDebitamount(UFDouble value) {
		m_debitamount = value;
	}

	public UFDouble getCreditamount() {
		return m_creditamount;
	}

	public void setCreditamount(UFDouble value) {
		m_creditamount = value;
	}

	public UFDouble getFracdebitamount() {
		return m_fracdebitamount;
	}

	public void setFracdebitamount(UFDouble value) {
		m_fracdebitamount = value;
	}

	public UFDouble getFraccreditamount() {
		return m_fraccreditamount;
	}

	public void setFraccreditamount(UFDouble value) {
		m_fraccreditamount = value;
	}

	public UFDouble getLocaldebitamount() {
		return m_localdebitamount;
	}

	public void setLocaldebitamount(UFDouble value) {
		m_localdebitamount = value;
	}

	public UFDouble getLocalcreditamount() {
		return m_localcreditamount;
	}

	public void setLocalcreditamount(UFDouble value) {
		m_localcreditamount = value;
	}

	public String getCheckstyle() {
		return m_checkstyle;
	}

	public void setCheckstyle(String value) {
		m_checkstyle = value;
	}

	public String getCheckno() {
		return m_checkno;
	}

	public void setCheckno(String value) {
		m_checkno = value;
	}

	public void setCheckdate(UFDate value) {
		m_checkdate = value;
	}

	public void setCheckstylename(String value) {
		m_checkstylename = value;
	}

	public void setBank_relate_no(String value) {
		m_bank_relate_no = value;
	}

	public Object getUserData() {
		return m_userData;
	}

	/**
	 * Returns the detail pk, the same value as key 101.
	 */
	public String getPrimaryKey() {
		return m_pk_detail;
	}

	/**
	 * Only the listed keys answer. All other keys return null, including fields such as the
	 * quantities, the frac amounts and the assid.
	 */
	public Object getValue(int key) {
		switch (key) {
		case 101:
			return m_pk_detail;
		case 102:
			return m_pk_voucher;
		case 103:
			return m_pk_accsubj;
		case 104:
			return m_pk_currtype;
		case 107:
			return m_detailindex;
		case 109:
			return m_explanation;
		case 114:
			return m_debitamount;
		case 116:
			return m_localdebitamount;
		case 118:
			return m_creditamount;
		case 120:
			return m_localcreditamount;
		case 126:
			return m_checkstyle;
		case 127:
			return m_checkno;
		case 501:
			return m_date;
		case 520:
			return m_pk_vouchertype;
		case 800:
			return m_pk_manager;
		default:
			return null;
		}
	}

	/**
	 * Each case casts the value, so key 107 needs an Integer and the amount keys need UFDouble.
	 * Otherwise a ClassCastException is thrown.
	 */
	public void setValue(int key, Object value) {
		switch (key) {
		case 101:
			m_pk_detail = (String) value;
			break;
		case 102:
			m_pk_voucher = (String) value;
			break;
		case 103:
			m_pk_accsubj = (String) value;
			break;
		case 104:
			m_pk_currtype = (String) value;
			break;
		case 107:
			m_detailindex = (Integer) value;
			break;
		case 109:
			m_explanation = (String) value;
			break;
		case 114:
			m_debitamount = (UFDouble) value;
			break;
		case 116:
			m_localdebitamount = (UFDouble) value;
			break;
		case 118:
			m_creditamount = (UFDouble) value;
			break;
		case 120:
			m_localcreditamount = (UFDouble) value;
			break;
		case 126:
			m_checkstyle = (String) value;
			break;
		case 127:
			m_checkno = (String) value;
			break;
		case 501:
			m_date = (String) value;
			break;
		case 520:
			m_pk_vouchertype = (String) value;
			break;
		case 800:
			m_pk_manager = (String) value;
			break;
		// Unknown keys are ignored without an error.
		default:
			break;
		}
	}
}
