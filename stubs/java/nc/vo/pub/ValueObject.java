// Stand-in for the platform's value-object base class (nc.vo.pub.ValueObject).
package nc.vo.pub;

public class ValueObject implements java.io.Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private int status = VOStatus.UNCHANGED;

	private String primaryKey;

	public String getEntityName() {
		return getClass().getName();
	}

	/**
	 * Empty here, so validation always passes; the platform's ValueObject declares validate
	 * abstract.
	 */
	public void validate() throws ValidationException {
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String key) {
		this.primaryKey = key;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
