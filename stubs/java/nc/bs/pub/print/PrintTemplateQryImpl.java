// Stand-in for the platform print engine's template query: a template is its row of pub_print_template.
package nc.bs.pub.print;

import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.itf.uap.print.IPrintTemplateQry;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.print.PrintTemplateVO;

public class PrintTemplateQryImpl implements IPrintTemplateQry {

	public PrintTemplateVO findByPrimaryKey(String templateId) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(templateId);
		List<?> rows = (List<?>) new BaseDAO().executeQuery("select ibreakposition from pub_print_template where ctemplateid = ?", param,
				new ArrayListProcessor());
		if (rows.isEmpty())
			return null;
		PrintTemplateVO vo = new PrintTemplateVO();
		Object breakposition = ((Object[]) rows.get(0))[0];
		vo.setIbreakposition(breakposition == null ? null : Integer.valueOf(((Number) breakposition).intValue()));
		return vo;
	}
}
