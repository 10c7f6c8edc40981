package nc.vo.glpub;

public interface IVoAccess {
}
