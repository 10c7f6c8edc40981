/*
 * Carries general-ledger settings as public fields with no methods, so callers read and assign
 * them directly; each field is a wrapper type or an array and is null until filled.
 */
package nc.vo.gl.pubvoucher;

import nc.vo.pub.lang.UFBoolean;

/**
 * 总账参数的集合：一次取出的公司各项凭证参数。
 */
public class GLParameterVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/** 数量小数位 */
	public Integer Parameter_quantitydigit;
	/** 单价小数位 */
	public Integer Parameter_pricedigit;
	/** 是否能修改他人制单的凭证 */
	public UFBoolean Parameter_isselfedit;
	/** 是否要求出纳签字 */
	public UFBoolean Parameter_isrequirecashersign;
	public UFBoolean Parameter_istallyafterchecked;
	public UFBoolean Parameter_istransfervouchereditable;
	public UFBoolean Parameter_isuntallyable;
	/** 启用期间（年、期间） */
	public String[] Parameter_startperiod;
	/** 已结账期间（年、期间） */
	public String[] Parameter_settledperiod;
	/**
	 * Integer rather than int, so an unset style reads as null instead of 0.
	 */
	public Integer Parameter_balancecontrolstyle;
	public Integer Parameter_occurcontrolstyle;
	public UFBoolean Parameter_isfreevalueallownull;
	public UFBoolean Parameter_isinstantprint;
	public UFBoolean Parameter_isvouchernoautofill;
	public Integer Parameter_startvoucherno;
	public Integer Parameter_signdatecreatemode;
	public UFBoolean Parameter_ischeckbreakNoprint;
	public Integer Parameter_voucherflowctl;
}
