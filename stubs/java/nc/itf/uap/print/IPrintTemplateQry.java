// Stand-in for the platform print engine's template query (nc.itf.uap.print.IPrintTemplateQry).
package nc.itf.uap.print;

import nc.vo.pub.BusinessException;
import nc.vo.pub.print.PrintTemplateVO;

public interface IPrintTemplateQry {

	/** The template of the key, null when there is none. */
	PrintTemplateVO findByPrimaryKey(String templateId) throws BusinessException;
}
