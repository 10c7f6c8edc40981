// Stand-in for the platform's key of an org that a parameter is saved for (nc.vo.pub.para.PkNameVO).
package nc.vo.pub.para;

public class PkNameVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String pk;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}
}
