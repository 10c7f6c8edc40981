package nc.ui.gl.asscompute;

import nc.ui.glcom.balance.CAssSortTool;

/**
 * 辅助核算数组排序工具：逐项比较两组辅助核算
 */
public class CAssArraySortTool extends CAssSortTool {
}
