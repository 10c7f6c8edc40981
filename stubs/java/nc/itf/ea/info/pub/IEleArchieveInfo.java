// Stand-in for the electronic-archive module's info service (nc.itf.ea.info.pub.IEleArchieveInfo).
package nc.itf.ea.info.pub;

import java.util.List;

import nc.vo.ea.info.EleArchieveInfoItemVO;
import nc.vo.pub.BusinessException;

public interface IEleArchieveInfo {

	void addInfoItem(List<EleArchieveInfoItemVO> items) throws BusinessException;
}
