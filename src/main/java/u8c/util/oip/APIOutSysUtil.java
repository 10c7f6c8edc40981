/*
 * Reads all oip_docchg rows of one pk_bdinfo in a single parameterised query and folds them into
 * an APIDocChgVO keyed by corp and source value.
 */
package u8c.util.oip;

import java.util.List;
import java.util.Map;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.vo.pub.BusinessException;

import u8c.vo.oip.chg.APIDocChgVO;

/**
 * The open API's exchange with outside systems: the code mappings of oip_docchg.
 */
public class APIOutSysUtil {

	/**
	 * 取档案类型的编码对照，未设置对照时返回null
	 */
	public static APIDocChgVO getDocChgVOByBdinfo(String pk_bdinfo) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(pk_bdinfo);
		List<Map<String, Object>> rows = (List<Map<String, Object>>) new BaseDAO().executeQuery(
				"select pk_corp, srcvalue, destvalue from oip_docchg where pk_bdinfo = ?", param, new MapListProcessor());
		// Null rather than an empty VO tells callers that no mapping exists for this document type
		// at all.
		if (rows.isEmpty())
			return null;
		APIDocChgVO vo = new APIDocChgVO(pk_bdinfo);
		// A row repeating a corp and source pair replaces the earlier one in the VO's map.
		for (Map<String, Object> row : rows)
			vo.addValue((String) row.get("pk_corp"), (String) row.get("srcvalue"), (String) row.get("destvalue"));
		return vo;
	}
}
