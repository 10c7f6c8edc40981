// Stand-in for the platform class nc.vo.diffanalysis.DiffanalysisVO (outside this module).
package nc.vo.diffanalysis;

public class DiffanalysisVO implements java.io.Serializable {
}
