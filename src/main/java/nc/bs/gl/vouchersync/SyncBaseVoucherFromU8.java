/*
 * Background task that reads group-level sync parameters, then runs the sync for each company
 * mapping record. For each mapping, it fills the shared key map with that company's settings and,
 * for API access, a token fetched once per run. It then asks the subclass for the task list and
 * runs each task through executeTask_RequiresNew on the located service. A failed task is logged
 * and recorded; after that company's tasks finish, the run throws with the collected message.
 * Otherwise the message is returned.
 */
package nc.bs.gl.vouchersync;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.bs.logging.Logger;
import nc.bs.pub.doubleu.DoubleUBackgroundWorkPlugin;
import nc.bs.pub.doubleu.IDoubleUBackgroundWorkPlugin;
import nc.bs.pub.taskcenter.BgWorkingContext;
import nc.bs.pub.taskcenter.IBackgroundWorkPlugin;
import nc.itf.uap.busibean.ISysInitQry;
import nc.vo.bd.b02.U8contrastVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.para.SysInitVO;

import openapi4j.commons.TokenManager;

import org.apache.commons.lang3.StringUtils;

public abstract class SyncBaseVoucherFromU8 implements IBackgroundWorkPlugin {
	
	private BaseDAO baseDao;
	
	// Token validity period (90 minutes)
	public static long periodAt = 1000L * 60L * 90L;
	
	/**
	 * Called once per mapping record after the key map is filled, so implementations can read that
	 * company's values from bgwc.
	 */
	protected abstract List<DoubleUBackgroundWorkPlugin> getPlugins(BgWorkingContext bgwc);

	@SuppressWarnings("unchecked")
	@Override
	public String executeTask(BgWorkingContext bgwc) throws BusinessException {
		
		// paras holds appKey, appSecret, fromAccount and syncJobToDefdoc in that order. They are
		// stored before any mapping or plugin is processed.
		String[] paras = getPara();
		bgwc.getKeyMap().put("appKey", paras[0]);
		bgwc.getKeyMap().put("appSecret", paras[1]);
		bgwc.getKeyMap().put("fromAccount", paras[2]);
		bgwc.getKeyMap().put("syncJobToDefdoc", paras[3]);
		SyncBaseVoucherFromU8.setIncreStartTime(bgwc.getKeyMap());

		String token = null;
		
		// Rows marked deleted are excluded. Company "0001" sees every company's mapping; any other
		// company sees only its own.
		String where = " (dr is null or dr = 0)";
		if(!"0001".equals(bgwc.getPk_corp())){
			where += " and pk_corp = '" + bgwc.getPk_corp() + "'";
		}
		
		Collection<U8contrastVO> u8contrastVOs = getBaseDAO().retrieveByClause(U8contrastVO.class, where);
		if(u8contrastVOs != null && u8contrastVOs.size() != 0){
			String returnMsg = "";
			for(U8contrastVO u8contrastVO : u8contrastVOs){
				// Mapping is on exactly when the record has a non-empty external system pk.
				if(StringUtils.isNotEmpty(u8contrastVO.getU8c_pk_outsys())){
					u8contrastVO.setData_mapping(new UFBoolean(true));
				}else{
					u8contrastVO.setData_mapping(new UFBoolean(false));
				}
				u8contrastVO.setAttributeValue("syncJobToDefdoc", bgwc.getKeyMap().get("syncJobToDefdoc"));
				if("API".equals(u8contrastVO.getAccess_to_data())){
					// API access needs all three credentials and fails fast when any is empty.
					if(StringUtils.isEmpty(paras[0]) || StringUtils.isEmpty(paras[1]) || StringUtils.isEmpty(paras[2])){
						throw new BusinessException("您正在通过U8API获取数据，请移步集团的公共参数下配置双U融合相关的参数");
					}
					// The token is fetched only once per run and shared by every later company
					// that uses API access.
					if(StringUtils.isEmpty(token)){
						token = TokenManager.getToKenId(paras[2], paras[0], paras[1]);
						long tokenCreateTime = new Date().getTime();
						bgwc.getKeyMap().put("token",token);
						// The value stored as "tokenCreateTime" is the fetch time plus periodAt,
						// which makes it an expiry. For example, a fetch at t stores t +
						// 5,400,000, and isPeriodToken on it becomes true 90 minutes later.
						bgwc.getKeyMap().put("tokenCreateTime",tokenCreateTime + periodAt);
					}
				}
				
				returnMsg = "同步公司" + u8contrastVO.getPk_corp() + ":{";
				
				// These keys are overwritten for each company, so the plugins must be built after
				// they are set, as getPlugins is below.
				bgwc.getKeyMap().put("dsSequence", u8contrastVO.getDs_sequence());
				bgwc.getKeyMap().put("pkCorp", u8contrastVO.getPk_corp());
				bgwc.getKeyMap().put("pkGlorgbook", u8contrastVO.getPk_glorgbook());
				bgwc.getKeyMap().put("pkSubjscheme", u8contrastVO.getPk_subjscheme());
				bgwc.getKeyMap().put("toAccount", u8contrastVO.getTo_account());
				bgwc.getKeyMap().put("startaccperiod", u8contrastVO.getU8c_startaccperiod());//期初会计期间
				bgwc.getKeyMap().put("accperiodscheme", u8contrastVO.getU8c_pk_accperiodscheme());//会计期间方案
				bgwc.getKeyMap().put("startPeriod", u8contrastVO.getU8c_voucherperiod());//凭证起始期间
				bgwc.getKeyMap().put("contrastVO", u8contrastVO);
		
				List<DoubleUBackgroundWorkPlugin> plugins = getPlugins(bgwc);
				boolean isError = false;
				// One failed task does not stop the others for this company. Its message is
				// appended in place of a result.
				for(DoubleUBackgroundWorkPlugin plugin : plugins){
					try {
						String str = getIDoubleUBackgroundWorkPlugin().executeTask_RequiresNew(plugin);
						returnMsg += str;
					} catch (Exception e){
						Logger.error(plugin.getTaskName() + "同步失败[" + e.getMessage() + "];", e);
						isError = true;
						returnMsg += plugin.getTaskName() + "同步失败[" + e.getMessage() + "];";
					}
				}
				
				returnMsg += "}";
				// Throwing here skips every remaining company.
				if(isError){
					throw new BusinessException(returnMsg);
				}
			}
			return returnMsg;
			
		}else{
			Logger.error("未配置对照信息，公司pk:" + bgwc.getPk_corp());
			throw new BusinessException("请移步双U融合设置节点设置对照信息");
		}
	}
	
