/*
 * Turns primary keys held in ReconcileManageVO rows into display names for reconciliation screens.
 * The two public entry points gather every distinct non-blank org book key from both sides of the
 * rows and resolve them in one batch call to BDGLOrgBookAccessor. They then run the private passes
 * that fill in voucher type, preparer, reconciler and org book names. matchShowDataConfirm first
 * rebuilds each row through convertConfirm with the self and contrast sides swapped, so the
 * counterpart's entry is seen from the confirming side. The private passes write into the VO
 * objects they receive and return the same array.
 */
package nc.bs.gl.reconcilepub;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.reconcilecenter.ReconcileManageVO;
import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

public class DataDispose {
    /**
     * Created eagerly when the class loads; the class has no other fields, so one instance serves
     * every caller.
     */
    private static DataDispose instance = new DataDispose();
    
    public static DataDispose getInstance() {
        return instance;
    }
    
    // 匹配操作，就是将账簿显示成名称
    public ReconcileManageVO[] matchShow(ReconcileManageVO[] vos) {
        // Null or empty input yields null rather than an empty array, so callers must check for
        // null.
        if (null == vos || vos.length == 0) {
            return null;
        }
        // A set makes sure a book that appears on several rows, or as both self and contrast, is
        // looked up once. For example, rows with self A and contrast B, and with self B and
        // contrast C, ask for the three keys A, B and C.
        HashSet<String> orgbookSet = new HashSet<String>();
        HashMap<String, String> orgbookMap = new HashMap<String, String>();
        GlorgbookVO[] orgbookvos = null;
        for (int i = 0; null != vos && i < vos.length; i++) {
            if (null != vos[i].getPk_orgbook_self()
                    && vos[i].getPk_orgbook_self().trim().length() > 0) {
                orgbookSet.add(vos[i].getPk_orgbook_self());
            }
            if (null != vos[i].getPk_orgbook_contrast()
                    && vos[i].getPk_orgbook_contrast().trim().length() > 0) {
                orgbookSet.add(vos[i].getPk_orgbook_contrast());
            }
        }
        if (orgbookSet.size() > 0) {
            String[] orgbookpks = new String[orgbookSet.size()];
            orgbookSet.toArray(orgbookpks);
            // One batched lookup replaces a call per row; books it does not return are simply
            // absent from the map.
            orgbookvos = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKeys(orgbookpks);
            for (int k = 0; null != orgbookvos && k < orgbookvos.length; k++) {
                orgbookMap.put(orgbookvos[k].getPrimaryKey(), orgbookvos[k].getGlorgbookname());
            }
        }
        // 将凭证类别转换成名称
        vos = matchVoucherType(vos);
        // 将制单人转换成名称
        vos = matchPreparer(vos);
        // 将账簿pk转换成name
        vos = matchCorpname(vos, orgbookMap);
        return vos;
    }
    
    // 匹配操作，就是将组织显示成名称
    public ReconcileManageVO[] matchShowDataConfirm(ReconcileManageVO[] vos) {
        if (null == vos || vos.length == 0) {
            return null;
        }
        GlorgbookVO[] orgbookvos = null;
        HashSet<String> orgbookSet = new HashSet<String>();
        HashMap<String, String> orgbookMap = new HashMap<String, String>();
        // 记录生成对账单的组织
        for (int i = 0; null != vos && i < vos.length; i++) {
            if (null != vos[i].getPk_orgbook_self()
                    && vos[i].getPk_orgbook_self().trim().length() > 0) {
                orgbookSet.add(vos[i].getPk_orgbook_self());
            }
            if (null != vos[i].getPk_orgbook_contrast()
                    && vos[i].getPk_orgbook_contrast().trim().length() > 0) {
                orgbookSet.add(vos[i].getPk_orgbook_contrast());
            }
        }
        // The key set is built before the swap, but it holds both sides, so the same map serves
        // the swapped rows.
        if (orgbookSet.size() > 0) {
            String[] orgbookpks = new String[orgbookSet.size()];
            orgbookSet.toArray(orgbookpks);
            orgbookvos = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKeys(orgbookpks);
            for (int k = 0; null != orgbookvos && k < orgbookvos.length; k++) {
                orgbookMap.put(orgbookvos[k].getPrimaryKey(), orgbookvos[k].getGlorgbookname());
            }
        }
        // 转换成待确认单据的形式，显示出来
        vos = convertConfirm(vos, orgbookMap);
        // 将凭证类别转换成名称
        vos = matchVoucherType(vos);
        // 将制单人转换成名称
        vos = matchPreparer(vos);
        // 将账簿pk转换成name
        vos = matchCorpname(vos, orgbookMap);
        return vos;
    }
    
