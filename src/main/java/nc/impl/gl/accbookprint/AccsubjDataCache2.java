/*
 * Caches chart-of-accounts subject VOs for ledger books so they can be looked up by subject key,
 * or by book key plus subject code, either as current data or as of a year and period. Each lookup
 * reads in-memory maps first. On a miss it loads the book's whole subject list, or that period's
 * list, through remote query services found via NCLocator. The set methods then fill the per-book
 * entry and the flat key and code maps, and the lookup reads the map again. The same shared
 * instance also caches data-power flags, usable subject keys, level schemes, display names and
 * assist-check VOs. Remote loads of subject lists run under the instance lock.
 */
package nc.impl.gl.accbookprint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.busibean.IDataPowerService;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.datapower.TableNameConVerter;
import nc.vo.gl.datacache.AccsubjDataCacheVO;
import nc.vo.gl.grpub.GRPrvProxy;
import nc.vo.gl.sysparam.SystemParamConfig;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.uap.busibean.exception.BusiBeanException;

/**
 * 科目档案缓存。
 * 
 */
public class AccsubjDataCache2 {

	// 科目档案单例
	public static AccsubjDataCache2 instance = new AccsubjDataCache2();

	static volatile int status = 0;

	static volatile int status1 = 0;

	// 按照科目主键缓存科目档案主要信息VO
	ConcurrentHashMap pk_keys_datacache = new ConcurrentHashMap();

	/**
	 * Maps a book key to a HashMap of subject key to display name. It is filled by getDispNameMap
	 * and setSubjAssInfo, and neither clear method empties it.
	 */
	ConcurrentHashMap subjDispNameMap = new ConcurrentHashMap();

	// 按照账簿主键和用户主键缓存是否使用数据权限标志
	ConcurrentHashMap dataPowerUsedMap = new ConcurrentHashMap();

	// 按照科目编码缓存科目档案主要信息VO
	ConcurrentHashMap code_keys_datacache = new ConcurrentHashMap();

	/**
	 * 固定大小的账簿科目档案缓存器。
	 * 
	 * <li>根据缓存属性参数可以决定缓存大小。
	 */
	AccsubjMainCache2 datacache = new AccsubjMainCache2(SystemParamConfig.getInstance()
			.getAccsubjDatacacheNumber(), pk_keys_datacache, code_keys_datacache);

	// 按照期间、科目主键缓存科目档案主要信息VO
	ConcurrentHashMap period_pk_keys_datacache = new ConcurrentHashMap();

	// 按照期间、科目编码缓存科目档案主要信息VO
	ConcurrentHashMap period_code_keys_datacache = new ConcurrentHashMap();

	/**
	 * 固定大小的按期间账簿科目档案缓存器。
	 * 
	 * <li>根据系统缓存属性参数可以决定缓存大小。
	 */
	AccsubjPeriodMainCache2 perioddatacache = new AccsubjPeriodMainCache2(SystemParamConfig
			.getInstance().getPeriodAccsubjDatacacheNumber(), period_pk_keys_datacache,
			period_code_keys_datacache);

	/**
	 * 固定大小的集团科目档案缓存器。
	 * 
	 * <li>缓存大小为 10000。
	 */
	LRUCache2 grouppk_datacache = new LRUCache2(10000);

	/**
	 * 固定大小的集团账簿的会计科目主键数组缓存器。
	 * 
	 * <li>缓存大小为 100。
	 */
	LRUCache2<String, String[]> pk_glorgbook_accpkaray = new LRUCache2<String, String[]>(100);

	/**
	 * Static, so it is shared by every instance. It is read and written only under a lock on
	 * itself, in putAssvosAndID.
	 */
	private static HashMap vos_cache = new HashMap();// 辅助核算VO缓存，key为ID

	/**
	 * Reverse index from the concatenated check type and check value keys of an AssVO array to its
	 * ID. It is written together with vos_cache.
	 */
	private static HashMap id_cache = new HashMap();// ID缓存，key为由VO生成的串

