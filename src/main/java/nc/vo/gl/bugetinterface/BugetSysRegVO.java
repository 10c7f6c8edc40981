/*
 * Returns two fixed label lists, each built as a new array on every call, so a caller may change
 * them without affecting later calls.
 */
package nc.vo.gl.bugetinterface;

/**
 * 总账在预算系统中的登记信息：可控制的方向（借方在前、贷方在后）和可控制的取数对象
 */
public class BugetSysRegVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public String[] getControlableDirections() {
		return new String[] { "借方", "贷方" };
	}

	public String[] getControlableObjects() {
		return new String[] { "余额", "发生额", "余数量", "发生数量" };
	}
}
