/*
 * Reads general-ledger settlement and voucher state through plain JDBC for the reckoning module,
 * building each SQL string from optional filters with one "?" per supplied value. Every method
 * follows the same path: bind the collected parameters as strings in placeholder order, get a
 * fresh connection from getConnection, run one query, and close the statement and connection in a
 * finally block that swallows close errors. The boolean checks look at gl_voucher, gl_syssettled
 * and sm_createcorp. The three array queries map gl_syssettled or sm_createcorp rows into
 * CreatecorpVO objects and filter them by settled period against a ReckoningStatusQueryVO.
 */
package nc.bs.glcom.reckoning;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.glcom.reckoning.CreatecorpVO;
import nc.vo.glcom.reckoning.ReckoningStatusQueryVO;

public class SettleDMO extends DataManageObject {
public SettleDMO() throws NamingException, nc.bs.pub.SystemException {
    super();
}
public SettleDMO(String dbName) throws NamingException, nc.bs.pub.SystemException {
    super(dbName);
}
/**
 * Returns true as soon as one matching gl_voucher row exists. Each non-null argument adds an
 * equality filter, and a null argument drops that filter, so three nulls test every ledger book,
 * year and period at once.
 */
public boolean  isExistRegulationVoucher(String pk_glorgbook,String year,String period) throws SQLException
{
    String sql="select pk_voucher from gl_voucher where ";
    List<String> params=new ArrayList<String>();
    // Each optional clause ends in " and " and adds its value to params in the same order as its
    // placeholder, so the fixed tail below completes the WHERE and binding by index lines up.
    if (pk_glorgbook!=null)
    {
        sql+="pk_glorgbook=? and ";
        params.add(pk_glorgbook);
    }
    if (year!=null)
    {
        sql+="year=? and ";
        params.add(year);
    }
    if (period!=null)
    {
        sql+="period=? and ";
        params.add(period);
    }

    // This tail is always appended last, which keeps the WHERE from ending in a dangling "and"
    // whichever optional clauses were added.
    sql+="voucherkind=1 and dr=0 and period <>free1";
    boolean r=false;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
        con = getConnection();
        stmt = con.prepareStatement(sql);
        // JDBC parameter indexes start at 1, hence i+1.
        for (int i=0;i<params.size();i++)
            stmt.setString(i+1,params.get(i));
        ResultSet rs = stmt.executeQuery();
        // Only the presence of a first row matters, so the rest of the result is not read.
        if (rs.next()) {
            r=true;
        }
    } finally {
        // The statement is closed before the connection, and close errors are discarded so they
        // cannot replace the result or an exception from the query.
        try {
            if (stmt != null)
                stmt.close();
        }
        catch (Exception e) {}
        try {
            if (con != null)
                con.close();
        }
        catch (Exception e) {}
    }
    return r;
}
/**
 * Like isExistRegulationVoucher, but it matches any period up to and including the given one (an
 * earlier year, or the same year with period <= the given period). It also requires pk_manager
 * 'N/A' and discardflag 'N' before it reports true.
 */
public boolean  isExistRegulationVoucherUnTallied(String pk_glorgbook,String year,String period) throws SQLException
{
    String sql="select pk_voucher from gl_voucher where ";
    List<String> params=new ArrayList<String>();
    if (pk_glorgbook!=null)
    {
        sql+="pk_glorgbook=? and ";
        params.add(pk_glorgbook);
    }
    if (year!=null)
    {
        // The year is added twice because it fills two placeholders. The parenthesis opened here
        // is closed only by the period clause, so year and period are meant to be passed together.
        sql+="((year<?) or (year = ? and ";
        params.add(year);
        params.add(year);
    }
    if (period!=null)
    {
        sql+="period<=?)) and ";
        params.add(period);
    }
    sql+="voucherkind=1 and dr=0 and period <>free1 and pk_manager='N/A'  and discardflag = 'N'";

    boolean r=false;
    Connection con = null;
    PreparedStatement stmt = null;
    try {
        con = getConnection();
        stmt = con.prepareStatement(sql);
        for (int i=0;i<params.size();i++)
            stmt.setString(i+1,params.get(i));
        ResultSet rs = stmt.executeQuery();
        if (rs.next()) {
            r=true;
        }
    } finally {
        try {
            if (stmt != null)
                stmt.close();
        }
        catch (Exception e) {}
        try {
            if (con != null)
                con.close();
        }
        catch (Exception e) {}
    }
    return r;
}
/**
 * Builds "accountYear-accountmonth" from the sm_createcorp row with funccode '3610' for the given
 * corp. It returns an empty string when no row matches, and when several rows match the last one
 * read wins.
 */
