/*
 * Supplies the values a print template asks for when printing an accounting book with voucher,
 * amount and balance columns. getItemValuesByExpress answers each item name in one of two ways: as
 * one header string built from the query conditions and cached company, book and subject data, or
 * as one string per row read from a private TableDataModel2. The constructor must run first,
 * because it fixes the cloned query and the copied model that every later call reads. The static
 * getShowAccsubj pair builds the header subject text, and getSubjName picks the subject name by
 * language.
 */
package nc.impl.gl.accbookprint;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.voucher.CorpDataCache2;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.print.IDataSource;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;

public class DiaryBookPrintDataSource2 implements IDataSource {
   

   /**
    * Cloned query conditions. Header items read the first element of its book, subject, company
    * and subject-code arrays, so those arrays must be non-empty for the matching items.
    */
   private GlQueryVO qryVO = null;

   /**
    * Built in the constructor. Its data may be null, and then every row item comes back as null.
    */
   private TableDataModel2 printModel = null;

   /**
    * Returned as text for the "startpageno" item. It stays 1 until setStartNO is called.
    */
   private int startNO = 1;

   /**
    * Only stored and returned here; no value produced by this class reads it.
    */
   private QueryconditionVO m_queryConVO = null;

   // 分隔符
   private static final String SEPARATOR = "\\";



   /**
    * 复制查询条件和打印模型（数据逐行克隆）。
    */
   public DiaryBookPrintDataSource2(GlQueryVO tempQueryVo, TableDataModel2 tempPrintModel) {
      // The caller's query is cloned rather than kept, and all header items read from this clone.
      this.qryVO = (GlQueryVO) tempQueryVo.clone();
      this.printModel = new TableDataModel2();
      // Digit maps, formats, currency keys and the company and book column settings are handed
      // over exactly as the source getters return them, with no copying here.
      printModel.setNumDigHash(tempPrintModel.getNumDigHash());
      printModel.setPriceDigMap(tempPrintModel.getPriceDigMap());
      printModel.setRateDigMap(tempPrintModel.getRateDigMap());
      printModel.setRate2DigMap(tempPrintModel.getRate2DigMap());
      printModel.setFormat(tempPrintModel.getFormat());
      printModel.setNumFormat(tempPrintModel.getNumFormat());
      printModel.setAuxCurrTypePK(tempPrintModel.getAuxCurrTypePK());
      printModel.setLocCurrTypePK(tempPrintModel.getLocCurrTypePK());
      printModel.setK_CorpColumn(tempPrintModel.getK_CorpColumn());
      printModel.setK_CurrtypeColumn(tempPrintModel.getK_CurrtypeColumn());
      printModel.setPk_DefaultCorp(tempPrintModel.getDefaultCorp());

      printModel.setK_GlorgbookColumn(tempPrintModel.getK_GlorgbookColumn());

      printModel.setPk_defaultGlorgbook(tempPrintModel.getPk_defaultGlorgbook());

      IVoAccess[] data = null;
      // Rows are cloned one by one into a new array. When the source has no data, the copy keeps
      // null and getItemValuesByExpress treats the row count as zero.
      if (tempPrintModel.getData() != null) {
         data = new IVoAccess[tempPrintModel.getData().length];

         for (int i = 0; i < tempPrintModel.getData().length; i++) {
            data[i] = (IVoAccess) tempPrintModel.getData()[i].clone();
         }
      }
      printModel.setData(data);

   }

   /**
    * No expression list is published; values are served only by name through
    * getItemValuesByExpress.
    */
   public java.lang.String[] getAllDataItemExpress() {
      return null;
   }

   public java.lang.String[] getAllDataItemNames() {
      return null;
   }

   public String[] getDependentItemExpressByExpress(String itemExpress) {
      return null;
   }

