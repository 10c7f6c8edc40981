// Stand-in for the accounting platform's SQL helper (nc.vo.fip.pub.SqlUtils): the module's own IN-clause builder serves it.
package nc.vo.fip.pub;

public class SqlUtils extends u8c.bs.utils.SqlUtils {

	private static final long serialVersionUID = 1L;
}
