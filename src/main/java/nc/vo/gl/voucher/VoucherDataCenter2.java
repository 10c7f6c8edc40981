/*
 * Answers general-ledger voucher lookups for subjects, corporations, currencies and rates, free
 * items, users, voucher types, external systems and ledger parameters, mostly by delegating to
 * per-topic cache singletons and the client environment. Static maps memoize per-book answers such
 * as the owning corporation, main currency, local-frac flag and rate digits, and every instance
 * shares them. Instance fields hold currencies, external systems, copied detail rows and
 * assist-accounting arrays. Currency methods given no target currency first derive one from the
 * book's main and frac currencies. Most readers turn lookup failures into zero, false or null,
 * while a few throw GlBusinessException.
 */
package nc.vo.gl.voucher;

import com.yonyou.iuap.context.InvocationInfoProxy;

import java.util.Collection;
import java.util.HashMap;
import java.util.StringTokenizer;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.impl.gl.accbookprint.AccsubjDataCache2;
import nc.itf.uap.bd.vouchertype.IVoucherTypeQry;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b21.CurrtypeQuery;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.CorpVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b21.CurrinfoVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.vouchertools.VoucherDataCenterVO;
import nc.vo.gl.vouchertools.VoucherErrorMessage;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.billtype.DapsystemVO;
import nc.vo.pub.lang.UFDouble;
import nc.vo.sm.UserVO;
import nc.vo.sm.cmenu.GlorgbookExtVO;

import org.apache.commons.lang.StringUtils;

/**
 * Callers normally go through getInstance, but the public constructor also allows separate
 * instances, which get their own instance caches while sharing every static map.
 */
public class VoucherDataCenter2 {

    /**
     * Created eagerly at class load. newInstance replaces it, so code still holding the old
     * reference keeps that object's instance caches while getInstance returns the new one.
     */
    private static VoucherDataCenter2 instance = new VoucherDataCenter2();

    // 货币缓存
    private HashMap m_currtype;

    // 外系统缓存
    private HashMap m_dapsystem;

    // 数据缓存
    private HashMap m_datacache;

    private VoucherDataCenterVO m_current_data;

    // 凭证复制缓存
    private DetailVO[] m_copiedDetails;

    /**
     * 辅助核算缓存
     */
    private HashMap asscache = new HashMap();

    /**
     * localfrac缓存
     */
    private static HashMap<String, Boolean> islocalfracCache = new HashMap<String, Boolean>();

    /**
     * pk_orgbook--pk_corp缓存
     */
    private static HashMap<String, String> orgbookCorpCache = new HashMap<String, String>();

    /**
     * pk_orgbook--pk_currtype currrate digit缓存
     */
    private static HashMap<String, Integer> currrateDigitCache = new HashMap<String, Integer>();

    /**
     * pk_orgbook--maincurrencyPK缓存
     */
    private static HashMap<String, String> maincurrtypeCache = new HashMap<String, String>();

    public VoucherDataCenter2() {
    }

    /**
     * Empties only the currency, external-system and per-corporation maps and drops the current
     * data VO. The assist-accounting map, the copied details and every static per-book cache are
     * left as they are.
     */
    public void clearAll() {
        if (m_currtype != null) {
            m_currtype.clear();
        }
        if (m_dapsystem != null) {
            m_dapsystem.clear();
        }
        if (m_datacache != null) {
            m_datacache.clear();
        }
        m_current_data = null;
    }

    private AccsubjVO getAccsubjByCode(String pk_corp, String subjcode) {
        return AccsubjDataCache2.getInstance().getAccsubjVOByCode(pk_corp, subjcode);
    }

    public static AccsubjVO getAccsubjByCode(String pk_orgbook, String subjcode, String year, String period) {
        return AccsubjDataCache2.getInstance().getAccsubjVOByCode(pk_orgbook, subjcode, year, period);
    }

    /**
     * Passes a null corporation to the two-argument form, which leaves resolving the PK without
     * one to the subject cache.
     */
    private AccsubjVO getAccsubjByPK(String pk_accsubj) {
        return getAccsubjByPK(null, pk_accsubj);
    }

    private AccsubjVO getAccsubjByPK(String pk_corp, String pk_accsubj) {
        return AccsubjDataCache2.getInstance().getAccsubjVOByPK(pk_corp, pk_accsubj);
    }

    private AccsubjVO getAccsubjByPK(String pk_accsubj, String year, String period) {
        return getAccsubjByPK(null, pk_accsubj, year, period);
    }

    public static AccsubjVO getAccsubjByPK(String pk_glorgbook, String pk_accsubj, String year, String period) {
        return AccsubjDataCache2.getInstance().getAccsubjVOByPK(pk_glorgbook, pk_accsubj, year, period);
    }

