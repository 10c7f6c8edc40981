/*
 * Maps rows of the bd_vouchertype table to and from VouchertypeVO objects through plain JDBC. It
 * offers single and multi-row insert, delete and update by primary key, and several read queries.
 * Every method opens its own connection from the inherited getConnection, uses one
 * PreparedStatement, and closes both in a finally block, so no connection or statement state
 * carries from one call to the next. insert, insertArray, delete, update, queryAll and queryByVO
 * wrap their work in beforeCallMethod and afterCallMethod calls that name this class and the
 * method; queryByPKCorp and queryByPKGLOrgBook make no such calls. Each reader builds a VO from a
 * row the same way: it trims strings, casts integer columns from getObject, and parses sealflag
 * into a UFDate.
 */
package nc.bs.gl.cashflowcase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.cashflowcase.VouchertypeVO;
import nc.vo.pub.lang.UFDate;

/**
 * Declares no fields, so an instance only carries the inherited connection, key and hook methods.
 * Columns are bound and read by fixed position, so each SQL column list must be changed together
 * with the setter or getter order that follows it.
 */
public class VouchertypeDMO extends DataManageObject {

	/**
	 * Both constructors defer to DataManageObject and can fail with the naming or system
	 * exceptions it declares.
	 */
	public VouchertypeDMO() throws javax.naming.NamingException,SystemException{
		super();
	}
	
