// Stand-in for the platform class nc.bs.pub.install.servlet.util.NCLangRes (outside this module).
package nc.bs.pub.install.servlet.util;

/** The suite's language packs are not here: a resource reads as its id. */
public class NCLangRes {

	private static final NCLangRes INSTANCE = new NCLangRes();

	public static NCLangRes getInstance() {
		return INSTANCE;
	}

	public String getStrByID(String module, String id) {
		return id;
	}
}