public String  isFundProductInUse(String pk_corp) throws SQLException
{
    String sqls="select accountYear, accountmonth from sm_createcorp";
    sqls=sqls+" where funccode = '3610' and pk_corp = ? and dr = 0";

    Connection con = null;
    String time="";
    PreparedStatement stmt = null;
    try {
        con = getConnection();
        stmt = con.prepareStatement(sqls);
        stmt.setString(1,pk_corp);
        ResultSet rs = stmt.executeQuery();
        while (rs.next()) {
            time = rs.getString(1) + "-" + rs.getString(2);
        }
    } finally {
        try {
            if (stmt != null)
                stmt.close();
        }
        catch (Exception e) {}
        try {
            if (con != null)
                con.close();
        }
        catch (Exception e) {}
    }
    return time;
}
/**
 * Counts the gl_syssettled rows with funccode '2002' for the book and settled year, treating dr
 * null the same as dr 0. It returns true when the count is above zero.
 */
public boolean  isSettled(String pk_glorgbook, String year) throws SQLException
{
    String sqls="select count(pk_syssettled) from gl_syssettled";
    sqls=sqls+" where funccode = '2002' and pk_glorgbook = ? and settledyear = ? and (dr = 0 or dr is null)";

    int result = 0;
    Vector vResult = new Vector();
    Connection con = null;
    PreparedStatement stmt = null;
    try {
        con = getConnection();
        stmt = con.prepareStatement(sqls);
        stmt.setString(1,pk_glorgbook);
        stmt.setString(2,year);
        ResultSet rs = stmt.executeQuery();
        // A count query yields exactly one row, so the loop reads it once.
        while (rs.next()) {
            result=rs.getInt(1);
        }
    } finally {
        try {
            if (stmt != null)
                stmt.close();
        }
        catch (Exception e) {}
        try {
            if (con != null)
                con.close();
        }
        catch (Exception e) {}
    }
    if (result>0)
        return true;
    else
        return false;
}
/**
 * Builds and runs the same query as queryByVOInGL(vo), and its result is read the same way.
 */
public CreatecorpVO[] queryByVOInGL(ReckoningStatusQueryVO vo,boolean NoUse) throws SQLException
{
    String sql="";
    String subStringProduct="";
    List<String> params=new ArrayList<String>();
    // Returns null when the product list is null or empty, or when none of its codes is "2002".
    // subStringProduct only serves this check and never reaches the SQL.
    if ((vo.getProducts()!=null)&&(vo.getProducts().length>0))
    {
        for (int i=0;i<vo.getProducts().length;i++)
            if (vo.getProducts()[i].equals("2002")) subStringProduct+=",'"+vo.getProducts()[i]+"'"; //得到产品码
        if ((subStringProduct==null)||(subStringProduct.length()==0)) return null;
        subStringProduct=subStringProduct.substring(1);
        // The function-code column is the literal '2002' on every row. "where 1=1" lets every
        // later clause start with "and".
        sql="SELECT distinct g.pk_glorgbook pk_glorgbook, '2002',glorgbookcode, settledyear, settledperiod, glorgbookname FROM gl_syssettled g left outer join bd_glorgbook b on g.pk_glorgbook = b.pk_glorgbook where 1=1 ";
        String subCorp="";
        // A nonzero corp selection limits the rows to the keys in getPk_glorgbooks(), with one
        // placeholder each, so three keys give "in (?,?,?)". substring(1) strips the leading
        // comma, which requires at least one key.
        if (vo.getCorpSelection() != 0)
        {
            for (int i=0;i<vo.getPk_glorgbooks().length;i++)
            {
                subCorp+=",?";
                params.add(vo.getPk_glorgbooks()[i]);
            }
            subCorp="and g.pk_glorgbook in ("+subCorp.substring(1)+") ";
            sql+=subCorp;
        }
        String subSettled="";

        //4: not settled up to the given period; 3: settled up to the given period
        if (vo.getReckoningStatusToQuery()==4)
        {
            subSettled=" and ((settledyear is null and settledperiod is null) or (settledyear||settledperiod<?))";
            params.add(vo.getYear()+vo.getMonth());
        }
        else
        if (vo.getReckoningStatusToQuery()==3)
        {
            subSettled=" and settledyear||settledperiod>=?";
            params.add(vo.getYear()+vo.getMonth());
        }

        sql+=subSettled;

        // Sorting by book key keeps one book's rows together in the array.
        sql +=" order by pk_glorgbook ";

        CreatecorpVO[] vos=null;
        Vector v=new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            for (int i=0;i<params.size();i++)
                stmt.setString(i+1,params.get(i));
            ResultSet rs = stmt.executeQuery();
            // Columns map by position: the book key goes into pk_corp, glorgbookcode into
            // funcname, settledperiod into settledmonth and glorgbookname into corpName. Each
            // value is trimmed, and null stays null.
            while (rs.next()) {
                CreatecorpVO createcorp = new CreatecorpVO();
                String pk_corp=rs.getString(1);
                createcorp.setPk_corp(pk_corp==null?null:pk_corp.trim());
                String funccode=rs.getString(2);
                createcorp.setFunccode(funccode==null?null:funccode.trim());
                String funcname=rs.getString(3);
                createcorp.setFuncname(funcname==null?null:funcname.trim());
                String settledyear=rs.getString(4);
                createcorp.setSettledyear(settledyear==null?null:settledyear.trim());
                String settledperiod=rs.getString(5);
                createcorp.setSettledmonth(settledperiod==null?null:settledperiod.trim());
                String corpname=rs.getString(6);
                createcorp.setCorpName(corpname==null?null:corpname.trim());

                v.addElement(createcorp);
            }
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception e) {}
            try {
                if (con != null)
                    con.close();
            }
            catch (Exception e) {}

        }
        // No matching rows give an empty array rather than null; null means only that there were
        // no usable products.
        vos=new CreatecorpVO[v.size()];
        if (v.size()>0) v.copyInto(vos);
        return vos;
    }
    else
        return null;
}
/**
 * Takes the same steps as the two-argument overload: the product check, the optional book filter,
 * the status 3 or 4 period filter, then mapping rows into CreatecorpVO in book order.
 */
