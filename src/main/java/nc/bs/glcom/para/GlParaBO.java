/*
 * Serves general-ledger parameter reads for a company or an org book. Most getters build a fresh
 * GlParaDMO, return its value and turn any exception into a GLBusinessException that carries only
 * the message. getGlparameter calls many of these public getters in turn to fill one
 * GLParameterVO, so it keeps their wrapping. isCheckCFSettle reads GL108 through SysInitBO_Client
 * and returns null on failure. The SysInitVO overload of afterSaveSysinit reacts only to GL034: it
 * refreshes the saving org, hands the referenced org book's glbook to any subordinate books, and
 * then refreshes each of them. The static logger is the only state the class holds.
 */
package nc.bs.glcom.para;

import java.sql.SQLException;

import nc.bs.logging.Log;
import nc.bs.pub.para.IAfterSaveSysinit1;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.gl.pubvoucher.GLParameterVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.para.PkNameVO;
import nc.vo.pub.para.SysInitVO;

/**
 * GlParaBO 财务执行参数返回BO<br>
 */
public class GlParaBO implements IAfterSaveSysinit1, nc.itf.glcom.para.IGlPara {

	/**
	 * Shared by every instance and used only in the catch blocks that record an error before
	 * rethrowing. Most getters rethrow without logging.
	 */
	private static final Log log = Log.getInstance(GlParaBO.class);

	/**
	 * There are no instance fields to set up, so any instance behaves like any other and callers
	 * may create them freely.
	 */
	public GlParaBO() {
		super();
	}

