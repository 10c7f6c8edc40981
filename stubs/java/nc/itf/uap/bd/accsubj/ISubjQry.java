// Stand-in for the platform interface nc.itf.uap.bd.accsubj.ISubjQry (outside this module).
package nc.itf.uap.bd.accsubj;

import nc.vo.pub.BusinessException;

public interface ISubjQry {

	/**
	 * Fills a temporary table with the subjects enabled in the given version and returns its name.
	 */
	String getEnableSubjTmpTableNew(String[] pk_glorgbooks, String pk_baseglorgbook, String year, String period,
			String condition, String[] subjcodes, String[] pk_accsubjs, boolean includeSub, boolean onlyEndSubj)
			throws BusinessException;
}
