/*
 * Reads, writes and reverses verification logs by delegating to VerifyLogDMO and VerifyDetailDMO,
 * logging each failure and rethrowing it, with most public methods wrapping it in a
 * BusinessException. Display queries run getDispLogs, then addInfo, which calls addVouchTypeInfo,
 * builds display voucher numbers, attaches auxiliary accounting arrays and sorts the rows.
 * Verifying runs adjustLogsInfo, inserts the logs, merges them per verification detail with
 * mergeDetailLog, locks the vouchers and updates each detail. Unverifying from display rows builds
 * a PK temp table and passes it to unVerify(String). The only shared state is the static logger.
 */
package nc.bs.glrp.verify;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import nc.bs.glverifycom.GlVerifyComBO;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.gl.pub.GLKeyLock;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glpub.GlBusinessException;
import nc.vo.glpub.IVoAccess;
import nc.vo.glrp.pub.VerifyMsg;
import nc.vo.glrp.verify.GlVerifyDisplogVO;
import nc.vo.glrp.verify.LogFilterCondVO;
import nc.vo.glrp.verify.VerifyDetailVO;
import nc.vo.glrp.verify.VerifyLogVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

/**
 * Inherits from VerifyDetailBO the helpers used here: getVouchertypes, catVouchertypename and
 * appendZero.
 */
public class VerifyLogBO extends VerifyDetailBO {

    /**
     * Static logger shared by all instances; the lock paths use Logger instead.
     */
    private static final Log log = Log.getInstance(VerifyLogBO.class);

    /**
     * 显示凭证号
     */
    private GlVerifyDisplogVO[] addInfo(GlVerifyDisplogVO vos[]) throws Exception {
        try {
            // Null or empty input yields null rather than an empty array, so getDispLogs can
            // return null.
            if (vos == null || vos.length <= 0) return null;

            // Voucher type names must be filled first, because the display numbers built below
            // read the sub-names this step sets.
            vos = addVouchTypeInfo(vos);

            GlVerifyComBO glbo = new GlVerifyComBO();
            // Per-call cache from auxiliary accounting id to its AssVO array; credit and debit ids
            // share it, so an id seen on either side is queried only once.
            Hashtable hash = new Hashtable();
            Object oValue = null;
            // 对凭证号进行0补齐
            appendZero((IVoAccess[]) vos, new int[] { 219, 220 }, 4);

            // Each row is changed in place; the same array object is returned.
            for (int i = 0; i < vos.length; i++) {
                // 显示的借方凭证号
                if (vos[i].getDebit_vouchNo() != null && vos[i].getDebit_vouchNo().trim().length() > 0) {
                    // With a sub-name the display number becomes "subname-number", e.g. sub-name
                    // "A" and number "12" give "A-12"; otherwise the bare number is shown.
                    if (vos[i].getDebit_VoucherTypeSubName() != null) {
                        vos[i].setDebit_dispVouchNo(vos[i].getDebit_VoucherTypeSubName() + "-" + //凭证分类-凭证号
                                vos[i].getDebit_vouchNo());
                    } else {
                        vos[i].setDebit_dispVouchNo(vos[i].getDebit_vouchNo());
                    }
                }

                // 显示的贷方凭证号
                if (vos[i].getCredit_vouchNo() != null && vos[i].getCredit_vouchNo().trim().length() > 0) {
                    if (vos[i].getCredit_VoucherTypeSubName() != null) {
                        vos[i].setCredit_dispVouchNo(vos[i].getCredit_VoucherTypeSubName() + "-" + //凭证分类-凭证号
                                vos[i].getCredit_vouchNo());
                    } else {
                        vos[i].setCredit_dispVouchNo(vos[i].getCredit_vouchNo());
                    }
                }

                // 填充贷方辅助核算[PK_GLASS]
                if (vos[i].getCredit_assid() != null && vos[i].getCredit_assid().trim().length() > 0) {
                    oValue = hash.get(vos[i].getCredit_assid());
                    if (oValue == null) {
                        oValue = glbo.queryAll(vos[i].getCredit_assid());
                        // A null query result is not cached, so the same id is queried again on
                        // its next occurrence and the row's AssVO stays unset.
                        if (oValue != null) {
                            hash.put(vos[i].getCredit_assid(), oValue);
                            vos[i].setCredit_AssVO((AssVO[]) oValue);
                        }
                    } else {
                        vos[i].setCredit_AssVO((AssVO[]) oValue);
                    }
                }

                // 填充借方辅助核算[PK_GLASS]
                if (vos[i].getDebit_Assid() != null && vos[i].getDebit_Assid().trim().length() > 0) {
                    oValue = hash.get(vos[i].getDebit_Assid());
                    if (oValue == null) {
                        oValue = glbo.queryAll(vos[i].getDebit_Assid());
                        if (oValue != null) {
                            hash.put(vos[i].getDebit_Assid(), oValue);
                            vos[i].setDebit_AssVO((AssVO[]) oValue);
                        }
                    } else {
                        vos[i].setDebit_AssVO((AssVO[]) oValue);
                    }
                }
            }
            // Sorting has its own catch: a sort failure is only logged and the rows are returned
            // unsorted instead of failing the query.
            try {
                // 对记录排序
                int iIndex[] = { 206, 202, 205 };
                CShellSort objShellSort = new CShellSort();
                CVoSortTool objVoSortTool = new CVoSortTool();
                objVoSortTool.setSortIndex(iIndex);
                // The sort keys are the field indexes listed in iIndex, applied in that order.
                objShellSort.sort(vos, objVoSortTool, false);
            } catch (Exception e) {
                log.error(e);
            }
            return vos;
        } catch (Exception e) {
            log.error(e);
            throw e;
        }
    }

