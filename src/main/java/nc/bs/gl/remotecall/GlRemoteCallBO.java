/*
 * Serves one remote call described by a CallContextVO. It fills the requested entries of the doc
 * context's data map, computes business runtime values, and reflectively invokes a named business
 * service, then may write an operation log. remotecall picks the order: with load order 0 the
 * documents load first and the service runs last. Otherwise the service runs first, its result may
 * overwrite doc context properties through adjsutDocVO, and the documents then load with those
 * adjusted values. fetchBizData reads the voucher types that fetchDocData placed under key "3", so
 * in both orders it runs after the doc data is loaded and set on the result context.
 */
package nc.bs.gl.remotecall;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.reflect.MethodUtils;

import nc.bs.framework.common.NCLocator;
import nc.bs.gl.rulecheckex.GlRuleCheckBO;
import nc.bs.logging.Logger;
import nc.itf.gl.pub.GLDocCacheKeyGetter;
import nc.itf.gl.pub.ICashFlowCase;
import nc.itf.gl.sysparam.IGlSysConfig;
import nc.itf.gl.voucher.IVoucherConfig;
import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.bd.accsubj.IBdinfoQry;
import nc.itf.uap.bd.accsubj.IGlFreeItemQry;
import nc.itf.uap.bd.corp.ICorpQry;
import nc.itf.uap.bd.currtype.ICurrtype;
import nc.itf.uap.bd.multibook.IGLOrgBookAcc;
import nc.itf.uap.bd.vouchertype.IVoucherTypeQry;
import nc.itf.uap.busibean.IDataPowerService;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.itf.uap.sf.IOperateLogService;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.CorpVO;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.remotecall.context.CallContextVO;
import nc.vo.gl.remotecall.context.GLBizzContextVO;
import nc.vo.gl.remotecall.context.GLDocContextVO;
import nc.vo.gl.remotecall.context.GLRemoteCallContext;
import nc.vo.gl.remotecall.context.LogVOFactory;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.sm.log.OperatelogVO;

public class GlRemoteCallBO {
	
	/**
	 * Returns one context holding the loaded doc data, the service result as bizz data and the
	 * runtime values keyed like the requested biz keys.
	 */
	public GLRemoteCallContext remotecall(CallContextVO vo) throws BusinessException{
		GLRemoteCallContext context=new GLRemoteCallContext();
		if (vo.getLoadDataOrder()==0){
			fetchDocData(vo.getDocVO(),vo);
			context.setDocData(vo.getDocVO());
			fetchBizData(vo,context);
			doBizzAction(vo,context);
		}else{
			// The service result can supply doc context values, such as the book pk, before any
			// document is queried with them.
			doBizzAction(vo,context);
			adjsutDocVO(vo,context.getBizzData());
			// fetchBizData reads doc data from the result context, so it is set before loading and
			// set again once loading has finished.
			context.setDocData(vo.getDocVO());
			fetchDocData(vo.getDocVO(),vo);
			fetchBizData(vo,context);
			context.setDocData(vo.getDocVO());
		}
		log(vo,context);
		return context;
	}
	
	/**
	 * Each adjust-map entry maps a setter name on the doc VO to a no-arg getter name on the
	 * service result. For example, an entry setYear → getYear calls getYear() on the result and
	 * passes its value to docVO.setYear(...). Returns without change if the doc VO, its data map,
	 * the adjust map or the result is null.
	 */
	private void adjsutDocVO(CallContextVO vo,Object bizzInData) throws BusinessException{
		if (vo.getDocVO()==null || vo.getDocVO().getDataMap()==null
				|| vo.getAdjustDocActionMap()==null || bizzInData==null)
			return;
		try{
			Object bizzData=null;
			// For a voucher array only the first voucher is read, and an empty array leaves the
			// doc VO untouched.
			if (bizzInData instanceof VoucherVO[]){
				VoucherVO vos[]=(VoucherVO[])bizzInData;
				if (vos.length==0)
					return;
				bizzData=vos[0];
			}else
				bizzData=bizzInData;
			for (String action:vo.getAdjustDocActionMap().keySet()){
				Method getMtd=bizzData.getClass().getMethod(vo.getAdjustDocActionMap().get(action),null);
				Class returnClazz=getMtd.getReturnType();
				// The setter is looked up by the getter's exact return type, so a setter declared
				// with a different parameter type is not found and the lookup fails.
				Method setMtd=vo.getDocVO().getClass().getMethod(action,returnClazz);
				Object obj=getMtd.invoke(bizzData,null);
				// A null getter value is skipped, so the doc VO keeps its current value.
				if (obj!=null)
					setMtd.invoke(vo.getDocVO(), obj);
			}
			
			// Keeps the biz context on the same book as the adjusted doc context, because
			// fetchBizData queries by the biz context's book.
			if (vo.getBizVO()!=null)
				vo.getBizVO().setPk_glorgbook(vo.getDocVO().getPk_glorgbook());
		
		}catch(Exception e){
			// Reflection failures of any lookup or call surface as a BusinessException wrapping
			// the original.
			throw new BusinessException(e);
		}
	}
	
