/*
 * Reads and writes carry-over templates stored as a header row in gl_transrate with detail rows in
 * gl_transratedetail, linked by pk_transRate, and moves them to and from TransrateVO objects whose
 * parent is a TransrateHeaderVO and whose children are a TransrateItemVO[]. The whole-template
 * operations insert, update, delete and findByPrimaryKey are built from the single-row header and
 * item methods, and each of those gets its own connection from getConnection and closes the
 * statement and connection in a finally block. insertArray instead writes many templates, items
 * and free pool entries over one connection. New rows always take keys from getOID, so a key
 * already on an incoming VO is not written. queryAll and queryAllByPKOrgBook join both tables in
 * one sorted query and regroup the rows into templates; where a method calls afterCallMethod, it
 * runs only when no SQLException propagates.
 */
package nc.bs.gl.transrate;

import java.util.ArrayList;
import java.util.Vector;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;
import nc.vo.gl.transrate.TransrateHeaderVO;
import nc.vo.gl.transrate.TransrateItemVO;
import nc.vo.gl.transrate.TransrateVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.VOStatus;
import nc.vo.pub.lang.UFBoolean;

/**
 * 结转模板设置的持久化对象
 */
public class TransrateDMO extends DataManageObject {
/**
 * TransrateDMO 构造子注解。
 */
public TransrateDMO() throws javax.naming.NamingException, SystemException {
	super();
}
/**
 * TransrateDMO 构造子注解。
 * @param dbName 数据源名称
 */
public TransrateDMO(String dbName) throws javax.naming.NamingException, SystemException {
	super(dbName);
}
/**
 * 删除结转模板接口
 * @param vo 要删除的结转模板的值对象
 */
public void delete(TransrateVO vo) throws java.sql.SQLException {
	
	// vo's parent must be a TransrateHeaderVO with its primary key set. That key goes to
	// deleteItemsForHeader, so every detail row of the header is deleted by pk_transRate, not only
	// the items held in vo's children.
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "delete", new Object[]{vo});
	// Details are deleted before the header row, so at no point are there detail rows whose header
	// row is already gone. The two deletes run on separate connections.
	deleteItemsForHeader(((TransrateHeaderVO)vo.getParentVO()).getPrimaryKey());
	deleteHeader((TransrateHeaderVO) vo.getParentVO());
	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "delete", new Object[]{vo});
}
/**
 * 删除表头接口
 * @param transrateHeader 要删除的表头值对象
 */
public void deleteHeader(TransrateHeaderVO transrateHeader) throws java.sql.SQLException {
	
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "deleteHeader", new Object[]{transrateHeader});
	// Only the header row is removed; its detail rows are left as they are, which is why delete
	// removes them first. If no row has the key, nothing changes and no exception is raised, since
	// the update count is ignored.
	String sql = "delete from gl_transrate where pk_transRate = ?";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		
		stmt.setString(1, transrateHeader.getPrimaryKey());

		stmt.executeUpdate();
	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}

	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "deleteHeader", new Object[]{transrateHeader});
}
/**
 * 删除表体接口
 * @param transrateItem 要删除的表体值对象
 */
public void deleteItem(TransrateItemVO transrateItem) throws java.sql.SQLException {
	
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "deleteItem", new Object[]{transrateItem});
	
	// Deletes exactly the one detail row whose pk_transRateDetail equals the item's primary key;
	// the header row is untouched. update calls this for items marked DELETED.
	String sql = "delete from gl_transratedetail where pk_transRateDetail = ?";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		
		stmt.setString(1, transrateItem.getPrimaryKey());

		stmt.executeUpdate();
	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}

	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "deleteItem", new Object[]{transrateItem});
}
/**
 * 删除指定表头下的所有表体接口
 * @param headerKey 表头主键
 */
public void deleteItemsForHeader(String headerKey) throws java.sql.SQLException {
	
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "deleteItemsForHeader", new Object[]{headerKey});
	// Matches on the foreign key pk_transRate, so one call removes every detail row of the header,
	// however many there are.
	String sql = "delete from gl_transratedetail where pk_transRate = ?";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);

		stmt.setString(1, headerKey);

		stmt.executeUpdate();
	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}

	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "deleteItemsForHeader", new Object[]{headerKey});
}
/**
 * 按照主键查询结转模板的值对象接口
 * @param key 主键
 * @return nc.vo.gl.transrate.TransrateVO 查询结果的值对象
 */
public nc.vo.gl.transrate.TransrateVO findByPrimaryKey(String key) throws java.sql.SQLException {
	
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "findByPrimaryKey", new Object[]{key});

	// A TransrateVO is always returned, never null. When no header row matches, both its parent
	// and its children are null, so callers must test getParentVO() rather than the result itself.
	TransrateVO vo = new TransrateVO();
	TransrateHeaderVO header = findHeaderByPrimaryKey(key);	
	TransrateItemVO[] items = null;
	if (header != null) {
		// Details are looked up only for a found header, using the key stored on the header VO,
		// which findHeaderByPrimaryKey set from the argument.
		items = findItemsForHeader(header.getPrimaryKey());
	}	
	vo.setParentVO(header);
	vo.setChildrenVO(items);
	
	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "findByPrimaryKey", new Object[]{key});
	
	return vo;
}
/**
 * 按主键查询结转模板表头的值对象接口
 * @param key 主键
 * @return nc.vo.gl.transrate.TransrateHeaderVO, 查询结果的表头值对象
 */
