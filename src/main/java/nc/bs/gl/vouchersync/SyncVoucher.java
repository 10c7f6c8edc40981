/*
 * Imports accounting vouchers from another ledger into VoucherVO objects, reading detail rows
 * either from the remote voucher API or directly by SQL. A run starts with a setSyncStatus call or
 * queryFailInit, which clears the shared caches and sets the period. setBeginAndEnd then builds
 * the filters that getSql and generateUrl use. Each batch of rows goes through jsonObjToVO, which
 * groups rows by source voucher id and resolves voucher types, users, subjects, currencies and
 * cashflow items; adjustMsgFormat wraps row lists under the key that jsonObjToVO reads. The detail
 * and cashflow groupings go into instance maps that persist across batches. saveOrUpdate then runs
 * a cashflow handler on those groupings for each voucher and saves or updates it, and writeLog
 * records every failure as a sync failure log.
 */
package nc.bs.gl.vouchersync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.voucher.VoucherBO;
import nc.bs.gl.vouchersync.cashflowhandler.DefaultCashflowHandler;
import nc.bs.logging.Logger;
import nc.bs.pub.doubleu.IDoubleUBackgroundWorkPlugin;
import nc.itf.gl.vouchersync.ICashflowHandler;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.jdbc.framework.processor.MapProcessor;
import nc.sync.task.AbstractSyncPlugin;
import nc.sync.task.DataMappingUtils;
import nc.sync.task.IAccessDirectlyInterface;
import nc.vo.bd.b02.U8ContrastDataVO;
import nc.vo.bd.b02.U8contrastVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.pa.SyncFailLogVO;

import org.apache.commons.lang3.StringUtils;

import u8c.bs.utils.SqlUtils;
import u8c.pubitf.gl.utils.GlDataCenter;
import u8c.pubitf.gl.utils.GlNumberFormat;

/**
 * Per-run state lives in instance fields, so one instance should handle one period at a time and
 * runs must not overlap on the same instance.
 */
public class SyncVoucher extends AbstractSyncPlugin<VoucherVO> implements IAccessDirectlyInterface {
	/**
	 * Holds one of the three SYNC_STATUS values; jsonObjToVO reads it to drop vouchers that do not
	 * match the chosen filter.
	 */
	private String syncStatus;	//同步状态
	/**
	 * Set by clearGlobalCache. getAccsubj splits it on '-' into year and month, getAccsubjFromU8
	 * takes its first four characters as the year, and it is the first segment of every voucher
	 * key "period/voucherType/number".
	 */
	private String period;
	private static String SYNC_STATUS_BOOKKEEPING = "Bookkeeping";	//仅同步已记账
	private static String SYNC_STATUS_FREE = "Free";	//仅同步未签章
	private static String SYNC_STATUS_ALL = "All";	//同步所有
	
	
	/**
	 * Appended unchanged to the superclass URL in generateUrl, so each piece must start with '&'.
	 */
	private String apiCondition = "";	//接口拼接条件，用于区别日期范围
	/**
	 * Where clause used by getSql; setBeginAndEnd replaces it whole and queryFailInit extends it.
	 */
	private String sqlWhere = "";
	
	private BaseDAO baseDAO = new BaseDAO();
	
	protected String logFileName;
	/**
	 * Set by writeLog whenever a failure is recorded; nothing in this class resets it.
	 */
	protected boolean hasError = false;
	/**
	 * Fixed at construction, so every failure log written by one instance carries the same sync
	 * time.
	 */
	private UFDateTime now = new UFDateTime(System.currentTimeMillis());
	
	
	
	
	
	/**
	 * Prepares a re-run for specific failed vouchers, and the order matters. setSyncStatusAll
	 * clears caches and sets the period, setBeginAndEnd then replaces sqlWhere, and only after
	 * that is the IN condition appended; calling setBeginAndEnd again later would drop it.
	 */
	public void queryFailInit(String period, String startdate, String enddate, Set<String> datanos) {
		setSyncStatusAll(period);
		setBeginAndEnd(startdate, enddate);
		// Fallback condition that matches no row, so if building the IN list fails the query
		// returns nothing instead of every voucher in the date range.
		String insql = "1=0";
		try {
			// The expression rebuilds the same "type-number" id that getSql returns as ino_id, so
			// each datanos entry must have that form, for example "X-15".
			insql = SqlUtils.getInSQLAndTableName("g.csign + '-' + convert(nvarchar(30), g.ino_id)", datanos.toArray(new String[0]), false)[0];
		} catch (BusinessException e) {
			Logger.error(e.getMessage(), e);
		}
		sqlWhere += " and " + insql;
	}
	
	/**
	 * Each of these three setters starts a new run: besides choosing the filter, it resets
	 * counters, caches and the current period through clearGlobalCache.
	 */
	protected void setSyncStatusBookkeeping(String period) {
		this.syncStatus = SYNC_STATUS_BOOKKEEPING;
		clearGlobalCache(period);
	}
	
	protected void setSyncStatusFree(String period) {
		this.syncStatus = SYNC_STATUS_FREE;
		clearGlobalCache(period);
	}
	
	protected void setSyncStatusAll(String period) {
		this.syncStatus = SYNC_STATUS_ALL;
		clearGlobalCache(period);
	}
	
	private boolean isSyncStatusBookkeeping() {
		return SYNC_STATUS_BOOKKEEPING.equals(this.syncStatus);
	}
	
	private boolean isSyncStatusFree() {
		return SYNC_STATUS_FREE.equals(this.syncStatus);
	}
	
	/**
	 * Builds both filters from one pair of optional bounds, and an empty or null bound adds
	 * nothing to either. Example: begin "B" and an empty end give sqlWhere "where 1=1 and
	 * g.iperiod <= 12 and g.dbill_date>='B' " and apiCondition "&date_begin=B".
	 */
	protected void setBeginAndEnd(String begin, String end) {
		//只取期间月份不大于12的数据
		String sql = "where 1=1 and g.iperiod <= 12 ";
		String api = "";
		if(StringUtils.isNotEmpty(begin)){
			sql = sql + "and g.dbill_date>=" + quoteLiteral(begin) + " ";
			api = api + "&date_begin=" + begin;
		}
		if(StringUtils.isNotEmpty(end)){
			sql = sql + "and g.dbill_date<=" + quoteLiteral(end) + " ";
			api = api + "&date_end=" + end;
		}
		
		this.apiCondition = api;
		this.sqlWhere = sql;
	}
	
