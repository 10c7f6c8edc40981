/*
 * Reads and writes rows of the gl_extendreport_prop table through JDBC, mapping each row to an
 * ExtendreportPropVO that holds sixteen string columns plus the pk_extendreportprop key. The
 * single-table methods, findByPrimaryKey through queryByVO, share one pattern: call
 * beforeCallMethod, take a connection from getConnection, run one prepared statement, close the
 * statement and the connection in a finally block that swallows close errors, then call
 * afterCallMethod and return. Because afterCallMethod comes after the finally block, it runs only
 * when the statement succeeds. getExtendreportPropVO and generatePropSqlStr build on queryByVO and
 * findByPrimaryKey to follow the priorlevel link from a property to the property whose propname
 * equals it within the same pk_extendreportitem. main runs that walk for every gl_extendreport_b
 * row that names a property.
 */
package nc.bs.gl.extendreport;

import java.sql.SQLException;

import nc.bs.pub.DataManageObject;
import nc.vo.gl.extendreport.ExtendreportBVO;
import nc.vo.gl.extendreport.ExtendreportPropVO;

/**
 * Holds no state of its own; every method opens and closes its own connection, so calls do not
 * depend on each other's order.
 */
public class ExtendreportPropDMO extends DataManageObject {
public ExtendreportPropDMO() throws javax.naming.NamingException, nc.bs.pub.SystemException{
	super();
}


/**
 * @param dbName
 *            java.lang.String
 */
public ExtendreportPropDMO( String dbName ) throws javax.naming.NamingException,
        nc.bs.pub.SystemException {
    // The data source name is passed to DataManageObject unchanged; the no-argument constructor
    // leaves that choice to the superclass.
    super( dbName );
}

/**
 * 根据主键查询。
 * @param key java.lang.String
 * @return 当没有找到符合条件的记录时，返回null
 */
public ExtendreportPropVO findByPrimaryKey(String key) throws java.sql.SQLException {
	// The identifiers passed to beforeCallMethod and afterCallMethod are plain strings, so
	// renaming this class or method does not change them.
	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "findByPrimaryKey", new Object[]{key});

	// The key column is not selected because the caller already has it; column positions 1 to 16
	// here are one lower than in queryAll and queryByVO, which select the key first.
	String sql = "select code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias from gl_extendreport_prop where pk_extendreportprop = ?";

	ExtendreportPropVO extendreportProp = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// The key is bound as-is without trimming, so a key with extra spaces matches only if the
		// stored value has the same spaces.
		stmt.setString(1, key);

		// The result set is not closed on its own; under JDBC, closing the statement in the
		// finally block also closes it.
		java.sql.ResultSet rs = stmt.executeQuery();
		
		// Only the first matching row is read; with no match extendreportProp stays null, and that
		// null is what the caller gets back.
		if (rs.next()) {
			// The VO is built from the caller's key rather than from the database value.
			extendreportProp = new ExtendreportPropVO(key);

			String code = rs.getString(1);
			// Each value read is trimmed, so surrounding whitespace in the column never reaches
			// the VO, and SQL NULL stays null instead of causing a NullPointerException on trim.
			extendreportProp.setCode(code == null ? null : code.trim());
			String pname = rs.getString(2);
			extendreportProp.setPname(pname == null ? null : pname.trim());
			String extendflag = rs.getString(3);
			extendreportProp.setExtendflag(extendflag == null ? null : extendflag.trim());
			String propname = rs.getString(4);
			extendreportProp.setPropname(propname == null ? null : propname.trim());
			String propcaption = rs.getString(5);
			extendreportProp.setPropcaption(propcaption == null ? null : propcaption.trim());
			String pk_extendreportitem = rs.getString(6);
			extendreportProp.setPk_extendreportitem(pk_extendreportitem == null ? null : pk_extendreportitem.trim());
			String priorlevel = rs.getString(7);
			extendreportProp.setPriorlevel(priorlevel == null ? null : priorlevel.trim());
			String tablename = rs.getString(8);
			extendreportProp.setTablename(tablename == null ? null : tablename.trim());
			String tablealias = rs.getString(9);
			extendreportProp.setTablealias(tablealias == null ? null : tablealias.trim());
			String columnname = rs.getString(10);
			extendreportProp.setColumnname(columnname == null ? null : columnname.trim());
			String contablename = rs.getString(11);
			extendreportProp.setContablename(contablename == null ? null : contablename.trim());
			String contablealias = rs.getString(12);
			extendreportProp.setContablealias(contablealias == null ? null : contablealias.trim());
			String concolumnname = rs.getString(13);
			extendreportProp.setConcolumnname(concolumnname == null ? null : concolumnname.trim());
			String ressqlstr = rs.getString(14);
			extendreportProp.setRessqlstr(ressqlstr == null ? null : ressqlstr.trim());
			String consqlstr = rs.getString(15);
			extendreportProp.setConsqlstr(consqlstr == null ? null : consqlstr.trim());
			String dimenalias = rs.getString(16);
			extendreportProp.setDimenalias(dimenalias == null ? null : dimenalias.trim());

		}

	} finally {
		// Close failures are caught and dropped so that they can neither replace an exception from
		// the query nor stop the connection from being closed.
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			// The connection is closed after the statement. Whether getConnection hands out a
			// pooled connection is up to the superclass.
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}
	// Not reached when the query throws, because the exception leaves the method from the finally
	// block.
	afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "findByPrimaryKey", new Object[]{key});
	return extendreportProp;
}
/**
 * 插入一行。
 */