    /**
     * Each stored row is cloned, so callers can edit the result without changing what is stored.
     * Null slots stay null, and null comes back when nothing was stored. For example, two stored
     * rows give a new two-element array holding two fresh clones.
     */
    public DetailVO[] getCopiedDetails() {
        if (m_copiedDetails != null) {
            DetailVO[] tmp_details = new DetailVO[m_copiedDetails.length];
            for (int i = 0; i < tmp_details.length; i++) {
                tmp_details[i] = m_copiedDetails[i] == null ? null : (DetailVO) m_copiedDetails[i].clone();
            }
            return tmp_details;
        } else {
            return m_copiedDetails;
        }
    }

    public static CorpVO getCorpByPk_corp(String pk_corp) {
        return CorpDataCache2.getInstance().getCorpDataBypk(pk_corp);
    }

    /**
     * Resolves the book to its corporation through getPk_corpByPk_glorgbook, which yields null
     * when that lookup fails, and then asks the corporation cache.
     */
    public static CorpVO getCorpByPk_orgbook(String pk_orgbook) {
        return CorpDataCache2.getInstance().getCorpDataBypk(getPk_corpByPk_glorgbook(pk_orgbook));
    }

    public static CurrtypeVO getCurrtypeByPk_corp(String pk_corp, String pk_currtype) {
        return CurrencyDataCache2.getInstance().getCurrtypeBypk(pk_corp, pk_currtype);
    }

    /**
     * Currencies are looked up by corporation, so the book is first mapped to its corporation PK.
     */
    public static CurrtypeVO getCurrtypeByPk_orgbook(String pk_glorgbook, String pk_currtype) {
        return CurrencyDataCache2.getInstance().getCurrtypeBypk(getPk_corpByPk_glorgbook(pk_glorgbook), pk_currtype);
    }

    public static CurrinfoVO getCurrVOByPk_corp(String pk_corp, String pk_currtype, String pk_oppcurrtype) {
        return CurrencyDataCache2.getInstance().getCurrVO(pk_corp, pk_currtype, pk_oppcurrtype);
    }

    /**
     * With no counter currency, one is picked from the book. In a local-frac book with frac F and
     * main M, currency F pairs with M and any other currency pairs with F. Otherwise the main
     * currency is used. Unlike getCurrVOByPk_corp, the book PK itself goes to the currency cache.
     * pk_currtype must be non-null in the local-frac case, because equals is called on it.
     */
    private static CurrinfoVO getCurrVOByPk_orgbook(String pk_glorgbook, String pk_currtype, String pk_oppcurrtype) {
        if (pk_oppcurrtype == null) {
            if (isLocalFrac(pk_glorgbook)) {
                if (pk_currtype.equals(getFracCurrencyPK(pk_glorgbook))) {
                    pk_oppcurrtype = getMainCurrencyPK(pk_glorgbook);
                } else {
                    pk_oppcurrtype = getFracCurrencyPK(pk_glorgbook);
                }
            } else {
                pk_oppcurrtype = getMainCurrencyPK(pk_glorgbook);
            }
        }
        return CurrencyDataCache2.getInstance().getCurrVO(pk_glorgbook, pk_currtype, pk_oppcurrtype);
    }

    /**
     * Any exception from the currency cache, and a null rate, both become zero, so callers cannot
     * tell a missing rate from a zero one. The date is passed through to select the rate.
     */
    public static UFDouble getCurrrateByPk_orgbook(String pk_orgbook, String pk_currtype, String pk_oppcurrtype,
            String date) {

        UFDouble rate = new UFDouble(0);
        try {
            rate = CurrencyDataCache2.getInstance().getCurrrate(pk_orgbook, pk_currtype, pk_oppcurrtype, date);
        } catch (Exception e) {
            // ignore 2 get 0 rate
        }
        return rate == null ? new UFDouble(0) : rate;
    }

    public static UFDouble getCurrrateByPk_corp(String pk_corp, String pk_currtype, String pk_oppcurrtype, String date) {

        UFDouble rate = new UFDouble(0);
        try {
            rate = CurrencyDataCache2.getInstance().getCurrrate(pk_corp, pk_currtype, pk_oppcurrtype, date);
        } catch (Exception e) {
            // ignore 2 get 0 rate
        }
        return rate == null ? new UFDouble(0) : rate;
    }

    public static boolean getCurrConvertmodeByPk_orgbook(String pk_orgbook, String pk_currtype) {
        return getCurrConvertmodeByPk_orgbook(pk_orgbook, pk_currtype, null, null);
    }

    public static boolean getCurrConvertmodeByPk_orgbook(String pk_orgbook, String pk_currtype,
            String pk_targetcurrtype) {
        return getCurrConvertmodeByPk_orgbook(pk_orgbook, pk_currtype, pk_targetcurrtype, null);
    }

