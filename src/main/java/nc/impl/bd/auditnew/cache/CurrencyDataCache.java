/*
 * Caches currency types (CurrtypeVO) in static maps. datacache maps an account code from the
 * client environment to a map from company to that company's currency array. pk_datacache maps a
 * primary key to a single currency. Some methods query every time: the per-company list, exchange
 * rates and rate info. On failure, some methods print or log the error and return null, while
 * getCurrrate throws. Because the maps are static, replacing the instance through newInstance
 * keeps the cached data.
 */
package nc.impl.bd.auditnew.cache;

import java.util.HashMap;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.fi.pub.Currency;
import nc.itf.uap.bd.currtype.ICurrtype;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b21.CurrinfoVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

public class CurrencyDataCache {

	public static CurrencyDataCache instance=new CurrencyDataCache();

	private static HashMap datacache=new HashMap();

	private static HashMap pk_datacache=new HashMap();
	
	private static HashMap curratecache=new HashMap();
	
	private static HashMap currencyvocache=new HashMap();
	
	public void clear(){
		datacache.clear();
		pk_datacache.clear();
		curratecache.clear();
		currencyvocache.clear();
	}

	public CurrtypeVO[] getCurrencyVOBypkCorp(String pk_corp){

			// No caching here: each call queries, and a BusinessException prints its stack trace
			// and returns null.
			CurrtypeVO[] tempvos=null;
			try{
				tempvos=Currency.queryAll(pk_corp);
			}catch(BusinessException e){
					e.printStackTrace();
			}	

			return tempvos;
		
	}
	
	public CurrtypeVO getCurrtypeBypk(String pk_corp,String pk_currtype){
		
		if (pk_currtype==null) return null;
		
		CurrtypeVO tempvos=(CurrtypeVO) pk_datacache.get(pk_currtype);
		// A key miss loads every currency of the company and stores it under the current account
		// code, then the key is read again. The result is still null if the key is not among them.
		if (tempvos==null){
			// 缓存中没有时按账套加载该公司的全部币种
			try {
				String ds = ClientEnvironment.getInstance().getAccount().getAccountCode();
				
				CurrtypeVO[] vos = Currency.queryAll(pk_corp);
				setDataCache(ds, pk_corp, vos);
			} catch (BusinessException e) {

				e.printStackTrace();
			}
		}
		
		tempvos=(CurrtypeVO) pk_datacache.get(pk_currtype);

		return tempvos;
	}
	
	public CurrtypeVO getCurrtypeBypk(String pk_currtype){
		if (pk_currtype==null) return null;
		CurrtypeVO tempvo=(CurrtypeVO) pk_datacache.get(pk_currtype);
		if (tempvo==null){
			if (tempvo != null) {
				pk_datacache.put(pk_currtype, tempvo);
				return tempvo;
			}
			
			// A miss fetches this one currency and stores the result under its key. On a
			// BusinessException the error is logged and null is returned.
			try {
				//Just get the CurrtypeVO informaions from DB				
				tempvo=Currency.getCurrInfo(pk_currtype);
				pk_datacache.put(pk_currtype, tempvo);
			} catch (BusinessException e) {
			  Logger.error(e);
			}						
		}

		return tempvo;
	}
	
	public CurrtypeVO[] getCurrtypeBypkCorp(String pk_corp){
		// Needs a client environment with an account, because the account code is the outer cache
		// key.
		String ds = ClientEnvironment.getInstance().getAccount().getAccountCode();
		HashMap map=(HashMap) datacache.get(ds);
		CurrtypeVO[] tempvos=null;
		
		// The first call for an account loads the company through the ICurrtype service and stores
		// it.
		if(map == null) {			
			try{
				ICurrtype icurrtype = (ICurrtype)NCLocator.getInstance().lookup(ICurrtype.class.getName());
				tempvos = icurrtype.queryAllCurrtypeVO(pk_corp);
				setDataCache(ds, pk_corp, tempvos);
			}catch(BusinessException e){
					e.printStackTrace();
			}
		} else {
			tempvos=(CurrtypeVO[]) map.get(pk_corp);
			// If the account map exists but lacks this company, the result is returned without
			// being stored, so each call for that company queries again.
			if(tempvos == null) {
				try{			
					ICurrtype icurrtype = (ICurrtype)NCLocator.getInstance().lookup(ICurrtype.class.getName());
					tempvos = icurrtype.queryAllCurrtypeVO(pk_corp);
				}catch(BusinessException e){
						e.printStackTrace();
				}
			}
		}
        
        return tempvos;
		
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
	 * @return CurrencyDataCache
	 */
	public static CurrencyDataCache getInstance() {

		return instance;

	}
	
	public static CurrencyDataCache newInstance(){
		
		 instance = new CurrencyDataCache();

		return instance;
		
	}

	public void setDataCache(String ds, String pk_corp, CurrtypeVO[] vos) {
		// The account map is created even when vos is empty. After an empty first load,
		// getCurrtypeBypkCorp therefore takes its second branch for later calls.
		HashMap map=(HashMap) datacache.get(ds);
		if(map == null) {
			map = new HashMap();
			datacache.put(ds, map);
		}
			
		
		if (vos == null || vos.length == 0)
			return;
		
		map.put(pk_corp, vos);
		
		// Each currency is also indexed by primary key, so getCurrtypeBypk finds currencies loaded
		// per company.
		for (int i=0;i<vos.length;i++)
			pk_datacache.put(vos[i].getPrimaryKey(), vos[i]);
	}
	
	public UFDouble getCurrrate(String pk_corp,String pk_currtype,String pk_oppcurrtype,String date){
		try {
			return Currency.getRate(pk_corp, pk_currtype, pk_oppcurrtype, date);
					
		} catch (Exception e) {
			// Any failure is logged and raised as an unchecked exception.
			Logger.error(e);
			throw new RuntimeException(e);
		}
		
	}
	
    /**
     * Not cached. Any exception is logged and null is returned.
     */
    public CurrinfoVO getCurrVO( String pk_corp,String pk_currtype, String pk_oppcurrtype ){
        
    	try {
			return Currency.getCurrRateInfo(pk_corp, pk_currtype, pk_oppcurrtype);
		} catch (Exception e) {
			Logger.error(e);
			return null;
		}
    }
}
