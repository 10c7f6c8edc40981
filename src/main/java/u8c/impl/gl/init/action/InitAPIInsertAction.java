/*
 * Batch-save action for opening-balance manage VOs; save hands the whole array to a new
 * InitAPIInsertBP and returns its result.
 */
package u8c.impl.gl.init.action;

import nc.vo.gl.pubinit.InitManageVO;
import nc.vo.pub.BusinessException;

import u8c.bs.action.save.AbstractBatchSaveVOAction;
import u8c.impl.gl.init.InitAPIInsertBP;

public class InitAPIInsertAction  extends AbstractBatchSaveVOAction<InitManageVO>{
	protected String getBillMark() {
		return "init";
	}
	@Override
	protected InitManageVO[] save(InitManageVO[] vos) throws BusinessException {
		return new InitAPIInsertBP().save(vos);
	}

}
