// Stand-in for the platform class nc.vo.bd.period.AccperiodVO (outside this module).
package nc.vo.bd.period;

public class AccperiodVO implements java.io.Serializable {
}
