/*
 * Reads and writes rows of the gl_transperm table, each linking a transfer sort key to a role, a
 * user and a corporate-public flag. Each data method opens its own connection with getConnection,
 * runs prepared statements, closes the statement and connection in a finally block, and wraps the
 * work in beforeCallMethod and afterCallMethod. updateAllSubLevelTransPerm walks gl_transfersort
 * level by level through pk_upertrans to find every descendant of a sort. It then calls
 * deleteArray and insertArray to replace those descendants' permission rows with copies of the
 * given sort's permissions.
 */
package nc.bs.gl.transfersort;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.transfersort.TransfersortVO;
import nc.vo.gl.transfersort.TranspermVO;

public class TranspermDMO extends DataManageObject {
	
	/**
	 * Written to pk_role or pk_user in place of a null value by insert, insertArray and update;
	 * queryAllBysorts returns it unchanged rather than turning it back into null.
	 */
	public static final String NULL_CHAR = "N/A";
	
    public TranspermDMO() throws javax.naming.NamingException {
        super();
    }

    /**
     * Pushes the permissions held in transfersort.getM_transperm() down to every sort below it,
     * replacing whatever those sorts had. For example, if A has children B and C and B has child
     * D, pass one finds B and C, pass two queries the parents (B, C) and finds D, and pass three
     * finds nothing and ends the loop, leaving sortvec = B, C, D.
     */
    public void updateAllSubLevelTransPerm(TransfersortVO transfersort)throws java.sql.SQLException,nc.bs.pub.SystemException{
    	beforeCallMethod("nc.bs.gl.transfersort.TranspermDMO","updateAllSubLevelTransPerm", new Object[]{ transfersort});
    	String sql = " select pk_transsort from gl_transfersort where pk_upertrans=?";
    	Connection con = null;
    	PreparedStatement stmt = null;
    	Vector sortvec = new Vector();
    	Vector upsortvec = new Vector();
    	boolean bflag = false;
    	boolean isfirst = true;
    	try{
    		
    		do{
    			// Closes the previous pass's statement, and with it its result set, before the
    			// next level's statement replaces it.
    			if(stmt != null) stmt.close();
    			//有关数据库连接的获得，使用getConnction方法
                if(con == null) con = getConnection();
                //准备语句对象
                if(isfirst) {
                	stmt = con.prepareStatement(sql);
                	stmt.setString(1, transfersort.getPk_transsort());
                }
                else if (upsortvec.size() > 0){
                	// Builds one placeholder per key found on the previous level; for example,
                	// three keys give "?,?,?".
                	String upsort = "";
                	for(int i = 0;i < upsortvec.size();i ++){
                		if(i == 0)
                			upsort = "?";
                		else
                			upsort += ",?";
                	}
            		sql = " select pk_transsort from gl_transfersort where pk_upertrans in ("+upsort+")";

                	stmt = con.prepareStatement(sql);
                	for(int i = 0;i < upsortvec.size();i ++)
                		stmt.setString(i + 1, upsortvec.get(i).toString());
                	// Cleared so that the next pass collects only the keys found on this level,
                	// while sortvec keeps every level.
                	upsortvec.clear();
                }
                //得到返回的结果集
                ResultSet rs = stmt.executeQuery();
                //下面是遍历结果集ResultSet的一整套模式
                isfirst = false;
                // Set to true and turned false by any returned row, so a pass with no children
                // ends the do-while.
                bflag = true;
                while (rs.next()) {
                	bflag = false;
                   	// Each child key goes both into the full result (sortvec) and into the parent
                   	// list for the next pass (upsortvec).
                   	sortvec.addElement(rs.getString(1));
                   	upsortvec.addElement(rs.getString(1));
                }
    		}while(!bflag);
    		// With no descendants, nothing is deleted or inserted.
    		if(sortvec.size()>0){
    			String[] pk_transsorts = new String[sortvec.size()];
    			sortvec.copyInto(pk_transsorts);
    			//删除下层数据
    			deleteArray(pk_transsorts);
    			//跟新为上层数据
    			Vector transpermvec = new Vector();
    			TranspermVO vo = null;
    			// Forms every descendant-permission pair. For example, 3 descendants and 2 parent
    			// permissions give 6 new rows. If getM_transperm() is null or empty, the
    			// descendants' old rows are still deleted and none are inserted. pk_transperm is
    			// not copied, so insertArray assigns fresh keys.
    			for(int j=0;j<sortvec.size();j++){
    				for(int k=0;transfersort.getM_transperm()!=null && k< transfersort.getM_transperm().length;k++){
    					vo = new TranspermVO();
    					vo.setM_pk_user(transfersort.getM_transperm()[k].getM_pk_user());
    					vo.setM_pk_role(transfersort.getM_transperm()[k].getM_pk_role());
    					vo.setM_pk_transsort(pk_transsorts[j]);
    					vo.setIscorppublic(transfersort.getM_transperm()[k].getIscorppublic());
    					transpermvec.addElement(vo);
    				}
    			}
    			if(transpermvec.size()>0){
    				TranspermVO[] perms = new TranspermVO[transpermvec.size()];
    				transpermvec.copyInto(perms);
    				insertArray(perms);
    			}
    			
    		}
    	}finally{
    		// Close errors are swallowed so that a failing close neither hides an exception thrown
    		// in the try block nor stops the connection from being closed.
    		try {
                if (stmt != null)
                    stmt.close();
        		} catch (java.lang.Exception e) {
                }
	        try {
		           if (con != null)
		               con.close();
		       } catch (java.lang.Exception e) {
		       }
    	}
    	// Reached only when no exception was thrown; the same holds for the afterCallMethod call
    	// in each method below.
    	afterCallMethod("nc.bs.gl.transfersort.TranspermDMO","updateAllSubLevelTransPerm", new Object[]{ transfersort});
    }

