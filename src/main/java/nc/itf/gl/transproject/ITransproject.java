package nc.itf.gl.transproject;

/**
 * 转账项目服务
 */
public interface ITransproject {
}
