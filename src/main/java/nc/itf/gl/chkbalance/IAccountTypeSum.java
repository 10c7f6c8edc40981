package nc.itf.gl.chkbalance;

/**
 * 科目类型汇总服务
 */
public interface IAccountTypeSum {
}
