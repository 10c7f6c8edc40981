// Stand-in for the basic-data subject free item (nc.vo.bd.b02.GLFreeItemVO): a bd_glfreeitem row.
package nc.vo.bd.b02;

public class GLFreeItemVO extends nc.vo.pub.SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_glfreeitem;

	private String pk_glorgbook;

	private String defname;

	public String getTableName() {
		return "bd_glfreeitem";
	}

	public String getPKFieldName() {
		return "pk_glfreeitem";
	}

	public String getPk_glFreeItem() {
		return pk_glfreeitem;
	}

	public void setPk_glFreeItem(String pk_glfreeitem) {
		this.pk_glfreeitem = pk_glfreeitem;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getDefname() {
		return defname;
	}

	public void setDefname(String defname) {
		this.defname = defname;
	}

	/** The item's definition: here the item itself, which carries its name. */
	public GLFreeItemVO getDetail() {
		return this;
	}
}
