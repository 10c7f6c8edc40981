/*
 * One step that checks or fills InitManageVO records in place, or throws BusinessException.
 */
package nc.vo.gl.pubinit.rule;

import nc.vo.gl.pubinit.InitManageVO;
import nc.vo.pub.BusinessException;

/**
 * 期初录入的校验或补充规则
 */
public interface IRule {
	public void process(InitManageVO[] vos) throws BusinessException;
}
