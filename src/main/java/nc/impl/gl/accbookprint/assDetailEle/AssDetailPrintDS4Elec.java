/*
 * Supplies print data for an auxiliary-ledger detail report by answering item expressions from a
 * print template. The constructor takes a clone of the query VO and fills a new AssTableDataModel
 * with the source model's format settings and a clone() of each row. getItemValuesByExpress splits
 * expressions three ways. Header items return one string built from the query VO and subject or
 * book lookups. "queryvalue" and "queryobject" go to DynamicPrintToolEle in a mode chosen by the
 * format's assShowType. All other expressions are body columns, each mapped to a column key and
 * data-type code and read row by row from the model. The index getters report fixed column
 * positions for the IColIndexEle contract.
 */
package nc.impl.gl.accbookprint.assDetailEle;

import java.util.Vector;

import nc.bs.logging.Log;
import nc.impl.gl.accbookprint.AccsubjDataCache2;
import nc.itf.fi.pub.Accsubj;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.glcom.displayformattool.ShowContentCenter;
import nc.ui.pub.print.IDataSource;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.voucher.VoucherDataCenter2;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.util.Convertor;

public class AssDetailPrintDS4Elec implements IDataSource,IColIndexEle   {
	
private static final long serialVersionUID = 1L;
	private GlQueryVO qryVO = null;
	/**
	 * Row source read by the body branch; its rows are cloned from the model given to the
	 * constructor.
	 */
	private AssTableDataModel printModel = null;
	/**
	 * Package-private and replaceable through setFormat; getFormat drives the org-book header and
	 * the dynamic-column mode.
	 */
	BillFormatVOEle format;
	private DynamicPrintToolEle dptool = null;

