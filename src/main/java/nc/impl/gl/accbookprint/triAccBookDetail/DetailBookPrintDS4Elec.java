/*
 * Prints a three-column ledger detail book by answering a print template's requests for data items
 * by expression name. getItemValuesByExpress handles two kinds of expression: header expressions
 * return a one-element array built from the GlQueryVO plus subject, company and organisation
 * lookups, and body expressions return one string per row of the TriAccBookDetailQueryModel, read
 * through getValue(row, key, dataType). An expression it does not recognise yields null. Callers
 * must build the object with both the query and the populated model, because no other code shown
 * here sets them.
 */
package nc.impl.gl.accbookprint.triAccBookDetail;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Log;
import nc.bs.ml.NCLangResOnserver;
import nc.impl.gl.accbookprint.AccsubjDataCache2;
import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.pub.print.IDataSource;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.impl.gl.accbookprint.AccsubjDataCache2;
import nc.vo.gl.voucher.CorpDataCache2;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

public class  DetailBookPrintDS4Elec implements IDataSource {

	private static final long serialVersionUID = -891298760661412581L;

	/**
	 * Query conditions for the book. Every header item reads the first element of its key arrays
	 * (subject, company, org book, subject code).
	 */
	private GlQueryVO qryVO = null;

	/**
	 * Page number returned for "startpageno". It is fixed at 1 because no setter exists.
	 */
	private int startNO = 1;

	/**
	 * Only read and written through its accessors. getItemValuesByExpress does not use it.
	 */
	private QueryconditionVO m_queryConVO = null;

	/**
	 * Row source for every body expression. Its getData() length sets the row count.
	 */
	private TriAccBookDetailQueryModel printModel = null;

	/**
	 * @return Returns the m_queryConVO.
	 */
	public QueryconditionVO getQueryConVO() {
		return m_queryConVO;
	}

	/**
	 * @param conVO
	 *            The m_queryConVO to set.
	 */
	public void setQueryConVO(QueryconditionVO conVO) {
		m_queryConVO = conVO;
	}

	public int getStartNO() {
		return startNO;
	}

    public DetailBookPrintDS4Elec(GlQueryVO qryVO, TriAccBookDetailQueryModel tempPrintModel) {
		super();
		// Works on the object returned by clone() rather than holding the caller's reference.
		this.qryVO = (GlQueryVO) qryVO.clone();
		printModel = tempPrintModel;
	}

