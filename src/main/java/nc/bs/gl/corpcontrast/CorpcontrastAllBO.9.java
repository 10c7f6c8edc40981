package nc.bs.gl.corpcontrast;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import nc.bs.ml.NCLangResOnserver;
import nc.vo.gl.balancecontrast.BalanceContrastVO;
import nc.vo.gl.balancecontrast.BalanceQuyVO;
import nc.vo.gl.corpcontrast.CorpcontrastsubVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

public class CorpcontrastAllBO implements nc.vo.gl.datamove.IGLDataRemove{
/**
 * Fills rethashmap with one BalanceContrastVO per relation and currency, collecting self and
 * contrast detail rows and then deriving totals, differences and pass flags. The map passed in is
 * updated in place and returned.
 */
private HashMap periodproductdispose(BalanceQuyVO queryvo , HashMap[] contrastedHM , HashMap rethashmap,  HashMap producthashmap) throws RemoteException{
	BalanceContrastVO vo =null;
	GlQueryVO glquery = new GlQueryVO();

	CorprelationAllVO[] allvo = queryvo.getCorprelationallvos();
	BalanceContrastVO[] retvos=null;
	GlDetailVO[] detailvos = null; 
	// allvo[i] is read with the same index as getPk_corprelation(), so allvo must have at least as
	// many entries.
	for(int i=0;i<queryvo.getPk_corprelation().length;i++){
		for(int jj=0;jj<allvo[i].getChildVOs_self().length;jj++){
			try{
				// If the lookup throws, the trace is printed and detailvos keeps whatever it held
				// from the previous pass.
				detailvos = (GlDetailVO[])((GlDetailVO[])producthashmap.get(allvo[i].getChildVOs_self()[jj].getPk_relationsub()));
			}catch(Exception e){
				e.printStackTrace();
			}
			
			HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(),detailvos);
				for(int j = 0;j<queryvo.getPk_curtypes().length;j++){
					String pkcurtype = queryvo.getPk_curtypes()[j];
					// detailvos is narrowed to one currency here, so the next child must fetch its
					// own array again at the top of the loop.
					detailvos = (GlDetailVO[])detailcurrtypeHM.get(pkcurtype);
					
					HashMap selfdebitdetailvoHM = null;
					// The key is relation ref + self org book + contrast org book + currency pk;
					// the same concatenation is rebuilt at every get and put in this method, so
					// all of them must change together.
					vo = (BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
					if(vo == null){
						vo = new BalanceContrastVO();
					}		
					if (vo.getSelfdebitdetailsinfo() == null) {
						selfdebitdetailvoHM = new HashMap();
					} else {
						selfdebitdetailvoHM = (HashMap) vo.getSelfdebitdetailsinfo();
					}
					HashMap selfcreditdetailvoHM = null;
					if (vo.getSelfcreditdetailsinfo() == null) {
						selfcreditdetailvoHM = new HashMap();
					} else {
						selfcreditdetailvoHM = (HashMap) vo.getSelfcreditdetailsinfo();
					}
					if (detailvos != null && detailvos.length != 0) {
						for (int jjj = 0; jjj < detailvos.length; jjj++) {
							// A detail goes to the debit map when its local debit amount is
							// nonzero, otherwise to the credit map. A line with zero local debit
							// and zero local credit therefore lands on the credit side.
							if (detailvos[jjj].getLocaldebitamount().abs().doubleValue()> new UFDouble(0).doubleValue()) {
								// The first detail seen for a pk_detail wins, so a detail reached
								// through several child relations is counted once.
								if (selfdebitdetailvoHM.get(detailvos[jjj].getPk_detail()) == null) {
									selfdebitdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
								}
							} else {
								if (selfcreditdetailvoHM.get(detailvos[jjj].getPk_detail()) == null) {
									selfcreditdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
								}
							}
						}
					}
					vo.setCorprelationvo(allvo[i]);
					// This is replaced by the per-key currency pk at the end of the currency loop.
					vo.setPk_currtype(queryvo.getPk_curtype());
					vo.setSelfdebitdetailsinfo(selfdebitdetailvoHM); 
					vo.setSelfcreditdetailsinfo(selfcreditdetailvoHM);
					rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype,vo);
				}
		}
		// Contrast-side details go into the other maps of the same VO that holds the self side for
		// this key.
		for(int jj=0;jj<allvo[i].getChildVOs_contrast().length;jj++){
			
			try{
				detailvos = (GlDetailVO[])((GlDetailVO[])producthashmap.get(allvo[i].getChildVOs_contrast()[jj].getPk_relationsub()));
			}catch(Exception e){
				e.printStackTrace();
			}
			
			HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(),detailvos);
				for(int j = 0;j<queryvo.getPk_curtypes().length;j++){
					String pkcurtype = queryvo.getPk_curtypes()[j];
					detailvos = (GlDetailVO[])detailcurrtypeHM.get(pkcurtype);
					
					vo = (BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
					if(vo == null){
						vo = new BalanceContrastVO();
					}
					HashMap otherdebitdetailvoHM = null;
					if (vo.getOtherdebitdetailsinfo() == null) {
						otherdebitdetailvoHM = new HashMap();
					} else {
						otherdebitdetailvoHM = (HashMap) vo.getOtherdebitdetailsinfo();
					}
					HashMap othercreditdetailvoHM = null;
					if (vo.getOthercreditdetailsinfo() == null) {
						othercreditdetailvoHM = new HashMap();
					} else {
						othercreditdetailvoHM = (HashMap) vo.getOthercreditdetailsinfo();
					}
					if (detailvos != null && detailvos.length>0) {
						for (int jjj = 0; jjj < detailvos.length; jjj++) {
							if (detailvos[jjj].getLocaldebitamount().abs().doubleValue()> new UFDouble(0).doubleValue()) {
								if (otherdebitdetailvoHM.get(detailvos[jjj].getPk_detail()) == null) {
									otherdebitdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
								}
							} else {
								if (othercreditdetailvoHM.get(detailvos[jjj].getPk_detail()) == null) {
									othercreditdetailvoHM.put(detailvos[jjj].getPk_detail(), detailvos[jjj]);
								}
							}
						}
					}
					vo.setCorprelationvo(allvo[i]);
					vo.setPk_currtype(queryvo.getPk_curtype());
					vo.setOtherdebitdetailsinfo(otherdebitdetailvoHM); 
					vo.setOthercreditdetailsinfo(othercreditdetailvoHM);
					rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype,vo);
				}
		}
// This step runs only after both sides of relation i have been collected for every currency.
for(int j = 0;j<queryvo.getPk_curtypes().length;j++){
	String pkcurtype = queryvo.getPk_curtypes()[j];
	// This entry and all four of its detail maps must exist here. They are created only when the
	// relation has at least one self child and at least one contrast child, or when rethashmap
	// already held them before this call.
	BalanceContrastVO tempbalancecontrastvo = (BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
	HashMap selfdebitdetailvoHM = (HashMap)tempbalancecontrastvo.getSelfdebitdetailsinfo();
	HashMap selfcreditdetailvoHM =(HashMap) tempbalancecontrastvo.getSelfcreditdetailsinfo();
	HashMap  otherdebitdetailvoHM = (HashMap)tempbalancecontrastvo.getOtherdebitdetailsinfo();
	HashMap  othercreditdetailvoHM = (HashMap)tempbalancecontrastvo.getOthercreditdetailsinfo();
	// The copies are shallow and are the only maps edited below, so the loops can iterate the
	// originals and still drop entries without a ConcurrentModificationException.
	HashMap selfdebitdetailvoHMnew = (HashMap)selfdebitdetailvoHM.clone() ;
	HashMap selfcreditdetailvoHMnew = (HashMap)selfcreditdetailvoHM.clone();
	HashMap  otherdebitdetailvoHMnew = (HashMap)otherdebitdetailvoHM.clone();
	HashMap  othercreditdetailvoHMnew = (HashMap)othercreditdetailvoHM.clone();
	UFDouble contrastedselfdebit = new UFDouble(0) ,contrastedselfdebitf = new UFDouble(0) , contrastedselfdebitl =  new UFDouble(0) ;
	UFDouble contrastedselfcredit = new UFDouble(0) ,contrastedselfcreditf = new UFDouble(0) , contrastedselfcreditl = new UFDouble(0);
	UFDouble contrastedotherdebit = new UFDouble(0) ,contrastedotherdebitf = new UFDouble(0) , contrastedotherdebitl = new UFDouble(0);
	UFDouble contrastedothercredit = new UFDouble(0) ,contrastedothercreditf = new UFDouble(0) , contrastedothercreditl = new UFDouble(0);		
	vo = (BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
	// Each detail contrasted under this relation is added to the contrasted sums once for every
	// contrastedHM map that holds it. A detail contrasted under another relation is dropped from
	// the working copy.
	if(contrastedHM != null && contrastedHM.length>0){
		Iterator selfdebitit = selfdebitdetailvoHM.values().iterator();
		while(selfdebitit.hasNext()){
			GlDetailVO element = (GlDetailVO)selfdebitit.next();
			for(int jj=0;jj<contrastedHM.length;jj++){
				HashMap  contrasttemphm = contrastedHM[jj];
				CorpcontrastsubVO contrastvo	 = (CorpcontrastsubVO)contrasttemphm.get(element.getPk_detail());
				if(contrastvo!=null &&((contrastvo.getPk_relation()).equals(queryvo.getPk_corprelation()[i]))){
					
					// Debit-side totals are net: debit 100 and credit 30 add 70. Credit-side
					// totals below add only the credit amount.
					contrastedselfdebit	 = contrastedselfdebit.add(element.getDebitamount().sub(element.getCreditamount()));
					contrastedselfdebitf = contrastedselfdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
					contrastedselfdebitl = contrastedselfdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));
					
					
				}
				if((contrastvo!=null)&&(!contrastvo.getPk_relation().equals(queryvo.getPk_corprelation()[i]))){
					selfdebitdetailvoHMnew.remove(element.getPk_detail());
				}
					
			}
		}
		Iterator selfcreditit = selfcreditdetailvoHM.values().iterator();
		while(selfcreditit.hasNext()){
			GlDetailVO element = (GlDetailVO)selfcreditit.next();
			for(int jj=0;jj<contrastedHM.length;jj++){
				HashMap  contrasttemphm = contrastedHM[jj];
				CorpcontrastsubVO contrastvo	 = (CorpcontrastsubVO)contrasttemphm.get(element.getPk_detail());
				if(contrastvo!=null &&((contrastvo.getPk_relation()).equals(queryvo.getPk_corprelation()[i]))){
			
					
					contrastedselfcredit	 = contrastedselfcredit.add(element.getCreditamount());
					contrastedselfcreditf = contrastedselfcreditf.add(element.getFraccreditamount());
					contrastedselfcreditl = contrastedselfcreditl.add(element.getLocalcreditamount());

				}
					if (contrastvo != null	&& !contrastvo.getPk_relation().equals(queryvo.getPk_corprelation()[i])) {
						selfcreditdetailvoHMnew.remove(element.getPk_detail());
					}
				
			}
		}
		
		Iterator otherdebitit = otherdebitdetailvoHM.values().iterator();
		while(otherdebitit.hasNext()){
			GlDetailVO element = (GlDetailVO)otherdebitit.next();
			for(int jj=0;jj<contrastedHM.length;jj++){
				HashMap  contrasttemphm = contrastedHM[jj];
				CorpcontrastsubVO contrastvo	 = (CorpcontrastsubVO)contrasttemphm.get(element.getPk_detail());
				if(contrastvo!=null &&((contrastvo.getPk_relation()).equals(queryvo.getPk_corprelation()[i]))){
					
					contrastedotherdebit	 = contrastedotherdebit.add(element.getDebitamount().sub(element.getCreditamount()));
					contrastedotherdebitf = contrastedotherdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
					contrastedotherdebitl = contrastedotherdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));

				}
					
				if (contrastvo != null	&& !contrastvo.getPk_relation().equals(queryvo.getPk_corprelation()[i])) {
					otherdebitdetailvoHMnew.remove(element.getPk_detail());
				}
				
			}
		}
		Iterator othercreditit = othercreditdetailvoHM.values().iterator();
		while(othercreditit.hasNext()){
			GlDetailVO element = (GlDetailVO)othercreditit.next();
			for(int jj=0;jj<contrastedHM.length;jj++){
				HashMap  contrasttemphm = contrastedHM[jj];
				CorpcontrastsubVO contrastvo	 = (CorpcontrastsubVO)contrasttemphm.get(element.getPk_detail());
				if(contrastvo!=null &&((contrastvo.getPk_relation()).equals(queryvo.getPk_corprelation()[i]))){
				
					contrastedothercredit	 = contrastedothercredit.add(element.getCreditamount());
					contrastedothercreditf = contrastedothercreditf.add(element.getFraccreditamount());
					contrastedothercreditl = contrastedothercreditl.add(element.getLocalcreditamount());
				}
				if(contrastvo!=null && !(contrastvo.getPk_relation().equals(queryvo.getPk_corprelation()[i])) ){
					othercreditdetailvoHMnew.remove(element.getPk_detail());
				}
					
			}
		}
		
	}

	UFDouble selfdebit = new UFDouble(0) ,selfdebitf = new UFDouble(0) , selfdebitl =  new UFDouble(0) ;
	UFDouble selfcredit = new UFDouble(0) , selfcreditf = new UFDouble(0) ,  selfcreditl = new UFDouble(0) ;
	UFDouble otherdebit = new UFDouble(0) , otherdebitf = new UFDouble(0) , otherdebitl= new UFDouble(0) ;
	UFDouble othercredit = new UFDouble(0) , othercreditf = new UFDouble(0) , othercreditl = new UFDouble(0) ;
	
	// From here on the filtered copies stand in for the collected maps and are what the VO finally
	// stores.
	selfdebitdetailvoHM = selfdebitdetailvoHMnew;
	selfcreditdetailvoHM = selfcreditdetailvoHMnew;
	otherdebitdetailvoHM = otherdebitdetailvoHMnew;
	othercreditdetailvoHM = othercreditdetailvoHMnew;
	
	
	// Querytype 0 drops every detail found in any contrastedHM map, whatever its relation, and
	// totals the rest. Querytype 1 reports only the sums contrasted under this relation. Any other
	// value totals all details except those contrasted under another relation.
	if( queryvo.getQuerytype() == 0){
	// A null or empty contrastedHM skips the removal, so every collected detail is totalled.
	for(int k =0 ; contrastedHM!=null&&contrastedHM.length>0 &&  k<contrastedHM.length;k++){
		HashMap contrasttemphm = contrastedHM[k];
		Iterator contrastit = contrasttemphm.values().iterator();
			while(contrastit.hasNext()){
				// Removal uses getPk_voucherdetail, while the earlier lookups key on getPk_detail
				// of the detail rows.
				String pk_detail = ((CorpcontrastsubVO)contrastit.next()).getPk_voucherdetail();
				selfdebitdetailvoHM	.remove(pk_detail);
				selfcreditdetailvoHM .remove(pk_detail);
				otherdebitdetailvoHM.remove(pk_detail);
				othercreditdetailvoHM.remove(pk_detail);
			}
	}

	Iterator tempitdebitself = selfdebitdetailvoHM.values().iterator();
	while(tempitdebitself.hasNext()){
		GlDetailVO element = (GlDetailVO)tempitdebitself.next();
		selfdebit  = selfdebit.add(element.getDebitamount().sub(element.getCreditamount()));
		selfdebitf = selfdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
		selfdebitl = selfdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));
	}
	Iterator tempitcreditself = selfcreditdetailvoHM.values().iterator();
	while(tempitcreditself.hasNext()){
		GlDetailVO element = (GlDetailVO)tempitcreditself.next();
		selfcredit  = selfcredit.add(element.getCreditamount());
		selfcreditf = selfcreditf.add(element.getFraccreditamount());
		selfcreditl = selfcreditl.add(element.getLocalcreditamount());
	}
	
	Iterator tempitdebitother = otherdebitdetailvoHM.values().iterator();
	while(tempitdebitother.hasNext()){
		GlDetailVO element = (GlDetailVO)tempitdebitother.next();
		otherdebit  = otherdebit.add(element.getDebitamount().sub(element.getCreditamount()));
		otherdebitf = otherdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
		otherdebitl = otherdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));
	}
	Iterator tempitcreditother = othercreditdetailvoHM.values().iterator();
	while(tempitcreditother.hasNext()){
		GlDetailVO element = (GlDetailVO)tempitcreditother.next();
		othercredit  = othercredit.add(element.getCreditamount());
		othercreditf = othercreditf.add(element.getFraccreditamount());
		othercreditl = othercreditl.add(element.getLocalcreditamount());
	}
	}else if (queryvo.getQuerytype() == 1 ){
		selfdebit = contrastedselfdebit ;
		selfdebitf = contrastedselfdebitf ;
		selfdebitl = contrastedselfdebitl; 
					
		selfcredit = contrastedselfcredit ;
		selfcreditf =contrastedselfcreditf ;
		selfcreditl = contrastedselfcreditl ;
		
		otherdebit = contrastedotherdebit ; 
		otherdebitf = contrastedotherdebitf ; 
		otherdebitl = contrastedotherdebitl ; 
	
		othercredit = contrastedothercredit ; 
		othercreditf = contrastedothercreditf ; 
		othercreditl = contrastedothercreditl ;
		
	}else{

		Iterator selfdebititall = selfdebitdetailvoHM.values().iterator();
		while(selfdebititall.hasNext()){
			GlDetailVO element = (GlDetailVO)selfdebititall.next();
			selfdebit  = selfdebit.add(element.getDebitamount().sub(element.getCreditamount()));
			selfdebitf = selfdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
			selfdebitl = selfdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));
		}
		Iterator selfcredititall = selfcreditdetailvoHM.values().iterator();
		while(selfcredititall.hasNext()){
			GlDetailVO element = (GlDetailVO)selfcredititall.next();
			selfcredit  = selfcredit.add(element.getCreditamount());
			selfcreditf = selfcreditf.add(element.getFraccreditamount());
			selfcreditl = selfcreditl.add(element.getLocalcreditamount());
		}
		
		Iterator otherdebititall = otherdebitdetailvoHM.values().iterator();
		while(otherdebititall.hasNext()){
			GlDetailVO element = (GlDetailVO)otherdebititall.next();
			otherdebit  = otherdebit.add(element.getDebitamount().sub(element.getCreditamount()));
			otherdebitf = otherdebitf.add(element.getFracdebitamount().sub(element.getFraccreditamount()));
			otherdebitl = otherdebitl.add(element.getLocaldebitamount().sub(element.getLocalcreditamount()));
		}
		Iterator othercredititall = othercreditdetailvoHM.values().iterator();
		while(othercredititall.hasNext()){
			GlDetailVO element = (GlDetailVO)othercredititall.next();
			othercredit  = othercredit.add(element.getCreditamount());
			othercreditf = othercreditf.add(element.getFraccreditamount());
			othercreditl = othercreditl.add(element.getLocalcreditamount());
		}
		
	}
