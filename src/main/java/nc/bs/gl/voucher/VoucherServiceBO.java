/*
 * Prepares vouchers for printing in two steps. First, each voucher is loaded by key, and where
 * data power is enabled for its book and operator, its details are cut to the accsubj keys the
 * operator may see. Then a single query fetches the cash-flow rows for every remaining detail and
 * writes them as text into each detail's freevalue30. Within one call, two maps cache the
 * power-service answers so repeated books and periods are not asked again.
 */
package nc.bs.gl.voucher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.IDataPowerService;
import nc.vo.gl.cashflowcase.CFPubProxy;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherlist.VoucherIndexVO;
import nc.vo.pub.BusinessException;

public class VoucherServiceBO {

	public VoucherVO openVoucher(VoucherIndexVO index,String strOperator) throws BusinessException
	{
		return new PowerFilterBO().filterVoucher(index,strOperator,new VoucherBO());
	}

	public VoucherVO[] filterAccsubjByPower(String[] pks,String strOperator) throws BusinessException{
		IDataPowerService power=(IDataPowerService)NCLocator.getInstance().lookup(IDataPowerService.class.getName());
		// Permitted accsubj keys, keyed by operator + book + year + period concatenated with no
		// separator.
		HashMap<String, String[]> map=new HashMap<String, String[]>();
		// Whether data power is enabled, keyed by book + operator.
		HashMap<String, Boolean> isdatapowerMap=new HashMap<String, Boolean>();
		ArrayList<VoucherVO> list=new ArrayList<VoucherVO>();
		for(int i =0 ;i <pks.length ; i++){
			VoucherVO vo=null;
			vo = new VoucherBO().queryByPk(pks[i]);
			// Vouchers that are not found or have no details are left out of the result, so it can
			// be shorter than pks while keeping pks' order.
			if(vo==null || vo.getDetails()==null || vo.getDetails().length==0)
				continue;
			
			Boolean b=isdatapowerMap.get(vo.getPk_glorgbook()+strOperator);
			if(b==null){
				b=power.isUsedDataPowerByOrgTypeCode(
						"bd_accsubj", 
						"会计科目", 
						"2", 
						vo.getPk_glorgbook(), 
						strOperator);
				isdatapowerMap.put(vo.getPk_glorgbook()+strOperator,b);		
			}
			// A null or false answer means no filtering, and the voucher is added with all its
			// details.
			if(b!=null && b){
				String[] accsubjvos=map.get(strOperator+vo.getPk_glorgbook()+vo.getYear()+vo.getPeriod());
				if(accsubjvos==null){
					accsubjvos=power.hasPowerForGlOrgType(
							"bd_accsubj", 
							"会计科目", 
							strOperator, 
							"2", 
							vo.getPk_glorgbook(), 
							vo.getYear(), 
							vo.getPeriod());
					map.put(strOperator+vo.getPk_glorgbook()+vo.getYear()+vo.getPeriod(), accsubjvos);
				}
				List<String> l = Arrays.asList(accsubjvos);
				List<DetailVO> ls=new ArrayList<DetailVO>();
				for(int j=0;j<vo.getDetails().length;j++){
					// A linear list search runs for each detail; a detail stays only if its
					// accsubj key is among the permitted keys.
					if(l.contains(vo.getDetails()[j].getPk_accsubj()))
						ls.add(vo.getDetails()[j]);
				}
				// The loaded voucher's details are replaced, and it is still returned even when no
				// detail passed the filter.
				vo.setDetails(ls.toArray(new DetailVO[0]));
				list.add(vo);
			}
			else
				list.add(vo);
		}
		return list.toArray(new VoucherVO[0]);
	}

	public VoucherVO[] queryPrintVouchers(String[] pks,String userid) throws BusinessException {
		
		VoucherVO[] vouchers = filterAccsubjByPower(pks,userid);
		return appendCashflowInfo(vouchers);
	}

	public VoucherVO[] appendCashflowInfo(VoucherVO[] vouchers) {
		DetailVO[] details=null;
		Vector v_details=new Vector();
		
		for (int i=0;i<vouchers.length;i++)
		{
			// Vouchers from filterAccsubjByPower always have a details array; other callers must
			// pass vouchers whose getDetails() is not null.
			int detailcount=vouchers[i].getDetails().length;
			if (detailcount>0)
			{
				for (int j=0;j<detailcount;j++)
					v_details.addElement(vouchers[i].getDetails()[j]);
			}
		}
		
		// With no details there is nothing to query, and building the IN list would produce no
		// valid condition.
		if (v_details.size()>0)
		{
				details=new DetailVO[v_details.size()];
				v_details.copyInto(details);
		}else
		{
			return vouchers;
		}
        
        String strInCondition="(";
        
        for (int i=0;i<details.length;i++)
        {
                strInCondition+=("'"+details[i].getPk_detail()+"',");
        }
        
        // Drops the trailing comma, so detail keys d1 and d2 give "('d1','d2')".
        strInCondition=strInCondition.substring(0,strInCondition.length()-1);
        strInCondition+=")";
		String sql="select pk_detail,bd_cashflow.cfitemcode,bd_cashflow.cfitemname,moneymain" +
		 		" from bd_cashflow,gl_cashflowcase where bd_cashflow.pk_cashflow = gl_cashflowcase.pk_cashflow" +
				" and pk_detail in "+strInCondition;
		String[][] rtnValue = null;
		try{
			
			// On failure the trace is printed and rtnValue stays null, so no detail receives
			// cash-flow text.
			rtnValue = CFPubProxy.getRemoteCashFlowCase().queryInData(sql,false);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
        //如果执行成功，且不是空的，则解析处理
		
		 HashMap cashflowMap=new HashMap();
         // Each row follows the select order: [0] pk_detail, [1] cfitemcode, [2] cfitemname, [3]
         // moneymain. The rows are grouped per detail as "code name money" strings.
         if( rtnValue !=null && rtnValue.length >0 ){
             for(int i=0;i< rtnValue.length;i++){
            	 if(cashflowMap.get(rtnValue[i][0])!=null) {
                 	Vector vtemp = (Vector)cashflowMap.get(rtnValue[i][0]);
                 	vtemp.addElement(rtnValue[i][1] + " " + rtnValue[i][2] + " " + rtnValue[i][3]);
                 	cashflowMap.put(rtnValue[i][0], vtemp);

                 }
                 else{
                 	Vector vtemp = new Vector();
                 	vtemp.addElement(rtnValue[i][1] + " " + rtnValue[i][2] + " " + rtnValue[i][3]);
                 	cashflowMap.put(rtnValue[i][0], vtemp);
                 }
             }
         }
         for(int i=0;i<details.length;i++)
         {
                 if(cashflowMap.get(details[i].getPk_detail())!=null){
                         //有现金流量时，拼接后写入freevalue30
                         Vector vtemp = (Vector)cashflowMap.get(details[i].getPk_detail());
                         String printvalue = "";
                         for(int j=0;j<vtemp.size();j++)
                         {
                                 printvalue = printvalue + (String)vtemp.elementAt(j)+";";
                         }
                         // Joins the entries with ";" and drops the last separator, for example
                         // "C1 N1 100;C2 N2 50". Details without cash-flow rows keep their current
                         // freevalue30.
                         details[i].setFreevalue30(printvalue.substring(0,printvalue.length()-1));

                 }
         }
		
		return vouchers;
	}
}
