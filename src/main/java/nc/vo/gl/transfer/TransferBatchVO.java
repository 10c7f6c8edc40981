/*
 * Carries in one object what a batch of transfers needs: the book, a key array, the transfer
 * definitions, their environment, an array of maps and the vouchers produced. Every accessor
 * stores and returns its array as given, without copying.
 */
package nc.vo.gl.transfer;

import nc.vo.gl.pubvoucher.VoucherVO;

import java.util.Map;

import nc.vo.pub.SuperVO;

public class TransferBatchVO extends SuperVO {
	private String pk_glorgbook;
	private String[] strPks;
	private TransferVO[] vos;
	private TransferEnvVO envvo;
	/**
	 * The Map type is raw, so key and value types are not fixed and readers must cast.
	 */
	private Map[] maps;
	private VoucherVO[] vouchers;
	private static final long serialVersionUID = 1L;

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String[] getStrPks() {
		return strPks;
	}

	public void setStrPks(String[] strPks) {
		this.strPks = strPks;
	}

	public TransferVO[] getVos() {
		return vos;
	}

	public void setVos(TransferVO[] vos) {
		this.vos = vos;
	}

	public TransferEnvVO getEnvvo() {
		return envvo;
	}

	public void setEnvvo(TransferEnvVO envvo) {
		this.envvo = envvo;
	}

	public Map[] getMaps() {
		return maps;
	}

	public void setMaps(Map[] maps) {
		this.maps = maps;
	}

	public VoucherVO[] getVouchers() {
		return vouchers;
	}

	public void setVouchers(VoucherVO[] vouchers) {
		this.vouchers = vouchers;
	}
}
