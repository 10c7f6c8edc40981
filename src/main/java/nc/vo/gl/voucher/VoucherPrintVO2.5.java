package nc.vo.gl.voucher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import nc.bs.logging.Log;
import nc.impl.bd.auditnew.cache.CurrencyDataCache;
import nc.impl.gl.accbookprint.AccsubjDataCache2;
import nc.ui.pub.para.SysInitBO_Client;
import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.IDataSource2;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.StringUtils;

/**
 * Print data source for vouchers. Its helpers cache per-book lookups in static maps, which are
 * shared by every instance and are never cleared.
 */
public class VoucherPrintVO2 implements IDataSource, IDataSource2 {
	/**
	 * Holds only books whose lookup succeeded. A book that failed has no entry here and is read
	 * again on the next call.
	 */
	private static HashMap<String,Boolean> islocalfracCache = new HashMap<String,Boolean>();
	private static HashMap<String,String> orgbookCorpCache = new HashMap<String,String>();
	private static HashMap<String,String> maincurrtypeCache = new HashMap<String,String>();
    private String pk_glorgbook;
	/**
	 * Null and zero both give "". Otherwise the value is rounded half-up to digit places and then
	 * grouped by formatUFDouble.
	 */
	public String format(UFDouble value, int digit) {
		if (value != null && (!value.equals(new UFDouble(0)))) {
			return formatUFDouble(value.setScale(digit, 4));
		} else {
			return "";
		}
	}

	/**
	 * Puts a comma between each group of three integer digits and keeps the fraction as it is. For
	 * example, -1234567.5 becomes "-1,234,567.5". Null and zero give "".
	 */
	public static String formatUFDouble(UFDouble value) {
		StringBuffer r = new StringBuffer(64);

		if (value != null) {
			if (value.equals(new UFDouble(0)))
				return "";
			String str = value.toString().trim();
			if (str.length() == 0)
				return str;
			int index = str.indexOf('.');

			if (index >= 0) {
				r.append(str.substring(index));
				str = str.substring(0, index);
			}

			while (str.length() > 0) {
				int step = str.length() - 3;

				step = step < 0 ? 0 : step;
				r.insert(0, str.substring(step));
				str = str.substring(0, step);
				// Without the "-" test, -123 would print as "-,123", because the sign is left
				// alone in the last group.
				if (step > 0 && !str.equals("-")) {
					r.insert(0, ',');
				}
			}
		}
		return r.toString();
	}

