/*
 * Overrides getPlugins so the task runs BasePluginManager's plug-ins first and then up to two
 * named wrappers, each holding one sync step.
 */
package nc.bs.gl.vouchersync;

import java.util.List;
import java.util.Map;

import nc.bs.pub.doubleu.DoubleUBackgroundWorkPlugin;
import nc.bs.pub.taskcenter.BgWorkingContext;

/**
 * 双U融合后台任务：按任务参数同步基础档案，再同步期初余额（syncInitBalance）和凭证（syncVoucher）
 */
public class SyncBaseVoucherFromU8Plugin extends SyncBaseVoucherFromU8 {

	@Override
	protected List<DoubleUBackgroundWorkPlugin> getPlugins(BgWorkingContext bgwc) {
		List<DoubleUBackgroundWorkPlugin> plugins = new BasePluginManager().getPlugins(bgwc);
		Map<String, Object> params = bgwc.getKeyMap();
		// String.valueOf makes a missing parameter "null", so only the exact text Y switches a
		// step on; Boolean true or a lowercase y does not.
		if ("Y".equals(String.valueOf(params.get("syncInitBalance")))) {
			DoubleUBackgroundWorkPlugin plugin = new DoubleUBackgroundWorkPlugin("期初余额", bgwc);
			plugin.addPlugin(new SyncInitBalance());
			plugins.add(plugin);
		}
		if ("Y".equals(String.valueOf(params.get("syncVoucher")))) {
			DoubleUBackgroundWorkPlugin plugin = new DoubleUBackgroundWorkPlugin("凭证", bgwc);
			plugin.addPlugin(new SyncVoucherFromU8());
			plugins.add(plugin);
		}
		return plugins;
	}

}
