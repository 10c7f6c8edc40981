package nc.bs.gl.pubinterface;

public interface IVoucherAbandon {
}
