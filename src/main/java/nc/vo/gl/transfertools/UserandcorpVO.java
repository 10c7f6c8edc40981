/*
 * Pairs a userid with a pk_corp under the key pk_userandcorp, plus the Integer dr and the Object
 * ts, each reached through a plain getter and setter.
 */
package nc.vo.gl.transfertools;

import nc.vo.pub.SuperVO;

public class UserandcorpVO extends SuperVO {
	/**
	 * Boxed, so it reads null rather than 0 until it is set.
	 */
	private Integer dr;
	private String pk_corp;
	private Object ts;
	private String userid;
	private String pk_userandcorp;
	private static final long serialVersionUID = 1L;

	public UserandcorpVO() {
		super();
	}

	/**
	 * Sets only the key, and every other field stays null.
	 */
	public UserandcorpVO(String pk_userandcorp) {
		super();
		this.pk_userandcorp = pk_userandcorp;
	}

	/**
	 * Reads the same field as getPk_userandcorp, so setPrimaryKey and setPk_userandcorp overwrite
	 * each other.
	 */
	public String getPrimaryKey() {
		return pk_userandcorp;
	}

	public void setPrimaryKey(String key) {
		this.pk_userandcorp = key;
	}

	public Integer getDr() {
		return dr;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public Object getTs() {
		return ts;
	}

	public void setTs(Object ts) {
		this.ts = ts;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPk_userandcorp() {
		return pk_userandcorp;
	}

	public void setPk_userandcorp(String pk_userandcorp) {
		this.pk_userandcorp = pk_userandcorp;
	}
}
