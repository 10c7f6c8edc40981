/*
 * Forwards each auxiliary detail maintenance request to an AssFreevalueDMO that getDMO builds
 * fresh on every call, so no DMO or connection state is kept between calls.
 */
package nc.impl.gl.accbook;

import java.sql.SQLException;

import nc.bs.gl.accbook.AssFreevalueDMO;
import nc.vo.bd.access.BddataVO;
import nc.vo.gl.pubvoucher.FreevalueVO;
import nc.vo.pub.BusinessException;

/**
 * 辅助明细（固定辅助核算表 gl_fixtmpfreevalue）的维护：随辅助核算值的新增、档案编码名称变化和客户合并同步
 */
public class GlAssDetailImpl {

	public void insertFixTmpFreevalue(String freevalueid, FreevalueVO[] freevalues) throws BusinessException {
		getDMO().insertFixTmpFreevalue(freevalueid, freevalues);
	}

	public void refreshCodeName(String pk_checktype, BddataVO[] data) throws SQLException, BusinessException {
		getDMO().refreshCodeName(pk_checktype, data);
	}

	public void updateCode(String[] types, String pk, String code) throws BusinessException {
		getDMO().updateCode(types, pk, code);
	}

	public void combinCustom(String[] types, String srcpk, String despk, String descode) throws BusinessException {
		getDMO().combinCustom(types, srcpk, despk, descode);
	}

	/**
	 * The DMO constructor can throw NamingException; it is wrapped in a BusinessException with the
	 * same message and cause, so callers only have to handle BusinessException.
	 */
	private AssFreevalueDMO getDMO() throws BusinessException {
		try {
			return new AssFreevalueDMO();
		} catch (javax.naming.NamingException e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}
}
