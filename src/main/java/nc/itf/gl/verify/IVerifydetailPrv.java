package nc.itf.gl.verify;

/**
 * 核销期初服务
 */
public interface IVerifydetailPrv {
}
