/*
 * Service-layer wrappers that each create a fresh BigFreevalueDMO, forward one call to it, print
 * the stack trace on failure and rethrow as BusinessException or GLBusinessException.
 * rebuildBigFreevalue and updateArray convert any Exception; insert and getID(String) convert only
 * NamingException; getID(AssVO[]) converts SQLException and NamingException. No state is kept
 * between calls.
 */
package nc.bs.glcom.ass;

import java.sql.SQLException;

import javax.naming.NamingException;

import nc.vo.gl.pubvoucher.FreevalueVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.pub.BusinessException;

public class BigFreevalueBO{
	public void rebuildBigFreevalue() throws BusinessException{
		try
		{
			BigFreevalueDMO bigDMO= new BigFreevalueDMO();
			bigDMO.rebuildBigFreevalue() ;
		}
		catch(NamingException e) {
			e.printStackTrace();
			throw new BusinessException( e );
		}	
		catch(Exception e) {
			e.printStackTrace();
			throw new BusinessException( e );
		}
	}
	/**
	 * Passes the caller's FreevalueDMO straight through to BigFreevalueDMO.insert and returns the
	 * id it gives back.
	 */
	public String insert( String assID,FreevalueVO[] value,FreevalueDMO dmo ) throws GLBusinessException {
		String id = "";
		try
		{
			BigFreevalueDMO bigDMO= new BigFreevalueDMO();
			id = bigDMO.insert(assID,value,dmo);
		}
		catch(NamingException e) {
			e.printStackTrace();
			throw new GLBusinessException( e );
		}
		return id;
	}
	public void updateArray(String[] freevalueids) throws BusinessException{
		try
		{
			BigFreevalueDMO bigDMO= new BigFreevalueDMO();
			bigDMO.updateArray(freevalueids) ;
		}
		catch(NamingException e) {
			e.printStackTrace();
			throw new BusinessException( e );
		}
		catch(Exception e) {
			e.printStackTrace();
			throw new BusinessException( e );
		}
	}
	public String getID( String pk_checktypevalue ) throws BusinessException {
		String assid = "";
		try
		{
			BigFreevalueDMO bigDMO= new BigFreevalueDMO();
			assid = bigDMO.getAssIDBychecktypeValue(pk_checktypevalue);
		}
		catch(NamingException e) {
			e.printStackTrace();
			throw new BusinessException( e );
		}
		return assid;
	}
	/**
	 * Looks up an ass id for a whole set of AssVOs through BigFreevalueDMO.getID, unlike the
	 * overload above, which goes by a single check type value.
	 */
	public String getID( AssVO[] vos ) throws BusinessException {
		String assid = "";
		try
		{
			BigFreevalueDMO bigDMO= new BigFreevalueDMO();
			assid = bigDMO.getID(vos);
		}
		catch(SQLException e) {
			e.printStackTrace();
			throw new BusinessException( e );
		}
		catch(NamingException e) {
			e.printStackTrace();
			throw new BusinessException( e );
		}
		return assid;
	}
}