	/**
	 * Header branches fill ret[0]. The final else fills one cell per model row. isCustomItem stays
	 * true only when no branch claims the expression, and then null is returned instead of ret.
	 */
	public String[] getItemValuesByExpress(String itemExpress) {
		String[] ret = null;
		boolean isCustomItem = true;
		if (itemExpress.equals("title")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000309");
		} else if (itemExpress.equals("headaccount")) {
			isCustomItem = false;
			ret = new String[1];
			try {
				// If the cache lookup or the key access throws, the exception is swallowed and
				// ret[0] stays null.
				AccsubjVO accsubjvo = AccsubjDataCache2.instance.getAccsubjVOByPK(this.qryVO.getPk_accsubj()[0]);
				ret[0] = accsubjvo.getSubjcode() + accsubjvo.getSubjname();
			} catch (Exception e) {
			}
		} else if (itemExpress.equals("headcorp")) {
			isCustomItem = false;
			ret = new String[1];
			try {
				// A resource-string label followed by the company unit name. Any failure leaves
				// ret[0] null.
				ret[0] = NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000310")
						+ CorpDataCache2.getInstance().getCorpDataBypk(this.qryVO.getPk_corp()[0]).getUnitname();
			} catch (Exception e) {
			}

		} else if (itemExpress.equals("headOrg")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000311")
					+ BDGLOrgBookAccessor.getGlOrgVOByPk_glOrgBook(this.qryVO.getPk_glorgbook()[0]).getGlorgname();
		} else if (itemExpress.equals("headglorgbook")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000285")
					+ BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(this.qryVO.getPk_glorgbook()[0]).getGlorgbookname();
		} else if (itemExpress.equals("headdatescope")) {
			isCustomItem = false;
			ret = new String[1];
			String period = "";
			// Period mode reads a String[] from userData as the start year and period. Example:
			// userData {"A","03"}, year "B", end period "05" gives "A.03-B.05". If the cast or
			// indexing fails, it falls back to year.period-year.endPeriod.
			if (this.qryVO.isQueryByPeriod()) {
				try {
					period = ((String[]) this.qryVO.getUserData())[0] + "."
							+ ((String[]) this.qryVO.getUserData())[1] + "-" + this.qryVO.getYear() + "."
							+ this.qryVO.getEndPeriod();
				} catch (Exception e) {
					period = this.qryVO.getYear() + "." + this.qryVO.getPeriod() + "-" + this.qryVO.getYear() + "."
							+ this.qryVO.getEndPeriod();
				}
			} else {
				try {
					// Date mode uses userData's text as the start date. When userData is null,
					// toString throws and the query's own start date is used instead.
					period = this.qryVO.getUserData().toString() + "-"
							+ this.qryVO.getEndDate().toString();
				} catch (Exception e) {
					period = this.qryVO.getDate().toString() + "-"
							+ this.qryVO.getEndDate().toString();
				}
			}
			ret[0] =  NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000061") + "："
					+ period;
		} else if (itemExpress.equals("headcurrtype")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = this.qryVO.getCurrTypeName();
		} else if (itemExpress.equals("unit")) {
			isCustomItem = false;
			ret = new String[1];
			String sUnit = "";
			try {
				IAccsubjDataQuery iIAccsubjDataQuery = (IAccsubjDataQuery) NCLocator.getInstance().lookup(
						IAccsubjDataQuery.class.getName());
				AccsubjVO o = null;

				// Looks the subject up under the query's subject version year and period. A
				// failure is logged and leaves the unit as an empty string.
				o = iIAccsubjDataQuery.findAccsubjVOByPrimaryKey(
						this.qryVO.getPk_accsubj()[0], this.qryVO.getSubjVersionYear(),
						this.qryVO.getSubjVerisonPeriod());
				sUnit = o.getUnit();
			} catch (Exception e1) {
				Log.getInstance(this.getClass()).error(e1);
			}
			ret[0] = sUnit;

		} else if (itemExpress.equals("fstlvlsubjname")) {
			isCustomItem = false;
			ret = new String[1];
			IAccsubjBusiQueryForeign iIAccsubjBusiQueryForeign = (IAccsubjBusiQueryForeign) NCLocator.getInstance()
					.lookup(IAccsubjBusiQueryForeign.class.getName());
			int[] o = null;
			try {
				// Fetches the subject-code level scheme of the first org book. scheme[0] is the
				// code length of a first-level subject.
				o = iIAccsubjBusiQueryForeign.getLevelScheme(this.qryVO.getPk_glorgbook()[0], BDGLOrgBookAccessor
						.getGlBookVOByPk_glOrgBook(this.qryVO.getPk_glorgbook()[0]).getPk_subjscheme());
			} catch (BusinessException e) {
			}
			int[] scheme = o;
			String subjCode = this.qryVO.getSubjCodes()[0];
			AccsubjVO accsubjvo = null;
			// 科目编码长于一级科目编码长度时，取其一级科目
			if (subjCode.length() > scheme[0]) {
				String firstLevelSubjcode = subjCode.substring(0, scheme[0]);
				try {
					accsubjvo = AccsubjDataCache2.getInstance().getAccsubjVOByCode(this.qryVO.getPk_glorgbook()[0], firstLevelSubjcode);
				} catch (Exception e) {
				}
			} else {
				try {
					accsubjvo = AccsubjDataCache2.getInstance().getAccsubjVOByCode(this.qryVO.getPk_glorgbook()[0], subjCode);
				} catch (Exception e) {
				}
			}
			ret[0] = accsubjvo.getSubjcode() + accsubjvo.getSubjname();
		} else if (itemExpress.equals("startpageno")) {
			isCustomItem = false;
			ret = new String[1];
			ret[0] = String.valueOf(this.getStartNO());
		} else {
			// A null data array gives zero rows. In that case no body branch runs, isCustomItem
			// stays true, and even known body expressions return null.
			int rowCount = (this.printModel.getData() == null ? 0 : this.printModel.getData().length);
			ret = new String[rowCount];
			for (int i = 0; i < rowCount; i++) {

				// Key 0 with data type 6 is the default. An expression matching none of the checks
				// below still calls getValue with these defaults, but its values are discarded by
				// the final null return.
				int iKey = 0;
				int dataType = 6;
				try {

					if (itemExpress.equals("year")) {
						isCustomItem = false;
						iKey = 35;// 年份
					}
					if (itemExpress.equals("month")) {
						isCustomItem = false;
						// Key 0 is only a placeholder here. The month is recomputed from key 45
						// further down.
						iKey = 0;// 月份，下面由日期截取
					}
					if (itemExpress.equals("date")) {
						isCustomItem = false;
						iKey = 45;// 日期String(yyyy-mm-dd)
					}
					if (itemExpress.equals("explanation")) {
						isCustomItem = false;
						iKey = 3;// 摘要String
					}
					if (itemExpress.equals("vouchno")) {
						isCustomItem = false;
						iKey = 2;// 凭证号String
					}
					if (itemExpress.equals("currtype")) {
						isCustomItem = false;
						iKey = 4;//币种名称
					}
					if (itemExpress.equals("price")) {
						isCustomItem = false;
						iKey = 6;// 单价 UFDouble
						dataType = 7;
					}
					if (itemExpress.equals("excrate1")) {
						isCustomItem = false;
						iKey = 7;// 汇率 UFDouble
						dataType = 8;
					}
					if (itemExpress.equals("excrate2")) {
						isCustomItem = false;
						iKey = 8;// 汇率 UFDouble
						dataType = 9;
					}
					if (itemExpress.equals("debitquantity")) {
						isCustomItem = false;
						iKey = 9;// 数量（借）UFDouble
						dataType = 1;
					}
					if (itemExpress.equals("debitamount")) {
						isCustomItem = false;
						iKey = 10;// 原币金额（借）UFDouble
						dataType = 2;
					}
					if (itemExpress.equals("fracdebitamount")) {
						isCustomItem = false;
						iKey = 11;// 金额（借）UFDouble
						dataType = 3;
					}
					if (itemExpress.equals("localdebitamount")) {
						isCustomItem = false;
						iKey = 12;// 本币金额（借）UFDouble
						dataType = 4;
					}
					if (itemExpress.equals("creditquantity")) {
						isCustomItem = false;
						iKey = 13;// 数量（贷）UFDouble
						dataType = 1;
					}
					if (itemExpress.equals("creditamount")) {
						isCustomItem = false;
						iKey = 14;// 原币金额（贷）UFDouble
						dataType = 2;
					}
					if (itemExpress.equals("fraccreditamount")) {
						isCustomItem = false;
						iKey = 15;// 金额（贷）UFDouble
						dataType = 3;
					}
					if (itemExpress.equals("localcreditamount")) {
						isCustomItem = false;
						iKey = 16;// 本币金额（贷）UFDouble
						dataType = 4;
					}
					if (itemExpress.equals("direct")) {
						isCustomItem = false;
						iKey = 30;// 借贷方向 String
						dataType = 5;
					}
					if (itemExpress.equals("quantitybalance")) {
						isCustomItem = false;
						iKey = 31;// 数量余额
						dataType = 1;
					}
					if (itemExpress.equals("balance")) {
						isCustomItem = false;
						iKey = 32;// 原币余额 UFDouble
						dataType = 2;
					}
					if (itemExpress.equals("fracbalance")) {
						isCustomItem = false;
						iKey = 33;// 余额 UFDouble
						dataType = 3;
					}
					if (itemExpress.equals("localbalance")) {
						isCustomItem = false;
						iKey = 34;// 本币余额 UFDouble
						dataType = 4;
					}
					if (itemExpress.equals("oppositesubj")) {
						isCustomItem = false;
						iKey = 5;// 对方科目 String
					}
					if (itemExpress.equals("oppsubjcode")) {
						isCustomItem = false;
						iKey = 555;// 对方科目编码String
					}
					if (itemExpress.equals("corp")) {
						isCustomItem = false;
						iKey = 601;// 公司String
					}
					if (itemExpress.equals("glorgbookcode")) {
						isCustomItem = false;
						iKey = 115;// 业务单元编码String
					}
					if (itemExpress.equals("glorgbookname")) {
						isCustomItem = false;
						iKey = 116;// 业务单元名称String
					}
					if (itemExpress.equals("orgname")) {
						isCustomItem = false;
						iKey = 79;// 组织名称String
					}
					if (itemExpress.equals("bodysubjcode")) {
						isCustomItem = false;
						iKey = 63;// 科目编码String
					}
					if (itemExpress.equals("bodysubjname")) {
						isCustomItem = false;
						iKey = 64;// 科目名称String
					}
					if (itemExpress.equals("bodyassvo")) {
						isCustomItem = false;
						iKey = 60;// 辅助核算 AssVO[]
					}
					if (itemExpress.equals("averageprice")) {
						isCustomItem = false;
						iKey = 67;// 单价 UFDouble
						dataType = 7;
					}

					// The checks above are independent ifs, so each expression sets its key and
					// type once before the single getValue call below.
					if (itemExpress.equals("pkvoucher")) {
						isCustomItem = false;
						iKey = 44;
					} else if (itemExpress.equals("pkdetail")) {
						isCustomItem = false;
						iKey = 900;
					}

					// The value fetched here is final for most expressions. date, month,
					// bodyassvo, debitprice and creditprice replace it below.
					Object objTemp = this.printModel.getValue(i, iKey, dataType);
					if (iKey == 2) {
						isCustomItem = false;
						// 凭证号前加凭证类别
						Object vocherType = this.printModel.getValue(i, 25, dataType);
						objTemp = ((vocherType == null || vocherType.toString().equals("")) ? "" : vocherType
								.toString()
								+ "-")
								+ ((objTemp == null) ? "" : objTemp.toString());
					}

					// Blanks the direction for a row whose userData text equals a particular
					// resource string.
					if (iKey == 30)
						if (this.printModel.getData()[i].getUserData() != null
								&& this.printModel.getData()[i].getUserData().toString().equals(
										NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000269"))) {

							objTemp = null;
						}

					if (itemExpress.equals("date")) {
						isCustomItem = false;
						iKey = 45;// 日期String(yyyy-mm-dd)
						// Drops everything up to the second '-'. Example: "yyyy-mm-dd" becomes
						// "dd". A string without '-' is kept whole, because indexOf returns -1 and
						// substring(0) changes nothing.
						String strDay = (String) this.printModel.getValue(i, iKey, dataType);
						if (strDay != null) {
							int index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							objTemp = strDay;
						} else {
							objTemp = null;
						}
					}

					if (itemExpress.equals("month")) {
						isCustomItem = false;
						iKey = 45;// 日期String(yyyy-mm-dd)
						// Keeps the part between the first and second '-'. Example: "yyyy-mm-dd"
						// becomes "mm". If no second '-' follows, or it comes first, the cell
						// becomes null.
						String strDay = (String) this.printModel.getValue(i, iKey, dataType);
						if (strDay != null) {
							int index = strDay.indexOf('-');
							strDay = strDay.substring(index + 1);
							index = strDay.indexOf('-');
							if (index > 0) {
								strDay = strDay.substring(0, index);
								objTemp = strDay;
							} else {
								objTemp = null;
							}
						} else {
							objTemp = null;
						}
					}

					if (itemExpress.equals("bodyassvo")) {
						isCustomItem = false;
						String strAss = "";
						// Joins each AssVO as a resource-string prefix, check type name,
						// separator, check value name and suffix. A null value gives an empty
						// string.
						if (objTemp != null) {
							AssVO[] ass = (AssVO[]) objTemp;
							for (int k = 0; k < ass.length; k++) {
								strAss += NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000312")
										+ ass[k].getChecktypename() + NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000313")
										+ ass[k].getCheckvaluename() + NCLangResOnserver.getInstance().getStrByID("20023030", "UPP20023030-000136");
							}
						}
						objTemp = strAss;
					}
					// Shows the unit price (key 6, type 7) only when key 12 with type 4 is
					// non-null for the row. Otherwise the cell is blank.
					if (itemExpress.equals("debitprice")) {
						isCustomItem = false;
						iKey = 12;// 借方金额
						dataType = 4;
						Object objDebit = this.printModel.getValue(i, iKey, dataType);
						if (objDebit != null) {
							iKey = 6;// 单价 UFDouble
							dataType = 7;
							objTemp = this.printModel.getValue(i, iKey, dataType);
						} else {
							objTemp = null;
						}
					}
					// Same as debitprice, except it tests key 14 read with type 4 before showing
					// the price.
					if (itemExpress.equals("creditprice")) {
						isCustomItem = false;
						iKey = 14;// 贷方金额
						dataType = 4;
						Object objCredit = this.printModel.getValue(i, iKey, dataType);
						if (objCredit != null) {
							iKey = 6;// 单价 UFDouble
							dataType = 7;
							objTemp = this.printModel.getValue(i, iKey, dataType);
						} else {
							objTemp = null;
						}
					}
					// A null value prints as a single space, not as null. An exception in this row
					// is logged and leaves ret[i] null, and the loop goes on to the next row.
					ret[i] = objTemp == null ? " " : objTemp.toString();
				} catch (Exception e) {
					Log.getInstance(this.getClass()).error(e);
				}
			}
		}
		if (isCustomItem) {
			return null;
		} else {
			return ret;
		}
	}

	/**
	 * Every item is reported as non-numeric, so the template treats all values as text.
	 */
	public boolean isNumber(String itemExpress) {
		return false;
	}

	/**
	 * The remaining interface methods return null, so this source declares no dependent items,
	 * item list or module name.
	 */
	public String[] getDependentItemExpressByExpress(String itemExpress) {
		return null;
	}

	public String[] getAllDataItemExpress() {
		return null;
	}

	public String[] getAllDataItemNames() {
		return null;
	}

	public String getModuleName() {
		return null;
	}

}
