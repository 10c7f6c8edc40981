// Stand-in for the electronic-archive module's upper (source) document of an archived document.
package nc.ele.entity;

public class UpperDocVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String pk;
	private String type;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
