/*
 * Turns voucher detail rows from the remote general-ledger query into export records, one
 * GLTallyVoucherRefType per row. Before the row loop, getQueryData builds lookups shared by all
 * rows: the system cache, a voucher-type table, a note-type name map, one exchange-rate scheme
 * code and the check-type to free-slot map. Each row then gets its dates, voucher number and
 * index, subject code, thirty free slots, currency, formatted figures, rate, price, settlement
 * code, bill fields, user names and flags. getNoteTypeQry supplies the note-type service used
 * during that setup.
 */
package nc.impl.bd.auditnew.service;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import nc.bs.bd.b21.CurrencyRateUtil;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.bs.logging.Logger;
import nc.impl.bd.auditnew.cache.CheckStyleDataCache;
import nc.impl.bd.auditnew.cache.CurrtypeDataCache;
import nc.impl.bd.auditnew.cache.DapSystemDataCache;
import nc.impl.bd.auditnew.cache.GlNumberFormat;
import nc.impl.bd.auditnew.cache.UserDataCache;
import nc.impl.gl.jaxb.GLTallyVoucherRefType;
import nc.impl.gl.jaxb.StringType;
import nc.itf.bd.audit.IAuditService;
import nc.itf.fi.pub.Vouchertype;
import nc.itf.gl.dealQueryData.IDealQueryData;
import nc.itf.gl.dealQueryData.IGBRemoteQueryData;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.bd.notetype.INotetypeQry;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.notetype.NotetypeVO;
import nc.vo.gl.GBExportVO.ExportConditionVO;
import nc.vo.gl.GBExportVO.ExportDetailVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessRuntimeException;
import nc.vo.uapbd.exratescheme.ExrateSchemeVO;

public class GLTallyVoucherQueryData implements IDealQueryData {


	/**
	 * Looks up the note-type query service. A lookup failure is logged and rethrown as an
	 * unchecked BusinessRuntimeException carrying the same message.
	 */
	public INotetypeQry getNoteTypeQry() {
		try {
			INotetypeQry notetypeqry = (INotetypeQry) NCLocator.getInstance().lookup(INotetypeQry.class.getName());
			return notetypeqry;
		} catch (ComponentException e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessRuntimeException(e.getMessage());
		}
	}

