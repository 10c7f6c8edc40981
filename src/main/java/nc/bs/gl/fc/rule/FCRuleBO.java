/*
 * Stores links between a source and a destination ledger book, together with the conversion rules
 * attached to those links, and copies rules onto other organizations' matching links. Links and
 * rules are checked and saved through FCRuleDMO. Editing a rule also updates the rules that were
 * copied from it. Most public methods open a new FCRuleDMO per call and turn a checked failure
 * into a BusinessException that carries its message; a runtime failure is reported only by its
 * class name. Rule assignment runs precomputer, then convertRule, then saveAssgin, and all three
 * share a per-thread VarContainer. precomputer fills that container with the message list under
 * "OPRS", per-book subject and voucher-type lookup tables, and rule details, and assignRule clears
 * it at the end.
 */
package nc.bs.gl.fc.rule;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.bd.b02.AccsubjBookDMO;
import nc.bs.bd.b18.VouchertypeBO;
import nc.bs.framework.common.NCLocator;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.BusinessObject;
import nc.bs.pub.SystemException;
import nc.bs.pub.formulaparse.FormulaParse;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.itf.uap.rbac.function.IFuncPower;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.fc.rule.AssignContest;
import nc.vo.gl.fc.rule.FCAssignRecord;
import nc.vo.gl.fc.rule.FCRuleVO;
import nc.vo.gl.fc.rule.FCconvertRateVO;
import nc.vo.gl.fc.rule.FcconvrefVO;
import nc.vo.gl.fc.rule.Fcrulebd;
import nc.vo.gl.fc.rule.LinkAndRuleVO;
import nc.vo.gl.fc.rule.SoblinkVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.query.ConditionVO;
import nc.vo.sm.UserVO;

public class FCRuleBO extends BusinessObject{
	
	public void ejbCreate() throws RemoteException{
		
	}
	