public TransrateHeaderVO findHeaderByPrimaryKey(String key) throws java.sql.SQLException {
	
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "findHeaderByPrimaryKey", new Object[]{key});
	// The columns are read by position, so the order of this select list must match the
	// getString/getObject indexes 1 to 15.
	String sql = "select pk_vouchertype, note, billnum, cycle, execFreq, pk_glorgbook, pk_operator, transferno, pk_accsubjPL, pk_accsubjProfit, pk_accsubjLoss, currtproperty, assloss, asspl, assprofit from gl_transrate where pk_transRate = ?";
	TransrateHeaderVO transrateHeader = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		
		stmt.setString(1, key);

		// The ResultSet is not closed on its own; closing the statement in finally also closes its
		// current result set, as JDBC requires.
		java.sql.ResultSet rs = stmt.executeQuery();

		// The break reads at most one row. If no row matches, transrateHeader stays null and null
		// is returned.
		while (rs.next()) {
			// The VO takes the argument as its key, because pk_transRate is not in the select
			// list.
			transrateHeader = new TransrateHeaderVO(key);
			
			String pk_vouchertype = rs.getString(1);
			// Strings are trimmed so that trailing blanks a fixed-length CHAR column pads with do
			// not reach the VO; a NULL column stays null.
			transrateHeader.setPk_vouchertype(pk_vouchertype == null ? null : pk_vouchertype.trim());
			
			String note = rs.getString(2);
			transrateHeader.setNote(note == null ? null : note.trim());
			
			// The cast assumes the driver returns an Integer for this numeric column. Another
			// Number type such as BigDecimal would throw ClassCastException. A NULL column gives a
			// null billnum.
			Integer billnum = (Integer) rs.getObject(3);
			transrateHeader.setBillnum(billnum == null ? null : billnum);
			
			String cycle = rs.getString(4);
			transrateHeader.setCycle(cycle == null ? null : cycle.trim());
			
			String execFreq = rs.getString(5);
			transrateHeader.setExecFreq(execFreq == null ? null : execFreq.trim());
			
			String orgbook = rs.getString(6);
			transrateHeader.setPk_glorgbook(orgbook == null ? null : orgbook.trim());
			
			String pk_operator = rs.getString(7);
			transrateHeader.setPk_operator(pk_operator == null ? null : pk_operator.trim());
			
			String transferno = rs.getString(8);
			transrateHeader.setTransferno(transferno == null ? null : transferno.trim());
			
			String pk_accsubjPL = rs.getString(9);
			transrateHeader.setPk_accsubjPL(pk_accsubjPL == null ? null : pk_accsubjPL.trim());
			
			String pk_accsubjProfit = rs.getString(10);
			transrateHeader.setPk_accsubjProfit(pk_accsubjProfit == null ? null : pk_accsubjProfit.trim());
			
			String pk_accsubjLoss = rs.getString(11);
			transrateHeader.setPk_accsubjLoss(pk_accsubjLoss == null ? null : pk_accsubjLoss.trim());
			
			// currtproperty is read here from column 12 but stored only after the three ass*
			// columns. The order of the setters does not affect the result.
			Integer currproperty = (Integer) rs.getObject(12);
			
			String assloss = rs.getString(13);
			transrateHeader.setAssloss(assloss == null ? null : assloss.trim());
			
			String asspl = rs.getString(14);
			transrateHeader.setAsspl(asspl == null ? null : asspl.trim());
			
			String assprofit = rs.getString(15);
			transrateHeader.setAssprofit(assprofit == null ? null : assprofit.trim());
			transrateHeader.setCurrproperty(currproperty == null ? null : currproperty);
			
			break;
		}
	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}
	
	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "findHeaderByPrimaryKey", new Object[]{key});

	return transrateHeader;
}
/**
 * 按主键查询结转模板表体的值对象接口
 * @param key 主键
 * @return nc.vo.gl.transrate.TransrateItemVO, 查询结果的表体值对象
 */
public TransrateItemVO findItemByPrimaryKey(String key) throws java.sql.SQLException {
	
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "findItemByPrimaryKey", new Object[]{key});
	// ts and dr are selected but never read. ass and inAss are not selected, so on the returned
	// item those two fields keep whatever TransrateItemVO(key) gives them.
	String sql = "select ts, dr, pk_transRate, pk_accsubj, pk_currtype, orientation, detailorder, isTransfer from gl_transratedetail where pk_transRateDetail = ?";
	TransrateItemVO transrateItem = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		
		stmt.setString(1, key);

		java.sql.ResultSet rs = stmt.executeQuery();

		// At most one row is read; when none matches, null is returned.
		while (rs.next()) {
			transrateItem = new TransrateItemVO(key);
			
			// 前两列为 ts、dr
			String pk_transRate = rs.getString(3);
			transrateItem.setPk_transRate(pk_transRate == null ? null : pk_transRate.trim());
			
			String pk_accsubj = rs.getString(4);
			transrateItem.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
			
			String pk_currtype = rs.getString(5);
			transrateItem.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
			
			String orientation = rs.getString(6);
			// orientation is stored as the text of a UFBoolean (insertItem writes toString()). It
			// is rebuilt into a UFBoolean from the trimmed text; NULL stays null.
			transrateItem.setOrientation(orientation == null ? null : new UFBoolean(orientation.trim()));
			
			Integer detailorder = (Integer) rs.getObject(7);
			transrateItem.setDetailorder(detailorder == null ? null : detailorder);
			
			String isTransfer = rs.getString(8);
			transrateItem.setIsTransfer(isTransfer == null ? null : new UFBoolean(isTransfer.trim()));
			
			break;
		}
	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}
	
	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "findItemByPrimaryKey", new Object[]{key});

	return transrateItem;
}
/**
 * 按表头主键查询结转模板表体的值对象接口
 * @param key 表头主键
 * @return nc.vo.gl.transrate.TransrateItemVO[], 查询结果的表体值对象
 */
public TransrateItemVO[] findItemsForHeader(String key) throws java.sql.SQLException {
	
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "findItemsForHeader", new Object[]{key});
	// Unlike findItemByPrimaryKey, this reads columns by name and also fetches ass and inAss. The
	// query has no ORDER BY, so items come back in whatever order the database returns, not by
	// detailorder.
	String sql = "select pk_transRateDetail, ts, dr, pk_transRate, pk_accsubj, pk_currtype, orientation, detailorder, isTransfer, ass, inAss from gl_transratedetail where pk_transRate = ?";
	TransrateItemVO[] transrateItems = null; 
	Vector v = new Vector();
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		
		stmt.setString(1, key);

		java.sql.ResultSet rs = stmt.executeQuery();

		while (rs.next()) {
			TransrateItemVO transrateItem = new TransrateItemVO();		
			
			// The no-arg constructor is used and the detail key is set from the row. Each returned
			// item therefore carries its own pk_transRateDetail for later updateItem or deleteItem
			// calls.
			String pk_transRateDetail = rs.getString("pk_transRateDetail");
			transrateItem.setPk_transRateDetail(pk_transRateDetail == null ? null : pk_transRateDetail.trim());
			
			String pk_transRate = rs.getString("pk_transRate");
			transrateItem.setPk_transRate(pk_transRate == null ? null : pk_transRate.trim());
			
			String pk_accsubj = rs.getString("pk_accsubj");
			transrateItem.setPk_accsubj(pk_accsubj == null ? null : pk_accsubj.trim());
			
			String pk_currtype = rs.getString("pk_currtype");
			transrateItem.setPk_currtype(pk_currtype == null ? null : pk_currtype.trim());
			
			String orientation = rs.getString("orientation");
			transrateItem.setOrientation(orientation == null ? null : new UFBoolean(orientation.trim()));
			
			Integer detailorder = (Integer) rs.getObject("detailorder");
			transrateItem.setDetailorder(detailorder == null ? null : detailorder);
			
			String isTransfer = rs.getString("isTransfer");
			transrateItem.setIsTransfer(isTransfer == null ? null : new UFBoolean(isTransfer.trim()));		
			
			String ass = rs.getString("ass");
			transrateItem.setAss(ass == null ? null : ass.trim());
			
			String inAss = rs.getString("inAss");
			transrateItem.setInAss(inAss == null ? null : inAss.trim());
			
			v.addElement(transrateItem);
		}
	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}
	
	// An empty array, never null, is returned when the header has no details; copyInto is skipped
	// only because there is nothing to copy.
	transrateItems = new TransrateItemVO[v.size()];
	if(v.size() > 0){
		v.copyInto(transrateItems);	
	}
	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "findItemsForHeader", new Object[]{key});
	
	return transrateItems;
}
/**
 * 将value object数组插入数据库接口
 * @param vos 要插入到数据库的值对象数组
 * @return String, 最后插入的表头记录的主键
 */
