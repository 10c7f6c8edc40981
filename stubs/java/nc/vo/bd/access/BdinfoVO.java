// Stand-in for the platform class nc.vo.bd.access.BdinfoVO (outside this module).
package nc.vo.bd.access;

/** A document type (bd_bdinfo) as the accessors read it, limited to a corp when pk_corp is set. */
public class BdinfoVO extends nc.vo.bd.b02.BdinfoVO {

	private String pk_corp;

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}
}
