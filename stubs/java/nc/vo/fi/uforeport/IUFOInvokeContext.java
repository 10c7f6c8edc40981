// Stand-in for the report tool's calculation context (nc.vo.fi.uforeport.IUFOInvokeContext), taken from the login context.
package nc.vo.fi.uforeport;

import nc.bs.bd.BDQuery;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.vo.bd.CorpVO;
import nc.vo.pub.lang.UFDate;

/** The report's unit is the login corp; its date the business date, whose year and month are the accounting period. */
public class IUFOInvokeContext implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public static IUFOInvokeContext getInstance() {
		return new IUFOInvokeContext();
	}

	public CorpVO getCorporation() {
		return BDQuery.first(CorpVO.class, "select * from bd_corp where pk_corp = ?", InvocationInfoProxy.getInstance().getCorpCode());
	}

	/** The login user. */
	public nc.vo.sm.UserVO getUser() {
		return BDQuery.first(nc.vo.sm.UserVO.class, "select * from sm_user where cuserid = ?", InvocationInfoProxy.getInstance().getUserCode());
	}

	public UFDate getDate() {
		return getBusinessDate();
	}

	public UFDate getBusinessDate() {
		String date = InvocationInfoProxy.getInstance().getDate();
		return date == null ? new UFDate() : new UFDate(date);
	}

	public String getAccountYear() {
		return String.valueOf(getBusinessDate().getYear());
	}

	public String getAccountMonth() {
		int month = getBusinessDate().getMonth();
		return month < 10 ? "0" + month : String.valueOf(month);
	}

	public String getLanguage() {
		return InvocationInfoProxy.getInstance().getLangCode();
	}
}
