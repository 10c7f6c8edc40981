/*
 * Turns the opening auxiliary balances of the start period into detail lines grouped by source
 * subject code. For each record, jsonObjToVO fills the debit or credit side, then looks up the
 * source subject for the start year. Those subjects are loaded once per year through
 * SyncAccsubjectsFromU8 and cached. DataMappingUtils then supplies the target subject code and the
 * auxiliary items. The "startaccperiod" value, in "year-month" form, drives both the API URL and
 * the SQL filter.
 */
package nc.bs.gl.vouchersync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.sync.task.AbstractSyncU8Data;
import nc.sync.task.DataMappingUtils;
import nc.vo.bd.b02.U8contrastVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

public class SyncAssForInitBalanceFromU8 extends AbstractSyncU8Data<List<DetailVO>> {

	private BaseDAO baseDAO = new BaseDAO();

	@Override
	public String getBaseUrl() {
		return "https://api.yonyouup.com/api/accountass/batch_get";
	}

	@Override
	public void jsonObjToVO(JSONObject jsonObject, Map<String, List<DetailVO>> syncMap, Map<String, Object> params)
			throws BusinessException {

		params.get("pkCorp").toString();
		U8contrastVO contrast = (U8contrastVO) params.get("contrastVO");
		boolean dataMapping = contrast.getData_mapping().booleanValue();
		JSONArray jsonArray = jsonObject.getJSONArray("accountass");
		for (Object object : jsonArray) {
			JSONObject jObject = (JSONObject) object;
			DetailVO detailVO = new DetailVO();
			String subjcode = jObject.getString("ccode");
			String cbegind_c = jObject.getString("cbegind_c");
			Double mb = jObject.getDouble("mb");
			Double mb_f = jObject.getDouble("mb_f");
			Double nb_s = jObject.getDouble("nb_s"); //数量
			// The direction field chooses the side: the first literal fills the debit fields, the
			// second fills the credit fields, and any other value, including null, skips the
			// record.
			if ("借".equals(cbegind_c)) {
				detailVO.setLocaldebitamount(new UFDouble(mb));
				// The foreign amount falls back to the local amount when it is zero. For example,
				// mb 100 with mb_f 0 gives a debit amount of 100, while mb 100 with mb_f 15 gives
				// 15.
				detailVO.setDebitamount(new UFDouble(mb_f).compareTo(UFDouble.ZERO_DBL) == 0 ? new UFDouble(mb) : new UFDouble(mb_f));
				detailVO.setDebitquantity(new UFDouble(nb_s));
			} else if ("贷".equals(cbegind_c)) {
				detailVO.setLocalcreditamount(new UFDouble(mb));
				detailVO.setCreditamount(new UFDouble(mb_f).compareTo(UFDouble.ZERO_DBL) == 0 ? new UFDouble(mb) : new UFDouble(mb_f));
				detailVO.setCreditquantity(new UFDouble(nb_s));
			} else {
				continue;
			}

			List<AssVO> assVOArrayList = new ArrayList<AssVO>();
			String newSubjCode = subjcode;
			// The year is the part of the contrast's start period before the first dash. A subject
			// missing for that year throws and aborts the whole batch.
			JSONObject u8Subj = getAccsubjFromU8(contrast.getU8c_startaccperiod().split("-")[0], subjcode, params);
			List<nc.vo.bd.util.AssVO> asses = new ArrayList<>();
			// With data mapping on, convertAccubj is used; otherwise handleVoucherDetail runs.
			// Both return the target subject code and fill asses, whose check type and value codes
			// are then copied into the voucher's own AssVO type.
			if (dataMapping) {
				newSubjCode = DataMappingUtils.newInstance().convertAccubj(contrast, subjcode, asses, jObject, u8Subj);
			} else {
				newSubjCode = DataMappingUtils.newInstance().handleVoucherDetail(contrast, subjcode, asses, jObject,
						u8Subj);
			}
			for (nc.vo.bd.util.AssVO ass : asses) {
				AssVO assVO = new AssVO();
				assVO.setChecktypecode(ass.getChecktypecode());
				assVO.setCheckvaluecode(ass.getCheckvaluecode());
				assVOArrayList.add(assVO);
			}
			detailVO.setAccsubjcode(newSubjCode);
			detailVO.setAss(assVOArrayList.toArray(new AssVO[0]));
			
			// Lines are grouped under the source subject code, not the converted one, so several
			// records for one subject share a list.
			if(syncMap.get(subjcode) == null){
				syncMap.put(subjcode, new ArrayList<DetailVO>());
			}
			syncMap.get(subjcode).add(detailVO);
		}
	}