    public TranspermDMO(String dbName) throws javax.naming.NamingException, SystemException {
        super(dbName);
    }
  
/*
  * 插入“转帐凭证权限”数据的数组
 */
    public String[] insertArray(TranspermVO[] transperms) throws java.sql.SQLException,nc.bs.pub.SystemException {
    	    // Returns the generated keys in the same order as the input array, so keys[i] is the
    	    // primary key of transperms[i].
    	    beforeCallMethod("nc.bs.gl.transfersort.TranspermDMO","insertArray", new Object[]{ transperms});
            //准备SQL语句
            String sql = "insert into gl_transperm(pk_transperm, pk_transsort, iscorppublic, pk_role, pk_user) values(?, ?, ?, ?, ?)";
            String[] keys = null;
            Connection con = null;
            PreparedStatement stmt = null;
            try {
	            //取得记录的主键
	            keys = getOIDs(transperms.length);
	            //有关数据库连接的获得，使用getConnction方法
	            con = getConnection();
	            //准备语句对象
	            stmt = con.prepareStatement(sql);

	            // Runs one executeUpdate per element on a single connection and statement,
	            // rebinding all five parameters each time.
	            for (int i = 0; i < transperms.length; i++) {
	                //为语句中的占位符赋值
	                stmt.setString(1, keys[i]);

	                // A null sort key or flag is stored as SQL NULL, whereas a null role or user
	                // is stored as NULL_CHAR.
	                if (transperms[i].getM_pk_transsort() == null)
	                    stmt.setNull(2, java.sql.Types.CHAR);
	                else
	                    stmt.setString(2, transperms[i].getM_pk_transsort());

	                // The flag is written as its toString() form.
	                if (transperms[i].getIscorppublic() == null)
	                    stmt.setNull(3, java.sql.Types.CHAR);
	                else
	                    stmt.setString(3, transperms[i].getIscorppublic().toString());

	                if (transperms[i].getM_pk_role() == null)
	                    stmt.setString(4, NULL_CHAR);	
	                else
	                    stmt.setString(4, transperms[i].getM_pk_role());

	                if (transperms[i].getM_pk_user() == null)
	                    stmt.setString(5, NULL_CHAR);
	                else
	                    stmt.setString(5, transperms[i].getM_pk_user());
						
					//执行语句
					stmt.executeUpdate();
				}
            }finally{
            	try {
                if (stmt != null)
                    stmt.close();
        		} catch (java.lang.Exception e) {
                }
	        try {
		           if (con != null)
		               con.close();
		       } catch (java.lang.Exception e) {
		       }
            }
            afterCallMethod("nc.bs.gl.transfersort.TranspermDMO","insertArray", new Object[]{ transperms});
            return keys;
    }
    /*
     * 将一条数据插入到“转帐凭证权限”
     */
    public String insert(TranspermVO transperm) throws java.sql.SQLException,nc.bs.pub.SystemException {
    	// Uses the same column mapping and null handling as insertArray for a single row, and
    	// returns the key obtained from getOID.
    	beforeCallMethod("nc.bs.gl.transfersort.TranspermDMO","insert", new Object[]{ transperm});
            //准备SQL语句
            String sql = "insert into gl_transperm(pk_transperm, pk_transsort, iscorppublic, pk_role, pk_user) values(?, ?, ?, ?, ?)";
	        String key = null;
            Connection con = null;
            PreparedStatement stmt = null;
            try {
	            //取得记录的主键
	            key = getOID();
	            //有关数据库连接的获得，使用getConnction方法
	            con = getConnection();
	            //准备语句对象
	            stmt = con.prepareStatement(sql);

                //为语句中的占位符赋值
                stmt.setString(1, key);


	            if (transperm.getM_pk_transsort() == null)
	                stmt.setNull(2, java.sql.Types.CHAR);
	            else
	                stmt.setString(2, transperm.getM_pk_transsort());

	            if (transperm.getIscorppublic() == null)
	                stmt.setNull(3, java.sql.Types.CHAR);
	            else
	                stmt.setString(3, transperm.getIscorppublic().toString());

	            if (transperm.getM_pk_role() == null)
	            	stmt.setString(4, NULL_CHAR);
	            else
	                stmt.setString(4, transperm.getM_pk_role());

	            if (transperm.getM_pk_user() == null)
	                stmt.setString(5, NULL_CHAR);
	            else
	                stmt.setString(5, transperm.getM_pk_user());

					
				//执行语句
				stmt.executeUpdate();
            }finally{
            	try {
                if (stmt != null)
                    stmt.close();
        		} catch (java.lang.Exception e) {
                }
	        try {
		           if (con != null)
		               con.close();
		       } catch (java.lang.Exception e) {
		       }
            }
            afterCallMethod("nc.bs.gl.transfersort.TranspermDMO","insert", new Object[]{ transperm});
            return key;
    }
    /*
     * 按转帐凭证类别查询“转帐凭证权限”数据
     */
     public TranspermVO[] queryAllBysorts(String[] pk_transsorts) throws java.sql.SQLException {
     	beforeCallMethod("nc.bs.gl.transfersort.TranspermDMO","queryAllBysorts", new Object[]{ pk_transsorts});
     	// 设置用来存放返回数组的变量
     	TranspermVO[] transperms = null;
     	//准备查询语句
     	String sql = "";
     	// Adds one placeholder per key. The IN form for several keys orders rows by pk_transperm,
     	// while the single-key form applies no ordering.
     	if(pk_transsorts.length>1){
	    	sql = "select iscorppublic, pk_transsort, pk_transperm,pk_role,pk_user  "+
	    	      "from gl_transperm " +
	    	      "where pk_transsort in ( ? ";
	    	for(int i=1;i<pk_transsorts.length;i++){
	    		sql += ", ?  ";
	    	}
	    	// Only rows with dr = 0 are returned, so rows whose dr is null are left out here.
	    	sql += ")  and dr=0 order by pk_transperm";
     	}else if(pk_transsorts.length==1){
     		sql = "select iscorppublic, pk_transsort, pk_transperm,pk_role,pk_user  " +
     				"from gl_transperm " +
     				"where pk_transsort =?  and dr=0";
     	}
     	Vector v = new Vector();
			java.sql.Connection con = null;
			java.sql.PreparedStatement stmt = null;
     	try{
     		con = getConnection();
     		stmt = con.prepareStatement(sql);
     		// Binds the keys in array order to the placeholders built above.
     		for(int i=0;i<pk_transsorts.length;i++)
     			stmt.setString(i + 1, pk_transsorts[i]);
     		//得到返回的结果集ResultSet，
     		java.sql.ResultSet rs = stmt.executeQuery();
     		while (rs.next()) {
     			//返回结果集ResultSet中的数据逐条封装成TranspermVO对象
     			TranspermVO transperm = new TranspermVO();
     			// Each column is trimmed of surrounding whitespace before it is stored on the
     			// value object.
     			String iscorppublic = rs.getString(1);
     			transperm.setIscorppublic(iscorppublic == null ? null : iscorppublic.trim());
     			String transsort = rs.getString(2);					
     			transperm.setM_pk_transsort(transsort == null ? null : transsort.trim());
				String pk_transperm = rs.getString(3);					
     			transperm.setM_pk_transperm(pk_transperm == null ? null : pk_transperm.trim());
				String pk_role = rs.getString(4);
     			transperm.setM_pk_role(pk_role == null ? null : pk_role.trim());
				String pk_user = rs.getString(5);
     			transperm.setM_pk_user(pk_user == null ? null : pk_user.trim());
     			v.add(transperm);
     		}
     	}	finally {
                try {
                    if (stmt != null)
                        stmt.close();
                } catch (java.lang.Exception e) {
                }
                try {
                    if (con != null)
                        con.close();
                } catch (java.lang.Exception e) {
                }
         }
     	// Returns an empty array, not null, when no rows match.
     	transperms = new TranspermVO[v.size()];
     	if (v.size() > 0)
            v.copyInto(transperms);
        afterCallMethod("nc.bs.gl.transfersort.TranspermDMO","queryAllBysorts", new Object[]{ pk_transsorts});
    return transperms;
}

