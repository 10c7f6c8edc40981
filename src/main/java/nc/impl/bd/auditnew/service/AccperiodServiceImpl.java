/*
 * Implements IAccperiodService by creating a new RechUploadMonthDMO on the default data source for
 * each call and passing the arguments straight to it. The service keeps no state between calls.
 */
package nc.impl.bd.auditnew.service;

import nc.impl.bd.auditnew.dao.RechUploadMonthDMO;
import nc.itf.bd.auditnew.service.IAccperiodService;
import nc.itf.bd.auditnew.vo.RechUploadMonthVo;

/**
 * 会计期间已传送表体控制器服务层
 */
public class AccperiodServiceImpl implements IAccperiodService {

	/**
	 * 根据核算账簿和主键获取已传送表体VO
	 * 
	 * @throws Exception
	 */
	@Override
	public RechUploadMonthVo getRechUploadVo(String pk_glorgbook,
			String pk_accperiodmonth) throws Exception {
		RechUploadMonthDMO dmo = new RechUploadMonthDMO();
		// Returns null when the book and month have no stored row.
		return dmo.getRechUploadVo(pk_glorgbook, pk_accperiodmonth);
	}

	/**
	 * 批量保存已传送表体VO
	 * 
	 * @throws Exception
	 */
	@Override
	public void insertRechUploadVos(RechUploadMonthVo[] vo) throws Exception {
		RechUploadMonthDMO dmo = new RechUploadMonthDMO();
		// The inserted-row count returned by the DMO is dropped.
		dmo.insertRechUploadVos(vo);
	}

	/**
	 * 保存单条已传送表体VO，当前为空实现
	 * 
	 * @throws Exception
	 */
	@Override
	public void insertRechUploadVo(RechUploadMonthVo vo) throws Exception {

	}

	/**
	 * 根据核算账簿和主键删除已传送表体VO
	 * 
	 * @throws Exception
	 */
	@Override
	public void deleteRechUploadVo(String pk_glorgbook, String pk_accperiodmonth)
			throws Exception {
		RechUploadMonthDMO dmo = new RechUploadMonthDMO();
		// The deleted-row count is dropped, so zero matches looks the same as a successful delete.
		dmo.deleteRechUploadVo(pk_glorgbook, pk_accperiodmonth);
	}

}
