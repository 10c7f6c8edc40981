package u8c.vo.oip.chg;

import java.util.HashMap;
import java.util.Map;

/**
 * The code exchange of one kind of basic document (bdinfo) for the open API: the code an outside
 * system sends, per corp, and the code it stands for here.
 */
public class APIDocChgVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String pk_bdinfo;
	private Map<String, String> destvalues = new HashMap<String, String>();

	public APIDocChgVO(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
	}

	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	public void addValue(String pk_corp, String srcvalue, String destvalue) {
		destvalues.put(pk_corp + "#" + srcvalue, destvalue);
	}

	/**
	 * 按来源编码取本系统编码，无对照时返回null
	 */
	public String getDestValueBySrcValue(String srcvalue, String pk_corp) {
		return destvalues.get(pk_corp + "#" + srcvalue);
	}
}