	/**
	 * Does nothing when no service class is named; otherwise stores the invoked method's return
	 * value as the context's bizz data.
	 */
	private void doBizzAction(CallContextVO vo,GLRemoteCallContext context) throws BusinessException{
		if (vo.getBizzServiceClazz()==null)
			return;
		Object o;
		Method mtd=null;
		try{
			// Loaded without running static initialisers, through this class's own class loader.
			Class clz=Class.forName(vo.getBizzServiceClazz(),false,GlRemoteCallBO.class.getClassLoader());
			// Parameter types are taken from the runtime classes of the arguments, and a null
			// argument is treated as String. Example: arguments ("a", null) look for name(String,
			// String).
			Class[] parameterClazz=new Class[vo.getParamObjs().length];
			for (int i=0;i<parameterClazz.length;i++){
				if (vo.getParamObjs()[i]!=null)
					parameterClazz[i]=vo.getParamObjs()[i].getClass();
				else
					parameterClazz[i]=String.class;
			}
			// Only a method of an interface that the named class is registered to implement is called.
			for (Class itf:ClassUtils.getAllInterfaces(clz))
				if (mtd==null && clz.getName().equals(NCLocator.getInstance().implementationOf(itf.getName())))
					mtd=MethodUtils.getAccessibleMethod(itf, vo.getBizzServiceMethod(), parameterClazz);
			if (mtd==null)
				throw new NoSuchMethodException(vo.getBizzServiceClazz()+"."+vo.getBizzServiceMethod());
			// The named class needs an accessible no-arg constructor; the interface method found
			// above is then invoked on that instance.
			o=clz.newInstance();
			if (mtd !=null)
				context.setBizzData(mtd.invoke(o,vo.getParamObjs()));
		}catch(Exception e){
			// When the invoked service itself throws a BusinessException, reflection delivers it
			// as the cause, and only its message is rethrown so callers see the service's own
			// text.
			if (e.getCause() instanceof BusinessException){
				Logger.error(e.getCause());
				if (e.getCause() ==null)
					throw new BusinessException(e.getCause());
				else
					throw new BusinessException(e.getCause().getMessage());
			}
			// Any other failure, including a missing method or class, is logged and wrapped whole.
			Logger.error(e);
			throw new BusinessException(e);
		}
	}
	
	/**
	 * Writes a log record only when the call context names a log action.
	 */
	private void log(CallContextVO ctx,GLRemoteCallContext rslt) throws BusinessException{
		if (ctx.getLogAction()!=null){
			IOperateLogService operateLog=(IOperateLogService)NCLocator.getInstance().lookup(IOperateLogService.class.getName());
			 OperatelogVO logvo=LogVOFactory.generate(ctx,rslt);
			 // The factory can yield no record, in which case nothing is inserted.
			 if (logvo !=null)
				 operateLog.insert(logvo);
		}
	}
	
