/*
 * Fills in, checks and saves general-ledger vouchers that arrive through an external API, and also
 * offers abandon, query and resync entry points. insert and update share one pipeline. The raw
 * voucher is validated, then setDefaultValue works out the book, period, main currency, totals,
 * cashier-sign flag and number, calling setDetailValue on each entry. setDetailValue sets
 * precision, exchange rates, local amounts, auxiliary accounting and cash flow, and VoucherBO then
 * saves the voucher. Lookups are kept in VoucherCache under string keys and in the static
 * currtypedigitmap, which setDefaultValue must fill for the main currency before setDetailValue
 * runs. syncFailVoucher and syncPreCheck load a stored contrast record and pass it to the U8 sync
 * classes.
 */
package u8c.impl.gl.voucher;

import com.alibaba.fastjson.JSONObject;
import com.yonyou.utils.StringUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import nc.bs.bd.b20.CurrtypeBO;
import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.framework.common.NCLocator;
import nc.bs.gl.voucher.VoucherAPIBO;
import nc.bs.gl.voucher.VoucherBO;
import nc.bs.gl.vouchersync.SyncPeriodsFromU8;
import nc.bs.gl.vouchersync.SyncPreCheckFromU8;
import nc.bs.gl.vouchersync.SyncVoucher;
import nc.bs.glcom.glperiod.GlPeriodBO;
import nc.bs.logging.Logger;
import nc.itf.gl.pub.IFreevaluePub;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.itf.uap.bd.multibook.IGLOrgBookAcc;
import nc.itf.uap.bd.vouchertype.IVoucherTypeQry;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.sync.task.DBConnection;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.U8ContrastDataVO;
import nc.vo.bd.b02.U8contrastVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

import u8c.impl.gl.voucher.validate.VoucherAPIValidate;
import u8c.pubitf.gl.utils.GlDataCenter;
import u8c.pubitf.gl.utils.GlNumberFormat;
import u8c.pubitf.gl.voucher.IVoucherMaintainAPI;
import u8c.pubitf.gl.voucher.vo.VoucherAbandonVO;
import u8c.pubitf.gl.voucher.vo.VoucherQueryVO;
import u8c.util.oip.APIOutSysUtil;
import u8c.vo.oip.chg.APIDocChgVO;

public class VoucherMaintainAPIImpl implements IVoucherMaintainAPI {

	/**
	 * Shared service objects are created or looked up once, when the class loads, and every
	 * instance and thread uses the same ones.
	 */
	static VoucherBO voucherbo = new VoucherBO();
	static GlPeriodBO periodbo = new GlPeriodBO();
	static CurrtypeBO currtypeBO = new CurrtypeBO();
	static IAccsubjDataQuery accsubjDataQuery = (IAccsubjDataQuery) NCLocator.getInstance()
			.lookup(IAccsubjDataQuery.class);
	static IFreevaluePub freebo = (IFreevaluePub) NCLocator.getInstance().lookup(IFreevaluePub.class.getName());
	static IGLOrgBookAcc glorgbookacc = (IGLOrgBookAcc) NCLocator.getInstance().lookup(IGLOrgBookAcc.class);
	static IVoucherTypeQry vouchertypeqry = (IVoucherTypeQry) NCLocator.getInstance().lookup(IVoucherTypeQry.class);
	/**
	 * Set by setDefaultValue for the voucher being filled. setDetailValue looks up the main
	 * currency of the voucher's own book instead of reading it.
	 */
	private static String mainCurrencyPK;
	/**
	 * Maps a currency pk to the decimal digits from its CurrtypeVO. setDefaultValue fills the
	 * entry for the main currency and setDetailValue fills entries for other currencies on first
	 * use; nothing in this class removes entries.
	 */
	static Map<String,Integer> currtypedigitmap = new ConcurrentHashMap<String,Integer>();
	
	@Override
	public OperationResultVO[] insert(VoucherVO voucher) throws BusinessException {
		// Delegates with the balance check on; insertNoCheck passes false instead.
		return insert(voucher, true);
	}
	
	/**
	 * 不走平衡校验
	 */
	public OperationResultVO[] insertNoCheck(VoucherVO vo) throws BusinessException {
		return insert(vo, false);
	}

	/**
	 * Rejects a voucher that already has a pk, then validates, fills defaults and saves.
	 * setDefaultValue runs before validateSaveEmpty, so the derived year, period, number and
	 * totals are present when the save-time check looks for empty fields.
	 */
	private OperationResultVO[] insert(VoucherVO voucher, boolean needCheck) throws BusinessException {
		if (voucher == null) {
			throw new BusinessException("VoucherVO参数不能为空");
		}
		// An empty-string pk counts as absent, so "" is accepted here.
		if (voucher.getPk_voucher() != null && voucher.getPk_voucher().length() > 0) {
			throw new BusinessException("新增凭证不允许有pk");
		}
		VoucherAPIValidate.validateJsonEmpty(voucher);
		setDefaultValue(voucher);
		VoucherAPIValidate.validateSaveEmpty(voucher);
		OperationResultVO[] result = new VoucherBO().save(voucher, Boolean.valueOf(needCheck));
		return result;
	}

	@Override
	public OperationResultVO[] update(VoucherVO voucher) throws BusinessException {
		if (voucher == null) {
			throw new BusinessException("VoucherVO参数不能为空");
		}
		// Without a pk, the voucher is found by company, number, period and year. Each quoted
		// value goes through escapeSql, and the number is appended unquoted because it is an
		// Integer.
		if (voucher.getPk_voucher() == null) {
			String pk_corp = voucher.getPk_corp();
			Integer no = voucher.getNo();
			String period = voucher.getPeriod();
			String year = voucher.getYear();
			if (pk_corp == null || no == null || period == null || year == null) {
				throw new BusinessException("未录入凭证主键时，公司、凭证号、会计期间、会计年度不可为空。");
			}
			StringBuilder sql = new StringBuilder();
			sql.append(" pk_corp = '");
			sql.append(escapeSql(pk_corp));
			sql.append("' and no = ");
			sql.append(no);
			sql.append(" and period = '");
			sql.append(escapeSql(period));
			sql.append("' and year = '");
			sql.append(escapeSql(year));
			sql.append("' ");
			String[] pks = queryPksBySql(sql.toString());
			if (pks == null || pks.length == 0) {
				throw new BusinessException("更新失败，未查询到凭证主键。");
			}
			// If several vouchers match, the first pk returned is used.
			voucher.setPk_voucher(pks[0]);
		}
		// The stored voucher must exist and pass validateVoucherStatus before the incoming one is
		// filled and then saved with the check on.
		VoucherVO oldvoucher = voucherbo.queryByPk(voucher.getPk_voucher());
		if (oldvoucher == null) {
			throw new BusinessException("凭证不存在");
		}
		VoucherAPIValidate.validateVoucherStatus(oldvoucher);
		VoucherAPIValidate.validateJsonEmpty(voucher);
		setDefaultValue(voucher);
		VoucherAPIValidate.validateSaveEmpty(voucher);
		OperationResultVO[] result = voucherbo.save(voucher, Boolean.TRUE);
		return result;
	}