BalanceContrastVO retvo = (BalanceContrastVO)rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
retvo.setSelfdebit(selfdebit);
retvo.setSelfdebitf(selfdebitf);
retvo.setSelfdebitl(selfdebitl);
retvo.setSelfdebitdetailsinfo(selfdebitdetailvoHM) ;



retvo.setSelfcredit(selfcredit);
retvo.setSelfcreditf(selfcreditf);
retvo.setSelfcreditl(selfcreditl);
retvo.setSelfcreditdetailsinfo(selfcreditdetailvoHM);
 

retvo.setOtherdebit(otherdebit);
retvo.setOtherdebitf(otherdebitf);
retvo.setOtherdebitl(otherdebitl);
retvo.setOtherdebitdetailsinfo(otherdebitdetailvoHM);


retvo.setOthercredit(othercredit);
retvo.setOthercreditf(othercreditf);
retvo.setOthercreditl(othercreditl);
retvo.setOthercreditdetailsinfo(othercreditdetailvoHM);

// The self total is debit minus credit, and the other total is credit minus debit, so matching
// books give equal values. For example, self 500/200 gives 300, and other credit 500 with debit
// 200 also gives 300.
retvo.setSelftotal(selfdebit.sub(selfcredit));
retvo.setSelftotalf(selfdebitf.sub(selfcreditf));
retvo.setSelftotall(selfdebitl.sub(selfcreditl));

