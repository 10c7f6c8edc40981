/*
 * Plain value holder for one record that pairs a voucher under a send key with a voucher under a
 * receive key. It also holds two corp keys, a code, and a recorder and a checker, each with a
 * date. Every accessor reads or writes one field with no checks, so nothing is validated or
 * defaulted here.
 */
package nc.vo.gl.corpsdeal;

import nc.vo.pub.lang.UFDate;

/**
 * 协同凭证
 */
public class ContrastvoucherVO extends nc.vo.pub.ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Record key. getPrimaryKey/setPrimaryKey and getPk_contrastvoucher/setPk_contrastvoucher read
	 * and write this one field, so a value set through either pair is seen by the other.
	 */
	private String pk_contrastvoucher;
	private String m_contrastcode;
	private String pk_corp;
	private String m_pk_sendcorp;
	private String pk_voucher_send;
	private String pk_voucher_receive;
	/**
	 * recorddate and checkdate are UFDate objects kept by reference. The setters store the object
	 * as passed, and the getters return that same object.
	 */
	private UFDate recorddate;
	private String recorder;
	private UFDate checkdate;
	private String checker;

	public ContrastvoucherVO() {
	}

	/**
	 * Sets only the key; every other field stays null until its setter is called.
	 */
	public ContrastvoucherVO(String pk_contrastvoucher) {
		this.pk_contrastvoucher = pk_contrastvoucher;
	}

	/**
	 * Exposes the key under the generic name; a change made through setPk_contrastvoucher shows up
	 * here too.
	 */
	public String getPrimaryKey() {
		return pk_contrastvoucher;
	}

	public void setPrimaryKey(String key) {
		this.pk_contrastvoucher = key;
	}

	public String getPk_contrastvoucher() {
		return pk_contrastvoucher;
	}

	public void setPk_contrastvoucher(String pk_contrastvoucher) {
		this.pk_contrastvoucher = pk_contrastvoucher;
	}

	public String getM_contrastcode() {
		return m_contrastcode;
	}

	public void setM_contrastcode(String m_contrastcode) {
		this.m_contrastcode = m_contrastcode;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getM_pk_sendcorp() {
		return m_pk_sendcorp;
	}

	public void setM_pk_sendcorp(String m_pk_sendcorp) {
		this.m_pk_sendcorp = m_pk_sendcorp;
	}

	public String getPk_voucher_send() {
		return pk_voucher_send;
	}

	public void setPk_voucher_send(String pk_voucher_send) {
		this.pk_voucher_send = pk_voucher_send;
	}

	public String getPk_voucher_receive() {
		return pk_voucher_receive;
	}

	public void setPk_voucher_receive(String pk_voucher_receive) {
		this.pk_voucher_receive = pk_voucher_receive;
	}

	public UFDate getRecorddate() {
		return recorddate;
	}

	public void setRecorddate(UFDate recorddate) {
		this.recorddate = recorddate;
	}

	public String getRecorder() {
		return recorder;
	}

	public void setRecorder(String recorder) {
		this.recorder = recorder;
	}

	public UFDate getCheckdate() {
		return checkdate;
	}

	public void setCheckdate(UFDate checkdate) {
		this.checkdate = checkdate;
	}

	public String getChecker() {
		return checker;
	}

	public void setChecker(String checker) {
		this.checker = checker;
	}
}
