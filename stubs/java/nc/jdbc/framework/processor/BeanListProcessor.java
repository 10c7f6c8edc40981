// Stand-in for the platform class nc.jdbc.framework.processor.BeanListProcessor (outside this module).
package nc.jdbc.framework.processor;

public class BeanListProcessor implements java.io.Serializable {
}
