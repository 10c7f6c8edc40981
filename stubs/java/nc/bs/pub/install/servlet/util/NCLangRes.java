// Stand-in for the platform class nc.bs.pub.install.servlet.util.NCLangRes (outside this module).
package nc.bs.pub.install.servlet.util;

import nc.bs.ml.NCLangResOnserver;

/** Language resources: the same lookup as on the server. */
public class NCLangRes {

	public static NCLangResOnserver getInstance() {
		return NCLangResOnserver.getInstance();
	}
}
