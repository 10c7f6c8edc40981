// Stand-in for the electronic-archive module's service interface (outside this module).
package nc.itf.ea.archive;

import nc.vo.pub.BusinessException;

public interface IElecArchiveMaintain {

	/** Whether the book's accounting period has been filed in the electronic archive. */
	boolean isEleArchived(String pk_glorgbook, String year, String month) throws BusinessException;
}
