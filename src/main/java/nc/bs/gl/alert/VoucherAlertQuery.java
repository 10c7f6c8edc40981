/*
 * Flattens every voucher that matches one query condition into SquenceVO rows, one per voucher
 * detail line, for the alert query. The rows then pass through several steps in order: currency
 * and voucher-type columns are filled in, the day, month and voucher number are zero-padded, and
 * the rows are shell-sorted. After that, CIntelVO appends a grand-total row, auxiliary accounting
 * is expanded, and some total-row columns are cleared. Any Throwable is logged and the method
 * returns whatever data held at that point, which is null if computeSum had not yet finished.
 */
package nc.bs.gl.alert;

import java.util.HashMap;
import java.util.Vector;

import nc.bs.logging.Log;
import nc.itf.fi.pub.Currency;
import nc.itf.fi.pub.Vouchertype;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.bs.gl.cache.VoucherTypeDataCache;
import nc.impl.bd.auditnew.cache.UserDataCache;
import nc.ui.gl.squencebooks.SquenceModel;
import nc.ui.glcom.balance.GlAssDeal;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.squencebooks.SquenceVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDouble;

public class VoucherAlertQuery implements IAlertQueryBO {

	@Override
	public IVoAccess[] query(VoucherQueryConditionVO p_qryVO) {
		// Remains null unless computeSum finishes; if a later step fails, the computed rows are
		// still returned.
		SquenceVO[] data = null;
		try {
			// 从远程获取凭证明细信息。
			VoucherVO[] vos = GLPubProxy.getRemoteVoucher().queryByConditionVO(new VoucherQueryConditionVO[] { p_qryVO },
					true);

			// 赋值。
			int len = (vos == null) ? 0 : vos.length;
			// Each detail line gives one row, so vouchers with 3 and 2 details produce 5 rows
			// before the total row is added.
			Vector squV = new Vector();
			for (int i = 0; i < len; i++) {
				// 凭证明细。
				DetailVO[] details = vos[i].getDetails();
				for (int j = 0; j < details.length; j++) {
					SquenceVO vo = new SquenceVO();

					vo.setValue(31, vos[i].getDetail(j).getDetailindex()); // 分录号
					vo.setValue(17, vos[i].getPk_glorgbook());
					vo.setValue(51, BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(vos[i].getPk_glorgbook()).getGlorgbookcode());
					vo.setValue(52, BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(vos[i].getPk_glorgbook()).getGlorgbookname());
					vo.setValue(18, vos[i].getPk_glorg()); // 核算主体
					vo.setValue(53, vos[i].getPk_prepared());
					vo.setValue(54, UserDataCache.getInstance().getUserNameBypk(vos[i].getPk_prepared()));
					vo.setValue(4, vos[i].getNo()); // 凭证号
					vo.setValue(30, vos[i].getPk_vouchertype()); // 凭证类别
					vo.setValue(24, vos[i].getPk_voucher());
					// Year, month and day are stored as Integer here; appendZero later replaces
					// the month, day and number with padded Strings before sort runs.
					vo.setValue(50, new Integer(vos[i].getPrepareddate().getYear())); // 会计年度
					vo.setValue(1, new Integer(vos[i].getPrepareddate().getMonth())); // 会计期间
					vo.setValue(2, new Integer(vos[i].getPrepareddate().getDay())); // 会计日
					vo.setValue(22, vos[i].getDetail(j).getPk_accsubj());
					vo.setValue(6, vos[i].getDetail(j).getAccsubjcode()); // 科目编码
					vo.setValue(7, vos[i].getDetail(j).getAccsubjname()); // 科目名
					vo.setValue(23, vos[i].getDetail(j).getPk_currtype());
					vo.setValue(8, vos[i].getDetail(j).getCurrtypecode()); // 币种
					vo.setValue(5, vos[i].getDetail(j).getExplanation());
					vo.setValue(14, vos[i].getDetail(j).getCreditamount());
					vo.setValue(15, vos[i].getDetail(j).getFraccreditamount());
					vo.setValue(16, vos[i].getDetail(j).getLocalcreditamount());
					vo.setValue(13, vos[i].getDetail(j).getCreditquantity()); // 贷方数量
					vo.setValue(10, vos[i].getDetail(j).getDebitamount());
					vo.setValue(11, vos[i].getDetail(j).getFracdebitamount());
					vo.setValue(12, vos[i].getDetail(j).getLocaldebitamount());
					vo.setValue(9, vos[i].getDetail(j).getDebitquantity()); // 借方数量
					vo.setValue(41, vos[i].getPrepareddate());
					vo.setValue(42, vos[i].getDetail(j).getAssid());
					vo.setValue(43, vos[i].getDetail(j).getAss());

					squV.addElement(vo);
				}
			}

			SquenceVO[] res = new SquenceVO[squV.size()];
			squV.copyInto(res);

			// 增加币种名称列。
			res = adjustCurrType(res);

			// 将凭证类别主键替换为凭证类别编码
			res = adjustVoucherType(res);

			// 对日、月及凭证号进行补零对齐处理。
			appendZero(res, new int[] { 2, 1 }, 2);
			// For example, voucher number 7 becomes "0007", while a value already 4 or more
			// characters long keeps its text.
			appendZero(res, new int[] { 4 }, 4);

			// res can be null here because adjustCurrType returns null for an empty row set.
			if (res != null) {
				// Sorts in place: column 17 first, then year, month, day, type, number and detail
				// index.
				sort(
						res,
						new int[] { 17, 50, 1, 2, 30,
								4, 31 });
			}

			// 增加借贷方金额合计。
			data = computeSum(res);

			// 处理辅助核算。
			adjustAss(data);
			
			// 处理合计行：如果是多币种查询，借贷方金额要设置为0
			adjustResult(data, p_qryVO);
		} catch (Throwable e) {
			// Errors are logged under SquenceModel's logger, not this class's logger.
			Log.getInstance(SquenceModel.class).error(e);
		}
		return data;
	}

