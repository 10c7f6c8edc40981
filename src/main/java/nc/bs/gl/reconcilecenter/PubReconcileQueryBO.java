/*
 * Builds and runs a reconciliation query, then reshapes its rows for display. queryPubReconcile
 * assembles one SQL string from a ReconcileQueryVO: a select/join prefix, then the main, self-side
 * and optional other-side conditions joined with " and ", then a GROUP BY/ORDER BY suffix. It
 * hands that string to ReconcileoccurDMO and enriches the rows with further DMO lookups: amounts
 * for state 2, sub records, and temp rows for state 1. groupResult merges or subtotals the rows.
 * The grouping methods depend on the ORDER BY delivering equal keys in one consecutive run. No
 * state is kept in fields, and each call creates its own DMO instances.
 */
package nc.bs.gl.reconcilecenter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.bs.pub.SystemException;
import nc.vo.gl.reconcilecenter.OthervouchertempVO;
import nc.vo.gl.reconcilecenter.ReconcileManageVO;
import nc.vo.gl.reconcilecenter.ReconcileQueryVO;
import nc.vo.gl.reconcilecenter.ReconcileoccursubVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class PubReconcileQueryBO {
	
	/**
	 * Collects each row's occurrence pk and makes one batch call per map. Each row is then looked
	 * up by the trimmed occurrence pk, self orgbook pk and contrast orgbook pk concatenated with
	 * no separator. A map value holds two parts around the literal "SPLIT": the first goes to
	 * credit and the second to debit, so "100SPLIT0" gives credit 100 and debit 0. A row with no
	 * entry, or with a value that does not split into exactly two parts, keeps the amounts it came
	 * with.
	 */
	private ReconcileManageVO[] matchAmountConfirmed(ReconcileManageVO[] reconcilemanage) throws Exception{
		ArrayList<String> list = new ArrayList();	
		for(int i=0;null!=reconcilemanage &&i<reconcilemanage.length;i++)
		{
			list.add(reconcilemanage[i].getReconcileoccur().getPrimaryKey());
		}
		
		// A null or empty input skips both DMO calls and is returned unchanged.
		if(list.size()>0)
		{
			String[] tmp = new String[list.size()];
			list.toArray(tmp);
			ReconcileoccurDMO dmo;
			dmo = new ReconcileoccurDMO();
			HashMap<String,String> selfMap = dmo.getSelfAmountByReconOccurs(tmp);
			HashMap<String, String> otherMap = dmo.getOtherAmountByReconOccurs(tmp);
			for(int i=0;null!=reconcilemanage &&i<reconcilemanage.length;i++)
			{
				String self = selfMap.get((reconcilemanage[i].getReconcileoccur().getPrimaryKey().trim())+(reconcilemanage[i].getPk_orgbook_self().trim())+(reconcilemanage[i].getPk_orgbook_contrast().trim()));
				String other = otherMap.get((reconcilemanage[i].getReconcileoccur().getPrimaryKey().trim())+(reconcilemanage[i].getPk_orgbook_self().trim())+(reconcilemanage[i].getPk_orgbook_contrast().trim()));
				if( self != null && self.length() != 0 ){
					// split takes a regular expression, but "SPLIT" has no special characters, so
					// it matches the text literally.
					String[] tmps = self.split("SPLIT");
					if(null!=tmps && tmps.length == 2){
						reconcilemanage[i].setSelfcredit(new UFDouble(tmps[0]));
						reconcilemanage[i].setSelfdebit(new UFDouble(tmps[1]));
					}
				}
				if( other != null && other.length() != 0){
					String[] tmps = other.split("SPLIT");
					if(null!=tmps && tmps.length == 2){
						reconcilemanage[i].setOthercredit(new UFDouble(tmps[0]));
						reconcilemanage[i].setOtherdebit(new UFDouble(tmps[1]));
					}
				}
			}
		}
		
		return reconcilemanage;
	}
	
	/**
	 * Builds the statement in a fixed order: select prefix, main conditions, self conditions, then
	 * other conditions when any other orgbooks were given. GROUP BY/ORDER BY goes last because the
	 * WHERE part must be complete first. Any exception, including the IllegalStateException thrown
	 * by the match helpers, is logged and caught, and the method then returns null, because retvos
	 * is never assigned.
	 */
	public ReconcileManageVO[] queryPubReconcile(ReconcileQueryVO queryvo)
	{
		StringBuffer maincond = new StringBuffer();
		getMainReconCondition(queryvo, maincond);
		
		StringBuffer selfCond = getSelfReconCondition(queryvo);
		
		StringBuffer othercond = getOtherCondition(queryvo);
		
		StringBuffer selectsql = new StringBuffer();
		getMainSelectSqlStr(queryvo, selectsql);
		selectsql.append(" and ");
		selectsql.append(maincond);
		selectsql.append(" and ");
		selectsql.append(selfCond);
		if(othercond!=null){
			selectsql.append(" and ");
			selectsql.append(othercond);
		}
		
		getGroupAndOrderSqlStr(queryvo, selectsql);
		
		ReconcileManageVO[] reconcilemanage = null;
		ReconcileManageVO[] retvos = null;
		try{
			// The DMO receives both the SQL text and queryvo.
			reconcilemanage = new ReconcileoccurDMO().queryPubReconcile(selectsql.toString(), queryvo);
			
			// For state 2 the SQL selects literal zeros for all four amounts, so they must be
			// replaced here from the DMO maps.
			if(queryvo.getReconcilestate() == 2){
				 //已确认，计算金额
				 reconcilemanage =  matchAmountConfirmed(reconcilemanage);
			}
			
			// The sub records are attached before the temp rows, and matchotherinfo acts only for
			// state 1.
			matchsubinfoforPubRec(reconcilemanage, queryvo);

			matchotherinfo(reconcilemanage, queryvo);			

			return reconcilemanage;
		}
		catch(SystemException e)
		{
			Logger.error(e.getMessage());
			e.printStackTrace();
		}
		catch(NamingException e)
		{
			Logger.error(e.getMessage());
			e.printStackTrace();
		}
		catch(Exception e){
			Logger.error(e.getMessage());
			e.printStackTrace();
		}

		
		return retvos;
	}
	
	/**
	 * For "VOUCHER", merges rows by voucher key first and then attaches sub and temp data to the
	 * merged rows. For "DETAIL" with a state other than 3, it enriches the rows, inserts subtotals
	 * per self/contrast orgbook pair, and then runs groupBySelf over that output to add
	 * self-orgbook subtotals. For "DETAIL" with state 3, it only subtotals by self orgbook. Any
	 * other query type returns null. A null query type throws NullPointerException at equals.
	 */
	public ReconcileManageVO[] groupResult(ReconcileQueryVO queryvo,ReconcileManageVO[] reconcilemanage){
		ReconcileManageVO[] retvos = null;
//		查询方式为单据显示的时候需要按分录的方式组合数据，并匹配出关联凭证编号/日期/他方单据内码，
		if(queryvo.getQuerytype().equals("VOUCHER")){
			retvos = groupByOtherVoucher(reconcilemanage);
			matchsubinfo(retvos, queryvo);
			matchotherinfo(retvos, queryvo);
			
		}
		if(queryvo.getQuerytype().equals("DETAIL")){
			//获取详细信息
			if(queryvo.getReconcilestate()!=3){
				matchsubinfo(reconcilemanage,queryvo);
				matchotherinfo(reconcilemanage, queryvo);
 				retvos=groupBySelfAndOther(reconcilemanage,queryvo);
			}else{
				retvos=groupBySelf(reconcilemanage,queryvo);
				return retvos;
			}
			//按照他方或者本方，关联凭证分组，显示分组标签
			retvos= groupBySelf(retvos, queryvo);
			
		}
		return retvos;
	}

	/**
	 * Walks the rows in order, keeping running self debit and credit totals. When a self orgbook
	 * not seen before appears, it emits a sum row for the group just closed, then the new row, and
	 * restarts the totals from that row. Example: rows A(10), A(5), B(7) give A, A, sum 15, B, sum
	 * 7. keymap remembers every key, so a key that reappears after another key joins the current
	 * group; the input must already be sorted by self orgbook. Null or empty input returns null.
	 */
	private ReconcileManageVO[] groupBySelf(
			ReconcileManageVO[] reconcilemanage, ReconcileQueryVO queryvo) {
		if(reconcilemanage==null||reconcilemanage.length==0){
			return null;
		}
		List<ReconcileManageVO> arraylist=new ArrayList<ReconcileManageVO>();
		HashMap<String,String> keymap=new HashMap<String, String>();
		UFDouble selfdebit = new UFDouble(0);
		UFDouble selfcredit = new UFDouble(0);
		ReconcileManageVO lastvo=null;
		String lastselfglorgbook=null;
		for(ReconcileManageVO manageVO:reconcilemanage){
			String key=manageVO.getPk_orgbook_self();
			lastvo=manageVO;
			//第一条开始记录
			if(keymap.size()==0){
				keymap.put(key, key);
			}
			//如果He set中没有记录
			if(keymap.get(key)==null){
				ReconcileManageVO vo=new ReconcileManageVO();
				
				vo.setReconcilestat(queryvo.getReconcilestate());
				vo.setIsSumData(true);
				// The sum row is labelled with the previous group's orgbook, not the orgbook of
				// the row that triggered it.
				vo.setPk_orgbook_self(lastselfglorgbook);
				vo.setSelfexplanation(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UC000-0001146"));//$NON-NLS-1$
				vo.setSelfdebit(selfdebit);
				vo.setSelfcredit(selfcredit);
				arraylist.add(vo);
				arraylist.add(manageVO);
				//重新开始合计金额
				selfdebit=manageVO.getSelfdebit();
				selfcredit=manageVO.getSelfcredit();
				lastselfglorgbook=manageVO.getPk_orgbook_self();
				keymap.put(key, key);
			}else{
				// Rows already flagged as sums, which come from groupBySelfAndOther, are copied
				// through but not added, so pair subtotals are not counted twice.
				if(!manageVO.getIsSumData()){
					selfdebit=selfdebit.add(manageVO.getSelfdebit());
					selfcredit=selfcredit.add(manageVO.getSelfcredit());
				}
				lastselfglorgbook=manageVO.getPk_orgbook_self();
				arraylist.add(manageVO);
			}
		}
		// Closes the last group. lastvo is non-null here because empty input returned earlier.
		ReconcileManageVO vo=new ReconcileManageVO();
		vo.setReconcilestat(queryvo.getReconcilestate());
		vo.setIsSumData(true);
		vo.setPk_orgbook_self(lastvo.getPk_orgbook_self());
		vo.setSelfexplanation(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UC000-0001146"));//$NON-NLS-1$
		vo.setSelfdebit(selfdebit);
		vo.setSelfcredit(selfcredit);
		arraylist.add(vo);
		return arraylist.toArray(new ReconcileManageVO[0]);
	}

	//明细
	private ReconcileManageVO[] groupBySelfAndOther(
			ReconcileManageVO[] reconcilemanage, ReconcileQueryVO queryvo) {
		// Follows the same pattern as groupBySelf, but the key is the self orgbook and contrast
		// orgbook concatenated, and all four amounts are summed. Every row is added without
		// checking the sum flag. Each sum row carries both orgbook pks of the pair it closes and
		// is flagged with setIsSumData(true), which lets the later groupBySelf pass skip it. Null
		// or empty input returns null.
		if(reconcilemanage==null||reconcilemanage.length==0){
			return null;
		}
		List<ReconcileManageVO> arraylist=new ArrayList<ReconcileManageVO>();
		HashMap<String,String> keymap=new HashMap<String, String>();
		UFDouble selfdebit = new UFDouble(0);
		UFDouble selfcredit = new UFDouble(0);
		UFDouble otherdebit = new UFDouble(0);
		UFDouble othercredit = new UFDouble(0);
		ReconcileManageVO lastvo=null;
		String lastotherglorgbook=null;
		String lastselfglorgbook=null;
		for(ReconcileManageVO manageVO:reconcilemanage){
			lastvo=manageVO;
			// The pks are concatenated with no separator. The rows arrive ordered by self orgbook
			// and then other orgbook, so each pair forms one run.
			String key=manageVO.getPk_orgbook_self()+manageVO.getPk_orgbook_contrast();
			//第一条开始记录
			if(keymap.size()==0){
				keymap.put(key, key);
			}
			//如果He set中没有记录
			if(keymap.get(key)==null){
				keymap.put(key, key);
				ReconcileManageVO vo=new ReconcileManageVO();
				vo.setIsSumData(true);
				vo.setReconcilestat(queryvo.getReconcilestate());
				// Labels the sum with the pair just closed, taken from the previous row.
				vo.setPk_orgbook_self(lastselfglorgbook);
				vo.setPk_orgbook_contrast(lastotherglorgbook);
				vo.setSelfexplanation(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000176"));//$NON-NLS-1$
				vo.setOtherexplanation(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000176"));//$NON-NLS-1$
				vo.setSelfdebit(selfdebit);
				vo.setSelfcredit(selfcredit);
				vo.setOtherdebit(otherdebit);
				vo.setOthercredit(othercredit);
				arraylist.add(vo);
				arraylist.add(manageVO);
				selfdebit=manageVO.getSelfdebit();
				selfcredit=manageVO.getSelfcredit();
				otherdebit=manageVO.getOtherdebit();
				othercredit=manageVO.getOthercredit();
				lastotherglorgbook=manageVO.getPk_orgbook_contrast();
				lastselfglorgbook=manageVO.getPk_orgbook_self();
			}else{
				//合计金额
				selfdebit=selfdebit.add(manageVO.getSelfdebit());
				selfcredit=selfcredit.add(manageVO.getSelfcredit());
				otherdebit=otherdebit.add(manageVO.getOtherdebit());
				othercredit=othercredit.add(manageVO.getOthercredit());
				lastotherglorgbook=manageVO.getPk_orgbook_contrast();
				lastselfglorgbook=manageVO.getPk_orgbook_self();
				arraylist.add(manageVO);
			}
		}
		ReconcileManageVO vo=new ReconcileManageVO();
		vo.setIsSumData(true);
		vo.setReconcilestat(queryvo.getReconcilestate());
		vo.setPk_orgbook_self(lastvo.getPk_orgbook_self());
		vo.setPk_orgbook_contrast(lastvo.getPk_orgbook_contrast());
		vo.setSelfexplanation(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000176"));//$NON-NLS-1$
		vo.setOtherexplanation(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000176"));//$NON-NLS-1$
		vo.setSelfdebit(selfdebit);
		vo.setSelfcredit(selfcredit);
		vo.setOtherdebit(otherdebit);
		vo.setOthercredit(othercredit);
		arraylist.add(vo);
		return arraylist.toArray(new ReconcileManageVO[0]);
	}
	
	/**
	 * Acts only when the query state is 1, the only state in which the SQL selects pk_othertemp.
	 * It loads the temp rows for all occurrence pks in one call, indexes them by
	 * pk_othervouchertemp, and gives each row the entry matching its pk_othertemp, or null when
	 * none matches. Checked DMO exceptions are rethrown as IllegalStateException.
	 */
	private void matchotherinfo(ReconcileManageVO[] retvos,
			ReconcileQueryVO query) {
		if(retvos==null||retvos.length==0){
			return;
		}
		if(query.getReconcilestate()==1){
			List<String> pktemps=new ArrayList<String>();
			for(ReconcileManageVO retvo:retvos){
				pktemps.add(retvo.getReconcileoccur().getPk_reconcileoccur());
			}
			OthervouchertempVO[] vos=null;
			try {
				OthervouchertempDMO ovt=new OthervouchertempDMO();
				vos = ovt.findByOccurPks(pktemps.toArray(new String[0]));
				HashMap<String, OthervouchertempVO> otvo=new HashMap<String, OthervouchertempVO>();
				for (OthervouchertempVO othervouchertempVO : vos) {
					otvo.put(othervouchertempVO.getPk_othervouchertemp(), othervouchertempVO);
				}
				for(ReconcileManageVO ret:retvos){
					ret.setOhertemp(otvo.get(ret.getPk_othertemp()));
				}
			} catch (SystemException e) {
				throw new IllegalStateException(e);
			} catch (NamingException e) {
				throw new IllegalStateException(e);
			} catch (SQLException e) {
				throw new IllegalStateException(e);
			}
		}
	}
	/**
	 * Does the same lookup as the private overload but without the state check. Checked DMO
	 * exceptions are printed and swallowed rather than propagated.
	 */
	public void matchotherinfo(ReconcileManageVO[] retvos) {
		if(retvos==null||retvos.length==0){
			return;
		}
			List<String> pktemps=new ArrayList<String>();
			for(ReconcileManageVO retvo:retvos){
				pktemps.add(retvo.getReconcileoccur().getPk_reconcileoccur());
			}
			OthervouchertempVO[] vos=null;
			try {
				OthervouchertempDMO ovt=new OthervouchertempDMO();
				vos = ovt.findByOccurPks(pktemps.toArray(new String[0]));
				HashMap<String, OthervouchertempVO> otvo=new HashMap<String, OthervouchertempVO>();
				for (OthervouchertempVO othervouchertempVO : vos) {
					otvo.put(othervouchertempVO.getPk_othervouchertemp(), othervouchertempVO);
				}
				for(ReconcileManageVO ret:retvos){
					ret.setOhertemp(otvo.get(ret.getPk_othertemp()));
				}
			} catch (SystemException e) {
				e.printStackTrace();
			} catch (NamingException e) {
				e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			}
	}
	/**
	 * Fetches the sub records for every row's occurrence pk in one DMO call. Each row then gets
	 * those whose occurrence pk is non-blank and equal to its own and whose other orgbook equals
	 * the row's contrast orgbook. The filter is a nested scan costing rows times sub records. A
	 * row with no match gets an empty array, not null.
	 */
	private void matchsubinfoforPubRec(ReconcileManageVO[] retvos,
			ReconcileQueryVO query) {
		if(retvos==null||retvos.length==0){
			return;
		}
		List<String> subpks=new ArrayList<String>();
		for(ReconcileManageVO retvo:retvos){
			// Collections.addAll with a single value adds exactly one pk. Rows sharing an
			// occurrence pk add it repeatedly.
			Collections.addAll(subpks, retvo.getReconcileoccur().getPk_reconcileoccur());
		}
		//列出关联凭证的子表数据
		ReconcileoccursubVO[] subvos;
		try {
			ReconcileoccursubDMO dmo=new ReconcileoccursubDMO();
			subvos = dmo.getReferReconcileByOccurpks(subpks.toArray(new String[0]));
			//按照关联的科目赋值子交易科目关联的分录
			for(ReconcileManageVO retvo:retvos){
				List<ReconcileoccursubVO> subvosarray=new ArrayList<ReconcileoccursubVO>();
				for(ReconcileoccursubVO subvo:subvos){
					// The null-and-blank test comes first so that trim is never called on a null
					// pk.
					if((subvo.getPk_reconcileoccur()!=null && subvo.getPk_reconcileoccur().trim().length()>0)&&subvo.getPk_reconcileoccur().equals(retvo.getReconcileoccur().getPk_reconcileoccur())&&subvo.getPk_orgbook_other().equals(retvo.getPk_orgbook_contrast())){
						subvosarray.add(subvo);
					}
				}
				retvo.setOtherreconcileinfo(subvosarray.toArray(new ReconcileoccursubVO[0]));
			}
		} catch (SystemException e) {
			throw new IllegalStateException(e);
		} catch (NamingException e) {
			throw new IllegalStateException(e);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Delegates unchanged, so VOUCHER and DETAIL results get the same filtering as
	 * queryPubReconcile.
	 */
	private void matchsubinfo(ReconcileManageVO[] retvos,
			ReconcileQueryVO query) {
		matchsubinfoforPubRec(retvos, query);
	}
	
	//按关联凭证分组
	private ReconcileManageVO[] groupByOtherVoucher(ReconcileManageVO[] reconcilemanage) {
		// Merges rows whose self orgbook, contrast orgbook, self voucher pk and occurrence code
		// concatenate to the same key. The first row for a key is kept in place and mutated: later
		// rows' amounts are added to it, with null counted as zero, and their sub pk arrays are
		// appended to its array. Example: two rows with the same key and self debit 10 and null
		// give one row with self debit 10. alkey maps each key to the kept row's index in al.
		List<ReconcileManageVO> al=new ArrayList<ReconcileManageVO>();
		HashMap<String,Integer> alkey=new HashMap<>();
		Integer i = new Integer(0);
//		按照key值合并
		for(ReconcileManageVO manageVO:reconcilemanage){
			String key = 
						manageVO.getPk_orgbook_self()+//本方核算账簿组织
						manageVO.getPk_orgbook_contrast()+//他方核算账簿组织
						manageVO.getPkselfvoucher()+//分录主表主键
						manageVO.getReconcileoccur().getCode();//流水号
			// Each new key takes the index i+1 as it is added to al, so the stored index always
			// equals that row's position: 0, 1, 2 and so on.
			if(alkey.size()==0){
				alkey.put(key, i);
				al.add(manageVO);
			}else{
				if(alkey.get(key)!=null){
					ReconcileManageVO vo=al.get(alkey.get(key));
					vo.setSelfdebit((vo.getSelfdebit()==null? new UFDouble(0):vo.getSelfdebit()).add(manageVO.getSelfdebit()==null? new UFDouble(0):manageVO.getSelfdebit()));
					vo.setSelfcredit((vo.getSelfcredit()==null? new UFDouble(0):vo.getSelfcredit()).add(manageVO.getSelfcredit()==null? new UFDouble(0):manageVO.getSelfcredit()));
					vo.setOtherdebit((vo.getOtherdebit()==null? new UFDouble(0):vo.getOtherdebit()).add(manageVO.getOtherdebit()==null? new UFDouble(0):manageVO.getOtherdebit()));
					vo.setOthercredit((vo.getOthercredit()==null? new UFDouble(0):vo.getOthercredit()).add(manageVO.getOthercredit()==null? new UFDouble(0):manageVO.getOthercredit()));
					List<String> l=new ArrayList<String>();
					Collections.addAll(l, vo.getPk_reconoccursub());
					Collections.addAll(l, manageVO.getPk_reconoccursub());
					vo.setPk_reconoccursub(l.toArray(new String[0]));
				}else{
					alkey.put(key,i=i+1);
					al.add(manageVO);
				}
			}
		}
		ReconcileManageVO[] retvos=al.toArray(new ReconcileManageVO[0]);
		return retvos;
	}

	/**
	 * Writes the select list, the FROM tables and the join conditions, ending with the ISRECONCILE
	 * test and no trailing "and", so the caller adds " and " before the conditions. isConfirm
	 * selects the constant 'AA' instead of selfdetail.assid. State 2 selects zero amounts plus the
	 * other voucher columns and joins gl_voucher as othervoucher. State 1 selects pk_othertemp and
	 * joins gl_othertemp. Any other state adds neither, so the columns after the sub pk differ by
	 * state.
	 */
	private void getMainSelectSqlStr(ReconcileQueryVO queryvo,StringBuffer selectsql){

		selectsql.append("select gl_reconcileoccur.PK_RECONCILEOCCUR ,");//0 流水号内码
		if(queryvo.isConfirm()){
			selectsql.append(" 'AA',");//1 组织本币主键
		}else{
			selectsql.append("selfdetail.assid," );//1 辅助核算主键
		}
		selectsql.append("max(gl_reconcileoccur.CODE) code," );//2 流水号
		selectsql.append("max(gl_reconcileoccur.OCCURDATE) OCCURDATE, ");//3 流水日期
		selectsql.append("max(gl_reconcileoccur.RECONCILER) RECONCILER, ");//4 对账人
		selectsql.append("max(gl_reconoccursub.STAT) stat, ");//5 对账状态
		selectsql.append("gl_reconoccursub.PK_SELFGLORGBOOK, ");//6 本方账簿主键
		selectsql.append("selfvoucher.PK_VOUCHER pk_selfvoucher, ");//7 本方分录模糊查询的分录主键
			selectsql.append("max(selfdetail.EXPLANATION ) selfexp, ");//8 本方根据detailvo查询摘要
			selectsql.append("max(selfvoucher.PK_VOUCHERTYPE) selfpkvt , ");//9 分录类别
			selectsql.append("max(selfvoucher.no) selfno, ");//10 凭证号 分录主表编号
			selectsql.append("max(selfvoucher.pk_prepared) selfprepared, ");//11 制单人 主表pk_prepared
			selectsql.append("max(selfvoucher.PREPAREDDATE) selfdate, ");//12 制单日期 selfWhere.preparedate
		selectsql.append("max(gl_reconoccursub.pk_detailself) pk_detail, ");//13 详细信息的分录主键
		// These zeros are replaced later by matchAmountConfirmed.
		if(queryvo.getReconcilestate()==2){
			 selectsql.append("0 selfdebit, ");//本方借方金额
			 selectsql.append("0 selfcredit, ");//本方贷方金额
		}else{
			 selectsql.append("sum(selfdetail.DEBITAMOUNT) selfdebit, ");//本方借方金额
			 selectsql.append("sum(selfdetail.CREDITAMOUNT) selfcredit, ");//本方贷方金额
		}
		selectsql.append("gl_reconoccursub.PK_OTHERGLORGBOOK, ");//他方账簿主键
		if(queryvo.getReconcilestate()==2){
			 selectsql.append("0 othercredit , ");//他方贷方金额
			 selectsql.append("0  otherdebit, ");//他方借方金额
		}else{
			 selectsql.append("sum(selfdetail.CREDITAMOUNT) otherdebit , ");//他方借方金额实际取值是本方的贷方
			 selectsql.append("sum(selfdetail.DEBITAMOUNT)  othercredit, ");//他方贷方金额实际取值是本方的借方
		}
		selectsql.append("max(gl_reconoccursub.PK_OCCURSUB) subpk, ");//子表主键
			// Each optional column ends with a comma, and the unconditional ISRECONCILE column
			// closes the list.
			if(queryvo.getReconcilestate()==2){
				selectsql.append("othervoucher.PK_VOUCHER pk_othervoucher, ");//他方分录主键
				selectsql.append("max(othervoucher.EXPLANATION) otherexp, ");//他方分录摘要
				selectsql.append("max(othervoucher.PK_VOUCHERTYPE) otherpkvt, ");//他方分录类别
				selectsql.append("max(othervoucher.no) otherno, ");//他方单据号
				selectsql.append("max(othervoucher.pk_prepared) otherpred, ");//他方单据制单人
				selectsql.append("max(othervoucher.PREPAREDDATE) otherdate, ");//他方单据制单日期
			}else if(queryvo.getReconcilestate()==1){
				selectsql.append("gl_othertemp.pk_othertemp pk_othertemp, ");
			}
		selectsql.append("max(gl_reconcileoccur.ISRECONCILE) ISRECONCILE ");//是否对账
		selectsql.append("from gl_voucher selfvoucher, ");
		selectsql.append("gl_detail selfdetail, ");
		selectsql.append("gl_reconcileoccur ,") ;
				if(queryvo.getReconcilestate()==2){
					selectsql.append("gl_voucher othervoucher, ");
				}else if(queryvo.getReconcilestate()==1){
					selectsql.append("gl_othertemp, ");
				}
		selectsql.append("gl_reconoccursub ");
		selectsql.append("where gl_reconcileoccur.PK_RECONCILEOCCUR=gl_reconoccursub.PK_RECONCILEOCCUR ");
		selectsql.append("and gl_reconoccursub.PK_DETAILSELF=selfdetail.PK_detail ");
		selectsql.append("and gl_reconcileoccur.PK_VOUCHERSELF=selfvoucher.pk_voucher ");
		//已对账时关联条件有所不同
		if(queryvo.getReconcilestate()!=2){
			selectsql.append("and selfvoucher.PK_VOUCHER=selfdetail.PK_VOUCHER ");
		}
			if(queryvo.getReconcilestate()==2){
				selectsql.append("and othervoucher.PK_VOUCHER=gl_reconoccursub.PK_otherVOUCHER ");
			}else if(queryvo.getReconcilestate()==1){
				selectsql.append("and gl_othertemp.pk_reconcileoccur= gl_reconcileoccur.PK_RECONCILEOCCUR ");
				selectsql.append(" and gl_othertemp.PK_OTHERGLORGBOOK= gl_reconoccursub.PK_OTHERGLORGBOOK ");
			}
		//加上流水主表是否对账对账是查询条件是否是对账
			selectsql.append("and gl_reconcileoccur.ISRECONCILE ='Y' ");
	}

	/**
	 * The GROUP BY lists every non-aggregated column chosen in getMainSelectSqlStr. It includes
	 * assid only when not confirming, because the select then uses assid instead of a constant,
	 * and it adds the other voucher or temp pk under the same state tests. The ORDER BY, led by
	 * self orgbook and then other orgbook, gives the grouping methods one run per key.
	 */
	private void getGroupAndOrderSqlStr(ReconcileQueryVO queryvo,StringBuffer sqlb){
//		分组
		sqlb.append(" GROUP BY gl_reconoccursub.pk_selfglorgbook, ");
		sqlb.append(" gl_reconoccursub.pk_otherglorgbook,  ");
		sqlb.append(" selfvoucher.pk_voucher ,  ");
		if(!queryvo.isConfirm()){
			sqlb.append(" selfdetail.assid ,  ");
		}
		sqlb.append(" gl_reconcileoccur.pk_reconcileoccur ");
			if(queryvo.getReconcilestate()==2){
				sqlb.append(", othervoucher.pk_voucher ");
			}else if(queryvo.getReconcilestate()==1){
				sqlb.append(", gl_othertemp.pk_othertemp  ");
			}
//		排序
		 sqlb.append(" ORDER BY gl_reconoccursub.pk_selfglorgbook, ");
		 sqlb.append(" gl_reconoccursub.pk_otherglorgbook, ");
		 sqlb.append(" selfvoucher.pk_voucher , ");
		 sqlb.append(" gl_reconcileoccur.pk_reconcileoccur ");
			if(queryvo.getReconcilestate()==2){
				sqlb.append(", othervoucher.pk_voucher ");
			}else if(queryvo.getReconcilestate()==1){
				sqlb.append(", gl_othertemp.pk_othertemp  ");
			}
	}
	/**
	 * Returns null when no other orgbooks are given, and the caller then adds nothing. Each pk is
	 * quoted with a trailing comma, and the text is then cut at the last comma. For ["X","Y"] this
	 * gives "1=1  and gl_reconoccursub.pk_otherglorgbook in ('X','Y') ". An empty array leaves no
	 * comma, so substring(0,-1) throws StringIndexOutOfBoundsException.
	 */
	private StringBuffer getOtherCondition(ReconcileQueryVO queryvo){
		if(queryvo.getPk_orgbook_other() == null){
			return null;
		}
		StringBuffer othercond = new StringBuffer();
		othercond.append("1=1 ");
		//他方账簿
		othercond.append(" and gl_reconoccursub.pk_otherglorgbook in (");
		for(String pk_other_glorgbook:queryvo.getPk_orgbook_other()){
			othercond.append("'");
			othercond.append(pk_other_glorgbook);
			othercond.append("'");
			othercond.append(",");
		}
		othercond = new StringBuffer(othercond.substring(0,othercond.lastIndexOf(",")));
		othercond.append(") ");
		//他方单个账簿时的查询条件
		if(queryvo.getPk_orgbook_other()!=null&&queryvo.getPk_orgbook_other().length==1&&queryvo.getReconcilestate()==2){
			//他方账簿
			othercond.append(" and othervoucher.pk_glorgbook='");
			othercond.append(queryvo.getPk_orgbook_other()[0]);
			othercond.append("' ");
			//他方分录类别
			if(queryvo.getPk_othervouchertype()!=null){
				othercond.append(" and othervoucher.pk_vouchertype='");
				othercond.append(queryvo.getPk_othervouchertype());
				othercond.append("' ");
			}
			//单据号
			if(queryvo.getOthercodestart()!=null){
				// Voucher numbers are appended unquoted, so they are compared as numbers, unlike
				// the quoted pk and date values.
				othercond.append(" and othervoucher.no >=");
				othercond.append(queryvo.getOthercodestart());
			}
			if(queryvo.getOthercodeend()!=null){
				othercond.append("and othervoucher.no <=");
				othercond.append(queryvo.getOthercodeend());
			}
			//制单人
			if(queryvo.getOtherpreparer()!=null){
				othercond.append(" and othervoucher.pk_prepared ='");
				othercond.append(queryvo.getOtherpreparer());
				othercond.append("' ");
			}
		}
		//无论他方几个账簿都要带此查询条件
	
			//制单日期区间
			if(queryvo.getReconcilestate()==2&&queryvo.getOtherpreparedateStart()!=null){
				othercond.append(" and othervoucher.prepareddate >='");
				othercond.append(queryvo.getOtherpreparedateStart());
				othercond.append("' ");
			}
			if(queryvo.getReconcilestate()==2&&queryvo.getOtherpreparedateEnd()!=null){
				othercond.append(" and othervoucher.prepareddate <='");
				othercond.append(queryvo.getOtherpreparedateEnd());
				othercond.append("' ");
			}
		return othercond;
	}
	/**
	 * Always starts with "1=1 ", so the caller can join it with " and " even when no self orgbook
	 * is given. One orgbook gets an equality test plus voucher type, number range, preparer,
	 * checked and tallied filters. Several orgbooks get an IN list plus checked, tallied and
	 * number-range filters, but no voucher type or preparer filter. The preparation date range
	 * applies in both cases.
	 */
	private StringBuffer getSelfReconCondition(ReconcileQueryVO queryvo){
		StringBuffer selfCond = new StringBuffer();
		selfCond.append("1=1 ");
		//本方账簿
		if(queryvo.getPk_orgbook_self()!=null){
			if(queryvo.getPk_orgbook_self().length==1){
				selfCond.append("and selfvoucher.pk_glorgbook='");
				selfCond.append(queryvo.getPk_orgbook_self()[0]);
				selfCond.append("'");
				//本方分录类别
				if(queryvo.getPk_selfvouchertype()!=null){
					selfCond.append("and selfvoucher.pk_vouchertype='");
					selfCond.append(queryvo.getPk_selfvouchertype());
					selfCond.append("'");
				}
				//单据号
				if(queryvo.getSelfcodestart()!=null){
					selfCond.append("and selfvoucher.no >=");
					selfCond.append(queryvo.getSelfcodestart());
				}
				if(queryvo.getSelfcodeend()!=null){
					selfCond.append("and selfvoucher.no <=");
					selfCond.append(queryvo.getSelfcodeend());
				}
				//制单人
				if(queryvo.getSelfpreparer()!=null){
					selfCond.append("and selfvoucher.pk_prepared ='");
					selfCond.append(queryvo.getSelfpreparer());
					selfCond.append("'");
				}
				//复核人非空
				if(queryvo.getIsSelfChecked()!=null&&queryvo.getIsSelfChecked()){
					selfCond.append("and selfvoucher.pk_checked is not null ");
				}
				//记账人非空
				if(queryvo.getIsSelfTallyed()!=null&&queryvo.getIsSelfTallyed()){
					selfCond.append("and selfvoucher.pk_manager <>'N/A' ");
				}
				
			}else{
//				本方多个
				selfCond.append("and selfvoucher.pk_glorgbook in(");
				for(String pk_self_glorgbook:queryvo.getPk_orgbook_self()){
					selfCond.append("'");
					selfCond.append(pk_self_glorgbook);
					selfCond.append("'");
					selfCond.append(",");
				}
				// Removes the final comma the same way getOtherCondition does. An empty array
				// throws here as well.
				selfCond = new StringBuffer(selfCond.substring(0,selfCond.lastIndexOf(",")));
				selfCond.append(")");
				//复核人非空
				if(queryvo.getIsSelfChecked()!=null&&queryvo.getIsSelfChecked()){
					selfCond.append("and selfvoucher.pk_checked is not null ");
				}
				//记账人非空
				if(queryvo.getIsSelfTallyed()!=null&&queryvo.getIsSelfTallyed()){
					selfCond.append("and selfvoucher.pk_manager <>'N/A' ");
				}
				//单据号
				if(queryvo.getSelfcodestart()!=null){
					selfCond.append("and selfvoucher.no >=");
					selfCond.append(queryvo.getSelfcodestart());
				}
				if(queryvo.getSelfcodeend()!=null){
					selfCond.append("and selfvoucher.no <=");
					selfCond.append(queryvo.getSelfcodeend());
				}
			}
//			无论本方多个还是一个都需要拼的参数
			//制单日期
			if(queryvo.getSelfpreparedatestart()!=null){
				selfCond.append("and selfvoucher.prepareddate >='");
				selfCond.append(queryvo.getSelfpreparedatestart());
				selfCond.append("'");
			}
			if(queryvo.getSelfpreparedateend()!=null){
				selfCond.append("and selfvoucher.prepareddate <='");
				selfCond.append(queryvo.getSelfpreparedateend());
				selfCond.append("'");
			}
		}
		return selfCond;
	}
	/**
	 * Appends to the caller's buffer. The code bounds are converted with String.valueOf and single
	 * quotes are doubled, so O'1 becomes O''1. Date type 0 uses an explicit start and end. Date
	 * type 1 sets an upper bound the given number of days before reconciledatedaysend, and only
	 * when days is at least 0. Any other date type adds no date filter.
	 */
	private void getMainReconCondition(ReconcileQueryVO queryvo,StringBuffer maincond_sb){
		//主表条件
		maincond_sb.append("1=1 ");
		 //流水号
		 if(queryvo.getReconcilecodestart()!=null){
			 maincond_sb.append(" and gl_reconcileoccur.code >='");
			 maincond_sb.append(String.valueOf(queryvo.getReconcilecodestart()).replace("'", "''"));
			 maincond_sb.append("' ");
		 }
		 
		 if(queryvo.getReconcilecodeend()!=null){
			 maincond_sb.append(" and gl_reconcileoccur.code <='");
			 maincond_sb.append(String.valueOf(queryvo.getReconcilecodeend()).replace("'", "''"));
			 maincond_sb.append("' ");
		 }
		 //流水日期
		 if(queryvo.getDateType()==0){
			 if(queryvo.getReconciledatestart()!=null){
				 maincond_sb.append(" and gl_reconcileoccur.occurdate >='");
				 maincond_sb.append(queryvo.getReconciledatestart());
				 maincond_sb.append("' ");
			 }
			 if(queryvo.getReconciledateend()!=null){
				 maincond_sb.append(" and gl_reconcileoccur.occurdate <='");
				 maincond_sb.append(queryvo.getReconciledateend());
				 maincond_sb.append("' ");
			 }
	 	}else{
	 		if(queryvo.getDateType()==1&&queryvo.getReconciledatedaysend()!=null&&queryvo.getDays()>=0){
	 			UFDate day = new UFDate(queryvo.getReconciledatedaysend());
	 			// With days 3, rows qualify only if their occurrence date is at least three days
	 			// before the supplied end date.
	 			day = day.getDateBefore(queryvo.getDays());
	 			maincond_sb.append(" and gl_reconcileoccur.occurdate <='");
				maincond_sb.append(day.toString());
				maincond_sb.append("' ");
	 			
	 		}
	 	}
		//对账人
		 if(queryvo.getReconcilemaker()!=null){
			 maincond_sb.append(" and gl_reconcileoccur.reconciler ='");
			 maincond_sb.append(queryvo.getReconcilemaker());
			 maincond_sb.append("' ");
		 }
		//对账状态,子表条件
		 maincond_sb.append(" and gl_reconoccursub.stat =");
		 maincond_sb.append(queryvo.getReconcilestate());
		 maincond_sb.append(" and gl_reconcileoccur.isreconcile = 'Y'");
	}
}
