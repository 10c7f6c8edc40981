package nc.bs.gl.corpcontrast;

import java.util.HashMap;
import java.util.Vector;
import nc.bs.gl.corprelation.CorprelationAllBO;
import nc.bs.logging.Log;
import nc.vo.gl.balancecontrast.BalanceContrastVO;
import nc.vo.gl.balancecontrast.BalanceQuyVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.corprelation.CorprelationsubVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Builds balance-contrast results per relation, org book pair and currency. Query failures are
 * printed or logged and processing continues with null arrays.
 */
public class CorpcontrastAllBO implements IGLDataRemove
  {
  private static final Log log = Log.getInstance(CorpcontrastAllBO.class);

  

	/**
	 * For each selected relation, fills end balances, begin balances, match flags and per-line
	 * debit/credit detail maps. Raw detail arrays are also put into producthashmap.
	 */
	private HashMap balancedispose(BalanceQuyVO queryvo, HashMap[] contrastedHM,HashMap rethashmap, HashMap producthashmap) throws BusinessException {

        BalanceContrastVO vo = null;
        GlQueryVO voquery = null;

        CorprelationAllVO[] allvo = null;
        Vector<BalanceContrastVO> vect = new Vector<BalanceContrastVO>();

        BalanceContrastVO[] retvos = null;

        // The map passed in is replaced, never filled, so callers must use the returned map.
        // Entries are keyed by pk_RefRelation + pk_orgbook_self + pk_orgbook_contrast +
        // pk_curtype, concatenated as plain strings.
        rethashmap = new HashMap();
        allvo = new CorprelationAllVO[queryvo.getPk_corprelation().length];
        for (int i = 0; i < queryvo.getPk_corprelation().length; i++) {
            try {
                allvo[i] = new CorprelationAllBO().findByPrimaryKey(queryvo.getPk_corprelation()[i].getPk_RefRelation());
            } catch (Exception e) {
            	e.printStackTrace();
            }

            // With the public flag, the org books from the query entry override those stored on
            // the loaded relation. pk_orgbook is set to the self book.
            if (allvo[i].getParentVO().getPubflag().booleanValue()){
                allvo[i].getParentVO().setPk_orgbook_self(queryvo.getPk_corprelation()[i].getPk_orgbook_self());
                allvo[i].getParentVO().setPk_orgbook_contrast(queryvo.getPk_corprelation()[i].getPk_orgbook_contrast());
                allvo[i].getParentVO().setPk_orgbook(queryvo.getPk_corprelation()[i].getPk_orgbook_self());
            }
            
            	// queryBalance must run before queryDetail. queryDetail fetches the entry for
            	// every currency under the composite key and calls setters on it without a null
            	// check.
            	queryBalance(queryvo, rethashmap, allvo, i);
            
            	queryDetail(queryvo, rethashmap, producthashmap, allvo,i);
            
        }

       
        return rethashmap;

    }

	/**
	 * Reads detail lines for the self and contrast subject rows of relation i. It splits them by
	 * currency and attaches them to the existing result entries.
	 */
	private void queryDetail(BalanceQuyVO queryvo,HashMap rethashmap,HashMap producthashmap,CorprelationAllVO[] allvo, int i) throws BusinessException {
		GlDetailVO[] detailvos = null;
        for (int jj=0;jj<allvo[i].getChildVOs_self().length;jj++){
        	detailvos = null;
        	GlQueryVO voquery = new GlQueryVO();
            voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO().getPk_orgbook_self() });
            voquery.setBaseGlOrgBook(allvo[i].getParentVO().getPk_orgbook_self());
            voquery.setPk_accsubj(new String[] { allvo[i].getChildVOs_self()[jj].getPk_accsubj() });
            
            if (allvo[i].getParentVO().getPubflag().booleanValue()) {
                CorprelationsubVO[] voRelationSub = allvo[i].getChildVOs_self();
                setQueryPubSubjcodes(voRelationSub, voquery);
                setQueryVOPubAss(allvo[i].getParentVO().getPk_orgbook_contrast(), voquery);
                voquery.setDate(new UFDate(queryvo.getStartdate()));
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                // Details take their year from the start date, while the balance queries use
                // queryvo's year field. The two differ when the range starts in another year.
                voquery.setYear(new Integer(new UFDate(queryvo.getStartdate()).getYear()).toString());
                voquery.setGroupFields(new int[] { 7, 4 });
                voquery.setQueryByPeriod(false);
                voquery.setNeedCheckData(true);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());
                // Under the public flag the detail book is read only when auxiliary vos were set.
                // Otherwise detailvos stays null and this row gets empty debit and credit maps for
                // every currency.
                if (voquery.getAssVos() != null && voquery.getAssVos().length > 0) {
                    detailvos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
                }
            }
            else{
                // A free value id with the include-all flag is expanded into AssVO filters.
                // Otherwise the id is passed as a single-element assID array, or null when there
                // is no id. A failed lookup leaves the filter null.
                if (allvo[i].getChildVOs_self()[jj].getFreevalueid() != null && allvo[i].getParentVO().getIncludeFVall() != null && allvo[i].getParentVO().getIncludeFVall().booleanValue()) {
					AssVO[] assvo = null;
					try {
						assvo = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(allvo[i].getChildVOs_self()[jj].getFreevalueid());
					} catch (BusinessException e) {
						e.printStackTrace();
					}
					voquery.setAssVos(assvo);
                }
                else
                    voquery.setAssIDs(allvo[i].getChildVOs_self()[jj].getFreevalueid() == null? null: new String[] { allvo[i].getChildVOs_self()[jj].getFreevalueid() });
                voquery.setDate(new UFDate(queryvo.getStartdate()));
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                voquery.setYear(new Integer(new UFDate(queryvo.getStartdate()).getYear()).toString());
                voquery.setGroupFields(new int[] { 7, 4 });
                voquery.setQueryByPeriod(false);
                voquery.setNeedCheckData(true);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());
                try {
                	 detailvos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
            
            GlBalanceVO[] balancevos = null;
            // The full detail list, before the currency split, is stored per pk_relationsub. It is
            // null when the query was skipped or failed.
            producthashmap.put(allvo[i].getChildVOs_self()[jj].getPk_relationsub(), detailvos);
            HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), detailvos);

            for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                String pkcurtype = queryvo.getPk_curtypes()[j];
                // New maps are made per currency, so lines of one currency never land in another
                // currency's entry.
                HashMap selfbalancedebitdetailvoHM = new HashMap();
                HashMap selfbalancecreditdetailvoHM = new HashMap();
                detailvos = (GlDetailVO[]) detailcurrtypeHM.get(pkcurtype);
                if (detailvos != null && detailvos.length > 0) {
                    for (int jjj = 0; jjj < detailvos.length; jjj++) {
                        // A line goes to the debit map when its local debit amount is nonzero in
                        // either sign (for example -20 or 35). Every other line, including
                        // all-zero lines, goes to the credit map. Within one map the first line
                        // seen for a pk_detail wins and later duplicates are dropped.
                        if (detailvos[jjj].getLocaldebitamount().abs().doubleValue() > new UFDouble(0).doubleValue()) {
                            if (selfbalancedebitdetailvoHM.get(detailvos[jjj].getPk_detail()) == null)
                                selfbalancedebitdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
                        }
                        else {
                            if (selfbalancecreditdetailvoHM.get(detailvos[jjj].getPk_detail()) == null)
                                selfbalancecreditdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
                        }
                    }
                }
                // Same composite key as in setBalanceFlag. An entry must already exist here for
                // every currency, or the next line throws.
                BalanceContrastVO vo=(BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
                vo.setSelfbalancedebitdetailsinfo(selfbalancedebitdetailvoHM);
                vo.setSelfbalancecreditdetailsinfo(selfbalancecreditdetailvoHM);
                rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype, vo);
            }
        }
        for (int jj=0;jj<allvo[i].getChildVOs_contrast().length;jj++){
        	detailvos= null;
        	GlQueryVO voquery = new GlQueryVO();
            voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO().getPk_orgbook_contrast() });
            voquery.setBaseGlOrgBook(allvo[i].getParentVO().getPk_orgbook_contrast());
            voquery.setPk_accsubj(new String[] { allvo[i].getChildVOs_contrast()[jj].getPk_accsubj() });
            if (allvo[i].getParentVO().getPubflag().booleanValue()) {
                CorprelationsubVO[] voRelationSub = allvo[i].getChildVOs_contrast();
                setQueryPubSubjcodes(voRelationSub, voquery);
                setQueryVOPubAss(allvo[i].getParentVO().getPk_orgbook_self(), voquery);
                voquery.setDate(new UFDate(queryvo.getStartdate()));
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                voquery.setQueryByPeriod(false);
                voquery.setYear(new Integer(new UFDate(queryvo.getStartdate()).getYear()).toString());
                voquery.setGroupFields(new int[] { 7, 4 });
                voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());
                voquery.setNeedCheckData(true);
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO().getPk_orgbook_contrast() });
                if (voquery.getAssVos() != null && voquery.getAssVos().length > 0) {
					detailvos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
				}
            }
            else {
                if (allvo[i].getChildVOs_contrast()[jj].getFreevalueid() != null && allvo[i].getParentVO().getIncludeFVall() != null && allvo[i].getParentVO().getIncludeFVall().booleanValue()) {
					AssVO[] assvo = null;
					try {
						assvo = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(allvo[i].getChildVOs_contrast()[jj].getFreevalueid());
					} catch (BusinessException e) {
						log.error(e.getMessage());
					}
					voquery.setAssVos(assvo);
                }
                else
                    voquery.setAssIDs(allvo[i].getChildVOs_contrast()[jj].getFreevalueid() == null? null: new String[] { allvo[i].getChildVOs_contrast()[jj].getFreevalueid() });
                voquery.setDate(new UFDate(queryvo.getStartdate()));
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                voquery.setQueryByPeriod(false);
                voquery.setYear(new Integer(new UFDate(queryvo.getStartdate()).getYear()).toString());
                voquery.setGroupFields(new int[] { 7, 4 });
                voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());
                voquery.setNeedCheckData(true);
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO().getPk_orgbook_contrast() });
                try {
                	detailvos = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
            GlBalanceVO[] balancevos = null;
            producthashmap.put(allvo[i].getChildVOs_contrast()[jj].getPk_relationsub(), detailvos);
            HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), detailvos);
            for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                HashMap otherbalancedebitdetailvoHM = new HashMap();
                HashMap otherbalancecreditdetailvoHM = new HashMap();
                String pkcurtype = queryvo.getPk_curtypes()[j];
                detailvos = (GlDetailVO[]) detailcurrtypeHM.get(pkcurtype);
                if (detailvos != null && detailvos.length > 0) {
                    for (int jjj = 0; jjj < detailvos.length; jjj++) {
                        if (detailvos[jjj].getLocaldebitamount().abs().doubleValue() > new UFDouble(0).doubleValue()) {
                            if (otherbalancedebitdetailvoHM.get(detailvos[jjj].getPk_detail()) == null)
                                otherbalancedebitdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
                        }
                        else {
                            if (otherbalancecreditdetailvoHM.get(detailvos[jjj].getPk_detail()) == null)
                                otherbalancecreditdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
                        }
                    }
                }
                BalanceContrastVO vo=(BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
                vo.setOtherbalancedebitdetailsinfo(otherbalancedebitdetailvoHM);
                vo.setOtherbalancecreditdetailsinfo(otherbalancecreditdetailvoHM);
                // Only the contrast pass sets the entry's currency.
                vo.setPk_currtype(pkcurtype);
                rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype, vo);


               }

        	}
		
	}

	
	/**
	 * Self side first, then contrast side. The flags are set last because they compare values from
	 * both sides.
	 */
	private void queryBalance(BalanceQuyVO queryvo,HashMap rethashmap,CorprelationAllVO[] allvo,int i) {
        
        CorprelationsubVO[] relationvosub = allvo[i].getChildVOs_self();
        boolean isself = true;
        queryBalance(queryvo, rethashmap, allvo, i, relationvosub, isself);

        relationvosub = allvo[i].getChildVOs_contrast();
        isself = false;
        queryBalance(queryvo, rethashmap, allvo, i, relationvosub, isself);
        setBalanceFlag(queryvo, rethashmap, allvo, i);

    }
    
    /**
     * For each sub row, queries the end balance as of the end date, then the begin balance by
     * period. Both results go to the self or the other side of the entry, depending on isself.
     */
    private void queryBalance(BalanceQuyVO queryvo, HashMap rethashmap,
			CorprelationAllVO[] allvo, int i,
			CorprelationsubVO[] relationvosub, boolean isself) {
		 
		for (int ii=0; ii<relationvosub.length;ii++){
			GlQueryVO voquery = setQueryVOGLorgbookAndSubjpks(allvo, i, relationvosub,
					isself, ii, queryvo);
			
			setQueryVOSomeFields(queryvo, allvo, i, voquery);
            voquery.setQueryByPeriod(false);
            voquery.setDate(new UFDate(queryvo.getEnddate()));
            
            GlBalanceVO[] balancevos = null;
            try {
                // Without the public flag the end balance is always queried. With it, the query
                // runs only when setQueryVOPubAss produced auxiliary vos. Otherwise a null array
                // is handed to the result setter.
                if (!allvo[i].getParentVO().getPubflag().booleanValue()){
                    balancevos = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(voquery);
                   }
                else {
                    if ((voquery.getAssVos() != null && voquery.getAssVos().length > 0)) {
                        balancevos = GLPubProxy.getRemoteCommAccBookPub().getEndBalance(voquery);
                    }
                }
            } catch (Exception e) {
            	e.printStackTrace();
            }
        
            
            if(isself)
            	setSelfBalanceResult(queryvo,rethashmap,allvo,i,balancevos);
             else
            	setOtherBalanceResult(queryvo,rethashmap,i,balancevos,allvo);
            // A fresh query object is built so the end-date settings above do not carry into the
            // begin-balance query. The begin balance is that of period "01" of queryvo's year.
            voquery = setQueryVOGLorgbookAndSubjpks(allvo, i, relationvosub,
					isself, ii, queryvo);
            
            setQueryVOSomeFields(queryvo, allvo, i, voquery);
            voquery.setQueryByPeriod(true);
            voquery.setPeriod("01");
            GlBalanceVO[] initbalancevos = null;
            try {
            	initbalancevos = GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(voquery);
			} catch (Exception e) {
				e.printStackTrace();
			}
            if(isself)
                setSelfBeginBalanceresult(queryvo,rethashmap,i,initbalancevos,allvo);
            else
                setOtherBeginBalanceResult(queryvo,rethashmap,i,initbalancevos,allvo);
            // with the public flag the whole relation is queried at once, so one pass is enough
            if (allvo[i].getParentVO().getPubflag().booleanValue()){
                // The loop variable is pushed to the last index so the increment ends the loop
                // after this pass. With the public flag, a relation with five sub rows therefore
                // issues one end-balance and one begin-balance query, not five.
                ii=relationvosub.length-1;
            }
		}
	}
    /**
     * Builds a query limited to one org book. Without the public flag it is also limited to one
     * sub row's subject and free value. With it, subjects and auxiliaries are set for the whole
     * sub array.
     */
    private GlQueryVO setQueryVOGLorgbookAndSubjpks(
			CorprelationAllVO[] allvo, int i,
			CorprelationsubVO[] relationvosub, boolean isself, int ii,
			BalanceQuyVO queryvo) {

		GlQueryVO voquery = new GlQueryVO();
        voquery.setIncludeError(false);
        
        voquery.setPk_glorgbook(new String[] { isself?allvo[i].getParentVO().getPk_orgbook_self(): allvo[i].getParentVO().getPk_orgbook_contrast() });
        voquery.setBaseGlOrgBook(isself?allvo[i].getParentVO().getPk_orgbook_self(): allvo[i].getParentVO().getPk_orgbook_contrast());
        if (!allvo[i].getParentVO().getPubflag().booleanValue()) {
            voquery.setPk_accsubj(new String[] { relationvosub[ii].getPk_accsubj() });
            if (relationvosub[ii].getFreevalueid() == null || allvo[i].getParentVO().getIncludeFVall()== null || !allvo[i].getParentVO().getIncludeFVall().booleanValue())
                voquery.setAssIDs(relationvosub[ii].getFreevalueid() == null? null: new String[] { relationvosub[ii].getFreevalueid() });
            else {
                AssVO[] assvo = null;
				try {
					assvo = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(relationvosub[ii].getFreevalueid());
				} catch (BusinessException e1) {
					e1.printStackTrace();
				}
                voquery.setAssVos(assvo);
            }
        }
        else {
            try {
                setQueryPubSubjcodes(relationvosub, voquery);
                // Under the public flag the auxiliary filter comes from the opposite org book. The
                // self side passes the contrast book and the contrast side passes the self book,
                // the same crossing queryDetail uses.
                setQueryVOPubAss(isself? allvo[i].getParentVO().getPk_orgbook_contrast(): allvo[i].getParentVO().getPk_orgbook_self(), voquery);
            } catch (BusinessException e) {
            	e.printStackTrace();
            }
        }
		
		return voquery;
	}

    /**
     * Shared settings for both balance queries. The grouping matches the one used for detail
     * queries.
     */
    private void setQueryVOSomeFields(BalanceQuyVO queryvo, CorprelationAllVO[] allvo, int i, GlQueryVO voquery) {
    	 
        voquery.setGroupFields(new int[] { 7, 4 });
        voquery.setNeedCheckData(true);
        voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());   
        voquery.setYear(queryvo.getYear());
    	
	}

    /**
     * Stores match flags on each currency entry of relation i.
     */
    private void setBalanceFlag(BalanceQuyVO queryvo, HashMap rethashmap,
			CorprelationAllVO[] allvo, int i) {
		for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
			String pkcurtype = queryvo.getPk_curtypes()[j];
			BalanceContrastVO vo = (BalanceContrastVO) rethashmap
					.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()
							+ queryvo.getPk_corprelation()[i]
									.getPk_orgbook_self()
							+ queryvo.getPk_corprelation()[i]
									.getPk_orgbook_contrast() + pkcurtype);

			// The match flags are set only when the contrast method is non-empty and starts with
			// 'Y'. An empty string would throw here. For any other method the flags keep whatever
			// the entry already held.
			if (allvo[i].getParentVO().getContrastmethod() != null
					&& allvo[i].getParentVO().getContrastmethod().charAt(0) == 'Y') {
				
				if (vo.getSelfbalance() != null) {
					// Balances count as matched when they differ by less than 0.01. For example,
					// 100.004 against 100.00 matches, while 100.02 against 100.00 does not. A null
					// self value is treated as matched.
					if (vo.getSelfbalance().sub(vo.getOtherbalance()).abs()
							.doubleValue() < 0.01){
						vo.setIsybbalanceresult(new UFBoolean(true));
					}
					else
						vo.setIsybbalanceresult(new UFBoolean(false));
				} else 
					vo.setIsybbalanceresult(new UFBoolean(true));

				if (vo.getSelfbalancel() != null) {
					if (vo.getSelfbalancel().sub(vo.getOtherbalancel()).abs()
							.doubleValue() < 0.01)
						vo.setIsbbbalanceresult(new UFBoolean(true));
					else
						vo.setIsbbbalanceresult(new UFBoolean(false));
				} else
					vo.setIsbbbalanceresult(new UFBoolean(true));
			}
			rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()
							+ queryvo.getPk_corprelation()[i]
									.getPk_orgbook_self()
							+ queryvo.getPk_corprelation()[i]
									.getPk_orgbook_contrast() + pkcurtype,
					vo);
		}
	}

	
  }
