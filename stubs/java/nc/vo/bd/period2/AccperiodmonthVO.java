// Stand-in for the platform class nc.vo.bd.period2.AccperiodmonthVO (outside this module).
package nc.vo.bd.period2;

public class AccperiodmonthVO implements java.io.Serializable {
}