	public static String getPk_corpByPk_glorgbook(String pk_orgbook) {
		String pk_corp = orgbookCorpCache.get(pk_orgbook);
		// An empty cached value counts as a miss, so the lookup runs again. On failure the
		// exception is dropped and the method returns whatever the cache holds, which may be null.
		if(StringUtils.isEmpty(pk_corp)){
			try {
				pk_corp = nc.ui.bd.BDGLOrgBookAccessor.getPk_corp(pk_orgbook);
				orgbookCorpCache.put(pk_orgbook,pk_corp);
			} catch (Exception e) {
			}
		}
		return orgbookCorpCache.get(pk_orgbook);
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public static CurrtypeVO getCurrtypeByPk_orgbook(String pk_orgbook,
			String pk_currtype) {
		String pk_corp = getPk_corpByPk_glorgbook(pk_orgbook);
		return CurrencyDataCache.getInstance().getCurrtypeBypk(pk_corp,
				pk_currtype);
	}

	public static boolean isLocalFrac(String pk_orgbook) {
		boolean b = false;
		// If the book cannot be read, nothing is stored. The unboxing at the return then throws
		// NullPointerException.
		if(islocalfracCache.get(pk_orgbook) == null){
			try {
				int currtypesys = nc.ui.bd.BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(pk_orgbook).getCurrtypesys()
						.intValue();
				// A book counts as local-frac only when currtypesys is exactly 1.
				b = currtypesys == 1;
				islocalfracCache.put(pk_orgbook,b);
			} catch (Exception e) {
			}
		}
		return islocalfracCache.get(pk_orgbook).booleanValue();
	}

	public static String getMainCurrencyPK(String pk_orgbook) {
		String pk_curr = maincurrtypeCache.get(pk_orgbook);
		if(StringUtils.isEmpty(pk_curr)){
			try {
				pk_curr = nc.ui.bd.BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(pk_orgbook)
						.getPk_main_currtype();
				maincurrtypeCache.put(pk_orgbook,pk_curr);
			} catch (Exception e) {
			}
		}
		return maincurrtypeCache.get(pk_orgbook);
	}

	public static String getFracCurrencyPK(String pk_orgbook) {
		// Stays null unless the book is local-frac. This value is not cached, so the book is read
		// on every call.
		String pk_curr = null;
		if (isLocalFrac(pk_orgbook))
			try {
				pk_curr = nc.ui.bd.BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(pk_orgbook)
						.getPk_ass_currtype();
			} catch (Exception e) {
			}
		return pk_curr;
	}

	public static Integer getPriceDigit(String pk_glorgbook) {
		String strPk_corp = getPk_corpByPk_glorgbook(pk_glorgbook);
		try {
			Integer intTemp = new Integer(SysInitBO_Client.getParaInt(
					strPk_corp, "BD504").toString());
			return intTemp;
		} catch (Exception e) {
			// Two digits is the fallback when the parameter cannot be read, including when the
			// corp lookup returned null.
			return new Integer(2);
		}
	}

	/**
	 * Rounds the value half-up to the given number of decimal digits.
	 * 
	 * @param value
	 *                value
	 * @param decimaldigits
	 *                decimal digits; a negative value is taken as its absolute value
	 * 
	 * @return the rounded value.
	 * 
	 */
	public static synchronized UFDouble formatUFDouble(UFDouble value,
			int decimaldigits) {
		return value.setScale(Math.abs(decimaldigits), 4);
	}

        /**
         * Reorders vos to follow the subject's assist list before formatting. Matches come first,
         * in the subject's order. Unmatched entries follow in their input order. A blank subject
         * or null vos is formatted unchanged.
         */
        public static String getShowAss(String pk_glorgbook,String pk_accsubj,String year,String period,AssVO[] vos){
	       AssVO[] newVos = vos;

            if(pk_accsubj!=null&&pk_accsubj.length()!=0){

             AccsubjVO subjvo=null;
                // The period-specific subject lookup is used unless year and period are both null.
                if (year == null && period == null)
                    subjvo = AccsubjDataCache2.getInstance().getAccsubjVOByPK(pk_glorgbook, pk_accsubj);
                else
                    subjvo = AccsubjDataCache2.getInstance().getAccsubjVOByPK(pk_glorgbook, pk_accsubj, year, period);

            SubjassVO[] rstAssVos = null;
            if (subjvo != null) {
                Vector<SubjassVO> sortAssVector = subjvo.getSubjass();
                if (sortAssVector != null && sortAssVector.size() > 0) {
                    rstAssVos = new SubjassVO[sortAssVector.size()];
                    sortAssVector.toArray(rstAssVos);
                }
            }
            //排序
             HashMap<String,AssVO> map = new HashMap<String,AssVO>();
                                 List<AssVO> list = new ArrayList<AssVO>();
             if(newVos!=null)
             {
                 for(int i=0;i<newVos.length;i++)
                 {
                         map.put(newVos[i].getPk_Checktype(), newVos[i]);
                         list.add(newVos[i]);
                 }
                     Vector<AssVO> rewAssVector=new Vector<AssVO>();
             for(int i=0;rstAssVos!=null&&i<rstAssVos.length;i++)
             {
                 if(map.get(rstAssVos[i].getPk_bdinfo())!=null){
                     rewAssVector.add(map.get(rstAssVos[i].getPk_bdinfo()));
                     list.remove(map.get(rstAssVos[i].getPk_bdinfo()));
                     // Removing the key means a check type repeated in the subject's list is added
                     // only once.
                     map.remove(rstAssVos[i].getPk_bdinfo());
                }
             }
                 for(AssVO assVO : list){
                     if(assVO!=null) rewAssVector.add(assVO);
                 }

                 newVos=new AssVO[rewAssVector.size()];
                     newVos=rewAssVector.toArray(newVos);

             }
            }
            return getShowAss(pk_glorgbook,newVos);

        }


   public static String getShowAss(String pk_glorgbook,nc.vo.glcom.ass.AssVO[] vos) {
   Integer style = null;
   nc.vo.pub.lang.UFBoolean showNullAss = null;
   String showName="";
   nc.vo.gl.rule.GlMulitTool glm = new nc.vo.gl.rule.GlMulitTool();
   
   // style or showNullAss may be null when a parameter read fails. The first use of either then
   // throws inside the try below, and the text built so far is returned.
   if (pk_glorgbook == null || vos == null) return "";
   style = getAssDispNameStyle(pk_glorgbook);
   showNullAss = isDisplayNullFree(pk_glorgbook);
    try {
	    if (style.intValue() == 0) {
             for (int i=0; vos != null && i<vos.length; i++) {
		// With null-free display off, entries with a blank pk_Checkvalue add nothing.
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
		   showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		}
	     }
	    }else if (style.intValue() == 1) {
		for (int i=0; vos != null && i<vos.length; i++) {
		   String checkTypeName ="";
		   if (vos[i].getChecktypename() != null && vos[i].getChecktypename().equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-0001640"))) {
		       checkTypeName = nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UC000-0001640");
		   } else if (vos[i].getPk_Checktype() != null && vos[i].getPk_Checktype().equals("00010000000000000092")) {
			checkTypeName ="主体账簿";
		   } else {
			if (nc.vo.gl.datacache.BDInfoDataCache.getInstance().getBDNameByPK(vos[i].getPk_Checktype(),pk_glorgbook) != null) {
				checkTypeName = nc.vo.gl.datacache.BDInfoDataCache.getInstance().getBDNameByPK(vos[i].getPk_Checktype(),pk_glorgbook).getDispName();
			} else {
				// The cached base-data name is preferred. This helper is used only when the cache
				// has no entry.
				checkTypeName = glm.getBdinfoName(vos[i].getPk_Checktype(),vos[i].getChecktypename());
		   } 
		    }
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+checkTypeName+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000094")+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
		   showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+checkTypeName+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000094")+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		}
	     }
	    }else if (style.intValue() == 2) {
		for (int i=0; vos != null && i<vos.length; i++) {
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+vos[i].getCheckvaluecode()+"\\"+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
		   showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+vos[i].getCheckvaluecode()+"\\"+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		}
	     }
	    }else if (style.intValue() == 3) {
		for (int i=0; vos != null && i<vos.length; i++) {
			String checkTypeName = glm.getBdinfoName(vos[i].getPk_Checktype(),vos[i].getChecktypename());
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+checkTypeName+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000094")+vos[i].getCheckvaluecode()+"\\"+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
		   showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+checkTypeName+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000094")+vos[i].getCheckvaluecode()+"\\"+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		 }
	      }
	    }else if (style.intValue() == 4) {
		for (int i=0; vos != null && i<vos.length; i++) {
		    AssCodeConstructor tool =new AssCodeConstructor(); 
		    String pk_corp = nc.ui.bd.BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
		    nc.vo.bd.access.BddataVO[] bddatas = tool.getAllparentDoc(pk_corp,vos[i].getPk_Checktype(),vos[i].getPk_Checkvalue());
		    String parentName = "";
 		     if(bddatas == null ||bddatas.length == 0)
		           parentName = null;
		    else{
		       // Walks the parent array from the last element to the first, adding a backslash
		       // after each name. For [A, B] the prefix is "B\A\".
		       for(int j=bddatas.length;j>0;j--)
                           parentName += (bddatas[j-1].getName()+"\\");
		    }
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+((parentName == null)? "" : parentName)+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
	  	  showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+((parentName == null)? "" : parentName)+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		}
	     }
	   }else if(style.intValue() == 5){
		for(int i=0;vos != null && i<vos.length ;i++){
		    AssCodeConstructor tool =new AssCodeConstructor(); 
		    String pk_corp = nc.ui.bd.BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
		    nc.vo.bd.access.BddataVO[] bddatas = tool.getAllparentDoc(pk_corp,vos[i].getPk_Checktype(),vos[i].getPk_Checkvalue());
		    String parentName = "";
 		    if(bddatas == null ||bddatas.length == 0)
		           parentName = null;
		    else{
		      // Only the last parent is used, so the prefix is a single level.
		      parentName = bddatas[bddatas.length - 1].getName() + "\\";
		    }
		if (showNullAss.booleanValue()) {
		   showName += nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+((parentName == null)? "" : parentName)+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010");
		} else {
	  	  showName += (vos[i].getPk_Checkvalue() != null && !vos[i].getPk_Checkvalue().trim().equals(""))?nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000009")+((parentName == null)? "" : parentName)+vos[i].getCheckvaluename()+nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000010"):"";
		}
	   }
	  }
        }catch (Exception e) {
	  e.printStackTrace();
    }
      // Strips the literal text "null" that concatenating null fields leaves behind. This happens
      // only when its first occurrence is past position 0, and then it removes every occurrence,
      // including any inside real names.
      if(showName.indexOf("null")>0)showName=showName.replace("null","");
      return showName;
  }

	/**
	 * Maps the GL010 text to a style from 0 to 5. Any other text gives 1. A failed read, or a null
	 * parameter, gives null.
	 */
	public static Integer getAssDispNameStyle(String strPk_orgbook) {
		try {
			Integer intTemp = null;
			String strTemp = (String) SysInitBO_Client
					.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL010", null);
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
			} else {
				intTemp = new Integer(1);
			}
			return intTemp;
		} catch (Exception e) {
			Log.getInstance(VoucherPrintVO2.class).error(e);
			return null;
		}

	}
	/**
	 * Returns null when GL093 cannot be read or converted.
	 */
	public static UFBoolean isDisplayNullFree(String strPk_orgbook) {
		try {

			return new UFBoolean(SysInitBO_Client
					.getParaByPk_GlOrgBook("2", strPk_orgbook, "GL093", null).toString());

		} catch (Exception e) {
			Log.getInstance(VoucherPrintVO2.class).error(e);
			return null;
		}
	}
}
