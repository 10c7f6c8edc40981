/*
 * Handles the voucher insert and update APIs: each element of the voucher array becomes a
 * VoucherVO, may have codes translated to keys, and is passed to IVoucherMaintainAPI; the response
 * lists each pk_voucher in input order.
 */
package u8c.impl.invoke;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import nc.bs.framework.common.NCLocator;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

import u8c.bs.translate.bp.VOTranBP;
import u8c.pubitf.gl.voucher.IVoucherMaintainAPI;
import u8c.pubitf.invoke.IInvokeWithJSon;

/**
 * 凭证的开放接口：gl.voucher.insert、gl.voucher.update，参数 {"voucher":[凭证...]}，
 * 返回每张凭证的 pk_voucher
 */
public class InvokeWithJSonImpl implements IInvokeWithJSon {

	public String invoke(String apiName, String json, String trantype) throws BusinessException {
		if (!"gl.voucher.insert".equals(apiName) && !"gl.voucher.update".equals(apiName))
			throw new BusinessException("不支持的接口：" + apiName);
		IVoucherMaintainAPI api = NCLocator.getInstance().lookup(IVoucherMaintainAPI.class);
		JSONObject body = JSONObject.parseObject(json);
		JSONArray vouchers = body == null ? null : body.getJSONArray("voucher");
		if (vouchers == null)
			throw new BusinessException("参数缺少 voucher 数组");
		JSONArray result = new JSONArray();
		for (int i = 0; i < vouchers.size(); i++) {
			VoucherVO voucher = vouchers.getObject(i, VoucherVO.class);
			// Any trantype other than pk translates the head first; details without a book then
			// take the head's translated book key before their own translation, so their subject
			// lookups filter by that book.
			if (!"pk".equals(trantype)) {
				new VOTranBP().translate(new VoucherVO[] { voucher }, apiName);
				for (int j = 0; voucher.getDetails() != null && j < voucher.getDetails().length; j++)
					if (voucher.getDetails()[j].getPk_glorgbook() == null)
						voucher.getDetails()[j].setPk_glorgbook(voucher.getPk_glorgbook());
				new VOTranBP().translate(voucher.getDetails(), apiName);
			}
			// An exception from translation or the save ends the loop, so later vouchers are not
			// processed and no result is returned.
			if ("gl.voucher.insert".equals(apiName))
				api.insert(voucher);
			else
				api.update(voucher);
			JSONObject saved = new JSONObject();
			// The key is read from the voucher object after the call; the returned
			// OperationResultVO array is not used.
			saved.put("pk_voucher", voucher.getPk_voucher());
			result.add(saved);
		}
		return result.toJSONString();
	}

	public String invoke_RequiresNew(String apiName, String json, String trantype) throws BusinessException {
		return invoke(apiName, json, trantype);
	}
}
