/*
 * Despite its name, this singleton keeps nothing: each getGlBookVOByCode call runs a fresh
 * parameterized query on bd_glbook through a new BaseDAO. It returns the first match, or null when
 * there is none.
 */
package nc.ui.gl.cache;

import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.pub.BusinessException;

/**
 * 账簿档案查询（按编码）。
 */
public class BookDataCache {
	private static final BookDataCache instance = new BookDataCache();

	public static BookDataCache getInstance() {
		return instance;
	}

	public GlbookVO getGlBookVOByCode(String code) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(code);
		List list = (List) new BaseDAO().executeQuery("select * from bd_glbook where code = ?", param, new BeanListProcessor(GlbookVO.class));
		// When several rows share the code, the query has no ORDER BY, so which row comes first is
		// left to the database.
		return list == null || list.isEmpty() ? null : (GlbookVO) list.get(0);
	}
}
