package nc.vo.gl.vouchertools;

/**
 * Turns query elements into the text of a where condition.
 */
public class SQL_Translator {

	/**
	 * The elements' condition in brackets: each element is "column operator value" (several values
	 * of = or like are or-ed, of &lt;&gt; or not like and-ed, of in listed), joined to the one before
	 * by and or or; "(" and ")" elements open and close groups.
	 */
	public static String getConditionSQL(QueryElementVO[] vos) {
		StringBuffer sql = new StringBuffer();
		boolean first = true;
		for (int i = 0; vos != null && i < vos.length; i++) {
			String op = vos[i].getOperator() == null ? "=" : vos[i].getOperator().trim();
			if (op.equals(")")) {
				sql.append(")");
				continue;
			}
			if (!first)
				sql.append(vos[i].getIsAnd() != null && !vos[i].getIsAnd().booleanValue() ? " or " : " and ");
			first = op.equals("(");
			sql.append(first ? "(" : getElementSQL(vos[i], op));
		}
		return "(" + sql + ")";
	}

	private static String getElementSQL(QueryElementVO vo, String op) {
		String field = vo.getRestrictfield();
		String[] datas = vo.getDatas();
		boolean negative = op.equals("<>") || op.equalsIgnoreCase("not like") || op.equalsIgnoreCase("not in");
		if (datas == null || datas.length == 0)
			return field + (negative ? " is not null" : " is null");
		if (op.equalsIgnoreCase("in") || op.equalsIgnoreCase("not in")) {
			StringBuffer list = new StringBuffer();
			for (int i = 0; i < datas.length; i++)
				list.append(i == 0 ? "" : ",").append(getValue(vo, datas[i]));
			return field + " " + op + " (" + list + ")";
		}
		StringBuffer sql = new StringBuffer();
		for (int i = 0; i < datas.length; i++)
			sql.append(i == 0 ? "" : negative ? " and " : " or ").append(field).append(" ").append(op).append(" ")
					.append(getValue(vo, datas[i]));
		return datas.length == 1 ? sql.toString() : "(" + sql + ")";
	}

	private static String getValue(QueryElementVO vo, String data) {
		String type = vo.getDatatype() == null ? "" : vo.getDatatype().toLowerCase();
		if (data != null && (type.startsWith("int") || type.equals("ufdouble") || type.equals("double") || type.equals("number"))) {
			try {
				return new java.math.BigDecimal(data.trim()).toString();
			} catch (NumberFormatException e) {
			}
		}
		return data == null ? "null" : "'" + data.replace("'", "''") + "'";
	}

	/**
	 * The values as the list of an in condition: each quoted, quotes in it doubled, comma separated.
	 */
	public static String getStrInSQL(String[] values) {
		StringBuffer sql = new StringBuffer();
		for (int i = 0; values != null && i < values.length; i++)
			sql.append(i == 0 ? "" : ",").append(values[i] == null ? "null" : "'" + values[i].replace("'", "''") + "'");
		return sql.toString();
	}
}
