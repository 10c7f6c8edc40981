// Stand-in for the platform's cost subject VO (nc.vo.bd.b28.CostsubjVO): the document it was made from and its corp.
package nc.vo.bd.b28;

public class CostsubjVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String pk_source;
	private String pk_corp;

	public String getPk_source() {
		return pk_source;
	}

	public void setPk_source(String pk_source) {
		this.pk_source = pk_source;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}
}
