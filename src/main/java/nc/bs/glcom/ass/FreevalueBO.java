/*
 * Maps a set of auxiliary accounting dimensions, each an AssVO pairing a check type with a check
 * value, to one shared freevalue ID, and creates that ID when asked. The lookup first tries an
 * MD5-keyed cache, then BigFreevalueBO, and only then inserts new rows through FreevalueDMO. The
 * class also translates archive codes or names into primary keys for a company, using accessors,
 * FreevalueDMO, or hand-built two-step SQL over a base table and a management table, and
 * translates keys back into code and name. As an IBDOperate listener, beforeOperate and
 * afterOperate carry archive edits into stored freevalue rows and into GlAssDetailImpl's copies.
 */
package nc.bs.glcom.ass;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.bd.def.DefdocBO;
import nc.bs.bd.pub.BDOperateContextObject;
import nc.bs.bd.pub.IBDBaseDoc;
import nc.bs.bd.pub.IBDOperateContextObject;
import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.gl.accbook.AssFreevalueBO;
import nc.bs.glcom.balance.PubDAO;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.SystemException;
import nc.impl.gl.accbook.GlAssDetailImpl;
import nc.itf.fi.pub.BDInfo;
import nc.itf.gl.pub.IFreevaluePub;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b09.CumandocVO;
import nc.vo.bd.b09.CustManVO;
import nc.vo.bd.b28.CostsubjVO;
import nc.vo.bd.def.DefdocVO;
import nc.vo.bd.invdoc.InvmandocVO;
import nc.vo.bd.service.IBDOperate;
import nc.vo.gl.pubvoucher.FreevalueVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.ass.BigAssMD5Util;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.SuperVO;
import nc.vo.trade.bdinfo.BdinfoUtil;

import u8c.vo.pub.MapList;

/**
 * Holds no fields: each method builds its own FreevalueDMO, PubDAO, BaseDAO or BigFreevalueBO, so
 * calls share nothing except the static caches reached through AssFreevalueBO and
 * BigFreevalueMD5DataCache.
 */
@SuppressWarnings("unchecked")
public class FreevalueBO implements IBDOperate, IFreevaluePub{


	/**
	 * 判断是否是常用辅助核算项,如果不在常用辅助核算缓存MAP中，就插入缓存
	 * @param assvos
	 * @return 缓存已满时返回false
	 */
	private boolean isCommonQuery(AssVO[] assvos) throws BusinessException{
		// The flag is never reassigned, so the result is true unless the input is null or empty,
		// or the shared cache already holds 20 entries when a check type not yet cached turns up.
		boolean isFromAssDetail = true;
		if(assvos==null||assvos.length==0){
			return false;
		}
		for (int i = 0; i < assvos.length; i++) {
			// Each check type not already a key of the shared map is inserted on its own, through
			// a new AssFreevalueBO. If getCommAssMapCache returns null, nothing is inserted for
			// that element and the loop goes on.
			if(AssFreevalueBO.getCommAssMapCache()!=null&&!AssFreevalueBO.getCommAssMapCache().containsKey(
						assvos[i].m_pk_checktype)){
					// Early exit at 20 entries: types added earlier in this same loop stay in the
					// cache. For example, with 19 cached and two new types, the first is added and
					// the second makes the method return false.
					if(AssFreevalueBO.getCommAssMapCache().size()==20){
						return false;
					}
					AssFreevalueBO ab = new AssFreevalueBO();
					ab.insertCommAssMap(new AssVO[]{assvos[i]});
				}
		}
		return isFromAssDetail;
	}
	
	/**
	 * <p>
	 * 根据一组核算维取得辅助核算ID，不存在且要求插入时插入新记录
	 * <p>
	 * 
	 */
	public String getAssID_RequiresNew(AssVO[] assvos, Boolean blnInsert,String smd5)
		throws GLBusinessException {

	// Resolves the ID for one dimension combination, or inserts it. A nonblank smd5 digest from
	// the caller selects a lookup by digest, otherwise the lookup compares the VOs. getAssID and
	// getAutoAssID reach this method remotely with a digest that BigAssMD5Util computed on the VOs
	// before getRealAssVO normalised them.
	BigFreevalueBO bigbo = new BigFreevalueBO();
	
	try {
		// Empty input gives an empty string here, while getAssID gives null for the same input.
		if ((assvos == null) || (assvos.length == 0))
			return new String("");

		// 创建对FREEVALUE数据库操作的DMO对象
		FreevalueDMO freevalueDMO = new FreevalueDMO();

		// 对传入的assvos进行空值判断
		assvos = getRealAssVO(assvos);

		// 设置ID值为空
		String intID="";

		// The digest is used exactly as passed and is not recomputed from the normalised assvos. A
		// whitespace-only digest counts as absent.
		if (null!=smd5&&smd5.trim().length()>0){
			intID= bigbo.getID(smd5);
		}else{
			// 根据传入数值判断ID值是否存在，如果存在则返回ID,如果不存在且参数指定要插入,则插入该组核算维的值
			intID = bigbo.getID(assvos);
		}

		// blnInsert must not be null, because it is unboxed on this branch. With blnInsert false,
		// a miss returns whatever BigFreevalueBO gave back, null or empty, so callers must treat
		// both as "not found".
		if (intID == null || intID.equals("")) {
			if (!blnInsert.booleanValue()) {
				return intID;
			} else {
				// 通过合法VO数组获取数组长度
				int intCount = assvos.length;

				// 得到系统下一个可用的assoid，也即表示插入的记录的ID
				String assID = freevalueDMO.getAssOID();

				// 在这里构造要INSERT到表里的多条记录,通过写一个私有方法

				FreevalueVO[] freevalues = buildFreevalueVOSByAssVOS(assvos, intCount, assID);

				// 通过DMO向表中插入记录,成功时会返回一个下一个可用ID值
				String tmpID = bigbo.insert(assID, freevalues, freevalueDMO);
				// When insert reports no ID, the freshly allocated assID is returned. Otherwise
				// the reported ID is used, and it may differ from assID.
				if(null == tmpID || tmpID.trim().length() <= 0)
					return assID;
				return tmpID;
			}
		} else {
			return new String(intID);
		}
	} catch (Exception e) {
		// Every failure, including one from building the rows, is logged and rethrown as
		// GLBusinessException. The message carries the method prefix plus the cause's message.
		Logger.error(e);
		throw new GLBusinessException(
			"FreevalueBO::getAssID_RequiresNew() Exception!" + e.getMessage(),
			e);
	}
}

	/**
	 * <p>
	 * 根据一组核算维取得辅助核算ID，不存在且要求插入时插入新记录
	 * <p>
	 * 
	 */
	public String getAssID_RequiresNew(AssVO[] assvos, Boolean blnInsert)
		throws GLBusinessException {

	// Same flow as the variant that takes a digest, but the existing-ID check always compares the
	// VOs through BigFreevalueBO.getID(AssVO[]).
	BigFreevalueBO bigbo = new BigFreevalueBO();
	
	try {
		if ((assvos == null) || (assvos.length == 0))
			return new String("");

		// 创建对FREEVALUE数据库操作的DMO对象
		FreevalueDMO freevalueDMO = new FreevalueDMO();

		// 对传入的assvos进行空值判断
		assvos = getRealAssVO(assvos);

		// 设置ID值为空
		String intID="";

		intID = bigbo.getID(assvos);

		if (intID == null || intID.equals("")) {
			if (!blnInsert.booleanValue()) {
				return intID;
			} else {
				// 通过合法VO数组获取数组长度
				int intCount = assvos.length;

				// 得到系统下一个可用的assoid，也即表示插入的记录的ID
				String assID = freevalueDMO.getAssOID();

				FreevalueVO[] freevalues = buildFreevalueVOSByAssVOS(assvos, intCount, assID);

				String tmpID = bigbo.insert(assID, freevalues, freevalueDMO);
				if(null == tmpID || tmpID.trim().length() <= 0)
					return assID;
				return tmpID;
			}
		} else {
			return new String(intID);
		}
	} catch (Exception e) {
		Logger.error(e);
		throw new GLBusinessException(
			"FreevalueBO::getAssID_RequiresNew() Exception!" + e.getMessage(),
			e);
	}
}

	//将AssVO变为FreevalueVO的方法
private FreevalueVO[] buildFreevalueVOSByAssVOS(AssVO[] assvos, int intCount,
			String assID) throws GLBusinessException {
		// Builds one FreevalueVO per dimension. All rows share assID as the freevalue ID, so
		// together they form one stored combination.
		FreevalueVO[] freevalues = new FreevalueVO[assvos.length];
		// Records the check types already seen so that a combination cannot name the same type
		// twice. With types [T1, T2, T1], the third element raises a localised GLBusinessException
		// that embeds T1.
		HashMap typeMap=new HashMap();
		
		// Iterates up to intCount rather than the array length. Both callers pass assvos.length,
		// so the two bounds agree.
		for (int i = 0; i < intCount; i++) {
			freevalues[i] = new FreevalueVO();

			freevalues[i].setFreevalueid(assID);
			

			Object value=typeMap.get(assvos[i].getPk_Checktype());
			if(value!=null&&value.toString().equals(assvos[i].getPk_Checktype()))
				throw new GLBusinessException(
						NCLangResOnserver.getInstance().getStrByID("2002033381",
								"UPP2002033381-000003")
								+ value
								+ NCLangResOnserver.getInstance().getStrByID("2002033381",
								"UPP2002033381-000004")
								);
			
			
			typeMap.put(assvos[i].getPk_Checktype(),assvos[i].getPk_Checktype());
			
			// Check type and value are copied as given. A blank value has already been replaced by
			// FreevalueDMO.NULLPARA in getRealAssVO.
			freevalues[i].setChecktype(assvos[i].getPk_Checktype());
			freevalues[i].setCheckvalue(assvos[i].getPk_Checkvalue());

			// 如果VO中code和name都有值，则不需要再去库中查询了
			if (assvos[i].getCheckvaluecode()!=null
					&&assvos[i].getCheckvaluename()!=null
					&&assvos[i].getCheckvaluecode().trim().length()!=0
					&&assvos[i].getCheckvaluename().trim().length()!=0) {
				// Code and name from the caller are kept only when both are nonblank. If either is
				// blank, both are fetched again through getCodeNameByValuePk, whose results may be
				// null.
				freevalues[i].setValuecode(assvos[i].getCheckvaluecode());
				freevalues[i].setValuename(assvos[i].getCheckvaluename());
			} else {
				// 设置辅助项档案代码和名称

				String[] strTemp = getCodeNameByValuePk(assvos[i]
						.getPk_Checktype(), assvos[i].getPk_Checkvalue());
				freevalues[i].setValuecode(strTemp[0]);// 设置辅助档案的代码
				freevalues[i].setValuename(strTemp[1]);// 设置辅助档案的名称
			}

			// Every row stores the size of the whole combination, so a three-dimension combination
			// writes 3 on each of its three rows.
			freevalues[i].setCheckcount(new Integer(intCount));

		}
		return freevalues;
	}
	
