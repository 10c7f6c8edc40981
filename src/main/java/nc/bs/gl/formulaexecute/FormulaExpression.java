/*
 * Turns one transfer-detail definition's amount and quantity formulas into voucher detail rows
 * (DetailVO) kept in vecDetailVOs, which callers read through getVecDetailVOs after calling
 * genDetail. Callers must first set envVO and transferdetailvo, and for custom functions also
 * selfDefNames and h_NameToVo. genDetail runs custom functions by reflection, then tries a numeric
 * constant, then a CE function, and otherwise evaluates the formulas with RefCompilerBS and maps
 * the GlBalanceVO results onto debit or credit fields. The currency keywords "本币", "辅币" and "所有币种"
 * are resolved to currency keys through the org book, and each generation method replaces
 * vecDetailVOs rather than appending to it.
 */
package nc.bs.gl.formulaexecute;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Vector;

import nc.bs.bank_cvp.formulainterface.RefCompilerBS;
import nc.bs.logging.Log;
import nc.itf.fi.pub.Currency;
import nc.itf.fi.pub.GLOrgBookAcc;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.glcom.balance.CAssSortTool;
import nc.vo.bank_cvp.compile.FunctionStruct;
import nc.vo.bank_cvp.compile.datastruct.ArrayValue;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.compute.FunctionVO;
import nc.vo.gl.formulaexecute.OperationCIVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.transfer.TransferDetailVO;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.gl.transferselfdefine.TransselfdefVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

public class FormulaExpression {
	private static final Log log = Log.getInstance(FormulaExpression.class);

	/**
	 * Supplies the org book, target orientation (TRUE writes the debit side), currency keyword,
	 * assist template, assid and note; most methods read it without a null check, so it must be
	 * set before any generation.
	 */
	private TransferEnvVO envVO;

	/**
	 * Source of the amount and quantity formulas, the account subject and the explicit currency
	 * key copied into every row.
	 */
	private TransferDetailVO transferdetailvo;

	/**
	 * Replaced by each generation method; genDetailQuanBYDigit changes the rows already here
	 * instead of replacing them.
	 */
	private Vector vecDetailVOs = null;// 生成的明细

	// 自定义函数使用
	private String[] selfDefNames = null;

	/**
	 * Maps a custom function name (the text before the first "(") to a TransselfdefVO whose
	 * getRunclass names the class to run; getRetValueSelfDef reads it without a null check.
	 */
	private HashMap h_NameToVo = null;

	// 本币币种\辅币币种
	private String pk_LocalCurr = null;

	/**
	 * Filled lazily by getPk_FracCurr and kept afterwards; pk_LocalCurr above it is instead
	 * overwritten on every getPk_LocalCurr call.
	 */
	private String pk_FracCurr = null;

	/**
	 * Sets no state; the setters must be called before genDetail.
	 */
	public FormulaExpression() {

	}

	/**
	 * 处理过程消息，目前不做任何输出。
	 */
	private void display(String message) {
	}

