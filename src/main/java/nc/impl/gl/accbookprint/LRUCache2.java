/*
 * A LinkedHashMap that drops its least recently used entry once its size passes the capacity,
 * calling an overridable hook first.
 */
package nc.impl.gl.accbookprint;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最近最少使用缓存：超过容量时丢掉最久未用的项
 */
public class LRUCache2<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private final int capacity;

	public LRUCache2(int capacity) {
		// The true flag orders entries by access, so a get as well as a put makes an entry the
		// most recent.
		super(16, 0.75f, true);
		this.capacity = capacity;
	}

	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		// LinkedHashMap calls this after each insert. With capacity 2, adding a third distinct key
		// evicts the least recently used one.
		if (size() <= capacity)
			return false;
		// The hook runs before the removal, while the entry is still in the map.
		evicted(eldest.getKey(), eldest.getValue());
		return true;
	}

	/** 一项因超出容量被丢掉时调用 */
	protected void evicted(K key, V value) {
	}
}
