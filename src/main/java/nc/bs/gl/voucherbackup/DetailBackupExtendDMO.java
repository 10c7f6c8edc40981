/*
 * Reads and writes voucher entry rows in the gl_detail table on top of DetailBackupDMO: physical
 * deletes, logical deletes that increment dr, reads by voucher keys or by a query condition
 * object, and array insert and update. Each public method calls the inherited beforeCallMethod
 * hook first, opens its own connection with getConnection, closes statement and connection in a
 * finally block, and calls afterCallMethod only when the work succeeds. Every read selects the
 * column list from getTableFields and maps rows positionally in getDetailFromResultSet, so that
 * list, the reader and the insert in saveArray must keep the same column order. When a condition
 * object carries self-defined conditions, queryByConditionVO gets temporary-table SQL from
 * createTempTable5jion and runs it on one connection in the order create, index, insert, select,
 * drop.
 */
package nc.bs.gl.voucherbackup;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.SystemException;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.gl.vouchertools.SQL_Translator;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 
 * 凭证备份数据库操作扩展
 *
 */
public class DetailBackupExtendDMO  extends nc.bs.gl.voucherbackup.DetailBackupDMO{

    /**
     * Uses the parent's default data source; naming or system failures from the parent constructor
     * reach the caller unchanged.
     */
    public DetailBackupExtendDMO() throws NamingException, SystemException {
        super();
    }

    /**
     * Binds this DMO to the named data source through the parent constructor.
     */
    public DetailBackupExtendDMO(String dsName) throws NamingException, SystemException {
        super(dsName);
    }

