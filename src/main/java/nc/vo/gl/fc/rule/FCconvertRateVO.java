/*
 * Holds one rate row as eight fields with plain getters and setters: its key, a rule key, a
 * subject key, a subject-type key, a rate type, the rate, dr and ts. pk_convertrate is shared by
 * the one-argument constructor, its accessors and getPrimaryKey/setPrimaryKey.
 */
package nc.vo.gl.fc.rule;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;

/**
 * 折算规则的汇率：gl_convertrate 的一行，科目（或科目类型）按某汇率类型与汇率折算。
 */
public class FCconvertRateVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_convertrate;
	private String pk_convertrule;
	private String pk_accsubj;
	/**
	 * pk_accsubj and pk_subjtype are separate fields. This class neither requires one of them nor
	 * stops both from being set.
	 */
	private String pk_subjtype;
	private String ratetype;
	/**
	 * A UFDouble object, so an unset rate is null, not zero, and must be checked before any
	 * arithmetic.
	 */
	private UFDouble rate;
	private Integer dr;
	private UFDateTime ts;

	public FCconvertRateVO() {
		super();
	}

	public FCconvertRateVO(String pk_convertrate) {
		super();
		this.pk_convertrate = pk_convertrate;
	}

	public String getPrimaryKey() {
		return pk_convertrate;
	}

	public void setPrimaryKey(String key) {
		this.pk_convertrate = key;
	}

	public String getPk_convertrate() {
		return pk_convertrate;
	}

	public void setPk_convertrate(String pk_convertrate) {
		this.pk_convertrate = pk_convertrate;
	}

	public String getPk_convertrule() {
		return pk_convertrule;
	}

	public void setPk_convertrule(String pk_convertrule) {
		this.pk_convertrule = pk_convertrule;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_subjtype() {
		return pk_subjtype;
	}

	public void setPk_subjtype(String pk_subjtype) {
		this.pk_subjtype = pk_subjtype;
	}

	public String getRatetype() {
		return ratetype;
	}

	public void setRatetype(String ratetype) {
		this.ratetype = ratetype;
	}

	public UFDouble getRate() {
		return rate;
	}

	public void setRate(UFDouble rate) {
		this.rate = rate;
	}

	public Integer getDr() {
		return dr;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}

	public UFDateTime getTs() {
		return ts;
	}

	public void setTs(UFDateTime ts) {
		this.ts = ts;
	}
}
