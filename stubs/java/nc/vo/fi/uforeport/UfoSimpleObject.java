// Stand-in for the report tool's list entry of modules and functions (nc.vo.fi.uforeport.UfoSimpleObject).
package nc.vo.fi.uforeport;

public class UfoSimpleObject implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private int id;

	private String name;

	public int getID() {
		return id;
	}

	public void setID(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
