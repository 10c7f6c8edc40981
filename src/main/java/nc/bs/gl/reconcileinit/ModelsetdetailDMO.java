/*
 * Maps rows of the gl_modelsetdetail table to and from ModelsetdetailVO objects. It offers single
 * and batch insert, update and delete, plus lookups by key, by book, by any filled-in VO fields,
 * and by model-set vouchers joined with gl_resubjfreevalue. The class holds no fields. Each method
 * that touches the database opens its own connection through getConnection and closes the
 * statement and connection in a finally block. New keys come from getOID or getOIDs before any
 * write. getInSql splits key lists into IN groups of at most 200, which the voucher queries run
 * one by one, and the two-array insertArray pairs self and other details before inserting both.
 */
package nc.bs.gl.reconcileinit;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.reconcileinit.ModelsetdetailAssVO;
import nc.vo.gl.reconcileinit.ModelsetdetailVO;
import nc.vo.gl.reconcileinit.ModelsetvoucherVO;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Inherits getConnection, getOID, getOIDs, beforeCallMethod and afterCallMethod from
 * DataManageObject. The select, insert and update statements name gl_modelsetdetail's columns in
 * one fixed relative order, so a new column must be added to every select list, the insert and
 * update texts, their parameter bindings and every result-set reader together.
 */
public class ModelsetdetailDMO extends DataManageObject {
				
	/**
	 * Builds the object with the superclass's default setup; like the other constructor it can
	 * throw NamingException or SystemException, which callers must handle.
	 */
	public ModelsetdetailDMO() throws NamingException, SystemException {
	}

	/**
	 * Forwards dbName unchanged to the DataManageObject constructor and adds no setup of its own.
	 */
	public ModelsetdetailDMO(String dbName) throws NamingException,
			SystemException {
		super(dbName);
	}
	