	/**
	 * Inserts a new book link after a uniqueness check and returns the key the DMO assigns.
	 * checkUnque with true returns a bit mask: bit 1 raises message 000006 and bit 2 raises
	 * 000007, tested in that order so only one message is raised. A zero mask allows the insert.
	 */
	public String addBookRelation(SoblinkVO relation)throws BusinessException{
		String key=null;
		try{
			FCRuleDMO dmo=new FCRuleDMO();
			int check=dmo.checkUnque(relation,true);
			// A non-zero mask with neither bit set raises nothing and leaves key null, so the
			// method returns null without inserting.
			if(check!=0){
				if((check&1)!=0){
					throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000006"));
				}
				else if ((check&2)!=0) {
					throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000007"));
				}
			}
			else{
				key=dmo.addBookRelation(relation);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			
			if(ex instanceof RuntimeException)
				throw new BusinessException(""+ex.getClass());
			
			throw new BusinessException(ex.getMessage());
		}
		return key;
	}

	/**
	 * Returns the DMO's string table for the given org book unchanged.
	 */
	public String[][] queryDifBooksBypkorgbook(String pk_glorgbook)throws BusinessException{
		String results[][] = null;
		try{
			FCRuleDMO dmo=new FCRuleDMO();
			results = dmo.queryDifBooksBypkorgbook(pk_glorgbook);
		}
		catch(Exception ex){
			ex.printStackTrace();
			
			if(ex instanceof RuntimeException)
				throw new BusinessException(""+ex.getClass());
			
			throw new BusinessException(ex.getMessage());
		}
		return results;
	}

	/**
	 * Delegates the pair check; a failure raises an exception rather than falling back to the
	 * initial true.
	 */
	public boolean checkUnqueDifBook(String srcorgbook,String desorgbook)throws BusinessException{
		boolean bflag = true;
		try{
			FCRuleDMO dmo=new FCRuleDMO();
			bflag = dmo.checkUnqueDifBook(srcorgbook,desorgbook);
		}
		catch(Exception ex){
			ex.printStackTrace();
			
			if(ex instanceof RuntimeException)
				throw new BusinessException(""+ex.getClass());
			
			throw new BusinessException(ex.getMessage());
		}
		return bflag;
	}	

	/**
	 * Updates a link and returns true whenever it does not throw. When the DMO counts rules on the
	 * link, the stored row is reloaded and its destination book must equal the new one, so a link
	 * that already carries rules cannot be pointed at another destination book.
	 */
	public boolean modifyBookRelation(SoblinkVO relation)throws BusinessException{
		boolean oper=true;
		try{
			FCRuleDMO dmo=new FCRuleDMO();
			int count=dmo.getRuleCount(relation.getPrimaryKey());
			if(count>0){
				SoblinkVO rs[]=dmo.getRelationByWhere("pk_soblink = "+sqlString(relation.getPrimaryKey())+" ");
				SoblinkVO old=(null==rs)?null:rs[0];
				if(old==null) throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000004"));
				if(!old.getPk_desbook().equals(relation.getPk_desbook()))
					throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000005"));
			}

			// Mode false is the check used for updates. Here bit 2 maps to message 000006 and bit
			// 1 to 000007, the reverse of the order in addBookRelation. A mask with neither bit
			// set still falls through to the update.
			int check=dmo.checkUnque(relation,false);
			if(check!=0){
				if((check>>1&1)!=0){
					throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000006"));
				}
				else if((check&1)!=0){
					throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000007"));
				}
			}
			
			dmo.updateRelation(relation);
		}
		catch(Exception ex){
			ex.printStackTrace();
			
			if(ex instanceof RuntimeException)
				throw new BusinessException(""+ex.getClass());
			
			throw new BusinessException(ex.getMessage());
		}
		return oper;
	}

	/**
	 * A non-zero count from deleteRelation is treated as failure and raised as message 000171, so
	 * zero is the success value.
	 */
	public void deleteBoolRelation(String relationKey)throws BusinessException{
		try{
			FCRuleDMO dmo=new FCRuleDMO();
			int count=dmo.deleteRelation(relationKey);
			if(count!=0)
				throw new Exception(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000171"));
		}
		catch(Exception ex){
			ex.printStackTrace();
			
			if(ex instanceof RuntimeException)
				throw new BusinessException(""+ex.getClass());
			
			throw new BusinessException(ex.getMessage());
		}
	}

	/**
	 * Returns the links stored for one org key exactly as the DMO returns them.
	 */
	public SoblinkVO[] getBookRelation(String orgKey)throws BusinessException{
		SoblinkVO vos[]=null;
		try{
			FCRuleDMO dmo=new FCRuleDMO();
			vos=dmo.getRelationByOrg(orgKey);
		}
		catch(Exception ex){
			ex.printStackTrace();
			if(ex instanceof RuntimeException)
				throw new BusinessException(""+ex.getClass());
			throw new BusinessException(ex.getMessage());
		}
		return vos;
	}

	/**
	 * Mode 0 is the insert check. Bits 2 and 4 each append their message, so both texts can appear
	 * joined in one exception. Any non-zero mask stops the insert, even one with neither bit set,
	 * which throws an empty message.
	 */
	public String addFCRule(FCRuleVO rule)throws BusinessException{
		String key=null;
		try{
			FCRuleDMO dmo=new FCRuleDMO();
			int unque=dmo.checkRuleUnque(rule,0);
			if(unque!=0){
				String erroMsg="";
				if((unque&2)!=0)
					erroMsg+=nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000008");
				if((unque&4)!=0)
					erroMsg+=nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000009");
				throw new BusinessException(erroMsg);
				}
			else{
				// For a default rule, clearDefaultRule runs on the rule's link before addRule, so
				// the new rule is inserted only after the link's existing defaults are cleared.
				if(rule.getRule().getDefaultrule().booleanValue())
					dmo.clearDefaultRule(rule.getSoblink());
				
				key=dmo.addRule(rule);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			
			if(ex instanceof RuntimeException)
				throw new BusinessException(""+ex.getClass());
			
			throw new BusinessException(ex.getMessage());
		}
		return key;
	}






	/**
	 * Updates a rule and passes part of the change to the rules assignRule generated from it,
	 * found by sourcerule equal to this rule's key. The cascade runs only when the default
	 * subject, conversion time or conversion style differs from the stored row. Time and style are
	 * then copied to every child, and a changed default subject is re-resolved for each child.
	 * Returns true when it does not throw.
	 */
	public boolean modifyFCRule(FCRuleVO rule)throws BusinessException{
		try{
			FCRuleDMO dmo=new FCRuleDMO();
			int unque=dmo.checkRuleUnque(rule,1);
			if(unque!=0){
				String erroMsg="";
				if((unque&2)!=0)
					erroMsg+=nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000008");
				if((unque&4)!=0)
					erroMsg+=nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000009");
				throw new BusinessException(erroMsg);
				}
			else{
				FCRuleVO old=dmo.getRule("pk_convertrule = "+sqlString(rule.getRuleKey()))[0];
				// A null default subject is compared as the text "FC", so null against null counts
				// as unchanged, and the later "FC" test means the new rule has no default subject.
				// Example: stored null and new key S compare "FC" with S, so subjMod is true.
				String oldsubj = (old.getRule().getDefaultsubj() == null) ?"FC":old.getRule().getDefaultsubj();
				String nowsubj = (rule.getRule().getDefaultsubj() == null) ?"FC":rule.getRule().getDefaultsubj();
				boolean subjMod=!(oldsubj.equals(nowsubj));
				boolean dateMod=old.getRule().getCurconverttime().intValue()!=rule.getRule().getCurconverttime().intValue();
				boolean styleMod=old.getRule().getCurconvertstyle().intValue()!=rule.getRule().getCurconvertstyle().intValue();
				if(subjMod||dateMod||styleMod){
					FCRuleVO children[]=dmo.getRule("sourcerule = "+sqlString(rule.getRuleKey()));
					int count=children==null?0:children.length;
					if(count>0&&subjMod){
						// When the default subject is removed, each child loses its subject and
						// has its subject-match error flag reset to 0.
						if("FC".equals(nowsubj)){
							for(int i=0;i<count;i++){
								children[i].getRule().setDefaultsubj(null);
								children[i].getRule().setSubjmatcherro(new Integer(0));

								children[i].getRule().setCurconverttime(rule.getRule().getCurconverttime());
								children[i].getRule().setCurconvertstyle(rule.getRule().getCurconvertstyle());
							}
							}
						else{
							// A new default subject is matched in each child's destination book by
							// subject code within the same subject scheme. The match must exist
							// (message 000217) and have its end flag set (message 000218). The
							// first failing child aborts the whole update before anything is
							// written.
							Fcrulebd rulebd=rule.getRule();
							AccsubjBookDMO subjdmo=new AccsubjBookDMO();
							AccsubjVO subjvo=subjdmo.findByPrimaryKey(rulebd.getDefaultsubj());
							for(int i=0;i<count;i++){
								SoblinkVO link = dmo.getRelationByWhere("pk_soblink = '"+children[i].getRule().getPk_soblink()+"'")[0];
								AccsubjVO cnvo=subjdmo.findByCodeAndCorp(subjvo.getSubjcode(),link.getPk_desbook(),subjvo.getPk_subjscheme());
								if(cnvo==null) throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000217"));
								if(!cnvo.getEndflag().booleanValue()) throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000218"));
								children[i].getRule().setDefaultsubj(cnvo.getPk_accsubj());
								children[i].getRule().setSubjmatcherro(new Integer(0));

								children[i].getRule().setCurconverttime(rule.getRule().getCurconverttime());
								children[i].getRule().setCurconvertstyle(rule.getRule().getCurconvertstyle());
							}
						}
						// Children are saved with updateRuleQuickly before the parent rule's own
						// update.
						dmo.updateRuleQuickly(children);
						}
					else if(count>0){
						for(int i=0;i<count;i++){
							children[i].getRule().setCurconverttime(rule.getRule().getCurconverttime());
							children[i].getRule().setCurconvertstyle(rule.getRule().getCurconvertstyle());
						}
						dmo.updateRuleQuickly(children);
					}
					}
				if(rule.getRule().getDefaultrule().booleanValue())
					dmo.clearDefaultRule(rule.getSoblink());

				dmo.updateRule(rule);

				
				// Rates travel with the rule as a Vector; they are copied to an array and replaced
				// through ConvertRateBO under the rule's key. A null Vector deletes all rates
				// stored for the rule.
				if (rule.getConvertrate() != null) {
				    FCconvertRateVO[] convertrates = new FCconvertRateVO[rule
					    .getConvertrate().size()];
				    rule.getConvertrate().copyInto(convertrates);
				    // 保存汇率
				    ConvertRateBO bo = new ConvertRateBO();
				    bo.update(convertrates, rule.getPrimaryKey());
				}
				else{ //没有汇率
					ConvertRateBO bo = new ConvertRateBO();
				    bo.delete(rule.getPrimaryKey());
					
				}
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
			
			if(ex instanceof RuntimeException)
				throw new BusinessException(""+ex.getClass());
			
			throw new BusinessException(ex.getMessage());
		}
		return true;
	}

	/**
	 * Quotes a value for SQL by doubling each single quote, e.g. a'b becomes 'a''b'. A null value
	 * becomes the quoted text null because of String.valueOf.
	 */
	private static String sqlString(String value){
		return "'"+String.valueOf(value).replace("'","''")+"'";
	}

	/**
	 * Returns the fixed text "OK" without further work.
	 */
	private String applyMod(){
		String info="OK";
		


		return info;
	}

	/**
	 * Deletes a rule only when the DMO's assignInfo answers exactly "OK"; any other text becomes
	 * the error message. The rule row is removed first, then ConvertRateBO removes its rates under
	 * the same key.
	 */
	public boolean deleteFcRule(String key)throws BusinessException{
		try{
			FCRuleDMO dmo=new FCRuleDMO();
			String info=dmo.assignInfo(key);
			if(!"OK".equals(info))
				throw new BusinessException(info);
			
			dmo.deleteRule(key);
			ConvertRateBO bo = new ConvertRateBO();
		    bo.delete(key);
		}
		catch(Exception ex){
			ex.printStackTrace();
			if(ex instanceof RuntimeException)
				throw new BusinessException(""+ex.getClass());
			throw new BusinessException(ex.getMessage());
		}
		return true;
	}

	/**
	 * Runs the caller's SQL condition unchanged through getRule.
	 */
	public FCRuleVO[] getFcRuleByWhere(String where)throws BusinessException{
		FCRuleVO vos[]=null;
		try{
			FCRuleDMO dmo=new FCRuleDMO();
			vos=dmo.getRule(where);
		}
		catch(Exception ex){
			ex.printStackTrace();
			if(ex instanceof RuntimeException)
				throw new BusinessException(""+ex.getClass());
			throw new BusinessException(ex.getMessage());
		}
		return vos;
	}

	/**
	 * Same pass-through as getFcRuleByWhere, returning LinkAndRuleVO rows.
	 */
	public LinkAndRuleVO[] getLinkAndRule(String wherepart)throws BusinessException{
		LinkAndRuleVO vos[]=null;
		try{
			FCRuleDMO dmo=new FCRuleDMO();
			vos=dmo.getLinkAndRule(wherepart);
		}
		catch(Exception ex){
			ex.printStackTrace();
			if(ex instanceof RuntimeException)
				throw new BusinessException(""+ex.getClass());
			throw new BusinessException(ex.getMessage());
		}
		return vos;
	}

	/**
	 * Copies rules onto other organizations. The three steps must run in this order on one thread,
	 * because each reads what the previous one stored in the thread's VarContainer. The returned
	 * Vector is the "OPRS" message list, holding warnings, skips and successes for each record.
	 */
	public Vector assignRule(AssignContest contest)throws BusinessException{
		VarContainer var=VarContainer.getVarContainer(Thread.currentThread());
		Vector resulet = null;
		try{
			FCAssignRecord recods[]=precomputer(contest);

			convertRule(recods,contest);

			saveAssgin(recods);
			resulet=(Vector)var.getVar("OPRS");
		}
		catch(Exception ex){
			ex.printStackTrace();


			// Unlike the other methods, a runtime failure here also keeps its message.
			throw new BusinessException(ex.getMessage());
		}
		finally{
			// Clearing in finally drops the cached tables and messages even on failure, so a later
			// call on the same thread starts empty.
			var.clear();
		}
		return resulet;
	}

	/**
	 * Builds one FCAssignRecord for each pair of target link and chosen rule, and loads every
	 * lookup table convertRule needs into the thread container. Source links are read from
	 * contest.soblink. Target links are the links of the organizations in contest.desorgs whose
	 * source and destination books match a source link's pair.
	 */
	private FCAssignRecord[] precomputer(AssignContest contest)throws Exception{
		String orgexpress="orgname->getColValue(bd_glorg,glorgname,pk_glorg,orgkey);";
		FormulaParse parse=new FormulaParse();
		VarContainer var=VarContainer.getVarContainer(Thread.currentThread());
		Vector table=new Vector();
		Vector resulet=new Vector();

		var.setVar("OPRS",resulet);

		FCRuleDMO ruleDMO=new FCRuleDMO();
		AccsubjBookDMO subjdmo=new AccsubjBookDMO();
		VouchertypeBO vtbo = new VouchertypeBO();
		
		// contest.soblink needs at least one entry, as element 0 is read without a check.
		int soblinkCount=contest.soblink.length;

		StringBuffer sbA=new StringBuffer();
		StringBuffer sbB=new StringBuffer();

		sbA.append(sqlString(contest.soblink[0]));
		for(int i=1;i<soblinkCount;i++)
			sbA.append(","+sqlString(contest.soblink[i]));




		// First query: the chosen source links themselves. If none are found, the run aborts with
		// message 000186.
		SoblinkVO linkOutlin[]=ruleDMO.getLegalityOrg("link.pk_soblink in("+sbA.toString()+")",null);

		sbA=new StringBuffer();

		int linkCount=linkOutlin==null?0:linkOutlin.length;
		if(linkCount==0)
			throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000186"));

		HashSet orgbook_s=new HashSet();
		HashSet rule_s=new HashSet();

		// Only the first orgCount entries of desorgs are used.
		int desorgcount=contest.orgCount;
		sbA.append(sqlString(contest.desorgs[0]));
		for(int i=1;i<desorgcount;i++)
			sbA.append(","+sqlString(contest.desorgs[i]));

		// One OR branch is added per source link, matching target links by destination and source
		// book pair.
		sbB.append(" ((des.pk_glbook = '"+linkOutlin[0].getPk_desorgbook_book()+"' and src.pk_glbook = '"+linkOutlin[0].getPk_srcorgbook_book()+"') ");
		for(int i=1;i<linkCount;i++)
			sbB.append(" or (des.pk_glbook = '"+linkOutlin[i].getPk_desorgbook_book()+"' and src.pk_glbook = '"+linkOutlin[i].getPk_srcorgbook_book()+"')");

		sbB.append(")");

		SoblinkVO legality[]=ruleDMO.getLegalityOrg(" link.pk_org in ( "+sbA.toString()+") and  "+sbB.toString(),null);
		int legalityCount=legality==null?0:legality.length;

		// A count other than ruleCount times orgCount only adds warning 000188, and the run goes
		// on. Example: 2 rules and 3 orgs expect 6 links, and finding 5 gives the warning. Finding
		// zero then aborts with message 000187.
		if(legalityCount!=contest.ruleCount*contest.orgCount)
			resulet.addElement(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000188"));

		if(legalityCount==0)
			throw new BusinessException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000187"));

		Hashtable hash=new Hashtable();
		String[] rules;
		SoblinkVO srcLink;

		// Source links are indexed by their source book key concatenated with their destination
		// book key. The same key is built from each target link below, so every target link finds
		// the source link it was matched to.
		for(int i=0;i<linkCount;i++)
			hash.put(linkOutlin[i].getPk_srcorgbook_book()+linkOutlin[i].getPk_desorgbook_book(),linkOutlin[i]);

		for(int i=0;i<legalityCount;i++){
			srcLink=(SoblinkVO)hash.get(legality[i].getPk_srcorgbook_book()+legality[i].getPk_desorgbook_book());

			// contest.hash maps a source link key to the rule keys chosen for it, and each rule
			// yields one record. A target link matched to a source link with 3 rules therefore
			// gives 3 records.
			rules=(String[])contest.hash.get(srcLink.getPrimaryKey());

			// All four books of each pair are collected once in the set, so their subjects and
			// voucher types are loaded only once.
			orgbook_s.add(legality[i].getPk_desbook());
			orgbook_s.add(legality[i].getPk_srcbook());

			orgbook_s.add(srcLink.getPk_srcbook());
			orgbook_s.add(srcLink.getPk_desbook());
			
			int ruleCount=rules.length;
			for(int r=0;r<ruleCount;r++){
				FCAssignRecord record=new FCAssignRecord();
				record.src_soblink=srcLink.getPrimaryKey();
				record.src_rule=rules[r];
				record.src_src_ob=srcLink.getPk_srcbook();
				record.src_des_ob=srcLink.getPk_desbook();

				record.des_org=legality[i].getPk_org();
				record.des_soblink=legality[i].getPrimaryKey();
				record.des_src_ob=legality[i].getPk_srcbook();
				record.des_des_ob=legality[i].getPk_desbook();
				


				record.orgname=legality[i].getOrgname();

				table.addElement(record);

				rule_s.add(rules[r]);
			}
		}


		int obCount=orgbook_s.size();
		Iterator it=orgbook_s.iterator();
		String[] obString=new String[obCount];
		String temp;
		sbA=new StringBuffer();
		
		int i=0;
		while(it.hasNext()){
			temp=(String)it.next();
			obString[i++]=temp;
		}

		if(obCount>0){
			sbA.append("'"+obString[0]+"'");
			for(i=1;i<obCount;i++)
				sbA.append(",'"+obString[i]+"'");
		}
		rule_s.clear();
		orgbook_s.clear();

		sbB=new StringBuffer();
		
		int rulecount=contest.ruleCount;
		// The rule keys chosen for assignment, used below to load their full details.
		if(rulecount>0){
			sbB.append(sqlString(contest.rules[0]));
			for(i=1;i<rulecount;i++)
				sbB.append(","+sqlString(contest.rules[i]));
		}

		// Only subjects with the end flag, no seal and no stop are loaded, sorted by book. The
		// sort is required because the loop below groups consecutive rows of one book.
		AccsubjVO accsubj[]=subjdmo.findAccSubjVOsByWhereClauseWithSubForFC("acc.pk_glorgbook in("+sbA.toString()+") and acc.endflag ='Y' and acc.sealflag is null and (acc.stoped = 'N' or acc.stoped is null) order by acc.pk_glorgbook");

		String oldKey=null;
		int size=null==accsubj?0:accsubj.length;
		Vector tv=new Vector();
		int tvSize=0;
		Hashtable codeHash=null;
		Hashtable keyHash=null;
		AccsubjVO vo;

		int k;
		// Groups consecutive rows by pk_glorgbook. When the book changes, the finished group is
		// stored as two tables, code to subject and key to subject, under names suffixed with the
		// book key, and a new group starts. If one book has duplicate codes, the later row wins in
		// the code table.
		if(size>0){
			oldKey=accsubj[0].getPk_glorgbook();

			for(i=0;i<size;i++){
				if(accsubj[i].getPk_glorgbook().equals(oldKey)){
					tv.addElement(accsubj[i]);
					}
				else {
					tvSize=tv.size();
					if(tvSize>0){
						codeHash=new Hashtable();
						keyHash=new Hashtable();
						for(k=0;k<tvSize;k++){
							vo=(AccsubjVO)tv.elementAt(k);
							codeHash.put(vo.getSubjcode(),vo);
							keyHash.put(vo.getPk_accsubj(),vo);
						}
						var.setVar("AccsubjCodeHash"+oldKey,codeHash);
						var.setVar("AccsubjKeyHash"+oldKey,keyHash);
					}
					tv.clear();
					tv.addElement(accsubj[i]);

					oldKey=accsubj[i].getPk_glorgbook();
				}
			}
			// The last group is not followed by a change of book, so it is stored after the loop.
			if(tv.size()>0){
				codeHash=new Hashtable();
				keyHash=new Hashtable();
				tvSize=tv.size();
				for(k=0;k<tvSize;k++){
					vo=(AccsubjVO)tv.elementAt(k);
					codeHash.put(vo.getSubjcode(),vo);
					keyHash.put(vo.getPk_accsubj(),vo);
				}
				var.setVar("AccsubjCodeHash"+oldKey,codeHash);
				var.setVar("AccsubjKeyHash"+oldKey,keyHash);
				tv.clear();
			}
		}

		// Voucher types per book get a name table and a key table. A book with no voucher types
		// gets neither table, which convertRule treats as missing base data.
		for(i=0;i<obCount;i++){
			VouchertypeVO desvt[]=vtbo.queryAllByGlorgbook(obString[i]);
			size=null==desvt?0:desvt.length;
			if(size>0){
				codeHash=new Hashtable();
				keyHash=new Hashtable();
				for(int dt=0;dt<size;dt++){
					codeHash.put(desvt[dt].getVouchtypename(),desvt[dt]);
					keyHash.put(desvt[dt].getPk_vouchertype(),desvt[dt]);
				}
				var.setVar("VoucherTypeCodeHash"+obString[i],codeHash);
				var.setVar("VoucherTypeKeyHash"+obString[i],keyHash);
			}
		}
		
		
		// Full rule details, read back in convertRule and saveAssgin under the name RuleDetail
		// followed by the rule key.
		FCRuleVO ruleDetail[]=ruleDMO.getRule("gl_convertrule.pk_convertrule in ("+sbB.toString()+")");

		size=ruleDetail==null?0:ruleDetail.length;

		for(i=0;i<size;i++){
			var.setVar("RuleDetail"+ruleDetail[i].getRuleKey(),ruleDetail[i]);
		}

		// Returns null when no record was built, for instance when every matched source link has
		// an empty rule list.
		if(table.size()>0){
			FCAssignRecord recods[]=new FCAssignRecord[table.size()];
			table.copyInto(recods);
			return recods;
			}
		else
			return null;
	}
	
	// 计算目标主体汇率
	private Vector getDesConvertRate(Vector srcConvertRate,String pk_srcglorgbook,String pk_desglorgbook) throws BusinessException{
		// Maps each rate of the source rule into the target's destination book. A subject-level
		// rate takes the destination subject key returned by getDesSubjPKfromSrcSubj, and a rate
		// whose subject maps to null or to the text NULL is dropped. A rate without a subject is
		// copied with its subject type. Example: a rate on subject A mapped to NULL plus a rate on
		// a subject type gives a one-entry result. Returns null for a null or empty input,
		// otherwise a possibly empty Vector.
		Vector<FCconvertRateVO> result = new Vector<FCconvertRateVO>();
		
		if(srcConvertRate != null && srcConvertRate.size() > 0){
			ArrayList<String> subjlist = new ArrayList<String>();
			String[] strSubjList = null;
			HashMap subjMap = new HashMap();
			for(int i=0;i< srcConvertRate.size();i++){
				if(((FCconvertRateVO)(srcConvertRate.get(i))).getPk_accsubj() != null)
					subjlist.add(((FCconvertRateVO)(srcConvertRate.get(i))).getPk_accsubj());
			}
			// The DMO is queried only when at least one rate names a subject; otherwise subjMap
			// stays empty.
			if(subjlist.size() > 0){
				strSubjList = new String[subjlist.size()];
				subjlist.toArray(strSubjList);
				
				try {
					subjMap =  new FCRuleDMO().getDesSubjPKfromSrcSubj(strSubjList,pk_srcglorgbook, pk_desglorgbook);
				} catch (Exception e) {
					throw new BusinessException(e);
				} 
			}
			
			FCconvertRateVO vo =null;
			for(int i=0;i< srcConvertRate.size();i++){
				if(((FCconvertRateVO)(srcConvertRate.get(i))).getPk_accsubj() != null){
					if(subjMap.get(((FCconvertRateVO)(srcConvertRate.get(i))).getPk_accsubj())!= null && ((String)subjMap.get(((FCconvertRateVO)(srcConvertRate.get(i))).getPk_accsubj())).trim().equals("NULL") == false){
						vo = new FCconvertRateVO();
						vo.setRate(((FCconvertRateVO)(srcConvertRate.get(i))).getRate());
						vo.setRatetype(((FCconvertRateVO)(srcConvertRate.get(i))).getRatetype());
						vo.setPk_accsubj((String )subjMap.get(((FCconvertRateVO)(srcConvertRate.get(i))).getPk_accsubj()));
						result.addElement(vo);
					}
				}
				else{
					vo = new FCconvertRateVO();
					vo.setRate(((FCconvertRateVO)(srcConvertRate.get(i))).getRate());
					vo.setRatetype(((FCconvertRateVO)(srcConvertRate.get(i))).getRatetype());
					vo.setPk_subjtype(((FCconvertRateVO)(srcConvertRate.get(i))).getPk_subjtype());
					result.addElement(vo);
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * Builds the target rule for each record in place, as genRule. For the source link's books it
	 * takes the key tables from the container, and for the target link's books the code and name
	 * tables, so each item is carried across by its subject code or voucher type name. A record
	 * that cannot be translated adds a message to OPRS and keeps genRule null.
	 */
	private void convertRule(FCAssignRecord source[],AssignContest contest)throws BusinessException{
		VarContainer var=VarContainer.getVarContainer(Thread.currentThread());


		Vector resulet=(Vector)var.getVar("OPRS");


		int recodeCount=source==null?0:source.length;

		Hashtable src_src_key_subj,src_des_key_subj,des_src_code_subj,des_des_code_subj;
		Hashtable src_src_key_curtype,src_des_key_curtype,des_src_code_curtype,des_des_code_curtype;

		AccsubjVO src_src_subjvo,des_src_subjvo,des_des_subjvo;
		VouchertypeVO src_src_vtvo,src_des_vtvo,des_src_vtvo,des_des_vtvo;

		AccsubjVO src_src_av,src_des_av,des_src_av,des_des_av;

		FCRuleVO srcRule;
		Fcrulebd srcbd,desbd;
		
		Vector desConvertRate;//汇率
		
		// The label lets a failed translation inside the condition loops skip the whole record,
		// not just that condition.
		records:
		for(int rp=0;rp<recodeCount;rp++){

			src_src_key_subj=(Hashtable)var.getVar("AccsubjKeyHash"+source[rp].src_src_ob);

			src_des_key_subj=(Hashtable)var.getVar("AccsubjKeyHash"+source[rp].src_des_ob);

			des_src_code_subj=(Hashtable)var.getVar("AccsubjCodeHash"+source[rp].des_src_ob);

			des_des_code_subj=(Hashtable)var.getVar("AccsubjCodeHash"+source[rp].des_des_ob);

			src_src_key_curtype=(Hashtable)var.getVar("VoucherTypeKeyHash"+source[rp].src_src_ob);

			src_des_key_curtype=(Hashtable)var.getVar("VoucherTypeKeyHash"+source[rp].src_des_ob);

			des_src_code_curtype=(Hashtable)var.getVar("VoucherTypeCodeHash"+source[rp].des_src_ob);

			des_des_code_curtype=(Hashtable)var.getVar("VoucherTypeCodeHash"+source[rp].des_des_ob);


			srcRule=(FCRuleVO)var.getVar("RuleDetail"+source[rp].src_rule);
			// 获取目标主体的汇率
			desConvertRate = getDesConvertRate(srcRule.getConvertrate(),source[rp].src_des_ob, source[rp].des_des_ob);
			
			// Only the target side is checked. If either target book lacks subject or voucher-type
			// tables, the record is skipped with message 000251.
			boolean fullbasedate=des_des_code_subj==null||des_des_code_curtype==null||des_src_code_subj==null||des_src_code_curtype==null;

			if(fullbasedate)
				resulet.addElement(srcRule.getRulename()+"->"+source[rp].orgname+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000251"));
				else{
				srcbd=srcRule.getRule();
				FCRuleVO desRule=new FCRuleVO();

				desbd=new Fcrulebd();

				// A dummy assignment stamps the creating org as "0001" instead of copying the
				// source rule's.
				if(contest.isdummy)
					desbd.setCreateorg("0001");
				else
					desbd.setCreateorg(srcbd.getCreateorg());

				// sourcerule always points to the root rule, because a rule that is itself a copy
				// passes on its own sourcerule. Copying R to X, then X's copy to Y, gives both
				// copies sourcerule R. modifyFCRule and deAssignRule find copies through this
				// column.
				desbd.setSourcerule(srcbd.getSourcerule()==null?srcbd.getPrimaryKey():srcbd.getSourcerule());

				desbd.setPk_org(source[rp].des_org);
				
				desbd.setCurconverttime(srcbd.getCurconverttime());
				desbd.setCurconvertstyle(srcbd.getCurconvertstyle());
				desbd.setPk_soblink(source[rp].des_soblink);

				desbd.setRulecode(srcbd.getRulecode());
				desbd.setRulename(srcbd.getRulename());

				desbd.setSubjcodesame(srcbd.getSubjcodesame());
				desbd.setSubjmatcherro(srcbd.getSubjmatcherro());
				desbd.setDefaultrule(srcbd.getDefaultrule());
				desbd.setVouchertypeautomatch(srcbd.getVouchertypeautomatch());
				desbd.setCashflow(srcbd.getCashflow());
				desbd.setVerify(srcbd.getVerify());
				desbd.setCheckstyle(srcbd.getCheckstyle());
				
				// The default subject is looked up by key among the source link's destination-book
				// subjects and resolved by code in the target's destination book. No match gives
				// message 000189 and skips the record.
				if(srcbd.getDefaultsubj()!=null){
					src_src_subjvo=(AccsubjVO)src_des_key_subj.get(srcbd.getDefaultsubj());
					
					des_des_subjvo=(AccsubjVO)des_des_code_subj.get(src_src_subjvo.getSubjcode());
					
					if(des_des_subjvo==null){
						resulet.addElement(srcbd.getRulename()+"-->"+source[rp].orgname+" "+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000189"));
						continue;
						}
					else
						desbd.setDefaultsubj(des_des_subjvo.getPk_accsubj());
				}

				// queryItem holds two Vectors of ConditionVO: element 0 for voucher conditions and
				// element 1 for detail conditions. The copy keeps the same two-element layout.
				Vector queryItem=srcbd.getQueryItem();
				Vector desQueryItem=new Vector();

				ConditionVO vos[],desvo;

				int voucherConditionSize=queryItem.elementAt(0)==null?0:((Vector)queryItem.elementAt(0)).size();
				int detailConditionSize=queryItem.elementAt(1)==null?0:((Vector)queryItem.elementAt(1)).size();

				Vector desheader=new Vector();
				Vector desbody=new Vector();
				desQueryItem.addElement(desheader);
				desQueryItem.addElement(desbody);

				int i;
				if(voucherConditionSize>0){
					vos=new ConditionVO[voucherConditionSize];
					((Vector)queryItem.elementAt(0)).copyInto(vos);
					for(i=0;i<voucherConditionSize;i++){
						desvo=(ConditionVO)vos[i].clone();
						// A voucher type condition value is a key in the source link's source
						// book. It is translated by type name into the target's source book key,
						// and no match gives message 000190 for the whole record.
						if("pk_vouchertype".equals(vos[i].getFieldCode())){
							src_src_vtvo=(VouchertypeVO)src_src_key_curtype.get(vos[i].getValue());
							des_src_vtvo=src_src_vtvo==null?null:(VouchertypeVO)des_src_code_curtype.get(src_src_vtvo.getVouchtypename());
							if(des_src_vtvo==null){
								resulet.addElement(srcbd.getRulename()+"-->"+source[rp].orgname+" "+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000190"));
								continue records;
							}
							else
								desvo.setValue(des_src_vtvo.getPrimaryKey());
						}
						else
							desvo.setValue(vos[i].getValue());
						
						// Every other attribute is copied onto the clone; the table code is taken
						// from getTableCodeForMultiTable.
						desvo.setComboIndex(vos[i].getComboIndex());
						desvo.setComboType(vos[i].getComboType());
						desvo.setDataType(vos[i].getDataType());
						desvo.setFieldCode(vos[i].getFieldCode());
						desvo.setFieldName(vos[i].getFieldName());
						desvo.setIfDesc(vos[i].getIfDesc());
						desvo.setIfSysFunc(vos[i].getIfSysFunc());
						desvo.setLogic(vos[i].getLogic());
						desvo.setNoLeft(vos[i].getNoLeft());
						desvo.setNoRight(vos[i].getNoRight());
						desvo.setOperaCode(vos[i].getOperaCode());
						desvo.setOperaName(vos[i].getOperaName());
						desvo.setOrderSequence(vos[i].getOrderSequence());
						
						desvo.setTableName(vos[i].getTableName());
						desvo.setTableCode(vos[i].getTableCodeForMultiTable());
						
						desheader.addElement(desvo);
					}
				}
				if(detailConditionSize>0){
					vos=new ConditionVO[detailConditionSize];
					((Vector)queryItem.elementAt(1)).copyInto(vos);
					for(i=0;i<detailConditionSize;i++){
						desvo=(ConditionVO)vos[i].clone();

						// A subject condition is translated by subject code from the source link's
						// source book into the target's source book. No match gives message 000191
						// for the whole record.
						if("pk_accsubj".equals(vos[i].getFieldCode())){
							src_src_subjvo=(AccsubjVO)src_src_key_subj.get(vos[i].getValue());
							des_src_subjvo=src_src_subjvo==null?null:(AccsubjVO)des_src_code_subj.get(src_src_subjvo.getSubjcode());
							if(des_src_subjvo==null){
								resulet.addElement(srcbd.getRulename()+"-->"+source[rp].orgname+" "+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000191"));
								continue records;
							}
							else
								desvo.setValue(des_src_subjvo.getPk_accsubj());
						}
						else
							desvo.setValue(vos[i].getValue());

						
						desvo.setComboIndex(vos[i].getComboIndex());
						desvo.setComboType(vos[i].getComboType());
						desvo.setDataType(vos[i].getDataType());
						desvo.setFieldCode(vos[i].getFieldCode());
						desvo.setFieldName(vos[i].getFieldName());
						desvo.setIfDesc(vos[i].getIfDesc());
						desvo.setIfSysFunc(vos[i].getIfSysFunc());
						desvo.setLogic(vos[i].getLogic());
						desvo.setNoLeft(vos[i].getNoLeft());
						desvo.setNoRight(vos[i].getNoRight());
						desvo.setOperaCode(vos[i].getOperaCode());
						desvo.setOperaName(vos[i].getOperaName());
						desvo.setOrderSequence(vos[i].getOrderSequence());
												
						desvo.setTableName(vos[i].getTableName());
						desvo.setTableCode(vos[i].getTableCodeForMultiTable());
						desbody.addElement(desvo);
					}
				}
				
				desbd.setQueryItem(desQueryItem);

				// Reference pairs with content 0 map voucher types by name, and pairs with any
				// other content map subjects by code, each from the source link's books to the
				// target link's books. Unlike conditions, a pair with either side unresolved is
				// only dropped, and the rule is still built.
				FcconvrefVO srcrefs[]=srcRule.getRuleRefs();
				Vector refv=new Vector();

				int refCount=srcrefs==null?0:srcrefs.length;
				FcconvrefVO refvo;
				for(i=0;i<refCount;i++){
					refvo=new FcconvrefVO();

					if(srcrefs[i].getContent().intValue()==0){
						src_src_vtvo=(VouchertypeVO)src_src_key_curtype.get(srcrefs[i].getPk_src());
						src_des_vtvo=(VouchertypeVO)src_des_key_curtype.get(srcrefs[i].getPk_des());
						
						if(src_src_vtvo==null||src_des_vtvo==null)
							continue;

						des_src_vtvo=(VouchertypeVO)des_src_code_curtype.get(src_src_vtvo.getVouchtypename());
						des_des_vtvo=(VouchertypeVO)des_des_code_curtype.get(src_des_vtvo.getVouchtypename());
						
						if(des_src_vtvo==null||des_des_vtvo==null)
							continue;

						refvo.setPk_soblink(source[rp].des_soblink);
						refvo.setPk_src(des_src_vtvo.getPk_vouchertype());
						refvo.setPk_des(des_des_vtvo.getPk_vouchertype());
						refvo.setContent(srcrefs[i].getContent());

						refv.addElement(refvo);
					}
					else{
						src_src_av = (AccsubjVO) src_src_key_subj.get(srcrefs[i].getPk_src());
						src_des_av = (AccsubjVO) src_des_key_subj.get(srcrefs[i].getPk_des());

						if (src_src_av == null || src_des_av == null)
							continue;

						des_src_av = (AccsubjVO) des_src_code_subj.get(src_src_av.getSubjcode());
						des_des_av = (AccsubjVO) des_des_code_subj.get(src_des_av.getSubjcode());

						if (des_src_av == null || des_des_av == null)
							continue;

						refvo.setPk_soblink(source[rp].des_soblink);
						refvo.setPk_des(des_des_av.getPk_accsubj());
						refvo.setPk_src(des_src_av.getPk_accsubj());
						refvo.setContent(srcrefs[i].getContent());

						refv.addElement(refvo);
					}
				}
				
				// 汇率
				desRule.setConvertrate(desConvertRate);
				
				desRule.setRule(desbd);
                
				desRule.setRefRule(refv);
				source[rp].genRule=desRule;
				
			}
		}
	}

	/**
	 * Inserts each generated rule and records the result for each record in OPRS. The mode 0 check
	 * is tested for bits 8, 4 and 2 in that order, and only the first set bit is reported before
	 * the record is skipped. A default rule clears the link's defaults before insert, as in
	 * addFCRule.
	 */
	private void saveAssgin(FCAssignRecord aim[])throws Exception{
		// The array must be non-null, since its length is read directly.
		int desRuleCount=aim.length;

		FCRuleDMO dmo=new FCRuleDMO();
		VarContainer var=VarContainer.getVarContainer(Thread.currentThread());

		Vector resulet=(Vector)var.getVar("OPRS");

		FCRuleVO srcRule;
		Fcrulebd srcbd;

		int unque;

		for (int i = 0; i < desRuleCount; i++) {
			try{
				srcRule = (FCRuleVO) var.getVar("RuleDetail" + aim[i].src_rule);
				srcbd = srcRule.getRule();
				
				unque = dmo.checkRuleUnque(aim[i].genRule, 0);
				if (unque != 0) {
					if ((unque & 8) != 0) {
						resulet.addElement(srcbd.getRulename() + "-->" + aim[i].orgname+" "+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000192"));
						continue;
					}
					if ((unque & 4) != 0) {
						resulet.addElement(srcbd.getRulename() + "-->" + aim[i].orgname+" "+ nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000193"));
						continue;
					}
					if ((unque & 2) != 0) {
						resulet.addElement(srcbd.getRulename() + "-->" + aim[i].orgname+" "+ nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000194"));
						continue;
					}
				}

				if(aim[i].genRule.getRule().getDefaultrule().booleanValue())
					dmo.clearDefaultRule(aim[i].genRule.getSoblink());
				

				dmo.addRule(aim[i].genRule);

				resulet.addElement(srcbd.getRulename() + "-->" + aim[i].orgname+" "+ nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021101", "UPP20021101-000210"));
			}
			catch (Exception ex) {
				ex.printStackTrace();
				if (aim[i].genRule != null)
					throw ex;
			}
		}
	}
	
	/**
	 * Removes the copies made by assignRule: rules whose sourcerule is in contest.rules and whose
	 * pk_org is in contest.desorgs, together with their reference rows selected through the same
	 * conditions. Because copies store the root rule key in sourcerule, the keys passed here must
	 * be root keys to match anything.
	 */
	public void deAssignRule(AssignContest contest)throws BusinessException{
		int rulecount=contest.ruleCount;

		StringBuffer sb=new StringBuffer();
		// Both lists need at least one entry. The rule list uses ruleCount, while the org list
		// uses the whole desorgs array.
		sb.append(sqlString(contest.rules[0]));
		for(int i=1;i<rulecount;i++)
			sb.append(","+sqlString(contest.rules[i]));

		int obcount=contest.desorgs.length;

		StringBuffer sbob=new StringBuffer();
		sbob.append(sqlString(contest.desorgs[0]));
		for(int i=1;i<obcount;i++)
			sbob.append(","+sqlString(contest.desorgs[i]));

		String ruleRange=sb.toString();
		String obRange=sbob.toString();

		String refwhereclause="pk_convertrule in (select pk_convertrule from gl_convertrule where sourcerule in ("+ruleRange+") and pk_org in ("+obRange+"))";
		String rulewhereclause="sourcerule in ("+ruleRange+") and pk_org in ("+obRange+")";

		try{
			FCRuleDMO dmo=new FCRuleDMO();
			dmo.deleteRuleBatch(rulewhereclause,refwhereclause);

		}
		catch(Exception ex){
			ex.printStackTrace();
			// Any failure is reported with the fixed text Erro, dropping the cause's message.
			throw new BusinessException("Erro");
		}
	}
	
    /**
     * 根据功能节点ID获得有此功能权限的用户ID
     * @return java.lang.String[]
     */	
	public String[] getUserPower(String orgbook,String funcode)throws BusinessException{
		// Finds the users holding a function right in the org book's company through the
		// IFuncPower service looked up via NCLocator. Returns their primary keys, or null when
		// none are found or any exception occurs, since failures are swallowed.
		String[] userid = null;
		try{
	    	IFuncPower iPower = (IFuncPower) NCLocator.getInstance().lookup(IFuncPower.class.getName());
	    	UserVO[] vos = iPower.queryUserByFuncode(GLOrgBookAcc.getPk_corp(orgbook), funcode,orgbook);
	    	int len = vos == null ? 0 : vos.length;
	    	if (len > 0) {
	        	userid = new String[len];
	        	for (int i = 0; i < len; i++) {
	            	userid[i] = vos[i].getPrimaryKey();
	        	}
	    	}
		}
		catch(Exception ex){
		}		
		return userid;
	}	

    /**
     * 根据功能节点ID数组获得数组中节点对应的有权限的用户ID
     * @return java.util.ArrayList
     */	
	public ArrayList getUserPower(String orgbook,String[] funcodes)throws BusinessException{
		// For each function code, builds a three-item array: the code, the org book, and the user
		// keys as a quoted comma list, which is empty when no user holds the right. Example: users
		// u1 and u2 give 'u1','u2'. A null funcodes array returns an empty list.
		String[] group = null;
		ArrayList<String[]> result = new ArrayList<String[]>();
		try{
			for(int i=0;null!=funcodes&&i<funcodes.length;i++){
				group = getUserPower(orgbook, funcodes[i]);
				String where = "";
				int len = group == null ? 0 : group.length;
				if (len > 0) {
		        	StringBuffer sb = new StringBuffer();
		        	sb.append("'" + group[0] + "'");
		        	for (int j = 1; j < len; j++) {
		        		sb.append(",'" + group[j] + "'");
		        	}
		        	where = sb.toString();
		    	}
				String values[] = new String[3];
				values[0] = funcodes[i];
				values[1] = orgbook;
				values[2] = where;
				result.add(values);
			}
		}
		catch(Exception ex){
		}		
		return result;
	}
	

    /**
     * 判断关联关系是否是异种关联
     */
	public String getIsDifFlagBySobLinkPK(String pk_soblink) throws BusinessException{
		// Delegates to the DMO and wraps its three checked failures as BusinessException; runtime
		// failures pass through unwrapped.
		String result = "";
		try {
			result = new FCRuleDMO().getIsDifFlagBySobLinkPK(pk_soblink);
		} catch (SystemException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		} catch (NamingException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		}
		return result;
	}
	
	/**
	 * 根据结转规则主键查询subjcodesame
	 * @param pk_convertrule 结转规则pk
	 */
	public String getSubjCodeSameByPK(String pk_convertrule) throws BusinessException{
		// Same delegation and wrapping as getIsDifFlagBySobLinkPK, for the rule's subjcodesame
		// value.
		String result = "";
		try {
			result = new FCRuleDMO().getSubjCodeSameByPK(pk_convertrule);
		} catch (SystemException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		} catch (NamingException e) {
			e.printStackTrace();
			throw new BusinessException(e);
		}
		return result;
	}	
	
}
