package nc.vo.gl.amortize.setting;

import nc.vo.pub.AggregatedValueObject;

/** An amortization scheme (AmortizeVO) with its detail rows (AmorDetailVO). */
public class AggAmortizeVO extends AggregatedValueObject {
	private static final long serialVersionUID = 1L;
}
