/*
 * Runs one general-ledger transfer formula function and returns its balance rows in an
 * OperationCIVO. exec stores the TransferEnvVO, uses QueryVOGenerator to build a FunctionVO and a
 * GlQueryVO, then either clones rows cached in the environment's query container or asks the
 * remote account-book service for begin, end, occurrence or detail data, chosen by function name.
 * The rows then pass through afterExec (sign and currency columns), sumAccordingToAss (grouping by
 * auxiliary types through appendAssInfo, combineAss and computeSum) and, for balance functions
 * with type-only auxiliaries, makeOppsiteDisableWhenOnlyType. envVO is the shared state, so exec
 * or setEnvVO must run before appendAssInfo or isAssFullSet.
 */
package nc.bs.gl.formulaexecute;

import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.gl.formula.FunctionType;
import nc.bs.gl.formula.PrepareParameter;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.ui.glcom.balance.CAssSortTool;
import nc.ui.glcom.balance.GlAssDeal;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.gl.compute.FunctionVO;
import nc.vo.gl.exception.TransferDetailException;
import nc.vo.gl.formulaexecute.OperationCIVO;
import nc.vo.gl.glreport.publictool.GLReportAssTools;
import nc.vo.gl.glreportexception.NoAccsubjException;
import nc.vo.gl.transfer.FormulaAssVO;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDouble;

/**
 * Acts as its own ISortToolProvider: combineAss hands this object to CGenTool so its sorting uses
 * the CAssSortTool from getSortTool.
 */
public class FormulaExecute implements ISortToolProvider {
	/**
	 * Set at the start of exec; appendAssInfo reads the org book from it without a null check, so
	 * it must be set before that method runs.
	 */
	private TransferEnvVO envVO;
	private QueryVOGenerator queryVOGenerator = null;
	/**
	 * exec looks for this marker in the auxiliary string and, when it is found past position 0,
	 * cuts the string there and switches to include mode.
	 */
	public static String AssFlag = "*";
	private static IAccsubjDataQuery iIAccsubjDataQuery;
	
