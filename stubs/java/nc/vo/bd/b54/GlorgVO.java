// Stand-in for the platform class nc.vo.bd.b54.GlorgVO (outside this module).
package nc.vo.bd.b54;

public class GlorgVO implements java.io.Serializable {
}
