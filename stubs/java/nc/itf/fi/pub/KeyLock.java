// Stand-in for the platform's key lock nc.itf.fi.pub.KeyLock: the same in-process locks as PKLock.
package nc.itf.fi.pub;

import nc.bs.uap.lock.PKLock;

public class KeyLock {

	public static boolean lockKey(String key, String userID, String dsName) {
		return PKLock.getInstance().acquireLock(key, userID, dsName);
	}

	public static boolean lockKeyArry(String[] keys, String userID, String dsName) {
		return PKLock.getInstance().acquireBatchLock(keys, userID, dsName);
	}

	public static void freeKey(String key, String userID, String dsName) {
		PKLock.getInstance().releaseLock(key, userID, dsName);
	}

	public static void freeKeyArray(String[] keys, String userID, String dsName) {
		PKLock.getInstance().releaseBatchLock(keys, userID, dsName);
	}
}
