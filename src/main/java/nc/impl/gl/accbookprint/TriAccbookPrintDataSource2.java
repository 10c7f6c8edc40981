/*
 * Supplies print-template data for a ledger print. The constructor wraps the given rows in a table
 * model tied to the query's base org book and that book's main currency, and
 * getItemValuesByExpress turns each template expression into an array of strings. Header
 * expressions are built from the query object or from lookups. Column expressions map to a numeric
 * column index that is read row by row from the table model. Results are memoized per expression
 * in a lazily created Hashtable, so asking for the same expression again returns the stored array
 * without recomputing it.
 */
package nc.impl.gl.accbookprint;

import java.util.Hashtable;

import nc.bs.ml.NCLangResOnserver;
import nc.itf.fi.pub.Accsubj;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.pub.print.IDataSource;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;

public class TriAccbookPrintDataSource2 implements IDataSource{

	/**
	 * Maps an item expression to its computed String[]; getItemValuesByExpress fills it, and it is
	 * created on first access through getPrintHash.
	 */
	private Hashtable printHash;
	
	private TriAccTableModel2 triAccTableModel = null;
	
	private GlQueryVO qryVO = null;
	
	/**
	 * The query must already carry a base org book, because initData looks up that book to find
	 * its main currency.
	 */
	public TriAccbookPrintDataSource2(GlQueryVO queryvo,IVoAccess[] objdata){
		qryVO = queryvo;
		initData(queryvo,objdata);
	}
	
	private void initData(GlQueryVO queryvo,IVoAccess[] objData){
		qryVO = queryvo;
		BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(qryVO.getBaseGlOrgBook()).getPk_ass_currtype();
		String pk_locCurrType = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(qryVO.getBaseGlOrgBook()).getPk_main_currtype();
		TableDataModel2 dataModel = new TableDataModel2();
		dataModel.setData((IVoAccess[])objData);
		triAccTableModel = new TriAccTableModel2();
		triAccTableModel.setDataModel(dataModel);
		// The base book's main currency pk becomes the table model's default currency, and the
		// base book becomes its default org book.
		triAccTableModel.setDefaultCurrtypePk(pk_locCurrType);
		triAccTableModel.setDefaultOrgbookPk(qryVO.getBaseGlOrgBook());
	}
	
