// Stand-in for the platform class nc.vo.ml.NCLangRes4VoTransl (outside this module).
package nc.vo.ml;

import nc.bs.ml.NCLangResOnserver;

/** Language resources for value objects: the same lookup as on the server. */
public class NCLangRes4VoTransl {

	public static NCLangResOnserver getNCLangRes() {
		return NCLangResOnserver.getInstance();
	}
}
