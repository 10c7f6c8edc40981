/*
 * Wraps one MultiFormatVO as a serializable query condition, null until setMultiFormat is called.
 */
package nc.vo.gl.multibooks;

/**
 * 多栏账查询条件：所用的多栏账格式
 */
public class MultiQryVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private MultiFormatVO m_multiFormat;

	public MultiFormatVO getMultiFormat() {
		return m_multiFormat;
	}

	public void setMultiFormat(MultiFormatVO value) {
		m_multiFormat = value;
	}
}
