package nc.vo.gl.commonvoucher;

import java.util.Vector;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 常用凭证：gl_commonvoucher 的一行，带其分录。
 */
public class CommonvoucherVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_commonvoucher;
	private Vector<CommondetailVO> commonDetails;

	public CommonvoucherVO() {
		super();
	}

	public CommonvoucherVO(String pk_commonvoucher) {
		super();
		this.pk_commonvoucher = pk_commonvoucher;
	}

	public String getPrimaryKey() {
		return pk_commonvoucher;
	}

	public void setPrimaryKey(String key) {
		this.pk_commonvoucher = key;
	}

	public String getPk_commonvoucher() {
		return pk_commonvoucher;
	}

	public void setPk_commonvoucher(String pk_commonvoucher) {
		this.pk_commonvoucher = pk_commonvoucher;
	}

	public Vector<CommondetailVO> getCommonDetails() {
		return commonDetails;
	}

	public void setCommonDetails(Vector<CommondetailVO> commonDetails) {
		this.commonDetails = commonDetails;
	}
}
