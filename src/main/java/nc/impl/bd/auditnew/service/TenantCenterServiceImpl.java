/*
 * Returns the tenant id held by TenantCenter under its TENANT_ID key.
 */
package nc.impl.bd.auditnew.service;

import nc.itf.bd.auditnew.service.ITenantCenterService;
import nc.itf.bd.auditnew.util.TenantCenter;

public class TenantCenterServiceImpl implements ITenantCenterService {
	@Override
	public String getTenantId() {
		return TenantCenter.getValueByKey(TenantCenter.TENANT_ID);
	}
}