	/**
	 * Per-year cache of subject records. Each year is fetched at most once for the life of this
	 * instance and reused for every later lookup.
	 */
	private Map<String, Map<String, JSONObject>> u8SubjMap = new HashMap<>();

	private JSONObject getAccsubjFromU8(String year, String subjcode, Map<String, Object> param)
			throws BusinessException {
		if (u8SubjMap.get(year) == null) {
			u8SubjMap.put(year, new SyncAccsubjectsFromU8(year).syncU8Data(param));
		}
		JSONObject u8Subj = u8SubjMap.get(year).get(subjcode);
		if (u8Subj == null) {
			throw new BusinessException("科目[编码:" + subjcode + ",年度:" + year + "]在U8中不存在");
		}
		return u8Subj;
	}

	/**
	 * Finds the mapping row whose source id is classCode and jobCode joined by "/" for table
	 * bd_jobbasfil, in the given company or in company "0001". Returns the job code of the first
	 * match and throws when none exists.
	 */
	public String getJobcode(String classCode, String jobCode, String pkCorp) throws BusinessException {
		String sql = "select jobcode from bd_jobbasfil where pk_jobbasfil in (select u8c_id from bd_u8datacontrast where u8_id = '"
				+ escapeSql(classCode) + "/" + escapeSql(jobCode) + "' and u8ctablename = 'bd_jobbasfil' and (pk_corp = '" + escapeSql(pkCorp)
				+ "' or pk_corp = '0001'))";
		ArrayList<String> arrayList = (ArrayList<String>) baseDAO.executeQuery(sql, new ColumnListProcessor());
		if (arrayList.size() > 0)
			return arrayList.get(0);
		else
			throw new BusinessException("未找到项目[编码:" + jobCode + "]");
	}

	// Doubles single quotes so values can be embedded in SQL string literals
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String generateUrl(Map<String, Object> keyMap, String baseUrl, String token) {
		// Expects "year-month". For example, a month part of "05" parses to 5, so iperiod carries
		// no leading zero.
		String startaccperiod = keyMap.get("startaccperiod").toString();
		int year = Integer.parseInt(startaccperiod.split("-")[0]);
		int month = Integer.parseInt(startaccperiod.split("-")[1]);
		return super.generateUrl(keyMap, baseUrl, token) + "&iyear=" + year + "&iperiod=" + month;
	}

	@Override
	public String getSql(Map<String, Object> params) throws BusinessException {
		// The left join keeps balance rows whose subject has no code entry in that year, leaving
		// ccode_name null.
		String sql = "select g.i_id,g.ccode ,c.ccode_name ,g.cexch_name ,g.cdept_id, g.cperson_id, g.ccus_id, g.csup_id, g.citem_class, g.citem_id,"
				+ "g.iperiod ,g.cbegind_c ,g.mb ,g.md ,g.mc ,g.cendd_c ,g.me ,g.mb_f ,g.md_f ,g.mc_f ,g.me_f ,g.nb_s ,g.nd_s ,g.nc_s ,g.ne_s ,g.iyear "
				+ "from gl_accass g left outer join code c on g.ccode=c.ccode and g.iyear=c.iyear";
		String startaccperiod = params.get("startaccperiod").toString();
		int year = Integer.parseInt(startaccperiod.split("-")[0]);
		int month = Integer.parseInt(startaccperiod.split("-")[1]);
		sql += " where g.iyear=" + year + " and g.iperiod=" + month + " order by g.i_id";
		return sql;
	}

	@Override
	public JSONObject adjustMsgFormat(List<Map> datas) throws BusinessException {
		// Wraps the rows under "accountass", the key that jsonObjToVO reads.
		JSONObject obj = new JSONObject();
		obj.put("accountass", datas);
		return obj;
	}

}
