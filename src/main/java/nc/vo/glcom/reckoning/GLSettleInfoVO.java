/*
 * Serializable settle-information type that declares no fields or methods.
 */
package nc.vo.glcom.reckoning;

/**
 * 结账信息
 */
public class GLSettleInfoVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
