/*
 * Keeps the summary table GL_FIXTMPFREEVALUE in step with gl_freevalue. The table holds one row
 * per assid, with checkcount and twenty defN/codeN column pairs. The check types configured as
 * common (gl_optimization rows with code 'assdetail') are each mapped to a slot name
 * "checkvalueN", which selects the pair defN/codeN. Almost every method first reloads that mapping
 * through getCommAssMap and does nothing when it is empty; rebuildAssdetil is the exception,
 * because it clears and reseeds the table before it checks. Rows are seeded with the placeholder
 * 'NN/A', which marks a check type the combination lacks, while 'N/A' stands for a present type
 * whose value or code is null. getAssField reads the cached mapping held by AssFreevalueBO, and
 * insertCommAssMap refreshes that cache.
 */
package nc.bs.gl.accbook;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.naming.NamingException;

import nc.bs.glcom.balance.PubDAO;
import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.DataManageObject;
import nc.jdbc.framework.ConnectionFactory;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.bd.access.BddataVO;
import nc.vo.gl.pubvoucher.FreevalueVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssKey;
import nc.vo.glcom.optimization.GlOptMappingMeta;
import nc.vo.glcom.optimization.OptimizationVO;
import nc.vo.pub.BusinessException;

/**
 * 类型描述：辅助核算汇总表取数规则
 */
public class AssFreevalueDMO extends DataManageObject
{
	public AssFreevalueDMO() throws NamingException {super();}

