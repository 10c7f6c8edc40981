package nc.bs.gl.corpcontrast;

import java.util.ArrayList;
import java.util.HashMap;
import nc.bs.logging.Log;
import nc.vo.gl.balancecontrast.BalanceContrastVO;
import nc.vo.gl.balancecontrast.BalanceQuyVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.corprelation.CorprelationsubVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class CorpcontrastAllBO implements IGLDataRemove {

	private static final Log log = Log.getInstance(CorpcontrastAllBO.class);


	/**
	 * 期间结转的处理类
	 */
	private HashMap periodproductdispose(BalanceQuyVO queryvo,HashMap[] contrastedHM , HashMap rethashmap) throws BusinessException {
		BalanceContrastVO vo = null;
		GlQueryVO voquery = new GlQueryVO();
		CorprelationAllVO[] allvo = queryvo.getCorprelationallvos();
		BalanceContrastVO[] retvos = null;
		GlDetailVO[] detailvos  = null;
		// pk_corprelation and the corprelation VOs are read with the same index, so both arrays
		// must match in length and order.
		for(int i = 0 ;i < queryvo.getPk_corprelation().length;i++){
			detailvos = null;
			CorprelationsubVO[] corprelationsub = allvo[i].getChildVOs_self();//卖方使用这些pk_glorgbook来查询对应的凭证明细账
			boolean isself = true;
			// The self books are queried before the contrast books. Both write into the same
			// result entries.
			detailvos=queryDetail(queryvo, rethashmap,corprelationsub, allvo, detailvos, i,isself);
			corprelationsub = allvo[i].getChildVOs_contrast();//买方使用这些pk_glorgbook来查询对应的凭证明细账
				isself = false;
				detailvos=queryDetail(queryvo,rethashmap,corprelationsub, allvo, detailvos, i,isself);
			for(int j = 0;j < queryvo.getPk_curtypes().length;j++){
				resultDataFinish(queryvo, contrastedHM, rethashmap, allvo, i, j);
			}
		}
		return rethashmap;
	}
	
	
	
	
	/**
	 * Runs one detail-book query per sub relation. Each result is split by currency and merged
	 * into rethashmap on the self or the other side.
	 */
	private GlDetailVO[] queryDetail(BalanceQuyVO queryvo,
			HashMap rethashmap, CorprelationsubVO[] corprelationsub,
			CorprelationAllVO[] allvo, GlDetailVO[] detailvos, int i,
			boolean isself) throws BusinessException {
		for(int jj = 0; jj < corprelationsub.length;jj++){
			GlQueryVO voquery =setQueryVOGLorgbookAndSubjpks(allvo,i,corprelationsub,isself,jj, queryvo);
			voquery.setDate(new UFDate(queryvo.getStartdate()));
			voquery.setEndDate(new UFDate(queryvo.getEnddate()));
			// The year comes from the start date alone, even when the end date falls in a later
			// year.
			voquery.setYear(new Integer(new UFDate(queryvo.getStartdate()).getYear()).toString());
			voquery.setGroupFields(new int[]{7,4});
			voquery.setQueryByPeriod(false);
			voquery.setNeedCheckData(true);
			voquery.setIncludeUnTallyed(allvo[i].getParentVO().getIsincludeuntally().booleanValue());//是否包含未记账的
			try {
				// Without pubflag every sub relation is queried. With pubflag a query runs only
				// when auxiliary items are set, and the loop stops after the first sub relation.
				if(!allvo[i].getParentVO().getPubflag().booleanValue())
				detailvos=GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
				else
				{
					if (voquery.getAssVos()!=null&&voquery.getAssVos().length>0) {
					detailvos=GLPubProxy.getRemoteCommAccBookPub().getDetailBook(voquery);
					}
				}
					
			} catch (Exception e) {
				// A failed query is only logged, and the loop goes on to the next step.
				log.error(e);
			}
			HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(),detailvos);
			for(int j = 0; j < queryvo.getPk_curtypes().length; j++){
				if(isself){
					detailvos=setSelfDetailResult(queryvo,rethashmap,allvo,i,detailcurrtypeHM,j);
				}else{
					detailvos=setOtherDetailResult(queryvo, rethashmap, allvo, i,detailcurrtypeHM,j);
				}
			}
			// with pubflag set only the first sub relation is queried
			if(allvo[i].getParentVO().getPubflag().booleanValue())
				jj=corprelationsub.length-1;
		}
		return detailvos;
	}
	
	
	private GlDetailVO[] setOtherDetailResult(BalanceQuyVO queryvo,HashMap rethashmap, CorprelationAllVO[] allvo,
			int i,  HashMap detailcurrtypeHM, int j) {
		String pkcurtype = queryvo.getPk_curtypes()[j];
		GlDetailVO[] detailvos=(GlDetailVO[]) detailcurrtypeHM.get(pkcurtype);
		HashMap otherdebitdetailvoHM=null;
		HashMap othercreditdetailvoHM=null;
		// The key joins the relation pk, the self book, the contrast book and the currency. The
		// self side builds the same key, so both sides of one relation and currency fill a single
		// BalanceContrastVO.
		BalanceContrastVO vo = (BalanceContrastVO) rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
		if (vo==null) {
			vo=new BalanceContrastVO();
			otherdebitdetailvoHM=new HashMap<String , GlDetailVO>();
			othercreditdetailvoHM=new HashMap<String , GlDetailVO>();//把detail的map放进来
		}else{
			otherdebitdetailvoHM=vo.getOtherdebitdetailsinfo()==null?new HashMap<String , GlDetailVO>():(HashMap)vo.getOtherdebitdetailsinfo();
			othercreditdetailvoHM=vo.getOthercreditdetailsinfo()==null?new HashMap<String,GlDetailVO>():(HashMap)vo.getOthercreditdetailsinfo();
		}
		ArrayList temparrylist = new ArrayList();
		if(detailvos != null&&detailvos.length>0){
		for (int jjj = 0; jjj < detailvos.length; jjj++) {
			temparrylist.add(detailvos[jjj]);
			if (detailvos[jjj].getLocaldebitamount().abs().doubleValue()>new UFDouble(0).doubleValue()) {
				if (otherdebitdetailvoHM.get(detailvos[jjj].getPk_detail())==null) {
					otherdebitdetailvoHM.put(detailvos[jjj].getPk_detail(),detailvos[jjj]);
				}
			}else{
				if (othercreditdetailvoHM.get(detailvos[jjj].getPk_detail())==null) {
					othercreditdetailvoHM.put(detailvos[jjj].getPk_detail(),detailvos[jjj]);
					}
				}
			}
		}
		vo.setCorprelationvo(allvo[i]);
		vo.setPk_currtype(queryvo.getPk_curtype());
		vo.setOtherdebitdetailsinfo(otherdebitdetailvoHM);
		vo.setOthercreditdetailsinfo(othercreditdetailvoHM);
		GlDetailVO[] tempgldetailvos=null;
		GlDetailVO[] otherdetailvos = vo.getOtherdetailvos();//某个币种，在保存了以前的币种之后，再取出来
		if (otherdetailvos == null) {//以前此币种未保存查询结果
			if(temparrylist.size() == 0){
				vo.setOtherdetailvos(null);
			}else{
				tempgldetailvos=new GlDetailVO[temparrylist.size()];
				tempgldetailvos=(GlDetailVO[]) temparrylist.toArray(tempgldetailvos);
				vo.setOtherdetailvos(tempgldetailvos);
			}
		}else{//此币种保存过查询结果
			// Details from this call come first and earlier saved ones follow. The array is not
			// deduplicated; only the maps are.
			for(int k = 0; k <otherdetailvos.length; k++){
				GlDetailVO detailVO = otherdetailvos[k];
				temparrylist.add(detailVO);
			}
			tempgldetailvos=new GlDetailVO[temparrylist.size()];
			tempgldetailvos=(GlDetailVO[]) temparrylist.toArray(tempgldetailvos);
			vo.setOtherdetailvos(tempgldetailvos);
		}
		rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype, vo);
		return detailvos;
	}


	private GlDetailVO[] setSelfDetailResult(BalanceQuyVO queryvo,
			HashMap rethashmap, CorprelationAllVO[] allvo, int i,
			HashMap detailcurrtypeHM, int j) {
		String pkcurtype = queryvo.getPk_curtypes()[j];
		GlDetailVO[] detailvos=(GlDetailVO[]) detailcurrtypeHM.get(pkcurtype);
		HashMap selfdebitdetailvoHM=null;
		HashMap selfcreditdetailvoHM=null;
		
		// Same key as the contrast side. Keep the two in step or the self and other details end up
		// in separate result objects.
		BalanceContrastVO vo = (BalanceContrastVO) rethashmap.get(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype);
		if (vo==null) {
			vo=new BalanceContrastVO();
			selfdebitdetailvoHM=new HashMap<String , GlDetailVO>();
			selfcreditdetailvoHM=new HashMap<String,GlDetailVO>();//把detail的map放进来
		}else{
			// Maps already on the result are reused, so details gather across sub relations and
			// repeated calls.
			selfdebitdetailvoHM=vo.getSelfdebitdetailsinfo()==null?new HashMap<String , GlDetailVO>():(HashMap)vo.getSelfdebitdetailsinfo();
			selfcreditdetailvoHM=vo.getSelfcreditdetailsinfo()==null?new HashMap<String , GlDetailVO>():(HashMap)vo.getSelfcreditdetailsinfo();
		}
		ArrayList temparrylist = new ArrayList();
		
		if (detailvos!=null&&detailvos.length!=0) {
			for (int jjj = 0; jjj < detailvos.length; jjj++) {
				temparrylist.add(detailvos[jjj]);
				// A detail with any nonzero local debit goes to the debit map. Every other detail,
				// including one with zero on both sides, goes to the credit map.
				if (detailvos[jjj].getLocaldebitamount().abs().doubleValue()>new UFDouble(0).doubleValue()) {
					// Maps are keyed by pk_detail and keep the first detail seen. A repeat from a
					// later sub relation is not put again.
					if (selfdebitdetailvoHM.get(detailvos[jjj].getPk_detail())==null) {
						selfdebitdetailvoHM.put(detailvos[jjj].getPk_detail(),detailvos[jjj]);
					}
				}else{
					if (selfcreditdetailvoHM.get(detailvos[jjj].getPk_detail())==null) {
						selfcreditdetailvoHM.put(detailvos[jjj].getPk_detail(),detailvos[jjj]);
					}
				}
			}
		}
		vo.setCorprelationvo(allvo[i]);
		vo.setPk_currtype(queryvo.getPk_curtype());
		vo.setSelfdebitdetailsinfo(selfdebitdetailvoHM);
		vo.setSelfcreditdetailsinfo(selfcreditdetailvoHM);
		GlDetailVO[] tempgldetailvos=null;
		GlDetailVO[] selfdetailvos = vo.getSelfdetailvos();//某个币种，在保存了以前的币种之后，再取出来
		// If nothing was found and nothing was saved before, the array stays null rather than
		// empty.
		if (selfdetailvos == null) {//以前此币种未保存查询结果
			if(temparrylist.size() == 0){
				vo.setSelfdetailvos(null);
			}else{
				tempgldetailvos=new GlDetailVO[temparrylist.size()];
				tempgldetailvos=(GlDetailVO[]) temparrylist.toArray(tempgldetailvos);
				vo.setSelfdetailvos(tempgldetailvos);
			}
		}else{//此币种保存过查询结果
			for(int k = 0; k < selfdetailvos.length; k++){
				GlDetailVO detailVO = selfdetailvos[k];
				temparrylist.add(detailVO);
			}
			tempgldetailvos=new GlDetailVO[temparrylist.size()];
			tempgldetailvos=(GlDetailVO[]) temparrylist.toArray(tempgldetailvos);
			vo.setSelfdetailvos(tempgldetailvos);
		}
		rethashmap.put(queryvo.getPk_corprelation()[i].getPk_RefRelation()+queryvo.getPk_corprelation()[i].getPk_orgbook_self()+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast()+pkcurtype, vo);
		return detailvos;
	}
	
}
