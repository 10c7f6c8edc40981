package nc.itf.gl.accbook;

/**
 * 账簿模型的信息中心：模型把取数过程中的信息交给它
 */
public interface IBillInfo {
}
