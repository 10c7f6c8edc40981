/*
 * Reads and writes rows of the gl_extendreport_b table through plain JDBC: lookup by row key,
 * single and batch insert, update, delete by row key or by pk_extendreport, and queries for all
 * rows or for rows matching a filled-in example object. Every method follows the same pattern: it
 * calls the inherited beforeCallMethod, takes a connection from getConnection, runs one
 * parameterized statement, and closes the statement and the connection in a finally block. It then
 * calls afterCallMethod, which is reached only when no exception escapes. New row keys come from
 * the inherited getOID and getOIDs, not from the value objects. The methods differ in which
 * columns they touch: only insert writes itemorder and only queryByVO reads it, while insert and
 * queryByVO leave out codename and columnkey.
 */
package nc.bs.gl.extendreport;

import nc.vo.gl.extendreport.ExtendreportBVO;

/**
 * Has no fields of its own, so no state carries between calls; each method opens and releases its
 * own connection.
 */
public class ExtendreportBDMO extends nc.bs.pub.DataManageObject {
  /**
   * Only delegates to the superclass constructor, whose naming or system failures propagate to the
   * caller.
   */
  public ExtendreportBDMO() throws javax.naming.NamingException,nc.bs.pub.SystemException{
    super();
  }

  /**
  * @param argDBName String
  */
  public ExtendreportBDMO(String argDBName) throws javax.naming.NamingException,nc.bs.pub.SystemException{
    // Passes argDBName unchanged to the superclass constructor; any use of it happens there.
    super(argDBName);
  }

