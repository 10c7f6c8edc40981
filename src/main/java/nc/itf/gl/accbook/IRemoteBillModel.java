package nc.itf.gl.accbook;

import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

/**
 * 账簿打印数据服务
 */
public interface IRemoteBillModel {

	/**
	 * 余额表数据："balanceVo"下为余额行，"qryVo"下为带科目显示信息的查询条件
	 */
	Object dealQueryBalance(GlQueryVO qryVO) throws BusinessException;
}
