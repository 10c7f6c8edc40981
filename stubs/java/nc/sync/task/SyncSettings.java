// Stand-in settings of the other system's stand-ins (sync.properties on the class path; a system property wins).
package nc.sync.task;

import java.io.InputStream;
import java.util.Properties;

public class SyncSettings {

	private static Properties props;

	public static synchronized String get(String key) {
		String value = System.getProperty(key);
		if (value != null)
			return value;
		if (props == null) {
			props = new Properties();
			try {
				InputStream in = SyncSettings.class.getClassLoader().getResourceAsStream("sync.properties");
				if (in != null) {
					props.load(in);
					in.close();
				}
			} catch (Exception e) {
				throw new IllegalStateException("sync.properties: " + e.getMessage(), e);
			}
		}
		return props.getProperty(key);
	}
}
