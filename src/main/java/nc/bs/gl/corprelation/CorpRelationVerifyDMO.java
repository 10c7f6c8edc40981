/*
 * Checks, before a company relation is saved, whether its chosen accounting subjects overlap by
 * code with subjects already held in other in-use relations, and whether a subject and free-value
 * combination is already used for a general-ledger org book. Each public check builds one SQL text
 * in which two subject codes overlap when one is a leading part of the other, with that test
 * spelled per database type. It then opens its own connection, binds the book and an optional
 * relation key to exclude, and returns true once a row or a positive count comes back. Private
 * helpers turn key arrays and subject/free-value maps into quoted SQL fragments, doubling single
 * quotes in each value.
 */
package nc.bs.gl.corprelation;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.naming.NamingException;

import nc.bs.glcom.ass.FreevalueDMO;
import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.pub.BusinessException;

/**
 * Holds no state of its own; every check takes a fresh connection, then closes the statement and
 * connection in finally and ignores close errors, so the query result or the query exception is
 * what reaches the caller.
 */
public class CorpRelationVerifyDMO extends DataManageObject {
	
	
	public CorpRelationVerifyDMO() throws NamingException{
		super();
	}
	
	/**
	 * 验证两公司体系下科目编码是否存在重复;
	 * 如：一个公司体系科目选择1001 ，23,另一个公司体系选择100102,父级、子级都不能选
	 * 
	 * */
	public boolean verifyPubEachOther(String[] pk_accsubjs , String pk_glbook , String pk_relation) throws SQLException {
		super.beforeCallMethod("nc.bs.gl.corprelation.CorpRelationVerifyDMO", "verifyPubEachOther", new Object[]{pk_accsubjs,pk_glbook});
		boolean bflag = false;
		StringBuffer sql = new StringBuffer();
	    sql.append("SELECT subjcode ");
	    sql.append("  FROM bd_accsubj b");
	    // The selected subject keys are written into the text as a quoted list rather than bound,
	    // so the query has only one or two ? placeholders.
	    sql.append(" WHERE b.pk_accsubj IN (" + getValuesFromStrArray(pk_accsubjs) + ")");
	    sql.append("   AND EXISTS (");
	    sql.append("          SELECT subjcode");
	    sql.append("            FROM bd_accsubj");
	    sql.append("           WHERE pk_accsubj IN (");
	    sql.append("                    SELECT DISTINCT (pk_accsubj)");
	    sql.append("                               FROM gl_corprelationsub");
	    sql.append("                              WHERE pk_relation IN (");
	    sql.append("                                       SELECT pk_relation");
	    sql.append("                                         FROM gl_corprelation");
	    // When a relation key is given, the relation being edited is left out so it cannot clash
	    // with its own saved subjects; this puts a placeholder before the rule placeholder, which
	    // is why binding starts with pk_relation.
	    if(pk_relation!=null){
	    	
	    	 sql.append("                                        WHERE pubflag = 'Y' and isnouse='N'  and pk_relation<>?");
	    }else{
	    	sql.append("                                        WHERE pubflag = 'Y' and isnouse='N' ");
	    }
	    sql.append("                                          AND pk_contrastrule =");
	    sql.append("                                                        ?))");
	    // Codes overlap when either is a leading part of the other, equality included: for 1001
	    // and 100102, substr('100102',1,4) is '1001', so the pair matches whichever side holds the
	    // parent. Type 0 tests this with substr and length, type 2 with + concatenation and LIKE,
	    // and any other type with || and LIKE.
	    if(getDatabaseType()==0){
	    		sql.append("              AND (b.subjcode=substr(subjcode,1,length(b.subjcode)) or subjcode=substr(b.subjcode,1,length(subjcode))))");
	    } else if(getDatabaseType()==2){
	        sql.append("             AND (b.subjcode LIKE subjcode + '%' or subjcode LIKE b.subjcode + '%'))");
	    }
	    else{
	        sql.append("             AND (b.subjcode LIKE subjcode || '%' or subjcode LIKE b.subjcode || '%'))");
	    }	
	    
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql.toString());
			// Positions follow the SQL text: with a relation key it takes 1 and the book takes 2,
			// otherwise the book takes 1.
			int index = 1;
			if(pk_relation!=null){
				stmt.setString(index++, pk_relation);
			}
			stmt.setString(index, pk_glbook);
			ResultSet rs = stmt.executeQuery();
			// Only existence matters, so the first row settles the result.
			if(rs.next()){
				bflag = true;
			}
		} finally {
			try{
				if(stmt != null)
					stmt.close();
			}catch(Exception e){}
			try{
				if(con != null)
					con.close();
			}catch(Exception e){}
		}
		// Reached only when no exception was thrown.
		super.afterCallMethod("nc.bs.gl.corprelation.CorpRelationVerifyDMO", "verifyPubEachOther", new Object[]{pk_accsubjs,pk_glbook});
		return bflag;
	}

	
	 /**
	  * 验证：一个公司体系的科目选择父级科目或者科目，如果另一公司体系节点中存在隶属于该父级科目的一级科目或者同级科目则不允许保存
	  * 如一个公司体系节点A科目选择1002，另一公司体系的科目选择了100201，则不允许保存
	  * */
	public boolean verifyPubWithPrivate(String[] pk_accsubjs , String pk_glbook, String pk_relation) throws SQLException {
		super.beforeCallMethod("nc.bs.gl.corprelation.CorpRelationVerifyDMO", "verifyPubWithPrivate", new Object[]{pk_accsubjs,pk_glbook});
		boolean bflag = false;
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT b.subjcode");
		sql.append("  FROM bd_accsubj b");
		sql.append(" WHERE b.pk_accsubj IN (" + getValuesFromStrArray(pk_accsubjs) + ")");
		sql.append("   AND EXISTS (");
		sql.append("          SELECT subjcode");
		sql.append("            FROM bd_accsubj");
		sql.append("           WHERE pk_accsubj IN (");
		sql.append("                    SELECT pk_accsubj");
		sql.append("                      FROM gl_corprelationsub");
		sql.append("                     WHERE pk_relation IN (");
		sql.append("                              SELECT pk_relation");
		sql.append("                                FROM gl_corprelation");
		// Only non-public, in-use relations whose own book and counterpart book both belong to the
		// given book are searched, so the same book key fills both placeholders.
		sql.append("                               WHERE pk_selfglorgbook IN (");
		sql.append("                                        SELECT pk_glorgbook");
		sql.append("                                          FROM bd_glorgbook");
		sql.append("                                         WHERE pk_glbook =");
		sql.append("                                                        ?)");
		sql.append("                                 AND pk_otherglorgbook IN (");
		sql.append("                                        SELECT pk_glorgbook");
		sql.append("                                          FROM bd_glorgbook");
		sql.append("                                         WHERE pk_glbook =");
		sql.append("                                                        ?)");
		if(pk_relation!=null){
			sql.append("                                 AND pubflag = 'N' and isnouse='N' and pk_relation<>? ))");
		}else{
			sql.append("                                 AND pubflag = 'N' and isnouse='N' ))");
		}
	    
	    // The same two-way prefix test as above with the operands swapped, so a parent and a child
	    // both count as overlap.
	    if(getDatabaseType()==0){
	    	sql.append("             AND (subjcode=substr(b.subjcode,1,length(subjcode))  or b.subjcode=substr(subjcode,1,length(b.subjcode))))");
	    } else if(getDatabaseType()==2){
	        sql.append("             AND (subjcode LIKE b.subjcode + '%'  or b.subjcode LIKE subjcode + '%'))");
	    }
	    else{
	        sql.append("             AND (subjcode LIKE b.subjcode || '%'  or b.subjcode LIKE subjcode || '%'))");
	    }
		
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql.toString());
			// The book is bound at 1 and 2, and the optional relation key comes last, matching its
			// place at the end of the subquery.
			stmt.setString(1, pk_glbook);
			stmt.setString(2, pk_glbook);
			if(pk_relation!=null){
				stmt.setString(3, pk_relation);
			}
			ResultSet rs = stmt.executeQuery();
			if(rs.next()){
				bflag = true;
			}
		} finally {
			try{
				if(stmt != null)
					stmt.close();
			}catch(Exception e){}
			try{
				if(con != null)
					con.close();
			}catch(Exception e){}
		}
		super.afterCallMethod("nc.bs.gl.corprelation.CorpRelationVerifyDMO", "verifyPubWithPrivate", new Object[]{pk_accsubjs,pk_glbook});
		return bflag;
	}
	
	/**
	 * Compares two caller-supplied subject key sets directly, with no book or relation lookup, and
	 * returns true when a subject in one set is a parent or child of a subject in the other.
	 */
	public boolean verifyPubself(String[] pk_self_subjs , String[] pk_contrast_subjs) throws SQLException {
		super.beforeCallMethod("nc.bs.gl.corprelation.CorpRelationVerifyDMO", "verifyPubself", new Object[]{pk_self_subjs,pk_contrast_subjs});
		boolean bflag = false;
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT subjcode ");
		sql.append("  FROM bd_accsubj b");
		sql.append(" WHERE b.pk_accsubj IN (" + getValuesFromStrArray(pk_self_subjs) + ")");
		sql.append("   AND EXISTS (");
		sql.append("          SELECT subjcode");
		sql.append("            FROM bd_accsubj");
		sql.append("            WHERE pk_accsubj IN ("  + getValuesFromStrArray(pk_contrast_subjs) + ")");
		
		if(getDatabaseType()==0){
	    	// b.subjcode<>subjcode drops pairs with identical codes, so 1001 against 1001 does not
	    	// count, while 1001 against 100101 does.
	    	sql.append("  AND (subjcode=substr(b.subjcode,1,length(subjcode)) or  b.subjcode=substr(subjcode,1,length(b.subjcode))) and b.subjcode<>subjcode)");
	    } else if(getDatabaseType()==2){
	        sql.append("  AND (b.subjcode LIKE subjcode + '%' or  subjcode LIKE b.subjcode + '%') and b.subjcode<>subjcode)");
	    }
	    else{
	        sql.append("  AND (b.subjcode LIKE subjcode || '%' or  subjcode LIKE b.subjcode || '%') and b.subjcode<>subjcode)");
	    }
		    
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql.toString());
			// Nothing is bound here because both key lists are written into the text.
			ResultSet rs = stmt.executeQuery();
			if(rs.next()){
				bflag = true;
			}
			
			// The reverse query, with the contrast set as the outer table, runs only when the
			// first found nothing. The first statement is closed before stmt is reassigned, so the
			// finally block closes the second one.
			if(!bflag){
				stmt.close();
				sql = new StringBuffer();
				sql.append("SELECT subjcode ");
				sql.append("  FROM bd_accsubj b");
				sql.append(" WHERE b.pk_accsubj IN (" + getValuesFromStrArray(pk_contrast_subjs) + ")");
				sql.append("   AND EXISTS (");
				sql.append("          SELECT subjcode");
				sql.append("            FROM bd_accsubj");
				sql.append("            WHERE pk_accsubj IN ("  + getValuesFromStrArray(pk_self_subjs) + ")");
				if(getDatabaseType()==0){
			    	sql.append("  AND (subjcode=substr(b.subjcode,1,length(subjcode))  or b.subjcode=substr(subjcode,1,length(b.subjcode))) and b.subjcode<>subjcode)");
			    } else if(getDatabaseType()==2){
			        sql.append("  AND (subjcode LIKE b.subjcode + '%'  or b.subjcode LIKE subjcode + '%') and b.subjcode<>subjcode)");
			    }
			    else{
			        sql.append("  AND (subjcode LIKE b.subjcode || '%'  or b.subjcode LIKE subjcode || '%') and b.subjcode<>subjcode)");
			    }
				stmt = con.prepareStatement(sql.toString());
				ResultSet rs1 = stmt.executeQuery();
				if(rs1.next()){
					bflag = true;
				}
			}
			
		} finally {
			try{
				if(stmt != null)
					stmt.close();
			}catch(Exception e){}
			try{
				if(con != null)
					con.close();
			}catch(Exception e){}
		}
		super.afterCallMethod("nc.bs.gl.corprelation.CorpRelationVerifyDMO", "verifyPubself", new Object[]{pk_self_subjs,pk_contrast_subjs});
		return bflag;
	}
	
	/**
	 * 验证所选科目与公共对照关系中的科目是否存在上下级重叠
	 */
	public boolean verifyPrivateWithPub(String[] pk_accsubjs, String pk_glbook, String pk_relation) throws SQLException {
		super.beforeCallMethod("nc.bs.gl.corprelation.CorpRelationVerifyDMO", "verifyPrivateWithPub", new Object[]{pk_accsubjs,pk_glbook});
		boolean bflag = false;
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT subjcode ");
	    sql.append("  FROM bd_accsubj b");
	    sql.append(" WHERE b.pk_accsubj IN (" + getValuesFromStrArray(pk_accsubjs) + ")");
	    sql.append("   AND EXISTS (");
	    sql.append("          SELECT subjcode");
	    sql.append("            FROM bd_accsubj");
	    sql.append("           WHERE pk_accsubj IN (");
	    sql.append("                    SELECT DISTINCT (pk_accsubj)");
	    sql.append("                               FROM gl_corprelationsub");
	    sql.append("                              WHERE pk_relation IN (");
	    sql.append("                                       SELECT pk_relation");
	    sql.append("                                         FROM gl_corprelation");
	    if(pk_relation!=null){
	    	
	    	// Same filter as in verifyPubEachOther: public, in-use relations for the given rule,
	    	// minus the relation being edited.
	    	sql.append("                                        WHERE pubflag = 'Y' and isnouse='N' and pk_relation<>?  ");
	    }else{
	    	sql.append("                                        WHERE pubflag = 'Y' and isnouse='N'  ");
	    }
	    sql.append("                                          AND pk_contrastrule =");
	    sql.append("                                                        ?))");
	    // Either code being a leading part of the other counts, so a selection of 100201 clashes
	    // with a public 1002 and the reverse also holds.
	    if(getDatabaseType()==0){
	    		sql.append("             AND (subjcode=substr(b.subjcode,1,length(subjcode))  or b.subjcode=substr(subjcode,1,length(b.subjcode)) ))");
	    } else if(getDatabaseType()==2){
	        sql.append("             AND (b.subjcode LIKE subjcode + '%' or subjcode LIKE b.subjcode + '%'))");
	    }
	    else{
	        sql.append("             AND (b.subjcode LIKE subjcode || '%' or subjcode LIKE b.subjcode || '%'))");
	    }
		
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql.toString());
			int index = 1;
			if(pk_relation!=null){
				stmt.setString(index++, pk_relation);
			}
			stmt.setString(index, pk_glbook);
			ResultSet rs = stmt.executeQuery();
			if(rs.next()){
				bflag = true;
			}
		} finally {
			try{
				if(stmt != null)
					stmt.close();
			}catch(Exception e){}
			try{
				if(con != null)
					con.close();
			}catch(Exception e){}
		}
		super.afterCallMethod("nc.bs.gl.corprelation.CorpRelationVerifyDMO", "verifyPrivateWithPub", new Object[]{pk_accsubjs,pk_glbook});
		return bflag;
	}

	
	/**
	 *核算体系下的科目和辅助核算一同使用时：验证科目之间或者科目对辅助核算的控制进行验证：系统一致性
	 *
	 *
	 * */
	public boolean verifySubjWithAss(HashMap<Object, Object> subjAss , String pk_glorgbook , HashMap subjs, String pk_relation) throws SQLException, SystemException, NamingException, BusinessException {
		super.beforeCallMethod("nc.bs.gl.corprelation.CorpRelationVerifyDMO", "verifySubjWithAss", new Object[]{subjAss,pk_glorgbook});
		boolean bflag = false;
		String[] freevalueids = null;
		String sqlWherePart = "";
		// subjAss keys are free-value ids whose entries hold subject keys. The ids are loaded as
		// GlAssVO records so each record's items can become a free-value filter. If none load, the
		// method returns false without querying.
		if(subjAss.size()>0){
			freevalueids = new String[subjAss.size()];
			subjAss.keySet().toArray(freevalueids);
			GlAssVO[] assVos = (new FreevalueDMO()).queryAllByIDs(freevalueids, null);
			if(assVos==null || assVos.length==0) {
				return bflag;
			}
			sqlWherePart = getWherePartWithSubjAss(subjAss,assVos,subjs);
		}else{
			// With no free values and no plain subjects there is nothing to match, so false is
			// returned.
			if(subjs.size()<=0){
				return false;
			}else{
				sqlWherePart = getWherePartWithSubjAss(subjAss,null,subjs);
			}
		}
		
		
		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT count(*) ");
		sql.append("  FROM gl_corprelationsub");
		sql.append(" WHERE pk_relation IN (");
		sql.append("          SELECT pk_relation");
		sql.append("            FROM gl_corprelation");
		// Relations count when the org book is on either side and the relation is in use. The
		// where part built from the maps is appended after the relation subquery closes, so it
		// filters gl_corprelationsub rows directly.
		sql.append("           WHERE  ( pk_selfglorgbook = ?");
		if(pk_relation!=null){
			
			sql.append("              OR pk_otherglorgbook = ?) and isnouse='N'  and pk_relation<>? )");
		}else{
			sql.append("              OR pk_otherglorgbook = ?) and isnouse='N' )");
		}
		// The subject filter is added only when the built where part has text.
		if(sqlWherePart!=null && !sqlWherePart.trim().equals("")){
			sql.append("   AND (");
	    	sql.append(sqlWherePart);
			sql.append("       ) ");
		}
		
		Connection con = null;
		PreparedStatement stmt = null;
		try {
			con = this.getConnection();
			stmt = con.prepareStatement(sql.toString());
			// The org book fills both side placeholders; the relation key, when present, is third.
			stmt.setString(1, pk_glorgbook);
			stmt.setString(2, pk_glorgbook);
			if(pk_relation!=null){
				stmt.setString(3, pk_relation);
			}
			ResultSet rs = stmt.executeQuery();
			// A count above zero means the subject or combination is already used in another
			// relation.
			if(rs.next() && rs.getInt(1)>0){
				bflag = true;
			}
		} finally {
			try{
				if(stmt != null)
					stmt.close();
			}catch(Exception e){}
			try{
				if(con != null)
					con.close();
			}catch(Exception e){}
		}
		super.afterCallMethod("nc.bs.gl.corprelation.CorpRelationVerifyDMO", "verifySubjWithAss", new Object[]{subjAss,pk_glorgbook});
		return bflag;
	}
	
	
	/**
	 * 判断当前辅助核算中是否允许录入辅助核算项值
	 */
	private boolean isAllowFreevalue(AssVO[] assVos){
		// Returns true as soon as one item carries a check value. An empty array gives false,
		// which leaves the free-value IN filter off.
		boolean bflag = false;
		for( int i=0; i<assVos.length ;i++){
			if(assVos[i].getPk_Checkvalue()!=null){//如果数据库中存放的辅助核算的值不为空，则录入辅助核算的值
				bflag = true;
				break;
			}
		}
		return bflag;
	}
	
	/**
	 * 
	 * @param assvos --数据库中存放的当前系统的辅助核算
	 */
	private String getWherePartWithSubjAss(HashMap AssSubjs ,GlAssVO[] assvos , HashMap Subjs) throws BusinessException{
		StringBuffer sqlWhere = new StringBuffer();
		if(assvos != null && assvos.length > 0) {
			// Each free-value record yields its subject with no free value, or its subject limited
			// to free values whose items all match; the IN part is added only when some item has a
			// value. Records after the first are joined with or.
			for( int i=0; i<assvos.length ;i++){//遍历当前辅助核算数组
				if(i==0){
					// AssSubjs is looked up by each record's AssID to get the subject key.
					sqlWhere.append("(  (pk_accsubj='"+escapeQuote((String)AssSubjs.get(assvos[i].getAssID()))+"'  and freevalueid is null) or   (pk_accsubj = '"+escapeQuote((String)AssSubjs.get(assvos[i].getAssID()))+"'");//辅助核算对应科目PK
					if(assvos[i].getAssVos()!=null && assvos[i].getAssVos().length>0 && isAllowFreevalue(assvos[i].getAssVos())){
						sqlWhere.append("            AND freevalueid IN ("+getFreevalueid(assvos[i].getAssVos(),assvos[i].getAssID())+")");
					}
					sqlWhere.append("    ))");
				}else {
					sqlWhere.append("  or  (  (pk_accsubj='"+escapeQuote((String)AssSubjs.get(assvos[i].getAssID()))+"'  and freevalueid is null) or (   pk_accsubj = '"+escapeQuote((String)AssSubjs.get(assvos[i].getAssID()))+"'");
					if(assvos[i].getAssVos()!=null && assvos[i].getAssVos().length>0 && isAllowFreevalue(assvos[i].getAssVos())){
						sqlWhere.append("            AND freevalueid IN ("+getFreevalueid(assvos[i].getAssVos(),assvos[i].getAssID())+")");
					}
					sqlWhere.append("    ))");
				}
			}
		}
		
		// Subjects without free values each add a bare subject test, with a leading or whenever a
		// clause comes before it. One record for S1 plus the plain subject S2 gives the S1 clause,
		// then or (pk_accsubj='S2').
		if(Subjs.size()>0){//如果有无的辅助核算
			String[] accsubjs = new String[Subjs.size()];
			Subjs.keySet().toArray(accsubjs) ;
			
			for(int i=0; i<accsubjs.length ; i++){
				if((assvos != null && assvos.length > 0) || i > 0){
					sqlWhere.append("  or  (    pk_accsubj = '"+ escapeQuote(accsubjs[i]) +"'");
					sqlWhere.append("    )");
				}else{
					sqlWhere.append("   (    pk_accsubj = '"+ escapeQuote(accsubjs[i]) +"'");
					sqlWhere.append("    )");
				}
			}
		}
		return sqlWhere.toString();
	}
	
	
	/**
	 * 获取辅助核算的核算项id
	 */
	private String getFreevalueid(AssVO[] avos , String freevalueid) {
		// Returns a subquery of free-value ids for use inside IN. With no items it returns an
		// empty string.
		StringBuffer sql = new StringBuffer();
		if(avos != null && avos.length > 0) {
	    sql.append("SELECT DISTINCT (freevalueid)");
	    sql.append("           FROM gl_freevalue");
	    sql.append("          WHERE (");
	    for (int i=0 ; i< avos.length; i++){
	    	 if(i==0){
	    		 // First item: rows of its check type with a null value, or rows of its type with
	    		 // the item's value when it has one. When it has no value, the second part matches
	    		 // any row of that type.
	    		 sql.append("(  (checktype='"+escapeQuote((String)avos[i].getPk_Checktype())+"' and checkvalue is null ) or   ( checktype = '" + escapeQuote((String)avos[i].getPk_Checktype()) +"'");
	    		 if(avos[i].getPk_Checkvalue()!=null){
	    			 sql.append("                     AND checkvalue = '" + escapeQuote(String.valueOf(avos[i].getPk_Checkvalue())) + "'");
	    		 }
	    		 sql.append("))");
	    	 }else {
	    		 sql.append(" or ( (checktype='"+escapeQuote((String)avos[i].getPk_Checktype())+"' and checktype is null) or (   checktype = '" + escapeQuote((String)avos[i].getPk_Checktype()) +"'");
	    		 if(avos[i].getPk_Checkvalue()!=null){
	    			 sql.append("                     AND checkvalue = '" + escapeQuote(String.valueOf(avos[i].getPk_Checkvalue())) + "'");
	    		 }
	    		 sql.append("))");
	    	 }
	     }
	     sql.append("");
	     sql.append("                )");
	     // Keeps only rows with dr 0. HAVING COUNT(*) equal to the item count keeps a free-value
	     // id only when as many of its rows matched as there are items, so two items need two
	     // matching rows.
	     sql.append("            AND dr = 0");
	     sql.append("       GROUP BY freevalueid");
	     sql.append("         HAVING COUNT (*) = " + avos.length);
		}
	     return sql.toString();
	}
	
	
	/**
	 * Builds a comma-separated list of quoted, escaped values for an IN clause, so {"A","B'C"}
	 * becomes 'A','B''C'. Null or empty input yields '' so the IN list still parses.
	 */
	private String getValuesFromStrArray(String[] params){
		if(params==null || params.length==0){
			return "''";
		}
		
		if(params.length == 1){
			return "'" + escapeQuote(params[0]) +"'";
		}
		
        // Every value but the last is followed by ',', so the list opens and closes with a single
        // quote.
        String result = "'";
        for (int i = 0; i < params.length; i++) {
        	if(i != params.length - 1){
        		result += escapeQuote(params[i]) + "','";
        	}else{
        		result += escapeQuote(params[i]) + "'";
        	}
		}        
        return result;
    }
	
	// 转义SQL字符串中的单引号
	private String escapeQuote(String value){
		// Doubling each single quote keeps a value inside its SQL string literal. null is passed
		// through unchanged.
		return value == null ? null : value.replace("'", "''");
	}
}
