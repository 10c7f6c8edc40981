package nc.bs.gl.accbook;

/**
 * 总账数据权限：辅助核算的数据权限条件见 GlDataPowerContext
 */
public class GlDataPower {
}
