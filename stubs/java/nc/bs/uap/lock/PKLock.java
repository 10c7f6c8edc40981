// Stand-in for the platform's key lock service nc.bs.uap.lock.PKLock: in-process locks held to the end of the call.
package nc.bs.uap.lock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nc.jdbc.framework.ConnectionFactory;

/** A key is held by the call that locked it until it is released or that call ends. */
public class PKLock {

	private static final PKLock INSTANCE = new PKLock();

	private final Map<String, Object> owners = new HashMap<String, Object>();

	public static PKLock getInstance() {
		return INSTANCE;
	}

	public synchronized boolean acquireLock(String key, String userID, String dsName) {
		Object owner = ConnectionFactory.currentCall();
		Object held = owners.get(key);
		if (held != null && held != owner)
			return false;
		owners.put(key, owner);
		return true;
	}

	public synchronized boolean addBatchDynamicLock(String[] keys) {
		return acquireBatchLock(keys, null, null);
	}

	public synchronized boolean acquireBatchLock(String[] keys, String userID, String dsName) {
		Object owner = ConnectionFactory.currentCall();
		for (String key : keys) {
			Object held = owners.get(key);
			if (held != null && held != owner)
				return false;
		}
		for (String key : keys)
			owners.put(key, owner);
		return true;
	}

	public synchronized void releaseLock(String key, String userID, String dsName) {
		owners.remove(key);
	}

	public synchronized void releaseBatchLock(String[] keys, String userID, String dsName) {
		for (String key : keys)
			owners.remove(key);
	}

	/** Called when a call ends: frees every key it still holds. */
	public synchronized void releaseCall(Object call) {
		for (Iterator<Object> it = owners.values().iterator(); it.hasNext();)
			if (it.next() == call)
				it.remove();
	}
}
