/*
 * Reads and writes verification objects: a header row in gl_verifyobj holding a subject and
 * settings, with assist-type rows in gl_verifyobj_b under it. Writes go through execute and reads
 * through query, and each call opens and closes its own connection. headers and find turn result
 * rows into header VOs and whole objects. Subject lists come from BaseDAO, and dates from a single
 * max() value. Coverage is by code prefix: an object on subject 1122 also covers 112201 and
 * 11220101 in the same book.
 */
package nc.bs.gl.verify;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingException;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanListProcessor;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.verify.VerifyobjHeaderVO;
import nc.vo.gl.verify.VerifyobjItemVO;
import nc.vo.gl.verify.VerifyobjVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

/**
 * 核销对象DMO: the verification objects of an org book (gl_verifyobj, one a subject, with its
 * assist types in gl_verifyobj_b) and the subjects they cover (the subject and those under its
 * code).
 */
public class VerifyobjDMO extends DataManageObject {

	/**
	 * headers reads these columns by position, so their order matters. Rows whose dr is not 0
	 * (null counts as 0) are left out, and the left join keeps an object whose subject row is
	 * missing, with null code and name.
	 */
	private static final String HEADER_SELECT = "select v.pk_verifyobj, v.pk_glorgbook, v.pk_accsubj, v.begindate, v.verifyperiod, v.hasverifyno as m_hasverifyno, a.subjcode as m_subjcode, a.subjname as m_subjname from gl_verifyobj v left join bd_accsubj a on a.pk_accsubj = v.pk_accsubj where isnull(v.dr,0) = 0";

	/** The subjects of the book's verification objects: the object's subject and those under its code. */
	private static final String SUBJ_SELECT = "select b.* from gl_verifyobj v, bd_accsubj a, bd_accsubj b where v.pk_accsubj = a.pk_accsubj and b.pk_glorgbook = a.pk_glorgbook and b.subjcode like a.subjcode + '%' and isnull(v.dr,0) = 0 and v.pk_glorgbook = ?";

	public VerifyobjDMO() throws NamingException, SystemException {
		super();
	}

	public String insert(VerifyobjVO verifyobj) throws SQLException {
		VerifyobjHeaderVO header = verifyobj.getParentVO();
		// The new key is set on the header before the insert, so the caller's VO carries it.
		String key = getOID();
		header.setPk_verifyobj(key);
		// pk_corp is looked up from the book, not taken from the header; a new object starts
		// disabled (userflag 'N') with dr 0.
		execute("insert into gl_verifyobj(pk_verifyobj, pk_corp, pk_glorgbook, pk_accsubj, begindate, verifyperiod, hasverifyno, userflag, dr) values(?, ?, ?, ?, ?, ?, ?, 'N', 0)",
				key, nc.ui.bd.BDGLOrgBookAccessor.getPk_corp(header.getPk_glorgbook()), header.getPk_glorgbook(),
				header.getPk_accsubj(), text(header.getBegindate()), header.getVerifyperiod(), text(header.getM_hasverifyno()));
		insertItems(key, verifyobj.getChildrenVO());
		return key;
	}

	public void update(VerifyobjVO verifyobj) throws SQLException {
		VerifyobjHeaderVO header = verifyobj.getParentVO();
		execute("update gl_verifyobj set pk_glorgbook = ?, pk_accsubj = ?, begindate = ?, verifyperiod = ?, hasverifyno = ? where pk_verifyobj = ?",
				header.getPk_glorgbook(), header.getPk_accsubj(), text(header.getBegindate()), header.getVerifyperiod(),
				text(header.getM_hasverifyno()), header.getPk_verifyobj());
		// Item rows are replaced, not merged: all are deleted and the VO's current items are
		// inserted again.
		deleteItemsForHeader(header.getPk_verifyobj());
		insertItems(header.getPk_verifyobj(), verifyobj.getChildrenVO());
	}

	public void delete(VerifyobjVO verifyobj) throws SQLException {
		String key = verifyobj.getParentVO().getPk_verifyobj();
		// Items are deleted before the header so that no item row is left without its header.
		deleteItemsForHeader(key);
		execute("delete from gl_verifyobj where pk_verifyobj = ?", key);
	}

	public void deleteItemsForHeader(String pk_verifyobj) throws SQLException {
		execute("delete from gl_verifyobj_b where pk_verifyobj = ?", pk_verifyobj);
	}

	/** Enables ("Y") or disables ("N") the object. */
	public void updateUserFlag(VerifyobjHeaderVO header, String userflag) throws SQLException {
		// Only the flag changes; no other header field is written.
		execute("update gl_verifyobj set userflag = ? where pk_verifyobj = ?", userflag, header.getPk_verifyobj());
	}

