package nc.itf.gl.transrate;

/**
 * 汇兑损益服务
 */
public interface ITransrate {
}
