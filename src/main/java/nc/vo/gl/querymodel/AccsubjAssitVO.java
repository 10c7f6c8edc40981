/*
 * Carries three raw HashMaps, each set and read whole. The getters return the same map instances
 * the setters received, so a caller that edits a returned map changes this object's state. The key
 * constructor passes the key to the inherited setPrimaryKey, because the class declares no key
 * field of its own.
 */
package nc.vo.gl.querymodel;

import java.util.HashMap;

import nc.vo.pub.ValueObject;

public class AccsubjAssitVO extends ValueObject {
	/**
	 * All three maps start null and are untyped. Callers must know the key and value types and
	 * cast entries when they read them.
	 */
	private HashMap accsubjCodeToName;
	private HashMap accsubjIsNotLeast;
	private HashMap accsubjCodeToPK;

	private static final long serialVersionUID = 1L;

	public AccsubjAssitVO() {
	}

	public AccsubjAssitVO(String key) {
		setPrimaryKey(key);
	}

	public HashMap getAccsubjCodeToName() {
		return accsubjCodeToName;
	}

	public void setAccsubjCodeToName(HashMap accsubjCodeToName) {
		this.accsubjCodeToName = accsubjCodeToName;
	}

	public HashMap getAccsubjIsNotLeast() {
		return accsubjIsNotLeast;
	}

	public void setAccsubjIsNotLeast(HashMap accsubjIsNotLeast) {
		this.accsubjIsNotLeast = accsubjIsNotLeast;
	}

	public HashMap getAccsubjCodeToPK() {
		return accsubjCodeToPK;
	}

	public void setAccsubjCodeToPK(HashMap accsubjCodeToPK) {
		this.accsubjCodeToPK = accsubjCodeToPK;
	}
}
