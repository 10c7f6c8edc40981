/*
 * Migrates cross-company reconciliation data during an upgrade by turning contrast vouchers and
 * corp contrast records into reconcile occurrence headers and detail rows. The public entry points
 * check the version strings and run a GLReconcileUpdateDMO step. The data step fetches or creates
 * one reconcile definition, loads the corp contrasts with their sub records, then calls
 * dealDataMain before dealDataSub. That order is required because dealDataMain fills the instance
 * maps that dealDataSub reads, and those maps are never cleared, so a reused instance carries
 * entries into later runs. Failures are printed and swallowed, and the RuntimeExceptions thrown by
 * getCorpContrastVOs and getReconcileVO are caught by the callers' own catch blocks.
 */
package nc.bs.gl.reconcileupdate;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import nc.bs.gl.corpcontrast.CorpcontrastDMO;
import nc.bs.gl.corpcontrast.CorpcontrastsubDMO;
import nc.bs.gl.reconcilecenter.ReconcileoccurDMO;
import nc.bs.gl.reconcilecenter.ReconcileoccursubDMO;
import nc.bs.gl.reconcileinit.ReconcileDMO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.vo.gl.corpcontrast.CorpcontrastAllVO;
import nc.vo.gl.corpcontrast.CorpcontrastVO;
import nc.vo.gl.corpcontrast.CorpcontrastsubVO;
import nc.vo.gl.corpsdeal.ContrastvoucherVO;
import nc.vo.gl.reconcilecenter.ReconcileoccurVO;
import nc.vo.gl.reconcilecenter.ReconcileoccursubVO;
import nc.vo.gl.reconcileinit.ReconcileVO;
import nc.vo.pub.util.Convertor;

public class GLReconcileUpdate {
    /**
     * Groups contrast vouchers by contrast code concatenated with the sending voucher pk. Each
     * value is an inner HashMap from contrast voucher pk to its ContrastvoucherVO, so a repeated
     * pk within a group keeps only the last VO.
     */
    private HashMap mainhm = new HashMap();

    /**
     * Maps each contrast voucher pk to its VO. dealDataMain fills it and dealDataSub reads it to
     * find the voucher behind a corp contrast.
     */
    private HashMap pkcontrasthm = new HashMap();

    /**
     * Maps contrast code plus sending voucher pk to the pk of the inserted reconcile occurrence,
     * which lets dealDataSub link each detail row to its header.
     */
    private HashMap contrastcodehm = new HashMap();

    /**
     * Merges the sub VO arrays stored under the keys 0..size-1 into one
     * array without duplicates.
     * 
     * @param hash HashMap
     * @return CorpcontrastsubVO[]
     */
    private CorpcontrastsubVO[] combine(HashMap hash) {
        // The keys must run from 0 to size-1 with no gaps, as getCorpContrastVOs stores them.
        // Duplicates are found with Vector.contains, that is by equals, so the merge takes
        // quadratic time in the number of records.
        Vector vec = new Vector();
        for (int i = 0; i < hash.size(); i++) {
            for (int j = 0; j < ((CorpcontrastsubVO[]) hash.get(new Integer(i))).length; j++) {
                if (!vec
                        .contains(((CorpcontrastsubVO[]) hash.get(new Integer(i)))[j])) {
                    vec.addElement(((CorpcontrastsubVO[]) hash.get(new Integer(i)))[j]);
                }
            }
        }
        return (CorpcontrastsubVO[]) Convertor.convertVectorToArray(vec);
    }

