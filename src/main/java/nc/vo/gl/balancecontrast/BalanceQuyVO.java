/*
 * Carries balance reconciliation query conditions as plain fields: each setter stores its argument
 * as given and each getter returns it unchanged, so nothing is checked, defaulted or derived here.
 */
package nc.vo.gl.balancecontrast;

import nc.vo.gl.corpcontrast.RefRelationVO;
import nc.vo.gl.corprelation.CorprelationAllVO;

/**
 * 余额对账查询条件
 */
public class BalanceQuyVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Array fields here are stored and returned by reference, so changing an array after setting
	 * it also changes what this object holds.
	 */
	private RefRelationVO[] pk_corprelation;
	private String[] pk_curtypes;
	/**
	 * An array and a single value of this key are kept side by side, and neither setter touches
	 * the other.
	 */
	private String pk_curtype;
	/**
	 * Dates and year are plain strings, so neither their format nor a start-before-end order is
	 * checked.
	 */
	private String startdate;
	private String enddate;
	private String year;
	private CorprelationAllVO[] corprelationallvos;
	/**
	 * Being an int, querytype reads 0 until it is set.
	 */
	private int querytype;

	public BalanceQuyVO() {
	}

	public RefRelationVO[] getPk_corprelation() {
		return pk_corprelation;
	}

	public void setPk_corprelation(RefRelationVO[] pk_corprelation) {
		this.pk_corprelation = pk_corprelation;
	}

	public String[] getPk_curtypes() {
		return pk_curtypes;
	}

	public void setPk_curtypes(String[] pk_curtypes) {
		this.pk_curtypes = pk_curtypes;
	}

	public String getPk_curtype() {
		return pk_curtype;
	}

	public void setPk_curtype(String pk_curtype) {
		this.pk_curtype = pk_curtype;
	}

	public String getStartdate() {
		return startdate;
	}

	public void setStartdate(String startdate) {
		this.startdate = startdate;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public CorprelationAllVO[] getCorprelationallvos() {
		return corprelationallvos;
	}

	public void setCorprelationallvos(CorprelationAllVO[] corprelationallvos) {
		this.corprelationallvos = corprelationallvos;
	}

	public int getQuerytype() {
		return querytype;
	}

	public void setQuerytype(int querytype) {
		this.querytype = querytype;
	}
}
