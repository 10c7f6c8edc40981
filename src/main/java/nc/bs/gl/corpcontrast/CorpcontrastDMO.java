/*
 * Reads and writes rows of the gl_corpcontrast table, mapping each row to a CorpcontrastVO with
 * eighteen columns. It also reports which account subjects the contrast entries of a relation
 * actually used. Most data methods share one shape: beforeCallMethod, get a connection from the
 * DataManageObject base, prepare and run one or more statements, close the statement and
 * connection in finally, then afterCallMethod. That last hook is skipped when an exception
 * escapes. No instance state is kept between calls, so the methods can be called in any order.
 * Readers trim strings and wrap flags, dates and amounts into UF types; writers do the reverse,
 * binding SQL NULL for null VO properties.
 */
package nc.bs.gl.corpcontrast;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.corpcontrast.CorpcontrastVO;
import nc.vo.gl.corpsdeal.ContrastvoucherVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Extends DataManageObject for its connection, key and call-hook methods and declares no fields of
 * its own, so one instance can serve successive calls.
 */
public class CorpcontrastDMO extends DataManageObject{
	
	/**
	 * Delegates straight to the base constructor without a database name; any NamingException or
	 * SystemException it raises reaches the caller unchanged.
	 */
	public CorpcontrastDMO() throws NamingException,SystemException {
		super();
	}
	
	/**
	 * Passes dBName to the base constructor, so later getConnection calls use whatever the base
	 * class associates with that name.
	 */
	public CorpcontrastDMO(String dBName) throws NamingException, SystemException {
		super(dBName);
	}

	/**
	 * Deletes the row whose pk_corpcontrast equals vo.getPrimaryKey(), so vo must be non-null. If
	 * no row matches, executeUpdate affects zero rows and the method returns normally with nothing
	 * reported.
	 */
	public void delete(CorpcontrastVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","delete",new Object[]{vo});
		
		String sql = "delete from gl_corpcontrast where pk_corpcontrast = ?";
		
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,vo.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			// Each close has its own try, so a failing statement close still lets the connection
			// close. Errors from either close are swallowed, so they never replace an exception
			// thrown in the try block.
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		// Reached only when the delete succeeded; an SQLException from the try block leaves the
		// method before this call.
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","delete",new Object[]{vo});
	}

	/**
	 * Deletes every row whose key is in sPks, grouping keys into IN lists so no single statement
	 * carries an unbounded number of placeholders. The array must be non-null; an empty array runs
	 * no statement at all. Trace with 1200 keys: at i=500 the list holds keys 0..500 (501
	 * placeholders) and is executed, and start becomes 501. At i=1000 keys 501..1000 (500) are
	 * executed and start becomes 1001. The tail after the loop deletes keys 1001..1199 (199).
	 */
	public void deleteByPk(String[] sPks) throws SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","deleteByPk",new Object[]{sPks});
		Connection con = null;
		PreparedStatement stmt = null;
		
		try{
			String sql = null;
				con = getConnection();
				String sInstr = "";
				// first index of the keys in the current batch
				int start = 0;
				for(int i=0;i<sPks.length;i++) {
					// Appends one placeholder per key, with a comma before every placeholder but
					// the first, so the text always holds as many ? as there are keys from start
					// to i.
					sInstr += (sInstr.length()>0 ? "," : "") + "?";
					// Flushes at each nonzero multiple of 500. The flushed group runs from start
					// through i inclusive, which is why the binding loop below uses <=.
					if(i%500==0&&i!=0){
						sql = "delete from gl_corpcontrast where pk_corpcontrast in ("+sInstr+")";
						stmt = con.prepareStatement(sql);
						for(int j=start;j<=i;j++)
							stmt.setString(j-start+1,sPks[j]);
						stmt.executeUpdate();
						// Closed here because stmt is reassigned for the next group; the finally
						// block only ever sees the last statement.
						stmt.close();
						// Clearing the placeholder text and moving start past i keeps the next
						// group's SQL text and its bindings aligned.
						sInstr = "";
						start = i+1;
					}
				}
				
				// Runs the keys left after the last flush. It is skipped when the final key fell
				// exactly on a flush point, because sInstr is then empty; for example, 501 keys
				// are all deleted at i=500.
				if(sInstr.length()>0){
					sql = "delete from gl_corpcontrast where pk_corpcontrast in ("+sInstr+")";
					stmt = con.prepareStatement(sql);
					// Uses < because the tail runs from start up to the last index of the array.
					for(int j=start;j<sPks.length;j++)
						stmt.setString(j-start+1,sPks[j]);
					stmt.executeUpdate();
				}
		} finally {
			// stmt may already have been closed by the group loop; a second close on a JDBC
			// statement has no effect, and any exception here is swallowed anyway.
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","deleteByPk",new Object[]{sPks});
	}

	/**
	 * Loads one row by pk_corpcontrast and returns it, or null when no row has that key. The key
	 * column is not selected; the VO is built from the key passed in, so the seventeen selected
	 * columns map to result positions 1 to 17.
	 */
	public CorpcontrastVO findByPrimaryKey(String key) throws SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","findByPrimaryKey",new Object[]{key});
		String sql = "select pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast, "
				+"btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast, "
				+"coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast where pk_corpcontrast = ?";
		