    /**
     * Builds one reconcile occurrence per distinct contrast code and sending voucher, inserts them
     * in one batch, and records their new pks for dealDataSub.
     */
    private ReconcileoccurVO[] dealDataMain(ContrastvoucherVO[] vos) {
        ReconcileoccurVO[] retvos = null;
        ReconcileoccurDMO rodmo = null;
        String[] pk_occurs = null;
        HashMap vouchercodehm = new HashMap();
        Vector vec = new Vector();
        for (int i = 0; i < vos.length; i++) {
            // The group key is the plain concatenation of the two strings, e.g. code "C01" and
            // voucher pk "V9" give "C01V9".
            String keys = vos[i].getM_contrastcode() + vos[i].getPk_voucher_send();
            if (mainhm.get(keys) == null) {
                HashMap temphm = new HashMap();
                temphm.put(vos[i].getPk_contrastvoucher(), vos[i]);
                mainhm.put(keys, temphm);
            } else {
                HashMap temphm = (HashMap) mainhm.get(keys);
                temphm.put(vos[i].getPk_contrastvoucher(), vos[i]);
                mainhm.put(keys, temphm);
            }
            pkcontrasthm.put(vos[i].getPk_contrastvoucher(), vos[i]);
        }
        int index = 0;
        ContrastvoucherVO subvo = null;
        // Each group yields one header whose fields come from whichever VO the inner map's
        // iterator returns first. For a group with several vouchers, the recorder and date
        // therefore come from any one member.
        for (Iterator it = mainhm.values().iterator(); it.hasNext();) {
            HashMap subtemp = (HashMap) it.next();
            subvo = (ContrastvoucherVO) subtemp.values().iterator().next();
            if (vouchercodehm.get(subvo.getM_contrastcode() + subvo.getPk_voucher_send()) == null) {
                ReconcileoccurVO retvo = new ReconcileoccurVO();
                retvo.setCode(subvo.getM_contrastcode());
                retvo.setPk_corp(subvo.getPk_corp());
                retvo.setOccurdate(subvo.getRecorddate());
                retvo.setReconciler(subvo.getRecorder());
                retvo.setPk_voucherself(subvo.getPk_voucher_send());
                index++;
                vec.addElement(retvo);
                vouchercodehm.put(subvo.getM_contrastcode()
                        + subvo.getPk_voucher_send(), subvo.getM_contrastcode());
            }
        }
        try {
            // Empty input produces no headers and returns null before any insert, leaving
            // contrastcodehm untouched.
            if (vec.size() == 0) {
                return null;
            }
            retvos = (ReconcileoccurVO[]) Convertor.convertVectorToArray(vec);
            if (retvos == null || retvos.length == 0) {

            } else {
                rodmo = new ReconcileoccurDMO();
                pk_occurs = rodmo.insertArray(retvos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pks returned by insertArray are assigned by position, so pk_occurs[i] must belong to
        // retvos[i].
        for (int i = 0; i < retvos.length; i++) {
            retvos[i].setPk_reconcileoccur(pk_occurs[i]);
            contrastcodehm.put(retvos[i].getCode() + retvos[i].getPk_voucherself(),
                    retvos[i].getPk_reconcileoccur());
        }
        return retvos;
    }

    /**
     * Creates one reconcile occurrence detail per corp contrast that has both self and contrast
     * sub records and whose contrast voucher was seen by dealDataMain, then inserts the details in
     * one batch.
     */
    private void dealDataSub(ReconcileVO recolcilevo, CorpcontrastAllVO[] corpvos) {
        Vector vec = new Vector();
        ReconcileoccursubDMO rosubdmo = null;
        ReconcileoccursubVO[] rosubvos = null;
        HashMap detailhm = new HashMap();
        for (int i = 0; i < corpvos.length; i++) {
            String pk_contrastvoucher = corpvos[i].getParent()
                    .getPk_contrastvoucher();
            ContrastvoucherVO cvvo = (ContrastvoucherVO) pkcontrasthm
                    .get(pk_contrastvoucher);
            // Corp contrasts whose voucher pk is not in pkcontrasthm are skipped; if dealDataMain
            // has not run, that is all of them.
            if (cvvo == null) {
                continue;
            }
            if (corpvos[i].getChild_self() == null
                    || corpvos[i].getChild_self().length <= 0) {
            } else {
                // detailhm allows at most one row per self voucher detail pk. If two corp
                // contrasts start with the same self detail, only the first one yields a row.
                if (detailhm.get(corpvos[i].getChild_self()[0].getPk_voucherdetail()) == null) {
                    String contrastcode = cvvo.getM_contrastcode();
                    String contrastsendvoucherpk = cvvo.getPk_voucher_send();
                    String reconciloccurpk = (String) contrastcodehm.get(contrastcode
                            + contrastsendvoucherpk);
                    if (corpvos[i].getChild_contrast() == null
                            || corpvos[i].getChild_contrast().length <= 0) {
                    } else if (corpvos[i].getChild_self() == null
                            || corpvos[i].getChild_self().length <= 0) {
                    } else {
                        // Only the first self and the first contrast sub record feed the row, and
                        // further entries in either array are ignored. Stat starts at 0, and
                        // pk_reconcile ties every row to the single definition from
                        // getReconcileVO.
                        ReconcileoccursubVO rosubvo = new ReconcileoccursubVO();
                        rosubvo.setConfirmdate(cvvo.getCheckdate());
                        rosubvo.setConfirmer(cvvo.getChecker());
                        rosubvo.setPk_corp(cvvo.getPk_corp());
                        rosubvo.setPk_detailother(corpvos[i].getChild_contrast()[0]
                                .getPk_voucherdetail());
                        rosubvo.setPk_detailself(corpvos[i].getChild_self()[0]
                                .getPk_voucherdetail());
                        rosubvo.setPk_othercorp(corpvos[i].getParent()
                                .getPk_corp_contrast());
                        rosubvo.setPk_othervoucher(cvvo.getPk_voucher_receive());
                        // The header pk is looked up under the same concatenated key that
                        // dealDataMain used when filling contrastcodehm.
                        rosubvo.setPk_reconcileoccur(reconciloccurpk);
                        rosubvo.setPk_reconcile(recolcilevo.getPk_reconcile());
                        rosubvo.setStat(new Integer(0));
                        vec.addElement(rosubvo);
                        detailhm.put(corpvos[i].getChild_self()[0].getPk_voucherdetail(),
                                corpvos[i].getChild_self()[0].getPk_voucherdetail());
                    }
                }
            }
        }
        // With nothing collected, no DMO is created and no insert runs.
        if (vec.size() == 0) {
            return;
        }
        rosubvos = (ReconcileoccursubVO[]) Convertor.convertVectorToArray(vec);
        try {
            rosubdmo = new ReconcileoccursubDMO();
            rosubdmo.insertArray(rosubvos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteCVReault(CorpcontrastAllVO[] allvos) {

    }

    /**
     * Loads all corp contrasts that have a contrast voucher together with
     * their sub records; the sub records are queried in batches of 500 keys.
     * 
     * @return CorpcontrastAllVO[]
     */
    private CorpcontrastAllVO[] getCorpContrastVOs() {
        CorpcontrastAllVO[] voAll = null;
        CorpcontrastVO[] corpcontrasts = null;
        try {
            CorpcontrastDMO dmo = new CorpcontrastDMO();
            String sParamStr = " pk_contrastvoucher is not null ";
            corpcontrasts = dmo.queryByCondition(sParamStr);
            Vector vec = new Vector();
            HashMap hash = new HashMap();
            int m = (corpcontrasts.length - 1) / 500 + 1;
            int l;
            // There are (n-1)/500 full batches of exactly 500 keys, and the remaining batch is
            // handled after the loop. For n=1200, two batches cover indexes 0..999 and the tail
            // covers 1000..1199 under key 2. For n=500 there is no full batch and the tail takes
            // all 500 under key 0. For n=0 the expression is 0 and no query runs.
            for (l = 0; l < (corpcontrasts.length - 1) / 500; l++) {
                String sWhereStr = "";
                for (int i = 0; i < 500; i++) {
                    // Keys are quoted and joined with commas into an IN list, such as 'p1','p2'.
                    sWhereStr += (sWhereStr.length() > 0 ? "," : "") + "'"
                            + corpcontrasts[l * 500 + i].getPk_corpcontrast() + "'";
                }
                CorpcontrastsubVO[] vochilds = null;
                if (sWhereStr.length() > 0) {
                    sWhereStr = " pk_corpcontrast in (" + sWhereStr + ")";
                    CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
                    vochilds = dmosub.queryByCondition(sWhereStr);
                    vec.addElement(vochilds);
                    hash.put(new Integer(l), vochilds);
                }
            }
            String sWhereStr = "";
            CorpcontrastsubVO[] vochilds = null;
            // l is left at the number of full batches, so the tail starts at 500*l and is stored
            // under the next key, keeping the keys contiguous for combine.
            for (int i = 500 * l; i < corpcontrasts.length; i++) {
                sWhereStr += (sWhereStr.length() > 0 ? "," : "") + "'"
                        + corpcontrasts[i].getPk_corpcontrast() + "'";
            }
            if (sWhereStr.length() > 0) {
                sWhereStr = " pk_corpcontrast in (" + sWhereStr + ")";
                CorpcontrastsubDMO dmosub = new CorpcontrastsubDMO();
                vochilds = dmosub.queryByCondition(sWhereStr);
                vec.addElement(vochilds);
                hash.put(new Integer(l), vochilds);
            }
            vochilds = combine(hash);
            int ipoint = 0;
            // One CorpcontrastAllVO is built per parent, in the same order as corpcontrasts.
            voAll = new CorpcontrastAllVO[corpcontrasts.length];
            for (int i = 0; i < corpcontrasts.length; i++) {
                CorpcontrastAllVO vo = new CorpcontrastAllVO();
                voAll[i] = vo;
                voAll[i].setParent(corpcontrasts[i]);
                if (vochilds == null) {

                } else {
                    Vector vSelf = new Vector();
                    Vector vContrast = new Vector();
                    // Children are split per parent by a forward cursor, which relies on the
                    // merged sub records being grouped in the same order as the parents. For
                    // parents A and B with children a1, a2 and b1: A takes a1 and a2, meets b1 at
                    // index 2 and breaks with ipoint 2. B then starts at index 2, takes b1 and
                    // reaches the end of the loop.
                    for (int j = ipoint; j < vochilds.length; j++) {
                        ipoint = j;
                        if (corpcontrasts[i].getPk_corpcontrast().equals(
                                vochilds[j].getPk_corpcontrast())) {
                            // A true getBself puts the record on the self side; anything else goes
                            // to the contrast side.
                            if (vochilds[j].getBself().booleanValue()) {
                                vSelf.addElement(vochilds[j]);
                            } else {
                                vContrast.addElement(vochilds[j]);
                            }
                        } else {
                            CorpcontrastsubVO[] voSelf = new CorpcontrastsubVO[vSelf
                                    .size()];
                            vSelf.copyInto(voSelf);
                            voAll[i].setChild_self(voSelf);
                            CorpcontrastsubVO[] voContrast = new CorpcontrastsubVO[vContrast
                                    .size()];
                            vContrast.copyInto(voContrast);
                            voAll[i].setChild_contrast(voContrast);
                            vSelf = new Vector();
                            vContrast = new Vector();
                            break;
                        }
                    }
                    // After a break both vectors are fresh and empty, so this block only fires
                    // when the loop ends while still collecting, as for the last parent. A parent
                    // whose loop breaks at once gets empty arrays, while a parent whose loop never
                    // runs keeps null children.
                    if (vSelf.size() > 0 || vContrast.size() > 0) {
                        CorpcontrastsubVO[] voSelf = new CorpcontrastsubVO[vSelf
                                .size()];
                        vSelf.copyInto(voSelf);
                        voAll[i].setChild_self(voSelf);
                        CorpcontrastsubVO[] voContrast = new CorpcontrastsubVO[vContrast
                                .size()];
                        vContrast.copyInto(voContrast);
                        voAll[i].setChild_contrast(voContrast);
                        vSelf = new Vector();
                        vContrast = new Vector();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A load failure is rethrown wrapped, so the caller's try block skips dealDataMain and
            // dealDataSub.
            throw new RuntimeException(e);
        }
        return voAll;
    }

    /**
     * Returns the existing "230TOV30" reconcile definition, creating it if
     * none exists yet.
     * 
     * @return ReconcileVO
     */
    private ReconcileVO getReconcileVO() {
        // The probe VO carries the code, the localized name and pk_corp. queryByVO looks for a
        // match with it, and if several exist, the first one is used.
        ReconcileVO vo = new ReconcileVO();
        vo.setCode("230TOV30");
        vo.setName(NCLangResOnserver.getInstance().getStrByID("200213",
                "UPP200213-000534"));
        vo.setPk_corp("0001");
        ReconcileVO[] queryvo = null;
        ReconcileDMO dmo = null;
        try {
            dmo = new ReconcileDMO();
            queryvo = dmo.queryByVO(vo, new Boolean(true));
            if (queryvo == null || queryvo.length == 0) {
                // insert returns the new pk, which is copied onto the probe so that callers can
                // use the probe itself as the definition.
                String pk_reconcilevo = dmo.insert(vo);
                vo.setPk_reconcile(pk_reconcilevo);
                return vo;
            } else {
                return queryvo[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the query or the insert failed, there is no pk_reconcile, so the error is passed on.
            if (queryvo == null || queryvo.length == 0) {
                throw new RuntimeException(e);
            } else {
                return queryvo[0];
            }
        }
    }

    /**
     * @return ContrastvoucherVO[]
     */
    private ContrastvoucherVO[] getSendedAndConfirmed() {
        return null;
    }

    public void updateData230(String oldVersionNumber, String newVersionNumber)
            throws RemoteException {
        Logger.debug("@@@@@@@@@@@@@@----------------进入协同升级程序-----------------@@@@@@@@@@@@@@");
        
        // A null old version ends the method before any work.
        if (oldVersionNumber==null){
            Logger.debug("@@@@@@@@@@@@@@----------------退出协同升级程序（新安装）-----------------@@@@@@@@@@@@@@");
            return;
        }
        
        // Only an old version string starting with "2.3", such as "2.30", continues.
        if (!oldVersionNumber.startsWith("2.3")) {
            Logger.debug("@@@@@@@@@@@@@@----------------退出协同升级程序因为（非230）-----------------@@@@@@@@@@@@@@");
            return;
        }
        Logger.debug("@@@@@@@@@@@@@@----------------开始升级协同凭证节点-----------------@@@@@@@@@@@@@@");
        // updateFuncode has its own try block, so its failure does not stop the data migration
        // below.
        try {
            GLReconcileUpdateDMO dmo = new GLReconcileUpdateDMO();
            dmo.updateFuncode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("@@@@@@@@@@@@@@----------------升级协同凭证节点结束-----------------@@@@@@@@@@@@@@");
        Logger.debug("@@@@@@@@@@@@@@----------------开始升级230协同凭证数据-----------------@@@@@@@@@@@@@@");
        try {
            // getReconcileVO runs before the voucher check, so the definition is created even when
            // there are no vouchers to migrate.
            ReconcileVO rvo = getReconcileVO();
            ContrastvoucherVO[] vos = getSendedAndConfirmed();
            if (vos == null || vos.length == 0) {
                Logger.debug("@@@@@@@@@@@@@@----------------升级230协同凭证数据结束-----------------@@@@@@@@@@@@@@");
                return;
            }
            // Corp contrasts are loaded before dealDataMain, and dealDataMain must precede
            // dealDataSub because it fills pkcontrasthm and contrastcodehm.
            CorpcontrastAllVO[] corpvos = getCorpContrastVOs();
            dealDataMain(vos);
            dealDataSub(rvo, corpvos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debug("@@@@@@@@@@@@@@----------------升级230协同凭证数据结束-----------------@@@@@@@@@@@@@@");
    }


	/**
	 * Runs the dealclass update when the new version string contains "3.11" anywhere, such as
	 * "3.11" or "V3.11.1". With a null old version or any other new version, it does nothing.
	 */
	public void updateData(String oldVersionNumber,String newVersionNumber) throws RemoteException {
		if (oldVersionNumber==null) return;
		if (newVersionNumber.indexOf("3.11")>=0)
		{
			Logger.debug("@@@@@@@@@@@@@@----------------V31GRUPDATESTART-----------------@@@@@@@@@@@@@@");
			// A failure in updateDealclass is printed and swallowed, and the closing log line is
			// still written.
			try {
				GLReconcileUpdateDMO dmo = new GLReconcileUpdateDMO();
				dmo.updateDealclass();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.debug("@@@@@@@@@@@@@@----------------V31GRUPDATESTART-----------------@@@@@@@@@@@@@@");
		}
		else
			return;
	}
	
	
	/**
	 * Repeats the data migration of updateData230 without the version checks or the updateFuncode
	 * step.
	 */
	public void updateOldReconcile() {
        try {
            ReconcileVO rvo = getReconcileVO();
            ContrastvoucherVO[] vos = getSendedAndConfirmed();
            if (vos == null || vos.length == 0) {
                Logger.debug("@@@@@@@@@@@@@@----------------升级230协同凭证数据结束-----------------@@@@@@@@@@@@@@");
                return;
            }
            CorpcontrastAllVO[] corpvos = getCorpContrastVOs();
            dealDataMain(vos);
            dealDataSub(rvo, corpvos);
        } catch (Exception e) {
            e.printStackTrace();
        }

	}

}