	// 增加币种名称列。
	private SquenceVO[] adjustCurrType(SquenceVO[] vos) {
		// Returns null, not the empty array it was given.
		if (vos == null || vos.length == 0)
			return null;
		try {
			// 获取所有的币种信息。
			CurrtypeVO[] currVOs = Currency.queryAll(null);

			// 对币种ID进行对应处理。
			VoWizard wizard = new VoWizard();
			// Matches row column 23 against currency column 0, and names row column 8 as the
			// target for currency column 2.
			wizard.setMatchingIndex(new int[] { 23 }, new int[] { 0 });
			wizard.setAppendIndex(new int[] { 8 }, new int[] { 2 });
			wizard.setLeftClass(SquenceVO.class);
			// If no currencies are found, the rows come back unchanged; any exception is logged
			// and the input array is returned.
			if (currVOs != null && currVOs.length != 0) {
				Object[] obj = wizard.concat(vos, currVOs, false);
				vos = new SquenceVO[obj.length];
				System.arraycopy(obj, 0, vos, 0, obj.length);
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
		return vos;

	}

	// 增加凭证类别编码
	protected SquenceVO[] adjustVoucherType(SquenceVO[] vos) {
		if (vos == null || vos.length == 0)
			return vos;
		try {
			// 获取所有凭证类别信息。
			VouchertypeVO[] currVOs = VoucherTypeDataCache.getInstance().getVouchertypeBynull();

			// Tries the cache first and falls back to a remote query; if both come back empty,
			// column 30 keeps the voucher-type primary key.
			if (currVOs == null || currVOs.length == 0) {
				Log.getInstance(this.getClass()).info("从缓存中读取数据失败，远程调用取凭证类别信息！");
				currVOs = Vouchertype.queryAll(null);
				if (currVOs == null || currVOs.length == 0) {
					Log.getInstance(this.getClass()).info("远程调用没有取到凭证类别信息");
				}
			}
			// 对凭证类别ID进行对应处理。
			VoWizard wizard = new VoWizard();
			// Column 30 is both the match key and the target, so the key is overwritten in place
			// by type column 3, and the later sort uses that value.
			wizard.setMatchingIndex(new int[] { 30 }, new int[] { 1 });
			wizard.setAppendIndex(new int[] { 30 }, new int[] { 3 });
			wizard.setLeftClass(SquenceVO.class);
			if (currVOs != null && currVOs.length != 0) {
				Object[] obj = wizard.concat(vos, currVOs, false);
				vos = new SquenceVO[obj.length];
				System.arraycopy(obj, 0, vos, 0, obj.length);
			}
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
		}
		return vos;
	}

	/**
	 * Left-pads each listed column to bitLen characters with zeros, in place, skipping null or
	 * blank values. Prefixes are cached by zero count, so each distinct prefix is built only once
	 * per call.
	 */
	private void appendZero(IVoAccess[] data, int[] colKey, int bitLen) throws Exception {
		if (data == null || data.length == 0)
			return;
		HashMap<Integer, String> numberMap = new HashMap<Integer, String>();
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < colKey.length; j++) {
				Object voucherNO = data[i].getValue(colKey[j]);
				String strNO = "";
				if (voucherNO != null && !voucherNO.toString().trim().equals("")) {
					String no = voucherNO.toString().trim();
					// 计算需要补零的个数
					int zeroNum = (bitLen - no.length() > 0) ? bitLen - no.length() : 0;
					// 相同补零个数的前缀从缓存中取。
					Object value = numberMap.get(new Integer(zeroNum));
					// When zeroNum is 0 the cached "" counts as missing, but the loop runs zero
					// times, so the value is unchanged.
					if (value == null || value.equals("")) {
						for (int k = 0; k < zeroNum; k++) {
							strNO = strNO + "0";
						}
						numberMap.put(new Integer(zeroNum), strNO);
					} else {
						strNO = value.toString();
					}
					strNO = strNO + no;
					data[i].setValue(colKey[j], strNO);
				}
			}
		}
	}

