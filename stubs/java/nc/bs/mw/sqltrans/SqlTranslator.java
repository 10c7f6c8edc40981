// Stand-in for the platform's SQL translator: rewrites the SQL Server forms H2 rejects.
package nc.bs.mw.sqltrans;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlTranslator {

	private static final Pattern COUNT = Pattern.compile("\\bcount\\s*\\(", Pattern.CASE_INSENSITIVE);

	private static final Pattern UPDATE_SET = Pattern.compile("^\\s*update\\s+([\\w.\\[\\]]+)\\s+set\\s+",
			Pattern.CASE_INSENSITIVE);

	/**
	 * UPDATE t SET c = e, ... FROM t [a], u [b] WHERE w (t may also be the alias a) becomes
	 * UPDATE t [a] SET c = (SELECT e FROM u [b] WHERE w), ... WHERE EXISTS (SELECT 1 FROM u [b] WHERE w).
	 * Every other statement is returned as it is.
	 */
	public static String translate(String sql) {
		if (sql == null)
			return null;
		sql = castCounts(sql);
		Matcher m = UPDATE_SET.matcher(sql);
		if (!m.find())
			return sql;
		String rest = sql.substring(m.end());
		int from = topLevel(rest, "from", 0);
		int where = from < 0 ? -1 : topLevel(rest, "where", from);
		if (from < 0 || where < 0)
			return sql;
		String target = m.group(1);
		String table = target;
		String alias = "";
		List<String> others = new ArrayList<String>();
		for (String item : splitTop(rest.substring(from + 4, where), ',')) {
			String[] parts = item.trim().split("\\s+");
			String itemAlias = parts.length > 1 ? parts[parts.length - 1] : "";
			if (parts[0].equalsIgnoreCase(target) || itemAlias.equalsIgnoreCase(target)) {
				table = parts[0];
				alias = itemAlias;
			} else {
				others.add(item.trim());
			}
		}
		String cond = rest.substring(where + 5).trim();
		String fromList = String.join(", ", others);
		StringBuilder out = new StringBuilder("UPDATE ").append(table);
		if (alias.length() > 0)
			out.append(' ').append(alias);
		out.append(" SET ");
		boolean first = true;
		for (String assign : splitTop(rest.substring(0, from), ',')) {
			int eq = assign.indexOf('=');
			String col = assign.substring(0, eq).trim();
			col = col.substring(col.lastIndexOf('.') + 1);
			String expr = assign.substring(eq + 1).trim();
			out.append(first ? "" : ", ").append(col).append(" = ");
			first = false;
			if (others.isEmpty())
				out.append(expr);
			else
				out.append("(SELECT ").append(expr).append(" FROM ").append(fromList).append(" WHERE ").append(cond).append(')');
		}
		if (others.isEmpty())
			out.append(" WHERE ").append(cond);
		else
			out.append(" WHERE EXISTS (SELECT 1 FROM ").append(fromList).append(" WHERE ").append(cond).append(')');
		return out.toString();
	}

	/** count(...) is an int on SQL Server and a bigint on H2: each count outside quotes is cast to int. */
	private static String castCounts(String sql) {
		StringBuilder out = new StringBuilder();
		Matcher m = COUNT.matcher(sql);
		int done = 0;
		while (m.find(done)) {
			int close = m.end();
			for (int depth = 1; depth > 0 && close < sql.length(); close++)
				depth += sql.charAt(close) == '(' ? 1 : sql.charAt(close) == ')' ? -1 : 0;
			if (sql.substring(0, m.start()).replaceAll("[^']", "").length() % 2 == 1) {
				out.append(sql, done, m.end());
				done = m.end();
			} else {
				out.append(sql, done, m.start()).append("cast(").append(sql, m.start(), close).append(" as int)");
				done = close;
			}
		}
		return out.append(sql.substring(done)).toString();
	}

	/** The index of the word outside parentheses and quotes, at or after start, or -1. */
	private static int topLevel(String s, String word, int start) {
		int depth = 0;
		boolean quoted = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\'')
				quoted = !quoted;
			else if (!quoted && c == '(')
				depth++;
			else if (!quoted && c == ')')
				depth--;
			else if (!quoted && depth == 0 && i >= start && s.regionMatches(true, i, word, 0, word.length())
					&& (i == 0 || !Character.isLetterOrDigit(s.charAt(i - 1)) && s.charAt(i - 1) != '_')
					&& (i + word.length() == s.length() || !Character.isLetterOrDigit(s.charAt(i + word.length()))
							&& s.charAt(i + word.length()) != '_'))
				return i;
		}
		return -1;
	}

	/** Splits at sep outside parentheses and quotes. */
	private static List<String> splitTop(String s, char sep) {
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
