// Stands in for the client formula module's PrepareParameter: only the parameter position the server code reads.
package nc.ui.gl.formula;

public class PrepareParameter {
	/** The end date shares the month slot, as in nc.bs.gl.formula.PrepareParameter. */
	public static int POS_ENDDATE = 2;
}
