/*
 * Records and queries the settled year and period that rows with funccode "2002" hold for an
 * account book. doSettle loads the classes registered under "settle", calls beforeSettle on each
 * in load order, writes the book's row, may update the company's settled period through
 * CreatecorpDMO, calls afterSettle in reverse order and finally logs the step as settle or
 * unsettle. The query methods delegate to SettleDMO or SyssettledDMO and rethrow failures as
 * GLBusinessException. isFundSettled asks a separately located fund service by reflection, and
 * afterSaveSysinit resyncs the company's period whenever parameter GL034 is saved.
 */
package nc.bs.glcom.reckoning;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.gl.pubinterface.IGlSettle;
import nc.bs.gl.voucher.DealclassDMO;
import nc.bs.glcom.para.GlParaBO;
import nc.bs.logging.Log;
import nc.bs.pub.para.IAfterSaveSysinit;
import nc.bs.sm.createcorp.CreatecorpDMO;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.voucher.DealclassVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.reckoning.CreatecorpVO;
import nc.vo.glcom.reckoning.GLSettleInfoVO;
import nc.vo.glcom.reckoning.ReckoningStatusQueryVO;
import nc.vo.glcom.reckoning.SyssettleOperatLogTool;
import nc.vo.glcom.reckoning.SyssettledVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

import org.apache.axis.utils.StringUtils;

public class SettleBO  implements IAfterSaveSysinit{
	/**
	 * Logger for the failures that isFundSettled and afterSaveSysinit absorb instead of throwing.
	 */
	private static final Log log = Log.getInstance(SettleBO.class);

