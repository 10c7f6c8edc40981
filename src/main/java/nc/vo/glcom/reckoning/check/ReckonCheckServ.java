/*
 * Before settling, checks that every other product in use by the book's company has been settled
 * up to the current period. Each lagging product becomes a report row. The answer is recorded on
 * the ResultVO, and both are returned in a map.
 */
package nc.vo.glcom.reckoning.check;

import java.util.HashMap;
import java.util.Vector;

import nc.bs.glcom.reckoning.InUseProductBO;
import nc.bs.sm.createcorp.CreatecorpDMO;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.glcom.reckoning.InUseProductVO;
import nc.vo.glcom.reckoning.ResultVO;
import nc.vo.glcom.reckoning.monthlyReportVO;
import nc.vo.pub.BusinessException;

/**
 * 结账前检查：本公司已启用的其他模块是否已结到当前结账期间。
 */
public class ReckonCheckServ {

	/**
	 * These are the map keys of the otherSystems result: one for the updated ResultVO and one for
	 * the monthlyReportVO array.
	 */
	public static final String RESULTVO = "RESULTVO";

	public static final String MONTHLYREPOERTVOS = "MONTHLYREPOERTVOS";

	/**
	 * 未结到当前结账年月的模块各列一行（第二列为模块名称），结果VO记录是否有这样的模块
	 */
	public HashMap otherSystems(ResultVO resultVo) throws BusinessException {
		String pk_corp = BDGLOrgBookAccessor.getPk_corp(resultVo.getPk_glorgbook());
		String present = resultVo.getPresentYear() + resultVo.getPresentMonth();
		Vector v = new Vector();
		try {
			InUseProductVO[] products = new InUseProductBO().queryAll(pk_corp);
			CreatecorpDMO dmo = new CreatecorpDMO();
			for (int i = 0; i < products.length; i++) {
				// ModuleVOs maps code 2002 to GL; it is skipped so that only the other modules are
				// checked.
				if ("2002".equals(products[i].getCode()))
					continue;
				String[] settled = dmo.querySettledPeriod(pk_corp, products[i].getCode());
				// A product with no settled period counts as lagging. Otherwise the joined year
				// and period are compared as text with the present period, and a lower value puts
				// the product on the list.
				if (settled == null || (settled[0] + settled[1]).compareTo(present) < 0) {
					monthlyReportVO row = new monthlyReportVO();
					row.setStrRowTwo(products[i].getName());
					v.addElement(row);
				}
			}
		} catch (BusinessException e) {
			throw e;
		} catch (Exception e) {
			// Any other exception becomes a BusinessException that keeps only the message.
			throw new BusinessException(e.getMessage());
		}
		monthlyReportVO[] rows = new monthlyReportVO[v.size()];
		v.copyInto(rows);
		resultVo.setIsHasOrtherUnSettled(rows.length > 0);
		HashMap map = new HashMap();
		map.put(RESULTVO, resultVo);
		map.put(MONTHLYREPOERTVOS, rows);
		return map;
	}
}
