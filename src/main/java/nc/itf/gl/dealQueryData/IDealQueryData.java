/*
 * Declares one fetch for an ExportConditionVO that returns an untyped List, which the
 * audit-package interface of the same name inherits.
 */
package nc.itf.gl.dealQueryData;

import java.util.List;

import nc.vo.gl.GBExportVO.ExportConditionVO;

/**
 * 按导出条件取一类总账导出记录
 */
public interface IDealQueryData {

	public List<?> getQueryData(ExportConditionVO conditionVO) throws Exception;

}
