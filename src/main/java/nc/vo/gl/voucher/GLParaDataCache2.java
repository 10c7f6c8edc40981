/*
 * Caches general ledger parameters for the voucher screen so that repeated reads skip remote
 * lookups, and offers methods to drop cached values. All cache state lives in static maps keyed by
 * a book or corp primary key, so every caller of getInstance sees the same data. PkFracCurr,
 * PkLocalCurr, SettledPeriod and SubjLevelScheme fill these maps lazily on a miss. Most other
 * getters forward to GLParaDataCacheUseUap2, and isCheckCFSettle reads its system parameter
 * directly on each call. isNeedConfirm keeps one global flag, while getPeriod and getStartDate
 * derive period data from AccountCalendar without caching.
 */
package nc.vo.gl.voucher;

import java.util.HashMap;

import nc.bd.accperiod.AccountCalendar;
import nc.bd.accperiod.InvalidAccperiodExcetion;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.bd.period.AccperiodVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.para.ModuleVOs;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 为了减少不必要的参数访问,在凭证界面采取参数缓存的办法 缓存能及时清除
 *
 */
public class GLParaDataCache2 {
    /**
     * Created eagerly when the class loads, and getInstance returns this same object. The caches
     * are static fields, so even another instance would share them.
     */
    public static GLParaDataCache2 instance = new GLParaDataCache2();

    /**
     * Each map caches one parameter per primary key, and clearall and clearByPkCorp empty them.
     * Values are stored as raw objects and cast back by the getter that reads them.
     */
    private static HashMap Parameter_islocalfrac = new HashMap();

    /**
     * Filled by PkLocalCurr with String values keyed by pk_orgbook.
     */
    private static HashMap Parameter_pk_localcurr = new HashMap();

    /**
     * Filled by PkFracCurr with String values keyed by pk_orgbook.
     */
    private static HashMap Parameter_pk_fraccurr = new HashMap();

    private static HashMap Parameter_startperiod = new HashMap();

    /**
     * Filled by SettledPeriod with String[] values keyed by pk_orgbook.
     */
    private static HashMap Parameter_settledperiod = new HashMap();

    /**
     * Filled by SubjLevelScheme with int[] level schemes keyed by pk_orgbook.
     */
    private static HashMap Parameter_subjlevelscheme = new HashMap();

    private static HashMap Parameter_reconcile_daterule = new HashMap();

    private static HashMap Parameter_isfreevaluedefault = new HashMap();

    private static HashMap Parameter_isAccCtrlBalanceInDetail = new HashMap();

	private static HashMap Parameter_BalanceControlStyle = new HashMap();

    private static HashMap Parameter_isinstantprint = new HashMap();

    private static HashMap Parameter_isinstantproductvoucher = new HashMap();

    private static HashMap Parameter_isUnTallyable = new HashMap();
    private static HashMap Parameter_isTallyAfterChecked = new HashMap();
    private static HashMap Parameter_isEditOwnVoucher = new HashMap();
    private static HashMap Parameter_isEditVoucherNO = new HashMap();

    private static HashMap Parameter_isRequireCasherSign = new HashMap();

    private static HashMap Parameter_isCheckBreakNoPrint = new HashMap();

    private static HashMap Parameter_VoucherFlowCTL = new HashMap();

    private static HashMap Parameter_SignDateMethod = new HashMap();

    private static HashMap Parameter_QuantityDigit = new HashMap();

    private static HashMap Parameter_PriceDigit = new HashMap();

    private static HashMap Parameter_SettlePeriod = new HashMap();

    private static HashMap Parameter_StartPeriod = new HashMap();


    private static HashMap Parameter_isInputAttachment = new HashMap();

    private static HashMap Parameter_IsVoucherSaveRTVerfy = new HashMap();

    /**
     * One value for all books. Null means it is not loaded yet or the last load failed, so
     * isNeedConfirm tries again on the next call.
     */
    private static Boolean Parameter_reconcile_needcofirm = null;


