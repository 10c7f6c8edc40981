/*
 * Holds one conversion-log row as seventeen string fields with plain getters and setters. These
 * are its own key, three orgbook keys, three voucher keys and ten spare fields, extends1 to
 * extends10. The key pk_convertlog is shared by the one-argument constructor, the pk accessors and
 * getPrimaryKey/setPrimaryKey. A different class with the same simple name ConvertlogVO exists in
 * nc.vo.gl.fc.rule, so code that uses both must qualify one of them.
 */
package nc.vo.gl.fc;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 折算日志：gl_convertlogs 的一行，源凭证折算成目的账簿凭证的记录。
 */
public class ConvertlogVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_convertlog;
	private String pk_srcorgbook;
	private String pk_desorgbook;
	/**
	 * pk_bootorgbook and pk_rootvoucher are kept under these exact names, and their accessors
	 * getPk_bootorgbook and getPk_rootvoucher follow them.
	 */
	private String pk_bootorgbook;
	private String pk_srcvoucher;
	private String pk_rootvoucher;
	private String pk_desvoucher;
	/**
	 * extends1 through extends10 are untyped spare strings. This class gives them no meaning and
	 * applies no checks, so their meaning comes only from the code that fills them.
	 */
	private String extends1;
	private String extends2;
	private String extends3;
	private String extends4;
	private String extends5;
	private String extends6;
	private String extends7;
	private String extends8;
	private String extends9;
	private String extends10;

	/**
	 * Leaves every field null, the key included.
	 */
	public ConvertlogVO() {
		super();
	}

	/**
	 * Sets only the key. The book and voucher fields stay null until their setters run.
	 */
	public ConvertlogVO(String pk_convertlog) {
		super();
		this.pk_convertlog = pk_convertlog;
	}

	/**
	 * Reads the same field as getPk_convertlog, so the generic and named accessors cannot
	 * disagree.
	 */
	public String getPrimaryKey() {
		return pk_convertlog;
	}

	/**
	 * Writes pk_convertlog, the same field that setPk_convertlog writes.
	 */
	public void setPrimaryKey(String key) {
		this.pk_convertlog = key;
	}

	public String getPk_convertlog() {
		return pk_convertlog;
	}

	public void setPk_convertlog(String pk_convertlog) {
		this.pk_convertlog = pk_convertlog;
	}

	public String getPk_srcorgbook() {
		return pk_srcorgbook;
	}

	public void setPk_srcorgbook(String pk_srcorgbook) {
		this.pk_srcorgbook = pk_srcorgbook;
	}

	public String getPk_desorgbook() {
		return pk_desorgbook;
	}

	public void setPk_desorgbook(String pk_desorgbook) {
		this.pk_desorgbook = pk_desorgbook;
	}

	public String getPk_bootorgbook() {
		return pk_bootorgbook;
	}

	public void setPk_bootorgbook(String pk_bootorgbook) {
		this.pk_bootorgbook = pk_bootorgbook;
	}

	public String getPk_srcvoucher() {
		return pk_srcvoucher;
	}

	public void setPk_srcvoucher(String pk_srcvoucher) {
		this.pk_srcvoucher = pk_srcvoucher;
	}

	public String getPk_rootvoucher() {
		return pk_rootvoucher;
	}

	public void setPk_rootvoucher(String pk_rootvoucher) {
		this.pk_rootvoucher = pk_rootvoucher;
	}

	public String getPk_desvoucher() {
		return pk_desvoucher;
	}

	public void setPk_desvoucher(String pk_desvoucher) {
		this.pk_desvoucher = pk_desvoucher;
	}

	public String getExtends1() {
		return extends1;
	}

	public void setExtends1(String extends1) {
		this.extends1 = extends1;
	}

	public String getExtends2() {
		return extends2;
	}

	public void setExtends2(String extends2) {
		this.extends2 = extends2;
	}

	public String getExtends3() {
		return extends3;
	}

	public void setExtends3(String extends3) {
		this.extends3 = extends3;
	}

	public String getExtends4() {
		return extends4;
	}

	public void setExtends4(String extends4) {
		this.extends4 = extends4;
	}

	public String getExtends5() {
		return extends5;
	}

	public void setExtends5(String extends5) {
		this.extends5 = extends5;
	}

	public String getExtends6() {
		return extends6;
	}

	public void setExtends6(String extends6) {
		this.extends6 = extends6;
	}

	public String getExtends7() {
		return extends7;
	}

	public void setExtends7(String extends7) {
		this.extends7 = extends7;
	}

	public String getExtends8() {
		return extends8;
	}

	public void setExtends8(String extends8) {
		this.extends8 = extends8;
	}

	public String getExtends9() {
		return extends9;
	}

	public void setExtends9(String extends9) {
		this.extends9 = extends9;
	}

	public String getExtends10() {
		return extends10;
	}

	public void setExtends10(String extends10) {
		this.extends10 = extends10;
	}
}