	/**
	 * Passes dbMark to the superclass unchanged; this class never reads it again.
	 */
	public VouchertypeDMO(String dbMark) throws javax.naming.NamingException,SystemException{
		super(dbMark);
	}
	/**
	*  插入语句
	*  @return String
	*  @param VouchertypeVO vouchertype 要操作的VO对象
	*/
	public String insert(VouchertypeVO vouchertype) throws SQLException,SystemException {
		// Runs before any SQL work. The matching afterCallMethod sits after the finally block, so
		// it is reached only when no exception escapes the body.
		this.beforeCallMethod
			("nc.bs.gl.cashflowcase.VouchertypeDMO",
			 "insert",
			 new Object[]{vouchertype});
		// The thirteen placeholders follow the column list order, and the binding steps below fill
		// them by that same position.
		String sql = "insert into bd_vouchertype(pk_vouchertype, pk_corp, forshort, vouchtypename, vouchtype, restrictflag, sealflag, printtemp, fk_accsubj1, fk_accsubj2, fk_accsubj3, fk_accsubj4, pk_currtype) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
					
		String key		= null;
		Connection con	= null;						// 和数据库建立对话
		PreparedStatement stmt = null;
		
		try {
            // The key comes from the inherited getOID and is bound as pk_vouchertype. The VO
            // itself is not given this key here, so callers must take it from the return value.
            key = getOID();
			con	= getConnection();
			// Each field below is bound with setNull and the column's SQL type when its getter
			// returns null, and with its value otherwise. vouchtype and restrictflag go in as
			// ints, sealflag as its toString text, and all the others as strings.
			stmt = con.prepareStatement(sql);


            //(1)
            stmt.setString(1, key);
            
			//(2)
			if (vouchertype.getPk_corp() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, vouchertype.getPk_corp());
			//(3)
			if (vouchertype.getForshort() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, vouchertype.getForshort());
			//(4)
			if (vouchertype.getVouchtypename() == null)
				stmt.setNull(4, java.sql.Types.CHAR);
			else
				stmt.setString(4, vouchertype.getVouchtypename());
			//(5)
			if (vouchertype.getVouchtype() == null)
				stmt.setNull(5, java.sql.Types.INTEGER);
			else
				stmt.setInt(5, vouchertype.getVouchtype().intValue());
			//(6)
			if (vouchertype.getRestrictflag() == null)
				stmt.setNull(6, java.sql.Types.INTEGER);
			else
				stmt.setInt(6, vouchertype.getRestrictflag().intValue());
			//(7)
			if (vouchertype.getSealflag() == null)
				stmt.setNull(7, java.sql.Types.CHAR);
			else
				stmt.setString(7, vouchertype.getSealflag().toString());
			//(8)
			if (vouchertype.getPrinttemp() == null)
				stmt.setNull(8, java.sql.Types.CHAR);
			else
				stmt.setString(8, vouchertype.getPrinttemp());
			//(9)
			if (vouchertype.getFk_accsubj1() == null)
				stmt.setNull(9, java.sql.Types.CHAR);
			else
				stmt.setString(9, vouchertype.getFk_accsubj1());
			//(10)
			if (vouchertype.getFk_accsubj2() == null)
				stmt.setNull(10, java.sql.Types.CHAR);
			else
				stmt.setString(10, vouchertype.getFk_accsubj2());
			//(11)
			if (vouchertype.getFk_accsubj3() == null)
				stmt.setNull(11, java.sql.Types.CHAR);
			else
				stmt.setString(11, vouchertype.getFk_accsubj3());
			//(12)
			if (vouchertype.getFk_accsubj4() == null)
				stmt.setNull(12, java.sql.Types.CHAR);
			else
				stmt.setString(12, vouchertype.getFk_accsubj4());
			//(13)
			if (vouchertype.getPk_currtype() == null)
				stmt.setNull(13, java.sql.Types.CHAR);
			else
				stmt.setString(13, vouchertype.getPk_currtype());

			// Exactly one row is inserted. The update count is not checked, so a rejected row
			// shows up only as the SQLException the driver throws.
			stmt.executeUpdate();
		}
		finally{
			// Each close has its own try, so a failure closing the statement still lets the
			// connection close. Close errors are swallowed so they do not replace an exception
			// from the body.
			try{if(stmt!=null) stmt.close();}catch(Exception e){}
			try{if(con!=null) con.close();}catch(Exception e){}
		} 	
		
		this.afterCallMethod
			("nc.bs.gl.cashflowcase.VouchertypeDMO",
			 "insert",
			 new Object[]{vouchertype});
		// Returns the generated key, which is also the stored pk_vouchertype.
		return key;
	}
	/**
	*  可批量插入
	*  @return String[]
	*  @param VouchertypeVO[] vouchertypes 要操作的VO对象
	*/
	public String[] insertArray(VouchertypeVO[] vouchertypes) throws SQLException,SystemException {
		// Same hook pattern as insert, with the whole array passed as the single argument.
		this.beforeCallMethod
			("nc.bs.gl.cashflowcase.VouchertypeDMO",
			 "insertArray",
			 new Object[]{vouchertypes});
		String sql = "insert into bd_vouchertype(pk_vouchertype, pk_corp, forshort, vouchtypename, vouchtype, restrictflag, sealflag, printtemp, fk_accsubj1, fk_accsubj2, fk_accsubj3, fk_accsubj4, pk_currtype) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
					
		String[] keys = null;
		Connection con	= null;						// 和数据库建立对话
		PreparedStatement stmt = null;
		
		try {
            // getOIDs is asked for exactly one key per VO, and keys[i] is paired with
            // vouchertypes[i]. For an empty array the loop never runs and the zero-length key
            // array is returned. A null array fails here with a NullPointerException when its
            // length is read.
            keys = getOIDs(vouchertypes.length);
            con = getConnection();     
			stmt = con.prepareStatement(sql);

			// The one prepared statement is reused for every row. All thirteen parameters are set
			// again on each pass, so no value carries over from the previous VO.
			for (int i = 0; i < vouchertypes.length; i ++){
                //(1)
                stmt.setString(1, keys[i]);
                //(2)
                if (vouchertypes[i].getPk_corp() == null)
					stmt.setNull(2, java.sql.Types.CHAR);
				else
					stmt.setString(2, vouchertypes[i].getPk_corp());
				//(3)
				if (vouchertypes[i].getForshort() == null)
					stmt.setNull(3, java.sql.Types.CHAR);
				else
					stmt.setString(3, vouchertypes[i].getForshort());
				//(4)
				if (vouchertypes[i].getVouchtypename() == null)
					stmt.setNull(4, java.sql.Types.CHAR);
				else
					stmt.setString(4, vouchertypes[i].getVouchtypename());
				//(5)
				if (vouchertypes[i].getVouchtype() == null)
					stmt.setNull(5, java.sql.Types.INTEGER);
				else
					stmt.setInt(5, vouchertypes[i].getVouchtype().intValue());
				//(6)
				if (vouchertypes[i].getRestrictflag() == null)
					stmt.setNull(6, java.sql.Types.INTEGER);
				else
					stmt.setInt(6, vouchertypes[i].getRestrictflag().intValue());
				//(7)
				if (vouchertypes[i].getSealflag() == null)
					stmt.setNull(7, java.sql.Types.CHAR);
				else
					stmt.setString(7, vouchertypes[i].getSealflag().toString());
				//(8)
				if (vouchertypes[i].getPrinttemp() == null)
					stmt.setNull(8, java.sql.Types.CHAR);
				else
					stmt.setString(8, vouchertypes[i].getPrinttemp());
				//(9)
				if (vouchertypes[i].getFk_accsubj1() == null)
					stmt.setNull(9, java.sql.Types.CHAR);
				else
					stmt.setString(9, vouchertypes[i].getFk_accsubj1());
				//(10)
				if (vouchertypes[i].getFk_accsubj2() == null)
					stmt.setNull(10, java.sql.Types.CHAR);
				else
					stmt.setString(10, vouchertypes[i].getFk_accsubj2());
				//(11)
				if (vouchertypes[i].getFk_accsubj3() == null)
					stmt.setNull(11, java.sql.Types.CHAR);
				else
					stmt.setString(11, vouchertypes[i].getFk_accsubj3());
				//(12)
				if (vouchertypes[i].getFk_accsubj4() == null)
					stmt.setNull(12, java.sql.Types.CHAR);
				else
					stmt.setString(12, vouchertypes[i].getFk_accsubj4());
				//(13)
				if (vouchertypes[i].getPk_currtype() == null)
					stmt.setNull(13, java.sql.Types.CHAR);
				else
					stmt.setString(13, vouchertypes[i].getPk_currtype());

				// Rows are executed one at a time rather than as a JDBC batch. If row i throws,
				// the rows before it have already been executed on this connection, the exception
				// propagates after the closes, and no keys are returned.
				stmt.executeUpdate();
			}
		}
		finally{
			try{if(stmt!=null) stmt.close();}catch(Exception e){}
			try{if(con!=null) con.close();}catch(Exception e){}
		} 	
		
		this.afterCallMethod
			("nc.bs.gl.cashflowcase.VouchertypeDMO",
			 "insertArray",
			 new Object[]{vouchertypes});
		// The keys come back in the same order as the input array, so key k belongs to
		// vouchertypes[k].
		return keys;
	}
	