public String insertArray(nc.vo.gl.transrate.TransrateVO[] vos) throws java.sql.SQLException {
		
	// The sixteen placeholders follow this column list. currtproperty is last, so its value is
	// bound at index 16.
	String sqlheader = "insert into gl_transrate(pk_transRate, pk_vouchertype, note, billnum, cycle, execFreq, pk_glorgbook, pk_operator, transferno, pk_accsubjPL, pk_accsubjProfit, pk_accsubjLoss, assloss,asspl,assprofit,currtproperty) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?)";
	String sql = "insert into gl_transratedetail(pk_transRateDetail, pk_transRate, pk_accsubj, pk_currtype, orientation, detailorder, isTransfer,ass,inAss) values(?, ?, ?, ?, ?, ?, ?,?,?)";
	String key = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	java.sql.PreparedStatement stmt1 = null;
	
	try {		
		// One connection and two prepared statements serve every template in vos. Parameters are
		// rebound for each row before executeUpdate, and both statements are closed together in
		// finally.
		con = getConnection();
		stmt = con.prepareStatement(sqlheader);
		stmt1 = con.prepareStatement(sql);

		// For an empty vos nothing is written and null is returned. Otherwise the returned key is
		// that of the last header inserted; earlier header keys are only written into their items.
		for(int i = 0; i < vos.length; i++){
			TransrateHeaderVO transrateHeader = (TransrateHeaderVO) vos[i].getParentVO();
			
			// 插入表头
			key = getOID();
			
			// A fresh key from getOID is bound for each header, so any primary key already on the
			// header VO is ignored.
			stmt.setString(1, key);
						
			// Null fields are bound with setNull and an explicit SQL type. setInt takes a
			// primitive int and setString gives the driver no type, so neither serves for a null
			// value.
			if (transrateHeader.getPk_vouchertype() == null) stmt.setNull(2, java.sql.Types.CHAR);
			else stmt.setString(2, transrateHeader.getPk_vouchertype());
	
			if (transrateHeader.getNote() == null) stmt.setNull(3, java.sql.Types.CHAR);
			else stmt.setString(3, transrateHeader.getNote());
	
			if (transrateHeader.getBillnum() == null) stmt.setNull(4, java.sql.Types.INTEGER);
			else stmt.setInt(4, transrateHeader.getBillnum().intValue());
	
			if (transrateHeader.getCycle() == null) stmt.setNull(5, java.sql.Types.CHAR);
			else stmt.setString(5, transrateHeader.getCycle());
	
			if (transrateHeader.getExecFreq() == null) stmt.setNull(6, java.sql.Types.CHAR);
			else stmt.setString(6, transrateHeader.getExecFreq());
	
			if (transrateHeader.getPk_glorgbook() == null) stmt.setNull(7, java.sql.Types.CHAR);
			else stmt.setString(7, transrateHeader.getPk_glorgbook());
	
			if (transrateHeader.getPk_operator() == null) stmt.setNull(8, java.sql.Types.CHAR);
			else stmt.setString(8, transrateHeader.getPk_operator());
	
			if (transrateHeader.getTransferno() == null) stmt.setNull(9, java.sql.Types.CHAR);
			else stmt.setString(9, transrateHeader.getTransferno());
	
			if (transrateHeader.getPk_accsubjPL() == null) stmt.setNull(10, java.sql.Types.CHAR);
			else stmt.setString(10, transrateHeader.getPk_accsubjPL());
	
			if (transrateHeader.getPk_accsubjProfit() == null) stmt.setNull(11, java.sql.Types.CHAR);
			else stmt.setString(11, transrateHeader.getPk_accsubjProfit());
	
			if (transrateHeader.getPk_accsubjLoss() == null) stmt.setNull(12, java.sql.Types.CHAR);
			else stmt.setString(12, transrateHeader.getPk_accsubjLoss());
	
			if (transrateHeader.getAssloss() == null) stmt.setNull(13, java.sql.Types.CHAR);
			else stmt.setString(13, transrateHeader.getAssloss());
	
			if (transrateHeader.getAsspl() == null) stmt.setNull(14, java.sql.Types.CHAR);
			else stmt.setString(14, transrateHeader.getAsspl());
	
			if (transrateHeader.getAssprofit() == null) stmt.setNull(15, java.sql.Types.CHAR);
			else stmt.setString(15, transrateHeader.getAssprofit());
	
			if (transrateHeader.getCurrproperty() == null) stmt.setNull(16, java.sql.Types.INTEGER);
			else stmt.setInt(16, transrateHeader.getCurrproperty().intValue());
	
			// The header row is written before its items, so each item can be bound with this
			// header's new key.
			stmt.executeUpdate();
			
			// 插入表体
			TransrateItemVO[] items = (TransrateItemVO[]) vos[i].getChildrenVO();
			// The children array must be non-null, because its length is read whether or not there
			// is a pool.
			TransrateItemVO[] itemswhole = null;
			// 合并表体记录与池中的表体记录
			if(vos[i].getFreeitempool()!=null&&vos[i].getFreeitempool().size()>0){
				itemswhole = new TransrateItemVO[items.length+vos[i].getFreeitempool().size()];
				System.arraycopy(items,0,itemswhole,0,items.length);
				TransrateItemVO[] pool = (TransrateItemVO[]) vos[i].getFreeitempool().toArray(new TransrateItemVO[0]);
				System.arraycopy(pool,0,itemswhole,items.length,pool.length);
			}else{
				itemswhole = items;
			}
			for (int j = 0; j < itemswhole.length; j++) {
				TransrateItemVO transrateItem = itemswhole[j];
			
				// The new header key is written into each item VO before binding, so the caller's
				// items are left pointing at this header. Parameter 2 then reads that key back
				// from the item.
				transrateItem.setPk_transRate(key);
			
				// Each detail row gets a fresh key too. pk_transRateDetail on the item VO is
				// neither used nor updated.
				String key1 = getOID();
			
				stmt1.setString(1, key1);
							
				if (transrateItem.getPk_transRate() == null) stmt1.setNull(2, java.sql.Types.CHAR);
				else stmt1.setString(2, transrateItem.getPk_transRate());
		
				if (transrateItem.getPk_accsubj() == null) stmt1.setNull(3, java.sql.Types.CHAR);
				else stmt1.setString(3, transrateItem.getPk_accsubj());
		
				if (transrateItem.getPk_currtype() == null) stmt1.setNull(4, java.sql.Types.CHAR);
				else stmt1.setString(4, transrateItem.getPk_currtype());
		
				// UFBoolean values are stored as their toString() text, which the find and query
				// methods turn back into a UFBoolean with new UFBoolean(text).
				if (transrateItem.getOrientation() == null) stmt1.setNull(5, java.sql.Types.CHAR);
				else stmt1.setString(5, transrateItem.getOrientation().toString());		
		
				if (transrateItem.getDetailorder() == null) stmt1.setNull(6, java.sql.Types.INTEGER);
				else stmt1.setInt(6, transrateItem.getDetailorder().intValue());		
		
				if (transrateItem.getIsTransfer() == null) stmt1.setNull(7, java.sql.Types.CHAR);
				else stmt1.setString(7, transrateItem.getIsTransfer().toString());		
			
				if(transrateItem.getAss() == null) stmt1.setNull(8, java.sql.Types.CHAR);
				else stmt1.setString(8, transrateItem.getAss().toString());
				
				if(transrateItem.getInAss() == null) stmt1.setNull(9, java.sql.Types.CHAR);
				else stmt1.setString(9, transrateItem.getInAss().toString());
				
				stmt1.executeUpdate();
			}
		}
	}
	finally {
		try {
			if (stmt != null) stmt.close();
			if (stmt1 != null) stmt1.close();			
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}
	
	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "insertHeader", new Object[]{vos});

	
	return key;		
}
/**
 * 将value object插入数据库接口
 * @param vo 要插入到数据库的值对象
 * @return String, 插入表头记录的主键
 */
