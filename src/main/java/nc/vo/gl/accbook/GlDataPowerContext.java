/*
 * Holds a single public raw map that callers fill and read directly.
 */
package nc.vo.gl.accbook;

import java.util.HashMap;

/**
 * 数据权限上下文：受数据权限控制的辅助核算类型，键为辅助核算类型主键
 */
public class GlDataPowerContext implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * It starts empty, and nothing here checks the types of keys or values.
	 */
	public HashMap sPowCon = new HashMap();
}
