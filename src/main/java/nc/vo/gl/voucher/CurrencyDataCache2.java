/*
 * Caches currency types in static maps shared by every instance, including those made by
 * newInstance. datacache groups currency arrays by a data-source key and then by company.
 * setDataCache also indexes each currency by its primary key in pk_datacache, which the
 * single-currency getters read. A currency missing from that index is taken from a direct database
 * query, or from the remote Currency service when that yields nothing. Rate lookups go straight to
 * the Currency service each time. Most lookup failures are printed or logged and give null, or
 * zero for a rate, instead of propagating.
 */
package nc.vo.gl.voucher;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.uap.bd.currtype.ICurrtype;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.ui.dbcache.DBCacheFacade;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b21.CurrinfoVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

import org.apache.commons.lang.SystemUtils;

/**
 * 币种信息缓存类
 **/
public class CurrencyDataCache2 {

	public static CurrencyDataCache2 instance = new CurrencyDataCache2();

	private static HashMap datacache = new HashMap();

	private static HashMap pk_datacache = new HashMap();

	private static HashMap curratecache = new HashMap();

	private static HashMap currencyvocache = new HashMap();


	public void clear() {
		datacache.clear();
		pk_datacache.clear();
		curratecache.clear();
		currencyvocache.clear();
	}
	/**
	 * Not cached: the Currency service is queried on every call, and a BusinessException leaves
	 * the result null.
	 */
	public CurrtypeVO[] getCurrencyVOBypkCorp(String pk_corp) {
		CurrtypeVO[] tempvos = null;
		try {
			tempvos = nc.itf.fi.pub.Currency.queryAll(pk_corp);
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		return tempvos;
	}
	public CurrtypeVO getCurrtypeBypk(String pk_corp, String pk_currtype) {
		if (pk_currtype == null) {
			return null;
		}
		// On a miss, all currencies of the company are loaded and indexed, then the index is read
		// again. A key not in that company's list still returns null.
		CurrtypeVO tempvos = (CurrtypeVO) (pk_datacache.get(pk_currtype));
		if (tempvos == null) {
			try {
				// The loaded list is stored under this fixed data-source key, not under the login
				// account code used by getCurrtypeBypkCorp.
				String ds = "U8cloud";
				CurrtypeVO[] vos = nc.itf.fi.pub.Currency.queryAll(pk_corp);
				this.setDataCache(ds, pk_corp, vos);
			} catch (BusinessException e) {
				e.printStackTrace();
			}
		}
		tempvos = (CurrtypeVO) (pk_datacache.get(pk_currtype));
		return tempvos;
	}

	public CurrtypeVO getCurrtypeBypk(String pk_currtype) {
		if (pk_currtype == null) {
			return null;
		}
		CurrtypeVO tempvo = (CurrtypeVO) (pk_datacache.get(pk_currtype));
		if (tempvo == null) {
			// 先直接查询数据库，查不到再调用远程服务
			tempvo = getCurrtypeVO(pk_currtype);
			if (tempvo != null) {
				pk_datacache.put(pk_currtype, tempvo);
				return tempvo;
			} else {
				try {
					// Remote fallback. Its result is put into the index even when null, and a null
					// entry reads as a miss on the next call.
					tempvo = nc.itf.fi.pub.Currency.getCurrInfo(pk_currtype);
					pk_datacache.put(pk_currtype, tempvo);
				} catch (BusinessException e) {
					Logger.error(e);
				}
			}
		}
		return tempvo;
	}

	public CurrtypeVO[] getCurrtypeBypkCorp(String pk_corp) {
		// The data-source key is the client login account code, so this method needs
		// ClientEnvironment to hold a logged-in account.
		String ds = ClientEnvironment.getInstance().getAccount()
				.getAccountCode();
		HashMap map = (HashMap) datacache.get(ds);
		CurrtypeVO[] tempvos = null;
		// With no map for this account, the full list is queried and cached. If the account's map
		// exists but lacks this company, the list is queried without being stored.
		if (map == null) {
			try {
				ICurrtype ibdcurrtype = (ICurrtype) NCLocator.getInstance()
						.lookup(ICurrtype.class.getName());
				tempvos = ibdcurrtype.queryAllCurrtypeVO(pk_corp);
				this.setDataCache(ds, pk_corp, tempvos);
			} catch (BusinessException e) {
				e.printStackTrace();
			}
		} else {
			tempvos = (CurrtypeVO[]) (CurrtypeVO[]) map.get(pk_corp);
			if (tempvos == null) {
				try {
					ICurrtype ibdcurrtype = (ICurrtype) NCLocator.getInstance()
							.lookup(ICurrtype.class.getName());
					tempvos = ibdcurrtype.queryAllCurrtypeVO(pk_corp);
				} catch (BusinessException e) {
					e.printStackTrace();
				}
			}
		}
		return tempvos;
	}

	private HashMap getDatacache() {
		if (datacache == null) {
			datacache = new HashMap();
		}
		return datacache;
	}

	/**
	 * 返回缓存控制类的实例
	 */
	public static CurrencyDataCache2 getInstance() {
		return instance;
	}
	
	/**
	 * Replaces the shared instance. Because the maps are static, the new instance sees the same
	 * cached data.
	 */
	public static CurrencyDataCache2 newInstance() {
		instance = new CurrencyDataCache2();
		return instance;
	}

	public void setDataCache(String ds, String pk_corp, CurrtypeVO[] vos) {
		// The per-source map is created even for a null or empty list, so datacache gains the key
		// while neither map gains entries.
		HashMap map = (HashMap) datacache.get(ds);
		if (map == null) {
			map = new HashMap();
			datacache.put(ds, map);
		}
		if (vos == null || vos.length == 0) {
			return;
		}
		map.put(pk_corp, vos);
		for (int i = 0; i < vos.length; i++) {
			pk_datacache.put(vos[i].getPrimaryKey(), vos[i]);
		}
	}

	/**
	 * 说明：获取指定币种在指定公司下的指定日期的汇率
	 */
	public UFDouble getCurrrate(String pk_corp, String pk_currtype,
			String pk_oppcurrtype, String date) {
		try {
			return nc.itf.fi.pub.Currency.getRate(pk_corp, pk_currtype,
					pk_oppcurrtype, date);
		} catch (Exception e) {
			// Any failure gives a rate of 0, which callers can't tell apart from a real zero rate.
			return new UFDouble(0);
		}
	}

	/**
	 * 说明：获取汇率信息
	 */
	public CurrinfoVO getCurrVO(String pk_corp, String pk_currtype,
			String pk_oppcurrtype) {
		try {
			return nc.itf.fi.pub.Currency.getCurrRateInfo(pk_corp, pk_currtype,
					pk_oppcurrtype);
		} catch (Exception e) {
			return null;
		}
	}
	/**
	 * 直接查询数据库获取币种信息
	 * @param pk_currtype
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public CurrtypeVO getCurrtypeVO(String pk_currtype) {
		// Linux/Unix 下不直接查询数据库
		if (SystemUtils.IS_OS_LINUX || SystemUtils.IS_OS_UNIX) {
			// Returning null here sends getCurrtypeBypk(String) on to the remote service.
			return null;
		}
		// Single quotes in the key are doubled so the value stays inside the SQL string literal;
		// for example, a'b becomes a''b.
		String sql = "select currdigit,currtypecode,currtypename from bd_currtype where pk_currtype = '"
				+ (pk_currtype == null ? null : pk_currtype.replace("'", "''")) + "'";
		CurrtypeVO vo = null;
		vo = (CurrtypeVO) DBCacheFacade.runQuery(sql,
				new ResultSetProcessor() {

					private static final long serialVersionUID = 8007457532535440744L;

					@SuppressWarnings("deprecation")
					public Object handleResultSet(ResultSet rs) throws SQLException {
						CurrtypeVO currvo = null;
						try {
							// Only the first row is read. Columns are taken by position in the
							// select order: 1 currdigit, 2 currtypecode, 3 currtypename.
							if (rs.next()) {
								currvo=new CurrtypeVO();
								currvo.setCurrtypename(rs.getString(3));
								currvo.setCurrdigit(rs.getInt(1));
								currvo.setCurrtypecode(rs.getString(2));
							}
						} finally {
							if (rs != null) {
								rs.close();
							}
						}
						return currvo;
					}
				}, true);
		if (vo != null) {
			// The query does not select the key, so it is set from the argument.
			vo.setPrimaryKey(pk_currtype);
		}
		return vo;

	}


}
