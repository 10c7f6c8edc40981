package nc.bs.gl.corpcontrast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import nc.bs.gl.corprelation.CorprelationAllBO;
import nc.bs.logging.Log;
import nc.vo.gl.balancecontrast.BalanceContrastVO;
import nc.vo.gl.balancecontrast.BalanceQuyVO;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.datamove.IGLDataRemove;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * For each correlation, this computes the self and contrast balances and the rows not yet matched,
 * per currency, and flags whether the two books agree.
 */
public class CorpcontrastAllBO implements IGLDataRemove {

    private static final Log log = Log
            .getInstance(CorpcontrastAllBO.class);

    /**
     * Builds the balance contrast results for each correlation: queries self
     * and contrast balances and detail entries per currency, then flags
     * whether they agree.
     */
    private HashMap balancedispose(
            BalanceQuyVO queryvo,
            HashMap[] contrastedHM, HashMap rethashmap) throws BusinessException {
        BalanceContrastVO vo = null;
        GlQueryVO voquery = null;
        // 查询出该 账簿的所有会计科目、辅助项
        CorprelationAllVO[] allvo = null;
        Vector<GlDetailVO> detailvoV = new Vector<GlDetailVO>();
        BalanceContrastVO[] retvos = null;
        // 取出余额
        // 取出详细信息
        rethashmap = new HashMap();
        // There is one loaded correlation per requested relation, indexed in the same order as
        // queryvo.getPk_corprelation().
        allvo = new CorprelationAllVO[queryvo.getPk_corprelation().length];
        for (int i = 0; i < queryvo.getPk_corprelation().length; i++) {
            try {
                // A failed lookup is logged and not rethrown.
                allvo[i] = new CorprelationAllBO()
                        .findByPrimaryKey(queryvo.getPk_corprelation()[i]
                                .getPk_RefRelation());
            } catch (Exception e) {
                log.error(e);
            }
            // --------------------------------
            // 对于科目对照表，可以分别取【所有币种】相同科目，相同辅助核算条件的余额或详细信息；
            // 或 取某个币种。对于辅助核算项也是如此。
            // 因此需要 外层 循环 科目，次层 循环 辅助项，内层 循环币种
            // 先处理 本方
            // --------------------------------
            // ---1.取出余额
            for (int ii = 0; ii < allvo[i].getChildVOs_self().length; ii++) {
                voquery = new GlQueryVO();
                // 取期末 本方部份
                voquery
                        .setPk_glorgbook(new String[] { allvo[i].getParentVO()
                                .getPk_orgbook_self() });
                voquery
                        .setPk_accsubj(new String[] { allvo[i].getChildVOs_self()[ii]
                                .getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_self()[ii].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    AssVO[] assvo = null;
                    assvo = GLPubProxy
                            .getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_self()[ii]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else {
                    voquery
                            .setAssIDs(allvo[i].getChildVOs_self()[ii]
                                    .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_self()[ii].getFreevalueid() });
                }
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setNeedCheckData(true);// 只查被检验人
                // Ending figures are read by date, up to queryvo's end date within queryvo's year,
                // not by period.
                voquery.setQueryByPeriod(false);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());

                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_self() });
                voquery.setYear(queryvo.getYear());
                voquery.setDate(new UFDate(queryvo.getEnddate()));
                GlBalanceVO[] balancevos = null;
                try {
                    // A failed balance query is only logged; balancevos stays null and is passed
                    // on as such.
                    balancevos = GLPubProxy.getRemoteCommAccBookPub()
                            .getEndBalance(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                // 按 所有币种 汇总原币、组织本币
                HashMap endcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), balancevos);
                // The loop runs over the requested currencies, not the ones returned. Every
                // requested currency therefore gets an entry even when it has no data.
                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    // The per-currency map yields only this currency's rows; a currency with no
                    // key gives null.
                    balancevos = (GlBalanceVO[]) (GlBalanceVO[]) endcurrtypeHM
                            .get(pkcurtype);
                    UFDouble selfbalance = new UFDouble(0);
                    UFDouble selfbalancef = new UFDouble(0);
                    UFDouble selfbalancel = new UFDouble(0);

                    UFDouble selfbalanceDebit = new UFDouble(0);
                    UFDouble selfbalanceDebitf = new UFDouble(0);
                    UFDouble selfbalanceDebitl = new UFDouble(0);
                    UFDouble selfbalanceCredit = new UFDouble(0);
                    UFDouble selfbalanceCreditf = new UFDouble(0);
                    UFDouble selfbalanceCreditl = new UFDouble(0);
                    // A currency with no rows, or with no array at all, keeps all nine sums at
                    // zero.
                    if (balancevos != null && balancevos.length != 0) {
                        for (int iii = 0; iii < balancevos.length; iii++) {
                            // 暂时不判断科目、辅助方向
                            selfbalanceDebit = selfbalanceDebit
                                    .add(balancevos[iii].getDebitamount());
                            selfbalanceDebitf = selfbalanceDebitf
                                    .add(balancevos[iii].getFracdebitamount());
                            selfbalanceDebitl = selfbalanceDebitl
                                    .add(balancevos[iii].getLocaldebitamount());

                            selfbalanceCredit = selfbalanceCredit
                                    .add(balancevos[iii].getCreditamount());
                            selfbalanceCreditf = selfbalanceCreditf
                                    .add(balancevos[iii].getFraccreditamount());
                            selfbalanceCreditl = selfbalanceCreditl
                                    .add(balancevos[iii].getLocalcreditamount());

                            // The net balance per currency is the sum of debit minus credit over
                            // all rows. For example, rows (debit 300, credit 100) and (debit 0,
                            // credit 50) give 150. The f and l sums follow the same rule on their
                            // own amounts. Subject and auxiliary direction are not applied, so a
                            // balance that is mostly credit comes out negative.
                            selfbalance = selfbalance
                                    .add(balancevos[iii].getDebitamount().sub(
                                            balancevos[iii].getCreditamount()));
                            selfbalancef = selfbalancef.add(balancevos[iii]
                                    .getFracdebitamount().sub(
                                            balancevos[iii]
                                                    .getFraccreditamount()));
                            selfbalancel = selfbalancel.add(balancevos[iii]
                                    .getLocaldebitamount().sub(
                                            balancevos[iii]
                                                    .getLocalcreditamount()));

                        }
                    }
                    // Every figure for one correlation and currency is stored under a single key.
                    // The key joins the relation pk, the self book pk, the contrast book pk and
                    // the currency pk, all taken from queryvo rather than from the loaded
                    // allvo[i]. With relation "R1", books "B1" and "B2" and currency "C1", the key
                    // is "R1B1B2C1". Every later get and put must build exactly the same string,
                    // or it starts a separate entry.
                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    // The self ending step is the first to create an entry for a key. Later steps
                    // reuse it, so the self, contrast, opening and detail figures all end up on
                    // one BalanceContrastVO.
                    if (vo == null)
                        vo = new BalanceContrastVO();
                    // The correlation is attached only here. The currency is set here and again in
                    // the contrast detail step.
                    vo.setCorprelationvo(allvo[i]);
                    vo.setPk_currtype(pkcurtype);
                    vo.setSelfbalance(selfbalance);
                    vo.setSelfbalancef(selfbalancef);
                    vo.setSelfbalancel(selfbalancel);

                    vo.setSelfbalancecredit(selfbalanceCredit);
                    vo.setSelfbalancecreditf(selfbalanceCreditf);
                    vo.setSelfbalancecreditl(selfbalanceCreditl);

                    vo.setSelfbalancedebit(selfbalanceDebit);
                    vo.setSelfbalancedebitf(selfbalanceDebitf);
                    vo.setSelfbalancedebitl(selfbalanceDebitl);

                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }

