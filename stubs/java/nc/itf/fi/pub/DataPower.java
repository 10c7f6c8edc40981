// Stand-in for the financial platform's data permission helper (nc.itf.fi.pub.DataPower): asks the data power service for a corp.
package nc.itf.fi.pub;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.IDataPowerService;
import nc.vo.pub.BusinessException;

public class DataPower {

	/** Whether data power is in use for the table in the corp. */
	public static boolean isUsedDataPower(String tablename, String resname, String pk_corp) throws BusinessException {
		return service().isUsedDataPowerByOrgTypeCode(tablename, resname, null, pk_corp).booleanValue();
	}

	/** The documents of the table that the user may use in the corp. */
	public static String[] hasPower(String tablename, String resname, String cuserid, String pk_corp) throws BusinessException {
		return service().hasPowerForGlOrgType(tablename, resname, cuserid, null, pk_corp);
	}

	private static IDataPowerService service() {
		return (IDataPowerService) NCLocator.getInstance().lookup(IDataPowerService.class.getName());
	}
}
