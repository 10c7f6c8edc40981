// Stand-in for the workflow platform's base of action scripts (nc.bs.pub.compiler.AbstractCompiler2): the platform hands the script its parameter and runs it.
package nc.bs.pub.compiler;

import nc.vo.pub.BusinessException;
import nc.vo.pub.compiler.PfParameterVO;

public abstract class AbstractCompiler2 {

	protected PfParameterVO m_tmpVo;

	public abstract Object runComClass(PfParameterVO vo) throws BusinessException;

	public abstract String getCodeRemark();
}