	/**
	 * A null or empty result from the remote query skips all setup and returns an empty list. A
	 * check type with no slot throws GlBusinessException and ends the call, so no partial list is
	 * returned.
	 */
	public List<GLTallyVoucherRefType> getQueryData(ExportConditionVO conditionVO) throws Exception {

		List<GLTallyVoucherRefType> refTypeList = new ArrayList<GLTallyVoucherRefType>();

		IGBRemoteQueryData remoteQueryData = (IGBRemoteQueryData) NCLocator.getInstance().lookup(IGBRemoteQueryData.class.getName());
		IAuditService auditService = (IAuditService) NCLocator.getInstance().lookup(IAuditService.class.getName());
		Map assIndexMap = auditService.getBdinfoPk_AssIndex_map(conditionVO.getPk_glorgbook());

		List<ExportDetailVO> bslist = remoteQueryData.getTallyVoucherQueryData(conditionVO);

		if (null != bslist && bslist.size() > 0) {
			GLTallyVoucherRefType subRef = null;
			StringType stringType = null;

			// 初始化所属系统（缓存只在getDapSystem中装载）
			DapSystemDataCache.getInstance().getDapSystem();
			// 初始化凭证字
			Vouchertype v = new Vouchertype();
			// queryAll(null) loads the voucher types once. The table, keyed by voucher-type key,
			// lets each row resolve its short name without a further query.
			VouchertypeVO[] tempvos = v.queryAll(null);
			Hashtable<String, VouchertypeVO> vouchetype = new Hashtable<String, VouchertypeVO>();
			for (int i = 0; i < tempvos.length; i++) {
				vouchetype.put(tempvos[i].getPk_vouchertype(), tempvos[i]);
			}
			// 初始化票据类型
			NotetypeVO[] nts = getNoteTypeQry().queryAllNotetypeVOs();
			Map<String, String> ntMap = new HashMap<String, String>();
			// A null note-type array leaves the map empty, so every bill type below then exports
			// as null.
			for (int i = 0; null != nts && i < nts.length; i++) {
				ntMap.put(nts[i].getPk_notetype(), nts[i].getNotetypename());
			}
			// 初始化汇率方案
			ExrateSchemeVO[] ess = CurrencyRateUtil.getAllExrateSchemeVOs();
			String esche = "";
			// Only the first scheme whose primary key equals the book key is used. With no match,
			// the rate type code stays an empty string for all rows.
			for (int i = 0; null != ess && i < ess.length; i++) {
				if (ess[i].getPrimaryKey().equals(conditionVO.getPk_glorgbook())) {
					esche = ess[i].getExrateschemecode();
					break;
				}
			}
			for (ExportDetailVO bs : bslist) {
				subRef = new GLTallyVoucherRefType();

				stringType = new StringType();
				// Dates go through formatDate, and a missing date exports as an empty string.
				stringType.setValue(bs.getPrepareddate() == null ? "" : this.formatDate(bs.getPrepareddate().toString()));
				subRef.setVouherDate(stringType);

				stringType = new StringType();
				stringType.setValue(bs.getYear());
				subRef.setYear(stringType);

				stringType = new StringType();
				stringType.setValue(bs.getPeriod());
				subRef.setPeriod(stringType);

				stringType = new StringType();
				// A null voucher-type key exports an empty code; any other key is looked up in the
				// table built above.
				stringType.setValue(bs.getPk_vouchertype() == null ? "" : vouchetype.get(bs.getPk_vouchertype()).getForshort().toString());
				subRef.setVoucherTypeCode(stringType);

				stringType = new StringType();
				stringType.setValue("" + bs.getNo().intValue());
				subRef.setVoucherNo(stringType);

				stringType = new StringType();
				stringType.setValue("" + bs.m_detailindex.intValue());
				subRef.setDetailIndex(stringType);

				stringType = new StringType();
				stringType.setValue(bs.getExplanation());
				subRef.setDetailExp(stringType);

				stringType = new StringType();
				// The row value at index 103 is the subject key, and the value at index 303 below
				// holds the auxiliary items.
				String pkaccsubj = (String) bs.getValue(103);
				AccsubjVO subjVo = ((IAccsubjDataQuery) NCLocator.getInstance().lookup(IAccsubjDataQuery.class.getName()))
						.findAccsubjVOByPrimaryKey(pkaccsubj);
				stringType.setValue(subjVo.getSubjcode());
				subRef.setSubjCode(stringType);

				AssVO[] assVos = (AssVO[]) (AssVO[]) bs.getValue(303);
				// 将所有辅助核算项都置空
				for (int i = 1; i <= 30; i++) {
					// Slot handling matches the balance export. All thirty setFreeN setters are
					// cleared to empty strings, then each auxiliary item's check type is mapped to
					// its slot, and an unmapped type is logged and throws GlBusinessException.
					stringType = new StringType();
					stringType.setValue("");
					String methodString = "setFree" + i;
					Method method = subRef.getClass().getMethod(methodString, new Class[] { StringType.class });
					method.invoke(subRef, new Object[] { stringType });
				}
				if (null != assVos && assVos.length > 0) {
					for (int i = 1; i <= assVos.length; i++) {
						if (assIndexMap.get(assVos[i - 1].getPk_Checktype()) == null) {
							String exception = "辅助核算类型" + assVos[i - 1].m_checktypename + "不在设置范围内！";
							Logger.error(exception);
							throw new GlBusinessException(exception);
						}
						stringType = new StringType();
						// For example, a check type mapped to 12 writes its check value code
						// through setFree12.
						int index = (Integer) assIndexMap.get(assVos[i - 1].getPk_Checktype());
						stringType.setValue(assVos[i - 1].getCheckvaluecode());
						String methodString = "setFree" + index;
						Method method = subRef.getClass().getMethod(methodString, new Class[] { StringType.class });
						method.invoke(subRef, new Object[] { stringType });
					}
				}

				stringType = new StringType();
				CurrtypeVO crtyVo = CurrtypeDataCache.getInstance().getCurrByPK(bs.getPk_currtype());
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
				// Quantities pass 6, amounts pass 2, and rate and price pass 4 to
				// GlNumberFormat.formatUFDouble.
				stringType.setValue(GlNumberFormat.formatUFDouble(bs.getDebitquantity(), 6).toString());
				subRef.setDebitQuantity(stringType);

				stringType = new StringType();
				stringType.setValue(GlNumberFormat.formatUFDouble(bs.getDebitamount(), 2).toString());
				subRef.setDebitAmount(stringType);

				stringType = new StringType();
				stringType.setValue(GlNumberFormat.formatUFDouble(bs.getLocaldebitamount(), 2).toString());
				subRef.setDebitLocalAmount(stringType);

				stringType = new StringType();
				stringType.setValue(GlNumberFormat.formatUFDouble(bs.getCreditquantity(), 6).toString());
				subRef.setCreditQuantity(stringType);

				stringType = new StringType();
				stringType.setValue(GlNumberFormat.formatUFDouble(bs.getCreditamount(), 2).toString());
				subRef.setCreditAmount(stringType);

				stringType = new StringType();
				stringType.setValue(GlNumberFormat.formatUFDouble(bs.getLocalcreditamount(), 2).toString());
				subRef.setCreditLocalAmount(stringType);

				stringType = new StringType();
				stringType.setValue(esche);
				subRef.setRateTypeCode(stringType);

				stringType = new StringType();
				stringType.setValue(GlNumberFormat.formatUFDouble(bs.getExcrate2(), 4).toString());
				subRef.setRate(stringType);

				stringType = new StringType();
				stringType.setValue(GlNumberFormat.formatUFDouble(bs.getPrice(), 4).toString());
				subRef.setPrice(stringType);

				stringType = new StringType();
				// Both free-value fields are always set to the literal string null, not to an
				// empty value.
				stringType.setValue("null");
				subRef.setVoucherFree(stringType);

				StringBuffer freevalue = new StringBuffer("null");
				stringType = new StringType();
				stringType.setValue(freevalue.toString());
				subRef.setDetailFree(stringType);

				stringType = new StringType();
				if (bs.getCheckstyle() != null) {
					// The settlement code is resolved per company and check style; with no check
					// style it is empty.
					stringType.setValue(CheckStyleDataCache.getInstance().getCheckStyleBypk(bs.getPk_corp(), bs.getCheckstyle())
							.getBalancode());
				} else {
					stringType.setValue("");
				}
				subRef.setSettleType(stringType);

				stringType = new StringType();
				// The bill type is the note-type name keyed by the row's free3 value, and an
				// unknown key sets null.
				stringType.setValue(ntMap.get(bs.getFree3()));
				subRef.setBillType(stringType);

				stringType = new StringType();
				stringType.setValue(bs.getCheckno());
				subRef.setBillNo(stringType);

				stringType = new StringType();
				stringType.setValue(bs.getCheckdate() == null ? "" : this.formatDate(bs.getCheckdate().toString()));
				subRef.setBillDate(stringType);

				stringType = new StringType();
				stringType.setValue(bs.getAttachment() == null ? "" : bs.getAttachment());
				subRef.setVoucherAttach(stringType);

				stringType = new StringType();
				// Preparer, checker and manager keys are resolved to user names through the shared
				// user cache.
				stringType.setValue(UserDataCache.getInstance().getUserNameBypk(bs.getPk_prepared()));
				subRef.setPrepareder(stringType);

				stringType = new StringType();
				stringType.setValue(UserDataCache.getInstance().getUserNameBypk(bs.getPk_checked()));
				subRef.setChecker(stringType);

				stringType = new StringType();
				stringType.setValue(UserDataCache.getInstance().getUserNameBypk(bs.getPk_manager()));
				subRef.setManager(stringType);

				stringType = new StringType();
				// Istally is 1 only when a manager key is present and is not the literal N/A;
				// otherwise it is 0.
				if (bs.getPk_manager() != null && !bs.getPk_manager().equals("N/A")) {
					stringType.setValue("1");
				} else {
					stringType.setValue("0");
				}
				subRef.setIstally(stringType);

				stringType = new StringType();
				// The discard flag exports as 1 or 0.
				if (bs.getDiscardflag().booleanValue()) {
					stringType.setValue("1");
				} else {
					stringType.setValue("0");
				}
				subRef.setDiscard(stringType);

				stringType = new StringType();
				String system = "";
				// A failed system lookup is only logged, so the row is still exported with an
				// empty system name.
				try {
					system = DapSystemDataCache.getInstance().getDapsystem(bs.getPk_system()).getSystypename();
				} catch (Exception e) {
					Logger.error(e.getMessage(), e);
				}
				stringType.setValue(system);
				subRef.setSystem(stringType);

				refTypeList.add(subRef);
			}
		} else {
			// Both branches return the same list; this one is reached when the query returned
			// nothing.
			return refTypeList;
		}
		return refTypeList;
	}

	// 自定义格式化日期 比如：2012-05-14 格式化为20120514
	private String formatDate(String date) {
		return date.replace("-", "");
	}
}
