// Stand-in for the platform's data-power table-name converter (nc.vo.bd.datapower.TableNameConVerter).
package nc.vo.bd.datapower;

public class TableNameConVerter {

	/** The name the data-power settings know a table by; here the shown name itself. */
	public static String convertName(String tableShowName) {
		return tableShowName;
	}
}
