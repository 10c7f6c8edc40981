package nc.bs.gl.formulaexecute;

import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * 修正取数查询条件中的辅助信息：公式给出的单个档案带入其下级档案，
 * 余额查询按编码列表取本级及下级档案的数据。
 */
public class GlTransQueryVOTool {

	/**
	 * A single value (no % and no comma in its code) becomes the list of its code and the codes of
	 * the documents under it in the corp of queryvo.getPk_corp()[0]. Other conditions stay.
	 */
	public void getQueryvoWithSubDocs(GlQueryVO queryvo) throws Exception {
		AssVO[] assvos = queryvo.getAssVos();
		if (assvos == null)
			return;
		String pk_corp = queryvo.getPk_corp() == null || queryvo.getPk_corp().length == 0 ? null : queryvo.getPk_corp()[0];
		for (int i = 0; i < assvos.length; i++) {
			String pk = assvos[i].getPk_Checkvalue();
			String code = assvos[i].getCheckvaluecode();
			if (pk == null || code == null || code.indexOf("%") >= 0 || code.indexOf(",") >= 0)
				continue;
			BddataVO[] subs = AccessorManager.getAccessor(assvos[i].getPk_Checktype(), pk_corp).getChildDocsByHierarchy(pk);
			if (subs == null || subs.length == 0)
				continue;
			StringBuffer codes = new StringBuffer(code);
			StringBuffer pks = new StringBuffer(pk);
			for (int j = 0; j < subs.length; j++) {
				codes.append(",").append(subs[j].getCode());
				pks.append(",").append(subs[j].getPk());
			}
			assvos[i].setCheckvaluecode(codes.toString());
			assvos[i].setPk_Checkvalue(pks.toString());
		}
	}
}
