/*
 * Declares one query from SimpleGlQueryVO to DetailBSVO rows, with no checked exception.
 */
package nc.itf.gl.query;

import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.gl.query.SimpleGlQueryVO;

/**
 * 辅助明细账查询服务
 */
public interface IAssDetailQuery {

	DetailBSVO[] getAssDetail(SimpleGlQueryVO simpleQueryVO);
}
