/*
 * Declares one call that turns a ChkConditionVO into an array of ChkBalanceVO rows.
 */
package nc.itf.gl.chkbalance;

import nc.vo.gl.chkbalance.ChkBalanceVO;
import nc.vo.gl.chkbalance.ChkConditionVO;
import nc.vo.pub.BusinessException;

/**
 * 科目类型汇总服务
 */
public interface IAccountTypeSum {

	ChkBalanceVO[] getSumVOs(ChkConditionVO conditionvo) throws BusinessException;
}
