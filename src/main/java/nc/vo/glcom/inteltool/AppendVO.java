package nc.vo.glcom.inteltool;

/**
 * The row property of a book row (its userData): whether it is an opening row or an
 * opening-accumulation row. Summary rows made by CIntelVO get a fresh one when the output tool
 * asks for row properties.
 */
public class AppendVO implements java.io.Serializable, Cloneable {

	public boolean m_blnIsInit = false;

	public boolean m_blnIsInitSum = false;

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