	/**
	 * Wraps the value in single quotes and doubles any embedded quote, so x'y becomes 'x''y' and
	 * stays one SQL string literal.
	 */
	private static String quoteLiteral(String value) {
		return "'" + value.replace("'", "''") + "'";
	}
	
	
	public String getBaseUrl() {
		return "https://api.yonyouup.com/api/voucherdetails/batch_get";
	}

	public String getReturnMessage() {
		return "";
	}

	/**
	 * Copies only the prepared date, voucher type, preparer and details onto the existing voucher;
	 * its checker, cashier, bookkeeper, discard flag and number keep their old values.
	 */
	@Override
	public void copyNewToOld(VoucherVO newVO, VoucherVO oldVO,
			Map<String, Object> params) {
		oldVO.setPrepareddate(newVO.getPrepareddate());
		oldVO.setPk_vouchertype(newVO.getPk_vouchertype());
		oldVO.setPk_prepared(newVO.getPk_prepared());
		oldVO.setDetail(newVO.getDetail());
	}
	
	
	
	//对所有已缓存凭证执行现金流量处理
	public void handleFlowHandler() {
		
		// Runs the cashflow handler for every voucher registered by jsonObjToVO. Each voucher's
		// source id comes from u8cToU8Map, and that id selects the cached detail and cashflow
		// maps; a failing voucher is only logged and the loop goes on.
		for(String key : u8cToU8Map.keySet()){
			try {
				
				getCashFlowHandler(globalDetailMap.get(u8cToU8Map.get(key)), globalCashflowMap.get(u8cToU8Map.get(key))).execHandle();
			} catch (BusinessException e) {
				Logger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * For each voucher, the cashflow handler runs first on that voucher's cached details and
	 * cashflow lines. If the handler throws a BusinessException, the failure is logged and the
	 * voucher is neither saved nor updated. Any other exception from save or update is also
	 * logged, so one bad voucher does not stop the batch.
	 */
	public U8ContrastDataVO[] saveOrUpdate(List<VoucherVO> vos, boolean save,
			Map<String, Object> param) throws BusinessException {
		U8contrastVO contrast = (U8contrastVO) param.get("contrastVO");
		if(save){
			List<U8ContrastDataVO> returnVos = new ArrayList<>();
			for (int i = 0; i < vos.size(); i++) {
				// Rebuilds the key that jsonObjToVO used, so the period field must still hold the
				// same value; the mapped value is the source ino_id, which also serves as the data
				// number in failure logs.
				String key = u8cToU8Map.get(period + "/" + vos.get(i).getPk_vouchertype() + "/" + String.valueOf(vos.get(i).getNo()));
				try{
					try{
						getCashFlowHandler(globalDetailMap.get(key), globalCashflowMap.get(key)).execHandle();
					}catch(BusinessException e){
						writeLog(key, vos.get(i).getPrepareddate().toString(), contrast.getPk_u8c_contrast(), e.getMessage());
						continue;
					}
					
					saveVoucher(period, vos.get(i));
				}catch(Exception e){
					writeLog(key, vos.get(i).getPrepareddate().toString(), contrast.getPk_u8c_contrast(), e.getMessage());
				}
			}
			
			// Runs once after the whole save loop; a failure here is only logged and does not
			// change the returned result.
			try {
				VoucherBO bo = new VoucherBO();
				// param must carry "pkGlorgbook"; otherwise toString on null throws, and the
				// surrounding catch turns that into a log entry.
				bo.reloadVoucherUser(param.get("pkGlorgbook").toString());
			} catch (Exception e) {
				Logger.error("reloadVoucherUser failed,error message is:" + e.getMessage());
			}
			
			return returnVos.toArray(new U8ContrastDataVO[returnVos.size()]);
		}else{
			for (int i = 0; i < vos.size(); i++) {
				String key = u8cToU8Map.get(period + "/" + vos.get(i).getPk_vouchertype() + "/" + String.valueOf(vos.get(i).getNo()));
				try{
					try{
						getCashFlowHandler(globalDetailMap.get(key), globalCashflowMap.get(key)).execHandle();
					}catch(BusinessException e){
						writeLog(key, vos.get(i).getPrepareddate().toString(), contrast.getPk_u8c_contrast(), e.getMessage());
						continue;
					}
					
					updateVoucher(vos.get(i));
				}catch(Exception e){
					writeLog(key, vos.get(i).getPrepareddate().toString(), contrast.getPk_u8c_contrast(), e.getMessage());
				}
			}
			
			return null;
		}
		
	}
	
	/**
	 * Creates a new handler per call and primes it with one voucher's detail map (keyed CASHBANK
	 * or NONCASHBANK) and cashflow map (keyed by entry index); either map may be null if the
	 * voucher was never parsed.
	 */
	private ICashflowHandler getCashFlowHandler(Map<String, List<DetailVO>> detailMap, Map<String, List<CashflowcaseVO>> cashflowMap){
		ICashflowHandler handler = new DefaultCashflowHandler();
		handler.resources(detailMap, cashflowMap);
		return handler;
	}
	
	/**
	 * no is the source voucher id. The period and timestamp come from instance state, so this must
	 * run after a setSyncStatus call has set the period.
	 */
	private void writeLog(String no, String preparedDate, String pk_u8c_contrast, String errMsg){
		//记录日志
		IDoubleUBackgroundWorkPlugin plugin = (IDoubleUBackgroundWorkPlugin) NCLocator.getInstance().lookup(IDoubleUBackgroundWorkPlugin.class.getName());
		hasError = true;
		
		SyncFailLogVO failLog = new SyncFailLogVO();
		failLog.setDatano(no);
		failLog.setPeriod(period);
		failLog.setPk_u8c_contrast(pk_u8c_contrast);
		failLog.setSynctime(now);
		failLog.setErrormsg(errMsg);
		try {
			// A failed insert is only logged; hasError has already been set by this point.
			plugin.insertlog_RequiresNew(failLog);
		} catch (BusinessException e) {
			Logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * The base version always throws, so a subclass must override it for the save branch of
	 * saveOrUpdate to store anything; otherwise every voucher ends in the catch and is logged.
	 */
	public String saveVoucher(String period, VoucherVO voucherVO) throws BusinessException{
		throw new BusinessException("需要子类重写该方法");
	}
	
	/**
	 * Empty here, so unless a subclass overrides it, the update branch of saveOrUpdate only runs
	 * the cashflow handler.
	 */
	public void updateVoucher(VoucherVO vo) throws BusinessException{
	}

	public String getMainTableName() {
		return "gl_voucher";
	}
	
	/**
	 * Loads vouchers by primary key and indexes the result by each voucher's primary key; a null
	 * query result yields an empty map.
	 */
	public Map<String, VoucherVO> getSynchronizedDataByPks(Set<String> keys,
			Map<String, Object> params) throws BusinessException {
		VoucherVO[] vos = new VoucherBO().queryByPks(keys.toArray(new String[keys.size()]));
		Map<String, VoucherVO> returnMap = new HashMap<>();
		if(vos != null){
			for(VoucherVO vo : vos){
				returnMap.put(vo.getPrimaryKey(), vo);
			}
		}
		return returnMap;
	}
	
	//全局控制缓存
	private Map<String, Set<Integer>> globalRepeatSet = new HashMap<String, Set<Integer>>();
	/**
	 * Per source voucher id, cashflow lines grouped by entry index held as a string.
	 */
	private Map<String, Map<String, List<CashflowcaseVO>>> globalCashflowMap = new HashMap<>();
	/**
	 * Per source voucher id, detail lines grouped under "CASHBANK" or "NONCASHBANK" by the
	 * subject's cashbankflag. This map and the ones above survive across calls to jsonObjToVO, so
	 * a voucher split over several batches keeps accumulating.
	 */
	private Map<String, Map<String, List<DetailVO>>> globalDetailMap = new HashMap<String, Map<String, List<DetailVO>>>();
	private Set<String> errorSet = new HashSet<>();	//某个ino_id下有错误后剩余的该凭证分录跳过
	private Map<String, String> u8cToU8Map = new HashMap<String, String>();	//以期间/凭证类别/凭证号为键，缓存对应的U8单号
	
	public Map<String, String> getU8cToU8Map() {
		return u8cToU8Map;
	}
	
	/**
	 * 清空全局缓存
	 */
	private void clearGlobalCache(String period){
		// The superclass counters restart at zero with each run.
		super.addNum = 0;
		super.updateNum = 0;
		this.period = period;
		globalRepeatSet.clear();
		globalCashflowMap.clear();
		globalDetailMap.clear();
		errorSet.clear();
		// Only these maps are cleared. The subject, user, currency, main currency and price scale
		// caches further down carry over to the next run on the same instance.
		u8cToU8Map.clear();
	}
	
	
	/**
	 * On a miss, returns a fresh empty map without storing it; jsonObjToVO stores it in
	 * globalDetailMap after filling it.
	 */
	private Map<String, List<DetailVO>> getDetailMapFromGlobal(String ino_id){
		Map<String, List<DetailVO>> detailMap = globalDetailMap.get(ino_id);
		if(detailMap == null){
			return new HashMap<String, List<DetailVO>>();
		}
		return detailMap;
	}
	
	
	/**
	 * Turns the "voucherdetails" rows of one batch into vouchers in syncMap. Rows are grouped by
	 * ino_id, header fields come from the first row of each group, and each row becomes at most
	 * one detail line. Lookup failures are collected into errorMsg instead of being thrown; unless
	 * getFailVoucher is on, a voucher with any error is removed, logged once and put in errorSet,
	 * so its rows in later batches are skipped.
	 */
	public void jsonObjToVO(JSONObject jsonObject,
			Map<String, VoucherVO> syncMap, Map<String, Object> params) {
		System.out.println(now);
		U8contrastVO contrast = (U8contrastVO) params.get("contrastVO");
		boolean dataMapping = contrast.getData_mapping().booleanValue();
		// Only the exact string "true" turns this on; null or any other value leaves it off.
		boolean getFailVoucher = "true".equals(params.get("getFailVoucher") == null ? null : params.get("getFailVoucher").toString());
		
		String pkCorp = contrast.getPk_corp();
		String PkGlorgbook = contrast.getPk_glorgbook();
		
		JSONArray jsonArray = jsonObject.getJSONArray("voucherdetails");
		// A linked map keeps the order in which ids first appear, so vouchers are built in row
		// order.
		Map<String, ArrayList<Object>> voucherMap = new LinkedHashMap<>();
		if(jsonArray != null && jsonArray.size() > 0){
			for(Object object: jsonArray){
				JSONObject jObject = (JSONObject) object;
				// Rows without a voucher id are dropped without logging.
				if(StringUtils.isEmpty(jObject.getString("ino_id"))){
					continue;
				}
				
				String ino_id = jObject.getString("ino_id");
				if(voucherMap.get(ino_id) == null){
					ArrayList<Object> arrayList = new ArrayList<>();
					arrayList.add(jObject);
					voucherMap.put(ino_id, arrayList);
				}else{
					voucherMap.get(ino_id).add(jObject);
				}
			}
		}
		
		if(voucherMap.size() > 0){
			for(String ino_id : voucherMap.keySet()){
				// An id that failed in an earlier batch of this run stays excluded.
				if(errorSet.contains(ino_id)){
					continue;
				}
				// The id has the form "type-number", and the second part after splitting on '-'
				// must parse as an integer. For example, "X-15" gives 15; a non-numeric part
				// throws NumberFormatException out of this method.
				Integer no = Integer.parseInt(ino_id.split("-")[1]);
				ArrayList<Object> detailList = voucherMap.get(ino_id);
				JSONObject jObject = (JSONObject) detailList.get(0);
				// The first row's date and people stand for the whole voucher.
				UFDate preparedDate = new UFDate(jObject.getDate("date"));
				
				
				
				String PKVoucherType = null;
				String errorMsg = "";
				//操作人的相关信息
				String casher = jObject.getString("ccashier");	//出纳
				String checked = jObject.getString("ccheck");	//审核
				String manager = jObject.getString("cbook");	//记账
				String billmaker = jObject.getString("bill");	//制单
				// 仅同步已记账
				if(this.isSyncStatusBookkeeping()){
					// Bookkeeping mode keeps only vouchers with a bookkeeper. Free mode keeps only
					// vouchers with no cashier, checker or bookkeeper. All keeps everything.
					// Skipped vouchers never enter syncMap or the caches.
					if(StringUtils.isEmpty(manager)){
						continue;
					}
				}else if(this.isSyncStatusFree()){	//仅同步未签章
					if(StringUtils.isNotEmpty(casher) || StringUtils.isNotEmpty(checked) || StringUtils.isNotEmpty(manager)){
						continue;
					}
				}
				// If the type cannot be resolved and getFailVoucher is on, the raw type prefix of
				// the id becomes the type key so the voucher can still be built; otherwise
				// PKVoucherType stays null and the key contains "null".
				try{
					PKVoucherType = getPKVoucherType(jObject.getString("ino_id").split("-")[0], PkGlorgbook, dataMapping, contrast.getU8c_pk_outsys());
				}catch(BusinessException e){
					errorMsg += e.getMessage() + ";";
					if(getFailVoucher){
						PKVoucherType = jObject.getString("ino_id").split("-")[0];
					}
				}
				// A voucher already in syncMap from an earlier batch keeps its header, and only
				// new detail lines are added below.
				VoucherVO voucherVO = syncMap.get(period + "/" + PKVoucherType + "/" + no);
				if(voucherVO == null){
					voucherVO = new VoucherVO();
					syncMap.put(period + "/" + PKVoucherType + "/" + String.valueOf(no), voucherVO);
					// Links the key back to the source id so saveOrUpdate and handleFlowHandler
					// can find the cached details and cashflow lines.
					u8cToU8Map.put(period + "/" + PKVoucherType + "/" + String.valueOf(no), ino_id);
					
					voucherVO.setPk_glorgbook(PkGlorgbook);
					voucherVO.setPk_corp(pkCorp);
					voucherVO.setPrepareddate(preparedDate);
					voucherVO.setPk_vouchertype(PKVoucherType);
					voucherVO.setNo(no);
					voucherVO.setAttachment(0);
					// A missing preparer name leaves the preparer empty with no error, while a
					// name that fails lookup adds to errorMsg.
					if(StringUtils.isEmpty(billmaker)){
						voucherVO.setPk_prepared(null);
					}else{
						String pk_prepared = null;
						try{
							pk_prepared = getUserPk(billmaker, params);
						}catch(BusinessException e){
							errorMsg += e.getMessage() + ";";
						}
						voucherVO.setPk_prepared(pk_prepared);
					}
					Integer flag = jObject.getInteger("iflag");
					// Only iflag 1 marks the voucher as discarded; null or any other value counts
					// as not discarded.
					voucherVO.setDiscardflag(flag != null && flag == 1 ? UFBoolean.TRUE : UFBoolean.FALSE);
					// Discarded vouchers get no checker, cashier or bookkeeper.
					if(!voucherVO.getDiscardflag().booleanValue()){
						String pk_checked = null;
						if(StringUtils.isNotEmpty(checked)){
							try{
								pk_checked = getUserPk(checked, params);
							}catch(BusinessException e){
								errorMsg += e.getMessage() + ";";
							}
						}
						voucherVO.setPk_checked(pk_checked);
						String pk_casher = null;
						if(StringUtils.isNotEmpty(casher)){
							try{
								pk_casher = getUserPk(casher, params);
							}catch(BusinessException e){
								errorMsg += e.getMessage() + ";";
							}
						}
						voucherVO.setPk_casher(pk_casher);
						String pk_manager = null;
						if(StringUtils.isNotEmpty(manager)){
							try{
								pk_manager = getUserPk(manager, params);
							}catch(BusinessException e){
								errorMsg += e.getMessage() + ";";
							}
						}
						voucherVO.setPk_manager(pk_manager);
					}
				}
				
				// Collects the detail lines built in this batch; they are appended to the
				// voucher's existing list after the loop.
				Vector vector = new Vector();
				// Reuses the set and maps from earlier batches of the same id, so duplicate checks
				// and groupings span batches.
				Set<Integer> repeatSet = globalRepeatSet.get(ino_id) == null ? new HashSet<Integer>() : globalRepeatSet.get(ino_id);
				Map<String, List<CashflowcaseVO>> cashflowMap = globalCashflowMap.get(ino_id) == null ? new HashMap<String, List<CashflowcaseVO>>() : globalCashflowMap.get(ino_id);
				Map<String, List<DetailVO>> detailMap = getDetailMapFromGlobal(ino_id);
				for(Object object : detailList){
					JSONObject jObject2 = (JSONObject) object;
					ArrayList<AssVO> assVOArrayList = new ArrayList<>();
					String subjcode = jObject2.getString("code");
					List<nc.vo.bd.util.AssVO> asses = new ArrayList<>();
					JSONObject u8Subj = null;
					try {
						// Subject definitions are looked up by the period's first four characters.
						// A missing subject adds an error and leaves u8Subj null and subjcode
						// unconverted.
						u8Subj = getAccsubjFromU8(period.substring(0, 4), subjcode, params);
						// Mapping mode converts the code through the mapping setup. Either branch
						// can also fill asses with check type and value pairs taken from the row.
						if(dataMapping) {
							subjcode = DataMappingUtils.newInstance().convertAccubj(contrast, subjcode, asses, jObject2, u8Subj);
						}else {
							subjcode = DataMappingUtils.newInstance().handleVoucherDetail(contrast, subjcode, asses, jObject2, u8Subj);
						}
					} catch (BusinessException e) {
						errorMsg += e.getMessage() + ";";
					}
					
						// Copies each check type and value code pair into the voucher-side AssVO
						// type.
						for(nc.vo.bd.util.AssVO ass : asses){
							AssVO assVO = new AssVO();
							assVO.setChecktypecode(ass.getChecktypecode());
							assVO.setCheckvaluecode(ass.getCheckvaluecode());
							assVOArrayList.add(assVO);
						}
					
					Map<String, Object> accsubjMap = null;
					try{
						// The subject must exist and be active in the current period. On failure
						// accsubjMap stays null, so the line gets no subject and is not grouped in
						// detailMap.
						accsubjMap = getAccsubj(subjcode, PkGlorgbook);
					}catch(BusinessException e){
						errorMsg += e.getMessage() + ";";
					}
					Integer inid = jObject2.getInteger("inid");
					String pk_currtype = null;
					try{
						// An empty currency name resolves to the book's main currency.
						pk_currtype = getPkCurrtype(jObject2.getString("cexch_name"), PkGlorgbook, contrast);
					}catch(BusinessException e){
						errorMsg += e.getMessage() + ";";
					}
					
					//如果存在现金流量项目
					if(StringUtils.isNotEmpty(jObject2.getString("ccashitem"))){
						// Cashflow lines are collected before the duplicate check because getSql
						// joins one row per cashflow record, so the same entry repeats once per
						// cashflow line and each repeat still has to contribute its line.
						String pkCashflow = null;
						try {
							pkCashflow = getPkCashflow(jObject2.getString("ccashitem"), pkCorp, dataMapping,contrast.getU8c_pk_outsys());
						} catch (BusinessException e) {
							errorMsg += e.getMessage() + ";";
						}
						CashflowcaseVO cashflowcaseVO = new CashflowcaseVO();
						UFDouble moneymain = null;
						UFDouble money = null;
						// The debit amount applies unless the credit amount is also non-zero, in
						// which case the credit amount overwrites it; with a currency name, money
						// takes the foreign amount. Example: ccash_md 0, ccash_mc 50 and no
						// currency give money 50, and both zero leave money null.
						if(jObject2.getDouble("ccash_md") != null && !jObject2.getDouble("ccash_md").equals(0.0)){
							moneymain = new UFDouble(jObject2.getDouble("ccash_md"));
							money = moneymain;
							if(StringUtils.isNotEmpty(jObject2.getString("cexch_name"))){
								money = new UFDouble(jObject2.getDouble("ccash_md_f"));
							}
						}
						if(jObject2.getDouble("ccash_mc") != null && !jObject2.getDouble("ccash_mc").equals(0.0)){
							moneymain = new UFDouble(jObject2.getDouble("ccash_mc"));
							money = moneymain;
							if(StringUtils.isNotEmpty(jObject2.getString("cexch_name"))){
								money = new UFDouble(jObject2.getDouble("ccash_mc_f"));
							}
						}
						cashflowcaseVO.setMoney(money);
						cashflowcaseVO.setCashflowcode(jObject2.getString("ccashitem"));
						cashflowcaseVO.setPk_cashflow(pkCashflow);
						cashflowcaseVO.setM_pk_currtype(pk_currtype);
						
						String key = null;
						// Keyed by the entry index, so inid 3 gives "3", which matches the
						// detailindex set on the detail line.
						key = inid.toString();
						
						if(cashflowMap.get(key) == null){
							cashflowMap.put(key, new ArrayList<CashflowcaseVO>());
						}
						cashflowMap.get(key).add(cashflowcaseVO);
					}
					
					//本次已同步过该分录，跳过
					if(!repeatSet.add(inid)){
						continue;
					}
					
					DetailVO detailVO = new DetailVO();
					detailVO.setPk_accsubj(accsubjMap == null ? null : accsubjMap.get("pk_accsubj").toString());
					Double localdebitamount = jObject2.getDouble("md");
					Double localcreditamount = jObject2.getDouble("mc");
					Double debitamount = jObject2.getDouble("md_f");
					Double creditamount = jObject2.getDouble("mc_f");
					Double excrate2 = jObject2.getDouble("nfrat");
					Double debitquantity = jObject2.getDouble("nd_s");
					Double creditquantity = jObject2.getDouble("nc_s");
					jObject2.getDouble("iprice");
					//结算号、日期
					String ph = jObject2.getString("cn_id");
					Date fsrq = jObject2.getDate("dt_date");
					// The settlement number and date go into the check fields when cashbankflag is
					// "2". They go into free items 1 and 2 when the source subject has person,
					// customer or supplier accounting and the target subject has accremove "Y".
					// Both can apply to the same line.
					if(accsubjMap != null){
						//cashbankflag为2时填充结算号、结算日期
						if("2".equals(accsubjMap.get("cashbankflag").toString())){
							detailVO.setCheckno(ph);
							detailVO.setCheckdate(fsrq == null ? null : new UFDate(fsrq));
						}
						if(u8Subj != null){
							//U8科目有个人、客户或供应商往来核算
							if("1".equals(u8Subj.getString("person_acc")) 
									|| "1".equals(u8Subj.getString("cust_acc")) 
									|| "1".equals(u8Subj.getString("supplier_acc"))){
								//科目accremove为Y时，票号和日期写入自由项1、2
								if(accsubjMap.get("accremove") != null && "Y".equals(accsubjMap.get("accremove").toString())){
									detailVO.setFree1(ph);
									detailVO.setFree2(fsrq == null ? null : new UFDate(fsrq).toString());
								}
							}
						}
					}
					
					detailVO.setPk_currtype(pk_currtype);
					// A null or zero foreign amount falls back to the local amount, so md 100 with
					// md_f 0 gives debitamount 100.
					detailVO.setDebitamount(debitamount == null || debitamount == 0 ? new UFDouble(localdebitamount) : new UFDouble(debitamount));
					detailVO.setCreditamount(creditamount == null || creditamount == 0 ? new UFDouble(localcreditamount) : new UFDouble(creditamount));
					detailVO.setExcrate2(new UFDouble(excrate2));
					detailVO.setDebitquantity(new UFDouble(debitquantity));
					detailVO.setCreditquantity(new UFDouble(creditquantity));
					
					//辅助核算
					AssVO[] assVOs = new AssVO[assVOArrayList.size()];
					// With no check items, ass stays unset instead of becoming an empty array.
					if(assVOs.length > 0){
						detailVO.setAss(assVOArrayList.toArray(assVOs));
					}
					// Price is amount divided by quantity, and when both local sides are non-zero
					// the credit side overwrites it. Example: amount 100 and quantity 4 give 25,
					// formatted to the configured scale.
					if(localdebitamount != null && localdebitamount != 0){
						detailVO.setLocaldebitamount(new UFDouble(localdebitamount));
						detailVO.setPrice(trialPrice(pkCorp, detailVO.getDebitquantity(), detailVO.getDebitamount()));
					}
					if(localcreditamount != null && localcreditamount != 0){
						detailVO.setLocalcreditamount(new UFDouble(localcreditamount));
						detailVO.setPrice(trialPrice(pkCorp, detailVO.getCreditquantity(), detailVO.getCreditamount()));
					}
					
					// A cashbankflag of "1" or "2" files the line under CASHBANK and any other
					// value under NONCASHBANK; these groups are what the cashflow handler
					// receives.
					if(accsubjMap != null){
						String cashbankflag = "CASHBANK";
						if(!accsubjMap.get("cashbankflag").toString().equals("1")
								&& !accsubjMap.get("cashbankflag").toString().equals("2")){
							cashbankflag = "NONCASHBANK";
						}
						if(detailMap.get(cashbankflag) == null){
							detailMap.put(cashbankflag, new ArrayList<DetailVO>());
						}
						detailMap.get(cashbankflag).add(detailVO);
					}
					detailVO.setDetailindex(inid);
					detailVO.setExplanation(jObject2.getString("digest"));
					
					vector.add(detailVO);
				}
				// Written back every time because new maps may have been created above for an id
				// seen for the first time.
				globalCashflowMap.put(ino_id, cashflowMap);
				globalDetailMap.put(ino_id, detailMap);
				globalRepeatSet.put(ino_id, repeatSet);
				if(voucherVO.getDetail() != null){
					voucherVO.getDetail().addAll(vector);
				}else{
					voucherVO.setDetail(vector);
				}
				
				// With errors and getFailVoucher off, the voucher is dropped from syncMap, and the
				// source id is logged and blocked for the rest of the run.
				if(StringUtils.isNotEmpty(errorMsg) && !getFailVoucher){
					syncMap.remove(period + "/" + PKVoucherType + "/" + String.valueOf(no));
					writeLog(ino_id, preparedDate.toString(), contrast.getPk_u8c_contrast(), errorMsg);
					errorSet.add(ino_id);
				}
			}
		}
	}
	
	/**
	 * -1 means the scale has not been read yet; it is set once per instance from the first pkCorp
	 * passed in.
	 */
	private int priceDigit = -1;
	private int getPriceDigit(String pkCorp){
		if(priceDigit == -1){
			// Default scale, kept if reading the parameter fails.
			priceDigit = 5;
			try {
				priceDigit = SysinitAccessor.getInstance().getParaInt(pkCorp, "BD504");
			} catch (BusinessException e) {
				Logger.error(e.getMessage(), e);
			}
		}
		return priceDigit;
	}
	
	/**
	 * A null or zero quantity yields zero instead of dividing; otherwise the result is amount
	 * divided by quantity, formatted to getPriceDigit places.
	 */
	private UFDouble trialPrice(String pkCorp, UFDouble quantity, UFDouble amount){
		if(quantity == null || quantity.doubleValue() == 0){
			return UFDouble.ZERO_DBL;
		}
		return GlNumberFormat.formatUFDouble(amount.div(quantity), getPriceDigit(pkCorp));
	}
	
	
	/**
	 * Maps each year to its subjects, keyed by subject code; a whole year is loaded at once.
	 */
	private Map<String, Map<String, JSONObject>> u8SubjMap = new HashMap<String, Map<String, JSONObject>>();
	//根据编码，年度获取JSONObject
	private JSONObject getAccsubjFromU8(String year, String subjcode, Map<String, Object> param) throws BusinessException{
		// The first request for a year loads all subjects of that year, and later calls only read
		// the cache.
		if (u8SubjMap.get(year) == null) {
			u8SubjMap.put(year, new SyncAccsubjectsFromU8(year).syncU8Data(param));
		}
		
		JSONObject u8Subj = u8SubjMap.get(year).get(subjcode);
		if(u8Subj == null){
			throw new BusinessException("科目[编码:" + subjcode + ",年度:" + year + "]在U8中不存在");
		}
		return u8Subj;
	}
	
	/**
	 * Accepts a subject whose start (beginyear, beginperiod) is at or before the current period
	 * and whose end is open or after it. For example, a subject running from period 03 to 07 of
	 * the same year matches periods 03 to 06. The current table is tried first, then the history
	 * table with the same parameters, and the method throws only when both come back empty.
	 */
	public Map<String, Object> getAccsubj(String subjcode, String pkGlorgbook) throws BusinessException{
		String year = period.split("-")[0];
		String month = period.split("-")[1];
		String where = " and (beginyear < ? or (beginyear = ? and beginperiod <= ?)) and (endyear is null or endyear > ? or (endyear = ? and endperiod > ?))";
		String sql = "select cashbankflag,pk_accsubj,accremove from bd_accsubj where subjcode = ? and pk_glorgbook = ?";
		sql += where;
		SQLParameter sqlParam = new SQLParameter();
		sqlParam.addParam(String.valueOf(subjcode));
		sqlParam.addParam(String.valueOf(pkGlorgbook));
		sqlParam.addParam(year);
		sqlParam.addParam(year);
		sqlParam.addParam(month);
		sqlParam.addParam(year);
		sqlParam.addParam(year);
		sqlParam.addParam(month);
		// cashbankflag, pk_accsubj and accremove are the columns that jsonObjToVO reads from this
		// map.
		Map<String, Object> map = (Map<String, Object>)baseDAO.executeQuery(sql, sqlParam, new MapProcessor());
		if(map == null || map.isEmpty()) {
			sql = "select cashbankflag,pk_accsubj,accremove from bd_accsubj_histry where subjcode = ? and pk_glorgbook = ?" + where;
			map = (Map<String, Object>)baseDAO.executeQuery(sql, sqlParam, new MapProcessor());
			if(map == null || map.isEmpty()){
				throw new BusinessException("会计科目[编码:" + subjcode + "]在U8C中不存在或在期间" + period + "未启用，若设置了对照请检查是否正确，若未设置请先同步科目");
			}
		}
		return map;
	}
	
	/**
	 * Returns the cashflow item key through the mapping setup or through the "21" branch of
	 * getDataFromU8C; an empty result from either throws.
	 */
	public String getPkCashflow(String cfitemcode, String pkCorp, boolean dataMapping, String pk_outsys) throws BusinessException{
		String returnValue = null;
		if(dataMapping){
			returnValue = DataMappingUtils.newInstance(this).convertBasedoc(pk_outsys, "21", cfitemcode, pkCorp, pkCorp);
		}else{
			returnValue = getDataFromU8C(cfitemcode, "21", pkCorp);
		}
		if(StringUtils.isEmpty(returnValue)){
			throw new BusinessException("未找到[编码:" + cfitemcode + "]对应的现金流量项目，请同步或做对照");
		}
		return returnValue;
	}

	/**
	 * Resolves a project code through the contrast key "classCode/jobCode" for the given company
	 * or pk_corp '0001'. The first match is returned, and no match throws.
	 */
	public String getJobcode(String classCode, String jobCode, String pkCorp) throws BusinessException {
		String sql = "select jobcode from bd_jobbasfil where pk_jobbasfil in (select u8c_id from bd_u8datacontrast where u8_id = ? and u8ctablename = 'bd_jobbasfil' and (pk_corp = ? or pk_corp = '0001'))";
		SQLParameter sqlParam = new SQLParameter();
		sqlParam.addParam(classCode + "/" + jobCode);
		sqlParam.addParam(String.valueOf(pkCorp));
		ArrayList<String> arrayList = (ArrayList<String>) baseDAO.executeQuery(sql, sqlParam, new ColumnListProcessor());
		if(arrayList.size() > 0){
			return arrayList.get(0);
		}else{
			throw new BusinessException("未找到项目[编码:" + jobCode + "]");
		}
	}

	/**
	 * Filled lazily by the "44" branch of getDataFromU8C.
	 */
	private Map<String, String> currtypeNamePkMap = null;
	/**
	 * Cached after the first lookup, whatever pkGlorgbook later calls pass.
	 */
	private String pkMainCurrency = null;
	/**
	 * A non-empty name goes either through the mapping setup or through the name-to-key table from
	 * getDataFromU8C; only the second path throws when nothing matches.
	 */
	public String getPkCurrtype(String currtypeName, String pkGlorgbook, U8contrastVO contrast) throws BusinessException {
		if(StringUtils.isEmpty(currtypeName)){
			if(pkMainCurrency == null){
				pkMainCurrency = GlDataCenter.getInstance().getMainCurrencyPK(pkGlorgbook);
				if(StringUtils.isEmpty(pkMainCurrency)){
					throw new BusinessException("未设置本位币");
				}
			}
			return pkMainCurrency;
		}
		
		if(contrast.getData_mapping().booleanValue()){
			return DataMappingUtils.newInstance(this).convertBasedoc(contrast.getU8c_pk_outsys(), "44", currtypeName, contrast.getPk_corp());
		}else{
			String pk_currtype = getDataFromU8C(currtypeName, "44");
			if(StringUtils.isEmpty(pk_currtype)){
				throw new BusinessException("未找到[名称:" + currtypeName + "]币种，请同步或做对照");
			}
			return pk_currtype;
		}
		
	}

	/**
	 * Maps a source user name to a user key. This method fills it in mapping mode, and the "30"
	 * branch of getDataFromU8C fills it otherwise.
	 */
	private Map<String, String> userCodePkMap = new HashMap<>();
	/**
	 * A cache hit returns at once; otherwise the method uses the mapping setup or a lookup by user
	 * code.
	 */
	private String getUserPk(String userName, Map<String, Object> params) throws BusinessException{
		String userPk = userCodePkMap.get(userName);
		if(userPk != null){
			return userPk;
		}
		
		U8contrastVO contrast = (U8contrastVO) params.get("contrastVO");
		if(contrast.getData_mapping().booleanValue()){
			String pk_user = DataMappingUtils.newInstance(this).convertBasedoc(contrast.getU8c_pk_outsys(), "30", userName, contrast.getPk_corp(), params);
			userCodePkMap.put(userName, pk_user);
			return pk_user;
		}else{
			return getDataFromU8C(userName, "30", params);
		}
	}

	/**
	 * Looks up the voucher type by short name within the book. Mapping mode returns the converted
	 * value; otherwise an empty result throws.
	 */
	public String getPKVoucherType(String VouchTypeName, String pkGlorgbook, boolean dataMapping, String pk_outsys)
			throws BusinessException {
		if(dataMapping){
			return DataMappingUtils.newInstance(this).convertBasedoc(pk_outsys, "35", VouchTypeName, pkGlorgbook, pkGlorgbook);
		}else{
			String pk_vouchertype = getDataFromU8C(VouchTypeName, "35", pkGlorgbook);
			if(StringUtils.isEmpty(pk_vouchertype)){
				throw new BusinessException("未找到[简称:" + VouchTypeName + "]凭证类别，请同步或做对照");
			}
			return pk_vouchertype;
		}
	}

	
	/**
	 * Keys are "periodyear-month", with periodyear selected under the alias beginmonth; no rows
	 * give an empty map.
	 */
	protected Map<String, AccperiodmonthVO> getAccperiods(String pkAccperiodscheme) throws DAOException{
		String sql = "select m.begindate,m.enddate,m.month,a.periodyear as beginmonth from bd_accperiodmonth m left join bd_accperiod a on m.pk_accperiod=a.pk_accperiod where a.pk_accperiodscheme = ?";
		SQLParameter sqlParam = new SQLParameter();
		sqlParam.addParam(pkAccperiodscheme);
		Map<String, AccperiodmonthVO> returnMap = new HashMap<>();
		List<AccperiodmonthVO> periods = (List<AccperiodmonthVO>)baseDAO.executeQuery(sql, sqlParam, new BeanListProcessor(AccperiodmonthVO.class));
		for(AccperiodmonthVO period : periods){
			returnMap.put(period.getBeginmonth() + "-" +period.getMonth(), period);
		}
		return returnMap;
	}
	
	/**
	 * apiCondition comes from setBeginAndEnd, so that method must run before URLs are built.
	 */
	@Override
	public String generateUrl(Map<String, Object> keyMap, String baseUrl, String token) {
		return super.generateUrl(keyMap, baseUrl, token) + apiCondition;
	}

	/**
	 * The where clause is sqlWhere, so setBeginAndEnd, plus queryFailInit for retries, must run
	 * first. The left join yields one row per cashflow record of an entry, and ordering by i_id,
	 * inid and c_iid keeps those rows together. ino_id is built as "type-number", the form
	 * jsonObjToVO splits. A non-empty increStartTime adds a lower bound on the voucher time.
	 */
	public String getSql(Map<String, Object> params) throws BusinessException {
		String increStartTime = params.get("increStartTime") == null ? "" : params.get("increStartTime").toString();
		String sql = "select " +
				"g.i_id, " +
				"g.dbill_date as date, " +
				"g.csign + '-' + convert(nvarchar(30), g.ino_id) as ino_id, " + // 凭证字与凭证号拼接为ino_id
				"g.inid, " +
				"g.cdigest as digest, " +
				"g.ccode as code , " +
				"g.md , " +
				"g.mc , " +
				"g.cdept_id, " +
				"g.cperson_id, " +
				"g.ccus_id, " +
				"g.csup_id, " +
				"g.citem_id, " +
				"g.citem_class, " +
				"c.ccashitem, " +	//同步现金流量项目
				"g.cbill as bill, " +
				"g.cexch_name as cexch_name , " +	//同步外币
				"g.md_f  as md_f  , " +
				"g.mc_f  as mc_f  , " +
				"g.nfrat as nfrat , " +
				"g.nd_s as nd_s , " +
				"g.nc_s as nc_s, " +
				"g.iflag as iflag , " +
				"g.ccashier as ccashier , " +
				"g.ccheck  as ccheck , " +
				"g.cbook as cbook , " +
				"g.bdelete  as bdelete , " +
				"g.coutno_id as coutno_id, " +
				"g.iyear , " +
				"g.cdefine1 , " +
				"g.cdefine2 , " +
				"g.cdefine3 , " +
				"g.cdefine4 , " +
				"g.cdefine5 , " +
				"g.cdefine6 , " +
				"g.cdefine7 , " +
				"g.cdefine8 , " +
				"g.cdefine9 , " +
				"g.cdefine10 , " +
				"g.cdefine11 , " +
				"g.cdefine12 , " +
				"g.cdefine13 , " +
				"g.cdefine14 , " +
				"g.cdefine15 , " +
				"g.cdefine16 , " +
				"g.iperiod, " +
				"g.isignseq, " +
				"cn_id, " + 
				"dt_date, " + 
				"c.i_id  as  c_iid, " +
				"c.md  as  ccash_md, " +
				"c.mc  as  ccash_mc, " +
				"c.md_f  as  ccash_md_f, " +
				"c.mc_f  as  ccash_mc_f  " + 
				"from gl_accvouch g " +
				"left join gl_cashtable c on g.iyear = c.iyear and g.iperiod = c.iperiod and g.isignseq = c.isignseq and g.ino_id = c.ino_id and g.inid = c.inid" +
				"\t\t" + this.sqlWhere + (StringUtils.isNotEmpty(increStartTime) ? "and g.tvouchtime >= " + quoteLiteral(increStartTime) : "") + " order by g.i_id,g.inid,c_iid";
		return sql;
	}

	/**
	 * Wraps rows under "voucherdetails", the key jsonObjToVO reads, so database rows and API
	 * responses go through the same parsing.
	 */
	public JSONObject adjustMsgFormat(List<Map> datas)
			throws BusinessException {
		JSONObject obj = new JSONObject();
		obj.put("voucherdetails", datas);
		return obj;
	}

	/**
	 * Looks up a target key for a source value. bdCode selects the branch, and extParams[0] holds
	 * that branch's extra argument: company, book or the params map. An unknown bdCode returns
	 * null.
	 */
	public String getDataFromU8C(String u8Data, String bdCode, Object... extParams) throws BusinessException {
		String sql = null;
		String returnValue = null;
		switch(bdCode){
			case "44":
				// The whole currency table is read once and cached by name. An unknown name
				// returns null, and currencies added later are not seen by this instance.
				if(currtypeNamePkMap == null){
					sql = "select currtypename,pk_currtype from bd_currtype";
					List<Map> results = (List<Map>) baseDAO.executeQuery(sql, new MapListProcessor());
					Map<String, String> returnMap = new HashMap();
					if(results != null){
						for(Map result : results){
							returnMap.put(result.get("currtypename").toString(), result.get("pk_currtype").toString());
						}
					}
					
					currtypeNamePkMap = returnMap;
				}
				returnValue = currtypeNamePkMap.get(u8Data);
				break;
			case "21":
				// Takes the first contrast row for the company or '0001'; no row gives null.
				sql	 = "select u8c_id from bd_u8datacontrast where u8_id = ? and u8ctablename = 'bd_cashflow_lastlevelnode' and (pk_corp = ? or pk_corp = '0001')";
				SQLParameter cashflowParam = new SQLParameter();
				cashflowParam.addParam(String.valueOf(u8Data));
				cashflowParam.addParam(String.valueOf(extParams[0]));
				ArrayList<String> arrayList = (ArrayList<String>) baseDAO.executeQuery(sql, cashflowParam, new ColumnListProcessor());
				if(arrayList.size() > 0){
					returnValue = arrayList.get(0);
				}
				break;
			case "35":
				// Takes the first voucher type with that short name in the book or '0001'.
				sql = "select pk_vouchertype from bd_vouchertype where forshort  = ? and (pk_glorgbook='0001' or pk_glorgbook=?)";
				SQLParameter vouchertypeParam = new SQLParameter();
				vouchertypeParam.addParam(String.valueOf(u8Data));
				vouchertypeParam.addParam(String.valueOf(extParams[0]));
				ArrayList<String> ctypeisd = (ArrayList<String>) baseDAO.executeQuery(sql, vouchertypeParam, new ColumnListProcessor());
				if(ctypeisd.size() > 0){
					returnValue =  ctypeisd.get(0);
				}
				break;
			case "30":
				// The source system first maps the name to a user code, then sm_user is searched
				// by that code. A hit is cached in userCodePkMap, and a miss throws.
				Map<String, String> returnMap = new SyncUserMobileByNameFromU8(u8Data).syncU8Data((Map<String, Object>)extParams[0]);
				sql = "select cuserid from sm_user where user_code = ?";
				SQLParameter userParam = new SQLParameter();
				userParam.addParam(String.valueOf(returnMap.get(u8Data)));
				ArrayList<String> userids = (ArrayList<String>) baseDAO.executeQuery(sql, userParam, new ColumnListProcessor());
				if(userids.size() > 0){
					userCodePkMap.put(u8Data, userids.get(0));
					returnValue = userids.get(0);
				}else{
					throw new BusinessException("人员" + u8Data + "未设置对照，且用户[" + returnMap.get(u8Data) + "]在U8C中不存在");
				}
				break;
			default:
				return null;
		}
		return returnValue;
	}

}
