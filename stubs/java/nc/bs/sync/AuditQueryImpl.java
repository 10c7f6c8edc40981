// Stand-in for the suite's implementations of the cash-flow item, bill type and audit-export services over bd_* tables.
package nc.bs.sync;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.bs.dao.BaseDAO;
import nc.itf.bd.audit.IAuditService;
import nc.itf.uap.bd.cashflow.ICashflowQuery;
import nc.itf.uap.bd.notetype.INotetypeQry;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.bd.b60.CashflowVO;
import nc.vo.bd.notetype.NotetypeVO;
import nc.vo.pub.BusinessException;

public class AuditQueryImpl implements ICashflowQuery, INotetypeQry, IAuditService {

	/** The company's and the group's ("0001") items, by code. */
	@SuppressWarnings("unchecked")
	public CashflowVO[] queryAllCashflowVOs(String pk_corp) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(pk_corp);
		List<CashflowVO> list = (List<CashflowVO>) new BaseDAO().executeQuery(
				"select * from bd_cashflow where pk_corp = ? or pk_corp = '0001' order by cfitemcode", param,
				new BeanListProcessor(CashflowVO.class));
		return list.toArray(new CashflowVO[list.size()]);
	}

	public NotetypeVO[] queryAllNotetypeVOs() throws BusinessException {
		return (NotetypeVO[]) new BaseDAO().queryVOs(NotetypeVO.class, null);
	}

	/** The check types on the book's subjects, numbered 1, 2, ... in key order (at most 30). */
	@SuppressWarnings("unchecked")
	public Map<String, Integer> getBdinfoPk_AssIndex_map(String pk_glorgbook) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(pk_glorgbook);
		List<String> pks = (List<String>) new BaseDAO().executeQuery("select distinct a.pk_bdinfo from bd_subjass a, bd_accsubj s"
				+ " where a.pk_accsubj = s.pk_accsubj and s.pk_glorgbook = ? order by a.pk_bdinfo", param, new ColumnListProcessor());
		Map<String, Integer> map = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < pks.size() && i < 30; i++)
			map.put(pks.get(i), i + 1);
		return map;
	}
}
