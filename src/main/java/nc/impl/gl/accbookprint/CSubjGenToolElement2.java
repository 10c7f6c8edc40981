/*
 * Splits account codes into levels by the book's coding scheme, which the constructor loads once
 * from the account cache. The static helpers below are shared with the company version.
 */
package nc.impl.gl.accbookprint;

import nc.vo.glcom.inteltool.IGenToolElement;

/**
 * 按核算账簿的科目编码规则分级：科目编码填满了几级就是几级，取某一级时截到该级的编码长度
 */
public class CSubjGenToolElement2 implements IGenToolElement {

	private final String pk_glorgbook;

	private final int[] levelScheme;

	public CSubjGenToolElement2(String pk_glorgbook) throws Exception {
		this.pk_glorgbook = pk_glorgbook;
		int[] scheme = pk_glorgbook == null ? null : AccsubjDataCache2.getInstance().getSubjLevelScheme(pk_glorgbook);
		// 没有编码规则时按 4-2-2-2
		this.levelScheme = scheme == null || scheme.length == 0 ? new int[] { 4, 2, 2, 2 } : scheme;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public int getSumGen(Object objSumed) throws Exception {
		return levels(levelScheme, ((String) objSumed).length());
	}

	public Object getSumObject(Object objSumed, int intGen) throws Exception {
		return prefix(levelScheme, (String) objSumed, intGen);
	}

	/** 长度为 length 的编码填满的级数 */
	static int levels(int[] scheme, int length) {
		// Counts the levels whose running length the code reaches. With 4-2-2-2, length 6 gives 2,
		// length 5 gives 1, length 3 gives 0 and length 12 gives 4.
		int total = 0;
		int i = 0;
		for (; i < scheme.length; i++) {
			total += scheme[i];
			if (length < total)
				return i;
		}
		return i;
	}

	/** 编码截到第 gen 级 */
	static String prefix(int[] scheme, String code, int gen) {
		// Adds up the first gen level lengths, capped at the size of the scheme. With 4-2-2-2,
		// "10010203" at gen 2 becomes "100102", and a code shorter than the sum is returned whole.
		int total = 0;
		for (int i = 0; i < gen && i < scheme.length; i++)
			total += scheme[i];
		return code.length() <= total ? code : code.substring(0, total);
	}
}