public String insert(TransrateVO vo) throws java.sql.SQLException, SystemException {
		
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "insert", new Object[]{vo});
	
	// The header is inserted first because its generated key is the foreign key each item needs.
	// insertHeader and each insertItem call use separate connections.
	String key = insertHeader((TransrateHeaderVO) vo.getParentVO());
	
	// Only the children array is written here; unlike insertArray, the free item pool is not
	// included. A null children array throws NullPointerException after the header row has already
	// been inserted.
	TransrateItemVO[] items = (TransrateItemVO[]) vo.getChildrenVO();
	
	for (int i = 0; i < items.length; i++) {
		insertItem(items[i], key);
	}
	
	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "insert", new Object[]{vo});
	
	return key;		
}
/**
 * 将表头value object插入数据库接口
 * @param transrateHeader 要插入到数据库的表头值对象
 * @return String, 插入表头记录的主键
 */
public String insertHeader(TransrateHeaderVO transrateHeader) throws java.sql.SQLException, SystemException {
		
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "insertHeader", new Object[]{transrateHeader});
	
	String sql = "insert into gl_transrate(pk_transRate, pk_vouchertype, note, billnum, cycle, execFreq, pk_glorgbook, pk_operator, transferno, pk_accsubjPL, pk_accsubjProfit, pk_accsubjLoss, assloss,asspl,assprofit,currtproperty) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?)";
	String key = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	
	try {
		// The key is generated before the connection is obtained. It is returned to the caller but
		// is not set on transrateHeader.
		key = getOID();
		
		con = getConnection();
		stmt = con.prepareStatement(sql);
		
		stmt.setString(1, key);
					
		if (transrateHeader.getPk_vouchertype() == null) stmt.setNull(2, java.sql.Types.CHAR);
		else stmt.setString(2, transrateHeader.getPk_vouchertype());

		if (transrateHeader.getNote() == null) stmt.setNull(3, java.sql.Types.CHAR);
		else stmt.setString(3, transrateHeader.getNote());

		if (transrateHeader.getBillnum() == null) stmt.setNull(4, java.sql.Types.INTEGER);
		else stmt.setInt(4, transrateHeader.getBillnum().intValue());

		if (transrateHeader.getCycle() == null) stmt.setNull(5, java.sql.Types.CHAR);
		else stmt.setString(5, transrateHeader.getCycle());

		if (transrateHeader.getExecFreq() == null) stmt.setNull(6, java.sql.Types.CHAR);
		else stmt.setString(6, transrateHeader.getExecFreq());

		if (transrateHeader.getPk_glorgbook() == null) stmt.setNull(7, java.sql.Types.CHAR);
		else stmt.setString(7, transrateHeader.getPk_glorgbook());

		if (transrateHeader.getPk_operator() == null) stmt.setNull(8, java.sql.Types.CHAR);
		else stmt.setString(8, transrateHeader.getPk_operator());

		if (transrateHeader.getTransferno() == null) stmt.setNull(9, java.sql.Types.CHAR);
		else stmt.setString(9, transrateHeader.getTransferno());

		if (transrateHeader.getPk_accsubjPL() == null) stmt.setNull(10, java.sql.Types.CHAR);
		else stmt.setString(10, transrateHeader.getPk_accsubjPL());

		if (transrateHeader.getPk_accsubjProfit() == null) stmt.setNull(11, java.sql.Types.CHAR);
		else stmt.setString(11, transrateHeader.getPk_accsubjProfit());

		if (transrateHeader.getPk_accsubjLoss() == null) stmt.setNull(12, java.sql.Types.CHAR);
		else stmt.setString(12, transrateHeader.getPk_accsubjLoss());

		if (transrateHeader.getAssloss() == null) stmt.setNull(13, java.sql.Types.CHAR);
		else stmt.setString(13, transrateHeader.getAssloss());

		if (transrateHeader.getAsspl() == null) stmt.setNull(14, java.sql.Types.CHAR);
		else stmt.setString(14, transrateHeader.getAsspl());

		if (transrateHeader.getAssprofit() == null) stmt.setNull(15, java.sql.Types.CHAR);
		else stmt.setString(15, transrateHeader.getAssprofit());

		if (transrateHeader.getCurrproperty() == null) stmt.setNull(16, java.sql.Types.INTEGER);
		else stmt.setInt(16, transrateHeader.getCurrproperty().intValue());

		stmt.executeUpdate();
	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}
	
	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "insertHeader", new Object[]{transrateHeader});
	
	return key;
}
/**
 * 将表体value object插入数据库接口
 * @param transrateItem 要插入到数据库的表体值对象
 * @return String, 插入表体记录的主键
 */
public String insertItem(TransrateItemVO transrateItem) throws java.sql.SQLException, SystemException {
	
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "insertItem", new Object[]{transrateItem});
		
	// pk_transRate is written exactly as the item holds it. Callers that link to a new header use
	// the two-argument overload, which sets it first. update calls this overload directly for NEW
	// items, so those items must already carry their header key.
	String sql = "insert into gl_transratedetail(pk_transRateDetail, pk_transRate, pk_accsubj, pk_currtype, orientation, detailorder, isTransfer,ass,inAss) values(?, ?, ?, ?, ?, ?, ?,?,?)";
	String key = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	
	try {
		// A fresh key is always generated, so a pk_transRateDetail already on the item is not
		// used. The returned key is the only record of the new row's key.
		key = getOID();
		
		con = getConnection();
		stmt = con.prepareStatement(sql);
		
		stmt.setString(1, key);
					
		if (transrateItem.getPk_transRate() == null) stmt.setNull(2, java.sql.Types.CHAR);
		else stmt.setString(2, transrateItem.getPk_transRate());

		if (transrateItem.getPk_accsubj() == null) stmt.setNull(3, java.sql.Types.CHAR);
		else stmt.setString(3, transrateItem.getPk_accsubj());

		if (transrateItem.getPk_currtype() == null) stmt.setNull(4, java.sql.Types.CHAR);
		else stmt.setString(4, transrateItem.getPk_currtype());

		if (transrateItem.getOrientation() == null) stmt.setNull(5, java.sql.Types.CHAR);
		else stmt.setString(5, transrateItem.getOrientation().toString());		

		if (transrateItem.getDetailorder() == null) stmt.setNull(6, java.sql.Types.INTEGER);
		else stmt.setInt(6, transrateItem.getDetailorder().intValue());		

		if (transrateItem.getIsTransfer() == null) stmt.setNull(7, java.sql.Types.CHAR);
		else stmt.setString(7, transrateItem.getIsTransfer().toString());		
	
		// ass and inAss are Strings (updateItem binds them directly), so toString() returns the
		// same value.
		if(transrateItem.getAss() == null) stmt.setNull(8, java.sql.Types.CHAR);
		else stmt.setString(8, transrateItem.getAss().toString());
		
		if(transrateItem.getInAss() == null) stmt.setNull(9, java.sql.Types.CHAR);
		else stmt.setString(9, transrateItem.getInAss().toString());
		
		stmt.executeUpdate();
	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}
	
	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "insertItem", new Object[]{transrateItem});
	
	return key;
}
/**
 * 将表体value object插入数据库接口
 * @param transrateItem 要插入到数据库的表体值对象
 * @param foreignKey 表头值对象的主键
 * @return String, 插入表体记录的主键
 */
