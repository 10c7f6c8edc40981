// Stand-in for the platform class nc.jdbc.framework.processor.ColumnListProcessor (outside this module).
package nc.jdbc.framework.processor;

public class ColumnListProcessor implements java.io.Serializable {
}
