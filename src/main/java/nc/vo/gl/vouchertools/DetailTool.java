package nc.vo.gl.vouchertools;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.lang.UFDouble;

/**
 * 分录工具
 */
public class DetailTool {

	/**
	 * 按给定键（DetailVO.getValue 的键）相同的分录合并为一行，数量与金额相加；各组取其第一条分录的副本，次序不变
	 */
	public static DetailVO[] sumDetails(DetailVO[] details, int[] keys) {
		if (details == null)
			return null;
		Map<String, DetailVO> groups = new LinkedHashMap<String, DetailVO>();
		for (int i = 0; i < details.length; i++) {
			StringBuffer key = new StringBuffer();
			for (int j = 0; j < keys.length; j++)
				key.append(details[i].getValue(keys[j])).append('\u0001');
			DetailVO sum = groups.get(key.toString());
			if (sum == null) {
				groups.put(key.toString(), (DetailVO) details[i].clone());
				continue;
			}
			sum.setDebitquantity(add(sum.getDebitquantity(), details[i].getDebitquantity()));
			sum.setDebitamount(add(sum.getDebitamount(), details[i].getDebitamount()));
			sum.setFracdebitamount(add(sum.getFracdebitamount(), details[i].getFracdebitamount()));
			sum.setLocaldebitamount(add(sum.getLocaldebitamount(), details[i].getLocaldebitamount()));
			sum.setCreditquantity(add(sum.getCreditquantity(), details[i].getCreditquantity()));
			sum.setCreditamount(add(sum.getCreditamount(), details[i].getCreditamount()));
			sum.setFraccreditamount(add(sum.getFraccreditamount(), details[i].getFraccreditamount()));
			sum.setLocalcreditamount(add(sum.getLocalcreditamount(), details[i].getLocalcreditamount()));
		}
		return groups.values().toArray(new DetailVO[groups.size()]);
	}

	private static UFDouble add(UFDouble a, UFDouble b) {
		if (a == null)
			return b;
		return b == null ? a : a.add(b);
	}
}
