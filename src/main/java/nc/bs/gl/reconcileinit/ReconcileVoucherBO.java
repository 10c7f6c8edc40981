/*
 * Saves, deletes and loads reconciliation setups through the DMO classes. Each setup has one
 * parent row (ReconcilesubVO), a self-side and an other-side model voucher, their detail lines,
 * and the free-value and cash-flow rows hung on those lines. save inserts top-down, feeding each
 * generated key to the children; delete removes bottom-up; update is delete followed by save. The
 * load methods query parents, vouchers, details and cash-flow rows separately, then regroup them
 * in memory: cash flow onto details, details onto vouchers, vouchers onto parents. Any exception
 * from a DMO call is logged and rethrown as a BusinessException that wraps it.
 */
package nc.bs.gl.reconcileinit;

import java.util.HashMap;
import java.util.Vector;

import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.vo.gl.pubvoucher.UserDataVO;
import nc.vo.gl.reconcileinit.ModelsetdetailAssVO;
import nc.vo.gl.reconcileinit.ModelsetdetailVO;
import nc.vo.gl.reconcileinit.ModelsetvoucherVO;
import nc.vo.gl.reconcileinit.ReconcileVoucherVO;
import nc.vo.gl.reconcileinit.ReconcilecfVO;
import nc.vo.gl.reconcileinit.ReconcilesubVO;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

public class ReconcileVoucherBO{

	/**
	 * Shared by the public methods to log a failure before wrapping it in a BusinessException.
	 */
	private static final Log log=Log.getInstance(ReconcileVoucherBO.class);

