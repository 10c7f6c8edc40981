/*
 * Builds the ordered list of sync tasks for one background run from flags in the context's key
 * map. Each flag whose value is "Y" adds one task wrapper, which carries a fixed label and one or
 * more plugin instances created by class name. The order of the checks below fixes the order of
 * the returned list.
 */
package nc.bs.gl.vouchersync;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.bs.framework.server.util.NewObjectService;
import nc.bs.pub.doubleu.DoubleUBackgroundWorkPlugin;
import nc.bs.pub.taskcenter.BgWorkingContext;
import nc.bs.pub.taskcenter.IBackgroundWorkPlugin;

public class BasePluginManager {
	
	
	/**
	 * Returns an empty list when no flag is "Y". String.valueOf turns a missing key into "null",
	 * so an absent flag counts as off instead of failing.
	 */
	public List<DoubleUBackgroundWorkPlugin> getPlugins(BgWorkingContext bgwc) {
		@SuppressWarnings("unchecked")
		Map<String, Object> params = bgwc.getKeyMap();

		List<DoubleUBackgroundWorkPlugin> plugins = new ArrayList<DoubleUBackgroundWorkPlugin>();
		
		if("Y".equals(String.valueOf(params.get("syncCurrtype")))){
			plugins.add(getBackgroundWorkPlugin("币种档案", bgwc,
					"nc.impl.sync.task.currtype.SyncCurrtype"));
		}
		if("Y".equals(String.valueOf(params.get("syncVouchertype")))){
			plugins.add(getBackgroundWorkPlugin("凭证类别档案", bgwc,
					"nc.impl.sync.task.vouchertype.SyncVouchertype"));
		}
		if("Y".equals(String.valueOf(params.get("syncBalatype")))){
			plugins.add(getBackgroundWorkPlugin("结算方式档案", bgwc,
				"nc.impl.sync.task.balatype.SyncBalatype"));
		}
		if("Y".equals(String.valueOf(params.get("syncBankdoc")))){
			plugins.add(getBackgroundWorkPlugin("银行档案", bgwc,
					"nc.impl.sync.task.bankdoc.SyncBankdoc"));
		}
		if("Y".equals(String.valueOf(params.get("syncDept")))){
			plugins.add(getBackgroundWorkPlugin("部门档案", bgwc, 
					"nc.impl.sync.task.dept.SyncDept"));
		}
		if("Y".equals(String.valueOf(params.get("syncPsncl")))){
			plugins.add(getBackgroundWorkPlugin("人员类别档案", bgwc,
							"nc.impl.sync.task.psncl.SyncPsncl"));
		}
		if("Y".equals(String.valueOf(params.get("syncPsndoc")))){
			plugins.add(getBackgroundWorkPlugin("人员档案", bgwc,
					"nc.impl.sync.task.psndoc.SyncPsndoc"));
		}
		if("Y".equals(String.valueOf(params.get("syncAreacl")))){
			plugins.add(getBackgroundWorkPlugin("地区分类档案", bgwc,
					"nc.impl.sync.task.custdoc.base.SyncCustAreaClass"));
		}
		// This task bundles two plugins into one wrapper, so both run under a single task name in
		// the order given.
		if("Y".equals(String.valueOf(params.get("syncCust")))){
			plugins.add(getBackgroundWorkPlugin("客商档案", bgwc,
					"nc.impl.sync.task.custdoc.cust.SyncCustdoc", "nc.impl.sync.task.custdoc.provider.SyncCumandoc"));
		}
		// The syncJobToDefdoc flag swaps the implementation class and adds no task. When it is
		// "Y", job types go to the parent-node plugin and jobs (below) go to the last-level-node
		// plugin.
		if("Y".equals(String.valueOf(params.get("syncJobtype")))){
			String pluginName = "nc.impl.sync.task.jobtype.SyncJobtype";
			if("Y".equals(String.valueOf(params.get("syncJobToDefdoc")))){
				pluginName = "nc.impl.sync.task.jobtype.SyncDefdocParentNode";
			}
			plugins.add(getBackgroundWorkPlugin("项目类型档案", bgwc, pluginName));
		}
		if("Y".equals(String.valueOf(params.get("syncJob")))){
			String pluginName = "nc.impl.sync.task.job.SyncJob";
			if("Y".equals(String.valueOf(params.get("syncJobToDefdoc")))){
				pluginName = "nc.impl.sync.task.job.SyncDefdocLastLevelNode";
			}
			plugins.add(getBackgroundWorkPlugin("项目档案", bgwc, pluginName));
		}
		// The parent-node plugin is listed before the last-level one, so parents are handled first
		// within this task.
		if("Y".equals(String.valueOf(params.get("syncCashflow")))){
			plugins.add(getBackgroundWorkPlugin("现金流量项目档案", bgwc,
						"nc.impl.sync.task.cashflow.SyncCashflowParentNode",
						"nc.impl.sync.task.cashflow.SyncCashflowLastLevelNode"));
		}
		if("Y".equals(String.valueOf(params.get("syncAccsubj")))){
			plugins.add(getBackgroundWorkPlugin("会计科目档案", bgwc, 
					"nc.impl.sync.task.accsubj.SyncAccsubj"));
		}
		return plugins;
	}
	
	
	/**
	 * Wraps every named plugin, in argument order, into one task that shares the task name and the
	 * context. Each class is created through NewObjectService under the "uapbd" module and cast to
	 * IBackgroundWorkPlugin, so a class that does not implement it fails here with a
	 * ClassCastException. With no names, the wrapper is returned holding no plugins.
	 */
	protected DoubleUBackgroundWorkPlugin getBackgroundWorkPlugin(String taskName,
			BgWorkingContext bgwc, String... pluginNames) {
		DoubleUBackgroundWorkPlugin vo = new DoubleUBackgroundWorkPlugin(taskName, bgwc);
		for(String pluginName : pluginNames){
			vo.addPlugin((IBackgroundWorkPlugin) NewObjectService.newInstance("uapbd", pluginName));
		}
		return vo;
	}

}
