/*
 * Caches all currency types from Currency.queryAll(null) in two instance-level Hashtables, one
 * keyed by primary key and one by currency code. A miss in either lookup reloads the full list and
 * refills both tables. Entries are only added or overwritten, never removed, so a currency dropped
 * from the source stays in the cache. Since the tables belong to the instance, newInstance starts
 * with an empty cache.
 */
package nc.impl.bd.auditnew.cache;

import java.util.Hashtable;

import nc.bs.logging.Logger;
import nc.itf.fi.pub.Currency;
import nc.vo.bd.b20.CurrtypeVO;

public class CurrtypeDataCache {

	public static CurrtypeDataCache instance = new CurrtypeDataCache();

	Hashtable hmap_datafrompk = new Hashtable();// 按主键加载的 有关币种数据

	Hashtable hmap_datafromcode = new Hashtable();// 按代码加载的 有关币种数据

	/**
	 * 按币种编码取币种，缓存中没有时重新加载全部币种
	 * 
	 * @param curr
	 * @return CurrtypeVO
	 */
	public CurrtypeVO getCurrByCode(String curr) {

		// A null, empty or all-blank code returns null without any query.
		if (curr == null || curr.toString().trim().length() == 0)
			return null;

		CurrtypeVO vo = null;
		/** 直接检测缓存是否有该数据 */
		vo = (CurrtypeVO) hmap_datafromcode.get(curr);
		if (vo == null) {
			/** 如果没有,更新缓存信息 */
			CurrtypeVO[] vos = null;

			try {
				Logger.debug("重新初始化缓存:CurrtypeDataCache#getCurrByCode");
				vos = Currency.queryAll(null);

				// A null result adds nothing and the lookup below returns null.
				for (int i = 0; vos != null && i < vos.length; i++) {
					hmap_datafrompk.put(vos[i].getPk_currtype(), vos[i]);
					hmap_datafromcode.put(vos[i].getCurrtypecode(), vos[i]);
				}

				return (CurrtypeVO) hmap_datafromcode.get(curr);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else
			return (CurrtypeVO) vo;

		return null;
	}

	/**
	 * 重新加载全部币种到缓存
	 */
	public void Refresh() {
		CurrtypeVO[] vos = null;

		try {
			vos = Currency.queryAll(null);

			for (int i = 0; vos != null && i < vos.length; i++) {
				hmap_datafrompk.put(vos[i].getPk_currtype(), vos[i]);
				hmap_datafromcode.put(vos[i].getCurrtypecode(), vos[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public String[] getCurrytypeCodeEntire() {

		String[] currtypeCodes = null;
		
		boolean isRefreshed = false;
		// isRefreshed starts false, so the cache is refreshed only when the code table is empty.
		if(!isRefreshed && hmap_datafromcode.size() <= 0) {
			Refresh();
			isRefreshed = true;
		} else if(isRefreshed)
			return null;
		
		// Codes come back in the table's hash order. If no codes are cached after the refresh, the
		// result is null.
		Object[] oKeys = hmap_datafromcode.keySet().toArray();
		
		if (oKeys != null && oKeys.length > 0) {
			currtypeCodes = new String[oKeys.length];
			for (int i = 0; i < oKeys.length; i++) {
				currtypeCodes[i] = oKeys[i].toString();
			}
		}
		return currtypeCodes;

	}

	public CurrtypeVO getCurrByPK(String curr) {

		if (curr == null || curr.toString().trim().length() == 0)
			return null;

		CurrtypeVO vo = null;
		/** 直接检测缓存是否有该数据 */
		vo = (CurrtypeVO) hmap_datafrompk.get(curr);
		if (vo == null) {
			/** 如果没有,更新缓存信息 */
			CurrtypeVO[] vos = null;

			try {

				vos = Currency.queryAll(null);

				for (int i = 0; vos != null && i < vos.length; i++) {
					hmap_datafrompk.put(vos[i].getPk_currtype(), vos[i]);
					hmap_datafromcode.put(vos[i].getCurrtypecode(), vos[i]);
				}

				return (CurrtypeVO) hmap_datafrompk.get(curr);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else
			return (CurrtypeVO) vo;

		return null;
	}

	public static CurrtypeDataCache getInstance() {

		return instance;

	}

	public static CurrtypeDataCache newInstance() {

		instance = new CurrtypeDataCache();

		return instance;

	}

	/**
	 * Returns the live table, so changes made by callers change the cache.
	 */
	public Hashtable getHmap_datafromcode() {
		return hmap_datafromcode;
	}
}
