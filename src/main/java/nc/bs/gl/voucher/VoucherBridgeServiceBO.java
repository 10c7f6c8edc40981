/*
 * Filters vouchers by the operator's data power on accounting subjects and fills display names
 * into new vouchers before passing them to the remote voucher service. filterByAccsubjPower asks
 * IDataPowerService whether data power applies to the first voucher's org book. If it does, each
 * voucher's details are cut to those whose pk_accsubj is in the permitted list for that voucher's
 * book, year and period. getPowerVouchers loads vouchers by pk through VoucherBO and sends them
 * through that filter. setVoucher names the type, preparer, subject, currency and assistant checks
 * of new vouchers before catVouchers, while setVoucherBridge calls catBridgeVouchers directly.
 */
package nc.bs.gl.voucher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.vouchertype.IVoucherTypeQry;
import nc.itf.uap.busibean.IDataPowerService;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

/**
 * AP--查询凭证查询接口函数；
 */
public class VoucherBridgeServiceBO {

    /**
     * Null or empty input returns null, not an empty array; otherwise the vouchers are changed in
     * place and the same array is returned.
     */
    public VoucherVO[] filterByAccsubjPower(VoucherVO[] vos, String strOperator) throws BusinessException {
        if(vos == null || vos.length == 0){
            return null;
        }
        IDataPowerService power = (IDataPowerService) NCLocator
		.getInstance().lookup(IDataPowerService.class.getName());
        // Whether data power applies is decided once, from the first voucher's pk_glorgbook; a
        // null or false answer returns every voucher unfiltered, including vouchers from other
        // books.
        Boolean b = power.isUsedDataPowerByOrgTypeCode("bd_accsubj", "\u4f1a\u8ba1\u79d1\u76ee", "2", vos[0].getPk_glorgbook(), strOperator);
		if(b!=null && b==true){
    		for(VoucherVO vo : vos){
    			// Permitted subject pks are fetched per voucher because the query depends on that
    			// voucher's book, year and period.
    			String[] accsubjvos = power.hasPowerForGlOrgType("bd_accsubj", "\u4f1a\u8ba1\u79d1\u76ee",
    					strOperator,"2",vo.getPk_glorgbook(),vo.getYear(),vo.getPeriod());        	
    			if(accsubjvos != null && accsubjvos.length != 0){
					// Arrays.asList gives a linear contains, so V details against S permitted pks
					// cost about V*S comparisons.
					List<String> l = Arrays.asList(accsubjvos);
					DetailVO[] details = vo.getDetails();
					List<DetailVO> rl = new ArrayList<DetailVO>();
					if(details!=null && details.length>0){
						for(DetailVO d : details){
							if(l.contains(d.getPk_accsubj())){
								rl.add(d);
							}
						}
					}
					// A voucher with no permitted lines gets null details, not an empty array. For
					// example, details on subjects A, B and C with permitted [B] keep only the B
					// line, while permitted [D] leaves null.
					if(rl.size() > 0){
						vo.setDetails(rl.toArray(new DetailVO[0]));
					}else{
						vo.setDetails(null);
					}
				}else{
					// A null or empty permitted list also clears every detail of the voucher.
					vo.setDetails(null);
				}
    		}
		}
        return vos;
    }
	public VoucherVO[] getPowerVouchers(String[] pks,String userid) throws BusinessException {
		VoucherBO bo = new VoucherBO();
		// The query result goes straight into the filter, so an empty result comes back as null.
		return filterByAccsubjPower(bo.queryByPks(pks),userid);
	}
    /**
     * Only vouchers whose pk_voucher is null get names filled in; saved vouchers pass unchanged to
     * catVouchers.
     */
    public VoucherVO[] setVoucher(VoucherVO[] vouchers) throws BusinessException{
        try {
         	// 处理 vouchers 值
			boolean isaddvoucher = false;
            for (int i = 0; i < vouchers.length; i++) {
                VoucherVO voucherVO = vouchers[i];

                //处理凭证数据，仅对新增凭证补充名称和编码
                if (voucherVO.getPk_voucher() == null) {
                    isaddvoucher = true;
                    if (voucherVO.getPk_vouchertype() != null) {
                        // The type name is looked up first through the accessor for the voucher's
                        // org book, and through IVoucherTypeQry by pk only when that lookup finds
                        // nothing.
                        BddataVO d = AccessorManager.getAccessor("00010000000000000035", "2", voucherVO.getPk_glorgbook()).getDocByPk(voucherVO.getPk_vouchertype());
                        if(d!=null){
                        	voucherVO.setVouchertypename(d.getName());
                        }else{
                            IVoucherTypeQry iVoucherTypeQry=(IVoucherTypeQry) NCLocator.getInstance().lookup(IVoucherTypeQry.class.getName()); 
                            VouchertypeVO voucherType = iVoucherTypeQry.findVoucherTypeVOByPK(voucherVO.getPk_vouchertype());
                            if (voucherType != null) {
                                voucherVO.setVouchertypename(voucherType.getVouchtypename());
                            }
                        }
                    }
                    if (voucherVO.getPk_prepared() != null) {
                        // The preparer is resolved through an accessor keyed by pk_corp rather
                        // than by the org book, and stays unnamed when not found.
                        BddataVO d = AccessorManager.getAccessor("00010000000000000030", voucherVO.getPk_corp()).getDocByPk(voucherVO.getPk_prepared());
                        if(d!=null){
                        	voucherVO.setPreparedname(d.getName());
                        }
                    }
                    // A new voucher is expected to carry a details array; without one, the loop
                    // fails and the catch below turns the failure into the generic
                    // GlBusinessException.
                    DetailVO[] details = voucherVO.getDetails();
                    for (int j = 0; j < details.length; j++) {
                        DetailVO detailVO = details[j];
                        if (detailVO.getPk_accsubj() != null) {
                            // Subject lookups use the voucher's pk_glorgbook, while the currency
                            // and assistant lookups below use each detail's own.
                            BddataVO d = AccessorManager.getAccessor("00010000000000000034", "2", voucherVO.getPk_glorgbook()).getDocByPk(detailVO.getPk_accsubj());
                            if(d!=null){
                            detailVO.setAccsubjname(d.getName());
                            detailVO.setAccsubjcode(d.getCode());
                            }
                            }
                        if (detailVO.getPk_currtype() != null) {
                            BddataVO d = AccessorManager.getAccessor("00010000000000000044", "2", detailVO.getPk_glorgbook()).getDocByPk(detailVO.getPk_currtype());
                            if(d!=null){
                            	detailVO.setCurrtypecode(d.getCode());
                            	detailVO.setCurrtypename(d.getName());
                            }
                        }
                        AssVO[] assvo = detailVO.getAss();
            			if (assvo != null && assvo.length > 0) {
            				for (int k = 0; k < assvo.length; k++) {
            					AssVO assVO2 = assvo[k];
            					if (assVO2.getPk_Checkvalue() != null) {
                                    // The check type pk selects the accessor, so each assistant
                                    // value is resolved within its own check type.
                                    BddataVO d = AccessorManager.getAccessor(assVO2.getPk_Checktype(), "2", detailVO.getPk_glorgbook()).getDocByPk(assVO2.getPk_Checkvalue());
                                    if(d!=null){
                                    	assVO2.setCheckvaluename(d.getName());
                                    	assVO2.setCheckvaluecode(d.getCode());
                                    }
                                }
            					// The check type name is filled even when the check value is null.
            					assVO2.setChecktypename( BdinfoManager.getBdInfoVO(assVO2.getPk_Checktype()).getBdname());
             				}
                         }                    
                    }

                }
             }
            //编号处理
            vouchers = GLPubProxy.getRemoteVoucher().catVouchers(vouchers);           
            
        } catch (Exception e) {
            // Every exception, including business errors from the lookups or from numbering, is
            // logged and replaced by one localized message, so the cause shows only in the log.
            Logger.error(e);
            throw new GlBusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000041"));

        }
        return vouchers;
    }

	/**
	 * Bridge vouchers skip name filling and go straight to catBridgeVouchers, with the same single
	 * error message on failure.
	 */
	public VoucherVO[] setVoucherBridge(VoucherVO[] vouchers) throws BusinessException {
		try {       	

            //编号处理
            vouchers = GLPubProxy.getRemoteVoucher().catBridgeVouchers(vouchers);           
            
        } catch (Exception e) {
        	e.printStackTrace();
            throw new GlBusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000041"));

        }
        return vouchers;
    }

}
