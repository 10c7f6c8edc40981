/*
 * Caches settlement-type records (BalatypeVO) from Balatype.queryAll in three static maps that
 * every instance shares. The maps hold each company's array, every record by primary key across
 * all companies, and every record under the company key joined to its code. Lookups load on demand
 * and wrap any load failure in a RuntimeException. The primary-key lookup also loads the "0001"
 * company's records, so records from either company can be found by key.
 */
package nc.impl.bd.auditnew.cache;

import java.util.HashMap;
import java.util.Iterator;

import nc.bs.logging.Logger;
import nc.itf.fi.pub.Balatype;
import nc.vo.bd.b19.BalatypeVO;

public class CheckStyleDataCache {

	public static CheckStyleDataCache instance=new CheckStyleDataCache();

	/**
	 * Company key to the BalatypeVO[] loaded for it. An empty map is what makes the lookups below
	 * load.
	 */
	static HashMap datacache=new HashMap();
	
	/**
	 * Primary key to record across all loaded companies, so the same key from two companies keeps
	 * only the last one stored.
	 */
	static HashMap pk_datacache=new HashMap();

	/**
	 * Key is pk_corp + code with no separator. For example, company "1001" with code "02" is
	 * stored as "100102".
	 */
	static HashMap code_datacache = new HashMap();
	
	public void clear(){
		datacache.clear();
		pk_datacache.clear();
		code_datacache.clear();
	}
	
	/**
	 * Removes one company's array and its records in the key map. Entries in code_datacache for
	 * that company stay.
	 */
	public void clear(String pk_corp){
		datacache.remove(pk_corp);
		Iterator itkey=pk_datacache.keySet().iterator();
		while (itkey.hasNext()){
			String key=(String)itkey.next();
			BalatypeVO vo=(BalatypeVO)pk_datacache.get(key);
			if(vo!=null && vo.getPk_corp().equals(pk_corp))
				itkey.remove();
		}
	}


	/**
	 * getCheckStyleBypk 描述：按主键取结算方式，缓存中没有时加载本公司及"0001"的数据
	 * 
	 * @param pk_corp
	 * @param pk_checkStyle
	 * @return BalatypeVO
	 */
	public BalatypeVO getCheckStyleBypk(String pk_corp,
			String pk_checkStyle) {

		// On an empty cache, the given company and "0001" are both loaded before the key is looked
		// up.
		if (datacache==null || datacache.size()==0){

			try{
				Logger.debug("Checkstyles" + " has not been loaded.\n");

				// not so nice
				Logger.debug("Now loading " + "Checkstyles" + "...\n");
				BalatypeVO[] vos = Balatype.queryAll(pk_corp);
				setDataCache(pk_corp, vos);
				vos = Balatype.queryAll("0001");
				setDataCache("0001", vos);

			}catch(Exception e){throw new RuntimeException(e);}
			Logger.debug("Checkstyles has been loaded");

			return (BalatypeVO) pk_datacache.get(pk_checkStyle);
		}else{
			// A key missing from a non-empty cache triggers the same double load, so each lookup
			// of an unknown key queries twice.
			BalatypeVO tempvos=(BalatypeVO) pk_datacache.get(pk_checkStyle);
			if (tempvos!=null){
				return (BalatypeVO) pk_datacache.get(pk_checkStyle);
			}else{
				try{
					Logger.debug("Checkstyles" + " has not been loaded.\n");

					//不够理想吧
					Logger.debug("Now loading " + "Checkstyles" + "...\n");					
					BalatypeVO[] vos = Balatype.queryAll(pk_corp);
					setDataCache(pk_corp, vos);
					vos = Balatype.queryAll("0001");
					setDataCache("0001", vos);
				}catch(Exception e){throw new RuntimeException(e);}
				Logger.debug("Checkstyles has been loaded");
				
				return (BalatypeVO) pk_datacache.get(pk_checkStyle);
			}
		}
	}


