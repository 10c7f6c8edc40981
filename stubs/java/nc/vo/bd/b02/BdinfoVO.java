// Stand-in for the platform class nc.vo.bd.b02.BdinfoVO (outside this module).
package nc.vo.bd.b02;

public class BdinfoVO extends nc.vo.pub.SuperVO {

	private String pk_bdinfo;
	private String bdcode;
	private String bdname;
	private String tablename;
	private String tablepkname;
	private String corpfieldname;
	private String codefieldname;
	private String namefieldname;
	private String pk_defdef;

	public String getTableName() {
		return "bd_bdinfo";
	}

	public String getPKFieldName() {
		return "pk_bdinfo";
	}

	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	public void setPk_bdinfo(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
	}

	public String getBdcode() {
		return bdcode;
	}

	public void setBdcode(String bdcode) {
		this.bdcode = bdcode;
	}

	public String getBdname() {
		return bdname;
	}

	public void setBdname(String bdname) {
		this.bdname = bdname;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public String getTablepkname() {
		return tablepkname;
	}

	public void setTablepkname(String tablepkname) {
		this.tablepkname = tablepkname;
	}

	public String getCorpfieldname() {
		return corpfieldname;
	}

	public void setCorpfieldname(String corpfieldname) {
		this.corpfieldname = corpfieldname;
	}

	public String getCodefieldname() {
		return codefieldname;
	}

	public void setCodefieldname(String codefieldname) {
		this.codefieldname = codefieldname;
	}

	public String getNamefieldname() {
		return namefieldname;
	}

	public void setNamefieldname(String namefieldname) {
		this.namefieldname = namefieldname;
	}

	public String getPk_defdef() {
		return pk_defdef;
	}

	public void setPk_defdef(String pk_defdef) {
		this.pk_defdef = pk_defdef;
	}

}
