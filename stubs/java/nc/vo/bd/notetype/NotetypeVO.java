// Stand-in for the basic-data module's bill type (nc.vo.bd.notetype.NotetypeVO), a row of bd_notetype.
package nc.vo.bd.notetype;

public class NotetypeVO extends nc.vo.pub.SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_notetype;
	private String notetypename;

	public String getTableName() {
		return "bd_notetype";
	}

	public String getPKFieldName() {
		return "pk_notetype";
	}

	public String getPk_notetype() {
		return pk_notetype;
	}

	public void setPk_notetype(String pk_notetype) {
		this.pk_notetype = pk_notetype;
	}

	public String getNotetypename() {
		return notetypename;
	}

	public void setNotetypename(String notetypename) {
		this.notetypename = notetypename;
	}
}
