// Stand-in for the platform class nc.vo.bd.b02.AccsubjSimpleVO (outside this module).
package nc.vo.bd.b02;

/** An account subject as the range queries over several books return it. */
public class AccsubjSimpleVO extends AccsubjVO {
}
