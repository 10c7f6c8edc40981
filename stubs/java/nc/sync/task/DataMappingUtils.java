// Stand-in for the sync module's conversion of the other system's codes into this system's (mapping records in bd_u8datacontrast).
package nc.sync.task;

import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSONObject;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ArrayListProcessor;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.vo.bd.b02.U8contrastVO;
import nc.vo.bd.util.AssVO;
import nc.vo.pub.BusinessException;

public class DataMappingUtils {

	/** The table of this system that the mapping records of a basic-data kind point into. */
	private static final String[][] TABLES = { { "21", "bd_cashflow_lastlevelnode" }, { "30", "sm_user" },
			{ "35", "bd_vouchertype" }, { "44", "bd_currtype" } };

	/** Check type codes of the assist items a subject of the other system carries (flag, row field, code). */
	private static final String[][] ASSES = { { "dept_acc", "cdept_id", "dept" }, { "person_acc", "cperson_id", "psndoc" },
			{ "cust_acc", "ccus_id", "cust" }, { "supplier_acc", "csup_id", "supplier" }, { "item_acc", "citem_id", "job" } };

	private IAccessDirectlyInterface accessor;

	private BaseDAO dao = new BaseDAO();

	private DataMappingUtils(IAccessDirectlyInterface accessor) {
		this.accessor = accessor;
	}

	public static DataMappingUtils newInstance() {
		return new DataMappingUtils(null);
	}

	public static DataMappingUtils newInstance(IAccessDirectlyInterface accessor) {
		return new DataMappingUtils(accessor);
	}

	/**
	 * This system's key for the other system's value: its mapping record (of the company or the
	 * group "0001"; a record for "*" maps every value), else what the plug-in finds directly.
	 */
	@SuppressWarnings("unchecked")
	public String convertBasedoc(String pk_outsys, String bdCode, String u8Data, String pkCorp, Object... extParams)
			throws BusinessException {
		String table = null;
		for (String[] t : TABLES) {
			if (t[0].equals(bdCode))
				table = t[1];
		}
		SQLParameter param = new SQLParameter();
		param.addParam(table);
		param.addParam(u8Data);
		param.addParam(pkCorp);
		List<Object[]> rows = (List<Object[]>) dao.executeQuery("select u8_id, u8c_id from bd_u8datacontrast where u8ctablename = ?"
				+ " and (u8_id = ? or u8_id = '*') and (pk_corp = ? or pk_corp = '0001')", param, new ArrayListProcessor());
		String value = null;
		for (Object[] row : rows) {
			if (value == null || u8Data != null && u8Data.equals(row[0]))
				value = (String) row[1];
		}
		if (value == null && accessor != null)
			value = accessor.getDataFromU8C(u8Data, bdCode, extParams);
		if (value == null)
			throw new BusinessException("[" + bdCode + "] " + u8Data + ": no mapping");
		return value;
	}

	/**
	 * The subject code that the subject's mapping record points at (the code itself when it has
	 * none); the row's assist items are added to asses.
	 */
	public String convertAccubj(U8contrastVO contrast, String subjcode, List<AssVO> asses, JSONObject row, JSONObject u8Subj)
			throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(subjcode);
		param.addParam(contrast.getPk_corp());
		String mapped = (String) dao.executeQuery("select s.subjcode from bd_accsubj s, bd_u8datacontrast m where s.pk_accsubj = m.u8c_id"
				+ " and m.u8ctablename = 'bd_accsubj' and m.u8_id = ? and (m.pk_corp = ? or m.pk_corp = '0001')", param,
				new ColumnProcessor());
		addAsses(asses, row, u8Subj);
		return mapped == null ? subjcode : mapped;
	}

	/** The subject code as it is; the row's assist items are added to asses. */
	public String handleVoucherDetail(U8contrastVO contrast, String subjcode, List<AssVO> asses, JSONObject row, JSONObject u8Subj)
			throws BusinessException {
		addAsses(asses, row, u8Subj);
		return subjcode;
	}

	/** One assist item for each assist kind the subject is flagged with and the row has a value for. */
	private void addAsses(List<AssVO> asses, Map<String, Object> row, JSONObject u8Subj) {
		for (String[] a : ASSES) {
			Object value = row.get(a[1]);
			if ("1".equals(u8Subj.getString(a[0])) && value != null && value.toString().trim().length() > 0)
				asses.add(new AssVO(a[2], value.toString().trim()));
		}
	}
}
