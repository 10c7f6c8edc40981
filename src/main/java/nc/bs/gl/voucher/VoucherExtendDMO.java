/*
 * Reads and writes general-ledger vouchers in gl_voucher and their line rows in gl_detail over
 * plain JDBC. It extends VoucherDMO, which supplies getConnection, key generation and the
 * beforeCallMethod/afterCallMethod hooks. Most methods open one connection, run one statement or a
 * series of batched statements, and close everything in finally, so calls share nothing but
 * database state. Bulk status changes (abandon, cashier sign, check, tally) select keys through
 * the getPKsCanUpdate* selectors or the where-part builders, then update gl_voucher and copy the
 * new value into gl_detail. Condition queries get their SQL from the static createTempTable*
 * builders, and queryByConditionVO runs it. Voucher numbers come from gl_voucher itself or from
 * gl_vouchermaxno and its pool table gl_vouchernoSuppl, where an update of a row to its own value
 * serves as a row lock.
 */
package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;
import nc.bs.pub.SystemException;
import nc.vo.gl.pubvoucher.VoucherVO;

import u8c.bs.dao.IDQueryBuilder;
import u8c.bs.dao.SQLBuilder;
import java.util.Vector;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.gl.vouchertools.SQL_Translator;
import nc.vo.pub.util.StringUtil;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.ISysInitQry;
import nc.vo.pub.lang.UFBoolean;
import java.math.BigDecimal;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import java.util.HashMap;
import java.util.Map;
import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.jdbc.framework.crossdb.CrossDBResultSet;
import nc.vo.pub.BusinessException;
import nc.vo.pub.para.SysInitVO;
import java.sql.Types;
import nc.vo.gl.voucher.TallyBatchVoucherVO;
import java.util.Random;
import nc.bs.gl.corpcontrast.CorpcontrastAllBO;
import nc.bs.gl.corpcontrast.CorpcontrastsubDMO;
import nc.bs.gl.corprelation.CorprelationAllBO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.balance.GlDetailVO;
import java.util.Iterator;
import nc.vo.gl.voucher.VoucherUserVO;
import java.util.concurrent.ConcurrentHashMap;
import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.gl.service.SqlUtils;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;

@SuppressWarnings("all")
public class VoucherExtendDMO extends VoucherDMO {

/**
 * Delegates to the VoucherDMO constructor. Every method in this class gets its connections through
 * the inherited getConnection, so whatever the parent sets up decides which database they reach.
 */
public VoucherExtendDMO() throws NamingException, SystemException {
super();
}

/**
 * Passes dbName through to the parent constructor unchanged; nothing else is initialised here.
 */
public VoucherExtendDMO(String dbName) throws NamingException, SystemException {
	super(dbName);
}

	/**
	 * Counts the vouchers of the same book, type, year and free1 whose number
	 * is out of order with their prepared date.
	 */
	public Integer checkTimeOrderedNo(VoucherVO voucher) throws java.sql.SQLException{
		// The statistics hooks bracket the work. beforeCallMethod runs first, and afterCallMethod
		// runs only after a normal finish, so an SQLException from the null-date checks or from
		// the query skips the closing hook.
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "checkTimeOrderedNo", new Object[]{ voucher });

		String sql = "";
		// The where part is appended piece by piece while params collects the matching values in
		// the same order. The placeholders are later bound by position 1..n from that list, so the
		// two must never drift apart.
		sql = "select count(pk_voucher) from gl_voucher where ";
		String strWherePart="";
		List<Object> params = new ArrayList<Object>();
		// A null key field is matched with 'is null' instead of a placeholder, so a voucher
		// without a book is only compared with other vouchers without a book. No value is added to
		// params in that case, which keeps the parameter positions aligned with the remaining '?'
		// marks.
		if(voucher.getPk_glorgbook() != null) {
			strWherePart += "pk_glorgbook = ?";
			params.add(voucher.getPk_glorgbook());
		} else
			strWherePart += "pk_glorgbook is null";
		if(voucher.getPk_vouchertype() != null) {
			strWherePart += " and pk_vouchertype = ?";
			params.add(voucher.getPk_vouchertype());
		} else
			strWherePart += " and pk_vouchertype is null";
		if(voucher.getYear() != null) {
			strWherePart += " and year = ?";
			params.add(voucher.getYear());
		} else
			strWherePart += " and year is null";
		if(voucher.getFree1() != null) {
			strWherePart +=" and free1 = ?";
			// free1 is bound as its String.valueOf text; the other values go to setObject exactly
			// as the getters return them, so the driver picks their SQL types.
			params.add(String.valueOf(voucher.getFree1()));
		} else
			strWherePart +=" and free1 is null";
		// The two date branches select vouchers that break the link between date order and number
		// order. For a voucher numbered 5 and prepared on day D, the query counts rows prepared
		// after D with number 5 or less, plus rows prepared before D with number 5 or more. Dates
		// are compared as the text from UFDate.toString, so the stored format has to sort the same
		// way as that text.
		if(voucher.getPrepareddate() != null){
			strWherePart += " and ((prepareddate > ?";
			params.add(voucher.getPrepareddate().toString());
			// A voucher without a number falls back to 'no is null', so only other unnumbered
			// vouchers are counted on each date side.
			if(voucher.getNo() != null) {
				strWherePart += " and no <= ?)";
				params.add(voucher.getNo());
			} else
				strWherePart += " and no is null)";
			}else
				throw new java.sql.SQLException(" and ((prepareddate is null");
		if(voucher.getPrepareddate() != null){
			strWherePart += " or (prepareddate < ?";
			params.add(voucher.getPrepareddate().toString());
			if(voucher.getNo() != null) {
				strWherePart += " and no >= ?))";
				params.add(voucher.getNo());
			} else
				strWherePart += " and no is null))";
		}else
			throw new java.sql.SQLException(" or (prepareddate is null");
	
		
		// dr=0 limits the count to rows not logically deleted. logic_deleteByVoucherPK raises dr,
		// which removes a voucher from every dr=0 query in this class.
		strWherePart += " and dr=0";

		sql += strWherePart;
		
		
		
				
		int index = 0;

		Integer result = null;

		Connection con = null;
		PreparedStatement stmt = null;

