/*
 * Fixed one-character labels for the debit, credit and zero direction. They are not localized.
 */
package nc.vo.gl.accbook;

/**
 * 余额方向的显示文本
 */
public class OrientConst {

	public static final String DEBIT = "借";

	public static final String CREDIT = "贷";

	public static final String ZERO = "平";
}
