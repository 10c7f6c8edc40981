package nc.bs.gl.voucher;

import javax.naming.NamingException;

import nc.bs.gl.voucherbackup.VoucherBackupDMO;
import nc.bs.pub.SystemException;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * Voucher data access on gl_voucher. VoucherBackupDMO already does this work on gl_voucher and
 * reports under this class name; only its insert writes to gl_voucherbackup, so insert here
 * writes to gl_voucher through insertArray.
 */
public class VoucherDMO extends VoucherBackupDMO {

	public VoucherDMO() throws NamingException, SystemException {
		super();
	}

	public VoucherDMO(String dbName) throws NamingException, SystemException {
		super(dbName);
	}

	/**
	 * Inserts the voucher into gl_voucher under a new key and returns that key.
	 */
	public String insert(VoucherVO voucher) throws java.sql.SQLException, SystemException {
		return insertArray(new VoucherVO[] { voucher })[0];
	}
}
