package nc.bs.gl.pubinterface;

/**
 * Tells which details and vouchers are already reconciled.
 */
public interface ICheckReconcile {
	public String[] getRecDetailPKs(String[] pk_details) throws Exception;

	public String[] getRecDetailPKsByVoucherPK(String[] pk_vouchers) throws Exception;

	public String[] getRecVoucherPKs(String[] pk_vouchers) throws Exception;
}
