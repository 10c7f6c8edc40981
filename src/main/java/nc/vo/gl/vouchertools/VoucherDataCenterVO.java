/*
 * Declares no fields or methods beyond a fixed serial version, so instances carry no data.
 */
package nc.vo.gl.vouchertools;

/**
 * 凭证数据中心按公司缓存的数据
 */
public class VoucherDataCenterVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
}
