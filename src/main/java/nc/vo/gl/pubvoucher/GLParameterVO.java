package nc.vo.gl.pubvoucher;

import nc.vo.pub.lang.UFBoolean;

/**
 * All GL parameters of a corp in one object (GlParaBO.getGlparameter).
 */
public class GLParameterVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public Integer Parameter_quantitydigit;
	public Integer Parameter_pricedigit;
	public UFBoolean Parameter_isselfedit;
	public UFBoolean Parameter_isrequirecashersign;
	public UFBoolean Parameter_istallyafterchecked;
	public UFBoolean Parameter_istransfervouchereditable;
	public UFBoolean Parameter_isuntallyable;
	public String[] Parameter_startperiod;
	public String[] Parameter_settledperiod;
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
