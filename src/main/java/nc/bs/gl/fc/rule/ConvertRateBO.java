/*
 * Business layer for conversion-rate rows that delegates each operation to a new ConvertRateDMO.
 * Every method logs any exception and rethrows it as a BusinessException that keeps the cause. The
 * array form of update replaces a rule's rates by deleting by key and then inserting the given
 * rates with pk_convertrule set to that key.
 */
package nc.bs.gl.fc.rule;

import nc.bs.logging.Log;
import nc.vo.gl.fc.rule.FCconvertRateVO;
import nc.vo.pub.BusinessException;

public class ConvertRateBO {
	private static final Log log = Log.getInstance( ConvertRateBO.class );

	/**
	 * Passes the key to the DMO unchanged; update(FCconvertRateVO[], String) calls this as the
	 * delete step of its replacement.
	 */
	public void delete(String key) throws BusinessException {
		try {
			ConvertRateDMO dmo = new ConvertRateDMO();
			dmo.delete(key);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("ConvertRateBO ::delete(key) Exception!",e);
		} 
	}

	public String insert(FCconvertRateVO convertrate) throws BusinessException {
		try {
			ConvertRateDMO dmo = new ConvertRateDMO();
			String key = dmo.insert(convertrate);
			return key;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"ConvertRateBO::insert(FCconvertRateVO) Exception!", e);
		} 
	}

	public String[] insertArray(FCconvertRateVO[] convertrates)
			throws BusinessException {
		try {
			ConvertRateDMO dmo = new ConvertRateDMO();
			String[] keys = dmo.insertArray(convertrates);
			return keys;
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"ConvertRateBO::insertArray(FCconvertRateVO[]) Exception!", e);
		} 
	}

	/**
	 * Steps run in order: delete, stamp, insert. Example: for key R and rates a, b, the delete
	 * runs with R, then a and b get pk_convertrule R and are inserted together. A null array fails
	 * only after the delete has already run, and an empty array leaves nothing inserted.
	 */
	public void update(FCconvertRateVO[] convertrates, String key)
			throws BusinessException {
		try {
			this.delete(key);
			for (int i = 0; i < convertrates.length; i++) {
				convertrates[i].setPk_convertrule(key);
			}
			// Goes through insertArray, so any insert error is wrapped twice, once there and once
			// in this catch.
			this.insertArray(convertrates);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"ConvertRateBO::update(FCconvertRateVO[],String) Exception!", e);
		} 
	}

	public void update(FCconvertRateVO convertrate) throws BusinessException {
		try {
			ConvertRateDMO dmo = new ConvertRateDMO();
			dmo.update(convertrate);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("ConvertRateBO::update(FCconvertRateVO) Exception!", e);
			
		}
	}
	
	public void updateArray(FCconvertRateVO[] convertrates) throws BusinessException {
		try {
			ConvertRateDMO dmo = new ConvertRateDMO();
			dmo.updateArray(convertrates);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("ConvertRateBO::updateArray(FCconvertRateVO[]) Exception!", e);
			
		}
	}
	
	/**
	 * Returns the DMO's answer for one voucher; the array overload below does the same for several
	 * vouchers.
	 */
	public boolean hasRealtimeRate(String pk_convertrule,String desglorgbook,String pk_voucher,boolean isSubjSame) throws BusinessException{
		boolean rst = false;
		try {
			ConvertRateDMO dmo = new ConvertRateDMO();
			rst = dmo.hasRealtimeRate(pk_convertrule,desglorgbook,pk_voucher,isSubjSame);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("ConvertRateBO::queryRealtimeRates(where,desglorgbook,pk_vucher) Exception!", e);
		} 
		return rst;
	}
	
	public boolean hasRealtimeRate(String pk_convertrule,String desglorgbook,String[] pk_vouchers,boolean isSubjSame) throws BusinessException{
		boolean rst = false;
		try {
			ConvertRateDMO dmo = new ConvertRateDMO();
			rst = dmo.hasRealtimeRate(pk_convertrule,desglorgbook,pk_vouchers,isSubjSame);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("ConvertRateBO::queryRealtimeRates(where,desglorgbook,pk_vucher) Exception!", e);
		} 
		return rst;
	}
}
