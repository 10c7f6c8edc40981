// Stand-in for the report tool's drill-down plug-in interface (nc.vo.fi.uforeport.INCTraceFuncDetail): what a cell's function links to.
package nc.vo.fi.uforeport;

import java.util.List;
import java.util.Map;

public interface INCTraceFuncDetail {

	boolean isTraceable(String strFuncName);

	String getReportID(String strFuncName);

	Map<String, List<String>> getTraceValue(String strFuncName, String strParam);
}
