/*
 * Stores the last-page data of ledger printing under a saved query condition. findCondition
 * matches a stored condition on book, node, subject, year, period range and currency. getPrintInfo
 * returns that condition with its last-page rows, and savePrintInfo inserts or updates the
 * condition and replaces its rows.
 */
package nc.bs.gl.accbookprint;

import nc.bs.logging.Logger;
import nc.vo.gl.accbookprint.LastpagedataVO;
import nc.vo.gl.accbookprint.PrintInfoAllVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.pub.BusinessException;

/**
 * 账簿打印信息：按查询条件（核算账簿、账簿节点、科目、年度、期间、币种）保存与读取末页数据
 */
public class PrintDealBO {

	/** 与查询条件相同的已存条件，没有时为 null */
	private QueryconditionVO findCondition(QueryconditionVO queryConVO) throws Exception {
		// Only these seven fields are copied, so other settings in the caller's condition do not
		// affect which stored condition matches; the first match found is used.
		QueryconditionVO cond = new QueryconditionVO();
		cond.setPk_glorgbook(queryConVO.getPk_glorgbook());
		cond.setBooknode(queryConVO.getBooknode());
		cond.setPk_accsubj(queryConVO.getPk_accsubj());
		cond.setYear(queryConVO.getYear());
		cond.setStartperiod(queryConVO.getStartperiod());
		cond.setEndperiod(queryConVO.getEndperiod());
		cond.setPk_currtype(queryConVO.getPk_currtype());
		QueryconditionVO[] found = new QueryconditionDMO().queryByVO(cond, Boolean.TRUE);
		return found == null || found.length == 0 ? null : found[0];
	}

	public PrintInfoAllVO getPrintInfo(QueryconditionVO queryConVO) throws BusinessException {
		try {
			PrintInfoAllVO info = new PrintInfoAllVO();
			QueryconditionVO saved = findCondition(queryConVO);
			// With no stored condition, the caller gets an empty PrintInfoAllVO rather than null.
			if (saved == null)
				return info;
			info.setQueryconditionVO(saved);
			LastpagedataVO cond = new LastpagedataVO();
			cond.setPk_querycondition(saved.getPrimaryKey());
			info.setLastpagedataVOs(new LastpagedataDMO().queryByVO(cond, Boolean.TRUE));
			return info;
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	public void savePrintInfo(QueryconditionVO queryConVO, PrintInfoAllVO printInfoVO) throws BusinessException {
		try {
			QueryconditionDMO conditionDMO = new QueryconditionDMO();
			LastpagedataDMO lastpageDMO = new LastpagedataDMO();
			QueryconditionVO saved = findCondition(queryConVO);
			String pk_querycondition;
			if (saved == null) {
				pk_querycondition = conditionDMO.insert(queryConVO);
			} else {
				pk_querycondition = saved.getPrimaryKey();
				// The caller's condition takes the stored key so that update rewrites that row.
				// Its old last-page rows are deleted before the new ones go in, so saving replaces
				// the rows rather than adding to them.
				queryConVO.setPk_querycondition(pk_querycondition);
				conditionDMO.update(queryConVO);
				lastpageDMO.deleteByMainTablePK(pk_querycondition);
			}
			LastpagedataVO[] rows = printInfoVO == null ? null : printInfoVO.getLastpagedataVOs();
			if (rows != null && rows.length > 0) {
				// Every row is bound to the condition key, whether new or found. A null
				// printInfoVO or an empty row array saves the condition alone.
				for (int i = 0; i < rows.length; i++)
					rows[i].setPk_querycondition(pk_querycondition);
				lastpageDMO.insertArray(rows);
			}
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage());
		}
	}
}
