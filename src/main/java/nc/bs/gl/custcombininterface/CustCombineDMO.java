/*
 * Merges one record into another across general-ledger data. Each public combin method takes a
 * source key and a destination key from bd_cumandoc and maps both to their pk_cubasdoc values
 * through getBaseDocPK. It then repoints rows that reference the source so they reference the
 * destination. The destination's value code and name come from gl_freevalue through
 * getCodeAndName, or from FreevalueBO when that table has no row; only when one is found are
 * gl_freevalue rows rewritten and GlAssDetailImpl.combinCustom called, while the nine item columns
 * of gl_rule_b are rewritten whether or not one was found. combin_KS writes nothing itself and
 * runs combin_KSAsKH before combin_KSAsGYS, and each lookup and each other combin method opens and
 * closes a connection of its own.
 */
package nc.bs.gl.custcombininterface;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.NamingException;

import nc.bs.glcom.ass.FreevalueBO;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.impl.gl.accbook.GlAssDetailImpl;
import nc.vo.pub.BusinessException;

/**
 * Data access object whose methods borrow connections from the DataManageObject base through
 * getConnection; it declares no fields, so its methods share no state beyond the database itself.
 */
public class CustCombineDMO extends DataManageObject {

    /**
     * Only delegates to the DataManageObject constructor; a NamingException or SystemException
     * raised there reaches the caller unchanged.
     */
    public CustCombineDMO() throws NamingException, SystemException {
        super();
    }

