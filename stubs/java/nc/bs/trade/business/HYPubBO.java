// Stand-in for the platform's bill business object (nc.bs.trade.business.HYPubBO): hands out the generic service.
package nc.bs.trade.business;

import nc.bs.framework.common.NCLocator;
import nc.itf.uif.pub.IUifService;
import nc.uif.pub.exception.UifException;

public class HYPubBO {

	public IUifService getService() throws UifException {
		return (IUifService) NCLocator.getInstance().lookup(IUifService.class.getName());
	}
}
