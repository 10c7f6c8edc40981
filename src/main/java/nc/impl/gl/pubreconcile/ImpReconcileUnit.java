/*
 * Loads the rule rows with useflag 'Y' and a null or zero dr, then fetches each rule's sub rows by
 * its key in a parameterised query and attaches them as an array.
 */
package nc.impl.gl.pubreconcile;

import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.itf.gl.pubreconcile.IReconcileUnit;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.gl.pubreconcile.ReconcileunitVO;
import nc.vo.gl.pubreconcile.ReconcileunitsubVO;
import nc.vo.pub.BusinessException;

/**
 * 启用的对方单位规则（gl_reconcileunit）及其各账簿的编码（gl_reconcileunitsub）。
 */
public class ImpReconcileUnit implements IReconcileUnit {

	public ReconcileunitVO[] queryUsableAll() throws BusinessException {
		BaseDAO dao = new BaseDAO();
		ReconcileunitVO[] units = (ReconcileunitVO[]) dao.queryVOs(ReconcileunitVO.class, "useflag = 'Y' and isnull(dr,0) = 0");
		// One sub query runs per rule, so n rules take n + 1 database calls; the sub rows are read
		// without a dr filter.
		for (int i = 0; i < units.length; i++) {
			SQLParameter param = new SQLParameter();
			param.addParam(units[i].getPk_reconcileunit());
			List subs = (List) dao.executeQuery("select * from gl_reconcileunitsub where pk_reconcileunit = ?", param,
					new BeanListProcessor(ReconcileunitsubVO.class));
			units[i].setSubvos((ReconcileunitsubVO[]) subs.toArray(new ReconcileunitsubVO[subs.size()]));
		}
		return units;
	}
}