	@Override
	public Map<String, Object> abandon(VoucherAbandonVO[] vos) throws BusinessException {
		if(vos ==null || vos.length == 0) {
			throw new BusinessException("参数不能为空");
		}
		// Groups voucher pks by abandoner code, so that every abandon call carries the abandoner
		// that asked for it.
		Map<String, List<String>> abandpks = new HashMap<String,List<String>>();
		for(int i=0; i<vos.length; i++) {
			List<String> pks = abandpks.get(vos[i].getAbandoner_code());
			if(pks == null) {
				pks = new ArrayList<String>();
			}
			//有pk时
			if(vos[i].getPk_voucher() != null && vos[i].getPk_voucher().length() > 0) {
				pks.add(vos[i].getPk_voucher());
				abandpks.put(vos[i].getAbandoner_code(), pks);
			}else {
				VoucherVO condVoucherVO = new VoucherVO();
				condVoucherVO.setPk_glorgbook(vos[i].getGlorgbook_code());
				condVoucherVO.setPk_vouchertype(vos[i].getVouchertype_code());
				condVoucherVO.setNo(vos[i].getNo());
				condVoucherVO.setYear(vos[i].getYear());
				condVoucherVO.setPeriod(vos[i].getPeriod());
				VoucherVO[] vouchers = voucherbo.queryByVO(condVoucherVO, true);
				if(vouchers == null || vouchers.length == 0) {
					throw new BusinessException("第"+i+"条作废的凭证不存在");
				}
				if(vouchers.length > 1) {
					throw new BusinessException("第"+i+"条作废的凭证不唯一，查询到多条数据");
				}
				vos[i].setPk_voucher(vouchers[0].getPk_voucher());
				pks.add(vos[i].getPk_voucher());
				abandpks.put(vos[i].getAbandoner_code(), pks);
			}
		}
		VoucherAPIBO bo = new VoucherAPIBO();
		Map<String, Object> result = new HashMap<String, Object>();
		List<String> successpks = new ArrayList<String>();
		List<Map<String,String>> failpks = new ArrayList<Map<String,String>>();
		// Each pk is abandoned in its own call, so one failure does not stop the rest. Because of
		// HashMap iteration, vouchers are not processed in input order. Failures are returned as
		// pk plus message under failpks, and successes under successpks.
		for(Map.Entry<String, List<String>> entry : abandpks.entrySet()) {
			List<String> pks = entry.getValue();
			for(String pk : pks) {
				try {
					bo.abandonByPks(new String[] {pk},entry.getKey(), true);
					successpks.add(pk);
				} catch (Exception e) {
					Map<String,String> res = new HashMap<String,String>();
					res.put("pk_voucher", pk);
					res.put("message", e.getMessage());
					failpks.add(res);
				}
			}
		}
		result.put("successpks", successpks);
		result.put("failpks", failpks);
		return result;
	}


	public VoucherVO[] query(VoucherQueryVO vo) throws BusinessException {
		VoucherAPIBO bo = new VoucherAPIBO();
		// The dates are checked only for presence; their format is left to VoucherAPIBO.query.
		this.checkQueryVO(vo);
		return bo.query(vo);
	}
	
	private void checkQueryVO(VoucherQueryVO vo) throws BusinessException {
		if(vo == null ) {
			throw new BusinessException("查询参数不能为空");
		}
		if(vo.getPrepareddate_from() == null || vo.getPrepareddate_from().trim().length() == 0) {
			throw new BusinessException("开始制单时间不能为空");
		}
		if(vo.getPrepareddate_to() == null || vo.getPrepareddate_to().trim().length() == 0) {
			throw new BusinessException("截止制单时间不能为空");
		}
	}

