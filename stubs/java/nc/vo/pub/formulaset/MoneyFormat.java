// Stand-in for the platform's amount-in-words formatter (nc.vo.pub.formulaset.MoneyFormat).
package nc.vo.pub.formulaset;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyFormat {

	private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";

	private static final String[] UNITS = { "", "拾", "佰", "仟" };

	private static final String[] GROUPS = { "", "万", "亿", "万亿" };

	/**
	 * The amount in capital numerals, in yuan, jiao and fen (rounded to fen), as printed on
	 * vouchers. The style and the language do not change the form here.
	 */
	public static String translate(String amount, int style, String language) {
		BigDecimal value = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
		StringBuilder sb = new StringBuilder();
		if (value.signum() < 0) {
			sb.append("负");
			value = value.negate();
		}
		String integer = value.toBigInteger().toString();
		int cents = value.movePointRight(2).remainder(BigDecimal.valueOf(100)).intValue();
		int jiao = cents / 10;
		int fen = cents % 10;
		boolean hasInteger = !integer.equals("0");
		if (hasInteger) {
			boolean pendingZero = false;
			boolean groupHasDigit = false;
			for (int i = 0; i < integer.length(); i++) {
				int d = integer.charAt(i) - '0';
				int pos = integer.length() - 1 - i;
				if (d == 0) {
					pendingZero = true;
				} else {
					if (pendingZero)
						sb.append('零');
					pendingZero = false;
					groupHasDigit = true;
					sb.append(DIGITS.charAt(d)).append(UNITS[pos % 4]);
				}
				if (pos % 4 == 0) {
					if (groupHasDigit)
						sb.append(GROUPS[pos / 4]);
					groupHasDigit = false;
				}
			}
			sb.append('元');
		}
		if (jiao == 0 && fen == 0) {
			if (!hasInteger)
				sb.append("零元");
			sb.append('整');
			return sb.toString();
		}
		if (jiao > 0)
			sb.append(DIGITS.charAt(jiao)).append('角');
		else if (hasInteger)
			sb.append('零');
		if (fen > 0)
			sb.append(DIGITS.charAt(fen)).append('分');
		else
			sb.append('整');
		return sb.toString();
	}
}
