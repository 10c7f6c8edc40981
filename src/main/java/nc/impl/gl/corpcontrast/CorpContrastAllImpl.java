/*
 * Serves company contrast queries by passing each call to a new CorpcontrastAllBO. It adds no
 * logic or exception handling of its own.
 */
package nc.impl.gl.corpcontrast;

import nc.bs.gl.corpcontrast.CorpcontrastAllBO;
import nc.itf.gl.corpcontrast.ICorpContrastAll;
import nc.vo.gl.corpcontrast.CorpContrastConditionVO;
import nc.vo.gl.corpcontrast.CorpContrastReturnVO;
import nc.vo.pub.BusinessException;

/**
 * ICorpContrastAll on CorpcontrastAllBO.
 */
public class CorpContrastAllImpl implements ICorpContrastAll {

	public CorpContrastReturnVO queryDetail(CorpContrastConditionVO voCondition, Boolean bSelf) throws BusinessException {
		return new CorpcontrastAllBO().queryDetail(voCondition, bSelf);
	}

	public boolean hasUnContrastPubCorpRelation(String pk_glorgbook, String year, String period) throws BusinessException {
		// Book, year and period are passed through unchanged. Whether a relation counts as
		// uncontrasted is decided entirely by the BO.
		return new CorpcontrastAllBO().hasUnContrastPubCorpRelation(pk_glorgbook, year, period);
	}
}
