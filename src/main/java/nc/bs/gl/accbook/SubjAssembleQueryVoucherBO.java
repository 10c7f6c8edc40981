/*
 * Works out, for a subject-assembly query, the voucher range and a text summary of voucher
 * numbers, discarded numbers and attachments. getVoucherScope is the public path: it builds an
 * enabled-subject temporary table and stores it in a Hashtable. It hands that Hashtable to every
 * SubjAssembleQueryVoucherDMO call, then joins the DMO results with localized labels into a
 * two-element array. The private helpers fill voucher type names into vouchers, turn gap positions
 * in a numbering into a readable message, and load a company's voucher types.
 */
package nc.bs.gl.accbook;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import nc.bs.glcom.balance.GlBalanceBO;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.fi.pub.Vouchertype;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.glcom.balance.SubjAssembleQryVO;
import nc.vo.glcom.query.SmallVoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.BusinessException;

/**
 * 本地通用凭证查询入口类
 */
public class SubjAssembleQueryVoucherBO {

    /**
     * Class-level logger that getVoucherScope uses to record a failure before rethrowing it.
     */
    private static final Log log = Log
            .getInstance(SubjAssembleQueryVoucherBO.class);

    /**
     * 按凭证类别匹配，为通用凭证赋值凭证类别名称
     */
    private void catVouchertypename(SmallVoucherVO[] vos,
            VouchertypeVO[] vouchertypevos) throws Exception {
        VoWizard wizard = new VoWizard();
        // Vouchers and voucher types are paired on attribute index 1 of each, and attribute 4 of
        // the matching type is copied into attribute 2 of the voucher.
        wizard.setMatchingIndex(new int[] { 1 }, new int[] { 1 });
        wizard.setAppendIndex(new int[] { 2 }, new int[] { 4 });
        // The casts require both VO array types to implement IVoAccess.
        wizard.concat((IVoAccess[]) vos, (IVoAccess[]) vouchertypevos, false);
    }

