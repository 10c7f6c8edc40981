/*
 * Declares a single argument-free lookup that returns the tenant identifier as a String.
 */
package nc.itf.bd.auditnew.service;

/**
 * 租户中心：取当前租户ID
 */
public interface ITenantCenterService {

	public String getTenantId();

}