	/**
	 * Merges one subject into the period entry for book plus year plus period, and into the shared
	 * year-plus-period lookup maps. A null book or subject key is taken from the VO itself.
	 */
	public void addAccsubjToCache(String pk_orgbook, String pk_accsubj, String year,
			String period, AccsubjVO accsubj) {

		if (accsubj == null) {
			return;
		}
		if (pk_orgbook == null) {
			pk_orgbook = accsubj.getPk_glorgbook();
		}
		if (pk_accsubj == null) {
			pk_accsubj = accsubj.getPk_accsubj();
		}

		// Keys are joined with no separator. For example, book "B", year "Y" and period "P" give
		// "BYP", and a null part joins as the text "null".
		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) perioddatacache.get(pk_orgbook + year
				+ period);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		} else {
			// 去掉原来的科目信息以保证覆盖效果
			perioddatacache.remove(pk_orgbook + year + period);
		}

		AccsubjVO[] accsubjvos = datavo.getAccsubjvos();
		// The cached array is copied into a Vector so one element can be appended. indexOf
		// compares with AccsubjVO.equals, so a subject that is already present is not added twice.
		Vector vec = new Vector();
		if (accsubjvos != null) {
			for (int i = 0; i < accsubjvos.length; i++) {
				vec.addElement(accsubjvos[i]);
			}
		}
		if (vec.indexOf(accsubj) < 0) {
			vec.addElement(accsubj);
		}

		AccsubjVO[] accs = new AccsubjVO[vec.size()];
		vec.copyInto(accs);

		datavo.setAccsubjvos(accs);
		// Once this flag is set, getAccsubjVOs(book, year, period) treats the entry as loaded and
		// will not query, even if the entry holds only subjects added one at a time here.
		datavo.setAccsubjVOqueried(true);
		perioddatacache.put(pk_orgbook + year + period, datavo);

		// 按照期间放入缓存
		HashMap pkmap = (HashMap) period_pk_keys_datacache.get(year + period);
		if (pkmap == null) {
			pkmap = new HashMap();
		}
		HashMap codemap = (HashMap) period_code_keys_datacache.get(year + period);
		if (codemap == null) {
			codemap = new HashMap();
		}
		pkmap.put(accsubj.getPk_accsubj(), accsubj);
		codemap.put(pk_orgbook + accsubj.getSubjcode(), accsubj);

		period_pk_keys_datacache.put(year + period, pkmap);
		period_code_keys_datacache.put(year + period, codemap);

	}

	/**
	 * 清除缓存
	 */
	public void clear() {
		// Empties the per-book cache, the flat key and code maps, both year-plus-period lookup
		// maps and the data-power flags. It does not clear the period entries cache, the display
		// names, the group cache, the key-array cache or the static assist caches.
		datacache.clear();

		pk_keys_datacache.clear();
		code_keys_datacache.clear();
		period_code_keys_datacache.clear();
		period_pk_keys_datacache.clear();
		dataPowerUsedMap.clear();
	}

	/**
	 * 清除缓存
	 */
	public void clear(String pk_orgbook) {
		// Code keys and data-power keys both begin with the book key, so a prefix match selects
		// them. Removing keys while iterating is allowed here because ConcurrentHashMap iterators
		// are weakly consistent. The period caches are left as they are.
		datacache.remove(pk_orgbook);

		Iterator itcode = code_keys_datacache.keySet().iterator();

		while (itcode.hasNext()) {
			String key = (String) itcode.next();
			if (key.startsWith(pk_orgbook)) {
				code_keys_datacache.remove(key);
			}
		}

		Iterator itpk = pk_keys_datacache.keySet().iterator();

		while (itpk.hasNext()) {
			String key = (String) itpk.next();
			// This map is keyed by subject key alone; an entry goes when its VO belongs to the book.
			AccsubjVO vo = (AccsubjVO) pk_keys_datacache.get(key);
			if (vo != null && pk_orgbook.equals(vo.getPk_glorgbook())) {
				pk_keys_datacache.remove(key);
			}
		}

		Iterator itpower = dataPowerUsedMap.keySet().iterator();

		while (itpower.hasNext()) {
			String key = (String) itpower.next();
			// Keyed by book key and user key, like the code entries above.
			if (key.startsWith(pk_orgbook)) {
				dataPowerUsedMap.remove(key);
			}
		}

	}

	/**
	 * 根据科目编码来查询科目信息VO。
	 * 
	 * <li>科目信息VO内的信息是当前最新信息。
	 * 
	 * <li>若科目信息不存在时返回null值。
	 * 
	 * @param pk_orgbook 账簿主键
	 * @param subjcode 科目编码
	 * @return 科目信息VO
	 */
	public AccsubjVO getAccsubjVOByCode(String pk_orgbook, String subjcode) {

		// A null book, or a null or empty code, returns null without a query.
		if (pk_orgbook == null || subjcode == null || subjcode.length() == 0)
			return null;

		AccsubjVO accsubjvo = (AccsubjVO) code_keys_datacache.get(pk_orgbook + subjcode);

		if (accsubjvo == null) {
			Logger.debug("从缓存中未读的相应的科目信息...:" + pk_orgbook + "||" + subjcode);
			try {
				// This loads the book's full list, which refills code_keys_datacache through
				// setAccsubjVOs, and then the map is read again. If the book is already cached,
				// nothing is reloaded, so a code that does not exist stays null. Every failure
				// here is logged and wrapped in a new GlBusinessException, including one that is
				// already a GlBusinessException.
				getAccsubjVOs(pk_orgbook);
				accsubjvo = (AccsubjVO) code_keys_datacache.get(pk_orgbook + subjcode);

			} catch (Exception e) {

				Logger.error(e.getMessage(), e);

				throw new GlBusinessException(e.getMessage());
			}
		}

		return accsubjvo;
	}

	
	/**
	 * 根据主键查询集团科目档案。
	 * 
	 * @param pk_accsubj 科目主键
	 * @return 科目信息VO
	 */
	public AccsubjVO getGroupAccsubjVOByPk(String pk_accsubj) {

		if (pk_accsubj == null)
			return null;

		// Group subjects use their own cache, separate from the book maps. Only non-null results
		// are stored, so an unknown key queries the service again on every call.
		AccsubjVO accsubjvo = (AccsubjVO) grouppk_datacache.get(pk_accsubj);

		if (accsubjvo == null) {
			try {
				accsubjvo = shrinkAccsubjVO(findByPrimaryKey(pk_accsubj));
				if (accsubjvo != null) {
					grouppk_datacache.put(pk_accsubj, accsubjvo);
				}
			} catch (GlBusinessException e) {

				throw e;

			} catch (Exception e) {

				e.printStackTrace();

				throw new GlBusinessException(e.getMessage());
			}
		}

		return accsubjvo;
	}


	/**
	 * 根据科目编码来查询指定期间的科目信息VO。
	 * 
	 * <li>若科目信息不存在时返回null值。
	 * 
	 * @param pk_orgbook 账簿主键
	 * @param subjcode 科目编码
	 * @param year 年度
	 * @param period 期间
	 * @return 科目信息VO
	 */
	public AccsubjVO getAccsubjVOByCode(String pk_orgbook, String subjcode, String year, String period) {

		if (pk_orgbook == null || subjcode == null || subjcode.length() == 0)
			return null;

		AccsubjVO accsubjvo = null;

		// A null year or period joins as "null" in the map key.
		HashMap codemap = (HashMap) period_code_keys_datacache.get(year + period);

		if (codemap != null) {
			accsubjvo = (AccsubjVO) codemap.get(pk_orgbook + subjcode);
		}

		if (accsubjvo == null) {
			try {
				// Loads the period list for this book. That rebuilds the shared year-plus-period
				// maps, and then the code is looked up again.
				getAccsubjVOs(pk_orgbook, year, period);

				HashMap codemap1 = (HashMap) period_code_keys_datacache.get(year + period);

				if (codemap1 != null) {
					accsubjvo = (AccsubjVO) codemap1.get(pk_orgbook + subjcode);
				}
			} catch (GlBusinessException e) {

				throw e;

			} catch (Exception e) {

				e.printStackTrace();

				throw new GlBusinessException(e.getMessage());
			}
		}

		return accsubjvo;
	}

	/**
	 * 根据一组科目编码来查询指定期间的科目信息VO数组。
	 * 
	 * <li>若其中科目编码对应科目信息VO不存在时返回对应值为null值。
	 * 
	 * @param pk_orgbook 账簿主键
	 * @param subjcodes 一组科目编码
	 * @param year 年度
	 * @param period 期间
	 * @return 科目信息VO 数组
	 */
	public AccsubjVO[] getAccsubjVOByCodes(String pk_orgbook, String subjcodes[], String year,
			String period) {

		// The result matches the input position by position, and a code that is not found leaves
		// null in its slot. A null codes array throws NullPointerException.
		AccsubjVO[] subjVOs = new AccsubjVO[subjcodes.length];

		for (int i = 0; i < subjVOs.length; i++) {
			subjVOs[i] = getAccsubjVOByCode(pk_orgbook, subjcodes[i], year, period);
		}

		return subjVOs;
	}

	public HashMap getDispNameMap(String pk_glorgbook) {
		HashMap result = new HashMap();
		// A null or blank book key returns a new empty map, and that map is not cached.
		if (pk_glorgbook == null || pk_glorgbook.trim().length() <= 0)
			return result;
		else {
			if (subjDispNameMap.containsKey(pk_glorgbook))
				result = (HashMap) subjDispNameMap.get(pk_glorgbook);
			else {
				AccsubjVO[] selfAccVOs = null;
				try {
					// On failure the error is only logged and an empty map is returned without
					// being cached, so a later call queries again.
					selfAccVOs = queryAll(pk_glorgbook, null, new Boolean(false));
				} catch (Exception e) {
					Log.getInstance(this.getClass()).error(e);
					return result;
				}
				HashMap selfSubjDispNameMap = new HashMap();
				if (selfAccVOs != null && selfAccVOs.length != 0) {
					for (int i = 0; i < selfAccVOs.length; i++) {
						// The map lists every subject returned by queryAll for the book. The map
						// object is cached and handed to callers as the same object.
						selfSubjDispNameMap.put(selfAccVOs[i].getPk_accsubj(),
								selfAccVOs[i].getDispname());
					}
				}
				result = selfSubjDispNameMap;
				subjDispNameMap.put(pk_glorgbook, selfSubjDispNameMap);
			}
			return result;
		}
	}

	/**
	 * Loads subject VOs, display-name maps and assist VOs in one remote call. It fetches only
	 * subject keys that are non-blank and not already in pk_keys_datacache. If every key is
	 * cached, nothing else is fetched, including assids and display names.
	 */
	public void setSubjAssInfo(String[] pk_accsubjs, String self_orgbook, String other_orgbook,
			String[] assids) {
		if (null == pk_accsubjs || pk_accsubjs.length == 0) {
			return;
		}
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < pk_accsubjs.length; i++) {
			if (null != pk_accsubjs[i] && pk_accsubjs[i].trim().length() > 0
					&& !pk_keys_datacache.containsKey(pk_accsubjs[i])) {
				list.add(pk_accsubjs[i]);
			}
		}
		if (list.size() > 0) {
			String[] pks = new String[list.size()];
			list.toArray(pks);
			try {
				// A book whose display names are already cached is passed as null, so the remote
				// call skips it and no result is stored for it.
				if (subjDispNameMap.containsKey(self_orgbook))
					self_orgbook = null;
				if (subjDispNameMap.containsKey(other_orgbook))
					other_orgbook = null;
				HashMap map = GRPrvProxy.getRemoteIReconcileVoucher().getSubjAssInfo(pks,
						self_orgbook, other_orgbook, assids);
				// The remote result is read by the fixed keys ACCSUBJS, SELFSUBJMAP, OTHERSUBJMAP
				// and RECASSVOS. The subjects go only into the key map, not the code map.
				AccsubjVO[] vos = (AccsubjVO[]) map.get("ACCSUBJS");
				if (self_orgbook != null) {
					HashMap selfDispNameMap = (HashMap) map.get("SELFSUBJMAP");
					subjDispNameMap.put(self_orgbook, selfDispNameMap);
				}
				if (other_orgbook != null) {
					HashMap otherDispNameMap = (HashMap) map.get("OTHERSUBJMAP");
					subjDispNameMap.put(other_orgbook, otherDispNameMap);
				}
				for (int i = 0; null != vos && i < vos.length; i++) {
					pk_keys_datacache.remove(vos[i].getPk_accsubj());
					pk_keys_datacache.put(vos[i].getPk_accsubj(), vos[i]);

				}
				if (assids != null && assids.length > 0) {
					HashMap assMap = (HashMap) map.get("RECASSVOS");
					for (int i = 0; i < assids.length; i++) {
						// Each assist ID's AssVO array is passed to putAssvosAndID, which skips
						// IDs it already holds and empty arrays.
						AssVO[] value = (AssVO[]) assMap.get(assids[i]);
						this.putAssvosAndID(assids[i], value);
					}
				}

			} catch (Exception e) {
				// Every exception is printed and swallowed, so the caller gets no error and the
				// caches may be only partly filled.
				e.printStackTrace();

			}
		}
	}

	/**
	 * 根据一组科目编码来查询科目信息VO数组。
	 * 
	 * <li>科目信息VO内的信息是当前最新信息。
	 * 
	 * <li>若其中科目编码对应科目信息VO不存在时返回对应值为null值。
	 * 
	 * @param pk_orgbook 账簿主键
	 * @param subjcodes 一组科目编码
	 * @return 科目信息VO 数组
	 */
	public AccsubjVO[] getAccsubjVOByCodes(String pk_orgbook, String subjcodes[]) {

		// Each code is resolved through the single-code lookup, which can load the whole book on a
		// miss. A null codes array throws NullPointerException.
		AccsubjVO[] subjVOs = new AccsubjVO[subjcodes.length];

		for (int i = 0; i < subjVOs.length; i++) {
			subjVOs[i] = getAccsubjVOByCode(pk_orgbook, subjcodes[i]);
		}

		return subjVOs;
	}

	/**
	 * 根据一组科目主键来查询指定期间的科目信息VO数组。
	 * 
	 * <li>若其中科目主键对应科目信息VO不存在时返回对应值为null值。
	 * 
	 * @param subjPKs 一组科目主键
	 * @param year 年度
	 * @param period 期间
	 * @return 科目信息VO 数组
	 */
	public AccsubjVO[] getAccsubjVOByPks(String subjPKs[], String year, String period) {

		// Results line up with the input keys, and each key that is not found gives null.
		AccsubjVO[] subjVOs = new AccsubjVO[subjPKs.length];

		for (int i = 0; i < subjVOs.length; i++) {
			subjVOs[i] = getAccsubjVOByPK(subjPKs[i], year, period);
		}

		return subjVOs;
	}

	/**
	 * 根据一组科目主键来查询科目信息VO数组。
	 */
	public AccsubjVO[] getAccsubjVOByPks(String subjPKs[]) {

		// Each key goes through getAccsubjVOByPK(String), which may fetch the subject and then
		// load its whole book.
		AccsubjVO[] subjVOs = new AccsubjVO[subjPKs.length];

		for (int i = 0; i < subjVOs.length; i++) {
			subjVOs[i] = getAccsubjVOByPK(subjPKs[i]);
		}

		return subjVOs;
	}

	/**
	 * Preloads key-map entries for the given subjects in one batch query. Blank keys and keys
	 * already cached are skipped. Unlike setAccsubjVOs, it does not fill the code map, and any
	 * failure is printed and swallowed.
	 */
	public void setAccsubjVOSByPKS(String[] pk_accsubjs) {
		if (null == pk_accsubjs || pk_accsubjs.length == 0) {
			return;
		}

		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < pk_accsubjs.length; i++) {

			if (null != pk_accsubjs[i] && pk_accsubjs[i].trim().length() > 0
					&& !pk_keys_datacache.containsKey(pk_accsubjs[i])) {
				list.add(pk_accsubjs[i]);
			}
		}

		if (list.size() > 0) {
			String[] pks = new String[list.size()];
			list.toArray(pks);
			try {
				AccsubjVO[] vos = queryByPks(pks);
				for (int i = 0; null != vos && i < vos.length; i++) {
					pk_keys_datacache.remove(vos[i].getPk_accsubj());
					pk_keys_datacache.put(vos[i].getPk_accsubj(), vos[i]);
				}

			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	/**
	 * 根据科目主键来查询相应的科目信息VO。
	 * 
	 * <li>科目信息VO内的信息是当前最新信息。
	 * 
	 * <li>若主键对应的科目档案信息不存在时返回null值。
	 * 
	 * <li>方法内部会根据缓存大小系统参数，自行管理内部缓存大小，最大缓存容量取决于缓存算法。
	 * 
	 * @param pk_accsubj 科目主键
	 * @return 科目信息VO
	 */
	public AccsubjVO getAccsubjVOByPK(String pk_accsubj) {

		// An empty or null key returns null.
		if (pk_accsubj == null || pk_accsubj.length() == 0)
			return null;

		AccsubjVO accsubjvo = (AccsubjVO) pk_keys_datacache.get(pk_accsubj);

		if (accsubjvo == null) {

			try {

				// On a miss the single subject is fetched first, and then its whole book is loaded
				// so later lookups hit the cache. The VO fetched here is returned even if loading
				// the book fails, because that failure is only logged.
				accsubjvo = findByPrimaryKey(pk_accsubj);

				if (accsubjvo != null) {

					try {
						// For the book key "0001" the book is loaded with the subject's own
						// subject scheme. Any other book is loaded by book key alone.
						if (accsubjvo.getPk_glorgbook().equals("0001")) {
							getAccsubjVOs(accsubjvo.getPk_glorgbook(), accsubjvo
									.getPk_subjscheme());
						} else {
							getAccsubjVOs(accsubjvo.getPk_glorgbook());
						}
					} catch (Exception e) {
						Logger.error("科目能够查询到，但是账簿没有查询到" + pk_accsubj, e);
					}
				}

			} catch (GlBusinessException e) {

				throw e;

			} catch (Exception e) {

				e.printStackTrace();

				throw new GlBusinessException(e.getMessage());
			}
		}
		return accsubjvo;
	}

	/**
	 * 根据科目主键来查询相应的科目信息VO。
	 * 
	 * <li>科目信息VO内的信息是当前最新信息。
	 * 
	 * <li>若主键对应的科目档案信息不存在时返回null值。
	 * 
	 * <li>方法内部会根据缓存大小系统参数，自行管理内部缓存大小，最大缓存容量取决于缓存算法。
	 * 
	 * @param pk_orgbook 账簿主键
	 * @param pk_accsubj 科目主键
	 * @return 科目信息VO
	 */
	public AccsubjVO getAccsubjVOByPK(String pk_orgbook, String pk_accsubj) {

		if (pk_accsubj == null || pk_accsubj.length() == 0)
			return null;

		// With no book key this falls back to the single-key lookup, which finds the book from the
		// subject.
		if (pk_orgbook == null)
			return getAccsubjVOByPK(pk_accsubj);

		// The key map is indexed by subject key alone, so a hit returns the cached VO whichever
		// book it came from.
		AccsubjVO accsubjvo = (AccsubjVO) pk_keys_datacache.get(pk_accsubj);

		if (accsubjvo == null) {
			try {
				getAccsubjVOs(pk_orgbook);

				accsubjvo = (AccsubjVO) pk_keys_datacache.get(pk_accsubj);

			} catch (GlBusinessException e) {

				throw e;

			} catch (Exception e) {

				e.printStackTrace();

				throw new GlBusinessException(e.getMessage());
			}
		}
		return accsubjvo;
	}

	/**
	 * 根据科目主键来查询相应的科目信息VO。
	 * 
	 * <li>科目信息VO内的信息是参数条件期间的信息。
	 * 
	 * <li>若主键对应的科目档案信息不存在时返回null值。
	 * 
	 * <li>方法内部会根据缓存大小系统参数，自行管理内部缓存大小，最大缓存容量取决于缓存算法。
	 * 
	 * @param pk_accsubj 科目主键
	 * @param year 年度
	 * @param period 期间
	 * @return 科目信息VO
	 */
	public AccsubjVO getAccsubjVOByPK(String pk_accsubj, String year, String period) {

		if (pk_accsubj == null || pk_accsubj.length() == 0)
			return null;

		AccsubjVO accsubjvo = null;

		// Looks in the shared year-plus-period key map first.
		HashMap pkmap = (HashMap) period_pk_keys_datacache.get(year + period);

		if (pkmap != null) {
			accsubjvo = (AccsubjVO) pkmap.get(pk_accsubj);
		}

		if (accsubjvo == null) {

			try {

				// On a miss the subject is fetched as of that period, and then its book's period
				// list is loaded. addAccsubjToCache then makes sure this subject is in the period
				// caches even if the list left it out. Exceptions other than GlBusinessException
				// are wrapped without being logged.
				accsubjvo = shrinkAccsubjVO(findByPrimaryKey(pk_accsubj, year, period));

				if (accsubjvo != null) {
					getAccsubjVOs(accsubjvo.getPk_glorgbook(), year, period);

					addAccsubjToCache(accsubjvo.getPk_glorgbook(), accsubjvo.getPk_accsubj(), year,
							period, accsubjvo);

				}
			} catch (GlBusinessException e) {

				throw e;

			} catch (Exception e) {

				throw new GlBusinessException(e.getMessage());
			}
		}

		return accsubjvo;
	}

	/**
	 * 根据科目主键来查询相应的科目信息VO。
	 * 
	 * <li>科目信息VO内的信息是参数条件期间的信息。
	 * 
	 * <li>若主键对应的科目档案信息不存在时返回null值。
	 * 
	 * <li>方法内部会根据缓存大小系统参数，自行管理内部缓存大小，最大缓存容量取决于缓存算法。
	 * 
	 * @param pk_orgbook 账簿主键
	 * @param pk_accsubj 科目主键
	 * @param year 年度
	 * @param period 期间
	 * @return 科目信息VO
	 */
	public AccsubjVO getAccsubjVOByPK(String pk_orgbook, String pk_accsubj, String year, String period) {

		if (pk_accsubj == null || pk_accsubj.length() == 0)
			return null;

		// With no book key the lookup finds the book from the subject's own period record.
		if (pk_orgbook == null) {
			return getAccsubjVOByPK(pk_accsubj, year, period);
		}

		AccsubjVO accsubjvo = null;

		HashMap pkmap = (HashMap) period_pk_keys_datacache.get(year + period);

		if (pkmap != null) {
			accsubjvo = (AccsubjVO) pkmap.get(pk_accsubj);
		}

		if (accsubjvo == null) {

			try {

				// Loads this book's period list and reads the rebuilt map. If the subject is still
				// missing, it falls back to fetching it singly, which can load a different book.
				getAccsubjVOs(pk_orgbook, year, period);

				HashMap pkmap1 = (HashMap) period_pk_keys_datacache.get(year + period);

				if (pkmap1 != null) {
					accsubjvo = (AccsubjVO) pkmap1.get(pk_accsubj);
				}

				if (accsubjvo == null) {

					accsubjvo = getAccsubjVOByPK(pk_accsubj, year, period);
				}
			} catch (GlBusinessException e) {

				throw e;

			} catch (Exception e) {

				e.printStackTrace();

				throw new GlBusinessException(e.getMessage());
			}
		}
		return accsubjvo;
	}

	/**
	 * 得到指定账簿的全部科目信息VO。
	 * 
	 * <li>科目信息VO内的信息是按照参数条件的最新信息。
	 * 
	 * <li>若账簿主键为空时返回null值。
	 * 
	 * <li>方法内部会根据缓存大小系统参数，自行管理内部缓存大小，最大缓存容量取决于缓存算法。
	 * 
	 * @param newpk_orgbook 账簿主键
	 * @return 科目信息VO数组
	 */
	public AccsubjVO[] getAccsubjVOs(String newpk_orgbook) {

		if (newpk_orgbook == null)
			return null;

		// The per-book entry holds the full current list. A null array means the list has not been
		// loaded, so queryAccsubjVos is called with a null scheme and true.
		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) datacache.get(newpk_orgbook);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		}

		AccsubjVO[] accsubjvos = datavo.getAccsubjvos();

		if (accsubjvos == null) {

			try {

				// The cache is read before the lock is taken, so threads that miss at the same
				// time each run the query in turn. The query result then goes through
				// setAccsubjVOs outside the lock. This overload does not check the queried flag,
				// so a book whose query returned null is queried again on every call.
				synchronized (this) {

					IAccsubjDataQuery accsubjDataQuery = (IAccsubjDataQuery) NCLocator
							.getInstance()
							.lookup(IAccsubjDataQuery.class.getName());

					accsubjvos = shrinkAccsubjArray(accsubjDataQuery.queryAccsubjVos(
							newpk_orgbook, null, new Boolean(true)));

				}
			} catch (GlBusinessException e) {
				Logger.error("===========================\n从数据库中读取科目信息失败。\n\n\n");

				throw e;

			} catch (Exception e) {

				Logger.error(e.getMessage(), e);

				throw new GlBusinessException(e.getMessage());
			}

			// 设置最新的科目信息
			setAccsubjVOs(newpk_orgbook, accsubjvos);

		}

		return accsubjvos;
	}

	/**
	 * 得到指定账簿的全部科目信息VO。
	 * 
	 * <li>科目信息VO内的信息是按照参数条件的最新信息。
	 * 
	 * <li>若账簿主键为空时返回null值。
	 * 
	 * <li>方法内部会根据缓存大小系统参数，自行管理内部缓存大小，最大缓存容量取决于缓存算法。
	 * 
	 * @param newpk_orgbook 账簿主键
	 * @param pk_subjscheme 科目方案主键
	 * @return 科目信息VO数组
	 */
	public AccsubjVO[] getAccsubjVOs(String newpk_orgbook, String pk_subjscheme) {

		if (newpk_orgbook == null)
			return null;

		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) datacache.get(newpk_orgbook);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		}

		AccsubjVO[] accsubjvos = datavo.getAccsubjvos();

		// Both conditions must hold before a query runs. After a load that returned null, the
		// queried flag is set, so later calls return null without querying again.
		if (!datavo.hasAccsubjVOqueried() && accsubjvos == null) {

			try {

				synchronized (this) {

					if (accsubjvos == null) {
						// The subject scheme is passed to the service, but the cache entry is
						// keyed by book alone, so the first scheme loaded for a book is what later
						// calls get.
						accsubjvos = shrinkAccsubjArray(queryAll(newpk_orgbook, pk_subjscheme, new Boolean(true)));
					}

				}

			} catch (GlBusinessException e) {

				throw e;

			} catch (Exception e) {

				e.printStackTrace();

				throw new GlBusinessException(e.getMessage());
			}

			// 设置最新的科目信息
			setAccsubjVOs(newpk_orgbook, accsubjvos);

		}

		return accsubjvos;
	}

	/**
	 * 得到指定账簿指定期间的全部科目信息VO。
	 * 
	 * <li>科目信息VO内的信息是按照参数条件的信息。
	 * 
	 * <li>若账簿主键为空时返回null值。
	 * 
	 * <li>方法内部会根据缓存大小系统参数，自行管理内部缓存大小，最大缓存容量取决于缓存算法。
	 * 
	 * @param newpk_orgbook 账簿主键
	 * @param year 年度
	 * @param period 期间
	 * @return 科目信息VO数组
	 */
	public AccsubjVO[] getAccsubjVOs(String newpk_orgbook, String year, String period) {

		if (newpk_orgbook == null)
			return null;

		// Period lists are cached per book plus year plus period, with the parts joined with no
		// separator.
		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) perioddatacache.get(newpk_orgbook + year
				+ period);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		}

		AccsubjVO[] accsubjvos = datavo.getAccsubjvos();

		if (!datavo.hasAccsubjVOqueried() && accsubjvos == null) {

			try {

				synchronized (this) {

					if (accsubjvos == null) {
						accsubjvos = shrinkAccsubjArray(queryAll(newpk_orgbook, null, year, period));
					}

				}

			} catch (GlBusinessException e) {

				throw e;

			} catch (Exception e) {

				e.printStackTrace();

				throw new GlBusinessException(e.getMessage());
			}

			// 设置最新的科目信息
			setAccsubjVOs(newpk_orgbook, year, period, accsubjvos);

		} else {

			// 按照期间放入缓存
			HashMap pkmap = new HashMap();
			// On a cache hit the shared year-plus-period maps are rebuilt from this book's list
			// alone and replace the old maps. For example, after books A and B were both loaded
			// for a period, a hit for A leaves only A's subjects in those maps, and B's are found
			// again only after its next load.
			HashMap codemap = new HashMap();

			if (accsubjvos != null) {
				for (int i = 0; i < accsubjvos.length; i++) {
					pkmap.put(accsubjvos[i].getPk_accsubj(), accsubjvos[i]);
					codemap.put(newpk_orgbook + accsubjvos[i].getSubjcode(), accsubjvos[i]);
				}
			}

			period_pk_keys_datacache.put(year + period, pkmap);
			period_code_keys_datacache.put(year + period, codemap);

		}

		return accsubjvos;
	}

	/**
	 * 得到科目档案缓存单例。
	 * 
	 * @return 科目档案缓存单例
	 */
	public static AccsubjDataCache2 getInstance() {

		// The field is set when the class loads, so this branch runs only if the public field has
		// been set to null elsewhere.
		if (instance == null) {

			synchronized (AccsubjDataCache2.class) {

				if (instance == null)

				{

					instance = new AccsubjDataCache2();

				}

			}

		}

		return instance;

	}

	/**
	 * 得到指定账簿的科目编码级次方案。
	 * 
	 * <li>若账簿主键为空时返回null值。
	 * 
	 * <li>方法内部会根据缓存大小系统参数，自行管理内部缓存大小，最大缓存容量取决于缓存算法。
	 * 
	 * <li>方法内部会首先去账簿信息获取到相应的科目方案，然后再调用系统服务获取指定方案下的
	 *     科目编码级次方案。
	 * 
	 * @param newpk_orgbook 账簿主键
	 * @return 科目编码级次方案数组。
	 */
	public int[] getSubjLevelScheme(String newpk_orgbook) {

		// The level scheme is cached in the per-book entry. On a miss, the book's subject scheme
		// is looked up through BDGLOrgBookAccessor and passed to the level-scheme service.
		if (newpk_orgbook == null)
			return null;

		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) datacache.get(newpk_orgbook);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		}

		int[] accsubjvos = datavo.getSubjlevscheme();

		if (accsubjvos == null) {

			try {
				accsubjvos = getLevelScheme(newpk_orgbook, BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(newpk_orgbook).getPk_subjscheme());
			} catch (GlBusinessException e) {

				throw e;

			} catch (Exception e) {

				e.printStackTrace();

				throw new GlBusinessException(e.getMessage());
			}

			// 设置最新的级次方案
			setSubjLevelScheme(newpk_orgbook, accsubjvos);

		}

		return accsubjvos;
	}

	/**
	 * 得到查询条件所包括的科目数据权限范围内的可用科目主键数组值。
	 * 
	 * <li>若账簿主键或用户主键为空时返回null值。
	 * 
	 * <li>方法内部会根据缓存大小系统参数，自行管理内部缓存大小，最大缓存容量取决于缓存算法。
	 * 
	 * @param newpk_orgbook 账簿主键 
	 * @param newpk_user 用户主键
	 * @param year 年度
	 * @param period 期间
	 * @return 数据权限范围内得到科目主键数组值
	 */
	public String[] getUsablePKs(String newpk_orgbook, String newpk_user, String year, String period) {

		// A null book or user returns null without asking the data-power service.
		if (newpk_orgbook == null || newpk_user == null)
			return null;

		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) datacache.get(newpk_orgbook);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		}

		// Usable keys are cached inside the book entry per user, year and period.
		String[] accsubjvos = datavo.getUsablePKs(newpk_user + year + period);

		if (accsubjvos == null) {

			try {
				IDataPowerService power = (IDataPowerService) NCLocator.getInstance().lookup(
						IDataPowerService.class.getName());

				// The service gets the table name, its display name, the org type code "2", the
				// user, the book and the period.
				accsubjvos = power.hasPowerForGlOrgType("bd_accsubj", "会计科目", newpk_user,
						"2", newpk_orgbook, year, period);

			} catch (GlBusinessException e) {

				throw e;

			} catch (Exception e) {

				e.printStackTrace();

				throw new GlBusinessException(e.getMessage());
			}

			// 设置可用的科目主键
			setUsablePKs(newpk_orgbook, newpk_user + year + period, accsubjvos);

		}

		return accsubjvos;
	}

	/**
	 * 根据账簿主键判断是否使用数据权限。
	 * 
	 * <li>方法内部会根据缓存大小系统参数，自行管理内部缓存大小，最大缓存容量取决于缓存算法。
	 * 
	 * <li>方法内会用数据权限系统服务进行判断。
	 * 
	 * @param newpk_orgbook 账簿主键
	 * @return 使用数据权限时返回true，否则返回false。
	 */
	public boolean isDataPowerUsed(String newpk_orgbook) {

		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) datacache.get(newpk_orgbook);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		}

		// The flag is fetched with the current client user and cached per book and user.
		String userId = ClientEnvironment.getInstance().getUser().getPrimaryKey();

		Boolean accsubjvos = (Boolean) dataPowerUsedMap.get(newpk_orgbook + userId);

		if (accsubjvos == null) {

			try {

				accsubjvos = isPowerUsed("bd_accsubj", "会计科目", "2", newpk_orgbook, userId);

			} catch (GlBusinessException e) {

				throw e;

			} catch (Exception e) {

				e.printStackTrace();

				throw new GlBusinessException(e.getMessage());
			}

			// 设置是否使用数据权限
			setDataPowerUsed(newpk_orgbook, accsubjvos.booleanValue());
			dataPowerUsedMap.put(newpk_orgbook + userId, accsubjvos);

		}

		return accsubjvos.booleanValue();
	}

	/**
	 * 设置指定账簿的全部科目信息VO。
	 * 
	 * @param newpk_orgbook 账簿主键
	 */
	public void setAccsubjVOs(String newpk_orgbook, AccsubjVO[] accsubjvos) {

		// Replaces the book's whole list and marks it queried. The flat maps are updated one
		// subject at a time, so subjects that were cached before but are missing from the new
		// array stay in the key and code maps.
		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) datacache.get(newpk_orgbook);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		} else {
			datacache.remove(newpk_orgbook);
		}

		datavo.setAccsubjvos(accsubjvos);
		datavo.setAccsubjVOqueried(true);

		datacache.put(newpk_orgbook, datavo);

		// A null array is still stored and marked queried, so the scheme and period loaders will
		// not query that book again.
		if (accsubjvos == null)
			return;

		for (int i = 0; i < accsubjvos.length; i++) {

			pk_keys_datacache.remove(accsubjvos[i].getPk_accsubj());
			code_keys_datacache.remove(newpk_orgbook + accsubjvos[i].getSubjcode());

			pk_keys_datacache.put(accsubjvos[i].getPk_accsubj(), accsubjvos[i]);
			code_keys_datacache.put(newpk_orgbook + accsubjvos[i].getSubjcode(), accsubjvos[i]);
		}
	}

	public void setAccsubjVOs(String newpk_orgbook, String year, String period,
			AccsubjVO[] accsubjvos) {

		// The current-book caches are updated first, so the loop below finds these same VOs in the
		// key map.
		this.setAccsubjVOs(newpk_orgbook, accsubjvos);

		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) perioddatacache.get(newpk_orgbook + year
				+ period);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		} else {
			perioddatacache.remove(newpk_orgbook + year + period);
		}

		for (int i = 0; accsubjvos != null && i < accsubjvos.length; i++) {
			AccsubjVO accsubj = (AccsubjVO) pk_keys_datacache.get(accsubjvos[i].getPk_accsubj());
			// A cached VO replaces the array element when the begin year and begin period match
			// and either the cached end year is null or both end year and end period match. The
			// caller's array is changed in place.
			if (accsubj != null
					&& accsubj.getBeginYear().equals(accsubjvos[i].getBeginYear())
					&& accsubj.getBeginPeriod().equals(accsubjvos[i].getBeginPeriod())
					&& (accsubj.getEndYear() == null
							|| accsubj.getEndYear().equals(accsubjvos[i].getEndYear())
							&& accsubj.getEndPeriod().equals(accsubjvos[i].getEndPeriod()))) {

				accsubjvos[i] = accsubj;

			}
		}

		datavo.setAccsubjvos(accsubjvos);
		datavo.setAccsubjVOqueried(true);

		perioddatacache.put(newpk_orgbook + year + period, datavo);

		if (accsubjvos == null)
			return;

		// 按照期间放入缓存
		HashMap pkmap = new HashMap();
		HashMap codemap = new HashMap();

		for (int i = 0; i < accsubjvos.length; i++) {
			pkmap.put(accsubjvos[i].getPk_accsubj(), accsubjvos[i]);
			codemap.put(newpk_orgbook + accsubjvos[i].getSubjcode(), accsubjvos[i]);
		}

		// These replace the shared year-plus-period maps outright, so they end up holding only
		// this book's subjects for the period.
		period_pk_keys_datacache.put(year + period, pkmap);
		period_code_keys_datacache.put(year + period, codemap);

	}

	/**
	 * Replaces the period entry's array rather than merging into it. Unlike the four-argument
	 * setAccsubjVOs, it leaves the current-book caches alone and does not swap in cached
	 * instances.
	 */
	public void addAccsubjVOs(String newpk_orgbook, String year, String period,
			AccsubjVO[] accsubjvos) {

		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) perioddatacache.get(newpk_orgbook + year
				+ period);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		} else {
			perioddatacache.remove(newpk_orgbook + year + period);
		}

		datavo.setAccsubjvos(accsubjvos);
		datavo.setAccsubjVOqueried(true);

		perioddatacache.put(newpk_orgbook + year + period, datavo);

		if (accsubjvos == null)
			return;

		// 按照期间放入缓存
		HashMap pkmap = new HashMap();
		HashMap codemap = new HashMap();

		for (int i = 0; i < accsubjvos.length; i++) {
			pkmap.put(accsubjvos[i].getPk_accsubj(), accsubjvos[i]);
			codemap.put(newpk_orgbook + accsubjvos[i].getSubjcode(), accsubjvos[i]);
		}

		period_pk_keys_datacache.put(year + period, pkmap);
		period_code_keys_datacache.put(year + period, codemap);

	}

	/**
	 * 设置指定账簿的数据权限使用标志。
	 * 
	 * @param newpk_orgbook 账簿主键
	 */
	public void setDataPowerUsed(String newpk_orgbook, boolean datapowerused) {

		// Unlike the other setters, this one puts the entry back without removing it first.
		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) datacache.get(newpk_orgbook);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		}

		datavo.setDataPowerUsed(new Boolean(datapowerused));

		datacache.put(newpk_orgbook, datavo);

	}

	/**
	 * 设置指定账簿的科目编码级次方案。
	 * 
	 * @param newpk_orgbook 账簿主键
	 */
	public void setSubjLevelScheme(String newpk_orgbook, int[] subjlevscheme) {

		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) datacache.get(newpk_orgbook);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		} else {
			datacache.remove(newpk_orgbook);
		}

		datavo.setSubjlevscheme(subjlevscheme);

		datacache.put(newpk_orgbook, datavo);

	}

	/**
	 * 设置指定用户的可用的科目主键数组值。
	 * 
	 * @param newpk_orgbook 账簿主键
	 */
	public void setUsablePKs(String newpk_orgbook, String newpk_user, String[] usablepks) {

		// newpk_user is used only as a key inside the entry. getUsablePKs passes user plus year
		// plus period here.
		AccsubjDataCacheVO datavo = (AccsubjDataCacheVO) datacache.get(newpk_orgbook);

		if (datavo == null) {
			datavo = new AccsubjDataCacheVO();
		} else {
			datacache.remove(newpk_orgbook);
		}

		datavo.setUsablePKs(newpk_user, usablepks);

		datacache.put(newpk_orgbook, datavo);

	}

	/**
	 * 处理放入缓存的科目档案信息VO。
	 * <li>目前直接返回原VO，缓存全部信息。
	 */
	private AccsubjVO shrinkAccsubjVO(AccsubjVO subjvo) {
		// Returns its argument unchanged, so callers receive the very object held in the cache.
		return subjvo;
	}

	/**
	 * 处理放入缓存的科目档案信息VO数组。
	 * <li>目前直接返回原数组，缓存全部信息。
	 */
	private AccsubjVO[] shrinkAccsubjArray(AccsubjVO[] voarray) {
		return voarray;
	}

	/**
	 * 根据主键查询科目信息。
	 * 
	 * @return nc.vo.bd.b02.AccsubjVO
	 */
	static public AccsubjVO findByPrimaryKey(String pk_accsubj) throws Exception {
		// The service is looked up again on every call. Exceptions from the lookup or the query
		// reach the caller.
		IAccsubjDataQuery accsubjDataQuery = (IAccsubjDataQuery) NCLocator.getInstance().lookup(
				IAccsubjDataQuery.class.getName());
		AccsubjVO result = null;
		result = accsubjDataQuery.findAccsubjVOByPrimaryKey(pk_accsubj);
		return result;
	}

	/**
	 * 根据对应账簿主键，以及对应账簿科目方案主键查询对应的科目档案信息。
	 * 
	 * @return nc.vo.bd.b02.AccsubjVO[]
	 */
	static public AccsubjVO[] queryAll(String pk_orgbook, String pk_subjscheme, Boolean flag)
			throws Exception {
		// pk_subjscheme and flag are passed straight to IAccsubjDataQuery.queryAccsubjVos, and
		// callers here pass either null and true or null and false.
		IAccsubjDataQuery accsubjDataQuery = (IAccsubjDataQuery) NCLocator.getInstance().lookup(
				IAccsubjDataQuery.class.getName());
		AccsubjVO[] result = null;
		result = accsubjDataQuery.queryAccsubjVos(pk_orgbook, pk_subjscheme, flag);
		return result;
	}

	/**
	 * 根据对应账簿主键、账簿科目方案主键以及期间查询对应的科目档案信息。
	 * 
	 * @return nc.vo.bd.b02.AccsubjVO[]
	 */
	static public AccsubjVO[] queryAll(String pk_orgbook, String pk_subjscheme, String year,
			String period) throws Exception {
		IAccsubjDataQuery accsubjDataQuery = (IAccsubjDataQuery) NCLocator.getInstance().lookup(
				IAccsubjDataQuery.class.getName());
		AccsubjVO[] result = null;
		result = accsubjDataQuery.queryAccsubjVos(pk_orgbook, pk_subjscheme, year,
				period);
		return result;
	}

	public void putAssvosAndID(String id, AssVO[] vos) {
		if (id == null || id.trim().length() == 0)
			return;

		synchronized (vos_cache) {
		// The first array stored for an ID wins, and later calls for that ID do nothing. A null or
		// empty array for a new ID is ignored.
		if (!vos_cache.containsKey(id)) {
			if (vos == null || vos.length == 0)
				return;
			try {

				vos_cache.put(id, vos);

				StringBuffer s = new StringBuffer();

				// The index key joins each VO's check type and check value in array order. For
				// example, pairs (t1, v1) and (t2, v2) give "t1v1t2v2", which is then trimmed.
				for (int i = 0; i < vos.length; i++) {
					s.append(vos[i].getPk_Checktype());
					s.append(vos[i].getPk_Checkvalue());
				}
				id_cache.put(s.toString().trim(), id);
			} catch (Exception e) {
				Logger.error(e.getMessage(), e);
			}

		}
		}

	}

	/**
	 * 根据主键查询一组科目信息。
	 * 
	 * @return nc.vo.bd.b02.AccsubjVO[]
	 */
	static public AccsubjVO[] queryByPks(String[] pk_accsubjs) throws Exception {
		// Returns whatever the service returns for the batch of keys, and callers here check it
		// for null.
		IAccsubjDataQuery accsubjDataQuery = (IAccsubjDataQuery) NCLocator.getInstance().lookup(
				IAccsubjDataQuery.class.getName());
		AccsubjVO[] result = null;
		result = accsubjDataQuery.queryAccsubjVosByPks(pk_accsubjs);
		return result;
	}

	/**
	 * 根据主键查询指定期间的科目信息。
	 * 
	 * @return nc.vo.bd.b02.AccsubjVO
	 */
	static public AccsubjVO findByPrimaryKey(String pk_accsubj, String year, String period)
			throws Exception {
		IAccsubjDataQuery accsubjDataQuery = (IAccsubjDataQuery) NCLocator.getInstance().lookup(
				IAccsubjDataQuery.class.getName());
		AccsubjVO result = null;
		result = accsubjDataQuery.findAccsubjVOByPrimaryKey(pk_accsubj, year, period);
		return result;
	}

	/**
	 * 获取对应账簿和科目方案的级次方案
	 * 
	 * @param pk_glorgbook 账簿主键
	 * @param pk_subjscheme 科目方案主键
	 * @return 科目编码级次方案数组
	 * @throws Exception
	 */
	static public int[] getLevelScheme(String pk_glorgbook, String pk_subjscheme) throws Exception {
		// The service result is returned as is, and getSubjLevelScheme caches it per book.
		IAccsubjBusiQueryForeign accsubjBusiQuery = (IAccsubjBusiQueryForeign) NCLocator
				.getInstance().lookup(IAccsubjBusiQueryForeign.class.getName());
		Object result = null;
		int[] levelScheme = accsubjBusiQuery.getLevelScheme(pk_glorgbook, pk_subjscheme);

		return levelScheme;
	}

	public boolean isPowerUsed(java.lang.String tableName, java.lang.String tableShowName,
			String orgTypeCode, String pk_org, java.lang.String userID) throws BusiBeanException {
		IDataPowerService dataPowerService = (IDataPowerService) NCLocator.getInstance().lookup(
				IDataPowerService.class.getName());
		// The display name is converted by TableNameConVerter before the call, and a
		// BusiBeanException from the service propagates to the caller.
		return dataPowerService.isUsedDataPowerByOrgTypeCode(tableName, TableNameConVerter.convertName(tableShowName),
				orgTypeCode, pk_org, userID);
	}

}
