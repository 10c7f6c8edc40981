package nc.vo.gl.glreporttools;

/**
 * The GL function groups under the name the drill-down imports; they are those of
 * nc.bs.gl.formula.FunctionType.
 */
public class FunctionType extends nc.bs.gl.formula.FunctionType {
}