	/**
	 * 获取第一级科目名称：取查询条件中第一个科目编码按科目级次方案截取出的一级科目编码，查询其科目名称。
	 */
	private String getfirstLevelSubjName(){
		AccsubjVO[] vos = null;
		try{
			String pk_glorgbook = qryVO.getPk_glorgbook()[0];
			String firstSubjCode = null;
			int[] iScheme = Accsubj.getLevelScheme(pk_glorgbook, null);
			// The first entry of the level scheme is the length of a level-one code, so with a
			// first entry of 4 the selected code "100201" is cut to "1002".
			firstSubjCode = qryVO.getSubjCodes()[0].substring(0, iScheme[0]);
			vos = Accsubj.queryByCodes(pk_glorgbook, null, new String[] { firstSubjCode });
		}catch(Exception e){
			e.printStackTrace();
		}
		// Any exception is printed and leaves vos null, which yields an empty name.
		return vos != null ? vos[0].getSubjname() : "";
	}
	public String[] getItemValuesByExpress(String itemExpress) {
		// A cached array is returned as is, so later calls for the same expression never reach the
		// branches below.
		if(getPrintHash().containsKey(itemExpress))
			return (String[])(String[])getPrintHash().get(itemExpress);
		int rows = triAccTableModel.getRowCount();
		// There is one slot per table row; header items fill only slot 0, so with 3 rows "title"
		// yields [text, null, null].
		String[] ret = new String[rows];
		// The value -1000 means no column. Unmatched expressions, including "date" and "vouchno",
		// keep it and return an array of nulls.
		int key = -1000;
		if(itemExpress.equals("title")){
			// With no rows the shared array would be empty, so each header branch returns a new
			// one-element array instead, and that array is not cached.
			if(rows==0){
				return new String[]{NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000537")};
			}
			ret[0] = NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000537");
		}
		else if(itemExpress.equals("firstLevelSubjName")){
			if(rows==0){
				return new String[]{getfirstLevelSubjName()};
			}
			ret[0] = getfirstLevelSubjName();
		}else if(itemExpress.equals("headdatescope")){
			String date = "";
			if(qryVO!=null){
				// The text has the form prefix + start year.period + "-" + end year.end period,
				// and it stays empty when qryVO is null.
				date = NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000061")+
				NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000322")
				+qryVO.getYear()+"."+qryVO.getPeriod()+"-"
				+qryVO.getEndYear()+"."+qryVO.getEndPeriod(); 
			}
			if(rows==0){
				return new String[]{date};
			}
			ret[0] = date;
		}else if(itemExpress.equals("headcurrtype")){
			if(rows==0){
				return new String[]{qryVO.getCurrTypeName()};
			}
			ret[0] = qryVO.getCurrTypeName();
		}else if(itemExpress.equals("headaccount")){
			// Only the first selected account is shown, as code followed by name, so getPk_accsubj
			// must hold at least one key.
			AccsubjVO accsubjvo = AccsubjDataCache2.getInstance().getAccsubjVOByPK(qryVO.getPk_accsubj()[0]);
			String dispSubjName = accsubjvo.getSubjcode()+accsubjvo.getSubjname();
			if(rows==0){
				return new String[]{dispSubjName};
			}
			ret[0] = dispSubjName;
		}else if(itemExpress.equals("headcorp")){
			// Returns at once, so this value is never cached.
			return new String[]{""};
		}else if(itemExpress.equals("headglorgbook")){
			String[] strPkorgbooks = qryVO.getPk_glorgbook();
			String strorgName = "";
			GlorgbookVO[] orgbookVOs = new GlorgbookVO[strPkorgbooks.length];
			try {
				// Names A and B build ",A,B", and the substring step drops the leading comma to
				// give "A,B". A failed lookup ends the loop but keeps the names already added.
				for (int i = 0; i < strPkorgbooks.length; i++) {
					orgbookVOs[i] = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(strPkorgbooks[i]);
					strorgName += ","+orgbookVOs[i].getGlorgbookname();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			strorgName = strorgName.length() > 0 ? strorgName.substring(1) : strorgName;
			// This result is returned before the cache step, so it is recomputed on every call.
			return new String[]{strorgName};
		}
		else if(itemExpress.equals("month"))
			key = 1;
		else if(itemExpress.equals("date"))
			;
		else if(itemExpress.equals("glorgbookname"))
			key = 49;
		else if(itemExpress.equals("glorgbookcode"))
			key = 48;

		else if(itemExpress.equals("corp"))
			key = 4;
		else if(itemExpress.equals("explanation"))
			key = 6;
		else if(itemExpress.equals("vouchno"))
			;
		else if(itemExpress.equals("currtype"))
			key = 5;
		else if(itemExpress.equals("debitquantity"))
			key = 7;
		else if(itemExpress.equals("debitamount"))
			key = 8;
		else if(itemExpress.equals("fracdebitamount"))
			key = 9;
		else if(itemExpress.equals("localdebitamount"))
			key = 10;
		else if(itemExpress.equals("creditquantity"))
			key = 11;
		else if(itemExpress.equals("creditamount"))
			key = 12;
		else if(itemExpress.equals("fraccreditamount"))
			key = 13;
		else if(itemExpress.equals("localcreditamount"))
			key = 14;
		else if(itemExpress.equals("direct"))
			key = 30;
		else if(itemExpress.equals("quantitybalance"))
			key = 31;
		else if(itemExpress.equals("balance"))
			key = 32;
		else if(itemExpress.equals("fracbalance"))
			key = 33;
		else if(itemExpress.equals("localbalance"))
			key = 34;
		else if(itemExpress.equals("year"))
			key = 50;
		// Each row reads the mapped column, and null cells become "".
		if(key != -1000){
			for(int i = 0; i < rows; i++)
				ret[i] = triAccTableModel.getValue(i, key) != null ? triAccTableModel.getValue(i, key).toString() : "";

		}
		// Arrays of nulls are stored too, so later calls return that same array.
		getPrintHash().put(itemExpress, ret);
		return ret;
	}
	public Hashtable getPrintHash() {
		if(printHash == null)
			printHash = new Hashtable();
		return printHash;
	}
	/**
	 * Returns false for every item, so all values are handled as text.
	 */
	public boolean isNumber(String itemExpress) {
		return false;
	}
	public String[] getDependentItemExpressByExpress(String itemExpress) {
		return null;
	}
	/**
	 * "headglorgbook", "glorgbookname" and "glorgbookcode" are handled by getItemValuesByExpress
	 * but are not in this list.
	 */
	public String[] getAllDataItemExpress() {
		return (new String[] {
				"title", "firstLevelSubjName", "headaccount", "headcorp", "headdatescope", "headcurrtype", "year", "month", "date", "corp", "explanation", 
				"vouchno", "currtype", "debitquantity", "debitamount", "fracdebitamount", "localdebitamount", "creditquantity", "creditamount", "fraccreditamount", 
				"localcreditamount", "direct", "quantitybalance", "balance", "fracbalance", "localbalance"
		});
	}
	public String[] getAllDataItemNames() {
		return null;
	}
	public String getModuleName() {
		return "20022010";
	}
}
