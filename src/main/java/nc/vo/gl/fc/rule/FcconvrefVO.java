/*
 * Holds one mapping row as seven fields with plain getters and setters: its key, the rule and link
 * keys, source and destination keys, an Integer content and a UFDouble curr. pk_convertmap is
 * shared by the one-argument constructor, its accessors and getPrimaryKey/setPrimaryKey. FCRuleVO
 * keeps rows of this class in its refRule Vector and sorts them by edit status.
 */
package nc.vo.gl.fc.rule;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 折算规则的对照：gl_convertref 的一行，源对象（科目等）对照到目的对象。
 */
public class FcconvrefVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_convertmap;
	private String pk_convertrule;
	private String pk_soblink;
	private String pk_src;
	private String pk_des;
	/**
	 * An Integer, so an unset content is null rather than 0.
	 */
	private Integer content;
	private UFDouble curr;

	public FcconvrefVO() {
		super();
	}

	public FcconvrefVO(String pk_convertmap) {
		super();
		this.pk_convertmap = pk_convertmap;
	}

	public String getPrimaryKey() {
		return pk_convertmap;
	}

	public void setPrimaryKey(String key) {
		this.pk_convertmap = key;
	}

	public String getPk_convertmap() {
		return pk_convertmap;
	}

	public void setPk_convertmap(String pk_convertmap) {
		this.pk_convertmap = pk_convertmap;
	}

	public String getPk_convertrule() {
		return pk_convertrule;
	}

	public void setPk_convertrule(String pk_convertrule) {
		this.pk_convertrule = pk_convertrule;
	}

	public String getPk_soblink() {
		return pk_soblink;
	}

	public void setPk_soblink(String pk_soblink) {
		this.pk_soblink = pk_soblink;
	}

	public String getPk_src() {
		return pk_src;
	}

	public void setPk_src(String pk_src) {
		this.pk_src = pk_src;
	}

	public String getPk_des() {
		return pk_des;
	}

	public void setPk_des(String pk_des) {
		this.pk_des = pk_des;
	}

	public Integer getContent() {
		return content;
	}

	public void setContent(Integer content) {
		this.content = content;
	}

	public UFDouble getCurr() {
		return curr;
	}

	public void setCurr(UFDouble curr) {
		this.curr = curr;
	}
}
