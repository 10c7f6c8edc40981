/*
 * Rewrites the stored codes and names of auxiliary accounting values so they match the current
 * base-document tables. refreshCodeName gets UPDATE statements from getRefreshFreevalueSqls and
 * getRefreshFixFreevalueSqls, which read bd_bdinfo metadata through SingleTabDMO and turn it into
 * SQL with the private builders. It then passes the combined list to SingleTabDMO.execute in one
 * call. FreeValueSqlEnum ties the SELECT column order to the JDBC indexes the DMO reads, and the
 * database type read in the constructor picks the trim syntax in the generated comparisons.
 */
package nc.bs.glcom.ass.update;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.NamingException;

import nc.bs.logging.Logger;
import nc.vo.gl.glreport.publictool.GlTools;
import nc.vo.gl.glreport.publictool.TimeConsumeSumTools;
import nc.vo.pub.BusinessException;

public class FreeValueUpdateBO
{
	public FreeValueUpdateBO()
	{
		try
		{
			// If the naming lookup fails, the error is only logged and dbType keeps its default of
			// 0, which sends the comparisons down the ltrim/rtrim branch.
			dbType = (new SingleTabDMO()).getDatabaseType();
		}
		catch (NamingException e)
		{
			Logger.error(e.getMessage(), e);
		}
	}

