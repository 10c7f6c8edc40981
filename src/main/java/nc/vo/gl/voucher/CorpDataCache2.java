/*
 * Caches company records for lookup by primary key or by unit code, through one shared instance
 * whose maps are static. Each getter checks its map first. On a miss it asks the ICorpQry service
 * located through NCLocator, stores the result and returns the stored entry. Code lookups write
 * the record into both maps, so a later key lookup for the same company hits the cache. Service
 * failures are printed and rethrown as BDRuntimeException, and an empty code query yields null.
 */
package nc.vo.gl.voucher;

import java.util.HashMap;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.bs.logging.Logger;
import nc.bs.uap.bd.BDRuntimeException;
import nc.itf.uap.bd.corp.ICorpQry;
import nc.vo.bd.CorpVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.util.Convertor;

/**
 * 公司信息缓存类
 */
public class CorpDataCache2 {

	public static CorpDataCache2 instance = new CorpDataCache2();

	/**
	 * Keyed by pk_corp. Every getter tests this map for emptiness to choose its first-load branch.
	 */
	private static HashMap datacache = new HashMap();
	/**
	 * Keyed by unit code and filled only by setCodeDataCache, which getCorpDataBycode calls after
	 * a query finds a match.
	 */
	private static HashMap codedatacache = new HashMap();
	/**
	 * Set lazily by getCorpService and used only by queryByVO; the other getters look the service
	 * up on each miss.
	 */
	private static ICorpQry corpService = null;
	

	public void clear() {
		datacache.clear();
	}

	public CorpVO getCorpDataBypk(String pk_corp) {
		// An empty cache loads only the requested company, not the full list. If the lookup fails,
		// the stack trace is printed and a BDRuntimeException is thrown.
		if (datacache == null || datacache.size() == 0) {
			try {
				Logger.debug("corp has not been loaded.\n");
				Logger.debug("Now loading corp...\n");
				ICorpQry ibdcurrtype = (ICorpQry) NCLocator.getInstance().lookup(ICorpQry.class.getName());
				CorpVO tempvo = ibdcurrtype.findCorpVOByPK(pk_corp);
				this.setDataCache(pk_corp, tempvo);
			} catch (Exception e) {
				e.printStackTrace();
				throw new BDRuntimeException(e.getMessage());
			}
			Logger.debug("corp has been loaded");
			return (CorpVO) datacache.get(pk_corp);
		}
		// A hit returns at once. A missing or null entry falls through to a fresh service query.
		CorpVO tempvo = ((CorpVO) datacache.get(pk_corp));
		if (tempvo != null) {
			return (CorpVO) datacache.get(pk_corp);
		}
		try {

			Logger.debug("corp has not been loaded.\n");
			Logger.debug("Now loading corp...\n");
			ICorpQry ibdcurrtype = (ICorpQry) NCLocator.getInstance().lookup(ICorpQry.class.getName());
			tempvo = ibdcurrtype.findCorpVOByPK(pk_corp);
			// The service result is stored even when null, and the method then reads it back from
			// the map. An unknown company therefore returns null and is queried again on the next
			// call.
			this.setDataCache(pk_corp, tempvo);
		} catch (Exception e) {
			e.printStackTrace();
			throw new BDRuntimeException(e.getMessage());
		}
		Logger.debug("corp has been loaded");
		return (CorpVO) datacache.get(pk_corp);
	}
	