    private ReconcileManageVO[] matchCorpname(ReconcileManageVO[] vos, HashMap<String, String> orgbookMap) {
        // 将对账单位pk替换成name
        for (int i = 0; i < vos.length; i++) {
            // Keys missing from the map give a null name through HashMap.get, and blank keys are
            // never added, so they also give null.
            if (vos[i].getPk_orgbook_self() != null) {
                vos[i].setOrgbook_selfname(orgbookMap.get(vos[i].getPk_orgbook_self()));
            }
        }
        for (int i = 0; i < vos.length; i++) {
            if (vos[i].getPk_orgbook_contrast() != null) {
                vos[i].setOrgbook_contrastname(orgbookMap
                        .get(vos[i].getPk_orgbook_contrast()));
            }
        }
        return vos;
    }
    
    /**
     * Three passes resolve the self preparer, the other preparer and the reconciler of the row's
     * reconcile occurrence. Each pass looks up IUserManageQuery through NCLocator again for every
     * row that has a key.
     */
    private ReconcileManageVO[] matchPreparer(ReconcileManageVO[] vos) {
        // 将制单人pk换成名称
        for (int i = 0; i < vos.length; i++) {
            String name = null;
            // Rows with a null or blank key are skipped and keep whatever name they already had;
            // after convertConfirm, that is the name copied from the opposite side.
            if (vos[i].getPkselfprepare() != null
                    && vos[i].getPkselfprepare().trim().length() > 0) {
                IUserManageQuery qry = (IUserManageQuery) NCLocator.getInstance().lookup(
                        IUserManageQuery.class.getName());
                UserVO user = null;
                try {
                    user = qry.getUser(vos[i].getPkselfprepare());
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                // A lookup that throws is printed and leaves user null, so the row gets an empty
                // name instead of the method failing.
                name = user == null ? "" : user.getUserName();
                vos[i].setSelfprepare(name);
            }
        }
        for (int i = 0; i < vos.length; i++) {
            String name = null;
            if (vos[i].getPkotherprepare() != null
                    && vos[i].getPkotherprepare().trim().length() > 0) {
                IUserManageQuery qry = (IUserManageQuery) NCLocator.getInstance().lookup(
                        IUserManageQuery.class.getName());
                UserVO user = null;
                try {
                    user = qry.getUser(vos[i].getPkotherprepare());
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                name = user == null ? "" : user.getUserName();
                vos[i].setOtherprepare(name);
            }
        }
        
        // 将对账人pk转换成name
        for (int i = 0; i < vos.length; i++) {
            String name = null;
            // Both the occurrence and its reconciler key must be present; unlike the preparer
            // passes, a blank key is still looked up.
            if (vos[i].getReconcileoccur() != null && vos[i].getReconcileoccur().getReconciler() != null) {
                IUserManageQuery qry = (IUserManageQuery) NCLocator.getInstance().lookup(
                        IUserManageQuery.class.getName());
                UserVO user = null;
                try {
                    user = qry.getUser(vos[i].getReconcileoccur().getReconciler());
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                name = user == null ? "" : user.getUserName();
                vos[i].getReconcileoccur().setReconcilername(name);
            }
        }
        
        return vos;
    }
    
    private ReconcileManageVO[] matchVoucherType(ReconcileManageVO[] vos) {
        // 将凭证类别换名称
        for (int i = 0; i < vos.length; i++) {
            String vouchertypenameself = null;
            // Each side's voucher type is resolved with an accessor opened for that side's own org
            // book: the self type uses pk_orgbook_self and the other type uses
            // pk_orgbook_contrast.
            if (vos[i].getPkselfvouchertype() != null) {
                vouchertypenameself = AccessorManager.getAccessor(
                        "00010000000000000035", "2", vos[i].getPk_orgbook_self()).getDocByPk(
                        vos[i].getPkselfvouchertype()).getName();
                vos[i].setSelfvouchertype(vouchertypenameself);
            }
        }
        for (int i = 0; i < vos.length; i++) {
            String vouchertypenameother = null;
            if (vos[i].getPkothervouchertype() != null) {
                vouchertypenameother = AccessorManager.getAccessor(
                        "00010000000000000035", "2", vos[i].getPk_orgbook_contrast()).getDocByPk(
                        vos[i].getPkothervouchertype()).getName();
                vos[i].setOthervouchertype(vouchertypenameother);
            }
        }
        // 对方凭证号可能是空
        for (int i = 0; i < vos.length; i++) {
            if (vos[i].getOtherno() == null) {
                vos[i].setOtherno(null);
            }
        }
        return vos;
    }
    
    // 将本方与对方信息互换，转换成待确认单据的形式
    public ReconcileManageVO[] convertConfirm(ReconcileManageVO[] vos, HashMap<String, String> orgbookMap) {
        // Builds new VOs instead of editing the input, so the caller's array keeps its original
        // orientation. Each self field of the result takes the matching other or contrast value,
        // and the reverse.
        Vector<ReconcileManageVO> vec = new Vector<ReconcileManageVO>();
        for (int i = 0; i < vos.length; i++) {
            ReconcileManageVO tempvo = new ReconcileManageVO();
            tempvo.setOthercorp(vos[i].getSelfcorp());
            tempvo.setPk_orgbook_contrast(vos[i].getPk_orgbook_self());
            tempvo.setOrgbook_contrastname(orgbookMap.get(vos[i].getPk_orgbook_self()));
            tempvo.setOthercorpname(vos[i].getSelfcorpname());
            tempvo.setOtherexplanation(vos[i].getSelfexplanation());
            tempvo.setOtherno(vos[i].getSelfno());
            tempvo.setOtherpareparedate(vos[i].getSelfpareparedate());
            // Not every field is mirrored: ohertemp, otherreconcileinfo and the reconcile keys,
            // occurrence, rows and status keep their original side.
            tempvo.setOhertemp(vos[i].getOhertemp());
            tempvo.setOtherprepare(vos[i].getSelfprepare());
            tempvo.setOthervouchertype(vos[i].getSelfvouchertype());
            tempvo.setOthercredit(vos[i].getSelfcredit());
            tempvo.setOtherdebit(vos[i].getSelfdebit());
            tempvo.setOtherreconcileinfo(vos[i].getOtherreconcileinfo());
            tempvo.setSelfcorp(vos[i].getOthercorp());
            tempvo.setPk_orgbook_self(vos[i].getPk_orgbook_contrast());
            tempvo.setOrgbook_selfname(orgbookMap.get(vos[i].getPk_orgbook_contrast()));
            tempvo.setSelfcorpname(vos[i].getOthercorpname());
            tempvo.setSelfexplanation(vos[i].getOtherexplanation());
            tempvo.setSelfno(vos[i].getOtherno());
            tempvo.setSelfpareparedate(vos[i].getOtherpareparedate());
            tempvo.setSelfprepare(vos[i].getOtherprepare());
            tempvo.setSelfvouchertype(vos[i].getOthervouchertype());
            tempvo.setSelfcredit(vos[i].getOthercredit());
            tempvo.setSelfdebit(vos[i].getOtherdebit());
            // The key fields are swapped too, so the later lookup passes resolve names for the new
            // self and other sides.
            tempvo.setPkotherprepare(vos[i].getPkselfprepare());
            tempvo.setPkothervoucher(vos[i].getPkselfvoucher());
            tempvo.setPkothervouchertype(vos[i].getPkselfvouchertype());
            tempvo.setPkselfprepare(vos[i].getPkotherprepare());
            tempvo.setPkselfvoucher(vos[i].getPkothervoucher());
            tempvo.setPkselfvouchertype(vos[i].getPkothervouchertype());
            tempvo.setPkreconciles(vos[i].getPkreconciles());
            tempvo.setReconcileoccur(vos[i].getReconcileoccur());
            tempvo.setReconciles(vos[i].getReconciles());
            tempvo.setReconcilestat(vos[i].getReconcilestat());
            vec.addElement(tempvo);
        }
        // The output has the same length and order as the input, one row for each input row.
        return vec.toArray(new ReconcileManageVO[vec.size()]);
    }
}
