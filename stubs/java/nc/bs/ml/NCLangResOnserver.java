// Stand-in for the platform class nc.bs.ml.NCLangResOnserver (outside this module).
package nc.bs.ml;

/** The suite's language packs are not here: a resource reads as the default text the call passes, else its id. */
public class NCLangResOnserver {

	private static final NCLangResOnserver INSTANCE = new NCLangResOnserver();

	public static NCLangResOnserver getInstance() {
		return INSTANCE;
	}

	public String getStrByID(String module, String id) {
		return id;
	}

	public String getString(String module, String defaultText, String id) {
		return defaultText != null ? defaultText : id;
	}
}
