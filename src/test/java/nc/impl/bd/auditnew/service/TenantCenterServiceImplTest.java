/*
 * Reads the tenant id through the registry: an empty string while the tenantId system property is
 * unset, and the property's value once set. The property is cleared after each test.
 */
package nc.impl.bd.auditnew.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import nc.bs.framework.server.Host;

/** The tenant id from the tenant settings, through the registry as the host runs it. */
public class TenantCenterServiceImplTest {

	@AfterEach
	public void clear() {
		System.clearProperty("tenantId");
	}

	@Test
	public void tenantIdFromTheSettings() throws Throwable {
		Host.open("jdbc:h2:mem:tenant;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		assertEquals("", Host.call("nc.itf.bd.auditnew.service.ITenantCenterService", "getTenantId", "[]"));
		// Set after the first read, the new value is still returned, so the id is read from the
		// property on each call.
		System.setProperty("tenantId", "T-0042");
		assertEquals("T-0042", Host.call("nc.itf.bd.auditnew.service.ITenantCenterService", "getTenantId", "[]"));
	}
}
