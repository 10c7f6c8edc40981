/*
 * Reads amortization schemes and their cycles through the UIF bill query service, and fills in the
 * scheme heads for display and voucher generation. getVOByCondition does the main work: it loads
 * scheme aggregates, fills in voucher type and period names, then attaches each scheme's cycle,
 * fetched in one batch by getAggCycleVOsByParent. getVOByPK, getVOUnexcused and getVOByPeriod
 * build WHERE clauses and either take or filter its result. Cycle detail rows are sorted by their
 * No before being handed out, so the period filters can treat the last array element as the final
 * cycle period. The UIF service is created once and cached in a field.
 */
package nc.impl.gl.amortize.setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.service.SqlUtils;
import nc.bs.logging.Logger;
import nc.bs.trade.business.HYPubBO;
import nc.itf.gl.amortize.setting.IAmorSettingQryService;
import nc.itf.uap.bd.vouchertype.IVoucherTypeQry;
import nc.itf.uif.pub.IUifService;
import nc.uif.pub.exception.UifException;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.gl.amortize.setting.AggCycleVO;
import nc.vo.gl.amortize.setting.AmorCycleDetailVO;
import nc.vo.gl.amortize.setting.AmorCycleVO;
import nc.vo.gl.amortize.setting.AmorDetailVO;
import nc.vo.gl.amortize.setting.AmortizeVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

public class AmorSettingQryServiceImpl implements IAmorSettingQryService {

	/**
	 * Created lazily by getService and reused by every query on this instance.
	 */
	private IUifService uifService;