	public void refreshCodeName() throws BusinessException
	{
		TimeConsumeSumTools.getInstance().start();
		Logger.info("开始刷新辅助核算表的编码和名称+++++++++++++++");
		// The gl_freevalue statements are queued before the gl_fixtmpfreevalue ones and run in
		// that order; either array may be null or empty and then adds nothing.
		ArrayList<String> list = new ArrayList<String>();
		String[] freevaluesqls = getRefreshFreevalueSqls();
		String[] fixFreevalueSqls = getRefreshFixFreevalueSqls();
		if (null != freevaluesqls && freevaluesqls.length > 0)
		{
			for (String str : freevaluesqls)
			{
				list.add(str);
			}
		}
		if (null != fixFreevalueSqls && fixFreevalueSqls.length > 0)
		{
			for (String str : fixFreevalueSqls)
			{
				list.add(str);
			}
		}
		String[] sqls = new String[list.size()];
		list.toArray(sqls);
		try
		{
			// SQL and naming failures are logged and rethrown as BusinessException, so the closing
			// timer call and log line run only when every statement succeeds.
			SingleTabDMO dmo = new SingleTabDMO();
			dmo.execute(sqls);
		}
		catch (NamingException e)
		{
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e);
		}
		catch (SQLException e)
		{
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e);
		}
		TimeConsumeSumTools.getInstance().end("刷新辅助核算表的编码和名称");
		Logger.info("刷新辅助核算表的编码和名称完毕+++++++++++++++");
	}

	public static enum FreeValueSqlEnum
	{
		/**
		 * Constant order must match the column order of the SELECTs below, because getSqlIndex
		 * derives the JDBC column index from the ordinal; checkvalue, eighth, maps to column 8,
		 * which only getFixSql supplies as gl_optimization.para2.
		 */
		basedoctablename, basedoctablepkname, codefieldname, namefieldname, tablename, tablepkname, pk_bdinfo, checkvalue;

		public static String getSql()
		{
			StringBuilder content = new StringBuilder();
			content.append("SELECT basedoctablename, basedoctablepkname, codefieldname, namefieldname, ");
			content.append("       tablename, tablepkname, pk_bdinfo ");
			content.append("  FROM bd_bdinfo ");
			content.append(" WHERE pk_bdinfo IN (SELECT DISTINCT (checktype) ");
			content.append("                                FROM gl_freevalue) ");
			return content.toString();
		}

		public int getSqlIndex()
		{
			// JDBC columns start at 1, so basedoctablename (ordinal 0) reads column 1 and
			// pk_bdinfo (ordinal 6) reads column 7.
			int result = ordinal() + 1;
			return result;
		}

		public static String getFixSql()
		{
			StringBuilder content = new StringBuilder();
			content.append("SELECT basedoctablename, basedoctablepkname, codefieldname, namefieldname, ");
			content.append("       tablename, tablepkname, pk_bdinfo, gl_optimization.para2 ");
			// The inner join yields one row per matching gl_optimization entry, and para2 is later
			// read as the checkvalue column name that getFieldNum works on.
			content.append("  FROM bd_bdinfo INNER JOIN gl_optimization ");
			content.append("       ON bd_bdinfo.pk_bdinfo = gl_optimization.para1 ");
			return content.toString();
		}
	}

	private int dbType;

	/**
	 * Builds a correlated scalar subquery that returns the code column (iscode) or the name column
	 * of the base-document row whose key equals the outer row's stored value:
	 * gl_freevalue.checkvalue, or gl_fixtmpfreevalue.def plus the field number when isfix. The
	 * table falls back to tablename when basedoctablename is blank, and the key column falls back
	 * to tablepkname on its own test; with checkvalue "checkvalue3" and isfix the join reads
	 * <table>.<pk>=gl_fixtmpfreevalue.def3.
	 */
	private String getCodeNameSqlByBdinfovo(BdInfoVO vo, boolean iscode, boolean isfix)
	{
		StringBuilder content = new StringBuilder();
		content.append(" select distinct ").append(iscode ? vo.getCodefieldname() : vo.getNamefieldname()).append(
				"  from ");

		String table = "";
		if (null != vo.getBasedoctablename() && vo.getBasedoctablename().trim().length() != 0)
		{
			table = vo.getBasedoctablename();
		}
		else
		{
			table = vo.getTablename();
		}
		content.append(table);
		content.append(" where  ");
		if (null != vo.getBasedoctablepkname() && vo.getBasedoctablepkname().trim().length() != 0)
		{
			content.append(table).append(".").append(vo.getBasedoctablepkname()).append(
					isfix ? "=gl_fixtmpfreevalue.def" + vo.getFieldNum() : "=gl_freevalue.checkvalue");
		}
		else
		{
			content.append(table).append(".").append(vo.getTablepkname()).append(
					isfix ? "=gl_fixtmpfreevalue.def" + vo.getFieldNum() : "=gl_freevalue.checkvalue");
		}
		return content.toString();
	}

	private String getExistCodeNameSqlByBdinfovo(BdInfoVO vo, boolean isfix)
	{
		// Uses the same FROM and join as getCodeNameSqlByBdinfovo, so the EXISTS test looks at the
		// same base-document row that the SET subquery reads.
		StringBuilder content = new StringBuilder();
		content.append(" select 1 ");

		content.append("  from ");

		String table = "";
		if (null != vo.getBasedoctablename() && vo.getBasedoctablename().trim().length() != 0)
		{
			table = vo.getBasedoctablename();
		}
		else
		{
			table = vo.getTablename();
		}
		content.append(table);
		content.append(" where  ");
		if (null != vo.getBasedoctablepkname() && vo.getBasedoctablepkname().trim().length() != 0)
		{
			content.append(table).append(".").append(vo.getBasedoctablepkname()).append(
					isfix ? "=gl_fixtmpfreevalue.def" + vo.getFieldNum() : "=gl_freevalue.checkvalue");
		}
		else
		{
			content.append(table).append(".").append(vo.getTablepkname()).append(
					isfix ? "=gl_fixtmpfreevalue.def" + vo.getFieldNum() : "=gl_freevalue.checkvalue");
		}
		// The extra condition makes EXISTS true only when the stored value differs from the base
		// document after trimming: the fix variant compares code<N> with the code column, the
		// other compares valuecode or valuename. When getDbType() returns 1 a single trim() is
		// emitted, otherwise nested ltrim(rtrim()).
		if (isfix)
		{
			if (getDbType() == 1)
			{
				content.append(" and  ( ").append("trim(gl_fixtmpfreevalue.code").append(vo.getFieldNum()).append(")<>trim(").append(
						vo.getCodefieldname()).append(")  )");
			}
			else
			{
				content.append(" and  ( ").append("lTRIM (rtrim(gl_fixtmpfreevalue.code").append(vo.getFieldNum()).append("))<>lTRIM (rtrim(").append(
						vo.getCodefieldname()).append("))  )");
			}

		}
		else
		{
			if (getDbType() == 1)
			{
				content.append(" and  ( ").append("trim(gl_freevalue.valuecode)<>trim(").append(vo.getCodefieldname()).append(")  or trim(gl_freevalue.valuename) <> trim(").append(
						vo.getNamefieldname()).append(")   )");
			}
			else
			{
				content.append(" and  ( ").append("lTRIM (rtrim(gl_freevalue.valuecode))<>lTRIM (rtrim(").append(
						vo.getCodefieldname()).append("))  or lTRIM (rtrim(gl_freevalue.valuename)) <> lTRIM (rtrim(").append(
						vo.getNamefieldname()).append("))   )");
			}

		}

		return content.toString();
	}

	private String genFixSqlByBdinfovos(BdInfoVO vo)
	{
		if (null == vo)
		{
			return "";
		}
		StringBuilder content = new StringBuilder();

		content.append(" UPDATE gl_fixtmpfreevalue ");
		// Only the code column is refreshed in the fix table; the column suffix comes from the
		// checkvalue name read from gl_optimization.para2.
		content.append("   SET code").append(vo.getFieldNum().trim()).append(" =(  ").append(
				getCodeNameSqlByBdinfovo(vo, true, true)).append(" )");

		// Rows whose def column holds either N/A marker are skipped, and the EXISTS clause keeps
		// rows with no matching base-document row from being set to null by an empty subquery.
		content.append(" WHERE gl_fixtmpfreevalue.def").append(vo.getFieldNum().trim()).append(" <> 'NN/A' ");
		content.append(" and  gl_fixtmpfreevalue.def").append(vo.getFieldNum().trim()).append(" <> 'N/A' ");

		content.append("   AND EXISTS (").append(getExistCodeNameSqlByBdinfovo(vo, true)).append("  ) ");
		return content.toString();
	}

	private String genSqlByBdinfovos(BdInfoVO[] vos)
	{
		if (null == vos || vos.length == 0)
		{
			return "";
		}
		// Every vo in the array shares one getFreeValueKey, that is, the same table and column
		// names, so vos[0] alone supplies the subqueries while the distinct pk_bdinfo values
		// gather every checktype that uses that layout.
		HashSet<String> set = new HashSet<String>();
		for (BdInfoVO vo : vos)
		{
			set.add(vo.getPk_bdinfo());
		}
		String[] pk_bdinfos = new String[set.size()];
		set.toArray(pk_bdinfos);
		StringBuilder content = new StringBuilder();
		content.append("UPDATE gl_freevalue ");
		content.append("   SET valuecode =(  ").append(getCodeNameSqlByBdinfovo(vos[0], true, false)).append(" )");
		content.append(", ");
		content.append("       valuename =(  ").append(getCodeNameSqlByBdinfovo(vos[0], false, false)).append(" )");

		// A single distinct key uses an equality test; several are passed through GlTools to form
		// an IN list.
		if (pk_bdinfos.length > 1)
		{
			content.append(" WHERE checktype in (").append(GlTools.getValuesFromStrArrayForSql(pk_bdinfos)).append(")");
		}
		else
		{
			content.append(" WHERE checktype = '").append(pk_bdinfos[0]).append("'");
		}
		// Null and 'N/A' check values have no base-document row to look up, so they are excluded.
		content.append(" AND checkvalue IS NOT NULL AND checkvalue <> 'N/A' ");
		content.append("   AND EXISTS (").append(getExistCodeNameSqlByBdinfovo(vos[0], false)).append("  ) ");
		return content.toString();
	}

	private String[] getRefreshFreevalueSqls() throws BusinessException
	{
		String[] result = null;
		ArrayList<String> list = new ArrayList<String>();
		try
		{
			SingleTabDMO dmo = new SingleTabDMO();
			// Each map entry yields exactly one UPDATE covering all checktypes grouped under it;
			// an empty map gives an empty array rather than null.
			ConcurrentHashMap<String, BdInfoVO[]> map = dmo.getMapsBySql(FreeValueSqlEnum.getSql());
			String[] keys = new String[map.keySet().size()];
			map.keySet().toArray(keys);
			for (String key : keys)
			{
				BdInfoVO[] vos = map.get(key);
				list.add(genSqlByBdinfovos(vos));
			}
			result = new String[list.size()];
			list.toArray(result);
			return result;
		}
		catch (NamingException e)
		{
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e);
		}
		catch (SQLException e)
		{
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e);
		}
		catch (InstantiationException e)
		{
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e);
		}
		catch (IllegalAccessException e)
		{
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e);
		}
	}

	private String[] getRefreshFixFreevalueSqls() throws BusinessException
	{
		String[] result = null;
		ArrayList<String> list = new ArrayList<String>();
		try
		{
			SingleTabDMO dmo = new SingleTabDMO();
			BdInfoVO[] infovos = dmo.getFixBdinfosBySql(FreeValueSqlEnum.getFixSql());
			// Returns null rather than an empty array when no optimization rows exist;
			// refreshCodeName accepts both.
			if (null == infovos || infovos.length == 0)
			{
				return result;
			}
			for (BdInfoVO vo : infovos)
			{
				// One UPDATE per joined row, since each row may name a different numbered column
				// of gl_fixtmpfreevalue.
				list.add(genFixSqlByBdinfovos(vo));
			}
			if (list.size() > 0)
			{
				result = new String[list.size()];
				list.toArray(result);
			}

			return result;
		}
		catch (NamingException e)
		{
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e);
		}
		catch (SQLException e)
		{
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e);
		}
		catch (InstantiationException e)
		{
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e);
		}
		catch (IllegalAccessException e)
		{
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e);
		}
	}

	public int getDbType()
	{
		return dbType;
	}
}