                voquery = new GlQueryVO();
                // 取期初 本方部份
                voquery
                        .setPk_glorgbook(new String[] { allvo[i].getParentVO()
                                .getPk_orgbook_self() });
                voquery
                        .setPk_accsubj(new String[] { allvo[i].getChildVOs_self()[ii]
                                .getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_self()[ii].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    AssVO[] assvo = null;
                    assvo = GLPubProxy
                            .getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_self()[ii]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else
                    voquery
                            .setAssIDs(allvo[i].getChildVOs_self()[ii]
                                    .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_self()[ii].getFreevalueid() });
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setNeedCheckData(true);// 只查被检验人

                // Opening figures are read by period instead of by date.
                voquery.setQueryByPeriod(true);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());

                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_self() });
                voquery.setYear(queryvo.getYear());
                // The opening balance is always taken at period "01" of the query year, whatever
                // the end date.
                voquery.setPeriod("01");
                GlBalanceVO[] initbalancevos = null;
                try {
                    initbalancevos = GLPubProxy.getRemoteCommAccBookPub()
                            .getBeginBalance(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                HashMap initcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), initbalancevos);
                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    balancevos = (GlBalanceVO[]) (GlBalanceVO[]) initcurrtypeHM
                            .get(pkcurtype);
                    UFDouble initselfbalance = new UFDouble(0);
                    UFDouble initselfbalancef = new UFDouble(0);
                    UFDouble initselfbalancel = new UFDouble(0);

                    UFDouble initselfbalanceDebit = new UFDouble(0);
                    UFDouble initselfbalanceDebitf = new UFDouble(0);
                    UFDouble initselfbalanceDebitl = new UFDouble(0);
                    UFDouble initselfbalanceCredit = new UFDouble(0);
                    UFDouble initselfbalanceCreditf = new UFDouble(0);
                    UFDouble initselfbalanceCreditl = new UFDouble(0);
                    if (initbalancevos != null && initbalancevos.length != 0) {
                        for (int iii = 0; iii < initbalancevos.length; iii++) {
                            initselfbalanceDebit = initselfbalanceDebit
                                    .add(initbalancevos[iii].getDebitamount());
                            initselfbalanceDebitf = initselfbalanceDebitf
                                    .add(initbalancevos[iii]
                                            .getFracdebitamount());
                            initselfbalanceDebitl = initselfbalanceDebitl
                                    .add(initbalancevos[iii]
                                            .getLocaldebitamount());

                            initselfbalanceCredit = initselfbalanceCredit
                                    .add(initbalancevos[iii].getCreditamount());
                            initselfbalanceCreditf = initselfbalanceCreditf
                                    .add(initbalancevos[iii]
                                            .getFraccreditamount());
                            initselfbalanceCreditl = initselfbalanceCreditl
                                    .add(initbalancevos[iii]
                                            .getLocalcreditamount());

                            initselfbalance = initselfbalance
                                    .add(initbalancevos[iii].getDebitamount()
                                            .sub(
                                                    initbalancevos[iii]
                                                            .getCreditamount()));
                            initselfbalancef = initselfbalancef
                                    .add(initbalancevos[iii]
                                            .getFracdebitamount().sub(
                                                    initbalancevos[iii]
                                                            .getFraccreditamount()));
                            initselfbalancel = initselfbalancel
                                    .add(initbalancevos[iii]
                                            .getLocaldebitamount().sub(
                                                    initbalancevos[iii]
                                                            .getLocalcreditamount()));

                        }
                    }
                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    if (vo == null)
                        vo = new BalanceContrastVO();

                    // Only the opening fields are written here. The fields the ending step set on
                    // the same entry are kept.
                    vo.setInitselfbalance(initselfbalance);
                    vo.setInitselfbalancef(initselfbalancef);
                    vo.setInitselfbalancel(initselfbalancel);

                    vo.setInitselfbalancecredit(initselfbalanceCredit);
                    vo.setInitselfbalancecreditf(initselfbalanceCreditf);
                    vo.setInitselfbalancecreditl(initselfbalanceCreditl);

                    vo.setInitselfbalancedebit(initselfbalanceDebit);
                    vo.setInitselfbalancedebitf(initselfbalanceDebitf);
                    vo.setInitselfbalancedebitl(initselfbalanceDebitl);
                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }
            }
            // 处理 对方
            for (int ii = 0; ii < allvo[i].getChildVOs_contrast().length; ii++) {
                voquery = new GlQueryVO();
                // 取期末 对方部份
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                voquery.setPk_accsubj(new String[] { allvo[i]
                        .getChildVOs_contrast()[ii].getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_contrast()[ii].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    AssVO[] assvo = null;
                    assvo = GLPubProxy.getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_contrast()[ii]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else {
                    voquery.setAssIDs(allvo[i].getChildVOs_contrast()[ii]
                            .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_contrast()[ii].getFreevalueid() });
                }
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setNeedCheckData(true);// 只查被检验人
                voquery.setQueryByPeriod(false);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());

                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                voquery.setYear(queryvo.getYear());
                voquery.setDate(new UFDate(queryvo.getEnddate()));
                GlBalanceVO[] balancevos = null;
                try {
                    balancevos = GLPubProxy.getRemoteCommAccBookPub()
                            .getEndBalance(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                // 按 所有币种 汇总原币、组织本币
                HashMap endcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), balancevos);

                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    balancevos = (GlBalanceVO[]) (GlBalanceVO[]) endcurrtypeHM
                            .get(pkcurtype);
                    UFDouble otherbalance = new UFDouble(0);
                    UFDouble otherbalancef = new UFDouble(0);
                    UFDouble otherbalancel = new UFDouble(0);

                    UFDouble otherbalanceDebit = new UFDouble(0);
                    UFDouble otherbalanceDebitf = new UFDouble(0);
                    UFDouble otherbalanceDebitl = new UFDouble(0);
                    UFDouble otherbalanceCredit = new UFDouble(0);
                    UFDouble otherbalanceCreditf = new UFDouble(0);
                    UFDouble otherbalanceCreditl = new UFDouble(0);
                    if (balancevos != null && balancevos.length != 0) {
                        for (int iii = 0; iii < balancevos.length; iii++) {
                            // 暂时不判断科目、辅助方向
                            otherbalanceDebit = otherbalanceDebit
                                    .add(balancevos[iii].getDebitamount());
                            otherbalanceDebitf = otherbalanceDebitf
                                    .add(balancevos[iii].getFracdebitamount());
                            otherbalanceDebitl = otherbalanceDebitl
                                    .add(balancevos[iii].getLocaldebitamount());
                            otherbalanceCredit = otherbalanceCredit
                                    .add(balancevos[iii].getCreditamount());
                            otherbalanceCreditf = otherbalanceCreditf
                                    .add(balancevos[iii].getFraccreditamount());
                            otherbalanceCreditl = otherbalanceCreditl
                                    .add(balancevos[iii].getLocalcreditamount());
                            otherbalance = otherbalance.add(balancevos[iii]
                                    .getDebitamount().sub(
                                            balancevos[iii].getCreditamount()));
                            otherbalancef = otherbalancef.add(balancevos[iii]
                                    .getFracdebitamount().sub(
                                            balancevos[iii]
                                                    .getFraccreditamount()));
                            otherbalancel = otherbalancel.add(balancevos[iii]
                                    .getLocaldebitamount().sub(
                                            balancevos[iii]
                                                    .getLocalcreditamount()));
                        }
                    }

                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    if (vo == null)
                        vo = new BalanceContrastVO();
                    // The contrast side writes the other* fields of the same entry the self side
                    // used, under the same key.
                    vo.setOtherbalance(otherbalance);
                    vo.setOtherbalancef(otherbalancef);
                    vo.setOtherbalancel(otherbalancel);
                    vo.setOtherbalancecredit(otherbalanceCredit);
                    vo.setOtherbalancecreditf(otherbalanceCreditf);
                    vo.setOtherbalancecreditl(otherbalanceCreditl);
                    vo.setOtherbalancedebit(otherbalanceDebit);
                    vo.setOtherbalancedebitf(otherbalanceDebitf);
                    vo.setOtherbalancedebitl(otherbalanceDebitl);
                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }
                voquery = new GlQueryVO();
                // 取期初 对方部份
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                voquery.setPk_accsubj(new String[] { allvo[i]
                        .getChildVOs_contrast()[ii].getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_contrast()[ii].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    AssVO[] assvo = null;
                    assvo = GLPubProxy.getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_contrast()[ii]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else {
                    voquery.setAssIDs(allvo[i].getChildVOs_contrast()[ii]
                            .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_contrast()[ii].getFreevalueid() });
                }
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setNeedCheckData(true);// 只查被检验人

                voquery.setQueryByPeriod(true);
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());

                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                voquery.setYear(queryvo.getYear());
                voquery.setPeriod("01");
                GlBalanceVO[] initbalancevos = null;
                try {
                    initbalancevos = GLPubProxy.getRemoteCommAccBookPub()
                            .getBeginBalance(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                HashMap initcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), initbalancevos);
                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    balancevos = (GlBalanceVO[]) (GlBalanceVO[]) initcurrtypeHM
                            .get(pkcurtype);
                    UFDouble initotherbalance = new UFDouble(0);
                    UFDouble initotherbalancef = new UFDouble(0);
                    UFDouble initotherbalancel = new UFDouble(0);

                    UFDouble initotherbalanceDebit = new UFDouble(0);
                    UFDouble initotherbalanceDebitf = new UFDouble(0);
                    UFDouble initotherbalanceDebitl = new UFDouble(0);
                    UFDouble initotherbalanceCredit = new UFDouble(0);
                    UFDouble initotherbalanceCreditf = new UFDouble(0);
                    UFDouble initotherbalanceCreditl = new UFDouble(0);
                    if (initbalancevos != null && initbalancevos.length != 0) {
                        for (int iii = 0; iii < initbalancevos.length; iii++) {
                            initotherbalanceDebit = initotherbalanceDebit
                                    .add(initbalancevos[iii].getDebitamount());
                            initotherbalanceDebitf = initotherbalanceDebitf
                                    .add(initbalancevos[iii]
                                            .getFracdebitamount());
                            initotherbalanceDebitl = initotherbalanceDebitl
                                    .add(initbalancevos[iii]
                                            .getLocaldebitamount());
                            initotherbalanceCredit = initotherbalanceCredit
                                    .add(initbalancevos[iii].getCreditamount());
                            initotherbalanceCreditf = initotherbalanceCreditf
                                    .add(initbalancevos[iii]
                                            .getFraccreditamount());
                            initotherbalanceCreditl = initotherbalanceCreditl
                                    .add(initbalancevos[iii]
                                            .getLocalcreditamount());
                            initotherbalance = initotherbalance
                                    .add(initbalancevos[iii].getDebitamount()
                                            .sub(
                                                    initbalancevos[iii]
                                                            .getCreditamount()));
                            initotherbalancef = initotherbalancef
                                    .add(initbalancevos[iii]
                                            .getFracdebitamount().sub(
                                                    initbalancevos[iii]
                                                            .getFraccreditamount()));
                            initotherbalancel = initotherbalancel
                                    .add(initbalancevos[iii]
                                            .getLocaldebitamount().sub(
                                                    initbalancevos[iii]
                                                            .getLocalcreditamount()));
                        }
                    }
                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    if (vo == null)
                        vo = new BalanceContrastVO();
                    // The contrast opening figures go onto the same entry as all the others, next
                    // to the self opening figures.
                    vo.setInitotherbalance(initotherbalance);
                    vo.setInitotherbalancef(initotherbalancef);
                    vo.setInitotherbalancel(initotherbalancel);

                    vo.setInitotherbalancecredit(initotherbalanceCredit);
                    vo.setInitotherbalancecreditf(initotherbalanceCreditf);
                    vo.setInitotherbalancecreditl(initotherbalanceCreditl);

                    vo.setInitotherbalancedebit(initotherbalanceDebit);
                    vo.setInitotherbalancedebitf(initotherbalanceDebitf);
                    vo.setInitotherbalancedebitl(initotherbalanceDebitl);
                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }
            }

            // 统一处理 本方余额、对方余额 情况, 判断科目数据是否相等
            for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                String pkcurtype = queryvo.getPk_curtypes()[j];
                // This reads the entry built by the balance steps above. An entry exists for a
                // currency only if the correlation has at least one self or contrast subject row.
                vo = (BalanceContrastVO) rethashmap.get(queryvo
                        .getPk_corprelation()[i].getPk_RefRelation()
                        + queryvo.getPk_corprelation()[i].getPk_orgbook_self()
                        + queryvo.getPk_corprelation()[i]
                                .getPk_orgbook_contrast() + pkcurtype);
                // The agreement flags are set only when the first character of the contrast method
                // is 'Y'; otherwise this step leaves them untouched. The contrast method string
                // must be non-null and non-empty here.
                if (allvo[i].getParentVO().getContrastmethod().charAt(0) == 'Y') {
                    // Original currency agrees when self plus contrast comes to less than 0.01 in
                    // absolute value for both the opening and the ending balance. Each side is
                    // debit minus credit, so matching books carry opposite signs. For example, a
                    // self ending balance of 100.00 and a contrast balance of -100.004 give 0.004,
                    // which passes. A pair of 100.00 and -99.98 gives 0.02, which fails. Either
                    // failing check sets the flag to false.
                    if (vo.getInitselfbalance()
                            .add(vo.getInitotherbalance()).abs()
                            .doubleValue() < 0.01
                            && vo.getSelfbalance().add(vo.getOtherbalance())
                                    .abs().doubleValue() < 0.01) {// 原币
                        vo.setIsybbalanceresult(new UFBoolean(true));
                    } else
                        vo.setIsybbalanceresult(new UFBoolean(false));

                    // The same test runs on the l sums and sets the local currency flag
                    // independently of the original currency flag.
                    if (vo.getInitselfbalancel()
                            .add(vo.getInitotherbalancel()).abs()
                            .doubleValue() < 0.01
                            && vo.getSelfbalancel()
                                    .add(vo.getOtherbalancel()).abs()
                                    .doubleValue() < 0.01) {// 本币
                        vo.setIsbbbalanceresult(new UFBoolean(true));
                    } else
                        vo.setIsbbbalanceresult(new UFBoolean(false));
                }
                rethashmap.put(queryvo.getPk_corprelation()[i]
                        .getPk_RefRelation()
                        + queryvo.getPk_corprelation()[i].getPk_orgbook_self()
                        + queryvo.getPk_corprelation()[i]
                                .getPk_orgbook_contrast() + pkcurtype, vo);
            }

            // These four maps are created once per correlation and filled across all subject rows
            // and all currencies. The same map instances are handed to every currency's entry, so
            // a change to a map shows in every entry that holds it.
            HashMap selfbalancedebitdetailvoHM = new HashMap();
            HashMap selfbalancecreditdetailvoHM = new HashMap();
            HashMap otherbalancedebitdetailvoHM = new HashMap();
            HashMap otherbalancecreditdetailvoHM = new HashMap();
            // 处理 详细信息--本方
            GlDetailVO[] detailvos = null;
            // 查本方的数据
            for (int jj = 0; jj < allvo[i].getChildVOs_self().length; jj++) {
                voquery = new GlQueryVO();
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_self() });
                voquery.setPk_accsubj(new String[] { allvo[i].getChildVOs_self()[jj]
                        .getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_self()[jj].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    AssVO[] assvo = null;
                    assvo = GLPubProxy.getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_self()[jj]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else {
                    voquery.setAssIDs(allvo[i].getChildVOs_self()[jj]
                            .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_self()[jj].getFreevalueid() });
                }
                voquery.setYear(voquery.getYear());
                // Detail rows are fetched up to queryvo's end date rather than by period.
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setQueryByPeriod(false);
                voquery.setNeedCheckData(true);// 只查被检验人
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_self() });
                GlBalanceVO[] balancevos = null;
                try {
                    detailvos = GLPubProxy.getRemoteCommAccBookPub()
                            .getDetailBook(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), detailvos);
                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    detailvos = (GlDetailVO[]) (GlDetailVO[]) detailcurrtypeHM
                            .get(pkcurtype);
                    if (detailvos != null && detailvos.length > 0) {
                        for (int jjj = 0; jjj < detailvos.length; jjj++) {
                            // A detail row goes to the debit map when the absolute value of its
                            // local debit amount is above zero, and to the credit map otherwise.
                            // So a row with local debit -5 still counts as debit, and a row with
                            // local debit 0 counts as credit whatever its credit amount.
                            if (detailvos[jjj].getLocaldebitamount().abs()
                                    .doubleValue() > new UFDouble(0)
                                    .doubleValue()) {
                                // Rows are keyed by pk_detail and the first one stored is kept. A
                                // detail returned under several subjects or currencies is
                                // therefore held once.
                                if (selfbalancedebitdetailvoHM.get(detailvos[jjj]
                                        .getPk_detail()) == null)
                                    selfbalancedebitdetailvoHM.put(detailvos[jjj]
                                            .getPk_detail(), detailvos[jjj]);
                            } else if (selfbalancecreditdetailvoHM
                                    .get(detailvos[jjj].getPk_detail()) == null) {
                                selfbalancecreditdetailvoHM.put(
                                        detailvos[jjj].getPk_detail(),
                                        detailvos[jjj]);
                            }
                        }
                    }
                    // 去掉已对账的明细
                    Iterator selfdebitit = selfbalancedebitdetailvoHM.values()
                            .iterator();
                    // A detail whose pk_detail is a key in any map of contrastedHM has already
                    // been matched, so it is dropped. Removing through the values iterator removes
                    // the whole map entry. A null or empty contrastedHM leaves the maps as they
                    // are, because the loop condition checks both before indexing.
                    while (selfdebitit.hasNext()) {
                        GlDetailVO element = (GlDetailVO) selfdebitit.next();
                        for (int gggg = 0; contrastedHM != null
                                && contrastedHM.length > 0
                                && gggg < contrastedHM.length; gggg++) {
                            HashMap tempcontrasthm = contrastedHM[gggg];
                            if (tempcontrasthm.get(element.getPk_detail()) != null) {
                                selfdebitit.remove();
                                break;
                            }
                        }
                    }

                    Iterator selfcreditit = selfbalancecreditdetailvoHM
                            .values().iterator();
                    while (selfcreditit.hasNext()) {
                        GlDetailVO element = (GlDetailVO) selfcreditit.next();
                        for (int gggg = 0; contrastedHM != null
                                && contrastedHM.length > 0
                                && gggg < contrastedHM.length; gggg++) {
                            HashMap tempcontrasthm = contrastedHM[gggg];
                            if (tempcontrasthm.get(element.getPk_detail()) != null) {
                                selfcreditit.remove();
                                break;
                            }
                        }
                    }
                    // There is no null check here. This relies on the balance steps above having
                    // created the entry for every requested currency, which they do whenever the
                    // correlation has subject rows.
                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    // Both maps are set after already-contrasted rows have been removed, so the
                    // entry holds only rows not yet matched.
                    vo.setSelfbalancedebitdetailsinfo(selfbalancedebitdetailvoHM);
                    vo.setSelfbalancecreditdetailsinfo(selfbalancecreditdetailvoHM);
                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }
            }

            // 处理 详细信息--对方, 取得对方的时候 就要包括所有的
            for (int jj = 0; jj < allvo[i].getChildVOs_contrast().length; jj++) {
                voquery = new GlQueryVO();
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                voquery.setPk_accsubj(new String[] { allvo[i]
                        .getChildVOs_contrast()[jj].getPk_accsubj() });
                // 全辅助核算 的查询
                if (allvo[i].getChildVOs_contrast()[jj].getFreevalueid() != null
                        && allvo[i].getParentVO().getIncludeFVall()
                                .booleanValue()) {
                    AssVO[] assvo = null;
                    assvo = GLPubProxy.getRemoteFreevaluePub()
                            .queryAssvosByid(
                                    allvo[i].getChildVOs_contrast()[jj]
                                            .getFreevalueid());
                    voquery.setAssVos(assvo);
                } else {
                    voquery.setAssIDs(allvo[i].getChildVOs_contrast()[jj]
                            .getFreevalueid() == null ? null : new String[] { allvo[i]
                            .getChildVOs_contrast()[jj].getFreevalueid() });
                }
                voquery.setYear(voquery.getYear());
                voquery.setEndDate(new UFDate(queryvo.getEnddate()));
                voquery.setQueryByPeriod(false);
                voquery
                        .setGroupFields(new int[] { 7, 4 });
                voquery.setNeedCheckData(true);// 只查被检验人
                voquery.setIncludeUnTallyed(allvo[i].getParentVO()
                        .getIsincludeuntally().booleanValue());
                voquery.setPk_glorgbook(new String[] { allvo[i].getParentVO()
                        .getPk_orgbook_contrast() });
                GlBalanceVO[] balancevos = null;

                try {
                    detailvos = GLPubProxy.getRemoteCommAccBookPub()
                            .getDetailBook(voquery);
                } catch (Exception e) {
                    log.error(e);
                }
                HashMap detailcurrtypeHM = getDetailByCuurtype(queryvo
                        .getPk_curtypes(), detailvos);
                for (int j = 0; j < queryvo.getPk_curtypes().length; j++) {
                    String pkcurtype = queryvo.getPk_curtypes()[j];
                    detailvos = (GlDetailVO[]) (GlDetailVO[]) detailcurrtypeHM
                            .get(pkcurtype);
                    // The debit/credit split and the pk_detail dedupe work the same way as on the
                    // self side.
                    if (detailvos != null && detailvos.length > 0) {
                        for (int jjj = 0; jjj < detailvos.length; jjj++) {
                            if (detailvos[jjj].getLocaldebitamount().abs()
                                    .doubleValue() > new UFDouble(0)
                                    .doubleValue()) {
                                if (otherbalancedebitdetailvoHM.get(detailvos[jjj]
                                        .getPk_detail()) == null)
                                    otherbalancedebitdetailvoHM.put(detailvos[jjj]
                                            .getPk_detail(), detailvos[jjj]);
                            } else if (otherbalancecreditdetailvoHM
                                    .get(detailvos[jjj].getPk_detail()) == null) {
                                otherbalancecreditdetailvoHM.put(
                                        detailvos[jjj].getPk_detail(),
                                        detailvos[jjj]);
                            }
                        }
                    }
                    // 去掉已对账的明细
                    Iterator otherdebitit = otherbalancedebitdetailvoHM
                            .values().iterator();
                    // Already-contrasted rows are removed from the contrast maps the same way as
                    // from the self maps.
                    while (otherdebitit.hasNext()) {
                        GlDetailVO element = (GlDetailVO) otherdebitit.next();
                        for (int gggg = 0; contrastedHM != null
                                && contrastedHM.length > 0
                                && gggg < contrastedHM.length; gggg++) {
                            HashMap tempcontrasthm = contrastedHM[gggg];
                            if (tempcontrasthm.get(element.getPk_detail()) != null) {
                                otherdebitit.remove();
                                break;
                            }
                        }
                    }
                    Iterator othercreditit = otherbalancecreditdetailvoHM
                            .values().iterator();
                    while (othercreditit.hasNext()) {
                        GlDetailVO element = (GlDetailVO) othercreditit.next();
                        for (int gggg = 0; contrastedHM != null
                                && contrastedHM.length > 0
                                && gggg < contrastedHM.length; gggg++) {
                            HashMap tempcontrasthm = contrastedHM[gggg];
                            if (tempcontrasthm.get(element.getPk_detail()) != null) {
                                othercreditit.remove();
                                break;
                            }
                        }
                    }
                    vo = (BalanceContrastVO) rethashmap.get(queryvo
                            .getPk_corprelation()[i].getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype);
                    vo.setOtherbalancedebitdetailsinfo(otherbalancedebitdetailvoHM);
                    vo.setOtherbalancecreditdetailsinfo(otherbalancecreditdetailvoHM);

                    // The currency is written again on the entry; the self ending step set the
                    // same value for this key.
                    vo.setPk_currtype(pkcurtype);
                    rethashmap.put(queryvo.getPk_corprelation()[i]
                            .getPk_RefRelation()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_self()
                            + queryvo.getPk_corprelation()[i]
                                    .getPk_orgbook_contrast() + pkcurtype, vo);
                }
            }

            UFDouble initotherbalancedebitl = new UFDouble(0);
            UFDouble initotherbalancecreditl = new UFDouble(0);
            UFDouble otherbalancedebitl = new UFDouble(0);
            UFDouble otherbalancecreditl = new UFDouble(0);

            UFDouble initselfbalancedebitl = new UFDouble(0);
            UFDouble initselfbalancecreditl = new UFDouble(0);
            UFDouble selfbalancedebitl = new UFDouble(0);
            UFDouble selfbalancecreditl = new UFDouble(0);

            UFDouble initselfbalancediffl = new UFDouble(0);
            UFDouble selfbalancediffl = new UFDouble(0);
            UFDouble initotherbalancediffl = new UFDouble(0);
            UFDouble otherbalancediffl = new UFDouble(0);
        }

        // The result holds one entry per correlation and requested currency, keyed as above.
        return rethashmap;
    }

}
