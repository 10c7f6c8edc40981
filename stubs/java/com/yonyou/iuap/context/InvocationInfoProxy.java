// Stand-in for the cloud platform's invocation context (com.yonyou.iuap.context.InvocationInfoProxy): the user of the call.
package com.yonyou.iuap.context;

public class InvocationInfoProxy {

	/** The code of the logged-in user of the call. */
	public static String getUsername() {
		return nc.bs.framework.common.InvocationInfoProxy.getInstance().getUserCode();
	}
}
