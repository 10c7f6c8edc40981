/*
 * Classifies one company relation by comparing its subject keys with relations already stored, and
 * returns one of the int codes below. The constructor keeps the relation VO and its relation key.
 * getVerifyResult creates a fresh DMO, then branches on the parent's pubflag into the public or
 * the private chain of checks. Each chain runs its checks in a fixed order and returns the code of
 * the first one that matches, or NORMAL if none does. The subject keys come from the self and
 * contrast child rows, with null rows and keys skipped, and the DMO queries do the actual
 * comparison. Exceptions are logged and rethrown as BusinessException.
 */
package nc.bs.gl.corprelation;

import java.util.ArrayList;
import java.util.HashMap;

import nc.bs.logging.Log;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.gl.corprelation.CorprelationsubVO;
import nc.vo.pub.BusinessException;

/** 
 * 检查公司关系相关的业务逻辑,主要检查仅限于横向科目及公司关系的方向
 * 1.横向科目在多个公司关系中分布
 * 2.同一个方向出现二次
 * 3.形成个闭环
 * 其中
 * 3.1、公帐与公帐互反
 * 3.2、个帐与个帐互反
 * 3.3、公帐与个帐互反
 * （若（3.1||3.2）则为重复关系）
 * 4.横向科目存在中间科目且中间科目未启用辅助
 * 即为同一个横向科目在不同的公司关系到对应不同的中间科目
 */
public class CorpRelationVerifyBO{
	
	/**
	 * These codes are the results of getVerifyResult, and 0 means no check matched.
	 */
	public static final int VERIFY_PUB_EACHOTHER = 1;//公帐与公帐互反
	public static final int VERIFY_PUB_SELF = 2;//公帐与个帐自身直接互反
	public static final int VERIFY_PUB_PRIVATE =3;//以公帐为基础的公帐与个帐互反
	public static final int VERIFY_PRIVATE_PUB = 4;//个帐与公帐互反
	public static final int VERIFY_PRIVATE_EACHOTHER =5;//个帐与个帐的形成互反关系
	public static final int VERIFY_PRIVATE_ASS =6;//横向科目存在中间科目且中间科目未启用辅助
	public static final int NORMAL = 0 ;//不属于以上任一种关系

	/**
	 * Replaced by a new instance on each getVerifyResult call, so the private checks only work
	 * after that call has set it.
	 */
	private CorpRelationVerifyDMO dmo;
	/**
	 * Copied from the parent VO only in the constructor; setSrccorprelationvo does not refresh it,
	 * so switching relations needs both setters.
	 */
	private String pk_relation;
	private CorprelationAllVO srccorprelationvo;
	
	/**
	 * @param srccorprelationvo
	 */
	public CorpRelationVerifyBO(CorprelationAllVO srccorprelationvo) {
		// The VO and its parent VO must be non-null, or the next two lines throw
		// NullPointerException.
		super();
		this.setSrccorprelationvo(srccorprelationvo);
		this.setPk_relation(srccorprelationvo.getParentVO().getPk_relation());
	}


	private static final Log log = Log.getInstance(CorpRelationVerifyBO.class);

	public CorprelationAllVO getSrccorprelationvo() {
		return srccorprelationvo;
	}

	public void setSrccorprelationvo(CorprelationAllVO srccorprelationvo) {
		this.srccorprelationvo = srccorprelationvo;
	}
	
