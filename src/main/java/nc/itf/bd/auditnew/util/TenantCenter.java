/*
 * Looks up a setting by key. A JVM system property with that name wins; otherwise
 * tenant.properties is loaded from the class path on every call. The result is null when neither
 * source has the key.
 */
package nc.itf.bd.auditnew.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 租户信息：取自类路径下的tenant.properties，同名系统属性优先
 */
public class TenantCenter {

	public static final String TENANT_ID = "tenantId";

	private static final String CONFIG_FILE = "tenant.properties";

	public static String getValueByKey(String key) {
		String value = System.getProperty(key);
		if (value != null) {
			return value;
		}
		Properties props = new Properties();
		InputStream in = TenantCenter.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
		// A missing resource is not an error: props stays empty and the lookup returns null.
		if (in != null) {
			try {
				props.load(in);
			} catch (IOException e) {
				// A read failure is rethrown unchecked with the file name in the message, while a
				// failure on close is ignored.
				throw new IllegalStateException(CONFIG_FILE + ": " + e.getMessage(), e);
			} finally {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return props.getProperty(key);
	}
}
