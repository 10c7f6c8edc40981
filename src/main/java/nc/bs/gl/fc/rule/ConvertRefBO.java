/*
 * Thin layer over ConvertRefDMO that creates a new DMO per call and wraps any error in a
 * BusinessException. getWherePartWithTmp loads the given rates into a temporary table and returns
 * a WHERE fragment that joins against it.
 */
package nc.bs.gl.fc.rule;

import java.util.Vector;

import nc.bs.logging.Log;
import nc.bs.pub.BusinessObject;
import nc.vo.pub.BusinessException;

public class ConvertRefBO extends BusinessObject {
	private static final Log log = Log.getInstance( ConvertRefBO.class );

	/**
	 * The fragment matches the concatenation of pk_convertrule and pk_des against the temp table's
	 * pk_convertrule column. The concatenation operator is + on SQL Server and || on other
	 * databases.
	 */
	public String getWherePartWithTmp(Vector rates) throws BusinessException {
		String where = "";
		try {
			ConvertRefDMO dmo = new ConvertRefDMO();
			String tmpTab = dmo.CreateTMPtab(rates);
			dmo.transtoTmpTab(rates, tmpTab);
			if (dmo.dbisSqlserver()) {
				where = " (pk_convertrule+pk_des) in (select pk_convertrule from " + tmpTab + ")"; 
			} else {
				where = " (pk_convertrule||pk_des) in (select pk_convertrule from " + tmpTab + ")";
			}
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("ConvertRefBO ::getWherePartWithTmp(where) Exception!", e);
		} 
		return where;
	}
	
	/**
	 * 功能：根据查询条件获取源科目的组合
	 */
	public String[] querySrcSubjsByWhere(String where) throws BusinessException {
		// Passes the caller's where text to the DMO unchanged and returns its result.
		String[] srcSubjs = null;
		try{
			ConvertRefDMO dmo = new ConvertRefDMO();
			srcSubjs = dmo.querysrcSubjsByWhere(where);
		} catch (Exception e){
			log.error(e);
			throw new BusinessException("ConvertRefBO ::getSrcSubjsByWhere(where) Exception!", e);
		} 
		return srcSubjs;
	}

	public ConvertRefBO() {

	}

	public void ejbCreate() throws java.rmi.RemoteException {
	}
	

	/**
	 * Reports whether the DMO sees SQL Server; this is the same check getWherePartWithTmp uses to
	 * pick its operator.
	 */
	public boolean dbIsSqlServer() throws BusinessException{
		boolean result = false;
		try {
			ConvertRefDMO dmo = new ConvertRefDMO();
			result = dmo.dbisSqlserver();
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("ConvertRefBO ::dbIsSqlServer() Exception!", e);
		} 
		return result;
	}
}
