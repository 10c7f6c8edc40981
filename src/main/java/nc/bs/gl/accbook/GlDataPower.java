package nc.bs.gl.accbook;

/**
 * 总账数据权限：受控的辅助核算类型记在 GlDataPowerContext 中，此处只被构造
 */
public class GlDataPower {

	public GlDataPower() {
	}
}