	public BalatypeVO[] getCheckStyleBypk_corp(String pk_corp){

		// Only the requested company is loaded here, not "0001".
		if (datacache==null || datacache.size()==0){
			
			try{
				Logger.debug("Checkstyles" + " has not been loaded.\n");

				// not so nice
				Logger.debug("Now loading " + "Checkstyles" + "...\n");
				BalatypeVO[] tempvos=Balatype.queryAll(pk_corp);
				setDataCache(pk_corp,tempvos);
				
			}catch(Exception e){throw new RuntimeException(e);} 
			Logger.debug("Checkstyles has been loaded");

			return (BalatypeVO[]) datacache.get(pk_corp);
		}else{
			BalatypeVO[] tempvos=(BalatypeVO[]) datacache.get(pk_corp);
			// A company with no array, or an empty one, is queried again. A company whose query
			// returns nothing is never stored, so it is queried on every call.
			if (tempvos==null || tempvos.length==0){
				try{
					Logger.debug("Checkstyles" + " has not been loaded.\n");
					Logger.debug("Now loading " + "Checkstyles" + "...\n");					

					//不够理想吧
					tempvos=Balatype.queryAll(pk_corp);
					setDataCache(pk_corp,tempvos);
				}catch(Exception e){throw new RuntimeException(e);} 
				Logger.debug("Checkstyles has been loaded");
				return (BalatypeVO[]) datacache.get(pk_corp);
			}else{
				return (BalatypeVO[]) datacache.get(pk_corp);
			}
	 	}
		
	}
	
	/**
	 * 根据pk_corp与code取得对象
	 */
	public BalatypeVO getCheckStyleBypk_corpAndCode(String pk_corp,String code) {

		if (datacache==null || datacache.size()==0){
			
			try{
				Logger.debug("Checkstyles" + " has not been loaded.\n");

				// not so nice
				Logger.debug("Now loading " + "Checkstyles" + "...\n");
				BalatypeVO[] tempvos=Balatype.queryAll(pk_corp);
				setDataCache(pk_corp,tempvos);
				
			}catch(Exception e){throw new RuntimeException(e);} 
			Logger.debug("Checkstyles has been loaded");

			// The lookup uses the same concatenated key that setDataCache builds.
			return (BalatypeVO) code_datacache.get(pk_corp+code);
		}else{
			BalatypeVO[] tempvos=(BalatypeVO[]) datacache.get(pk_corp);
			if (tempvos==null || tempvos.length==0){
				try{
					Logger.debug("Checkstyles" + " has not been loaded.\n");
					Logger.debug("Now loading " + "Checkstyles" + "...\n");					

					//不够理想吧
					tempvos=Balatype.queryAll(pk_corp);
					setDataCache(pk_corp,tempvos);
				}catch(Exception e){throw new RuntimeException(e);} 
				Logger.debug("Checkstyles has been loaded");
				return (BalatypeVO) code_datacache.get(pk_corp+code);
			}else{
				return (BalatypeVO) code_datacache.get(pk_corp+code);
			}
	 	}
	}
	
	private HashMap getDatacache() {

		if (datacache == null) {
			datacache=new HashMap();
		}
		return datacache;

	}


	/**
	 * getInstance 描述： 
	 * 
	 * @return CheckStyleDataCache
	 */
	public static CheckStyleDataCache getInstance() {

		return instance;

	}
	
	public static CheckStyleDataCache newInstance(){
		
		// Because instance is created eagerly, this returns the existing object unless instance
		// was set to null. The static maps are shared in either case.
		if (instance == null) {
			
			instance = new CheckStyleDataCache();
			
		}
		
		return instance;
		
	}

	private void setDataCache(String pk_corp,
			BalatypeVO[] vo) {

		// A null or empty result leaves the company unloaded, so later calls query it again.
		if (vo == null || vo.length == 0) 
			return;
			
		datacache.put(pk_corp,vo);
		
		for (int i=0;i<vo.length;i++){
			pk_datacache.put(vo[i].getPk_balatype(),vo[i]);
			code_datacache.put(pk_corp+vo[i].getBalancode(), vo[i]);
		}
			
	}

}
