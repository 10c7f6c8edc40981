/*
 * Fetches the rule maps for one ledger book by delegating to GlRuleCheckDMO, and turns any failure
 * into a logged BusinessException.
 */
package nc.bs.gl.rulecheckex;

import java.util.HashMap;

import nc.bs.logging.Logger;
import nc.vo.pub.BusinessException;

/**
 * 处理校验
 */
public class GlRuleCheckBO{
	/**
	 * 构造指定账簿的规则映射
	 * @return HashMap[] arrary.length = 3;
	 * 0,  存放规则明细项pk加类型对应的规则值
	 * 1,  存放的是科目对应的规则pk列表
	 * 2,  存放的是账簿pk加类型对应的所有规则值
	 * @throws BusinessException
	 */
	public HashMap[] constructRuleMap(String pk_glorgbook) throws BusinessException{
		HashMap[] maps = null;
		try {
			maps = new GlRuleCheckDMO().constructRuleMap(pk_glorgbook);
			return maps;
		}catch(Exception e){
			Logger.error(e);
			// The original exception stays attached as the cause, so callers only ever see
			// BusinessException.
			throw new BusinessException("GlRuleCheckBO:constructRuleMap(detailPks)",e);
		}
	}
}
