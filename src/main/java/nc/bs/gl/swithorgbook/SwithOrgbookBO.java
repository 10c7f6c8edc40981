/*
 * Runs after base-data operations on document type 10080418. It gathers the two given ledger-book
 * keys, plus the books of their sub-organizations that share the same book, and checks each of
 * them. A book passes if its settled period under function 2002 is the last month of that year. If
 * nothing is settled, it passes only when no opening balance is built. In either case, no opening
 * balance may exist for the following year. The first failed check or failed lookup aborts with a
 * BusinessException.
 */
package nc.bs.gl.swithorgbook;

import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.uap.bd.ISettleCenter;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period.AccperiodVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.bd.service.IBDOperate;
import nc.vo.glcom.reckoning.SyssettledVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

public class SwithOrgbookBO implements IBDOperate 
{
	
	private static final Log log = Log.getInstance(SwithOrgbookBO.class);

	/**
	 * Returns the settled records for function code 2002, or null instead of an empty array, so
	 * check can test for null alone.
	 */
	private SyssettledVO[] getSettledPeriod(String strPk_glorgbook) throws Exception
	{
		SyssettledVO qryvo = new SyssettledVO();
		qryvo.setPk_glorgbook(strPk_glorgbook);
		qryvo.setFunccode("2002");
		SyssettledVO[] rsvos = GLPubProxy.getRemoteSysSettle().queryByVO(qryvo,new Boolean(true));
		if(rsvos == null || rsvos.length == 0){
			return null;
		}else{
			return rsvos;
		}
	}
	
	public void beforeOperate(String docType, int opType, String pk1, String pk2, Object bd_docData) throws BusinessException 
	{
	}

	public void afterOperate(String docType, int opType, String pk1, String pk2, Object bd_docData) throws BusinessException 
	{
		// beforeOperate does nothing, so all checking happens after the operation.
		if ( docType != null && docType.equals("10080418")) 
		{
			Vector<String> v_GlOrgBookPK = new Vector<String>();
			
			// Both keys are checked themselves, and later they are also expanded to
			// sub-organization books. A book can appear more than once and is then checked again.
			v_GlOrgBookPK.addElement(pk1);
			v_GlOrgBookPK.addElement(pk2);
			
			String[] strGLOrgBookPks = null;
			 
			try{				
				String[] pks1 = getNeedCheckGLOrgBooks(pk1);
				String[] pks2 = getNeedCheckGLOrgBooks(pk2);
				
				// getNeedCheckGLOrgBooks returns null when there are no sub-organizations, hence
				// the guard.
				if(pks1 != null && pks1.length != 0){
					for (int i = 0; i < pks1.length; i++) 
					{
						v_GlOrgBookPK.addElement(pks1[i]);
					}
				}
				
				if(pks2 != null && pks2.length != 0){
					for (int i = 0; i < pks2.length; i++) 
					{
						v_GlOrgBookPK.addElement(pks2[i]);
					}
				}
			} catch(Exception e){
				log.error(e);
				throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
						"UPP2002GL502-000222")
						+e.getMessage());
			}
				
			// This is always true here, since pk1 and pk2 were both added above.
			if ( v_GlOrgBookPK.size() >  0 ) 
			{
				strGLOrgBookPks = new String[v_GlOrgBookPK.size()];
				
				v_GlOrgBookPK.copyInto(strGLOrgBookPks);
			}
			
