package nc.itf.gl.pub;

public interface IFreevaluePub {
}