    /**
     * Returns true for a null currency, for a currency equal to its given or derived target, and
     * when the rate record cannot be loaded. Otherwise the record's conversion-mode flag decides.
     * Target derivation matches getCurrVOByPk_orgbook. A null book throws GlBusinessException.
     */
    public static boolean getCurrConvertmodeByPk_orgbook(String pk_orgbook, String pk_currtype,
            String pk_targetcurrtype, String date) {
        if (pk_orgbook != null) {
            boolean b = true;
            if (pk_currtype == null) {
                return true;
            } else {
                if (pk_targetcurrtype == null) {
                    if (isLocalFrac(pk_orgbook)) {
                        if (pk_currtype.equals(getFracCurrencyPK(pk_orgbook))) {
                            pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
                        } else {
                            pk_targetcurrtype = getFracCurrencyPK(pk_orgbook);
                        }
                    } else {
                        pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
                    }
                }
                if (pk_currtype.equals(pk_targetcurrtype)) {
                    return true;
                } else {
                    try {
                        // A null record makes the getConvmode call throw. The catch only logs it,
                        // so b keeps its default of true.
                        b = getCurrVOByPk_orgbook(pk_orgbook, pk_currtype, pk_targetcurrtype).getConvmode()
                                .booleanValue();
                    } catch (Exception e) {
                        Logger.debug("Can't load convertmode from [" + pk_currtype + "] to [" + pk_targetcurrtype
                                + "],use default '*'.");
                    }
                    return b;
                }
            }
        } else {
            throw new GlBusinessException(
                    "In this method::nc.ui.gl.vouchertools.VoucherDataCenter2.getCurrrateDigitByPk_orgbook(String pk_orgbook, String pk_currtype, String pk_targetcurrtype, String date):: pk_orgbook can't be null!");
        }
    }

    public static UFDouble getCurrMaxconverrByPk_orgbook(String pk_orgbook, String pk_currtype) {
        return getCurrMaxconverrByPk_orgbook(pk_orgbook, pk_currtype, null, null);
    }

    public static UFDouble getCurrMaxconverrByPk_orgbook(String pk_orgbook, String pk_currtype,
            String pk_targetcurrtype) {
        return getCurrMaxconverrByPk_orgbook(pk_orgbook, pk_currtype, pk_targetcurrtype, null);
    }

    /**
     * Mirrors the conversion-mode method but returns the record's maximum conversion error. The
     * result is zero for a null currency, for a currency equal to its target, for a failed lookup
     * and for a null stored value. A null book throws GlBusinessException.
     */
    public static UFDouble getCurrMaxconverrByPk_orgbook(String pk_orgbook, String pk_currtype,
            String pk_targetcurrtype, String date) {
        if (pk_orgbook != null) {
            UFDouble d = new UFDouble(0);
            if (pk_currtype == null) {
                return d;
            } else {
                if (pk_targetcurrtype == null) {
                    if (isLocalFrac(pk_orgbook)) {
                        if (pk_currtype.equals(getFracCurrencyPK(pk_orgbook))) {
                            pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
                        } else {
                            pk_targetcurrtype = getFracCurrencyPK(pk_orgbook);
                        }
                    } else {
                        pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
                    }
                }
                if (pk_currtype.equals(pk_targetcurrtype)) {
                    return d;
                } else {
                    try {
                        d = getCurrVOByPk_orgbook(pk_orgbook, pk_currtype, pk_targetcurrtype).getMaxconverr();
                    } catch (Exception e) {
                        // ignore 2 get 0
                    }
                    return d == null ? new UFDouble(0) : d;
                }
            }
        } else {
            throw new GlBusinessException(
                    "In this method::nc.ui.gl.vouchertools.VoucherDataCenter2.getCurrrateDigitByPk_orgbook(String pk_orgbook, String pk_currtype, String pk_targetcurrtype, String date):: pk_orgbook can't be null!");
        }
    }

    /**
     * Null or empty input returns 2 and caches nothing. Otherwise the answer from the
     * four-argument form is memoized in a static map. That includes 0 from a failed lookup or from
     * a currency that equals its target, and a stored value is never recomputed here.
     */
    public static int getCurrrateDigitByPk_orgbook(String pk_orgbook, String pk_currtype) {
        int defaultDigit = 2;
        Integer digit = new Integer(0);
        if (StringUtils.isEmpty(pk_orgbook) || StringUtils.isEmpty(pk_currtype)) {
            return defaultDigit;
        }
        // The key is the plain concatenation of the two PKs, so book "B1" with currency "C1" is
        // stored under "B1C1".
        String key = pk_orgbook + pk_currtype;
        digit = currrateDigitCache.get(key);
        if (digit == null) {
            digit = getCurrrateDigitByPk_orgbook(pk_orgbook, pk_currtype, null, null);
            currrateDigitCache.put(key, digit);
        }
        return currrateDigitCache.get(key);
    }

