/*
 * Keeps one shared instance, reached through getInstance, that holds an LRUCache2 sized for 10000
 * entries; only clear touches that cache, and put and get leave it alone.
 */
package nc.bs.glcom.ass;

import nc.impl.gl.accbookprint.LRUCache2;

public class BigFreevalueMD5DataCache
{
	private static BigFreevalueMD5DataCache instance = new BigFreevalueMD5DataCache();
	private LRUCache2<String, String> cache = new LRUCache2(10000);
	
	public BigFreevalueMD5DataCache() {
		super();
	}

	public void clear()
	{
		cache.clear();
	}

	/**
	 * 缓存已停用，不保存任何内容
	 */
	public void put(String smd5, String assid)
	{
	}

	/**
	 * 缓存已停用，始终返回空串
	 */
	public String get(String smd5)
	{
		return "";
	}

	public static BigFreevalueMD5DataCache getInstance()
	{
		return instance;
	}
}
