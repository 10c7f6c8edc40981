/*
 * Turns a batch of opening-balance manage VOs into opening vouchers and saves them through InitBO.
 * save runs checkBefore, then the empty fill hook, then execute, which calls insert. insert has
 * InitCreateValue split the batch into per-currency InitVO lists, builds vouchers with
 * formNewVoucherByCurrtype and saves the first currency that has rows. Corp, book, year, period,
 * user and subject codes always come from the first element of the array.
 */
package u8c.impl.gl.init;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import nc.bs.gl.init.InitBO;
import nc.vo.gl.init.InitVO;
import nc.vo.gl.pubinit.InitManageVO;
import nc.vo.gl.pubinit.rule.IRule;
import nc.vo.gl.pubinit.rule.InitCreateValue;
import nc.vo.gl.pubinit.rule.InitGlSpecialFillRule;
import nc.vo.gl.pubinit.rule.InitNullValidateRule;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.inteltool.ZeroUFdoubleConstant;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class InitAPIInsertBP {
	
	public InitManageVO[] save(InitManageVO[] vos)
	throws BusinessException{
		try
		{
			// Null or empty input skips validation and saving and returns null rather than an
			// empty array.
			if(null == vos || vos.length == 0)
				return null;
			
			//校验数据
			this.checkBefore(vos);
			//补充数据
			this.fill(vos);
			//执行新增逻辑
			this.execute(vos);
			
			// Returns the input array itself, with any changes the rules made to its elements.
			return vos;
		}catch (BusinessException e){
			throw e;
		} 
	}
	
	/**
	 * Overridable step; the String returned by insert is not passed on.
	 */
	protected void execute(InitManageVO[] vos)throws BusinessException{
		this.insert(vos);
	}
	
	private String insert(InitManageVO[] vos)throws BusinessException{
		//生成币种凭证，只保存第一个有数据的币种
		InitCreateValue initcv = new InitCreateValue();
		Map<String, Vector<InitVO>> curryInit = initcv.curryInitprocess(vos);
		// The loop returns as soon as one currency has a non-empty list, so no later currency is
		// saved. Currencies with null or empty lists are skipped, and if none has rows the method
		// returns null.
		for (Iterator<String> it = curryInit.keySet().iterator();it.hasNext();){
			String strWarnings = null;
			String pk_currtype = it.next();
			Vector<InitVO> initVOs = curryInit.get(pk_currtype);
			if (initVOs != null && initVOs.size() > 0){
				InitVO[] newInitVOs = new InitVO[initVOs.size()];
				for (int i=0;i<initVOs.size();i++){
					newInitVOs[i] = initVOs.get(i);
				}
				if (newInitVOs != null && newInitVOs.length != 0){
					VoucherVO voucher0 = null;
					try {
						// Style 0 builds the balance voucher in period 00; any exception here
						// becomes a BusinessException that keeps only the message.
						voucher0 = formNewVoucherByCurrtype(0, newInitVOs,pk_currtype, vos[0]);
					} catch (Exception e) {
						throw new BusinessException(e.getMessage());
					}
					VoucherVO voucher1 = null;
					// A second voucher, with occurrence amounts in period 01, is built only when
					// the start period is not 01: period 03 gives two vouchers, period 01 gives
					// one. A null period throws here.
					if (!vos[0].getM_period().equals("01")){
						try {
							voucher1 = formNewVoucherByCurrtype(1, newInitVOs,pk_currtype, vos[0]);
						} catch (Exception e) {
							throw new BusinessException(e.getMessage());
						}
					}
					
					String strPk_corp = vos[0].getM_pk_corp();
					String strPk_glorgbook = vos[0].getM_pk_glorgbook();
					String strYear = vos[0].getM_year();
					String strPeriod = vos[0].getM_period();
					String strVersionPeriod = vos[0].getM_version_period();
					String strPk_currtype = vos[0].getM_pk_currtype();
					String strPk_user = vos[0].getM_pk_user();
					String[] strSubjCodes = vos[0].getStrSubjCodes();
					
					if (voucher1 != null){
						// The occurrence voucher goes before the balance voucher in the array
						// handed to InitBO.
						VoucherVO[] voucherVOs = {voucher1, voucher0};
						
						return new InitBO().save(strPk_corp
								, strPk_glorgbook
								, strYear
								, strPeriod
								, strSubjCodes
								, strPk_currtype
								, strPk_user
								, voucherVOs
								, strVersionPeriod);
						
					}
					VoucherVO[] voucherVOs = {voucher0};
					return new InitBO().save(strPk_corp
							, strPk_glorgbook
							, strYear
							, strPeriod
							, strSubjCodes
							, strPk_currtype
							, strPk_user
							, voucherVOs
							, strVersionPeriod);
				}
			}
		}
		return null;
	}
	
	
	/**
	 * Null checks run before InitGlSpecialFillRule sees the array.
	 */
	protected void checkBefore(InitManageVO[] vos)throws BusinessException{
		IRule rule = new InitNullValidateRule();
		rule.process(vos);
		
		rule = new InitGlSpecialFillRule();
		rule.process(vos);
	}
	
	/**
	 * Empty hook that save calls after the checks and before execute; subclasses can override it.
	 */
	protected void fill(InitManageVO[] vos)throws BusinessException{
		
	}
	
	/**
	 * 创建当前期的期初凭证
	 */
	public VoucherVO formNewVoucherByCurrtype(int iStyle,InitVO[] newInitVOs, String currtype, InitManageVO vos) throws Exception {
		// iStyle picks both period and conversion: 0 gives period 00 with balance details, 1 gives
		// period 01 with occurrence details, any other value gives period 00 with end-balance
		// details. Both totals are set to zero here.
		VoucherVO voucher = new VoucherVO();
		voucher.setPk_corp(vos.getM_pk_corp());
		voucher.setPk_glorgbook(vos.getM_pk_glorgbook());
		voucher.setNo(new Integer(0));
		voucher.setAttachment(new Integer(0));
		voucher.setPk_system("xx");
		voucher.setYear(vos.getM_year());
		voucher.setDiscardflag(new UFBoolean(false));
		if (iStyle == 0 || iStyle == 2){
			voucher.setPeriod("00");
			voucher.setPrepareddate(new UFDate("0000-00-00",false));
		}else{
			voucher.setPeriod("01");
			voucher.setPrepareddate(new UFDate("0000-01-01",false));
		}
		voucher.setExplanation(currtype);
		voucher.setPk_prepared(vos.getM_pk_user());
		voucher.setVoucherkind(new Integer(2));
		voucher.setDetailmodflag(new UFBoolean(false));
		voucher.setTotalcredit(new UFDouble(0.0));
		voucher.setTotaldebit(new UFDouble(0.0));
		// Detail indexes start at 1 and advance only for kept details; if the second of three leaf
		// rows is all zero, the kept rows get 1 and 2.
		int iIndex= 1;
		for (int i=0;i<newInitVOs.length;i++){  //处理所有InitVO
			InitVO voTemp = newInitVOs[i];
			// Only rows whose end flag is true produce details.
			if (voTemp.getEndflag().booleanValue()){
				// Rows without an assistant definition convert directly; otherwise each valid row
				// from getAssInitVOs is converted in place of the parent.
				if (voTemp.getAssDefine() == null){
					DetailVO detail = null;
					if (iStyle == 0)
						detail = voTemp.toBalanceDetailVO();
					else if (iStyle == 1)
						detail = voTemp.toOccurDetailVO();
					else
						detail = voTemp.toEndBalanceDetailVO();
					// A detail is kept when any of its eight amount and quantity fields differs
					// from zero; all-zero details are dropped.
					if (detail.getLocalcreditamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
							|| detail.getLocaldebitamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
							|| detail.getFraccreditamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
							|| detail.getFracdebitamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
							|| detail.getCreditamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
							|| detail.getDebitamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
							|| detail.getDebitquantity().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
							|| detail.getCreditquantity().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0){
						detail.setDetailindex(new Integer(iIndex++));
						detail.setPk_currtype(currtype);
						detail.setExplanation("期初");
						detail.setModifyflag("YYYYYYYYYYYYYYYY");
						detail.setAccsubjcode(voTemp.getSubjcode());
						detail.setPk_corp(vos.getM_pk_corp());
						detail.setPk_glorgbook(vos.getM_pk_glorgbook());
						voucher.addDetail(detail);
				        
					}
				}else{
					Vector vecAssList = voTemp.getAssInitVOs();
					if (vecAssList != null && vecAssList.size() != 0){
						for (int j=0;j<vecAssList.size();j++){  //所有还原出来的InitVO
							InitVO voAss = (InitVO)vecAssList.elementAt(j);
							if (voAss.isValidate()){
								// The parent's corp, account and balance orientation, plus the
								// manage VO's book, are copied onto the child before it is
								// converted.
								voAss.setPk_corp(voTemp.getPk_corp());
								voAss.setPk_glorgbook(vos.getM_pk_glorgbook());
								voAss.setPk_accsubj(voTemp.getPk_accsubj());
								voAss.setBalanorient(voTemp.getBalanorient());
								DetailVO detail = null;
								if (iStyle == 0)
									detail = voAss.toBalanceDetailVO();
								else if (iStyle == 1)
									detail = voAss.toOccurDetailVO();
								else
									detail = voAss.toEndBalanceDetailVO();
								if (detail.getLocalcreditamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
                                        || detail.getLocaldebitamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
                                        || detail.getFraccreditamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
                                        || detail.getFracdebitamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
                                        || detail.getCreditamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
                                        || detail.getDebitamount().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
                                        || detail.getDebitquantity().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0
                                        || detail.getCreditquantity().compareTo(ZeroUFdoubleConstant.DFDB_ZERO) != 0){
									detail.setDetailindex(new Integer(iIndex++));
									detail.setPk_currtype(currtype);
									detail.setModifyflag("YYYYYYYYYYYYYYYY");
									detail.setExplanation("期初");
									// Child details take the subject code of their parent row.
									detail.setAccsubjcode(voTemp.getSubjcode());
									detail.setPk_corp(vos.getM_pk_corp());
									detail.setPk_glorgbook(vos.getM_pk_glorgbook());
									voucher.addDetail(detail);
									
								}
							}
						}
					}
				}
			}
		}
		return voucher;
		
	}

}