public CreatecorpVO[] queryByVOInGL(ReckoningStatusQueryVO vo) throws SQLException
{
    String sql="";
    String subStringProduct="";
    List<String> params=new ArrayList<String>();
    if ((vo.getProducts()!=null)&&(vo.getProducts().length>0))
    {
        for (int i=0;i<vo.getProducts().length;i++)
            if (vo.getProducts()[i].equals("2002")) subStringProduct+=",'"+vo.getProducts()[i]+"'"; //得到产品码
        if ((subStringProduct==null)||(subStringProduct.length()==0)) return null;
        subStringProduct=subStringProduct.substring(1);
        sql="SELECT distinct g.pk_glorgbook pk_glorgbook, '2002', glorgbookcode, settledyear, settledperiod, glorgbookname FROM gl_syssettled g left outer join bd_glorgbook b on g.pk_glorgbook = b.pk_glorgbook where 1=1 ";
        String subCorp="";
        if (vo.getCorpSelection() != 0)
        {
            for (int i=0;i<vo.getPk_glorgbooks().length;i++)
            {
                subCorp+=",?";
                params.add(vo.getPk_glorgbooks()[i]);
            }
            subCorp="and g.pk_glorgbook in ("+subCorp.substring(1)+") ";
            sql+=subCorp;
        }
        String subSettled="";

        //4: not settled up to the given period; 3: settled up to the given period
        if (vo.getReckoningStatusToQuery()==4)
        {
            subSettled=" and ((settledyear is null and settledperiod is null) or (settledyear||settledperiod<?))";
            params.add(vo.getYear()+vo.getMonth());
        }
        else
        if (vo.getReckoningStatusToQuery()==3)
        {
            subSettled=" and settledyear||settledperiod>=?";
            params.add(vo.getYear()+vo.getMonth());
        }

        sql+=subSettled;

        sql +=" order by pk_glorgbook ";

        CreatecorpVO[] vos=null;
        Vector v=new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            for (int i=0;i<params.size();i++)
                stmt.setString(i+1,params.get(i));
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                CreatecorpVO createcorp = new CreatecorpVO();
                String pk_corp=rs.getString(1);
                createcorp.setPk_corp(pk_corp==null?null:pk_corp.trim());
                String funccode=rs.getString(2);
                createcorp.setFunccode(funccode==null?null:funccode.trim());
                String funcname=rs.getString(3);
                createcorp.setFuncname(funcname==null?null:funcname.trim());
                String settledyear=rs.getString(4);
                createcorp.setSettledyear(settledyear==null?null:settledyear.trim());
                String settledperiod=rs.getString(5);
                createcorp.setSettledmonth(settledperiod==null?null:settledperiod.trim());
                String corpname=rs.getString(6);
                createcorp.setCorpName(corpname==null?null:corpname.trim());

                v.addElement(createcorp);
            }
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception e) {}
            try {
                if (con != null)
                    con.close();
            }
            catch (Exception e) {}

        }
        vos=new CreatecorpVO[v.size()];
        if (v.size()>0) v.copyInto(vos);
        return vos;
    }
    else
        return null;
}

