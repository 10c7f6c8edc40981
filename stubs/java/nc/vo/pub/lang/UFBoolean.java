// Stand-in for the platform's boolean type (nc.vo.pub.lang.UFBoolean), stored as 'Y'/'N'.
package nc.vo.pub.lang;

public class UFBoolean implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public static final UFBoolean TRUE = new UFBoolean(true);

	public static final UFBoolean FALSE = new UFBoolean(false);

	private final boolean value;

	public UFBoolean(boolean b) {
		this.value = b;
	}

	/** 'Y', 'true' and '1' (any case) are true; anything else, null included, is false. */
	public UFBoolean(String s) {
		this(parse(s));
	}

	private static boolean parse(String s) {
		if (s == null)
			return false;
		String t = s.trim();
		return t.equalsIgnoreCase("Y") || t.equalsIgnoreCase("true") || t.equals("1");
	}

	public boolean booleanValue() {
		return value;
	}

	public boolean equals(Object o) {
		return o instanceof UFBoolean && ((UFBoolean) o).value == value;
	}

	public int hashCode() {
		return value ? 1 : 0;
	}

	public String toString() {
		return value ? "Y" : "N";
	}
}