    public static int getCurrrateDigitByPk_orgbook(String pk_orgbook, String pk_currtype, String pk_targetcurrtype) {
        return getCurrrateDigitByPk_orgbook(pk_orgbook, pk_currtype, pk_targetcurrtype, null);
    }

    /**
     * Returns 0 for a null currency, for a currency equal to its given or derived target, and for
     * a failed rate lookup. Otherwise it returns the record's rate digit count. A null book throws
     * GlBusinessException.
     */
    public static int getCurrrateDigitByPk_orgbook(String pk_orgbook, String pk_currtype, String pk_targetcurrtype,
            String date) {
        if (pk_orgbook != null) {
            int i = 0;
            if (pk_currtype == null) {
                return 0;
            } else {
                if (pk_targetcurrtype == null) {
                    if (isLocalFrac(pk_orgbook)) {
                        if (pk_currtype.equals(getFracCurrencyPK(pk_orgbook))) {
                            pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
                        } else {
                            pk_targetcurrtype = getFracCurrencyPK(pk_orgbook);
                        }
                    } else {
                        pk_targetcurrtype = getMainCurrencyPK(pk_orgbook);
                    }
                }
                if (pk_currtype.equals(pk_targetcurrtype)) {
                    return 0;
                } else {
                    try {
                        i = getCurrVOByPk_orgbook(pk_orgbook, pk_currtype, pk_targetcurrtype).getRatedigit();
                    } catch (Exception e) {// ignore 2 get 0 digit
                    }
                    return i;
                }
            }
        } else {
            throw new GlBusinessException(
                    "In this method::nc.ui.gl.vouchertools.VoucherDataCenter2.getCurrrateDigitByPk_orgbook(String pk_orgbook, String pk_currtype, String pk_targetcurrtype, String date):: pk_orgbook can't be null!");
        }
    }

    private CurrtypeVO getCurrtype(String pk_corp, String pk_currtype) {
        return CurrencyDataCache2.getInstance().getCurrtypeBypk(pk_corp, pk_currtype);
    }

    /**
     * Loads every currency from CurrtypeQuery into m_currtype, keyed by pk_currtype, whenever the
     * map is null or empty. A GlBusinessException passes through unchanged. An empty load, or any
     * other exception, ends as GlBusinessException with E_CurrencyNotFind.
     */
    private HashMap getCurrtypecache() {
        if (m_currtype == null || m_currtype.size() == 0) {
            Logger.debug("Currtypes has not been loaded.\n");
            Logger.debug("Now loading Currtypes...\n");
            // The map is replaced before loading, so after a failed load it is empty and the next
            // call tries again.
            m_currtype = new HashMap();
            try {
                CurrtypeVO[] tempvos = CurrtypeQuery.getInstance().getAllCurrtypeVOs();
                if (tempvos != null) {
                    for (int i = 0; i < tempvos.length; i++) {
                        m_currtype.put(tempvos[i].getPk_currtype(), tempvos[i]);
                    }
                }
                if (m_currtype == null || m_currtype.size() == 0) {
                    throw new GlBusinessException(VoucherErrorMessage.E_CurrencyNotFind);
                }
            } catch (GlBusinessException e) {
                Logger.debug("Currtypes load error!");
                throw e;
            } catch (Exception e) {
                Logger.debug("Currtypes load error!");
                e.printStackTrace();
                throw new GlBusinessException(VoucherErrorMessage.E_CurrencyNotFind);
            }
            Logger.debug("Currtypes has been loaded");
        }
        return m_currtype;
    }

    /**
     * Builds m_dapsystem keyed by system type code from getDapSystem, a different method whose
     * name differs only in letter case. The map is rebuilt whenever it is null or empty. A null or
     * empty source, or any unexpected exception, throws E_DapsystemNotFind.
     */
    private HashMap getDapsystem() {
        if (m_dapsystem == null || m_dapsystem.size() == 0) {
            Logger.debug("Dapsystem has not been loaded.\n");
            Logger.debug("Now loading Dapsystem...\n");
            m_dapsystem = new HashMap();
            DapsystemVO[] dapsystem = null;
            try {
                dapsystem = (DapsystemVO[]) getDapSystem();
                if (dapsystem != null) {
                    for (int i = 0; i < dapsystem.length; i++) {
                        m_dapsystem.put(dapsystem[i].getSystypecode(), dapsystem[i]);
                    }
                }
                if (m_dapsystem == null || m_dapsystem.size() == 0) {
                    throw new GlBusinessException(VoucherErrorMessage.E_DapsystemNotFind);
                }
            } catch (GlBusinessException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                throw new GlBusinessException(VoucherErrorMessage.E_DapsystemNotFind);
            }
            Logger.debug("Dapsystem has been loaded");
        }
        return m_dapsystem;
    }

