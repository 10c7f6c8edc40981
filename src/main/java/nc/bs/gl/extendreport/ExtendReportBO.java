/*
 * Manages stored extend-report definitions through several DMO data-access objects. It saves,
 * removes and loads a report header with its base rows, each base row's rules and the report's
 * parameters, and builds the list of referenceable items with their properties. Writes go parent
 * first: the key returned by each insert is stamped onto the child rows before they are written.
 * Deletes go children first, and update is a delete followed by a full insert. Most methods log
 * any failure and rethrow it as a BusinessException.
 */
package nc.bs.gl.extendreport;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.pub.SystemException;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.gl.extendreport.ExtendreportBVO;
import nc.vo.gl.extendreport.ExtendreportItemVO;
import nc.vo.gl.extendreport.ExtendreportPVO;
import nc.vo.gl.extendreport.ExtendreportPropVO;
import nc.vo.gl.extendreport.ExtendreportRuleVO;
import nc.vo.gl.extendreport.ExtendreportVO;
import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

public class ExtendReportBO {
	/**
	 * Shared static logger used by the catch blocks of every method except
	 * getGlorgbookByExtendRepPK.
	 */
	private static final Log log = Log.getInstance(ExtendReportBO.class);

    /**
     * Replaces the stored report rather than patching it: all rows under the report key are
     * removed, so children missing from the in-memory arrays are not written back.
     */
    public void update(ExtendreportVO vo) throws BusinessException {
    	delete(vo);
    	insert(vo);
    }

    public void delete(ExtendreportVO vo) throws BusinessException {
        try {
            ExtendreportDMO exDmo = new ExtendreportDMO();
            ExtendreportBDMO bDmo = new ExtendreportBDMO();
            ExtendreportPDMO pDmo = new ExtendreportPDMO();
            ExtendreportRuleDMO ruleDmo = new ExtendreportRuleDMO();
            
            //delete ruleVOs, paramVOs, baseVOs, styleVO
            ruleDmo.deletebyParent(vo.getPk_extendreport());
            pDmo.deletebyParent(vo.getPk_extendreport());
            bDmo.deletebyParent(vo.getPk_extendreport());
            exDmo.delete(vo);
        } catch(Exception e) {
        	log.error(e);
            throw new BusinessException("BSListViewBO::insert(StyleRelaVO[]) Exception!");
        }
    }

    public void insert(ExtendreportVO vo) throws BusinessException {
	    try {
	    	ExtendreportDMO exDmo = new ExtendreportDMO();
	    	ExtendreportBDMO bDmo = new ExtendreportBDMO();
	    	ExtendreportPDMO pDmo = new ExtendreportPDMO();
	    	ExtendreportRuleDMO ruleDmo = new ExtendreportRuleDMO();
	    	
	    	// Children are read from public fields; either array may be null, and then that kind
	    	// of child is simply not written.
	    	ExtendreportBVO[] bvo = vo.m_extendre_b;
	    	ExtendreportPVO[] pvo = vo.m_extendre_p;
	    	
	    	//insert styleVO
	    	String strPk = exDmo.insert(vo);
	        
	    	//insert baestyleVO, ruleVO
	    	if(bvo != null) {
		        for(int i =0; i< bvo.length; i++) {
		        	ExtendreportRuleVO[] rulevos = bvo[i].rules;
		        	// The header key returned by exDmo.insert links each base row to the new
		        	// header, so the header must be inserted first.
		        	bvo[i].setPk_extendreport(strPk);
		        	// The key returned for this base row is needed below to link its rules.
		        	String bPk = bDmo.insert(bvo[i]);
		        	if (rulevos != null && rulevos.length > 0){
		        		for (int k = 0; k < rulevos.length; k++){
		        			rulevos[k].setPk_extendreport(strPk);
		        			// Each rule carries two keys, the report header and its own base row,
		        			// which matches how queryAll looks rules up again.
		        			rulevos[k].setPk_extendreportb(bPk);
		        			ruleDmo.insert(rulevos[k]);
		        		}
		        	}        
		        }
	    	}        
	    	
	    	if (pvo!= null) {
		        for(int i =0; i< pvo.length; i++) {
		        	// Parameters hang only off the header, not off any base row.
		        	pvo[i].setPk_extendreport(strPk);
		        	pDmo.insert(pvo[i]);
		        }
	    	}        
	    	
	    } catch (Exception e) {
	    	log.error(e);
	    	throw new BusinessException("ExtendReportBO::insert(ExtendreportVO vo) Exception!");
	    }
    }
    
    public Boolean isCodeNameRepeat(String code,String name,String strReportPK, String pk_corp)
        throws BusinessException {
            // Defaults to false and is replaced by whatever the DMO check returns for the code,
            // name, report key and corp.
            Boolean blnCodeNameRepeat = new Boolean(false);
        try {
            ExtendreportDMO dmo = new ExtendreportDMO();
            blnCodeNameRepeat = dmo.isCodeNameRepeat(code,name,strReportPK,pk_corp);
        } catch (Exception e) {
        	 log.error(e);
            throw new BusinessException("StyleRelaBean::isCodeNameRepeat() Exception!");
        }
        return blnCodeNameRepeat;
    }

