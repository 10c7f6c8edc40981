/*
 * Fills in and normalizes the positional parameter vector of general-ledger formula functions,
 * using values from a TransferEnvVO as defaults. Each FunctionVO holds a Vector indexed by the
 * POS_ constants. The prepare methods resize that vector and replace blank slots with environment
 * values. They also resolve account codes to primary keys through the account-subject query
 * service, check currency codes against a basic-document accessor, and turn untallied flags into
 * UFBoolean values. prepareGrpParasForReport first runs beforePrepareParasForReport to expand
 * short codes. Both methods throw when an account, currency code or untallied flag cannot be
 * resolved. The remote query services are looked up lazily and cached in static fields shared by
 * every caller.
 */
package nc.bs.gl.formula;

import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.bd.currtype.ICurrtype;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.gl.compute.FunctionVO;
import nc.vo.gl.glreportexception.NoAccsubjException;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;

public class PrepareParameter{
	private static boolean DEBUG=false;
	/**
	 * Slot indexes into the parameter Vector returned by FunctionVO.getPara().
	 */
	public static int POS_ACCOUNT=0;//科目
	public static int POS_YEAR=1;//业务年
	/**
	 * Shares the slot of POS_YEAR, so index 1 holds a year for period functions and a begin date
	 * for date-period functions.
	 */
	public static int POS_BEGINDATE=POS_YEAR;//？？起始日期
	public static int POS_MONTH=2;//业务期间 
	/**
	 * Shares the slot of POS_MONTH, so index 2 holds either a period or an end date.
	 */
	public static int POS_ENDDATE=POS_MONTH;//？？截止日期
	public static int POS_ASS=3;//辅助核算类型
	public static int POS_ORIENTATION=4;//取数方向 
	public static int POS_CURRTYPE=5;//本位币类型
	public static int POS_UNTALLIED=6;//是否包括未覆核凭证
	
	public static int POS_ORG=7;//账簿
	public static int POS_RETCURRTYPE=8;//取数币种
	public static int POS_BOOK=9;//账簿
	public static int POS_LOWERLIMIT=10;//下限
	public static int POS_UPPERLIMIT=11;//上限
	/**
	 * Full vector length. The report method keeps PARA_SIZE-1 = 11 slots (indexes 0 to 10).
	 * prepareParas keeps only POS_ORG+1 = 8 slots.
	 */
	public static final int PARA_SIZE=12;
	public static final int getPARA_SIZE(){
		return PARA_SIZE;
	}
	public static void main(String [] args){
		String test=new String("01234567890");
		Logger.debug(test.substring(0,11));
	}
	/**
	 * Wraps a message in begin and end banners at debug level.
	 */
	public void output(String msg){
		Logger.debug("--------------------------PrepareParameter Message begin------------------------");
		Logger.debug(msg);
		Logger.debug("--------------------------PrepareParameter Message end------------------------");
	}