retvo.setOthertotal(othercredit.sub(otherdebit));
retvo.setOthertotalf(othercreditf.sub(otherdebitf));
retvo.setOthertotall(othercreditl.sub(otherdebitl));


// Characters 0 to 3 of the contrast method each switch one check on with 'Y'. A non-null method
// shorter than four characters makes charAt throw.
if( allvo[i].getParentVO().getContrastmethod() != null &&allvo[i].getParentVO().getContrastmethod().charAt((1))=='Y'){
	// Two amounts agree when they differ by less than 0.01 in absolute terms, so 1000.004 against
	// 1000.00 passes.
	if ( selfdebitl.sub(othercreditl).abs().doubleValue() < 0.01 ){
		retvo.setIsbbdebitcreditresult(new UFBoolean(true));
	}else{
		retvo.setIsbbdebitcreditresult(new UFBoolean(false));
	}
	

	if ( selfdebit.sub(othercredit).abs().doubleValue() < 0.01 ){
		retvo.setIsybdebitcreditresult(new UFBoolean(true));
	}else{
		retvo.setIsybdebitcreditresult(new UFBoolean(false));
	}
}

// The differences are stored even when the matching check is switched off.
retvo.setJdbbce(selfdebitl.sub(othercreditl));
retvo.setJdybce(selfdebit.sub(othercredit));
	
