// Stand-in for the basic-data module's record of one synchronised item (nc.vo.bd.b02.U8ContrastDataVO), a row of bd_u8datacontrast.
package nc.vo.bd.b02;

public class U8ContrastDataVO extends nc.vo.pub.SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_u8datacontrast;
	private String pk_corp;
	private String u8_id;
	private String u8c_id;
	private String u8ctablename;

	public String getTableName() {
		return "bd_u8datacontrast";
	}

	public String getPKFieldName() {
		return "pk_u8datacontrast";
	}

	public String getPk_u8datacontrast() {
		return pk_u8datacontrast;
	}

	public void setPk_u8datacontrast(String pk_u8datacontrast) {
		this.pk_u8datacontrast = pk_u8datacontrast;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getU8_id() {
		return u8_id;
	}

	public void setU8_id(String u8_id) {
		this.u8_id = u8_id;
	}

	public String getU8c_id() {
		return u8c_id;
	}

	public void setU8c_id(String u8c_id) {
		this.u8c_id = u8c_id;
	}

	public String getU8ctablename() {
		return u8ctablename;
	}

	public void setU8ctablename(String u8ctablename) {
		this.u8ctablename = u8ctablename;
	}
}