    /**
     * Empties the maps listed below so the next getter call reloads from the source.
     * Parameter_reconcile_needcofirm is left as it is, so isNeedConfirm keeps a value it has
     * already loaded.
     */
    public void clearall() {
        Parameter_islocalfrac.clear();
        Parameter_pk_localcurr.clear();
        Parameter_pk_fraccurr.clear();
        Parameter_startperiod.clear();
        Parameter_settledperiod.clear();
        Parameter_subjlevelscheme.clear();
        Parameter_isfreevaluedefault.clear();
        Parameter_isAccCtrlBalanceInDetail.clear();

		Parameter_BalanceControlStyle.clear();

        Parameter_isinstantprint.clear();
        Parameter_isUnTallyable.clear();
        Parameter_isTallyAfterChecked.clear();
        Parameter_isEditOwnVoucher.clear();
        Parameter_isRequireCasherSign.clear();
        Parameter_isCheckBreakNoPrint.clear();
        Parameter_VoucherFlowCTL.clear();
        Parameter_SignDateMethod.clear();
        Parameter_QuantityDigit.clear();
        Parameter_PriceDigit.clear();
        Parameter_SettlePeriod.clear();
        Parameter_StartPeriod.clear();
        Parameter_isInputAttachment.clear();
        Parameter_IsVoucherSaveRTVerfy.clear();
        Parameter_isEditVoucherNO.clear();
    }

    /**
     * Removes one key from each map, and a key absent from a map is ignored. The getters here
     * store entries under pk_orgbook, so an entry is evicted only when the key passed in is that
     * same book key.
     */
    public void clearByPkCorp(String pk_corp) {
        Parameter_islocalfrac.remove(pk_corp);
        Parameter_pk_localcurr.remove(pk_corp);
        Parameter_pk_fraccurr.remove(pk_corp);
        Parameter_startperiod.remove(pk_corp);
        Parameter_settledperiod.remove(pk_corp);
        Parameter_subjlevelscheme.remove(pk_corp);
        Parameter_isfreevaluedefault.remove(pk_corp);
        Parameter_isAccCtrlBalanceInDetail.remove(pk_corp);

		Parameter_BalanceControlStyle.remove(pk_corp);

        Parameter_isinstantprint.remove(pk_corp);
        Parameter_isUnTallyable.remove(pk_corp);
        Parameter_isTallyAfterChecked.remove(pk_corp);
        Parameter_isEditOwnVoucher.remove(pk_corp);
        Parameter_isRequireCasherSign.remove(pk_corp);
        Parameter_isCheckBreakNoPrint.remove(pk_corp);
        Parameter_VoucherFlowCTL.remove(pk_corp);
        Parameter_SignDateMethod.remove(pk_corp);
        Parameter_QuantityDigit.remove(pk_corp);
        Parameter_PriceDigit.remove(pk_corp);
        Parameter_SettlePeriod.remove(pk_corp);
        Parameter_StartPeriod.remove(pk_corp);
        Parameter_isInputAttachment.remove(pk_corp);
        Parameter_IsVoucherSaveRTVerfy.remove(pk_corp);
        Parameter_isEditVoucherNO.remove(pk_corp);
    }

    public static GLParaDataCache2 getInstance() {
        return instance;
    }

    /**
     * Delegates wholly to GLParaDataCacheUseUap2; any caching of this value happens there, not in
     * this class's maps.
     */
    public Boolean IsLocalFrac(String pk_orgbook) {
        return GLParaDataCacheUseUap2.isLocalFrac(pk_orgbook);
    }
    /**
     * booleanValue is called on the delegate's result, so that result must not be null; the
     * primitive is then autoboxed back to Boolean.
     */
    public Boolean isVoucherSaveRTVerify(String pk_orgbook) {
        return GLParaDataCacheUseUap2.isVoucherSaveRTVerify(pk_orgbook).booleanValue();
    }
    public UFBoolean isAccCtrlBalanceInDetail(String pk_orgbook) {

        return GLParaDataCacheUseUap2.isAccCtrlBalanceInDetail(pk_orgbook);
    }

    public Integer getBalanceControlStyle(String pk_orgbook) {
        return GLParaDataCacheUseUap2.getBalanceControl(pk_orgbook);
    }


    public Boolean IsFreevalueDefault(String pk_orgbook) {
        // Wrapping in new Boolean gives a fresh object on each call, so callers must compare with
        // equals or booleanValue, not with == against Boolean.TRUE.
        return new Boolean(GLParaDataCacheUseUap2.isFreevalueDefault(pk_orgbook).booleanValue());
    }

    public Boolean isInstantPrint(String pk_orgbook) {
        return new Boolean(GLParaDataCacheUseUap2.isInstantPrint(pk_orgbook).booleanValue());
    }

