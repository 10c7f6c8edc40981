/*
 * Manages transfer-sort permission rows (TranspermVO) through TranspermDMO. Insert methods stamp
 * each row with its owning sort key and choose a single or batch insert. queryAllbyVOs fetches the
 * permissions for a whole batch of sorts in one query and hands each sort its own rows. delete and
 * updateAllSubLevelTransPerm pass straight through to the DMO. TransfersortBO calls these after
 * its main-table work.
 */
package nc.bs.gl.transfersort;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.logging.Log;
import nc.bs.pub.BusinessObject;
import nc.vo.gl.transfersort.TransfersortVO;
import nc.vo.gl.transfersort.TranspermVO;
import nc.vo.pub.BusinessException;

public class TranspermBO extends BusinessObject {
	
	private static final Log log = Log.getInstance(TranspermBO.class);


	public void ejbCreate() throws RemoteException {
	}
	/**
	*  增加新的一行
	*
	* @param  transperm 将要加到数据库中的结转权限值对象
	* @return String 新增行的主键
	*/
	public String insert(TranspermVO transperm) throws BusinessException {
		try {
			TranspermDMO dmo = new TranspermDMO();
			String key = dmo.insert(transperm);
			return key;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TranspermBO::insert(TranspermVO) Exception!",e);
		}
	}
	/**
	*  增加多行
	*
	* @param  transperms 将要加到数据库中的结转权限值对象数组
	* @return String[] 新增行的主键
	*/
	public String[] insertArray(TranspermVO[] transperms) throws BusinessException {
		try {
			TranspermDMO dmo = new TranspermDMO();
			String[] keys = dmo.insertArray(transperms);
			return keys;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TranspermBO::insertArray(TranspermVO[]) Exception!",e);
		} 
	}
	public void insert(TransfersortVO transfersort,String pk_transfersort) throws BusinessException {
		
		TranspermVO[] transperms = transfersort.getM_transperm();
		// More than one row goes to the batch insert and exactly one goes to the single insert.
		// Null or empty inserts nothing. The sort key is set on the caller's VOs in place.
		if(transperms!=null && transperms.length>1){
			for(int i=0;i<transperms.length;i++)
				transperms[i].setM_pk_transsort(pk_transfersort);
			insertArray(transperms);
		}
		else if(transperms!=null && transperms.length==1){
			transperms[0].setM_pk_transsort(pk_transfersort);  
			insert(transperms[0]);
		}
	}
	public void updateTransSortNeedUpdatePerm() throws BusinessException {
		String[] pk_trans = null;
		try{
			TranspermDMO dmo = new TranspermDMO();
			pk_trans = dmo.queryTransSortNeedUpdatePerm();
			// Each sort key from the DMO that is non-blank gets one new permission row with
			// iscorppublic "Y". For ["a", " ", null], only "a" gets a row, and if no key survives
			// nothing is inserted. Exceptions here are wrapped without being logged.
			if(pk_trans!=null && pk_trans.length>0){
				TranspermVO vo = null;
				TranspermVO[] voaux = null;
				ArrayList<TranspermVO> lis = new ArrayList<TranspermVO>();
				for(int i=0;i<pk_trans.length;i++){
					if(pk_trans[i]!=null && !pk_trans[i].trim().equals("")){
						vo = new TranspermVO();
						vo.setM_pk_transsort(pk_trans[i]);
						vo.setIscorppublic("Y");
						lis.add(vo);
					}
				}
				if(lis.size()>0){
					voaux = new TranspermVO[lis.size()];
					lis.toArray(voaux);
					this.insertArray(voaux);
				}
			}
		}
		catch(Exception e){
			throw new BusinessException(e);
		}
	}
	/**
	 * 方法功能描述：查询传入结转的所有结转权限，并赋给对应的结转值对象
	 * <p>
	 * <b>参数说明</b>
	 * @param  vos 结转设置值对象数组
	 * <p>
	 * <b>返回值</b>
	 * @return TransfersortVO[] 已设置结转权限的结转设置值对象数组
	 * <p>
	 */
	public TransfersortVO[] queryAllbyVOs(TransfersortVO[] vos) throws NamingException, SQLException {
		
		TransfersortVO[] transsorts = null;
		transsorts = vos;
		// A null vos throws at once. An empty array skips the query and is returned as it is.
		String[] pk_transsorts = new String[vos.length];
		HashMap<String, TransfersortVO> hashSorts = new HashMap<String, TransfersortVO>();
		for(int i=0;i<vos.length;i++){
			pk_transsorts[i] = vos[i].getPk_transsort();
			hashSorts.put(vos[i].getPk_transsort(),vos[i]);
		}
		if(vos.length>0){
			TranspermDMO dmo = new TranspermDMO();
			// All permissions for the batch are fetched in one query and then split per sort, so a
			// sort with no permissions gets an empty array rather than null.
			TranspermVO[] perms = dmo.queryAllBysorts(pk_transsorts);
			for(int j=0;j<transsorts.length;j++){
				transsorts[j].setM_transperm(getGrouppermsbyKey(transsorts[j].getPk_transsort(),perms));
			}
		}
		return transsorts;
	}	
	
	public void updateAllSubLevelTransPerm(TransfersortVO transfersort) throws BusinessException {
		try{
			
			TranspermDMO dmo = new TranspermDMO();
			dmo.updateAllSubLevelTransPerm(transfersort);
			return;
		}
		catch(Exception e){
			log.error(e);
			throw new BusinessException("TranspermBO::updateAllSubLevelTransPerm(TransfersortVO) Exception!",e);
		}
	}

	private TranspermVO[] getGrouppermsbyKey(String pk_transsort, TranspermVO[] perms) {
		TranspermVO[] vos = null;
		Vector<TranspermVO> vec = new Vector<TranspermVO>();
		// A linear scan that keeps the query's order, costing sorts × permissions comparisons
		// across a batch.
		for(int i=0;i<perms.length;i++)
			if(perms[i].getM_pk_transsort().equals(pk_transsort))
				vec.add (perms[i]);
		vos = new TranspermVO[vec.size()];
		vec.copyInto(vos);
		
		return vos;
	}
	/**
	 * 方法功能描述：删除传值对象中的结转权限
	 * <p>
	 * <b>参数说明</b>
	 * @param  transfersort 要删除其结转权限的结转设置值对象
	 * <p>
	 */
	public void delete(TransfersortVO transfersort) throws NamingException, BusinessException, SQLException {
			//删除传值对象对应的结转权限
			TranspermDMO dmo = new TranspermDMO();
			// Unlike the other methods, checked exceptions propagate unwrapped and unlogged.
			// TransfersortBO's catch blocks wrap them.
			dmo.delete(transfersort);
	}
}