	/**
	 * Header expressions yield a one-element array. "headunit" with no subject key, and
	 * "queryvalue" or "queryobject" with an assShowType other than 1, 2 or 3, return null instead.
	 */
	public String[] getItemValuesByExpress(String itemExpress) {
		String[] ret = null;
		
		if (itemExpress.equals("headsubject")) {
			//科目
			//1、取科目的核算项目类型
			ret = new String[1];
			String sTemp = "";
			try {
				GLQueryObj[] allQryObjs = qryVO.getFormatVO().getQryObjs();
				Vector vTempHead = new Vector();//存放帐页上的核算项目
				Vector vHeadAssLoc = new Vector();//存放帐页上的核算项目在外面传进来的核算的位置
				// Lowered for each query object whose type matches the subject label, so i +
				// adjustValue counts only the non-subject objects before i. That gives the entry's
				// position in qryVO.getAssVos(). For [subject, assA, assB], all on the header,
				// assA stores 0 and assB stores 1.
				int adjustValue = 0; // 位置调整值
				for(int i = 0;i<allQryObjs.length;i++)
				{
					if( allQryObjs[i].getType().equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))//科目			
					{
						adjustValue--;
					}

					if(allQryObjs[i].getHeadEle()){
						vTempHead.add(allQryObjs[i]);
						if (!allQryObjs[i].getType().equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061")))//科目
							vHeadAssLoc.add(new Integer(i + adjustValue));
					}
				}
				GLQueryObj[] head = (GLQueryObj[]) Convertor.convertVectorToArray(vTempHead);
				Integer[] headAssLocation = (Integer[]) Convertor.convertVectorToArray(vHeadAssLoc);
				if (head != null && head.length > 0){
					int assIndex = -1;
					// Header objects are walked in their original order: the subject entry adds
					// its display name between two localized strings, and each other entry takes
					// the next stored position.
					for ( int i = 0; i < head.length; i++){
						if( head[i].getType().equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000061"))){//科目
							String subjName = VoucherDataCenter2.getAccsubjByPK(qryVO.getPk_glorgbook()[0], qryVO.getPk_accsubj()[0],qryVO.getSubjVersionYear(), qryVO.getSubjVerisonPeriod()).getDispname();
							sTemp += nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000135") + subjName + nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000136");
						}else{
							assIndex++;

							String assInfo = ShowContentCenter.getShowAss(qryVO.getPk_glorgbook()[0],new AssVO[]{qryVO.getAssVos()[headAssLocation[assIndex].intValue()]});
							sTemp += assInfo;						
						}
					}		
				}
			}catch(Exception error){
				// Any failure is only logged; whatever text was built before it is still returned.
				Log.getInstance(getClass()).error(error);
			}
			ret[0] = sTemp;

		}else if (itemExpress.equals("firstLevelSubjName")){
			//一级科目
			ret = new String[1];
			AccsubjVO[] vos = null;
			
			try
			{
				String pk_glorgbook = qryVO.getPk_glorgbook()[0];
				String firstSubjCode = null;
				
				// The first element of the level scheme is the length of a first-level code; with
				// scheme [4,2,2] and code "100201" the first-level code is "1002".
				int[] iScheme = Accsubj.getLevelScheme(pk_glorgbook, null);
				
				firstSubjCode = qryVO.getSubjCodes()[0].substring(0, iScheme[0]);
				
				vos = Accsubj.queryByCodes(pk_glorgbook, null, new String[] {firstSubjCode});
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// An empty string is returned when the lookup failed or found nothing.
			ret[0] = (vos == null || vos.length == 0 || vos[0] == null) ? "" : vos[0].getSubjname();
		}else if (itemExpress.equals("headcurrtype")){
			//币种
			ret = new String[1];
			ret[0] = qryVO == null ? "" : qryVO.getCurrTypeName();
		}else if (itemExpress.equals("headdatescope")){
			// 日期范围 
			ret = new String[1];
			String period = "";
			// In period mode the user data is expected to be a String[] of start year and start
			// period. If reading it throws, the range falls back to year.period-year.endPeriod
			// from the query itself.
			if (qryVO.isQueryByPeriod()) {
				try{
					period = ((String[])qryVO.getUserData())[0] + "." 
								+ ((String[])qryVO.getUserData())[1] + "-" 
								+ qryVO.getEndYear() + "." + qryVO.getEndPeriod();
				}catch(Exception e){
					period = qryVO.getYear() + "." +
					qryVO.getPeriod() + "-" +
					qryVO.getYear() + "." +
					qryVO.getEndPeriod();
				}
			} else {
				try{
					// In date mode the user data is the start date; if it is missing, the query's
					// own start date is used.
					period = qryVO.getUserData().toString() + "-" + qryVO.getEndDate().toString();
				}catch(Exception e){
					period = qryVO.getDate().toString() + "-" + qryVO.getEndDate().toString();
				}
			}
			ret[0] = period;
		}else if (itemExpress.equals("headglorgbook")){
			//财务核算账簿
			ret = new String[1];
			// Multi-org formats leave the book blank; otherwise code and name are joined with no
			// separator.
			if (getFormat().isMultiOrg()){
				ret[0] = "";
			}else{
				ret[0] = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey
					(qryVO.getBaseGlOrgBook()).getGlorgbookcode()
					+ BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey
						(qryVO.getBaseGlOrgBook()).getGlorgbookname();
			}
 
		}else if (itemExpress.equals("headunit")){
			// 计量单位
			ret = new String[1];
			// Without a subject key the single element stays null.
			if (qryVO.getPk_accsubj() != null) {
				String sUnit = "";

				try {
					if (qryVO.isUseSubjVersion())
						sUnit = AccsubjDataCache2.getInstance()
							.getAccsubjVOByPK(qryVO.getPk_accsubj()[0],
											qryVO.getSubjVersionYear(),
											qryVO.getSubjVerisonPeriod()).getUnit();
					else
						sUnit = AccsubjDataCache2.getInstance().getAccsubjVOByPK(
							qryVO.getPk_accsubj()[0]).getUnit();
				} catch (Exception error) {
					Log.getInstance(getClass()).error(error);
				}
				ret[0] = sUnit;

			}
		}else if (itemExpress.equals("queryvalue"))
		{
	       	// Show type 1 maps to tool mode 1, 2 to 0 and 3 to 2; any other value falls through
	       	// and returns null.
	       	if(getFormat().getAssShowType() == 1){
	       		return dptool.getDynamicColumnValuesByExpress(1, this);
	        }else if(getFormat().getAssShowType() == 2){
	        	return dptool.getDynamicColumnValuesByExpress(0, this);
	        }else if(getFormat().getAssShowType() == 3)
	        	return dptool.getDynamicColumnValuesByExpress(2, this);
	        
		}else if (itemExpress.equals("queryobject"))
		{
	       	if(getFormat().getAssShowType() == 1){
	       		return dptool.getDynamicColumnNamesByExpress(1);
	        }else if(getFormat().getAssShowType() == 2){
	        	return dptool.getDynamicColumnNamesByExpress(0);
	        }else if(getFormat().getAssShowType() == 3)
	        	return dptool.getDynamicColumnNamesByExpress(2);
		}else{
			//行
			int rowCount = printModel.getData().length;
			ret = new String[rowCount];
			for (int i = 0; i < rowCount; i++) {
				int iKey = -1;
				
				// 列号与数据类型编码
				int dataType = 6;

				try{
					if (itemExpress.equals("year"))
						iKey = 35;
					else
					if (itemExpress.equals("month"))
						iKey = 0;
					else if (itemExpress.equals("daybak"))
						iKey = 45;
					else if (itemExpress.equals("explanation"))
						iKey = 3;
					else if (itemExpress.equals("voucherNO"))
						iKey = 2;
					else if (itemExpress.equals("bodycurrtype"))
						iKey = 4;
					else if (itemExpress.equals("price")) {
						iKey = 6;
						dataType = 7;
					}else if (itemExpress.equals("ratio1")) {
						iKey = 7;
						dataType = 8;
					}else if (itemExpress.equals("ratio2")) {
						iKey = 8;
						dataType = 9;
					}
					else if (itemExpress.equals("debitQuantity")) {
						iKey = 9;
						dataType = 1;
					} else if (itemExpress.equals("debitAmount")){
						iKey = 10;
						dataType = 2;
					} else if (itemExpress.equals("debitFracAmount")) {
						iKey = 11;
						dataType = 3;
					}else
					if (itemExpress.equals("debitLocAmount")) {
						//本位币借方
						iKey = 12;
						dataType = 4;
					} else if (itemExpress.equals("creditQuantity")) {
						iKey = 13;
						dataType = 1;
					} else if (itemExpress.equals("creditAmount")){
						iKey = 14;
						dataType = 2;
					} else if (itemExpress.equals("creditFracAmount")) {
						iKey = 15;
						dataType = 3;
					}else
					if (itemExpress.equals("creditLocAmount")) {
						//本位币贷方
						iKey = 16;
						dataType = 4;
					} else  
					if(itemExpress.equals("direct")) {
						iKey = 30;
						dataType = 5;
					}
					else if (itemExpress.equals("balanceQuantity")) {
						iKey = 31;
						dataType = 1;
					} else if (itemExpress.equals("balanceAmount")) {
						iKey = 32;
						dataType = 2;
					} else if (itemExpress.equals("balanceFracAmount")) {
						iKey = 33;
						dataType = 3;
					}else
					if (itemExpress.equals("balanceLocalAmount")) {
						//本位币余额
						iKey = 34;
						dataType = 4;
					} else 
					if(itemExpress.equals("opposSubj")) {
						//对方科目
						iKey = 5;
					}else 
					if(itemExpress.equals("oppsubjcode")) {
						//对方科目编码
						iKey = 555;
					} else 
					if(itemExpress.equals("settlementInfo")){
						iKey = 70;
					}
					else if(itemExpress.equals("corp")){
						iKey = 601;
					}
					else if(itemExpress.equals("glorgbookcode")){
						iKey = 115;
					}
					else if(itemExpress.equals("glorgbookname")){
						iKey = 116;
					}
					else if(itemExpress.equals("averagePrice")){
						//平均单价
						iKey = 67;
						dataType = 7;
					} else 
					if(itemExpress.equals("pkvoucher")){
						//凭证主键
						iKey = 44;
					} else
					if(itemExpress.equals("pkdetail")){
						//分录主键
						iKey = 900;
					}
					
					// Expressions matched by none of the branches keep key -1; the value read here
					// is discarded, and the cell becomes null further down.
					Object objTemp = printModel.getValue(i, iKey, dataType);
					
					// The voucher number is prefixed with column 25 and a dash when that column is
					// non-empty, so type "A" with number 12 prints "A-12".
					if (iKey == 2)
					{
						//凭证号 这里需要重新加上凭证类别
						Object vocherType = printModel.getValue(i, 25, dataType);						StringBuffer sstemp =new StringBuffer();
						sstemp.append(vocherType!=null&&!vocherType.toString().equals("")?vocherType.toString()+"-":"");
						sstemp.append(objTemp==null?"":objTemp.toString());
						objTemp=sstemp.toString();
					}
					// The day is the text after the second dash of column 45: "y-m-d" gives "d".
					// If a dash is missing, indexOf returns -1 and substring(0) leaves the text
					// unchanged.
					if (itemExpress.equals("date"))
					{
						//日期：取第二个'-'之后的部分
						iKey = 45;
						//再把得到的数据转一下
						String strDay = (String) printModel.getValue(i, iKey, dataType);
						if ( strDay != null ){
							int index = strDay.indexOf('-');
							strDay = strDay.substring(index+1);
							index = strDay.indexOf('-');
							strDay = strDay.substring(index+1);
							objTemp = strDay;
						}
						else
							objTemp	=null;
					}
					// The month is the text between the first and second dash of column 45:
					// "y-m-d" gives "m". Without a second dash the cell becomes null. The key is
					// changed to 45 here, so the -1 check below does not apply to month.
					if(itemExpress.equals("month")){
						iKey = 45;
						//再把得到的数据转一下
						String strDay = (String) printModel.getValue(i, iKey, dataType);
						if ( strDay != null ){
							int index = strDay.indexOf('-');
							strDay = strDay.substring(index+1);
							index = strDay.indexOf('-');
							if(index>0){
								strDay = strDay.substring(0,index);
								objTemp = strDay;
							}else
							objTemp=null;
						}else
							objTemp = null;
					}
					//对特定标记的行不显示方向
					if (iKey == 30)
					{
						// Rows whose user data equals this localized marker show no direction.
						if(printModel.getData()[i].getUserData()!=null&&printModel.getData()[i].getUserData().toString().equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000269")))
						    objTemp=null;
					}
					if (iKey == -1) {
						ret[i] = null;
					}
					else {
						// Null values print as a single space, which keeps them distinct from
						// unmapped expressions, whose cells are null.
						ret[i] = (objTemp == null) ? " " : objTemp.toString();
					}
				}catch(Exception e){
					// A failing row is logged and left null; the other rows are still filled.
					Log.getInstance(getClass()).error(e);
				}
			}
		}
		return ret;
	}

	public boolean isNumber(String itemExpress)
	{
		// No expression is reported as numeric, so the print engine gets every value as text.
		return false;
	}
	public String[] getDependentItemExpressByExpress(String itemExpress) {
		return dptool.getDependentItemExpressByExpress(itemExpress);
	}
	public String[] getAllDataItemExpress() {
		return null;
	}
	public String[] getAllDataItemNames() {
		return null;
	}
	public String getModuleName() {
		return null;
	}

	public BillFormatVOEle getFormat() {
		return format;
	}

	public void setFormat(BillFormatVOEle format) {
		this.format = format;
	}

	/**
	 * Fixed column positions reported through IColIndexEle: 60 for the auxiliary VO, 63 for
	 * subject code and 64 for subject name.
	 */
	@Override
	public int getAssVOIndex() {
		return 60;
	}

	@Override
	public int getSubjCodeIndex() {
		return 63;
	}
	
	@Override
	public int getSubjNameIndex()
	{
		return 64;
	}

	public AssDetailPrintDS4Elec( GlQueryVO tempQueryVo, 
							AssTableDataModel tempPrintModel,
							DynamicPrintToolEle tempDptool,BillFormatVOEle tempFormat) {
		super();

		// The data source keeps its own clone of the query, so later changes to the caller's VO
		// are not read through this field.
		qryVO = (GlQueryVO) tempQueryVo.clone();
		
		printModel = new AssTableDataModel();
		// Digit maps, number format, currency keys and default corp and book settings are carried
		// over so getValue formats values as the source model does.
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
        

		//复制数据对象

        IVoAccess[] data = null;
        // A null data array stays null; otherwise each row is cloned one by one.
        if(tempPrintModel.getData()!=null)
        {
	        data = new IVoAccess[tempPrintModel.getData().length];
	        for(int i=0;i<tempPrintModel.getData().length;i++)
	        {
	        	data[i] = (IVoAccess) tempPrintModel.getData()[i].clone(); 
	        	}
        }
        printModel.setData(data);        
		
		// The tool and format are kept as passed; the header and dynamic-column branches read them
		// on every call.
		dptool=tempDptool;
		format=tempFormat;
		
	}

}
