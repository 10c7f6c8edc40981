package nc.bs.gl.fc.rule;

import nc.bs.logging.Log;
import nc.vo.gl.fc.rule.ConvertlogVO;
import nc.vo.pub.BusinessException;

/**
 * 折算日志的保存：已记下的改写，未记下的新增。
 */
public class FCLogBO {
	private static final Log log = Log.getInstance(FCLogBO.class);

	public void updateLogo(ConvertlogVO[] logs) throws BusinessException {
		try {
			FCLogDMO dmo = new FCLogDMO();
			for (int i = 0; logs != null && i < logs.length; i++) {
				if (logs[i].getPk_fclog() == null || dmo.update(logs[i]) == 0)
					dmo.insert(logs[i]);
			}
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("FCLogBO::updateLogo(ConvertlogVO[]) Exception!", e);
		}
	}
}
