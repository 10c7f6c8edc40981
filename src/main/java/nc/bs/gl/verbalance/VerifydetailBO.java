/*
 * Business layer for verification detail records and for verification balance and detail queries.
 * Each method except the empty one builds a new data-access object (VerifydetailDMO, and also
 * VerifyobjBO or VerifyobjDMO where needed) and hands the work to it; no instance state is kept
 * between calls. The query methods take two steps on the same DMO: first build a SQL string from a
 * filter, then run that string with the same filter. Failures are logged through the shared static
 * log and rethrown wrapped in BusinessException, except in getPk_Corp, which only logs the message
 * at debug level. getAllVerifyKMVOsEx is the one method with logic of its own: it expands each
 * verification object into one copy per matching child subject.
 */
package nc.bs.gl.verbalance;

import java.util.Vector;

import nc.bs.gl.verify.VerifyobjBO;
import nc.bs.gl.verify.VerifyobjDMO;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.verbalance.BalanceFilterVO;
import nc.vo.gl.verbalance.VerBalanceVO;
import nc.vo.gl.verbalance.VerDetailFilterVO;
import nc.vo.gl.verbalance.VerifydetailVO;
import nc.vo.gl.verdetail.VerDetailVO;
import nc.vo.gl.verify.VerifyobjHeaderVO;
import nc.vo.gl.verify.VerifyobjVO;
import nc.vo.pub.BusinessException;

public class VerifydetailBO  
{
	/**
	 * Shared by all instances; each catch block except the one in getPk_Corp logs the caught
	 * exception here before wrapping it.
	 */
	private static final Log log = Log.getInstance(VerifydetailBO.class);

	public VerifydetailBO() {
		super();
	}

	public void delete(VerifydetailVO verifydetail) throws BusinessException  {
		try {
			VerifydetailDMO dmo = new VerifydetailDMO();
			// Any exception from the DMO is logged and rethrown as BusinessException with the
			// original as its cause.
			dmo.delete(verifydetail);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBO::delete(VerifydetailPK) Exception!" , e);
		}
	}


	public VerifydetailVO findByPrimaryKey(String key) throws BusinessException  {
		VerifydetailVO verifydetail = null;
		try {
			VerifydetailDMO dmo = new VerifydetailDMO();
			// The result is whatever the DMO returns for the key; on failure the method throws
			// rather than returning the initial null.
			verifydetail = dmo.findByPrimaryKey(key);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBean::findByPrimaryKey(VerifydetailPK) Exception!" , e) ;
		}

		return verifydetail;
	}