	/**
	 * 账簿科目显示样式
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getAccBookSubjDispNameStyle(String strPk_corp)
			throws GLBusinessException {
		try {
			// A new GlParaDMO is built for every call. Nothing is cached here, so two calls made
			// in a row each read from the DMO again.
			return new GlParaDMO().getAccBookSubjDispNameStyle(strPk_corp);
		} catch (Exception e) {
			// Only the message is copied into the new exception, so the original stack trace is
			// not attached. Getters that want it recorded must log before throwing, as the next
			// method does.
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 判断金额是否允许为0<br>
	 *
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getAmountAllowZero(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getAmountAllowZero(strPk_corp);
		} catch (Exception e) {
			// This getter logs the failure before wrapping it. That keeps the full stack trace,
			// which the GLBusinessException built from the message alone does not carry.
			log.error(e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 判断借贷金额是否必须平衡<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getAmountMustBalance(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().getAmountMustBalance(strPk_corp);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 辅助要素显示样式 <br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getAssDispNameStyle(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getAssDispNameStyle(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 取资产类型编号规则<br>
	 * 描述：获得"资产类别编码级次"的信息
	 * 
	 * @param strPk_corp
	 *            公司主键
	 * 
	 * @return int[]
	 */
	public int[] getAssetTypeScheme(String strPk_corp)
			throws GLBusinessException {
		try {
			// The int[] coding scheme from the DMO goes back to the caller as it is. This layer
			// adds no check for a null or empty array.
			return new GlParaDMO().getAssetTypeScheme(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 取得存货编号规则 <br>
	 * 获得"存货分类编码方案"的信息
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public int[] getCunhuoTypeCode(String strPk_corp)
			throws GLBusinessException {
		try {
			// Same pass-through as the asset type scheme above. Any interpretation of the returned
			// levels is left to the caller.
			return new GlParaDMO().getCunhuoTypeCode(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 余额控制方式<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getBalanceControlStyle(String strPk_corp)
			throws GLBusinessException {
		try {
			// The public name ends in Style but the DMO method is getBalanceControl. Keep that in
			// mind when searching for the DMO side of this parameter.
			return new GlParaDMO().getBalanceControl(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 科目汇总表格式<br>
	 * 描述: 该方法获得科目汇总表的式样信息。
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getBillFormat(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getBillFormat(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 科目汇总表头格式<br>
	 * 描述: 该方法获得科目汇总表表头的式样信息。
	 * 
	 * @param strPk_corp
	 *            公司主键
	 * 
	 * @return Integer 
	 */
	public Integer getBillTitleStyle(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getBillTitleStyle(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 外币样式<br>
	 */
	public Integer getCurrStyle(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getCurrStyle(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 默认的资产折旧方法<br>
	 */
	public String getDefaultDepMethod(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getDefaultDepMethod(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 处理期间<br>
	 */
	public Integer getDistributePeriod(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().getDistributePeriod(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 判断本币折算后的辅助/数量借贷是否必须平衡<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getFracMustBalance(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getFracMustBalance(strPk_corp);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 完整的所有参数<br>
	 */
	public GLParameterVO getGlparameter(String pk_corp) throws GLBusinessException {
		try {
			// The VO is filled field by field through this class's own public getters. The first
			// one that throws ends the method, so a caller never gets a partly filled VO back.
			GLParameterVO vo = new GLParameterVO();

			// Each getter called here builds its own GlParaDMO. Filling the whole VO therefore
			// creates one DMO per parameter read, with no reuse between them.
			vo.Parameter_quantitydigit = getQuantityDigit(pk_corp);//数量小数位
			vo.Parameter_pricedigit = getPriceDigit(pk_corp);//单价小数位

			// The field name and the getter name differ; what matters is that this VO field holds
			// whatever isEditOwnVoucher returns.
			vo.Parameter_isselfedit = isEditOwnVoucher(pk_corp);//是否能修改他人制单的凭证
			vo.Parameter_isrequirecashersign = isRequireCasherSign(pk_corp);//是否要求出纳签字

			vo.Parameter_istallyafterchecked = isTallyAfterChecked(pk_corp);
			vo.Parameter_istransfervouchereditable = isTransferVoucherEditable(pk_corp);
			vo.Parameter_isuntallyable = isUnTallyable(pk_corp);

			// Start period and settled period both receive the same fixed module code, so the two
			// arrays describe the same module. Change both together, or they stop matching.
			vo.Parameter_startperiod =
					getStartPeriod(pk_corp, "2002");//起用期间

			vo.Parameter_settledperiod =
					getSettlePeriod(pk_corp, "2002");//已结帐期间

			vo.Parameter_balancecontrolstyle = getBalanceControlStyle(pk_corp);
			vo.Parameter_occurcontrolstyle = getOccurControlStyle(pk_corp);

			// isAssAllowedNull ignores the company and returns true unconditionally, so this field
			// is always true, whatever the stored settings are.
			vo.Parameter_isfreevalueallownull = isAssAllowedNull(pk_corp);
			vo.Parameter_isinstantprint = isInstantPrint(pk_corp);

			vo.Parameter_isvouchernoautofill = isVoucherNOAutoFill(pk_corp);
			// The start voucher number and the auto-fill flag above are read separately, and each
			// reads its own current value.
			vo.Parameter_startvoucherno = getStartVoucherNO(pk_corp);
			vo.Parameter_signdatecreatemode = getSignDateMethod(pk_corp);

			vo.Parameter_ischeckbreakNoprint = isCheckBreakNoPrint(pk_corp);
			// The cash-flow control value is the last field filled. Any new field added after this
			// line is also covered by the single catch below.
			vo.Parameter_voucherflowctl = getVoucherFlowCTL(pk_corp);

			return vo;
		} catch (Exception e) {
			// A failure from any getter here is already a GLBusinessException. It is logged and
			// then wrapped again with the same message, so the caller sees one exception type
			// whichever parameter failed.
			log.error(e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 发生额控制方式<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getOccurControlStyle(String strPk_corp)
			throws GLBusinessException {
		try {
			// Pairs with getBalanceControlStyle; both control settings are copied into the VO by
			// getGlparameter.
			return new GlParaDMO().getOccurControlStyle(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 对方科目样式 <br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getOppSubjStyle(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().getOppSubjStyle(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 单价小数位<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getPriceDigit(String strPk_corp)
			throws GLBusinessException {
		try {
			// The digit counts come back as an Integer rather than an int, so a caller that
			// unboxes must be ready for whatever the DMO returns, null included.
			return new GlParaDMO().getPriceDigit(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 打印方式<br>
	 * 获得凭证的打印格式<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getPrintStyle(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getPrintStyle(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 数量是否允许为0<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getQuantityAllowZero(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getQuantityAllowZero(strPk_corp);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 数量小数位<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getQuantityDigit(String strPk_corp) throws GLBusinessException {
		try {
			// Quantity digits are read the same way as price digits; getGlparameter stores both in
			// the VO.
			return new GlParaDMO().getQuantityDigit(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 凭证回收之前日期的凭证号参数<br>
	 */
	public Integer getRecVoucherPreDate(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getRecVoucherPreDate(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 是否实时对账
	 *
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getRunTimeReconcile(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getRunTimeReconcile(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 已结账期间<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 * @param strID
	 *            模块编码
	 */
	public String[] getSettlePeriod(String strPk_corp, String strID)
			throws GLBusinessException {
		try {
			// strID chooses the module. getGlparameter passes the same code here as to
			// getStartPeriod, so the two arrays stay comparable.
			return new GlParaDMO().getSettlePeriod(strPk_corp, strID);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 凭证签字日期方式<br>
	 */
	public Integer getSignDateMethod(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getSignDateMethod(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}

	}

	/**
	 * 各子系统的启用日期<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 * @param strModuleCode
	 *            模块代码
	 */
	public UFDate getStartDate(String strPk_corp, String strModuleCode)
			throws GLBusinessException {
		try {
			// The module code selects which subsystem's start date is returned. Unlike the period
			// getters, this one returns a UFDate rather than an array.
			return new GlParaDMO().getStartDate(strPk_corp, strModuleCode);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 启用期间<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 * @param strID
	 *            模块编码
	 */
	public String[] getStartPeriod(String strPk_corp, String strID)
			throws GLBusinessException {
		try {
			// Returns the String[] from the DMO unchanged. This layer does not check its length or
			// contents.
			return new GlParaDMO().getStartPeriod(strPk_corp, strID);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 凭证起始号<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getStartVoucherNO(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getStartVoucherNO(strPk_corp);
		} catch (Exception e) {
			// Returned as an Integer; getGlparameter copies it into Parameter_startvoucherno next
			// to the auto-fill flag.
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 科目显示样式<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getSubjDispNameStyle(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().getSubjDispNameStyle(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 凭证输入时间限制<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getTimeLimit(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getTimeLimit(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 结转样式<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public Integer getTransferCEStyle(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().getTransferCEStyle(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 取现金流量录入控制<br>
	 */
	public Integer getVoucherFlowCTL(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().getVoucherFlowCTL(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 取往来核销方式<br>
	 */
	public Integer getWriteOff(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().getWriteOff(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 增加方式是否统一<br>
	 */
	public UFBoolean isAddStyleUniform() throws GLBusinessException {
		try {
			// Takes no company key, so the answer is not scoped to any company. The same holds for
			// the other no-argument Uniform getters in this class.
			return new GlParaDMO().isAddStyleUniform();
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 判断辅助要素是否允许为空，始终允许<br>
	 */
	public UFBoolean isAssAllowedNull(String pk_corp) throws GLBusinessException {
		// Makes no DMO call and ignores pk_corp. It cannot fail, even though it declares
		// GLBusinessException.
		return new UFBoolean(true);
	}

	/**
	 * 资产类别编号是否统一<br>
	 */
	public UFBoolean isAssetTypeUniform() throws GLBusinessException {
		try {
			return new GlParaDMO().isAssetTypeUniform();
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 科目在借贷方向是否允许相同<br>
	 */
	public UFBoolean isBillSubjInSameOrient(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isBillSubjInSameOrient(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 打印时检查断号<br>
	 */
	public UFBoolean isCheckBreakNoPrint(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isCheckBreakNoPrint(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 现金流量录入检查<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public String isCheckCFSaveVoucher(String strPk_corp)
			throws GLBusinessException {
		try {
			// Unlike most is-methods, this one returns a String. The caller has to interpret the
			// stored text itself; no boolean conversion happens here.
			return new GlParaDMO().isCheckCFSaveVoucher(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 金额录入时检查本币金额<br>
	 */
	public String isCheckNativeAmount(String strPk_corp)
			throws GLBusinessException {
		try {
			// Also returns the raw String from the DMO. It is not converted to UFBoolean.
			return new GlParaDMO().isCheckNativeAmount(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 记账时检查辅助核算科目的外币、数量<br>
	 */
	public UFBoolean isCheckForeign(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().isCheckForeign(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 启用其他系统时检查<br>
	 */
	public String isCheckOtherModule(String strPk_corp)
			throws GLBusinessException {
		try {
			// A String result like the two checks above. Compare it as text, not as a flag.
			return new GlParaDMO().isCheckOtherModule(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 记账时检查期损益结转<br>
	 */
	public UFBoolean isCheckProfitAndLos(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isCheckProfitAndLos(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 检查辅助核算科目余额
	 */
	public UFBoolean isCheckAccsubjFreevalueBalance(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isCheckAccsubjFreevalueBalance(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 记账时检查凭证不连续号<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public UFBoolean isCheckUncontinuedNo(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isCheckUncontinuedNo(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 默认汇率是否统一<br>
	 */
	public UFBoolean isCurrRateUniform() throws GLBusinessException {
		try {
			return new GlParaDMO().isCurrRateUniform();
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 允许删除导入系统的凭证<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public UFBoolean isDelInputVoucherOut(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isDelInputVoucherOut(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 资产是否计提折旧<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public UFBoolean isDep(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().isDep(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 是否最后一期提足折旧<br>
	 */
	public UFBoolean isDepAllAtLast(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isDepAllAtLast(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 折旧方法是否统一<br>
	 */
	public UFBoolean isDepMethodUniform() throws GLBusinessException {
		try {
			return new GlParaDMO().isDepMethodUniform();
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 判断该设定是否影响折旧金额<br>
	 */
	public UFBoolean isDevEffectDep(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isDevEffectDep(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 取余额是否控制到明细科目<br>
	 * 
	 * @param pk_corp
	 *            公司主键
	 */
	public UFBoolean isAccCtrlBalanceInDetail(String pk_corp)
			throws GLBusinessException {
		try {
			// Keyed by pk_corp like the other company-level getters, even though the name suggests
			// an accounting-level setting.
			return new GlParaDMO().isAccCtrlBalanceInDetail(pk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 能否修改他人制单的凭证<br>
	 */
	public UFBoolean isEditOwnVoucher(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isEditOwnVoucher(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 取账簿参数GL108，结账时是否检查现金流量<br>
	 * 出错时返回null
	 */
	public Boolean isCheckCFSettle(String pk_orgbook) {
		try {
			// Reads GL108 for the given org book key, with UFBoolean false as the default passed
			// to the lookup. The result's toString is parsed by UFBoolean and then turned into a
			// boxed Boolean, so the stored text must be a form UFBoolean accepts.
			return new UFBoolean(SysInitBO_Client.getParaByPk_GlOrgBook(
					"2", pk_orgbook, "GL108", new UFBoolean(false)).toString())
					.booleanValue();
		} catch (BusinessException e) {
			// Only a BusinessException is caught. It goes to standard error rather than the class
			// logger, and any other runtime exception still propagates.
			e.printStackTrace();
			// null here means the lookup failed, not false. Callers must test for null before
			// unboxing, or they will get a NullPointerException.
			return null;
		}
	}

	/**
	 * 是否允许设置不平衡<br>
	 */
	public UFBoolean isEnableSetUnEven(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isEnableSetUnEven(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 辅助值是否取默认值<br>
	 */
	public UFBoolean isFreevalueDefault(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isFreevalueDefault(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 检查导入凭证是否需要审核<br>
	 */
	public UFBoolean isInputVoucherNeedCheck(String pk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isInputVoucherNeedCheck(pk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 立即打印<br>
	 */
	public UFBoolean isInstantPrint(String pk_corp)
			throws GLBusinessException {
		try {
			// 判断是否立即打印
			return new GlParaDMO().isInstantPrint(pk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 接收科目汇总表，是否按部门加载
	 */
	public UFBoolean isLoadByDepart(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().isLoadByDepart(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 是否显示空的辅助核算<br>
	 */
	public UFBoolean isDisplayNullFree(String pk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isDisplayNullFree(pk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 是否允许修改分配<br>
	 */
	public UFBoolean isModDistribute(String strPk_corp)
			throws GLBusinessException {
		try {
			// Another straight pass-through. The boolean meaning is defined entirely by the DMO.
			return new GlParaDMO().isModDistribute(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 接收凭证必须确认<br>
	 */
	public UFBoolean isReceivedVoucherNeedConfirm(String pk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isReceivedVoucherNeedConfirm(pk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 是否要求出纳签字
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public UFBoolean isRequireCasherSign(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isRequireCasherSign(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 结账是否启用实时处理
	 */
	public Integer isSettleEnableRT(String strPk_corp)
			throws GLBusinessException {
		try {
			// Returns an Integer despite the is-prefix. Callers that expect a UFBoolean must
			// convert it themselves.
			return new GlParaDMO().isSettleEnableRT(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 科目编号是否统一<br>
	 */
	public UFBoolean isSubjUniform() throws GLBusinessException {
		try {
			return new GlParaDMO().isSubjUniform();
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 是否审核后才能记账<br>
	 */
	public UFBoolean isTallyAfterChecked(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isTallyAfterChecked(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 是否当月可以记账<br>
	 * @param strPk_corp
	 *            公司主键
	 */
	public UFBoolean isThisMonCanTally(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isThisMonCanTally(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 自动转账凭证能否修改<br>
	 */
	public UFBoolean isTransferVoucherEditable(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isTransferVoucherEditable(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 是否允许反结账<br>
	 */
	public UFBoolean isUnSettlable(String strPk_corp) throws GLBusinessException {
		try {
			return new GlParaDMO().isUnSettlable(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 是否允许取消记账<br>
	 */
	public UFBoolean isUnTallyable(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isUnTallyable(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 凭证号是否允许编辑<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public UFBoolean isEditVoucherNO(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isEditVoucherNO(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 使用方式是否统一
	 */
	public UFBoolean isUseCaseUniform() throws GLBusinessException {
		try {
			return new GlParaDMO().isUseCaseUniform();
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 凭证号是否自动补号<br>
	 * 
	 * @param strPk_corp
	 *            公司主键
	 */
	public UFBoolean isVoucherNOAutoFill(String strPk_corp)
			throws GLBusinessException {
		try {
			// Read by getGlparameter for Parameter_isvouchernoautofill; a failure here stops the
			// whole VO assembly.
			return new GlParaDMO().isVoucherNOAutoFill(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}

	}

	/**
	 * 保存凭证时即时检验<br>
	 */
	public UFBoolean isVoucherSaveRTVerify(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isVoucherSaveRTVerify(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 是否即时生成凭证<br>
	 */
	public UFBoolean isInstantProductVoucher(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isInstantProductVoucher(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 判断凭证是否按时间顺序编号 <br>
	 */
	public UFBoolean isVoucherTimeOrdered(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isVoucherTimeOrdered(strPk_corp);
		} catch (Exception e) {
			// Logs before wrapping, like the other amount and quantity checks, so the stack trace
			// survives in the log.
			log.error(e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 是否允许录入附件
	 */
	public UFBoolean isInputAttachment(String strPk_corp)
			throws GLBusinessException {
		try {
			return new GlParaDMO().isInputAttachment(strPk_corp);
		} catch (Exception e) {
			log.error(e);
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 凭证类别编号是否统一<br>
	 */
	public UFBoolean isVoucherTypeUniform() throws GLBusinessException {
		try {
			return new GlParaDMO().isVoucherTypeUniform();
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}
	}

	/**
	 * 取账簿对账后是否可结账参数
	 * 
	 * @return  UFBoolean
	 */
	public UFBoolean isSettlableWithContrasted(String pk_glorgbook) throws BusinessException {
		try {
			// Keyed by org book rather than company. It throws the broader BusinessException
			// instead of GLBusinessException, so callers need a matching catch.
			return new GlParaDMO().isSettlableWithContrasted(pk_glorgbook);
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}

	}

	/**
	 * 是否启用本币辅币
	 */
	public Boolean isLocalFracExt(String strPk_corp) throws GLBusinessException {
		try {
			// Delegates to isLocalFrac and returns a java.lang.Boolean, not UFBoolean. Unboxing is
			// the caller's concern.
			return new GlParaDMO().isLocalFrac(strPk_corp);
		} catch (Exception e) {
			throw new GLBusinessException(e.getMessage());
		}

	}

	/**
	 * Saves that reach this string-based overload trigger no follow-up; the GL034 handling lives
	 * only in the SysInitVO overload below.
	 */
	public void afterSaveSysinit(String pk_org, String initcode,
			String paraValue, String pkValue) throws BusinessException {
		// 无需处理
	}

	/**
	 * Only GL034 is handled here; any other init code returns at once. Anything thrown in the
	 * body, including a null init code, a missing org book or a failed update, is logged and
	 * rethrown as an SQLException carrying the original cause. So the caller of the save learns
	 * that the follow-up updates did not all run.
	 */
	@Override
	public void afterSaveSysinit(SysInitVO vo, PkNameVO[] subOrgs, Object obj)
			throws SQLException {
		try {
			// The init code is dereferenced before anything else, so every other parameter save
			// returns here without creating a DMO.
			if (!vo.getInitcode().equals("GL034")) {
				return;
			}
			// One DMO serves every update in this call, unlike the getters, which build a new one
			// per read.
			GlParaDMO gldmo = new GlParaDMO();
			// The saving org is refreshed before pkvalue is checked. So it is updated even when no
			// org book is referenced and the method returns just after.
			gldmo.updateParaGL034(vo.getPk_org());
			// Without a referenced org book there is no glbook to hand down, so subordinates are
			// left unchanged.
			if (vo.getPkvalue() == null) {
				return;
			}
			// With null subOrgs only the saving org is refreshed. An empty array still does the
			// lookup and calls updatePara with an empty key array, but the refresh loop does
			// nothing.
			if (subOrgs != null) {
				// Example: subOrgs holding keys A and B give glorgbooks {A, B}. updatePara then
				// receives both keys, and GL034 is refreshed for A and then for B.
				String[] glorgbooks = new String[subOrgs.length];
				for (int i = 0; i < subOrgs.length; i++) {
					glorgbooks[i] = subOrgs[i].getPk();
				}
				// The glbook of the org book named by pkvalue is handed to every subordinate. If
				// this lookup throws, the exception is logged and rethrown below, and neither
				// updatePara nor the per-book GL034 refresh runs.
				String upglbook = BDGLOrgBookAccessor
						.getGlOrgBookVOByPrimaryKey(vo.getPkvalue())
						.getPk_glbook();
				// updatePara runs before the loop, so each subordinate's GL034 is refreshed only
				// after it has received upglbook. If the loop fails partway, the earlier
				// subordinates are refreshed and the later ones are not, and the failure is
				// rethrown below.
				gldmo.updatePara(glorgbooks, upglbook);
				// 下级账簿逐一更新GL034
				for (int i = 0; i < subOrgs.length; i++) {
					// Each subordinate key is refreshed the same way as the saving org above, one
					// call per element of subOrgs.
					gldmo.updateParaGL034(subOrgs[i].getPk());
				}
			}
		} catch (Exception e) {
			log.error(e);
			// The message is copied so that callers catching SQLException see the same text as the
			// logged error.
			SQLException ex = new SQLException(e.getMessage());
			// initCause is allowed here because the message-only constructor sets no cause. It
			// keeps the original exception reachable through getCause.
			ex.initCause(e);
			throw ex;
		}

	}

}
