/*
 * Wraps a Map of key to List; get, keySet and size read the wrapped map directly, so size counts
 * keys, not values.
 */
package u8c.vo.pub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 一个键对应多个值的映射：put把值追加到该键的列表中
 */
public class MapList<K, V> implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Map<K, List<V>> map;

	public MapList() {
		this(new HashMap<K, List<V>>());
	}

	/**
	 * The map is kept by reference, not copied, so later changes through the caller's map show
	 * here.
	 */
	public MapList(Map<K, List<V>> map) {
		this.map = map;
	}

	public void put(K key, V value) {
		List<V> values = map.get(key);
		if (values == null) {
			values = new ArrayList<V>();
			map.put(key, values);
		}
		values.add(value);
	}

	/**
	 * Values are appended one by one, so duplicates are kept; a null argument is ignored.
	 */
	public void putAll(MapList<K, V> other) {
		if (other == null)
			return;
		for (Map.Entry<K, List<V>> entry : other.map.entrySet()) {
			for (V value : entry.getValue())
				put(entry.getKey(), value);
		}
	}

	public List<V> get(K key) {
		return map.get(key);
	}

	public Set<K> keySet() {
		return map.keySet();
	}

	public int size() {
		return map.size();
	}
}