	public CorpVO getCorpDataBycode(String unitcode) {
		// Emptiness is judged on the primary-key map, not the code map. When that map is empty,
		// the company is queried by unit code alone.
		if (datacache == null || datacache.size() == 0) {
			String pk_corp = null;
			try {
				Logger.debug("corp has not been loaded.\n");
				Logger.debug("Now loading corp...\n");
				CorpVO corp = new CorpVO();
				corp.setUnitcode(unitcode);
				// With isAnd true, the template carrying only the unit code is the query
				// condition. When several companies match, only the first is cached and returned.
				CorpVO[] tempvos = queryByVO(corp, new Boolean(true));
				if(tempvos==null || tempvos.length<=0)
					return null;
				pk_corp = tempvos[0].getPk_corp();
				this.setDataCache(pk_corp, tempvos[0]);
				this.setCodeDataCache(unitcode, tempvos[0]);
			} catch (Exception e) {
				e.printStackTrace();
				throw new BDRuntimeException(e.getMessage());
			}
			Logger.debug("corp has been loaded");
			return (CorpVO) datacache.get(pk_corp);
		}
		// With the key map populated, the code map is consulted; a miss runs the same query as the
		// branch above.
		CorpVO tempvo = ((CorpVO) codedatacache.get(unitcode));
		if (tempvo != null) {
			return tempvo;
		}
		String pk_corp = null;
		try {
			Logger.debug("corp has not been loaded.\n");
			Logger.debug("Now loading corp...\n");
			CorpVO corp = new CorpVO();
			corp.setUnitcode(unitcode);
			CorpVO[] tempvos = queryByVO(corp, new Boolean(true));
			if(tempvos==null || tempvos.length<=0)
				return null;
			pk_corp = tempvos[0].getPk_corp();
			this.setDataCache(pk_corp, tempvos[0]);
			this.setCodeDataCache(unitcode, tempvos[0]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new BDRuntimeException(e.getMessage());
		}
		Logger.debug("corp has been loaded");
		// Reads through the key map, which now holds the record just queried under its pk_corp.
		return (CorpVO) datacache.get(pk_corp);
	}


	/**
	 * 根据多个主键获取多个公司数据，优先从缓存读取
	 */
	public CorpVO[] getCorpDataBypks(String[] pk_corp) {
		if (pk_corp == null || pk_corp.length == 0) {
			return null;
		}
		if (datacache == null || datacache.size() == 0) {
			CorpVO[] tempvo = null;
			try {
				Logger.debug("corp has not been loaded.\n");
				Logger.debug("Now loading corp...\n");
				if (pk_corp == null)
					return null;
				ICorpQry ibdcurrtype = (ICorpQry) NCLocator.getInstance().lookup(ICorpQry.class.getName());
				// The batch result is paired with the requested keys by index, the i-th VO under
				// the i-th key. For example, keys [A, B] with results [a, b] store A→a and B→b.
				tempvo = ibdcurrtype.findCorpVOByPK(pk_corp, null, null);
				if (tempvo == null) {
					return null;
				}
				for (int i = 0; i < tempvo.length; i++) {
					setDataCache(pk_corp[i], tempvo[i]);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new BDRuntimeException(e.getMessage());
			}
			Logger.debug("corp has been loaded");
			return tempvo;
		}
		// With a non-empty cache, each key is resolved on its own. Hits come from the map, and
		// misses are queried one by one and cached. Companies the service doesn't find are left
		// out, so three keys with one unknown give two VOs.
		Vector vec = new Vector();
		for (int i = 0; i < pk_corp.length; i++) {
			CorpVO tempvo = ((CorpVO) datacache.get(pk_corp[i]));
			if (tempvo != null) {
				vec.addElement(tempvo);
			} else {
				try {
					Logger.debug("corp has not been loaded.\n");
					Logger.debug("Now loading corp...\n");
					ICorpQry ibdcurrtype = (ICorpQry) NCLocator.getInstance().lookup(ICorpQry.class.getName());
					tempvo = ibdcurrtype.findCorpVOByPK(pk_corp[i]);
					if (tempvo != null) {
						vec.addElement(tempvo);
						setDataCache(pk_corp[i], tempvo);
					}
				} catch (Exception e) {
					e.printStackTrace();
					throw new BDRuntimeException(e.getMessage());
				}
				Logger.debug("corp has been loaded");
			}
		}
		// Returns null rather than an empty array when no company was found.
		return (vec.size() == 0) ? null : (CorpVO[]) (CorpVO[]) Convertor
				.convertVectorToArray(vec);

	}

	/**
	 * 返回缓存控制类的实例
	 */
	public static CorpDataCache2 getInstance() {
		return instance;
	}

	/**
	 * 缓存以pk_corp做key
	 */
	public void setDataCache(String pk_corp, CorpVO vo) {
		datacache.put(pk_corp, vo);
	}
	/**
	 * 缓存以unitcode做key
	 */
	public void setCodeDataCache(String unitcode, CorpVO vo) {
		codedatacache.put(unitcode, vo);
	}

	public static CorpVO[] queryByVO(CorpVO condCorpVO, Boolean isAnd)
			throws BusinessException {
		return getCorpService().queryCorpVOByVO(condCorpVO, isAnd);
	}

	/**
	 * A failed lookup becomes BDRuntimeException. Once the service is found, it is reused by later
	 * calls.
	 */
	private static ICorpQry getCorpService() {
		try {
			if (corpService == null)
				corpService = (ICorpQry) NCLocator.getInstance().lookup(
						ICorpQry.class.getName());
			return corpService;
		} catch (ComponentException e) {
			throw new BDRuntimeException("Cann't locate ICorp");
		}
	}
	

}
