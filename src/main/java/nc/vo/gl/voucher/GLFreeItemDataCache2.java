/*
 * Caches general-ledger free items per org book in two instance maps: one holds the full array,
 * the other maps each item's pk_glFreeItem to the item. Each getter reads its own map. On a miss
 * it loads the book's items through IGlFreeItemQry and fills both maps together, so each getter
 * benefits from the other's load. setCacheByPkGLrogbook lets a caller preload a book, and clear
 * drops one book or everything. A GlBusinessException from loading propagates unchanged; other
 * exceptions are wrapped in one.
 */
package nc.vo.gl.voucher;

import java.util.HashMap;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.IGlFreeItemQry;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.glcom.para.GlDebugFlag;
import nc.vo.glpub.GlBusinessException;

/**
 * 自由辅助核算缓存类
 **/
public class GLFreeItemDataCache2 {

	public static GLFreeItemDataCache2 instance = new GLFreeItemDataCache2();

	/**
	 * Org book key → (free item pk → VO).
	 */
	HashMap datacache = new HashMap();
	/**
	 * Org book key → the item array as loaded or set.
	 */
	HashMap pk_orgbook_cache = new HashMap();

	public void clear() {
		datacache.clear();
		pk_orgbook_cache.clear();
	}

	public void clear(String pk_orgbook) {
		datacache.remove(pk_orgbook);
		pk_orgbook_cache.remove(pk_orgbook);
	}

	public void setCacheByPkGLrogbook(String pk_glrogbook, GLFreeItemVO[] vos) {
		// The array is stored even when null or empty, but then the lookup map is left as it was.
		// The getters treat a null or empty entry as a miss and reload.
		pk_orgbook_cache.put(pk_glrogbook, vos);
		if (vos == null || vos.length == 0) {
			return;
		}
		HashMap temphash = (HashMap) datacache.get(pk_glrogbook);
		if (temphash == null) {
			temphash = new HashMap();
			datacache.put(pk_glrogbook, temphash);
		}
		// Clearing before refilling drops items that are absent from the new array.
		temphash.clear();
		for (GLFreeItemVO vo : vos) {
			// Null elements are skipped.
			if (vo != null) {
				temphash.put(vo.getPk_glFreeItem(), vo);
			}
		}
	}

	/**
	 * @param pk_orgbook
	 *            String
	 * @param pk_glfreeitem
	 *            String
	 * @return GLFreeItemVO
	 */
	public GLFreeItemVO getGLFreeItemVOByPK(String pk_orgbook, String pk_glfreeitem) {
		GLFreeItemVO freeitemvo = null;
		if (pk_glfreeitem == null || pk_glfreeitem.length() == 0) {
			return null;
		}
		if (pk_orgbook == null) {
			return null;
		}
		HashMap temphash = (HashMap) datacache.get(pk_orgbook);
		// An empty map also counts as a miss and reloads the whole book, so a book with no items
		// is queried on every call.
		if (temphash == null || temphash.size() == 0) {
			try {
				if (GlDebugFlag.$DEBUG) {
					Logger.debug("从缓存中未读的相应的科目信息...");
					Logger.debug("尝试从数据库中读取科目信息...");
				}
				HashMap hash = getGLFreeItemVOs(pk_orgbook);
				freeitemvo = hash == null ? null : (GLFreeItemVO) hash.get(pk_glfreeitem);
			} catch (nc.vo.glpub.GlBusinessException e) {
				Logger.debug("===========================\n从数据库中读取科目信息失败。\n\n\n");
				throw e;
			} catch (Exception e) {
				Logger.debug("===========================\n从数据库中读取科目信息失败。\n\n\n");
				e.printStackTrace();
				throw new nc.vo.glpub.GlBusinessException(e.getMessage());
			}
		} else {
			HashMap hash = (HashMap) datacache.get(pk_orgbook);
			freeitemvo = (GLFreeItemVO) hash.get(pk_glfreeitem);
		}

		return freeitemvo;
	}

