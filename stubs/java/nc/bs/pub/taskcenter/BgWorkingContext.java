// Stand-in for the task center's context of a background task run (nc.bs.pub.taskcenter.BgWorkingContext).
package nc.bs.pub.taskcenter;

import java.util.HashMap;
import java.util.Map;

public class BgWorkingContext {

	private String pk_corp;

	/** The task's parameters as set up for the run; plug-ins read and add entries. */
	private Map<String, Object> keyMap = new HashMap<String, Object>();

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public Map<String, Object> getKeyMap() {
		return keyMap;
	}

	public void setKeyMap(Map<String, Object> keyMap) {
		this.keyMap = keyMap;
	}
}
