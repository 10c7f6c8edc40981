// Stand-in for the electronic-archive module's PDF export plug-in interface (nc.itf.ea.pdf.pub.IPdfExport).
package nc.itf.ea.pdf.pub;

import nc.vo.pub.BusinessException;

public interface IPdfExport {

	void pdfExport(String printTempId, String pk_glorgbook, String year, String month, String djlxbm) throws BusinessException;
}
