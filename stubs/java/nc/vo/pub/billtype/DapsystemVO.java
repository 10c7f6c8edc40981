// Stand-in for the platform's source-system definition (nc.vo.pub.billtype.DapsystemVO), a row of dap_dapsystem.
package nc.vo.pub.billtype;

import nc.vo.pub.SuperVO;

public class DapsystemVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String systypecode;

	private String systypename;

	public String getTableName() {
		return "dap_dapsystem";
	}

	public String getPKFieldName() {
		return "systypecode";
	}

	public String getSystypecode() {
		return systypecode;
	}

	public void setSystypecode(String systypecode) {
		this.systypecode = systypecode;
	}

	public String getSystypename() {
		return systypename;
	}

	public void setSystypename(String systypename) {
		this.systypename = systypename;
	}
}
