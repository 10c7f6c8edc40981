// Stand-in for the platform's SQL translator: rewrites the SQL Server forms H2 rejects.
package nc.bs.mw.sqltrans;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlTranslator {

	private static final Pattern UPDATE_FROM = Pattern.compile(
			"^\\s*update\\s+([\\w.\\[\\]]+)\\s+set\\s+(.*?)\\s+from\\s+(.*?)\\s+where\\s+(.*)$",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/**
	 * UPDATE t SET c = e, ... FROM t [a], u [b] WHERE w becomes
	 * UPDATE t [a] SET c = (SELECT e FROM u [b] WHERE w), ... WHERE EXISTS (SELECT 1 FROM u [b] WHERE w).
	 * Every other statement is returned as it is.
	 */
	public static String translate(String sql) {
		if (sql == null)
			return null;
		Matcher m = UPDATE_FROM.matcher(sql);
		// the FROM must stand outside the SET list's parentheses (not a sub-select's FROM)
		if (!m.matches() || m.group(2).split("\\(", -1).length != m.group(2).split("\\)", -1).length)
			return sql;
		String target = m.group(1);
		String alias = "";
		List<String> others = new ArrayList<String>();
		for (String item : splitTop(m.group(3), ',')) {
			String[] parts = item.trim().split("\\s+");
			if (parts[0].equalsIgnoreCase(target))
				alias = parts.length > 1 ? parts[parts.length - 1] : "";
			else
				others.add(item.trim());
		}
		String where = m.group(4);
		StringBuilder out = new StringBuilder("UPDATE ").append(target);
		if (alias.length() > 0)
			out.append(' ').append(alias);
		out.append(" SET ");
		String from = String.join(", ", others);
		boolean first = true;
		for (String assign : splitTop(m.group(2), ',')) {
			int eq = assign.indexOf('=');
			String col = assign.substring(0, eq).trim();
			col = col.substring(col.lastIndexOf('.') + 1);
			String expr = assign.substring(eq + 1).trim();
			if (!first)
				out.append(", ");
			first = false;
			out.append(col).append(" = ");
			if (others.isEmpty())
				out.append(expr);
			else
				out.append("(SELECT ").append(expr).append(" FROM ").append(from).append(" WHERE ").append(where).append(')');
		}
		if (others.isEmpty())
			out.append(" WHERE ").append(where);
		else
			out.append(" WHERE EXISTS (SELECT 1 FROM ").append(from).append(" WHERE ").append(where).append(')');
		return out.toString();
	}

	/** Splits at sep outside parentheses and quotes. */
	static List<String> splitTop(String s, char sep) {
		List<String> parts = new ArrayList<String>();
		int depth = 0;
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')')
				depth--;
			else if (!quoted && depth == 0 && c == sep) {
				parts.add(s.substring(start, i));
				start = i + 1;
			}
		}
		if (start < s.length())
			parts.add(s.substring(start));
		return parts;
	}
}
