// Stand-in for the accounting platform interface nc.itf.dap.pub.IDapQueryMessage (outside this module).
package nc.itf.dap.pub;

import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

public interface IDapQueryMessage {

	UFBoolean isHasRtVoucherByPeriod(String pk_corp, String year, String pk_glorg, String pk_glbook)
			throws BusinessException;
}
