/*
 * Business layer for verification objects (a header plus items) and their detail and
 * general-ledger synchronisation data, built as thin wrappers over VerifyobjDMO and
 * VerifydetailDMO. Each public method creates its own DMO per call, delegates to it, and turns any
 * exception into a logged BusinessException, so the class keeps no state beyond its logger. The
 * lifecycle methods chain these wrappers in a fixed order: insert, then flag the subject; start by
 * syncing details, then set the user flag to "Y"; cancel by deleting details, then set it to "N";
 * delete details before the header.
 */
package nc.bs.gl.verify;

import java.util.Vector;

import nc.bs.bd.b02.AccsubjBookBO;
import nc.bs.gl.verifybegin.VerifydetailBO;
import nc.bs.gl.verifybegin.VerifydetailDMO;
import nc.bs.logging.Log;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.verify.VerifyobjHeaderVO;
import nc.vo.gl.verify.VerifyobjVO;
import nc.vo.gl.verifybegin.VerifydetailVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class VerifyobjBO {
	
    /**
     * Shared by all instances; every catch block logs the exception here before rethrowing it.
     */
    private static final Log log = Log.getInstance(VerifyobjBO.class);

	public VerifyobjBO() {
		super();
	}
	/**
	 * 功能描述：解除用户核销标志后删除生成的明细数据
	 * 输入参数：VerifyobjVO verifyobj
	 * 返回值：无
	 * 异常处理：BusinessException
	 */
	public void cancelStartVerifyobj(VerifyobjVO verifyobj) throws BusinessException
	{
		try
		{
			// Details go first, so a failure here leaves the user flag still set to "Y" and the
			// object still marked as started.
			deleteDetailVOs((VerifyobjHeaderVO)verifyobj.getParentVO());
			VerifyobjDMO dmo = new VerifyobjDMO();
			dmo.updateUserFlag((VerifyobjHeaderVO)verifyobj.getParentVO(),"N");
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::startVerifyobj(VerifyobjVO) Exception!", e);
		}
	}
	/**
	 * 方法功能描述：删除核销项目的时候，删除所有的明细数据。
	 * <p>
	 * <b>参数说明</b>
	 * @param headerVO
	 * <p>
	 * @return void
	 */
	public void delALLData(VerifyobjHeaderVO headerVO) throws BusinessException
	{
		try
		{
			VerifydetailDMO dmo = new VerifydetailDMO();
			// Removes every detail row under the header, wider than deleteDetailVOs, which removes
			// only generated details.
			dmo.delALLData(headerVO);
			
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::delALLData(VerifyobjHeaderVO headerVO) Exception!", e);
		}
	}
	/**
	 * 功能描述：删除核销项目
	 * 输入参数：VerifyobjVO vo
	 * 返回值：无
	 * 异常处理：BusinessException
	 */
	public void delete(VerifyobjVO vo) throws BusinessException
	{
		try
		{
			VerifyobjDMO dmo = new VerifyobjDMO();
			// Details are cleared before the header row is removed, so no detail rows outlive
			// their header.
			delALLData((VerifyobjHeaderVO)vo.getParentVO());
			dmo.delete(vo);
			AccsubjBookBO bo = new AccsubjBookBO();
			// Clears the verification-subject mark on the header's subject once the object is
			// gone.
			bo.isVerifiSubj(((VerifyobjHeaderVO)vo.getParentVO()).getPk_accsubj(),false);
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::delete(VerifyobjPK) Exception!", e);
		}
	}
	/**
	 * 功能描述：删除核销对象明细数据
	 * 输入参数：VerifyobjHeaderVO headerVO
	 * 返回值：无
	 * 异常处理：BusinessException
	 */
	public void deleteDetailVOs(VerifyobjHeaderVO headerVO) throws BusinessException
	{
		try
		{
			VerifydetailDMO dmo = new VerifydetailDMO();
			dmo.deleteDetailVOs(headerVO);
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::deleteDetailVOs(VerifyobjHeaderVO headerVO) Exception!", e);
		}
	}
	/**
	 * 功能描述： 删除指定核销科目的gl发生数数据
	 * 输入参数：VerifyobjHeaderVO headerVO, UFBoolean initFlag
	 * 返回值：无
	 * 异常处理：BusinessException
	 */
	public void delGLsyn(VerifyobjHeaderVO headerVO,UFBoolean initFlag) throws BusinessException
	{
		try
		{
			VerifydetailDMO dmo = new VerifydetailDMO();
			// The initFlag is passed through unchanged; update(oldvo,newvo) calls this with "Y"
			// when the subject changes.
			dmo.delGLsyn(headerVO,initFlag);
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::delGLsyn(VerifyobjHeaderVO headerVO) Exception!", e);
		}
	}

	public void ejbCreate() {
	}
	/**
	 * 功能描述：根据主键，查询一条数据
	 * 输入参数：String key
	 * 返回值：VerifyobjVO
	 * 异常处理：BusinessException
	 */
	public VerifyobjVO findByPrimaryKey(String key) throws BusinessException
	{
		VerifyobjVO verifyobj = null;
		try
		{
			VerifyobjDMO dmo = new VerifyobjDMO();
			// Returns whatever the DMO yields, which may be null when no row matches the key.
			verifyobj = dmo.findByPrimaryKey(key);
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBean::findByPrimaryKey(VerifyobjPK) Exception!", e);
		}
		return verifyobj;
	}
	/**
	 * 功能描述： 取该公司所有核销对象
	 * 输入参数：String pk_glorgbook,String pk_book
	 * 返回值：VerifyobjVO[]
	 * 异常处理：BusinessException
	 */
	public VerifyobjVO[] getAllVerifyobjVO(String pk_glorgbook,String pk_book) throws BusinessException{
		VerifyobjVO[] verifyobjVOs = null;
		VerifyobjVO verifyobjVO=null;
		VerifyobjHeaderVO[] verifyobjHeaderVOs=null;
		Vector v = new Vector();

		try {
			VerifyobjDMO dmo = new VerifyobjDMO();
			verifyobjHeaderVOs=dmo.getVerifyobjHeaderVOs(pk_glorgbook,pk_book);
			// A null header query gives a null result, while an empty header array gives an empty
			// array, so callers must handle both.
			if(verifyobjHeaderVOs==null){
				return null;
			}
			// One extra query per header loads the full object, items included, scoped by
			// pk_glorgbook.
			for(int i=0;i<verifyobjHeaderVOs.length;i++){
				verifyobjVO=new VerifyobjVO();
				String pk_verifyobj=verifyobjHeaderVOs[i].getPk_verifyobj();
				verifyobjVO=dmo.findByPrimaryKey(pk_glorgbook,pk_verifyobj);
				v.addElement(verifyobjVO);
			}
		} catch (Exception e) {
			log.error(e);
			// Unlike the other methods, the caught exception is only logged and is not chained as
			// the cause.
			throw new BusinessException("VerifyobjBean::getAllVerifyobjVO(String pk_Corp, String pk_book) Exception");
		}
		// The array is sized from the vector, so with no headers the result is a zero-length
		// array.
		verifyobjVOs = new VerifyobjVO[v.size()];
		if(v.size()>0)
		  v.copyInto(verifyobjVOs);

		 return verifyobjVOs;
	}
	/**
	 * 功能描述： 得到该科目由于期初设置的最大日期
	 * 输入参数：String pk_glorgbook,String pk_verifyobj
	 * 返回值：UFDate
	 * 异常处理：BusinessException
	 */
	public UFDate getBeginMaxDate(String pk_glorgbook,String pk_verifyobj) throws BusinessException{
		
		UFDate l_maxDate=null;
		Vector v = new Vector();
		try
		{
			VerifyobjDMO l_verifyobjdmo = new VerifyobjDMO();
			VerifyobjDMO dmo = new VerifyobjDMO();
			
			AccsubjVO[] l_subjVOs_C= null;
			
			// Opening balances are looked up per child subject of the verification object, not on
			// the object itself.
			l_subjVOs_C=l_verifyobjdmo.getChildrenSubj(pk_verifyobj);
			
			// No child subjects means there is no opening-balance date, so the result is null.
			if(l_subjVOs_C == null || l_subjVOs_C.length==0){
				return null;
			}
			for(int i=0;i<l_subjVOs_C.length;i++){
				// Only end-level subjects (endflag true) take part, so parent subjects are
				// skipped.
				if(l_subjVOs_C[i].getEndflag().booleanValue()){
					UFDate l_tempDate=dmo.getBeginMaxDate(pk_glorgbook,l_subjVOs_C[i].getPk_accsubj());
					// Picks the latest non-null date. For leaves returning D1, null and D2, with
					// D1 before D2: D1 is taken first, null is skipped, and D2 replaces it because
					// D1 compares below D2, giving D2. If every leaf returns null, the result
					// stays null.
					if(l_maxDate==null&&l_tempDate!=null){
						l_maxDate=l_tempDate;
					}if(l_maxDate!=null&&l_tempDate!=null&&l_maxDate.compareTo(l_tempDate)<=0){
						l_maxDate=l_tempDate;
					}
				}
			}
			return l_maxDate;
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::getBeginMaxDate(String pk_glorgbook,String pk_verifyobj) Exception!", e);
		}
	}
	/**
	 * 功能描述：查询下级科目
	 * 输入参数：String pk_subj
	 * 返回值：AccsubjVO[]
	 * 异常处理：BusinessException
	 */
	public AccsubjVO[] getChildrenSubj(String pk_subj)throws BusinessException
	{
		try
		{
			VerifyobjDMO dmo = new VerifyobjDMO();
			AccsubjVO[] l_subjVOs=null;
			l_subjVOs=dmo.getChildrenSubj(pk_subj);
			return l_subjVOs;
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::getChildrenSubj(String pk_subj) Exception!", e);
		}
	}
	/**
	 * 功能描述：批量查询下级科目
	 * 输入参数：String pk_subjs
	 * 返回值：AccsubjVO[]
	 * 异常处理：BusinessException
	 */
	public AccsubjVO[] getChildrenSubjBatch(String pk_subjs)throws BusinessException
	{
		try
		{
			VerifyobjDMO dmo = new VerifyobjDMO();
			AccsubjVO[] l_subjVOs=null;
			// The keys arrive as one string and are passed unchanged; their format is set by the
			// DMO.
			l_subjVOs=dmo.getChildrenSubjBatch(pk_subjs);
			return l_subjVOs;
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::getChildrenSubjBatch(String pk_subj) Exception!", e);
		}
	}
	/**
	 * 功能描述：查询总账表中最大日期
	 * 输入参数：VerifyobjHeaderVO headerVO
	 * 返回值：UFDate
	 * 异常处理：BusinessException
	 */
	
	public UFDate getGLMaxDate(VerifyobjHeaderVO headerVO) throws BusinessException{
		try
		{
			VerifyobjDMO l_verifyobjdmo = new VerifyobjDMO();
			return l_verifyobjdmo.getGLMaxDate(headerVO);
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::getGLMaxDate(VerifyobjHeaderVO headerVO) Exception!", e);
		}
	}
	/**
	 * 功能描述：增加核销项目内容
	 * 输入参数：VerifyobjVO verifyobj
	 * 返回值：String
	 * 异常处理：BusinessException
	 */
	public String insert(VerifyobjVO verifyobj) throws BusinessException
	{
		try
		{
			VerifyobjDMO dmo = new VerifyobjDMO();
			// The key from the DMO is returned only after the subject has been marked as a
			// verification subject; if that marking fails, the caller gets an exception instead of
			// the key.
			String key=dmo.insert(verifyobj);
			AccsubjBookBO bo = new AccsubjBookBO();
			bo.isVerifiSubj(((VerifyobjHeaderVO)verifyobj.getParentVO()).getPk_accsubj(),true);
			return key;
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::insert(VerifyobjVO) Exception!", e);
		}
	}
	/**
	 * 功能描述：增加核销对象明细数据
	 * 输入参数：VerifydetailVO[] detailVOs
	 * 返回值：无
	 * 异常处理：BusinessException
	 */
	public void insertDetailVOs(VerifydetailVO[] detailVOs)throws BusinessException
	{
		try
		{
			VerifydetailDMO dmo = new VerifydetailDMO();
			// A null or empty array is silently skipped, with no DMO insert call.
			if(detailVOs != null && detailVOs.length > 0)
				dmo.insertDetails(detailVOs);
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::insertDetailVOs(nc.vo.gl.verifybegin.VerifydetailVO[] detailVOs) Exception!", 
					e);
		}
	}
	/**
	 * 判断两个对象是否相等
	 * @return boolean
	 * @param obj1 java.lang.Object
	 * @param obj2 java.lang.Object
	 */
	private boolean isEqual(Object obj1,Object obj2) {
	    // Null-aware equality: two nulls are equal, one null is unequal, otherwise equals()
	    // decides.
	    if (obj1 == null && obj2!= null)
	        return false;
	    if (obj1 != null && obj2 == null)
	        return false;
	    if (obj1 != null && obj2!= null) {
	        return obj1.equals(obj2);
	    }
	    return true;
	}
	/**
	 * 功能描述：启用核销项目
	 * 输入参数：VerifyobjVO verifyobj
	 * 返回值：无
	 * 异常处理：BusinessException
	 */
	public void startVerifyobj(VerifyobjVO verifyobj) throws BusinessException
	{
		try
		{
			VerifydetailBO detailBO = new VerifydetailBO();
			// GL details are synchronised before the flag is set, so a sync failure leaves the
			// object unstarted.
			detailBO.SynGLDetails(verifyobj);
			VerifyobjDMO dmo = new VerifyobjDMO();
			
			// "Y" marks the object as started; cancelStartVerifyobj writes "N".
			dmo.updateUserFlag((VerifyobjHeaderVO)verifyobj.getParentVO(),"Y");
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::startVerifyobj(VerifyobjVO) Exception!", e);
		}
	}
	/**
	 * 功能描述：更新核销项目内容
	 * 输入参数：VerifyobjVO verifyobj
	 * 返回值：无
	 * 异常处理：BusinessException
	 */
	public void update(VerifyobjVO verifyobj) throws BusinessException
	{
		try
		{
			VerifyobjDMO dmo = new VerifyobjDMO();		
			// Writes the object as given, without the detail cleanup done by update(oldvo, newvo).
			dmo.update(verifyobj);
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::update(VerifyobjVO) Exception!", e);
		}
	}
	/**
	 * Replaces an object's definition and clears data derived from the old definition first.
	 */
	public void update(VerifyobjVO oldvo,VerifyobjVO newvo) throws BusinessException
	{
		try
		{
			VerifyobjDMO dmo = new VerifyobjDMO();
			// A changed subject (including null against a value) means the old subject's GL sync
			// data is removed; an unchanged subject only needs the generated details of the new
			// header removed.
			if(!isEqual(((VerifyobjHeaderVO)oldvo.getParentVO()).getPk_accsubj(),
					((VerifyobjHeaderVO)newvo.getParentVO()).getPk_accsubj())){
				delGLsyn((VerifyobjHeaderVO)oldvo.getParentVO(),new UFBoolean("Y"));
			}else{
				 deleteDetailVOs((VerifyobjHeaderVO)newvo.getParentVO());
			}
			// Items are deleted by the old header's key before the update writes the new header
			// and items.
			dmo.deleteItemsForHeader(((VerifyobjHeaderVO)oldvo.getParentVO()).getPk_verifyobj());
			dmo.update(newvo);
			AccsubjBookBO bo = new AccsubjBookBO();
			// The new subject is marked as a verification subject whether or not it changed.
			bo.isVerifiSubj(((VerifyobjHeaderVO)newvo.getParentVO()).getPk_accsubj(),true);	
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::update(VerifyobjVO) Exception!", e);
		}
	}
	/**
	 * 功能描述：更新时间戳，目前仅创建明细DMO，不执行更新
	 * 输入参数：VerifyobjHeaderVO headerVO
	 * 返回值：无
	 * 异常处理：BusinessException
	 */
	public void updateTs(VerifyobjHeaderVO headerVO) throws BusinessException
	{
		try
		{
			VerifydetailDMO dmo = new VerifydetailDMO();
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::updateTs(VerifyobjHeaderVO headerVO) Exception!", e);
		}
	}

	/**
	 * 方法功能描述：取当前核算账簿下的核销科目。
	 * <p>
	 * <b>参数说明</b>
	 * @param pk_glorgbook
	 * <p>
	 * @return nc.vo.bd.b02.AccsubjVO[]
	 */
	public AccsubjVO[] getAllVerifySubj(String pk_glorgbook) throws BusinessException
	{
		try
		{
			VerifyobjDMO dmo = new VerifyobjDMO();
			// Wraps the DMO's verification-subject query for the book and returns its array
			// unchanged.
			return dmo.getVerifySubj(pk_glorgbook);
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::getVerifySubj(String pk_glorgbook) Exception!", e);
		}
	}
	/**
	 * 功能描述：查询核销末级科目
	 * 输入参数：String pk_glorgbook
	 * 返回值：AccsubjVO[]
	 * 异常处理：BusinessException
	 */
	public AccsubjVO[] queryVerifyEndSubj(String pk_glorgbook) throws BusinessException
	{
		try
		{
			VerifyobjDMO dmo = new VerifyobjDMO();
			AccsubjVO[] l_subjVOs=null;
			// Result passes through unchanged, so a null from the DMO reaches the caller as null.
			l_subjVOs=dmo.queryVerifyEndSubj(pk_glorgbook);
			return l_subjVOs;
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::queryVerifyEndSubj(String pk_glorgbook) Exception!", e);
		}
	}
	/**
	 * 方法功能描述：判断该核销对象是否已经启用
	 * <p>
	 * <b>参数说明</b>
	 * @param pk_verifyobj 核算对象的主键值。
	 * <p>
	 * @return true: 已经启用。  false: 未启用。
	 */
	public UFBoolean isVerifyObjStarted(String pk_verifyobj) throws BusinessException
	{
		try
		{
			VerifyobjDMO dmo = new VerifyobjDMO();
			// The started state comes from the DMO; the flag set by startVerifyobj and
			// cancelStartVerifyobj drives this answer.
			return dmo.isVerifyObjStarted(pk_verifyobj);
		}
		catch(Exception e)
		{
			log.error(e);
			throw new BusinessException("VerifyobjBO::isVerifyObjStarted(String pk) Exception!", e);
		}
	}
}