	/**
	 * Removes the row whose pk_modelsetdetail equals vo.getPrimaryKey(); no other field of the VO
	 * is read. Zero matching rows is not treated as an error because the update count is ignored.
	 * A SQLException from prepare or execute propagates after the finally block closes resources,
	 * and afterCallMethod is then skipped.
	 */
	public void delete(ModelsetdetailVO vo) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "delete", new Object[] { vo });

		String sql = "delete from gl_modelsetdetail where pk_modelsetdetail = ?";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, vo.getPrimaryKey());
			stmt.executeUpdate();
		} finally {
			// Close failures are caught and discarded so that a failing statement close cannot
			// stop the connection close below, or replace an exception already leaving the try
			// block.
			try {
		   		if (stmt != null)
		   			stmt.close();
		   		} catch (Exception e) {
		   	}
		   	try {
		   		if (con != null)
		   			con.close();
		   		} catch (Exception e) {}
			}
		// Reached only when the delete ran without throwing, so the before and after calls are
		// paired only on success.
		afterCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "delete", new Object[] { vo });
		}

	/**
	 * Deletes self and other details in one statement by writing their keys as a literal IN list
	 * instead of binding parameters, and makes no before or after calls. Both arrays must be
	 * non-null and together hold at least one detail: with none, the buffer is empty and
	 * substring(0, -1) throws StringIndexOutOfBoundsException before any connection is opened.
	 */
	public void deleteBatch ( ModelsetdetailVO[] selfdetails,ModelsetdetailVO[] otherdetails ) throws SQLException {
		StringBuffer sqlAppend = new StringBuffer();
		for ( int i = 0 ; i < selfdetails.length ; i++ ){
			String pk = selfdetails[i].getPk_modelsetdetail();
			sqlAppend.append("'");
			// Each single quote inside a key is doubled so the key stays one SQL literal; a key
			// a'b is written as 'a''b'.
			sqlAppend.append(pk == null ? null : pk.replace("'", "''"));
			sqlAppend.append("',");
		}
		for ( int j = 0 ; j < otherdetails.length ; j++ ){
			String pk = otherdetails[j].getPk_modelsetdetail();
			sqlAppend.append("'");
			sqlAppend.append(pk == null ? null : pk.replace("'", "''"));
			sqlAppend.append("',");
		}
		// The buffer's last character is the comma after the final key, and substring drops it;
		// for self keys a and b and other key c the buffer 'a','b','c', becomes the list
		// ('a','b','c').
		String sql = "delete from gl_modelsetdetail where pk_modelsetdetail in (" + sqlAppend.toString().substring(0,sqlAppend.length()-1) +")";

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.executeUpdate();
		} finally {
			try {
		   		if (stmt != null)
		   			stmt.close();
		   		} catch (Exception e) {
		   	}
		   	try {
		   		if (con != null)
		   			con.close();
		   		} catch (Exception e) {}
			}
		}	

	/**
	 * Loads one detail by primary key, or returns null when no row matches; if several rows
	 * matched, only the first would be read. Strings are trimmed, numeric columns become UFDouble,
	 * flag columns become UFBoolean and checkdate becomes UFDate, the same conversions queryAll
	 * and queryByVO use.
	 */
	public ModelsetdetailVO findByPrimaryKey(String key) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "findByPrimaryKey", new Object[] { key });
		
		// pk_modelsetdetail is left out of this select list because the key is already known, so
		// every column index below is one lower than in queryAll and queryByVO; keep the readers
		// in step when adding a column.
		String sql = "select pk_modelsetvoucher, pk_accsubj, pk_currtype, pk_sob, pk_corp, detailindex, direct, assid, explanation, price, excrate1, excrate2, amount, fracamount, localamount, modifyflag, contrastflag, checkstyle, checkno, checkdate, pk_innersob, pk_innercorp, isbalancedetail, isself, pk_reconciledetail, freefield2, freefield3, freefield4, freefield5, freefield1, bankaccount, billtype, otherreconsubj, otherfreevalue, pk_glorgbook from gl_modelsetdetail where pk_modelsetdetail = ?";

		ModelsetdetailVO modelsetdetail = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, key);
			ResultSet rs = stmt.executeQuery();
			if (rs.next()) {

				// The VO is built with the caller's key exactly as given, untrimmed, while every
				// column value read below is trimmed.
				modelsetdetail = new ModelsetdetailVO(key);

				String pk_modelsetvoucher = rs.getString(1);
				modelsetdetail.setPk_modelsetvoucher(pk_modelsetvoucher == null?null:pk_modelsetvoucher.trim());

				String pk_accsubj = rs.getString(2);
				modelsetdetail.setPk_accsubj(pk_accsubj == null?null:pk_accsubj.trim());

				String pk_currtype = rs.getString(3);
				modelsetdetail.setPk_currtype(pk_currtype == null?null:pk_currtype.trim());

				String pk_sob = rs.getString(4);
				modelsetdetail.setPk_sob(pk_sob == null?null:pk_sob.trim());

				String pk_corp = rs.getString(5);
				modelsetdetail.setPk_corp(pk_corp == null?null:pk_corp.trim());

				// The cast requires the driver to return detailindex as an Integer; any other
				// numeric type throws ClassCastException here. The same holds for contrastflag and
				// for the BigDecimal casts on the amount and rate columns.
				Integer detailindex = (Integer) rs.getObject(6);
				modelsetdetail.setDetailindex(detailindex == null?null:detailindex);

				String direct = rs.getString(7);
				// The stored text is trimmed before UFBoolean parses it; insert and update write
				// the value with toString, so this is the reverse of that step.
				modelsetdetail.setDirect(direct == null?null:new UFBoolean(direct.trim()));

				String assid = rs.getString(8);
				modelsetdetail.setAssid(assid == null?null:assid.trim());

				String explanation = rs.getString(9);
				modelsetdetail.setExplanation(explanation == null?null:explanation.trim());

				// A SQL NULL stays null in the VO rather than becoming zero, so code using these
				// amounts must check each field for null before arithmetic.
				BigDecimal price = (BigDecimal) rs.getObject(10);
				modelsetdetail.setPrice(price == null?null:new UFDouble(price));

				BigDecimal excrate1 = (BigDecimal) rs.getObject(11);
				modelsetdetail.setExcrate1(excrate1 == null?null:new UFDouble(excrate1));

				BigDecimal excrate2 = (BigDecimal) rs.getObject(12);
				modelsetdetail.setExcrate2(excrate2 == null?null:new UFDouble(excrate2));

				BigDecimal amount = (BigDecimal) rs.getObject(13);
				modelsetdetail.setAmount(amount == null?null:new UFDouble(amount));

				BigDecimal fracamount = (BigDecimal) rs.getObject(14);
				modelsetdetail.setFracamount(fracamount == null?null:new UFDouble(fracamount));

				BigDecimal localamount = (BigDecimal) rs.getObject(15);
				modelsetdetail.setLocalamount(localamount == null?null:new UFDouble(localamount));

				String modifyflag = rs.getString(16);
				modelsetdetail.setModifyflag(modifyflag == null?null:modifyflag.trim());

				Integer contrastflag = (Integer) rs.getObject(17);
				modelsetdetail.setContrastflag(contrastflag == null?null:contrastflag);

				String checkstyle = rs.getString(18);
				modelsetdetail.setCheckstyle(checkstyle == null?null:checkstyle.trim());

				String checkno = rs.getString(19);
				modelsetdetail.setCheckno(checkno == null?null:checkno.trim());

				String checkdate = rs.getString(20);
				// checkdate is held as text in the table: insert and update write
				// UFDate.toString(), and it is parsed back here after trimming.
				modelsetdetail.setCheckdate(checkdate == null?null:new UFDate(checkdate.trim()));

				String pk_innersob = rs.getString(21);
				modelsetdetail.setPk_innersob(pk_innersob == null?null:pk_innersob.trim());

				String pk_innercorp = rs.getString(22);
				modelsetdetail.setPk_innercorp(pk_innercorp == null?null:pk_innercorp.trim());

				String isbalancedetail = rs.getString(23);
				modelsetdetail.setIsbalancedetail(isbalancedetail == null?null:new UFBoolean(isbalancedetail.trim()));

				String isself = rs.getString(24);
				modelsetdetail.setIsself(isself == null?null:new UFBoolean(isself.trim()));

				String pk_reconciledetail = rs.getString(25);
				modelsetdetail.setPk_reconciledetail(pk_reconciledetail == null?null:pk_reconciledetail.trim());

				String freefield2 = rs.getString(26);
				modelsetdetail.setFreefield2(freefield2 == null?null:freefield2.trim());

				String freefield3 = rs.getString(27);
				modelsetdetail.setFreefield3(freefield3 == null?null:freefield3.trim());

				String freefield4 = rs.getString(28);
				modelsetdetail.setFreefield4(freefield4 == null?null:freefield4.trim());

				String freefield5 = rs.getString(29);
				modelsetdetail.setFreefield5(freefield5 == null?null:freefield5.trim());

				String freefield1 = rs.getString(30);
				modelsetdetail.setFreefield1(freefield1 == null?null:freefield1.trim());

				String bankaccount = rs.getString(31);
				modelsetdetail.setBankaccount(bankaccount == null?null:bankaccount.trim());
				
				String billtype = rs.getString(32);
				modelsetdetail.setBilltype(billtype == null?null:billtype.trim());				
				

				String otherreconsubj = rs.getString(33);
				modelsetdetail.setOtherreconsubj(otherreconsubj == null?null:otherreconsubj.trim());
				
				// The table column is otherfreevalue but the VO property is otherreconfreevalue;
				// each statement in this class maps one to the other by position.
				String otherfreevalue = rs.getString(34);
				modelsetdetail.setOtherreconfreevalue( otherfreevalue == null?null:otherfreevalue.trim()  );
				
				String pk_glorgbook = rs.getString(35);
				modelsetdetail.setPk_glorgbook(pk_glorgbook == null?null:pk_glorgbook.trim());				

			}
		} finally {
			// Closing the statement also closes the ResultSet opened from it, which is not closed
			// separately in this method.
			try {
		   		if (stmt != null)
		   			stmt.close();
		   		} catch (Exception e) {
		   	}
		   	try {
		   		if (con != null)
		   			con.close();
		   		} catch (Exception e) {}
			}
		afterCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "findByPrimaryKey", new Object[] { key });
		// null here means no row had the given key.
		return modelsetdetail;
	}
	
	/**
	 * Turns a key array into SQL IN-list bodies, each a parenthesised, comma-separated run of
	 * quoted keys covering at most 200 array slots, so callers can run one query per group. Null
	 * entries are skipped and quotes inside a key are doubled. It touches no database, though it
	 * still declares SQLException and makes the before and after calls.
	 */
	public String[] getInSql(String[] para) throws SQLException{
		beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "getInSql",new Object[] { para });
		String[] sqls = null;
		// A null or empty array returns null at once, without the matching afterCallMethod;
		// callers then get null instead of an array.
		if(para==null||para.length<1){
			return null;
		}else{
			int count=200;//每次生成200个主键的查询条件
			int paraLeng=para.length;//全部的主键数量
			// Ceiling of paraLeng / 200 in integer arithmetic: 450 keys give 449 / 200 + 1 = 3
			// groups covering slots 0-199, 200-399 and 400-449; 200 keys give 1 group and 201 keys
			// give 2.
			int cou=(paraLeng-1)/count+1;//截取次数
			sqls=new String[cou];
			for(int i=0;i<cou;i++){
				StringBuffer sql=new StringBuffer("(");//每次生成查询语句;
				// j counts slots inside group i, and the second test stops the last, shorter group
				// at the array's end; for 450 keys, group 2 runs j from 0 to 49.
				for(int j=0;j<count&&i*count+j<paraLeng;j++){
					// A null slot adds nothing, so a group may hold fewer than 200 keys; a null at
					// j = 0 is why the comma choice below tests the buffer length instead of j.
					if(para[i*count+j]!=null){
						// Only the first non-null key of a group is written without a leading
						// comma.
						if(sql.length()==1){//每组第一个条件前不加逗号
							// The key is wrapped in quotes with any single quote doubled, so a'b
							// becomes 'a''b'.
							sql.append("'"+para[i*count+j].replace("'", "''")+"'");
						}else{
							sql.append(",'"+para[i*count+j].replace("'", "''")+"'");
						}
						// Stops the inner loop at the final array slot; the loop's own bound would
						// stop there as well, and earlier groups are not affected.
						if(i*count+j==paraLeng-1){//已到最后一个主键，跳出
							break;
						}
					}
				}
				sql.append(")");
				// Groups are stored in order, so sqls[0] covers the first 200 slots of para,
				// sqls[1] the next 200, and so on.
				sqls[i]=sql.toString();
			}
		}
		afterCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "getInSql",new Object[] { para });
		return sqls;
	}

	/**
	 * Inserts one detail under a freshly generated key and returns that key. The key is not
	 * written back into the passed VO, so a caller needing it on the VO must set it from the
	 * return value. All 35 data columns are bound, with SQL NULL for each null VO field, so table
	 * defaults do not fill them.
	 */
	public String insert(ModelsetdetailVO modelsetdetail) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "insert", new Object[] { modelsetdetail });

		String sql = "insert into gl_modelsetdetail(pk_modelsetdetail, pk_modelsetvoucher, pk_accsubj, pk_currtype, pk_sob, pk_corp, detailindex, direct, assid, explanation, price, excrate1, excrate2, amount, fracamount, localamount, modifyflag, contrastflag, checkstyle, checkno, checkdate, pk_innersob, pk_innercorp, isbalancedetail, isself, pk_reconciledetail, freefield2, freefield3, freefield4, freefield5, freefield1, bankaccount, billtype, otherreconsubj, otherfreevalue, pk_glorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

		String key = null;
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			// The key is drawn before the connection is opened; if key generation throws, no
			// connection is taken, and a key drawn before a failed insert is left unused.
			key = getOID();
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Parameter 1 is the new key, so every VO field below binds one position after its
			// index in findByPrimaryKey's select list; pk_modelsetvoucher, column 1 there, is
			// parameter 2 here.
			stmt.setString(1, key);

			// Each field uses the same pattern: a null VO value is bound with setNull so the
			// column gets SQL NULL, otherwise the value is bound as text or number.
			if (modelsetdetail.getPk_modelsetvoucher() == null) 
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2,modelsetdetail.getPk_modelsetvoucher());
			
			if (modelsetdetail.getPk_accsubj() == null) 
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3,modelsetdetail.getPk_accsubj());

			if (modelsetdetail.getPk_currtype() == null) 
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4,modelsetdetail.getPk_currtype());
			
			if (modelsetdetail.getPk_sob() == null) 
				stmt.setNull(5, java.sql.Types.CHAR);
			else
				stmt.setString(5,modelsetdetail.getPk_sob());

			if (modelsetdetail.getPk_corp() == null) 
				stmt.setNull(6, java.sql.Types.CHAR);
			else
				stmt.setString(6,modelsetdetail.getPk_corp());
			
			// detailindex is bound as an int; it is the column the voucher queries sort by within
			// each model-set voucher.
			if (modelsetdetail.getDetailindex() == null)
				stmt.setNull(7, java.sql.Types.INTEGER);
			else
				stmt.setInt(7,modelsetdetail.getDetailindex().intValue());

			// UFBoolean flags (direct here, isbalancedetail and isself below) are stored as the
			// text of toString, which the readers parse back with new UFBoolean.
			if (modelsetdetail.getDirect() == null) 
				stmt.setNull(8, java.sql.Types.CHAR);
			else
				stmt.setString(8,modelsetdetail.getDirect().toString());
			

			if (modelsetdetail.getAssid() == null) 
				stmt.setNull(9, java.sql.Types.CHAR);
			else
				stmt.setString(9,modelsetdetail.getAssid());

			if (modelsetdetail.getExplanation() == null) 
				stmt.setNull(10, java.sql.Types.CHAR);
			else
				stmt.setString(10,modelsetdetail.getExplanation());
			
			// Price, rates and amounts are bound as BigDecimal from UFDouble.toBigDecimal, and the
			// readers cast those columns back to BigDecimal.
			if (modelsetdetail.getPrice() == null)
				stmt.setNull(11, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(11,modelsetdetail.getPrice().toBigDecimal());

			if (modelsetdetail.getExcrate1() == null)
				stmt.setNull(12, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(12,modelsetdetail.getExcrate1().toBigDecimal());

			if (modelsetdetail.getExcrate2() == null)
				stmt.setNull(13, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(13,modelsetdetail.getExcrate2().toBigDecimal());

			if (modelsetdetail.getAmount() == null)
				stmt.setNull(14, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(14,modelsetdetail.getAmount().toBigDecimal());

			if (modelsetdetail.getFracamount() == null)
				stmt.setNull(15, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(15,modelsetdetail.getFracamount().toBigDecimal());

			if (modelsetdetail.getLocalamount() == null)
				stmt.setNull(16, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(16,modelsetdetail.getLocalamount().toBigDecimal());
			
			if (modelsetdetail.getModifyflag() == null) 
				stmt.setNull(17, java.sql.Types.CHAR);
			else
				stmt.setString(17,modelsetdetail.getModifyflag());
			
			if (modelsetdetail.getContrastflag() == null)
				stmt.setNull(18, java.sql.Types.INTEGER);
			else
				stmt.setInt(18,modelsetdetail.getContrastflag().intValue());

			if (modelsetdetail.getCheckstyle() == null) 
				stmt.setNull(19, java.sql.Types.CHAR);
			else
				stmt.setString(19,modelsetdetail.getCheckstyle());

			if (modelsetdetail.getCheckno() == null) 
				stmt.setNull(20, java.sql.Types.CHAR);
			else
				stmt.setString(20,modelsetdetail.getCheckno());
			
			if (modelsetdetail.getCheckdate() == null) 
				stmt.setNull(21, java.sql.Types.CHAR);
			else
				stmt.setString(21,modelsetdetail.getCheckdate().toString());

			if (modelsetdetail.getPk_innersob() == null) 
				stmt.setNull(22, java.sql.Types.CHAR);
			else
				stmt.setString(22,modelsetdetail.getPk_innersob());

			if (modelsetdetail.getPk_innercorp() == null) 
				stmt.setNull(23, java.sql.Types.CHAR);
			else
				stmt.setString(23,modelsetdetail.getPk_innercorp());

			if (modelsetdetail.getIsbalancedetail() == null) 
				stmt.setNull(24, java.sql.Types.CHAR);
			else
				stmt.setString(24,modelsetdetail.getIsbalancedetail().toString());

			if (modelsetdetail.getIsself() == null) 
				stmt.setNull(25, java.sql.Types.CHAR);
			else
				stmt.setString(25,modelsetdetail.getIsself().toString());

			
			if (modelsetdetail.getPk_reconciledetail() == null) 
				stmt.setNull(26, java.sql.Types.CHAR);
			else
				stmt.setString(26,modelsetdetail.getPk_reconciledetail());

			if (modelsetdetail.getFreefield2() == null) 
				stmt.setNull(27, java.sql.Types.CHAR);
			else
				stmt.setString(27,modelsetdetail.getFreefield2());

			if (modelsetdetail.getFreefield3() == null) 
				stmt.setNull(28, java.sql.Types.CHAR);
			else
				stmt.setString(28,modelsetdetail.getFreefield3());

			if (modelsetdetail.getFreefield4() == null) 
				stmt.setNull(29, java.sql.Types.CHAR);
			else
				stmt.setString(29,modelsetdetail.getFreefield4());

			
			if (modelsetdetail.getFreefield5() == null) 
				stmt.setNull(30, java.sql.Types.CHAR);
			else
				stmt.setString(30,modelsetdetail.getFreefield5());

			if (modelsetdetail.getFreefield1() == null) 
				stmt.setNull(31, java.sql.Types.CHAR);
			else
				stmt.setString(31,modelsetdetail.getFreefield1());

			
			if (modelsetdetail.getBankaccount() == null) 
				stmt.setNull(32, java.sql.Types.CHAR);
			else
				stmt.setString(32,modelsetdetail.getBankaccount());
			
			if (modelsetdetail.getBilltype() == null) 
				stmt.setNull(33, java.sql.Types.CHAR);
			else
				stmt.setString(33,modelsetdetail.getBilltype());			
			

			if (modelsetdetail.getOtherreconsubj() == null) 
				stmt.setNull(34, java.sql.Types.CHAR);
			else
				stmt.setString(34,modelsetdetail.getOtherreconsubj());

			// The VO's otherreconfreevalue fills parameter 35, the otherfreevalue column.
			if (modelsetdetail.getOtherreconfreevalue() == null) 
				stmt.setNull(35, java.sql.Types.CHAR);
			else
				stmt.setString(35,modelsetdetail.getOtherreconfreevalue());

			// pk_glorgbook is the column queryAll filters on when it is given a book key.
			if (modelsetdetail.getPk_glorgbook() == null) 
				stmt.setNull(36, java.sql.Types.CHAR);
			else
				stmt.setString(36,modelsetdetail.getPk_glorgbook());
			
			// The update count is ignored; a failure surfaces only as a SQLException, which skips
			// afterCallMethod and the return of the key.
			stmt.executeUpdate();
		} finally {
			try {
		   		if (stmt != null)
		   			stmt.close();
		   		} catch (Exception e) {
		   	}
		   	try {
		   		if (con != null)
		   			con.close();
		   		} catch (Exception e) {}
			}
		afterCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "insert", new Object[] { modelsetdetail });
		return key;
		}

	/**
	 * Inserts each detail with one prepared statement on one connection, running executeUpdate
	 * once per detail, and returns the generated keys in array order, so keys[i] belongs to
	 * modelsetdetails[i]. As with insert, keys are not set on the VOs. If a row fails, earlier
	 * rows of this call have already been executed and the method throws without returning keys.
	 * The array must be non-null and hold no null elements.
	 */
	public String[] insertArray(ModelsetdetailVO[] modelsetdetails) throws SQLException, SystemException {
		beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "insertArray", new Object[] { modelsetdetails });

		String sql = "insert into gl_modelsetdetail(pk_modelsetdetail, pk_modelsetvoucher, pk_accsubj, pk_currtype, pk_sob, pk_corp, detailindex, direct, assid, explanation, price, excrate1, excrate2, amount, fracamount, localamount, modifyflag, contrastflag, checkstyle, checkno, checkdate, pk_innersob, pk_innercorp, isbalancedetail, isself, pk_reconciledetail, freefield2, freefield3, freefield4, freefield5, freefield1, bankaccount, billtype, otherreconsubj, otherfreevalue, pk_glorgbook) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		
		String[] keys = null;
		Connection con = null;
		PreparedStatement stmt = null;
		
		try {
			// Exactly one key is requested per detail before the connection opens; with an empty
			// array the loop below runs zero times.
			keys = getOIDs(modelsetdetails.length);
			con = getConnection();
			stmt = con.prepareStatement(sql);
			
			// The statement is reused for every detail, and all 36 parameters are set on each
			// pass, so no value from the previous detail can carry into the next row.
			for (int i = 0; i < modelsetdetails.length; i++) {
				stmt.setString(1, keys[i]);
				if (modelsetdetails[i].getPk_modelsetvoucher() == null) 
					stmt.setNull(2, java.sql.Types.CHAR);
				else
					stmt.setString(2,modelsetdetails[i].getPk_modelsetvoucher());
				
				if (modelsetdetails[i].getPk_accsubj() == null) 
					stmt.setNull(3, java.sql.Types.CHAR);
				else
					stmt.setString(3,modelsetdetails[i].getPk_accsubj());
				
				if (modelsetdetails[i].getPk_currtype() == null) 
					stmt.setNull(4, java.sql.Types.CHAR);
				else
					stmt.setString(4,modelsetdetails[i].getPk_currtype());
				
				if (modelsetdetails[i].getPk_sob() == null) 
					stmt.setNull(5, java.sql.Types.CHAR);
				else
					stmt.setString(5,modelsetdetails[i].getPk_sob());
				
				if (modelsetdetails[i].getPk_corp() == null) 
					stmt.setNull(6, java.sql.Types.CHAR);
				else
					stmt.setString(6,modelsetdetails[i].getPk_corp());
				
				if (modelsetdetails[i].getDetailindex() == null)
					stmt.setNull(7, java.sql.Types.INTEGER);
				else
					stmt.setInt(7,modelsetdetails[i].getDetailindex().intValue());
				
				if (modelsetdetails[i].getDirect() == null) 
					stmt.setNull(8, java.sql.Types.CHAR);
				else
					stmt.setString(8,modelsetdetails[i].getDirect().toString());
				
				
				if (modelsetdetails[i].getAssid() == null) 
					stmt.setNull(9, java.sql.Types.CHAR);
				else
					stmt.setString(9,modelsetdetails[i].getAssid());
				
				if (modelsetdetails[i].getExplanation() == null) 
					stmt.setNull(10, java.sql.Types.CHAR);
				else
					stmt.setString(10,modelsetdetails[i].getExplanation());
				
				if (modelsetdetails[i].getPrice() == null)
					stmt.setNull(11, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(11,modelsetdetails[i].getPrice().toBigDecimal());
				
				if (modelsetdetails[i].getExcrate1() == null)
					stmt.setNull(12, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(12,modelsetdetails[i].getExcrate1().toBigDecimal());
				
				if (modelsetdetails[i].getExcrate2() == null)
					stmt.setNull(13, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(13,modelsetdetails[i].getExcrate2().toBigDecimal());
				
				if (modelsetdetails[i].getAmount() == null)
					stmt.setNull(14, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(14,modelsetdetails[i].getAmount().toBigDecimal());
				
				if (modelsetdetails[i].getFracamount() == null)
					stmt.setNull(15, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(15,modelsetdetails[i].getFracamount().toBigDecimal());
				
				if (modelsetdetails[i].getLocalamount() == null)
					stmt.setNull(16, java.sql.Types.INTEGER);
				else
					stmt.setBigDecimal(16,modelsetdetails[i].getLocalamount().toBigDecimal());
				
				if (modelsetdetails[i].getModifyflag() == null) 
					stmt.setNull(17, java.sql.Types.CHAR);
				else
					stmt.setString(17,modelsetdetails[i].getModifyflag());
				
				if (modelsetdetails[i].getContrastflag() == null)
					stmt.setNull(18, java.sql.Types.INTEGER);
				else
					stmt.setInt(18,modelsetdetails[i].getContrastflag().intValue());
				
				if (modelsetdetails[i].getCheckstyle() == null) 
					stmt.setNull(19, java.sql.Types.CHAR);
				else
					stmt.setString(19,modelsetdetails[i].getCheckstyle());
				
				if (modelsetdetails[i].getCheckno() == null) 
					stmt.setNull(20, java.sql.Types.CHAR);
				else
					stmt.setString(20,modelsetdetails[i].getCheckno());
				
				if (modelsetdetails[i].getCheckdate() == null) 
					stmt.setNull(21, java.sql.Types.CHAR);
				else
					stmt.setString(21,modelsetdetails[i].getCheckdate().toString());
				
				if (modelsetdetails[i].getPk_innersob() == null) 
					stmt.setNull(22, java.sql.Types.CHAR);
				else
					stmt.setString(22,modelsetdetails[i].getPk_innersob());
				
				if (modelsetdetails[i].getPk_innercorp() == null) 
					stmt.setNull(23, java.sql.Types.CHAR);
				else
					stmt.setString(23,modelsetdetails[i].getPk_innercorp());
				
				if (modelsetdetails[i].getIsbalancedetail() == null) 
					stmt.setNull(24, java.sql.Types.CHAR);
				else
					stmt.setString(24,modelsetdetails[i].getIsbalancedetail().toString());
				
				if (modelsetdetails[i].getIsself() == null) 
					stmt.setNull(25, java.sql.Types.CHAR);
				else
					stmt.setString(25,modelsetdetails[i].getIsself().toString());
				
				
				if (modelsetdetails[i].getPk_reconciledetail() == null) 
					stmt.setNull(26, java.sql.Types.CHAR);
				else
					stmt.setString(26,modelsetdetails[i].getPk_reconciledetail());
				
				if (modelsetdetails[i].getFreefield2() == null) 
					stmt.setNull(27, java.sql.Types.CHAR);
				else
					stmt.setString(27,modelsetdetails[i].getFreefield2());
				
				if (modelsetdetails[i].getFreefield3() == null) 
					stmt.setNull(28, java.sql.Types.CHAR);
				else
					stmt.setString(28,modelsetdetails[i].getFreefield3());
				
				if (modelsetdetails[i].getFreefield4() == null) 
					stmt.setNull(29, java.sql.Types.CHAR);
				else
					stmt.setString(29,modelsetdetails[i].getFreefield4());
				
				
				if (modelsetdetails[i].getFreefield5() == null) 
					stmt.setNull(30, java.sql.Types.CHAR);
				else
					stmt.setString(30,modelsetdetails[i].getFreefield5());
				
				if (modelsetdetails[i].getFreefield1() == null) 
					stmt.setNull(31, java.sql.Types.CHAR);
				else
					stmt.setString(31,modelsetdetails[i].getFreefield1());
				
				
				if (modelsetdetails[i].getBankaccount() == null) 
					stmt.setNull(32, java.sql.Types.CHAR);
				else
					stmt.setString(32,modelsetdetails[i].getBankaccount());
				
				if (modelsetdetails[i].getBilltype() == null) 
					stmt.setNull(33, java.sql.Types.CHAR);
				else
					stmt.setString(33,modelsetdetails[i].getBilltype());				
				

				if (modelsetdetails[i].getOtherreconsubj() == null) 
					stmt.setNull(34, java.sql.Types.CHAR);
				else
					stmt.setString(34,modelsetdetails[i].getOtherreconsubj());

				if (modelsetdetails[i].getOtherreconfreevalue() == null) 
					stmt.setNull(35, java.sql.Types.CHAR);
				else
					stmt.setString(35,modelsetdetails[i].getOtherreconfreevalue());	
				
				if (modelsetdetails[i].getPk_glorgbook() == null) 
					stmt.setNull(36, java.sql.Types.CHAR);
				else
					stmt.setString(36,modelsetdetails[i].getPk_glorgbook());	
				// Rows are sent one at a time rather than as a JDBC batch, so n details cost n
				// executions on the same statement.
				stmt.executeUpdate();				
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

		afterCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "insertArray", new Object[] { modelsetdetails });
		// Returned only when every row was inserted without an exception.
		return keys;
	}

	/**
	 * Inserts self and other details after linking matching pairs. A self detail with
	 * otherreconsubj set and pk_reconciledetail empty is matched to the first unlinked other
	 * detail whose account and assid equal its otherreconsubj and otherfreevalue; both receive one
	 * new getOID key in pk_reconciledetail, changing the caller's VOs. Keys come back as keys[0]
	 * for self and keys[1] for other, in array order.
	 */
	public String[][] insertArray(ModelsetdetailVO[] selfdetailvos,
								  ModelsetdetailVO[] otherdetailvos) throws SQLException, SystemException {
		
		
		for( int m = 0; m< selfdetailvos.length; m++) {
			// Self details that already carry a pk_reconciledetail keep it and take no part in
			// matching, and so do those with no otherreconsubj.
			if ((selfdetailvos[m].getOtherreconsubj() !=null) 
					&& (selfdetailvos[m].getPk_reconciledetail() ==null)) {
			
				String selfReconSubj = selfdetailvos[m].getOtherreconsubj();
				String selfReconAssid = selfdetailvos[m].getOtherreconfreevalue();
				// Subject and free value are joined as plain strings, with a null free value read
				// as empty; otherreconsubj S1 with otherfreevalue A9 gives the match key S1A9, and
				// S1 with no free value gives S1.
				String selfReconSubjAndAssid = (selfReconSubj==null?"":selfReconSubj) +   (selfReconAssid==null?"":selfReconAssid);
				
				for ( int n = 0; n < otherdetailvos.length; n++ ) {
					
					String otherSubj = otherdetailvos[n].getPk_accsubj();
					String otherAssid = otherdetailvos[n].getAssid();
					// The other side is keyed the same way from its own pk_accsubj and assid, so
					// an other detail with pk_accsubj S1 and assid A9 yields S1A9 and matches the
					// self detail above.
					String otherSubjAndAssid = (otherSubj==null?"":otherSubj) + (otherAssid==null?"":otherAssid);
						
					// An other detail linked in an earlier pass, or arriving with its own
					// pk_reconciledetail, is passed over, so each other detail gets at most one
					// partner; break ends the search, so each self detail also gets at most one.
					if( (selfReconSubjAndAssid.equals(otherSubjAndAssid)) && otherdetailvos[n].getPk_reconciledetail()  == null) {
						// One key is drawn per matched pair and written to both sides, and that
						// shared value is what ties the two stored rows to each other.
						String oid = getOID();
						selfdetailvos[m].setPk_reconciledetail(oid);
						otherdetailvos[n].setPk_reconciledetail(oid);
						break;
					}	
				}
			}
		}	
        
		
        
		String[][] keys = new String[2][];
        
    	// Self details are written first, on their own connection, then other details on a second
    	// one; if the second call fails, the self rows from the first call have already been
    	// executed and the pairing keys set above stay on both arrays.
    	keys[0] = this.insertArray(selfdetailvos); 
		keys[1] = this.insertArray(otherdetailvos);		
		
		return keys;		
	}	

	/**
	 * Reports whether a SubjfreevalueVO read through the outer join holds nothing: true only when
	 * all 34 fields checked, the four keys plus subjfreevalue1 to subjfreevalue30, are null. An
	 * empty string counts as a value, so a field holding blank text makes the result false.
	 */
	private boolean isSubjfreeValueNull(SubjfreevalueVO resubjfreevalue) {
	    //1.检验主键
        String pk_subjfreevalue = resubjfreevalue.getPk_subjfreevalue();
        String pk_detail = resubjfreevalue.getPk_detail();
        String pk_accsubj= resubjfreevalue.getPk_accsubj();
        String pk_corp = resubjfreevalue.getPk_corp();
        //2.校验自由项内容
        String subjfreevalue1 = resubjfreevalue.getSubjfreevalue1();
        String subjfreevalue2 = resubjfreevalue.getSubjfreevalue2();
        String subjfreevalue3 = resubjfreevalue.getSubjfreevalue3();
        String subjfreevalue4 = resubjfreevalue.getSubjfreevalue4();
        String subjfreevalue5 = resubjfreevalue.getSubjfreevalue5();
        String subjfreevalue6 = resubjfreevalue.getSubjfreevalue6();
        String subjfreevalue7 = resubjfreevalue.getSubjfreevalue7();
        String subjfreevalue8 = resubjfreevalue.getSubjfreevalue8();
        String subjfreevalue9 = resubjfreevalue.getSubjfreevalue9();
        String subjfreevalue10 = resubjfreevalue.getSubjfreevalue10();
        String subjfreevalue11 = resubjfreevalue.getSubjfreevalue11();
        String subjfreevalue12 = resubjfreevalue.getSubjfreevalue12();
        String subjfreevalue13 = resubjfreevalue.getSubjfreevalue13();
        String subjfreevalue14 = resubjfreevalue.getSubjfreevalue14();
        String subjfreevalue15 = resubjfreevalue.getSubjfreevalue15();
        String subjfreevalue16 = resubjfreevalue.getSubjfreevalue16();
        String subjfreevalue17 = resubjfreevalue.getSubjfreevalue17();
        String subjfreevalue18 = resubjfreevalue.getSubjfreevalue18();
        String subjfreevalue19 = resubjfreevalue.getSubjfreevalue19();
        String subjfreevalue20 = resubjfreevalue.getSubjfreevalue20();
        String subjfreevalue21 = resubjfreevalue.getSubjfreevalue21();
        String subjfreevalue22 = resubjfreevalue.getSubjfreevalue22();
        String subjfreevalue23 = resubjfreevalue.getSubjfreevalue23();
        String subjfreevalue24 = resubjfreevalue.getSubjfreevalue24();
        String subjfreevalue25 = resubjfreevalue.getSubjfreevalue25();
        String subjfreevalue26 = resubjfreevalue.getSubjfreevalue26();
        String subjfreevalue27 = resubjfreevalue.getSubjfreevalue27();
        String subjfreevalue28 = resubjfreevalue.getSubjfreevalue28();
        String subjfreevalue29 = resubjfreevalue.getSubjfreevalue29();
        String subjfreevalue30 = resubjfreevalue.getSubjfreevalue30();
        
        // When a detail has no matching gl_resubjfreevalue row, the outer join yields NULL for
        // columns 37 to 70, every check here passes, and the callers store null on the detail
        // instead of an empty value object.
        if (pk_accsubj == null && pk_corp == null && pk_detail == null && pk_subjfreevalue == null &&
                           subjfreevalue1  == null && subjfreevalue2 == null && subjfreevalue3 == null && subjfreevalue4 == null &&
                           subjfreevalue5  == null && subjfreevalue6 == null && subjfreevalue7 == null && subjfreevalue8 == null &&
                           subjfreevalue9  == null && subjfreevalue10 == null && subjfreevalue11 == null && subjfreevalue12 == null &&
                           subjfreevalue13  == null && subjfreevalue14 == null && subjfreevalue15 == null && subjfreevalue16 == null &&
                           subjfreevalue17  == null && subjfreevalue18 == null && subjfreevalue19 == null && subjfreevalue20 == null &&
                           subjfreevalue21  == null && subjfreevalue22 == null && subjfreevalue23 == null && subjfreevalue24 == null &&
                           subjfreevalue25  == null && subjfreevalue26 == null && subjfreevalue27 == null && subjfreevalue28 == null &&
                           subjfreevalue29  == null && subjfreevalue30 == null) {
            return true;
        } else {
            return false;
        }
	}	
	
	/**
	 * Returns every detail of one book when pk_glorgbook is non-null, or every row of the table
	 * when it is null; queryByVO also calls the null form when given no conditions. The result is
	 * an empty array, not null, when nothing matches, and row order is whatever the database
	 * returns, as there is no order by.
	 */
	public ModelsetdetailVO[] queryAll(String pk_glorgbook) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "queryAll", new Object[] { pk_glorgbook });

		String sql = "";
		// Two statement texts are used so that a null book means no filter at all rather than a
		// comparison with NULL, which in SQL matches no row.
		if (pk_glorgbook != null)
			sql = "select pk_modelsetdetail, pk_modelsetvoucher, pk_accsubj, pk_currtype, pk_sob, pk_corp, detailindex, direct, assid, explanation, price, excrate1, excrate2, amount, fracamount, localamount, modifyflag, contrastflag, checkstyle, checkno, checkdate, pk_innersob, pk_innercorp, isbalancedetail, isself, pk_reconciledetail, freefield2, freefield3, freefield4, freefield5, freefield1, bankaccount, billtype, otherreconsubj, otherfreevalue, pk_glorgbook from gl_modelsetdetail where pk_glorgbook = ?";
		else
			sql = "select pk_modelsetdetail, pk_modelsetvoucher, pk_accsubj, pk_currtype, pk_sob, pk_corp, detailindex, direct, assid, explanation, price, excrate1, excrate2, amount, fracamount, localamount, modifyflag, contrastflag, checkstyle, checkno, checkdate, pk_innersob, pk_innercorp, isbalancedetail, isself, pk_reconciledetail, freefield2, freefield3, freefield4, freefield5, freefield1, bankaccount, billtype, otherreconsubj, otherfreevalue, pk_glorgbook from gl_modelsetdetail";
			
		ModelsetdetailVO[] modelsetdetails = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// The placeholder exists only in the filtered text, so the bind is skipped for a null
			// book.
			if (pk_glorgbook != null)
				stmt.setString(1, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();
			// Each row becomes a new VO; unlike findByPrimaryKey, the key is read from column 1
			// and trimmed like the other values.
			while (rs.next()) {

				ModelsetdetailVO modelsetdetail = new ModelsetdetailVO();

				// Column 1 here is pk_modelsetdetail, so every later index is one higher than in
				// findByPrimaryKey.
				String pk_modelsetdetail = rs.getString(1);
				modelsetdetail.setPk_modelsetdetail(pk_modelsetdetail == null?null:pk_modelsetdetail.trim());

				String pk_modelsetvoucher = rs.getString(2);
				modelsetdetail.setPk_modelsetvoucher(pk_modelsetvoucher == null?null:pk_modelsetvoucher.trim());

				String pk_accsubj = rs.getString(3);
				modelsetdetail.setPk_accsubj(pk_accsubj == null?null:pk_accsubj.trim());

				String pk_currtype = rs.getString(4);
				modelsetdetail.setPk_currtype(pk_currtype == null?null:pk_currtype.trim());

				String pk_sob = rs.getString(5);
				modelsetdetail.setPk_sob(pk_sob == null?null:pk_sob.trim());

				String pk_corp = rs.getString(6);
				modelsetdetail.setPk_corp(pk_corp == null?null:pk_corp.trim());

				Integer detailindex = (Integer) rs.getObject(7);
				modelsetdetail.setDetailindex(detailindex == null?null:detailindex);

				String direct = rs.getString(8);
				modelsetdetail.setDirect(direct == null?null:new UFBoolean(direct.trim()));

				String assid = rs.getString(9);
				modelsetdetail.setAssid(assid == null?null:assid.trim());

				String explanation = rs.getString(10);
				modelsetdetail.setExplanation(explanation == null?null:explanation.trim());

				BigDecimal price = (BigDecimal) rs.getObject(11);
				modelsetdetail.setPrice(price == null?null:new UFDouble(price));

				BigDecimal excrate1 = (BigDecimal) rs.getObject(12);
				modelsetdetail.setExcrate1(excrate1 == null?null:new UFDouble(excrate1));

				BigDecimal excrate2 = (BigDecimal) rs.getObject(13);
				modelsetdetail.setExcrate2(excrate2 == null?null:new UFDouble(excrate2));

				BigDecimal amount = (BigDecimal) rs.getObject(14);
				modelsetdetail.setAmount(amount == null?null:new UFDouble(amount));

				BigDecimal fracamount = (BigDecimal) rs.getObject(15);
				modelsetdetail.setFracamount(fracamount == null?null:new UFDouble(fracamount));

				BigDecimal localamount = (BigDecimal) rs.getObject(16);
				modelsetdetail.setLocalamount(localamount == null?null:new UFDouble(localamount));

				String modifyflag = rs.getString(17);
				modelsetdetail.setModifyflag(modifyflag == null?null:modifyflag.trim());

				Integer contrastflag = (Integer) rs.getObject(18);
				modelsetdetail.setContrastflag(contrastflag == null?null:contrastflag);

				String checkstyle = rs.getString(19);
				modelsetdetail.setCheckstyle(checkstyle == null?null:checkstyle.trim());

				String checkno = rs.getString(20);
				modelsetdetail.setCheckno(checkno == null?null:checkno.trim());

				String checkdate = rs.getString(21);
				modelsetdetail.setCheckdate(checkdate == null?null:new UFDate(checkdate.trim()));

				String pk_innersob = rs.getString(22);
				modelsetdetail.setPk_innersob(pk_innersob == null?null:pk_innersob.trim());

				String pk_innercorp = rs.getString(23);
				modelsetdetail.setPk_innercorp(pk_innercorp == null?null:pk_innercorp.trim());

				String isbalancedetail = rs.getString(24);
				modelsetdetail.setIsbalancedetail(isbalancedetail == null?null:new UFBoolean(isbalancedetail.trim()));

				String isself = rs.getString(25);
				modelsetdetail.setIsself(isself == null?null:new UFBoolean(isself.trim()));

				String pk_reconciledetail = rs.getString(26);
				modelsetdetail.setPk_reconciledetail(pk_reconciledetail == null?null:pk_reconciledetail.trim());

				String freefield2 = rs.getString(27);
				modelsetdetail.setFreefield2(freefield2 == null?null:freefield2.trim());

				String freefield3 = rs.getString(28);
				modelsetdetail.setFreefield3(freefield3 == null?null:freefield3.trim());

				String freefield4 = rs.getString(29);
				modelsetdetail.setFreefield4(freefield4 == null?null:freefield4.trim());

				String freefield5 = rs.getString(30);
				modelsetdetail.setFreefield5(freefield5 == null?null:freefield5.trim());

				String freefield1 = rs.getString(31);
				modelsetdetail.setFreefield1(freefield1 == null?null:freefield1.trim());

				String bankaccount = rs.getString(32);
				modelsetdetail.setBankaccount(bankaccount == null?null:bankaccount.trim());
				
				String billtype = rs.getString(33);
				modelsetdetail.setBilltype(billtype == null?null:billtype.trim());				

				String otherreconsubj = rs.getString(34);
				modelsetdetail.setOtherreconsubj(otherreconsubj == null?null:otherreconsubj.trim());
				
				String otherreconfreevalue = rs.getString(35);
				modelsetdetail.setOtherreconfreevalue(otherreconfreevalue == null?null:otherreconfreevalue.trim());
				
				// Named temp_pk_glorgbook because the parameter pk_glorgbook is already in scope;
				// the stored value comes from the row, not from the parameter.
				String temp_pk_glorgbook = rs.getString(36);
				modelsetdetail.setPk_glorgbook(temp_pk_glorgbook == null?null:temp_pk_glorgbook.trim());

				v.addElement(modelsetdetail);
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
		   		} catch (Exception e) {}
			}

		// copyInto is skipped for an empty Vector, leaving a zero-length array, so callers can
		// loop over the result without a null check.
		modelsetdetails = new ModelsetdetailVO[v.size()];
		if (v.size() > 0)
			v.copyInto(modelsetdetails);
		afterCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "queryAll", new Object[] { pk_glorgbook });
		return modelsetdetails;
		}
		
		//根据模板凭证查询模板分录
		public ModelsetdetailVO[] queryByModelsetVoucherVOs(
				ModelsetvoucherVO[] conVOs) throws SQLException {
			// Loads the details of the given model-set vouchers, each with its free-value row from
			// gl_resubjfreevalue, sorted by voucher key and detailindex within each group of 200
			// vouchers. A null array returns null. An empty array makes getInSql return null and
			// the loop over groups then throws NullPointerException, so at least one voucher must
			// be passed. No before or after calls are made here.
			if(conVOs == null)
				return null;
			// Voucher keys are copied in array order; null keys are dropped by getInSql. A key
			// repeated inside one group does not repeat rows, but a key repeated in two different
			// groups is queried twice and its details returned twice.
			String[] modelSetVoucherPKs = new String[conVOs.length];
			for (int i = 0; i < conVOs.length; i++) {
				modelSetVoucherPKs[i] = conVOs[i].getPk_modelsetvoucher();
			}
			
			String[] strInConditions = getInSql(modelSetVoucherPKs);
			// The left outer join keeps details that have no free-value row, whose columns 37 to
			// 70 then arrive as NULL. Columns present in both tables are qualified by table, and
			// each query appends one IN group and the order by to this text.
			String sql = "select pk_modelsetdetail, pk_modelsetvoucher, gl_modelsetdetail.pk_accsubj, pk_currtype, pk_sob, gl_modelsetdetail.pk_corp, detailindex, direct, assid, explanation, price, excrate1, excrate2, amount, fracamount, localamount, modifyflag, contrastflag, checkstyle, checkno, checkdate, pk_innersob, pk_innercorp, isbalancedetail, isself, pk_reconciledetail, freefield2, freefield3, freefield4, freefield5, freefield1, bankaccount, billtype, otherreconsubj, otherfreevalue, gl_modelsetdetail.pk_glorgbook, pk_subjfreevalue, pk_detail, gl_resubjfreevalue.pk_accsubj, gl_resubjfreevalue.pk_corp, subjfreevalue1, subjfreevalue2, subjfreevalue3, subjfreevalue4, subjfreevalue5, subjfreevalue6, subjfreevalue7, subjfreevalue8, subjfreevalue9, subjfreevalue10, subjfreevalue11, subjfreevalue12, subjfreevalue13, subjfreevalue14, subjfreevalue15, subjfreevalue16, subjfreevalue17, subjfreevalue18, subjfreevalue19, subjfreevalue20, subjfreevalue21, subjfreevalue22, subjfreevalue23, subjfreevalue24, subjfreevalue25, subjfreevalue26, subjfreevalue27, subjfreevalue28, subjfreevalue29, subjfreevalue30 from gl_modelsetdetail left outer join gl_resubjfreevalue on gl_modelsetdetail.pk_modelsetdetail=gl_resubjfreevalue.pk_detail where pk_modelsetvoucher in ";

			ModelsetdetailVO[] modelsetdetails = null;
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			
			try {
				con = getConnection();
				// The previous group's statement is closed before the next is prepared, which also
				// closes its ResultSet; only the last statement is left for the finally block.
				for(int i = 0 ; i < strInConditions.length ; i++){
					if (stmt != null)
						stmt.close();
					// Sorting applies within one group: for more than 200 vouchers the result is
					// group 0's sorted rows, then group 1's, and so on, not one global order.
					stmt = con.prepareStatement(sql + strInConditions[i] +" order by pk_modelsetvoucher,detailindex");
					ResultSet rs = stmt.executeQuery();
					while (rs.next()) {
	
						ModelsetdetailVO modelsetdetail = new ModelsetdetailVO();
	
						String pk_modelsetdetail = rs.getString(1);
						modelsetdetail.setPk_modelsetdetail(pk_modelsetdetail == null?null:pk_modelsetdetail.trim());
	
						String pk_modelsetvoucher = rs.getString(2);
						modelsetdetail.setPk_modelsetvoucher(pk_modelsetvoucher == null?null:pk_modelsetvoucher.trim());
	
						String pk_accsubj = rs.getString(3);
						modelsetdetail.setPk_accsubj(pk_accsubj == null?null:pk_accsubj.trim());
	
						String pk_currtype = rs.getString(4);
						modelsetdetail.setPk_currtype(pk_currtype == null?null:pk_currtype.trim());
	
						String pk_sob = rs.getString(5);
						modelsetdetail.setPk_sob(pk_sob == null?null:pk_sob.trim());
	
						String pk_corp = rs.getString(6);
						modelsetdetail.setPk_corp(pk_corp == null?null:pk_corp.trim());
	
						Integer detailindex = (Integer) rs.getObject(7);
						modelsetdetail.setDetailindex(detailindex == null?null:detailindex);
	
						String direct = rs.getString(8);
						modelsetdetail.setDirect(direct == null?null:new UFBoolean(direct.trim()));
	
						String assid = rs.getString(9);
						modelsetdetail.setAssid(assid == null?null:assid.trim());
	
						String explanation = rs.getString(10);
						modelsetdetail.setExplanation(explanation == null?null:explanation.trim());
	
						BigDecimal price = (BigDecimal) rs.getObject(11);
						modelsetdetail.setPrice(price == null?null:new UFDouble(price));
	
						BigDecimal excrate1 = (BigDecimal) rs.getObject(12);
						modelsetdetail.setExcrate1(excrate1 == null?null:new UFDouble(excrate1));
	
						BigDecimal excrate2 = (BigDecimal) rs.getObject(13);
						modelsetdetail.setExcrate2(excrate2 == null?null:new UFDouble(excrate2));
	
						BigDecimal amount = (BigDecimal) rs.getObject(14);
						modelsetdetail.setAmount(amount == null?null:new UFDouble(amount));
	
						BigDecimal fracamount = (BigDecimal) rs.getObject(15);
						modelsetdetail.setFracamount(fracamount == null?null:new UFDouble(fracamount));
	
						BigDecimal localamount = (BigDecimal) rs.getObject(16);
						modelsetdetail.setLocalamount(localamount == null?null:new UFDouble(localamount));
	
						String modifyflag = rs.getString(17);
						modelsetdetail.setModifyflag(modifyflag == null?null:modifyflag.trim());
	
						Integer contrastflag = (Integer) rs.getObject(18);
						modelsetdetail.setContrastflag(contrastflag == null?null:contrastflag);
	
						String checkstyle = rs.getString(19);
						modelsetdetail.setCheckstyle(checkstyle == null?null:checkstyle.trim());
	
						String checkno = rs.getString(20);
						modelsetdetail.setCheckno(checkno == null?null:checkno.trim());
	
						String checkdate = rs.getString(21);
						modelsetdetail.setCheckdate(checkdate == null?null:new UFDate(checkdate.trim()));
	
						String pk_innersob = rs.getString(22);
						modelsetdetail.setPk_innersob(pk_innersob == null?null:pk_innersob.trim());
	
						String pk_innercorp = rs.getString(23);
						modelsetdetail.setPk_innercorp(pk_innercorp == null?null:pk_innercorp.trim());
	
						String isbalancedetail = rs.getString(24);
						modelsetdetail.setIsbalancedetail(isbalancedetail == null?null:new UFBoolean(isbalancedetail.trim()));
	
						String isself = rs.getString(25);
						modelsetdetail.setIsself(isself == null?null:new UFBoolean(isself.trim()));
	
						String pk_reconciledetail = rs.getString(26);
						modelsetdetail.setPk_reconciledetail(pk_reconciledetail == null?null:pk_reconciledetail.trim());
	
						String freefield2 = rs.getString(27);
						modelsetdetail.setFreefield2(freefield2 == null?null:freefield2.trim());
	
						String freefield3 = rs.getString(28);
						modelsetdetail.setFreefield3(freefield3 == null?null:freefield3.trim());
	
						String freefield4 = rs.getString(29);
						modelsetdetail.setFreefield4(freefield4 == null?null:freefield4.trim());
	
						String freefield5 = rs.getString(30);
						modelsetdetail.setFreefield5(freefield5 == null?null:freefield5.trim());
	
						String freefield1 = rs.getString(31);
						modelsetdetail.setFreefield1(freefield1 == null?null:freefield1.trim());
	
						String bankaccount = rs.getString(32);
						modelsetdetail.setBankaccount(bankaccount == null?null:bankaccount.trim());
						
						String billtype = rs.getString(33);
						modelsetdetail.setBilltype(billtype == null?null:billtype.trim());				
	
						String otherreconsubj = rs.getString(34);
						modelsetdetail.setOtherreconsubj(otherreconsubj == null?null:otherreconsubj.trim());
						
						String otherreconfreevalue = rs.getString(35);
						modelsetdetail.setOtherreconfreevalue(otherreconfreevalue == null?null:otherreconfreevalue.trim());
						
						String pk_glorgbook = rs.getString(36);
						modelsetdetail.setPk_glorgbook(pk_glorgbook == null?null:pk_glorgbook.trim());

						
						// A free-value object is filled from every row even when the join found
						// nothing, and isSubjfreeValueNull then decides whether it is kept.
						SubjfreevalueVO resubjfreevalue = new SubjfreevalueVO();
						
                        String pk_subjfreevalue = rs.getString(37);
                        resubjfreevalue.setPk_subjfreevalue(pk_subjfreevalue == null ? null
                                : pk_subjfreevalue.trim());
                        String pk_detail = rs.getString(38);
                        resubjfreevalue.setPk_detail(pk_detail == null ? null : pk_detail
                                .trim());
                        String pk_accsubj1 = rs.getString(39);
                        resubjfreevalue.setPk_accsubj(pk_accsubj1 == null ? null : pk_accsubj1
                                .trim());
                        String pk_corp1 = rs.getString(40);
                        resubjfreevalue.setPk_corp(pk_corp1 == null ? null : pk_corp1.trim());
                        String subjfreevalue1 = rs.getString(41);
                        resubjfreevalue.setSubjfreevalue1(subjfreevalue1 == null ? null
                                : subjfreevalue1.trim());
                        String subjfreevalue2 = rs.getString(42);
                        resubjfreevalue.setSubjfreevalue2(subjfreevalue2 == null ? null
                                : subjfreevalue2.trim());
                        String subjfreevalue3 = rs.getString(43);
                        resubjfreevalue.setSubjfreevalue3(subjfreevalue3 == null ? null
                                : subjfreevalue3.trim());
                        String subjfreevalue4 = rs.getString(44);
                        resubjfreevalue.setSubjfreevalue4(subjfreevalue4 == null ? null
                                : subjfreevalue4.trim());
                        String subjfreevalue5 = rs.getString(45);
                        resubjfreevalue.setSubjfreevalue5(subjfreevalue5 == null ? null
                                : subjfreevalue5.trim());
                        String subjfreevalue6 = rs.getString(46);
                        resubjfreevalue.setSubjfreevalue6(subjfreevalue6 == null ? null
                                : subjfreevalue6.trim());
                        String subjfreevalue7 = rs.getString(47);
                        resubjfreevalue.setSubjfreevalue7(subjfreevalue7 == null ? null
                                : subjfreevalue7.trim());
                        String subjfreevalue8 = rs.getString(48);
                        resubjfreevalue.setSubjfreevalue8(subjfreevalue8 == null ? null
                                : subjfreevalue8.trim());
                        String subjfreevalue9 = rs.getString(49);
                        resubjfreevalue.setSubjfreevalue9(subjfreevalue9 == null ? null
                                : subjfreevalue9.trim());
                        String subjfreevalue10 = rs.getString(50);
                        resubjfreevalue.setSubjfreevalue10(subjfreevalue10 == null ? null
                                : subjfreevalue10.trim());
                        String subjfreevalue11 = rs.getString(51);
                        resubjfreevalue.setSubjfreevalue11(subjfreevalue11 == null ? null
                                : subjfreevalue11.trim());
                        String subjfreevalue12 = rs.getString(52);
                        resubjfreevalue.setSubjfreevalue12(subjfreevalue12 == null ? null
                                : subjfreevalue12.trim());
                        String subjfreevalue13 = rs.getString(53);
                        resubjfreevalue.setSubjfreevalue13(subjfreevalue13 == null ? null
                                : subjfreevalue13.trim());
                        String subjfreevalue14 = rs.getString(54);
                        resubjfreevalue.setSubjfreevalue14(subjfreevalue14 == null ? null
                                : subjfreevalue14.trim());
                        String subjfreevalue15 = rs.getString(55);
                        resubjfreevalue.setSubjfreevalue15(subjfreevalue15 == null ? null
                                : subjfreevalue15.trim());
                        String subjfreevalue16 = rs.getString(56);
                        resubjfreevalue.setSubjfreevalue16(subjfreevalue16 == null ? null
                                : subjfreevalue16.trim());
                        String subjfreevalue17 = rs.getString(57);
                        resubjfreevalue.setSubjfreevalue17(subjfreevalue17 == null ? null
                                : subjfreevalue17.trim());
                        String subjfreevalue18 = rs.getString(58);
                        resubjfreevalue.setSubjfreevalue18(subjfreevalue18 == null ? null
                                : subjfreevalue18.trim());
                        String subjfreevalue19 = rs.getString(59);
                        resubjfreevalue.setSubjfreevalue19(subjfreevalue19 == null ? null
                                : subjfreevalue19.trim());
                        String subjfreevalue20 = rs.getString(60);
                        resubjfreevalue.setSubjfreevalue20(subjfreevalue20 == null ? null
                                : subjfreevalue20.trim());
                        String subjfreevalue21 = rs.getString(61);
                        resubjfreevalue.setSubjfreevalue21(subjfreevalue21 == null ? null
                                : subjfreevalue21.trim());
                        String subjfreevalue22 = rs.getString(62);
                        resubjfreevalue.setSubjfreevalue22(subjfreevalue22 == null ? null
                                : subjfreevalue22.trim());
                        String subjfreevalue23 = rs.getString(63);
                        resubjfreevalue.setSubjfreevalue23(subjfreevalue23 == null ? null
                                : subjfreevalue23.trim());
                        String subjfreevalue24 = rs.getString(64);
                        resubjfreevalue.setSubjfreevalue24(subjfreevalue24 == null ? null
                                : subjfreevalue24.trim());
                        String subjfreevalue25 = rs.getString(65);
                        resubjfreevalue.setSubjfreevalue25(subjfreevalue25 == null ? null
                                : subjfreevalue25.trim());
                        String subjfreevalue26 = rs.getString(66);
                        resubjfreevalue.setSubjfreevalue26(subjfreevalue26 == null ? null
                                : subjfreevalue26.trim());
                        String subjfreevalue27 = rs.getString(67);
                        resubjfreevalue.setSubjfreevalue27(subjfreevalue27 == null ? null
                                : subjfreevalue27.trim());
                        String subjfreevalue28 = rs.getString(68);
                        resubjfreevalue.setSubjfreevalue28(subjfreevalue28 == null ? null
                                : subjfreevalue28.trim());
                        String subjfreevalue29 = rs.getString(69);
                        resubjfreevalue.setSubjfreevalue29(subjfreevalue29 == null ? null
                                : subjfreevalue29.trim());
                        String subjfreevalue30 = rs.getString(70);
                        resubjfreevalue.setSubjfreevalue30(subjfreevalue30 == null ? null
                                : subjfreevalue30.trim());
                        
                        //如果自由项的全部字段均为空，则置为空
                        if ( isSubjfreeValueNull(resubjfreevalue) ) {
                            modelsetdetail.setResubjfreevalue(null);
                        } else {
                            modelsetdetail.setResubjfreevalue(resubjfreevalue);
                        }
						// One element is added per joined row, so a detail that two
						// gl_resubjfreevalue rows point to through pk_detail appears twice, each
						// copy carrying one of them.
						v.addElement(modelsetdetail);
					}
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
	
			// Rows from all groups are gathered in one Vector; the array is empty rather than null
			// when no detail matched.
			modelsetdetails = new ModelsetdetailVO[v.size()];
			if (v.size() > 0)
				v.copyInto(modelsetdetails);
	
			return modelsetdetails;
		}
		
		//根据模板凭证查询模板分录
		public ModelsetdetailAssVO[] queryByModelsetVoucherVOs1(
				ModelsetvoucherVO[] conVOs) throws SQLException {
			// Runs the same query and row mapping as queryByModelsetVoucherVOs but fills
			// ModelsetdetailAssVO objects, so the two select lists, column indices and free-value
			// handling must change together. The same null and empty-array behaviour applies, and
			// no before or after calls are made.
			if(conVOs == null)
				return null;
			String[] modelSetVoucherPKs = new String[conVOs.length];
			for (int i = 0; i < conVOs.length; i++) {
				modelSetVoucherPKs[i] = conVOs[i].getPk_modelsetvoucher();
			}
			
			// Same grouping as the other voucher query: at most 200 voucher keys per statement,
			// with null keys dropped.
			String[] strInConditions = getInSql(modelSetVoucherPKs);
			String sql = "select pk_modelsetdetail, pk_modelsetvoucher, gl_modelsetdetail.pk_accsubj, pk_currtype, pk_sob, gl_modelsetdetail.pk_corp, detailindex, direct, assid, explanation, price, excrate1, excrate2, amount, fracamount, localamount, modifyflag, contrastflag, checkstyle, checkno, checkdate, pk_innersob, pk_innercorp, isbalancedetail, isself, pk_reconciledetail, freefield2, freefield3, freefield4, freefield5, freefield1, bankaccount, billtype, otherreconsubj, otherfreevalue, gl_modelsetdetail.pk_glorgbook,pk_subjfreevalue, pk_detail, gl_resubjfreevalue.pk_accsubj, gl_resubjfreevalue.pk_corp, subjfreevalue1, subjfreevalue2, subjfreevalue3, subjfreevalue4, subjfreevalue5, subjfreevalue6, subjfreevalue7, subjfreevalue8, subjfreevalue9, subjfreevalue10, subjfreevalue11, subjfreevalue12, subjfreevalue13, subjfreevalue14, subjfreevalue15, subjfreevalue16, subjfreevalue17, subjfreevalue18, subjfreevalue19, subjfreevalue20, subjfreevalue21, subjfreevalue22, subjfreevalue23, subjfreevalue24, subjfreevalue25, subjfreevalue26, subjfreevalue27, subjfreevalue28, subjfreevalue29, subjfreevalue30 from gl_modelsetdetail left outer join gl_resubjfreevalue on gl_modelsetdetail.pk_modelsetdetail=gl_resubjfreevalue.pk_detail where pk_modelsetvoucher in ";

			ModelsetdetailAssVO[] modelsetdetails = null;
			Vector v = new Vector();
			Connection con = null;
			PreparedStatement stmt = null;
			
			try {
				// One connection serves all groups, while a statement is opened and closed per
				// group.
				con = getConnection();
				for(int i = 0 ; i < strInConditions.length ; i++){
					if (stmt != null)
						stmt.close();
					// As in the other voucher query, ordering holds only within each group of up
					// to 200 vouchers.
					stmt = con.prepareStatement(sql + strInConditions[i] +" order by pk_modelsetvoucher,detailindex");
					ResultSet rs = stmt.executeQuery();
					while (rs.next()) {
	
						ModelsetdetailAssVO modelsetdetail = new ModelsetdetailAssVO();
	
						String pk_modelsetdetail = rs.getString(1);
						modelsetdetail.setPk_modelsetdetail(pk_modelsetdetail == null?null:pk_modelsetdetail.trim());
	
						String pk_modelsetvoucher = rs.getString(2);
						modelsetdetail.setPk_modelsetvoucher(pk_modelsetvoucher == null?null:pk_modelsetvoucher.trim());
	
						String pk_accsubj = rs.getString(3);
						modelsetdetail.setPk_accsubj(pk_accsubj == null?null:pk_accsubj.trim());
	
						String pk_currtype = rs.getString(4);
						modelsetdetail.setPk_currtype(pk_currtype == null?null:pk_currtype.trim());
	
						String pk_sob = rs.getString(5);
						modelsetdetail.setPk_sob(pk_sob == null?null:pk_sob.trim());
	
						String pk_corp = rs.getString(6);
						modelsetdetail.setPk_corp(pk_corp == null?null:pk_corp.trim());
	
						Integer detailindex = (Integer) rs.getObject(7);
						modelsetdetail.setDetailindex(detailindex == null?null:detailindex);
	
						String direct = rs.getString(8);
						modelsetdetail.setDirect(direct == null?null:new UFBoolean(direct.trim()));
	
						String assid = rs.getString(9);
						modelsetdetail.setAssid(assid == null?null:assid.trim());
	
						String explanation = rs.getString(10);
						modelsetdetail.setExplanation(explanation == null?null:explanation.trim());
	
						BigDecimal price = (BigDecimal) rs.getObject(11);
						modelsetdetail.setPrice(price == null?null:new UFDouble(price));
	
						BigDecimal excrate1 = (BigDecimal) rs.getObject(12);
						modelsetdetail.setExcrate1(excrate1 == null?null:new UFDouble(excrate1));
	
						BigDecimal excrate2 = (BigDecimal) rs.getObject(13);
						modelsetdetail.setExcrate2(excrate2 == null?null:new UFDouble(excrate2));
	
						BigDecimal amount = (BigDecimal) rs.getObject(14);
						modelsetdetail.setAmount(amount == null?null:new UFDouble(amount));
	
						BigDecimal fracamount = (BigDecimal) rs.getObject(15);
						modelsetdetail.setFracamount(fracamount == null?null:new UFDouble(fracamount));
	
						BigDecimal localamount = (BigDecimal) rs.getObject(16);
						modelsetdetail.setLocalamount(localamount == null?null:new UFDouble(localamount));
	
						String modifyflag = rs.getString(17);
						modelsetdetail.setModifyflag(modifyflag == null?null:modifyflag.trim());
	
						Integer contrastflag = (Integer) rs.getObject(18);
						modelsetdetail.setContrastflag(contrastflag == null?null:contrastflag);
	
						String checkstyle = rs.getString(19);
						modelsetdetail.setCheckstyle(checkstyle == null?null:checkstyle.trim());
	
						String checkno = rs.getString(20);
						modelsetdetail.setCheckno(checkno == null?null:checkno.trim());
	
						String checkdate = rs.getString(21);
						modelsetdetail.setCheckdate(checkdate == null?null:new UFDate(checkdate.trim()));
	
						String pk_innersob = rs.getString(22);
						modelsetdetail.setPk_innersob(pk_innersob == null?null:pk_innersob.trim());
	
						String pk_innercorp = rs.getString(23);
						modelsetdetail.setPk_innercorp(pk_innercorp == null?null:pk_innercorp.trim());
	
						String isbalancedetail = rs.getString(24);
						modelsetdetail.setIsbalancedetail(isbalancedetail == null?null:new UFBoolean(isbalancedetail.trim()));
	
						String isself = rs.getString(25);
						modelsetdetail.setIsself(isself == null?null:new UFBoolean(isself.trim()));
	
						String pk_reconciledetail = rs.getString(26);
						modelsetdetail.setPk_reconciledetail(pk_reconciledetail == null?null:pk_reconciledetail.trim());
	
						String freefield2 = rs.getString(27);
						modelsetdetail.setFreefield2(freefield2 == null?null:freefield2.trim());
	
						String freefield3 = rs.getString(28);
						modelsetdetail.setFreefield3(freefield3 == null?null:freefield3.trim());
	
						String freefield4 = rs.getString(29);
						modelsetdetail.setFreefield4(freefield4 == null?null:freefield4.trim());
	
						String freefield5 = rs.getString(30);
						modelsetdetail.setFreefield5(freefield5 == null?null:freefield5.trim());
	
						String freefield1 = rs.getString(31);
						modelsetdetail.setFreefield1(freefield1 == null?null:freefield1.trim());
	
						String bankaccount = rs.getString(32);
						modelsetdetail.setBankaccount(bankaccount == null?null:bankaccount.trim());
						
						String billtype = rs.getString(33);
						modelsetdetail.setBilltype(billtype == null?null:billtype.trim());				
	
						String otherreconsubj = rs.getString(34);
						modelsetdetail.setOtherreconsubj(otherreconsubj == null?null:otherreconsubj.trim());
						
						String otherreconfreevalue = rs.getString(35);
						modelsetdetail.setOtherreconfreevalue(otherreconfreevalue == null?null:otherreconfreevalue.trim());
						
						String pk_glorgbook = rs.getString(36);
						modelsetdetail.setPk_glorgbook(pk_glorgbook == null?null:pk_glorgbook.trim());

						
						// Columns 37 to 70 fill the free-value object as in
						// queryByModelsetVoucherVOs; its account and corp come from the joined
						// table's columns 39 and 40, not from the detail's own columns 3 and 6.
						SubjfreevalueVO resubjfreevalue = new SubjfreevalueVO();
						
                        String pk_subjfreevalue = rs.getString(37);
                        resubjfreevalue.setPk_subjfreevalue(pk_subjfreevalue == null ? null
                                : pk_subjfreevalue.trim());
                        String pk_detail = rs.getString(38);
                        resubjfreevalue.setPk_detail(pk_detail == null ? null : pk_detail
                                .trim());
                        String pk_accsubj1 = rs.getString(39);
                        resubjfreevalue.setPk_accsubj(pk_accsubj1 == null ? null : pk_accsubj1
                                .trim());
                        String pk_corp1 = rs.getString(40);
                        resubjfreevalue.setPk_corp(pk_corp1 == null ? null : pk_corp1.trim());
                        String subjfreevalue1 = rs.getString(41);
                        resubjfreevalue.setSubjfreevalue1(subjfreevalue1 == null ? null
                                : subjfreevalue1.trim());
                        String subjfreevalue2 = rs.getString(42);
                        resubjfreevalue.setSubjfreevalue2(subjfreevalue2 == null ? null
                                : subjfreevalue2.trim());
                        String subjfreevalue3 = rs.getString(43);
                        resubjfreevalue.setSubjfreevalue3(subjfreevalue3 == null ? null
                                : subjfreevalue3.trim());
                        String subjfreevalue4 = rs.getString(44);
                        resubjfreevalue.setSubjfreevalue4(subjfreevalue4 == null ? null
                                : subjfreevalue4.trim());
                        String subjfreevalue5 = rs.getString(45);
                        resubjfreevalue.setSubjfreevalue5(subjfreevalue5 == null ? null
                                : subjfreevalue5.trim());
                        String subjfreevalue6 = rs.getString(46);
                        resubjfreevalue.setSubjfreevalue6(subjfreevalue6 == null ? null
                                : subjfreevalue6.trim());
                        String subjfreevalue7 = rs.getString(47);
                        resubjfreevalue.setSubjfreevalue7(subjfreevalue7 == null ? null
                                : subjfreevalue7.trim());
                        String subjfreevalue8 = rs.getString(48);
                        resubjfreevalue.setSubjfreevalue8(subjfreevalue8 == null ? null
                                : subjfreevalue8.trim());
                        String subjfreevalue9 = rs.getString(49);
                        resubjfreevalue.setSubjfreevalue9(subjfreevalue9 == null ? null
                                : subjfreevalue9.trim());
                        String subjfreevalue10 = rs.getString(50);
                        resubjfreevalue.setSubjfreevalue10(subjfreevalue10 == null ? null
                                : subjfreevalue10.trim());
                        String subjfreevalue11 = rs.getString(51);
                        resubjfreevalue.setSubjfreevalue11(subjfreevalue11 == null ? null
                                : subjfreevalue11.trim());
                        String subjfreevalue12 = rs.getString(52);
                        resubjfreevalue.setSubjfreevalue12(subjfreevalue12 == null ? null
                                : subjfreevalue12.trim());
                        String subjfreevalue13 = rs.getString(53);
                        resubjfreevalue.setSubjfreevalue13(subjfreevalue13 == null ? null
                                : subjfreevalue13.trim());
                        String subjfreevalue14 = rs.getString(54);
                        resubjfreevalue.setSubjfreevalue14(subjfreevalue14 == null ? null
                                : subjfreevalue14.trim());
                        String subjfreevalue15 = rs.getString(55);
                        resubjfreevalue.setSubjfreevalue15(subjfreevalue15 == null ? null
                                : subjfreevalue15.trim());
                        String subjfreevalue16 = rs.getString(56);
                        resubjfreevalue.setSubjfreevalue16(subjfreevalue16 == null ? null
                                : subjfreevalue16.trim());
                        String subjfreevalue17 = rs.getString(57);
                        resubjfreevalue.setSubjfreevalue17(subjfreevalue17 == null ? null
                                : subjfreevalue17.trim());
                        String subjfreevalue18 = rs.getString(58);
                        resubjfreevalue.setSubjfreevalue18(subjfreevalue18 == null ? null
                                : subjfreevalue18.trim());
                        String subjfreevalue19 = rs.getString(59);
                        resubjfreevalue.setSubjfreevalue19(subjfreevalue19 == null ? null
                                : subjfreevalue19.trim());
                        String subjfreevalue20 = rs.getString(60);
                        resubjfreevalue.setSubjfreevalue20(subjfreevalue20 == null ? null
                                : subjfreevalue20.trim());
                        String subjfreevalue21 = rs.getString(61);
                        resubjfreevalue.setSubjfreevalue21(subjfreevalue21 == null ? null
                                : subjfreevalue21.trim());
                        String subjfreevalue22 = rs.getString(62);
                        resubjfreevalue.setSubjfreevalue22(subjfreevalue22 == null ? null
                                : subjfreevalue22.trim());
                        String subjfreevalue23 = rs.getString(63);
                        resubjfreevalue.setSubjfreevalue23(subjfreevalue23 == null ? null
                                : subjfreevalue23.trim());
                        String subjfreevalue24 = rs.getString(64);
                        resubjfreevalue.setSubjfreevalue24(subjfreevalue24 == null ? null
                                : subjfreevalue24.trim());
                        String subjfreevalue25 = rs.getString(65);
                        resubjfreevalue.setSubjfreevalue25(subjfreevalue25 == null ? null
                                : subjfreevalue25.trim());
                        String subjfreevalue26 = rs.getString(66);
                        resubjfreevalue.setSubjfreevalue26(subjfreevalue26 == null ? null
                                : subjfreevalue26.trim());
                        String subjfreevalue27 = rs.getString(67);
                        resubjfreevalue.setSubjfreevalue27(subjfreevalue27 == null ? null
                                : subjfreevalue27.trim());
                        String subjfreevalue28 = rs.getString(68);
                        resubjfreevalue.setSubjfreevalue28(subjfreevalue28 == null ? null
                                : subjfreevalue28.trim());
                        String subjfreevalue29 = rs.getString(69);
                        resubjfreevalue.setSubjfreevalue29(subjfreevalue29 == null ? null
                                : subjfreevalue29.trim());
                        String subjfreevalue30 = rs.getString(70);
                        resubjfreevalue.setSubjfreevalue30(subjfreevalue30 == null ? null
                                : subjfreevalue30.trim());
                        
                        //如果自由项的全部字段均为空，则置为空
                        if ( isSubjfreeValueNull(resubjfreevalue) ) {
                            modelsetdetail.setResubjfreevalue(null);
                        } else {
                            modelsetdetail.setResubjfreevalue(resubjfreevalue);
                        }
						// A detail linked to several free-value rows yields one element per row
						// here as well.
						v.addElement(modelsetdetail);
					}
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
	
			// The result array is empty rather than null when no detail matched.
			modelsetdetails = new ModelsetdetailAssVO[v.size()];
			if (v.size() > 0)
				v.copyInto(modelsetdetails);
	
			return modelsetdetails;
		}
		
	/**
	 * Finds details whose columns equal every non-null field of condModelsetdetailVO, or any one
	 * of them when isAnd is false; pk_modelsetdetail is never part of the filter. With no field
	 * set, the call becomes queryAll(null) and returns the whole table. Matching is plain equality
	 * on the stored form, so UFBoolean and UFDate fields compare as their toString text and
	 * UFDouble fields as BigDecimal.
	 */
	public ModelsetdetailVO[] queryByVO(ModelsetdetailVO condModelsetdetailVO, Boolean isAnd) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "queryByVO", new Object[] { condModelsetdetailVO, isAnd });

		String strSql = "select pk_modelsetdetail, pk_modelsetvoucher, pk_accsubj, pk_currtype, pk_sob, pk_corp, detailindex, direct, assid, explanation, price, excrate1, excrate2, amount, fracamount, localamount, modifyflag, contrastflag, checkstyle, checkno, checkdate, pk_innersob, pk_innercorp, isbalancedetail, isself, pk_reconciledetail, freefield2, freefield3, freefield4, freefield5, freefield1, bankaccount, billtype, otherreconsubj, otherfreevalue, pk_glorgbook from gl_modelsetdetail";
		String strConditionNames = "";
		// The keywords are padded to four characters, and plus one space or or plus two spaces, so
		// the fixed cut of three characters below removes either one and leaves a single space.
		String strAndOr = "and ";
		// isAnd is a Boolean unboxed here, so a null isAnd throws NullPointerException before any
		// SQL is built.
		if (!isAnd)
			strAndOr = "or  ";
	
		// Conditions are appended in a fixed field order; the binding block below tests the same
		// fields in the same order, and the two must stay aligned or values land on the wrong
		// placeholders.
		if (condModelsetdetailVO.getPk_modelsetvoucher() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_modelsetvoucher=? ";
		if (condModelsetdetailVO.getPk_accsubj() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_accsubj=? ";
		if (condModelsetdetailVO.getPk_currtype() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_currtype=? ";
		if (condModelsetdetailVO.getPk_sob() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_sob=? ";
		if (condModelsetdetailVO.getPk_corp() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
		if (condModelsetdetailVO.getDetailindex() != null)
			strConditionNames = strConditionNames + strAndOr + "detailindex=? ";
		if (condModelsetdetailVO.getDirect() != null)
			strConditionNames = strConditionNames + strAndOr + "direct=? ";
		if (condModelsetdetailVO.getAssid() != null)
			strConditionNames = strConditionNames + strAndOr + "assid=? ";
		if (condModelsetdetailVO.getExplanation() != null)
			strConditionNames = strConditionNames + strAndOr + "explanation=? ";
		if (condModelsetdetailVO.getPrice() != null)
			strConditionNames = strConditionNames + strAndOr + "price=? ";
		if (condModelsetdetailVO.getExcrate1() != null)
			strConditionNames = strConditionNames + strAndOr + "excrate1=? ";
		if (condModelsetdetailVO.getExcrate2() != null)
			strConditionNames = strConditionNames + strAndOr + "excrate2=? ";
		if (condModelsetdetailVO.getAmount() != null)
			strConditionNames = strConditionNames + strAndOr + "amount=? ";
		if (condModelsetdetailVO.getFracamount() != null)
			strConditionNames = strConditionNames + strAndOr + "fracamount=? ";
		if (condModelsetdetailVO.getLocalamount() != null)
			strConditionNames = strConditionNames + strAndOr + "localamount=? ";
		if (condModelsetdetailVO.getModifyflag() != null)
			strConditionNames = strConditionNames + strAndOr + "modifyflag=? ";
		if (condModelsetdetailVO.getContrastflag() != null)
			strConditionNames = strConditionNames + strAndOr + "contrastflag=? ";
		if (condModelsetdetailVO.getCheckstyle() != null)
			strConditionNames = strConditionNames + strAndOr + "checkstyle=? ";
		if (condModelsetdetailVO.getCheckno() != null)
			strConditionNames = strConditionNames + strAndOr + "checkno=? ";
		if (condModelsetdetailVO.getCheckdate() != null)
			strConditionNames = strConditionNames + strAndOr + "checkdate=? ";
		if (condModelsetdetailVO.getPk_innersob() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_innersob=? ";
		if (condModelsetdetailVO.getPk_innercorp() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_innercorp=? ";
		if (condModelsetdetailVO.getIsbalancedetail() != null)
			strConditionNames = strConditionNames + strAndOr + "isbalancedetail=? ";
		if (condModelsetdetailVO.getIsself() != null)
			strConditionNames = strConditionNames + strAndOr + "isself=? ";
		if (condModelsetdetailVO.getPk_reconciledetail() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_reconciledetail=? ";
		if (condModelsetdetailVO.getFreefield2() != null)
			strConditionNames = strConditionNames + strAndOr + "freefield2=? ";
		if (condModelsetdetailVO.getFreefield3() != null)
			strConditionNames = strConditionNames + strAndOr + "freefield3=? ";
		if (condModelsetdetailVO.getFreefield4() != null)
			strConditionNames = strConditionNames + strAndOr + "freefield4=? ";
		if (condModelsetdetailVO.getFreefield5() != null)
			strConditionNames = strConditionNames + strAndOr + "freefield5=? ";
		if (condModelsetdetailVO.getFreefield1() != null)
			strConditionNames = strConditionNames + strAndOr + "freefield1=? ";
		if (condModelsetdetailVO.getBankaccount() != null)
			strConditionNames = strConditionNames + strAndOr + "bankaccount=? ";
		if (condModelsetdetailVO.getBilltype() != null)
			strConditionNames = strConditionNames + strAndOr + "billtype=? ";					
			
		if (condModelsetdetailVO.getOtherreconsubj() != null)
			strConditionNames = strConditionNames + strAndOr + "otherreconsubj=? ";
		
		if (condModelsetdetailVO.getOtherreconfreevalue() !=null)
			strConditionNames = strConditionNames + strAndOr + "otherfreevalue=? ";
		if (condModelsetdetailVO.getPk_glorgbook() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_glorgbook=? ";
		if (strConditionNames.length() > 0){
			// Cuts the first three characters and the trailing space. With pk_corp and isself set
			// under AND, the text and pk_corp=? and isself=? plus a space becomes pk_corp=? and
			// isself=? with one leading space, so the query ends where, two spaces, pk_corp=? and
			// isself=?, and pk_corp is parameter 1.
			strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);
			strSql = strSql + " where " + strConditionNames;
		}else{
			// Returning here skips this method's afterCallMethod, while queryAll makes its own
			// before and after calls.
			return queryAll(null);
		}
		// index counts bound placeholders and is raised before each bind, so the first non-null
		// field takes position 1.
		int index = 0;

		ModelsetdetailVO[] modelsetdetails = null;
		Vector v = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(strSql);
			// Each test repeats one from the condition block with the same getter, which keeps
			// every bind position on the placeholder added for that field.
			if (condModelsetdetailVO.getPk_modelsetvoucher() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getPk_modelsetvoucher());
			}
			if (condModelsetdetailVO.getPk_accsubj() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getPk_accsubj());
			}
			if (condModelsetdetailVO.getPk_currtype() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getPk_currtype());
			}
			if (condModelsetdetailVO.getPk_sob() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getPk_sob());
			}
			if (condModelsetdetailVO.getPk_corp() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getPk_corp());
			}
			if (condModelsetdetailVO.getDetailindex() != null) {
				index = index + 1;
				stmt.setInt(index, condModelsetdetailVO.getDetailindex().intValue());
			}
			// Flags and dates are bound through toString, the same form insert stores, so the
			// equality test compares like text.
			if (condModelsetdetailVO.getDirect() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getDirect().toString());
			}
			if (condModelsetdetailVO.getAssid() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getAssid());
			}
			if (condModelsetdetailVO.getExplanation() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getExplanation());
			}
			if (condModelsetdetailVO.getPrice() != null) {
				index = index + 1;
				stmt.setBigDecimal(index, condModelsetdetailVO.getPrice().toBigDecimal());
			}
			if (condModelsetdetailVO.getExcrate1() != null) {
				index = index + 1;
				stmt.setBigDecimal(index, condModelsetdetailVO.getExcrate1().toBigDecimal());
			}
			if (condModelsetdetailVO.getExcrate2() != null) {
				index = index + 1;
				stmt.setBigDecimal(index, condModelsetdetailVO.getExcrate2().toBigDecimal());
			}
			if (condModelsetdetailVO.getAmount() != null) {
				index = index + 1;
				stmt.setBigDecimal(index, condModelsetdetailVO.getAmount().toBigDecimal());
			}
			if (condModelsetdetailVO.getFracamount() != null) {
				index = index + 1;
				stmt.setBigDecimal(index, condModelsetdetailVO.getFracamount().toBigDecimal());
			}
			if (condModelsetdetailVO.getLocalamount() != null) {
				index = index + 1;
				stmt.setBigDecimal(index, condModelsetdetailVO.getLocalamount().toBigDecimal());
			}
			if (condModelsetdetailVO.getModifyflag() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getModifyflag());
			}
			if (condModelsetdetailVO.getContrastflag() != null) {
				index = index + 1;
				stmt.setInt(index, condModelsetdetailVO.getContrastflag().intValue());
			}
			if (condModelsetdetailVO.getCheckstyle() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getCheckstyle());
			}
			if (condModelsetdetailVO.getCheckno() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getCheckno());
			}
			if (condModelsetdetailVO.getCheckdate() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getCheckdate().toString());
			}
			if (condModelsetdetailVO.getPk_innersob() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getPk_innersob());
			}
			if (condModelsetdetailVO.getPk_innercorp() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getPk_innercorp());
			}
			if (condModelsetdetailVO.getIsbalancedetail() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getIsbalancedetail().toString());
			}
			if (condModelsetdetailVO.getIsself() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getIsself().toString());
			}
			if (condModelsetdetailVO.getPk_reconciledetail() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getPk_reconciledetail());
			}
			if (condModelsetdetailVO.getFreefield2() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getFreefield2());
			}
			if (condModelsetdetailVO.getFreefield3() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getFreefield3());
			}
			if (condModelsetdetailVO.getFreefield4() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getFreefield4());
			}
			if (condModelsetdetailVO.getFreefield5() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getFreefield5());
			}
			if (condModelsetdetailVO.getFreefield1() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getFreefield1());
			}
			if (condModelsetdetailVO.getBankaccount() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getBankaccount());
			}
			if (condModelsetdetailVO.getBilltype() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getBilltype());
			}									
			
			if (condModelsetdetailVO.getOtherreconsubj() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getOtherreconsubj());
			}
			
			if (condModelsetdetailVO.getOtherreconfreevalue() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getOtherreconfreevalue());
			}
			if (condModelsetdetailVO.getPk_glorgbook() != null) {
				index = index + 1;
				stmt.setString(index, condModelsetdetailVO.getPk_glorgbook());
			}			
			
			// Rows are read with the same column layout as queryAll, pk_modelsetdetail first.
			ResultSet rs = stmt.executeQuery();
				while (rs.next()) {
					ModelsetdetailVO modelsetdetail = new ModelsetdetailVO();
					String pk_modelsetdetail = rs.getString(1);
					modelsetdetail.setPk_modelsetdetail(pk_modelsetdetail == null?null:pk_modelsetdetail.trim());
					String pk_modelsetvoucher = rs.getString(2);
					modelsetdetail.setPk_modelsetvoucher(pk_modelsetvoucher == null?null:pk_modelsetvoucher.trim());
					String pk_accsubj = rs.getString(3);
					modelsetdetail.setPk_accsubj(pk_accsubj == null?null:pk_accsubj.trim());
					String pk_currtype = rs.getString(4);
					modelsetdetail.setPk_currtype(pk_currtype == null?null:pk_currtype.trim());
					String pk_sob = rs.getString(5);
					modelsetdetail.setPk_sob(pk_sob == null?null:pk_sob.trim());
					String pk_corp = rs.getString(6);
					modelsetdetail.setPk_corp(pk_corp == null?null:pk_corp.trim());
					Integer detailindex = (Integer) rs.getObject(7);
					modelsetdetail.setDetailindex(detailindex == null?null:detailindex);
					String direct = rs.getString(8);
					modelsetdetail.setDirect(direct == null?null:new UFBoolean(direct.trim()));
					String assid = rs.getString(9);
					modelsetdetail.setAssid(assid == null?null:assid.trim());
					String explanation = rs.getString(10);
					modelsetdetail.setExplanation(explanation == null?null:explanation.trim());
					BigDecimal price = (BigDecimal) rs.getObject(11);
					modelsetdetail.setPrice(price == null?null:new UFDouble(price));
					BigDecimal excrate1 = (BigDecimal) rs.getObject(12);
					modelsetdetail.setExcrate1(excrate1 == null?null:new UFDouble(excrate1));
					BigDecimal excrate2 = (BigDecimal) rs.getObject(13);
					modelsetdetail.setExcrate2(excrate2 == null?null:new UFDouble(excrate2));
					BigDecimal amount = (BigDecimal) rs.getObject(14);
					modelsetdetail.setAmount(amount == null?null:new UFDouble(amount));
					BigDecimal fracamount = (BigDecimal) rs.getObject(15);
					modelsetdetail.setFracamount(fracamount == null?null:new UFDouble(fracamount));
					BigDecimal localamount = (BigDecimal) rs.getObject(16);
					modelsetdetail.setLocalamount(localamount == null?null:new UFDouble(localamount));
					String modifyflag = rs.getString(17);
					modelsetdetail.setModifyflag(modifyflag == null?null:modifyflag.trim());
					Integer contrastflag = (Integer) rs.getObject(18);
					modelsetdetail.setContrastflag(contrastflag == null?null:contrastflag);
					String checkstyle = rs.getString(19);
					modelsetdetail.setCheckstyle(checkstyle == null?null:checkstyle.trim());
					String checkno = rs.getString(20);
					modelsetdetail.setCheckno(checkno == null?null:checkno.trim());
					String checkdate = rs.getString(21);
					modelsetdetail.setCheckdate(checkdate == null?null:new UFDate(checkdate.trim()));
					String pk_innersob = rs.getString(22);
					modelsetdetail.setPk_innersob(pk_innersob == null?null:pk_innersob.trim());
					String pk_innercorp = rs.getString(23);
					modelsetdetail.setPk_innercorp(pk_innercorp == null?null:pk_innercorp.trim());
					String isbalancedetail = rs.getString(24);
					modelsetdetail.setIsbalancedetail(isbalancedetail == null?null:new UFBoolean(isbalancedetail.trim()));
					String isself = rs.getString(25);
					modelsetdetail.setIsself(isself == null?null:new UFBoolean(isself.trim()));
					String pk_reconciledetail = rs.getString(26);
					modelsetdetail.setPk_reconciledetail(pk_reconciledetail == null?null:pk_reconciledetail.trim());
					String freefield2 = rs.getString(27);
					modelsetdetail.setFreefield2(freefield2 == null?null:freefield2.trim());
					String freefield3 = rs.getString(28);
					modelsetdetail.setFreefield3(freefield3 == null?null:freefield3.trim());
					String freefield4 = rs.getString(29);
					modelsetdetail.setFreefield4(freefield4 == null?null:freefield4.trim());
					String freefield5 = rs.getString(30);
					modelsetdetail.setFreefield5(freefield5 == null?null:freefield5.trim());
					String freefield1 = rs.getString(31);
					modelsetdetail.setFreefield1(freefield1 == null?null:freefield1.trim());
					String bankaccount = rs.getString(32);
					modelsetdetail.setBankaccount(bankaccount == null?null:bankaccount.trim());
					String billtype = rs.getString(33);
					modelsetdetail.setBilltype(billtype == null?null:billtype.trim());					
					
					String otherreconsubj = rs.getString(34);
					modelsetdetail.setOtherreconsubj(otherreconsubj == null?null:otherreconsubj.trim());
					
					String otherreconfreevalue = rs.getString(35);
					modelsetdetail.setOtherreconfreevalue(otherreconfreevalue == null?null:otherreconfreevalue.trim());
					
					String pk_glorgbook = rs.getString(36);
					modelsetdetail.setPk_glorgbook(pk_glorgbook == null?null:pk_glorgbook.trim());
					v.addElement(modelsetdetail);
				}
			} finally {

			try {
				if (stmt != null)
					stmt.close();
				} catch (Exception e) {	}

			try {
				if (con != null)
					con.close();
				} catch (Exception e) {	}

			}

		// An empty result gives a zero-length array, not null.
		modelsetdetails = new ModelsetdetailVO[v.size()];
		if (v.size() > 0)
			v.copyInto(modelsetdetails);
		afterCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "queryByVO", new Object[] { condModelsetdetailVO, isAnd });
		return modelsetdetails;
		}

	/**
	 * Overwrites all 35 data columns of the row keyed by modelsetdetail.getPrimaryKey() with the
	 * VO's values. A null VO field sets its column to NULL instead of leaving it unchanged, so a
	 * partly filled VO clears the columns it leaves empty.
	 */
	public void update(ModelsetdetailVO modelsetdetail) throws SQLException {
		beforeCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "update", new Object[] { modelsetdetail });

		String sql = "update gl_modelsetdetail set pk_modelsetvoucher = ?, pk_accsubj = ?, pk_currtype = ?, pk_sob = ?, pk_corp = ?, detailindex = ?, direct = ?, assid = ?, explanation = ?, price = ?, excrate1 = ?, excrate2 = ?, amount = ?, fracamount = ?, localamount = ?, modifyflag = ?, contrastflag = ?, checkstyle = ?, checkno = ?, checkdate = ?, pk_innersob = ?, pk_innercorp = ?, isbalancedetail = ?, isself = ?, pk_reconciledetail = ?, freefield2 = ?, freefield3 = ?, freefield4 = ?, freefield5 = ?, freefield1 = ?, bankaccount = ?, billtype = ?, otherreconsubj = ?, otherfreevalue = ?, pk_glorgbook = ? where pk_modelsetdetail = ?";

		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);

			// Parameters 1 to 35 follow the set clause, the same field order as insert's
			// parameters 2 to 36.
			if (modelsetdetail.getPk_modelsetvoucher() == null) 
				stmt.setNull(1, java.sql.Types.CHAR);
			else
				stmt.setString(1,modelsetdetail.getPk_modelsetvoucher());
			
			if (modelsetdetail.getPk_accsubj() == null) 
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2,modelsetdetail.getPk_accsubj());
			
			if (modelsetdetail.getPk_currtype() == null) 
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3,modelsetdetail.getPk_currtype());
			
			if (modelsetdetail.getPk_sob() == null) 
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4,modelsetdetail.getPk_sob());
			
			if (modelsetdetail.getPk_corp() == null) 
				stmt.setNull(5, java.sql.Types.CHAR);
			else
				stmt.setString(5,modelsetdetail.getPk_corp());
			
			if (modelsetdetail.getDetailindex() == null)
				stmt.setNull(6, java.sql.Types.INTEGER);
			else
				stmt.setInt(6,modelsetdetail.getDetailindex().intValue());
			
			if (modelsetdetail.getDirect() == null) 
				stmt.setNull(7, java.sql.Types.CHAR);
			else
				stmt.setString(7,modelsetdetail.getDirect().toString());
			
			
			if (modelsetdetail.getAssid() == null) 
				stmt.setNull(8, java.sql.Types.CHAR);
			else
				stmt.setString(8,modelsetdetail.getAssid());
			
			if (modelsetdetail.getExplanation() == null) 
				stmt.setNull(9, java.sql.Types.CHAR);
			else
				stmt.setString(9,modelsetdetail.getExplanation());
			
			if (modelsetdetail.getPrice() == null)
				stmt.setNull(10, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(10,modelsetdetail.getPrice().toBigDecimal());
			
			if (modelsetdetail.getExcrate1() == null)
				stmt.setNull(11, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(11,modelsetdetail.getExcrate1().toBigDecimal());
			
			if (modelsetdetail.getExcrate2() == null)
				stmt.setNull(12, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(12,modelsetdetail.getExcrate2().toBigDecimal());
			
			if (modelsetdetail.getAmount() == null)
				stmt.setNull(13, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(13,modelsetdetail.getAmount().toBigDecimal());
			
			if (modelsetdetail.getFracamount() == null)
				stmt.setNull(14, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(14,modelsetdetail.getFracamount().toBigDecimal());
			
			if (modelsetdetail.getLocalamount() == null)
				stmt.setNull(15, java.sql.Types.INTEGER);
			else
				stmt.setBigDecimal(15,modelsetdetail.getLocalamount().toBigDecimal());
			
			if (modelsetdetail.getModifyflag() == null) 
				stmt.setNull(16, java.sql.Types.CHAR);
			else
				stmt.setString(16,modelsetdetail.getModifyflag());
			
			if (modelsetdetail.getContrastflag() == null)
				stmt.setNull(17, java.sql.Types.INTEGER);
			else
				stmt.setInt(17,modelsetdetail.getContrastflag().intValue());
			
			if (modelsetdetail.getCheckstyle() == null) 
				stmt.setNull(18, java.sql.Types.CHAR);
			else
				stmt.setString(18,modelsetdetail.getCheckstyle());
			
			if (modelsetdetail.getCheckno() == null) 
				stmt.setNull(19, java.sql.Types.CHAR);
			else
				stmt.setString(19,modelsetdetail.getCheckno());
			
			if (modelsetdetail.getCheckdate() == null) 
				stmt.setNull(20, java.sql.Types.CHAR);
			else
				stmt.setString(20,modelsetdetail.getCheckdate().toString());
			
			if (modelsetdetail.getPk_innersob() == null) 
				stmt.setNull(21, java.sql.Types.CHAR);
			else
				stmt.setString(21,modelsetdetail.getPk_innersob());
			
			if (modelsetdetail.getPk_innercorp() == null) 
				stmt.setNull(22, java.sql.Types.CHAR);
			else
				stmt.setString(22,modelsetdetail.getPk_innercorp());
			
			if (modelsetdetail.getIsbalancedetail() == null) 
				stmt.setNull(23, java.sql.Types.CHAR);
			else
				stmt.setString(23,modelsetdetail.getIsbalancedetail().toString());
			
			if (modelsetdetail.getIsself() == null) 
				stmt.setNull(24, java.sql.Types.CHAR);
			else
				stmt.setString(24,modelsetdetail.getIsself().toString());
			
			
			if (modelsetdetail.getPk_reconciledetail() == null) 
				stmt.setNull(25, java.sql.Types.CHAR);
			else
				stmt.setString(25,modelsetdetail.getPk_reconciledetail());
			
			if (modelsetdetail.getFreefield2() == null) 
				stmt.setNull(26, java.sql.Types.CHAR);
			else
				stmt.setString(26,modelsetdetail.getFreefield2());
			
			if (modelsetdetail.getFreefield3() == null) 
				stmt.setNull(27, java.sql.Types.CHAR);
			else
				stmt.setString(27,modelsetdetail.getFreefield3());
			
			if (modelsetdetail.getFreefield4() == null) 
				stmt.setNull(28, java.sql.Types.CHAR);
			else
				stmt.setString(28,modelsetdetail.getFreefield4());
			
			
			if (modelsetdetail.getFreefield5() == null) 
				stmt.setNull(29, java.sql.Types.CHAR);
			else
				stmt.setString(29,modelsetdetail.getFreefield5());
			
			if (modelsetdetail.getFreefield1() == null) 
				stmt.setNull(30, java.sql.Types.CHAR);
			else
				stmt.setString(30,modelsetdetail.getFreefield1());
			
			
			if (modelsetdetail.getBankaccount() == null) 
				stmt.setNull(31, java.sql.Types.CHAR);
			else
				stmt.setString(31,modelsetdetail.getBankaccount());
									
			if (modelsetdetail.getBilltype() == null) 
				stmt.setNull(32, java.sql.Types.CHAR);
			else
				stmt.setString(32,modelsetdetail.getBilltype());						
			

			if (modelsetdetail.getOtherreconsubj() == null) 
				stmt.setNull(33, java.sql.Types.CHAR);
			else
				stmt.setString(33,modelsetdetail.getOtherreconsubj());
			
			
			if (modelsetdetail.getOtherreconfreevalue() == null) 
				stmt.setNull(34, java.sql.Types.CHAR);
			else
				stmt.setString(34,modelsetdetail.getOtherreconfreevalue());
			
			if (modelsetdetail.getPk_glorgbook() == null) 
				stmt.setNull(35, java.sql.Types.CHAR);
			else
				stmt.setString(35,modelsetdetail.getPk_glorgbook());			
			

			// The key goes last, into the where placeholder; if it matches no row nothing changes
			// and no error is raised, because the update count is ignored.
			stmt.setString(36, modelsetdetail.getPrimaryKey());
			stmt.executeUpdate();

		} finally {
			try {
		   		if (stmt != null)
		   			stmt.close();
		   		} catch (Exception e) {
		   	}
		   	try {
		   		if (con != null)
		   			con.close();
		   		} catch (Exception e) {}
			}
		// Runs only when the update did not throw.
		afterCallMethod("nc.bs.gl.reconcileinit.ModelsetdetailDMO", "update", new Object[] { modelsetdetail });
		}
}