    /**
     * Overwrites every column, including dr and ts, of the row chosen by pk_transperm. A null dr
     * or ts is written as SQL NULL, and a null role or user is written as NULL_CHAR.
     */
    public void update(TranspermVO transperm) throws java.sql.SQLException {
    	    beforeCallMethod("nc.bs.gl.transfersort.TranspermDMO","update", new Object[]{ transperm});
            //准备SQL语句
            String sql = "update gl_transperm set pk_transsort = ?,iscorppublic = ?," +
            		"pk_role = ?, pk_user= ?, dr = ? ,ts=?  where pk_transperm = ?";
            Connection con = null;
            PreparedStatement stmt = null;
            try {

	            //有关数据库连接的获得，使用getConnction方法
	            con = getConnection();
	            stmt = con.prepareStatement(sql);

					
	            if (transperm.getM_pk_transsort() == null)
	                stmt.setNull(1, java.sql.Types.CHAR);
	            else
	                stmt.setString(1, transperm.getM_pk_transsort());

	            if (transperm.getIscorppublic() == null)
	                stmt.setNull(2, java.sql.Types.CHAR);
	            else
	                stmt.setString(2, transperm.getIscorppublic().toString());

	            if (transperm.getM_pk_role() == null)
	            	stmt.setString(3, NULL_CHAR);	
	            else
	                stmt.setString(3, transperm.getM_pk_role());

	            if (transperm.getM_pk_user() == null)
	            	stmt.setString(4, NULL_CHAR);
	            else
	                stmt.setString(4, transperm.getM_pk_user());

               if(transperm.getM_dr()==null)
                 stmt.setNull(5,java.sql.Types.INTEGER);
               else
                 stmt.setInt(5,transperm.getM_dr().intValue());

               // The timestamp is written as its toString() form.
               if(transperm.getM_ts()==null)
                 stmt.setNull(6,java.sql.Types.CHAR);
               else
                 stmt.setString(6,transperm.getM_ts().toString());


				// The WHERE key is bound without a null check, unlike the other parameters.
				stmt.setString(7, transperm.getM_pk_transperm());

				stmt.executeUpdate();
            } finally{
            	try {
                if (stmt != null)
                    stmt.close();
        		} catch (java.lang.Exception e) {
                }
	        try {
		           if (con != null)
		               con.close();
		       } catch (java.lang.Exception e) {
		       }
            }          
            afterCallMethod("nc.bs.gl.transfersort.TranspermDMO","update", new Object[]{ transperm});
    }
  public void deleteArray(String[] pk_transsorts) throws java.sql.SQLException {
    	beforeCallMethod("nc.bs.gl.transfersort.TranspermDMO","deleteArray", new Object[]{ pk_transsorts});
            //准备SQL语句
  		if(pk_transsorts==null||pk_transsorts.length ==0)
			return;
  		// Builds one placeholder per key; for example, two keys give "?,?".
  		String transsort = "";
      	for(int i=0;i<pk_transsorts.length;i++){
      		if(i==0)
      			transsort = "?";
      		else
      			transsort += ",?";
      	}
            // Removes the permission rows of every listed sort in a single statement.
            String sql = "delete from gl_transperm where pk_transsort in ("+transsort+")";
            Connection con = null;
            PreparedStatement stmt = null;
            try {
	            //有关数据库连接的获得，使用getConnction方法
	            con = getConnection();
	            //准备语句对象
	            stmt = con.prepareStatement(sql);
	            for(int i=0;i<pk_transsorts.length;i++)
	            	stmt.setString(i + 1, pk_transsorts[i]);
				//执行语句
				stmt.executeUpdate();
            }finally{
            	try {
                if (stmt != null)
                    stmt.close();
        		} catch (java.lang.Exception e) {
                }
	        try {
		           if (con != null)
		               con.close();
		       } catch (java.lang.Exception e) {
		       }
            }
            afterCallMethod("nc.bs.gl.transfersort.TranspermDMO","deleteArray", new Object[]{ pk_transsorts});
    }
 
