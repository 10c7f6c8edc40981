package nc.itf.gl.accbook;

import nc.vo.gl.triaccbooks.TriAccVO;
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

	/**
	 * 三栏式账簿数据：期初、发生、累计各行及余额
	 */
	TriAccVO[] dealQueryTriAcc(GlQueryVO qryVO) throws BusinessException;
}