    /**
     * Blank codes give null, while an unknown code throws E_DapsystemDefineNotFind instead of
     * returning null.
     */
    private DapsystemVO getDapsystem(String dapsystemcode) {
        if (dapsystemcode == null || dapsystemcode.trim().length() == 0) {
            return null;
        }
        DapsystemVO tmp_dapsystem = (DapsystemVO) getDapsystem().get(dapsystemcode);
        if (tmp_dapsystem == null) {
            throw new GlBusinessException(VoucherErrorMessage.E_DapsystemDefineNotFind);
        }
        return tmp_dapsystem;
    }

    /**
     * Blank input gives null. A single code returns a language-resource string: the lookup
     * receives the stored system name and the id "Ddapsystem" plus the trimmed code. A comma list
     * returns the stored names untranslated and comma-joined, so "A,B" gives "nameA,nameB". Any
     * unknown code throws E_DapsystemDefineNotFind.
     */
    public String getDapsystemName(String dapsystemcode) {
        if (dapsystemcode == null || dapsystemcode.trim().length() == 0) {
            return null;
        }
        DapsystemVO tmp_dapsystem = null;
        // The map key here is the untrimmed code; only the resource id uses the trimmed form.
        if (dapsystemcode.indexOf(",") < 0) {
            tmp_dapsystem = (DapsystemVO) getDapsystem().get(dapsystemcode);
            if (tmp_dapsystem == null) {
                throw new GlBusinessException(VoucherErrorMessage.E_DapsystemDefineNotFind);
            } else {
                return NCLangResOnserver.getInstance().getString("dapsystem", tmp_dapsystem.getSystypename(),
                        "Ddapsystem" + dapsystemcode.trim());
            }
        } else {
            // 多个外系统编码以逗号分隔，返回对应名称的逗号分隔串
            StringTokenizer st = new StringTokenizer(dapsystemcode, ",");
            // Tokens are used as keys exactly as split, so a space after a comma becomes part of
            // the code. StringTokenizer yields no empty tokens for adjacent commas.
            String retstr = "";
            while (st.hasMoreTokens()) {
                tmp_dapsystem = (DapsystemVO) getDapsystem().get(st.nextToken());
                if (tmp_dapsystem == null) {
                    throw new GlBusinessException(VoucherErrorMessage.E_DapsystemDefineNotFind);
                }
                retstr = retstr + tmp_dapsystem.getSystypename() + ",";
            }
            // The result is empty only when the input contains nothing but commas, such as ",,",
            // which produces no tokens.
            if (retstr.length() == 0) {
                throw new GlBusinessException(VoucherErrorMessage.E_DapsystemDefineNotFind);
            } else {
                return retstr.substring(0, retstr.length() - 1);
            }
        }

    }

    /**
     * Lazily creates the per-corporation map read by getVoucherDataCenterVO; clearAll empties it
     * but keeps the object.
     */
    private HashMap getDatacache() {
        if (m_datacache == null) {
            m_datacache = new HashMap();
        }
        return m_datacache;
    }

    public static GLFreeItemVO getFreeItemVO(String pk_orgbook, String pk_freeitem) {
        return GLFreeItemDataCache2.getInstance().getGLFreeItemVOByPK(pk_orgbook, pk_freeitem);
    }

    public static GLFreeItemVO[] getFreeItemVOs(String pk_orgbook) {
        return GLFreeItemDataCache2.getInstance().getGLFreeItemVOByPk_corp(pk_orgbook);
    }

    public static VoucherDataCenter2 getInstance() {
        return instance;
    }

    private String[] getUsableAccsubjPK(String pk_user, String pk_corp, String year, String period) {
        return AccsubjDataCache2.getInstance().getUsablePKs(pk_corp, pk_user, year, period);
    }

    /**
     * Builds a new UserVO instead of querying one. The key is the given userID and the name comes
     * from the current invocation context, so the two belong together only when userID is the
     * caller's own.
     */
    public static UserVO getUserVOByPk_orgbook(String pk_orgbook, String userID) {
        UserVO user = new UserVO();
        user.setPrimaryKey(userID);
        user.setUserName(InvocationInfoProxy.getUsername());
        return user;
    }

    /**
     * Returns null for a corporation that has no entry.
     */
    private VoucherDataCenterVO getVoucherDataCenterVO(String pk_corp) {
        Object tmp_datavo = getDatacache().get(pk_corp);
        return (VoucherDataCenterVO) tmp_datavo;
    }

