/*
 * Caches cash-flow item records per company in two maps of maps, one keyed by item code and one by
 * primary key. The first lookup that misses a company loads that company's whole list from the
 * cash-flow query service. The two maps fill independently, so a company loaded through one lookup
 * is queried again the first time the other lookup is used for it. Both maps are plain HashMaps on
 * one shared instance and have no locking.
 */
package nc.impl.bd.auditnew.cache;

import java.util.HashMap;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.bd.cashflow.ICashflowQuery;
import nc.vo.bd.b60.CashflowVO;
import nc.vo.pub.BusinessException;

public class CashFlowDataCache {
	/**
	 * Created when the class loads and returned by getInstance.
	 */
	public static CashFlowDataCache instance=new CashFlowDataCache();

	HashMap pk_corp_keys_datacache=new HashMap();//外层的key是pk_corp，里面的hashmap的key是PK_Cashflow
	
	HashMap pk_corp_code_datacache=new HashMap();//类似 外层的key是pk_corp，里面的hashmap的key是Cfitemcode

	/**
	 * getter for singleton
	 * 
	 * @return CashFlowDataCache
	 */

	public static CashFlowDataCache getInstance() {

		return instance;

	}
	
	//以下是CashFlow的代码
    private CashflowVO[] getCashflowVOs(String pk_corp) {
        
        // The service is looked up again on every load, not kept in a field.
        ICashflowQuery iCashflowQuery= (ICashflowQuery) NCLocator.getInstance().lookup(ICashflowQuery.class.getName());
        
        CashflowVO[] cashflowvos=null;
   	 	try {
   	 		// On BusinessException the error is rethrown unchecked, so a failed query is not
   	 		// mistaken for a corp with no items.
   	 		cashflowvos=iCashflowQuery.queryAllCashflowVOs(pk_corp);
		} catch (BusinessException e) {
			throw new RuntimeException(e);
		}
        
        return cashflowvos;
        
    }
    //索引一个现金流量项目VO
    public CashflowVO getCashflowVOByPkcorpandCode(String pk_corp, String cashflowCode) {
        
        CashflowVO cashflow=null;
        // A null company or code returns null before any query runs.
        if ((pk_corp==null)||(cashflowCode==null)){
            return null;
        }
        
        HashMap corp_pk_hm=(HashMap) pk_corp_code_datacache.get(pk_corp);
        
        // On a company miss, the full list is indexed by Cfitemcode. If two items share a code,
        // the later one in the array wins.
        if (corp_pk_hm==null){
            //从数据库
            CashflowVO[] cashflowvos=getCashflowVOs(pk_corp);
            
            // An empty or null result stores no map, so the next lookup for this company queries
            // the service again.
            if (cashflowvos==null || cashflowvos.length<=0){
                return null;
            }else{
                HashMap key_cashflow=new HashMap();
                for (int i = 0; i < cashflowvos.length; i++) {
                    CashflowVO cashflowVO = cashflowvos[i];
                    key_cashflow.put(cashflowVO.getCfitemcode(), cashflowVO);
                }
                pk_corp_code_datacache.put(pk_corp, key_cashflow);
                
                //返回
                return (CashflowVO) key_cashflow.get(cashflowCode);
            }
        }else{
            // Once a company's map exists, an unknown code returns null without reloading, so
            // items added after the load are not found here.
            cashflow= (CashflowVO) corp_pk_hm.get(cashflowCode);
            return cashflow;
        }
        
    }
    
    //索引一个现金流量项目VO
    public CashflowVO getCashflowVOByPkcorpandPk(String pk_corp, String pk_cashflow) {
        
        CashflowVO cashflow=null;
        
        if ((pk_corp==null)||(pk_cashflow==null)){
            return null;
        }
        
        HashMap corp_pk_hm=(HashMap) pk_corp_keys_datacache.get(pk_corp);
        
        // Same load-on-miss scheme as the code lookup, but indexed by Pk_cashflow into the
        // separate key map.
        if (corp_pk_hm==null){
            //从数据库
            CashflowVO[] cashflowvos=getCashflowVOs(pk_corp);
            
            if (cashflowvos==null || cashflowvos.length<=0){
                return null;
            }else{
                HashMap key_cashflow=new HashMap();
                for (int i = 0; i < cashflowvos.length; i++) {
                    CashflowVO cashflowVO = cashflowvos[i];
                    key_cashflow.put(cashflowVO.getPk_cashflow(), cashflowVO);
                }
                pk_corp_keys_datacache.put(pk_corp, key_cashflow);
                
                //返回
                return (CashflowVO) key_cashflow.get(pk_cashflow);
            }
        }else{
            // A loaded company is never reloaded, so an unknown key gives null straight away.
            cashflow= (CashflowVO) corp_pk_hm.get(pk_cashflow);
            return cashflow;
        }
        
    }
    

}
