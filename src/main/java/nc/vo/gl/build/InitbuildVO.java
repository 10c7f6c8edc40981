/*
 * Maps one gl_initbuild row to fields for SuperVO, which is given the table name and the key
 * column name by getTableName and getPKFieldName. The other members only store and return values
 * as set.
 */
package nc.vo.gl.build;

import nc.vo.pub.SuperVO;

/**
 * 期初建账记录：gl_initbuild 的一行，账簿某年已建账
 */
public class InitbuildVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_initbuild;
	private String pk_corp;
	private String pk_glorgbook;
	private String pk_sob;
	/**
	 * builtyear is a String, so no year format is checked here.
	 */
	private String builtyear;
	/**
	 * free1 to free5 have no logic attached and are stored and returned as set.
	 */
	private String free1;
	private String free2;
	private String free3;
	private String free4;
	private String free5;

	public InitbuildVO() {
		super();
	}

	/**
	 * Only the key is set here; every other field stays null until its setter runs.
	 */
	public InitbuildVO(String pk_initbuild) {
		super();
		this.pk_initbuild = pk_initbuild;
	}

	public String getTableName() {
		return "gl_initbuild";
	}

	/**
	 * The returned name matches the field pk_initbuild, so renaming either means changing both.
	 */
	public String getPKFieldName() {
		return "pk_initbuild";
	}

	public String getPk_initbuild() {
		return pk_initbuild;
	}

	public void setPk_initbuild(String pk_initbuild) {
		this.pk_initbuild = pk_initbuild;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public String getBuiltyear() {
		return builtyear;
	}

	public void setBuiltyear(String builtyear) {
		this.builtyear = builtyear;
	}

	public String getFree1() {
		return free1;
	}

	public void setFree1(String free1) {
		this.free1 = free1;
	}

	public String getFree2() {
		return free2;
	}

	public void setFree2(String free2) {
		this.free2 = free2;
	}

	public String getFree3() {
		return free3;
	}

	public void setFree3(String free3) {
		this.free3 = free3;
	}

	public String getFree4() {
		return free4;
	}

	public void setFree4(String free4) {
		this.free4 = free4;
	}

	public String getFree5() {
		return free5;
	}

	public void setFree5(String free5) {
		this.free5 = free5;
	}
}
