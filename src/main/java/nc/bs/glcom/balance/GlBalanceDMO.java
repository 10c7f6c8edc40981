package nc.bs.glcom.balance;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.tools.BaseSqlTools;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.glcom.wizard.VoWizard;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import nc.bs.gl.voucher.VoucherBO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.VoucherCheckConfigVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CStringSortTool;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.SubjAssembleQryVO;
import nc.vo.glcom.balance.SubjAssembleVO;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.gl.detailbooks.DetailBSConstant;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.gl.analysis.GlQueryVOEx;
import nc.vo.gl.vouchertools.SQL_Translator;
import nc.vo.pub.util.Convertor;
import java.util.StringTokenizer;
import nc.bs.uap.bd.BDException;
import nc.jdbc.framework.JdbcSession;
import nc.jdbc.framework.PersistenceManager;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.exception.DbException;
import nc.vo.gl.glreport.publictool.GlTools;
import java.util.HashMap;
import java.util.Map;
import nc.vo.glpub.IVoAccess;
import nc.bs.gl.cashflowcase.AccsubjDMO;
import nc.vo.gl.cashflowcase.AccsubjVO;
import java.util.Date;
import nc.vo.glcom.para.GlDebugFlag;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.vo.glcom.exception.GLBusinessException;

/**
 * Builds and runs the ledger entry queries over gl_detail and gl_voucher. Every query is assembled
 * as text with '?' placeholders, and the values go into a parallel list.
 *
 * Builds balance and detail queries for the general ledger.
 *
 * <p>
 * 余额查询工具类.
 * </p>
 *
 * Balance queries that group voucher details and sum their quantities and amounts.
 *
 * Balance data object: assembles SQL for occurring subjects and balances,
 * runs the queries, and prepares permission-filtered subject temp tables.
 *
 * Rebuilds gl_balance by deleting its rows and re-summing them from gl_voucher joined with
 * gl_detail.
 */
public class GlBalanceDMO extends DataManageObject implements IWizard {
	// 向导

	VoWizard m_wizard = null;

    /**
     *  检索字段值时用
     */
    public static String NULLPARA = "N/A";

	
	public GlBalanceDMO() throws NamingException,SystemException	{
		super();
	}

	public GlBalanceDMO(String dbName) throws NamingException,SystemException	{
		super(dbName);
	}

	/**
	 * 按分组字段汇总余额数据，返回汇总后的余额VO
	 */
	private GlBalanceVO[] computeSum(Vector vecVO, int[] groupFields) throws Exception {
		
		
		if (vecVO == null)
			return null;

	    GlBalanceVO[] vos = new GlBalanceVO[vecVO.size()];
		vecVO.copyInto(vos);
        
        // Field index 19 in groupFields switches on the null handling around grouping; the check
        // runs before the early return below.
        boolean isAssGrouped = false;
        if(groupFields.length >= 1 ){
            for(int i=0;i<groupFields.length;i++){
               if(groupFields[i] == 19){
                   isAssGrouped = true;
                   break;
               }
            }
        }
        
        //只有一条要汇总的数据
		if (vecVO.size() <= 1) {
			return vos;
		}
        
        // tackleAssNull runs with true on the input and with false on the results, so the two
        // calls bracket the grouping and must stay paired.
        if(isAssGrouped)
            tackleAssNull(vos, true);
		
		//汇总分组的对象
		CGenTool genTool = new nc.vo.glcom.inteltool.CGenTool();
		genTool.setSortIndex(groupFields);
		genTool.setGenRatio(100);
		// The sum limit is (groups - 1) * 100, e.g. 3 group fields give 200; an empty groupFields
		// gives 0 rather than -100.
		genTool.setLimitSumGen(groupFields.length - 1 < 0 ? 0 : (groupFields.length - 1) * 100);

		//输出设置对象
		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		outputTool.setGenTool(genTool);
		outputTool.setSimpleSummary(false);

		//汇总源的设置对象
		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		//设置要汇总的额度列
		CSumTool sumTool = new CSumTool();
		// These are the VO field indexes whose amounts are added up. Grouping never touches them.
		int[] sumIndex = { 15, 14, 16, 17, 11, 10, 12, 13 };
		sumTool.setSumIndex(sumIndex);

		//智能工具类的对象，进行汇总分组
		CIntelVO tt = new CIntelVO();

		try {
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);

			Vector recVector = tt.getResultVector();
			GlBalanceVO[] resvos = new GlBalanceVO[recVector.size()];
			recVector.copyInto(resvos);
            //把resvos的userData置空
            for(int i =0 ; i < resvos.length ;i++){
                // userData is cleared on every merged row so nothing from the summing step is
                // carried out of this method.
                resvos[i].setUserData(null);
            }
            
            if(isAssGrouped)
                tackleAssNull(resvos,false);
            
			return resvos;
		} catch (Throwable e) {
			e.printStackTrace();
			// Only the message is kept in the rethrown Exception, so the full trace is printed
			// here first.
			throw new Exception(e.getMessage());
		}
	}
	

	/** 创建辅助核算汇总临时表，返回临时表名称 */
	private String createAssTempTable(String[] assIDs,AssVO[] assvos,String[] pk_glorgbook,Hashtable h) throws Exception {
		//为提高效率先查询一下
		if (h != null && h.get("ass") != null)
			return (String) h.get("ass");

		// The name is cached in h under "ass" only after a successful insert; a failure leaves h
		// unchanged, so the next call rebuilds the table.
		String tableName = "glTMP_assORA"+"";
		Connection con = null ;
		Statement stmt = null;
		PreparedStatement prestmt =null;


		try {
			con = getConnection();
			String createTableSql = "assid  char(20)";

			TempTable tmptab = new TempTable();
			//创建临时表的时候，子系统缩写为gl
			tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
			int size = -1;
			StringBuffer[] insertSql;

			Vector condParams = new Vector();
			boolean isCreatedFromVOs = true;
			// If assIDs is null, size stays -1 and the values loop inserts nothing.
			if (assIDs != null)
				size = assIDs.length;
			// The VOs drive the insert unless a check value is empty or holds a comma after its
			// first character. A null check value ends the scan with the VO path kept. With no
			// VOs, assIDs are inserted instead.
			if (assvos != null && assvos.length != 0) {
				for (int i = 0; i < assvos.length; i++) {
					String pk_checkValue = assvos[i].getPk_Checkvalue();
					if (pk_checkValue == null) {
						isCreatedFromVOs = true; 
						break;
					}
					if (pk_checkValue.indexOf(",") > 0 || pk_checkValue.equals("")) {
						isCreatedFromVOs = false;
						break;
					}
				}
			} else
				isCreatedFromVOs = false;
				
			// Parameters are bound in the order they are appended, so condParams must stay in step
			// with the ? marks in strCondition.
			if(assvos != null && isCreatedFromVOs) {//如果vos中的检查值大于1，不能使用本方法来创建了
				
				size = 1;
				StringBuffer strCondition = new StringBuffer(10000);
				for (int i = 0; i < assvos.length; i++) {
					if (assvos[i].getPk_Checkvalue() != null) {
						strCondition.append(" or (checktype =?").append(" and checkvalue=?)");
						condParams.add(assvos[i].getPk_Checktype());
						condParams.add(assvos[i].getPk_Checkvalue());
					} else {
						

						strCondition.append(" or (checktype =?");
						condParams.add(assvos[i].getPk_Checktype());
						strCondition.append(BaseSqlTools.getAssSqlForCorp(assvos[i].getPk_Checktype(),pk_glorgbook));
						strCondition.append(" ) ");
						
						
					}
	
				}
				strCondition.append(" group by freevalueid ");
				// A freevalueid qualifies only if it matches as many rows as there are VOs; with 3
				// VOs it needs count(*) = 3.
				strCondition.append(" having count(*)= " + assvos.length);

				String sql = " select distinct(freevalueid) from gl_freevalue where ";
				// substring(3) drops the leading " or" of the first condition.
				sql += strCondition.substring(3, strCondition.length());
				insertSql = new StringBuffer[size];
				insertSql[0] = new StringBuffer();
				insertSql[0].append("insert into " + tableName);
				insertSql[0].append(" (assid)");
				insertSql[0].append(sql);
			}
				
			else {
				// 默认是批插入数据方式
				insertSql = new StringBuffer[1];
				for (int i = 0; i < 1; i++) {
					insertSql[i] = new StringBuffer();
					insertSql[i].append("insert into " + tableName);
					insertSql[i].append(" (assid)");
					insertSql[i].append("values(?)");
				}
			}
			((CrossDBConnection)con).enableSQLTranslator(false);
			stmt = con.createStatement();
			
			if(assvos != null && isCreatedFromVOs){
				prestmt = con.prepareStatement(insertSql[0].toString());
				for (int i = 0; i < condParams.size(); i++) {
					prestmt.setString(i + 1, (String) condParams.get(i));
				}
				prestmt.executeUpdate();
			}
			
			else{
				 ((CrossDBConnection)con).enableSQLTranslator(false); //复杂语句关掉SQL翻译
				 prestmt = this.prepareStatement(con, insertSql[0].toString());
				 for (int i = 0; i < size; i++) {				
					 prestmt.setString(1,assIDs[i]);
					 this.executeUpdate(prestmt);         
				 }
				 this.executeBatch(prestmt);
			}
			
			((CrossDBConnection)con).enableSQLTranslator(true); //恢复SQL翻译
				
		} catch (Exception e) {
			Logger.error("help tip:check method createAssTempTable",e);
			throw e;
		} finally {
			try {
				if(prestmt != null){
					prestmt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		h.put("ass", tableName);
		return tableName;
	}


	/**
	 * 创建权限科目临时表，返回临时表名称
	 */
	private String createPowerSubjTable(String[] createTableSql,Hashtable h) throws Exception {
		//为提高效率先查询一下
		if (h != null && h.get("pwrSbj") != null)
			return (String) h.get("pwrSbj");

		// Every query in createTableSql is joined with union all, so duplicates are kept and at
		// least one query is required.
		String tableName = "glTMP_pwrSbjORA"+"";
		Connection con = null ;
		Statement stmt = null;

		try {
			con = getConnection();
			String strCreateTableSql = "pk  char(20)";
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);

			StringBuffer insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk)");
			insertSql.append(" ( ");

			StringBuffer strUnion = new StringBuffer();
			strUnion.append(" (").append(createTableSql[0]).append(") ");

			for(int i = 1;i < createTableSql.length;i++){
				strUnion.append(" union all (").append(createTableSql[i]).append(")");
			}

			insertSql.append(strUnion);
			insertSql.append(")");

            ((CrossDBConnection)con).enableSQLTranslator(true);
			stmt = con.createStatement();
			int insertRows = stmt.executeUpdate(insertSql.toString());
			((CrossDBConnection)con).enableSQLTranslator(true);
			// The row count from the insert is passed on for statistics on the new table.
			TempTable.gatherStats(con,tableName,1,insertRows);
		} catch (Exception e) {
			Logger.error("help tip:check method createPowerSubjTable",e);
			throw e;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		h.put("pwrSbj", tableName);
		return tableName;
	}
	/**
	 * createSubjTempTable method comment:创建过滤科目条件临时表,返回临时表名称
	 */
	protected String createSubjTempTable(String[] SubjCodes,String[] pk_glorgbooks,Hashtable h) throws Exception {
		//为提高效率先查询一下
		if (h != null && h.get("subj") != null)
			return (String) h.get("subj");

		String curVerSubjTable = null;

		// The current-version subject table name must already be stored in h under
		// "curVerSubjTable"; otherwise this throws.
		if(h.get("curVerSubjTable") == null)
			throw new Exception(NCLangResOnserver.getInstance().getStrByID("2002033381","UPP2002033381-000047"));

		curVerSubjTable = (String) h.get("curVerSubjTable");
		String tableName = "glTMP_subjORA"+"";
		Connection con = null ;
		Statement stmt = null;
		try {
			con = getConnection();
			// we split subject code to several group,so the sql string
			// will be shorter
			int bufferSize = 20;
			int limitSize = 5;
			int i = 0;
			String subSubjTable = null;
			
			//判断科目选择是否只包括末级科目
			if (SubjCodes != null)//未选择末级汇总科目，不用判断
				SubjCodes = filterSubj(SubjCodes,new int[]{4});
				

			int DBType = 2;
			DBType = ((CrossDBConnection)con).getDatabaseType();

			String createTableSql = "pk_accsubj     char(20)," + (DBType == 1 ? "subjcode        varchar2(30)" : "subjcode       varchar(30)");

			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql, null);

			// Codes are split into groups of 20. For example, 45 codes make 3 groups of 20, 20 and
			// 5. More than 5 groups, i.e. over 100 codes, switch to a join against a temp table of
			// codes.
			String tmpTableName = tableName;
			// 科目编码按bufferSize分组，组数超过limitSize时改用科目编码临时表
			int size = SubjCodes == null ? 0 : SubjCodes.length / bufferSize + (SubjCodes.length % bufferSize == 0 ? 0 : 1);
			StringBuffer[] insertSql;
			// Subjects are matched by code prefix against each row of the code table; the prefix
			// test is spelled differently per database type.
			if (size > limitSize) {
				size = 1;
				insertSql = new StringBuffer[1];
				insertSql[0] = new StringBuffer();
				subSubjTable = createSubSubjTempTable(SubjCodes,h);

				insertSql[0].append("insert into " + tmpTableName);
				insertSql[0].append(" (pk_accsubj,subjcode)");
				insertSql[0].append(" select distinct " + curVerSubjTable + ".pk_accsubj," + curVerSubjTable + ".subjcode from " + curVerSubjTable + ",");
				insertSql[0].append(subSubjTable);
				insertSql[0].append(" where ");

				if (DBType == 2) {
					insertSql[0].append(" " + curVerSubjTable + ".subjcode like ").append(subSubjTable).append(".subjcode");
					insertSql[0].append("+");
					insertSql[0].append("'%'");
				} else if (DBType == 0) {
					insertSql[0].append(" substr");
					insertSql[0].append("(" + curVerSubjTable + ".subjcode,1,");
					insertSql[0].append("length");
					insertSql[0].append("(").append(subSubjTable).append(".subjcode)) = ").append(subSubjTable).append(".subjcode");
				} else {
					insertSql[0].append(" " + curVerSubjTable + ".subjcode like ").append(subSubjTable).append(".subjcode");
					insertSql[0].append("||");
					insertSql[0].append("'%'");
				}
				insertSql[0].append(" and ");

				insertSql[0].append(getInSql("" + curVerSubjTable + "", "pk_glorgbook", true,pk_glorgbooks));
			} else if (size == 0) {
				size = 1;
				insertSql = new StringBuffer[1];
				insertSql[0] = new StringBuffer();
				insertSql[0].append("insert into " + tmpTableName);
				insertSql[0].append(" (pk_accsubj,subjcode)");
				insertSql[0].append(" select pk_accsubj,subjcode");
				insertSql[0].append(" from " + curVerSubjTable + " ");
				insertSql[0].append(" where ");
				insertSql[0].append(getInSql("" + curVerSubjTable + "", "pk_glorgbook", true,pk_glorgbooks));
			} else {
				insertSql = new StringBuffer[size];
				for (i = 0; i < size; i++) {
					insertSql[i] = new StringBuffer();
					insertSql[i].append("insert into " + tmpTableName);
					insertSql[i].append(" (pk_accsubj,subjcode)");
					insertSql[i].append(" select pk_accsubj,subjcode");
					insertSql[i].append(" from " + curVerSubjTable + " ");
					insertSql[i].append(" where ");
					insertSql[i].append(getInSql("" + curVerSubjTable + "", "pk_glorgbook", true,pk_glorgbooks) + " and ");

					String[] codes;
					if (i != size - 1) {
						codes = new String[bufferSize];
						System.arraycopy(SubjCodes, bufferSize * i, codes, 0, bufferSize);
					} else {
						// The last group takes the rest; 45 codes give 45 - 2 * 20 = 5.
						codes = new String[SubjCodes.length - (size - 1) * bufferSize];
						System.arraycopy(SubjCodes, bufferSize * i, codes, 0, SubjCodes.length - (size - 1) * bufferSize);
					}

					insertSql[i].append(getLikeSql("" + curVerSubjTable + "", "subjcode", codes));
				}
			}
			((CrossDBConnection)con).setSqlTrans(false); // 不需要SQL翻译
			stmt = con.createStatement();
			for (i = 0; i < size; i++) {
				stmt.addBatch(insertSql[i].toString());
			}
			stmt.executeBatch();
			TempTable.gatherStats(con,tmpTableName,2,-1);

			((CrossDBConnection)con).setSqlTrans(false);
		} catch (Exception e) {
			Logger.error("help tip:check method createSubjTempTable",e);
			throw e;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		h.put("subj", tableName);
		return tableName;
	}
	/**
	 * The code table is cached by the "subsubj" key alone, so a later call with different codes
	 * gets the same table back.
	 */
	private String createSubSubjTempTable(String[] subjCodes,Hashtable h) throws Exception {
		//为提高效率先查询一下
		if (h != null && h.get("subsubj") != null)
			return (String) h.get("subsubj");

		String tableName = "glTMP_subSubORA"+"";
		Connection con = null;
		PreparedStatement pstmt =null;

		try {
			con = getConnection();
			String createTableSql = ((CrossDBConnection)con).getDatabaseType() == 1 ? "subjcode      varchar2(30)" : "subjcode       varchar(30)";
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
			int i = 0;			
			int size = subjCodes.length;
			StringBuffer insertSql =  new StringBuffer();
			insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (subjcode)");
			insertSql.append(" values(?)");

			((CrossDBConnection)con).setSqlTrans(false); // 不需要SQL翻译
	        
			((CrossDBConnection)con).setAddTimeStamp(false);
			pstmt = this.prepareStatement(con, insertSql.toString());
			
			for (i = 0; i < size; i++) {				
				pstmt.setString(1,subjCodes[i]);
				this.executeUpdate(pstmt);				
			}
				this.executeBatch(pstmt);
				((CrossDBConnection)con).setSqlTrans(true); // 需要SQL翻译
		} catch (Exception e) {
			Logger.error("help tip:check method createSubSubjTempTable",e);
			throw e;
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		h.put("subsubj", tableName);
		return tableName;
	}	

	/** 创建辅助核算值域临时表 */
	private String createCheckValueTable(String[] pks,int assIndex,Hashtable h) throws Exception {
		
		// With no values, no table is created or cached and null is returned.
		if(pks == null || pks.length == 0)
			return null;

		// Each assIndex gets its own table name and cache key, so value sets for different indexes
		// do not overwrite one another.
		String key = "checkValueTable"+assIndex;
		//为提高效率先查询一下
		if (h != null && h.get(key) != null)
			return (String) h.get(key);

		String tableName = null;

		Connection con = null ;
		PreparedStatement prestmt =null;
		
		//构造SQL
		try {
			con = getConnection();
			
			tableName = "glTMP_valuetb"+assIndex;
			Logger.info("辅助核算" + assIndex + "值域临时表名称：" + tableName);

			String strCreateTableSql ;
			strCreateTableSql = "pk" + "  varchar(20)";
			
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);
			StringBuffer insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk)");
			insertSql.append("values(?)");
            ((CrossDBConnection)con).enableSQLTranslator(false); //复杂语句关掉SQL翻译
            ((CrossDBConnection)con).setAddTimeStamp(false);
			prestmt = this.prepareStatement(con, insertSql.toString());
			int i = 0;
			int size = pks.length;			
			for (i = 0; i < size; i++) {				
				prestmt.setString(1,pks[i]);
				this.executeUpdate(prestmt);				
			}
			this.executeBatch(prestmt);
			
			TempTable.gatherStats(con,tableName,1,pks.length);
				

		} catch (Exception e) {
			Logger.error("创建辅助核算值域临时表出现错误：" + e.getMessage());
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (prestmt != null)
					prestmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		h.put(key, tableName);
		return tableName;
	}

	

	

	/**
	 * Unlike the other builders, this one is not cached, so every call creates and fills a table.
	 * pk_vouchers must not be null.
	 */
	private String createVoucherPkTempTable(String[] pk_vouchers) throws Exception {

		String tableName = "glTMP_voucherPkORA";
		Connection con = null ;
		PreparedStatement pstmt =null;

		try {
			con = getConnection();
			String createTableSql = ((CrossDBConnection)con).getDatabaseType() == 1 ? "pk_voucher        varchar2(20)" : "pk_voucher     varchar(20)";
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
			int i = 0;			
			int size = pk_vouchers.length;
			StringBuffer insertSql =  new StringBuffer();
			insertSql = new StringBuffer();
			insertSql.append("insert into " + tableName);
			insertSql.append(" (pk_voucher)");
			insertSql.append(" values(?)");

			((CrossDBConnection)con).setSqlTrans(false); // 不需要SQL翻译
	        
			((CrossDBConnection)con).setAddTimeStamp(false);
			pstmt = this.prepareStatement(con, insertSql.toString());
			
			for (i = 0; i < size; i++) {
				
				pstmt.setString(1,pk_vouchers[i]);
				this.executeUpdate(pstmt);
				
			}
				this.executeBatch(pstmt);
				
				TempTable.gatherStats(con,tableName,1,size);
				((CrossDBConnection)con).setSqlTrans(true); // 需要SQL翻译
				
		} catch (Exception e) {
			Logger.error("help tip:check method createSubSubjTempTable",e);
			throw e;
		} finally {
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return tableName;
	}


	/**
	 * 将第二条余额记录合并到第一条中：描述字段取第二条的值，数值字段求和。
	 */
	public void dealBothVO(Object objVo1, Object objVo2)
		throws Exception {
			
		// Both arguments must be GlBalanceVO instances, or the casts throw ClassCastException. The
		// first record is changed in place and the second is only read.
		GlBalanceVO balance1 = (GlBalanceVO) objVo1;
		GlBalanceVO balance2 = (GlBalanceVO) objVo2;	
		 
		// The descriptive fields are overwritten with the second record's values without checks,
		// so a null there replaces a value in the first record.
		balance1.setAccsubjCode(balance2.getAccsubjCode());
		balance1.setAccsubjName(balance2.getAccsubjName());
		balance1.setAssID(balance2.getAssID());
		
		balance1.setAssVos(balance2.getAssVos());
		
		balance1.setCorpName(balance2.getCorpName());
		balance1.setCurrTypeName(balance2.getCurrTypeName());
		balance1.setCurrTypeSign(balance2.getCurrTypeSign());
		
		balance1.setPeriod(balance2.getPeriod());
		balance1.setPk_accsubj(balance2.getPk_accsubj());
		
		balance1.setPk_corp(balance2.getPk_corp());
		balance1.setPk_currtype(balance2.getPk_currtype());
		
		balance1.setUserData(balance2.getUserData());
		balance1.setYear(balance2.getYear());
		
		balance1.setPk_glorgbook(balance2.getPk_glorgbook());
		balance1.setPk_glorg(balance2.getPk_glorg());
		balance1.setGlorgname(balance2.getGlorgname());
		balance1.setGlorgcode(balance2.getGlorgcode());
		
		//数值字段求和，两者都为空时结果为空

		UFDouble aValue = (balance1.getDebitquantity() == null && balance2.getDebitquantity() == null) ? null : 
							((balance1.getDebitquantity() == null ? new UFDouble(0) : balance1.getDebitquantity()).add(balance2.getDebitquantity() == null ? new UFDouble(0) : balance2.getDebitquantity()));
		// If only one side is null, it counts as zero, so 5 merged with null gives 5. The result
		// stays null only when both sides are null.
		balance1.setDebitquantity(aValue);
		
		aValue =(balance1.getCreditquantity() == null && balance2.getCreditquantity() == null) ? null : 
						(balance1.getCreditquantity() == null ? new UFDouble(0) : balance1.getCreditquantity()).add(balance2.getCreditquantity() == null ? new UFDouble(0) : balance2.getCreditquantity());
		balance1.setCreditquantity(aValue);
		
		aValue = (balance1.getDebitamount() == null && balance2.getDebitamount() == null) ? null : 
					(balance1.getDebitamount() == null ? new UFDouble(0) : balance1.getDebitamount()).add(balance2.getDebitamount() == null ? new UFDouble(0) : balance2.getDebitamount());
		balance1.setDebitamount(aValue);
		
		aValue = (balance1.getCreditamount() == null && balance2.getCreditamount() == null) ? null : 
			(balance1.getCreditamount() == null ? new UFDouble(0) : balance1.getCreditamount()).add(balance2.getCreditamount() == null ? new UFDouble(0) : balance2.getCreditamount());
		balance1.setCreditamount( aValue );
	
		aValue = (balance1.getFracdebitamount() == null && balance2.getFracdebitamount() == null) ? null :
			(balance1.getFracdebitamount() == null ? new UFDouble(0) : balance1.getFracdebitamount()).add(balance2.getFracdebitamount() == null ? new UFDouble(0) : balance2.getFracdebitamount());
		balance1.setFracdebitamount( aValue );
		
		aValue = (balance1.getFraccreditamount() == null && balance2.getFraccreditamount() == null) ? null :
			(balance1.getFraccreditamount() == null ? new UFDouble(0) : balance1.getFraccreditamount()).add(balance2.getFraccreditamount() == null ? new UFDouble(0) : balance2.getFraccreditamount());
		balance1.setFraccreditamount( aValue );		
		
		aValue = (balance1.getLocaldebitamount() == null && balance2.getLocaldebitamount() == null) ? null : 
				(balance1.getLocaldebitamount() == null ? new UFDouble(0) : balance1.getLocaldebitamount()).add(balance2.getLocaldebitamount() == null ? new UFDouble(0) : balance2.getLocaldebitamount());
		balance1.setLocaldebitamount(aValue);
		
		aValue = (balance1.getLocalcreditamount() == null && balance2.getLocalcreditamount() == null) ? null : 
				(balance1.getLocalcreditamount() == null ? new UFDouble(0) : balance1.getLocalcreditamount()).add(balance2.getLocalcreditamount() == null ? new UFDouble(0) : balance2.getLocalcreditamount());
		balance1.setLocalcreditamount(aValue);
	}
	
	/**
	 * 将临时表的内容或记录数输出到日志，用于调试。
	 */
	protected void debugTempTable(String tempTableName, int fieldNums, String mode, String wherePart) {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		// wherePart is appended after the table name exactly as given, so it must carry its own
		// "where" keyword. A null wherePart selects all rows.
		String wherePartSql = (wherePart == null)?"":wherePart;
		
		try{
			// A null mode is treated as the full-dump mode. A mode that matches neither localized
			// value logs nothing.
			if (mode == null || mode.equals(NCLangResOnserver.getInstance().getStrByID("2002033381","UPP2002033381-000048"))){
				String selectSql = "select * from " + tempTableName + " " + wherePartSql;
				
				con = getConnection();
				stmt = con.createStatement();
				
				rs = stmt.executeQuery(selectSql);
				
				int num = 0;
				Logger.info("============================临时表"+tempTableName+"数据BEGIN======================");
				
				while (rs.next()){
					num++;
					String info = " ";
					// Columns are read by position 1 to fieldNums. A fieldNums larger than the
					// column count makes getString fail, and the failure is only logged.
					for (int i=1; i<=fieldNums; i++){
						info = info + NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55","UPP2002gl55-000669")+String.valueOf(i)+":"+rs.getString(i)+"]";
					}
					Logger.info(info);
				}
				rs = null;
				
				Logger.info("共计"+num+"条");
				
				Logger.info("============================临时表数据END======================");
				
			}else if (mode.equals(NCLangResOnserver.getInstance().getStrByID("2002033381","UPP2002033381-000049"))){
				String selectSql = "select count(*) from " + tempTableName + " " + wherePartSql;
				
				con = getConnection();
				stmt = con.createStatement();
				
				rs = stmt.executeQuery(selectSql);
				
				Logger.info("============================临时表"+tempTableName+"记录数BEGIN======================");
				
				// Count mode reads just the first column of each row of the count query.
				while (rs.next()){
					Logger.info("[记录数:"+rs.getString(1)+"]");
					Logger.info(" ");
				}
				Logger.info("============================临时表记录数END======================");
			}
		}catch (Exception e){
			Logger.info("调试临时表失败！");
		}
		finally{
			try{
				if (stmt != null)
				stmt.close();
			}catch(Exception e){
				e.printStackTrace();
			};
			
			try {
				if (con != null)
				con.close();
			}catch(Exception e){
				e.printStackTrace();
			};	
		}
	}
	
		
	/**
	 * 按公司汇总凭证数据写入余额表，并据此生成一张凭证保存。
	 */
	public void exportDatatoPeriod(String pk_corp , String year , String period ) throws Exception {
		
		String sql0 = "delete from gl_balance where pk_corp=?";
		// Every inserted row gets the literal key 'pk_balance' and period '00'. Only vouchers with
		// dr = 0 and a pk_manager other than 'N/A' are summed, one row per subject, currency and
		// assid.
		String sql1 = "insert into gl_balance (pk_balance,pk_corp,year,period,pk_accsubj,pk_currtype,assid,debitquantity,debitamount,fracdebitamount,localdebitamount,creditquantity,creditamount,fraccreditamount,localcreditamount) select 'pk_balance',voucher.pk_corp,?,'00', detail.pk_accsubj,detail.pk_currtype,detail.assid, sum(debitquantity), sum(debitamount), sum(fracdebitamount), sum(localdebitamount), sum(creditquantity), sum(creditamount), sum(fraccreditamount), sum(localcreditamount) from gl_voucher voucher,gl_detail detail where voucher.pk_corp = ? and voucher.dr = 0 and voucher.pk_manager <> 'N/A' and voucher.pk_corp = detail.pk_corp and voucher.pk_voucher = detail.pk_voucher group by voucher.pk_corp,detail.pk_accsubj,detail.pk_currtype,detail.assid";
		String sql2 = "update gl_detail set dr = dr+1 where pk_corp=?";
		String sql3 = "update gl_voucher set dr = dr+1 where pk_corp=?";
		String sql4 = "select pk_accsubj,pk_currtype,assid,debitquantity,debitamount,fracdebitamount,localdebitamount,creditquantity,creditamount,fraccreditamount,localcreditamount from gl_balance where pk_corp=?";		
		
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{
			con = getConnection();
			
			try{		
				stmt = con.prepareStatement(sql0);
				// The company's existing balance rows are removed first, so running this again
				// does not add a second set of sums.
				stmt.setString(1, pk_corp);
				stmt.executeUpdate();
				stmt.close();
			
				stmt = con.prepareStatement(sql1);
				stmt.setString(1, year);
				stmt.setString(2, pk_corp);
				stmt.executeUpdate();
				stmt.close();
			
				// This must run after the insert. Raising dr takes every detail and voucher of the
				// company out of the dr = 0 filter that the sums depend on.
				stmt = con.prepareStatement(sql2);
				stmt.setString(1, pk_corp);
				stmt.executeUpdate();
				stmt.close();
			
				stmt = con.prepareStatement(sql3);
				stmt.setString(1, pk_corp);
				stmt.executeUpdate();
				stmt.close();
		
				// The voucher is built from the stored balance rows rather than from gl_voucher,
				// which no longer passes the filter at this point.
				stmt = con.prepareStatement(sql4);
				stmt.setString(1, pk_corp);
				rs = stmt.executeQuery();
			
				Vector	vDetails = new Vector();
				while (rs.next()){
					String pk_accsubj = rs.getString("pk_accsubj");
					String pk_currtype = rs.getString("pk_currtype");
					String assid = rs.getString("assid");
					
					BigDecimal debitquantity = rs.getBigDecimal("debitquantity");
					BigDecimal debitamount = rs.getBigDecimal("debitamount");
					BigDecimal fracdebitamount = rs.getBigDecimal("fracdebitamount");
					BigDecimal localdebitamount = rs.getBigDecimal("localdebitamount");
					BigDecimal creditquantity = rs.getBigDecimal("creditquantity");
					BigDecimal creditamount = rs.getBigDecimal("creditamount");
					BigDecimal fraccreditamount = rs.getBigDecimal("fraccreditamount");
					BigDecimal localcreditamount = rs.getBigDecimal("localcreditamount");
					
					// Each balance row becomes one detail line with a new key from getOID,
					// carrying the debit and credit sums unchanged.
					DetailVO detail = new DetailVO();
					String pk = getOID();
					detail.setPk_detail(pk);
					detail.setPk_corp(pk_corp);
					detail.setPk_currtype(pk_currtype);
					detail.setPk_accsubj(pk_accsubj);
					detail.setAssid(assid);
					detail.setDebitquantity(new UFDouble(debitquantity));
					detail.setDebitamount(new UFDouble(debitamount));
					detail.setFracdebitamount(new UFDouble(fracdebitamount));
					detail.setLocaldebitamount(new UFDouble(localdebitamount));
					detail.setCreditquantity(new UFDouble(creditquantity));
					detail.setCreditamount(new UFDouble(creditamount));
					detail.setFraccreditamount(new UFDouble(fraccreditamount));
					detail.setLocalcreditamount(new UFDouble(localcreditamount));
				
					vDetails.addElement(detail);
				}
			
				VoucherVO  voucher = new VoucherVO();
				voucher.setPk_corp(pk_corp);
		
				voucher.setNo(new Integer(0));
				voucher.setAttachment(new Integer(0));
				voucher.setPk_system("gl");
		
				voucher.setYear(year);
				voucher.setPeriod(period);
		
				voucher.setDiscardflag(new UFBoolean(false));
		
				voucher.setPrepareddate(new UFDate(year+"-00-00",false));
				voucher.setDetail(vDetails);
		
				voucher.setVoucherkind(new Integer(2));
				voucher.setDetailmodflag(new UFBoolean(false));
				
		
				VoucherBO bo = new VoucherBO();
				VoucherCheckConfigVO configVO = new VoucherCheckConfigVO();
				configVO.validate();
				
				// The check config is validated before save.
				bo.save(voucher,configVO,null );
			}catch(SQLException e){
				//此处将异常交给外层处理
				throw e;
			}
		}catch(SQLException ex){
				
			// An SQLException from either block reaches here. The inner block passes SQL failures
			// from the statements and the save on, so the caller sees an error for those.
			throw new Exception(NCLangResOnserver.getInstance().getStrByID("2002033381","UPP2002033381-000050"));
		}
		finally{
			//防止连接池的Connection泄漏
			try{
				if (rs != null)
				rs.close();				
				if (stmt != null)
				stmt.close();
			}catch(Exception e){
				e.printStackTrace();
			};	
			
			try {
				if (con != null)
				con.close();
			}catch(Exception e){
				e.printStackTrace();
			};					
		}
	}
	
	
		/**
		 * 按科目分组时，去掉编码以已保留科目编码开头的下级科目。
		 */
		private String[] filterSubj(String[] strSubjCodes, int[] intGrpFile) throws Exception {
			
			boolean blnGroupBySubj = false;
			for (int i=0;i<intGrpFile.length;i++){
				// Group code 4 switches on subject filtering. With any other codes the input array
				// is returned unchanged.
				if (intGrpFile[i] == 4){
					//按科目分组
					blnGroupBySubj = true;
					break;
				}
			}
			
			if (blnGroupBySubj == false)
				return strSubjCodes;
			
			//科目排序
			CShellSort objShellSort = new CShellSort();
			CStringSortTool objVoSortTool = new CStringSortTool();
			// The caller's array is reordered here. The filter below relies on each code sorting
			// before the codes that extend it.
			objShellSort.sort(strSubjCodes,objVoSortTool,false);
			
			//重新生成科目集合
			Vector vecTemp = new Vector();
			
			// The array must hold at least one code. An empty array fails at index 0.
			String strTemp = strSubjCodes[0];
			vecTemp.addElement(strTemp);

			for (int i=1;i<strSubjCodes.length;i++){
				// A code is kept only if it does not start with the last kept code. For example,
				// 1001, 100101 and 1002 give 1001 and 1002. Duplicates are dropped too, since a
				// code starts with itself.
				if (strSubjCodes[i].startsWith(strTemp) == false){
					//重新生成新的暂存科目	
					strTemp = strSubjCodes[i];
					vecTemp.addElement(strTemp);
				}
			}
			
			String[] strNewSubj = new String[vecTemp.size()];
			vecTemp.copyInto(strNewSubj);
			
			return strNewSubj;
		}
    /**
     * 按查询条件统计符合条件的分录笔数。
     *
     * @param queryvo 查询条件
     * @param h 临时表等上下文信息
     * @return 含分录笔数的余额VO数组
     */
    public GlBalanceVO[] getAccountDetail(GlQueryVO queryvo, Hashtable h) throws Exception {

        String[] strPk_glorgbook = queryvo.getPk_glorgbook();
        String[] strSubjCodes = queryvo.getAccsubjCode();
        String strPk_currtype = queryvo.getPk_currtype();
        String strYear = queryvo.getYear();
        String strBeginPeriod = queryvo.getPeriod();
        String strEndPeriod = queryvo.getEndPeriod();
        // 2 adds no tally filter, so tallied and untallied vouchers are both counted. 1 keeps only
        // tallied vouchers.
        int intRange = queryvo.isIncludeUnTallyed() ? 2 : 1;
        int[] groupFieldKeys = queryvo.getGroupFields();
        UFDate strBeginDate = queryvo.getDate();
        UFDate strEndDate = queryvo.getEndDate();
        boolean isIncludeLast = queryvo.isIncludeLast();
        String difFlag = queryvo.getDifFlg();
        String grpSql = "";
        for (int i = 0; i < groupFieldKeys.length; i++) {
            // 根据分组的字段判断是哪个表
            String tableName = null;
            switch (groupFieldKeys[i]) {
            case 2:
                tableName = "gl_voucher";
                break;

            case 3:
                tableName = "gl_voucher";
                break;
            default:
                tableName = "gl_detail";
                break;
            }
            // Each key is passed alone so that it is resolved against its own table.
            int[] curGroupField = { groupFieldKeys[i] };
            grpSql = grpSql + getGroupSql(tableName, groupFieldKeys == null ? new int[0] : curGroupField) + ",";
        }
        // Removes the trailing comma. With no group fields the string is empty, and substring(0,
        // -1) throws.
        grpSql = grpSql.substring(0, grpSql.length() - 1);

        // setParameters binds by list position, so each value must be added at the same point its
        // '?' is appended. Reordering the appends without the adds shifts every later binding.
        List params = new ArrayList();
        StringBuffer strTimeSpan = new StringBuffer();
        if (!queryvo.isQueryByPeriod()) {
            strTimeSpan = new StringBuffer("");
            // A null or blank date leaves that end of the range open.
            if (strBeginDate == null || strBeginDate.toString().trim().equals(""))
                ;
            else {
                strTimeSpan.append(" and " + getAlias("gl_voucher")
                        + ".prepareddate>=?");
                params.add(strBeginDate.toString());
            }
            if (strEndDate == null || strEndDate.toString().trim().equals(""))
                ;
            else if (isIncludeLast) {
                strTimeSpan.append(" and " + getAlias("gl_voucher")
                        + ".prepareddate<=?");
                params.add(strEndDate.toString());
            } else {
                strTimeSpan.append(" and " + getAlias("gl_voucher")
                        + ".prepareddate<?");
                params.add(strEndDate.toString());
            }
        } else {
            strTimeSpan.append(" and " + getAlias("gl_voucher") + ".year=? ");
            params.add(strYear);
            strTimeSpan.append(" and " + getAlias("gl_voucher")
                    + ".period>=? ");
            params.add(strBeginPeriod);
            // The end period is bound in both branches; only the operator decides whether the last
            // period is included.
            if (isIncludeLast)
                strTimeSpan.append(" and " + getAlias("gl_voucher")
                        + ".period<=? ");
            else
                strTimeSpan.append(" and " + getAlias("gl_voucher")
                        + ".period<? ");
            params.add(strEndPeriod);

        }

        // 科目数超过此值时改用科目临时表
        int bufferSize = 300;

        StringBuffer sql = new StringBuffer();
        sql.append("select count(*) countnum ");

        String tmpTableName = null;
        sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher "
                + getAlias("gl_voucher"));
        // Above bufferSize codes, the accounts come from a temp table join instead of LIKE
        // conditions on bd_accsubj. The checks further down must use the same threshold so the
        // matching join condition is added.
        if (strSubjCodes != null && strSubjCodes.length > bufferSize) {
            tmpTableName = createSubjTempTable(strSubjCodes, strPk_glorgbook, h);
            sql.append(", " + tmpTableName);
        } else if (strSubjCodes != null) {
            sql.append(",bd_accsubj " + getAlias("bd_accsubj"));
        }

        String tmpAssTableName = null;
        if ((queryvo.getAssIDs() != null && queryvo.getAssIDs().length != 0)
                || (queryvo.getAssVos() != null && queryvo.getAssVos().length != 0)) {
            tmpAssTableName = createAssTempTable(queryvo.getAssIDs(), queryvo
                    .getAssVos(), strPk_glorgbook, h);
            sql.append(" ," + tmpAssTableName);
        }

        // This is the same buffer as strTimeSpan, not a copy, so the time conditions stay first in
        // the where clause.
        StringBuffer strWhere = strTimeSpan;
        strWhere.append(" and "
                + getInSql(getAlias("gl_voucher"), "pk_glorgbook", true,
                        strPk_glorgbook));

        if (intRange == 0) { /* 只查未记账的凭证 */
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".pk_manager = 'N/A'");
        } else if (intRange == 1) { /* 只查已记账的凭证 */
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
        }
        // Only the first book is used for the currency condition, so the book array must not be
        // empty.
        strWhere.append(getCurrtypeCondition("gl_detail", strPk_glorgbook[0],
                strPk_currtype));

        strWhere.append(" and " + getAlias("gl_voucher")
                + ".discardflag = 'N'");
        strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 2");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 255");
        if ("0".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher")
                    + ".ISDIFFLAG = 'N' ");
        } else if ("1".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher")
                    + ".ISDIFFLAG = 'Y' ");
        }

        if (queryvo.getOrientation() != null) {
            // 分录行金额方向
            if (queryvo.getOrientation().booleanValue()) {
                // Keeps only lines that carry an amount on the debit side. The amount bounds then
                // apply to the local debit amount alone.
                strWhere.append(" and (abs(debitamount)>0.001  or abs(LOCALDEBITAMOUNT) > 0.0001)");

                if (queryvo.getLowLargeAmout() != null) {
                    strWhere.append(" and LOCALDEBITAMOUNT >= ?");
                    params.add(toDecimal(queryvo.getLowLargeAmout()));
                }
                if (queryvo.getHightLargeAmout() != null) {
                    strWhere.append(" and LOCALDEBITAMOUNT <= ?");
                    params.add(toDecimal(queryvo.getHightLargeAmout()));
                }
            } else {
                strWhere.append(" and (abs(creditamount)>0.001 or abs(LOCALCREDITAMOUNT) > 0.0001) ");
                if (queryvo.getLowLargeAmout() != null) {
                    strWhere.append(" and LOCALCREDITAMOUNT>=?");
                    params.add(toDecimal(queryvo.getLowLargeAmout()));
                }
                if (queryvo.getHightLargeAmout() != null) {
                    strWhere.append(" and LOCALCREDITAMOUNT<=?");
                    params.add(toDecimal(queryvo.getHightLargeAmout()));
                }
            }
        } else if (queryvo.getLowLargeAmout() != null && queryvo.getHightLargeAmout() != null) {
            BigDecimal low = toDecimal(queryvo.getLowLargeAmout());
            BigDecimal high = toDecimal(queryvo.getHightLargeAmout());
            // The same two values are bound twice, once per side, to keep the count of values
            // equal to the count of '?'.
            strWhere.append(" and  ( ( LOCALDEBITAMOUNT>=?");
            strWhere.append(" and  LOCALDEBITAMOUNT<= ?) ");
            strWhere.append(" or   ( LOCALCREDITAMOUNT >=?");
            strWhere.append(" and  LOCALCREDITAMOUNT <= ?)) ");
            params.add(low);
            params.add(high);
            params.add(low);
            params.add(high);
        } else if (queryvo.getLowLargeAmout() == null && queryvo.getHightLargeAmout() != null) {
            BigDecimal high = toDecimal(queryvo.getHightLargeAmout());
            strWhere.append(" and  ( LOCALDEBITAMOUNT<= ?");
            strWhere.append(" or LOCALCREDITAMOUNT<= ? )");
            params.add(high);
            params.add(high);
        } else if (queryvo.getLowLargeAmout() != null && queryvo.getHightLargeAmout() == null) {
            BigDecimal low = toDecimal(queryvo.getLowLargeAmout());
            strWhere.append(" and  (LOCALDEBITAMOUNT >= ?");
            strWhere.append(" or  LOCALCREDITAMOUNT >= ?)");
            params.add(low);
            params.add(low);
        }
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");
        // 科目代码
        if (strSubjCodes != null && strSubjCodes.length <= bufferSize) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + getAlias("bd_accsubj") + ".pk_accsubj");
            strWhere.append(" and ");
            strWhere.append(getLikeSql(getAlias("bd_accsubj"), "subjcode", strSubjCodes));
        }
        if (strSubjCodes != null && strSubjCodes.length > bufferSize) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + tmpTableName + ".pk_accsubj");
        }

        if ((queryvo.getAssVos() != null && queryvo.getAssVos().length > 0) || (queryvo.getAssIDs() != null && queryvo.getAssIDs().length > 0)) {
            strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + tmpAssTableName + ".assid");
        }

        sql.append(" where ");
        // 去掉条件开头的 " and"
        sql.append(strWhere.toString().substring(4));

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector vecResult = new Vector();
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql.toString());
            setParameters(stmt, params);
            rs = stmt.executeQuery();
				GlBalanceVO returnValue = null;
            while (rs.next()) {
                returnValue = new GlBalanceVO();
                // count(*) without group by returns exactly one row, so the array normally holds
                // one element.
                returnValue.setCountDetail(new Integer(rs.getInt("countnum")));
                vecResult.addElement(returnValue);
            }
        } finally {
            // The connection is closed in its own try, so a failure closing the result set or
            // statement still releases it.
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (Exception ex) {
                // Do nothing.
            }
            try {
                if (con != null)
                    con.close();
            } catch (Exception ex) {
                // Do nothing.
            }
        }
        // 取出信息
        GlBalanceVO[] vos = new GlBalanceVO[vecResult.size()];
        vecResult.copyInto(vos);
        return vos;

    }

    /**
     * Goes through the string form, so no binary floating-point rounding enters the bound value. A
     * null value throws NullPointerException, and non-numeric text throws NumberFormatException.
     */
    private BigDecimal toDecimal(Object value) {
        return new BigDecimal(value.toString().trim());
    }

    private void setParameters(PreparedStatement stmt, List params) throws SQLException {
        for (int i = 0; i < params.size(); i++) {
            // JDBC parameter indexes start at 1.
            stmt.setObject(i + 1, params.get(i));
        }
    }

    /*
     * 根据表取别名
     */
    private String getAlias(String strTableName) {
        // Column references must be built with these aliases. bd_accsubj is aliased "subj", not
        // its table name. An unknown table returns null, which would appear in the SQL as "null".
        if (strTableName.equals("gl_balance"))
            return "gl_balan";
        else if (strTableName.equals("gl_detail"))
            return "gl_detail";
        else if (strTableName.equals("gl_voucher"))
            return "gl_voucher";
        else if (strTableName.equals("bd_accsubj"))
            return "subj";
        else if (strTableName.equals("dap_rtvouch"))
            return "dap_rtvouch";
        else if (strTableName.equals("dap_rtvouch_b"))
            return "dap_rtvouch_b";
        else if (strTableName.equals("bd_glorgbook"))
            return "bd_glorgbook";
        else if (strTableName.equals("dap_finindex"))
            return "dap_finindex";
        else
            return null;
    }

    /**
     * 根据设置的条件从分录中查询，并按科目和币种汇总数据
     *
     * @param p_qryVO nc.vo.glcom.balance.SubjAssembleQryVO
     * @param h 科目中间表等上下文信息
     * @return nc.vo.glcom.balance.SubjAssembleVO[]
     */
    public SubjAssembleVO[] getAssembleFromVoucher(SubjAssembleQryVO p_qryVO, Hashtable h) throws Exception {

        String pk_glorgbook = p_qryVO.getPk_glorgbook();
        String year = null;
        String endYear = null;
        String startPeriod = null;
        String endPeriod = null;
        String date = null;
        String endDate = null;

        if (p_qryVO.isBlnQueryByPeriod()) {
            year = p_qryVO.getYear();
            endYear = p_qryVO.getEndYear();
            startPeriod = p_qryVO.getStartPeriod();
            endPeriod = p_qryVO.getEndPeriod();
        } else {
            // When querying by date, both dates must be set, or toString throws
            // NullPointerException.
            date = p_qryVO.getDate().toString();
            endDate = p_qryVO.getEndDate().toString();
        }

        String startVoucherNO = p_qryVO.getStartVoucherNO();
        String endVoucherNO = p_qryVO.getEndVoucherNO();
        String operator = p_qryVO.getOperator();
        int scope = p_qryVO.getTalliedScope();
        String[] pk_vouchertype = p_qryVO.getPk_vouchertype();

        StringBuffer sql = new StringBuffer();
        List params = new ArrayList();

        // 取科目中间表
        String curVerSubjTable = null;
        // A missing table only logs here; the query still runs with the fallback name below.
        if (h.get("curVerSubjTable") == null) {
            Logger.info("没有取到科目中间表！");
        } else
            curVerSubjTable = (String) h.get("curVerSubjTable");

        // Falls back to the temp table name from the context. If neither entry is present, the
        // string "null" is written into the SQL as a table name.
        String tmpSubjTableName = h.get("subj") == null ? (""+curVerSubjTable+"") : (String)h.get("subj");
        String grpSql = "";
        grpSql = grpSql + tmpSubjTableName + ".pk_subjtype,";

        grpSql = grpSql + tmpSubjTableName + ".subjcode,";

        grpSql = grpSql + tmpSubjTableName + ".subjname,";

        grpSql = grpSql + tmpSubjTableName + ".unit,";

        grpSql = grpSql
                + getAlias("gl_detail")
                + ".pk_currtype,";

        grpSql = grpSql + tmpSubjTableName + ".pk_accsubj,";

        grpSql = grpSql.substring(0, grpSql.length() - 1);

        Random rad = new Random();
        
        if (getDBtype() == 1) {

            // The random number changes the statement text on every call, so a plan cached for
            // earlier bind values is not reused.
            sql.append("select /*+" + rad.nextDouble() + "*/ ");  // 在提示中加入随机数，使每次的SQL文本都不相同

        } else {

            sql.append("select ");

        }

        sql.append(grpSql);

        sql.append(",sum(" + getAlias("gl_detail") + ".debitquantity) debitquantitysum,");
        sql.append("sum(" + getAlias("gl_detail") + ".creditquantity) creditquantitysum");

        sql.append(",sum(" + getAlias("gl_detail") + ".debitamount) debitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".creditamount) creditamountsum");

        sql.append(",sum(" + getAlias("gl_detail") + ".fracdebitamount) fracdebitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".fraccreditamount) fraccreditamountsum");

        sql.append(",sum(" + getAlias("gl_detail") + ".localdebitamount) localdebitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".localcreditamount) localcreditamountsum");

        sql.append(" from gl_detail " + getAlias("gl_detail"));
        // The gl_voucher join, the preparer filter and the voucher join condition all depend on
        // the same operator test. They must change together, or the join becomes a cross product
        // or refers to an unlisted alias.
        if (!(operator == null || operator.trim().equals("")))
            sql.append(", gl_voucher " + getAlias("gl_voucher"));

        sql.append(", " + tmpSubjTableName);
        sql.append(" where ");

        sql.append(getAlias("gl_detail") + ".pk_glorgbook = ?");
        params.add(pk_glorgbook);

        if (p_qryVO.isBlnQueryByPeriod()) {
            // 按 年+期间 拼接后比较
            sql.append(" and " + getAlias("gl_detail") + ".yearv||" + getAlias("gl_detail") + ".free6>=?");
            params.add("" + year + startPeriod);
            sql.append(" and " + getAlias("gl_detail") + ".yearv||" + getAlias("gl_detail") + ".free6<=?");
            params.add("" + endYear + endPeriod);

            sql.append(" and " + getAlias("gl_detail") + ".free6<> '00'");
        } else {
            sql.append(" and " + getAlias("gl_detail") + ".PREPAREDDATEV>=?");
            params.add(date);
            sql.append(" and " + getAlias("gl_detail") + ".PREPAREDDATEV<=?");
            params.add(endDate);
        }

        if (!(startVoucherNO == null || startVoucherNO.trim().equals(""))) {
            sql.append(" and " + getAlias("gl_detail") + ".nov>=?");
            // Voucher numbers are bound as decimals, so the range compares numerically. The text
            // must be numeric.
            params.add(toDecimal(startVoucherNO));
        }
        if (!(endVoucherNO == null || endVoucherNO.trim().equals(""))) {
            sql.append(" and " + getAlias("gl_detail") + ".nov<=?");
            params.add(toDecimal(endVoucherNO));
        }
        if (!(operator == null || operator.trim().equals(""))) {
            sql.append(" and " + getAlias("gl_voucher") + ".pk_prepared=?");
            params.add(operator);
        }

        if (pk_vouchertype != null && pk_vouchertype.length > 0)
            sql.append(" and " + getInSql(getAlias("gl_detail"), "pk_vouchertypev", true, pk_vouchertype));

        // 0 keeps all vouchers, 1 keeps tallied vouchers, and 2 keeps untallied vouchers. The
        // error filter is added for 0 and 2 only. Any other value adds no tally filter.
        switch (scope) {
            case 0:
                if (!p_qryVO.isIncludeError()) {
                    sql.append(" and ");
                    sql.append(getAlias("gl_detail") + ".errmessage2" + " is null ");
                }
                break;
            case 1:
                sql.append(" and " + getAlias("gl_detail") + ".pk_managerv" + " <> 'N/A'");
                break;
            case 2:
                sql.append(" and " + getAlias("gl_detail") + ".pk_managerv" + " = 'N/A'");
                if (!p_qryVO.isIncludeError()) {
                    sql.append(" and ");
                    sql.append(getAlias("gl_detail") + ".errmessage2" + " is null ");
                }
                break;
        }

        sql.append(" and " + getAlias("gl_detail") + ".discardflagv = 'N'");
        sql.append(" and " + getAlias("gl_detail") + ".dr = 0");
        sql.append(" and " + getAlias("gl_detail") + ".voucherkindv <> 255");
        sql.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + tmpSubjTableName + ".pk_accsubj");
        if (!(operator == null || operator.trim().equals(""))) {
            sql.append(" and " + getAlias("gl_detail") + ".pk_voucher=" + getAlias("gl_voucher") + ".pk_voucher");
        }
        // grpSql is never empty here, so results are always grouped and come back in the same
        // column order as the grouping.
        if (!grpSql.trim().equals("")) {
            sql.append(" group by ");
            sql.append(grpSql);
            sql.append(" order by ");
            sql.append(grpSql);
        }

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector vecResult = new Vector();

        try {
            con = getConnection();
            stmt = con.prepareStatement(sql.toString());
            setParameters(stmt, params);
            rs = stmt.executeQuery();
				SubjAssembleVO returnValue = null;

            while (rs.next()) {
                returnValue = new SubjAssembleVO();
                // The column names read here must match the grouped columns and sum aliases in the
                // select.
                returnValue.setValue(15, rs.getString("pk_accsubj"));
                returnValue.setValue(12, rs.getString("pk_subjtype"));
                returnValue.setValue(0, rs.getString("subjcode"));
                returnValue.setValue(1, rs.getString("subjname"));
                returnValue.setValue(16, rs.getString("unit"));
                returnValue.setValue(11, rs.getString("pk_currtype"));

                returnValue.setValue(3, new UFDouble(rs.getBigDecimal("debitquantitysum")));
                returnValue.setValue(7, new UFDouble(rs.getBigDecimal("creditquantitysum")));

                returnValue.setValue(4, new UFDouble(rs.getBigDecimal("debitamountsum")));
                returnValue.setValue(8, new UFDouble(rs.getBigDecimal("creditamountsum")));

                returnValue.setValue(5, new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
                returnValue.setValue(9, new UFDouble(rs.getBigDecimal("fraccreditamountsum")));

                returnValue.setValue(6, new UFDouble(rs.getBigDecimal("localdebitamountsum")));
                returnValue.setValue(10, new UFDouble(rs.getBigDecimal("localcreditamountsum")));
                vecResult.addElement(returnValue);
            }

            // The result array has one element per account and currency row. An empty result gives
            // an empty array, not null.
            SubjAssembleVO[] resultVOs = new SubjAssembleVO[vecResult.size()];
            vecResult.copyInto(resultVOs);

            return resultVOs;

        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                if (con != null)
                    con.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    public GlBalanceVO[] getBeginBalance(GlQueryVO queryvo,boolean blnFromVoucher, Hashtable ht) throws Exception {



        int[] groupfields = queryvo.getGroupFields();

        if( (queryvo.getPk_oppositeSubjs() != null) && (queryvo.getPk_oppositeSubjs().length > 0) ) {
            blnFromVoucher = true;
        }
        if( !"2".equals(queryvo.getDifFlg()) ) {
            blnFromVoucher = true;
        }

        if (queryvo.isQueryByPeriod()) {
            GlBalanceVO[] vos = null;
            GlBalanceVO[] dapVOs = null;

            vos = getBalanceByPeriod(queryvo.getPk_glorgbook(),
                                            queryvo.getPk_oppositeSubjs(),
                                            queryvo.getPk_currtype(),
                                            queryvo.getYear(),
                                            queryvo.getPeriod(),
                                            queryvo.isIncludeUnTallyed(),
                                            false,
                                            groupfields,blnFromVoucher,queryvo.isIncludeError(),queryvo.getDifFlg(),ht);

            if(queryvo.isIncludeRealtimeVoucher()) {
                dapVOs = getOccurByPeriodFromRtvoucher(queryvo.getPk_glorgbook(), queryvo.getPk_currtype(), queryvo.getYear(),
                         "01",queryvo.getPeriod(),false,1,queryvo.getGroupFields(),ht);
            }
            if(dapVOs == null)
                return vos;

            if(vos == null)
                return dapVOs;

            GlBalanceVO[] balanceVO = new GlBalanceVO[vos.length + dapVOs.length];
            System.arraycopy(vos,0,balanceVO,0,vos.length);
            System.arraycopy(dapVOs,0,balanceVO,vos.length,dapVOs.length);

			Vector vBalanceVO = new Vector();
			for( int i = 0 ; i<balanceVO.length; i ++) {
				vBalanceVO.addElement(balanceVO[i]);
			}
			GlBalanceVO[] returnVOs = computeSum(vBalanceVO, queryvo.getGroupFields());
			return returnVOs;

        }else{

            GlPeriodVO[] periodVO = (GlPeriodVO[])queryvo.getUserData();
            GlBalanceVO[] balancevo = null;
            GlBalanceVO[] returnDapVOs = null;
            GlBalanceVO[] returnVOs = null;

            balancevo = getBalanceByPeriod(queryvo.getPk_glorgbook(),
                                        queryvo.getPk_oppositeSubjs(),
                                        queryvo.getPk_currtype(),
                                        periodVO[0].getYear(),
                                        periodVO[0].getMonth(),
                                        queryvo.isIncludeUnTallyed(),
                                        false,
                                        groupfields,blnFromVoucher,queryvo.isIncludeError(),queryvo.getDifFlg(),ht);

            GlBalanceVO[] occurvo = null;
            occurvo = getOccurByDateFromVoucher( queryvo.getPk_glorgbook(),
                                            queryvo.getPk_oppositeSubjs(),
                                            queryvo.getPk_currtype(),
                                            periodVO[0].getMonthStartDay(),
                                            queryvo.getDate(),
                                            queryvo.isIncludeUnTallyed() ? 2:1,
                                            false,groupfields,
                                            queryvo.getIsQueryBySignatureDate(),
                                            queryvo.isIncludeError(),
                                            queryvo.isIncludeTransfer(),
                                            queryvo.getDifFlg(),ht);
            if(balancevo == null)
                balancevo = occurvo;
            else {
             if(occurvo != null) {
                GlBalanceVO[] tmpBalanceVOs;
                tmpBalanceVOs = new GlBalanceVO[balancevo.length + occurvo.length];
                System.arraycopy(balancevo,0,tmpBalanceVOs,0,balancevo.length);
                System.arraycopy(occurvo,0,tmpBalanceVOs,balancevo.length,occurvo.length);
                balancevo = tmpBalanceVOs;
             }
            }
            if(queryvo.isIncludeRealtimeVoucher()) {
                GlBalanceVO[] dapVOs1 = null;
                GlBalanceVO[] dapVOs2 = null;

                dapVOs1 = getOccurByPeriodFromRtvoucher(  queryvo.getPk_glorgbook(),
                                                          queryvo.getPk_currtype(),
                                                          periodVO[0].getYear(),
                                                          "01",
                                                          periodVO[0].getMonth(),
                                                          false,
                                                          1,
                                                          queryvo.getGroupFields(),ht);
                dapVOs2 = getOccurByDateFromRtvoucher(  queryvo.getPk_glorgbook(),
                                                        queryvo.getPk_currtype(),
                                                        periodVO[0].getMonthStartDay(),
                                                        queryvo.getDate(),
                                                        queryvo.isIncludeUnTallyed() ? 2:1,
                                                        false,
                                                        queryvo.getGroupFields(),ht);

                if(dapVOs2 == null)
                    returnDapVOs = dapVOs1;
                else if(dapVOs1 == null)
                    returnDapVOs = dapVOs2;
                else {
                    GlBalanceVO[] tmpBalanceVOdap;

                    tmpBalanceVOdap = new GlBalanceVO[dapVOs1.length+dapVOs2.length];
                    System.arraycopy(dapVOs1,0,tmpBalanceVOdap,0,dapVOs1.length);
                    System.arraycopy(dapVOs2,0,tmpBalanceVOdap,dapVOs1.length,dapVOs2.length);
                    returnDapVOs = tmpBalanceVOdap;
                }
                }
            if(returnDapVOs == null)
                returnDapVOs = new GlBalanceVO[0];
            if (balancevo == null)
                balancevo = new GlBalanceVO[0];
            GlBalanceVO[] tmpBalanceVO = new GlBalanceVO[balancevo.length + returnDapVOs.length];
            System.arraycopy(balancevo,0,tmpBalanceVO,0,balancevo.length);
            System.arraycopy(returnDapVOs,0,tmpBalanceVO,balancevo.length,returnDapVOs.length);
			Vector vBalanceVOtmp = new Vector();
			for( int i = 0 ; i<tmpBalanceVO.length; i ++) {
				vBalanceVOtmp.addElement(tmpBalanceVO[i]);
			}
			returnVOs = computeSum(vBalanceVOtmp, queryvo.getGroupFields());
			return returnVOs;
        }
    }

    private String getCurrtypeCondition(String strTableName,String strPkglorgbook,String strPk_currtype) throws Exception {
        if (strPk_currtype == null || strPk_currtype.trim().equals("")
            || strPk_currtype.trim().equals(NCLangResOnserver.getInstance().getStrByID("2002033381","UPP2002033381-000024")))
            return "";
        else if(strPk_currtype.equals(NCLangResOnserver.getInstance().getStrByID("2002033381","UPP2002033381-000025"))) {
            return " and "
                + getAlias(strTableName)
                + ".pk_currtype<>'"
                + BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(strPkglorgbook).getPk_main_currtype()
                + "'";
        }
        return " and " + getAlias(strTableName) + ".pk_currtype='" + strPk_currtype.replace("'", "''") + "'";

    }
 
    private GlBalanceVO[] getBalanceByPeriod(String[] pk_glorgbooks,String[] strPk_oppositeSubjs,
                                                    String strPk_currtype,
                                                    String strYear,
                                                    String strPeriod,
                                                    boolean blnIncludeUntallied,
                                                    boolean blnIncludeLast,
                                                    int[] groupFieldKeys,
                                                    boolean blnFromVoucher,boolean blnIncludeError,String difFlag,Hashtable h) throws Exception{
        GlBalanceVO[] balancevo = null;

        if (blnIncludeUntallied) {
            balancevo = getBalanceByPeriod(  pk_glorgbooks,
                                            strPk_oppositeSubjs,
                                            strPk_currtype,
                                            strYear,
                                            strPeriod,
                                            false,
                                            blnIncludeLast,
                                            groupFieldKeys,blnFromVoucher,blnIncludeError,difFlag,h);
            GlBalanceVO[] occurvo =
                getOccurByPeriodFromVoucher(
                    pk_glorgbooks,
                    strPk_oppositeSubjs,
                    strPk_currtype,
                    strYear,
                    "00",
                    strPeriod,
                    blnIncludeLast,
                    0,
                    groupFieldKeys,
                    true,
                    blnIncludeError,
                    false,
                    null,difFlag,h);
            getWizard().setMatchingIndex(groupFieldKeys);
            getWizard().addWizardListenter(this);

            getWizard().setLeftClass(GlBalanceVO.class);
            Object[] tmp=
                getWizard().concat(
                    (nc.vo.glpub.IVoAccess[]) balancevo,
                    (nc.vo.glpub.IVoAccess[]) occurvo,
                    true);

            balancevo = new GlBalanceVO[tmp.length];
            System.arraycopy(tmp, 0, balancevo, 0, tmp.length);

            return balancevo;

        }else{

            if( !blnFromVoucher) {
                return getOccurTalliedFromBalance(pk_glorgbooks,
                                                    strPk_currtype,
                                                    strYear,
                                                    "00",
                                                    strPeriod,
                                                    blnIncludeLast,
                                                    groupFieldKeys,h
                                                    );
            }else
                return getOccurByPeriodFromVoucher(pk_glorgbooks,
                                                    strPk_oppositeSubjs,
                                                    strPk_currtype,
                                                    strYear,
                                                    "00",
                                                    strPeriod,
                                                    blnIncludeLast,
                                                    1,
                                                    groupFieldKeys,
                                                    true,
                                                    blnIncludeError,
                                                    false,
                                                    null,difFlag,h);
        }
    }
 
 

    private GlDetailVO[] getDapDetail(String[] strPk_glorgbooks,
                                  String strPk_currtype,
                                  int intRange,String strTimeSpan,Hashtable h) throws Exception {

		//取辅助表名称
		StringBuffer sql = new StringBuffer();
		String tmpSubjTableName = null;
		String tmpAssTableName = null;
		if( h != null && h.get("ass") != null ) {
			tmpAssTableName = (String)h.get("ass");
		}




        String subjcond = (String)h.get("subjcond");
        String subjsingle = (String)h.get("subjsingle");



        if( h != null && h.get("curVerSubjTable") != null ) {
        	tmpSubjTableName = (String)h.get("curVerSubjTable");
        }
		java.util.Random rad = new java.util.Random();
        if (getDBtype() == 1)
		   sql.append("select /*+"+rad.nextDouble()+"*/ distinct ");
        else
		   sql.append("select distinct ");


		sql.append("bd_glorgbook.pk_glorgbook, ");

		sql.append(    getAlias("dap_rtvouch")
			+".year"
			+","
			+getAlias("dap_rtvouch")
			+".period"
			+","
			+getAlias("dap_rtvouch_b")
			+".fk_accsubj"
			+","
			+getAlias("dap_rtvouch_b")
			+".pk_currtype"
			+","
			+getAlias("dap_rtvouch_b")
            + ".id"
            + ","
			+getAlias("dap_rtvouch")
			+".pk_voucher"
			+","
			+getAlias("dap_rtvouch")
			+".type"
            + ","
			+getAlias("dap_rtvouch")
			+".prepareddate"
			+","
			+"null as "+"\""+"no"+"\""
			+","
            + getAlias("dap_rtvouch_b")
            + ".pk_detail"
			+","
			+getAlias("dap_rtvouch_b")
            + ".iindex"
			+","
			+getAlias("dap_rtvouch_b")
            + ".explanation"
			+","
			+getAlias("dap_rtvouch_b")
			+".price"
			+","
			+getAlias("dap_rtvouch_b")
			+".excrate1"
			+","
			+getAlias("dap_rtvouch_b")
			+".excrate2"
			+","
			+"null as "+"opposingsubj"
			+","
			+getAlias("dap_rtvouch_b")
			+".debitaquality"
			+","
			+getAlias("dap_rtvouch_b")
			+".debitaquality"
			+","
			+getAlias("dap_rtvouch_b")
			+".creditquality"
			+","
			+getAlias("dap_rtvouch_b")
			+".debitamount"
			+","
			+getAlias("dap_rtvouch_b")
			+".creditamount"
			+","
			+getAlias("dap_rtvouch_b")
			+".fracdebitamount"
			+","
			+getAlias("dap_rtvouch_b")
			+".fraccreditamount"
			+","
			+getAlias("dap_rtvouch_b")
			+".localdebitamount"
			+","
			+getAlias("dap_rtvouch_b")
            + ".localcreditamount"
            + ", "
            + getAlias("dap_rtvouch")
            + ".pk_corp");

		sql.append(" from dap_rtvouch_b "+getAlias("dap_rtvouch_b")
			+ ",dap_rtvouch "+getAlias("dap_rtvouch")
            + ", dap_finindex "+getAlias("dap_finindex"));

		if( tmpAssTableName != null && !tmpAssTableName.trim().equals("") )
            sql.append(", " + tmpAssTableName);

		if( tmpSubjTableName != null
                && !tmpSubjTableName.trim().equals("")
                && "".equals(subjsingle)
                && "".equals(subjcond)) {
			sql.append(", " + tmpSubjTableName);
			}
			sql.append(",bd_glorgbook ");

		//其他查询条件(查询条件+主业务逻辑)
		sql.append(" where ");
		StringBuffer strWhere = new StringBuffer(strTimeSpan);

		strWhere.append(" and "
					    + this.getInSql("bd_glorgbook",
							   	    	"pk_glorgbook",
								   	    true,
								   	    strPk_glorgbooks));


		strWhere.append(getCurrtypeCondition("dap_rtvouch_b",strPk_glorgbooks[0],strPk_currtype));

		strWhere.append(" and "+getAlias("dap_rtvouch")
			+".dr = 0");


        strWhere.append(" and " + getAlias("dap_finindex")
                + ".pk_rtvouch= "
                + getAlias("dap_rtvouch")
                + ".pk_voucher");

		strWhere.append(" and "+getAlias("dap_rtvouch_b")
            + ".pk_voucher= "
            + getAlias("dap_rtvouch")
            + ".pk_voucher");
        if(!"".equals(subjsingle)) {
            strWhere.append(" and " + getAlias("dap_rtvouch_b")
                    + ".fk_accsubj = '"
                    + String.valueOf(subjsingle).replace("'", "''")
                    + "'");
        } else if(!"".equals(subjcond)) {
            strWhere.append(" and " + getAlias("dap_rtvouch_b")
                    + ".fk_accsubj in ("
                    + subjcond
                    + ")");
        } else {
            strWhere.append(" and " + getAlias("dap_rtvouch_b")
                    + ".fk_accsubj = " + tmpSubjTableName + ".pk_accsubj");
        }
		if( tmpAssTableName != null && !tmpAssTableName.trim().equals( "" ) )  {
			strWhere.append( " and " + getAlias("dap_rtvouch_b")
                + ".id = "
                + tmpAssTableName
                + ".assid" );
		}

		strWhere.append(" and "+getAlias("dap_rtvouch")+".pk_glbook"+ "= " + "bd_glorgbook"+".pk_glbook");
		strWhere.append(" and "+getAlias("dap_rtvouch")+".pk_glorg"+ "= " + "bd_glorgbook"+".pk_glorg");
	 
		sql.append(strWhere.toString().substring(4));

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		Vector vecResult = new Vector();

		try {
			con = getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sql.toString());
	    	Integer iIndex = null;

			while (rs.next()) {
				GlDetailVO returnValue = new GlDetailVO();
				returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
				returnValue.setYear(rs.getString("year"));
				returnValue.setPeriod(rs.getString("period"));
				returnValue.setPk_accsubj(rs.getString("fk_accsubj"));
				returnValue.setPk_currtype(rs.getString("pk_currtype"));
				returnValue.setAssid(rs.getString("id"));
				returnValue.setValue(102,rs.getString("pk_voucher"));
				returnValue.setValue(520,rs.getString("type"));

				returnValue.setDate(rs.getString("prepareddate"));
				returnValue.setVoucherNO(rs.getString("no"));
				returnValue.setValue(101, rs.getString("pk_detail"));
				iIndex = new Integer(rs.getInt("iindex"));
				returnValue.setValue(107, iIndex);
				returnValue.setExplanation(rs.getString("explanation"));
				returnValue.setPrice(new UFDouble(rs.getBigDecimal("price")));
				returnValue.setExcrate1(new UFDouble(rs.getBigDecimal("excrate1")));
				returnValue.setExcrate2(new UFDouble(rs.getBigDecimal("excrate2")));
				returnValue.setOppositesubj(rs.getString("opposingsubj"));
				returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitaquality")));
				returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquality")));
				returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamount")));
				returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamount")));
				returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamount")));
				returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamount")));
				returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamount")));
				returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamount")));
				returnValue.setPk_corp(rs.getString("pk_corp"));
				returnValue.setValue(1000, DetailBSConstant.DATAORIGIN_DAP);

				vecResult.addElement(returnValue);

			}

		} finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}

			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			}
		}
		GlDetailVO[] resultVOs = new GlDetailVO[vecResult.size()];
		vecResult.copyInto(resultVOs);


		return resultVOs;

	}

    /**
     * 查询实时凭证中出现的科目，返回 [0] 科目主键，[1] 科目编码；无结果时返回 null。
     */
    private String[][] getDapSubjs(String[] strPk_glorgbooks, String strPk_currtype, int intRange, String strTimeSpan,
            Hashtable h) throws Exception {

        //组装SQL语句
        StringBuffer sql = new StringBuffer();

        String tmpSubjTableName = null;

        String tmpAssTableName = null;

        if (h != null && h.get("ass") != null)
            tmpAssTableName = (String) h.get("ass");

        if (h != null && h.get("curVerSubjTable") != null)
            tmpSubjTableName = (String) h.get("curVerSubjTable");

        Random rad = new Random();

        //数据库类型为 1 时加随机 hint
        if(getDBtype() == 1){
            sql.append("select /*+" + rad.nextDouble() + "*/ distinct ");
        }else
            sql.append("select distinct ");

        sql.append(getAlias("dap_rtvouch_b") + ".fk_accsubj," + tmpSubjTableName + ".subjcode");
        sql.append(" from dap_rtvouch_b " + getAlias("dap_rtvouch_b") + ",dap_rtvouch " + getAlias("dap_rtvouch")
                + ", dap_finindex " + getAlias("dap_finindex"));

        if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
            sql.append(", " + tmpAssTableName);

        if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals(""))
            sql.append(", " + tmpSubjTableName);

        sql.append(",bd_glorgbook");
        sql.append(" where ");

        StringBuffer strWhere = new StringBuffer(strTimeSpan);

        strWhere.append(" and " + getInSql(getAlias("bd_glorgbook"), "pk_glorgbook", true, strPk_glorgbooks));
        //币种条件
        strWhere.append(getCurrtypeCondition("dap_rtvouch_b", strPk_glorgbooks[0], strPk_currtype));
        strWhere.append(" and " + getAlias("dap_rtvouch") + ".dr = 0");
        strWhere.append(" and " + getAlias("dap_finindex") + ".pk_rtvouch= " + getAlias("dap_rtvouch") + ".pk_voucher");
        strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".pk_voucher= " + getAlias("dap_rtvouch") + ".pk_voucher");
        strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".fk_accsubj = " + tmpSubjTableName + ".pk_accsubj");

        if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
            strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".id = " + tmpAssTableName + ".assid");

        strWhere.append(" and " + getAlias("dap_rtvouch") + ".pk_glbook= bd_glorgbook.pk_glbook");
        strWhere.append(" and " + getAlias("dap_rtvouch") + ".pk_glorg= bd_glorgbook.pk_glorg");

        //将查询条件组合成可执行的SQL语句
        sql.append(strWhere.toString().substring(4));

        //定义数据连接 数据操作对象,记录集
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        ArrayList<String> subjPk = new ArrayList<String>();
        ArrayList<String> subjCode = new ArrayList<String>();
        try {
            con = getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql.toString());
            while(rs.next()) {
                subjPk.add(rs.getString("fk_accsubj"));
                subjCode.add(rs.getString("subjcode"));
            }
        } finally {
        	try {
        		if(rs != null) rs.close();
        		if(stmt != null) stmt.close();
        	} catch(Exception e) {}
        	try {if(con != null) con.close();} catch(Exception e) {}
        }

        if (subjPk.size() == 0)
            return null;

        String[][] returnValue = new String[2][subjPk.size()];
        returnValue[0] = new String[subjPk.size()];
        subjPk.toArray(returnValue[0]);
        returnValue[1] = new String[subjPk.size()];
        subjCode.toArray(returnValue[1]);
        return returnValue;
    }

    public int getDBtype() throws SQLException {
        CrossDBConnection con = null;
        try {
            con = (CrossDBConnection) getConnection();
            return con.getDatabaseType();
        } finally {
            if (con != null)
                con.close();
        }
    }

    private GlDetailVO[] getDetailFromVoucher(GlQueryVO queryvo, Hashtable h, String wherepartsql) throws Exception {

        //获得查询条件

        //@comment 账簿主键
        String[] pk_glorgbooks	= queryvo.getPk_glorgbook();

        //@comment 对方科目
        String[] strPk_oppositeSubjs 	= queryvo.getPk_oppositeSubjs();

        //@comment 对方科目编码
        String[] stroppositeSubjs 	= queryvo.getOppositeSubjCodes();

        //@comment 币种主键
        String strPk_currtype 	= queryvo.getPk_currtype();

        //@comment 是否包括错误凭证
        boolean blnIncludeError = queryvo.isIncludeError();

        //@comment 摘要
        String strExplanation	= queryvo.getExplanation();

        //@comment 是否包含未记账凭证
	    boolean bIncludeUnTally = queryvo.isIncludeUnTallyed();

	    UFBoolean isQueryBySignDate = null;

        //组装SQL语句
        StringBuffer sql = new StringBuffer();

        String tmpSubjTableName = null;

        String tmpAssTableName = null;

        if (h != null && h.get("ass") != null)
            tmpAssTableName = (String) h.get("ass");

        if (h != null && h.get("curVerSubjTable") != null)
            tmpSubjTableName = (String) h.get("curVerSubjTable");

            String subjcond = (String) h.get("subjcond");
            String subjsingle = (String) h.get("subjsingle");

        Random rad = new Random();

        //数据库类型为 1 时加随机 hint
        if(getDBtype() == 1){
            sql.append("select /*+" + rad.nextDouble() + "*/ distinct ");
        }else    
            sql.append("select distinct ");

        sql.append(getAlias("gl_voucher") + ".pk_glorgbook," + getAlias("gl_voucher") + ".year,");
        sql.append(getAlias("gl_voucher") + ".period," + getAlias("gl_detail") + ".pk_accsubj,");
        sql.append(getAlias("gl_detail") + ".pk_currtype," + getAlias("gl_detail") + ".assid,");
        sql.append(getAlias("gl_voucher") + ".pk_voucher,"+ getAlias("gl_voucher") + ".pk_vouchertype,");
        sql.append(getAlias("gl_voucher") + ".pk_manager,");

        if(isQueryBySignDate!=null && isQueryBySignDate.booleanValue())
            sql.append(getAlias("gl_voucher") + ".signdate,");
        else

        sql.append(getAlias("gl_voucher") + ".prepareddate,");
        sql.append(getAlias("gl_voucher") + ".no,");
        sql.append(getAlias("gl_detail") + ".pk_detail," + getAlias("gl_detail") + ".detailindex,");
        sql.append(getAlias("gl_detail") + ".explanation," + getAlias("gl_detail") + ".price,");
        sql.append(getAlias("gl_detail") + ".excrate1,"	+ getAlias("gl_detail") + ".excrate2,");
        sql.append(getAlias("gl_detail") + ".oppositesubj," + getAlias("gl_detail") + ".debitquantity,");
        sql.append(getAlias("gl_detail") + ".creditquantity," + getAlias("gl_detail") + ".debitamount,");
        sql.append(getAlias("gl_detail") + ".creditamount," + getAlias("gl_detail") + ".fracdebitamount,");
        sql.append(getAlias("gl_detail") + ".fraccreditamount," + getAlias("gl_detail") + ".localdebitamount,");
        sql.append(getAlias("gl_detail") + ".localcreditamount,");
        sql.append(getAlias("gl_detail") + ".checkstyle," + getAlias("gl_detail") + ".checkno,");
        sql.append(getAlias("gl_detail") + ".checkdate," +getAlias("gl_detail") + ".pk_corp");
        sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher " + getAlias("gl_voucher"));

        if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
            sql.append(", " + tmpAssTableName);

        if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals("")) {
            if ("".equals(subjsingle) && "".equals(subjcond))
                sql.append(", " + tmpSubjTableName);
        }

        sql.append(" where ");

        StringBuffer strWhere = new StringBuffer();

        strWhere.append(" and " + getInSql(getAlias("gl_voucher"), "pk_glorgbook", true, pk_glorgbooks));

        if (bIncludeUnTally == false) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +".pk_manager <> 'N/A'");
        }

        if (blnIncludeError == false) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +".errmessage is null ");
        }
        //币种条件
        strWhere.append(getCurrtypeCondition("gl_detail", pk_glorgbooks[0], strPk_currtype));
        strWhere.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");

        strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 2");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 255");

        strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");

        if (!"".equals(subjsingle)) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = '" + quoteLiteral(subjsingle) + "'");
        } else if (!"".equals(subjcond)) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj in (" + subjcond + ")");
        } else
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + tmpSubjTableName + ".pk_accsubj");

        if (tmpAssTableName != null && !tmpAssTableName.trim().equals(""))
            strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + tmpAssTableName + ".assid");

        //如果对方科目存在
        if (stroppositeSubjs != null && stroppositeSubjs.length > 0) {
        		strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="+getAlias("gl_detail")+".pk_voucher");
        		strWhere.append(" and detail2.direction<>" + getAlias("gl_detail") + ".direction");
        		strWhere.append(" and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
        		strWhere.append("(");
        		String s= "";
        		for (int i = 0; i < stroppositeSubjs.length; i++) {
        			s += "subjcode like '"+quoteLiteral(stroppositeSubjs[i])+"%' or ";
        		}
        		s= s.substring(0,s.length() -3);
        		strWhere.append(s+")");
        		strWhere.append(" and pk_glorgbook in (" + SQL_Translator.getStrInSQL(pk_glorgbooks )+") ) )");
        } else if(strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
	    		strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="+getAlias("gl_detail")+".pk_voucher");
	    		strWhere.append(" and detail2.direction<>" + getAlias("gl_detail") + ".direction");
	    		strWhere.append(" and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
	    		strWhere.append("(");
	    		String s= "subjcode in ("+SQL_Translator.getStrInSQL(strPk_oppositeSubjs)+")";

	    		strWhere.append(s+")");
	    		strWhere.append(" and pk_glorgbook in (" +SQL_Translator.getStrInSQL(pk_glorgbooks )+") ) )");

        }

        //判断摘要
        if (strExplanation != null) {
            strWhere.append(" and " + getAlias("gl_detail") + ".explanation like  '%" + strExplanation.replace("'", "''")+"%'");
        }

        String wherepart="";
        if((Object) queryvo instanceof GlQueryVOEx){
	          GlQueryVOEx qvo= (GlQueryVOEx)(Object)queryvo;
	         if(qvo.getPk_casher()!=null ){
	          	wherepart+= " and "+
	          				"" + getAlias("gl_voucher") + ".pk_casher in (" + SQL_Translator.getStrInSQL(qvo.getPk_casher()) + ") ";

	         }
	         if(qvo.getPk_prepared()!=null){
	          	wherepart+= " and "+
        				"" + getAlias("gl_voucher") + ".pk_prepared in (" + SQL_Translator.getStrInSQL(qvo.getPk_prepared()) + ") ";

	         }
	         if(qvo.getPk_checked()!=null){
	          	wherepart+= " and "+
        				"" + getAlias("gl_voucher") + ".pk_checked in (" + SQL_Translator.getStrInSQL(qvo.getPk_checked()) + ") ";

	         }
	         if(qvo.getPk_tally()!=null){
	        	 //记账人对应 gl_voucher.pk_manager
	          	wherepart+= " and "+
        				""+ getAlias("gl_voucher") +".pk_manager in (" + SQL_Translator.getStrInSQL(qvo.getPk_tally()) + ") ";

	         }
	         if(qvo.getPk_system()!=null){
	          	wherepart+= " and "+
	          				"" + getAlias("gl_voucher") + ".pk_system in (" + SQL_Translator.getStrInSQL(qvo.getPk_system()) + ") ";

	         }
	         if(qvo.getPk_vouchertype()!=null){
	          	wherepart+= " and "+
	          				""+getAlias("gl_voucher") +".pk_vouchertype in (" + SQL_Translator.getStrInSQL(qvo.getPk_vouchertype()) + ") ";

	         }
	         if(qvo.getVoucherNoFrom()!=null){
	          	wherepart+= " and "+
	          				""+getAlias("gl_voucher") +".no >=" + qvo.getVoucherNoFrom()+" ";

	         }
	         if(qvo.getVoucherNoTo()!=null){
	          	wherepart+= " and "+
	          				""+getAlias("gl_voucher") +".no <=" + qvo.getVoucherNoTo()+" ";

	         }

        }
        //加入日期期间条件
        StringBuffer strSqlWhere = new StringBuffer();
        if(queryvo.isQueryByPeriod()){
        	strSqlWhere.append(" and "+getAlias("gl_voucher")+".year='" + quoteLiteral(queryvo.getYear()) + "' ");
            strSqlWhere.append(" and "+getAlias("gl_voucher")+".free1>='" + quoteLiteral(queryvo.getPeriod()) + "' ");
            strSqlWhere.append(" and ");
            if (queryvo.isIncludeLast() == false)
                strSqlWhere.append(getAlias("gl_voucher")+".free1<'" + quoteLiteral(queryvo.getEndPeriod()) + "' ");
            else
            	strSqlWhere.append(getAlias("gl_voucher")+".free1<='" + quoteLiteral(queryvo.getEndPeriod()) + "' ");
            //只取手工调期间凭证
            if(queryvo.getIsOnlyAdjustPeriodData()!=null && queryvo.getIsOnlyAdjustPeriodData().booleanValue()){
            		strSqlWhere.append(" and ");
            		strSqlWhere.append(getAlias("gl_voucher")+".free1<>"+getAlias("gl_voucher")+".period ");
            }
        } else {
            //根据日期过滤

            UFDate strBeginDate = queryvo.getDate();
            UFDate strEndDate = queryvo.getEndDate();
            if(strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
                strSqlWhere.append(" and "+getAlias("gl_voucher")+".prepareddate>='" + strBeginDate + "'");
            }
            if(strEndDate != null && !strEndDate.toString().trim().equals("")) {
                if(queryvo.isIncludeLast()) {
                    strSqlWhere.append(" and "+getAlias("gl_voucher")+".prepareddate<='" + strEndDate + "'");
                } else {
                    strSqlWhere.append(" and "+getAlias("gl_voucher")+".prepareddate<'" + strEndDate + "'");
                }
            }
            //只取手工调期间凭证
            if(queryvo.getIsOnlyAdjustPeriodData()!=null && queryvo.getIsOnlyAdjustPeriodData().booleanValue()){
        		strSqlWhere.append(" and ");
        		strSqlWhere.append(getAlias("gl_voucher")+".free1<>"+getAlias("gl_voucher")+".period ");
            }
        }
        wherepart+=strSqlWhere.toString();
        strWhere.append(wherepart);

        strWhere.append(wherepartsql);


        //将查询条件组合成可执行的SQL语句，然后直接执行它
        sql.append(strWhere.toString().substring(4));

        //定义数据连接 数据操作对象,记录集
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        //定义一个动态数组列表
        Vector<GlDetailVO> vecResult = new Vector<GlDetailVO>();
        try {
            //获得数据连接
            con = getConnection();

            stmt = con.createStatement();
            //执行SQL语句
            rs = stmt.executeQuery(sql.toString());

            //循环处理SQL语句的结果
            Logger.info("totalMemory = " + Runtime.getRuntime().totalMemory());
            Logger.info("freeMemory = " + Runtime.getRuntime().freeMemory());

            Integer iIndex = null;

            while(rs.next()) {
            	Logger.info("freeMemory = " + Runtime.getRuntime().freeMemory());

                GlDetailVO returnValue = new GlDetailVO();

                returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
                returnValue.setYear(rs.getString("year"));
                returnValue.setPeriod(rs.getString("period"));
                returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
                returnValue.setPk_currtype(rs.getString("pk_currtype"));
                returnValue.setAssid(rs.getString("assid"));
                returnValue.setValue(102, rs.getString("pk_voucher"));
                returnValue.setValue(520, rs.getString("pk_vouchertype"));
                String pk_manager = rs.getString("pk_manager");
                returnValue.setValue(800, pk_manager!=null && !pk_manager.trim().equals("N/A") ? pk_manager.trim() : null);

                if(isQueryBySignDate!=null && isQueryBySignDate.booleanValue())
                    returnValue.setDate(rs.getString("signdate"));
                else

                returnValue.setDate(rs.getString("prepareddate"));
                returnValue.setVoucherNO(rs.getObject("no").toString());
                returnValue.setValue(101, rs.getString("pk_detail"));

                iIndex = new Integer(rs.getInt("detailindex"));
                returnValue.setValue(107, iIndex);
                returnValue.setExplanation(rs.getString("explanation"));
                returnValue.setPrice(new UFDouble(rs.getBigDecimal("price")));
                returnValue.setExcrate1(new UFDouble(rs.getBigDecimal("excrate1")));
                returnValue.setExcrate2(new UFDouble(rs.getBigDecimal("excrate2")));
                returnValue.setOppositesubj(rs.getString("oppositesubj"));
                returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantity")));
                returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantity")));
                returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamount")));
                returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamount")));
                returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamount")));
                returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamount")));
                returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamount")));
                returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamount")));
                returnValue.setCheckstyle(rs.getString("checkstyle"));
                returnValue.setCheckno(rs.getString("checkno"));
                String checkdate = rs.getString("checkdate");
                if(checkdate != null && checkdate.trim().length() > 0)
                    returnValue.setCheckdate(new UFDate(checkdate));
                returnValue.setPk_corp(rs.getString("pk_corp"));

                vecResult.addElement(returnValue);
            }

        } finally {
        	try {
        		if(rs != null) rs.close();
        		if(stmt != null) stmt.close();
        	} catch(Exception e) {}
        	try {if(con != null) con.close();} catch(Exception e) {}
        }

        //无辅助核算临时表时，所有分录统一取第一条的辅助核算
        if (tmpAssTableName == null && vecResult != null && vecResult.size() > 0){
            String sameassid = vecResult.elementAt(0).getAssid();
            AssVO[] sameass = vecResult.elementAt(0).getAss();
            for (int i = 0; i < vecResult.size(); i ++){
                vecResult.elementAt(i).setAssid(sameassid);
                vecResult.elementAt(i).setAss(sameass);
            }
        }

        GlDetailVO[] resultVOs = new GlDetailVO[vecResult.size()];

        vecResult.copyInto(resultVOs);

        return resultVOs;
    }

    private static String quoteLiteral(Object value) {
        return value == null ? null : value.toString().replace("'", "''");
    }

private GlDetailVO[] getDetail(String[] pk_glorgbooks,String[] strPk_oppositeSubjs,String strPk_currtype,int intRange,boolean includeError,String strTimeSpan,UFBoolean isQueryBySignDate,String explanation,Hashtable h) throws Exception{
	StringBuffer sql = new StringBuffer();
	String tmpSubjTableName = null;
	String tmpAssTableName = null;
	if(h!=null && h.get("ass")!=null){
		tmpAssTableName = (String)h.get("ass");
	}

	if(h!=null && h.get("curVerSubjTable")!=null){
		tmpSubjTableName = (String)h.get("curVerSubjTable");
	}

	String subjcond = (String) h.get("subjcond");
	String subjsingle = (String) h.get("subjsingle");

	Random rad = new Random();
	// a random hint comment makes each statement text unique on database type 1
	if(getDBtype()==1)
		sql.append("select /*+"+rad.nextDouble()+"*/ distinct ");
	else
		sql.append("select distinct ");
	sql.append(getAlias("gl_voucher")+".pk_glorgbook,"+getAlias("gl_voucher")+".year,");
	sql.append(getAlias("gl_voucher")+".period,"+getAlias("gl_detail")+".pk_accsubj,");
	sql.append(getAlias("gl_detail")+".pk_currtype,"+getAlias("gl_detail")+".assid,");
	sql.append(getAlias("gl_voucher")+".pk_voucher,"+getAlias("gl_voucher")+".pk_vouchertype,");
	sql.append(getAlias("gl_voucher")+".pk_manager,");
	if(isQueryBySignDate!=null && isQueryBySignDate.booleanValue())
		sql.append(getAlias("gl_voucher")+".signdate,");
	else
		sql.append(getAlias("gl_voucher")+".prepareddate,");
	sql.append(getAlias("gl_voucher")+".no,");
	sql.append(getAlias("gl_detail")+".pk_detail,"+getAlias("gl_detail")+".detailindex,");
	sql.append(getAlias("gl_detail")+".explanation,"+getAlias("gl_detail")+".price,");
	sql.append(getAlias("gl_detail")+".excrate1,"+getAlias("gl_detail")+".excrate2,");
	sql.append(getAlias("gl_detail")+".oppositesubj,"+getAlias("gl_detail")+".debitquantity,");
	sql.append(getAlias("gl_detail")+".creditquantity,"+getAlias("gl_detail")+".debitamount,");
	sql.append(getAlias("gl_detail")+".creditamount,"+getAlias("gl_detail")+".fracdebitamount,");
	sql.append(getAlias("gl_detail")+".fraccreditamount,"+getAlias("gl_detail")+".localdebitamount,");
	sql.append(getAlias("gl_detail")+".localcreditamount,");
	sql.append(getAlias("gl_detail")+".checkstyle,"+getAlias("gl_detail")+".checkno,");
	sql.append(getAlias("gl_detail")+".checkdate,");
	sql.append(getAlias("gl_detail")+".pk_corp,");
	sql.append(getAlias("gl_detail")+".pk_voucher,");
	sql.append(getAlias("gl_detail")+".detailindex,");
	sql.append(getAlias("gl_detail")+".bank_relate_no ");

	sql.append(" from gl_detail "+getAlias("gl_detail")+",gl_voucher "+getAlias("gl_voucher")+"");
	if(tmpAssTableName!=null && !tmpAssTableName.trim().equals("")){
		sql.append(", "+tmpAssTableName);
	}
	if(tmpSubjTableName!=null && !tmpSubjTableName.trim().equals("") && "".equals(subjsingle) && "".equals(subjcond)){
		sql.append(", "+tmpSubjTableName);
	}
	sql.append(" where ");

	StringBuffer strWhere = new StringBuffer(strTimeSpan);
	Vector params = new Vector();
	strWhere.append(" and "+getInSql(getAlias("gl_voucher"),"pk_glorgbook", true, pk_glorgbooks));
	strWhere.append(" and "+getInSql(getAlias("gl_detail"),"pk_glorgbook",true, pk_glorgbooks));
	if(intRange==0){
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher")+".pk_manager = 'N/A'");
	}else if(intRange==1){
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher")+".pk_manager <> 'N/A'");
	}
	if(!includeError){
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher")+".errmessage is null ");
	}
		strWhere.append(getCurrtypeCondition("gl_detail",pk_glorgbooks[0],strPk_currtype));



	strWhere.append(" and "+getAlias("gl_voucher")+".discardflag = 'N'");
	strWhere.append(" and "+getAlias("gl_voucher")+".dr = 0");
	strWhere.append(" and "+getAlias("gl_detail")+".dr = 0");
	strWhere.append(" and "+getAlias("gl_voucher")+".voucherkind <> 2");
	strWhere.append(" and "+getAlias("gl_voucher")+".voucherkind <> 255");
	strWhere.append(" and "+getAlias("gl_detail")+".pk_voucher= "+getAlias("gl_voucher")+".pk_voucher");
	if(!"".equals(subjsingle)){
		strWhere.append(" and "+getAlias("gl_detail")+".pk_accsubj = ?");
		params.addElement(subjsingle);
	}else if(!"".equals(subjcond)){
		strWhere.append(" and "+getAlias("gl_detail")+".pk_accsubj in ("+subjcond+")");
	}else{
		strWhere.append(" and "+getAlias("gl_detail")+".pk_accsubj = "+tmpSubjTableName+".pk_accsubj");
	}
	if(tmpAssTableName!=null &&!tmpAssTableName.trim().equals("")){
		strWhere.append(" and " + getAlias("gl_detail")+".assid = "+tmpAssTableName +".assid");
	}
	if(strPk_oppositeSubjs!=null && strPk_oppositeSubjs.length>0) {
		strWhere.append(" and (");
		for(int i=0;i<strPk_oppositeSubjs.length;i++) {
			if(i!=0)
				strWhere.append(" or ");
			strWhere.append(getAlias("gl_detail")+".oppositesubj like ?");
			params.addElement("%"+strPk_oppositeSubjs[i]+"%");
		}
		strWhere.append(")");
	}
	if(explanation!=null){
		strWhere.append(" and "+getAlias("gl_detail")+".explanation like  '%"+explanation.replace("'", "''")+"%'");
	}

	strWhere.append(" order by "+getAlias("gl_detail")+".pk_voucher,"+getAlias("gl_detail")+".detailindex ");

	// drop the leading " and" of the condition
	sql.append(strWhere.toString().substring(4));
	Connection con = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;
	Vector vecResult = new Vector();
	try{

		con = this.getConnection();
		stmt = con.prepareStatement(sql.toString());
		for(int p=0;p<params.size();p++)
			stmt.setString(p+1, (String)params.elementAt(p));
		rs = stmt.executeQuery();
		Integer iIndex = null;
		Logger.info("totalMemory = "+Runtime.getRuntime().totalMemory());
		Logger.info("freeMemory = "+Runtime.getRuntime().freeMemory());
		while(rs.next())
		{
			GlDetailVO returnValue=new GlDetailVO();
			returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
			returnValue.setYear(rs.getString("year"));
			returnValue.setPeriod(rs.getString("period"));
			returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
			returnValue.setPk_currtype(rs.getString("pk_currtype"));
			returnValue.setAssid(rs.getString("assid"));
			returnValue.setValue(102, rs.getString("pk_voucher"));
				returnValue.setValue(520, rs.getString("pk_vouchertype"));
			String pk_manager =  rs.getString("pk_manager");
			returnValue.setValue(800,(pk_manager!=null&&!pk_manager.trim().equals("N/A"))?pk_manager.trim():null);

			if(isQueryBySignDate!=null && isQueryBySignDate.booleanValue())
				returnValue.setDate(rs.getString("signdate"));
			else
				returnValue.setDate(rs.getString("prepareddate"));
			returnValue.setVoucherNO(rs.getObject("no").toString());
			returnValue.setValue(101, rs.getString("pk_detail"));
			iIndex = new Integer(rs.getInt("detailindex"));
			returnValue.setValue(107, iIndex);
			returnValue.setExplanation(rs.getString("explanation"));
			returnValue.setPrice(new UFDouble(rs.getBigDecimal("price")));
			returnValue.setExcrate1(new UFDouble(rs.getString("excrate1")));
			returnValue.setExcrate2(new UFDouble(rs.getString("excrate2")));
			returnValue.setOppositesubj(rs.getString("oppositesubj"));
			returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantity")));
			returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantity")));
			returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamount")));
			returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamount")));
			returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamount")));
			returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamount")));
			returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamount")));
			returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamount")));
			returnValue.setBank_relate_no(rs.getString("bank_relate_no"));
			returnValue.setCheckstyle(rs.getString("checkstyle"));
			returnValue.setCheckno(rs.getString("checkno"));
			String checkdate = rs.getString("checkdate");
			if(checkdate!=null && checkdate.trim().length()>0)
				returnValue.setCheckdate(new UFDate(checkdate));
			returnValue.setPk_corp(rs.getString("pk_corp"));
			vecResult.addElement(returnValue);
		}
	}
	finally{

		try{
			if(rs!=null)
				rs.close();
			if(stmt!=null)
				stmt.close();
		}catch(Exception ex){}
		try{
			if(con!=null)
				con.close();
		}catch(Exception ex){}
	}
	GlDetailVO[] resultVOs= new GlDetailVO[vecResult.size()];
	vecResult.copyInto(resultVOs);
	return resultVOs;
}

public GlDetailVO[] getDetailBook(GlQueryVO queryvo, Hashtable h) throws Exception{ 
	GlDetailVO[] occurvo = null;
	GlDetailVO[] glOccurvo = null;
	GlDetailVO[] dapOccurvo = null;
	if (queryvo instanceof GlQueryVOEx) {

		glOccurvo = this.getDetailFromVoucher(queryvo,h,"");

		if (queryvo.isQueryByPeriod())
		{
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapOccurvo = this.getDetailByPeriodFromRtvouch(queryvo.getPk_glorgbook(),
															   queryvo.getPk_currtype(),
															   queryvo.getYear(),
															   queryvo.getPeriod(),
															   queryvo.getEndPeriod(),
															   queryvo.isIncludeUnTallyed() ? 2 : 1, queryvo.getExplanation(),h);
			}
		} else {
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapOccurvo = this.getDetailByDateFromRtvouch(queryvo.getPk_glorgbook(),
															 queryvo.getPk_currtype(),
															 queryvo.getDate(),
															 queryvo.getEndDate(),
															 queryvo.isIncludeUnTallyed() ? 2 : 1,
															 queryvo.isIncludeLast(), queryvo.getExplanation(),h);
			}
		}

	} else {
		if (queryvo.isQueryByPeriod())
		{
			glOccurvo = this.getDetailByPeriodFromVoucher(queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(),queryvo.getPk_currtype(), queryvo.getYear(),
															queryvo.getPeriod(), queryvo.getEndPeriod(), queryvo.isIncludeUnTallyed()?2:1,queryvo.isIncludeError(),queryvo.getExplanation(),h);
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapOccurvo = this.getDetailByPeriodFromRtvouch(queryvo.getPk_glorgbook(), queryvo.getPk_currtype(), queryvo.getYear(),queryvo.getPeriod(),
				                queryvo.getEndPeriod(), queryvo.isIncludeUnTallyed()?2:1, queryvo.getExplanation(),h);
			}
		}
		else
		{
			glOccurvo = this.getDetailByDateFromVoucher(queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(),queryvo.getPk_currtype(), queryvo.getDate(),

				queryvo.getEndDate(), queryvo.isIncludeUnTallyed()?2:1,queryvo.isIncludeError(), queryvo.isIncludeLast(),queryvo.getIsQueryBySignatureDate(),queryvo.getExplanation(),h,queryvo.getIsQueryBySettleDate());
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapOccurvo = this.getDetailByDateFromRtvouch(queryvo.getPk_glorgbook(), queryvo.getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo.isIncludeUnTallyed()?2:1, queryvo.isIncludeLast(), queryvo.getExplanation(),h);
			}
		}
	}

	if (glOccurvo != null && dapOccurvo != null) {
		occurvo = new GlDetailVO[glOccurvo.length + dapOccurvo.length];
		System.arraycopy(glOccurvo, 0, occurvo, 0, glOccurvo.length);
		System.arraycopy(dapOccurvo, 0, occurvo, glOccurvo.length, dapOccurvo.length);
	} else if (glOccurvo != null && dapOccurvo == null) {
		occurvo = glOccurvo;
	} else if (glOccurvo == null && dapOccurvo != null) {
		occurvo = dapOccurvo;
	}
	return occurvo;

}

private GlDetailVO[] getDetailByDateFromRtvouch(String[] strPk_glorgbooks,String strPk_currtype,UFDate strBeginDate, UFDate strEndDate,int intRange,boolean isIncludeLast,String explanation,Hashtable h) throws Exception
{

	StringBuffer strWhere = new StringBuffer("");
	if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate>='" + strBeginDate + "'");
	}
	if (strEndDate != null && !strEndDate.toString().trim().equals("")) {
		if (isIncludeLast) {
			strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate<='" + strEndDate + "'");
		} else {
			strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate<'" + strEndDate + "'");
		}
	}
	return getDapDetail(strPk_glorgbooks, strPk_currtype, intRange, strWhere.toString(),h);
}

private GlDetailVO[] getDetailByDateFromVoucher(String[] pk_glorgbooks,String[] strPk_oppositeSubjs,String strPk_currtype,UFDate strBeginDate, UFDate strEndDate,int intRange,boolean includeError,boolean isIncludeLast,UFBoolean isQueryBySignatureDate,String explanation,Hashtable h,UFBoolean isQueryBySettleDate) throws Exception
{
   StringBuffer strWhere = new StringBuffer("");

   String dateBase = null;
   if (isQueryBySettleDate != null && isQueryBySettleDate.booleanValue()) {
       dateBase = "checkdate";
       if (strBeginDate != null && !strBeginDate.toString().trim().equals(""))
   		strWhere.append(" and "+getAlias("gl_detail")+"."+dateBase+">='"+strBeginDate+"'");
   	if (strEndDate != null && !strEndDate.toString().trim().equals(""))	{
   		if (isIncludeLast)
   			strWhere.append(" and "+getAlias("gl_detail")+"."+dateBase+"<='"+strEndDate+"'");
   		else
   			strWhere.append(" and "+getAlias("gl_detail")+"."+dateBase+"<'"+strEndDate+"'");
   	}
   } else {
   	if (isQueryBySignatureDate != null && isQueryBySignatureDate.booleanValue())
   		dateBase = "signdate";
   	else if (isQueryBySettleDate == null || !isQueryBySettleDate.booleanValue())
   		dateBase = "prepareddate";
   	if (strBeginDate != null && !strBeginDate.toString().trim().equals(""))
   		strWhere.append(" and "+getAlias("gl_voucher")+"."+dateBase+">='"+strBeginDate+"'");
   	if (strEndDate != null && !strEndDate.toString().trim().equals(""))	{
   		if (isIncludeLast)
   			strWhere.append(" and "+getAlias("gl_voucher")+"."+dateBase+"<='"+strEndDate+"'");
   		else
   			strWhere.append(" and "+getAlias("gl_voucher")+"."+dateBase+"<'"+strEndDate+"'");
   	}
   }

	return getDetailByCondition(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype,  intRange, includeError, strWhere.toString(),isQueryBySignatureDate,explanation,h,isQueryBySettleDate);

}


/**
 * 根据条件获得明细账 */
private GlDetailVO[] getDetailByCondition(String[] pk_glorgbooks, String[] strPk_oppositeSubjs,
		String strPk_currtype, int intRange, boolean includeError,
		String strTimeSpan, UFBoolean isQueryBySignDate, String explanation,
		Hashtable h, UFBoolean isQueryBySettleDate)
		throws Exception {
	StringBuffer sql = new StringBuffer();
	String tmpSubjTableName = null;
	String tmpAssTableName = null;
	if (h != null && h.get("ass") != null) {
		tmpAssTableName = (String) h.get("ass");
	}
	if (h != null && h.get("curVerSubjTable") != null) {
		tmpSubjTableName = (String) h.get("curVerSubjTable");
	}
	String subjcond = (String) h.get("subjcond");
	String subjsingle = (String) h.get("subjsingle");
	Random rad = new Random();
	// 数据库类型为1时加入随机注释，避免复用执行计划
	if (getDBtype() == 1)
		sql.append("select /*+" + rad.nextDouble()
				+ "*/ distinct ");
	else
		sql.append("select distinct ");
	sql.append(getAlias("gl_voucher")
			+ ".pk_glorgbook," + getAlias("gl_voucher") + ".year,");
	sql.append(getAlias("gl_voucher")
			+ ".period," + getAlias("gl_detail") + ".pk_accsubj,");
	sql.append(getAlias("gl_detail")
			+ ".pk_currtype," + getAlias("gl_detail") + ".assid,");
	sql.append(getAlias("gl_voucher")
			+ ".pk_voucher," + getAlias("gl_voucher") + ".pk_vouchertype,");
	sql.append(getAlias("gl_voucher") + ".pk_manager,");
	// 按签字日期、结算日期或制单日期查询明细账
	if (isQueryBySignDate != null && isQueryBySignDate.booleanValue()) {
		sql.append(getAlias("gl_voucher") + ".signdate,");
	} else if (isQueryBySettleDate != null
			&& isQueryBySettleDate.booleanValue()) {
		sql.append(getAlias("gl_detail") + ".checkdate,");
	} else {
		sql.append(getAlias("gl_voucher") + ".prepareddate,");
	}
	sql.append(getAlias("gl_voucher") + ".no,");
	sql.append(getAlias("gl_detail")
			+ ".pk_detail," + getAlias("gl_detail") + ".detailindex,");
	sql.append(getAlias("gl_detail")
			+ ".explanation," + getAlias("gl_detail") + ".price,");
	sql.append(getAlias("gl_detail")
			+ ".excrate1," + getAlias("gl_detail") + ".excrate2,");
	sql.append(getAlias("gl_detail")
			+ ".oppositesubj," + getAlias("gl_detail") + ".debitquantity,");
	sql.append(getAlias("gl_detail")
			+ ".creditquantity," + getAlias("gl_detail") + ".debitamount,");
	sql.append(getAlias("gl_detail")
			+ ".creditamount," + getAlias("gl_detail") + ".fracdebitamount,");
	sql.append(getAlias("gl_detail")
			+ ".fraccreditamount," + getAlias("gl_detail") + ".localdebitamount,");
	sql.append(getAlias("gl_detail")
			+ ".localcreditamount,");
	sql.append(getAlias("gl_detail")
			+ ".checkstyle," + getAlias("gl_detail") + ".checkno,");
	sql.append(getAlias("gl_detail") + ".checkdate,");
	sql.append(getAlias("gl_detail")
			+ ".pk_corp,");
	sql.append(getAlias("gl_detail") + ".pk_voucher,");
	sql.append(getAlias("gl_detail") + ".detailindex");
	sql.append(" from gl_detail " + getAlias("gl_detail")
			+ ",gl_voucher " + getAlias("gl_voucher"));
	if (tmpAssTableName != null && !tmpAssTableName.trim().equals("")) {
		sql.append(", " + tmpAssTableName);
	}
	if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals("")
			&& "".equals(subjsingle) && "".equals(subjcond)) {
		sql.append(", " + tmpSubjTableName);
	}
	sql.append(" where ");
	Vector vecParams = new Vector();
	StringBuffer strWhere = new StringBuffer(strTimeSpan);
	strWhere.append(" and "
			+ getInSql(getAlias("gl_voucher"), "pk_glorgbook", true,
					pk_glorgbooks));
	strWhere.append(" and "
			+ getInSql(getAlias("gl_detail"), "pk_glorgbook", true,
					pk_glorgbooks));
	if (intRange == 0) {
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher") + ".pk_manager = 'N/A'");
	} else if (intRange == 1) {
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
	}
	if (!includeError) {
		strWhere.append(" and ");
		strWhere.append(getAlias("gl_voucher") + ".errmessage is null ");
	}
	strWhere.append(getCurrtypeCondition("gl_detail",
			pk_glorgbooks[0], strPk_currtype));

	strWhere.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");
	strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
	strWhere.append(" and " + getAlias("gl_detail") + ".dr = 0");
	strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 2");
	strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 255");
	strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= "
			+ getAlias("gl_voucher") + ".pk_voucher");
	if (!"".equals(subjsingle)) {
		strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = ?");
		vecParams.addElement(subjsingle);
	} else if (!"".equals(subjcond)) {
		strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj in ("
				+ subjcond + ")");
	} else {
		strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = "
				+ tmpSubjTableName + ".pk_accsubj");
	}

	if (tmpAssTableName != null && !tmpAssTableName.trim().equals("")) {
		strWhere.append(" and " + getAlias("gl_detail") + ".assid = "
				+ tmpAssTableName + ".assid");
	}
	if (strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
		strWhere.append(" and (");
		for (int i = 0; i < strPk_oppositeSubjs.length; i++) {
			if (i != 0) {
				strWhere.append(" or ");
			}
			strWhere.append(getAlias("gl_detail") + ".oppositesubj" + " like ?");
			vecParams.addElement("%" + strPk_oppositeSubjs[i] + "%");
		}
		strWhere.append(")");
	}
	if (explanation != null) {
		// 摘要为用户输入，作为参数绑定
		strWhere.append(" and " + getAlias("gl_detail") + ".explanation like ?");
		vecParams.addElement("%" + explanation + "%");
	}

	strWhere.append(" order by "
			+ getAlias("gl_detail") + ".pk_voucher,"
			+ getAlias("gl_detail") + ".detailindex ");
	// 去掉开头的 " and"
	sql.append(strWhere.toString().substring(4));
	Connection con = null;
	PreparedStatement stmt = null;
	ResultSet rs = null;
	Vector vecResult = new Vector();
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql.toString());
		for (int p = 0; p < vecParams.size(); p++) {
			stmt.setString(p + 1, (String) vecParams.elementAt(p));
		}
		rs = stmt.executeQuery();
		Integer iIndex = null;
		Logger.info("totalMemory = " + Runtime.getRuntime().totalMemory());
		Logger.info("freeMemory = " + Runtime.getRuntime().freeMemory());
		while (rs.next()) {
			GlDetailVO returnValue = new GlDetailVO();
			returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
			returnValue.setYear(rs.getString("year"));
			returnValue.setPeriod(rs.getString("period"));
			returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
			returnValue.setPk_currtype(rs.getString("pk_currtype"));
			returnValue.setAssid(rs.getString("assid"));
			returnValue.setValue(102, rs.getString("pk_voucher"));
			returnValue.setValue(520, rs
					.getString("pk_vouchertype"));
			String pk_manager = rs.getString("pk_manager");
			returnValue
					.setValue(800, (pk_manager != null && !pk_manager.trim().equals("N/A")) ? pk_manager.trim()
							: null);

			// 按签字日期、结算日期或制单日期取日期
			if (isQueryBySignDate != null && isQueryBySignDate.booleanValue()) {
				returnValue.setDate(rs.getString("signdate"));
			} else if (isQueryBySettleDate != null
					&& isQueryBySettleDate.booleanValue()) {
				returnValue.setDate(rs.getString("checkdate"));
			} else {
				returnValue.setDate(rs.getString("prepareddate"));
			}
			returnValue.setVoucherNO(rs.getObject("no").toString());
			returnValue.setValue(101, rs.getString("pk_detail"));
			iIndex = new Integer(rs.getInt("detailindex"));
			returnValue.setValue(107, iIndex);
			returnValue.setExplanation(rs.getString("explanation"));
			returnValue.setPrice(new UFDouble(rs.getBigDecimal("price")));
			returnValue.setExcrate1(new UFDouble(rs.getString("excrate1")));
			returnValue.setExcrate2(new UFDouble(rs.getString("excrate2")));
			returnValue.setOppositesubj(rs.getString("oppositesubj"));
			returnValue.setDebitquantity(new UFDouble(rs
					.getBigDecimal("debitquantity")));
			returnValue.setCreditquantity(new UFDouble(rs
					.getBigDecimal("creditquantity")));
			returnValue.setDebitamount(new UFDouble(rs
					.getBigDecimal("debitamount")));
			returnValue.setCreditamount(new UFDouble(rs
					.getBigDecimal("creditamount")));
			returnValue.setFracdebitamount(new UFDouble(rs
					.getBigDecimal("fracdebitamount")));
			returnValue.setFraccreditamount(new UFDouble(rs
					.getBigDecimal("fraccreditamount")));
			returnValue.setLocaldebitamount(new UFDouble(rs
					.getBigDecimal("localdebitamount")));
			returnValue.setLocalcreditamount(new UFDouble(rs
					.getBigDecimal("localcreditamount")));
			returnValue.setCheckstyle(rs.getString("checkstyle"));
			returnValue.setCheckno(rs.getString("checkno"));
			String checkdate = rs.getString("checkdate");
			if (checkdate != null && checkdate.trim().length() > 0) {
				returnValue.setCheckdate(new UFDate(checkdate));
			}
			returnValue.setPk_corp(rs.getString("pk_corp"));
			vecResult.addElement(returnValue);
		}
	} finally {
		try {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception e) {
		}
	}

	GlDetailVO[] resultVOs = new GlDetailVO[vecResult.size()];
	vecResult.copyInto(resultVOs);
	return resultVOs;
}

	private GlDetailVO[] getDetailByPeriodFromRtvouch(String[] strPk_glorgbooks,
			String strPk_currtype, String strYear, String strBeginPeriod,
			String strEndPeriod, int intRange, String explanation, Hashtable h)
			throws Exception {
		StringBuffer strWhere = new StringBuffer("");
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".year='"
				+ quoteLiteral(strYear) + "' ");
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".period>='"
				+ quoteLiteral(strBeginPeriod) + "' ");
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".period<='"
				+ quoteLiteral(strEndPeriod) + "' ");

		return getDapDetail(strPk_glorgbooks, strPk_currtype, intRange,
				strWhere.toString(), h);
	}

	private GlDetailVO[] getDetailByPeriodFromVoucher(String[] pk_glorgbooks,
			String[] strPk_oppositeSubjs, String strPk_currtype, String strYear,
			String strBeginPeriod, String strEndPeriod, int intRange,
			boolean includeError, String explanation, Hashtable h)
			throws Exception {
		StringBuffer strWhere = new StringBuffer("");
		strWhere.append(" and " + getAlias("gl_voucher") + ".year='"
				+ quoteLiteral(strYear) + "' ");
		strWhere.append(" and " + getAlias("gl_voucher") + ".free1>='"
				+ quoteLiteral(strBeginPeriod)	+ "' ");
		strWhere.append(" and " + getAlias("gl_voucher") + ".free1<='"
				+ quoteLiteral(strEndPeriod) + "' ");
		return getDetail(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype,
				intRange, includeError, strWhere.toString(), null, explanation, h);
	}

    /**
     *  转义SQL字符串常量中的单引号
     */
    private static String quoteLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }



private String[] getDistinctCode(String[] subjCodes, int[] scheme) throws Exception {
	if ((subjCodes == null) || (subjCodes.length == 1))
		return subjCodes;
	CShellSort sorter = new CShellSort();
	CStringSortTool sortTool = new CStringSortTool();
	sorter.sort(subjCodes, sortTool, false);
	Vector endCodes = new Vector();
	endCodes.addElement(subjCodes[0]);
	int subjLen = 0;
	String tmpCode = null;
	boolean isContainParent;
	for (int i = 1; i < subjCodes.length; i++) {
		subjLen = scheme[0];
		if (subjCodes[i].length() <= subjLen) {
			endCodes.addElement(subjCodes[i]);
		} else {
			tmpCode = subjCodes[i];
			isContainParent = false;
			for (int k = 1; k < scheme.length; k++) {
				tmpCode = tmpCode.substring(0, subjLen);
				isContainParent = endCodes.contains(tmpCode);
				if (isContainParent) {
					break;
				}
				if (tmpCode.length() <= 0) {
					break;
				}

			}
			if (!isContainParent) {
				endCodes.addElement(subjCodes[i]);
			}
		}

	}
	return subjCodes;
}

	/**
	 * 获取期末余额
	 *
	 * @param queryvo VO
	 * @return GlBalanceVO[]
	 * @param blnFromVoucher boolean 是否从凭证取数
	 * @param h Hashtable
	 */
	public GlBalanceVO[] getEndBalance(GlQueryVO queryvo, boolean blnFromVoucher,
			Hashtable h) throws Exception {
		int[] groupFieldKeys = queryvo.getGroupFields();

		//如果存在对方科目或差异标志不为"2",不考虑gl_balance
		if (queryvo.getPk_oppositeSubjs() != null
				&& queryvo.getPk_oppositeSubjs().length > 0) {
			blnFromVoucher = true;
		}
		if (!"2".equals(queryvo.getDifFlg())) {
			blnFromVoucher = true;
		}
		if (h == null) {
			h = new Hashtable();
		}
		if (queryvo.isQueryByPeriod()) //按期间查询
		{
			GlBalanceVO[] vos1 = null;
			GlBalanceVO[] dapVOs1 = null;
			//获取截止到起始期间的期初余额

			vos1 = getBalanceByPeriod(queryvo.getPk_glorgbook(),queryvo.getPk_oppositeSubjs(), queryvo
							.getPk_currtype(), queryvo.getYear(), queryvo
							.getPeriod(), queryvo.isIncludeUnTallyed(), true,
					groupFieldKeys, blnFromVoucher, queryvo.isIncludeError(),
					queryvo.getDifFlg(), h);
		
			if (queryvo.isIncludeRealtimeVoucher()) {
				dapVOs1 = getOccurByPeriodFromRtvoucher(queryvo.getPk_glorgbook(),queryvo
						.getPk_currtype(), queryvo.getYear(), "01", queryvo
						.getPeriod(), true, 1, queryvo.getGroupFields(), h);
			}
			if (dapVOs1 == null) {
				return vos1;
			}
			if (vos1 == null) {
				return dapVOs1;
			}

			GlBalanceVO[] balanceVO = new GlBalanceVO[vos1.length + dapVOs1.length];
			System.arraycopy(vos1, 0, balanceVO, 0, vos1.length);
			System.arraycopy(dapVOs1, 0, balanceVO, vos1.length, dapVOs1.length);
			Vector vBalanceVO = Convertor
					.convertArrayToVector(balanceVO);
			GlBalanceVO[] returnVOs = computeSum(vBalanceVO, queryvo
					.getGroupFields());
			return returnVOs;
		}
		//按日期查询
		GlPeriodVO[] periodVO = (GlPeriodVO[]) (GlPeriodVO[]) queryvo.getUserData();
		//获得末期期初
		GlBalanceVO[] balancevo = null;
		GlBalanceVO[] returnDapVOs = null;
		GlBalanceVO[] returnVOs = null;

		balancevo = getBalanceByPeriod(queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(), queryvo
						.getPk_currtype(), periodVO[0].getYear(), periodVO[0]
						.getMonth(), queryvo.isIncludeUnTallyed(), false,
				groupFieldKeys, blnFromVoucher, queryvo.isIncludeError(), queryvo
						.getDifFlg(), h);

		GlBalanceVO[] occurvo = null;
		occurvo = getOccurByDateFromVoucher(queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(), queryvo
						.getPk_currtype(), periodVO[0].getMonthStartDay(),
				 queryvo
						.getDate(), queryvo.isIncludeUnTallyed()?2:1, true,
				groupFieldKeys, queryvo.getIsQueryBySignatureDate(), queryvo
						.isIncludeError(), queryvo.isIncludeTransfer(), queryvo
						.getDifFlg(), h);

		if (balancevo == null) {
			balancevo = occurvo;
		} else {
			if (occurvo != null) {
				GlBalanceVO[] tmpBalanceVOs = new GlBalanceVO[balancevo.length
						+ occurvo.length];
				System.arraycopy(balancevo, 0, tmpBalanceVOs, 0, balancevo.length);
				System.arraycopy(occurvo, 0, tmpBalanceVOs, balancevo.length,
						occurvo.length);
				balancevo = tmpBalanceVOs;
			}
		}


		if (queryvo.isIncludeRealtimeVoucher()) {
			GlBalanceVO[] dapVOs1 = null;
			GlBalanceVO[] dapVOs2 = null;
			dapVOs1 = getOccurByPeriodFromRtvoucher(queryvo.getPk_glorgbook(),
					queryvo.getPk_currtype(), periodVO[0].getYear(), "01",
					periodVO[0].getMonth(), false,
					1, queryvo.getGroupFields(), h);
			dapVOs2 = getOccurByDateFromRtvoucher(queryvo.getPk_glorgbook(), queryvo
					.getPk_currtype(), periodVO[0].getMonthStartDay(), queryvo
					.getDate(), queryvo.isIncludeUnTallyed()?2:1, true, queryvo
					.getGroupFields(), h);

			if (dapVOs2 == null) {
				returnDapVOs = dapVOs1;
			} else if (dapVOs1 == null) {
				returnDapVOs = dapVOs2;
			} else {

				GlBalanceVO[] tmpBalanceVOdap = new GlBalanceVO[dapVOs1.length
						+ dapVOs2.length];
				System.arraycopy(dapVOs1, 0, tmpBalanceVOdap, 0, dapVOs1.length);
				System.arraycopy(dapVOs2, 0, tmpBalanceVOdap, dapVOs1.length,
						dapVOs2.length);
				returnDapVOs = tmpBalanceVOdap;
			}
		}
		if (returnDapVOs == null) {
			returnDapVOs = new GlBalanceVO[0];
		}
		if (balancevo == null) {
			balancevo = new GlBalanceVO[0];
		}
		//组合
		GlBalanceVO[] tmpBalanceVO = new GlBalanceVO[balancevo.length
				+ returnDapVOs.length];
		System.arraycopy(balancevo, 0, tmpBalanceVO, 0, balancevo.length);
		System.arraycopy(returnDapVOs, 0, tmpBalanceVO, balancevo.length,
				returnDapVOs.length);
		Vector vBalanceVOtmp = Convertor
				.convertArrayToVector(tmpBalanceVO);
		returnVOs = computeSum(vBalanceVOtmp, queryvo.getGroupFields());
		return returnVOs;

	}

    /**
     *  创建分组条件sql
     *
     * @param strTableName 表名
     * @param groupFieldKeys 分组条件
     * @return 分组字段列表
     */
    private String getGroupSql(String strTableName, int[] groupFieldKeys)
    {
        String grpSql = " ";
        for (int i = 0; i < groupFieldKeys.length; i++)
        {
            switch(groupFieldKeys[i]) {
            case 1000 :
                {
                    //按制单日期分类
                    grpSql += getAlias(strTableName) + ".prepareddate,";
                    break;
                }
            case 2 :
                {
                    grpSql += getAlias(strTableName) + ".year,";
                    break;
                }
            case 3 :
                {
                    grpSql += getAlias(strTableName) + ".period,";
                    break;
                }
            case 4 :
                {
                    grpSql += getAlias(strTableName) + ".pk_accsubj,";
                    break;
                }
            case 7 :
                {
                    grpSql += getAlias(strTableName) + ".pk_currtype,";
                    break;
                }
            case 1001 :
                {
                    //按凭证分类
                    grpSql += getAlias(strTableName) + ".pk_voucher,";
                    break;
                }
            case 19 :
                {
                    grpSql += getAlias(strTableName) + ".assid,";
                    break;
                }
            case 0 :
                {
                    grpSql += getAlias(strTableName) + ".pk_corp,";
                    break;
                }
            case 31 :
                {
                    grpSql += getAlias(strTableName) + ".pk_glorgbook,";
                    break;
                }
            default :
                {
                    ;
                }
            }
        }
        //去掉最后一个","
        return grpSql.substring(0, grpSql.length() - 1);
    }

    /**
     *  根据SQL分组获得客户化字段值
     *
     * @param rs
     * @param groupFieldKeys
     * @param returnValue
     * @throws SQLException
     */
    private void getGrpFieldValue(
        ResultSet rs,
        int[] groupFieldKeys,
        GlBalanceVO returnValue)
        throws SQLException
        {
        for (int i = 0; i < groupFieldKeys.length; i++)
        {
            switch(groupFieldKeys[i]) {
            case 2 :
                {
                    returnValue.setYear(rs.getString("year"));
                    break;
                }
            case 3 :
                {
                    returnValue.setPeriod(rs.getString("period"));
                    break;
                }
            case 4 :
                {
                    returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
                    break;
                }
            case 7 :
                {
                    returnValue.setPk_currtype(rs.getString("pk_currtype"));
                    break;
                }
            case 19 :
                {
                    returnValue.setAssID(rs.getString("assid"));
                    break;
                }
            case 0 :
                {
                    returnValue.setPk_corp(rs.getString("pk_corp"));
                    break;
                }
            case 31 :
                {
                    returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
                    break;
                }
            case 30 :
                {
                    returnValue.setFree1(rs.getString("free1"));
                    break;
                }
            case 40 :
                {
                    returnValue.setM_pk_oppositesubj(rs.getString("oppositesubj"));
                    break;
                }
            default :
                {
                }
            }
        }
        }

    /**
     *  根据SQL分组获得客户化字段值
     *
     * @param rs
     * @param groupFieldKeys
     * @param returnValue
     * @throws SQLException
     */
    private void getGrpFieldValue(
        ResultSet rs,
        int[] groupFieldKeys,
        GlDetailVO returnValue)
        throws SQLException
        {
        for (int i = 0; i < groupFieldKeys.length; i++)
        {
            switch(groupFieldKeys[i]) {
            case 2 :
                {
                    returnValue.setYear(rs.getString("year"));
                    break;
                }
            case 3 :
                {
                    returnValue.setPeriod(rs.getString("period"));
                    break;
                }
            case 4 :
                {
                    returnValue.setPk_accsubj(rs.getString("pk_accsubj"));
                    break;
                }
            case 7 :
                {
                    returnValue.setPk_currtype(rs.getString("pk_currtype"));
                    break;
                }
            case 19 :
                {
                    returnValue.setAssid(rs.getString("assid"));
                    break;
                }
            case 0 :
                {
                    returnValue.setPk_corp(rs.getString("pk_corp"));
                    break;
                }
            case 31 :
                {
                    returnValue.setPk_glbook(rs.getString("pk_glorgbook"));
                    break;
                }
            case 1000 :
                {
                    returnValue.setDate(rs.getString("prepareddate"));
                    break;
                }
            default :
                {
                    ;
                }
            }
        }
        }

    /**
     *  根据SQL分组获得客户化字段值
     *
     * @param rs
     * @param groupFieldKeys
     * @param returnValue
     * @throws SQLException
     */
    private void getGrpFieldValueFromDap(
        ResultSet rs,
        int[] groupFieldKeys,
        GlBalanceVO returnValue)
        throws SQLException
        {
        for (int i = 0; i < groupFieldKeys.length; i++)
        {
            switch(groupFieldKeys[i]) {
            case 2 :
                {
                    returnValue.setYear(rs.getString("year"));
                    break;
                }
            case 3 :
                {
                    returnValue.setPeriod(rs.getString("period"));
                    break;
                }
            case 4 :
                {
                    returnValue.setPk_accsubj(rs.getString("fk_accsubj"));
                    break;
                }
            case 7 :
                {
                    returnValue.setPk_currtype(rs.getString("pk_currtype"));
                    break;
                }
            case 19 :
                {
                    returnValue.setAssID(rs.getString("id"));
                    break;
                }
            case 0 :
                {
                    returnValue.setPk_corp(rs.getString("pk_corp"));
                    break;
                }
            case 31 :
                {
                    returnValue.setPk_glorgbook(rs.getString("pk_glorgbook"));
                    break;
                }
            default :
                {
                }
            }
        }
        }

    /**
     * 创建相对科目临时表
     *
     * @return 临时表名
     * @throws BDException
     */
    private String createTmpOppTab() throws BDException
    {

        String tname = null;

        PersistenceManager persistenceManager = null;
        try
        {
            persistenceManager = PersistenceManager.getInstance();
            persistenceManager.setAddTimeStamp(false);
            persistenceManager.setSQLTranslator(false);

            String tableName = "glTMP_oppSubj";
            int DBType = persistenceManager.getDBType();

            // 数据库类型 1 为 Oracle
            String createTableSql =
                "oppositesubj  char(20),pk_voucher char(20),direction char(1),"
                    + (DBType == 1 ? "subjcode        varchar2(40)"
                        : "subjcode       varchar(40)");
            if (persistenceManager.getDBType() == 1)
            {
                tableName = tableName + "ORA";
            }
            TempTable tmptab = new TempTable();
            int k = 0;

            tname =
                tmptab.createTempTable(
                    persistenceManager.getJdbcSession().getConnection(),
                    tableName,
                    createTableSql,
                    null);

        }
        catch (DbException e)
        {
            e.printStackTrace();
            Logger.error(e.getMessage(), e);
            throw new BDException(e.getMessage(), e);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            Logger.error(e.getMessage(), e);
            throw new nc.bs.uap.bd.BDException(e.getMessage());
        }
        finally
        {
            persistenceManager.release();
        }
        return tname;
    }

    /**
     * 将相对科目数据插入临时表
     *
     * @param InsertSQL
     * @return 临时表名
     * @throws Exception
     */
    public String getIDtable(String InsertSQL) throws Exception
    {
        Connection con = null;
        Statement stmt = null;
        PreparedStatement prestmt = null;
        String resultSql = "";        
        PersistenceManager manager = null;
        JdbcSession session = null;     
        String tableName =  createTmpOppTab();
        try
        {
            con = getConnection();

            manager = PersistenceManager.getInstance(getds());

            session = manager.getJdbcSession();

            //插入相对科目数据
            resultSql = "insert into " + tableName +" (oppositesubj,pk_voucher,direction,subjcode)";
            resultSql = resultSql + InsertSQL.substring(1,InsertSQL.length()-1);

            ((CrossDBConnection) con).enableSQLTranslator(false);
            ((CrossDBConnection) con).setAddTimeStamp(false);
            stmt = con.createStatement();
            stmt.addBatch(resultSql);
            stmt.executeBatch();
            ((CrossDBConnection) con).enableSQLTranslator(true);
            session.setSQLTranslator(true);
        }
        catch (Exception e)
        {
            Logger.error("建临时表出现错误：" + e.getMessage());
            throw e;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                    prestmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (con != null)
                    con.close(); //关闭连接
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (session != null)
                    session.closeAll();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (manager != null)
                    manager.release();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return tableName;
    }

    /**
     * 返回辅助核算表名
     */
    public String getIDtable(
            String[] assIDs,
            AssVO[] assvos,
            Hashtable h,
            String[] pk_glorgbook,
            boolean ispubcorprelation) throws Exception
    {
        if((h!=null)&&h.get("ass")!=null){
            return (String)h.get("ass");
        }
        Connection con = null;
        Statement stmt = null;
        PreparedStatement prestmt = null;

        PersistenceManager manager = null;
        JdbcSession session = null;
        String tableName = "glTMP_assORAID";
        String createTableSql = "assid  char(20)";
        try
        {
        	
            con = getConnection();

            manager = PersistenceManager.getInstance(getds());

            session = manager.getJdbcSession();

            //建立临时表
            TempTable tmptab = new TempTable();

            tableName =
                tmptab.createTempTable(
                    con,
                    tableName,
                    createTableSql,
                    null);

            int size = -1;

            if(assIDs != null)
            {
            	size = assIDs.length;
            }

            boolean isCreatedFromVOs = true;
            if(assvos == null || assvos.length == 0)
            {
            	isCreatedFromVOs = false;
            }

            StringBuffer[] insertSql;
                       
            if(assvos != null && isCreatedFromVOs)
            {
            	size 	= 1;
             
            	 StringBuffer strCondition = new StringBuffer(10000);
            	for(int i = 0 ; i < assvos.length ; i++)
            	{
            		//判断辅助核算取值类型
                	String checkValuePk = assvos[i].getPk_Checkvalue();
                	
                	if(checkValuePk == null)//全部赋值
                	{
            			strCondition.append(" or (checktype ='").append(
                        		quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			String tmpInsql = BaseSqlTools.getAssSqlForCorp(assvos[i].getPk_Checktype(),pk_glorgbook);
            			if(tmpInsql.trim().equals(""))
            			{
            				strCondition.append(" )");
            			}
            			else
            			{
            				strCondition.append(" )");	
            			}
                	}
            		else if(checkValuePk.equals("")) //空赋值
            		{
            			strCondition.append(" or (checktype ='"
                                + quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			//为空赋值问题，对于无效值也需要查询，添加N/A
            			strCondition.append(" and checkvalue = '" + NULLPARA + "' )");
            		}
            		else//检索条件中带有"N/A"的全部检索出来
            		{
            			strCondition.append(" or (checktype ='"
                                + quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			boolean includeNullAss = false;
            			//查看最后一个逗号是最后一位
            			if(checkValuePk.lastIndexOf(",") == checkValuePk.length() - 1)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			//查看第一个逗号是第一位
            			if(checkValuePk.indexOf(",") == 0)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			//查看是否存在单个,,
            			if(checkValuePk.lastIndexOf(",,") >= 0)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			int pos = checkValuePk.indexOf(",");
            			
            			if(pos >= 0)//多值
            			{
            				strCondition.append(" and (checkvalue in(");
            				//检查最后一个位置
            				int lastPos = checkValuePk.lastIndexOf(",");
            				//取值过多时改用检索表
            				if((lastPos / 20) > 800)
            				{
            					//获取解析字符串单元
            					StringTokenizer tk = new StringTokenizer(checkValuePk,",");
            					//生成只含各单个条件的字符串数组
            					ArrayList lst = new ArrayList();
            					while(tk.hasMoreElements())
            					{
            						lst.add(tk.nextElement());
            					}
            					                				
            					String[] pks = new String[lst.size()];
            					lst.toArray(pks);
            					
            					String checkvaluetable = createCheckValueTable(pks,i,h);
                                //生成检索条件
                                strCondition.append(" select pk from ").append(checkvaluetable).append(" ");
            				}
            				else
            				{
            					String inStr = "";
	            				do{
	            					//按","提取首项，进行处理
		            				inStr += ",'" + checkValuePk.substring(0,pos).replace("'", "''") + "'";
		            				//去除首项及","
		            				checkValuePk = checkValuePk.substring(pos + 1,checkValuePk.length());
		            				//找下一首项
		            				pos = checkValuePk.indexOf(",");
	            				}while(pos >= 0);
	            				//append pks
	            				strCondition.append(inStr.substring(1,inStr.length()) + ",'" + checkValuePk.replace("'", "''") +"'");
            				}
            				if(includeNullAss)
            				{
            					strCondition.append(") or checkvalue = '" + NULLPARA + "'))");
            				}
            				else
            				{
            					strCondition.append(")) )");
            				}
            			}
            			else
            			{
            				//单一值
            				strCondition.append(" and checkvalue='"+assvos[i].getPk_Checkvalue().replace("'", "''")+"')");
            			}
            		}
            	}
            	
            	strCondition.append(" group by freevalueid ");
            	strCondition.append(" having count(*)>= 1");
            	
            	String sql = " select distinct(freevalueid) from gl_freevalue"
            		+ " where "
                    + strCondition
                        .substring(
                            3,
                            strCondition.length());
                            
                insertSql = new StringBuffer[size];            
               	insertSql[0] = new StringBuffer();               
                insertSql[0].append("insert into " + tableName);
                insertSql[0].append(" (assid)");
                insertSql[0].append(sql);
            }
            else
            {
            		    
		            insertSql = new StringBuffer[1];
		            for (int i = 0; i < 1; i++)
		            {
		                insertSql[i] = new StringBuffer();
		                insertSql[i].append("insert into " + tableName);
		                insertSql[i].append(" (assid)");
		                insertSql[i].append("values(?)");
		            }
            }
         
            //插入临时表记录
            if(assvos != null && isCreatedFromVOs)
            {
            	((CrossDBConnection) con).enableSQLTranslator(false);
                ((CrossDBConnection) con).setAddTimeStamp(false);
                stmt = con.createStatement();
            	for (int i = 0; i < size ; i++)
            	{
            		//add batch
            		stmt.addBatch(insertSql[i].toString());
            	}
            	stmt.executeBatch();
            }
            else
            {
	            session.setSQLTranslator(false);
	            session.setAddTimeStamp(false);
	            //往临时表插录数据			
	            for (int i = 0; i < size; i++)
	            {
	                SQLParameter param = new SQLParameter();
	                param.addParam(assIDs[i]);
	                session.addBatch(insertSql[0].toString(), param);
	
	            }
	            session.executeBatch();
	           
            }
            ((CrossDBConnection) con).enableSQLTranslator(true);
            session.setSQLTranslator(true);

        }
        catch (Exception e)
        {
            Logger.error("建临时表出现错误：" + e.getMessage());
            throw e;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                    prestmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (con != null)
                    con.close(); //关闭连接
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (session != null)
                    session.closeAll();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (manager != null)
                    manager.release();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (h != null)
        {
            h.put("ass",tableName);
        }
        return tableName;
    }

    /**
     * 返回辅助核算表名
     */
    public String getIDtable(
            String[] assIDs,
            AssVO[] assvos,
            Hashtable h,
            String[] pk_glorgbook) throws Exception
    {
        if((h!=null)&&h.get("ass")!=null){
            return (String)h.get("ass");
        }
        Connection con = null;
        Statement stmt = null;
        PreparedStatement prestmt = null;

        PersistenceManager manager = null;
        JdbcSession session = null;
        String tableName = "glTMP_assORAID";
        String createTableSql = "assid  char(20)";
        try
        {
        	
            con = getConnection();

            manager = PersistenceManager.getInstance(getds());

            session = manager.getJdbcSession();

            //建立临时表
            TempTable tmptab = new TempTable();

            tableName =
                tmptab.createTempTable(
                    con,
                    tableName,
                    createTableSql,
                    null);
          
            
            int size = -1;

            if(assIDs != null)
            {
            	size = assIDs.length;
            }

            boolean isCreatedFromVOs = true;
            if(assvos == null || assvos.length == 0)
            {
            	isCreatedFromVOs = false;
            }

            StringBuffer[] insertSql;
                       
            if(assvos != null && isCreatedFromVOs)
            {
            	size 	= 1;
             
            	 StringBuffer strCondition = new StringBuffer(10000);
            	for(int i = 0 ; i < assvos.length ; i++)
            	{
            		//判断辅助核算取值类型
                	String checkValuePk = assvos[i].getPk_Checkvalue();
                	
                	if(checkValuePk == null)//全部赋值
                	{
            			strCondition.append(" or (checktype ='").append(
                        		quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			String tmpInsql = BaseSqlTools.getAssSqlForCorp(assvos[i].getPk_Checktype(),pk_glorgbook);
            			if(tmpInsql.trim().equals(""))
            			{
            				strCondition.append(" )");
            			}
            			else
            			{
            				strCondition.append(" )");	
            			}
                	}
            		else if(checkValuePk.equals("")) //空赋值
            		{
            			strCondition.append(" or (checktype ='"
                                + quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			//为空赋值问题，对于无效值也需要查询，添加N/A
            			strCondition.append(" and checkvalue = '" + NULLPARA + "' )");
            		}
            		else//检索条件中带有"N/A"的全部检索出来
            		{
            			strCondition.append(" or (checktype ='"
                                + quoteLiteral(assvos[i].getPk_Checktype()) + "'");
            			boolean includeNullAss = false;
            			//查看最后一个逗号是最后一位
            			if(checkValuePk.lastIndexOf(",") == checkValuePk.length() - 1)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			//查看第一个逗号是第一位
            			if(checkValuePk.indexOf(",") == 0)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			//查看是否存在单个,,
            			if(checkValuePk.lastIndexOf(",,") >= 0)
            			{
            				//设置N/A标志
            				includeNullAss = true;
            			}
            			int pos = checkValuePk.indexOf(",");
            			
            			if(pos >= 0)//多值
            			{
            				strCondition.append(" and (checkvalue in(");
            				//检查最后一个位置
            				int lastPos = checkValuePk.lastIndexOf(",");
            				//取值过多时改用检索表
            				if((lastPos / 20) > 800)
            				{
            					//获取解析字符串单元
            					StringTokenizer tk = new StringTokenizer(checkValuePk,",");
            					//生成只含各单个条件的字符串数组
            					ArrayList lst = new ArrayList();
            					while(tk.hasMoreElements())
            					{
            						lst.add(tk.nextElement());
            					}
            					                				
            					String[] pks = new String[lst.size()];
            					lst.toArray(pks);
            					
            					String checkvaluetable = createCheckValueTable(pks,i,h);
                                //生成检索条件
                                strCondition.append(" select pk from ").append(checkvaluetable).append(" ");
            				}
            				else
            				{
            					String inStr = "";
	            				do{
	            					//按","提取首项，进行处理
		            				inStr += ",'" + checkValuePk.substring(0,pos).replace("'", "''") + "'";
		            				//去除首项及","
		            				checkValuePk = checkValuePk.substring(pos + 1,checkValuePk.length());
		            				//找下一首项
		            				pos = checkValuePk.indexOf(",");
	            				}while(pos >= 0);
	            				//append pks
	            				strCondition.append(inStr.substring(1,inStr.length()) + ",'" + checkValuePk.replace("'", "''") +"'");
            				}
            				if(includeNullAss)
            				{
            					strCondition.append(") or checkvalue = '" + NULLPARA + "'))");
            				}
            				else
            				{
            					strCondition.append(")) )");
            				}
            			}
            			else
            			{
            				//单一值
            				strCondition.append(" and checkvalue='"+assvos[i].getPk_Checkvalue().replace("'", "''")+"')");
            			}
            		}
            	}
            	
            	//只取满足全部辅助核算条件的辅助核算标识
            	strCondition.append(" group by freevalueid ");
            	strCondition.append(" having count(*)>= " + assvos.length);
            	
            	String sql = " select distinct(freevalueid) from gl_freevalue"
            		+ " where "
                    + strCondition
                        .substring(
                            3,
                            strCondition.length());
                            
                insertSql = new StringBuffer[size];            
               	insertSql[0] = new StringBuffer();               
                insertSql[0].append("insert into " + tableName);
                insertSql[0].append(" (assid)");
                insertSql[0].append(sql);
            }
            else
            {
		            insertSql = new StringBuffer[1];
		            for (int i = 0; i < 1; i++)
		            {
		                insertSql[i] = new StringBuffer();
		                insertSql[i].append("insert into " + tableName);
		                insertSql[i].append(" (assid)");
		                insertSql[i].append("values(?)");
		            }
            }
         
            //插入临时表记录
            if(assvos != null && isCreatedFromVOs)
            {
            	((CrossDBConnection) con).enableSQLTranslator(false);
                ((CrossDBConnection) con).setAddTimeStamp(false);
                stmt = con.createStatement();
            	for (int i = 0; i < size ; i++)
            	{
            		//add batch
            		stmt.addBatch(insertSql[i].toString());
            	}
            	stmt.executeBatch();
            }
            else
            {
	            session.setSQLTranslator(false);
	            session.setAddTimeStamp(false);
	            //往临时表插录数据			
	            for (int i = 0; i < size; i++)
	            {
	                SQLParameter param = new SQLParameter();
	                param.addParam(assIDs[i]);
	                session.addBatch(insertSql[0].toString(), param);
	
	            }
	            session.executeBatch();
	           
            }
            ((CrossDBConnection) con).enableSQLTranslator(true);
            session.setSQLTranslator(true);

        }
        catch (Exception e)
        {
            Logger.error("建临时表出现错误：" + e.getMessage());
            throw e;
        }
        finally
        {
            try
            {
                if (prestmt != null)
                    prestmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (con != null)
                    con.close(); //关闭连接
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (session != null)
                    session.closeAll();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (manager != null)
                    manager.release();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (h != null)
        {
            h.put("ass",tableName);
        }
        return tableName;
    }

  // 生成 in 子表达式，值多于等于100个时改用临时表
  private String getInSql(String p_tableName, String p_fieldName, boolean p_fieldIsStringType,
      String[] p_fieldValues) throws Exception {
    StringBuffer childSql = new StringBuffer();
    if (p_fieldValues.length == 0) {
      return " 1=2 ";
    }
    if (p_fieldIsStringType == false) {
      if (p_fieldValues.length == 1) {
        childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = ")
            .append(p_fieldValues[0]).append(" ");
      } else if (p_fieldValues.length < 100) {
        childSql.append(" (").append(p_tableName).append(".").append(p_fieldName).append(" in (").append(
            p_fieldValues[0]);
        for (int i = 1; i < p_fieldValues.length; i++) {
          childSql.append(",").append(p_fieldValues[i]);
        }
        childSql.append(")) ");
      } else {
        String tableName = createDocPKsTempTable(p_fieldValues, 9);
        childSql.append(" ( ").append(p_tableName).append(".").append(p_fieldName).append(" in ( select pk from " + tableName + ")");
        childSql.append(" )");
      }
    } else {
      if (p_fieldValues.length == 1) {
        childSql.append(" ").append(p_tableName).append(".").append(p_fieldName).append(" = '")
            .append(escapeQuotes(p_fieldValues[0])).append("' ");
      } else if (p_fieldValues.length < 100) {
        childSql.append("(").append(p_tableName).append(".").append(p_fieldName).append(" in ('").append(
            escapeQuotes(p_fieldValues[0])).append("'");
        for (int i = 1; i < p_fieldValues.length; i++) {
          childSql.append(",'").append(escapeQuotes(p_fieldValues[i])).append("'");
        }
        childSql.append(")) ");
      } else {
        String tableName = GlBalanceDMO.this.createDocPKsTempTable(p_fieldValues, 0);
        childSql.append(" ( ").append(p_tableName).append(".").append(p_fieldName).append(" in ( select pk from " + tableName + ")");
        childSql.append(" )");
      }
    }
    return childSql.toString();
  }

  // 用于like子表达式的生成
  private String getLikeSql(String p_tableName, String p_fieldName, String[] p_fieldValues) {
    String childSql = "";
    childSql += "(" + p_tableName + "." + p_fieldName + " like" + "'" + escapeQuotes(p_fieldValues[0]) + "%'";
    for (int i = 1; i < p_fieldValues.length; i++) {
      childSql += "or " + p_tableName + "." + p_fieldName + " like" + " '" + escapeQuotes(p_fieldValues[i]) + "%'";
    }
    childSql += ") ";

    return childSql;
  }

  // 字符串常量中的单引号加倍
  private static String escapeQuotes(String value) {
    return value == null ? null : value.replaceAll("'", "''");
  }


  /**
   * 查询发生额，合并凭证与实时凭证的结果后再按分组字段汇总
   * 按分录行数最小原则时为getOccurOppSubjMin
   */
  public GlBalanceVO[] getOccur(GlQueryVO queryvo, boolean blnFromVoucher, Hashtable h)
      throws Exception {
    GlBalanceVO[] glOccurvo = null;
    GlBalanceVO[] dapOccurvo = null;
    GlBalanceVO[] occurvo = null;
    if (queryvo.getPk_oppositeSubjs() != null && queryvo.getPk_oppositeSubjs().length > 0) {//有对方科目，强制从分录取数了
      blnFromVoucher = true;
    }
    if (queryvo.isIncludeTransfer() == false) {//不包括结转分录
      blnFromVoucher = true;
    }
    if (queryvo.getIsOnlyAdjustPeriodData() != null && queryvo.getIsOnlyAdjustPeriodData()) { //作为调整期
      blnFromVoucher = true;
    }
    if (queryvo.getExplanation() != null && !queryvo.getExplanation().trim().equals("")) { //有摘要过滤条件，强制从分录取数
      blnFromVoucher = true;
    }
    if ("0".equals(queryvo.getDifFlg()) || "1".equals(queryvo.getDifFlg())) { //有借贷方金额过滤，强制从分录取数
      blnFromVoucher = true;
    }
    String wherepart = "";
    if (queryvo instanceof GlQueryVOEx) {
      if (((GlQueryVOEx) queryvo).isOppsubjUseMin() != null
          && ((GlQueryVOEx) queryvo).isOppsubjUseMin().booleanValue()) {
        /**
         * 对方科目按分录行数最小给出时执行此逻辑
         */
        glOccurvo = getOccurOppSubjMin(queryvo, h, "");
      } else {
        glOccurvo = getOccurFromVoucher(queryvo, h, wherepart);
      }
      if (queryvo.isQueryByPeriod()) {
        if (queryvo.isIncludeRealtimeVoucher()) {
          dapOccurvo = getOccurByPeriodFromRtvoucher(queryvo.getPk_glorgbook(), queryvo
              .getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo.getEndPeriod(),
              queryvo.isIncludeLast(), 1, queryvo.getGroupFields(), h);
        }
      } else {
        if (queryvo.isIncludeRealtimeVoucher()) {
          dapOccurvo = getOccurByDateFromRtvoucher(queryvo.getPk_glorgbook(), queryvo
              .getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo
              .isIncludeUnTallyed() ? 2 : 1, queryvo.isIncludeLast(), queryvo.getGroupFields(), h);
        }

      }
    } else {
      if (queryvo.isQueryByPeriod() == true) {
        glOccurvo = getOccurByPeriod(queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(),
            queryvo.getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo
                .getEndPeriod(), queryvo.isIncludeUnTallyed(), queryvo.isIncludeLast(), queryvo
                .getGroupFields(), blnFromVoucher, queryvo.isIncludeTransfer(), queryvo
                .isIncludeError(), queryvo.getIsOnlyAdjustPeriodData() == null ? false : queryvo
                .getIsOnlyAdjustPeriodData().booleanValue(), queryvo.getExplanation(), queryvo
                .getDifFlg(), h);

        if (queryvo.isIncludeRealtimeVoucher()) {
          dapOccurvo = getOccurByPeriodFromRtvoucher(queryvo.getPk_glorgbook(), queryvo
              .getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo.getEndPeriod(),
              queryvo.isIncludeLast(), 1, queryvo.getGroupFields(), h);
        }
      } else { // Date
        if (queryvo.getLowLargeAmout() == null && queryvo.getHightLargeAmout() == null) {
          glOccurvo = getOccurByDateFromVoucher(queryvo.getPk_glorgbook(), queryvo
              .getPk_oppositeSubjs(), queryvo.getPk_currtype(), queryvo.getDate(), queryvo
              .getEndDate(), queryvo.isIncludeUnTallyed() ? 2 : 1, queryvo.isIncludeLast(),
              queryvo.getGroupFields(), queryvo.getIsQueryBySignatureDate(), queryvo
                  .isIncludeError(), queryvo.isIncludeTransfer(), queryvo.getDifFlg(), h);
        } else {
          glOccurvo = getOccurByDateFromVoucher(queryvo.getPk_sob(), queryvo.getPk_glorgbook(), queryvo
              .getAccsubjCode(), queryvo.getPk_oppositeSubjs(), queryvo.getPk_currtype(), queryvo
              .getDate(), queryvo.getEndDate(), queryvo.isIncludeUnTallyed() ? 2 : 1, queryvo
              .isIncludeLast(), queryvo.getGroupFields(), queryvo.getAssIDs(), queryvo.getAssVos(),
              queryvo.getOrientation() == null ? null : queryvo.getOrientation().booleanValue(), queryvo.getLowLargeAmout(), queryvo
                  .getHightLargeAmout(), queryvo.getDifFlg(), h);
        }

        if (queryvo.isIncludeRealtimeVoucher()) {
          dapOccurvo = getOccurByDateFromRtvoucher(queryvo.getPk_glorgbook(), queryvo
              .getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo
              .isIncludeUnTallyed() ? 2 : 1, queryvo.isIncludeLast(), queryvo.getGroupFields(), h);
        }

      }
    }
    if (glOccurvo != null && dapOccurvo != null) {
      occurvo = new GlBalanceVO[glOccurvo.length + dapOccurvo.length];
      System.arraycopy(glOccurvo, 0, occurvo, 0, glOccurvo.length);
      System.arraycopy(dapOccurvo, 0, occurvo, glOccurvo.length, dapOccurvo.length);
    } else if (glOccurvo != null && dapOccurvo == null) {
      occurvo = glOccurvo;
    } else if (glOccurvo == null && dapOccurvo != null) {
      occurvo = dapOccurvo;
    }
    /**
     * All sum again.
     */
    Vector vOccurvo = new Vector();
    for (int i = 0; i < occurvo.length; i++) {
      vOccurvo.addElement(occurvo[i]);
    }
    occurvo = computeSum(vOccurvo, queryvo.getGroupFields());
    return occurvo;
  }

  /**
   * 按日期从实时凭证取得发生额
   *
   * @param strPk_glorgbook String[]
   * @param strPk_currtype String
   * @param strBeginDate UFDate
   * @param strEndDate UFDate
   * @param intRange int
   * @param isIncludeEnd boolean true时包含截止日期，否则不包含
   * @return GlBalanceVO[]
   */
  private GlBalanceVO[] getOccurByDateFromRtvoucher(String[] strPk_glorgbook,
      String strPk_currtype, UFDate strBeginDate, UFDate strEndDate, int intRange,
      boolean isIncludeEnd, int[] groupFieldKeys, Hashtable h) throws Exception {

    StringBuffer strSqlWhere = new StringBuffer();

    if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
      strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate" + ">=" + "'"
          + strBeginDate + "'");

    }

    if (strEndDate != null && !strEndDate.toString().trim().equals("")) {
      if (isIncludeEnd) {
        strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate" + "<=" + "'"
            + strEndDate + "'");
      } else {
        strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate" + "<" + "'"
            + strEndDate + "'");
      }
    }

    return getOccurFromRtvouch(strPk_glorgbook, strPk_currtype, intRange, isIncludeEnd,
        groupFieldKeys, strSqlWhere.toString(), h);
  }

  private String[] getFieldNames() {
    String[] result = {"oppositesubj", "pk_voucher", "direction", "pk_grpaccsubj"};
    return result;
  }


  /**
   * 产生临时对方科目表
   *
   * @param stroppositeSubjs String[] 对方科目编码
   * @param strPk_oppositeSubjs String[] 对方科目主键
   * @param pk_glorgbooks String[] 会计主体主键
   * @throws BDException
   * @return String 临时表名
   */
  private String getEnableOppSubjTab(String[] stroppositeSubjs, String[] strPk_oppositeSubjs,
      String[] pk_glorgbooks) throws BDException {
    String result = null;

    result = createTmpOppSubjTab();

    StringBuffer strOppSubjTable = new StringBuffer();

    if (stroppositeSubjs != null && stroppositeSubjs.length > 0) {
      strOppSubjTable
          .append("(select distinct(detail2.pk_accsubj) oppositesubj, pk_voucher, direction from gl_detail detail2 inner join  bd_accsubj on detail2.pk_accsubj=bd_accsubj.pk_accsubj where  detail2.pk_accsubj in ("
              + "select pk_accsubj from bd_accsubj where ");
      strOppSubjTable.append("(");
      String s = "";
      for (int i = 0; i < stroppositeSubjs.length; i++) {
        s += "subjcode" + " like " + "'" + escapeQuotes(stroppositeSubjs[i]) + "%'" + " or ";
      }
      s = s.substring(0, s.length() - 3);
      strOppSubjTable.append(s + ")");
      strOppSubjTable.append(" and pk_glorgbook in (" + SQL_Translator.getStrInSQL(pk_glorgbooks)
          + ") ) )");
    } else if (strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
      strOppSubjTable
          .append("  (select distinct(pk_accsubj) oppositesubj, pk_voucher, direction from gl_detail detail2 where  detail2.pk_accsubj in ("
              + SQL_Translator.getStrInSQL(strPk_oppositeSubjs) + ")");
      strOppSubjTable.append(" )");
    }

    if (result == null)
      return null;

    PersistenceManager persistenceManager = null;
    try {
      persistenceManager = PersistenceManager.getInstance();
      JdbcSession jdbcSession = persistenceManager.getJdbcSession();
      persistenceManager.setAddTimeStamp(false);
      persistenceManager.setSQLTranslator(false);
      String sql = "insert into "
          + result
          + " (oppositesubj,pk_voucher,direction)   " + strOppSubjTable.toString();
      Logger.info(sql);
      jdbcSession.executeUpdate(sql);
    } catch (DbException e) {
      e.printStackTrace();
      Logger.error(e.getMessage(), e);
      throw new BDException(e.getMessage());
    } finally {
      persistenceManager.release();
    }

    try {
      persistenceManager = PersistenceManager.getInstance();
      JdbcSession jdbcSession = persistenceManager.getJdbcSession();
      persistenceManager.setAddTimeStamp(false);
      persistenceManager.setSQLTranslator(false);
      //更新最小对方科目
      stroppositeSubjs = GlTools.getSortStrArray(stroppositeSubjs, false);
      if (stroppositeSubjs != null && stroppositeSubjs.length > 0) {
        for (int i = 0; i < stroppositeSubjs.length; i++) {
          jdbcSession.executeUpdate("update " //所有根据科目码匹配上的分录对方科目修改为指定的科目码
              + result
              + " set pk_grpaccsubj=(select pk_accsubj from bd_accsubj where "
              + "(subjcode = '"
              + escapeQuotes(stroppositeSubjs[i])
              + "' ) and pk_glorgbook in ("
              + SQL_Translator.getStrInSQL(pk_glorgbooks)
              + ") ) where oppositesubj"
              + " in (select pk_accsubj from bd_accsubj "
              + "where "
              + "(subjcode like '"
              + escapeQuotes(stroppositeSubjs[i])
              + "%'  ) "
              + "and pk_glorgbook in ("
              + SQL_Translator.getStrInSQL(pk_glorgbooks)
              + "))");
        }
      }
    } catch (DbException e) {
      Logger.error(e.getMessage(), e);
      throw new BDException(e);
    } finally {
      persistenceManager.release();
    }
    return result;
  }


  /**
   * 准备临时对方科目表
   *
   * @return String 临时表名
   */
  private String createTmpOppSubjTab() throws BDException {

    String tname = null;
    PersistenceManager persistenceManager = null;
    try {
      persistenceManager = PersistenceManager.getInstance();
      persistenceManager.setAddTimeStamp(false);
      persistenceManager.setSQLTranslator(false);
      String[] subjFields = getFieldNames();
      String tableName = "tmptaboppsubj";
      if (persistenceManager.getDBType() == 1) {
        tableName += "ORA";
      } else {
        tableName += Math.round(50000 * Math.random());
      }
      TempTable tmptab = new TempTable();
      int k = 0;
      tname = tmptab.createTempTable(persistenceManager.getJdbcSession().getConnection(), tableName,
          subjFields[k++] + " char(20)," + subjFields[k++] + " char(20),"
              + subjFields[k++] + " char(1)," + subjFields[k++] + " char(20)", null);
    } catch (DbException e) {
      e.printStackTrace();
      Logger.error(e.getMessage(), e);
      throw new BDException(e.getMessage(), e);
    } catch (SQLException e) {
      e.printStackTrace();
      Logger.error(e.getMessage(), e);
      throw new BDException(e.getMessage());
    } finally {
      persistenceManager.release();
    }
    return tname;
  }

  /*
   * 按制单日期或签字日期从分录取得发生额
   */
  private GlBalanceVO[] getOccurByDateFromVoucher(String[] pk_glorgbooks,
      String[] strPk_oppositeSubjs, String strPk_currtype, UFDate strBeginDate,
      UFDate strEndDate, int intRange, boolean isIncludeEnd, int[] groupFieldKeys,
      UFBoolean isQueryBySignDate, boolean isIncludeError, boolean blnIncludeTransfer,
      String difFlag, Hashtable h) throws Exception {
    StringBuffer strSqlWhere = new StringBuffer();
    String dateBase = null;
    if (isQueryBySignDate.booleanValue()) {
      dateBase = "signdatev";
    } else {
      dateBase = "prepareddatev";
    }

    if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
      strSqlWhere.append(" and " + getAlias("gl_detail") + "." + dateBase + ">=" + "'"
          + strBeginDate + "'");
    }
    if (strEndDate != null && !strEndDate.toString().trim().equals("")) {

      if (isIncludeEnd) {
        strSqlWhere.append(" and " + getAlias("gl_detail") + "." + dateBase + "<=" + "'"
            + strEndDate + "'");
      } else {
        strSqlWhere.append(" and " + getAlias("gl_detail") + "." + dateBase + "<" + "'"
            + strEndDate + "'");
      }
    }
    return getOccurFromVoucher(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype, intRange,
        isIncludeEnd, groupFieldKeys, strSqlWhere.toString(), blnIncludeTransfer, isIncludeError,
        null, difFlag, h);
  }

  /*
   * 按制单日期从凭证取得发生额
   */
  private GlBalanceVO[] getOccurByDateFromVoucher(String strPk_sob, String[] strPk_corp,
      String[] strSubjCodes, String[] strPk_oppositeSubjs, String strPk_currtype,
      UFDate strBeginDate, UFDate strEndDate, int intRange, boolean isIncludeEnd,
      int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, Boolean orient, UFDouble lowamount,
      UFDouble highamount, String difFlag, Hashtable h) throws Exception {
    StringBuffer strSqlWhere = new StringBuffer();

    if (strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate" + ">=" + "'"
          + strBeginDate + "'");
    }
    if (strEndDate != null && !strEndDate.toString().trim().equals("")) {

      if (isIncludeEnd) {
        strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate" + "<=" + "'"
            + strEndDate + "'");
      } else {
        strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate" + "<" + "'"
            + strEndDate + "'");
      }
    }
    return getOccurFromVoucher(strPk_sob, strPk_corp, strSubjCodes, strPk_currtype, intRange,
        isIncludeEnd, groupFieldKeys, assIDs, assVOs, strSqlWhere.toString(), orient, lowamount,
        highamount, difFlag, h);
  }

	/**
	 * 按期间查询发生额，可选择从余额表或凭证表取数。
	 * 
	 * @param intGroupBy
	 *            分组条件，按设置值顺序进行分组。
	 * @return
	 * @throws Exception
	 */
	protected GlBalanceVO[] getOccurByPeriod(String[] pk_glorgbooks, String[] strPk_oppositeSubjs, String strPk_currtype,
			String strYear, String strBeginPeriod, String strEndPeriod, boolean blnIncludeUntallied, boolean isIncludeEnd,
			int[] intGroupBy, boolean blnFromVoucher, boolean blnIncludeTransfer, boolean blnIncludeError,
			boolean blnOnlyAdjustPeriodData, String strExplanation, String difFlag, Hashtable h) throws Exception {
		// 包含未记账凭证时，需要合并已记账数据与凭证表取数的结果
		GlBalanceVO balancevo[] = null;
		// The recursive call re-enters this method with untallied vouchers excluded, so it takes
		// the else branch and honours blnFromVoucher. The second query then reads vouchers with
		// range 0, where the voucher-only branch passes 1. Both calls get the same intGroupBy, so
		// their rows can be matched on the same keys.
		if (blnIncludeUntallied) {
			// 1 先取不含未记账的数据
			// 2 后从凭证表取数
			// 3 将两者的结果进行合并（是指相同的，合并后数值相加）
			balancevo = getOccurByPeriod(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype, strYear, strBeginPeriod,
					strEndPeriod, false, isIncludeEnd, intGroupBy, blnFromVoucher, blnIncludeTransfer, blnIncludeError,
					blnOnlyAdjustPeriodData, strExplanation, difFlag, h);
			GlBalanceVO occurvo[] = getOccurByPeriodFromVoucher(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype, strYear,
					strBeginPeriod, strEndPeriod, isIncludeEnd, 0,
					intGroupBy, blnIncludeTransfer, blnIncludeError, blnOnlyAdjustPeriodData, strExplanation, difFlag, h);

			// The wizard is configured with the group keys, this listener and the left class
			// before concat runs. Rows from both arrays that agree on every key in intGroupBy are
			// merged, as the comment above describes.
			getWizard().setMatchingIndex(intGroupBy);
			getWizard().addWizardListenter(this);
			getWizard().setLeftClass(GlBalanceVO.class);
			Object obj[] = getWizard().concat((IVoAccess[]) balancevo, (IVoAccess[]) occurvo, true);
			// concat returns Object[], so the rows are copied into a new GlBalanceVO[] for
			// callers. arraycopy throws ArrayStoreException if any element is not a GlBalanceVO.
			balancevo = new GlBalanceVO[obj.length];
			System.arraycopy(obj, 0, balancevo, 0, obj.length);
			return balancevo;
		} else {
			// 1 只从余额表取数
			// 2 只从凭证表取数
			if (blnFromVoucher == false) {
				return getOccurTalliedFromBalance(pk_glorgbooks, strPk_currtype, strYear, strBeginPeriod, strEndPeriod,
						isIncludeEnd, intGroupBy, h);
			} else {
				return getOccurByPeriodFromVoucher(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype, strYear,
						strBeginPeriod, strEndPeriod, isIncludeEnd, 1,
						intGroupBy, blnIncludeTransfer, blnIncludeError, blnOnlyAdjustPeriodData, strExplanation, difFlag, h);
			}
		}
	}

	/**
	 * 根据会计主体、币种查询按照分期间从移动凭证取数的结果集。
	 * 
	 * @param groupFieldKeys
	 *            分组条件，按设置groupFieldKeys值顺序进行分组。
	 * @return
	 * @throws Exception
	 */

	private GlBalanceVO[] getOccurByPeriodFromRtvoucher(String strPk_glorgbook[], String strPk_currtype,
			String strYear, String strBeginPeriod, String strEndPeriod, boolean isIncludeEnd, int intRange,
			int groupFieldKeys[], Hashtable h) throws Exception {

		// Each fragment starts with " and ", so the text is appended to a where clause that
		// getOccurFromRtvouch already has.
		StringBuffer strSqlWhere = new StringBuffer();
		strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".year='" + quoteValue(strYear) + "' ");
		strSqlWhere.append(" and " + getAlias("dap_rtvouch") + ".period>='" + quoteValue(strBeginPeriod) + "' ");
		strSqlWhere.append(" and ");
		if (!isIncludeEnd) {
			strSqlWhere.append(getAlias("dap_rtvouch") + ".period<'" + quoteValue(strEndPeriod) + "' ");
		} else {
			strSqlWhere.append(getAlias("dap_rtvouch") + ".period<='" + quoteValue(strEndPeriod) + "' ");
		}
		return getOccurFromRtvouch(strPk_glorgbook, strPk_currtype, intRange, isIncludeEnd, groupFieldKeys,
				strSqlWhere.toString(),h);
	}

	/**
	 * 根据会计主体、科目、币种查询按照分期间从凭证表取数的结果集。
	 * 
	 * @param groupFieldKeys
	 *            分组条件，按设置groupFieldKeys值顺序进行分组。
	 * @return
	 * @throws Exception
	 */

	private GlBalanceVO[] getOccurByPeriodFromVoucher(String[] pk_glorgbooks, String[] strPk_oppositeSubjs,
			String strPk_currtype, String strYear, String strBeginPeriod, String strEndPeriod, boolean isIncludeEnd,
			int intRange, int[] groupFieldKeys, boolean blnIncludeTransfer, boolean blnIncludeError,
			boolean blnOnlyAdjustPeriodData, String strExplanation, String difFlag, Hashtable h) throws Exception {
		// Each fragment starts with " and ", so the text is appended to a where clause that
		// getOccurFromVoucher already has.
		StringBuffer strSqlWhere = new StringBuffer();
		strSqlWhere.append(" and " + getAlias("gl_detail") + ".yearv='" + quoteValue(strYear) + "' ");
		// Periods are filtered on free6, not periodv, and compared as strings. Period codes must
		// therefore have equal width: "09" < "10", but "9" > "10".
		strSqlWhere.append(" and " + getAlias("gl_detail") + ".free6>='" + quoteValue(strBeginPeriod) + "' ");
		strSqlWhere.append(" and ");
		// isIncludeEnd picks < or <=. With begin "01" and end "03", exclusive gives periods 01 and
		// 02, and inclusive adds 03.
		if (!isIncludeEnd) {
			strSqlWhere.append(getAlias("gl_detail") + ".free6<'" + quoteValue(strEndPeriod) + "' ");
		} else {
			strSqlWhere.append(getAlias("gl_detail") + ".free6<='" + quoteValue(strEndPeriod) + "' ");
		}

		// 只取调整期的数据
		if (blnOnlyAdjustPeriodData) {
			// Keeps only rows whose free6 differs from periodv.
			strSqlWhere.append(" and ");
			strSqlWhere.append(getAlias("gl_detail") + ".free6<>" + getAlias("gl_detail") + ".periodv ");
		}

		// 是否不查询调整期数据
		if (h.get("isNotAdjustPeriodData") != null && ((Boolean) h.get("isNotAdjustPeriodData"))) {
			strSqlWhere.append(" and " + getAlias("gl_detail") + ".periodv = " + getAlias("gl_detail") + ".free6 ");
		}

		return getOccurFromVoucher(pk_glorgbooks, strPk_oppositeSubjs, strPk_currtype, intRange, isIncludeEnd,
				groupFieldKeys, strSqlWhere.toString(), blnIncludeTransfer, blnIncludeError, strExplanation, difFlag, h);
	}

	/**
	 * 移动凭证业务金额余额查询
	 * 
	 * @param p_voucherPks
	 * @param pk_AccSubjs
	 * @param pk_CurrType
	 * @param p_groupFields
	 * @return
	 * @exception java.lang.Exception
	 *                异常说明。
	 */
	public GlBalanceVO[] getOccurByRtVouchPK(String[] p_voucherPks, String[] pk_AccSubjs, String pk_CurrType,
			int[] p_groupFields) throws Exception {
		StringBuffer sql = new StringBuffer();
		// Unlike getOccurByVoucherPK, this always uses a temp table, whatever the number of
		// voucher keys.
		String voucherTable = createVoucherPkTempTable(p_voucherPks);
		String grpSql = " ";
		boolean blnGroupByBook = false;
		// 根据groupFields的不为空生成需要分类法信息的sql
		for (int i = 0; i < p_groupFields.length; i++) {
			switch (p_groupFields[i]) {
			case 0:
				grpSql += getAlias("dap_rtvouch") + ".pk_corp,";
				break;
			case 2:
				grpSql += getAlias("dap_rtvouch") + ".year,";
				break;

			case 3:
				grpSql += getAlias("dap_rtvouch") + ".period,";
				break;

			case 4:
				grpSql += getAlias("dap_rtvouch_b") + ".fk_accsubj,";
				break;

			case 7:
				grpSql += getAlias("dap_rtvouch_b") + ".pk_currtype,";
				break;

			case 19:
				grpSql += getAlias("dap_rtvouch_b") + ".id,";
				break;

			case 31:
				grpSql += "bd_glorgbook.pk_glorgbook,";
				blnGroupByBook = true;
				break;

			}
		}
		// grpSql starts with a space so this cut only drops the trailing comma, e.g. "
		// v.year,v.period," becomes " v.year,v.period". Codes not listed in the switch add no
		// column.
		grpSql = grpSql.substring(0, grpSql.length() - 1);
		sql.append("select ");
		sql.append(grpSql);
		sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".debitaquality) debitquantitysum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b") + ".creditquality) creditquantitysum");
		sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".debitamount) debitamountsum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b") + ".creditamount) creditamountsum");
		sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".fracdebitamount) fracdebitamountsum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b") + ".fraccreditamount) fraccreditamountsum");
		sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".localdebitamount) localdebitamountsum,");
		sql.append("sum(" + getAlias("dap_rtvouch_b") + ".localcreditamount) localcreditamountsum");
		sql.append(" from dap_rtvouch_b " + getAlias("dap_rtvouch_b") + ",dap_rtvouch " + getAlias("dap_rtvouch")
				+ ",bd_accsubj " + getAlias("bd_accsubj") + ",dap_finindex " + getAlias("dap_finindex"));
		if (blnGroupByBook) {
			sql.append(",bd_glorgbook");
		}
		sql.append(" where ");
		sql.append(getAlias("dap_rtvouch_b") + ".pk_voucher= " + getAlias("dap_rtvouch") + ".pk_voucher");
		sql.append(" and " + getAlias("dap_finindex") + ".pk_rtvouch= " + getAlias("dap_rtvouch")
				+ ".pk_voucher");
		sql.append(" and " + getAlias("dap_rtvouch_b") + ".fk_accsubj= " + getAlias("bd_accsubj")
				+ ".pk_accsubj");
		sql.append(" and " + getAlias("dap_rtvouch") + ".dr = 0");
		if (blnGroupByBook) {
			sql.append(" and " + getAlias("dap_rtvouch") + ".pk_glbook= bd_glorgbook.pk_glbook");
			sql.append(" and " + getAlias("dap_rtvouch") + ".pk_glorg= bd_glorgbook.pk_glorg");
		}

		sql.append(" and " + this.getInSql("dap_rtvouch_b", "fk_accsubj", true, pk_AccSubjs));
		boolean blnCurrType = false;
		// The currency filter is skipped when pk_CurrType is null, blank, or equal to the
		// localized text loaded with these resource ids.
		if (pk_CurrType != null && !pk_CurrType.trim().equals("")
				&& !pk_CurrType.trim().equals(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024"))) {
			// This is the only placeholder, because the IN list and the temp-table subquery are
			// written into the text. That is why index 1 is the one bound below.
			sql.append(" and dap_rtvouch_b.pk_currtype=?");
			blnCurrType = true;
		}

		sql.append(" and  " + getAlias("dap_rtvouch") + ".pk_voucher in ( select pk_voucher from " + voucherTable
				+ " ) ");
		// The group by and order by use the same columns, so each result row is one combination of
		// group keys, sorted by those keys.
		if (!grpSql.trim().equals("")) {
			sql.append(" group by ");
			sql.append(grpSql);
			sql.append(" order by ");
			sql.append(grpSql);
		}
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();
		GlBalanceVO returnValue;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			if (blnCurrType) {
				stmt.setString(1, pk_CurrType);
			}
			rs = stmt.executeQuery();
			while (rs.next()) {
				returnValue = new GlBalanceVO();
				// 查询分组条件数据
				this.getGrpFieldValueFromDap(rs, p_groupFields, returnValue);

				// 查询计算数据：
				returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
				returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
				returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
				returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
				returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
				returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
				returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
				returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
				vecResult.addElement(returnValue);
			}
		} finally {
			// The result set and statement are closed in one try and the connection in another. A
			// failure while closing the statement still lets the connection close. Close errors
			// are swallowed so they do not hide an exception from the query.
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}

			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		// No matching rows gives a zero-length array, not null.
		GlBalanceVO[] resultVOs = new GlBalanceVO[vecResult.size()];
		vecResult.copyInto(resultVOs);
		return resultVOs;

	}

	/**
	 * 根据凭证 PK 查询余额 使用 详细表,凭证表中数据
	 * 
	 * @param p_voucherPks
	 * @param pk_AccSubjs
	 * @param pk_CurrType
	 * @param p_groupFields
	 * @return
	 * @throws Exception
	 */
	public GlBalanceVO[] getOccurByVoucherPK(String[] p_voucherPks, String[] pk_AccSubjs, String pk_CurrType,
			int[] p_groupFields) throws Exception {
		StringBuffer sql = new StringBuffer();
		String grpSql = " ";
		// 根据groupFields的不为空生成需要分类法信息的sql
		for (int i = 0; i < p_groupFields.length; i++) {
			switch (p_groupFields[i]) {
			case 2:
				grpSql += getAlias("gl_voucher") + ".year,";
				break;

			case 3:
				grpSql += getAlias("gl_voucher") + ".period,";
				break;

			case 0:
				grpSql += getAlias("gl_voucher") + ".pk_corp,";
				break;

			case 4:
				grpSql += getAlias("gl_detail") + ".pk_accsubj,";
				break;

			case 7:
				grpSql += getAlias("gl_detail") + ".pk_currtype,";
				break;

			case 19:
				grpSql += getAlias("gl_detail") + ".assid,";
				break;

			case 30:
				grpSql += getAlias("gl_voucher") + ".free1,";
				break;
			case 31:
				grpSql += getAlias("gl_voucher") + ".pk_glorgbook,";
				break;

			}
		}
		grpSql = grpSql.substring(0, grpSql.length() - 1);
		sql.append("select ");
		sql.append(grpSql);
		sql.append(",sum(" + getAlias("gl_detail") + ".debitquantity) debitquantitysum,");
		sql.append("sum(" + getAlias("gl_detail") + ".creditquantity) creditquantitysum");
		sql.append(",sum(" + getAlias("gl_detail") + ".debitamount) debitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") + ".creditamount) creditamountsum");
		sql.append(",sum(" + getAlias("gl_detail") + ".fracdebitamount) fracdebitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") + ".fraccreditamount) fraccreditamountsum");
		sql.append(",sum(" + getAlias("gl_detail") + ".localdebitamount) localdebitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") + ".localcreditamount) localcreditamountsum");
		sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher " + getAlias("gl_voucher")
				+ ",bd_accsubj " + getAlias("bd_accsubj"));
		sql.append(" where ");
		sql.append(getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");
		sql.append(" and " + getAlias("gl_detail") + ".pk_accsubj= " + getAlias("bd_accsubj")
				+ ".pk_accsubj");
		sql.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");
		sql.append(" and " + getAlias("gl_voucher") + ".dr = 0");

		sql.append(" and " + this.getInSql("gl_detail", "pk_accsubj", true, pk_AccSubjs));
		boolean blnCurrType = false;
		if (pk_CurrType != null && !pk_CurrType.trim().equals("")
				&& !pk_CurrType.trim().equals(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000024"))) {
			sql.append(" and gl_detail.pk_currtype=?");
			blnCurrType = true;
		}
		// 凭证较多时使用临时表过滤
		if (p_voucherPks.length < 100) {
			sql.append(" and " + this.getInSql(getAlias("gl_voucher"), "pk_voucher", true, p_voucherPks));
		} else {
			String voucherTable = createVoucherPkTempTable(p_voucherPks);
			sql.append(" and  " + getAlias("gl_voucher") + ".pk_voucher in ( select pk_voucher from "
					+ voucherTable + " ) ");
		}
		if (!grpSql.trim().equals("")) {
			sql.append(" group by ");
			sql.append(grpSql);
			sql.append(" order by ");
			sql.append(grpSql);
		}
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();
		GlBalanceVO returnValue;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			if (blnCurrType) {
				stmt.setString(1, pk_CurrType);
			}
			rs = stmt.executeQuery();
			while (rs.next()) {
				returnValue = new GlBalanceVO();
				// 查询分组条件数据
				this.getGrpFieldValue(rs, p_groupFields, returnValue);

				// 查询计算数据：
				returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
				returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
				returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
				returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
				returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
				returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
				returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
				returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
				vecResult.addElement(returnValue);
			}

		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}

			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		GlBalanceVO[] resultVOs = new GlBalanceVO[vecResult.size()];
		vecResult.copyInto(resultVOs);
		Logger.debug("getOccurByVoucherPK()结束");
		return resultVOs;
	}

	/**
	 * 查询源头是损益的余额表数据
	 * 
	 * @param pk_glorgbook
	 * @param years
	 * @param m_month
	 * @return
	 * @throws Exception
	 */
	public List<String> queryAllSYData(String pk_glorgbook, String years, String m_month) throws Exception {
		StringBuffer sql = new StringBuffer();
		List<String> list = new ArrayList<String>();
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			sql.append(" select ");
			// Only Oracle and SQL Server cut codes to their first four characters. Oracle treats
			// substr start 0 as 1, so "660101" becomes "6601". On other databases the full code is
			// returned, and distinct then gives one row per full code.
			String dataname = con.getMetaData().getDatabaseProductName().trim();
			if ("Oracle".equals(dataname)) {
				sql.append(" distinct substr(a.subjcode, 0, 4) subjcode ");
			} else if ("Microsoft SQL Server".equals(dataname)) {
				sql.append(" distinct left(a.subjcode, 4) subjcode ");
			} else {
				sql.append(" distinct a.subjcode subjcode ");
			}
			sql.append(" from ");
			sql.append("  gl_balance d , bd_accsubj a, bd_subjass s,bd_subjtype e ");
			sql.append(" where ");
			sql.append("  a.pk_accsubj = d.pk_accsubj and d.period = ? and d.year = ?"
					+ " and d.pk_glorgbook = ? and e.pk_subjtype = a.pk_subjtype ");
			// Only balance rows whose credit differs from debit are returned, that is, rows with a
			// nonzero net amount.
			sql.append(" and d.creditamount <> d.debitamount and e.typeproperty = 'SY'  ");

			stmt = con.prepareStatement(sql.toString());
			// Bind order follows the placeholders: period, then year, then pk_glorgbook.
			stmt.setString(1, m_month);
			stmt.setString(2, years);
			stmt.setString(3, pk_glorgbook);
			rs = stmt.executeQuery();
			while (rs.next()) {
				list.add(rs.getString("subjcode"));
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}

			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		return list;
	}

	/**
	 * 查询源头是 损益的余额数据集合(有辅助项合计)
	 * 
	 * @param pk_glorgbook
	 * @param years
	 * @return
	 * @throws Exception
	 */
	public Map<String, List<UFDouble>> queryAllSYDataWithAssid(String pk_glorgbook, String years) throws Exception {
		StringBuffer sql = new StringBuffer();
		Map<String, List<UFDouble>> map = new HashMap<String, List<UFDouble>>();
		sql.append(" select ");
		sql.append(" sum(d.localcreditamount) localcreditamountsum, sum(d.localdebitamount) localdebitamountsum, d.subjcode subjcode ");
		sql.append(" from ");
		sql.append(" bd_subjass s,  bd_accsubj a, gl_freevalue f,gl_detail d,bd_subjtype e ");
		sql.append(" where ");
		sql.append(" a.pk_accsubj = s.pk_accsubj and f.checktype = s.pk_bdinfo and d.yearv = ?"
				+ " and d.pk_glorgbook = ? ");
		sql.append("  and d.assid = f.freevalueid and d.pk_accsubj = s.pk_accsubj and e.pk_subjtype = a.pk_subjtype and e.typeproperty = 'SY'  group by d.pk_accsubj, d.subjcode ");

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql.toString());
			stmt.setString(1, years);
			stmt.setString(2, pk_glorgbook);
			rs = stmt.executeQuery();
			while (rs.next()) {
				// Index 0 holds the local debit sum and index 1 the local credit sum. This is the
				// reverse of the select order, so columns are read by name.
				List<UFDouble> list = new ArrayList<UFDouble>();
				list.add(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
				list.add(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
				// Keys are subject codes. A later row with the same code replaces the earlier
				// list.
				map.put(rs.getString("subjcode"), list);
			}
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			}

			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
			}
		}
		return map;
	}

	/**
	 * Doubles single quotes so a value can sit inside a quoted SQL literal, e.g. a'b becomes a''b.
	 * A null value returns null, and string concatenation then writes the text null into the
	 * literal.
	 */
	private static String quoteValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}

    /**
     * 从凭证主键查询发生额。<br>
     * @param p_voucherPks String[] 凭证主键
     * @param intRange int 取值范围
     * @param p_groupFields int[] 主要分组栏目（按照本系统定义）
     * @return GlBalanceVO[]
     */
    public GlBalanceVO[] getOccurByVoucherPK(
        String[] p_voucherPks,
        int intRange,
        int[] p_groupFields)
        throws Exception {
        StringBuffer sql = new StringBuffer();
        String grpSql = " ";
        for (int i = 0; i < p_groupFields.length; i++) {
            switch (p_groupFields[i]) {
                case 0 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_voucher") + ".pk_corp,";
                    }
                    break;
                case 2 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_voucher") + ".year,";
                    }
                    break;
                case 3 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_voucher") + ".period,";
                    }
                    break;
                case 4 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_detail") + ".pk_accsubj,";
                    }
                    break;
                case 7 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_detail") + ".pk_currtype,";
                    }
                    break;
                case 19 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_detail") + ".assid,";
                    }
                    break;
                case 30 :
                    {
                        grpSql
                            = grpSql + getAlias("gl_voucher") + ".free1,";
                    }
                    break;
                case 31 :
                    {
                        grpSql = grpSql + getAlias("gl_voucher") + ".pk_glorgbook,";
                    }
                    break;
                default :
                    {

                    }
                    break;
            }
        }
        grpSql = grpSql.substring(0, grpSql.length() - 1);
        sql.append("select ");
        sql.append(grpSql);
        sql.append(",sum(" + getAlias("gl_detail") + ".debitquantity) debitquantitysum,");
        sql.append("sum(" + getAlias("gl_detail") + ".creditquantity) creditquantitysum");
        sql.append(",sum(" + getAlias("gl_detail") + ".debitamount) debitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".creditamount) creditamountsum");
        sql.append(",sum(" + getAlias("gl_detail") + ".fracdebitamount) fracdebitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".fraccreditamount) fraccreditamountsum");
        sql.append(",sum(" + getAlias("gl_detail") + ".localdebitamount) localdebitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".localcreditamount) localcreditamountsum");
        sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher " + getAlias("gl_voucher"));
        sql.append(" where ");
        sql.append(getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");
        sql.append(" and " + getAlias("gl_detail") + ".pk_accsubj in(select distinct pk_accsubj from bd_accsubj union select pk_accsubj from bd_accsubj_histry ) ");
        if (intRange == 0) {
            sql.append(" and ");
            sql.append(getAlias("gl_voucher") + ".pk_manager = 'N/A'");
        } else if (intRange == 1) {
            sql.append(" and ");
            sql.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
        }
        sql.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");
        sql.append(" and " + getAlias("gl_voucher") + ".dr = 0");
        //加入参数
        if (p_voucherPks.length < 100) {
            sql.append(" and " + getInSql(getAlias("gl_voucher"),
                "pk_voucher", true, p_voucherPks));
        } else {
            String voucherTable = createVoucherPkTempTable(p_voucherPks);

            sql.append(" and  "
                + getAlias("gl_voucher") + ".pk_voucher in ( select "
                + "pk_voucher from " + voucherTable + " ) ");
        }
        if (!grpSql.trim().equals("")) {
            sql.append(" group by ");
            sql.append(grpSql);
            sql.append(" order by ");
            sql.append(grpSql);
        }
        //得到连接
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();
        try {
            con = this.getConnection();
            stmt = con.createStatement();

            rs = stmt.executeQuery(sql.toString());
            while (rs.next()) {
                GlBalanceVO returnValue = new GlBalanceVO();
                getGrpFieldValue(rs, p_groupFields, returnValue);
                returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
                returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
                returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
                returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
                returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
                returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
                returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
                returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
                vecResult.addElement(returnValue);
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {

            }

            try {
                if (con != null)
                    con.close();
            } catch (Exception ex) {

            }
        }
        GlBalanceVO[] resultVOs = new GlBalanceVO[vecResult.size()];
        vecResult.copyInto(resultVOs);

        Logger.debug("getOccurByVoucherPK()结束");
        return resultVOs;
    }
    /**
     * 从实时凭证查询发生额。
     * @param strPk_glorgbook java.lang.String[]
     * @param strPk_currtype java.lang.String
     * @param intRange int
     * @param isIncludeEnd boolean
     * @param groupFieldKeys int[]
     * @param strTimeScope java.lang.String
     * @param props java.util.Hashtable
     * @return nc.vo.glcom.balance.GlBalanceVO[]
     */
    private GlBalanceVO[] getOccurFromRtvouch(String[] strPk_glorgbook, String strPk_currtype, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String strTimeScope, Hashtable props)
        throws Exception {
        String endSql = null;
        StringBuffer sql = new StringBuffer();
        String subjTempTableName = null;
        String assTempTableName = null;

        if (props != null && props.get("ass") != null) {
            assTempTableName = (String) props.get("ass");
        }
        if (props != null && props.get("curVerSubjTable") != null) {
            subjTempTableName = (String) props.get("curVerSubjTable");
        }
        String subjcond = (String) props.get("subjcond");
        String subjsingle = (String) props.get("subjsingle");

        String grpSql = " ";
        for (int i = 0; i < groupFieldKeys.length; i++) {
            switch (groupFieldKeys[i]) {
                case 0 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch") + ".pk_corp,";
                    }
                    break;
                case 2 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch") + ".year,";
                    }
                    break;
                case 3 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch") + ".period,";
                    }
                    break;
                case 4 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch_b") + ".fk_accsubj,";
                    }
                    break;
                case 7 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch_b") + ".pk_currtype,";
                    }
                    break;
                case 19 :
                    {
                        grpSql
                            = grpSql + getAlias("dap_rtvouch_b") + ".id,";
                    }
                    break;
                case 31 :
                    {
                        grpSql = grpSql + getAlias("bd_glorgbook") + ".pk_glorgbook,";
                    }
                    break;
                default :
                    {
                    }
                    break;
            }
        }

        grpSql = grpSql.substring(0, grpSql.length() - 1);
        Random rad = new Random();

        if (getDBtype() == 1) {
            sql.append("select   /*+" + rad.nextDouble() + "*/ ");
        } else {
            sql.append("select ");
        }
        sql.append(grpSql);
        sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".debitaquality) debitquantitysum,");
        sql.append("sum(" + getAlias("dap_rtvouch_b") + ".creditquality) creditquantitysum");
        sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".debitamount) debitamountsum,");
        sql.append("sum(" + getAlias("dap_rtvouch_b") + ".creditamount) creditamountsum");
        sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".fracdebitamount) fracdebitamountsum,");
        sql.append("sum(" + getAlias("dap_rtvouch_b") + ".fraccreditamount) fraccreditamountsum");
        sql.append(",sum(" + getAlias("dap_rtvouch_b") + ".localdebitamount) localdebitamountsum,");
        sql.append("sum(" + getAlias("dap_rtvouch_b") + ".localcreditamount) localcreditamountsum");
        sql.append(" from dap_rtvouch_b " + getAlias("dap_rtvouch_b") + ",dap_rtvouch " + getAlias("dap_rtvouch") + ", dap_finindex " + getAlias("dap_finindex"));

        if (assTempTableName != null && !assTempTableName.trim().equals(""))
            sql.append("," + assTempTableName);

        if (subjTempTableName != null
            && !subjTempTableName.trim().equals("")
            && "".equals(subjsingle)
            && "".equals(subjcond))
            sql.append("," + subjTempTableName);

        sql.append(",bd_glorgbook ");
        sql.append(" where ");

        StringBuffer strWhere = new StringBuffer();
        strWhere.append(strTimeScope);
        strWhere.append(" and " + getInSql("bd_glorgbook", "pk_glorgbook", true, strPk_glorgbook));
        strWhere.append(" and " + getAlias("dap_rtvouch") + ".dr = 0");
        strWhere.append(" and " + getAlias("dap_finindex") + ".pk_rtvouch= " + getAlias("dap_rtvouch") + ".pk_voucher");

        strWhere.append(" and " + getAlias("dap_rtvouch") + ".pk_voucher= " + getAlias("dap_rtvouch_b") + ".pk_voucher");
        if (!"".equals(subjsingle)) {
            strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".fk_accsubj = ?");
        } else if (!"".equals(subjcond)) {
            strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".fk_accsubj in (" + subjcond + ")");
        } else {
            strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".fk_accsubj = " + subjTempTableName + ".pk_accsubj");
        }

        strWhere.append(getCurrtypeCondition("dap_rtvouch_b", strPk_glorgbook[0], strPk_currtype));
        if (assTempTableName != null) {
            strWhere.append(" and " + getAlias("dap_rtvouch_b") + ".id = " + assTempTableName + ".assid");
        }
        //凭证所属核算账簿与所查科目所对应的核算簿一致
        strWhere.append(" and " + getAlias("dap_rtvouch") + ".pk_glbook= bd_glorgbook.pk_glbook");
        strWhere.append(" and " + getAlias("dap_rtvouch") + ".pk_glorg= bd_glorgbook.pk_glorg");

        if (!grpSql.trim().equals("")) {
            endSql = endSql + " group by ";
            endSql = endSql + grpSql;
            endSql = endSql + " order by ";
            endSql = endSql + grpSql;
        }

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();
        try {
            con = this.getConnection();
            // substring(4) drops the leading " and" of the where clause and the "null" that endSql starts with
            stmt =
                con.prepareStatement(
                    sql.toString() + strWhere.substring(4) + endSql.toString().substring(4));
            if (!"".equals(subjsingle)) {
                stmt.setString(1, subjsingle);
            }
            int iLoop = 1;
            for (int i = 0; i < iLoop; i++) {
                rs = stmt.executeQuery();
                while (rs.next()) {
                    GlBalanceVO returnValue = new GlBalanceVO();
                    getGrpFieldValueFromDap(rs, groupFieldKeys, returnValue);
                    returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
                    returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
                    returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
                    returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
                    returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
                    returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
                    returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
                    returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
                    vecResult.addElement(returnValue);
                }
            }
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {

            }

            try {
                if (con != null)
                    con.close();
            } catch (Exception ex) {

            }
        }
        GlBalanceVO[] resultVOs = computeSum(vecResult, groupFieldKeys);
        Logger.debug("getOccurFromRtvouch()结束");
        return resultVOs;
    }
    /**
     * 分组字段中不包含键40时返回true，否则返回false。
     * @param groupFieldKeys int[] 分组字段
     */
    private boolean checkHaveOppSubjs(int[] groupFieldKeys) {
        boolean bflag = true;
        for (int i = 0; i < groupFieldKeys.length; i++) {
            if (groupFieldKeys[i] == 40) {
                bflag = false;
                break;
            }
        }
        return bflag;
    }

/**
 * 含借贷对方科目为否的余额sql
 */
private GlBalanceVO[] getOccurOppSubjMin(GlQueryVO queryvo, Hashtable h, String wherepartsql)
        throws Exception {
    if (!checkHaveOppSubjs(queryvo.getGroupFields())) {
        return (getOccurOppSubjMinForOpp(queryvo, h, wherepartsql));
    }
    String[] pk_glorgbooks = queryvo.getPk_glorgbook();
    String[] strPk_oppositeSubjs = queryvo.getPk_oppositeSubjs();
    //按指定对方科目汇总余额表时需要
    String[] stroppositeSubjs = queryvo.getOppositeSubjCodes();
    String strPk_currtype = queryvo.getPk_currtype();
    int[] groupFieldKeys = queryvo.getGroupFields();
    boolean blnIncludeTransfer = queryvo.isIncludeTransfer();
    boolean blnIncludeError = queryvo.isIncludeError();
    String strExplanation = queryvo.getExplanation();
    boolean bIncludeUnTally = queryvo.isIncludeUnTallyed();
    String difFlag = queryvo.getDifFlg();
    String endSql = null;
    StringBuffer sql = new StringBuffer();
    String subjTempTableName = null;//当前版本科目临时表名
    String assTempTableName = null;
    //获得最新的有效的最明细的科目版本临时表
    if (h != null && h.get("ass") != null)
        assTempTableName = (String) h.get("ass");
    if (h != null && h.get("curVerSubjTable") != null)
        subjTempTableName = (String) h.get("curVerSubjTable");
    String subjcond = (String) h.get("subjcond");
    String subjsingle = (String) h.get("subjsingle");

    //无辅助核算临时表时，去掉辅助核算分组字段
    if (assTempTableName == null) {
        Vector<Integer> vec = new Vector<Integer>();
        for (int i = 0; i < groupFieldKeys.length; i++) {
            if (groupFieldKeys[i] != 19) {
                vec.addElement(new Integer(groupFieldKeys[i]));
            }
        }
        if (vec.size() > 0) {
            groupFieldKeys = new int[vec.size()];
            for (int i = 0; i < groupFieldKeys.length; i++) {
                groupFieldKeys[i] = vec.elementAt(i).intValue();
            }
        }
    }
    String grpSql = " ";
    //为分组生成sql语句
    for (int i = 0; i < groupFieldKeys.length; i++) {
        switch(groupFieldKeys[i]) {
            case 4 :// 科目
                if (subjTempTableName != null)
                    grpSql = grpSql + subjTempTableName + ".pk_grpaccsubj pk_accsubj,";
                else
                    grpSql = grpSql + getAlias("gl_detail") + ".pk_accsubj,";
                break;
            case 19 :// 辅助核算
                if (assTempTableName != null)
                    grpSql = grpSql + getAlias("gl_detail") + ".assid,";
                else
                    grpSql = grpSql + "'noassid' assid,";
                break;
            case 2 : //年
                grpSql = grpSql + getAlias("gl_voucher") + ".year,";
                break;
            case 3 : //月
                grpSql = grpSql + getAlias("gl_voucher") + ".period,";
                break;
            case 0 : //公司
                grpSql = grpSql + getAlias("gl_voucher") + ".pk_corp,";
                break;
            case 31 : //核算帐簿
                grpSql = grpSql + getAlias("gl_voucher") + ".pk_glorgbook,";
                break;
            case 40 : //对方科目
                grpSql = grpSql + getAlias("gl_detail") + ".oppositesubj,";
                break;
            case 7 : //币种
                grpSql = grpSql + getAlias("gl_detail") + ".pk_currtype,";
                break;
            default :
                break;
        }
    }
    grpSql = grpSql + getAlias("gl_voucher") + ".pk_voucher,";
    grpSql = grpSql.substring(0, grpSql.length() - 1);
    //在select后加入随机注释
    Random rad = new Random();
    //查询借方和贷方的分析信息
    //利用分组字将查询的方数据进行汇总
    if (getDBtype() == 1) {
        sql.append("select /*+" + rad.nextDouble() + "*/ ");
    } else {
        sql.append("select ");
    }
    sql.append(grpSql);
    //计算各个和
    sql.append(",sum(" + getAlias("gl_detail") + ".debitquantity) debitquantitysum,");
    sql.append("sum(" + getAlias("gl_detail") + ".creditquantity) creditquantitysum");
    sql.append(",sum(" + getAlias("gl_detail") + ".debitamount) debitamountsum,");
    sql.append("sum(" + getAlias("gl_detail") + ".creditamount) creditamountsum");
    sql.append(",sum(" + getAlias("gl_detail") + ".fracdebitamount) fracdebitamountsum,");
    sql.append("sum(" + getAlias("gl_detail") + ".fraccreditamount) fraccreditamountsum");
    sql.append(
            ",sum(" + getAlias("gl_detail") + ".localdebitamount) localdebitamountsum,");
    sql.append(
            "sum(" + getAlias("gl_detail") + ".localcreditamount) localcreditamountsum");
    sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher "
            + getAlias("gl_voucher"));
    if (assTempTableName != null && !assTempTableName.trim().equals("")) {
        sql.append("," + assTempTableName);
    }
    if (subjTempTableName != null && !subjTempTableName.trim().equals("") && "".equals(subjsingle)
            && "".equals(subjcond)) {
        sql.append("," + subjTempTableName);
    }
    sql.append(" where ");
    //连接sql;
    StringBuffer strWhere = new StringBuffer();
    if (!"".equals(subjsingle)) {
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = '" + subjsingle
                + "'");
    } else if (!"".equals(subjcond)) {
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj in (" + subjcond
                + ")");
    } else {
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = "
                + subjTempTableName + ".pk_accsubj");
    }
    strWhere.append(" and " + getInSql(getAlias("gl_voucher"), "pk_glorgbook", true,
            pk_glorgbooks));
    strWhere.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");
    strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
    strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 255");
    if (!bIncludeUnTally) {
        strWhere.append(" and ");
        strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
    }
    if (!blnIncludeError) {
        strWhere.append(" and ");
        strWhere.append(getAlias("gl_voucher") + ".errmessage is null");
    }
    if (!blnIncludeTransfer)
        strWhere.append(" and " + getAlias("gl_voucher") + ".pk_system <>'TR'");
    strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= "
            + getAlias("gl_voucher") + ".pk_voucher");
    strWhere.append(getCurrtypeCondition("gl_detail", pk_glorgbooks[0], strPk_currtype));
    if (assTempTableName != null) {
        strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + assTempTableName
                + ".assid");
    }
    if (strExplanation != null) {
        if (strExplanation.indexOf("%") < 0)
            strWhere.append(" and " + getAlias("gl_detail")
                    + ".explanation like  '%" + strExplanation.replace("'", "''") + "%' ");
        else
            strWhere.append(" and " + getAlias("gl_detail")
                    + ".explanation like  '" + strExplanation.replace("'", "''") + "' ");
    }
    //根据传入的科目编码，生成对方科目的查询条件
    if (stroppositeSubjs != null && stroppositeSubjs.length > 0) {
        strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher=" + getAlias("gl_detail") + ".pk_voucher and detail2.direction<>" + getAlias("gl_detail") + ".direction and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
        strWhere.append("(");
        String s = "";
        for (int i = 0; i < stroppositeSubjs.length; i++) {
            s = s + "subjcode like '" + quoteLiteral(stroppositeSubjs[i]) + "%' or ";
        }
        s = s.substring(0, s.length() - 3);
        strWhere.append(s + ")");
        strWhere.append(" and pk_glorgbook in ("+SQL_Translator.getStrInSQL(pk_glorgbooks)+") ) )");
    }
    else if (strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
        strWhere.append(
                " and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="
                        + getAlias("gl_detail")
                        + ".pk_voucher and detail2.direction<>"
                        + getAlias("gl_detail")
                        + ".direction and detail2.pk_accsubj in ("
                        + SQL_Translator.getStrInSQL(strPk_oppositeSubjs) + ")");
        strWhere.append(" )");
    }
    String wherepart = "";
    String[] explanations;
    if (queryvo instanceof GlQueryVOEx) {
        GlQueryVOEx qvo = (GlQueryVOEx) queryvo;
        explanations = qvo.getExplanations();
        if (qvo.getPk_casher() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_casher in (" + SQL_Translator.getStrInSQL(qvo.getPk_casher()) + ") ";
        }
        if (qvo.getPk_prepared() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_prepared in (" + SQL_Translator.getStrInSQL(qvo.getPk_prepared()) + ") ";
        }
        if (qvo.getPk_checked() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_checked in (" + SQL_Translator.getStrInSQL(qvo.getPk_checked()) + ") ";
        }
        if (qvo.getPk_tally() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_manager in (" + SQL_Translator.getStrInSQL(qvo.getPk_tally()) + ") ";
        }
        if (qvo.getPk_system() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_system in (" + SQL_Translator.getStrInSQL(qvo.getPk_system()) + ") ";
        }
        if (qvo.getPk_vouchertype() != null) {
            wherepart = wherepart + " and "
                + getAlias("gl_voucher") + ".pk_vouchertype in (" + SQL_Translator.getStrInSQL(qvo.getPk_vouchertype()) + ") ";
        }
        if (qvo.getVoucherNoFrom() != null) {
            wherepart = wherepart + " and " +
                getAlias("gl_voucher") + ".no >=" + qvo.getVoucherNoFrom() + " ";
        }
        if (qvo.getVoucherNoTo() != null) {
            wherepart = wherepart + " and " +
                getAlias("gl_voucher") + ".no <=" + qvo.getVoucherNoTo() + " ";
        }
        if (explanations != null && explanations.length > 0) {
            wherepart += " and (";
            for (int i = 0; i < explanations.length; i++) {
                wherepart += getAlias("gl_detail") + ".explanation like '" +
                    (explanations[i] == null ? null : explanations[i].replace("'", "''")) + "' or ";
            }
            wherepart = wherepart.substring(0, wherepart.length() - 3);
            wherepart += ") ";
        }
    }

    //查询的方式
    StringBuffer strSqlWhere = new StringBuffer();
    if (queryvo.isQueryByPeriod())//按月查询
    {
        strSqlWhere.append(" and " + getAlias("gl_voucher") + ".year='" + quoteLiteral(queryvo.getYear())
                + "' ");

        strSqlWhere.append(" and " + getAlias("gl_voucher") + ".free1>='"
                + quoteLiteral(queryvo.getPeriod()) + "' ");
        strSqlWhere.append(" and ");

        if (!queryvo.isIncludeLast())
            strSqlWhere.append(getAlias("gl_voucher") + ".free1<'"
                    + quoteLiteral(queryvo.getEndPeriod()) + "' ");
        else
            strSqlWhere.append(getAlias("gl_voucher") + ".free1<='"
                    + quoteLiteral(queryvo.getEndPeriod()) + "' ");

        if (queryvo.getIsOnlyAdjustPeriodData() != null
                && queryvo.getIsOnlyAdjustPeriodData().booleanValue()) {
            strSqlWhere.append(" and ");
            strSqlWhere.append(getAlias("gl_voucher") + ".free1<>"
                    + getAlias("gl_voucher") + ".period ");
        }
    } else  //按日查询
    {
        UFDate strBeginDate = queryvo.getDate();
        UFDate strEndDate = queryvo.getEndDate();

        if (strBeginDate != null && !strBeginDate.toString().trim().equals(""))
            strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate>='"
                    + strBeginDate + "'");

        if (strEndDate != null && !strEndDate.toString().trim().equals(""))
            if (queryvo.isIncludeLast())
                strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate<='"
                        + strEndDate + "'");
            else
                strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate<'"
                        + strEndDate + "'");

        if (queryvo.getIsOnlyAdjustPeriodData() != null
                && queryvo.getIsOnlyAdjustPeriodData().booleanValue()) {
            strSqlWhere.append(" and ");
            strSqlWhere.append(getAlias("gl_voucher") + ".free1<>"
                    + getAlias("gl_voucher") + ".period ");
        }
    }

    if ("0".equals(difFlag)) {
        strSqlWhere.append(" and ");
        strSqlWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG = 'N'");
    } else if ("1".equals(difFlag)) {
        strSqlWhere.append(" and ");
        strSqlWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG = 'Y'");
    }
    wherepart = wherepart + strSqlWhere.toString();
    strWhere.append(wherepart);
    strWhere.append(wherepartsql);
    if (!grpSql.trim().equals("")) {
        if (assTempTableName == null) {
            grpSql = grpSql.replaceAll("'noassid' assid,", "assid,");
        }
        if (subjTempTableName != null) {
            grpSql =
                    grpSql.replace(
                            subjTempTableName + ".pk_grpaccsubj pk_accsubj,",
                            subjTempTableName + ".pk_grpaccsubj,");
        }
        endSql = endSql + " group by ";
        endSql = endSql + grpSql;
    }

    Connection con = null;
    PreparedStatement stmt = null;
    Statement stmtSum = null;
    ResultSet rs = null;
    //返回GLBalanceVO的Vector
    Vector<GlBalanceVO> vecResult= new Vector<GlBalanceVO>();
    Vector<String> pk_vouchers= new Vector<String>();//定义本币调整所需信息
    PersistenceManager persistenceManager = null;

    try {
        persistenceManager = PersistenceManager.getInstance();
    	JdbcSession jdbcSession = persistenceManager
    			.getJdbcSession();
    	persistenceManager.setAddTimeStamp(false);
    	persistenceManager.setSQLTranslator(false);
        
    	if(queryvo.getAccsubjCode() != null && queryvo.getPk_accsubj() != null){
            for(int i=0;i<queryvo.getAccsubjCode().length;i++){
            	jdbcSession.executeUpdate("update " + subjTempTableName + " set pk_grpaccsubj = '"+quoteLiteral(queryvo.getPk_accsubj()[i])+"' where SUBJCODE like '"+quoteLiteral(queryvo.getAccsubjCode()[i])+"%'");
            }
    	}
    }catch(DbException e){
		Logger.error(e.getMessage(), e);
		throw new BDException(e.getMessage(), e);	
	}finally{
		persistenceManager.release();
	}
    try {
        con = getConnection();
        //endSql以"null"开头，截去前4个字符
        stmt =
                con.prepareStatement(
                        sql.toString()
                                + strWhere.substring(4)
                                + endSql.toString().substring(4));
        int iLoop = 1;
        for (int i = 0; i < iLoop; i++) {
            rs = stmt.executeQuery();
            GlBalanceVO returnValue;
            while (rs.next()) {
                returnValue = new GlBalanceVO();
                //加入各个分组字段的值
                getGrpFieldValue(rs, groupFieldKeys, returnValue);
                //加入各个和的值
                returnValue.setDebitquantity(
                        new UFDouble(rs.getBigDecimal("debitquantitysum")));
                returnValue.setCreditquantity(
                        new UFDouble(rs.getBigDecimal("creditquantitysum")));
                returnValue.setDebitamount(
                        new UFDouble(rs.getBigDecimal("debitamountsum")));
                returnValue.setCreditamount(
                        new UFDouble(rs.getBigDecimal("creditamountsum")));
                returnValue.setFracdebitamount(
                        new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
                returnValue.setFraccreditamount(
                        new UFDouble(rs.getBigDecimal("fraccreditamountsum")));

                returnValue.setLocaldebitamount(
                        new UFDouble(rs.getBigDecimal("localdebitamountsum")));
                returnValue.setLocalcreditamount(
                        new UFDouble(rs.getBigDecimal("localcreditamountsum")));

                vecResult.addElement(returnValue);
                pk_vouchers.addElement(rs.getString("pk_voucher"));//定义本币调整所需信息

            }
        }
        //按对方科目的本币合计调整每张凭证的本币发生额
        if (pk_vouchers.size()>0) {
            String ssql = "select sum(gl_detail.localdebitamount) localdebitamountsum,sum(gl_detail.localcreditamount) localcreditamountsum from gl_detail ";
            String element=null;
            for (int i=0;i<pk_vouchers.size();i++) {
                element=(String) pk_vouchers.elementAt(i);
                String tmpsql=ssql + " where pk_voucher='"+element+"' ";
                if (stroppositeSubjs != null && stroppositeSubjs.length > 0) {
                    tmpsql = tmpsql + " and pk_accsubj in (select pk_accsubj from bd_accsubj where ";
                    tmpsql = tmpsql + "(";
                    String s = "";
                    for (int j = 0; j < stroppositeSubjs.length; j++) {
                        s = s + "subjcode like '" + quoteLiteral(stroppositeSubjs[j]) + "%' or ";
                    }
                    s = s.substring(0, s.length() - 3);
                    tmpsql = tmpsql + s + ")";
                    tmpsql = tmpsql + " and pk_glorgbook=gl_detail.pk_glorgbook) ";
                }
                else if (strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
                    tmpsql=tmpsql+" and pk_accsubj in ("
                        + SQL_Translator.getStrInSQL(strPk_oppositeSubjs) + ")";
                }

                if (stmtSum == null)
                    stmtSum = con.createStatement();
                rs=stmtSum.executeQuery(tmpsql);
                while (rs.next()) {
                    try {
                        UFDouble d=null,c=null;
                        d = new UFDouble(rs.getBigDecimal("localdebitamountsum"));
                        c = new UFDouble(rs.getBigDecimal("localcreditamountsum"));
                        GlBalanceVO glbvo=vecResult.elementAt(i);
                        if ((glbvo.getLocaldebitamount().compareTo(new UFDouble(0)) * c.compareTo(new UFDouble(0)))>=0 && glbvo.getLocaldebitamount().abs().compareTo(c.abs())>0) {
                            vecResult.elementAt(i).setLocaldebitamount(c);
                        }
                        if ((glbvo.getLocalcreditamount().compareTo(new UFDouble(0)) * d.compareTo(new UFDouble(0))) >= 0 && glbvo.getLocalcreditamount().abs().compareTo(d.abs())>0) {
                            vecResult.elementAt(i).setLocalcreditamount(d);
                        }

                    }
                    catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


    } finally {
        try {
            if (rs != null)
                rs.close();
            if (stmt != null)
                stmt.close();
            if (stmtSum != null)
                stmtSum.close();
        } catch (Exception e) {
        }
        try {
            if (con != null)
                con.close();
        } catch (Exception e) {
        }
    }
    //无辅助核算临时表时，为每个最小科目填写统一的assid后再汇总
    if (assTempTableName == null) {
        if (vecResult != null && vecResult.size() > 0) {
            String sameassid = (String) ((GlBalanceVO) vecResult.elementAt(0)).getAssid();
            AssVO[] sameass = ((GlBalanceVO) vecResult.elementAt(0)).getAssVos();
            for (int i = 0; i < vecResult.size(); i++) {
                ((GlBalanceVO) vecResult.elementAt(i)).setAssID(sameassid);
                ((GlBalanceVO) vecResult.elementAt(i)).setAssVos(sameass);
            }
        }
    }

    GlBalanceVO[] VOs = computeSum(vecResult, groupFieldKeys);
    Logger.debug("getOccurOppSubjMin()\u7ed3\u675f");
    return VOs;
}

  private nc.vo.glcom.balance.GlBalanceVO[] getOccurOppSubjMinForOpp(GlQueryVO queryvo, java.util.Hashtable h, String wherepartsql) throws java.lang.Exception {
    String pk_glorgbooks[] = queryvo.getPk_glorgbook();
    String strPk_oppositeSubjs[] = queryvo.getPk_oppositeSubjs();  //对方科目主键
    String oppsiteSubjtab=null; //对方科目临时表 
    String stroppositeSubjs[] = queryvo.getOppositeSubjCodes();  //对方科目编码
    java.util.HashMap qryvoMap =new java.util.HashMap();  //核算值的vo
    if(queryvo!=null&&queryvo.getOppositeassvos()!=null)
      for (int k=0;k<queryvo.getOppositeassvos().length;k++){
        qryvoMap.put(((AssVO)queryvo.getOppositeassvos()[k]).getPk_Checkvalue(), queryvo.getOppositeassvos()[k]);
      }

    String strPk_currtype = queryvo.getPk_currtype();
    int[] groupFieldKeys = queryvo.getGroupFields();
    boolean blnIncludeTransfer = queryvo.isIncludeTransfer();
    boolean blnIncludeError = queryvo.isIncludeError();
    String strExplanation = queryvo.getExplanation();
    boolean bIncludeUnTally = queryvo.isIncludeUnTallyed();
    String difFlag = queryvo.getDifFlg();

    String endSql = null;

    StringBuffer sql = new StringBuffer();
    String subjTempTableName = null;
    String assTempTableName = null;
    if(h != null && h.get("ass") != null)
      assTempTableName = (String)h.get("ass");
    if(h != null && h.get("curVerSubjTable") != null)
      subjTempTableName = (String)h.get("curVerSubjTable");
    if(assTempTableName == null) { //不查询核算信息，则不按核算信息组合。
      java.util.Vector<Integer> vec = new Vector<Integer>();
      for(int i = 0;i < groupFieldKeys.length;i++) {
        if(groupFieldKeys[i] != 19) {
          vec.addElement(new Integer(groupFieldKeys[i]));
        }
      }
      if(vec.size() > 0) {
        groupFieldKeys = new int[vec.size()];
        for(int i = 0;i < groupFieldKeys.length;i++) {
          groupFieldKeys[i] = ((Integer)vec.elementAt(i)).intValue();
        }
      }
    }

    String grpSql = " ";
    String joinGrpSql = " ";
    for(int i = 0;i < groupFieldKeys.length;i++) {
      switch(groupFieldKeys[i]) {
        case 0:
          grpSql = grpSql + getAlias("gl_voucher") + ".pk_corp,";
          joinGrpSql = joinGrpSql + "a.pk_corp,";
          break;
        case 31:
          grpSql = grpSql + getAlias("gl_voucher") + ".pk_glorgbook,";
          joinGrpSql = joinGrpSql + "a.pk_glorgbook,";
          break;
        case 2:
          grpSql = grpSql + getAlias("gl_voucher") + ".year,";
          joinGrpSql = joinGrpSql + "a.year,";
          break;
        case 3:
          grpSql = grpSql + getAlias("gl_voucher") + ".period,";
          joinGrpSql = joinGrpSql + "a.period,";
          break;
        case 7:
          grpSql = grpSql + getAlias("gl_detail") + ".pk_currtype,";
          joinGrpSql = joinGrpSql + "a.pk_currtype,";
          break;
        case 19:
          if(assTempTableName != null) {
            grpSql = grpSql + getAlias("gl_detail") + ".assid,";
            joinGrpSql = joinGrpSql + "a.assid,";
          }
          else {
            grpSql = grpSql + "'noassid' assid,";
            joinGrpSql = joinGrpSql + "a.assid,";
          }

          break;
        case 4:
          if(subjTempTableName != null)  {
            grpSql = grpSql + subjTempTableName + ".pk_grpaccsubj pk_accsubj,";
            joinGrpSql = joinGrpSql + "a.pk_accsubj,";
          }
          else {
            grpSql = grpSql + getAlias("gl_detail") + ".pk_accsubj,";
            joinGrpSql = joinGrpSql + "a.pk_accsubj,";
          }
          break;
        case 40:
          joinGrpSql = joinGrpSql+"b.oppositesubj,";
          break;
        
      }
    }

    grpSql = grpSql + getAlias("gl_voucher") + ".pk_voucher,";
    grpSql = grpSql + getAlias("gl_detail") + ".direction,";
    //去掉groupsql的末尾的逗号
    grpSql = grpSql.substring(0, grpSql.length() - 1);
    joinGrpSql = joinGrpSql.substring(0, joinGrpSql.length() - 1);
    java.util.Random rad = new Random();

    StringBuffer JoinSubjFields = new StringBuffer();
    if(getDBtype() == 1)
      sql.append("select /*+" + rad.nextDouble() + "*/ ");
    else
      sql.append("select ");
    //取合计
    sql.append(grpSql);
    JoinSubjFields.append(joinGrpSql);
    sql.append(",sum(" + getAlias("gl_detail") + ".debitquantity) debitquantitysum,");
    JoinSubjFields.append(",a.debitquantitysum ,");
    sql.append("sum(" + getAlias("gl_detail") + ".creditquantity) creditquantitysum ");
    JoinSubjFields.append("a.creditquantitysum");
    sql.append(",sum(" + getAlias("gl_detail") + ".debitamount) debitamountsum,");
    JoinSubjFields.append(", a.debitamountsum,");
    sql.append("sum(" + getAlias("gl_detail") + ".creditamount) creditamountsum ");
    JoinSubjFields.append("a.creditamountsum ");
    sql.append(",sum(" + getAlias("gl_detail") + ".fracdebitamount) fracdebitamountsum,");
    JoinSubjFields.append(",a.fracdebitamountsum ,");
    sql.append("sum(" + getAlias("gl_detail") + ".fraccreditamount) fraccreditamountsum");
    JoinSubjFields.append("a.fraccreditamountsum");
    sql.append(",sum(" + getAlias("gl_detail") + ".localdebitamount) localdebitamountsum,");
    JoinSubjFields.append(",a.localdebitamountsum ,");
    sql.append("sum(" + getAlias("gl_detail") + ".localcreditamount) localcreditamountsum ");
    JoinSubjFields.append("a.localcreditamountsum ");

    sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher"
        + " " + getAlias("gl_voucher"));
    if(assTempTableName!= null && !assTempTableName.trim().equals(""))
      sql.append("," + assTempTableName);
    if(subjTempTableName!= null && !subjTempTableName.trim().equals(""))
      sql.append("," + subjTempTableName);
    sql.append(" where ");
    StringBuffer strWhere = new StringBuffer();

    if(subjTempTableName != null)
      strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = "+subjTempTableName+".pk_accsubj");
    strWhere.append(" and " + getInSql(getAlias("gl_voucher"),
                                      "pk_glorgbook",
                                      true, pk_glorgbooks));

    strWhere.append(" and "+getAlias("gl_voucher")+".discardflag = 'N'");
    strWhere.append(" and "+getAlias("gl_voucher")+".dr = 0");
    strWhere.append(" and "+getAlias("gl_voucher")+".voucherkind <> 255");
    if(!bIncludeUnTally) {//凭证是否包括未记帐凭证 true含未记帐的
      strWhere.append(" and ");
      strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");//结账人不等于'N/A'，表示该凭证为记帐凭证；结账人等于'N/A'表示未记帐凭证
    }
    if(!blnIncludeError) {
      strWhere.append(" and ");
      strWhere.append(getAlias("gl_voucher") + ".errmessage is null");
    }
    if(!blnIncludeTransfer) {

      strWhere.append(" and "+getAlias("gl_voucher")+".pk_system <>'TR'");

    }

    strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") +
                 ".pk_voucher");
    strWhere.append(getCurrtypeCondition("gl_detail", pk_glorgbooks[0], strPk_currtype));

    if(assTempTableName != null)
      strWhere.append(" and " + getAlias("gl_detail") + ".assid = "+assTempTableName+".assid");
    Vector<String> explanationParams = new Vector<String>();
    if(strExplanation != null) {
      if(strExplanation.indexOf("%") < 0){
        strWhere.append(" and " + getAlias("gl_detail") + ".explanation like ? ");
        explanationParams.addElement("%" + strExplanation + "%");
      }
      else{
        strWhere.append(" and " + getAlias("gl_detail") + ".explanation like ? ");
        explanationParams.addElement(strExplanation);
      }
    }
    
    StringBuffer strOppSubjTable=new StringBuffer();
    if(stroppositeSubjs!=null&&stroppositeSubjs.length>0){
      strOppSubjTable.append("(");
      strOppSubjTable.append("select distinct(detail2.pk_accsubj) oppositesubj, pk_voucher, direction,bd_accsubj.subjcode ");
      strOppSubjTable.append("from gl_detail detail2 inner join  bd_accsubj on detail2.pk_accsubj=bd_accsubj.pk_accsubj where  detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
      strOppSubjTable.append("(");
      String s="";
      for(int i=0;i<stroppositeSubjs.length;i++){
        s+="subjcode like '"+quoteLiteral(stroppositeSubjs[i])+"%' or ";
      }
      s=s.substring(0,s.length()-3);
      strOppSubjTable.append(s+")");
      strOppSubjTable.append(" and pk_glorgbook in ("+nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(pk_glorgbooks)+")");
      strOppSubjTable.append(" ) )");

    }else if(strPk_oppositeSubjs!=null&&strPk_oppositeSubjs.length>0){
      strOppSubjTable.append("(");
      strOppSubjTable.append("select distinct(detail2.pk_accsubj) oppositesubj, pk_voucher, direction,bd_accsubj.subjcode from gl_detail detail2 inner join  bd_accsubj on detail2.pk_accsubj=bd_accsubj.pk_accsubj where  detail2.pk_accsubj in ("+nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(strPk_oppositeSubjs)+")");
      strOppSubjTable.append(" )");
    }

    String wherepart = "";
    if(queryvo instanceof nc.vo.gl.analysis.GlQueryVOEx) {
      GlQueryVOEx qvo = (GlQueryVOEx)queryvo;
      String explanations[] = qvo.getExplanations();
      if(qvo.getPk_casher() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_casher in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_casher()) + ") ";

      if(qvo.getPk_prepared() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_prepared in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_prepared()) + ") ";

      if(qvo.getPk_checked() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_checked in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_checked()) + ") ";
      if(qvo.getPk_tally() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_manager in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_tally()) + ") ";
      if(qvo.getPk_system() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_system in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_system()) + ") ";
      if(qvo.getPk_vouchertype() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".pk_vouchertype in (" +
            nc.vo.gl.vouchertools.SQL_Translator.getStrInSQL(qvo.getPk_vouchertype()) + ") ";
      if(qvo.getVoucherNoFrom() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".no >=" + qvo.getVoucherNoFrom() +
            " ";
      if(qvo.getVoucherNoTo() != null)
        wherepart = wherepart + " and " + getAlias("gl_voucher") + ".no <=" + qvo.getVoucherNoTo() +
            " ";
      if(explanations != null && explanations.length > 0) {
        wherepart = wherepart + " and (";
        for(int i = 0;i < explanations.length;i++) {
          wherepart = wherepart + getAlias("gl_detail") + ".explanation like ? or ";
          explanationParams.addElement(explanations[i]);
        }
        wherepart = wherepart.substring(0, wherepart.length() - 3);
        wherepart = wherepart + ") ";
      }
    }

    StringBuffer strSqlWhere = new StringBuffer();

    if(queryvo.isQueryByPeriod()) {
      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".year='" +
                         quoteLiteral(queryvo.getYear()) + "' ");
      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".free1>='" +
                         quoteLiteral(queryvo.getPeriod()) + "' ");
      strSqlWhere.append(" and ");
      if (!queryvo.isIncludeLast()) {
        strSqlWhere.append(getAlias("gl_voucher") + ".free1<'" +
                           quoteLiteral(queryvo.getEndPeriod()) + "' ");
      }
      else {
        strSqlWhere.append(getAlias("gl_voucher") + ".free1<='" +
                           quoteLiteral(queryvo.getEndPeriod()) + "' ");
      }

      if (queryvo.getIsOnlyAdjustPeriodData() != null && queryvo.getIsOnlyAdjustPeriodData()) {
        strSqlWhere.append(" and ");
        strSqlWhere.append(getAlias("gl_voucher") + ".free1<>" +
                           getAlias("gl_voucher") + ".period ");
      }

    }
    else {
      UFDate strBeginDate = queryvo.getDate();
      UFDate strEndDate = queryvo.getEndDate();

      if(strBeginDate != null && !strBeginDate.toString().trim().equals("")) {
        strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate>='" + strBeginDate +
                           "'");
      }
      if(strEndDate != null && !strEndDate.toString().trim().equals("")) {
        if(queryvo.isIncludeLast()) {
          strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate<='" + strEndDate +
                             "'");
        }
        else {
          strSqlWhere.append(" and " + getAlias("gl_voucher") + ".prepareddate<'" + strEndDate +
                             "'");
        }
      }

      if (queryvo.getIsOnlyAdjustPeriodData() != null && queryvo.getIsOnlyAdjustPeriodData()) {
        strSqlWhere.append(" and ");
        strSqlWhere.append(getAlias("gl_voucher") + ".free1<>" +
                           getAlias("gl_voucher") + ".period ");
      }
    }
    if ("0".equals(difFlag))
      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".ISDIFFLAG = 'N'");
    else if ("1".equals(difFlag))
      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".ISDIFFLAG = 'Y'");

    wherepart = wherepart + strSqlWhere.toString();

    strWhere.append(wherepart);
    strWhere.append(wherepartsql);

    if(!grpSql.trim().equals("")) {
      if(assTempTableName == null)
        grpSql = grpSql.replaceAll( "\'noassid\' assid,", "assid,");;
         if(subjTempTableName != null)
        grpSql = grpSql.replace(subjTempTableName+".pk_grpaccsubj pk_accsubj,",subjTempTableName+".pk_grpaccsubj,");
      endSql = endSql + " group by ";

      endSql = endSql + grpSql;
    }

    //创建临时表
    oppsiteSubjtab=this.getIDtable(strOppSubjTable.toString());

    Connection con = null;
    PreparedStatement stmt = null;
    Statement stmt1 = null;
    ResultSet rs = null;
    String strSql = null;
    String ssql = null;
    String tmpsql = null;
    Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();
    Vector<String> pk_vouchers = new Vector<String>();
    GlBalanceVO returnValue = null;
    GlBalanceVO tmpVO = null;
    PersistenceManager persistenceManager = null;
    try {
      persistenceManager = PersistenceManager.getInstance();
      JdbcSession jdbcSession = persistenceManager.getJdbcSession();
      persistenceManager.setAddTimeStamp(false);
      persistenceManager.setSQLTranslator(false);
      if(queryvo.getAccsubjCode() != null && queryvo.getPk_accsubj()!=null){
        for(int i=0;i< queryvo.getAccsubjCode().length;i++){
          jdbcSession.executeUpdate("update "+subjTempTableName+" set pk_grpaccsubj = '" + quoteLiteral(queryvo.getPk_accsubj()[i]) + "' where SUBJCODE like '" + quoteLiteral(queryvo.getAccsubjCode()[i])+"%'" );
        }
      }
      if(queryvo.getOppositeassvos()!=null){
        for(int k=0;k<queryvo.getOppositeassvos().length;k++){
          jdbcSession.executeUpdate("update "+oppsiteSubjtab+" set oppositesubj = '" + quoteLiteral(queryvo.getOppositeassvos()[k].getPk_Checkvalue()) + "' where SUBJCODE like '" + quoteLiteral(queryvo.getOppositeassvos()[k].getCheckvaluecode())+"%'" );
        }
      }

    }
    catch(DbException e) {
      nc.bs.logging.Logger.error(e.getMessage(), e);
      throw new nc.bs.uap.bd.BDException(e.getMessage(), e);
    }
    finally {
      persistenceManager.release();
    }

    try {
      con = getConnection();
      //取得SQL的查询结果集
      strSql = "select ";
      strSql = strSql + JoinSubjFields.toString();
      strSql=strSql+",a.pk_voucher";  //对方科目的voucherid
      strSql = strSql + " FROM (";
      if(endSql != null)
       {
    	  strSql = strSql+sql.toString()+strWhere.substring(4) +endSql.toString().substring(4);
       }
      else
        strSql = strSql + sql.toString() + strWhere.substring(4) ;
      strSql = strSql + " ) a  JOIN  "; 
      strSql = strSql + "(select DISTINCT (oppositesubj), pk_voucher, direction from "+oppsiteSubjtab +" )";
      strSql = strSql +" b ON a.pk_voucher = b.pk_voucher AND a.direction <> b.direction   ";
      strSql = strSql + " ORDER BY ";
      strSql = strSql + joinGrpSql;
      int iLoop = 1;
      stmt = con.prepareStatement(strSql);
      for(int p = 0;p < explanationParams.size();p++) {
        stmt.setString(p + 1, explanationParams.elementAt(p));
      }

      for(int i = 0;i < iLoop;i++) {
        rs = stmt.executeQuery();
        while(rs.next()) {
          returnValue = new GlBalanceVO();
          getGrpFieldValue(rs, groupFieldKeys, returnValue);
            returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
            returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));

            returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
            returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));

            returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
            returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));

            returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
            returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));

            returnValue.m_pk_oppositesubj = rs.getString("oppositesubj");
          vecResult.addElement(returnValue);

          pk_vouchers.addElement(rs.getString("pk_voucher"));
        }

      }
      if(pk_vouchers.size()>0){
        ssql="select sum(gl_detail.localdebitamount) localdebitamountsum,sum(gl_detail.localcreditamount) localcreditamountsum from gl_detail ";
        for(int i=0;i<pk_vouchers.size();i++){
          String element=pk_vouchers.elementAt(i);
          tmpsql=ssql+" where pk_voucher='"+element+"' ";
          if(stroppositeSubjs!=null&&stroppositeSubjs.length>0){
            tmpsql+=" and pk_accsubj in (select pk_accsubj from bd_accsubj where ";
            tmpsql+="(";
            String s="";
                tmpVO=(GlBalanceVO)vecResult.elementAt(i);
                if(qryvoMap.containsKey(tmpVO.m_pk_oppositesubj)){
                  s+="subjcode like  '"+((AssVO)qryvoMap.get(tmpVO.m_pk_oppositesubj))
                      .getCheckvaluecode()+
                      "%'";
                }else{
                  AccsubjVO subjvo=new AccsubjDMO().findByPrimaryKey(tmpVO.m_pk_oppositesubj);
                  String subjcode=subjvo.getSubjcode().trim();
                  if(queryvo!=null&&queryvo.getOppositeassvos()!=null)
                    for(int k=0;k<queryvo.getOppositeassvos().length;k++){
                      if(subjcode.trim().length()>=queryvo.getOppositeassvos()[k].getCheckvaluecode().trim().length())
                        if(subjcode.substring(0,queryvo.getOppositeassvos()[k].getCheckvaluecode().trim().length())
                            .equals(queryvo.getOppositeassvos()[k].getCheckvaluecode().trim())){
                          s+="subjcode like  '"+queryvo.getOppositeassvos()[k].getCheckvaluecode()+
                              "%'";
                        }

                    }

                }
            tmpsql+=s+")";

            tmpsql=tmpsql+" and pk_glorgbook=gl_detail.pk_glorgbook) ";
          }
					else if(strPk_oppositeSubjs!=null&&strPk_oppositeSubjs.length>0){
            tmpsql=tmpsql+" and pk_accsubj in ("+nc.vo.gl.vouchertools.
                SQL_Translator.getStrInSQL(strPk_oppositeSubjs)+
                ")";
          }

          if(stmt1 == null)
            stmt1 = con.createStatement();
          rs=stmt1.executeQuery(tmpsql);
          while(rs.next()){
            try{
              UFDouble d=new UFDouble(rs.getBigDecimal("localdebitamountsum"));
              UFDouble c=new UFDouble(rs.getBigDecimal("localcreditamountsum"));
              GlBalanceVO glbvo=(GlBalanceVO)vecResult.elementAt(i);

              if(glbvo.getLocaldebitamount().compareTo(new UFDouble(0)) *c.compareTo(new UFDouble(0)) >= 0&&glbvo.getLocaldebitamount().abs().
                  compareTo(c.abs()) >
                  0){
                ((GlBalanceVO)vecResult.elementAt(i)).setLocaldebitamount(c);
               }
              if(glbvo.getLocalcreditamount().compareTo(new UFDouble(0)) *d.compareTo(new UFDouble(0)) >= 0&&glbvo.getLocalcreditamount().
                  abs().
                  compareTo(d.abs()) >
                  0){
                ((GlBalanceVO)vecResult.elementAt(i)).setLocalcreditamount(d);
              }
            }
            catch(Exception e){
              e.printStackTrace();
            }
          }

        }

      }
    }
    finally {
      try {
        if(rs != null)
          rs.close();
        if(stmt != null)
          stmt.close();
        if(stmt1 != null)
          stmt1.close();
      }
      catch(Exception e) {
      }
      try {
        if(con != null)
          con.close();
      }
      catch(Exception e) {
      }
    }

    if(assTempTableName == null) {
      if(vecResult != null && vecResult.size() > 0) {
        String sameassid = (String)vecResult.elementAt(0).getAssid();
        AssVO sameass[] = (nc.vo.glcom.ass.AssVO[])vecResult.elementAt(0).getAssVos();
        for(int i = 0;i < vecResult.size();i++) {
          vecResult.elementAt(i).setAssID(sameassid);
          vecResult.elementAt(i).setAssVos(sameass);
        }
      }
    }
    GlBalanceVO resultVOs[] = computeSum(vecResult, groupFieldKeys);
    Logger.debug("getOccurOppSubjMinForOpp()结束");

    return resultVOs;
  }

  /**
   * Sums the voucher occurrences grouped by the query's group fields, joined
   * with the enabled opposite subjects of each voucher.
   */
  private GlBalanceVO[] getOccurFromVoucherForOpp(GlQueryVO queryvo, Hashtable h , String wherepartsql) throws Exception {

	String[] pk_glorgbooks = queryvo.getPk_glorgbook();
	String[] strPk_oppositeSubjs = queryvo.getPk_oppositeSubjs();
	String[] stroppositeSubjs = queryvo.getOppositeSubjCodes();
	
	String strTmpOppSubjTab = getEnableOppSubjTab( stroppositeSubjs, strPk_oppositeSubjs, pk_glorgbooks );
	String strPk_currtype = queryvo.getPk_currtype();

	int[] groupFieldKeys = queryvo.getGroupFields() ;
	boolean blnIncludeTransfer = queryvo.isIncludeTransfer();
	boolean blnIncludeError = queryvo.isIncludeError();
	String strExplanation = queryvo.getExplanation();
	boolean bIncludeUnTally = queryvo.isIncludeUnTallyed();
	String difFlag = queryvo.getDifFlg();

	String endSql =  null;
  	
    StringBuffer sql = new StringBuffer();
    String subjTempTableName = null;
    String assTempTableName = null;

	if (h != null && h.get("ass") != null) {
	  assTempTableName = (String) h.get("ass");
	}

    String subjcond = (String) h.get("subjcond");
    String subjsingle = (String) h.get("subjsingle");
	
	if (h != null && h.get("curVerSubjTable") != null) {
      subjTempTableName = (String) h.get("curVerSubjTable");
    } 
	
	// 选择的字段
	String grpSql = " ";
	String joinGrpSql = " ";
	
	for (int i = 0; i < groupFieldKeys.length; i++) {
	  switch (groupFieldKeys[i]) {
	    case 0:
	      grpSql = grpSql + getAlias("gl_voucher") + ".pk_corp" + ","; // 公司
	      joinGrpSql = joinGrpSql + "a.pk_corp" + ","; // 公司
	      break;
	    case 31:
	      grpSql = grpSql + getAlias("gl_voucher") + ".pk_glorgbook"+ ","; // 公司核算账簿
	      joinGrpSql = joinGrpSql + "a.pk_glorgbook"+ ","; // 公司核算账簿
	      break;
	    case 2:
	      grpSql = grpSql + getAlias("gl_voucher") + ".year" + ","; // 年
	      joinGrpSql = joinGrpSql + "a.year" + ","; // 年
	      break;
	    case 3:
	      grpSql = grpSql + getAlias("gl_voucher") + ".period" + ","; // 期间
	      joinGrpSql = joinGrpSql + "a.period" + ","; // 期间
	      break;     
	    case 4:
	      grpSql = grpSql + getAlias("gl_detail") + ".pk_accsubj" + ","; // 科目
	      joinGrpSql = joinGrpSql + "a.pk_accsubj" + ","; // 科目
	      break;
	    case 7:
	      grpSql = grpSql + getAlias("gl_detail") + ".pk_currtype" + ","; // 币种
	      joinGrpSql = joinGrpSql + "a.pk_currtype" + ","; // 币种
	      break;
	    case 19:
	      grpSql = grpSql + getAlias("gl_detail") + ".assid" + ","; //分录辅助核算
          joinGrpSql = joinGrpSql + "a.assid" + ","; //分录辅助核算
	      break;	
	     case 40:
	      joinGrpSql += "b.oppositesubj,"; // 对方科目
	      break;      
	  }
	}
	grpSql = grpSql + " gl_detail.pk_voucher,gl_detail.direction,";
	grpSql = grpSql.substring(0, grpSql.length()-1);
	joinGrpSql = joinGrpSql.substring(0, joinGrpSql.length()-1);
        
        Random rad = new Random();
        
	if (getDBtype() == 1) {
	  sql.append("select /*+"+rad.nextDouble()+"*/ ");
	}
	else{
	  sql.append("select ");
	}
	
	StringBuffer strJoinSql = new StringBuffer();
	
    sql.append(grpSql );
    strJoinSql.append(joinGrpSql);

	sql.append(",");
	sql.append(getAlias("gl_detail") + ".debitquantity ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.debitquantity) debitquantitysum") ;
	sql.append(","  );  
	sql.append(getAlias("gl_detail") + ".creditquantity ");
	strJoinSql.append("," ); 
	strJoinSql.append("sum(a.creditquantity) creditquantitysum ") ;
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".debitamount ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.debitamount) debitamountsum") ;
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".creditamount ");
	strJoinSql.append(",");
	strJoinSql.append( "sum(a.creditamount) creditamountsum" );
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".fracdebitamount ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.fracdebitamount) fracdebitamountsum") ;
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".fraccreditamount ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.fraccreditamount) fraccreditamountsum" );
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".localdebitamount ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.localdebitamount) localdebitamountsum") ;
	sql.append(","  );
	sql.append(getAlias("gl_detail") + ".localcreditamount ");
	strJoinSql.append(",");
	strJoinSql.append("sum(a.localcreditamount) localcreditamountsum" );

	sql.append(" from gl_detail " +getAlias("gl_detail")+",gl_voucher "+getAlias("gl_voucher") );

	if (assTempTableName != null && (!assTempTableName.trim().equals("") )){
	  sql.append("," +assTempTableName);
	}
	
	// 未指定科目时才关联科目临时表
	if ((subjTempTableName != null) &&	
		(!subjTempTableName.trim().equals("")) &&
		("".equals(subjsingle)) &&
		("".equals(subjcond))){
	  sql.append("," +subjTempTableName);
	}
	

	sql.append(" where ");
	
	StringBuffer strWhere = new StringBuffer();
	List<Object> params = new ArrayList<Object>();

	if(!"".equals(subjsingle)){
	  strWhere.append(" and "+getAlias("gl_detail") + ".pk_accsubj" + " = ?");
	  params.add(subjsingle);
	}else if(!"".equals(subjcond)){
	  strWhere.append(" and "+getAlias("gl_detail") + ".pk_accsubj" + " in (" + subjcond + ")");
	}else{
	  strWhere.append(" and "+ getAlias("gl_detail")  + ".pk_accsubj = "+subjTempTableName+".pk_accsubj");
	}
	
	// 账簿
	strWhere.append(" and "); 
	strWhere.append( getInSql(getAlias("gl_voucher") , "pk_glorgbook", true, pk_glorgbooks));
	strWhere.append(" and " + getAlias("gl_voucher") + ".discardflag" + " = 'N'" );
	strWhere.append(" and " + getAlias("gl_voucher") + ".dr" + " = 0" );
	strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind" + " <> 255"); 

	// 不包括未记账凭证
	if (!bIncludeUnTally) {
	  strWhere.append(" and ");
	  strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
	}
	
	// 不包括错误凭证
	if (!blnIncludeError) {
	  strWhere.append(" and ");
	  strWhere.append(getAlias("gl_voucher") + ".errmessage is null");
	}
	
	// 不包括损益凭证									
	if (!blnIncludeTransfer) {
	  strWhere.append(" and " + getAlias("gl_voucher") + ".pk_system" + " <>'" + "TR" + "'");
	}
        
	strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher" 
			+ "= " + getAlias("gl_voucher") + ".pk_voucher");

	strWhere.append(getCurrtypeCondition("gl_detail", pk_glorgbooks[0], strPk_currtype));

        if (assTempTableName != null ){
          strWhere.append(" and " + getAlias("gl_detail") + ".assid" + " = " + assTempTableName + ".assid");
        }

        if( strExplanation != null){
          // 单引号转义，避免拼接的SQL被破坏
          strExplanation = strExplanation.replace("'", "''");
          if (strExplanation.indexOf("%") < 0) {
            strWhere.append(" and " + getAlias("gl_detail") + ".explanation" + " like " + " '%" + strExplanation + "%' ");
          }
          else{
            strWhere.append(" and " + getAlias("gl_detail") + ".explanation" + " like " + " '" + strExplanation + "' ");
          }
        }

        // 处理其他的查询条件
        String wherepart = "";
        if ( queryvo instanceof GlQueryVOEx) {
		    GlQueryVOEx qvo = (GlQueryVOEx) queryvo;
		    String[] explanations = qvo.getExplanations();
		  
		  	if (qvo.getPk_casher() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_casher in (" + SQL_Translator.getStrInSQL(qvo.getPk_casher()) + ") ";
		  	if (qvo.getPk_prepared() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_prepared in (" + SQL_Translator.getStrInSQL(qvo.getPk_prepared()) + ") ";
		  	if (qvo.getPk_checked() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_checked in (" + SQL_Translator.getStrInSQL(qvo.getPk_checked()) + ") ";
		  	if (qvo.getPk_tally() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_manager in (" + SQL_Translator.getStrInSQL(qvo.getPk_tally()) + ") ";
		  	if (qvo.getPk_system() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_system in (" + SQL_Translator.getStrInSQL(qvo.getPk_system()) + ") ";
		  	if (qvo.getPk_vouchertype() != null)
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".pk_vouchertype in (" + SQL_Translator.getStrInSQL(qvo.getPk_vouchertype()) + ") ";
		  	
		  	if (qvo.getVoucherNoFrom() != null) {
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".no >= ? ";
		  	params.add(qvo.getVoucherNoFrom());
		  	}
		  	if (qvo.getVoucherNoTo() != null) {
		  	wherepart = wherepart + " and " + 
		  		getAlias("gl_voucher")+".no <= ? ";
		  	params.add(qvo.getVoucherNoTo());
		  	}
		    
		  	if (explanations != null && explanations.length > 0) {
		  		wherepart = wherepart + " and (";
		  		for (int i = 0; i < explanations.length; i++) {
		  			String explanation = explanations[i] == null ? null : explanations[i].replace("'", "''");
		  			wherepart = wherepart + getAlias("gl_detail")+".explanation like '" + explanation + "' or " ;
		  		}
		  		wherepart = wherepart.substring(0,wherepart.length()-3);
		  		wherepart = wherepart + ") ";
		  	}
		}

        
        StringBuffer strSqlWhere = new StringBuffer();
		// 期间
		if (queryvo.isQueryByPeriod()) {
		 
		  strSqlWhere.append(" and "+getAlias("gl_voucher") + ".year" + "= ? " );
		  params.add(String.valueOf(queryvo.getYear()));
		  strSqlWhere.append(" and "+getAlias("gl_voucher") + ".free1" + ">= ? " );
		  params.add(String.valueOf(queryvo.getPeriod()));
		  strSqlWhere.append(" and ");
		  if (!queryvo.isIncludeLast()) {
		    strSqlWhere.append((getAlias("gl_voucher") + ".free1" + "< ? " ));
		  }
		  else {
		    strSqlWhere.append((getAlias("gl_voucher") + ".free1" + "<= ? " ));
		  }
		  params.add(String.valueOf(queryvo.getEndPeriod()));
          if(queryvo.getIsOnlyAdjustPeriodData()!=null && queryvo.getIsOnlyAdjustPeriodData()){
          strSqlWhere.append(" and ");
          strSqlWhere.append((getAlias("gl_voucher") + ".free1" + "<>"+getAlias("gl_voucher") + ".period "));
          
          }
		}
		// 起始结束日期
		else {
		  UFDate strBeginDate = queryvo.getDate();
		  UFDate strEndDate = queryvo.getEndDate();
		  if(strBeginDate != null && (!strBeginDate.toString().trim().equals(""))){
		    strSqlWhere.append(" and "+getAlias("gl_voucher") + ".prepareddate" + ">= ?" );
		    params.add(strBeginDate.toString());
          }
		  if(strEndDate != null && (!strEndDate.toString().trim().equals(""))){
		    if (queryvo.isIncludeLast()) {
		      strSqlWhere.append(" and "+getAlias("gl_voucher") + ".prepareddate" + "<= ?" );
		    }
		    else {
		      strSqlWhere.append(" and "+getAlias("gl_voucher") + ".prepareddate" + "< ?" );
		    }
		    params.add(strEndDate.toString());
		  }
		  if(queryvo.getIsOnlyAdjustPeriodData()!=null && queryvo.getIsOnlyAdjustPeriodData()){
		  strSqlWhere.append(" and ");
          strSqlWhere.append((getAlias("gl_voucher") + ".free1" + "<>"+getAlias("gl_voucher") + ".period "));
		  
		  }
		  
		}
		if("0".equals(difFlag)){
		  strSqlWhere.append(" and ");
		  strSqlWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG" + " = 'N'");
		}else if("1".equals(difFlag)){
		  strSqlWhere.append(" and ");
		  strSqlWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG" + " = 'Y'");
		}
		wherepart = wherepart + strSqlWhere.toString();
		
		strWhere.append(wherepart);
		strWhere.append(wherepartsql);
		
		if (!grpSql.trim().equals("") ) {}
		
		String strSql = "select ";
        strSql =strSql + strJoinSql;
        strSql = strSql +" From (";
        if( endSql != null ){
          strSql =  strSql + sql.toString()+strWhere.substring(4)+endSql.toString().substring(4);
        }
        else{
          strSql =  strSql + sql.toString()+strWhere.substring(4);
        }
        strSql = strSql +") a  INNER JOIN ";
        strSql =strSql + "(select distinct(pk_grpaccsubj) oppositesubj, pk_voucher,direction  from "+strTmpOppSubjTab+") ";
        strSql = strSql + " b  ON a.pk_voucher = b.pk_voucher AND a.direction <> b.direction Group BY ";
        strSql = strSql + joinGrpSql;
        strSql = strSql + " ORDER BY ";
        strSql =strSql + joinGrpSql;
        Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();
		
		try {
          con = getConnection();
          stmt = con.prepareStatement(strSql);
          for (int p = 0; p < params.size(); p++) {
            stmt.setObject(p + 1, params.get(p));
          }
          
          // 返回group by的结果
          int iLoop;
          iLoop = 1;
          
          // 处理查询属性
          for (int i = 0; i < iLoop; i++) {
            rs = stmt.executeQuery();
            while (rs.next()) {
              GlBalanceVO returnValue = new GlBalanceVO();
              // 得到分组
              getGrpFieldValue(rs, groupFieldKeys, returnValue);
              
              returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
              returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
              returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
              returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
              returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
              returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
              returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
              returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
              vecResult.addElement(returnValue);
            }
          }
          
        } finally {
          try {
            if (rs != null){
              rs.close();
            }
            if (stmt != null){
              stmt.close();
            }
          }
          catch (Exception e) {}
          
          try {
            if (con != null) {
              con.close();
            }
          }
          catch (Exception e) {}
        }
        
        // 未按辅助核算分组时，所有结果都取第一条的辅助核算
        if (assTempTableName == null) {
	  if (vecResult != null && vecResult.size() > 0) {
	    String sameassid = vecResult.elementAt(0).getAssid();
	    AssVO[] sameass = vecResult.elementAt(0).getAssVos();
            
	    for (int i = 0; i < vecResult.size(); i++) {
	      vecResult.elementAt(i).setAssID(sameassid);
	      vecResult.elementAt(i).setAssVos(sameass);
	    }
	  }
	}

        //直接进行合计
        GlBalanceVO[] resultVOs = computeSum(vecResult, groupFieldKeys);
        Logger.debug("方法getOccurFromVoucherForOpp(Glqueryvo)结束");
        
        return resultVOs;
  	
  }
    /**
	 * 从凭证中汇总计算发生额
	 */
	private GlBalanceVO[] getOccurFromVoucher(GlQueryVO queryvo,Hashtable ht,String wherepartsql) throws Exception {

		//根据对方科目分组情况，改用专用查询
		if(!checkHaveOppSubjs(queryvo.getGroupFields()))
			return getOccurFromVoucherForOpp(queryvo,ht,wherepartsql);

		//被查询的账簿
		String[] pk_glorgbooks = queryvo.getPk_glorgbook();
		String[] strPk_oppositeSubjs = queryvo.getPk_oppositeSubjs();
		String[] stroppositeSubjs = queryvo.getOppositeSubjCodes();
		//币种
		String strPk_currtype = queryvo.getPk_currtype();
		//分组字段
		int[] groupFieldKeys = queryvo.getGroupFields();
		//包括转账凭证
		boolean blnIncludeTransfer = queryvo.isIncludeTransfer();
		//包括错误凭证
		boolean blnIncludeError = queryvo.isIncludeError();
		//摘要
		String strExplanation = queryvo.getExplanation();
		//包括未记账
		boolean bIncludeUnTally=queryvo.isIncludeUnTallyed();
		//差异标记
		String difFlag=queryvo.getDifFlg();

		String endSql = null;
		StringBuffer sql = new StringBuffer();
		//科目临时表
		String subjTempTableName = null ;
		//辅助核算过滤条件内部分析结果临时表
		String assTempTableName = null ;
		if (ht!=null && ht.get("ass")!=null ){
			assTempTableName = (String)ht.get("ass");
		}

		//科目条件
		String subjcond=(String)ht.get("subjcond");
		//单个科目
		String subjsingle=(String)ht.get("subjsingle");

		if ( ht!=null && ht.get("curVerSubjTable")!=null ){
		    subjTempTableName = (String)ht.get("curVerSubjTable");
		}


		//处理分组字段
		String grpSql = " " ;
		for (int i=0;i<groupFieldKeys.length;i++){
			switch (groupFieldKeys[i]){
				case 0:
					grpSql = grpSql + getAlias("gl_voucher") + ".pk_corp," ;
					break;
				case 31:
					grpSql = grpSql + getAlias("gl_voucher") + ".pk_glorgbook," ;
					break;
				case 7:
					grpSql = grpSql + getAlias("gl_detail") + ".pk_currtype," ;
					break;
				case 4:
					grpSql = grpSql + getAlias("gl_detail") + ".pk_accsubj," ;
					break;
				case 40:
					grpSql = grpSql + getAlias("gl_detail") + ".oppositesubj," ;
					break;
				case 2:
					grpSql = grpSql + getAlias("gl_voucher") + ".year," ;
					break;
				case 3:
					grpSql = grpSql + getAlias("gl_voucher") + ".period," ;
					break;
				case 19: //辅助核算
					grpSql = grpSql + getAlias("gl_detail") + ".assid," ;
					break;
				default:
					break;
			}
		}

		int tmp_iDbType = getDBtype();
        grpSql = grpSql.substring(0,grpSql.length() - 1);

		Random rad = new Random();

		if ( tmp_iDbType == 1 ) {
			sql.append("select /*+"+rad.nextDouble()+"*/ ");
		}else {
			sql.append("select ");
		}

		sql.append(grpSql);
		sql.append(",sum(" +getAlias("gl_detail")+ ".debitquantity) debitquantitysum,");
		sql.append("sum(" + getAlias("gl_detail") +".creditquantity) creditquantitysum");
		sql.append(",sum(" + getAlias("gl_detail") +".debitamount) debitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") +".creditamount) creditamountsum");
		sql.append(",sum(" + getAlias("gl_detail") +".fracdebitamount) fracdebitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") +".fraccreditamount) fraccreditamountsum");
		sql.append(",sum(" + getAlias("gl_detail") +".localdebitamount) localdebitamountsum,");
		sql.append("sum(" + getAlias("gl_detail") +".localcreditamount) localcreditamountsum");
		sql.append(" from gl_detail " + getAlias("gl_detail") +"," + "gl_voucher " + getAlias("gl_voucher"));

		if(assTempTableName != null && !assTempTableName.trim().equals("")){
			sql.append("," + assTempTableName);
		}
		if(subjTempTableName != null && !subjTempTableName.trim().equals("")&& "".equals(subjsingle) && "".equals(subjcond)){
			sql.append("," + subjTempTableName);
		}
		sql.append(" where ");


		//------------------where部分------------------
		StringBuffer strWhere = new StringBuffer();
		//查询参数，按在SQL中出现的顺序绑定
		Vector params = new Vector();

		//科目是否条件过滤
		if(!"".equals(subjsingle))
			strWhere.append(" and " + getAlias("gl_detail")+".pk_accsubj = '"+subjsingle+"'");
		else if(!"".equals(subjcond))
			strWhere.append(" and " + getAlias("gl_detail")+".pk_accsubj in ("+subjcond + ")");
		else
			strWhere.append(" and " + getAlias("gl_detail")+".pk_accsubj = "+subjTempTableName+".pk_accsubj");
			//账簿过滤
		strWhere.append(" and "+getInSql(getAlias("gl_voucher"),"pk_glorgbook",true,pk_glorgbooks));
		strWhere.append(" and "+getInSql(getAlias("gl_detail"),"pk_glorgbook",true,pk_glorgbooks));
		strWhere.append(" and "+getAlias("gl_detail")+".dr = 0");
		strWhere.append(" and " +getAlias("gl_voucher")+ ".discardflag = 'N'");
		strWhere.append(" and " +getAlias("gl_voucher")+ ".dr = 0");
		strWhere.append(" and " +getAlias("gl_voucher")+ ".voucherkind <> 255");
		//包括未记账
		if(!bIncludeUnTally){
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_voucher") +".pk_manager <> 'N/A'");
		}
		//包括错误凭证
		if(!blnIncludeError) {
			strWhere.append(" and ");
			strWhere.append(getAlias("gl_voucher") +".errmessage is null");
		}
		//包括转账凭证
		if(!blnIncludeTransfer) strWhere.append(" and "+getAlias("gl_voucher") +".pk_system <>'TR'");

		//关联主表
		strWhere.append(" and "+getAlias("gl_detail") +".pk_voucher= "+ getAlias("gl_voucher") +".pk_voucher");

		//币种过滤
		strWhere.append(getCurrtypeCondition("gl_detail",pk_glorgbooks[0],strPk_currtype));

		//过滤生成汇总时使用的辅助核算过滤条件
		if(assTempTableName != null){
			strWhere.append(" and "+getAlias("gl_detail")+".assid = "+ assTempTableName +".assid");
		}

		//过滤摘要条件
		if (strExplanation!=null){
				if (strExplanation.indexOf("%") < 0){
					strWhere.append(" and "+getAlias("gl_detail") +".explanation like  ? ");
					params.addElement("%" + strExplanation + "%");
				}
				else {
					strWhere.append(" and "+getAlias("gl_detail") +".explanation like  ? ");
					params.addElement(strExplanation);
				}
			}
		//对方科目过滤：按科目编码前缀，或按科目编码列表
		if(stroppositeSubjs != null && stroppositeSubjs.length>0)
		{
			strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="+getAlias("gl_detail")+".pk_voucher and detail2.direction<>"+getAlias("gl_detail")+".direction and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
			strWhere.append("(");
			String s = "";
			for(int i = 0;i<stroppositeSubjs.length;i++)
			{
				s += "subjcode like ? or ";
				params.addElement(stroppositeSubjs[i] + "%");
			}
			s = s.substring(0,s.length()-3);
			strWhere.append(s+")");
			strWhere.append(" and pk_glorgbook in (" + SQL_Translator.getStrInSQL(pk_glorgbooks) + ") ) )");
		}
		else if(strPk_oppositeSubjs != null && strPk_oppositeSubjs.length>0){
			strWhere.append(" and exists (select pk_detail from gl_detail detail2 where detail2.pk_voucher="+getAlias("gl_detail")+".pk_voucher and detail2.direction<>"+getAlias("gl_detail")+".direction and detail2.pk_accsubj in (select pk_accsubj from bd_accsubj where ");
			strWhere.append("(");
			String s = "subjcode in ("+SQL_Translator.getStrInSQL(strPk_oppositeSubjs) + ")";
			strWhere.append(s+")");
			strWhere.append(" and pk_glorgbook in (" + SQL_Translator.getStrInSQL(pk_glorgbooks) + ") ) )");
		}



		// 多时间设计分析bs处理。
		String wherepart="";
		if(queryvo instanceof GlQueryVOEx) {

			GlQueryVOEx qvo = (GlQueryVOEx)queryvo;
			String[] explanations=qvo.getExplanations();
			if(qvo.getPk_casher()!=null)
				wherepart+=" and "+getAlias("gl_voucher")+".pk_casher in ("+SQL_Translator.getStrInSQL(qvo.getPk_casher())+") ";
			if(qvo.getPk_prepared()!=null)
				wherepart+=" and "+getAlias("gl_voucher")+".pk_prepared in ("+SQL_Translator.getStrInSQL(qvo.getPk_prepared())+") ";
			if(qvo.getPk_checked()!=null)
				wherepart+=" and "+getAlias("gl_voucher")+".pk_checked in ("+SQL_Translator.getStrInSQL(qvo.getPk_checked())+") ";
			if(qvo.getPk_tally()!=null)
				wherepart+=" and "+getAlias("gl_voucher")+".pk_manager in ("+SQL_Translator.getStrInSQL(qvo.getPk_tally())+") ";
			if(qvo.getPk_system()!=null){
				wherepart+=" and "+getAlias("gl_voucher")+".pk_system in ("+SQL_Translator.getStrInSQL(qvo.getPk_system())+") ";
			}
			if(qvo.getPk_vouchertype()!=null){
				wherepart+=" and "+getAlias("gl_voucher")+".pk_vouchertype in ("+SQL_Translator.getStrInSQL(qvo.getPk_vouchertype())+") ";
			}
			if(qvo.getVoucherNoFrom()!=null){
				wherepart+=" and "+getAlias("gl_voucher")+".no >="+qvo.getVoucherNoFrom()+" ";
			}
			if(qvo.getVoucherNoTo()!=null){
				wherepart+=" and "+getAlias("gl_voucher")+".no <="+qvo.getVoucherNoTo()+" ";
			}

			if(explanations!=null&&explanations.length>0){
				wherepart+=" and (";
				for(int i=0;i<explanations.length;i++){
					wherepart+=getAlias("gl_detail")+".explanation like ? or ";
					params.addElement(explanations[i]);
				}
				wherepart=wherepart.substring(0,wherepart.length()-3);
				wherepart+=") ";
			}

		}


		// 增加按期间 或者 按日期查询 的判断
		StringBuffer strSqlWhere = new StringBuffer();

		if (queryvo.isQueryByPeriod()){	// 按期间查询
			if(queryvo.getEndYear()!=null && !queryvo.getYear().equals(queryvo.getEndYear()) && !queryvo.getEndYear().equals("")){
			      strSqlWhere.append(" and " + getAlias("gl_voucher") + ".year||"  + getAlias("gl_voucher") + ".free1>=? ");
			      params.addElement(String.valueOf(queryvo.getYear()) + queryvo.getPeriod());
			      //得到的不是最后那一期
		           if(!queryvo.isIncludeLast()){
		            	strSqlWhere.append(" and "+getAlias("gl_voucher")+".year||" + getAlias("gl_voucher") + ".free1"+"<? ");
		            	params.addElement(String.valueOf(queryvo.getEndYear()) + queryvo.getEndPeriod());
		           }else{
		            	strSqlWhere.append(" and "+getAlias("gl_voucher")+".year||" + getAlias("gl_voucher") + ".free1"+"<=? ");
		            	params.addElement(String.valueOf(queryvo.getEndYear()) + queryvo.getEndPeriod());
		           }
		           if(queryvo.getIsOnlyAdjustPeriodData()!=null&&queryvo.getIsOnlyAdjustPeriodData()){
		               strSqlWhere.append(" and ");
			            strSqlWhere.append(getAlias("gl_voucher") + ".free1<>" + getAlias("gl_voucher") + ".period ");
		           }		   
			}else{
			     strSqlWhere.append(" and " + getAlias("gl_voucher") + ".year=? ");
			     params.addElement(String.valueOf(queryvo.getYear()));
			     strSqlWhere.append(" and " + getAlias("gl_voucher") + ".free1>=? ");
			     params.addElement(String.valueOf(queryvo.getPeriod()));
			     strSqlWhere.append(" and ");
			     //得到的不是最后那一期
		        if(!queryvo.isIncludeLast()){
			          strSqlWhere.append(getAlias("gl_voucher")+"."+"free1"+"<? ");
			          params.addElement(String.valueOf(queryvo.getEndPeriod()));
		        }else{
			          strSqlWhere.append(getAlias("gl_voucher")+"."+"free1"+"<=? ");
			          params.addElement(String.valueOf(queryvo.getEndPeriod()));
		        }
		        if(queryvo.getIsOnlyAdjustPeriodData()!=null&&queryvo.getIsOnlyAdjustPeriodData()){
		            strSqlWhere.append(" and ");
		            strSqlWhere.append(getAlias("gl_voucher") + ".free1<>" + getAlias("gl_voucher") + ".period ");
		        }
			}
		}
		else{ // 增加按日期查询

			UFDate strBeginDate = queryvo.getDate();
			UFDate strEndDate = queryvo.getEndDate();

			//开始时间
			if(strBeginDate!=null && !strBeginDate.toString().trim().equals("")){
				strSqlWhere.append(" and " + getAlias("gl_voucher")+".prepareddate>=?");
				params.addElement(strBeginDate.toString());
			}

			//结束时间
			if(strEndDate!=null && !strEndDate.toString().trim().equals("")){
				if (queryvo.isIncludeLast()){
					strSqlWhere.append(" and " + getAlias("gl_voucher")+".prepareddate<=?");
				}
				else{
					strSqlWhere.append(" and " + getAlias("gl_voucher")+".prepareddate<?");
				}
				params.addElement(strEndDate.toString());
			}

			if(queryvo.getIsOnlyAdjustPeriodData()!=null&&queryvo.getIsOnlyAdjustPeriodData()){
				strSqlWhere.append(" and ");
				strSqlWhere.append(getAlias("gl_voucher") + ".free1<>" + getAlias("gl_voucher") + ".period ");
			}
		}
		//按凭证的ISDIFFLAG过滤
		if("0".equals(difFlag)){
			strSqlWhere.append(" and ");
			strSqlWhere.append(getAlias("gl_voucher") +".ISDIFFLAG = 'N'");
		}
		else if("1".equals(difFlag)){
			strSqlWhere.append(" and ");
			strSqlWhere.append(getAlias("gl_voucher") +".ISDIFFLAG = 'Y'");
		}
		wherepart+=strSqlWhere.toString();
		strWhere.append(wherepart);
		strWhere.append(wherepartsql);

		// endSql以"null"开头，拼接时用substring(4)去掉
		if (!grpSql.trim().equals("")){
			endSql = endSql + " group by ";
			endSql = endSql + grpSql;
			endSql = endSql + " order by ";
			endSql = endSql + grpSql;
		}

		//--------------------------------
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Vector vecResult = new Vector();
		try
		{
			con = getConnection();
			stmt = con.prepareStatement(sql.toString() + strWhere.substring(4) + endSql.toString().substring(4));
			for(int i=0;i<params.size();i++)
				stmt.setString(i+1,(String)params.elementAt(i));

			int iLoop = 1;

			for(int i=0;i<iLoop;i++)
			{
				rs = stmt.executeQuery();
				while (rs.next())
				{
					GlBalanceVO returnValue = new GlBalanceVO();
					getGrpFieldValue(rs,groupFieldKeys,returnValue);

					returnValue.setDebitquantity(new UFDouble( rs.getBigDecimal("debitquantitysum")));
					returnValue.setCreditquantity(new UFDouble( rs.getBigDecimal("creditquantitysum")));
					returnValue.setDebitamount( new UFDouble(rs.getBigDecimal("debitamountsum")));
					returnValue.setCreditamount(new UFDouble( rs.getBigDecimal("creditamountsum")));
					returnValue.setFracdebitamount(new UFDouble( rs.getBigDecimal("fracdebitamountsum")));
					returnValue.setFraccreditamount(new UFDouble( rs.getBigDecimal("fraccreditamountsum")));
					returnValue.setLocaldebitamount(new UFDouble( rs.getBigDecimal("localdebitamountsum")));
					returnValue.setLocalcreditamount(new UFDouble( rs.getBigDecimal("localcreditamountsum")));

					vecResult.addElement(returnValue);
				}
			}
		}
		finally {
			try{
				if(rs != null) rs.close();
				if(stmt != null) stmt.close();
			}catch(java.lang.Exception e){

			}
			try{
				if(con != null) con.close();
			}catch(java.lang.Exception e){

			}
		}

		//未按辅助核算临时表过滤时，所有结果统一使用首条记录的辅助核算
		if(assTempTableName == null ){
			if (vecResult != null && vecResult.size()>0){
				//记录相同的pk
				String sameassid = ((GlBalanceVO)vecResult.elementAt(0)).getAssid();
				AssVO[] sameass = ((GlBalanceVO)vecResult.elementAt(0)).getAssVos();
				for(int i=0;i<vecResult.size();i++){
					((GlBalanceVO)vecResult.elementAt(i)).setAssID(sameassid);
					((GlBalanceVO)vecResult.elementAt(i)).setAssVos(sameass);
				}
			}
		}

		GlBalanceVO[] resultVOs = computeSum(vecResult,groupFieldKeys);
		Logger.debug("方法getOccurFromVoucher(Glqueryvo)结束");
		return resultVOs;
	}

    /**
     * 得到指定凭证的总账发生数
     * 按业务单元
     * @return nc.vo.glcom.balance.GlBalanceVO[]
     * @exception java.lang.Exception 异常说明。
     */
    private GlBalanceVO[] getOccurFromVoucher(String[] pk_glorgbooks, String[] strPk_oppositeSubjs, String strPk_currtype, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String strTimeScope, boolean blnIncludeTransfer, boolean blnIncludeError, String strExplanation, String difFlag, Hashtable h) throws Exception {
        String endSql = null;
        StringBuffer sql = new StringBuffer();
        String subjTempTableName = null;
        String assTempTableName = null;
        if (h != null && h.get("ass") != null) {
            assTempTableName = (String) h.get("ass");
        }
        String subjcond = (String) h.get("subjcond");
        String subjsingle = (String) h.get("subjsingle");
        if (h != null && h.get("curVerSubjTable") != null) {
            subjTempTableName = (String) h.get("curVerSubjTable");
        }
        String grpSql = " ";
        for (int i = 0; i < groupFieldKeys.length; i++) {
            switch (groupFieldKeys[i]) {
                case 0:
                    grpSql += (getAlias("gl_detail") + ".pk_corp" + ",");
                    break;
                case 2:
                    grpSql += (getAlias("gl_detail") + ".yearv as \"year\",");
                    break;
                case 3:
                    grpSql += (getAlias("gl_detail") + ".periodv as period,");
                    break;
                case 4:
                    grpSql += (getAlias("gl_detail") + ".pk_accsubj,");
                    break;
                case 7:
                    grpSql += (getAlias("gl_detail") + ".pk_currtype,");
                    break;
                case 19:
                    grpSql += (getAlias("gl_detail") + ".assid,");
                    break;
                case 31:
                    grpSql += (getAlias("gl_detail") + ".pk_glorgbook,");
                    break;
                default:
                    break;
            }
        }
        grpSql = grpSql.substring(0, grpSql.length() - 1);

        Random rad = new Random();
        if (getDBtype() == 1) {
            sql.append("select /*+" + rad.nextDouble() + "*/ ");

        } else {
            sql.append("select ");
        }

        sql.append(grpSql);
        sql.append(",sum(" + getAlias("gl_detail") + ".debitquantity) debitquantitysum,");
        sql.append("sum(" + getAlias("gl_detail") + ".creditquantity) creditquantitysum");
        sql.append(",sum(" + getAlias("gl_detail") + ".debitamount) debitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".creditamount) creditamountsum");
        sql.append(",sum(" + getAlias("gl_detail") + ".fracdebitamount) fracdebitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".fraccreditamount) fraccreditamountsum");
        sql.append(",sum(" + getAlias("gl_detail") + ".localdebitamount) localdebitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".localcreditamount) localcreditamountsum");

        sql.append(" from gl_detail " + getAlias("gl_detail"));

        if (assTempTableName != null && !assTempTableName.trim().equals("")) {
            sql.append("," + assTempTableName);
        }
        if (subjTempTableName != null && !subjTempTableName.trim().equals("") && "".equals(subjsingle) && "".equals(subjcond)) {
            sql.append("," + subjTempTableName);
        }

        sql.append(" where ");

        StringBuffer strWhere = new StringBuffer();
        Vector<String> params = new Vector<String>();
        if (!"".equals(subjsingle)) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = ?");
            params.addElement(subjsingle);
        } else if (!"".equals(subjcond)) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj in (" + subjcond + ")");
        } else {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + subjTempTableName + ".pk_accsubj");
        }
        strWhere.append(strTimeScope);

        strWhere.append(" and " + getInSql(getAlias("gl_detail"), "pk_glorgbook", true, pk_glorgbooks));
        strWhere.append(" and " + getAlias("gl_detail") + ".dr = 0");

        //去掉废止凭证，错误凭证,以及极度废止凭证的金额
        strWhere.append(" and " + getAlias("gl_detail") + ".discardflagv = 'N'");
        strWhere.append(" and " + getAlias("gl_detail") + ".dr = 0");
        strWhere.append(" and " + getAlias("gl_detail") + ".voucherkindv <> 255");

        //有/无辅助账
        if (intRange == 0) // 无辅助核算
        {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_detail") + ".pk_managerv = 'N/A'");
        } else if (intRange == 1) // 有辅助核算
        {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_detail") + ".pk_managerv <> 'N/A'");
        }

        //不包括错误凭证
        if (!blnIncludeError) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_detail") + ".errmessage2 is null");
        }

        //重分类分录处理
        if ("0".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_detail") + ".ISDIFFLAG = 'N'");
        } else if ("1".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_detail") + ".ISDIFFLAG = 'Y'");
        }

        if (blnIncludeTransfer == false) {
            strWhere.append(" and " + getAlias("gl_detail") + ".pk_systemv <>'TR'");
        }

        //币种处理
        strWhere.append(getCurrtypeCondition("gl_detail", pk_glorgbooks[0], strPk_currtype));

        if (assTempTableName != null) {
            strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + assTempTableName + ".assid");

        }

        //摘要处理
        if (strExplanation != null) {
            strWhere.append(" and " + getAlias("gl_detail") + ".explanation like  '%" + strExplanation.replace("'", "''") + "%' ");
        }
        if ((strPk_oppositeSubjs != null) && (strPk_oppositeSubjs.length > 0))

        {
            strWhere.append(" and (");
            for (int i = 0; i < strPk_oppositeSubjs.length; i++) {
                if (i != 0) {
                    strWhere.append(" or ");
                }
                strWhere.append(getAlias("gl_detail") + ".oppositesubj like ?");
                params.addElement("%" + strPk_oppositeSubjs[i] + "%");
            }
            strWhere.append(")");
        }
        String orderbysql = getOrerbysql(groupFieldKeys);
        // endSql starts as null, so the concatenation yields a leading "null" that is cut off by substring(4) below
        if (!grpSql.trim().equals("")) {
            endSql = endSql + " group by ";
            endSql = endSql + orderbysql;

            endSql = endSql + " order by ";

            endSql = endSql + orderbysql;
        }

        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();

        //执行SQL语句

        try {
            con = getConnection();

            stmt = con.prepareStatement(sql.toString() + strWhere.substring(4) + endSql.toString().substring(4));
            for (int p = 0; p < params.size(); p++) {
                stmt.setString(p + 1, params.get(p));
            }
            int iLoop = 1;
            for (int i = 0; i < iLoop; i++) {
                rs = stmt.executeQuery();
                while (rs.next()) {
                    GlBalanceVO returnValue = new GlBalanceVO();

                    getGrpFieldValue(rs, groupFieldKeys, returnValue);
                    returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
                    returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
                    returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
                    returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
                    returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
                    returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
                    returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
                    returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
                    vecResult.addElement(returnValue);
                }
            }

        } finally {
            //执行后置处理,例如关闭连接等
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }
        }
        GlBalanceVO resultVOs[] = computeSum(vecResult, groupFieldKeys);

        Logger.debug("方法getOccurFromVoucher()结束");
        return resultVOs;
    }

    /**
     * 获取分组条件字符串
     * @param groupFieldKeys
     * @return
     */
    private String getOrerbysql(int[] groupFieldKeys) {
        String orderbybsql = "";
        for (int i = 0; i < groupFieldKeys.length; i++) {
            switch (groupFieldKeys[i]) {
                case 0:
                    orderbybsql += (getAlias("gl_detail") + ".pk_corp" + ",");
                    break;
                case 2:
                    orderbybsql += (getAlias("gl_detail") + ".yearv,");
                    break;
                case 3:
                    orderbybsql += (getAlias("gl_detail") + ".periodv,");
                    break;
                case 4:
                    orderbybsql += (getAlias("gl_detail") + ".pk_accsubj,");
                    break;
                case 7:
                    orderbybsql += (getAlias("gl_detail") + ".pk_currtype,");
                    break;
                case 19:
                    orderbybsql += (getAlias("gl_detail") + ".assid,");
                    break;
                case 31:
                    orderbybsql += (getAlias("gl_detail") + ".pk_glorgbook,");
                    break;
                default:
                    break;
            }
        }
        orderbybsql = orderbybsql.substring(0, orderbybsql.length() - 1);
        return orderbybsql;
    }

    /**
     * Occurrences of the given subjects from the vouchers of the books in strPk_corp, which the
     * subject, assist and currency lookups also read as book keys. A null orient bounds either side.
     * @return
     */
    private GlBalanceVO[] getOccurFromVoucher(String strPk_sob, String[] strPk_corp, String[] strSubjCodes, String strPk_currtype, int intRange, boolean isIncludeEnd, int[] groupFieldKeys, String[] assIDs, AssVO[] assVOs, String strTimeScope, Boolean orient, UFDouble lowamount, UFDouble highamount, String difFlag, Hashtable h) throws Exception {
        String endSql = null;
        StringBuffer sql = new StringBuffer();
        String subjTempTableName = null;
        String assTempTableName = null;

        String grpSql = " ";
        for (int i = 0; i < groupFieldKeys.length; i++) {
            switch (groupFieldKeys[i]) {
                case 0:
                    grpSql += (getAlias("gl_voucher") + ".pk_corp" + ",");
                    break;
                case 2:
                    grpSql += (getAlias("gl_voucher") + ".year,");
                    break;
                case 3:
                    grpSql += (getAlias("gl_voucher") + ".period,");
                    break;
                case 4:
                    grpSql += (getAlias("gl_detail") + ".pk_accsubj,");
                    break;
                case 7:
                    grpSql += (getAlias("gl_detail") + ".pk_currtype,");
                    break;
                case 19:
                    grpSql += (getAlias("gl_detail") + ".assid,");
                    break;
                default:
                    break;
            }
        }
        grpSql = grpSql.substring(0, grpSql.length() - 1);
        sql.append("select ");
        sql.append(grpSql);
        sql.append(",sum(" + getAlias("gl_detail") + ".debitquantity) debitquantitysum,");
        sql.append("sum(" + getAlias("gl_detail") + ".creditquantity) creditquantitysum");
        sql.append(",sum(" + getAlias("gl_detail") + ".debitamount) debitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".creditamount) creditamountsum");
        sql.append(",sum(" + getAlias("gl_detail") + ".fracdebitamount) fracdebitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".fraccreditamount) fraccreditamountsum");
        sql.append(",sum(" + getAlias("gl_detail") + ".localdebitamount) localdebitamountsum,");
        sql.append("sum(" + getAlias("gl_detail") + ".localcreditamount) localcreditamountsum");

        sql.append(" from gl_detail " + getAlias("gl_detail") + ",gl_voucher " + getAlias("gl_voucher"));
        subjTempTableName = createSubjTempTable(strSubjCodes, strPk_corp, h);
        sql.append("," + subjTempTableName);
        if ((assIDs != null && assIDs.length > 0) || (assVOs != null && assVOs.length != 0)) {
            assTempTableName = createAssTempTable(assIDs, assVOs, strPk_corp, h);
            sql.append("," + assTempTableName);
        }
        sql.append(" where ");

        StringBuffer strWhere = new StringBuffer();
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + subjTempTableName + ".pk_accsubj");

        strWhere.append(strTimeScope);
        strWhere.append(" and " + getInSql(getAlias("gl_voucher"), "pk_glorgbook", true, strPk_corp));
        strWhere.append(" and " + getAlias("gl_voucher") + ".discardflag = 'N'");
        strWhere.append(" and " + getAlias("gl_voucher") + ".dr = 0");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 2");
        strWhere.append(" and " + getAlias("gl_voucher") + ".voucherkind <> 255");
        //重分类分录处理
        if ("0".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG = 'N'");
        } else if ("1".equals(difFlag)) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".ISDIFFLAG = 'Y'");
        }
        //有/无辅助账
        if (intRange == 0) // 无辅助核算
        {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".pk_manager = 'N/A'");
        } else if (intRange == 1) // 有辅助核算
        {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") + ".pk_manager <> 'N/A'");
        }

        strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");

        strWhere.append(getCurrtypeCondition("gl_detail", strPk_corp[0], strPk_currtype)); //币种
        if (assTempTableName != null) {
            strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + assTempTableName + ".assid");
        }
        ArrayList params = new ArrayList();
        if (orient == null && (lowamount != null || highamount != null)) {
            // No direction set: a line passes when its debit or its credit keeps within the bounds,
            // as getAccountDetail reads such a query.
            String side = (lowamount == null ? "" : " and %1$s >= ?") + (highamount == null ? "" : " and %1$s <= ?");
            strWhere.append(" and ((1 = 1" + String.format(side, getAlias("gl_detail") + ".localdebitamount") + ") or (1 = 1"
                    + String.format(side, getAlias("gl_detail") + ".localcreditamount") + "))");
            for (int i = 0; i < 2; i++) {
                if (lowamount != null) params.add(toDecimal(lowamount));
                if (highamount != null) params.add(toDecimal(highamount));
            }
        } else if (lowamount != null || highamount != null) {
            if (lowamount != null) {
                if (orient) {
                    strWhere.append(" and " + getAlias("gl_detail") + ".localdebitamount >=" + lowamount);
                } else {
                    strWhere.append(" and " + getAlias("gl_detail") + ".localcreditamount >=" + lowamount);
                }
            }
            if (highamount != null) {
                if (orient) {
                    strWhere.append(" and " + getAlias("gl_detail") + ".localdebitamount <=" + highamount);
                } else {
                    strWhere.append(" and " + getAlias("gl_detail") + ".localcreditamount <=" + highamount);
                }
            }
        }
        // endSql starts as null, so the concatenation yields a leading "null" that is cut off by substring(4) below
        if (!grpSql.trim().equals("")) {
            endSql = endSql + " group by ";
            endSql = endSql + grpSql;

            endSql = endSql + " order by ";

            endSql = endSql + grpSql;
        }
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        Vector<GlBalanceVO> vecResult = new Vector<GlBalanceVO>();

        //执行SQL语句

        try {
            con = getConnection();

            stmt = con.prepareStatement(sql.toString() + strWhere.substring(4) + endSql.toString().substring(4));
            setParameters(stmt, params);
            rs = stmt.executeQuery();
            while (rs.next()) {
                GlBalanceVO returnValue = new GlBalanceVO();

                getGrpFieldValue(rs, groupFieldKeys, returnValue);
                returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
                returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
                returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
                returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
                returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
                returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
                returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
                returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
                vecResult.addElement(returnValue);
            }

        } finally {
            //执行后置处理,例如关闭连接等
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }
        }
        GlBalanceVO resultVOs[] = computeSum(vecResult, groupFieldKeys);

        return resultVOs;

    }

    /**
     * 将对方科目主键和编码组合为二维数组
     */
    private String[][] getOppSubjPkandCodes(String[] oppSubjPks, String[] oppSubjCodes) {
        String[][] returnValue = new String[2][oppSubjPks.length];
        returnValue[0] = oppSubjPks;
        returnValue[1] = oppSubjCodes;
        return returnValue;

    }

    public String[][] getOccurSubjs(GlQueryVO queryvo, Hashtable h) throws Exception {
        String[][] occur = null;
        String[][] glOccur = null;
        String[][] dapOccur = null;
        if (queryvo.isQueryByPeriod()) {
            glOccur = getOccurSubjsByPeriodFromVoucher(queryvo.getPk_sob(), queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(), queryvo.getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo.getEndPeriod(), queryvo.isIncludeUnTallyed() ? 2

                    : 1, h);
            if ((glOccur == null) && (queryvo.getOppSubjQryObj() != null)) {
                glOccur = getOppSubjPkandCodes(queryvo.getPk_oppositeSubjs(), queryvo.getOppositeSubjCodes());
            }
            if (queryvo.isIncludeRealtimeVoucher()) {
                dapOccur = getOccurSubjsByPeriodFromRtvouch(queryvo.getPk_glorgbook(),
                        queryvo.getPk_currtype(), queryvo.getYear(), queryvo.getPeriod(), queryvo.getEndPeriod(), queryvo.isIncludeUnTallyed() ? 2

                                : 1, h);
            }
        } else {
            glOccur = getOccurSubjsByDateFromVoucher(queryvo.getPk_sob(), queryvo.getPk_glorgbook(), queryvo.getPk_oppositeSubjs(), queryvo.getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo.isIncludeUnTallyed() ? 2

                    : 1, queryvo.isIncludeLast(), queryvo.getIsQueryBySignatureDate(), h);
            if (queryvo.isIncludeRealtimeVoucher()) {
                dapOccur = getOccurSubjsByDateFromRtvouch(queryvo.getPk_glorgbook(),
                        queryvo.getPk_currtype(), queryvo.getDate(), queryvo.getEndDate(), queryvo.isIncludeUnTallyed() ? 2

                                : 1, queryvo.isIncludeLast(), h);
            }
        }
        if ((glOccur != null) && (dapOccur != null)) {
            occur = new String[2][glOccur[0].length + dapOccur[0].length];

            //组合数组
            System.arraycopy(glOccur[0], 0, occur[0], 0, glOccur[0].length);
            System.arraycopy(glOccur[1], 0, occur[1], 0, glOccur[1].length);
            System.arraycopy(dapOccur[0], 0, occur[0], glOccur[0].length, dapOccur[0].length);
            System.arraycopy(dapOccur[1], 0, occur[1], glOccur[1].length, dapOccur[1].length);
        } else if ((glOccur != null) && (dapOccur == null)) {
            occur = glOccur;
        } else if ((glOccur == null) && (dapOccur != null)) {
            occur = dapOccur;
        }
        return occur;
    }

  private String[][] getOccurSubjsByDateFromRtvouch(String[] strPk_glorgbook, String strPk_currtype,
							   UFDate strBeginDate, UFDate strEndDate,
							   int intRange, boolean isIncludeLast, Hashtable h) throws Exception {

	StringBuffer strWhere = new StringBuffer("");
	if (strBeginDate != null && !(strBeginDate.toString().trim().equals("")))
	  strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate>='" + strBeginDate + "'");
	if (strEndDate != null && !(strEndDate.toString().trim().equals(""))) {
	  if (isIncludeLast)
		strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate<='" + strEndDate + "'");
	  else strWhere.append(" and " + getAlias("dap_rtvouch") + ".prepareddate<'" + strEndDate + "'");
	}
	return getDapSubjs(strPk_glorgbook, strPk_currtype, intRange, strWhere.toString(), h);
  }

  private String[][] getOccurSubjsByDateFromVoucher(String strPk_sob, String[] strPk_glorgbook,
							   String[] strPk_oppositeSubjs, String strPk_currtype,
							   UFDate strBeginDate, UFDate strEndDate,
							   int intRange, boolean isIncludeLast,
							   UFBoolean isQueryBySignatureDate, Hashtable h) throws Exception {

	StringBuffer strWhere = new StringBuffer("");
	String dateBase = null;
	if (isQueryBySignatureDate.booleanValue())dateBase="signdate";
	else dateBase="prepareddate";
	if (strBeginDate != null && !(strBeginDate.toString().trim().equals("")))
	  strWhere.append(" and " + getAlias("gl_voucher") + "." + dateBase + ">='" + strBeginDate + "'");
	if (strEndDate != null && !(strEndDate.toString().trim().equals(""))) {
	  if (isIncludeLast)
		strWhere.append(" and " + getAlias("gl_voucher") + "." + dateBase + "<='" + strEndDate + "'");
	  else strWhere.append(" and " + getAlias("gl_voucher") + "." + dateBase + "<'" + strEndDate + "'");
	}
	return getSubjs(strPk_sob, strPk_glorgbook, strPk_oppositeSubjs, strPk_currtype, intRange, strWhere.toString(), isQueryBySignatureDate, h);
  }

  private String[][] getOccurSubjsByPeriodFromRtvouch(String[] strPk_glorgbook, String strPk_currtype,
							   String strYear, String strBeginPeriod, String strEndPeriod,
							   int intRange, Hashtable h) throws Exception {

	StringBuffer strWhere = new StringBuffer("");
	strWhere.append(" and " + getAlias("dap_rtvouch") + ".year='" + strYear + "' ");
	strWhere.append(" and " + getAlias("dap_rtvouch") + ".period>='" + strBeginPeriod + "' ");
	strWhere.append(" and " + getAlias("dap_rtvouch") + ".period<='" + strEndPeriod + "' ");

	return getDapSubjs(strPk_glorgbook, strPk_currtype, intRange, strWhere.toString(), h);
  }

  private String[][] getOccurSubjsByPeriodFromVoucher(String strPk_sob, String[] strPk_glorgbook,
							  String[] strPk_oppositeSubjs, String strPk_currtype,
							  String strYear, String strBeginPeriod,
							  String strEndPeriod, int intRange
							  , Hashtable h) throws Exception {

	StringBuffer strWhere = new StringBuffer("");
	strWhere.append(" and " + getAlias("gl_voucher") + ".year='" + strYear + "' ");
	strWhere.append(" and " + getAlias("gl_voucher") + ".period>='" + strBeginPeriod + "' ");
	strWhere.append(" and " + getAlias("gl_voucher") + ".period<='" + strEndPeriod + "' ");

	return getSubjs(strPk_sob, strPk_glorgbook, strPk_oppositeSubjs, strPk_currtype, intRange, strWhere.toString(), null,h);
  }

  private GlBalanceVO[] getOccurTalliedFromBalance(String[] pk_glorgbooks, String strPk_currtype, String strYear, String strBeginPeriod, String strEndPeriod, boolean blnIncludeLast, int[] groupFieldKeys,Hashtable h) throws Exception {
	StringBuffer sql = new StringBuffer();
	GlBalanceVO[] resultVOs = null;
	String grpSql = getGroupSql("gl_balance", groupFieldKeys);
	Random rad=new Random();
	//hint提示器
	if (getDBtype()==1)
	    sql.append("select /*+"+rad.nextDouble()+"*/ distinct ");
	else
		sql.append("select distinct ");
	sql.append(grpSql);
	sql.append(","+"sum(" + getAlias("gl_balance") + ".debitquantity) debitquantitysum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".creditquantity) creditquantitysum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".debitamount) debitamountsum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".creditamount) creditamountsum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".fracdebitamount) fracdebitamountsum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".fraccreditamount) fraccreditamountsum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".localdebitamount) localdebitamountsum");
	sql.append(","+"sum(" + getAlias("gl_balance") + ".localcreditamount) localcreditamountsum");

    String tmpSubjTableName = null;
    String tmpAssTableName = null;
    if(h!=null&&h.get("ass")!=null)
      tmpAssTableName = (String)h.get("ass");
    String subjcond=(String)h.get("subjcond");
    String subjsingle=(String)h.get("subjsingle");
    if (h!=null&&h.get("curVerSubjTable")!=null)
      tmpSubjTableName = (String)h.get("curVerSubjTable");

	if (tmpAssTableName!=null && !tmpAssTableName.trim().equals(""))
	  sql.append(" from "+tmpAssTableName);
	if (tmpAssTableName!=null && !tmpAssTableName.trim().equals("")) {
      sql.append(", gl_balance "+getAlias("gl_balance"));
	} else {
      sql.append(" from gl_balance "+getAlias("gl_balance"));
	}

	if (tmpSubjTableName!=null && !tmpSubjTableName.trim().equals("") && "".equals(subjsingle) && "".equals(subjcond))
	  sql.append(", " + tmpSubjTableName);
	Vector vecParams = new Vector();
	sql.append(" where ");
	sql.append(getInSql(getAlias("gl_balance"),"pk_glorgbook",true,pk_glorgbooks));
	sql.append(" and " + getAlias("gl_balance") + ".year=?");
	vecParams.addElement(strYear);
	sql.append(" and " + getAlias("gl_balance") + ".free1>=?");
	vecParams.addElement(strBeginPeriod);
	sql.append(" and ");
	if (!blnIncludeLast)
	  sql.append(getAlias("gl_balance") + ".free1<?");
	else sql.append(getAlias("gl_balance") + ".free1<=?");
	vecParams.addElement(strEndPeriod);
            // 不取调整期数据时只取 period 与 free1 相同的记录
            if (h.get("isNotAdjustPeriodData") != null
                    && ((Boolean) h.get("isNotAdjustPeriodData")).booleanValue()) {
                sql.append(" and " + getAlias("gl_balance") + ".period= "
                        + getAlias("gl_balance") + ".free1 ");
            }

	sql.append(getCurrtypeCondition("gl_balance",pk_glorgbooks[0],strPk_currtype));
    if (! "".equals(subjsingle)) {
      sql.append(" and " + getAlias("gl_balance") + ".pk_accsubj = ?");
      vecParams.addElement(subjsingle);
    }else if(! "".equals(subjcond)) {
      sql.append(" and " + getAlias("gl_balance") + ".pk_accsubj in (" + subjcond + ")");
    }else{
      sql.append(" and " + getAlias("gl_balance") + ".pk_accsubj=" + tmpSubjTableName + ".pk_accsubj");
    }

    if(tmpAssTableName!=null)
	  sql.append(" and " + getAlias("gl_balance") + ".assid = " + tmpAssTableName + ".assid");

	if (!grpSql.trim().equals("")) {
	  sql.append(" group by ");
	  sql.append(grpSql);
	  sql.append(" order by ");
	  sql.append(grpSql);
	}

	Connection con=null;
	PreparedStatement stmt=null;
	ResultSet rs=null;
	Vector vecResult=new Vector();
  	try{
  		con = getConnection();
  		  stmt = con.prepareStatement(sql.toString());
          for (int i = 0; i < vecParams.size(); i++) {
            stmt.setString(i + 1, (String) vecParams.elementAt(i));
          }
          rs = stmt.executeQuery();
          GlBalanceVO returnValue = null;

          while (rs.next()) {
            returnValue = new GlBalanceVO();
            getGrpFieldValue(rs, groupFieldKeys, returnValue);
            returnValue.setDebitquantity(new UFDouble(rs.getBigDecimal("debitquantitysum")));
            returnValue.setCreditquantity(new UFDouble(rs.getBigDecimal("creditquantitysum")));
            returnValue.setDebitamount(new UFDouble(rs.getBigDecimal("debitamountsum")));
            returnValue.setCreditamount(new UFDouble(rs.getBigDecimal("creditamountsum")));
            returnValue.setFracdebitamount(new UFDouble(rs.getBigDecimal("fracdebitamountsum")));
            returnValue.setFraccreditamount(new UFDouble(rs.getBigDecimal("fraccreditamountsum")));
            returnValue.setLocaldebitamount(new UFDouble(rs.getBigDecimal("localdebitamountsum")));
            returnValue.setLocalcreditamount(new UFDouble(rs.getBigDecimal("localcreditamountsum")));
            vecResult.addElement(returnValue);
          }

  	} finally{
  		try{
  			if(rs!=null)
  				rs.close();
  			if(stmt!=null)
  				stmt.close();
  		}catch(Exception e){
  	 	 e.printStackTrace();
  		}
  		try{
			if(con!=null)
				con.close();
 	 	}catch(Exception e){
  	 	 e.printStackTrace();
 	 	}
  	}
	resultVOs=computeSum(vecResult,groupFieldKeys);
	return resultVOs;
  }

  /**
   * 获取有权限的科目临时表
   * @return 临时表名
   */
  public String getPowerSubjTable(String[] SubjCodes,String[] pk_glorgbook
					   ,String[] createPowerTableSql, Hashtable h) throws Exception
  {
	//有权限科目临时表已建过则直接返回
    if(h!=null && h.get("subj")!=null)
      return (String)h.get("subj");

	String powerSubjTable=null;
    String subjsubjTable = null;
    String curVerSubjTable=null;
    if(h.get("curVerSubjTable")==null)
        throw new Exception(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000047"));
    curVerSubjTable=(String)h.get("curVerSubjTable");
    try{
        powerSubjTable=createPowerSubjTable(createPowerTableSql, h);
        }
    catch(Exception e){
        throw e;
    }
    int bufferSize = 10;
    //如果subCode为Null就返回所有科目,否则，表示不指定科目(只计算有权限的科目）
    if (SubjCodes!=null) {
        SubjCodes = filterSubj(SubjCodes,new int[]{ 4});
    }
    String tableName=null;
    Statement stmt=null;
    Connection con=null;
    if (SubjCodes!=null)
        subjsubjTable=createSubSubjTempTable(SubjCodes,h);
    tableName="glTMP_SubjORA";
    try {
            con=getConnection();
            String createTableSql =  "pk_accsubj     char(20)," +
                                     (((CrossDBConnection)con).getDatabaseType()== 1?"subjcode     varchar2(30)":"subjcode       varchar(30)");
            TempTable tmptab = new TempTable();
            tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
            String insertAllSql = new String();
            int size=0;
            if(SubjCodes==null)
                size = 0;
            else
                size = SubjCodes.length / bufferSize + (SubjCodes.length % bufferSize == 0 ? 0 : 1);
            StringBuffer[] insertSql = new StringBuffer[1];
            int DBType=((CrossDBConnection)con).getDatabaseType();
            int insertRows = 0;
            if (size>0) {
                insertSql[0]=new StringBuffer();
                insertSql[0].append("insert into "+tableName);
                insertSql[0].append(" (pk_accsubj,subjcode)");
                insertSql[0].append(" select distinct "+curVerSubjTable+".pk_accsubj,"+curVerSubjTable+".subjcode");
                insertSql[0].append(" from "+curVerSubjTable+","+powerSubjTable);
                insertSql[0].append(" ,");
                insertSql[0].append(subjsubjTable);
                insertSql[0].append(" where ");
                insertSql[0].append(getInSql(curVerSubjTable,"pk_glorgbook",true,pk_glorgbook));
                insertSql[0].append(" and pk_accsubj="+powerSubjTable+".pk");
                //添加like语句
                if (DBType ==2)
                    insertSql[0].append(" and " + curVerSubjTable + ".subjcode like "+subjsubjTable+".subjcode+'%'");    // SQL Server
                else if(DBType==0){
                    //用substr函数代替like
                    insertSql[0].append(" and ");
                    insertSql[0].append(" substr");
                    insertSql[0].append("("+curVerSubjTable+".subjcode,1,");
                    insertSql[0].append("length");
                    insertSql[0].append("("+subjsubjTable+".subjcode)) = "+subjsubjTable+".subjcode");
                }else{
                    insertSql[0].append(" and "+curVerSubjTable+".subjcode like "+subjsubjTable+".subjcode||'%'");
                }
            } else {
                  insertAllSql = "insert into " + tableName;
                  insertAllSql += " (pk_accsubj,subjcode)";
                  insertAllSql += " select pk_accsubj,subjcode";
                  insertAllSql += " from " +curVerSubjTable+" ," + powerSubjTable;
                  insertAllSql += " where ";
                  insertAllSql += getInSql(""+curVerSubjTable+"", "pk_glorgbook", true, pk_glorgbook);
                  insertAllSql += " and "+curVerSubjTable+".pk_accsubj=" + powerSubjTable + ".pk";
            }
          ((nc.jdbc.framework.crossdb.CrossDBConnection) con).setSqlTrans(false);
          stmt = con.createStatement();
          if (size==0)
              insertRows = stmt.executeUpdate(insertAllSql);
          else {
                  insertRows = stmt.executeUpdate(insertSql[0].toString());
              }
              TempTable.gatherStats(con,tableName, 2, insertRows);
          } catch (Exception e) {
              Logger.error("建有权限科目临时表出现错误："+e.getMessage());
              e.printStackTrace();
              throw e;
          }finally{
   		    try{
   			    if(stmt!=null)
   				    stmt.close();
   		    }catch(Exception e){
   	 		        e.printStackTrace();
   		    }
   		    try{
				    if(con!=null)
					    con.close();
			    }catch(Exception e){
   	 		        e.printStackTrace();
			    }
    	}

      //将科目临时表名的引用放到hashtable中
      h.put("subj",tableName);
      return tableName;
  }

  /**
   * 获取有权限的科目临时表（含科目类型、名称、计量单位）
   * @return 临时表名
   */
  public String getPowerSubjTable1(String[] SubjCodes,String[] pk_glorgbooks
                       ,String[] createPowerTableSql, Hashtable h) throws Exception
  {

    //有权限科目临时表已建过则直接返回
    if(h!=null && h.get("subj")!=null)
      return (String)h.get("subj");

    String powerSubjTable=null;
    String curVerSubjTable=null;
    if(h.get("curVerSubjTable")==null)
        throw new Exception(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000047"));
    
    curVerSubjTable=(String)h.get("curVerSubjTable");
    try{
        powerSubjTable=createPowerSubjTable(createPowerTableSql, h);
        }
    catch(Exception e){
        throw e;
    }
    int bufferSize = 10;
    //如果subCode为Null就返回所有科目,否则，表示不指定科目(只计算有权限的科目）
    if (SubjCodes!=null) {
        SubjCodes = filterSubj(SubjCodes,new int[]{ 4});
    }
    String tableName=null;
    Statement stmt=null;
    Connection con=null;


            tableName="glTMP_Subj1ORA";
        try {
            con=getConnection();
            String createTableSql = "pk_accsubj  char(20),"+
                                    "pk_subjtype  char(20),"+
                                    (((CrossDBConnection)con).getDatabaseType()== 1?"subjcode        varchar2(30),":"subjcode      varchar(30),")+
                                    (((CrossDBConnection)con).getDatabaseType()== 1?"subjname        varchar2(200),":"subjname      varchar(200),")+
                                    (((CrossDBConnection)con).getDatabaseType()== 1?"unit            varchar2(10)":"unit           varchar(10)");
            TempTable tmptab = new TempTable();
            tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
            String insertAllSql=new String();
            int size=0;
            if(SubjCodes==null)
                size=0;
            else
                 size = SubjCodes.length / bufferSize + (SubjCodes.length % bufferSize == 0 ? 0 : 1);
            StringBuffer[] insertSql = new StringBuffer[size];

            // 科目编码按 bufferSize 个一组分批生成插入语句
            for (int i = 0; i < size; i++) {
                insertSql[i] = new StringBuffer();
                insertSql[i].append("insert into "+tableName);
                insertSql[i].append(" (pk_accsubj,pk_subjtype,subjcode,subjname,unit)");
                insertSql[i].append(" select pk_accsubj,pk_subjtype,subjcode,subjname,unit");
                insertSql[i].append(" from "+curVerSubjTable+","+powerSubjTable);
                insertSql[i].append(" where ");
                insertSql[i].append(getInSql(""+curVerSubjTable+"","pk_glorgbook",true,pk_glorgbooks));
                insertSql[i].append(" and ");
                String codes[];
                 if (i!=size-1) {
                    codes = new String[bufferSize];
                    System.arraycopy(SubjCodes,bufferSize*i,codes,0,bufferSize);
                  } else {
                    codes = new String[SubjCodes.length - (size-1)*bufferSize];
                    System.arraycopy(SubjCodes,bufferSize*i,codes,0,SubjCodes.length -(size-1)*bufferSize);
                  }
                insertSql[i].append(getLikeSql(""+curVerSubjTable+"","subjcode",codes));
                insertSql[i].append(" and pk_accsubj="+powerSubjTable+".pk");
            }

            if (size == 0) {
                insertAllSql = "insert into " + tableName;
                insertAllSql += " (pk_accsubj,pk_subjtype,subjcode,subjname,unit)";
                insertAllSql += " select pk_accsubj,pk_subjtype,subjcode,subjname,unit";
                insertAllSql += " from " +curVerSubjTable+" ," + powerSubjTable;
                insertAllSql += " where ";
                insertAllSql += getInSql(""+curVerSubjTable+"", "pk_glorgbook", true, pk_glorgbooks);
                insertAllSql += " and pk_accsubj=" + powerSubjTable + ".pk";
            }

          ((nc.jdbc.framework.crossdb.CrossDBConnection) con).setSqlTrans(false);
          stmt = con.createStatement();
          if (size == 0) {
            int insertRows = stmt.executeUpdate(insertAllSql);
            TempTable.gatherStats(con, tableName, 5, insertRows);
          }
          else {
            for (int i = 0; i < size; i++) {
              stmt.addBatch(insertSql[i].toString());
            }
            stmt.executeBatch();
            TempTable.gatherStats(con, tableName, 5, -1);
          }
        }
        catch (Exception e) {
          Logger.error("建有权限科目临时表1出现错误：" + e.getMessage(), e);
          throw e;
        }
        finally {
          try {
            if (stmt != null)
              stmt.close();
          }
          catch (Exception e) {
            e.printStackTrace();
          }
          try {
            if (con != null)
              con.close();
          }
          catch (Exception e) {
            e.printStackTrace();
          }
        }

      //将科目临时表名的引用放到hashtable中
      h.put("subj",tableName);
      return tableName;
  }

    /**
     * 根据科目编码和所属会计账簿的主键得到SQL
     * 当选择会计科目数量即SubjCodes.length大于一定数量时，以会计科目和会计主体组成临时表插入。
     * @param   SubjCodes   String[]       会计科目数组
     * @param   pk_glorgbook    String[]       会计账簿数组
     * @param   h   Hashtable       得到当前版本的会计科目主键所需的卫星表
     * @return  String[]       该公司中会计科目主键数组的查询SQL
     */
    protected String[] getSubjPkSql(String[] SubjCodes, String[] pk_glorgbook,
                                    Hashtable h)
            throws Exception {
        String curVerSubjTable = null;
        if (h.get("curVerSubjTable") == null) {
            throw new Exception(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000047"));
        } else {
            curVerSubjTable = (String) h.get("curVerSubjTable");
        }
        int bufferSize = 10;
        //1.过滤掉非法的会计科目编码
        if (SubjCodes != null) {
            SubjCodes = filterSubj(SubjCodes, new int[]{4});
        }
        int limitSize = 5;    //分块的数量小于一定值时会计科目的SQL拼装为一个 ***
        String[] selectAllSql = new String[1];
        StringBuffer insertSql = new StringBuffer();
        String subSubjTable = "";
        int size = (SubjCodes == null ? 0 : (SubjCodes.length / bufferSize + (SubjCodes.length % bufferSize == 0 ? 0 : 1)));
        StringBuffer[] selectSql = new StringBuffer[size];
        int DBType = getDBtype();
        //当选择会计科目数量即SubjCodes.length大于一定数量时，以会计科目和会计主体组成临时表插入。
        if (size > limitSize) {
            size = 1;
            subSubjTable = createSubSubjTempTable(SubjCodes, h);
            insertSql.append(" select distinct " + curVerSubjTable + ".pk_accsubj from " + curVerSubjTable + ",");
            insertSql.append(subSubjTable);
            insertSql.append(" where ");
            //按数据库类型拼接科目编码的前缀匹配条件
            if (DBType == 2) {
                insertSql.append(" " + curVerSubjTable + ".subjcode like ").append(subSubjTable).append(".subjcode");
                insertSql.append("+");
                insertSql.append("'%'");
            } else if (DBType == 0) {
                insertSql.append(" substr");
                insertSql.append("(" + curVerSubjTable + ".subjcode,1,");
                insertSql.append("length");
                insertSql.append("(").append(subSubjTable).append(".subjcode)) = ").append(subSubjTable).append(".subjcode");
            } else {
                insertSql.append(" " + curVerSubjTable + ".subjcode like ").append(subSubjTable).append(".subjcode");
                insertSql.append("||");
                insertSql.append("'%'");
            }
            insertSql.append(" and ");
            insertSql.append(getInSql("" + curVerSubjTable + "", "pk_glorgbook", true, pk_glorgbook));
            return new String[]{insertSql.toString()};
        }
        //2.构造SQL，分块进行查
        else if (size != 0) {
            for (int i = 0; i < size; i++) {
                selectSql[i] = new StringBuffer();
                selectSql[i].append(" select pk_accsubj");
                selectSql[i].append(" from " + curVerSubjTable + " ");
                selectSql[i].append(" where ");
                selectSql[i].append(getInSql("" + curVerSubjTable + "", "pk_glorgbook", true, pk_glorgbook)
                        + " and ");
                //小块临时会计科目编码
                String[] codes;
                //当不是最后一块的时候
                if (i != size - 1) {
                    codes = new String[bufferSize];
                    System.arraycopy(SubjCodes, bufferSize * i, codes, 0, bufferSize);
                }
                //当是最后一块的时候
                else {
                    codes = new String[SubjCodes.length - (size - 1) * bufferSize];
                    System.arraycopy(SubjCodes, bufferSize * i, codes, 0, SubjCodes.length - (size - 1) * bufferSize);
                }
                selectSql[i].append(getLikeSql("" + curVerSubjTable + "", "subjcode", codes));
            }
        }
        //3.如果用户没有选择会计科目，当SubjCodes==null时
        else if (size == 0) {
            selectAllSql[0] = new String();
            selectAllSql[0] += " select pk_accsubj";
            selectAllSql[0] += " from " + curVerSubjTable + " ";
            selectAllSql[0] += " where ";
            selectAllSql[0] += getInSql("" + curVerSubjTable + "",
                    "pk_glorgbook", true, pk_glorgbook);
        }
        //3.返回数组
        if (size == 0) {
            return selectAllSql;
        } else {
            String[] selectStr = new String[selectSql.length];
            for (int i = 0; i < selectSql.length; i++) {
                selectStr[i] = selectSql[i].toString();
            }
            return selectStr;
        }
    }

    /**
     * 以会计科目、会计账簿为条件查找，得到与之相对应的对方科目
     *
     * @param strPk_sob             String       账套
     * @param strPk_glorgbook       String[]     会计账簿
     * @param strPk_oppositeSubjs   String[]     指定的对方科目
     * @param strPk_currtype        String       币种
     * @param intRange              int					 0 只查未记账;1 只查已记账
     * @param strTimeSpan           String			 查询期间的时间限制条件
     */
    private String[][] getSubjs(
            String strPk_sob,
            String[] strPk_glorgbook,
            String[] strPk_oppositeSubjs,
            String strPk_currtype,
            int intRange,
            String strTimeSpan,
            UFBoolean isQueryBySignDate, Hashtable h) throws Exception {
        //1.初始化参数
        StringBuffer sql = new StringBuffer();
        ArrayList params = new ArrayList();
        String tmpSubjTableName = null;
        String tmpAssTableName = null;
        if (h != null && h.get("ass") != null) {
            tmpAssTableName = (String) h.get("ass");
        }
        if (h != null && h.get("curVerSubjTable") != null) {
            tmpSubjTableName = (String) h.get("curVerSubjTable");
        }
        //2.构造SQL语句
        //得到随机数，形成临时索引
        Random rad = new Random();
        if (getDBtype() == 1) {
            sql.append("select /*+" + rad.nextDouble() + "*/ distinct ");
        } else {
            sql.append("select distinct ");
        }
        sql.append(getAlias("gl_detail") + ".pk_accsubj" + "," + tmpSubjTableName + ".subjcode");
        sql.append(" from " + "gl_detail" + " " + getAlias("gl_detail") +
                "," + "gl_voucher" + " " + getAlias("gl_voucher"));
        if (tmpAssTableName != null && !tmpAssTableName.trim().equals("")) {
            sql.append("," + tmpAssTableName);
        }
        if (tmpSubjTableName != null && !tmpSubjTableName.trim().equals("")) {
            sql.append(", " + tmpSubjTableName);
        }
        sql.append(" where ");
        StringBuffer strWhere = new StringBuffer(strTimeSpan);
        strWhere.append(" and " + getInSql(getAlias("gl_voucher"),
                "pk_glorgbook",
                true,
                strPk_glorgbook));
        //只查未记账
        if (intRange == 0) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".pk_manager = 'N/A'");
        }
        //只查已记账
        else if (intRange == 1) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".pk_manager <> 'N/A'");
        }
        strWhere.append(getCurrtypeCondition("gl_detail",
                strPk_glorgbook[0],
                strPk_currtype));
        strWhere.append(" and " +
                getAlias("gl_voucher") + ".discardflag = 'N'");
        // 去除不可见凭证
        strWhere.append(" and " +
                getAlias("gl_voucher") + ".dr = 0");
        // 去除联查生成的 虚平凭证
        strWhere.append(" and " +
                getAlias("gl_voucher") + ".voucherkind <> 255");
        //gl_voucher表关联
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_voucher= " + getAlias("gl_voucher") + ".pk_voucher");
        //科目表关联条件
        strWhere.append(" and " + getAlias("gl_detail") + ".pk_accsubj = " + tmpSubjTableName + ".pk_accsubj");
        if (tmpAssTableName != null && !tmpAssTableName.trim().equals("")) {
            //辅助表关联条件
            strWhere.append(" and " + getAlias("gl_detail") + ".assid = " + tmpAssTableName + ".assid");
        }
        if (strPk_oppositeSubjs != null && strPk_oppositeSubjs.length > 0) {
            strWhere.append(" and (");
            for (int i = 0; i < strPk_oppositeSubjs.length; i++) {
                if (i != 0) {
                    strWhere.append(" or ");
                }
                strWhere.append(getAlias("gl_detail") +
                        ".oppositesubj like ?");
                params.add("%" + strPk_oppositeSubjs[i] + "%");
            }
            strWhere.append(" ) ");
        }
        sql.append(strWhere.toString().substring(4));
        //3.执行SQL语句
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList subjPk = new ArrayList();
        ArrayList subjCode = new ArrayList();
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql.toString());
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 1, (String) params.get(i));
            }
            rs = stmt.executeQuery();
            //4.填充数组
            while (rs.next()) {
                subjPk.add(rs.getString("pk_accsubj"));
                subjCode.add(rs.getString("subjcode"));
            }
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }
        }
        if (subjPk.size() == 0) {
            return null;
        }
        String[][] returnValue = new String[2][subjPk.size()];
        returnValue[0] = new String[subjPk.size()];
        subjPk.toArray(returnValue[0]);
        returnValue[1] = new String[subjPk.size()];
        subjCode.toArray(returnValue[1]);

        return returnValue;
    }

    /**
     * 查询账簿、科目、辅助核算的分字段金额合计
     * 返回合计金额数组
     */
    public GlBalanceVO[] getSumBigAmount(GlQueryVO queryvo, Hashtable h)
            throws Exception {
        //1.从vo对象中得到查询参数
        String[] strPk_glorgbook = queryvo.getPk_glorgbook();        //账簿主键数组
        String[] strSubjCodes = queryvo.getAccsubjCode();            //会计科目数组
        String strPk_currtype = queryvo.getPk_currtype();            //币种
        String strYear = queryvo.getYear();                          //年度
        String strBeginPeriod = queryvo.getPeriod();                 //开始期间
        String strEndPeriod = queryvo.getEndPeriod();                //结束期间
        int intRange = queryvo.isIncludeUnTallyed() ? 2 : 1;    //是否包含未记帐
        int[] groupFieldKeys = queryvo.getGroupFields();   //分组的字段数值
        UFDate strBeginDate = queryvo.getDate();                   //起始日期
        UFDate strEndDate = queryvo.getEndDate();				   //终止日期

        boolean isIncludeLast = queryvo.isIncludeLast();
        String difFlag = queryvo.getDifFlg();                   //是否汇兑损益

        String grpSql = "";
        for (int i = 0; groupFieldKeys != null && i < groupFieldKeys.length; i++) {
            String tableName = null;
            switch (groupFieldKeys[i]) {
                case 2:
                    tableName = "gl_voucher";
                    break;
                case 3:
                    tableName = "gl_voucher";
                    break;
                default:
                    tableName = "gl_detail";
                    break;
            }
            int curGroupField[] = new int[]{groupFieldKeys[i]};
            grpSql += (getGroupSql(tableName, (groupFieldKeys == null ? new int[0] : curGroupField)) + ",");
        }
        if (grpSql.length() > 0) {
            grpSql = grpSql.substring(0, grpSql.length() - 1);
        }


        //2.构造查询的时间限制条件
        StringBuffer strTimeSpan = new StringBuffer();
        ArrayList params = new ArrayList();
        if (!queryvo.isQueryByPeriod()) {    //按日期进行查询
            strTimeSpan = new StringBuffer("");
            if (strBeginDate != null) {
                if (!strBeginDate.toString().trim().equals("")) {
                    strTimeSpan.append(" and " + getAlias("gl_voucher") + ".prepareddate>=?");
                    params.add(strBeginDate.toString());
                }
            }
            if (strEndDate != null) {
                if (!strEndDate.toString().trim().equals("")) {
                    if (isIncludeLast) {
                        strTimeSpan.append(" and " + getAlias("gl_voucher") + ".prepareddate<=?");
                        params.add(strEndDate.toString());
                    }
                    //不包括截止日期所在天时，只取截止日期之前的凭证
                    else {
                        strTimeSpan.append(" and " + getAlias("gl_voucher") + ".prepareddate<?");
                        params.add(strEndDate.toString());
                    }
                }
            }
        } else {
            //按期间进行查询
            strTimeSpan.append(" and " + getAlias("gl_voucher") +
                    ".year=? ");
            params.add(strYear);
            strTimeSpan.append(" and " + getAlias("gl_voucher") +
                    ".period>=? ");
            params.add(strBeginPeriod);
            if (isIncludeLast) {
                strTimeSpan.append(" and " + getAlias("gl_voucher") +
                        ".period<=? ");
                params.add(strEndPeriod);
            }
            //不包括结束期间时，到结束期间-1为止
            else {
                strTimeSpan.append(" and " + getAlias("gl_voucher") +
                        ".period<? ");
                params.add(strEndPeriod);
            }
        }
        int bufferSize = 300;  //会计科目数量超过此值时使用临时表

        //2.拼装SQL语句
        StringBuffer sql = new StringBuffer();
        //是否是按借方查询
        if (queryvo.getOrientation() != null && queryvo.getOrientation().booleanValue()) {
            sql.append("select sum(" +
                    getAlias("gl_detail") +
                            ".LOCALDEBITAMOUNT" + ") countnum, ");
            sql.append("  sum(" +
                    getAlias("gl_detail") +
                            ".DEBITAMOUNT" + ") countnum1, ");
            sql.append("  sum(" +
                    getAlias("gl_detail") +
                            ".FRACDEBITAMOUNT" + ") countnum2 ");
        } else {
            sql.append("select sum(" +
                    getAlias("gl_detail") +
                            ".LOCALCREDITAMOUNT" + ") countnum,");
            sql.append("  sum(" +
                    getAlias("gl_detail") +
                            ".CREDITAMOUNT" + ") countnum1,");
            sql.append("  sum(" +
                    getAlias("gl_detail") +
                            ".FRACCREDITAMOUNT" + ") countnum2");
        }
        String tmpTableName = null;
        sql.append(" from " + "gl_detail" + " " +
                getAlias("gl_detail") + "," +
                "gl_voucher" + " " +
                getAlias("gl_voucher"));

        if (strSubjCodes != null && strSubjCodes.length > bufferSize) {
            tmpTableName = createSubjTempTable(strSubjCodes, strPk_glorgbook, h);
            sql.append(", " + tmpTableName);
        } else if (strSubjCodes != null) {
            sql.append(",bd_accsubj " + getAlias("bd_accsubj"));
        }

        String tmpAssTableName = null;
        if ((queryvo.getAssIDs() != null && queryvo.getAssIDs().length != 0)
                || (queryvo.getAssVos() != null && queryvo.getAssVos().length != 0)) {
            tmpAssTableName = createAssTempTable(queryvo.getAssIDs(), queryvo.getAssVos(), strPk_glorgbook, h);
            sql.append(" ," + tmpAssTableName);
        }
        StringBuffer strWhere = strTimeSpan;
        strWhere.append(" and " + getInSql(getAlias("gl_voucher"),
                "pk_glorgbook",
                true,
                strPk_glorgbook));
        //只查未记账
        if (intRange == 0) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".pk_manager = 'N/A'");
        }
        //只查已记账
        else if (intRange == 1) {
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".pk_manager <> 'N/A'");
        }
        strWhere.append(getCurrtypeCondition("gl_detail",
                strPk_glorgbook[0],
                strPk_currtype));
        strWhere.append(" and " + getAlias("gl_voucher") +
                ".discardflag = 'N'");
        // 去除不可见凭证
        strWhere.append(" and " + getAlias("gl_voucher") +
                ".dr = 0");
        // 去除预制凭证
        strWhere.append(" and " + getAlias("gl_voucher") +
                ".voucherkind <> 2");
        // 去除联查生成的 虚平凭证
        strWhere.append(" and " + getAlias("gl_voucher") +
                ".voucherkind <> 255");
        // 处理汇兑凭证
        if ("0".equals(difFlag)) {    // 不查询则不显示汇兑凭证 条件
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".ISDIFFLAG = 'N' ");
        } else if ("1".equals(difFlag)) { // 查询则只显示 汇兑凭证 条件
            strWhere.append(" and ");
            strWhere.append(getAlias("gl_voucher") +
                    ".ISDIFFLAG = 'Y' ");
        }

        //按本币金额过滤大额
        if (queryvo.getOrientation() != null) {
            if (queryvo.getOrientation().booleanValue()) {
                // 是按照借方 查询
                strWhere.append(" and (abs(debitamount)>0.001 " +
                        " or abs(LOCALDEBITAMOUNT) > 0.0001)");
                if (queryvo.getLowLargeAmout() != null) {
                    strWhere.append(" and LOCALDEBITAMOUNT >= " +
                            queryvo.getLowLargeAmout());
                }
                if (queryvo.getHightLargeAmout() != null) {
                    strWhere.append(" and LOCALDEBITAMOUNT <= " +
                            queryvo.getHightLargeAmout());
                }
            } else {
                // 是按照贷方 查询
                strWhere.append(" and (abs(creditamount)>0.001 or abs(LOCALCREDITAMOUNT) > 0.0001) ");
                if (queryvo.getLowLargeAmout() != null) {
                    strWhere.append(" and LOCALCREDITAMOUNT>=" +
                            queryvo.getLowLargeAmout());
                }
                if (queryvo.getHightLargeAmout() != null) {
                    strWhere.append(" and LOCALCREDITAMOUNT<=" +
                            queryvo.getHightLargeAmout());
                }
            }

        } else {
            if (queryvo.getLowLargeAmout() != null &&
                    queryvo.getHightLargeAmout() != null) {
                //下限和上限都不为空
                strWhere.append(" and  ( ( LOCALDEBITAMOUNT>=" +
                        queryvo.getLowLargeAmout());
                strWhere.append(" and  LOCALDEBITAMOUNT<= " +
                        queryvo.getHightLargeAmout() + ") ");
                strWhere.append(" or   ( LOCALCREDITAMOUNT >=" +
                        queryvo.getLowLargeAmout());
                strWhere.append(" and  LOCALCREDITAMOUNT <= " +
                        queryvo.getHightLargeAmout() + ")) ");
            } else if (queryvo.getLowLargeAmout() == null &&
                    queryvo.getHightLargeAmout() != null) {
                //上限不为空
                strWhere.append(" and  ( LOCALDEBITAMOUNT<= " +
                        queryvo.getHightLargeAmout());
                strWhere.append(" or LOCALCREDITAMOUNT<= " +
                        queryvo.getHightLargeAmout() + " )");
            } else if (queryvo.getLowLargeAmout() != null &&
                    queryvo.getHightLargeAmout() == null) {
                //下限不为空
                strWhere.append(" and  (LOCALDEBITAMOUNT >= " +
                        queryvo.getLowLargeAmout());
                strWhere.append(" or  LOCALCREDITAMOUNT >= " +
                        queryvo.getLowLargeAmout() + ")");
            }
        }

        //gl_voucher表关联
        strWhere.append(" and " + getAlias("gl_detail") +
                ".pk_voucher= " + getAlias("gl_voucher") +
                ".pk_voucher");

        if (strSubjCodes != null && strSubjCodes.length <= bufferSize) {
            //bd_accsubj表关联条件
            strWhere.append(" and " +
                    getAlias("gl_detail") +
                    ".pk_accsubj = " +
                    getAlias("bd_accsubj") + ".pk_accsubj");

            strWhere.append(" and ");
            strWhere.append(getLikeSql(getAlias("bd_accsubj"),
                    "subjcode",
                    strSubjCodes));
        }
        if (strSubjCodes != null && strSubjCodes.length > bufferSize) {
            //科目临时表关联条件
            strWhere.append(" and " +
                    getAlias("gl_detail") +
                    ".pk_accsubj = " +
                    tmpTableName + ".pk_accsubj");
        }
        if ((queryvo.getAssVos() != null && queryvo.getAssVos().length > 0) ||
                (queryvo.getAssIDs() != null && queryvo.getAssIDs().length > 0)) {
            //辅助表关联条件
            strWhere.append(" and " +
                    getAlias("gl_detail") +
                    ".assid = " +
                    tmpAssTableName + ".assid");
        }
        sql.append(" where ");
        sql.append(strWhere.toString().substring(4));

        //3.执行查询
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        GlBalanceVO vo = null;
        Vector vecResult = new Vector();
        try {
            con = this.getConnection();
            stmt = con.prepareStatement(sql.toString());
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 1, (String) params.get(i));
            }
            rs = stmt.executeQuery();
            while (rs.next()) {
                vo = new GlBalanceVO();
                Object o = rs.getObject("countnum");
                if (o != null) {
                    vo.setLocaldebitamount(new UFDouble(o.toString()));
                }
                Object o1 = rs.getObject("countnum1");
                if (o1 != null) {
                    vo.setDebitamount(new UFDouble(o1.toString()));
                }
                Object o2 = rs.getObject("countnum2");
                if (o2 != null) {
                    vo.setFracdebitamount(new UFDouble(o2.toString()));
                }
                vecResult.addElement(vo);
            }
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            try {
                if (con != null) {
                    con.close();
                }
            } catch (Exception e) {
            }
        }
        GlBalanceVO[] vos = new GlBalanceVO[vecResult.size()];
        vecResult.copyInto(vos);
        return vos;
    }

    public nc.vo.glcom.wizard.VoWizard getWizard() {
        if (m_wizard == null) {
            m_wizard = new nc.vo.glcom.wizard.VoWizard();
        }
        return m_wizard;
    }

    private void printTimeTrace(Date startDate, String position) {
        if (GlDebugFlag.$DEBUG) {
            Date endDate = new Date();
            String info = (position == null ? "" : position) +
                    " wasted time is: " +
                    (endDate.getTime() - startDate.getTime());
            Logger.info(info);
        }
    }

/**
 * 按账簿（可限定年度、期间）重建gl_balance余额表记录
 */
public Boolean recalculateBalanceByorgbooks(String accYear, String accPeriod, String[] pk_glOrgBooks) throws GLBusinessException{
		
	String glorgbooks = "";
	//拼接SQL前转义单引号
	if (pk_glOrgBooks != null && pk_glOrgBooks.length > 0) {
		// Quotes are doubled before the value is placed in the SQL: O'x becomes 'O''x'. A null
		// element becomes the text 'null'.
		glorgbooks = "'" + String.valueOf(pk_glOrgBooks[0]).replaceAll("'", "''") + "'";
		for (int i = 1; i < pk_glOrgBooks.length; i++) {
			glorgbooks += ",'" + String.valueOf(pk_glOrgBooks[i]).replaceAll("'", "''") + "'";
		}
	} else {
		glorgbooks = "''";
		// A null or empty book list rebuilds nothing and still reports true.
		return new Boolean(true);
	}
	if (accYear != null) {
		accYear = accYear.replaceAll("'", "''");
	}
	if (accPeriod != null) {
		accPeriod = accPeriod.replaceAll("'", "''");
	}
    //1.删除gl_balance表的主键约束
    String alterSql_Ora = "alter table gl_balance drop constraint pk_gl_balance";
    String alterSql_Sql = "if exists (select 1 from " +
                      " sysindexes " +
                     " where  id    = object_id('gl_balance')" +
                     " and   name  = 'pk_gl_balance'" +
                     " and   indid > 0 " +
                     " and   indid < 255)" +
                     " alter table gl_balance drop constraint pk_gl_balance";
    //2.将voucherkind为2的凭证的管理码更新为制单人
    String alterVoucherSql = "";

	String deleteSql = "";
	// The list is always non-empty here, so both statements get a where clause that the year and
	// period clauses below can extend with " and ".
	if(pk_glOrgBooks!=null) {
	    // This must run before the insert, which skips vouchers whose pk_manager is 'N/A'; kind-2
	    // vouchers get pk_prepared as their manager first.
	    alterVoucherSql = "update gl_voucher set pk_manager=pk_prepared" +
				" where voucherkind = 2 and dr = 0 and pk_glorgbook in (" + glorgbooks
	            +")";

	    deleteSql = "delete from gl_balance where pk_glorgbook in (" + glorgbooks
			+") ";
	}
	// An empty year or period counts the same as null: no filter.
	if(accYear!=null&&!"".equals(accYear)) {
		String year = " and year = '"+accYear + "' ";
		alterVoucherSql += year;
		deleteSql += year;
	}
	if(accPeriod!=null&&!"".equals(accPeriod)) {
		String period = " and period = '" + accPeriod + "' ";
		alterVoucherSql += period;
		deleteSql += period;
	}
    //3.重新建立gl_balance表记录
    StringBuffer insertSql = new StringBuffer("insert into gl_balance ");
    insertSql.append(" (pk_balance,pk_glorgbook,year,period,pk_accsubj,pk_currtype,assid,");
    insertSql.append(" debitquantity,debitamount,fracdebitamount,localdebitamount,");
    insertSql.append(" creditquantity,creditamount,fraccreditamount,localcreditamount,free1,pk_corp)");
    // Every rebuilt row gets the same literal 'gl_balance' as pk_balance, so the pk_gl_balance
    // constraint is dropped before this insert runs.
    insertSql.append(" select 'gl_balance',voucher.pk_glorgbook,voucher.year,voucher.period,");
    insertSql.append(" detail.pk_accsubj,detail.pk_currtype,detail.assid,");
    insertSql.append(" sum(debitquantity),");
    insertSql.append(" sum(debitamount),");
    insertSql.append(" sum(fracdebitamount),");
    insertSql.append(" sum(localdebitamount),");
    insertSql.append(" sum(creditquantity),");
    insertSql.append(" sum(creditamount),");
    insertSql.append(" sum(fraccreditamount),");
    insertSql.append(" sum(localcreditamount),");
    insertSql.append(" voucher.free1,");
    insertSql.append(" voucher.pk_corp");
    insertSql.append(" from gl_voucher voucher,gl_detail detail");
    insertSql.append(" where ");

    if(pk_glOrgBooks!=null) {
	    insertSql.append(" voucher.pk_glorgbook in (" + glorgbooks
		        +") and ");
	 }
    if(accYear!=null&&!"".equals(accYear)) {
    	String year = " voucher.year = '"+accYear + "' and ";
    	insertSql.append(year);
    }
    if(accPeriod!=null&&!"".equals(accPeriod)) {
    	String period = " voucher.period = '" + accPeriod + "' and ";
    	insertSql.append(period);
    }

    // Only rows with dr = 0 on both voucher and detail are summed.
    insertSql.append(" voucher.dr = 0");
    insertSql.append(" and detail.dr = 0");
    insertSql.append(" and voucher.pk_manager <> 'N/A'");
    insertSql.append(" and voucher.pk_glorgbook = detail.pk_glorgbook");
    insertSql.append(" and voucher.pk_voucher = detail.pk_voucher");
    // One balance row per book, year, period, free1, subject, currency, assid and corp; two detail
    // lines on the same key with debitamount 100 and 50 give one row with 150.
    insertSql.append(" group by voucher.pk_glorgbook,voucher.year,voucher.period,voucher.free1,detail.pk_accsubj,detail.pk_currtype,detail.assid,voucher.pk_corp");
    

    Connection con = null;
    Statement stmt = null;
    try {
      con = getConnection();
      stmt = con.createStatement();
      // Order matters here: if the constraint drop throws, the voucher update below is skipped
      // too, but the delete and insert still run.
      try {
          // Database type 2 gets the form that drops the constraint only if its index exists; any
          // other type gets the plain drop, and an error there (for example, a constraint already
          // gone) is absorbed by the inner catch.
          if(((CrossDBConnection)con).getDatabaseType() == 2 ) {
              stmt.executeUpdate(alterSql_Sql);
          } else  {
        	  stmt.executeUpdate(alterSql_Ora);
          }
          if(!alterVoucherSql.equals(""))
          	stmt.executeUpdate(alterVoucherSql);
        }
        catch (SQLException err) {
        	//忽略删除主键或更新凭证时的错误
        }
        if(!deleteSql.equals(""))
        	stmt.executeUpdate(deleteSql);
        stmt.executeUpdate(insertSql.toString());

    }
    catch (SQLException ex) {
      Logger.error(ex.getMessage(), ex);
      throw new GLBusinessException(ex.getMessage(), ex);
    } finally {
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (Exception e) {
          Logger.info(e);
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (Exception e) {
          Logger.info(e);
        }
      }
    // The result is true when the rebuild ran; a failed delete or insert is thrown above.
    return new Boolean(true);
  }
/**
 * 按账簿和科目（可限定年度、期间）重建gl_balance余额表记录
 */
  public Boolean recalculateBalanceByAcc(String accYear, String accPeriod, String pk_glorgbook,String[] accsubjs)throws GLBusinessException{
  	
	//拼接SQL前转义单引号
	if (pk_glorgbook != null) {
		pk_glorgbook = pk_glorgbook.replaceAll("'", "''");
	}
	if (accYear != null) {
		accYear = accYear.replaceAll("'", "''");
	}
	if (accPeriod != null) {
		accPeriod = accPeriod.replaceAll("'", "''");
	}
	StringBuffer accSubjs = new StringBuffer("");
	if (accsubjs != null && accsubjs.length > 0) { 
		accSubjs.append("(");
		// Every element except the last is written with a trailing comma, and the last is written
		// without one: {"a","b"} gives ('a','b').
		for (int i = 0; accsubjs != null && i < accsubjs.length - 1; i++) {
			accSubjs.append("'" + String.valueOf(accsubjs[i]).replaceAll("'", "''") + "',");
		}
		accSubjs.append("'" + String.valueOf(accsubjs[accsubjs.length - 1]).replaceAll("'", "''") + "'");
		accSubjs.append(")");
	}
    //1.删除gl_balance表的主键约束
    String alterSql_Ora = "alter table gl_balance drop constraint pk_gl_balance";
    String alterSql_Sql =  "if exists (select 1 from " +
                      " sysindexes " +
                     " where  id    = object_id('gl_balance')" +
                     " and   name  = 'pk_gl_balance'" +
                     " and   indid > 0 " +
                     " and   indid < 255)" + 
                     " alter table gl_balance drop constraint pk_gl_balance";
    //2.将voucherkind为2的凭证的管理码更新为制单人

	String deleteSql = "delete from gl_balance";
	// This update always runs here, even with a null book, and then covers all kind-2 vouchers.
	String alterVoucherSql = "update gl_voucher set pk_manager=pk_prepared" +
			" where voucherkind = 2 and dr = 0";
	// The subject list narrows the delete and insert only when a book is given; with a null book
	// it is ignored.
	if(pk_glorgbook!=null) {
		alterVoucherSql += " and pk_glorgbook='"+pk_glorgbook+"'";
		deleteSql += " where pk_glorgbook='"+pk_glorgbook+"' ";
		if (accsubjs != null && accsubjs.length > 0) {
           deleteSql += " and pk_accsubj in "+  accSubjs;
		}
	}
	if(accYear!=null&&!"".equals(accYear)) {
		String year = " and year = '"+accYear + "' ";
		alterVoucherSql += year;
		deleteSql += year;
	}
	if(accPeriod!=null&&!"".equals(accPeriod)) {
		String period = " and period = '" + accPeriod + "' ";
		alterVoucherSql += period;
		deleteSql += period;
	}
    
    //3.重新建立gl_balance表记录
    StringBuffer insertSql = new StringBuffer("insert into gl_balance ");
    insertSql.append(" (pk_balance,pk_glorgbook,year,period,pk_accsubj,pk_currtype,assid,");
    insertSql.append(" debitquantity,debitamount,fracdebitamount,localdebitamount,");
    insertSql.append(" creditquantity,creditamount,fraccreditamount,localcreditamount,free1,pk_corp)");
    insertSql.append(" select 'gl_balance',voucher.pk_glorgbook,voucher.year,voucher.period,");
    insertSql.append(" detail.pk_accsubj,detail.pk_currtype,detail.assid,");
    insertSql.append(" sum(debitquantity),");
    insertSql.append(" sum(debitamount),");
    insertSql.append(" sum(fracdebitamount),");
    insertSql.append(" sum(localdebitamount),");
    insertSql.append(" sum(creditquantity),");
    insertSql.append(" sum(creditamount),");
    insertSql.append(" sum(fraccreditamount),");
    insertSql.append(" sum(localcreditamount),");
    insertSql.append(" voucher.free1,");
    insertSql.append(" voucher.pk_corp");
    insertSql.append(" from gl_voucher voucher,gl_detail detail");
    insertSql.append(" where ");
	if(pk_glorgbook!=null) {
	    insertSql.append(" voucher.pk_glorgbook = '" + pk_glorgbook +"' and ");
		if (accsubjs != null && accsubjs.length > 0) {	
			insertSql.append(" detail.pk_accsubj in"+ accSubjs + " and ");							 		
						 
		}	    			
	}
	if(accYear!=null&&!"".equals(accYear)) {
		String year = " voucher.year = '"+accYear + "' and ";
		insertSql.append(year);
	}
	if(accPeriod!=null&&!"".equals(accPeriod)) {
		String period = " voucher.period = '" + accPeriod + "' and ";
		insertSql.append(period);
	}

    insertSql.append(" voucher.dr = 0");
    insertSql.append(" and detail.dr = 0");
    insertSql.append(" and voucher.pk_manager <> 'N/A'");
    insertSql.append(" and voucher.pk_glorgbook = detail.pk_glorgbook");
    insertSql.append(" and voucher.pk_voucher = detail.pk_voucher");
    insertSql.append(" group by voucher.pk_glorgbook,voucher.year,voucher.period,voucher.free1,detail.pk_accsubj,detail.pk_currtype,detail.assid,voucher.pk_corp");
    
    Connection con = null;
    Statement stmt = null;
    try {
      con = getConnection();
      stmt = con.createStatement();
      try {
          if(((CrossDBConnection)con).getDatabaseType() == 2 ) {
              stmt.executeUpdate(alterSql_Sql);
          } else  {
        	  stmt.executeUpdate(alterSql_Ora);
          }
          stmt.executeUpdate(alterVoucherSql);
        }
        catch (SQLException err) {
        	//忽略删除主键或更新凭证时的错误
        }
        stmt.executeUpdate(deleteSql);
        stmt.executeUpdate(insertSql.toString());
    }
    catch (SQLException ex) {
      Logger.error(ex.getMessage(), ex);
      throw new GLBusinessException(ex.getMessage(), ex);
    } finally {
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (Exception e) {
          Logger.info(e);
        }
        try {
            if (con != null) {
                con.close();
            }
        } catch (Exception e) {
          Logger.info(e);
        }
      }
    return new Boolean(true);
  }
 
  
  public Boolean recalculateBalance(String pk_glorgbook)throws Exception {
	
	    //拼接SQL前转义单引号
	    if (pk_glorgbook != null) {
	    	pk_glorgbook = pk_glorgbook.replaceAll("'", "''");
	    }
	    //1.删除gl_balance表的主键约束
	    String alterSql_Ora = "alter table gl_balance drop constraint pk_gl_balance";
	    String alterSql_Sql =  "if exists (select 1 from " +
	                      " sysindexes " +
	                     " where  id    = object_id('gl_balance')" +
	                     " and   name  = 'pk_gl_balance'" +
	                     " and   indid > 0 " +
	                     " and   indid < 255)" +
	                     " alter table gl_balance drop constraint pk_gl_balance";
	    
		String deleteSql;
		String alterVoucherSql;
		// A null book rebuilds the whole table for every book.
		if(pk_glorgbook!=null) {
			alterVoucherSql = "update gl_voucher set pk_manager=pk_prepared" +
					" where voucherkind = 2 and dr = 0 and pk_glorgbook='"+pk_glorgbook+"'";

			deleteSql = "delete from gl_balance where pk_glorgbook='"+pk_glorgbook+"'";
		}else{
			alterVoucherSql = "update gl_voucher set pk_manager=pk_prepared" +
			" where voucherkind = 2 and dr = 0 ";

			deleteSql = "delete from gl_balance ";
		}
	    //3.重新建立gl_balance表记录
	    StringBuffer insertSql = new StringBuffer("insert into gl_balance ");
	    insertSql.append(" (pk_balance,pk_glorgbook,year,period,pk_accsubj,pk_currtype,assid,");
	    insertSql.append(" debitquantity,debitamount,fracdebitamount,localdebitamount,");
	    insertSql.append(" creditquantity,creditamount,fraccreditamount,localcreditamount,free1,pk_corp)");
	    insertSql.append(" select 'gl_balance',voucher.pk_glorgbook,voucher.year,voucher.period,");
	    insertSql.append(" detail.pk_accsubj,detail.pk_currtype,detail.assid,");
	    insertSql.append(" sum(debitquantity),");
	    insertSql.append(" sum(debitamount),");
	    insertSql.append(" sum(fracdebitamount),");
	    insertSql.append(" sum(localdebitamount),");
	    insertSql.append(" sum(creditquantity),");
	    insertSql.append(" sum(creditamount),");
	    insertSql.append(" sum(fraccreditamount),");
	    insertSql.append(" sum(localcreditamount),");
	    insertSql.append(" voucher.free1,");
	    insertSql.append(" voucher.pk_corp");
	    insertSql.append(" from gl_voucher voucher,gl_detail detail");
	    insertSql.append(" where ");
	    if(pk_glorgbook!=null) {
	    	insertSql.append(" voucher.pk_glorgbook = '" + pk_glorgbook +"' and ");
		}
	    insertSql.append(" voucher.dr = 0");
	    insertSql.append(" and detail.dr = 0");
	    insertSql.append(" and voucher.pk_manager <> 'N/A'");
	    insertSql.append(" and voucher.pk_glorgbook = detail.pk_glorgbook");
	    insertSql.append(" and voucher.pk_voucher = detail.pk_voucher");
	    insertSql.append(" group by voucher.pk_glorgbook,voucher.year,voucher.period,detail.pk_accsubj,detail.pk_currtype,detail.assid,voucher.free1,voucher.pk_corp");
	    
	    Connection con = null;
	    Statement stmt = null;
	    try {
	      con = getConnection();
	      stmt = con.createStatement();
	      try {
		          if(((CrossDBConnection)con).getDatabaseType() == 2 ) {
		              stmt.executeUpdate(alterSql_Sql);
		          } else  {
		        	  stmt.executeUpdate(alterSql_Ora);
		          }
		          stmt.executeUpdate(alterVoucherSql);
	        }
	        catch (SQLException err) {
	        	// A failed constraint drop or voucher update is only logged; the delete and insert
	        	// still run.
	        	Logger.info("$$$$$$$$$$$$$$$$$ 清除余额表主键出错！$%$$$$$$$$$$$$$$$");
	        }
	        stmt.executeUpdate(deleteSql);
	        stmt.executeUpdate(insertSql.toString());
	        
	    }catch (SQLException ex) {
	      ex.printStackTrace();
	      // Unlike the other two rebuilds, a failure of the delete or insert here is rethrown as a
	      // localized exception.
	      throw new Exception(NCLangResOnserver.getInstance().getStrByID("2002033381", "UPP2002033381-000051"));
	    } finally {
	        try {
	            if (stmt != null) {
	                stmt.close();
	            }
	        } catch (Exception e) { 
	          Logger.info(e);
	        }
	        try {
	            if (con != null) {
	                con.close();
	            }
	        } catch (Exception e) {
	          e.printStackTrace();
	        }
	      }
	    return new Boolean(true);
  }

  /**
   * 处理GlBalanceVO的assID的null值.
   * 如果isAdded为true,则将null值设为"null",如果isAdded为false,则将"null"设为null.
   *
   * @param vos   GlBalanceVO[]
   * @param isAdded   boolean
   * @return GlBalanceVO[]
   */
  private GlBalanceVO[] tackleAssNull(GlBalanceVO[] vos, boolean isAdded) {

    // Null or empty input returns null rather than an empty array; otherwise the same array is
    // changed in place and returned.
    if (vos == null || vos.length == 0)
      return null;
    else {
      for (int i = 0; i < vos.length; i++) {
        String assID = vos[i].getAssID();
        // isAdded true turns a null assID into the text "null"; false turns "null" back into null;
        // other values are left unchanged.
        if (assID == null) {
          if (isAdded) vos[i].setAssID("null");
        }
        else if (assID.equals("null")) {
          if (!isAdded) vos[i].setAssID(null);
        }
      }
      return vos;
    }
  }
  /**
   * This data source selects the PersistenceManager used for the batch insert.
   */
  private String getds() {
  	return InvocationInfoProxy.getInstance().getUserDataSource();
  }

  /**
   * Creates a one-column temp table holding the given keys and returns its name; each key must fit
   * varchar(20).
   */
  public String createDocPKsTempTable(String[] pks_doc,int indexAttrs) throws Exception
  {
  	String tableName = null;
    Connection con = null;
    PersistenceManager manager = null;
    JdbcSession session = null;
  	try {  	
  		con = getConnection();
  		manager = PersistenceManager.getInstance(getds());
	    session = manager.getJdbcSession();
	    // Derived from indexAttrs, so 3 gives "glTMP_valuetb3"; callers that need separate tables
	    // at the same time must pass different values.
	    tableName = "glTMP_valuetb"+ indexAttrs;
	    String strCreateTableSql = "pk  varchar(20)";
	    TempTable tmptab = new TempTable();
	    // createTempTable's result replaces the requested name, and that result is what is
	    // returned.
	    tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);
	    
	    StringBuffer insertSql = new StringBuffer();
	    insertSql.append("insert into "+ tableName) ;
	    insertSql.append(" ("+"pk"+")");
	    insertSql.append("values(?)");
	    SQLParameter param = null;  
	    // Timestamps and SQL translation are switched off so the plain insert runs as written.
	    session.setAddTimeStamp(false);
	    session.setSQLTranslator(false);	    
	    // A null pks_doc fails here and is rethrown with the localized prefix; an empty array
	    // leaves the table created but empty.
	    for (int i = 0; i < pks_doc.length; i++) {
	    	param = new SQLParameter();
	    	param.addParam(pks_doc[i]);	    	
	    	session.addBatch(insertSql.toString(), param); 	    			     	
	    }
	    session.executeBatch();	
  	}
    catch(Exception e){
	 	throw new Exception(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502", "UPP2002GL502-000211") + e.getMessage());
	 }
    finally{
        // The connection, session and manager are each released separately, so a failure closing
        // one does not stop the others.
        try {
          if ( con != null )
              con.close();
        }
        catch (Exception e) {
        }
        try {
          if(session != null)
          	  session.closeAll();
        }catch (Exception e) {
        }
        try {
          if(manager != null)
          	  manager.release();
        }catch (Exception e) {
        }
    }
    return tableName;
 }

	
}
