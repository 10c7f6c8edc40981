/*
 * Collects the filters for searching relations: a company and book, relation names, a flag and
 * book for the all-companies own-side case, arrays of own and other company and book keys, one
 * subject on each side, and two UFBoolean flags. Fields start null, and the object only stores
 * them without combining or checking them.
 */
package nc.vo.gl.corprelation;

import nc.vo.pub.lang.UFBoolean;

/**
 * 对账关系查询条件
 */
public class CorprelationConditionVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	private String pk_corp;
	private String pk_orgbook;
	/**
	 * The arrays are kept by reference, so changing the caller's array after setting it changes
	 * the condition. Null and empty arrays are both accepted, and nothing here distinguishes them.
	 */
	private String[] relationnames;
	/**
	 * A Boolean object, not a primitive, so it has three states: null, TRUE and FALSE. Unboxing a
	 * null throws NullPointerException.
	 */
	private Boolean bAllCorp_self;
	private String allcorp_orgbookself;
	private String[] pk_corps_self;
	private String[] pk_corps_contrast;
	private String[] pk_orgbooks_self;
	private String[] pk_orgbooks_contrast;
	/**
	 * Single subject strings, in contrast to the key arrays above them.
	 */
	private String accsubj_self;
	private String accsubj_contrast;
	/**
	 * UFBoolean flags that stay null until set.
	 */
	private UFBoolean isnouse;
	private UFBoolean isPublic;

	public CorprelationConditionVO() {
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_orgbook() {
		return pk_orgbook;
	}

	public void setPk_orgbook(String pk_orgbook) {
		this.pk_orgbook = pk_orgbook;
	}

	public String[] getRelationnames() {
		return relationnames;
	}

	public void setRelationnames(String[] relationnames) {
		this.relationnames = relationnames;
	}

	public Boolean getBAllCorp_self() {
		return bAllCorp_self;
	}

	public void setBAllCorp_self(Boolean bAllCorp_self) {
		this.bAllCorp_self = bAllCorp_self;
	}

	public String getAllcorp_orgbookself() {
		return allcorp_orgbookself;
	}

	public void setAllcorp_orgbookself(String allcorp_orgbookself) {
		this.allcorp_orgbookself = allcorp_orgbookself;
	}

	public String[] getPk_corps_self() {
		return pk_corps_self;
	}

	public void setPk_corps_self(String[] pk_corps_self) {
		this.pk_corps_self = pk_corps_self;
	}

	public String[] getPk_corps_contrast() {
		return pk_corps_contrast;
	}

	public void setPk_corps_contrast(String[] pk_corps_contrast) {
		this.pk_corps_contrast = pk_corps_contrast;
	}

	public String[] getPk_orgbooks_self() {
		return pk_orgbooks_self;
	}

	public void setPk_orgbooks_self(String[] pk_orgbooks_self) {
		this.pk_orgbooks_self = pk_orgbooks_self;
	}

	public String[] getPk_orgbooks_contrast() {
		return pk_orgbooks_contrast;
	}

	public void setPk_orgbooks_contrast(String[] pk_orgbooks_contrast) {
		this.pk_orgbooks_contrast = pk_orgbooks_contrast;
	}

	public String getAccsubj_self() {
		return accsubj_self;
	}

	public void setAccsubj_self(String accsubj_self) {
		this.accsubj_self = accsubj_self;
	}

	public String getAccsubj_contrast() {
		return accsubj_contrast;
	}

	public void setAccsubj_contrast(String accsubj_contrast) {
		this.accsubj_contrast = accsubj_contrast;
	}

	public UFBoolean getIsnouse() {
		return isnouse;
	}

	public void setIsnouse(UFBoolean isnouse) {
		this.isnouse = isnouse;
	}

	public UFBoolean getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(UFBoolean isPublic) {
		this.isPublic = isPublic;
	}
}
