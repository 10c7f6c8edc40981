/*
 * Business wrapper over VouchermodeDMO for voucher-mode records. Each method creates a fresh DMO
 * and passes the call through. Any exception is logged and rethrown as a BusinessException that
 * carries the original cause. findByPrimaryKey also loads the mode's visible column modes through
 * ColumnmodeDMO and attaches them to the returned VO.
 */
package nc.bs.gl.voucher;

import nc.bs.logging.Log;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucher.VouchermodeVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

public class VouchermodeBO {

	  private static final Log log = Log.getInstance(VouchermodeBO.class);

public VouchermodeBO() {
}
/**
 * 删除VouchermodeVO vo
 */
public void delete(VouchermodeVO vo) throws BusinessException
{
	try
	{	
		// Nothing is held between calls; each operation gets its own DMO instance.
		VouchermodeDMO dmo = new VouchermodeDMO();
		dmo.delete(vo);
	}
	catch(Exception dbe)
	{
		log.error(dbe);
			throw new BusinessException("VouchermodeBO::delete(VouchermodePK) Exception!",dbe);
	}
}
/**
 * 功能描述:根据pk查询VouchermodeVO vo
 * 输入参数:pk
 * 返回值:VouchermodeVO
 */
public VouchermodeVO findByPrimaryKey(String key) throws BusinessException
{
	VouchermodeVO vouchermode = null;
	try
	{
		VouchermodeDMO dmo = new VouchermodeDMO();
		// If the DMO returns null, the later setColumnsmode call throws, and that failure is
		// reported through the same BusinessException as any other.
		vouchermode = dmo.findByPrimaryKey(key);

		//查询相应的ColumnMode vo
		ColumnmodeVO qryVO = new ColumnmodeVO();
		qryVO.setPk_vouchermode(key);
		// Only column modes of this voucher mode whose visible flag is true are attached; hidden
		// columns are left out.
		qryVO.setColumnvisiable(new UFBoolean(true));
		ColumnmodeDMO dmo1 = new ColumnmodeDMO();
		ColumnmodeVO[] columns = dmo1.queryByVO(qryVO, new Boolean(true));
		vouchermode.setColumnsmode(columns);

		return vouchermode;
	}
	catch(Exception dbe)
	{
		log.error(dbe);
			throw new BusinessException("VouchermodeBean::findByPrimaryKey(VouchermodePK) Exception!",dbe);
	}
}
/**
 * 功能描述:新增VouchermodeVO vo
 * 返回值:返回值String
 */
public String insert(VouchermodeVO vouchermode) throws BusinessException
{
	try
	{
		VouchermodeDMO dmo = new VouchermodeDMO();
		String key = dmo.insert(vouchermode);

		return key;
	}
	catch(Exception dbe)
	{
		log.error(dbe);
			throw new BusinessException("VouchermodeBO::insert(VouchermodeVO) Exception!",dbe);
	}
}
/**
 * 功能描述:批量新增
 */
public String[] insertArray(VouchermodeVO[] vouchermodes) throws BusinessException
{
	try
	{
		VouchermodeDMO dmo = new VouchermodeDMO();
		// Keys come back in the DMO's order; this wrapper does not check them against the input.
		String[] keys = dmo.insertArray(vouchermodes);

		return keys;
	}
	catch(Exception dbe)
	{
		log.error(dbe);
			throw new BusinessException("VouchermodeBO::insertArray(VouchermodeVO[]) Exception!",dbe);
	}
}
/**
 * 功能描述:查询全部的凭证格式VouchermodeVO vo
 * 输入参数:pk_corp
 * 返回值:VouchermodeVO[]
 */
public VouchermodeVO[] queryAll(String pk_corp) throws BusinessException
{
	VouchermodeVO[] vouchermodes = null;
	try
	{
		VouchermodeDMO dmo = new VouchermodeDMO();
		vouchermodes = dmo.queryAll(pk_corp);
	}
	catch(Exception dbe)
	{
		log.error(dbe);
			throw new BusinessException("VouchermodeBean::queryAll(String pk_corp) Exception!",dbe);
	}
	return vouchermodes;
}
/**
 * 功能描述:根据条件查询全部的凭证格式VouchermodeVO vo
 * 输入参数:condVouchermodeVO, isAnd
 * 返回值:VouchermodeVO[]
 */
public VouchermodeVO[] queryByVO(VouchermodeVO condVouchermodeVO, Boolean isAnd) throws BusinessException
{
	VouchermodeVO[] vouchermodes = null;
	try
	{
		VouchermodeDMO dmo = new VouchermodeDMO();
		// isAnd is passed through unchanged, so the DMO alone decides how the condition fields are
		// combined.
		vouchermodes = dmo.queryByVO(condVouchermodeVO, isAnd);
	}
	catch(Exception dbe)
	{
		log.error(dbe);
			throw new BusinessException("VouchermodeBean::queryByVO(VouchermodeVO condVouchermodeVO, Boolean isAnd) Exception!",dbe);
	}
	return vouchermodes;
}
/**
 * 功能描述:修改VouchermodeVO vo
 */
public void update(VouchermodeVO vouchermode) throws BusinessException
{
	try
	{
		VouchermodeDMO dmo = new VouchermodeDMO();
		// Errors from the update surface only as BusinessException; the original exception is kept
		// as its cause.
		dmo.update(vouchermode);
	}
	catch(Exception dbe)
	{
		log.error(dbe);
			throw new BusinessException("VouchermodeBO::update(VouchermodeVO) Exception!",dbe);
	}
}
}
