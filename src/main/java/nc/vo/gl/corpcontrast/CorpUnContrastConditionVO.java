/*
 * Carries the input for undoing reconciliation: the relations affected, a company key,
 * uncontrastDate as a string and an Integer compareDateType.
 */
package nc.vo.gl.corpcontrast;

/**
 * 取消对账条件
 */
public class CorpUnContrastConditionVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored and returned as the same array, so later edits by the caller show through here; null
	 * and empty arrays are accepted unchecked.
	 */
	private RefRelationVO[] pk_relations;
	private String pk_corp;
	private String uncontrastDate;
	private Integer compareDateType;

	public CorpUnContrastConditionVO() {
	}

	public RefRelationVO[] getPk_relations() {
		return pk_relations;
	}

	public void setPk_relations(RefRelationVO[] pk_relations) {
		this.pk_relations = pk_relations;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getUncontrastDate() {
		return uncontrastDate;
	}

	public void setUncontrastDate(String uncontrastDate) {
		this.uncontrastDate = uncontrastDate;
	}

	public Integer getCompareDateType() {
		return compareDateType;
	}

	public void setCompareDateType(Integer compareDateType) {
		this.compareDateType = compareDateType;
	}
}
