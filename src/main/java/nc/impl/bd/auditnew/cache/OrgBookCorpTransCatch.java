/*
 * Maps account-book keys to company keys, asking BDGLOrgBookAccessor on a miss and keeping each
 * answer in an instance Hashtable. A failed or null lookup is logged and not stored, so it is
 * retried on the next call. setDataCache lets callers store a pair directly. Because Hashtable
 * rejects nulls, passing a null key or value there throws a NullPointerException.
 */
package nc.impl.bd.auditnew.cache;

import java.util.Hashtable;

import nc.bs.logging.Logger;
import nc.ui.bd.BDGLOrgBookAccessor;

public class OrgBookCorpTransCatch {
	public static OrgBookCorpTransCatch instance=new OrgBookCorpTransCatch();
	Hashtable<String, String> hmap_Pk_corpRromPk_orgbook=new Hashtable<String, String>();//按主键加载的 有关帐簿对应公司主键 数据

	public OrgBookCorpTransCatch() {
		super();
	}
	public static OrgBookCorpTransCatch getInstance() {
		return instance;
	}
	public static OrgBookCorpTransCatch newInstance() {
		instance = new OrgBookCorpTransCatch();
		return instance;		
	}
	
	/**
	 * 按账簿主键取对应的公司主键，缓存中没有时从账簿访问器查询
	 * @param pk_orgbook
	 * @return String
	 */
	public String getPk_CorpByPk_orgbook(String pk_orgbook){
		// A null or all-blank key returns null without any lookup.
		if(pk_orgbook==null || pk_orgbook.toString().trim().length()==0)
			return null;

		String pk_corp=null;
		/**直接检测缓存是否有该数据*/
		pk_corp=hmap_Pk_corpRromPk_orgbook.get(pk_orgbook);
		if(pk_corp==null){
			/**如果没有,更新缓存信息*/
			try{
				pk_corp=BDGLOrgBookAccessor.getPk_corp(pk_orgbook);
			}catch (Exception ex){
				Logger.error(ex);
			}
			// Only non-null answers are stored. This is needed because Hashtable.put throws on a
			// null value.
			if(pk_corp!=null)
				hmap_Pk_corpRromPk_orgbook.put(pk_orgbook,pk_corp);
		}		
		return pk_corp;		
	}
	public void setDataCache(String pk_orgbook, String pk_corp) {
		hmap_Pk_corpRromPk_orgbook.put(pk_orgbook,pk_corp);
	}	
}