public String insertItem(TransrateItemVO transrateItem, String foreignKey) throws java.sql.SQLException, SystemException {
	
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "insertItem", new Object[]{transrateItem, foreignKey});
	
	// The foreign key is set on the caller's item before delegating, so the VO still points at
	// foreignKey after the call. The hooks run twice: once for this overload and once inside the
	// one-argument insertItem.
	transrateItem.setPk_transRate(foreignKey);
	String key = insertItem(transrateItem);
	
	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "insertItem", new Object[]{transrateItem, foreignKey});
	
	return key;
}
/**
 * 按账簿查询所有的结转模板对象
 * @param pk_orgbook 账簿主键
 * @return 结转模板值对象数组, 无记录时为 null
 */
public TransrateVO[] queryAll(String pk_orgbook) throws java.sql.SQLException{

	beforeCallMethod("nc.bs.gl.transrate.TransRateDMO", "queryAll", new Object[]{pk_orgbook});
	// The select list puts the 16 header columns first and the 8 detail columns after them. The
	// reading code walks them with one running index i, so inserting or reordering a column shifts
	// every later read.
	String sql="Select A.pk_transrate,A.pk_vouchertype,A.note,A.billnum,A.cycle,A.execFreq,A.pk_glorgbook,A.pk_operator,A.transferno,A.pk_accsubjPL,A.pk_accsubjProfit,A.pk_accsubjLoss,A.assloss,A.asspl,A.assprofit,A.currtproperty,B.pk_transrateDetail,B.pk_accsubj,B.pk_currtype,B.orientation,B.detailorder,B.isTransfer,B.ass,B.inAss ";
	// This is an inner join, so a header with no detail rows never appears in the result.
	sql=sql+"from gl_transRate A, gl_transRateDetail B Where A.pk_transrate=B.pk_transrate";
	// With a null pk_orgbook no book filter is added and templates of every book are returned.
	// Otherwise the book key is the only parameter.
	if (pk_orgbook!=null){
		sql=sql+" and pk_glorgbook = ?";
	}

	sql=sql+" Order by A.transferno,A.pk_transrate,B.detailorder";
	TransrateVO[] aTransrateVOs=null;
	Vector vTransrateVO=new Vector();
	Vector vTransItemVO=new Vector();


	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try{
		con=getConnection();
		stmt=con.prepareStatement(sql);
		if (pk_orgbook!=null)
			stmt.setString(1,pk_orgbook);

		java.sql.ResultSet rs=stmt.executeQuery();
		TransrateVO aTransrateVO=null;

		// i restarts at 1 for every row. After the header block it is 17, the position of
		// pk_transrateDetail.
		while (rs.next()) {

			int i=1;

			//获得表头VO相应字段
			TransrateHeaderVO aHeadVO = new TransrateHeaderVO();
			String pktransRate=rs.getString(i++);
			aHeadVO.setPk_transRate(pktransRate == null ? null : pktransRate.trim());

			String pkvouchertype=rs.getString(i++);
			aHeadVO.setPk_vouchertype(pkvouchertype == null ? null : pkvouchertype.trim());

			String note=rs.getString(i++);
			aHeadVO.setNote(note == null ? null : note.trim());

			Integer billnum = (Integer) rs.getObject(i++);
			aHeadVO.setBillnum(billnum);

			String cycle=rs.getString(i++);
			aHeadVO.setCycle(cycle == null ? null : cycle.trim());

			String execFreq=rs.getString(i++);
			aHeadVO.setExecFreq(execFreq == null ? null : execFreq.trim());

			String orgbook=rs.getString(i++);
			aHeadVO.setPk_glorgbook(orgbook == null ? null : orgbook.trim());

			String pkoperator=rs.getString(i++);
			aHeadVO.setPk_operator(pkoperator == null ? null : pkoperator.trim());

			String transferno=rs.getString(i++);
			aHeadVO.setTransferno(transferno == null ? null : transferno.trim());

			String accsubjPL=rs.getString(i++);
			aHeadVO.setPk_accsubjPL(accsubjPL == null ? null : accsubjPL.trim());

			String accsubjProfit=rs.getString(i++);
			aHeadVO.setPk_accsubjProfit(accsubjProfit == null ? null : accsubjProfit.trim());

			String accsubjLoss=rs.getString(i++);
			aHeadVO.setPk_accsubjLoss(accsubjLoss == null ? null : accsubjLoss.trim());

			String assLoss = rs.getString(i++);				
			aHeadVO.setAssloss(assLoss == null ? null : assLoss.trim());
			
			String asspl = rs.getString(i++);				
			aHeadVO.setAsspl(asspl == null ? null : asspl.trim());
			
			String assprofit = rs.getString(i++);				
			aHeadVO.setAssprofit(assprofit == null ? null : assprofit.trim());			
			
			Integer currproperty = (Integer) rs.getObject(i++);
			// Here currtproperty is column 16, the last header column, whereas
			// findHeaderByPrimaryKey reads it as column 12.
			aHeadVO.setCurrproperty(currproperty);

			//获得表体VO相应字段
			TransrateItemVO aItemVO = new TransrateItemVO();
			String pktransferDetail=rs.getString(i++);
			aItemVO.setPk_transRateDetail(pktransferDetail == null ? null : pktransferDetail.trim());

			String pkaccsubj=rs.getString(i++);
			aItemVO.setPk_accsubj(pkaccsubj == null ? null : pkaccsubj.trim());

			String pkcurrType=rs.getString(i++);
			aItemVO.setPk_currtype(pkcurrType == null ? null : pkcurrType.trim());

			String orientation=rs.getString(i++);
			aItemVO.setOrientation(orientation == null ? null : new UFBoolean(orientation.trim()));

			Integer detailorder = (Integer) rs.getObject(i++);
			aItemVO.setDetailorder(detailorder);

			String isTransfer=rs.getString(i++);
			aItemVO.setIsTransfer(isTransfer == null ? null : new UFBoolean(isTransfer.trim()));		

			String ass = rs.getString(i++);
			// ass and inAss are already Strings, so toString() changes nothing before trim.
			aItemVO.setAss(ass == null ? null : ass.toString().trim());	
			
			String inAss = rs.getString(i++);
			aItemVO.setInAss(inAss == null ? null : inAss.toString().trim());
			

			// On the first row the current template is opened with this row's header. The key
			// comparison that follows then finds equal keys, and the row's item is simply added.
			if (aTransrateVO==null){
				aTransrateVO = new TransrateVO();
				// The header is cloned, so the stored parent does not share the per-row aHeadVO.
				// Header values come from the first row of each template; later rows of the same
				// template contribute only their detail fields.
				aTransrateVO.setParentVO((TransrateHeaderVO) aHeadVO.clone());
			}

			// Rows are split into templates by comparing each row's header key with the current
			// template's key. A header's details land in one VO only while its rows arrive
			// consecutively. The order by transferno, header key and then detailorder is what brings them
			// together and keeps each template's details in detailorder.
			if (!((TransrateHeaderVO) aTransrateVO.getParentVO()).getPk_transRate().equals(aHeadVO.getPk_transRate())){
				//更改表体children
				TransrateItemVO[] aItemVOs=new TransrateItemVO[vTransItemVO.size()];
				// Example: header keys H1, H1, H2 arrive. Row 1 opens H1 and adds its item, and
				// row 2 adds a second. Row 3 differs, so H1 is closed with 2 items and added to
				// the result, and H2 is opened holding row 3's item. The flush after the loop
				// closes H2 with 1 item.
				vTransItemVO.copyInto (aItemVOs);
				aTransrateVO.setChildrenVO(aItemVOs);
				vTransrateVO.addElement(aTransrateVO);
				//开始新的结转模板
				vTransItemVO=new Vector();
				vTransItemVO.addElement(aItemVO);
				aTransrateVO = new TransrateVO();
				aTransrateVO.setParentVO((TransrateHeaderVO)aHeadVO.clone());
			}else{
				//更新表体进Vector
				vTransItemVO.addElement(aItemVO);
			}

		}

		// No rows means nothing was collected, and null is returned, not an empty array. Otherwise
		// the last open template never met a differing key, so it is closed and added here.
		if (vTransItemVO.size()==0)
			aTransrateVOs=null;
		else{
			TransrateItemVO[] aItemVOs=new TransrateItemVO[vTransItemVO.size()];
			vTransItemVO.copyInto (aItemVOs);
			aTransrateVO.setChildrenVO(aItemVOs);
			vTransrateVO.addElement(aTransrateVO);
			aTransrateVOs=new TransrateVO[vTransrateVO.size()];
			vTransrateVO.copyInto(aTransrateVOs);

		}
	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.transrate.TransRateDMO", "queryAll", new Object[]{pk_orgbook});

	return aTransrateVOs;

} 


/**
 * 将value object更新到数据库的接口
 * @param vo 要更新数据库的值对象
 */
public void update(TransrateVO vo) throws java.sql.SQLException, BusinessException, SystemException {
	
	// Items are handled one by one according to their VO status, and the header is updated after
	// them. Items with any other status are left as they are, and each statement runs on its own
	// connection.
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "update", new Object[]{vo});
	
	// The children array must be non-null. Items marked NEW go through the one-argument
	// insertItem, which writes the item's own pk_transRate, so new items must already carry the
	// header key.
	TransrateItemVO[] items = (TransrateItemVO[])vo.getChildrenVO();
  	for (int i = 0; i < items.length; i++) {
  		switch (items[i].getStatus()) {
  			case VOStatus.UPDATED:
  				updateItem(items[i]);
  				break;
  			case VOStatus.NEW:
  				insertItem(items[i]);
  				break;
  			case VOStatus.DELETED:
  				deleteItem(items[i]);
  				break;
  			default:
  				break;
  		}
	}
	
	// The header row is rewritten in full even when only items changed.
	updateHeader((TransrateHeaderVO) vo.getParentVO());
	
	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "update", new Object[]{vo});
	
}
/**
 * 将表头value object更新到数据库的接口
 * @param transrateHeader 要更新数据库的表头值对象
 */
