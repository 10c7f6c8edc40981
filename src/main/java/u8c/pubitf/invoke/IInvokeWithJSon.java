/*
 * Both methods share one signature, so any behaviour that sets invoke_RequiresNew apart lies in
 * the implementing class.
 */
package u8c.pubitf.invoke;

import nc.vo.pub.BusinessException;

/**
 * 开放接口按接口名调用，参数和结果都是 JSON；trantype 为 pk 时档案字段给的是主键，否则是编码
 */
public interface IInvokeWithJSon {

	String invoke(String apiName, String json, String trantype) throws BusinessException;

	String invoke_RequiresNew(String apiName, String json, String trantype) throws BusinessException;
}
