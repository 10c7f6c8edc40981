// Stand-in for the bank_cvp formula engine: evaluates + - * / and parentheses over numbers and the GL module's formula functions.
package nc.bs.bank_cvp.formulainterface;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

import nc.vo.bank_cvp.compile.Compiler;
import nc.vo.bank_cvp.compile.datastruct.ArrayValue;
import nc.vo.bank_cvp.compile.datastruct.IContext;

/**
 * The functions are those the GL module registered with the engine: CE runs FormulaExecute.ceexec,
 * every other name FormulaExecute.exec(name, its five text arguments, the context's "环境变量").
 * A function's result is the formula's value when the formula is that one call; it cannot enter
 * arithmetic.
 */
public class RefCompilerBS {

	private static final String FUNCTIONS = "nc.bs.gl.formulaexecute.FormulaExecute";

	private final Vector words;

	private final IContext context;

	private final Vector results = new Vector();

	private int pos;

	private RefCompilerBS(String exp, IContext context) throws Exception {
		this.words = new Compiler(exp, null, null).getWords();
		this.context = context;
	}

	public static ArrayValue getExpressionResult(String exp, IContext context) throws Exception {
		RefCompilerBS engine = new RefCompilerBS(exp, context);
		Object value = engine.expr();
		if (engine.pos < engine.words.size())
			throw new Exception("unexpected '" + engine.words.elementAt(engine.pos) + "' in " + exp);
		return new ArrayValue(value, engine.results.toArray());
	}

	private String peek() {
		return pos < words.size() ? (String) words.elementAt(pos) : null;
	}

	private String next() throws Exception {
		if (pos >= words.size())
			throw new Exception("formula ends too early");
		return (String) words.elementAt(pos++);
	}

	private Object expr() throws Exception {
		Object left = term();
		while ("+".equals(peek()) || "-".equals(peek())) {
			String op = next();
			BigDecimal a = number(left), b = number(term());
			left = op.equals("+") ? a.add(b) : a.subtract(b);
		}
		return left;
	}

	private Object term() throws Exception {
		Object left = factor();
		while ("*".equals(peek()) || "/".equals(peek())) {
			String op = next();
			BigDecimal a = number(left), b = number(factor());
			left = op.equals("*") ? a.multiply(b) : a.divide(b, 8, RoundingMode.HALF_UP);
		}
		return left;
	}

	private Object factor() throws Exception {
		String w = next();
		if (w.equals("-"))
			return number(factor()).negate();
		if (w.equals("(")) {
			Object v = expr();
			expect(")");
			return v;
		}
		if ("(".equals(peek())) {
			pos++;
			return call(w, args());
		}
		try {
			return new BigDecimal(w);
		} catch (NumberFormatException e) {
			throw new Exception("unknown word '" + w + "'");
		}
	}

	/** Arguments: quoted text (quotes removed), a bare word, or nothing between commas. */
	private Vector args() throws Exception {
		Vector args = new Vector();
		String arg = "";
		while (true) {
			String w = next();
			if (w.equals(")") || w.equals(",")) {
				args.addElement(arg);
				arg = "";
				if (w.equals(")"))
					return args;
			} else {
				arg = w.startsWith("'") || w.startsWith("\"") ? w.substring(1, w.length() - 1) : w;
			}
		}
	}

	private Object call(String name, Vector args) throws Exception {
		try {
			return run(name, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	private Object run(String name, Vector args) throws Exception {
		Object functions = Class.forName(FUNCTIONS).newInstance();
		Object result;
		if (name.equalsIgnoreCase("CE")) {
			result = functions.getClass().getMethod("ceexec", String.class).invoke(functions, name);
		} else {
			Object env = context.getProperty("环境变量");
			Method exec = null;
			for (Method m : functions.getClass().getMethods())
				if (m.getName().equals("exec") && m.getParameterTypes().length == 7)
					exec = m;
			args.setSize(5);
			result = exec.invoke(functions, name.toUpperCase(), args.elementAt(0), args.elementAt(1), args.elementAt(2),
					args.elementAt(3), args.elementAt(4), env);
		}
		results.addElement(result);
		return result;
	}

	private void expect(String w) throws Exception {
		if (!w.equals(next()))
			throw new Exception("'" + w + "' expected");
	}

	private static BigDecimal number(Object v) throws Exception {
		if (v instanceof BigDecimal)
			return (BigDecimal) v;
		throw new Exception("a function's result is not a number");
	}
}
