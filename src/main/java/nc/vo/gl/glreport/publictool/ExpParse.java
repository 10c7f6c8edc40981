/*
 * Scans formula text left to right, turning each NAME(args) into a FunctionVO with its argument
 * vector; getFunctions returns them in order of appearance.
 */
package nc.vo.gl.glreport.publictool;

import java.util.Vector;

/**
 * 解析报表公式文本中的函数调用：NAME(参数,参数,...)，参数可加单引号或双引号（引号内可含逗号），
 * 空参数为null。
 */
public class ExpParse {
	private final Vector functions = new Vector();

	public ExpParse(String exp) throws Exception {
		int i = 0;
		while (i < exp.length()) {
			int open = exp.indexOf('(', i);
			if (open < 0)
				break;
			int start = open;
			// Walks back over letters, digits and underscores to find the name; a '(' with none of
			// these before it gives an empty name.
			while (start > i && (Character.isLetterOrDigit(exp.charAt(start - 1)) || exp.charAt(start - 1) == '_'))
				start--;
			FunctionVO fvo = new FunctionVO();
			fvo.setName(exp.substring(start, open).trim());
			Vector para = new Vector();
			StringBuffer arg = new StringBuffer();
			char quote = 0;
			int j = open + 1;
			for (; j < exp.length(); j++) {
				char c = exp.charAt(j);
				if (quote != 0) {
					if (c == quote)
						quote = 0;
					else
						arg.append(c);
				} else if (c == '\'' || c == '"') {
					quote = c;
				} else if (c == ',' || c == ')') {
					String value = arg.toString().trim();
					// Blank arguments become null, so "F(a,,b)" gives a, null, b and "F()" gives a
					// single null.
					para.addElement(value.length() == 0 ? null : value);
					arg.setLength(0);
					if (c == ')')
						break;
				} else {
					arg.append(c);
				}
			}
			// Reaching the end without an unquoted ')' means the call was never closed.
			if (j >= exp.length())
				throw new Exception("')' expected: " + exp);
			fvo.setPara(para);
			functions.addElement(fvo);
			i = j + 1;
		}
	}

	public FunctionVO[] getFunctions() {
		FunctionVO[] fvos = new FunctionVO[functions.size()];
		functions.copyInto(fvos);
		return fvos;
	}
}