	/**
	 * Each biz key yields one runtime object stored in the result under the same key; keys other
	 * than "1001" and "1002" are ignored.
	 */
	private void fetchBizData(CallContextVO ctx,GLRemoteCallContext rslt) throws BusinessException{
		GLBizzContextVO vo=ctx.getBizVO();
		if (vo==null)
			return;
		for (String key:vo.getBizKeys()){
			if ("1001".equals(key)){
				
				// "1001" stores the settled periods of the biz context's book for the given id.
				String[] yearmonths = GLPubProxy.getRemoteSysSettle().querySettledPeriod(vo.getPk_glorgbook(),vo.getStrID());
				rslt.setRuntimeEnvObject("1001", yearmonths);
			}else if ("1002".equals(key)){
				// "1002" builds a template voucher of kind 0 for the doc context's book year and
				// period, and stores the voucher number the remote voucher service returns for it.
				VoucherVO v=new VoucherVO();
				v.setPk_glorgbook(vo.getPk_glorgbook());
				v.setVoucherkind(0);
				v.setYear(ctx.getDocVO().getYear());
				v.setPeriod(ctx.getDocVO().getPeriod());
				
				// Without explicit biz data, the voucher type comes from the doc data's key "3",
				// which fetchDocData fills with data-power filtered types.
				if (ctx.getBizData()==null){
					VouchertypeVO[] vouchertypes=(VouchertypeVO[]) rslt.getDocData().getDataMap().get("3");
					// Key "3" was requested but holds no types, so the user may use none: the
					// number is set to 0 and no query is made.
					if (rslt.getDocData().getDataMap().keySet().contains("3") && (vouchertypes==null || vouchertypes.length==0)){
						rslt.setRuntimeEnvObject("1002", new Integer(0));
						continue;
					}
					else if (vouchertypes==null || vouchertypes.length==0 ){
						IVoucherTypeQry iVoucherTypeQry=(IVoucherTypeQry)NCLocator.getInstance().lookup(IVoucherTypeQry.class.getName());
						vouchertypes=iVoucherTypeQry.queryVoucherTypeVOsByGlorgbook(ctx.getDocVO().getPk_glorgbook());
					}
					if (vouchertypes==null || vouchertypes.length==0)
						throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl5702","UPP2002gl5702-000013"));
					// The first available voucher type decides the numbering.
					v.setPk_vouchertype(vouchertypes[0].getPk_vouchertype());
				}else {
					// Explicit biz data overrides the lookup: its first element's string form is
					// taken as the voucher type pk.
					v.setPk_vouchertype(ctx.getBizData()[0].toString());
				}
				
				rslt.setRuntimeEnvObject("1002", GLPubProxy.getRemoteVoucher().getCorrectVoucherNo(v));
			}
		}
		
	}
	
