package nc.bs.gl.pubinterface;

public interface IVoucherSave {
}