    /**
     * Uses the current client user's PK. The answer comes from datacachepower, filled with the
     * book's voucher types on the first lookup.
     */
    public static VouchertypeVO getVouchertypeByPk_orgbook(String pk_glorgbook, String pk_vouchertype) {
        // The client user's PK is part of the cache key, so each user of a book gets a separately
        // cached voucher-type list.
        return getVtBypkorgbookAndpkByPower(pk_glorgbook, nc.ui.pub.ClientEnvironment.getInstance().getUser()
                .getPrimaryKey(), pk_vouchertype);
    }

    /**
     * Swaps in an instance with empty instance caches. Static caches such as rate digits, book
     * corporations and voucher types carry over.
     */
    public static VoucherDataCenter2 newInstance() {
        instance = new VoucherDataCenter2();
        return instance;
    }

    /**
     * Reads without removing, so repeated calls return the same stored array; an unknown assid
     * gives null.
     */
    public AssVO[] popUpAssVOs(String assid) {
        return (AssVO[]) (AssVO[]) this.asscache.get(assid);
    }

    /**
     * Keeps the caller's array itself. Edits the caller later makes to its rows still show up in
     * what getCopiedDetails clones.
     */
    public void setCopiedDetails(DetailVO[] newM_copiedDetails) {
        m_copiedDetails = newM_copiedDetails;
    }

    /**
     * 说明：存放临时的辅助核算VO集合
     */
    public void tempSaveAssVOs(String assid, AssVO[] assvo) {
        // A second save under the same assid replaces the earlier array. Entries stay until the
        // instance is replaced, because clearAll leaves this map alone.
        this.asscache.put(assid, assvo);
    }

