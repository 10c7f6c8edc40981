// Stand-in for the basic-data module's bill type query service (nc.itf.uap.bd.notetype.INotetypeQry).
package nc.itf.uap.bd.notetype;

import nc.vo.bd.notetype.NotetypeVO;
import nc.vo.pub.BusinessException;

public interface INotetypeQry {

	NotetypeVO[] queryAllNotetypeVOs() throws BusinessException;
}
