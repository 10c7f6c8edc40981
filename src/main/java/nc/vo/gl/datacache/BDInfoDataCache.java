/*
 * Process-wide singleton that looks up a type's name row once per type key and keeps the result in
 * a concurrent map. Later calls for the same key are answered from the map.
 */
package nc.vo.gl.datacache;

import java.util.concurrent.ConcurrentHashMap;

import nc.bs.bd.BDQuery;
import nc.vo.bd.b02.BdinfoVO;

/**
 * 基础数据类型名称的缓存，按类型主键
 */
public class BDInfoDataCache {

	private static final BDInfoDataCache instance = new BDInfoDataCache();

	private final ConcurrentHashMap<String, BDName> names = new ConcurrentHashMap<String, BDName>();

	public static BDInfoDataCache getInstance() {
		return instance;
	}

	/** 类型的显示名称；类型没有登记时为 null */
	public BDName getBDNameByPK(String pk_bdinfo, String pk_glorgbook) {
		if (pk_bdinfo == null)
			return null;
		// On a miss, two threads can both run the query. Each then puts an equal BDName, and the
		// later put replaces the earlier one.
		BDName name = names.get(pk_bdinfo);
		if (name == null) {
			BdinfoVO info = BDQuery.first(BdinfoVO.class, "select * from bd_bdinfo where pk_bdinfo = ?", pk_bdinfo);
			// A key with no row is not cached, so every later call for that key queries again.
			if (info == null)
				return null;
			name = new BDName(info.getBdname());
			names.put(pk_bdinfo, name);
		}
		return name;
	}

	/** 类型的名称 */
	public static class BDName implements java.io.Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Final and set only through the package-private constructor, so a BDName cannot change
		 * after it is created.
		 */
		private final String dispName;

		BDName(String dispName) {
			this.dispName = dispName;
		}

		public String getDispName() {
			return dispName;
		}
	}
}
