/*
 * Converts between rows of the bd_accsubj table and AccsubjVO objects over JDBC, with connections
 * and generated keys taken from the inherited DataManageObject. Each public method opens its own
 * connection through getConnection and prepares one statement. It binds parameters in exactly the
 * order its SQL text lists the placeholders. It then closes the statement and the connection in a
 * finally block that swallows errors from close. Reads trim every string column, turn flag columns
 * into UFBoolean and the sealflag column into UFDate, and writes reverse this with toString and
 * bind SQL NULL for null fields. Most methods are wrapped in beforeCallMethod and afterCallMethod
 * calls that carry the class name, method name and arguments, and the after call is only reached
 * when no exception escapes.
 */
package nc.bs.gl.cashflowcase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.cashflowcase.AccsubjVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 *
 * 功能描述：
 *    1、实现 VO 和 bd_accsubj 数据表的记录之间相互转换的基本方法
 *    2、提供每个属性同数据表的记录属性列的对应关系
 *    3、提供常用查询方法
 */
public class AccsubjDMO extends DataManageObject {

/**
 * 功能描述：
 *
 *  构造方法
 */
public AccsubjDMO()
        throws NamingException, SystemException
{
        // Delegates to the no-argument DataManageObject constructor; a NamingException or
        // SystemException raised there reaches the caller unchanged and no object is created.
        super();
}
/**
 * 功能描述：
 *
 *  构造方法
 */
public AccsubjDMO(String strDataSourceName)
        throws NamingException, SystemException
{
        // Hands the data source name to the superclass constructor, which decides what it is used
        // for; its NamingException or SystemException passes straight to the caller.
        super(strDataSourceName);
}
/**
 * 功能描述：
 *
 *  根据主键查询
 */
public AccsubjVO findByPrimaryKey(String strKey)
        throws java.sql.SQLException
{
        // Runs before any database work, with the method name and the key packed in an Object
        // array so the hook sees the same argument the caller passed.
        beforeCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","findByPrimaryKey", new Object[]{strKey});

        // Selects 26 columns but not pk_accsubj itself, because the key is already known and goes
        // into the AccsubjVO constructor; the position of each column here is the index read
        // below, so adding or reordering a column means shifting every getter index after it.
        String strSql="select pk_subjtype, pk_corp, subjcode, subjname, dispname, engsubjname, balanorient, subjlev, endflag, sealflag, incurflag, balanflag, cashbankflag, unit, outflag, remcode, property1, property2, property3, property4, property5, pk_grpaccsubj, bothorient, ctlsystem, createcorp, pk_glorgbook from bd_accsubj where pk_accsubj = ?";

        // Stays null when no row matches, and that null is what the caller receives for an unknown
        // key.
        AccsubjVO voData= null;
        Connection con = null;
        // Declared outside the try so the finally block can still close whatever was opened when
        // preparing or executing throws.
        PreparedStatement stmt = null;
        try
        {
                con = getConnection();
                stmt = con.prepareStatement(strSql);
                // The key is the only parameter and is bound exactly as given, with no trimming or
                // null check done here.
                stmt.setString(1, strKey);

                // The ResultSet is never closed by name; under JDBC, closing the statement in the
                // finally block also closes the ResultSet it produced.
                ResultSet rs = stmt.executeQuery();
                // An if rather than a loop, so at most one row is read; should several rows share
                // the key, only the first one returned by the database is used.
                if (rs.next())
                {
                        // The VO is built around the requested key, not a value read from the row,
                        // which is why the getter indexes start at pk_subjtype.
                        voData = new AccsubjVO(strKey);
                        // String columns are trimmed because CHAR columns can come back padded
                        // with trailing spaces; the null test keeps SQL NULL as null instead of
                        // failing on trim.
                        String temp_pk_subjtype=rs.getString(1);
                        voData.setPk_subjtype((temp_pk_subjtype == null)?null:temp_pk_subjtype.trim());

                        String temp_pk_corp=rs.getString(2);
                        voData.setPk_corp((temp_pk_corp == null)?null:temp_pk_corp.trim());

                        String temp_subjcode=rs.getString(3);
                        voData.setSubjcode((temp_subjcode == null)?null:temp_subjcode.trim());

                        String temp_subjname=rs.getString(4);
                        voData.setSubjname((temp_subjname == null)?null:temp_subjname.trim());

                        String temp_dispname=rs.getString(5);
                        voData.setDispname((temp_dispname == null)?null:temp_dispname.trim());

                        String temp_engsubjname=rs.getString(6);
                        voData.setEngsubjname((temp_engsubjname == null)?null:temp_engsubjname.trim());

                        // getObject is used instead of getInt so that SQL NULL arrives in the VO
                        // as null rather than 0; the cast expects the driver to hand back an
                        // Integer for this column.
                        Integer temp_balanorient=(Integer)rs.getObject(7);
                        voData.setBalanorient((temp_balanorient == null)?null:temp_balanorient);

                        Integer temp_subjlev=(Integer)rs.getObject(8);
                        voData.setSubjlev((temp_subjlev == null)?null:temp_subjlev);

                        String temp_endflag=rs.getString(9);
                        // Flag columns are held as text and become UFBoolean from the trimmed
                        // value; insert and update store them back with toString, so the column
                        // holds whatever UFBoolean prints.
                        voData.setEndflag((temp_endflag == null)?null:new UFBoolean(temp_endflag.trim()));

                        String temp_sealflag=rs.getString(10);
                        // sealflag is parsed as a UFDate, not a UFBoolean, from its trimmed text,
                        // and the write methods store its toString form in a CHAR-typed parameter.
                        voData.setSealflag((temp_sealflag == null)?null:new UFDate(temp_sealflag.trim()));

                        String temp_incurflag=rs.getString(11);
                        voData.setIncurflag((temp_incurflag == null)?null:new UFBoolean(temp_incurflag.trim()));

                        String temp_balanflag=rs.getString(12);
                        voData.setBalanflag((temp_balanflag == null)?null:new UFBoolean(temp_balanflag.trim()));

                        // cashbankflag is read as a nullable Integer like balanorient and subjlev;
                        // queryByCorpPKs filters on this same column with literal integer values.
                        Integer temp_cashbankflag=(Integer)rs.getObject(13);
                        voData.setCashbankflag((temp_cashbankflag == null)?null:temp_cashbankflag);

                        String temp_unit=rs.getString(14);
                        voData.setUnit((temp_unit == null)?null:temp_unit.trim());

                        String temp_outflag=rs.getString(15);
                        voData.setOutflag((temp_outflag == null)?null:new UFBoolean(temp_outflag.trim()));

                        String temp_remcode=rs.getString(16);
                        voData.setRemcode((temp_remcode == null)?null:temp_remcode.trim());

                        String temp_property1=rs.getString(17);
                        voData.setProperty1((temp_property1 == null)?null:temp_property1.trim());

                        String temp_property2=rs.getString(18);
                        voData.setProperty2((temp_property2 == null)?null:temp_property2.trim());

                        String temp_property3=rs.getString(19);
                        voData.setProperty3((temp_property3 == null)?null:temp_property3.trim());

                        String temp_property4=rs.getString(20);
                        voData.setProperty4((temp_property4 == null)?null:temp_property4.trim());

                        String temp_property5=rs.getString(21);
                        voData.setProperty5((temp_property5 == null)?null:temp_property5.trim());

                        String temp_pk_grpaccsubj=rs.getString(22);
                        voData.setPk_grpaccsubj((temp_pk_grpaccsubj == null)?null:temp_pk_grpaccsubj.trim());

                        String temp_bothorient=rs.getString(23);
                        voData.setBothorient((temp_bothorient == null)?null:new UFBoolean(temp_bothorient.trim()));

                        String temp_ctlsystem=rs.getString(24);
                        voData.setCtlsystem((temp_ctlsystem == null)?null:temp_ctlsystem.trim());

                        String temp_createcorp=rs.getString(25);
                        voData.setCreatecorp((temp_createcorp == null)?null:temp_createcorp.trim());

                        // pk_glorgbook is read back here even though insert and update leave it
                        // out of their column lists, so its stored value comes from somewhere
                        // other than this class's writes.
                        String temp_pk_glorgbook=rs.getString(26);
                        voData.setPk_glorgbook((temp_pk_glorgbook == null)?null:temp_pk_glorgbook.trim());

                }
        }
        finally
        {
                // The statement is closed before the connection, and any exception from close is
                // swallowed so it cannot replace an SQLException already thrown from the try
                // block.
                try
                {
                        if ( stmt != null )
                                stmt.close();
                }
                catch (Exception e) { }
                // The connection close sits in its own try so it still runs when closing the
                // statement failed.
                try
                {
                        if ( con != null )
                                con.close();
                }
                catch (Exception e) { }
        }
        // Only reached when the query succeeded; if an SQLException escaped, the finally block has
        // already closed resources and this hook is skipped.
        afterCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","findByPrimaryKey", new Object[]{strKey});

        // Null when no row matched the key, otherwise a VO with all 26 selected columns filled in.
        return voData;
}
/**
 * 功能描述：
 *
 *  新增一条记录
 */
public String insert(AccsubjVO vo)
        throws java.sql.SQLException, SystemException
{
        // Hook call before the key is generated, so it sees the VO without the new key.
        beforeCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","insert", new Object[]{vo});

        // 26 placeholders, pk_accsubj first and then the 25 data columns in the order bound below;
        // pk_glorgbook is not in the column list, so a value set on the VO for it is not written
        // by this statement.
        String strSql="insert into bd_accsubj(pk_accsubj, pk_subjtype, pk_corp, subjcode, subjname, dispname, engsubjname, balanorient, subjlev, endflag, sealflag, incurflag, balanflag, cashbankflag, unit, outflag, remcode, property1, property2, property3, property4, property5, pk_grpaccsubj, bothorient, ctlsystem, createcorp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        String strKey=null;
        Connection con = null;
        PreparedStatement stmt = null;
        try
        {
                // The new key comes from getOID, not from the VO, and is fetched before a
                // connection is opened; nothing here writes it back into the VO, so the caller
                // must take it from the return value.
                strKey= getOID();
                con = getConnection();
                stmt = con.prepareStatement(strSql);
                // Parameter 1 is the generated key, so each data column binds at one more than its
                // position in the update statement further down.
                stmt.setString(1, strKey);
                // Nulls are bound with setNull and a declared SQL type: CHAR for text, flag and
                // date fields and INTEGER for the numeric ones, since setInt has no way to carry a
                // null.
                if(vo.getPk_subjtype()==null)
                        stmt.setNull(2,Types.CHAR);
                else
                        stmt.setString(2, vo.getPk_subjtype());
                if(vo.getPk_corp()==null)
                        stmt.setNull(3,Types.CHAR);
                else
                        stmt.setString(3, vo.getPk_corp());
                if(vo.getSubjcode()==null)
                        stmt.setNull(4,Types.CHAR);
                else
                        stmt.setString(4, vo.getSubjcode());
                if(vo.getSubjname()==null)
                        stmt.setNull(5,Types.CHAR);
                else
                        stmt.setString(5, vo.getSubjname());
                if(vo.getDispname()==null)
                        stmt.setNull(6,Types.CHAR);
                else
                        stmt.setString(6, vo.getDispname());
                if(vo.getEngsubjname()==null)
                        stmt.setNull(7,Types.CHAR);
                else
                        stmt.setString(7, vo.getEngsubjname());
                // getBalanorient returns an Integer that setInt auto-unboxes; the null check just
                // above is what keeps that unboxing from throwing NullPointerException.
                if(vo.getBalanorient()==null)
                        stmt.setNull(8,Types.INTEGER);
                else
                        stmt.setInt(8, vo.getBalanorient());
                if(vo.getSubjlev()==null)
                        stmt.setNull(9,Types.INTEGER);
                else
                        stmt.setInt(9, vo.getSubjlev());
                // UFBoolean is stored through toString, the same text that findByPrimaryKey and
                // the query methods parse back with new UFBoolean.
                if(vo.getEndflag()==null)
                        stmt.setNull(10,Types.CHAR);
                else
                        stmt.setString(10, vo.getEndflag().toString());
                // The UFDate held in sealflag is written as its toString text, which new UFDate
                // parses when the row is read back.
                if(vo.getSealflag()==null)
                        stmt.setNull(11,Types.CHAR);
                else
                        stmt.setString(11, vo.getSealflag().toString());
                if(vo.getIncurflag()==null)
                        stmt.setNull(12,Types.CHAR);
                else
                        stmt.setString(12, vo.getIncurflag().toString());
                if(vo.getBalanflag()==null)
                        stmt.setNull(13,Types.CHAR);
                else
                        stmt.setString(13, vo.getBalanflag().toString());
                // cashbankflag follows the same Integer pattern as balanorient: null becomes an
                // INTEGER-typed SQL NULL and any other value is unboxed into setInt.
                if(vo.getCashbankflag()==null)
                        stmt.setNull(14,Types.INTEGER);
                else
                        stmt.setInt(14, vo.getCashbankflag());
                if(vo.getUnit()==null)
                        stmt.setNull(15,Types.CHAR);
                else
                        stmt.setString(15, vo.getUnit());
                if(vo.getOutflag()==null)
                        stmt.setNull(16,Types.CHAR);
                else
                        stmt.setString(16, vo.getOutflag().toString());
                if(vo.getRemcode()==null)
                        stmt.setNull(17,Types.CHAR);
                else
                        stmt.setString(17, vo.getRemcode());
                if(vo.getProperty1()==null)
                        stmt.setNull(18,Types.CHAR);
                else
                        stmt.setString(18, vo.getProperty1());
                if(vo.getProperty2()==null)
                        stmt.setNull(19,Types.CHAR);
                else
                        stmt.setString(19, vo.getProperty2());
                if(vo.getProperty3()==null)
                        stmt.setNull(20,Types.CHAR);
                else
                        stmt.setString(20, vo.getProperty3());
                if(vo.getProperty4()==null)
                        stmt.setNull(21,Types.CHAR);
                else
                        stmt.setString(21, vo.getProperty4());
                if(vo.getProperty5()==null)
                        stmt.setNull(22,Types.CHAR);
                else
                        stmt.setString(22, vo.getProperty5());
                if(vo.getPk_grpaccsubj()==null)
                        stmt.setNull(23,Types.CHAR);
                else
                        stmt.setString(23, vo.getPk_grpaccsubj());
                // bothorient is the last flag column and, like the others, is stored as UFBoolean
                // text.
                if(vo.getBothorient()==null)
                        stmt.setNull(24,Types.CHAR);
                else
                        stmt.setString(24, vo.getBothorient().toString());
                if(vo.getCtlsystem()==null)
                        stmt.setNull(25,Types.CHAR);
                else
                        stmt.setString(25, vo.getCtlsystem());
                if(vo.getCreatecorp()==null)
                        stmt.setNull(26,Types.CHAR);
                else
                        stmt.setString(26, vo.getCreatecorp());
                // Executed once and the update count is not checked; a failing insert throws
                // SQLException, after which afterCallMethod is skipped and no key is returned.
                stmt.executeUpdate();

        }
        finally
        {
                try
                {
                        if ( stmt != null )
                                stmt.close();
                }
                catch (Exception e) { }
                try
                {
                        if ( con != null )
                                con.close();
                }
                catch (Exception e) { }
        }

        // Reached only after a successful insert, with the same VO object the caller passed.
        afterCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","insert", new Object[]{vo});

        // The generated key is the only way the caller learns the new row's pk_accsubj.
        return strKey;
}
/**
 * 功能描述：
 *
 *  增加新纪录（选出相应的 vo 属性 插入数据库中）
 */
public String[] insertArray(AccsubjVO[] vos)
        throws java.sql.SQLException, SystemException
{
        // Hook call with the whole array before any keys are generated.
        beforeCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","insertArray", new Object[]{vos});

        // Same statement text as insert, prepared once and reused for every element of the array.
        String strSql="insert into bd_accsubj(pk_accsubj, pk_subjtype, pk_corp, subjcode, subjname, dispname, engsubjname, balanorient, subjlev, endflag, sealflag, incurflag, balanflag, cashbankflag, unit, outflag, remcode, property1, property2, property3, property4, property5, pk_grpaccsubj, bothorient, ctlsystem, createcorp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

        String[] strKeys = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try
        {
                // One key per VO is requested up front, and strKeys[i] belongs to vos[i] in the
                // returned array. A null vos fails here with NullPointerException before any
                // connection is opened. An empty array asks getOIDs for zero keys and the loop
                // then runs no times.
                strKeys= getOIDs(vos.length);
                con = getConnection();
                stmt = con.prepareStatement(strSql);
                // Values set on a prepared statement persist until overwritten, and all 26 slots
                // are set on every pass, so nothing carries over from the previous element.
                for (int i = 0; i < vos.length; i++)
                {
                        // The i-th generated key is bound as pk_accsubj, keeping the pairing
                        // between input position and returned key.
                        stmt.setString(1, strKeys[i]);
                        // A null element in vos throws NullPointerException here, after the
                        // elements before it have already been executed.
                        if(vos[i].getPk_subjtype()==null)
                                stmt.setNull(2,Types.CHAR);
                        else
                                stmt.setString(2, vos[i].getPk_subjtype());
                        if(vos[i].getPk_corp()==null)
                                stmt.setNull(3,Types.CHAR);
                        else
                                stmt.setString(3, vos[i].getPk_corp());
                        if(vos[i].getSubjcode()==null)
                                stmt.setNull(4,Types.CHAR);
                        else
                                stmt.setString(4, vos[i].getSubjcode());
                        if(vos[i].getSubjname()==null)
                                stmt.setNull(5,Types.CHAR);
                        else
                                stmt.setString(5, vos[i].getSubjname());
                        if(vos[i].getDispname()==null)
                                stmt.setNull(6,Types.CHAR);
                        else
                                stmt.setString(6, vos[i].getDispname());
                        if(vos[i].getEngsubjname()==null)
                                stmt.setNull(7,Types.CHAR);
                        else
                                stmt.setString(7, vos[i].getEngsubjname());
                        // Numeric fields bind with setInt after unboxing; they are only reached
                        // when non-null, exactly as in insert.
                        if(vos[i].getBalanorient()==null)
                                stmt.setNull(8,Types.INTEGER);
                        else
                                stmt.setInt(8, vos[i].getBalanorient());
                        if(vos[i].getSubjlev()==null)
                                stmt.setNull(9,Types.INTEGER);
                        else
                                stmt.setInt(9, vos[i].getSubjlev());
                        if(vos[i].getEndflag()==null)
                                stmt.setNull(10,Types.CHAR);
                        else
                                stmt.setString(10, vos[i].getEndflag().toString());
                        if(vos[i].getSealflag()==null)
                                stmt.setNull(11,Types.CHAR);
                        else
                                stmt.setString(11, vos[i].getSealflag().toString());
                        if(vos[i].getIncurflag()==null)
                                stmt.setNull(12,Types.CHAR);
                        else
                                stmt.setString(12, vos[i].getIncurflag().toString());
                        if(vos[i].getBalanflag()==null)
                                stmt.setNull(13,Types.CHAR);
                        else
                                stmt.setString(13, vos[i].getBalanflag().toString());
                        if(vos[i].getCashbankflag()==null)
                                stmt.setNull(14,Types.INTEGER);
                        else
                                stmt.setInt(14, vos[i].getCashbankflag());
                        if(vos[i].getUnit()==null)
                                stmt.setNull(15,Types.CHAR);
                        else
                                stmt.setString(15, vos[i].getUnit());
                        if(vos[i].getOutflag()==null)
                                stmt.setNull(16,Types.CHAR);
                        else
                                stmt.setString(16, vos[i].getOutflag().toString());
                        if(vos[i].getRemcode()==null)
                                stmt.setNull(17,Types.CHAR);
                        else
                                stmt.setString(17, vos[i].getRemcode());
                        if(vos[i].getProperty1()==null)
                                stmt.setNull(18,Types.CHAR);
                        else
                                stmt.setString(18, vos[i].getProperty1());
                        if(vos[i].getProperty2()==null)
                                stmt.setNull(19,Types.CHAR);
                        else
                                stmt.setString(19, vos[i].getProperty2());
                        if(vos[i].getProperty3()==null)
                                stmt.setNull(20,Types.CHAR);
                        else
                                stmt.setString(20, vos[i].getProperty3());
                        if(vos[i].getProperty4()==null)
                                stmt.setNull(21,Types.CHAR);
                        else
                                stmt.setString(21, vos[i].getProperty4());
                        if(vos[i].getProperty5()==null)
                                stmt.setNull(22,Types.CHAR);
                        else
                                stmt.setString(22, vos[i].getProperty5());
                        if(vos[i].getPk_grpaccsubj()==null)
                                stmt.setNull(23,Types.CHAR);
                        else
                                stmt.setString(23, vos[i].getPk_grpaccsubj());
                        if(vos[i].getBothorient()==null)
                                stmt.setNull(24,Types.CHAR);
                        else
                                stmt.setString(24, vos[i].getBothorient().toString());
                        if(vos[i].getCtlsystem()==null)
                                stmt.setNull(25,Types.CHAR);
                        else
                                stmt.setString(25, vos[i].getCtlsystem());
                        if(vos[i].getCreatecorp()==null)
                                stmt.setNull(26,Types.CHAR);
                        else
                                stmt.setString(26, vos[i].getCreatecorp());
                        // Each row is executed on its own rather than batched. If one fails, the
                        // rows before it have already been sent on this connection and the
                        // exception leaves the loop, so the caller never receives the returned
                        // keys.
                        stmt.executeUpdate();

                }
        }
        finally
        {
                try
                {
                        if ( stmt != null )
                                stmt.close();
                }
                catch (Exception e) { }
                try
                {
                        if ( con != null )
                                con.close();
                }
                catch (Exception e) { }
        }

        // Only runs when every element was inserted without an exception.
        afterCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","insertArray", new Object[]{vos});

        // Keys come back in the same order as the input VOs.
        return strKeys;
}
/**
 * 功能描述：
 *
 *  删除一条记录
 */
public void delete(AccsubjVO vo)
        throws java.sql.SQLException
{
        // Hook call before the delete, with the VO whose key selects the row.
        beforeCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","delete", new Object[]{vo});

        // Deletes by key alone; no other column takes part in the match.
        String strSql="delete from bd_accsubj where pk_accsubj = ?";

        Connection con = null;
        PreparedStatement stmt = null;
        try
        {
                con = getConnection();
                stmt = con.prepareStatement(strSql);
                // Only the VO's primary key is used and its other fields are ignored; the key is
                // bound without any check.
                stmt.setString(1, vo.getPrimaryKey());

                // The affected-row count is discarded, so deleting a key that does not exist
                // completes without error.
                stmt.executeUpdate();

        }
        finally
        {
                try
                {
                        if ( stmt != null )
                                stmt.close();
                }
                catch (Exception e) { }
                try
                {
                        if ( con != null )
                                con.close();
                }
                catch (Exception e) { }
        }
        // Skipped when the delete threw, like every after hook in this class.
        afterCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","delete", new Object[]{vo});

}
/**
 * 功能描述：
 *
 *  更新一条记录
 */
public void update(AccsubjVO vo)
        throws java.sql.SQLException
{
        // Hook call before the update, with the VO that supplies both the new values and the key.
        beforeCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","update", new Object[]{vo});

        // All 25 data columns are set from the VO, so a null field writes SQL NULL over the stored
        // value; pk_glorgbook is not among them and keeps what it held. The key is the 26th and
        // last placeholder.
        String strSql="update bd_accsubj set pk_subjtype = ?, pk_corp = ?, subjcode = ?, subjname = ?, dispname = ?, engsubjname = ?, balanorient = ?, subjlev = ?, endflag = ?, sealflag = ?, incurflag = ?, balanflag = ?, cashbankflag = ?, unit = ?, outflag = ?, remcode = ?, property1 = ?, property2 = ?, property3 = ?, property4 = ?, property5 = ?, pk_grpaccsubj = ?, bothorient = ?, ctlsystem = ?, createcorp = ? where pk_accsubj = ?";

        Connection con = null;
        PreparedStatement stmt = null;
        try
        {
                con = getConnection();
                stmt = con.prepareStatement(strSql);
                // Bindings start at 1 with pk_subjtype and follow the SET list order exactly;
                // every index is one lower than in insert because the key moves to the end.
                if(vo.getPk_subjtype()==null)
                        stmt.setNull(1,Types.CHAR);
                else
                        stmt.setString(1, vo.getPk_subjtype());
                if(vo.getPk_corp()==null)
                        stmt.setNull(2,Types.CHAR);
                else
                        stmt.setString(2, vo.getPk_corp());
                if(vo.getSubjcode()==null)
                        stmt.setNull(3,Types.CHAR);
                else
                        stmt.setString(3, vo.getSubjcode());
                if(vo.getSubjname()==null)
                        stmt.setNull(4,Types.CHAR);
                else
                        stmt.setString(4, vo.getSubjname());
                if(vo.getDispname()==null)
                        stmt.setNull(5,Types.CHAR);
                else
                        stmt.setString(5, vo.getDispname());
                if(vo.getEngsubjname()==null)
                        stmt.setNull(6,Types.CHAR);
                else
                        stmt.setString(6, vo.getEngsubjname());
                if(vo.getBalanorient()==null)
                        stmt.setNull(7,Types.INTEGER);
                else
                        stmt.setInt(7, vo.getBalanorient());
                if(vo.getSubjlev()==null)
                        stmt.setNull(8,Types.INTEGER);
                else
                        stmt.setInt(8, vo.getSubjlev());
                // Flags and sealflag are written as toString text, matching how insert stores them
                // so reads parse both paths the same way.
                if(vo.getEndflag()==null)
                        stmt.setNull(9,Types.CHAR);
                else
                        stmt.setString(9, vo.getEndflag().toString());
                if(vo.getSealflag()==null)
                        stmt.setNull(10,Types.CHAR);
                else
                        stmt.setString(10, vo.getSealflag().toString());
                if(vo.getIncurflag()==null)
                        stmt.setNull(11,Types.CHAR);
                else
                        stmt.setString(11, vo.getIncurflag().toString());
                if(vo.getBalanflag()==null)
                        stmt.setNull(12,Types.CHAR);
                else
                        stmt.setString(12, vo.getBalanflag().toString());
                if(vo.getCashbankflag()==null)
                        stmt.setNull(13,Types.INTEGER);
                else
                        stmt.setInt(13, vo.getCashbankflag());
                if(vo.getUnit()==null)
                        stmt.setNull(14,Types.CHAR);
                else
                        stmt.setString(14, vo.getUnit());
                if(vo.getOutflag()==null)
                        stmt.setNull(15,Types.CHAR);
                else
                        stmt.setString(15, vo.getOutflag().toString());
                if(vo.getRemcode()==null)
                        stmt.setNull(16,Types.CHAR);
                else
                        stmt.setString(16, vo.getRemcode());
                if(vo.getProperty1()==null)
                        stmt.setNull(17,Types.CHAR);
                else
                        stmt.setString(17, vo.getProperty1());
                if(vo.getProperty2()==null)
                        stmt.setNull(18,Types.CHAR);
                else
                        stmt.setString(18, vo.getProperty2());
                if(vo.getProperty3()==null)
                        stmt.setNull(19,Types.CHAR);
                else
                        stmt.setString(19, vo.getProperty3());
                if(vo.getProperty4()==null)
                        stmt.setNull(20,Types.CHAR);
                else
                        stmt.setString(20, vo.getProperty4());
                if(vo.getProperty5()==null)
                        stmt.setNull(21,Types.CHAR);
                else
                        stmt.setString(21, vo.getProperty5());
                if(vo.getPk_grpaccsubj()==null)
                        stmt.setNull(22,Types.CHAR);
                else
                        stmt.setString(22, vo.getPk_grpaccsubj());
                if(vo.getBothorient()==null)
                        stmt.setNull(23,Types.CHAR);
                else
                        stmt.setString(23, vo.getBothorient().toString());
                if(vo.getCtlsystem()==null)
                        stmt.setNull(24,Types.CHAR);
                else
                        stmt.setString(24, vo.getCtlsystem());
                if(vo.getCreatecorp()==null)
                        stmt.setNull(25,Types.CHAR);
                else
                        stmt.setString(25, vo.getCreatecorp());
                // The WHERE key is bound last, matching its position after the SET list.
                stmt.setString(26, vo.getPrimaryKey());

                // The count is not checked, so updating a key with no row changes nothing and
                // raises no error.
                stmt.executeUpdate();

        }
        finally
        {
                try
                {
                        if ( stmt != null )
                                stmt.close();
                }
                catch (Exception e) { }
                try
                {
                        if ( con != null )
                                con.close();
                }
                catch (Exception e) { }
        }
        // Reached only when the update statement did not throw.
        afterCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","update", new Object[]{vo});

}
/**
 * 功能描述：
 *
 * 查询所有数据
 */
public AccsubjVO[] queryAll(String pk_glorgbook)
        throws java.sql.SQLException
{
        // Hook call with the book key, which may be null.
        beforeCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","queryAll", new Object[]{pk_glorgbook});

        String strSql="";
        // With a book key, rows whose pk_glorgbook equals the literal '0001' are returned as well
        // as rows of the given book; with null the whole table is read. Both variants select 29
        // columns, adding pk_accsubj first and checkdouble and checktype at the end.
        if ( pk_glorgbook != null )
          strSql="select pk_accsubj, pk_subjtype, pk_corp, subjcode, subjname, dispname, engsubjname, balanorient, subjlev, endflag, sealflag, incurflag, balanflag, cashbankflag, unit, outflag, remcode, property1, property2, property3, property4, property5, pk_grpaccsubj, bothorient, ctlsystem, createcorp, pk_glorgbook,checkdouble,checktype from bd_accsubj where pk_glorgbook = '0001' or pk_glorgbook = ?";
        else
          strSql="select pk_accsubj, pk_subjtype, pk_corp, subjcode, subjname, dispname, engsubjname, balanorient, subjlev, endflag, sealflag, incurflag, balanflag, cashbankflag, unit, outflag, remcode, property1, property2, property3, property4, property5, pk_grpaccsubj, bothorient, ctlsystem, createcorp, pk_glorgbook,checkdouble,checktype from bd_accsubj";
        AccsubjVO[] voRet=null;
        // Rows are collected in a Vector because their count is unknown until the ResultSet is
        // exhausted.
        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try
        {
                con = getConnection();
                stmt = con.prepareStatement(strSql);

                // The single placeholder only exists in the filtered statement, so binding must
                // follow the same null test that chose the SQL.
                if ( pk_glorgbook != null )
                  stmt.setString(1, pk_glorgbook);

                ResultSet rs = stmt.executeQuery();
                while (rs.next())
                {
                        // Unlike findByPrimaryKey, the key is read from column 1 and set through
                        // setPk_accsubj, so every later column index is one higher.
                        AccsubjVO vo = new AccsubjVO();
                        String pk_accsubj=rs.getString(1);
                        vo.setPk_accsubj((pk_accsubj == null)?null:pk_accsubj.trim());

                        String pk_subjtype=rs.getString(2);
                        vo.setPk_subjtype((pk_subjtype == null)?null:pk_subjtype.trim());

                        String pk_corps=rs.getString(3);
                        vo.setPk_corp((pk_corps == null)?null:pk_corps.trim());

                        String subjcode=rs.getString(4);
                        vo.setSubjcode((subjcode == null)?null:subjcode.trim());

                        String subjname=rs.getString(5);
                        vo.setSubjname((subjname == null)?null:subjname.trim());

                        String dispname=rs.getString(6);
                        vo.setDispname((dispname == null)?null:dispname.trim());

                        String engsubjname=rs.getString(7);
                        vo.setEngsubjname((engsubjname == null)?null:engsubjname.trim());

                        Integer balanorient=(Integer)rs.getObject(8);
                        vo.setBalanorient((balanorient == null)?null:balanorient);

                        Integer subjlev=(Integer)rs.getObject(9);
                        vo.setSubjlev((subjlev == null)?null:subjlev);

                        String endflag=rs.getString(10);
                        vo.setEndflag((endflag == null)?null:new UFBoolean(endflag.trim()));

                        String sealflag=rs.getString(11);
                        vo.setSealflag((sealflag == null)?null:new UFDate(sealflag.trim()));

                        String incurflag=rs.getString(12);
                        vo.setIncurflag((incurflag == null)?null:new UFBoolean(incurflag.trim()));

                        String balanflag=rs.getString(13);
                        vo.setBalanflag((balanflag == null)?null:new UFBoolean(balanflag.trim()));

                        Integer cashbankflag=(Integer)rs.getObject(14);
                        vo.setCashbankflag((cashbankflag == null)?null:cashbankflag);

                        String unit=rs.getString(15);
                        vo.setUnit((unit == null)?null:unit.trim());

                        String outflag=rs.getString(16);
                        vo.setOutflag((outflag == null)?null:new UFBoolean(outflag.trim()));

                        String remcode=rs.getString(17);
                        vo.setRemcode((remcode == null)?null:remcode.trim());

                        String property1=rs.getString(18);
                        vo.setProperty1((property1 == null)?null:property1.trim());

                        String property2=rs.getString(19);
                        vo.setProperty2((property2 == null)?null:property2.trim());

                        String property3=rs.getString(20);
                        vo.setProperty3((property3 == null)?null:property3.trim());

                        String property4=rs.getString(21);
                        vo.setProperty4((property4 == null)?null:property4.trim());

                        String property5=rs.getString(22);
                        vo.setProperty5((property5 == null)?null:property5.trim());

                        String pk_grpaccsubj=rs.getString(23);
                        vo.setPk_grpaccsubj((pk_grpaccsubj == null)?null:pk_grpaccsubj.trim());

                        String bothorient=rs.getString(24);
                        vo.setBothorient((bothorient == null)?null:new UFBoolean(bothorient.trim()));

                        String ctlsystem=rs.getString(25);
                        vo.setCtlsystem((ctlsystem == null)?null:ctlsystem.trim());

                        String createcorp=rs.getString(26);
                        vo.setCreatecorp((createcorp == null)?null:createcorp.trim());

                        String temp_pk_glorgbook=rs.getString(27);
                        vo.setPk_glorgbook((temp_pk_glorgbook == null)?null:temp_pk_glorgbook.trim());

                        // getInt turns SQL NULL into 0, so a missing checkdouble and a stored 0
                        // reach the VO the same way; the same holds for checktype below.
                        int checkdouble = rs.getInt(28);
                        vo.setM_checkDouble(checkdouble);

                        int checktype = rs.getInt(29);
                        vo.setM_checktype(checktype);

                        // Each VO is added in the order the database returns rows; no ORDER BY is
                        // given, so that order is not fixed by this query.
                        v.addElement(vo);
                }

        }
        finally
        {
                try
                {
                        if ( stmt != null )
                                stmt.close();
                }
                catch (Exception e) { }
                try
                {
                        if ( con != null )
                                con.close();
                }
                catch (Exception e) { }
        }

        // The array is sized after the connection is closed; with no rows it is empty rather than
        // null, so callers can iterate it without a null check.
        voRet = new AccsubjVO[v.size()];

        // copyInto is skipped for an empty Vector, leaving the zero-length array as it is.
        if ( v.size() > 0 )
                v.copyInto(voRet);

        // Reached only when the query succeeded.
        afterCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","queryAll", new Object[]{pk_glorgbook});

        return voRet;
}
/**
 * 功能描述：
 *
 * 按账簿主键查询，主键为空时返回 null
 */
public AccsubjVO[] queryAllByPk_glorgbook(String pk_glorgbook)
        throws java.sql.SQLException
{
        // The hook is given the method name queryAll, not this method's own name, so hooks receive
        // the same name for both methods.
        beforeCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","queryAll", new Object[]{pk_glorgbook});

        String strSql="";
        // Exact match on pk_glorgbook only, with no '0001' alternative as in queryAll. A null key
        // returns null at once, after beforeCallMethod has run but without afterCallMethod and
        // without touching the database.
        if ( pk_glorgbook != null )
          strSql="select pk_accsubj, pk_subjtype, pk_corp, subjcode, subjname, dispname, engsubjname, balanorient, subjlev, endflag, sealflag, incurflag, balanflag, cashbankflag, unit, outflag, remcode, property1, property2, property3, property4, property5, pk_grpaccsubj, bothorient, ctlsystem, createcorp, pk_glorgbook,checkdouble,checktype from bd_accsubj where  pk_glorgbook = ?";
        else
          return null;

        // Past the early return, pk_glorgbook is known to be non-null.
        AccsubjVO[] voRet=null;
        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try
        {
                con = getConnection();
                stmt = con.prepareStatement(strSql);

                // Always true at this point because a null key already returned; the test mirrors
                // queryAll.
                if ( pk_glorgbook != null )
                  stmt.setString(1, pk_glorgbook);

                ResultSet rs = stmt.executeQuery();
                while (rs.next())
                {
                        // Rows are turned into VOs with the same 29-column mapping as queryAll.
                        AccsubjVO vo = new AccsubjVO();
                        String pk_accsubj=rs.getString(1);
                        vo.setPk_accsubj((pk_accsubj == null)?null:pk_accsubj.trim());

                        String pk_subjtype=rs.getString(2);
                        vo.setPk_subjtype((pk_subjtype == null)?null:pk_subjtype.trim());

                        String pk_corps=rs.getString(3);
                        vo.setPk_corp((pk_corps == null)?null:pk_corps.trim());

                        String subjcode=rs.getString(4);
                        vo.setSubjcode((subjcode == null)?null:subjcode.trim());

                        String subjname=rs.getString(5);
                        vo.setSubjname((subjname == null)?null:subjname.trim());

                        String dispname=rs.getString(6);
                        vo.setDispname((dispname == null)?null:dispname.trim());

                        String engsubjname=rs.getString(7);
                        vo.setEngsubjname((engsubjname == null)?null:engsubjname.trim());

                        Integer balanorient=(Integer)rs.getObject(8);
                        vo.setBalanorient((balanorient == null)?null:balanorient);

                        Integer subjlev=(Integer)rs.getObject(9);
                        vo.setSubjlev((subjlev == null)?null:subjlev);

                        String endflag=rs.getString(10);
                        vo.setEndflag((endflag == null)?null:new UFBoolean(endflag.trim()));

                        String sealflag=rs.getString(11);
                        vo.setSealflag((sealflag == null)?null:new UFDate(sealflag.trim()));

                        String incurflag=rs.getString(12);
                        vo.setIncurflag((incurflag == null)?null:new UFBoolean(incurflag.trim()));

                        String balanflag=rs.getString(13);
                        vo.setBalanflag((balanflag == null)?null:new UFBoolean(balanflag.trim()));

                        Integer cashbankflag=(Integer)rs.getObject(14);
                        vo.setCashbankflag((cashbankflag == null)?null:cashbankflag);

                        String unit=rs.getString(15);
                        vo.setUnit((unit == null)?null:unit.trim());

                        String outflag=rs.getString(16);
                        vo.setOutflag((outflag == null)?null:new UFBoolean(outflag.trim()));

                        String remcode=rs.getString(17);
                        vo.setRemcode((remcode == null)?null:remcode.trim());

                        String property1=rs.getString(18);
                        vo.setProperty1((property1 == null)?null:property1.trim());

                        String property2=rs.getString(19);
                        vo.setProperty2((property2 == null)?null:property2.trim());

                        String property3=rs.getString(20);
                        vo.setProperty3((property3 == null)?null:property3.trim());

                        String property4=rs.getString(21);
                        vo.setProperty4((property4 == null)?null:property4.trim());

                        String property5=rs.getString(22);
                        vo.setProperty5((property5 == null)?null:property5.trim());

                        String pk_grpaccsubj=rs.getString(23);
                        vo.setPk_grpaccsubj((pk_grpaccsubj == null)?null:pk_grpaccsubj.trim());

                        String bothorient=rs.getString(24);
                        vo.setBothorient((bothorient == null)?null:new UFBoolean(bothorient.trim()));

                        String ctlsystem=rs.getString(25);
                        vo.setCtlsystem((ctlsystem == null)?null:ctlsystem.trim());

                        String createcorp=rs.getString(26);
                        vo.setCreatecorp((createcorp == null)?null:createcorp.trim());

                        String temp_pk_glorgbook=rs.getString(27);
                        vo.setPk_glorgbook((temp_pk_glorgbook == null)?null:temp_pk_glorgbook.trim());

                        // As in queryAll, SQL NULL in checkdouble or checktype becomes 0 through
                        // getInt.
                        int checkdouble = rs.getInt(28);
                        vo.setM_checkDouble(checkdouble);

                        int checktype = rs.getInt(29);
                        vo.setM_checktype(checktype);

                        v.addElement(vo);
                }

        }
        finally
        {
                try
                {
                        if ( stmt != null )
                                stmt.close();
                }
                catch (Exception e) { }
                try
                {
                        if ( con != null )
                                con.close();
                }
                catch (Exception e) { }
        }

        // An empty result gives a zero-length array; only a null argument gives null.
        voRet = new AccsubjVO[v.size()];

        if ( v.size() > 0 )
                v.copyInto(voRet);

        // Reports under the name queryAll again, matching the before hook.
        afterCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","queryAll", new Object[]{pk_glorgbook});

        return voRet;
}
/**
 * 功能描述：
 *
 * 按 VO 中非空属性组合条件查询
 */
public AccsubjVO[] queryByVO(AccsubjVO qryVO,Boolean isAnd)
        throws java.sql.SQLException
{
        // Hook call with the probe VO and the connector choice.
        beforeCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","queryByVO",new Object[]{qryVO,isAnd});

        // The base query has 27 columns and leaves out checkdouble and checktype, so VOs built by
        // the loop below never get those two fields set.
        String strSql="select pk_accsubj, pk_subjtype, pk_corp, subjcode, subjname, dispname, engsubjname, balanorient, subjlev, endflag, sealflag, incurflag, balanflag, cashbankflag, unit, outflag, remcode, property1, property2, property3, property4, property5, pk_grpaccsubj, bothorient, ctlsystem, createcorp, pk_glorgbook from bd_accsubj";
        String strConditionNames = "";
        // Both connectors are four characters long, 'and ' and 'or  ' with two spaces, so the
        // fixed cut further down trims the leading connector the same way for either choice.
        String strAndOr = "and ";
        // isAnd is a Boolean unboxed by this test, so passing null throws NullPointerException.
        if(!isAnd) strAndOr = "or  ";
        // Each non-null VO field adds one equality test; pk_accsubj is not among the fields
        // checked, so the key cannot be used as a condition here.
        if(qryVO.getPk_subjtype()!=null)
                strConditionNames +=strAndOr+"pk_subjtype=? ";
        if(qryVO.getPk_corp()!=null)
                strConditionNames +=strAndOr+"pk_corp=? ";
        if(qryVO.getSubjcode()!=null)
                strConditionNames +=strAndOr+"subjcode=? ";
        if(qryVO.getSubjname()!=null)
                strConditionNames +=strAndOr+"subjname=? ";
        if(qryVO.getDispname()!=null)
                strConditionNames +=strAndOr+"dispname=? ";
        if(qryVO.getEngsubjname()!=null)
                strConditionNames +=strAndOr+"engsubjname=? ";
        if(qryVO.getBalanorient()!=null)
                strConditionNames +=strAndOr+"balanorient=? ";
        if(qryVO.getSubjlev()!=null)
                strConditionNames +=strAndOr+"subjlev=? ";
        if(qryVO.getEndflag()!=null)
                strConditionNames +=strAndOr+"endflag=? ";
        if(qryVO.getSealflag()!=null)
                strConditionNames +=strAndOr+"sealflag=? ";
        if(qryVO.getIncurflag()!=null)
                strConditionNames +=strAndOr+"incurflag=? ";
        if(qryVO.getBalanflag()!=null)
                strConditionNames +=strAndOr+"balanflag=? ";
        if(qryVO.getCashbankflag()!=null)
                strConditionNames +=strAndOr+"cashbankflag=? ";
        if(qryVO.getUnit()!=null)
                strConditionNames +=strAndOr+"unit=? ";
        if(qryVO.getOutflag()!=null)
                strConditionNames +=strAndOr+"outflag=? ";
        if(qryVO.getRemcode()!=null)
                strConditionNames +=strAndOr+"remcode=? ";
        if(qryVO.getProperty1()!=null)
                strConditionNames +=strAndOr+"property1=? ";
        if(qryVO.getProperty2()!=null)
                strConditionNames +=strAndOr+"property2=? ";
        if(qryVO.getProperty3()!=null)
                strConditionNames +=strAndOr+"property3=? ";
        if(qryVO.getProperty4()!=null)
                strConditionNames +=strAndOr+"property4=? ";
        if(qryVO.getProperty5()!=null)
                strConditionNames +=strAndOr+"property5=? ";
        if(qryVO.getPk_grpaccsubj()!=null)
                strConditionNames +=strAndOr+"pk_grpaccsubj=? ";
        if(qryVO.getBothorient()!=null)
                strConditionNames +=strAndOr+"bothorient=? ";
        if(qryVO.getCtlsystem()!=null)
                strConditionNames +=strAndOr+"ctlsystem=? ";
        if(qryVO.getCreatecorp()!=null)
                strConditionNames +=strAndOr+"createcorp=? ";
        // pk_glorgbook is the last condition and also the last parameter bound below; both lists
        // must keep the same order and the same null tests or values land on the wrong columns.
        if(qryVO.getPk_glorgbook()!=null)
                strConditionNames +=strAndOr+"pk_glorgbook=? ";

        // A non-empty string means at least one field was set and at least one condition was
        // added.
        if(strConditionNames.length()>0)
        {
                // substring(3, length-1) drops the first three characters of the leading connector
                // and the final space. With subjcode 'A', subjlev 2 and isAnd true, 'and
                // subjcode=? and subjlev=? ' becomes ' subjcode=? and subjlev=?', giving 'where
                // subjcode=? and subjlev=?'.
                strConditionNames=strConditionNames.substring(3,strConditionNames.length()-1);
                strSql+=" where "+strConditionNames;
        }
        else
        {
          // A VO with no set fields falls back to queryAll(null), which reads the whole table with
          // 29 columns and its own hooks; on this path checkdouble and checktype are filled, and
          // queryByVO's after hook is not called.
          return queryAll(null);
        }
        // index counts the placeholders bound so far, and ++index sends the first bound value to
        // position 1.
        int index=0;
        AccsubjVO[] voRet=null;
        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try
        {
                con = getConnection();
                stmt = con.prepareStatement(strSql);

                // Binding repeats the field order and null tests of the condition builder, so the
                // n-th appended condition receives the n-th value.
                if(qryVO.getPk_subjtype()!=null)
                        stmt.setString(++index, qryVO.getPk_subjtype());
                if(qryVO.getPk_corp()!=null)
                        stmt.setString(++index, qryVO.getPk_corp());
                if(qryVO.getSubjcode()!=null)
                        stmt.setString(++index, qryVO.getSubjcode());
                if(qryVO.getSubjname()!=null)
                        stmt.setString(++index, qryVO.getSubjname());
                if(qryVO.getDispname()!=null)
                        stmt.setString(++index, qryVO.getDispname());
                if(qryVO.getEngsubjname()!=null)
                        stmt.setString(++index, qryVO.getEngsubjname());
                // Integer fields bind with setInt after unboxing and are only reached when
                // non-null.
                if(qryVO.getBalanorient()!=null)
                        stmt.setInt(++index, qryVO.getBalanorient());
                if(qryVO.getSubjlev()!=null)
                        stmt.setInt(++index, qryVO.getSubjlev());
                // Flags and sealflag are compared as their toString text, the same form the write
                // methods store.
                if(qryVO.getEndflag()!=null)
                        stmt.setString(++index, qryVO.getEndflag().toString());
                if(qryVO.getSealflag()!=null)
                        stmt.setString(++index, qryVO.getSealflag().toString());
                if(qryVO.getIncurflag()!=null)
                        stmt.setString(++index, qryVO.getIncurflag().toString());
                if(qryVO.getBalanflag()!=null)
                        stmt.setString(++index, qryVO.getBalanflag().toString());
                if(qryVO.getCashbankflag()!=null)
                        stmt.setInt(++index, qryVO.getCashbankflag());
                if(qryVO.getUnit()!=null)
                        stmt.setString(++index, qryVO.getUnit());
                if(qryVO.getOutflag()!=null)
                        stmt.setString(++index, qryVO.getOutflag().toString());
                if(qryVO.getRemcode()!=null)
                        stmt.setString(++index, qryVO.getRemcode());
                if(qryVO.getProperty1()!=null)
                        stmt.setString(++index, qryVO.getProperty1());
                if(qryVO.getProperty2()!=null)
                        stmt.setString(++index, qryVO.getProperty2());
                if(qryVO.getProperty3()!=null)
                        stmt.setString(++index, qryVO.getProperty3());
                if(qryVO.getProperty4()!=null)
                        stmt.setString(++index, qryVO.getProperty4());
                if(qryVO.getProperty5()!=null)
                        stmt.setString(++index, qryVO.getProperty5());
                if(qryVO.getPk_grpaccsubj()!=null)
                        stmt.setString(++index, qryVO.getPk_grpaccsubj());
                if(qryVO.getBothorient()!=null)
                        stmt.setString(++index, qryVO.getBothorient().toString());
                if(qryVO.getCtlsystem()!=null)
                        stmt.setString(++index, qryVO.getCtlsystem());
                if(qryVO.getCreatecorp()!=null)
                        stmt.setString(++index, qryVO.getCreatecorp());
                if(qryVO.getPk_glorgbook()!=null)
                        stmt.setString(++index, qryVO.getPk_glorgbook());

                // With isAnd false, a row matching any one of the set fields is returned; with
                // true, it must match all of them.
                ResultSet rs = stmt.executeQuery();
                while (rs.next())
                {
                        // Each row becomes a fresh VO with the key read from column 1, as in
                        // queryAll.
                        AccsubjVO vo = new AccsubjVO();
                        String pk_accsubj=rs.getString(1);
                        vo.setPk_accsubj((pk_accsubj == null)?null:pk_accsubj.trim());

                        String pk_subjtype=rs.getString(2);
                        vo.setPk_subjtype((pk_subjtype == null)?null:pk_subjtype.trim());

                        String pk_corp=rs.getString(3);
                        vo.setPk_corp((pk_corp == null)?null:pk_corp.trim());

                        String subjcode=rs.getString(4);
                        vo.setSubjcode((subjcode == null)?null:subjcode.trim());

                        String subjname=rs.getString(5);
                        vo.setSubjname((subjname == null)?null:subjname.trim());

                        String dispname=rs.getString(6);
                        vo.setDispname((dispname == null)?null:dispname.trim());

                        String engsubjname=rs.getString(7);
                        vo.setEngsubjname((engsubjname == null)?null:engsubjname.trim());

                        Integer balanorient=(Integer)rs.getObject(8);
                        vo.setBalanorient((balanorient == null)?null:balanorient);

                        Integer subjlev=(Integer)rs.getObject(9);
                        vo.setSubjlev((subjlev == null)?null:subjlev);

                        String endflag=rs.getString(10);
                        vo.setEndflag((endflag == null)?null:new UFBoolean(endflag.trim()));

                        String sealflag=rs.getString(11);
                        vo.setSealflag((sealflag == null)?null:new UFDate(sealflag.trim()));

                        String incurflag=rs.getString(12);
                        vo.setIncurflag((incurflag == null)?null:new UFBoolean(incurflag.trim()));

                        String balanflag=rs.getString(13);
                        vo.setBalanflag((balanflag == null)?null:new UFBoolean(balanflag.trim()));

                        Integer cashbankflag=(Integer)rs.getObject(14);
                        vo.setCashbankflag((cashbankflag == null)?null:cashbankflag);

                        String unit=rs.getString(15);
                        vo.setUnit((unit == null)?null:unit.trim());

                        String outflag=rs.getString(16);
                        vo.setOutflag((outflag == null)?null:new UFBoolean(outflag.trim()));

                        String remcode=rs.getString(17);
                        vo.setRemcode((remcode == null)?null:remcode.trim());

                        String property1=rs.getString(18);
                        vo.setProperty1((property1 == null)?null:property1.trim());

                        String property2=rs.getString(19);
                        vo.setProperty2((property2 == null)?null:property2.trim());

                        String property3=rs.getString(20);
                        vo.setProperty3((property3 == null)?null:property3.trim());

                        String property4=rs.getString(21);
                        vo.setProperty4((property4 == null)?null:property4.trim());

                        String property5=rs.getString(22);
                        vo.setProperty5((property5 == null)?null:property5.trim());

                        String pk_grpaccsubj=rs.getString(23);
                        vo.setPk_grpaccsubj((pk_grpaccsubj == null)?null:pk_grpaccsubj.trim());

                        String bothorient=rs.getString(24);
                        vo.setBothorient((bothorient == null)?null:new UFBoolean(bothorient.trim()));

                        String ctlsystem=rs.getString(25);
                        vo.setCtlsystem((ctlsystem == null)?null:ctlsystem.trim());

                        String createcorp=rs.getString(26);
                        vo.setCreatecorp((createcorp == null)?null:createcorp.trim());

                        // pk_glorgbook is the 27th and last column read; checkdouble and checktype
                        // are not part of this select.
                        String pk_glorgbook=rs.getString(27);
                        vo.setPk_glorgbook((pk_glorgbook == null)?null:pk_glorgbook.trim());

                        v.addElement(vo);
                }

        }
        finally
        {
                try
                {
                        if ( stmt != null )
                                stmt.close();
                }
                catch (Exception e) { }
                try
                {
                        if ( con != null )
                                con.close();
                }
                catch (Exception e) { }
        }

        // Zero-length array when nothing matched, never null on this path.
        voRet = new AccsubjVO[v.size()];

        if ( v.size() > 0 )
                v.copyInto(voRet);

        // Reached only when the condition query itself succeeded.
        afterCallMethod("nc.bs.gl.cashflowcase.AccsubjDMO","queryByVO",new Object[]{qryVO,isAnd});

        return voRet;
}
/**
 * 功能描述：
 *
 *  按账簿主键和现金银行标志查询
 */
public AccsubjVO[] queryByCorpPKs(String[] pk_corps,Integer[] flags)
        throws java.sql.SQLException
{

        // No beforeCallMethod or afterCallMethod wraps this method, unlike the others. The base
        // select reads the same 27 columns as queryByVO and ends with a space so the appended
        // clauses stay separated.
        String strSql="select pk_accsubj, pk_subjtype, pk_corp, subjcode, subjname, dispname, engsubjname, balanorient, subjlev, endflag, sealflag, incurflag, balanflag, cashbankflag, unit, outflag, remcode, property1, property2, property3, property4, property5, pk_grpaccsubj, bothorient, ctlsystem, createcorp, pk_glorgbook from bd_accsubj ";

        // One '?,' per value is appended and the trailing comma cut off, so two keys give 'where
        // pk_glorgbook in (?,?)'. The values in pk_corps are compared with the pk_glorgbook
        // column.
        StringBuffer sqlAppend = new StringBuffer();
        if(pk_corps!=null && pk_corps.length!=0)
        {
                for(int i=0;i<pk_corps.length;i++)
                {
                        sqlAppend.append("?,");
                }
                strSql+=" where pk_glorgbook in (" +sqlAppend.toString().substring(0,sqlAppend.length()-1)+")";
        }

    // The cashbankflag clause joins with 'and' when the IN filter exists and opens the WHERE
    // otherwise, so it is always part of the query.
    StringBuffer sqlAppend1 = new StringBuffer();
    if(pk_corps!=null && pk_corps.length!=0)
    {
      sqlAppend1.append(" and (");
    }
    else
    {
      sqlAppend1.append(" where (");
    }

    // flags is read without a null check, so it and each element must be non-null. Values are
    // written into the SQL text as integers instead of being bound, which is why index below
    // counts only the book keys.
    for(int i=0;i<flags.length;i++)
    {
      sqlAppend1.append(" cashbankflag = ");
      sqlAppend1.append(flags[i].intValue());
      sqlAppend1.append(" or");
    }
    // Cutting two characters removes the trailing 'or'. With flags {1, 2} the clause ' and (
    // cashbankflag = 1 or cashbankflag = 2 or' becomes ' and ( cashbankflag = 1 or cashbankflag =
    // 2 ' before ')' closes it. This relies on flags holding at least one element.
    strSql+= sqlAppend1.toString().substring(0,sqlAppend1.length()-2)+")";
    // Counts bound placeholders, which here are only the pk_corps values.
    int index=0;
    AccsubjVO[] voRet=null;
    Vector v = new Vector();
    Connection con = null;
    PreparedStatement stmt = null;
    try
    {
      con = getConnection();
      stmt = con.prepareStatement(strSql);

      // Only the pk_corps placeholders exist in the statement, bound in array order from position
      // 1.
      if(pk_corps!=null && pk_corps.length!=0)
      {
        for(int i=0;i<pk_corps.length;i++)
          stmt.setString(++index, pk_corps[i]);
      }

      // With no book keys, every row whose cashbankflag equals one of the given flags is returned,
      // across all books.
      ResultSet rs = stmt.executeQuery();
      while (rs.next())
      {
        // Rows are mapped exactly as in queryByVO, leaving checkdouble and checktype unset.
        AccsubjVO vo = new AccsubjVO();
        String pk_accsubj=rs.getString(1);
        vo.setPk_accsubj((pk_accsubj == null)?null:pk_accsubj.trim());

        String pk_subjtype=rs.getString(2);
        vo.setPk_subjtype((pk_subjtype == null)?null:pk_subjtype.trim());

        String pk_corp=rs.getString(3);
        vo.setPk_corp((pk_corp == null)?null:pk_corp.trim());

        String subjcode=rs.getString(4);
        vo.setSubjcode((subjcode == null)?null:subjcode.trim());

        String subjname=rs.getString(5);
        vo.setSubjname((subjname == null)?null:subjname.trim());

        String dispname=rs.getString(6);
        vo.setDispname((dispname == null)?null:dispname.trim());

        String engsubjname=rs.getString(7);
        vo.setEngsubjname((engsubjname == null)?null:engsubjname.trim());

        Integer balanorient=(Integer)rs.getObject(8);
        vo.setBalanorient((balanorient == null)?null:balanorient);

        Integer subjlev=(Integer)rs.getObject(9);
        vo.setSubjlev((subjlev == null)?null:subjlev);

        String endflag=rs.getString(10);
        vo.setEndflag((endflag == null)?null:new UFBoolean(endflag.trim()));

        String sealflag=rs.getString(11);
        vo.setSealflag((sealflag == null)?null:new UFDate(sealflag.trim()));

        String incurflag=rs.getString(12);
        vo.setIncurflag((incurflag == null)?null:new UFBoolean(incurflag.trim()));

        String balanflag=rs.getString(13);
        vo.setBalanflag((balanflag == null)?null:new UFBoolean(balanflag.trim()));

        Integer cashbankflag=(Integer)rs.getObject(14);
        vo.setCashbankflag((cashbankflag == null)?null:cashbankflag);

        String unit=rs.getString(15);
        vo.setUnit((unit == null)?null:unit.trim());

        String outflag=rs.getString(16);
        vo.setOutflag((outflag == null)?null:new UFBoolean(outflag.trim()));

        String remcode=rs.getString(17);
        vo.setRemcode((remcode == null)?null:remcode.trim());

        String property1=rs.getString(18);
        vo.setProperty1((property1 == null)?null:property1.trim());

        String property2=rs.getString(19);
        vo.setProperty2((property2 == null)?null:property2.trim());

        String property3=rs.getString(20);
        vo.setProperty3((property3 == null)?null:property3.trim());

        String property4=rs.getString(21);
        vo.setProperty4((property4 == null)?null:property4.trim());

        String property5=rs.getString(22);
        vo.setProperty5((property5 == null)?null:property5.trim());

        String pk_grpaccsubj=rs.getString(23);
        vo.setPk_grpaccsubj((pk_grpaccsubj == null)?null:pk_grpaccsubj.trim());

        String bothorient=rs.getString(24);
        vo.setBothorient((bothorient == null)?null:new UFBoolean(bothorient.trim()));

        String ctlsystem=rs.getString(25);
        vo.setCtlsystem((ctlsystem == null)?null:ctlsystem.trim());

        String createcorp=rs.getString(26);
        vo.setCreatecorp((createcorp == null)?null:createcorp.trim());

        // pk_glorgbook is read back, so callers can tell which of the requested books each row
        // belongs to.
        String pk_glorgbook=rs.getString(27);
        vo.setPk_glorgbook((pk_glorgbook == null)?null:pk_glorgbook.trim());

        v.addElement(vo);
      }

    }
    finally
    {
      try
      {
      if ( stmt != null )
        stmt.close();
      }
      catch (Exception e) { }
      try
      {
      if ( con != null )
          con.close();
      }
      catch (Exception e) { }
    }

    // The array is sized after the connection is closed; a thrown SQLException would already have
    // left the method after the finally block ran.
    voRet = new AccsubjVO[v.size()];

    if ( v.size() > 0 )
      v.copyInto(voRet);

    // Zero-length array when no row matched; no hook runs before returning.
    return voRet;
}
}
