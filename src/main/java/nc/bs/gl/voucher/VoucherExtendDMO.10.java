package nc.bs.gl.voucher;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.itf.uap.busibean.ISysInitQry;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.TallyBatchVoucherVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * Voucher DMO that sets or clears the bookkeeper (pk_manager) and tally date on gl_voucher, and
 * the matching pk_managerv on gl_detail.
 */
public class VoucherExtendDMO extends VoucherDMO {

    /**
     * 
     * 借助临时表按凭证主键更新记账人和记账日期。
     * op 为真时写入给定的记账人和日期，否则记账人置为 N/A、记账日期置空。
     * 返回更新的凭证个数。
     * 
     */
    public int updateManagerByTempTable(String[] strPks, String strManager,String tallydate, Boolean op) throws Exception {
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "updateManager", new Object[] { strPks, strManager,tallydate, op });
        int updatecount = 0;
        // A null or empty key array returns 0 before any SQL is built or any connection is opened.
        if (strPks == null || strPks.length == 0)
            return 0;

        if (strPks != null && strPks.length > 0) {
            String strSql = new String();
            String strSqld = new String();
            String strConditionNames = "";

            // Keys are matched by a subquery against this temporary table, so the number of keys
            // does not change the number of bind parameters.
            String temptable = createVoucherPkTempTable(strPks);// 将pks建成一个临时表

            strSql = "update gl_voucher set pk_manager = ?, tallydate = ? ";
            strSqld = "update gl_detail set pk_managerv = ? ";

            boolean byManager = false;
            String wheresql = "";
            // op is a boxed Boolean, so a null op throws NullPointerException when it is unboxed
            // here.
            if (op) {
                // Tallying only touches vouchers whose pk_manager is still 'N/A', that is,
                // vouchers not yet tallied. Vouchers that are discarded or carry an error message
                // are skipped in both modes.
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

            strConditionNames = "";
            strConditionNames += "pk_voucher in ( select pk_voucher from" + " " + temptable + " )";
            // The key condition and dr=0 are shared by the header and detail statements. The
            // detail statement gets only these, without the discard, error or manager filters.
            wheresql += ("and " + strConditionNames + " and dr=0");

            strSql += wheresql;
            strSqld += (" where " + strConditionNames + " and dr=0");

            Connection con = null;
            PreparedStatement stmt = null;
            try {
                con = getConnection();

                // 更新头表
                stmt = con.prepareStatement(strSql);
                // Bind order follows the SQL text. Untallying binds 1 = 'N/A', 2 = NULL, and 3 =
                // strManager only when GL166 added the pk_manager placeholder. Tallying binds 1 =
                // strManager, 2 = tallydate.
                if (!op) {
                    stmt.setString(1, "N/A");
                    // Type code 1 is java.sql.Types.CHAR, so tallydate is cleared to SQL NULL.
                    stmt.setNull(2, 1);
                    if (byManager)
                        stmt.setString(3, strManager);
                } else {
                    stmt.setString(1, strManager);
                    stmt.setString(2, tallydate);
                }
                // The returned count covers gl_voucher rows only.
                updatecount += stmt.executeUpdate();
                stmt.close();

                // 更新明细
                stmt = con.prepareStatement(strSqld);
                if (!op) {
                    stmt.setString(1, "N/A");
                } else {
                    stmt.setString(1, strManager);
                }
                // Detail rows are updated but not added to the returned count.
                stmt.executeUpdate();
                stmt.close();
            } finally {
                // Close failures are swallowed, so an exception from the updates above is the one
                // that reaches the caller.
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
        // Tallies or untallies every voucher of one book, year and period in a single pair of
        // statements, instead of working from a key list.
        String strSql = "update gl_voucher set pk_manager = ?, tallydate = ? ";
        String strSqld = "update gl_detail set pk_managerv = ? ";
        String wheresql = "";
        // 参数GL166为真时只处理给定记账人的凭证
        String pk_corp = InvocationInfoProxy.getInstance().getCorpCode();
        UFBoolean gl166 = ((ISysInitQry)NCLocator.getInstance().lookup(ISysInitQry.class)).getParaBoolean(pk_corp, "GL166");
        // The extra pk_manager = ? placeholder exists only when untallying with GL166 on. Both
        // statements use this flag to decide whether to bind the manager.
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
        vouchercondition += " and free1 = ?";
        // Bound in placeholder order: book, year, then the period value, which is matched against
        // the free1 column.
        String[] conditionValues = new String[] { String.valueOf(vo.getPk_glorgbook()), String.valueOf(vo.getYear()), String.valueOf(vo.getPeriod()) };
        // Vouchers of kind 2 and 255 are never touched by this batch update.
        vouchercondition += " and voucherkind<>2 and voucherkind<>255 and dr=0 ";
        strSql += wheresql;
        strSql += (" and " + vouchercondition);
        
        String wheresqld = "";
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
            con = getConnection();
            
            // 更新明细
            stmt = con.prepareStatement(strSqld);
            if(!vo.getIstally().booleanValue()){
                stmt.setString(1, "N/A");
            }else{
                stmt.setString(1,vo.getPk_manager());
            }
            // Detail parameters are: 1 = new manager value, then the optional manager filter, then
            // the three condition values.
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
            // Header parameters start at 3 because 1 and 2 hold the new manager and tally date.
            index = 3;
            if(byManager)
                stmt.setString(index++, vo.getPk_manager());
            setStrings(stmt, index, conditionValues, 0, conditionValues.length);
            // Only header rows are counted. The detail update count is discarded.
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
        // Same update as updateManagerByTempTable, but each batch lists its keys as bind
        // parameters. It returns nothing, and it always filters on strManager when untallying,
        // whatever GL166 says.
        beforeCallMethod("nc.bs.gl.voucher.VoucherExtendDMO", "updateManager", new Object[] { strPks, strManager,tallydate, op });

        if (strPks == null || strPks.length == 0)
            return;

        // One statement per 500 keys. For example, 1201 keys give (1200)/500+1 = 3 statements,
        // holding 500, 500 and 201 keys.
        String[] strSql = new String[(strPks.length - 1) / 500 + 1];
        String[] strSqld = new String[(strPks.length - 1) / 500 + 1];

        String strConditionNames = "";

        int m = 0;
        // This loop builds only the full batches. The last batch, full or partial, is built after
        // it, with m left at its index.
        for (m = 0; m < (strPks.length - 1) / 500; m++) {
            strSql[m] = "update gl_voucher set pk_manager = ?, tallydate = ? ";
            strSqld[m] = "update gl_detail set pk_managerv = ? ";
            String wheresql = "";
            if (op) {
                wheresql = " where discardflag='N' and pk_manager = 'N/A' and errmessage is null ";
            } else {
                // Untallying always adds the pk_manager = ? placeholder, so strManager must be
                // given in that mode.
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
        // The last batch takes the remainder. With 1201 keys and m = 2, that is 1201 - 1000 = 201.
        // With 500 keys, m = 0 and all 500 go here. It is at least 1 because the array is
        // non-empty.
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
                // Keys bind after the fixed parameters: from index 4 when untallying (N/A, NULL,
                // manager) and from index 3 when tallying.
                int index = 3;
                if (!op) {
                    stmt.setString(1, "N/A");
                    stmt.setNull(2, 1);
                    stmt.setString(index++, strManager);
                } else {
                    stmt.setString(1, strManager);
                    stmt.setString(2, tallydate);
                }
                // Batch i binds keys [i*500, min((i+1)*500, length)), matching the placeholder
                // count built for that batch.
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
     * Updates gl_voucher for one voucher, setting only the fields that are non-null on the VO, and
     * returns the number of rows updated.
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
            // Numeric fields (no, attachment, voucherkind, totaldebit, totalcredit, contrastflag)
            // are written as literals into the SQL text and add no entry to textParams.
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
            updateField.append("isdefflag = ?, ");
            textParams.add(String.valueOf(voucher.getIsdifflag()));
        }
        if (voucher.getErrmessageh() != null) {
            updateField.append("errmessageh = ?, ");
            textParams.add(String.valueOf(voucher.getErrmessageh()));
        }

        String strField = updateField.toString();
        if (strField.length() > 0) {
            // Drops the trailing ", " left by the last field appended.
            strField = strField.substring(0, strField.length() - 2);
        }

        // The key placeholder comes last in the SQL, so the key is added to textParams last, after
        // every field value.
        sql += strField + " where pk_voucher = ?";
        textParams.add(String.valueOf(voucher.getPk_voucher()));

        int iCount = 0;
        Connection con = null;
        PreparedStatement stmt = null;
        try {

            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Every parameter is bound as a string in the order it was added, so textParams must
            // stay in the same order as the placeholders appended above.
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
     * Builds "pk_voucher in (?,?,?)" for count = 3. A count of 0 would give an empty "in ()".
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
     * Binds values[from..to) to consecutive parameters starting at index, and returns the next
     * free index. For example, index 3 with from 0 and to 2 binds parameters 3 and 4, then returns
     * 5.
     */
    private static int setStrings(PreparedStatement stmt, int index, String[] values, int from, int to) throws SQLException {
        for (int i = from; i < to; i++) {
            stmt.setString(index++, values[i]);
        }
        return index;
    }
}
