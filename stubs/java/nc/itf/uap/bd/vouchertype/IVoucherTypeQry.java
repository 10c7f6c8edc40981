// Stand-in for the platform class nc.itf.uap.bd.vouchertype.IVoucherTypeQry (outside this module).
package nc.itf.uap.bd.vouchertype;

public interface IVoucherTypeQry {
}
