package nc.bs.gl.corpcontrast;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.naming.NamingException;
import nc.bs.gl.corprelation.CorprelationDMO;
import nc.bs.gl.reconcilecenter.ReconcileoccursubDMO;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.pub.SystemException;
import nc.itf.gl.pub.GLKeyLock;
import nc.vo.dum.pub.DumResult;
import nc.vo.gl.corpcontrast.CorpcontrastAllVO;
import nc.vo.gl.corpcontrast.CorpcontrastsubVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.gl.datamove.RemoveResultVO;
import nc.vo.gl.reconcilecenter.ReconcileoccursubVO;
import nc.vo.gl.reconcileufo.ContrastUFOVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Business object for contrast records between organisation books. It also takes part in data
 * moves through IGLDataRemove.
 */
public class CorpcontrastAllBO implements IGLDataRemove{
	private static final Log log = Log.getInstance(CorpcontrastAllBO.class);  
	
	/**
	 * 修改 CorpcontrastAllVO[]
	 * 
	 * @param sOldPk
	 * @param voAlls
	 * @throws BusinessException 
	 */
	public String[] update(String[] sOldPk,CorpcontrastAllVO[] voAlls) throws BusinessException{
		String[] sKeys = null;
		
		// Null is returned for empty input, when getVoucherpks yields null, and when canContrasted
		// returns false. Callers must accept null as well as keys.
		if(voAlls == null || voAlls.length == 0) return sKeys;
		
		String[] pk_vouchers = getVoucherpks(voAlls);
		if(pk_vouchers == null) return sKeys;
		
		boolean bLockSuccess = false;
		// the vouchers stay locked while the old contrast rows are replaced
		try {
            // The lock is keyed by the voucher pks under "gl_voucher". If it is not granted, the
            // method raises an error at once instead of waiting.
            bLockSuccess = GLKeyLock.lockKeyArray(pk_vouchers, null,"gl_voucher");
			if (bLockSuccess != true)
			    throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000532"));
			try{
				// This check runs inside the lock, so no other update on the same vouchers can
				// contrast the same details between the check and the insert.
				if (!canContrasted(voAlls))
					return null;

				CorpcontrastDMO dmo = new CorpcontrastDMO();
				CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
	
			    if ((sOldPk != null) && (sOldPk.length > 0)){
			        // Sub rows are deleted before their parent rows, so no child row outlives its
			        // parent. Old rows are removed only after the check above has passed.
			        dmosub.deleteByParentPk(sOldPk);
			        dmo.deleteByPk(sOldPk);
			    }
	
			    // The keys returned by insertArray are what update returns.
			    sKeys = insertArray(voAlls);
			}catch(BusinessException e){
				log.error(e);
				throw e;
			}
			catch(Exception e){
				log.error(e);
				throw new BusinessException("CorpcontrastAllBO::update(String[] sOldPk, CorpcontrastAllVO[] voAlls) Exception!",e);
			}
    		
        }catch(Exception e){
        	throw new BusinessException(e.toString());
        }finally {        	
            // The lock is released on every path, including failure, whenever voucher pks were
            // found.
            try {
            	if(pk_vouchers != null){
            		GLKeyLock.freeKeyArray(pk_vouchers, null, "gl_voucher");	
            	}        		
            } catch (Exception e) {
            	throw new BusinessException(e.toString());
            }
        }
    		
		return sKeys;
	}
	
