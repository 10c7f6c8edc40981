// Stand-in for the base-document framework's call of an IBDOperate listener: the listener gets the document's context object before and after the operation.
package nc.bs.bd.pub;

import nc.vo.bd.service.IBDOperate;

public class BDOperateService {

	/** Runs operation opType of node fun_code on document pk1 (of corp pk2), now holding code and name, past the listener class. */
	public void operate(String listener, String fun_code, int opType, String pk1, String pk2, final String code, final String name) throws Exception {
		IBDOperate target = (IBDOperate) Class.forName(listener).newInstance();
		BDOperateContextObject context = new BDOperateContextObject(new IBDBaseDoc() {
			public String getPk() {
				return pk1;
			}

			public String getCode() {
				return code;
			}

			public String getName() {
				return name;
			}
		}, null, null);
		target.beforeOperate(fun_code, opType, pk1, pk2, context);
		target.afterOperate(fun_code, opType, pk1, pk2, context);
	}
}
