/*
 * Keeps one subject-summary row as a map from column number to value. getValue gives null for a
 * column never set, and setValue overwrites any earlier value.
 */
package nc.vo.glcom.balance;

import java.util.HashMap;

import nc.vo.pub.ValueObject;

/**
 * 科目汇总的一行，按栏目号存取：0 科目编码，1 科目名称，3-6 借方数量、原币、辅币、本币，7-10 贷方数量、原币、辅币、本币，
 * 11 币种，12 科目类型，15 科目，16 计量单位
 */
public class SubjAssembleVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private HashMap m_values = new HashMap();

	public Object getValue(int key) {
		return m_values.get(new Integer(key));
	}

	public void setValue(int key, Object value) {
		m_values.put(new Integer(key), value);
	}
}
