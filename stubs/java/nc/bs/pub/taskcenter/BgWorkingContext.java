// Stand-in for the platform class nc.bs.pub.taskcenter.BgWorkingContext (outside this module).
package nc.bs.pub.taskcenter;

import java.util.HashMap;
import java.util.Map;

/** What the task center hands a background task: its company and its parameters by name. */
public class BgWorkingContext implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String pk_corp;

	private final Map<String, Object> keyMap = new HashMap<String, Object>();

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public Map<String, Object> getKeyMap() {
		return keyMap;
	}
}
