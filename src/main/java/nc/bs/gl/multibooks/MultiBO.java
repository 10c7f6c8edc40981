/*
 * Coordinates the data objects behind one multi-column book definition: the header row through
 * MultiDMO, statistics rules through MultiStatDMO, analysis columns through MultiAnalyDMO and
 * column formats through MultiColFormatDMO, all linked by pk_multicol. Saving writes the header
 * first, so its new key can be stamped on every child row before the children are inserted.
 * Loading reads the header and then attaches both child arrays to it. Updating deletes the
 * statistics and analysis rows and inserts them again instead of editing them. Copying clones
 * definitions into other ledger books by resolving each analysis code there and calling insert.
 * Most methods rethrow any exception as BusinessException.
 */
package nc.bs.gl.multibooks;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import nc.bs.ml.NCLangResOnserver;
import nc.itf.fi.pub.BDInfo;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.gl.multibooks.AnalysisVO;
import nc.vo.gl.multibooks.MultiColFormatVO;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.gl.multibooks.StatVO;
import nc.vo.glcom.ass.AssAccessorManager;
import nc.vo.pub.BusinessException;

/**
 * 多栏账簿定义业务处理。
 */
public class MultiBO {
	
	/**
	 * Starts null and is created on demand by getAssAccessorManager.
	 */
	AssAccessorManager manager = null;
	
/**
 * MultiBO 构造子注解。
 */
public MultiBO() {
	super();
}
/**
 * 删除多栏账簿定义及其统计规则、分析栏和栏目格式。
 * @param multicolPkey java.lang.String
 */
public Integer deletebykey(String multicolPkey) throws BusinessException{
	// Child rows of all three kinds are deleted before the header, and the header delete's result
	// is what the caller gets back.
	try {
		MultiStatDMO dmo1 = new MultiStatDMO();
		dmo1.deletebykey(multicolPkey);
		MultiAnalyDMO dmo2 = new MultiAnalyDMO();
		dmo2.deletebykey(multicolPkey);
		MultiColFormatDMO dmo3 = new MultiColFormatDMO();
		dmo3.deletebykey(multicolPkey);
		MultiDMO dmo = new MultiDMO();
		return dmo.deletebykey(multicolPkey);
	} catch (Exception e){
		// Only the message is carried over here, not the cause.
		throw new BusinessException(e.getMessage());
	}
}
/**
 * 新增多栏账簿定义，返回新主键。
 * @return java.lang.String
 * @param vo nc.vo.gl.multibooks.MultiFormatVO
 */
public java.lang.String insert(MultiFormatVO vo) throws BusinessException {
	try {
		//如果没有分析栏，则报错
		if (vo == null || vo.getAnalyVOs() == null || vo.getAnalyVOs().length <= 0)
			throw new BusinessException(NCLangResOnserver.getInstance().getStrByID(
    		"20023030", "UPP20023030-000028"));
		// Name uniqueness is checked before any row is written, using the incoming key, book and
		// name.
		MultiDMO dmo = new MultiDMO();
		if (dmo.isHasSameMultiBookName(vo.getPk_multicol(), vo.getPk_glorgbook(),
		    vo.getMulticolName()))
			throw new BusinessException(NCLangResOnserver.getInstance().getStrByID(
    		"20023030", "UPP20023030-000029"));
		// The header insert yields the key that links every statistics and analysis row written
		// below.
		String pk_multicol = dmo.insert(vo);
		//如果有统计规则，插入统计数据
		if (vo.getStatVOs() != null && vo.getStatVOs().length > 0) {
			StatVO[] statvos = vo.getStatVOs();
			for (int i=0;i<statvos.length;i++) {
				// This sets the key on the caller's own StatVO objects, so the passed vo is
				// changed in place.
				statvos[i].setPk_Multicol(pk_multicol);
			}

			MultiStatDMO dmo1 = new MultiStatDMO();
			dmo1.insertArray(statvos);
		}
            
        // The check at the top already guarantees this array is non-empty.
        AnalysisVO[] analyvos = vo.getAnalyVOs();
        for (int i=0;i<analyvos.length;i++) {
            analyvos[i].setPk_Multicol(pk_multicol);
        }
        MultiAnalyDMO dmo2 = new MultiAnalyDMO();
        dmo2.insertArray(analyvos);
		return pk_multicol;
	} catch (Exception e) {
		// BusinessExceptions thrown by the checks above are wrapped again here, with their message
		// kept.
		throw new BusinessException(e.getMessage(),e);
	}
}
/**
 * 按主键查询多栏账簿定义。
 * @param pk_format java.lang.String
 */
public MultiFormatVO queryByKey(String pk_format) throws BusinessException 
{
	MultiFormatVO formatVO = null;
	try 
	{
		MultiDMO dmo = new MultiDMO();
		// Any exception is rethrown as a BusinessException with its cause. A key without a
		// definition gives null; either array may be null when no rows exist.
		formatVO = dmo.queryByKey(pk_format);
		if (formatVO == null)
			return null;
		
		// Both child queries use the same key as the header.
		MultiStatDMO dmo1 = new MultiStatDMO();
		StatVO[] statvos = dmo1.queryByKey(pk_format);
        
        MultiAnalyDMO dmo2 = new MultiAnalyDMO();
        AnalysisVO[] analyvos = dmo2.queryByKey(pk_format);
        
        formatVO.setStatVOs(statvos);
        formatVO.setAnalyVOs(analyvos); 
        
	} 
	catch (Exception ex) 
	{
		throw new BusinessException(ex.getMessage(), ex);
	}
	return formatVO;
}
/**
 * 按核算账簿查询多栏账簿定义。
 * @param pk_glorgbook java.lang.String
 * @return nc.vo.gl.multibooks.MultiFormatVO[]
 */
public MultiFormatVO[] searchByGlorgbook(String pk_glorgbook) throws BusinessException{
	try {
		MultiDMO dmo = new MultiDMO();
		MultiFormatVO[] mfVOs = dmo.searchByGlorgbook(pk_glorgbook);
		
		// One data object per child type serves every definition, and each definition costs two
		// more queries: for 3 definitions that is 1 + 2×3 = 7 queries.
		if (mfVOs != null && mfVOs.length > 0) {
			MultiStatDMO dmo1 = new MultiStatDMO();
            MultiAnalyDMO dmo2 = new MultiAnalyDMO();
			for (int i=0;i<mfVOs.length;i++) {
				String sPkey = mfVOs[i].getPk_multicol();
				StatVO[] vos1 = dmo1.queryByKey(sPkey);
                AnalysisVO[] vos2 = dmo2.queryByKey(sPkey);
                
				mfVOs[i].setStatVOs(vos1);
                mfVOs[i].setAnalyVOs(vos2);
			}
		}
		
		return mfVOs;
	} catch (Exception e){
		throw new BusinessException(e.getMessage(), e);
	}
}
/**
 * 修改多栏账簿定义，重建统计规则和分析栏。
 * @param vo nc.vo.gl.multibooks.MultiFormatVO
 */
public String update(MultiFormatVO vo) throws BusinessException {
	try {
		// Old statistics and analysis rows are removed first, keyed by the existing pk_multicol,
		// and then rebuilt from vo; column formats are not touched.
		String multicolPkey = vo.getPk_multicol();
		MultiStatDMO dmo1 = new MultiStatDMO();
		dmo1.deletebykey(multicolPkey);

        MultiAnalyDMO dmo2 = new MultiAnalyDMO();
        dmo2.deletebykey(multicolPkey);
        
		MultiDMO dmo = new MultiDMO();
		if (dmo.isHasSameMultiBookName(multicolPkey, vo.getPk_glorgbook(), vo.getMulticolName()))
			throw new BusinessException(NCLangResOnserver.getInstance().getStrByID(
    		"20023030", "UPP20023030-000030"));
		dmo.update(vo);

        //如果没有分析栏，则报错
		if (vo == null || vo.getAnalyVOs() == null || vo.getAnalyVOs().length <= 0)
			throw new BusinessException(NCLangResOnserver.getInstance().getStrByID(
    		"20023030", "UPP20023030-000028"));
            
		//如果有统计规则，插入统计数据
		StatVO[] statvos = vo.getStatVOs();
		if (statvos != null && statvos.length > 0) {
			for (int i=0;i<statvos.length;i++) {
				statvos[i].setPk_Multicol(multicolPkey);
			}

			// The same data object instances that did the deletes now do the inserts.
			dmo1.insertArray(statvos);
		}

        AnalysisVO[] analyvos = vo.getAnalyVOs();
        for (int i=0;i<analyvos.length;i++) {
            analyvos[i].setPk_Multicol(multicolPkey);
        }
        dmo2.insertArray(analyvos);
		// The key is returned unchanged, since an update keeps the definition's identity.
		return multicolPkey;
	} catch (Exception e){
		throw new BusinessException(e.getMessage());
	}
}
/**
 * 将多栏账簿定义复制到其他核算账簿，返回每个账簿新增定义的主键。
 * @param pk_glorgbooks java.lang.String[]
 * @param vos nc.vo.gl.multibooks.MultiFormatVO[]
 */
public String[][] copy(String[] pk_glorgbooks,MultiFormatVO[] vos) throws BusinessException{

	// Returns null when there is nothing to copy or no target book.
	if(vos==null||vos.length==0) return null;	
	if(pk_glorgbooks==null||pk_glorgbooks.length==0) return null;

	// Each target book gets one row of new keys; a row is shorter than vos when some inserts for
	// that book fail.
	String[][] rstvos = new String[pk_glorgbooks.length][];

	new BDInfo();
			
	for(int m = 0;m<pk_glorgbooks.length;m++){
		Vector vRst = new Vector();
		for(int i = 0;i<vos.length;i++){
			// The new book and the cleared key are set on this clone, not on vos[i].
			MultiFormatVO curMultiFormatvo = (MultiFormatVO)vos[i].clone();
			// A type equal to the escaped constant is swapped for a fixed type id before the
			// accessor lookup; any other type is used as is.
			String analyType = vos[i].getAnalycolType().equals("\u4f1a\u8ba1\u79d1\u76ee")?"00010000000000000034":vos[i].getAnalycolType(); 
			AnalysisVO[] analyVOs = vos[i].getAnalyVOs();
			// When the source has no analysis columns, this block is skipped and the clone's
			// analysis array is not replaced, so insert rejects it later.
			if ( analyVOs!=null&&analyVOs.length > 0){
				Vector vAnaly = new Vector();
				String[] tmpCodes = new String[analyVOs.length];
				for(int j = 0;j<analyVOs.length;j++)
					tmpCodes[j] = analyVOs[j].getAnalycolCode();
				
				//过滤辅助核算信息
				IBDAccessor accessor = AccessorManager.getAccessor(analyType, "2", pk_glorgbooks[m]);
				List<BddataVO> bddataList = new LinkedList<BddataVO>();
                for(int j = 0;j<tmpCodes.length;j++){
					// Codes with no record in the target book are left out, so the list can end up
					// shorter than tmpCodes.
					BddataVO bddat = accessor.getDocByCode(tmpCodes[j]);
                    if (bddat != null) {
                        bddataList.add(bddat);
                    }
				}
                BddataVO[] data = new BddataVO[bddataList.size()];
                bddataList.toArray(data);
				
                // If any code has no match in the target book, this definition is skipped for
                // this book and the loop goes on with the next one.
                if (data == null || data.length != tmpCodes.length)
                    continue;
                boolean hasAll = true;
                for (int ii = 0;ii < data.length;ii++) {
                    if (data[ii] == null) {
                        hasAll = false;
                        break;
                    }
                }
                // Since every code matched in order, data[j] lines up with analyVOs[j]; for
                // example, three source columns yield three rows that carry the target book's pk,
                // code and name.
                if (hasAll) {
					for(int j = 0;j<analyVOs.length;j++){
						AnalysisVO tmpAnalysisVO = (AnalysisVO)analyVOs[j].clone();
						
						// Both keys are cleared: insert stamps the new pk_multicol and the data
						// object assigns a fresh pk_analycol.
						tmpAnalysisVO.setPk_Analycol(null);
						tmpAnalysisVO.setPk_Multicol(null);
						tmpAnalysisVO.setPk_AnalycolValue(data[j].getPk());
						tmpAnalysisVO.setAnalycolCode(data[j].getCode());
						tmpAnalysisVO.setAnalycolName(data[j].getName());
						vAnaly.addElement(tmpAnalysisVO);
					} 
                }
				AnalysisVO[] curAnalyVOs = new AnalysisVO[vAnaly.size()];
				vAnaly.copyInto(curAnalyVOs);
				
				curMultiFormatvo.setAnalyVOs(curAnalyVOs);				
			}
			
			// Statistics rules are cloned one by one; insert overwrites their pk_multicol.
			StatVO[] statVOs = vos[i].getStatVOs();
			if ( statVOs!=null&&statVOs.length > 0){
				Vector vStat = new Vector();
				for(int j = 0;j<statVOs.length;j++){
					StatVO tmpstatVOs = (StatVO)statVOs[j].clone();
					vStat.addElement(tmpstatVOs);
				} 
				StatVO[] curStatVOs = new StatVO[vStat.size()];
				vStat.copyInto(curStatVOs);
				
				curMultiFormatvo.setStatVOs(curStatVOs);				
			}
			curMultiFormatvo.setPk_glorgbook(pk_glorgbooks[m]);
			curMultiFormatvo.setPk_multicol(null);
			// A failed insert, such as one for a name that already exists in the target book, is
			// printed and skipped, and copying continues with the next definition.
			try{
				String tmpKey = insert(curMultiFormatvo);
				vRst.addElement(tmpKey);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		rstvos[m] = new String[vRst.size()];		
		vRst.copyInto(rstvos[m]);		
	}			
	return rstvos;
}

    /**
     * Creates the manager on the first call and keeps it in the field for later calls.
     */
    private AssAccessorManager getAssAccessorManager() {
        if (manager == null) {
            manager = new AssAccessorManager();
        }
        return manager;
    }

    /**
     * 按主键查询栏目格式。
     * 
     * @param pk_colmodes String[]
     */
    public MultiColFormatVO[] getColFormatsByKeys(String[] pk_colmodes) throws BusinessException {
        try {
            // A null or empty key array returns null without creating a data object.
            if (pk_colmodes == null || pk_colmodes.length <= 0)
                return null;
            MultiColFormatDMO dmo0 = new MultiColFormatDMO();

            return dmo0.queryByPks(pk_colmodes);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
    }

    /**
     * 按多栏账簿主键删除栏目格式。
     * 
     * @param multicolPkey java.lang.String
     */
    public void removeColFormatbykey(String multicolPkey) throws BusinessException {

        try {
            // Only column formats are removed here; the definition, its statistics and its
            // analysis rows stay.
            MultiColFormatDMO dmo = new MultiColFormatDMO();
            dmo.deletebykey(multicolPkey);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
    }

    /**
     * 按核算账簿查询栏目格式。
     */
    public MultiColFormatVO[] searchColFormatsByGlorgbook(String pk_glorgbook) throws BusinessException {
        try {
            // Only null is screened here, so an empty string still reaches the query.
            if (pk_glorgbook == null)
                return null;
            MultiColFormatDMO dmo0 = new MultiColFormatDMO();
            return dmo0.queryByGlorgbook(pk_glorgbook);
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
    }

    /**
     * 替换栏目格式，返回新插入的主键。
     * @param vos nc.vo.gl.multibooks.MultiColFormatVO[]
     */
    public String[] updateFormat(MultiColFormatVO[] vos) throws BusinessException {
        try {
            // The BusinessException thrown here is caught below and rethrown with the same
            // message.
            if (vos == null || vos.length <= 0)
                throw new BusinessException(NCLangResOnserver.getInstance()
                        .getStrByID("20023030", "UPP20023030-000032"));
            // The first element's book key and style decide which existing formats are deleted,
            // and the whole array is then inserted, so every element should share those two
            // values.
            String multicolPkey = vos[0].getPk_multicol();
            String pk_style = vos[0].getPk_style();
            MultiColFormatDMO dmo0 = new MultiColFormatDMO();
            dmo0.deletebykey(multicolPkey, pk_style);
            String[] keys = dmo0.insertArray(vos);
            return keys;
        } catch (Exception e) {
            throw new BusinessException(e.getMessage());
        }
    }
}
