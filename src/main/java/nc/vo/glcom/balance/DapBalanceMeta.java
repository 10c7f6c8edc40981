/*
 * Reuses every table, key and column mapping of GlBalanceMeta, and adds only its own
 * serialVersionUID.
 */
package nc.vo.glcom.balance;

/**
 * 会计平台实时凭证发生额到 GlBalanceVO 的映射，与余额查询的列相同
 */
public class DapBalanceMeta extends GlBalanceMeta {

	private static final long serialVersionUID = 1L;
}