	/**
	 * Fills header fields derived from the book and the prepared date, and recomputes the totals
	 * from the entries, which setDetailValue completes in place. Throws when the book, period,
	 * main currency or its CurrtypeVO is missing, when voucherkind is neither 0 nor 3, or when an
	 * automatic number cannot be obtained.
	 */
	private void setDefaultValue(VoucherVO vouchervo) throws BusinessException {
	    String pk_glorgbook = vouchervo.getPk_glorgbook();
	    GlorgbookVO gobvo =null;
	    // The book VO is cached per book pk; a missing book throws before anything is cached.
	    if(VoucherCache.getCache("GlorgbookVO#"+pk_glorgbook) != null) {
	    	  gobvo = (GlorgbookVO) VoucherCache.getCache("GlorgbookVO#"+pk_glorgbook);
	    }else {
	    	  gobvo = glorgbookacc.getGlOrgBookVOByPk(pk_glorgbook);
	    	  if(gobvo ==null) {
	    		  throw new BusinessException("传入的主体账簿不存在");
	    	  }
	    	  VoucherCache.addCache("GlorgbookVO#"+pk_glorgbook, gobvo);
	    }
	    vouchervo.setPk_glbook(gobvo.getPk_glbook());
	    vouchervo.setPk_glorg(gobvo.getPk_glorg());
	    
	    if(vouchervo.getVoucherkind() == null) {
	    	vouchervo.setVoucherkind(0);
	    }else {
	    	if(vouchervo.getVoucherkind() != 0 && vouchervo.getVoucherkind() != 3) {
	    		throw new BusinessException("【voucherkind】凭证类型字段值只能是0或3");
	    	}
	    }
	    // A missing prepared date defaults to the current date, and that date then decides the
	    // period.
	    if(vouchervo.getPrepareddate() == null) {
	    	vouchervo.setPrepareddate(new UFDate());
	    }
	    if(vouchervo.getIsdifflag() == null) {
	    	vouchervo.setIsdifflag(UFBoolean.FALSE);
	    }
	    
	    // The period cache key uses SimpleDateFormat's default pattern, so vouchers of one book
	    // share a cached period only when their prepared dates format to the same text.
	    String pdatestr = new SimpleDateFormat().format(vouchervo.getPrepareddate().toDate());
	    
	    GlPeriodVO periodvo = null;
	    String cachekeyGlPeriodVO = "GlPeriodVO#"+vouchervo.getPk_glorgbook()+"#"+pdatestr;
	    if(VoucherCache.getCache(cachekeyGlPeriodVO) != null) {
	    	periodvo =(GlPeriodVO) VoucherCache.getCache(cachekeyGlPeriodVO);
	    }else {
	    	 periodvo =	 periodbo.getPeriod(vouchervo.getPk_glorgbook(), vouchervo.getPrepareddate());
	    	 VoucherCache.addCache(cachekeyGlPeriodVO, periodvo);
	    }
	    
	    if (periodvo != null) {
	      vouchervo.setYear(periodvo.getYear());
	      vouchervo.setPeriod(periodvo.getMonth());
	      
	      if(vouchervo.getDiscardflag() == null) {
	    	  vouchervo.setDiscardflag(UFBoolean.FALSE);
	      }
	      // Any header modify flag that is not exactly 3 characters long is replaced by YYY.
	      if(vouchervo.getModifyflag() == null || vouchervo.getModifyflag().length() !=3) {
	    	  vouchervo.setModifyflag("YYY");
	      }
	      if(vouchervo.getDetailmodflag() == null) {
	    	  vouchervo.setDetailmodflag(UFBoolean.TRUE);
	      }
	      if(vouchervo.getExplanation() == null || vouchervo.getExplanation().length()==0) {
	    	  // An empty header explanation takes the first entry's explanation, or an empty
	    	  // string when there are no entries or the first entry has none.
	    	  vouchervo.setExplanation((vouchervo.getDetail() == null || vouchervo.getDetail().size() ==0 || vouchervo.getDetail(0).getExplanation() ==null) ? "" :vouchervo.getDetail(0).getExplanation());
	      }
	      
	      vouchervo.setPk_system("XX");
	      vouchervo.setSystemname("外部系统交换平台");
	      
	      String mcPK= GlDataCenter.getInstance().getMainCurrencyPK(vouchervo.getPk_glorgbook());
	      if(mcPK == null || mcPK.length() ==0) {
	    	  throw new BusinessException("没有设置本位币");
	      }
	      
	      
	      // Kept for the voucher being filled; setDetailValue looks the main currency up itself.
	      mainCurrencyPK = mcPK;
	      
	      CurrtypeVO currtypevo = currtypeBO.findByPrimaryKey(mcPK);
	      if(currtypevo == null) {
	    	  throw new BusinessException("设置的本位币不存在");
	      }
	      
		  // This must happen before the entry loop, because setDetailValue unboxes
		  // currtypedigitmap's value for the main currency into an int.
		  currtypedigitmap.put(mcPK,currtypevo.getCurrdigit());
		  
	      // These are local totals. In a book that PXJZCheckUtils flags, entries on subjects that
	      // PxjzAccsubjCheckUtil flags are added to the budget totals instead of the main ones.
	      UFDouble m_totaldebit = new UFDouble(0);
	      UFDouble m_totalcredit = new UFDouble(0);  
	      UFDouble budgettotaldebit = new UFDouble(0);
	      UFDouble budgettotalcredit = new UFDouble(0);
	      Vector details = new  Vector();
	      List<String> pk_accsubjs = new ArrayList();
	      for (int i = 0; i < vouchervo.getNumDetails(); i++) {

	        DetailVO detail = vouchervo.getDetail(i);
	        // A missing entry index becomes the entry's 1-based position, so a third entry without
	        // one gets 3.
	        if(detail.getDetailindex() == null) {
	        	detail.setDetailindex(i+1);
	        }
	        String pk_accsubj =detail.getPk_accsubj();
	        // This must run before the sums, because it fills local debit and credit amounts that
	        // may have been absent.
	        setDetailValue(detail,vouchervo);

	          boolean isPXJZ = PXJZCheckUtils.isPxjzBook(pk_glorgbook);
	          if (isPXJZ) {
		         if (PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(pk_accsubj)) {
		            budgettotalcredit = budgettotalcredit.add(detail.getLocalcreditamount());
		            budgettotaldebit = budgettotaldebit.add(detail.getLocaldebitamount());
		          }else {
		              m_totalcredit = m_totalcredit.add(detail.getLocalcreditamount());
		              m_totaldebit = m_totaldebit.add(detail.getLocaldebitamount());
		          }
	          }else {
	              m_totalcredit = m_totalcredit.add(detail.getLocalcreditamount());
	              m_totaldebit = m_totaldebit.add(detail.getLocaldebitamount());
	          }

	        details.addElement(detail);
	        pk_accsubjs.add(detail.getPk_accsubj());
	      }
	      
	      // Cashier signing is set only when at least one entry subject has a positive
	      // cashbankflag and the company's GL001 parameter is true; otherwise signflag is false.
	      boolean signflag =false;
	      AccsubjVO[] accsubjs = accsubjDataQuery.queryAccsubjVosByPks(pk_accsubjs.toArray(new String[0]));
	      if(accsubjs != null && accsubjs.length > 0) {
	    	  for(int i=0; i<accsubjs.length; i++) {
	    		  if(accsubjs[i].getCashbankflag() !=null && accsubjs[i].getCashbankflag() > 0) {
	    			  signflag =true;
	    			  break;
	    		  }
	    	  }
	      }

		  //	是否启用出纳签字功能	 GL001
		  UFBoolean syssign = SysinitAccessor.getInstance().getParaBoolean(vouchervo.getPk_corp(), "GL001");
		  if(signflag == true && syssign != null && syssign.booleanValue() == true) {
			  vouchervo.setSignflag(UFBoolean.TRUE);
		  }else {
			  vouchervo.setSignflag(UFBoolean.FALSE);
		  }

	      vouchervo.setTotalcredit(m_totalcredit);
	      vouchervo.setM_budgettotalcredit(budgettotalcredit);
	      vouchervo.setTotaldebit(m_totaldebit);
	      vouchervo.setM_budgettotaldebit(budgettotaldebit);
	      // The details vector holds the same entry objects in the same order.
	      vouchervo.setDetail(details);
	      
	      // For automatic numbering, the company's cached GL039 and GL040 parameter values are
	      // cleared before VoucherBO works out the number. A null or non-positive result throws.
	      if ((vouchervo.getNo() == null)) {
	    	 SysinitAccessor.getInstance().clearInvalidPara(vouchervo.getPk_corp(), new String[]{"GL039","GL040"});

	        Integer no = voucherbo.getCorrectVoucherNo(vouchervo);
	        if ((no == null) || (no.intValue() <= 0)) {
	            throw new BusinessException("自动获取凭证号失败，请指定凭证号");
	        }
	       
	        vouchervo.setNo(no);
	     }
	      
	      

	    }
	    else {
	      throw new BusinessException("制单日期没有设置会计年月信息");
	    }
	}
	
  
	
