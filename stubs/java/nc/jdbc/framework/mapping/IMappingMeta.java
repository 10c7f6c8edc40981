// Stand-in for the platform interface nc.jdbc.framework.mapping.IMappingMeta (outside this module).
package nc.jdbc.framework.mapping;

/** How a value object maps to a table: attribute i is stored in column i. */
public interface IMappingMeta extends java.io.Serializable {

	String getTableName();

	String getPrimaryKey();

	String[] getAttributes();

	String[] getColumns();
}
