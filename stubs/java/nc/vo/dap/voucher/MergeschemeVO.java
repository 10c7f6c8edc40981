// Stand-in for the accounting platform's voucher merge scheme (nc.vo.dap.voucher.MergeschemeVO): a header and its items.
package nc.vo.dap.voucher;

import nc.vo.pub.AggregatedValueObject;

public class MergeschemeVO extends AggregatedValueObject {

	private static final long serialVersionUID = 1L;
}