   /**
    * Header items fill a one-element array, and any other name fills one entry per model row.
    * isCustomItem starts true and is cleared only when a known name matches, so unknown names
    * return null. With no rows the row loop never runs, so even known column names return null.
    */
   public String[] getItemValuesByExpress(String itemExpress) {
      String[] ret = null;
      boolean isCustomItem = true;
      // 判断是否是自定义项
      if (itemExpress.equals("title")) {
         isCustomItem = false;
         ret = new String[1];
         // A fixed localized title, taken from the resource table by module and resource id.
         ret[0] = NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000332");

      } else if (itemExpress.equals("headaccount")) {
         isCustomItem = false;
         ret = new String[1];
         // Uses the first book and first subject of the query, together with the subject version
         // year and period. A blank year or period switches to the lookup without a version.
         ret[0] = getShowAccsubj(qryVO.getPk_glorgbook()[0], qryVO.getPk_accsubj()[0], qryVO.getSubjVersionYear(),
               qryVO.getSubjVerisonPeriod());
      } else if (itemExpress.equals("headcorp")) {
         isCustomItem = false;
         ret = new String[1];
         // A localized label followed by the unit name of the first company. Header branches have
         // no catch, so a failing lookup here propagates to the caller.
         ret[0] = NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000310")
               + CorpDataCache2.getInstance().getCorpDataBypk(qryVO.getPk_corp()[0]).getUnitname();
      } else if (itemExpress.equals("headOrg")) {
         isCustomItem = false;
         ret = new String[1];
         // The label is followed by the code of the organisation that owns the first book.
         ret[0] = NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000311")
               + BDGLOrgBookAccessor.getGlOrgVOByPk_glOrgBook(qryVO.getPk_glorgbook()[0]).getGlorgcode();
      } else if (itemExpress.equals("headglorgbook")) {
         isCustomItem = false;
         ret = new String[1];
         // The label is followed by the name of the first book.
         ret[0] = NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000285")
               + BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(qryVO.getPk_glorgbook()[0]).getGlorgbookname();
      } else if (itemExpress.equals("headdatescope")) {
         isCustomItem = false;
         ret = new String[1];
         String period = "";
         // When querying by period, userData is expected to be a String array holding the start
         // year and start period. For example, {"Y1","P1"} with end year Y2 and end period P2
         // gives "Y1.P1-Y2.P2".
         if (qryVO.isQueryByPeriod()) {

            //实际的历史期间
            try {
               // If userData is null or is not such an array, the cast or index throws. The catch
               // then builds the range from the query's own year, start period and end period, all
               // within that one year.
               period = ((String[]) ((String[]) qryVO.getUserData()))[0]
                     + "." + ((String[]) ((String[]) qryVO.getUserData()))[1]
                     + "-" + qryVO.getEndYear()
                     + "." + qryVO.getEndPeriod();
            } catch (Exception ex) {
               //  调整期间
               period = qryVO.getYear()
                     + "." + qryVO.getPeriod()
                     + "-" + qryVO.getYear()
                     + "." + qryVO.getEndPeriod();
            }
         } else {
            //实际的历史日期
            try {
               // When querying by date, the text of userData is the start date. A null userData
               // throws, and the catch uses the query's date instead; the end is taken from
               // getEndDate in both paths.
               period = qryVO.getUserData().toString()
                     + "-" + qryVO.getEndDate().toString();
            } catch (Exception ex) {
               //调整日期
               period = qryVO.getDate().toString()
                     + "-" + qryVO.getEndDate().toString();
            }
         }
       // The localized label, a full-width colon and the range are joined into a single header
       // string.
       ret[0] = NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000061")+"："
               + period; 
      } else if (itemExpress.equals("headcurrtype")) {
         isCustomItem = false;
         ret = new String[1];
         // The currency name is printed as the query holds it, with no label.
         ret[0] = qryVO.getCurrTypeName();
      } else if (itemExpress.equals("fstlvlsubjname")) {
         isCustomItem = false;
         ret = new String[1];
         // scheme[0] is the length of the first-level code segment. With scheme[0] = 4 and subject
         // code "10020101", the lookup uses "1002"; a code no longer than scheme[0] is looked up
         // as it is.
         int[] scheme = AccsubjDataCache2.getInstance().getSubjLevelScheme(qryVO.getPk_glorgbook()[0]);
         String subjCode = qryVO.getSubjCodes()[0];
         AccsubjVO subjVO = null;
         if (subjCode.length() > scheme[0]) {
            String firstLevelSubjcode = subjCode.substring(0, scheme[0]);
            subjVO = AccsubjDataCache2.getInstance().getAccsubjVOByCode(
                  qryVO.getPk_glorgbook()[0], firstLevelSubjcode);
         } else {
            subjVO = AccsubjDataCache2.getInstance().getAccsubjVOByCode(qryVO.getPk_glorgbook()[0],
                  subjCode);
         }
         // Under English the English name is taken even when it is null, unlike getSubjName, which
         // falls back to subjname.
         ret[0] = (ClientEnvironment.getInstance().getLanguage()
               .equalsIgnoreCase("English")) ? subjVO.getEngsubjname() : subjVO.getSubjname();
      } else if (itemExpress.equals("startpageno")) {
         isCustomItem = false;
         ret = new String[1];
         ret[0] = String.valueOf(this.getStartNO());
      } else {
         // Every row expression produces an array as long as the model data, with one entry per
         // row in model order.
         int rowCount = (printModel.getData() == null) ? 0 : printModel.getData().length;
         ret = new String[rowCount];
         for (int i = 0; i < rowCount; i++) {
            int iKey = 0;
            int dataType = -1;
            // Each row is read inside its own try. A failing row is logged and its entry stays
            // null, while later rows are still filled.
            try {
               // 不是自定义项
               dataType = 6;
               if (itemExpress.equals("year")) {
                  isCustomItem = false;
                  iKey = 35;
               }
               else if (itemExpress.equals("month")) {
                  isCustomItem = false;
                  iKey = 0;
               } else if (itemExpress.equals("date")) {
                  isCustomItem = false;
                  iKey = 1;
               } else if (itemExpress.equals("corp")) {
                  isCustomItem = false;

                  iKey = 601;
               } else if (itemExpress.equals("glorgbookcode")) {
                  isCustomItem = false;
                  iKey = 115;

               } else if (itemExpress.equals("glorgbookname")) {
                  isCustomItem = false;
                  iKey = 116;

               } else if (itemExpress.equals("explanation")) {
                  isCustomItem = false;
                  iKey = 3;
               } else if (itemExpress.equals("vouchno")) {
                  isCustomItem = false;
                  iKey = 2;
               } else if (itemExpress.equals("currtype")) {
                  isCustomItem = false;
                  iKey = 4;
               } else if (itemExpress.equals("price")) {
                  isCustomItem = false;
                  iKey = 6;
                  dataType = 7;
               } else if (itemExpress.equals("excrate1")) {
                  isCustomItem = false;
                  iKey = 7;
                  dataType = 8;
               } else if (itemExpress.equals("excrate2")) {
                  isCustomItem = false;
                  iKey = 8;
                  dataType = 9;
               } else if (itemExpress.equals("debitquantity")) {
                  isCustomItem = false;
                  iKey = 9;
                  dataType = 1;
               } else if (itemExpress.equals("debitamount")) {
                  isCustomItem = false;
                  iKey = 10;
                  dataType = 2;
               } else if (itemExpress.equals("fracdebitamount")) {
                  isCustomItem = false;
                  iKey = 11;
                  dataType = 3;
               } else if (itemExpress.equals("localdebitamount")) {
                  isCustomItem = false;
                  iKey = 12;
                  dataType = 4;
               } else if (itemExpress.equals("creditquantity")) {
                  isCustomItem = false;
                  iKey = 13;
                  dataType = 1;
               } else if (itemExpress.equals("creditamount")) {
                  isCustomItem = false;
                  iKey = 14;
                  dataType = 2;
               } else if (itemExpress.equals("fraccreditamount")) {
                  isCustomItem = false;
                  iKey = 15;
                  dataType = 3;
               } else if (itemExpress.equals("localcreditamount")) {
                  isCustomItem = false;
                  iKey = 16;
                  dataType = 4;
               } else if (itemExpress.equals("direct")) {
                  isCustomItem = false;
                  iKey = 30;
                  dataType = 5;
               } else if (itemExpress.equals("quantitybalance")) {
                  isCustomItem = false;
                  iKey = 31;
                  dataType = 1;
               } else if (itemExpress.equals("balance")) {
                  isCustomItem = false;
                  iKey = 32;
                  dataType = 2;
               } else if (itemExpress.equals("fracbalance")) {
                  isCustomItem = false;
                  iKey = 33;
                  dataType = 3;
               } else if (itemExpress.equals("localbalance")) {
                  isCustomItem = false;
                  iKey = 34;
                  dataType = 4;
               } else if (itemExpress.equals("oppositesubj")) {
                  isCustomItem = false;
                  iKey = 5;
               } else if (itemExpress.equals("settlementInfo")) {
                  isCustomItem = false;
                  iKey = 70;
               } else if (itemExpress.equals("pkvoucher")) {
                  isCustomItem = false;
                  iKey = 44;
               } else if (itemExpress.equals("pkdetail")) {
                  isCustomItem = false;
                  iKey = 900;
               }
               // For date and month this first read is replaced below by the text at key 45.
               Object objTemp = printModel.getValue(i, iKey, dataType);
               if (itemExpress.equals("date")) {
                  // date字段特殊处理,只要日
                  isCustomItem = false;
                  // The text up to the first '-' is dropped, and then again up to the next '-'. So
                  // "YYYY-MM-DD" becomes "DD", and a string without '-' is kept whole.
                  iKey = 45;
                  String strDay = (String) printModel.getValue(i, iKey, dataType);
                  if (strDay != null) {
                     int index = strDay.indexOf('-');
                     strDay = strDay.substring(index + 1);
                     index = strDay.indexOf('-');
                     strDay = strDay.substring(index + 1);
                     objTemp = strDay;
                  } else {
                     objTemp = null;
                  }
               }
               if (itemExpress.equals("month")) {
                  // month
                  isCustomItem = false;
                  // For month, the key 45 text loses everything up to the first '-' and keeps what
                  // comes before the next '-'. So "YYYY-MM-DD" gives "MM"; without a second '-'
                  // the result is null and prints as a space.
                  iKey = 45;
                  String strDay = (String) printModel.getValue(i, iKey, dataType);
                  if (strDay != null) {
                     int index = strDay.indexOf('-');
                     strDay = strDay.substring(index + 1);
                     index = strDay.indexOf('-');
                     if (index > 0) {
                        strDay = strDay.substring(0, index);
                        objTemp = strDay;
                     } else {
                        objTemp = null;
                     }
                  } else {
                     objTemp = null;
                  }
               }
               // A null value becomes a single space, so no row entry is null after this point.
               ret[i] = (objTemp == null) ? " " : objTemp.toString();
               if (itemExpress.equals("vouchno")) {
                  isCustomItem = false;
                  // 凭证类别与凭证号拼接
                  Object voucherType = printModel.getValue(i, 25, dataType);
                  if (voucherType != null
                        && !voucherType.toString().equals("")
                        && objTemp != null
                        && !objTemp.toString().equals("")) {
                     ret[i] = voucherType.toString() + "-" + objTemp.toString();
                  }
               }
            }
            catch (Exception e) {
               Log.getInstance(this.getClass()).error(e);
            }
         }
      }
      if (isCustomItem) {
         return null;
      }
      return ret;
   }