	/**
	 * Builds a CIntelVO pipeline over the rows: genTool sets the grouping order, outputTool sets
	 * the summary column, and sumTool totals the amount columns. The result vector is copied into
	 * a new array.
	 */
	private SquenceVO[] computeSum(SquenceVO[] data) throws Exception {
		if (data == null || data.length < 1)
			return data;
		Vector<SquenceVO> vecVO = new Vector<SquenceVO>();
		for (int i = 0; i < data.length; i++) {
			vecVO.addElement(data[i]);
		}
		// CGenTool
		CGenTool genTool = new CGenTool();
		// Uses the same keys as the sort except org book column 17.
		genTool.setSortIndex(new int[] { 50, 1, 2, 30, 4,
				31 });
		genTool.setLimitSumGen(0);

		// COutputTool
		COutputTool outputTool = new COutputTool();
		outputTool.setSummaryCol(1);
		outputTool.setGenTool(genTool);

		// CDataSource
		CDataSource datasource = new CDataSource();

		datasource.setSumVector(vecVO);

		// CSumTool
		CSumTool sumTool = new CSumTool();
		// These are the debit quantity and amount columns 9 to 12 and the credit columns 13 to 16,
		// as filled in query.
		int[] sumIndex = new int[] { 9, 10, 11, 12,
				13, 14, 15, 16 };
		sumTool.setSumIndex(sumIndex);
		CIntelVO tt = new CIntelVO();
		try {
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setTotalSumTool(sumTool);
			Vector recVector = tt.getResultVector();
			SquenceVO[] vos = null;
			if (recVector != null && recVector.size() > 0) {
				vos = new SquenceVO[recVector.size()];
				recVector.copyInto(vos);
			}
			// Only applies when the result has more than one row; the last row is then treated as
			// the total row, its date, number, type, subject, currency and auxiliary columns are
			// cleared, and a localized label is put in column 5.
			if (vos != null && vos.length > 1) {
				vos[vos.length - 1].setValue(1, null);
				vos[vos.length - 1].setValue(2, null);
				vos[vos.length - 1].setValue(4, null);
				vos[vos.length - 1].setValue(30, null);
				vos[vos.length - 1].setValue(5, NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030","UPP20023030-000115"));
				vos[vos.length - 1].setValue(6, null);
				vos[vos.length - 1].setValue(7, null);
				vos[vos.length - 1].setValue(8, null);
				vos[vos.length - 1].setValue(41, null);
				vos[vos.length - 1].setValue(42, null);
				vos[vos.length - 1].setValue(43, null);
			}

			return vos;

		} catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
			// Only the message is kept in the rethrown Exception; query catches and logs it.
			throw new Exception(e.getMessage());
		}
	}

