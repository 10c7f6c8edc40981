/*
 * Bundles the inputs that CashflowAnalyzeExecutor.execute reads; each accessor stores or returns
 * its field as given, with no checks.
 */
package nc.vo.gl.cashflowcase.analyze;

import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.SubrelationVO;
import nc.vo.gl.cashflowcase.VoucherVO;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 现金流量自动分析的环境：待分析的分录、现金流量项目、按顺序排好的科目对应关系。
 */
public class CfAnalyzeEnvVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * The executor uses this as the corp for result rows whose line has none.
	 */
	private String pk_corp;
	/**
	 * Likewise, the fallback book key for result rows.
	 */
	private String m_pk_glorgbook;
	private String analyzeType;
	private VoucherVO[] vos;
	/**
	 * Looked up by key to decide inflow or outflow; when this is null, every matched item counts
	 * as inflow.
	 */
	private CashflowVO[] cashflows;
	/** 对应关系按上级科目编码匹配（分录科目编码以对应科目编码开头即可） */
	private boolean subflag;
	/**
	 * subflag defaults to false, which limits matching to exact subject keys.
	 */
	private SubrelationVO[] subRelations;

	/** 放入对应关系，分析时按给定的顺序取第一个匹配的。 */
	public void fillSubRelation(SubrelationVO[] subRelation) {
		// Keeps the caller's array itself, so reordering that array afterwards changes match
		// priority.
		this.subRelations = subRelation;
	}

	public SubrelationVO[] getSubRelations() {
		return subRelations;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getM_pk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setM_pk_glorgbook(String m_pk_glorgbook) {
		this.m_pk_glorgbook = m_pk_glorgbook;
	}

	public String getAnalyzeType() {
		return analyzeType;
	}

	public void setAnalyzeType(String analyzeType) {
		this.analyzeType = analyzeType;
	}

	public VoucherVO[] getVos() {
		return vos;
	}

	public void setVos(VoucherVO[] vos) {
		this.vos = vos;
	}

	public CashflowVO[] getCashflows() {
		return cashflows;
	}

	public void setCashflows(CashflowVO[] cashflows) {
		this.cashflows = cashflows;
	}

	public boolean isSubflag() {
		return subflag;
	}

	public void setSubflag(boolean subflag) {
		this.subflag = subflag;
	}
}
