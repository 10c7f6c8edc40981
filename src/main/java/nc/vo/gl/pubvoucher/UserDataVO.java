/*
 * Pairs a type tag with an untyped payload; nothing checks that the payload matches the tag.
 */
package nc.vo.gl.pubvoucher;

/**
 * 分录上附带的一份其他模块数据，datatype 说明 userdata 是什么。
 */
public class UserDataVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String datatype;

	private Object userdata;

	public String getDatatype() {
		return datatype;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public Object getUserdata() {
		return userdata;
	}

	public void setUserdata(Object userdata) {
		this.userdata = userdata;
	}
}