public String insert(ExtendreportPropVO extendreportProp) throws java.sql.SQLException, nc.bs.pub.SystemException {
	// The VO is passed whole to beforeCallMethod, so whatever the hooks see is the caller's object
	// before the key exists.
	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "insert", new Object[]{extendreportProp});

	// Seventeen placeholders in the same order as the column list; each setString or setNull below
	// must use the matching position, and adding a column means shifting every index after it.
	String sql = "insert into gl_extendreport_prop(pk_extendreportprop, code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	String key = null;
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	try {
		// The key comes from getOID before the connection is opened. It is bound to the first
		// placeholder and returned, but it is not written back into extendreportProp, so a caller
		// that wants the VO to carry its key must set it from the return value.
		key = getOID();
		con = getConnection();
		stmt = con.prepareStatement(sql);
		stmt.setString(1, key);
		// Each null getter result is bound with setNull as CHAR rather than passed to setString,
		// giving an SQL NULL in the column. An empty string is not a null here and is stored as
		// given.
		if (extendreportProp.getCode() == null) {
			stmt.setNull(2, java.sql.Types.CHAR);
		} else {
			stmt.setString(2, extendreportProp.getCode());
		}
		if (extendreportProp.getPname() == null) {
			stmt.setNull(3, java.sql.Types.CHAR);
		} else {
			stmt.setString(3, extendreportProp.getPname());
		}
		if (extendreportProp.getExtendflag() == null) {
			stmt.setNull(4, java.sql.Types.CHAR);
		} else {
			// Unlike the other fields, extendflag goes through toString, so whatever the getter
			// returns is stored as its string form; a null still takes the setNull branch first.
			stmt.setString(4, extendreportProp.getExtendflag().toString());
		}
		if (extendreportProp.getPropname() == null) {
			stmt.setNull(5, java.sql.Types.CHAR);
		} else {
			stmt.setString(5, extendreportProp.getPropname());
		}
		if (extendreportProp.getPropcaption() == null) {
			stmt.setNull(6, java.sql.Types.CHAR);
		} else {
			stmt.setString(6, extendreportProp.getPropcaption());
		}
		if (extendreportProp.getPk_extendreportitem() == null) {
			stmt.setNull(7, java.sql.Types.CHAR);
		} else {
			stmt.setString(7, extendreportProp.getPk_extendreportitem());
		}
		if (extendreportProp.getPriorlevel() == null) {
			stmt.setNull(8, java.sql.Types.CHAR);
		} else {
			stmt.setString(8, extendreportProp.getPriorlevel());
		}
		if (extendreportProp.getTablename() == null) {
			stmt.setNull(9, java.sql.Types.CHAR);
		} else {
			stmt.setString(9, extendreportProp.getTablename());
		}
		if (extendreportProp.getTablealias() == null) {
			stmt.setNull(10, java.sql.Types.CHAR);
		} else {
			stmt.setString(10, extendreportProp.getTablealias());
		}
		if (extendreportProp.getColumnname() == null) {
			stmt.setNull(11, java.sql.Types.CHAR);
		} else {
			stmt.setString(11, extendreportProp.getColumnname());
		}
		if (extendreportProp.getContablename() == null) {
			stmt.setNull(12, java.sql.Types.CHAR);
		} else {
			stmt.setString(12, extendreportProp.getContablename());
		}
		if (extendreportProp.getContablealias() == null) {
			stmt.setNull(13, java.sql.Types.CHAR);
		} else {
			stmt.setString(13, extendreportProp.getContablealias());
		}
		if (extendreportProp.getConcolumnname() == null) {
			stmt.setNull(14, java.sql.Types.CHAR);
		} else {
			stmt.setString(14, extendreportProp.getConcolumnname());
		}
		if (extendreportProp.getRessqlstr() == null) {
			stmt.setNull(15, java.sql.Types.CHAR);
		} else {
			stmt.setString(15, extendreportProp.getRessqlstr());
		}
		if (extendreportProp.getConsqlstr() == null) {
			stmt.setNull(16, java.sql.Types.CHAR);
		} else {
			stmt.setString(16, extendreportProp.getConsqlstr());
		}
		if (extendreportProp.getDimenalias() == null) {
			stmt.setNull(17, java.sql.Types.CHAR);
		} else {
			stmt.setString(17, extendreportProp.getDimenalias());
		}

		// One row is written per call; the returned key is the only link the caller has to the new
		// row.
		stmt.executeUpdate();

	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}
	afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "insert", new Object[]{extendreportProp});
	// Returns the key bound to pk_extendreportprop above.
	return key;
}


/**
 * 插入多行。
 */
