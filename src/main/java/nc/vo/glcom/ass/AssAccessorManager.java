/*
 * Gets the base-document accessor for a check type and corp by calling AccessorManager. It keeps
 * no state of its own, so the instance serializes with nothing but its serialVersionUID.
 */
package nc.vo.glcom.ass;

import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.IBDAccessor;

/**
 * 辅助核算档案的访问器
 */
public class AssAccessorManager implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/** 某公司下某辅助核算类型的档案访问器 */
	public IBDAccessor getDBAccess(String pk_bdinfo, String pk_corp) {
		return AccessorManager.getAccessor(pk_bdinfo, pk_corp);
	}
}
