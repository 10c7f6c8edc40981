package nc.itf.gl.pub;

/**
 * 保存凭证时现金流量检查的常量。
 */
public interface ICfSaveCheckConst {
}
