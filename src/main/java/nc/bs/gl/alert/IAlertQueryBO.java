/*
 * Returns alert data rows for a voucher query condition.
 */
package nc.bs.gl.alert;

import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.glpub.IVoAccess;

/**
 * 预警查询：按凭证查询条件取出预警的数据行。
 */
public interface IAlertQueryBO {

	IVoAccess[] query(VoucherQueryConditionVO p_qryVO);
}
