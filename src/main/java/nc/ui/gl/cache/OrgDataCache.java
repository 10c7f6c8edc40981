/*
 * A singleton that runs a fresh query on bd_glorg for each call and returns the first matching
 * GlorgVO, or null. Both public lookups go through first and differ only in the column compared.
 */
package nc.ui.gl.cache;

import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.pub.BusinessException;

/**
 * 主体档案查询（按编码、按主键）。
 */
public class OrgDataCache {
	private static final OrgDataCache instance = new OrgDataCache();

	public static OrgDataCache getInstance() {
		return instance;
	}

	public GlorgVO getGlorgVOByCode(String code) throws BusinessException {
		return first("glorgcode", code);
	}

	public GlorgVO getGlorgVOByPK(String pk) throws BusinessException {
		return first("pk_glorg", pk);
	}

	private GlorgVO first(String field, String value) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(value);
		// The column name is joined into the SQL text while the value is bound as a parameter, so
		// field must stay one of the fixed names the two callers pass.
		List list = (List) new BaseDAO().executeQuery("select * from bd_glorg where " + field + " = ?", param, new BeanListProcessor(GlorgVO.class));
		return list == null || list.isEmpty() ? null : (GlorgVO) list.get(0);
	}
}
