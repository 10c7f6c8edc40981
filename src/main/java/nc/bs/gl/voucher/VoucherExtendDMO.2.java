package nc.bs.gl.voucher;
import java.sql.SQLException;
import java.util.Vector;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.gl.vouchertools.SQL_Translator;
import nc.vo.pub.util.StringUtil;

public class VoucherExtendDMO extends VoucherDMO {

  /**
   * 建临时表并填表
   * 返回的数组依次为建表、建索引、插入（含删除）、删表的SQL语句集合
   */
  public static synchronized Vector[] createTempTable(VoucherQueryConditionVO convo,
      String key) throws SQLException {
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
      String tmpfield = selfdefqueryvos[i].getRestrictfield();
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
    if (assindexbegin >= 0 && assindexend < 0) {
      if (subjfreevaluebegin > 0) {
        assindexend = subjfreevaluebegin - 1;
      }
      else {
        assindexend = selfdefqueryvos.length - 1;
      }
    }
    if (subjfreevaluebegin >= 0 && subjfreevalueend < 0) {
      subjfreevalueend = selfdefqueryvos.length - 1;
    }

    //取出各列名对应的条件，存入对应的数组
    //[dtlfreevaluebegin,dtlfreevalueend]之间的条件为核算项条件
    if (dtlfreevaluebegin >= 0) {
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
      for (int i = 0; i < normalqueryvos.length; i++) {
        String tmpfield = normalqueryvos[i].getRestrictfield();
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

    boolean isResultTableInit = false;
    boolean isDetailResultInit = false;
    //步骤三:对各集合取交集，得到最终的结果插入最终结果临时表（注意结果集可能为空）

    //根据"凭证条件"筛选凭证集合,对结果表进行初始化
    if (normalqueryvos != null && normalqueryvos.length > 0) {
      String tmpinsertSql = "";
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

    Vector[] result = new Vector[4];
    result[0] = vecCreateSql;
    result[1] = vecIndexSql;
    result[2] = vecInsertSql;
    result[3] = vecDropSql;

    return result;
  }
}
