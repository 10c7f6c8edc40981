package nc.vo.gl.glreporttools;

/**
 * The report parameter positions under the name the formula and drill-down classes import; they
 * are those of nc.vo.gl.glreport.publictool.PrepareParameterForReport.
 */
public class PrepareParameterForReport extends nc.vo.gl.glreport.publictool.PrepareParameterForReport {
}
