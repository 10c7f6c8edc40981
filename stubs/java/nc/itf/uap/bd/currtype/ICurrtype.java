// Stand-in for the platform class nc.itf.uap.bd.currtype.ICurrtype (outside this module).
package nc.itf.uap.bd.currtype;

import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.pub.BusinessException;

public interface ICurrtype {

	CurrtypeVO[] queryAllCurrtypeVO(String pk_corp) throws BusinessException;

	CurrtypeVO findCurrtypeVOByPK(String pk_currtype) throws BusinessException;
}
