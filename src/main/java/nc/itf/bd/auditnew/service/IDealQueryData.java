package nc.itf.bd.auditnew.service;

/**
 * 按导出条件取一类总账导出记录
 */
public interface IDealQueryData extends nc.itf.gl.dealQueryData.IDealQueryData {

}
