// Stand-in for the platform class nc.itf.uap.busibean.SysinitAccessor (outside this module).
package nc.itf.uap.busibean;

import java.util.List;
import java.util.Map;

import nc.bs.bd.BDQuery;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.para.SysInitVO;

/** System parameters (pub_sysinit): the value of a parameter code for a corp or an org book, else the template's default. */
public class SysinitAccessor implements java.io.Serializable {

	private static final SysinitAccessor INSTANCE = new SysinitAccessor();

	public static SysinitAccessor getInstance() {
		return INSTANCE;
	}

	/** The org's value of the parameter (else the template's); the default's text when neither has one. */
	public String getParaByPk_org(String orgtype, String pk_org, String initcode, Object defaultValue) throws BusinessException {
		String value = getParaString(pk_org, initcode);
		return value != null ? value : defaultValue == null ? null : defaultValue.toString();
	}

	/** The org's parameter row, or null. */
	public SysInitVO getParaValue(String orgtype, String pk_org, String initcode) throws BusinessException {
		return BDQuery.first(SysInitVO.class, "select * from pub_sysinit where pk_org = ? and initcode = ?", pk_org, initcode);
	}

	public Integer getParaInt(String pk_org, String initcode) throws BusinessException {
		String value = getParaString(pk_org, initcode);
		return value == null ? null : Integer.valueOf(value.trim());
	}

	public UFBoolean getParaBoolean(String pk_org, String initcode) throws BusinessException {
		String value = getParaString(pk_org, initcode);
		try {
			return value == null ? null : (UFBoolean) BDQuery.convert(value, UFBoolean.class);
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
	}

	/** Values are read from the table on each call, so no cached value can be stale; nothing to clear. */
	public void clearInvalidPara(String pk_org, String[] initcodes) {
	}

	/** The org's own value; an org without a row of its own gets the template's default (pub_sysinittemp). */
	private String getParaString(String pk_org, String initcode) {
		List<Map<String, Object>> rows = BDQuery.rows("select \"value\" from pub_sysinit where pk_org = ? and initcode = ?", pk_org, initcode);
		if (rows.isEmpty())
			rows = BDQuery.rows("select defaultvalue as \"value\" from pub_sysinittemp where initcode = ?", initcode);
		return rows.isEmpty() || rows.get(0).get("value") == null ? null : rows.get(0).get("value").toString();
	}
}
