/*
 * Returns a reconciliation query's result as an array of GlDetailVO entries plus a raw Hashtable;
 * both are held by reference and start null.
 */
package nc.vo.gl.corpcontrast;

import java.util.Hashtable;
import nc.vo.glcom.balance.GlDetailVO;

/**
 * 对账查询结果：分录与对账记录
 */
public class CorpContrastReturnVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	private GlDetailVO[] detailVO;
	/**
	 * Raw type: its keys and values come out as Object, so readers must cast them.
	 */
	private Hashtable hashData;

	public CorpContrastReturnVO() {
	}

	public GlDetailVO[] getDetailVO() {
		return detailVO;
	}

	public void setDetailVO(GlDetailVO[] detailVO) {
		this.detailVO = detailVO;
	}

	public Hashtable getHashData() {
		return hashData;
	}

	public void setHashData(Hashtable hashData) {
		this.hashData = hashData;
	}
}
