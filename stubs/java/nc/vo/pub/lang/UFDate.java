// Stand-in for the platform's date type (nc.vo.pub.lang.UFDate), a day written yyyy-MM-dd.
package nc.vo.pub.lang;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

public class UFDate implements java.io.Serializable, Comparable<UFDate> {

	private static final long serialVersionUID = 1L;

	private final String value;

	public UFDate() {
		this(System.currentTimeMillis());
	}

	/** Takes yyyy-MM-dd (month and day may have one digit); a time after the date is dropped. */
	public UFDate(String s) {
		this(s, true);
	}

	/** With check false the text is kept as given, so that markers such as 0000-00-00 stay. */
	public UFDate(String s, boolean check) {
		this.value = check ? normalize(s) : s.trim();
	}

	public UFDate(long millis) {
		this(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate());
	}

	public UFDate(java.util.Date date) {
		this(date.getTime());
	}

	private UFDate(LocalDate d) {
		this.value = d.toString();
	}

	private static String normalize(String s) {
		String t = s.trim();
		int blank = t.indexOf(' ');
		if (blank > 0)
			t = t.substring(0, blank);
		String[] parts = t.split("[-/]");
		if (parts.length != 3)
			throw new IllegalArgumentException("invalid date: " + s);
		return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).toString();
	}

	private LocalDate toLocalDate() {
		return LocalDate.parse(value);
	}

	public int getYear() {
		return Integer.parseInt(value.substring(0, 4));
	}

	public int getMonth() {
		return Integer.parseInt(value.substring(5, 7));
	}

	public int getDay() {
		return Integer.parseInt(value.substring(8, 10));
	}

	public UFDate getDateAfter(int days) {
		return new UFDate(toLocalDate().plusDays(days));
	}

	public UFDate getDateBefore(int days) {
		return new UFDate(toLocalDate().minusDays(days));
	}

	/** The start of the day in the default time zone. */
	public java.util.Date toDate() {
		return java.util.Date.from(toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	public boolean after(UFDate when) {
		return compareTo(when) > 0;
	}

	public boolean before(UFDate when) {
		return compareTo(when) < 0;
	}

	/** The text is zero-padded yyyy-MM-dd, so text order is date order. */
	public int compareTo(UFDate other) {
		return value.compareTo(other.value);
	}

	public boolean equals(Object o) {
		return o instanceof UFDate && ((UFDate) o).value.equals(value);
	}

	public int hashCode() {
		return value.hashCode();
	}

	public String toString() {
		return value;
	}
}
