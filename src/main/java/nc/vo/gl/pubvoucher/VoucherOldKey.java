/*
 * Maps print-template keys through one static identity conversion.
 */
package nc.vo.gl.pubvoucher;

/**
 * 凭证打印模板项的键：旧模板的键换成现在的键
 */
public class VoucherOldKey {

	/** 现在的模板都用现在的键，原样返回 */
	public static int getNewKey(int key) {
		return key;
	}
}
