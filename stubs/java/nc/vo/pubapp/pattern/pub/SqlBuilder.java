// Stand-in for the application platform's SQL builder (nc.vo.pubapp.pattern.pub.SqlBuilder): the module's own builder serves it.
package nc.vo.pubapp.pattern.pub;

public class SqlBuilder extends u8c.bs.dao.SQLBuilder {

	private static final long serialVersionUID = 1L;
}