    /**
     * A book counts as local-frac when its currency system value is 1. A successful answer is
     * cached per book. A failed lookup caches nothing and returns false, so the next call asks
     * again.
     */
    public static boolean isLocalFrac(String pk_orgbook) {
        boolean b = false;
        if (islocalfracCache.get(pk_orgbook) == null) {
            try {
                b = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_orgbook).getCurrtypesys().intValue() == 1;
                islocalfracCache.put(pk_orgbook, b);
            } catch (Exception e) {
                // ignore
            }
        }
        Boolean cached = islocalfracCache.get(pk_orgbook);
        return cached != null ? cached.booleanValue() : b;
    }

    /**
     * This reader and the parameter readers after it each ask GLParaDataCache2 for one book
     * setting. Any exception becomes false, or 0 for the integer readers.
     */
    public static boolean isPrintAfterSave(String pk_orgbook) {
        boolean b = false;
        try {
            b = GLParaDataCache2.getInstance().isInstantPrint(pk_orgbook);
        } catch (Exception e) {
            // ignore 2 get false
        }
        return b;
    }

    public static boolean isUnTallyable(String pk_orgbook) {
        boolean b = false;
        try {
            b = GLParaDataCache2.getInstance().isUnTallyable(pk_orgbook);
        } catch (Exception e) {
            // ignore 2 get false;
        }
        return b;
    }

    public static boolean isVoucherSaveRTVerify(String pk_orgbook) {
        boolean b = false;
        try {
            b = GLParaDataCache2.getInstance().isVoucherSaveRTVerify(pk_orgbook);
        } catch (Exception e) {
            // ignore 2 get false
        }
        return b;
    }

    public static boolean isFreevalueDefaultDown(String pk_orgbook) {
        boolean b = false;
        try {
            b = GLParaDataCache2.getInstance().IsFreevalueDefault(pk_orgbook);
        } catch (Exception e) {
            // ignore it
        }
        return b;
    }

    public static boolean isTallyAfterChecked(String pk_orgbook) {
        boolean b = false;
        try {
            b = GLParaDataCache2.getInstance().isTallyAfterChecked(pk_orgbook);
        } catch (Exception e) {
            // ignore it
        }
        return b;
    }

    public static boolean isVoucherSelfEditDelete(String pk_orgbook) {
        boolean b = false;
        try {
            b = GLParaDataCache2.getInstance().isEditOwnVoucher(pk_orgbook);
        } catch (Exception e) {
            // ignore it
        }
        return b;
    }

    public static boolean isInputAttachment(String pk_orgbook) {
        boolean b = false;
        try {
            b = GLParaDataCache2.getInstance().isInputAttachment(pk_orgbook);
        } catch (Exception e) {
            // ignore it
        }
        return b;
    }

    public static boolean isRequireCasherSigned(String pk_orgbook) {
        boolean b = false;
        try {
            b = GLParaDataCache2.getInstance().isRequireCasherSign(pk_orgbook);
        } catch (Exception e) {
            // ignore it
        }
        return b;
    }

    public static boolean isCheckBreakNoBeforePrint(String pk_orgbook) {
        boolean b = false;
        try {
            b = GLParaDataCache2.getInstance().isCheckBreakNoPrint(pk_orgbook);
        } catch (Exception e) {
            // ignore it
        }
        return b;
    }

    /**
     * A failed read gives 0, which callers cannot tell apart from a stored model of 0.
     */
    public static int getVoucherFlowControlModel(String pk_orgbook) {
        int i = 0;
        try {
            i = GLParaDataCache2.getInstance().getVoucherFlowCTL(pk_orgbook);
        } catch (Exception e) {
            // ignore it
        }
        return i;
    }

    public static int getSigndateCreateMode(String pk_orgbook) {
        int i = 0;
        try {
            i = GLParaDataCache2.getInstance().getSignDateMethod(pk_orgbook);
        } catch (Exception e) {
            // ignore
        }
        return i;
    }

    /**
     * Memoizes the corporation of each book in a static map. A null or empty cached value counts
     * as a miss, so a book whose lookup returned null is queried on every call. On an exception
     * nothing is stored, and the map's current value, normally null, is returned.
     */
    public static String getPk_corpByPk_glorgbook(String pk_orgbook) {
        String pk_corp = orgbookCorpCache.get(pk_orgbook);
        if (StringUtils.isEmpty(pk_corp)) {
            try {
                pk_corp = BDGLOrgBookAccessor.getPk_corp(pk_orgbook);
                orgbookCorpCache.put(pk_orgbook, pk_corp);
            } catch (Exception e) {
                // ingore it
            }
        }
        return orgbookCorpCache.get(pk_orgbook);
    }

    /**
     * Returns the book VO stored under the client key "pk_glorgbook". It returns null when nothing
     * is stored or when reading throws, including a ClassCastException for a value of another
     * type.
     */
    public static GlorgbookVO getClientGlOrgBookVO() {
        GlorgbookVO pk_orgbook = null;
        try {
            pk_orgbook = (GlorgbookVO) nc.ui.pub.ClientEnvironment.getInstance().getValue("pk_glorgbook");
        } catch (Exception e) {
            // ignore
        }
        return pk_orgbook;
    }

    /**
     * Follows the getPk_corpByPk_glorgbook pattern: empty or null cached values are fetched again,
     * and failures return null.
     */
    public static String getMainCurrencyPK(String pk_orgbook) {
        String pk_curr = maincurrtypeCache.get(pk_orgbook);
        if (StringUtils.isEmpty(pk_curr)) {
            try {
                pk_curr = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_orgbook).getPk_main_currtype();
                maincurrtypeCache.put(pk_orgbook, pk_curr);
            } catch (Exception e) {
                // ignore it 2 get null
            }
        }
        return maincurrtypeCache.get(pk_orgbook);
    }

    /**
     * Not memoized: for a local-frac book, every call reads the book VO again to get its assistant
     * currency. Other books and failed lookups give null.
     */
    public static String getFracCurrencyPK(String pk_orgbook) {
        String pk_curr = null;
        if (isLocalFrac(pk_orgbook)) {
            try {
                pk_curr = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_orgbook).getPk_ass_currtype();
            } catch (Exception e) {
                // ignore it 2 get null
            }
        }
        return pk_curr;
    }

    /**
     * A client corporation whose code is "0001" gets that literal back. Otherwise the method uses
     * the primary key of the book in the client environment, or the corporation PK when that key
     * is null. With no book stored, getPrimaryKey is called on null; the catch handles it and the
     * method returns null.
     */
    public static String getClientPk_orgbook() {
        String pk_orgbook = null;
        try {
            String pk_corp = nc.ui.pub.ClientEnvironment.getInstance().getCorporation().getPk_corp();
            if (null != pk_corp && pk_corp.trim().equals("0001")) {
                return "0001";
            }
            pk_orgbook = ((GlorgbookVO) nc.ui.pub.ClientEnvironment.getInstance().getValue("pk_glorgbook"))
                    .getPrimaryKey();
            if (null == pk_orgbook) {
                pk_orgbook = nc.ui.pub.ClientEnvironment.getInstance().getCorporation().getPk_corp();
            }
        } catch (Exception e) {
            // ignore
        }
        return pk_orgbook;
    }

    /**
     * Quantity and price digits are read per corporation, so the book is first mapped through
     * getPk_corpByPk_glorgbook. Failures give 0.
     */
    public static int getQuantityDigit(String pk_orgbook) {
        int digit = 0;
        try {
            digit = GLParaDataCache2.getInstance().getQuantityDigit(getPk_corpByPk_glorgbook(pk_orgbook));
        } catch (Exception e) {
            // ignore it
        }
        return digit;
    }

    public static int getPriceDigit(String pk_orgbook) {
        int digit = 0;
        try {
            digit = GLParaDataCache2.getInstance().getPriceDigit(getPk_corpByPk_glorgbook(pk_orgbook));
        } catch (Exception e) {
            // ignore it
        }
        return digit;
    }

    public static int[] getSubjLevelScheme(String pk_orgbook) {
        return AccsubjDataCache2.getInstance().getSubjLevelScheme(pk_orgbook);
    }

    /**
     * Passes the fixed second argument "2002" to the start-period lookup and returns null when
     * that call throws.
     */
    public static String[] getGLStartPeriod(String pk_orgbook) {
        String[] period = null;
        try {
            period = GLParaDataCache2.getInstance().getStartPeriod(pk_orgbook, "2002");
        } catch (Exception e) {
            // ignore
        }
        return period;
    }

    /**
     * With no book in the client environment, the year of the business date is returned as a
     * string. Otherwise the stored value is cast to GlorgbookExtVO and its period year is
     * returned.
     */
    public static String getClientYear() {
        return ClientEnvironment.getInstance().getValue("pk_glorgbook") == null ? (new Integer(ClientEnvironment
                .getInstance().getBusinessDate().getYear())).toString() : ((GlorgbookExtVO) ClientEnvironment
                .getInstance().getValue("pk_glorgbook")).getPeriodYear();
    }

    /**
     * With no book, the month of the business date is zero-padded to two digits, so month 3
     * becomes "03". With a book, its stored period month is returned unchanged.
     */
    public static String getClientPeriod() {
        return ClientEnvironment.getInstance().getValue("pk_glorgbook") == null ? String.format("%02d", ClientEnvironment
                .getInstance().getBusinessDate().getMonth()) : ((GlorgbookExtVO) ClientEnvironment
                .getInstance().getValue("pk_glorgbook")).getPeriodMonth();
    }

    /******************** 处理外系统代码 **************************/
    private static HashMap datacache = new HashMap();

    /**
     * Maps system type code to VO. getDapSystem fills it, and a later VO with a duplicate code
     * overwrites the earlier one.
     */
    private static HashMap code_datacache = new HashMap();

    /**
     * Maps system type name to VO. When names repeat, the last VO loaded wins.
     */
    private static HashMap name_datacache = new HashMap();

    /**
     * Queries every DapsystemVO remotely and keeps the array in the static datacache under the
     * fixed key "@@@@", along with the code and name maps. A failed query is printed and returns
     * null without caching, so the next call retries. An empty result is cached as an empty array
     * and returned from then on. Every caller receives the same array object.
     */
    public DapsystemVO[] getDapSystem() {
        if (datacache.size() == 0) {
            DapsystemVO[] vos = null;
            try {
                if (vos == null) {
                    Collection c = GLPubProxy.getRemoteIUAPQueryBS().retrieveAll(DapsystemVO.class);
                    vos = new DapsystemVO[c.size()];
                    c.toArray(vos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (vos != null) {
                this.datacache.put("@@@@", vos);
                for (int i = 0; i < vos.length; i++) {
                    this.code_datacache.put(vos[i].getSystypecode(), vos[i]);
                    this.name_datacache.put(vos[i].getSystypename(), vos[i]);
                }
                return vos;
            } else {
                return null;
            }
        } else {
            return (DapsystemVO[]) (DapsystemVO[]) this.datacache.get("@@@@");
        }
    }

    /**
     * Keyed by pk_orgbook concatenated with the user PK, each entry the book's voucher types.
     */
    private static HashMap datacachepower = new HashMap();

    /**
     * 根据主键从HM中取对应的VO
     */
    public static VouchertypeVO getVtBypkorgbookAndpkByPower(String pk_orgbook, String userid, String pk_vouchertype) {
        // Null is returned for a null type PK, a book without voucher types, or no match. The
        // first entry with an equal PK wins.
        if (pk_vouchertype == null) {
            return null;
        } else {
            VouchertypeVO[] tempvos = null;
            // The key is the book PK followed by the user PK. A query exception is rethrown as
            // GlBusinessException and nothing is cached, so the next call retries. A null result
            // is stored, so later calls return null without querying again.
            if (!datacachepower.containsKey(pk_orgbook + userid)) {
                try {
                    datacachepower.put(pk_orgbook + userid, ((IVoucherTypeQry) NCLocator.getInstance().lookup(
                            IVoucherTypeQry.class.getName())).queryVoucherTypeVOsByGlorgbook(pk_orgbook));
                } catch (Exception e) {
                    throw new GlBusinessException(e.getMessage());
                }
            }
            if (datacachepower == null || datacachepower.size() == 0) {
                return null;
            } else {
                tempvos = (VouchertypeVO[]) (VouchertypeVO[]) datacachepower.get(pk_orgbook + userid);
                if (tempvos == null) {
                    return null;
                } else {
                    for (int i = 0; tempvos != null && i < tempvos.length; i++) {
                        VouchertypeVO vouchertypeVO = tempvos[i];
                        if (vouchertypeVO.getPk_vouchertype().equals(pk_vouchertype)) {
                            return vouchertypeVO;
                        }
                    }
                    return null;
                }
            }
        }
    }

}
