// Stand-in for the electronic-archive module's service: a book period is filed when the archive holds its info record (ea_info).
package nc.bs.ea;

import nc.bs.bd.BDQuery;
import nc.itf.ea.archive.IElecArchiveMaintain;
import nc.vo.pub.BusinessException;

public class ElecArchiveMaintainImpl implements IElecArchiveMaintain {

	public boolean isEleArchived(String pk_glorgbook, String year, String month) throws BusinessException {
		return !BDQuery.rows("select i.pk_info from ea_info i, bd_glorgbook b where b.pk_glorgbook = ? and i.bookcode = b.glorgbookcode"
				+ " and i.accyear = ? and i.accmonth = ?", pk_glorgbook, year, month).isEmpty();
	}
}