	/**
	 * getAllVerifyKMVOsEx
	 * 根据公司主键，取得公司下所有的核销科目VO
	 * @param pk_corp java.lang.String
	 */
	public nc.vo.gl.verify.VerifyobjVO[] getAllVerifyKMVOsEx(String pk_corp) throws BusinessException {

		// Stays null unless at least one header matched a child subject, so callers must handle
		// null rather than an empty array.
		VerifyobjVO[] l_verkmVOs = null;

		//以存放最底层科目VO的要素VO
		Vector l_vec = new Vector();

		try {
 			VerifyobjBO l_bo = new VerifyobjBO();

			VerifyobjVO[] l_verifyobjVOs = l_bo.getAllVerifyobjVO(pk_corp, null);

			if (l_verifyobjVOs != null && l_verifyobjVOs.length > 0){

				String pk_accsubj = null;

				// Builds a comma-separated list of quoted subject keys; for example, keys A1 and
				// B2 give 'A1','B2'. Headers whose subject key is null are left out.
				StringBuffer sb = new StringBuffer();

				for(int i = 0;i < l_verifyobjVOs.length;i++){

					pk_accsubj = ((VerifyobjHeaderVO)l_verifyobjVOs[i].getParentVO()).getPk_accsubj();

					if (pk_accsubj != null){
						// The comma goes only before the second and later keys, so the list never
						// starts with a separator.
						if (sb.length() > 0){
							sb.append(",");
						}
						sb.append("'").append(pk_accsubj).append("'");
					}
				}

				// If every header had a null subject key, the batch call receives an empty string.
				AccsubjVO[] l_subjVOs_C = l_bo.getChildrenSubjBatch(sb.toString());

				VerifyobjHeaderVO header= null;

				if (l_subjVOs_C != null && l_subjVOs_C.length > 0){

					for(int i = 0;i < l_verifyobjVOs.length;i++){

						header = (VerifyobjHeaderVO)l_verifyobjVOs[i].getParentVO();

						for(int j = 0;j < l_subjVOs_C.length;j++){

							// A child subject belongs to a header when the child's key starts with
							// the header's key; for example, a header key 0001 matches a child key
							// 00010203. A child matched by several headers yields one copy per
							// header.
							if (header.getPk_accsubj() != null && l_subjVOs_C[j].getPk_accsubj().startsWith(header.getPk_accsubj())){

								VerifyobjVO l_cloneVO = new VerifyobjVO();

								// The subject fields are set on the clone, not on header, because
								// header.getPk_accsubj() is read again for every later child in
								// this inner loop.
								l_cloneVO.setParentVO((VerifyobjHeaderVO)header.clone());

								// The children are passed as getChildrenVO returns them, with no
								// clone call, unlike the header.
								l_cloneVO.setChildrenVO(l_verifyobjVOs[i].getChildrenVO());

								((VerifyobjHeaderVO)l_cloneVO.getParentVO()).setPk_accsubj(l_subjVOs_C[j].getPk_accsubj());
								((VerifyobjHeaderVO)l_cloneVO.getParentVO()).setM_subjcode(l_subjVOs_C[j].getSubjcode());
								((VerifyobjHeaderVO)l_cloneVO.getParentVO()).setM_subjname(l_subjVOs_C[j].getSubjname());

								// One entry is added per header and child pair that matched.
								l_vec.addElement(l_cloneVO);
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			// Any failure here, including a parent VO that is not a VerifyobjHeaderVO, is logged
			// and rethrown.
			log.error(e);
			throw new BusinessException("VerifydetailBean::getAllVerifyKMVOs(String pk_corp) Exception!" , e);
		}

		// The vector is copied into an array only when it has entries; otherwise null is returned.
		if (l_vec.size() > 0){
			l_verkmVOs = new VerifyobjVO[l_vec.size()];
			l_vec.copyInto(l_verkmVOs);
		}

		return l_verkmVOs;
	}
	/**
	 * getAllVerifyKMVOs
	 * 根据公司主键，取得公司下所有的核销科目VO
	 * @param pk_corp java.lang.String
	 */
	public nc.vo.gl.verify.VerifyobjVO[] getAllVerifyKMVOs(String pk_corp) throws BusinessException {
		// Gives exactly the result of getAllVerifyKMVOsEx.
		return this.getAllVerifyKMVOsEx(pk_corp);
	}

	public void getPk_Corp() throws BusinessException {
		try {
			VerifydetailDMO dmo = new VerifydetailDMO();
			// The DMO's result, if any, is not used, and no exception reaches the caller.
			dmo.getPk_Corp();
		}
		catch (Exception e){
			// Only the exception message is logged, at debug level, and the method then returns
			// normally.
			Logger.debug(e.getMessage());
		}
	}


	/**
	 * getVerBalanceVOs
	 * 根据查询条件，去核销余额表进行查询，并返回组织好形式的数据
	 */
	public nc.vo.gl.verbalance.VerBalanceVO[] getVerBalanceVOs(nc.vo.gl.verbalance.BalanceFilterVO filterVO)
		throws BusinessException
	{
		VerBalanceVO[] l_balanceVOs = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();

			// The DMO builds the SQL from the filter; the same filter goes to the next call along
			// with that SQL.
			String strQuerySQL = dmo.getQuerySQL(filterVO);

			l_balanceVOs = dmo.getVerBalanceVOs(strQuerySQL,filterVO);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBean::getVerBalanceVOs(String strQuerySQL,BalanceFilterVO filterVO) Exception!" , e);
		}

		return l_balanceVOs;
	}

	/**
	 * getVerBalanceVOs_bak
	 * 根据查询条件，去核销余额表进行查询，并返回组织好形式的数据
	 */
	public nc.vo.gl.verbalance.VerBalanceVO[] getVerBalanceVOs_bak(String strQuerySQL,nc.vo.gl.verbalance.BalanceFilterVO filterVO)
		throws BusinessException

	{
		VerBalanceVO[] l_balanceVOs = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();

			// The caller supplies the SQL here; nothing is built from the filter in this method.
			l_balanceVOs = dmo.getVerBalanceVOs(strQuerySQL,filterVO);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBean::getVerBalanceVOs(String strQuerySQL,BalanceFilterVO filterVO) Exception!" , e);
		}

		return l_balanceVOs;
	}

	/**
	 * getVerBalanceVOs_Total
	 * 根据查询条件，去核销余额表进行查询，并返回组织好形式的数据
	 */
	public nc.vo.gl.verbalance.VerBalanceVO[] getVerBalanceVOs_Total(String strQuerySQL,nc.vo.gl.verbalance.BalanceFilterVO filterVO,int assCount)
		throws BusinessException {

		VerBalanceVO[] l_balanceTotalVOs = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();

			// assCount is passed to the DMO unchanged, together with the caller's SQL and filter.
			l_balanceTotalVOs = dmo.getVerBalanceVOs_Total(strQuerySQL,filterVO,assCount);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBean::getVerBalanceVOs_Total(String strQuerySQL,BalanceFilterVO filterVO,int assCount) Exception!" , e);
		}

		return l_balanceTotalVOs;
	}

	/**
	 * getVerDetailVOs
	 * 根据查询条件，去核销余额表进行查询，并返回组织好形式的数据
	 */
	public nc.vo.gl.verdetail.VerDetailVO[] getVerDetailVOs(nc.vo.gl.verbalance.VerDetailFilterVO filterVO)
		throws BusinessException
	{
		VerDetailVO[] l_DetailVOs = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();

			// Builds the SQL for normal verification details, which the matching getVerDetailVOs
			// reader on the same DMO then runs.
			String strQuerySQL = dmo.getVerDetailQuerySQL(filterVO);

			l_DetailVOs = dmo.getVerDetailVOs(strQuerySQL,filterVO);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBean::getVerDetailVOs(String strQuerySQL,DetailFilterVO filterVO) Exception!" , e);
		}

		return l_DetailVOs;
	}

	/**
	 * getVerDetailVOs_Log
	 * 根据查询条件，去核销余额表进行查询日志，并返回组织好形式的数据
	 */
	public nc.vo.gl.verdetail.VerDetailVO[] getVerDetailVOs_Log(nc.vo.gl.verbalance.VerDetailFilterVO filterVO)
		throws BusinessException
	{
		VerDetailVO[] l_DetailVOs = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();

			// The log query SQL is paired with the _Log reader below; the two calls come from the
			// same DMO.
			String strQuerySQL = dmo.getVerDetailQuerySQL_Log(filterVO);

			l_DetailVOs = dmo.getVerDetailVOs_Log(strQuerySQL,filterVO);

		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBean::getVerDetailVOs(String strQuerySQL,DetailFilterVO filterVO) Exception!" , e);
		}

		return l_DetailVOs;
	}


