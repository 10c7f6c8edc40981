// Stand-in for the data-move framework's check result (nc.vo.dum.pub.DumResult).
package nc.vo.dum.pub;

public class DumResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private boolean canBeContinue = true;

	private StringBuffer errorMsg = new StringBuffer();

	public boolean isCanBeContinue() {
		return canBeContinue;
	}

	public void setCanBeContinue(boolean canBeContinue) {
		this.canBeContinue = canBeContinue;
	}

	/** Adds a message on a line of its own. */
	public void appendErrorMsg(String msg) {
		if (errorMsg.length() > 0)
			errorMsg.append('\n');
		errorMsg.append(msg);
	}

	public String getErrorMsg() {
		return errorMsg.toString();
	}
}
