/*
 * Public fields with no accessors; operatedirection is a boxed Boolean, so it can also be null.
 */
package nc.vo.gl.pubinterface;

/**
 * 凭证删除、作废、签字、审核、记账时传给各插件的数据：凭证主键、操作人、方向（true 为正向操作，
 * false 为取消）和调用方附带的数据。
 */
public class VoucherOperateInterfaceVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public String[] pk_vouchers;

	public String pk_user;

	public Boolean operatedirection;

	public Object userdata;
}
