/*
 * Declares two amount queries that take the same CYFXForIUFOCondVO, each returning a single
 * UFDouble.
 */
package nc.itf.gl.pub;

import nc.vo.gl.cyfx.CYFXForIUFOCondVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * 差异分析报表取数的服务。
 */
public interface ICYFXService {
	public UFDouble queryForIUFOCYFX(CYFXForIUFOCondVO condvo) throws BusinessException;

	public UFDouble queryForIUFOLJCYFX(CYFXForIUFOCondVO condvo) throws BusinessException;
}