if(allvo[i].getParentVO().getContrastmethod() != null && allvo[i].getParentVO().getContrastmethod().charAt((2))=='Y'){
	if (selfcreditl.sub(otherdebitl).abs().doubleValue() < 0.01 ){
		retvo.setIsbbcreditdebitresult(new UFBoolean(true));
	}else{
		retvo.setIsbbcreditdebitresult(new UFBoolean(false));
	}
	if (selfcredit.sub(otherdebit).abs().doubleValue() < 0.01 ){
		retvo.setIsybcreditdebitresult(new UFBoolean(true));
	}else{
		retvo.setIsybcreditdebitresult(new UFBoolean(false));
	}

}

retvo.setDjybce(selfcredit.sub(otherdebit));
retvo.setDjbbce(selfcreditl.sub(otherdebitl));


if(allvo[i].getParentVO().getContrastmethod()!=null && allvo[i].getParentVO().getContrastmethod().charAt((3))=='Y'){
	if (selfdebitl.sub(selfcreditl).sub( othercreditl.sub(otherdebitl)).abs().doubleValue() < 0.01 )
		retvo.setIsbbtotaldebitcreditresult(new UFBoolean(true));
	else
		retvo.setIsbbtotaldebitcreditresult(new UFBoolean(false));
	if (selfdebit.sub(selfcredit).sub(othercredit.sub(otherdebit)).abs().doubleValue() < 0.01)
		retvo.setIsybtotaldebitcreditresult(new UFBoolean(true));
	else
		retvo.setIsybtotaldebitcreditresult(new UFBoolean(false));
}
retvo.setJdljybce(selfdebit.sub(selfcredit).sub(othercredit.sub(otherdebit)));
retvo.setJdljbbce(selfdebitl.sub(selfcreditl).sub(othercreditl.sub(otherdebitl)));
// The result is the AND of only the checks switched on; with a null method it stays true. The
// balance flags read for position 0 are not set in this method, so they must already be on the VO
// taken from rethashmap.
boolean ybresult = true ;
if(allvo[i].getParentVO().getContrastmethod() !=null){
	if (allvo[i].getParentVO().getContrastmethod().charAt((0))=='Y')
		ybresult = ybresult &&retvo.getIsybbalanceresult().booleanValue();
	if (allvo[i].getParentVO().getContrastmethod().charAt((1))=='Y')
		ybresult = ybresult &&retvo.getIsybdebitcreditresult().booleanValue();
	if (allvo[i].getParentVO().getContrastmethod().charAt((2))=='Y')
		ybresult = ybresult &&retvo.getIsybcreditdebitresult().booleanValue();
	if (allvo[i].getParentVO().getContrastmethod().charAt((3))=='Y')
		ybresult = ybresult &&retvo.getIsybtotaldebitcreditresult().booleanValue();
}
retvo.setYbresult(new UFBoolean(ybresult));

