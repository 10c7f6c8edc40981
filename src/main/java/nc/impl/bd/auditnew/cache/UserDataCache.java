/*
 * Resolves user names from a user id. It first tries the document accessor identified by a fixed
 * id string, and the one-argument form falls back to the user management service. The static map
 * is written only through setDataCache and is emptied by clear.
 */
package nc.impl.bd.auditnew.cache;

import java.util.HashMap;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

public class UserDataCache {

	public static UserDataCache instance=new UserDataCache();

	private static HashMap datacache=new HashMap();
	
	public void clear(){
		datacache.clear();
	}
	
	public static UserDataCache getInstance() {
		return instance;
	}
		
	/**
	 * 描述：按用户主键取用户名称，档案访问器中没有时从用户管理服务查询。
	 * @param userid String
	 * @return String
	 */
	public String getUserNameBypk(String userid){	
		if (userid == null){
			return null;
		}
		// getDocByPk is called twice on a hit: once to test for the document and once to read its
		// name.
		if(AccessorManager.getAccessor("00010000000000000030").getDocByPk(userid)!=null){
			return AccessorManager.getAccessor("00010000000000000030").getDocByPk(userid).getName();
		}else{
		  IUserManageQuery qry = (IUserManageQuery) NCLocator
				.getInstance().lookup(IUserManageQuery.class.getName());
		  try{
			    UserVO user =  qry.getUser(userid);
			    // A user the service does not know gives an empty string. A service failure is
			    // logged and ends in null, so callers can tell the two cases apart.
			    return user == null ? "" : user.getUserName();	
		  }catch (BusinessException e) {
				Logger.error(e);
			}
			
		}
	
		return null;	
	}
	
	public String getUserNameBypk(String userid,String pk_corp){	
		if (userid == null){
			return null;
		}
		// Uses the company-scoped accessor only, with no service fallback. A document that is not
		// found gives null.
		BddataVO vo=AccessorManager.getAccessor("00010000000000000030",pk_corp).getDocByPk(userid);
		if(null==vo)return null;
		return vo.getName();
	}
	
	private void setDataCache(String pk_corp,UserVO vo) {
		datacache.put(pk_corp, vo);		
	}	
}
