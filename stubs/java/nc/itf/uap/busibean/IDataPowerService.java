// Stand-in for the platform class nc.itf.uap.busibean.IDataPowerService (outside this module).
package nc.itf.uap.busibean;

import nc.vo.pub.BusinessException;
import nc.vo.uap.busibean.exception.BusiBeanException;

public interface IDataPowerService {

	/** Whether data power is granted on the table for the org (some user holds rows). */
	Boolean isUsedDataPowerByOrgTypeCode(String tablename, String resname, String orgtype, String pk_org) throws BusinessException;

	Boolean isUsedDataPowerByOrgTypeCode(String tablename, String resname, String orgtype, String pk_org, String cuserid) throws BusiBeanException;

	/** The document keys of the table that the user may use in the org. */
	String[] hasPowerForGlOrgType(String tablename, String resname, String cuserid, String orgtype, String pk_org) throws BusinessException;

	String[] hasPowerForGlOrgType(String tablename, String resname, String cuserid, String orgtype, String pk_org, String year, String period) throws BusinessException;
}
