package nc.bs.gl.pubinterface;

public interface IVoucherDelete {
}
