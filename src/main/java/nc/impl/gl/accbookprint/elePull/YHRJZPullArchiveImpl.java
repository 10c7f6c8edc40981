/*
 * Configures the shared journal archiver for bank journals: subject type 2, template key
 * bankDailyBook, archive type YHRJZ, and a metadata mapping whose keys start with 0125.
 */
package nc.impl.gl.accbookprint.elePull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.vo.glpub.IVoAccess;

public class YHRJZPullArchiveImpl extends RJZPullArchiveImpl {

	@Override
	protected String getArchiveObjName() {
		// Appears only in the message raised when no archiving rule exists for the fonds.
		return "银行日记账";
	}

	@Override
	protected String getArchiveType() {
		return "YHRJZ";
	}

	@Override
	protected String getArchiveObj() {
		return "bankDailyBook";
	}

	@Override
	protected int getSubjType() {
		return 2;
	}

	// 信息归档业务字段生成规则：表头取首行数据，明细逐行生成
	@Override
	protected List<Map> createBusinessMetaData(IVoAccess[] objdatas) throws Exception {
		// A null or empty row array yields an empty list; otherwise there is one header map read
		// from fixed column indexes of the first row, holding under 012507 one detail map per row
		// in row order.
		List<Map> businessMetaData = new ArrayList<Map>();
		if (objdatas != null && objdatas.length > 0) {
			Map business = new HashMap();
			business.put("012501", objdatas[0].getValue(115));
			business.put("012502", objdatas[0].getValue(116));
			business.put("012503", objdatas[0].getValue(63));
			business.put("012504", objdatas[0].getValue(64));
			business.put("012505", objdatas[0].getValue(4));

			List<Map> businessDetails = new ArrayList<Map>();
			for (IVoAccess objdata : objdatas) {
				Map businessDetail = new HashMap();
				// Joins three columns with hyphens; a null column turns into the text null through
				// string concatenation.
				businessDetail.put("012508",
						objdata.getValue(35) + "-" + objdata.getValue(0)
								+ "-" + objdata.getValue(1));
				businessDetail.put("012511", objdata.getValue(2));
				businessDetail.put("012512", objdata.getValue(3));
				businessDetail.put("012514", objdata.getValue(5));
				businessDetail.put("012516", objdata.getValue(10));
				businessDetail.put("012517", objdata.getValue(12));
				businessDetail.put("012518", objdata.getValue(14));
				businessDetail.put("012519", objdata.getValue(16));
				businessDetail.put("012521", objdata.getValue(32));
				businessDetail.put("012522", objdata.getValue(34));
				businessDetail.put("012520", objdata.getValue(30));
				businessDetails.add(businessDetail);
			}
			business.put("012507", businessDetails);
			businessMetaData.add(business);
		}
		return businessMetaData;
	}

}