	// 对VO进行排序。
	public void sort(SquenceVO[] vosToSorted, int[] iIndex) {
		// Sorts in place; failures are only logged, and the caller carries on with the array in
		// whatever order it is left.
		CShellSort objShellSort = new CShellSort();
		CVoSortTool objVoSortTool = new CVoSortTool();
		objVoSortTool.setSortIndex(iIndex);
		try {
			objShellSort.sort(vosToSorted, objVoSortTool, false);
		} catch (Throwable e) {
			Log.getInstance(this.getClass()).error(e);
		}
	}

	private void adjustAss(SquenceVO[] vos) throws Exception {
		if (vos == null || vos.length == 0)
			return;

		// Uses column 42 as the match column and 43 as the append column, the pair filled from
		// getAssid and getAss in query.
		GlAssDeal objTemp = new GlAssDeal();
		objTemp.setMatchingIndex(42);
		objTemp.setAppendIndex(43);

		objTemp.dealWith(vos, null);
	}

	// 清空合计行的多余属性列。
	protected SquenceVO[] adjustResult(SquenceVO[] vos, VoucherQueryConditionVO p_qryVO) {
		if (vos == null || vos.length == 0)
			return vos;

		// Clears these columns on the last row, including column 52 (org book name) and column 54
		// (preparer name); this runs even when computeSum returned a single row.
		vos[vos.length - 1].setValue(47, "");
		vos[vos.length - 1].setValue(46, "");
		vos[vos.length - 1].setValue(44, "");
		vos[vos.length - 1].setValue(45, "");
		vos[vos.length - 1].setValue(52, "");
		vos[vos.length - 1].setValue(54, "");
		
		
		// 如果是多币种查询，则合计行借贷方金额置为0。
		if( isMultiCurrtypeQuery( p_qryVO ) )
		{
			// Zeroes the debit and credit amount columns 10 and 14 on the total row; the local
			// amount columns 12 and 16 are left unchanged.
			vos[vos.length-1].setValue(10, new UFDouble(0));
			vos[vos.length-1].setValue(14, new UFDouble(0));
		}

		return vos;
	}

	/**
	 * 是否多币种的查询：查询条件中没有币种限制时为多币种。
	 * 
	 * @param p_qryVO
	 * @return
	 */
	private boolean isMultiCurrtypeQuery(VoucherQueryConditionVO p_qryVO) {
		// Defaults to true, and becomes false only when a self-defined condition restricts
		// "gl_detail.pk_currtype".
		boolean lbnMultiCurrtypeQuery = true;
		QueryElementVO[] elements = p_qryVO.getSelfdefconditionvo();
		if (elements == null || elements.length <= 0) {
			return lbnMultiCurrtypeQuery;
		}
		for (int i = 0; i < elements.length; i++) {
			if (elements[i].getRestrictfield() != null && elements[i].getRestrictfield().equals("gl_detail.pk_currtype")) {
				lbnMultiCurrtypeQuery = false;
				break;
			}
		}
		return lbnMultiCurrtypeQuery;
	}

}
