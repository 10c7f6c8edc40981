/*
 * Builds, for each account type of a book, a summary of its opening amount, its current-period
 * amount and their total, then checks whether those summaries balance. getSumVOs loads every
 * account type through SubjtypeBO. For each type it asks SubjtypeBalanceDMO, via getInit and
 * getIncur, for a debit/credit pair and adds the two pairs into the balance. isBalanced takes that
 * output and compares summed debits with summed credits. Any query failure aborts the whole
 * summary with a GLBusinessException.
 */
package nc.bs.gl.chkbalance;

import nc.bs.bd.b02.SubjtypeBO;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.gl.chkbalance.ChkBalanceVO;
import nc.vo.gl.chkbalance.ChkConditionVO;
import nc.vo.gl.chkbalance.ReturnAmount;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

public class AccountTypeSumBO implements nc.itf.gl.chkbalance.IAccountTypeSum {
	
	 private static final Log log = Log.getInstance(AccountTypeSumBO.class);
	
	/**
	 * 按科目类别取当前期间发生额，出错时抛出异常
	 * 
	 * @return nc.vo.gl.chkbalance.ReturnAmount
	 */
	private ReturnAmount getIncur(ChkConditionVO conditionvo, String pk_subjtype)
			throws BusinessException {
	    // Any failure, including failing to construct the DMO, aborts the whole summary with an
	    // exception.
	    try {
	        // A new DMO is built on every call, which makes two per account type during getSumVOs.
	        SubjtypeBalanceDMO dmobalance = new SubjtypeBalanceDMO();
	        return dmobalance.getIncur(conditionvo, pk_subjtype);  
	    } catch (Exception e) {
	        e.printStackTrace();
	        Logger.debug("SubjtypeBalanceDMO 错误,AccountTypeSumBO::getIncur");
	        // The cause is kept, but getSumVOs catches this and rethrows it with its own generic
	        // message, so only the log and the cause chain show the DMO error.
	        throw new GLBusinessException(e.getMessage(), e);
	    }
	}

	/**
	 * 按科目类别取期初数，出错时抛出异常
	 * 
	 * @return nc.vo.gl.chkbalance.ReturnAmount
	 */
	private ReturnAmount getInit(ChkConditionVO conditionvo,String pk_subjtype)
			throws BusinessException {
	    // As in getIncur, a failed query aborts the whole summary with an exception.
	    try {
	        SubjtypeBalanceDMO dmobalance = new SubjtypeBalanceDMO();
	        return dmobalance.getInit(conditionvo, pk_subjtype);  
	    } catch (Exception e) {
	        e.printStackTrace();
	        Logger.debug("SubjtypeBalanceDMO 错误,AccountTypeSumBO::getInit");
	        throw new GLBusinessException(e.getMessage(), e);
	    }
	}

	/**
	 * 获得全部科目类型
	 * 
	 * @return nc.vo.bd.b02.SubjtypeVO[]
	 */
	private SubjtypeVO[] getSubjTypeVOs(String pk_corp) throws Exception
	{
		nc.bs.bd.b02.SubjtypeBO subjtype = new SubjtypeBO();
		return subjtype.queryAll(pk_corp);

	}

	/**
	 * 按科目类别汇总期初、发生额及余额
	 * 
	 * @return nc.vo.gl.chkbalance.ChkBalanceVO[]
	 * @exception nc.vo.pub.BusinessException
	 */
	public ChkBalanceVO[] getSumVOs(ChkConditionVO conditionvo)
			throws BusinessException {
		SubjtypeVO[] vos = null;

		try {
			// The book key from the condition is what gets handed to queryAll. A failure is logged
			// and replaced by a message prefixed with the company key, without the original cause.
			vos = getSubjTypeVOs(conditionvo.getPk_glorgbook());
		} catch (Exception e) {
			log.error(e);;
			throw new GLBusinessException(conditionvo.getPk_corp()
					+ NCLangResOnserver.getInstance().getStrByID("20021506", "UPP20021506-000000"));
		}

		// No types yields null rather than an empty array; isBalanced accepts null and reports it
		// as balanced.
		if (vos == null)
			return null;
		
		ChkBalanceVO[] sumvos = new ChkBalanceVO[vos.length];
		try {
			for (int i = 0; i < vos.length; i++) {
				
				sumvos[i] = new ChkBalanceVO();
				
				sumvos[i].setPk_subjtype(vos[i].getPk_subjtype());
				sumvos[i].setAccsystem(vos[i].getAccsystem());
				sumvos[i].setSubjtypeName(vos[i].getSubjtypename());
				sumvos[i].setBalanposition(vos[i].getBalanposition());
				sumvos[i].setTypeindex(vos[i].getTypeindex());				
				
				// Both amounts must be set before the balance step, which reads them back from
				// this VO.
				sumvos[i].setInit(getInit(conditionvo,vos[i].getPk_subjtype()));				
				sumvos[i].setIncur(getIncur(conditionvo,vos[i].getPk_subjtype()));
					
				ReturnAmount balance = new ReturnAmount();
				
				// Debit and credit are added separately, never netted: opening debit 100 and
				// current debit 30 give balance debit 130, whatever the credits are.
				balance.setDblCredit(sumvos[i].getInit().getDblCredit().add(
						sumvos[i].getIncur().getDblCredit()));
				balance.setDblDebit(sumvos[i].getInit().getDblDebit().add(
						sumvos[i].getIncur().getDblDebit()));
				sumvos[i].setBalance(balance);
			}
		} catch (Exception e) {
			// Any failure in the loop, including a GLBusinessException from getInit or getIncur,
			// becomes one generic message with the cause kept, and no partial array is returned.
			log.error(e);
			throw new GLBusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"2002GL502", "UPP2002GL502-000238"), e);
		}

		return sumvos;
	}

	/**
	 * 检查各科目类别合计的发生额和余额借贷是否平衡
	 * 
	 * @return boolean
	 */
	public boolean isBalanced(ChkBalanceVO[] vos, int digits)
			throws BusinessException {
		UFDouble debit = null;
		UFDouble credit = null;
		if (vos == null)
			return true;
		// Both totals start at zero, so an empty array passes the final check.
		ReturnAmount incur = new ReturnAmount(0.0, 0.0);
		ReturnAmount init = new ReturnAmount(0.0, 0.0);
		for (int i = 0; i < vos.length; i++) {
			 debit = vos[i].getIncur()
					.getDblDebit();
			 credit = vos[i].getIncur()
					.getDblCredit();
			// Each running total is rescaled with 0 - digits after every addition. The final check
			// rescales both sides again with 0 - digits, so that scale decides equality.
			incur.setDblDebit(incur.getDblDebit().add(debit)
					.setScale(0 - digits, 4));
			incur.setDblCredit(incur.getDblCredit()
					.add(credit).setScale( 0 - digits, 4));
			// This running total sums each type's balance pair, not its opening pair. The method
			// therefore compares current-period debits with credits and balance debits with
			// credits.
			init.setDblDebit(init.getDblDebit().add(
					vos[i].getBalance().getDblDebit()).setScale(0 - digits, 4));
			init.setDblCredit(init.getDblCredit().add(
					vos[i].getBalance().getDblCredit()).setScale(0 - digits, 4));

		}
		// True only when both pairs match after rescaling; for example, current totals 500/500
		// with balance totals 800/790 give false.
		if (incur.getDblDebit().setScale(0 - digits,4).equals(
				incur.getDblCredit().setScale(0 - digits,4))
				&& init.getDblCredit().setScale(0 - digits,4).equals(
						init.getDblDebit().setScale(0 - digits,4)))
			return true;
		return false;
	}
}