    /**
	 * 是否已经对照方法
	 * 
	 * @param voAlls
	 * @throws BusinessException
	 */
	private boolean canContrasted(CorpcontrastAllVO[] voAlls) throws BusinessException {
		boolean result = true;
		
		//判断是否已经被对照
		ArrayList list = new ArrayList();
		if(voAlls != null && voAlls.length > 0){
			for(int i=0; i<voAlls.length; i++){
				if(voAlls[i].getChild_contrast() != null && voAlls[i].getChild_contrast().length > 0){
					for(int j=0; j<voAlls[i].getChild_contrast().length; j++){
						if(voAlls[i].getChild_contrast()[j] != null && voAlls[i].getChild_contrast()[j].getPk_voucherdetail()!= null && voAlls[i].getChild_contrast()[j].getPk_voucherdetail().trim().length() > 0){
							list.add(voAlls[i].getChild_contrast()[j].getPk_voucherdetail().trim());
						}
					}
				}
				
				if(voAlls[i].getChild_self() != null && voAlls[i].getChild_self().length > 0){
					for(int j=0; j<voAlls[i].getChild_self().length; j++){
						if(voAlls[i].getChild_self()[j] != null && voAlls[i].getChild_self()[j].getPk_voucherdetail()!= null && voAlls[i].getChild_self()[j].getPk_voucherdetail().trim().length() > 0){
							list.add(voAlls[i].getChild_self()[j].getPk_voucherdetail().trim());
						}
					}
				}
			}
		}
		
		if(list.size() > 0){
			String[] pk_details = new String[list.size()];
			list.toArray(pk_details);
			// "Already contrasted" is checked first, so a detail that is both contrasted and
			// deleted reports the first message.
			if (hasContrasted(pk_details)){
				throw new BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702","UPP2002gl5702-000051"));
			}
			
			if (hasDelorDisCard(pk_details)){
				throw new BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702","UPP2002gl5702-000052"));
			}
		}
		
		return result;
	}

