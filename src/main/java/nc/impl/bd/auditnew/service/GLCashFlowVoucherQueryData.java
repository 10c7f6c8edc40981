/*
 * Fetches the cash flow lines of vouchers through the remote IGBRemoteQueryData service. Each line
 * becomes a GLCashFlowVoucherRefType of string values. Codes come from a voucher-type table loaded
 * once per call and from the currency and cash flow item caches. A per-voucher counter gives each
 * line its sequence number within its voucher. The method returns an empty list when the remote
 * query returns null or nothing.
 */
package nc.impl.bd.auditnew.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.impl.bd.auditnew.cache.CashFlowDataCache;
import nc.impl.bd.auditnew.cache.CurrencyDataCache;
import nc.impl.bd.auditnew.cache.GlNumberFormat;
import nc.impl.bd.auditnew.cache.OrgBookCorpTransCatch;
import nc.impl.gl.jaxb.GLCashFlowVoucherRefType;
import nc.impl.gl.jaxb.StringType;
import nc.itf.bd.auditnew.service.IDealQueryData;
import nc.itf.fi.pub.Vouchertype;
import nc.itf.gl.dealQueryData.IGBRemoteQueryData;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b60.CashflowVO;
import nc.vo.gl.GBExportVO.CashFlowExpVO;
import nc.vo.gl.GBExportVO.ExportConditionVO;

public class GLCashFlowVoucherQueryData implements IDealQueryData {

	@Override
	public List<GLCashFlowVoucherRefType> getQueryData(
			ExportConditionVO conditionVO) throws Exception {
		List<GLCashFlowVoucherRefType> cashflowVouerList=new ArrayList<GLCashFlowVoucherRefType>();
		IGBRemoteQueryData iq= (IGBRemoteQueryData) NCLocator.getInstance().lookup(IGBRemoteQueryData.class.getName());
		List<CashFlowExpVO>  bslist = iq.getCashFlowVoucherQueryData(conditionVO);
		if(bslist !=null&&bslist.size()>0){
			
			Vouchertype vt=new Vouchertype();
			// Loads all voucher types once and indexes them by primary key, so each line needs
			// only a map lookup.
			VouchertypeVO[] tempvos=vt.queryAll(null);
			Hashtable<String,VouchertypeVO> vouchetype=new Hashtable<String,VouchertypeVO>();
			for(int kk=0;kk<tempvos.length;kk++){
				vouchetype.put(tempvos[kk].getPk_vouchertype(),tempvos[kk]);
			}
			
			
			GLCashFlowVoucherRefType subRef=null;
			StringType stringType=null;
			Map<String,Integer> cashflowCodeMap=new HashMap<String,Integer>();

			
			for(CashFlowExpVO cashflowVo:bslist){
				subRef=new GLCashFlowVoucherRefType();
				
				stringType=new StringType();
				// Assumes every line's voucher type is among those loaded. A missing key gives
				// null and a NullPointerException here.
				stringType.setValue(vouchetype.get(cashflowVo.getPk_vouchertype()).getForshort().toString());
				subRef.setVouchertypeCode(stringType);
				
				stringType=new StringType();
				stringType.setValue(cashflowVo.getVoucherno());
				subRef.setVoucherNo(stringType);
				
				stringType=new StringType();
				stringType.setValue(CurrencyDataCache.getInstance().getCurrtypeBypk(cashflowVo.getM_pk_currtype()).getCurrtypecode().toString());
				subRef.setCurrytypeCode(stringType);
				
				stringType=new StringType();
				//现金流量行号？
				//利用hashmap对相同凭证VO的 现金流量重新计算号码，
				if(cashflowCodeMap.get(cashflowVo.getPk_voucher())!=null){
					int code=cashflowCodeMap.get(cashflowVo.getPk_voucher())+1;
					
					stringType.setValue(""+code);
					cashflowCodeMap.put(cashflowVo.getPk_voucher(), new Integer(code));
				}else{
					
					int code=1;
					stringType.setValue(""+code);
					cashflowCodeMap.put(cashflowVo.getPk_voucher(), new Integer(code));
				}
				
				subRef.setCashflowhcode(stringType);
				
				stringType=new StringType();
				stringType.setValue(cashflowVo.getMemo());
				subRef.setCashflowExp(stringType);
				
				stringType=new StringType();
				// Cash flow items are looked up per company, so the line's book is first resolved
				// to its pk_corp.
				String pk_corp=OrgBookCorpTransCatch.getInstance().getPk_CorpByPk_orgbook(cashflowVo.getPk_glorgbook());
				CashflowVO cfv=CashFlowDataCache.getInstance().getCashflowVOByPkcorpandPk(pk_corp,cashflowVo.getPk_cashflow() );
				stringType.setValue(cfv.getCfitemcode());
				subRef.setCashflowItemCode(stringType);
				
				stringType=new StringType();
				stringType.setValue(cfv.getItemflag());
				subRef.setCashflowItemProp(stringType);
				
				stringType=new StringType();
				// Original-currency and local amounts are both rounded to 2 decimal places and
				// stored as text.
				stringType.setValue(GlNumberFormat.formatUFDouble(cashflowVo.getMoney(),2).toString());
				subRef.setCashflowAmount(stringType);
				
				stringType=new StringType();
				stringType.setValue(GlNumberFormat.formatUFDouble(cashflowVo.getMoneymain(),2).toString());
				subRef.setCashflowLocalAmount(stringType);
				
				cashflowVouerList.add(subRef);
				
				
			}	
				
			
		}	
		
		return cashflowVouerList;
	}

}