		try { 
			con = getConnection();
						
			stmt = con.prepareStatement(sql);
			// Binds params in list order at positions starting with 1; the same loop appears later
			// as bindParameters.
			for (int i = 0; i < params.size(); i++) {
				stmt.setObject(i + 1, params.get(i));
			}
			ResultSet rs = stmt.executeQuery();

			// count() returns exactly one row, so result ends as that count (0 when nothing breaks
			// the order); it would stay null only if the driver returned no row at all.
			while (rs.next()) {
				index = 1;
				result = new Integer(rs.getInt(index++));
			}
		} finally {
			// Close failures are swallowed so that the connection close below still runs. The
			// ResultSet is not closed on its own; JDBC closes it together with its statement.
			try {
				if(stmt != null) {
					stmt.close();
				}
			} catch(Exception e){
				// ignore
			}

			try {
				if(con != null) {
					con.close();
				}
			} catch(Exception e){
				// ignore
			}
		}
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "checkTimeOrderedNo", new Object[]{ voucher });
		
		return result;
	}
	
	/**
	 * Returns 1 if a live voucher with the same book, type, year, period and
	 * number exists, otherwise null.
	 */
	public Integer isNumberEixsts(VoucherVO voucher)

		throws java.sql.SQLException {
		// Returns 1 when a matching live voucher exists and null otherwise, so callers test for
		// null rather than reading a count.
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		
		int index = 1;
		// The default statement takes five parameters, bound below in this order: book, voucher
		// type, year, period and number.
		String sql =
			"select 1 "
				+ " from gl_voucher "
				+ "where pk_glorgbook = ? and pk_vouchertype = ? and year = ? "
				+ " and period = ? and no = ? and dr = 0 ";
		// Without a voucher type the type placeholder is replaced by 'is null', which leaves four
		// parameters; the bind sequence below skips the type accordingly.
		if (voucher.getPk_vouchertype() == null)
	               sql =
	                       "select 1 "
	                       + " from gl_voucher "
	                       + "where pk_glorgbook = ? and pk_vouchertype is null and year = ? "
	                       + " and period = ? and no = ? and dr = 0 ";
		try {
			con = getConnection();

			stmt = con.prepareStatement(sql);

			// index advances after each bind, so when the type bind is skipped, year, period and
			// number each move down one position to match the shorter statement.
			stmt.setString(index++, voucher.getPk_glorgbook());
			if (voucher.getPk_vouchertype() != null)
			     stmt.setString(index++, voucher.getPk_vouchertype());
			stmt.setString(index++, voucher.getYear());
			stmt.setString(index++, voucher.getPeriod());
			// getNo().intValue() needs a number; a null number throws NullPointerException here,
			// inside the try, so finally still closes the statement and connection.
			stmt.setInt(index++, voucher.getNo().intValue());

			ResultSet rs = stmt.executeQuery();
			// Any number of matching rows leaves no at 1; with no match it stays null.
			while (rs.next()) {
				no = rs.getInt(1);
			}

			// Closing here and again in finally does no harm: JDBC defines close on an already
			// closed statement as a no-op, and the finally block also covers the path where the
			// query throws.
			stmt.close();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				// ignore
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
		return no;
	}
	

/**
 * Adds one to iprintcount for every given voucher in a single update. isnull turns a missing count
 * into 0, so a never-printed voucher goes to 1. Null or empty input returns without touching the
 * database.
 */
public void updatePrintCount(String[] pk_vouchers)throws Exception {
	if(pk_vouchers == null || pk_vouchers.length==0)
	    return;
		SQLBuilder sql = new SQLBuilder() ;
		
		sql.append(" update gl_voucher set iprintcount = isnull(iprintcount,0)+1 where ");
		// IDQueryBuilder turns the key array into the condition text on pk_voucher. The statement
		// is executed with no bound parameters, so the keys reach the database only inside that
		// text.
		IDQueryBuilder  builder1 = new IDQueryBuilder("tempvoupk");
		String tempSql = builder1.buildSQL("pk_voucher", pk_vouchers);
		
		sql.append(tempSql);
		
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();

			stmt = con.prepareStatement(sql.toString());
			// execute is used instead of executeUpdate, so the number of changed rows is not
			// reported to the caller.
			stmt.execute();
		} finally {
			try {
					if (stmt != null) {
						stmt.close();
					}
			} catch (Exception e) {
				// ignore
			}
			try {
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
}

  /**
   * 建临时表并填表
   * 返回的数组依次为建表、建索引、插入（含删除）、删表的SQL语句集合
   */
  public static synchronized Vector[] createTempTable(VoucherQueryConditionVO convo,
      String key) throws SQLException {
    // Builds SQL text only and touches no database. The result is a Vector[4] of create, index,
    // insert and drop statements. Every table name ends with key, so different keys give disjoint
    // table names. The insert vector is ordered and must run in sequence, because later statements
    // read tables that earlier ones filled.
    QueryElementVO[] selfdefqueryvos = convo.getSelfdefconditionvo();
    QueryElementVO[] normalqueryvos = convo.getNormalconditionvo();

    // Set sqls
    Vector vecCreateSql = new Vector();
    Vector vecIndexSql = new Vector();
    Vector vecInsertSql = new Vector();
    Vector vecDropSql = new Vector();

    //各种索引保留变量 从0到n，加1即为数组长度
    int dtlfreevaluebegin = -1;
    int dtlfreevalueend = -1;
    int subjfreevaluebegin = -1;
    int subjfreevalueend = -1;
    int assindexbegin = -1;
    int assindexend = -1;
    int accsubjindex = -1;
    int oppsubjindex = -1;

    //以下vo分别存储常规、核算项、科目核算项、辅助核算、科目、往来科目、公司对应的条件
    QueryElementVO[] detailnormalqueryvos = null;
    QueryElementVO[] dtlfreevaluequeryvos = null;
    QueryElementVO[] subjfreevaluequeryvos = null;
    QueryElementVO[] assqueryvos = null;
    QueryElementVO[] accsubjqueryvos = null;
    QueryElementVO[] oppsubjqueryvos = null;
    QueryElementVO[] corpqueryvos = null;

    //以下循环只用来取出各种条件的开始与终结序号，以及普通科目、往来科目条件的序号
    for (int i = 0; i < selfdefqueryvos.length; i++) {
      // This first pass only records positions: the first element that mentions bd_accsubj, the
      // first that mentions oppositesubj, and the start and closing-bracket end of each free-value
      // block.
      String tmpfield = selfdefqueryvos[i].getRestrictfield();
      // indexOf matches any restrict field that contains the text, so a field such as
      // bd_accsubj.subjcode counts as the subject condition. An element with a null field belongs
      // to no group and later ends up among the plain detail conditions.
      if (tmpfield != null) {
        // 获取普通科目条件
        if (accsubjindex < 0 && (tmpfield.indexOf("bd_accsubj") >= 0)) {
          accsubjindex = i;
        }

        // 获取往来科目条件
        if (oppsubjindex < 0 && tmpfield.indexOf("oppositesubj") >= 0) {
          oppsubjindex = i;
        }

        // 取出各种条件的开始序号
        // 记录核算项的第一个字段编码的序号:此序号前面可能有 " ( " 以下几种循环做同样的工作
        if (dtlfreevaluebegin < 0
            && tmpfield.indexOf("gl_dtlfreevalue") >= 0) {
          // A block's start is moved back over any directly preceding '(' elements, so its opening
          // brackets stay with it. Example: operators '(' and '(' at indexes 0 and 1, then a
          // gl_dtlfreevalue field at index 2; k climbs to 3, and begin becomes 2-3+1 = 0.
          int k = 1;
          while ((i - k >= 0)
              && selfdefqueryvos[i - k].getOperator().equals("(")) {
            k++;
          }
          dtlfreevaluebegin = i - k + 1;
        }
        if (subjfreevaluebegin < 0
            && tmpfield.indexOf("gl_subjfreevalue") >= 0) {
          int k = 1;
          while ((i - k >= 0)
              && selfdefqueryvos[i - k].getOperator().equals("(")) {
            k++;
          }
          subjfreevaluebegin = i - k + 1;
        }

        if (assindexbegin < 0 && tmpfield.indexOf("gl_freevalue") >= 0) {
          int k = 1;
          while ((i - k >= 0)
              && selfdefqueryvos[i - k].getOperator().equals("(")) {
            k++;
          }
          assindexbegin = i - k + 1;
        }
        //找到核算项、科目核算值单一条件的right_brace
        if (tmpfield.indexOf("gl_dtlfreevalue") >= 0
            && selfdefqueryvos[i].getOperator().equals(")")) {
          // A block ends at an element of its kind whose operator is ')'. Later such elements
          // overwrite the value, so the last closing bracket of that kind wins.
          dtlfreevalueend = i;
        }
        if (tmpfield.indexOf("gl_subjfreevalue") >= 0
            && selfdefqueryvos[i].getOperator().equals(")")) {
          subjfreevalueend = i;
        }
        if (tmpfield.indexOf("gl_freevalue") >= 0
            && selfdefqueryvos[i].getOperator().equals(")")) {
          assindexend = i;
        }
      }
    }
    // When no closing bracket was found, the detail free-value block is taken to run until the
    // next block starts (free value first, then subject free value) or to the end of the array.
    if (dtlfreevaluebegin >= 0 && dtlfreevalueend < 0) {
      if (assindexbegin >= 0) {
        dtlfreevalueend = assindexbegin - 1;
      }
      else if (subjfreevaluebegin >= 0) {
        dtlfreevalueend = subjfreevaluebegin - 1;
      }
      else {
        dtlfreevalueend = selfdefqueryvos.length - 1;
      }
    }
    // Same fallback for the free-value block; it ends just before the subject free-value block
    // only when that block starts above index 0, otherwise at the last element.
    if (assindexbegin >= 0 && assindexend < 0) {
      if (subjfreevaluebegin > 0) {
        assindexend = subjfreevaluebegin - 1;
      }
      else {
        assindexend = selfdefqueryvos.length - 1;
      }
    }
    // An unterminated subject free-value block always runs to the last element.
    if (subjfreevaluebegin >= 0 && subjfreevalueend < 0) {
      subjfreevalueend = selfdefqueryvos.length - 1;
    }

    //取出各列名对应的条件，存入对应的数组
    //[dtlfreevaluebegin,dtlfreevalueend]之间的条件为核算项条件
    if (dtlfreevaluebegin >= 0) {
      // Each slice is copied together with its brackets, so SQL_Translator later receives a
      // self-contained bracketed expression for that block.
      dtlfreevaluequeryvos = new QueryElementVO[dtlfreevalueend
          - dtlfreevaluebegin + 1];
      for (int i = dtlfreevaluebegin; i <= dtlfreevalueend; i++) {
        dtlfreevaluequeryvos[i - dtlfreevaluebegin] = selfdefqueryvos[i];
      }
    }
    //[assindexbegin,assindexend]之间的条件为辅助核算条件
    if (assindexbegin >= 0) {
      assqueryvos = new QueryElementVO[assindexend - assindexbegin + 1];
      for (int i = assindexbegin; i <= assindexend; i++) {
        assqueryvos[i - assindexbegin] = selfdefqueryvos[i];
      }
    }
    //[subjfreevaluebegin,subjfreevalueend]之间的条件为科目核算条件
    if (subjfreevaluebegin >= 0) {
      subjfreevaluequeryvos = new QueryElementVO[subjfreevalueend
          - subjfreevaluebegin + 1];
      for (int i = subjfreevaluebegin; i <= subjfreevalueend; i++) {
        subjfreevaluequeryvos[i - subjfreevaluebegin] = selfdefqueryvos[i];
      }
    }

    //存放普通科目条件
    if (accsubjindex >= 0) {
      accsubjqueryvos = new QueryElementVO[1];
      accsubjqueryvos[0] = selfdefqueryvos[accsubjindex];
    }

    //设置往来科目条件
    if (oppsubjindex >= 0) {
      oppsubjqueryvos = new QueryElementVO[1];
      oppsubjqueryvos[0] = selfdefqueryvos[oppsubjindex];
    }

    // 其余条件作为分录的常规条件
    Vector nvos = new Vector();
    // Everything outside the three slices and the two single subject elements becomes a plain
    // gl_detail condition. Absent blocks keep -1 bounds, and i >= -1 && i <= -1 never holds for a
    // real index, so they exclude nothing.
    for (int i = 0; i < selfdefqueryvos.length; i++) {
      if (!(i >= assindexbegin && i <= assindexend)
          && !(i >= dtlfreevaluebegin && i <= dtlfreevalueend)
          && !(i >= subjfreevaluebegin && i <= subjfreevalueend)
          && !(i == accsubjindex) && !(i == oppsubjindex)) {
        nvos.addElement(selfdefqueryvos[i]);
      }
    }
    if (nvos.size() > 0) {
      detailnormalqueryvos = new QueryElementVO[nvos.size()];
      nvos.copyInto(detailnormalqueryvos);
    }

    /**
     * 创建临时表tmp_gl_voucherpk + key. 以满足凭证查询
     */
    //步骤一:查凭证表得到满足凭证条件的记录入临时表
    if (normalqueryvos != null && normalqueryvos.length != 0) {
      // Step one fills tmp_gl_voucherpk with live vouchers that match the header conditions.
      // Without header conditions the table is still created in the else branch, because the final
      // steps always write to it.
      for (int i = 0; i < normalqueryvos.length; i++) {
        String tmpfield = normalqueryvos[i].getRestrictfield();
        // Only the first header condition whose field mentions pk_corp is kept, for reuse on
        // bd_accsubj further down.
        if (tmpfield != null && tmpfield.indexOf("pk_corp") >= 0) {
          corpqueryvos = new QueryElementVO[] {
              normalqueryvos[i]};
          break;
        }
      }

      String tmpcreateSql = "create table tmp_gl_voucherpk"
          + key
          + " (pk_voucher char(20) not null)";
      String tmpindexSql = "create index tmpi_gl_vchpk"
          + key
          + " on tmp_gl_voucherpk" + key + "(pk_voucher)";
      String tmpinsertSql = "insert into tmp_gl_voucherpk"
          + key
          + " select distinct gl_voucher.pk_voucher from gl_voucher";
      String tmpWherePart = SQL_Translator.getConditionSQL(normalqueryvos);
      // Header matches also exclude voucherkind 2 and 255 and every row whose dr is not 0.
      tmpinsertSql = tmpinsertSql + " where " + tmpWherePart
          + " and gl_voucher.voucherkind<>2 and gl_voucher.voucherkind<>255 and gl_voucher.dr=0";
      String tmpdropSql = "drop table tmp_gl_voucherpk" + key + "";

      vecCreateSql.addElement(tmpcreateSql);
      vecIndexSql.addElement(tmpindexSql);
      vecInsertSql.addElement(tmpinsertSql);
      vecDropSql.addElement(tmpdropSql);
    }
    else {
      String tmpcreateSql = "create table tmp_gl_voucherpk"
          + key
          + " (pk_voucher char(20) not null)";
      String tmpindexSql = "create index tmpi_gl_vchpk"
          + key
          + " on tmp_gl_voucherpk" + key + "(pk_voucher)";
      String tmpdropSql = "drop table tmp_gl_voucherpk" + key + "";

      vecCreateSql.addElement(tmpcreateSql);
      vecIndexSql.addElement(tmpindexSql);
      vecDropSql.addElement(tmpdropSql);
    }

    //步骤二:查核算项明细表、科目核算项明细表、借贷明细表的临时表得到各自的集合中
    if (dtlfreevaluequeryvos != null && dtlfreevaluequeryvos.length > 0) {
      // Step two gives each line-level condition kind its own key table, filled from that kind's
      // condition SQL alone; the sets are intersected only in step three.
      String tmpcreateSql = "create table tmp_gl_dtlfree"
          + key
          + " (pk_detail char(20) not null)";
      String tmpindexSql = "create index tmpi_gl_dtlf"
          + key
          + " on tmp_gl_dtlfree" + key + "(pk_detail)";
      String tmpinsertSql = "insert into tmp_gl_dtlfree"
          + key
          + " select distinct gl_dtlfreevalue.pk_detail from gl_dtlfreevalue";
      String tmpWherePart = SQL_Translator.getConditionSQL(dtlfreevaluequeryvos);
      tmpinsertSql = tmpinsertSql + " where " + tmpWherePart;
      String tmpdropSql = "drop table tmp_gl_dtlfree" + key + "";

      vecCreateSql.addElement(tmpcreateSql);
      vecIndexSql.addElement(tmpindexSql);
      vecInsertSql.addElement(tmpinsertSql);
      vecDropSql.addElement(tmpdropSql);
    }

    if (subjfreevaluequeryvos != null && subjfreevaluequeryvos.length > 0) {
      String tmpcreateSql = "create table tmp_gl_subjf"
          + key
          + " (pk_detail char(20) not null)";
      String tmpindexSql = "create index tmpi_gl_subjf"
          + key
          + " on tmp_gl_subjf" + key + "(pk_detail)";
      String tmpinsertSql = "insert into tmp_gl_subjf"
          + key
          + " select distinct gl_subjfreevalue.pk_detail from gl_subjfreevalue";
      String tmpWherePart = SQL_Translator.getConditionSQL(subjfreevaluequeryvos);
      tmpinsertSql = tmpinsertSql + " where " + tmpWherePart;
      String tmpdropSql = "drop table tmp_gl_subjf" + key + "";

      vecCreateSql.addElement(tmpcreateSql);
      vecIndexSql.addElement(tmpindexSql);
      vecInsertSql.addElement(tmpinsertSql);
      vecDropSql.addElement(tmpdropSql);
    }
    //创建"辅助核算freevalueid集合"：
    //各辅助核算条件之间用“或”连接，按freevalueid分组，
    //满足条件个数不少于所选数据个数的freevalueid入库
    if (assqueryvos != null && assqueryvos.length > 0) {
      // Free-value conditions: only elements with operator '=' produce an insert, one per element,
      // and all of them fill the same tmp_gl_freevalueid table.
      String tmpcreateSql = "create table tmp_gl_freevalueid"
          + key
          + " (freevalueid char(20) not null)";

      String tmpindexSql = "create index tmpi_gl_fvid"
          + key
          + " on tmp_gl_freevalueid" + key + "(freevalueid)";
      String tmpinsertSql = "";
      for (int i = 0; i < assqueryvos.length; i++) {
        if (assqueryvos[i].getOperator().equals("=")) {
          tmpinsertSql = "insert into tmp_gl_freevalueid" + key
              + " select distinct gl_freevalue.freevalueid from gl_freevalue where ";
          String[] tmpdata = assqueryvos[i].getDatas();
          // Each datum packs a 20-character check type, optionally followed by a check value. A
          // 26-character datum yields checktype from characters 0-19 and checkvalue from 20-25; a
          // datum of exactly 20 characters matches on the type alone. A datum shorter than 20
          // characters makes substring throw StringIndexOutOfBoundsException. Quotes are doubled
          // before the text enters the literal.
          for (int j = 0; j < tmpdata.length; j++) {
            // 前20位为checktype，其后为checkvalue；引号加倍后写入SQL
            if (tmpdata[j].length() > 20)
              tmpinsertSql = tmpinsertSql + "checktype='"
                  + tmpdata[j].substring(0, 20).replace("'", "''") + "' and checkvalue='"
                  + tmpdata[j].substring(20, tmpdata[j].length()).replace("'", "''") + "' or ";
            else {
              tmpinsertSql = tmpinsertSql + "checktype='"
                  + tmpdata[j].substring(0, 20).replace("'", "''") + "' or ";
            }
          }
          // The last three characters, 'or ', are cut, and a freevalueid must match at least as
          // many rows as there were data. With three data joined by or, a freevalueid that matched
          // only two of the alternatives is dropped.
          tmpinsertSql = tmpinsertSql.substring(0,
              tmpinsertSql.length() - 3)
              + " group by gl_freevalue.freevalueid having count(gl_freevalue.pk_freevalue)>="
              + tmpdata.length;
          vecInsertSql.addElement(tmpinsertSql);
        }
      }
      String tmpdropSql = "drop table tmp_gl_freevalueid" + key + "";

      vecCreateSql.addElement(tmpcreateSql);
      vecIndexSql.addElement(tmpindexSql);
      vecDropSql.addElement(tmpdropSql);
    }

    // Subject codes are first resolved to pk_accsubj keys. The corp condition, written against
    // gl_voucher, is retargeted to bd_accsubj by text replacement, so the subjects are taken from
    // the same corp as the vouchers.
    if (accsubjindex >= 0) {
      String tmpcreateSql = "create table tmp_gl_accsubj"
          + key
          + " (pk_accsubj char(20) not null)";
      String tmpindexSql = "create index tmpi_gl_acc"
          + key
          + " on tmp_gl_accsubj" + key + "(pk_accsubj)";
      String tmpinsertSql = "insert into tmp_gl_accsubj"
          + key
          + " select distinct pk_accsubj from bd_accsubj";
      String tmpWherePart = SQL_Translator.getConditionSQL(accsubjqueryvos);
      tmpinsertSql = tmpinsertSql + " where " + tmpWherePart;
      if (corpqueryvos != null && corpqueryvos.length > 0) {
        String tmpWherePart2 = SQL_Translator.getConditionSQL(corpqueryvos);
        tmpWherePart2 = StringUtil.replaceAllString(tmpWherePart2, "gl_voucher",
            "bd_accsubj");
        tmpinsertSql = tmpinsertSql + " and " + tmpWherePart2;
      }
      String tmpdropSql = "drop table tmp_gl_accsubj" + key + "";

      vecCreateSql.addElement(tmpcreateSql);
      vecIndexSql.addElement(tmpindexSql);
      vecInsertSql.addElement(tmpinsertSql);
      vecDropSql.addElement(tmpdropSql);
    }
    if (oppsubjindex >= 0) {
      String tmpcreateSql = "create table tmp_gl_oppsubj"
          + key
          + " (pk_accsubj char(20) not null)";
      String tmpindexSql = "create index tmpi_gl_opp"
          + key
          + " on tmp_gl_oppsubj" + key + "(pk_accsubj)";
      String tmpinsertSql = "insert into tmp_gl_oppsubj"
          + key
          + " select distinct pk_accsubj from bd_accsubj";
      // The opposite-subject element is cloned before its restrict field is changed to
      // bd_accsubj.subjcode, which leaves the caller's condition object as it was.
      QueryElementVO tmp_qvo = (QueryElementVO) oppsubjqueryvos[0].clone();
      tmp_qvo.setRestrictfield("bd_accsubj.subjcode");
      String tmpWherePart = SQL_Translator.getConditionSQL(new QueryElementVO[] {
          tmp_qvo});
      tmpinsertSql = tmpinsertSql + " where " + tmpWherePart;
      if (corpqueryvos != null && corpqueryvos.length > 0) {
        String tmpWherePart2 = SQL_Translator.getConditionSQL(corpqueryvos);
        tmpWherePart2 = StringUtil.replaceAllString(tmpWherePart2, "gl_voucher",
            "bd_accsubj");
        tmpinsertSql = tmpinsertSql + " and " + tmpWherePart2;
      }
      if (corpqueryvos != null && corpqueryvos.length > 0) {
        String tmpWherePart2 = SQL_Translator.getConditionSQL(corpqueryvos);
        tmpWherePart2 = StringUtil.replaceAllString(tmpWherePart2, "gl_voucher",
            "bd_accsubj");
        tmpinsertSql = tmpinsertSql + " and " + tmpWherePart2;
      }
      String tmpdropSql = "drop table tmp_gl_oppsubj" + key + "";

      vecCreateSql.addElement(tmpcreateSql);
      vecIndexSql.addElement(tmpindexSql);
      vecInsertSql.addElement(tmpinsertSql);
      vecDropSql.addElement(tmpdropSql);
    }

    // Plain detail conditions are limited to the vouchers from step one when header conditions
    // exist; otherwise every detail row is scanned.
    if (detailnormalqueryvos != null && detailnormalqueryvos.length > 0) {
      String tmpcreateSql = "create table tmp_gl_detailpk"
          + key
          + " (pk_detail char(20) not null)";
      String tmpindexSql = "create index tmpi_gl_dtlpk"
          + key
          + " on tmp_gl_detailpk" + key + "(pk_detail)";
      String tmpinsertSql = "insert into tmp_gl_detailpk"
          + key
          + " select distinct gl_detail.pk_detail from gl_detail";
      String tmpWherePart = SQL_Translator.getConditionSQL(detailnormalqueryvos);
      tmpinsertSql = tmpinsertSql + " where " + tmpWherePart;
      if (normalqueryvos != null && normalqueryvos.length > 0) {
        tmpinsertSql = tmpinsertSql
            + " and gl_detail.pk_voucher in (select pk_voucher from tmp_gl_voucherpk"
            + key + ")";
      }
      String tmpdropSql = "drop table tmp_gl_detailpk" + key + "";

      vecCreateSql.addElement(tmpcreateSql);
      vecIndexSql.addElement(tmpindexSql);
      vecInsertSql.addElement(tmpinsertSql);
      vecDropSql.addElement(tmpdropSql);
    }

    // These three working tables are created on every call: the final voucher result, a scratch
    // detail table, and the running detail result.
    String tmpcreateSql = "create table tmp_gl_rsvoucherpk"
        + key
        + " (pk_voucher char(20) not null)";
    String tmpindexSql = "create index tmpi_gl_rspk"
        + key
        + " on tmp_gl_rsvoucherpk" + key + "(pk_voucher)";
    String tmpdropSql = "drop table tmp_gl_rsvoucherpk" + key + "";
    vecCreateSql.addElement(tmpcreateSql);
    vecIndexSql.addElement(tmpindexSql);
    vecDropSql.addElement(tmpdropSql);

    tmpcreateSql = "create table tmp_gl_tmpdetailpk"
        + key
        + " (pk_detail char(20) not null)";
    tmpindexSql = "create index tmpi_gl_tmpdpk"
        + key
        + " on tmp_gl_tmpdetailpk" + key + "(pk_detail)";
    tmpdropSql = "drop table tmp_gl_tmpdetailpk" + key + "";

    vecCreateSql.addElement(tmpcreateSql);
    vecIndexSql.addElement(tmpindexSql);
    vecDropSql.addElement(tmpdropSql);

    tmpcreateSql = "create table tmp_gl_rsdetailpk" + key + " (pk_detail char(20) not null)";
    tmpindexSql = "create index tmpi_gl_rsdpk" + key + " on tmp_gl_rsdetailpk" + key + "(pk_detail)";
    tmpdropSql = "drop table tmp_gl_rsdetailpk" + key + "";

    vecCreateSql.addElement(tmpcreateSql);
    vecIndexSql.addElement(tmpindexSql);
    vecDropSql.addElement(tmpdropSql);

    // Step three intersects the sets. The first contributor seeds a result table with an insert,
    // and every later one deletes result rows that have no partner in the scratch table. Example:
    // details {1,2,3} from free values, then {2,3,4} from subjects, leave {2,3}. The scratch table
    // is emptied after each contributor, so the next one starts clean.
    boolean isResultTableInit = false;
    boolean isDetailResultInit = false;
    //步骤三:对各集合取交集，得到最终的结果插入最终结果临时表（注意结果集可能为空）

    //根据"凭证条件"筛选凭证集合,对结果表进行初始化
    if (normalqueryvos != null && normalqueryvos.length > 0) {
      String tmpinsertSql = "";
      // isResultTableInit is still false at this point, so this branch always seeds the voucher
      // result from the header set.
      if (!isResultTableInit) { //初始化
        tmpinsertSql = "insert into tmp_gl_rsvoucherpk"
            + key
            + " select distinct tmp_gl_voucherpk"
            + key
            + ".pk_voucher from tmp_gl_voucherpk"
            + key;
        vecInsertSql.addElement(tmpinsertSql);
        isResultTableInit = true;
      }
      else {
        tmpinsertSql = "delete from tmp_gl_rsvoucherpk"
            + key
            + " where not exists (select tmp_gl_voucherpk"
            + key
            + ".pk_voucher from tmp_gl_voucherpk"
            + key
            + " where tmp_gl_voucherpk"
            + key
            + ".pk_voucher=tmp_gl_rsvoucherpk"
            + key
            + ".pk_voucher)";
        vecInsertSql.addElement(tmpinsertSql);
      }
      tmpinsertSql = "delete from tmp_gl_voucherpk" + key;
      vecInsertSql.addElement(tmpinsertSql);
    }

    /**
     * 以下根据detail表的匹配结果对分录结果表取交集
     */
    //根据核算项查询构造改变,对结果表进行初始化
    if (dtlfreevaluequeryvos != null && dtlfreevaluequeryvos.length > 0) {
      // Only live detail rows from the free-value key table pass into the scratch table; the join
      // on gl_detail also drops keys of lines that were logically deleted.
      String tmpinsertSql = "insert into tmp_gl_tmpdetailpk"
          + key
          + " select distinct gl_detail.pk_detail from gl_detail,tmp_gl_dtlfree"
          + key
          + " where gl_detail.pk_detail=tmp_gl_dtlfree"
          + key
          + ".pk_detail and gl_detail.dr=0";
      vecInsertSql.addElement(tmpinsertSql);
      if (!isDetailResultInit) {
        tmpinsertSql = "insert into tmp_gl_rsdetailpk"
            + key
            + " select distinct tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail from tmp_gl_tmpdetailpk" + key;
        vecInsertSql.addElement(tmpinsertSql);
        isDetailResultInit = true;
      }
      else {
        tmpinsertSql = "delete from tmp_gl_rsdetailpk"
            + key
            + " where not exists (select tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail from tmp_gl_tmpdetailpk"
            + key
            + " where tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail=tmp_gl_rsdetailpk"
            + key
            + ".pk_detail)";
        vecInsertSql.addElement(tmpinsertSql);
      }
      tmpinsertSql = "delete from tmp_gl_tmpdetailpk" + key;
      vecInsertSql.addElement(tmpinsertSql);
    }

    //科目核算项查询构造改变,对结果表进行初始化
    if (subjfreevaluequeryvos != null && subjfreevaluequeryvos.length > 0) {
      // The subject free-value set follows the same seed-or-intersect pattern against the running
      // detail result.
      String tmpinsertSql = "insert into tmp_gl_tmpdetailpk"
          + key
          + " select distinct gl_detail.pk_detail from gl_detail,tmp_gl_subjf"
          + key
          + " where gl_detail.pk_detail=tmp_gl_subjf"
          + key
          + ".pk_detail and gl_detail.dr=0";
      vecInsertSql.addElement(tmpinsertSql);
      if (!isDetailResultInit) {
        tmpinsertSql = "insert into tmp_gl_rsdetailpk"
            + key
            + " select distinct tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail from tmp_gl_tmpdetailpk" + key;
        vecInsertSql.addElement(tmpinsertSql);
        isDetailResultInit = true;
      }
      else {
        tmpinsertSql = "delete from tmp_gl_rsdetailpk"
            + key
            + " where not exists (select tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail from tmp_gl_tmpdetailpk"
            + key
            + " where tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail=tmp_gl_rsdetailpk"
            + key
            + ".pk_detail)";
        vecInsertSql.addElement(tmpinsertSql);
      }
      tmpinsertSql = "delete from tmp_gl_tmpdetailpk" + key;
      vecInsertSql.addElement(tmpinsertSql);
    }

    //辅助核算查询构造改变,对结果表更新
    if (assqueryvos != null && assqueryvos.length > 0) {
      //条件带freevalue的筛选
      //缩小detail集合规模(常规查询)
      String tmpinsertSql = "insert into tmp_gl_tmpdetailpk"
          + key
          + " select distinct gl_detail.pk_detail from gl_detail,tmp_gl_freevalueid"
          + key
          + " where gl_detail.assid=tmp_gl_freevalueid"
          + key
          + ".freevalueid and gl_detail.dr=0";
      // Free-value ids are joined through gl_detail.assid, so a line qualifies when its assid is
      // one of the ids collected earlier.
      vecInsertSql.addElement(tmpinsertSql);
      if (!isDetailResultInit) {
        tmpinsertSql = "insert into tmp_gl_rsdetailpk"
            + key
            + " select distinct tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail from tmp_gl_tmpdetailpk" + key;
        vecInsertSql.addElement(tmpinsertSql);
        isDetailResultInit = true;
      }
      else {
        tmpinsertSql = "delete from tmp_gl_rsdetailpk"
            + key
            + " where not exists (select tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail from tmp_gl_tmpdetailpk"
            + key
            + " where tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail=tmp_gl_rsdetailpk"
            + key
            + ".pk_detail)";
        vecInsertSql.addElement(tmpinsertSql);
      }
      tmpinsertSql = "delete from tmp_gl_tmpdetailpk" + key;
      vecInsertSql.addElement(tmpinsertSql);
    }

    // 普通科目与往来科目的查询合并在一起增加，
    // 对结果表进行补充
    if (accsubjindex >= 0) {
      // Subject and opposite subject are handled in one pass. A line A qualifies when its subject
      // is in tmp_gl_accsubj and another line B of the same voucher has a subject in
      // tmp_gl_oppsubj and sits on the other side. The side test reads only localcreditamount: A
      // with zero credit pairs with B with non-zero credit, and the reverse.
      if (oppsubjindex >= 0) {
        String tmpinsertSql = "insert into tmp_gl_tmpdetailpk"
            + key
            + " select distinct pk_detail from gl_detail A"
            + " where dr=0"
            + " and exists (select pk_accsubj from tmp_gl_accsubj"
            + key
            + " where pk_accsubj = A.pk_accsubj)"
            + " and exists"
            + " (select pk_detail from gl_detail B where B.pk_voucher = A.pk_voucher " //凭证必须相同
            + "and B.pk_accsubj in(select pk_accsubj from tmp_gl_oppsubj"
            + key
            + ")" //必须在往来科目集合中
            + " and B.pk_detail <> A.pk_detail and" //同一条凭证的不同行
            + " ((A.localcreditamount = 0 and B.localcreditamount<>0)" //所选中行为借方
            + " or" //所选中行为贷方
            + " (A.localcreditamount <> 0 and B.localcreditamount=0)))";
        vecInsertSql.addElement(tmpinsertSql);
        if (!isDetailResultInit) {
          tmpinsertSql = "insert into tmp_gl_rsdetailpk"
              + key
              + " select distinct tmp_gl_tmpdetailpk"
              + key
              + ".pk_detail from tmp_gl_tmpdetailpk" + key;
          vecInsertSql.addElement(tmpinsertSql);
          isDetailResultInit = true;
        }
        else {
          tmpinsertSql = "delete from tmp_gl_rsdetailpk"
              + key
              + " where not exists (select tmp_gl_tmpdetailpk"
              + key
              + ".pk_detail from tmp_gl_tmpdetailpk"
              + key
              + " where tmp_gl_tmpdetailpk"
              + key
              + ".pk_detail=tmp_gl_rsdetailpk"
              + key
              + ".pk_detail)";
          vecInsertSql.addElement(tmpinsertSql);
        }
        tmpinsertSql = "delete from tmp_gl_tmpdetailpk" + key;
        vecInsertSql.addElement(tmpinsertSql);
      }
      else {
        String tmpinsertSql = "insert into tmp_gl_tmpdetailpk"
            + key
            + " select distinct gl_detail.pk_detail from gl_detail,tmp_gl_accsubj"
            + key + " where gl_detail.pk_accsubj=tmp_gl_accsubj"
            + key + ".pk_accsubj and gl_detail.dr=0";
        vecInsertSql.addElement(tmpinsertSql);
        if (!isDetailResultInit) {
          tmpinsertSql = "insert into tmp_gl_rsdetailpk"
              + key + " select distinct tmp_gl_tmpdetailpk"
              + key + ".pk_detail from tmp_gl_tmpdetailpk" + key;
          vecInsertSql.addElement(tmpinsertSql);
          isDetailResultInit = true;
        }
        else {
          tmpinsertSql = "delete from tmp_gl_rsdetailpk"
              + key
              + " where not exists (select tmp_gl_tmpdetailpk"
              + key
              + ".pk_detail from tmp_gl_tmpdetailpk"
              + key
              + " where tmp_gl_tmpdetailpk"
              + key
              + ".pk_detail=tmp_gl_rsdetailpk" + key + ".pk_detail)";
          vecInsertSql.addElement(tmpinsertSql);
        }
        tmpinsertSql = "delete from tmp_gl_tmpdetailpk" + key;
        vecInsertSql.addElement(tmpinsertSql);
      }
    }
    else if (oppsubjindex >= 0) {
      // Opposite subject alone uses the same pairing test without any limit on line A's own
      // subject.
      String tmpinsertSql = "insert into tmp_gl_tmpdetailpk"
          + key
          + " select distinct pk_detail from gl_detail A"
          + " where dr=0"
          + " and exists"
          + " (select pk_detail from gl_detail B where B.pk_voucher = A.pk_voucher " //凭证必须相同
          + "and B.pk_accsubj in(select pk_accsubj from tmp_gl_oppsubj"
          + key
          + ")" //必须在往来科目集合中
          + " and B.pk_detail <> A.pk_detail and"
          + " ((A.localcreditamount = 0 and B.localcreditamount<>0)" //所选中行为借方
          + " or" //所选中行为贷方
          + " (A.localcreditamount <> 0 and B.localcreditamount=0)))";
      vecInsertSql.addElement(tmpinsertSql);
      if (!isDetailResultInit) {
        tmpinsertSql = "insert into tmp_gl_rsdetailpk"
            + key
            + " select distinct tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail from tmp_gl_tmpdetailpk" + key;
        vecInsertSql.addElement(tmpinsertSql);
        isDetailResultInit = true;
      }
      else {
        tmpinsertSql = "delete from tmp_gl_rsdetailpk"
            + key
            + " where not exists (select tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail from tmp_gl_tmpdetailpk"
            + key
            + " where tmp_gl_tmpdetailpk"
            + key
            + ".pk_detail=tmp_gl_rsdetailpk"
            + key
            + ".pk_detail)";
        vecInsertSql.addElement(tmpinsertSql);
      }
      tmpinsertSql = "delete from tmp_gl_tmpdetailpk" + key;
      vecInsertSql.addElement(tmpinsertSql);
    }

    //常规科目条件对结果表进行补充
    if (detailnormalqueryvos != null && detailnormalqueryvos.length > 0) {
      // Plain detail conditions join their key table to live gl_detail rows and then take part in
      // the intersection like the other sets.
      String tmpinsertSql = "insert into tmp_gl_tmpdetailpk"
          + key
          + " select distinct gl_detail.pk_detail from gl_detail,tmp_gl_detailpk"
          + key + " where gl_detail.pk_detail=tmp_gl_detailpk"
          + key + ".pk_detail and gl_detail.dr=0";
      vecInsertSql.addElement(tmpinsertSql);
      if (!isDetailResultInit) {
        tmpinsertSql = "insert into tmp_gl_rsdetailpk" + key
            + " select distinct tmp_gl_tmpdetailpk" + key
            + ".pk_detail from tmp_gl_tmpdetailpk" + key;
        vecInsertSql.addElement(tmpinsertSql);
        isDetailResultInit = true;
      }
      else {
        tmpinsertSql = "delete from tmp_gl_rsdetailpk" + key
            + " where not exists (select tmp_gl_tmpdetailpk"
            + key + ".pk_detail from tmp_gl_tmpdetailpk"
            + key + " where tmp_gl_tmpdetailpk" + key
            + ".pk_detail=tmp_gl_rsdetailpk" + key
            + ".pk_detail)";
        vecInsertSql.addElement(tmpinsertSql);
      }
      tmpinsertSql = "delete from tmp_gl_tmpdetailpk" + key;
      vecInsertSql.addElement(tmpinsertSql);
    }

    //将detail表的结果插入最终结果表(流程完成，进入最终收尾工作)
    String tmpinsertSql = "insert into tmp_gl_voucherpk"
        + key + " select distinct gl_detail.pk_voucher from gl_detail,tmp_gl_rsdetailpk"
        + key + " where gl_detail.pk_detail=tmp_gl_rsdetailpk"
        + key + ".pk_detail and gl_detail.dr=0";
    vecInsertSql.addElement(tmpinsertSql);

    //对结果表进行初始化
    if (!isResultTableInit) {
      tmpinsertSql = "insert into tmp_gl_rsvoucherpk"
          + key
          + " select distinct tmp_gl_voucherpk"
          + key
          + ".pk_voucher from tmp_gl_voucherpk" + key;
      vecInsertSql.addElement(tmpinsertSql);
      isResultTableInit = true;
    }
    else {
      tmpinsertSql = "delete from tmp_gl_rsvoucherpk"
          + key
          + " where not exists (select tmp_gl_voucherpk" + key
          + ".pk_voucher from tmp_gl_voucherpk"
          + key + " where tmp_gl_voucherpk"
          + key
          + ".pk_voucher=tmp_gl_rsvoucherpk"
          + key + ".pk_voucher)";
      vecInsertSql.addElement(tmpinsertSql);
    }
    tmpinsertSql = "delete from tmp_gl_voucherpk" + key;
    vecInsertSql.addElement(tmpinsertSql);
    // Each extra voucher-key SQL from the condition object is run into tmp_gl_voucherpk and
    // intersected with the result in turn, so every such sub-select narrows the result further.
    if (convo.getSelectvoucherpkSQL() != null) {
      for (int i = 0; i < convo.getSelectvoucherpkSQL().length; i++) {
        String tmpinsertSql1 = "insert into tmp_gl_voucherpk"
            + key + " " + convo.getSelectvoucherpkSQL()[i];
        vecInsertSql.addElement(tmpinsertSql1);

        //对结果表进行初始化
        if (!isResultTableInit) {
          tmpinsertSql1 = "insert into tmp_gl_rsvoucherpk"
              + key
              + " select distinct tmp_gl_voucherpk"
              + key
              + ".pk_voucher from tmp_gl_voucherpk" + key;
          vecInsertSql.addElement(tmpinsertSql1);
          isResultTableInit = true;
        }
        else {
          tmpinsertSql1 = "delete from tmp_gl_rsvoucherpk"
              + key
              + " where not exists (select tmp_gl_voucherpk"
              + key
              + ".pk_voucher from tmp_gl_voucherpk"
              + key
              + " where tmp_gl_voucherpk"
              + key
              + ".pk_voucher=tmp_gl_rsvoucherpk"
              + key
              + ".pk_voucher)";
          vecInsertSql.addElement(tmpinsertSql1);
        }
        tmpinsertSql1 = "delete from tmp_gl_voucherpk" + key;
        vecInsertSql.addElement(tmpinsertSql1);
      }
    }

    // The index order is fixed, 0 create, 1 index, 2 insert and 3 drop, and callers unpack the
    // array by position.
    Vector[] result = new Vector[4];
    result[0] = vecCreateSql;
    result[1] = vecIndexSql;
    result[2] = vecInsertSql;
    result[3] = vecDropSql;

    return result;
  }

	/**
	 * 根据单据主键删除该单据。
	 */
	public void deleteByVoucherPK(String strPk_voucher)
		throws
			java.sql.SQLException {

        // Removes the gl_voucher row physically; logic_deleteByVoucherPK is the alternative that
        // only raises dr. gl_detail rows are not touched here.
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "deleteByVoucherPK", new Object[]{strPk_voucher});
        
		String sql = "delete from gl_voucher where pk_voucher = ? ";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, strPk_voucher);
			stmt.executeUpdate();
		} finally {
			//关闭JDBC对象
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			};
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			};
		}
        
        afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "deleteByVoucherPK", new Object[]{strPk_voucher});
    }

	/**
	 * 方法功能描述：获得编制符合条件凭证的可应用的凭证号码。
	 * @return java.lang.Integer 返回数据库中同账簿、同凭证类别、同年度期间下的最大凭证号码+1
	 * @param voucher 凭证数据
	 */
	public Integer getCorrectVoucherNo(VoucherVO voucher)
		throws
			java.sql.SQLException {
			
        // Key fields that are null are matched with 'is null' and add no parameter, which keeps
        // params in placeholder order for bindParameters.
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCorrectVoucherNo", new Object[]{voucher});
		String sql = "";
		sql = "select max(no) from gl_voucher where ";
		String strWherePart = "";
		List params = new ArrayList();
		if (voucher.getPk_glorgbook() != null) {
			strWherePart += "pk_glorgbook = ?";
			params.add(String.valueOf(voucher.getPk_glorgbook()));
		} else {
			strWherePart += "pk_glorgbook is null";
		}
		if (voucher.getPk_vouchertype() != null) {
			strWherePart += " and pk_vouchertype = ?";
			params.add(String.valueOf(voucher.getPk_vouchertype()));
		} else {
			strWherePart += " and pk_vouchertype is null";
		}
		if (voucher.getYear() != null) {
			strWherePart += " and year = ?";
			params.add(String.valueOf(voucher.getYear()));
		} else {
			strWherePart += " and year is null";
		}
		if (voucher.getPeriod() != null) {
			strWherePart += " and period = ?";
			params.add(String.valueOf(voucher.getPeriod()));
		} else {
			strWherePart += " and period is null";
		}
		// Only live rows are considered, so numbers held by logically deleted vouchers do not
		// raise the maximum.
		strWherePart += " and dr=0";
		sql += strWherePart;

		int index = 0;
		Integer result = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			bindParameters(stmt, params);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// getInt returns 0 for SQL NULL, and max over no rows is NULL, so an empty
				// book/type/period yields 1. Example: numbers 1..17 in use give 18. Gaps below the
				// maximum are never reused by this method.
				result = new Integer(rs.getInt(1) + 1);
			}
		} finally {
			//关闭JDBC对象
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			};
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			};

		}
        
        afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCorrectVoucherNo", new Object[]{voucher});
        
		return result;
	}
	
	/**
	 * 方法功能描述：获得编制符合条件凭证的可应用的凭证号码。
	 * 从起始号开始自动寻找第一个未被占用的凭证号
	 * @return java.lang.Integer
	 * @param voucher nc.vo.gl.pubvoucher.VoucherVO
	 * @param beginNo 起始凭证号，为空时从1开始
	 */
	public Integer getCorrectVoucherNoAutoMatch(VoucherVO voucher,Integer beginNo)
		throws
			java.sql.SQLException {
			
        // Two queries find the first free number at or above beginNo among the live vouchers of
        // the same book, type, year and period.
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCorrectVoucherNoAutoMatch", new Object[]{voucher});
		// A null start number is treated as 1.
		if (beginNo==null)
			beginNo = new Integer(1);
		String sql = "";
		sql = "SELECT min(no) FROM gl_voucher A WHERE ";
		String strWherePart = "";
		List params = new ArrayList();
		if (voucher.getPk_glorgbook() != null) {
			strWherePart += "pk_glorgbook = ?";
			params.add(String.valueOf(voucher.getPk_glorgbook()));
		} else {
			strWherePart += "pk_glorgbook is null";
		}
		if (voucher.getPk_vouchertype() != null) {
			strWherePart += " and pk_vouchertype = ?";
			params.add(String.valueOf(voucher.getPk_vouchertype()));
		} else {
			strWherePart += " and pk_vouchertype is null";
		}
		if (voucher.getYear() != null) {
			strWherePart += " and year = ?";
			params.add(String.valueOf(voucher.getYear()));
		} else {
			strWherePart += " and year is null";
		}
		if (voucher.getPeriod() != null) {
			strWherePart += " and period = ?";
			params.add(String.valueOf(voucher.getPeriod()));
		} else {
			strWherePart += " and period is null";
		}
		strWherePart += " and no>=? and dr=0";
		params.add(beginNo);
		// firstCheckSql asks for the smallest used number at or above beginNo. The parameter list
		// is copied before the second query's extra parameter is appended, so each statement gets
		// exactly its own values.
		String firstCheckSql = sql + strWherePart;
		List firstCheckParams = new ArrayList(params);

		// The second query finds used numbers A at or above beginNo whose successor A+1 is not
		// used, which are the ends of consecutive runs. A null key field compares B's column with
		// NULL instead of joining it to A. The unqualified dr refers to B, the nearest table in
		// scope.
		strWherePart += " and not exists (SELECT pk_voucher FROM gl_voucher B WHERE " + (voucher.getPk_glorgbook() == null ? "B.pk_glorgbook is NULL" : "A.pk_glorgbook = B.pk_glorgbook") + " AND " + (voucher.getPk_vouchertype() == null ? "B.pk_vouchertype is NULL" : "A.pk_vouchertype = B.pk_vouchertype") + " AND " + (voucher.getYear() == null ? "B.year is NULL" : "A.year = B.year") + " AND " + (voucher.getPeriod() == null ? "B.period is NULL" : "A.period = B.period") + " AND A.no+1 = B.no AND B.no >= ? AND dr = 0)";
		params.add(beginNo);
		sql += strWherePart;

		int index = 0;
		Integer result = null;
		Connection con = null;
        PreparedStatement stmt = null;
		try {
            con = this.getConnection();
			
			// 首先执行第一条SQL
			stmt = con.prepareStatement(firstCheckSql);
			bindParameters(stmt, firstCheckParams);
            ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// min over no rows is NULL, so this check leaves result null when no number at or
				// above beginNo is in use.
				Object o = rs.getObject(1);
				if (o == null)
					continue;
				result = new Integer(o.toString());
			}
			// The first statement is closed before stmt is reused for the second query, since
			// finally only closes the last one assigned.
			if (stmt != null) {
				stmt.close();
			}
			
			// The first query only looks at numbers >= beginNo, so result <= beginNo means beginNo
			// itself is taken. Example: beginNo 3 with 3, 4, 5 and 8 in use; the run ends are 5
			// and 8, the smallest is 5, so 6 is returned. With only 4 and 5 in use the minimum 4
			// exceeds 3, and 3 is returned.
			if (result!=null&&result.intValue() <= beginNo.intValue())
			{
				// 起始号已被占用，则取其后连续号段之后的第一个空号
				result = null;
				stmt = con.prepareStatement(sql);
				bindParameters(stmt, params);
				rs = stmt.executeQuery();
				while (rs.next()) {
					Object o = rs.getObject(1);
					if (o == null)
						continue;
					result = new Integer(o.toString());
				}
				// When no run end was found, beginNo is returned; otherwise the number right after
				// the first run end.
				result = (result==null)?beginNo:new Integer(result.intValue()+1);
			}
			else{
				result = beginNo;
			}
		} finally {
			//关闭JDBC对象
			try {
                if (stmt != null) {
                    stmt.close();
                }
			} catch (Exception e) {
			};
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			};

		}
        
        afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCorrectVoucherNoAutoMatch", new Object[]{voucher});
        
		return result;
	}
	
	/**
	 * 统计同账簿、同凭证类别、同年度期间下使用该凭证号的凭证数量。
	 */
	public Integer getCountVoucherNo(VoucherVO voucher)
		throws
			java.sql.SQLException {
			
        // Counts live vouchers with the same book, type, year, period and number; a result above 1
        // means the number is in use more than once. A null number matches only unnumbered
        // vouchers.
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCountVoucherNo", new Object[]{voucher});
		String sql = "";
		sql = "select count(pk_voucher) from gl_voucher where ";
		String strWherePart = "";
		List params = new ArrayList();
		if (voucher.getPk_glorgbook() != null) {
			strWherePart += "pk_glorgbook = ?";
			params.add(String.valueOf(voucher.getPk_glorgbook()));
		} else {
			strWherePart += "pk_glorgbook is null";
		}
		if (voucher.getPk_vouchertype() != null) {
			strWherePart += " and pk_vouchertype = ?";
			params.add(String.valueOf(voucher.getPk_vouchertype()));
		} else {
			strWherePart += " and pk_vouchertype is null";
		}
		if (voucher.getYear() != null) {
			strWherePart += " and year = ?";
			params.add(String.valueOf(voucher.getYear()));
		} else {
			strWherePart += " and year is null";
		}
		if (voucher.getPeriod() != null) {
			strWherePart += " and period = ?";
			params.add(String.valueOf(voucher.getPeriod()));
		} else {
			strWherePart += " and period is null";
		}
		if (voucher.getNo() != null) {
			strWherePart += " and no = ?";
			// The number goes in as an Integer object; bindParameters passes it to setObject,
			// which lets the driver choose the SQL type.
			params.add(voucher.getNo());
		} else {
			strWherePart += " and no is null";
		}
		strWherePart += " and dr=0";
		sql += strWherePart;

		int index = 0;
		Integer result = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql);
			bindParameters(stmt, params);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				result = new Integer(rs.getInt(1));
			}
		} finally {
			//关闭JDBC对象
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			};
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			};

		}
        
        afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getCountVoucherNo", new Object[]{voucher});
        
		return result;
	}
	
	
	/**
	 * 每500个主键拼成一条查询。
	 * @return String[] op为真时为可以作废的凭证主键，否则为该操作员可以取消作废的凭证主键；无则返回null
	 * @param strPks 待处理凭证的主键集
	 */
	public String[] getPKsCanUpdateAbandon(String[] strPks, String strOperator,Boolean op)
		throws
			Exception {
			
        // The keys are split into statements of at most 500 placeholders. Example: 1201 keys give
        // (1201-1)/500+1 = 3 statements; the loop fills statements 0 and 1 with 500 keys each, and
        // the tail code puts the remaining 201 into statement 2. With 500 keys or fewer the loop
        // does not run and the tail statement holds them all.
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateAbandon", new Object[]{strPks, strOperator, op});
		if (strPks == null || strPks.length == 0)
			return null;
		String[] strSql = new String[(strPks.length - 1) / 500 + 1];
		List[] sqlParams = new List[strSql.length];
		String strConditionNames = "";
		int m = 0;
		for (m = 0; m < (strPks.length - 1) / 500; m++) {
			strSql[m] = "select pk_voucher from gl_voucher ";
			sqlParams[m] = new ArrayList();
			String wheresql = "";
			// op true selects vouchers that may be abandoned: not abandoned, no cashier, not
			// checked, manager still 'N/A' and no error. op false selects abandoned vouchers
			// prepared by strOperator. op must not be null, because booleanValue is called on it.
			if (op.booleanValue()) {

				wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null ";
			} else {
				wheresql = " where discardflag='Y' and pk_prepared=? ";
				// The operator is added before any key, matching the position of its placeholder
				// ahead of the IN list.
				sqlParams[m].add(String.valueOf(strOperator));
			}
			strConditionNames = "";
			strConditionNames += "pk_voucher in (";
			for (int i = 0; i < 500; i++) {
				strConditionNames += "?,";
				sqlParams[m].add(String.valueOf(strPks[m * 500 + i]));

			}
			// The trailing comma is cut and the list closed; for example '?,?,?,' becomes
			// '?,?,?)'.
			strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
			// wheresql ends with a space, so the appended 'and' joins the key list cleanly.
			wheresql += "and " + strConditionNames + " and dr=0";
			strSql[m] += wheresql;

		}
		// After the loop, m equals the number of full batches, so the tail statement takes the
		// next slot and its keys start at index 500*m.
		strSql[m] = "select pk_voucher from gl_voucher ";
		sqlParams[m] = new ArrayList();
		String wheresql = "";
		if (op.booleanValue()) {

			wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null ";
		} else {
			wheresql = " where discardflag='Y' and pk_prepared=? ";
			sqlParams[m].add(String.valueOf(strOperator));
		}
		strConditionNames = "";
		strConditionNames += "pk_voucher in (";
		for (int i = 500 * m; i < strPks.length; i++) {
			strConditionNames += "?,";
			sqlParams[m].add(String.valueOf(strPks[i]));

		}
		strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
		wheresql += "and " + strConditionNames + " and dr=0";
		strSql[m] += wheresql;

		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			// All batches run on one connection, and each statement is closed before the next is
			// prepared, so only one is open at a time.
			for (int i = 0; i < strSql.length; i++) {
				stmt = con.prepareStatement(strSql[i]);
				bindParameters(stmt, sqlParams[i]);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					String pk_voucher = rs.getString(1);
					v.addElement(pk_voucher);
				}
				stmt.close();
			}
		} finally {
			//关闭JDBC对象
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			};
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {
			};

		}
		String[] pk_vouchers = null;
		// Keys are collected in batch order; an empty result is reported as null, not as an empty
		// array.
		if (v.size() > 0) {
			pk_vouchers = new String[v.size()];
			v.copyInto(pk_vouchers);
		}
        
        afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateAbandon", new Object[]{strPks, strOperator, op});
        
		return pk_vouchers;
	}
	
	
	
		/**
		 * 每500个主键拼成一条查询。
		 * @return String[] op为真时为可以出纳签字的凭证主键，否则为该出纳可以取消签字的凭证主键；无则返回null
		 * @param strPks 待处理凭证的主键集
		 */
		public String[] getPKsCanUpdateCasher(String[] strPks, String strCasher,Boolean op)
			throws
				Exception {
				
        // Same batching as getPKsCanUpdateAbandon. op true selects unsigned, unchecked, untallied
        // vouchers without error whose signflag is 'Y'. op false selects unabandoned, unchecked,
        // untallied vouchers whose cashier is strCasher, the ones that may be unsigned.
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateCasher", new Object[]{strPks, strCasher, op});
			if (strPks == null || strPks.length == 0)
				return null;
			String[] strSql = new String[(strPks.length - 1) / 500 + 1];
			List[] sqlParams = new List[strSql.length];
			String strConditionNames = "";
			int m = 0;
			for (m = 0; m < (strPks.length - 1) / 500; m++) {
				strSql[m] = "select pk_voucher from gl_voucher ";
				sqlParams[m] = new ArrayList();
				String wheresql = "";
				if (op.booleanValue()) {
					wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null and signflag='Y' ";
				} else {
					wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and pk_casher=? ";
					sqlParams[m].add(String.valueOf(strCasher));
				}
				strConditionNames = "";
				strConditionNames += "pk_voucher in (";
				for (int i = 0; i < 500; i++) {
					strConditionNames += "?,";
					sqlParams[m].add(String.valueOf(strPks[m * 500 + i]));
	
				}
				strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
				wheresql += "and " + strConditionNames + " and dr=0";
				strSql[m] += wheresql;
	
			}
			strSql[m] = "select pk_voucher from gl_voucher ";
			sqlParams[m] = new ArrayList();
			String wheresql = "";
			if (op.booleanValue()) {
				wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null and signflag='Y' ";
			} else {
				wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and pk_casher=? ";
				sqlParams[m].add(String.valueOf(strCasher));
			}
			strConditionNames = "";
			strConditionNames += "pk_voucher in (";
			for (int i = 500 * m; i < strPks.length; i++) {
				strConditionNames += "?,";
				sqlParams[m].add(String.valueOf(strPks[i]));
	
			}
			strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
			wheresql += "and " + strConditionNames + " and dr=0";
			strSql[m] += wheresql;
	
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = this.getConnection();
				for (int i = 0; i < strSql.length; i++) {
					stmt = con.prepareStatement(strSql[i]);
					bindParameters(stmt, sqlParams[i]);
					ResultSet rs = stmt.executeQuery();
					while (rs.next()) {
						String pk_voucher = rs.getString(1);
						v.addElement(pk_voucher);
					}
					stmt.close();
				}
			} finally {
				//关闭JDBC对象
				try {
					if (stmt != null)
						stmt.close();
				} catch (Exception e) {
				};
				try {
					if (con != null)
						con.close();
				} catch (Exception e) {
				};
	
			}
			String[] pk_vouchers = null;
			if (v.size() > 0) {
				pk_vouchers = new String[v.size()];
				v.copyInto(pk_vouchers);
			}
            
            afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateCasher", new Object[]{strPks, strCasher, op});
            
			return pk_vouchers;
		}
		
		
			/**
			 * 每500个主键拼成一条查询。
			 * @return String[] op为真时为该审核人可以审核的凭证主键（启用GL001时须已出纳签字），否则为该审核人可以取消审核的凭证主键；无则返回null
			 * @param strPks 待处理凭证的主键集
			 */
			public String[] getPKsCanUpdateChecked(String[] strPks, String strChecked,Boolean op)
				throws
					Exception {
					
        // Same batching again. op true excludes vouchers prepared by strChecked through
        // pk_prepared<>? and adds the GL001 test. op false selects vouchers checked by strChecked
        // that are untallied, unabandoned and free of errors.
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateChecked", new Object[]{strPks, strChecked, op});
				if (strPks == null || strPks.length == 0)
					return null;
				String[] strSql = new String[(strPks.length - 1) / 500 + 1];
				List[] sqlParams = new List[strSql.length];
				String strConditionNames = "";
				int m = 0;
				for (m = 0; m < (strPks.length - 1) / 500; m++) {
					strSql[m] = "select pk_voucher from gl_voucher ";
					sqlParams[m] = new ArrayList();
					String wheresql = "";
					if (op.booleanValue()) {
						wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and errmessage is null and pk_prepared<>?";
						sqlParams[m].add(String.valueOf(strChecked));
						// GL001 test: when pub_sysinit has GL001='Y' for the voucher's book or its
						// corp, the voucher needs signflag 'Y' with a cashier set, or a signflag
						// other than 'Y'. When no such row exists nothing more is required.
						// Because of the or between pk_glorgbook and pk_corp, a setting on either
						// one is enough.
						wheresql += " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y'))";
					} else {
						wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null and pk_checked=? ";
						sqlParams[m].add(String.valueOf(strChecked));
					}
					strConditionNames = "";
					strConditionNames += "pk_voucher in (";
					for (int i = 0; i < 500; i++) {
						strConditionNames += "?,";
						sqlParams[m].add(String.valueOf(strPks[m * 500 + i]));
		
					}
					strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
					wheresql += "and " + strConditionNames + " and dr=0";
					strSql[m] += wheresql;
		
				}
				strSql[m] = "select pk_voucher from gl_voucher ";
				sqlParams[m] = new ArrayList();
				String wheresql = "";
				if (op.booleanValue()) {
					wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and errmessage is null and pk_prepared<>?";
					sqlParams[m].add(String.valueOf(strChecked));
					wheresql += " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y'))";
				} else {
					wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null and pk_checked=? ";
					sqlParams[m].add(String.valueOf(strChecked));
				}
				strConditionNames = "";
				strConditionNames += "pk_voucher in (";
				for (int i = 500 * m; i < strPks.length; i++) {
					strConditionNames += "?,";
					sqlParams[m].add(String.valueOf(strPks[i]));
		
				}
				strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
				wheresql += "and " + strConditionNames + " and dr=0";
				strSql[m] += wheresql;
		
				Vector v = new Vector();
				Connection con = null;
				PreparedStatement stmt = null;
				try {
					con = this.getConnection();
					for (int i = 0; i < strSql.length; i++) {
						stmt = con.prepareStatement(strSql[i]);
						bindParameters(stmt, sqlParams[i]);
						ResultSet rs = stmt.executeQuery();
						while (rs.next()) {
							String pk_voucher = rs.getString(1);
							v.addElement(pk_voucher);
						}
						stmt.close();
					}
				} finally {
					//关闭JDBC对象
					try {
						if (stmt != null)
							stmt.close();
					} catch (Exception e) {
					};
					try {
						if (con != null)
							con.close();
					} catch (Exception e) {
					};
		
				}
				String[] pk_vouchers = null;
				if (v.size() > 0) {
					pk_vouchers = new String[v.size()];
					v.copyInto(pk_vouchers);
				}
                
                afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "getPKsCanUpdateChecked", new Object[]{strPks, strChecked, op});
				return pk_vouchers;
			}

	/**
	 * Binds each list element with setObject at positions 1..n. The list order has to match the
	 * placeholder order in the SQL, which is why every builder in this class adds values in the
	 * same order it appends '?'.
	 */
	private static void bindParameters(PreparedStatement stmt, List params)
		throws
			java.sql.SQLException {
		for (int i = 0; i < params.size(); i++) {
			stmt.setObject(i + 1, params.get(i));
		}
	}

    /**
     * Selects, among the given vouchers, those whose manager may be updated. The keys are queried in
     * batches of 500.
     *
     * @param strPks
     *            voucher primary keys
     * @param strManager
     *            manager to match when op is false
     * @param op
     *            true selects vouchers without a manager that pass the GL003/GL001 checks, false selects
     *            vouchers of strManager
     * @return the matching primary keys, or null if there are none
     */
    public String[] getPKsCanUpdateManager(String[] strPks, String strManager, String tallydate, Boolean op)
            throws Exception {
        beforeCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManager", new Object[] { strPks,
                strManager, tallydate });
        // Values are written into this SQL as quoted literals instead of being bound, so quotes in
        // the manager and in the keys are doubled before use.
        if (strPks == null || strPks.length == 0) {
            return null;
        }
        // quotes doubled for use inside an SQL literal
        String managerSql = strManager == null ? null : strManager.replace("'", "''");

        String[] strSql = new String[(strPks.length - 1) / 500 + 1];
        String strConditionNames = "";
        int m = 0;
        for (m = 0; m < (strPks.length - 1) / 500; m++) {
            strSql[m] = "select pk_voucher from gl_voucher ";
            String wheresql = "";

            // op true: unabandoned, untallied, error-free vouchers that pass two parameter tests.
            // GL003: if it is 'Y' for the book or corp, the voucher must already be checked.
            // GL001: the cashier rule from getPKsCanUpdateChecked.
            if (op) {
                wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y') and pk_checked is not null ) or (not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y'))";
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y')))";

            } else {
                // op false selects vouchers whose manager is strManager. A null manager stays
                // null, and string concatenation then writes the text null between the quotes.
                wheresql = " where discardflag='N' and errmessage is null and pk_manager='" + managerSql + "' ";
            }
            strConditionNames = "";
            strConditionNames += "pk_voucher in (";
            for (int i = 0; i < 500; i++) {
                // Each key is quoted with its quotes doubled; String.valueOf turns a null key into
                // the text null.
                strConditionNames += "'" + String.valueOf(strPks[m * 500 + i]).replace("'", "''") + "',";
            }
            strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";

            wheresql = wheresql + "and " + strConditionNames + " and dr=0";
            strSql[m] += wheresql;
        }
        strSql[m] = "select pk_voucher from gl_voucher ";
        String wheresql = "";

        if (op) {
            wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
            wheresql = wheresql
                    + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y') and pk_checked is not null ) or (not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y'))";
            wheresql = wheresql
                    + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y')))";

        } else {
            wheresql = " where discardflag='N' and errmessage is null and pk_manager='" + managerSql + "' ";
        }
        strConditionNames = "";
        strConditionNames += "pk_voucher in (";
        for (int i = 500 * m; i < strPks.length; i++) {
            strConditionNames += "'" + String.valueOf(strPks[i]).replace("'", "''") + "',";
        }
        strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
        wheresql = wheresql + "and " + strConditionNames + " and dr=0";
        strSql[m] += wheresql;

        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            for (int i = 0; i < strSql.length; i++) {
                stmt = con.prepareStatement(strSql[i]);
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    String pk_voucher = rs.getString(1);
                    v.addElement(pk_voucher);
                }
                stmt.close();
            }
        } finally {
            try {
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
        String[] pk_vouchers = null;
        if (v.size() > 0) {
            pk_vouchers = new String[v.size()];
            v.copyInto(pk_vouchers);
        }
        afterCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManager", new Object[] { strPks, strManager,
                tallydate });

        return pk_vouchers;
    }

    /**
     * Like getPKsCanUpdateManager, but more than 500 keys are joined through a temporary table, and with
     * op false the manager is matched only when parameter GL166 is set for the current corp.
     *
     * @param strPks
     *            voucher primary keys
     * @param strManager
     *            manager to match when op is false
     * @param op
     *            true selects vouchers without a manager that pass the GL003/GL001 checks
     * @return the matching primary keys, or null if there are none
     */
    public String[] getPKsCanUpdateManagerInTemptable(String[] strPks, String strManager, String tallydate, Boolean op)
            throws Exception {
        // Above 500 keys the keys are written to a temporary table and joined, so one statement
        // handles them all. With 500 or fewer the batched literal path runs, which for at most 500
        // keys produces exactly one statement.
        beforeCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManager", new Object[] { strPks,
                strManager, tallydate });
        if (strPks == null || strPks.length == 0) {
            return null;
        }
        // quotes doubled for use inside an SQL literal
        String managerSql = strManager == null ? null : strManager.replace("'", "''");
        String[] pk_vouchers = null;
        if (strPks.length > 500) {
            String voucherTable = null;
            try {
                // createVoucherPkTempTable uses its own connection and returns the actual table
                // name, which may differ from the one requested; that name is concatenated into
                // the join.
                voucherTable = createVoucherPkTempTable(strPks);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
            String strSql = new String();
            String strConditionNames = "";
            strSql = "select gl_voucher.pk_voucher from gl_voucher ," + voucherTable + "  a";
            String wheresql = "";

            if (op) {
                wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where (  gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y') and pk_checked is not null ) or (not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y'))";
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y')))";
            } else {
                wheresql = " where discardflag='N' and errmessage is null ";
                // In the undo case the manager filter depends on GL166 for the current invocation
                // corp. With GL166 false, any tallied voucher in the list qualifies, whoever
                // tallied it.
                String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
                UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(
                        pk_corp, "GL166");
                if (gl166.booleanValue()) {
                    wheresql = wheresql + " and pk_manager='" + managerSql + "' ";
                }
            }
            // Alias a is the key table; joining on it takes the place of the IN list.
            strConditionNames = " a.pk_voucher=gl_voucher.pk_voucher";
            wheresql = wheresql + "and " + strConditionNames + " and dr=0";
            strSql += wheresql;
            Vector v = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();
                stmt = con.prepareStatement(strSql);
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    String pk_voucher = rs.getString(1);
                    v.addElement(pk_voucher);
                }
                stmt.close();
            } finally {
                try {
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
            if (v.size() > 0) {
                pk_vouchers = new String[v.size()];
                v.copyInto(pk_vouchers);
            }
        } else {
            String[] strSql = new String[(strPks.length - 1) / 500 + 1];
            String strConditionNames = "";
            int m = 0;
            // This branch only runs with 500 or fewer keys, so (n-1)/500 is 0 and the loop body
            // never runs; the tail statement below carries every key.
            for (m = 0; m < (strPks.length - 1) / 500; m++) {
                strSql[m] = "select pk_voucher from gl_voucher ";
                String wheresql = "";
                if (op) {
                    wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
                    wheresql = wheresql
                            + " and ((exists (select pk_sysinit from pub_sysinit where (gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y') and pk_checked is not null ) or (not exists (select pk_sysinit from pub_sysinit where (  gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y'))";
                    wheresql = wheresql
                            + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where (  gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y')))";
                } else {
                    wheresql = " where discardflag='N' and errmessage is null ";
                    String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
                    UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(
                            pk_corp, "GL166");
                    if (gl166.booleanValue()) {
                        wheresql = wheresql + " and pk_manager='" + managerSql + "' ";
                    }
                }
                strConditionNames = "";
                strConditionNames += "pk_voucher in (";
                for (int i = 0; i < 500; i++) {
                    strConditionNames += "'" + String.valueOf(strPks[m * 500 + i]).replace("'", "''") + "',";
                }
                strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";

                wheresql = wheresql + "and " + strConditionNames + " and dr=0";
                strSql[m] += wheresql;
            }
            strSql[m] = "select pk_voucher from gl_voucher ";
            String wheresql = "";
            if (op) {
                wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y') and pk_checked is not null ) or (not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL003' and value='Y'))";
                wheresql = wheresql
                        + " and ((exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or not exists (select pk_sysinit from pub_sysinit where ( gl_voucher.pk_glorgbook=pub_sysinit.pk_org or  gl_voucher.pk_corp=pub_sysinit.pk_org) and initcode='GL001' and value='Y')))";

            } else {
                wheresql = " where discardflag='N' and errmessage is null ";
                String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
                UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(
                        pk_corp, "GL166");
                if (gl166.booleanValue()) {
                    wheresql = wheresql + " and pk_manager='" + managerSql + "' ";
                }
            }
            strConditionNames = "";
            strConditionNames += "pk_voucher in (";
            for (int i = 500 * m; i < strPks.length; i++) {
                strConditionNames += "'" + String.valueOf(strPks[i]).replace("'", "''") + "',";
            }
            strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
            wheresql = wheresql + "and " + strConditionNames + " and dr=0";
            strSql[m] += wheresql;

            Vector v = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();
                for (int i = 0; i < strSql.length; i++) {
                    stmt = con.prepareStatement(strSql[i]);
                    ResultSet rs = stmt.executeQuery();
                    while (rs.next()) {
                        String pk_voucher = rs.getString(1);
                        v.addElement(pk_voucher);
                    }
                    stmt.close();
                }
            } finally {
                try {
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
            if (v.size() > 0) {
                pk_vouchers = new String[v.size()];
                v.copyInto(pk_vouchers);
            }
            afterCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManager", new Object[] { strPks,
                    strManager, tallydate });
        }
        return pk_vouchers;

    }

    /**
     * Selects, among the given vouchers, those of the given year and period (or of voucher kind 1) when
     * op is true and both are set; otherwise all of the given vouchers.
     *
     * @param strPks
     *            voucher primary keys
     * @param year
     *            accounting year
     * @param period
     *            accounting period
     * @return the matching primary keys, or null if there are none
     */
    public String[] getPKsCanUpdateManagerParam1(String[] strPks, String year, String period, String tallydate,
            Boolean op) throws Exception {
        // With op true and both year and period given, only vouchers of that year and period, or
        // with voucherkind 1, pass. Otherwise every given key found in gl_voucher is returned,
        // with no dr or status filter.
        beforeCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManagerParam1", new Object[] { strPks,
                year, period });
        if (strPks == null || strPks.length == 0) {
            return null;
        }
        String[] strSql = new String[(strPks.length - 1) / 500 + 1];
        String strConditionNames = "";
        int m = 0;
        for (m = 0; m < (strPks.length - 1) / 500; m++) {
            strSql[m] = "select pk_voucher from gl_voucher ";
            String wheresql = "";
            if (op && year != null && period != null) {
                wheresql = wheresql + " where ((year='" + year.replace("'", "''") + "' and period='"
                        + period.replace("'", "''") + "') or voucherkind=1) ";
            }
            strConditionNames = "";
            strConditionNames += "pk_voucher in (";
            for (int i = 0; i < 500; i++) {
                strConditionNames += "'" + String.valueOf(strPks[m * 500 + i]).replace("'", "''") + "',";
            }
            strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";

            // The connector depends on whether a period clause exists: ' where ' when none does,
            // 'and ' after it when it does. Example: op false gives 'select pk_voucher from
            // gl_voucher  where pk_voucher in (...)'.
            wheresql = wheresql + (wheresql.length() == 0 ? " where " : "and ") + strConditionNames;
            strSql[m] += wheresql;
        }
        strSql[m] = "select pk_voucher from gl_voucher ";
        String wheresql = "";
        if (op && year != null && period != null) {
            wheresql = wheresql + " where ((year='" + year.replace("'", "''") + "' and period='"
                    + period.replace("'", "''") + "') or voucherkind=1) ";
        }
        strConditionNames = "";
        strConditionNames += "pk_voucher in (";
        for (int i = 500 * m; i < strPks.length; i++) {
            strConditionNames += "'" + String.valueOf(strPks[i]).replace("'", "''") + "',";
        }
        strConditionNames = strConditionNames.substring(0, strConditionNames.length() - 1) + ")";
        wheresql = wheresql + (wheresql.length() == 0 ? " where " : "and ") + strConditionNames;
        strSql[m] += wheresql;

        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            for (int i = 0; i < strSql.length; i++) {
                stmt = con.prepareStatement(strSql[i]);
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                    String pk_voucher = rs.getString(1);
                    v.addElement(pk_voucher);
                }
                stmt.close();
            }
        } finally {
            try {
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
        String[] pk_vouchers = null;
        if (v.size() > 0) {
            pk_vouchers = new String[v.size()];
            v.copyInto(pk_vouchers);
        }
        afterCallMethod("nc.bs.gl.voucher.VouchermodeDMO", "getPKsCanUpdateManagerParam1", new Object[] { strPks,
                year, period });

        return pk_vouchers;
    }

    /**
     * The column order is a contract with getVoucherFromResultSet, which reads these 54 columns by
     * position 1..54; adding, removing or reordering a column here must be mirrored there. free10
     * sits between free1 and free2, so the positions do not follow the free-item numbering.
     */
    public static String getTableFields() {
        return "gl_voucher.pk_voucher, gl_voucher.addclass, gl_voucher.attachment, gl_voucher.checkeddate, gl_voucher.contrastflag, gl_voucher.deleteclass, gl_voucher.detailmodflag, gl_voucher.discardflag, gl_voucher.errmessage, gl_voucher.explanation, gl_voucher.free1, gl_voucher.free10, gl_voucher.free2, gl_voucher.free3, gl_voucher.free4, gl_voucher.free5, gl_voucher.free6, gl_voucher.free7, gl_voucher.free8, gl_voucher.free9, gl_voucher.modifyclass, gl_voucher.modifyflag, gl_voucher.no, gl_voucher.period, gl_voucher.pk_casher, gl_voucher.pk_checked, gl_voucher.pk_corp, gl_voucher.pk_manager, gl_voucher.pk_prepared, gl_voucher.pk_sob, gl_voucher.pk_system, gl_voucher.pk_vouchertype, gl_voucher.prepareddate, gl_voucher.signdate, gl_voucher.signflag, gl_voucher.tallydate, gl_voucher.totalcredit, gl_voucher.totaldebit, gl_voucher.voucherkind, gl_voucher.year, gl_voucher.pk_glbook, gl_voucher.pk_glorg, gl_voucher.pk_glorgbook, gl_voucher.pk_sourcepk, gl_voucher.convertflag,gl_voucher.offervoucher,gl_voucher.isdifflag,gl_voucher.errmessageh,gl_voucher.tabflag,gl_voucher.accvouchertype,gl_voucher.pk_srcvoucher,gl_voucher.budgettotalcredit,gl_voucher.budgettotaldebit,gl_voucher.iprintcount";
    }


	/**
	 * Builds the shared where part for updateCasher. The user is written into the text as a
	 * literal, which is why quotes are doubled first; the result holds no placeholders.
	 */
	public String getUpdateCasherWherePartSql(String strUser, Boolean op)
			throws Exception {

		// quotes escaped so the user value cannot break out of the SQL literal
		String safeUser = strUser == null ? null : strUser.replace("'", "''");
		String wheresql = "";
		if (op) {
			// op true requires an unsigned, untallied, error-free voucher with signflag 'Y' and
			// GL001='Y' on its corp or book. It must then meet one of three cases on GL091
			// (compared with the literal value shown) and GL003: that GL091 value set, GL003='Y'
			// and the voucher checked; that value not set and the voucher unchecked; or that value
			// set and GL003='N'.
			wheresql = " where discardflag='N' and pk_casher is null and pk_manager = 'N/A' and errmessage is null and signflag='Y' and exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL001' and value='Y') ";
			wheresql += " and ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字') and exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL003' and value='Y') and pk_checked is not null) ";
			wheresql += " or (not exists(select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字') and pk_checked is null) ";
			wheresql += " or (exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字') and exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL003' and value='N')))";

		} else {

			// op false: with GL166 set for the invocation corp, only vouchers signed by strUser
			// qualify; otherwise any cashier's voucher does. Either way the voucher must be
			// untallied and either unchecked or in a book or corp that has the GL091 value set.
			String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
			UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(
					ISysInitQry.class)).getParaBoolean(pk_corp, "GL166");

			if (gl166.booleanValue()) {

				wheresql = " where discardflag='N' and pk_manager = 'N/A' and pk_casher='"
						+ safeUser
						+ "' and (pk_checked is null or exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
			} else {

				wheresql = " where discardflag='N' and pk_manager = 'N/A' and (pk_checked is null or exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
			}
		}
		return wheresql;
	}

	/**
	 * Builds the where part for updateChecked from GL163 and GL166 of the invocation corp; the
	 * user is inlined as a literal after quote doubling.
	 */
	public String getUpdateCheckedWherePartSql(String strUser, Boolean op)
			throws Exception {

		String corp = nc.bs.framework.common.InvocationInfoProxy.getInstance()
				.getCorpCode();
		UFBoolean gl163 = ((ISysInitQry) NCLocator.getInstance().lookup(
				ISysInitQry.class)).getParaBoolean(corp, "GL163");

		UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(
				ISysInitQry.class)).getParaBoolean(corp, "GL166");

		// quotes escaped so the user value cannot break out of the SQL literal
		String safeUser = strUser == null ? null : strUser.replace("'", "''");
		String wheresql = "";
		// GL163 false adds pk_prepared<>user on the check path, so the preparer of a voucher
		// cannot check it; GL163 true drops only that condition and otherwise builds the same
		// text.
		if (!gl163.booleanValue()) {
			if (op) {
				// op true: unchecked, untallied, error-free vouchers that either have the GL091
				// value set and no cashier yet, or pass the GL001 cashier rule, or have GL001='N'.
				wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and errmessage is null and pk_prepared<>'"
						+ safeUser
						+ "' and ((exists(select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字') and pk_casher is null) or ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL001' and value='N')))";

			} else {

				// op false with GL166: only vouchers checked by the user; without GL166, vouchers
				// checked by anyone. In both cases the voucher must have no cashier or lack the
				// GL091 value.
				if (gl166.booleanValue()) {
					wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null and pk_checked='"
							+ safeUser
							+ "'and (pk_casher is null or not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
				} else {

					wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null  and (pk_casher is null or not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
				}
			}
		} else {

			if (op) {
				wheresql = " where discardflag='N' and pk_checked is null and pk_manager = 'N/A' and errmessage is null  and ((exists(select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字') and pk_casher is null) or ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL001' and value='N')))";
			} else {

				if (gl166.booleanValue()) {
					wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null and pk_checked='"
							+ safeUser
							+ "'and (pk_casher is null or not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
				} else {

					wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null  and (pk_casher is null or not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_corp or pub_sysinit.pk_org=gl_voucher.pk_glorgbook) and initcode='GL091' and value='先审核后签字'))";
				}
			}
		}

		return wheresql;
	}

	/**
	 * Maps one row of the getTableFields column list into a VoucherVO by position. The caller
	 * positions the cursor; this method never calls next.
	 */
	private static nc.vo.gl.pubvoucher.VoucherVO getVoucherFromResultSet(
			ResultSet rs) throws SQLException {
		nc.vo.gl.pubvoucher.VoucherVO voucher = new nc.vo.gl.pubvoucher.VoucherVO();
		String pk_voucher = rs.getString(1);
		// Strings are trimmed because char columns come back padded with trailing spaces.
		voucher
				.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());
		String addclass = rs.getString(2);
		voucher.setAddclass(addclass == null ? null : addclass.trim());
		// The casts assume the driver returns Integer for the integer columns and BigDecimal for
		// the amount columns; any other type raises ClassCastException.
		Integer attachment = (Integer) rs.getObject(3);
		voucher.setAttachment(attachment == null ? null : attachment);
		String checkeddate = rs.getString(4);
		voucher
				.setCheckeddate(checkeddate == null ? null : new UFDate(
						checkeddate.trim()));
		Integer contrastflag = (Integer) rs.getObject(5);
		voucher
				.setContrastflag(contrastflag == null ? null : contrastflag);
		String deleteclass = rs.getString(6);
		voucher.setDeleteclass(deleteclass == null ? null : deleteclass
				.trim());
		String detailmodflag = rs.getString(7);
		voucher
				.setDetailmodflag(detailmodflag == null ? null : new UFBoolean(
						detailmodflag.trim()));
		String discardflag = rs.getString(8);
		voucher.setDiscardflag(discardflag == null ? null : new UFBoolean(
				discardflag.trim()));
		String errmessage = rs.getString(9);
		voucher
				.setErrmessage(errmessage == null ? null : errmessage.trim());
		String explanation = rs.getString(10);
		voucher
				.setExplanation(explanation == null ? null : explanation.trim());
		String free1 = rs.getString(11);
		voucher.setFree1(free1 == null ? null : free1.trim());
		String free10 = rs.getString(12);
		voucher.setFree10(free10 == null ? null : free10.trim());
		String free2 = rs.getString(13);
		voucher.setFree2(free2 == null ? null : free2.trim());
		String free3 = rs.getString(14);
		voucher.setFree3(free3 == null ? null : free3.trim());
		String free4 = rs.getString(15);
		voucher.setFree4(free4 == null ? null : free4.trim());
		String free5 = rs.getString(16);
		voucher.setFree5(free5 == null ? null : free5.trim());
		String free6 = rs.getString(17);
		voucher.setFree6(free6 == null ? null : free6.trim());
		String free7 = rs.getString(18);
		voucher.setFree7(free7 == null ? null : free7.trim());
		String free8 = rs.getString(19);
		voucher.setFree8(free8 == null ? null : free8.trim());
		String free9 = rs.getString(20);
		voucher.setFree9(free9 == null ? null : free9.trim());
		String modifyclass = rs.getString(21);
		voucher
				.setModifyclass(modifyclass == null ? null : modifyclass.trim());
		String modifyflag = rs.getString(22);
		voucher.setModifyflag(modifyflag == null ? null : modifyflag.trim());
		Integer no = (Integer) rs.getObject(23);
		voucher.setNo(no == null ? null : no);
		String period = rs.getString(24);
		voucher.setPeriod(period == null ? null : period.trim());
		String pk_casher = rs.getString(25);
		voucher.setPk_casher(pk_casher == null ? null : pk_casher.trim());
		String pk_checked = rs.getString(26);
		voucher
				.setPk_checked(pk_checked == null ? null : pk_checked.trim());
		String pk_corp = rs.getString(27);
		voucher.setPk_corp(pk_corp == null ? null : pk_corp.trim());
		String pk_manager = rs.getString(28);
		// 'N/A' is the stored marker for a voucher without a manager; it becomes null in the VO,
		// the reverse of saveArray, which writes 'N/A' for a null manager.
		voucher.setPk_manager(pk_manager == null
				|| pk_manager.trim().equals("N/A") ? null : pk_manager.trim());
		String pk_prepared = rs.getString(29);
		voucher.setPk_prepared(pk_prepared == null ? null : pk_prepared
				.trim());
		String pk_sob = rs.getString(30);
		voucher.setPk_sob(pk_sob == null ? null : pk_sob.trim());
		String pk_system = rs.getString(31);
		voucher.setPk_system(pk_system == null ? null : pk_system.trim());
		String pk_vouchertype = rs.getString(32);
		voucher.setPk_vouchertype(pk_vouchertype == null ? null
				: pk_vouchertype.trim());
		String prepareddate = rs.getString(33);
		// The text '0000-00-00' is mapped to null, the same as a missing date.
		voucher
				.setPrepareddate(prepareddate == null
						|| "0000-00-00".equals(prepareddate) ? null
						: new UFDate(prepareddate.trim()));
		String signdate = rs.getString(34);
		voucher.setSigndate(signdate == null ? null : new UFDate(signdate
				.trim()));
		String signflag = rs.getString(35);
		voucher
				.setSignflag(signflag == null ? null : new UFBoolean(signflag
						.trim()));
		String tallydate = rs.getString(36);
		voucher.setTallydate(tallydate == null ? null : new UFDate(tallydate
				.trim()));
		BigDecimal totalcredit = (BigDecimal) rs.getObject(37);
		voucher.setTotalcredit(totalcredit == null ? null : new UFDouble(
				totalcredit));
		BigDecimal totaldebit = (BigDecimal) rs.getObject(38);
		voucher.setTotaldebit(totaldebit == null ? null : new UFDouble(
				totaldebit));
		Integer voucherkind = (Integer) rs.getObject(39);
		voucher
				.setVoucherkind(voucherkind == null ? null : voucherkind);
		String year = rs.getString(40);
		voucher.setYear(year == null ? null : year.trim());
		String pk_glbook = rs.getString(41);
		voucher.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());
		String pk_glorg = rs.getString(42);
		voucher.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());
		String pk_glorgbook = rs.getString(43);
		voucher.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook
				.trim());

		String pk_sourcepk = rs.getString(44);
		voucher.setPk_sourcepk(pk_sourcepk == null ? null : pk_sourcepk
				.trim());

		String convertflag = rs.getString(45);
		voucher
				.setConvertflag(convertflag == null ? null : new UFBoolean(
						convertflag.trim()));

		String offervoucher = rs.getString(46);
		voucher.setOffervoucher(offervoucher == null ? null : offervoucher
				.trim());

		String isdifflag = rs.getString(47);
		// Missing isdifflag and tabflag default to false instead of null.
		voucher.setIsdifflag(isdifflag == null ? new UFBoolean(false)
				: new UFBoolean(isdifflag.trim()));

		String errmessageh = rs.getString(48);
		voucher.setErrmessageh(errmessageh == null ? null : errmessageh
				.trim());

		String tabflag = rs.getString(49);
		voucher.setTabflag(tabflag == null ? UFBoolean.FALSE : new UFBoolean(
				tabflag.trim()));
		// getInt returns 0 for SQL NULL, so accvouchertype and iprintcount are never null in the
		// VO.
		Integer accvouchertype = rs.getInt(50);
		voucher.setAccvouchertype(accvouchertype);

		String pk_srcvoucher = rs.getString(51);
		voucher.setM_pk_srcvoucher(pk_srcvoucher);
		BigDecimal budgetotaldebit = (BigDecimal) rs.getObject(52);
		voucher.setM_budgettotaldebit(budgetotaldebit == null ? null
				: new UFDouble(budgetotaldebit));
		BigDecimal budgetotalcredit = (BigDecimal) rs.getObject(53);
		voucher.setM_budgettotalcredit(budgetotalcredit == null ? null
				: new UFDouble(budgetotalcredit));
		Integer iprintcount = rs.getInt(54);
		voucher.setIprintcount(iprintcount);

		return voucher;
	}

	/**
	 * Reads every remaining row; returns null rather than an empty array when there are none.
	 */
	public nc.vo.gl.pubvoucher.VoucherVO[] getVouchersFromResultSet(
			ResultSet rs) throws SQLException {
		Vector v = new Vector();
		while (rs.next()) {
			VoucherVO voucher = getVoucherFromResultSet(rs);
			v.addElement(voucher);
		}
		nc.vo.gl.pubvoucher.VoucherVO[] vouchers = null;
		if (v.size() > 0) {
			vouchers = new nc.vo.gl.pubvoucher.VoucherVO[v.size()];
			v.copyInto(vouchers);
		}
		return vouchers;
	}


	/**
	 * 检查是否有相同的凭证
	 * <p>
	 * <b>参数说明</b>
	 * @param condVoucherVO VoucherVO 凭证
	 * @return boolean
	 */
  	public boolean isExistVoucher(VoucherVO condVoucherVO) throws SQLException {
  		// Uses every non-null field of the VO as an equality filter and reports whether any live
  		// voucher with a voucherkind other than 2 matches.
  		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","isExistVoucher",new Object[]{condVoucherVO});
		String strSql = "select count(pk_voucher) from gl_voucher";
		String strConditionNames ="";
		// Each condition is written as 'and X=? '. The order of these if blocks must equal the
		// order of the binding blocks below, because parameters are bound through a running index.
		String strAndOr ="and ";
		if ( condVoucherVO.getAddclass()!=null){
			strConditionNames = strConditionNames+strAndOr+"addclass=? ";
		}
		if ( condVoucherVO.getAttachment()!=null){
			strConditionNames = strConditionNames+strAndOr+"attachment=? ";
		}
		if ( condVoucherVO.getCheckeddate()!=null){
			strConditionNames = strConditionNames+strAndOr+"checkeddate=? ";
		}
		if ( condVoucherVO.getContrastflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"contrastflag=? ";
		}
		if ( condVoucherVO.getDeleteclass()!=null){
			strConditionNames = strConditionNames+strAndOr+"deleteclass=? ";
		}
		if ( condVoucherVO.getDetailmodflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"detailmodflag=? ";
		}
		if ( condVoucherVO.getDiscardflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"discardflag=? ";
		}
		if ( condVoucherVO.getErrmessage()!=null){
			strConditionNames = strConditionNames+strAndOr+"errmessage=? ";
		}
		//摘要
		if ( condVoucherVO.getExplanation()!=null){
			strConditionNames = strConditionNames+strAndOr+"explanation=? ";
		}
		if ( condVoucherVO.getFree1()!=null){
			strConditionNames = strConditionNames+strAndOr+"free1=? ";
		}
		if ( condVoucherVO.getFree10()!=null){
			strConditionNames = strConditionNames+strAndOr+"free10=? ";
		}
		if ( condVoucherVO.getFree2()!=null){
			strConditionNames = strConditionNames+strAndOr+"free2=? ";
		}
		if ( condVoucherVO.getFree3()!=null){
			strConditionNames = strConditionNames+strAndOr+"free3=? ";
		}
		if ( condVoucherVO.getFree4()!=null){
			strConditionNames = strConditionNames+strAndOr+"free4=? ";
		}
		if ( condVoucherVO.getFree5()!=null){
			strConditionNames = strConditionNames+strAndOr+"free5=? ";
		}
		if ( condVoucherVO.getFree6()!=null){
			strConditionNames = strConditionNames+strAndOr+"free6=? ";
		}
		if ( condVoucherVO.getFree7()!=null){
			strConditionNames = strConditionNames+strAndOr+"free7=? ";
		}
		if ( condVoucherVO.getFree8()!=null){
			strConditionNames = strConditionNames+strAndOr+"free8=? ";
		}
		if ( condVoucherVO.getFree9()!=null){
			strConditionNames = strConditionNames+strAndOr+"free9=? ";
		}
		if ( condVoucherVO.getModifyclass()!=null){
			strConditionNames = strConditionNames+strAndOr+"modifyclass=? ";
		}
		if ( condVoucherVO.getModifyflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"modifyflag=? ";
		}
		//凭证号
		if ( condVoucherVO.getNo()!=null){
			strConditionNames = strConditionNames+strAndOr+"no=? ";
		}
		//会计期间
		if ( condVoucherVO.getPeriod()!=null){
			strConditionNames = strConditionNames+strAndOr+"period=? ";
		}
		if ( condVoucherVO.getPk_casher()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_casher=? ";
		}
		if ( condVoucherVO.getPk_checked()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_checked=? ";
		}
		if ( condVoucherVO.getPk_corp()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_corp=? ";
		}
		if ( condVoucherVO.getPk_manager()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_manager=? ";
		}
		if ( condVoucherVO.getPk_prepared()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_prepared=? ";
		}
		//账簿
		if ( condVoucherVO.getPk_sob()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_sob=? ";
		}
		if ( condVoucherVO.getPk_system()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_system=? ";
		}
		//凭证类别
		if ( condVoucherVO.getPk_vouchertype()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_vouchertype=? ";
		}
		if ( condVoucherVO.getPrepareddate()!=null){
			strConditionNames = strConditionNames+strAndOr+"prepareddate=? ";
		}
		if ( condVoucherVO.getSigndate()!=null){
			strConditionNames = strConditionNames+strAndOr+"signdate=? ";
		}
		if ( condVoucherVO.getSignflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"signflag=? ";
		}
		if ( condVoucherVO.getTallydate()!=null){
			strConditionNames = strConditionNames+strAndOr+"tallydate=? ";
		}
		//凭证贷方原币合计
		if ( condVoucherVO.getTotalcredit()!=null){
			strConditionNames = strConditionNames+strAndOr+"totalcredit=? ";
		}
		//凭证借方原币合计
		if ( condVoucherVO.getTotaldebit()!=null){
			strConditionNames = strConditionNames+strAndOr+"totaldebit=? ";
		}
		if ( condVoucherVO.getVoucherkind()!=null){
			strConditionNames = strConditionNames+strAndOr+"voucherkind=? ";
		}
		//设置年
		if ( condVoucherVO.getYear()!=null){
			strConditionNames = strConditionNames+strAndOr+"year=? ";
		}
		if ( condVoucherVO.getPk_glbook()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_glbook=? ";
		}
		if ( condVoucherVO.getPk_glorg()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_glorg=? ";
		}
		if ( condVoucherVO.getPk_glorgbook()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_glorgbook=? ";
		}
		if ( condVoucherVO.getPk_sourcepk()!=null){
			strConditionNames = strConditionNames+strAndOr+"pk_sourcepk=? ";
		}
		//已转换标志
		if ( condVoucherVO.getConvertflag()!=null){
			strConditionNames = strConditionNames+strAndOr+"convertflag=? ";
		}

		if (strConditionNames.length()>0){
			// substring(3, length-1) drops the leading 'and' and the trailing space; for example
			// 'and no=? and year=? ' becomes ' no=? and year=?'.
			strConditionNames = strConditionNames.substring(3,strConditionNames.length()-1);
		}
		strSql=strSql + " where "+strConditionNames+ " and dr=0 and voucherkind<>2 ";
		int index=0;
		Connection con = null;
		PreparedStatement stmt = null;
		boolean r=false;

		try
		{
			con = getConnection();
			stmt = con.prepareStatement(strSql);

			// Binding mirrors the list above: each present field increments index, so the n-th
			// present field fills the n-th placeholder. UFDate and UFBoolean values are bound as
			// their toString text, amounts as BigDecimal.
			if ( condVoucherVO.getAddclass()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getAddclass());
			}
			if ( condVoucherVO.getAttachment()!=null){
				index++;
				stmt.setInt(index,condVoucherVO.getAttachment().intValue());
			}
			if ( condVoucherVO.getCheckeddate()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getCheckeddate().toString());
			}
			if ( condVoucherVO.getContrastflag()!=null){
				index++;
				stmt.setInt(index,condVoucherVO.getContrastflag().intValue());
			}
			if ( condVoucherVO.getDeleteclass()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getDeleteclass());
			}
			if ( condVoucherVO.getDetailmodflag()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getDetailmodflag().toString());
			}
			if ( condVoucherVO.getDiscardflag()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getDiscardflag().toString());
			}
			if ( condVoucherVO.getErrmessage()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getErrmessage());
			}
			//摘要
			if ( condVoucherVO.getExplanation()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getExplanation());
			}
			if ( condVoucherVO.getFree1()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree1());
			}
			if ( condVoucherVO.getFree10()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree10());
			}
			if ( condVoucherVO.getFree2()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree2());
			}
			if ( condVoucherVO.getFree3()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree3());
			}
			if ( condVoucherVO.getFree4()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree4());
			}
			if ( condVoucherVO.getFree5()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree5());
			}
			if ( condVoucherVO.getFree6()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree6());
			}
			if ( condVoucherVO.getFree7()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree7());
			}
			if ( condVoucherVO.getFree8()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree8());
			}
			if ( condVoucherVO.getFree9()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getFree9());
			}
			if ( condVoucherVO.getModifyclass()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getModifyclass());
			}
			if ( condVoucherVO.getModifyflag()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getModifyflag());
			}
			//凭证号
			if ( condVoucherVO.getNo()!=null){
				index++;
				stmt.setInt(index,condVoucherVO.getNo().intValue());
			}
			//会计期间
			if ( condVoucherVO.getPeriod()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPeriod());
			}
			if ( condVoucherVO.getPk_casher()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_casher());
			}
			if ( condVoucherVO.getPk_checked()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_checked());
			}
			if ( condVoucherVO.getPk_corp()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_corp());
			}
			if ( condVoucherVO.getPk_manager()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_manager());
			}
			if ( condVoucherVO.getPk_prepared()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_prepared());
			}
			if ( condVoucherVO.getPk_sob()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_sob());
			}
			if ( condVoucherVO.getPk_system()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_system());
			}
			//凭证类别
			if ( condVoucherVO.getPk_vouchertype()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_vouchertype());
			}
			if ( condVoucherVO.getPrepareddate()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPrepareddate().toString());
			}
			if ( condVoucherVO.getSigndate()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getSigndate().toString());
			}
			if ( condVoucherVO.getSignflag()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getSignflag().toString());
			}
			if ( condVoucherVO.getTallydate()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getTallydate().toString());
			}
			//凭证贷方原币合计
			if ( condVoucherVO.getTotalcredit()!=null){
				index++;
				stmt.setBigDecimal(index,condVoucherVO.getTotalcredit().toBigDecimal());
			}
			//凭证借方原币合计
			if ( condVoucherVO.getTotaldebit()!=null){
				index++;
				stmt.setBigDecimal(index,condVoucherVO.getTotaldebit().toBigDecimal());
			}
			if ( condVoucherVO.getVoucherkind()!=null){
				index++;
				stmt.setInt(index,condVoucherVO.getVoucherkind().intValue());
			}
			//设置年
			if ( condVoucherVO.getYear()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getYear());
			}
			if ( condVoucherVO.getPk_glbook()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_glbook());
			}
			if ( condVoucherVO.getPk_glorg()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_glorg());
			}
			if ( condVoucherVO.getPk_glorgbook()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_glorgbook());
			}
			if ( condVoucherVO.getPk_sourcepk()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getPk_sourcepk());
			}
			//已转换标志
			if ( condVoucherVO.getConvertflag()!=null){
				index++;
				stmt.setString(index,condVoucherVO.getConvertflag().toString());
			}

			ResultSet rs = stmt.executeQuery();

			while (rs.next())
			{
				// A positive count sets r; the cast assumes the driver returns the count as an
				// Integer.
				Integer count=(Integer)rs.getObject(1);
				if (count != null && count.intValue()>0) r = true;
			}
		}finally
		{
			try { if (stmt != null) stmt.close(); }	catch (Exception e){}
			try { if (con != null) con.close(); }	catch (Exception e){}
		}
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","isExistVoucher",new Object[]{condVoucherVO});
  		return r;
  	}

  	/**
	 * 指定账簿期间是否存在后滞期间凭证
	 * <p>
	 * <b>参数说明</b>
	 * @param voucher 凭证
	 * @return boolean
	 */
    public boolean isExistLaterRegulationVoucher(VoucherVO voucher) throws SQLException {
        return false;
    }

	/**
	 * 获得是否存在调整期凭证
	 * @param pk_accperiodscheme
	 * @param year
	 * @param period
	 * @return
	 * @throws SQLException
	 */
	public boolean isExistRegulationVoucher(String pk_accperiodscheme, String year, String period) throws SQLException {
		// Joins voucher, org book and book so vouchers can be filtered by the book's accounting
		// period scheme; each of the three filters applies only when its argument is not null.
		String sql = " select pk_voucher from gl_voucher ,bd_glorgbook,bd_glbook  where gl_voucher.pk_glorgbook=bd_glorgbook.pk_glorgbook  and bd_glorgbook.pk_glbook=bd_glbook.pk_glbook and ";
		if (pk_accperiodscheme != null) {
			sql += "bd_glbook.pk_accperiodscheme=? and ";
		}
		if (year != null) {
			sql += "gl_voucher.year=? and ";
		}
		if (period != null) {
			// The period argument is compared with free1, not with the period column.
			sql += "free1=? and ";
		}
		// Only voucherkind 1 vouchers are considered, and one returned row is enough for true.
		sql += "voucherkind=1 and gl_voucher.dr=0 ";
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			int index = 0;
			// ++index binds only the filters that were appended, in the order they were appended.
			if (pk_accperiodscheme != null) {
				stmt.setString(++index, pk_accperiodscheme);
			}
			if (year != null) {
				stmt.setString(++index, year);
			}
			if (period != null) {
				stmt.setString(++index, period);
			}
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				r = true;
			}
		} finally {
			try {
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
		return r;
	}

	/**
	 * 判断是否存在由调整分录集生成的分录
	 * @param pk_voucher
	 * @return
	 * @throws SQLException
	 */
	public boolean isOfferSetVoucher(String pk_voucher) throws SQLException {
		// True when any live voucher records the given key in its offervoucher column.
		String sql = "select 1 from gl_voucher where offervoucher=? and dr=0 ";
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_voucher);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				r = true;
			}
		} finally {
			try {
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
		return r;
	}

	/**
	 * Returns the first live detail row with the given subject and offset-detail key, or null;
	 * when several rows match, which one comes first is up to the database.
	 */
	public String getDesOfferDetail(String pk_accsubj,String pk_offerdetail) throws SQLException {
		String sql = "select pk_detail from gl_detail where pk_accsubj=? and pk_offerdetail=? and dr=0";
		String r = null;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,pk_accsubj);
			stmt.setString(2,pk_offerdetail);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				r = rs.getString(1);
			}
		} finally {
			try {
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
		return r;
	}
	/**
	 * Loads the keys into a temporary table, then returns, for each key that appears as
	 * offervoucher on a live voucher, a display text of year-period followed by the voucher type
	 * name and number. Example: year Y, period 03, type name T and number 12 give 'Y-03T12'. A key
	 * referenced by several vouchers keeps the text of the last row read. Null or empty input
	 * returns null.
	 */
	public Map<String,String> getOfferSetVoucherMsg(String[] pk_vouchers) throws SQLException {
		String temptablename = null ;
		Map<String,String> retMap = new HashMap<String,String>();
		if(pk_vouchers!=null&&pk_vouchers.length>0){
			try{
				temptablename= createVoucherPkTempTable(pk_vouchers);
			}catch(Exception e){
				e.printStackTrace();
				// A failure while creating the key table is rethrown as SQLException with the
				// original exception as its cause.
				throw new SQLException(e.getMessage(), e);
			}
			String sql = "select vou.offervoucher, vou.year,vou.period, vtype.vouchtypename,vou.no from gl_voucher vou inner join bd_vouchertype vtype on vou.pk_vouchertype = vtype.pk_vouchertype where vou.dr=0 and vou.offervoucher is not null and vou.offervoucher in(select pk_voucher from "+temptablename +" ) ";

			boolean r = false;
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					String pk_voucher = rs.getString(1);
					String year = rs.getString(2);
					String period = rs.getString(3);
					String vouchtypename = rs.getString(4);
					String no = rs.getString(5);
					retMap.put(pk_voucher,year+"-"+period+vouchtypename+no);
				}
			} finally {
				try {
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
			return retMap;
		}else{
			return null;
		}
	}

	/**
	 * Returns the offervoucher values of live vouchers that point at any of the given keys; a key
	 * referenced twice appears twice. Returns null when nothing matches or the input is empty.
	 */
	public String[] isOfferSetVoucher(String[] pk_vouchers) throws SQLException {
		String temptablename = null ;
		Vector<String> voucherpk_vec=new Vector<String>();
		if(pk_vouchers!=null&&pk_vouchers.length>0){
			try{
				temptablename= createVoucherPkTempTable(pk_vouchers);
			}catch(Exception e){
				e.printStackTrace();
				throw new SQLException(e.getMessage(), e);
			}

			String sql = "select a.offervoucher from gl_voucher a"+
							 " where a.dr=0 and a.offervoucher is not null and a.offervoucher in(select pk_voucher from "+temptablename +" ) ";

			boolean r = false;
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(sql);
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					// The query excludes null offervoucher values, so toString never sees null
					// here.
					voucherpk_vec.addElement(rs.getString(1).toString());
				}
			} finally {
				try {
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

			return voucherpk_vec.size()==0?null:voucherpk_vec.toArray(new String[0]);
		}else{
			return null;
		}
	}

	/**
	 * Clears the link rather than deleting rows: every voucher whose offervoucher is the given key
	 * gets null, with no dr filter.
	 */
	public void deleteOfferSetVoucher(String pk_voucher) throws SQLException {
		String sql = "update gl_voucher a set offervoucher=null where a.offervoucher=? " ;

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_voucher);
			stmt.executeUpdate();
		} finally {
			try {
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
	}

	/**
	 * 逻辑删除凭证VO（指更新删除标志）
	 * <p>
	 * <b>参数说明</b>
	 * @param vo VoucherVO 符合条件的凭证VO
	 */
    public void logic_delete(VoucherVO vo) throws SQLException {
         // Only the VO's key is used; the other fields are ignored.
         logic_deleteByVoucherPK(vo.getPk_voucher());
    }




	/**
	 * 逻辑删除指定主键的数据
	 *
	 * @param strPk_voucher
	 *            String
	 * @exception SQLException
	 */
	public void logic_deleteByVoucherPK(String strPk_voucher) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "logic_deleteByVoucherPK", new Object[] { strPk_voucher });
		// dr is incremented rather than set, so deleting twice leaves dr at 2; either way the row
		// drops out of every dr=0 query.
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
		// Result slots: [0] the option letter actually applied (null when none applies), [1] extra
		// where text that starts with ' and ' or is empty, [2] the department temp table name, set
		// only for option D.
		String[] result = new String[3];
		String userCode = InvocationInfoProxy.getInstance().getUserCode();
		String corpCode = InvocationInfoProxy.getInstance().getCorpCode();
		SysInitVO initVO = null;
		//权限临时表名称
		String permissionTableName = null;
		try {
			// GL110 is read for the invocation corp with the leading argument '1'. A
			// BusinessException is printed and leaves initVO null, which yields an empty condition
			// and therefore no permission filter.
			initVO = SysinitAccessor.getInstance().getParaValue("1", corpCode, "GL110");
		} catch (nc.vo.pub.BusinessException ne) {
			ne.printStackTrace();
		}
		//拼入SQL前转义单引号
		if (userCode != null) {
			// Both codes are inlined into the SQL below, so quotes are doubled here once for every
			// later use, including the temp-table fill.
			userCode = userCode.replace("'", "''");
		}
		if (corpCode != null) {
			corpCode = corpCode.replace("'", "''");
		}
		//取得系统初始化值
		String permissionWhereSql = "";
		if (initVO != null) {
			// Only the first character of the parameter value selects the option; B, C and D are
			// handled, any other letter adds no condition.
			String checkStr = initVO.m_value.substring(0, 1);

			CrossDBConnection con = null;
			PreparedStatement stmt = null;
			try {
				con = (CrossDBConnection) getConnection();
				/*若选择C或者D，先判断当前操作员是不是属于任何部门了
				 * 如果不是则按选择B处理
				 */
				if("C".equals(checkStr) || "D".equals(checkStr)){
					// Options C and D first check whether the user's linked person is one of the
					// three responsible persons of some department in the corp; if not, the option
					// is downgraded to B.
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
					// B limits the result to vouchers prepared by the user.
					permissionWhereSql = " and pk_prepared = '" + userCode + "' ";
					result[0] = checkStr;
				} else if ("C".equals(checkStr)){
					//下属部门=下属员工制单的凭证。
					result[0] = checkStr;
					// C: vouchers prepared by any user linked to a person in a department where
					// the user's person is one of the three responsible persons. Unlike the check
					// above, the person lookups here are not limited to the corp.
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
							// D: the departments are stored in a temp table together with their
							// subordinate departments, and queryByConditionVO drops that table
							// afterwards through slot [2].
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
				// SQL errors are printed, not thrown; the where text built so far is still
				// returned.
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
		// Flow: optional permission text, then either the temp-table path for self-defined
		// conditions or a single query for header conditions only, then execution on one
		// CrossDBConnection and mapping of at most 30000 rows.
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "queryByConditionVO", new Object[] { condVoucherVO });

		String strSelectFields = getTableFields();
		if (condVoucherVO == null) {
			return null;
		}
		StringBuffer strSql = new StringBuffer(8192);
		String strConditionNames = "";
		// key stays empty, so the generated temp table names carry no suffix; the renaming by
		// database type further down relies on those bare names.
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

        // The permission text is appended to the outer query in both paths.
        if(condVoucherVO.getIsperimission()){
        	//如果有权限信息则选择处理
        	permissionArry =getPermissionWhereSql();
        	permissionWhereSql = permissionArry[1];
        }

		if (selfdefqueryvos != null && selfdefqueryvos.length != 0) {

			//组织创建临时表、创建索引、插入数据和删除临时表的语句
			//create 语句
			Vector[] vecSQLs = createTempTable5jion(condVoucherVO, key);
			// createTempTable5jion yields a single insert into tmp_gl_rsvoucherpk, plus free-value
			// inserts when free-value conditions exist; the outer query then joins gl_voucher to
			// that table.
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
			// Without any conditions the method returns null instead of loading every voucher.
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
					// Each extra key SQL is nested as an IN sub-select on gl_voucher.pk_voucher;
					// null entries are skipped.
					strSql.append(" and gl_voucher.pk_voucher in ("+condVoucherVO.getSelectvoucherpkSQL()[i]+") ");
					}
				}
			}
		}
		int index = 0;
		VoucherVO[] vouchers = null;
		CrossDBConnection con = null;
		PreparedStatement stmt = null;
		// The cap is applied to the result set after executeQuery through
		// CrossDBResultSet.setMaxRows.
		final int MAX_RESULT = 30000;

		//凭证主键临时表
		String VoucherPkTempTable = null ;
		//自由项主键临时表
		String FreevalueidTempTable = null ;

		try {
			con = (CrossDBConnection) getConnection();

			//建临时表
			if (strCreateTableSql != null) {
				// Instead of the generated create statements, the two working tables are created
				// through TempTable, which returns their actual names; the generated index
				// statements are not executed.
				try {
					VoucherPkTempTable = createVoucherPkTempTable();
					FreevalueidTempTable = createFreevalueidTempTable();
				} catch (Exception e) {
					e.printStackTrace();
					throw new SQLException(e.getMessage(), e);
				}

			}
			if (strCreateIndexSql != null) {
				for (int i = 0; i < strCreateIndexSql.length; i++) {
				}
			}
			//插入记录
			if (strInsertTableSql != null) {
				for (int i = 0; i < strInsertTableSql.length; i++) {
					// Table names in each insert are adapted to the database type: type 2 prefixes
					// '#', type 0 substitutes the names TempTable returned, and other types keep
					// the generated names.
					if(con.getDatabaseType() == 2){
		            	strInsertTableSql[i] =strInsertTableSql[i].replaceAll("tmp_gl_freevalueid", "#tmp_gl_freevalueid");
		            	strInsertTableSql[i] =strInsertTableSql[i].replaceAll("tmp_gl_rsvoucherpk", "#tmp_gl_rsvoucherpk");
		            }else if(con.getDatabaseType() == 0){
		            	strInsertTableSql[i] =strInsertTableSql[i].replaceAll("tmp_gl_freevalueid", FreevalueidTempTable);
		            	strInsertTableSql[i] =strInsertTableSql[i].replaceAll("tmp_gl_rsvoucherpk", VoucherPkTempTable);
		            }
					stmt = con.prepareStatement(strInsertTableSql[i]);
                    stmt.executeUpdate();
                    stmt.close();
				}
			}

			// The outer query gets the same renaming, so it reads the tables that the inserts
			// filled.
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

			// The cast requires the connection to return a CrossDBResultSet, which is the type
			// that offers setMaxRows here.
			crosdbRs.setMaxRows(MAX_RESULT);

			// build object from data.
			vouchers = getVouchersFromResultSet(rs);
			//关闭
			stmt.close();
			if (strDropTableSql != null) {
				for (int i = 0; i < strDropTableSql.length; i++) {
				}
			}
			// For option D the department table is dropped on the same connection once the rows
			// have been read.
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
			// After the drop-statement loop the original SQLException is rethrown unchanged.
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
		// Creates an empty one-column key table through TempTable and returns the name it reports;
		// queryByConditionVO substitutes that name for tmp_gl_rsvoucherpk.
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
		// Creates a department table and fills it with the departments reached from the user: the
		// department of the user's person in the corp, and departments where that person is one of
		// the three responsible persons, together with their subordinates.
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

			// The fill statement depends on the database product name. Oracle walks the whole
			// subtree with start with and connect by prior on pk_fathedept. SQL Server inserts the
			// start set plus its direct children through one join on pk_fathedept, so deeper
			// levels are not included there.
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
			// Any failure is logged at debug level and rethrown to the caller.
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
		// Same as createVoucherPkTempTable for a freevalueid column; queryByConditionVO
		// substitutes the returned name for tmp_gl_freevalueid.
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

    /**
     * 根据凭证主键批量查询凭证，排除voucherkind为2和255的凭证及已删除的凭证
     * @param strPks
     * @return
     * @throws SQLException
     */
    @SuppressWarnings("unchecked")
	public VoucherVO[] queryByPks(String[] strPks) throws SQLException {
		//在调用此方法前执行的统计数据
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "queryByPks", new Object[] {strPks});
		
		//为了避免in中条件过多，按每step个主键拆分为多条SQL
		if (strPks == null || strPks.length == 0) {
			// Null or empty input returns null before any SQL is built.
			return null;
		}
		//每500个条件生成一个SQL，也就是一个in(...)中不超过500个value
		int step=500;
		// Keys are split into batches of 500 per IN list. Example: 1200 keys give 3 statements
		// with 500, 500 and 200 placeholders. The tail count is always at least 1, because 500*m
		// <= n-1.
		String[] strSql=new String[((strPks.length-1)/step)+1] ;//SQL语句
		String strConditionNames="";//查询条件
		int m;
		for(m=0;m<((strPks.length-1)/step);m++){
			//逐一生成SQL语句
			strSql[m] = "select " + getTableFields() + " from gl_voucher ";
			strConditionNames="";
			strConditionNames = strConditionNames + "pk_voucher in (";
			for (int i = 0; i < step; i++) {
				strConditionNames = strConditionNames + "?,";
			}
			strConditionNames = strConditionNames.substring(0, strConditionNames.length()- 1) + ")";
			strSql[m] += " where "+strConditionNames+" and voucherkind<>2 and voucherkind<>255 and dr=0";
		}
		//排尾数
		strSql[m] = "select " + getTableFields() + " from gl_voucher ";
		strConditionNames="";
		strConditionNames = strConditionNames + "pk_voucher in (";
		for (int i=step*m; i < strPks.length; i++) {
			strConditionNames = strConditionNames + "?,";
		}
		strConditionNames = strConditionNames.substring(0, strConditionNames.length()- 1) + ")";
		strSql[m] += " where "+strConditionNames+" and voucherkind<>2 and voucherkind<>255 and dr=0";

		//批量执行SQL
		int index = 0;
		VoucherVO[] vouchers = null;
		Vector v=new Vector();  
		Connection con = null;
		PreparedStatement stmt=null;

		try {
			con = getConnection();
			for (int i = 0; i < strSql.length; i++) {
				stmt = con.prepareStatement(strSql[i]);
				//绑定本段SQL对应的主键
				int p = 1;
				// The bind loop takes keys from i*500 up to but excluding min(n, (i+1)*500),
				// exactly the slice whose placeholders were generated for statement i.
				for (int k = i * step; k < strPks.length && k < (i + 1) * step; k++) {
					stmt.setString(p++, strPks[k]);
				}
				ResultSet rs = stmt.executeQuery();
				VoucherVO[] voucherss = getVouchersFromResultSet(rs);
				// getVouchersFromResultSet returns null for an empty batch, so the check is needed
				// before copying.
				if(voucherss != null){
				for (int j = 0; j < voucherss.length; j++) {
					v.addElement(voucherss[j]);
				}
				}
				stmt.close();
			}
		} finally {
			try {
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
		if (v.size() > 0) {
			vouchers = new VoucherVO[v.size()];
			v.copyInto(vouchers);
		}
		//在调用此方法后执行的统计数据
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "queryByVO", new Object[] {strPks});
		return vouchers;
	}
	/**
	 * 根据凭证PK，查询出凭证
	 * 
	 * @param pk_voucher
	 *            凭证主键
	 */
	public VoucherVO queryByVoucherPk(String pk_voucher) throws SQLException {

		// Loads one live voucher by key with the getTableFields columns; kinds 2 and 255 and
		// deleted rows come back as null.
		beforeCallMethod("nc.bs.gl.voucher.VoucherDMO", "queryByVoucherPk",
				new Object[] { pk_voucher });
		String sql = "select " + getTableFields() + " from gl_voucher"
				+ " where pk_voucher = ? and voucherkind<>2 and voucherkind<>255 and dr=0 ";
		VoucherVO voucher = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_voucher);

			ResultSet rs = stmt.executeQuery();

			if (rs.next()) {
				voucher = getVoucherFromResultSet(rs);
			}
		} finally {
			try {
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
		afterCallMethod("nc.bs.gl.voucher.VoucherDMO", "queryByVoucherPk",
				new Object[] { pk_voucher });
		return voucher;
	}
	/**
	 * Upsert by key. If a live row with this key exists, the inherited update runs and the key is
	 * returned; otherwise the inherited insert runs and the key it returns is passed on. A row
	 * with the key but a dr other than 0 counts as missing, so insert is attempted for it.
	 */
	public String save(VoucherVO voucher) throws Exception {
		String sql = "select count(pk_voucher) from gl_voucher where pk_voucher= ?"
				+ " and dr=0";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			int icount = 0;
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, voucher.getPk_voucher());

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				icount = rs.getInt(1);
			}

			if (icount == 0) {
				return insert(voucher);
			} else {
				update(voucher);
				return voucher.getPk_voucher();
			}
		} finally {
			try {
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
	}
	/**
	 * 批量插入凭证，返回凭证主键
	 */
	public String[] saveArray(VoucherVO[] vouchers) throws SQLException,SystemException {
		
		//在调用此方法前执行的统计数据
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "saveArray", new Object[]{vouchers});
		
		// Null or empty input returns null before any key is requested.
		if (vouchers == null || vouchers.length == 0) {
			return null;
		}


		// The insert writes 45 columns; offervoucher, isdifflag, errmessageh, tabflag and the
		// later columns read by getTableFields are not written here.
		String sql = "insert into gl_voucher(pk_voucher, addclass, attachment, checkeddate, contrastflag, deleteclass, detailmodflag, discardflag, errmessage, explanation, free1, free10, free2, free3, free4, free5, free6, free7, free8, free9, modifyclass, modifyflag, no, period, pk_casher, pk_checked, pk_corp, pk_manager, pk_prepared, pk_sob, pk_system, pk_vouchertype, prepareddate, signdate, signflag, tallydate, totalcredit, totaldebit, voucherkind, year, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, convertflag) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {			
			// One key per voucher is requested using the first voucher's corp. A voucher that
			// already has a non-blank key keeps it, and the generated key in that slot is
			// discarded.
			keys = getOIDs(vouchers[0].getPk_corp(),vouchers.length);

			//如果本身传入的pk_voucher不为空，则不重新产生一个
			for (int i = 0; i < vouchers.length; i++) {
				if(vouchers[i].getPk_voucher()!=null && !vouchers[i].getPk_voucher().trim().equals("")){
					keys[i] = vouchers[i].getPk_voucher();
				}
			}
			
			con = getConnection();
			((CrossDBConnection) con).setSqlTrans(false);
			// The statement comes from the inherited prepareStatement(con, sql); each row is
			// passed to stmt.executeUpdate after binding, and executeBatch is called once after
			// the loop.
			stmt = prepareStatement(con, sql);

			for (int i = 0; i < vouchers.length; i++) {

				stmt.setString(1, keys[i]);
				if (vouchers[i].getAddclass() == null) {
					stmt.setNull(2, java.sql.Types.CHAR);
				} else {
					stmt.setString(2, vouchers[i].getAddclass());
				}
				if (vouchers[i].getAttachment() == null) {
					stmt.setNull(3, java.sql.Types.INTEGER);
				} else {
					stmt.setInt(3, vouchers[i].getAttachment().intValue());
				}
				if (vouchers[i].getCheckeddate() == null) {
					stmt.setNull(4, java.sql.Types.CHAR);
				} else {
					stmt.setString(4, vouchers[i].getCheckeddate().toString());
				}
				if (vouchers[i].getContrastflag() == null) {
					stmt.setNull(5, java.sql.Types.INTEGER);
				} else {
					stmt.setInt(5, vouchers[i].getContrastflag().intValue());
				}
				if (vouchers[i].getDeleteclass() == null) {
					stmt.setNull(6, java.sql.Types.CHAR);
				} else {
					stmt.setString(6, vouchers[i].getDeleteclass());
				}
				if (vouchers[i].getDetailmodflag() == null) {
					stmt.setNull(7, java.sql.Types.CHAR);
				} else {
					stmt.setString(7, vouchers[i].getDetailmodflag().toString());
				}
				if (vouchers[i].getDiscardflag() == null) {
					stmt.setNull(8, java.sql.Types.CHAR);
				} else {
					stmt.setString(8, vouchers[i].getDiscardflag().toString());
				}
				if (vouchers[i].getErrmessage() == null) {
					stmt.setNull(9, java.sql.Types.CHAR);
				} else {
					stmt.setString(9, vouchers[i].getErrmessage());
				}
				if (vouchers[i].getExplanation() == null) {
					stmt.setNull(10, java.sql.Types.CHAR);
				} else {
					stmt.setString(10, vouchers[i].getExplanation());
				}
				if (vouchers[i].getFree1() == null) {
					stmt.setNull(11, java.sql.Types.CHAR);
				} else {
					stmt.setString(11, vouchers[i].getFree1());
				}
				if (vouchers[i].getFree10() == null) {
					stmt.setNull(12, java.sql.Types.CHAR);
				} else {
					stmt.setString(12, vouchers[i].getFree10());
				}
				if (vouchers[i].getFree2() == null) {
					stmt.setNull(13, java.sql.Types.CHAR);
				} else {
					stmt.setString(13, vouchers[i].getFree2());
				}
				if (vouchers[i].getFree3() == null) {
					stmt.setNull(14, java.sql.Types.CHAR);
				} else {
					stmt.setString(14, vouchers[i].getFree3());
				}
				if (vouchers[i].getFree4() == null) {
					stmt.setNull(15, java.sql.Types.CHAR);
				} else {
					stmt.setString(15, vouchers[i].getFree4());
				}
				if (vouchers[i].getFree5() == null) {
					stmt.setNull(16, java.sql.Types.CHAR);
				} else {
					stmt.setString(16, vouchers[i].getFree5());
				}
				if (vouchers[i].getFree6() == null) {
					stmt.setNull(17, java.sql.Types.CHAR);
				} else {
					stmt.setString(17, vouchers[i].getFree6());
				}
				if (vouchers[i].getFree7() == null) {
					stmt.setNull(18, java.sql.Types.CHAR);
				} else {
					stmt.setString(18, vouchers[i].getFree7());
				}
				if (vouchers[i].getFree8() == null) {
					stmt.setNull(19, java.sql.Types.CHAR);
				} else {
					stmt.setString(19, vouchers[i].getFree8());
				}
				if (vouchers[i].getFree9() == null) {
					stmt.setNull(20, java.sql.Types.CHAR);
				} else {
					stmt.setString(20, vouchers[i].getFree9());
				}
				if (vouchers[i].getModifyclass() == null) {
					stmt.setNull(21, java.sql.Types.CHAR);
				} else {
					stmt.setString(21, vouchers[i].getModifyclass());
				}
				if (vouchers[i].getModifyflag() == null) {
					stmt.setNull(22, java.sql.Types.CHAR);
				} else {
					stmt.setString(22, vouchers[i].getModifyflag());
				}
				if (vouchers[i].getNo() == null) {
					stmt.setNull(23, java.sql.Types.INTEGER);
				} else {
					stmt.setInt(23, vouchers[i].getNo().intValue());
				}
				if (vouchers[i].getPeriod() == null) {
					stmt.setNull(24, java.sql.Types.CHAR);
				} else {
					stmt.setString(24, vouchers[i].getPeriod());
				}
				if (vouchers[i].getPk_casher() == null) {
					stmt.setNull(25, java.sql.Types.CHAR);
				} else {
					stmt.setString(25, vouchers[i].getPk_casher());
				}
				if (vouchers[i].getPk_checked() == null) {
					stmt.setNull(26, java.sql.Types.CHAR);
				} else {
					stmt.setString(26, vouchers[i].getPk_checked());
				}
				if (vouchers[i].getPk_corp() == null) {
					stmt.setNull(27, java.sql.Types.CHAR);
				} else {
					stmt.setString(27, vouchers[i].getPk_corp());
				}
				if (vouchers[i].getPk_manager() == null) {
					// A null manager is stored as 'N/A', the marker that every tally filter in
					// this class tests for.
					stmt.setString(28, "N/A");
				} else {
					stmt.setString(28, vouchers[i].getPk_manager());
				}
				if (vouchers[i].getPk_prepared() == null) {
					stmt.setNull(29, java.sql.Types.CHAR);
				} else {
					stmt.setString(29, vouchers[i].getPk_prepared());
				}
				if (vouchers[i].getPk_sob() == null) {
					stmt.setNull(30, java.sql.Types.CHAR);
				} else {
					stmt.setString(30, vouchers[i].getPk_sob());
				}
				if (vouchers[i].getPk_system() == null) {
					stmt.setNull(31, java.sql.Types.CHAR);
				} else {
					stmt.setString(31, vouchers[i].getPk_system());
				}
				if (vouchers[i].getPk_vouchertype() == null) {
					stmt.setNull(32, java.sql.Types.CHAR);
				} else {
					stmt.setString(32, vouchers[i].getPk_vouchertype());
				}
				if (vouchers[i].getPrepareddate() == null) {
					stmt.setNull(33, java.sql.Types.CHAR);
				} else {
					stmt.setString(33, vouchers[i].getPrepareddate().toString());
				}
				if (vouchers[i].getSigndate() == null) {
					stmt.setNull(34, java.sql.Types.CHAR);
				} else {
					stmt.setString(34, vouchers[i].getSigndate().toString());
				}
				if (vouchers[i].getSignflag() == null) {
					stmt.setNull(35, java.sql.Types.CHAR);
				} else {
					stmt.setString(35, vouchers[i].getSignflag().toString());
				}
				if (vouchers[i].getTallydate() == null) {
					stmt.setNull(36, java.sql.Types.CHAR);
				} else {
					stmt.setString(36, vouchers[i].getTallydate().toString());
				}
				if (vouchers[i].getTotalcredit() == null) {
					// Null totals are bound with type INTEGER; present totals go in as BigDecimal.
					stmt.setNull(37, java.sql.Types.INTEGER);
				} else {
					stmt.setBigDecimal(37, vouchers[i].getTotalcredit()
							.toBigDecimal());
				}
				if (vouchers[i].getTotaldebit() == null) {
					stmt.setNull(38, java.sql.Types.INTEGER);
				} else {
					stmt.setBigDecimal(38, vouchers[i].getTotaldebit()
							.toBigDecimal());
				}
				if (vouchers[i].getVoucherkind() == null) {
					stmt.setNull(39, java.sql.Types.INTEGER);
				} else {
					stmt.setInt(39, vouchers[i].getVoucherkind().intValue());
				}
				if (vouchers[i].getYear() == null) {
					stmt.setNull(40, java.sql.Types.CHAR);
				} else {
					stmt.setString(40, vouchers[i].getYear());
				}
				if (vouchers[i].getPk_glbook() == null) {
					stmt.setNull(41, java.sql.Types.CHAR);
				} else {
					stmt.setString(41, vouchers[i].getPk_glbook());
				}
				if (vouchers[i].getPk_glorg() == null) {
					stmt.setNull(42, java.sql.Types.CHAR);
				} else {
					stmt.setString(42, vouchers[i].getPk_glorg());
				}
				if (vouchers[i].getPk_glorgbook() == null) {
					stmt.setNull(43, java.sql.Types.CHAR);
				} else {
					stmt.setString(43, vouchers[i].getPk_glorgbook());
				}
				if (vouchers[i].getPk_sourcepk() == null) {
					stmt.setNull(44, java.sql.Types.CHAR);
				} else {
					stmt.setString(44, vouchers[i].getPk_sourcepk());
				}
				if (vouchers[i].getConvertflag() == null) {
					stmt.setNull(45, java.sql.Types.CHAR);
				} else {
					stmt.setString(45, vouchers[i].getConvertflag().toString());
				}
				stmt.executeUpdate();
                
			}
			
			
			stmt.executeBatch();
		} finally {
			try {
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
		
		//在调用此方法后执行的统计数据
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "saveArray", new Object[]{vouchers});
		
		// The returned keys are in input order, one per voucher.
		return keys;
	}
	/**
	 * 更新discardflag
	 * @param strPks
	 * @param strOperator
	 * @param op
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public int updateAbandon(String[] strPks,String strOperator,Boolean op) throws Exception {
		//在调用此方法前执行的统计数据
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "updateAbandon", new Object[] {strPks, strOperator, op});
		
		//为了避免in中条件过多，按每step个主键拆分为多条SQL
		if (strPks == null || strPks.length == 0) {
			return 0;
		}
		// Abandons (op true) or restores vouchers in batches of 200 keys, updating gl_voucher and
		// then gl_detail, and returns only the gl_voucher row count. Example: 450 keys give
		// (450-1)/200+1 = 3 statements with 200, 200 and 50 keys.
		int step = 200;
		String[] strSql = new String[((strPks.length - 1) / step) + 1];// SQL语句

		String[] strSqld = new String[((strPks.length - 1) / step) + 1];//for gl_detail
		String strConditionNames = "";// 查询条件
		int m;
		for (m = 0; m < ((strPks.length - 1) / step); m++) {
			// 逐一生成SQL语句
			strSql[m] = "update gl_voucher set discardflag = ?,pk_prepared = ? ";
			strSqld[m] = "update gl_detail set discardflagv = ? ";
			String wheresql = "";
			// The status filter applies only to gl_voucher. The gl_detail statement is limited by
			// key and dr, so the lines of a listed voucher get the flag even when its header did
			// not qualify.
			if(op){
				wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null ";
			}else{
				wheresql = " where discardflag='Y' and pk_prepared=? ";
			}
			strConditionNames = "";
			strConditionNames = strConditionNames + "pk_voucher in (";
			for (int i = 0; i < step; i++) {
				strConditionNames = strConditionNames + "?,";
			}
			strConditionNames = strConditionNames.substring(0, strConditionNames.length()- 1) + ")";
			wheresql += "and " + strConditionNames+ " and dr=0";
			strSql[m] += wheresql;
			strSqld[m] += " where "+strConditionNames +" and dr=0";
		}
		// 排尾数
		strSql[m] ="update gl_voucher set discardflag = ?,pk_prepared = ? ";
		strSqld[m] = "update gl_detail set discardflagv = ? ";
		String wheresql = "";
		if(op){
			wheresql = " where discardflag='N' and pk_casher is null and pk_checked is null and pk_manager = 'N/A' and errmessage is null ";
		}else{
			wheresql = " where discardflag='Y' and pk_prepared=? ";
		}
		strConditionNames = "";
		strConditionNames = strConditionNames + "pk_voucher in (";
		for (int i = step * m; i < strPks.length; i++) {
			strConditionNames = strConditionNames + "?,";
		}
		strConditionNames = strConditionNames.substring(0, strConditionNames.length()- 1) + ")";
		wheresql += "and " + strConditionNames+ " and dr=0";
		strSql[m] += wheresql;
		strSqld[m] += " where "+strConditionNames +" and dr=0";

		//批量执行SQL
		int updatecount = 0;
		Connection con = null;
		PreparedStatement stmt=null;

		try {
			con = getConnection();
			//更新凭证表中的作废标志和制单人
			for (int i = 0; i < strSql.length; i++) {
				stmt = con.prepareStatement(strSql[i]);
				// Parameter layout: 1 the new flag, 2 the operator stored as pk_prepared, then for
				// restore 3 the operator again for the pk_prepared filter, then the keys. The key
				// offset p follows from that and is 3 or 4.
				stmt.setString(1, op?"Y":"N");
				stmt.setString(2, strOperator);
				int p = 3;
				if (!op) {
					stmt.setString(p++, strOperator);
				}
				for (int k = i * step; k < strPks.length && k < (i + 1) * step; k++) {
					stmt.setString(p++, strPks[k]);
				}
				updatecount +=stmt.executeUpdate();
				stmt.close();
			}
			//同时更新凭证明细表中的作废标志discardflagv
			for (int i = 0; i < strSqld.length; i++) {
				stmt = con.prepareStatement(strSqld[i]);
				// The detail statement has only the flag ahead of the keys, so its keys start at
				// position 2.
				stmt.setString(1, op?"Y":"N");
				int p = 2;
				for (int k = i * step; k < strPks.length && k < (i + 1) * step; k++) {
					stmt.setString(p++, strPks[k]);
				}
				stmt.executeUpdate();
				stmt.close();
			}
		} finally {
			try {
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
		//在调用此方法后执行的统计数据
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "updateCasher", new Object[] {strPks, strOperator, op});
		return updatecount;

	}

	/**
	 * 出纳签字方法：更新凭证表和明细表 <br>
	 * 
	 * @param strPks
	 * @param strCasher
	 * @param signDate
	 * @param op
	 *            true 签字 false 取消签字
	 * @return -> updatecount
	 * @exception Exception
	 */
	public int updateCasher(String[] strPks, String strCasher, UFDate signDate, Boolean op) throws Exception {
		// Signs (op true) or unsigns vouchers in batches of 200. The where part from
		// getUpdateCasherWherePartSql holds no placeholders, so one copy serves every batch.
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateCasher", new Object[] { strPks, strCasher , op });
		int step = 200;
		if(strPks==null || strPks.length==0)
			return 0;
		String[] strSql  = new String[(strPks.length-1)/step+1];
		String[] strSqlm = new String[(strPks.length-1)/step+1];

		String strConditionNames="";
		String wheresql = getUpdateCasherWherePartSql(strCasher, op);
		int m=0;
		for (m=0;m<(strPks.length-1)/step;m++){
		    strSql[m]="update gl_voucher set pk_casher = ? , signdate = ? ";
		    strSqlm[m]="update gl_detail set signdatev = ? ";
		    strConditionNames=buildPkInClause(step);
	        strSql[m]+=wheresql + "and " + strConditionNames+" and dr=0";
	        strSqlm[m]+=" where "+strConditionNames+" and dr=0";
		}
		//最后一次
		strSql[m]="update gl_voucher set pk_casher = ? , signdate = ? ";
		strSqlm[m]="update gl_detail set signdatev = ? ";
        // The tail count strPks.length-step*m is at least 1, because step*m <= length-1.
        strConditionNames=buildPkInClause(strPks.length-step*m);
        strSql[m]+=wheresql + "and " + strConditionNames+" and dr=0";
        strSqlm[m]+=" where "+strConditionNames+" and dr=0";
       
		int updatecount = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			for(int i=0;i<strSql.length;i++){
				stmt = con.prepareStatement(strSql[i]);
				
				// Parameter 1 is the cashier or NULL, 2 the sign date text or NULL, and keys start
				// at 3. The detail statement sets only signdatev, so its keys start at 2.
				if(op){
					stmt.setString(1, strCasher);

				}else{
					stmt.setNull(1, Types.CHAR);
				}
				if (signDate != null)
					stmt.setString(2, signDate.toString().trim());
				else
					stmt.setNull(2, Types.CHAR);
				// Keys i*200 up to min(i*200+200, n) belong to batch i, which matches the
				// placeholder count buildPkInClause produced for that batch.
				bindPks(stmt, 3, strPks, i*step, Math.min(i*step+step, strPks.length));
				updatecount += stmt.executeUpdate();
				stmt.close();
			}
			
			// The detail lines of every listed voucher get the sign date, whether or not their
			// header matched the where part.
			for(int i=0;i<strSqlm.length;i++){
				stmt = con.prepareStatement(strSqlm[i]);
				if (signDate != null)
					stmt.setString(1, signDate.toString().trim());
				else
					stmt.setNull(1, Types.CHAR);
				bindPks(stmt, 2, strPks, i*step, Math.min(i*step+step, strPks.length));
				stmt.executeUpdate();
				stmt.close();
			}
		}finally{
			// The last prepared statement is closed again here, and close failures are ignored so
			// the connection is still closed.
			try {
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
		
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateCasher", new Object[] { strPks, strCasher , op });
		return updatecount;
	}

	
	/**
	 * 单据审核方法：更新单据表和明细表 <br>
	 * 
	 * @param strPks
	 * @param strChecked
	 * @param op
	 *            true 审核 false 弃审
	 * @return -> updatecount
	 * @exception Exception
	 */
	public int updateChecked(String[] strPks, String strChecked, Boolean op) throws Exception {
			// Checks (op true) or unchecks vouchers in batches of 200. Checking also clears
			// errmessageh on the header and errmessage on the detail lines; unchecking changes
			// only the header.
			beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateChecked", new Object[] { strPks, strChecked , op });
		int step = 200;
		if(strPks==null || strPks.length==0)
			return 0;
		String[] strSql  = new String[(strPks.length-1)/step+1];
		String[] strSqlD  = new String[(strPks.length-1)/step+1];
		
		String strConditionNames="";
		// The where part may hold the user as a literal but has no placeholders, so parameter 1 is
		// always the new pk_checked and the keys start at 2.
		String wheresql = getUpdateCheckedWherePartSql(strChecked, op);
		int m=0;
		for (m=0;m<(strPks.length-1)/step;m++){
		    //先分批次构建带条件的sql
			strConditionNames=buildPkInClause(step);
			if(op){
				//审核
				strSql[m]="update gl_voucher set pk_checked = ?, errmessageh=null ";
				strSql[m]+=wheresql+"and "+strConditionNames+" and dr=0";
				strSqlD[m]="update gl_detail set errmessage = null ";
				strSqlD[m]+=" where "+strConditionNames+" and dr=0";
			}else{
				//弃审
				strSql[m]="update gl_voucher set pk_checked = ? ";
				strSql[m]+=wheresql+"and "+strConditionNames+" and dr=0";
			}
			
		}
		
		
		if(op){
			//审核
			strSql[m]="update gl_voucher set pk_checked = ? , errmessageh=null ";
			strSqlD[m]="update gl_detail set errmessage = null ";
		}else{
			//弃审
			strSql[m]="update gl_voucher set pk_checked = ? ";
			
		}
		
        strConditionNames=buildPkInClause(strPks.length-step*m);

        // wheresql is extended in place here, which is fine because the tail statement is its last
        // use.
        wheresql +="and " + strConditionNames+" and dr=0";
        strSql[m]+=wheresql;
        if(op){
			strSqlD[m]+=" where "+strConditionNames+" and dr=0";
		}
       
		int updatecount = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			for(int i=0;i<strSql.length;i++){
				stmt = con.prepareStatement(strSql[i]);
				// Unchecking writes NULL into pk_checked.
				if (!op)
					stmt.setNull(1, Types.CHAR);
				else
					stmt.setString(1, strChecked);
				bindPks(stmt, 2, strPks, i*step, Math.min(i*step+step, strPks.length));
				int count = stmt.executeUpdate();
				updatecount += count;
				stmt.close();
			}
			if(strSqlD!=null && strSqlD.length>0){
				for(int i=0;i<strSqlD.length;i++){
					// On the uncheck path the strSqlD entries stay null and are skipped.
					if(strSqlD[i]!=null){
						stmt = con.prepareStatement(strSqlD[i]);
						bindPks(stmt, 1, strPks, i*step, Math.min(i*step+step, strPks.length));
						stmt.executeUpdate();
						stmt.close();
					}					
				}				
			}

		}finally{
			try {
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
		
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateChecked", new Object[] { strPks, strChecked , op });
		return updatecount;
	}
	
	/**
	 * Tallies (op true) or untallies vouchers in batches of 200, writing pk_manager and tallydate
	 * on the header and pk_managerv on the detail lines; returns the header row count.
	 */
	public int updateManager(String[] strPks, String strManager, String tallydate, Boolean op) throws Exception {
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateManager", new Object[] { strPks, strManager , tallydate, op });
		String[] strSql = null;
		String[] strSqld = null;
		int step = 200;
		if(strPks==null || strPks.length==0)
			return 0;
		strSql = new String[(strPks.length-1)/step+1];
		strSqld = new String[(strPks.length-1)/step+1];
		String wheresql="";
		String strConditionNames="";
		int m=0;
				
		
		for (m=0;m<(strPks.length-1)/step;m++){
			strSql[m]="update gl_voucher set pk_manager = ?, tallydate = ? ";
			strSqld[m]="update gl_detail set pk_managerv = ? ";	
		    wheresql = "";
			// op true needs an untallied, unabandoned, error-free voucher that passes the GL003
			// check rule and the GL001 cashier rule. op false needs an unabandoned, error-free
			// voucher tallied by strManager.
			if (op) {
				wheresql = " where discardflag"
						+ "='N' and pk_manager = 'N/A' and errmessage is null ";
				wheresql += " and ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL003' and value='Y') and pk_checked is not null ) "
				+ "or (not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL003' and value='Y'))";
				wheresql += " and ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or "
					+ "not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL001' and value='Y')))";
			} else {
				wheresql = " where discardflag"
						+ "='N' and errmessage is null " + "and pk_manager=? ";
			}
		    strConditionNames="";
	        strConditionNames = buildPkInClause(step);
	        wheresql += "and " + strConditionNames + " and dr=0";
	        strSql[m] += wheresql;
	        strSqld[m]+=" where "+strConditionNames+" and dr=0";
		}
		strSql[m]="update gl_voucher set pk_manager = ?, tallydate = ? ";
		strSqld[m]="update gl_detail set pk_managerv = ? ";
		wheresql = "";		    		
		if(op){
			wheresql = " where discardflag"
			+ "='N' and pk_manager = 'N/A' and errmessage is null ";
			//启用相应参数时，需已审核、已出纳签字才能记账
			wheresql += " and ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL003' and value='Y') and pk_checked is not null ) "
			+ "or (not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL003' and value='Y'))";
			
			wheresql += " and ((exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL001' and value='Y') and (signflag='Y' and pk_casher is not null or signflag<>'Y')) or "
				+ "not exists (select pk_sysinit from pub_sysinit where (pub_sysinit.pk_org=gl_voucher.pk_glorgbook or pub_sysinit.pk_org=gl_voucher.pk_corp) and initcode='GL001' and value='Y')))";
		}else{
			wheresql = " where discardflag"
					+ "='N' and errmessage is null " + "and pk_manager=? ";
		}
	    strConditionNames=buildPkInClause(strPks.length-step*m);
        wheresql +="and " + strConditionNames+" and dr=0";
        strSql[m]+=wheresql;
        strSqld[m]+=" where "+strConditionNames+" and dr=0";
        
		int updatecount = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			for(int i=0;i<strSql.length;i++){
				stmt = con.prepareStatement(strSql[i]);
				// Untally parameters: 1 'N/A', 2 NULL tallydate, 3 the manager filter, keys from
				// 4. Tally parameters: 1 the manager, 2 the tally date, keys from 3.
				if (!op) {
					stmt.setString(1, "N/A");
					stmt.setNull(2, Types.CHAR);
					stmt.setString(3, strManager);
					bindPks(stmt, 4, strPks, i*step, Math.min(i*step+step, strPks.length));
				} else{
					stmt.setString(1, strManager);	
					stmt.setString(2, tallydate);
					bindPks(stmt, 3, strPks, i*step, Math.min(i*step+step, strPks.length));
				}

				updatecount += stmt.executeUpdate();
				stmt.close();			
			}
			for(int i=0;i<strSqld.length;i++){
				stmt = con.prepareStatement(strSqld[i]);
				// Detail lines get 'N/A' or the manager for every listed key, independent of the
				// header's where part.
				if (!op)
					stmt.setString(1, "N/A");
				else
					stmt.setString(1, strManager);
				bindPks(stmt, 2, strPks, i*step, Math.min(i*step+step, strPks.length));
				stmt.executeUpdate();
				stmt.close();		    	
			}

		}finally{
			try {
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
		
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateManager", new Object[] { strPks, strManager , tallydate, op });
		return updatecount;
	}



	/**
	 * Returns the trimmed, non-blank pk_sourcepk values of the given live vouchers in one book, or
	 * null when there are none.
	 */
	public String[] querySrcVouchersByDesVouchers(String[] des_vouchers , String glorgbook) throws SQLException {
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","querySrcVouchersByDesVouchers", new Object[] { des_vouchers });
		String[] src_vouchers = null;
		String des_pkvoucher = "";
		Vector vecVouchers = new Vector();
		if (des_vouchers == null)
			return null;
		else if (des_vouchers.length == 0)
			return null;
		else
			des_pkvoucher = "?";
		// One placeholder per key, e.g. 3 keys give '?,?,?'; all keys go into a single IN list
		// without batching.
		for (int i = 1; i < des_vouchers.length; i++) {
			des_pkvoucher += ",?";
		}
		String sql = "select pk_sourcepk from gl_voucher where pk_voucher in ("
				+ des_pkvoucher + ") and pk_glorgbook=? and dr=0";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			bindPks(stmt, 1, des_vouchers, 0, des_vouchers.length);
			// The book is the last parameter, at position n+1 after the n keys.
			stmt.setString(des_vouchers.length + 1, glorgbook);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pk_voucher = rs.getString(1);
				if(pk_voucher!=null && !pk_voucher.trim().equals(""))
					vecVouchers.addElement(pk_voucher.trim());
			}
			if (vecVouchers.size() > 0) {
				src_vouchers = new String[vecVouchers.size()];
				vecVouchers.copyInto(src_vouchers);
			}
		} finally {
			try {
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
			afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","querySrcVouchersByDesVouchers", new Object[] {des_vouchers});
			return src_vouchers;
	}
	/**
	 * 
	 * 方法功能描述：更改凭证/辅助核算的凭证头的差异调整标志。
	 * 
	 * 返回值：
	 * 		int：影响行数
	 * <p><b>参数说明</b>
	 * @param strPks 
	 * @param op 差异调整标志
	 * @return
	 * @throws Exception
	 */
	public int updateDifflag(String[] strPks, UFBoolean op) throws Exception {
		// Sets isdifflag on vouchers and their detail lines in batches of 200; the value is
		// op.toString(), bound as parameter 1 with the keys following from 2.
		beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateDifflag", new Object[] { strPks, op });
		String[] strSql = null;
		String[] strSqld = null;
		int step = 200;
		
		if(strPks==null || strPks.length==0)
			return 0;
		strSql = new String[(strPks.length-1)/step+1];
		strSqld = new String[(strPks.length-1)/step+1];
		
		String wheresql="";
		String strConditionNames="";
		int m=0;
		for (m=0;m<(strPks.length-1)/step;m++){
			//表示调整凭证，辅助核算跟着调整。
			strSql[m]="update gl_voucher set isdifflag = ? ";
			strSqld[m]="update gl_detail set isdifflag = ? ";
			// 'where 1=1' lets the key condition always be joined with ' and '.
			wheresql = " where 1=1  ";
			strConditionNames="";
	        strConditionNames=buildPkInClause(step);
		     wheresql +=" and " + strConditionNames+" and dr=0";
		     strSql[m]+=wheresql;
		     strSqld[m]+=" where "+strConditionNames+" and dr=0";
		}
		//最后一次
		strSql[m]="update gl_voucher set  isdifflag = ? ";
		strSqld[m]="update gl_detail set  isdifflag = ? ";
		wheresql = " where 1=1  ";
		strConditionNames="";
        strConditionNames=buildPkInClause(strPks.length-step*m);
        wheresql +="  and " + strConditionNames+" and dr=0";
        strSql[m]+=wheresql;
        strSqld[m]+=" where "+strConditionNames+" and dr=0";

        int updatecount = 0;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			for(int i=0;i<strSql.length;i++){
				stmt = con.prepareStatement(strSql[i]);
				stmt.setString(1, op.toString());
				bindPks(stmt, 2, strPks, i*step, Math.min(i*step+step, strPks.length));
				updatecount += stmt.executeUpdate();
				stmt.close();
			}
	
			for(int i=0;i<strSqld.length;i++){
				stmt = con.prepareStatement(strSqld[i]);
				stmt.setString(1, op.toString());
				bindPks(stmt, 2, strPks, i*step, Math.min(i*step+step, strPks.length));
				stmt.executeUpdate();
				stmt.close();
			}

		}finally{
			try {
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
		afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO","updateManager", new Object[] { strPks, op });
		return updatecount;
	}

	/**
	 * Example: count 3 gives 'pk_voucher in (?,?,?)'. Callers pass 200 for full batches and the
	 * tail size, which is at least 1.
	 */
	private static String buildPkInClause(int count) {
		StringBuffer sb = new StringBuffer("pk_voucher in (");
		for (int i = 0; i < count; i++) {
			if (i > 0)
				sb.append(',');
			sb.append('?');
		}
		return sb.append(')').toString();
	}

	/**
	 * Binds pks[from..to-1] starting at position index; to is exclusive, so from == to binds
	 * nothing.
	 */
	private static void bindPks(PreparedStatement stmt, int index, String[] pks, int from, int to) throws SQLException {
		for (int i = from; i < to; i++)
			stmt.setString(index++, pks[i]);
	}
	

    /**
     * 
     * 借助临时表按凭证主键更新记账人和记账日期。
     * op 为真时写入给定的记账人和日期，否则记账人置为 N/A、记账日期置空。
     * 返回更新的凭证个数。
     * 
     */
    public int updateManagerByTempTable(String[] strPks, String strManager,String tallydate, Boolean op) throws Exception {
        // Tallies or untallies through a temporary key table, so the whole key set is handled by
        // one header statement and one detail statement; returns the header row count.
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "updateManager", new Object[] { strPks, strManager,tallydate, op });
        int updatecount = 0;
        if (strPks == null || strPks.length == 0)
            return 0;

        if (strPks != null && strPks.length > 0) {
            String strSql = new String();
            String strSqld = new String();
            String strConditionNames = "";

            // The key table is created and filled on its own connection by
            // createVoucherPkTempTable before this method opens its connection.
            String temptable = createVoucherPkTempTable(strPks);// 将pks建成一个临时表

            strSql = "update gl_voucher set pk_manager = ?, tallydate = ? ";
            strSqld = "update gl_detail set pk_managerv = ? ";

            boolean byManager = false;
            String wheresql = "";
            // Unlike updateManager, the tally path here has no GL003 or GL001 condition.
            if (op) {
                wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
            } else {
                wheresql = " where discardflag='N' and errmessage is null ";

                // 参数GL166为真时只处理给定记账人的凭证
                String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
                // With GL166 set for the invocation corp, untally is limited to vouchers tallied
                // by strManager; byManager records that a third parameter must be bound.
                UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(pk_corp, "GL166");
                if (gl166.booleanValue()) {
                    wheresql += " and pk_manager = ? ";
                    byManager = true;
                }
            }

            strConditionNames = "";
            strConditionNames += "pk_voucher in ( select pk_voucher from" + " " + temptable + " )";
            wheresql += ("and " + strConditionNames + " and dr=0");

            strSql += wheresql;
            strSqld += (" where " + strConditionNames + " and dr=0");

            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();

                // 更新头表
                stmt = con.prepareStatement(strSql);
                // Parameter 2 is set to NULL with type 1, which is the value of
                // java.sql.Types.CHAR.
                if (!op) {
                    stmt.setString(1, "N/A");
                    stmt.setNull(2, 1);
                    if (byManager)
                        stmt.setString(3, strManager);
                } else {
                    stmt.setString(1, strManager);
                    stmt.setString(2, tallydate);
                }
                updatecount += stmt.executeUpdate();
                stmt.close();

                // 更新明细
                stmt = con.prepareStatement(strSqld);
                if (!op) {
                    stmt.setString(1, "N/A");
                } else {
                    stmt.setString(1, strManager);
                }
                stmt.executeUpdate();
                stmt.close();
            } finally {
                try {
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
        } else {

            int step = 200;
            
            String[] strSql = new String[(strPks.length - 1) / step + 1];
            String[] strSqld = new String[(strPks.length - 1) / step + 1];

            String strConditionNames = "";
            boolean byManager = false;

            int m = 0;
            for (m = 0; m < (strPks.length - 1) / step; m++) {
                strSql[m] = "update gl_voucher set pk_manager = ?, tallydate = ? ";
                strSqld[m] = "update gl_detail set pk_managerv = ? ";
                String wheresql = "";
                if (op) {
                    wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
                } else {
                    wheresql = " where discardflag='N' and errmessage is null ";

                    // 参数GL166为真时只处理给定记账人的凭证
                    String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
                    UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(pk_corp, "GL166");
                    if (gl166.booleanValue()) {
                        wheresql += " and pk_manager = ? ";
                        byManager = true;
                    }
                }
                strConditionNames = pkPlaceholders(step);

                wheresql += ("and " + strConditionNames + " and dr=0");

                strSql[m] += wheresql;
                strSqld[m] += (" where " + strConditionNames + " and dr=0");
            }

            strSql[m] = "update gl_voucher set pk_manager = ?, tallydate = ? ";
            strSqld[m] = "update gl_detail set pk_managerv = ? ";
            String wheresql = "";
            if (op) {
                wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
            } else {
                wheresql = " where discardflag='N' and errmessage is null ";

                // 参数GL166为真时只处理给定记账人的凭证
                String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
                UFBoolean gl166 = ((ISysInitQry) NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(pk_corp, "GL166");
                if (gl166.booleanValue()) {
                    wheresql += " and pk_manager = ? ";
                    byManager = true;
                }
            }
            strConditionNames = pkPlaceholders(strPks.length - step * m);

            wheresql += ("and " + strConditionNames + " and dr=0");

            strSql[m] += wheresql;
            strSqld[m] += (" where " + strConditionNames + " and dr=0");

            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();

                // 更新头表
                for (int i = 0; i < strSql.length; i++) {
                    stmt = con.prepareStatement(strSql[i]);
                    int index = 3;
                    if (!op) {
                        stmt.setString(1, "N/A");
                        stmt.setNull(2, 1);
                        if (byManager)
                            stmt.setString(index++, strManager);
                    } else {
                        stmt.setString(1, strManager);
                        stmt.setString(2, tallydate);
                    }
                    setStrings(stmt, index, strPks, i * step, Math.min((i + 1) * step, strPks.length));
                    updatecount += stmt.executeUpdate();
                    stmt.close();
                }

                // 更新明细
                for (int i = 0; i < strSqld.length; i++) {
                    stmt = con.prepareStatement(strSqld[i]);
                    if (!op) {
                        stmt.setString(1, "N/A");
                    } else {
                        stmt.setString(1, strManager);
                    }
                    setStrings(stmt, 2, strPks, i * step, Math.min((i + 1) * step, strPks.length));
                    stmt.executeUpdate();
                    stmt.close();
                }
            } finally {
                try {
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

            afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "updateManager", new Object[] { strPks, strManager, tallydate,op });
        }
        return updatecount;
    }
    /**
     * 按批量记账条件直接更新凭证及分录的记账人
     * @param vo 批量记账条件
     * @return 更新的凭证个数
     * @throws Exception
     */
    public int updateBatchManager(TallyBatchVoucherVO vo) throws Exception {
        // Tallies (istally true) or untallies every qualifying voucher of one book, year and
        // period without a key list, and returns the header row count.
        String strSql = "update gl_voucher set pk_manager = ?, tallydate = ? ";
        String strSqld = "update gl_detail set pk_managerv = ? ";
        String wheresql = "";
        // 参数GL166为真时只处理给定记账人的凭证
        String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
        UFBoolean gl166 = ((ISysInitQry)NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(pk_corp, "GL166");
        // byManager is true only when untallying with GL166 set; it adds the manager filter and
        // shifts the later parameters by one.
        boolean byManager = !vo.getIstally().booleanValue() && gl166.booleanValue();
        if(vo.getIstally().booleanValue())
            wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
        else{
            wheresql = " where discardflag='N' and errmessage is null";
            if(gl166.booleanValue())
                wheresql +=" and pk_manager = ? ";
        }
        String vouchercondition = " pk_glorgbook=? ";
        vouchercondition += " and year=? ";
        // The period value is compared with free1. The three values are bound through
        // String.valueOf, so a null becomes the text null.
        vouchercondition += " and free1 = ?";
        String[] conditionValues = new String[] { String.valueOf(vo.getPk_glorgbook()), String.valueOf(vo.getYear()), String.valueOf(vo.getPeriod()) };
        vouchercondition += " and voucherkind<>2 and voucherkind<>255 and dr=0 ";
        strSql += wheresql;
        strSql += (" and " + vouchercondition);
        
        String wheresqld = "";
        // The detail statement finds its vouchers through a sub-select on gl_voucher that repeats
        // the header conditions.
        if(vo.getIstally().booleanValue()){
            wheresqld = " where pk_voucher in(select pk_voucher from gl_voucher where ";
            wheresqld += " discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
            wheresqld +=  " and " +vouchercondition+")";
        }
        else{
            wheresqld = " where pk_voucher in ( select pk_voucher from gl_voucher  ";
            wheresqld += " where discardflag='N' and errmessage is null";
            if(gl166.booleanValue())
                wheresqld +=" and pk_manager = ? ";
            wheresqld += " and " +vouchercondition+")";
        }

        strSqld += wheresqld;

        int updatecount = 0;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // Details must be updated before the header. The sub-select tests the header's
            // pk_manager, and after the header update a tallied voucher no longer has 'N/A' and an
            // untallied one no longer has the old manager, so the detail step would find nothing.
            con = getConnection();
            
            // 更新明细
            stmt = con.prepareStatement(strSqld);
            if(!vo.getIstally().booleanValue()){
                stmt.setString(1, "N/A");
            }else{
                stmt.setString(1,vo.getPk_manager());
            }
            // Detail parameters: 1 the new manager value, then the manager filter if byManager,
            // then book, year and period.
            int index = 2;
            if(byManager)
                stmt.setString(index++, vo.getPk_manager());
            setStrings(stmt, index, conditionValues, 0, conditionValues.length);
            stmt.executeUpdate();
            stmt.close();
            
            // 更新头表
            stmt = con.prepareStatement(strSql);
            if(!vo.getIstally().booleanValue()){
                stmt.setString(1, "N/A");
                stmt.setNull(2, 1);
            }else{
                stmt.setString(1,vo.getPk_manager());
                stmt.setString(2, vo.getTallydate());
            }
            // Header parameters: 1 the manager, 2 the tally date or NULL, then the optional
            // manager filter, then the three condition values.
            index = 3;
            if(byManager)
                stmt.setString(index++, vo.getPk_manager());
            setStrings(stmt, index, conditionValues, 0, conditionValues.length);
            updatecount = stmt.executeUpdate();
            stmt.close();
            
        } finally {
            try {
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
        
        return updatecount;
    }


    /**
     * 
     * 按凭证主键分批（每批500个）更新记账人和记账日期。
     * op 为真时写入给定的记账人和日期，否则只处理给定记账人的凭证，记账人置为 N/A、记账日期置空。
     * 
     */
    public void updateManagerUnCheck(String[] strPks, String strManager,String tallydate, Boolean op) throws Exception {
        // Uses batches of 500 keys. Like updateManagerByTempTable it has no GL003 or GL001
        // condition, and untally always filters on strManager whatever GL166 says.
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "updateManager", new Object[] { strPks, strManager,tallydate, op });

        if (strPks == null || strPks.length == 0)
            return;

        String[] strSql = new String[(strPks.length - 1) / 500 + 1];
        String[] strSqld = new String[(strPks.length - 1) / 500 + 1];

        String strConditionNames = "";

        int m = 0;
        for (m = 0; m < (strPks.length - 1) / 500; m++) {
            strSql[m] = "update gl_voucher set pk_manager = ?, tallydate = ? ";
            strSqld[m] = "update gl_detail set pk_managerv = ? ";
            String wheresql = "";
            if (op) {
                wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
            } else {
                wheresql = " where discardflag='N' and errmessage is null and pk_manager = ? ";
            }
            strConditionNames = pkPlaceholders(500);

            wheresql += ("and " + strConditionNames + " and dr=0");

            strSql[m] += wheresql;
            strSqld[m] += (" where " + strConditionNames + " and dr=0");
        }

        strSql[m] = "update gl_voucher set pk_manager = ?, tallydate = ? ";
        strSqld[m] = "update gl_detail set pk_managerv = ? ";
        String wheresql = "";
        if (op) {
            wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
        } else {
            wheresql = " where discardflag='N' and errmessage is null and pk_manager = ? ";
        }
        strConditionNames = pkPlaceholders(strPks.length - 500 * m);

        wheresql += ("and " + strConditionNames + " and dr=0");

        strSql[m] += wheresql;
        strSqld[m] += (" where " + strConditionNames + " and dr=0");

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();

            // 更新头表
            for (int i = 0; i < strSql.length; i++) {
                stmt = con.prepareStatement(strSql[i]);
                // index starts at 3; on untally the manager filter takes position 3 and the keys
                // move to 4.
                int index = 3;
                if (!op) {
                    stmt.setString(1, "N/A");
                    stmt.setNull(2, 1);
                    stmt.setString(index++, strManager);
                } else {
                    stmt.setString(1, strManager);
                    stmt.setString(2, tallydate);
                }
                setStrings(stmt, index, strPks, i * 500, Math.min((i + 1) * 500, strPks.length));
                stmt.executeUpdate();
                stmt.close();
            }

            // 更新明细
            for (int i = 0; i < strSqld.length; i++) {
                stmt = con.prepareStatement(strSqld[i]);
                if (!op) {
                    stmt.setString(1, "N/A");
                } else {
                    stmt.setString(1, strManager);
                }
                setStrings(stmt, 2, strPks, i * 500, Math.min((i + 1) * 500, strPks.length));
                stmt.executeUpdate();
                stmt.close();
            }
        } finally {
            try {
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

        afterCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "updateManager", new Object[] { strPks, strManager, tallydate,
                op });
    }
    
    /**
     * Updates only the non-null fields of the VO on the row with its key and returns the row
     * count.
     */
    public int updateVO(VoucherVO voucher) throws SQLException{
        beforeCallMethod("nc.bs.gl.voucher.VoucherDMO", "update", new Object[] { voucher });

        String sql = "update gl_voucher set ";
        StringBuffer updateField = new StringBuffer(2048);
        // 字符型字段以参数方式绑定，按出现顺序保存
        List<String> textParams = new ArrayList<String>();

        if (voucher.getPk_vouchertype() != null) {
            updateField.append("pk_vouchertype = ?, ");
            textParams.add(String.valueOf(voucher.getPk_vouchertype()));
        }
        if (voucher.getPk_sob() != null) {
            updateField.append("pk_sob = ?, ");
            textParams.add(String.valueOf(voucher.getPk_sob()));
        }
        if (voucher.getPk_corp() != null) {
            updateField.append("pk_corp = ?, ");
            textParams.add(String.valueOf(voucher.getPk_corp()));
        }
        if (voucher.getYear() != null) {
            updateField.append("year = ?, ");
            textParams.add(String.valueOf(voucher.getYear()));
        }
        if (voucher.getPeriod() != null) {
            updateField.append("period = ?, ");
            textParams.add(String.valueOf(voucher.getPeriod()));
        }
        if (voucher.getNo() != null) {
            // Numeric fields (no, attachment, voucherkind, the totals and contrastflag) are
            // written as literals from their toString; text fields are bound in textParams order.
            updateField.append("no = " + voucher.getNo() + ", ");
        }
        if (voucher.getPrepareddate() != null) {
            updateField.append("prepareddate = ?, ");
            textParams.add(String.valueOf(voucher.getPrepareddate()));
        }
        if (voucher.getTallydate() != null) {
            updateField.append("tallydate = ?, ");
            textParams.add(String.valueOf(voucher.getTallydate()));
        }
        if (voucher.getAttachment() != null) {
            updateField.append("attachment = " + voucher.getAttachment() + ", ");
        }
        if (voucher.getPk_prepared() != null) {
            updateField.append("pk_prepared = ?, ");
            textParams.add(String.valueOf(voucher.getPk_prepared()));
        }
        if (voucher.getPk_checked() != null) {
            updateField.append("pk_checked = ?, ");
            textParams.add(String.valueOf(voucher.getPk_checked()));
        }
        if (voucher.getPk_casher() != null) {
            updateField.append("pk_casher = ?, ");
            textParams.add(String.valueOf(voucher.getPk_casher()));
        }
        if (voucher.getPk_manager() != null) {
            updateField.append("pk_manager = ?, ");
            textParams.add(String.valueOf(voucher.getPk_manager()));
        }
        if (voucher.getSignflag() != null) {
            updateField.append("signflag = ?, ");
            textParams.add(String.valueOf(voucher.getSignflag()));
        }
        if (voucher.getModifyflag() != null) {
            updateField.append("modifyflag = ?, ");
            textParams.add(String.valueOf(voucher.getModifyflag()));
        }
        if (voucher.getDetailmodflag() != null) {
            updateField.append("detailmodflag = ?, ");
            textParams.add(String.valueOf(voucher.getDetailmodflag()));
        }
        if (voucher.getDiscardflag() != null) {
            updateField.append("discardflag = ?, ");
            textParams.add(String.valueOf(voucher.getDiscardflag()));
        }
        if (voucher.getPk_system() != null) {
            updateField.append("pk_system = ?, ");
            textParams.add(String.valueOf(voucher.getPk_system()));
        }
        if (voucher.getAddclass() != null) {
            updateField.append("addclass = ?, ");
            textParams.add(String.valueOf(voucher.getAddclass()));
        }
        if (voucher.getModifyclass() != null) {
            updateField.append("modifyclass = ?, ");
            textParams.add(String.valueOf(voucher.getModifyclass()));
        }
        if (voucher.getDeleteclass() != null) {
            updateField.append("deleteclass = ?, ");
            textParams.add(String.valueOf(voucher.getDeleteclass()));
        }
        if (voucher.getVoucherkind() != null) {
            updateField.append("voucherkind = " + voucher.getVoucherkind() + ", ");
        }
        if (voucher.getTotaldebit() != null) {
            updateField.append("totaldebit = " + voucher.getTotaldebit() + ", ");
        }
        if (voucher.getTotalcredit() != null) {
            updateField.append("totalcredit = " + voucher.getTotalcredit() + ", ");
        }
        if (voucher.getExplanation() != null) {
            updateField.append("explanation = ?, ");
            textParams.add(String.valueOf(voucher.getExplanation()));
        }
        if (voucher.getContrastflag() != null) {
            updateField.append("contrastflag = " + voucher.getContrastflag() + ", ");
        }

        if (voucher.getErrmessage() != null) {
            updateField.append("errmessage = ?, ");
            textParams.add(String.valueOf(voucher.getErrmessage()));
        }
        if (voucher.getFree1() != null) {
            updateField.append("free1 = ?, ");
            textParams.add(String.valueOf(voucher.getFree1()));
        }
        if (voucher.getFree2() != null) {
            updateField.append("free2 = ?, ");
            textParams.add(String.valueOf(voucher.getFree2()));
        }
        if (voucher.getFree3() != null) {
            updateField.append("free3 = ?, ");
            textParams.add(String.valueOf(voucher.getFree3()));
        }
        if (voucher.getFree4() != null) {
            updateField.append("free4 = ?, ");
            textParams.add(String.valueOf(voucher.getFree4()));
        }
        if (voucher.getFree5() != null) {
            updateField.append("free5 = ?, ");
            textParams.add(String.valueOf(voucher.getFree5()));
        }
        if (voucher.getFree6() != null) {
            updateField.append("free6 = ?, ");
            textParams.add(String.valueOf(voucher.getFree6()));
        }
        if (voucher.getFree7() != null) {
            updateField.append("free7 = ?, ");
            textParams.add(String.valueOf(voucher.getFree7()));
        }
        if (voucher.getFree8() != null) {
            updateField.append("free8 = ?, ");
            textParams.add(String.valueOf(voucher.getFree8()));
        }
        if (voucher.getFree9() != null) {
            updateField.append("free9 = ?, ");
            textParams.add(String.valueOf(voucher.getFree9()));
        }
        if (voucher.getFree10() != null) {
            updateField.append("free10 = ?, ");
            textParams.add(String.valueOf(voucher.getFree10()));
        }
        if (voucher.getPk_glorgbook() != null) {
            updateField.append("pk_glorgbook = ?, ");
            textParams.add(String.valueOf(voucher.getPk_glorgbook()));
        }
        if (voucher.getPk_glorg() != null) {
            updateField.append("pk_glorg = ?, ");
            textParams.add(String.valueOf(voucher.getPk_glorg()));
        }
        if (voucher.getPk_glbook() != null) {
            updateField.append("pk_glbook = ?, ");
            textParams.add(String.valueOf(voucher.getPk_glbook()));
        }
        if (voucher.getPk_sourcepk() != null) {
            updateField.append("pk_sourcepk = ?, ");
            textParams.add(String.valueOf(voucher.getPk_sourcepk()));
        }
        if (voucher.getConvertflag() != null) {
            updateField.append("convertflag = ?, ");
            textParams.add(String.valueOf(voucher.getConvertflag()));
        }
        if (voucher.getOffervoucher() != null) {
            updateField.append("offervoucher = ?, ");
            textParams.add(String.valueOf(voucher.getOffervoucher()));
        }
        if (voucher.getIsdifflag() != null) {
            updateField.append("isdifflag = ?, ");
            textParams.add(String.valueOf(voucher.getIsdifflag()));
        }
        if (voucher.getErrmessageh() != null) {
            updateField.append("errmessageh = ?, ");
            textParams.add(String.valueOf(voucher.getErrmessageh()));
        }

        String strField = updateField.toString();
        if (strField.length() > 0) {
            // The last ', ' is cut; for example 'year = ?, no = 5, ' becomes 'year = ?, no = 5'.
            strField = strField.substring(0, strField.length() - 2);
        }

        sql += strField + " where pk_voucher = ?";
        // The key is the last parameter, after all text fields.
        textParams.add(String.valueOf(voucher.getPk_voucher()));

        int iCount = 0;
        Connection con = null;
        PreparedStatement stmt = null;
        try {

            con = getConnection();
            stmt = con.prepareStatement(sql);
            for (int i = 0; i < textParams.size(); i++) {
                stmt.setString(i + 1, textParams.get(i));
            }
            
            iCount = stmt.executeUpdate();
        } finally {
            try {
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

        afterCallMethod("nc.bs.gl.voucher.VoucherDMO", "update", new Object[] { voucher });

        return iCount;
    }

    /**
     * Same output as buildPkInClause: count 2 gives 'pk_voucher in (?,?)'.
     */
    private static String pkPlaceholders(int count) {
        StringBuffer sb = new StringBuffer("pk_voucher in (");
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Binds values[from..to-1] starting at position index and returns the next free position.
     */
    private static int setStrings(PreparedStatement stmt, int index, String[] values, int from, int to) throws SQLException {
        for (int i = from; i < to; i++) {
            stmt.setString(index++, values[i]);
        }
        return index;
    }
	
	/**
	 * 建立多表关联的临时表
	 */
	public synchronized static Vector[] createTempTable5jion(VoucherQueryConditionVO convo,String key) throws SQLException
	{		
		// Builds one insert into tmp_gl_rsvoucherpk that joins gl_detail directly with the
		// free-value tables, the free-value id table and a union of current and historical
		// subjects, instead of intersecting set by set. The returned Vector[4] has the same
		// create/index/insert/drop layout as createTempTable.
		QueryElementVO[] selfdefqueryvos=convo.getSelfdefconditionvo();
		QueryElementVO[] normalqueryvos=convo.getNormalconditionvo();
		
		Vector vecCreateSql = new Vector();
		Vector vecIndexSql = new Vector();
		Vector vecInsertSql = new Vector();
		Vector vecDropSql = new Vector();
		
		int dtlfreevaluebegin=-1;
		int dtlfreevalueend=-1;
		int subjfreevaluebegin=-1;
		int subjfreevalueend=-1;
		int assindexbegin=-1;
		int assindexend=-1;
		int accsubjindex=-1;
		int oppsubjindex=-1;
		
		QueryElementVO[] detailnormalqueryvos=null;
		QueryElementVO[] dtlfreevaluequeryvos=null;
		QueryElementVO[] subjfreevaluequeryvos=null;
		QueryElementVO[] assqueryvos=null;
		QueryElementVO[] accsubjqueryvos=null;
		QueryElementVO[] oppsubjqueryvos=null;
		QueryElementVO[] corpqueryvos=null;
		boolean isoneperiod=false;
		
		/**
		 * 主要的SQL查询条件的生成
		 */
		for (int i=0;i<selfdefqueryvos.length;i++)
		{
			// Classification works as in createTempTable: the first subject and opposite-subject
			// elements, and bracket-extended slices for the three free-value kinds.
			String tmpfield=selfdefqueryvos[i].getRestrictfield();
			if (tmpfield==null)
				continue;
			if (accsubjindex<0&&tmpfield.indexOf("bd_accsubj")>=0)
				accsubjindex=i;
			if (oppsubjindex<0&&tmpfield.indexOf("oppositesubj")>=0)
				oppsubjindex=i;
			if (dtlfreevaluebegin<0&&tmpfield.indexOf("gl_dtlfreevalue")>=0)
			{
				int k=1;
				while(i-k>=0&&selfdefqueryvos[i-k].getOperator().equals("("))
				{
					k++;
				}
				dtlfreevaluebegin=i-k+1;
			}
			if (subjfreevaluebegin<0&&tmpfield.indexOf("gl_subjfreevalue")>=0)
			{
				int k=1;
				while(i-k>=0&&selfdefqueryvos[i-k].getOperator().equals("("))
				{
					k++;
				}
				subjfreevaluebegin=i-k+1;
			}
			if (assindexbegin<0&&tmpfield.indexOf("gl_freevalue")>=0)
			{
				int k=1;
				while(i-k>=0&&selfdefqueryvos[i-k].getOperator().equals("("))
				{
					k++;
				}
				assindexbegin=i-k+1;
			}
			if (tmpfield.indexOf("gl_dtlfreevalue")>=0&&selfdefqueryvos[i].getOperator().equals(")"))
				dtlfreevalueend=i;
			if (tmpfield.indexOf("gl_subjfreevalue")>=0&&selfdefqueryvos[i].getOperator().equals(")"))
				subjfreevalueend=i;
			if (tmpfield.indexOf("gl_freevalue")>=0&&selfdefqueryvos[i].getOperator().equals(")"))
				assindexend=i;
		}
		if (dtlfreevaluebegin>=0 && dtlfreevalueend <0)
		{
			if (assindexbegin>=0)
				dtlfreevalueend=assindexbegin-1;
			else if (subjfreevaluebegin>=0)
				dtlfreevalueend=subjfreevaluebegin-1;
			else
				dtlfreevalueend=selfdefqueryvos.length-1;
		}
		if (assindexbegin>=0 && assindexend<0)
		{
			if(subjfreevaluebegin>0)
				assindexend=subjfreevaluebegin-1;
			else
				assindexend=selfdefqueryvos.length-1;
		}
		if (subjfreevaluebegin>=0 && subjfreevalueend<0)
		{
			subjfreevalueend=selfdefqueryvos.length-1;
		}
		
		if (dtlfreevaluebegin>=0)
		{
			dtlfreevaluequeryvos=new QueryElementVO[dtlfreevalueend-dtlfreevaluebegin+1];
			for (int i=dtlfreevaluebegin;i<=dtlfreevalueend;i++)
			{
				dtlfreevaluequeryvos[i-dtlfreevaluebegin]=selfdefqueryvos[i];
			}
		}
		if (assindexbegin>=0)
		{
			assqueryvos=new QueryElementVO[assindexend-assindexbegin+1];
			for (int i=assindexbegin;i<=assindexend;i++)
			{
				assqueryvos[i-assindexbegin]=selfdefqueryvos[i];
			}
		}
		if (subjfreevaluebegin>=0)
		{
			subjfreevaluequeryvos=new QueryElementVO[subjfreevalueend-subjfreevaluebegin+1];
			for (int i=subjfreevaluebegin;i<=subjfreevalueend;i++)
			{
				subjfreevaluequeryvos[i-subjfreevaluebegin]=selfdefqueryvos[i];
			}
		}
		if (accsubjindex>=0)
		{
			accsubjqueryvos=new QueryElementVO[1];
			accsubjqueryvos[0]=selfdefqueryvos[accsubjindex];
		}
		if (oppsubjindex>=0)
		{
			oppsubjqueryvos=new QueryElementVO[1];
			oppsubjqueryvos[0]=selfdefqueryvos[oppsubjindex];
		}
		
		Vector nvos=new Vector();
		for (int i=0;i<selfdefqueryvos.length;i++)
		{
			// Keeps index i when it lies outside every slice; absent slices have -1 bounds, and i
			// > -1 holds for every index.
			if ((i<assindexbegin||i>assindexend)&&(i<dtlfreevaluebegin||i>dtlfreevalueend)&&(i<subjfreevaluebegin||i>subjfreevalueend)
					&&i!=accsubjindex&&i!=oppsubjindex)
			{
				nvos.addElement(selfdefqueryvos[i]);				
			}
		}
		if (nvos.size()>0)
		{
			detailnormalqueryvos=new QueryElementVO[nvos.size()];
			nvos.copyInto(detailnormalqueryvos);
		}
		
		if (assqueryvos!=null&&assqueryvos.length>0)
		{
			//生成临时表freevalueid
			String tmpcreateSql="create table tmp_gl_freevalueid"+key+" (freevalueid char(20) not null)";			
			String tmpindexSql="create index tmpi_gl_fvid"+key+" on tmp_gl_freevalueid"+key+"(freevalueid)";
			String tmpinsertSql="";
			for (int i=0;i<assqueryvos.length;i++)
			{
				if (assqueryvos[i].getOperator().equals("="))
				{
					// The random number inside the comment makes the statement text differ on
					// every call.
					tmpinsertSql="insert into tmp_gl_freevalueid"+key+" select  /*+"+new Random().nextDouble()+"*/ distinct gl_freevalue.freevalueid from gl_freevalue where ";
					String[]tmpdata=assqueryvos[i].getDatas();
					for (int j=0;j<tmpdata.length;j++){
						if(tmpdata[j].length()>20){
							String subStr = tmpdata[j].substring(20, tmpdata[j].length());
							// A check value longer than 20 characters that contains commas is
							// split into several values, and SQLBuilder builds the checkvalue
							// condition over all of them; otherwise the value is compared for
							// equality as in createTempTable.
							if(subStr.length() > 20 && subStr.contains(",")){
								String[] pks = subStr.split(",");
								SQLBuilder subsql = new SQLBuilder();
								subsql.append("checkvalue", pks);
								tmpinsertSql=tmpinsertSql+"checktype='"+escapeLiteral(tmpdata[j].substring(0,20))+"' and "+subsql.toString()+" or ";
							}else
							tmpinsertSql=tmpinsertSql+"checktype='"+escapeLiteral(tmpdata[j].substring(0,20))+"' and checkvalue='"+escapeLiteral(tmpdata[j].substring(20,tmpdata[j].length()))+"' or ";
						}
				        else
				            tmpinsertSql=tmpinsertSql+"checktype='"+escapeLiteral(tmpdata[j].substring(0,20))+"' or ";
					}
					// The last 'or ' is cut, and a freevalueid must match at least as many rows as
					// there were data.
					tmpinsertSql=tmpinsertSql.substring(0,tmpinsertSql.length()-3)+" group by gl_freevalue.freevalueid having count(gl_freevalue.pk_freevalue)>="+tmpdata.length;//排除freevalue重复
					vecInsertSql.addElement(tmpinsertSql);
				}
			}

			String tmpdropSql="drop table tmp_gl_freevalueid"+key+"";
			
			vecCreateSql.addElement(tmpcreateSql);
			vecIndexSql.addElement(tmpindexSql);
			vecDropSql.addElement(tmpdropSql);
		}
		
		//生成临时表pk_voucher
		String tmpcreateSql="create table tmp_gl_rsvoucherpk"+key+" (pk_voucher char(20) not null)";
		String tmpindexSql="create index tmpi_gl_rspk"+key+" on tmp_gl_rsvoucherpk"+key+"(pk_voucher)";		
		String tmpdropSql="drop table tmp_gl_rsvoucherpk"+key+"";
		vecCreateSql.addElement(tmpcreateSql);
		vecIndexSql.addElement(tmpindexSql);
		vecDropSql.addElement(tmpdropSql);
		
		
		
		// The select starts from gl_detail; each condition kind appends its table to the from list
		// and its join condition to the where list.
		String selectstr="select distinct(gl_detail.pk_voucher) from gl_detail ";
		boolean de=false;
		if (dtlfreevaluequeryvos!=null&&dtlfreevaluequeryvos.length>0)
		{
			selectstr+=",gl_dtlfreevalue ";
			de=true;
		}
		if (subjfreevaluequeryvos!=null&&subjfreevaluequeryvos.length>0)
		{
			selectstr+=",gl_subjfreevalue ";
			de=true;
		}
		if (assqueryvos!=null&&assqueryvos.length>0)
		{
			selectstr+=",tmp_gl_freevalueid"+key+" ";
			de=true;
		}
		if (accsubjindex>=0)
		{
			// Subjects come from bd_accsubj and bd_accsubj_histry joined by union under the alias
			// bd_accsubj_union, so codes of historical subjects still match.
			selectstr+=",(select pk_accsubj,subjcode,pk_glorgbook from bd_accsubj union "
						 + "select pk_accsubj,subjcode,pk_glorgbook from bd_accsubj_histry) as bd_accsubj_union ";
			de=true;
		}

		if (detailnormalqueryvos!=null&&detailnormalqueryvos.length>=1)
		{
			de=true;
		}
		if (oppsubjindex>=0)
		{
			// Opposite subject alone also needs the union, because that branch filters the line's
			// own subject through it.
			if (accsubjindex<0) //如果没有科目条件，则增加科目表用于处理对方科目的相关操作
				selectstr+=",(select pk_accsubj,subjcode,pk_glorgbook from bd_accsubj union "
					 + "select pk_accsubj,subjcode,pk_glorgbook from bd_accsubj_histry) as bd_accsubj_union ";
			de=true;
		}
				
		selectstr+=" where ";
		
		if (convo.getSelectvoucherpkSQL()!=null)
		{
			for (int i=0;i<convo.getSelectvoucherpkSQL().length;i++)
			{
				// Extra key SQL is written against gl_voucher.pk_voucher, which adjustSql later
				// turns into gl_detail.pk_voucher.
				if (convo.getSelectvoucherpkSQL()[i] != null)
					selectstr = selectstr
							+ " gl_voucher.pk_voucher in ("
							+ convo.getSelectvoucherpkSQL()[i] + ") and ";
			}
		}
		
		if (normalqueryvos != null&&normalqueryvos.length>0)
		{
			// Header conditions are written against gl_voucher columns and moved onto their
			// gl_detail copies by adjustSql.
			selectstr+=SQL_Translator.getConditionSQL(normalqueryvos)+" and ";
			isoneperiod=isOnePeriod(normalqueryvos);
		}
		
		if (dtlfreevaluequeryvos != null && dtlfreevaluequeryvos.length>0)
		{
			selectstr += SQL_Translator.getConditionSQL(dtlfreevaluequeryvos) + " and gl_dtlfreevalue.pk_detail = gl_detail.pk_detail " + " and ";
		}
		
		if (subjfreevaluequeryvos != null && subjfreevaluequeryvos.length>0)
		{
			selectstr += SQL_Translator.getConditionSQL(subjfreevaluequeryvos) + " and  gl_subjfreevalue.pk_detail = gl_detail.pk_detail" + " and ";
		}
		
		if (assqueryvos != null && assqueryvos.length>0)
		{
			selectstr += " gl_detail.assid = tmp_gl_freevalueid"+key+".freevalueid " + " and ";
		}
		
		if (accsubjindex>=0){
			// The subject condition text is retargeted to the union alias and joined on book and
			// subject.
			String temp =SQL_Translator.getConditionSQL(accsubjqueryvos);
			String newtemp =temp.replaceAll("bd_accsubj","bd_accsubj_union");
			
			selectstr += newtemp +" and bd_accsubj_union.pk_glorgbook = gl_voucher.pk_glorgbook and bd_accsubj_union.pk_accsubj=gl_detail.pk_accsubj "
						 + " and ";
		}

		if (detailnormalqueryvos!=null&&detailnormalqueryvos.length>=1)
		{
			selectstr += SQL_Translator.getConditionSQL(detailnormalqueryvos)+" and ";
			// Without a subject condition, amount conditions must be closed ranges: checkMoney
			// rejects any amount field that has neither '=' nor both '<=' and '>=', and the method
			// then throws SQLException.
			if(accsubjindex<0){
				checkExplanation(detailnormalqueryvos);//校验摘要方向
				boolean isCheckMoney = checkMoney(detailnormalqueryvos);//校验单边金额
				if(!isCheckMoney)
					throw new SQLException("金额查询范围必须为闭集，请重新设置查询条件");
			}
		}
		
		if (oppsubjindex>=0){
			// With a subject condition, the opposite subject uses a pairing sub-select on
			// gl_detail A/B: B belongs to the same voucher, has a subject from bd_accsubj matching
			// the code and sits on the other credit side.
			if (accsubjindex>=0){
				QueryElementVO tmp_qvo = (QueryElementVO)oppsubjqueryvos[0].clone();
				tmp_qvo.setRestrictfield("bd_accsubj.subjcode");
				
				String tmpWherePart= SQL_Translator.getConditionSQL(new QueryElementVO[]{tmp_qvo});
				selectstr += " gl_detail.pk_detail in ( select pk_detail from gl_detail A where dr=0 and exists " +
					"(select pk_detail from gl_detail B where B.pk_voucher = A.pk_voucher and B.pk_accsubj in(select pk_accsubj from bd_accsubj where "+
							tmpWherePart+") and B.pk_detail <> A.pk_detail and " +
							"((A.localcreditamount = 0 and B.localcreditamount<>0) or (A.localcreditamount <> 0 and B.localcreditamount=0)))) and ";
			}
			else{
				// Without a subject condition, the opposite-subject code is applied to the union
				// alias, which is joined to the line's own subject.
				QueryElementVO tmp_qvo = (QueryElementVO)oppsubjqueryvos[0].clone();
				tmp_qvo.setRestrictfield("bd_accsubj.subjcode");
				
				String temp =SQL_Translator.getConditionSQL(new QueryElementVO[]{tmp_qvo});
				String newtemp =temp.replaceAll("bd_accsubj","bd_accsubj_union");
				
				selectstr += newtemp +" and bd_accsubj_union.pk_glorgbook = gl_voucher.pk_glorgbook and bd_accsubj_union.pk_accsubj=gl_detail.pk_accsubj  and ";
							 
			}
		}

		
		// Every clause ends with 'and ', so the last 4 characters are cut.
		selectstr = selectstr.substring(0, selectstr.length()-4);
		
		selectstr = adjustSql(selectstr);

		String tmpinsertSql="insert into tmp_gl_rsvoucherpk"+key+" " + selectstr;
		vecInsertSql.addElement(tmpinsertSql);
		
		Vector[] result = new Vector[4];
		result[0]=vecCreateSql;
		result[1]=vecIndexSql;
		result[2]=vecInsertSql;
		result[3]=vecDropSql;
		return result;
	}

	/**
	 * Rewrites gl_voucher columns to their gl_detail copies so the query can run without
	 * gl_voucher. gl_voucher.pk_vouchertype is replaced before gl_voucher.pk_voucher because the
	 * latter is a prefix of the former; in the other order pk_vouchertype would become
	 * gl_detail.pk_vouchertype without the v suffix.
	 */
	private static String adjustSql(String selectstr) {
		selectstr = selectstr.replaceAll("gl_voucher.pk_glorgbook","gl_detail.pk_glorgbook" );
		selectstr = selectstr.replaceAll("gl_voucher.year","gl_detail.yearv");
		selectstr = selectstr.replaceAll("gl_voucher.free1","gl_detail.free6");
		selectstr = selectstr.replaceAll("gl_voucher.errmessage","gl_detail.errmessage2");
		selectstr = selectstr.replaceAll("gl_voucher.discardflag","gl_detail.discardflagv");
		selectstr = selectstr.replaceAll("gl_voucher.prepareddate","gl_detail.prepareddatev");
		selectstr = selectstr.replaceAll("gl_voucher.isdifflag","gl_detail.isdifflag");
		selectstr = selectstr.replaceAll("gl_voucher.convertflag","gl_detail.convertflag");
		selectstr = selectstr.replaceAll("gl_voucher.pk_manager","gl_detail.pk_managerv");
		selectstr = selectstr.replaceAll("gl_voucher.voucherkind","gl_detail.voucherkindv");
		selectstr = selectstr.replaceAll("gl_voucher.pk_vouchertype","gl_detail.pk_vouchertypev");
		selectstr = selectstr.replaceAll("gl_voucher.pk_voucher","gl_detail.pk_voucher");
		selectstr = selectstr.replaceAll("gl_voucher.pk_system","gl_detail.pk_systemv");
		selectstr = selectstr.replaceAll("gl_voucher.no","gl_detail.nov");
		selectstr = selectstr.replaceAll("gl_voucher.pk_sourcepk","gl_detail.pk_sourcepk");

		// Columns with no copy on gl_detail (preparer, cashier, checker, attachment,
		// accvouchertype, totaldebit) require an inner join to gl_voucher, inserted at the first
		// 'from gl_detail'.
		if(selectstr.contains("gl_voucher.pk_prepared")
		|| selectstr.contains("gl_voucher.pk_casher")
		|| selectstr.contains("gl_voucher.pk_checked")
		|| selectstr.contains("gl_voucher.attachment")
		|| selectstr.contains("gl_voucher.accvouchertype")
		|| selectstr.contains("gl_voucher.totaldebit")){
			selectstr = selectstr.replaceFirst("from gl_detail",
			"from gl_detail inner join gl_voucher on gl_detail.pk_voucher=gl_voucher.pk_voucher");
		}
		return selectstr;
	}
	
	/**
	 * Lists live, unabandoned, error-free vouchers of one book, year and period (period compared
	 * with free1), excluding kinds 2 and 255. Tally state is not tested, so vouchers already
	 * tallied are included. Returns null when there are none.
	 */
	public String[] getPksForBatchTally(TallyBatchVoucherVO tallyvo) throws SQLException{

		String strConditionNames = "";
		String strSql = "select pk_voucher from gl_voucher ";
		String wheresql = "";
		
		wheresql = " where discardflag='N' and errmessage is null and voucherkind<>2 and voucherkind<>255 and dr=0 and "+
		"pk_glorgbook=? and year=? "+
		 "and free1=?";

		strSql=strSql+wheresql;
		
		Vector v = new Vector();
		Connection con = null;// 建立数据库连接
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, String.valueOf(tallyvo.getPk_glorgbook()));
			stmt.setString(2, String.valueOf(tallyvo.getYear()));
			stmt.setString(3, String.valueOf(tallyvo.getPeriod()));

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pk_voucher = rs.getString(1);				
				v.addElement(pk_voucher);
			}
			stmt.close();
		} finally {
			try {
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
		String[] pk_vouchers = null;
		
		if (v.size() > 0) {
			pk_vouchers = new String[v.size()];
			v.copyInto(pk_vouchers);
		}
		return pk_vouchers;
	}
	
	/**
	 * Same filter as getPksForBatchTally.
	 */
	public String[] getPksForUnBatchTally(TallyBatchVoucherVO tallyvo) throws SQLException{

		String strConditionNames = "";
		String strSql = "select pk_voucher from gl_voucher ";
		String wheresql = "";
		
		wheresql = " where discardflag='N' and errmessage is null and voucherkind<>2 and voucherkind<>255 and dr=0 and "+
		"pk_glorgbook=? and year=? "+
		 "and free1=?";
				
		// Keeps only vouchers that have a manager (not 'N/A') different from the one in tallyvo.
		wheresql += " and pk_manager <>'N/A' and pk_manager<> ?";
		
		strSql=strSql+wheresql;
		
		Vector v = new Vector();
		Connection con = null;// 建立数据库连接
		PreparedStatement stmt = null;
		try {
			con = getConnection();
		
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, String.valueOf(tallyvo.getPk_glorgbook()));
			stmt.setString(2, String.valueOf(tallyvo.getYear()));
			stmt.setString(3, String.valueOf(tallyvo.getPeriod()));
			stmt.setString(4, String.valueOf(tallyvo.getPk_manager()));

			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pk_voucher = rs.getString(1);				
				v.addElement(pk_voucher);
			}
			stmt.close();
		} finally {
			try {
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
		String[] pk_vouchers = null;
		
		if (v.size() > 0) {
			pk_vouchers = new String[v.size()];
			v.copyInto(pk_vouchers);
		}
		return pk_vouchers;
	}

  /**
   * 按照一组凭证主键创建临时表
   */
  private String createVoucherPkTempTable(String[] pk_vouchers)throws Exception{
    // Creates a one-column key table, inserts every given key and returns the name TempTable
    // reports. Database type 1 gets a varchar2 column, the others varchar.
    String tableName = "glTMP_voucherPkORA";
    Connection con = null;
    PreparedStatement pstmt = null;
    try {
        con = this.getConnection();
        String createTableSql = null;
        if (((CrossDBConnection)con).getDatabaseType() == 1) {
          createTableSql = "pk_voucher        varchar2(20)";
        }else {
          createTableSql = "pk_voucher     varchar(20)";
        }
        TempTable tmptab = new TempTable();
        tableName = tmptab.createTempTable(con, tableName,
                                                 createTableSql, null);
        int size = pk_vouchers.length;
        StringBuffer insertSql = new StringBuffer();
        insertSql =new StringBuffer();
        insertSql.append("insert into " + tableName);
        insertSql.append(" (pk_voucher)");
        insertSql.append(" values(?)");
        ((CrossDBConnection)con).setSqlTrans(false);
        ((CrossDBConnection)con).setAddTimeStamp(false);
        // Rows go through the inherited prepareStatement, executeUpdate and executeBatch helpers:
        // one call per key, then one batch call at the end.
        pstmt = this.prepareStatement(con, insertSql.toString());
        for (int i = 0; i < size; i++) {
            pstmt.setString(1, pk_vouchers[i]);
            this.executeUpdate(pstmt);
          }
        this.executeBatch(pstmt);
        // Table statistics are gathered for the number of rows inserted.
        TempTable.gatherStats(con, tableName, 1, size);
        if (((CrossDBConnection)con).getDatabaseType() == 0) {
            }
        ((CrossDBConnection)con).setSqlTrans(true);
    } catch (Exception e) {
      Logger.debug("help tip:check method createSubSubjTempTable");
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

	public static synchronized Vector[] createTempTable5jionForDetail(VoucherQueryConditionVO convo, String key)  throws SQLException {

    // 得到条件VO  自定义和一般条件
    QueryElementVO[] selfdefqueryvos = convo.getSelfdefconditionvo();
    // Variant of createTempTable5jion that starts from gl_voucher and switches to gl_detail only
    // when some line-level condition exists, tracked by the flag de.
    QueryElementVO[] normalqueryvos = convo.getNormalconditionvo();

    // 传出结果，存放sql语句
    Vector vecCreateSql = new Vector();
    Vector vecIndexSql = new Vector();
    Vector vecInsertSql = new Vector();
    Vector vecDropSql = new Vector();

    // 分别代表 gl_dtlfreevalue gl_subjfreevalue gl_freevalue这三个表的条件语句在自定
    // 义条件数组中的起始和结束位置
    int dtlfreevaluebegin = -1;
    int dtlfreevalueend = -1;

    int subjfreevaluebegin = -1;
    int subjfreevalueend = -1;

    int assindexbegin = -1;
    int assindexend = -1;

    // 代表科目和对方科目在自定义条件数组中位置
    int accsubjindex = -1;
    int oppsubjindex = -1;
		
		String selectstr = null;
		
    // dtlfreevaluequeryvos 存放 gl_dtlfreevalue 表的条件数组
    // subjfreevaluequeryvos 存放 gl_subjfreevalue 表的条件数组
    // assqueryvos 存放 gl_freevalue 表的条件数组
    // detailnormalqueryvos             存放 gl_detail 表的条件数组
    // accsubjqueryvos  存放科目的条件数组
    // oppsubjqueryvos  存放对方科目的条件数组
    QueryElementVO[] detailnormalqueryvos = null;
    QueryElementVO[] dtlfreevaluequeryvos = null;
    QueryElementVO[] subjfreevaluequeryvos = null;
    QueryElementVO[] assqueryvos = null;
    QueryElementVO[] accsubjqueryvos = null;
    QueryElementVO[] oppsubjqueryvos = null;
    QueryElementVO[] corpqueryvos = null;
    // 先得到分别代表这三个表的条件语句在自定义条件数组中的起始和结束位置
    for (int i = 0; i < selfdefqueryvos.length; i++) {
      String tmpfield = selfdefqueryvos[i].getRestrictfield();
      if (tmpfield != null) {
        if (accsubjindex < 0
            && tmpfield.indexOf("bd_accsubj") >= 0) {
          accsubjindex = i;
        }
        if (oppsubjindex < 0
            && tmpfield.indexOf("oppositesubj") >= 0) {
          oppsubjindex = i;
        }
        if (dtlfreevaluebegin < 0
            && tmpfield.indexOf("gl_dtlfreevalue") >= 0) {
          int k = 1;
          // Moves back over '(' elements like the other builders, with an explicit break instead
          // of a combined loop condition.
          while (i - k >= 0) {
            if (selfdefqueryvos[i - k].getOperator().equals("(")) {
              k++;
            } else {
              break;
            }
          }
          dtlfreevaluebegin = i - k + 1;
        }

        if (subjfreevaluebegin < 0
            && tmpfield.indexOf("gl_subjfreevalue") >= 0) {
          int k = 1;
          while (i - k >= 0) {
            if (selfdefqueryvos[i - k].getOperator().equals("(")) {
              k++;
            } else {
              break;
            }
          }
          subjfreevaluebegin = i - k + 1;
        }

        if (assindexbegin < 0
            && tmpfield.indexOf("gl_freevalue") >= 0) {
          int k = 1;
          while (i - k >= 0) {
            if (selfdefqueryvos[i - k].getOperator().equals("(")) {
              k++;
            } else {
              break;
            }
          }
          assindexbegin = i - k + 1;
        }        

        if (tmpfield.indexOf("gl_dtlfreevalue") >= 0
            && selfdefqueryvos[i].getOperator().equals(")")) {
          dtlfreevalueend = i;
        }
        if (tmpfield.indexOf("gl_subjfreevalue") >= 0
            && selfdefqueryvos[i].getOperator().equals(")")) {
          subjfreevalueend = i;
        }
        if (tmpfield.indexOf("gl_freevalue") >= 0
            && selfdefqueryvos[i].getOperator().equals(")")) {
          assindexend = i;
        }		
      }
    }

    // 处理dtlfreevalueend
    if (dtlfreevaluebegin >= 0 && dtlfreevalueend < 0) {

      if (assindexbegin >= 0) {
        dtlfreevalueend = assindexbegin - 1;
      } else if (subjfreevaluebegin >= 0) {
        dtlfreevalueend = subjfreevaluebegin - 1;
      } else {
        dtlfreevalueend = selfdefqueryvos.length - 1;
      }
    }

    // 处理assindexend
    if (assindexbegin >= 0 && assindexend < 0) {
      if (subjfreevaluebegin > 0) {
        assindexend = subjfreevaluebegin - 1;
      } else {
        assindexend = selfdefqueryvos.length - 1;
      }
    }

    // 处理subjend
    if (subjfreevaluebegin >= 0 && subjfreevalueend < 0) {
      subjfreevalueend = selfdefqueryvos.length - 1;
    }
    if (dtlfreevaluebegin >= 0) {
      dtlfreevaluequeryvos = new QueryElementVO[dtlfreevalueend -  dtlfreevaluebegin + 1];
      for (int i = dtlfreevaluebegin; i <= dtlfreevalueend; i++) {
        // copy所有的包含gl_dtlfreevalue字段的条件到名字为 dtlfreevaluequeryvos的数组中
        dtlfreevaluequeryvos[i - dtlfreevaluebegin] = selfdefqueryvos[i];
      }
    }

    if (assindexbegin >= 0) {
      assqueryvos = new QueryElementVO[assindexend - assindexbegin + 1];
      for (int i = assindexbegin; i <= assindexend; i++) {
        // copy所有的包含gl_freevalue字段的条件到名字为 assqueryvos的数组中
        assqueryvos[i - assindexbegin] = selfdefqueryvos[i];
      }
    }

    if (subjfreevaluebegin >= 0) {
      subjfreevaluequeryvos = new QueryElementVO[subjfreevalueend -
          subjfreevaluebegin + 1];
      for (int i = subjfreevaluebegin; i <= subjfreevalueend; i++) {
        // copy所有的包含gl_subjfreevalue字段的条件到名字为 subjfreevaluequeryvos的数组中
        subjfreevaluequeryvos[i - subjfreevaluebegin] = selfdefqueryvos[i];
      }
    }

    if (accsubjindex >= 0) {
      accsubjqueryvos = new QueryElementVO[1];
      accsubjqueryvos[0] = selfdefqueryvos[accsubjindex];
    }

    if (oppsubjindex >= 0) {
      oppsubjqueryvos = new QueryElementVO[1];
      oppsubjqueryvos[0] = selfdefqueryvos[oppsubjindex];
    }

    // 将剩余的条件组织到gl_detail条件语句中
    Vector nvos = new Vector();
    for (int i = 0; i < selfdefqueryvos.length; i++) {
      if ( ( (i < assindexbegin) || (i > assindexend)) && ( (i <
          dtlfreevaluebegin) || (i > dtlfreevalueend)) && ( (i < subjfreevaluebegin) ||
               (i > subjfreevalueend)) &&
          (i != accsubjindex) && (i != oppsubjindex)) {
        nvos.addElement(selfdefqueryvos[i]);
      }
    }
    if (nvos.size() > 0) {
      detailnormalqueryvos = new QueryElementVO[nvos.size()];
      nvos.copyInto(detailnormalqueryvos);
    }

    // 如果自定义条件数组中有 gl_freevalue的条件语句
    // 那么就需要创建 tmp_gl_freevalueid表
    if (assqueryvos != null && assqueryvos.length > 0) {
      String tmpcreateSql = "create table tmp_gl_freevalueid" + key +
          " (freevalueid char(20) not null)";
      String tmpindexSql = "create index tmpi_gl_fvid" + key +
          " on tmp_gl_freevalueid" + key + "(freevalueid)";
      String tmpinsertSql = "";
      for (int i = 0; i < assqueryvos.length; i++) {
        if (assqueryvos[i].getOperator().equals("=")) {
          tmpinsertSql = "insert into tmp_gl_freevalueid" + key +
              " select distinct gl_freevalue.freevalueid from gl_freevalue where ";
          String[] tmpdata = assqueryvos[i].getDatas();
          for (int j = 0; j < tmpdata.length; j++) {
            if (tmpdata[j].length() > 20) {
              tmpinsertSql += "checktype='" + escapeLiteral(tmpdata[j].substring(0, 20)) +
                  "' and checkvalue='" +
                  escapeLiteral(tmpdata[j].substring(20, tmpdata[j].length())) + "' or ";
            } else {
              tmpinsertSql += "checktype='" + escapeLiteral(tmpdata[j].substring(0, 20)) +
                  "' or ";
            }
          }
          // 去掉最后一个 " or "
          tmpinsertSql = tmpinsertSql.substring(0, tmpinsertSql.length() - 3) +
              " group by gl_freevalue.freevalueid having count(gl_freevalue.pk_freevalue)>=" +
              tmpdata.length;
          vecInsertSql.addElement(tmpinsertSql);
        }
      }
      String tmpdropSql = "drop table tmp_gl_freevalueid" + key + "";

      vecCreateSql.addElement(tmpcreateSql);
      vecIndexSql.addElement(tmpindexSql);
      vecDropSql.addElement(tmpdropSql);
    }

    // 创建tmp_gl_rsvoucherpk表
    String tmpcreateSql = "create table tmp_gl_rsvoucherpk" + key +
          " (pk_voucher char(20) not null)";
    String tmpindexSql = "create index tmpi_gl_rspk" + key +
          " on tmp_gl_rsvoucherpk" + key + "(pk_voucher)";

    String tmpdropSql = "drop table tmp_gl_rsvoucherpk" + key + "";

      vecCreateSql.addElement(tmpcreateSql);
      vecIndexSql.addElement(tmpindexSql);
      vecDropSql.addElement(tmpdropSql);



    // 准备查询的select部分
    selectstr = "select distinct(gl_voucher.pk_voucher) from gl_voucher ";

    boolean de = false;

    if (dtlfreevaluequeryvos != null && dtlfreevaluequeryvos.length > 0) {
      selectstr += ",gl_dtlfreevalue ";
      de = true;
    }
    if (subjfreevaluequeryvos != null && subjfreevaluequeryvos.length > 0) {
      selectstr += ",gl_subjfreevalue ";
      de = true;
    }
    if (assqueryvos != null && assqueryvos.length > 0) {
      selectstr += ",tmp_gl_freevalueid" + key + " ";
      de = true;
    }
    if (accsubjindex >= 0) {
      /*科目取自bd_accsubj与bd_accsubj_histry的并集bd_accsubj_union*/
      selectstr += ",(select pk_accsubj,subjcode,pk_glorgbook from bd_accsubj union " +
          "select pk_accsubj,subjcode,pk_glorgbook from bd_accsubj_histry) as " +
          "bd_accsubj_union ";
      de = true;
    }

    if (detailnormalqueryvos != null && detailnormalqueryvos.length > 0) {
      de = true;
    }
    if (oppsubjindex >= 0) {
      de = true;
    }
    // When de is set, the from clause is rewritten to gl_detail and the listed voucher columns are
    // mapped to their detail copies with literal String.replace.
    if (de) { // 按明细查询时，凭证表字段改用gl_detail中对应的字段
      selectstr = selectstr.replace("gl_voucher", "gl_detail");
      selectstr = selectstr.replace("gl_detail.year", "gl_detail.yearv");
      selectstr = selectstr.replace("gl_detail.free1",
                                    "gl_detail.free6");
      selectstr = selectstr.replace("gl_detail.errmessage",
                                    "gl_detail.errmessage2");
      selectstr = selectstr.replace("gl_detail.discardflag",
                                    "gl_detail.discardflagv");
      selectstr = selectstr.replace("gl_detail.no", "gl_detail.nov");
      selectstr = selectstr.replace("gl_detail.pk_vouchertype",
                                    "gl_detail.pk_vouchertypev");
      selectstr = selectstr.replace("gl_detail.prepareddate",
                                    "gl_detail.prepareddatev");
      selectstr = selectstr.replace("gl_detail.pk_system",
                                    "gl_detail.pk_systemv");
      selectstr = selectstr.replace("gl_detail.pk_manager",
                                    "gl_detail.pk_managerv");
    }

    selectstr += " where ";

    if (convo.getSelectvoucherpkSQL() != null) {
      for (int i = 0; i < convo.getSelectvoucherpkSQL().length; i++) {
        if (convo.getSelectvoucherpkSQL()[i] != null) {
          // The extra key SQL targets gl_detail.pk_voucher or gl_voucher.pk_voucher, depending on
          // which table the select reads.
          if (de) {
            selectstr += " gl_detail.pk_voucher in (" +
                convo.getSelectvoucherpkSQL()[i] + ") and ";
          } else {
            selectstr += " gl_voucher.pk_voucher in (" +
                convo.getSelectvoucherpkSQL()[i] + ") and ";
          }
        }
      }
    }

    // 增加普通条件
    if (normalqueryvos != null && normalqueryvos.length != 0) {
      selectstr += SQL_Translator.getConditionSQL(normalqueryvos) +
          " and ";
    }

    // 增加gl_dtlfreevalue的条件
    if (dtlfreevaluequeryvos != null && dtlfreevaluequeryvos.length > 0) {
      selectstr += SQL_Translator.getConditionSQL(dtlfreevaluequeryvos) +
          " and gl_dtlfreevalue.pk_detail = gl_detail.pk_detail  and ";
    }

    // 增加gl_subjfreevalue的条件
    if (subjfreevaluequeryvos != null && subjfreevaluequeryvos.length > 0) {
      selectstr += SQL_Translator.getConditionSQL(subjfreevaluequeryvos) +
          " and  gl_subjfreevalue.pk_detail = gl_detail.pk_detail and ";
    }

    // 增加gl_freevalue的条件
    if (assqueryvos != null && assqueryvos.length > 0) {
      selectstr += " gl_detail.assid = tmp_gl_freevalueid" + key +
          ".freevalueid  and ";
    }

    // 增加科目的条件
    if (accsubjindex >= 0) {
      String temp;

      temp = SQL_Translator.getConditionSQL(accsubjqueryvos);
      String newtemp = temp.replaceAll("bd_accsubj","bd_accsubj_union");
      // gl_voucher.pk_glorgbook here becomes gl_detail.pk_glorgbook in the second mapping pass,
      // since a subject condition always sets de.
      selectstr += newtemp + " and bd_accsubj_union.pk_glorgbook = " +
                              "gl_voucher.pk_glorgbook and " +
                              "bd_accsubj_union.pk_accsubj=gl_detail.pk_accsubj  and ";
    }

    // gl_detail的一般条件
    if (detailnormalqueryvos != null && detailnormalqueryvos.length > 0) {
      selectstr += SQL_Translator.getConditionSQL(detailnormalqueryvos) + " and ";
    }


    // The second pass maps the condition text; it adds voucherkind and has no mapping for no or
    // pk_vouchertype.
    if (de) { // 按明细查询时，条件中的凭证表字段改用gl_detail中对应的字段

      selectstr = selectstr.replace("gl_voucher", "gl_detail");
      selectstr = selectstr.replace("gl_detail.year", "gl_detail.yearv");
      selectstr = selectstr.replace("gl_detail.free1",
                                    "gl_detail.free6");
      selectstr = selectstr.replace("gl_detail.errmessage",
                                    "gl_detail.errmessage2");
      selectstr = selectstr.replace("gl_detail.discardflag",
                                    "gl_detail.discardflagv");
      selectstr = selectstr.replace("gl_detail.prepareddate",
                                    "gl_detail.prepareddatev");
      selectstr = selectstr.replace("gl_detail.voucherkind",
                                    "gl_detail.voucherkindv");
      selectstr = selectstr.replace("gl_detail.pk_manager",
                                    "gl_detail.pk_managerv");
      selectstr = selectstr.replace("gl_detail.pk_system",
                                    "gl_detail.pk_systemv");
    }
    // 最后考虑对方科目

    if (oppsubjindex >= 0) {
      // The opposite-subject clause is appended after both mapping passes, so its gl_detail A/B
      // sub-select is not rewritten.
      QueryElementVO tmp_qvo = (QueryElementVO)oppsubjqueryvos[0].clone();
      tmp_qvo.setRestrictfield("bd_accsubj.subjcode");
      String tmpWherePart = SQL_Translator
                                            .getConditionSQL(new
          QueryElementVO[] {
          tmp_qvo});

      selectstr +=
          " gl_detail.pk_detail in ( select pk_detail from gl_detail A where dr=0 and exists (select pk_detail from gl_detail B where B.pk_voucher = A.pk_voucher and B.pk_accsubj in(select pk_accsubj from bd_accsubj where " +
          tmpWherePart +
          ") and B.pk_detail <> A.pk_detail and ((A.localcreditamount = 0 and B.localcreditamount<>0) or (A.localcreditamount <> 0 and B.localcreditamount=0)))) and ";
    }

    // 去掉最后的 "and "
    selectstr = selectstr.substring(0, selectstr.length() - 4);

	 // Once the trailing 'and ' is cut, the select becomes the body of the single insert.
	 String tmpinsertSql = "insert into tmp_gl_rsvoucherpk" + key + " " +
		        selectstr;
	 vecInsertSql.addElement(tmpinsertSql);


    Vector[] result = new Vector[4];
    result[0] = vecCreateSql;
    result[1] = vecIndexSql;
    result[2] = vecInsertSql;
    result[3] = vecDropSql;

    return result;
  }

  /**
   * 将字符串中的单引号转义，用于拼接SQL字符串常量
   */
  private static String escapeLiteral(String value) {
    // Doubles single quotes so the value can sit inside a quoted SQL literal; null passes through.
    return value == null ? null : value.replace("'", "''");
  }
  /**
   * For each detail line linked to an offset line that is not yet contrasted with it, looks up a
   * corp relation by subject, book and assid, and contrasts the pair through CorpcontrastAllBO
   * when a relation exists.
   */
  public void autoContrastOfferVoucher(VoucherVO voucherVO,String pk_user)
	throws BusinessException,SystemException,NamingException{
		DetailVO[] vos = voucherVO.getDetails();
		CorprelationAllBO bo = new CorprelationAllBO();
		CorpcontrastsubDMO subdmo = new CorpcontrastsubDMO();
		CorpcontrastAllBO contrastbo  = new CorpcontrastAllBO();
		// Lines without an offset key, pairs already contrasted and lines without a relation are
		// skipped without notice.
		for(int i = 0;i < vos.length;i++){
			//还没有关联的凭证
			if(vos[i].getPk_offerdetail() != null
				&& vos[i].getPk_offerdetail().trim().length() > 0
				&& !subdmo.hasContrasted(new String[]{vos[i].getPk_offerdetail(),vos[i].getPk_detail()})){
				String pk_relation = bo.getPkRelationBySubjandAssid(vos[i].getPk_accsubj(),vos[i].getPk_glorgbook(),vos[i].getAssid());
				if(pk_relation != null && pk_relation.trim().length() > 0){
					GlDetailVO vo = new GlDetailVO(vos[i]);
					contrastbo.offerDetailContrast(vo, pk_relation, pk_user);
				}
			}
		}

	}

	/**
	 * 更新抵销凭证设置
	 * @param offervoucher
	 * @throws SQLException
	 */
	public void updateOfferVoucher(String offervoucher,String pk_voucher)throws SQLException{
		// A null link is ignored rather than written; deleteOfferSetVoucher is the method that
		// clears links.
		if(offervoucher == null)
			return ;
		String strSql = "update gl_voucher set offervoucher = ? where pk_voucher = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt =con.prepareStatement(strSql);
			stmt.setString(1, offervoucher);
			stmt.setString(2, pk_voucher);
			stmt.executeUpdate();
			stmt.close();
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
	}
	/**
	 * 判断是否抵消凭证
	 * @param offervoucher 抵消凭证标识
	 * @throws SQLException
	 * @return pk_voucher 返回抵消凭证的其中之一的主键　
	 *
	 */
	public String isOfferVoucher(String offervoucher)throws SQLException{
		// Returns the key of one voucher carrying this offset mark, or null. No dr filter is
		// applied, so a logically deleted voucher can be returned.
		String strSql = "select pk_voucher from gl_voucher where  offervoucher = ? ";
		Connection con = null;
		PreparedStatement stmt = null;
		String pk_voucher = null;
		try {
			con = this.getConnection();
			stmt =con.prepareStatement(strSql);
			stmt.setString(1, offervoucher);
			ResultSet rs = stmt.executeQuery();
			if(rs.next()){
				pk_voucher= rs.getString(1);
			}
			stmt.close();
		}finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {
			}
			try {
				if (con != null) con.close();
			} catch (Exception e) {
			}
		}
		return pk_voucher;
	}

	/**
	 * 查询填制人、审核人、出纳或主管
	 * 
	 * @param    pk_glorgbook  账表组编码
	 * @param    type  查询用户类型:0--填制人;1--审核人;2--出纳人;3--主管
	 * @return 用户数组，无记录时返回null
	 * @throws   SQLException
	 */
	public VoucherUserVO[] getVoucherUser(String pk_glorgbook, Integer type)
			throws SQLException {
		// Selects the distinct user column for the requested role among live vouchers of one book
		// with a kind other than 2. The checker and cashier queries skip nulls and the manager
		// query skips the 'N/A' marker. Returns null when nothing is found.
		String strSql = null;
		if(type.intValue()==0){
			strSql = "select distinct(pk_prepared) from gl_voucher where " +
				" dr=0 and voucherkind<>2 and pk_glorgbook = ? ";
		}else if(type.intValue()==1){
			strSql = "select distinct(pk_checked) from gl_voucher where " +
				" dr=0 and voucherkind<>2 and pk_checked is not null and pk_glorgbook = ? ";
		}else if(type.intValue()==2){
			strSql = "select distinct(pk_casher) from gl_voucher where " +
			" dr=0 and voucherkind<>2 and pk_casher is not null and pk_glorgbook = ? ";
		}else if(type.intValue()==3){
			strSql = "select distinct(pk_manager) from gl_voucher where " +
			" dr=0 and voucherkind<>2 and pk_manager <> 'N/A' and pk_glorgbook = ? ";
		}
		Connection con = null;
		PreparedStatement stmt = null;
		Vector<VoucherUserVO> vect_voucheruservo = new Vector<VoucherUserVO>();
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();
			VoucherUserVO voucheruser;
			while (rs.next()) {
				voucheruser = new VoucherUserVO();
				voucheruser.setPk_glorgbook(pk_glorgbook);
				voucheruser.setType(type);
				String userid = rs.getString(1);
				voucheruser.setUserid(userid);
				vect_voucheruservo.add(voucheruser);
			}
			stmt.close();
			if (vect_voucheruservo.size() > 0)
				return (VoucherUserVO[]) vect_voucheruservo
						.toArray(new VoucherUserVO[0]);
			return null;
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			}
			catch (Exception e) {
			}
			try {
				if (con != null) {
					con.close();
				}
			}
			catch (Exception e) {
			}
		}
	}
	/**
	 * 
	 * @param pk_voucher  凭证主键（类型0）或用户主键（类型1-3）
	 * @param User_Type_Prepare  用户类型:0--填制人;1--审核人;2--出纳人;3--主管
	 * @return 是否被参照
	 * @throws SQLException
	 */
	public boolean isReferedVoucher(String pk_voucher,int User_Type_Prepare) throws SQLException {
		// Counts live vouchers that reference the given key in the role column; types 1 to 3
		// report true when the count is above 0.
		String strSql =null;
		if(User_Type_Prepare==0){
			// For type 0 the exists clause is not tied to b, so the count is every live voucher
			// when a voucher with the key exists and 0 otherwise; only a count of exactly 1 gives
			// false.
			strSql = " select count(pk_voucher) from gl_voucher b where " +
			" b.dr=0 and exists(select pk_prepared from gl_voucher a where a.pk_voucher=? )";
		}else if(User_Type_Prepare==1){
			strSql = " select count(pk_voucher) from gl_voucher b where  b.dr=0 and b. pk_checked= ? ";
		}else if(User_Type_Prepare==2){
			strSql = " select count(pk_voucher) from gl_voucher b where  b.dr=0 and b. pk_casher= ? ";
		}else if(User_Type_Prepare==3){
			strSql = " select count(pk_voucher) from gl_voucher b where  b.dr=0 and b. pk_manager= ? ";
		}
		Connection con = null;
		PreparedStatement stmt = null;
		// 默认是存在参照
		Boolean isrefered = true;
		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			stmt.setString(1, pk_voucher);
			ResultSet rs = stmt.executeQuery();
			// When the query returns no row, the default true is kept.
			while (rs.next()) {
				Integer countpk = rs.getInt(1);
				if(User_Type_Prepare==0){
					if (countpk.intValue() == 1) {
						isrefered = false;
					}else{
						isrefered = true;
					}
				}else{
					if (countpk.intValue() > 0) {
						isrefered = true;
					}else{
						isrefered = false;
					}
				}
			}
			stmt.close();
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
		return isrefered;
	}
	
	/**
	 * Collects the operators used on each amount or quantity field; a field passes only with '='
	 * or with both '<=' and '>='. Example: debitamount with '>=' alone fails, with '>=' and '<='
	 * it passes. Fields that do not appear are not checked, so a condition set with no amount
	 * field passes.
	 */
	private static boolean checkMoney(
			QueryElementVO[] detailnormalqueryvos) {
		HashMap<String,ArrayList<String>> fildandoperatorHm = new HashMap<String,ArrayList<String>>();
		ArrayList<String> operator;
		for (QueryElementVO elementVO : detailnormalqueryvos) {
			
			if(elementVO.getRestrictfield() !=null && 
					(elementVO.getRestrictfield().equals("gl_detail.debitquantity") || 
							elementVO.getRestrictfield().equals("gl_detail.creditquantity") || 
							elementVO.getRestrictfield().equals("gl_detail.debitamount") || 
							elementVO.getRestrictfield().equals("gl_detail.creditamount") ||
							elementVO.getRestrictfield().equals("gl_detail.fracdebitamount") ||
							elementVO.getRestrictfield().equals("gl_detail.fraccreditamount")||
							elementVO.getRestrictfield().equals("gl_detail.localdebitamount")||
							elementVO.getRestrictfield().equals("gl_detail.localcreditamount")||
							elementVO.getRestrictfield().equals("gl_voucher.totaldebit")
							)){
				operator = fildandoperatorHm.get(elementVO.getRestrictfield());
				if(operator == null){
					operator= new ArrayList<String>();
					operator.add(elementVO.getOperator());
					fildandoperatorHm.put(elementVO.getRestrictfield(), operator);
				}else{
					operator.add(elementVO.getOperator());
					fildandoperatorHm.put(elementVO.getRestrictfield(), operator);
				}
			}
		}
		fildandoperatorHm.values();
		Iterator iter = fildandoperatorHm.values().iterator();
		while(iter.hasNext()){
			ArrayList<String> element = (ArrayList<String>)iter.next();
			if(!(element.contains("=") || 
					(element.contains("<=") && element.contains(">=")) )){
				return false;
				}
		}
		return true;
	}

	/**
	 * True when any element restricts gl_detail.explanation, compared case-insensitively.
	 */
	private static boolean checkExplanation(
			QueryElementVO[] detailnormalqueryvos) {
		for (QueryElementVO elementVO : detailnormalqueryvos) {
			
			if(elementVO.getRestrictfield() !=null && 
					(elementVO.getRestrictfield().toLowerCase().equals("gl_detail.explanation"))
					){
				return true;
				}
		}
		return false;
	}

	/**
	 * Collects the distinct first data values of year and free1 conditions and returns true only
	 * when there is exactly one of each. Example: two year conditions with the same value and one
	 * free1 condition give true. Each such element must carry at least one datum.
	 */
	private static boolean isOnePeriod(QueryElementVO[] normalqueryvos) {
		ArrayList<String> yeararray = new ArrayList<String>();
        ArrayList<String> periodarray = new ArrayList<String>();
		for (QueryElementVO elementVO : normalqueryvos) {
			if(elementVO.getRestrictfield() !=null){
				if((elementVO.getRestrictfield().toLowerCase().equals("gl_voucher.year")) && (!yeararray.contains(elementVO.getDatas()[0]))  
						){
					yeararray.add(elementVO.getDatas()[0]);
				}
				if((elementVO.getRestrictfield().toLowerCase().equals("gl_voucher.free1")) && (!periodarray.contains(elementVO.getDatas()[0]))  
						){
					periodarray.add(elementVO.getDatas()[0]);
				}
				}
		}
		return yeararray.size()==1 && periodarray.size()==1;
	}

	/**
	 * Returns the number of the voucher with this key, or null when no row exists. A NULL number
	 * reads as 0 through getInt, and no dr filter is applied.
	 */
	@Override
	public Integer getVoucherNumberByPk(String pk) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String sql = "select no from gl_voucher where pk_voucher = ?";
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, pk);
		ResultSet rs = stmt.executeQuery();
		while (rs.next())
			no = rs.getInt(1);
		stmt.close();
	} finally {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception e) {
		}
	}
	    return no;
    }

    /**
     * max(no) always returns one row and getInt maps NULL to 0, so an empty book/type/period gives
     * 0, not null.
     */
    public Integer getMaxVoucherNumFromVouchertable(VoucherVO voucher) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		int index=1;
		String sql = "select max(no)  from gl_voucher where pk_glorgbook = ? and pk_vouchertype = ? and year = ?  and period = ? and dr = 0 ";
		if(voucher.getPk_vouchertype()==null){
			sql = "select max(no)  from gl_voucher where pk_glorgbook = ? and pk_vouchertype is null and year = ?  and period = ? and dr = 0 ";
		}
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(index++, voucher.getPk_glorgbook());
		if(voucher.getPk_vouchertype()!=null){
			stmt.setString(index++, voucher.getPk_vouchertype());
		}
		stmt.setString(index++, voucher.getYear());
		stmt.setString(index++, voucher.getPeriod());
		ResultSet rs = stmt.executeQuery();
		while (rs.next())
			no = rs.getInt(1);
		stmt.close();
	} finally {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception e) {
		}
	}
	    return no;
  }

	/**
	 * Updates maxno to itself on the gl_vouchermaxno row of this book, type, year and period; the
	 * update takes its row lock without changing data. Returns the affected row count.
	 */
	private int lockVoucherMaxNo(VoucherVO voucher)	throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String[] strings = new String[2];
		int index = 1;
		String vtPiece = voucher.getPk_vouchertype()==null?" pk_vouchertype is null ":" pk_vouchertype = ? ";
		String sql = " update gl_vouchermaxno set maxno = maxno where  pk_glorgbook = ? and "+vtPiece+" and year = ?  and period = ?  ";
		int rows = 0;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(index++, voucher.getPk_glorgbook());
		if(voucher.getPk_vouchertype()!=null){
			stmt.setString(index++, voucher.getPk_vouchertype());
		}
		stmt.setString(index++, voucher.getYear());
		stmt.setString(index++, voucher.getPeriod());
		rows = stmt.executeUpdate();
	} finally {
		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (Exception e) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception e) {
		}
	}
	    return rows;
  }

	/**
	 * Returns [maxno as text, row key] for the matching gl_vouchermaxno row, or two nulls when
	 * there is no row.
	 */
	private String[] queryMaxNo(VoucherVO voucher) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String[] strings = new String[2];
		int index = 1;
		String sql = "";
		String firstsql = "";
		try {
			con = getConnection();
			String vtPiece = voucher.getPk_vouchertype()==null?" pk_vouchertype is null ":" pk_vouchertype = ? ";
		 	String selectsql = "select maxno,pk_vouchermaxno from gl_vouchermaxno where pk_glorgbook = ? and "+vtPiece+" and year = ?  and period = ?  ";
				stmt = con.prepareStatement(selectsql);
				index = 1;
				stmt.setString(index++, voucher.getPk_glorgbook());
				if(voucher.getPk_vouchertype()!=null){
					stmt.setString(index++, voucher.getPk_vouchertype());
				}
				stmt.setString(index++,voucher.getYear());
				stmt.setString(index++, voucher.getPeriod());
				ResultSet rs = stmt.executeQuery();
				if (rs.next()) {
					strings[0] = String.valueOf(rs.getInt(1));
					strings[1] = rs.getString(2);
				}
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
		return strings;
	}
	
	/**
	 * With isForUpdate the maxno row is locked before it is read. If no row exists yet, the fixed
	 * gl_dealclass row is updated to itself, then the lock and the read are repeated.
	 */
	public  String[] getMaxVOucherNo(VoucherVO voucher, boolean isForUpdate)
			throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String[] strings = new String[2];
		int index = 1;
		try {
			con = getConnection();
			if(isForUpdate){
				// lockVoucherMaxNo and queryMaxNo each take their own connection from
				// getConnection.
				lockVoucherMaxNo(voucher);
			}
			strings = queryMaxNo(voucher);
			if (strings[0] == null) {
				if(isForUpdate){
					// 无最大号记录时，更新 gl_dealclass 作为全局锁后重新加锁查询
					String locksql = " update gl_dealclass set classname = 'nc.bs.gl.checkvoucher.CheckVoucher' where classname = 'nc.bs.gl.checkvoucher.CheckVoucher' ";
		        	stmt=con.prepareStatement(locksql);
					stmt.executeUpdate();
					lockVoucherMaxNo(voucher);
					strings = queryMaxNo(voucher);
				}
			}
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
		return strings;
	}
	
	/**
	 * Single-connection variant of getMaxVOucherNo. On a missing row the gl_dealclass update runs
	 * whatever isForUpdate is, and the read is repeated once.
	 */
	public  String[] getMaxVOucherNoX(VoucherVO voucher, boolean isForUpdate)
			throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String[] strings = new String[2];
		int index = 1;
		String sql = "";
		String firstsql = "";
		try {
			con = getConnection();
			String vtPiece = voucher.getPk_vouchertype()==null?" pk_vouchertype is null ":" pk_vouchertype = ? ";
		 	String selectsql = "select maxno,pk_vouchermaxno from gl_vouchermaxno where pk_glorgbook = ? and "+vtPiece+" and year = ?  and period = ?  ";
			if(isForUpdate){
				sql = " update gl_vouchermaxno set maxno = maxno where  pk_glorgbook = ? and "+vtPiece+" and year = ?  and period = ?  ";
			}
			if(isForUpdate){
				stmt = con.prepareStatement(sql);
				stmt.setString(index++, voucher.getPk_glorgbook());
				if(voucher.getPk_vouchertype()!=null){
					stmt.setString(index++, voucher.getPk_vouchertype());
				}
				stmt.setString(index++, voucher.getYear());
				stmt.setString(index++, voucher.getPeriod());
			    stmt.executeUpdate();
			    stmt.close();
			}
			stmt = con.prepareStatement(selectsql);
			index = 1;
			stmt.setString(index++, voucher.getPk_glorgbook());
			if(voucher.getPk_vouchertype()!=null){
				stmt.setString(index++, voucher.getPk_vouchertype());
			}
			stmt.setString(index++, voucher.getYear());
			stmt.setString(index++, voucher.getPeriod());
	        ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				strings[0] = String.valueOf(rs.getInt(1));
				strings[1] = rs.getString(2);
			} else {
				String locksql = " update gl_dealclass set classname = 'nc.bs.gl.checkvoucher.CheckVoucher' where classname = 'nc.bs.gl.checkvoucher.CheckVoucher' ";
				stmt.close();
	        	stmt=con.prepareStatement(locksql);
				stmt.executeUpdate();
				stmt.close();
				stmt = con.prepareStatement(selectsql);
				int idx = 1;
				stmt.setString(idx++, voucher.getPk_glorgbook());
				if(voucher.getPk_vouchertype()!=null){
					stmt.setString(idx++, voucher.getPk_vouchertype());
				}
				stmt.setString(idx++, voucher.getYear());
				stmt.setString(idx++, voucher.getPeriod());
		        ResultSet rs1 = stmt.executeQuery();
				if (rs1.next()) {
					strings[0] = String.valueOf(rs1.getInt(1));
					strings[1] = rs1.getString(2);
				} 
			}
			stmt.close();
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
		return strings;
	}

	/**
	 * Returns a number to the free pool: after locking the maxno row, inserts (pk_vouchermaxno,
	 * no) into gl_vouchernoSuppl unless that pair is already there, so the pool holds each number
	 * once. A null row key does nothing.
	 */
	public void rollbackVoucherNoFromMaxsub(String pk_vouchermaxno, Integer no)
	throws SQLException {
		if (pk_vouchermaxno == null) {
			return;
		}
		Connection con = null;
		PreparedStatement stmt = null;
		Integer rslt = new Integer(no.intValue());
		String locksql = "";
		boolean isexist = false;
		String sql = "select 1 from gl_vouchernoSuppl where pk_vouchermaxno = ?  and no = ? ";
		String dsql = "insert into  gl_vouchernoSuppl(pk_vouchernosuppl,pk_vouchermaxno,no) values(?,?,?)  ";
		try {
			con = getConnection();
			locksql = " update gl_vouchermaxno set pk_vouchermaxno = pk_vouchermaxno where  pk_vouchermaxno = ?  ";
			stmt = con.prepareStatement(locksql);
			stmt.setString(1, pk_vouchermaxno);
			stmt.executeUpdate();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,pk_vouchermaxno);
			stmt.setInt(2,no);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				isexist = true;
			}
			if(!isexist){
				stmt = con.prepareStatement(dsql);
				String id = getOID();
				stmt.setString(1,id);
				stmt.setString(2,pk_vouchermaxno);
				stmt.setInt(3,no);
				stmt.executeUpdate();
			}
			stmt.close();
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

	/**
	 * Checks the pool for the given number under the maxno row lock. Example with number 7:
	 * present and needDel true deletes it and returns 7; present and needDel false returns 1;
	 * absent returns null.
	 */
	public Integer getVoucherNoFromMaxsub(String pk, Integer no,boolean needDel)
			throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer rslt = new Integer(no.intValue());
		String locksql = "";
		boolean isexist = false;
		String sql = "select 1 from gl_vouchernoSuppl where pk_vouchermaxno = ?  and no = ? ";
		String dsql = "delete from gl_vouchernoSuppl where pk_vouchermaxno = ?  and no = ? ";
		try {
			con = getConnection();
			locksql = " update gl_vouchermaxno set  pk_vouchermaxno = pk_vouchermaxno   where pk_vouchermaxno = ?  ";
			stmt = con.prepareStatement(locksql);
			stmt.setString(1, pk);
			stmt.executeUpdate();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,pk);
			stmt.setInt(2,no);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				isexist = true;
			}
			if(isexist && needDel){
				stmt = con.prepareStatement(dsql);
				stmt.setString(1,pk);
				stmt.setInt(2,no);
				stmt.executeUpdate();
			}else if(isexist){
				rslt = new Integer(1);
			}else {
				rslt = null;
			}
			stmt.close();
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
		return rslt;
	}

	/**
	 * Returns the smallest pooled number. min over no rows is NULL, read as 0 by getInt and turned
	 * into null. With needupdate the number is removed from the pool.
	 */
	public Integer getNumberfromSub(String pk, boolean needupdate)
			throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		Integer rslt = null;
		String pk_temp = null;
		boolean isexist = false;
		String sql = "select min(no) from gl_vouchernoSuppl where pk_vouchermaxno = ?  ";
		String dsql = "delete from gl_vouchernoSuppl where pk_vouchermaxno = ? and no = ? ";
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				rslt = rs.getInt(1);
			}
			if(rslt == null || rslt.intValue() == 0){
				rslt = null;
			}else if(needupdate){
				stmt = con.prepareStatement(dsql);
				stmt.setString(1,pk);
				stmt.setInt(2,rslt);
				stmt.executeUpdate();
			}
			stmt.close();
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
		return rslt;
	}

	/**
	 * Creates the gl_vouchermaxno row for this book, type, year and period with the voucher's
	 * number as maxno and returns its new key; the number must not be null, because it is unboxed
	 * for setInt.
	 */
	public String insertMaxVoucherNO(VoucherVO voucher) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;

		String id = null;
		String sql = "insert into gl_vouchermaxno(pk_vouchermaxno, pk_glorgbook,pk_vouchertype,year, period, maxno ) "
				+ "values(?,?,?,?,?,?) ";
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			id = getOID();
			stmt.setString(1, id);
			stmt.setString(2, voucher.getPk_glorgbook());
			stmt.setString(3, voucher.getPk_vouchertype());
			stmt.setString(4, voucher.getYear());
			stmt.setString(5, voucher.getPeriod());
			stmt.setInt(6, voucher.getNo());
			stmt.executeUpdate();
			stmt.close();
		} finally {
			try {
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
		return id;
	}

	/**
	 * Optionally moves maxno to the voucher's number, then pools every skipped number between the
	 * two. Example: no 5 and voucher number 9 pool 6, 7 and 8; equal or adjacent numbers pool
	 * nothing. Returns no unchanged.
	 */
	public Integer insertVoucherNoSub(VoucherVO voucher, Integer no, String pk, boolean needupdate)
			throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;

		String updatesql = " update gl_vouchermaxno set maxno = ? where pk_vouchermaxno = ? ";
		String sql = "insert into gl_vouchernoSuppl (pk_vouchernosuppl, pk_vouchermaxno,  no ) "
				+ "values(?,?,?) ";
		try {
			con = getConnection();
			if (needupdate) {
				stmt = con.prepareStatement(updatesql);
				stmt.setInt(1, voucher.getNo());
				stmt.setString(2, pk);
				stmt.executeUpdate();
			}
			stmt = prepareStatement(con, sql);
			// The upper bound is exclusive, so neither the old maximum nor the voucher's own
			// number is pooled.
			for (int i = no + 1; i < voucher.getNo(); i++) {
				String id = getOID();
				stmt.setString(1, id);
				stmt.setString(2, pk);
				stmt.setInt(3, i);
				executeUpdate(stmt);
			}
			executeBatch(stmt);
		} finally {
			try {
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
		return no;
	}

	/**
	 * Puts a deleted voucher's number back into the pool of its book/type/year/period row, at most
	 * once; when no gl_vouchermaxno row exists nothing is recorded.
	 */
	public void returnVoucherNoByDelete(VoucherVO voucher) throws SQLException {
		String str = voucher.getPk_vouchertype() == null ? " gl_vouchermaxno.pk_vouchertype is null "
				: " gl_vouchermaxno.pk_vouchertype = ? ";
		String selectsql = "";
		String checksql = "select 1 from gl_vouchernoSuppl where pk_vouchermaxno = ?  and no = ? ";
		String sql = " insert into gl_vouchernoSuppl(pk_vouchernosuppl, pk_vouchermaxno,  no) values (?,?,?)";
		Connection con = null;
		PreparedStatement stmt = null;
		Integer no = null;
		String pk = null;
		try {
			con = getConnection();
			selectsql = "select  pk_vouchermaxno from gl_vouchermaxno "
					+" where  gl_vouchermaxno.pk_glorgbook = ? " + "and "
					+ str + "  and gl_vouchermaxno.year = ? "
					+ "and  gl_vouchermaxno.period = ?   " + " ";
			stmt = con.prepareStatement(selectsql);
			int index = 1;
			stmt.setString(index++, voucher.getPk_glorgbook());
			if (voucher.getPk_vouchertype() != null)
				stmt.setString(index++, voucher.getPk_vouchertype());
			stmt.setString(index++, voucher.getYear());
			stmt.setString(index++, voucher.getPeriod());
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				pk = rs.getString(1);
			}
			if (pk != null) {
				// 查看是否已经有记录了
				stmt = con.prepareStatement(checksql);
				stmt.setString(1, pk);
				stmt.setInt(2, voucher.getNo());
				rs = stmt.executeQuery();
				if(!rs.next()){
					stmt = con.prepareStatement(sql);
					String pkoid = getOID();
					stmt.setString(1, pkoid);
					stmt.setString(2, pk);
					stmt.setInt(3, voucher.getNo());
					stmt.executeUpdate();
				}
				
				
			}

			stmt.close();
		} finally {
			try {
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
	}
	/**
	 * Finds the largest pooled number whose predecessor is not pooled, the start of the highest
	 * run. Example: pool {3,4,5,9,10}; no+1 gives {4,5,6,10,11}; the difference is {3,9}; sorted
	 * descending, 9 is returned. An empty pool returns -1.
	 */
	public int getNumberMaxNonSerial(String pk) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		 Integer rslt = null;
		 String pk_temp = null;
		 boolean isexist = false;
		 String minus = "";
		 int nonserial = -1;
		 String sql = " ";
		try {
			con = getConnection();
			  // database type 1 uses MINUS, the others use EXCEPT
			  if (((CrossDBConnection) con).getDatabaseType() == 1) {
				  minus =" minus ";
			  } else {
				  minus =" except ";
			  }
			
			  sql = "(select no  from gl_vouchernosuppl where pk_vouchermaxno = ? ) "
				  		+ minus
				  		+"(select no+1 as \"no\" from gl_vouchernosuppl where pk_vouchermaxno = ? ) order by no desc ";
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk);
			stmt.setString(2, pk);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				 nonserial  = rs.getInt(1);
			}
		} finally {
			try {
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
		return nonserial;
	}
	/**
	 * True when a live verification log row references the voucher.
	 */
	public boolean isVerifyVoucher(String pk_voucher) throws SQLException {
		String sql = "select 1 from gl_verify_log where pk_voucher=? and dr=0 ";
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_voucher);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				r = true;
			}
		} finally {
			try {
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

		return r;
	}

	/**
	 * Same test keyed by detail line.
	 */
	public boolean isVerifyDetail(String pk_detail) throws SQLException {
		String sql = "select 1 from gl_verify_log where pk_detail=? and dr=0 ";
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_detail);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				r = true;
			}
		} finally {
			try {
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

		return r;
	}

	/**
	 * Maps each given key to whether a live verification log row references it, using one query
	 * with the IN condition built by SqlUtils.getInStr. ConcurrentHashMap rejects null keys, so a
	 * null entry in pks throws NullPointerException; duplicate keys collapse into one entry.
	 */
	public Map<String, Boolean> isVerifyVoucher(List<String> pks) throws SQLException {
		Map<String,Boolean> result = new ConcurrentHashMap<String,Boolean>();
		String insql = SqlUtils.getInStr("pk_voucher", pks.toArray(new String[0]), true);
		String sql = "select distinct pk_voucher from gl_verify_log where dr = 0 and " + insql;
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		List<String> verifypks = new ArrayList<>();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pkvoucher = rs.getString(1);
				verifypks.add(pkvoucher);
			}
			for(String pk:pks){
				// contains on the list is linear, so the lookup cost grows with the number of keys
				// times the number of rows found.
				result.put(pk, verifypks.contains(pk));
			}
		} finally {
			try {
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

		return result;
	}
	/**
	 * Same mapping for detail keys against pk_detail.
	 */
	public Map<String, Boolean> isVerifyDetail(List<String> pks) throws SQLException {
		Map<String,Boolean> result = new ConcurrentHashMap<String,Boolean>();
		String insql = SqlUtils.getInStr("pk_detail", pks.toArray(new String[0]), true);
		String sql = " select distinct pk_detail from gl_verify_log where dr = 0 and " + insql;
		boolean r = false;
		Connection con = null;
		PreparedStatement stmt = null;
		List<String> verifypks = new ArrayList<>();
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				String pkvdetail = rs.getString(1);
				verifypks.add(pkvdetail);
			}
			for(String pk:pks){
				result.put(pk, verifypks.contains(pk));
			}
		} finally {
			try {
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

		return result;
	}
	/**
	 * 根据凭证PK查到已签字但尚未填写签字日期的凭证PK
	 * @param usableVoucherPKs
	 * @return
	 * @throws DAOException 
	 */
	@SuppressWarnings("unchecked")
	public String[] getSignCheckOutPKs(String[] usableVoucherPKs) throws DAOException{
		// An empty array yields an empty array, not null; a null array throws NullPointerException
		// on length.
		if (usableVoucherPKs.length == 0) {
			return new String[0];
		}
		BaseDAO baseDao = new BaseDAO();
		StringBuffer sql = new StringBuffer();
		SQLParameter param = new SQLParameter();
		sql.append("select ");
		sql.append("pk_voucher ");
		sql.append("from ");
		sql.append("gl_voucher ");
		sql.append("where ");
		sql.append("pk_voucher in (");
		for (String usableVoucherPk : usableVoucherPKs) {
			sql.append("?,");
			param.addParam(usableVoucherPk);
		}
		// The trailing comma left by the loop is removed before the list is closed.
		sql.replace(sql.length()-1, sql.length(), "");
		sql.append(")");
		sql.append("and signflag = 'Y'");
		sql.append("and signdate is null");
		List<String> strList = new ArrayList<String>();
		// ColumnListProcessor collects the selected pk_voucher values into the returned list.
		strList = (List<String>) baseDao.executeQuery(sql.toString(), param, new ColumnListProcessor());
		String[] strs = strList.toArray(new String[strList.size()]);
		return strs;
	}
}
