/*
 * Loads the vouchers of one corporation, year and period through a remote query service and sorts
 * them in a single pass into derived arrays that the getters expose. refresh must run before the
 * getters, which return null until then, and each successful call replaces all five arrays.
 * Workload totals are taken over runs of consecutive vouchers that share a voucher type, and
 * numbering gaps are measured against the previous voucher in the same run.
 */
package nc.bs.glcom.reckoning;

import java.util.Vector;

import nc.vo.glcom.query.ResultVO;
import nc.vo.glcom.query.SmallVoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glpub.GlBusinessException;

public class VoucherQueryModule {
	/**
	 *
	 * 查询结账期间的凭证情况
	 * */

	SmallVoucherVO[] vouchers;//所有凭证

	SmallVoucherVO[] untallied;//未记账凭证
	/**
	 * Each entry describes one gap in numbering: its pk_vouchertype holds the missing range as
	 * "from--to" text, and its vouchertypename holds the type's name.
	 */
	SmallVoucherVO[] segmental;
	/**
	 * Holds unposted, non-discarded vouchers whose value at index 6 equals 255; these are kept out
	 * of untallied.
	 */
	SmallVoucherVO[] corpsdeal;
	ResultVO[] workload;//凭证统计

	public SmallVoucherVO[] getCorpsdeal() {
		return corpsdeal;
	}

	public SmallVoucherVO[] getSegmental() {
		return segmental;
	}

	public SmallVoucherVO[] getUnTallied() {
		return untallied;
	}

	public SmallVoucherVO[] getVouchers() {
		return vouchers;
	}

	public ResultVO[] getWorkload() {
		return workload;
	}

	public void refresh(String pk_corp, String year, String period) {
		try {
			// A failure is rethrown as GlBusinessException with the same message, and every array
			// keeps its earlier contents.
			vouchers = GLPubProxy.getRemoteIVoucherQuery().queryForSettle(pk_corp, year, period);

		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(e.getMessage());
		}
		Vector result = new Vector();
		Vector vUntallied = new Vector();
		Vector vSegmental = new Vector();
		Vector vCorpsdeal = new Vector();

		String tempPk_vouchertype = "";
		String tempvouchername = "";
		int num = 0;
		int numdetails = 0;
		int no = 0;
		Object voucherKind = null;
		for (int i = 0; i < vouchers.length; i++) {
			try {
				// If reading index 6 fails, voucherKind keeps the value it had for the previous
				// voucher.
				voucherKind = vouchers[i].getValue(6);
			} catch (Exception e) {
			}
			//未记账
			if (vouchers[i].getPk_manager() == null && !vouchers[i].getDiscardflag().booleanValue()) {
				if (voucherKind != null && voucherKind.equals(new Integer(255))) {
					vCorpsdeal.addElement(vouchers[i]);
				} else {
					vUntallied.addElement(vouchers[i]);
				}
			}
			//凭证工作量
			if (vouchers[i].getPk_vouchertype() == null) {
				vouchers[i].setPk_vouchertype("");
			}
			if (vouchers[i].getVouchertypename() == null) {
				vouchers[i].setVouchertypename("");
			}
			// When the type changes, the totals of the finished run are saved, with the type name
			// stored in pk_vouchertype, and the counters reset; the i > 0 test keeps an empty
			// entry out at the start. Example: types A, A, B save an entry for A with number 2
			// when B arrives.
			if (!vouchers[i].getPk_vouchertype().equals(tempPk_vouchertype)) {
				if (i > 0) {
					ResultVO tempvo = new ResultVO();
					tempvo.setPk_vouchertype(tempvouchername);
					tempvo.setNumber(new Integer(num));
					tempvo.setNumdetails(new Integer(numdetails));
					result.addElement(tempvo);

				}
				tempPk_vouchertype = vouchers[i].getPk_vouchertype();
				tempvouchername = vouchers[i].getVouchertypename();
				num = 0;
				numdetails = 0;
				no = 0;
			}
			num++;
			numdetails += vouchers[i].getNumdetails().intValue();
			//凭证断号

			if (vouchers[i].getNo().intValue() - 1 > no) {
				SmallVoucherVO tempvo1 = new SmallVoucherVO();
				tempvo1.setPk_vouchertype(
					new Integer(no + 1).toString()
						+ "--"
						+ new Integer(vouchers[i].getNo().intValue() - 1).toString());
				tempvo1.setVouchertypename(tempvouchername);
				vSegmental.addElement(tempvo1);
			}
			no = vouchers[i].getNo().intValue();
		}

		// Closes the last run; with no vouchers at all it still adds one entry with an empty name
		// and zero counts.
		ResultVO tempvo = new ResultVO();
		tempvo.setPk_vouchertype(tempvouchername);
		tempvo.setNumber(new Integer(num));
		tempvo.setNumdetails(new Integer(numdetails));
		result.addElement(tempvo);

		workload = new ResultVO[result.size()];
		result.copyInto(workload);

		untallied = new SmallVoucherVO[vUntallied.size()];
		vUntallied.copyInto(untallied);
		segmental = new SmallVoucherVO[vSegmental.size()];
		vSegmental.copyInto(segmental);
		corpsdeal = new SmallVoucherVO[vCorpsdeal.size()];
		vCorpsdeal.copyInto(corpsdeal);

	}

}