	/**
	 * 执行自定义函数
	 * 
	 * @param exp
	 * @return
	 * @throws Exception
	 */
	public UFDouble getRetValueSelfDef(String exp) throws Exception {
		// A null or blank expression is rejected with a localized message before any lookup.
		if (exp == null || exp.trim().length() == 0) {
			throw new Exception(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("20021505", "UPP20021505-000068"));
		}
		// For "FName(a,b)" the name is "FName"; with no "(" indexOf returns -1 and substring
		// throws StringIndexOutOfBoundsException.
		int pos = exp.indexOf("(");
		String expname = exp.substring(0, pos);

		// Stays 0 when the runner returns null.
		UFDouble retvalue = new UFDouble(0);
		// A name with no registered entry fails with the localized message followed by the name.
		if (h_NameToVo.get(expname) == null) {
			throw new Exception(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("20021505", "UPP20021505-000069")
					+ expname);
		}
		String runclassname = ((TransselfdefVO) h_NameToVo.get(expname))
				.getRunclass();

		// The runner class needs a public no-arg constructor and a public getRetValue(String),
		// which receives the whole expression. A failure to load, build or invoke it is printed
		// and rethrown to the caller.
		Class runclass = null;
		try {
			runclass = Class.forName(runclassname);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		Method method = null;
		try {
			method = runclass.getMethod("getRetValue",
					new Class[] { String.class });

			Object runner = null;
			runner = runclass.newInstance();
			Object o = method.invoke(runner, new Object[] { exp });
			if (o != null) {
				// Goes through toString, so the runner may return any object whose text UFDouble
				// parses, such as a Double 12.5 giving "12.5".
				retvalue = new UFDouble(o.toString());

			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return retvalue;
	}

	/**
	 * Builds progress messages around the function's express() text and the result count and hands
	 * them to display, which discards them.
	 */
	private void displayResult(FunctionVO funcvo, GlBalanceVO[] vos) {
		display(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021505", "UPP20021505-000070")
				+ funcvo.express()
				+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"20021505", "UPP20021505-000071"));
		if (vos == null || vos.length == 0) {
			display(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20021505", "UPP20021505-000072"));
		} else {
			display(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20021505", "UPP20021505-000073"));
			display(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20021505", "UPP20021505-000074")
					+ vos.length
					+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"20021505", "UPP20021505-000075"));
		}
		display(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021505", "UPP20021505-000076")
				+ funcvo.express()
				+ NCLangRes4VoTransl.getNCLangRes().getStrByID(
						"20021505", "UPP20021505-000071"));
	}

	/**
	 * 产生辅助核算.
	 */
	private String genASSID(AssVO[] assvo) throws Exception {
		// An empty assist template returns null without a remote call.
		if (assvo == null || assvo.length == 0) {
			return null;
		}
		// 生成完整的AssId
		String assid = null;
		try {
			// The remote freevalue service builds the assist id; a failure is printed and
			// rethrown.
			assid = GLPubProxy.getRemoteFreevaluePub().getAssID(assvo,
					new Boolean(true));
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return assid;
	}

	/**
	 * 生成CE函数的明细。
	 */
	public void genCEDetail(String exp) throws Exception {
		// Replaces earlier results with exactly one row.
		vecDetailVOs = new Vector();
		display(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021505", "UPP20021505-000077"));
		DetailVO cedetail = getFilledDetailModel();
		// The CE expression text itself is stored in the account-code field; amounts stay at the
		// template's zeros.
		cedetail.setAccsubjcode(exp);
		// User data carries envVO's orientation Boolean, or null when it is unset.
		cedetail.setUserData(getEnvVO().getOrientation() != null ? getEnvVO()
				.getOrientation() : null);
		AssVO[] assvos = getEnvVO().getAssvoTrans();
		// Assist entries are set only when the template has some; otherwise the row keeps the
		// template's assist fields.
		if (assvos != null && assvos.length > 0) {
			cedetail.setAss(assvos);
		}
		vecDetailVOs.addElement(cedetail);

	}

	/**
	 * Entry point, run once envVO and transferdetailvo are set. The steps are tried in order:
	 * custom functions, numeric constants, a CE amount formula, and then compiled evaluation. The
	 * first step that succeeds returns.
	 */
	public void genDetail() throws Exception {
		Vector list = null;
		Vector listQuantity = null;
		// The quantity formula is handled alongside the amount formula at each step.
		String exp = transferdetailvo.getAmountFormula();
		String expQuan = transferdetailvo.getQuantityFormula();

		// The org book key is passed as the pk_corp argument. A custom result replaces the formula
		// text with its number, for example a runner returning 100 turns exp into "100", so the
		// constant step below picks it up.
		if (isFormulaSelfDef(envVO.getPk_orgbook(), exp)) {
			// 调用自定义取数函数计算得到结果
			// 自定义函数格式：FName(arg1,arg2...)

			UFDouble retvalue = getRetValueSelfDef(exp);
			if (retvalue != null) {
				exp = retvalue.toString();
			}
		}
		if (isFormulaSelfDef(envVO.getPk_orgbook(), expQuan)) {
			// 调用自定义取数函数计算得到结果
			// 自定义函数格式：FName(arg1,arg2...)

			UFDouble retvalue = getRetValueSelfDef(expQuan);
			if (retvalue != null) {
				expQuan = retvalue.toString();
			}
		}
		// Both texts must parse. If either fails, the exception is swallowed and formula handling
		// follows. Rows built by genDetailBYDigit before a failed quantity parse stay in
		// vecDetailVOs unless a later step replaces them.
		try {
			UFDouble dbexp = new UFDouble(exp);// 常数常量
			genDetailBYDigit(dbexp);
			UFDouble dbexpQuan = new UFDouble(expQuan);// 常数常量
			genDetailQuanBYDigit(dbexpQuan);
			return;
		} catch (Exception e) {
		}
		// A CE amount formula produces one placeholder row, and the quantity formula is then
		// ignored.
		if (exp != null && GlStringParse.isFunCE(exp.trim())) {
			genCEDetail(exp.trim());
			return;
		}
		// GlStringParse reshapes the quantity text, and any non-CE formula gets its parameters
		// supplied, before compilation.
		expQuan = GlStringParse.formatCEParam(expQuan);

		// 对exp的格式进行判断，如果格式不正确，将进行处理。
		if (!GlStringParse.isFunCE(exp)) {
			exp = GlStringParse.suplyParams(exp);
		}
		if (!GlStringParse.isFunCE(expQuan)) {
			expQuan = GlStringParse.suplyParams(expQuan);
		}
		// With both formulas empty nothing is generated, and vecDetailVOs keeps whatever it held
		// before, possibly null.
		if ((exp == null || exp.trim().equals(""))
				&& (expQuan == null || expQuan.trim().equals(""))) {
			display(NCLangRes4VoTransl.getNCLangRes().getStrByID(
					"20021505", "UPP20021505-000078"));
			return;
		}
		display(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021505", "UPP20021505-000079")
				+ exp);

		try {
			if ((exp == null || exp.trim().length() == 0)
					&& (expQuan == null || expQuan.trim().length() == 0)) {
				// 公式均为空时不生成明细
			} else {
				// The context exposes envVO under the property name "环境变量" to functions evaluated
				// inside the formula.
				GHashlContext context = new GHashlContext();
				context.addProperty("环境变量", getEnvVO());
				ArrayValue result = null;
				OperationCIVO opcivo = null;
				ArrayValue resultQuan = null;
				OperationCIVO opcivoQuan = null;
				if (exp != null && exp.trim().length() != 0) {
					result = RefCompilerBS
							.getExpressionResult(exp, context);
					// An amount formula that evaluates to a plain value is treated as a constant,
					// and the quantity formula is then never evaluated.
					if (result != null && result.getValue() != null) {
						try {
							UFDouble dbexp = new UFDouble(result.getValue()
									.toString());
							genDetailBYDigit(dbexp);
							return;
						} catch (Exception e) {
						}
					}
					// The first CI entry is taken as the OperationCIVO holding the balance rows
					// and the formula's direction.
					if (result != null && result.getCI() != null
							&& result.getCI().length > 0) {
						opcivo = (OperationCIVO) (Object) result.getCI()[0];
					}
				}
				if (expQuan != null && expQuan.trim().length() != 0) {
					resultQuan = RefCompilerBS
							.getExpressionResult(expQuan, context);
					// The quantity CI is used only when its first entry has a non-null result.
					if (resultQuan.getCI() != null
							&& resultQuan.getCI().length > 0
							&& ((OperationCIVO) (Object) resultQuan.getCI()[0])
									.getResult() != null) {
						opcivoQuan = (OperationCIVO) (Object) resultQuan.getCI()[0];
					}
				}

				// Either argument may be null; generateDetail returns early when both are.
				generateDetail(opcivo, opcivoQuan);
			}
		} catch (Exception ee3) {
			// Any evaluation or generation failure is logged and wrapped in a BusinessException.
			log.info(ee3);
			throw new BusinessException(ee3);
		} // end of try-catch

	}

	/**
	 * 判断指定的公式是否是自定义函数。
	 * 
	 * @param pk_corp
	 * @param formula
	 */
	private boolean isFormulaSelfDef(String pk_corp, String formula) {
		boolean blSelfDef = false;
		if (formula == null) {
			return blSelfDef;
		}
		// Any formula containing "SELFDEF" anywhere counts as custom, without consulting the
		// registered names.
		if (formula.indexOf("SELFDEF") >= 0) {
			return !blSelfDef;// 如果带有SELFDEF，表示是自定义函数；
		}
		// Otherwise detection needs registered names; with none, only the "SELFDEF" marker can
		// make a formula custom.
		if (selfDefNames == null || selfDefNames.length == 0) {
			return false;
		}

		if (formula == null || formula.trim().length() == 0) {
			return blSelfDef;
		}
		try {
			// The formula is tokenized, and it counts as custom when getFunctions finds at least
			// one of selfDefNames among the tokens.
			Vector vWords = new nc.vo.bank_cvp.compile.Compiler(formula, null,
					null).getWords();
			FunctionStruct[] funcs = nc.vo.bank_cvp.compile.Compiler
					.getFunctions(selfDefNames, vWords);

			if (funcs == null || funcs.length <= 0) {
				return blSelfDef;
			} else {
				return true;
			}
		} catch (Exception e) {
			// A parse failure is printed and treated as not custom, so the formula continues down
			// the normal path.
			e.printStackTrace();
			return blSelfDef;
		}
	}

	/**
	 * Builds constant-amount rows from the template, placing the amount on the envVO orientation
	 * side through setOccurByCurrPK; resets vecDetailVOs first.
	 */
	public void genDetailBYDigit(UFDouble dbexp) throws Exception {
		vecDetailVOs = new Vector();
		display(NCLangRes4VoTransl.getNCLangRes().getStrByID(
				"20021505", "UPP20021505-000081"));
		DetailVO detail = getFilledDetailModel();
		// 加入辅助核算
		detail.setAss(envVO.getAssvoTrans());
		// 设置币种 和金额
		setOccurByCurrPK(detail, getEnvVO().getOrientation().booleanValue(),
				dbexp);
		// The template's currency came from the org book or from transferdetailvo, so this branch
		// runs only when that value is the literal "所有币种". In that case getAllCurrtypeDetails
		// makes one copy per currency of the org book's company, all with the same amounts.
		if (detail.getPk_currtype().equals("所有币种")) {
			vecDetailVOs = getAllCurrtypeDetails(detail);
		} else {
			vecDetailVOs = new Vector();
			vecDetailVOs.addElement(detail);
		}

	}

	/**
	 * Must follow genDetailBYDigit; it writes the same quantity into every existing row on the
	 * orientation side. For example, three currency rows, a quantity of 5 and debit orientation
	 * give each row debitquantity 5. With no rows it does nothing.
	 */
	public void genDetailQuanBYDigit(UFDouble dbexp) throws Exception {
		// vecDetailVOs已经赋值，按照方向设置数量
		if (vecDetailVOs != null && vecDetailVOs.size() > 0) {
			for (int i = 0; i < vecDetailVOs.size(); i++) {
				DetailVO vo = (DetailVO) vecDetailVOs.elementAt(i);
				if (envVO.getOrientation().booleanValue()) {
					vo.setDebitquantity(dbexp);
				} else {
					vo.setCreditquantity(dbexp);
				}
			}
		}
	}

	private String generateAssID(GlBalanceVO balancevo, AssVO[] assvo2) {
		if (assvo2 == null || assvo2.length == 0) {
			return null;
		}
		AssVO[] assvo = new AssVO[assvo2.length];
		for (int i = 0; i < assvo.length; i++) {
			// Each entry is cloned so filling check values never changes envVO's template across
			// balance rows.
			assvo[i] = (AssVO) assvo2[i].clone();
			if (assvo[i].getPk_Checkvalue() == null) {
				for (int j = 0; j < balancevo.getAssVos().length; j++) {
					if (assvo[i].getPk_Checktype().equals(
							balancevo.getAssVos()[j].getPk_Checktype())) {
						assvo[i].setPk_Checkvalue(balancevo.getAssVos()[j]
								.getPk_Checkvalue());
						assvo[i].setChecktypename(balancevo.getAssVos()[j]
								.getChecktypename());
						assvo[i].setCheckvaluecode(balancevo.getAssVos()[j]
								.getCheckvaluecode());
						assvo[i].setCheckvaluename(balancevo.getAssVos()[j]
								.getCheckvaluename());
					}
				}

			}
		}
		try {
			String assid = GLPubProxy.getRemoteFreevaluePub().getAssID(assvo,
					new Boolean(true));
			return assid;
		} catch (Exception e) {
			// A remote failure is logged and yields null instead of propagating.
			log.error(e);
			return null;
		}
	}

	/**
	 * 生成AssVO [] 按照balancevo 回写 AssVOs中 checkType ,根据这个字段，写进 checkvalue..等。
	 */
	private AssVO[] generateAssVOs(GlBalanceVO balancevo, AssVO[] assvo2) {
		// Returns null when there is no template or no balance row, or when the balance's first
		// assist entry is null.
		if (assvo2 == null || assvo2.length == 0) {
			return null;
		}
		if (balancevo == null)
			return null;
		AssVO[] assvos1 = balancevo.getAssVos();
		if (assvos1 != null && assvos1.length > 0 && assvos1[0] == null)
			return null;
		AssVO[] assvo = new AssVO[assvo2.length];
		for (int i = 0; i < assvo.length; i++) {
			assvo[i] = (AssVO) assvo2[i].clone();
			// Only entries without a check value are filled; preset values are kept.
			if (assvo[i].getPk_Checkvalue() == null) {
				for (int j = 0; assvos1 != null && j < assvos1.length; j++) {
					// Matching is by check type, and a later match overwrites an earlier one. For
					// example, template [dept:null, proj:P1] with balance [dept:D7] gives
					// [dept:D7, proj:P1].
					if (assvo[i].getPk_Checktype().equals(
							balancevo.getAssVos()[j].getPk_Checktype())) {
						assvo[i].setPk_Checkvalue(balancevo.getAssVos()[j]
								.getPk_Checkvalue());
						assvo[i].setChecktypename(balancevo.getAssVos()[j]
								.getChecktypename());
						assvo[i].setCheckvaluecode(balancevo.getAssVos()[j]
								.getCheckvaluecode());
						assvo[i].setCheckvaluename(balancevo.getAssVos()[j]
								.getCheckvaluename());
					}
				}

			}
		}
		return assvo;
	}

	/**
	 * Maps compiled balance results onto rows. When both results are flagged full-assist the rows
	 * come from generateDetailFullAssSet; otherwise amount rows drive the output, or quantity rows
	 * when no amount rows exist.
	 */
	private void generateDetail(OperationCIVO opcivo,
			OperationCIVO opcivoQuantity) throws Exception {
		if (opcivo == null && opcivoQuantity == null) {
			return;
		}

		// Both formulas must be present and flagged; a single flagged formula still takes the
		// per-row path below.
		if ((opcivo != null && opcivoQuantity != null)
				&& opcivo.isBlAssFullSet() && opcivoQuantity.isBlAssFullSet()) {
			generateDetailFullAssSet(opcivo, opcivoQuantity);
			return;
		}
		GlBalanceVO[] balancevo = null;
		GlBalanceVO[] balanceQuantityvo = null;
		if (opcivo != null) {
			// 金额结果，对结果进行处理
			balancevo = (GlBalanceVO[]) opcivo.getResult();
		}
		if (opcivoQuantity != null) {
			balanceQuantityvo = (GlBalanceVO[]) opcivoQuantity.getResult();
		}
		if (balancevo == null && balanceQuantityvo == null) {
			return;
		}
		vecDetailVOs = new Vector();
		String QuantityOrientInFormula = null;// 数量公式的借贷方向
		// Compared with "借" below: that value reads the debit balance, and any other value reads
		// the credit balance.
		String orientInFormula = opcivo != null ? opcivo.getDirection() : null;// 金额公式的借贷方向
		if (opcivoQuantity != null) {
			QuantityOrientInFormula = opcivoQuantity.getDirection();
		}
		// One detail per amount balance row.
		if (balancevo != null && balancevo.length > 0) {
			// 有多少条金额的明细，就作成多少条明细
			for (int i = 0; i < balancevo.length; i++) {
				DetailVO vo = getFilledDetailModel();
				// 生成AssVO []
				vo.setAss(generateAssVOs(balancevo[i], envVO.getAssvoTrans()));
				// 支持专门的币种
				if (envVO.getPk_currtype().equals("本币")) {
					try {
						vo.setPk_currtype(getPk_LocalCurr());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (envVO.getPk_currtype().equals("辅币")) {
					try {
						vo.setPk_currtype(getPk_FracCurr());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (envVO.getPk_currtype().equals("所有币种")) {
					// Uses the balance row's own currency, so a multi-currency result yields rows
					// in several currencies.
					vo.setPk_currtype(balancevo[i].getPk_currtype());
				} else {
					// Otherwise the explicit currency from transferdetailvo applies.
					vo.setPk_currtype(transferdetailvo.getPk_currtype());
				}
				// The first quantity row that OperationCIVO.isMatched pairs with this amount row
				// supplies the quantity; with no match the quantity stays at the template's zero.
				int matchedQuantityIndex = -1;// -1 表示没有匹配的数量结果
				for (int j = 0; balanceQuantityvo != null
						&& j < balanceQuantityvo.length; j++) {
					if (new OperationCIVO().isMatched(balancevo[i],
							balanceQuantityvo[j])) {
						matchedQuantityIndex = j;
						break;
					}
				}

				if (envVO.getOrientation().booleanValue()) {
					// 目标方向为借时写入借方，金额取公式方向对应的余额
					if (orientInFormula.equals("借")) {
						vo.setLocaldebitamount(balancevo[i]
								.getLocaldebitamount());
						vo.setFracdebitamount(balancevo[i].getFracdebitamount());
						vo.setDebitamount(balancevo[i].getDebitamount());
						if (matchedQuantityIndex != -1) {
							if (QuantityOrientInFormula.equals("借")) {
								vo
										.setDebitquantity(balanceQuantityvo[matchedQuantityIndex]
												.getDebitquantity());
							} else {
								vo
										.setDebitquantity(balanceQuantityvo[matchedQuantityIndex]
												.getCreditquantity());
							}
						}
					} else {
						vo.setLocaldebitamount(balancevo[i]
								.getLocalcreditamount());
						vo.setFracdebitamount(balancevo[i]
								.getFraccreditamount());
						vo.setDebitamount(balancevo[i].getCreditamount());
						if (matchedQuantityIndex != -1) {
							if (QuantityOrientInFormula.equals("借")) {
								vo
										.setDebitquantity(balanceQuantityvo[matchedQuantityIndex]
												.getDebitquantity());
							} else {
								vo
										.setDebitquantity(balanceQuantityvo[matchedQuantityIndex]
												.getCreditquantity());
							}
						}
					} // end of if-else
				} else {
					// Credit target: a debit-direction formula moves debit balances into credit
					// fields. For example, a balance of debit 300 and credit 120 with "借" gives
					// creditamount 300.
					if (orientInFormula.equals("借")) {
						vo.setLocalcreditamount(balancevo[i]
								.getLocaldebitamount());
						vo.setFraccreditamount(balancevo[i]
								.getFracdebitamount());
						vo.setCreditamount(balancevo[i].getDebitamount());
						if (matchedQuantityIndex != -1) {
							if (QuantityOrientInFormula.equals("借")) {
								vo
										.setCreditquantity(balanceQuantityvo[matchedQuantityIndex]
												.getDebitquantity());
							} else {
								vo
										.setCreditquantity(balanceQuantityvo[matchedQuantityIndex]
												.getCreditquantity());
							}
						}
					} else {
						vo.setLocalcreditamount(balancevo[i]
								.getLocalcreditamount());
						vo.setFraccreditamount(balancevo[i]
								.getFraccreditamount());
						vo.setCreditamount(balancevo[i].getCreditamount());
						if (matchedQuantityIndex != -1) {
							if (QuantityOrientInFormula.equals("借")) {
								vo
										.setCreditquantity(balanceQuantityvo[matchedQuantityIndex]
												.getDebitquantity());
							} else {
								vo
										.setCreditquantity(balanceQuantityvo[matchedQuantityIndex]
												.getCreditquantity());
							}
						}
					} // end of if-else
				} // end of if-else
				vecDetailVOs.addElement(vo);
			}// end of for
		} else {
			// 无金额公式，有数量公式；
			if (balanceQuantityvo != null && balanceQuantityvo.length > 0) {
				for (GlBalanceVO blsVO : balanceQuantityvo) {
					// 金额为0，设置数量，不等条数
					DetailVO vo = getFilledDetailModel();
					vo.setAss(generateAssVOs(blsVO, envVO.getAssvoTrans())); // assVO按照balancevo回写
					// check_value,check_type
					// 设置币种
					if (envVO.getPk_currtype().equals("本币")) {
						try {
							vo.setPk_currtype(getPk_LocalCurr());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (envVO.getPk_currtype().equals("辅币")) {
						try {
							vo.setPk_currtype(getPk_FracCurr());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (envVO.getPk_currtype().equals("所有币种")) {
						vo.setPk_currtype(blsVO.getPk_currtype());
					} else {
						vo.setPk_currtype(transferdetailvo.getPk_currtype());
					}
					if (envVO.getOrientation().booleanValue()) {
						if (QuantityOrientInFormula.equals("借")) {
							vo.setDebitquantity(blsVO.getDebitquantity());
						} else {
							vo.setDebitquantity(blsVO.getCreditquantity());
						}
					} else {
						if (QuantityOrientInFormula.equals("借")) {
							vo.setCreditquantity(blsVO.getDebitquantity());
						} else {
							vo.setCreditquantity(blsVO.getCreditquantity());
						}
					}

					// Rows whose debit and credit quantities are both null or zero are dropped, so
					// fewer rows than balance rows can result.
					if ((vo.getCreditquantity() == null || vo
							.getCreditquantity().doubleValue() == 0)
							&& (vo.getDebitquantity() == null || vo
									.getDebitquantity().doubleValue() == 0)) {

					} else {
						vecDetailVOs.addElement(vo);
					}
				}// end of for
			}
		}// end of if-else
	}

	/**
	 * Used when every assist item is fully set. At most one row is built, from the first amount
	 * balance row and the first quantity row, with no isMatched pairing.
	 */
	private void generateDetailFullAssSet(OperationCIVO opcivo,
			OperationCIVO opcivoQuantity) throws Exception {

		if (opcivo == null && opcivoQuantity == null) {
			return;
		}
		GlBalanceVO[] balancevo = null;
		GlBalanceVO[] balanceQuantityvo = null;
		if (opcivo != null) {
			// 金额结果，对结果进行处理
			balancevo = (GlBalanceVO[]) opcivo.getResult();
		}
		if (opcivoQuantity != null) {
			balanceQuantityvo = (GlBalanceVO[]) opcivoQuantity.getResult();
		}

		// Reset before the check, so an empty amount result leaves an empty Vector and quantity
		// alone produces nothing.
		vecDetailVOs = new Vector();
		String QuantityOrientInFormula = null;// 数量公式的借贷方向
		if (balancevo != null && balancevo.length > 0) {
			// 辅助项全部设置时只按第一条结果生成一条明细
			String orientInFormula = opcivo.getDirection();// 金额公式的借贷方向
			if (opcivoQuantity != null) {
				QuantityOrientInFormula = opcivoQuantity.getDirection();
			}
			DetailVO vo = getFilledDetailModel();
			// 生成AssVO []
			vo.setAss(generateAssVOs( // BalanceVO 和 AssVO.
					balancevo[0], // Set 利用 BalanceVO 的 CheckType 设置
					// AssVO的 Value。
					envVO.getAssvoTrans()));
			// 支持专门的币种
			if (envVO.getPk_currtype().equals("本币")) {
				try {
					vo.setPk_currtype(getPk_LocalCurr());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (envVO.getPk_currtype().equals("辅币")) {
				try {
					vo.setPk_currtype(getPk_FracCurr());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (envVO.getPk_currtype().equals("所有币种")) {
				vo.setPk_currtype(balancevo[0].getPk_currtype());
			} else {
				vo.setPk_currtype(transferdetailvo.getPk_currtype());
			}

			if (envVO.getOrientation().booleanValue()) {
				// 目标方向为借时写入借方，金额取公式方向对应的余额
				if (orientInFormula.equals("借")) {
					vo.setLocaldebitamount(balancevo[0].getLocaldebitamount());
					vo.setFracdebitamount(balancevo[0].getFracdebitamount());
					vo.setDebitamount(balancevo[0].getDebitamount());
                    // Quantity is taken only when quantity rows exist; QuantityOrientInFormula
                    // then chooses the debit or credit quantity.
                    if (balanceQuantityvo != null && balanceQuantityvo.length>0)
					if (QuantityOrientInFormula.equals("借")) {
						vo.setDebitquantity(balanceQuantityvo[0]
								.getDebitquantity());
					} else {
						vo.setDebitquantity(balanceQuantityvo[0]
								.getCreditquantity());
					}

				} else {
					vo.setLocaldebitamount(balancevo[0].getLocalcreditamount());
					vo.setFracdebitamount(balancevo[0].getFraccreditamount());
					vo.setDebitamount(balancevo[0].getCreditamount());
					if (balanceQuantityvo != null && balanceQuantityvo.length>0)
					if (QuantityOrientInFormula.equals("借")) {
						vo.setDebitquantity(balanceQuantityvo[0]
								.getDebitquantity());
					} else {
						vo.setDebitquantity(balanceQuantityvo[0]
								.getCreditquantity());
					}

				} // end of if-else
			} else {
				if (orientInFormula.equals("借")) {
					vo.setLocalcreditamount(balancevo[0].getLocaldebitamount());
					vo.setFraccreditamount(balancevo[0].getFracdebitamount());
					vo.setCreditamount(balancevo[0].getDebitamount());
					if (balanceQuantityvo != null && balanceQuantityvo.length>0)
					if (QuantityOrientInFormula.equals("借")) {
						vo.setCreditquantity(balanceQuantityvo[0]
								.getDebitquantity());
					} else {
						vo.setCreditquantity(balanceQuantityvo[0]
								.getCreditquantity());
					}
				} else {
					vo.setLocalcreditamount(balancevo[0]
							.getLocalcreditamount());
					vo.setFraccreditamount(balancevo[0].getFraccreditamount());
					vo.setCreditamount(balancevo[0].getCreditamount());
					if (balanceQuantityvo != null && balanceQuantityvo.length>0)
					if (QuantityOrientInFormula.equals("借")) {
						vo.setCreditquantity(balanceQuantityvo[0]
								.getDebitquantity());
					} else {
						vo.setCreditquantity(balanceQuantityvo[0]
								.getCreditquantity());
					}
				} // end of if-else
			} // end of if-else
			vecDetailVOs.addElement(vo);
		}
	}

	/**
	 * 从一条记录转化为所有币种的明细
	 * 
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	private Vector getAllCurrtypeDetails(DetailVO vo) throws Exception {

		try {
			Vector v = new Vector();
			// Currencies are queried for the company that owns the row's org book. Each clone
			// differs only in its currency key, so the same amounts repeat for every currency.
			CurrtypeVO[] vos = Currency.queryAll(GLOrgBookAcc
					.getPk_corp(vo.getPk_glorgbook()));
			for (int i = 0; i < vos.length; i++) {
				DetailVO vo2 = (DetailVO) ((DetailVO) vo).clone();
				vo2.setPk_currtype(vos[i].getPk_currtype());
				v.addElement(vo2);
			}
			return v;

		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 返回 envVO 属性值。
	 * 
	 * @return nc.vo.gl.transfer.TransferEnvVO
	 */
	public TransferEnvVO getEnvVO() {
		return envVO;
	}

	/**
	 * 获取一个模板明细
	 */
	private DetailVO getFilledDetailModel() {

		DetailVO vo = new DetailVO();
		vo.setPk_accsubj(transferdetailvo.getPk_accsubj());
		// A blank assid is stored as null.
		if (envVO.getAssID() != null && envVO.getAssID().trim().length() != 0) {
			vo.setAssid(envVO.getAssID());
		} else {
			vo.setAssid(null);
		}
		vo.setCheckdate(null);
		// 初始化
		vo.setPk_glorgbook(envVO.getPk_orgbook());
		// Every amount, quantity and rate starts at zero, so code that fills only one side leaves
		// the other side zero.
		vo.setPrice(new UFDouble(0));
		vo.setExcrate1(new UFDouble(0));
		vo.setExcrate2(new UFDouble(0));
		vo.setDebitquantity(new UFDouble(0));
		vo.setDebitamount(new UFDouble(0));
		vo.setFracdebitamount(new UFDouble(0));
		vo.setLocaldebitamount(new UFDouble(0));
		vo.setCreditquantity(new UFDouble(0));
		vo.setCreditamount(new UFDouble(0));
		vo.setFraccreditamount(new UFDouble(0));
		vo.setLocalcreditamount(new UFDouble(0));
		vo.setModifyflag("YYYYYYYYYYYYYYYY");
		vo.setExplanation(envVO.getNote());
		// 支持外币核算
		vo.setPk_currtype(envVO.getPk_currtype());

		// 设置币种
		if (envVO.getPk_currtype().equals("本币")) {
			// The keywords are resolved to the org book's currency keys; a lookup failure is
			// printed, and the row then keeps the raw keyword text.
			try {
				vo.setPk_currtype(getPk_LocalCurr());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (envVO.getPk_currtype().equals("辅币")) {
			try {
				vo.setPk_currtype(getPk_FracCurr());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (envVO.getPk_currtype().equals("所有币种")) {
			// Same as the explicit case; generateDetail later overrides the currency per balance
			// row, and genDetailBYDigit expands by currency.
			vo.setPk_currtype(transferdetailvo.getPk_currtype());
		} else {
			vo.setPk_currtype(transferdetailvo.getPk_currtype());
		}
		return vo;
	}

	/**
	 * @return nc.vo.glcom.sorttool.ISortTool
	 */
	public ISortTool getSortTool(Object objCompared) {
		// Ignores its argument and builds a new CAssSortTool on each call; returns null if
		// construction fails.
		try {
			CAssSortTool tool = new CAssSortTool();
			return tool;
		} catch (Exception e) {
			log.error(e);
			return null;
		}
	}

	/**
	 * @return 返回明细数组
	 */
	public Vector getVecDetailVOs() {
		// Holds the rows from the latest generation; null when nothing was ever generated.
		return vecDetailVOs;
	}

	public boolean isConstant(String fomula) {
		// Returns false for every input.
		return false;
	}

	/**
	 * 有仅按类型的辅助项时，将指定方向上本币金额为负的记录的金额和数量清零。
	 * 
	 * @param dir
	 *            进入的方向
	 * @param isHasOnlyTypeAss
	 *            是否有仅按类型的辅助项
	 * @param retVO
	 *            需要过滤的VO
	 * @return 被过滤后的结果
	 */
	private GlBalanceVO[] makeOppsiteDisableWhenOnlyType(String dir,
			boolean isHasOnlyTypeAss, GlBalanceVO[] retVO) {
		if (!isHasOnlyTypeAss)
			return retVO; // 不含仅按类型，不处理。
		// Debit is matched against the literal "借", while credit is matched against a localized
		// resource string. Any other dir leaves the rows unchanged.
		if (dir.equals("借")) {
			for (int i = 0; i < retVO.length; i++) {
				// The array passed in is changed in place and returned. For example, a local debit
				// of -50 zeroes that row's local, original and frac debit amounts and its debit
				// quantity.
				if (retVO[i].getLocaldebitamount().doubleValue() < 0) {
					retVO[i].setLocaldebitamount(new UFDouble(0));
					retVO[i].setDebitamount(new UFDouble(0));
					retVO[i].setFracdebitamount(new UFDouble(0));
					retVO[i].setDebitquantity(new UFDouble(0));
				}
			}
		} else if (dir.equals(NCLangRes4VoTransl.getNCLangRes()
				.getStrByID("20021505", "UPP20021505-000039"))) {
			for (int i = 0; i < retVO.length; i++) {
				if (retVO[i].getLocalcreditamount().doubleValue() < 0) {
					retVO[i].setLocalcreditamount(new UFDouble(0));
					retVO[i].setCreditamount(new UFDouble(0));
					retVO[i].setFraccreditamount(new UFDouble(0));
					retVO[i].setCreditquantity(new UFDouble(0));
				}
			}
		}
		return retVO;
	}

	/**
	 * 设置 envVO 属性值。
	 * 
	 * @param newEnvVO
	 *            nc.vo.gl.transfer.TransferEnvVO
	 */
	public void setEnvVO(TransferEnvVO newEnvVO) {
		// Changing the org book here does not clear the cached pk_FracCurr; setPk_FracCurr(null)
		// forces a new lookup.
		envVO = newEnvVO;
	}

	/**
	 * 根据设置的币种字段和方向，设置本币、辅币、原币
	 */
	private void setOccurByCurrPK(DetailVO vo, boolean orient, UFDouble occur)
			throws Exception {
		// The currency was already resolved by getFilledDetailModel, so these keywords match only
		// when transferdetailvo itself holds them. The side is always chosen from envVO's
		// orientation.
		if (vo.getPk_currtype().equals("本币")) {
			vo.setPk_currtype(getPk_LocalCurr());
			if (envVO.getOrientation().booleanValue()) {
				vo.setLocaldebitamount(occur);
				vo.setDebitamount(occur);
			} else {
				vo.setLocalcreditamount(occur);
				vo.setCreditamount(occur);
			}
		} else if (vo.getPk_currtype().equals("辅币")) {
			vo.setPk_currtype(getPk_FracCurr());
			if (envVO.getOrientation().booleanValue()) {
				// For the "辅币" case the amount goes to the local and frac fields, and the original
				// amount stays zero.
				vo.setLocaldebitamount(occur);
				vo.setFracdebitamount(occur);
			} else {
				vo.setLocalcreditamount(occur);
				vo.setFraccreditamount(occur);
			}
		} else {
			// Any other currency writes the same figure three times; for example, 100 on the debit
			// side sets localdebit, debit and fracdebit to 100 each.
			if (envVO.getOrientation().booleanValue()) {
				vo.setLocaldebitamount(occur);
				vo.setDebitamount(occur);
				vo.setFracdebitamount(occur);
			} else {
				vo.setLocalcreditamount(occur);
				vo.setCreditamount(occur);
				vo.setFraccreditamount(occur);
			}
		}
	}

	/**
	 * 设置 transferdetailvo 属性值。
	 * 
	 * @param newTransferdetailvo
	 *            nc.vo.gl.transfer.TransferDetailVO
	 */
	public void setTransferdetailvo(TransferDetailVO newTransferdetailvo) {
		// Must be set before genDetail, since its formulas, subject and currency feed every row.
		transferdetailvo = newTransferdetailvo;
	}

	/**
	 * 设置明细数组的值
	 */
	private void setVecDetailVOs(Vector newVecDetailVOs) {
		vecDetailVOs = newVecDetailVOs;
	}

	// 自定义函数使用

	/**
	 * @return Returns the selfDefNames.
	 */
	public String[] getSelfDefNames() {
		return selfDefNames;
	}

	/**
	 * @param selfDefNames
	 *            The selfDefNames to set.
	 */
	public void setSelfDefNames(String[] selfDefNames) {
		// Consulted by isFormulaSelfDef; null or empty disables name matching, but formulas
		// containing "SELFDEF" are still treated as custom.
		this.selfDefNames = selfDefNames;
	}

	/**
	 * @return Returns the h_NameToVo.
	 */
	public HashMap getH_NameToVo() {
		return h_NameToVo;
	}

	/**
	 * @param nameToVo
	 *            The h_NameToVo to set.
	 */
	public void setH_NameToVo(HashMap nameToVo) {
		// Required before any custom function runs; getRetValueSelfDef looks up runner classes
		// here by name.
		h_NameToVo = nameToVo;
	}

	/**
	 * 获取辅币币种PK，首次调用时从账簿取得并缓存。
	 * 
	 * @return java.lang.String
	 */
	public final synchronized String getPk_FracCurr() {
		// A null from the book is not cached, so the lookup repeats on the next call.
		if (pk_FracCurr == null) {
			pk_FracCurr = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
					envVO.getPk_orgbook()).getPk_ass_currtype();
		}
		return pk_FracCurr;
	}

	/**
	 * 设置辅币币种PK
	 * 
	 * @param pk_FracCurr
	 *            java.lang.String
	 */
	public final synchronized void setPk_FracCurr(String pk_FracCurr) {
		this.pk_FracCurr = pk_FracCurr;
	}

	/**
	 * 获取本币币种PK
	 * 
	 * @return java.lang.String
	 */
	public String getPk_LocalCurr() {
		// Looked up on every call, overwriting the field, so a value from setPk_LocalCurr lasts
		// only until the next call. This method is not synchronized, unlike the frac pair.
		pk_LocalCurr = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
				envVO.getPk_orgbook()).getPk_main_currtype();
		return pk_LocalCurr;
	}
	
	public String getPk_LocalCurrByOrgBook() {
		// Same lookup as getPk_LocalCurr, but it leaves the field untouched.
		return BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
				envVO.getPk_orgbook()).getPk_main_currtype();
	}

	/**
	 * Replaced by the next getPk_LocalCurr call.
	 */
	public final synchronized void setPk_LocalCurr(String pk_LocalCurr) {
		this.pk_LocalCurr = pk_LocalCurr;
	}
}
