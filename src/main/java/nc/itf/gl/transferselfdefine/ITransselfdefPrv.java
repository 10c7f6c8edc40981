package nc.itf.gl.transferselfdefine;

/**
 * 转账自定义服务
 */
public interface ITransselfdefPrv {
}
