// Stand-in for the platform class nc.vo.bd.CorpVO (outside this module).
package nc.vo.bd;

public class CorpVO implements java.io.Serializable {
}
