/*
 * Builds and runs SQL that copies into a caller-named table the assid of each gl_fixtmpfreevalue
 * row matching a set of check-type conditions, then returns that name. getPowerIdTable turns each
 * AssVO into a clause through getAssField, GlAssKey.getTblDef and getInSql. Lists of 1000 or more
 * values go into a temporary table filled by createDocPKsTempTable. When a user ID is given,
 * data-power subqueries from getConditionStr are added. The finished INSERT ... SELECT runs with
 * SQL translation turned off, and the table name is also stored under "ass" in the caller's params
 * map.
 */
package nc.bs.glcom.ass;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.naming.NamingException;

import nc.bs.bd.datapower.DataPowerServiceBO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.accbook.GlDataPowerContext;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssKey;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;

public class FreevalueDMOCommon extends DataManageObject
{
	public FreevalueDMOCommon() throws NamingException
	{
		super();
	}

	public FreevalueDMOCommon(String dbName) throws NamingException,
                                                    SystemException
	{
		super(dbName);
	}
	/**
	 * 在选择多组辅助核算时先查询DMO，生成一个全集辅助id的临时表
	 * 这个函数返回值为表名
	 * @param assvos             参照信息
	 * @param pk_glorgbook       帐簿
	 * @param userID             用户的ID
	 * @param params             查询的内部条件
	 * @param tableName          临时表名
	 * @throws Exception
	 * @return table  表名
	 */
	public String getPowerIdTable(AssVO[] assvos,
                                  String pk_glorgbook,
                                  String userID,
                                  Hashtable params,
                                  String[] glorgbook,
                                  String tableName) throws Exception
	{
		Connection con = null;
		Statement stmt = null;
		try
		{
			con = this.getConnection();
			StringBuffer strWhere = new StringBuffer();

			// Each AssVO adds one "and ..." clause keyed on its check type, with the column taken
			// from that type's commAssMap entry through getTblDef: index 0 for primary keys, index
			// 1 for codes. A null check value matches every row except 'NN/A', and an empty one
			// matches only 'N/A'. Otherwise a non-empty code takes precedence over the pk list.
			for (int i = 0; i < assvos.length; i++)
			{
				boolean queryAll = false;
				boolean queryNull = false;
				queryAll = (assvos[i].getPk_Checkvalue() == null);
				if (assvos[i].getPk_Checkvalue() != null)
				{
					queryNull = assvos[i].getPk_Checkvalue().equals("");
				}
				if (queryAll)
				{
					strWhere
							.append("and "
									+ this.getAlias("gl_fixtmpfreevalue")
									+ "."
									+ GlAssKey
											.getTblDef(
													this
															.getAssField(
																	assvos[i]
																			.getPk_Checktype(),
																	(Hashtable) params
																			.get("commAssMap")),
													0)
									+ "<>'NN/A' ");

				}
				else if (queryNull)
				{
					strWhere
							.append("and "
									+ this.getAlias("gl_fixtmpfreevalue")
									+ "."
									+ GlAssKey
											.getTblDef(
													this
															.getAssField(
																	assvos[i]
																			.getPk_Checktype(),
																	(Hashtable) params
																			.get("commAssMap")),
													0)
									+ "='N/A' ");
				}
				// 查询过程要考虑到编码相叠加
				else if (assvos[i].getCheckvaluecode() != null
						&& !(assvos[i].getCheckvaluecode().equals("")))
				{
					// A comma counts only past the first character (indexOf > 0). Codes such as
					// "01,02" are split by getValueArray and matched with an IN list, while 1000
					// or more codes are matched through a temporary table instead of a literal
					// list.
					if (assvos[i].getCheckvaluecode().indexOf(",") > 0)
					{ //解析成多个编码来查询
						String code[] = getValueArray(assvos[i]
								.getCheckvaluecode());
						if (code.length < 1000)
						{
							strWhere
									.append("and "
											+ this.getInSql(	this
																	.getAlias("gl_fixtmpfreevalue"),
																GlAssKey
																		.getTblDef(
																				this
																						.getAssField(
																								assvos[i]
																										.getPk_Checktype(),
																								(Hashtable) params
																										.get("commAssMap")),
																				1),
																true,
																code));
						}
						else
						{
							String tableNameCodes = this
									.createDocPKsTempTable(	code,
																0);
							strWhere
									.append("and "
											+ this.getAlias("gl_fixtmpfreevalue")
											+ "."
											+ GlAssKey
													.getTblDef(
															this
																	.getAssField(
																			assvos[i]
																					.getPk_Checktype(),
																			(Hashtable) params
																					.get("commAssMap")),
															1)
											+ " in ( select pk from "
											+ tableNameCodes + ")");
						}
					}
					else
					{
						// A single code is matched exactly, or with LIKE when it holds '%', so
						// "01%" gives like '01%'. Quotes are doubled before the code goes into the
						// literal.
						if (assvos[i].getCheckvaluecode().indexOf("%") < 0)
						{
							strWhere
									.append("and "
											+ GlAssKey
													.getTblDef(
															this
																	.getAssField(
																			assvos[i]
																					.getPk_Checktype(),
																			(Hashtable) params
																					.get("commAssMap")),
															1)
											+ " = '"
											+ assvos[i].getCheckvaluecode().replace("'", "''")
											+ "'");
						}
						else
						{
							strWhere
									.append("and "
											+ GlAssKey
													.getTblDef(
															this
																	.getAssField(
																			assvos[i]
																					.getPk_Checktype(),
																			(Hashtable) params
																					.get("commAssMap")),
															1)
											+ " like '"
											+ assvos[i].getCheckvaluecode().replace("'", "''")
											+ "'");

						}
					}
				}
				else
				{
					// With no code, the pk value string is split on commas and matched against the
					// pk column in the same way, with the same 1000-value cut-over to a temporary
					// table.
					String pk[] = getValueArray(assvos[i].getPk_Checkvalue());
					if (pk.length < 1000)
					{
						strWhere
								.append("and "
										+ this
												.getInSql(	this
																	.getAlias("gl_fixtmpfreevalue"),
															GlAssKey
																	.getTblDef(
																			this
																					.getAssField(
																							assvos[i]
																									.getPk_Checktype(),
																							(Hashtable) params
																									.get("commAssMap")),
																			0),
															true,
															pk));
					}
					else
					{
						String tableNamePKs = this
								.createDocPKsTempTable(	pk,
															0);
						strWhere
								.append("and "
										+ this.getAlias("gl_fixtmpfreevalue")
										+ "."
										+ GlAssKey
												.getTblDef(
														this
																.getAssField(
																		assvos[i]
																				.getPk_Checktype(),
																		(Hashtable) params
																				.get("commAssMap")),
														0)
										+ " in ( select pk from "
										+ tableNamePKs + ")");
					}
				}

				// For each listed check type, the user's data-power subquery restricts the column,
				// and 'N/A' is added through gl_dual so rows without a value for that type are
				// kept. An empty or null subquery adds no clause.
				if (userID != null)
				{
					String condtion = this.getConditionStr(	pk_glorgbook,
																userID,
																assvos[i]
																		.getPk_Checktype());

					if (!"".equals(condtion) && condtion != null)
					{
						condtion = "select /*+ unnest */" + condtion.substring(6);//替换select 的提示
						strWhere.append("and "
								+ this.getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey
										.getTblDef(
												this
														.getAssField(
																assvos[i]
																		.getPk_Checktype(),
																(Hashtable) params
																		.get("commAssMap")),
												0)
								+ " in ( "
								+ condtion
								+ " union all select 'N/A' from gl_dual )");// 增加 N/A 过滤条件
					}
				}
			}
			//加辅助核算组权限(录入)过滤

			if (userID != null)
			{
				// Second pass over every check type in GlDataPowerContext.sPowCon. Types already
				// in assvos were handled above, and types missing from commAssMap are skipped
				// because they have no column here. Each remaining type limits its column to the
				// user's subquery or to 'N/A' and 'NN/A'.
				ArrayList<String> al = new ArrayList<String>();

				for (int i = 0; i < assvos.length; i++)
					al.add(assvos[i].m_pk_checktype);
				nc.vo.gl.accbook.GlDataPowerContext datapwd = new nc.vo.gl.accbook.GlDataPowerContext();
				HashMap sPow = datapwd.sPowCon;
				Set keySet = sPow.keySet();
				Iterator keySetIterator = keySet.iterator();
				while (keySetIterator.hasNext())
				{
					String checktype = (String) keySetIterator
							.next();

					if (al.contains(checktype))
					{
						continue;
					}
					else
					{
						if (((Hashtable) params.get("commAssMap"))
								.get(checktype) == null)
							continue;
					}

					String condtion = this.getConditionStr(	pk_glorgbook,
																userID,
																checktype);
					if (!"".equals(condtion) && condtion != null)
					{
						strWhere.append("and ("
								+ this.getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey
										.getTblDef(
												this
														.getAssField(
																checktype,
																(Hashtable) params
																		.get("commAssMap")),
												0)
								+ " in ( "
								+ condtion
								+ ") or "
								+ this.getAlias("gl_fixtmpfreevalue")
								+ "."
								+ GlAssKey
										.getTblDef(
												this
														.getAssField(
																checktype,
																(Hashtable) params
																		.get("commAssMap")),
												0)
								+ " in ('N/A', 'NN/A'))");// 增加 N/A、NN/A 过滤条件
					}
				}
			}
			// Compares the number of AssVOs with the number of distinct check types. Three AssVOs
			// over two types give "and 3 = 2", which is never true, so repeating a type selects no
			// rows.
			strWhere.append(" and " + assvos.length + " = "
					+ this.getAssType(assvos).length);

			String sql = "";

			sql = " select assid from gl_fixtmpfreevalue "
					+ this.getAlias("gl_fixtmpfreevalue") + " where ";

			// 去掉开头的 "and"
			sql = sql + strWhere.substring(3, strWhere.length());

			StringBuffer insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (assid)");
			insertSql.append(sql);
			
			((CrossDBConnection)con).enableSQLTranslator(false);
			// Runs after the translator was switched off on the cast connection, so the INSERT and
			// its hint reach the database as written; the cast requires getConnection to return a
			// CrossDBConnection.
			stmt = con.createStatement();
			stmt.executeUpdate(insertSql.toString());
		}
		catch (Exception e)
		{
			// Any failure, including one while building the SQL, is rethrown with a localized
			// prefix before the original message, and the original is kept as the cause.
			throw new Exception(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl5702", "UPP2002gl5702-000016")
					+ e.getMessage(), e);
        }
		finally
		{
			// Statement and connection are closed in separate try blocks, so a failed statement
			// close still closes the connection.
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			try
			{
				if (con != null)
				{
					con.close();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// Reached only on success, since the catch rethrows; callers can read the table name from
		// params as well as from the return value.
		params.put("ass", tableName);
		return tableName;
	}
	/**
	 * Only gl_fixtmpfreevalue has an alias; any other name yields null.
	 */
	private String getAlias(String strTableName)
	{
		if (strTableName.equals("gl_fixtmpfreevalue"))
		{
			return "gl_ftpfreevalue";
		}
		else
		{
			return null;
		}
	}
	/**
	 * Collects distinct check types as map values keyed by type, so duplicates collapse, and a
	 * null array yields an empty one. Result order follows HashMap and isn't fixed.
	 */
	private String [] getAssType(AssVO[] assvos)
	{
		String[] strType = null;
		Map assMap = new HashMap();
		for (int i = 0;assvos != null&& i < assvos.length;i++)
		{
			assMap.put(assvos[i].getPk_Checktype(),assvos[i].getPk_Checktype());
		}
		strType = new String[assMap.values().size()];
		assMap.values().toArray(strType);
		return strType;
	}
	/**
	 * The check type must have an entry in commAssMap; otherwise get returns null and toString
	 * throws NullPointerException. The entry's string form, trimmed, is the field name.
	 */
	private String getAssField(String checkType,Hashtable commAss)
        {
            return commAss.get(checkType).toString().trim();
        }

	/**
	 * StringTokenizer skips empty tokens, so "a,,b" yields [a, b] and "" yields an empty array.
	 * Spaces around values are kept.
	 */
	private String[] getValueArray(String pk_checkvalue)
        {
            java.util.StringTokenizer tk = new java.util.StringTokenizer(
                            pk_checkvalue, ",");
            java.util.ArrayList lst = new java.util.ArrayList();

            while (tk.hasMoreElements())
            {
                    lst.add(tk.nextElement());
            }

            String[] pk = new String[lst.size()];

            lst.toArray(pk);

            return (pk);
        }

	/**
	 * An empty list gives " 1=2 ", which matches nothing. One value gives an equality and several
	 * give an IN list in parentheses. String values are quoted with single quotes doubled, so [A,
	 * B'C] becomes "(t.f in ('A','B''C')) ", while non-string values are appended unquoted.
	 */
	private String getInSql(String p_tableName,
                            String p_fieldName,
                            boolean p_fieldIsStringType,
                            String[] p_fieldValues)
        {
            StringBuffer childSql = new StringBuffer();
            
            if(p_fieldValues.length == 0)
                return " 1=2 ";
            
            if (!p_fieldIsStringType)
            {
                if (p_fieldValues.length == 1)
                    childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = ").append(p_fieldValues[0]).append(" ");
                else
                {
                    childSql.append(" (").append(p_tableName).append(".").append(p_fieldName).append(" in (").append(p_fieldValues[0]);

                    for (int i = 1; i < p_fieldValues.length; i++)
                        childSql.append(",").append(p_fieldValues[i]);

                    childSql.append(")) ");
                }
            }
            else if (p_fieldValues.length == 1)
                childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = '").append(p_fieldValues[0].replace("'", "''")).append("' ");
            else
            {
                childSql.append("(").append(p_tableName).append(".").append(p_fieldName).append(" in ('").append(p_fieldValues[0].replace("'", "''")).append("'");

                for (int i = 1; i < p_fieldValues.length; i++)
                    childSql.append(",'").append(p_fieldValues[i].replace("'", "''")).append("'");

                childSql.append(")) ");
            }

            return childSql.toString();
        }
	
	/**
	 * Creates a temporary table with one varchar(20) pk column, named from "glTMP_valuetb" plus
	 * indexAttrs, and fills it with one batched parameterized insert per value. The name
	 * TempTable.createTempTable returns is the one handed back to the caller for its subquery.
	 */
	public String createDocPKsTempTable(String [] pks_doc,int indexAttrs) throws BusinessException
        {
            String tableName = null;
            Connection con = null;
            PersistenceManager manager = null;
            JdbcSession session = null;
            
            try
            {
                con = this.getConnection();
                
                // Rows go in through a JdbcSession on the user data source from getds, separate
                // from the connection that created the table.
                manager = PersistenceManager.getInstance(getds());
                session = manager.getJdbcSession();
                
                tableName = "glTMP_valuetb" + indexAttrs;
                String strCreateTableSql = "pk  varchar(20)";
                TempTable tmptab = new TempTable();
                tableName = tmptab.createTempTable(con,tableName,strCreateTableSql,null);
                
                StringBuffer insertSql = new StringBuffer();
                
                insertSql.append("insert into " + tableName);
                insertSql.append(" (pk)");
                insertSql.append("values(?)");
                
                // Timestamp addition and SQL translation are turned off, so the plain insert runs
                // as written for each bound value.
                session.setAddTimeStamp(false);
                session.setSQLTranslator(false);
                
                for(int i = 0;i < pks_doc.length;i++)
                {
                	SQLParameter param = new SQLParameter();
                	param.addParam(pks_doc[i]);

                    session.addBatch(insertSql.toString(),param);
                }
                
                session.executeBatch();
            }
            catch(Exception e)
            {
                // Any failure becomes a BusinessException carrying only the localized prefix and
                // the message text, without the cause.
                throw new BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().
                                            getStrByID("2002GL502", "UPP2002GL502-000211")+e.getMessage());
            }
            finally
            {
                // Connection, session and manager are each released in their own try block, and
                // errors while closing are ignored.
                try
                {
                    if(con != null)
                    con.close();
                }
                catch(Exception e1)
                {
                }
                try{
                    if(session != null)
                    session .closeAll();
                }
                catch(Exception e1)
                {
                }
                try{
                    if(manager != null)
                    manager.release();
                }
                catch(Exception e1)
                {
                }
            }
            return tableName;
        }
	
	/**
	 * 功能：增加数据权限的第一次控制。
	 * 参数： userID String  用户ID
	 *       checktype String  辅助核算类别
	 */
	private String getConditionStr(String pk_glorgbook, String userID, String checktype) throws BusinessException
        {

            // Asks the data-power service for a subquery limiting this check type for the user and
            // account book; callers treat an empty or null result as no restriction. Failures are
            // rethrown with the check type appended to a localized message, keeping the cause.
            DataPowerServiceBO serviceBO = new DataPowerServiceBO();

            String conditionSql = "";

            try
            {
                conditionSql = serviceBO.getSubSqlByBdinfoForGlOrgType(checktype, userID,
                                                                       "2",pk_glorgbook);
                return conditionSql;
            }
            catch(Exception ex)
            {
                throw new BusinessException(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000668")+
                                            checktype, ex);
            }
        }
	
	/**
	 * User data source of the current invocation, used to obtain the PersistenceManager for batch
	 * inserts.
	 */
	private String getds(){
		return InvocationInfoProxy.getInstance().getUserDataSource();
	}
}