  /**
   * 函数功能：查询常用辅助核算以及对应字段
   */
	public Hashtable getCommAssMap() throws BusinessException {
		// Reads the mapping from the database on every call and builds a fresh table keyed by
		// check type, with the slot name "checkvalueN" as the value. When no 'assdetail' rows
		// exist, the returned map is empty rather than null.
		Hashtable map = new Hashtable();
		try {
			List paraList = (List)new PubDAO().queryVOsBySql(OptimizationVO.class, new GlOptMappingMeta(), "select pk_optimization,code,name,para1,para2 from gl_optimization where code='assdetail'");
			OptimizationVO[] rsts = (OptimizationVO[])(OptimizationVO[])paraList.toArray(new OptimizationVO[0]);
			if (rsts == null || rsts.length == 0)
				return map;
			
			for (int i = 0; i < rsts.length; i++) {
				// Duplicate keys keep the last value that is read.
				map.put(rsts[i].getValue(201),rsts[i].getValue(202));
			}
			return map;
		} catch (Exception e) {
			// Any failure, including a query error, is logged and wrapped, so callers never
			// receive a partial map.
			Logger.error("取常用辅助核算发生异常，辅助账查询不能使用优化模式！",e);
			throw new BusinessException(e);
		}
	}

	
  /***********************************************************************
   * 函数功能：刷新凭证辅助核算汇总表
   **********************************************************************/
	public boolean rebuildAssdetil() throws BusinessException {
		// Rebuilds the whole table in three phases: it wipes the table, seeds one placeholder row
		// per distinct (freevalueid, checkcount), then for each common type copies the value and
		// code into its slot. Last, it drops the rows that carry none of the common types. It
		// returns true on success; every failure is rethrown as a BusinessException.
		Connection con = null;
		Statement stmt = null;
		try {
			con = getConnection();
			stmt = con.createStatement();
			// The delete must run before the insert, or the reseed would duplicate the assid rows
			// left from a previous build.
			String clearAll = "delete from gl_fixtmpfreevalue";
			String tmpInsertSql =
			" insert  into GL_FIXTMPFREEVALUE "
				+ " ( ASSID , checkcount, DEF1 , code1, DEF2  , code2, DEF3  , code3, DEF4  "
				+ " , code4, DEF5  , code5, DEF6  , code6, DEF7  , code7, DEF8  , code8, DEF9  "
				+ " , code9, DEF10, code10, DEF11, code11, DEF12, code12, DEF13, code13, DEF14 "
				+ " , code14, DEF15, code15, DEF16, code16, DEF17, code17, DEF18, code18, DEF19 "
				+ " , code19, DEF20, code20) "
				+ " select distinct freevalueid as assid, checkcount, "
				+ "'NN/A' as DEF1, 'NN/A' as code1, 'NN/A' as DEF2, "
				+ "'NN/A' as code2, 'NN/A' as DEF3, 'NN/A' as code3, "
				+ "'NN/A' as DEF4, 'NN/A' as code4, 'NN/A' as DEF5, "
				+ "'NN/A' as code5, 'NN/A' as DEF6, 'NN/A' as code6, "
				+ "'NN/A' as DEF7, 'NN/A' as code7, 'NN/A' as DEF8, "
				+ "'NN/A' as code8, 'NN/A' as DEF9, 'NN/A' as code9, "
				+ "'NN/A' as DEF10, 'NN/A' as code10, 'NN/A' as DEF11, "
				+ "'NN/A' as code11, 'NN/A' as DEF12, 'NN/A' as code12, "
				+ "'NN/A' as DEF13, 'NN/A' as code13, 'NN/A' as DEF14, "
				+ "'NN/A' as code14, 'NN/A' as DEF15, 'NN/A' as code15, "
				+ "'NN/A' as DEF16, 'NN/A' as code16, 'NN/A' as DEF17, "
				+ "'NN/A' as code17, 'NN/A' as DEF18, 'NN/A' as code18, "
				+ "'NN/A' as DEF19, 'NN/A' as code19, 'NN/A' as DEF20, "
				+ "'NN/A' as code20 from gl_freevalue";
			stmt.execute(clearAll);
			stmt.execute(tmpInsertSql);
			Hashtable commAssMap = getCommAssMap();
			// With no common types the table keeps one all-'NN/A' row per assid, because the prune
			// step below is never reached.
			if (commAssMap.size() <= 0) {
				return true;
			}
			Iterator iterator = commAssMap.keySet().iterator();
			// Collects the def column of every slot that gets filled; the prune statement is built
			// from this list.
			ArrayList<String> list = new ArrayList<String>();
			while (iterator.hasNext()) {
				String key = (String)iterator.next();
				String colName = (String)commAssMap.get(key);

				String tmpTbColnamedef = null;
				String tmpTbColnamecode = null;
				// A slot name outside checkvalue1..checkvalue20 aborts the rebuild with the bad
				// name as the message, leaving the table part-filled.
				if (colName.equals("checkvalue1")) {
					tmpTbColnamedef = "def1";
					tmpTbColnamecode = "code1";
				} else if (colName.equals("checkvalue2")) {
					tmpTbColnamedef = "def2";
					tmpTbColnamecode = "code2";
				} else if (colName.equals("checkvalue3")) {
					tmpTbColnamedef = "def3";
					tmpTbColnamecode = "code3";
				} else if (colName.equals("checkvalue4")) {
					tmpTbColnamedef = "def4";
					tmpTbColnamecode = "code4";
				} else if (colName.equals("checkvalue5")) {
					tmpTbColnamedef = "def5";
					tmpTbColnamecode = "code5";
				} else if (colName.equals("checkvalue6")) {
					tmpTbColnamedef = "def6";
					tmpTbColnamecode = "code6";
				} else if (colName.equals("checkvalue7")) {
					tmpTbColnamedef = "def7";
					tmpTbColnamecode = "code7";
				} else if (colName.equals("checkvalue8")) {
					tmpTbColnamedef = "def8";
					tmpTbColnamecode = "code8";
				} else if (colName.equals("checkvalue9")) {
					tmpTbColnamedef = "def9";
					tmpTbColnamecode = "code9";
				} else if (colName.equals("checkvalue10")) {
					tmpTbColnamedef = "def10";
					tmpTbColnamecode = "code10";
				} else if (colName.equals("checkvalue11")) {
					tmpTbColnamedef = "def11";
					tmpTbColnamecode = "code11";
				} else if (colName.equals("checkvalue12")) {
					tmpTbColnamedef = "def12";
					tmpTbColnamecode = "code12";
				} else if (colName.equals("checkvalue13")) {
					tmpTbColnamedef = "def13";
					tmpTbColnamecode = "code13";
				} else if (colName.equals("checkvalue14")) {
					tmpTbColnamedef = "def14";
					tmpTbColnamecode = "code14";
				} else if (colName.equals("checkvalue15")) {
					tmpTbColnamedef = "def15";
					tmpTbColnamecode = "code15";
				} else if (colName.equals("checkvalue16")) {
					tmpTbColnamedef = "def16";
					tmpTbColnamecode = "code16";
				} else if (colName.equals("checkvalue17")) {
					tmpTbColnamedef = "def17";
					tmpTbColnamecode = "code17";
				} else if (colName.equals("checkvalue18")) {
					tmpTbColnamedef = "def18";
					tmpTbColnamecode = "code18";
				} else if (colName.equals("checkvalue19")) {
					tmpTbColnamedef = "def19";
					tmpTbColnamecode = "code19";
				} else if (colName.equals("checkvalue20")) {
					tmpTbColnamedef = "def20";
					tmpTbColnamecode = "code20";
				} else {
					throw new BusinessException("colName = " + colName);
				}
				list.add(tmpTbColnamedef);
				// The row-value SET reads the matching gl_freevalue row for this check type. The
				// EXISTS guard keeps rows lacking the type at 'NN/A'; without it, a subquery
				// finding no row would write NULL into both columns.
				String updateSqlOrcl = " UPDATE GL_FIXTMPFREEVALUE "
						+ " SET (" + tmpTbColnamedef + ","
						+ tmpTbColnamecode
						+ ") = (SELECT nvl(b.checkvalue, 'N/A') checkvalue, nvl(b.valuecode, 'N/A') valuecode "
						+ " FROM gl_freevalue b WHERE assid = b.freevalueid AND b.checktype = '"
						+ key + "') where exists(select 1 from gl_freevalue b " +
						"  WHERE assid = b.freevalueid AND b.checktype = '"+key+"')";

				// The UPDATE ... FROM join only touches rows that have a gl_freevalue entry of
				// this type, so the other rows keep 'NN/A' here as well.
				String updateSqlServ = " UPDATE GL_FIXTMPFREEVALUE set "
						+ tmpTbColnamedef
						+ " = isnull(b.checkvalue, 'N/A'), "
						+ tmpTbColnamecode
						+ " = isnull(b.valuecode, 'N/A')  "
						+ " from GL_FIXTMPFREEVALUE, gl_freevalue b WHERE assid = b.freevalueid AND b.checktype = '"
						+ key + "' and exists(select 1 from gl_freevalue b " +
						" WHERE assid = b.freevalueid AND b.checktype = '"+key+"')";

				// When the connection reports database type 1, the nvl/row-value form runs; every
				// other type gets the isnull/UPDATE ... FROM form.
				int dbType = 1;
				int deftype = ((CrossDBConnection)con).getDatabaseType();
				if (dbType == deftype) {
					stmt.execute(updateSqlOrcl);
				}
				else {
					stmt.execute(updateSqlServ);
				}
			}
			// 删除所有常用辅助核算列都仍为占位值的记录
			String deleteSql = "delete from GL_FIXTMPFREEVALUE where ";
			// For slots def1 and def3 this builds "delete from GL_FIXTMPFREEVALUE where
			// def1='NN/A' and def3='NN/A'", which removes combinations using none of the common
			// types. The list is non-empty here, because every key either added a column or threw.
			for (int i = 0; i < list.size()-1; i++) {
				deleteSql += list.get(i) + "=\'NN/A\' and ";
			}
			deleteSql += list.get(list.size()-1) + "=\'NN/A\'";
			stmt.execute(deleteSql);
			int dbType = 1;
			int deftype = ((CrossDBConnection)con).getDatabaseType();
			// Statistics are gathered only for database type 1.
			if (dbType == deftype) {
				stmt.execute("ANALYZE TABLE  gl_fixtmpfreevalue   COMPUTE STATISTICS ");
			}
			return true;
		} catch (Exception e) {
			Logger.error(e.getMessage(), e);
			throw new BusinessException(e); 
		} finally {
			// Close failures are printed and swallowed, so they never hide the result or the
			// exception of the try block.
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

	}

	/**
	 * Adds the summary row for one new assid. It inserts an all-placeholder row, then fills the
	 * slots of the common types among freevalues with one parameterized UPDATE. If no common types
	 * are configured, nothing is inserted.
	 */
	public void insertFixTmpFreevalue(String freevalueid, FreevalueVO[] freevalues)
			throws BusinessException {
		PubDAO dao = new PubDAO();

		Hashtable commAssMap = getCommAssMap();
		if (commAssMap.size() == 0) {
			return;
		}
		// checkcount is the length of the whole array, including entries whose type has no slot,
		// so it matches the number of check items in the combination. freevalueid is concatenated
		// into the SQL text.
		String tmpInsertSql =
				" insert  into GL_FIXTMPFREEVALUE "
						+ " ( ASSID , checkcount, DEF1 , code1, DEF2  , code2,  DEF3  , code3, DEF4  "
						+ " , code4, DEF5  , code5, DEF6  , code6, DEF7  , code7, DEF8  , code8, DEF9  "
						+ " , code9, DEF10, code10, DEF11, code11, DEF12, code12, DEF13, code13, DEF14 "
						+ " , code14, DEF15, code15, DEF16, code16, DEF17, code17, DEF18, code18, DEF19 "
						+ " , code19, DEF20, code20) values ('"
						+ freevalueid
						+ "', "
						+ freevalues.length
						+ " ,'NN/A' , 'NN/A' , 'NN/A' ,'NN/A' "
						+ ",'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' "
						+ ", 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' "
						+ ", 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' "
						+ ", 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' , 'NN/A' )";
		dao.insertBySql(tmpInsertSql);

		String setfield = new String();
		List<String> setValues = new ArrayList<String>();
		for( FreevalueVO freevalue:freevalues ){
			String colName = (String)commAssMap.get(freevalue.getChecktype());
			// Entries whose check type is not common are skipped; their values are not stored.
			if (colName==null||colName.length()<=0) {
				continue;
			}
			String tmpTbColnamedef=null;
			String tmpTbColnamecode=null;
			if (colName.equals("checkvalue1")) {
				tmpTbColnamedef = "def1";
				tmpTbColnamecode = "code1";
			}
			else if (colName.equals("checkvalue2")) {
				tmpTbColnamedef = "def2";
				tmpTbColnamecode = "code2";
			}
			else if (colName.equals("checkvalue3")) {
				tmpTbColnamedef = "def3";
				tmpTbColnamecode = "code3";
			}
			else if (colName.equals("checkvalue4")) {
				tmpTbColnamedef = "def4";
				tmpTbColnamecode = "code4";
			}
			else if (colName.equals("checkvalue5")) {
				tmpTbColnamedef = "def5";
				tmpTbColnamecode = "code5";
			}
			else if (colName.equals("checkvalue6")) {
				tmpTbColnamedef = "def6";
				tmpTbColnamecode = "code6";
			}
			else if (colName.equals("checkvalue7")) {
				tmpTbColnamedef = "def7";
				tmpTbColnamecode = "code7";
			}
			else if (colName.equals("checkvalue8")) {
				tmpTbColnamedef = "def8";
				tmpTbColnamecode = "code8";
			}
			else if (colName.equals("checkvalue9")) {
				tmpTbColnamedef = "def9";
				tmpTbColnamecode ="code9";
			}
			else if (colName.equals("checkvalue10")) {
				tmpTbColnamedef = "def10";
				tmpTbColnamecode ="code10";
			}
			else if (colName.equals("checkvalue11")) {
				tmpTbColnamedef = "def11";
				tmpTbColnamecode ="code11";
			}
			else if (colName.equals("checkvalue12")) {
				tmpTbColnamedef = "def12";
				tmpTbColnamecode = "code12";
			}
			else if (colName.equals("checkvalue13")) {
				tmpTbColnamedef = "def13";
				tmpTbColnamecode = "code13";
			}
			else if (colName.equals("checkvalue14")) {
				tmpTbColnamedef = "def14";
				tmpTbColnamecode ="code14";
			}
			else if (colName.equals("checkvalue15")) {
				tmpTbColnamedef = "def15";
				tmpTbColnamecode = "code15";
			}
			else if (colName.equals("checkvalue16")) {
				tmpTbColnamedef = "def16";
				tmpTbColnamecode = "code16";
			}
			else if (colName.equals("checkvalue17")) {
				tmpTbColnamedef = "def17";
				tmpTbColnamecode = "code17";
			}
			else if (colName.equals("checkvalue18")) {
				tmpTbColnamedef = "def18";
				tmpTbColnamecode = "code18";
			}
			else if (colName.equals("checkvalue19")) {
				tmpTbColnamedef = "def19";
				tmpTbColnamecode ="code19";
			}
			else if (colName.equals("checkvalue20")) {
				tmpTbColnamedef = "def20";
				tmpTbColnamecode = "code20";
			}
			// Each slot contributes "defN=?, codeN=?" and two values in the same order. A null
			// check value or code is stored as 'N/A', which keeps it distinct from the 'NN/A'
			// placeholder.
			setfield+=tmpTbColnamedef+"=?, ";
			if (freevalue.getCheckvalue()==null) {
				setValues.add("N/A");
			}
			else {
				setValues.add(freevalue.getCheckvalue());
			}

			setfield +=tmpTbColnamecode+"=?, ";
			if (freevalue.getValuecode()==null) {
				setValues.add("N/A");
			}
			else {
				setValues.add(freevalue.getValuecode());
			}
		}

		if (setfield.length()>0) {
			// Cuts from the last comma, removing the trailing ", ". For example, one entry in slot
			// 2 gives "def2=?, code2=?" with values [value, code], and assid is bound last.
			setfield = setfield.substring(0,setfield.lastIndexOf(","));
			String updateSql = " UPDATE GL_FIXTMPFREEVALUE SET "
					+ setfield + " WHERE assid = ?";
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(updateSql);
				// Parameters are bound in the order the pairs were appended, so setValues and
				// setfield must stay in step.
				int idx = 1;
				for (String value : setValues) {
					stmt.setString(idx++, value);
				}
				stmt.setString(idx, freevalueid);
				stmt.executeUpdate();
			} catch (SQLException e) {
				Logger.error(e.getMessage(), e);
				throw new BusinessException(e);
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
		}
	}

	/**
	 * Refreshes stored codes after master data edits. It loads the pk/code pairs of data into a
	 * temporary table, then rewrites codeN on every summary row whose defN equals a loaded pk and
	 * whose code differs. Only the slot of pk_checktype is touched.
	 */
	public void refreshCodeName(String pk_checktype,BddataVO[] data)
	throws SQLException, BusinessException {

		Connection con=null;
		Statement stmt = null;
		String tableName=null;
		Hashtable commAssMap=getCommAssMap();
		if (commAssMap.size() == 0)
		return;
		try {
		// The temporary table is created and filled even when pk_checktype turns out not to be a
		// common type.
		tableName=createTempTable(data);

		String setfield=new String();
		String wherefield=new String();
		String colName = (String)commAssMap.get(pk_checktype);
		String tmpTbColnamedef=null;
		String tmpTbColnamecode=null;
		if (colName!=null && colName.length()>0){

		if (colName.equals("checkvalue1")) {
		tmpTbColnamedef = "def1";
		tmpTbColnamecode = "code1";
		}
		else if (colName.equals("checkvalue2")) {
		tmpTbColnamedef = "def2";
		tmpTbColnamecode = "code2";
		}
		else if (colName.equals("checkvalue3")) {
		tmpTbColnamedef = "def3";
		tmpTbColnamecode = "code3";
		}
		else if (colName.equals("checkvalue4")) {
		tmpTbColnamedef = "def4";
		tmpTbColnamecode = "code4";
		}
		else if (colName.equals("checkvalue5")) {
		tmpTbColnamedef = "def5";
		tmpTbColnamecode = "code5";
		}
		else if (colName.equals("checkvalue6")) {
		tmpTbColnamedef = "def6";
		tmpTbColnamecode = "code6";
		}
		else if (colName.equals("checkvalue7")) {
		tmpTbColnamedef = "def7";
		tmpTbColnamecode = "code7";
		}
		else if (colName.equals("checkvalue8")) {
		tmpTbColnamedef = "def8";
		tmpTbColnamecode = "code8";
		}
		else if (colName.equals("checkvalue9")) {
		tmpTbColnamedef = "def9";
		tmpTbColnamecode ="code9";
		}
		else if (colName.equals("checkvalue10")) {
		tmpTbColnamedef = "def10";
		tmpTbColnamecode ="code10";
		}
		else if (colName.equals("checkvalue11")) {
		tmpTbColnamedef = "def11";
		tmpTbColnamecode ="code11";
		}
		else if (colName.equals("checkvalue12")) {
		tmpTbColnamedef = "def12";
		tmpTbColnamecode = "code12";
		}
		else if (colName.equals("checkvalue13")) {
		tmpTbColnamedef = "def13";
		tmpTbColnamecode = "code13";
		}
		else if (colName.equals("checkvalue14")) {
		tmpTbColnamedef = "def14";
		tmpTbColnamecode ="code14";
		}
		else if (colName.equals("checkvalue15")) {
		tmpTbColnamedef = "def15";
		tmpTbColnamecode = "code15";
		}
		else if (colName.equals("checkvalue16")) {
		tmpTbColnamedef = "def16";
		tmpTbColnamecode = "code16";
		}
		else if (colName.equals("checkvalue17")) {
		tmpTbColnamedef = "def17";
		tmpTbColnamecode = "code17";
		}
		else if (colName.equals("checkvalue18")) {
		tmpTbColnamedef = "def18";
		tmpTbColnamecode = "code18";
		}
		else if (colName.equals("checkvalue19")) {
		tmpTbColnamedef = "def19";
		tmpTbColnamecode ="code19";
		}
		else if (colName.equals("checkvalue20")) {
		tmpTbColnamedef = "def20";
		tmpTbColnamecode = "code20";
		}
		// An unrecognized slot name leaves tmpTbColnamedef null, so no update is issued.
		if (tmpTbColnamedef!=null){
		wherefield+=tmpTbColnamedef+"= "+tableName+".pk_checkvalue ";
		setfield +=tmpTbColnamecode+"= "+tableName+".valuecode";
		}
		}

		if (tmpTbColnamedef!=null){
		// With slot 1 this reads "update GL_FIXTMPFREEVALUE set code1= T.valuecode from
		// GL_FIXTMPFREEVALUE,T where def1= T.pk_checkvalue and (GL_FIXTMPFREEVALUE.code1 <>
		// T.valuecode)", where T is the temporary table name.
		String sql="update GL_FIXTMPFREEVALUE set "+setfield+" from GL_FIXTMPFREEVALUE,"+
		tableName+" where  "+wherefield+" and ( GL_FIXTMPFREEVALUE."+tmpTbColnamecode+" <> "+tableName+".valuecode)";
		con= ConnectionFactory.getConnection();stmt = con.createStatement();
		stmt.execute(sql);

		}

		}
		catch(Exception err) {
		err.printStackTrace();
		// Every failure, including a BusinessException, reaches the caller as an SQLException that
		// carries only the message.
		throw new java.sql.SQLException(err.getMessage());
		}
		finally {
		try {
		if (stmt != null)
		stmt.close();
		}
		catch(Exception e) {
		e.printStackTrace();
		}
		try {
		if (con != null)
		con.close();
		}
		catch(Exception e) {
		e.printStackTrace();
		}
		}

		}//编辑核算时，按临时表中的编码刷新汇总表中主键相同但编码不同的记录

		/**
		 * Creates a temporary table with pk_checkvalue, valuecode and ts columns, inserts each
		 * element of data as one (pk, code) row, and returns the table's name. ts is never filled.
		 */
		private String createTempTable(BddataVO[] data) throws Exception {
		String tableName="glTMP_asscodenameORA";
		String strCreateTableSql=" pk_checkvalue char(20),valuecode varchar(100),ts varchar(20) ";
		Connection con = null;
		Statement stmt = null;
		PreparedStatement ps=null;
		try {
		con=ConnectionFactory.getConnection();

		((CrossDBConnection)con).enableSQLTranslator(false);
		TempTable tmptab = new TempTable();
		// The name returned by TempTable is the one used afterwards, since it may differ from the
		// requested name.
		tableName = tmptab.createTempTable(con, tableName, strCreateTableSql, null);
		//		创建临时表
		stmt= con.createStatement();
		String sql=new String("");
		sql+="insert into "+tableName+" (pk_checkvalue,valuecode) values(?,?)";
		ps= con.prepareStatement(sql);
		// Rows are inserted one executeUpdate at a time; an empty array yields an empty table.
		for(int i=0;i<data.length;i++)
		{
		ps.setString(1 ,data[i].getPk());
		ps.setString(2,data[i].getCode());
		ps.executeUpdate();
		}
		((CrossDBConnection)con).enableSQLTranslator(true);
		}
		catch (Exception e) {
		Logger.error("FreevalueDMO建辅助核算临时表出现错误：" + e.getMessage(), e);
		throw e;
		}
		finally {
		try {
		if (stmt != null) {
		stmt.close();
		ps.close();
		} }
		catch(Exception e) {
		e.printStackTrace();
		}
		try {
		if (con != null)
		con.close();
		}
		catch(Exception e) {
		e.printStackTrace();
		}
		}

		return tableName;
		}

	/**
	 * Removes summary rows whose assid no longer exists in gl_freevalue; nothing happens when no
	 * common types are configured.
	 */
	public void deleteFromFreevalue() throws BusinessException {
		PubDAO dao = new PubDAO();

		Hashtable commAssMap = getCommAssMap();
		if (commAssMap.size() == 0) {
			return;
		}
		String tmpDeleteSql = "delete from GL_FIXTMPFREEVALUE where not exists(select freevalueid from gl_freevalue where gl_freevalue.freevalueid=GL_FIXTMPFREEVALUE.assid) ";
		dao.deleteBySql(tmpDeleteSql);
	}

	/**
	 * Finds the assid whose row has exactly assVos.length check items and whose slot columns equal
	 * the given check values. It returns the trimmed first match, or an empty string when no row
	 * matches.
	 */
	public String getIDByVOs(AssVO[] assVos) throws BusinessException{
		String intID = "";
		String strSql = "select assid from gl_fixtmpfreevalue where checkcount =" + assVos.length;
		StringBuffer strWhere = new StringBuffer();
		for (int i = 0; i < assVos.length; i++) {
			 // The column for each check type comes from GlAssKey.getTblDef applied to its cached
			 // slot name. Every check type in assVos must be present in the AssFreevalueBO cache.
			 strWhere.append(" and "
			 		+ GlAssKey.getTblDef(getAssField(assVos[i].
			 		getPk_Checktype()), 0) + " = ?");			 
		 }	
		 
		 strSql += strWhere.toString();
		
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			((CrossDBConnection)con).enableSQLTranslator(false);
			stmt = con.prepareStatement(strSql);
			// Values are bound in array order, matching the order of the appended conditions.
			for (int i = 0; i < assVos.length; i++) {
				stmt.setString(i + 1, assVos[i].getPk_Checkvalue());
			}
			ResultSet rs = stmt.executeQuery();
			if (rs.next()){
				intID = rs.getString(1).trim();
			}
			((CrossDBConnection)con).enableSQLTranslator(true);
		}catch (Exception e){
			Logger.error(e.getMessage(),e);	
			throw new BusinessException(e);
		}finally {
			try
			{
				if (stmt != null)
				stmt.close();
			}
        	catch(Exception e)
        	{
          	}		
        	try
			{
				if (con != null)
				con.close();
			}
        	catch(Exception e)
        	{
          }				
		}
		
			
		return intID;
	}
	