		// Stays null unless a row is found, which is what the caller receives for a missing key.
		CorpcontrastVO corpcontrast = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,key);
			// The result set has no close of its own; closing the statement in finally also closes
			// it under JDBC rules.
			ResultSet rs = stmt.executeQuery();
			// Only the first matching row is read; any further rows are ignored.
			if (rs.next()) {
				corpcontrast = new CorpcontrastVO(key);
				String pk_corp = rs.getString(1);
				// Strings are trimmed so padding from fixed-width columns does not reach the VO;
				// an SQL NULL stays null rather than becoming an empty string.
				corpcontrast.setPk_corp(pk_corp==null? null:pk_corp.trim());
				String year = rs.getString(2);
				corpcontrast.setYear(year==null? null:year.trim());
				String period = rs.getString(3);
				corpcontrast.setPeriod(period==null? null:period.trim());
				String pk_relation = rs.getString(4);
				corpcontrast.setPk_relation(pk_relation==null? null:pk_relation.trim());
				String pk_contrastvoucher = rs.getString(5);
				corpcontrast.setPk_contrastvoucher(pk_contrastvoucher==null? null:pk_contrastvoucher.trim());
				String pk_corp_self = rs.getString(6);
				corpcontrast.setPk_corp_self(pk_corp_self==null? null:pk_corp_self.trim());
				String pk_corp_contrast = rs.getString(7);
				corpcontrast.setPk_corp_contrast(pk_corp_contrast==null? null:pk_corp_contrast.trim());
				String btotalcontrast = rs.getString(8);
				// The flag column is read as text and handed to UFBoolean, and the date column is
				// handed to UFDate as text; null stays null in both cases.
				corpcontrast.setBtotalcontrast(btotalcontrast==null? null:new UFBoolean(btotalcontrast.trim()));
				String contrastdate = rs.getString(9);
				corpcontrast.setContrastdate(contrastdate==null? null:new UFDate(contrastdate.trim()));
				// Amount columns are cast straight to BigDecimal, so the driver must return
				// decimal values for them; any other type fails with ClassCastException.
				BigDecimal debitvalue_self  = (java.math.BigDecimal)rs.getObject(10);
				corpcontrast.setDebitvalue_self(debitvalue_self==null? null:new UFDouble(debitvalue_self));
				BigDecimal creditvalue_self  = (java.math.BigDecimal)rs.getObject(11);
				corpcontrast.setCreditvalue_self(creditvalue_self==null? null:new UFDouble(creditvalue_self));
				BigDecimal debitvalue_contrast  = (java.math.BigDecimal)rs.getObject(12);
				corpcontrast.setDebitvalue_contrast(debitvalue_contrast==null? null:new UFDouble(debitvalue_contrast));
				BigDecimal creditvalue_contrast  = (java.math.BigDecimal)rs.getObject(13);
				corpcontrast.setCreditvalue_contrast(creditvalue_contrast==null? null:new UFDouble(creditvalue_contrast));
				String coperatorid = rs.getString(14);
				corpcontrast.setCoperatorid(coperatorid==null? null:coperatorid.trim());
				
				// Positions 15 to 17 are pk_glorgbook, pk_selfglorgbook and pk_otherglorgbook,
				// stored in the VO's orgbook, orgbook_self and orgbook_contrast properties.
				String pk_orgbook= rs.getString(15);
				corpcontrast.setPk_orgbook(pk_orgbook==null? null:pk_orgbook.trim());
				
				String pk_orgbook_self= rs.getString(16);
				corpcontrast.setPk_orgbook_self(pk_orgbook_self==null? null:pk_orgbook_self.trim());
				
				String pk_orgbook_other= rs.getString(17);
				corpcontrast.setPk_orgbook_contrast(pk_orgbook_other==null? null:pk_orgbook_other.trim());
			}
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		// Runs only on success. The value returned may be null, so callers must check it before
		// use.
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","findByPrimaryKey",new Object[]{key});
		return corpcontrast;
	}

	/**
	 * Inserts one row under a fresh key from getOID and returns that key; this method does not set
	 * the key on the VO. The placeholder order must match the column list in sql: the key first,
	 * then the seventeen data columns in the same order findByPrimaryKey reads them.
	 */
	public String insert(CorpcontrastVO corpcontrast) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","insert",new Object[]{corpcontrast});
		String sql = "insert into gl_corpcontrast(pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, "
				+"pk_corp_self, pk_corp_contrast, btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, "
				+"debitvalue_contrast, creditvalue_contrast, coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?)";
		
		// Holds the generated key so it can be returned after the connection is closed.
		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			// The key is obtained before the connection is opened, so a failure here leaves no
			// connection to close.
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1,key);
			// Every placeholder must be bound before executeUpdate, so each null VO property is
			// bound explicitly as SQL NULL rather than skipped.
			if (corpcontrast.getPk_corp() == null) {
				stmt.setNull(2,Types.CHAR);
			} else {
				stmt.setString(2,corpcontrast.getPk_corp());
			}
			if (corpcontrast.getYear() == null) {
				stmt.setNull(3,Types.CHAR);
			} else {
				stmt.setString(3, corpcontrast.getYear());
			}
			if (corpcontrast.getPeriod() == null) {
				stmt.setNull(4,Types.CHAR);
			} else {
				stmt.setString(4, corpcontrast.getPeriod());
			}
			if (corpcontrast.getPk_relation() == null) {
				stmt.setNull(5,Types.CHAR);
			} else {
				stmt.setString(5,corpcontrast.getPk_relation());
			}
			if (corpcontrast.getPk_contrastvoucher() == null) {
				stmt.setNull(6,Types.CHAR);
			} else {
				stmt.setString(6,corpcontrast.getPk_contrastvoucher());
			}
			if (corpcontrast.getPk_corp_self() == null) {
				stmt.setNull(7,Types.CHAR);
			} else {
				stmt.setString(7,corpcontrast.getPk_corp_self());
			}
			if (corpcontrast.getPk_corp_contrast() == null) {
				stmt.setNull(8,Types.CHAR);
			} else {
				stmt.setString(8,corpcontrast.getPk_corp_contrast());
			}
			if (corpcontrast.getBtotalcontrast() == null) {
				stmt.setNull(9,Types.CHAR);
			} else {
				// UFBoolean and UFDate are stored through toString, so the columns hold their text
				// form; the readers rebuild them from that text with the same types.
				stmt.setString(9, corpcontrast.getBtotalcontrast().toString());
			}
			if (corpcontrast.getContrastdate() == null) {
				stmt.setNull(10,Types.CHAR);
			} else {
				stmt.setString(10, corpcontrast.getContrastdate().toString());
			}
			// Amounts go in through toBigDecimal; a null amount is written as SQL NULL using the
			// INTEGER type code.
			if (corpcontrast.getDebitvalue_self() == null) {
				stmt.setNull(11,Types.INTEGER);
			} else {
				stmt.setBigDecimal(11,corpcontrast.getDebitvalue_self().toBigDecimal());
			}
			if (corpcontrast.getCreditvalue_self() == null) {
				stmt.setNull(12,Types.INTEGER);
			} else {
				stmt.setBigDecimal(12,corpcontrast.getCreditvalue_self().toBigDecimal());
			}
			if (corpcontrast.getDebitvalue_contrast() == null) {
				stmt.setNull(13,Types.INTEGER);
			} else {
				stmt.setBigDecimal(13,corpcontrast.getDebitvalue_contrast().toBigDecimal());
			}
			if (corpcontrast.getCreditvalue_contrast() == null) {
				stmt.setNull(14,Types.INTEGER);
			} else {
				stmt.setBigDecimal(14,corpcontrast.getCreditvalue_contrast().toBigDecimal());
			}
			if (corpcontrast.getCoperatorid() == null) {
				stmt.setNull(15,Types.CHAR);
			} else {
				stmt.setString(15,corpcontrast.getCoperatorid());
			}
			
			
			// Positions 16 to 18 write the three orgbook properties into pk_glorgbook,
			// pk_selfglorgbook and pk_otherglorgbook.
			if (corpcontrast.getPk_orgbook() == null) {
				stmt.setNull(16,Types.CHAR);
			} else {
				stmt.setString(16,corpcontrast.getPk_orgbook());
			}
			
			if (corpcontrast.getPk_orgbook_self() == null) {
				stmt.setNull(17,Types.CHAR);
			} else {
				stmt.setString(17,corpcontrast.getPk_orgbook_self());
			}
			
			if (corpcontrast.getPk_orgbook_contrast() == null) {
				stmt.setNull(18,Types.CHAR);
			} else {
				stmt.setString(18,corpcontrast.getPk_orgbook_contrast());
			}
			
			// One row is inserted; a duplicate key or any constraint failure surfaces as
			// SQLException, and then no key is returned.
			stmt.executeUpdate();
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","insert",new Object[]{corpcontrast});
		// The caller receives the generated key and must store it on the VO if it needs it later.
		return key;
	}

	/**
	 * Inserts every VO in the array, each under its own key from getOIDs, and returns the keys in
	 * array order, so keys[i] belongs to corpcontrasts[i]. The array and all its elements must be
	 * non-null. One prepared statement is reused, with one executeUpdate per element rather than a
	 * JDBC batch.
	 */
	public String[] insertArray(CorpcontrastVO[] corpcontrasts) throws SQLException,SystemException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","insertArray",new Object[]{corpcontrasts});
		String sql = "insert into gl_corpcontrast(pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, "
				+"pk_corp_self, pk_corp_contrast, btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, "
				+"debitvalue_contrast, creditvalue_contrast, coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?)";
		
		// Stays null if key generation fails, in which case the exception leaves before the
		// return.
		String[] keys  = null;
		Connection con = null;
		PreparedStatement stmt = null;
		try {

			// Keys are requested in one call sized to the array, so their indices line up with the
			// VOs.
			keys = getOIDs(corpcontrasts.length);

			con = getConnection();
			stmt=con.prepareStatement(sql);
			
			
			
				// Each pass binds all eighteen positions and executes at once, so rows reach the
				// table in array order.
				for(int i=0;i<corpcontrasts.length;i++)
				{
					// JDBC keeps parameter values between executions. Every position is therefore
					// set again for each element, and a null property is bound as NULL explicitly
					// so the previous element's value is not reused.
					stmt.setString(1,keys[i]);
					if (corpcontrasts[i].getPk_corp() == null) {
						stmt.setNull(2,Types.CHAR);
					} else {
						stmt.setString(2,corpcontrasts[i].getPk_corp());
					}
					if (corpcontrasts[i].getYear() == null) {
						stmt.setNull(3,Types.CHAR);
					} else {
						stmt.setString(3,corpcontrasts[i].getYear());
					}
					if (corpcontrasts[i].getPeriod() == null) {
						stmt.setNull(4,Types.CHAR);
					} else {
						stmt.setString(4,corpcontrasts[i].getPeriod());
					}
					if (corpcontrasts[i].getPk_relation() == null) {
						stmt.setNull(5,Types.CHAR);
					} else {
						stmt.setString(5,corpcontrasts[i].getPk_relation());
					}
					if (corpcontrasts[i].getPk_contrastvoucher() == null) {
						stmt.setNull(6,Types.CHAR);
					} else {
						stmt.setString(6,corpcontrasts[i].getPk_contrastvoucher());
					}
					if (corpcontrasts[i].getPk_corp_self() == null) {
						stmt.setNull(7,Types.CHAR);
					} else {
						stmt.setString(7,corpcontrasts[i].getPk_corp_self());
					}
					if (corpcontrasts[i].getPk_corp_contrast() == null) {
						stmt.setNull(8,Types.CHAR);
					} else {
						stmt.setString(8,corpcontrasts[i].getPk_corp_contrast());
					}
					if (corpcontrasts[i].getBtotalcontrast() == null) {
						stmt.setNull(9,Types.CHAR);
					} else {
						// The flag and date use the same text forms as insert, so single and array
						// inserts store identical values.
						stmt.setString(9,corpcontrasts[i].getBtotalcontrast().toString());
					}
					if (corpcontrasts[i].getContrastdate() == null) {
						stmt.setNull(10,Types.CHAR);
					} else {
						stmt.setString(10, corpcontrasts[i].getContrastdate().toString());
					}
					if (corpcontrasts[i].getDebitvalue_self() == null) {
						stmt.setNull(11,Types.INTEGER);
					} else {
						stmt.setBigDecimal(11,corpcontrasts[i].getDebitvalue_self().toBigDecimal());
					}
					if (corpcontrasts[i].getCreditvalue_self() == null) {
						stmt.setNull(12,Types.INTEGER);
					} else {
						stmt.setBigDecimal(12,corpcontrasts[i].getCreditvalue_self().toBigDecimal());
					}
					if (corpcontrasts[i].getDebitvalue_contrast() == null) {
						stmt.setNull(13,Types.INTEGER);
					} else {
						stmt.setBigDecimal(13,corpcontrasts[i].getDebitvalue_contrast().toBigDecimal());
					}
					if (corpcontrasts[i].getCreditvalue_contrast() == null) {
						stmt.setNull(14,Types.INTEGER);
					} else {
						stmt.setBigDecimal(14,corpcontrasts[i].getCreditvalue_contrast().toBigDecimal());
					}
					if (corpcontrasts[i].getCoperatorid() == null) {
						stmt.setNull(15,Types.CHAR);
					} else {
						stmt.setString(15,corpcontrasts[i].getCoperatorid());
					}
					
					
					
					// Orgbook properties go to positions 16 to 18 exactly as in insert.
					if (corpcontrasts[i].getPk_orgbook() == null) {
						stmt.setNull(16,Types.CHAR);
					} else {
						stmt.setString(16,corpcontrasts[i].getPk_orgbook());
					}
					
					if (corpcontrasts[i].getPk_orgbook_self() == null) {
						stmt.setNull(17,Types.CHAR);
					} else {
						stmt.setString(17,corpcontrasts[i].getPk_orgbook_self());
					}
					
					if (corpcontrasts[i].getPk_orgbook_contrast() == null) {
						stmt.setNull(18,Types.CHAR);
					} else {
						stmt.setString(18,corpcontrasts[i].getPk_orgbook_contrast());
					}
					// If one element fails, rows already executed for earlier elements are not
					// undone by this method; the exception propagates and no keys are returned.
					stmt.executeUpdate();
				}
				
			
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","insertArray",new Object[]{corpcontrasts});
		return keys;
	}
	/**
	 * 查询所有内部往来对照关系
	 * @return CorpcontrastVO[]
	 */
	public CorpcontrastVO[] queryAll(String unitCode) throws SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryAll",new Object[]{unitCode});
		// A non-null unitCode is matched against pk_glorgbook, and null selects every row. No
		// order by is given, so rows come back in whatever order the database chooses.
		String sql = "";
		if(null!=unitCode)
			sql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast, "
				+"btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast, "
			+"coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast where pk_glorgbook = ?";
		else
			sql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast, "
				+"btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast,"
				+" coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast";
		
		// Filled only after the result set is exhausted, once the row count is known.
		CorpcontrastVO[] corpcontrasts = null;
		// Rows are gathered in a Vector first because their number is unknown until the result set
		// is fully read.
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(null!=unitCode)
			{
				// Only the filtered SQL has a placeholder, so binding is guarded by the same null
				// test that chose the SQL.
				stmt.setString(1, unitCode);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				CorpcontrastVO corpcontrast = new CorpcontrastVO();
				// Unlike findByPrimaryKey, the key is selected as column 1, which moves every
				// other column one position to the right.
				String pk_corpcontrast = rs.getString(1);
				corpcontrast.setPk_corpcontrast(pk_corpcontrast==null? null:pk_corpcontrast.trim());
				String pk_corp = rs.getString(2);
				corpcontrast.setPk_corp(pk_corp==null? null:pk_corp.trim());
				String year = rs.getString(3);
				corpcontrast.setYear(year==null? null:year.trim());
				String period = rs.getString(4);
				corpcontrast.setPeriod(period==null? null:period.trim());
				String pk_relation = rs.getString(5);
				corpcontrast.setPk_relation(pk_relation==null? null:pk_relation.trim());
				String pk_contrastvoucher = rs.getString(6);
				corpcontrast.setPk_contrastvoucher(pk_contrastvoucher==null? null:pk_contrastvoucher.trim());
				String pk_corp_self = rs.getString(7);
				corpcontrast.setPk_corp_self(pk_corp_self==null? null:pk_corp_self.trim());
				String pk_corp_contrast = rs.getString(8);
				corpcontrast.setPk_corp_contrast(pk_corp_contrast==null? null:pk_corp_contrast.trim());
				String btotalcontrast = rs.getString(9);
				corpcontrast.setBtotalcontrast(btotalcontrast==null? null:new UFBoolean(btotalcontrast.trim()));
				String contrastdate = rs.getString(10);
				corpcontrast.setContrastdate(contrastdate==null? null:new UFDate(contrastdate.trim()));
				// The same cast rule applies as in the other readers: an amount that the driver
				// does not return as BigDecimal throws ClassCastException.
				BigDecimal debitvalue_self  = (java.math.BigDecimal)rs.getObject(11);
				corpcontrast.setDebitvalue_self(debitvalue_self==null? null:new UFDouble(debitvalue_self));
				BigDecimal creditvalue_self  = (java.math.BigDecimal)rs.getObject(12);
				corpcontrast.setCreditvalue_self(creditvalue_self==null? null:new UFDouble(creditvalue_self));
				BigDecimal debitvalue_contrast  = (java.math.BigDecimal)rs.getObject(13);
				corpcontrast.setDebitvalue_contrast(debitvalue_contrast==null? null:new UFDouble(debitvalue_contrast));
				BigDecimal creditvalue_contrast  = (java.math.BigDecimal)rs.getObject(14);
				corpcontrast.setCreditvalue_contrast(creditvalue_contrast==null? null:new UFDouble(creditvalue_contrast));
				String coperatorid = rs.getString(15);
				corpcontrast.setCoperatorid(coperatorid==null? null:coperatorid.trim());
				
				String pk_orgbook= rs.getString(16);
				corpcontrast.setPk_orgbook(pk_orgbook==null? null:pk_orgbook.trim());
				
				String pk_orgbook_self= rs.getString(17);
				corpcontrast.setPk_orgbook_self(pk_orgbook_self==null? null:pk_orgbook_self.trim());
				
				String pk_orgbook_other= rs.getString(18);
				corpcontrast.setPk_orgbook_contrast(pk_orgbook_other==null? null:pk_orgbook_other.trim());
				
				v.addElement(corpcontrast);
			}
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		// An empty result yields a zero-length array, never null.
		corpcontrasts = new CorpcontrastVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(corpcontrasts);
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryAll",new Object[]{unitCode});
		return corpcontrasts;
	}

	/**
	 * Returns rows matching a caller-supplied SQL predicate, sorted by pk_corpcontrast. The string
	 * is placed verbatim after where, so it must be a complete predicate on gl_corpcontrast
	 * columns without the where keyword. For example, btotalcontrast='Y' gives from
	 * gl_corpcontrast  where btotalcontrast='Y' order by pk_corpcontrast. A null or empty string
	 * selects all rows, still sorted.
	 */
	public CorpcontrastVO[] queryByCondition(String sWhereStr) throws SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryByCondition",new Object[]{sWhereStr});
		// Turning null into an empty string lets the length test in the SQL text decide whether
		// where is added.
		if (sWhereStr == null) sWhereStr = "";
		String sql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast, "
				+"btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast, "
				+"coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast "+ (sWhereStr.length()>0? " where ":"") + sWhereStr+ " order by pk_corpcontrast";
		
		CorpcontrastVO[] corpcontrasts = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// No parameters are bound, so every filter value must already be written inside
			// sWhereStr.
			stmt = con.prepareStatement(sql);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				CorpcontrastVO corpcontrast = new CorpcontrastVO();
				// Column positions match queryAll: key first, then the seventeen data columns.
				String pk_corpcontrast = rs.getString(1);
				corpcontrast.setPk_corpcontrast(pk_corpcontrast==null? null:pk_corpcontrast.trim());
				String pk_corp = rs.getString(2);
				corpcontrast.setPk_corp(pk_corp==null? null:pk_corp.trim());
				String year = rs.getString(3);
				corpcontrast.setYear(year==null? null:year.trim());
				String period = rs.getString(4);
				corpcontrast.setPeriod(period==null? null:period.trim());
				String pk_relation = rs.getString(5);
				corpcontrast.setPk_relation(pk_relation==null? null:pk_relation.trim());
				String pk_contrastvoucher = rs.getString(6);
				corpcontrast.setPk_contrastvoucher(pk_contrastvoucher==null? null:pk_contrastvoucher.trim());
				String pk_corp_self = rs.getString(7);
				corpcontrast.setPk_corp_self(pk_corp_self==null? null:pk_corp_self.trim());
				String pk_corp_contrast = rs.getString(8);
				corpcontrast.setPk_corp_contrast(pk_corp_contrast==null? null:pk_corp_contrast.trim());
				String btotalcontrast = rs.getString(9);
				corpcontrast.setBtotalcontrast(btotalcontrast==null? null:new UFBoolean(btotalcontrast.trim()));
				String contrastdate = rs.getString(10);
				corpcontrast.setContrastdate(contrastdate==null? null:new UFDate(contrastdate.trim()));
				BigDecimal debitvalue_self  = (java.math.BigDecimal)rs.getObject(11);
				corpcontrast.setDebitvalue_self(debitvalue_self==null? null:new UFDouble(debitvalue_self));
				BigDecimal creditvalue_self  = (java.math.BigDecimal)rs.getObject(12);
				corpcontrast.setCreditvalue_self(creditvalue_self==null? null:new UFDouble(creditvalue_self));
				BigDecimal debitvalue_contrast  = (java.math.BigDecimal)rs.getObject(13);
				corpcontrast.setDebitvalue_contrast(debitvalue_contrast==null? null:new UFDouble(debitvalue_contrast));
				BigDecimal creditvalue_contrast  = (java.math.BigDecimal)rs.getObject(14);
				corpcontrast.setCreditvalue_contrast(creditvalue_contrast==null? null:new UFDouble(creditvalue_contrast));
				String coperatorid = rs.getString(15);
				corpcontrast.setCoperatorid(coperatorid==null? null:coperatorid.trim());
				
				String pk_orgbook= rs.getString(16);
				corpcontrast.setPk_orgbook(pk_orgbook==null? null:pk_orgbook.trim());
				
				String pk_orgbook_self= rs.getString(17);
				corpcontrast.setPk_orgbook_self(pk_orgbook_self==null? null:pk_orgbook_self.trim());
				
				String pk_orgbook_other= rs.getString(18);
				corpcontrast.setPk_orgbook_contrast(pk_orgbook_other==null? null:pk_orgbook_other.trim());
				
				v.addElement(corpcontrast);
			}
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		// Zero matches yield an empty array.
		corpcontrasts = new CorpcontrastVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(corpcontrasts);
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryByCondition",new Object[]{sWhereStr});
		return corpcontrasts;
	}
	
	
	/**
	 * 根据往来凭证主键查询所有内部往来对照关系
	 * @return CorpcontrastVO[]
	 */
	public CorpcontrastVO[] queryByContrastVoucherPK(String contrastVoucherPk) throws SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryAll",new Object[]{contrastVoucherPk});
		String sql = "";
		// A non-null key restricts the result to rows whose pk_contrastvoucher equals it; null
		// returns every row, unordered.
		if(null!=contrastVoucherPk)
			sql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast, "
				+"btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast, "
				+"coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast where pk_contrastvoucher = ?";
		else
			sql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast,"
				+" btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast, "
				+"coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast";
		
		CorpcontrastVO[] corpcontrasts = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			if(null!=contrastVoucherPk)
			{
				// Bound only when the filtered SQL with its single placeholder was chosen.
				stmt.setString(1, contrastVoucherPk);
			}
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				// Each row becomes a new VO built with the no-argument constructor and filled
				// column by column, key first.
				CorpcontrastVO corpcontrast = new CorpcontrastVO();
				String pk_corpcontrast = rs.getString(1);
				corpcontrast.setPk_corpcontrast(pk_corpcontrast==null? null:pk_corpcontrast.trim());
				String pk_corp = rs.getString(2);
				corpcontrast.setPk_corp(pk_corp==null? null:pk_corp.trim());
				String year = rs.getString(3);
				corpcontrast.setYear(year==null? null:year.trim());
				String period = rs.getString(4);
				corpcontrast.setPeriod(period==null? null:period.trim());
				String pk_relation = rs.getString(5);
				corpcontrast.setPk_relation(pk_relation==null? null:pk_relation.trim());
				String pk_contrastvoucher = rs.getString(6);
				corpcontrast.setPk_contrastvoucher(pk_contrastvoucher==null? null:pk_contrastvoucher.trim());
				String pk_corp_self = rs.getString(7);
				corpcontrast.setPk_corp_self(pk_corp_self==null? null:pk_corp_self.trim());
				String pk_corp_contrast = rs.getString(8);
				corpcontrast.setPk_corp_contrast(pk_corp_contrast==null? null:pk_corp_contrast.trim());
				String btotalcontrast = rs.getString(9);
				corpcontrast.setBtotalcontrast(btotalcontrast==null? null:new UFBoolean(btotalcontrast.trim()));
				String contrastdate = rs.getString(10);
				corpcontrast.setContrastdate(contrastdate==null? null:new UFDate(contrastdate.trim()));
				// Amounts must come back as BigDecimal for the cast to succeed; null amounts stay
				// null.
				BigDecimal debitvalue_self  = (java.math.BigDecimal)rs.getObject(11);
				corpcontrast.setDebitvalue_self(debitvalue_self==null? null:new UFDouble(debitvalue_self));
				BigDecimal creditvalue_self  = (java.math.BigDecimal)rs.getObject(12);
				corpcontrast.setCreditvalue_self(creditvalue_self==null? null:new UFDouble(creditvalue_self));
				BigDecimal debitvalue_contrast  = (java.math.BigDecimal)rs.getObject(13);
				corpcontrast.setDebitvalue_contrast(debitvalue_contrast==null? null:new UFDouble(debitvalue_contrast));
				BigDecimal creditvalue_contrast  = (java.math.BigDecimal)rs.getObject(14);
				corpcontrast.setCreditvalue_contrast(creditvalue_contrast==null? null:new UFDouble(creditvalue_contrast));
				String coperatorid = rs.getString(15);
				corpcontrast.setCoperatorid(coperatorid==null? null:coperatorid.trim());
				
				String pk_orgbook= rs.getString(16);
				corpcontrast.setPk_orgbook(pk_orgbook==null? null:pk_orgbook.trim());
				
				String pk_orgbook_self= rs.getString(17);
				corpcontrast.setPk_orgbook_self(pk_orgbook_self==null? null:pk_orgbook_self.trim());
				
				String pk_orgbook_other= rs.getString(18);
				corpcontrast.setPk_orgbook_contrast(pk_orgbook_other==null? null:pk_orgbook_other.trim());
				
				v.addElement(corpcontrast);
			}
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		// Returns an empty array when nothing matches.
		corpcontrasts = new CorpcontrastVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(corpcontrasts);
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryAll",new Object[]{contrastVoucherPk});
		return corpcontrasts;
	}
	/**
	 * 根据多个往来凭证主键查询所有内部往来对照关系
	 * @return CorpcontrastVO[]
	 */
	public CorpcontrastVO[] queryByContrastVoucherPKs(String[] contrastVoucherPk) throws SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryAll",new Object[]{contrastVoucherPk});
		String sql = "";
		// The SQL is chosen once, before the loop. The loop reads contrastVoucherPk.length, so the
		// array must be non-null.
		if(null!=contrastVoucherPk)
			sql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast, "
				+"btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast, "
				+"coperatorid ,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast where pk_contrastvoucher = ?";
		else
			sql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast,"
				+" btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast, "
				+"coperatorid ,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast";
		
		CorpcontrastVO[] corpcontrasts = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// Runs one query per key, in array order, and appends every result to the same Vector.
			// Rows therefore come out grouped by key in input order, and a key listed twice
			// returns its rows twice.
			for(int i = 0;i < contrastVoucherPk.length;i++)
			{
				// The previous statement is closed before a new one is prepared, so at most one
				// statement is open at a time; closing it also closes its result set.
				if (stmt != null) stmt.close();
				stmt = con.prepareStatement(sql);
				if(null!=contrastVoucherPk)
				{
					stmt.setString(1, contrastVoucherPk[i]);
				}
				ResultSet rs = stmt.executeQuery();
				// Rows are mapped exactly as in queryByContrastVoucherPK, so both methods give
				// identical VOs for the same key.
				while (rs.next()) {
					CorpcontrastVO corpcontrast = new CorpcontrastVO();
					String pk_corpcontrast = rs.getString(1);
					corpcontrast.setPk_corpcontrast(pk_corpcontrast==null? null:pk_corpcontrast.trim());
					String pk_corp = rs.getString(2);
					corpcontrast.setPk_corp(pk_corp==null? null:pk_corp.trim());
					String year = rs.getString(3);
					corpcontrast.setYear(year==null? null:year.trim());
					String period = rs.getString(4);
					corpcontrast.setPeriod(period==null? null:period.trim());
					String pk_relation = rs.getString(5);
					corpcontrast.setPk_relation(pk_relation==null? null:pk_relation.trim());
					String pk_contrastvoucher = rs.getString(6);
					corpcontrast.setPk_contrastvoucher(pk_contrastvoucher==null? null:pk_contrastvoucher.trim());
					String pk_corp_self = rs.getString(7);
					corpcontrast.setPk_corp_self(pk_corp_self==null? null:pk_corp_self.trim());
					String pk_corp_contrast = rs.getString(8);
					corpcontrast.setPk_corp_contrast(pk_corp_contrast==null? null:pk_corp_contrast.trim());
					String btotalcontrast = rs.getString(9);
					corpcontrast.setBtotalcontrast(btotalcontrast==null? null:new UFBoolean(btotalcontrast.trim()));
					String contrastdate = rs.getString(10);
					corpcontrast.setContrastdate(contrastdate==null? null:new UFDate(contrastdate.trim()));
					BigDecimal debitvalue_self  = (java.math.BigDecimal)rs.getObject(11);
					corpcontrast.setDebitvalue_self(debitvalue_self==null? null:new UFDouble(debitvalue_self));
					BigDecimal creditvalue_self  = (java.math.BigDecimal)rs.getObject(12);
					corpcontrast.setCreditvalue_self(creditvalue_self==null? null:new UFDouble(creditvalue_self));
					BigDecimal debitvalue_contrast  = (java.math.BigDecimal)rs.getObject(13);
					corpcontrast.setDebitvalue_contrast(debitvalue_contrast==null? null:new UFDouble(debitvalue_contrast));
					BigDecimal creditvalue_contrast  = (java.math.BigDecimal)rs.getObject(14);
					corpcontrast.setCreditvalue_contrast(creditvalue_contrast==null? null:new UFDouble(creditvalue_contrast));
					String coperatorid = rs.getString(15);
					corpcontrast.setCoperatorid(coperatorid==null? null:coperatorid.trim());
					
					String pk_orgbook= rs.getString(16);
					corpcontrast.setPk_orgbook(pk_orgbook==null? null:pk_orgbook.trim());
					
					String pk_orgbook_self= rs.getString(17);
					corpcontrast.setPk_orgbook_self(pk_orgbook_self==null? null:pk_orgbook_self.trim());
					
					String pk_orgbook_other= rs.getString(18);
					corpcontrast.setPk_orgbook_contrast(pk_orgbook_other==null? null:pk_orgbook_other.trim());
					
					v.addElement(corpcontrast);
				}
			}
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		// An empty key array gives an empty result, since the loop never runs.
		corpcontrasts = new CorpcontrastVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(corpcontrasts);
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryAll",new Object[]{contrastVoucherPk});
		return corpcontrasts;
	}
	/**
	 * 根据多个往来凭证VO的主键查询所有内部往来对照关系
	 * @return CorpcontrastVO[]
	 */
	public CorpcontrastVO[] queryByContrastVoucherVOs(String[] contrastVoucherPk) throws SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryAll",new Object[]{contrastVoucherPk});
		String sql = "";
		// Same SQL and loop as queryByContrastVoucherPKs. The array must be non-null, and each key
		// costs one query round trip.
		if(null!=contrastVoucherPk)
			sql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast, "
				+"btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast, "
				+"coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast where pk_contrastvoucher = ?";
		else
			sql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast,"
				+" btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast,"
				+" coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast";
		
		CorpcontrastVO[] corpcontrasts = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// Results accumulate across keys in input order; repeated keys in the input yield
			// repeated VOs.
			for(int i = 0;i < contrastVoucherPk.length;i++)
			{
				// Closing before re-preparing keeps only one statement open; the finally block
				// closes the last one.
				if (stmt != null) stmt.close();
				stmt = con.prepareStatement(sql);
				if(null!=contrastVoucherPk)
				{
					stmt.setString(1, contrastVoucherPk[i]);
				}
				ResultSet rs = stmt.executeQuery();
				// Column mapping matches the other readers: key in column 1, amounts cast to
				// BigDecimal, strings trimmed.
				while (rs.next()) {
					CorpcontrastVO corpcontrast = new CorpcontrastVO();
					String pk_corpcontrast = rs.getString(1);
					corpcontrast.setPk_corpcontrast(pk_corpcontrast==null? null:pk_corpcontrast.trim());
					String pk_corp = rs.getString(2);
					corpcontrast.setPk_corp(pk_corp==null? null:pk_corp.trim());
					String year = rs.getString(3);
					corpcontrast.setYear(year==null? null:year.trim());
					String period = rs.getString(4);
					corpcontrast.setPeriod(period==null? null:period.trim());
					String pk_relation = rs.getString(5);
					corpcontrast.setPk_relation(pk_relation==null? null:pk_relation.trim());
					String pk_contrastvoucher = rs.getString(6);
					corpcontrast.setPk_contrastvoucher(pk_contrastvoucher==null? null:pk_contrastvoucher.trim());
					String pk_corp_self = rs.getString(7);
					corpcontrast.setPk_corp_self(pk_corp_self==null? null:pk_corp_self.trim());
					String pk_corp_contrast = rs.getString(8);
					corpcontrast.setPk_corp_contrast(pk_corp_contrast==null? null:pk_corp_contrast.trim());
					String btotalcontrast = rs.getString(9);
					corpcontrast.setBtotalcontrast(btotalcontrast==null? null:new UFBoolean(btotalcontrast.trim()));
					String contrastdate = rs.getString(10);
					corpcontrast.setContrastdate(contrastdate==null? null:new UFDate(contrastdate.trim()));
					BigDecimal debitvalue_self  = (java.math.BigDecimal)rs.getObject(11);
					corpcontrast.setDebitvalue_self(debitvalue_self==null? null:new UFDouble(debitvalue_self));
					BigDecimal creditvalue_self  = (java.math.BigDecimal)rs.getObject(12);
					corpcontrast.setCreditvalue_self(creditvalue_self==null? null:new UFDouble(creditvalue_self));
					BigDecimal debitvalue_contrast  = (java.math.BigDecimal)rs.getObject(13);
					corpcontrast.setDebitvalue_contrast(debitvalue_contrast==null? null:new UFDouble(debitvalue_contrast));
					BigDecimal creditvalue_contrast  = (java.math.BigDecimal)rs.getObject(14);
					corpcontrast.setCreditvalue_contrast(creditvalue_contrast==null? null:new UFDouble(creditvalue_contrast));
					String coperatorid = rs.getString(15);
					corpcontrast.setCoperatorid(coperatorid==null? null:coperatorid.trim());
					
					
					String pk_orgbook= rs.getString(16);
					corpcontrast.setPk_orgbook(pk_orgbook==null? null:pk_orgbook.trim());
					
					String pk_orgbook_self= rs.getString(17);
					corpcontrast.setPk_orgbook_self(pk_orgbook_self==null? null:pk_orgbook_self.trim());
					
					String pk_orgbook_other= rs.getString(18);
					corpcontrast.setPk_orgbook_contrast(pk_orgbook_other==null? null:pk_orgbook_other.trim());
					
					v.addElement(corpcontrast);
				}
			}
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		// With zero keys the result is an empty array.
		corpcontrasts = new CorpcontrastVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(corpcontrasts);
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryAll",new Object[]{contrastVoucherPk});
		return corpcontrasts;
	}
	/**
	 * 根据多个往来凭证VO的主键查询所有内部往来对照关系
	 * @return CorpcontrastVO[]
	 */
	public CorpcontrastVO[] queryByContrastVoucherVOs(ContrastvoucherVO[] contrastVoucherVO) throws SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryAll",new Object[]{contrastVoucherVO});
		String sql = "";
		// The filtered SQL is picked whenever the array is non-null. The loop below dereferences
		// the array and each element, so neither may be null.
		if(null!=contrastVoucherVO)
			sql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast, "
				+"btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast, "
				+"coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast where pk_contrastvoucher = ?";
		else
			sql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast,"
				+" btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast, "
				+"coperatorid,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast";
		
		CorpcontrastVO[] corpcontrasts = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			// One query per voucher VO, keyed by its getPk_contrastvoucher value, with results
			// appended in input order.
			for(int i = 0;i < contrastVoucherVO.length;i++)
			{
				if (stmt != null) stmt.close();
				stmt = con.prepareStatement(sql);
				if(contrastVoucherVO[i].getPk_contrastvoucher() != null)
				{
					stmt.setString(1, contrastVoucherVO[i].getPk_contrastvoucher());
				}
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					// Mapping follows the same column order as the String-array overload, so both
					// overloads return equivalent VOs for the same keys.
					CorpcontrastVO corpcontrast = new CorpcontrastVO();
					String pk_corpcontrast = rs.getString(1);
					corpcontrast.setPk_corpcontrast(pk_corpcontrast==null? null:pk_corpcontrast.trim());
					String pk_corp = rs.getString(2);
					corpcontrast.setPk_corp(pk_corp==null? null:pk_corp.trim());
					String year = rs.getString(3);
					corpcontrast.setYear(year==null? null:year.trim());
					String period = rs.getString(4);
					corpcontrast.setPeriod(period==null? null:period.trim());
					String pk_relation = rs.getString(5);
					corpcontrast.setPk_relation(pk_relation==null? null:pk_relation.trim());
					String pk_contrastvoucher = rs.getString(6);
					corpcontrast.setPk_contrastvoucher(pk_contrastvoucher==null? null:pk_contrastvoucher.trim());
					String pk_corp_self = rs.getString(7);
					corpcontrast.setPk_corp_self(pk_corp_self==null? null:pk_corp_self.trim());
					String pk_corp_contrast = rs.getString(8);
					corpcontrast.setPk_corp_contrast(pk_corp_contrast==null? null:pk_corp_contrast.trim());
					String btotalcontrast = rs.getString(9);
					corpcontrast.setBtotalcontrast(btotalcontrast==null? null:new UFBoolean(btotalcontrast.trim()));
					String contrastdate = rs.getString(10);
					corpcontrast.setContrastdate(contrastdate==null? null:new UFDate(contrastdate.trim()));
					BigDecimal debitvalue_self  = (java.math.BigDecimal)rs.getObject(11);
					corpcontrast.setDebitvalue_self(debitvalue_self==null? null:new UFDouble(debitvalue_self));
					BigDecimal creditvalue_self  = (java.math.BigDecimal)rs.getObject(12);
					corpcontrast.setCreditvalue_self(creditvalue_self==null? null:new UFDouble(creditvalue_self));
					BigDecimal debitvalue_contrast  = (java.math.BigDecimal)rs.getObject(13);
					corpcontrast.setDebitvalue_contrast(debitvalue_contrast==null? null:new UFDouble(debitvalue_contrast));
					BigDecimal creditvalue_contrast  = (java.math.BigDecimal)rs.getObject(14);
					corpcontrast.setCreditvalue_contrast(creditvalue_contrast==null? null:new UFDouble(creditvalue_contrast));
					String coperatorid = rs.getString(15);
					corpcontrast.setCoperatorid(coperatorid==null? null:coperatorid.trim());
					
					
					String pk_orgbook= rs.getString(16);
					corpcontrast.setPk_orgbook(pk_orgbook==null? null:pk_orgbook.trim());
					
					String pk_orgbook_self= rs.getString(17);
					corpcontrast.setPk_orgbook_self(pk_orgbook_self==null? null:pk_orgbook_self.trim());
					
					String pk_orgbook_other= rs.getString(18);
					corpcontrast.setPk_orgbook_contrast(pk_orgbook_other==null? null:pk_orgbook_other.trim());
					
					v.addElement(corpcontrast);
				}
			}
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		// An empty input array yields an empty result.
		corpcontrasts = new CorpcontrastVO[v.size()];
		if (v.size() > 0) {
			v.copyInto(corpcontrasts);
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryAll",new Object[]{contrastVoucherVO});
		return corpcontrasts;
	}

	/**
	 * Builds a query by example from every non-null property of condCorpcontrastVO. Conditions are
	 * joined with and when isAnd is true and with or otherwise, and matches are returned ordered
	 * by pk_corpcontrast. With no non-null property it falls back to queryAll(null), returning all
	 * rows. isAnd is unboxed, so a null Boolean throws NullPointerException, and
	 * condCorpcontrastVO must be non-null.
	 */
	public CorpcontrastVO[] queryByVO(CorpcontrastVO condCorpcontrastVO,Boolean isAnd) throws SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryByVO",new Object[]{condCorpcontrastVO,isAnd});
		String strSql = "select pk_corpcontrast, pk_corp, year, period, pk_relation, pk_contrastvoucher, pk_corp_self, pk_corp_contrast, "
				+"btotalcontrast, contrastdate, debitvalue_self, creditvalue_self, debitvalue_contrast, creditvalue_contrast, "
				+"coperatorid  ,pk_glorgbook,pk_selfglorgbook,pk_otherglorgbook from gl_corpcontrast";
		
		String strConditionNames = "";
		// Both connectors are exactly four characters, "and " and "or  ", which is what lets the
		// fixed cut below strip the leading connector for either choice.
		String strAndOr = "and ";
		if(!isAnd)
			strAndOr = "or  ";
		
		// Conditions are appended in a fixed property order. The binding block below must test the
		// same properties in the same order, or values land on the wrong placeholders.
		if(condCorpcontrastVO.getPk_corp() != null)
			strConditionNames += strAndOr + "pk_corp=? ";
		if(condCorpcontrastVO.getYear() != null)
			strConditionNames += strAndOr + "year=? ";
		if(condCorpcontrastVO.getPeriod() != null)
			strConditionNames += strAndOr + "period=? ";
		if(condCorpcontrastVO.getPk_relation() != null)
			strConditionNames += strAndOr + "pk_relation=? ";
		if(condCorpcontrastVO.getPk_contrastvoucher() != null)
			strConditionNames += strAndOr + "pk_contrastvoucher=? ";
		if(condCorpcontrastVO.getPk_corp_self() != null)
			strConditionNames += strAndOr + "pk_corp_self=? ";
		if(condCorpcontrastVO.getPk_corp_contrast() != null)
			strConditionNames += strAndOr + "pk_corp_contrast=? ";
		// Flag, date and amounts are compared by equality, so they only match values stored in
		// exactly the same text or numeric form.
		if(condCorpcontrastVO.getBtotalcontrast() != null)
			strConditionNames += strAndOr + "btotalcontrast=? ";
		if(condCorpcontrastVO.getContrastdate() != null)
			strConditionNames += strAndOr + "contrastdate=? ";
		if(condCorpcontrastVO.getDebitvalue_self() != null)
			strConditionNames += strAndOr + "debitvalue_self=? ";
		if(condCorpcontrastVO.getCreditvalue_self() != null)
			strConditionNames += strAndOr + "creditvalue_self=? ";
		if(condCorpcontrastVO.getDebitvalue_contrast() != null)
			strConditionNames += strAndOr + "debitvalue_contrast=? ";
		if(condCorpcontrastVO.getCreditvalue_contrast() != null)
			strConditionNames += strAndOr + "creditvalue_contrast=? ";
		if(condCorpcontrastVO.getCoperatorid() != null)
			strConditionNames += strAndOr + "coperatorid=? ";
		// The three orgbook properties map to the pk_glorgbook, pk_selfglorgbook and
		// pk_otherglorgbook columns.
		if(condCorpcontrastVO.getPk_orgbook() != null)
			strConditionNames += strAndOr + "pk_glorgbook=? ";
		if(condCorpcontrastVO.getPk_orgbook_self() != null)
			strConditionNames += strAndOr + "pk_selfglorgbook=? ";
		if(condCorpcontrastVO.getPk_orgbook_contrast() != null)
			strConditionNames += strAndOr + "pk_otherglorgbook=? ";
		
		
		
		if(strConditionNames.length()>0){
			// Drops the first three characters and the trailing space. Trace with pk_corp and year
			// set and isAnd true: "and pk_corp=? and year=? " becomes " pk_corp=? and year=?",
			// giving where  pk_corp=? and year=? order by pk_corpcontrast. With or, the same cut
			// leaves " pk_corp=? or  year=?".
			strConditionNames = strConditionNames.substring(3,strConditionNames.length()-1);
			strSql += " where " + strConditionNames + " order by pk_corpcontrast";
			
			// index counts the placeholders already bound and advances only for non-null
			// properties, so position n is the n-th condition appended above.
			int index = 0;
			CorpcontrastVO[] corpcontrasts = null;
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			try {
				con = getConnection();
				stmt = con.prepareStatement(strSql);
				if(condCorpcontrastVO.getPk_corp() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getPk_corp());
				}
				if(condCorpcontrastVO.getYear() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getYear());
				}
				if(condCorpcontrastVO.getPeriod() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getPeriod());
				}
				if(condCorpcontrastVO.getPk_relation() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getPk_relation());
				}
				if(condCorpcontrastVO.getPk_contrastvoucher() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getPk_contrastvoucher());
				}
				if(condCorpcontrastVO.getPk_corp_self() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getPk_corp_self());
				}
				if(condCorpcontrastVO.getPk_corp_contrast() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getPk_corp_contrast());
				}
				if(condCorpcontrastVO.getBtotalcontrast() != null) {
					index++;
					// A non-null flag or date is compared as its toString text, matching how
					// insert and update store it.
					stmt.setString(index,condCorpcontrastVO.getBtotalcontrast().toString());
				}
				if(condCorpcontrastVO.getContrastdate() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getContrastdate().toString());
				}
				if(condCorpcontrastVO.getDebitvalue_self() != null) {
					index++;
					// Amount conditions bind as BigDecimal through toBigDecimal, the same form the
					// writers use.
					stmt.setBigDecimal(index,condCorpcontrastVO.getDebitvalue_self().toBigDecimal());
				}
				if(condCorpcontrastVO.getCreditvalue_self() != null) {
					index++;
					stmt.setBigDecimal(index,condCorpcontrastVO.getCreditvalue_self().toBigDecimal());
				}
				if(condCorpcontrastVO.getDebitvalue_contrast() != null) {
					index++;
					stmt.setBigDecimal(index,condCorpcontrastVO.getDebitvalue_contrast().toBigDecimal());
				}
				if(condCorpcontrastVO.getCreditvalue_contrast() != null) {
					index++;
					stmt.setBigDecimal(index,condCorpcontrastVO.getCreditvalue_contrast().toBigDecimal());
				}
				if(condCorpcontrastVO.getCoperatorid() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getCoperatorid());
				}
				
				if(condCorpcontrastVO.getPk_orgbook() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getPk_orgbook());
				}
				
				if(condCorpcontrastVO.getPk_orgbook_self() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getPk_orgbook_self());
				}
				
				if(condCorpcontrastVO.getPk_orgbook_contrast() != null) {
					index++;
					stmt.setString(index,condCorpcontrastVO.getPk_orgbook_contrast());
				}
				
				ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					CorpcontrastVO corpcontrast = new CorpcontrastVO();
					// Result mapping is the same as in the other list readers, key first.
					String pk_corpcontrast = rs.getString(1);
					corpcontrast.setPk_corpcontrast(pk_corpcontrast==null? null:pk_corpcontrast.trim());
					String pk_corp = rs.getString(2);
					corpcontrast.setPk_corp(pk_corp==null? null:pk_corp.trim());
					String year = rs.getString(3);
					corpcontrast.setYear(year==null? null:year.trim());
					String period = rs.getString(4);
					corpcontrast.setPeriod(period==null? null:period.trim());
					String pk_relation = rs.getString(5);
					corpcontrast.setPk_relation(pk_relation==null? null:pk_relation.trim());
					String pk_contrastvoucher = rs.getString(6);
					corpcontrast.setPk_contrastvoucher(pk_contrastvoucher==null? null:pk_contrastvoucher.trim());
					String pk_corp_self = rs.getString(7);
					corpcontrast.setPk_corp_self(pk_corp_self==null? null:pk_corp_self.trim());
					String pk_corp_contrast = rs.getString(8);
					corpcontrast.setPk_corp_contrast(pk_corp_contrast==null? null:pk_corp_contrast.trim());
					String btotalcontrast = rs.getString(9);
					corpcontrast.setBtotalcontrast(btotalcontrast==null? null:new UFBoolean(btotalcontrast.trim()));
					String contrastdate = rs.getString(10);
					corpcontrast.setContrastdate(contrastdate==null? null:new UFDate(contrastdate.trim()));
					BigDecimal debitvalue_self  = (java.math.BigDecimal)rs.getObject(11);
					corpcontrast.setDebitvalue_self(debitvalue_self==null? null:new UFDouble(debitvalue_self));
					BigDecimal creditvalue_self  = (java.math.BigDecimal)rs.getObject(12);
					corpcontrast.setCreditvalue_self(creditvalue_self==null? null:new UFDouble(creditvalue_self));
					BigDecimal debitvalue_contrast  = (java.math.BigDecimal)rs.getObject(13);
					corpcontrast.setDebitvalue_contrast(debitvalue_contrast==null? null:new UFDouble(debitvalue_contrast));
					BigDecimal creditvalue_contrast  = (java.math.BigDecimal)rs.getObject(14);
					corpcontrast.setCreditvalue_contrast(creditvalue_contrast==null? null:new UFDouble(creditvalue_contrast));
					String coperatorid = rs.getString(15);
					corpcontrast.setCoperatorid(coperatorid==null? null:coperatorid.trim());
					
					
					String pk_orgbook= rs.getString(16);
					corpcontrast.setPk_orgbook(pk_orgbook==null? null:pk_orgbook.trim());
					
					String pk_orgbook_self= rs.getString(17);
					corpcontrast.setPk_orgbook_self(pk_orgbook_self==null? null:pk_orgbook_self.trim());
					
					String pk_orgbook_other= rs.getString(18);
					corpcontrast.setPk_orgbook_contrast(pk_orgbook_other==null? null:pk_orgbook_other.trim());
					
					v.addElement(corpcontrast);
				}
			} finally {
				try {if (stmt != null) stmt.close();} catch (Exception e) {}
				try {if (con != null) con.close();} catch (Exception e) {}
			}
			// No match yields an empty array.
			corpcontrasts = new CorpcontrastVO[v.size()];
			if (v.size() > 0) {
				v.copyInto(corpcontrasts);
			}
			afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryByVO",new Object[]{condCorpcontrastVO,isAnd});
			return corpcontrasts;
		}else{
			// With no condition at all, every row is returned unordered via queryAll(null), which
			// makes its own before and after calls.
			return queryAll(null);
		}
	}

	/**
	 * Returns the distinct subject keys used by the counterpart-side (bself 'N') contrast entries
	 * of one relation, using the SQL from genSelfDetailSubj with bself false. Both placeholders in
	 * that SQL stand for the same relation key, so it is bound twice. Keys keep the order in which
	 * rows arrive, with duplicates removed; a null subject from the query is kept once.
	 */
	public Vector queryContrastDetailSubj( String pk_relation , boolean ispublic ) throws SQLException{
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryContrastDetailSubj",new Object[]{pk_relation, ispublic});
		// false here picks the 'N' side; querySelfDetailSubj passes true for the 'Y' side.
		String sql = genSelfDetailSubj(ispublic,false);
		Connection con = null;
		PreparedStatement stmt = null;
		Vector<String> vec1 = new Vector<String>();
		try {
		 	con = getConnection(); 
			stmt = con.prepareStatement(sql);
			// Positions 1 and 2 are the join condition and the where condition; both must be bound
			// or the statement cannot run.
			stmt.setString(1,pk_relation);
			stmt.setString(2,pk_relation);
			ResultSet rs = stmt.executeQuery();
			while(rs.next()){
				String temp = rs.getString(1);
				// The contains check keeps each key once even if the same value arrives more than
				// once.
				if(!vec1.contains(temp)){
					vec1.addElement(temp);
				}
			}
		}finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		// Runs only on success; the returned Vector is empty when the relation has no matching
		// entries.
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","queryContrastDetailSubj",new Object[]{pk_relation, ispublic});		
		return vec1;
	}
	
	// Builds the query for the distinct subjects of own (bself) or counterpart contrast entries of a relation
	private String genSelfDetailSubj(boolean ispublic, boolean bself) {
		// Assembles the SQL in one buffer; the text contains exactly two placeholders, both for
		// the relation key.
		StringBuffer content = new StringBuffer();
		
		// In public mode the returned subject comes from the relation's own subject line;
		// otherwise it comes from the voucher detail that was actually posted.
		if(ispublic)
			content.append("SELECT DISTINCT (gl_corprelationsub.pk_accsubj) ");
		else
			content.append("SELECT DISTINCT (gl_detail.pk_accsubj) ");
		
		content.append("           FROM gl_corprelation INNER JOIN gl_corprelationsub ");
		content.append("                ON gl_corprelation.pk_relation = ");
		content.append("                                                gl_corprelationsub.pk_relation ");
		// bself is written in as the literal 'Y' or 'N' on both the relation side and the contrast
		// side, so the two sub tables are filtered to the same side.
		content.append("              AND gl_corprelationsub.bself =  "+(bself?"'Y'":"'N'"));
		// First placeholder: the relation key inside the join condition.
		content.append("              AND gl_corprelation.pk_relation = ? ");
		content.append("                INNER JOIN gl_corpcontrast ");
		content.append("                ON gl_corprelation.pk_relation = gl_corpcontrast.pk_relation ");
		content.append("                INNER JOIN gl_corpcontrastsub ");
		content.append("                ON gl_corpcontrast.pk_corpcontrast = ");
		content.append("                                            gl_corpcontrastsub.pk_corpcontrast ");
		content.append("              AND gl_corpcontrastsub.bself =  "+(bself?"'Y'":"'N'"));
		if(ispublic){
			content.append("                INNER JOIN gl_detail ");
			content.append("                ON gl_corpcontrastsub.pk_voucherdetail = gl_detail.pk_detail ");
			content.append("                INNER JOIN bd_accsubj subj ");
			content.append("                ON gl_detail.pk_accsubj = subj.pk_accsubj ");
			content.append("                INNER JOIN bd_accsubj subj2 ");
			content.append("                ON subj2.pk_accsubj = gl_corprelationsub.pk_accsubj ");
			// Prefix match on subject codes, so lower-level subjects count under their parent. A
			// relation subject coded 1122 accepts detail subjects coded 1122, 112201 and so on.
			// The || operator is standard SQL string concatenation.
			content.append("              AND subj.subjcode LIKE subj2.subjcode || '%' ");
			// Second placeholder, repeating the relation key; callers bind the same value to both.
			content.append("          WHERE gl_corprelation.pk_relation = ? ");
		}else{
			content.append("                INNER JOIN gl_detail ");
			content.append("                ON gl_corpcontrastsub.pk_voucherdetail = gl_detail.pk_detail ");
			// Non-public mode requires the detail's subject to equal the relation line's subject
			// exactly, with no code hierarchy.
			content.append("              AND gl_detail.pk_accsubj = gl_corprelationsub.pk_accsubj ");
			content.append("          WHERE gl_corprelation.pk_relation = ? ");
		}		
		return content.toString();
	}
	
	/**
	 * Same as queryContrastDetailSubj but for the own side (bself 'Y'). Rows with a null subject
	 * key are skipped, so the result holds only non-null distinct keys in query order.
	 */
	public Vector querySelfDetailSubj( String pk_relation , boolean ispublic ) throws SQLException{
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","querySelfDetailSubj",new Object[]{pk_relation, ispublic});
		// true selects the own-side literal 'Y' in both sub-table filters.
		String sql = genSelfDetailSubj(ispublic,true);
		Connection con = null;
		PreparedStatement stmt = null;
		Vector<String> vec1 = new Vector<String>();
		try {
		 	con = getConnection(); 
			stmt = con.prepareStatement(sql);
			stmt.setString(1,pk_relation);
			stmt.setString(2,pk_relation);
			ResultSet rs = stmt.executeQuery();
			while(rs.next()){
				String temp = rs.getString(1);
				// Null keys are dropped before the duplicate check, so an empty or all-null result
				// gives an empty Vector.
				if(temp==null)
					continue;
				if(!vec1.contains(temp)){
					vec1.addElement(temp);
				}
			}
		}finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","querySelfDetailSubj",new Object[]{pk_relation, ispublic});		
		return vec1;
	}

	/**
	 * Overwrites all seventeen data columns of the row whose key equals getPrimaryKey(), so null
	 * VO properties become NULL in the table. Load the full VO first if only some fields should
	 * change. A key that matches no row updates nothing and raises no error.
	 */
	public void update(CorpcontrastVO corpcontrast) throws SQLException {
		beforeCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","update",new Object[]{corpcontrast});
		// The set list follows the same column order as insert, minus the key, which moves to the
		// where clause.
		String sql = "update gl_corpcontrast set pk_corp = ?, year = ?, period = ?, pk_relation = ?, "
		+"pk_contrastvoucher = ?, pk_corp_self = ?, pk_corp_contrast = ?, btotalcontrast = ?, "
		+"contrastdate = ?, debitvalue_self = ?, creditvalue_self = ?, debitvalue_contrast = ?, creditvalue_contrast = ?, "
		+"coperatorid = ?,pk_glorgbook=?,pk_selfglorgbook=?,pk_otherglorgbook=? where pk_corpcontrast = ?";
				
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Positions 1 to 17 follow the set list; the key is bound last, at position 18, for
			// the where clause.
			if (corpcontrast.getPk_corp() == null) {
				stmt.setNull(1,Types.CHAR);
			} else {
				stmt.setString(1,corpcontrast.getPk_corp());
			}
			if (corpcontrast.getYear() == null) {
				stmt.setNull(2,Types.CHAR);
			} else {
				stmt.setString(2, corpcontrast.getYear());
			}
			if (corpcontrast.getPeriod() == null) {
				stmt.setNull(3,Types.CHAR);
			} else {
				stmt.setString(3, corpcontrast.getPeriod());
			}
			if (corpcontrast.getPk_relation() == null) {
				stmt.setNull(4,Types.CHAR);
			} else {
				stmt.setString(4,corpcontrast.getPk_relation());
			}
			if (corpcontrast.getPk_contrastvoucher() == null) {
				stmt.setNull(5,Types.CHAR);
			} else {
				stmt.setString(5,corpcontrast.getPk_contrastvoucher());
			}
			if (corpcontrast.getPk_corp_self() == null) {
				stmt.setNull(6,Types.CHAR);
			} else {
				stmt.setString(6,corpcontrast.getPk_corp_self());
			}
			if (corpcontrast.getPk_corp_contrast() == null) {
				stmt.setNull(7,Types.CHAR);
			} else {
				stmt.setString(7,corpcontrast.getPk_corp_contrast());
			}
			if (corpcontrast.getBtotalcontrast() == null) {
				stmt.setNull(8,Types.CHAR);
			} else {
				// Flag and date are written as toString text, the form the readers parse back.
				stmt.setString(8, corpcontrast.getBtotalcontrast().toString());
			}
			if (corpcontrast.getContrastdate() == null) {
				stmt.setNull(9,Types.CHAR);
			} else {
				stmt.setString(9, corpcontrast.getContrastdate().toString());
			}
			// Null amounts become SQL NULL; non-null ones go through toBigDecimal.
			if (corpcontrast.getDebitvalue_self() == null) {
				stmt.setNull(10,Types.INTEGER);
			} else {
				stmt.setBigDecimal(10,corpcontrast.getDebitvalue_self().toBigDecimal());
			}
			if (corpcontrast.getCreditvalue_self() == null) {
				stmt.setNull(11,Types.INTEGER);
			} else {
				stmt.setBigDecimal(11,corpcontrast.getCreditvalue_self().toBigDecimal());
			}
			if (corpcontrast.getDebitvalue_contrast() == null) {
				stmt.setNull(12,Types.INTEGER);
			} else {
				stmt.setBigDecimal(12,corpcontrast.getDebitvalue_contrast().toBigDecimal());
			}
			if (corpcontrast.getCreditvalue_contrast() == null) {
				stmt.setNull(13,Types.INTEGER);
			} else {
				stmt.setBigDecimal(13,corpcontrast.getCreditvalue_contrast().toBigDecimal());
			}
			if (corpcontrast.getCoperatorid() == null) {
				stmt.setNull(14,Types.CHAR);
			} else {
				stmt.setString(14,corpcontrast.getCoperatorid());
			}
			
			// Positions 15 to 17 write the three orgbook properties.
			if (corpcontrast.getPk_orgbook() == null) {
				stmt.setNull(15,Types.CHAR);
			} else {
				stmt.setString(15,corpcontrast.getPk_orgbook());
			}
			
			if (corpcontrast.getPk_orgbook_self() == null) {
				stmt.setNull(16,Types.CHAR);
			} else {
				stmt.setString(16,corpcontrast.getPk_orgbook_self());
			}
			
			if (corpcontrast.getPk_orgbook_contrast() == null) {
				stmt.setNull(17,Types.CHAR);
			} else {
				stmt.setString(17,corpcontrast.getPk_orgbook_contrast());
			}
			
			// The key is bound without a null check, so the VO must carry its primary key.
			stmt.setString(18, corpcontrast.getPrimaryKey());
			// The affected-row count is discarded, so callers cannot tell from this method whether
			// a row changed.
			stmt.executeUpdate();
		} finally {
			try {if (stmt != null) stmt.close();} catch (Exception e) {}
			try {if (con != null) con.close();} catch (Exception e) {}
		}
		afterCallMethod("nc.bs.gl.corpcontrast.CorpcontrastDMO","update",new Object[]{corpcontrast});
	}
}
