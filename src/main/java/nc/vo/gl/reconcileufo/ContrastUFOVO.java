/*
 * Holds the inputs and output of one report fetch against reconciliation data. The inputs are the
 * self and contrast org books, currency, subjects, assist values, date range, direction and flags;
 * funcresult holds the computed amount. It extends ValueObject rather than SuperVO and names no
 * table or key field.
 */
package nc.vo.gl.reconcileufo;

import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.lang.UFDouble;

/**
 * 报表取数函数的对账参数与结果
 */
public class ContrastUFOVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Flags here are Strings rather than the UFBoolean used in the reconcileinit VOs, so callers
	 * compare text values; nothing here limits which strings are allowed.
	 */
	private String isself;
	private String pk_orgbook_self;
	private String pk_orgbook_contrast;
	private String pk_cuurtype;
	private String cuurtypename;
	private String retcurrtypename;
	/**
	 * An array of subject keys, while accsubjcode is a single string. Both are stored as given,
	 * with no check that they agree.
	 */
	private String[] pk_accsubj;
	private String accsubjcode;
	/**
	 * Two separate AssVO arrays, assVOs and queryAssVOs, each kept by reference and null until
	 * set.
	 */
	private AssVO[] assVOs;
	private AssVO[] queryAssVOs;
	/**
	 * Dates are kept as Strings rather than UFDate; nothing here parses or checks their format, so
	 * any text passes through unchanged.
	 */
	private String startdate;
	private String enddate;
	private String direction;
	private String isnotally;
	private String pk_reconcile;
	/**
	 * A UFDouble result slot that is null until set; null means no result was stored, not zero.
	 */
	private UFDouble funcresult;

	public ContrastUFOVO() {
	}

	public String getIsself() {
		return isself;
	}

	public void setIsself(String isself) {
		this.isself = isself;
	}

	public String getPk_orgbook_self() {
		return pk_orgbook_self;
	}

	public void setPk_orgbook_self(String pk_orgbook_self) {
		this.pk_orgbook_self = pk_orgbook_self;
	}

	public String getPk_orgbook_contrast() {
		return pk_orgbook_contrast;
	}

	public void setPk_orgbook_contrast(String pk_orgbook_contrast) {
		this.pk_orgbook_contrast = pk_orgbook_contrast;
	}

	public String getPk_cuurtype() {
		return pk_cuurtype;
	}

	public void setPk_cuurtype(String pk_cuurtype) {
		this.pk_cuurtype = pk_cuurtype;
	}

	public String getCuurtypename() {
		return cuurtypename;
	}

	public void setCuurtypename(String cuurtypename) {
		this.cuurtypename = cuurtypename;
	}

	public String getRetcurrtypename() {
		return retcurrtypename;
	}

	public void setRetcurrtypename(String retcurrtypename) {
		this.retcurrtypename = retcurrtypename;
	}

	public String[] getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String[] pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getAccsubjcode() {
		return accsubjcode;
	}

	public void setAccsubjcode(String accsubjcode) {
		this.accsubjcode = accsubjcode;
	}

	public AssVO[] getAssVOs() {
		return assVOs;
	}

	public void setAssVOs(AssVO[] assVOs) {
		this.assVOs = assVOs;
	}

	public AssVO[] getQueryAssVOs() {
		return queryAssVOs;
	}

	public void setQueryAssVOs(AssVO[] queryAssVOs) {
		this.queryAssVOs = queryAssVOs;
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

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getIsnotally() {
		return isnotally;
	}

	public void setIsnotally(String isnotally) {
		this.isnotally = isnotally;
	}

	public String getPk_reconcile() {
		return pk_reconcile;
	}

	public void setPk_reconcile(String pk_reconcile) {
		this.pk_reconcile = pk_reconcile;
	}

	public UFDouble getFuncresult() {
		return funcresult;
	}

	public void setFuncresult(UFDouble funcresult) {
		this.funcresult = funcresult;
	}
}