	/**
	 * Uses the AssFreevalueBO cache rather than a fresh query; a check type that is missing from
	 * it makes get return null.
	 */
	private String getAssField(String checkType) throws BusinessException{
		Hashtable commAss = AssFreevalueBO.getCommAssMapCache();
		return commAss.get(checkType).toString().trim();
	}

	/**
	 * 插入常用辅助核算到优化配置表，返回新生成的主键
	 */
	public  String[] insertCommAssMap(AssVO[] assVos) throws BusinessException {
		try{
			// Registers each check type in assVos as a common type under a new key from getOIDs
			// and returns those keys in array order.
			String[] intID = getOIDs(assVos.length);
			OptimizationVO[] ops = new OptimizationVO[assVos.length];
			for(int i = 0;i<ops.length;i++){
				ops[i] = new OptimizationVO();
				ops[i].setCode("assdetail");
				ops[i].setPk_optimization(intID[i]);
				ops[i].setName(assVos[i].getChecktypename());
				ops[i].setPara1(assVos[i].getPk_Checktype());
				// The slot is computed per element by rereading gl_optimization. Each row must
				// therefore be inserted before the next element computes its slot, or two elements
				// could get the same slot.
				ops[i].setPara2(getCheckValueNum());
				new PubDAO().insertGlObj(ops[i], new GlOptMappingMeta());
				// The cache is refreshed after every insert, so getAssField sees the new types.
				new AssFreevalueBO().refreshCommAssMapCache();//刷新缓存数据
			}
			return intID;
		}catch (Exception e){
			Logger.error(e.getMessage(),e);	
			throw new BusinessException(e);
		}		
	}

