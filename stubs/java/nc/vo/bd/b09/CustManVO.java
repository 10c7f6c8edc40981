// Stand-in for the basic-data customer management aggregate (nc.vo.bd.b09.CustManVO): the bd_cumandoc rows of one customer in one corp.
package nc.vo.bd.b09;

public class CustManVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private CumandocVO[] childrenVO;

	public CumandocVO[] getChildrenVO() {
		return childrenVO;
	}

	public void setChildrenVO(CumandocVO[] childrenVO) {
		this.childrenVO = childrenVO;
	}
}
