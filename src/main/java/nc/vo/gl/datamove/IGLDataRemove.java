/*
 * Contract for a data move plugin. beforeMove and move take the same history tables, the two
 * dimension arrays and a remove flag; afterMove takes no arguments.
 */
package nc.vo.gl.datamove;

import nc.vo.dum.pub.DumResult;
import nc.vo.pub.BusinessException;

/**
 * 数据转移插件：把业务表（getBusiTables）的数据在当前表和历史表之间移动。
 */
public interface IGLDataRemove {
	public String[] getBusiTables();

	public DumResult beforeMove(String[] histables, String[] pk_dimension, String[] dimension, boolean isRemove)
			throws BusinessException;

	public RemoveResultVO move(String[] histables, String[] pk_dimension, String[] dimension, boolean isRemove)
			throws BusinessException;

	public void afterMove() throws BusinessException;
}
