// Stand-in for the basic-data module's cash-flow item (nc.vo.bd.b60.CashflowVO), a row of bd_cashflow.
package nc.vo.bd.b60;

public class CashflowVO extends nc.vo.pub.SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_cashflow;
	private String pk_corp;
	private String cfitemcode;
	private String cfitemname;
	private String itemflag;
	private Integer cftype;
	private String fathernode;

	public String getTableName() {
		return "bd_cashflow";
	}

	public String getPKFieldName() {
		return "pk_cashflow";
	}

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getCfitemcode() {
		return cfitemcode;
	}

	public void setCfitemcode(String cfitemcode) {
		this.cfitemcode = cfitemcode;
	}

	public String getCfitemname() {
		return cfitemname;
	}

	public void setCfitemname(String cfitemname) {
		this.cfitemname = cfitemname;
	}

	public String getItemflag() {
		return itemflag;
	}

	public void setItemflag(String itemflag) {
		this.itemflag = itemflag;
	}

	public Integer getCftype() {
		return cftype;
	}

	public void setCftype(Integer cftype) {
		this.cftype = cftype;
	}

	public String getFathernode() {
		return fathernode;
	}

	public void setFathernode(String fathernode) {
		this.fathernode = fathernode;
	}
}
