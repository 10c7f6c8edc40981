/*
 * Holds the filters of a reconciliation query: a company, one selected relation as a
 * RefRelationVO, own and other book keys, a currency key, a date range kept as strings, and four
 * Integer codes. The Integer fields start null, and no method maps their values to meanings or
 * checks them against each other.
 */
package nc.vo.gl.corpcontrast;

/**
 * 对账查询条件
 */
public class CorpContrastConditionVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_corp;
	/**
	 * A single RefRelationVO, unlike the array in AutoConditionVO. CorprelationVO.getRefRelationVO
	 * builds one from a stored relation.
	 */
	private RefRelationVO pk_relation;
	private String pk_orgbook;
	private String pk_otherorgbook;
	private String pk_Currtype;
	/**
	 * The begin and end dates are strings with no format or order check.
	 */
	private String beginDate;
	private String endDate;
	/**
	 * checkDays, queryDateType, queryrange and queryResultType are Integers, so a null from an
	 * unset field throws NullPointerException if it is unboxed to int.
	 */
	private Integer checkDays;
	private Integer queryDateType;
	private Integer queryrange;
	private Integer queryResultType;

	public CorpContrastConditionVO() {
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public RefRelationVO getPk_relation() {
		return pk_relation;
	}

	public void setPk_relation(RefRelationVO pk_relation) {
		this.pk_relation = pk_relation;
	}

	public String getPk_orgbook() {
		return pk_orgbook;
	}

	public void setPk_orgbook(String pk_orgbook) {
		this.pk_orgbook = pk_orgbook;
	}

	public String getPk_otherorgbook() {
		return pk_otherorgbook;
	}

	public void setPk_otherorgbook(String pk_otherorgbook) {
		this.pk_otherorgbook = pk_otherorgbook;
	}

	public String getPk_Currtype() {
		return pk_Currtype;
	}

	public void setPk_Currtype(String pk_Currtype) {
		this.pk_Currtype = pk_Currtype;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public Integer getCheckDays() {
		return checkDays;
	}

	public void setCheckDays(Integer checkDays) {
		this.checkDays = checkDays;
	}

	public Integer getQueryDateType() {
		return queryDateType;
	}

	public void setQueryDateType(Integer queryDateType) {
		this.queryDateType = queryDateType;
	}

	public Integer getQueryrange() {
		return queryrange;
	}

	public void setQueryrange(Integer queryrange) {
		this.queryrange = queryrange;
	}

	public Integer getQueryResultType() {
		return queryResultType;
	}

	public void setQueryResultType(Integer queryResultType) {
		this.queryResultType = queryResultType;
	}
}
