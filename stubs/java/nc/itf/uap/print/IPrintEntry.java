// Stand-in for the platform print engine's service (nc.itf.uap.print.IPrintEntry).
package nc.itf.uap.print;

import nc.ui.pub.print.IDataSource;
import nc.ui.pub.print.PdfOutputSetting;

public interface IPrintEntry {

	/** Prints the data source with the template's items into a PDF at the setting's destination path. */
	void exportPdf(IDataSource dataSource, String templateKey, PdfOutputSetting setting);
}
