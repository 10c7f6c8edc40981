/*
 * Row keys a print data source exposes, so the printing helpers can find the auxiliary, subject
 * code and subject name columns.
 */
package nc.impl.gl.accbookprint.assDetailEle;

/**
 * 辅助明细账打印行中辅助核算、科目编码、科目名称所在的键
 */
public interface IColIndexEle {

	int getAssVOIndex();

	int getSubjCodeIndex();

	int getSubjNameIndex();
}
