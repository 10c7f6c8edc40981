/*
 * Carries one gl_modelsetdetail row as private fields with plain getter and setter pairs, keyed by
 * pk_modelsetdetail. The row points to its voucher template through pk_modelsetvoucher, the field
 * name that ModelsetvoucherVO uses as its key. ModelsetvoucherVO in turn holds these rows in its
 * modeldetailvo array. Two fields, resubjfreevalue and otheruserdata, hold objects instead of
 * strings, numbers, flags or dates.
 */
package nc.vo.gl.reconcileinit;

import java.util.Vector;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * One detail line of a reconciliation voucher template (gl_modelsetdetail).
 */
public class ModelsetdetailVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_modelsetdetail;
	private String pk_modelsetvoucher;
	private String pk_accsubj;
	private String pk_currtype;
	private String pk_sob;
	private String pk_corp;
	/**
	 * A boxed Integer that starts as null; callers that sort or index by it must handle an unset
	 * value before unboxing.
	 */
	private Integer detailindex;
	/**
	 * A UFBoolean rather than a primitive, so an unset direction is null and reads as neither true
	 * nor false.
	 */
	private UFBoolean direct;
	private String assid;
	private String explanation;
	/**
	 * The price, rate and amount fields are all UFDouble and all start null; code that sums or
	 * compares them has to treat null as unset, not as zero.
	 */
	private UFDouble price;
	private UFDouble excrate1;
	private UFDouble excrate2;
	/**
	 * amount, fracamount and localamount are three separate fields. Nothing here derives one from
	 * another or from the exchange rates above, so each has to be set on its own.
	 */
	private UFDouble amount;
	private UFDouble fracamount;
	private UFDouble localamount;
	private String modifyflag;
	/**
	 * An Integer flag, unlike modifyflag above, which is a String. Both are stored as given, with
	 * no check of allowed values.
	 */
	private Integer contrastflag;
	private String checkstyle;
	private String checkno;
	private UFDate checkdate;
	private String pk_innersob;
	private String pk_innercorp;
	/**
	 * Both flags start null like the other UFBoolean fields, so an unset flag is distinct from
	 * false.
	 */
	private UFBoolean isbalancedetail;
	private UFBoolean isself;
	private String pk_reconciledetail;
	/**
	 * The five free fields are declared out of numeric order, with freefield1 last; declaration
	 * order has no effect on the getters and setters.
	 */
	private String freefield2;
	private String freefield3;
	private String freefield4;
	private String freefield5;
	private String freefield1;
	private String bankaccount;
	private String billtype;
	private String otherreconsubj;
	private String otherreconfreevalue;
	private String pk_glorgbook;
	/**
	 * Holds a whole SubjfreevalueVO by reference. The getter hands back that same instance, so
	 * changes made through it show on this detail.
	 */
	private SubjfreevalueVO resubjfreevalue;
	/**
	 * A raw Vector with no element type, so the compiler checks nothing put into or read from it;
	 * callers cast each element themselves.
	 */
	private Vector otheruserdata;

	public ModelsetdetailVO() {
	}

	/**
	 * Sets only the key; every other field stays null.
	 */
	public ModelsetdetailVO(String pk_modelsetdetail) {
		this.pk_modelsetdetail = pk_modelsetdetail;
	}

	public String getPk_modelsetdetail() {
		return pk_modelsetdetail;
	}

	public void setPk_modelsetdetail(String pk_modelsetdetail) {
		this.pk_modelsetdetail = pk_modelsetdetail;
	}

	public String getPk_modelsetvoucher() {
		return pk_modelsetvoucher;
	}

	public void setPk_modelsetvoucher(String pk_modelsetvoucher) {
		this.pk_modelsetvoucher = pk_modelsetvoucher;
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

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public Integer getDetailindex() {
		return detailindex;
	}

	public void setDetailindex(Integer detailindex) {
		this.detailindex = detailindex;
	}

	public UFBoolean getDirect() {
		return direct;
	}

	public void setDirect(UFBoolean direct) {
		this.direct = direct;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public UFDouble getPrice() {
		return price;
	}

	public void setPrice(UFDouble price) {
		this.price = price;
	}

	public UFDouble getExcrate1() {
		return excrate1;
	}

	public void setExcrate1(UFDouble excrate1) {
		this.excrate1 = excrate1;
	}

	public UFDouble getExcrate2() {
		return excrate2;
	}

	public void setExcrate2(UFDouble excrate2) {
		this.excrate2 = excrate2;
	}

	public UFDouble getAmount() {
		return amount;
	}

	public void setAmount(UFDouble amount) {
		this.amount = amount;
	}

	public UFDouble getFracamount() {
		return fracamount;
	}

	public void setFracamount(UFDouble fracamount) {
		this.fracamount = fracamount;
	}

	public UFDouble getLocalamount() {
		return localamount;
	}

	public void setLocalamount(UFDouble localamount) {
		this.localamount = localamount;
	}

	public String getModifyflag() {
		return modifyflag;
	}

	public void setModifyflag(String modifyflag) {
		this.modifyflag = modifyflag;
	}

	public Integer getContrastflag() {
		return contrastflag;
	}

	public void setContrastflag(Integer contrastflag) {
		this.contrastflag = contrastflag;
	}

	public String getCheckstyle() {
		return checkstyle;
	}

	public void setCheckstyle(String checkstyle) {
		this.checkstyle = checkstyle;
	}

	public String getCheckno() {
		return checkno;
	}

	public void setCheckno(String checkno) {
		this.checkno = checkno;
	}

	public UFDate getCheckdate() {
		return checkdate;
	}

	public void setCheckdate(UFDate checkdate) {
		this.checkdate = checkdate;
	}

	public String getPk_innersob() {
		return pk_innersob;
	}

	public void setPk_innersob(String pk_innersob) {
		this.pk_innersob = pk_innersob;
	}

	public String getPk_innercorp() {
		return pk_innercorp;
	}

	public void setPk_innercorp(String pk_innercorp) {
		this.pk_innercorp = pk_innercorp;
	}

	public UFBoolean getIsbalancedetail() {
		return isbalancedetail;
	}

	public void setIsbalancedetail(UFBoolean isbalancedetail) {
		this.isbalancedetail = isbalancedetail;
	}

	public UFBoolean getIsself() {
		return isself;
	}

	public void setIsself(UFBoolean isself) {
		this.isself = isself;
	}

	public String getPk_reconciledetail() {
		return pk_reconciledetail;
	}

	public void setPk_reconciledetail(String pk_reconciledetail) {
		this.pk_reconciledetail = pk_reconciledetail;
	}

	public String getFreefield2() {
		return freefield2;
	}

	public void setFreefield2(String freefield2) {
		this.freefield2 = freefield2;
	}

	public String getFreefield3() {
		return freefield3;
	}

	public void setFreefield3(String freefield3) {
		this.freefield3 = freefield3;
	}

	public String getFreefield4() {
		return freefield4;
	}

	public void setFreefield4(String freefield4) {
		this.freefield4 = freefield4;
	}

	public String getFreefield5() {
		return freefield5;
	}

	public void setFreefield5(String freefield5) {
		this.freefield5 = freefield5;
	}

	public String getFreefield1() {
		return freefield1;
	}

	public void setFreefield1(String freefield1) {
		this.freefield1 = freefield1;
	}

	public String getBankaccount() {
		return bankaccount;
	}

	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}

	public String getBilltype() {
		return billtype;
	}

	public void setBilltype(String billtype) {
		this.billtype = billtype;
	}

	public String getOtherreconsubj() {
		return otherreconsubj;
	}

	public void setOtherreconsubj(String otherreconsubj) {
		this.otherreconsubj = otherreconsubj;
	}

	public String getOtherreconfreevalue() {
		return otherreconfreevalue;
	}

	public void setOtherreconfreevalue(String otherreconfreevalue) {
		this.otherreconfreevalue = otherreconfreevalue;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public SubjfreevalueVO getResubjfreevalue() {
		return resubjfreevalue;
	}

	public void setResubjfreevalue(SubjfreevalueVO resubjfreevalue) {
		this.resubjfreevalue = resubjfreevalue;
	}

	public Vector getOtheruserdata() {
		return otheruserdata;
	}

	public void setOtheruserdata(Vector otheruserdata) {
		this.otheruserdata = otheruserdata;
	}

	/**
	 * Table and key names are returned as string literals. ModelsetdetailAssVO inherits both, so
	 * its instances also report gl_modelsetdetail and pk_modelsetdetail.
	 */
	public String getTableName() {
		return "gl_modelsetdetail";
	}

	public String getPKFieldName() {
		return "pk_modelsetdetail";
	}
}
