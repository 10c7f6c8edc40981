/*
 * Looks up a module code and its short name in either direction by a linear search of a fixed
 * table. An unknown or null argument returns null.
 */
package nc.vo.glcom.para;

/**
 * 模块编码与模块简称的对照。
 */
public class ModuleVOs {

	/** 每行：模块编码、模块简称 */
	private static final String[][] MODULES = { { "2002", "GL" } };

	public static String getShortNameByCode(String code) {
		for (int i = 0; i < MODULES.length; i++)
			if (MODULES[i][0].equals(code))
				return MODULES[i][1];
		return null;
	}

	public static String getCodeByShortName(String shortName) {
		for (int i = 0; i < MODULES.length; i++)
			if (MODULES[i][1].equals(shortName))
				return MODULES[i][0];
		return null;
	}
}
