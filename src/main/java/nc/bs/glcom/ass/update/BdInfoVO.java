/*
 * Carries one bd_bdinfo row's description of a base-document table: two pairs of table and
 * primary-key column names, the code and name column names, the row key, and optionally a
 * checkvalue column name. getFreeValueKey joins the six table and column names into one string, so
 * rows that point at the same table layout can be grouped. getFieldNum takes the suffix used to
 * address numbered columns. The getters and setters fill and read the fields, and validate and
 * getEntityName add no rules.
 */
package nc.bs.glcom.ass.update;

import nc.vo.pub.ValidationException;
import nc.vo.pub.ValueObject;

public class BdInfoVO extends ValueObject {


	private static final long serialVersionUID = 234523465768797681L;
	/**
	 * 基础档案表名
	 */
	private String basedoctablename;
	/**
	 * 基础档案表主键名称
	 */
	private String basedoctablepkname;
	/**
	 * 基础档案表代码列名称
	 */
	private String codefieldname;
	/**
	 * 基础档案表名称列名称
	 */
	private String namefieldname;
	/**
	 * 基础档案表
	 */
	private String tablename;
	/**
	 * 基础档案表主键名称
	 */
	private String tablepkname;
	/**
	 * 基础档案主键
	 */
	private String pk_bdinfo;
	/**
	 * 辅助核算存储列名称，以checkvalue开头
	 */
	private String checkvalue;
	/**
	 * 去除空格
	 */
	private String getTrimValue(String obj)
	{
		String result = "";
		// Null and whitespace-only input both map to the empty string, so a blank field adds
		// nothing to the key built below.
		if(null == obj || obj.trim().length() == 0)
		{
			return result;
		}
		else
		{
			return obj.trim();
		}
	}
	public String getFieldNum()
	{
		String result ="";
		if(null ==checkvalue || checkvalue.trim().length() == 0)
		{
			return result;
		}
		// Drops the first ten characters, the length of the checkvalue prefix, without checking
		// that they match it, so callers must pass a value at least that long once trimmed; for
		// example " checkvalue3 " trims to "checkvalue3" and yields "3".
		result = checkvalue.trim().substring("checkvalue".length(), checkvalue.trim().length());
		return result;
	}
	public String getFreeValueKey()
	{
		// pk_bdinfo and checkvalue are left out, so two rows that differ only in those fields get
		// the same key; the parts are joined with no separator.
		StringBuilder content = new StringBuilder();
		content.append(getTrimValue(basedoctablename));
		content.append(getTrimValue(basedoctablepkname));
		content.append(getTrimValue(codefieldname));
		content.append(getTrimValue(namefieldname));
		content.append(getTrimValue(tablename));
		content.append(getTrimValue(tablepkname));
		return content.toString();
	}
	@Override
	public String getEntityName() {
		return null;
	}

	@Override
	public void validate() throws ValidationException {
	}

	/**
	 * @return basedoctablename 属性值
	 */
	public String getBasedoctablename() {
		return basedoctablename;
	}

	/**
	 * @param basedoctablename 属性值的设置对象
	 */
	public void setBasedoctablename(String basedoctablename) {
		this.basedoctablename = basedoctablename;
	}

	/**
	 * @return basedoctablepkname 属性值
	 */
	public String getBasedoctablepkname() {
		return basedoctablepkname;
	}

	/**
	 * @param basedoctablepkname 属性值的设置对象
	 */
	public void setBasedoctablepkname(String basedoctablepkname) {
		this.basedoctablepkname = basedoctablepkname;
	}

	/**
	 * @return codefieldname 属性值
	 */
	public String getCodefieldname() {
		return codefieldname;
	}

	/**
	 * @param codefieldname 属性值的设置对象
	 */
	public void setCodefieldname(String codefieldname) {
		this.codefieldname = codefieldname;
	}

	/**
	 * @return namefieldname 属性值
	 */
	public String getNamefieldname() {
		return namefieldname;
	}

	/**
	 * @param namefieldname 属性值的设置对象
	 */
	public void setNamefieldname(String namefieldname) {
		this.namefieldname = namefieldname;
	}

	/**
	 * @return tablename 属性值
	 */
	public String getTablename() {
		return tablename;
	}

	/**
	 * @param tablename 属性值的设置对象
	 */
	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	/**
	 * @return tablepkname 属性值
	 */
	public String getTablepkname() {
		return tablepkname;
	}

	/**
	 * @param tablepkname 属性值的设置对象
	 */
	public void setTablepkname(String tablepkname) {
		this.tablepkname = tablepkname;
	}

	/**
	 * @return pk_bdinfo 属性值
	 */
	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	/**
	 * @param pk_bdinfo 属性值的设置对象
	 */
	public void setPk_bdinfo(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
	}
	/**
	 * @return checkvalue 属性值
	 */
	public String getCheckvalue() {
		return checkvalue;
	}

	/**
	 * @param checkvalue 属性值的设置对象
	 */
	public void setCheckvalue(String checkvalue) {
		this.checkvalue = checkvalue;
	}

}
