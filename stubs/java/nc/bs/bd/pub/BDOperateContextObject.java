// Stand-in for the platform's base-document operation context (nc.bs.bd.pub.BDOperateContextObject): the document before and after the operation.
package nc.bs.bd.pub;

public class BDOperateContextObject implements IBDOperateContextObject {

	private final IBDBaseDoc baseVO;
	private final Object newVO;
	private final Object oldVO;

	public BDOperateContextObject(IBDBaseDoc baseVO, Object newVO, Object oldVO) {
		this.baseVO = baseVO;
		this.newVO = newVO;
		this.oldVO = oldVO;
	}

	public IBDBaseDoc getBaseVO() {
		return baseVO;
	}

	public Object getNewVO() {
		return newVO;
	}

	public Object getOldVO() {
		return oldVO;
	}
}
