/*
 * Business-layer front for DetailVO storage: each method creates a fresh DetailDMO, passes its
 * argument straight through and returns the result. Any exception, including connection setup
 * failures from the DetailDMO constructor, is logged and rethrown as a BusinessException that
 * keeps the original exception as its cause.
 */
package nc.bs.gl.voucher;

import nc.bs.logging.Log;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;

public class DetailBO {
private static final Log log = Log.getInstance(DetailBO.class);

public DetailBO()
{
}
public void delete(DetailVO detail) throws BusinessException 
{
	try
	{
		// A new DetailDMO is built on every call; no data-access object is held between calls.
		DetailDMO ejbMain = new DetailDMO();
		
		ejbMain.delete(detail);
	}
	catch (Exception e)
	{
		log.error(e);	
		throw new BusinessException("DetailBO::delete(DetailPK) Exception!",e);
	}
}
public DetailVO findByPrimaryKey(String strPK) throws BusinessException 
{
	DetailVO detail = null;

	try
	{
		DetailDMO ejbMain = new DetailDMO();
		
		// Returns whatever DetailDMO.findByPrimaryKey returns, without any null check.
		detail = ejbMain.findByPrimaryKey(strPK);
	}
	catch (Exception e)
	{
		log.error(e);	
		throw new BusinessException("DetailBean::findByPrimaryKey(DetailPK) Exception!",e);
	}

	return detail;
}
public String insert(DetailVO detail) throws BusinessException 
{
	try
	{
		DetailDMO ejbMain = new DetailDMO();

		String strPrimaryKeyValue = ejbMain.insert(detail);
	
		return strPrimaryKeyValue;
	}
	catch (Exception e)
	{
		log.error(e);	
		throw new BusinessException("DetailBO::insert(DetailVO) Exception!",e);
	}
}
public String[] insertArray(DetailVO[] details) throws BusinessException 
{
	try
	{
		DetailDMO ejbMain = new DetailDMO();

		String strPrimaryKeyValue[] = ejbMain.insertArray(details);
	
		return strPrimaryKeyValue;
	}
	catch (Exception e)
	{
		log.error(e);	
		throw new BusinessException("DetailBO::insertArray(DetailVO[]) Exception!",e);
	}
}
public void update(DetailVO detail) throws BusinessException 
{
	try
	{
		DetailDMO ejbMain = new DetailDMO();
		
		ejbMain.update(detail);
	}
	catch (Exception e)
	{
		log.error(e);	
		throw new BusinessException("DetailBO::update(DetailVO) Exception!",e);
	}
}
}
