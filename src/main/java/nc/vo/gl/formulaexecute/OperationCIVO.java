/*
 * Carries one balance function's settings (name, direction, assistant flags) together with the
 * balance rows it returned, and pairs quantity rows with amount rows by key.
 */
package nc.vo.gl.formulaexecute;

import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.pub.ValueObject;

public class OperationCIVO extends ValueObject {
	private String functionName;
	private boolean blAssFullSet;
	private String direction;
	private boolean assStar;
	/**
	 * The setter keeps the caller's array itself, so later changes to that array show here.
	 */
	private GlBalanceVO[] result;
	private boolean matched;

	private static final long serialVersionUID = 1L;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public boolean isBlAssFullSet() {
		return blAssFullSet;
	}

	public void setBlAssFullSet(boolean blAssFullSet) {
		this.blAssFullSet = blAssFullSet;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public boolean isAssStar() {
		return assStar;
	}

	public void setAssStar(boolean assStar) {
		this.assStar = assStar;
	}

	public GlBalanceVO[] getResult() {
		return result;
	}

	public void setResult(GlBalanceVO[] result) {
		this.result = result;
	}

	public boolean isMatched() {
		return matched;
	}

	public void setMatched(boolean matched) {
		this.matched = matched;
	}

	/**
	 * Whether a quantity row belongs to an amount row: same subject, currency and assistant id
	 * (two nulls are equal).
	 */
	public boolean isMatched(GlBalanceVO amount, GlBalanceVO quantity) {
		// Works only on its two arguments, not on the matched field read by the overload above;
		// both rows must be non-null or the getters throw NullPointerException.
		return same(amount.getPk_accsubj(), quantity.getPk_accsubj())
				&& same(amount.getPk_currtype(), quantity.getPk_currtype())
				&& same(amount.getAssID(), quantity.getAssID());
	}

	/**
	 * Null-safe equality: null with null is true, null with a value is false, and otherwise equals
	 * decides.
	 */
	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