	public VerifyobjVO findByPrimaryKey(String pk_verifyobj) throws SQLException {
		// Objects with a nonzero dr are not found, because HEADER_SELECT filters on dr.
		return find(HEADER_SELECT + " and v.pk_verifyobj = ?", pk_verifyobj);
	}

	public VerifyobjVO findByPrimaryKey(String pk_glorgbook, String pk_verifyobj) throws SQLException {
		// Same as the key lookup, but the object must also belong to the given book.
		return find(HEADER_SELECT + " and v.pk_glorgbook = ? and v.pk_verifyobj = ?", pk_glorgbook, pk_verifyobj);
	}

	/** The book's objects; with a subject code, only those on subjects under it. */
	public VerifyobjHeaderVO[] getVerifyobjHeaderVOs(String pk_glorgbook, String subjcode) throws SQLException {
		if (subjcode == null || subjcode.trim().length() == 0)
			return headers(HEADER_SELECT + " and v.pk_glorgbook = ? order by a.subjcode", pk_glorgbook);
		// The code is trimmed and used as a prefix, so ' 1122 ' matches 1122 and 112201; results
		// are ordered by subject code.
		return headers(HEADER_SELECT + " and v.pk_glorgbook = ? and a.subjcode like ? order by a.subjcode", pk_glorgbook, subjcode.trim() + "%");
	}

	/** The enabled objects of the book that require a verification number, one a subject they cover. */
	public VerifyobjHeaderVO[] getVerifyNoVOs(String pk_glorgbook) throws SQLException {
		// Gives one header per covered subject: an object on 1122 with child 112201 yields two
		// headers with the same pk_verifyobj, the second carrying 112201's key, code and name. The
		// columns keep HEADER_SELECT's order for headers.
		return headers("select v.pk_verifyobj, v.pk_glorgbook, b.pk_accsubj, v.begindate, v.verifyperiod, v.hasverifyno as m_hasverifyno, b.subjcode as m_subjcode, b.subjname as m_subjname"
				+ " from gl_verifyobj v, bd_accsubj a, bd_accsubj b where v.pk_accsubj = a.pk_accsubj and b.pk_glorgbook = a.pk_glorgbook and b.subjcode like a.subjcode + '%'"
				+ " and isnull(v.dr,0) = 0 and v.userflag = 'Y' and v.hasverifyno = 'Y' and v.pk_glorgbook = ?", pk_glorgbook);
	}

	public AccsubjVO[] getVerifySubj(String pk_glorgbook) throws DAOException {
		return subjects(SUBJ_SELECT + " order by b.subjcode", pk_glorgbook);
	}

	public AccsubjVO[] queryVerifyEndSubj(String pk_glorgbook) throws DAOException {
		// Only leaf subjects (endflag 'Y') are kept.
		return subjects(SUBJ_SELECT + " and b.endflag = 'Y' order by b.subjcode", pk_glorgbook);
	}

	/** The subject and those under its code in its book. */
	public AccsubjVO[] getChildrenSubj(String pk_accsubj) throws DAOException {
		// The subject itself is included, since its code matches its own prefix.
		return subjects("select b.* from bd_accsubj a, bd_accsubj b where a.pk_accsubj = ? and b.pk_glorgbook = a.pk_glorgbook and b.subjcode like a.subjcode + '%' order by b.subjcode", pk_accsubj);
	}

	/** As getChildrenSubj for several subjects, given as a comma-separated (optionally quoted) list. */
	public AccsubjVO[] getChildrenSubjBatch(String pk_accsubjs) throws DAOException {
		List<AccsubjVO> result = new ArrayList<AccsubjVO>();
		// For "'a', 'b'" the pieces become a and b once the quotes and spaces are removed. Empty
		// pieces, as from "a,,b", are skipped, and results keep the input order. The list must not
		// be null.
		for (String pk : pk_accsubjs.split(",")) {
			pk = pk.replace("'", "").trim();
			if (pk.length() > 0) {
				for (AccsubjVO vo : getChildrenSubj(pk))
					result.add(vo);
			}
		}
		return result.toArray(new AccsubjVO[0]);
	}

	/** The latest date of the subject's opening rows in the verification ledger. */
	public UFDate getBeginMaxDate(String pk_glorgbook, String pk_accsubj) throws SQLException {
		// max() over no matching rows returns one null value, which date turns into null.
		return date("select max(prepareddate) from gl_verifydetail where pk_glorgbook = ? and pk_accsubj = ? and initflag = 'Y' and isnull(dr,0) = 0",
				pk_glorgbook, pk_accsubj);
	}