    /**
     * 填充凭证类别
     */
    private GlVerifyDisplogVO[] addVouchTypeInfo(GlVerifyDisplogVO vos[]) throws Exception {
        try {
            // Passing null fetches voucher types without a filter; the same list serves both calls
            // below.
            VouchertypeVO[] voTypes = getVouchertypes(null); // 凭证类别

            // The two calls fill one side each, using separate field index triples that are passed
            // through as given.
            catVouchertypename((IVoAccess[]) vos, voTypes, 232, 234, 236);
            catVouchertypename((IVoAccess[]) vos, voTypes, 233, 235, 237);
            return vos;
        } catch (Exception e) {
            log.error(e);
            throw e;
        }
    }

    /**
     * 调整下核销日志信息(核销明细PK , 核销凭证)
     */
    private VerifyLogVO adjustLogInfo(VerifyLogVO voLog) {
        // Both getData and getOppData must be VerifyDetailVO instances and non-null, or the casts
        // or getters throw.
        if (voLog == null) return voLog;
        VerifyDetailVO vo = (VerifyDetailVO) voLog.getData();
        VerifyDetailVO voOpp = (VerifyDetailVO) voLog.getOppData();

        // Fields without a suffix come from the log's own detail, while the "by" fields and the
        // "1" fields come from the opposite detail.
        voLog.setBusinessdate(vo.getBusinessdate());
        voLog.setBybusinessdate(voOpp.getBusinessdate());
        voLog.setByvoucherdate(voOpp.getPrepareddate());

        voLog.setPk_detail(vo.getPk_detail());
        voLog.setPk_detail1(voOpp.getPk_detail());

        voLog.setPk_voucher(vo.getPk_voucher());
        voLog.setPk_voucher1(voOpp.getPk_voucher());
        voLog.setVoucherdate(vo.getVoucherDate());
        return voLog;
    }

    /**
     * 调整下核销日志信息(核销明细PK , 核销凭证)
     */
    private VerifyLogVO[] adjustLogsInfo(VerifyLogVO voLogs[]) {
        // Same copy as adjustLogInfo, done in place for each element; a null element or null data
        // throws NullPointerException.
        if (voLogs == null) return voLogs;
        VerifyDetailVO vo = null;
        VerifyDetailVO voOpp = null;
        for (int i = 0; i < voLogs.length; i++) {
            vo = (VerifyDetailVO) voLogs[i].getData();
            voOpp = (VerifyDetailVO) voLogs[i].getOppData();

            voLogs[i].setBusinessdate(vo.getBusinessdate());
            voLogs[i].setBybusinessdate(voOpp.getBusinessdate());
            voLogs[i].setByvoucherdate(voOpp.getPrepareddate());

            voLogs[i].setPk_detail(vo.getPk_detail());
            voLogs[i].setPk_detail1(voOpp.getPk_detail());

            voLogs[i].setPk_voucher(vo.getPk_voucher());
            voLogs[i].setPk_voucher1(voOpp.getPk_voucher());
            voLogs[i].setVoucherdate(vo.getVoucherDate());
        }
        return voLogs;
    }

