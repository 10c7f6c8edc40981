// Stand-in for the sync module's interface of a plug-in that finds this system's data for a value of the other system.
package nc.sync.task;

import nc.vo.pub.BusinessException;

public interface IAccessDirectlyInterface {

	/** The key in this system of the other system's value u8Data of the basic-data kind bdCode, or null. */
	String getDataFromU8C(String u8Data, String bdCode, Object... extParams) throws BusinessException;
}
