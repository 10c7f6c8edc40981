/*
 * Serializable holder for one book's cached subject data: the subject array, a queried flag, a
 * level scheme, usable keys per user, and a data power flag. Callers fill and read it; no query
 * runs here.
 */
package nc.vo.gl.datacache;

import java.util.HashMap;

import nc.vo.bd.b02.AccsubjVO;

/**
 * 一个核算账簿（或其一个期间）缓存的科目数据：科目、级次方案、各用户可用科目、是否启用数据权限
 */
public class AccsubjDataCacheVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private AccsubjVO[] accsubjvos;

	/**
	 * Kept apart from whether accsubjvos is null. Once this flag is set, a null or empty array
	 * means the lookup ran and found nothing.
	 */
	private boolean accsubjVOqueried = false;

	private int[] subjlevscheme;

	/**
	 * Keyed by user pk. getUsablePKs returns null for a user never set, and setting the same user
	 * again replaces that user's array. A plain HashMap, so it is not synchronized.
	 */
	private HashMap<String, String[]> usablePKs = new HashMap<String, String[]>();

	/**
	 * Boxed, so null means the flag has not been decided yet, which is distinct from FALSE.
	 */
	private Boolean dataPowerUsed;

	public AccsubjVO[] getAccsubjvos() {
		return accsubjvos;
	}

	public void setAccsubjvos(AccsubjVO[] accsubjvos) {
		this.accsubjvos = accsubjvos;
	}

	/** 是否已查过科目（查过而没有科目时不再查） */
	public boolean hasAccsubjVOqueried() {
		return accsubjVOqueried;
	}

	public void setAccsubjVOqueried(boolean accsubjVOqueried) {
		this.accsubjVOqueried = accsubjVOqueried;
	}

	public int[] getSubjlevscheme() {
		return subjlevscheme;
	}

	public void setSubjlevscheme(int[] subjlevscheme) {
		this.subjlevscheme = subjlevscheme;
	}

	public String[] getUsablePKs(String pk_user) {
		return usablePKs.get(pk_user);
	}

	public void setUsablePKs(String pk_user, String[] pks) {
		usablePKs.put(pk_user, pks);
	}

	public Boolean isDataPowerUsed() {
		return dataPowerUsed;
	}

	public void setDataPowerUsed(Boolean dataPowerUsed) {
		this.dataPowerUsed = dataPowerUsed;
	}
}