    /**
     * 实现业务功能
     */
    public void delete(VerifyLogVO vo) throws BusinessException {
        try {
            VerifyLogDMO dmo = new VerifyLogDMO();
            dmo.delete(vo);
        } catch (Exception e) {
            log.error(e); // 记录日志
            // The cause is kept so the DMO failure stays visible to callers.
            throw new BusinessException("VerifyLogBO::delete(VerifyLogPK) Exception!", e);
        }
    }

    @Override
    public void ejbCreate() {
    }

    /**
     * 根据条件获取核销显示日志
     */
    public GlVerifyDisplogVO[] getDispLogs(LogFilterCondVO voConds) throws BusinessException {
        try {
            VerifyLogDMO dmo = new VerifyLogDMO();
            // Rows from the DMO are enriched and sorted by addInfo; an empty query result comes
            // back as null.
            return addInfo(dmo.queryDispLog(voConds));
        } catch (Exception e) {
            log.error(e);
            throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000730"), e);
        }

    }

    /**
     * 根据LogFilterCondVO获取核销日志
     */
    public VerifyLogVO[] getLogData(LogFilterCondVO voCond) throws BusinessException {
        try {
            VerifyLogDMO dmo = new VerifyLogDMO();
            // Returns the DMO result unchanged, without adjustLogsInfo or merging.
            return dmo.queryLogs(voCond);
        } catch (Exception e) {
            log.error(e);
            throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000731"), e);
        }
    }

    /**
     * 获取核销标识
     */
    public String getVerifyBatchid() throws BusinessException {
        try {
            VerifyLogDMO dmo = new VerifyLogDMO();
            return dmo.getVerifyBatchid();
        } catch (Exception e) {
            log.error(e); // 记录日志
            throw new BusinessException("VerifyLogBO::getVerifyBatchid() Exception!", e);
        }
    }

    /**
     * 实现业务功能
     */
    public String insert(VerifyLogVO verifyLog) throws BusinessException {
        try {
            VerifyLogDMO dmo = new VerifyLogDMO();
            String key = dmo.insert(verifyLog);
            return key;
        } catch (Exception e) {
            log.error(e); // 记录日志
            throw new BusinessException("VerifyLogBO::insert(VerifyLogVO) Exception!", e);
        }
    }

    /**
     * 合并日志 - 根据核销明细pk
     */
    private VerifyLogVO[] mergeDetailLog(VerifyLogVO vologs[]) throws Exception {
        try {
            // Empty or null input is returned as is.
            if (vologs == null || vologs.length <= 0) return vologs;
            Hashtable hash = new Hashtable();
            Object oTemp = null;
            VerifyLogVO voTemp = null;
            for (int i = 0; i < vologs.length; i++) {
                // Hashtable.get throws NullPointerException for a null key, so every log needs a
                // verification detail PK.
                oTemp = hash.get(vologs[i].getPk_VerifyDetail());
                // When a log with the same detail PK was already seen, the current log absorbs its
                // totals and replaces it in the table, so the last log for a PK carries the
                // running sum; e.g. three logs with credit 10, 20 and 5 leave one log with 35.
                if (oTemp != null) { // 找到
                    voTemp = (VerifyLogVO) oTemp;
                    // 金额
                    vologs[i].setCreDitBalaMny_b(vologs[i].getCreDitBalaMny_b().add(voTemp.getCreDitBalaMny_b(),
                            voTemp.getCreDitBalaMny_b().getPower()));
                    vologs[i].setCreDitBalaMny_f(vologs[i].getCreDitBalaMny_f().add(voTemp.getCreDitBalaMny_f(),
                            voTemp.getCreDitBalaMny_f().getPower()));
                    vologs[i].setCreDitBalaMny_y(vologs[i].getCreDitBalaMny_y().add(voTemp.getCreDitBalaMny_y(),
                            voTemp.getCreDitBalaMny_y().getPower()));

                    vologs[i].setDebitBalaMny_b(vologs[i].getDebitBalaMny_b().add(voTemp.getDebitBalaMny_b(),
                            voTemp.getDebitBalaMny_b().getPower()));
                    vologs[i].setDebitBalaMny_f(vologs[i].getDebitBalaMny_f().add(voTemp.getDebitBalaMny_f(),
                            voTemp.getDebitBalaMny_f().getPower()));
                    vologs[i].setDebitBalaMny_y(vologs[i].getDebitBalaMny_y().add(voTemp.getDebitBalaMny_y(),
                            voTemp.getDebitBalaMny_y().getPower()));

                    // 数量
                    vologs[i].setVerifycreditquantity(vologs[i].getVerifycreditquantity().add(
                            voTemp.getVerifycreditquantity(), voTemp.getVerifycreditquantity().getPower()));

                    vologs[i].setVerifydebitquantity(vologs[i].getVerifydebitquantity().add(
                            voTemp.getVerifydebitquantity(), voTemp.getVerifydebitquantity().getPower()));
                }
                hash.put(vologs[i].getPk_VerifyDetail(), vologs[i]);
            }
            // 将hash中结果集取出
            ArrayList al = new ArrayList();
            Enumeration em = hash.elements();
            while (em.hasMoreElements()) {
                al.add(em.nextElement());
            }
            // Reached only when the input was non-empty, so in practice at least one merged log is
            // returned.
            if (al.size() <= 0) return null;
            VerifyLogVO[] vos = new VerifyLogVO[al.size()];
            vos = (VerifyLogVO[]) al.toArray(vos);
            return vos;
        } catch (Exception e) {
            log.error(e);
            throw e;
        }
    }

