/*
 * Adds to ModelsetdetailVO two AssVO arrays, assvos and otherassvos, which the getters and setters
 * keep by reference. It inherits the parent's table and key names and, unlike the parent, has no
 * constructor taking a key.
 */
package nc.vo.gl.reconcileinit;

import java.util.Vector;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * A template detail with its assist values.
 */
public class ModelsetdetailAssVO extends ModelsetdetailVO {
	private static final long serialVersionUID = 1L;

	private AssVO[] assvos;
	private AssVO[] otherassvos;

	public ModelsetdetailAssVO() {
	}

	public AssVO[] getAssvos() {
		return assvos;
	}

	public void setAssvos(AssVO[] assvos) {
		this.assvos = assvos;
	}

	public AssVO[] getOtherassvos() {
		return otherassvos;
	}

	public void setOtherassvos(AssVO[] otherassvos) {
		this.otherassvos = otherassvos;
	}
}
