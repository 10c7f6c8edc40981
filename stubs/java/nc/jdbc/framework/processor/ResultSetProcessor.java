// Stand-in for the platform class nc.jdbc.framework.processor.ResultSetProcessor (outside this module).
package nc.jdbc.framework.processor;

public class ResultSetProcessor implements java.io.Serializable {
}
