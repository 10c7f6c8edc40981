// Stand-in for the platform class nc.vo.bd.b52.GlbookVO (outside this module).
package nc.vo.bd.b52;

public class GlbookVO extends nc.vo.pub.SuperVO {

	private String pk_glbook;
	private String pk_subjscheme;
	private String pk_main_currtype;
	private String pk_ass_currtype;
	public Integer m_currtypesys;

	public String getTableName() {
		return "bd_glbook";
	}

	public String getPKFieldName() {
		return "pk_glbook";
	}

	public void setPk_glbook(String pk_glbook) {
		this.pk_glbook = pk_glbook;
	}

	public String getPk_subjscheme() {
		return pk_subjscheme;
	}

	public void setPk_subjscheme(String pk_subjscheme) {
		this.pk_subjscheme = pk_subjscheme;
	}

	public String getPk_main_currtype() {
		return pk_main_currtype;
	}

	public void setPk_main_currtype(String pk_main_currtype) {
		this.pk_main_currtype = pk_main_currtype;
	}

	public String getPk_ass_currtype() {
		return pk_ass_currtype;
	}

	public void setPk_ass_currtype(String pk_ass_currtype) {
		this.pk_ass_currtype = pk_ass_currtype;
	}

	/** The book's currency system; 1 keeps an auxiliary currency beside the main one. */
	public Integer getCurrtypesys() {
		return m_currtypesys;
	}

	public void setCurrtypesys(Integer currtypesys) {
		m_currtypesys = currtypesys;
	}
}
