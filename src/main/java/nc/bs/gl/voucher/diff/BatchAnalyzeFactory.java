/*
 * Maps each batch analysis mode name to a strategy instance that the static block creates once and
 * that all callers share; getAutoAnalyze returns null for a name that is not registered.
 */
package nc.bs.gl.voucher.diff;

import java.util.HashMap;
import java.util.Map;

public class BatchAnalyzeFactory {
	static Map<String,IBatchAutoAnalyze> analyzeMap =new HashMap<String,IBatchAutoAnalyze>();
	 static {
		 analyzeMap.put("各分录单独分析直接计入各分录",new ServerEveryDetailAnalyze());
		 analyzeMap.put("分析为对应分录，按财务方匹配",new ServerEveryDetailCrossAnalyze());
		 analyzeMap.put("分析为对应分录，按预算方匹配",new ServerEveryDetailCrossAnalyzeYS());
		 analyzeMap.put("差异汇总后分析按金额比例计入",new ServerSumDetailRatioAnalyze());
		 analyzeMap.put("差异汇总后分析计入最大额分录",new ServerSumDetailMaxAnalyze());
	 }
	 public static IBatchAutoAnalyze getAutoAnalyze(String type){
		 return analyzeMap.get(type);
	 }
}