	/**
	 * @param pk_orgbook
	 *            String
	 * @return GLFreeItemVO[]
	 * @function: 取得自由辅助核算
	 */
	public GLFreeItemVO[] getGLFreeItemVOByPk_corp(String pk_orgbook) {

		GLFreeItemVO[] freeitemvo = null;
		if (pk_orgbook == null) {
			return null;
		}
		GLFreeItemVO[] tempitems = (GLFreeItemVO[]) pk_orgbook_cache.get(pk_orgbook);
		// A cached array of length zero counts as a miss and is reloaded.
		if (tempitems == null || tempitems.length == 0) {
			try {
				if (GlDebugFlag.$DEBUG) {
					Logger.debug("从缓存中未读的相应的科目信息...");
					Logger.debug("尝试从数据库中读取科目信息...");
				}
				tempitems = getGLFreeItemVOsBypk_orgbook(pk_orgbook);
			} catch (GlBusinessException e) {
				Logger.debug("===========================\n从数据库中读取科目信息失败。\n\n\n");
				throw e;
			} catch (Exception e) {
				Logger.debug("===========================\n从数据库中读取科目信息失败。\n\n\n");
				e.printStackTrace();
				throw new GlBusinessException(e.getMessage());
			}
		}

		return tempitems;
	}

	/**
	 * @param pk_orgbook
	 *            String
	 * @return HashMap
	 * @throws Exception
	 */
	private HashMap getGLFreeItemVOs(String pk_orgbook) throws Exception {
		HashMap hashmap = new HashMap();
		GLFreeItemVO[] vo = null;
		try {
			vo = getItemsByCorp(pk_orgbook);
		} catch (GlBusinessException e) {
			Logger.debug("===========================\n从数据库中读取科目信息失败。\n\n\n");
			throw e;
		}
		// An empty result caches nothing and returns null, which getGLFreeItemVOByPK turns into a
		// null item.
		if (vo == null || vo.length == 0) {
			return null;
		}
		pk_orgbook_cache.put(pk_orgbook, vo);
		for (int i = 0; i < vo.length; i++) {
			if (vo[i] == null) {
				continue;
			}
			hashmap.put(vo[i].getPk_glFreeItem(), vo[i]);
		}
		// Both maps are filled from the same array, keeping the array cache and the lookup map
		// consistent for this book.
		datacache.put(pk_orgbook, hashmap);
		return hashmap;
	}
	

	/**
	 * @param pk_orgbook
	 *            String
	 * @return GLFreeItemVO[]
	 * @throws Exception
	 */
	private GLFreeItemVO[] getGLFreeItemVOsBypk_orgbook(String pk_orgbook)
			throws Exception {
		// Loads and caches exactly like getGLFreeItemVOs, but returns the array instead of the
		// map.
		HashMap hashmap = new HashMap();
		GLFreeItemVO[] vo = null;
		try {
			vo = getItemsByCorp(pk_orgbook);
		} catch (GlBusinessException e) {
			Logger.debug("===========================\n从数据库中读取科目信息失败。\n\n\n");
			throw e;
		}
		if (vo == null || vo.length == 0) {
			return null;
		}
		pk_orgbook_cache.put(pk_orgbook, vo);
		for (int i = 0; i < vo.length; i++) {
			if (vo[i] == null) {
				continue;
			}
			hashmap.put(vo[i].getPk_glFreeItem(), vo[i]);
		}
		datacache.put(pk_orgbook, hashmap);
		return vo;
	}
	/**
	 * 返回缓存控制类的实例
	 */
	public static GLFreeItemDataCache2 getInstance() {
		return instance;
	}

	/**
	 * The maps are instance fields here, so the new instance starts with empty caches while
	 * holders of the old instance keep its data.
	 */
	public static GLFreeItemDataCache2 newInstance() {
		instance = new GLFreeItemDataCache2();
		return instance;
	}
	
	/**
	 * The service is looked up again on every call.
	 */
	public static GLFreeItemVO[] getItemsByCorp(String pk_orgbook) throws Exception{
		IGlFreeItemQry iGlFreeItemQry = (IGlFreeItemQry) NCLocator.getInstance().lookup(IGlFreeItemQry.class.getName());
		return iGlFreeItemQry.getItemsByCorp(pk_orgbook);
	}

}
