/*
 * Records a log entry with the platform's operate-log service when vouchers of a general-ledger
 * book are reorganised or renumbered. Both methods fill an OperatelogVO in the same order: server
 * time, then the book's code and name, then the client host and user code of the current
 * invocation, then the user's name looked up through IUserManageQuery, then fixed function and
 * button labels, and finally a business text built from the book, year and month. They differ only
 * in the button label and in the second method adding the starting voucher number. Any exception
 * is caught and written to the debug log, so callers never see a failure.
 */
package nc.bs.gl.voucheradjust;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.bs.uap.sf.facility.SFServiceFacility;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.sm.UserVO;
import nc.vo.sm.log.OperatelogVO;

/**
 * 凭证整理记录日志
 */

public class VoucherAdjustOperatLogTool {
	
	/**
	 * 记录凭证整理
	 * @param pk_glorgbook 账簿pk
	 * @param year 年
	 * @param month 月
	 */
    public void insertLogAdjustVoucher(String pk_glorgbook, String year, String month) {
    	// Built before the try, but it is only sent if every step up to the insert succeeds; any
    	// earlier failure discards it.
    	OperatelogVO log = new OperatelogVO();
		try {
			String enterTime = ClientEnvironment.getServerTime().toString();
			log.setLoginTime(enterTime);
			// If this lookup returns null, the next line throws, and the catch below drops the
			// whole record.
			GlorgbookVO bookVO = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook);
			String bookCode = bookVO.getGlorgbookcode();
			String bookName = bookVO.getGlorgbookname();
			InvocationInfoProxy privateInfoVo = InvocationInfoProxy.getInstance();
			String newEnterip = privateInfoVo.getClientHost();
			log.setEnterip(newEnterip);
			String usercode = privateInfoVo.getUserCode();
			log.setOperatorId(usercode); 
			IUserManageQuery userquery = (IUserManageQuery) NCLocator.getInstance().lookup(
					IUserManageQuery.class);
			UserVO user = userquery.getUser(usercode);
			// A user code with no matching user still gets a log entry, just without an operator
			// name.
			if (user != null) {
				log.setOpratorname(user.getUserName());
			}
			log.setEnterfunction("凭证整理");
			log.setEnterfunctioncode("20021060");
			log.setEnterbutton("整理");
			log.setOperatetype("business");
			StringBuilder newBusinessLog = new StringBuilder();
				newBusinessLog.append("整理主体账簿:  ");
				// Code and name are joined with no separator, e.g. code 01 and name Main give
				// 01Main.
				newBusinessLog.append(bookCode + bookName);
				newBusinessLog.append(" 对应的会计年月: ");
				newBusinessLog.append(year + " "+ month);
			log.setBusinessLog(newBusinessLog.toString());
			SFServiceFacility.getOperateLogService().insert(log);
		} catch (Exception ex) {
			Logger.debug("--------- 插入日志异常 ---------" + ex.getMessage());
		}
	}

    /**
     * 记录凭证号调整
     * @param pk_glorgbook 账簿pk
     * @param year 年
     * @param month 月
     * @param beginNo 开始编号
     */
	public void insertLogForInsert(String pk_glorgbook, String year, String month, Integer beginNo) {
    	OperatelogVO log = new OperatelogVO();
		try {
			String enterTime = ClientEnvironment.getServerTime().toString();
			log.setLoginTime(enterTime);
			GlorgbookVO bookVO = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook);
			String bookCode = bookVO.getGlorgbookcode();
			String bookName = bookVO.getGlorgbookname();
			InvocationInfoProxy privateInfoVo = InvocationInfoProxy.getInstance();
			String newEnterip = privateInfoVo.getClientHost();
			log.setEnterip(newEnterip);
			String usercode = privateInfoVo.getUserCode();
			log.setOperatorId(usercode); 
			IUserManageQuery userquery = (IUserManageQuery) NCLocator.getInstance().lookup(
					IUserManageQuery.class);
			UserVO user = userquery.getUser(usercode);
			if (user != null) {
				log.setOpratorname(user.getUserName());
			}
			log.setEnterfunction("凭证整理");
			log.setEnterfunctioncode("20021060");
			log.setEnterbutton("调整凭证号");
			log.setOperatetype("business");
			StringBuilder newBusinessLog = new StringBuilder();
				newBusinessLog.append("整理主体账簿:  ");
				newBusinessLog.append(bookCode + bookName);
				newBusinessLog.append(" 对应的会计年月: ");
				newBusinessLog.append(year + " "+ month);
				// String concatenation prints null here when beginNo is null, e.g. "... 对应的凭证号:
				// null".
				newBusinessLog.append(" 对应的凭证号: "+beginNo);
			log.setBusinessLog(newBusinessLog.toString());
			SFServiceFacility.getOperateLogService().insert(log);
		} catch (Exception ex) {
			Logger.debug("--------- 插入日志异常 ---------" + ex.getMessage());
		}
	}

}
