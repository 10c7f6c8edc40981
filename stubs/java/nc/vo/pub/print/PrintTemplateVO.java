// Stand-in for the platform's print template (nc.vo.pub.print.PrintTemplateVO).
package nc.vo.pub.print;

public class PrintTemplateVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/** Where the template breaks the page. */
	private Integer ibreakposition;

	public Integer getIbreakposition() {
		return ibreakposition;
	}

	public void setIbreakposition(Integer ibreakposition) {
		this.ibreakposition = ibreakposition;
	}
}