    public Boolean isInstantProductVoucher(String pk_orgbook) {
        return new Boolean(GLParaDataCacheUseUap2.isInstantProductVoucher(pk_orgbook).booleanValue());
    }

    public Boolean isUnTallyable(String pk_orgbook) {
        return GLParaDataCacheUseUap2.isUnTallyable(pk_orgbook).booleanValue();
    }

    public Boolean isTallyAfterChecked(String pk_orgbook) {
        return GLParaDataCacheUseUap2.isTallyAfterChecked(pk_orgbook).booleanValue();
    }

    public Boolean isEditOwnVoucher(String pk_orgbook) {
        return GLParaDataCacheUseUap2.isEditOwnVoucher(pk_orgbook);
    }

    
    /**
     * Not cached: every call reads parameter GL108 for the book through SysInitBO_Client, passing
     * new UFBoolean(false) as the last argument, and turns the text of the result into a
     * UFBoolean.
     */
    public Boolean isCheckCFSettle(String pk_orgbook) {

        try {
            return new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2",pk_orgbook, "GL108", new UFBoolean(false)).toString()).booleanValue();
        } catch (BusinessException e) {
            // The exception is printed and null is returned, so callers that unbox the result must
            // check for null first.
            e.printStackTrace();
            return null;
        }
    }
    
    public Boolean isEditVoucherNO(String pk_orgbook) {
        return GLParaDataCacheUseUap2.isEditVoucherNO(pk_orgbook);
    }

    public Boolean isInputAttachment(String pk_orgbook) {
        return new Boolean(GLParaDataCacheUseUap2.isInputAttachment(pk_orgbook).booleanValue());
    }

    public Boolean isRequireCasherSign(String pk_orgbook) {
        return GLParaDataCacheUseUap2.isRequireCasherSign(pk_orgbook).booleanValue();
    }

    public Boolean isCheckBreakNoPrint(String pk_orgbook) {
        return new Boolean(GLParaDataCacheUseUap2.isCheckBreakNoPrint(pk_orgbook).booleanValue());
    }

    /**
     * Loads once for the whole application, passing "0001" to isReceivedVoucherNeedConfirm, and
     * afterwards serves the stored flag without a remote call.
     */
    public Boolean isNeedConfirm() {
        if (Parameter_reconcile_needcofirm == null) {

            try {
                Logger.debug("Para has not been loaded.\n");
                Logger.debug("Now loading Para...\n");
                // The result is copied into a fresh Boolean; a null result would throw inside the
                // try and be caught like any other failure.
                Boolean temp = new Boolean(GLPubProxy.getRemoteGlPara()
                        .isReceivedVoucherNeedConfirm("0001").booleanValue());
                Parameter_reconcile_needcofirm = temp;
            } catch (Exception e) {
                // On failure the field stays null and the stack trace is printed. The method then
                // returns null, and the next call tries again.
                e.printStackTrace();
            }
            Logger.debug("Para has been loaded");
            return Parameter_reconcile_needcofirm;
        }

        return Parameter_reconcile_needcofirm;
    }

