package nc.vo.gl.amortize.setting;

import nc.vo.pub.AggregatedValueObject;

/** An amortization cycle (AmorCycleVO) with its period rows (AmorCycleDetailVO). */
public class AggCycleVO extends AggregatedValueObject {
	private static final long serialVersionUID = 1L;
}