	/**
	 * 功能说明：自动生成checkvaluenum
	 */
	private String getCheckValueNum()throws BusinessException{
		// Picks the lowest checkvalueN (N from 1 to 20) not yet used as a mapping value. An empty
		// map gives "checkvalue1". With 20 or more entries it returns "". With values
		// {checkvalue1, checkvalue3} it returns "checkvalue2".
		String intID = "";
		try {
			Hashtable commAss = getCommAssMap();
			if(commAss == null || commAss.size() == 0){
				intID = "checkvalue1";
				return intID ;
			}
			if (!(commAss.size()<20)){
				return intID;
			}
			for (int i = 1; i <= 20; i++) {
				intID = "checkvalue" + i;
				if(!commAss.containsValue(intID)){
					return intID;
				}
			}
		}
		catch (BusinessException e){
			Logger.error(e.getMessage(),e);	
				throw new BusinessException(e);
		}
		return intID;
	}
	/**
	 * 功能说明：更新辅助核算汇总表对应的编码
	 */	
	 public void updateCode(String [] types,String pk,String code)
			throws BusinessException{
		 // Sets the stored code to code wherever a slot's def column equals pk. It affects either
		 // the listed types only or every common slot when types is null or empty.
		 Hashtable commAssMap = getCommAssMap();
			if (commAssMap.size() == 0)
				return;
			Connection con = null;
			PreparedStatement stmt = null;
	        try {	
				Iterator iterator = commAssMap.keySet().iterator();
				//更新选择的核算类型
				StringBuffer sb = null;
				// One UPDATE is run per listed type; types without a slot are skipped.
				if (types != null && types.length != 0){
					con = ConnectionFactory.getConnection();
					for (int i = 0; i < types.length; i++) {
						sb = new StringBuffer();				
							String colName = (String)commAssMap.get(types[i]);
							if (colName != null) {
								String[] tmptbcol = getfixtmpDefAndCodeSql(colName);
								String tmpTbColnamedef = tmptbcol[0];
								String tmpTbColnamecode = tmptbcol[1];															
								// For slot 2 this gives "update GL_FIXTMPFREEVALUE set code2 = ?
								// where def2 = ? ", bound as (code, pk).
								sb.append(tmpTbColnamecode + " = ? "
								 		+ " where " + tmpTbColnamedef + " = ? ");
								String sql = "update GL_FIXTMPFREEVALUE set " + sb.toString();
								// The previous statement is closed before a new one is prepared on
								// the same connection.
								if (stmt != null)
									stmt.close();
								stmt = con.prepareStatement(sql);
								stmt.setString(1, code);
								stmt.setString(2, pk);
			        			stmt.executeUpdate();
							}
						}
				}
				else{
					// With no types given, every slot is folded into one UPDATE made of CASE
					// expressions, so only the slots holding pk change.
					sb = new StringBuffer();
					//更新所有核算类型，即生成Sql		
					int count = 0;
					while (iterator.hasNext()) {
						String key = (String)iterator.next();
						String colName = (String)commAssMap.get(key);
						if (colName != null) {
							count++;
						}
						getUpdateSql(pk, code, sb, colName);		 
					}
					// substring(1) drops the leading comma. Slots 1 and 3 give "update
					// GL_FIXTMPFREEVALUE set  code1 = case def1 when ? then ? else code1 end,
					// code3 = case def3 when ? then ? else code3 end".
					String sql = "update GL_FIXTMPFREEVALUE set " + sb.substring(1);
					con = ConnectionFactory.getConnection();
					stmt = con.prepareStatement(sql);
					int idx = 1;
					// count equals the number of CASE clauses appended, and each one takes pk then
					// code.
					for (int i = 0; i < count; i++) {
						stmt.setString(idx++, pk);
						stmt.setString(idx++, code);
					}
        			stmt.executeUpdate();					
				}

			 }
			 catch(Exception err)
				{
				 err.printStackTrace();
				 throw new  BusinessException(err.getMessage());
				}
			 finally{
				 	try
				      {
						if (stmt != null)
						stmt.close();						
				      }
				     catch(Exception e)
				     {
				            e.printStackTrace();
				      }
				      try
				      {
						if (con != null)
						con.close();
				      }
				     catch(Exception e)
				     {
				       e.printStackTrace();
				     }
			 }
	 }
	 /**
	 * 功能说明：合并辅助核算汇总表对应部分辅助核算项
	 */	 
	 public void combinCustom(String [] types,String srcpk, String despk,String descode)//旧核算项pk，新核算项pk，新核算项码

