// Stand-in for the platform's table-mapped value object (nc.vo.pub.SuperVO).
package nc.vo.pub;

public class SuperVO extends CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	/** The table the VO maps to; a mapped VO names it. */
	public String getTableName() {
		return null;
	}

	/** The primary key column; a mapped VO names it. */
	public String getPKFieldName() {
		return null;
	}

	/** The value of the primary key column when the VO names one. */
	public String getPrimaryKey() {
		if (getPKFieldName() == null)
			return super.getPrimaryKey();
		Object key = getAttributeValue(getPKFieldName());
		return key == null ? null : key.toString();
	}

	public void setPrimaryKey(String key) {
		if (getPKFieldName() == null)
			super.setPrimaryKey(key);
		else
			setAttributeValue(getPKFieldName(), key);
	}
}
