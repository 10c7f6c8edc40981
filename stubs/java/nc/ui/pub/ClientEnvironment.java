// Stand-in for the platform class nc.ui.pub.ClientEnvironment (outside this module).
package nc.ui.pub;

import nc.bs.bd.BDQuery;
import nc.bs.bd.UserManageQueryImpl;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.CorpVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.sm.UserVO;

/** The login environment, read from the call's login context (InvocationInfoProxy). */
public class ClientEnvironment implements java.io.Serializable {

	private static final ClientEnvironment INSTANCE = new ClientEnvironment();

	public static ClientEnvironment getInstance() {
		return INSTANCE;
	}

	public static UFDateTime getServerTime() {
		return new UFDateTime(System.currentTimeMillis());
	}

	/** The business date of the login. */
	public UFDate getDate() {
		return new UFDate(InvocationInfoProxy.getInstance().getDate());
	}

	public UFDate getBusinessDate() {
		return getDate();
	}

	public String getLanguage() {
		return InvocationInfoProxy.getInstance().getLangCode();
	}

	/** The login user (sm_user). */
	public UserVO getUser() {
		return BDQuery.first(UserVO.class, UserManageQueryImpl.SELECT + " where cuserid = ?", InvocationInfoProxy.getInstance().getUserCode());
	}

	/** The login corp (bd_corp). */
	public CorpVO getCorporation() {
		return BDQuery.first(CorpVO.class, "select * from bd_corp where pk_corp = ?", InvocationInfoProxy.getInstance().getCorpCode());
	}

	/** The login account: the data source the call runs on. */
	public Account getAccount() {
		return new Account(InvocationInfoProxy.getInstance().getUserDataSource());
	}

	/** Values kept for the login: "pk_glorgbook" is the VO of the login corp's default org book. */
	public Object getValue(String key) {
		if ("pk_glorgbook".equals(key) && InvocationInfoProxy.getInstance().getCorpCode() != null)
			return BDGLOrgBookAccessor.getDefaultGlOrgBookVOByPk_EntityOrg(InvocationInfoProxy.getInstance().getCorpCode());
		return null;
	}

	public static class Account implements java.io.Serializable {

		private final String accountCode;

		Account(String accountCode) {
			this.accountCode = accountCode;
		}

		public String getAccountCode() {
			return accountCode;
		}
	}
}
