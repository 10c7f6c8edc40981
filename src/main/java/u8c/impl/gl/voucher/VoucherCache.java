package u8c.impl.gl.voucher;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Lookups shared by all calls of the voucher API (books, periods, rates, check types and values),
 * keyed by a "kind#key" string.
 */
public class VoucherCache {

	private static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<String, Object>();

	public static Object getCache(String key) {
		return cache.get(key);
	}

	public static void addCache(String key, Object value) {
		if (value != null)
			cache.put(key, value);
	}
}