   /*
   * 删除单个转帐凭证类别的权限
   */
  public void delete(TransfersortVO vo) throws java.sql.SQLException  {
  	    // Removes only the rows whose pk_transsort equals vo's key; descendant sorts keep their
  	    // rows.
  	    beforeCallMethod("nc.bs.gl.transfersort.TranspermDMO","delete", new Object[]{ vo});
        String sql = "delete from gl_transperm where pk_transsort = ?";
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            stmt.setString(1, vo.getPk_transsort());
            stmt.executeUpdate();
        } finally{
        	try {
            if (stmt != null)
                stmt.close();
    		} catch (java.lang.Exception e) {
            }
        try {
	           if (con != null)
	               con.close();
	       } catch (java.lang.Exception e) {
	       }
        }       
        afterCallMethod("nc.bs.gl.transfersort.TranspermDMO","delete", new Object[]{ vo});
}
  
/**
 * 功能：返回还需要更新权限的转账凭证类别主键数组
 */
  public String[] queryTransSortNeedUpdatePerm()throws java.sql.SQLException{
  	beforeCallMethod("nc.bs.gl.transfersort.TranspermDMO","queryTransSortNeedUpdatePerm", new Object[]{});
  	String[] result = null;
  	// Selects live sorts (dr 0 or null) that have no gl_transperm row at all. The subquery ignores
  	// dr, so a sort whose only permission rows carry a nonzero dr is not returned.
  	String sql = "select  pk_transsort from gl_transfersort  where pk_transsort " +
	"not in  (select distinct(pk_transsort) from gl_transperm) and ( dr=0 or dr is null)";
  	ArrayList<String> list = new ArrayList<String>();
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            while(rs.next()){
            	// Null keys stay null; other keys are trimmed.
            	list.add(rs.getString(1)==null?null:rs.getString(1).trim());
            }
            // Leaves result null when nothing matches, whereas queryAllBysorts returns an empty
            // array in that case.
            if(list.size()>0){
            	result = new String[list.size()];
            	list.toArray(result);
            }
        } finally{
        	try {
            if (stmt != null)
                stmt.close();
    		} catch (java.lang.Exception e) {
            }
        try {
	           if (con != null)
	               con.close();
	       } catch (java.lang.Exception e) {
	       }
        }       
        afterCallMethod("nc.bs.gl.transfersort.TranspermDMO","queryTransSortNeedUpdatePerm", new Object[]{});
        return result;
  }

}
