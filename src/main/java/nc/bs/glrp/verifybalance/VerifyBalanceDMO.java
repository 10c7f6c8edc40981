/*
 * Builds and runs a single SQL query for initial-balance rows of gl_VerifyDetail and maps each row
 * into a BalanceVO. queryBalanceData starts a WHERE clause that limits rows to dr=0 and
 * initflag='Y'. It passes that clause through getConditions, which adds one filter per non-null
 * field of the BalanceQryCondVO and may put an accounting-subject join in front. When
 * auxiliary-accounting VOs are given, it also puts a join to a temporary table in front.
 * querybyConds then puts the fixed column list ahead of that string, reads each row by column
 * position, and returns the result array.
 */
package nc.bs.glrp.verifybalance;

import nc.bs.glverifycom.GlVerifyDetailDMO;
import nc.vo.glrp.verifybalance.BalanceQryCondVO;
import nc.vo.glrp.verifybalance.BalanceVO;

public class VerifyBalanceDMO extends nc.bs.pub.DataManageObject {
/**
 * Uses the data source chosen by the DataManageObject superclass.
 */
public VerifyBalanceDMO() throws javax.naming.NamingException,nc.bs.pub.SystemException{
super();
}
/**
 * Works against the data source named by dbName and not the default one.
 */
public VerifyBalanceDMO(String dbName) throws javax.naming.NamingException,nc.bs.pub.SystemException{
super(dbName);
}
/**
 * @return java.lang.String
 * @param strValue java.lang.String
 * 返回数据库通配符的处理结果
 */
protected String dealWildCard(String strValue)
{
	// Turns user wildcards into SQL LIKE wildcards, for example "AB*?" becomes "AB%_". The result
	// is still raw text, so callers put escapeQuote around it when they build a literal.
	String sResult = nc.vo.pub.util.StringUtil.replaceAllString(strValue, "?", "_");
	sResult = nc.vo.pub.util.StringUtil.replaceAllString(sResult, "*", "%");

	return sResult;
}
/**
 * 返回表别名
 * */
protected String getAlias(String strTabName)
{
	// Returns the table name unchanged, so every column prefix and the FROM clause use the table
	// name as the alias, as in "from gl_VerifyDetail gl_VerifyDetail". A subclass that overrides
	// this changes the FROM clause, the column list and the conditions together, because they all
	// call it.
	return strTabName;
}
/**
 * 转义字符串常量中的单引号
 */
private String escapeQuote(String strValue)
{
	// Doubles each single quote so the value stays inside its quoted SQL literal, for example
	// O'Neil becomes O''Neil. Callers apply it to every value they put between quotes.
	return strValue.replace("'", "''");
}
/**
 * 校验字段名只包含字母、数字和下划线
 */
private String checkColumnName(String strName)
{
	// The date-type value is put into the SQL as a column name, not as a quoted literal. It must
	// therefore match the identifier pattern, for example "prepareddate" passes and "a b" throws.
	// queryBalanceData turns that IllegalArgumentException into an SQLException.
	if (strName == null || !strName.matches("[A-Za-z_][A-Za-z0-9_]*"))
		throw new IllegalArgumentException("Invalid column name: " + strName);
	return strName;
}
/**
 * 根据查询条件拼接SQL条件
 */
private String getConditions(BalanceQryCondVO voCond,String strCond)
{
    //取科目编码
    if( voCond.getSubjCode()!=null)
    {
		// Appends the prefix match first and then puts the join in front of the whole string. This
		// works only because the string passed in starts with " where", so the join ends up ahead
		// of the WHERE keyword. For example, code "1001" gives "inner join bd_accsubj ... where
		// ... and bd_accsubj.subjcode like '1001%'".
		strCond = strCond + " and " + getAlias("bd_accsubj") + ".subjcode like '" + escapeQuote(voCond.getSubjCode()) + "%'";
		strCond = " inner join bd_accsubj " + getAlias("bd_accsubj") + " on " + getAlias("bd_accsubj")
                         + ".pk_accsubj=" + getAlias("gl_VerifyDetail") + ".pk_accsubj "
                         + strCond;

    }
    //取科目主键
    if( voCond.getSubjPk()!=null)
    {
        // Exact match on the subject key. It can be combined with the subject-code filter above.
        strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".pk_accsubj='" + escapeQuote(voCond.getSubjPk()) + "'";
    }
    //辅助核算主表
    if(voCond.getAssId()!=null)
    {
        strCond = strCond + " and " + getAlias("gl_VerifyDetail") +
                  ".assid='" + escapeQuote(voCond.getAssId()) + "'";

    }
    //开始日期
    if( voCond.getBeginDate()!=null)
    {
        // The date-type column is both the column checked and the one compared. Dates are compared
        // as quoted strings built with String.valueOf, so the range only works if that string form
        // compares like the stored column. Begin and end are inclusive.
        strCond = strCond + " and " + getAlias("gl_VerifyDetail") + "." + checkColumnName(String.valueOf(voCond.getDateType())) +
                  ">='"+escapeQuote(String.valueOf(voCond.getBeginDate()))+"'";

    }
    //结束日期
    if( voCond.getEndDate()!=null)
    {
        strCond = strCond + " and " + getAlias("gl_VerifyDetail") + "." + checkColumnName(String.valueOf(voCond.getDateType())) +
                  "<='"+escapeQuote(String.valueOf(voCond.getEndDate()))+"'";

    }


    //币种
    if( voCond.getCurPk()!=null)
    {
		// Each filter below is added with " and " after whatever is already in the clause, so the
		// order of these blocks only changes the order of the text, not which rows match.
		strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".pk_currtype='" + escapeQuote(voCond.getCurPk()) + "'";

    }

    // 是否取核算余额
    //因为核算余额有两种，一种是当存在Pk_manager时的余额，它的Pk_manager='N/A'；
    //另一种是当Pk_manager=null的时候，即当检索条件中无核算项目的情况下，真正的余额
    if ( !voCond.hasTally() )
    {
        // Without tally, rows whose Pk_manager is the 'N/A' marker are left out. querybyConds also
        // maps that marker to null when it reads Pk_manager back.
        strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".Pk_manager <>'N/A' ";

    }
    //核算账簿
    if( voCond.getPk_glorgbook()!=null)
    {
        strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".pk_glorgbook='" + escapeQuote(voCond.getPk_glorgbook()) + "'";

    }

    //财务账簿
    if( voCond.getPkSob()!=null)
    {
		strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".Pk_sob='" + escapeQuote(voCond.getPkSob()) + "'";

    }
    //摘要
    if( voCond.getDigest()!=null)
    {

        // Unlike the subject code, no '%' is added here, so the summary matches the whole text
        // unless the user put in '*' or '?'. dealWildCard runs before escapeQuote, so the wildcard
        // changes never touch the quote doubling.
        strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".explanation like '"
        + escapeQuote(dealWildCard(voCond.getDigest()))+ "'";

    }

    //核销号
    if( voCond.getVerifyNo()!=null)
    {
        strCond = strCond + " and " + getAlias("gl_VerifyDetail") + ".VerifyNo like '"
        + escapeQuote(dealWildCard(voCond.getVerifyNo()))+ "'";

    }
    // Returns the input string with all the filters added. With every field null and hasTally
    // true, the input comes back unchanged.
    return strCond;
}
/**
 * 根据金额类型和余额方向返回余额字段名
 */
private String getMnyField(BalanceQryCondVO voCond)
{
	// Builds the balance column name from three parts: "Balance", an optional currency infix, then
	// a direction suffix. For example, the local-currency label with direct 1 gives
	// "Balancelocaldebitamount". A money type that matches neither label with a direct value other
	// than 1 gives "Balancecreditamount".
	String sField = "Balance";

	// The money type is compared, ignoring case, with localized strings loaded from the resource
	// service. Per the code's comments these are the original-currency and local-currency labels,
	// so the condition must carry the same localized text.
	if ( voCond.getMnyType().equalsIgnoreCase(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000030")))	//取原币
		sField = sField + "frac";
	else if (voCond.getMnyType().equalsIgnoreCase(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021201","UPP20021201-000031")))		//本位币
		sField = sField + "local";

	// Only 1 selects the debit column. Every other value, including 0 or anything out of range,
	// selects credit.
	if ( voCond.getDirect() == 1 )	//余额方向=借
		sField = sField + "debitamount";
	else
		sField = sField + "creditamount";

	return sField;
}
/**
 * 查询余额(根据查询条件)
 * @return nc.vo.glrp.verifybalance.BalanceVO[]
 * @param voCond nc.vo.glrp.verifybalance.BalanceQryCondVO
 */
public BalanceVO[] queryBalanceData(BalanceQryCondVO voCond) throws java.sql.SQLException
{
    // A null condition returns null, not an empty array. An empty array comes only from a query
    // that finds no rows.
    if (voCond==null)
        return null;
	try
    {
          BalanceVO[] voResult = null;

          // Every query is limited to rows that are not deleted and that carry the initial flag.
          // Later filters add to this base clause.
          String sCond = " where " + getAlias("gl_VerifyDetail") + ".dr=0 and " + getAlias("gl_VerifyDetail") + ".initflag='Y' ";
		  // The clause must start with " where" before this call, because getConditions may put a
		  // join in front and relies on that.
		  sCond = getConditions(voCond, sCond);

		  if( voCond.getAssvos()!=null)
		  {
		  	GlVerifyDetailDMO dmo = new GlVerifyDetailDMO();
		  	// Builds a temporary table of the assid values that match the given auxiliary VOs
		  	// within the chosen account book. The table name it returns is used without an alias.
		  	String sTemptab = dmo.createAssTempTable(null,voCond.getAssvos(),voCond.getPk_glorgbook());
			// Puts the temp-table inner join in front of everything, including any subject join
			// already added. The result has the form "inner join <temp> ... inner join bd_accsubj
			// ... where ...".
			sCond = " inner join " + sTemptab + " on " + sTemptab + ".assid = " + getAlias("gl_VerifyDetail") + ".assid " + sCond;
			// Adds an extra guard that the joined assid is not null, along with the inner-join
			// match.
			sCond = sCond + " and " +  sTemptab + ".assid is not null ";
			// Both branches hand the finished clause to querybyConds. They differ only in whether
			// the temp-table join is present.
			voResult = querybyConds(sCond);
          }
		  else
			  voResult = querybyConds(sCond);

		return voResult;
    }
    catch(Exception e)
    {
		// Any failure, including a bad column name or an error while building the temp table, is
		// printed and rethrown as an SQLException with the same message. The original exception
		// type is not kept.
		e.printStackTrace();
		throw new java.sql.SQLException(e.getMessage());
    }
}
/**
 * 根据查询条件查询余额
 * @return nc.vo.glrp.verifybalance.BalanceVO[]
 * @param strCond java.lang.String
 */
public BalanceVO[] querybyConds(String strCond) throws java.sql.SQLException
{
	    // 1.Call Before Method
	beforeCallMethod("nc.bs.glrp.verifybalance.VerifyBalanceDMO","querybyCond",new Object[]{strCond});
	// The position of each column in this select list is the index used to read it from the
	// ResultSet below. Adding, removing or reordering a column means changing every later
	// getString or getObject index.
	String sql ="";


    // The tab before "from" is the only separator after the last column, pk_glorgbook, so it must
    // be kept.
    sql = "select " + getAlias("gl_VerifyDetail") + ".Pk_VerifyDetail, " +
                    getAlias("gl_VerifyDetail") + ".Pk_voucher, " +
                    getAlias("gl_VerifyDetail") + ".pk_detail, " +
                    getAlias("gl_VerifyDetail") + ".Pk_corp, " +
                    getAlias("gl_VerifyDetail") + ".pk_sob, " +
                    getAlias("gl_VerifyDetail") + ".InitFlag, " +
                    getAlias("gl_VerifyDetail") + ".pk_vouchertype, " +
                    getAlias("gl_VerifyDetail") + ".VoucherNo, " +
                    getAlias("gl_VerifyDetail") + ".prepareddate, " +
                    getAlias("gl_VerifyDetail") + ".Businessdate, " +
                    getAlias("gl_VerifyDetail") + ".explanation, " +
                    getAlias("gl_VerifyDetail") + ".VerifyNo, " +
                    getAlias("gl_VerifyDetail") + ".pk_prepared, " +
                    getAlias("gl_VerifyDetail") + ".pk_accsubj, " +
                    getAlias("gl_VerifyDetail") + ".pk_currtype, " +
                    getAlias("gl_VerifyDetail") + ".detailindex, " +
                    getAlias("gl_VerifyDetail") + ".assid, " +
                    getAlias("gl_VerifyDetail") + ".price, " +
                    getAlias("gl_VerifyDetail") + ".excrate1, " +
                    getAlias("gl_VerifyDetail") + ".excrate2, " +
                    getAlias("gl_VerifyDetail") + ".orientation, " +
                    getAlias("gl_VerifyDetail") + ".debitquantity, " +
                    getAlias("gl_VerifyDetail") + ".debitamount, " +
                    getAlias("gl_VerifyDetail") + ".fracdebitamount, " +
                    getAlias("gl_VerifyDetail") + ".localdebitamount, " +
                    getAlias("gl_VerifyDetail") + ".creditquantity, " +
                    getAlias("gl_VerifyDetail") + ".creditamount, " +
                    getAlias("gl_VerifyDetail") + ".fraccreditamount, " +
                    getAlias("gl_VerifyDetail") + ".localcreditamount, " +
                    getAlias("gl_VerifyDetail") + ".Balancedebitquantity, " +
                    getAlias("gl_VerifyDetail") + ".Balancedebitamount, " +
                    getAlias("gl_VerifyDetail") + ".Balancefracdebitamount, " +
                    getAlias("gl_VerifyDetail") + ".Balancelocaldebitamount, " +
                    getAlias("gl_VerifyDetail") + ".Balancecreditquantity, " +
                    getAlias("gl_VerifyDetail") + ".Balancecreditamount, " +
                    getAlias("gl_VerifyDetail") + ".Balancefraccreditamount, " +
                    getAlias("gl_VerifyDetail") + ".Balancelocalcreditamount, " +
                    getAlias("gl_VerifyDetail") + ".pk_manager, " +
                    getAlias("gl_VerifyDetail") + ".isverifyflag, " +
					getAlias("gl_VerifyDetail") + ".freevalue1, " +
					getAlias("gl_VerifyDetail") + ".freevalue2, " +
					getAlias("gl_VerifyDetail") + ".freevalue3, " +
					getAlias("gl_VerifyDetail") + ".freevalue4, " +
					getAlias("gl_VerifyDetail") + ".freevalue5, " +
					getAlias("gl_VerifyDetail") + ".freevalue6, " +
					getAlias("gl_VerifyDetail") + ".freevalue7, " +
					getAlias("gl_VerifyDetail") + ".freevalue8, " +
					getAlias("gl_VerifyDetail") + ".freevalue9, " +
					getAlias("gl_VerifyDetail") + ".freevalue10, " +
					getAlias("gl_VerifyDetail") + ".freevalue11, " +
					getAlias("gl_VerifyDetail") + ".freevalue12, " +
					getAlias("gl_VerifyDetail") + ".freevalue13, " +
					getAlias("gl_VerifyDetail") + ".freevalue14, " +
					getAlias("gl_VerifyDetail") + ".freevalue15, " +
					getAlias("gl_VerifyDetail") + ".freevalue16, " +
					getAlias("gl_VerifyDetail") + ".freevalue17, " +
					getAlias("gl_VerifyDetail") + ".freevalue18, " +
					getAlias("gl_VerifyDetail") + ".freevalue19, " +
					getAlias("gl_VerifyDetail") + ".freevalue20, " +
                    getAlias("gl_VerifyDetail") + ".ts, " +
                    getAlias("gl_VerifyDetail") + ".dr," +
				    getAlias("gl_VerifyDetail") + ".pk_glorgbook"+
                    "	from gl_VerifyDetail " + getAlias("gl_VerifyDetail") + " ";


    // A null clause leaves the query unfiltered. Otherwise the clause is appended as raw SQL, with
    // its joins and WHERE, after the FROM table.
    if (strCond != null)
        sql = sql + " " + strCond;

    nc.bs.logging.Logger.debug(sql);
    nc.vo.glrp.verifybalance.BalanceVO[] balancevos = null;
    java.util.Vector v = new java.util.Vector();
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    try{
        // The connection comes from the DataManageObject superclass and is closed in the finally
        // block below.
        con = getConnection();
        stmt = con.prepareStatement(sql);
        java.sql.ResultSet rs = stmt.executeQuery();
        while(rs.next())
        {
            nc.vo.glrp.verifybalance.BalanceVO balancevo = new nc.vo.glrp.verifybalance.BalanceVO();
            // Each string column is trimmed before it is stored, to remove padding, and a SQL NULL
            // stays null.
            String Pk_VerifyDetail = rs.getString(1);
            balancevo.setPk_VerifyDetail((Pk_VerifyDetail==null?null: Pk_VerifyDetail.trim()));
            String Pk_voucher = rs.getString(2);
            balancevo.setPk_voucher((Pk_voucher==null?null: Pk_voucher.trim()));
            String pk_detail = rs.getString(3);
            balancevo.setPk_detail((pk_detail==null?null: pk_detail.trim()));
            String Pk_corp = rs.getString(4);
            balancevo.setPk_corp((Pk_corp==null?null: Pk_corp.trim()));
            String pk_sob = rs.getString(5);
            balancevo.setPk_sob((pk_sob==null?null: pk_sob.trim()));
            String InitFlag = rs.getString(6);
            balancevo.setInitFlag((InitFlag==null?null: new nc.vo.pub.lang.UFBoolean(InitFlag.trim())));
            String pk_vouchertype = rs.getString(7);
            balancevo.setPk_vouchertype((pk_vouchertype==null?null: pk_vouchertype.trim()));
            java.lang.Integer VoucherNo = rs.getInt(8);
            // getInt returns 0 for a SQL NULL, so wasNull is checked to tell a real 0 from a
            // missing voucher number.
            if (rs.wasNull()) VoucherNo = null;
            balancevo.setVoucherNo((VoucherNo==null?null: VoucherNo));
			// The display voucher number is the decimal text of the same value, for example 12
			// becomes "12", and it stays null when the number is null.
			balancevo.setDispVouchNO((VoucherNo==null?null: VoucherNo.toString()));
            String prepareddate = rs.getString(9);
            balancevo.setPrepareddate((prepareddate==null?null: new nc.vo.pub.lang.UFDate(prepareddate.trim())));
            String Businessdate = rs.getString(10);
            balancevo.setBusinessdate((Businessdate==null?null: new nc.vo.pub.lang.UFDate(Businessdate.trim())));
            String explanation = rs.getString(11);
            balancevo.setExplanation((explanation==null?null: explanation.trim()));
            String VerifyNo = rs.getString(12);
            balancevo.setVerifyNo((VerifyNo==null?null: VerifyNo.trim()));
            String pk_prepared = rs.getString(13);
            balancevo.setPk_prepared((pk_prepared==null?null: pk_prepared.trim()));
            String pk_accsubj = rs.getString(14);
            balancevo.setPk_accsubj((pk_accsubj==null?null: pk_accsubj.trim()));
            String pk_currtype = rs.getString(15);
            balancevo.setPk_currtype((pk_currtype==null?null: pk_currtype.trim()));
            java.lang.Integer detailindex = rs.getInt(16);
            if (rs.wasNull()) detailindex = null;
            balancevo.setDetailindex((detailindex==null?null: detailindex));
            String assid = rs.getString(17);
            balancevo.setAssid((assid==null?null: assid.trim()));
            // Numeric columns are read with getObject and cast to BigDecimal. A driver that
            // returns another numeric type here would cause a ClassCastException, which
            // queryBalanceData wraps in an SQLException.
            java.math.BigDecimal price = (java.math.BigDecimal)rs.getObject(18);
            balancevo.setPrice((price==null?null: new nc.vo.pub.lang.UFDouble(price)));
            java.math.BigDecimal excrate1 = (java.math.BigDecimal)rs.getObject(19);
            // excrate1 is stored as the B exchange rate and excrate2 as the F exchange rate.
            balancevo.setExchangeRate_B((excrate1==null?null: new nc.vo.pub.lang.UFDouble(excrate1)));
            java.math.BigDecimal excrate2 = (java.math.BigDecimal)rs.getObject(20);
            balancevo.setExchangeRate_F((excrate2==null?null: new nc.vo.pub.lang.UFDouble(excrate2)));
            java.lang.Integer orientation = rs.getInt(21);
            if (rs.wasNull()) orientation = null;
            balancevo.setOrientation((orientation==null?null: orientation));
            java.math.BigDecimal debitquantity = (java.math.BigDecimal)rs.getObject(22);
            balancevo.setDebitquantity((debitquantity==null?null: new nc.vo.pub.lang.UFDouble(debitquantity)));
            java.math.BigDecimal debitamount = (java.math.BigDecimal)rs.getObject(23);
            balancevo.setDebitamount((debitamount==null?null: new nc.vo.pub.lang.UFDouble(debitamount)));
            java.math.BigDecimal fracdebitamount = (java.math.BigDecimal)rs.getObject(24);
            balancevo.setFracdebitamount((fracdebitamount==null?null: new nc.vo.pub.lang.UFDouble(fracdebitamount)));
            java.math.BigDecimal localdebitamount = (java.math.BigDecimal)rs.getObject(25);
            balancevo.setLocaldebitamount((localdebitamount==null?null: new nc.vo.pub.lang.UFDouble(localdebitamount)));
            java.math.BigDecimal creditquantity = (java.math.BigDecimal)rs.getObject(26);
            balancevo.setCreditquantity((creditquantity==null?null: new nc.vo.pub.lang.UFDouble(creditquantity)));
            java.math.BigDecimal creditamount = (java.math.BigDecimal)rs.getObject(27);
            balancevo.setCreditamount((creditamount==null?null: new nc.vo.pub.lang.UFDouble(creditamount)));
            java.math.BigDecimal fraccreditamount = (java.math.BigDecimal)rs.getObject(28);
            balancevo.setFraccreditamount((fraccreditamount==null?null: new nc.vo.pub.lang.UFDouble(fraccreditamount)));
            java.math.BigDecimal localcreditamount= (java.math.BigDecimal)rs.getObject(29);
            balancevo.setLocalcreditamount((localcreditamount==null?null: new nc.vo.pub.lang.UFDouble(localcreditamount)));
            java.math.BigDecimal Balancedebitquantity = (java.math.BigDecimal)rs.getObject(30);
            balancevo.setBalancedebitquantity((Balancedebitquantity==null?null: new nc.vo.pub.lang.UFDouble(Balancedebitquantity)));
            java.math.BigDecimal Balancedebitamount = (java.math.BigDecimal)rs.getObject(31);
            balancevo.setBalancedebitamount((Balancedebitamount==null?null: new nc.vo.pub.lang.UFDouble(Balancedebitamount)));
            java.math.BigDecimal Balancefracdebitamount = (java.math.BigDecimal)rs.getObject(32);
            balancevo.setBalancefracdebitamount((Balancefracdebitamount==null?null: new nc.vo.pub.lang.UFDouble(Balancefracdebitamount)));
            java.math.BigDecimal Balancelocaldebitamount = (java.math.BigDecimal)rs.getObject(33);
            balancevo.setBalancelocaldebitamount((Balancelocaldebitamount==null?null: new nc.vo.pub.lang.UFDouble(Balancelocaldebitamount)));
            java.math.BigDecimal Balancecreditquantity = (java.math.BigDecimal)rs.getObject(34);
            balancevo.setBalancecreditquantity((Balancecreditquantity==null?null: new nc.vo.pub.lang.UFDouble(Balancecreditquantity)));
            java.math.BigDecimal Balancecreditamount = (java.math.BigDecimal)rs.getObject(35);
            balancevo.setBalancecreditamount((Balancecreditamount==null?null: new nc.vo.pub.lang.UFDouble(Balancecreditamount)));
            java.math.BigDecimal Balancefraccreditamount = (java.math.BigDecimal)rs.getObject(36);
            balancevo.setBalancefraccreditamount((Balancefraccreditamount==null?null: new nc.vo.pub.lang.UFDouble(Balancefraccreditamount)));
            java.math.BigDecimal Balancelocalcreditamount = (java.math.BigDecimal)rs.getObject(37);
            balancevo.setBalancelocalcreditamount((Balancelocalcreditamount==null?null: new nc.vo.pub.lang.UFDouble(Balancelocalcreditamount)));
            String pk_manager = rs.getString(38);
			// The 'N/A' marker, after trimming, is stored as null, the same as a missing value.
			// The VO therefore never holds that marker.
			balancevo.setPk_manager((pk_manager==null || pk_manager.trim().equals("N/A") ? null :pk_manager.trim()));
            String isverifyflag = rs.getString(39);
            balancevo.setIsverifyflag((isverifyflag==null?null: new nc.vo.pub.lang.UFBoolean(isverifyflag.trim())));
            String freevalue1 = rs.getString(40);
            balancevo.setFreevalue1((freevalue1==null?null: freevalue1.trim()));
            String freevalue2 = rs.getString(41);
            balancevo.setFreevalue2((freevalue2==null?null: freevalue2.trim()));
            String freevalue3 = rs.getString(42);
            balancevo.setFreevalue3((freevalue3==null?null: freevalue3.trim()));
            String freevalue4 = rs.getString(43);
            balancevo.setFreevalue4((freevalue4==null?null: freevalue4.trim()));
            String freevalue5 = rs.getString(44);
            balancevo.setFreevalue5((freevalue5==null?null: freevalue5.trim()));
            String freevalue6 = rs.getString(45);
            balancevo.setFreevalue6((freevalue6==null?null: freevalue6.trim()));
            String freevalue7 = rs.getString(46);
            balancevo.setFreevalue7((freevalue7==null?null: freevalue7.trim()));
            String freevalue8 = rs.getString(47);
            balancevo.setFreevalue8((freevalue8==null?null: freevalue8.trim()));
            String freevalue9 = rs.getString(48);
            balancevo.setFreevalue9((freevalue9==null?null: freevalue9.trim()));
            String freevalue10 = rs.getString(49);
            balancevo.setFreevalue10((freevalue10==null?null: freevalue10.trim()));
            String freevalue11 = rs.getString(50);
            balancevo.setFreevalue11((freevalue11==null?null: freevalue11.trim()));
            String freevalue12 = rs.getString(51);
            balancevo.setFreevalue12((freevalue12==null?null: freevalue12.trim()));
            String freevalue13 = rs.getString(52);
            balancevo.setFreevalue13((freevalue13==null?null: freevalue13.trim()));
            String freevalue14 = rs.getString(53);
            balancevo.setFreevalue14((freevalue14==null?null: freevalue14.trim()));
            String freevalue15 = rs.getString(54);
            balancevo.setFreevalue15((freevalue15==null?null: freevalue15.trim()));
            String freevalue16 = rs.getString(55);
            balancevo.setFreevalue16((freevalue16==null?null: freevalue16.trim()));
            String freevalue17 = rs.getString(56);
            balancevo.setFreevalue17((freevalue17==null?null: freevalue17.trim()));
            String freevalue18 = rs.getString(57);
            balancevo.setFreevalue18((freevalue18==null?null: freevalue18.trim()));
            String freevalue19 = rs.getString(58);
            balancevo.setFreevalue19((freevalue19==null?null: freevalue19.trim()));
            String freevalue20 = rs.getString(59);
            balancevo.setFreevalue20((freevalue20==null?null: freevalue20.trim()));
            String ts = rs.getString(60);
            // The timestamp text is trimmed and parsed into a UFDateTime.
            balancevo.setTs((ts==null?null: new nc.vo.pub.lang.UFDateTime(ts.trim())));
            java.lang.Integer dr = rs.getInt(61);
            balancevo.setDr((dr==null?null: dr));
            String pk_glorgbook = rs.getString(62);
            balancevo.setPk_glorgbook((pk_glorgbook==null?null: pk_glorgbook.trim()));
            // Rows are kept in the order the database returns them. The query has no ORDER BY
            // clause.
            v.addElement(balancevo);
        }
    }finally{
        try{
        	// Each close is wrapped in its own try, so a failure closing the statement still lets
        	// the connection close. Errors from closing are ignored.
        	if (stmt != null) stmt.close();
        }catch (Exception ex) {}
        try{
        	if (con != null) con.close();
        }catch (Exception ex) {}
    }
    // The array always has the row count as its size, so a query with no matches returns a
    // zero-length array, not null.
    balancevos =  new nc.vo.glrp.verifybalance.BalanceVO[v.size()];
    if (v.size()>0)
        v.copyInto(balancevos);
// 3.Call After Method
    afterCallMethod("nc.bs.glrp.verifybalance.VerifyBalanceDMO","querybyCond",new Object[]{strCond});
	// afterCallMethod is reached only when the query succeeds. An SQLException thrown above skips
	// it, although the finally block has already closed the statement and connection.
	return balancevos;
}
}
