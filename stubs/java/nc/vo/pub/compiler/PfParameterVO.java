// Stand-in for the workflow platform's action parameter (nc.vo.pub.compiler.PfParameterVO).
package nc.vo.pub.compiler;

public class PfParameterVO implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