	/**
	 * Looks up the subject query service on first use and keeps it in the static field, so later
	 * calls from any instance reuse that reference.
	 */
	private static IAccsubjDataQuery getAccsubjItf() {
		if(iIAccsubjDataQuery == null)
			iIAccsubjDataQuery = (IAccsubjDataQuery)NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
		return iIAccsubjDataQuery;
		
	}

public FormulaExecute() {

}


/**
 * 功能：按函数类型和币种修正取数结果
 */
private GlBalanceVO[] afterExec(FunctionVO funcvo,GlBalanceVO[] balancevos) throws Exception{
	GlBalanceVO[] tempvo = null;
	try {
		// The net-occurrence functions turn each debit/credit pair into two opposite nets in
		// place, for example debit 100 and credit 30 become debit 70 and credit -70, across
		// amount, fractional, local and quantity columns.
		if(funcvo.getName().equalsIgnoreCase("JFS") ||
		 funcvo.getName().equalsIgnoreCase("SJFS") ||
		 funcvo.getName().equalsIgnoreCase("RJFS") ||
		 funcvo.getName().equalsIgnoreCase("SRJFS")){
		 	for(int i=0;i<balancevos.length;i++){
		 		UFDouble debit = (UFDouble)balancevos[i].getDebitamount();
		 		UFDouble credit = (UFDouble)balancevos[i].getCreditamount();
		 		balancevos[i].setDebitamount(debit.sub(credit));
		 		balancevos[i].setCreditamount(credit.sub(debit));
		 		debit = (UFDouble)balancevos[i].getFracdebitamount();
		 		credit = (UFDouble)balancevos[i].getFraccreditamount();
		 		balancevos[i].setFracdebitamount(debit.sub(credit));
		 		balancevos[i].setFraccreditamount(credit.sub(debit));
		 		debit = (UFDouble)balancevos[i].getLocaldebitamount();
		 		credit = (UFDouble)balancevos[i].getLocalcreditamount();
		 		balancevos[i].setLocaldebitamount(debit.sub(credit));
		 		balancevos[i].setLocalcreditamount(credit.sub(debit));
		 		debit = (UFDouble)balancevos[i].getDebitquantity();
		 		credit = (UFDouble)balancevos[i].getCreditquantity();
		 		balancevos[i].setDebitquantity(debit.sub(credit));
		 		balancevos[i].setCreditquantity(credit.sub(debit));
		 	}
		}
		// The currency parameter picks the columns that are reported: for "本币" the local amounts
		// replace the main amounts and fractional amounts are zeroed; for "辅币" the fractional
		// amounts replace the main ones; any other value leaves them untouched.
		if( ((String)funcvo.getPara().get(PrepareParameter.POS_CURRTYPE)).equals("本币")){
			 for(int i=0;i< balancevos.length;i++){
			 	balancevos[i].setFraccreditamount(new UFDouble(0));
			 	balancevos[i].setFracdebitamount(new UFDouble(0));
			 	balancevos[i].setDebitamount(balancevos[i].getLocaldebitamount());
			 	balancevos[i].setCreditamount(balancevos[i].getLocalcreditamount());
			 }
		}
		else if( ((String)funcvo.getPara().get(PrepareParameter.POS_CURRTYPE)).equals("辅币")){
			for(int i=0;i< balancevos.length;i++){
				balancevos[i].setDebitamount(balancevos[i].getFracdebitamount());
				balancevos[i].setCreditamount(balancevos[i].getFraccreditamount());
			}
		}
		//对余额公式进行方向的修正
		if(FunctionType.isBalanceFunction(funcvo.getName())){
			for(int i=0;i<balancevos.length;i++){
				GlBalanceVO retVO = balancevos[i];
				UFDouble debit = retVO.getDebitamount();
				UFDouble credit = retVO.getCreditamount();
				retVO.setDebitamount(debit.sub(credit));
				retVO.setCreditamount(credit.sub(debit));
				debit = retVO.getFracdebitamount();
				credit = retVO.getFraccreditamount();
				retVO.setFracdebitamount(debit.sub(credit));
				retVO.setFraccreditamount(credit.sub(debit));
				debit = retVO.getLocaldebitamount();
				credit = retVO.getLocalcreditamount();
				retVO.setLocaldebitamount(debit.sub(credit));
				retVO.setLocalcreditamount(credit.sub(debit));
				debit = retVO.getDebitquantity();
				credit = retVO.getCreditquantity();
				retVO.setDebitquantity(debit.sub(credit));
				retVO.setCreditquantity(credit.sub(debit));
				balancevos[i] = 	retVO;	
			}
		}
	}catch(Exception e){
		// Any failure is only logged, so the caller gets the rows with whatever adjustments
		// finished before it.
		Log.getInstance(this.getClass()).error(e);
	}  
	
   
	 
 // Returns the same array it was given; exec ignores this value and relies on the rows having been
 // changed in place.
 return balancevos;
 
}
/**
 * Returns null for null or empty input. Only auxiliary entries without a check value (type given,
 * no value) drive the grouping; without any, rows go straight to the org-book fill and computeSum.
 */
public GlBalanceVO[] appendAssInfo(GlBalanceVO[] param, AssVO[] assvos ,String CurrType, boolean isInclude) throws Exception{
	if(param==null || param.length==0)
				return null;
	GlAssDeal objTemp = new GlAssDeal();
	String[] strType = null;
	Vector v = new Vector();
	if(assvos != null && assvos.length!= 0 ) {
		strType = new String[assvos.length];
		for(int i=0;i<assvos.length;i++){
			if(assvos[i].getPk_Checkvalue()==null)
				v.addElement(assvos[i].getPk_Checktype());
		}
	}
	if(v.size()>0){
		strType=new String[v.size()];
		v.copyInto(strType);
		// GlAssDeal matches on field index 19 and appends into index 20, the slot combineAss later
		// fills with per-type AssVO arrays.
		objTemp.setMatchingIndex(19);
		objTemp.setAppendIndex(20);
		objTemp.dealWith((IVoAccess[]) (Object) param , strType);
		param = combineAss(param, strType,CurrType);
		// Without include mode the grouped rows are returned at once, skipping the org-book fill
		// and the second summing.
		if(!isInclude)
			return param;
	}
	// Rows lacking an org book take the one from the environment.
	for(GlBalanceVO vo:param){
		String pk_glorgbook = envVO.getPk_orgbook();
		if(vo.getPk_glorgbook() == null){
			vo.setPk_glorgbook(pk_glorgbook);
		}		
	}
	// The first row alone decides the grouping field for the whole array: index 7 when it has a
	// currency key, otherwise 31.
	if(param[0].getPk_currtype()!=null){
		param = this.computeSum(param, new int[]{7});
	}else{
		param = this.computeSum(param, new int[]{31});
	}
	return param;
}

/**
 * Only labels a new result "CE"; funcName appears only in the error message.
 */
public OperationCIVO ceexec(String funcName) throws Exception{
	OperationCIVO vo = new OperationCIVO();
	try{
		vo.setFunctionName("CE");
		return vo;
	}catch(Exception e){
		throw new TransferDetailException(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000037")+ funcName );
	}
}
/**
 * 按辅助核算类型合并余额数据。
 * @return nc.vo.glcom.balance.GlBalanceVO[]
 * @param vos nc.vo.glcom.balance.GlBalanceVO[]
 * @param strType java.lang.String[]
 */
public GlBalanceVO[] combineAss(GlBalanceVO vos[],String[] strType,String CurrType)throws Exception {

	//添加strType[i]对应的AssValue[i]
	for (int i=0;i<vos.length;i++) {
		// With no type list, slot 20 is cleared on every row and, after the loop, the rows are
		// returned without summing.
		if(strType==null) {
			vos[i].setValue(20,null);
		} else {
						// Builds one entry per requested type, in the same order, holding the
						// row's AssVO of that type or null; strType [A,B] against row auxiliaries
						// [B-x,C-y] gives [null,B-x]. Scanning stops at the first null type, and a
						// later match of the same type overwrites an earlier one.
						AssVO[] formAss = new AssVO[strType.length];
						if(vos[i].getAssVos()!=null) {
							for(int j=0;j<strType.length;j++) {
								if(strType[j]==null )
									break;
								for(int k=0;k<vos[i].getAssVos().length;k++) {
									if(vos[i].getAssVos()[k].getPk_Checktype().equals(strType[j])) {
										formAss[j] = vos[i].getAssVos()[k];
							}
					}
				}
					}
						vos[i].setValue(20,formAss);

		}

	}
	
	  if(strType==null) {
				return vos;
	  }

	CIntelVO tt = new CIntelVO();
	CGenTool genTool = null;
	int intSortIndex[] = null;
	int intSumLimit = 1;
	// For "所有币种" rows are grouped by field 7 and then 20 with sum level 1; otherwise only by 20
	// with level 0.
	if(CurrType.equals("所有币种"))
		intSortIndex = new int[]{7,20};
	else{
		intSortIndex = new int[]{20};
		intSumLimit = 0;
	}
	

	


	genTool = new CGenTool();

	genTool.setLimitSumGen(intSumLimit);

	genTool.setSortIndex(intSortIndex);
	genTool.setGetSortTool(this);
	CSumTool sumTool = new CSumTool();
	// Columns that CSumTool adds up within each group.
	int[] sumIndex = new int[] {15, 14, 11, 10, 16, 12, 17, 13};

	sumTool.setSumIndex(sumIndex);

	COutputTool outputTool = new COutputTool();
	outputTool.setRequireOutputDetail(false);					// 不输出多重结构
	outputTool.setSummaryCol(-1);

	CDataSource datasource = new CDataSource();
	
	Vector vecVos = new Vector();
	for(int i=0;i<vos.length;i++) {
		//辅助信息为空时补一个占位辅助项
		
		if(	(vos[i].getAssVos()!=null) &&
					(vos[i].getAssVos().length > 0) &&
					(vos[i].getAssVos()[0] == null) ){
						AssVO vo = new AssVO();
						vo.setPk_Checktype("06-10-19");	
						vos[i].setAssVos(new AssVO[]{vo});
		}
		vos[i].setUserData(null);
		vecVos.addElement(vos[i]);
	}


	// Rows are sorted by the generator's sort index before CIntelVO sums adjacent groups.
	datasource.setSumVector(CDataSource.sortVector(vecVos,genTool,false));
	
	try {
	tt.setSumTool(sumTool);
	tt.setGenTool(genTool);
	tt.setDatasource(datasource);
	tt.setOutputTool(outputTool);
	}
	
	catch(Throwable e) { e.printStackTrace(); }
	Vector recVector = tt.getResultVector();
	GlBalanceVO[] VOs = new GlBalanceVO[recVector.size()];

	recVector.copyInto(VOs);

	return VOs;

}

/**
*根据排序方式对流水进行汇总
 *@param vos 要被汇总的流水VO
 *@param groupFields 需要汇总的字段
 *@return VO数组
 */
private GlBalanceVO[] computeSum(GlBalanceVO[] vos, int[] groupFields) throws Exception
{

	// Null or empty input gives null; a single row is returned as is with its assID cleared and no
	// summing.
	if(vos==null)
		return null;
	if(vos.length==0)
		return null;
	if(vos.length==1){
		vos[0].setAssID(null);
		return vos;
	}
	Vector vecVO = new Vector();

	for( int i = 0 ; i < vos.length ; i ++ )
	{
		vos[i].setUserData(null);

		vecVO.addElement( vos[i] );

	}

	CGenTool genTool = new CGenTool();

	genTool.setSortIndex(groupFields);

	// Summary level is one less than the number of group fields, so {7} gives 0, and never below
	// 0.
	genTool.setLimitSumGen(groupFields.length-1<0?0:groupFields.length-1);	// 允许汇总的等级 

	Logger.debug("0");

	Logger.debug("3");

	COutputTool outputTool = new COutputTool();

	outputTool.setRequireOutputDetail(false);					// 不输出多重结构 
	outputTool.setGenTool(genTool);
	outputTool.setSimpleSummary(false);

	CDataSource datasource = new CDataSource();

	datasource.setSumVector( CDataSource.sortVector(vecVO,genTool,false)  );

	// 累加
	CSumTool sumTool = new CSumTool();
	int[] sumIndex = new int[] {15, 14, 16, 17, 11, 10, 12, 13};

	sumTool.setSumIndex(sumIndex);

	CIntelVO tt = new CIntelVO();

	try
	{
		tt.setGenTool(genTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
		tt.setSumTool(sumTool);


		// Summed rows get user data and assID cleared; any Throwable is logged and rethrown as a
		// plain Exception carrying only its message.
		Vector recVector = tt.getResultVector();

		GlBalanceVO[] outVOs = new GlBalanceVO[recVector.size()];

		recVector.copyInto(outVOs);

		for(int i=0;i<outVOs.length;i++){
			outVOs[i].setUserData(null);
			outVOs[i].setAssID(null);
		}

		return outVOs;

	}catch( Throwable e )
	{
		Log.getInstance(this.getClass()).error(e);
		throw new Exception(e.getMessage());
	}

}


/**
 * Pads to two digits: 5 gives "05", 12 gives "12".
 */
private static String convertToPeriod(int period){
	if (period>=10) 
		return new Integer(period).toString(); 
	else 
		return (new String("0"))+(new Integer(period).toString());
}

public OperationCIVO exec(
				String funcName, 
				String pk_accsubj/*明细科目*/, 
				String accYear, 
				String accMouth, 
				String ass,
				String orientation,
				TransferEnvVO envvo)throws Exception{
				OperationCIVO vo = new OperationCIVO();
	try{
		
		   setEnvVO(envvo);
			String newname=null;
			
			// A leading S is dropped for the query, so "SQM" queries as "QM", while the remote
			// dispatch below still matches the full name.
			if(funcName!=null ){
				if(funcName.trim().toUpperCase().charAt(0)=='S')
					newname=funcName.substring(1, funcName.length());
				else newname=funcName;
			}
			boolean isInclude = false;
			//处理辅助核算
			if(ass!=null && ass.indexOf(AssFlag)>0){
				ass = ass.substring(0,ass.indexOf(AssFlag))+"]";
				isInclude = true;
			}
			
			FunctionVO funvo=getQueryVOGenerator().getFunVO(newname,pk_accsubj, accYear,accMouth,ass, orientation, envvo);
			
			GlQueryVO queryvo=getQueryVOGenerator().getQueryVOBYFunVO(funvo);
			queryvo.setFunname(newname);
			

		    GlBalanceVO[] tempvo = null;
        //判断查数的缓存中是否保留相同结构的query vo,如果有取出,否则到数据库取数
		    if(( (((TransferEnvVO)getEnvVO()).getQryVOsContainer())!=null)&& (   (((TransferEnvVO)getEnvVO()).getQryVOsContainer()).isContainsQueryVO(queryvo)!=-1)   ){
		    	int iIndex=(((TransferEnvVO)getEnvVO()).getQryVOsContainer()).isContainsQueryVO(queryvo);
	if(iIndex>-1){

                         	GlBalanceVO[] cachevos=   (GlBalanceVO[])((((TransferEnvVO)getEnvVO()).getQryVOsContainer()).getBalaceVOsAt(iIndex));
                        		
                       		if(cachevos!=null && cachevos.length>0){
								tempvo=new GlBalanceVO[cachevos.length];

								for(int i=0;i<cachevos.length;i++){
									tempvo[i]=(GlBalanceVO)cachevos[i].clone(); 
								}
                       		}
	
					}
		   }
            else {
				// QC forms read begin balances, QM forms end balances and the FS forms occurrence;
				// count functions read account detail grouped on field 0. Any other name leaves
				// the result null, and fetched rows are not put into the cache.
				if(funcName.equalsIgnoreCase("QC"))
					tempvo=GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(queryvo);

				else if(funcName.equalsIgnoreCase("QM"))
					tempvo=GLPubProxy.getRemoteCommAccBookPub().getEndBalance(queryvo); 
	             
				else if(funcName.equalsIgnoreCase("FS"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
                else if(funcName.equalsIgnoreCase("LFS"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
				else if(funcName.equalsIgnoreCase("JFS"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
				else if(funcName.equalsIgnoreCase("SQC"))
					 
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getBeginBalance(queryvo);
				else if(funcName.equalsIgnoreCase("SQM"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getEndBalance(queryvo);
				else if(funcName.equalsIgnoreCase("SFS"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
				else if(funcName.equalsIgnoreCase("SLFS"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
                else if(funcName.equalsIgnoreCase("SJFS"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
                else if(funcName.equalsIgnoreCase("RFS"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
                else if(funcName.equalsIgnoreCase("SRFS"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
                else if(funcName.equalsIgnoreCase("RJFS"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
                else if(funcName.equalsIgnoreCase("SRJFS"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getOccur(queryvo);
                else if(funcName.equalsIgnoreCase("RQM"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getEndBalance(queryvo);	
                else if(funcName.equalsIgnoreCase("SRQM"))
					 tempvo=GLPubProxy.getRemoteCommAccBookPub().getEndBalance(queryvo);
		  				
				else if(FunctionType.isCountFunction(funcName)){
					queryvo.setGroupFields(new int[]{0});
					tempvo=GLPubProxy.getRemoteCommAccBookPub().getAccountDetail(queryvo);
				}

		}
         //判断取数返回结果是否为空
		   if(tempvo!=null && tempvo.length!=0){
		   	   afterExec(funvo,tempvo);
		   	   tempvo = sumAccordingToAss(tempvo,envvo.getAssvoTrans(),(String)funvo.getPara().elementAt(PrepareParameter.POS_CURRTYPE),isInclude);
		   	   if(FunctionType.isBalanceFunction(funvo.getName())&&funvo.isHasOnlyTypeAss()){
		   	   	// Zeroes negative sides only for balance functions whose formula names auxiliary
		   	   	// types without values.
		   	   	tempvo = makeOppsiteDisableWhenOnlyType((String)funvo.getPara().elementAt(PrepareParameter.POS_ORIENTATION),true,tempvo);
		   	   }
		   	   
		   }
		   
		 // The full-set flag treats pk_accsubj as a subject code and compares it with the adjusted
		 // auxiliary string.
		 vo.setBlAssFullSet(isAssFullSet(pk_accsubj,ass));
		 vo.setDirection((String)funvo.getPara().elementAt(PrepareParameter.POS_ORIENTATION).toString());
		 vo.setFunctionName(funcName);
		 // In include mode every returned row carries just the placeholder auxiliary.
		 if(isInclude&&tempvo!=null){
		 	
		 	for(int i=0;i<tempvo.length;i++){
		 		AssVO voass = new AssVO();
		 		voass.setPk_Checktype("06-10-19");
		 		tempvo[i].setAssVos(new AssVO[]{voass});
		 	}
		 }
		 
		 vo.setAssStar(isInclude);
		 vo.setResult(tempvo);
	}    	  
      catch(NoAccsubjException nexp){
    	  // A missing subject is only logged, so the partly filled vo is returned, possibly
    	  // without a result.
    	  Log.getInstance(this.getClass()).error(nexp);
      }catch(Exception e){
		Log.getInstance(this.getClass()).error(e);
		throw new TransferDetailException( NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000037")+ funcName+";"+e.getMessage() );
	  
	}
	return vo;
}

/**
 * @return TransferEnvVO
 */
public TransferEnvVO getEnvVO() {
	return envVO;
}


	/**
	 * Returns a new CAssSortTool on each call, whatever object is compared.
	 */
	public ISortTool getSortTool(Object objCompared) {

		try {

			return new CAssSortTool();

		}

		catch (Exception e) {
			
			Log.getInstance(this.getClass()).error( e);

			return null;

		}

	}

	/**
	*判断辅助核算是否是满集
	*科目的每个辅助核算类型都在公式中给出了不含%的具体值时为满集。
	*@return boolean
	*参数 String pk_accsubj
	*参数 String ass
	*/
	public boolean isAssFullSet(String pk_accsubj ,String ass) {
		// Full set means every auxiliary type of the subject has a same-named entry in the formula
		// with a value code free of %. Subject [dept, customer] with "dept=01, customer=02%" gives
		// false. Blank input or nothing parsed gives false; an unknown subject, one without
		// auxiliary types, or any exception gives true.
		if(pk_accsubj ==null || ass==null || pk_accsubj.trim().length()==0 || ass.trim().length()==0)
			return false;
		Vector v = null;
		try{
			nc.vo.bd.b02.AccsubjVO svo = null;
			// Queries by code in the environment's org book and uses the first subject returned.
			AccsubjVO[] vos = getAccsubjItf().queryAccsubjVosByCodes(envVO.getPk_orgbook(), null, new String[]{pk_accsubj});
			if(vos !=null && vos.length > 0){
				svo = vos[0];
			}
			if (svo != null) {
				v = svo.getSubjass();
				if(v == null || v.size() == 0){
					return true;
				}
			}
			else{
				return true;
			}
			
			Vector vDevideAss = GLReportAssTools.getDivideAss(ass);
			if(vDevideAss == null || vDevideAss.size() == 0)
				return false;
			for(int i = 0; i < v.size();i++){
				SubjassVO SubjassVO1 = (SubjassVO)v.elementAt(i);
				boolean blMatch = false;
				for(int j = 0; j < vDevideAss.size();j++){
					FormulaAssVO vo = (FormulaAssVO)vDevideAss.elementAt(j);
					if(SubjassVO1.getBdname().equals(vo.getTypeName())){
						if(vo.getValueCode() != null && vo.getValueCode().indexOf("%") < 0){
							blMatch = true;
							break;
						}
					}
				}
				if(!blMatch)
					return false;
			}
			return true;
		}catch(Exception e){
			Log.getInstance(this.getClass()).error(e);
			return true;
		}
	}
	/**
	*判断辅助核算值是否含有%通配符
	 *@param value 
	 辅助核算值
	*@return boolean 含有%时返回true
	*/
	public boolean isSubLevel(String value) {

		// True only when the value contains %; null or blank gives false.
		if( value == null ||
				value.trim().length() == 0)
				return false;

		if( value.indexOf("%") >= 0 )
					return true;
		else
					return false;

	}

	/**
	*仅有辅助核算类型时，按取数方向将为负的借方或贷方数据置0。
	*@return nc.vo.glcom.balance.GlBalanceVO[]
	*参数 java.lang.String dir
	*参数 GlBalanceVO[] retVO
	*/
private GlBalanceVO[] makeOppsiteDisableWhenOnlyType(String dir,boolean isHasOnlyTypeAss,GlBalanceVO[] retVO){

	// With the flag false the rows come back untouched.
	if(!isHasOnlyTypeAss)
		return retVO;
	// The direction is compared with localized resource strings; only the local amount's sign is
	// tested, but all four columns of that side are zeroed, so local debit -50 clears debit,
	// fractional, local and quantity. Other directions change nothing.
	if(dir.equals( NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000038") )){
		for(int i=0;i<retVO.length;i++){
			if(retVO[i].getLocaldebitamount().doubleValue()<0){
				retVO[i].setLocaldebitamount(new UFDouble(0));
				retVO[i].setDebitamount(new UFDouble(0));
				retVO[i].setFracdebitamount(new UFDouble(0));
				retVO[i].setDebitquantity(new UFDouble(0));
			}
		}
	}
	else if(dir.equals( NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000039") )){
		for(int i=0;i<retVO.length;i++){
			if(retVO[i].getLocalcreditamount().doubleValue()<0){
				retVO[i].setLocalcreditamount(new UFDouble(0));
				retVO[i].setCreditamount(new UFDouble(0));
				retVO[i].setFraccreditamount(new UFDouble(0));
				retVO[i].setCreditquantity(new UFDouble(0));
			}
		}
	}

	return retVO;
}

public void setEnvVO(TransferEnvVO newEnvVO) {
	envVO = newEnvVO;
}

public GlBalanceVO[] sumAccordingToAss(GlBalanceVO[] vos, AssVO[] assvos, String CurrType,boolean isInclude){

			try{
					// Exceptions from appendAssInfo are logged and turned into a null result.
					vos = appendAssInfo(vos,assvos, CurrType,isInclude);
					return vos;
			}
				catch(Exception e){
					Log.getInstance(this.getClass()).error( e);
				return null;}

}/**
 * @return QueryVOGenerator
 */
public QueryVOGenerator getQueryVOGenerator() {
	// Created on first use and kept per instance.
	if(queryVOGenerator==null)
	  queryVOGenerator = new QueryVOGenerator();
	return queryVOGenerator;
}
}
