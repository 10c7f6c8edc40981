/*
 * Gives the level of a company code and its prefix at a given level, by reusing the subject-code
 * helpers with the company coding scheme.
 */
package nc.impl.gl.accbookprint;

import nc.vo.glcom.inteltool.IGenToolElement;

/**
 * 按公司编码规则分级（多公司合并的余额表按上级公司小计）
 */
public class CCorpGenToolElement2 implements IGenToolElement {

	/**
	 * Starts empty, so until a scheme is set every code is level 0 and every non-empty prefix is
	 * "".
	 */
	private int[] corpScheme = new int[0];

	public void setCorpScheme(int[] corpScheme) {
		this.corpScheme = corpScheme;
	}

	public int getSumGen(Object objSumed) throws Exception {
		return CSubjGenToolElement2.levels(corpScheme, ((String) objSumed).length());
	}

	public Object getSumObject(Object objSumed, int intGen) throws Exception {
		return CSubjGenToolElement2.prefix(corpScheme, (String) objSumed, intGen);
	}
}
