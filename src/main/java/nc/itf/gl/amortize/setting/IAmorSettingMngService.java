/*
 * Write side of the amortization settings. Insert and update return an AggAmortizeVO, delete
 * returns nothing, and all three report failures as GLBusinessException.
 */
package nc.itf.gl.amortize.setting;

import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.pub.lang.UFBoolean;

/** Saves, updates and deletes amortization schemes with their cycles. */
public interface IAmorSettingMngService {

	AggAmortizeVO insertAmortizeVO(AggAmortizeVO vo) throws GLBusinessException;

	AggAmortizeVO updateAmortizeVO(AggAmortizeVO vo, UFBoolean isNeedResetPeriod) throws GLBusinessException;

	void deleteAmortizeVO(AggAmortizeVO vo) throws GLBusinessException;
}