public void updateHeader(TransrateHeaderVO transrateHeader) throws java.sql.SQLException {
	
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "updateHeader", new Object[]{transrateHeader});

		
	// Every header column except the key is overwritten, so a null field in transrateHeader sets
	// its column to NULL. Callers must pass a fully populated header, not just the changed fields.
	String sql = "update gl_transrate set pk_vouchertype = ?, note = ?, billnum = ?, cycle = ?, execFreq = ?, pk_glorgbook = ?, pk_operator = ?, transferno = ?, pk_accsubjPL = ?, pk_accsubjProfit = ?, pk_accsubjLoss = ?,assloss=?,asspl=?,assprofit=?, currtproperty = ? where pk_transRate = ?";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);		
					
		if (transrateHeader.getPk_vouchertype() == null) stmt.setNull(1, java.sql.Types.CHAR);
		else stmt.setString(1, transrateHeader.getPk_vouchertype());

		if (transrateHeader.getNote() == null) stmt.setNull(2, java.sql.Types.CHAR);
		else stmt.setString(2, transrateHeader.getNote());

		if (transrateHeader.getBillnum() == null) stmt.setNull(3, java.sql.Types.INTEGER);
		else stmt.setInt(3, ((Integer) transrateHeader.getBillnum()).intValue());

		if (transrateHeader.getCycle() == null) stmt.setNull(4, java.sql.Types.CHAR);
		else stmt.setString(4, transrateHeader.getCycle());

		if (transrateHeader.getExecFreq() == null) stmt.setNull(5, java.sql.Types.CHAR);
		else stmt.setString(5, transrateHeader.getExecFreq());

		if (transrateHeader.getPk_glorgbook() == null) stmt.setNull(6, java.sql.Types.CHAR);
		else stmt.setString(6, transrateHeader.getPk_glorgbook());

		if (transrateHeader.getPk_operator() == null) stmt.setNull(7, java.sql.Types.CHAR);
		else stmt.setString(7, transrateHeader.getPk_operator());

		if (transrateHeader.getTransferno() == null) stmt.setNull(8, java.sql.Types.CHAR);
		else stmt.setString(8, transrateHeader.getTransferno());

		if (transrateHeader.getPk_accsubjPL() == null) stmt.setNull(9, java.sql.Types.CHAR);
		else stmt.setString(9, transrateHeader.getPk_accsubjPL());

		if (transrateHeader.getPk_accsubjProfit() == null) stmt.setNull(10, java.sql.Types.CHAR);
		else stmt.setString(10, transrateHeader.getPk_accsubjProfit());

		if (transrateHeader.getPk_accsubjLoss() == null) stmt.setNull(11, java.sql.Types.CHAR);
		else stmt.setString(11, transrateHeader.getPk_accsubjLoss());

		if (transrateHeader.getAssloss() == null) stmt.setNull(12, java.sql.Types.CHAR);
		else stmt.setString(12, transrateHeader.getAssloss());

		if (transrateHeader.getAsspl() == null) stmt.setNull(13, java.sql.Types.CHAR);
		else stmt.setString(13, transrateHeader.getAsspl());

		if (transrateHeader.getAssprofit() == null) stmt.setNull(14, java.sql.Types.CHAR);
		else stmt.setString(14, transrateHeader.getAssprofit());
		
		if (transrateHeader.getCurrproperty() == null) stmt.setNull(15, java.sql.Types.INTEGER);
		else stmt.setInt(15, ((Integer) transrateHeader.getCurrproperty()).intValue());
		
		// The WHERE key comes from getPrimaryKey(). If it matches no row, nothing is updated and
		// no error is raised, since the update count is ignored.
		stmt.setString(16, transrateHeader.getPrimaryKey());

		stmt.executeUpdate();
	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}

	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "updateHeader", new Object[]{transrateHeader});
	
}
/**
 * 将表体value object更新到数据库的接口
 * @param transrateItem 要更新数据库的表体值对象
 */
