/*
 * Holds one gl_printitem record as plain fields: its key, the org book and node it belongs to, and
 * an item's code, name and value. getTableName and getPKFieldName return fixed strings, and the
 * key can be read or written through either the primary-key pair or the pk_printitem pair.
 */
package nc.vo.gl.accbookprint;

import nc.vo.pub.SuperVO;

/**
 * An account-book print item (a gl_printitem row): a named value printed on the books of one node and org book.
 */
public class PrintitemVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_printitem;
	private String pk_glorgbook;
	private String booknode;
	private String itemcode;
	private String itemname;
	/**
	 * Stored as text. This class gives the value no type or format.
	 */
	private String itemvalue;

	public PrintitemVO() {
	}

	/**
	 * Sets only the key. Every other field stays null, as with the no-argument constructor.
	 */
	public PrintitemVO(String pk_printitem) {
		this.pk_printitem = pk_printitem;
	}

	public String getTableName() {
		return "gl_printitem";
	}

	public String getPKFieldName() {
		return "pk_printitem";
	}

	public String getPrimaryKey() {
		return pk_printitem;
	}

	public void setPrimaryKey(String key) {
		pk_printitem = key;
	}

	public String getPk_printitem() {
		return pk_printitem;
	}

	public void setPk_printitem(String pk_printitem) {
		this.pk_printitem = pk_printitem;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getBooknode() {
		return booknode;
	}

	public void setBooknode(String booknode) {
		this.booknode = booknode;
	}

	public String getItemcode() {
		return itemcode;
	}

	public void setItemcode(String itemcode) {
		this.itemcode = itemcode;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public String getItemvalue() {
		return itemvalue;
	}

	public void setItemvalue(String itemvalue) {
		this.itemvalue = itemvalue;
	}
}
