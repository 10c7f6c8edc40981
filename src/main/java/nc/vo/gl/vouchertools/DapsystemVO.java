/*
 * Holds one source-system row as a flat ValueObject. systypecode is its key, reachable through
 * either the primary-key accessors or its own pair.
 */
package nc.vo.gl.vouchertools;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;

/**
 * One row of the accounting platform's system registry (dap_dapsystem).
 */
public class DapsystemVO extends ValueObject {
	private String systypecode;
	private String systypename;
	private UFBoolean isitem;
	/**
	 * Unlike the two flags, usebusitype is an Integer and may be null; no codes for it are defined
	 * here.
	 */
	private Integer usebusitype;
	private UFBoolean isaccount;
	private static final long serialVersionUID = 1L;

	public DapsystemVO() {
	}

	/**
	 * Creates a row knowing only its key; the other fields stay null.
	 */
	public DapsystemVO(String key) {
		systypecode = key;
	}

	/**
	 * getPrimaryKey and setPrimaryKey share systypecode with getSystypecode and setSystypecode, so
	 * either pair changes the same key.
	 */
	public String getPrimaryKey() {
		return systypecode;
	}

	public void setPrimaryKey(String key) {
		systypecode = key;
	}

	public String getSystypename() {
		return systypename;
	}

	public void setSystypename(String systypename) {
		this.systypename = systypename;
	}

	public UFBoolean getIsitem() {
		return isitem;
	}

	public void setIsitem(UFBoolean isitem) {
		this.isitem = isitem;
	}

	public Integer getUsebusitype() {
		return usebusitype;
	}

	public void setUsebusitype(Integer usebusitype) {
		this.usebusitype = usebusitype;
	}

	public UFBoolean getIsaccount() {
		return isaccount;
	}

	public void setIsaccount(UFBoolean isaccount) {
		this.isaccount = isaccount;
	}

	public String getSystypecode() {
		return systypecode;
	}

	public void setSystypecode(String systypecode) {
		this.systypecode = systypecode;
	}
}