	/**
	 * Uses checkDetailIndex. Mixed present and absent indexes throw, all-absent entries are
	 * numbered 1..n, all-present indexes are kept, and a null or empty entry array is left alone.
	 */
	public static void setDetailIndex(VoucherVO vouchervo) throws BusinessException {
		  int check = checkDetailIndex(vouchervo.getDetails());
		  if(check == 0) {
			  throw new BusinessException("分录数据中不能存在部分分录号只能全部不存在或者全部存在");
		  }
		  if(check == 2) {   
			  //全部不存在, 自动设置
			  for(int i=0; i<vouchervo.getNumDetails(); i++) {
				  vouchervo.getDetail(i).setDetailindex(i+1);
			  }
		  }
	}
	
	/**
	 * Returns -1 for no entries, 1 when every entry has a positive index, 2 when none does and 0
	 * when they are mixed; a zero or negative index counts as absent. For indexes 1, null and 3, 2
	 * of 3 count, so the result is 0.
	 */
	public static int checkDetailIndex(DetailVO[] details) {
		if(details ==null || details.length ==0) {
			return -1;
		}
		int haveindex =0;
		for(int i=0; i<details.length; i++) {
			if(details[i].getDetailindex() !=null && details[i].getDetailindex() > 0) {
				haveindex++;
			}
		}
		if(haveindex == details.length) {
			return 1;
		}
		if(haveindex == 0) {
			return  2;
		}
		return  0;
		
	}
	
	
	/**
	 * Completes each cash-flow row of an entry. The main-currency amount is the original amount
	 * times the entry's excrate2, rounded to maincurrtypedigit, so this must run after excrate2 is
	 * set: money 50 at excrate2 7.2 with 2 digits gives 360.00. Company and book always come from
	 * the entry, and the currency does only when the row has none.
	 */
	public static void setCashFlowInfo(DetailVO detail, VoucherVO vouchervo, int maincurrtypedigit) throws BusinessException {
		  CashflowcaseVO[] cashs = detail.getCashFlow();
	      if(cashs !=null && cashs.length >0) {
	    	  for(int i=0; i<cashs.length; i++) {
	    		  CashflowcaseVO cash= cashs[i];

	    		  // A null or zero original amount throws, naming the voucher number and the entry
	    		  // index.
	    		  if(cash.getMoney() == null || cash.getMoney().isTrimZero()) {
	    			  throw new BusinessException("现金流量数据原币金额不能为0:凭证号:"+vouchervo.getNo()+" 第"+detail.getDetailindex()+"条分录");
	    		  }

	    		  cash.setMoneymain(cash.getMoney().multiply(detail.getExcrate2(),maincurrtypedigit));
	    		  cash.setPk_corp(detail.getPk_corp());
	    		  if(cash.getM_pk_currtype() == null || cash.getM_pk_currtype().length()==0) {
	    			  cash.setM_pk_currtype(detail.getPk_currtype());
	    		  }
	    		  cash.setPk_glorgbook(detail.getPk_glorgbook());
	    	  }
	      }
	}
	
