/*
 * Signs, checks or tallies vouchers in batches, or undoes these, through GL remote services. Each
 * public method first runs the matching validator and keeps only VOs with an empty errmsg. It then
 * groups them by pk_operate and a second key, makes one remote call per group and merges the
 * results. dealResult writes each failed result's description back onto the VO with the same
 * voucher PK, and the input array is returned.
 */
package u8c.impl.gl.voucher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

import u8c.impl.gl.voucher.validate.VoucherCheckValidate;
import u8c.impl.gl.voucher.validate.VoucherSignValidate;
import u8c.impl.gl.voucher.validate.VoucherTallyValidate;
import u8c.impl.gl.voucher.validate.VoucherunCheckValidate;
import u8c.impl.gl.voucher.validate.VoucherunSignValidate;
import u8c.impl.gl.voucher.validate.VoucherunTallyValidate;
import u8c.pubitf.gl.voucher.IVoucherOperateAPI;
import u8c.pubitf.gl.voucher.vo.VoucherOperateVO;

public class VoucherOperateAPIImpl implements IVoucherOperateAPI{

    @Override
	public VoucherOperateVO[] signVouchers(VoucherOperateVO[] vos ,boolean sign) throws BusinessException {
		// The flag picks sign or unsign validation and is passed unchanged to the remote call.
		if(sign){
			VoucherSignValidate vali = new VoucherSignValidate();
			vali.validate(vos);
		}else{
			VoucherunSignValidate vali=new VoucherunSignValidate();
			vali.validate(vos);
		}
		// The grouping key is pk_operate, later passed as the user ID; VOs whose errmsg is set
		// after validation are left out of every call.
		Map<String,List<VoucherOperateVO>> vomap1=new HashMap<String,List<VoucherOperateVO>>();
		OperationResultVO[] result =null;
		for(int i=0;i<vos.length;i++){
			VoucherOperateVO vo=vos[i];
			if(vo.getErrmsg()==null||vo.getErrmsg().length()<=0){
				String pk_oper=vo.getPk_operate();
				if(vomap1.containsKey(pk_oper)){
					vomap1.get(pk_oper).add(vo);
				}else{
					List<VoucherOperateVO> list=new ArrayList<VoucherOperateVO>();
					list.add(vo);
					vomap1.put(pk_oper, list);
				}
			}
		}
		for(Map.Entry<String, List<VoucherOperateVO>> entry:vomap1.entrySet()){
			List<VoucherOperateVO> volist=entry.getValue();
			// Within one operator, vouchers are grouped by operate date, and a blank date falls
			// back to today in yyyy-MM-dd. For example, three VOs, two sharing a date and one
			// blank, give two remote calls, or one when that shared date is today.
			Map<String, List<String>> datemap=new HashMap<String, List<String>>();
			for(VoucherOperateVO vo:volist){
				// Eligible VOs must carry a voucher, since its PK is read without a null check.
				String operdate=vo.getOperate_date();
				if(operdate==null||operdate.length()==0){
					operdate=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				}
				if(datemap.containsKey(operdate)){
					datemap.get(operdate).add(vo.getVoucher().getPk_voucher());
				}else{
					List<String> list=new ArrayList<String>();
					list.add(vo.getVoucher().getPk_voucher());
					datemap.put(operdate, list);
				}
			} 
			for(Map.Entry<String,List<String>> entry2:datemap.entrySet()){
				UFDate date=new UFDate(entry2.getKey());
				String userID=entry.getKey();
				String pks[]=entry2.getValue().toArray(new String[0]);
		        OperationResultVO[] result1= GLPubProxy.getRemoteVoucherSign().signVoucherByPks(pks, userID, date, sign);
		        // appendResultVO merges each call's results into one array that starts as null.
		        result=OperationResultVO.appendResultVO(result, result1);
			}
		}
		// With no call made, result stays null and every errmsg is left as it was.
		dealResult(result, vos);
		return vos;
	}
	@Override
	public VoucherOperateVO[] checkVouchers(VoucherOperateVO[] vos,
			boolean check) throws BusinessException {
		if(check){
			VoucherCheckValidate vali=new VoucherCheckValidate();
			vali.validate(vos);
		}else{
			VoucherunCheckValidate vali=new VoucherunCheckValidate();
			vali.validate(vos);
		}
		OperationResultVO[] result =null;
		Map<String,List<VoucherOperateVO>> vouchermap=new HashMap<String,List<VoucherOperateVO>>();
		for(int i=0;i<vos.length;i++){
			VoucherOperateVO vo=vos[i];
			if(vo.getErrmsg()==null||vo.getErrmsg().length()<=0){
				String key=vo.getPk_operate();
				if(vouchermap.containsKey(key)){
					vouchermap.get(key).add(vo);
				}else{
					List<VoucherOperateVO> volist=new ArrayList<VoucherOperateVO>();
					volist.add(vo);
					 vouchermap.put(key, volist);
				}
			}
		}
		for(Map.Entry<String,List<VoucherOperateVO>> entry:vouchermap.entrySet()){
			List<VoucherOperateVO> vouchers = entry.getValue();
			// Check operations group by book code instead of date, and no operate date is sent.
			Map<String,List<VoucherVO>> vouchmap=new HashMap<String, List<VoucherVO>>();
			for(VoucherOperateVO vo:vouchers){
				String key=vo.getGlorgbook_code();
				if(vouchmap.containsKey(key)){
					vouchmap.get(key).add(vo.getVoucher());
				}else{
					List<VoucherVO> volist=new ArrayList<VoucherVO>();
					volist.add(vo.getVoucher());
					vouchmap.put(key,volist);
				}
			}
			for(Map.Entry<String,List<VoucherVO>>entry2:vouchmap.entrySet()){
				List<VoucherVO> vlist=entry2.getValue();
				String[] pks=new String[vlist.size()];
				int i=0;
				for(VoucherVO vo:vlist){
					pks[i]=vo.getPk_voucher();
					i++;
				}
				// Each call gets the PKs of one book together with every book code of this
				// operator's group.
				OperationResultVO[] result1=GLPubProxy.getRemoteVoucherAudit().checkVoucherByPksForglorgbook(pks, entry.getKey(),check,vouchmap.keySet().toArray(new String[0]));
				result=OperationResultVO.appendResultVO(result, result1);
			}
		}
		dealResult(result, vos);
		return vos;
	}
	@Override
	public VoucherOperateVO[] tallyVouchers(VoucherOperateVO[] vos, boolean tally)
			throws BusinessException {
		if(tally){
			VoucherTallyValidate vali=new VoucherTallyValidate();
			vali.validate(vos);
		}else{
			VoucherunTallyValidate vali=new VoucherunTallyValidate();
			vali.validate(vos);
		}
		Map<String,List<VoucherOperateVO>> vomap1=new HashMap<String,List<VoucherOperateVO>>();
		OperationResultVO[] result =null;
		for(int i=0;i<vos.length;i++){
			VoucherOperateVO vo=vos[i];
			if(vo.getErrmsg()==null||vo.getErrmsg().length()<=0){
				String pk_oper=vo.getPk_operate();
				if(vomap1.containsKey(pk_oper)){
					vomap1.get(pk_oper).add(vo);
				}else{
					List<VoucherOperateVO> list=new ArrayList<VoucherOperateVO>();
					list.add(vo);
					vomap1.put(pk_oper, list);
				}
			}
		}
		for(Map.Entry<String, List<VoucherOperateVO>> entry:vomap1.entrySet()){
			List<VoucherOperateVO> volist=entry.getValue();
			// Same operator-then-date grouping as signVouchers, here feeding tallyVoucherByPks.
			Map<String, List<String>> datemap=new HashMap<String, List<String>>();
			for(VoucherOperateVO vo:volist){
				String operdate=vo.getOperate_date();
				if(operdate==null||operdate.length()==0){
					operdate=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				}
				if(datemap.containsKey(operdate)){
					datemap.get(operdate).add(vo.getVoucher().getPk_voucher());
				}else{
					List<String> list=new ArrayList<String>();
					list.add(vo.getVoucher().getPk_voucher());
					datemap.put(operdate, list);
				}
			}
			for(Map.Entry<String,List<String>> entry2:datemap.entrySet()){
				UFDate date=new UFDate(entry2.getKey());
				String userID=entry.getKey();
				String pks[]=entry2.getValue().toArray(new String[0]);
		        OperationResultVO[] result1 = GLPubProxy.getRemoteVoucherTally().tallyVoucherByPks(pks, userID, date,tally);
		        result=OperationResultVO.appendResultVO(result, result1);
			}
		}
		dealResult(result, vos);
		return vos;
	}
	/**
	 * 处理结果集错误
	 */
	private void dealResult(OperationResultVO[] result,VoucherOperateVO[] vos) {
		// Results are keyed by m_strPK; when one PK appears twice, the later result wins.
		Map<String,OperationResultVO> resmap=new HashMap<String,OperationResultVO>();
		if(result!=null&&result.length>0){
			for(int i=0;i<result.length;i++){
				resmap.put(result[i].m_strPK, result[i]);
			}
		}
		// A VO gets an error only when a result exists for its PK and m_intSuccess is non-zero;
		// VOs without a voucher, PK or result keep their current errmsg.
		for(int i=0;i<vos.length;i++){
			if(vos[i].getVoucher()!=null){
				String pk_voucher=vos[i].getVoucher().getPk_voucher();
				if(pk_voucher!=null){
					if(resmap.containsKey(pk_voucher)){
						if(resmap.get(pk_voucher).m_intSuccess!=0){
							vos[i].setErrmsg(resmap.get(pk_voucher).m_strDescription);
						}
					}
				}
			}
		}
	}

}
