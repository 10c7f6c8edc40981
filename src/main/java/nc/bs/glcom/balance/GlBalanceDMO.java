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

public class GlBalanceDMO extends DataManageObject implements IWizard {
	// 向导

	VoWizard m_wizard = null;

	// value when param is null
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

	
}
