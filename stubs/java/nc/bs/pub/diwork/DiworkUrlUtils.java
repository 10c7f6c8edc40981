// Stand-in for the cloud platform's service addresses (nc.bs.pub.diwork.DiworkUrlUtils): the tax gateway at setting tax.gateway.url.
package nc.bs.pub.diwork;

import nc.sync.task.SyncSettings;

public class DiworkUrlUtils {

	private static final DiworkUrlUtils INSTANCE = new DiworkUrlUtils();

	public static DiworkUrlUtils getInstance() {
		return INSTANCE;
	}

	public String getBIPFITaxGatewayUrl() {
		return SyncSettings.get("tax.gateway.url");
	}
}