public String[] insertArray(ExtendreportPropVO[] extendreportProps) throws java.sql.SQLException , nc.bs.pub.SystemException {
    // A null array fails at the length read below, before any connection is opened.
    beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "insertArray", new Object[]{extendreportProps});

    String sql = "insert into gl_extendreport_prop(pk_extendreportprop, code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    String[] keys = null;
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    try {
        // getOIDs is asked for exactly one key per element, and keys[i] is paired with
        // extendreportProps[i], so the returned array lines up index for index with the input.
        keys = getOIDs(extendreportProps.length);
        con = getConnection();
        // A single prepared statement is reused for every element; only the parameter values
        // change between iterations.
        stmt = con.prepareStatement(sql);

        // For an empty array the loop body never runs and no row is inserted.
        for (int i = 0; i < extendreportProps.length; i++) {
            // All seventeen parameters are set again on every pass, either to a value or to NULL,
            // so no value from the previous element carries over into the next row.
            stmt.setString(1, keys[i]);
            if (extendreportProps[i].getCode() == null) {
                    stmt.setNull(2, java.sql.Types.CHAR);
            } else {
                    stmt.setString(2, extendreportProps[i].getCode());
            }
            if (extendreportProps[i].getPname() == null) {
                    stmt.setNull(3, java.sql.Types.CHAR);
            } else {
                    stmt.setString(3, extendreportProps[i].getPname());
            }
            if (extendreportProps[i].getExtendflag() == null) {
                    stmt.setNull(4, java.sql.Types.CHAR);
            } else {
                    stmt.setString(4, extendreportProps[i].getExtendflag().toString());
            }
            if (extendreportProps[i].getPropname() == null) {
                    stmt.setNull(5, java.sql.Types.CHAR);
            } else {
                    stmt.setString(5, extendreportProps[i].getPropname());
            }
            if (extendreportProps[i].getPropcaption() == null) {
                    stmt.setNull(6, java.sql.Types.CHAR);
            } else {
                    stmt.setString(6, extendreportProps[i].getPropcaption());
            }
            if (extendreportProps[i].getPk_extendreportitem() == null) {
                    stmt.setNull(7, java.sql.Types.CHAR);
            } else {
                    stmt.setString(7, extendreportProps[i].getPk_extendreportitem());
            }
            if (extendreportProps[i].getPriorlevel() == null) {
                    stmt.setNull(8, java.sql.Types.CHAR);
            } else {
                    stmt.setString(8, extendreportProps[i].getPriorlevel());
            }
            if (extendreportProps[i].getTablename() == null) {
                    stmt.setNull(9, java.sql.Types.CHAR);
            } else {
                    stmt.setString(9, extendreportProps[i].getTablename());
            }
            if (extendreportProps[i].getTablealias() == null) {
                    stmt.setNull(10, java.sql.Types.CHAR);
            } else {
                    stmt.setString(10, extendreportProps[i].getTablealias());
            }
            if (extendreportProps[i].getColumnname() == null) {
                    stmt.setNull(11, java.sql.Types.CHAR);
            } else {
                    stmt.setString(11, extendreportProps[i].getColumnname());
            }
            if (extendreportProps[i].getContablename() == null) {
                    stmt.setNull(12, java.sql.Types.CHAR);
            } else {
                    stmt.setString(12, extendreportProps[i].getContablename());
            }
            if (extendreportProps[i].getContablealias() == null) {
                    stmt.setNull(13, java.sql.Types.CHAR);
            } else {
                    stmt.setString(13, extendreportProps[i].getContablealias());
            }
            if (extendreportProps[i].getConcolumnname() == null) {
                    stmt.setNull(14, java.sql.Types.CHAR);
            } else {
                    stmt.setString(14, extendreportProps[i].getConcolumnname());
            }
            if (extendreportProps[i].getRessqlstr() == null) {
                    stmt.setNull(15, java.sql.Types.CHAR);
            } else {
                    stmt.setString(15, extendreportProps[i].getRessqlstr());
            }
            if (extendreportProps[i].getConsqlstr() == null) {
                    stmt.setNull(16, java.sql.Types.CHAR);
            } else {
                    stmt.setString(16, extendreportProps[i].getConsqlstr());
            }
            if (extendreportProps[i].getDimenalias() == null) {
                    stmt.setNull(17, java.sql.Types.CHAR);
            } else {
                    stmt.setString(17, extendreportProps[i].getDimenalias());
            }

            // Each element is executed on its own as it is bound, not batched; if element i fails,
            // the inserts for elements 0 to i-1 have already been executed on this connection.
            stmt.executeUpdate();
        }
    } finally {
        try {
            if (stmt != null) stmt.close();
        } catch (Exception e) { }
        try {
            if (con != null) con.close();
        } catch (Exception e) { }
    }
    afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "insertArray", new Object[]{extendreportProps});
    // The keys are returned as given by getOIDs; none of the VOs in the input array is changed.
    return keys;
}

/**
 * 删除一行。
 */
public void delete(ExtendreportPropVO vo ) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "delete", new Object[]{vo});

	String sql = "delete from gl_extendreport_prop where pk_extendreportprop = ?";
	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		// Only the primary key of the VO is used; the other fields play no part. A key that
		// matches no row deletes nothing and raises no error.
		stmt.setString(1, vo.getPrimaryKey());

		stmt.executeUpdate();

	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}
	afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "delete", new Object[]{vo});
}

