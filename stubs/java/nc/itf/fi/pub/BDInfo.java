// Stand-in for the platform class nc.itf.fi.pub.BDInfo (outside this module).
package nc.itf.fi.pub;

import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.pub.BusinessException;

/** Static access to the document types (bd_bdinfo) that subjects use as assist types. */
public class BDInfo implements java.io.Serializable {

	public static BdinfoVO findSubjBdinfoVOByPrimaryKey(String pk_bdinfo) throws BusinessException {
		return BdinfoManager.getBdInfoVO(pk_bdinfo);
	}
}
