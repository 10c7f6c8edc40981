/*
 * Persistent value object for one print deal class row. The table and key names tell the SuperVO
 * base where it is stored. The key sits in one field reached through both the primary-key pair and
 * the pk_printdealclass accessors.
 */
package nc.vo.gl.accbookprint;

import nc.vo.pub.SuperVO;

/**
 * An account-book print deal class (a gl_printdealclass row): the class that prepares one kind of book for printing.
 */
public class PrintdealclassVO extends SuperVO {

	/**
	 * A fixed id keeps serialized instances readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String pk_printdealclass;
	private String code;
	private String name;
	/**
	 * Held only as text. Nothing in this class loads, resolves or checks the class name.
	 */
	private String classname;

	public PrintdealclassVO() {
	}

	/**
	 * Sets only the key. code, name and classname stay null.
	 */
	public PrintdealclassVO(String pk_printdealclass) {
		this.pk_printdealclass = pk_printdealclass;
	}

	/**
	 * The returned name must match the database table.
	 */
	public String getTableName() {
		return "gl_printdealclass";
	}

	/**
	 * The returned name must equal the key column and field pk_printdealclass.
	 */
	public String getPKFieldName() {
		return "pk_printdealclass";
	}

	public String getPrimaryKey() {
		return pk_printdealclass;
	}

	/**
	 * Writes the same field as setPk_printdealclass, so whichever call runs last decides the key.
	 */
	public void setPrimaryKey(String key) {
		pk_printdealclass = key;
	}

	public String getPk_printdealclass() {
		return pk_printdealclass;
	}

	public void setPk_printdealclass(String pk_printdealclass) {
		this.pk_printdealclass = pk_printdealclass;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}
}
