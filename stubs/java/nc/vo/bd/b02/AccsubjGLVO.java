// Stand-in for the platform class nc.vo.bd.b02.AccsubjGLVO (outside this module).
package nc.vo.bd.b02;

/** An account subject as the general ledger reads it. */
public class AccsubjGLVO extends AccsubjVO {
}