/**
 * 更新一行。
 */
public void update(ExtendreportPropVO extendreportProp) throws java.sql.SQLException {
	beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "update", new Object[]{extendreportProp});
	// Every data column is overwritten, so a VO with only some fields set clears the others to
	// NULL; the key is the seventeenth and last placeholder, used only in the where clause.
	String sql = "update gl_extendreport_prop set code = ?, pname = ?, extendflag = ?, propname = ?, propcaption = ?, pk_extendreportitem = ?, priorlevel = ?, tablename = ?, tablealias = ?, columnname = ?, contablename = ?, contablealias = ?, concolumnname = ?, ressqlstr = ?, consqlstr = ?, dimenalias = ? where pk_extendreportprop = ?";

	java.sql.Connection con = null;
	java.sql.PreparedStatement stmt = null;
	try {
		con = getConnection();
		stmt = con.prepareStatement(sql);
		if (extendreportProp.getCode() == null) {
			stmt.setNull(1, java.sql.Types.CHAR);
		} else {
			stmt.setString(1, extendreportProp.getCode());
		}
		if (extendreportProp.getPname() == null) {
			stmt.setNull(2, java.sql.Types.CHAR);
		} else {
			stmt.setString(2, extendreportProp.getPname());
		}
		// As in insert, extendflag is written through toString when it is not null.
		if (extendreportProp.getExtendflag() == null) {
			stmt.setNull(3, java.sql.Types.CHAR);
		} else {
			stmt.setString(3, extendreportProp.getExtendflag().toString());
		}
		if (extendreportProp.getPropname() == null) {
			stmt.setNull(4, java.sql.Types.CHAR);
		} else {
			stmt.setString(4, extendreportProp.getPropname());
		}
		if (extendreportProp.getPropcaption() == null) {
			stmt.setNull(5, java.sql.Types.CHAR);
		} else {
			stmt.setString(5, extendreportProp.getPropcaption());
		}
		if (extendreportProp.getPk_extendreportitem() == null) {
			stmt.setNull(6, java.sql.Types.CHAR);
		} else {
			stmt.setString(6, extendreportProp.getPk_extendreportitem());
		}
		if (extendreportProp.getPriorlevel() == null) {
			stmt.setNull(7, java.sql.Types.CHAR);
		} else {
			stmt.setString(7, extendreportProp.getPriorlevel());
		}
		if (extendreportProp.getTablename() == null) {
			stmt.setNull(8, java.sql.Types.CHAR);
		} else {
			stmt.setString(8, extendreportProp.getTablename());
		}
		if (extendreportProp.getTablealias() == null) {
			stmt.setNull(9, java.sql.Types.CHAR);
		} else {
			stmt.setString(9, extendreportProp.getTablealias());
		}
		if (extendreportProp.getColumnname() == null) {
			stmt.setNull(10, java.sql.Types.CHAR);
		} else {
			stmt.setString(10, extendreportProp.getColumnname());
		}
		if (extendreportProp.getContablename() == null) {
			stmt.setNull(11, java.sql.Types.CHAR);
		} else {
			stmt.setString(11, extendreportProp.getContablename());
		}
		if (extendreportProp.getContablealias() == null) {
			stmt.setNull(12, java.sql.Types.CHAR);
		} else {
			stmt.setString(12, extendreportProp.getContablealias());
		}
		if (extendreportProp.getConcolumnname() == null) {
			stmt.setNull(13, java.sql.Types.CHAR);
		} else {
			stmt.setString(13, extendreportProp.getConcolumnname());
		}
		if (extendreportProp.getRessqlstr() == null) {
			stmt.setNull(14, java.sql.Types.CHAR);
		} else {
			stmt.setString(14, extendreportProp.getRessqlstr());
		}
		if (extendreportProp.getConsqlstr() == null) {
			stmt.setNull(15, java.sql.Types.CHAR);
		} else {
			stmt.setString(15, extendreportProp.getConsqlstr());
		}
		if (extendreportProp.getDimenalias() == null) {
			stmt.setNull(16, java.sql.Types.CHAR);
		} else {
			stmt.setString(16, extendreportProp.getDimenalias());
		}
		// The key is bound without a null check; the update changes only the row whose
		// pk_extendreportprop equals it, and changes nothing if none does.
		stmt.setString(17,extendreportProp.getPrimaryKey());
		
		stmt.executeUpdate();

	} finally {
		try {
			if (stmt != null) stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null) con.close();
		} catch (Exception e) {
		}
	}
	afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "update", new Object[]{extendreportProp});
}

/**
 * 查询所有。
 */