	/**
	 * Requires the digit entry of the book's main currency, set by setDefaultValue.
	 */
	public static void setDetailValue(DetailVO detail, VoucherVO vouchervo) throws BusinessException {
		
        // An entry without a company inherits the header's; that company then keys the
        // auxiliary-value and cash-flow handling.
        if(detail.getPk_corp() == null || detail.getPk_corp().length() == 0) {
        	detail.setPk_corp(vouchervo.getPk_corp());
        }
		// Exchange-rate digits are cached per book and entry currency; quantity and price digits
		// are cached per header company.
		int curratedigit =0;
		String cachekeycurratedigit = "cachekeycurratedigit#"+vouchervo.getPk_glorgbook()+"#"+detail.getPk_currtype();
		 if(VoucherCache.getCache(cachekeycurratedigit) != null) {
			curratedigit = (Integer) VoucherCache.getCache(cachekeycurratedigit);
		}else {
			curratedigit =GlDataCenter.getInstance().getCurrrateDigitByPk_orgbook(vouchervo.getPk_glorgbook(),detail.getPk_currtype());
			VoucherCache.addCache(cachekeycurratedigit, curratedigit);
		}
		int quantitydigit  =0;
		String cachekeyquantitydigit = "cachekeyquantitydigit#"+vouchervo.getPk_corp();
		 if(VoucherCache.getCache(cachekeyquantitydigit) != null) {
			 quantitydigit = (Integer) VoucherCache.getCache(cachekeyquantitydigit);
		}else {
			 quantitydigit =GlDataCenter.getInstance().getQuantityDigit(vouchervo.getPk_corp());
			VoucherCache.addCache(cachekeyquantitydigit, quantitydigit);
		}
		int pricedigit =0;
		String cachekeypricedigit = "cachekeypricedigit#"+vouchervo.getPk_corp();
		if(VoucherCache.getCache(cachekeypricedigit) != null) {
			pricedigit =  (Integer) VoucherCache.getCache(cachekeypricedigit);
		}else {
			pricedigit =GlDataCenter.getInstance().getPriceDigit(vouchervo.getPk_corp());
			VoucherCache.addCache(cachekeypricedigit, pricedigit);
		}
		
		// The 8 is always replaced: the branch either reads the cached digits or loads the
		// currency, throwing when the currency does not exist.
		int currtypedigit =8;
		if(currtypedigitmap.containsKey(detail.getPk_currtype())) {
			currtypedigit= currtypedigitmap.get(detail.getPk_currtype());
		}else {
			CurrtypeVO currtype = currtypeBO.findByPrimaryKey(detail.getPk_currtype());
			if(currtype == null) {
				throw new BusinessException("第"+detail.getDetailindex()+"条分录币种不存在");
			}
			currtypedigit = currtype.getCurrdigit();
			currtypedigitmap.put(detail.getPk_currtype(), currtypedigit);
		}
		String mainCurrencyPK = GlDataCenter.getInstance().getMainCurrencyPK(vouchervo.getPk_glorgbook());
		int maincurrtypedigit = currtypedigitmap.get(mainCurrencyPK);
		  
		//excrate1
		detail.setExcrate1(new UFDouble(0,curratedigit));
		// Excrate1 and both fractional amounts are always reset to zero at their digits, whatever
		// the caller sent.
		detail.setFracdebitamount(new UFDouble(0,currtypedigit));
		detail.setFraccreditamount(new UFDouble(0,currtypedigit));
		
		// Precision is checked before the amounts are formatted, so over-precise input throws
		// instead of being rounded. With currtypedigit 2, a debit of 10.005 differs from its
		// 2-digit form and is rejected; a null amount skips the check and is then defaulted to
		// zero.
		checkDirgit(detail, currtypedigit, quantitydigit, pricedigit);
        if(detail.getDebitamount() == null) {
        	detail.setDebitamount(new UFDouble(0,currtypedigit));
        }else {
        	detail.setDebitamount(GlNumberFormat.formatUFDouble(detail.getDebitamount(), currtypedigit));
        }
        if(detail.getCreditamount() == null) {
        	detail.setCreditamount(new UFDouble(0,currtypedigit));
        }else {
        	detail.setCreditamount(GlNumberFormat.formatUFDouble(detail.getCreditamount(), currtypedigit));
        }
        
        String pk_accsubj = detail.getPk_accsubj();
        AccsubjVO accsubj = null;
        // The subject comes from VoucherCache or from the query service. A missing subject throws,
        // and a found one is added to the cache again.
        String cachekeyaccsubj = "AccsubjVO#"+pk_accsubj;
        if(VoucherCache.getCache(cachekeyaccsubj) != null) {
        	accsubj  = (AccsubjVO) VoucherCache.getCache(cachekeyaccsubj);
        }else {
        	 accsubj = accsubjDataQuery.findAccsubjVOByPrimaryKey(pk_accsubj);
        }
           
        if(accsubj == null) {
        	throw new BusinessException("第"+detail.getDetailindex()+"条分录科目不存在");
        }  
		VoucherCache.addCache(cachekeyaccsubj, accsubj);

        String unit =accsubj.getUnit();
        // Subjects with a unit keep a price and quantities; for all others these are forced to
        // zero.
        if(unit != null && unit.length()!=0) {
        	
    		if(detail.getPrice() ==null) {
    			detail.setPrice(new UFDouble(0,pricedigit));
    		}else {
    			detail.setPrice(GlNumberFormat.formatUFDouble(detail.getPrice(), pricedigit));
    		}
        	
        	
     		//Debitquantity
    		if(detail.getDebitquantity() == null) {
    			detail.setDebitquantity(new UFDouble(0,quantitydigit));
    		}else {
    			detail.setDebitquantity(GlNumberFormat.formatUFDouble(detail.getDebitquantity(), quantitydigit));
    		}
    		//Creditquantity
    		if(detail.getCreditquantity() == null) {
    			detail.setCreditquantity(new UFDouble(0,quantitydigit));
    		}else {
    			detail.setCreditquantity(GlNumberFormat.formatUFDouble(detail.getCreditquantity(), quantitydigit));
    		}
    		
    		
    		// If price times debit quantity differs from the debit amount, a nonzero price throws,
    		// while a zero price is instead derived as amount divided by quantity. For price 0,
    		// quantity 4 and amount 10.00, the price becomes 2.5.
    		if(detail.getPrice().multiply(detail.getDebitquantity(),currtypedigit).sub(detail.getDebitamount(),currtypedigit)
    				.compareTo(UFDouble.ZERO_DBL) != 0) {
    			if(!detail.getPrice().equals(new UFDouble(0,pricedigit)) ||detail.getDebitamount() ==null || detail.getDebitquantity()==null) {
    					throw new BusinessException("第"+detail.getDetailindex()+"条分录，科目:"+detail.getPk_accsubj()+"借方数量*单价不等于原币借方金额,"
    					+ "借方数量:" + detail.getDebitquantity()+",原币借方金额:"+detail.getDebitamount());	
    			} 
    			detail.setPrice(detail.getDebitamount().div(detail.getDebitquantity(),pricedigit));
    		}
    		
    		// The credit test uses the price that the debit test may have just derived. After the
    		// example above, a credit quantity of 2 with a credit amount of 6.00 gives 5.00, which
    		// differs, and since the price is now nonzero it throws.
    		if(detail.getPrice().multiply(detail.getCreditquantity(),currtypedigit).sub(detail.getCreditamount(),currtypedigit)
    				.compareTo(UFDouble.ZERO_DBL) != 0) {
    			if(!detail.getPrice().equals(new UFDouble(0,pricedigit)) ||detail.getCreditamount() ==null || detail.getCreditquantity()==null) {
    				throw new BusinessException("第"+detail.getDetailindex()+"条分录，科目:"+detail.getPk_accsubj()+"条分录贷方数量*单价不等于原币贷方金额"
        					+ ",贷方数量:" + detail.getCreditquantity()+",原币贷方金额:"+detail.getCreditamount());	
    			} 
    			detail.setPrice(detail.getCreditamount().div(detail.getCreditquantity(),pricedigit));
    		}
      	
        }else {
    		//Price
    		detail.setPrice(new UFDouble(0,pricedigit));
     		//Debitquantity
    			detail.setDebitquantity(new UFDouble(0,quantitydigit));
    		//Creditquantity
    			detail.setCreditquantity(new UFDouble(0,quantitydigit));
        }
        
        
      //excrate2
      if(mainCurrencyPK.equals(detail.getPk_currtype())) {
    	  // An entry in the book's main currency always gets rate 1, overriding any rate the
    	  // caller sent.
    	  detail.setExcrate2(new UFDouble(1,curratedigit));
      }else if(detail.getExcrate2() == null || detail.getExcrate2().compareTo(UFDouble.ZERO_DBL) == 0) {
    	  // For any other currency, a missing or zero rate is looked up by company, currency pair
    	  // and the prepared date's string form, and a null or zero result throws. A nonzero rate
    	  // sent by the caller is kept as it is, without formatting.
    	  UFDouble currrate =null;
    	  String cachekeycurrrate = "currrate#"+vouchervo.getPk_corp()+"#"+detail.getPk_currtype()+"#"+mainCurrencyPK+"#"+vouchervo.getPrepareddate().toString();
    	  if(VoucherCache.getCache(cachekeycurrrate) != null) {
    		  currrate = (UFDouble) VoucherCache.getCache(cachekeycurrrate);
    	  }else {
        	  currrate = GlDataCenter
    					.getInstance()
    					.getCurrrateByPk_corp(vouchervo.getPk_corp(),
    							detail.getPk_currtype(),mainCurrencyPK,
    							vouchervo.getPrepareddate().toString());
    	  }
    	  
    	  if(currrate == null || currrate.compareTo(UFDouble.ZERO_DBL) == 0) {
    		  throw new BusinessException("没有设置汇率信息");
    	  }
    	  VoucherCache.addCache(cachekeycurrrate, currrate);
    	  detail.setExcrate2(GlNumberFormat.formatUFDouble(currrate, curratedigit));
      }	    	 
        // Local amounts are derived only when they are absent or zero: a debit of 100.00 at
        // excrate2 7.1 with main-currency digits 2 gives 710.00. A nonzero local amount from the
        // caller is kept even if it disagrees with the rate.
        if(detail.getLocaldebitamount() ==null || detail.getLocaldebitamount().compareTo(UFDouble.ZERO_DBL) ==0) {
        	detail.setLocaldebitamount(detail.getDebitamount().multiply(detail.getExcrate2(),maincurrtypedigit));
        }
        if(detail.getLocalcreditamount() == null || detail.getLocalcreditamount().compareTo(UFDouble.ZERO_DBL) ==0) {
        	detail.setLocalcreditamount(detail.getCreditamount().multiply(detail.getExcrate2(),maincurrtypedigit));
        }
        
        // Any entry modify flag that is not exactly 16 characters long becomes sixteen Y
        // characters.
        if(detail.getModifyflag() ==null || detail.getModifyflag().length() !=16) {
        	detail.setModifyflag("YYYYYYYYYYYYYYYY");
        }
    	//	处理 辅助核算数据 

		if(detail.getAss() !=null && detail.getAss().length>0) {
			// Null auxiliary elements are skipped and dropped. Each remaining element must resolve
			// to a check-type pk and a check-value pk, or the whole entry throws.
			AssVO[] assvos = detail.getAss();
			List asslist = new ArrayList();
			for(int j=0; j<assvos.length; j++) {
				if(assvos[j] == null) {
					continue;
				}
	     		  String pk_checktype = assvos[j].getPk_Checktype();
	      	      // An empty pk or the literal text null starts resolution from checktypecode,
	      	      // with the result cached per code.
	      	      if(pk_checktype == null || pk_checktype.length()==0 || pk_checktype.equals("null")) {
	      	    	  String cachekeypk_checktype ="pk_checktype#"+assvos[j].getChecktypecode();
	      	    	if(VoucherCache.getCache(cachekeypk_checktype) != null) {
	      	    		  pk_checktype =(String) VoucherCache.getCache(cachekeypk_checktype);
	      	    	}else {
		      	    	  String checktypeCode = assvos[j].getChecktypecode();
		      	    	  if(StringUtil.isNull(checktypeCode) || checktypeCode.equals("null")){
		      	    		  throw new BusinessException("凭证号【"+vouchervo.getNo()+"】第【"+detail.getDetailindex()+"】条分目录，根据辅助核算类型编码-checktypecode 不能为空");
		      	    	  }
	      	    	 pk_checktype = freebo.getPkBdinfoByCode(assvos[j].getChecktypecode());
	      	    	VoucherCache.addCache(cachekeypk_checktype, pk_checktype);
	      	    	}
	      	      }
		      	      if(pk_checktype == null || pk_checktype.length()==0) {
			      	    		  throw new BusinessException("凭证号【"+vouchervo.getNo()+"】第【"+detail.getDetailindex()+"】条分目录，根据辅助核算类型编码-checktypecode【"+assvos[j].getChecktypecode()+"】无法找到对应数据");
			      	      }
		      	      assvos[j].setPk_Checktype(pk_checktype);
				
	      	    //辅助核算 
				 // 根据bdinfo pk 查询交换类 
		          APIDocChgVO docchgvo = APIOutSysUtil.getDocChgVOByBdinfo(pk_checktype);
		         //根据交换类 原数据 翻译 出 目标 数据  
		          String checkVauleCode = assvos[j].getCheckvaluecode();
		          // When an exchange mapping exists, the check-value code is replaced by its
		          // target for the entry's company, and a null target keeps the original code. The
		          // translated code is the one that keys the value lookup below.
		          if(docchgvo != null ) {
		        	  String destCheckVauleCode =	docchgvo.getDestValueBySrcValue(checkVauleCode, detail.getPk_corp());
			          if(null != destCheckVauleCode) {
				         assvos[j].setCheckvaluecode(destCheckVauleCode); 
			          }
		          }			
	      	      
				String pk_checkvalue =  assvos[j].getPk_Checkvalue();
				// A missing pk_checkvalue is resolved from check type, company and code and cached
				// under all three; an unresolved value throws.
				if(pk_checkvalue == null || pk_checkvalue.length()==0 || pk_checkvalue.equals("null")) {
					String cachekeypk_checkvalue = "pk_checkvalue#"+pk_checktype+"#"+detail.getPk_corp()+"#"+assvos[j].getCheckvaluecode();
	          	     if(VoucherCache.getCache(cachekeypk_checkvalue) != null) {
	          	    	pk_checkvalue  = (String) VoucherCache.getCache(cachekeypk_checkvalue);
	          	     }else {
	          	    	pk_checkvalue   = freebo.getValuePkByValueCode(pk_checktype, detail.getPk_corp(), assvos[j].getCheckvaluecode());
	          	    	VoucherCache.addCache(cachekeypk_checkvalue, pk_checkvalue);
	          	     }
				}
		      	      if(pk_checkvalue == null || pk_checkvalue.length()==0) {
		      	    		  throw new BusinessException("凭证号【"+vouchervo.getNo()+"】第【"+detail.getDetailindex()+"】条分目录，根据辅助核算值编码(checkvaluecode)【"+assvos[j].getCheckvaluecode()+"】无法找到对应数据");
		      	      }
			      assvos[j].setPk_Checkvalue(pk_checkvalue);
				asslist.add(assvos[j]);
			  }
			// The surviving elements replace the array. If every element was null, the entry's ass
			// becomes null before getAssID is called.
			if(asslist.size() !=0) {
				detail.setAss((AssVO[]) asslist.toArray(new AssVO[0]));
			}else {
				detail.setAss(null);
			}

			//辅助核算id，
			String assid = freebo.getAssID(detail.getAss(), new Boolean(true));
			// getAssID must return a non-empty id even when the entry already has one, but the
			// computed id is stored only when assid was null.
			if(assid == null || "".equals(assid)) {
				throw new BusinessException("无效的辅助核算设置！");
			}
			if(detail.getAssid() ==null) {
				detail.setAssid(assid);
			}
			
		}
		//现金流量信息  
	      setCashFlowInfo(detail, vouchervo, maincurrtypedigit);
	}
	
