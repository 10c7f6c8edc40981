/*
 * JAXB maps this class's fields directly because FIELD access is set, so the setters are enough
 * for marshalling and no getters are needed.
 */
package nc.impl.gl.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * 总账基本参数：科目级次、现金流量级次、辅助核算项
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class GLBaseRefType {

	/**
	 * Each StringType field becomes a child element named exactly after the field, so renaming a
	 * field changes the XML. For example, detalFreevalueCons is written with that spelling.
	 */
	private StringType filter;
	private StringType subjRule;
	private StringType cashflowRule;
	private StringType voucherFreevalueCons;
	private StringType voucherFreevalue;
	private StringType detalFreevalueCons;
	private StringType detailFreevalue;

	public void setFilter(StringType filter) {
		this.filter = filter;
	}

	public void setSubjRule(StringType subjRule) {
		this.subjRule = subjRule;
	}

	public void setCashflowRule(StringType cashflowRule) {
		this.cashflowRule = cashflowRule;
	}

	public void setVoucherFreevalueCons(StringType voucherFreevalueCons) {
		this.voucherFreevalueCons = voucherFreevalueCons;
	}

	public void setVoucherFreevalue(StringType voucherFreevalue) {
		this.voucherFreevalue = voucherFreevalue;
	}

	public void setDetalFreevalueCons(StringType detalFreevalueCons) {
		this.detalFreevalueCons = detalFreevalueCons;
	}

	public void setDetailFreevalue(StringType detailFreevalue) {
		this.detailFreevalue = detailFreevalue;
	}
}