public ExtendreportPropVO[] queryAll(String pk_corp) throws java.sql.SQLException {
    // pk_corp selects between two statements: null means every row of the table, any other value,
    // including an empty string, filters with pk_corp = ?.
    beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "queryAll", new Object[]{pk_corp});


    String sql = "";
    if(pk_corp!=null) {
    		sql = "select pk_extendreportprop, code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias from gl_extendreport_prop where pk_corp = ?";
    } else {
        sql = "select pk_extendreportprop, code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias from gl_extendreport_prop";
    }

    ExtendreportPropVO[] extendreportProps = null;
    java.util.Vector v = new java.util.Vector();
    java.sql.Connection con = null;
    java.sql.PreparedStatement stmt = null;
    try {
        con = getConnection();
        stmt = con.prepareStatement(sql);
    		// The parameter is bound only on the filtered branch, matching the single placeholder
    		// that only that statement has.
    		if(pk_corp!=null)
			    stmt.setString(1,pk_corp);
        java.sql.ResultSet rs = stmt.executeQuery();

        // Rows are collected in the order the database returns them; the statement has no order by
        // clause.
        while (rs.next()) {
            ExtendreportPropVO extendreportProp = new ExtendreportPropVO();

            // Here the key is column 1, so every other column sits one position later than in
            // findByPrimaryKey.
            String pk_extendreportprop = rs.getString(1);
            extendreportProp.setPk_extendreportprop(pk_extendreportprop == null ? null : pk_extendreportprop.trim());
            String code = rs.getString(2);
            extendreportProp.setCode(code == null ? null : code.trim());
            String pname = rs.getString(3);
            extendreportProp.setPname(pname == null ? null : pname.trim());
            String extendflag = rs.getString(4);
            extendreportProp.setExtendflag(extendflag == null ? null : extendflag.trim());
            String propname = rs.getString(5);
            extendreportProp.setPropname(propname == null ? null : propname.trim());
            String propcaption = rs.getString(6);
            extendreportProp.setPropcaption(propcaption == null ? null : propcaption.trim());
            String pk_extendreportitem = rs.getString(7);
            extendreportProp.setPk_extendreportitem(pk_extendreportitem == null ? null : pk_extendreportitem.trim());
            String priorlevel = rs.getString(8);
            extendreportProp.setPriorlevel(priorlevel == null ? null : priorlevel.trim());
            String tablename = rs.getString(9);
            extendreportProp.setTablename(tablename == null ? null : tablename.trim());
            String tablealias = rs.getString(10);
            extendreportProp.setTablealias(tablealias == null ? null : tablealias.trim());
            String columnname = rs.getString(11);
            extendreportProp.setColumnname(columnname == null ? null : columnname.trim());
            String contablename = rs.getString(12);
            extendreportProp.setContablename(contablename == null ? null : contablename.trim());
            String contablealias = rs.getString(13);
            extendreportProp.setContablealias(contablealias == null ? null : contablealias.trim());
            String concolumnname = rs.getString(14);
            extendreportProp.setConcolumnname(concolumnname == null ? null : concolumnname.trim());
            String ressqlstr = rs.getString(15);
            extendreportProp.setRessqlstr(ressqlstr == null ? null : ressqlstr.trim());
            String consqlstr = rs.getString(16);
            extendreportProp.setConsqlstr(consqlstr == null ? null : consqlstr.trim());
            String dimenalias = rs.getString(17);
            extendreportProp.setDimenalias(dimenalias == null ? null : dimenalias.trim());

            v.addElement(extendreportProp);
        }

    } finally {
        try {
            if (stmt != null) stmt.close();
        } catch (Exception e) {
        }
        try {
            if (con != null) con.close();
        } catch (Exception e) {
        }
    }
    // The array is sized to the rows found, so an empty table or no match gives a zero-length
    // array, never null.
    extendreportProps = new ExtendreportPropVO[v.size()];
    if(v.size() > 0)
        v.copyInto(extendreportProps);

    afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "queryAll", new Object[]{pk_corp});
    return extendreportProps;
}

/**
 * 按照传递的VO属性名来动态的构造SQL来进行查询，并返回VO对象。
 *
 * @param condExtendreportPropVO ExtendreportPropVO
 * @param isAnd Boolean
 * @return ExtendreportPropVO[]
 * @throws java.sql.SQLException
 */