	/**
	*  对数据进行删除操作。
	*/
	public void delete(VouchertypeVO vo) throws SQLException {
		this.beforeCallMethod
			("nc.bs.gl.cashflowcase.VouchertypeDMO",
			 "delete",
			 new Object[]{vo});
		String sql = "delete from bd_vouchertype where pk_vouchertype = ?";		
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			// Only the primary key is read from the VO, so its other fields have no effect on
			// which row is removed.
			stmt.setString(1, vo.getPrimaryKey());
			// A key that matches no row deletes nothing and raises no error, because the update
			// count is ignored.
			stmt.executeUpdate();
		} finally {
			try{if(stmt!=null) stmt.close();}catch(Exception e){}
			try{if(con!=null) con.close();}catch(Exception e){}
		}

		this.afterCallMethod
			("nc.bs.gl.cashflowcase.VouchertypeDMO",
			 "delete",
			 new Object[]{vo});}

	/**
	*  更新数据
	*  @param VouchertypeVO vouchertype
	*/
	public void update(VouchertypeVO vouchertype) throws SQLException {
		this.beforeCallMethod
			("nc.bs.gl.cashflowcase.VouchertypeDMO",
			 "update",
			 new Object[]{vouchertype});
		// Every non-key column is overwritten, so a field left null in the VO sets that column to
		// NULL rather than keeping the stored value. The primary key fills the thirteenth
		// placeholder in the where clause, after the twelve value bindings.
		String sql = "update bd_vouchertype set pk_corp = ?, forshort = ?, vouchtypename = ?, vouchtype = ?, restrictflag = ?, sealflag = ?, printtemp = ?, fk_accsubj1 = ?, fk_accsubj2 = ?, fk_accsubj3 = ?, fk_accsubj4 = ?, pk_currtype = ? where pk_vouchertype = ?";
		
		Connection con = null;
		PreparedStatement stmt = null;

		try {
			con = getConnection();  
			// The bindings below use the same null rules as insert, shifted down by one position
			// because there is no leading key column.
			stmt = con.prepareStatement(sql);
			//(1)
			if (vouchertype.getPk_corp() == null)
				stmt.setNull(1, java.sql.Types.CHAR);
			else
				stmt.setString(1, vouchertype.getPk_corp());
			//(2)
			if (vouchertype.getForshort() == null)
				stmt.setNull(2, java.sql.Types.CHAR);
			else
				stmt.setString(2, vouchertype.getForshort());
			//(3)
			if (vouchertype.getVouchtypename() == null)
				stmt.setNull(3, java.sql.Types.CHAR);
			else
				stmt.setString(3, vouchertype.getVouchtypename());
			//(4)
			if (vouchertype.getVouchtype() == null)
				stmt.setNull(4, java.sql.Types.INTEGER);
			else
				stmt.setInt(4, vouchertype.getVouchtype().intValue());
			//(5)
			if (vouchertype.getRestrictflag() == null)
				stmt.setNull(5, java.sql.Types.INTEGER);
			else
				stmt.setInt(5, vouchertype.getRestrictflag().intValue());
			//(6)
			if (vouchertype.getSealflag() == null)
				stmt.setNull(6, java.sql.Types.CHAR);
			else
				stmt.setString(6, vouchertype.getSealflag().toString());
			//(7)
			if (vouchertype.getPrinttemp() == null)
				stmt.setNull(7, java.sql.Types.CHAR);
			else
				stmt.setString(7, vouchertype.getPrinttemp());
			//(8)
			if (vouchertype.getFk_accsubj1() == null)
				stmt.setNull(8, java.sql.Types.CHAR);
			else
				stmt.setString(8, vouchertype.getFk_accsubj1());
			//(9)
			if (vouchertype.getFk_accsubj2() == null)
				stmt.setNull(9, java.sql.Types.CHAR);
			else
				stmt.setString(9, vouchertype.getFk_accsubj2());
			//(10)
			if (vouchertype.getFk_accsubj3() == null)
				stmt.setNull(10, java.sql.Types.CHAR);
			else
				stmt.setString(10, vouchertype.getFk_accsubj3());
			//(11)
			if (vouchertype.getFk_accsubj4() == null)
				stmt.setNull(11, java.sql.Types.CHAR);
			else
				stmt.setString(11, vouchertype.getFk_accsubj4());
			//(12)
			if (vouchertype.getPk_currtype() == null)
				stmt.setNull(12, java.sql.Types.CHAR);
			else
				stmt.setString(12, vouchertype.getPk_currtype());
			//Key(1)
			stmt.setString(13, vouchertype.getPrimaryKey());

			// As with delete, a key that matches no row updates nothing and raises no error.
			stmt.executeUpdate();
			
		} finally {
			try{if(stmt!=null) stmt.close();}catch(Exception e){}
			try{if(con!=null) con.close();}catch(Exception e){}
		}

		this.afterCallMethod
			("nc.bs.gl.cashflowcase.VouchertypeDMO",
			 "update",
			 new Object[]{vouchertype});
	}

	/**
	 * Returns the rows whose pk_corp equals the argument, or every row in the table when the
	 * argument is null. queryByVO also relies on the null case when it has no conditions.
	 */
	public nc.vo.gl.cashflowcase.VouchertypeVO[] queryAll(String pk_corp) throws SQLException {
		this.beforeCallMethod
			("nc.bs.gl.cashflowcase.VouchertypeDMO",
			 "queryAll",
			 new Object[]{pk_corp});
		String sql = "";
		if(pk_corp != null){
			sql = "select pk_vouchertype, pk_corp, forshort, vouchtypename, vouchtype, restrictflag, sealflag, printtemp, fk_accsubj1, fk_accsubj2, fk_accsubj3, fk_accsubj4, pk_currtype from bd_vouchertype where pk_corp = ?";
		}
		else{
			sql = "select pk_vouchertype, pk_corp, forshort, vouchtypename, vouchtype, restrictflag, sealflag, printtemp, fk_accsubj1, fk_accsubj2, fk_accsubj3, fk_accsubj4, pk_currtype from bd_vouchertype";
		}
		VouchertypeVO[] vouchertypes = null;
		Vector list = new Vector();
		Connection con = null; 
		PreparedStatement stmt = null;

		try {
			con = getConnection(); 
			stmt = con.prepareStatement(sql);

			// The placeholder exists only in the filtered query, so this bind must be guarded by
			// the same null test that chose the SQL.
			if(pk_corp != null)
				stmt.setString(1, pk_corp);

			ResultSet rs = stmt.executeQuery();
	
			// Each row becomes a fresh VO. The thirteen columns are read by position in the order
			// of the select list.
			while (rs.next()) {
				VouchertypeVO vouchertype = new VouchertypeVO();
				//(1)
				String pk_vouchertype = rs.getString(1);
				// Trimming strips surrounding blanks, such as the padding of fixed-width CHAR
				// columns, so keys read back compare equal to unpadded strings. A null column
				// stays null.
				vouchertype.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				//(2)
				String pk_corps = rs.getString(2);
				// Named pk_corps because a local variable cannot reuse the name of the parameter
				// pk_corp in this method.
				vouchertype.setPk_corp(pk_corps == null ? null : pk_corps.trim());
				//(3)
				String forshort = rs.getString(3);
				vouchertype.setForshort(forshort == null ? null : forshort.trim());
				//(4)
				String vouchtypename = rs.getString(4);
				vouchertype.setVouchtypename(vouchtypename == null ? null : vouchtypename.trim());
				//(5)
				Integer vouchtype = (Integer) rs.getObject(5);
				// getObject is cast straight to Integer, which relies on the driver returning
				// Integer for this column. The conditional passes the value through unchanged, and
				// null stays null.
				vouchertype.setVouchtype(vouchtype == null ? null : vouchtype);
				//(6)
				Integer restrictflag = (Integer) rs.getObject(6);
				vouchertype.setRestrictflag(restrictflag == null ? null : restrictflag);
				//(7)
				String sealflag = rs.getString(7);
				// The stored text is turned back into a UFDate. This is the reverse of the
				// toString form that insert and update write.
				vouchertype.setSealflag(sealflag == null ? null : new UFDate(sealflag.trim()));
				//(8)
				String printtemp = rs.getString(8);
				vouchertype.setPrinttemp(printtemp == null ? null : printtemp.trim());
				//(9)
				String fk_accsubj1 = rs.getString(9);
				vouchertype.setFk_accsubj1(fk_accsubj1 == null ? null : fk_accsubj1.trim());
				//(10)
				String fk_accsubj2 = rs.getString(10);
				vouchertype.setFk_accsubj2(fk_accsubj2 == null ? null : fk_accsubj2.trim());
				//(11)
				String fk_accsubj3 = rs.getString(11);
				vouchertype.setFk_accsubj3(fk_accsubj3 == null ? null : fk_accsubj3.trim());
				//(12)
				String fk_accsubj4 = rs.getString(12);
				vouchertype.setFk_accsubj4(fk_accsubj4 == null ? null : fk_accsubj4.trim());
				//(13)
				String pk_currtype = rs.getString(13);
				vouchertype.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
	
				list.addElement(vouchertype);
			}
		} finally {
			try{if(stmt!=null) stmt.close();}catch(Exception e){}
			try{if(con!=null) con.close();}catch(Exception e){}
		}
		
		// When nothing matches, the result is a zero-length array, never null, and copyInto is
		// skipped.
		vouchertypes = new VouchertypeVO[list.size()];
		if (list.size() > 0)
			list.copyInto(vouchertypes);
			
		this.afterCallMethod
			("nc.bs.gl.cashflowcase.VouchertypeDMO",
			 "queryAll",
			 new Object[]{pk_corp});	
		return vouchertypes;
	}
	/**
	 * Builds a where clause from the non-null fields of condVouchertypeVO and joins them with and
	 * or or, as isAnd chooses. With no non-null field it returns the whole table.
	 */
	public nc.vo.gl.cashflowcase.VouchertypeVO[] queryByVO(nc.vo.gl.cashflowcase.VouchertypeVO condVouchertypeVO, java.lang.Boolean isAnd) throws SQLException {
		this.beforeCallMethod
			("nc.bs.gl.cashflowcase.VouchertypeDMO",
			 "queryByVO",
			 new Object[]{condVouchertypeVO,isAnd});
		String strSql =	"select pk_vouchertype, pk_corp, forshort, vouchtypename, vouchtype, restrictflag, sealflag, printtemp, fk_accsubj1, fk_accsubj2, fk_accsubj3, fk_accsubj4, pk_currtype from bd_vouchertype";
		String strConditionNames = "";
		// "or  " is padded with a second space so that both connectors are four characters long.
		// The fixed substring offset below relies on that.
		String strAndOr = "and ";
		// isAnd must be non-null, because booleanValue on null throws a NullPointerException. A
		// null condition VO likewise fails at the first getter.
		if(!isAnd.booleanValue())
			strAndOr = "or  ";
				
		// Only non-null fields become predicates, each an equality test against one placeholder.
		// They are added in a fixed field order that the binding block later repeats.
		if(condVouchertypeVO.getPk_corp() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_corp=? ";
		if(condVouchertypeVO.getForshort() != null)
			strConditionNames = strConditionNames + strAndOr + "forshort=? ";
		if(condVouchertypeVO.getVouchtypename() != null)
			strConditionNames = strConditionNames + strAndOr + "vouchtypename=? ";
		if(condVouchertypeVO.getVouchtype() != null)
			strConditionNames = strConditionNames + strAndOr + "vouchtype=? ";
		if(condVouchertypeVO.getRestrictflag() != null)
			strConditionNames = strConditionNames + strAndOr + "restrictflag=? ";
		if(condVouchertypeVO.getSealflag() != null)
			strConditionNames = strConditionNames + strAndOr + "sealflag=? ";
		if(condVouchertypeVO.getPrinttemp() != null)
			strConditionNames = strConditionNames + strAndOr + "printtemp=? ";
		if(condVouchertypeVO.getFk_accsubj1() != null)
			strConditionNames = strConditionNames + strAndOr + "fk_accsubj1=? ";
		if(condVouchertypeVO.getFk_accsubj2() != null)
			strConditionNames = strConditionNames + strAndOr + "fk_accsubj2=? ";
		if(condVouchertypeVO.getFk_accsubj3() != null)
			strConditionNames = strConditionNames + strAndOr + "fk_accsubj3=? ";
		if(condVouchertypeVO.getFk_accsubj4() != null)
			strConditionNames = strConditionNames + strAndOr + "fk_accsubj4=? ";
		if(condVouchertypeVO.getPk_currtype() != null)
			strConditionNames = strConditionNames + strAndOr + "pk_currtype=? ";
			
				
		// An empty condition string means no field was set. The else branch then returns
		// queryAll(null), and the afterCallMethod for queryByVO below is not reached; queryAll
		// makes its own pair of hook calls.
		if (strConditionNames.length()>0) {
			// Example with pk_corp and vouchtype set and isAnd true: "and pk_corp=? and
			// vouchtype=? " becomes " pk_corp=? and vouchtype=?". Offset 3 drops the first
			// connector but keeps its last space, and length-1 drops the trailing space.
			strConditionNames = strConditionNames.substring(3,strConditionNames.length()-1);
			strSql = strSql+" where "+strConditionNames;
				
			// index counts placeholders as they are bound. The tests below repeat the builder's
			// field order and null checks, so the nth value bound lands on the nth placeholder.
			int index=0;
				
			VouchertypeVO[] vouchertypes = null;
			Vector list = new Vector();
			Connection con = null; 
			PreparedStatement stmt = null;

			try {
				con = getConnection();
				stmt = con.prepareStatement(strSql);
	
				if(condVouchertypeVO.getPk_corp() != null){
					index++;
					stmt.setString(index, condVouchertypeVO.getPk_corp());
				}
					
				if(condVouchertypeVO.getForshort() != null){
					index++;
					stmt.setString(index, condVouchertypeVO.getForshort());
				}
					
				if(condVouchertypeVO.getVouchtypename() != null){
					index++;
					stmt.setString(index, condVouchertypeVO.getVouchtypename());
				}
					
				if(condVouchertypeVO.getVouchtype() != null){
					index++;
					stmt.setInt(index, condVouchertypeVO.getVouchtype().intValue());
				}
					
				if(condVouchertypeVO.getRestrictflag() != null){
					index++;
					stmt.setInt(index, condVouchertypeVO.getRestrictflag().intValue());
				}
					
				if(condVouchertypeVO.getSealflag() != null){
					index++;
					// sealflag is compared as its toString text, so a row matches only when the
					// stored text is exactly that form.
					stmt.setString(index, condVouchertypeVO.getSealflag().toString());
				}
					
				if(condVouchertypeVO.getPrinttemp() != null){
					index++;
					stmt.setString(index, condVouchertypeVO.getPrinttemp());
				}
					
				if(condVouchertypeVO.getFk_accsubj1() != null){
					index++;
					stmt.setString(index, condVouchertypeVO.getFk_accsubj1());
				}
					
				if(condVouchertypeVO.getFk_accsubj2() != null){
					index++;
					stmt.setString(index, condVouchertypeVO.getFk_accsubj2());
				}
					
				if(condVouchertypeVO.getFk_accsubj3() != null){
					index++;
					stmt.setString(index, condVouchertypeVO.getFk_accsubj3());
				}
					
				if(condVouchertypeVO.getFk_accsubj4() != null){
					index++;
					stmt.setString(index, condVouchertypeVO.getFk_accsubj4());
				}
					
				if(condVouchertypeVO.getPk_currtype() != null){
					index++;
					stmt.setString(index, condVouchertypeVO.getPk_currtype());
				}
					
				ResultSet rs = stmt.executeQuery();
		
				// The row mapping is the same as in queryAll. Here pk_corp can be used as the
				// local name because this method has no parameter of that name.
				while (rs.next()) {
					VouchertypeVO vouchertype = new VouchertypeVO();
					//(1)
					String pk_vouchertype = rs.getString(1);
					vouchertype.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
					//(2)
					String pk_corp = rs.getString(2);
					vouchertype.setPk_corp(pk_corp == null ? null : pk_corp.trim());
					//(3)
					String forshort = rs.getString(3);
					vouchertype.setForshort(forshort == null ? null : forshort.trim());
					//(4)
					String vouchtypename = rs.getString(4);
					vouchertype.setVouchtypename(vouchtypename == null ? null : vouchtypename.trim());
					//(5)
					Integer vouchtype = (Integer) rs.getObject(5);
					vouchertype.setVouchtype(vouchtype == null ? null : vouchtype);
					//(6)
					Integer restrictflag = (Integer) rs.getObject(6);
					vouchertype.setRestrictflag(restrictflag == null ? null : restrictflag);
					//(7)
					String sealflag = rs.getString(7);
					vouchertype.setSealflag(sealflag == null ? null : new UFDate(sealflag.trim()));
					//(8)
					String printtemp = rs.getString(8);
					vouchertype.setPrinttemp(printtemp == null ? null : printtemp.trim());
					//(9)
					String fk_accsubj1 = rs.getString(9);
					vouchertype.setFk_accsubj1(fk_accsubj1 == null ? null : fk_accsubj1.trim());
					//(10)
					String fk_accsubj2 = rs.getString(10);
					vouchertype.setFk_accsubj2(fk_accsubj2 == null ? null : fk_accsubj2.trim());
					//(11)
					String fk_accsubj3 = rs.getString(11);
					vouchertype.setFk_accsubj3(fk_accsubj3 == null ? null : fk_accsubj3.trim());
					//(12)
					String fk_accsubj4 = rs.getString(12);
					vouchertype.setFk_accsubj4(fk_accsubj4 == null ? null : fk_accsubj4.trim());
					//(13)
					String pk_currtype = rs.getString(13);
					vouchertype.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
					
					list.addElement(vouchertype);
				}
			} finally {
				try{if(stmt!=null) stmt.close();}catch(Exception e){}
				try{if(con!=null) con.close();}catch(Exception e){}
			}
			
			// Matches nothing gives a zero-length array, as in queryAll.
			vouchertypes = new VouchertypeVO[list.size()];
			if (list.size() > 0)
				list.copyInto(vouchertypes);
			// This call runs only on the conditional branch. The early fallback returns before
			// reaching it.
			this.afterCallMethod
				("nc.bs.gl.cashflowcase.VouchertypeDMO",
				 "queryByVO",
				 new Object[]{condVouchertypeVO,isAnd});
				 
			return vouchertypes;
		}
		else
			return this.queryAll(null);
	}
	
	//根据公司主键查询凭证类别
    public nc.vo.gl.cashflowcase.VouchertypeVO[] queryByPKCorp(String strpkcorp) throws SQLException {
		// Returns the rows whose pk_corp equals the argument, and also the rows whose pk_corp is
		// the literal '0001'. A row that meets both tests appears once, because OR tests each row
		// once. This method makes no hook calls.
		String strSql =	"select pk_vouchertype, pk_corp, forshort, vouchtypename, vouchtype, restrictflag, sealflag, printtemp, fk_accsubj1, fk_accsubj2, fk_accsubj3, fk_accsubj4, pk_currtype from bd_vouchertype where pk_corp=? or pk_corp = '0001'";
		VouchertypeVO[] vouchertypes = null;
		Vector list = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		// The result set is held in a variable, unlike queryAll, so the finally block can close it
		// explicitly.
		ResultSet rs = null;
		try {
			con = getConnection();

			stmt = con.prepareStatement(strSql);
			// The single placeholder is the argument. The '0001' literal is fixed in the SQL and
			// is not bound.
			stmt.setString(1, strpkcorp);

			rs = stmt.executeQuery();
	
			while (rs.next()) {
				VouchertypeVO vouchertype = new VouchertypeVO();
				//(1)
				String pk_vouchertype = rs.getString(1);
				vouchertype.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				//(2)
				String pk_corp = rs.getString(2);
				vouchertype.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				//(3)
				String forshort = rs.getString(3);
				vouchertype.setForshort(forshort == null ? null : forshort.trim());
				//(4)
				String vouchtypename = rs.getString(4);
				vouchertype.setVouchtypename(vouchtypename == null ? null : vouchtypename.trim());
				//(5)
				Integer vouchtype = (Integer) rs.getObject(5);
				vouchertype.setVouchtype(vouchtype == null ? null : vouchtype);
				//(6)
				Integer restrictflag = (Integer) rs.getObject(6);
				vouchertype.setRestrictflag(restrictflag == null ? null : restrictflag);
				//(7)
				String sealflag = rs.getString(7);
				vouchertype.setSealflag(sealflag == null ? null : new UFDate(sealflag.trim()));
				//(8)
				String printtemp = rs.getString(8);
				vouchertype.setPrinttemp(printtemp == null ? null : printtemp.trim());
				//(9)
				String fk_accsubj1 = rs.getString(9);
				vouchertype.setFk_accsubj1(fk_accsubj1 == null ? null : fk_accsubj1.trim());
				//(10)
				String fk_accsubj2 = rs.getString(10);
				vouchertype.setFk_accsubj2(fk_accsubj2 == null ? null : fk_accsubj2.trim());
				//(11)
				String fk_accsubj3 = rs.getString(11);
				vouchertype.setFk_accsubj3(fk_accsubj3 == null ? null : fk_accsubj3.trim());
				//(12)
				String fk_accsubj4 = rs.getString(12);
				vouchertype.setFk_accsubj4(fk_accsubj4 == null ? null : fk_accsubj4.trim());
				//(13)
				String pk_currtype = rs.getString(13);
				vouchertype.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
				list.addElement(vouchertype);
			}
		} finally {
			try{
				// The result set is closed before its statement, inside one try, and the
				// connection is closed in a separate try afterwards.
				if (rs!=null) rs.close();
				if (stmt!=null) stmt.close();
			}
			catch(Exception e){}
			try{
				if(con!=null) con.close();
			}
			catch(Exception e){}
		}
		// A zero-length array, not null, is returned when no row matches.
		vouchertypes = new VouchertypeVO[list.size()];
		if (list.size() > 0)
			list.copyInto(vouchertypes);
		return vouchertypes;
	}
	
//根据账簿主键查询凭证类别
    public nc.vo.gl.cashflowcase.VouchertypeVO[] queryByPKGLOrgBook(String strpkglorgbook,boolean blnSettleCenter) throws SQLException {
	    // The two SQL variants select the same fourteen columns, so the row mapping below works
	    // for either one. This method makes no hook calls.
	    String strSql = "";
            // 结算中心只查本账簿的凭证类别
		if(!blnSettleCenter){
			// Outside the settle-center case, rows whose pk_corp is the literal '0001' are also
			// returned, whatever their pk_glorgbook.
			strSql =	"select pk_vouchertype, pk_corp, forshort, vouchtypename, vouchtype, restrictflag, sealflag, printtemp, fk_accsubj1, fk_accsubj2, fk_accsubj3, fk_accsubj4, pk_currtype, pk_glorgbook from bd_vouchertype where pk_glorgbook=? or pk_corp = '0001'";
		}else{
			// This variant has no OR clause, so only rows with a matching pk_glorgbook come back.
			strSql =	"select pk_vouchertype, pk_corp, forshort, vouchtypename, vouchtype, restrictflag, sealflag, printtemp, fk_accsubj1, fk_accsubj2, fk_accsubj3, fk_accsubj4, pk_currtype, pk_glorgbook from bd_vouchertype where pk_glorgbook=?";
		}
		VouchertypeVO[] vouchertypes = null;
		Vector list = new Vector();
		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = getConnection();

			stmt = con.prepareStatement(strSql);
			// Both variants have exactly one placeholder, the book key, so one bind serves either
			// SQL.
			stmt.setString(1, strpkglorgbook);

			rs = stmt.executeQuery();
	
			while (rs.next()) {
				VouchertypeVO vouchertype = new VouchertypeVO();
				//(1)
				String pk_vouchertype = rs.getString(1);
				vouchertype.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
				//(2)
				String pk_corp = rs.getString(2);
				vouchertype.setPk_corp(pk_corp == null ? null : pk_corp.trim());
				//(3)
				String forshort = rs.getString(3);
				vouchertype.setForshort(forshort == null ? null : forshort.trim());
				//(4)
				String vouchtypename = rs.getString(4);
				vouchertype.setVouchtypename(vouchtypename == null ? null : vouchtypename.trim());
				//(5)
				Integer vouchtype = (Integer) rs.getObject(5);
				vouchertype.setVouchtype(vouchtype == null ? null : vouchtype);
				//(6)
				Integer restrictflag = (Integer) rs.getObject(6);
				vouchertype.setRestrictflag(restrictflag == null ? null : restrictflag);
				//(7)
				String sealflag = rs.getString(7);
				vouchertype.setSealflag(sealflag == null ? null : new UFDate(sealflag.trim()));
				//(8)
				String printtemp = rs.getString(8);
				vouchertype.setPrinttemp(printtemp == null ? null : printtemp.trim());
				//(9)
				String fk_accsubj1 = rs.getString(9);
				vouchertype.setFk_accsubj1(fk_accsubj1 == null ? null : fk_accsubj1.trim());
				//(10)
				String fk_accsubj2 = rs.getString(10);
				vouchertype.setFk_accsubj2(fk_accsubj2 == null ? null : fk_accsubj2.trim());
				//(11)
				String fk_accsubj3 = rs.getString(11);
				vouchertype.setFk_accsubj3(fk_accsubj3 == null ? null : fk_accsubj3.trim());
				//(12)
				String fk_accsubj4 = rs.getString(12);
				vouchertype.setFk_accsubj4(fk_accsubj4 == null ? null : fk_accsubj4.trim());
				//(13)
				String pk_currtype = rs.getString(13);
				vouchertype.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
				//(14)
				String temp_pk_glorgbook = rs.getString(14);
				// Column 14 appears only in this method's select lists. VOs built here carry
				// pk_glorgbook, while the other readers leave it unset.
				vouchertype.setPk_glorgbook(temp_pk_glorgbook == null ? null : temp_pk_glorgbook.trim());
				
				list.addElement(vouchertype);
			}
		} finally {
			try{
				if (rs!=null) rs.close();
				if (stmt!=null) stmt.close();
			}
			catch(Exception e){}
			try{
				if(con!=null) con.close();
			}
			catch(Exception e){}
		}
		// As in the other readers, an empty match yields a zero-length array rather than null.
		vouchertypes = new VouchertypeVO[list.size()];
		if (list.size() > 0)
			list.copyInto(vouchertypes);
		return vouchertypes;
	}
}
