/*
 * Reads and writes verify-object records, each a header row in gl_verifyObj plus item rows in
 * gl_verifyObj_b linked through Pk_verifyObj. Composite methods build a VerifyObjVO by fetching a
 * header with one of the header finders and, when one is found, its items with findItemsForHeader.
 * insert, update and delete likewise combine the single-row methods in a fixed order. Every method
 * that touches the database gets its own connection from getConnection and closes the statement
 * and connection in finally, and the class holds no fields of its own. getStartdateMap stands
 * apart, mapping subjects to begin dates with SQL chosen by database type.
 */
package nc.bs.glrp.verifyobj;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.crossdb.CrossDBConnection;
import nc.vo.glrp.verifyobj.ObjQryVO;
import nc.vo.glrp.verifyobj.VerifyObjHeaderVO;
import nc.vo.glrp.verifyobj.VerifyObjItemVO;
import nc.vo.glrp.verifyobj.VerifyObjVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class VerifyObjDMO extends DataManageObject {

	/**
	 * Passes no data source name, leaving the choice of source to DataManageObject.
	 */
	public VerifyObjDMO() throws NamingException, SystemException{
		super();
	}

	public VerifyObjDMO(String ds) throws NamingException, SystemException{
		super(ds);
	}

	/**
	 * Removes a whole verify object: first its items, found by the header's key, then the header
	 * row. Items go first so that item rows never refer to a header that is already gone. Each
	 * step uses its own connection, so the two deletes run as separate statements.
	 */
	public void delete(VerifyObjVO vo)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "delete", new Object[]{vo});
		deleteItemsForHeader(((VerifyObjHeaderVO) vo.getParentVO()).getPrimaryKey());
		deleteHeader((VerifyObjHeaderVO) vo.getParentVO());
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "delete", new Object[]{vo});
	}

	/**
	 * Deletes only the gl_verifyObj row matching the header's primary key and leaves its item rows
	 * alone; delete is the method that removes both. A key with no matching row deletes nothing
	 * and raises no error.
	 */
	public void deleteHeader(VerifyObjHeaderVO vo)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "deleteHeader", new Object[]{vo});
		String sql = "delete from gl_verifyObj where Pk_verifyObj = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
		}
		finally {
			// Statement and connection are closed in separate try blocks, so a failure closing the
			// statement still lets the connection close. Exceptions from close are ignored, while
			// an SQLException from the update itself still propagates once cleanup is done.
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "deleteHeader", new Object[]{vo});
	}

	/**
	 * Deletes one item row by its own key Pk_verifyObj_b. update calls this for items whose status
	 * is DELETED.
	 */
	public void deleteItem(VerifyObjItemVO vo)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "deleteItem", new Object[]{vo});
		String sql = "delete from gl_verifyObj_b where Pk_verifyObj_b = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "deleteItem", new Object[]{vo});
	}

	/**
	 * Deletes every item whose foreign key Pk_verifyObj equals headerKey, which may be zero rows
	 * or many.
	 */
	public void deleteItemsForHeader(String headerKey)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "deleteItemsForHeader", new Object[]{headerKey});
		String sql = "delete from gl_verifyObj_b where Pk_verifyObj = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, headerKey);
			stmt.executeUpdate();
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "deleteItemsForHeader", new Object[]{headerKey});
	}

	/**
	 * Builds a composite VO from the header with this key plus its items. The result is never
	 * null. When no header matches, both parent and children are null. When a header exists but
	 * has no items, children is an empty array, because findItemsForHeader returns a zero-length
	 * array rather than null.
	 */
	public VerifyObjVO findByPrimaryKey(String key)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findByPrimaryKey", new Object[]{key});
		VerifyObjVO vo = new VerifyObjVO();
		VerifyObjHeaderVO header = (VerifyObjHeaderVO)findHeaderByPrimaryKey(key);
		VerifyObjItemVO[] items = null;
		if (header != null)
		items = (VerifyObjItemVO[])findItemsForHeader(header.getPrimaryKey());
		vo.setParentVO(header);
		vo.setChildrenVO(items);
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findByPrimaryKey", new Object[]{key});
		return vo;
	}

	/**
	 * Maps each subject below an enabled verify object's subject to that object's begin date.
	 * @param pk_glorgbook
	 * @return
	 * @throws SQLException
	 */
	public HashMap<String,String> getStartdateMap(String pk_glorgbook) throws SQLException{
		Connection con = null;
		PreparedStatement stmt = null;
		final HashMap<String,String> map = new HashMap<String,String>();
		// a is the subject the verify object is attached to, and b ranges over subjects in a's
		// book whose code starts with a's code, the subject itself included. Example: an enabled
		// object on code 1122 yields entries for 1122, 112201 and 11220101, each mapped to that
		// object's begindate. If one subject falls under two enabled objects, say 1122 and 112201,
		// the row read later overwrites the earlier one in the map.
		String sql = "select v.begindate ,b.pk_accsubj from gl_verifyobj v,bd_accsubj a,bd_accsubj b where v.pk_accsubj = a.pk_accsubj and b.pk_glorgbook = a.pk_glorgbook and b.subjcode like a.subjcode||'%' and v.userFlag='Y' and v.pk_glorgbook = ?";
		try {
			con = getConnection();
			// database type 0 uses len/substring instead of || for the prefix match
			if (((CrossDBConnection) con).getDatabaseType() == 0){
				sql = "select v.begindate ,b.pk_accsubj from gl_verifyobj v,bd_accsubj a,bd_accsubj b where v.pk_accsubj = a.pk_accsubj and b.pk_glorgbook = a.pk_glorgbook and  len(b.subjcode) >= len(a.subjcode) and substring(b.subjcode,1,len(a.subjcode)) = a.subjcode and v.userFlag='Y' and v.pk_glorgbook = ?";
			}
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();
			while(rs.next()){
				// Column 2, the subject key, is the map key, and column 1, the date, is the value.
				// trim removes surrounding blanks from the date text.
				map.put(rs.getString(2), rs.getString(1).trim());
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		return map;
	}

	/**
	 * Assembles the VO the same way as findByPrimaryKey, but finds the header by its subject key
	 * through findHeaderBySubjPK, which has no book filter. If several headers share the subject,
	 * only the first row returned is used.
	 */
	public VerifyObjVO findBySubjPk(String key)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findByPrimaryKey", new Object[]{key});
		VerifyObjVO vo = new VerifyObjVO();
		VerifyObjHeaderVO header = (VerifyObjHeaderVO)findHeaderBySubjPK(key);
		VerifyObjItemVO[] items = null;
		if (header != null)
		items = (VerifyObjItemVO[])findItemsForHeader(header.getPrimaryKey());
		vo.setParentVO(header);
		vo.setChildrenVO(items);
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findByPrimaryKey", new Object[]{key});
		return vo;
	}

	/**
	 * @param subjcode
	 * @param glorgbook
	 * @return
	 * @throws SQLException
	 */
	public VerifyObjVO findBySubjCodeAndGlorgbook(String subjcode, String glorgbook)throws SQLException {
		// Resolves a subject code within one book to its verify object and items through
		// findBySubjCodeAndGlorgbook1. The null-header and empty-items outcomes are the same as in
		// findByPrimaryKey.
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findBySubjCodeAndGlorgbook", new Object[]{subjcode,glorgbook});
		VerifyObjVO vo = new VerifyObjVO();
		VerifyObjHeaderVO header = (VerifyObjHeaderVO)findBySubjCodeAndGlorgbook1(subjcode,glorgbook);
		VerifyObjItemVO[] items = null;
		if (header != null){
			items = (VerifyObjItemVO[])findItemsForHeader(header.getPrimaryKey());
		}

		vo.setParentVO(header);
		vo.setChildrenVO(items);
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findBySubjCodeAndGlorgbook", new Object[]{subjcode,glorgbook});
		return vo;
	}

	/**
	 * Returns the first header that is enabled (userflag 'Y'), not deleted (dr 0) and meets the
	 * optional filters in voCond, or null when none does. Only one row is read, even when several
	 * match.
	 */
	public VerifyObjHeaderVO findHeaderByCond(ObjQryVO voCond) throws SQLException {


		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findHeaderByCond", new Object[]{voCond});
		String sql = "select Pk_corp, pk_sob, Pk_accsubj, VerifyObj_code, bVerifybyass, begindate, userflag, bcontrol,Pk_verifyObj,pk_glorgbook from gl_verifyObj where dr=0 and userflag='Y' ";
		// Each optional filter adds its placeholders to the SQL here. They must be bound below in
		// the same order, because parameters are set by position.
		if(voCond.getPk_glorgbook()!= null) {
			sql += " and pk_glorgbook=?";
		}
		// Adds one placeholder per subject key: for three keys the clause becomes "and pk_accsubj
		// in (?,?,?) ". A null or empty array adds no subject filter, so every enabled header in
		// the book qualifies, or in all books when the book is null too.
		if( voCond.getPk_accSubjs() != null && voCond.getPk_accSubjs().length > 0) {
			sql += " and pk_accsubj in (";

			sql+="?";
			for(int i=1;i<voCond.getPk_accSubjs().length;i++) {
				sql+=",?";
			}
			sql+=") ";

		}
		VerifyObjHeaderVO verifyObjHeader=null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// index tracks the next parameter position. Example: a book and three subjects bind
			// the book at 1 and the subjects at 2, 3 and 4; without a book the subjects take 1 to
			// 3.
			int index = 1;
			if(voCond.getPk_glorgbook()!= null) {
				stmt.setString(index++, voCond.getPk_glorgbook());
			}
			// An empty array passes this check but runs the loop zero times, which matches the SQL
			// above, where no placeholders were added.
			if( voCond.getPk_accSubjs() != null) {
				for(int i=0;i<voCond.getPk_accSubjs().length;i++) {
					stmt.setString(index++, String.valueOf(voCond.getPk_accSubjs()[i]));
				}
			}
			ResultSet rs = stmt.executeQuery();
			// Only the first row is mapped. With no ORDER BY, the database decides which of
			// several matches comes first.
			if (rs.next()) {
				verifyObjHeader = new VerifyObjHeaderVO();
				String Pk_corp = rs.getString(1);
				verifyObjHeader.setPk_corp(Pk_corp == null ? null : Pk_corp.trim());
				String pk_sob = rs.getString(2);
				verifyObjHeader.setPk_sob(pk_sob == null ? null : pk_sob.trim());
				String Pk_accsubj = rs.getString(3);
				verifyObjHeader.setPk_accsubj(Pk_accsubj == null ? null : Pk_accsubj.trim());
				String VerifyObj_code = rs.getString(4);
				verifyObjHeader.setVerifyObj_code(VerifyObj_code == null ? null : VerifyObj_code.trim());
				String bVerifybyass = rs.getString(5);
				// Flag and date columns arrive as text and are converted after trimming. A null
				// column stays null rather than becoming false or an empty date.
				verifyObjHeader.setBVerifybyass(bVerifybyass == null ? null : new UFBoolean(bVerifybyass.trim()));
				String begindate = rs.getString(6);
				verifyObjHeader.setBegindate(begindate == null ? null : new UFDate(begindate.trim()));
				String userflag = rs.getString(7);
				verifyObjHeader.setUserflag(userflag == null ? null : new UFBoolean(userflag.trim()));
				String bcontrol = rs.getString(8);
				verifyObjHeader.setBcontrol(bcontrol == null ? null : new UFBoolean(bcontrol.trim()));

				// Here the header key is read from column 9 and set on the VO, because voCond
				// carries no header key to build it from.
				String Pk_verifyObj = rs.getString(9);
				verifyObjHeader.setPk_verifyObj(Pk_verifyObj == null ? null : Pk_verifyObj.trim());

				String pk_glorgbook = rs.getString(10);
				verifyObjHeader.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook );

			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findHeaderByCond", new Object[]{voCond});
		return verifyObjHeader;
	}

	/**
	 * The select does not include Pk_verifyObj, so the header is built with the given key and its
	 * primary key is the argument itself. Returns null when no row has that key.
	 */
	public VerifyObjHeaderVO findHeaderByPrimaryKey(String key)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findHeaderByPrimaryKey", new Object[]{key});
		String sql = "select Pk_corp, pk_sob, Pk_accsubj, VerifyObj_code, bVerifybyass, begindate, userflag, bcontrol,pk_glorgbook from gl_verifyObj where Pk_verifyObj = ?";
		VerifyObjHeaderVO verifyObjHeader=null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				verifyObjHeader = new VerifyObjHeaderVO(key);
				String Pk_corp = rs.getString(1);
				verifyObjHeader.setPk_corp(Pk_corp == null ? null : Pk_corp.trim());
				String pk_sob = rs.getString(2);
				verifyObjHeader.setPk_sob(pk_sob == null ? null : pk_sob.trim());
				String Pk_accsubj = rs.getString(3);
				verifyObjHeader.setPk_accsubj(Pk_accsubj == null ? null : Pk_accsubj.trim());
				String VerifyObj_code = rs.getString(4);
				verifyObjHeader.setVerifyObj_code(VerifyObj_code == null ? null : VerifyObj_code.trim());
				String bVerifybyass = rs.getString(5);
				verifyObjHeader.setBVerifybyass(bVerifybyass == null ? null : new UFBoolean(bVerifybyass.trim()));
				String begindate = rs.getString(6);
				verifyObjHeader.setBegindate(begindate == null ? null : new UFDate(begindate.trim()));
				String userflag = rs.getString(7);
				verifyObjHeader.setUserflag(userflag == null ? null : new UFBoolean(userflag.trim()));
				String bcontrol = rs.getString(8);
				verifyObjHeader.setBcontrol(bcontrol == null ? null : new UFBoolean(bcontrol.trim()));
				String pk_glorgbook = rs.getString(9);
				verifyObjHeader.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());

			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findHeaderByPrimaryKey", new Object[]{key});
		return verifyObjHeader;
	}

	/**
	 * Looks up a header by its subject key alone. The query has no userflag or dr filter, so
	 * disabled or deleted-flagged rows are returned too. The header key is taken from column 10.
	 * Returns null when nothing matches.
	 */
	public VerifyObjHeaderVO findHeaderBySubjPK(String pk_accsubj)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findHeaderByPrimaryKey", new Object[]{pk_accsubj});
		String sql = "select Pk_corp, pk_sob, Pk_accsubj, VerifyObj_code, bVerifybyass, begindate, userflag, bcontrol,pk_glorgbook,pk_verifyobj from gl_verifyObj where Pk_accsubj = ?";
		VerifyObjHeaderVO verifyObjHeader=null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_accsubj);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				verifyObjHeader = new VerifyObjHeaderVO();
				String Pk_corp = rs.getString(1);
				verifyObjHeader.setPk_corp(Pk_corp == null ? null : Pk_corp.trim());
				String pk_sob = rs.getString(2);
				verifyObjHeader.setPk_sob(pk_sob == null ? null : pk_sob.trim());
				String Pk_accsubj = rs.getString(3);
				verifyObjHeader.setPk_accsubj(Pk_accsubj == null ? null : Pk_accsubj.trim());
				String VerifyObj_code = rs.getString(4);
				verifyObjHeader.setVerifyObj_code(VerifyObj_code == null ? null : VerifyObj_code.trim());
				String bVerifybyass = rs.getString(5);
				verifyObjHeader.setBVerifybyass(bVerifybyass == null ? null : new UFBoolean(bVerifybyass.trim()));
				String begindate = rs.getString(6);
				verifyObjHeader.setBegindate(begindate == null ? null : new UFDate(begindate.trim()));
				String userflag = rs.getString(7);
				verifyObjHeader.setUserflag(userflag == null ? null : new UFBoolean(userflag.trim()));
				String bcontrol = rs.getString(8);
				verifyObjHeader.setBcontrol(bcontrol == null ? null : new UFBoolean(bcontrol.trim()));
				String pk_glorgbook = rs.getString(9);
				verifyObjHeader.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
				String pk_verifyobj = rs.getString(10);
				verifyObjHeader.setPk_verifyObj(pk_verifyobj == null ? null : pk_verifyobj.trim());

			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findHeaderByPrimaryKey", new Object[]{pk_accsubj});
		return verifyObjHeader;
	}

	/**
	 * Looks up the verify object header of the subject with the given code in the given book.
	 */
	public VerifyObjHeaderVO findBySubjCodeAndGlorgbook1(String subjcode, String glorgbook)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findBySubjCodeAndGlorgbook", new Object[]{subjcode,glorgbook});
		// The subquery turns the code into a subject key within the book, and the outer filter
		// keeps only headers of that same book. Because the subquery is compared with =, it has to
		// yield at most one distinct key. If no subject has that code, no header is returned.
		String sql = "select Pk_corp, pk_sob, Pk_accsubj, VerifyObj_code, bVerifybyass, begindate, userflag, bcontrol,pk_glorgbook,pk_verifyobj " +
						"from gl_verifyObj " +
						" where Pk_accsubj = (select distinct pk_accsubj from bd_accsubj where pk_glorgbook = ? and subjcode = ? ) " +
						"and pk_glorgbook = ? ";
		VerifyObjHeaderVO verifyObjHeader=null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// glorgbook fills both the subquery's placeholder 1 and the outer placeholder 3, and
			// subjcode goes to 2, matching their order in the SQL text.
			stmt.setString(1, glorgbook);
			stmt.setString(2, subjcode);
			stmt.setString(3, glorgbook);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				verifyObjHeader = new VerifyObjHeaderVO();
				String Pk_corp = rs.getString(1);
				verifyObjHeader.setPk_corp(Pk_corp == null ? null : Pk_corp.trim());
				String pk_sob = rs.getString(2);
				verifyObjHeader.setPk_sob(pk_sob == null ? null : pk_sob.trim());
				String Pk_accsubj = rs.getString(3);
				verifyObjHeader.setPk_accsubj(Pk_accsubj == null ? null : Pk_accsubj.trim());
				String VerifyObj_code = rs.getString(4);
				verifyObjHeader.setVerifyObj_code(VerifyObj_code == null ? null : VerifyObj_code.trim());
				String bVerifybyass = rs.getString(5);
				verifyObjHeader.setBVerifybyass(bVerifybyass == null ? null : new UFBoolean(bVerifybyass.trim()));
				String begindate = rs.getString(6);
				verifyObjHeader.setBegindate(begindate == null ? null : new UFDate(begindate.trim()));
				String userflag = rs.getString(7);
				verifyObjHeader.setUserflag(userflag == null ? null : new UFBoolean(userflag.trim()));
				String bcontrol = rs.getString(8);
				verifyObjHeader.setBcontrol(bcontrol == null ? null : new UFBoolean(bcontrol.trim()));
				String pk_glorgbook = rs.getString(9);
				verifyObjHeader.setPk_glorgbook(pk_glorgbook == null ? null : pk_glorgbook.trim());
				String pk_verifyobj = rs.getString(10);
				verifyObjHeader.setPk_verifyObj(pk_verifyobj == null ? null : pk_verifyobj.trim());

			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findBySubjCodeAndGlorgbook", new Object[]{subjcode,glorgbook});
		return verifyObjHeader;
	}

	/**
	 * Reads one item by its own key and builds the VO around that key, filling in the header link
	 * and the subjass key. Returns null when no row has that key.
	 */
	public VerifyObjItemVO findItemByPrimaryKey(String key)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findItemByPrimaryKey", new Object[]{key});
		String sql = "select Pk_verifyObj, pk_subjass from gl_verifyObj_b where Pk_verifyObj_b = ?";
		VerifyObjItemVO verifyObjItem=null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {
				verifyObjItem = new VerifyObjItemVO(key);
				String Pk_verifyObj = rs.getString(1);
				verifyObjItem.setPk_verifyObj(Pk_verifyObj == null ? null : Pk_verifyObj.trim());
				String pk_subjass = rs.getString(2);
				verifyObjItem.setPk_subjass(pk_subjass == null ? null : pk_subjass.trim());

			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findItemByPrimaryKey", new Object[]{key});
		return verifyObjItem;
	}

	/**
	 * Collects every item of one header into an array, reading columns by name rather than by
	 * position. The result is never null: zero matches give a zero-length array, so callers of the
	 * composite finders can tell a header without items from no header at all.
	 */
	public VerifyObjItemVO[] findItemsForHeader(String key)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findItemsForHeader", new Object[]{key});
		String sql = "select Pk_verifyObj_b, Pk_verifyObj, pk_subjass from gl_verifyObj_b where Pk_verifyObj = ?";
		VerifyObjItemVO[] verifyObjItems = null;
		VerifyObjItemVO verifyObjItem;
		Vector itemList = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				verifyObjItem = new VerifyObjItemVO();
				String Pk_verifyObj_b = rs.getString("Pk_verifyObj_b");
				verifyObjItem.setPk_verifyObj_b(Pk_verifyObj_b == null ? null : Pk_verifyObj_b.trim());
				String Pk_verifyObj = rs.getString("Pk_verifyObj");
				verifyObjItem.setPk_verifyObj(Pk_verifyObj == null ? null : Pk_verifyObj.trim());
				String pk_subjass = rs.getString("pk_subjass");
				verifyObjItem.setPk_subjass(pk_subjass == null ? null : pk_subjass.trim());
				itemList.addElement(verifyObjItem);
			}
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		// The array is sized from the vector, so copyInto fills it exactly. The size check only
		// skips the copy when there is nothing to copy.
		verifyObjItems = new VerifyObjItemVO[itemList.size()];
		if (itemList.size() > 0)
			itemList.copyInto(verifyObjItems);
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findItemsForHeader", new Object[]{key});
		return verifyObjItems;
	}

	/**
	 * Works like findByPrimaryKey but takes the header from findHeaderByCond, so the same enabled
	 * and not-deleted filters apply. Its items are then loaded by the header's primary key.
	 */
	public VerifyObjVO findObjbyCond(ObjQryVO voCond)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findObjbyCond", new Object[]{voCond});
		VerifyObjVO vo = new VerifyObjVO();
		VerifyObjHeaderVO header = (VerifyObjHeaderVO)findHeaderByCond(voCond);
		VerifyObjItemVO[] items = null;
		if (header != null)
		items = (VerifyObjItemVO[])findItemsForHeader(header.getPrimaryKey());
		vo.setParentVO(header);
		vo.setChildrenVO(items);
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "findObjbyCond", new Object[]{voCond});
		return vo;
	}

	/**
	 * Inserts the header first, because its generated key becomes the foreign key of every item.
	 * The two-argument insertItem writes that key into each item VO before inserting it, replacing
	 * whatever link the item held. Returns the header's new key. Each row is inserted through its
	 * own connection.
	 */
	public String insert(VerifyObjVO vo)throws SQLException, SystemException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "insert", new Object[]{vo});
		String key = insertHeader((VerifyObjHeaderVO)vo.getParentVO());
		VerifyObjItemVO[] items = (VerifyObjItemVO[]) (VerifyObjItemVO[])vo.getChildrenVO();
		for (int i = 0; i < items.length; i++) {
			insertItem(items[i], key);
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "insert", new Object[]{vo});
		return key;
	}

	/**
	 * Always writes a new key from getOID as Pk_verifyObj, whatever key the VO already holds. The
	 * key is returned but not set back on the VO, so callers that need it must take the return
	 * value.
	 */
	public String insertHeader(VerifyObjHeaderVO verifyObjHeader)throws SQLException, SystemException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "insertHeader", new Object[]{verifyObjHeader});
		String sql = "insert into gl_verifyObj(Pk_verifyObj, Pk_corp, pk_sob, Pk_accsubj, VerifyObj_code, bVerifybyass, begindate, userflag, bcontrol,pk_glorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?,?)";
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// The key is drawn before the connection is opened, so a getOID failure opens no
			// connection.
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			// Each nullable field is bound as SQL NULL of type CHAR when absent and as text
			// otherwise. Flags and the date are written through toString, and this is the text the
			// finders parse back with UFBoolean and UFDate.
			if (verifyObjHeader.getPk_corp() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, verifyObjHeader.getPk_corp());
			if (verifyObjHeader.getPk_sob() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, verifyObjHeader.getPk_sob());
			if (verifyObjHeader.getPk_accsubj() == null)
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4, verifyObjHeader.getPk_accsubj());
			if (verifyObjHeader.getVerifyObj_code() == null)
				stmt.setNull(5, java.sql.Types.CHAR);
			else
				stmt.setString(5, verifyObjHeader.getVerifyObj_code());
			if (verifyObjHeader.getBVerifybyass() == null)
				stmt.setNull(6, java.sql.Types.CHAR);
			else
				stmt.setString(6, verifyObjHeader.getBVerifybyass().toString());
			if (verifyObjHeader.getBegindate() == null)
				stmt.setNull(7, java.sql.Types.CHAR);
			else
				stmt.setString(7, verifyObjHeader.getBegindate().toString());
			if (verifyObjHeader.getUserflag() == null)
				stmt.setNull(8, java.sql.Types.CHAR);
			else
				stmt.setString(8, verifyObjHeader.getUserflag().toString());
			if (verifyObjHeader.getBcontrol() == null)
				stmt.setNull(9, java.sql.Types.CHAR);
			else
				stmt.setString(9, verifyObjHeader.getBcontrol().toString());

			if(verifyObjHeader.getPk_glorgbook()==null){
				stmt.setNull(10, java.sql.Types.CHAR);
			}else{
				stmt.setString(10, verifyObjHeader.getPk_glorgbook().trim());
			}

			stmt.executeUpdate();
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "insertHeader", new Object[]{verifyObjHeader});
		return key;
	}

	/**
	 * Inserts one item under a fresh key from getOID as Pk_verifyObj_b and returns that key. The
	 * header link is used as it stands on the VO, so the caller must set it beforehand, as the NEW
	 * branch of update requires.
	 */
	public String insertItem(VerifyObjItemVO verifyObjItem)throws SQLException, SystemException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "insertItem", new Object[]{verifyObjItem});
		String sql = "insert into gl_verifyObj_b(Pk_verifyObj_b, Pk_verifyObj, pk_subjass) values(?, ?, ?)";
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			if (verifyObjItem.getPk_verifyObj() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, verifyObjItem.getPk_verifyObj());
			if (verifyObjItem.getPk_subjass() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, verifyObjItem.getPk_subjass());
			stmt.executeUpdate();
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "insertItem", new Object[]{verifyObjItem});
		return key;
	}

	/**
	 * Sets the item's header link to foreignKey, which changes the VO passed in, then delegates to
	 * the single-argument insertItem.
	 */
	public String insertItem(VerifyObjItemVO verifyObjItem, String foreignKey)throws SQLException, SystemException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "insertItem", new Object[]{verifyObjItem,foreignKey});
		verifyObjItem.setPk_verifyObj(foreignKey);
		String key = insertItem(verifyObjItem);
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "insertItem", new Object[]{verifyObjItem,foreignKey});
		return key;
	}

	/**
	 * Handles each item by its status: UPDATED rows are rewritten, NEW rows inserted and DELETED
	 * rows removed, while any other status leaves the item untouched. Items are handled before the
	 * header, and the header is rewritten every time, even when no item changed.
	 */
	public void update(VerifyObjVO vo)throws SQLException, BusinessException, SystemException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "update", new Object[]{vo});
		VerifyObjItemVO[] items = (VerifyObjItemVO[]) (VerifyObjItemVO[])vo.getChildrenVO();
		for (int i = 0; i < items.length; i++) {
			switch (items[i].getStatus()) {
				case nc.vo.pub.VOStatus.UPDATED :
					updateItem(items[i]);
					break;
				case nc.vo.pub.VOStatus.NEW :
					// This overload keeps the item's own Pk_verifyObj, so a new item must already
					// carry its header's key. A null link is stored as NULL.
					insertItem(items[i]);
					break;
				case nc.vo.pub.VOStatus.DELETED :
					deleteItem(items[i]);
					break;
				default :
					break;
			}
		}
		updateHeader((VerifyObjHeaderVO)vo.getParentVO());
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "update", new Object[]{vo});
	}

	/**
	 * Overwrites all nine data columns of the row whose key is the header's primary key. Any null
	 * field in the VO becomes NULL in the table, so the VO must hold the complete header, not just
	 * the changed fields. A key with no matching row updates nothing.
	 */
	public void updateHeader(VerifyObjHeaderVO verifyObjHeader)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "updateHeader", new Object[]{verifyObjHeader});
		String sql = "update gl_verifyObj set Pk_corp = ?, pk_sob = ?, Pk_accsubj = ?, VerifyObj_code = ?, bVerifybyass = ?, begindate = ?, userflag = ?, bcontrol = ? ,pk_glorgbook=? where Pk_verifyObj = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (verifyObjHeader.getPk_corp() == null)
				stmt.setNull(1, java.sql.Types.CHAR);
			else
				stmt.setString(1, verifyObjHeader.getPk_corp());
			if (verifyObjHeader.getPk_sob() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, verifyObjHeader.getPk_sob());
			if (verifyObjHeader.getPk_accsubj() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, verifyObjHeader.getPk_accsubj());
			if (verifyObjHeader.getVerifyObj_code() == null)
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4, verifyObjHeader.getVerifyObj_code());
			if (verifyObjHeader.getBVerifybyass() == null)
				stmt.setNull(5, java.sql.Types.CHAR);
			else
				stmt.setString(5, verifyObjHeader.getBVerifybyass().toString());
			if (verifyObjHeader.getBegindate() == null)
				stmt.setNull(6, java.sql.Types.CHAR);
			else
				stmt.setString(6, verifyObjHeader.getBegindate().toString());
			if (verifyObjHeader.getUserflag() == null)
				stmt.setNull(7, java.sql.Types.CHAR);
			else
				stmt.setString(7, verifyObjHeader.getUserflag().toString());
			if (verifyObjHeader.getBcontrol() == null)
				stmt.setNull(8, java.sql.Types.CHAR);
			else
				stmt.setString(8, verifyObjHeader.getBcontrol().toString());
			if(verifyObjHeader.getPk_glorgbook()==null){
				stmt.setNull(9, java.sql.Types.CHAR);
			}else{
				stmt.setString(9, verifyObjHeader.getPk_glorgbook().trim());
			}
			// The WHERE key is bound last, as placeholder 10, matching its position after the SET
			// list.
			stmt.setString(10, verifyObjHeader.getPrimaryKey());
			stmt.executeUpdate();
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "updateHeader", new Object[]{verifyObjHeader});
	}

	/**
	 * Rewrites the header link and the subjass key of the item whose Pk_verifyObj_b equals the
	 * VO's primary key. As in updateHeader, null fields are written as NULL.
	 */
	public void updateItem(VerifyObjItemVO verifyObjItem)throws SQLException {
		beforeCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "updateItem", new Object[]{verifyObjItem});
		String sql = "update gl_verifyObj_b set Pk_verifyObj = ?, pk_subjass = ? where Pk_verifyObj_b = ?";
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if (verifyObjItem.getPk_verifyObj() == null)
				stmt.setNull(1, java.sql.Types.CHAR);
			else
				stmt.setString(1, verifyObjItem.getPk_verifyObj());
			if (verifyObjItem.getPk_subjass() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, verifyObjItem.getPk_subjass());
			stmt.setString(3, verifyObjItem.getPrimaryKey());
			stmt.executeUpdate();
		}
		finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {}
			try {
				if (con != null)
					con.close();
			} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.glrp.verifyobj.VerifyObjDMO", "updateItem", new Object[]{verifyObjItem});
	}
}
