package nc.bs.gl.corpcontrast;
import java.util.HashMap;
import java.util.Vector;
import nc.vo.gl.balancecontrast.BalanceContrastVO;
import nc.vo.gl.balancecontrast.BalanceQuyVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.util.Convertor;

/**
 * All four private methods add into one shared map. The key is the relation key, the self book
 * key, the contrast book key and the currency key joined with no separator, and every method must
 * build it the same way so they fill one BalanceContrastVO per relation and currency. Index i must
 * be a valid position in queryvo.getPk_corprelation().
 */
public class CorpcontrastAllBO implements IGLDataRemove {

    /**
	 * 
	 * 【方法】
	 * 取得往来科目另一方初期结果
	 */
	private void setOtherBeginBalanceResult (
			BalanceQuyVO queryvo,	//查询条件
			HashMap rethashmap,		//返回值
			int i,					//当前循环位置
			GlBalanceVO[] balancevos,//余额数据（初期结果）
			CorprelationAllVO[] corprelationvo//分配设置VO
			){
		//根据币种，余额（初期结果）重新分组
		HashMap cuurtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), balancevos);
		//遍历结果的币种当中的明细数据取出另一方须得金额循环累加
		for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
			//取币种循环累加
			String pkcurtype = queryvo.getPk_curtypes()[j];
			// The incoming array has already been grouped, so the parameter is reused for this
			// currency's rows. It is null when the grouping map has no entry, which happens when
			// no balance rows were passed.
			balancevos= (GlBalanceVO[]) cuurtypeHM.get(pkcurtype);
			//另一方续得结果金额初期
			UFDouble initotherbalance = new UFDouble(0);
			// The f and l totals follow the same rules as the unsuffixed one, for the fractional
			// (辅币) and local (本币) amounts.
			UFDouble initotherbalancef = new UFDouble(0);
			UFDouble initotherbalancel = new UFDouble(0);
			//借方金额
			UFDouble initotherbalanceDebit = new UFDouble(0);
			//借方金额辅币
			UFDouble initotherbalanceDebitf = new UFDouble(0);
			//借方金额本币
			UFDouble initotherbalanceDebitl = new UFDouble(0);
			//贷方金额
			UFDouble initotherbalanceCredit = new UFDouble(0);
			//贷方金额辅币
			UFDouble initotherbalanceCreditf = new UFDouble(0);
			//贷方金额本币
			UFDouble initotherbalanceCreditl = new UFDouble(0);
			//从HashMap取数
			BalanceContrastVO vo =(BalanceContrastVO) rethashmap.get(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype);
			//如果取不到就初期化
			if (vo==null){
				// This is the first method to touch this key, so the VO starts with every field
				// null. Nothing here sets the relation or currency on it; only
				// setSelfBalanceResult does.
				vo = new BalanceContrastVO();
			}
			else{
				//循环累加上次的金额
				initotherbalance=vo.getInitotherbalance()!= null?vo.getInitotherbalance():new UFDouble(0);
				// A VO made by one of the other methods has these fields still null, so null
				// counts as zero and the totals always start from a value.
				initotherbalancef=vo.getInitotherbalancef()!= null?vo.getInitotherbalancef():new UFDouble(0);
				initotherbalancel=vo.getInitotherbalancel()!= null?vo.getInitotherbalancel():new UFDouble(0);
				//借方
				initotherbalanceDebit=vo.getInitotherbalancedebit()!= null?vo.getInitotherbalancedebit():new UFDouble(0);
				//借方辅币
				initotherbalanceDebitf=vo.getInitotherbalancedebitf()!= null?vo.getInitotherbalancedebitf():new UFDouble(0);
				//本币
				initotherbalanceDebitl=vo.getInitotherbalancedebitl()!= null?vo.getInitotherbalancedebitl():new UFDouble(0);
				//贷方
				initotherbalanceCredit=vo.getInitotherbalancecredit()!= null?vo.getInitotherbalancecredit():new UFDouble(0);
				//贷方辅币
				initotherbalanceCreditf=vo.getInitotherbalancecreditf()!= null?vo.getInitotherbalancecreditf():new UFDouble(0);
				//本币
				initotherbalanceCreditl=vo.getInitotherbalancecreditl()!= null?vo.getInitotherbalancecreditl():new UFDouble(0);
			}
			// Covers both a missing currency entry and a currency with no rows. Either way the
			// totals carried in from the map are written back unchanged.
			if (balancevos==null || balancevos.length==0){
				//不循环
			}
			else{
				//在上次金额基础上叠加
				for (int k = 0; k < balancevos.length; k++) {
					//借方
					initotherbalanceDebit = initotherbalanceDebit.add(balancevos[k].getDebitamount());
					//借方辅币
					initotherbalanceDebitf = initotherbalanceDebitf.add(balancevos[k].getFracdebitamount());
					//本币
					initotherbalanceDebitl = initotherbalanceDebitl.add(balancevos[k].getLocaldebitamount());
					//贷方
					initotherbalanceCredit = initotherbalanceCredit.add(balancevos[k].getCreditamount());
					//贷方辅币
					initotherbalanceCreditf = initotherbalanceCreditf.add(balancevos[k].getFraccreditamount());
					//本币
					initotherbalanceCreditl = initotherbalanceCreditl.add(balancevos[k].getLocalcreditamount());
					//往来累加累计数据
					initotherbalance = initotherbalance.add(balancevos[k].getCreditamount().sub(balancevos[k].getDebitamount()));
					// On the other side the running balance is credit minus debit. For example,
					// credit 100 and debit 30 add 70, and debit 100 with credit 30 adds -70. Any
					// null amount on a row fails the sub call.
					initotherbalancef = initotherbalancef.add(balancevos[k].getFraccreditamount().sub(balancevos[k].getFracdebitamount()));
					initotherbalancel = initotherbalancel.add(balancevos[k].getLocalcreditamount().sub(balancevos[k].getLocaldebitamount()));
				}
			}
			
			//将结果累加余额设置到VO中
			//原币
			vo.setInitotherbalance(initotherbalance);
			//辅币
			vo.setInitotherbalancef(initotherbalancef);
			//本币
			vo.setInitotherbalancel(initotherbalancel);
			
			//贷方
			vo.setInitotherbalancecredit(initotherbalanceCredit);
			//贷方辅币
			vo.setInitotherbalancecreditf(initotherbalanceCreditf);
			//贷方本位币
			vo.setInitotherbalancecreditl(initotherbalanceCreditl);
			
			//借方
			vo.setInitotherbalancedebit(initotherbalanceDebit);
			//借方辅币
			vo.setInitotherbalancedebitf(initotherbalanceDebitf);
			//借方本位币
			vo.setInitotherbalancedebitl(initotherbalanceDebitl);
			//循环丢到hashmap中去
			rethashmap.put(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype, vo);
		}
	}
	/**
	 * 
	 * 【方法】
	 * 取得往来科目另一方期结果
	 */
	private void setOtherBalanceResult (
			BalanceQuyVO queryvo,	//查询条件
			HashMap rethashmap,		//返回值
			int i,					//当前循环位置
			GlBalanceVO[] balancevos,//余额数据
			CorprelationAllVO[] corprelationvo//分配设置VO
			){
		//根据币种，余额（期结果）重新分组
		HashMap cuurtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), balancevos);
		//遍历结果的币种当中的明细数据取出另一方须得金额循环累加
		for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
			//取币种循环累加
			String pkcurtype = queryvo.getPk_curtypes()[j];
			// Same grouping rule as the opening-balance method: null when balancevos was null or
			// empty.
			balancevos= (GlBalanceVO[]) cuurtypeHM.get(pkcurtype);
			//另一方续得结果金额初期
			UFDouble otherbalance = new UFDouble(0);
			UFDouble otherbalancef = new UFDouble(0);
			UFDouble otherbalancel = new UFDouble(0);
			//借方金额
			UFDouble otherbalanceDebit = new UFDouble(0);
			//借方金额辅币
			UFDouble otherbalanceDebitf = new UFDouble(0);
			//借方金额本币
			UFDouble otherbalanceDebitl = new UFDouble(0);
			//贷方金额
			UFDouble otherbalanceCredit = new UFDouble(0);
			//贷方金额辅币
			UFDouble otherbalanceCreditf = new UFDouble(0);
			//贷方金额本币
			UFDouble otherbalanceCreditl = new UFDouble(0);
			//从HashMap取数
			BalanceContrastVO vo =(BalanceContrastVO) rethashmap.get(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype);
			//如果取不到就初期化
			if (vo==null){
				// A new VO here gets only the period other-side fields. The relation and currency
				// are left for setSelfBalanceResult.
				vo = new BalanceContrastVO();
			}
			else{
				//循环累加上次的金额
				otherbalance=vo.getOtherbalance()!= null?vo.getOtherbalance():new UFDouble(0);
				otherbalancef=vo.getOtherbalancef()!= null?vo.getOtherbalancef():new UFDouble(0);
				otherbalancel=vo.getOtherbalancel()!= null?vo.getOtherbalancel():new UFDouble(0);
				//借方
				otherbalanceDebit=vo.getOtherbalancedebit()!= null?vo.getOtherbalancedebit():new UFDouble(0);
				//借方辅币
				otherbalanceDebitf=vo.getOtherbalancedebitf()!= null?vo.getOtherbalancedebitf():new UFDouble(0);
				//本币
				otherbalanceDebitl=vo.getOtherbalancedebitl()!= null?vo.getOtherbalancedebitl():new UFDouble(0);
				//贷方
				otherbalanceCredit=vo.getOtherbalancecredit()!= null?vo.getOtherbalancecredit():new UFDouble(0);
				//贷方辅币
				otherbalanceCreditf=vo.getOtherbalancecreditf()!= null?vo.getOtherbalancecreditf():new UFDouble(0);
				//本币
				otherbalanceCreditl=vo.getOtherbalancecreditl()!= null?vo.getOtherbalancecreditl():new UFDouble(0);
			}
			// With no rows for this currency, the stored totals are rewritten as they are. A
			// duplicate currency in the query runs this block twice and adds its rows twice.
			if (balancevos==null || balancevos.length==0){
				//不循环
			}
			else{
				//在上次金额基础上叠加
				for (int k = 0; k < balancevos.length; k++) {
					//借方
					otherbalanceDebit = otherbalanceDebit.add(balancevos[k].getDebitamount());
					//借方辅币
					otherbalanceDebitf = otherbalanceDebitf.add(balancevos[k].getFracdebitamount());
					//本币
					otherbalanceDebitl = otherbalanceDebitl.add(balancevos[k].getLocaldebitamount());
					//贷方
					otherbalanceCredit = otherbalanceCredit.add(balancevos[k].getCreditamount());
					//贷方辅币
					otherbalanceCreditf = otherbalanceCreditf.add(balancevos[k].getFraccreditamount());
					//本币
					otherbalanceCreditl = otherbalanceCreditl.add(balancevos[k].getLocalcreditamount());
					//往来累加累计数据
					otherbalance = otherbalance.add(balancevos[k].getCreditamount().sub(balancevos[k].getDebitamount()));
					// Other-side period balance uses credit minus debit, the same sign rule as the
					// opening other-side totals.
					otherbalancef = otherbalancef.add(balancevos[k].getFraccreditamount().sub(balancevos[k].getFracdebitamount()));
					otherbalancel = otherbalancel.add(balancevos[k].getLocalcreditamount().sub(balancevos[k].getLocaldebitamount()));
				}
			}
			
			//将结果累加余额设置到VO中
			//原币
			vo.setOtherbalance(otherbalance);
			//辅币
			vo.setOtherbalancef(otherbalancef);
			//本币
			vo.setOtherbalancel(otherbalancel);
			
			//贷方
			vo.setOtherbalancecredit(otherbalanceCredit);
			//贷方辅币
			vo.setOtherbalancecreditf(otherbalanceCreditf);
			//贷方本位币
			vo.setOtherbalancecreditl(otherbalanceCreditl);
			
			//借方
			vo.setOtherbalancedebit(otherbalanceDebit);
			//借方辅币
			vo.setOtherbalancedebitf(otherbalanceDebitf);
			//借方本位币
			vo.setOtherbalancedebitl(otherbalanceDebitl);
			//循环丢到hashmap中去
			rethashmap.put(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype, vo);
		}
		
	}
	/**
	 * 
	 * 【方法】
	 * 取得明细数据本方期初结果
	 */
	private void setSelfBeginBalanceresult(
			BalanceQuyVO queryvo,          //查询条件
			HashMap rethashmap,
			int i,							//循环位置
			GlBalanceVO[] initbalancevos,	//初期余额数据
			CorprelationAllVO[] benpart		//本方设置					
			){
		//根据币种，期初余额（本方明细数据）重新分组
		HashMap initcurrtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), initbalancevos);
		//遍历结果的币种当中的明细数据取出本方须得金额累加
		for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
			//取币种循环累加
			String pkcurtype = queryvo.getPk_curtypes()[j];
			// Unlike the sibling methods, this reads into a local, so initbalancevos itself is
			// left as passed in.
			GlBalanceVO[] balancevos= (GlBalanceVO[]) initcurrtypeHM.get(pkcurtype);
			//还回结果变量初期
			UFDouble initselfbalance = new UFDouble(0);
			UFDouble initselfbalancef = new UFDouble(0);
			UFDouble initselfbalancel = new UFDouble(0);
			//借方金额
			UFDouble initselfbalanceDebit = new UFDouble(0);
			//借方金额辅币
			UFDouble initselfbalanceDebitf = new UFDouble(0);
			//借方金额本币
			UFDouble initselfbalanceDebitl = new UFDouble(0);
			//贷方金额
			UFDouble initselfbalanceCredit = new UFDouble(0);
			//贷方金额辅币
			UFDouble initselfbalanceCreditf = new UFDouble(0);
			//贷方金额本币
			UFDouble initselfbalanceCreditl = new UFDouble(0);
			//从HashMap取数
			BalanceContrastVO vo =(BalanceContrastVO) rethashmap.get(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype);
			//如果取不到就初期化
			if (vo==null){
				// Opening self-side fields start null on a new VO, and only this method fills
				// them.
				vo = new BalanceContrastVO();
			}
			else{
				//循环累加上次的金额
				initselfbalance=vo.getInitselfbalance()!= null?vo.getInitselfbalance():new UFDouble(0);
				initselfbalancef=vo.getInitselfbalancef()!= null?vo.getInitselfbalancef():new UFDouble(0);
				initselfbalancel=vo.getInitselfbalancel()!= null?vo.getInitselfbalancel():new UFDouble(0);
				//借方
				initselfbalanceDebit=vo.getInitselfbalancedebit()!= null?vo.getInitselfbalancedebit():new UFDouble(0);
				//借方辅币
				initselfbalanceDebitf=vo.getInitselfbalancedebitf()!= null?vo.getInitselfbalancedebitf():new UFDouble(0);
				//本币
				initselfbalanceDebitl=vo.getInitselfbalancedebitl()!= null?vo.getInitselfbalancedebitl():new UFDouble(0);
				//贷方
				initselfbalanceCredit=vo.getInitselfbalancecredit()!= null?vo.getInitselfbalancecredit():new UFDouble(0);
				//贷方辅币
				initselfbalanceCreditf=vo.getInitselfbalancecreditf()!= null?vo.getInitselfbalancecreditf():new UFDouble(0);
				//本币
				initselfbalanceCreditl=vo.getInitselfbalancecreditl()!= null?vo.getInitselfbalancecreditl():new UFDouble(0);
			}
			// Null covers an empty or null initbalancevos, because the grouping then returns an
			// empty map.
			if (balancevos==null || balancevos.length==0){
				//不循环
			}
			else{
				//在上次金额基础上叠加
				for (int k = 0; k < balancevos.length; k++) {
					//借方
					initselfbalanceDebit = initselfbalanceDebit.add(balancevos[k].getDebitamount());
					//借方辅币
					initselfbalanceDebitf = initselfbalanceDebitf.add(balancevos[k].getFracdebitamount());
					//本币
					initselfbalanceDebitl = initselfbalanceDebitl.add(balancevos[k].getLocaldebitamount());
					//贷方
					initselfbalanceCredit = initselfbalanceCredit.add(balancevos[k].getCreditamount());
					//贷方辅币
					initselfbalanceCreditf = initselfbalanceCreditf.add(balancevos[k].getFraccreditamount());
					//本币
					initselfbalanceCreditl = initselfbalanceCreditl.add(balancevos[k].getLocalcreditamount());
					//往来累加累计数据
					initselfbalance = initselfbalance.add(balancevos[k].getDebitamount().sub(balancevos[k].getCreditamount()));
					// The self side uses debit minus credit, the opposite of the other side. Debit
					// 100 and credit 30 add 70, so the two sides of matching entries come out with
					// the same sign.
					initselfbalancef = initselfbalancef.add(balancevos[k].getFracdebitamount().sub(balancevos[k].getFraccreditamount()));
					initselfbalancel = initselfbalancel.add(balancevos[k].getLocaldebitamount().sub(balancevos[k].getLocalcreditamount()));
				}
			}
			
			//将结果累加余额设置到VO中
			//原币
			vo.setInitselfbalance(initselfbalance);
			//辅币
			vo.setInitselfbalancef(initselfbalancef);
			//本币
			vo.setInitselfbalancel(initselfbalancel);
			
			//贷方
			vo.setInitselfbalancecredit(initselfbalanceCredit);
			//贷方辅币
			vo.setInitselfbalancecreditf(initselfbalanceCreditf);
			//贷方本位币
			vo.setInitselfbalancecreditl(initselfbalanceCreditl);
			
			//借方
			vo.setInitselfbalancedebit(initselfbalanceDebit);
			//借方辅币
			vo.setInitselfbalancedebitf(initselfbalanceDebitf);
			//借方本位币
			vo.setInitselfbalancedebitl(initselfbalanceDebitl);
			//循环丢到hashmap中去
			rethashmap.put(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype, vo);
		}
		
	}
	/**
	 * 
	 * 【方法】
	 * 取得明细数据本方期结果
	 */
	private void setSelfBalanceResult(
			BalanceQuyVO queryvo,          //查询条件
			HashMap rethashmap,
			CorprelationAllVO[] allvo,			// 缓存分录设置VO
			int i,							//循环位置
			GlBalanceVO[] balancevos		//余额数据
			){
		
		//根据币种，余额（本方明细数据）重新分组
		HashMap cuurtypeHM = getDetailByCuurtype(queryvo.getPk_curtypes(), balancevos);
		//遍历结果的币种当中的明细数据取出本方须得金额累加
		for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
			//取币种循环累加
			String pkcurtype = queryvo.getPk_curtypes()[j];
			// The parameter is overwritten per currency after grouping, as in
			// setOtherBalanceResult.
			balancevos= (GlBalanceVO[]) cuurtypeHM.get(pkcurtype);
			//从HashMap取数
			BalanceContrastVO vo =(BalanceContrastVO) rethashmap.get(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype);
			//选数据结果金额变量
			UFDouble selfbalance = new UFDouble(0);
			UFDouble selfbalancef = new UFDouble(0);
			UFDouble selfbalancel = new UFDouble(0);
			//借方金额
			UFDouble selfbalanceDebit = new UFDouble(0);
			//借方金额辅币
			UFDouble selfbalanceDebitf = new UFDouble(0);
			//借方金额本币
			UFDouble selfbalanceDebitl = new UFDouble(0);
			//贷方金额
			UFDouble selfbalanceCredit = new UFDouble(0);
			//贷方金额辅币
			UFDouble selfbalanceCreditf = new UFDouble(0);
			//贷方金额本币
			UFDouble selfbalanceCreditl = new UFDouble(0);
			//如果取不到就初期化
			if (vo==null){
				// This is the only method that sets the relation VO and currency on the result.
				// Entries built only by the other three methods carry neither.
				vo = new BalanceContrastVO();
			}
			else{
				//循环累加上次的金额
				selfbalance=vo.getSelfbalance()!= null?vo.getSelfbalance():new UFDouble(0);
				// Null fields are taken as zero so a VO first made by another method can be added
				// to.
				selfbalancef=vo.getSelfbalancef()!= null?vo.getSelfbalancef():new UFDouble(0);
				selfbalancel=vo.getSelfbalancel()!= null?vo.getSelfbalancel():new UFDouble(0);
				//借方
				selfbalanceDebit=vo.getSelfbalancedebit()!= null?vo.getSelfbalancedebit():new UFDouble(0);
				//借方辅币
				selfbalanceDebitf=vo.getSelfbalancedebitf()!= null?vo.getSelfbalancedebitf():new UFDouble(0);
				//本币
				selfbalanceDebitl=vo.getSelfbalancedebitl()!= null?vo.getSelfbalancedebitl():new UFDouble(0);
				//贷方
				selfbalanceCredit=vo.getSelfbalancecredit()!= null?vo.getSelfbalancecredit():new UFDouble(0);
				//贷方辅币
				selfbalanceCreditf=vo.getSelfbalancecreditf()!= null?vo.getSelfbalancecreditf():new UFDouble(0);
				//本币
				selfbalanceCreditl=vo.getSelfbalancecreditl()!= null?vo.getSelfbalancecreditl():new UFDouble(0);
			}
			// Even with no rows, the relation and currency are still set below, so every requested
			// currency gets a labelled entry once this method runs. The exception is when the map
			// has no key for the currency.
			if (balancevos==null || balancevos.length==0){
				//不循环
			}
			else{
				//在上次金额基础上叠加
				for (int k = 0; k < balancevos.length; k++) {
					//借方
					selfbalanceDebit = selfbalanceDebit.add(balancevos[k].getDebitamount());
					//借方辅币
					selfbalanceDebitf = selfbalanceDebitf.add(balancevos[k].getFracdebitamount());
					//本币
					selfbalanceDebitl = selfbalanceDebitl.add(balancevos[k].getLocaldebitamount());
					//贷方
					selfbalanceCredit = selfbalanceCredit.add(balancevos[k].getCreditamount());
					//贷方辅币
					selfbalanceCreditf = selfbalanceCreditf.add(balancevos[k].getFraccreditamount());
					//本币
					selfbalanceCreditl = selfbalanceCreditl.add(balancevos[k].getLocalcreditamount());
					//往来累加累计数据
					selfbalance = selfbalance.add(balancevos[k].getDebitamount().sub(balancevos[k].getCreditamount()));
					// Self-side period balance is debit minus credit, matching
					// setSelfBeginBalanceresult.
					selfbalancef = selfbalancef.add(balancevos[k].getFracdebitamount().sub(balancevos[k].getFraccreditamount()));
					selfbalancel = selfbalancel.add(balancevos[k].getLocaldebitamount().sub(balancevos[k].getLocalcreditamount()));
				}
			}
			
			//将结果累加余额设置到VO中
			vo.setCorprelationvo(allvo[i]);
			//币种
			vo.setPk_currtype(pkcurtype);
			//原币
			vo.setSelfbalance(selfbalance);
			//辅币
			vo.setSelfbalancef(selfbalancef);
			//本币
			vo.setSelfbalancel(selfbalancel);
			
			//贷方
			vo.setSelfbalancecredit(selfbalanceCredit);
			//贷方辅币
			vo.setSelfbalancecreditf(selfbalanceCreditf);
			//贷方本位币
			vo.setSelfbalancecreditl(selfbalanceCreditl);
			
			//借方
			vo.setSelfbalancedebit(selfbalanceDebit);
			//借方辅币
			vo.setSelfbalancedebitf(selfbalanceDebitf);
			//借方本位币
			vo.setSelfbalancedebitl(selfbalanceDebitl);
			//循环丢到hashmap中去
			rethashmap.put(
					queryvo.getPk_corprelation()[i].getPk_RefRelation() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_self() 
					+queryvo.getPk_corprelation()[i].getPk_orgbook_contrast() 
					+pkcurtype, vo);
		}
	}
	
	
	
	/**
	 * 按币种对明细数据进行分组。
	 * @param pk_curtypes
	 * @param detailvos
	 * @return 币种主键到该币种明细数据数组的映射
	 */
	private HashMap getDetailByCuurtype(String[] pk_curtypes,
			GlDetailVO[] detailvos) {
		// Unlike the balance overload, this always puts an entry for every requested currency,
		// even when detailvos is null or empty.
		HashMap rettemp = new HashMap();
		for (int i = 0; i < pk_curtypes.length; i++) {
			String pk_curtype = pk_curtypes[i];
			Vector vec = new Vector();
			// The null and length checks sit in the loop test, so a null detailvos simply adds
			// nothing.
			for (int j = 0; detailvos != null&&detailvos.length>0&&j < detailvos.length; j++) {
				GlDetailVO detailvo = detailvos[j];
				// A detail row with a null currency is skipped, but a null currency in pk_curtypes
				// throws. Rows whose currency is not requested are dropped.
				if (pk_curtype.equals(detailvo.getPk_currtype()))
					vec.addElement(detailvo);
			}
			// A duplicate currency in pk_curtypes replaces its entry with an identical array.
			rettemp.put(pk_curtype, (GlDetailVO[]) Convertor
					.convertVectorToArray(vec));
		}
		return rettemp;

	}

	/**
	 * 按币种对余额数据进行分组。
	 * @param pk_curtypes
	 * @param balancevos
	 * @return 币种主键到该币种余额数据数组的映射
	 */
	private HashMap getDetailByCuurtype(String[] pk_curtypes,
			GlBalanceVO[] balancevos) {
		// A null or empty balancevos leaves this map empty, so callers get null for every
		// currency.
		HashMap rettemp = new HashMap();
		// pk_curtypes must not be null when there are balance rows. Each entry is compared with
		// equals, so a null currency key throws.
		for (int i = 0; balancevos != null&&balancevos.length>0&&i < pk_curtypes.length; i++) {
			String pk_curtype = pk_curtypes[i];
			Vector vec = new Vector();
			for (int j = 0; j < balancevos.length; j++) {
				GlBalanceVO balanceVO = balancevos[j];
				// Balance rows with a currency outside pk_curtypes are left out of every group and
				// never counted.
				if (pk_curtype.equals(balanceVO.getPk_currtype()))
					vec.addElement(balanceVO);
			}
			// Every requested currency gets an entry here, possibly an empty one, which callers
			// treat the same as a missing entry.
			rettemp.put(pk_curtype, (GlBalanceVO[]) Convertor.convertVectorToArray(vec));
		}
		return rettemp;

	}

}
