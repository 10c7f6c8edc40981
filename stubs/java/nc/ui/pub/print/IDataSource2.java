// Stand-in for the platform print engine's data source with a body line count (nc.ui.pub.print.IDataSource2).
package nc.ui.pub.print;

public interface IDataSource2 {

	/** Lines of the body the print fills, blank lines included. */
	int getLineCount();
}