   public String getModuleName() {
      return null;
   }

   /**
    * Every item is reported as non-numeric, so values go out as the strings built in
    * getItemValuesByExpress.
    */
   public boolean isNumber(String itemExpress) {
      return false;
   }

   public int getStartNO() {
      return startNO;
   }

   public void setStartNO(int startNO) {
      this.startNO = startNO;
   }

   public TableDataModel2 getPrintModel() {
      return printModel;
   }

   public QueryconditionVO getQueryConVO() {
      return m_queryConVO;
   }

   public void setQueryConVO(QueryconditionVO conVO) {
      m_queryConVO = conVO;
   }

   /**
    * Builds the header subject text for a subject at a given version year and period. A blank year
    * or period delegates to the unversioned overload. A null book or subject gives "". If the
    * lookup throws, the error is logged and vo stays null, so getSubjName yields null. Exceptions
    * raised while composing are swallowed, and whatever showName holds at that point is returned.
    */
   public static String getShowAccsubj(String pk_glorgbook, String pk_accsubj, String subjVerYear, String subjVerPeriod) {
      if (subjVerYear == null
            || subjVerYear.equals("")
            || subjVerPeriod == null
            || subjVerPeriod.equals("")) {
         return getShowAccsubj(pk_glorgbook, pk_accsubj);
      }
      nc.vo.bd.b02.AccsubjVO vo = null;
      // style selects the layout. It is 0 here, so the result is the subject's own name from
      // getSubjName.
      Integer style = 0;
      String showName = null;
      // The language comes from the client environment here, while the two-argument overload reads
      // the invocation language code instead.
      String language = ClientEnvironment.getInstance().getLanguage().trim();
      ;
      if (pk_glorgbook == null || pk_accsubj == null)
         return "";
      try {
         vo = AccsubjDataCache2.getInstance().getAccsubjVOByPK(pk_accsubj, subjVerYear,
               subjVerPeriod);
      } catch (Exception e) {
         e.printStackTrace();
         Logger.debug("没有取到表头科目显示模式");
      }
      try {
         if (style.intValue() == 0)
            showName = getSubjName(vo, language);
         else if (style.intValue() == 1) {
            // Style 1 puts the first-level name, a backslash and the subject's own name together;
            // SEPARATOR is a single backslash character.
            int[] scheme = AccsubjDataCache2.getInstance().getSubjLevelScheme(pk_glorgbook);
            String subjCode = vo.getSubjcode();
            if (subjCode.length() > scheme[0]) {
               String firstLevelSubjcode = subjCode.substring(0, scheme[0]);
               nc.vo.bd.b02.AccsubjVO subjVO = AccsubjDataCache2.getInstance()
                     .getAccsubjVOByCode(pk_glorgbook, firstLevelSubjcode, subjVerYear,
                           subjVerPeriod);
               showName = getSubjName(subjVO, language) + SEPARATOR + getSubjName(vo, language);
            } else
               showName = getSubjName(vo, language);
         } else if (style.intValue() == 2) {
            int[] scheme = AccsubjDataCache2.getInstance().getSubjLevelScheme(pk_glorgbook);
            String subjCode = vo.getSubjcode();
            String subjName = getSubjName(vo, language);
            if (subjCode.length() > scheme[0]) {
               java.util.Vector vecSubjCode = new java.util.Vector();
               int subjLen = 0;
               // Scheme segment lengths are summed into prefix lengths, and each prefix that fits
               // is collected. With scheme {4,2,2} and code "100201", the sums 4 and 6 give "1002"
               // and "100201", and the sum 8 exceeds the code length and stops the loop.
               for (int kk = 0; kk < scheme.length; kk++) {
                  subjLen += scheme[kk];
                  if (subjCode.length() < subjLen)
                     break;
                  vecSubjCode.addElement(subjCode.substring(0, subjLen));
               }
               String[] subjCodes = new String[vecSubjCode.size()];
               vecSubjCode.copyInto(subjCodes);
               subjName = "";
               for (int k = 0; k < subjCodes.length; k++) {
                  nc.vo.bd.b02.AccsubjVO subjVO = AccsubjDataCache2.getInstance()
                        .getAccsubjVOByCode(pk_glorgbook, subjCodes[k], subjVerYear, subjVerPeriod);
                  subjName += getSubjName(subjVO, language) + "\\";
               }
               // Each name was appended with a trailing backslash; the last one is cut off here.
               subjName = subjName.substring(0, subjName.length() - 1);
            }
            showName = subjName;
         } else if (style.intValue() == 5) {
            int[] scheme = AccsubjDataCache2.getInstance().getSubjLevelScheme(pk_glorgbook);
            String subjCode = vo.getSubjcode();
            String subjName = getSubjName(vo, language);
            if (subjCode.length() > scheme[0]) {
               java.util.Vector vecSubjCode = new java.util.Vector();
               int subjLen = 0;
               for (int kk = 0; kk < scheme.length; kk++) {
                  subjLen += scheme[kk];
                  if (subjCode.length() < subjLen)
                     break;
                  vecSubjCode.addElement(subjCode.substring(0, subjLen));
               }
               String[] subjCodes = new String[vecSubjCode.size()];
               vecSubjCode.copyInto(subjCodes);
               subjName = "";
               for (int k = 0; k < subjCodes.length; k++) {
                  nc.vo.bd.b02.AccsubjVO subjVO = AccsubjDataCache2.getInstance()
                        .getAccsubjVOByCode(pk_glorgbook, subjCodes[k], subjVerYear, subjVerPeriod);
                  subjName += getSubjName(subjVO, language) + "\\";
               }
               subjName = subjName.substring(0, subjName.length() - 1);
            }
            // Style 5 puts the full code in front of the same chain, for example
            // "100201\Name1\Name2".
            subjName = subjCode + "\\" + subjName;
            showName = subjName;
         } else if (style.intValue() == 3) {
            // Style 3 is the code, a backslash, then the subject's name.
            showName = vo.getSubjcode() + SEPARATOR + getSubjName(vo, language);
         } else if (style.intValue() == 4) {
            // Style 4 starts as code\name. When the code is deeper than the first level, it
            // becomes code\first-level name\name.
            int[] scheme = AccsubjDataCache2.getInstance().getSubjLevelScheme(pk_glorgbook);
            String subjCode = vo.getSubjcode();
            showName = subjCode + SEPARATOR + getSubjName(vo, language);
            if (subjCode.length() > scheme[0]) {
               String firstLevelSubjcode = subjCode.substring(0, scheme[0]);
               nc.vo.bd.b02.AccsubjVO subjVO = AccsubjDataCache2.getInstance()
                     .getAccsubjVOByCode(pk_glorgbook, firstLevelSubjcode, subjVerYear,
                           subjVerPeriod);
               showName = vo.getSubjcode() + SEPARATOR + getSubjName(subjVO, language)
                     + SEPARATOR + getSubjName(vo, language);
            }
         }
      } catch (Exception e) {
      }
      return showName;
   }