  /**
   * Returns null when no row has the given key; otherwise it fills a value object from the first
   * matching row. Nine columns are read here, but itemorder is not, so that field keeps whatever
   * the constructor leaves in it.
   */
  public ExtendreportBVO findByPrimaryKey(String key) throws java.sql.SQLException{
    beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "findByPrimaryKey", new Object[]{key});
      String sql = "select pk_extendreport, codename, columnkey, columnname, coordinateflag, bdinfotype, codenameflag, pk_extendreportprop,pk_extendreportb" +
                   " from gl_extendreport_b where pk_extendreportb = ?";
      nc.vo.gl.extendreport.ExtendreportBVO extendreportB = null;
      java.sql.Connection con = null;
      java.sql.PreparedStatement stmt = null;
      try{
          con = getConnection();
          stmt = con.prepareStatement(sql);
          stmt.setString(1,key);
          java.sql.ResultSet rs = stmt.executeQuery();
          if(rs.next()){
	          // The object is built with the caller's key, and that value is then replaced at the
	          // last setter by the trimmed key read from the row.
	          extendreportB = new nc.vo.gl.extendreport.ExtendreportBVO(key);
	          String pk_extendreport = rs.getString(1);
              // Each string column is trimmed to drop blank padding, such as that of fixed-width
              // CHAR columns, while a SQL NULL stays null instead of causing a
              // NullPointerException on trim.
              extendreportB.setPk_extendreport(pk_extendreport == null ? null : pk_extendreport.trim());
	          String codename = rs.getString(2);
              extendreportB.setCodename(codename == null ? null : codename.trim());
	          String columnkey = rs.getString(3);
              extendreportB.setColumnkey(columnkey == null ? null : columnkey.trim());
	          String columnname = rs.getString(4);
              extendreportB.setColumnname(columnname == null ? null : columnname.trim());
	          String coordinateflag = rs.getString(5);
              extendreportB.setCoordinateflag(coordinateflag == null ? null : coordinateflag.trim());
	          String bdinfotype = rs.getString(6);
              extendreportB.setBdinfotype(bdinfotype == null ? null : bdinfotype.trim());
	          String codenameflag = rs.getString(7);
              extendreportB.setCodenameflag(codenameflag == null ? null : codenameflag.trim());
	          String pk_extendreportprop = rs.getString(8);
              extendreportB.setPk_extendreportprop(pk_extendreportprop == null ? null : pk_extendreportprop.trim());
		  String pk_extendreportb = rs.getString(9);
              extendreportB.setPk_extendreportb(pk_extendreportb == null ? null : pk_extendreportb.trim());
          }
      }finally{
		  // Close failures are swallowed so that a failing stmt.close still lets con.close run.
		  // This also keeps an exception from the try block from being replaced by one thrown in
		  // finally. Closing the statement also closes the ResultSet it produced.
		  try{
              if(stmt != null){
                  stmt.close();
              }
          }catch(Exception e){
          }
          try{
              if(con != null){
                  con.close();
              }
          }catch(Exception e){
          }
      }
	  // Skipped if the query or any setter threw, since it sits after the finally block.
	  afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "findByPrimaryKey", new Object[]{key});
	  return extendreportB;
  }

  /**
   * Inserts one row under a fresh key from getOID and returns that key. The object's own primary
   * key is ignored and is not updated with the new key. Eight columns are written; codename and
   * columnkey are not, so they are left to the table's defaults.
   */
  public String insert(ExtendreportBVO extendreportB) throws java.sql.SQLException,nc.bs.pub.SystemException{
      beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "insert", new Object[]{extendreportB});
      String sql = "insert into gl_extendreport_b(pk_extendreportb, pk_extendreport, columnname, coordinateflag, bdinfotype, codenameflag, pk_extendreportprop,itemorder)"
                  + " values(?, ?, ?, ?, ?, ?,?,?)";
      String key = null;
      java.sql.Connection con = null;
      java.sql.PreparedStatement stmt = null;
      try{
          key = getOID();
          con = getConnection();
          stmt = con.prepareStatement(sql);
          stmt.setString(1,key);
          // A null field is bound with setNull as CHAR rather than passed as a null string, so the
          // column receives SQL NULL.
          if(extendreportB.getPk_extendreport() == null)
                stmt.setNull(2,java.sql.Types.CHAR);
            else
                stmt.setString(2,extendreportB.getPk_extendreport());
          if(extendreportB.getColumnname() == null)
                stmt.setNull(3,java.sql.Types.CHAR);
            else
                stmt.setString(3,extendreportB.getColumnname());
          // coordinateflag and codenameflag are stored as the text of their toString(), and the
          // read methods set them back from that text.
          if(extendreportB.getCoordinateflag() == null)
                stmt.setNull(4,java.sql.Types.CHAR);
            else
                stmt.setString(4,extendreportB.getCoordinateflag().toString());
          if(extendreportB.getBdinfotype() == null)
                stmt.setNull(5,java.sql.Types.CHAR);
            else
                stmt.setString(5,extendreportB.getBdinfotype());
          if(extendreportB.getCodenameflag() == null)
                stmt.setNull(6,java.sql.Types.CHAR);
            else
                stmt.setString(6,extendreportB.getCodenameflag().toString());

          if(extendreportB.getPk_extendreportprop() == null)
              stmt.setNull(7,java.sql.Types.CHAR);
          else
              stmt.setString(7,extendreportB.getPk_extendreportprop());
        	// itemorder is the only numeric column; a null Integer becomes SQL NULL, and otherwise
        	// its int value is stored.
        	if(extendreportB.getItemorder() == null)
              stmt.setNull(8,java.sql.Types.INTEGER);
          else
              stmt.setInt(8,extendreportB.getItemorder().intValue());

          stmt.executeUpdate();
      }finally{
          try{
              if(stmt != null){
                  stmt.close();
              }
          }catch(Exception e){
          }
          try{
              if(con != null){
                  con.close();
              }
          }catch(Exception e){
          }
      }
      afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "insert", new Object[]{extendreportB});
      // This is the only place the generated key is reported; callers must keep it to find the row
      // again.
      return key;
  }

  /**
   * Reserves all keys in one getOIDs call, and keys[i] becomes the key of extendreportBs[i]. One
   * prepared statement is reused, with one executeUpdate per element, so a failure at element i
   * comes after elements 0 to i-1 were already executed. Nine columns are written, including
   * codename and columnkey but not itemorder. A null array fails at length; an empty array runs no
   * insert and returns what getOIDs(0) gives.
   */
  public String[] insertArray(ExtendreportBVO[] extendreportBs) throws java.sql.SQLException,nc.bs.pub.SystemException{
      beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "insertArray", new Object[]{extendreportBs});
      String sql = "insert into gl_extendreport_b(pk_extendreportb, pk_extendreport, codename, columnkey, columnname, coordinateflag, bdinfotype, codenameflag, pk_extendreportprop)"
                  + " values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
      String[] keys = null;
      java.sql.Connection con = null;
      java.sql.PreparedStatement stmt = null;
      try{
          keys = getOIDs(extendreportBs.length);
          con = getConnection();
          stmt = con.prepareStatement(sql);
	  // All nine parameters are rebound on every pass, so no value from the previous element is
	  // carried into the next row.
	  for(int i = 0; i < extendreportBs.length; i++){
	      stmt.setString(1,keys[i]);
          if(extendreportBs[i].getPk_extendreport() == null)
                stmt.setNull(2,java.sql.Types.CHAR);
            else
                stmt.setString(2,extendreportBs[i].getPk_extendreport());
          if(extendreportBs[i].getCodename() == null)
                stmt.setNull(3,java.sql.Types.CHAR);
            else
                stmt.setString(3,extendreportBs[i].getCodename());
          if(extendreportBs[i].getColumnkey() == null)
                stmt.setNull(4,java.sql.Types.CHAR);
            else
                stmt.setString(4,extendreportBs[i].getColumnkey());
          if(extendreportBs[i].getColumnname() == null)
                stmt.setNull(5,java.sql.Types.CHAR);
            else
                stmt.setString(5,extendreportBs[i].getColumnname());
          if(extendreportBs[i].getCoordinateflag() == null)
                stmt.setNull(6,java.sql.Types.CHAR);
            else
                stmt.setString(6,extendreportBs[i].getCoordinateflag().toString());
          if(extendreportBs[i].getBdinfotype() == null)
                stmt.setNull(7,java.sql.Types.CHAR);
            else
                stmt.setString(7,extendreportBs[i].getBdinfotype());
          if(extendreportBs[i].getCodenameflag() == null)
                stmt.setNull(8,java.sql.Types.CHAR);
            else
                stmt.setString(8,extendreportBs[i].getCodenameflag().toString());
          if(extendreportBs[i].getPk_extendreportprop() == null)
              stmt.setNull(9,java.sql.Types.CHAR);
          else
              stmt.setString(9,extendreportBs[i].getPk_extendreportprop());
          stmt.executeUpdate();
	    }
      }finally{
          try{
              if(stmt != null){
                  stmt.close();
              }
          }catch(Exception e){
          }
          try{
              if(con != null){
                  con.close();
              }
          }catch(Exception e){
          }
      }
      afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "insertArray", new Object[]{extendreportBs});
      return keys;
  }

  /**
   * Deletes by vo.getPrimaryKey(); a key that matches no row deletes nothing and raises no error.
   */
  public void delete(ExtendreportBVO vo) throws java.sql.SQLException{
      beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "delete", new Object[]{vo});
      String sql = "delete from gl_extendreport_b where pk_extendreportb = ?";
      java.sql.Connection con = null;
      java.sql.PreparedStatement stmt = null;
      try{
          con = getConnection();
          stmt = con.prepareStatement(sql);
          stmt.setString(1,vo.getPrimaryKey());
          stmt.executeUpdate();
      }finally{
          try{
              if(stmt != null){
                  stmt.close();
              }
          }catch(Exception e){
          }
          try{
              if(con != null){
                  con.close();
              }
          }catch(Exception e){
          }
      }
      afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "delete", new Object[]{vo});
  }

  /**
   * Overwrites eight columns of the row whose key is extendreportB.getPrimaryKey(). A null field
   * writes NULL rather than leaving the column unchanged, so callers must pass a fully populated
   * object. itemorder is not in the SET list and keeps its stored value.
   */
  public void update(ExtendreportBVO extendreportB) throws java.sql.SQLException{
      beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "update", new Object[]{extendreportB});
      String sql = "update gl_extendreport_b set pk_extendreport = ?, codename = ?, columnkey = ?, columnname = ?, coordinateflag = ?, bdinfotype = ?, codenameflag = ?, pk_extendreportprop = ?" +
                   " where pk_extendreportb = ?";
      java.sql.Connection con = null;
      java.sql.PreparedStatement stmt = null;
      try{
          con = getConnection();
          stmt = con.prepareStatement(sql);
          if(extendreportB.getPk_extendreport() == null)
                stmt.setNull(1,java.sql.Types.CHAR);
            else
                stmt.setString(1,extendreportB.getPk_extendreport());
          if(extendreportB.getCodename() == null)
                stmt.setNull(2,java.sql.Types.CHAR);
            else
                stmt.setString(2,extendreportB.getCodename());
          if(extendreportB.getColumnkey() == null)
                stmt.setNull(3,java.sql.Types.CHAR);
            else
                stmt.setString(3,extendreportB.getColumnkey());
          if(extendreportB.getColumnname() == null)
                stmt.setNull(4,java.sql.Types.CHAR);
            else
                stmt.setString(4,extendreportB.getColumnname());
          if(extendreportB.getCoordinateflag() == null)
                stmt.setNull(5,java.sql.Types.CHAR);
            else
                stmt.setString(5,extendreportB.getCoordinateflag().toString());
          if(extendreportB.getBdinfotype() == null)
                stmt.setNull(6,java.sql.Types.CHAR);
            else
                stmt.setString(6,extendreportB.getBdinfotype());
          if(extendreportB.getCodenameflag() == null)
                stmt.setNull(7,java.sql.Types.CHAR);
            else
                stmt.setString(7,extendreportB.getCodenameflag().toString());

          if(extendreportB.getPk_extendreportprop() == null)
                stmt.setNull(8,java.sql.Types.CHAR);
            else
                stmt.setString(8,extendreportB.getPk_extendreportprop());
          // Parameter 9 is the WHERE key; parameters 1 to 8 follow the SET list order above.
          stmt.setString(9,extendreportB.getPrimaryKey());
          stmt.executeUpdate();
      }finally{
          try{
              if(stmt != null){
                  stmt.close();
              }
          }catch(Exception e){
          }
          try{
              if(con != null){
                  con.close();
              }
          }catch(Exception e){
          }
      }
      afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "update", new Object[]{extendreportB});
  }

  /**
   * A null pk_corp selects every row of the table; otherwise only rows whose pk_corp column equals
   * it are returned. The result is never null: no rows gives a zero-length array. itemorder is not
   * read.
   */
  public ExtendreportBVO[] queryAll(String pk_corp) throws java.sql.SQLException{
      beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "queryAll", new Object[]{pk_corp});
      String sql = "";
      if(pk_corp != null){
          sql = "select pk_extendreportb, pk_extendreport, codename, columnkey, columnname, coordinateflag, bdinfotype, codenameflag, pk_extendreportprop"
            + " from gl_extendreport_b where pk_corp = ?";
      }
      else{
          sql = "select pk_extendreportb, pk_extendreport, codename, columnkey, columnname, coordinateflag, bdinfotype, codenameflag, pk_extendreportprop"
            + " from gl_extendreport_b";
      }
      ExtendreportBVO[] extendreportBs = null;
      java.util.Vector v = new java.util.Vector();
      java.sql.Connection con = null;
      java.sql.PreparedStatement stmt = null;
      try{
          con = getConnection();
          stmt = con.prepareStatement(sql);
          // Must test the same condition as the SQL choice above, so that a placeholder is bound
          // exactly when the filtered statement has one.
          if(pk_corp != null){
            stmt.setString(1,pk_corp);
          }
          java.sql.ResultSet rs = stmt.executeQuery();
          while(rs.next()){
	          ExtendreportBVO extendreportB = new ExtendreportBVO();
	          String pk_extendreportb = rs.getString(1);
              extendreportB.setPk_extendreportb(pk_extendreportb == null ? null : pk_extendreportb.trim());
	          String pk_extendreport = rs.getString(2);
              extendreportB.setPk_extendreport(pk_extendreport == null ? null : pk_extendreport.trim());
	          String codename = rs.getString(3);
              extendreportB.setCodename(codename == null ? null : codename.trim());
	          String columnkey = rs.getString(4);
              extendreportB.setColumnkey(columnkey == null ? null : columnkey.trim());
	          String columnname = rs.getString(5);
              extendreportB.setColumnname(columnname == null ? null : columnname.trim());
	          String coordinateflag = rs.getString(6);
              extendreportB.setCoordinateflag(coordinateflag == null ? null : coordinateflag.trim());
	          String bdinfotype = rs.getString(7);
              extendreportB.setBdinfotype(bdinfotype == null ? null : bdinfotype.trim());
	          String codenameflag = rs.getString(8);
              extendreportB.setCodenameflag(codenameflag == null ? null : codenameflag.trim());
	          String pk_extendreportprop = rs.getString(9);
              extendreportB.setPk_extendreportprop(pk_extendreportprop == null ? null : pk_extendreportprop.trim());
              v.addElement(extendreportB);
          }
      }finally{
          try{
              if(stmt != null){
                  stmt.close();
              }
          }catch(Exception e){
          }
          try{
              if(con != null){
                  con.close();
              }
          }catch(Exception e){
          }  }
      // Copies the collected rows into an array of exactly the row count, in the order the
      // database returned them.
      extendreportBs = new ExtendreportBVO[v.size()];
      if(v.size() > 0)
         v.copyInto(extendreportBs);
      afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "queryAll", new Object[]{pk_corp});
      return extendreportBs;
  }

  /**
   * Builds a WHERE clause from the non-null fields of the condition object, joined by AND when
   * isAnd is true and OR otherwise; isAnd must not be null. Codename and columnkey in the
   * condition are ignored. If no usable field is set, it returns every row through queryAll(null)
   * instead.
   */
  public ExtendreportBVO[] queryByVO(ExtendreportBVO condExtendreportBVO, Boolean isAnd) throws java.sql.SQLException{
      beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "queryByVO", new Object[]{condExtendreportBVO,isAnd});
      String strSql = "select pk_extendreportb, pk_extendreport,  columnname, coordinateflag, bdinfotype, codenameflag, pk_extendreportprop ,itemorder"
                     + " from gl_extendreport_b";
      String strConditionNames = "";
      // Both connectives are four characters long ("or" padded with two spaces), so removing the
      // first three characters below works the same for either.
      String strAndOr = "and ";
      if(!isAnd.booleanValue()){
          strAndOr = "or  ";
      }
      if(condExtendreportBVO.getPk_extendreport() != null){
          strConditionNames = strConditionNames + strAndOr + "pk_extendreport=? ";
      }
      if(condExtendreportBVO.getColumnname() != null){
          strConditionNames = strConditionNames + strAndOr + "columnname=? ";
      }
      if(condExtendreportBVO.getCoordinateflag() != null){
          strConditionNames = strConditionNames + strAndOr + "coordinateflag=? ";
      }
      if(condExtendreportBVO.getBdinfotype() != null){
          strConditionNames = strConditionNames + strAndOr + "bdinfotype=? ";
      }
      if(condExtendreportBVO.getCodenameflag() != null){
          strConditionNames = strConditionNames + strAndOr + "codenameflag=? ";
      }
      if(condExtendreportBVO.getPk_extendreportprop() != null){
          strConditionNames = strConditionNames + strAndOr + "pk_extendreportprop=? ";
      }

      // Example with isAnd true and pk_extendreport and columnname set: the text "and
      // pk_extendreport=? and columnname=? " becomes " pk_extendreport=? and columnname=?" after
      // substring(3, length - 1), keeping one leading space after " where ".
      if(strConditionNames.length() > 0){
          // drop the leading connective and the trailing space
          strConditionNames = strConditionNames.substring(3,strConditionNames.length() - 1);
          strSql = strSql + " where " + strConditionNames;
          // index counts bound placeholders. The checks below run over the same fields in the same
          // order as the clause building above, so the n-th bound value meets the n-th "?";
          // reordering either list alone would misbind them.
          int index = 0;
          ExtendreportBVO[] extendreportBs = null;
          java.util.Vector v = new java.util.Vector();
          java.sql.Connection con = null;
          java.sql.PreparedStatement stmt = null;
          try{
          con = getConnection();
          stmt = con.prepareStatement(strSql);
          if(condExtendreportBVO.getPk_extendreport() != null){
            index++;
            stmt.setString(index,condExtendreportBVO.getPk_extendreport());
          }
          if(condExtendreportBVO.getColumnname() != null){
            index++;
            stmt.setString(index,condExtendreportBVO.getColumnname());
          }
          if(condExtendreportBVO.getCoordinateflag() != null){
            index++;
            // Flags are compared by their toString() text, matching how insert and update store
            // them.
            stmt.setString(index,condExtendreportBVO.getCoordinateflag().toString());
          }
          if(condExtendreportBVO.getBdinfotype() != null){
            index++;
            stmt.setString(index,condExtendreportBVO.getBdinfotype());
          }
          if(condExtendreportBVO.getCodenameflag() != null){
            index++;
            stmt.setString(index,condExtendreportBVO.getCodenameflag().toString());
          }
          if(condExtendreportBVO.getPk_extendreportprop() != null){
            index++;
            stmt.setString(index,condExtendreportBVO.getPk_extendreportprop());
          }
          java.sql.ResultSet rs = stmt.executeQuery();
          while(rs.next()){
	          ExtendreportBVO extendreportB = new ExtendreportBVO();
	          String pk_extendreportb = rs.getString(1);
              extendreportB.setPk_extendreportb(pk_extendreportb == null ? null : pk_extendreportb.trim());
	          String pk_extendreport = rs.getString(2);
              extendreportB.setPk_extendreport(pk_extendreport == null ? null : pk_extendreport.trim());
	          String columnname = rs.getString(3);
              extendreportB.setColumnname(columnname == null ? null : columnname.trim());
	          String coordinateflag = rs.getString(4);
              extendreportB.setCoordinateflag(coordinateflag == null ? null : coordinateflag.trim());
	          String bdinfotype = rs.getString(5);
              extendreportB.setBdinfotype(bdinfotype == null ? null : bdinfotype.trim());
	          String codenameflag = rs.getString(6);
              extendreportB.setCodenameflag(codenameflag == null ? null : codenameflag.trim());
	          String pk_extendreportprop = rs.getString(7);
              extendreportB.setPk_extendreportprop(pk_extendreportprop == null ? null : pk_extendreportprop.trim());
              // getInt returns 0 for SQL NULL, so wasNull must be checked right after it. A NULL
              // itemorder is stored as Integer 0, making NULL and a real 0 look the same to
              // callers.
              int itemorder = rs.getInt(8);
              extendreportB.setItemorder(rs.wasNull() ? new Integer(0) : new Integer(itemorder));
              v.addElement(extendreportB);
          }
          } finally{
              try{
                  if(stmt != null){
                      stmt.close();
                  }
              }catch(Exception e){
              }
              try{
                  if(con != null){
                      con.close();
                  }
              }catch(Exception e){
              }          }
          // An empty result gives a zero-length array, not null.
          extendreportBs = new ExtendreportBVO[v.size()];
          if(v.size() > 0)
             v.copyInto(extendreportBs);
          afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "queryByVO", new Object[]{condExtendreportBVO,isAnd});
          return extendreportBs;
      }
      else{
          // This path uses queryAll's column list, so itemorder is not filled. afterCallMethod for
          // queryByVO is not called here, although beforeCallMethod was.
          return queryAll(null);
      }
  }

/**
 * Deletes every row whose pk_extendreport equals fpk, which can be zero, one or many rows. The
 * before and after calls are tagged with the name "delete".
 */
public void deletebyParent(String fpk) throws java.sql.SQLException{
      beforeCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "delete", new Object[]{fpk});
      String sql = "delete from gl_extendreport_b where pk_extendreport = ?";
      java.sql.Connection con = null;
      java.sql.PreparedStatement stmt = null;
      try{
          con = getConnection();
          stmt = con.prepareStatement(sql);
          stmt.setString(1,fpk);
          stmt.executeUpdate();
      }finally{
          try{
              if(stmt != null){
                  stmt.close();
              }
          }catch(Exception e){
          }
          try{
              if(con != null){
                  con.close();
              }
          }catch(Exception e){
          }
      }
      afterCallMethod("nc.bs.gl.querymodel.ExtendreportBDMO", "delete", new Object[]{fpk});
}

}
