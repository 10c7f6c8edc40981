package nc.itf.gl.transfersort;

/**
 * 转账分类服务
 */
public interface ITransfersort {
}