	/**
	 * An empty, non-positive or non-numeric incrementalDays leaves increStartTime unset. For
	 * example, 3 gives the time three days before now, formatted as yyyy-MM-dd HH:mm:ss.
	 */
	private static void setIncreStartTime(Map<String, Object> params) {
		Object days = params.get("incrementalDays");
		int incrementalDays = 0;
		if(days != null && StringUtils.isNotEmpty(days.toString())){
			try {
				incrementalDays = Integer.parseInt(days.toString());
			} catch (Exception e) {
				// a non-numeric value leaves incremental sync disabled
			}
		}
		if(incrementalDays > 0){
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			c.add(Calendar.DATE, -incrementalDays);
			String increStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
			params.put("increStartTime", increStartTime);
		}
	}
	
	/**
	 * Reads the group "0001" parameters of set SYNCU8 and ignores unknown codes. Missing codes
	 * leave null, or "N" for syncJobToDefdoc.
	 */
	private static String[] getPara() throws BusinessException{
		SysInitVO[] inits = getISysInitQry().querySysInit("0001", "SYNCU8");
		String appKey = null;
		String appSecret = null;
		String fromAccount = null;
		String syncJobToDefdoc = "N";
		
		for(SysInitVO init : inits){
			switch(init.getInitcode()){
			case "SYNCU801": appKey = init.getValue();
				break;
			case "SYNCU802": appSecret = init.getValue();
				break;
			case "SYNCU803": fromAccount = init.getValue();
				break;
			case "SYNCU804": syncJobToDefdoc = init.getValue();
				break;
			default: 
				break;
			}
		}
		
		return new String[]{appKey, appSecret, fromAccount, syncJobToDefdoc};
	}
	
	private static ISysInitQry getISysInitQry()
			throws BusinessException {
		try {
			ISysInitQry sysinitQry = (ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class.getName());
			return sysinitQry;
		} catch (ComponentException e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage());
		}
	}
	
	/**
	 * The service is looked up on every call. A lookup failure is logged and rethrown as a
	 * BusinessException with the same message.
	 */
	private static IDoubleUBackgroundWorkPlugin getIDoubleUBackgroundWorkPlugin()
			throws BusinessException {
		try {
			IDoubleUBackgroundWorkPlugin IDoubleUBwp = (IDoubleUBackgroundWorkPlugin) NCLocator.getInstance().lookup(IDoubleUBackgroundWorkPlugin.class.getName());
			return IDoubleUBwp;
		} catch (ComponentException e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage());
		}
	}
	
	/**
	 * Created on first use, then reused by this instance.
	 */
	public BaseDAO getBaseDAO() {
		if(baseDao == null) {
			baseDao = new BaseDAO();
		}
		return baseDao;
	}
	
	// true when the given expiry time has already passed
	public static Boolean isPeriodToken(long time){
		// For example, a time one millisecond before now returns true, while a time equal to or
		// after now returns false.
		boolean check = false;
		long tokenCreateTime = new Date().getTime();
		if(time < tokenCreateTime){
			check = true;
		}
		return check;
	} 

}
