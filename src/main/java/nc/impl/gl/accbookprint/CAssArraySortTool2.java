package nc.impl.gl.accbookprint;

import nc.ui.glcom.balance.CAssSortTool;

/**
 * 按辅助核算数组排序的工具（服务端）
 */
public class CAssArraySortTool2 extends CAssSortTool {
}