    /**
     * 根据断号的起止位置生成凭证号不连续的提示结果
     */
    private OperationResultVO getBreakResult(String cname,
            Vector breakstartposition, Vector breakendposition)
            throws Exception {
        String cresult = "";
        int i = 0;
        // Entries at the same index describe one gap: breakendposition holds the last number
        // before it and breakstartposition the first number after it.
        for (i = 0; i < breakstartposition.size(); i++) {
            int ibreaklevel = ((Integer) breakstartposition.elementAt(i))
                    .intValue()
                    - ((Integer) breakendposition.elementAt(i)).intValue();
            // For example, end 5 and start 9 give 4, appended as "6~8,"; end 5 and start 7 give 2,
            // appended as "6,"; a difference of 1 means the numbers are consecutive and adds
            // nothing.
            if (ibreaklevel > 2)
                cresult += (((Integer) breakendposition.elementAt(i))
                        .intValue() + 1)
                        + "~"
                        + (((Integer) breakstartposition.elementAt(i))
                                .intValue() - 1) + ",";
            else if (ibreaklevel == 2)
                cresult += (((Integer) breakendposition.elementAt(i))
                        .intValue() + 1)
                        + ",";
        }
        // After the loop i equals breakstartposition.size(), so breakendposition must hold one
        // more element than breakstartposition. Its last value plus one opens a trailing range
        // with no upper bound, e.g. 12 gives "13~".
        cresult += (((Integer) breakendposition.elementAt(i)).intValue() + 1)
                + "~";
        VouchertypeVO cvo = Vouchertype.findByPrimaryKey(cname);
        // If no voucher type matches cname, a localized fallback label takes the place of the type
        // name; a second localized text then joins the name to the gap list.
        cresult = (cvo == null ? nc.bs.ml.NCLangResOnserver.getInstance()
                .getStrByID("20023030", "UPP20023030-000000")
                : cvo.getVouchtypename())
                + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
                        "20023030", "UPP20023030-000001")
                + cresult;
        OperationResultVO result = new OperationResultVO();
        // Only the description is set on the result.
        result.m_strDescription = cresult;
        return result;

    }

    /**
     * 得到辅助汇总的凭证范围
     * 
     * @return String[]
     */
    public String[] getVoucherScope(SubjAssembleQryVO p_qryVO)
            throws BusinessException {

        Date dateBegin = new Date();
        try {
            // Shared parameters for the DMO calls below; the subject temporary table is stored
            // under the key "curVerSubjTable".
            Hashtable hHashSubjs = new Hashtable();

            String[] strRetn = new String[2];

            if (hHashSubjs.get("curVerSubjTable") == null) {
                // The subject version year and period fall back to the query's year and end period
                // when they are null. The book key is passed both as a one-element book list and
                // as the book itself.
                hHashSubjs.put(
                        "curVerSubjTable",
                        GLPubProxy
                                .getRemoteISubjQry()
                                .getEnableSubjTmpTableNew(
                                        new String[] { p_qryVO
                                                .getPk_glorgbook() },
                                        p_qryVO.getPk_glorgbook(),
                                        p_qryVO.getSubjVersionYear() == null ? p_qryVO
                                                .getYear()
                                                : p_qryVO.getSubjVersionYear(),
                                        p_qryVO.getSubjVerisonPeriod() == null ? p_qryVO
                                                .getEndPeriod()
                                                : p_qryVO
                                                        .getSubjVerisonPeriod(),
                                        p_qryVO.getPk_user(), p_qryVO
                                                .getSubjCodes(), p_qryVO
                                                .getPk_subjs(), p_qryVO
                                                .isUseSubjVersion(), false));
            } else {
                Log.getInstance(GlBalanceBO.class).info(
                        "外部传入的科目版本临时表：" + hHashSubjs.get("curVerSubjTable"));
            }
            // 查询凭证范围
            SubjAssembleQueryVoucherDMO dmo = new SubjAssembleQueryVoucherDMO();

            strRetn[0] = dmo.getVoucherScope(p_qryVO, hHashSubjs);

            // 此处取出不连续的凭证号和附件数
            String strAllVoucherNo = dmo.queryAllVoucherNo(p_qryVO, hHashSubjs);
            String strDiscardVoucherNo = dmo.queryDiscardVoucherNo(p_qryVO,
                    hHashSubjs);
            // The DMO result is split at its first semicolon: "abc;xyz" gives the numbers part
            // "abc" and the attachment part "xyz".
            String strAllNoTemp = strAllVoucherNo.substring(0, strAllVoucherNo
                    .indexOf(";"));
            String strAttachmentNo = strAllVoucherNo.substring(strAllVoucherNo
                    .indexOf(";") + 1, strAllVoucherNo.length());
            // The summary places each value after its own localized label and ends with a closing
            // parenthesis.
            strRetn[1] = nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
                    "20023030", "UPP20023030-000002")
                    + strAllNoTemp
                    + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
                            "20023030", "UPP20023030-000003")
                    + strDiscardVoucherNo
                    + nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
                            "20023030", "UPP20023030-000004")
                    + strAttachmentNo + ")";
            Date endDate = new Date();
            // Logs the elapsed time in milliseconds since dateBegin was taken on entry.
            Logger
                    .debug("nc.bs.glcom.balance.GlBalanceBO.getAssembleFromVoucher(SubjAssembleQryVO) time is:"
                            + (endDate.getTime() - dateBegin.getTime()));
            return strRetn;
        } catch (Exception e) {
            // Any failure, including a missing ";", is logged here and then reported to the
            // caller as a BusinessException.
            SubjAssembleQueryVoucherBO.log.error(e);
            // Only the message is passed on; the full exception is kept only in the log.
            throw new BusinessException(e.getMessage());
        }
    }

    /**
     * 返回某公司下的凭证类别
     */
    private VouchertypeVO[] getVouchertypes(String cpk_corp) throws Exception {
        VouchertypeVO[] rvouchertypevo = null;

        // Returns whatever queryAll yields for the company key, unfiltered.
        rvouchertypevo = Vouchertype.queryAll(cpk_corp);
        return rvouchertypevo;
    }

}
