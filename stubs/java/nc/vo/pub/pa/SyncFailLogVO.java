// Stand-in for the background-task module's sync failure log row (nc.vo.pub.pa.SyncFailLogVO), a row of bd_syncfaillog.
package nc.vo.pub.pa;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

public class SyncFailLogVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String datano;

	private String period;

	private String pk_u8c_contrast;

	private UFDateTime synctime;

	private String errormsg;

	public String getTableName() {
		return "bd_syncfaillog";
	}

	public String getDatano() {
		return datano;
	}

	public void setDatano(String datano) {
		this.datano = datano;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPk_u8c_contrast() {
		return pk_u8c_contrast;
	}

	public void setPk_u8c_contrast(String pk_u8c_contrast) {
		this.pk_u8c_contrast = pk_u8c_contrast;
	}

	public UFDateTime getSynctime() {
		return synctime;
	}

	public void setSynctime(UFDateTime synctime) {
		this.synctime = synctime;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}
}
