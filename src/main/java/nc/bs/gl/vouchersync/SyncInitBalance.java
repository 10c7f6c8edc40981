/*
 * Turns opening account balances from the source ledger into one opening voucher (period "00") and
 * stores it as the general ledger's initial balances. Each jsonObjToVO call handles one batch of
 * "accountsum" rows and appends detail lines to the single voucher kept under key "0" in the
 * shared syncMap. It relies on per-instance state: a running detailindex and caches of auxiliary
 * data, currency keys and check-type/value keys. getSql and adjustMsgFormat shape the rows, and
 * generateUrl adds the year and period. saveOrUpdate resolves each detail's auxiliary combination
 * to an assid and then saves; the update path first refuses a book whose opening balances are
 * already built, then physically deletes the old opening data for the start year.
 */
package nc.bs.gl.vouchersync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.build.InitbuildBO;
import nc.bs.gl.init.InitDMO;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.gl.init.IInitBalance;
import nc.itf.gl.pub.IFreevaluePub;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.jdbc.framework.processor.MapProcessor;
import nc.sync.task.AbstractSyncPlugin;
import nc.sync.task.DataMappingUtils;
import nc.sync.task.IAccessDirectlyInterface;
import nc.vo.bd.b02.U8ContrastDataVO;
import nc.vo.bd.b02.U8contrastVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang3.StringUtils;

import u8c.pubitf.gl.utils.GlDataCenter;

/**
 * 期初余额
 */