	 throws BusinessException{
	 	// Merges one value into another within the slots of the listed types. Wherever defN equals
	 	// srcpk it becomes despk, and codeN becomes descode. The single UPDATE has no WHERE
	 	// clause, so every row is evaluated and only the matching slots change.
	 	Hashtable commAssMap = getCommAssMap();
		if (commAssMap.size() == 0)
			return;
		Connection con = null;
		PreparedStatement stmt = null;
		StringBuffer sb = new StringBuffer();
		int count = 0;
        try {	
			//合并类型数组中的核算项目
        	if (types != null && types.length != 0){
			for (int i = 0; i < types.length; i++) {									
						String colName = (String)commAssMap.get(types[i]);	
						// Types without a slot add nothing and are not counted, so count matches
						// the clauses built.
						getCombinSql(srcpk, despk, descode, sb, colName);
						if (colName != null) {
							count++;
						}
					}		
				}
		// No listed types, or none mapped to a slot, returns before any connection is opened.
		if(sb == null || sb.length() ==0){
			return;
		}
		String sql = "update GL_FIXTMPFREEVALUE set " + sb.substring(1);
		con = ConnectionFactory.getConnection();
		stmt = con.prepareStatement(sql);
		int idx = 1;
		// Each slot takes four values in clause order: srcpk, despk for the def CASE, then srcpk,
		// descode for the code CASE.
		for (int i = 0; i < count; i++) {
			stmt.setString(idx++, srcpk);
			stmt.setString(idx++, despk);
			stmt.setString(idx++, srcpk);
			stmt.setString(idx++, descode);
		}
		stmt.execute();
	 }
        catch (StringIndexOutOfBoundsException e){
			Logger.error(sb.toString()+e.getMessage(),e);	
			throw new BusinessException(e.getMessage());
		}
        catch(Exception err)
			{
			 Logger.error(err.getMessage(),err);	
			 throw new  BusinessException(err.getMessage());
			}
		finally{
			 	try
			      {
					if (stmt != null)
					stmt.close();
			      }
			     catch(Exception e)
			     {
			            e.printStackTrace();
			      }
			      try
			      {
					if (con != null)
					con.close();
			      }
			     catch(Exception e)
			     {
			       e.printStackTrace();
			     }
			 }		
	 }
	 /**
	  * Appends the two CASE assignments for one slot, each with a leading comma; a null slot name
	  * appends nothing.
	  */
	 private void getCombinSql(String srcpk, String despk, String descode, StringBuffer sb, String colName) {
		 if (colName == null){
			 return;
		 }
	 		String[] tmptbcol = getfixtmpDefAndCodeSql(colName);
			String tmpTbColnamedef = tmptbcol[0];
			String tmpTbColnamecode = tmptbcol[1];
			// Both CASEs test defN. In standard SQL every right-hand side reads the row as it was
			// before the update, so the code CASE still sees srcpk.
			sb.append(", " + tmpTbColnamedef + " = case " + tmpTbColnamedef + 
												" when ? then ? else " + tmpTbColnamedef + " end");
			sb.append(", " + tmpTbColnamecode + " = case " + tmpTbColnamedef + 
					" when ? then ? else " + tmpTbColnamecode +" end");
	 }
	/**
	 * Appends ", codeN = case defN when ? then ? else codeN end" for the slot, or nothing when the
	 * slot name is null.
	 */
	private void getUpdateSql(String pk, String code, StringBuffer sb, String colName){	
	 	if(colName == null) {
	 		return;
	 	}
	 	String[] tmptbcol = getfixtmpDefAndCodeSql(colName);
		String tmpTbColnamedef = tmptbcol[0];
		String tmpTbColnamecode = tmptbcol[1];
		sb.append(", " + tmpTbColnamecode + " = case "+ tmpTbColnamedef +" when ? then ? else "+tmpTbColnamecode +" end");
	 }
	
	
	/**
	 * Translates "checkvalueN" into {"defN", "codeN"}; a null, empty or unrecognized name leaves
	 * both elements null.
	 */
	private String[] getfixtmpDefAndCodeSql(String colName){
			String[] tmpTbCol = new String[2];
			if (colName!=null && colName.length()>0){
				if (colName.equals("checkvalue1")) {
					tmpTbCol[0] = "def1";
					tmpTbCol[1] = "code1";		
				}
				else if (colName.equals("checkvalue2")) {
					tmpTbCol[0] = "def2";
					tmpTbCol[1] = "code2";
				}
				else if (colName.equals("checkvalue3")) {
					tmpTbCol[0] = "def3";
					tmpTbCol[1] = "code3";
				}
				else if (colName.equals("checkvalue4")) {
					tmpTbCol[0] = "def4";
					tmpTbCol[1] = "code4";
				}
				else if (colName.equals("checkvalue5")) {
					tmpTbCol[0] = "def5";
					tmpTbCol[1] = "code5";
				}
				else if (colName.equals("checkvalue6")) {
					tmpTbCol[0] = "def6";
					tmpTbCol[1] = "code6";
				}
				else if (colName.equals("checkvalue7")) {
					tmpTbCol[0] = "def7";
					tmpTbCol[1] = "code7";
				}
				else if (colName.equals("checkvalue8")) {
					tmpTbCol[0] = "def8";
					tmpTbCol[1] = "code8";
				}
				else if (colName.equals("checkvalue9")) {
					tmpTbCol[0] = "def9";
					tmpTbCol[1] ="code9";
				}
				else if (colName.equals("checkvalue10")) {
					tmpTbCol[0] = "def10";
					tmpTbCol[1] ="code10";
				}
				else if (colName.equals("checkvalue11")) {
					tmpTbCol[0] = "def11";
					tmpTbCol[1] ="code11";
				}
				else if (colName.equals("checkvalue12")) {
					tmpTbCol[0] = "def12";
					tmpTbCol[1] = "code12";
				}
				else if (colName.equals("checkvalue13")) {
					tmpTbCol[0] = "def13";
					tmpTbCol[1] = "code13";
				}
				else if (colName.equals("checkvalue14")) {
					tmpTbCol[0] = "def14";
					tmpTbCol[1] ="code14";
				}
				else if (colName.equals("checkvalue15")) {
					tmpTbCol[0] = "def15";
					tmpTbCol[1] = "code15";
				}
				else if (colName.equals("checkvalue16")) {
					tmpTbCol[0] = "def16";
					tmpTbCol[1] = "code16";
				}
				else if (colName.equals("checkvalue17")) {
					tmpTbCol[0] = "def17";
					tmpTbCol[1] = "code17";
				}
				else if (colName.equals("checkvalue18")) {
					tmpTbCol[0] = "def18";
					tmpTbCol[1] = "code18";
				}
				else if (colName.equals("checkvalue19")) {
					tmpTbCol[0] = "def19";
					tmpTbCol[1] ="code19";
				}
				else if (colName.equals("checkvalue20")) {
					tmpTbCol[0] = "def20";
					tmpTbCol[1] = "code20";
				}
			}
			return tmpTbCol;		
	}
	
	
}
