/*
 * Caches every owning-system record (DapsystemVO) from the remote UAP query in static maps. The
 * full array is stored under a fixed key, and the records are indexed by system code and by name.
 * Only getDapSystem loads the data, inside a class-level lock. getDapsystem and getDapsystemName
 * read the code map without loading, so getDapSystem must run first or they throw.
 */
package nc.impl.bd.auditnew.cache;

import java.util.Collection;
import java.util.HashMap;

import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.billtype.DapsystemVO;

public class DapSystemDataCache {

	public static DapSystemDataCache instance=new DapSystemDataCache();

	private static HashMap datacache=new HashMap();

	private static HashMap code_datacache=new HashMap();

	private static HashMap name_datacache=new HashMap();
	
	public void clear(){
		datacache.clear();
		code_datacache.clear();
		name_datacache.clear();
	}
	
	/**
	 * 说明：系统一次缓存所有的所属系统，只提供查找功能
	 * @return DapsystemVO[]
	 */
	public DapsystemVO[] getDapSystem(){
		synchronized (DapSystemDataCache.class) {
        // The load runs only while datacache is empty, and the size check happens inside the lock
        // so that two callers do not both load.
        if (datacache.size() == 0){
		  DapsystemVO[] vos = null;
		  try{
				if (vos == null){
					Collection c = GLPubProxy.getRemoteIUAPQueryBS().retrieveAll(DapsystemVO.class);
				    // toArray fills the presized typed array in place.
				    vos = new DapsystemVO[c.size()];
					c.toArray(vos);
				}
			}catch(Exception e){
				// On failure vos stays null, nothing is cached and null is returned, so the next
				// call tries again.
				e.printStackTrace();
			}	
          if (vos != null){
        	  int i=0;          
        	  // An empty result still stores an empty array here, so later calls return it without
        	  // querying again.
        	  datacache.put("@@@@",vos);
        	  for (i=0;i<vos.length;i++){
        		  code_datacache.put(vos[i].getSystypecode(),vos[i]);
        		  name_datacache.put(vos[i].getSystypename(),vos[i]);
        	  }
        	  return vos;
          }
		}else{
			return (DapsystemVO[]) datacache.get("@@@@");
		}
     
		return null;
		}
		
	}
	public DapsystemVO getDapsystem(String dapsystemcode) throws Exception
	{
		if (dapsystemcode == null || dapsystemcode.trim().length() == 0) return null;

		DapsystemVO tmp_dapsystem = null;
		tmp_dapsystem = (DapsystemVO)code_datacache.get(dapsystemcode);
		// The code map is filled only by getDapSystem, so a code that is unknown or not yet loaded
		// raises a localized exception rather than returning null.
		if (tmp_dapsystem == null) {
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000266"));			
		}
		return tmp_dapsystem;
	}
	public String getDapsystemName(String dapsystemcode) throws Exception{
	 	if (dapsystemcode == null || dapsystemcode.trim().length() == 0) return null;

		DapsystemVO tmp_dapsystem = null;
		tmp_dapsystem = (DapsystemVO)code_datacache.get(dapsystemcode);
		if (tmp_dapsystem == null) {
			throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000266"));			
		}
		return tmp_dapsystem.getSystypename();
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
	 * @return DapSystemDataCache
	 */
	public static DapSystemDataCache getInstance() {

       return instance;
	}
	
	public static DapSystemDataCache newInstance(){
	    instance = new DapSystemDataCache();		
		return instance;
		
	}
	

}