	/**
	 * Two-level lookup. The MD5 of the VO array keys BigFreevalueMD5DataCache; on a miss, the
	 * remote IFreevaluePub resolves or inserts the ID and the result is cached under the same
	 * digest.
	 */
	public String getAssID(AssVO[] assvos, Boolean blnInsert) throws GLBusinessException {
		String result = "";
		try {
			if ((assvos == null) || (assvos.length == 0)) {
				// Null or empty input yields null, not the empty string that getAssID_RequiresNew
				// returns.
				return null;
			}
			String assid = "";
			String smd5 = new BigAssMD5Util().getMD5ByAssvos(assvos);
			assid = BigFreevalueMD5DataCache.getInstance().get(smd5);	
			// A blank cached value counts as a miss, so a cached empty result from an earlier call
			// with blnInsert false still goes to the remote service next time.
			if (null != assid && assid.trim().length() != 0) {
				result = assid;
			} else {
				result = GLPubProxy.getRemoteFreevaluePub().getAssID_RequiresNew(assvos, blnInsert,smd5);
				// The put happens whatever the result, including an empty one when nothing was
				// found and blnInsert was false.
				BigFreevalueMD5DataCache.getInstance().put(smd5, result);
			}
			return result;
		} catch (BusinessException e) {
			Logger.error("FreevalueBO::getAssID() Exception ！ " + e.getMessage());
			throw new GLBusinessException(e);
		}
	}
	
	//不读缓存，直接取ID
	public String getAutoAssID(AssVO[] assvos, Boolean blnInsert) throws GLBusinessException {
		// Skips the cache read and always asks the remote service. It still writes the answer into
		// the cache, replacing any stale entry for that digest.
		String result = "";
		try {
			if ((assvos == null) || (assvos.length == 0)) {
				return null;
			}
			String smd5 = new BigAssMD5Util().getMD5ByAssvos(assvos);

			// The digest is computed here from the caller's VOs, exactly as in getAssID, so both
			// methods key the cache the same way.
			result = GLPubProxy.getRemoteFreevaluePub().getAssID_RequiresNew(assvos, blnInsert,smd5);
			//得到后放入缓存
			BigFreevalueMD5DataCache.getInstance().put(smd5, result);
			return result;
		} catch (BusinessException e) {
			Logger.error("FreevalueBO::getAssID() Exception ！ " + e.getMessage());
			throw new GLBusinessException(e);
		}
	}
	
	/**
	 * The caller supplies the digest and is expected to compute it from these same assvos. Nothing
	 * checks that the two match, and assvos is not checked for emptiness here.
	 */
	public String getAssID(AssVO[] assvos, Boolean blnInsert,String smd5) throws GLBusinessException {
		String result = "";
		try {
			String assid = "";

			assid = BigFreevalueMD5DataCache.getInstance().get(smd5);		
			if (null != assid && assid.trim().length() != 0) {
				result = assid;
			} else {
				// On a miss, smd5 is passed on, so the remote side looks the combination up by
				// digest, not by comparing VOs.
				result = GLPubProxy.getRemoteFreevaluePub().getAssID_RequiresNew(assvos, blnInsert,smd5);
				BigFreevalueMD5DataCache.getInstance().put(smd5, result);
			}
			
			return result;
		} catch (BusinessException e) {
			Logger.error("FreevalueBO::getAssID() Exception ！ " + e.getMessage());
			throw new GLBusinessException(e);
		}
	}

	/**
	 * <p>
	 * 根据传入的一组AssVO数组,查找每一项数据库是否有同样的记录
	 * 返回ID数组
	 * <p>
	 * 
	 */
	public String[] getAssIDs(AssVO[] assvos) throws GLBusinessException {
		// Delegates the whole array to FreevalueDMO.getIDs. Any exception is logged and wrapped
		// with a fixed message.
		try {
			// 创建对FREEVALUE数据库操作的DMO对象
			FreevalueDMO freevalueDMO = new FreevalueDMO();

			return freevalueDMO.getIDs(assvos);

		} catch (Exception e) {
			// 记录日志
			Logger.error(e);
			throw new GLBusinessException(
				"FreevalueBean::findByPrimaryKey(FreevaluePK) Exception!",
				e);
		}
	}
	
	/**
	 * <p>
	 * 根据传入的一组AssVO数组,查找每一项数据库是否有同样的记录
	 * 返回ID数组
	 * 根据公司查询核算维ID
	 * <p>
	 * 
	 */
	public String[] getAssIDsbyCorp(AssVO[] assvos,String pk_corp) throws GLBusinessException {
		// Same as getAssIDs, but the search is restricted to pk_corp by FreevalueDMO.getIDsbycorp.
		try {
			// 创建对FREEVALUE数据库操作的DMO对象
			FreevalueDMO freevalueDMO = new FreevalueDMO();

			return freevalueDMO.getIDsbycorp(assvos,pk_corp);

		} catch (Exception e) {
			// 记录日志
			Logger.error(e);
			throw new GLBusinessException(
				"FreevalueBean::findByPrimaryKey(FreevaluePK) Exception!",
				e);
		}
	}

	/**
		 * <p>
		 * 取每组核算维的ID
		 * <p>
		 * @param aryAssVOs
		 * @return String[]
		 * @throws GLBusinessException
		 */
		public String[] getAssSigleIDs(ArrayList aryAssVOs) throws GLBusinessException {
			// Each list element must be an AssVO[]. The result keeps the input positions, and null
			// or empty elements leave null in their slot.
			if ((aryAssVOs == null) || (aryAssVOs.size() == 0)) {
				return null;
			}
			String[] retIDs = new String[aryAssVOs.size()];
			try {
				// Insertion is always requested, so every nonempty combination in the list comes
				// back with an ID, new or existing.
				Boolean bl = new Boolean(true) ;
				for (int i = 0; i < aryAssVOs.size(); i++) {
					if ((aryAssVOs.get(i) == null)
							|| (((AssVO[]) aryAssVOs.get(i)).length == 0)) {
						continue;
					}
					String id = null;
					// Goes through getAssID, so the MD5 cache and the remote service are used for
					// each element in turn.
					id = getAssID((AssVO[]) aryAssVOs.get(i), bl);
					retIDs[i] = id;
				}
				return retIDs;
			} catch (Exception e) {
				Logger.error(e);
				throw new GLBusinessException(
					"FreevalueBean::getAssSigleIDs(ArrayList) Exception!",
					e);
			}
		}
	
	/**
	 * <p>
	 * 根据传入的辅助项目PK及辅助核算档案的PK,得到相应的辅助档案的代码和名称
	 * 
	 * 数组返回0的代码为代码/1为名称
	 * 
	 * 编码和名称可为null
	 * 
	 * <p>
	 */

	public String[] getCodeNameByValuePk(String pk_bdinfo, String pk_value)
			throws GLBusinessException {
		
		// A non-null type with a null value short-circuits to {null, null}. A null pk_bdinfo
		// passes this check and fails on the first equals call below, which is reported as
		// GLBusinessException.
		if (pk_bdinfo != null && pk_value == null) {
			return new String[] { null, null };
		}

		BdinfoVO info = null;

		String[] retCodeName = new String[2];
		
		BdinfoUtil util = new BdinfoUtil();

		try {
			// k only numbers the progress messages in the info log.
			int k=1;
			Logger.info("辅助核算类型PK:" + pk_bdinfo);
			// These three check-type PKs are refused outright with a localised message. The
			// refusal is also caught below and rewrapped with the same message.
			if (pk_bdinfo.equals("00010000000000000048")
				|| pk_bdinfo.equals("00010000000000000032")
				|| pk_bdinfo.equals("00010000000000000003")) {
				throw new GLBusinessException(
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000667"));
			}
			// For these check types the code and name come from BdinfoUtil.getBDBaseDoc. A missing
			// document still returns the two-slot array, with both slots null.
			if (pk_bdinfo.equals("00010000000000000071")
				||  pk_bdinfo.equals("00010000000000000072")
				||  pk_bdinfo.equals("00010000000000000073")
				||  pk_bdinfo.equals(
						//存货
					"UAP00000000000invass")
				||	pk_bdinfo.equals("00010000000000000014")  
				||	//项目
					pk_bdinfo.equals("UAP00000000000jobass")
				) {
					IBDBaseDoc doc = util.getBDBaseDoc(pk_bdinfo, pk_value);
					if(doc!=null){
						retCodeName[1]=doc.getName();
						Logger.info("name:"+retCodeName[1]);
						retCodeName[0]=doc.getCode();
						Logger.info("code:"+retCodeName[0]);
					}
					return retCodeName;
			}
			Logger.info(k++);
			new BDInfo();
			// Other types need their definition, found by primary key through BDInfo. The
			// definition's bdcode prefix and table metadata decide the lookup path below.
			info=BDInfo.findSubjBdinfoVOByPrimaryKey(pk_bdinfo);
			if(info==null){
				getRealBdInfo(pk_bdinfo);
			}
			//以“J”为前缀的是业务档案。
			if(info.getBdcode().startsWith("J")){
				// Definitions whose bdcode starts with J take the same getBDBaseDoc path as the
				// listed types above.
				IBDBaseDoc doc = util.getBDBaseDoc(pk_bdinfo, pk_value);
				if(doc!=null){
					retCodeName[1]=doc.getName();
					Logger.info("name:"+retCodeName[1]);
					retCodeName[0]=doc.getCode();
					Logger.info("code:"+retCodeName[0]);
				}
				return retCodeName;
			}
			// A D prefix sends the lookup to DefdocBO, keyed by the value PK alone. If no DefdocVO
			// is found, {null, null} is returned.
			if (info.getBdcode().startsWith("D")) {
				// 自定义档案
				DefdocBO docBO = new DefdocBO();
				String[] pkCodeName = null;
				DefdocVO vo = docBO.findByPrimaryKey(pk_value);
				if (vo == null) {
					return new String[] { null, null };
				}

				// Holds pk, code and name, but only the code and name are handed back, in the
				// usual {code, name} order.
				pkCodeName = new String[3];
				pkCodeName[0] = pk_value;
				pkCodeName[1] = vo.getDoccode();
				pkCodeName[2] = vo.getDocname();

				if (pkCodeName != null) {
					return new String[] { pkCodeName[1], pkCodeName[2] };
				} else {
					return new String[] { pk_value, pk_value };
				}

			} 
			Logger.info(k++);
			if (info == null) {
				return null;
			}
			String result[] = null;

			  
			// Generic path: the definition supplies the table name and the pk, code and name
			// columns, and FreevalueDMO reads the code and name of the row whose key is pk_value.
			String tableName = info.getTablename();

			String pkField = info.getTablepkname();
			String codeField = info.getCodefieldname();
			String nameField = info.getNamefieldname();
			info.getCorpfieldname();

			// All four metadata fields are required. If any one is null, the lookup fails with a
			// localised message instead of running an incomplete query.
			if (tableName == null
				|| pkField == null
				|| codeField == null
				|| nameField == null) {
				throw new GLBusinessException(
					NCLangResOnserver.getInstance().getStrByID("2002033381",
							"UPP2002033381-000002"));
			}
			Logger.info(k++);
			FreevalueDMO freevalueDMO = new FreevalueDMO();
			result =
				freevalueDMO.getValueCodeNameByPk(
					tableName,
					pkField,
					codeField,
					nameField,
					pk_value);

			return result;
		} catch (Exception e) {
			// Every exception, including the GLBusinessExceptions raised above, is rewrapped with
			// its message and its cause kept.
			throw new GLBusinessException(e.getMessage(), e);
		}
	}

	/**
	 * <p>
	 * 根据AssVO和公司PK得到该公司的AssVO
	 * 
	 * 如果没有得到该公司的PK,返回null,调用它的方法上要处理此情况
	 * <p>
	 */
	private AssVO[] getCorpSpeciallizedAssVO(AssVO[] vos, String pk_corp) throws GLBusinessException {

		// Rewrites the VOs in place. Each check value becomes the key that the accessor finds in
		// pk_corp for the same code. If any code has no match, null is returned, and the VOs
		// before it have already been changed.
		if ((vos == null) || vos.length == 0) {
			return null;
		}
		for (int i = 0; i < vos.length; i++) {
			String typePk = vos[i].getPk_Checktype();

			String valueCode = vos[i].getCheckvaluecode();

			String valuePk = getValuePkByValueCodeNew(typePk,pk_corp,valueCode);

			if (valuePk == null) {
				return null;
			}

			vos[i].setPk_Checkvalue(valuePk);
		}

		return vos;
	}

	/**
	 * Runs queryAll, then the company translation, then getAssID with insertion on. If the
	 * translation returns null, getAssID gets null and returns null as well.
	 */
	public String getCorpSpeciallizedID(String pk_corp, String id) throws GLBusinessException{

		//根据传入的ID得到AssVO
		AssVO[] assvos1 = queryAll(id);

		// 根据得到的AssVO与公司PK转换得到新的AssVO
		AssVO[] assvos2 = getCorpSpeciallizedAssVO(assvos1, pk_corp);

		// 根据新的AssVO得到新的assid
		return getAssID(assvos2, new Boolean(true));
	}

	// 转义SQL字符串常量中的单引号
	private String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal. For example
		// a'b becomes a''b, and null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 支持客户、供应商专业化,根据传入的Code得到管理档案PK
	 */
    private String getCustSuppPk(String basTable, String mngTable,
            String basPkField, String mngPkField, String codeFiled,
            String valueCode, String pk_corp, boolean blnCustomer)
            throws Exception {
        // First query: the base-table row with the given code that belongs to the shared corp
        // '0001' or to pk_corp. Rows are sorted by pk_corp descending, and only the first row's
        // key is used.
        pk_corp = escapeSql(pk_corp);
        
        // 当前查询结果
        ArrayList res1 = null;

        // 当前数据库操纵的DMO对象
        PubDAO pubDMO = new PubDAO();
        
        String sql1 = "select " + basPkField + " from " + basTable
				+ " where " + codeFiled + "='" + escapeSql(valueCode)
				+ "' and (pk_corp='0001' or pk_corp='" + pk_corp
				+ "') order by pk_corp desc";

        res1 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql1);

        // 基本档案表中主键
        String pk_bas = null;
        // If no base row matches, null is returned and the management query is skipped.
        if ((res1 != null) && (res1.size() > 0)) {
            pk_bas = String.valueOf(((Object[]) res1.get(0))[0]);

        } else {
            // 没有找到，则返回null
            return null;
        }

        // Second query: the management row for that base key, restricted to exactly pk_corp.
        String sql2 = "select " + mngPkField + " from " + mngTable
                + " where " + basPkField + "='" + pk_bas + "' and pk_corp='"
                + pk_corp + "'";

        // The custflag filter splits the management rows. With blnCustomer true, flags '1' and '3'
        // are excluded; with false, only '1' or '3' are kept. Callers choose the split by check
        // type.
        if (blnCustomer)
            sql2 = sql2 + " and custflag<>'1' and custflag<>'3' ";
        else
            sql2 = sql2 + " and (custflag='1' or custflag='3') ";

        ArrayList res2 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql2);

