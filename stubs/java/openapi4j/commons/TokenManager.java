// Stand-in for the other system's open-API token call (openapi4j.commons.TokenManager): asks the token service at setting u8.api.url.
package openapi4j.commons;

import nc.sync.task.AbstractSyncU8Data;
import nc.sync.task.SyncSettings;
import nc.vo.pub.BusinessException;

public class TokenManager {

	/** A token for the account; the service issues one only for a known app key and secret. */
	public static String getToKenId(String fromAccount, String appKey, String appSecret) throws BusinessException {
		return AbstractSyncU8Data.get(SyncSettings.get("u8.api.url") + "/system/token?from_account=" + AbstractSyncU8Data.enc(fromAccount)
				+ "&app_key=" + AbstractSyncU8Data.enc(appKey) + "&app_secret=" + AbstractSyncU8Data.enc(appSecret)).getString("token");
	}
}
