// Stand-in for the basic-data module's cash-flow item query service (nc.itf.uap.bd.cashflow.ICashflowQuery).
package nc.itf.uap.bd.cashflow;

import nc.vo.bd.b60.CashflowVO;
import nc.vo.pub.BusinessException;

public interface ICashflowQuery {

	CashflowVO[] queryAllCashflowVOs(String pk_corp) throws BusinessException;
}
