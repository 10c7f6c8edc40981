/*
 * Supplies auxiliary detail ledger data by looking up the remote query service on each call and
 * passing it the query VO wrapped in a SimpleGlQueryVO. It registers no bill info.
 */
package nc.impl.gl.accbookprint.assDetailEle;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.itf.gl.query.IAssDetailQuery;
import nc.vo.gl.query.SimpleGlQueryVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * 辅助明细账模型：经辅助明细查询服务取数
 */
public class AssDetailQueryModel implements IBillModel {

	public Object dealQuery(GlQueryVO queryVo) throws Exception {
		IAssDetailQuery query = (IAssDetailQuery) NCLocator.getInstance().lookup(IAssDetailQuery.class.getName());
		return query.getAssDetail(new SimpleGlQueryVO(queryVo));
	}

	public void addBillInfo(IBillInfo infoCenter) {
	}
}