public void updateItem(TransrateItemVO transrateItem) throws java.sql.SQLException {
	
	beforeCallMethod("nc.bs.gl.transrate.TransrateDMO", "updateItem", new Object[]{transrateItem});

		
	// pk_transRate is set as well, so giving the item a different header key moves the detail row
	// to that header.
	String sql = "update gl_transratedetail set pk_transRate = ?, pk_accsubj = ?, pk_currtype = ?, orientation = ?, detailorder = ?, isTransfer = ?,ass = ? ,inAss = ? where pk_transRateDetail = ?";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		
		if (transrateItem.getPk_transRate() == null) stmt.setNull(1, java.sql.Types.CHAR);
		else stmt.setString(1, transrateItem.getPk_transRate());

		if (transrateItem.getPk_accsubj() == null) stmt.setNull(2, java.sql.Types.CHAR);
		else stmt.setString(2, transrateItem.getPk_accsubj());

		if (transrateItem.getPk_currtype() == null) stmt.setNull(3, java.sql.Types.CHAR);
		else stmt.setString(3, transrateItem.getPk_currtype());

		if (transrateItem.getOrientation() == null) stmt.setNull(4, java.sql.Types.CHAR);
		else stmt.setString(4, transrateItem.getOrientation().toString());		

		if (transrateItem.getDetailorder() == null) stmt.setNull(5, java.sql.Types.INTEGER);
		else stmt.setInt(5, ((Integer) transrateItem.getDetailorder()).intValue());		

		if (transrateItem.getIsTransfer() == null) stmt.setNull(6, java.sql.Types.CHAR);
		else stmt.setString(6, transrateItem.getIsTransfer().toString());		
		
		if(transrateItem.getAss()==null)	stmt.setNull(7, java.sql.Types.CHAR);
		else stmt.setString(7, transrateItem.getAss());
		
		if(transrateItem.getInAss()==null)	stmt.setNull(8, java.sql.Types.CHAR);
		else stmt.setString(8, transrateItem.getInAss());
		
		// Parameter 9 is the item's own key, used in the WHERE clause.
		stmt.setString(9, transrateItem.getPrimaryKey());
		
		stmt.executeUpdate();

	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}

	afterCallMethod("nc.bs.gl.transrate.TransrateDMO", "updateItem", new Object[]{transrateItem});
	
}
/**
 * 按账簿查询所有的结转模板对象
 * @param pk_orgbook 账簿主键
 * @return 结转模板值对象数组, 无记录时为 null
 */
public TransrateVO[] queryAllByPKOrgBook(String pk_orgbook) throws java.sql.SQLException{

	// Builds the same SQL and grouping as queryAll, so for the same argument both return the same
	// templates. A null pk_orgbook likewise drops the book filter.
	beforeCallMethod("nc.bs.gl.transrate.TransRateDMO", "queryAll", new Object[]{pk_orgbook});
	String sql="Select A.pk_transrate,A.pk_vouchertype,A.note,A.billnum,A.cycle,A.execFreq,A.pk_glorgbook,A.pk_operator,A.transferno,A.pk_accsubjPL,A.pk_accsubjProfit,A.pk_accsubjLoss,A.assloss,A.asspl,A.assprofit,A.currtproperty,B.pk_transrateDetail,B.pk_accsubj,B.pk_currtype,B.orientation,B.detailorder,B.isTransfer,B.ass,B.inAss ";
	sql=sql+"from gl_transRate A, gl_transRateDetail B Where A.pk_transrate=B.pk_transrate";
	if (pk_orgbook!=null){
		sql=sql+" and pk_glorgbook = ?";
	}

	// Sorting by header key within transferno keeps each template's rows next to each other, which
	// the key comparison relies on; detailorder then orders the details within a template.
	sql=sql+" Order by A.transferno,A.pk_transrate,B.detailorder";
	TransrateVO[] aTransrateVOs=null;
	Vector vTransrateVO=new Vector();
	Vector vTransItemVO=new Vector();


	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;

	try{
		con=getConnection();
		stmt=con.prepareStatement(sql);
		if (pk_orgbook!=null)
			stmt.setString(1,pk_orgbook);

		java.sql.ResultSet rs=stmt.executeQuery();
		TransrateVO aTransrateVO=null;

		while (rs.next()) {

			// As in queryAll, the running index restarts for each row, and header and detail
			// columns share one sequence from 1 to 24.
			int i=1;

			//获得表头VO相应字段
			TransrateHeaderVO aHeadVO = new TransrateHeaderVO();
			String pktransRate=rs.getString(i++);
			aHeadVO.setPk_transRate(pktransRate == null ? null : pktransRate.trim());

			String pkvouchertype=rs.getString(i++);
			aHeadVO.setPk_vouchertype(pkvouchertype == null ? null : pkvouchertype.trim());

			String note=rs.getString(i++);
			aHeadVO.setNote(note == null ? null : note.trim());

			Integer billnum = (Integer) rs.getObject(i++);
			aHeadVO.setBillnum(billnum);

			String cycle=rs.getString(i++);
			aHeadVO.setCycle(cycle == null ? null : cycle.trim());

			String execFreq=rs.getString(i++);
			aHeadVO.setExecFreq(execFreq == null ? null : execFreq.trim());

			String glorgbook=rs.getString(i++);
			aHeadVO.setPk_glorgbook(glorgbook == null ? null : glorgbook.trim());

			String pkoperator=rs.getString(i++);
			aHeadVO.setPk_operator(pkoperator == null ? null : pkoperator.trim());

			String transferno=rs.getString(i++);
			aHeadVO.setTransferno(transferno == null ? null : transferno.trim());

			
			String accsubjPL=rs.getString(i++);
			aHeadVO.setPk_accsubjPL(accsubjPL == null ? null : accsubjPL.trim());

			String accsubjProfit=rs.getString(i++);
			aHeadVO.setPk_accsubjProfit(accsubjProfit == null ? null : accsubjProfit.trim());

			String accsubjLoss=rs.getString(i++);
			aHeadVO.setPk_accsubjLoss(accsubjLoss == null ? null : accsubjLoss.trim());

			String assLoss=rs.getString(i++);
			aHeadVO.setAssloss(assLoss == null ? null : assLoss.trim());

			String asspl=rs.getString(i++);
			aHeadVO.setAsspl(asspl == null ? null : asspl.trim());
			
			String assprofit=rs.getString(i++);
			aHeadVO.setAssprofit(assprofit == null ? null : assprofit.trim());			

			Integer currproperty = (Integer) rs.getObject(i++);
			aHeadVO.setCurrproperty(currproperty);

			//获得表体VO相应字段
			TransrateItemVO aItemVO = new TransrateItemVO();
			String pktransferDetail=rs.getString(i++);
			aItemVO.setPk_transRateDetail(pktransferDetail == null ? null : pktransferDetail.trim());

			String pkaccsubj=rs.getString(i++);
			aItemVO.setPk_accsubj(pkaccsubj == null ? null : pkaccsubj.trim());

			String pkcurrType=rs.getString(i++);
			aItemVO.setPk_currtype(pkcurrType == null ? null : pkcurrType.trim());

			String orientation=rs.getString(i++);
			aItemVO.setOrientation(orientation == null ? null : new UFBoolean(orientation.trim()));

			Integer detailorder = (Integer) rs.getObject(i++);
			aItemVO.setDetailorder(detailorder);

			String isTransfer=rs.getString(i++);
			aItemVO.setIsTransfer(isTransfer == null ? null : new UFBoolean(isTransfer.trim()));		

			String ass = rs.getString(i++);
			aItemVO.setAss(ass == null ? null : ass.toString().trim());	
			
			String inAss = rs.getString(i++);
			aItemVO.setInAss(inAss == null ? null : inAss.toString().trim());
			

			if (aTransrateVO==null){
				aTransrateVO = new TransrateVO();
				aTransrateVO.setParentVO((TransrateHeaderVO) aHeadVO.clone());
			}

			// A new header key closes the current template. Its collected items become its
			// children, it joins the result, and a fresh item vector starts with this row's item.
			if (!((TransrateHeaderVO) aTransrateVO.getParentVO()).getPk_transRate().equals(aHeadVO.getPk_transRate())){
				//更改表体children
				TransrateItemVO[] aItemVOs=new TransrateItemVO[vTransItemVO.size()];
				vTransItemVO.copyInto (aItemVOs);
				aTransrateVO.setChildrenVO(aItemVOs);
				vTransrateVO.addElement(aTransrateVO);
				//开始新的结转模板
				vTransItemVO=new Vector();
				vTransItemVO.addElement(aItemVO);
				aTransrateVO = new TransrateVO();
				aTransrateVO.setParentVO((TransrateHeaderVO)aHeadVO.clone());
			}else{
				//更新表体进Vector
				vTransItemVO.addElement(aItemVO);
			}

		}

		// Returns null when the join produced no rows for the book.
		if (vTransItemVO.size()==0)
			aTransrateVOs=null;
		else{
			TransrateItemVO[] aItemVOs=new TransrateItemVO[vTransItemVO.size()];
			vTransItemVO.copyInto (aItemVOs);
			aTransrateVO.setChildrenVO(aItemVOs);
			vTransrateVO.addElement(aTransrateVO);
			aTransrateVOs=new TransrateVO[vTransrateVO.size()];
			vTransrateVO.copyInto(aTransrateVOs);

		}
	}
	finally {
		try {
			if (stmt != null) stmt.close();
		}
		catch (Exception e) {}
		try {
			if (con != null) con.close();
		}
		catch (Exception e) {}
	}
	afterCallMethod("nc.bs.gl.transrate.TransRateDMO", "queryAll", new Object[]{pk_orgbook});

	return aTransrateVOs;

} 