public class SyncInitBalance extends AbstractSyncPlugin<VoucherVO> implements
		IAccessDirectlyInterface {

	/**
	 * Used by getAccsubj and getDataFromU8C for direct SQL queries.
	 */
	private BaseDAO baseDAO = new BaseDAO();

	/**
	 * Running 1-based detail number shared by every jsonObjToVO call on this instance, so lines
	 * from later batches continue the numbering rather than restart.
	 */
	private int detailindex = 1;
	/**
	 * Looked up once in the constructor; it resolves assids for auxiliary combinations and the
	 * keys of check types and check values.
	 */
	private IFreevaluePub freebo;

	public SyncInitBalance() {
		super();

		freebo = (IFreevaluePub) NCLocator.getInstance().lookup(IFreevaluePub.class.getName());
	}

	public String getBaseUrl() {
		return "https://api.yonyouup.com/api/accountsum/batch_get";
	}

	public String getReturnMessage() {
		return "总账期初余额";
	}

	/**
	 * Takes corp, year, book, number and details from the new voucher and rewrites every other
	 * header field with the same fixed opening-voucher values that jsonObjToVO sets, including
	 * zero totals and period "00".
	 */
	@Override
	public void copyNewToOld(VoucherVO newVO, VoucherVO oldVO,
			Map<String, Object> params) {
		oldVO.setPk_corp(newVO.getPk_corp());
		oldVO.setPk_system("XX");
		oldVO.setSystemname("外部交换平台");
		oldVO.setYear(newVO.getYear());
		oldVO.setPeriod("00");
		oldVO.setVoucherkind(new Integer(2));
		oldVO.setPk_glorgbook(newVO.getPk_glorgbook());
		oldVO.setNo(newVO.getNo());
		oldVO.setAttachment(new Integer(0));
		oldVO.setDiscardflag(new UFBoolean(false));
		oldVO.setPrepareddate(new UFDate("0002-01-01", false));
		oldVO.setExplanation("期初");
		oldVO.setDetailmodflag(new UFBoolean(false));
		oldVO.setTotalcredit(new UFDouble(0.0));
		oldVO.setTotaldebit(new UFDouble(0.0));
		oldVO.setDetail(newVO.getDetail());
	}

	/**
	 * The save path stores every voucher in vos; the update path stores only the first. Both
	 * require each detail that has auxiliary items to resolve to a non-empty assid before
	 * saveImportData is called.
	 */
	public U8ContrastDataVO[] saveOrUpdate(List<VoucherVO> vos, boolean save,
			Map<String, Object> param) throws BusinessException {
		IInitBalance initbo = (IInitBalance) NCLocator.getInstance()
				.lookup(IInitBalance.class.getName());
		if (save) {

			// One contrast record per voucher, in the same order as vos; all carry u8c_id "00",
			// the same key getSynchronizedDataByPks returns.
			U8ContrastDataVO[] returnVos = new U8ContrastDataVO[vos.size()];
			for (int i = 0; i < vos.size(); i++) {
				VoucherVO voucherVo = vos.get(i);
				for (DetailVO detail : voucherVo.getDetail()) {
					AssVO[] assVos = detail.getAss();
					if (assVos != null && assVos.length > 0) {
						// An empty assid stops the whole call with a localized error; a non-empty
						// one is written onto the detail.
						String assid = freebo.getAssID(assVos, new Boolean(
								true));

						// 未找到AssID
						if (assid.equals("")) {
							throw new BusinessException(
									NCLangResOnserver.getInstance()
											.getStrByID("pfxx",
													"UPPpfxx-000222"));
						} else {
							detail.setAssid(assid);
						}
					}
				}
				// Called only after every detail of this voucher has its assid.
				initbo.saveImportData(voucherVo);
				U8ContrastDataVO vo = new U8ContrastDataVO();
				vo.setPk_corp(vos.get(i).getPk_corp());
				vo.setU8c_id("00");
				vo.setU8_id("0");
				vo.setU8ctablename(getMainTableName());
				returnVos[i] = vo;
			}
			return returnVos;
		} else {
			// The update path needs the contrast record under "contrastVO" for the book and start
			// period.
			U8contrastVO contrast = (U8contrastVO) param.get("contrastVO");

			InitbuildBO initBuildBO = new InitbuildBO();

			// 判断账簿的期初是否构建
			int count = initBuildBO.isBuiltByGlOrgBook(
					contrast.getPk_glorgbook(), contrast
							.getU8c_startaccperiod().split("-")[0]);
			if (count > 0) {
				throw new BusinessException(
						NCLangResOnserver.getInstance().getStrByID(
								"20020401", "UPP20020401-000003"));
			}
			// 清除期初余额
			try {
				// Old opening data is deleted before the new voucher is written; any failure is
				// rethrown as a BusinessException with the original as its cause.
				InitDMO initdmo = new InitDMO();
				initdmo.physicalDeleteInitData(contrast.getPk_glorgbook(),
						contrast.getU8c_startaccperiod().split("-")[0]);
			} catch (Exception e) {
				throw new BusinessException(e.getMessage(), e);
			}
			// Only the first voucher is used here, matching jsonObjToVO, which gathers all details
			// into one voucher.
			VoucherVO voucherVo = vos.get(0);
			for (DetailVO detail : voucherVo.getDetail()) {
				AssVO[] assVos = detail.getAss();
				if (assVos != null && assVos.length > 0) {
					String assid = freebo.getAssID(assVos, new Boolean(true));

					// 未找到AssID
					if (assid.equals("")) {
						throw new BusinessException(
								NCLangResOnserver.getInstance().getStrByID(
										"pfxx", "UPPpfxx-000222"));
					} else {
						detail.setAssid(assid);
					}
				}
			}
			initbo.saveImportData(vos.get(0));
			// The update path returns no contrast records.
			return null;
		}
	}

	public String getMainTableName() {
		return "gl_balance";
	}

	/**
	 * The keys argument is not read; the result is always one empty voucher under "00" whose
	 * preparer and manager are the user mapped from the contrast record's outside-system key.
	 */
	public Map<String, VoucherVO> getSynchronizedDataByPks(Set<String> keys,
			Map<String, Object> params) throws BusinessException {
		// 组装返回格式
		Map<String, VoucherVO> returnMap = new HashMap<String, VoucherVO>();
		// 组装VO
		VoucherVO oldVO = new VoucherVO();
		returnMap.put("00", oldVO);
		U8contrastVO contrast = (U8contrastVO) params.get("contrastVO");
		String pk_user = DataMappingUtils.newInstance(this).convertBasedoc(
				contrast.getU8c_pk_outsys(), "30", "*", contrast.getPk_corp(),
				new Object[0]);
		oldVO.setPk_prepared(pk_user);
		oldVO.setPk_manager(pk_user);
		return returnMap;
	}

	/**
	 * The first call creates the voucher header; later calls reuse the voucher under "0" and
	 * append to its detail vector. pkCorp, startaccperiod and pkGlorgbook are read with toString,
	 * so each must be present in params.
	 */
	public void jsonObjToVO(JSONObject jsonObject,
			Map<String, VoucherVO> syncMap, Map<String, Object> params)
			throws BusinessException {
		U8contrastVO contrast = (U8contrastVO) params.get("contrastVO");
		boolean isDataMapping = contrast.getData_mapping();
		String pkCorp = params.get("pkCorp").toString();
		String startaccperiod = params.get("startaccperiod").toString();
		String pkGlorgbook = params.get("pkGlorgbook").toString();
		// 期初是由同一个值组成的
		String no = "0";

		VoucherVO voucher = new VoucherVO();
		Vector details = new Vector<>();

		if (syncMap.get(no) == null) {
			// 凭证主表信息
			voucher.setPk_corp(pkCorp);
			voucher.setPk_system("XX");
			voucher.setSystemname("外部交换平台");
			voucher.setYear(startaccperiod.split("-")[0]);
			voucher.setPeriod("00");
			String pk_user = DataMappingUtils.newInstance(this)
					.convertBasedoc(contrast.getU8c_pk_outsys(), "30", "*",
							contrast.getPk_corp(), new Object[0]);
			voucher.setPk_prepared(pk_user);
			voucher.setVoucherkind(new Integer(2));
			voucher.setPk_manager(pk_user);
			voucher.setPk_glorgbook(pkGlorgbook);
			voucher.setNo(Integer.parseInt(no));
			voucher.setAttachment(new Integer(0));
			voucher.setDiscardflag(new UFBoolean(false));
			voucher.setPrepareddate(new UFDate("0002-01-01", false));
			voucher.setExplanation("期初");
			voucher.setDetailmodflag(new UFBoolean(false));
			voucher.setTotalcredit(new UFDouble(0.0));
			voucher.setTotaldebit(new UFDouble(0.0));
		} else {
			voucher = syncMap.get(no);
			if (voucher.getDetail() != null) {
				// The cast holds because this method stores its own Vector as the detail list.
				details = (Vector) voucher.getDetail();
			}

		}

		JSONArray jsonArray = jsonObject.getJSONArray("accountsum");

		for (Object object : jsonArray) {
			JSONObject jObject = ((JSONObject) object);
			// 1表示是末级科目
			String subjcode = jObject.getString("ccode");
			String cbegind_c = jObject.getString("cbegind_c");
			Double mb = jObject.getDouble("mb");
			Double nb_s = jObject.getDouble("nb_s");
			Double mb_f = jObject.getDouble("mb_f");
			String cexch_name = jObject.getString("cexch_name");
			// 只处理末级且期初余额不为空的记录
			if (!"1".equals(jObject.getString("end_item_flag"))
					|| !("借".equals(cbegind_c) || "贷".equals(cbegind_c))) {
				continue;
			}
			// An empty currency name gives the book's main currency.
			String pk_currtype = getPkCurrtype(cexch_name, pkGlorgbook,
					contrast);

			// 获取该科目上的辅助数据
			Map<String, List<DetailVO>> assVos = getAssFromU8(params);

			// 如果获取到了辅助数据，使用辅助数据
			if (assVos.get(subjcode) != null
					&& assVos.get(subjcode).size() > 0) {
				// Auxiliary-derived details keep their own amounts; this loop only adds account
				// key, currency, index and explanation, and drops accounts that are not leaf
				// accounts in the target book.
				for (DetailVO detailVO : assVos.get(subjcode)) {
					Map<String, Object> accsubjMap = getAccsubj(
							detailVO.getAccsubjcode(), pkGlorgbook,
							contrast.getU8c_startaccperiod());
					if (!Boolean.parseBoolean(accsubjMap.get("isLast")
							.toString())) {
						// 非末级，不接收
						continue;
					}
					detailVO.setPk_accsubj(accsubjMap.get("pk_accsubj")
							.toString());

					detailVO.setPk_currtype(pk_currtype);
					detailVO.setDetailindex(detailindex);
					detailVO.setExplanation("期初凭证分录" + detailindex);
					detailindex++;
					details.add(detailVO);
				}
			} else {
				// 获取辅助核算项
				List<nc.vo.bd.util.AssVO> asses = new ArrayList<nc.vo.bd.util.AssVO>();

				// 参照对照科目时，辅助核算项有可能会增加
				subjcode = DataMappingUtils.newInstance().convertAccubj(
						contrast, subjcode, asses, jObject, new JSONObject());
				Map<String, Object> accsubjMap = getAccsubj(subjcode,
						pkGlorgbook, contrast.getU8c_startaccperiod());
				if (!Boolean
						.parseBoolean(accsubjMap.get("isLast").toString())) {
					// 非末级，不接收
					continue;
				}
				// Only the codes are copied here; the check type and value keys are filled in the
				// pass after the loop.
				List<AssVO> assVOArrayList = new ArrayList<>();
				for (nc.vo.bd.util.AssVO ass : asses) {
					AssVO assVO = new AssVO();
					assVO.setChecktypecode(ass.getChecktypecode());
					assVO.setCheckvaluecode(ass.getCheckvaluecode());
					assVOArrayList.add(assVO);
				}
				DetailVO detailVO = new DetailVO();
				detailVO.setAss(assVOArrayList.toArray(new AssVO[0]));
				// 借算期初额加到借方
				if ("借".equals(cbegind_c)) {
					// The foreign amount falls back to the local one when mb_f is zero: mb 100
					// with mb_f 0 gives debitamount 100, while mb_f 15 gives 15.
					detailVO.setLocaldebitamount(new UFDouble(mb));
					detailVO.setDebitamount((new UFDouble(mb_f).compareTo(UFDouble.ZERO_DBL) == 0) ? new UFDouble(mb)
							: new UFDouble(mb_f));
					detailVO.setDebitquantity(new UFDouble(nb_s));
				} else if ("贷".equals(cbegind_c)) {
					detailVO.setLocalcreditamount(new UFDouble(mb));
					detailVO.setCreditamount((new UFDouble(mb_f).compareTo(UFDouble.ZERO_DBL) == 0) ? new UFDouble(mb)
							: new UFDouble(mb_f));
					detailVO.setCreditquantity(new UFDouble(nb_s));
				}

				detailVO.setPk_accsubj(accsubjMap.get("pk_accsubj").toString());
				detailVO.setPk_currtype(pk_currtype);
				detailVO.setDetailindex(detailindex);
				detailVO.setExplanation("期初凭证分录" + detailindex);
				detailindex++;
				details.add(detailVO);
			}
		}
		// Covers every detail, including those from earlier batches. The check type key must be
		// set first because getValuePkByValueCode builds its cache key from it.
		for (Object detail : details) {
			DetailVO d = (DetailVO) detail;
			if (d.getAss() == null) {
				continue;
			}
			for (AssVO ass : d.getAss()) {
				ass.setPk_Checktype(getPkBdinfoByCode(ass.getChecktypecode()));
				ass.setPk_Checkvalue(getValuePkByValueCode(ass, contrast
						.getPk_corp()));
			}
		}

		voucher.setDetail(details);

		// Stored back under "0" so the next batch and saveOrUpdate see the accumulated voucher.
		syncMap.put(no, voucher);
	}

	/**
	 * Stays null until the first getAssFromU8 call, then holds that call's result for the life of
	 * the instance.
	 */
	private Map<String, List<DetailVO>> subjToAssMap = null;

	/**
	 * 获取辅助核算项
	 */
	private Map<String, List<DetailVO>> getAssFromU8(Map<String, Object> params)
			throws BusinessException {
		if (subjToAssMap == null) {
			subjToAssMap = new SyncAssForInitBalanceFromU8()
					.syncU8Data(params);
		}
		return subjToAssMap;
	}

	/**
	 * 会计科目实体
	 */
	public Map<String, Object> getAccsubj(String subjcode, String pkGlorgbook,
			String startaccperiod) throws BusinessException {
		String year = startaccperiod.split("-")[0];
		String month = startaccperiod.split("-")[1];
		String table = "bd_accsubj";
		// 科目有启用期间
		String where = " and (beginyear < ? or (beginyear = ? and beginperiod <= ?))"
				+ " and (endyear is null or endyear > ? or (endyear = ? and endperiod > ?))";
		String sql = "select cashbankflag,pk_accsubj from bd_accsubj where subjcode = ? and pk_glorgbook = ?";
		sql = sql + where;
		SQLParameter param = new SQLParameter();
		// Parameter order must follow the placeholders: code, book, then the six period values.
		param.addParam(subjcode);
		param.addParam(pkGlorgbook);
		addPeriodParams(param, year, month);
		Map<String, Object> map = (Map<String, Object>) baseDAO.executeQuery(
				sql, param, new MapProcessor());
		if (map == null || map.isEmpty()) {
			table = "bd_accsubj_histry";
			sql = "select cashbankflag,pk_accsubj from bd_accsubj_histry where subjcode = ? and pk_glorgbook = ?"
					+ where;// 对照历史会计科目
			// The same parameters are reused because the history query has identical placeholders.
			map = (Map<String, Object>) baseDAO.executeQuery(sql, param,
					new MapProcessor());
			if (map == null || map.isEmpty()) {
				throw new BusinessException("会计科目[编码:" + subjcode
						+ "]在U8C中不存在或在期间" + startaccperiod
						+ "未启用，若设置了对照请检查是否正确，若未设置请先同步科目");
			}
		}
		// 判断当前会计科目是否是末级
		sql = "select pk_accsubj from " + table
				+ " where subjcode <> ? and subjcode like ? and pk_glorgbook = ?" + where;
		SQLParameter lastParam = new SQLParameter();
		lastParam.addParam(subjcode);
		lastParam.addParam(subjcode + "%");
		lastParam.addParam(pkGlorgbook);
		addPeriodParams(lastParam, year, month);
		Map<String, Object> obj = (Map<String, Object>) baseDAO.executeQuery(
				sql, lastParam, new MapProcessor());
		// 是末级
		map.put("isLast", obj == null || obj.isEmpty());
		return map;
	}

	/**
	 * The six values follow the where clause in order: beginyear <, beginyear =, beginperiod <=,
	 * endyear >, endyear =, endperiod >.
	 */
	private void addPeriodParams(SQLParameter param, String year, String month) {
		param.addParam(year);
		param.addParam(year);
		param.addParam(month);
		param.addParam(year);
		param.addParam(year);
		param.addParam(month);
	}

	/**
	 * Currency name to key, filled by the first lookup in getDataFromU8C.
	 */
	private Map<String, String> currtypeNamePkMap = null;

	// 本位币主键缓存
	private String pkMainCurrency = null;

	/**
	 * With an empty name, the main currency of the first book queried is cached and returned for
	 * all later calls. With data mapping on, the name is mapped through convertBasedoc; otherwise
	 * it must exactly match a currency name, or the method throws.
	 */
	public String getPkCurrtype(String currtypeName, String pkGlorgbook,
			U8contrastVO contrast) throws BusinessException {
		if (StringUtils.isEmpty(currtypeName)) {
			if (pkMainCurrency == null) {
				pkMainCurrency = GlDataCenter.getInstance().getMainCurrencyPK(
						pkGlorgbook);
				if (StringUtils.isEmpty(pkMainCurrency)) {
					throw new BusinessException("未设置本位币");
				}
			}
			return pkMainCurrency;
		}

		// bd_currtype
		if (contrast.getData_mapping()) {
			return DataMappingUtils.newInstance(this).convertBasedoc(
					contrast.getU8c_pk_outsys(), "44", currtypeName,
					contrast.getPk_corp(), new Object[0]);
		} else {
			String pk_currtype = getDataFromU8C(currtypeName, "44");
			// 如果获取不到币种就直接抛异常
			if (StringUtils.isEmpty(pk_currtype)) {
				throw new BusinessException("未找到[名称:" + currtypeName
						+ "]币种，请同步或做对照");
			}
			return pk_currtype;
		}
	}

	// 需要处理月份
	@Override
	public String generateUrl(Map<String, Object> keyMap, String baseUrl,
			String token) {
		// "2020-03" gives "&iyear=2020&iperiod=3"; parseInt drops the leading zero.
		String startaccperiod = keyMap.get("startaccperiod").toString();
		int year = Integer.parseInt(startaccperiod.split("-")[0]);
		int month = Integer.parseInt(startaccperiod.split("-")[1]);
		return super.generateUrl(keyMap, baseUrl, token) + "&iyear=" + year
				+ "&iperiod=" + month;
	}

	public String getSql(Map<String, Object> params) throws BusinessException {
		// Joins the account code table on code and year to supply the leaf flag as end_item_flag;
		// the column names are the keys jsonObjToVO reads.
		String sql = "select g.i_id, g.ccode,convert(smallint, c.bend) as end_item_flag,c.ccode_name ,g.cexch_name ,g.iperiod ,g.cbegind_c ,g.mb ,g.md ,g.mc ,g.cendd_c ,g.me ,g.mb_f ,g.md_f ,g.mc_f ,g.me_f ,g.nb_s ,g.nd_s ,g.nc_s ,g.ne_s ,g.iyear from gl_accsum g left outer join code c on g.ccode=c.ccode  and g.iyear=c.iyear";
		String startaccperiod = params.get("startaccperiod").toString();
		int year = Integer.parseInt(startaccperiod.split("-")[0]);
		int month = Integer.parseInt(startaccperiod.split("-")[1]);
		// Year and month pass through parseInt, so only integers enter the SQL text.
		sql += " where g.iyear=" + year + " and g.iperiod=" + month
				+ " order by g.i_id";
		return sql;
	}

	public JSONObject adjustMsgFormat(List<Map> datas) throws BusinessException {
		JSONObject obj = new JSONObject();
		// Wraps the rows under "accountsum", the key jsonObjToVO reads.
		obj.put("accountsum", datas);
		return obj;
	}

	private Map<String, String> codeToPkbdinfo = new HashMap<>();

	/**
	 * 根据辅助核算项编码获取主键
	 */
	private String getPkBdinfoByCode(String checktypecode)
			throws BusinessException {
		// Only non-empty results are cached; a code with no match throws rather than being cached
		// as empty.
		String pkBdInfo = codeToPkbdinfo.get(checktypecode);
		if (StringUtils.isEmpty(pkBdInfo)) {
			pkBdInfo = freebo.getPkBdinfoByCode(checktypecode);
			if (StringUtils.isEmpty(pkBdInfo)) {
				throw new BusinessException("根据辅助核算类型编码[" + checktypecode
						+ "]无法找到对应数据");
			}
			codeToPkbdinfo.put(checktypecode, pkBdInfo);
		}
		return pkBdInfo;
	}

	private Map<String, String> codeToPkCheckvalue = new HashMap<>();

	/**
	 * 根据辅助核算值编码获取主键
	 */
	private String getValuePkByValueCode(AssVO ass, String pkCorp)
			throws BusinessException {
		// The key joins the check type key with the value code, so the same value code under
		// different check types resolves separately.
		String pkCheckvalue = codeToPkCheckvalue.get(ass.getPk_Checktype()
				+ ass.getCheckvaluecode());
		if (StringUtils.isEmpty(pkCheckvalue)) {
			pkCheckvalue = freebo.getValuePkByValueCode(ass.getPk_Checktype(),
					pkCorp, ass.getCheckvaluecode());
			if (StringUtils.isEmpty(pkCheckvalue)) {
				throw new BusinessException("根据辅助核算值编码["
						+ ass.getCheckvaluecode() + "]无法找到对应数据，对应的辅助核算类型编码为"
						+ ass.getChecktypecode());
			}
			codeToPkCheckvalue.put(ass.getPk_Checktype()
					+ ass.getCheckvaluecode(), pkCheckvalue);
		}
		return pkCheckvalue;
	}

	/**
	 * Only bd code "44" (currency) is handled; any other code returns null. The first call loads
	 * every currency name, and if names repeat, the row read last wins.
	 */
	public String getDataFromU8C(String u8Data, String bdCode,
			Object... extParams) throws BusinessException {
		String sql = null;
		String returnValue = null;
		switch (bdCode) {
		case "44":
			if (currtypeNamePkMap == null) {
				sql = "select currtypename,pk_currtype from bd_currtype";
				List<Map> results = (List<Map>) baseDAO.executeQuery(sql,
						new MapListProcessor());
				Map<String, String> returnMap = new HashMap<>();
				if (results != null) {
					for (Map result : results) {
						returnMap.put(result.get("currtypename").toString(),
								result.get("pk_currtype").toString());
					}
				}
				currtypeNamePkMap = returnMap;
			}
			returnValue = currtypeNamePkMap.get(u8Data);
			break;
		}
		return returnValue;
	}
}
