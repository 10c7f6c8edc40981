// Stand-in for the platform class nc.itf.fi.pub.Currency (outside this module).
package nc.itf.fi.pub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nc.bs.bd.BDQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b21.CurrinfoVO;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/** Currencies (bd_currtype), the corp's exchange settings between two currencies (bd_currinfo) and their rates (bd_currrate). */
public class Currency implements java.io.Serializable {

	/** All currencies; the corp is not a filter, currencies are shared by the group. */
	public static CurrtypeVO[] queryAll(String pk_corp) throws BusinessException {
		return BDQuery.query(CurrtypeVO.class, "select * from bd_currtype order by currtypecode");
	}

	public static CurrtypeVO getCurrInfo(String pk_currtype) throws BusinessException {
		return BDQuery.first(CurrtypeVO.class, "select * from bd_currtype where pk_currtype = ?", pk_currtype);
	}

	/** Currencies whose set code and name equal the condition's. */
	public static CurrtypeVO[] queryCurrencyByVO(CurrtypeVO condition, Boolean isAnd) throws BusinessException {
		StringBuilder where = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		String op = isAnd == null || isAnd.booleanValue() ? " and " : " or ";
		if (condition.getCurrtypecode() != null) {
			where.append("currtypecode = ?");
			params.add(condition.getCurrtypecode());
		}
		if (condition.getCurrtypename() != null) {
			where.append(where.length() == 0 ? "" : op).append("currtypename = ?");
			params.add(condition.getCurrtypename());
		}
		return BDQuery.query(CurrtypeVO.class, "select * from bd_currtype" + (where.length() == 0 ? "" : " where " + where)
				+ " order by currtypecode", params.toArray());
	}

	public static int getCurrDigit(String pk_currtype) throws BusinessException {
		CurrtypeVO vo = getCurrInfo(pk_currtype);
		if (vo == null || vo.getCurrdigit() == null)
			throw new BusinessException(pk_currtype);
		return vo.getCurrdigit().intValue();
	}

	/** The corp's local currency: the main currency of its default book. */
	public static String getLocalCurrPK(String pk_corp) throws BusinessException {
		String pk_glorgbook = BDGLOrgBookAccessor.getDefaultPk_GLOrgBook(pk_corp);
		GlbookVO book = pk_glorgbook == null ? null : BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook);
		return book == null ? null : book.getPk_main_currtype();
	}

	public static CurrinfoVO getCurrRateInfo(String pk_corp, String pk_currtype, String pk_oppcurrtype) throws BusinessException {
		return BDQuery.first(CurrinfoVO.class, "select * from bd_currinfo where pk_corp = ? and pk_currtype = ? and oppcurrtype = ?",
				pk_corp, pk_currtype, pk_oppcurrtype);
	}

	public static int getRateDigit(String pk_corp, String pk_currtype, String pk_oppcurrtype) throws BusinessException {
		CurrinfoVO info = getCurrRateInfo(pk_corp, pk_currtype, pk_oppcurrtype);
		if (info == null || info.getRatedigit() == null)
			throw new BusinessException(pk_currtype + "/" + pk_oppcurrtype);
		return info.getRatedigit().intValue();
	}

	/** Rate digits from the book's main currency to the currency, in the book's corp. */
	public static int getRateDigit(String pk_glorgbook, String pk_currtype) throws BusinessException {
		GlbookVO book = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbook);
		return getRateDigit(BDGLOrgBookAccessor.getPk_corp(pk_glorgbook), pk_currtype, book == null ? null : book.getPk_main_currtype());
	}

	/** The latest rate dated on or before the date. */
	public static UFDouble getRate(String pk_corp, String pk_currtype, String pk_oppcurrtype, String date) throws BusinessException {
		List<Map<String, Object>> rows = BDQuery.rows("select top 1 r.rate from bd_currrate r join bd_currinfo i on r.pk_currinfo = i.pk_currinfo"
				+ " where i.pk_corp = ? and i.pk_currtype = ? and i.oppcurrtype = ? and r.ratedate <= ? order by r.ratedate desc",
				pk_corp, pk_currtype, pk_oppcurrtype, date);
		if (rows.isEmpty() || rows.get(0).get("rate") == null)
			throw new BusinessException(pk_currtype + "/" + pk_oppcurrtype + " " + date);
		try {
			return (UFDouble) BDQuery.convert(rows.get(0).get("rate"), UFDouble.class);
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
	}
}