public  ExtendreportPropVO[] queryByVO(ExtendreportPropVO condExtendreportPropVO, Boolean isAnd) throws java.sql.SQLException {
    // Both arguments must be non-null: getters are called on the condition VO and booleanValue on
    // isAnd.
    beforeCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "queryByVO", new Object[]{condExtendreportPropVO, isAnd});
    // The select list has eighteen columns, ending with pk_bdinfo, which queryAll does not read.
    String strSql = "select pk_extendreportprop, code, pname, extendflag, propname, propcaption, pk_extendreportitem, priorlevel, tablename, tablealias, columnname, contablename, contablealias, concolumnname, ressqlstr, consqlstr, dimenalias,pk_bdinfo from gl_extendreport_prop";

    String strConditionNames = "";
    // Both joiners are four characters long, "and " and "or  " with two spaces, so the
    // substring(3, ...) cut below removes the leading joiner the same way in either mode.
    String strAndOr = "and ";
    if (!isAnd.booleanValue()) {
        strAndOr = "or  ";
    }

    // Each non-null field adds one equality test in a fixed order; the key field and pk_bdinfo are
    // never used as conditions.
    if (condExtendreportPropVO.getCode() != null) {
        strConditionNames = strConditionNames + strAndOr + "code=? ";
    }
    if (condExtendreportPropVO.getPname() != null) {
        strConditionNames = strConditionNames + strAndOr + "pname=? ";
    }
    if (condExtendreportPropVO.getExtendflag() != null) {
        strConditionNames = strConditionNames + strAndOr + "extendflag=? ";
    }
    if (condExtendreportPropVO.getPropname() != null) {
        strConditionNames = strConditionNames + strAndOr + "propname=? ";
    }
    if (condExtendreportPropVO.getPropcaption() != null) {
        strConditionNames = strConditionNames + strAndOr + "propcaption=? ";
    }
    if (condExtendreportPropVO.getPk_extendreportitem() != null) {
        strConditionNames = strConditionNames + strAndOr + "pk_extendreportitem=? ";
    }
    if (condExtendreportPropVO.getPriorlevel() != null) {
        strConditionNames = strConditionNames + strAndOr + "priorlevel=? ";
    }
    if (condExtendreportPropVO.getTablename() != null) {
        strConditionNames = strConditionNames + strAndOr + "tablename=? ";
    }
    if (condExtendreportPropVO.getTablealias() != null) {
        strConditionNames = strConditionNames + strAndOr + "tablealias=? ";
    }
    if (condExtendreportPropVO.getColumnname() != null) {
        strConditionNames = strConditionNames + strAndOr + "columnname=? ";
    }
    if (condExtendreportPropVO.getContablename() != null) {
        strConditionNames = strConditionNames + strAndOr + "contablename=? ";
    }
    if (condExtendreportPropVO.getContablealias() != null) {
        strConditionNames = strConditionNames + strAndOr + "contablealias=? ";
    }
    if (condExtendreportPropVO.getConcolumnname() != null) {
        strConditionNames = strConditionNames + strAndOr + "concolumnname=? ";
    }
    if (condExtendreportPropVO.getRessqlstr() != null) {
        strConditionNames = strConditionNames + strAndOr + "ressqlstr=? ";
    }
    if (condExtendreportPropVO.getConsqlstr() != null) {
        strConditionNames = strConditionNames + strAndOr + "consqlstr=? ";
    }
    if (condExtendreportPropVO.getDimenalias() != null) {
        strConditionNames = strConditionNames + strAndOr + "dimenalias=? ";
    }



    // Example with code and pname set and isAnd true: the string is "and code=? and pname=? ", and
    // substring(3, length - 1) drops "and" and the trailing space, leaving " code=? and pname=?".
    // With isAnd false the cut removes "or " and leaves the second space.
    if (strConditionNames.length() > 0) {
        strConditionNames = strConditionNames.substring(3, strConditionNames.length() - 1);

        // Mixing is not possible: all conditions use the same joiner, so the filter is either all
        // ANDs or all ORs.
        strSql = strSql + " where " + strConditionNames;

        // The binds below must check the fields in exactly the order the conditions were appended,
        // so that each placeholder gets the value of its own column.
        int index = 0;
        ExtendreportPropVO[] extendreportProps = null;
        java.util.Vector v = new java.util.Vector();
        java.sql.Connection con = null;
        java.sql.PreparedStatement stmt = null;
        try {
            con = getConnection();
            stmt = con.prepareStatement(strSql);

            if (condExtendreportPropVO.getCode() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getCode());
            }
            if (condExtendreportPropVO.getPname() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getPname());
            }
            if (condExtendreportPropVO.getExtendflag() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getExtendflag().toString());
            }
            if (condExtendreportPropVO.getPropname() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getPropname());
            }
            if (condExtendreportPropVO.getPropcaption() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getPropcaption());
            }
            if (condExtendreportPropVO.getPk_extendreportitem() != null) {
                    index++;
                    // Only pk_extendreportitem is trimmed before binding; the other condition
                    // values are compared exactly as the VO holds them.
                    stmt.setString(index, condExtendreportPropVO.getPk_extendreportitem().trim());
            }
            if (condExtendreportPropVO.getPriorlevel() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getPriorlevel());
            }
            if (condExtendreportPropVO.getTablename() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getTablename());
            }
            if (condExtendreportPropVO.getTablealias() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getTablealias());
            }
            if (condExtendreportPropVO.getColumnname() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getColumnname());
            }
            if (condExtendreportPropVO.getContablename() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getContablename());
            }
            if (condExtendreportPropVO.getContablealias() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getContablealias());
            }
            if (condExtendreportPropVO.getConcolumnname() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getConcolumnname());
            }
            if (condExtendreportPropVO.getRessqlstr() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getRessqlstr());
            }
            if (condExtendreportPropVO.getConsqlstr() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getConsqlstr());
            }
            if (condExtendreportPropVO.getDimenalias() != null) {
                    index++;
                    stmt.setString(index, condExtendreportPropVO.getDimenalias());
            }



            java.sql.ResultSet rs = stmt.executeQuery();

            while (rs.next()) {
                ExtendreportPropVO extendreportProp = new ExtendreportPropVO();

                String pk_extendreportprop = rs.getString(1);
                extendreportProp.setPk_extendreportprop(pk_extendreportprop == null ? null : pk_extendreportprop.trim());
                String code = rs.getString(2);
                extendreportProp.setCode(code == null ? null : code.trim());
                String pname = rs.getString(3);
                extendreportProp.setPname(pname == null ? null : pname.trim());
                String extendflag = rs.getString(4);
                extendreportProp.setExtendflag(extendflag == null ? null : extendflag.trim());
                String propname = rs.getString(5);
                extendreportProp.setPropname(propname == null ? null : propname.trim());
                String propcaption = rs.getString(6);
                extendreportProp.setPropcaption(propcaption == null ? null : propcaption.trim());
                String pk_extendreportitem = rs.getString(7);
                extendreportProp.setPk_extendreportitem(pk_extendreportitem == null ? null : pk_extendreportitem.trim());
                String priorlevel = rs.getString(8);
                extendreportProp.setPriorlevel(priorlevel == null ? null : priorlevel.trim());
                String tablename = rs.getString(9);
                extendreportProp.setTablename(tablename == null ? null : tablename.trim());
                String tablealias = rs.getString(10);
                extendreportProp.setTablealias(tablealias == null ? null : tablealias.trim());
                String columnname = rs.getString(11);
                extendreportProp.setColumnname(columnname == null ? null : columnname.trim());
                String contablename = rs.getString(12);
                extendreportProp.setContablename(contablename == null ? null : contablename.trim());
                String contablealias = rs.getString(13);
                extendreportProp.setContablealias(contablealias == null ? null : contablealias.trim());
                String concolumnname = rs.getString(14);
                extendreportProp.setConcolumnname(concolumnname == null ? null : concolumnname.trim());
                String ressqlstr = rs.getString(15);
                extendreportProp.setRessqlstr(ressqlstr == null ? null : ressqlstr.trim());
                String consqlstr = rs.getString(16);
                extendreportProp.setConsqlstr(consqlstr == null ? null : consqlstr.trim());
                String dimenalias = rs.getString(17);
                extendreportProp.setDimenalias(dimenalias == null ? null : dimenalias.trim());
                // pk_bdinfo is read only on this branch; rows from the queryAll fallback leave it
                // unset.
                String pk_bdinfo = rs.getString(18);
                extendreportProp.setPk_bdinfo(pk_bdinfo == null ? null : pk_bdinfo.trim());

                v.addElement(extendreportProp);
            }

        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            } catch (Exception e) {
            }
        }

        extendreportProps = new ExtendreportPropVO[v.size()];
        if(v.size() > 0)
            v.copyInto(extendreportProps);

        afterCallMethod("nc.bs.gl.querymodel.ExtendreportPropDMO", "queryByVO", new Object[]{condExtendreportPropVO, isAnd});
        return extendreportProps;
    } else {
        // When no condition field is set, the whole table is returned through queryAll(null), so a
        // blank condition VO matches everything; afterCallMethod for queryByVO is not called on
        // this path.
        return queryAll(null);
    }
}
/**
 * 递归查找属性。
 * 根据属性的名称找到对应的ExtendreportPropVO。
 *
 */