boolean bbresult =true;

if(allvo[i].getParentVO().getContrastmethod()!=null){
	if (allvo[i].getParentVO().getContrastmethod().charAt((0))=='Y')
		bbresult = bbresult &&retvo.getIsbbbalanceresult().booleanValue();
	if (allvo[i].getParentVO().getContrastmethod().charAt((1))=='Y')
		bbresult = bbresult &&retvo.getIsbbdebitcreditresult().booleanValue();
	if (allvo[i].getParentVO().getContrastmethod().charAt((2))=='Y')
		bbresult = bbresult &&retvo.getIsbbcreditdebitresult().booleanValue();
	if(allvo[i].getParentVO().getContrastmethod().charAt((3))=='Y')
		bbresult = bbresult &&retvo.getIsbbtotaldebitcreditresult().booleanValue();
}
retvo.setBbresult(new UFBoolean(bbresult));

// The same two resource strings serve both result texts, chosen by pass or fail.
if(retvo.getYbresult().booleanValue()){

	retvo.setYbcontrast(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002130100","UPP2002130100-000132") );
}else{
	retvo.setYbcontrast(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002130100","UPP2002130100-000133") );
}



if(retvo.getBbresult().booleanValue()){

	retvo.setBbcontrast(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002130100","UPP2002130100-000132") );
}else{
	retvo.setBbcontrast(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002130100","UPP2002130100-000133") );
}

retvo.setPk_currtype(pkcurtype);
// The same VO object is put back under its key, now carrying its final totals and currency.
rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype,retvo);
}


}
	return rethashmap;
}
}
