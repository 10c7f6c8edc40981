/*
 * SuperVO whose overrides return the table name gl_diffanaly and the key field pk_diff. Every
 * other member is a plain getter or setter for one field, with no checks or derived values.
 */
package nc.vo.gl.diffanaly;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDouble;

/**
 * 分录的差异分析：差异项目（主项）及其金额、方向；存于gl_diffanaly
 */
public class DiffAnalyzeVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_diff;
	private String pk_voucher;
	private String pk_detail;
	/**
	 * A boxed Integer, so it may be null. The adapter's comment gives a negative line number its
	 * own meaning, so the sign matters.
	 */
	private Integer detailno;
	private String pk_corp;
	private String pk_accountbook;
	private String pk_accasoa;
	private String assid;
	private String currtype;
	/**
	 * A free string; its values are not checked here.
	 */
	private String direct;
	/**
	 * mainitem holds a key, with its code and name stored beside it. This class sets the three
	 * separately and does not keep them in step.
	 */
	private String mainitem;
	private String mainitemcode;
	private String mainitemname;
	/**
	 * A UFDouble that stays null until set; nothing here defaults it to zero.
	 */
	private UFDouble amount;

	public DiffAnalyzeVO() {
	}

	/**
	 * The table name is a literal, so a renamed table needs a change here.
	 */
	public String getTableName() {
		return "gl_diffanaly";
	}

	/**
	 * Must name the field that holds the key; it matches the pk_diff property.
	 */
	public String getPKFieldName() {
		return "pk_diff";
	}

	public String getPk_diff() {
		return pk_diff;
	}

	public void setPk_diff(String pk_diff) {
		this.pk_diff = pk_diff;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public Integer getDetailno() {
		return detailno;
	}

	public void setDetailno(Integer detailno) {
		this.detailno = detailno;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_accountbook() {
		return pk_accountbook;
	}

	public void setPk_accountbook(String pk_accountbook) {
		this.pk_accountbook = pk_accountbook;
	}

	public String getPk_accasoa() {
		return pk_accasoa;
	}

	public void setPk_accasoa(String pk_accasoa) {
		this.pk_accasoa = pk_accasoa;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public String getCurrtype() {
		return currtype;
	}

	public void setCurrtype(String currtype) {
		this.currtype = currtype;
	}

	public String getDirect() {
		return direct;
	}

	public void setDirect(String direct) {
		this.direct = direct;
	}

	public String getMainitem() {
		return mainitem;
	}

	public void setMainitem(String mainitem) {
		this.mainitem = mainitem;
	}

	public String getMainitemcode() {
		return mainitemcode;
	}

	public void setMainitemcode(String mainitemcode) {
		this.mainitemcode = mainitemcode;
	}

	public String getMainitemname() {
		return mainitemname;
	}

	public void setMainitemname(String mainitemname) {
		this.mainitemname = mainitemname;
	}

	public UFDouble getAmount() {
		return amount;
	}

	public void setAmount(UFDouble amount) {
		this.amount = amount;
	}
}
