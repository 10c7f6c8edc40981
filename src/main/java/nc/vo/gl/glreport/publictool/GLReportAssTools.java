package nc.vo.gl.glreport.publictool;

import java.util.Vector;

import nc.vo.gl.transfer.FormulaAssVO;

/**
 * Text tools for the assistant parameter of a formula: "[type=value;type;...]", the brackets
 * optional; a type with no value asks for every value of that type, a value with % for the values
 * under it, values separated by commas for each of them.
 */
public class GLReportAssTools {

	/**
	 * Splits the assistant parameter into its items (type name and value code, both as written).
	 * Null or blank gives an empty vector.
	 */
	public static Vector getDivideAss(String ass) {
		Vector v = new Vector();
		if (ass == null)
			return v;
		String text = ass.trim();
		if (text.startsWith("["))
			text = text.substring(1);
		if (text.endsWith("]"))
			text = text.substring(0, text.length() - 1);
		String[] items = text.split(";");
		for (int i = 0; i < items.length; i++) {
			String item = items[i].trim();
			if (item.length() == 0 || item.equalsIgnoreCase("null"))
				continue;
			int index = item.indexOf("=");
			FormulaAssVO vo = new FormulaAssVO();
			vo.setTypeName((index < 0 ? item : item.substring(0, index)).trim());
			String value = index < 0 ? null : item.substring(index + 1).trim();
			vo.setValueCode(value == null || value.length() == 0 ? null : value);
			v.addElement(vo);
		}
		return v;
	}
}
