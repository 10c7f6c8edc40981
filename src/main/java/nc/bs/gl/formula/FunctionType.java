package nc.bs.gl.formula;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Groups the GL formula functions by the names FunctionProcessor and QueryVOGenerator dispatch on
 * (the "GL" prefix already removed). An S prefix asks for quantities, an R prefix takes dates
 * instead of a year and period.
 */
public class FunctionType {
	private static final Set<String> BEGIN_BALANCE = names("QC", "SQC");
	private static final Set<String> END_BALANCE = names("QM", "SQM", "RQM", "SRQM");
	private static final Set<String> DATE_PERIOD = names("RFS", "SRFS", "RJFS", "SRJFS", "RQM", "SRQM");
	/** Date functions with one date: a slot is opened for the end date (set to the begin date). */
	private static final Set<String> NEED_ADJUST = names("RQM", "SRQM");
	/** No function name of the code is a count function. */
	private static final Set<String> COUNT = names();

	private static Set<String> names(String... names) {
		return new HashSet<String>(Arrays.asList(names));
	}

	private static boolean in(Set<String> set, String name) {
		return name != null && set.contains(name.toUpperCase());
	}

	public static boolean isBeginBalanceFunction(String name) {
		return in(BEGIN_BALANCE, name);
	}

	public static boolean isEndBalanceFunction(String name) {
		return in(END_BALANCE, name);
	}

	public static boolean isBalanceFunction(String name) {
		return isBeginBalanceFunction(name) || isEndBalanceFunction(name);
	}

	public static boolean isDatePeriodFunction(String name) {
		return in(DATE_PERIOD, name);
	}

	public static boolean isNeedAdjustFunction(String name) {
		return in(NEED_ADJUST, name);
	}

	public static boolean isCountFunction(String name) {
		return in(COUNT, name);
	}
}
