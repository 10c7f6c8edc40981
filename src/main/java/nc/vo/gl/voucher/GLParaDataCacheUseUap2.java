/*
 * Reads configuration parameters, keyed by codes such as GL002, BD103 or FA02, for an account book
 * or company through SysInitBO_Client. Each accessor turns the stored value into the form its
 * callers need: a Boolean or UFBoolean flag, an Integer code chosen by matching the stored text,
 * an int array split on '/', or a string key. All members are static and the class holds no
 * fields, so calls share no state and need no order. Most accessors catch failures, log or print
 * them and return null. Those declared to throw Exception pass failures to the caller.
 * getStartDate builds on getStartPeriod, and isFracCurrType and isLocalCurrType compare against
 * getFracCurrPK and getLocalCurrPK.
 */
package nc.vo.gl.voucher;

import java.rmi.RemoteException;
import java.util.Vector;

import nc.bd.accperiod.AccountCalendar;
import nc.bd.accperiod.InvalidAccperiodExcetion;
import nc.bs.logging.Log;
import nc.bs.sm.createcorp.CreatecorpDMO;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.glcom.para.ModuleVOs;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 该类是供新NC使用的数据
 */
public class GLParaDataCacheUseUap2 {
    /**
     * 取账簿参数 GL002：记账时校验制单人跟记账人不同与否（Y：是｜N：否）
     */
    public static Boolean isEditOwnVoucher(String pk_orgbook) {
        // Only BusinessException is caught here. A NullPointerException from calling toString on a
        // null lookup result, or any other runtime failure, reaches the caller instead of yielding
        // null.
        try {

            String value = SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    pk_orgbook, "GL002", new UFBoolean(false)).toString();

            // The text is wrapped in a UFBoolean and then unboxed, so callers get a plain Boolean
            // rather than a UFBoolean. Null comes back only on the caught failure path.
            return new UFBoolean(value).booleanValue();
        } catch (BusinessException e1) {

            e1.printStackTrace();
            return null;
        }
    }

    /**
     * 是否允许手工编辑凭证号和系统号 Y/N
     */

    public static Boolean isEditVoucherNO(String pk_orgbook) {
        // Starts as null so that any failure leaves the method returning null after the stack
        // trace is printed. This includes a null lookup result whose toString throws.
        Boolean value = null;
        try {
            value = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    pk_orgbook, "GL097", null).toString()).booleanValue();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return value;
    }

    /**
     * 取启用年月 [0]：年 [1]：月
     */
    public static String[] getStartPeriod(String strPk_orgbook, String strID) {

        // Pre-filled with two null entries so that a failed lookup still returns a two-element
        // array. Callers such as getStartDate test entry 0 for null rather than testing the array
        // itself.
        String[] yearmonths = new String[2];

        try {
            // Chains three lookups: the book record by key, its start period key, and the calendar
            // for that period. A failure at any link, including a null book record, lands in the
            // catch below.
            AccountCalendar month = AccountCalendar.getInstanceByAccperiodMonth(BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(strPk_orgbook).getPk_startaccperiod());
            // Entry 0 is the period year and entry 1 the month, both as strings taken from the
            // calendar's year and month records.
            yearmonths = new String[]{month.getYearVO().getPeriodyear(),
                    month.getMonthVO().getMonth()};
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
        }

        return yearmonths;
    }

    /**
     * 取余额控制方式 Y＝报警：0 N＝不控制：1
     */
    public static Integer getBalanceControlStyle(String strPk_orgbook) {

        Integer intTemp;

        try {
            // The stored text is compared exactly. A null value makes equals throw; that failure
            // is logged and turns into a null result.
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL005", null);

            // Only the exact text 报警 gives 0. Any other non-null text, including an empty string,
            // gives 1.
            if (strTemp.equals("报警")) {
                intTemp = new Integer(0);
            } else {
                intTemp = new Integer(1);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取是否不平凭证可以存储 Y / N
     */
    public static UFBoolean isUnTallyable(String strPk_orgbook) {

        UFBoolean blnTemp;

        try {
            // Failures are logged and give null rather than a false flag. This includes a null
            // value whose toString throws.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL009", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取账簿会科显示名称风格 0 =本级名称 1 =一级本级名称 2 =逐级名称 3 =编码＋本级名称 4 =编码＋一级本级名称 5 =编码＋逐级名称
     */
    public static Integer getAccBookSubjDispNameStyle(String strPk_orgbook) {
        Integer intTemp = null;

        try {
            // Unrecognised text matches no branch and leaves the result null without any logging.
            // A null value fails on equals and is logged before null is returned.
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL011", null);

            if (strTemp.equals("本级名称")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("一级本级名称")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("逐级名称")) {
                intTemp = new Integer(2);
            } else if (strTemp.equals("编码+逐级名称")) {
                intTemp = new Integer(5);
            } else if (strTemp.equals("编码+本级名称")) {
                intTemp = new Integer(3);
            } else if (strTemp.equals("编码+一级本级名称")) {
                intTemp = new Integer(4);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }

    }

    /**
     * 金额借贷为零
     */
    public static Integer getAmountAllowZero(String strPk_orgbook) {
        // The default of 0 is the result both for unknown text and for lookup failures. The
        // exception raised for unknown text is thrown inside the try and caught below.
        Integer result = new Integer(0);
        try {
            String strStyle = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL050", null);
            // Maps three levels of control to 0, 1 and 2. A null value throws NullPointerException
            // here; that is also caught and leaves 0.
            if (strStyle.equals("不控制"))
                result = new Integer(0);
            else if (strStyle.equals("提示"))
                result = new Integer(1);
            else if (strStyle.equals("控制"))
                result = new Integer(2);
            else
                throw new nc.vo.pub.BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000267"));

        } catch (Exception e) {
            // Errors are only logged, so a caller cannot tell a stored 不控制 from a failed lookup;
            // both return 0.
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
        }
        return result;
    }

    /**
     * 金额不平保存凭证
     */
    public static Integer getAmountMustBalance(String strPk_orgbook) throws Exception {
        Integer result = new Integer(0);
        // There is no try block here. Lookup failures, a null value and unknown text all propagate
        // to the caller, the last as a BusinessException with a localized message.
        String strStyle = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL051", null);
        if (strStyle.equals("不控制"))
            result = new Integer(0);
        else if (strStyle.equals("提示"))
            result = new Integer(1);
        else if (strStyle.equals("控制"))
            result = new Integer(2);
        else
            throw new nc.vo.pub.BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000268"));

        // Unlike getAmountAllowZero, this method gives no default for bad input. A result is
        // returned only for one of the three recognised texts.
        return result;
    }

    /**
     * 取辅助显示名称方式 0 =辅助项名称 1 =辅助核算类型＋辅助项名称 2 =辅助项编码＋辅助项名称 3 =辅助核算类型＋辅助项编码＋辅助 项名称 4 = 辅助项逐级名称 5 = 辅助核算一级本级名称
     */
    public static Integer getAssDispNameStyle(String strPk_orgbook) {
        Integer intTemp = null;

        try {
            // The texts compared below use full-width plus signs and matching is exact, so a value
            // written any other way falls to the final branch.
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL010", null);

            if (strTemp.equals("辅助项名称")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("辅助核算类型＋辅助项名称")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("辅助项编码＋辅助项名称")) {
                intTemp = new Integer(2);
            } else if (strTemp.equals("辅助核算类型＋辅助项编码＋辅助项名称")) {
                intTemp = new Integer(3);
            } else if (strTemp.equals("辅助项逐级名称")) {
                intTemp = new Integer(4);
            } else if (strTemp.equals("辅助核算一级本级名称")) {
                intTemp = new Integer(5);
            } else
                intTemp = new Integer(1);

            // Any unrecognised non-null text yields 1, the code for type plus item name, not null.
            // Only a null value or a lookup failure gives null.
            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }

    }

    /**
     * 取资产管理参数--使用的资产管理类型 以'/'分隔 将BD103 变成数组
     */
    public static int[] getAssetTypeScheme(String strPk_orgbook) {
        try {
            String strTemp = "";

            // getParaString is called with the key alone rather than through the book-scoped
            // lookup. A null result makes the equals test below throw, and the method then returns
            // null.
            strTemp = SysInitBO_Client.getParaString(strPk_orgbook, "BD103");

            Vector<String> vecTemp = new Vector<String>();
            // Splits the text on '/' by repeatedly cutting at the first slash. "4/2/2" yields "4",
            // "2", "2". A trailing slash, as in "4/2/", ends the loop with just "4" and "2". An
            // empty string yields no pieces.
            while (!strTemp.equals("")) {
                int pos = strTemp.indexOf("/");
                if (pos == -1) {
                    vecTemp.addElement(strTemp);
                    strTemp = "";
                } else {
                    vecTemp.addElement(strTemp
                            .substring(0, pos));
                    strTemp = strTemp
                            .substring(pos + 1);
                }
            }

            int[] intTemp = new int[vecTemp.size()];

            for (int i = 0; i < vecTemp.size(); i++) {
                // Each piece must parse as an int. An empty piece from "4//2" or a non-numeric
                // piece throws NumberFormatException, and the whole method then returns null
                // rather than a partial array.
                intTemp[i] = Integer.parseInt((String) vecTemp
                        .elementAt(i));
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }

    }

    /**
     * 取存货管理参数--使用的存货分类编码级次 BD101 变成数组
     */
    public static int[] getCunhuoTypeCode(String strPk_orgbook) {
        try {
            String strTemp = "";

            // Uses the same splitting and parsing as getAssetTypeScheme, applied to the BD101
            // value. "2/2/3" becomes {2, 2, 3}, and an empty value becomes a zero-length array.
            strTemp = SysInitBO_Client.getParaString(strPk_orgbook, "BD101");

            Vector<String> vecTemp = new Vector<String>();
            while (!strTemp.equals("")) {
                int pos = strTemp.indexOf("/");
                if (pos == -1) {
                    vecTemp.addElement(strTemp);
                    strTemp = "";
                } else {
                    vecTemp.addElement(strTemp
                            .substring(0, pos));
                    strTemp = strTemp
                            .substring(pos + 1);
                }
            }

            int[] intTemp = new int[vecTemp.size()];

            for (int i = 0; i < vecTemp.size(); i++) {
                intTemp[i] = Integer.parseInt((String) vecTemp
                        .elementAt(i));
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }

    }

    /**
     * 多栏账余额
     */
    public static Integer getBalanceControl(String strPk_orgbook) {
        Integer result = new Integer(0);
        try {
            // Every exception in this block is logged and otherwise swallowed. Unknown text and
            // lookup failures both leave result at 0.
            String strStyle = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL055", null);
            // A missing value is the one case that yields null here. Every other failure or
            // unknown text leaves result at 0.
            if (strStyle == null)
                return null;
            if (strStyle.equals("不控制"))
                result = new Integer(0);
            else if (strStyle.equals("提示"))
                result = new Integer(1);
            else if (strStyle.equals("控制"))
                result = new Integer(2);
            else
                throw new nc.vo.pub.BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000267"));
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
        }
        return result;
    }

    /**
     * 取单据格式 金额金额式：0 方向金额式：1
     */
    public static Integer getBillFormat(String strPk_orgbook) {
        Integer intTemp = null;

        try {
            // Only the two listed texts map to codes. Any other text leaves null, as does a
            // failure.
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL020", null);

            if (strTemp.equals("方向金额式")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("金额金额式")) {
                intTemp = new Integer(0);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取单据抬头格式 0 =本级名称 1 =一级本级名称 2 =逐级名称 3 = 编码+本级名称 4 = 编码+一级本级名称 5 = 编码+逐级名称
     */
    public static Integer getBillTitleStyle(String strPk_orgbook) {
        Integer intTemp = null;

        try {
            // Unrecognised text returns null without logging. A null value fails on equals and is
            // logged before null is returned.
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL000", null);

            if (strTemp.equals("本级名称")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("一级本级名称")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("逐级名称")) {
                intTemp = new Integer(2);
            } else if (strTemp.equals("编码+逐级名称")) {
                intTemp = new Integer(5);
            } else if (strTemp.equals("编码+本级名称")) {
                intTemp = new Integer(3);
            } else if (strTemp.equals("编码+一级本级名称")) {
                intTemp = new Integer(4);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取币种选项 单币种：0 多币种：1
     */
    public static Integer getCurrStyle(String strPk_orgbook) {
        Integer intCurrStyle;

        try {
            // The flag is read through toString, so a null value throws and gives null. A true
            // flag maps to 1 and false to 0.
            UFBoolean blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "BD302", null).toString());

            if (blnTemp.booleanValue()) {
                intCurrStyle = new Integer(1);
            } else {
                intCurrStyle = new Integer(0);
            }

            return intCurrStyle;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取固定资产 默认折旧方法 '00000000000000000001' 不提折旧 '00000000000000000002' 平均年限法（一）
     * '00000000000000000003' 平均年限法（二） '00000000000000000004' 工作量法
     * '00000000000000000005' 年数总和法 '00000000000000000006' 双倍余额递减法
     * 未设置或无法识别时取 '00000000000000000002'
     */
    public static String getDefaultDepMethod(String strPk_orgbook) {
        try {
            // Read by key alone through getParaString. The method returns the fixed-width key
            // string listed above, not the stored text.
            String strStyle = nc.ui.pub.para.SysInitBO_Client.getParaString(strPk_orgbook,
                    "FA02");

            // A missing value falls back to the same key as 平均年限法（一）, as does any unrecognised
            // text at the end of the chain.
            if (strStyle == null) {
                return "00000000000000000002";
            }

            // Each comparison trims the stored text first, so surrounding spaces such as " 工作量法 "
            // still match and give the key ending in 4.
            if (strStyle.trim().equals("不提折旧")) {
                return "00000000000000000001";
            }
            if (strStyle.trim().equals("平均年限法（一）")) {
                return "00000000000000000002";
            }
            if (strStyle.trim().equals("平均年限法（二）")) {
                return "00000000000000000003";
            }
            if (strStyle.trim().equals("工作量法")) {
                return "00000000000000000004";
            }
            if (strStyle.trim().equals("年数总和法")) {
                return "00000000000000000005";
            }
            if (strStyle.trim().equals("双倍余额递减法")) {
                return "00000000000000000006";
            } else {
                return "00000000000000000002";
            }
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取固定资产 分摊期间
     */
    public static Integer getDistributePeriod(String strPk_orgbook) {
        try {
            // The integer is converted to text and back into a new Integer. A null result fails on
            // toString and yields null after logging.
            return new Integer(SysInitBO_Client.getParaInt(strPk_orgbook, "FA03").toString());
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取外币 外币PK
     */
    public static String getFracCurrPK(String strPk_orgbook) {
        try {
            // The key 0001 selects the BD213 parameter and any other key selects BD303. A null
            // book key fails on equals and yields null through the catch.
            if (strPk_orgbook.equals("0001")) {
                return ((String) SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "BD213", null));
            } else {
                return ((String) SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "BD303", null));

            }
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 外币金额不平保存凭证
     */
    public static Integer getFracMustBalance(String strPk_orgbook) throws Exception {

        Integer result = new Integer(0);
        // Like getAmountMustBalance, nothing is caught here. A null value raises
        // NullPointerException, and unknown text raises a BusinessException with its own message.
        String strStyle = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                strPk_orgbook, "GL052", null);

        if (strStyle.equals("不控制"))
            result = new Integer(0);
        else if (strStyle.equals("提示"))
            result = new Integer(1);
        else if (strStyle.equals("控制"))
            result = new Integer(2);
        else
            throw new nc.vo.pub.BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000269"));

        return result;
    }

    /**
     * 本位币 本位PK
     */
    public static String getLocalCurrPK(String strPk_orgbook)
            throws RemoteException {
        // Every failure, checked or not, is rethrown as a RemoteException. Its message is a
        // localized prefix followed by the original message, so callers see a single exception
        // type.
        try {
            // Uses the same key switch as getFracCurrPK, choosing BD211 for 0001 and BD301
            // otherwise. A null stored value is returned as null without error.
            if (strPk_orgbook.equals("0001")) {
                return ((String) SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "BD211", null));
            } else {
                return ((String) SysInitBO_Client.getParaByPk_GlOrgBook("2",
                        strPk_orgbook, "BD301", null));
            }
        } catch (Exception e) {
            throw new RemoteException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000270") + e.getMessage());
        }
    }

    /**
     * 取发生额控制方式 Y＝报警：0 N＝不控制：1
     */
    public static Integer getOccurControlStyle(String strPk_orgbook) {

        Integer intTemp;

        try {
            // Follows the same rule as getBalanceControlStyle on key GL006. Exactly 报警 gives 0 and
            // any other non-null text gives 1.
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL006", null);

            if (strTemp.equals("报警")) {
                intTemp = new Integer(0);
            } else {
                intTemp = new Integer(1);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取业务单据会科显示风格 0 =一级编码 1 =末级编码 2 =一级名称 3 =末级名称 4 =编码+ 一级本级名称 5 =编码+ 逐级科目名称
     */
    public static Integer getOppSubjStyle(String strPk_orgbook) {
        Integer intTemp = null;

        try {
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL021", null);

            // Six exact texts map to 0 through 5; anything else leaves null.
            if (strTemp.equals("一级编码")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("末级编码")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("一级名称")) {
                intTemp = new Integer(2);
            } else if (strTemp.equals("末级名称")) {
                intTemp = new Integer(3);
            } else if (strTemp.equals("编码+一级本级名称")) {
                intTemp = new Integer(4);
            } else if (strTemp.equals("编码+逐级科目名称")) {
                intTemp = new Integer(5);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取单价精度
     */
    public static Integer getPriceDigit(String strPk_corp) {

        Integer intTemp;

        try {
            // Unlike most methods here, a failure is neither logged nor turned into null. The
            // catch substitutes 2, so this method returns a non-null value on both paths.
            intTemp = new Integer(SysInitBO_Client.getParaInt(strPk_corp, "BD504").toString());
        } catch (Exception e) {
            // 取不到时使用默认值2
            intTemp = new Integer(2);
        }
        return intTemp;
    }

    /**
     * 取打印方式 不自动打印：0 制单：1 审核：2
     */
    public static Integer getPrintStyle(String strPk_orgbook) {

        Integer intTemp = null;

        try {
            // Three exact texts map to 0, 1 and 2 and any other text leaves null. A null value
            // fails on equals and is logged.
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL006", null);

            if (strTemp.equals("不自动打印")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("制单")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("审核")) {
                intTemp = new Integer(2);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 数量借贷为零
     */
    public static Integer getQuantityAllowZero(String strPk_orgbook) throws Exception {

        Integer result = new Integer(0);
        // Nothing is caught here: failures and null values propagate. Any text other than the
        // three known ones raises a BusinessException.
        String strStyle = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                strPk_orgbook, "GL053", null);

        if (strStyle.equals("不控制"))
            result = new Integer(0);
        else if (strStyle.equals("提示"))
            result = new Integer(1);
        else if (strStyle.equals("控制"))
            result = new Integer(2);
        else
            throw new nc.vo.pub.BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000271"));

        return result;
    }

    /**
     * 取数量精度
     */
    public static Integer getQuantityDigit(String strPk_corp) {

        Integer intTemp;

        try {
            // There is no default here, unlike getPriceDigit. A failed read returns null after
            // logging.
            intTemp = new Integer(SysInitBO_Client.getParaInt(strPk_corp, "BD501").toString());

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取是否按接收日期接收凭证 0-按发送方凭证制单日期 1-按发送日期
     */
    public static Integer getRecVoucherPreDate(String strPk_orgbook) {

        Integer intTemp = null;

        try {
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL086", null);

            // Two texts map to 0 and 1; anything else returns null.
            if (strTemp.equals("发送方凭证制单日期")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("发送日期")) {
                intTemp = new Integer(1);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 得到已结账的期间
     * 
     */
    public static String[] getSettlePeriod(String strPk_orgbook,
            String strID) {

        String[] yearmonths = null;
        try {

            // The DMO is created before the branch. Its construction therefore runs, and can fail
            // into the catch, even when the remote path for 2002 is taken.
            CreatecorpDMO dmo = new CreatecorpDMO();

            // The code 2002 goes to the remote settle service with the code unchanged. Other codes
            // are first turned into a module short name and then queried through the DMO.
            if (strID.equals("2002")) {
                yearmonths = GLPubProxy.getRemoteSysSettle()
                        .querySettledPeriod(strPk_orgbook, strID);
            } else {

                yearmonths = dmo.querySettledPeriod(strPk_orgbook, ModuleVOs.getShortNameByCode(strID));
            }

        } catch (Exception e) {
            // On failure yearmonths stays null, so callers must handle a null array.
            // getStartPeriod differs: it returns an array of nulls.
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
        }
        return yearmonths;
    }

    /**
     * 取签字日期方式 0-系统日期 1-登录日期 2-手工录入
     */
    public static Integer getSignDateMethod(String strPk_orgbook) {

        Integer intTemp = null;

        try {
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL088", null);

            // Three texts map to 0, 1 and 2; other text yields null.
            if (strTemp.equals("系统日期")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("登录日期")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("手工录入")) {
                intTemp = new Integer(2);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }

    }

    /**
     * 取是手工凭证是否生成对账记录 0-按 Y / 1-按 N / 2-提示
     */
    public static Integer getRunTimeReconcile(String strPk_orgbook) {

        Integer intTemp = null;

        try {

            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL102", null);

            // The stored text is compared exactly with Y, N and 提示. Any other form, such as a
            // lower-case y, reaches the final branch.
            if (strTemp.equals("Y")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("N")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("提示")) {
                intTemp = new Integer(2);
            } else // 其他取值按 N 处理
            {
                intTemp = new Integer(1);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 获得会计期间的启用时间
     * 
     */
    public static UFDate getStartDate(String strPk_orgbook,
            String strModule) {

        String[] strTemp = new String[2];
        String strTemp1 = null;
        String strTemp2 = null;

        // The module short name is turned into a module code first. getStartPeriod returns a
        // two-element array even when it fails, so reading entries 0 and 1 below does not throw.
        strTemp = getStartPeriod(strPk_orgbook, ModuleVOs.getCodeByShortName(strModule));

        strTemp1 = strTemp[0];
        strTemp2 = strTemp[1];

        // The calendar is obtained before the null-year check, so a runtime failure here is not
        // caught by this method.
        nc.bd.accperiod.AccountCalendar ac = nc.bd.accperiod.AccountCalendar
                .getInstanceByGlorgbook(strPk_orgbook);
        String year = strTemp1;
        String month = strTemp2;

        // The start year and month are applied to the calendar. If the year is missing or the
        // period rejected, the failure is logged and null is returned.
        if (year == null) {
            return null;
        }
        try {
            // month may still be null even when year is set; that case is left to the calendar. An
            // InvalidAccperiodExcetion from it returns null.
            ac.set(year, month);
        } catch (InvalidAccperiodExcetion e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }

        // The result is the begin date of the start month.
        return ac.getMonthVO().getBegindate();

    }

    /**
     * 凭证起始编号
     */
    public static Integer getStartVoucherNO(String strPk_orgbook) {
        try {
            // A null value returns null. A non-numeric value throws NumberFormatException in the
            // constructor; that is logged and also returns null.
            Object o = SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL040", null);
            if (o == null) {
                return null;
            }
            return new Integer(o.toString());
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取总账会科显示名称风格 0 =本级名称 1 =一级本级名称 2 =逐级名称 3 =编码＋本级名称 4 =编码＋一级本级名称 5 =编码＋逐级
     * 名称
     */
    public static Integer getSubjDispNameStyle(String strPk_orgbook) {
        Integer intTemp = null;

        try {
            // Unrecognised text matches no branch and returns null without logging. A null value
            // fails on equals and is logged.
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL000", null);

            if (strTemp.equals("本级名称")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("一级本级名称")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("逐级名称")) {
                intTemp = new Integer(2);
            } else if (strTemp.equals("编码+逐级名称")) {
                intTemp = new Integer(5);
            } else if (strTemp.equals("编码+本级名称")) {
                intTemp = new Integer(3);
            } else if (strTemp.equals("编码+一级本级名称")) {
                intTemp = new Integer(4);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取会科级次方案 以'/'分隔
     */
    public static int[] getSubjLevelScheme(String str_corp) {
        try {
            String strTemp = "";

            // 集团取 BD102，其他取 BD601
            if (str_corp.equals("0001")) {
                // After the key is chosen, the value is split on '/' and parsed as in
                // getAssetTypeScheme, so "4/2/2/2" becomes {4, 2, 2, 2}. A null str_corp fails on
                // equals and yields null.
                strTemp = SysInitBO_Client.getParaString(str_corp, "BD102");
            } else {
                strTemp = SysInitBO_Client.getParaString(str_corp, "BD601");
            }

            Vector<String> vecTemp = new Vector<String>();
            while (!strTemp.equals("")) {
                int pos = strTemp.indexOf("/");
                if (pos == -1) {
                    vecTemp.addElement(strTemp);
                    strTemp = "";
                } else {
                    vecTemp.addElement(strTemp
                            .substring(0, pos));
                    strTemp = strTemp
                            .substring(pos + 1);
                }
            }

            int[] intTemp = new int[vecTemp.size()];

            for (int i = 0; i < vecTemp.size(); i++) {
                intTemp[i] = Integer.parseInt((String) vecTemp
                        .elementAt(i));
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }

    }

    /**
     * 取固定资产 使用期间
     */
    public static Integer getTimeLimit(String strPk_orgbook) {
        try {
            // Uses the same text round trip as getDistributePeriod, here on key FA09.
            return new Integer(SysInitBO_Client.getParaInt(strPk_orgbook, "FA09").toString());
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 结转现金流量分配规则
     */
    public static Integer getTransferCEStyle(String strPk_orgbook) throws Exception {
        Integer result = new Integer(0);
        String strStyle = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                strPk_orgbook, "GL087", null);

        // A null or empty value gives 0. Any text other than the two directions also gives 0,
        // since result keeps its initial value. Lookup failures propagate to the caller.
        if ((strStyle == null) || (strStyle.length() == 0))
            result = new Integer(0);
        else if (strStyle.equals("向上计算"))
            result = new Integer(1);
        else if (strStyle.equals("向下计算"))
            result = new Integer(2);
        return result;
    }

    /**
     * 取凭证流程控制 0-先签字后审核 1-先审核后签字 未设置时取0
     */
    public static Integer getVoucherFlowCTL(String strPk_orgbook) {

        Integer intTemp = null;

        try {
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL091", null);

            // Only a missing value defaults to 0. Text other than the two flow orders yields null.
            if (strTemp == null) {
                return new Integer(0);
            }

            if (strTemp.equals("先签字后审核")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("先审核后签字")) {
                intTemp = new Integer(1);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }

    }

    /**
     * 取对账控制方式 0-结账 1-记账 2-不控制
     */
    public static Integer getReconTallyOrSettle(String strPk_orgbook) {

        Integer intTemp = null;

        try {

            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL101", null);

            // A missing value defaults to 0, while unrecognised text yields null.
            if (strTemp == null) {
                return new Integer(0);
            }

            if (strTemp.equals("结账")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("记账")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("不控制")) {
                intTemp = new Integer(2);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 获取凭证用户使用方式
     */
    public static Integer getVoucherUserMethod(String strPk_orgbook) {
        try {
            // No parameter is read. Any 20-character key yields 1, and every other key, or null,
            // yields null; for example the 4-character key 0001 returns null.
            if (strPk_orgbook == null || strPk_orgbook.length() != 20) {
                return null;
            }

            Integer intTemp = null;
            intTemp = new Integer(1);

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取核销方式 不控制：0 制单：1 出纳签字：2
     */
    public static Integer getWriteOff(String strPk_orgbook) {
        Integer intTemp = null;

        try {
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL007", null);

            // Three texts map to 0, 1 and 2; other text yields null.
            if (strTemp.equals("不控制")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("制单")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("出纳签字")) {
                intTemp = new Integer(2);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 检查现金流量参数 0-主表信息 1-主附表信息 2-不检查
     */
    public static Integer getCheckCFSaveVoucher(String strPk_orgbook) {

        Integer intTemp = null;

        try {
            // toString is applied before the cast, so a null value throws and yields null through
            // the catch.
            String strTemp = (String) nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL089", null).toString();

            if (strTemp.equals("主表信息")) {
                intTemp = new Integer(0);
            } else if (strTemp.equals("主附表信息")) {
                intTemp = new Integer(1);
            } else if (strTemp.equals("不检查")) {

                intTemp = new Integer(2);
            }

            return intTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取是否采用统一核算类型
     */
    public static UFBoolean isAddStyleUniform() {
        try {
            // Takes no book key. The value is read under the fixed key 0001, so every caller sees
            // the same setting.
            return nc.ui.pub.para.SysInitBO_Client.getParaBoolean("0001", "BD021");
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 核算允许为空：记账时允许辅助核算为空
     */
    public static UFBoolean isAssAllowedNull(String pk_corp) {
        // The argument is ignored and no parameter is read; every call returns a new true flag.
        return new UFBoolean(true);
        /* 固定为允许，不做控制 */
    }

    /**
     * 取是否采用统一资产类型
     */
    public static UFBoolean isAssetTypeUniform() {
        try {
            return nc.ui.pub.para.SysInitBO_Client.getParaBoolean("0001", "BD020");
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 是否业务会科录入时方向一致 Y/N
     */
    public static UFBoolean isBillSubjInSameOrient(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // Built from the text of GL023. Failures, including a null value, give null rather
            // than false.
            blnTemp = new UFBoolean(nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL023", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * Reads GL108 for the book and returns it as a UFBoolean. The text passes through a UFBoolean,
     * a primitive boolean and a second UFBoolean, so the result carries only the true or false
     * value. Any failure, including a null value, is logged and gives null.
     */
    public static UFBoolean isSettelCheckCashFlow(String strPk_orgbook) {
        UFBoolean blnTemp = null;

        try {
            blnTemp = new UFBoolean((new UFBoolean((nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL108", null).toString())).booleanValue()));

            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 是否校验断号不允许打印 Y/N
     */
    public static UFBoolean isCheckBreakNoPrint(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // A failed lookup or a null value gives null, so callers must treat null separately
            // from false.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL082", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 使用外币 Y：使用： true,N：不使用： false；
     */

    public static UFBoolean isCheckForeign(String strPk_orgbook) {
        try {
            // The text of GL031 becomes the flag directly. A null value throws on toString and
            // gives null after logging.
            return new UFBoolean(nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL031", null).toString());
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 是否和其他模块联用
     */
    public static String isCheckOtherModule(String strPk_orgbook) {
        try {
            // A null value is returned as null without error. Otherwise the stored value's text is
            // returned as is, not converted to a flag.
            Object oo = SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL034", new UFBoolean(true));
            if (oo == null) {
                return null;
            }
            return oo.toString();
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 逐期结转损益类科目 Y / N
     */
    public static UFBoolean isCheckProfitAndLos(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // GL032 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL032", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 是否校验凭证号不连续：Y：校验 ;N：不校验
     */
    public static UFBoolean isCheckUncontinuedNo(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // GL033 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL033", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 是否采用统一汇率
     */
    public static UFBoolean isCurrRateUniform() {

        UFBoolean blnTemp;

        try {
            // The result below is the inverse of this value: a stored true for BD014 returns
            // false, and a stored false returns true.
            blnTemp = nc.ui.pub.para.SysInitBO_Client.getParaBoolean("0001", "BD014");

            return new UFBoolean(!blnTemp.booleanValue());
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 接收后是否从发送中删除 Y / N
     */
    public static UFBoolean isDelInputVoucherOut(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // GL085 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL085", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取是否计提折旧 Y / N
     */
    public static UFBoolean isDep(String strPk_orgbook) {
        try {
            // The boolean from getParaBoolean is turned into text and back into a new UFBoolean. A
            // null result fails on toString and yields null.
            return (new UFBoolean(nc.ui.pub.para.SysInitBO_Client.getParaBoolean(strPk_orgbook,
                    "FA01").toString()));
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取固定资产 新增资产是否当月全额
     */
    public static UFBoolean isDepAllAtLast(String strPk_orgbook) {
        try {
            // Uses the same text round trip as isDep, on key FA04; failures give null.
            return new UFBoolean(SysInitBO_Client.getParaBoolean(strPk_orgbook, "FA04").toString());
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 是否采用统一折旧方法
     */
    public static UFBoolean isDepMethodUniform() {
        try {
            // Fixed scope 0001; the flag from getParaBoolean is returned without conversion.
            return nc.ui.pub.para.SysInitBO_Client.getParaBoolean("0001", "BD023");
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取计提当期折旧 Y / N
     */
    public static UFBoolean isDevEffectDep(String strPk_orgbook) {
        try {
            // Uses the same text round trip as isDep, on key FA16; failures give null.
            return new UFBoolean(SysInitBO_Client.getParaBoolean(strPk_orgbook, "FA16").toString());
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 自由项是否取上条记录默认值(Y/N)
     */
    public static UFBoolean isFreevalueDefault(String strPk_orgbook) {
        try {
            // On success the value is returned from inside the try. Only the failure path reaches
            // the null return after the catch.
            return new UFBoolean(nc.ui.pub.para.SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL092", null).toString());
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
        }
        return null;

    }

    /**
     * 是否启用不平过账标志
     */
    public static UFBoolean isEnableSetUnEven(String strPk_orgbook) {

        try {
            // Fixed at false for every book; no parameter is read.
            return new UFBoolean(false);
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 外币币种类型是否为所要的外币
     */
    public static boolean isFracCurrType(String strPk_orgbook, String pk_currtype)
            throws RemoteException {
        // Compares against the foreign currency key from getFracCurrPK. When that returns null,
        // equals throws NullPointerException, which is not the declared RemoteException.
        return getFracCurrPK(strPk_orgbook).equals(pk_currtype);
    }

    /**
     * 手工录入凭证是否需要出纳或审核 Y/判断是否需要记录到出纳和审核流水中
     */
    public static UFBoolean isInputVoucherNeedCheck(String strPk_orgbook) {

        UFBoolean blnTemp;

        try {
            // GL061 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL061", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 是否即时打印 Y:即时打印, N:不即时打印
     */
    public static UFBoolean isInstantPrint(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // GL036 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL036", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 折旧费用分配是否依此取值
     */
    public static UFBoolean isLoadByDepart(String strPk_orgbook) {
        try {
            String strStyle = SysInitBO_Client.getParaString(strPk_orgbook,
                    "FA05");

            // True only when the trimmed FA05 text exactly equals the localized resource string. A
            // null value throws on trim and gives null.
            return new UFBoolean(strStyle.trim().equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UC000-0000270")));
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 内币币种类型是否为所要的内币
     */
    public static boolean isLocalCurrType(String strPk_orgbook, String pk_currtype)
            throws RemoteException {
        // getLocalCurrPK turns lookup failures into RemoteException. A null stored key instead
        // makes equals throw NullPointerException.
        return getLocalCurrPK(strPk_orgbook).equals(pk_currtype);
    }

    /**
     * 内币是否为外币
     */
    public static Boolean isLocalFrac(String strPk_orgbook) {
        try {
            // For key 0001 the answer comes from BD212. For other books it depends on the currency
            // type field of the book record.
            if (strPk_orgbook.equals("0001")) {
                UFBoolean blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "BD212", null).toString());
                return new Boolean(blnTemp.booleanValue());
            }

            // Only currency type 1 gives true. isLocalOnly returns true for type 0, so a type such
            // as 2 makes both methods return false.
            if (BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(strPk_orgbook).m_currtypesys.intValue() == 1) { // 依据账簿记账本位币类型
                return new Boolean(true);
            }

            return new Boolean(false);
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 记帐本位币是否单本位币
     */
    public static Boolean isLocalOnly(String strPk_orgbook) {
        try {
            // For key 0001 the BD212 flag is inverted, so a stored true gives false.
            if (strPk_orgbook.equals("0001")) {
                UFBoolean blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "BD212", null).toString());
                if (blnTemp.booleanValue()) {
                    return new Boolean(false);
                } else {
                    return new Boolean(true);
                }
            }
            // True only for currency type 0. A null book record or null type throws, is logged,
            // and returns null.
            if (BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(strPk_orgbook).m_currtypesys.intValue() == 0) { // 依据账簿记账本位币类型
                return new Boolean(true);
            }
            return new Boolean(false);
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 当月减少资产是否计提折旧
     */

    public static UFBoolean isModDistribute(String strPk_orgbook) {
        try {
            // Uses the same text round trip as isDep, on key FA15; failures give null.
            return new UFBoolean(SysInitBO_Client.getParaBoolean(strPk_orgbook, "FA15").toString());
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 接收到的凭证是否需要进行确认 Y / N
     */
    public static UFBoolean isReceivedVoucherNeedConfirm(String strPk_orgbook) {
        try {
            // Uses getParaString by key, not the book-scoped lookup. A null result fails on
            // toString and gives null.
            return new UFBoolean(SysInitBO_Client.getParaString(strPk_orgbook, "GL060").toString());
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取是否强制出纳签字 Y / N
     */
    public static UFBoolean isRequireCasherSign(String strPk_orgbook) {
        try {
            // A null value or a failure gives null rather than false.
            return new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL001", null).toString());
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 启用调汇 Y / N
     */
    public static UFBoolean isSettleEnableRT(String strPk_orgbook) {

        UFBoolean blnTemp;

        try {
            // GL084 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL084", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 是否采用统一会科编码
     */
    public static UFBoolean isSubjUniform() {
        try {
            // Fixed scope 0001, like the other uniform-setting methods here; the value is returned
            // as getParaBoolean gives it.
            return nc.ui.pub.para.SysInitBO_Client.getParaBoolean("0001", "BD009");
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 审核后是否马上转账记帐（Y/N）
     */
    public static UFBoolean isTallyAfterChecked(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // GL003 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL003", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 当前月是否允许记账 N:当前会计期不能记账。Y:当前会计期可以记账
     */
    public static UFBoolean isThisMonCanTally(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // GL066 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL066", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 即时产生凭证 Y:即时产生 N：不即时产生
     */
    public static UFBoolean isInstantProductVoucher(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // GL095 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL095", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 转账凭证是否允许手工修改
     */
    public static UFBoolean isTransferVoucherEditable(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // GL004 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL004", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 不平结账是否允许
     */
    public static UFBoolean isUnSettlable(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // GL030 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL030", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 与核销是否联用
     */
    public static UFBoolean isCheckContrast(String strPk_orgbook) {
        UFBoolean blnTemp;

        try {
            // GL103 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL103", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 凭证列表滚动条下面是否显示自由项
     */
    public static UFBoolean isDisplayNullFree(String strPk_orgbook) {
        UFBoolean blnTemp = null;
        try {
            // GL093 text becomes the flag; failure or a null value gives null.
            blnTemp = new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL093", null).toString());
            return blnTemp;
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 是否采用统一使用方案
     */
    public static UFBoolean isUseCaseUniform() {
        try {
            // Fixed scope 0001; the flag from getParaBoolean is returned without conversion.
            return nc.ui.pub.para.SysInitBO_Client.getParaBoolean("0001", "BD022");
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 凭证号是否自动补齐 Y:补齐，N:不补齐
     */
    public static UFBoolean isVoucherNOAutoFill(String strPk_orgbook) {
        try {
            Object o = SysInitBO_Client.getParaByPk_GlOrgBook("2",
                    strPk_orgbook, "GL039", new UFBoolean(false));
            // A null value is replaced by the text N before conversion, so a missing setting gives
            // a flag built from N rather than null.
            return new UFBoolean((o == null ? "N" : o.toString()));
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 取参数 凭证实时校验 Y：是 N：否 未取到时为N
     */
    public static UFBoolean isVoucherSaveRTVerify(String strPk_orgbook) {
        try {
            Object o = SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL098", new UFBoolean(false));
            // Only a thrown failure gives null here; a missing value does not.
            return new UFBoolean((o == null ? "N" : o.toString()));
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * 记账时是否按制单日期排序
     */
    public static UFBoolean isVoucherTimeOrdered(String strPk_orgbook) throws Exception {
        // Nothing is caught here: lookup failures and a null value propagate to the caller.
        return new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL054", null).toString());
    }

    /**
     * 是否录入附件信息
     */
    public static UFBoolean isInputAttachment(String strPk_orgbook) {
        try {
            // Only BusinessException is caught. A null value's NullPointerException from toString
            // reaches the caller.
            return new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL096", null).toString());
        } catch (BusinessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否采用统一凭证类型
     */
    public static UFBoolean isVoucherTypeUniform() {
        try {
            // Fixed at false; no parameter is read.
            return new UFBoolean(false);
        } catch (Exception e) {
            Log.getInstance(GLParaDataCacheUseUap2.class).error(e);
            return null;
        }
    }

    /**
     * Reads GL094 for the book as a UFBoolean. Only a BusinessException from the lookup is caught
     * and printed, giving null. A null value's NullPointerException from toString reaches the
     * caller.
     */
    public static UFBoolean isAccCtrlBalanceInDetail(String strPk_orgbook) {
        try {
            return new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook("2",strPk_orgbook, "GL094",null).toString());
        } catch (BusinessException e) {
            e.printStackTrace();
            return null;
        }
    }

}
