package nc.vo.gl.grpub;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.corpcontrast.ICorpContrastAll;
import nc.itf.gl.corprelation.ICorprelationAll;

/**
 * 集团总账服务代理：按接口从服务注册表中取得各服务
 */
public class GRPrvProxy implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 内部交易对账服务
	 */
	public static ICorpContrastAll getRemoteICorpContrastAll() {
		return (ICorpContrastAll) NCLocator.getInstance().lookup(ICorpContrastAll.class.getName());
	}

	/**
	 * 对账关系服务
	 */
	public static ICorprelationAll getRemoteICorprelationAll() {
		return (ICorprelationAll) NCLocator.getInstance().lookup(ICorprelationAll.class.getName());
	}
}