	/**
	 * 根据条件查询摊销方案
	 */
	public AggAmortizeVO[] getVOByCondition(String condition)
			throws GLBusinessException {
		AggAmortizeVO[] vos = null;
		try {
			// The three class names tell the bill query which aggregate, head and body types to
			// build; the same triple is used wherever schemes are read.
			String[] userObj = new String[] { AggAmortizeVO.class.getName(),
					AmortizeVO.class.getName(),
					AmorDetailVO.class.getName() };
			vos = (AggAmortizeVO[]) getService().queryBillVOByCondition(userObj, condition);
			// A null or empty result is passed back unchanged, so callers must handle both.
			if (vos == null || vos.length == 0) {
				return vos;
			}
			
			// Voucher type names are looked up once, for the accounting book of the first scheme,
			// and applied to all schemes through a pk-to-name map; a type key missing from the map
			// yields a null name.
			VouchertypeVO[] vouchertypeVOs = NCLocator.getInstance().lookup(
			IVoucherTypeQry.class).queryVoucherTypeVOsByGlorgbook(
					((AmortizeVO)vos[0].getParentVO()).getPk_glorgbook());
			HashMap<String,String> vouchertypes = new HashMap<String,String>();
			for (VouchertypeVO vouchertypeVO:vouchertypeVOs)
				vouchertypes.put(vouchertypeVO.getPk_vouchertype(),vouchertypeVO.getVouchtypename());
			
			// pk_amortizes keeps the scheme keys in result order, so the cycles can be fetched in
			// one IN query and matched back by index.
			String[] pk_amortizes = new String[vos.length];
			
			for (int i=0;i < vos.length;i++) {	
				AmortizeVO amortizeVO = (AmortizeVO)vos[i].getParentVO();				
				pk_amortizes[i] = amortizeVO.getPk_amortize();
				if (amortizeVO.getVouchertype() != null && 
						!"".equals(amortizeVO.getVouchertype()))
					amortizeVO.setVouchertype_name(vouchertypes.get(amortizeVO.getVouchertype()));
				
				// Stored period keys are turned into year-month text for the start period and the
				// last executed period; blank keys leave the name fields untouched.
				if (amortizeVO.getSperiod() != null && !"".equals(amortizeVO.getSperiod())) 
					amortizeVO.setSperiod_name(AccountCalendar.getInstance().format(AccountCalendar.getInstanceByAccperiodMonth(
							amortizeVO.getSperiod()).getMonthVO(),"year-month"));
				if (amortizeVO.getLastexctime() != null && !"".equals(amortizeVO.getLastexctime())) 
					amortizeVO.setLastexctime_name(AccountCalendar.getInstance().format(AccountCalendar.getInstanceByAccperiodMonth(
						amortizeVO.getLastexctime()).getMonthVO(),"year-month"));
			}
			
			AggCycleVO[] aggCycleVOs = this.getAggCycleVOsByParent(pk_amortizes);
			
			// Each scheme takes the first cycle whose pk_amortize matches its key, or null when
			// it has no cycle.
			HashMap<String,AggCycleVO> cycleMap = new HashMap<String,AggCycleVO>();
			for (AggCycleVO aggCycleVO:aggCycleVOs) {
				String key = (String)aggCycleVO.getParentVO().getAttributeValue("pk_amortize");
				if (!cycleMap.containsKey(key))
					cycleMap.put(key, aggCycleVO);
			}
			for (int i=0;i < vos.length;i++) {
				AmortizeVO amortizeVO = (AmortizeVO)vos[i].getParentVO();
				amortizeVO.setAggCycleVO(cycleMap.get(pk_amortizes[i]));
			}
			
			return vos;
		} catch (Exception e) {
			// Any failure, including lookup or calendar errors, is logged and rethrown as
			// GLBusinessException carrying only the message.
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 根据父表主键获得摊销周期
	 */
	public AggCycleVO getAggCycleVOByParent(String pk_amortize)
			throws GLBusinessException {
		try {
			String[] userObj = new String[] {
					AggCycleVO.class.getName(), 
					AmorCycleVO.class.getName(),
					AmorCycleDetailVO.class.getName() };
			AggCycleVO[] aggCycleVO = (AggCycleVO[]) getService()
					.queryBillVOByCondition(
							userObj,
							AmorCycleVO.getDefaultTableName() + "." + "pk_amortize"	+"='"+escapeSqlValue(pk_amortize)+"'");
			if (aggCycleVO==null||aggCycleVO.length<=0)
				return null;

			// Details are sorted before returning; if several cycles share the scheme key, only
			// the first is returned.
			orderCycleDetail(aggCycleVO);
			
			return aggCycleVO[0];
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 根据主键查询摊销方案
	 */
	public AggAmortizeVO getVOByPK(String pk_amortize)
			throws GLBusinessException {
		try{
			// Going through getVOByCondition gives the single result the same names and cycle as a
			// list query.
			AggAmortizeVO[] results = getVOByCondition(AmortizeVO.getDefaultTableName()+"."+"pk_amortize"+
					" ='"+escapeSqlValue(pk_amortize) +"' ");
			if (results == null || results.length <= 0)
				return null;
			else
				return results[0];
		}catch(Exception e){
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	private IUifService getService() throws UifException {
		// Built from HYPubBO on first use and kept for the life of this instance.
		if (uifService == null)
			uifService = new HYPubBO().getService();
		return uifService;
	}

	//转义单引号，防止拼接条件时被注入
	private static String escapeSqlValue(String value) {
		// Example: O'Neil becomes O''Neil; null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 根据会计期间获得本期未摊销方案
	 */
	public AggAmortizeVO[] getVOUnexcused(String pk_accperiodmonth,String pk_glorgbook,UFBoolean isIncludeStop)
			throws GLBusinessException {
		// The default filter keeps the book's schemes whose state is not 2; with isIncludeStop
		// true, the state filter is dropped and only the book filter remains.
		String sqlWhere = AmortizeVO.getDefaultTableName()+"."+"state"+"<>'"+
			"2"+"' AND "+AmortizeVO.getDefaultTableName()+"."+"pk_glorgbook"+"='"+escapeSqlValue(pk_glorgbook)+"'";
		if (isIncludeStop != null && isIncludeStop.booleanValue()) 
			sqlWhere = AmortizeVO.getDefaultTableName()+"."+"pk_glorgbook"+"='"+escapeSqlValue(pk_glorgbook)+"'";
		AggAmortizeVO[] aggAmortizeVOs = getVOByCondition(sqlWhere);
		// Only null is converted here; an empty array from getVOByCondition passes through the
		// loop as an empty result.
		if (aggAmortizeVOs == null)
			return new AggAmortizeVO[0];
		
		ArrayList<AggAmortizeVO> aggs = new ArrayList<AggAmortizeVO>();
		for (AggAmortizeVO aggAmortizeVO:aggAmortizeVOs) {
			AmortizeVO amortizeVO = (AmortizeVO)aggAmortizeVO.getParentVO();
			AmorCycleVO amorCycleVO = (AmorCycleVO) amortizeVO.getAggCycleVO().getParentVO();
			AmorCycleDetailVO[] amorCycleDetailVOs =(AmorCycleDetailVO[]) 
				amortizeVO.getAggCycleVO().getChildrenVO();
			// A scheme qualifies on its first detail row that is in the requested period and has
			// no voucher yet, and that is either the last row or carries a share for the cycle
			// type: a nonzero rate for type 0, a nonzero amount for type 1, or any row for type 2.
			// Example: with type 0, a period row with rate 0 at index 1 of 3 is skipped, but the
			// same row at index 2 qualifies.
			for (int i=0;i < amorCycleDetailVOs.length;i++) {
				if (pk_accperiodmonth.equals(amorCycleDetailVOs[i].getPk_accperiodmonth()) && 
						(amorCycleDetailVOs[i].getPk_voucher() == null || "".equals(amorCycleDetailVOs[i].getPk_voucher()))
						&& (i == amorCycleDetailVOs.length - 1 || ("0".equals(amorCycleVO.getCycletype()) 
								&& amorCycleDetailVOs[i].getRate() != null 
								&& !amorCycleDetailVOs[i].getRate().equals(UFDouble.ZERO_DBL))
								|| ("1".equals(amorCycleVO.getCycletype()) 
										&& amorCycleDetailVOs[i].getAmount() != null 
										&& !amorCycleDetailVOs[i].getAmount().equals(UFDouble.ZERO_DBL))
								|| "2".equals(amorCycleVO.getCycletype()))) {

					aggs.add(aggAmortizeVO);
					// The break keeps a scheme from being added more than once.
					break;					
				}
			}
		}
		return (AggAmortizeVO[]) aggs.toArray(new AggAmortizeVO[0]);		
	}

	/**
	 * 根据会计期间获得本期的摊销方案，若参数isIncludeStop为true
	 * 则不区别是否终止
	 */
	public AggAmortizeVO[] getVOByPeriod(String pk_accperiodmonth,
			String pk_glorgbook, UFBoolean isIncludeStop)
			throws GLBusinessException {
		String sqlWhere = AmortizeVO.getDefaultTableName()+"."+"state"+"<>'"+
			"2"+"' AND "+AmortizeVO.getDefaultTableName()+"."+"pk_glorgbook"+"='"+escapeSqlValue(pk_glorgbook)+"'";
		if (isIncludeStop != null && isIncludeStop.booleanValue()) 
			sqlWhere = AmortizeVO.getDefaultTableName()+"."+"pk_glorgbook"+"='"+escapeSqlValue(pk_glorgbook)+"'";	
		
		AggAmortizeVO[] aggAmortizeVOs = getVOByCondition(sqlWhere);
		if (aggAmortizeVOs == null)
			return new AggAmortizeVO[0];
		
		ArrayList<AggAmortizeVO> aggs = new ArrayList<AggAmortizeVO>();
		for (AggAmortizeVO aggAmortizeVO:aggAmortizeVOs){
			AmortizeVO amortizeVO = (AmortizeVO)aggAmortizeVO.getParentVO();
			AmorCycleDetailVO[] amorCycleDetailVOs =(AmorCycleDetailVO[])amortizeVO.getAggCycleVO().getChildrenVO();
			// Unlike getVOUnexcused, any row in the period counts, whether or not a voucher
			// exists, and a null detail array just leaves the scheme out.
			for (int i = 0; amorCycleDetailVOs != null && i < amorCycleDetailVOs.length; i++){
				if (pk_accperiodmonth.equals(amorCycleDetailVOs[i].getPk_accperiodmonth())){
					aggs.add(aggAmortizeVO);
					break;
				}	
			}
		}
		return (AggAmortizeVO[]) aggs.toArray(new AggAmortizeVO[0]);
	}

	/**
	 * 根据条件查询摊销方案表头
	 */
	public AmortizeVO[] getAmortizeVOByCondition(String condition)
			throws GLBusinessException {
		AggAmortizeVO[] vos = null;
		try {
			String[] userObj = new String[] { AggAmortizeVO.class.getName(),
					AmortizeVO.class.getName(),
					AmorDetailVO.class.getName() };
			vos = (AggAmortizeVO[]) getService().queryBillVOByCondition(userObj, condition);
			// Only the heads are returned; no names or cycles are filled in, and a null query
			// result becomes an empty array.
			if (vos == null) {
				return new AmortizeVO[0];
			}
			
			AmortizeVO[] amortizeVOs = new AmortizeVO[vos.length];
			
			for (int i=0;i < vos.length;i++) {	
				amortizeVOs[i] = (AmortizeVO)vos[i].getParentVO();				
			}
			
			return amortizeVOs;
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	@Override
	public AggCycleVO[] getAggCycleVOsByParent(String[] pk_amortizes)
			throws GLBusinessException {
		try {
			String[] userObj = new String[] {
					AggCycleVO.class.getName(), 
					AmorCycleVO.class.getName(),
					AmorCycleDetailVO.class.getName() };
			// SqlUtils.getInStr builds the IN condition on the cycle's pk_amortize column from the
			// given keys.
			AggCycleVO[] aggCycleVOs = (AggCycleVO[]) getService()
					.queryBillVOByCondition(
							userObj,
							SqlUtils.getInStr(AmorCycleVO.getDefaultTableName() + "." + "pk_amortize", 
									pk_amortizes,false));
			// No match gives an empty array rather than null, which lets getVOByCondition loop
			// over the result directly.
			if (aggCycleVOs==null||aggCycleVOs.length<=0)
				return new AggCycleVO[0];

			orderCycleDetail(aggCycleVOs);
			return aggCycleVOs;
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	private void orderCycleDetail(AggCycleVO[] aggCycleVOs){
		if (aggCycleVOs != null) {
			for (AggCycleVO aggCycleVO:aggCycleVOs) {
				AmorCycleDetailVO[] amorCycleDetailVOs = (AmorCycleDetailVO[])aggCycleVO.getChildrenVO();
				if (amorCycleDetailVOs != null) {
					// Arrays.asList is backed by the array, so sorting the list reorders
					// amorCycleDetailVOs in place by ascending No; the array is then set back as
					// the children.
					Collections.sort(Arrays.asList(amorCycleDetailVOs), new Comparator<AmorCycleDetailVO>() {
						public int compare(AmorCycleDetailVO arg0, AmorCycleDetailVO arg1) 
						{return arg0.getNo().compareTo(arg1.getNo());}
					});
					aggCycleVO.setChildrenVO((CircularlyAccessibleValueObject[]) amorCycleDetailVOs);
				}
			}
		}
	}

}