    public ExtendreportVO[] queryAll(String pk_corp, String user) throws BusinessException {
    	ExtendreportVO[] revo = null;
    	try{  
    		ExtendreportDMO exDmo = new ExtendreportDMO();
    		ExtendreportBDMO bDmo = new ExtendreportBDMO();
    		ExtendreportPDMO pDmo = new ExtendreportPDMO();
    		ExtendreportRuleDMO ruleDmo = new ExtendreportRuleDMO();
    		
    		//get report VOs
    		revo = exDmo.getPoweredReport(pk_corp, user);

    		//get base styles and params
    		for (int i=0; i<revo.length; i++){
    			String spk = revo[i].getPk_extendreport();
    			ExtendreportBVO bvo = new ExtendreportBVO();
    			bvo.setPk_extendreport(spk);
    			// Query by example: a VO with only the parent key set selects that report's base
    			// rows.
    			ExtendreportBVO[] bvos = bDmo.queryByVO(bvo,new Boolean(true));
    			for (int k=0; k<bvos.length; k++){
    				String bPk = bvos[k].getPk_extendreportb();
    				ExtendreportRuleVO rvo = new ExtendreportRuleVO();
    				rvo.setPk_extendreport(spk);
    				rvo.setPk_extendreportb(bPk);
    				// Rules are selected by both the report key and the base-row key, one query
    				// per base row.
    				ExtendreportRuleVO[] rvos = ruleDmo.queryByVO(rvo,new Boolean(true));
    				bvos[k].rules = rvos;
    			}
    			revo[i].m_extendre_b = bvos;

    			ExtendreportPVO pvo = new ExtendreportPVO();
    			pvo.setPk_extendreport(spk);
    			ExtendreportPVO[] vos = pDmo.queryByVO(pvo,new Boolean(true));
    			revo[i].m_extendre_p = vos;
    			// Builds a comma-joined list of parameter definer names. For names A, B, C the
    			// loop adds "A," and "B," and the line after it adds "C", giving "A,B,C" with no
    			// trailing comma. With no parameters it stays empty.
    			String str = "";
    			if (vos != null && vos.length > 0){
    				int m = 0;
    				for (m = 0; m<vos.length-1; m++){
    					str += vos[m].getM_definerName()+",";
    				}
    				str += vos[m].getM_definerName();
    			}
    			revo[i].setDefinercode(str);
    		}
    	} catch (Exception e) {
    		 log.error(e);
    		throw new BusinessException("BSListViewBO::insert(StyleRelaVO[]) Exception!");
    	}
    	return revo;
    }
    /**
     * 功能描述：得到所有可用的上司项目的类型。
     * 参数：无
     * 返回值：上司项目的所有可用的类型
     */
    public ExtendreportItemVO[] queryAllItem(String pk_corp) throws BusinessException {
	    // items stays null unless at least one item is collected, so an empty result is returned
	    // as null, not as an empty array.
	    ExtendreportItemVO[] tmpItems = null;
	    ExtendreportItemVO[] items = null;
	    try{
	        ExtendreportItemDMO itemdmo = new ExtendreportItemDMO();
	        tmpItems = itemdmo.queryAll(pk_corp);
	        
	        ExtendreportPropDMO propdmo = new ExtendreportPropDMO();
	        for (int i=0; i<tmpItems.length; i++){
	            ExtendreportPropVO qvo = new ExtendreportPropVO();
	            String sPk = tmpItems[i].getPk_extendreportitem();
	            qvo.setPk_extendreportitem(sPk);
	            qvo.setTablename(tmpItems[i].getBdtablealias());
	            // Properties are selected by the item key and the item's table alias.
	            ExtendreportPropVO[] props = propdmo.queryByVO(qvo,new Boolean(true));
	            tmpItems[i].setprops(props);
	        } 
	        
	        Vector v_item = new Vector();
	        HashMap itemMap = new HashMap();
	        // Items on table bd_glorgbook go first in the result and bd_accsubj items come next.
	        // All other items follow in query order, and contains checks keep any item from being
	        // added twice.
	        for (int i=0; i<tmpItems.length; i++){
	        	if (tmpItems[i].getBdtablealias() != null && tmpItems[i].getBdtablealias().trim().equals("bd_glorgbook"))
	        		v_item.addElement(tmpItems[i]);
	        }
	        for (int i=0; i<tmpItems.length; i++){
	        	// Keyed by pk_bdinfo; if two items share one, the later one replaces the earlier
	        	// in the map.
	        	itemMap.put(tmpItems[i].getPk_bdinfo(), tmpItems[i]);
	        	if (tmpItems[i].getBdtablealias() != null && tmpItems[i].getBdtablealias().trim().equals("bd_accsubj"))
	        		v_item.addElement(tmpItems[i]);
	        }
	        
	        for (int i=0; i<tmpItems.length; i++){
	        	ExtendreportPropVO[] props = tmpItems[i].props;
		        if (props != null && props.length> 0){
		        	for (int j=0; j<props.length; j++){
		        		// Only properties that have a name and a non-empty caption are rewritten.
		        		if (props[j] != null && props[j].getPropname() != null && props[j].getPropcaption() != null && !props[j].getPropcaption().equals("")){
		        			// The caption lookup uses the property's own pk_bdinfo, so it must run
		        			// before the next line overwrites that key with the item's.
		        			props[j].setPropcaption(itemdmo.queryBdinfos(props[j].getPk_bdinfo()));
		        			props[j].setPk_bdinfo(tmpItems[i].getPk_bdinfo());
		        		}
		        	}
		        }
	        	if (!v_item.contains(tmpItems[i]))
		        	v_item.addElement(tmpItems[i]);
	        }
	        for (int i=0; i<tmpItems.length; i++){ //把参照项目直接引用的档案加进来。
	        	if (itemMap.get(tmpItems[i].getPk_bdinfo()) != null && !v_item.contains(itemMap.get(tmpItems[i].getPk_bdinfo())))
	        		v_item.addElement(itemMap.get(tmpItems[i].getPk_bdinfo()));
	        }
	        
	        if (v_item.size() > 0){
	        	items = new ExtendreportItemVO[v_item.size()];
	        	v_item.copyInto(items);
	        }
	    } catch (Exception e) {
	    	log.error(e);
	    	throw new BusinessException("StyleRelaBean::queryAll() Exception!");
	    }
	    return items;
    }
	public UserVO[] queryUserByFuncCode(String corp, String funcCode)throws BusinessException {
		UserVO[] vos = null;
		try {
			ExtendreportDMO dmo = new ExtendreportDMO();
			// Unlike most methods here, the wrapped BusinessException keeps the original exception
			// as its cause.
			vos = dmo.queryUserByFuncCode(corp, funcCode);

		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"ReconcileVoucherBO::queryUserByFuncCode(String corp, String funcCode) Exception!",e);
		}
		return vos;
	}
    
	/**
	 * 将bd_bdinfo中的新增档案加入到可供参照的项目中去。
	 */
	public void sysBdInfo() throws BusinessException{
		try{
	        ExtendreportItemDMO itemdmo = new ExtendreportItemDMO();
	        ExtendreportPropDMO propdmo = new ExtendreportPropDMO();
	        
	        //取出档案信息vo
	        BdinfoVO[] newBdInfos = itemdmo.getAddedBdInfos();
	        // Returns without writing anything when no new archive records are found.
	        if(newBdInfos == null || newBdInfos.length ==0)
	        	return;
	        
	        //新增报表参照项目vo
	        ExtendreportItemVO[] itemvos = new ExtendreportItemVO[newBdInfos.length];
	        //新增项目对应的属性vo
	        ExtendreportPropVO[] propvos = new ExtendreportPropVO[newBdInfos.length];
	        
	        // For each new archive, one item and one property are created; the property's name and
	        // column are both the archive's primary-key column.
	        for(int i = 0; i < itemvos.length; i++){
	        	itemvos[i] = new ExtendreportItemVO();
	        	itemvos[i].setCaption(newBdInfos[i].getBdname());  //设置项目名称（档案名称）
	        	itemvos[i].setPk_bdinfo(newBdInfos[i].getPk_bdinfo());//设置档案主键
	        	itemvos[i].setBdtablealias(newBdInfos[i].getTablename());//设置档案的数据库表名
	        	// The item is inserted before its property is built, because the property needs
	        	// the item key this insert returns.
	        	String pk_extendreportitem = itemdmo.insert(itemvos[i]);
	        	
	        	propvos[i] = new ExtendreportPropVO();
	        	propvos[i].setPropname(newBdInfos[i].getTablepkname());//设置项目属性的编码（档案主键名）
	        	propvos[i].setPk_extendreportitem(pk_extendreportitem);//设置参照项目的主键
	        	propvos[i].setTablename(newBdInfos[i].getTablename());//设置项目属性对应的数据库表名
	        	propvos[i].setColumnname(newBdInfos[i].getTablepkname());//设置项目属性对应的数据库列名

	        	propdmo.insert(propvos[i]);
	        }
	     }catch(Exception e){
	     	log.error(e);
	     	throw new BusinessException("ExtendReportBO::sysBdInfo() Exception!");
	     }
	}

	public String getGlorgbookByExtendRepPK(String pk_extendreport) throws BusinessException {
	    String result="";
	    try {
	    	// Uses the ExtendreportDMO from the querymodel package, a different class with the
	    	// same simple name, so it is fully qualified.
	    	nc.bs.gl.querymodel.ExtendreportDMO d = new nc.bs.gl.querymodel.ExtendreportDMO();
	    	result = d.getGlorgBookByPrimaryKey(pk_extendreport);
	    }catch (SystemException e) {
	        e.printStackTrace();
	        Logger.error(e.getMessage());
	        throw new BusinessException(e);
	    }catch (SQLException e) {
	        e.printStackTrace();
	        Logger.error(e.getMessage());
	        throw new BusinessException(e);
	    }catch (NamingException e) {
			e.printStackTrace();
			Logger.error(e.getMessage());
			throw new BusinessException(e);
	     }
	    return result;
	}

}
