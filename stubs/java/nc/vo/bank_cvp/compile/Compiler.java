// Stand-in for the formula compiler of the outside module bank_cvp: splits a formula into words and finds its function calls.
package nc.vo.bank_cvp.compile;

import java.util.Vector;

public class Compiler {

	private final Vector words = new Vector();

	/** Words: numbers, quoted strings (quotes kept), names, and each of ( ) , + - * / alone. */
	public Compiler(String formula, Object functions, Object context) throws Exception {
		int i = 0;
		while (formula != null && i < formula.length()) {
			char c = formula.charAt(i);
			int j = i + 1;
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			} else if (c == '\'' || c == '"') {
				j = formula.indexOf(c, i + 1);
				if (j < 0)
					throw new Exception("unclosed string in " + formula);
				j++;
			} else if (Character.isLetterOrDigit(c) || c == '.' || c == '_') {
				while (j < formula.length() && (Character.isLetterOrDigit(formula.charAt(j)) || formula.charAt(j) == '.' || formula.charAt(j) == '_'))
					j++;
			} else if ("(),+-*/".indexOf(c) < 0) {
				throw new Exception("unexpected '" + c + "' in " + formula);
			}
			words.addElement(formula.substring(i, j));
			i = j;
		}
	}

	public Vector getWords() {
		return words;
	}

	/** The calls of the named functions (names compared without case) among the words. */
	public static FunctionStruct[] getFunctions(String[] names, Vector words) {
		Vector found = new Vector();
		for (int i = 0; names != null && i + 1 < words.size(); i++) {
			if (!"(".equals(words.elementAt(i + 1)))
				continue;
			for (int k = 0; k < names.length; k++) {
				if (names[k] != null && names[k].equalsIgnoreCase((String) words.elementAt(i)))
					found.addElement(new FunctionStruct((String) words.elementAt(i), i));
			}
		}
		FunctionStruct[] funcs = new FunctionStruct[found.size()];
		found.copyInto(funcs);
		return funcs;
	}
}
