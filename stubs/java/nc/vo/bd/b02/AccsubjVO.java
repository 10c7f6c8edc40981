// Stand-in for the platform class nc.vo.bd.b02.AccsubjVO (outside this module).
package nc.vo.bd.b02;

public class AccsubjVO implements java.io.Serializable {
}
