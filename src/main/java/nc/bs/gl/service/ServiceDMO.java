/*
 * Data-access object built on the default or a named database. Its dataMaintain method has an
 * empty body and does nothing.
 */
package nc.bs.gl.service;

import java.sql.SQLException;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;

public class ServiceDMO extends DataManageObject
{


/**
 * ServiceDMO 构造子。
 */
public ServiceDMO() throws NamingException, SystemException {
	super();
}
/**
 * ServiceDMO 构造子。
 * @param dbName java.lang.String
 */
public ServiceDMO(String dbName) throws NamingException, SystemException {
	super(dbName);
}

public void dataMaintain() throws SQLException
	{
	}
}