public ExtendreportPropVO[] getExtendreportPropVO(ExtendreportPropVO key) throws SQLException {
    // Collects rows depth first: each row found is added, then at once every row reached from its
    // priorlevel, before the next sibling. Example: if the search finds A with priorlevel "X", the
    // result is A, then each row with propname "X" in A's item, each followed by its own chain,
    // and only then the next row the search found.
    java.util.Vector v = new java.util.Vector();
    ExtendreportPropVO[] vos = null;
    ExtendreportPropVO tmp = null;
    try {
        // The conditions on key are joined with AND; in the recursive calls key carries only
        // propname and pk_extendreportitem.
        vos = this.queryByVO(key, new Boolean("true"));
        if (vos != null && vos.length > 0) {
            for (int i = 0; i < vos.length; i++) {
                v.add(vos[i]);
                // A row with a null priorlevel ends its branch; the walk goes on only as long as
                // each row reached has a priorlevel.
                if (vos[i].getPriorlevel() == null)
                    continue;
                tmp = new ExtendreportPropVO();
                // The parent lookup uses the child's priorlevel as propname and keeps the child's
                // pk_extendreportitem, so links never cross into another item.
                tmp.setPropname(vos[i].getPriorlevel());
                tmp.setPk_extendreportitem(vos[i].getPk_extendreportitem());
                ExtendreportPropVO[] cvo = this.getExtendreportPropVO(tmp);
                for (int j = 0; j < cvo.length; j++) {
                    v.add(cvo[j]);
                }
            }
        }
    } catch (Exception e) {
        // Database errors are rethrown unchanged; any other exception is dropped, and the rows
        // gathered before it are still returned.
        if (e instanceof SQLException)
            throw (SQLException) e;
    }
    // The result is never null: with no matches it is a zero-length array.
    vos = new ExtendreportPropVO[v.size()];
    if (v.size() > 0)
        v.copyInto(vos);
    return vos;
}

/**
 * 调试用：打印每个扩展报表列对应的属性链。
 */
