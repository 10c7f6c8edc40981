/*
 * Reads the rule detail rows and the active account bindings for one ledger book, and builds three
 * lookup maps from them. The first query's rows arrive sorted by rule and item. A header row with
 * item_id 0 records up to four type codes in the types array, and the rows after it use those
 * codes until the next header row. A second query on the same connection then groups rule keys by
 * binding key. Both queries go through one prepared statement, which is reset between them.
 */
package nc.bs.gl.rulecheckex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.naming.NamingException;

import nc.bs.pub.DataManageObject;
import nc.bs.pub.SystemException;

public class GlRuleCheckDMO extends DataManageObject{
	
	/**
	 * GlRuleCheckDMO 构造子。
	 */
	public GlRuleCheckDMO() throws NamingException, SystemException {
		super();
	}
	/**
	 * GlRuleCheckDMO 构造子。
	 * @param dbName java.lang.String
	 */
	public GlRuleCheckDMO(String dbName)
		throws NamingException, SystemException {
		super(dbName);
	}
	
	/**
	 * 
	 * @param pk_glorgbook
	 * @return HashMap[] arrary.length = 3;
	 * 0,  存放规则明细项pk加类型对应的规则值
	 * 1,  存放的是科目对应的规则pk列表
	 * 2,  存放的是账簿pk加类型对应的所有规则值
	 */
	public HashMap[] constructRuleMap(String pk_glorgbook) throws SQLException {
		// Sorting by pk_rule and then item_id keeps each rule's rows together, so that the
		// header-row state in types applies to the detail rows that follow it.
		String sql = " select item_id,item_1,item_2,item_3,item_4,gl_rule_b.pk_item, gl_rule_b.pk_rule from gl_rule_b ,gl_rule where gl_rule_b.pk_rule = gl_rule.pk_rule and gl_rule.pk_glorgbook = ?"
				+ " order by gl_rule_b.pk_rule, gl_rule_b.item_id";
		Connection con = null;
		PreparedStatement stmt = null;
		// 结果将存储小的item_ID对应的各个值.
		HashMap<String, String> item2value = new HashMap<String, String>();
		HashMap<String, ArrayList<String>> accsubj2rules = new HashMap<String, ArrayList<String>>();
		// 所有的类型
		HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>(); 
		// Holds the header row's type codes from columns item_1..item_4, with null where a column
		// is empty. It carries over from row to row.
		String[] types = new String[4];
		String key;
		String value;
		try {
			con = getConnection();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_glorgbook);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				Integer i = rs.getInt(1);
				// A header row resets types and makes sure that a list exists in map for every
				// type code it names.
				if (i.intValue() == 0) {
					for (int j = 0; j < 4; j++) {
						types[j] = null;
						if (rs.getString(j + 2) != null) {
							// The key is the book pk followed by the trimmed type code; for
							// example, book "B1" and type "A" give "B1A".
							key = pk_glorgbook+ rs.getString(j + 2).trim();
							if (map.get(key) == null) {
								map.put(key, new ArrayList<String>());
							}
							types[j] = rs.getString(j+2).trim();
						}
					}
				} else {
					// A detail row adds a value only for the positions where the current header
					// named a type.
					for (int j = 0; j < 4; j++) {
						if (types[j] != null) {
							// The value joins pk_item, pk_rule and the column's value; for
							// example, "I1" + "R1" + "X" gives "I1R1X".
							value = rs.getString(6).trim() + rs.getString(7).trim() + rs.getString(j+2).trim();
							map.get(pk_glorgbook+types[j]).add(value);
							// The key is pk_item plus the type code, so a later row with the same
							// key overwrites the earlier value.
							item2value.put(rs.getString(6).trim()+types[j],value);
						}
					}
				}
			}
			//查询出所有的和ruleid有关系的accsubj.
			sql =" select pk_bind,gl_rulebind.pk_rule from gl_rule, gl_rulebind where gl_rulebind.pk_rule = gl_rule.pk_rule and pk_bill is null and control_style = 'Y' and gl_rule.pk_glorgbook = ?";
			// The first result set and statement are closed here, because stmt is reassigned and
			// the finally block closes only the last one.
			rs.close();
			stmt.close();
			stmt = con.prepareStatement(sql);
			stmt.setString(1, pk_glorgbook);
			rs = stmt.executeQuery();
			while (rs.next()) {
				// Rule keys are grouped by pk_bind in query order, and duplicates are kept.
				ArrayList<String> l = accsubj2rules.get(rs.getString(1));
				if (l == null) {
					l = new ArrayList<String>();
					accsubj2rules.put(rs.getString(1), l);
				}
				l.add(rs.getString(2));
			}
		} finally {
			// Each close runs in its own try, so a failure closing the statement still lets the
			// connection close.
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ignore) {
			}
			try {
				if (con != null)
					con.close();
			} catch (Exception ignore) {
			}
		}
		// The array order matches the documented indexes: item values, then binding-to-rules, then
		// book-plus-type lists.
		return new HashMap[]{item2value,accsubj2rules,map};
	}
}