	private static IAccsubjDataQuery iIAccsubjDataQuery=null;
	/**
	 * Looks the service up through NCLocator on first use, then returns the cached instance on
	 * later calls.
	 */
	private static IAccsubjDataQuery getAccsubjItf(){
		if(iIAccsubjDataQuery==null){
			iIAccsubjDataQuery=(IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
		}
		return iIAccsubjDataQuery;
	}
	private static ICurrtype m_queryInterface = null;
	/**
	 * Same lazy lookup-and-cache pattern as getAccsubjItf, for the currency-type service.
	 */
	private static ICurrtype getCurrtypeItf()
	{
		if(m_queryInterface == null)
		{
			m_queryInterface = (ICurrtype)NCLocator.getInstance().lookup(ICurrtype.class.getName());
		}
		return m_queryInterface;
	}

	/**
	 * For functions that FunctionType marks as needing adjustment, pads the vector to 12 slots. It
	 * then moves every element from the end date slot onward one place to the right.
	 */
	private static void adjustParaINSpealFunction(FunctionVO fvo){
		if(fvo==null)
			return;
		if(FunctionType.isNeedAdjustFunction(fvo.getName())){
			 
			Vector v=fvo.getPara();
			v.setSize(PARA_SIZE);
			//从截止日期起的参数依次后移一位
			for(int j=PARA_SIZE-1;j>=nc.ui.gl.formula.PrepareParameter.POS_ENDDATE;j--){			
				v.setElementAt(v.elementAt(j-1),j);				
			}			 
		}	        
	}	
/**
 * 将方向、本位币、取数币种的简写转换为对应的名称。
 */
	private static void beforePrepareParasForReport(Vector v){
		//方向
		Object o=v.elementAt(POS_ORIENTATION);
		// The element is cast to String, so a non-String value here would fail the cast. Values
		// other than the listed abbreviations are written back unchanged.
		if(o!=null){
			String dir=(String)o;
			if(dir.equalsIgnoreCase("j")||dir.equalsIgnoreCase("dr"))
				dir=nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000038");//借
			else if(dir.equalsIgnoreCase("d")||dir.equalsIgnoreCase("cr"))
				dir=nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000039");//贷
			v.setElementAt(dir,POS_ORIENTATION);
		}
		//本位币
		o=v.elementAt(POS_CURRTYPE);
		if(o!=null){
			String curr=(String)o;
			// Matching ignores case, so "BB" and "bb" both become the localized base-currency
			// label.
			if(curr.equalsIgnoreCase("bb"))
				curr=nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000035");//本币
			else if(curr.equalsIgnoreCase("fb"))
				curr=nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000036");//辅币
			v.setElementAt(curr,POS_CURRTYPE);
		}
        //取数币种
        o=v.elementAt(POS_RETCURRTYPE);
		// The return-currency slot also accepts "yb", which the base-currency slot does not.
		if(o!=null){
			String curr=(String)o;
			if(curr.equalsIgnoreCase("bb"))
				curr=nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000035");//本币
			else if(curr.equalsIgnoreCase("fb"))
				curr=nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000036");//辅币
            else if (curr.equalsIgnoreCase("yb"))
                curr=nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000050");//原币
			v.setElementAt(curr,POS_RETCURRTYPE);
		}
	}
/**
 * Fills every function's vector in place and returns the same array. The first invalid parameter
 * throws, and functions processed before it stay modified.
 */
public static FunctionVO[] prepareGrpParasForReport(FunctionVO[] fvos,TransferEnvVO envvo)throws Exception{
	for(int i=0;i<fvos.length;i++){
		Vector v=fvos[i].getPara();
		//查找接口，匹配科目
		v.setSize(PARA_SIZE-1);
		// Must run before the checks below, which compare against localized labels. Without it, an
		// orientation of "dr" would be rejected as invalid.
		beforePrepareParasForReport(v);
			// A missing account is fatal. The environment account is written into the slot, but
			// the exception is thrown anyway.
			if(v.elementAt(POS_ACCOUNT)==null||v.elementAt(POS_ACCOUNT).equals("null")){
				v.setElementAt(envvo.getPk_accsubj(),POS_ACCOUNT);
				throw new Exception(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000051"));//科目未指定,转出科目删除!
			}
			// Resolves the code within the environment's org book. When several subjects match,
			// only the first is used.
			AccsubjVO []vos = getAccsubjItf().queryAccsubjVosByCodes(envvo.getPk_orgbook(), null, new String[]{(String) v.elementAt(POS_ACCOUNT)});						
		    AccsubjVO vo = null;
			if(vos != null && vos.length > 0)
				vo = vos[0];
			 
			if(vo==null){
				throw new Exception(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000052")//科目
						   +(String)v.elementAt(POS_ACCOUNT));//不存在,请核实!
			}
			v.setElementAt(vo.getPk_accsubj(),POS_ACCOUNT);					
			String defaultOrient=null;
			// A balance orientation of 1 gives the debit label and any other value gives credit.
			// This default is used only for count functions or DEFS.
			if(vo.getBalanorient().intValue()==1){
				defaultOrient =nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000038");//借
			}
			else{
				defaultOrient =nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000039");//贷
			}
			if(FunctionType.isDatePeriodFunction(fvos[i].getName())){
				// A blank begin date takes the environment date. A blank end date then copies the
				// begin date, which gives a one-day range.
				if(v.elementAt(POS_BEGINDATE)==null||v.elementAt(POS_BEGINDATE).equals("null")){		
					v.setElementAt(envvo.getDate().toString(),POS_BEGINDATE);
				}	    	    	
				if(v.elementAt(POS_ENDDATE)==null||v.elementAt(POS_ENDDATE).equals("null")){		
					v.setElementAt(v.elementAt(POS_BEGINDATE),POS_ENDDATE);
				}    	
			}else{
				if( v.elementAt(POS_YEAR)==null||v.elementAt(POS_YEAR).equals("null")){		
					v.setElementAt(envvo.getAccYear(),POS_YEAR);	         
				}
				if(v.elementAt(POS_MONTH)==null||v.elementAt(POS_MONTH).equals("null")){		
					v.setElementAt(envvo.getAccMouth(),POS_MONTH);			
					String period=(String)v.elementAt(POS_MONTH);
					// Pads single-character periods, e.g. "3" becomes "03" while "12" is
					// unchanged. Environment months are padded the same way.
					if(period.trim().length()<2){
						period="0"+period;
					}		
					v.setElementAt(period, POS_MONTH);		
				}else{//对输入参数进行检查完整性
					String period=(String)v.elementAt(POS_MONTH);
					if(period.trim().length()<2){
						period="0"+period;
					}				
					v.setElementAt(period, POS_MONTH);	
				}    			
			}
			//本位币种。如果本位币种未指定，则系统取用集团本位币种。用户指定后，系统会尝试检查指定币种代码的后数据库中是否存在。
			if(v.elementAt(POS_CURRTYPE)==null||v.elementAt(POS_CURRTYPE).equals("null")){		
				v.setElementAt(envvo.getPk_currtype(),POS_CURRTYPE);
			}else{
				String curr=v.elementAt(POS_CURRTYPE).toString();
				// The localized base and auxiliary labels are kept as text. Any other value is
				// treated as a currency code and swapped for its document primary key.
				if(curr.equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000035"))//本币
						||curr.equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000036"))){//辅币
					v.setElementAt(curr,POS_CURRTYPE);
				}else{ 
					try{
						//直接检查币种代码是否存在数据库中,存在就接收，不存在就抛出异常。
						v.setElementAt(AccessorManager.getAccessor("00010000000000000044").getDocByCode(curr).getBasedocPK(),POS_CURRTYPE);			    		
					}catch(Exception e){
						throw new Exception(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000053")//币种代码(值)
										+curr
										+nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000054"));//不存在,请核实!
					}
				}
			}
        //辅助核算类型
			if(v.elementAt(POS_ASS)==null||v.elementAt(POS_ASS).equals("null")){
				if((envvo.getAssvo()!=null)&&(envvo.getAssvo().length>0)){	
					String[] ass=new String[envvo.getAssvo().length];
					for(int j=0;j<ass.length;j++){
						ass[j]=(String)envvo.getAssvo()[j].getPk_Checktype();		   			
					}		    					
				}															
			}
			//是否包括未记账凭证
			if(v.elementAt(POS_UNTALLIED)==null||v.elementAt(POS_UNTALLIED).equals("null")){
					v.setElementAt(envvo.getUntallied(),POS_UNTALLIED);					
			}else{
				String untallied=v.elementAt(POS_UNTALLIED).toString();
				// Only Y or N, in either case, are accepted. They become UFBoolean true or false
				// and anything else throws.
				if(untallied.equalsIgnoreCase("Y"))
					v.setElementAt(new UFBoolean(true),POS_UNTALLIED);					
				else if(untallied.equalsIgnoreCase("N"))
					v.setElementAt(new UFBoolean(false),POS_UNTALLIED);		
				else throw new Exception(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000055")//未记账凭证标志
						+untallied+nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000056"));//错误,请采用Y 或者 N 						 						
			}
			//取数方向
			if(v.elementAt(POS_ORIENTATION)==null||v.elementAt(POS_ORIENTATION).equals("null")){
				nc.bs.logging.Logger.debug("方向");
				// With no environment orientation, count functions and DEFS take the account's
				// balance orientation. All other functions get the label that stands for no
				// direction.
				if(envvo.getOrientation()==null){
					if(FunctionType.isCountFunction(fvos[i].getName())||fvos[i].getName().toUpperCase().equals("DEFS"))
						v.setElementAt(defaultOrient,POS_ORIENTATION);					
					else
						v.setElementAt(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000012"),POS_ORIENTATION);
				}
				else{
					if(envvo.getOrientation().booleanValue()){
						//借
						v.setElementAt(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000038"),POS_ORIENTATION);					
					}
					else{
						//贷
						v.setElementAt(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000039"),POS_ORIENTATION);
					}				
				}
			}else{
				// An explicit orientation must already equal one of the three localized labels
				// after the abbreviation step. Otherwise the method throws.
				String orientation=v.elementAt(POS_ORIENTATION).toString();					
				if(orientation.equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000038"))//借
				||orientation.equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000039"))//贷
				||orientation.equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000012")))//无
					v.setElementAt(orientation,POS_ORIENTATION);
				else
				throw new Exception(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000042")//取数方向(
					+orientation
					+nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000057"));//错误,请采用  借  贷  或者 无!
			}
          //取数币种
          if(v.elementAt(POS_RETCURRTYPE)==null||v.elementAt(POS_RETCURRTYPE).equals("null")){
                // Only a blank return currency is filled from the environment. Explicit values are
                // not validated.
                v.setElementAt(envvo.getRetCurrtype(),POS_RETCURRTYPE);
          }
	}
	return fvos;
}
/**
 * 根据转账环境补全函数参数。
 */
	public static FunctionVO prepareParas(FunctionVO fvos,TransferEnvVO envvo)throws NoAccsubjException,Exception{
		AccsubjVO subjvo=null;		
		String defaultOrientation = "";
		Vector v=fvos.getPara();
		// Shrinks or pads the vector to 8 slots, so the return-currency, book and limit slots are
		// dropped.
		v.setSize(POS_ORG+1);
		String pk_orgbook = null;
		pk_orgbook = envvo.getPk_orgbook();
		//账簿 
		v.setElementAt(pk_orgbook,POS_ORG);
		//科目
		if(v.elementAt(POS_ACCOUNT)==null||v.elementAt(POS_ACCOUNT).toString().trim().length()==0
				||v.elementAt(POS_ACCOUNT).equals("null")){
				// A blank account, including whitespace or "null", falls back to the environment
				// account, which is checked by primary key. On this path subjvo stays null, so the
				// auxiliary matching below is skipped.
				v.setElementAt(envvo.getPk_accsubj(),POS_ACCOUNT);
				AccsubjVO vo = null;
					vo = getAccsubjItf().findAccsubjVOByPrimaryKey(envvo.getPk_accsubj());
				if (vo == null)
						throw new NoAccsubjException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000052")//科目
									  			+envvo.getPk_accsubj());//不存在
				v.setElementAt(vo.getPk_accsubj(),POS_ACCOUNT);	
				// The default orientation comes from the account's balance orientation. It is used
				// only if the orientation slot is blank or holds the no-direction label.
				defaultOrientation = vo.getBalanorient().intValue() == 1 ? NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000035")/*借*/: NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000252")/*贷*/;
			
		}else{
			// An explicit value is treated as an account code in the environment's book. It is
			// replaced by the primary key of the first match, or NoAccsubjException is thrown.
			AccsubjVO []vos = getAccsubjItf().queryAccsubjVosByCodes(envvo.getPk_orgbook(), null, new String[]{(String) v.elementAt(POS_ACCOUNT)});						
			if(vos != null && vos.length > 0)
				subjvo = vos[0];
			 
			if(subjvo==null)
				throw new NoAccsubjException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000052")//科目
						   +v.elementAt(POS_ACCOUNT));//不存在
			v.setElementAt(subjvo.getPk_accsubj(),POS_ACCOUNT);	
			
			defaultOrientation = subjvo.getBalanorient().intValue() == 1 ? NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000035")/*借*/: NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000252")/*贷*/;
		}    
		//业务日期
		if(FunctionType.isDatePeriodFunction(fvos.getName())){
			if(v.elementAt(POS_BEGINDATE)==null||v.elementAt(POS_BEGINDATE).toString().trim().length()==0
				||v.elementAt(POS_BEGINDATE).equals("null")){		
				v.setElementAt(envvo.getDate().toString(),POS_BEGINDATE);
			}	    	    	
			if(v.elementAt(POS_ENDDATE)==null||v.elementAt(POS_ENDDATE).toString().trim().length()==0
				||v.elementAt(POS_ENDDATE).equals("null")){		
				v.setElementAt(v.elementAt(POS_BEGINDATE),POS_ENDDATE);
			}    	
		}else{
			if( v.elementAt(POS_YEAR)==null||v.elementAt(POS_YEAR).toString().trim().length()==0
				||v.elementAt(POS_YEAR).equals("null")||v.elementAt(POS_YEAR).toString().trim().length() == 0){		
				v.setElementAt(envvo.getAccYear(),POS_YEAR);			
			}
			// Unlike the report method, a month taken from the environment is not zero-padded
			// here. Only explicit months are padded.
			if(v.elementAt(POS_MONTH)==null||v.elementAt(POS_MONTH).toString().trim().length()==0
				||v.elementAt(POS_MONTH).equals("null") || v.elementAt(POS_MONTH).toString().trim().length() == 0){		
				v.setElementAt(envvo.getAccMouth(),POS_MONTH);			 
			}else{//对输入参数进行检查完整性
				String period=(String)v.elementAt(POS_MONTH);
				if(period.trim().length()<2){
					period="0"+period;
				}				
				v.setElementAt(period, POS_MONTH);	
			}    			
		}
		//本位币种。如果本位币种未指定，则系统取用集团本位币种。用户指定后，系统会尝试检查指定币种代码的后数据库中是否存在。
		if(v.elementAt(POS_CURRTYPE)==null||v.elementAt(POS_CURRTYPE).toString().trim().length()==0
			||v.elementAt(POS_CURRTYPE).equals("null") || v.elementAt(POS_CURRTYPE).toString().trim().length() == 0){		
			v.setElementAt(envvo.getPk_currtype(),POS_CURRTYPE);
		}else{
			// Same currency rule as the report method: localized base and auxiliary labels pass
			// through, and other values are resolved as codes or rejected.
			String curr=v.elementAt(POS_CURRTYPE).toString();
			if(curr.equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000035"))/*本币*/
				||curr.equals(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000036")/*"辅币"*/)){
				v.setElementAt(curr,POS_CURRTYPE);
			}else{ 
				try{
					//直接检查币种代码是否存在数据库中,存在就接收，不存在就抛出异常。
					v.setElementAt(AccessorManager.getAccessor("00010000000000000044").getDocByCode(curr).getBasedocPK(),POS_CURRTYPE);			    		
				}catch(Exception e){
					throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000053")//币种代码(值)
							+curr
							+NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000054"));//不存在,请核实!
				}
			}
		}
        //辅助核算类型
		if(v.elementAt(POS_ASS)!=null&&v.elementAt(POS_ASS).toString().trim().length()!=0
		    &&v.elementAt(POS_ASS).equals("null")){
		}
			
			// Attaches the environment's transfer check types only when at least one of them
			// equals a pk_bdinfo among the account's SubjassVO entries. For example, environment
			// types [A, B] and account types [B] match, so setAssvo receives the whole array [A,
			// B].
			if(subjvo != null 
					&& subjvo.getSubjass() != null){
				
				boolean istrue = false;
				//判断转账方案维度中是否存在科目中的
				if (envvo.getAssvoTrans() != null){
				for (int i = 0; i < envvo.getAssvoTrans().length; i++){
					
					String strType = (String)envvo.getAssvoTrans()[i].getPk_Checktype();
					for (int m = 0; m < subjvo.getSubjass().size(); m++) {
						
						String strType1 = ((SubjassVO) subjvo.getSubjass().elementAt(m)).getPk_bdinfo();
						if (strType.equals(strType1)) {
							istrue = true;
						}
					}
				}
			  }
              
				if (istrue) {
					fvos.setAssvo(envvo.getAssvoTrans());
				}
			}
		//是否包括未记账凭证
		if(v.elementAt(POS_UNTALLIED)==null||v.elementAt(POS_UNTALLIED).equals("null")
			||v.elementAt(POS_UNTALLIED).toString().trim().length()==0){
				v.setElementAt(envvo.getUntallied(),POS_UNTALLIED);					
		}else{
			String untallied=v.elementAt(POS_UNTALLIED).toString();
			if(untallied.equalsIgnoreCase("Y"))
				v.setElementAt(new UFBoolean(true),POS_UNTALLIED);					
			else if(untallied.equalsIgnoreCase("N"))
				v.setElementAt(new UFBoolean(false),POS_UNTALLIED);		
			else throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000055")//未记账凭证标志
																																													+untallied+NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000056"));//错误,请采用Y 或者 N 						 						
		}
		//取数方向
		if(v.elementAt(POS_ORIENTATION)==null||v.elementAt(POS_ORIENTATION).toString().trim().length()==0
			||v.elementAt(POS_ORIENTATION).equals("null")||v.elementAt(POS_ORIENTATION).equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("20021505","UPP20021505-000012"))){
			v.setElementAt(defaultOrientation,POS_ORIENTATION);					
		}
 
		// Returns the same FunctionVO whose parameter vector was changed in place.
		return fvos;
	}



}
