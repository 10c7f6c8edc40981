// Stand-in for the platform class nc.jdbc.framework.processor.ArrayListProcessor (outside this module).
package nc.jdbc.framework.processor;

public class ArrayListProcessor implements java.io.Serializable {
}