    /**
     * Repoints the source record to the destination for the check types 00010000000000000072 and
     * 00010000000000000073. The steps run in a fixed order: key mapping, code and name lookup, the
     * gl_freevalue rewrite, the nine gl_rule_b column updates, and then combinCustom. Unlike
     * combin_KH and the combin_KS pair, combinCustom here runs after the rule updates. An
     * SQLException or BusinessException from any step stops the remaining steps and propagates,
     * and this method issues no rollback of the statements already executed.
     */
    public void combin_GYS(String src_mpk, String des_mpk)
            throws RemoteException, SQLException, BusinessException {
        /* 通过供应商管理档案主键查找档案基本主键 */
        String des_mpk_basedoc = getBaseDocPK(des_mpk);
        // Both keys are resolved before anything is written. Each call opens and closes its own
        // connection and yields null when bd_cumandoc has no matching row.
        String src_mpk_basedoc = getBaseDocPK(src_mpk);
        // 查找这多余项目名称和项目编码
        String CodeAndName[] = getCodeAndName("00010000000000000072",
                des_mpk_basedoc);
        // The code and name are taken from the destination's own gl_freevalue row, and the second
        // check type is tried only when the first returns no row.
        if (CodeAndName == null)
            CodeAndName = getCodeAndName("00010000000000000073",
                    des_mpk_basedoc);
        // This is the second fallback: when gl_freevalue held no row under either check type,
        // FreevalueBO is asked with the same two types in the same order.
        if (CodeAndName==null) {
        	FreevalueBO fvbo=new FreevalueBO();
			try {
				CodeAndName = fvbo.getCodeNameByValuePk("00010000000000000072",
						des_mpk_basedoc);
				if ( CodeAndName==null )
					CodeAndName = fvbo.getCodeNameByValuePk("00010000000000000073",
							des_mpk_basedoc);
			} catch (Exception e) {
				// Any Exception from FreevalueBO is logged through reportException and turned into
				// a RemoteException carrying only the message, so the original exception type does
				// not reach the caller.
				reportException(e);
		        throw new RemoteException(e.getMessage());
			}  
        }
        // 更新辅助核算值
        String sql = "";
        // Without a code and name this statement stays empty and is never prepared. The same
        // null-or-empty test guards its execution and the combinCustom call, so the three checks
        // must change together.
        if (CodeAndName != null && CodeAndName.length != 0) {
            sql = "update gl_freevalue set checkvalue = ?,valuecode = ?,valuename=?"
                    + " where (checktype = '00010000000000000072' or checktype = '00010000000000000073') and checkvalue = ?";
        }
        // 更新规则子表 gl_rule_b 的各项目
        String sql1 = "update gl_rule_b set item_1 = '" + des_mpk_basedoc
                + "' where item_1 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_1 in('00010000000000000072','00010000000000000073')) and style = '1')";
        // sql1 through sql9 follow one pattern, one statement per column from item_1 to item_9.
        // The EXISTS subquery does not refer to the row being updated, so for a given column it is
        // either true for all rows or false for all. It is true when some rule that has a style 0
        // row naming one of the two check types in that column also has a style 1 row. Example:
        // with source S and destination D, sql3 turns every item_3 = 'S' into 'D' if that
        // condition holds for item_3.
        String sql2 = "update gl_rule_b set item_2 = '" + des_mpk_basedoc
                + "' where item_2 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_2 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql3 = "update gl_rule_b set item_3 = '" + des_mpk_basedoc
                + "' where item_3 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_3 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql4 = "update gl_rule_b set item_4 = '" + des_mpk_basedoc
                + "' where item_4 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_4 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql5 = "update gl_rule_b set item_5 = '" + des_mpk_basedoc
                + "' where item_5 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_5 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql6 = "update gl_rule_b set item_6 = '" + des_mpk_basedoc
                + "' where item_6 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_6 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql7 = "update gl_rule_b set item_7 = '" + des_mpk_basedoc
                + "' where item_7 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_7 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql8 = "update gl_rule_b set item_8 = '" + des_mpk_basedoc
                + "' where item_8 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_8 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql9 = "update gl_rule_b set item_9 = '" + des_mpk_basedoc
                + "' where item_9 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_9 in('00010000000000000072','00010000000000000073')) and style = '1')";

        Connection con = null;
        Statement stmt1 = null;
        try {
            // One connection serves both the prepared gl_freevalue update and the plain statement
            // used for the nine rule updates. It is obtained only after all lookups have finished
            // and released their own connections.
            con = getConnection();
            stmt1 = con.createStatement();
            // 执行SQL
            if (CodeAndName != null && CodeAndName.length != 0) {
                PreparedStatement pstmt = con.prepareStatement(sql);
                try {
                    // Parameter 1 is the destination base key as the new checkvalue, 2 and 3 are
                    // the destination's code and name, and 4 is the source base key to match.
                    // Example: S, D and {C, N} turn each row of either check type with checkvalue
                    // S into checkvalue D, valuecode C, valuename N.
                    pstmt.setString(1, des_mpk_basedoc);
                    pstmt.setString(2, CodeAndName[0]);
                    pstmt.setString(3, CodeAndName[1]);
                    pstmt.setString(4, src_mpk_basedoc);
                    pstmt.executeUpdate();
                } finally {
                    // Closed in its own finally, so a failed update does not leave the prepared
                    // statement open while the exception leaves through the outer finally.
                    pstmt.close();
                }
            }
            // The nine updates run in column order on the same statement. A failure in one skips
            // the rest and also skips the combinCustom call below.
            stmt1.executeUpdate(sql1);
            stmt1.executeUpdate(sql2);
            stmt1.executeUpdate(sql3);
            stmt1.executeUpdate(sql4);
            stmt1.executeUpdate(sql5);
            stmt1.executeUpdate(sql6);
            stmt1.executeUpdate(sql7);
            stmt1.executeUpdate(sql8);
            stmt1.executeUpdate(sql9);
            // combinCustom receives both check types, the source and destination base keys and the
            // destination code. It runs only when a code and name were found, and here only after
            // all the rule updates have succeeded.
            if (CodeAndName != null && CodeAndName.length != 0)
                new GlAssDetailImpl().combinCustom(
                        new String[] { "00010000000000000072",
                                "00010000000000000073" }, src_mpk_basedoc,
                        des_mpk_basedoc, CodeAndName[0]);
        } finally {
            // Close failures are printed and swallowed. This lets the connection close even when
            // the statement close fails, and neither failure replaces an exception already leaving
            // the try block.
            try {
                if (stmt1 != null)
                    stmt1.close();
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
     * Same procedure as combin_GYS, but for check types 00010000000000000071 and
     * 00010000000000000073. combinCustom is called right after the gl_freevalue rewrite and before
     * the nine gl_rule_b updates, so a failure in a rule update comes after combinCustom has
     * already run.
     */
    public void combin_KH(String src_mpk, String des_mpk)
            throws RemoteException, SQLException, BusinessException {
        /* 通过客户管理档案主键查找档案基本主键 */
        String des_mpk_basedoc = getBaseDocPK(des_mpk);
        String src_mpk_basedoc = getBaseDocPK(src_mpk);
        // 查找这多余项目名称和项目编码
        String CodeAndName[] = getCodeAndName("00010000000000000071",
                des_mpk_basedoc);
        // Falls back to the second check type only when the first has no gl_freevalue row for the
        // destination.
        if (CodeAndName == null)
            CodeAndName = getCodeAndName("00010000000000000073",
                    des_mpk_basedoc);
        if (CodeAndName==null) {
        	FreevalueBO fvbo=new FreevalueBO();
			try {
				CodeAndName = fvbo.getCodeNameByValuePk("00010000000000000071",
						des_mpk_basedoc);
				if ( CodeAndName==null )
					CodeAndName = fvbo.getCodeNameByValuePk("00010000000000000073",
							des_mpk_basedoc);
			} catch (Exception e) {
				reportException(e);
		        throw new RemoteException(e.getMessage());
			}  
        }        
        // 更新辅助核算值
        String sql = "";
        // The WHERE clause matches either check type, so rows under both are rewritten in one
        // statement even though the code and name came from only one of them.
        if (CodeAndName != null && CodeAndName.length != 0) {
            sql = "update gl_freevalue set checkvalue = ?,valuecode = ?,valuename=?"
                    + " where (checktype = '00010000000000000071' or checktype = '00010000000000000073') and checkvalue = ?";
        }
        // 更新规则子表 gl_rule_b 的各项目
        String sql1 = "update gl_rule_b set item_1 = '" + des_mpk_basedoc
                + "' where item_1 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_1 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql2 = "update gl_rule_b set item_2 = '" + des_mpk_basedoc
                + "' where item_2 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_2 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql3 = "update gl_rule_b set item_3 = '" + des_mpk_basedoc
                + "' where item_3 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_3 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql4 = "update gl_rule_b set item_4 = '" + des_mpk_basedoc
                + "' where item_4 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_4 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql5 = "update gl_rule_b set item_5 = '" + des_mpk_basedoc
                + "' where item_5 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_5 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql6 = "update gl_rule_b set item_6 = '" + des_mpk_basedoc
                + "' where item_6 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_6 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql7 = "update gl_rule_b set item_7 = '" + des_mpk_basedoc
                + "' where item_7 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_7 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql8 = "update gl_rule_b set item_8 = '" + des_mpk_basedoc
                + "' where item_8 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_8 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql9 = "update gl_rule_b set item_9 = '" + des_mpk_basedoc
                + "' where item_9 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_9 in('00010000000000000071','00010000000000000073')) and style = '1')";

        Connection con = null;
        Statement stmt1 = null;
        try {
            con = getConnection();
            stmt1 = con.createStatement();
            // 执行SQL
            if (CodeAndName != null && CodeAndName.length != 0) {
                PreparedStatement pstmt = con.prepareStatement(sql);
                try {
                    pstmt.setString(1, des_mpk_basedoc);
                    pstmt.setString(2, CodeAndName[0]);
                    pstmt.setString(3, CodeAndName[1]);
                    pstmt.setString(4, src_mpk_basedoc);
                    pstmt.executeUpdate();
                } finally {
                    pstmt.close();
                }
            }
            // combinCustom comes before the rule updates here, so it has already run if one of
            // sql1 to sql9 later fails.
            if (CodeAndName != null && CodeAndName.length != 0)
                new GlAssDetailImpl().combinCustom(
                        new String[] { "00010000000000000071",
                                "00010000000000000073" }, src_mpk_basedoc,
                        des_mpk_basedoc, CodeAndName[0]);
            // Each column update is applied independently, and a column's rows change only when
            // its EXISTS condition holds.
            stmt1.executeUpdate(sql1);
            stmt1.executeUpdate(sql2);
            stmt1.executeUpdate(sql3);
            stmt1.executeUpdate(sql4);
            stmt1.executeUpdate(sql5);
            stmt1.executeUpdate(sql6);
            stmt1.executeUpdate(sql7);
            stmt1.executeUpdate(sql8);
            stmt1.executeUpdate(sql9);
        } finally {
            try {
                if (stmt1 != null)
                    stmt1.close();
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
     * Runs the two halves of a combination in sequence: element 0 of each array goes through
     * combin_KSAsKH and element 1 through combin_KSAsGYS. Both arrays need at least two elements,
     * or an ArrayIndexOutOfBoundsException is thrown; if that happens at element 1, the first half
     * has already been written. If the first call throws, the second is not attempted. Each half
     * opens and closes its own connection.
     */
    public void combin_KS(String[] src_mpks, String[] des_mpks)
            throws RemoteException, SQLException, BusinessException {
        this.combin_KSAsKH(src_mpks[0], des_mpks[0]);
        this.combin_KSAsGYS(src_mpks[1], des_mpks[1]);
    }

    /**
     * Variant of combin_GYS used by combin_KS. The code and name lookup tries 00010000000000000073
     * before 00010000000000000072, while the gl_freevalue update, the gl_rule_b conditions and the
     * combinCustom call use the same pair as combin_GYS. combinCustom runs before the rule updates
     * here.
     */
    public void combin_KSAsGYS(String src_mpk, String des_mpk)
            throws RemoteException, SQLException, BusinessException {
        /* 通过供应商管理档案主键查找档案基本主键 */
        String des_mpk_basedoc = getBaseDocPK(des_mpk);
        String src_mpk_basedoc = getBaseDocPK(src_mpk);
        // 查找这多余项目名称和项目编码
        String CodeAndName[] = getCodeAndName("00010000000000000073",
                des_mpk_basedoc);
        // With the lookup order reversed, a destination that has rows under both types takes its
        // code and name from the 00010000000000000073 row.
        if (CodeAndName == null)
            CodeAndName = getCodeAndName("00010000000000000072",
                    des_mpk_basedoc);
        if (CodeAndName==null) {
        	FreevalueBO fvbo=new FreevalueBO();
			try {
				CodeAndName = fvbo.getCodeNameByValuePk("00010000000000000073",
						des_mpk_basedoc);
				if ( CodeAndName==null )
					CodeAndName = fvbo.getCodeNameByValuePk("00010000000000000072",
							des_mpk_basedoc);
			} catch (Exception e) {
				reportException(e);
		        throw new RemoteException(e.getMessage());
			}	  
        }
        // 更新辅助核算值
        String sql = "";
        if (CodeAndName != null && CodeAndName.length != 0) {
            sql = "update gl_freevalue set checkvalue = ?,valuecode = ?,valuename=?"
                    + " where (checktype = '00010000000000000073' or checktype = '00010000000000000072') and checkvalue = ?";
        }
        // 更新规则子表 gl_rule_b 的各项目
        String sql1 = "update gl_rule_b set item_1 = '" + des_mpk_basedoc
                + "' where item_1 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_1 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql2 = "update gl_rule_b set item_2 = '" + des_mpk_basedoc
                + "' where item_2 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_2 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql3 = "update gl_rule_b set item_3 = '" + des_mpk_basedoc
                + "' where item_3 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_3 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql4 = "update gl_rule_b set item_4 = '" + des_mpk_basedoc
                + "' where item_4 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_4 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql5 = "update gl_rule_b set item_5 = '" + des_mpk_basedoc
                + "' where item_5 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_5 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql6 = "update gl_rule_b set item_6 = '" + des_mpk_basedoc
                + "' where item_6 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_6 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql7 = "update gl_rule_b set item_7 = '" + des_mpk_basedoc
                + "' where item_7 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_7 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql8 = "update gl_rule_b set item_8 = '" + des_mpk_basedoc
                + "' where item_8 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_8 in('00010000000000000072','00010000000000000073')) and style = '1')";
        String sql9 = "update gl_rule_b set item_9 = '" + des_mpk_basedoc
                + "' where item_9 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_9 in('00010000000000000072','00010000000000000073')) and style = '1')";

        Connection con = null;
        Statement stmt1 = null;
        try {
            con = getConnection();
            stmt1 = con.createStatement();
            // 执行SQL
            if (CodeAndName != null && CodeAndName.length != 0) {
                PreparedStatement pstmt = con.prepareStatement(sql);
                try {
                    pstmt.setString(1, des_mpk_basedoc);
                    pstmt.setString(2, CodeAndName[0]);
                    pstmt.setString(3, CodeAndName[1]);
                    pstmt.setString(4, src_mpk_basedoc);
                    pstmt.executeUpdate();
                } finally {
                    pstmt.close();
                }
            }
            // combinCustom sees the pair in the same order as in combin_GYS, whichever type
            // supplied the code.
            if (CodeAndName != null && CodeAndName.length != 0)
                new GlAssDetailImpl().combinCustom(
                        new String[] { "00010000000000000072",
                                "00010000000000000073" }, src_mpk_basedoc,
                        des_mpk_basedoc, CodeAndName[0]);
            stmt1.executeUpdate(sql1);
            stmt1.executeUpdate(sql2);
            stmt1.executeUpdate(sql3);
            stmt1.executeUpdate(sql4);
            stmt1.executeUpdate(sql5);
            stmt1.executeUpdate(sql6);
            stmt1.executeUpdate(sql7);
            stmt1.executeUpdate(sql8);
            stmt1.executeUpdate(sql9);
        } finally {
            try {
                if (stmt1 != null)
                    stmt1.close();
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
     * Variant of combin_KH used by combin_KS. The lookup tries 00010000000000000073 before
     * 00010000000000000071, while the update, the rule conditions and combinCustom use the 71 and
     * 73 pair. When called from combin_KS it runs before combin_KSAsGYS and uses its own
     * connection, so its writes are issued separately from that method's.
     */
    public void combin_KSAsKH(String src_mpk, String des_mpk)
            throws RemoteException, SQLException, BusinessException {
        /* 通过客户管理档案主键查找档案基本主键 */
        String des_mpk_basedoc = getBaseDocPK(des_mpk);
        String src_mpk_basedoc = getBaseDocPK(src_mpk);
        // 查找这多余项目名称和项目编码
        String CodeAndName[] = getCodeAndName("00010000000000000073",
                des_mpk_basedoc);
        // Only when the 73 row is absent does the 71 row supply the code and name.
        if (CodeAndName == null)
            CodeAndName = getCodeAndName("00010000000000000071",
                    des_mpk_basedoc);
        if (CodeAndName==null) {
        	FreevalueBO fvbo=new FreevalueBO();
			try {
				CodeAndName = fvbo.getCodeNameByValuePk("00010000000000000073",
						des_mpk_basedoc);
				if ( CodeAndName==null )
					CodeAndName = fvbo.getCodeNameByValuePk("00010000000000000071",
							des_mpk_basedoc);
			} catch (Exception e) {
				reportException(e);
		        throw new RemoteException(e.getMessage());
			}          
        }
        // 更新辅助核算值
        String sql = "";
        if (CodeAndName != null && CodeAndName.length != 0) {
            sql = "update gl_freevalue set checkvalue = ?,valuecode = ?,valuename=?"
                    + " where (checktype = '00010000000000000073' or checktype = '00010000000000000071') and checkvalue = ?";
        }
        // 更新规则子表 gl_rule_b 的各项目
        String sql1 = "update gl_rule_b set item_1 = '" + des_mpk_basedoc
                + "' where item_1 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_1 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql2 = "update gl_rule_b set item_2 = '" + des_mpk_basedoc
                + "' where item_2 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_2 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql3 = "update gl_rule_b set item_3 = '" + des_mpk_basedoc
                + "' where item_3 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_3 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql4 = "update gl_rule_b set item_4 = '" + des_mpk_basedoc
                + "' where item_4 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_4 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql5 = "update gl_rule_b set item_5 = '" + des_mpk_basedoc
                + "' where item_5 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_5 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql6 = "update gl_rule_b set item_6 = '" + des_mpk_basedoc
                + "' where item_6 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_6 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql7 = "update gl_rule_b set item_7 = '" + des_mpk_basedoc
                + "' where item_7 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_7 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql8 = "update gl_rule_b set item_8 = '" + des_mpk_basedoc
                + "' where item_8 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_8 in('00010000000000000071','00010000000000000073')) and style = '1')";
        String sql9 = "update gl_rule_b set item_9 = '" + des_mpk_basedoc
                + "' where item_9 = '" + src_mpk_basedoc
                + "' and exists (select 1 from gl_rule_b where pk_rule in (select pk_rule from gl_rule_b where style = '0' and item_9 in('00010000000000000071','00010000000000000073')) and style = '1')";

        Connection con = null;
        Statement stmt1 = null;
        try {
            con = getConnection();
            stmt1 = con.createStatement();
            // 执行SQL
            if (CodeAndName != null && CodeAndName.length != 0) {
                PreparedStatement pstmt = con.prepareStatement(sql);
                try {
                    pstmt.setString(1, des_mpk_basedoc);
                    pstmt.setString(2, CodeAndName[0]);
                    pstmt.setString(3, CodeAndName[1]);
                    pstmt.setString(4, src_mpk_basedoc);
                    pstmt.executeUpdate();
                } finally {
                    pstmt.close();
                }
            }
            if (CodeAndName != null && CodeAndName.length != 0)
                new GlAssDetailImpl().combinCustom(
                        new String[] { "00010000000000000071",
                                "00010000000000000073" }, src_mpk_basedoc,
                        des_mpk_basedoc, CodeAndName[0]);
            stmt1.executeUpdate(sql1);
            stmt1.executeUpdate(sql2);
            stmt1.executeUpdate(sql3);
            stmt1.executeUpdate(sql4);
            stmt1.executeUpdate(sql5);
            stmt1.executeUpdate(sql6);
            stmt1.executeUpdate(sql7);
            stmt1.executeUpdate(sql8);
            stmt1.executeUpdate(sql9);
        } finally {
            try {
                if (stmt1 != null)
                    stmt1.close();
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
     * Maps a bd_cumandoc key to its pk_cubasdoc value through a parameterised query on a
     * connection of its own. It returns null when no row matches, and when several rows match it
     * uses only the first one the driver returns. Every combin method other than combin_KS calls
     * this twice, once per side, before opening its connection for writes.
     */
    public String getBaseDocPK(String strmandocpk) throws SQLException {
        String sql = "";
        sql = "SELECT pk_cubasdoc from bd_cumandoc where pk_cumandoc= ?";
        String result = null;
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, strmandocpk);
            rs = stmt.executeQuery();
            if (rs.next())
                result = rs.getString(1);
        } finally {
            // The statement is closed before the connection, each in its own try, so a failure in
            // one close still lets the other run.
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
        return result;
    }

    /**
     * Reads the value code and name of the gl_freevalue row with the given check type and check
     * value. It returns a new two-element array {valuecode, valuename} from the first matching
     * row, or null when none matches. It never returns an empty array, so the callers' length test
     * only matters for arrays from FreevalueBO, and either element can be null if its column is
     * null.
     */
    public String[] getCodeAndName(String strchecktype, String strdes_mpk)
            throws SQLException {
        String sql = "";
        sql = "SELECT valuecode,valuename from gl_freevalue where checktype= ? and checkvalue=?";
        String[] results = null;
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, strchecktype);
            stmt.setString(2, strdes_mpk);
            rs = stmt.executeQuery();
            if (rs.next()) {
                // The array is allocated only after a row is found, which is how callers tell "no
                // row" (null) apart from a row whose columns are null.
                results = new String[2];
                results[0] = rs.getString(1);
                results[1] = rs.getString(2);
            }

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
        return results;
    }

}
