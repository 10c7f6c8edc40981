// Stand-in for the platform class nc.vo.bd.access.BddataVO (outside this module).
package nc.vo.bd.access;

public class BddataVO extends java.lang.Object implements java.io.Serializable {

	private String pk;
	private String code;
	private String name;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The base document's key; the stand-in keeps one table a document type, so it is the key itself. */
	public String getBasedocPK() {
		return pk;
	}
}
