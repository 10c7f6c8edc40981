// Stand-in for the platform class nc.vo.bd.b54.GlorgVO (outside this module).
package nc.vo.bd.b54;

public class GlorgVO extends nc.vo.pub.SuperVO {

	private String pk_glorg;
	private String glorgcode;
	private String glorgname;
	private String pk_entityorg;
	private String pk_fathorg;
	private Integer entitytype;

	public String getTableName() {
		return "bd_glorg";
	}

	public String getPKFieldName() {
		return "pk_glorg";
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getGlorgcode() {
		return glorgcode;
	}

	public void setGlorgcode(String glorgcode) {
		this.glorgcode = glorgcode;
	}

	public String getGlorgname() {
		return glorgname;
	}

	public void setGlorgname(String glorgname) {
		this.glorgname = glorgname;
	}

	public String getPk_entityorg() {
		return pk_entityorg;
	}

	public void setPk_entityorg(String pk_entityorg) {
		this.pk_entityorg = pk_entityorg;
	}

	public String getPk_fathorg() {
		return pk_fathorg;
	}

	public void setPk_fathorg(String pk_fathorg) {
		this.pk_fathorg = pk_fathorg;
	}

	public Integer getEntitytype() {
		return entitytype;
	}

	public void setEntitytype(Integer entitytype) {
		this.entitytype = entitytype;
	}

}