	/**
	 * Rejects any value with more decimals than allowed by comparing it with its formatted copy;
	 * null values pass. Quantities use quantitydigit, amounts currtypedigit and price pricedigit,
	 * and the checks run in that order, so the first offending field is the one reported.
	 */
	public static void checkDirgit(DetailVO detail, int currtypedigit,
			int quantitydigit, int pricedigit) throws BusinessException {
		//Debitquantity
		if(detail.getDebitquantity() !=null && detail.getDebitquantity().sub(GlNumberFormat.formatUFDouble(detail.getDebitquantity(), quantitydigit)).compareTo(UFDouble.ZERO_DBL) !=0) {
			throw new BusinessException("第"+detail.getDetailindex()+"条分录借方数量精度应该为"+quantitydigit+"，参数不符合规范");
		}
		//借方金额 
		if(detail.getDebitamount() !=null && detail.getDebitamount().sub(GlNumberFormat.formatUFDouble(detail.getDebitamount(), currtypedigit)).compareTo(UFDouble.ZERO_DBL) !=0) {
			throw new BusinessException("第"+detail.getDetailindex()+"条分录借方金额精度应该为"+currtypedigit+"，参数不符合规范");
		}
		
		//贷方数量 
		if(detail.getCreditquantity() !=null && detail.getCreditquantity().sub(GlNumberFormat.formatUFDouble(detail.getCreditquantity(), quantitydigit)).compareTo(UFDouble.ZERO_DBL) !=0) {
			throw new BusinessException("第"+detail.getDetailindex()+"条分录贷方数量精度应该为"+quantitydigit+"，参数不符合规范");
		}
		//贷方金额 
		if(detail.getCreditamount() !=null && detail.getCreditamount().sub(GlNumberFormat.formatUFDouble(detail.getCreditamount(), currtypedigit)).compareTo(UFDouble.ZERO_DBL) !=0) {
			throw new BusinessException("第"+detail.getDetailindex()+"条分录贷方金额精度应该为"+currtypedigit+"，参数不符合规范");
		}
		//单价 
		if(detail.getPrice() !=null && detail.getPrice().sub(GlNumberFormat.formatUFDouble(detail.getPrice(), pricedigit)).compareTo(UFDouble.ZERO_DBL) !=0) {
			throw new BusinessException("单价精度应该为"+pricedigit+"，参数不符合规范");
		}
	}
	 
