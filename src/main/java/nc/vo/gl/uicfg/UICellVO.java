/*
 * Wraps one Integer cellKey, which is null after the no-argument constructor, and UIConfigVO
 * writes it out only when it is set.
 */
package nc.vo.gl.uicfg;

/**
 * 界面配置树上的一个格子：cellKey 是格子显示的项目的编号
 */
public class UICellVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private Integer cellKey;

	public UICellVO() {
	}

	public UICellVO(Integer cellKey) {
		this.cellKey = cellKey;
	}

	public Integer getCellKey() {
		return cellKey;
	}

	public void setCellKey(Integer cellKey) {
		this.cellKey = cellKey;
	}
}