    /**
     * Returns the getPk_ass_currtype value from the book's GL book VO, cached per book, and a null
     * key returns null without touching the map. The two branches act the same way: on a miss they
     * load, store and return the value, and on a load failure they print the trace and return
     * null.
     */
    public String PkFracCurr(String pk_orgbook) {
        if (pk_orgbook == null)
            return null;
        if (Parameter_pk_fraccurr != null
                && Parameter_pk_fraccurr.size() != 0) {
            // A hit returns at once. A stored null counts as a miss, so a book whose lookup gave
            // null is looked up again on every call.
            String temp = (String) Parameter_pk_fraccurr.get(pk_orgbook);
            if (temp != null)
                return temp;
            try {
                Logger.debug("para has not been loaded.\n");
                Logger.debug("Now loading para...\n");
                temp = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
                        pk_orgbook).getPk_ass_currtype();
                // Stored even when temp is null, since HashMap accepts null values; the get above
                // still treats such an entry as a miss.
                Parameter_pk_fraccurr.put(pk_orgbook, temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("para has been loaded");
            return temp;
        } else {
            try {
                Logger.debug("Para has not been loaded.\n");
                Logger.debug("Now loading Para...\n");
                String temp = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
                        pk_orgbook).getPk_ass_currtype();
                Parameter_pk_fraccurr.put(pk_orgbook, temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("Para has been loaded");
            // Read back from the map; this is null if the load threw, because the map was empty
            // before this call and nothing was put.
            return (String) Parameter_pk_fraccurr.get(pk_orgbook);
        }
    }

    /**
     * Same caching scheme as PkFracCurr, but for the getPk_main_currtype value of the book.
     */
    public String PkLocalCurr(String pk_orgbook) {
        if (pk_orgbook == null)
            return null;
        if (Parameter_pk_localcurr != null
                && Parameter_pk_localcurr.size() != 0) {
            String temp = (String) Parameter_pk_localcurr.get(pk_orgbook);
            if (temp != null)
                return temp;
            try {
                Logger.debug("para has not been loaded.\n");
                Logger.debug("Now loading para...\n");
                temp = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
                        pk_orgbook).getPk_main_currtype();
                Parameter_pk_localcurr.put(pk_orgbook, temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("para has been loaded");
            return temp;
        } else {
            try {
                Logger.debug("Para has not been loaded.\n");
                Logger.debug("Now loading Para...\n");
                String temp = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
                        pk_orgbook).getPk_main_currtype();
                Parameter_pk_localcurr.put(pk_orgbook, temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("Para has been loaded");
            return (String) Parameter_pk_localcurr.get(pk_orgbook);
        }
    }

    /**
     * Caches the settled period that the remote GL parameter service returns for the book with the
     * id "2002". This is the same id that StartPeriod passes.
     */
    public String[] SettledPeriod(String pk_orgbook) {
        if (pk_orgbook == null)
            return null;
        if (Parameter_settledperiod != null
                && Parameter_settledperiod.size() != 0) {
            String[] temp = (String[]) Parameter_settledperiod.get(pk_orgbook);
            if (temp != null)
                return temp;
            try {
                Logger.debug("para has not been loaded.\n");
                Logger.debug("Now loading para...\n");
                // Any exception, including one from getRemoteGlPara, is caught below; temp then
                // stays null, nothing is stored and null is returned.
                temp = GLPubProxy.getRemoteGlPara().getSettlePeriod(pk_orgbook,
                        "2002");
                Parameter_settledperiod.put(pk_orgbook, temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("para has been loaded");
            return temp;
        } else {
            try {
                Logger.debug("Para has not been loaded.\n");
                Logger.debug("Now loading Para...\n");
                String[] temp = GLPubProxy.getRemoteGlPara().getSettlePeriod(
                        pk_orgbook, "2002");
                Parameter_settledperiod.put(pk_orgbook, temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("Para has been loaded");
            return (String[]) Parameter_settledperiod.get(pk_orgbook);
        }
    }

    /**
     * Not cached here; it forwards with the fixed id "2002". getStartDate reads element 0 of such
     * an array as the year and element 1 as the month.
     */
    public String[] StartPeriod(String pk_orgbook) {
        return GLParaDataCacheUseUap2.getStartPeriod(pk_orgbook, "2002");

    }

    /**
     * Caches the level scheme per book. The book VO supplies its pk_subjscheme, and the
     * IAccsubjBusiQueryForeign service returns the int[] scheme for that book and scheme.
     */
    public int[] SubjLevelScheme(String pk_orgbook) {
        if (pk_orgbook == null)
            return null;
        // The service is looked up through NCLocator on every call before the cache is checked, so
        // even a cache hit pays for the lookup.
        IAccsubjBusiQueryForeign accsubjBusiQuery = (IAccsubjBusiQueryForeign) NCLocator
                .getInstance().lookup(
                        IAccsubjBusiQueryForeign.class
                                .getName());

        if (Parameter_subjlevelscheme != null
                && Parameter_subjlevelscheme.size() != 0) {
            int[] temp = (int[]) Parameter_subjlevelscheme.get(pk_orgbook);
            if (temp != null)
                return temp;
            try {
                Logger.debug("para has not been loaded.\n");
                Logger.debug("Now loading para...\n");
                // Two remote steps: if either the book VO lookup or getLevelScheme throws, nothing
                // is stored and null is returned.
                temp = accsubjBusiQuery.getLevelScheme(pk_orgbook,
                        BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
                                pk_orgbook).getPk_subjscheme());
                Parameter_subjlevelscheme.put(pk_orgbook, temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("para has been loaded");
            return temp;
        } else {
            try {
                Logger.debug("Para has not been loaded.\n");
                Logger.debug("Now loading Para...\n");

                int[] temp;
                temp = accsubjBusiQuery.getLevelScheme(pk_orgbook,
                        BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
                                pk_orgbook).getPk_subjscheme());
                Parameter_subjlevelscheme.put(pk_orgbook, temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("Para has been loaded");
            return (int[]) Parameter_subjlevelscheme.get(pk_orgbook);
        }

    }

    public Integer getVoucherFlowCTL(String pk_orgbook) {
        return GLParaDataCacheUseUap2.getVoucherFlowCTL(pk_orgbook);
    }

    public Integer getSignDateMethod(String pk_orgbook) {
        return GLParaDataCacheUseUap2.getSignDateMethod(pk_orgbook);
    }

    /**
     * Unlike its neighbours this takes pk_corp, and the key is passed through unchanged.
     */
    public Integer getQuantityDigit(String pk_corp) {
        return GLParaDataCacheUseUap2.getQuantityDigit(pk_corp);
    }

    public Integer getPriceDigit(String pk_orgbook) {
        return GLParaDataCacheUseUap2.getPriceDigit(pk_orgbook);
    }

    /**
     * Uncached pass-through with an id chosen by the caller, whereas SettledPeriod fixes "2002"
     * and caches the result.
     */
    public String[] getSettlePeriod(String pk_orgbook, String strID) {
        return GLParaDataCacheUseUap2.getSettlePeriod(pk_orgbook, strID);
    }

    public String[] getStartPeriod(String pk_orgbook, String strID) {
        return GLParaDataCacheUseUap2.getStartPeriod(pk_orgbook, strID);
    }

    /**
     * Builds a GlPeriodVO from the book's AccountCalendar, holding the accounting year and month
     * that contain date, each with its start and end days. A date the calendar rejects, or a
     * calendar with no year VO, raises GlBusinessException with the same localized message.
     */
    public GlPeriodVO getPeriod(String pk_glorgbook, UFDate date) throws GLBusinessException {
        GlPeriodVO glperiod = new GlPeriodVO();
        AccperiodmonthVO[] accperiodmonth = null;
        AccperiodmonthVO month = null;
        AccperiodVO accperiod = null;
        AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(pk_glorgbook);
        try {
            calendar.setDate(date);
        } catch (InvalidAccperiodExcetion e) {
            // The calendar's exception is replaced by a GlBusinessException with text from
            // resource group 2002033381, so callers get a localized message.
            throw new GlBusinessException(NCLangResOnserver.getInstance()
                    .getStrByID("2002033381", "UPP2002033381-000052"));
        }
        accperiod = calendar.getYearVO();
        if (accperiod == null) {
            throw new GlBusinessException(NCLangResOnserver.getInstance()
                    .getStrByID("2002033381", "UPP2002033381-000052"));
        }
        // The array is built with exactly one element, so the null and empty fallbacks below do
        // not apply and month is always calendar.getMonthVO().
        accperiodmonth = new AccperiodmonthVO[]{calendar.getMonthVO()};
        glperiod.setYear(accperiod.getPeriodyear());
        glperiod.setYearStartDay(accperiod.getBegindate());
        glperiod.setYearEndDay(accperiod.getEnddate());
        month = accperiodmonth == null ? new AccperiodmonthVO()
                : accperiodmonth.length == 0 ? new AccperiodmonthVO() : accperiodmonth[0];
        glperiod.setMonth(month.getMonth());
        glperiod.setMonthStartDay(month.getBegindate());
        glperiod.setMonthEndDay(month.getEnddate());
        return glperiod;
    }

    /**
     * Maps a module short name to its code, reads that module's start period and sets the book's
     * calendar to that year and month. The start period array must hold at least two entries, year
     * then month; a shorter or null array throws at the index reads.
     */
    public UFDate getStartDate(String pk_orgbook, String strID) {
        String[] strTemp = getStartPeriod(pk_orgbook, ModuleVOs.getCodeByShortName(strID));
        String year = strTemp[0];
        String month = strTemp[1];
        AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(pk_orgbook);
        try {
            calendar.set(year, month);
        } catch (InvalidAccperiodExcetion excetion) {
            // a missing or invalid start period gives no start date
            return null;
        }
        // The result is the begin date of the start month.
        return calendar.getMonthVO().getBegindate();
    }
}
