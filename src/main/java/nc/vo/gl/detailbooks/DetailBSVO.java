/*
 * A row stored as a map from column number to value. setValue drops null values, and getValue
 * computes columns 30-34 from stored amounts and looks up column 115 from column 77's book. The
 * GlDetailVO constructor copies one voucher line into fixed columns.
 */
package nc.vo.gl.detailbooks;

import java.util.HashMap;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 明细账、多栏账的一行，按栏目号存取：0 期间，1 日，2 凭证号，3 摘要，4 币种名称，5 对方科目，6 单价，7 汇率1，8 汇率2，
 * 9-16 借方数量、原币、辅币、本币，贷方数量、原币、辅币、本币发生额，17-24 同序的余额，25 凭证类别，35 年度，40 币种，
 * 43 公司，44 凭证主键，45 日期，60 辅助核算，61 辅助核算标识，62 科目，63 科目编码，64 科目名称，
 * 77 核算账簿，115 账簿编码，116 账簿名称，190 行属性，191 合计方式，601 公司名称，900 分录主键。
 * 30 余额方向（1 借，2 贷，0 平）与 31-34 余额（数量、原币、辅币、本币）由 17-24 的借贷两方得出；
 * 115 未设时取 77 账簿的编码
 */
public class DetailBSVO extends ValueObject implements IVoAccess {

	private static final long serialVersionUID = 1L;

	/**
	 * Raw HashMap keyed by Integer. A missing key reads as null, and setting null removes the key,
	 * so a present key always has a non-null value.
	 */
	private HashMap m_values = new HashMap();

	private Object m_userData;

	private Integer m_quantitydigitNum;

	public DetailBSVO() {
	}

	/**
	 * 由一条凭证分录生成明细账行
	 */
	public DetailBSVO(GlDetailVO detail) {
		setValue(77, detail.getPk_glorgbook());
		setValue(43, detail.getPk_corp());
		setValue(35, detail.getYear());
		setValue(0, detail.getPeriod());
		setValue(62, detail.getValue(103));
		setValue(40, detail.getPk_currtype());
		setValue(61, detail.getAssid());
		setValue(60, detail.getAss());
		setValue(44, detail.getValue(102));
		setValue(2, detail.getVoucherNO());
		setValue(45, detail.getDate());
		// For date text of the form yyyy-MM-dd this stores the dd part; text shorter than 10
		// characters leaves column 1 unset.
		if (detail.getDate() != null && detail.getDate().length() >= 10)
			setValue(1, detail.getDate().substring(8, 10));
		setValue(3, detail.getExplanation());
		setValue(9, detail.getDebitquantity());
		setValue(10, detail.getDebitamount());
		setValue(11, detail.getFracdebitamount());
		setValue(12, detail.getLocaldebitamount());
		setValue(13, detail.getCreditquantity());
		setValue(14, detail.getCreditamount());
		setValue(15, detail.getFraccreditamount());
		setValue(16, detail.getLocalcreditamount());
		setValue(5, detail.getOppositesubj());
		setValue(6, detail.getPrice());
		setValue(7, detail.getExcrate1());
		setValue(8, detail.getExcrate2());
		setValue(25, detail.getValue(520));
		setValue(900, detail.getPk_detail());
		// The user data is shared by reference with the source line, not copied.
		m_userData = detail.getUserData();
	}

	public Object getValue(int key) {
		// Columns 30-34 are always computed. A value stored under those keys with setValue is kept
		// in the map but never returned here.
		if (key >= 30 && key <= 34)
			return balance(key);
		// Runs only when 115 has no value and 77 is non-null. The book lookup happens on every
		// such call, and its result is not stored.
		if (key == 115 && !m_values.containsKey(new Integer(115)) && m_values.get(new Integer(77)) != null) {
			GlorgbookVO book = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(m_values.get(new Integer(77)).toString());
			return book == null ? null : book.getGlorgbookcode();
		}
		return m_values.get(new Integer(key));
	}

	public void setValue(int key, Object value) {
		if (value == null)
			m_values.remove(new Integer(key));
		else
			m_values.put(new Integer(key), value);
	}

	public Object getUserData() {
		return m_userData;
	}

	public void setUserData(Object value) {
		m_userData = value;
	}

	public void setQuantitydigitNum(Integer value) {
		m_quantitydigitNum = value;
	}

	public Object clone() {
		// Shallow copy: the clone gets its own HashMap but shares the value objects, and it also
		// keeps the same user data.
		DetailBSVO vo = (DetailBSVO) super.clone();
		vo.m_values = (HashMap) m_values.clone();
		return vo;
	}

	/** 30 余额方向：借方大于贷方为 1，小于为 2，相等为 0（原币相等时比本币）；31-34 余额：17-20 与 21-24 之差 */
	private Object balance(int key) {
		if (key == 30) {
			// Compares debit and credit original amounts (18 vs 22); on a tie, the local amounts
			// (20 vs 24) decide. Example: 18=100, 22=100, 20=5, 24=3 gives 1.
			int cmp = amount(18).compareTo(amount(22));
			if (cmp == 0)
				cmp = amount(20).compareTo(amount(24));
			return Integer.valueOf(cmp > 0 ? 1 : cmp < 0 ? 2 : 0);
		}
		// Key 31 pairs columns 17 and 21, key 32 pairs 18 and 22, and so on up to key 34 with 20
		// and 24. The result is an absolute value, so the direction comes only from column 30:
		// 17=3 and 21=5 gives 2.
		int k = key - 31;
		return amount(17 + k).sub(amount(21 + k)).abs();
	}

	private UFDouble amount(int key) {
		Object value = m_values.get(new Integer(key));
		// A missing amount counts as zero; a stored value that is not a UFDouble throws
		// ClassCastException.
		return value == null ? UFDouble.ZERO_DBL : (UFDouble) value;
	}
}
