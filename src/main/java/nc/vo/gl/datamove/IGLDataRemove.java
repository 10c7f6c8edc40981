package nc.vo.gl.datamove;

public interface IGLDataRemove {
}
