/*
 * Keeps one report row in an integer-keyed map. getValue serves stored entries, but computes the
 * balance keys from debit minus credit through net and amount, which read absent amounts as zero.
 * It answers the auxiliary keys from the AssVO[] stored under key 0. The orientation getters reuse
 * the same subtraction on the fourth amount of a group.
 */
package nc.vo.gl.balancesubjass;

import java.io.Serializable;
import java.util.HashMap;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

/**
 * 科目辅助余额表的一行，按整数键存取。
 * 0 辅助核算AssVO[]；3-10 期初借方数量、原币、辅币、本币，贷方数量、原币、辅币、本币；
 * 11-18 本期发生，同样顺序；27-34 期末，同样顺序；42 科目主键，43 年度，44 期间，45 科目编码，49 币种主键。
 * 60-67 由上面算出：期初数量、原币、辅币、本币的余额（取绝对值），期末同样顺序；方向见getInitOrient/getEndOrient。
 * 19-26 本年累计发生，同样顺序；102 核算账簿；106 对方科目。第j项辅助核算（按0中的顺序）由键算出：
 * ASS_TYPE_KEYS[j] 为其核算类型主键，ASS_VALUE_KEYS[j] 为只含该项的AssVO[]（按CAssSortTool比较）。
 */
public class BalanceSubjAssBSVO implements IVoAccess, Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	private static final int INIT = 3;

	private static final int END = 27;

	/**
	 * These are parallel arrays: position j of each refers to the j-th AssVO under key 0.
	 */
	private static final int[] ASS_TYPE_KEYS = { 85, 86, 87, 78, 93, 94, 95, 96, 97 };

	private static final int[] ASS_VALUE_KEYS = { 80, 81, 82, 83, 79, 88, 89, 91, 92 };

	private HashMap<Integer, Object> values = new HashMap<Integer, Object>();

	private Object userData;

	public Object getValue(int key) {
		// Example: key 62 gives base INIT 3 and offset 2, so the result is |amount(5) -
		// amount(9)|. Key 66 gives base END 27 and offset 2, so the result is |amount(29) -
		// amount(33)|. Anything put under 60-67 or under the auxiliary keys is never returned from
		// here.
		if (key >= 60 && key <= 67) {
			int base = key < 64 ? INIT : END;
			return net(base, key - (key < 64 ? 60 : 64)).abs();
		}
		for (int j = 0; j < ASS_VALUE_KEYS.length; j++) {
			if (key == ASS_TYPE_KEYS[j] || key == ASS_VALUE_KEYS[j]) {
				AssVO[] ass = getAssVOs();
				if (ass == null || j >= ass.length || ass[j] == null)
					return null;
				return key == ASS_TYPE_KEYS[j] ? ass[j].getPk_Checktype() : new AssVO[] { ass[j] };
			}
		}
		return values.get(key);
	}

	public AssVO[] getAssVOs() {
		return (AssVO[]) values.get(0);
	}

	public String getM_pk_oppositesubj() {
		return (String) values.get(106);
	}

	public void setM_pk_oppositesubj(String pk_oppositesubj) {
		values.put(106, pk_oppositesubj);
	}

	public void setValue(int key, Object value) {
		values.put(key, value);
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	/**
	 * 期初方向：本币借方大于贷方为1，小于为2，相等为0
	 */
	public Integer getInitOrient() {
		return orient(INIT);
	}

	/**
	 * 期末方向，规则同期初
	 */
	public Integer getEndOrient() {
		return orient(END);
	}

	private Integer orient(int base) {
		int sign = net(base, 3).compareTo(UFDouble.ZERO_DBL);
		return sign > 0 ? 1 : (sign < 0 ? 2 : 0);
	}

	// 借方减贷方，offset 0数量、1原币、2辅币、3本币
	private UFDouble net(int base, int offset) {
		return amount(base + offset).sub(amount(base + 4 + offset));
	}

	private UFDouble amount(int key) {
		Object value = values.get(key);
		// Entries read as amounts must be UFDouble, or the cast throws ClassCastException.
		return value == null ? UFDouble.ZERO_DBL : (UFDouble) value;
	}

	@SuppressWarnings("unchecked")
	public Object clone() {
		try {
			BalanceSubjAssBSVO vo = (BalanceSubjAssBSVO) super.clone();
			// HashMap.clone is shallow: the copy can add or replace keys on its own, but both
			// objects still share the stored values and userData.
			vo.values = (HashMap<Integer, Object>) values.clone();
			return vo;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