	/**
	 * For each entry, queries stored parent rows with the same pk_reconcile and serial number, and
	 * throws on the first hit with the serial number in the message. Only stored rows are
	 * compared; entries inside voAlls are not checked against each other. If the query fails, the
	 * error is logged and the entry counts as no match.
	 */
	private void checkIsNumberRepeat(ReconcileVoucherVO[] voAlls) throws BusinessException{
		if (voAlls==null||voAlls.length==0)
			return;
		ReconcilesubVO[] result=null;
		ReconcilesubBO reconcilesubBO=new ReconcilesubBO();
		for (int i=0;i<voAlls.length;i++) {
			ReconcilesubVO parentvo=voAlls[i].getParentvo();
			ReconcilesubVO condReconcilesubVO=new ReconcilesubVO();
			condReconcilesubVO.setPk_reconcile(parentvo.getPk_reconcile());
			condReconcilesubVO.setSerialnumber(parentvo.getSerialnumber());
			// Reset on every pass so that, when the query throws, the previous entry's hit is not
			// tested again.
			result=null;
			try{
				result=reconcilesubBO.queryByVO(condReconcilesubVO,new Boolean(true));
			}catch(Exception e){
				Log.getInstance(this.getClass()).error(e);
			}
			if (result!=null&&result.length!=0)//存在符合条件的数据,则出错
				throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("common", "UC000-0001821")
				+parentvo.getSerialnumber().toString()+NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000549")
				);
		}
	}

	/**
	 * Same pattern as checkIsNumberRepeat, but the match key is pk_reconcile together with the
	 * self and other org-book pair. This catches a second setup for the same pair of books under
	 * one reconcile.
	 */
	private void checkIsUnitRepeat(ReconcileVoucherVO[] voAlls) throws BusinessException{
		if (voAlls==null||voAlls.length==0)
			return;
		ReconcilesubVO[] result=null;
		ReconcilesubBO reconcilesubBO=new ReconcilesubBO();
		for (int i=0;i<voAlls.length;i++) {
			ReconcilesubVO parentvo=voAlls[i].getParentvo();
			ReconcilesubVO condReconcilesubVO=new ReconcilesubVO();
			condReconcilesubVO.setPk_reconcile(parentvo.getPk_reconcile());
			condReconcilesubVO.setPk_selfglorgbook(parentvo.getPk_selfglorgbook());
			condReconcilesubVO.setPk_otherglorgbook(parentvo.getPk_otherglorgbook());
			result=null;
			try{
				result=reconcilesubBO.queryByVO(condReconcilesubVO,new Boolean(true));
			}catch(Exception e){
				Log.getInstance(this.getClass()).error(e);
			}
			if (result!=null&&result.length!=0)//存在符合条件的数据
				throw new BusinessException(NCLangResOnserver.getInstance().getStrByID("200213", "UPP200213-000109")
				);
		}
	}

	/**
	 * Both vouchers and both detail arrays are dereferenced before the try block. A null among
	 * them surfaces as a NullPointerException, not a BusinessException. Child rows are deleted
	 * before the rows they point to: cash flow and free values first, then details, then vouchers,
	 * then the parent.
	 */
	public void delete(ReconcileVoucherVO voAll) throws BusinessException{
		ReconcilesubVO parentvo=voAll.getParentvo();
		ModelsetvoucherVO selfvouchervo=voAll.getSelfvouchervo();
		ModelsetvoucherVO otherVouchervo=voAll.getOtherVouchervo();
		ModelsetdetailVO[] selfdetailvos=selfvouchervo.getModeldetailvo();
		ModelsetdetailVO[] otherdetailvos=otherVouchervo.getModeldetailvo();
		SubjfreevalueVO[] subjfreevaluevos=null;
		{
			Vector v_subjfreevalue=new Vector();
			for (int i=0;i<selfdetailvos.length;i++) {
				// Free-value rows without a primary key are left out, so deleteBatch only receives
				// rows that carry a key.
				if (selfdetailvos[i].getResubjfreevalue()!=null&&selfdetailvos[i].getResubjfreevalue().getPk_subjfreevalue()!=null)
					v_subjfreevalue.addElement(selfdetailvos[i].getResubjfreevalue());
			}
			for (int j=0;j<otherdetailvos.length;j++) {
				if (otherdetailvos[j].getResubjfreevalue()!=null&&otherdetailvos[j].getResubjfreevalue().getPk_subjfreevalue()!=null)
					v_subjfreevalue.addElement(otherdetailvos[j].getResubjfreevalue());
			}
			if (v_subjfreevalue.size()>0){
				subjfreevaluevos=new SubjfreevalueVO[v_subjfreevalue.size()];
				v_subjfreevalue.copyInto(subjfreevaluevos);
			}
		}
		ReconcilecfVO[] reconcilecfvos=null;
		{
			Vector v_cashflowScale=new Vector();
			for (int i=0;i<selfdetailvos.length;i++) {
				v_cashflowScale.addElement(selfdetailvos[i].getPk_modelsetdetail());
			}
			for (int j=0;j<otherdetailvos.length;j++) {
				v_cashflowScale.addElement(otherdetailvos[j].getPk_modelsetdetail());
			}
			// Builds one key-only ReconcilecfVO per detail; only pk_modelsetdetail is set. For
			// example, 2 self and 3 other details give 5 VOs. This covers details whether or not
			// they have cash flow, and a null detail key stays null.
			if (v_cashflowScale.size()>0){
				reconcilecfvos=new ReconcilecfVO[v_cashflowScale.size()];
				for (int m=0;m<v_cashflowScale.size();m++){
					reconcilecfvos[m]=new ReconcilecfVO();
					reconcilecfvos[m].setPk_modelsetdetail(v_cashflowScale.elementAt(m)!=null?v_cashflowScale.elementAt(m).toString():null);
				}
			}
		}
		// The steps run one after another. The first exception stops the remaining deletes and is
		// wrapped, so any steps already done are not undone here.
		try{
			//1.先删除现金流量
			if (reconcilecfvos!=null){
				ReconcileCFDMO dmo5=new ReconcileCFDMO();
				dmo5.deleteArray(reconcilecfvos);
			}
			//2.删除辅助项目
			if (subjfreevaluevos!=null){
				ResubjfreevalueDMO dmo4=new ResubjfreevalueDMO();
				dmo4.deleteBatch(subjfreevaluevos);
			}
			//3.删除分录
			ModelsetdetailDMO dmo3=new ModelsetdetailDMO();
			dmo3.deleteBatch(selfdetailvos,otherdetailvos);
			//4.删除凭证
			ModelsetvoucherDMO dmo2=new ModelsetvoucherDMO();
			dmo2.deleteBatch(selfvouchervo,otherVouchervo);
			//5.删除母表
			ReconcilesubDMO dmo1=new ReconcilesubDMO();
			dmo1.delete(parentvo);
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("ReconcileVoucherBO::delete(ReconcileVoucherVO voAll) Exception!",e);
		}

	}

	/**
	 * Loads only the parent rows for the given keys and book, each wrapped in a ReconcileVoucherVO
	 * with no vouchers attached. Returns null when nothing matches.
	 */
	public ReconcileVoucherVO[] getLightReconcileVoucherVOs(String[] strBusinessPKs,String pk_glorgbook) throws BusinessException{
		ReconcileVoucherVO[] reconcileModelVOs=null;
		ReconcilesubVO[] subVOs=null;
		try{
			ReconcilesubDMO dmo1=new ReconcilesubDMO();
			subVOs=dmo1.queryByPks(strBusinessPKs,pk_glorgbook);
			if (subVOs==null||subVOs.length==0)
				return null;
			reconcileModelVOs=new ReconcileVoucherVO[subVOs.length];
			for (int m=0;m<reconcileModelVOs.length;m++){
				reconcileModelVOs[m]=new ReconcileVoucherVO();
				reconcileModelVOs[m].setParentvo(subVOs[m]);
			}
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("ReconcileVoucherBO::getReconcileVoucherVOs(String[] strBusinessPKs) Exception!",e);
		}
		return reconcileModelVOs;
	}

	/**
	 * Full load: parents, then their vouchers, then the details with auxiliary arrays and cash
	 * flow. Returns one ReconcileVoucherVO per parent, in the order queryByPks returned the
	 * parents, or null when no parent matches.
	 */
	public ReconcileVoucherVO[] getReconcileVoucherVOs(String[] strBusinessPKs,String pk_glorgbook) throws BusinessException{
		ReconcileVoucherVO[] reconcileModelVOs=null;
		ReconcilesubVO[] subVOs=null;
		//查询结果
		ModelsetvoucherVO[] voucherVOs=null;
		ModelsetdetailAssVO[] detailvos=null;

		try{
			//1.查询母表
			ReconcilesubDMO dmo1=new ReconcilesubDMO();
			subVOs=dmo1.queryByPks(strBusinessPKs,pk_glorgbook);
			if (subVOs==null||subVOs.length==0)
				return null;
			//2.查询分录凭证
			ModelsetvoucherDMO dmo2=new ModelsetvoucherDMO();
			voucherVOs=dmo2.queryByReconcilesubVOs(subVOs);
			//3.查询分录
			ModelsetdetailDMO dmo3=new ModelsetdetailDMO();
			detailvos=dmo3.queryByModelsetVoucherVOs1(voucherVOs);
			//增加现金流量的处理
			if (detailvos!=null&&detailvos.length>0){
				ReconcileCFDMO dmo5=new ReconcileCFDMO();
				// Reads every cash-flow row through queryAll and groups the rows by
				// pk_modelsetdetail. Each detail then finds its rows with one map lookup instead
				// of a scan.
				ReconcilecfVO[] cfvos=(ReconcilecfVO[])dmo5.queryAll(ReconcilecfVO.class);
				HashMap CfHashMap=new HashMap();
				if (cfvos!=null){
					for (int m=0;m<cfvos.length;m++){
						// The first row for a key starts a new Vector; later rows append to it.
						// The put in the else branch stores the same Vector again.
						if (CfHashMap.get(cfvos[m].getPk_modelsetdetail())==null){
							Vector v=new Vector();
							v.addElement(cfvos[m]);
							CfHashMap.put(cfvos[m].getPk_modelsetdetail(),v);
						}else{
							Vector v=(Vector)CfHashMap.get(cfvos[m].getPk_modelsetdetail());
							v.addElement(cfvos[m]);
							CfHashMap.put(cfvos[m].getPk_modelsetdetail(),v);
						}
					}
					Vector v_ReconcilecfVO=null;
					Vector v_Otheruserdata=null;
					for (int n=0;n<detailvos.length;n++){
						// Example: if cash-flow rows A and B both carry detail key D1, detail D1
						// gets one UserDataVO with userdata [A, B]. Its datatype is the resource
						// label that save later matches with endsWith, so loaded cash flow can be
						// saved back.
						v_ReconcilecfVO=(Vector)CfHashMap.get(detailvos[n].getPk_modelsetdetail());
						if (v_ReconcilecfVO!=null&&v_ReconcilecfVO.size()>0){
							UserDataVO result=new UserDataVO();

							result.setDatatype(NCLangRes4VoTransl.getNCLangRes().getStrByID("200235", "UPP200235-000013"));
							ReconcilecfVO[] vo=new ReconcilecfVO[v_ReconcilecfVO.size()];
							v_ReconcilecfVO.copyInto(vo);
							result.setUserdata(vo);
							v_Otheruserdata=new Vector();
							v_Otheruserdata.addElement(result);
							// Replaces the detail's otheruserdata with a one-element Vector.
							// Details with no cash-flow rows keep whatever they had.
							detailvos[n].setOtheruserdata(v_Otheruserdata);
						}
					}
				}
			}
			//将辅助信息放AssVO中
			{
				if (detailvos != null){
					AssVO[] assvos = null;
					HashMap<String,AssVO[]> assidhashmap = new HashMap<String,AssVO[]>();
					// For each detail, the self assid and the other side's free-value id are each
					// resolved to an AssVO array through the remote free-value service. A null id
					// sets the matching array to null.
					for (int i = 0; i < detailvos.length; i++){
						//自身辅助信息
						try{
							assvos = assidhashmap.get(detailvos[i].getAssid());
							if (detailvos[i].getAssid() != null)
							{
								assvos = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(detailvos[i].getAssid());
								assidhashmap.put(detailvos[i].getAssid(), assvos);
								detailvos[i].setAssvos((assvos));
							}else{
								detailvos[i].setAssvos(null);
							}
							//对方辅助信息
							assvos = assidhashmap.get(detailvos[i].getOtherreconfreevalue());
							
							if (detailvos[i].getOtherreconfreevalue() != null)
							{
								assvos = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(detailvos[i].getOtherreconfreevalue());
								assidhashmap.put(detailvos[i].getOtherreconfreevalue(), assvos);
								detailvos[i].setOtherassvos((assvos));
							}else{
								detailvos[i].setOtherassvos(null);
							}
						}catch(Exception e){
							Log.getInstance(this.getClass()).error(e);
	        	        }
					}
				}
			}
			//4.相加
			for (int i=0;voucherVOs!=null&&i<voucherVOs.length;i++){
				Vector v_detail=new Vector();
				for (int j=0;detailvos!=null&&j<detailvos.length;j++){
					if (detailvos[j].getPk_modelsetvoucher().equals(voucherVOs[i].getPk_modelsetvoucher()))
						v_detail.addElement(detailvos[j]);
				}
				ModelsetdetailAssVO[] tmpdetailvos=new ModelsetdetailAssVO[v_detail.size()];
				v_detail.copyInto(tmpdetailvos);
				voucherVOs[i].setModeldetailvo((ModelsetdetailVO[])tmpdetailvos);
			}
			// Each voucher whose pk_reconcilesub matches the parent fills the self slot or the
			// other slot, chosen by isself. If two vouchers of one parent have the same flag, the
			// later one in voucherVOs wins. A parent with no vouchers keeps both slots null.
			reconcileModelVOs=new ReconcileVoucherVO[subVOs.length];
			for (int m=0;m<reconcileModelVOs.length;m++){
				reconcileModelVOs[m]=new ReconcileVoucherVO();
				reconcileModelVOs[m].setParentvo(subVOs[m]);
				for (int n=0;voucherVOs!=null&&n<voucherVOs.length;n++){
					if (voucherVOs[n].getPk_reconcilesub().equals(subVOs[m].getPk_reconcilesub())){
						if (voucherVOs[n].getIsself().booleanValue())
							reconcileModelVOs[m].setSelfvouchervo(voucherVOs[n]);
						else
							reconcileModelVOs[m].setOtherVouchervo(voucherVOs[n]);
					}
				}
			}
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("ReconcileVoucherBO::getReconcileVoucherVOs(String[] strBusinessPKs) Exception!",e);
		}
		return reconcileModelVOs;
	}

	/**
	 * Same assembly as getReconcileVoucherVOs, starting from parent rows the caller already has.
	 * It does not resolve auxiliary AssVO arrays. Details are queried only when at least one
	 * voucher was found, so detailvos stays null otherwise and every voucher gets an empty detail
	 * array.
	 */
	public ReconcileVoucherVO[] getReconcileVoucherVOsBySubVOs(ReconcilesubVO[] subVOs) throws BusinessException{
		ReconcileVoucherVO[] reconcileModelVOs=null;
		//查询结果
		ModelsetvoucherVO[] voucherVOs=null;
		ModelsetdetailVO[] detailvos=null;

		try{
			//1.检查母表
			if (subVOs==null||subVOs.length==0)
				return null;
			//2.查询分录凭证
			ModelsetvoucherDMO dmo2=new ModelsetvoucherDMO();
			voucherVOs=dmo2.queryByReconcilesubVOs(subVOs);
			//3.查询分录
			ModelsetdetailDMO dmo3=new ModelsetdetailDMO();
			if (voucherVOs!=null&&voucherVOs.length>0)
				detailvos=dmo3.queryByModelsetVoucherVOs1(voucherVOs);
			//增加现金流量的处理
			if (detailvos!=null&&detailvos.length>0){
				ReconcileCFDMO dmo5=new ReconcileCFDMO();
				ReconcilecfVO[] cfvos=(ReconcilecfVO[])dmo5.queryAll(ReconcilecfVO.class);
				HashMap CfHashMap=new HashMap();
				if (cfvos!=null){
					for (int m=0;m<cfvos.length;m++){
						if (CfHashMap.get(cfvos[m].getPk_modelsetdetail())==null){
							Vector v=new Vector();
							v.addElement(cfvos[m]);
							CfHashMap.put(cfvos[m].getPk_modelsetdetail(),v);
						}else{
							Vector v=(Vector)CfHashMap.get(cfvos[m].getPk_modelsetdetail());
							v.addElement(cfvos[m]);
							CfHashMap.put(cfvos[m].getPk_modelsetdetail(),v);
						}
					}
					Vector v_ReconcilecfVO=null;
					Vector v_Otheruserdata=null;
					for (int n=0;n<detailvos.length;n++){
						v_ReconcilecfVO=(Vector)CfHashMap.get(detailvos[n].getPk_modelsetdetail());
						if (v_ReconcilecfVO!=null&&v_ReconcilecfVO.size()>0){
							UserDataVO result=new UserDataVO();

							result.setDatatype(NCLangRes4VoTransl.getNCLangRes().getStrByID("200235", "UPP200235-000013"));
							ReconcilecfVO[] vo=new ReconcilecfVO[v_ReconcilecfVO.size()];
							v_ReconcilecfVO.copyInto(vo);
							result.setUserdata(vo);
							v_Otheruserdata=new Vector();
							v_Otheruserdata.addElement(result);
							detailvos[n].setOtheruserdata(v_Otheruserdata);
						}
					}
				}
			}
			//4.相加
			for (int i=0;voucherVOs!=null&&i<voucherVOs.length;i++){
				Vector v_detail=new Vector();
				for (int j=0;detailvos!=null&&j<detailvos.length;j++){
					if (detailvos[j].getPk_modelsetvoucher().equals(voucherVOs[i].getPk_modelsetvoucher()))
						v_detail.addElement(detailvos[j]);
				}
				ModelsetdetailAssVO[] tmpdetailvos=new ModelsetdetailAssVO[v_detail.size()];
				v_detail.copyInto(tmpdetailvos);
				voucherVOs[i].setModeldetailvo((ModelsetdetailVO[])tmpdetailvos);
			}
			reconcileModelVOs=new ReconcileVoucherVO[subVOs.length];
			for (int m=0;m<reconcileModelVOs.length;m++){
				reconcileModelVOs[m]=new ReconcileVoucherVO();
				reconcileModelVOs[m].setParentvo(subVOs[m]);
				for (int n=0;voucherVOs!=null&&n<voucherVOs.length;n++){
					if (voucherVOs[n].getPk_reconcilesub().equals(subVOs[m].getPk_reconcilesub())){
						if (voucherVOs[n].getIsself().booleanValue())
							reconcileModelVOs[m].setSelfvouchervo(voucherVOs[n]);
						else
							reconcileModelVOs[m].setOtherVouchervo(voucherVOs[n]);
					}
				}
			}
		}catch(Exception e){
			log.error(e);
			throw new BusinessException("ReconcileVoucherBO::getReconcileVoucherVOs(String[] strBusinessPKs) Exception!",e);
		}
		return reconcileModelVOs;
	}

	/**
	 * Delegates straight to the DMO; the result is returned as is, including null.
	 */
	public UserVO[] queryUserByFuncCode(String strPKGLOrgBook,String funcCode) throws BusinessException{
		UserVO[] vos=null;
		try{
			ReconcilesubDMO dmo=new ReconcilesubDMO();
			vos=dmo.queryUserByFuncCode(strPKGLOrgBook,funcCode);
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(
					"ReconcileVoucherBO::queryUserByFuncCode(String strPKGLOrgBook, String funcCode) Exception!",e);
		}
		return vos;
	}

	/**
	 * Returns the new parent key. Both vouchers and their detail arrays must be non-null. Keys
	 * pass downward: parent key to the vouchers, voucher keys to the details, detail keys to the
	 * free-value and cash-flow rows.
	 */
	public String save(ReconcileVoucherVO voAll) throws BusinessException{
		String pk_reconcilesub=null;
		ReconcilesubVO parentvo=voAll.getParentvo();
		ModelsetvoucherVO selfvouchervo=voAll.getSelfvouchervo();
		ModelsetvoucherVO otherVouchervo=voAll.getOtherVouchervo();
		ModelsetdetailVO[] selfdetailvos=null;
		ModelsetdetailVO[] otherdetailvos=null;
		SubjfreevalueVO[] subjfreevaluevos=null;
		ReconcilecfVO[] reconcilecfVOs=null;
		try{
			//1.插入母表
			ReconcilesubDMO dmo1=new ReconcilesubDMO();
			pk_reconcilesub=dmo1.insert(parentvo);
			selfvouchervo.setPk_reconcilesub(pk_reconcilesub);
			otherVouchervo.setPk_reconcilesub(pk_reconcilesub);
			//2.插入分录vo
			ModelsetvoucherDMO dmo2=new ModelsetvoucherDMO();
			// The keys come back in array order: index 0 is the self voucher and index 1 the
			// other. The detail loops below rely on that order.
			String[] pk_modelsetvoucher=dmo2.insertArray(new ModelsetvoucherVO[]{selfvouchervo,otherVouchervo});
			selfdetailvos=selfvouchervo.getModeldetailvo();
			for (int i=0;i<selfdetailvos.length;i++)
				selfdetailvos[i].setPk_modelsetvoucher(pk_modelsetvoucher[0]);
			otherdetailvos=otherVouchervo.getModeldetailvo();
			for (int j=0;j<otherdetailvos.length;j++)
				otherdetailvos[j].setPk_modelsetvoucher(pk_modelsetvoucher[1]);
			//3.插入分录详细vo
			String[][] pk_modelsetdetail=null;
			ModelsetdetailDMO dmo3=new ModelsetdetailDMO();
			// Row 0 of the result holds the self detail keys and row 1 the other detail keys, each
			// indexed like its detail array. So pk_modelsetdetail[0][m] belongs to
			// selfdetailvos[m].
			pk_modelsetdetail=dmo3.insertArray(selfdetailvos,otherdetailvos);
			//4.插入辅助项目
			{//查找所有自由项
				Vector v_subjfreeValue=new Vector();
				Vector v_cashflowScale=new Vector();

				for (int m=0;m<selfdetailvos.length;m++){
					if (selfdetailvos[m].getResubjfreevalue()!=null){
						selfdetailvos[m].getResubjfreevalue().setPk_detail(pk_modelsetdetail[0][m]);
						v_subjfreeValue.addElement(selfdetailvos[m].getResubjfreevalue());
					}
					//现金流量
					if (selfdetailvos[m].getOtheruserdata()!=null){
						int size=selfdetailvos[m].getOtheruserdata().size();
						for (int s=0;s<size;s++){
							UserDataVO udvo=(UserDataVO)selfdetailvos[m].getOtheruserdata().elementAt(s);
							// Cash flow is recognized by a datatype ending in the same resource
							// label the load methods set. Other user data on the line is ignored.
							// Each matching row takes the detail's org book and new detail key.
							if (udvo.getDatatype().endsWith(NCLangRes4VoTransl.getNCLangRes().getStrByID("200235", "UPP200235-000013"))){
								ReconcilecfVO[] temps=(ReconcilecfVO[])udvo.getUserdata();
								for (int k=0;temps!=null&&k<temps.length;k++){
									temps[k].setPk_glorgbook(selfdetailvos[m].getPk_glorgbook());
									temps[k].setPk_modelsetdetail(pk_modelsetdetail[0][m]);
									v_cashflowScale.add(temps[k]);
								}
							}
						}
					}
				}
				for (int n=0;n<otherdetailvos.length;n++){
					if (otherdetailvos[n].getResubjfreevalue()!=null){
						otherdetailvos[n].getResubjfreevalue().setPk_detail(pk_modelsetdetail[1][n]);
						v_subjfreeValue.addElement(otherdetailvos[n].getResubjfreevalue());
					}
					//现金流量
					if (otherdetailvos[n].getOtheruserdata()!=null){
						int size=otherdetailvos[n].getOtheruserdata().size();
						for (int s=0;s<size;s++){
							UserDataVO udvo=(UserDataVO)otherdetailvos[n].getOtheruserdata().elementAt(s);
							// This side also skips a UserDataVO whose userdata is null before
							// casting. The self side instead relies on the null check inside its
							// loop.
							if (udvo.getDatatype().endsWith(NCLangRes4VoTransl.getNCLangRes().getStrByID("200235", "UPP200235-000013"))
									&&udvo.getUserdata()!=null){
								ReconcilecfVO[] temps=(ReconcilecfVO[])udvo.getUserdata();
								for (int k=0;k<temps.length;k++){
									temps[k].setPk_glorgbook(otherdetailvos[n].getPk_glorgbook());
									temps[k].setPk_modelsetdetail(pk_modelsetdetail[1][n]);
									v_cashflowScale.add(temps[k]);
								}
							}
						}
					}
				}
				if (v_subjfreeValue.size()>0){
					subjfreevaluevos=new SubjfreevalueVO[v_subjfreeValue.size()];
					v_subjfreeValue.copyInto(subjfreevaluevos);
					ResubjfreevalueDMO dmo4=new ResubjfreevalueDMO();
					dmo4.insertArray(subjfreevaluevos);
				}
				//5.插入现金流量
				if (v_cashflowScale.size()>0){
					reconcilecfVOs=new ReconcilecfVO[v_cashflowScale.size()];
					v_cashflowScale.copyInto(reconcilecfVOs);
					// Clears the primary key on each cash-flow row, so rows copied from loaded
					// data do not carry an old key into the insert.
					for (int i=0;i<reconcilecfVOs.length;i++)
						reconcilecfVOs[i].setPrimaryKey(null);

					ReconcileCFDMO dmo5=new ReconcileCFDMO();
					dmo5.insertArray(reconcilecfVOs);
				}

			}
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("ReconcileVoucherBO::save(ReconcileVoucherVO voAll) Exception!",e);
		}
		return pk_reconcilesub;
	}

	/**
	 * Both uniqueness checks run over the whole array before any insert, so one duplicate stops
	 * the entire batch. The saves then run one by one, and an exception stops the entries after
	 * it.
	 */
	public void saveBatch(ReconcileVoucherVO[] voAlls) throws BusinessException{
		//1.判断条件的唯一性
		checkIsUnitRepeat(voAlls);
		checkIsNumberRepeat(voAlls);
		//2.save
		if (voAlls!=null&&voAlls.length>0){
			for (int i=0;i<voAlls.length;i++)
				save(voAlls[i]);
		}
	}

	/**
	 * Deletes the old setup completely, then inserts the new one as fresh rows. The new parent
	 * gets a new key; save returns it, but update discards it.
	 */
	public void update(ReconcileVoucherVO voAllOld,ReconcileVoucherVO voAllNew) throws BusinessException{
		//1.delete
		delete(voAllOld);
		//2.save
		save(voAllNew);
	}

	/**
	 * 按业务编码、本方与对方账簿查询勾兑录入凭证，未找到时返回null。
	 */
	public ReconcileVoucherVO[] getReconcileVoucherVOsByCodeAndCorp(String businessCode,String pk_selfglorgbook,String pk_otherglorgbook) throws BusinessException{
		// Resolves the matching parent keys, loads each parent with its own findByPrimaryKey call,
		// and hands the parents to getReconcileVoucherVOsBySubVOs. A BusinessException raised
		// there is wrapped a second time by the catch below.
		try{
			ReconcilesubDMO subdmo=new ReconcilesubDMO();
			String[] pk_reconcilesubs=subdmo.queryPkByCodeAndCorp(businessCode,pk_selfglorgbook,pk_otherglorgbook);
			if (pk_reconcilesubs == null || pk_reconcilesubs.length == 0)
				return null;
			ReconcilesubVO[] subVOs = new ReconcilesubVO[pk_reconcilesubs.length];
			for (int i = 0; i < pk_reconcilesubs.length; i++)
				subVOs[i] = (ReconcilesubVO)subdmo.findByPrimaryKey(pk_reconcilesubs[i]);
			return getReconcileVoucherVOsBySubVOs(subVOs);
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(
					"ReconcileVoucherBO::getReconcileVoucherVOsByCodeAndCorp(String businessCode,String pk_selfglorgbook,String pk_otherglorgbook) Exception!",e);
		}
	}
}