			if ( strGLOrgBookPks != null &&  strGLOrgBookPks.length > 0 ) 
			{
				for (int i = 0; i < strGLOrgBookPks.length; i++) 
				{
					// The first failing book throws, and the books after it go unchecked.
					check(strGLOrgBookPks[i]);
				}
			}
			
		}
	}

	private void check(String strpk_glorgbook) throws BusinessException {

		String strYear = null;

		String strPeriod = null;

		SyssettledVO[] settledvos = null;

		try {
			settledvos = getSettledPeriod(strpk_glorgbook);
		} catch (Exception e1) {
			e1.printStackTrace();
			throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
					"UPP2002GL502-000223") + e1.getMessage());
		}

		// Only the first settled record is read.
		if (settledvos != null) {
			strYear = settledvos[0].getSettledyear();
			strPeriod = settledvos[0].getSettledperiod();
		}

		if (strYear != null && strPeriod != null) {

			AccperiodmonthVO[] monthVOs = null;
			AccperiodVO accperiodvo = null;
			AccountCalendar calendar = null;
			try {
				// The calendar is moved to the settled year to get that year's months.
				calendar = AccountCalendar.getInstanceByGlorgbook(strpk_glorgbook);
				calendar.set(strYear);
				accperiodvo = calendar.getYearVO();
			} catch (Exception e2) {
				e2.printStackTrace();
				throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
						"UPP2002GL502-000224") + e2.getMessage());
			}

			if (accperiodvo != null) {

				monthVOs = calendar.getMonthVOsOfCurrentYear();
			}

			String strLastPeriod = "";

			// If there are no months, strLastPeriod stays empty, so any settled period fails the
			// comparison. For example, with last month "12", a settled period of "11" throws.
			if (monthVOs != null && monthVOs.length != 0) {
				strLastPeriod = monthVOs[monthVOs.length - 1].getMonth();
			}

			if (!strPeriod.equals(strLastPeriod)) {
				throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021510",
						"UPP20021510-000129"));
			}
		} // end if (strYear != null && strPeriod != null)

		// This is reached only when nothing is settled. It then queries the opening balance with a
		// null year.
		if (settledvos == null || strYear == null || strPeriod == null) {

			int initbuild;
			try {
				initbuild = GLPubProxy.getRemoteInitBalance().isBuiltByGlOrgBook(strpk_glorgbook, null);
			} catch (Exception e4) {
				e4.printStackTrace();
				throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
						"UPP2002GL502-000225") + e4.getMessage());
			}

			if (initbuild > 0) {
				throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021510",
						"UPP20021510-000130"));
			}
		}
		
		String strNextYear = null;
		
		if(strYear != null){
			// For example, a settled year "10" gives "11".
			strNextYear = new Integer(Integer.parseInt(strYear) + 1).toString();
		}
		
		int c = 0;
		try {
			// When no year was settled, strNextYear is null, so this repeats the null-year query
			// made above.
			c = GLPubProxy.getRemoteInitBalance().isBuiltByGlOrgBook(strpk_glorgbook, strNextYear);
		} catch (Exception e3) {
			e3.printStackTrace();
			throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
					"UPP2002GL502-000215") + e3.getMessage());
		}
		
		if (c > 0) {
			throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021510",
					"UPP20021510-000130"));
		}
	}	
	
	/**
	 * Finds the book's organization. If the book's company is a settle center, it takes all
	 * sub-organizations; otherwise it takes only those matching "entitytype=1". For each one, it
	 * collects the book with the same pk_glbook, and it returns null when none are found.
	 */
	private String[] getNeedCheckGLOrgBooks(String strPk_glorgbook) throws Exception
	{
		Vector<String> v_deptGlOrgBookPKs = new Vector<String>();

		String[] strDeptGlOrgBookPKs = null;
		
		GlorgbookVO glorgbookvo = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(strPk_glorgbook);
		
		String pk_GLorg = glorgbookvo.getPk_glorg();
		
		GlorgVO[] glOrgVos = null;
		
		ISettleCenter settlecenter = (ISettleCenter) NCLocator.getInstance().lookup(ISettleCenter.class.getName());
		
		boolean type = settlecenter.isSettleCenter(BDGLOrgBookAccessor.getPk_corp(strPk_glorgbook));
		
		if(type){
			glOrgVos = BDGLOrgBookAccessor.getSubGLOrgVOs(pk_GLorg);
		}else{
			glOrgVos = BDGLOrgBookAccessor.getSubGLOrgVOsByPk(pk_GLorg,"entitytype=1");
		}
		if (glOrgVos == null) return null;
		
		for (int i = 0; i < glOrgVos.length; i++) 
		{
			GlorgbookVO   deptGlOrgBookVo= BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(
					glOrgVos[i].getPrimaryKey(),
					glorgbookvo.getPk_glbook());
			
			v_deptGlOrgBookPKs.addElement(deptGlOrgBookVo.getPrimaryKey());
		}
		
		
		// An empty result becomes null rather than a zero-length array.
		if ( v_deptGlOrgBookPKs.size() >  0 ) 
		{
			strDeptGlOrgBookPKs = new String[v_deptGlOrgBookPKs.size()];
			
			v_deptGlOrgBookPKs.copyInto(strDeptGlOrgBookPKs);
		}
		
		return strDeptGlOrgBookPKs;
	}

}
