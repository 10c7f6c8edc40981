package nc.bs.gl.pubinterface;

public interface IVoucherTally {
}
