/*
 * Turns general-ledger keys into platform lock names by prefixing the table name, then takes or
 * frees them as one batch in PKLock under a user ID. The single-key methods wrap the array
 * methods. A free must use the same keys, userID and tableName as the matching lock, because the
 * lock names are rebuilt the same way.
 */
package nc.itf.gl.pub;

import nc.bs.uap.lock.PKLock;

/**
 * 总账业务锁：以表名加主键为键，经平台锁服务加锁，锁由本次调用持有
 */
public class GLKeyLock implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private static String[] lockNames(String[] keys, String tableName) {
		String[] names = new String[keys.length];
		for (int i = 0; i < keys.length; i++)
			names[i] = tableName + keys[i];
		return names;
	}

	/**
	 * 加锁，已被其他调用占用时返回false
	 */
	public static boolean lockKey(String key, String userID, String tableName) {
		return lockKeyArray(new String[] { key }, userID, tableName);
	}

	public static void freeKey(String key, String userID, String tableName) {
		freeKeyArray(new String[] { key }, userID, tableName);
	}

	/**
	 * 一组主键全部加锁，任一被其他调用占用则全部不加并返回false
	 */
	public static boolean lockKeyArray(String[] keys, String userID, String tableName) {
		// A null or empty key list counts as locked, so callers need no special case; the matching
		// free is then a no-op.
		if (keys == null || keys.length == 0)
			return true;
		return PKLock.getInstance().acquireBatchLock(lockNames(keys, tableName), userID, null);
	}

	public static void freeKeyArray(String[] keys, String userID, String tableName) {
		if (keys == null || keys.length == 0)
			return;
		PKLock.getInstance().releaseBatchLock(lockNames(keys, tableName), userID, null);
	}
}
