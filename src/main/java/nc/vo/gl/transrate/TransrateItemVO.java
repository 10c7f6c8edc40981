package nc.vo.gl.transrate;

import nc.vo.pub.SuperVO;

public class TransrateItemVO extends SuperVO {
	private String pk_transRate;
	private String pk_accsubj;
	private String pk_currtype;
	private Object orientation;
	private Integer detailorder;
	private Object isTransfer;
	private String pk_transRateDetail;
	private String ass;
	private String inAss;
	private String accCode;
	private static final long serialVersionUID = 1L;

	public TransrateItemVO() {
		super();
	}

	public TransrateItemVO(String pk_transRateDetail) {
		super();
		this.pk_transRateDetail = pk_transRateDetail;
	}

	public String getPrimaryKey() {
		return pk_transRateDetail;
	}

	public void setPrimaryKey(String key) {
		this.pk_transRateDetail = key;
	}

	public String getPk_transRate() {
		return pk_transRate;
	}

	public void setPk_transRate(String pk_transRate) {
		this.pk_transRate = pk_transRate;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public Object getOrientation() {
		return orientation;
	}

	public void setOrientation(Object orientation) {
		this.orientation = orientation;
	}

	public Integer getDetailorder() {
		return detailorder;
	}

	public void setDetailorder(Integer detailorder) {
		this.detailorder = detailorder;
	}

	public Object getIsTransfer() {
		return isTransfer;
	}

	public void setIsTransfer(Object isTransfer) {
		this.isTransfer = isTransfer;
	}

	public String getPk_transRateDetail() {
		return pk_transRateDetail;
	}

	public void setPk_transRateDetail(String pk_transRateDetail) {
		this.pk_transRateDetail = pk_transRateDetail;
	}

	public String getAss() {
		return ass;
	}

	public void setAss(String ass) {
		this.ass = ass;
	}

	public String getInAss() {
		return inAss;
	}

	public void setInAss(String inAss) {
		this.inAss = inAss;
	}

	public String getAccCode() {
		return accCode;
	}

	public void setAccCode(String accCode) {
		this.accCode = accCode;
	}
}