	/** The latest voucher date of the ledger on the object's subjects. */
	public UFDate getGLMaxDate(VerifyobjHeaderVO header) throws SQLException {
		// A detail counts only when its voucher is in the header's book and not deleted, and its
		// subject is the header's subject or one under its code.
		return date("select max(v.prepareddate) from gl_detail d, gl_voucher v, bd_accsubj a, bd_accsubj b where d.pk_voucher = v.pk_voucher and a.pk_accsubj = ?"
				+ " and b.pk_glorgbook = a.pk_glorgbook and b.subjcode like a.subjcode + '%' and d.pk_accsubj = b.pk_accsubj and v.pk_glorgbook = ? and isnull(v.dr,0) = 0",
				header.getPk_accsubj(), header.getPk_glorgbook());
	}

	public UFBoolean isVerifyObjStarted(String pk_verifyobj) throws SQLException {
		List<Object[]> rows = query("select userflag from gl_verifyobj where pk_verifyobj = ?", pk_verifyobj);
		// An unknown key gives false, as does any userflag other than 'Y'.
		return new UFBoolean(!rows.isEmpty() && "Y".equals(rows.get(0)[0]));
	}

	private void insertItems(String pk_verifyobj, VerifyobjItemVO[] items) throws SQLException {
		// A null array inserts nothing, and each item gets a fresh key.
		for (int i = 0; items != null && i < items.length; i++)
			execute("insert into gl_verifyobj_b(pk_verifyobj_b, pk_verifyobj, pk_subjass) values(?, ?, ?)", getOID(), pk_verifyobj, items[i].getPk_subjass());
	}

	private VerifyobjVO find(String sql, Object... params) throws SQLException {
		VerifyobjHeaderVO[] headers = headers(sql, params);
		// Only the first matching header is used; no match gives null.
		if (headers.length == 0)
			return null;
		VerifyobjVO vo = new VerifyobjVO();
		vo.setParentVO(headers[0]);
		List<Object[]> rows = query("select pk_subjass from gl_verifyobj_b where pk_verifyobj = ?", headers[0].getPk_verifyobj());
		VerifyobjItemVO[] items = new VerifyobjItemVO[rows.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new VerifyobjItemVO();
			items[i].setPk_subjass((String) rows.get(i)[0]);
		}
		vo.setChildrenVO(items);
		return vo;
	}

	private VerifyobjHeaderVO[] headers(String sql, Object... params) throws SQLException {
		List<Object[]> rows = query(sql, params);
		VerifyobjHeaderVO[] vos = new VerifyobjHeaderVO[rows.size()];
		for (int i = 0; i < vos.length; i++) {
			Object[] row = rows.get(i);
			vos[i] = new VerifyobjHeaderVO();
			vos[i].setPk_verifyobj((String) row[0]);
			vos[i].setPk_glorgbook((String) row[1]);
			vos[i].setPk_accsubj((String) row[2]);
			// The date is parsed from the column's trimmed string form.
			vos[i].setBegindate(row[3] == null ? null : new UFDate(row[3].toString().trim()));
			vos[i].setVerifyperiod((String) row[4]);
			// Only 'Y' counts as true; null or any other value gives false.
			vos[i].setM_hasverifyno(new UFBoolean("Y".equals(row[5])));
			vos[i].setM_subjcode((String) row[6]);
			vos[i].setM_subjname((String) row[7]);
		}
		return vos;
	}

	@SuppressWarnings("unchecked")
	private AccsubjVO[] subjects(String sql, String param) throws DAOException {
		SQLParameter parameter = new SQLParameter();
		parameter.addParam(param);
		// BeanListProcessor fills one AccsubjVO per row from the selected columns.
		List<AccsubjVO> list = (List<AccsubjVO>) new BaseDAO().executeQuery(sql, parameter, new BeanListProcessor(AccsubjVO.class));
		return list.toArray(new AccsubjVO[0]);
	}

	private UFDate date(String sql, Object... params) throws SQLException {
		List<Object[]> rows = query(sql, params);
		Object value = rows.isEmpty() ? null : rows.get(0)[0];
		return value == null ? null : new UFDate(value.toString().trim());
	}

	private List<Object[]> query(String sql, Object... params) throws SQLException {
		List<Object[]> rows = new ArrayList<Object[]>();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Parameters bind by position, the first argument to the first '?'.
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			ResultSet rs = stmt.executeQuery();
			int count = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				// Every column of a row is kept in select order, so callers index rows by column
				// position.
				Object[] row = new Object[count];
				for (int i = 0; i < count; i++)
					row[i] = rs.getObject(i + 1);
				rows.add(row);
			}
		} finally {
			if (stmt != null)
				stmt.close();
			if (con != null)
				con.close();
		}
		return rows;
	}

	private int execute(String sql, Object... params) throws SQLException {
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			// Returns the count of rows changed, which the callers here ignore.
			return stmt.executeUpdate();
		} finally {
			if (stmt != null)
				stmt.close();
			if (con != null)
				con.close();
		}
	}

	private static String text(Object value) {
		// Turns date and boolean values into their string form for text columns; null stays null.
		return value == null ? null : value.toString();
	}
}
