// Stand-in for the platform print engine's PDF output setting (nc.ui.pub.print.PdfOutputSetting).
package nc.ui.pub.print;

public class PdfOutputSetting implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String exportDestPath;

	public String getExportDestPath() {
		return exportDestPath;
	}

	public void setExportDestPath(String exportDestPath) {
		this.exportDestPath = exportDestPath;
	}
}