	public SettleBO() {
		super();
	}
	/**
	 * 功能：进行结账处理 参数：(String, String, String,Boolean)
	 * 
	 * @param strPk_glorgbook
	 *            java.lang.String
	 * @param strYear
	 *            java.lang.String
	 * @param strPeriod
	 *            java.lang.String
	 * @param blnSettle
	 *            java.lang.Boolean
	 */
	public void doSettle(String strPk_glorgbook, String strYear, String strPeriod, Boolean blnSettle)
		throws BusinessException {
		try {
			// Only when blnSettle is false and both year and period are given, the call does
			// nothing if that year and period fall before the start period from getStartPeriod
			// (year at index 0, period at index 1). With start period 3, period 2 of the same year
			// returns here while period 3 goes on, and any earlier year returns. A null blnSettle
			// fails on unboxing, and non-numeric values fail in Integer parsing; both surface as
			// GLBusinessException.
			if (!blnSettle && strYear != null && strPeriod != null) {
				GlParaBO bo = new GlParaBO();
				String[] startPeriod = bo.getStartPeriod(strPk_glorgbook, "GL");
				//该账簿对应的现在结转日期采用总账启用日期
				if ((new Integer(strYear).intValue() < new Integer(startPeriod[0])
					.intValue())
					|| (new Integer(strYear).intValue() == new Integer(startPeriod[0])
						.intValue()
						&& (new Integer(strPeriod).intValue() < new Integer(startPeriod[1])
							.intValue())))
					return;
			}
			// 查找公共结转接口实现类
			DealclassDMO dealclassdmo = new DealclassDMO();
			// Each registered class name is loaded and built with its no-argument constructor,
			// then cast to IGlSettle; missing classes are skipped silently, but a failed
			// instantiation or cast aborts the whole call.
			DealclassVO[] dealclassvos =
				 dealclassdmo.queryByModulgroup("settle");

			// Load order matters: beforeSettle runs front to back over this list and afterSettle
			// back to front, so the first plugin loaded is the first to run before and the last to
			// run after.
			Vector vecCallBackClass = new Vector();
			if (dealclassvos != null && dealclassvos.length != 0) {
				for (int m = 0; m < dealclassvos.length; m++) {
					try {
						java.lang.Class m_classsave =
							 java.lang.Class.forName(dealclassvos[m].getClassname());

						java.lang.Object m_objectsave = m_classsave.newInstance();

						nc.bs.gl.pubinterface.IGlSettle m_saveclassall =
							(nc.bs.gl.pubinterface.IGlSettle) m_objectsave;

						vecCallBackClass.addElement(m_saveclassall);
					} catch (ClassNotFoundException cne) {

					} catch (NoClassDefFoundError e) {
					}
				}
			}

			// 作前处理
			for (int i = 0; i < vecCallBackClass.size(); i++) {
				((IGlSettle) vecCallBackClass.elementAt(i)).beforeSettle(
					strPk_glorgbook,
					strYear,
					strPeriod,
					blnSettle);
			}

			GLSettleInfoVO voSettleInfo = new GLSettleInfoVO();

			List<SyssettledVO> listvo = new ArrayList<SyssettledVO>();
			SyssettledDMO dmo1 = null;

			// 更新结账表
			SyssettledVO qryvo = new SyssettledVO();
			qryvo.setPk_glorgbook(strPk_glorgbook);
			qryvo.setFunccode("2002");
			dmo1 = new SyssettledDMO();
			// The number of matching rows picks the write: none means insert, one means update
			// under its primary key, and several means delete them all and insert one, so a single
			// row stays either way. rsvos keeps the previous values for the settle or unsettle
			// decision below.
			SyssettledVO[] rsvos = dmo1.queryByVO(qryvo, new Boolean(true));
			if (rsvos == null || rsvos.length == 0) {
				SyssettledVO vo = new SyssettledVO();
				vo.setPk_glorgbook(strPk_glorgbook);
				vo.setFunccode("2002");
				vo.setSettledyear(strYear);
				vo.setSettledperiod(strPeriod);
				vo.setSettleddate(new UFDate(System.currentTimeMillis()));
				listvo.add(vo);
				//insert
				dmo1.insert(vo);
			} else if (rsvos.length == 1) {
				SyssettledVO vo = new SyssettledVO();
				vo.setPk_glorgbook(strPk_glorgbook);
				vo.setFunccode("2002");
				vo.setSettledyear(strYear);
				vo.setSettledperiod(strPeriod);
				vo.setSettleddate(new UFDate(System.currentTimeMillis()));
				vo.setPrimaryKey(rsvos[0].getPrimaryKey());
				listvo.add(vo);
				//update
				dmo1.update(vo);
			} else {
				for (int i = 0; i < rsvos.length; i++)
					dmo1.delete(rsvos[i]);
				SyssettledVO vo = new SyssettledVO();
				vo.setPk_glorgbook(strPk_glorgbook);
				vo.setFunccode("2002");
				vo.setSettledyear(strYear);
				vo.setSettledperiod(strPeriod);
				vo.setSettleddate(new UFDate(System.currentTimeMillis()));
				listvo.add(vo);
				//insert
				dmo1.insert(vo);
			}

			// 对该公司是否需要进行期末结账
			String strNeedCheckGLOrgBook = new GlParaBO().isCheckOtherModule(strPk_glorgbook);
			if (strNeedCheckGLOrgBook != null && strNeedCheckGLOrgBook.equals(strPk_glorgbook)) {
				String pkcorp = BDGLOrgBookAccessor.getPk_corp(strPk_glorgbook);
				CreatecorpDMO dmo = new CreatecorpDMO();
				dmo.updateSettledPeriod(pkcorp, "GL", strYear, strPeriod);
			}

			// 作后处理
			for (int m = vecCallBackClass.size(); m > 0; m--) {
				((IGlSettle) vecCallBackClass.elementAt(m - 1)).afterSettle(
					strPk_glorgbook,
					strYear,
					strPeriod,
					blnSettle);
			}
			//记录操作日志 等级2
			
			SyssettledVO vo = listvo.get(0);
			// If both the new year and the new period are empty, the start period takes their
			// place so that the comparisons below have values.
			String  afterYear=vo.getSettledyear();
	        String  afterPeriod=vo.getSettledperiod();
		           if(StringUtils.isEmpty(afterYear)&&StringUtils.isEmpty(afterPeriod)){
		        	   GlParaBO bo = new GlParaBO();
						String[] startPeriod = bo.getStartPeriod(strPk_glorgbook, "GL");
						afterYear=startPeriod[0];
						afterPeriod=startPeriod[1];
		           }
		        	   
		       // The label comes from comparing the new values with the previous row as strings.
		       // No previous row or an empty previous year gives settle. In the same year, a
		       // greater period gives settle and an equal or smaller one gives unsettle. Otherwise
		       // the greater year decides. With a previous period "05", a new "06" is settle and
		       // "04" is unsettle. The comparison is lexical, so periods must share one width, as
		       // "09" and "10" do.
		       String  operatetype=null;
		       if(rsvos!=null && rsvos.length>0){
		    	   if(!StringUtils.isEmpty(rsvos[0].getSettledyear())){
				       if(afterYear.equalsIgnoreCase(rsvos[0].getSettledyear())){
				    	   if(afterPeriod.compareTo(rsvos[0].getSettledperiod())>0){
								operatetype = NCLangRes4VoTransl.getNCLangRes()
										.getStrByID("2002gl55", "UPP2002gl55-000432")/*结账*/;
						   }else{
								operatetype = NCLangRes4VoTransl.getNCLangRes()
										.getStrByID("2002gl55", "UPP2002gl55-000433")/*反结账*/;
						   }
				       }
				       else{
				    	   if(afterYear.compareTo(rsvos[0].getSettledyear())>0){
				    		   operatetype = NCLangRes4VoTransl.getNCLangRes()
				    		   .getStrByID("2002gl55", "UPP2002gl55-000432")/*结账*/;
				    	   }	   
				    	   else if(afterYear.compareTo(rsvos[0].getSettledyear())<0){
				    		   operatetype = NCLangRes4VoTransl.getNCLangRes()
				    		   .getStrByID("2002gl55", "UPP2002gl55-000433")/*反结账*/;
				    	 
				    	   }
				       }
		    	   }
		    	   else{
		    		   operatetype = NCLangRes4VoTransl.getNCLangRes()
		    		   .getStrByID("2002gl55", "UPP2002gl55-000432")/*结账*/;
		    	   }
		    	   
		       }
		       else{
		    	   operatetype = NCLangRes4VoTransl.getNCLangRes()
		    	   .getStrByID("2002gl55", "UPP2002gl55-000432")/*结账*/;
		       }
		      
		       // When the label equals the localized 反结账 label, the log records the previous
		       // period rather than the new one.
		       if(operatetype!=null&&operatetype.equalsIgnoreCase(NCLangRes4VoTransl.getNCLangRes()
		    		   .getStrByID("2002gl55", "UPP2002gl55-000433")/*反结账*/))
		    	   vo.setSettledperiod(rsvos[0].getSettledperiod());
		 
		       
		// vo has already been written, so changing its period above only alters what goes into the
		// log, filed under the fixed code "20021510".
		new SyssettleOperatLogTool().InsertLogBySyssettledVO(vo,operatetype,"20021510");
         

		} catch (Exception e) {
			// Failures from plugins, the DMOs and logging all come back here with only their
			// message; the original type and stack trace are not passed on.
			throw new GLBusinessException(e.getMessage());
		}
	}
	/**
	 * 功能描述: 是否存在损益结转类凭证 参数: pk_glorgbook:账簿 , year:年度 ,period:期间
	 */
	public boolean isExistRegulationVoucher(
		String pk_glorgbook,
		String year,
		String period)
		throws BusinessException {
		try {
			SettleDMO dmo = new SettleDMO();
			// Plain delegation, as in the next method: SettleDMO gives the answer, and any
			// exception is rethrown as GLBusinessException with the same message.
			return dmo.isExistRegulationVoucher(pk_glorgbook, year, period);

		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}
	/**
	 * 功能描述: 指定账簿,期间 是否存未记帐的损益结转类凭证
	 * 返回true，表示存在未记帐的损益结转类凭证；否则返回false 参数: String pk_glorgbook, String year, String period
	 * 返回: boolean
	 */
	public boolean isExistRegulationVoucherUnTallied(
		String pk_glorgbook,
		String year,
		String period)
		throws BusinessException {

		try {
			SettleDMO dmo = new SettleDMO();
			return dmo.isExistRegulationVoucherUnTallied(pk_glorgbook, year, period);

		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}

	}
	
	
	
	/**
	 * 检查资金产品是否已结账
	 * 参数 1：String    公司 <br />参数 2：String    会计年   <br />参数 3：String    会计月   <br />
	 * 返回值：boolean  检查结果 <br />
	 */
	public boolean isFundSettled(String pk_corp, String year, String period) throws BusinessException {
		boolean blnFundProductInUse = false;
		String fundProductTime = "";
		boolean blnSettleOk = false;

		try {
			SettleDMO settledmo = new SettleDMO();
			fundProductTime = settledmo.isFundProductInUse(pk_corp);
		} catch (Exception e) {
			log.error("查询资金产品是否被使用", e);
			fundProductTime = "";
		}

		// The first seven characters of the fund start value are compared, ignoring case, with
		// year + "-" + period. If the start begins with a year followed by "-03", then periods
		// "03" and later of that year count as in use and "02" does not. A failed lookup leaves
		// the string empty, so the fund counts as not in use and the method returns true.
		if (!"".equals(fundProductTime) && fundProductTime.substring(0, 7).compareToIgnoreCase(year + "-" + period) <= 0)
			blnFundProductInUse = true;

		if (blnFundProductInUse) {
			try{
			// The fund service is looked up by name through NCLocator and its isSettleOk method is
			// called by reflection. If no service is found the result is true; a reflection error,
			// a failed cast or a null result is caught and the result is false.
			Object iGlout = NCLocator.getInstance().lookup("nc.itf.fts.pub.IGlOut");
			if (iGlout == null) {
				log.error(
					"没有找到资金接口,可能的原因1.没有安装资金产品2.资金产品安装有问题!");
				return true;
			}
			synchronized (Thread.currentThread()) {
				Method method =
					Class.forName("nc.itf.fts.pub.IGlOut").getMethod(
						"isSettleOk",
						new Class[] { String.class, String.class });
				Object result = method.invoke(iGlout, new Object[] { pk_corp, year + "-" + period });
				blnSettleOk = ((UFBoolean) result).booleanValue();
				return blnSettleOk;
			}
			}catch(Exception ee){
				log.error(ee);
				return false;
			}
		}
		//资金没有启用，可以结账
		return true;
	}

	/**
	 * 功能描述: 指定账簿,年度 是否已结帐
	 * 返回true，表示已经结帐；否则返回false

	 * 返回: boolean
	 */
	public boolean isSettled(String pk_glorgbook, String year)
		throws BusinessException {

		try {

			// The query example sets book, year and funccode "2002" but no period, so any matching
			// row counts; with the single row that doSettle keeps, this reports whether that row
			// holds the given year.
			SyssettledVO qryvo = new SyssettledVO();
			qryvo.setPk_glorgbook(pk_glorgbook);
			qryvo.setSettledyear(year);
			qryvo.setFunccode("2002");
			SyssettledDMO dmo = new SyssettledDMO();
			SyssettledVO[] rsvos = (SyssettledVO[]) dmo.queryByVO(qryvo, new Boolean(true));

			if (rsvos == null || rsvos.length == 0)
				return false;
			else
				return true;

		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}
	/**
	 * 参数：ReckoningStatusQueryVO vo 返回: CreatecorpVO
	 */
	public CreatecorpVO[] queryByVO(ReckoningStatusQueryVO vo,boolean NoUse) throws BusinessException {
		try {
			SettleDMO dmo = new SettleDMO();
			// Query mode 0 goes to queryByVOInKHH and every other mode to queryByVOInGL, the only
			// call that receives the NoUse flag.
			if(vo.getQuerymode()==0)
			    return dmo.queryByVOInKHH(vo);
			else
			    return dmo.queryByVOInGL(vo,NoUse);			

		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}
	/**
	 * 功能：根据条件查询公司信息　 参数：(ReckoningStatusQueryVO) 返回：公司集合
	 * 例外：（Exception）
	 */
	public CreatecorpVO[] queryByVO(ReckoningStatusQueryVO vo) throws BusinessException {
		try {
			SettleDMO dmo = new SettleDMO();
			// Uses the same mode routing but calls the queryByVOInGL overload that takes no flag.
			if (vo.getQuerymode() == 0)
				return dmo.queryByVOInKHH(vo);
			else
				return dmo.queryByVOInGL(vo);

		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}
	
	/**
	 * 功能：根据公司查询判断是否已总账结账
	 * 参数：	公司、会计年、会计月
	 * 返回：	UFBoolean true 已经结账，false未结账
	 * 例外：	查询异常、为公司查询到对应账簿异常
	 */
	public UFBoolean isGLSettled(String pk_corp, String year,
			String period) throws BusinessException {
		try {
			String strNeedCheckGLOrgBookPK = null;

			// Parameter GL034 for the company gives the key of the book to check. When it has no
			// value the company is reported settled, and unlike isSettled the query also matches
			// on the period.
			Object oo = GLPubProxy
					.getRemoteISysInitQry()
					.getParaByAccuratePk_org(pk_corp,
							"GL034", null);

			if (oo == null) {
				return new UFBoolean(true);
			} else {
				strNeedCheckGLOrgBookPK = oo.toString();
			}

			SyssettledVO qryvo = new SyssettledVO();
			qryvo.setPk_glorgbook(strNeedCheckGLOrgBookPK);
			qryvo.setSettledyear(year);
			qryvo.setSettledperiod(period);
			qryvo.setFunccode("2002");
			SyssettledDMO dmo = new SyssettledDMO();
			SyssettledVO[] rsvos = dmo.queryByVO(qryvo, new Boolean(true));

			if (rsvos == null || rsvos.length == 0) {
				return new UFBoolean(false);
			} else {
				return new UFBoolean(true);
			}
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}
	
	
	@Override
	public void afterSaveSysinit(String pk_org, String initcode, String paraValue,
			String pkValue) throws BusinessException {
		try {
			// Acts only for GL034 with a non-null pkValue. It copies the year and period of the
			// first "2002" row of that book into the company's "GL" settled period, or writes
			// nulls when the book has no row. Errors are logged and printed but not rethrown, so
			// the caller sees no exception.
			if(initcode != null && initcode.equals("GL034")){
				if(pkValue != null){
					SyssettledVO qryvo = new SyssettledVO();
					qryvo.setPk_glorgbook(pkValue);
					qryvo.setFunccode("2002");
					SyssettledDMO dmo1 = new SyssettledDMO();
					SyssettledVO[] rsvos = dmo1.queryByVO(qryvo, new Boolean(true));
					
					String pkcorp = BDGLOrgBookAccessor.getPk_corp(pkValue);
					
					CreatecorpDMO dmo = new CreatecorpDMO();
					if (rsvos != null && rsvos.length != 0) {
						dmo.updateSettledPeriod(pkcorp, "GL", 
								rsvos[0].getSettledyear(), rsvos[0].getSettledperiod());
					}else{
						dmo.updateSettledPeriod(pkcorp, "GL", 
								null, null);
					}
				}
			}
		} catch (Exception e) {
			log.error(e);
			e.printStackTrace();
		}
		
	}
}