	  /**
	   * Takes a where-clause fragment such as the one update builds, and returns an empty array
	   * rather than null when nothing matches.
	   */
	  public String[] queryPksBySql(String sql) throws BusinessException{
		  VoucherAPIBO bo = new VoucherAPIBO();
		  VoucherVO[] vos = bo.queryBySql(sql);
		  List<String> ids = new ArrayList<String>();
		  if(vos != null && vos.length >0) {
			  for(int i=0; i<vos.length; i++) {
				  ids.add(vos[i].getPk_voucher());
			  }
			  return ids.toArray(new String[0]);
		  }else{
			  return new String[0];
		  }
	  }
	  
	  public VoucherVO[] queryByPks(String[] pks) throws BusinessException{
		  VoucherAPIBO bo = new VoucherAPIBO();
		  return bo.queryByPks(pks);
	  }
	  
		  
	/**
	 * 在新事务中执行凭证操作，新增凭证时同时记录同步对照数据
	 */
	@Override
	public OperationResultVO[] operate__RequiresNew(String period, VoucherVO vo,String method) throws BusinessException {
			// The method name chooses the call. For insert or insertNoCheck, one of the first two
			// ifs runs the insert, the update test fails, and its else-if records a
			// U8ContrastDataVO that links result[0]'s pk to period/type/number; period P, type T
			// and number 12 give P/T/12. The number is read after the insert, so an automatically
			// assigned number is the one recorded. For update no contrast row is written, and any
			// other name throws.
			OperationResultVO[] result = null;
			if("insert".equals(method)) {
				 result = insert(vo);
			}if("insertNoCheck".equals(method)) {
				 result = insertNoCheck(vo);
			}if("update".equals(method)) {
				 result = update(vo);
			}else if("insert".equals(method) || "insertNoCheck".equals(method)) {
				U8ContrastDataVO cdvo = new U8ContrastDataVO();
				cdvo.setPk_corp(vo.getPk_corp());
				cdvo.setU8c_id(result[0].m_strPK);
				cdvo.setU8_id(period+"/"+vo.getPk_vouchertype()+"/"+vo.getNo());
				cdvo.setU8ctablename("gl_voucher");
				new BaseDAO().insertVO(cdvo);
			}else {
				throw new BusinessException("no such method:"+method);
			}
		return result;
	}
	/**
	 * 根据同步记录表补传凭证
	 * @param pk_u8c_contrast
	 * @return
	 */
	public VoucherVO[] syncFailVoucher(String pk_u8c_contrast) {
		// Resends failed vouchers for one contrast record. It gets the syncable periods, skips
		// those before the start period or without a month record, and loads each period's failed
		// data numbers with their errors. SyncVoucher then rebuilds those vouchers, and each
		// stored error is attached through the u8c-to-U8 key map. A BusinessException is logged
		// and the vouchers gathered so far are returned.
		List<VoucherVO> vouchers = new ArrayList<VoucherVO>();
		try {
			U8contrastVO contrast =  (U8contrastVO) new BaseDAO().retrieveByPK(U8contrastVO.class, pk_u8c_contrast);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("contrastVO", contrast);
			params.put("getFailVoucher", true);
			//获取可以同步的会计期间
			List<String> periods = (List<String>) new SyncPeriodsFromU8("-1").syncU8Data(params).get("periods");
			//获取会计期间
			Map<String,AccperiodmonthVO> periodsMap  = this.getAccperiods(contrast.getU8c_pk_accperiodscheme());
			
			String returnMsg = "";
			//起用期间
			String qyqj = contrast.getU8c_startaccperiod();
			
			SyncVoucher sync = new SyncVoucher();
			//循环期间同步
			for(String period : periods) {
				// Periods are compared as strings, so the order is right only when both use the
				// same fixed-width layout.
				if(period.compareTo(qyqj) < 0) {
					continue;
				}
				AccperiodmonthVO amVo = periodsMap.get(period);
				if(amVo == null) {continue;}
				String start = amVo.getBegindate().toString();
				String end = amVo.getEnddate().toString();
				
				Map<String, String> map = this.getFailDatanos(pk_u8c_contrast, period);
				sync.queryFailInit(period, start, end, map.keySet());
				Map<String, VoucherVO> failVouchers = sync.syncU8Data(params);
				sync.handleFlowHandler();
				for(String key : failVouchers.keySet()) {
					VoucherVO v = failVouchers.get(key);
					// A voucher key missing from the map, or a data number with no logged error,
					// leaves errmessage null.
					v.setErrmessage(map.get(sync.getU8cToU8Map().get(key)));
					vouchers.add(v);
				}
			}
		}catch(BusinessException e) {
			Logger.error(e.getMessage(),e);
		}
		return vouchers.toArray(new VoucherVO[0]);
	}
	