public static void main( String[] args ) {
    try {
        // Registers the JDBC-ODBC bridge driver and opens a connection to the ODBC source named
        // yd; this connection is used only for the gl_extendreport_b query here.
        java.sql.DriverManager.registerDriver( new sun.jdbc.odbc.JdbcOdbcDriver());
        java.sql.Connection con = java.sql.DriverManager.getConnection("jdbc:odbc:yd", "sa", "YOUR_PASSWORD");

        java.sql.PreparedStatement stmt = null;
        // Only detail rows that reference a property are read, so each of them gives a non-null
        // key to generatePropSqlStr.
        String sql = "select pk_extendreport, codename, columnkey, columnname, coordinateflag, bdinfotype, codenameflag, pk_extendreportprop from gl_extendreport_b where pk_extendreportprop is not null  ";
        ExtendreportBVO extendreportB = null;
        java.util.Vector v = new java.util.Vector();
        try {

            stmt = con.prepareStatement(sql);
            java.sql.ResultSet rs = stmt.executeQuery();

            while (rs.next()) {
                extendreportB = new ExtendreportBVO();

                String pk_extendreport = rs.getString(1);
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

                v.add(extendreportB);
            }

            // The rows are first copied out, so the property walks below start only after the
            // whole result has been read.
            ExtendreportBVO[] ers = new ExtendreportBVO[v.size()];
            if(v.size()>0)
                v.copyInto(ers);

            ExtendreportPropDMO dmo = null;
            try {
                // The DMO is made with the no-argument constructor and gets its own connections
                // from getConnection, not the ODBC connection opened above.
                dmo = new ExtendreportPropDMO();
                java.util.Vector strv = new java.util.Vector();
                for (int i = 0; i < ers.length; i++) {
                    // strv holds one ExtendreportPropVO array per detail row, in the same order as
                    // ers, which is why the cast when reading it back is safe.
                    strv.add(dmo.generatePropSqlStr(ers[i].getPk_extendreportprop()));
                }
                for (int i = 0; i < strv.size(); i++) {
                    ExtendreportPropVO[] props = (ExtendreportPropVO[])strv.elementAt(i);
                    // The outer counter is the position of the gl_extendreport_b row and the inner
                    // one the position in that row's property chain.
                    nc.bs.logging.Logger.debug("-->extendreport_b第几个属性:"+ new Integer(i).toString());
                    for (int j = 0; j < props.length; j++) {
                        nc.bs.logging.Logger.debug("-->extendreport_prop第几个属性:"+ new Integer(j).toString());
                        nc.bs.logging.Logger.debug("-->"+ props[j].getColumnname() + ":" + props[j].getTablename() + ":" + props[j].getColumnname());
                    }
                }
            } catch (Exception e) {
                // Any failure in the walk is logged at debug level and ends the loop; the outer
                // finally still closes the ODBC statement and connection.
                nc.bs.logging.Logger.debug(e.toString());
            }
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (Exception e) {
            }
            try {
                if (con != null) con.close();
            } catch (Exception e) {}
        }



    } catch (Exception e) {
        e.printStackTrace();
    }
}
/**
 * 根据属性主键查找该属性，并递归查找其上级属性。
 */
public ExtendreportPropVO[] generatePropSqlStr(String key) throws java.sql.SQLException {
    // Returns the property with the given key first, followed by the chain getExtendreportPropVO
    // builds from its priorlevel; a property with a null priorlevel gives a one-element array.
    ExtendreportPropVO[] props = null;
    ExtendreportPropVO extendreportProp = null;
    ExtendreportPropVO tmp = null;
    String propstr = null;
    java.util.Vector v = new java.util.Vector();
    try {
        extendreportProp = new ExtendreportPropVO();
        // findByPrimaryKey replaces the VO created on the line before. When no row has the key,
        // an empty array is returned.
        extendreportProp = this.findByPrimaryKey(key);
        if (extendreportProp == null)
            return new ExtendreportPropVO[0];
        v.add(extendreportProp);
        if (extendreportProp.getPriorlevel() != null) {
            tmp = new ExtendreportPropVO();
            tmp.setPropname(extendreportProp.getPriorlevel());
            // The starting property's item is kept, so the whole chain stays within one
            // pk_extendreportitem.
            tmp.setPk_extendreportitem(extendreportProp.getPk_extendreportitem());
            // getExtendreportPropVO rethrows database errors, so a SQLException reaching the catch
            // below can come from either call.
            props = this.getExtendreportPropVO(tmp);
            for (int j = 0; j < props.length; j++) {
                v.add(props[j]);
            }
        }
    } catch (Exception e) {
        if (e instanceof java.sql.SQLException) {
            // The database error is replaced by a new SQLException whose message is a localized
            // text looked up by resource ID; the original exception is not attached as its cause.
            throw new java.sql.SQLException(nc.bs.ml.NCLangResOnserver.getInstance().getStrByID("20021386001","UPP20021386001-000000"));
        }
        // Any other exception is only printed, and the method returns whatever was collected
        // before it was thrown.
        e.printStackTrace();
    }
    // Copies the collected rows into an exact-size array; the starting property is always element
    // 0 whenever anything was found.
    props = new ExtendreportPropVO[v.size()];
    if(v.size()>0)
        v.copyInto(props);
    return props;
}
}
