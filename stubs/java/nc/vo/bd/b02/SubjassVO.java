// Stand-in for the platform class nc.vo.bd.b02.SubjassVO (outside this module).
package nc.vo.bd.b02;

public class SubjassVO implements java.io.Serializable {
}