	/**
	 * getVerDetailVOs_LogOne
	 * 根据查询条件，去核销余额表进行一条日志记录，并返回组织好形式的数据
	 */

	public nc.vo.gl.verdetail.VerDetailVO[] getVerDetailVOs_LogOne(nc.vo.gl.verbalance.VerDetailFilterVO filterVO, String pk_verifydetail)
		throws BusinessException
	{
		VerDetailVO[] l_DetailVOs = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();

			// SQL narrowed to the one pk_verifydetail, read with the same _Log reader as
			// getVerDetailVOs_Log, so both return rows of the same shape.
			String strQuerySQL = dmo.getVerDetailQuerySQL_LogOne(filterVO,pk_verifydetail);

			l_DetailVOs = dmo.getVerDetailVOs_Log(strQuerySQL,filterVO);

		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBean::getVerDetailVOs(String strQuerySQL,DetailFilterVO filterVO) Exception!" , e);
		}

		return l_DetailVOs;
	}

	/**
	 * getVerDetailVOs_One
	 * 根据查询条件，去核销余额表进行一条正常核销信息，并返回组织好形式的数据
	 */

	public nc.vo.gl.verdetail.VerDetailVO[] getVerDetailVOs_One(nc.vo.gl.verbalance.VerDetailFilterVO filterVO, String pk_verifydetail)
		throws BusinessException
	{
		VerDetailVO[] l_DetailVOs = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();

			// SQL narrowed to the one pk_verifydetail, read with the normal getVerDetailVOs
			// reader, as in getVerDetailVOs.
			String strQuerySQL = dmo.getVerDetailQuerySQL_One(filterVO,pk_verifydetail);

			l_DetailVOs = dmo.getVerDetailVOs(strQuerySQL,filterVO);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBean::getVerDetailVOs(String strQuerySQL,DetailFilterVO filterVO) Exception!" , e);
		}

		return l_DetailVOs;
	}

	/**
	 * getVerDetailVOs_Red
	 * 根据查询条件，去核销余额表进行查询红冲信息，并返回组织好形式的数据
	 */
	public nc.vo.gl.verdetail.VerDetailVO[] getVerDetailVOs_Red(nc.vo.gl.verbalance.VerDetailFilterVO filterVO)
		throws BusinessException
	{
		VerDetailVO[] l_DetailVOs = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();

			// Red-reversal SQL, paired with the _Red reader on the next call.
			String strQuerySQL = dmo.getVerDetailQuerySQL_Red(filterVO);

			l_DetailVOs = dmo.getVerDetailVOs_Red(strQuerySQL,filterVO);

		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBean::getVerDetailVOs(String strQuerySQL,DetailFilterVO filterVO) Exception!" , e);
		}

		return l_DetailVOs;
	}

	/**
	 * getVerDetailVOs_RedOne
	 * 根据查询条件，去核销余额表进行一条红冲信息，并返回组织好形式的数据
	 */

	public nc.vo.gl.verdetail.VerDetailVO[] getVerDetailVOs_RedOne(nc.vo.gl.verbalance.VerDetailFilterVO filterVO, String pk_verifydetail)
		throws BusinessException
	{
		VerDetailVO[] l_DetailVOs = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();

			// Single-record red-reversal SQL, read with the same _Red reader as
			// getVerDetailVOs_Red.
			String strQuerySQL = dmo.getVerDetailQuerySQL_RedOne(filterVO,pk_verifydetail);

			l_DetailVOs = dmo.getVerDetailVOs_Red(strQuerySQL,filterVO);

		}
		catch (Exception e) {

			log.error(e);

			throw new BusinessException("VerifydetailBean::getVerDetailVOs(String strQuerySQL,DetailFilterVO filterVO) Exception!" , e);
		}

		return l_DetailVOs;
	}

	/**
	 * getVerifyObj
	 * 根据公司和科目主键，取得对应的核销对象VO
	 */
	public VerifyobjVO getVerifyObj(String pk_corp,String pk_accsubj)
		throws BusinessException
	{
		VerifyobjVO l_verifyobj = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();

			// First step of two: look up the verification object's key from the company and
			// subject through VerifydetailDMO.
			String l_pk_verifyobj = dmo.getVerifyObjPk(pk_corp,pk_accsubj);

			VerifyobjDMO l_verifyobjDMO = new VerifyobjDMO();

			// Second step: load the full object by company and that key through VerifyobjDMO; the
			// key from the first step is passed on as returned, even when it is null.
			l_verifyobj = l_verifyobjDMO.findByPrimaryKey(pk_corp,l_pk_verifyobj);

		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBean::findByPrimaryKey(VerifydetailPK) Exception!" , e) ;
		}

		return l_verifyobj;
	}

	public String insert(VerifydetailVO verifydetail) throws BusinessException {

		String key = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();
			// Returns the key that the DMO gives back for the inserted record.
			key = dmo.insert(verifydetail);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBO::insert(VerifydetailVO) Exception!" , e);
		}

		return key;
	}

	public String[] insertArray(VerifydetailVO[] verifydetails) throws BusinessException {

		String[] keys = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();
			// Returns the keys as the DMO gives them back for the whole array.
			keys = dmo.insertArray(verifydetails);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBO::insertArray(VerifydetailVO[]) Exception!" , e);
		}

		return keys;
	}

	void newMethod() {
	}

	public VerifydetailVO[] queryAll(String pk_corp) throws BusinessException {

		VerifydetailVO[] verifydetails = null;

		try {
			VerifydetailDMO dmo = new VerifydetailDMO();
			// Returns the DMO's records for the company.
			verifydetails = dmo.queryAll(pk_corp);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBean::queryAll(String pk_corp) Exception!" , e);
		}

		return verifydetails;
	}

	public void update(VerifydetailVO verifydetail) throws BusinessException {
		try {
			VerifydetailDMO dmo = new VerifydetailDMO();
			// Any exception from the DMO is logged and rethrown as BusinessException, as in
			// delete.
			dmo.update(verifydetail);
		}
		catch (Exception e) {
			log.error(e);
			throw new BusinessException("VerifydetailBO::update(VerifydetailVO) Exception!" , e);
		}
	}
}
