/*
 * Converts subject balance rows from the remote general-ledger query into export records, one
 * GLSubjBalanceRefType per row, in the order the rows arrive. getQueryData first fetches the
 * book's map from check-type key to free-slot number. For each row it then looks up the subject
 * and fills thirty free slots, two balance directions, currency, unit, year, period and twelve
 * formatted figures. A check type missing from the map aborts the whole call, so no partial list
 * is ever returned.
 */
package nc.impl.bd.auditnew.service;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.impl.bd.auditnew.cache.CurrtypeDataCache;
import nc.impl.bd.auditnew.cache.GlNumberFormat;
import nc.impl.gl.jaxb.GLSubjBalanceRefType;
import nc.impl.gl.jaxb.StringType;
import nc.itf.bd.audit.IAuditService;
import nc.itf.gl.dealQueryData.IDealQueryData;
import nc.itf.gl.dealQueryData.IGBRemoteQueryData;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.GBExportVO.ExportConditionVO;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFDouble;

public class GLSubjBalanceQuery implements IDealQueryData {

	/**
	 * Returns an empty list when the remote query yields null or no rows, and otherwise one record
	 * per row. Lookup and reflection failures propagate as the declared Exception.
	 */
	public List<GLSubjBalanceRefType> getQueryData(ExportConditionVO conditionVO) throws Exception {

		List<GLSubjBalanceRefType> refTypeList = new ArrayList<GLSubjBalanceRefType>();

		IGBRemoteQueryData remoteQueryData = (IGBRemoteQueryData) NCLocator.getInstance().lookup(IGBRemoteQueryData.class.getName());
		IAuditService auditService = (IAuditService) NCLocator.getInstance().lookup(IAuditService.class.getName());
		// The map is keyed by check-type primary key and valued by an Integer slot number that
		// picks which setFreeN receives the check value code. It is fetched once per call and used
		// for every row.
		Map assIndexMap = auditService.getBdinfoPk_AssIndex_map(conditionVO.getPk_glorgbook());
		List<BalanceSubjAssBSVO> bslist = remoteQueryData.getSubjBalanceQueryData(conditionVO);

		if (null != bslist && bslist.size() > 0) {
			GLSubjBalanceRefType subRef = null;
			StringType stringType = null;
			for (BalanceSubjAssBSVO bs : bslist) {
				subRef = new GLSubjBalanceRefType();

				// The row value at index 42 is the subject's primary key. The subject supplies the
				// unit and, when the row carries no direction code, the fallback balance
				// direction.
				AccsubjVO subjVo = ((IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName()))
						.findAccsubjVOByPrimaryKey((String) bs.getValue(42));

				stringType = new StringType();
				stringType.setValue((String) bs.getValue(45));
				subRef.setSubjCode(stringType);

				AssVO[] assVos = (AssVO[]) (AssVO[]) bs.getValue(0);
				// 将所有辅助核算项都置空
				for (int i = 1; i <= 30; i++) {
					// Every slot is cleared to an empty string before any item is written, so a
					// slot the row has no value for still exports as an empty string. getMethod
					// needs setFree1 through setFree30 to exist with a StringType parameter, or it
					// throws NoSuchMethodException.
					stringType = new StringType();
					stringType.setValue("");
					String methodString = "setFree" + i;
					Method method = subRef.getClass().getMethod(methodString, new Class[] { StringType.class });
					method.invoke(subRef, new Object[] { stringType });
				}
				if (null != assVos && assVos.length > 0) {
					for (int i = 1; i <= assVos.length; i++) {
						// A check type with no slot in the map is logged and throws
						// GlBusinessException, which ends the whole query instead of skipping the
						// row.
						if (assIndexMap.get(assVos[i - 1].getPk_Checktype()) == null) {
							String exception = "辅助核算类型" + assVos[i - 1].m_checktypename + "不在设置范围内！";
							Logger.error(exception);
							throw new GlBusinessException(exception);
						}
						stringType = new StringType();
						// For example, if the map gives 7 for this item's check type, its check
						// value code goes through setFree7 and overwrites the empty string set
						// above. If two items map to the same slot, the later one wins.
						int index = (Integer) assIndexMap.get(assVos[i - 1].getPk_Checktype());
						stringType.setValue(assVos[i - 1].getCheckvaluecode());
						String methodString = "setFree" + index;
						Method method = subRef.getClass().getMethod(methodString, new Class[] { StringType.class });
						method.invoke(subRef, new Object[] { stringType });
					}
				}

				stringType = new StringType();

				// Row direction codes 1 and 2 give 借 (debit) and 贷 (credit). Any other code falls
				// back to the subject's balance direction, where 1 gives 借 and anything else gives
				// 贷. Example: getInitOrient 0 with subject direction 2 yields 贷.
				if (bs.getInitOrient().intValue() == 1) {
					stringType.setValue("借");
				} else if (bs.getInitOrient().intValue() == 2) {
					stringType.setValue("贷");
				} else if (subjVo.getBalanorient().intValue() == 1) {
					stringType.setValue("借");
				} else {
					stringType.setValue("贷");
				}
				subRef.setQcfx(stringType);

				stringType = new StringType();

				// The same rule as above is applied to getEndOrient.
				if (bs.getEndOrient().intValue() == 1) {
					stringType.setValue("借");
				} else if (bs.getEndOrient().intValue() == 2) {
					stringType.setValue("贷");
				} else if (subjVo.getBalanorient().intValue() == 1) {
					stringType.setValue("借");
				} else {
					stringType.setValue("贷");
				}
				subRef.setQmfx(stringType);

				stringType = new StringType();
				// The row value at index 49 is a currency key resolved through the shared cache,
				// and an unknown key exports an empty code.
				CurrtypeVO crtyVo = CurrtypeDataCache.getInstance().getCurrByPK((String) bs.getValue(49));
				if (crtyVo != null) {
					stringType.setValue(crtyVo.getCurrtypecode());
				} else {
					stringType.setValue("");
				}
				subRef.setCurytypecode(stringType);

				stringType = new StringType();
				stringType.setValue(subjVo.getUnit());
				subRef.setUnit(stringType);

				stringType = new StringType();
				stringType.setValue((String) bs.getValue(43));
				subRef.setYear(stringType);

				stringType = new StringType();
				stringType.setValue((String) bs.getValue(44));
				subRef.setPeriod(stringType);

				stringType = new StringType();
				// Each figure replaces a missing value with zero before formatting, so none
				// exports empty. Quantity fields pass 6 and money fields pass 2 to
				// GlNumberFormat.formatUFDouble.
				UFDouble initQuant = (UFDouble) bs.getValue(60);
				if (initQuant == null) {
					initQuant = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(initQuant, 6).toString());
				subRef.setQcQuantity(stringType);

				stringType = new StringType();
				UFDouble initAmout = (UFDouble) bs.getValue(61);
				if (initAmout == null) {
					initAmout = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(initAmout, 2).toString());
				subRef.setQcAmount(stringType);

				stringType = new StringType();
				UFDouble initLocalAmount = (UFDouble) bs.getValue(63);
				if (initLocalAmount == null) {
					initLocalAmount = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(initLocalAmount, 2).toString());
				subRef.setQcLocalAmount(stringType);

				stringType = new StringType();
				UFDouble endQuant = (UFDouble) bs.getValue(64);
				if (endQuant == null) {
					endQuant = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(endQuant, 6).toString());
				subRef.setQmQuantity(stringType);

				stringType = new StringType();
				UFDouble endAmout = (UFDouble) bs.getValue(65);
				if (endAmout == null) {
					endAmout = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(endAmout, 2).toString());
				subRef.setQmAmount(stringType);

				stringType = new StringType();
				UFDouble endLocalAmount = (UFDouble) bs.getValue(67);
				if (endLocalAmount == null) {
					endLocalAmount = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(endLocalAmount, 2).toString());
				subRef.setQmLocalAmount(stringType);

				stringType = new StringType();
				UFDouble debitQuant = (UFDouble) bs.getValue(11);
				if (debitQuant == null) {
					debitQuant = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(debitQuant, 6).toString());
				subRef.setDebitQuantity(stringType);

				stringType = new StringType();
				UFDouble debitamount = (UFDouble) bs.getValue(12);
				if (debitamount == null) {
					debitamount = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(debitamount, 2).toString());
				subRef.setDebitAmount(stringType);

				stringType = new StringType();
				UFDouble debitlocalamount = (UFDouble) bs.getValue(14);
				if (debitlocalamount == null) {
					debitlocalamount = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(debitlocalamount, 2).toString());
				subRef.setDebitLocalAmount(stringType);

				stringType = new StringType();
				UFDouble cretQuant = (UFDouble) bs.getValue(15);
				if (cretQuant == null) {
					cretQuant = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(cretQuant, 6).toString());
				subRef.setCreditQuantity(stringType);

				stringType = new StringType();
				UFDouble cretamount = (UFDouble) bs.getValue(16);
				if (cretamount == null) {
					cretamount = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(cretamount, 2).toString());
				subRef.setCreditAmount(stringType);

				stringType = new StringType();
				UFDouble cretlocalamount = (UFDouble) bs.getValue(18);
				if (cretlocalamount == null) {
					cretlocalamount = new UFDouble(0);
				}
				stringType.setValue(GlNumberFormat.formatUFDouble(cretlocalamount, 2).toString());
				subRef.setCreditLocalAmount(stringType);

				refTypeList.add(subRef);
			}

		}

		return refTypeList;
	}

}