	/**
	 * Each key in the data map names a kind of document to load, and its value is replaced with
	 * the loaded data. Keys without a matching branch keep their incoming value. Returns the same
	 * context instance.
	 */
	private GLDocContextVO fetchDocData(GLDocContextVO docContext,CallContextVO vo) throws BusinessException{
		 ArrayList<String>rlist=new ArrayList<String>();
		if (docContext.getDataMap()==null)
			return docContext;
	  for (String key:docContext.getDataMap().keySet()){
		// A key already listed as loaded is skipped and queued for removal, except "14", which is
		// always reloaded.
		if (!"14".equals(key) && docContext.getLoadedDocs()!=null && docContext.getLoadedDocs().contains(GLDocCacheKeyGetter.getKeyByDocType(key,docContext,vo))){
			rlist.add(key);
			continue;
		}
		if (key.equals("1")){
				IAccsubjDataQuery iIAccsubjDataQuery=(IAccsubjDataQuery)NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
				AccsubjVO vos[]=iIAccsubjDataQuery.queryAccsubjVos(docContext.getPk_glorgbook(), null,new Boolean(true));
				docContext.getDataMap().put("1", vos);
			}
		else if (key.equals("7")){
			IAccsubjDataQuery iIAccsubjDataQuery=(IAccsubjDataQuery)NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName());
			AccsubjVO vos[]=iIAccsubjDataQuery.queryAccsubjVos(docContext.getPk_glorgbook(), null,docContext.getYear(),docContext.getPeriod());
			docContext.getDataMap().put("7", vos);
		}
		else if (key.equals("2")){
				ICurrtype m_queryInterface=(ICurrtype)NCLocator.getInstance().lookup(ICurrtype.class.getName());
				CurrtypeVO vos[] = m_queryInterface.queryAllCurrtypeVO(docContext.getPk_corp());
				docContext.getDataMap().put("2", vos);
			}
		else if (key.equals("3")){
				IVoucherTypeQry iVoucherTypeQry=(IVoucherTypeQry)NCLocator.getInstance().lookup(IVoucherTypeQry.class.getName());
				
				IDataPowerService iIDataPowerService=(IDataPowerService) NCLocator.getInstance().lookup(IDataPowerService.class.getName());				
				// Tells whether data-power rules apply to voucher types for this book.
				Boolean isdatapower=iIDataPowerService.isUsedDataPowerByOrgTypeCode("bd_vouchertype", "凭证类别", "2", docContext.getPk_glorgbook());
				
				ArrayList<VouchertypeVO> list=new ArrayList<VouchertypeVO>();
				VouchertypeVO vos[]=iVoucherTypeQry.queryVoucherTypeVOsByGlorgbook(docContext.getPk_glorgbook());
				// "19" receives the unfiltered voucher types, but only when the caller requested
				// it alongside "3".
				if (docContext.getDataMap().containsKey("19"))
						docContext.getDataMap().put("19", vos);
				if (isdatapower){
					// With data power on, only voucher types whose pk the user holds are kept; a
					// null pk list leaves "3" empty.
					String[] pks=iIDataPowerService.hasPowerForGlOrgType("bd_vouchertype", "凭证类别", docContext.getUserid(), "2", docContext.getPk_glorgbook());
					if (pks !=null && vos !=null){
						List<String> vlist=Arrays.asList(pks);
						for (VouchertypeVO v:vos){
							if (v !=null){
								if (vlist.contains(v.getPk_vouchertype())){
									list.add(v);
								}
							}
						}
					}
				}else{
					// Without data power every voucher type is kept, including null elements.
					if (vos !=null){
						for (VouchertypeVO v:vos){
							list.add(v);
						}
					}
				}
				docContext.getDataMap().put("3", list.toArray(new VouchertypeVO[0]));
			}else if (key.equals("4")){
				
			}else if (key.equals("5")){
				CorpVO tempvo = ((ICorpQry)NCLocator.getInstance().lookup(ICorpQry.class.getName())).findCorpVOByPK(docContext.getPk_corp());
				docContext.getDataMap().put("5",tempvo);
			}
			else if (key.equals("0")){
				IGlSysConfig sysconfig=(IGlSysConfig)NCLocator.getInstance().lookup(IGlSysConfig.class.getName());
				String fullip=docContext.getUserIp();
				// The user IP string must contain "/": the part before the first slash is the user
				// and the rest the IP. Example: "abc/host1" gives user "abc" and ip "host1".
				// Without a slash, substring(0, -1) throws.
				String user=fullip.substring(0,fullip.indexOf("/"));
				String ip=fullip.substring(fullip.indexOf("/")+1);
				HashMap<String,String> map=sysconfig.getConfiguration(user,ip, false);
				docContext.getDataMap().put("0", map);
			}else if (key.equals("9")){
				IAccsubjBusiQueryForeign iIAccsubjBusiQueryForeign=(IAccsubjBusiQueryForeign)NCLocator.getInstance().lookup(IAccsubjBusiQueryForeign.class.getName());
				
				docContext.getDataMap().put("9", iIAccsubjBusiQueryForeign.getLevelScheme(docContext.getPk_glorgbook(),BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(docContext.getPk_glorgbook()).getPk_subjscheme()));
				
			}else if (key.equals("10")){
				IDataPowerService datapowerservice=(IDataPowerService)NCLocator.getInstance().lookup(IDataPowerService.class.getName());
				Boolean b=new Boolean(datapowerservice.isUsedDataPowerByOrgTypeCode("bd_accsubj", "会计科目", "2", docContext.getPk_glorgbook()));
				docContext.getDataMap().put("10", b);
			}else if(key.equals("11")){
				IBdinfoQry qry=(IBdinfoQry)NCLocator.getInstance().lookup(IBdinfoQry.class.getName());
				docContext.getDataMap().put("11", qry.querySubjBdinfoVosByGlorgbook(docContext.getPk_glorgbook(),""));
			}else if (key.equals("12")){
				docContext.getDataMap().put("12", BdinfoManager.getAllBdinfoVOs());
			}else if (key.equals("11")){
				docContext.getDataMap().put("11",GLPubProxy.getRemoteIBdinfoQry().querySubjBdinfoVosByGlorgbook(docContext.getPk_glorgbook(),null));
			}else if ("14".equals(key)){
				IVoucherConfig qry=(IVoucherConfig)NCLocator.getInstance().lookup(IVoucherConfig.class.getName());
				docContext.getDataMap().put("14", qry.loadSize(docContext.getPk_glorgbook(), docContext.getUserid(), vo.getNodeCode(), docContext.getClassName(), null, null, vo.getSreenSize()));
			}else if ("15".equals(key)){
				BddataVO data=AccessorManager.getAccessor("00010000000000000030").getDocByPk(docContext.getDoc_user_pk());
				// An unknown user pk leaves the incoming value under "15" unchanged.
				if (data !=null)
					docContext.getDataMap().put("15", data);
			}else if (key.equals("16")){
				IGlFreeItemQry iGlFreeItemQry=(IGlFreeItemQry)NCLocator.getInstance().lookup(IGlFreeItemQry.class.getName());			
				docContext.getDataMap().put("16", iGlFreeItemQry.getItemsByCorp(docContext.getPk_glorgbook()));
			}else if (key.equals("100")){
				 IDataPowerService iIDataPowerService=(IDataPowerService) NCLocator.getInstance().lookup(IDataPowerService.class.getName());
				docContext.getDataMap().put("100", iIDataPowerService.isUsedDataPowerByOrgTypeCode("bd_vouchertype", "凭证类别", "2", docContext.getPk_glorgbook()));
			}else if ("2003".equals(key)){
				docContext.getDataMap().put("2003", GLPubProxy.getRemoteGlPara().getAssDispNameStyle(docContext.getPk_glorgbook()));
			}else if ("2005".equals(key)){
				docContext.getDataMap().put("2005", GLPubProxy.getRemoteGlPara().getAccBookSubjDispNameStyle(docContext.getPk_glorgbook()));
			}else if ("2004".equals(key)){
				docContext.getDataMap().put("2004", GLPubProxy.getRemoteGlPara().isDisplayNullFree(docContext.getPk_glorgbook()));
			}else if ("2001".equals(key)){
				docContext.getDataMap().put("2001", SysinitAccessor.getInstance().getParaByPk_org("2", docContext.getPk_glorgbook(), "GL040", null));
			}else if ("2002".equals(key)){
				docContext.getDataMap().put("2002", SysinitAccessor.getInstance().getParaByPk_org("2", docContext.getPk_glorgbook(), "GL002",new UFBoolean(false)));
			}else if ("17".equals(key)){
				ICashFlowCase icfquery=(ICashFlowCase)NCLocator.getInstance().lookup(ICashFlowCase.class.getName());
				CashflowVO cf=new CashflowVO();
				cf.setPk_corp(docContext.getPk_corp());
				docContext.getDataMap().put("17", icfquery.queryCashflow(cf, true));
			}else if ("18".equals(key)){
				docContext.getDataMap().put("18", new GlRuleCheckBO().constructRuleMap(docContext.getPk_glorgbook()));
			}else if ("3100".equals(key)){
				docContext.getDataMap().put("3100", GLPubProxy.getRemoteIMutexPub().findMutexStatusByCode("GL"));
			}else if ("0000".equals(key)){
				// "0000" holds the same account-book subject display style as "2005".
				docContext.getDataMap().put("0000", GLPubProxy.getRemoteGlPara().getAccBookSubjDispNameStyle(docContext.getPk_glorgbook()));
			}else if ("20".equals(key)){
				IGLOrgBookAcc accbook=(IGLOrgBookAcc)NCLocator.getInstance().lookup(IGLOrgBookAcc.class.getName());
				docContext.getDataMap().put("20", accbook.getAccPeriodSchemeVOByPk_GlOrgBook(docContext.getPk_glorgbook()));
			}else if ("21".equals(key)){
				IUserManageQuery userquery=(IUserManageQuery)NCLocator.getInstance().lookup(IUserManageQuery.class.getName());
				docContext.getDataMap().put("21", userquery.queryAllUsers());
			}else if ("22".equals(key)){
				SubjtypeVO[] vos=GLPubProxy.getISubjTypeQryImpl().querySubjTypeVos(docContext.getPk_glorgbook());
				docContext.getDataMap().put("22", vos);
			}
	  }
	  // Entries the caller already holds are dropped from the map so that only freshly loaded data
	  // is returned; a cached "deleteVoucher" entry is kept.
	  for (String str:rlist){
		  if ("deleteVoucher".equals(str))
			  continue;
		  docContext.getDataMap().remove(str);	  
	  }
	  return docContext;
	}

}