/**
 * Lists, for products other than "2002", the function registrations in sm_createcorp joined
 * through bd_corp and bd_glorg to each ledger book. It gives one CreatecorpVO per book and
 * function code, with the same null and empty-array results as queryByVOInGL.
 */
public CreatecorpVO[] queryByVOInKHH(ReckoningStatusQueryVO vo) throws SQLException
{
    String sql="";
    String subStringProduct="";
    List<String> params=new ArrayList<String>();
    if ((vo.getProducts()!=null)&&(vo.getProducts().length>0))
    {
        // Every non-"2002" code becomes a bound placeholder for "fun_code in (...)". Because these
        // placeholders come first in the SQL, their parameters are added before the corp and
        // period values.
        for (int i=0;i<vo.getProducts().length;i++)
            if (! vo.getProducts()[i].equals("2002"))
            {
                subStringProduct+=",?"; //得到产品码
                params.add(vo.getProducts()[i]);
            }
        if ((subStringProduct==null)||(subStringProduct.length()==0)) return null;
        subStringProduct=subStringProduct.substring(1);
        // The six selected columns keep the order the mapping loop reads: book key, function code,
        // function name, settled year, settled month, book name.
        sql="SELECT "+
            " distinct  g.pk_glorgbook "+
            " pk_glorgbook ,  "+
            "fun_code ,  "+
            "fun_name ,  "+
            "settledyear ,  "+
            "settledmonth ,  "+
            "glorgbookname FROM  "+
            "sm_createcorp  "+
            "c ,  "+
            "sm_funcregister  "+
            "f ,  "+
            "bd_corp  "+
            "b ,bd_glorgbook g  ,bd_glorg o where c.pk_corp  =  "+
            "b.pk_corp and c.funccode  =  f.fun_code and b.pk_corp =  "+
            "o.pk_entityorg and g.pk_glorg = o.pk_glorg and fun_code in("+subStringProduct+") ";
        String subCorp="";
        // The values from getCorps() are matched against g.pk_glorgbook, one placeholder each. At
        // least one value is needed for substring(1).
        if (vo.getCorpSelection() != 0)
        {
            for (int i=0;i<vo.getCorps().length;i++)
            {
                subCorp+=",?";
                params.add(vo.getCorps()[i]);
            }
            subCorp="and g.pk_glorgbook in ("+subCorp.substring(1)+") ";
            sql+=subCorp;
        }
        String subSettled="";

        //4: not settled up to the given period; 3: settled up to the given period
        if (vo.getReckoningStatusToQuery()==4)
        {
            // The same status 4 and 3 rules as in the general-ledger query, applied to
            // sm_createcorp's settledmonth column.
            subSettled=" and ((settledyear is null and settledmonth is null) or (settledyear||settledmonth<?))";
            params.add(vo.getYear()+vo.getMonth());
        }
        else
        if (vo.getReckoningStatusToQuery()==3)
        {
            subSettled=" and settledyear||settledmonth>=?";
            params.add(vo.getYear()+vo.getMonth());
        }

        sql+=subSettled;

        // Ordering by book and then function code groups each book's products together.
        sql +=" order by pk_glorgbook,fun_code ";

        CreatecorpVO[] vos=null;
        Vector v=new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            for (int i=0;i<params.size();i++)
                stmt.setString(i+1,params.get(i));
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                CreatecorpVO createcorp = new CreatecorpVO();
                String pk_corp=rs.getString(1);
                createcorp.setPk_corp(pk_corp==null?null:pk_corp.trim());
                String funccode=rs.getString(2);
                createcorp.setFunccode(funccode==null?null:funccode.trim());
                String funcname=rs.getString(3);
                createcorp.setFuncname(funcname==null?null:funcname.trim());
                String settledyear=rs.getString(4);
                createcorp.setSettledyear(settledyear==null?null:settledyear.trim());
                String settledperiod=rs.getString(5);
                createcorp.setSettledmonth(settledperiod==null?null:settledperiod.trim());
                String corpname=rs.getString(6);
                createcorp.setCorpName(corpname==null?null:corpname.trim());

                v.addElement(createcorp);
            }
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            }
            catch (Exception e) {}
            try {
                if (con != null)
                    con.close();
            }
            catch (Exception e) {}

        }
        vos=new CreatecorpVO[v.size()];
        if (v.size()>0) v.copyInto(vos);
        return vos;
    }
    else
        return null;
}
}
