// Stand-in for the basic-data module's customer (nc.vo.bd.b08.CustBasVO), a row of bd_cubasdoc.
package nc.vo.bd.b08;

public class CustBasVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_cubasdoc;
	private String custcode;
	private String custname;

	public String getPk_cubasdoc() {
		return pk_cubasdoc;
	}

	public void setPk_cubasdoc(String pk_cubasdoc) {
		this.pk_cubasdoc = pk_cubasdoc;
	}

	public String getCustcode() {
		return custcode;
	}

	public void setCustcode(String custcode) {
		this.custcode = custcode;
	}

	public String getCustname() {
		return custname;
	}

	public void setCustname(String custname) {
		this.custname = custname;
	}
}
