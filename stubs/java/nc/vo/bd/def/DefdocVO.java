// Stand-in for the platform's user-defined document VO (nc.vo.bd.def.DefdocVO): one row of bd_defdoc.
package nc.vo.bd.def;

public class DefdocVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String doccode;
	private String docname;

	public String getDoccode() {
		return doccode;
	}

	public void setDoccode(String doccode) {
		this.doccode = doccode;
	}

	public String getDocname() {
		return docname;
	}

	public void setDocname(String docname) {
		this.docname = docname;
	}
}
