/*
 * Data access for the gl_extendreport_item table, one row per extended-report item holding a
 * caption, two flag strings, a link to a bd_bdinfo basic-archive record and a table alias. Each
 * public method opens its own connection from the superclass, runs a single SQL statement or a
 * loop of one, copies columns into or out of ExtendreportItemVO, and closes statement and
 * connection in a finally block. Most methods wrap their work in beforeCallMethod and
 * afterCallMethod with the method name and arguments; afterCallMethod is reached only when the
 * body does not throw. The query methods that read from bd_bdinfo build a 'D' plus bdcode plus
 * pk_corp id and pass it to NCLangResOnserver so the caption can be shown in the server's
 * language.
 */
package nc.bs.gl.extendreport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.ml.NCLangResOnserver;
import nc.bs.pub.SystemException;
import nc.vo.gl.extendreport.ExtendreportItemVO;

public class ExtendreportItemDMO extends nc.bs.pub.DataManageObject {

	/**
	 * Uses the superclass default data source for every later getConnection call.
	 */
	public ExtendreportItemDMO() throws NamingException, SystemException {
		super();
	}

	/**
	 * @param ds java.lang.String
	 */
  public ExtendreportItemDMO(String ds) throws NamingException, SystemException {
    super(ds);
  }
	/**
	 * 根据主键值查询VO对象
	 *
	 * @param key java.lang.String
	 * @return nc.vo.gl.extendreport.ExtendreportItemVO
	 */
	public ExtendreportItemVO findByPrimaryKey(String key) throws SQLException{
        // The class name string passed here is the one afterCallMethod receives too, so any hook
        // matching on it sees both calls.
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "findByPrimaryKey", new Object[]{key});
		String sql = "select caption, issqlflag, isselectedflag, pk_bdinfo, bdtablealias from gl_extendreport_item where pk_extendreportitem = ?";
		ExtendreportItemVO extendreportItem = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, key);
            ResultSet rs = stmt.executeQuery();
            // At most one row is read; if the key matches nothing the method returns null instead
            // of an empty VO.
            if (rs.next()) {
        	    // The VO gets its key from the argument rather than from the result set, which is
        	    // why the select list omits pk_extendreportitem.
        	    extendreportItem = new ExtendreportItemVO(key);
			String caption = rs.getString(1);
			// Each string column is trimmed of surrounding blanks while a database NULL stays
			// null; the same pattern repeats for every column below.
			extendreportItem.setCaption(caption==null?null:caption.trim());
			String issqlflag = rs.getString(2);
			extendreportItem.setIssqlflag(issqlflag==null?null:issqlflag.trim());
			String isselectedflag = rs.getString(3);
			extendreportItem.setIsselectedflag(isselectedflag==null?null:isselectedflag.trim());
			String pk_bdinfo = rs.getString(4);
			extendreportItem.setPk_bdinfo(pk_bdinfo==null?null:pk_bdinfo.trim());
			String bdtablealias = rs.getString(5);
			extendreportItem.setBdtablealias(bdtablealias==null?null:bdtablealias.trim());
            }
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
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "findByPrimaryKey", new Object[]{key});
		return extendreportItem;
	}
	/**
	 * 新增数据对象
	 *
	 * @param extendreportItem nc.vo.gl.extendreport.ExtendreportItemVO
	 * @return java.lang.String
	 */
	public String insert(ExtendreportItemVO extendreportItem) throws SQLException,SystemException{
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "insert", new Object[]{extendreportItem});
		String sql = "insert into gl_extendreport_item(pk_extendreportitem, caption, issqlflag, isselectedflag, pk_bdinfo, bdtablealias) values(?, ?, ?, ?, ?, ?)";
		String key = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
      // 以基础档案主键作为本记录主键
      key = extendreportItem.getPk_bdinfo();
      con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, key);
            if(extendreportItem.getCaption() == null){
                // Type code 1 is java.sql.Types.CHAR; every null field is bound as a typed CHAR
                // NULL rather than skipped, so the column always receives NULL, not a default.
                stmt.setNull(2, 1);
            }else{
                stmt.setString(2, extendreportItem.getCaption());
            }
            if(extendreportItem.getIssqlflag() == null){
                stmt.setNull(3, 1);
            }else{
                // toString() on the flag value means the column stores its string form; if the
                // getter already returns a String this yields the same text.
                stmt.setString(3, (extendreportItem.getIssqlflag()).toString());
            }
            if(extendreportItem.getIsselectedflag() == null){
                stmt.setNull(4, 1);
            }else{
                stmt.setString(4, (extendreportItem.getIsselectedflag()).toString());
            }
            if(extendreportItem.getPk_bdinfo() == null){
                stmt.setNull(5, 1);
            }else{
                stmt.setString(5, extendreportItem.getPk_bdinfo());
            }
            if(extendreportItem.getBdtablealias() == null){
                stmt.setNull(6, 1);
            }else{
                stmt.setString(6, extendreportItem.getBdtablealias());
            }
            // Exactly one row is written; the update count is not checked.
            stmt.executeUpdate();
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
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "insert", new Object[]{extendreportItem});
        // On success this equals extendreportItem.getPk_bdinfo(), possibly null if that field was
        // null.
        return key;
	}
	/**
	 * 新增数据数组
	 *
	 * @param extendreportItems nc.vo.gl.extendreport.ExtendreportItemVO[]
	 * @return java.lang.String[]
	 */
	public String[] insertArray(ExtendreportItemVO[] extendreportItems) throws SQLException,SystemException{
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "insertArray", new Object[]{extendreportItems});
		String sql = "insert into gl_extendreport_item(pk_extendreportitem, caption, issqlflag, isselectedflag, pk_bdinfo, bdtablealias) values(?, ?, ?, ?, ?, ?)";
		String[] keys = null;
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            // Unlike insert, keys here come from getOIDs, one per array element in array order, so
            // keys[i] belongs to extendreportItems[i] and pk_bdinfo is stored only in its own
            // column.
            keys = getOIDs(extendreportItems.length);
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // The one prepared statement is rebound and executed per element, so every parameter,
            // including NULLs, must be set anew each pass; an empty array runs no insert.
            for (int i = 0; i < extendreportItems.length; i++) {
                stmt.setString(1, keys[i]);
                if(extendreportItems[i].getCaption() == null){
                    stmt.setNull(2, 1);
                }else{
                    stmt.setString(2, extendreportItems[i].getCaption());
                }
                if(extendreportItems[i].getIssqlflag() == null){
                    stmt.setNull(3, 1);
                }else{
                    stmt.setString(3, (extendreportItems[i].getIssqlflag()).toString());
                }
                if(extendreportItems[i].getIsselectedflag() == null){
                    stmt.setNull(4, 1);
                }else{
                    stmt.setString(4, (extendreportItems[i].getIsselectedflag()).toString());
                }
                if(extendreportItems[i].getPk_bdinfo() == null){
                    stmt.setNull(5, 1);
                }else{
                    stmt.setString(5, extendreportItems[i].getPk_bdinfo());
                }
                if(extendreportItems[i].getBdtablealias() == null){
                    stmt.setNull(6, 1);
                }else{
                    stmt.setString(6, extendreportItems[i].getBdtablealias());
                }
                // Rows are executed one by one; if a later row throws, this method does nothing
                // itself to undo rows already executed.
                stmt.executeUpdate();
            }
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
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "insertArray", new Object[]{extendreportItems});
		return keys;
	}
	/**
	 * 删除数据对象
	 *
	 * @param key nc.vo.gl.extendreport.ExtendreportItemVO
	 */
	public void delete(ExtendreportItemVO key) throws SQLException{
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "delete", new Object[]{key});
		String sql = "delete from gl_extendreport_item where pk_extendreportitem = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            // Only the VO's primary key is used; all other fields of the argument are ignored.
            stmt.setString(1, key.getPrimaryKey());
            stmt.executeUpdate();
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
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "delete", new Object[]{key});
	}
	/**
	 * 同步数据对象
	 *
	 * @param extendreportItem nc.vo.gl.extendreport.ExtendreportItemVO
	 */
	public void update(ExtendreportItemVO extendreportItem) throws SQLException{
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "update", new Object[]{extendreportItem});
		// Every column is overwritten, so a field left null in the VO clears the stored value
		// instead of keeping it.
		String sql = "update gl_extendreport_item set caption = ?, issqlflag = ?, isselectedflag = ?, pk_bdinfo = ?, bdtablealias = ? where pk_extendreportitem = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            if(extendreportItem.getCaption() == null){
                stmt.setNull(1, 1);
            }else{
                stmt.setString(1, extendreportItem.getCaption());
            }
            if(extendreportItem.getIssqlflag() == null){
                stmt.setNull(2, 1);
            }else{
                stmt.setString(2, (extendreportItem.getIssqlflag()).toString());
            }
            if(extendreportItem.getIsselectedflag() == null){
                stmt.setNull(3, 1);
            }else{
                stmt.setString(3, (extendreportItem.getIsselectedflag()).toString());
            }
            if(extendreportItem.getPk_bdinfo() == null){
                stmt.setNull(4, 1);
            }else{
                stmt.setString(4, extendreportItem.getPk_bdinfo());
            }
            if(extendreportItem.getBdtablealias() == null){
                stmt.setNull(5, 1);
            }else{
                stmt.setString(5, extendreportItem.getBdtablealias());
            }
            // The key is the last placeholder because the WHERE clause follows the five SET
            // columns; if no row has this key nothing changes and no error is raised.
            stmt.setString(6, extendreportItem.getPrimaryKey());
            stmt.executeUpdate();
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
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "update", new Object[]{extendreportItem});
	}
	/**
	 * 根据条件查询所有数据(包含子类)
	 *
	 * @return nc.vo.gl.extendreport.ExtendreportItemVO[]
	 */
	public ExtendreportItemVO[] queryAll(String pk_corp) throws SQLException{
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "queryAll", new Object[]{pk_corp});
		String sql = "";
		// With a company given, rows of that company and rows whose bd_bdinfo pk_corp is '0001'
		// are both returned; with null every item row is returned.
		if (pk_corp != null)
		{
			// The left outer join keeps items that have no matching bd_bdinfo row; for those,
			// b.bdcode and b.pk_corp are missing, so the concatenated sourceid depends on how the
			// database treats NULL in ||.
			sql = "select pk_extendreportitem, caption, issqlflag, isselectedflag, a.pk_bdinfo, bdtablealias,'D' || b.bdcode||b.pk_corp as sourceid from gl_extendreport_item a  left outer join bd_bdinfo b on a.pk_bdinfo = b.pk_bdinfo where (pk_corp = ? or pk_corp = '0001')";
		}
		else
		{
			sql = "select pk_extendreportitem, caption, issqlflag, isselectedflag, a.pk_bdinfo, bdtablealias,'D' || b.bdcode||b.pk_corp as sourceid from gl_extendreport_item a  left outer join bd_bdinfo b on a.pk_bdinfo = b.pk_bdinfo";
		}
        ExtendreportItemVO[] extendreportItems = null;
        Vector v = new Vector();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            ((nc.jdbc.framework.crossdb.CrossDBConnection) con).enableSQLTranslator(true);
            stmt = con.prepareStatement(sql);
            if (pk_corp != null)
            	stmt.setString(1, pk_corp);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
              ExtendreportItemVO extendreportItem = new ExtendreportItemVO();
              String pk_extendreportitem = rs.getString(1);
              extendreportItem.setPk_extendreportitem(pk_extendreportitem==null?null:pk_extendreportitem.trim());
              String caption = rs.getString(2);
              extendreportItem.setCaption(caption==null?null:caption.trim());
              String issqlflag = rs.getString(3);
              extendreportItem.setIssqlflag(issqlflag==null?null:issqlflag.trim());
              String isselectedflag = rs.getString(4);
              extendreportItem.setIsselectedflag(isselectedflag==null?null:isselectedflag.trim());
              String pk_bdinfo = rs.getString(5);
              extendreportItem.setPk_bdinfo(pk_bdinfo==null?null:pk_bdinfo.trim());
              String bdtablealias = rs.getString(6);
              extendreportItem.setBdtablealias(bdtablealias==null?null:bdtablealias.trim());
              String sourceID = rs.getString(7);
              // The sourceid is used as a resource key in the "bd_bdinfo" group; for bdcode "X"
              // and pk_corp "1001" the lookup key is "DX1001".
              caption = NCLangResOnserver.getInstance().getStrByID("bd_bdinfo", sourceID);
              // The stored caption is replaced only when the lookup returns a non-empty text
              // different from the key itself; a result equal to the key is treated as "no
              // translation found" and the database caption is kept.
              if (caption != null && !caption.equals("") && !(sourceID.equals(caption)))
            	  extendreportItem.setCaption(caption==null?null:caption.trim());
              v.addElement(extendreportItem);
            }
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
        // An empty result yields a zero-length array, never null; copyInto is skipped when there
        // is nothing to copy.
        extendreportItems = new ExtendreportItemVO[v.size()];
        if (v.size() > 0) {
            v.copyInto(extendreportItems);
        }
        afterCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "queryAll", new Object[]{pk_corp});
		return extendreportItems;
	}
	/**
	 * 根据条件查询数据（包含子类）
	 *
	 * @param condExtendreportItemVO nc.vo.gl.extendreport.ExtendreportItemVO
	 * @param isAnd java.lang.Boolean
	 * @return nc.vo.gl.extendreport.ExtendreportItemVO[]
	 */
	public ExtendreportItemVO[] queryByVO(ExtendreportItemVO condExtendreportItemVO, java.lang.Boolean isAnd) throws SQLException{
        // Fields of the condition VO that are null are ignored; each non-null field adds one
        // equality test, joined by AND or OR as isAnd says, so isAnd and the condition VO must not
        // be null.
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "queryByVO", new Object[]{condExtendreportItemVO, isAnd});
		String strSql = "select pk_extendreportitem, caption, issqlflag, isselectedflag, pk_bdinfo, bdtablealias from gl_extendreport_item";
		String strConditionNames = "";
    	String strAndOr = "and ";
    	// "or  " is padded to four characters so both joiners can be stripped by the same
    	// substring below.
    	if (!isAnd.booleanValue()) strAndOr = "or  ";
		if (condExtendreportItemVO.getCaption() != null) strConditionNames = strConditionNames + strAndOr + "caption=? ";
		if (condExtendreportItemVO.getIssqlflag() != null) strConditionNames = strConditionNames + strAndOr + "issqlflag=? ";
		if (condExtendreportItemVO.getIsselectedflag() != null) strConditionNames = strConditionNames + strAndOr + "isselectedflag=? ";
		if (condExtendreportItemVO.getPk_bdinfo() != null) strConditionNames = strConditionNames + strAndOr + "pk_bdinfo=? ";
		if (condExtendreportItemVO.getBdtablealias() != null) strConditionNames = strConditionNames + strAndOr + "bdtablealias=? ";
		if (strConditionNames.length() > 0) {
			// Drops the first three characters of the leading joiner and the trailing space; for
			// caption and pk_bdinfo set with isAnd true, "and caption=? and pk_bdinfo=? " becomes
			// " caption=? and pk_bdinfo=?".
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
			strSql += " where " + strConditionNames;
			// Parameters are bound in the same field order as the conditions were appended, so
			// index matches placeholder position; adding a field means adding it in both places in
			// the same order.
			int index=0;
        	ExtendreportItemVO[] extendreportItems = null;
            Vector v = new Vector();
            Connection con = null;
            PreparedStatement stmt = null;
            try {
            	con = getConnection();
                stmt = con.prepareStatement(strSql);
				if (condExtendreportItemVO.getCaption() != null) {
					index++;
	                stmt.setString(index, condExtendreportItemVO.getCaption());
                }
				if (condExtendreportItemVO.getIssqlflag() != null) {
					index++;
	                // Flags are compared by their string form, matching how insert and update
	                // store them.
	                stmt.setString(index, condExtendreportItemVO.getIssqlflag().toString());
                }
				if (condExtendreportItemVO.getIsselectedflag() != null) {
					index++;
	                stmt.setString(index, condExtendreportItemVO.getIsselectedflag().toString());
                }
				if (condExtendreportItemVO.getPk_bdinfo() != null) {
					index++;
	                stmt.setString(index, condExtendreportItemVO.getPk_bdinfo());
                }
				if (condExtendreportItemVO.getBdtablealias() != null) {
					index++;
	                stmt.setString(index, condExtendreportItemVO.getBdtablealias());
                }
                ResultSet rs = stmt.executeQuery();
                while (rs.next()) {
                  // These rows are not joined with bd_bdinfo, so unlike queryAll the captions are
                  // returned as stored, without language lookup.
                  ExtendreportItemVO extendreportItem = new ExtendreportItemVO();
					String pk_extendreportitem = rs.getString(1);
					extendreportItem.setPk_extendreportitem(pk_extendreportitem==null?null:pk_extendreportitem.trim());
          			String caption = rs.getString(2);
					extendreportItem.setCaption(caption==null?null:caption.trim());
          			String issqlflag = rs.getString(3);
					extendreportItem.setIssqlflag(issqlflag==null?null:issqlflag.trim());
          			String isselectedflag = rs.getString(4);
					extendreportItem.setIsselectedflag(isselectedflag==null?null:isselectedflag.trim());
          			String pk_bdinfo = rs.getString(5);
					extendreportItem.setPk_bdinfo(pk_bdinfo==null?null:pk_bdinfo.trim());
          			String bdtablealias = rs.getString(6);
					extendreportItem.setBdtablealias(bdtablealias==null?null:bdtablealias.trim());
                  v.addElement(extendreportItem);
                }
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
            extendreportItems = new ExtendreportItemVO[v.size()];
            if (v.size() > 0) {
                v.copyInto(extendreportItems);
            }
            afterCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "queryByVO", new Object[]{condExtendreportItemVO, isAnd});
    		return extendreportItems;
		} else {
			// With no field set the query becomes an unfiltered queryAll, which also returns
			// localized captions and covers all companies.
			return queryAll(null);
		}
	}
	/**
	 * Lists basic-archive records registered for refsystem 'gl' that no item row points to yet,
	 * i.e. the archives that can still be added as items.
	 */
	public nc.vo.bd.b02.BdinfoVO[] getAddedBdInfos() throws SQLException {
		String sql = "select bdname,pk_bdinfo,tablename,tablepkname from bd_bdinfo b where refsystem = 'gl' "
				  +  "and not exists (select 1 from gl_extendreport_item where pk_bdinfo=b.pk_bdinfo)";

		nc.vo.bd.b02.BdinfoVO[] bdinfos = null;
        Vector v = new Vector();
        Connection con = null;
        Statement stmt = null;
        try {
            con = getConnection();
            // A plain Statement is enough since the SQL has no parameters.
            stmt = con.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
              nc.vo.bd.b02.BdinfoVO bdinfo = new nc.vo.bd.b02.BdinfoVO();
				String bdname = rs.getString(1);
				bdinfo.setBdname(bdname==null?null:bdname.trim());
      			String pk_bdinfo = rs.getString(2);
				bdinfo.setPk_bdinfo(pk_bdinfo==null?null:pk_bdinfo.trim());
      			String tablename = rs.getString(3);
				bdinfo.setTablename(tablename==null?null:tablename.trim());
      			String tablepkname = rs.getString(4);
				bdinfo.setTablepkname(tablepkname==null?null:tablepkname.trim());
				v.addElement(bdinfo);
            }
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
        // Returns an empty array rather than null when every matching archive is already used;
        // this method calls no before or after hooks.
        bdinfos = new nc.vo.bd.b02.BdinfoVO[v.size()];
        if (v.size() > 0) {
            v.copyInto(bdinfos);
        }
        return bdinfos;
	}
	/**
	 * Returns the localized name for one basic-archive record, using the same 'D' plus bdcode plus
	 * pk_corp key that queryAll builds.
	 */
	public String queryBdinfos(String pk_bdinfo) throws SQLException{
        beforeCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "queryAll", new Object[]{pk_bdinfo});
		String sql = "";
		if (pk_bdinfo != null)
		{
			sql = "select 'D' || b.bdcode||b.pk_corp as sourceid from bd_bdinfo b where pk_bdinfo = ?";
			// Starts empty so a key with no bd_bdinfo row yields "" rather than null.
			String strReturn = "";
			Connection con = null;
	        PreparedStatement stmt = null;
	        try {
	            con = getConnection();
	            stmt = con.prepareStatement(sql);
	            stmt.setString(1, pk_bdinfo);
	            ResultSet rs = stmt.executeQuery();
	            // If several rows were returned the last one wins, since each pass overwrites
	            // strReturn; for a primary-key lookup at most one row is expected.
	            while (rs.next()) {
	              String sourceID = rs.getString(1);
	              // Whatever getStrByID returns is passed through unchanged, without the emptiness
	              // or equals-key test queryAll applies.
	              strReturn = NCLangResOnserver.getInstance().getStrByID("bd_bdinfo", sourceID);
	            }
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

	        afterCallMethod("nc.bs.gl.querymodel.ExtendreportItemDMO", "queryAll", new Object[]{pk_bdinfo});
			return strReturn;
		}
		else
		{
			// A null key skips the database entirely, and the hooks as well, and yields the empty
			// string.
			return "";
		}
	}
}
