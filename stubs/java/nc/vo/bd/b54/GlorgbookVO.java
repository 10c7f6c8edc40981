// Stand-in for the platform class nc.vo.bd.b54.GlorgbookVO (outside this module).
package nc.vo.bd.b54;

public class GlorgbookVO implements java.io.Serializable {
}
