// Stand-in for the platform's date-time type (nc.vo.pub.lang.UFDateTime), written yyyy-MM-dd HH:mm:ss.
package nc.vo.pub.lang;

import java.text.SimpleDateFormat;

public class UFDateTime implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	private final String value;

	public UFDateTime() {
		this(System.currentTimeMillis());
	}

	/** Takes yyyy-MM-dd HH:mm:ss; a bare date stands for its start. */
	public UFDateTime(String s) {
		String t = s.trim();
		int blank = t.indexOf(' ');
		String date = new UFDate(blank > 0 ? t.substring(0, blank) : t).toString();
		String time = blank > 0 ? t.substring(blank + 1).trim() : "00:00:00";
		String[] hms = time.split(":");
		int h = Integer.parseInt(hms[0]);
		int m = hms.length > 1 ? Integer.parseInt(hms[1]) : 0;
		int sec = hms.length > 2 ? (int) Double.parseDouble(hms[2]) : 0;
		this.value = date + String.format(" %02d:%02d:%02d", h, m, sec);
	}

	public UFDateTime(long millis) {
		this.value = new SimpleDateFormat(PATTERN).format(new java.util.Date(millis));
	}

	public boolean equals(Object o) {
		return o instanceof UFDateTime && ((UFDateTime) o).value.equals(value);
	}

	public int hashCode() {
		return value.hashCode();
	}

	public String toString() {
		return value;
	}
}
