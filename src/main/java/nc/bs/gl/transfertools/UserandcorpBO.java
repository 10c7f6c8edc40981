/*
 * Offers create, read, update, delete and query operations on user and corp records by handing
 * each call to a newly built UserandcorpDMO. Every method has the same shape: it builds the DMO,
 * passes the arguments through unchanged and returns the DMO's result. On any exception it logs
 * the error and rethrows it wrapped in a BusinessException that keeps the original as its cause.
 * Calls share no state apart from the static logger.
 */
package nc.bs.gl.transfertools;

import nc.bs.logging.Log;
import nc.vo.gl.transfertools.UserandcorpVO;
import nc.vo.pub.BusinessException;

public class UserandcorpBO {

	private static final Log log = Log.getInstance(UserandcorpBO.class);
	public UserandcorpBO() {
		super();
	}

		public UserandcorpVO findByPrimaryKey(String pk_userandcorp) throws BusinessException
		{
			UserandcorpVO userandcorp = null;

			try
			{
				// Building the DMO can itself throw NamingException or SystemException, and
				// catching Exception lets those reach the caller as a BusinessException too.
				UserandcorpDMO dmo = new UserandcorpDMO();
				// Returns null rather than throwing when no row has the given key, so callers must
				// check for null.
				userandcorp = dmo.findByPrimaryKey(pk_userandcorp);
				return userandcorp;
			}
			catch(Exception e)
			{
				log.error(e);
				throw new BusinessException("UserandcorpBean::findByPrimaryKey(UserandcorpPK) Exception!", e);
			}
		}

		public String insert(UserandcorpVO userandcorp) throws BusinessException {
			try {
				UserandcorpDMO dmo = new UserandcorpDMO();
				String pk_userandcorp = dmo.insert(userandcorp);
				return pk_userandcorp;
			} catch (Exception e) {
				log.error(e);
				throw new BusinessException("UserandcorpBO::insert(UserandcorpVO) Exception!", e);
			}
		}


		public String[] insertArray(UserandcorpVO[] userandcorps) throws BusinessException
		{
			try
			{
				UserandcorpDMO dmo = new UserandcorpDMO();
				// The keys come back in input order, so key i belongs to element i.
				String[] pk_userandcorps = dmo.insertArray(userandcorps);
				return pk_userandcorps;
			}
			catch(Exception e)
			{
				log.error(e);
				throw new BusinessException("UserandcorpBO::insertArray(UserandcorpVO[]) Exception!", e);
			}
		}
		
		public void delete(UserandcorpVO vo) throws BusinessException
		{
			try
			{
				UserandcorpDMO dmo = new UserandcorpDMO();
				// Only the VO's primary key selects the row to remove.
				dmo.delete(vo);
			}
			catch(Exception e)
			{
				log.error(e);
				throw new BusinessException("UserandcorpBO::delete(UserandcorpPK) Exception!", e);
			}
		}
		
		public void update(UserandcorpVO userandcorp) throws BusinessException
		{
			try
			{
				UserandcorpDMO dmo = new UserandcorpDMO();
				dmo.update(userandcorp);
			}
			catch(Exception e)
			{
				log.error(e);
				throw new BusinessException("UserandcorpBO::update(UserandcorpVO) Exception!", e);
			}
		}


		public UserandcorpVO[] queryAll(String pk_corp) throws BusinessException {
			UserandcorpVO[] userandcorps = null;
			try {
				UserandcorpDMO dmo = new UserandcorpDMO();
				// A null pk_corp returns the rows of every corp.
				userandcorps = dmo.queryAll(pk_corp);
				return userandcorps;
			} catch (Exception e) {
				log.error(e);
				throw new BusinessException("UserandcorpBean::queryAll(String pk_corp) Exception!", e);
			}
		}

		public UserandcorpVO[] queryByVO(UserandcorpVO condUserandcorpVO, Boolean isAnd)
		throws BusinessException {
			UserandcorpVO[] userandcorps = null;

			try {
				UserandcorpDMO dmo = new UserandcorpDMO();
				// isAnd chooses whether the set fields are joined with AND or with OR, and a
				// condition VO with no set field returns every row.
				userandcorps = dmo.queryByVO(condUserandcorpVO, isAnd);
				return userandcorps;
			} catch (Exception e) {
				log.error(e);
				throw new BusinessException(
					"UserandcorpBean::queryByVO(UserandcorpVO condUserandcorpVO, Boolean isAnd) Exception!",
					e
					);
			}

		}


}
