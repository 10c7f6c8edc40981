/*
 * Reads and writes print settings through BaseDAO: print items per book and book node, and the
 * list of print handler classes. Every method logs a failure and rethrows it as
 * GLBusinessException with the same message, so callers handle one exception type.
 */
package nc.bs.gl.accbookprint;

import java.util.Collection;

import nc.bs.dao.BaseDAO;
import nc.bs.logging.Logger;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.gl.accbookprint.PrintdealclassVO;
import nc.vo.gl.accbookprint.PrintitemVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.pub.BusinessException;

/**
 * 账簿打印公共设置：打印项目（按核算账簿与账簿节点）和打印处理类
 */
public class CommonPrintBO {

	public void deletePrintItem(PrintitemVO vo) throws BusinessException {
		try {
			new BaseDAO().deleteByPK(PrintitemVO.class, vo.getPrimaryKey());
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	public PrintdealclassVO[] getPrintDealClass() throws BusinessException {
		try {
			// The clause "1 = 1" selects every row and only carries the ordering by code.
			Collection<?> found = new BaseDAO().retrieveByClause(PrintdealclassVO.class, "1 = 1 order by code");
			return found.toArray(new PrintdealclassVO[found.size()]);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	/** 条件中不为空的核算账簿、账簿节点、项目编码都参与查询 */
	public PrintitemVO[] getPrintItem(PrintitemVO queryConVO) throws BusinessException {
		try {
			// Starting from "1 = 1" lets each condition begin with " and"; when all three fields
			// are null, every print item is returned.
			StringBuffer sql = new StringBuffer("select * from gl_printitem where 1 = 1");
			SQLParameter param = new SQLParameter();
			if (queryConVO.getPk_glorgbook() != null) {
				sql.append(" and pk_glorgbook = ?");
				param.addParam(queryConVO.getPk_glorgbook());
			}
			if (queryConVO.getBooknode() != null) {
				sql.append(" and booknode = ?");
				param.addParam(queryConVO.getBooknode());
			}
			if (queryConVO.getItemcode() != null) {
				sql.append(" and itemcode = ?");
				param.addParam(queryConVO.getItemcode());
			}
			sql.append(" order by itemcode");
			Collection<?> found = (Collection<?>) new BaseDAO().executeQuery(sql.toString(), param, new BeanListProcessor(PrintitemVO.class));
			return found.toArray(new PrintitemVO[found.size()]);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	/** 没有主键的新增，有主键的先删后存；返回主键 */
	public String savePrintItem(PrintitemVO vo) throws BusinessException {
		try {
			BaseDAO dao = new BaseDAO();
			// A keyed item is deleted and inserted again instead of updated, using the same
			// BaseDAO. The returned key is whatever insertVO reports for the stored row.
			if (vo.getPrimaryKey() != null)
				dao.deleteByPK(PrintitemVO.class, vo.getPrimaryKey());
			return dao.insertVO(vo);
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage());
		}
	}
}