	/**
	 * 得到功能的执行结果
	 * 
	 * @param vo
	 * @throws BusinessException
	 */
	public ContrastUFOVO getContrastFunc(ContrastUFOVO vo)
			throws BusinessException {
		CorpcontrastsubVO[] contrastedvos = null;
		HashMap contrastedHM = new HashMap();
		UFDouble result = new UFDouble(0);
		try {
			contrastedvos = (CorpcontrastsubVO[]) new CorpcontrastsubDMO()
					.queryAll(null);
		} catch (Exception e) {
			log.error(e);
		}
		// With no contrast rows the detail book is not queried and funcresult is 0.
		if (contrastedvos == null || contrastedvos.length == 0) {
			vo.setFuncresult(result);
			return vo;
		}
		// Only key presence is used, so a duplicate detail pk counts once.
		for (int i = 0; i < contrastedvos.length; i++) {
			contrastedHM.put(contrastedvos[i].getPk_voucherdetail(),
					contrastedvos[i]);
		}
		Logger.debug("@@@@@@ contrasteddetailvos is " + contrastedHM.size());
		GlQueryVO voquery = new GlQueryVO();
		// "Y" selects the self book; any other value selects the contrast book. A null getIsself
		// throws NullPointerException.
		if (vo.getIsself().equals("Y")) {
			voquery.setPk_glorgbook(new String[] { vo.getPk_orgbook_self() });
			voquery.setBaseGlOrgBook(vo.getPk_orgbook_self());
		} else {
			voquery.setPk_glorgbook(new String[] { vo.getPk_orgbook_contrast() });
			voquery.setBaseGlOrgBook(vo.getPk_orgbook_contrast());
		}
		// The currency pk takes precedence over the currency name.
		if (vo.getPk_cuurtype() != null) {
			voquery.setPk_currtype(vo.getPk_cuurtype());
		} else {
			voquery.setCurrTypeName(vo.getCuurtypename());
		}
		voquery.setAccsubjCode(new String[] { vo.getAccsubjcode() });
		voquery.setAssVos(vo.getAssVOs());
		voquery.setDate(new UFDate(vo.getStartdate()));
		voquery.setEndDate(new UFDate(vo.getEnddate()));
		// The year comes from the start date only, so a range running from December into January
		// queries with December's year.
		voquery.setYear(new Integer(new UFDate(vo.getStartdate()).getYear())
				.toString());
		voquery.setGroupFields(new int[] { 4 });
		voquery.setQueryByPeriod(false);
		voquery.setNeedCheckData(true);
		// Untallied vouchers are always included here, whereas getReconcileFunc follows
		// getIsnotally.
		voquery.setIncludeUnTallyed(true);

		GlDetailVO[] detailvos = null;
		try {
			detailvos = (GlDetailVO[]) GLPubProxy.getRemoteCommAccBookPub()
					.getDetailBook(voquery);
		} catch (Exception e) {
			log.error(e);
		}
		Logger.debug("@@@@@@ detailvos is " + (detailvos == null ? 0 : detailvos.length));

		for (int i = 0; detailvos != null && detailvos.length > 0
				&& i < detailvos.length; i++) {
			if (contrastedHM.get(detailvos[i].getPk_detail()) == null)
				continue;
			else {
				Logger.debug(vo.getDirection());

				// "DEBIT" selects the debit columns; every other direction value selects the
				// credit columns. The trimmed return currency name is compared with the resource
				// strings UC000-0002592 and UC000-0003946. A match on UC000-0002592 sums the local
				// columns.
				if (vo.getDirection().equals("DEBIT")) {
					if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0002592"))) {
						result = result.add(detailvos[i].getLocaldebitamount());
					} else if (!vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0003946")))
						result = result.add(detailvos[i].getDebitamount());
					Logger.debug("@@@92");
				} else {
					if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0002592"))) {
						result = result.add(detailvos[i]
								.getLocalcreditamount());
					} else if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0003946"))) {
						result = result.add(detailvos[i].getFraccreditamount());
					} else {
						result = result.add(detailvos[i].getCreditamount());
					}
				}
			}
		}
		vo.setFuncresult(result);
		Logger.debug("@@@@@@ query's result is " + result);
		return vo;
	}

	/**
	 * 得到功能的执行结果
	 * 
	 * @param vo
	 * @throws BusinessException
	 */
	public ContrastUFOVO getReconcileFunc(ContrastUFOVO vo)
			throws BusinessException {
		Logger.debug("@@@42");
		ReconcileoccursubVO[] contrastedvos = null;
		HashMap contrastedHM = new HashMap();
		UFDouble result = new UFDouble(0);
		Logger.debug("@@@5");
		ReconcileoccursubVO rosubvo = new ReconcileoccursubVO();
		rosubvo.setPk_orgbook_other(vo.getPk_orgbook_contrast());
		rosubvo.setPk_orgbook(vo.getPk_orgbook_self());
		rosubvo.setPk_reconcile(vo.getPk_reconcile());
		try {
			contrastedvos = (ReconcileoccursubVO[]) new ReconcileoccursubDMO()
					.queryByVO(rosubvo, new Boolean(true));
		} catch (Exception e) {
			log.error(e);
		}
		Logger.debug("@@@6");
		// Null detail pks are not put in the map, so they never match.
		for (int i = 0; contrastedvos != null && i < contrastedvos.length; i++) {
			if (contrastedvos[i].getPk_detailself() != null) {
				contrastedHM.put(contrastedvos[i].getPk_detailself(),
						contrastedvos[i]);
			}
			if (contrastedvos[i].getPk_detailother() != null) {
				contrastedHM.put(contrastedvos[i].getPk_detailother(),
						contrastedvos[i]);
			}
		}
		GlQueryVO voquery = new GlQueryVO();
		if (vo.getIsself().equals("Y")) {
			voquery.setPk_glorgbook(new String[] { vo.getPk_orgbook_self() });
			voquery.setBaseGlOrgBook(vo.getPk_orgbook_self());
		} else {
			voquery.setPk_glorgbook(new String[] { vo.getPk_orgbook_contrast() });
			voquery.setBaseGlOrgBook(vo.getPk_orgbook_contrast());
		}
		if (vo.getPk_cuurtype() != null) {
			voquery.setPk_currtype(vo.getPk_cuurtype());
		} else if (vo.getCuurtypename() != null) {
			voquery.setCurrTypeName(vo.getCuurtypename());
		}
		Logger.debug("@@@7");
		// This method filters by pk_accsubj and the query ass VOs, not by subject code.
		voquery.setPk_accsubj(vo.getPk_accsubj());
		voquery.setAssVos(vo.getQueryAssVOs());
		voquery.setDate(new UFDate(vo.getStartdate()));
		voquery.setEndDate(new UFDate(vo.getEnddate()));
		voquery.setYear(new Integer(new UFDate(vo.getStartdate()).getYear())
				.toString());
		voquery.setGroupFields(new int[] { 4 });
		voquery.setQueryByPeriod(false);
		voquery.setNeedCheckData(true);
		// Only "N" excludes untallied vouchers; any other value includes them.
		if (vo.getIsnotally().equals("N"))
			voquery.setIncludeUnTallyed(false);
		else
			voquery.setIncludeUnTallyed(true);
		Logger.debug("@@@8");
		GlDetailVO[] detailvos = null;
		try {
			detailvos = (GlDetailVO[]) GLPubProxy.getRemoteCommAccBookPub()
					.getDetailBook(voquery);
		} catch (Exception e) {
			log.error(e);
		}
		Logger.debug("@@@9");
		// With an empty map the detail book is still queried, but no row matches and the result
		// stays 0.
		for (int i = 0; detailvos != null && detailvos.length > 0
				&& i < detailvos.length; i++) {
			if (contrastedHM.get(detailvos[i].getPk_detail()) == null)
				continue;
			else {
				Logger.debug("@@@91");

				if (vo.getDirection().equals("DEBIT")) {
					if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0002592"))) {
						result = result.add(detailvos[i].getLocaldebitamount());
					} else if (!vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0003946")))
						result = result.add(detailvos[i].getDebitamount());
					Logger.debug("@@@92");
				} else {
					if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0002592"))) {
						result = result.add(detailvos[i]
								.getLocalcreditamount());
					} else if (vo
							.getRetcurrtypename()
							.trim()
							.equals(
									nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
											"common", "UC000-0003946"))) {
						result = result.add(detailvos[i].getFraccreditamount());
					} else {
						result = result.add(detailvos[i].getCreditamount());
					}
				}
			}
		}
		Logger.debug("@@@91");
		Logger.debug(result);
		vo.setFuncresult(result);
		return vo;
	}

	public void afterMove() throws BusinessException {
		
	}

	@Override
	public DumResult beforeMove(String[] histables, String[] pk_dimension, String[] dimension, boolean isRemove)
			throws BusinessException {
		String pk_glorgbook = null;
		String year = null;
		DumResult dumresult = new DumResult();    
		// pk_dimension and dimension are read by the same index. A shorter dimension array throws
		// ArrayIndexOutOfBoundsException. Query failures below are printed and the method still
		// returns null.
		for(int i=0 ; i < pk_dimension.length;i++){
			String array_element = pk_dimension[i];
			if (array_element.equals("DUMY0001000100011004")){
				pk_glorgbook = dimension[i];
			} else if(array_element.equals("DUMY0001000100011001")){
				year = dimension[i];
			}
		}
		CorprelationAllVO[] corprelations = null;
		try {
			corprelations = (CorprelationAllVO[]) new CorprelationDMO().queryAllByVO(null, new Boolean (true), "(p.includeFVall is null or p.includeFVall='N')");
		} catch (SystemException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (NamingException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Any failure from the DMO is logged and rethrown as BusinessException.
	 */
	public boolean hasUnContrastPubCorpRelation(String pk_glorgbook,String year,String period) throws BusinessException{
		boolean result = false;
		try {
			CorpcontrastAllDMO dmo = new CorpcontrastAllDMO();
			result = dmo.hasUnContrastPubCorpRelation(pk_glorgbook,year,period);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::hasUnContrastPubCorpRelation(pk_glorgbook,year,period) Exception!",e); 
		}
		return result;
	}

	@Override
	public String[] getBusiTables() {
		return null;
	}
	
	private boolean hasDelorDisCard(String[] pk_details) throws BusinessException{
		boolean result = false;
		try {
			CorpcontrastsubDMO dmo = new CorpcontrastsubDMO();
			result = dmo.hasDelorDisCard(pk_details);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::hasDelorDisCard(pk_details) Exception!",e); 
		}
		return result;
	}
	public boolean hasContrasted(String[] pk_details) throws BusinessException {
		boolean result = false;
		try {
			CorpcontrastsubDMO dmo = new CorpcontrastsubDMO();
			result = dmo.hasContrasted(pk_details);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException("CorpcontrastAllBO::hasContrasted(pk_details) Exception!",e); 
		}
		return result;
	}

	@Override
	public RemoveResultVO move(String[] histables, String[] pk_dimension, String[] dimension, boolean isRemove)
			throws BusinessException {
		return null;
	}
}
