package nc.itf.gl.pub;

import java.util.HashMap;
import java.util.Map;

/**
 * 总账业务锁：按表名加主键在本进程内加锁，同一线程可重入，释放次数与加锁次数相同后解锁
 */
public class GLKeyLock implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private static final Map<String, Holder> locks = new HashMap<String, Holder>();

	private static class Holder {
		Thread owner;
		int count;
	}

	private static String lockName(String key, String tableName) {
		return tableName + ":" + key;
	}

	/**
	 * 加锁，被其他线程占用时返回false
	 */
	public static boolean lockKey(String key, String userID, String tableName) {
		return lockKeyArray(new String[] { key }, userID, tableName);
	}

	public static void freeKey(String key, String userID, String tableName) {
		freeKeyArray(new String[] { key }, userID, tableName);
	}

	/**
	 * 一组主键全部加锁，任一被其他线程占用则全部不加并返回false
	 */
	public static boolean lockKeyArray(String[] keys, String userID, String tableName) {
		if (keys == null)
			return true;
		Thread current = Thread.currentThread();
		synchronized (locks) {
			for (int i = 0; i < keys.length; i++) {
				Holder holder = locks.get(lockName(keys[i], tableName));
				if (holder != null && holder.owner != current)
					return false;
			}
			for (int i = 0; i < keys.length; i++) {
				String name = lockName(keys[i], tableName);
				Holder holder = locks.get(name);
				if (holder == null) {
					holder = new Holder();
					holder.owner = current;
					locks.put(name, holder);
				}
				holder.count++;
			}
			return true;
		}
	}

	public static void freeKeyArray(String[] keys, String userID, String tableName) {
		if (keys == null)
			return;
		Thread current = Thread.currentThread();
		synchronized (locks) {
			for (int i = 0; i < keys.length; i++) {
				String name = lockName(keys[i], tableName);
				Holder holder = locks.get(name);
				if (holder != null && holder.owner == current && --holder.count == 0)
					locks.remove(name);
			}
		}
	}
}