	private Map<String,String> getFailDatanos(String pk_u8c_contrast,String period) {
		// Maps each failed data number to its error text for one contrast and period, and a
		// repeated datano keeps the last row read. On a DAO error it logs and returns an empty
		// map.
		String sql = "select datano,errormsg from bd_syncfaillog  where pk_u8c_contrast = '"+escapeSql(pk_u8c_contrast)+"' and period = '"+escapeSql(period)+"'";
		Map<String,String> datas = new HashMap<>();
		try {
			datas = (Map<String, String>) new BaseDAO().executeQuery(sql, new ResultSetProcessor() {
				
				@Override
				public Object handleResultSet(ResultSet paramResultSet) throws SQLException {
					Map<String,String> datas = new HashMap<String,String>();
					while(paramResultSet.next()) {
						datas.put(paramResultSet.getString(1), paramResultSet.getString(2));
					}
					return datas;
				}
			});
		} catch (DAOException e) {
			Logger.error(e.getMessage(),e);
		}
		return datas;
	}	
	
	private Map<String, AccperiodmonthVO> getAccperiods(String pkAccperiodscheme) throws DAOException {
		// Keys each month by its year and month joined with a hyphen, the form syncFailVoucher
		// looks periods up by: year 2024 and month 03 give 2024-03. A duplicate key keeps the last
		// row read.
		String sql = "select m.begindate,m.enddate,m.month,a.periodyear as beginmonth from bd_accperiodmonth m"
				+" left join bd_accperiod a on m.pk_accperiod=a.pk_accperiod where a.pk_accperiodscheme = '"+escapeSql(pkAccperiodscheme)+"'";
		Map<String,AccperiodmonthVO> returnMap = new HashMap<>();
		List<AccperiodmonthVO> periods = (List<AccperiodmonthVO>) new BaseDAO().executeQuery(sql, new BeanListProcessor(AccperiodmonthVO.class));
		for(AccperiodmonthVO period : periods) {
			returnMap.put(period.getBeginmonth()+"-"+period.getMonth(), period);
		}
		return returnMap;
	}
	
	/**
	 * 转义拼接到SQL字符串常量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so that the value stays one SQL string literal: a'b becomes
		// a''b. Null passes through, and string concatenation turns it into the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Loads the contrast record and checks that the U8 database can be reached. It then runs
	 * SyncPreCheckFromU8 and returns its results under key 1, or an empty list when there are
	 * none.
	 */
	public List<JSONObject> syncPreCheck(String pk_u8c_contrast) throws BusinessException {
		U8contrastVO contrast;
		try {
			contrast = (U8contrastVO) new BaseDAO().retrieveByPK(U8contrastVO.class, pk_u8c_contrast);
		} catch (DAOException e1) {
			Logger.error(e1.getMessage(),e1);
			throw new  BusinessException(e1);
		}
		Connection conn = null;
		// The connection is opened only to prove that the stored database settings work, and it is
		// closed in the finally block. Any BusinessException from opening it is replaced with a
		// configuration-error message.
		try {
			conn = DBConnection.getConnection("SQLSERVER",contrast.getU8_db_ip_port(),contrast.getU8_db_dbname(),contrast.getU8_db_username(),contrast.getU8_db_password());
		} catch (BusinessException e) {
			throw new BusinessException("U8数据库信息配置有误");
		}finally{
			if(conn != null) {
				try {
					conn.close();
				} catch (SQLException e) {
					Logger.error(e.getMessage(),e);
				}
			}
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("contrastVO", contrast);
		SyncPreCheckFromU8 sync = new SyncPreCheckFromU8();
		Map<String, List<JSONObject>> prechecks = sync.syncU8Data(params);
		return prechecks.get("1") == null ? new ArrayList<JSONObject>() : prechecks.get("1");
	}

  
}
