package nc.bs.gl.voucher;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;
import nc.bs.gl.corpcontrast.CorpcontrastAllBO;
import nc.bs.gl.corpcontrast.CorpcontrastsubDMO;
import nc.bs.gl.corprelation.CorprelationAllBO;
import nc.bs.logging.Logger;
import nc.bs.mw.sqltrans.TempTable;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.gl.vouchertools.SQL_Translator;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.pub.BusinessException;

public class VoucherExtendDMO extends VoucherDMO {

  /**
   * 按照一组凭证主键创建临时表
   */
  private String createVoucherPkTempTable(String[] pk_vouchers)throws Exception{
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
        pstmt = this.prepareStatement(con, insertSql.toString());
        for (int i = 0; i < size; i++) {
            pstmt.setString(1, pk_vouchers[i]);
            this.executeUpdate(pstmt);
          }
        this.executeBatch(pstmt);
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
      selectstr += newtemp + " and bd_accsubj_union.pk_glorgbook = " +
                              "gl_voucher.pk_glorgbook and " +
                              "bd_accsubj_union.pk_accsubj=gl_detail.pk_accsubj  and ";
    }

    // gl_detail的一般条件
    if (detailnormalqueryvos != null && detailnormalqueryvos.length > 0) {
      selectstr += SQL_Translator.getConditionSQL(detailnormalqueryvos) + " and ";
    }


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
    return value == null ? null : value.replace("'", "''");
  }
  public void autoContrastOfferVoucher(VoucherVO voucherVO,String pk_user)
	throws BusinessException,SystemException,NamingException{
		DetailVO[] vos = voucherVO.getDetails();
		CorprelationAllBO bo = new CorprelationAllBO();
		CorpcontrastsubDMO subdmo = new CorpcontrastsubDMO();
		CorpcontrastAllBO contrastbo  = new CorpcontrastAllBO();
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
}
