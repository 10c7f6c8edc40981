/*
 * Serializable type with no state or behaviour of its own beyond its serialVersionUID.
 */
package nc.ui.gl.asscompute;

/**
 * 公司级次（余额表按公司级次小计时用）
 */
public class CCorpLevel implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