        // 管理档案表中主键
        String pk_mng = null;
        // Only the first management row is used. If there is none, null is returned.
        if ((res2 != null) && (res2.size() > 0)) {
            pk_mng = String.valueOf(((Object[]) res2.get(0))[0]);
        }
        return pk_mng;
    }

    /**
     * <p>
     * 支持客户、供应商专业化,根据传入的Code得到新的PK
     * <p>
     * 
     */
    private String[][] getCustSuppPks(String basTable, String mngTable,
            String basPkField, String mngPkField, String codeFiled,
            String[] valueCodes, String pk_corp, boolean blnCustomer)
            throws Exception {
        // Batch form of getCustSuppPk. Base rows matching any of the codes give a base-key-to-code
        // table ht and a quoted key list, and the management query then maps each management key
        // back to its code.
        pk_corp = escapeSql(pk_corp);

        // 当前查询结果
        ArrayList res1 = null;

        // 当前数据库操纵的DMO对象
        PubDAO pubDMO = new PubDAO();

        // 基本档案表中主键
        String pk_bas = null;

        String pkbas = null;
        String code = null;
        Hashtable ht = new Hashtable();

        // getValuesFromStrArray escapes and quotes the codes, so {"C1","C2"} becomes IN
        // ('C1','C2').
        String sql1 = "select " + basPkField + "," + codeFiled
                + " from " + basTable + " where " + codeFiled + " in ("
                + getValuesFromStrArray(valueCodes)
                + ") and (pk_corp='0001' or pk_corp='" + pk_corp
                + "') order by pk_corp desc";
        res1 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql1);

        if ((res1 != null) && (res1.size() > 0)) {

            for (int i = 0; i < res1.size(); i++) {

                pkbas = String.valueOf(((Object[]) res1.get(i))[0]);
                code = String.valueOf(((Object[]) res1.get(i))[1]);

                if (pkbas != null)
                    ht.put(pkbas, code);

                // Builds the second query's key list one key at a time. Keys p1 and p2 give
                // 'p1','p2'.
                if (pk_bas == null)
                    pk_bas = "'"
                            + String.valueOf(((Object[]) res1.get(i))[0])
                            + "'";
                else
                    pk_bas = pk_bas + ",'"
                            + String.valueOf(((Object[]) res1.get(i))[0])
                            + "'";
            }

        } else {
            // 没有找到，则返回null
            return null;
        }

        String sql2 = "select " + mngPkField + "," + basPkField
                + " from " + mngTable + " where " + basPkField + " in ("
                + pk_bas + ") and pk_corp='" + pk_corp + "'";

        if (blnCustomer)
            sql2 = sql2 + " and custflag<>'1' and custflag<>'3' ";
        else
            sql2 = sql2 + " and (custflag='1' or custflag='3') ";

        ArrayList res2 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql2);

        // 管理档案表中主键
        String[][] pk_mng = null;
        if ((res2 != null) && (res2.size() > 0)) {

            // Each result row is {management key, code}, with one row per management record found.
            // Codes that have no record in pk_corp simply produce no row.
            pk_mng = new String[res2.size()][2];

            for (int i = 0; i < res2.size(); i++) {

                pk_mng[i][0] = String.valueOf(((Object[]) res2.get(i))[0]);
                //用基本档案主键对照出编码
                pkbas = String.valueOf(((Object[]) res2.get(i))[1]);

                // The code is recovered through ht from the base key that the management row
                // points to.
                pk_mng[i][1] = (String) ht.get(pkbas);

            }

        }
        return pk_mng;
    }
	

	/**
	 * <p>
	 * 根据传入的VO数组,取每一个AssVO对应的Assid,放在数组ArrayList中返回
	 * <p>
	 */
	public ArrayList getGroupAssIDs(AssVO[] assvos) throws GLBusinessException {

		// Looks up each dimension on its own, so slot i of the list holds the String[] that getIDs
		// returns for the one-element array {assvos[i]}.
		ArrayList aryList = new ArrayList(assvos.length);

		try {

			// 创建对FREEVALUE数据库操作的DMO对象
			FreevalueDMO freevalueDMO = new FreevalueDMO();

			for (int i = 0; i < assvos.length; i++) {

				aryList.add(i,freevalueDMO.getIDs(new AssVO[] { assvos[i] }));
			}

			return aryList;

		} catch (Exception e) {
			// 记录日志
			Logger.error(e);
			throw new GLBusinessException(
				"FreevalueBean::getGroupAssIDs(AssVO[]) Exception!",
				e);
		}
	}
    /**
     * Same two-step lookup as getSpecialPk, but neither query is filtered by company.
     */
    private String getItemPK(String basTable, String mngTable,
            String basPkField, String mngPkField, String codeFiled,
            String valueCode, String pk_corp) throws Exception {

        // 当前查询结果
        ArrayList res1 = null;

        // 当前数据库操纵的DMO对象
        PubDAO pubDMO = new PubDAO();

       
        // Matches the code exactly and takes the first base row returned, with no ordering.
        String sql1 = "select " + basPkField + " from " + basTable
                + " where " + codeFiled + "='" + escapeSql(valueCode)
                + "' ";
        res1 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql1);

        // 基本档案表中主键
        String pk_bas = null;
        if ((res1 != null) && (res1.size() > 0)) {
            pk_bas = String.valueOf(((Object[]) res1.get(0))[0]);

        } else {
            // 没有找到，则返回null
            return null;
        }

        String sql2 = "select " + mngPkField + " from " + mngTable
                + " where " + basPkField + "='" + pk_bas + "' ";

        ArrayList res2 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql2);

        // 管理档案表中主键
        String pk_mng = null;
        if ((res2 != null) && (res2.size() > 0)) {
            pk_mng = String.valueOf(((Object[]) res2.get(0))[0]);
        }
        return pk_mng;
    }

    /**
     * <p>
     * 根据传入的编码数组得到管理档案PK
     * <p>
     * 
     */
    private String[][] getItemPKs(String basTable, String mngTable,
            String basPkField, String mngPkField, String codeFiled,
            String[] valueCodes, String pk_corp) throws Exception {

        // 当前查询结果
        ArrayList res1 = null;

        // 当前数据库操纵的DMO对象
        PubDAO pubDMO = new PubDAO();

        // 基本档案表中主键
        String pk_bas = null;

        // Batch form of getItemPK, with no company filter. Rows are {management key, code}. The
        // result is null when no base rows match, and also when none of them has a management row.
        String pkbas = null;
        String code = null;
        Hashtable ht = new Hashtable();

        String sql1 = "select " + basPkField + "," + codeFiled
                + " from " + basTable + " where " + codeFiled  + " in ("
                + getValuesFromStrArray(valueCodes) + ") ";
        res1 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql1);

        if ((res1 != null) && (res1.size() > 0)) {

            for (int i = 0; i < res1.size(); i++) {

                pkbas = String.valueOf(((Object[]) res1.get(i))[0]);
                code = String.valueOf(((Object[]) res1.get(i))[1]);

                if (pkbas != null)
                    ht.put(pkbas, code);

                // Collects the base keys as a quoted list for the IN clause of the second query.
                if (pk_bas == null)
                    pk_bas = "'" + String.valueOf(((Object[]) res1.get(i))[0]) + "'";
                else
                    pk_bas = pk_bas + ",'" + String.valueOf(((Object[]) res1.get(i))[0]) + "'";
            }
            
            String[][] pk_mng = null;

            String sql2 = "select " + mngPkField + "," + basPkField
                    + " from " + mngTable + " where " + basPkField
                    + " in (" + pk_bas + ") ";

            ArrayList res2 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql2);

            // 管理档案表中主键
            if ((res2 != null) && (res2.size() > 0)) {

                pk_mng = new String[res2.size()][2];

                for (int i = 0; i < res2.size(); i++) {

                    pk_mng[i][0] = String.valueOf(((Object[]) res2.get(i))[0]);
                    //用基本档案主键对照出编码
                    pkbas = String.valueOf(((Object[]) res2.get(i))[1]);

                    pk_mng[i][1] = (String) ht.get(pkbas);

                }

            }
            return pk_mng;

        } else {
            // 没有找到，则返回null
            return null;
        }
    }
    

	/**
	 * <p>
	 * 通过辅助核算项目的编码得到其PK
	 * <p>
	 */
	public String getPkBdinfoByCode(String bdcode) throws GLBusinessException {
		// Delegates to FreevalueDMO. On failure only the message is carried into the
		// GLBusinessException.
		String result = null;

		try {
			FreevalueDMO freevalueDMO = new FreevalueDMO();
			result = freevalueDMO.getPkBdinfoByCode(bdcode);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}

		return result;
	}

	/**
	  * <p>
	  * 通过辅助核算项目的名称得到其PK
	  * <p>
	  */
		 public String getPkBdinfoByName(String bdname) throws GLBusinessException {
			 // Same as getPkBdinfoByCode, but the match is on the name.
			 String result = null;

			 try {
				 FreevalueDMO freevalueDMO = new FreevalueDMO();
				 result = freevalueDMO.getPkBdinfoByName(bdname);
			 } catch (Exception e) {
				 throw new GLBusinessException(e.getMessage());
			 }

			 return result;
		 }
   
	/**
	 * <p>
	 * 得到对应企业的对应用户的权限ID表
	 * <p>
	 */
	public String getPowerIdTable(
		AssVO[] assvos,
		String pk_corp,
		String userID,
		Hashtable h, String[] pkglorgbooks)
		throws GLBusinessException {

		// Passes everything through to FreevalueDMO.getPowerIdTable, including the h table and the
		// glorgbook keys, and wraps any exception.
		try {

			// 创建对FREEVALUE数据库操作的DMO对象
			FreevalueDMO freevalueDMO = new FreevalueDMO();

			return freevalueDMO.getPowerIdTable(assvos, pk_corp, userID, h,pkglorgbooks);

		} catch (Exception e) {
			// 记录日志
			Logger.error(e);
			throw new GLBusinessException(
				"FreevalueBean::getIDTable(assvos,pk_corp,userID,h) Exception!",
				e);
		}
	}

	//对传入的assvos进行空值判断
	private AssVO[] getRealAssVO(AssVO[] vos)throws Exception{
		// Normalises in place: a null, blank or marker value becomes FreevalueDMO.NULLPARA, and
		// its code and name are cleared. Lookup and insert therefore see a single form of "no
		// value", so "  " and null are stored alike.
		if ((vos == null) || (vos.length == 0)) {
			return null;
		}else{
			for (int i = 0; i < vos.length; i++) {
				// 核算值为空时统一置为空值标记
				if(vos[i].getPk_Checkvalue() == null || 
						vos[i].getPk_Checkvalue().trim().equals("") || 
						FreevalueDMO.NULLPARA.equals(vos[i].getPk_Checkvalue())){
					vos[i].setPk_Checkvalue(FreevalueDMO.NULLPARA);
					vos[i].setCheckvaluecode(null);
					vos[i].setCheckvaluename(null);
				}
				
			}
		}
		return vos;
	}
	
	/**
	 * Always returns null.
	 */
	private BdinfoVO getRealBdInfo(String pk_bdinfo) throws Exception{
		return null;
	}
	  
	

	/**
	 * <p>
	 * 根据基本档案编码得到该公司的管理档案PK
	 * 
	 * @param basTable
	 * @param mngTable
	 * @param basPkField
	 * @param mngPkField
	 * @param codeFiled
	 * @param valueCode
	 * @param pk_corp
	 * @return String
	 * @throws Exception
	 */
	private String getSpecialPk(
		String basTable,
		String mngTable,
		String basPkField,
		String mngPkField,
		String codeFiled,
		String valueCode,
		String pk_corp) throws Exception {

		// Two-step lookup by code. The base row comes from '0001' or pk_corp, sorted by pk_corp
		// descending with the first row taken, and the management row must belong to exactly
		// pk_corp.
		pk_corp = escapeSql(pk_corp);

		String sql1 = "";

		sql1 = "select "
			+ basPkField
			+ " from "
			+ basTable
			+ " where "
			+ codeFiled
			+ "='"
			+ escapeSql(valueCode)
			+ "' and (pk_corp='0001' or pk_corp='"
			+ pk_corp
			+ "') order by pk_corp desc";

		// 当前查询结果
		ArrayList res1 = null;

		// 当前数据库操纵的DMO对象
		PubDAO pubDMO = new PubDAO();

		res1 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql1);

		// 基本档案表中主键
		String pk_bas = null;

		if ((res1 != null) && (res1.size() > 0)) {

			pk_bas = String.valueOf(((Object[]) res1.get(0))[0]);

		} else {

			// 没有找到，则返回null
			return null;

		}

		String sql2 =
			"select "
				+ mngPkField
				+ " from "
				+ mngTable
				+ " where "
				+ basPkField
				+ "='"
				+ pk_bas
				+ "' and pk_corp='"
				+ pk_corp
				+ "'";

		ArrayList res2 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql2);

		// 管理档案表中主键
		String pk_mng = null;

		if ((res2 != null) && (res2.size() > 0)) {

			pk_mng = String.valueOf(((Object[]) res2.get(0))[0]);

		}

		return pk_mng;

	}
	/**
	 * <p>
	 * 根据基本档案编码得到该公司的管理档案PK,按项目类型过滤
	 * 
	 * @param basTable
	 * @param mngTable
	 * @param basPkField
	 * @param mngPkField
	 * @param codeFiled
	 * @param valueCode
	 * @param pk_corp
	 * @param typename 核算类型
	 * @return String
	 * @throws Exception
	 */
	private String getSpecialPk(
		String basTable,
		String mngTable,
		String basPkField,
		String mngPkField,
		String codeFiled,
		String valueCode,
		String pk_corp,
		String typename) throws Exception {

		pk_corp = escapeSql(pk_corp);

		String sql1 = "";

		// Unless typename is one of the two listed names, it must first resolve to a pk_jobtype in
		// bd_jobtype for pk_corp or '0001'. The base query is then narrowed to that job type, and
		// an unknown name returns null.
		if (!typename.equals("项目辅助核算") && !typename.equals("专项管理档案")) {
			String sql =
				"SELECT pk_jobtype FROM bd_jobtype WHERE (jobtypename = '"
					+ escapeSql(typename)
					+ "' and (pk_corp = '"
					+ pk_corp
					+ "' or pk_corp = '0001') ) "
					+ " order by pk_corp desc";
			ArrayList res = null;
			PubDAO pubDMO = new PubDAO();
			res = (ArrayList) pubDMO.queryVOsBySql(null, null, sql);
			// An empty result or a null first row means the type name is unknown, so there is
			// nothing to look up.
			if (res == null || res.size() == 0 || res.get(0) == null) {
				return null;
			}
			String pk_jobtype = String.valueOf(((Object[]) res.get(0))[0]);
			sql1 =
				"select "
					+ basPkField
					+ " from "
					+ basTable
					+ " where "
					+ codeFiled
					+ "='"
					+ escapeSql(valueCode)
					+ "' and (pk_corp='0001' or pk_corp='"
					+ pk_corp
					+ "') "
					+ " and pk_jobtype = '"
					+ pk_jobtype
					+ "' order by pk_corp desc";
		} else {
			// The two listed names skip the job-type filter and search by code alone.
			sql1 = "select "
				+ basPkField
				+ " from "
				+ basTable
				+ " where "
				+ codeFiled
				+ "='"
				+ escapeSql(valueCode)
				+ "' and (pk_corp='0001' or pk_corp='"
				+ pk_corp
				+ "') order by pk_corp desc";
		}

		// 当前查询结果
		ArrayList res1 = null;

		// 当前数据库操纵的DMO对象
		PubDAO pubDMO = new PubDAO();

		res1 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql1);

		// 基本档案表中主键
		String pk_bas = null;

		if ((res1 != null) && (res1.size() > 0)) {

			pk_bas = String.valueOf(((Object[]) res1.get(0))[0]);

		} else {

			// 没有找到，则返回null
			return null;

		}

		String sql2 =
			"select "
				+ mngPkField
				+ " from "
				+ mngTable
				+ " where "
				+ basPkField
				+ "='"
				+ pk_bas
				+ "' and pk_corp='"
				+ pk_corp
				+ "'";

		ArrayList res2 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql2);

		// 管理档案表中主键
		String pk_mng = null;

		if ((res2 != null) && (res2.size() > 0)) {

			pk_mng = String.valueOf(((Object[]) res2.get(0))[0]);

		}

		return pk_mng;

	}

	/**
	 * <p>
	 * 根据传入的Code得到新的PK
	 * <p>
	 */
	private String[][] getSpecialPks( 
		String basTable,
		String mngTable,
		String basPkField,
		String mngPkField,
		String codeFiled,
		String[] valueCodes, 
		String pk_corp) 
		throws Exception {

		// Batch form of getSpecialPk. Unlike getCustSuppPks and getItemPKs, its rows are {code,
		// management key}, with the code recovered from ht through the base key.
		pk_corp = escapeSql(pk_corp);

		String sql1 = "";

		sql1 =
			"select "
				+ basPkField
				+ ","
				+ codeFiled
				+ " from "
				+ basTable
				+ " where "
				+ codeFiled
				+ " in ("
				+ getValuesFromStrArray(valueCodes)
				+ ") and (pk_corp='0001' or pk_corp='"
				+ pk_corp
				+ "') order by pk_corp desc";

		// 当前查询结果
		ArrayList res1 = null;

		// 当前数据库操纵的DMO对象
		PubDAO pubDMO = new PubDAO();

		// 基本档案表中主键
		String pk_bas = null;
		Hashtable ht = new Hashtable();
		String pkbas = null;
		String code = null;

		res1 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql1);

		if ((res1 != null) && (res1.size() > 0)) {

			for (int i = 0; i < res1.size(); i++) {
				pkbas = String.valueOf(((Object[]) res1.get(i))[0]);
				code = String.valueOf(((Object[]) res1.get(i))[1]);

				if (pkbas != null)
					ht.put(pkbas, code);

				if (pk_bas == null)
					pk_bas =
							"'"
								+ String.valueOf(((Object[]) res1.get(i))[0])
								+ "'";
				else
					pk_bas =
						pk_bas
							+ ",'"
							+ String.valueOf(((Object[]) res1.get(i))[0])
							+ "'";

			}
		} else {
			// 没有找到，则返回null
			return null;
		}

		String sql2 =
			"select "
				+ mngPkField
				+ ","
				+ basPkField
				+ " from "
				+ mngTable
				+ " where "
				+ basPkField
				+ " in ("
				+ pk_bas
				+ ") and pk_corp='"
				+ pk_corp
				+ "'";

		ArrayList res2 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql2);

		// 管理档案表中主键
		String[][] pk_mng = null;

		if ((res2 != null) && (res2.size() > 0)) {

			pk_mng = new String[res2.size()][2];

			for (int i = 0; i < res2.size(); i++) {

				// Column 1 takes the management key and column 0 the code, which is the reverse of
				// the other batch helpers.
				pk_mng[i][1] = String.valueOf(((Object[]) res2.get(i))[0]);
				pkbas = String.valueOf(((Object[]) res2.get(i))[1]);
	
				pk_mng[i][0] = (String)ht.get(pkbas);

			}

		}

		return pk_mng;

	}
	
    /**
     * <p>
     * 根据传入的Code得到新的PK,按项目类型过滤
     * <p>
     */
    private String[][] getSpecialPks( 
        String basTable,
        String mngTable,
        String basPkField,
        String mngPkField,
        String codeFiled,
        String[] valueCodes, 
        String pk_corp,
        String typename) 
        throws Exception {

        pk_corp = escapeSql(pk_corp);

        String sql1 = "";
        // Batch form of the typed getSpecialPk. Apart from the two listed type names, the base
        // query is restricted to the pk_jobtype found by name. Rows are {code, management key}, as
        // in the untyped batch version.
        if (!typename.equals("项目管理档案") && !typename.equals("专项管理档案")) {
            String sql = "SELECT pk_jobtype FROM bd_jobtype WHERE (jobtypename = '"
                + escapeSql(typename) + "' and (pk_corp = '" + pk_corp + "' or pk_corp = '0001') ) "
                + " order by pk_corp desc";
            ArrayList res = null;
            PubDAO pubDMO = new PubDAO();
            res = (ArrayList) pubDMO.queryVOsBySql(null, null, sql);
            // No job type found for the name means null, before any base query runs.
            if (res == null)
                return null;
            if (res.size() == 0) {
                return null;
            } else {
                if (res.get(0) == null)
                    return null;
            }
            String pk_jobtype = String.valueOf(((Object[]) res.get(0))[0]);

            sql1 = "select " + basPkField + "," + codeFiled + " from " + basTable + " where "
                + codeFiled + " in (" + getValuesFromStrArray(valueCodes)
                + ") and (pk_corp='0001' or pk_corp='" + pk_corp + "') " + " and pk_jobtype = '"
                + pk_jobtype + "' order by pk_corp desc";

        }
        else {
            sql1 = "select " + basPkField + "," + codeFiled + " from " + basTable + " where "
                + codeFiled + " in (" + getValuesFromStrArray(valueCodes)
                + ") and (pk_corp='0001' or pk_corp='" + pk_corp + "') " + " order by pk_corp desc";

        }

        // 当前查询结果
        ArrayList res1 = null;

        // 当前数据库操纵的DMO对象
        PubDAO pubDMO = new PubDAO();

        // 基本档案表中主键
        String pk_bas = null;
        Hashtable ht = new Hashtable();
        String pkbas = null;
        String code = null;

        res1 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql1);

        if ((res1 != null) && (res1.size() > 0)) {

            for (int i = 0; i < res1.size(); i++) {
                pkbas = String.valueOf(((Object[]) res1.get(i))[0]);
                code = String.valueOf(((Object[]) res1.get(i))[1]);

                if (pkbas != null)
                    ht.put(pkbas, code);

                if (pk_bas == null)
                    pk_bas = "'" + String.valueOf(((Object[]) res1.get(i))[0]) + "'";
                else
                    pk_bas = pk_bas + ",'" + String.valueOf(((Object[]) res1.get(i))[0]) + "'";

            }
        } else {
            // 没有找到，则返回null
            return null;
        }

        String sql2 = "select " + mngPkField + "," + basPkField + " from " + mngTable
            + " where " + basPkField + " in (" + pk_bas + ") and pk_corp='" + pk_corp + "'";

        ArrayList res2 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql2);

        // 管理档案表中主键
        String[][] pk_mng = null;

        if ((res2 != null) && (res2.size() > 0)) {

            pk_mng = new String[res2.size()][2];

            for (int i = 0; i < res2.size(); i++) {

                pk_mng[i][1] = String.valueOf(((Object[]) res2.get(i))[0]);
                pkbas = String.valueOf(((Object[]) res2.get(i))[1]);

                pk_mng[i][0] = (String) ht.get(pkbas);

            }

        }

        return pk_mng;

    }
    
    
	/**
	 * <p>
	 * 取编码以valueCode开头的下级档案在该公司的管理档案PK
	 * 
	 * @param basTable
	 * @param mngTable
	 * @param basPkField
	 * @param mngPkField
	 * @param codeFiled
	 * @param valueCode
	 * @param pk_corp
	 * @return String[]
	 * @throws Exception
	 */
	private String[] getSpecialsubPks(
		String basTable,
		String mngTable,
		String basPkField,
		String mngPkField,
		String codeFiled,
		String valueCode,
		String pk_corp) throws Exception {

		// Finds the lower-level archives. Base codes that start with valueCode but are not equal
		// to it match, so "01" finds "0101" and "0102" but not "01". Their management keys in
		// pk_corp are returned.
		pk_corp = escapeSql(pk_corp);

		String sql1 = "";

		sql1 =
			"select "
				+ basPkField
				+ " from "
				+ basTable
				+ " where "
				+ codeFiled
				+ " like '"
				+ escapeSql(valueCode)
				+ "%' and "
				+ codeFiled
				+ "<>'"
				+ escapeSql(valueCode)
				+ "'";

		// 当前查询结果
		ArrayList res1 = null;

		// 当前数据库操纵的DMO对象
		PubDAO pubDMO = new PubDAO();

		// 基本档案表中主键
		String[] pk_bas = null;

		res1 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql1);

		// No lower-level base rows gives null, and the management query is not run.
		if ((res1 != null) && (res1.size() > 0)) {

			pk_bas = new String[res1.size()];

			for (int i = 0; i < pk_bas.length; i++) {

				pk_bas[i] = String.valueOf(((Object[]) res1.get(i))[0]);

			}
		} else {

			return null;
		}

		// Builds a parenthesised quoted list, so keys a and b give ('a','b').
		String instr = "(";

		for (int i = 0; i < pk_bas.length; i++) {

			instr += "'" + pk_bas[i] + "'";

			if (i < pk_bas.length - 1) {

				instr += ",";

			}

		}

		instr += ")";

		String sql2 =
			"select "
				+ mngPkField
				+ " from "
				+ mngTable
				+ " where "
				+ basPkField
				+ " in "
				+ instr
				+ " and pk_corp='"
				+ pk_corp
				+ "'";

		ArrayList res2 = (ArrayList) pubDMO.queryVOsBySql(null, null, sql2);

		// 管理档案表中主键
		String[] pk_mng = null;

		// Null is returned when no management rows exist for pk_corp. Otherwise there is one entry
		// per management row, in query order.
		if ((res2 != null) && (res2.size() > 0)) {

			pk_mng = new String[res2.size()];

			for (int i = 0; i < res2.size(); i++) {

				pk_mng[i] = String.valueOf(((Object[]) res2.get(i))[0]);

			}

		}

		return pk_mng;

	}

	/**
	 * <p>
	 * 根据传入的每组VO数组,查找数据库中对应的ID
	 * <p>
	 * 
	 * @param aryList
	 * @return ArrayList
	 * @throws GLBusinessException 
	 */
	public ArrayList getTransferAssID(ArrayList aryList)
		throws GLBusinessException {
		// Each element must be an AssVO[], and the result list keeps the positions. FreevalueDMO's
		// database type picks the method: 0 uses getIDs, any other value uses getTansferID.
		if (aryList == null || aryList.size() == 0) {
			return null;
		}
		ArrayList retALst = new ArrayList(aryList.size());

		try {

			// 创建对FREEVALUE数据库操作的DMO对象
			FreevalueDMO freevalueDMO = new FreevalueDMO();
			
			if(freevalueDMO.getDateBaseType() == 0){
				for(int i =0;i<aryList.size();i++){
					AssVO[] assvos = (AssVO[])aryList.get(i);
					String[] assids =  freevalueDMO.getIDs(assvos);
					retALst.add(i, assids);
				}
				return retALst;
			}else{
				for (int i = 0; i < aryList.size(); i++) {

					AssVO[] assvos = (AssVO[])aryList.get(i);
					String[] assids =  freevalueDMO.getTansferID(assvos);
					retALst.add(i, assids);
				}
				return retALst;
			}
		} catch (Exception e) {
			// 记录日志
			Logger.error(e);
			throw new GLBusinessException(
				"FreevalueBean::findByPrimaryKey(FreevaluePK) Exception!",
				e);
	 		}
	}

	/**
	 * Uses the accessor for this check type and company. A missing accessor or an unknown code
	 * both give null.
	 */
	private String getPkByBdAccessor(String pk_bdinfo,String pk_corp,String valuecode){
		IBDAccessor accessor = AccessorManager.getAccessor(pk_bdinfo,pk_corp);
		if(accessor == null)
			return null;
		BddataVO datavo = accessor.getDocByCode(valuecode);
		return datavo == null ? null : datavo.getPk();
	}
	
	/**
	 * Looks the document up by base-document key and returns {code, name}. Null means there is no
	 * accessor or no document.
	 */
	private String[] getCodeByBDAccessor(String pk_bdinfo,String pk){
		IBDAccessor accessor = AccessorManager.getAccessor(pk_bdinfo);
		if(accessor == null)
			return null;
		String[] result = new String[2];
		BddataVO datavo = accessor.getDocByBasdocPK(pk);
		
		if(datavo == null){
			return null;
		}else{
			result[1] = datavo.getName();
			result[0] = datavo.getCode();
			return result;
		}
	}
	
	/**
	 * Rows are {code, key}. Codes the accessor cannot resolve are dropped, so rows do not line up
	 * with valuecodes, and null is returned if no code resolves.
	 */
	private String[][] getPkByBdAccessor(String pk_bdinfo,String pk_corp,String[] valuecodes){
		IBDAccessor accessor = AccessorManager.getAccessor(pk_bdinfo,pk_corp);
		if(accessor == null)
			return null;
		ArrayList<String[]> retarr = new ArrayList<String[]>();
		for(int i=0;i<valuecodes.length;i++){
			String valuecode = valuecodes[i];
			BddataVO datavo = accessor.getDocByCode(valuecode);
			if(datavo != null){
				retarr.add(new String[]{datavo.getCode(),datavo.getPk()});
			}
		}
		
		return retarr.size() > 0 ? retarr.toArray(new String[0][0]) : null;
	}
	
	/**
	 * <p>
	 * 根据辅助核算项目的pk和辅助项目档案的代码得到相应的PK
	 * 
	 * @param pk_bdinfo
	 * @param pk_corp
	 * @param valuecode
	 * @return String
	 */
	public String getValuePkByValueCodeNew(String pk_bdinfo,
			String pk_corp,String valuecode){
		// Accessor-only translation. Unlike getValuePkByValueCode, it never reads the definition
		// table or builds SQL.
		return getPkByBdAccessor(pk_bdinfo,pk_corp,valuecode);
	}
	/**
	 * <p>
	 * 根据辅助核算项目的pk和辅助项目档案的代码得到相应的PK
	 * 
	 * @param pk_bdinfo
	 * @param pk_corp
	 * @param valuecode
	 * @return String
	 */
	public String getValuePkByValueCode(String pk_bdinfo, String pk_corp,
			String valuecode) throws GLBusinessException {

		nc.vo.bd.access.BdinfoVO info = null;

		try {
			// The two UAP check types go straight to the accessor, before any definition is
			// loaded.
			if(pk_bdinfo.equals("UAP00000000000invass") || pk_bdinfo.equals("UAP00000000000jobass")){
				String str = getPkByBdAccessor(pk_bdinfo, pk_corp, valuecode);
				return  str;
			}

			FreevalueDMO freevalueDMO = new FreevalueDMO();
			GLBdinfoDMO bdinfoDMO = new GLBdinfoDMO();

			// The definition comes from GLBdinfoDMO. If no definition exists, null is returned
			// rather than an exception.
			Object obj = bdinfoDMO.findByPK(pk_bdinfo);

			if(obj==null){
				return null;
			}
			info =(nc.vo.bd.access.BdinfoVO)obj;

			if (info == null) {
				return null;
			}
			String result = null;
			
			String bdcode = info.getBdcode();
			String tableName = info.getTablename();

			String pkField = info.getTablepkname();
			String codeField = info.getCodefieldname();
			String nameField = info.getNamefieldname();
			String corpField = info.getCorpfieldname();
			String pk_defdef = info.getPk_defdef();
			

			//业务档案以“J”为前缀
			if(pk_bdinfo.equals("UAP00000000000jobass")||(bdcode!=null&&bdcode.startsWith("J")))
			{
				// The job type, or any definition whose bdcode starts with J, is resolved by the
				// accessor for pk_corp.
				String str= getPkByBdAccessor(pk_bdinfo,pk_corp,valuecode);
				return  str;
			}
			else if(pk_bdinfo.equals("00010000000000000048")
					||pk_bdinfo.equals("00010000000000000071")
					||pk_bdinfo.equals("00010000000000000072")
					||pk_bdinfo.equals("00010000000000000073")
			)
			{
				
				// These check types look the code up in bd_cubasdoc by custcode, filtered by
				// pk_corp, and pass the definition's pk_defdef on to FreevalueDMO.
				result =
						freevalueDMO.getValuePkByValue(
							"bd_cubasdoc",
							"pk_cubasdoc",
							"custcode",
							null,
							"pk_corp",
							pk_corp,
							valuecode,pk_defdef);
				return result;
			}
			else if (pk_bdinfo.equals("00010000000000000003")){
				
				// This type goes through the base and management lookup with blnCustomer true, so
				// management rows flagged '1' or '3' are excluded.
				return getCustSuppPk("bd_cubasdoc",
						"bd_cumandoc", "pk_cubasdoc", "pk_cumandoc", "custcode",
						valuecode, pk_corp,true);
				
				
			} 
			//存货
			else if (
				pk_bdinfo.equals("00010000000000000004")
			|| pk_bdinfo.equals("UAP00000000000invass")) {
				// Inventory codes resolve through bd_invbasdoc and bd_invmandoc. The base row may
				// be group-level or belong to pk_corp, and the management row must belong to
				// pk_corp.
				return getSpecialPk(
					"bd_invbasdoc",
					"bd_invmandoc",
					"pk_invbasdoc",
					"pk_invmandoc", 
					"invcode",
					valuecode,
					pk_corp);
			} 
			
			//项目阶段
			 else if (pk_bdinfo.equals("00010000000000000025")) {
				// This type resolves through bd_jobphase and bd_jobobjpha with no company filter.
				return getItemPK(
						"bd_jobphase",
						"bd_jobobjpha",
						"pk_jobphase",
						"pk_jobobjpha", 
						"jobphasecode",
						valuecode,
						pk_corp);
			}
			else if (pk_bdinfo.equals("00010000000000000096")
					|| pk_bdinfo.equals("00010000000000000097")) {
				// These two types also use the accessor, but only after the definition has been
				// found.
				return getPkByBdAccessor(pk_bdinfo, pk_corp, valuecode);
			} 
			
			// The generic path needs complete table metadata. Incomplete metadata gives a
			// localised error, and the catch below rewraps it with the message only.
			if (tableName == null
				|| pkField == null
				|| codeField == null
				|| nameField == null) {
				throw new GLBusinessException(
						NCLangResOnserver.getInstance().getStrByID("2002033381",
								"UPP2002033381-000002"));
			}
			

			// Rows in these two tables are not matched on a company column, because the corp
			// column name is cleared before the lookup.
			if (tableName.equalsIgnoreCase("bd_purorg") ||
				tableName.equalsIgnoreCase("bd_jobphase")	) {
				corpField = null;
			}
			
			// For this type the key column is replaced by pk_source, so the value returned is that
			// column rather than the table's usual key.
			if(pk_bdinfo.equals("00010000000000000014")){
				pkField = "pk_source";
			}
			
			result =
				freevalueDMO.getValuePkByValue(
					tableName,
					pkField,
					codeField,
					null,
					corpField,
					pk_corp,
					valuecode,pk_defdef);

			return result;
		} catch (Exception e) {
			// Only the message of the failure survives. The cause is not attached.
			throw new GLBusinessException(e.getMessage());
		}
	}
	/**
	 * <p>
	 * 
	 * info: bdinfo定义
	 * pk_corp：公司
	 * values:需要翻译成PK的档案编码
	 * codes:Hashtable,以核算类型PK＋档案值code为键存放对应的PK
	 * <p>
	 */
	public void getValuePkByValueCode(
		nc.vo.bd.access.BdinfoVO info,
		String pk_corp,
		ArrayList values,
		Hashtable codes
		)
		throws GLBusinessException {
		// Fills codes instead of returning a value. Each key is pk_bdinfo followed by the code, so
		// type X with code 01 gives key X01. The branch chosen depends only on info, so the same
		// branch is taken for every code.
		try {
			if (info != null ) {
				String result = null;
				String bdcode = info.getBdcode();
				String tableName = info.getTablename();

				String pkField = info.getTablepkname();
				String codeField = info.getCodefieldname();
				String nameField = info.getNamefieldname();
				String corpField = info.getCorpfieldname();
				String pk_defdef = info.getPk_defdef();
				String pk_bdinfo = info.getPk_bdinfo();

				String valuecode=null;
				for (int i = 0; i < values.size(); i++) {
					valuecode=(String)values.get(i);
					// Null or empty codes are skipped and leave no entry in codes.
					if (valuecode == null || valuecode.length() == 0) {
						continue;
					}
					// If the code contains '%', its last character is dropped, so a trailing
					// wildcard such as 01% is looked up as 01.
					if (valuecode.indexOf("%") != -1) {
						valuecode = valuecode.substring(0, valuecode.length() - 1);
					}

					//以“J”为前缀
					if(pk_bdinfo.equals("00010000000000000015")||(bdcode!=null&&bdcode.startsWith("J")))
					{
						// Job archives resolve through bd_jobbasfil and bd_jobmngfil with the
						// company-aware getSpecialPk, without the job-type filter.
						codes.put(pk_bdinfo+valuecode,getSpecialPk(
							"bd_jobbasfil",
							"bd_jobmngfil",
							"pk_jobbasfil",
							"pk_jobmngfil",
							"jobcode",
							valuecode,
							pk_corp));	
					}
					else if(pk_bdinfo.equals("00010000000000000048"))
					{
						// Note the opposite custflag split of the two customer branches: this type
						// passes blnCustomer false and keeps only rows flagged '1' or '3', while
						// the next one passes true.
						codes.put(pk_bdinfo+valuecode,getCustSuppPk("bd_cubasdoc",
								"bd_cumandoc", "pk_cubasdoc", "pk_cumandoc", "custcode",
								valuecode, pk_corp,false));

					}
					else if(pk_bdinfo.equals("00010000000000000003"))
					{
						codes.put(pk_bdinfo+valuecode,getCustSuppPk("bd_cubasdoc",
								"bd_cumandoc", "pk_cubasdoc", "pk_cumandoc", "custcode",
								valuecode, pk_corp,true));

					}
					//存货
					else if (pk_bdinfo.equals("00010000000000000004")) {

						codes.put(pk_bdinfo+valuecode,getSpecialPk(
							"bd_invbasdoc",
							"bd_invmandoc",
							"pk_invbasdoc",
							"pk_invmandoc",
							"invcode",
							valuecode,
							pk_corp));
					} 
					else if(pk_bdinfo.equals("00010000000000000025")){
						//项目阶段
						codes.put(pk_bdinfo+valuecode,getItemPK(
							"bd_jobphase",
							"bd_jobobjpha",
							"pk_jobphase",
							"pk_jobobjpha", 
							"jobphasecode",
							valuecode,
							pk_corp));
					}
					else {

						// The metadata check sits inside the loop, so with incomplete metadata the
						// first nonblank code that reaches the generic branch throws. Entries
						// already put for earlier codes stay in codes.
						if (tableName == null
							|| pkField == null
							|| codeField == null
							|| nameField == null) {
							throw new GLBusinessException(
								NCLangResOnserver.getInstance().getStrByID("2002033381",
										"UPP2002033381-000002"));
						}

						FreevalueDMO freevalueDMO = new FreevalueDMO();

						if (tableName.equalsIgnoreCase("bd_purorg") ||
							tableName.equalsIgnoreCase("bd_jobphase")	) {
							corpField = null;
						}
						// Same generic lookup as the single-code method, but without the pk_source
						// substitution.
						result =
							freevalueDMO.getValuePkByValue(
								tableName,
								pkField,
								codeField,
								null,
								corpField,
								pk_corp,
								valuecode,pk_defdef);
						codes.put(pk_bdinfo+valuecode,result);
					}

				}
			}
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	
	}
	/**
	 * <p>
	 * 根据辅助核算项目的pk和辅助项目档案的名称得到相应的PK
	 * 
	 * @param pk_bdinfo
	 * @param pk_corp
	 * @param valuename
	 * @return String
	 */
	public String getValuePkByValueName(String pk_bdinfo, String pk_corp,
			String valuename) throws GLBusinessException {

		// The definition is found through BDInfo.queryByVO on the type key and company, and only
		// the first match is used. The lookup then goes by name, with the code column passed as
		// null.
		nc.vo.bd.access.BdinfoVO info = null;

		try {
			
			BDInfo bdinfo = new BDInfo();
			nc.vo.bd.access.BdinfoVO infoVO = new nc.vo.bd.access.BdinfoVO();
			infoVO.setPk_bdinfo(pk_bdinfo);
			infoVO.setPk_corp(pk_corp);
			Object[] obj = bdinfo.queryByVO(infoVO, new Boolean(true));
			info =  (obj == null ? null : (nc.vo.bd.access.BdinfoVO)obj[0]); 
			if(info==null)
			{
				return null;
			}
			

			String result = null;

			String tableName = info.getTablename();

			String pkField = info.getTablepkname();
			String codeField = info.getCodefieldname();
			String nameField = info.getNamefieldname();
			String corpField = info.getCorpfieldname();
			
			// All four metadata fields must be present, even though this lookup only reads the
			// key, name and corp columns.
			if (tableName == null
				|| pkField == null
				|| codeField == null
				|| nameField == null) {
				throw new GLBusinessException(
						NCLangResOnserver.getInstance().getStrByID("2002033381",
								"UPP2002033381-000002"));
			}
			

			FreevalueDMO freevalueDMO = new FreevalueDMO();

			result =
				freevalueDMO.getValuePkByValue(
					tableName,
					pkField,
					null,
					nameField,
					corpField,
					pk_corp,
					valuename);

			return result;
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}
	
	/**
	 * <p>
	 * 根据一组档案编码得到相应的PK
	 * <p>
	 */
	public String[][] getValuePksByValueCodes(
		nc.vo.bd.access.BdinfoVO info,
		String pk_corp,
		String[] valuecodes)
		throws GLBusinessException {
		// Batch translation of codes to keys, dispatched on the definition the same way as
		// getValuePkByValueCode. Row layout depends on the helper: accessor rows are {code, key},
		// while getCustSuppPks rows are {key, code}.
		try {
			if (info != null ) {
				String pk_bdinfo = info.getPk_bdinfo();
				String[][] result = null;
				String bdcode = info.getBdcode();
				String tableName = info.getTablename();
				
				String pkField = info.getTablepkname();
				String codeField = info.getCodefieldname();
				String nameField = info.getNamefieldname();
				String corpField = info.getCorpfieldname();
				String pk_defdef = info.getPk_defdef();
				// Both UAP types resolve through the accessor, and codes that cannot be resolved
				// are dropped from the result.
				if(pk_bdinfo.equals("UAP00000000000invass")){
					return getPkByBdAccessor(pk_bdinfo,pk_corp,valuecodes);
				}else if(pk_bdinfo.equals("UAP00000000000jobass")){
					return getPkByBdAccessor(pk_bdinfo,pk_corp,valuecodes);
				}
				
				//以“J”为前缀
				else if(pk_bdinfo.equals("00010000000000000015")||(bdcode!=null&&bdcode.startsWith("J")))
				{
					return getPkByBdAccessor(pk_bdinfo,pk_corp,valuecodes);
				}
				else if(pk_bdinfo.equals("00010000000000000048")
						||pk_bdinfo.equals("00010000000000000071")
						||pk_bdinfo.equals("00010000000000000072")
						||pk_bdinfo.equals("00010000000000000073")
						)
				{
				
					
					FreevalueDMO freevalueDMO = new FreevalueDMO();

					// These types read bd_cubasdoc by custcode for pk_corp in a single query over
					// the quoted code list.
					result =
						freevalueDMO.getValuePksByValues(
							"bd_cubasdoc",
							"pk_cubasdoc",
							"custcode",
							"null",
							"pk_corp",
							pk_corp,
							getValuesFromStrArray(valuecodes),
							pk_defdef);
					return result;
					
				}else if(pk_bdinfo.equals("00010000000000000003")){
						
						return getCustSuppPks("bd_cubasdoc",
								"bd_cumandoc", "pk_cubasdoc", "pk_cumandoc", "custcode",
								valuecodes, pk_corp,true);
					
					
				}
				
				//存货
				else if(pk_bdinfo.equals("00010000000000000004")){
					return getSpecialPks(
						"bd_invbasdoc",
						"bd_invmandoc",
						"pk_invbasdoc",
						"pk_invmandoc",
						"invcode",
						valuecodes,
						pk_corp);
				}
				//项目阶段
				else if(pk_bdinfo.equals("00010000000000000025")){
					return getItemPKs(
							"bd_jobphase",
							"bd_jobobjpha",
							"pk_jobphase",
							"pk_jobobjpha",
							"jobphasecode",
							valuecodes,
							pk_corp);
				}
				else if(pk_bdinfo.equals("00010000000000000031")){
					// This type alone uses getCorpValuePksByValues, with the definition's own
					// table and columns.
					FreevalueDMO freevalueDMO = new FreevalueDMO();
					result =
						freevalueDMO.getCorpValuePksByValues(
							tableName,
							pkField,
							codeField,
							null,
							corpField,
							pk_corp,
							getValuesFromStrArray(valuecodes),
							pk_defdef );
					return result;
				}else{
					if (tableName == null
							 || pkField == null
							 || codeField == null
							 || nameField == null) {
						throw new GLBusinessException(
							NCLangResOnserver.getInstance().getStrByID("2002033381",
									"UPP2002033381-000002"));
					}

					FreevalueDMO freevalueDMO = new FreevalueDMO();
					
					// Same adjustments as the single-code generic path: the two tables lose their
					// corp filter, and the listed type reads pk_source.
					if (tableName.equalsIgnoreCase("bd_purorg") ||
							tableName.equalsIgnoreCase("bd_jobphase")	) {
						corpField = null;
					}
					
					if(pk_bdinfo.equals("00010000000000000014")){
						pkField = "pk_source";
					}
					
					result =
						freevalueDMO.getValuePksByValues(
							tableName,
							pkField,
							codeField,
							null,
							corpField,
							pk_corp,
							getValuesFromStrArray(valuecodes),
							pk_defdef);
					return result;
				
				}
			}
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
		// Reached only when info is null, since every branch inside returns or throws.
		return null;
	}

	/**
	 * <p>
	 * 将字符串数组拼成带单引号、以逗号分隔的SQL值列表
	 * <p>
	 */
	public String getValuesFromStrArray(String[] params)
		throws GLBusinessException {
		// Builds the quoted, escaped list that goes inside SQL IN clauses. For example {"a","b'c"}
		// becomes 'a','b''c'. Null or empty input gives null.
		if (params == null || params.length == 0) {
			return null;
		}
		// A single element needs no comma, so it is only quoted and escaped.
		if (params.length == 1) {
			return "'" + escapeSql(params[0]) + "'";
		}

		String result = "'";

		for (int i = 0; i < params.length; i++) {
			if (i != params.length - 1)
				result = result + escapeSql(params[i]) + "','";
			else
				result = result + escapeSql(params[i]) + "'";
		}

		return result;
	}

	public AssVO[] queryAssvosByid(String assid) throws GLBusinessException {
		// Same result as queryAll with the same ID.
		return queryAll(assid);
	}

	/**
	 * <p>
	 * 根据传入的ID值,得到相应辅助核算的对象集
	 * <p>
	 */
	public AssVO[] queryAll(String intID) throws GLBusinessException {

		//创建对FreeValue数据库操作的DMO对象
		FreevalueDMO freevalueDMO = null;

		// Returns the dimensions stored under one freevalue ID, read through
		// FreevalueDMO.queryAll. Failures are logged and wrapped.
		AssVO[] freevalues = null;

		try {

			freevalueDMO = new FreevalueDMO();

			freevalues = freevalueDMO.queryAll(intID);

			return freevalues;

		} catch (Exception e) {

			Logger.error(e);
			throw new GLBusinessException(
				"FreevalueBean::queryAll(String intID) Exception!",
				e);

		}

	}

	/**
	 * <p>
	 * 根据传入的ID值数组,得到相应辅助核算的对象集
	 * <p>
	 */
	public MapList<String, AssVO> queryAllAssByAssid(String[] intIDs)
			throws GLBusinessException {

		//创建对FreeValue数据库操作的DMO对象
		FreevalueDMO freevalueDMO = null;

		// Reads the dimensions for many IDs in one DMO call, returned as a MapList keyed by String
		// with AssVO entries.
		MapList<String, AssVO> freevalues = null;

		try {

			freevalueDMO = new FreevalueDMO();

			freevalues = freevalueDMO.queryAllAssByAssid(intIDs);

			return freevalues;

		} catch (Exception e) {

			Logger.error(e);

			throw new GLBusinessException(
				"FreevalueBean::queryAllAssByAssid(String[] intIDs) Exception!",
				e);

		}

	}
	
	/**
	 * <p>
	 * 根据传入的ID值数组,得到相应辅助核算的对象集,ID过多时分批查询
	 * <p>
	 */
	public GlAssVO[] queryAllByIDs(String[] intID, String[] strType)
			throws GLBusinessException {
		//创建对FreeValue数据库操作的DMO对象
		FreevalueDMO freevalueDMO = null;

		GlAssVO[] freevalues = null;

		try {
			freevalueDMO = new FreevalueDMO();
			// Arrays larger than 100000 IDs are queried in slices of 100000, and the results are
			// concatenated in order. With 250000 IDs, slices start at 0 and 100000, then the
			// remaining 50000 start at 200000. Exactly 200000 gives two slices and no remainder.
			int maxNum = 100000;
			if (intID != null && intID.length > maxNum)  {
				Vector<GlAssVO> vtemp = new Vector<GlAssVO>();
				int i = 0;
				for (int j = intID.length / maxNum; i < j; i++) {
					GlAssVO[] freevaluestemp = null;
					String intIDtmp[] = new String[maxNum];
					System.arraycopy(intID, i * maxNum, intIDtmp, 0, maxNum);
					freevaluestemp = freevalueDMO.queryAllByIDs(intIDtmp, strType);
					vtemp.addAll(Arrays.asList(freevaluestemp));
				}
				// After the loop, i equals the number of full slices, so i times maxNum is where
				// the remainder starts.
				if (intID.length % maxNum > 0) {
					GlAssVO[] freevaluestemp = null;
					String intIDtmp[] = new String[intID.length - i * maxNum];
					System.arraycopy(intID, i * maxNum, intIDtmp, 0, intID.length
							- i * maxNum);
					freevaluestemp = freevalueDMO.queryAllByIDs(intIDtmp, strType);
					vtemp.addAll(Arrays.asList(freevaluestemp));
				}
				freevalues = new GlAssVO[vtemp.size()];
				vtemp.toArray(freevalues);
			} else {
				// A null array or at most 100000 IDs goes to the DMO in a single call.
				freevalues = freevalueDMO.queryAllByIDs(intID, strType);
			}
			return freevalues;
		} catch (Exception e) {
			Logger.error(e);
			throw new GLBusinessException(
				"FreevalueBean::queryAll(String[] intID, String[] strType) Exception!",
				e);
		}
	}
	/**
	 * <p>
	 * 刷新辅助核算项目编码名称，出错时把错误信息抛给调用者
	 * <p>
	 */
	public void refreshCodeName(String[] pk_checktypes, String pk_corp)
		throws GLBusinessException {
		// Collects one message per failing check type and keeps going, then throws all the
		// messages together at the end. The check types before a failure remain refreshed.
		StringBuffer ErrorInfo = new StringBuffer(1000);
		try {
			FreevalueDMO dmo = new FreevalueDMO();
			new BDInfo();
			String[] checktypes = null;
			// A null or empty argument means every check type known to FreevalueDMO. If that list
			// is also empty, nothing happens.
			if (pk_checktypes == null || pk_checktypes.length == 0) {
				//全处理
				checktypes = dmo.getAllChecktypes();
			} else {
				//部分处理
				checktypes = pk_checktypes;
			}
			if (checktypes == null || checktypes.length == 0){
				return;
			}

			new Hashtable();

			for (int i = 0; i < checktypes.length; i++) {
				String strInfoName = "";
				try {
					// Fetches the archive data for org type "1" in pk_corp. Types without data are
					// skipped, and nothing is written for them.
					nc.vo.bd.access.BdinfoVO infovo =
						BdinfoManager.getBdInfoVO(checktypes[i]);
					strInfoName = infovo.getBdname();
					BddataVO[] bdData = BDInfo.getBddataByOrgTypeCode(infovo,"1",pk_corp);

					if(bdData==null||bdData.length==0)
						continue;

					 // Freevalue rows are refreshed first, then the copies held by
					 // GlAssDetailImpl. These are two separate calls, so a failure in the second
					 // leaves the first applied.
					 dmo.refreshCodeName(checktypes[i],bdData);
					 
					 //同时更新辅助明细中的冗余数据
					 new GlAssDetailImpl().refreshCodeName(checktypes[i],bdData);
					 
					 }catch (SQLException e){
						 // SQL error code 208 adds a different closing message from other SQL
						 // errors. Both kinds name the check type whose refresh failed.
						 if(e.getErrorCode()==208) {
							 ErrorInfo.append(NCLangResOnserver.getInstance().getStrByID("2002033381",
									 "UPP2002033381-000009")+ strInfoName + NCLangResOnserver.getInstance().getStrByID("2002033381",
									 "UPP2002033381-000010")+
									 NCLangResOnserver.getInstance().getStrByID("2002033381",
									 "UPP2002033381-000011"));
						 }else{
							 ErrorInfo.append(NCLangResOnserver.getInstance().getStrByID("2002033381",
									 "UPP2002033381-000009")+ strInfoName + NCLangResOnserver.getInstance().getStrByID("2002033381",
									 "UPP2002033381-000010")+
									 NCLangResOnserver.getInstance().getStrByID("2002033381",
									 "UPP2002033381-000012"));
						 }
					 }
					catch (BusinessException e) {
					 ErrorInfo.append(NCLangResOnserver.getInstance().getStrByID("2002033381",
							 "UPP2002033381-000009")+ strInfoName + NCLangResOnserver.getInstance().getStrByID("2002033381",
							 "UPP2002033381-000010")+
							 NCLangResOnserver.getInstance().getStrByID("2002033381",
							 "UPP2002033381-000012"));
				 }
			}

			// Any collected text means at least one type failed. A closing message is appended and
			// everything is thrown as one GLBusinessException.
			if (ErrorInfo.toString().length() != 0) {
				ErrorInfo.append(NCLangResOnserver.getInstance().getStrByID("2002033381",
						"UPP2002033381-000013"));
				throw new GLBusinessException(ErrorInfo.toString());
			}

		} catch (NamingException err) {
			// Naming and system failures end the whole refresh with one generic localised message,
			// with no per-type detail.
			Logger.error(err.getMessage(), err);
			throw new GLBusinessException(NCLangResOnserver.getInstance().getStrByID("2002033381",
					"UPP2002033381-000014"));
	 		
		}
		catch (SystemException e) {
			Logger.error(e.getMessage(), e);
			throw new GLBusinessException(NCLangResOnserver.getInstance().getStrByID("2002033381",
					"UPP2002033381-000014"));
			
		}
	}

	/* 
	 * @see nc.vo.bd.service.IBDOperate#afterOperate(java.lang.String, int, java.lang.String, java.lang.String, java.lang.Object)
	 */
	@Override
	public void afterOperate(String fun_code, int opType, String pk1,
			String pk2, Object bd_docData) throws BusinessException {
		//参照型辅助项目的codename变化后，update核算表相应的数据
		if(bd_docData==null||!IBDOperateContextObject.class.isInstance(bd_docData))
			return ;
		// Proceeds only when the data is an IBDOperateContextObject whose base document has a key,
		// a code and a name. Anything else returns silently.
		IBDBaseDoc usrvo = ( (IBDOperateContextObject) bd_docData).getBaseVO();
		if(usrvo==null)
			return ;
		
		String  pk = usrvo.getPk();
		String  code = usrvo.getCode();
		String name = usrvo.getName();
		if(pk==null||code==null||name==null){
			return ;
		}
		
		try{
			FreevalueDMO fdmo = new FreevalueDMO();
			// Without check types, updagecode updates rows of every type that hold this key. With
			// types, BdinfoTabDMO limits the update to those types, and the detail copies in
			// GlAssDetailImpl are updated too.
			String[] types = getPk_Bdinfos(fun_code,bd_docData);
			if(types==null||types.length==0)
				fdmo.updagecode(pk, code, name);
			else{
				BdinfoTabDMO dmo = new BdinfoTabDMO();	
				dmo.updatecodeByChecktypes(pk, code, name, types);	
			}
			if(types!=null&&types.length!=0){	
				new GlAssDetailImpl().updateCode(types, pk, code);
			}

		}catch(Exception e){
			// Errors are logged and swallowed, so a failure here does not fail the archive
			// operation that triggered the callback.
			Logger.error(e.getMessage(), e);
			
		}
	}
	
	/**
	 * 通过功能节点和档案数据得到辅助核算类型PK
	 * @param fun_code
	 * @param bd_docData
	 * @return
	 * @throws BusinessException
	 */
	private String[] getPk_Bdinfos(String fun_code,Object bd_docData) throws BusinessException{
		// The function code picks the affected check types. The project codes add every job type
		// from FreevalueDMO plus the UAP job type. Any other code falls back to the table and key
		// field, or the entity name, of the new VO, or of the old VO when there is no new one.
		String[] result = null;
		try{
		 if(fun_code.equals("10080806")
				 ||fun_code.equals("10080804"))
		 {
			 result = new String[]{"00010000000000000071","00010000000000000072","00010000000000000073"};
			 return  result;
		 }
		 else if(fun_code.equals("10081208")
				 ||fun_code.equals("10081206"))//存货档案
		{
			 result = new String[]{"UAP00000000000invass"};
			 return  result; 
		}else if(fun_code.equals("10081406")
				  ||fun_code.equals("10081404"))//项目
		{
			 FreevalueDMO fdmo = new FreevalueDMO();
			 List<String> jobtypes = fdmo.getJobType(null);
			 jobtypes.add("UAP00000000000jobass");
			 result = new String[jobtypes.size()];
			 jobtypes.toArray(result);
			 return  result;
		}
		else if(fun_code.equals("10081810")){
			result = new String[]{"00010000000000000014"};
			return result;
		}
		else{
			// The new VO is preferred. The old VO is consulted only when the new one is null, and
			// a VO of neither known class leaves the result null.
			if(null != ((IBDOperateContextObject) bd_docData).getNewVO()){
				if(((IBDOperateContextObject) bd_docData).getNewVO() instanceof SuperVO) {
					result = new BdinfoTabDMO().getPkBdinfos(((SuperVO)(((IBDOperateContextObject) bd_docData).getNewVO())).getTableName(), ((SuperVO)(((IBDOperateContextObject) bd_docData).getNewVO())).getPKFieldName());
					return result;
				}
				if(((IBDOperateContextObject) bd_docData).getNewVO() instanceof CircularlyAccessibleValueObject) {
					result = new BdinfoTabDMO().getPkBdinfosByEntityName(((CircularlyAccessibleValueObject)(((IBDOperateContextObject) bd_docData).getNewVO())).getEntityName());
					return result;
				}
			} else if(null != ((IBDOperateContextObject) bd_docData).getOldVO()){
				if(((IBDOperateContextObject) bd_docData).getOldVO() instanceof SuperVO) {
					result = new BdinfoTabDMO().getPkBdinfos(((SuperVO)(((IBDOperateContextObject) bd_docData).getOldVO())).getTableName(), ((SuperVO)(((IBDOperateContextObject) bd_docData).getOldVO())).getPKFieldName());
					return result;
				}
				if(((IBDOperateContextObject) bd_docData).getOldVO() instanceof CircularlyAccessibleValueObject) {
					result = new BdinfoTabDMO().getPkBdinfosByEntityName(((CircularlyAccessibleValueObject)(((IBDOperateContextObject) bd_docData).getOldVO())).getEntityName());
					return result;
				}
			}
		}	
		
		}catch(Exception e){
			throw new BusinessException(e.getMessage());
		}
		return result;
	}
	
	
	/* 
	 * @see nc.vo.bd.service.IBDOperate#beforeOperate(java.lang.String, int, java.lang.String, java.lang.String, java.lang.Object)
	 */
	@Override
	public void beforeOperate(String fun_code, int opType, String pk1,
			String pk2, Object bd_docData) throws BusinessException {
		try{
			// For these operation types, the function code picks the check types handed to
			// FreevalueDMO.beforeOperate. Unrecognised codes leave types null, and nothing is
			// done.
			if(opType == 4||opType == 5||opType == 6){
				String[] types =null;
				FreevalueDMO fdmo = new FreevalueDMO();
				if(fun_code.equals("10080806")
						 ||fun_code.equals("10080804"))
				 {
					types=new String[]{"00010000000000000071","00010000000000000072","00010000000000000073"};
				 }
				 else if(fun_code.equals("10081208")
						 ||fun_code.equals("10081206"))//存货档案
				{
					types=new String[]{"UAP00000000000invass"};
					// For this inventory code, a management VO passed as data makes pk1 its
					// base-document key before the DMO is called.
					if (fun_code.equals("10081208") && InvmandocVO.class.isInstance(bd_docData)) {
						pk1 = ((InvmandocVO)bd_docData).getPk_invbasdoc();
					}
				} else if(fun_code.equals("10081406")|| fun_code.equals("10081404"))//项目
				{
					List<String> jobtypes = fdmo.getJobType(null);
					jobtypes.add("UAP00000000000jobass");
					types = new String[jobtypes.size()];
					jobtypes.toArray(types);
				}
				else if(fun_code.equals("10081810")){
					types = new String[]{"00010000000000000014"};	
					// The cost code takes pk1 and pk2 from the CostsubjVO, so bd_docData must be
					// of that class for this branch.
					pk1 = ((CostsubjVO)bd_docData).getPk_source();
					pk2 = ((CostsubjVO)bd_docData).getPk_corp();
				}
				if(types!=null)
					fdmo.beforeOperate(fun_code, opType, pk1, pk2, bd_docData,types);
			}else if(fun_code.equals("10080806") && opType==3){//客户档案按客户属性变化特殊处理
				// This function code with operation type 3 compares the second child row's
				// custflag in the old and new VOs. The DMO runs only when the customer property
				// changed, the new flag is not "3", and the old flag is non-null and different.
				BDOperateContextObject contextObject = null;
				if(bd_docData != null) {
					contextObject = (BDOperateContextObject)bd_docData;
					CustManVO newManVO = (CustManVO)contextObject.getNewVO( );
					CustManVO oldManVO = (CustManVO)contextObject.getOldVO( );
					CumandocVO[] items = (CumandocVO[])newManVO.getChildrenVO( ); 
					
					String oldCustFlag2 = ((CumandocVO)(Object)oldManVO.getChildrenVO( )[1]).getCustflag();
					String newCustFlag2 = items[1].getCustflag();
					
					if(newManVO.getCustProp()!=oldManVO.getCustProp()&&!newCustFlag2.equals("3")&&oldCustFlag2!=null&&!oldCustFlag2.equals(newCustFlag2)){
						FreevalueDMO fdmo = new FreevalueDMO();
						String[] types={"00010000000000000071","00010000000000000072","00010000000000000073"};
						fdmo.beforeOperate(fun_code, opType, pk1, pk2, bd_docData,types);
					}
				}
			}else if(opType==15){
				// Operation type 15 recognises a smaller set of function codes. Its inventory
				// branch casts the data to InvmandocVO without checking the class first.
				String[] types =null;
				FreevalueDMO fdmo = new FreevalueDMO();
				if(fun_code.equals("10080804"))
				 {
					types=new String[]{"00010000000000000071","00010000000000000072","00010000000000000073"};
				 }
				 else if(fun_code.equals("10081206"))//存货档案
				{
					pk1 = ((InvmandocVO)bd_docData).getPk_invbasdoc();
					types=new String[]{"UAP00000000000invass"};
				}
				else if(fun_code.equals("10081404"))//项目
				 {
					List<String> jobtypes = fdmo.getJobType(null);
					jobtypes.add("UAP00000000000jobass");
					types = new String[jobtypes.size()];
					jobtypes.toArray(types);
				 }
				else if(fun_code.equals("10081810")){
					types = new String[]{"00010000000000000014"};	
				}
				if(types!=null)
					fdmo.beforeOperate(fun_code, opType, pk1, pk2, bd_docData,types);
			}
		}catch(Exception e){
			// Any failure, including a ClassCastException from the casts above, comes back as
			// BusinessException carrying only the message.
			throw new BusinessException(e.getMessage());

		}
	}
	
	public void deleteUnusedAssid()throws GLBusinessException{
		try{
			FreevalueDMO freevalueDMO = new FreevalueDMO();
			// Failures are only logged, so callers never learn whether unused IDs were removed.
			freevalueDMO.deleteUnusedAssid();
		}catch(Exception e){
			Logger.error(e);
		}
	}
	/**
	 * 执行查询sql,返回结果集第一列的值(空值转为空串)
	 * @param sql
	 * @return String[]
	 * @throws DAOException
	 */
	public String[] queryBdBySql(String sql)throws DAOException{
		BaseDAO bd = new BaseDAO();
		
		// Runs the caller's SQL through BaseDAO. The processor returns the first column of each
		// row, in row order, as a String array.
		String[] sts = (String[])bd.executeQuery(sql, new ResultSetProcessor(){
			private static final long serialVersionUID = 1L;

			@Override
			public Object handleResultSet(ResultSet rs) throws SQLException{
				Vector<String> def = new Vector<String>();
				
				while(rs.next()){
					// Nulls become empty strings and other values are trimmed, so a NULL column
					// and one holding only spaces both give "".
					def.add(rs.getString(1)==null?"":rs.getString(1).trim());
				}
				
				// No rows produce an empty array, not null.
				String[] rts = new String[def.size()];
				def.copyInto(rts);
				
				return rts;
			}
		});
		
		return sts;
	}
}
