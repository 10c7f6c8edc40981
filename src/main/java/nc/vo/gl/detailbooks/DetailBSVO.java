package nc.vo.gl.detailbooks;

import java.util.HashMap;

import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.ValueObject;

/**
 * 明细账、多栏账的一行，按栏目号存取：0 期间，1 日，2 凭证号，3 摘要，4 币种名称，6 单价，7 汇率1，8 汇率2，
 * 9-16 借方数量、原币、辅币、本币，贷方数量、原币、辅币、本币发生额，17-24 同序的余额，35 年度，40 币种，
 * 43 公司，44 凭证主键，45 日期，60 辅助核算，61 辅助核算标识，62 科目，63 科目编码，64 科目名称，
 * 77 核算账簿，190 行属性，191 合计方式，601 公司名称
 */
public class DetailBSVO extends ValueObject implements IVoAccess {

	private static final long serialVersionUID = 1L;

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
		m_userData = detail.getUserData();
	}

	public Object getValue(int key) {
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
		DetailBSVO vo = (DetailBSVO) super.clone();
		vo.m_values = (HashMap) m_values.clone();
		return vo;
	}
}
