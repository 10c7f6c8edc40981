// Stand-in for the basic-data module's subject-book business object (nc.bs.bd.b02.AccsubjBookBO): marking a subject as a verification subject is basic data's own record, not kept here.
package nc.bs.bd.b02;

import nc.bs.logging.Logger;

public class AccsubjBookBO {

	/** Marks (or unmarks) the subject as one that a verification object covers. */
	public void isVerifiSubj(String pk_accsubj, boolean isVerify) {
		Logger.debug("verification subject " + pk_accsubj + ": " + isVerify);
	}
}
