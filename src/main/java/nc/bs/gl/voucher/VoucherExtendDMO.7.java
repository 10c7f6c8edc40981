package nc.bs.gl.voucher;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.jdbc.framework.crossdb.CrossDBResultSet;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.gl.vouchertools.SQL_Translator;
import nc.vo.pub.BusinessException;
import nc.vo.pub.para.SysInitVO;
import u8c.bs.dao.SQLBuilder;

public class VoucherExtendDMO extends VoucherDMO {

	/**
	 * 逻辑删除指定主键的数据
	 *
	 * @param strPk_voucher
	 *            String
	 * @exception SQLException
	 */
	public void logic_deleteByVoucherPK(String strPk_voucher) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "logic_deleteByVoucherPK", new Object[] { strPk_voucher });
		String sql = "update gl_voucher set dr=dr+1 where pk_voucher = ? ";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, strPk_voucher);
			stmt.executeUpdate();
		} finally {
			try {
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
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "logic_deleteByVoucherPK", new Object[] { strPk_voucher });
	}

	/**
	 * 取得凭证查询的权限条件。
	 *
	 * @return [0]权限选项，[1]权限where条件，[2]权限临时表名
	 */
	private String[] getPermissionWhereSql() {
		String[] result = new String[3];
		String userCode = InvocationInfoProxy.getInstance().getUserCode();
		String corpCode = InvocationInfoProxy.getInstance().getCorpCode();
		SysInitVO initVO = null;
		//权限临时表名称
		String permissionTableName = null;
		try {
			initVO = SysinitAccessor.getInstance().getParaValue("1", corpCode, "GL110");
		} catch (nc.vo.pub.BusinessException ne) {
			ne.printStackTrace();
		}
		//拼入SQL前转义单引号
		if (userCode != null) {
			userCode = userCode.replace("'", "''");
		}
		if (corpCode != null) {
			corpCode = corpCode.replace("'", "''");
		}
		//取得系统初始化值
		String permissionWhereSql = "";
		if (initVO != null) {
			String checkStr = initVO.m_value.substring(0, 1);

			CrossDBConnection con = null;
			PreparedStatement stmt = null;
			try {
				con = (CrossDBConnection) getConnection();
				/*若选择C或者D，先判断当前操作员是不是属于任何部门了
				 * 如果不是则按选择B处理
				 */
				if("C".equals(checkStr) || "D".equals(checkStr)){
					stmt = con.prepareStatement(
						"select pk_deptdoc from bd_deptdoc " +
						"where ( pk_psndoc = " +
						"(select pk_psndoc from bd_psndoc " +
				" where pk_psnbasdoc = (select pk_psndoc from sm_UserAndClerk where userid = '"+userCode+"') and pk_corp = '"+corpCode+"') " +
				" or pk_psndoc2 = (select pk_psndoc from bd_psndoc " +
				"where pk_psnbasdoc = (select pk_psndoc from sm_UserAndClerk " +
				" where userid = '"+userCode+"') and pk_corp = '"+corpCode+"') " +
				"or pk_psndoc3 = (select pk_psndoc from bd_psndoc " +
				" where pk_psnbasdoc = (select pk_psndoc from sm_UserAndClerk where userid = '"+userCode+"') and pk_corp = '"+corpCode+"')) " +
				"and pk_corp = '"+corpCode+"'");
					// execute
					ResultSet rs = stmt.executeQuery();
					// build object from data.
					if(rs.next()){

					}else{
						checkStr = "B";
						result[0] = checkStr;
					}
					if (stmt != null)
						stmt.close();
				}

				/*
				 * 根据初始化值所选项组织语句
				 */
				if ("B".equals(checkStr)){//本人
					permissionWhereSql = " and pk_prepared = '" + userCode + "' ";
					result[0] = checkStr;
				} else if ("C".equals(checkStr)){
					//下属部门=下属员工制单的凭证。
					result[0] = checkStr;
					permissionWhereSql = " and pk_prepared in (" +
					"select userid from sm_UserAndClerk where pk_psndoc in " +
					"(select pk_psnbasdoc  from bd_psndoc where pk_deptdoc in " +
					"(  select pk_deptdoc from bd_deptdoc where ( " +
					"pk_psndoc = (select pk_psndoc " +
					" from bd_psndoc where pk_psnbasdoc = (select pk_psndoc from sm_UserAndClerk where userid = '"+userCode+"')) "+
					" or pk_psndoc2 = (select pk_psndoc from bd_psndoc where pk_psnbasdoc = (select pk_psndoc from sm_UserAndClerk " +
					" where userid = '"+userCode+"')) " +
					"or pk_psndoc3 = (select pk_psndoc from bd_psndoc where pk_psnbasdoc = (select pk_psndoc " +
					" from sm_UserAndClerk where userid = '"+userCode+"')))))) "
					;

				} else if ("D".equals(checkStr)){
					//下级所有部门=下级所有员工制单的凭证。
					result[0] = checkStr;
					//用权限创建临时表
						try {
							permissionTableName = createVoucherPermissionTempTable(corpCode,userCode);
						} catch (Exception e) {
							e.printStackTrace();
						}
					permissionWhereSql =" and pk_prepared in ("+
					" select userid from sm_UserAndClerk where pk_psndoc in "+
					"(select pk_psnbasdoc   from bd_psndoc where pk_deptdoc in "+
					"(select pk_deptdoc from "+permissionTableName+") ) ) ";


				};

			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				try {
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

		}
		//权限where条件

        result[1] = permissionWhereSql;
        result[2] = permissionTableName;
		return result;
	}

   public String getQuerySql(VoucherQueryConditionVO condVoucherVO){
 	  SQLBuilder sql = new SQLBuilder();
      //查询字段
 	  sql.append(" select distinct pk_voucher ");
 	  return null;
   }


	/**
	 * 按查询条件查询凭证，条件为空时返回null。
	 *
	 * @exception nc.vo.pub.BusinessException
	 */
	public VoucherVO[] queryByConditionVO(VoucherQueryConditionVO condVoucherVO) throws SQLException, BusinessException {
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "queryByConditionVO", new Object[] { condVoucherVO });

		String strSelectFields = getTableFields();
		if (condVoucherVO == null) {
			return null;
		}
		StringBuffer strSql = new StringBuffer(8192);
		String strConditionNames = "";
		String key = "";
		//用于临时表相关的
		String[] strCreateTableSql = null;
		//临时表创建索引数组
		String[] strCreateIndexSql = null;
		//插入临时表数据数组
		String[] strInsertTableSql = null;
		//删除临时表数组
		String[] strDropTableSql = null;

		//自定义查询条件对象
		QueryElementVO[] selfdefqueryvos = condVoucherVO.getSelfdefconditionvo();
		//标准查询条件对象
		QueryElementVO[] normalqueryvos = condVoucherVO.getNormalconditionvo();

        //权限条件选择字符串
        String permissionWhereSql = "";
        //权限信息
        String[] permissionArry = null;

        if(condVoucherVO.getIsperimission()){
        	//如果有权限信息则选择处理
        	permissionArry =getPermissionWhereSql();
        	permissionWhereSql = permissionArry[1];
        }

		if (selfdefqueryvos != null && selfdefqueryvos.length != 0) {

			//组织创建临时表、创建索引、插入数据和删除临时表的语句
			//create 语句
			Vector[] vecSQLs = createTempTable5jion(condVoucherVO, key);
			Vector vecCreateSql = vecSQLs[0];
			Vector vecIndexSql = vecSQLs[1];
			Vector vecInsertSql = vecSQLs[2];
			Vector vecDropSql = vecSQLs[3];
			if (vecCreateSql.size() > 0) {
				strCreateTableSql = new String[vecCreateSql.size()];
				vecCreateSql.copyInto(strCreateTableSql);
			}
			//index 语句
			if (vecIndexSql.size() > 0) {
				strCreateIndexSql = new String[vecIndexSql.size()];
				vecIndexSql.copyInto(strCreateIndexSql);
			}
			//insert 语句
			if (vecInsertSql.size() > 0) {
				strInsertTableSql = new String[vecInsertSql.size()];
				vecInsertSql.copyInto(strInsertTableSql);
			}
			//drop 临时表语句
			if (vecDropSql.size() > 0) {
				strDropTableSql = new String[vecDropSql.size()];
				vecDropSql.copyInto(strDropTableSql);
			}
			strSql.append("select ");
			strSql.append(strSelectFields);
			strSql.append(" from gl_voucher,tmp_gl_rsvoucherpk");
			strSql.append(key);
			strSql.append(" where gl_voucher.pk_voucher=tmp_gl_rsvoucherpk");
			strSql.append(key);
			strSql.append(".pk_voucher and voucherkind<>2  and voucherkind<>255 and dr=0 ");
			strSql.append(permissionWhereSql);
		} else {
			if (normalqueryvos == null || normalqueryvos.length == 0) {
				return null;
			}
			strConditionNames = SQL_Translator.getConditionSQL(normalqueryvos);

			strSql.append("select ");
			strSql.append(strSelectFields);
			strSql.append(" from gl_voucher ");
			strSql.append(" where ");
			strSql.append(strConditionNames);
			strSql.append(" and voucherkind<>2 and voucherkind<>255 and dr=0 ");
			strSql.append(permissionWhereSql);

			if (condVoucherVO.getSelectvoucherpkSQL() != null) {
				for (int i = 0; i < condVoucherVO.getSelectvoucherpkSQL().length; i++) {
					if (condVoucherVO.getSelectvoucherpkSQL()[i] != null) {
					strSql.append(" and gl_voucher.pk_voucher in ("+condVoucherVO.getSelectvoucherpkSQL()[i]+") ");
					}
				}
			}
		}
		int index = 0;
		VoucherVO[] vouchers = null;
		CrossDBConnection con = null;
		PreparedStatement stmt = null;
		final int MAX_RESULT = 30000;

		//凭证主键临时表
		String VoucherPkTempTable = null ;
		//自由项主键临时表
		String FreevalueidTempTable = null ;

		try {
			con = (CrossDBConnection) getConnection();

			//建临时表
			if (strCreateTableSql != null) {
				try {
					VoucherPkTempTable = createVoucherPkTempTable();
					FreevalueidTempTable = createFreevalueidTempTable();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (strCreateIndexSql != null) {
				for (int i = 0; i < strCreateIndexSql.length; i++) {
				}
			}
			//插入记录
			if (strInsertTableSql != null) {
				for (int i = 0; i < strInsertTableSql.length; i++) {
					if(con.getDatabaseType() == 2){
		            	strInsertTableSql[i] =strInsertTableSql[i].replaceAll("tmp_gl_freevalueid", "#tmp_gl_freevalueid");
		            	strInsertTableSql[i] =strInsertTableSql[i].replaceAll("tmp_gl_rsvoucherpk", "#tmp_gl_rsvoucherpk");
		            }else if(con.getDatabaseType() == 0){
		            	strInsertTableSql[i] =strInsertTableSql[i].replaceAll("tmp_gl_freevalueid", FreevalueidTempTable);
		            	strInsertTableSql[i] =strInsertTableSql[i].replaceAll("tmp_gl_rsvoucherpk", VoucherPkTempTable);
		            }
					stmt = con.prepareStatement(strInsertTableSql[i]);
                    stmt.executeUpdate();
				}
			}

			if(con.getDatabaseType() == 2){
            	strSql = new StringBuffer(strSql.toString().replaceAll("tmp_gl_freevalueid", "#tmp_gl_freevalueid"));
            	strSql = new StringBuffer(strSql.toString().replaceAll("tmp_gl_rsvoucherpk", "#tmp_gl_rsvoucherpk"));
            }else if(con.getDatabaseType() == 0){
            	strSql =  new StringBuffer(strSql.toString().replaceAll("tmp_gl_freevalueid", FreevalueidTempTable));
            	strSql =  new StringBuffer(strSql.toString().replaceAll("tmp_gl_rsvoucherpk", VoucherPkTempTable));
            }

			//执行查询语句
			stmt = con.prepareStatement(strSql.toString());
			// execute
			ResultSet rs = stmt.executeQuery();
			CrossDBResultSet crosdbRs = (CrossDBResultSet) rs;

			crosdbRs.setMaxRows(MAX_RESULT);

			// build object from data.
			vouchers = getVouchersFromResultSet(rs);
			//关闭
			stmt.close();
			if (strDropTableSql != null) {
				for (int i = 0; i < strDropTableSql.length; i++) {
				}
			}
			if(permissionArry != null){
				  String checkStr = permissionArry[0];
				  if ("D".equals(checkStr)){
					  //删除权限临时表
					  String dropTableSql =  " drop table "+permissionArry[2]+" ";
					  stmt = con.prepareStatement(dropTableSql);
					  stmt.executeUpdate();
					  stmt.close();
				  }
			}
		} catch (SQLException e) {
			if (strDropTableSql != null) {
				for (int i = 0; i < strDropTableSql.length; i++) {
					stmt = con.prepareStatement(strDropTableSql[i]);
					stmt.close();
				}
			}
			throw e;
		} finally {
			try {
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

		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "queryByConditionVO", new Object[] { condVoucherVO });
		return vouchers;
	}

	/**
	 * 功能：在数据库中创建凭证主键临时表
	 *
	 * @return 临时表名
	 * @throws Exception
	 */
	private String createVoucherPkTempTable() throws Exception {
		//临时表名
		String tableName = null;
		Connection con = null;
		PreparedStatement pstmt = null;

		try {

			con = getConnection();
			tableName = "tmp_gl_rsvoucherpk";
			//表字段
			String createTableSql = "pk_voucher        char(20)";
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
		} catch (Exception e) {
			Logger.debug("建临时表出现错误：" + e.getMessage());
			throw e;
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tableName;
	}

	/**
	 * 功能：在数据库中创建权限部门临时表，并插入当前操作员的部门及其下级部门
	 *
	 * @return 临时表名
	 * @throws Exception
	 */
	private String createVoucherPermissionTempTable(String corpCode,String userCode) throws Exception {
		//临时表名
		String tableName = null;
		Connection con = null;
		String insertTableSql = null;
		PreparedStatement pstmt = null;

		try {

			con = getConnection();
			tableName = "tmp_gl_rsvoucherPermission";
			//表字段
			String createTableSql = " pk_deptdoc   varchar(20) ";
			TempTable tmptab = new TempTable();
			//建表
			tableName = tmptab.createTempTable(con, tableName, createTableSql, null);

			if("Oracle".equals(con.getMetaData().getDatabaseProductName())){
				//插入记录
				insertTableSql = " insert into "+tableName+" (pk_deptdoc)  select distinct pk_deptdoc from" +
				" bd_deptdoc  start with pk_deptdoc in (select pk_deptdoc from bd_psndoc where pk_corp = '"+corpCode+"' and pk_psnbasdoc = "+
				"  (select pk_psndoc from sm_UserAndClerk where userid = '" +userCode+"')  "+
				" union ALL select pk_deptdoc from bd_deptdoc where pk_psndoc in "+
				"(select pk_psndoc from bd_psndoc where pk_psnbasdoc =  " +
				" (select pk_psndoc from sm_UserAndClerk  where userid = '" +userCode+"')) " +
				" union ALL select pk_deptdoc from bd_deptdoc where pk_psndoc2 in  (select pk_psndoc from bd_psndoc where pk_psnbasdoc = "+
				" (select pk_psndoc from sm_UserAndClerk  where userid = '" +userCode+"')) " +
				" union ALL select pk_deptdoc from bd_deptdoc where pk_psndoc3 in (select pk_psndoc from bd_psndoc where pk_psnbasdoc = "+
				" (select pk_psndoc from sm_UserAndClerk  where userid = '" +userCode+"'))  ) "+
				"connect by prior pk_deptdoc = pk_fathedept ";
			}else if("Microsoft SQL Server".equals(con.getMetaData().getDatabaseProductName())){
				insertTableSql = " insert into "+tableName+" (pk_deptdoc) "+
				"select a.pk_deptdoc from bd_deptdoc a join ( select * from bd_deptdoc where pk_deptdoc in "+
				"(select pk_deptdoc from bd_psndoc  where pk_corp = '"+corpCode+"' and pk_psnbasdoc = "+
				"(select pk_psndoc from sm_UserAndClerk where userid = '" +userCode+"') union ALL "+
				"select pk_deptdoc from bd_deptdoc where pk_psndoc in  (select pk_psndoc from bd_psndoc where pk_psnbasdoc = "+
				"(select pk_psndoc from sm_UserAndClerk  where userid = '" +userCode+"')) " +
				" union ALL select pk_deptdoc from bd_deptdoc where pk_psndoc2 in (select pk_psndoc from bd_psndoc where pk_psnbasdoc =  "+
				" (select pk_psndoc from sm_UserAndClerk  where userid = '" +userCode+"')) " +
				" union ALL select pk_deptdoc from bd_deptdoc where pk_psndoc3 in (select pk_psndoc from bd_psndoc where pk_psnbasdoc =  "+
				" (select pk_psndoc from sm_UserAndClerk  where userid = '" +userCode+"'))  )) b on a.pk_fathedept = b.pk_deptdoc union all "+
				"select pk_deptdoc from bd_deptdoc where pk_deptdoc in (select pk_deptdoc from bd_psndoc  where pk_corp = '"+corpCode+"' and pk_psnbasdoc = "+
				"(select pk_psndoc from sm_UserAndClerk where userid = '" +userCode+"') union ALL "+
				"select pk_deptdoc from bd_deptdoc where pk_psndoc in  (select pk_psndoc from bd_psndoc where pk_psnbasdoc = "+
				"(select pk_psndoc from sm_UserAndClerk  where userid = '" +userCode+"')) " +
				" union ALL select pk_deptdoc from bd_deptdoc where pk_psndoc2 in (select pk_psndoc from bd_psndoc where pk_psnbasdoc =  "+
				" (select pk_psndoc from sm_UserAndClerk  where userid = '" +userCode+"')) " +
				" union ALL select pk_deptdoc from bd_deptdoc where pk_psndoc3 in (select pk_psndoc from bd_psndoc where pk_psnbasdoc =  "+
				" (select pk_psndoc from sm_UserAndClerk  where userid = '" +userCode+"'))) ";
			}
			pstmt = con.prepareStatement(insertTableSql);
			pstmt.executeUpdate();
			pstmt.close();
		} catch (Exception e) {
			Logger.debug("建临时表出现错误：" + e.getMessage());
			throw e;
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tableName;
	}

	/**
	 * 功能：在数据库中创建自由项主键临时表
	 *
	 * @return 临时表名
	 * @throws Exception
	 */
	private String createFreevalueidTempTable() throws Exception {
		//临时表名
		String tableName = null;
		Connection con = null;
		PreparedStatement pstmt = null;

		try {

			con = getConnection();
			tableName = "tmp_gl_freevalueid";
			//表字段
			String createTableSql = "freevalueid        char(20)";
			TempTable tmptab = new TempTable();
			tableName = tmptab.createTempTable(con, tableName, createTableSql, null);
		} catch (Exception e) {
			Logger.debug("建临时表出现错误：" + e.getMessage());
			throw e;
		} finally {
			try {
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tableName;
	}

}
