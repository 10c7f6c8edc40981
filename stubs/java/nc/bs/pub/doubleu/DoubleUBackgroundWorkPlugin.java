// Stand-in for the sync module's task of several plug-ins run on one context (nc.bs.pub.doubleu.DoubleUBackgroundWorkPlugin).
package nc.bs.pub.doubleu;

import java.util.ArrayList;
import java.util.List;

import nc.bs.pub.taskcenter.BgWorkingContext;
import nc.bs.pub.taskcenter.IBackgroundWorkPlugin;

public class DoubleUBackgroundWorkPlugin {

	private String taskName;

	private BgWorkingContext bgwc;

	private List<IBackgroundWorkPlugin> plugins = new ArrayList<IBackgroundWorkPlugin>();

	public DoubleUBackgroundWorkPlugin(String taskName, BgWorkingContext bgwc) {
		this.taskName = taskName;
		this.bgwc = bgwc;
	}

	public void addPlugin(IBackgroundWorkPlugin plugin) {
		plugins.add(plugin);
	}

	public String getTaskName() {
		return taskName;
	}

	public BgWorkingContext getBgwc() {
		return bgwc;
	}

	public List<IBackgroundWorkPlugin> getPlugins() {
		return plugins;
	}
}