/**
 * 删除指定账簿下指定编码的结转模板(表头及表体)
 * @param pk_glorgbook 账簿主键
 * @param tranrateCodes 结转模板编码
 */
public void deleteByOrgbookAndCode(String pk_glorgbook,String [] tranrateCodes) throws java.sql.SQLException {
	// One placeholder is built per code. For 3 codes the loop makes ",?,?,?", substring(1) drops
	// the leading comma, and the result is "(?,?,?)". An empty array makes substring(1) of an
	// empty string throw StringIndexOutOfBoundsException before any connection is opened, and a
	// null array throws NullPointerException.
	String valuerange  = "";
	for(int k = 0; k < tranrateCodes.length; k++){
		valuerange+=",?";
	}
	valuerange = "("+ valuerange.substring(1) +")";

	// Details are deleted first because their subquery finds header keys through gl_transrate. Run
	// after the header delete, the subquery would match nothing and the detail rows would stay.
	String sql = " delete from gl_transratedetail where pk_transrate in (select pk_transrate from gl_transrate where pk_glorgbook = ? and transferno  in "+valuerange+")";
	String sqlheader = " delete from gl_transrate where pk_glorgbook = ? and transferno  in "+valuerange;
	
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;	
	try {	
		con = getConnection();
        stmt = con.prepareStatement(sql);
		// Parameter 1 is the book key in both statements, so code k is bound at k + 2.
		stmt.setString(1, pk_glorgbook);
		for(int k = 0; k < tranrateCodes.length; k++){
			stmt.setString(k + 2, tranrateCodes[k]);
		}
		stmt.executeUpdate();
		
		// The first statement is closed before the variable is reused, because finally closes only
		// the statement stmt still refers to.
		stmt.close();
        stmt = con.prepareStatement(sqlheader);
		stmt.setString(1, pk_glorgbook);
		for(int k = 0; k < tranrateCodes.length; k++){
			stmt.setString(k + 2, tranrateCodes[k]);
		}
		stmt.executeUpdate();
	}
	finally {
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
}

/**
 * 返回含有指定编码结转模板的所有账簿主键
 * @param tranrateCodes 结转模板编码
 * @return 账簿主键数组
 */
public String[] getPkorgbooksByTransrateCodes(String [] tranrateCodes) throws java.sql.SQLException {
	// Placeholders are built as in deleteByOrgbookAndCode, with the same exception on an empty or
	// null array.
	String valuerange  = "";
	for(int k = 0; k < tranrateCodes.length; k++){
		valuerange+=",?";
	}
	valuerange = "("+ valuerange.substring(1) +")";

	ArrayList<String> ret = new ArrayList<String>();
	// DISTINCT returns each book once, however many matching templates it holds. When nothing
	// matches, an empty array is returned.
	String sql = " select distinct pk_glorgbook from gl_transrate where transferno in "+valuerange ;
	
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;	
	try {	
		con = getConnection();
        stmt = con.prepareStatement(sql);
		for(int k = 0; k < tranrateCodes.length; k++){
			// There is no book parameter here, so code k is bound at k + 1.
			stmt.setString(k + 1, tranrateCodes[k]);
		}
		java.sql.ResultSet rs = stmt.executeQuery();
		while(rs.next()){
			// A matching header whose pk_glorgbook is NULL yields a null element, since DISTINCT
			// keeps one NULL row.
			ret.add(rs.getString(1));
		}
		
	}
	finally {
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
	
	// Passing a zero-length array lets toArray allocate a String[] of the list's own size.
	return ret.toArray(new String[0]);
}

}
