/*
 * Builds the general-ledger base-parameter element for an export. The subject level scheme is
 * looked up for the condition's accounting book and joined with dashes. The filter, the cash flow
 * level rule and four free-value fields are fixed strings.
 */
package nc.impl.bd.auditnew.service;

import nc.bs.framework.common.NCLocator;
import nc.impl.gl.jaxb.GLBaseRefType;
import nc.impl.gl.jaxb.StringType;
import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.vo.gl.GBExportVO.ExportConditionVO;

/**
 * 总账类 基本参数
 * 
 */
public class GLBaseDataQueryData {
	
	public GLBaseRefType getQueryData(ExportConditionVO conditionVO)
			throws Exception {
		GLBaseRefType baseRef = new GLBaseRefType();
		StringType stringType = new StringType();
		stringType.setValue("-");
		baseRef.setFilter(stringType);
		//科目级次方案
		IAccsubjBusiQueryForeign iIAccsubjBusiQueryForeign = (IAccsubjBusiQueryForeign)NCLocator
				.getInstance().lookup(IAccsubjBusiQueryForeign.class.getName());
		// Passing null as the second argument asks for the scheme of the book alone.
		int[] levs = iIAccsubjBusiQueryForeign.getLevelScheme(conditionVO.getPk_glorgbook(), null);
		String levstr = "";
		// Every level is prefixed with a dash and the leading one is cut off. For levels {4,2,2}
		// this gives "-4-2-2", then "4-2-2". A null or empty array leaves an empty string, and
		// substring(1) then throws StringIndexOutOfBoundsException.
		for (int i = 0; levs != null && i < levs.length; i++) {
			levstr = levstr + "-" + levs[i];
		}
		
		stringType = new StringType();
		stringType.setValue(levstr.substring(1));
		baseRef.setSubjRule(stringType);
		
		//现金流量级次方案
		stringType = new StringType();
		stringType.setValue("2-1-1");
		baseRef.setCashflowRule(stringType);
		
		
		//凭证辅助核算项编码
		stringType = new StringType();
		// These fields hold the literal four-letter text "null", not a Java null.
		stringType.setValue("null");
		baseRef.setVoucherFreevalueCons(stringType);
		
		stringType = new StringType();
		stringType.setValue("null");
		baseRef.setVoucherFreevalue(stringType);
		
		//明细账辅助核算项目
		stringType = new StringType();
		stringType.setValue("null");
		baseRef.setDetalFreevalueCons(stringType);
		
		stringType = new StringType();
		stringType.setValue("null");
		baseRef.setDetailFreevalue(stringType);
		
		return baseRef;
	}
}
