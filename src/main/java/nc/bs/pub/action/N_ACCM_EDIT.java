/*
 * Workflow action class. runComClass stores the parameter object in the inherited m_tmpVo field
 * and returns null. A BusinessException is rethrown as is, and any other exception is wrapped in
 * PFBusinessException with its message and cause.
 */
package nc.bs.pub.action;

import java.util.Hashtable;

import nc.bs.pub.compiler.AbstractCompiler2;
import nc.vo.pub.BusinessException;
import nc.vo.pub.compiler.PfParameterVO;
import nc.vo.uap.pf.PFBusinessException;

public class N_ACCM_EDIT extends AbstractCompiler2 {

	private java.util.Hashtable m_methodReturnHas = new java.util.Hashtable();

	private java.util.Hashtable m_keyHas = null;

	public Object runComClass(PfParameterVO vo) throws BusinessException {
		try {
			super.m_tmpVo = vo;
			Object retObj = null;

			return retObj;
		} catch (Exception ex) {
			if (ex instanceof BusinessException)
				throw (BusinessException) ex;
			else
				throw new PFBusinessException(ex.getMessage(), ex);
		}
	}

	/**
	 * 获得用户脚本。
	 * 
	 * @return java.lang.String
	 */
	public String getCodeRemark() {
		return "	//####本脚本必须含有返回值,返回DLG和PNL的组件不允许有返回值####\n"
				+ "	Object retObj=null;\n	return null;\n";
	}

	/**
	 * 为参数赋值。
	 * 
	 * @param key
	 *            java.lang.String
	 * @param val
	 *            java.lang.Object
	 */
	private void setParameter(String key, Object val) {

		// The table is created on the first call, and null values are skipped because Hashtable
		// rejects them.
		if (m_keyHas == null) {
			m_keyHas = new Hashtable();

		}
		if (val != null) {
			m_keyHas.put(key, val);
		}
	}

}
