// Plain stand-in for the report system (not here): no report of any book is committed.
package nc.bs.fi.uforeport;

import nc.itf.fi.uforeport.IReportCommitQuery;

public class ReportCommitQueryImpl implements IReportCommitQuery {

	public String getCommitMsg(String pk_glorgbook, String year, String period) {
		return null;
	}
}
