/*
 * Handles transfer-sort records by pairing each call on TransfersortDMO, which works on the main
 * table, with a call on TranspermBO for the permission rows that belong to each record. Reads load
 * the main records first and then attach their permission arrays through queryAllbyVOs. Writes
 * store or remove the main record first and then insert, delete or rebuild its permissions under
 * that record's key. Every method logs any exception and rethrows it as a BusinessException, so
 * callers deal with one exception type. The only shared state is the static logger.
 */
package nc.bs.gl.transfersort;

import java.util.HashSet;

import nc.bs.logging.Log;
import nc.vo.gl.transfersort.TransfersortVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

public class TransfersortBO {
	
	private static final Log log = Log.getInstance(TransfersortBO.class);
	
	public void delete(TransfersortVO transfersort) throws BusinessException {
		try{
			//删除结转主表
			TransfersortDMO dmo = new TransfersortDMO();
			// The main row goes first, then the permission rows tied to the same value object.
			dmo.delete(transfersort);
			//删除结转权限表
			TranspermBO permbo = new TranspermBO();
			permbo.delete(transfersort);
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TransfersortBO::delete(TransfersortPK) Exception!",e);
		}
	}
	
	public TransfersortVO findByPrimaryKey(String key) throws BusinessException {
		
		TransfersortVO transfersort = null;
		try{
			//根据键值从数据库中读取结转主表
			TransfersortDMO dmo = new TransfersortDMO();
			transfersort = dmo.findByPrimaryKey(key);
			
			// queryAllbyVOs takes an array, so the single record is wrapped in one. It sets
			// permissions on the element in place, which means the returned transfersort carries
			// them even though the reassigned array is never used. If the DMO yields null, reading
			// its key fails and the call ends in a BusinessException.
			TransfersortVO[] transfersorts = new TransfersortVO[1];
			transfersorts[0] = transfersort;
			//根据键值从数据库中读取结转权限表
			TranspermBO permbo = new TranspermBO();
			transfersorts = permbo.queryAllbyVOs(transfersorts);
			
			return transfersort;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TransfersortBean::findByPrimaryKey(TransfersortPK) Exception!",e);
		}
	}
	
	public String insert(TransfersortVO transfersort) throws BusinessException {
		try {
			// A duplicate code or name is rejected before anything is stored. The message is built
			// from three localized fragments around the code and the name. The catch below
			// rethrows only e.getMessage(), so the caller sees that text without the cause.
			if(isCodeOrNameRepeat(transfersort)){
				throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000231")
				 + transfersort.getTranscode() + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000232")
				 + transfersort.getTransname() + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000233"));
			}
			TransfersortDMO dmo = new TransfersortDMO();
			String key = dmo.insert(transfersort);
			TranspermBO permbo = new TranspermBO();
			// Permission rows are stamped with the key just generated, so they point at the new
			// main row.
			permbo.insert(transfersort,key);
			return key;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException(e.getMessage());
		}
	}
	
	public String[] insertArray(TransfersortVO[] transfersorts) throws BusinessException {
		try{
			TransfersortDMO dmo = new TransfersortDMO();
			String[] keys = dmo.insertArray(transfersorts);
			TranspermBO bo = new TranspermBO();
			// keys[i] is paired with transfersorts[i] by index, so the DMO's key array must follow
			// input order. Unlike insert, no code or name repeat check runs here.
			for(int i=0;i<transfersorts.length;i++){
				bo.insert(transfersorts[i],keys[i]);
			}
			return keys;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TransfersortBO::insertArray(TransfersortVO[]) Exception!",e);
		}
	}
	
	public boolean isCodeOrNameRepeat(TransfersortVO transfersort) throws BusinessException {
		try{
			TransfersortDMO dmo = new TransfersortDMO();
			// The probe copies only code, name and org book, so the repeat query looks at just
			// those fields. Any returned row counts as a repeat, and a null or empty result means
			// none.
			TransfersortVO vo = new TransfersortVO();
			vo.setTranscode(transfersort.getTranscode());
			vo.setTransname(transfersort.getTransname());
			vo.setPk_glorgbook(transfersort.getPk_glorgbook());
			TransfersortVO[] retVOs = dmo.queryByVOForRepeat(vo, new Boolean(true));
			if(retVOs!=null && retVOs.length>0){
				return true;
			}
			return false;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TransfersortBO::isCodeOrNameRepeat(TransfersortVO) Exception!",e);
		}
	}
	
	public TransfersortVO[] queryAll(String pk_corp) throws BusinessException {
		TransfersortVO[] transfersorts = null;
		try{
			//首先，从主表中读取结转设置主表信息
			TransfersortDMO dmo = new TransfersortDMO();
			transfersorts = dmo.queryAll(pk_corp);
			//然后，根据主表信息从结转权限表中读取结转设置权限信息，并赋给主表VO
			TranspermBO permbo = new TranspermBO();
			transfersorts = permbo.queryAllbyVOs(transfersorts);
			
			return transfersorts;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TransfersortBean::queryAll(String pk_corp) Exception!",e);
		}
	}
	