    /**
     * Physically removes one entry row by primary key, with no existence check, so an unknown key
     * deletes nothing and raises no error. A SQLException from executeUpdate propagates after the
     * finally block closes the statement and connection. Errors while closing are swallowed, and
     * afterCallMethod is skipped when the delete fails.
     */
    public void deleteByPK(String pk_detail) throws SQLException {
        beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "delete", new Object[] { pk_detail });
        String sql = "delete from gl_detail where pk_detail = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, pk_detail);
            stmt.executeUpdate();
        } finally {
            try { if(stmt != null) stmt.close(); } catch(Exception e) {}
            try { if(con != null) con.close(); } catch(Exception e) {}
        }
        afterCallMethod("nc.bs.gl.voucher.DetailDMO", "delete",new Object[] { pk_detail });
    }
    
    /**
     * Physically removes every entry row of one voucher. Both hooks receive a one-element array
     * holding null rather than the voucher key. A null voucherpk binds SQL NULL, and "pk_voucher =
     * NULL" matches no row, so nothing is deleted.
     */
    public void deleteByVoucherPK(String voucherpk) throws SQLException {
        beforeCallMethod("nc.bs.gl.voucher.DetailDMO", "delete", new Object[] { null });
        String sql = "delete from gl_detail where pk_voucher = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, voucherpk);
            stmt.executeUpdate();
        } finally {
            try { if(stmt != null) stmt.close(); } catch(Exception e) {}
            try { if(con != null) con.close(); } catch(Exception e) {}
        }
        afterCallMethod("nc.bs.gl.voucher.DetailDMO", "delete",new Object[] { null });        
    }
    
    /**
     * 从结果集的当前行得到分录VO
     * @return nc.vo.gl.pubvoucher.DetailVO
     * @param rs java.sql.ResultSet
     */
    private static nc.vo.gl.pubvoucher.DetailVO getDetailFromResultSet(ResultSet rs)throws SQLException {
        // Builds one VO from the current row by position 1 to 65, in the exact order of
        // getTableFields. Adding or moving a column there needs the same change here and in
        // saveArray. String columns are trimmed because fixed-width CHAR values can come back
        // padded. Numeric columns are cast straight from getObject to BigDecimal or Integer, so
        // the driver must return those classes or a ClassCastException follows.
        nc.vo.gl.pubvoucher.DetailVO detail = new nc.vo.gl.pubvoucher.DetailVO();

        String pk_detail = rs.getString(1);
        detail.setPk_detail(pk_detail == null ? null : pk_detail.trim());

        String assid = rs.getString(2);
        detail.setAssid(assid == null ? null : assid.trim());

        String bankaccount = rs.getString(3);
        detail.setBankaccount(bankaccount == null ? null : bankaccount.trim());

        String checkdate = rs.getString(4);
        // The stored text is trimmed before UFDate parses it. saveArray writes this column as the
        // date's toString text, so the two stay in step.
        detail.setCheckdate(checkdate == null ? null : new UFDate(checkdate.trim()));

        String checkno = rs.getString(5);
        detail.setCheckno(checkno == null ? null : checkno.trim());

        String checkstyle = rs.getString(6);
        detail.setCheckstyle(checkstyle == null ? null : checkstyle.trim());

        // The value is cast to Integer with no conversion, and null stays null.
        Integer contrastflag = (Integer) rs.getObject(7);
        detail.setContrastflag(contrastflag == null ? null : contrastflag);

        BigDecimal creditamount = (BigDecimal) rs.getObject(8);
        // Decimal amounts are wrapped in UFDouble, and a SQL NULL stays a null field rather than
        // becoming zero.
        detail.setCreditamount(creditamount == null ? null : new UFDouble(creditamount));

        BigDecimal creditquantity = (BigDecimal) rs.getObject(9);
        detail.setCreditquantity(creditquantity == null ? null : new UFDouble(creditquantity));

        BigDecimal debitamount = (BigDecimal) rs.getObject(10);
        detail.setDebitamount(debitamount == null ? null : new UFDouble(debitamount));

        BigDecimal debitquantity = (BigDecimal) rs.getObject(11);
        detail.setDebitquantity(debitquantity == null ? null : new UFDouble(debitquantity));

        Integer detailindex = (Integer) rs.getObject(12);
        detail.setDetailindex(detailindex == null ? null : detailindex);

        String errmessage = rs.getString(13);
        detail.setErrmessage(errmessage == null ? null : errmessage.trim());

        BigDecimal excrate1 = (BigDecimal) rs.getObject(14);
        detail.setExcrate1(excrate1 == null ? null : new UFDouble(excrate1));

        BigDecimal excrate2 = (BigDecimal) rs.getObject(15);
        detail.setExcrate2(excrate2 == null ? null : new UFDouble(excrate2));

        String explanation = rs.getString(16);
        detail.setExplanation(explanation == null ? null : explanation.trim());

        BigDecimal fraccreditamount = (BigDecimal) rs.getObject(17);
        detail.setFraccreditamount(fraccreditamount == null ? null : new UFDouble(fraccreditamount));

        BigDecimal fracdebitamount = (BigDecimal) rs.getObject(18);
        detail.setFracdebitamount(fracdebitamount == null ? null : new UFDouble(fracdebitamount));

        String free1 = rs.getString(19);
        detail.setFree1(free1 == null ? null : free1.trim());

        String free2 = rs.getString(20);
        detail.setFree2(free2 == null ? null : free2.trim());

        String free3 = rs.getString(21);
        detail.setFree3(free3 == null ? null : free3.trim());

        String free4 = rs.getString(22);
        detail.setFree4(free4 == null ? null : free4.trim());

        String free5 = rs.getString(23);
        detail.setFree5(free5 == null ? null : free5.trim());

        BigDecimal localcreditamount = (BigDecimal) rs.getObject(24);
        detail.setLocalcreditamount(localcreditamount == null ? null : new UFDouble(localcreditamount));

        BigDecimal localdebitamount = (BigDecimal) rs.getObject(25);
        detail.setLocaldebitamount(localdebitamount == null ? null : new UFDouble(localdebitamount));

        String modifyflag = rs.getString(26);
        detail.setModifyflag(modifyflag == null ? null : modifyflag.trim());

        String oppositesubj = rs.getString(27);
        detail.setOppositesubj(oppositesubj == null ? null : oppositesubj.trim());

        String pk_accsubj = rs.getString(28);
        detail.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());

        String pk_corp = rs.getString(29);
        detail.setPk_corp(pk_corp == null ? null : pk_corp.trim());

        String pk_currtype = rs.getString(30);
        detail.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());

        String pk_innercorp = rs.getString(31);
        detail.setPk_innercorp(pk_innercorp == null ? null : pk_innercorp.trim());

        String pk_innersob = rs.getString(32);
        detail.setPk_innersob(pk_innersob == null ? null : pk_innersob.trim());

        String pk_sob = rs.getString(33);
        detail.setPk_sob(pk_sob == null ? null : pk_sob.trim());

        String pk_voucher = rs.getString(34);
        detail.setPk_voucher(pk_voucher == null ? null : pk_voucher.trim());

        BigDecimal price = (BigDecimal) rs.getObject(35);
        detail.setPrice(price == null ? null : new UFDouble(price));

        String recieptclass = rs.getString(36);
        detail.setRecieptclass(recieptclass == null ? null : recieptclass.trim());

        String pk_glbook = rs.getString(37);
        detail.setPk_glbook(pk_glbook == null ? null : pk_glbook.trim());

        String pk_glorg = rs.getString(38);
        detail.setPk_glorg(pk_glorg == null ? null : pk_glorg.trim());

        String pk_glorgbook = rs.getString(39);
        detail.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());

        String pk_sourcepk = rs.getString(40);
        detail.setPk_sourcepk(pk_sourcepk == null ? null : pk_sourcepk.trim());
        
        String convertflag = rs.getString(41);
        // convertflag is stored as text and rebuilt through the UFBoolean string constructor.
        detail.setConvertflag(convertflag == null ? null : new UFBoolean(convertflag.trim()));

        String direction = rs.getString(42);
        detail.setDirection(direction == null ? null : direction.trim());
        
        String preparedate = rs.getString(43);
        // Unlike checkdate, the prepared date goes through the two-argument UFDate constructor
        // with false.
        detail.setPrepareddate(preparedate == null ? null : new UFDate(preparedate.trim(),false));
        
        String year = rs.getString(44);
        detail.setYear(year == null ? null : year.trim());        
         
        String  Free6 = rs.getString(45);
        detail.setFree6(Free6 == null ? null : Free6.trim());
        
        String period = rs.getString(46);
        detail.setPeriod(period == null ? null : period.trim());
        
        String pk_vouchertype = rs.getString(47);
        detail.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
        
        // getObject serves only as a null test and getInt reads the value, so here, unlike the
        // casts at positions 7 and 12, any numeric class from the driver is accepted.
        Integer no = rs.getObject(48) == null ? null : new Integer(rs.getInt(48));
   		detail.setNo(no == null ? null : no);
   		
   		String pk_manager = rs.getString(49);
        // saveArray stores a null manager as the text "N/A", and this line turns "N/A" back into
        // null, so a null manager survives a save and reload. A value of "N/A  " with padding also
        // maps to null because it is trimmed first.
        detail.setPk_manager(pk_manager == null ? null :pk_manager.trim().equals("N/A")?null: pk_manager.trim());
        
        // Same null test followed by getInt as the voucher number above.
        Integer voucherkind = rs.getObject(50) == null ? null : new Integer(rs.getInt(50));
   		detail.setVoucherkind(voucherkind == null ? null : voucherkind);
   		
   		String Errmessage2 = rs.getString(51);
        detail.setErrmessage2(Errmessage2 == null ? null : Errmessage2.trim());
        
        String discardflag = rs.getString(52);
        // Like convertflag, the discard flag is kept as text and rebuilt into a UFBoolean.
        detail.setDiscardflag(discardflag == null ? null : new UFBoolean(discardflag.trim()));
        
        String signdate= rs.getString(53);
        // The sign date stays a trimmed string and is not parsed into a date.
        detail.setSigndate(signdate == null ? null : signdate.trim());
        
        String pk_system= rs.getString(54);
        detail.setPk_system(pk_system == null ? null : pk_system.trim());
        
        String pk_offerdetail= rs.getString(55);
        detail.setPk_offerdetail(pk_offerdetail == null ? null : pk_offerdetail.trim());
        
        String isdifflag= rs.getString(56);
        // The difference flag is text turned into a UFBoolean, like the other flag columns.
        detail.setIsdifflag(isdifflag == null ? null : new UFBoolean(isdifflag.trim()));
        
        String busireconno= rs.getString(57);
        detail.setBusireconno(busireconno == null ? null : busireconno.trim());
        
        String errmessageh= rs.getString(58);
        detail.setErrmessageh(errmessageh == null ? null : errmessageh.trim());
        
        String pk_othercorp= rs.getString(59);
        detail.setPk_othercorp(pk_othercorp == null ? null : pk_othercorp.trim());
        
        String pk_otherorgbook= rs.getString(60);
        detail.setPk_otherorgbook(pk_otherorgbook == null ? null : pk_otherorgbook.trim());
        
        String free7= rs.getString(61);
        detail.setFree7(free7 == null ? null : free7.trim());
        
        String free8= rs.getString(62);
        detail.setFree8(free8 == null ? null : free8.trim());
        
        String free9= rs.getString(63);
        detail.setFree9(free9 == null ? null : free9.trim());
        
        String free10= rs.getString(64);
        detail.setFree10(free10 == null ? null : free10.trim());
        
        String free11= rs.getString(65);
        detail.setFree11(free11 == null ? null : free11.trim());
        
        // The VO is returned without checking whether any column was set, so an all-null row still
        // gives a VO.
        return detail;
    }

    /**
     * 从结果集中得到Detail数组
     * @return nc.vo.gl.pubvoucher.DetailVO[]
     * @param rs java.sql.ResultSet
     */
    private static nc.vo.gl.pubvoucher.DetailVO[] getDetailsFromResultSet(ResultSet rs)throws SQLException {
        // Reads every remaining row of rs into VOs in result-set order. It returns null, not an
        // empty array, when there are no rows, so every caller here checks for null. The result
        // set is not closed here.
        Vector v = new Vector();
        while(rs.next()) {
            v.addElement(getDetailFromResultSet(rs));
        }
        nc.vo.gl.pubvoucher.DetailVO[] details = null;
        if(v.size() > 0) {
            details = new nc.vo.gl.pubvoucher.DetailVO[v.size()];
            v.copyInto(details);
        }
        return details;
    }

    /**
     * Doubles each single quote so a value can sit inside a quoted SQL literal. For example, ab'c
     * becomes ab''c. Null is returned as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Column list of 65 gl_detail columns, each qualified with the table name so it stays
     * unambiguous when joined with gl_voucher or the temporary tables. The order fixes the
     * positions read in getDetailFromResultSet. Several columns carry a trailing V (PREPAREDDATEV,
     * YEARV, PERIODV and so on) while the VO accessors drop it.
     */
    private static String getTableFields() {
    	return "gl_detail.pk_detail, gl_detail.assid, gl_detail.bankaccount, gl_detail.checkdate, gl_detail.checkno, gl_detail.checkstyle, " +
    			"gl_detail.contrastflag, gl_detail.creditamount, gl_detail.creditquantity, gl_detail.debitamount, gl_detail.debitquantity," +
    			" gl_detail.detailindex, gl_detail.errmessage, gl_detail.excrate1, gl_detail.excrate2, gl_detail.explanation," +
    			" gl_detail.fraccreditamount, gl_detail.fracdebitamount, gl_detail.free1, gl_detail.free2, gl_detail.free3," +
    			" gl_detail.free4, gl_detail.free5, gl_detail.localcreditamount, gl_detail.localdebitamount," +
    			" gl_detail.modifyflag, gl_detail.oppositesubj, gl_detail.pk_accsubj, gl_detail.pk_corp," +
    			" gl_detail.pk_currtype, gl_detail.pk_innercorp, gl_detail.pk_innersob, gl_detail.pk_sob, " +
    			"gl_detail.pk_voucher, gl_detail.price, gl_detail.recieptclass, gl_detail.pk_glbook, gl_detail.pk_glorg," +
    			" gl_detail.pk_glorgbook, gl_detail.pk_sourcepk, gl_detail.convertflag, gl_detail.DIRECTION,gl_detail.PREPAREDDATEV," +
    			"gl_detail.YEARV,gl_detail.FREE6,gl_detail.PERIODV,gl_detail.PK_VOUCHERTYPEV," +
    			"gl_detail.NOV,gl_detail.PK_MANAGERV,gl_detail.VOUCHERKINDV,gl_detail.ERRMESSAGE2," +
    			"gl_detail.DISCARDFLAGV,gl_detail.signdatev,gl_detail.pk_systemv,gl_detail.pk_offerdetail," +
    			"gl_detail.isdifflag,gl_detail.busireconno,gl_detail.errmessageh,gl_detail.pk_othercorp," +
    			"gl_detail.pk_otherorgbook,gl_detail.free7,gl_detail.free8,gl_detail.free9,gl_detail.free10," +
    			"gl_detail.free11";
    }

	/**
	 * Logical delete: adds one to dr instead of removing the row, and every query in this class
	 * keeps only rows with dr = 0, so one call hides the row. A second call raises dr to 2, and
	 * the row stays hidden. vo must not be null, because its primary key is read after the
	 * before-hook has run.
	 */
	public void logic_delete(nc.vo.gl.pubvoucher.DetailVO vo) throws SQLException {
        beforeCallMethod("nc.bs.gl.voucher.DetailExtendDMO", "logic_delete", new Object[] { vo });
        String sql = "update gl_detail set dr=dr+1 where pk_detail = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, vo.getPrimaryKey());
            stmt.executeUpdate();
        } finally {
            try { if(stmt != null) stmt.close(); } catch(Exception e) {}
            try { if(con != null) con.close(); } catch(Exception e) {}
        }
        afterCallMethod("nc.bs.gl.voucher.DetailDMO", "delete",new Object[] { vo });
    }

	/**
	 * Same logical delete as logic_delete, addressed by key. An unknown key updates no row.
	 */
	public void logic_deleteByPK(String pk_detail) throws SQLException {
        beforeCallMethod("nc.bs.gl.voucher.DetailExtendDMO", "logic_deleteByPK", new Object[] { pk_detail });
        String sql = "update gl_detail set dr=dr+1 where pk_detail = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, pk_detail);
            stmt.executeUpdate();
        } finally {
            try { if(stmt != null) stmt.close(); } catch(Exception e) {}
            try { if(con != null) con.close(); } catch(Exception e) {}
        }
        afterCallMethod("nc.bs.gl.voucher.DetailDMO", "delete",new Object[] { pk_detail });
    }

	/**
	 * Logically deletes all entry rows of one voucher at once by incrementing their dr. The hooks
	 * receive null rather than the voucher key.
	 */
	public void logic_deleteByVoucherPK(String voucherpk) throws SQLException {
        beforeCallMethod("nc.bs.gl.voucher.DetailExtendDMO", "logic_deleteByVoucherPK", new Object[] {null} );
        String sql = "update gl_detail set dr=dr+1 where pk_voucher = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, voucherpk);
            stmt.executeUpdate();
        } finally {
            try { if(stmt != null) stmt.close(); } catch(Exception e) {}
            try { if(con != null) con.close(); } catch(Exception e) {}
        }
        afterCallMethod("nc.bs.gl.voucher.DetailDMO", "delete",new Object[] { null });        
    }

    /**
     * Returns detail VOs matching a query condition object, using one of two paths. With no
     * self-defined conditions it joins gl_detail to gl_voucher directly using the normal
     * conditions. Otherwise it fills a temporary key table and joins back to gl_detail. It returns
     * null for a null condition, for a missing normal condition set on the first path, or when no
     * row matches.
     */
    public nc.vo.gl.pubvoucher.DetailVO[] queryByConditionVO(VoucherQueryConditionVO condVoucherVO) throws SQLException {
        beforeCallMethod("nc.bs.gl.voucher.DetailExtendDMO", "queryByConditionVO",
            new Object[] { condVoucherVO });
        if (condVoucherVO == null)
            return null;
        // The initial capacity only pre-sizes the buffer, and longer SQL still grows it.
        StringBuffer strSql = new StringBuffer(8192);
        String strConditionNames = "";
        String key = "";
        nc.vo.gl.pubvoucher.DetailVO[] details = null;
        try {
			// An object id is fetched only to make temporary table names unique. Any failure is
			// turned into a SQLException carrying a localized message.
			key = getOID();
        } catch (Exception e) {
			throw new SQLException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID(
					"20021005", "UPP20021005-000537"));
        }
        // Only the last four characters are kept as the table-name suffix, so a key ending in 7A3F
        // yields tmp_gl_rsdetailpk7A3F. The id must be at least four characters long or substring
        // throws.
        key = key.substring(key.length() - 4);
        String[] strCreateTableSql = null;
        String[] strCreateIndexSql = null;
        String[] strInsertTableSql =null;
        String[] strDropTableSql = null;

        QueryElementVO[] selfdefqueryvos = condVoucherVO.getSelfdefconditionvo();
        // The presence of self-defined conditions alone selects the path, because only that path
        // builds temporary tables.
        if(selfdefqueryvos == null || selfdefqueryvos.length == 0 ) {
        	// 普通查询条件，不涉及自由项，直接关联凭证表查询
    		QueryElementVO[] normalqueryvos = condVoucherVO.getNormalconditionvo();
    		// Without self-defined conditions, the normal conditions are the only filter, so an
    		// empty set returns null instead of selecting every row.
    		if (normalqueryvos == null || normalqueryvos.length == 0)
    		    return null;
    		
    		strSql.append("select ");
            strSql.append(getTableFields());
            
    		// Implicit join, with the link gl_detail.pk_voucher = gl_voucher.pk_voucher appended
    		// to the WHERE clause below.
    		strSql.append(" from gl_detail,gl_voucher");
            
    		// 查询条件
    		strSql.append(" where ");
    		// SQL_Translator turns the condition elements into one WHERE fragment, and the fixed
    		// filters are ANDed after it.
    		strSql.append(SQL_Translator.getConditionSQL(normalqueryvos));
    		// Drops vouchers whose voucherkind is 2 or 255, and rows whose dr is not 0 on either
    		// table, so logically deleted vouchers and entries are left out.
    		strSql.append(" and gl_voucher.voucherkind<>2 and gl_voucher.voucherkind<>255 and gl_voucher.dr=0 and gl_detail.dr=0 and gl_detail.pk_voucher=gl_voucher.pk_voucher");
    		// Each non-null string in this array is a SQL subquery pasted verbatim into its own IN
    		// clause. Several are ANDed, so a voucher must appear in all of them, and null entries
    		// are skipped.
    		if (condVoucherVO.getSelectvoucherpkSQL() != null) {
                for (int i = 0; i < condVoucherVO.getSelectvoucherpkSQL().length; i++) {
                    if(condVoucherVO.getSelectvoucherpkSQL()[i] != null)
                        strSql.append(" and gl_voucher.pk_voucher in (" + condVoucherVO.getSelectvoucherpkSQL()[i] + ") ");
                }
            }            
        }
        else {
        	// 查询流程：先建立临时表并存放符合条件的分录pk，
        	// 依次建表，建索引，插数据，查原表，删表。
            Vector[] vecSQLs = createTempTable5jion(condVoucherVO,key);
            // The four vectors come back in a fixed order: create, index, insert and drop
            // statements. createTempTable5jion always adds at least the result-table statements,
            // so none of them is empty in practice.
            Vector vecCreateSql = vecSQLs[0];
            Vector vecIndexSql = vecSQLs[1];   
            Vector vecInsertSql = vecSQLs[2]; 
            Vector vecDropSql = vecSQLs[3];               
            
            // The arrays stay null when a vector is empty, and the execution loops below skip null
            // arrays.
            if(vecCreateSql.size() > 0) {
                strCreateTableSql = new String[vecCreateSql.size()];
                vecCreateSql.copyInto(strCreateTableSql);
            }
            
            if(vecIndexSql.size() > 0) {
                strCreateIndexSql = new String[vecIndexSql.size()];
                vecIndexSql.copyInto(strCreateIndexSql);
            }
            
            if(vecInsertSql.size() > 0) {
                strInsertTableSql = new String[vecInsertSql.size()];
                vecInsertSql.copyInto(strInsertTableSql);
            }
            if(vecDropSql.size() > 0) {
                strDropTableSql = new String[vecDropSql.size()];
                vecDropSql.copyInto(strDropTableSql);
            }  
            // The voucher and self-defined filters were applied while filling the temporary table,
            // so this select only joins back by pk_detail and keeps rows with dr = 0. The
            // voucherkind and gl_voucher.dr filters of the other path are not applied here.
            strSql.append("select ");
            strSql.append(getTableFields());
            strSql.append(" from gl_detail,tmp_gl_rsdetailpk");
            strSql.append(key);
            strSql.append(" where gl_detail.pk_detail=tmp_gl_rsdetailpk");
            strSql.append(key);
            strSql.append(".pk_detail and gl_detail.dr=0 ");
            
        }
        
    	
        int index = 0;
        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // All statements run on this one connection, so temporary tables created here are
            // visible to the insert, select and drop that follow.
            con = getConnection();            
            // Order matters: tables first, then indexes, then inserts. The result-table insert can
            // read tmp_gl_freevalueid only after its own insert has filled it, and
            // createTempTable5jion queues that insert first.
            if(strCreateTableSql != null) {
                for(int i = 0; i < strCreateTableSql.length; i++) {
                    stmt = con.prepareStatement(strCreateTableSql[i]);
                    stmt.executeUpdate();  
                    stmt.close();
                }
            }
            if(strCreateIndexSql != null) {
                for(int i = 0; i < strCreateIndexSql.length; i++) {
                    stmt = con.prepareStatement(strCreateIndexSql[i]);
                    stmt.executeUpdate();  
                    stmt.close();
                }
            }   
            if(strInsertTableSql != null) {
                for(int i = 0; i < strInsertTableSql.length; i++) {
                    stmt = con.prepareStatement(strInsertTableSql[i]);
                    stmt.executeUpdate();  
                    stmt.close();
                }
            }              
            // Final select, either the direct join or the join to the temporary key table.
            stmt = con.prepareStatement(strSql.toString());            
            ResultSet rs = stmt.executeQuery();
            // details stays null when no row matched.
            details = getDetailsFromResultSet(rs);
            rs.close();
            stmt.close();
            // Temporary tables are dropped only after the rows have been read into VOs.
            if(strDropTableSql != null) {
                for(int i = 0; i < strDropTableSql.length; i++) {
                    stmt = con.prepareStatement(strDropTableSql[i]);
                    stmt.executeUpdate();  
                    stmt.close();
                }
            }              
        }catch (SQLException e) {
        	// On a SQL failure, each drop is still attempted and its own failure ignored, since
        	// some tables may not have been created yet. The original exception is then rethrown.
        	if(strDropTableSql != null) {
                for(int i = 0; i < strDropTableSql.length; i++) {
                    stmt = con.prepareStatement(strDropTableSql[i]);
                    try{
                    stmt.executeUpdate(); 
                    }
                	catch (Exception e1) {}                    
                	stmt.close();
                }
            }   
        	
        	throw e;
        } finally {
            // Closes whichever statement was prepared last, then the connection. Close errors are
            // ignored.
            try { if(stmt != null) stmt.close(); } catch(Exception e) {}
            try { if(con != null) con.close(); } catch(Exception e) {}
        }
        // Reached only on success. The hook is given the original condition object.
        afterCallMethod("nc.bs.gl.voucher.DetailDMO", "queryByConditionVO", new Object[] { condVoucherVO });
        return details;
    }

    /**
     * Single-key form. The key is wrapped in a one-element array, so the result and the null rules
     * are those of queryByVoucherPks.
     */
    public nc.vo.gl.pubvoucher.DetailVO[] queryByVoucherPk(String strPk) throws SQLException {
        return queryByVoucherPks(new String[]{strPk});
    }

    /**
     * Reads the non-deleted entries of many vouchers in batches of at most 500 bound keys per
     * statement. Results are concatenated in batch order. It returns null when the input is empty
     * or no row matches.
     */
    public nc.vo.gl.pubvoucher.DetailVO [] queryByVoucherPks(String [] strPk) throws SQLException {
        beforeCallMethod("nc.bs.gl.voucher.DetailExtendDMO", "queryByVoucherPks", new Object[] { strPk });
        // Returns null for null or empty input after the before-hook has already run, so
        // afterCallMethod is not called in that case.
        if (strPk == null || strPk.length == 0)
        	return null;
        // 每500个凭证主键一批查询
        String [] strSql = new String[(strPk.length - 1) / 500 + 1];

        String strConditionNames = "";
        int m;
        // Builds every full batch of exactly 500 placeholders. With 1200 keys this loop makes
        // batches 0 and 1 and leaves m at 2 for the remainder. With 1000 keys it makes only batch
        // 0 and leaves m at 1.
        for(m = 0; m < (strPk.length - 1) / 500; m++) {
            strSql[m] = "select " + getTableFields() + " from gl_detail";
            strConditionNames = "";
            strConditionNames += "pk_voucher in (";
            for(int i = 0; i < 500; i++)
                strConditionNames += "?,";
            // Drops the trailing comma and closes the IN list.
            strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
            strSql[m] = strSql[m] + " where " + strConditionNames + " and dr=0 ";
        }

        // The last statement uses the m left by the loop and holds the remaining keys. For 1200
        // keys that is 1200 - 2 * 500 = 200 placeholders, and for 1000 keys it is 500.
        strSql[m] = "select " + getTableFields() + " from gl_detail";
        strConditionNames = "";
        strConditionNames += "pk_voucher in (";
        // At least one placeholder is always produced, because m * 500 is below strPk.length.
        for(int i = m * 500; i < strPk.length; i++)
            strConditionNames += "?,";
            // These two lines run once after the loop, despite their indentation, and finish the
            // last statement.
            strConditionNames = strConditionNames.substring(0,strConditionNames.length() - 1) + ")";
            strSql[m] = strSql[m] + " where " + strConditionNames + " and dr=0 ";

        int index = 0;
        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        nc.vo.gl.pubvoucher.DetailVO[] details = null;
        try {
            con = getConnection();                 
            // Statement i binds keys i * 500 up to the lesser of strPk.length and (i + 1) * 500,
            // at parameter positions starting from 1. Batch 1 therefore binds key 500 at position
            // 1.
            for(int i = 0; i < strSql.length; i++) {     
                stmt = con.prepareStatement(strSql[i]);
                // 绑定本批的凭证主键
                for(int j = i * 500; j < strPk.length && j < (i + 1) * 500; j++)
                    stmt.setString(j - i * 500 + 1, strPk[j]);
                ResultSet rs = stmt.executeQuery();
                // details holds only the current batch here, and its rows are appended to v before
                // the next batch reuses the variable.
                details = getDetailsFromResultSet(rs);
                if(details != null)
                    for(int j = 0; j < details.length; j++)
                        v.addElement(details[j]);        
                // Each batch statement is closed before the next is prepared. The finally block
                // covers the last one if an error escapes.
                stmt.close();
            }
        } finally {
            try { if(stmt != null) stmt.close(); } catch(Exception e) {}
            try { if(con != null) con.close(); } catch(Exception e) {}
        }
        // When no batch returned rows, v is empty and details still holds the last batch's null,
        // so the method returns null.
        if(v.size() > 0) {
            details = new nc.vo.gl.pubvoucher.DetailVO[v.size()];
            v.copyInto(details);
        }
        // The after-hook is given the original key array.
        afterCallMethod("nc.bs.gl.voucher.DetailDMO", "queryByVO", new Object[] { strPk });
        return details;
    }

    /**
     * Inserts every VO as a new gl_detail row and returns the keys used, in input order. A VO that
     * already has a non-blank pk_detail keeps it, and any other VO gets a generated key. The
     * generated keys are only returned and not written back into the VOs here. Returns null for
     * null or empty input.
     */
    public String[] saveArray(nc.vo.gl.pubvoucher.DetailVO[] details) throws SQLException, SystemException {
        beforeCallMethod("nc.bs.gl.voucher.DetailExtendDMO", "saveArray", new Object[] { details });
        if(details == null || details.length == 0) return null;
        // 65 placeholders, in the same column order as getTableFields, so parameter n here matches
        // column n of the reader.
        String sql = "insert into gl_detail(pk_detail, assid, bankaccount, checkdate, checkno, checkstyle, contrastflag, creditamount, creditquantity, debitamount, debitquantity, detailindex, errmessage, excrate1, excrate2, explanation, fraccreditamount, fracdebitamount, free1, free2, free3, free4, free5, localcreditamount, localdebitamount, modifyflag, oppositesubj, pk_accsubj, pk_corp, pk_currtype, pk_innercorp, pk_innersob, pk_sob, pk_voucher, price, recieptclass, pk_glbook, pk_glorg, pk_glorgbook, pk_sourcepk, convertflag ,DIRECTION,PREPAREDDATEV,YEARV,FREE6,PERIODV,PK_VOUCHERTYPEV,NOV,PK_MANAGERV,VOUCHERKINDV,ERRMESSAGE2,DISCARDFLAGV,signdatev,pk_systemv,pk_offerdetail, isdifflag, busireconno, errmessageh, pk_othercorp, pk_otherorgbook, free7, free8, free9, free10, free11) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";
        String[] keys = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // Generates one key per VO, using the company key of the first VO for the whole array.
            keys = getOIDs(details[0].getPk_corp(),details.length);
            for(int i = 0; i < details.length; i++)
        	    if(details[i].getPk_detail() != null && details[i].getPk_detail().trim().length() != 0) {
        	        keys[i] = details[i].getPk_detail();
            }

            // The connection is cast to CrossDBConnection before the SQL translation switch is
            // turned off, so a connection of any other class fails with ClassCastException.
            con = getConnection();
            (((nc.jdbc.framework.crossdb.CrossDBConnection)con)).setSqlTrans(false);
            stmt = prepareStatement(con, sql);

            // Every parameter is rebound for each VO on the one prepared statement. Null fields
            // use setNull with CHAR for text and INTEGER for numbers, and amounts go through
            // toBigDecimal so no double rounding occurs.
            for(int i = 0; i < details.length; i++) {
                stmt.setString(1, keys[i]);
                if(details[i].getAssid() == null)
                    stmt.setNull(2 , java.sql.Types.CHAR);
                else
                    stmt.setString(2 , details[i].getAssid());
                if(details[i].getBankaccount() == null)
                    stmt.setNull(3 , java.sql.Types.CHAR);
                else
                    stmt.setString(3 , details[i].getBankaccount());
                // Dates are stored as their toString text, which getDetailFromResultSet parses
                // back with UFDate.
                if(details[i].getCheckdate() == null)
                    stmt.setNull(4 , java.sql.Types.CHAR);
                else
                    stmt.setString(4 , details[i].getCheckdate().toString());
                if(details[i].getCheckno() == null)
                    stmt.setNull(5 , java.sql.Types.CHAR);
                else
                    stmt.setString(5 , details[i].getCheckno());
                if(details[i].getCheckstyle() == null)
                    stmt.setNull(6 , java.sql.Types.CHAR);
                else
                    stmt.setString(6 , details[i].getCheckstyle());
                if(details[i].getContrastflag() == null)
                    stmt.setNull(7 , java.sql.Types.INTEGER);
                else
                    stmt.setInt(7 , details[i].getContrastflag().intValue());
                if(details[i].getCreditamount() == null)
                    stmt.setNull(8 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(8 , details[i].getCreditamount().toBigDecimal());
                if(details[i].getCreditquantity() == null)
                    stmt.setNull(9 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(9 , details[i].getCreditquantity().toBigDecimal());
                if(details[i].getDebitamount() == null)
                    stmt.setNull(10 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(10 , details[i].getDebitamount().toBigDecimal());
                if(details[i].getDebitquantity() == null)
                    stmt.setNull(11 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(11 , details[i].getDebitquantity().toBigDecimal());
                if(details[i].getDetailindex() == null)
                    stmt.setNull(12 , java.sql.Types.INTEGER);
                else
                    stmt.setInt(12 , details[i].getDetailindex().intValue());
                if(details[i].getErrmessage() == null)
                    stmt.setNull(13 , java.sql.Types.CHAR);
                else
                    stmt.setString(13 , details[i].getErrmessage());
                if(details[i].getExcrate1() == null)
                    stmt.setNull(14 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(14 , details[i].getExcrate1().toBigDecimal());
                if(details[i].getExcrate2() == null)
                    stmt.setNull(15 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(15 , details[i].getExcrate2().toBigDecimal());
                if(details[i].getExplanation() == null)
                    stmt.setNull(16 , java.sql.Types.CHAR);
                else
                    stmt.setString(16 , details[i].getExplanation());
                if(details[i].getFraccreditamount() == null)
                    stmt.setNull(17 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(17 , details[i].getFraccreditamount().toBigDecimal());
                if(details[i].getFracdebitamount() == null)
                    stmt.setNull(18 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(18 , details[i].getFracdebitamount().toBigDecimal());
                if(details[i].getFree1() == null)
                    stmt.setNull(19 , java.sql.Types.CHAR);
                else
                    stmt.setString(19 , details[i].getFree1());
                if(details[i].getFree2() == null)
                    stmt.setNull(20 , java.sql.Types.CHAR);
                else
                    stmt.setString(20 , details[i].getFree2());
                if(details[i].getFree3() == null)
                    stmt.setNull(21 , java.sql.Types.CHAR);
                else
                    stmt.setString(21 , details[i].getFree3());
                if(details[i].getFree4() == null)
                    stmt.setNull(22 , java.sql.Types.CHAR);
                else
                    stmt.setString(22 , details[i].getFree4());
                if(details[i].getFree5() == null)
                    stmt.setNull(23 , java.sql.Types.CHAR);
                else
                    stmt.setString(23 , details[i].getFree5());
                if(details[i].getLocalcreditamount() == null)
                    stmt.setNull(24 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(24 , details[i].getLocalcreditamount().toBigDecimal());
                if(details[i].getLocaldebitamount() == null)
                    stmt.setNull(25 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(25 , details[i].getLocaldebitamount().toBigDecimal());
                if(details[i].getModifyflag() == null)
                    stmt.setNull(26 , java.sql.Types.CHAR);
                else
                    stmt.setString(26 , details[i].getModifyflag());
                if(details[i].getOppositesubj() == null)
                    stmt.setNull(27 , java.sql.Types.CHAR);
                else
                    stmt.setString(27 , details[i].getOppositesubj());
                if(details[i].getPk_accsubj() == null)
                    stmt.setNull(28 , java.sql.Types.CHAR);
                else
                    stmt.setString(28 , details[i].getPk_accsubj());
                if(details[i].getPk_corp() == null)
                    stmt.setNull(29 , java.sql.Types.CHAR);
                else
                    stmt.setString(29 , details[i].getPk_corp());
                if(details[i].getPk_currtype() == null)
                    stmt.setNull(30 , java.sql.Types.CHAR);
                else
                    stmt.setString(30 , details[i].getPk_currtype());
                if(details[i].getPk_innercorp() == null)
                    stmt.setNull(31 , java.sql.Types.CHAR);
                else
                    stmt.setString(31 , details[i].getPk_innercorp());
                if(details[i].getPk_innersob() == null)
                    stmt.setNull(32 , java.sql.Types.CHAR);
                else
                    stmt.setString(32 , details[i].getPk_innersob());
                if(details[i].getPk_sob() == null)
                    stmt.setNull(33 , java.sql.Types.CHAR);
                else
                    stmt.setString(33 , details[i].getPk_sob());
                if(details[i].getPk_voucher() == null)
                    stmt.setNull(34 , java.sql.Types.CHAR);
                else
                    stmt.setString(34 , details[i].getPk_voucher());
                if(details[i].getPrice() == null)
                    stmt.setNull(35 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(35 , details[i].getPrice().toBigDecimal());
                if(details[i].getRecieptclass() == null)
                    stmt.setNull(36 , java.sql.Types.CHAR);
                else
                    stmt.setString(36 , details[i].getRecieptclass());
                if(details[i].getPk_glbook() == null)
                    stmt.setNull(37 , java.sql.Types.CHAR);
                else
                    stmt.setString(37 , details[i].getPk_glbook());
                if(details[i].getPk_glorg() == null)
                    stmt.setNull(38 , java.sql.Types.CHAR);
                else
                    stmt.setString(38 , details[i].getPk_glorg());
                if(details[i].getPk_glorgbook() == null)
                    stmt.setNull(39 , java.sql.Types.CHAR);
                else
                    stmt.setString(39 , details[i].getPk_glorgbook());
                if(details[i].getPk_sourcepk() == null)
                    stmt.setNull(40 , java.sql.Types.CHAR);
                else
                    stmt.setString(40 , details[i].getPk_sourcepk());
                // Flags are written as UFBoolean text, which the reader turns back into UFBoolean.
                if(details[i].getConvertflag() == null)
                    stmt.setNull(41 , java.sql.Types.CHAR);
                else
                    stmt.setString(41 , details[i].getConvertflag().toString());
                if(details[i].getConvertflag() == null)
                    stmt.setNull(41 , java.sql.Types.CHAR);
                else
                    stmt.setString(41 , details[i].getConvertflag().toString());
                // 本币借方金额非零为借方，否则为贷方
                if(details[i].getLocaldebitamount() != null && details[i].getLocaldebitamount().abs().doubleValue()>=1e-6)
                    stmt.setString(42 , "D");
                else
                    stmt.setString(42 , "C");

                // The direction bound just above ignores the VO's own direction field: a local
                // debit of 100 gives D, while 0.0000005 (below 1e-6 in absolute value) or null
                // gives C. The prepared date below is written as text.
                if(details[i].getPrepareddate() == null)
                	stmt.setNull(43 , java.sql.Types.CHAR);
                	else
                		stmt.setString(43 , details[i].getPrepareddate().toString());
                
                if(details[i].getYear() == null)
                	stmt.setNull(44 , java.sql.Types.CHAR);
                	else
                		stmt.setString(44 , details[i].getYear());
                if(details[i].getFree6() == null)
                	stmt.setNull(45 , java.sql.Types.CHAR);
                	else
                		stmt.setString(45 , details[i].getFree6());

					if(details[i].getPeriod() == null)
						stmt.setNull(46 , java.sql.Types.CHAR);
					else
						stmt.setString(46 , details[i].getPeriod());
					if(details[i].getPk_vouchertype() == null)
						stmt.setNull(47 , java.sql.Types.CHAR);
					else
						stmt.setString(47 , details[i].getPk_vouchertype());
					
					// Voucher number and kind are Integer values unboxed by setInt, and only a
					// null value takes the setNull branch.
					if(details[i].getNo() == null)
						stmt.setNull(48 , java.sql.Types.INTEGER);
					else
						stmt.setInt(48 , details[i].getNo());
					// A null manager is stored as the marker text "N/A" instead of SQL NULL, and
					// getDetailFromResultSet maps it back to null.
					if(details[i].getPk_manager() == null)
						stmt.setString(49 , "N/A");
					else
						stmt.setString(49 , details[i].getPk_manager());
					if(details[i].getVoucherkind() == null)
						stmt.setNull(50 , java.sql.Types.INTEGER);
					else
						stmt.setInt(50 , details[i].getVoucherkind());
					if(details[i].getErrmessage2() == null)
						stmt.setNull(51 , java.sql.Types.CHAR);
					else
						stmt.setString(51 , details[i].getErrmessage2());
					if(details[i].getDiscardflag() == null)
						stmt.setNull(52 , java.sql.Types.CHAR);
					else
						stmt.setString(52 , details[i].getDiscardflag().toString());
					// Sign date, system key and the following text fields are written with
					// toString, which for String values is the value itself.
					if(details[i].getSigndate() == null)
                        stmt.setNull(53 , java.sql.Types.CHAR);
                    else
                        stmt.setString(53 , details[i].getSigndate().toString());
					
					if(details[i].getPk_system() == null)
                        stmt.setNull(54 , java.sql.Types.CHAR);
                    else
                        stmt.setString(54 , details[i].getPk_system().toString());
					
					if(details[i].getPk_offerdetail() == null)
                        stmt.setNull(55 , java.sql.Types.CHAR);
                    else
                        stmt.setString(55 , details[i].getPk_offerdetail().toString());
					
					if(details[i].getIsdifflag() == null)
						stmt.setNull(56 , java.sql.Types.CHAR);
					else
						stmt.setString(56 , details[i].getIsdifflag().toString());
					
					if(details[i].getBusireconno() == null)
						stmt.setNull(57 , java.sql.Types.CHAR);
					else
						stmt.setString(57 , details[i].getBusireconno().toString());
					
					if(details[i].getErrmessageh() == null)
						stmt.setNull(58 , java.sql.Types.CHAR);
					else
						stmt.setString(58 , details[i].getErrmessageh().toString());
					
					if(details[i].getPk_othercorp() == null)
						stmt.setNull(59 , java.sql.Types.CHAR);
					else
						stmt.setString(59 , details[i].getPk_othercorp().toString());
					
					if(details[i].getPk_otherorgbook() == null)
						stmt.setNull(60 , java.sql.Types.CHAR);
					else
						stmt.setString(60 , details[i].getPk_otherorgbook().toString());
					
					if(details[i].getFree7() == null)
						stmt.setNull(61 , java.sql.Types.CHAR);
					else
						stmt.setString(61 , details[i].getFree7().toString());
					
					if(details[i].getFree8() == null)
						stmt.setNull(62 , java.sql.Types.CHAR);
					else
						stmt.setString(62 , details[i].getFree8().toString());
					
					if(details[i].getFree9() == null)
						stmt.setNull(63 , java.sql.Types.CHAR);
					else
						stmt.setString(63 , details[i].getFree9().toString());
					
					if(details[i].getFree10() == null)
						stmt.setNull(64 , java.sql.Types.CHAR);
					else
						stmt.setString(64 , details[i].getFree10().toString());
					
					if(details[i].getFree11() == null)
						stmt.setNull(65 , java.sql.Types.CHAR);
					else
						stmt.setString(65 , details[i].getFree11().toString());
					
                // Each VO is written immediately by executeUpdate inside the loop. A failure on
                // one VO stops the loop, and earlier rows have already been sent.
                stmt.executeUpdate();           
            }

            stmt.executeBatch();

        } finally {
            // Closes the statement, then the connection, with close errors ignored.
            try { if(stmt != null) stmt.close(); } catch(Exception e) {}
            try { if(con != null) con.close(); } catch(Exception e) {}
        }
        afterCallMethod("nc.bs.gl.voucher.DetailDMO", "insertArray", new Object[] { details });
        // Returns keys aligned by index with the input array, so keys[i] is the pk_detail stored
        // for details[i].
        return keys;

    }

    /**
     * Rewrites 40 data columns of each row addressed by its primary key. Columns after convertflag
     * in the insert list, such as direction, prepared date, manager and free6 to free11, are not
     * touched and keep their stored values. A VO whose key matches no row updates nothing and
     * raises no error. A null array fails on detail.length.
     */
    public void updateArray(nc.vo.gl.pubvoucher.DetailVO[] detail) throws SQLException {
        beforeCallMethod("nc.bs.gl.voucher.DetailExtendDMO", "updateArray", new Object[] { detail });
        String sql = "update gl_detail set assid = ?, bankaccount = ?, checkdate = ?, checkno = ?, checkstyle = ?, contrastflag = ?, creditamount = ?, creditquantity = ?, debitamount = ?, debitquantity = ?, detailindex = ?, errmessage = ?, excrate1 = ?, excrate2 = ?, explanation = ?, fraccreditamount = ?, fracdebitamount = ?, free1 = ?, free2 = ?, free3 = ?, free4 = ?, free5 = ?, localcreditamount = ?, localdebitamount = ?, modifyflag = ?, oppositesubj = ?, pk_accsubj = ?, pk_corp = ?, pk_currtype = ?, pk_innercorp = ?, pk_innersob = ?, pk_sob = ?, pk_voucher = ?, price = ?, recieptclass = ?, pk_glbook = ?, pk_glorg = ?, pk_glorgbook = ?, pk_sourcepk = ?, convertflag = ? where pk_detail = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // Same CrossDBConnection cast and SQL translation switch as in saveArray.
            con = getConnection();
            (((nc.jdbc.framework.crossdb.CrossDBConnection)con)).setSqlTrans(false);
            stmt = prepareStatement(con, sql);
            // Parameters 1 to 40 follow the SET list order, so the positions here are one lower
            // than the matching ones in saveArray, which puts pk_detail first.
            for(int i = 0; i < detail.length; i++) {
                if(detail[i].getAssid() == null)
                    stmt.setNull(1 , java.sql.Types.CHAR);
                else
                    stmt.setString(1 , detail[i].getAssid());
                if(detail[i].getBankaccount() == null)
                    stmt.setNull(2 , java.sql.Types.CHAR);
                else
                    stmt.setString(2 , detail[i].getBankaccount());
                if(detail[i].getCheckdate() == null)
                    stmt.setNull(3 , java.sql.Types.CHAR);
                else
                    stmt.setString(3 , detail[i].getCheckdate().toString());
                if(detail[i].getCheckno() == null)
                    stmt.setNull(4 , java.sql.Types.CHAR);
                else
                    stmt.setString(4 , detail[i].getCheckno());
                if(detail[i].getCheckstyle() == null)
                    stmt.setNull(5 , java.sql.Types.CHAR);
                else
                    stmt.setString(5 , detail[i].getCheckstyle());
                if(detail[i].getContrastflag() == null)
                    stmt.setNull(6 , java.sql.Types.INTEGER);
                else
                    stmt.setInt(6 , detail[i].getContrastflag().intValue());
                if(detail[i].getCreditamount() == null)
                    stmt.setNull(7 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(7 , detail[i].getCreditamount().toBigDecimal());
                if(detail[i].getCreditquantity() == null)
                    stmt.setNull(8 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(8 , detail[i].getCreditquantity().toBigDecimal());
                if(detail[i].getDebitamount() == null)
                    stmt.setNull(9 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(9 , detail[i].getDebitamount().toBigDecimal());
                if(detail[i].getDebitquantity() == null)
                    stmt.setNull(10 , java.sql.Types.INTEGER);
                else 
                    stmt.setBigDecimal(10 , detail[i].getDebitquantity().toBigDecimal());
                if(detail[i].getDetailindex() == null)
                    stmt.setNull(11 , java.sql.Types.INTEGER);
                else
                    stmt.setInt(11 , detail[i].getDetailindex().intValue());
                if(detail[i].getErrmessage() == null)
                    stmt.setNull(12 , java.sql.Types.CHAR);
                else
                    stmt.setString(12 , detail[i].getErrmessage());
                if(detail[i].getExcrate1() == null)
                    stmt.setNull(13 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(13 , detail[i].getExcrate1().toBigDecimal());
                if(detail[i].getExcrate2() == null)
                    stmt.setNull(14 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(14 , detail[i].getExcrate2().toBigDecimal());
                if(detail[i].getExplanation() == null)
                    stmt.setNull(15 , java.sql.Types.CHAR);
                else
                    stmt.setString(15 , detail[i].getExplanation());
                if(detail[i].getFraccreditamount() == null)
                    stmt.setNull(16 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(16 , detail[i].getFraccreditamount().toBigDecimal());
                if(detail[i].getFracdebitamount() == null)
                    stmt.setNull(17 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(17 , detail[i].getFracdebitamount().toBigDecimal());
                if(detail[i].getFree1() == null)
                    stmt.setNull(18 , java.sql.Types.CHAR);
                else
                    stmt.setString(18 , detail[i].getFree1());
                if(detail[i].getFree2() == null)
                    stmt.setNull(19 , java.sql.Types.CHAR);
                else
                    stmt.setString(19 , detail[i].getFree2());
                if(detail[i].getFree3() == null)
                    stmt.setNull(20 , java.sql.Types.CHAR);
                else
                    stmt.setString(20 , detail[i].getFree3());
                if(detail[i].getFree4() == null)
                    stmt.setNull(21 , java.sql.Types.CHAR);
                else
                    stmt.setString(21 , detail[i].getFree4());
                if(detail[i].getFree5() == null)
                    stmt.setNull(22 , java.sql.Types.CHAR);
                else
                    stmt.setString(22 , detail[i].getFree5());
                if(detail[i].getLocalcreditamount() == null)
                    stmt.setNull(23 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(23 , detail[i].getLocalcreditamount().toBigDecimal());
                if(detail[i].getLocaldebitamount() == null)
                    stmt.setNull(24 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(24 , detail[i].getLocaldebitamount().toBigDecimal());
                if(detail[i].getModifyflag() == null)
                    stmt.setNull(25 , java.sql.Types.CHAR);
                else
                    stmt.setString(25 , detail[i].getModifyflag());
                if(detail[i].getOppositesubj() == null)
                    stmt.setNull(26 , java.sql.Types.CHAR);
                else
                    stmt.setString(26 , detail[i].getOppositesubj());
                if(detail[i].getPk_accsubj() == null)
                    stmt.setNull(27 , java.sql.Types.CHAR);
                else
                    stmt.setString(27 , detail[i].getPk_accsubj());
                if(detail[i].getPk_corp() == null)
                    stmt.setNull(28 , java.sql.Types.CHAR);
                else
                    stmt.setString(28 , detail[i].getPk_corp());
                if(detail[i].getPk_currtype() == null)
                    stmt.setNull(29 , java.sql.Types.CHAR);
                else
                    stmt.setString(29 , detail[i].getPk_currtype());
                if(detail[i].getPk_innercorp() == null)
                    stmt.setNull(30 , java.sql.Types.CHAR);
                else
                    stmt.setString(30 , detail[i].getPk_innercorp());
                if(detail[i].getPk_innersob() == null)
                    stmt.setNull(31 , java.sql.Types.CHAR);
                else
                    stmt.setString(31 , detail[i].getPk_innersob());
                if(detail[i].getPk_sob() == null)
                    stmt.setNull(32 , java.sql.Types.CHAR);
                else
                    stmt.setString(32 , detail[i].getPk_sob());
                if(detail[i].getPk_voucher() == null)
                    stmt.setNull(33 , java.sql.Types.CHAR);
                else
                    stmt.setString(33 , detail[i].getPk_voucher());
                if(detail[i].getPrice() == null)
                    stmt.setNull(34 , java.sql.Types.INTEGER);
                else
                    stmt.setBigDecimal(34 , detail[i].getPrice().toBigDecimal());
                if(detail[i].getRecieptclass() == null)
                    stmt.setNull(35 , java.sql.Types.CHAR);
                else
                    stmt.setString(35 , detail[i].getRecieptclass());
                if(detail[i].getPk_glbook() == null)
                    stmt.setNull(36 , java.sql.Types.CHAR);
                else
                    stmt.setString(36 , detail[i].getPk_glbook());
                if(detail[i].getPk_glorg() == null)
                    stmt.setNull(37 , java.sql.Types.CHAR);
                else
                    stmt.setString(37 , detail[i].getPk_glorg());
                if(detail[i].getPk_glorgbook() == null)
                    stmt.setNull(38 , java.sql.Types.CHAR);
                else
                    stmt.setString(38 , detail[i].getPk_glorgbook());
                if(detail[i].getPk_sourcepk() == null)
                    stmt.setNull(39 , java.sql.Types.CHAR);
                else
                    stmt.setString(39 , detail[i].getPk_sourcepk());
                if(detail[i].getConvertflag() == null)
                    stmt.setNull(40 , java.sql.Types.CHAR);
                else
                    stmt.setString(40 , detail[i].getConvertflag().toString());
                // Parameter 41 is the WHERE key, taken from getPrimaryKey.
                stmt.setString(41 , detail[i].getPrimaryKey());
                // Each VO is updated immediately, and a failure stops the loop with earlier rows
                // already sent.
                stmt.executeUpdate();
            }
            stmt.executeBatch();
        } finally {
            try { if(stmt != null) stmt.close(); } catch(Exception e) {}
            try { if(con != null) con.close(); } catch(Exception e) {}
        }
        // Reached only if every row update succeeded.
        afterCallMethod("nc.bs.gl.voucher.DetailDMO", "updateArray", new Object[] { detail });
    }
    
    /*
     * 建立和凭证查询条件相关的临时表,存放符合条件的分录
     */
    public static synchronized  Vector[] createTempTable5jion(VoucherQueryConditionVO convo,String key) 
        throws SQLException {
        //获取与临时表相关的各结构变量。
        QueryElementVO[] selfdefqueryvos = convo.getSelfdefconditionvo();
        // Only builds SQL, and executes nothing: it splits the self-defined conditions into
        // contiguous segments by the table they name (gl_dtlfreevalue, gl_subjfreevalue,
        // gl_freevalue), plus a single element for bd_accsubj and one for oppositesubj. Everything
        // else is treated as a plain gl_detail condition. It returns create, index, insert and
        // drop statements for the temporary tables whose names end with key. The method is static
        // and synchronized, so calls are serialized on the class. Every element must have a
        // non-null operator wherever getOperator is called.
        QueryElementVO[] normalqueryvos = convo.getNormalconditionvo();
        Vector vecCreateSql = new Vector();
        Vector vecIndexSql = new Vector();
        Vector vecInsertSql = new Vector(); 
        Vector vecDropSql = new Vector(); 
        // -1 marks a segment or index as not found, and the range test that collects leftover
        // conditions relies on it.
        int dtlfreevaluebegin = -1;
        int dtlfreevalueend = -1;
        int subjfreevaluebegin = -1;
        int subjfreevalueend = -1;
        int assindexbegin = -1;
        int assindexend = -1;
        int accsubjindex = -1;
        int oppsubjindex = -1;

        QueryElementVO[] detailnormalqueryvos = null;
        QueryElementVO[] dtlfreevaluequeryvos = null;
        QueryElementVO[] subjfreevaluequeryvos = null;
        QueryElementVO[] assqueryvos = null;
        QueryElementVO[] accsubjqueryvos = null;
        QueryElementVO[] oppsubjqueryvos = null;
        QueryElementVO[] corpqueryvos = null;        
        
        // A single pass records, for each table, where its first matching element is and where its
        // last element with a closing parenthesis is. Elements whose restrict field is null fall
        // to the leftover conditions.
        for(int i = 0; i < selfdefqueryvos.length; i++) {
            String tmpfield = selfdefqueryvos[i].getRestrictfield();
            if(tmpfield != null) {
	           // 起始位置向前包含紧邻的左括号
	           
	            if(accsubjindex < 0 && tmpfield.indexOf("bd_accsubj") >= 0) {
	                // Only the first element naming bd_accsubj is recorded, and only that element
	                // becomes the account-subject condition. Any later one falls to the leftover
	                // conditions.
	                accsubjindex = i;
	            }
	            if(oppsubjindex < 0 && tmpfield.indexOf("oppositesubj") >= 0) {
	                oppsubjindex = i;
	            }
	            
	            
	            // Walks back over the elements immediately before i whose operator is "(" so the
	            // segment starts at its opening parenthesis. For example, at i = 5 with elements 4
	            // and 3 being "(" and element 2 not, k ends at 3 and the start is 5 - 3 + 1 = 3.
	            if(dtlfreevaluebegin < 0 && tmpfield.indexOf("gl_dtlfreevalue") >= 0) {
	                int k = 1;
	                while(i-k >= 0 && selfdefqueryvos[i-k].getOperator().equals("(")) {
	                    k++;
	                }    
	                dtlfreevaluebegin = i-k+1;        
	            }
	
	            if(subjfreevaluebegin < 0 && tmpfield.indexOf("gl_subjfreevalue") >= 0) {
	                int k = 1;
	                while(i-k >= 0 && selfdefqueryvos[i-k].getOperator().equals("(")) {
	                    k++;
	                }    
	                subjfreevaluebegin = i-k+1;        
	            }
	            if(assindexbegin < 0 && tmpfield.indexOf("gl_freevalue") >= 0) {
	                int k = 1;
	                while(i-k >= 0 && selfdefqueryvos[i-k].getOperator().equals("(")) {
	                    k++;
	                }    
	                assindexbegin = i-k+1;        
	            }
	            // Every later element of the table with operator ")" overwrites the end, so the
	            // last closing element wins.
	            if(tmpfield.indexOf("gl_dtlfreevalue") >= 0 && selfdefqueryvos[i].getOperator().equals(")")) {
                  dtlfreevalueend = i;        
                 }
  	            if(tmpfield.indexOf("gl_subjfreevalue") >= 0 && selfdefqueryvos[i].getOperator().equals(")")) {
                  subjfreevalueend = i;        
                 }
                if(tmpfield.indexOf("gl_freevalue") >= 0 && selfdefqueryvos[i].getOperator().equals(")")) {
                  assindexend = i;        
                 }
	        }
                        
        }
        
        // With no closing element, the gl_dtlfreevalue segment ends just before the gl_freevalue
        // segment, else before the gl_subjfreevalue segment, else at the last element. For
        // example, a start of 0 with a gl_freevalue start of 4 gives the range 0 to 3.
        if(dtlfreevaluebegin >= 0 && dtlfreevalueend < 0)  {
            if(assindexbegin >= 0) {
            	dtlfreevalueend = assindexbegin-1;        
            }   
            else if(subjfreevaluebegin >= 0) {
                dtlfreevalueend = subjfreevaluebegin-1;        
            }
            else {
            	dtlfreevalueend = selfdefqueryvos.length-1;
            }
        }
        
        // The gl_freevalue segment ends just before the gl_subjfreevalue segment only when that
        // segment starts after index 0. Otherwise it runs to the last element.
        if(assindexbegin >= 0 && assindexend < 0) {
        	if(subjfreevaluebegin > 0) {
                assindexend = subjfreevaluebegin-1;        
            }
        	else {
        		assindexend = selfdefqueryvos.length-1;
        	}
        }
        // Without a closing element, the gl_subjfreevalue segment always runs to the end of the
        // array.
        if(subjfreevaluebegin >= 0 && subjfreevalueend < 0) {
            subjfreevalueend = selfdefqueryvos.length-1;        
        }

        // Each segment is copied out with its boundary parentheses, so SQL_Translator receives
        // balanced groups when the ranges came from matching elements.
        if(dtlfreevaluebegin >= 0) {
            dtlfreevaluequeryvos = new QueryElementVO[dtlfreevalueend-dtlfreevaluebegin+1];
            for(int i = dtlfreevaluebegin; i <= dtlfreevalueend; i++) {
                dtlfreevaluequeryvos[i-dtlfreevaluebegin] = selfdefqueryvos[i];
            }
        }
        if(assindexbegin >= 0) {
            assqueryvos = new QueryElementVO[assindexend-assindexbegin+1];
            for(int i = assindexbegin; i <= assindexend; i++) {
                assqueryvos[i-assindexbegin] = selfdefqueryvos[i];
            }
        }
        if(subjfreevaluebegin >= 0) {
            subjfreevaluequeryvos = new QueryElementVO[subjfreevalueend-subjfreevaluebegin+1];
            for(int i = subjfreevaluebegin; i <= subjfreevalueend; i++) {
                subjfreevaluequeryvos[i-subjfreevaluebegin] = selfdefqueryvos[i];
            }
        }
        // The account and opposite-subject conditions are single elements, wrapped in one-element
        // arrays for SQL_Translator.
        if(accsubjindex >= 0) {
            accsubjqueryvos = new QueryElementVO[1];
            accsubjqueryvos[0] = selfdefqueryvos[accsubjindex];
        }
        if(oppsubjindex >= 0) {
            oppsubjqueryvos = new QueryElementVO[1];
            oppsubjqueryvos[0] = selfdefqueryvos[oppsubjindex];
        }        
        
        
        // Collects every element outside all three segments and the two single indexes. An unset
        // range keeps everything: with begin and end both -1, i < -1 is false but i > -1 is true
        // for every i, so no element is excluded.
        java.util.Vector nvos = new java.util.Vector();
        for(int i = 0; i < selfdefqueryvos.length; i++) {
            if( (i<assindexbegin || i>assindexend) &&
                (i<dtlfreevaluebegin || i>dtlfreevalueend) &&
                (i<subjfreevaluebegin || i>subjfreevalueend) &&
                i != accsubjindex && i != oppsubjindex ){
                nvos.addElement(selfdefqueryvos[i]);
            }            
        }
        if(nvos.size() > 0) {
            detailnormalqueryvos = new QueryElementVO[nvos.size()];
            nvos.copyInto(detailnormalqueryvos);
        }
        
        //先建有freevalueid的临时表tmp_gl_freevalueid
        if(assqueryvos != null && assqueryvos.length > 0) {
            // The gl_freevalue segment gets its own table of matching free-value ids, which the
            // result insert later joins to gl_detail.assid.
            String tmpcreateSql = "create table tmp_gl_freevalueid"+key+" (freevalueid char(20) not null)";
            String tmpindexSql = "create index tmpi_gl_fvid"+key + " on tmp_gl_freevalueid"+key+"(freevalueid)";
            String tmpinsertSql = "";                                                    
            for(int i = 0; i <assqueryvos.length;i++){
                 // Only elements with operator "=" produce an insert, so parentheses and other
                 // operators in the segment contribute no SQL here.
                 if(assqueryvos[i].getOperator().equals("=")){
                    tmpinsertSql = "insert into tmp_gl_freevalueid"+key +" select distinct gl_freevalue.freevalueid from gl_freevalue where " ;
                    // Each data string holds a 20-character check type followed by an optional
                    // check value. A 25-character string yields checktype from characters 0 to 19
                    // and checkvalue from characters 20 to 24, and a string of exactly 20
                    // characters matches on checktype alone. Every string must be at least 20
                    // characters long for the substring calls. Both parts are quoted with
                    // escapeLiteral, and the alternatives are joined with or.
                    String[] tmpdata = assqueryvos[i].getDatas();
                    for(int j = 0; j < tmpdata.length; j++)
                    {
                    	if (tmpdata[j].length()>20){
                    		tmpinsertSql += "checktype='"+escapeLiteral(tmpdata[j].substring(0,20))+"' and checkvalue='"+escapeLiteral(tmpdata[j].substring(20,tmpdata[j].length()))+"' or ";
                    	}else{
                    		tmpinsertSql += "checktype='"+escapeLiteral(tmpdata[j].substring(0,20))+"' or ";
                    	}
                        
                    }
                    // Cuts the trailing "or " left after the last alternative.
                    tmpinsertSql = tmpinsertSql.substring(0,tmpinsertSql.length()-3);
                    // Keeps only free-value ids with at least as many matching gl_freevalue rows
                    // as there are data strings. With three type-value pairs, an id matching only
                    // two of them is dropped.
                    tmpinsertSql += " group by gl_freevalue.freevalueid having count(gl_freevalue.pk_freevalue)>="+tmpdata.length;
                    // One insert per "=" element, all into the same id table, so ids that several
                    // elements accept can appear more than once.
                    vecInsertSql.addElement(tmpinsertSql);
                }  
            }             
            // The id table's drop is queued before the result table's drop, and the caller runs
            // the drops in vector order.
            String tmpdropSql = "drop table tmp_gl_freevalueid"+key+"";            
            vecCreateSql.addElement(tmpcreateSql);    
            vecIndexSql.addElement(tmpindexSql);    	
            vecDropSql.addElement(tmpdropSql);
        }
        
        // The result table of entry keys is created on every call, whether or not any segment was
        // found. Its name and index name reuse the same suffix.
        String tmpcreateSql = "create table tmp_gl_rsdetailpk"+key+" (pk_detail char(20) not null)";
        String tmpindexSql = "create index tmpi_gl_rsdpk"+key+ " on tmp_gl_rsdetailpk"+key+"(pk_detail)";
        String tmpdropSql = "drop table tmp_gl_rsdetailpk"+key+"";
        vecCreateSql.addElement(tmpcreateSql);  
        vecIndexSql.addElement(tmpindexSql); 
        vecDropSql.addElement(tmpdropSql);
                
	    // distinct keeps each entry key once even when joins with free-value tables multiply rows.
	    // Extra tables are added to FROM only for the segments that exist.
	    String selectstr = "select distinct(gl_detail.pk_detail) from gl_detail ";
	    boolean de = false;
        if(dtlfreevaluequeryvos != null && dtlfreevaluequeryvos.length > 0) { 
            selectstr += ",gl_dtlfreevalue ";
        }
        if(subjfreevaluequeryvos != null && subjfreevaluequeryvos.length > 0) { 
            selectstr += ",gl_subjfreevalue ";
        }
        if(assqueryvos != null && assqueryvos.length > 0)  { 
            selectstr += ",tmp_gl_freevalueid"+key+" ";
        }
        if(accsubjindex >= 0)  { 
            selectstr += ",bd_accsubj ";
        }
        // de records whether gl_voucher must be joined: any non-null voucher subquery, an
        // account-subject condition (which joins on gl_voucher.pk_glorgbook) or any normal
        // condition needs it.
        if(convo.getSelectvoucherpkSQL() != null) {
            for (int i = 0; i < convo.getSelectvoucherpkSQL().length; i++) {
                if(convo.getSelectvoucherpkSQL()[i] != null){
                	de = true;
                	break;
                }
            }
        }
        if(accsubjindex >= 0 || (normalqueryvos != null && normalqueryvos.length != 0)) {
        	de = true;
        }
        if(de){
            	selectstr += ",gl_voucher ";
            }
            
        selectstr += " where ";
        // Non-null voucher subqueries are pasted verbatim into IN clauses and ANDed, as in the
        // direct query path.
        if (convo.getSelectvoucherpkSQL() != null) {
            for (int i = 0; i < convo.getSelectvoucherpkSQL().length; i++) {
                if(convo.getSelectvoucherpkSQL()[i] != null)
                    selectstr += " gl_voucher.pk_voucher in (" + convo.getSelectvoucherpkSQL()[i] + ") and ";
            }
        }  
        // The normal conditions are ANDed unchanged into the selection of entry keys.
        if(normalqueryvos != null && normalqueryvos.length != 0) {
            selectstr += SQL_Translator.getConditionSQL(normalqueryvos) + " and ";
        }
        
       
        //构造gl_detail表和表gl_dtlfreevalue的关联条件
        if(dtlfreevaluequeryvos != null && dtlfreevaluequeryvos.length > 0) {
            // The gl_dtlfreevalue conditions are ANDed with a link on pk_detail, so an entry
            // qualifies only through its own free-value rows.
            selectstr += SQL_Translator.getConditionSQL(dtlfreevaluequeryvos) + " and gl_dtlfreevalue.pk_detail = gl_detail.pk_detail  and ";
        }

                
        //构造gl_detail表和表gl_subjfreevalue的关联条件
        if(subjfreevaluequeryvos != null && subjfreevaluequeryvos.length > 0) {
            // The gl_subjfreevalue conditions are linked to the entry the same way, by pk_detail.
            selectstr += SQL_Translator.getConditionSQL(subjfreevaluequeryvos) + " and "+
                         " gl_subjfreevalue.pk_detail = gl_detail.pk_detail and ";
        }
   
        //构造gl_detail表和表临时表的关联条件
        if(assqueryvos != null && assqueryvos.length > 0) {
            // Entries qualify only when their assid is one of the ids collected in the free-value
            // id table.
            selectstr += " gl_detail.assid = tmp_gl_freevalueid"+key+".freevalueid  and ";
        }
        if(accsubjindex >= 0) {
            // The subject table is linked to both the entry's subject key and the voucher's org
            // book, so a subject key is matched within that book.
            selectstr += SQL_Translator.getConditionSQL(accsubjqueryvos) + " and bd_accsubj.pk_glorgbook = gl_voucher.pk_glorgbook and bd_accsubj.pk_accsubj=gl_detail.pk_accsubj  and ";
            
        }        
        // The opposite-subject condition needs no extra table and is ANDed directly.
        if(oppsubjindex >= 0) {
            selectstr += SQL_Translator.getConditionSQL(oppsubjqueryvos) + " and ";
        }
        //构造普通的和gl_detail表相关的条件
        if(detailnormalqueryvos != null && detailnormalqueryvos.length > 0) {
            selectstr += SQL_Translator.getConditionSQL(detailnormalqueryvos) + " and ";
        }
        // The voucher link is added only when gl_voucher is in FROM, which keeps the join from
        // becoming a cross product.
        if(de){
        	selectstr += " gl_voucher.pk_voucher = gl_detail.pk_voucher  and ";
        }
        //去掉最后的"and "
        selectstr = selectstr.substring(0,selectstr.length() - 4);
        
        // The single insert that fills the result table, queued after any id-table inserts so
        // those ids exist before this select runs.
        String tmpinsertSql = "insert into tmp_gl_rsdetailpk"+key +" "+selectstr;          
        vecInsertSql.addElement(tmpinsertSql);
        // The vector order (create, index, insert, drop) is the order queryByConditionVO reads and
        // executes them in.
        Vector[] result = new Vector[4];
        result[0] = vecCreateSql;
        result[1] = vecIndexSql;
        result[2] = vecInsertSql;
        result[3] = vecDropSql;
        return result;
    }
}
