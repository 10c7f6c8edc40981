/*
 * Reads the array stored under the bill mark from a JSON body, converts each element to the type
 * argument with fastjson, saves the array and returns the saved result as JSON.
 */
package u8c.bs.action.save;

import java.lang.reflect.ParameterizedType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import nc.vo.pub.BusinessException;

/**
 * 开放接口批量保存动作：请求体 {单据标识: [单据, ...]} 转为值对象数组保存，返回保存后的单据（JSON）；
 * 子类给出单据标识与保存方法
 */
public abstract class AbstractBatchSaveVOAction<T> {

	protected abstract String getBillMark();

	protected abstract T[] save(T[] vos) throws BusinessException;

	/** 按开放接口的请求体保存：请求体中没有该单据标识的数组时报错 */
	public String execute(String json) throws BusinessException {
		JSONObject body = JSON.parseObject(json);
		JSONArray bills = body == null ? null : body.getJSONArray(getBillMark());
		// A missing key and an empty array raise the same error, so save never receives an empty
		// array.
		if (bills == null || bills.isEmpty()) {
			throw new BusinessException(getBillMark() + " is null");
		}
		// The element class comes from the generic superclass, so the runtime class must directly
		// extend this class with a concrete argument such as AbstractBatchSaveVOAction<VoucherVO>;
		// otherwise the cast to ParameterizedType fails.
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		@SuppressWarnings("unchecked")
		T[] vos = (T[]) java.lang.reflect.Array.newInstance(type, bills.size());
		for (int i = 0; i < vos.length; i++) {
			vos[i] = bills.getObject(i, type);
		}
		return JSON.toJSONString(save(vos));
	}
}