	public TransfersortVO[] queryByVO(TransfersortVO condTransfersortVO, Boolean isAnd) throws BusinessException {
		TransfersortVO[] transfersorts = null;
		try{
			//首先，从主表中读取结转设置主表信息
			TransfersortDMO dmo = new TransfersortDMO();
			transfersorts = dmo.queryByVO(condTransfersortVO, isAnd);
			//然后，根据主表信息从结转权限表中读取结转设置权限信息，并赋给主表VO
			TranspermBO permbo = new TranspermBO();
			transfersorts = permbo.queryAllbyVOs(transfersorts);
			
			return transfersorts;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TransfersortBean::queryByVO(TransfersortVO condTransfersortVO, Boolean isAnd) Exception!",e);
		}
	}
	
	public void update(TransfersortVO transfersort) throws BusinessException {
		try{
			//首先，将结转设置主表信息存入数据库
			TransfersortDMO dmo = new TransfersortDMO();
			dmo.update(transfersort);	
			//然后，修改本结转设置的权限分配信息
			TranspermBO permbo = new TranspermBO();
			// Permissions are replaced by deleting them all and reinserting the VO's current rows
			// under the existing key. Only after that are sub-level permissions updated.
			permbo.delete(transfersort);
			permbo.insert(transfersort,transfersort.getPk_transsort());
			//最后，修改当前权限分配的子项权限分配和下级分组结转权限分配
			permbo.updateAllSubLevelTransPerm(transfersort);
			return;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TransfersortBO::update(TransfersortVO) Exception!",e);
		}
	}
	
	public TransfersortVO[] queryAllByOrgBook(String pk_orgbook) throws BusinessException {
		TransfersortVO[] transfersorts = null;
		try{
			//首先，从主表中读取结转设置主表信息
			TransfersortDMO dmo = new TransfersortDMO();
			transfersorts = dmo.queryAllByOrgBook(pk_orgbook);
			//然后，根据主表信息从结转权限表中读取结转设置权限信息，并赋给主表VO
			TranspermBO permbo = new TranspermBO();
			transfersorts = permbo.queryAllbyVOs(transfersorts);
			
			return transfersorts;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TransfersortBean::queryAllByOrgBook(String pk_corp) Exception!",e);
		}
	}
	
public TransfersortVO[] queryAllByOrgBookForsort(String pk_orgbook) throws BusinessException {
		
		TransfersortVO[] transfersorts = null;
		try{
			//首先，从主表中读取结转设置主表信息
			TransfersortDMO dmo = new TransfersortDMO();
			transfersorts = dmo.queryAllByOrgBookforSort(pk_orgbook);
			//然后，根据主表信息从结转权限表中读取结转设置权限信息，并赋给主表VO
			TranspermBO permbo = new TranspermBO();
			transfersorts = permbo.queryAllbyVOs(transfersorts);
			
			return transfersorts;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TransfersortBean::queryAllByOrgBook(String pk_corp) Exception!",e);
		}
	}
	
	public TransfersortVO[] queryAllByOrgBookForsortWithPerm(String pk_orgbook,String pk_user,String[] pk_role) throws BusinessException {
		
		TransfersortVO[] transfersorts = null;
		try{
			//首先，从主表中读取结转设置主表信息
			TransfersortDMO dmo = new TransfersortDMO();
			transfersorts = dmo.queryAllByOrgBookforSortWithPerm(pk_orgbook, pk_user, pk_role);
			//然后，根据主表信息从结转权限表中读取结转设置权限信息，并赋给主表VO
			TranspermBO permbo = new TranspermBO();
			transfersorts = permbo.queryAllbyVOs(transfersorts);
			//如果是全局公用结转，则需要查询所有公司的除全局公用结转外的所有结转的名称及编码
			if(pk_orgbook!=null && pk_orgbook.equals("sysinit") && transfersorts!=null && transfersorts.length>0){
				transfersorts[0].setAllSortCodeForCorp(dmo.getAllTranssortCodesAndName()[0]);
				transfersorts[0].setAllSortNameForCorp(dmo.getAllTranssortCodesAndName()[1]);
			}
			return transfersorts;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TransfersortBean::queryAllByOrgBookForsortWithPerm(String pk_orgbook,String pk_user, String pk_role) Exception!",e);
		}
	}
	
	public HashSet<String>[] queryAllSortByGroupCheck() throws BusinessException {
		HashSet<String>[] set = null;
		
		try{
			//从主表中读取结转设置主表信息
			TransfersortDMO dmo = new TransfersortDMO();
			// The DMO's sets are returned as they are, with no permission lookup.
			set = dmo.queryAllSortByGroupCheck();			
			return set;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TransfersortBean::queryAllSortByGroupCheck() Exception!",e);
		}
	}	

}
