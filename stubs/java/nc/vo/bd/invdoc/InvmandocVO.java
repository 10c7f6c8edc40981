// Stand-in for the platform's inventory management document VO (nc.vo.bd.invdoc.InvmandocVO): the corp's row pointing at its base inventory document.
package nc.vo.bd.invdoc;

public class InvmandocVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String pk_invbasdoc;

	public String getPk_invbasdoc() {
		return pk_invbasdoc;
	}

	public void setPk_invbasdoc(String pk_invbasdoc) {
		this.pk_invbasdoc = pk_invbasdoc;
	}
}