   /**
    * 按语言取科目名称，英文名为空时取中文名。
    */
   private static String getSubjName(nc.vo.bd.b02.AccsubjVO vo, String language) {
      // A null subject gives null, which the callers pass straight into the text.
      if (vo == null)
         return null;
      if (language == null) {
         return vo.getSubjname();
      } else if (language.equalsIgnoreCase("English")) {
         // The match on "English" ignores case. A null English name falls back to subjname. A null
         // language or any other language also gives subjname.
         return (vo.getEngsubjname() == null) ? vo.getSubjname() : vo.getEngsubjname();
      } else {
         return vo.getSubjname();
      }
   }

   /**
    * The same layouts as the versioned overload, except that the subject is found by primary key
    * alone and the level lookups use the code without a version. The language comes from
    * InvocationInfoProxy.
    */
   public static String getShowAccsubj(String pk_glorgbook, String pk_accsubj) {
      nc.vo.bd.b02.AccsubjVO vo = null;
      // 显示模式固定为0
      Integer style = 0;
      String showName = null;
      String language = InvocationInfoProxy.getInstance().getLangCode().trim();
      ;
      if (pk_glorgbook == null || pk_accsubj == null)
         return "";
      try {
         // A failed lookup is logged and leaves vo null, so the style 0 path returns null instead
         // of throwing.
         vo = AccsubjDataCache2.getInstance().getAccsubjVOByPK(pk_accsubj);
      } catch (Exception e) {
         e.printStackTrace();
         Logger.debug("没有取到表头科目显示模式");
      }
      try {
         if (style.intValue() == 0)
            showName = getSubjName(vo, language);
         else if (style.intValue() == 1) {
            int[] scheme = AccsubjDataCache2.getInstance().getSubjLevelScheme(pk_glorgbook);
            String subjCode = vo.getSubjcode();
            if (subjCode.length() > scheme[0]) {
               String firstLevelSubjcode = subjCode.substring(0, scheme[0]);
               nc.vo.bd.b02.AccsubjVO subjVO = AccsubjDataCache2.getInstance()
                     .getAccsubjVOByCode(pk_glorgbook, firstLevelSubjcode);
               showName = getSubjName(subjVO, language) + SEPARATOR + getSubjName(vo, language);
            } else
               showName = getSubjName(vo, language);
         } else if (style.intValue() == 2) {
            // Style 2 builds the same prefix chain as the versioned overload, using unversioned
            // code lookups.
            int[] scheme = AccsubjDataCache2.getInstance().getSubjLevelScheme(pk_glorgbook);
            String subjCode = vo.getSubjcode();
            String subjName = getSubjName(vo, language);
            if (subjCode.length() > scheme[0]) {
               java.util.Vector vecSubjCode = new java.util.Vector();
               int subjLen = 0;
               for (int kk = 0; kk < scheme.length; kk++) {
                  subjLen += scheme[kk];
                  if (subjCode.length() < subjLen)
                     break;
                  vecSubjCode.addElement(subjCode.substring(0, subjLen));
               }
               String[] subjCodes = new String[vecSubjCode.size()];
               vecSubjCode.copyInto(subjCodes);
               subjName = "";
               for (int k = 0; k < subjCodes.length; k++) {
                  nc.vo.bd.b02.AccsubjVO asj = AccsubjDataCache2.getInstance()
                        .getAccsubjVOByCode(pk_glorgbook, subjCodes[k]);
                  subjName += getSubjName(asj, language) + "\\";
               }
               subjName = subjName.substring(0, subjName.length() - 1);
            }
            showName = subjName;
         } else if (style.intValue() == 5) {
            int[] scheme = AccsubjDataCache2.getInstance().getSubjLevelScheme(pk_glorgbook);
            String subjCode = vo.getSubjcode();
            String subjName = getSubjName(vo, language);
            if (subjCode.length() > scheme[0]) {
               java.util.Vector vecSubjCode = new java.util.Vector();
               int subjLen = 0;
               for (int kk = 0; kk < scheme.length; kk++) {
                  subjLen += scheme[kk];
                  if (subjCode.length() < subjLen)
                     break;
                  vecSubjCode.addElement(subjCode.substring(0, subjLen));
               }
               String[] subjCodes = new String[vecSubjCode.size()];
               vecSubjCode.copyInto(subjCodes);
               subjName = "";
               for (int k = 0; k < subjCodes.length; k++) {
                  nc.vo.bd.b02.AccsubjVO asj = AccsubjDataCache2.getInstance()
                        .getAccsubjVOByCode(pk_glorgbook, subjCodes[k]);
                  subjName += getSubjName(asj, language) + "\\";
               }
               subjName = subjName.substring(0, subjName.length() - 1);
            }
            subjName = subjCode + "\\" + subjName;
            showName = subjName;
         } else if (style.intValue() == 3) {
            showName = vo.getSubjcode() + SEPARATOR + getSubjName(vo, language);
         } else if (style.intValue() == 4) {
            // Style 4 gives code\name, or code\first-level name\name for deeper codes, using
            // unversioned lookups.
            int[] scheme = AccsubjDataCache2.getInstance().getSubjLevelScheme(pk_glorgbook);
            String subjCode = vo.getSubjcode();
            showName = subjCode + SEPARATOR + getSubjName(vo, language);
            if (subjCode.length() > scheme[0]) {
               String firstLevelSubjcode = subjCode.substring(0, scheme[0]);
               nc.vo.bd.b02.AccsubjVO subjVO = AccsubjDataCache2.getInstance()
                     .getAccsubjVOByCode(pk_glorgbook, firstLevelSubjcode);
               showName = vo.getSubjcode() + SEPARATOR + getSubjName(subjVO, language)
                     + SEPARATOR + getSubjName(vo, language);
            }
         }
      } catch (Exception e) {
      }
      // The result is null when the subject or its name could not be found, and "" only when the
      // book or subject key was null.
      return showName;
   }
}