    /**
     * 核销确认
     */
    public void onVerifyConfirm(UFBoolean bFlag) throws BusinessException {
        // Always throws; confirming a verification is not supported through this service.
        throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("20021201", "UPP20021201-000024"));
    }

    public VerifyLogVO[] queryAll(String pk_glorgbook) throws BusinessException {
        VerifyLogVO[] verifyLogs = null;
        try {
            VerifyLogDMO dmo = new VerifyLogDMO();
            verifyLogs = dmo.queryAll(pk_glorgbook);
        } catch (Exception e) {
            log.error(e);
            throw new BusinessException("VerifyLogBean::queryAll(String pk_glorgbook) Exception!", e);
        }
        return verifyLogs;
    }

    /**
     * 反核销
     * 
     * @param tmpTable
     * @throws BusinessException
     */
    public void unVerify(String tmpTable) throws BusinessException {
        try {

            VerifyLogDMO logdmo = new VerifyLogDMO();
            VerifyDetailDMO detaildmo = new VerifyDetailDMO();
            int iResult = 0;
            // The steps run in a fixed order: a balance temp table is derived from tmpTable, the
            // affected details are deleted and batch-updated from it, and only then are the logs
            // listed in tmpTable deleted.
            String verifyDetailBalanceTmpTable = detaildmo.createVerifyDetailBalanceTempTable(tmpTable);
            detaildmo.deleteDetailVOs(verifyDetailBalanceTmpTable);
            detaildmo.updateBatch(verifyDetailBalanceTmpTable);
            logdmo.deleteBatch(tmpTable);

        } catch (Exception e) {
            // Any step's failure is wrapped; work done by earlier steps is undone only if the
            // surrounding transaction rolls back.
            Logger.error(e.getMessage(), e);
            throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000732"), e);
        }
    }

    /**
     * 反核销(弃用)
     */
    public void unVerify(VerifyLogVO[] voLogs) throws BusinessException {
        Logger.error("该方法不应该被使用:VerifyLogBO#unVerify(VerifyLogVO[] arg0)");
        // Always throws; callers must use unVerify(String) or unVerifyWithDisp.
        throw new GlBusinessException("该方法不应该被使用:VerifyLogBO#unVerify(VerifyLogVO[] arg0)");
    }

    /**
     * 根据核销日志显示vo进行取消核销
     */
    public void unVerifyWithDisp(GlVerifyDisplogVO[] vo) throws BusinessException {
        try {
            VerifyLogDMO dmo = new VerifyLogDMO();

            GlVerifyDisplogVO[] vodisplogs = (GlVerifyDisplogVO[]) vo;
            // An empty or null selection returns without touching the database.
            if (vodisplogs == null || vodisplogs.length <= 0) return;

            VerifyLogVO voResults[] = null;
            String tempTab = null;
            try {
                // The display rows' PKs are written into a temporary table, whose name is then
                // handed to unVerify.
                tempTab = dmo.createPKsTempTable(vo);
            } catch (Exception e) {
                e.printStackTrace();
                // Converted to SQLException so the outer catch wraps it with the unverify message
                // like any other failure.
                throw new java.sql.SQLException(e.getMessage());
            }
            unVerify(tempTab);
        } catch (Exception e) {
            log.error(e); // 记录日志
            throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000733"), e);
        }
    }

    /**
     * 实现业务功能
     */
    public void update(VerifyLogVO verifyLog) throws BusinessException {
        try {
            VerifyLogDMO dmo = new VerifyLogDMO();
            dmo.update(verifyLog);
        } catch (Exception e) {
            log.error(e); // 记录日志
            throw new BusinessException("VerifyLogBO::update(VerifyLogVO) Exception!", e);
        }
    }

    /**
     * 核销 - 入库
     * 
     * @param logs
     * @throws BusinessException
     */
    public void verify(VerifyLogVO[] logs) throws BusinessException {
    	
    	// Nothing is inserted or locked for an empty or null array.
    	if(logs==null||logs.length<=0){
    		return;
    	}
    	/**
    	 * 凭证锁
    	 */
    	boolean bLockSuccess = false;
    	List<String> lockPkList = new ArrayList<String>();
        try {

            VerifyLogDMO logdmo = new VerifyLogDMO();
            int iResult = 0;
            // adjustLogsInfo sets the voucher PK fields in place before insertion, and the merged
            // array below reuses these objects, so the lock loop can read getPk_voucher and
            // getPk_voucher1.
            logdmo.insertArray(adjustLogsInfo(logs));
            // After merging there is one log per verification detail PK, carrying the summed
            // amounts and quantities; its order follows the Hashtable, not the input.
            logs = mergeDetailLog(logs);
            // Each voucher PK is locked at most once per call, even when several logs share it.
            // lockPkList records every PK whose lock is held.
            for (int i = 0; i < logs.length; i++) {
            	
            	//核销凭证加锁
				if(!lockPkList.contains(logs[i].getPk_voucher())){
				 // Both sides' vouchers are locked before their detail is updated, so two vouchers
				 // per merged log may be locked.
				 bLockSuccess = GLKeyLock.lockKey(logs[i].getPk_voucher(), null, "gl_voucher");
				 if(!bLockSuccess){
				     // Locks taken by earlier iterations are still released by the finally block
				     // when this throws.
				     throw new GlBusinessException(VerifyMsg.MSG_VOUCH_LOCK);
				 }
				 lockPkList.add(logs[i].getPk_voucher());
				}
				if(!lockPkList.contains(logs[i].getPk_voucher1())){
				   bLockSuccess = GLKeyLock.lockKey(logs[i].getPk_voucher1(), null, "gl_voucher");
				   if(!bLockSuccess){
				       throw new GlBusinessException(VerifyMsg.MSG_VOUCH_LOCK);
				   }
				   lockPkList.add(logs[i].getPk_voucher1());
				}
				if(!bLockSuccess){
   	    		    throw new GlBusinessException(VerifyMsg.MSG_VOUCH_LOCK);
   	    	    }
            	
                // Passing true applies the merged amounts to the detail; a result of zero or less
                // means no row changed and throws so the transaction rolls back.
                iResult = logdmo.updateDetail(logs[i], true);
                if (iResult <= 0)
                    throw new java.sql.SQLException(VerifyMsg.MSG_VOUCH_LOCK);
                // 抛出异常,回滚事务
            }
        } catch (Exception e) {
            Logger.error(e.getMessage(), e);
            // The original message is kept as the BusinessException message, so lock failures
            // reach the caller with VerifyMsg.MSG_VOUCH_LOCK text.
            throw new BusinessException(e.getMessage(), e);
        }
        finally{
        	// Keys are freed here, after the commit or failure path, for every lock that is held.
        	{	
        		for(String lockPk:lockPkList){
        			// Released with the same table name "gl_voucher" used to lock.
        			GLKeyLock.freeKey(lockPk, null, "gl_voucher");//解锁
        		}
        	}
        }
    }

    /**
     * 根据核销结果显示进行核销 - 入库
     * 
     * @param vologs
     * @throws BusinessException
     */
    public void verifyWithDisp(GlVerifyDisplogVO[] vologs) throws BusinessException {
        try {
            VerifyLogDMO dmo = new VerifyLogDMO();
            // Display rows are resolved to full logs before verify; errors from verify are wrapped
            // a second time with the verify message.
            verify(dmo.queryLogs(vologs));
        } catch (Exception e) {
            log.error(e); // 记录日志
            throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000735"), e);
        }
    }

}
