/*
 * Configures the shared journal archiver for cash journals: subject type 1, template key
 * cashDailyBook, archive type XJRJZ, and a metadata mapping whose keys start with 0124.
 */
package nc.impl.gl.accbookprint.elePull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.vo.glpub.IVoAccess;

public class XJRJZPullArchiveImpl extends RJZPullArchiveImpl {

	@Override
	protected String getArchiveObjName() {
		// Appears only in the message raised when no archiving rule exists for the fonds.
		return "现金日记账";
	}

	@Override
	protected String getArchiveType() {
		return "XJRJZ";
	}

	@Override
	protected String getArchiveObj() {
		return "cashDailyBook";
	}

	@Override
	protected int getSubjType() {
		return 1;
	}

	// 信息归档业务字段生成规则：表头取首行数据，明细逐行生成
	@Override
	protected List<Map> createBusinessMetaData(IVoAccess[] objdatas) throws Exception {
		// A null or empty row array yields an empty list; otherwise there is one header map read
		// from fixed column indexes of the first row, holding under 012407 one detail map per row
		// in row order.
		List<Map> businessMetaData = new ArrayList<Map>();
		if (objdatas != null && objdatas.length > 0) {
			Map business = new HashMap();
			business.put("012401", objdatas[0].getValue(115));
			business.put("012402", objdatas[0].getValue(116));
			business.put("012403", objdatas[0].getValue(63));
			business.put("012404", objdatas[0].getValue(64));
			business.put("012405", objdatas[0].getValue(4));

			List<Map> businessDetails = new ArrayList<Map>();
			for (IVoAccess objdata : objdatas) {
				Map businessDetail = new HashMap();
				// Joins three columns with hyphens; a null column turns into the text null through
				// string concatenation.
				businessDetail.put("012408",
						objdata.getValue(35) + "-" + objdata.getValue(0)
								+ "-" + objdata.getValue(1));
				businessDetail.put("012411", objdata.getValue(2));
				businessDetail.put("012412", objdata.getValue(3));
				businessDetail.put("012414", objdata.getValue(5));
				businessDetail.put("012416", objdata.getValue(10));
				businessDetail.put("012417", objdata.getValue(12));
				businessDetail.put("012418", objdata.getValue(14));
				businessDetail.put("012419", objdata.getValue(16));
				businessDetail.put("012421", objdata.getValue(32));
				businessDetail.put("012422", objdata.getValue(34));
				businessDetail.put("012420", objdata.getValue(30));
				businessDetails.add(businessDetail);
			}
			business.put("012407", businessDetails);
			businessMetaData.add(business);
		}
		return businessMetaData;
	}

}
