// Stand-in for the report system's service that tells whether a book's reports of a period are committed (outside this module).
package nc.itf.fi.uforeport;

import nc.vo.pub.BusinessException;

public interface IReportCommitQuery {

	/** Text naming the committed reports of the book and period; null or empty when none is committed. */
	String getCommitMsg(String pk_glorgbook, String year, String period) throws BusinessException;
}
