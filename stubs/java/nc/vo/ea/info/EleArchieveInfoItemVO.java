// Stand-in for the electronic-archive module's info item: one exported file under an info record.
package nc.vo.ea.info;

public class EleArchieveInfoItemVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String pk_info;

	private String itemtype;

	private String filename;

	private String filepath;

	public EleArchieveInfoItemVO(String pk_info, String itemtype, String filename, String filepath) {
		this.pk_info = pk_info;
		this.itemtype = itemtype;
		this.filename = filename;
		this.filepath = filepath;
	}

	public String getPk_info() {
		return pk_info;
	}

	public String getItemtype() {
		return itemtype;
	}

	public String getFilename() {
		return filename;
	}

	public String getFilepath() {
		return filepath;
	}
}
