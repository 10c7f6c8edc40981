package nc.bs.gl.pubinterface;

public interface ICheckReconcile {
}