	/**
	 * 获得对当前提供的公司关系比较结果
	 * @return int
	 * @throws BusinessException
	 */
	public int getVerifyResult() throws BusinessException{
		int iflag = NORMAL;
		try{
			this.setDmo(new CorpRelationVerifyDMO());
			// A null pubflag throws NullPointerException here, which the catch below turns into a
			// BusinessException. For example, true leads to pubVerifyResult, while false leads to
			// the private checks.
			if (getSrccorprelationvo().getParentVO().getPubflag().booleanValue()){
				iflag = pubVerifyResult();
			}else{   //个帐与个帐
				iflag = privateVerifyResult();
			}
			return iflag;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}
	/**
	 * 公帐对应的合法性检查
	 * @return int
	 * @throws BusinessException
	 */
	private int pubVerifyResult() throws BusinessException{
		int iflag = NORMAL;
		// The order decides the code. If both the self check and the each-other check would match,
		// 2 is returned and the later queries never run.
		if (verifyPubSelf())
			return VERIFY_PUB_SELF;
		if (verifyPubEachOther())
			return VERIFY_PUB_EACHOTHER;
		if (verifyPubWithPrivate())
			return VERIFY_PUB_PRIVATE;
		return iflag;
	}
	/**
	 * 检查3.1、公帐与公帐的互反关系
	 * @return boolean
	 */
	private boolean verifyPubEachOther() throws BusinessException{
		boolean bflag = false;
		try{
			bflag = this.getDmo().verifyPubEachOther(getAccSubjs(), getSrccorprelationvo().getParentVO().getPk_contrastrule(), this.getPk_relation());
			return bflag;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}
	
	/**
	 * Contrast keys come first, then self keys, and duplicates are kept. For example, contrast
	 * rows [A, null] and self rows [B] give [A, B]. If no key is found the result is null, not an
	 * empty array.
	 */
	private String[] getAccSubjs(){
		ArrayList<String> list = new ArrayList<String>();
		if (this.getSrccorprelationvo().getChildVOs_contrast()!=null && this.getSrccorprelationvo().getChildVOs_contrast().length>0){
			for (int i=0;i<this.getSrccorprelationvo().getChildVOs_contrast().length;i++){
				if (this.getSrccorprelationvo().getChildVOs_contrast()[i]!=null && this.getSrccorprelationvo().getChildVOs_contrast()[i].getPk_accsubj()!=null){
					list.add(this.getSrccorprelationvo().getChildVOs_contrast()[i].getPk_accsubj());
				}
			}
		}
		if (this.getSrccorprelationvo().getChildVOs_self()!=null && this.getSrccorprelationvo().getChildVOs_self().length>0){
			for (int i=0;i<this.getSrccorprelationvo().getChildVOs_self().length;i++){
				if (this.getSrccorprelationvo().getChildVOs_self()[i]!=null && this.getSrccorprelationvo().getChildVOs_self()[i].getPk_accsubj()!=null){
					list.add(this.getSrccorprelationvo().getChildVOs_self()[i].getPk_accsubj());
				}
			}
		}
		String[] pk_accsubjs = null;
		if (list.size()>0){
			pk_accsubjs = new String[list.size()];
			list.toArray(pk_accsubjs);
		}
		return pk_accsubjs;
	}

	/**
	 * 检查对公司关系本身的直接互反
	 * @return boolean
	 * @throws BusinessException
	 */
	private boolean verifyPubSelf() throws BusinessException{
		boolean bflag = false;
		try{
			// Either list may be null when that side has no usable subject key.
			bflag = this.getDmo().verifyPubself(this.getSelfSubjs(), this.getContrastSubjs());
			return bflag;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * 计算自身科目
	 * @return
	 */
	private String[] getSelfSubjs(){
		// Returns null rather than an empty array when no self row has a subject key.
		ArrayList<String> list = new ArrayList<String>();
		String[] result = null;
		if (this.getSrccorprelationvo().getChildVOs_self() != null && this.getSrccorprelationvo().getChildVOs_self().length>0){
			for (int i=0;i<this.getSrccorprelationvo().getChildVOs_self().length;i++){
				if (this.getSrccorprelationvo().getChildVOs_self()[i]!=null && this.getSrccorprelationvo().getChildVOs_self()[i].getPk_accsubj()!=null){
					list.add(this.getSrccorprelationvo().getChildVOs_self()[i].getPk_accsubj());
				}
			}
		}
		if (list.size()>0){
			result = new String[list.size()];
			list.toArray(result);
		}
		return result;
	}
	
	/**
	 * 计算对冲科目
	 * @return
	 */
	private String[] getContrastSubjs(){
		// Has the same null-on-empty rule as getSelfSubjs, applied to the contrast rows.
		ArrayList<String> list = new ArrayList<String>();
		String[] result = null;
		if (this.getSrccorprelationvo().getChildVOs_contrast() != null && this.getSrccorprelationvo().getChildVOs_contrast().length>0){
			for (int i=0;i<this.getSrccorprelationvo().getChildVOs_contrast().length;i++){
				if (this.getSrccorprelationvo().getChildVOs_contrast()[i]!=null && this.getSrccorprelationvo().getChildVOs_contrast()[i].getPk_accsubj()!=null){
					list.add(this.getSrccorprelationvo().getChildVOs_contrast()[i].getPk_accsubj());
				}
			}
		}
		if (list.size()>0){
			result = new String[list.size()];
			list.toArray(result);
		}
		return result;
	}
	
	/**
	 * 检查3.3、公帐与个帐的互反关系
	 * @return boolean
	 * @throws BusinessException
	 */
	private boolean verifyPubWithPrivate() throws BusinessException{
		boolean bflag = false;
		try{
			bflag = this.getDmo().verifyPubWithPrivate(getAccSubjs(), this.getSrccorprelationvo().getParentVO().getPk_contrastrule(), this.getPk_relation());
			return bflag;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}
	/**
	 * 检查公司关系是否为个帐与公帐互反
	 * @return true为存在自互反的情况，反之为不存在
	 */
	private boolean verifyPrivateWithPub() throws BusinessException{
		boolean bflag = false;
		try{
			// Each org-book key is mapped to its book's primary key before the query. The self
			// side is checked first, and the contrast side only when the self side finds nothing.
			// A null book VO fails here and is wrapped as BusinessException.
			bflag = this.getDmo().verifyPrivateWithPub(this.getSelfSubjs(), BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(getSrccorprelationvo().getParentVO().getPk_orgbook_self()).getPrimaryKey(), this.getPk_relation());
			if (bflag==false){
				bflag = this.getDmo().verifyPrivateWithPub(getContrastSubjs(), BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(getSrccorprelationvo().getParentVO().getPk_orgbook_contrast()).getPrimaryKey(), this.getPk_relation());
			}
			return bflag;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}
	
	/**
	 * 获得关系类型为个帐相关的合法性检查
	 * @return int
	 * @throws BusinessException
	 */
	private int privateVerifyResult() throws BusinessException{
		int iflag = NORMAL;
		// The private-with-public check runs before the auxiliary check, so a relation matching
		// both yields 4.
		if (verifyPrivateWithPub())
			return VERIFY_PRIVATE_PUB;
		if (verifySubjWithAss())
			return VERIFY_PRIVATE_ASS;
		return iflag;
	}
	/**
	 *检查自身对冲科目是否都设置相应的辅助项
	 */
	private boolean veriffySelfSubjWithAss() throws BusinessException{
		boolean bflag = false;
		// Unlike verifyPrivateWithPub, the org-book key is passed to the DMO without conversion.
		String pk_glorgbook = this.getSrccorprelationvo().getParentVO().getPk_orgbook_self();
		HashMap selfAsssubjs = getAssSubjs(getSrccorprelationvo().getChildVOs_self());
		HashMap selfSubjs = getSubjs(getSrccorprelationvo().getChildVOs_self());
		try{
			bflag = getDmo().verifySubjWithAss(selfAsssubjs, pk_glorgbook, selfSubjs, this.getPk_relation());
			return bflag;
		}catch(Exception e){
			log.error(e);
			// Wraps the exception itself, not only its message, unlike the other checks.
			throw new BusinessException(e);
		}
	}
	/**
	 * 检查对冲科目是否都有相应的辅助项设置
	 * @return
	 */
	private boolean verifyContrastSubjWithAss() throws BusinessException{
		boolean bflag = false;
		String pk_glorgbook = this.getSrccorprelationvo().getParentVO().getPk_orgbook_contrast();
		HashMap contrastAssSubjs = getAssSubjs(getSrccorprelationvo().getChildVOs_contrast());
		HashMap contrastSubjs = getSubjs(getSrccorprelationvo().getChildVOs_contrast());
		try{
			bflag = getDmo().verifySubjWithAss(contrastAssSubjs, pk_glorgbook, contrastSubjs, this.getPk_relation());
			return bflag;
		}catch(Exception e){
			log.error(e);
			throw new BusinessException(e);
		}
	}
	
	/**
	 * 根据子表转换成HashMap
	 * @param vos
	 * @return <对冲科目,对冲科目>
	 */
	private HashMap getSubjs(CorprelationsubVO [] vos){
		// Only rows without a free value id count, and each is keyed and valued by its subject, so
		// repeats collapse. For example, rows (A, none), (A, none), (B, f1) give {A=A}.
		HashMap<String,String> subjmap = new HashMap<String,String> ();
		if (vos != null && vos.length>0){
			for (int i=0;i<vos.length;i++){
				if (vos[i]!=null && vos[i].getPk_accsubj() !=null && vos[i].getFreevalueid()==null){
					subjmap.put(vos[i].getPk_accsubj(), vos[i].getPk_accsubj());
				}
			}
		}
		return subjmap;
	}
	/**
	 * 获得含辅助的对冲科目
	 * @param vos
	 * @return
	 */
	private HashMap getAssSubjs(CorprelationsubVO[] vos){
		// Keyed by free value id, so a later row with the same id overwrites the earlier subject.
		// The subject is not checked for null here.
		HashMap<String,String> subjmap = new HashMap<String,String> ();
		if (vos != null && vos.length>0){
			for (int i=0;i<vos.length;i++){
				if (vos[i]!=null && vos[i].getFreevalueid() !=null){
					subjmap.put(vos[i].getFreevalueid(), vos[i].getPk_accsubj());
				}
			}
		}
		return subjmap;
	}
	/**
	 * 对横向科目检查是否形成多个公司关系的合法性检查
	 * 1.同一个中间科目不能对应多个横向科目
	 * 2.同一个横向科目不能有多个中间科目
	 * 3.有辅助的横向科目也不能充当中间科目
	 * @return
	 */
	private boolean verifySubjWithAss() throws BusinessException{
		boolean bflag = false;
		// The self side is checked first, and the contrast side only when the self side reports
		// nothing.
		if (this.veriffySelfSubjWithAss())
				return true;
		bflag = this.verifyContrastSubjWithAss();
		return bflag;
	}

	public CorpRelationVerifyDMO getDmo() {
		return dmo;
	}

	public void setDmo(CorpRelationVerifyDMO dmo) {
		this.dmo = dmo;
	}

	public String getPk_relation() {
		return pk_relation;
	}

	public void setPk_relation(String pk_relation) {
		this.pk_relation = pk_relation;
	}
	


}
