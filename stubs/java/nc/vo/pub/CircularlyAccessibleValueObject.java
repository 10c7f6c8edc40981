// Stand-in for the platform class nc.vo.pub.CircularlyAccessibleValueObject (outside this module).
package nc.vo.pub;

public class CircularlyAccessibleValueObject implements java.io.Serializable {
}
